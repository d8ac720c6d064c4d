/*
 * Measures the time between StartOfCount and EndOfCount as second/millisecond pairs filled in by
 * BaseString.GetTimeInMilliSec, and formats that duration, optionally with a transfer rate.
 * _InProgress and _CountFinished form a small state machine: StartOfCount has effect only when no
 * count is running, EndOfCount only when one is, and the differences are reported only once a
 * count is finished. Reset returns everything to zero.
 */
package com.lanvebex.Base.System;

///////////////////////////////////////////////////////////////////////////////
//
// This class stores the start time and the end time of a transfer or of an exchange over the network in
// order to finally compute the transfer rate of an host.
//
///////////////////////////////////////////////////////////////////////////////
public class ConnectionPerfo
{
	//
	// Constructor
	//
	public ConnectionPerfo() { Reset(); }
	//
	public ConnectionPerfo(long SecBegin, long SecEnd)
	{
		// Builds an already finished count from whole seconds, with milliseconds at 0 and the end
		// clamped so it is never before the begin.
		_SecMilliSecBegin[0] = SecBegin;
		_SecMilliSecEnd[0] = (SecEnd >= SecBegin?SecEnd:SecBegin);
		_SecMilliSecBegin[1] = 0;
		_SecMilliSecEnd[1] = 0;
		_InProgress          = 0;
		_CountFinished    = 1;
	}
	
	//
	// Reset
	//
	public void Reset()
	{
		_SecMilliSecBegin[0] = 0;
		_SecMilliSecEnd[0] = 0;
		_SecMilliSecBegin[1] = 0;
		_SecMilliSecEnd[1] = 0;
		_InProgress          = 0;
		_CountFinished    = 0;
	}
	
	//
	// StartOfCount: method used to start the computing of the time spent
	//
	public void StartOfCount()
	{
		// A second start while a count is running is ignored, so the original begin time is kept.
		if (_InProgress == 0)
		{
			BaseString.GetTimeInMilliSec(_SecMilliSecBegin);
		_InProgress = 1;
		_CountFinished = 0;
		}
	}
	
	//
	// EndOfCount: method used to end the computing of the time spent
	//
	public void EndOfCount()
	{
		if (_InProgress != 0)
		{
			BaseString.GetTimeInMilliSec(_SecMilliSecEnd);
			_InProgress = 0;
			_CountFinished = 1;
		}
	}
	
	//
	// IsCountInProgress
	//
	public int IsCountInProgress() { return _InProgress; }
	
	//
	// IsCountFinished
	//
	public int IsCountFinished() { return _CountFinished; }
	
	//
	// GetDiffCount: fills an array DiffMilliSec of 2 long with the difference between start and end time (diff[0]=sec, diff[1]=millisec)
	//
	public void GetDiffCount(long[] DiffMilliSec)
	{
		if (DiffMilliSec.length == 2)
		{
			DiffMilliSec[0] = 0;
			DiffMilliSec[1] = 0;
			if (_CountFinished != 0)
			{
				if (_SecMilliSecEnd[1] < _SecMilliSecBegin[1])
				{
					// Borrows one second when the milliseconds would go negative: begin 10s 900ms
					// and end 12s 100ms give 1s 200ms.
					DiffMilliSec[0] = _SecMilliSecEnd[0]-1-_SecMilliSecBegin[0];
					DiffMilliSec[1] = 1000+_SecMilliSecEnd[1]-_SecMilliSecBegin[1];
				}
				else
				{
					DiffMilliSec[0] = _SecMilliSecEnd[0]-_SecMilliSecBegin[0];
					DiffMilliSec[1] = _SecMilliSecEnd[1]-_SecMilliSecBegin[1];
				}
			}
		}
	}
	
	//
	// GetDiffCountString
	//
	public String GetDiffCountString(StringBuffer StringResult, int Reset)
	{
		// A non-zero Reset clears the buffer first; otherwise the text is appended, and the whole
		// buffer is returned.
		if (Reset != 0) StringResult.setLength(0);
		//
		if (_CountFinished != 0)
		{
			long[] DiffCount = new long[2];
			GetDiffCount(DiffCount);
			//
			if (DiffCount[0] >= 3600*24)
			{
				// Splits the seconds into days, hours and minutes: 90061 s and 5 ms give "1d 1h 1m
				// 1s 5ms".
				StringResult.append(DiffCount[0] / (3600*24)).append("d ");
				DiffCount[0] = DiffCount[0] % (3600*24);
			}
			if (DiffCount[0] >= 3600)
			{
				StringResult.append(DiffCount[0] / 3600).append("h ");
				DiffCount[0] = DiffCount[0] % 3600;
			}
			if (DiffCount[0] >= 60)
			{
				StringResult.append(DiffCount[0] / 60).append("m ");
				DiffCount[0] = DiffCount[0] % 60;
			}
			if (DiffCount[0] >= 0)
			{
				StringResult.append(DiffCount[0]).append("s ");
			}
			StringResult.append(DiffCount[1]).append("ms");
		}
		return StringResult.toString();
	}
	
	//
	// GetConnectCountString
	//
	public String GetConnectCountString(long NumberOfBytesTransfered, StringBuffer StringResult, int Reset)
	{
		if (Reset != 0) StringResult.setLength(0);
		//
		if ((_CountFinished != 0) && (NumberOfBytesTransfered >= 0))
		{
			//
			if (NumberOfBytesTransfered == 0)
			{
				// A negative byte count appends nothing, and zero bytes skips the rate.
				StringResult.append("0 byte in ");
				GetDiffCountString(StringResult,0);
			}
			else
			{
				long[] DiffCount   = new long[2];
				double TransferRate= 0;
				//
				GetDiffCount(DiffCount);
				double SecondsTransfer = DiffCount[0]+(DiffCount[1]/1000.0);
				//
				if (SecondsTransfer != 0)
				{
					// Example: 2048 bytes in 1s 0ms give 2048 bytes/s, which is at least 1024, so
					// the text reads "2048 bytes in 1s 0ms (2.0 Kbytes/s)".
					TransferRate = NumberOfBytesTransfered/SecondsTransfer;
					//
					StringResult.append(NumberOfBytesTransfered).append(" bytes in ");
					GetDiffCountString(StringResult,0);
					StringResult.append(" (");
					if (TransferRate/1024 >= 1.0)
						StringResult.append(TransferRate/1024).append(" Kbytes/s)");
					else
						StringResult.append(TransferRate).append(" bytes/s)");
				}
				else
				{
					// A zero duration leaves out the rate, which avoids dividing by zero.
					StringResult.append(NumberOfBytesTransfered).append(" bytes in ");
					GetDiffCountString(StringResult,0);
				}
			}
		}
		return StringResult.toString();
	}
	
	//
	// Attributes
	//
	private long[] _SecMilliSecBegin = new long[2];
	private long[] _SecMilliSecEnd   = new long[2];
	private int  _InProgress      = 0;
	private int  _CountFinished   = 0;
}
