/*
 * Wraps one TCP client connection and exchanges text frames of the form "<length>|<message>" over
 * it. OpenConnectionToServer must succeed before ReadFromBaseSocket or WriteToBaseSocket can work,
 * and CloseBaseSocket ends the connection so the object can connect again. The int-returning
 * methods give 0 on success and 1 on failure, and a failure writes its description into a shared
 * last-error buffer that BaseSocketGetLastError returns.
 */
package com.lanvebex.Base.System;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class BaseSocket 
{
    /**
     * Null means no connection; every operation checks this before touching the socket.
     */
    private Socket _Socket = null;
    // One reader for the whole connection, so chars it has read ahead stay for the next read.
    private InputStreamReader _Reader = null;
    /**
     * Each failure replaces its contents, but success never clears it, so it can still hold an
     * earlier call's error.
     */
    private StringBuffer _BaseSocketLastError = new StringBuffer();
    
    /**
     * Closes a still-open socket only if the garbage collector finalizes the object.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        if(_Socket!=null) CloseBaseSocket();
    }

    /**
     * Fails without reconnecting when a socket is already open, so a caller must close first to
     * switch servers.
     */
    public int OpenConnectionToServer(String hostname, int port)
    {
        if (_Socket == null)
        {
            try
            {
                _Socket = new Socket(hostname, port);
            } 
            catch (UnknownHostException e)
            {
                _BaseSocketLastError.setLength(0);
                _BaseSocketLastError.append("Error opening stream socket : "+e);
                return 1;
            } 
            catch (IOException e)
            {
                _BaseSocketLastError.setLength(0);
                _BaseSocketLastError.append("Error opening stream socket : "+e);
                return 1;
            }
        }
        else
        {
            _BaseSocketLastError.setLength(0);
            _BaseSocketLastError.append("Error stream socket previously opened");
            return 1;
        }
        return 0;
    }
    
    public int ReadFromBaseSocket(StringBuffer Message)
    {
        char[] cMessage = null;
        
        // Message is filled only after a full frame is read, so it stays empty on every failure.
        Message.setLength(0);
        if (_Socket != null)
        {
            try
            {
                // Created lazily on the first read and tied to the current socket; it decodes with
                // the platform default charset.
                if (_Reader == null) _Reader = new InputStreamReader(_Socket.getInputStream()) ;
                cMessage = new char[32] ;
                // The header is read one char at a time up to its '|', however the peer's
                // chars arrive, so no char of the message or of the next frame is taken with it.
                int len = 0;
                int c = 0;
                while (len < 32 && c != '|' && (c = _Reader.read()) != -1) cMessage[len++] = (char) c;
                StringBuffer SB = new StringBuffer() ;
                SB.append(cMessage, 0, len);
                // messages are framed as "<length>|<message>"
                int intChars = SB.toString().indexOf("|",0);
                // A position of 0 rejects an empty length field such as "|abc", and -1 covers 32
                // chars or end of stream without a '|'.
                if(intChars>0){
                	int MessageLen = 0;
                	try {
						MessageLen = Integer.parseInt(SB.toString().substring(0,intChars));
					} catch (NumberFormatException e) {
		                _BaseSocketLastError.setLength(0);
		                _BaseSocketLastError.append("Error bad message header format conversion : " + SB);
		                return 1;
					}
                	// characters of the frame still to read after the header
                	int remaining = MessageLen + intChars + 1 - len;
					// For example, with "5|hello", len is 2 and intChars is 1, so remaining is
					// 5+1+1-2 = 5, the message itself.
					if(remaining > 0){
						// The buffer is capped at 8192 chars, so a large declared length is read
						// in chunks instead of being allocated at once.
						cMessage = new char[Math.min(remaining, 8192)];
						int already = remaining;
						while(already!=0){
							// A read may return fewer chars than asked for, so the loop runs until
							// the remaining count reaches zero.
							len = _Reader.read(cMessage,0,Math.min(already, cMessage.length));
							if(len==-1)
							{
			                    _BaseSocketLastError.setLength(0);
			                    _BaseSocketLastError.append("Error unable to get full message");
			                    return 1;
							}
							SB.append(cMessage, 0, len);
							already = already - len;
						}
					}
                    // Drops the length field and its '|' from the text put into the result.
                    Message.append(SB.toString().substring((intChars+1),SB.length()));
                }
                else
                {
                    _BaseSocketLastError.setLength(0);
                    _BaseSocketLastError.append("Error bad message header format : "+SB);
                    return 1;
                }
            } 
            catch (IOException e)
            {
                _BaseSocketLastError.setLength(0);
                _BaseSocketLastError.append("Error reading from stream socket : "+e);
                return 1;
            }
        }
        else
        {
            _BaseSocketLastError.setLength(0);
            _BaseSocketLastError.append("Error no connection");
            return 1;
        }
        return 0;
    }
    
    public int WriteToBaseSocket(String Message)
    {
        if (_Socket != null)
        {
            PrintWriter out = null;
            try
            {
                // A new writer is made per call over the socket's stream, using the platform
                // default charset.
                out = new PrintWriter(_Socket.getOutputStream()) ;
                
                // messages are framed as "<length>|<message>"
                Message = String.valueOf(Message.length())+"|"+Message ;
                out.print(Message) ;
                // checkError also flushes the writer, so this call is what actually sends the
                // frame.
                if (out.checkError())
                {
                    _BaseSocketLastError.setLength(0);
                    _BaseSocketLastError.append("Error writing on stream socket : print stream has encountered an error");
                    return 1;
                }
            } 
            catch (IOException e)
            {
                _BaseSocketLastError.setLength(0);
                _BaseSocketLastError.append("Error writing on stream socket : "+e);
                return 1;
            }
        }
        else
        {
            _BaseSocketLastError.setLength(0);
            _BaseSocketLastError.append("Error no connection");
            return 1;
        }
        return 0;
    }
    
    public String BaseSocketGetLastError()
    {
        return _BaseSocketLastError.toString();
    }
    
    /**
     * Calling this when nothing is open counts as an error.
     */
    public int CloseBaseSocket()
    {
        if (_Socket != null)
        {
            try
            {
                _Socket.close() ;
                _Socket = null ;
                // Clearing the reader makes the next connection build a fresh one over its own
                // stream.
                _Reader = null ;
            } 
            catch (IOException e)
            {
                _BaseSocketLastError.setLength(0);
                _BaseSocketLastError.append("Error closing stream socket : "+e);
                return 1;
            }
        }
        else
        {
            _BaseSocketLastError.setLength(0);
            _BaseSocketLastError.append("Error stream socket previously closed");
            return 1;
        }
        return 0;
    }
}
