package com.lanvebex.Base.System;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Release sequence: routines that write the release sequence out as text lines,
 * XML, Gantt XML and definition files, plus the helpers that format lists of
 * lines and describe release hosts.
 */
public class ReleaseSequence
{

	// --- ReleaseSequence internal attributes ------------------------------
	
	public StringBuffer						_ReleaseSequenceName			=new StringBuffer();// ReleaseSequence name
	public StringBuffer						_ReleaseSequenceBeginDate		=new StringBuffer();// begin date of the ReleaseSequence

	/**
	 * These are raw Vectors. Elements are cast to Sequence, Command and ReleaseHost where they are
	 * read.
	 */
	public Vector							SequenceVector					=new Vector();		// Vector of Sequence object
	public Vector							CommandVector					=new Vector();		// Vector of Command object
	public Vector							ReleaseHostVector				=new Vector();		// Vector of ReleaseHost object


	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteSmartReleaseSequenceToListOfString
	// This is the routine used to display the release sequence.
	/////////////////////////////////////////////////////////////////////////////
	public void WriteSmartReleaseSequenceToListOfString(int IsSmartDetail
			, Vector ListOfStringSmartOutput															)
	{
		// variables and separators
		StringBuffer			BufferLine						=new StringBuffer();
		StringBuffer			BufferLineFormatedDate			=new StringBuffer();
		// The newlines on both sides leave a blank line around the hash row.
		String					ShadowLine						="\n################################################################################\n";

		// Single-element arrays serve as out-parameters for CreateTimeInSec.
		long []					beginTime=new long[1], endTime=new long[1];
		
		// initialize output result 
		ListOfStringSmartOutput.removeAllElements();

		// --- section 1 - Begin Result --------------------------------------

		// create and write title of the sequence
		BufferLine.append("ReleaseSequence (");
		BufferLine.append(_ReleaseSequenceName.toString());
		BufferLine.append(") begin at ");
		BufferLineFormatedDate.append("NoDate");
		
		// "NoDate" is kept as it stands. A begin date that fails to parse or to format is shown as
		// "ErrorDate".
		if (!_ReleaseSequenceBeginDate.toString().equals("NoDate")) {
			if (
					BaseString.CreateTimeInSec (beginTime,_ReleaseSequenceBeginDate.toString())==-1 ||
					BaseString.CreateFormatedDate(BufferLineFormatedDate,beginTime[0])==-1
			) {
					BufferLineFormatedDate.setLength(0);
					BufferLineFormatedDate.append("ErrorDate");
			}
		}
		
		BufferLine.append(BufferLineFormatedDate.toString());
 
		// write the title of the release sequence
		ListOfStringSmartOutput.addElement(ShadowLine);
		ListOfStringSmartOutput.addElement(BufferLine.toString());

		// write exported sequence
		Vector TempList=new Vector();
		// Only sequences with no attached sequence region are written here. Their combined output
		// is collected in TempList and copied after the loop.
		for (int SequenceCount=0; SequenceCount <= SequenceVector.size()-1; SequenceCount++) {
			if ( ((Sequence)(SequenceVector.elementAt(SequenceCount))).AttachedSequenceRegion==null) {
				((Sequence)(SequenceVector.elementAt(SequenceCount))).WriteSmartSequenceToListOfString(TempList
						, 1																 );
			}
		}
		for (int Count=0; Count <= TempList.size()-1; Count++) {
			ListOfStringSmartOutput.addElement( (String)(TempList.elementAt(Count))  );
		}

		ListOfStringSmartOutput.addElement(ShadowLine);
		
		StringBuffer HostNameBuffer		=new StringBuffer(),
					 HostInetAddressBuffer		=new StringBuffer();

		// A value of 0 gives the full host listing and the per-host warnings. Any other value
		// reports a host only when exactly one exists, and says nothing otherwise.
		if (IsSmartDetail==0) {
			BufferLine.setLength(0);
			BufferLine.append("Found ");
			BufferLine.append(String.valueOf(ReleaseHostVector.size()));
			BufferLine.append(" logical host(s)\n");
			ListOfStringSmartOutput.addElement(BufferLine.toString());
			// GetInfoListOfReleaseHost clears TempList first, so the sequence lines copied above
			// do not show up again in the host list.
			GetInfoListOfReleaseHost( TempList );
			
			PrintFormatedListOfString( TempList, 80, 2, 1, ListOfStringSmartOutput);

			ListOfStringSmartOutput.addElement("");

			// --- section 2 - Warning release host(s) exported sequences or commands to relaunch ------------------
			//                 Smart warning only
			
			for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
			{
				((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostInfo(HostNameBuffer, HostInetAddressBuffer);
				
				// begin: warning for the release host
				if (
						((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()!=0 ||
						((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size() !=0
				) {
					TempList.removeAllElements();
					
					BufferLine.setLength(0);
					BufferLine.append(" Warning for host [");
					BufferLine.append(HostNameBuffer.toString());
					BufferLine.append(",");
					BufferLine.append(HostInetAddressBuffer.toString());
					BufferLine.append("]");
					ListOfStringSmartOutput.addElement(BufferLine.toString());
					
					if ( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()!=0 ) {
						TempList.removeAllElements();

						for (int CountSequence = 0; CountSequence <= ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()-1; CountSequence++)
						{
							TempList.addElement( ((Sequence)(((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.elementAt(CountSequence))).GetSequenceName());
						}
						if ( TempList.size()!=0 ) {
							BufferLine.setLength(0);
							BufferLine.append(" ->Found ");
							BufferLine.append(String.valueOf(TempList.size()));
							BufferLine.append(" exported sequence(s) or sequenceregion(s)");

							ListOfStringSmartOutput.addElement(BufferLine.toString());

							PrintFormatedListOfString( TempList, 80, 2, 3, ListOfStringSmartOutput);
						}
					}
					if ( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size()!=0 ) {
						TempList.removeAllElements();

						for (int CountCommand = 0; CountCommand <= ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size()-1; CountCommand++)
						{
							TempList.addElement( ((Command)(((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.elementAt(CountCommand))).GetCommandName());
						}
						if ( TempList.size()!=0 ) {
							BufferLine.setLength(0);
							BufferLine.append(" ->Found ");
							BufferLine.append(String.valueOf(TempList.size()));
							BufferLine.append(" exported command(s)");							

							ListOfStringSmartOutput.addElement(BufferLine.toString());
							
							PrintFormatedListOfString( TempList, 80, 2, 3, ListOfStringSmartOutput);
						}
					}
					
					ListOfStringSmartOutput.addElement("");
					
				} // end: warning for the release host
			} // end: for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		}											 
		else {
			if (ReleaseHostVector.size()==1)
			{
				((ReleaseHost)(ReleaseHostVector.elementAt(0))).GetReleaseHostInfo(HostNameBuffer, HostInetAddressBuffer);
				ListOfStringSmartOutput.addElement("Found 1 logical host(s)");
				ListOfStringSmartOutput.addElement("   ["+HostNameBuffer.toString()+","+HostInetAddressBuffer.toString()+"]");
				ListOfStringSmartOutput.addElement("");
			}
		}

		// --- section 3 - Begin Command result ------------------------------
		
		Vector	ProcessCommandNotExecutedVector						=new Vector(), 
				CommandProcessedVector								=new Vector(),
				CommandInProgressVector								=new Vector(),
				CommandBlockingOrBlockingAbortProcessedVector		=new Vector(),
				CommandDesactivatedVector							=new Vector();

		// loop in all command line to display
		for(int Count=0; Count <= CommandVector.size()-1;
			Count++)
		{
			// Here you have to decide where you want to display the line
			BufferLine.setLength(0);
			BufferLine.append(" ");
			BufferLine.append(((Command)(CommandVector.elementAt(Count))).GetCommandName());
			
			// state 2: command terminated
			if ( ((Command)(CommandVector.elementAt(Count))).GetCommandState()==2 ) {
				BufferLine.append(",");
				BufferLine.append(((Command)(CommandVector.elementAt(Count))).GetCommandReturnCodeType());

				if ( ( (Command)(CommandVector.elementAt(Count)) ).GetCommandReturnCodeExpression().length()!=0 ) {
					BufferLine.append("[");
					BufferLine.append(    ((Command)(CommandVector.elementAt(Count))).GetCommandReturnCodeExpression());
					BufferLine.append("]");
				}					
    																
				  BufferLine.append(",");
				  BufferLine.append(String.valueOf(((Command)(CommandVector.elementAt(Count))).GetCommandReturnCode()));
					
				  							   
				  ((Command)(CommandVector.elementAt(Count))).GetCommandHostInfo(HostNameBuffer, HostInetAddressBuffer);
				  BufferLine.append("\n    ReleaseHost: ");								  								  
				  BufferLine.append(HostNameBuffer.toString());
				  BufferLine.append(",");
				  BufferLine.append(HostInetAddressBuffer.toString());
				  
				  ((Command)(CommandVector.elementAt(Count))).GetCommandExecutedOnHostInfo(HostNameBuffer, HostInetAddressBuffer);
				  BufferLine.append(" -> ");								  								  
				  BufferLine.append(HostNameBuffer.toString());
				  BufferLine.append(",");
				  BufferLine.append(HostInetAddressBuffer.toString());

				  TempList.removeAllElements();
				  ((Command)(CommandVector.elementAt(Count))).GetExportedAndExecutedDates( TempList );

				  // Only a four-entry result is used. Entries 2 and 3 are the execution start and
				  // end. Any other size leaves out the executed and elapsed lines.
				  if (TempList.size()==4) {
					  
					  boolean ConversionSuccedeed=true;		
					  BufferLineFormatedDate.setLength(0);
					  
					  if (BaseString.CreateTimeInSec (beginTime, (String)TempList.elementAt(2))==-1 ||
						  BaseString.CreateFormatedDate(BufferLineFormatedDate,beginTime[0])==-1
					  ) {
						  ConversionSuccedeed=false;
						  BufferLineFormatedDate.setLength(0);
						  BufferLineFormatedDate.append("ErrorDate");
					  }
					  
					  BufferLine.append("\n    Executed at: ");
					  BufferLine.append(BufferLineFormatedDate.toString());
					  BufferLine.append(" -> ");

					  if (BaseString.CreateTimeInSec (endTime, (String)TempList.elementAt(3))==-1 ||
						  BaseString.CreateFormatedDate(BufferLineFormatedDate,endTime[0])==-1
					  ) {
						  ConversionSuccedeed=false;
						  BufferLineFormatedDate.setLength(0);
						  BufferLineFormatedDate.append("ErrorDate");
					  }
					  
					  BufferLine.append(BufferLineFormatedDate.toString());

					  // Elapsed time is added only when both dates converted, so ConnectionPerfo
					  // never gets a time that failed to convert.
					  if (ConversionSuccedeed) {
						  long						[] CreateCount					=new long[2];
						  ConnectionPerfo Time=new ConnectionPerfo(beginTime[0],endTime[0]);
						  
						  BufferLine.append("\n    Elapsed time: ");
						  
						  Time.GetDiffCount(CreateCount);

						  // CreateCount[0] is shown as whole seconds. The formatted breakdown from
						  // GetDiffCountString follows the arrow.
						  BufferLine.append(String.valueOf(CreateCount[0]));
						  BufferLine.append("s -> ");

						  Time.GetDiffCountString(BufferLine, 0);					
						  
					  }
				  }
				  
				  // Blocking or blocking-abort commands are kept apart from the plain terminated
				  // ones. They are printed last under a warning heading.
				  if ( ((Command)(CommandVector.elementAt(Count))).IsCommandBlockingOrBlockingAbort() != 0	)
					  CommandBlockingOrBlockingAbortProcessedVector.addElement(BufferLine.toString());
				  else
					  CommandProcessedVector.addElement(BufferLine.toString());
			
				// Terminated commands stop here, so they are never tested against the states
				// below.
				continue;
			}
			
			// --- next commands are in progress 
			if (((Command)(CommandVector.elementAt(Count))).GetCommandState()	==	1) {
				// State 1 is listed as ACTIVATED, state 0 as NONE and state 4 as DESACTIVATED. A
				// command in any other state except 2 goes into no list and is missing from every
				// count.
				CommandInProgressVector.addElement(BufferLine.toString());
				continue;
			}

			// --- next commands are not executed
			if (((Command)(CommandVector.elementAt(Count))).GetCommandState()	==	0) {
				ProcessCommandNotExecutedVector.addElement(BufferLine.toString());
				continue;
			}

			// --- next commands are desactivated
			if (((Command)(CommandVector.elementAt(Count))).GetCommandState()	==	4) {
				CommandDesactivatedVector.addElement(BufferLine.toString());
			}
		}
		ListOfStringSmartOutput.addElement("################################################################################\n");
		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(CommandDesactivatedVector.size()) + 
											" (DESACTIVATED) command(s)\n");
		if (CommandDesactivatedVector.size()!=0)
		{
			PrintFormatedListOfString( CommandDesactivatedVector, 80, 2, 1, ListOfStringSmartOutput);
			ListOfStringSmartOutput.addElement("");
		}

		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(ProcessCommandNotExecutedVector.size()) + 
											" (NONE) command(s)\n");
		if (ProcessCommandNotExecutedVector.size()!=0)
		{
			PrintFormatedListOfString( ProcessCommandNotExecutedVector, 80, 2, 1, ListOfStringSmartOutput);
			ListOfStringSmartOutput.addElement("");
		}
				
		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(CommandInProgressVector.size()) + 
											" (ACTIVATED) command(s)\n");
		if (CommandInProgressVector.size()!=0)
		{
			PrintFormatedListOfString( CommandInProgressVector, 80, 2, 1, ListOfStringSmartOutput);
			ListOfStringSmartOutput.addElement("");
		}			
				
		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(CommandProcessedVector.size()) + 
											" (TERMINATED) command(s)\n");
		if (CommandProcessedVector.size()!=0)
		{
			// Terminated entries hold embedded newlines, so they are copied line by line. They are
			// not laid out in columns, where their full length would set the column width.
			for (int Count=0; Count <= CommandProcessedVector.size()-1; Count++) {
				ListOfStringSmartOutput.addElement( (String)(CommandProcessedVector.elementAt(Count))  );
			}

			ListOfStringSmartOutput.addElement("");
		}			
						
		ListOfStringSmartOutput.addElement("Warning found " + 
												String.valueOf(CommandBlockingOrBlockingAbortProcessedVector.size()) + 
												" (TERMINATED) blocking or blocking-abort command(s)\n");
		if (CommandBlockingOrBlockingAbortProcessedVector.size()!=0)
		{
			for (int Count=0; Count <= CommandBlockingOrBlockingAbortProcessedVector.size()-1; Count++) {
				ListOfStringSmartOutput.addElement( (String)(CommandBlockingOrBlockingAbortProcessedVector.elementAt(Count))  );
			}
			
			ListOfStringSmartOutput.addElement("");
		}			
								
		ListOfStringSmartOutput.addElement("################################################################################");
		
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlGanttReleaseSequenceToListOfString
	// This is the routine used to display the release sequence in gantt xml
	/////////////////////////////////////////////////////////////////////////////
	public void WriteXmlGanttReleaseSequenceToListOfString(Vector SendSocketVectorReport)
	{
		// --- section 1 - Begin Result --------------------------------------

		// write the title of the release sequence
		SendSocketVectorReport.removeAllElements();
		SendSocketVectorReport.addElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// The container name is the sequence name and the raw begin date joined by a dot.
		SendSocketVectorReport.addElement("<containers name=\""+_ReleaseSequenceName.toString()+"."+_ReleaseSequenceBeginDate.toString()+"\">");

		// loop on sequences (only the top ones, indeed)
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++) {
			if ( ((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null) {
				((Sequence)(SequenceVector.elementAt(Count))).WriteXmlGanttSequenceToListOfString(SendSocketVectorReport);
			}
		}

		SendSocketVectorReport.addElement("</containers>");
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlGanttReleaseSequenceToFile
	// This is the routine used to write the release sequence in gantt xml to a file
	/////////////////////////////////////////////////////////////////////////////
	public int WriteXmlGanttReleaseSequenceToFile(String FileName,
												  Vector	 ListOfErrors)			
	{
		Vector SendSocketVectorReport	= new Vector();		
		// The error list is cleared first, so after a failure it holds only this call's message.
		ListOfErrors.removeAllElements();
		WriteXmlGanttReleaseSequenceToListOfString(SendSocketVectorReport);
		try {
			// "UTF8" is Java's alias for UTF-8, which matches the declaration written as the first
			// line.
			PrintWriter output = new PrintWriter( new OutputStreamWriter ( new FileOutputStream(FileName) ,"UTF8"), true);
			for (int Count = 0; Count <= SendSocketVectorReport.size()-1; Count++)
			{            
				output.println((String)(SendSocketVectorReport.elementAt(Count)));
			}

			output.close();
		} catch (FileNotFoundException FileNotFoundVal){
			ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
			return 1;
		}
		  catch (UnsupportedEncodingException FileNotFoundVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
				return 1;
		  }
		  catch (IOException FileNotFoundVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
				return 1;
		  }
		return 0;
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlReleaseSequenceToListOfString
	// This is the routine used to display the instanciation release sequence in xml
	/////////////////////////////////////////////////////////////////////////////
	public void WriteXmlReleaseSequenceToListOfString(Vector SendSocketVectorReport)
	{
		// --- section 1 - Begin Result --------------------------------------

		// reinitialize the output vector
		SendSocketVectorReport.removeAllElements();
		
		// write the title of the release sequence
		SendSocketVectorReport.addElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		SendSocketVectorReport.addElement("<ReleaseSequence>");
		SendSocketVectorReport.addElement("<Name>"+_ReleaseSequenceName.toString()+"</Name>");
		SendSocketVectorReport.addElement("<Date>");
		SendSocketVectorReport.addElement("<Begin>"+_ReleaseSequenceBeginDate.toString()+"</Begin>");
		// The end date is always written as "NoDate".
		SendSocketVectorReport.addElement("<End>NoDate</End>");
		SendSocketVectorReport.addElement("</Date>");

		// loop on sequences
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++) {
			// Only top-level sequences are written. Every host follows, after all sequences.
			if ( ((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null) {
				((Sequence)(SequenceVector.elementAt(Count))).WriteXmlSequenceToListOfString(SendSocketVectorReport);
			}
		}

		// loop on hosts
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		{
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteXmlReleaseHostToListOfString( SendSocketVectorReport );
		}

		SendSocketVectorReport.addElement("</ReleaseSequence>");
	}

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlReleaseSequenceToFile
	// This is the routine used to write the instantiation release sequence in xml to a file
	/////////////////////////////////////////////////////////////////////////////
	public int WriteXmlReleaseSequenceToFile(String FileName,
											 Vector	 ListOfErrors)			
	{
		Vector SendSocketVectorReport	= new Vector();		
		ListOfErrors.removeAllElements();
		WriteXmlReleaseSequenceToListOfString(SendSocketVectorReport);
		try {
			// Same scheme as the Gantt writer: the lines are built in memory first, then written
			// UTF-8 encoded, one per line.
			PrintWriter output = new PrintWriter( new OutputStreamWriter ( new FileOutputStream(FileName) ,"UTF8"), true);
			for (int Count = 0; Count <= SendSocketVectorReport.size()-1; Count++)
			{            
				output.println((String)(SendSocketVectorReport.elementAt(Count)));
			}

			output.close();
		} catch (FileNotFoundException FileNotFoundVal){
			ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
			return 1;
		}
		  catch (UnsupportedEncodingException FileNotFoundVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
				return 1;
		  }
		  catch (IOException FileNotFoundVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
				return 1;
		  }
		return 0;
	}

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteReleaseSequenceToListOfString
	// This is the routine used to write the internal sequence of commands direct from memory
	/////////////////////////////////////////////////////////////////////////////
	public void WriteReleaseSequenceToListOfString(Vector SendSocketVectorReport)
	{
		// variables and separators
		StringBuffer		BufferLine=new StringBuffer();

		// create the first line of exported sequences
		BufferLine.append("RelSeq:");
		BufferLine.append(_ReleaseSequenceName);
		BufferLine.append(":");
		BufferLine.append(_ReleaseSequenceBeginDate);

		// loop to insert the sequences
		SendSocketVectorReport.removeAllElements();
		SendSocketVectorReport.addElement(BufferLine.toString());
		// Unlike the XML writers, every sequence is written here, whether or not a region is
		// attached.
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++)
		{
			((Sequence)(SequenceVector.elementAt(Count))).WriteSequenceToListOfString(SendSocketVectorReport);
		}
		
		// loop to insert hosts
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		{
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteReleaseHostToListOfString(SendSocketVectorReport);
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteInstanceModelToListOfString
	// This is the routine used to write the instance model direct from memory
	// (definitions are skipped)
	/////////////////////////////////////////////////////////////////////////////
	public void WriteInstanceModelToListOfString(Vector SendSocketVectorReport)
	{
		// variables and separators
		StringBuffer		BufferLine=new StringBuffer();

		// create the first line of exported sequences
		BufferLine.append("RelSeq:");
		BufferLine.append(_ReleaseSequenceName);
		BufferLine.append(":");
		BufferLine.append(_ReleaseSequenceBeginDate);

		// loop to insert the sequences
		SendSocketVectorReport.removeAllElements();
		SendSocketVectorReport.addElement(BufferLine.toString());
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++)
		{
			// Definitions are skipped. Every other element is cast to Sequence.
			if (!(SequenceVector.elementAt(Count) instanceof Definition) )  
				((Sequence)(SequenceVector.elementAt(Count))).WriteInstanceModelToListOfString(SendSocketVectorReport);
		}
		
		// loop to insert hosts
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		{
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteInstanceModelToListOfString(SendSocketVectorReport);
		}
	}


	// ComputeInstanceModel()
	////////////////////////////////
	public void ComputeInstanceModel() 
	{
		
		int Count;

		// -----------------------------------------------------------------------------------------------------------
		//
		// Loop to initialize
		//																				
		for (Count = 0; Count <= SequenceVector.size()-1; Count++) {
			// Every sequence is reset in this first pass before any is computed in the second.
			// Merging the two loops would let a later reset run after an earlier sequence's
			// compute.
			if (SequenceVector.elementAt(Count) instanceof Sequence)
				((Sequence)(SequenceVector.elementAt(Count))).ResetInstanceModel();
		}	
		
		
		// -----------------------------------------------------------------------------------------------------------
		//
		// Loop to build the model
		//																		 		
		for (Count = 0; Count <= SequenceVector.size()-1; Count++) {
			if (SequenceVector.elementAt(Count) instanceof Sequence) {
				Sequence	ThisSequence;
				ThisSequence=((Sequence)(SequenceVector.elementAt(Count)));
				ThisSequence.ComputeInstanceModel();
				}
		}
		
	}
	
	
	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteDefinitionToListOfString
	// - to create a first and simple proposal of definition in compile mode
	/////////////////////////////////////////////////////////////////////////////
	public void WriteDefinitionToListOfString(Vector SendSocketVectorReport)
	{
		// --- section 1 - Begin Result --------------------------------------

		int Count;
		// variables and separators
		StringBuffer		BufferLine=new StringBuffer();
		
		SendSocketVectorReport.removeAllElements();
		// The header comment is always the first output line.
		SendSocketVectorReport.addElement("# This definition has been generated programmatically V1.1.0 November 2, 2006");

		// Hosts come before the RelSeq line, and each is preceded by an empty line.
		for (Count=0; Count <= ReleaseHostVector.size()-1; Count++) {
			SendSocketVectorReport.addElement("");
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteDefinitionToListOfString(SendSocketVectorReport);
		}
		
		SendSocketVectorReport.addElement("");
		BufferLine.setLength(0);
		BufferLine.append("RelSeq:");
		BufferLine.append(_ReleaseSequenceName);
		SendSocketVectorReport.addElement(BufferLine.toString());
		
		for (Count = 0; Count <= SequenceVector.size()-1; Count++)
		{
			// A sequence gets a definition proposal only when it is top-level and its instance
			// implementation has no attached definition.
			if ( ((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null &&
			     ((Sequence)(SequenceVector.elementAt(Count)))._InstanceImplementation.AttachedDefinition==null) {
				SendSocketVectorReport.addElement("");
				((Sequence)(SequenceVector.elementAt(Count))).WriteDefinitionToListOfString(SendSocketVectorReport,0);
			}
			
			// A Definition also writes its instance and visibility definitions, unless its region
			// is itself a Definition.
			if (SequenceVector.elementAt(Count) instanceof Definition) {
					if (((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null || 
						!(((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion instanceof Definition) ) {
							SendSocketVectorReport.addElement("");
							((Sequence)(SequenceVector.elementAt(Count))).WriteInstanceDefinitionToListOfString(SendSocketVectorReport);
							((Sequence)(SequenceVector.elementAt(Count))).WriteVisibilityDefinitionToListOfString(SendSocketVectorReport);
					  }
			}
		}		
	}

	public void PrintFormatedListOfString(	Vector SourceList,
										int MaxSizeLine,
										int NbSpacesBetweenElements,																
										int HeadSpaceCount,
										Vector DestinationList					   )
	{
		// This is the length of the longest entry. Empty entries count as length 0 and are skipped
		// below, so they never take a column.
		int LocalStringSizeElement=0;
		for (int Count = 0; Count <= SourceList.size()-1; Count++)
		{
			if (((String)(SourceList.elementAt(Count))).length()>LocalStringSizeElement)
				LocalStringSizeElement=((String)(SourceList.elementAt(Count))).length();  
		}
		// Columns per line come from the widest entry plus the gap, after the leading indent. For
		// example, with MaxSizeLine 80, HeadSpaceCount 1, gap 2 and a widest entry of 10,
		// (80-1)/12 gives 6 entries per line. At least one entry is always placed, even when a
		// single entry is wider than the line.
		int NbElementPerLine=( Math.max(1,(int)((MaxSizeLine-HeadSpaceCount)/(LocalStringSizeElement+NbSpacesBetweenElements))) );
		int CurrentNumberElementPerLine=1;
		
		StringBuffer BufferLine=new StringBuffer();
		for (int Count = 0; Count <= SourceList.size()-1; Count++)
		{
			// skip empty entries
			if (((String)(SourceList.elementAt(Count))).length()==0)
				continue;
			
			// indent the start of a line
			if (CurrentNumberElementPerLine==1)
			{
				for (int Count2 = 1; Count2 <= HeadSpaceCount; Count2++) {
					BufferLine.append(" ");
				}
			}
			BufferLine.append((String)(SourceList.elementAt(Count)));
			if (NbElementPerLine>1)
			{
				// Each entry is padded to the widest length plus the gap so the columns line up.
				// Single-column output gets no padding, so those lines carry no trailing blanks.
				for (int Count2=1; Count2<=(LocalStringSizeElement+NbSpacesBetweenElements-((String)(SourceList.elementAt(Count))).length()); Count2++) 
				{
					BufferLine.append(" ");
				}
			}

			// flush the line when it is full or the list ends
			if (CurrentNumberElementPerLine<NbElementPerLine && NbElementPerLine>1 && Count!=SourceList.size()-1)
			{
				CurrentNumberElementPerLine++;
			}
			else
			{
				DestinationList.addElement(BufferLine.toString());
				BufferLine.setLength(0);
				CurrentNumberElementPerLine=1;
			}
		}
		return;
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% GetInfoListOfReleaseHost
	// Routine created to provide information about release host
	//////////////////////////////////////////////////////////////////////////////////
	public int GetInfoListOfReleaseHost(Vector SendSocketVectorReport)
	{
		// Initialize the output vector
		SendSocketVectorReport.removeAllElements();
		
		StringBuffer HostNameBuffer		=new StringBuffer(),
		 		   HostInetAddressBuffer		=new StringBuffer();
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)																																
		{
			// Get the release host name and inet address
			StringBuffer LineOfString=new StringBuffer();
			int LocalStringSize=0;
		
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostInfo(HostNameBuffer, HostInetAddressBuffer);
			LineOfString.append("[");
			LineOfString.append(HostNameBuffer.toString());
			LineOfString.append(",");
			LineOfString.append(HostInetAddressBuffer.toString());
			LineOfString.append(",");
			LineOfString.append(String.valueOf( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostPort() ));
			LineOfString.append("]...");
			
			// State 0 with port 0 reads "Not attached". With a port it reads "Running" while work
			// is queued and "Waiting" otherwise. Any non-zero state reads "Down".
			if (((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostState()==0) 
			{
				if (((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostPort()!=0)
				{
					if ( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()==0 &&
							 ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size() ==0	)
						LineOfString.append("(Waiting)");
					else
						LineOfString.append("(Running)");
				}
				else
					LineOfString.append("(Not attached)");
			}
			else LineOfString.append("(Down)");
			SendSocketVectorReport.addElement(LineOfString.toString());
		}
		// One line is written per host, so the return value equals the host count.
		return SendSocketVectorReport.size();
	}


}
