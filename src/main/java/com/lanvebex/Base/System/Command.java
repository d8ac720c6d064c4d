/*
 * Command holds one command's requested host, argument, return-code rule, timeouts, retry
 * settings, name=value data and four export and execution dates. It also keeps two-way links to
 * other commands and to a Sequence, a ReleaseSequence, a ReleaseHost and an instance Sequence.
 * Each association is kept on both sides: the Set and Unset methods call Connect or Disconnect on
 * the peer, and instance-level calls are forwarded to a CommandInstanceImplementation built in the
 * constructor. CheckExpression and EvalExpression decide from a comma-separated postfix expression
 * whether a return code matches. The Write methods render the state as text lines, XML or Gantt
 * XML into a caller-supplied Vector.
 */
package com.lanvebex.Base.System;

import java.util.Hashtable;
import java.util.Vector;

//--------------------------------------------------
// Class: Command
//--------------------------------------------------
/**
 * This class is the base class of object "object
 * Command".
 */
public class Command implements Instance
{
            //----------------------------------------------------------------
            // Constructor: Command.
            //----------------------------------------------------------------
            public Command (String name, String hostName, String hostType, String argument, int state, String returnCodeType, String returnCodeExpression, int returnCode)
            {
                              // All four association references start empty. Each Unset method
                              // tests for null before acting, so a command that was never attached
                              // can still go through RequestDestruction without failing.
                              AttachedReleaseSequence = null;
                              AttachedSequence = null;
                              AttachedInstanceSequence = null;
                              AttachedReleaseHost = null;

                              // The buffers start empty, so these appends just store the
                              // arguments. StringBuffer.append turns a null String into the text
                              // "null" instead of throwing, so null arguments are kept as that
                              // text.
                              _CommandName.append (name);
                              _CommandReturnCodeType.append (returnCodeType);
                              _CommandReturnCodeExpression.append (returnCodeExpression);
                              // State and return code are stored as given, with no range check. A
                              // state other than 0, 1, 2 or 4 is kept, and the text and XML
                              // writers then print no state word for it.
                              _CommandReturnCode = returnCode;
                              _CommandState = state;
                              _CommandHostName.append (hostName);
                              _CommandHostType.append (hostType);
                              _CommandArgument.append (argument);

                              // Begin/end export and execution dates are unknown yet.

                              String noDate = "NoDate";
                              // Exactly four slots, indexes 0 to 3, are filled here. The date
                              // setters use setElementAt and the writers use elementAt on those
                              // indexes, and both need the slots to exist already or they would
                              // throw ArrayIndexOutOfBoundsException.
                              int uc;
                              for (uc = 0; uc <= 3; uc++)
                              {
                                        _CommandExportedAndExecutedDates.addElement (noDate);
                              }

                              // Until UnExportCommand or SetCommandExecutedOnHostInfo fills them,
                              // the executed-on host reads as NoHost and NoType in every writer.
                              _CommandExecutedOnHostName.append ("NoHost");
                              _CommandExecutedOnHostType.append ("NoType");

                              // The implementation is created last, when every field is already
                              // set, and it receives this command. The forwarding methods below
                              // call it without a null check.
                              _InstanceImplementation = new CommandInstanceImplementation (this);
            }

	// Public members.

	public CommandInstanceImplementation _InstanceImplementation = null;
	
                    //----------------------------------------------------------------
                    // Function: RequestDestruction.
                    //----------------------------------------------------------------
                    public void RequestDestruction ()
                    {
                                        // Every association is undone before the implementation is
                                        // told to destroy itself, so each attached sequence, host
                                        // and linked command has been asked to drop this command
                                        // first. Each Unset call is a no-op when its link is
                                        // already empty.
                                        UnsetInstanceSequence (); 
                                        // This empties both link lists. Each removal also takes
                                        // this command out of the peer's opposite list through the
                                        // mutual Remove calls.
                                        RemoveCommandSourceTarget ();

					UnsetSequence ();                         
					UnsetReleaseHost ();                         
					UnsetReleaseSequence ();                         

                              // Tell RequestDestruction to my _InstanceImplementation.
                              
							_InstanceImplementation.RequestDestruction ();                         
                    }

	/**
	 * SourceVector mirrors TargetVector: command B is in A's SourceVector exactly when A is in B's
	 * TargetVector. This holds only as long as the Add and Remove methods are the only code that
	 * changes these public vectors.
	 */
	public Vector SourceVector = new Vector ();
	/**
	 * This list holds the commands that this one points to. The Gantt writer lists only
	 * SourceVector, and RemoveCommandSourceTarget empties this list before the source list.
	 */
	public Vector TargetVector = new Vector ();
	
                    //----------------------------------------------------------------
                    // Function: RemoveCommandSourceTarget.
                    //----------------------------------------------------------------
                    public void RemoveCommandSourceTarget ()
                    {
                              Command command;
                                        // Remove my TargetCommand.
                                        
                              while (TargetVector.size () != 0)
                              {
                                        // The loop always takes element 0. RemoveTargetCommand
                                        // removes that element from TargetVector, so the size
                                        // drops by one on each pass and the loop ends. The peer's
                                        // call back into this command finds nothing left to remove
                                        // and returns.
                                        command = (Command) TargetVector.elementAt (0);
                                        RemoveTargetCommand (command);
                              }

                                        // Remove my SourceCommand.

                              while (SourceVector.size () != 0)
                              {
                                        // This mirrors the target loop. RemoveSourceCommand
                                        // removes element 0 from SourceVector before it calls the
                                        // peer, so each pass makes the list shorter.
                                        command = (Command) SourceVector.elementAt (0);
                                        RemoveSourceCommand (command);
                              }
                    }

                    //----------------------------------------------------------------
                    // Function: AddTargetCommandFirst.
                    //----------------------------------------------------------------
                    public void AddTargetCommandFirst (Command command)
                    {
                              // The contains check ends the mutual recursion. The peer's
                              // AddSourceCommandFirst calls back here, finds the command already
                              // listed and returns. Adding a target that is already present
                              // changes nothing, and its position is not moved to the front.
                              if (!TargetVector.contains (command) == true)
                              {
                                        TargetVector.insertElementAt (command, 0);
                  				// Inserting at index 0 on both sides puts the new link first in
                  				// this TargetVector and first in the peer's SourceVector. A null
                  				// command would throw NullPointerException on this call, after the
                  				// insert has already been made.
                  				command.AddSourceCommandFirst (this);
                              }  			
                    }

                    //----------------------------------------------------------------
                    // Function: AddTargetCommand.
                    //----------------------------------------------------------------
                    public void AddTargetCommand (Command command)
                    {
                              // A duplicate link is ignored. On the first add, the command is
                              // appended here and the peer appends this command to its
                              // SourceVector, which calls back and stops at this check.
                              if (!TargetVector.contains (command) == true)
                              {
                                        TargetVector.addElement (command);
                                        // The peer must be told after the local append. Otherwise
                                        // its call back would not yet find the command in
                                        // TargetVector and would append it a second time.
                                        command.AddSourceCommand (this);
                              }
                    }

                    //----------------------------------------------------------------
                    // Function: RemoveTargetCommand.
                    //----------------------------------------------------------------
                    public void RemoveTargetCommand (Command command)
                    {
                              // Only a link that was still listed is undone on the other side,
                              // which ends the mutual call as the contains check does in the Add
                              // methods.
                              if (TargetVector.removeElement (command) == true)
                                        command.RemoveSourceCommand (this);
                    }

                    //----------------------------------------------------------------
                    // Function: AddSourceCommandFirst.
                    //----------------------------------------------------------------
                    public void AddSourceCommandFirst (Command command)
                    {
                              // This is the source-side twin of AddTargetCommandFirst. The
                              // contains check stops the call coming back from the peer.
                              if (!SourceVector.contains (command) == true)
                              {
                                        SourceVector.insertElementAt (command, 0);
                                        // The peer inserts this command at the front of its
                                        // TargetVector, so both front positions stay in step.
                                        command.AddTargetCommandFirst (this);
                              }
                    }

                    //----------------------------------------------------------------
                    // Function: AddSourceCommand.
                    //----------------------------------------------------------------
                    public void AddSourceCommand (Command command)
                    {
                              // A source that is already listed is ignored. Otherwise it is
                              // appended here, and the peer appends this command as a target and
                              // returns on its own contains check.
                              if (!SourceVector.contains (command) == true)
                              {
                                        SourceVector.addElement (command);
                                        // Because the local append happens first, the peer's call
                                        // back into AddSourceCommand finds the command already
                                        // listed and makes no further call.
                                        command.AddTargetCommand (this);
                              }
                    }

                    //----------------------------------------------------------------
                    // Function: RemoveSourceCommand.
                    //----------------------------------------------------------------
                    public void RemoveSourceCommand (Command command)
                    {
                              // This mirrors RemoveTargetCommand. Removing a command that is not
                              // listed returns false and makes no call, which ends the pair of
                              // calls.
                              if (SourceVector.removeElement (command) == true)
                                        command.RemoveTargetCommand (this);
                    }
                    
                    //----------------------------------------------------------------
                    // Function: ComputeCommandSourceTarget.
                    //----------------------------------------------------------------
                    public void ComputeCommandSourceTarget ()
                    {
                                        // Without an attached sequence nothing is computed. The
                                        // computation is done by the attached sequence, which is
                                        // given this command.
                                        if (AttachedSequence != null)
                                        {
                                                  AttachedSequence.ComputeCommandSourceTarget (this);
                                        }
                    }

                    //----------------------------------------------------------------
                    // Function: GetInstanceVisibility.
                    //----------------------------------------------------------------
                    public int GetInstanceVisibility ()
                    {
                              // Ask my _InstanceImplementation.
                              
						return _InstanceImplementation.GetInstanceVisibility (); 
                    }

                    //----------------------------------------------------------------
                    // Function: SetParameter.
                    //----------------------------------------------------------------
                    public void SetParameter (String hostName, String hostType, String optional)
                    {
                              		// Tell SetParameter to my _InstanceImplementation.
                              
							_InstanceImplementation.SetParameter (hostName, hostType, optional);                         
                    }                         
                    
                    //----------------------------------------------------------------
                    // Function: GetParameterHostName.
                    //----------------------------------------------------------------
                    public String GetParameterHostName ()
                    {
                               		// Get ParameterHostName from my _InstanceImplementation.
						return _InstanceImplementation.GetParameterHostName (); 
                    }

                    //----------------------------------------------------------------
                    // Function: GetParameterHostType.
                    //----------------------------------------------------------------
                    public String GetParameterHostType ()
                    {
        			          // Get ParameterHostType from my _InstanceImplementation.
						return _InstanceImplementation.GetParameterHostType (); 
                    }

                    //----------------------------------------------------------------
                    // Function: GetParameterOptional.
                    //----------------------------------------------------------------
                    public String GetParameterOptional ()
                    {
                              // Get ParameterOptional from my _InstanceImplementation.
                              				
						return _InstanceImplementation.GetParameterOptional ();                         
                    }

                    //----------------------------------------------------------------
                    // Function: GetInstanceParameter.
                    //----------------------------------------------------------------
                    public String GetInstanceParameter ()
                    {
                              // Get InstanceParameter from my _InstanceImplementation.
                              
						return _InstanceImplementation.GetInstanceParameter (); 
                    }

                    //----------------------------------------------------------------
                    // Function: SetDefinition.
                    //----------------------------------------------------------------
                    public void SetDefinition (Definition definition)
                    {                     
					// Tell SetDefinition to my _InstanceImplementation.                     
					_InstanceImplementation.SetDefinition (definition);
                    }

                    //----------------------------------------------------------------
                    // Function: UnsetDefinition.
                    //----------------------------------------------------------------
                    public void UnsetDefinition ()
                    {                     
					// Tell UnsetDefinition to my _InstanceImplementation.                     
					_InstanceImplementation.UnsetDefinition ();
                    }

                    //----------------------------------------------------------------
                    // Function: ConnectDefinition.
                    //----------------------------------------------------------------
                    public void ConnectDefinition (Definition definition)
                    {                     
					// Tell ConnectDefinition to my _InstanceImplementation.                     
					_InstanceImplementation.ConnectDefinition (definition);
                    }

                    //----------------------------------------------------------------
                    // Function: DisconnectDefinition.
                    //----------------------------------------------------------------
                    public void DisconnectDefinition (Definition definition)
                    {                     
					// Tell DisconnectDefinition to my _InstanceImplementation.                     
					_InstanceImplementation.DisconnectDefinition (definition);
                    } 
                    
                    //----------------------------------------------------------------
                    // Function: GetInstanceName.
                    //----------------------------------------------------------------
                    public String GetInstanceName ()
                    {
                                        // Get InstanceName from my _InstanceImplementation.
                                        
						return _InstanceImplementation.GetInstanceName ();
                    }

   	    		/**
   	    		 * The executed-on buffers are filled by SetCommandExecutedOnHostInfo, or by
   	    		 * UnExportCommand through the attached release host. They are read by
   	    		 * GetCommandExecutedOnHostInfo and by the writers.
   	    		 */
   	    		private StringBuffer _CommandExecutedOnHostName = new StringBuffer ();			// Name of the host station
                                                                                        	// where the command has been executed (can be a release host name 
									                     		// caution name type not ix formalism "/A/B".
  	    		private StringBuffer _CommandExecutedOnHostType = new StringBuffer ();			// Type of the host station
  												// where the command has been executed (can be a release host type
  												// caution name type not ix formalism "/A/B".
  		private Vector _CommandExportedAndExecutedDates = new Vector ();			// _CommandExportedAndExecutedDates[0] = BeginExportDate.
														// _CommandExportedAndExecutedDates[1] = EndExportDate.
  														// _CommandExportedAndExecutedDates[2] = BeginExecuteDate.
  														// _CommandExportedAndExecutedDates[3] = EndExecuteDate.
  		
  		protected StringBuffer _CommandName = new StringBuffer ();					// Name of the command.
  		/**
  		 * Only the exact, case-sensitive texts Blocking and BlockingAbort make
  		 * IsCommandBlockingOrBlockingAbort evaluate the return-code expression. Any other value
  		 * makes it report 0.
  		 */
  		protected StringBuffer _CommandReturnCodeType = new StringBuffer ();				// Type of return code (Blocking, BlockingAbort, ...)
 		/**
 		 * The expression is written in the comma-separated postfix form read by CheckExpression,
 		 * for example >=1,<=5,and. An empty buffer means any non-zero return code counts as true.
 		 */
 		protected StringBuffer _CommandReturnCodeExpression = new StringBuffer ();			// Expression of return code (and,or,not,>=,<=,==,!=).
  															
 		/**
 		 * In the shown code this is assigned only by the constructor. Duplicate gives the copy 0
 		 * whatever this value is.
 		 */
 		private int _CommandReturnCode = 0;						// Return code of the command.
		/**
		 * In the Gantt XML, state 4 is written as value 3. States 0, 1 and 2 keep their own
		 * numbers there.
		 */
		private int _CommandState = 0;							// 0 : None
												// 1 : Activated.
												// 2 : Terminated.
												// 4 : Desactivated.
												
		private StringBuffer _CommandHostName = new StringBuffer ();				// Name of the host station (can be a release host name
									                     			// or a host name caution name type not ix formalism "/A/B".
 		private StringBuffer _CommandHostType = new StringBuffer ();				// Type of the host station
  												// (can be a release host type
  												// caution name type not ix formalism "/A/B".
  												
  		protected StringBuffer _CommandRetryExpression = new StringBuffer ();				// Expression of retry.
 		/**
 		 * SetCommandTimeOut stores any value below 1 as 0. The writers print the timeout pair only
 		 * when this value or TimeOutForce is positive.
 		 */
 		protected long _CommandTimeOut = 0;						// Time maximum activated of command.
 		/**
 		 * This value is clamped to 0 or above, independently of _CommandTimeOut.
 		 */
 		protected long _CommandTimeOutForce = 0;					// Time maximum activated of command to force kill.
 		/**
 		 * SetCommandRetryNumberAndExpression stores any value below 1 as 0. Retry output needs
 		 * this count to be positive and the retry expression to be non-empty.
 		 */
 		protected int _CommandRetryNumber = 0;					// Retry command number.
 		/**
 		 * A value of 0 means no desactivate timeout, and the writers then leave out its line or
 		 * element.
 		 */
 		protected long _CommandDesactivateTimeOut = 0;  				// Time maximum desactivated of command.
  		/**
  		 * The argument is written as the last field of the text lines, so an argument containing
  		 * ':' makes that field ambiguous to split. The XML writers pass it through
  		 * BaseString.ConvertToXmlValue.
  		 */
  		protected StringBuffer _CommandArgument = new StringBuffer ();				// argument of the command.
  		
  		/**
  		 * A new String is built from the buffer on each call, so later changes to the argument do
  		 * not alter a value already returned.
  		 */
  		public String GetCommandArgument ()
  		{
  				return _CommandArgument.toString ();
  		}

  		/**
  		 * Clearing the buffer first replaces the argument instead of adding to it. The other
  		 * String setters follow the same pattern.
  		 */
  		public void SetCommandArgument (String argument)
  		{
  				_CommandArgument.setLength  (0);
  				_CommandArgument.append (argument);
  		}
  				     		
  		/**
  		 * This flag is set and cleared only through SynchronizeTimeOut and UnSynchronizeTimeOut.
  		 * Nothing in this class reads it apart from IsTimeOutSynchronized, and it does not change
  		 * the timeout values.
  		 */
  		private boolean _TimeOutSynchronizeFlag = false;
		
  		public boolean IsTimeOutSynchronized ()
  		{
  				return _TimeOutSynchronizeFlag;
  		}
  		
  		public void SynchronizeTimeOut ()
  		{
  				// The test only avoids rewriting a flag that is already true. Calling this twice
  				// leaves it true, and a single UnSynchronizeTimeOut call clears it.
  				if (_TimeOutSynchronizeFlag == false)
  				{
	  				_TimeOutSynchronizeFlag = true;
  				}
  		}
  		
  		public void UnSynchronizeTimeOut ()
  		{
  				if (_TimeOutSynchronizeFlag == true)
  				{
	  				_TimeOutSynchronizeFlag = false;
  				}
  		}
  		
  		/**
  		 * This flag works like _TimeOutSynchronizeFlag but for the retry count and expression. It
  		 * is not consulted by SetCommandRetryNumberAndExpression or by the writers.
  		 */
  		private boolean _RetryNumberAndExpressionSynchronizeFlag = false;
		
  		public boolean IsRetryNumberAndExpressionSynchronized ()
  		{
  				return _RetryNumberAndExpressionSynchronizeFlag;
  		}
  		
  		public void SynchronizeRetryNumberAndExpression ()
  		{
  				if (_RetryNumberAndExpressionSynchronizeFlag == false)
  				{
	  				_RetryNumberAndExpressionSynchronizeFlag = true;
  				}
  		}
  		
  		public void UnSynchronizeRetryNumberAndExpression ()
  		{
  				if (_RetryNumberAndExpressionSynchronizeFlag == true)
  				{
	  				_RetryNumberAndExpressionSynchronizeFlag = false;
  				}
  		}
  		
  		/**
  		 * This flag works like the other two but for the desactivate timeout. It is only read
  		 * through IsDesactivateTimeOutSynchronized.
  		 */
  		private boolean _DesactivateTimeOutSynchronizeFlag = false;
		
  		public boolean IsDesactivateTimeOutSynchronized ()
  		{
  				return _DesactivateTimeOutSynchronizeFlag;
  		}
  		
  		public void SynchronizeDesactivateTimeOut ()
  		{
  				if (_DesactivateTimeOutSynchronizeFlag == false)
  				{
	  				_DesactivateTimeOutSynchronizeFlag = true;
  				}
  		}
  		
  		public void UnSynchronizeDesactivateTimeOut ()
  		{
  				if (_DesactivateTimeOutSynchronizeFlag == true)
  				{
	  				_DesactivateTimeOutSynchronizeFlag = false;
  				}
  		}
  		
  		public void SetCommandDesactivateTimeOut (long timeOut)
  		{
  					// The value is reset first, and then only a positive input is kept. For
  					// example, -5 or 0 both leave 0, while 300 is stored as 300.
  					_CommandDesactivateTimeOut = 0;
  					if (timeOut > 0)
  					{
  						_CommandDesactivateTimeOut = timeOut;
  					}
  		}
  		
  		public long GetCommandDesactivateTimeOut ()
  		{
  				return _CommandDesactivateTimeOut;
  		}
  		
  		public void SetCommandTimeOut (long timeOut, long timeOutForce)
  		{
  					// The two limits are checked independently, so SetCommandTimeOut (60, -1)
  					// stores 60 and 0. Both are reset first, so a call with two non-positive
  					// values clears an earlier setting.
  					_CommandTimeOut = 0;
  					_CommandTimeOutForce = 0;
  					if (timeOut > 0)
  					{
  						_CommandTimeOut = timeOut;
  					}
  					
  					if (timeOutForce > 0)
  					{
  						_CommandTimeOutForce = timeOutForce;
  					}
  		}
  		
  		public long GetCommandTimeOut ()
  		{
  				return _CommandTimeOut;
  		}

  		public long GetCommandTimeOutForce ()
  		{
  				return _CommandTimeOutForce;
  		}

    		public void UnExportCommand (String date)
    		{
              		        // Without an attached release host, the executed-on buffers keep their
              		        // current values. With one, the buffers are passed to
              		        // GetReleaseHostInfo before the host is detached.
              		        if (AttachedReleaseHost != null)
              		        {
						// Get host information.
              		        	        
              		                  		AttachedReleaseHost.GetReleaseHostInfo (_CommandExecutedOnHostName, _CommandExecutedOnHostType);
              		                                 // The host is read before this call because
              		                                 // UnsetReleaseHost clears AttachedReleaseHost. After
              		                                 // this, the writers' ExportedOn fields fall back to
              		                                 // NoHost and NoType.
              		                                 UnsetReleaseHost ();
              		        }
  
     			// This runs whether or not a host was attached, and writes slot 1, the end-export
     			// date, exactly as SetEndExportedDate does. new String throws NullPointerException
     			// on a null date.
     			_CommandExportedAndExecutedDates.setElementAt (new String (date), 1);   
              }  
  
    		public void GetCommandHostInfo (StringBuffer name, StringBuffer type)
    		{
              		        // The caller's buffers are out-parameters. They are emptied first so
              		        // the result does not append to whatever they held.
              		        name.setLength (0);
              		        type.setLength (0);
              		        
              		        name.append (_CommandHostName);
              		        type.append (_CommandHostType);
              }    		
              
    		public void GetExportedAndExecutedDates (Vector dates)
    		{
              		        // The caller's vector is emptied, then receives the stored date
              		        // strings in slot order: begin export, end export, begin execute, end
              		        // execute. That is four entries, because the constructor created four.
              		        dates.removeAllElements ();
              		        int uc;
              		        
              		        for (uc = 0; uc <= _CommandExportedAndExecutedDates.size () - 1; uc++)
                            	{
                                  		dates.addElement (_CommandExportedAndExecutedDates.elementAt (uc));
                    		}
  		}
  
    		public String GetCommandName ()
    		{
    			return _CommandName.toString ();
    		}
		
    		public int GetCommandState ()
    		{
    			return _CommandState;
    		}
		
    		public void GetCommandExecutedOnHostInfo (StringBuffer name, StringBuffer type)
    		{
              		        // Like GetCommandHostInfo, this clears both out-parameters before
              		        // copying the executed-on host name and type into them.
              		        name.setLength (0);
              		        type.setLength (0);
              		        
              		        name.append (_CommandExecutedOnHostName.toString ());
              		        type.append (_CommandExecutedOnHostType.toString ());
              }
    		
    		public String GetCommandReturnCodeType ()
    		{
    			return _CommandReturnCodeType.toString ();
    		}
    		
    		public void SetCommandReturnCodeType (String returnCodeType)
    		{
		        	// This replaces, rather than extends, the type.
		        	// IsCommandBlockingOrBlockingAbort reads the new value on its next call.
		        	_CommandReturnCodeType.setLength (0);
		        	_CommandReturnCodeType.append (returnCodeType);
    		}
    		
    		public String GetCommandReturnCodeExpression ()
    		{
    			return _CommandReturnCodeExpression.toString ();
    		}
    		
    		public void SetCommandReturnCodeExpression (String returnCodeExpression)
    		{
		        	_CommandReturnCodeExpression.setLength (0);
		        	_CommandReturnCodeExpression.append (returnCodeExpression);
    		}
    		
    		public int GetCommandReturnCode ()
    		{
    			return _CommandReturnCode;
    		}
    		
    		public void SetCommandRetryNumberAndExpression (int retryNumber, String retryExpression)
    		{
    					// A retry count below 1 becomes 0. For example, (-2, "!=0") stores 0 and
    					// "!=0", and the writers then print no retry data, because they need both
    					// a positive count and a non-empty expression.
    					_CommandRetryNumber = 0;
    					if (retryNumber > 0)
    					{
    						_CommandRetryNumber = retryNumber;
    					}
	        				// The expression is stored as given without being checked, unlike the
	        				// count.
	        				_CommandRetryExpression.setLength (0);
		        			_CommandRetryExpression.append (retryExpression);
    		}
    		
    		public int GetCommandRetryNumber ()
    		{
    			return _CommandRetryNumber;
    		}
  		
    		public String GetCommandRetryExpression ()
    		{
    			return _CommandRetryExpression.toString ();
    		}
  		
    		// Association with ReleaseSequence.
    		
    		protected ReleaseSequence AttachedReleaseSequence = null;
    		
            //----------------------------------------------------------------
            // Function: SetReleaseSequence.
            //----------------------------------------------------------------
            public void SetReleaseSequence (ReleaseSequence attachedReleaseSequence)
            {
                              // ConnectReleaseSequence first unsets any previous release sequence,
                              // telling it to disconnect, and then stores the new one. The new one
                              // is then told to connect this command. A null argument is stored,
                              // and then the ConnectCommand call throws NullPointerException.
                              ConnectReleaseSequence (attachedReleaseSequence);
						attachedReleaseSequence.ConnectCommand (this);
            }
 
            //----------------------------------------------------------------
            // Function: UnsetReleaseSequence.
            //----------------------------------------------------------------
            public void UnsetReleaseSequence ()
            {
                              // This does nothing when no release sequence is attached. Otherwise
                              // the peer is told first, while the reference is still set, and then
                              // the local reference is cleared through DisconnectReleaseSequence.
                              if (AttachedReleaseSequence != null)
                              {
                                        AttachedReleaseSequence.DisconnectCommand (this);

						DisconnectReleaseSequence (AttachedReleaseSequence);
                              }
            }                                 

            //----------------------------------------------------------------
            // Function: ConnectReleaseSequence.
            //----------------------------------------------------------------
            public void ConnectReleaseSequence (ReleaseSequence attachedReleaseSequence)
            {
                              // Unsetting first keeps the command attached to at most one release
                              // sequence, and lets the previous one drop this command.
                              UnsetReleaseSequence ();                                    

 			      AttachedReleaseSequence = attachedReleaseSequence;
            }                                 
            
            //----------------------------------------------------------------
            // Function: DisconnectReleaseSequence.
            //----------------------------------------------------------------
            public void DisconnectReleaseSequence (ReleaseSequence attachedReleaseSequence)
            {
            			// The reference is cleared only when the given object equals the attached
            			// one. A disconnect coming from a release sequence that is no longer
            			// attached leaves the current link alone.
            			if (attachedReleaseSequence.equals (AttachedReleaseSequence) == true)
            			{
					AttachedReleaseSequence = null;
				}  			
            }

    		// Association with Sequence.
    		
    		public Sequence AttachedSequence = null;
    		
            //----------------------------------------------------------------
            // Function: SetSequence.
            //----------------------------------------------------------------
            public void SetSequence (Sequence attachedSequence)
            {
                              // This follows the same two-step pattern as SetReleaseSequence. The
                              // local link is replaced first, and then the new sequence is told to
                              // connect this command.
                              ConnectSequence (attachedSequence);
						attachedSequence.ConnectCommand (this);
            }
 
            //----------------------------------------------------------------
            // Function: UnsetSequence.
            //----------------------------------------------------------------
            public void UnsetSequence ()
            {
                              // The peer is told to disconnect while AttachedSequence still points
                              // at it. The local reference is then cleared.
                              if (AttachedSequence != null)
                              {
								AttachedSequence.DisconnectCommand (this);

								DisconnectSequence (AttachedSequence);
                              }
            }                                 

            //----------------------------------------------------------------
            // Function: ConnectSequence.
            //----------------------------------------------------------------
            public void ConnectSequence (Sequence attachedSequence)
            {
                              // Any earlier sequence is detached on both sides before the new
                              // reference is stored. A command therefore keeps only one sequence
                              // at a time.
                              UnsetSequence ();                                    

 			      AttachedSequence = attachedSequence;
            }                                 
            
            //----------------------------------------------------------------
            // Function: DisconnectSequence.
            //----------------------------------------------------------------
            public void DisconnectSequence (Sequence attachedSequence)
            {
            			// Only a disconnect from the attached sequence clears the reference. Any
            			// other sequence is ignored.
            			if (attachedSequence.equals (AttachedSequence) == true)
            			{
					AttachedSequence = null;
				}  			
            }

    		// Association with ReleaseHost.
    		
    		public ReleaseHost AttachedReleaseHost = null;
    		
            //----------------------------------------------------------------
            // Function: SetReleaseHost.
            //----------------------------------------------------------------
            public void SetReleaseHost (ReleaseHost attachedReleaseHost)
            {
                              // The previous host is detached, the new one is stored, and the new
                              // host is told to connect this command. UnExportCommand and
                              // RequestDestruction undo this link.
                              ConnectReleaseHost (attachedReleaseHost);
						attachedReleaseHost.ConnectCommand (this);
            }
 
            //----------------------------------------------------------------
            // Function: UnsetReleaseHost.
            //----------------------------------------------------------------
            public void UnsetReleaseHost ()
            {
                              // This is a no-op without a host. Otherwise the host's
                              // DisconnectCommand runs before the local reference is cleared.
                              if (AttachedReleaseHost != null)
                              {
						AttachedReleaseHost.DisconnectCommand (this);

						DisconnectReleaseHost (AttachedReleaseHost);
                              }
            }                                 

            //----------------------------------------------------------------
            // Function: ConnectReleaseHost.
            //----------------------------------------------------------------
            public void ConnectReleaseHost (ReleaseHost attachedReleaseHost)
            {
                              // Unsetting first means that replacing the host also removes this
                              // command from the old host.
                              UnsetReleaseHost ();                                    

 			      AttachedReleaseHost = attachedReleaseHost;
            }                                 
            
            //----------------------------------------------------------------
            // Function: DisconnectReleaseHost.
            //----------------------------------------------------------------
            public void DisconnectReleaseHost (ReleaseHost attachedReleaseHost)
            {
            			// The reference is cleared only when the given host equals the attached
            			// one.
            			if (attachedReleaseHost.equals (AttachedReleaseHost) == true)
            			{
					AttachedReleaseHost = null;
				}  			
            }

           //----------------------------------------------------------------
           // setBeginExportedDate.
           //----------------------------------------------------------------          
           public void SetBeginExportedDate (String date)
           {
           	// Index 0 exists because the constructor fills four slots. The new string replaces
           	// whatever was there, at first the NoDate placeholder.
           	_CommandExportedAndExecutedDates.setElementAt (new String (date), 0);
           }

           //----------------------------------------------------------------
           // setEndExportedDate.
           //----------------------------------------------------------------          
           public void SetEndExportedDate (String date)
           {
           	// This writes the same slot as UnExportCommand, so the later of the two calls decides
           	// the end-export date.
           	_CommandExportedAndExecutedDates.setElementAt (new String (date), 1);
           }

           //----------------------------------------------------------------
           // setBeginExecutedDate.
           //----------------------------------------------------------------          
           public void SetBeginExecutedDate (String date)
           {
           	// Slot 2 is the begin-execute date. It is read by all three full writers.
           	_CommandExportedAndExecutedDates.setElementAt (new String (date), 2);
           }

           //----------------------------------------------------------------
           // setEndExecutedDate.
           //----------------------------------------------------------------          
           public void SetEndExecutedDate (String date)
           {
           	// Slot 3 is the end-execute date. Like the other slots, it is stored as text, and only
           	// the Gantt writer converts it to seconds.
           	_CommandExportedAndExecutedDates.setElementAt (new String (date), 3);
           }

		// List of data.
	
		public Vector CommandDataVector = new Vector ();					// Vector of data.
		/**
		 * The Put and Remove methods update this table and CommandDataVector together. The vector
		 * keeps insertion order for writing, and the table gives lookup by name. Code that changes
		 * only one of these public fields directly leaves the two out of step.
		 */
		public Hashtable CommandDataHashTable = new Hashtable ();		// HashTable of Data, indexed on data's name.

			// Function: RemoveCommandData.
			public Data RemoveCommandData (String name)
			{
						Data data;
				     		// Hashtable.remove returns the removed value, or null when the name is
				     		// unknown, in which case the vector is left untouched. A null name
				     		// makes Hashtable throw NullPointerException.
				     		if ((data = (Data) CommandDataHashTable.remove (name)) != null)
				     		{
							CommandDataVector.removeElement (data);
				     		}
				     		return data;
			}
  
                    //----------------------------------------------------------------
                    // Function: PutCommandDataString.
                    // Return code:
			//	0 : Ok.
			//	1 : Failure (Bad data format).
			//	2 : Failure (Static data cannot redefined command data).
                    //----------------------------------------------------------------
                    public int PutCommandDataString (String dataString)
                    {
			              String name;
			              String data;
			              Data commandData;
			              int equalSignIndex;
			              int spaceIndex;
			              
			              // indexOf returns -1 when there is no '=', and 0 when the name would be
			              // empty, as in =5. Both cases are rejected with 1 before anything is
			              // stored.
			              if ((equalSignIndex = dataString.indexOf ("=", 0)) <= 0)
			              {
			              				return 1;
			              }

						// spaceIndex = -1 : oK no space after name.
						// spaceIndex > -1 : spaceIndex < equalSignIndex : Name contains space (error).
						// spaceIndex > -1 : spaceIndex > equalSignIndex : value contains space (OK).
			              
			              spaceIndex = dataString.indexOf (" ", 0);
			              // For example, "my var=1" has its first space at 2, before the '=' at 6,
			              // so it returns 1. "var=a b" has its space at 5, after the '=' at 3, so
			              // it is accepted with name var and value "a b".
			              if (spaceIndex != -1 && spaceIndex < equalSignIndex)
			              {
			              				return 1;
			              }
			              
			              name = dataString.substring (0, equalSignIndex);        
			              
			              // A string ending in '=', such as "var=", has length 4, which is not
			              // greater than 3 + 1, so the value becomes the empty string instead of
			              // failing.
			              if (dataString.length () > equalSignIndex + 1)
			              {
			              				data = dataString.substring (equalSignIndex + 1);
			              }  	
			              else
			              {
			              				data = "";
			              }
		             
					commandData = null;    
					// The name lookup decides between updating an existing entry and creating a
					// new one. The vector and the table hold the same Data object, so one SetValue
					// updates both views.
					if ((commandData = (Data) CommandDataHashTable.get (name)) != null)
					{
						// Case of redefinition of command data (with static data succeed and without failed).

						if (commandData.GetType () != 0)
						{
							// A non-zero type marks static data. A dynamic put returns 2 here and
							// leaves the old value in place.
							return 2;
						}						
						// An existing dynamic entry keeps its position in CommandDataVector and
						// only changes its value.
						commandData.SetValue (data);
					}
					else
					{
						// Case of creation of command data.

						commandData = new Data (name, data, 0);
						// A new entry is created with type 0, meaning dynamic. It is appended, so
						// the writers list data in first-definition order.
						CommandDataVector.addElement (commandData);
						CommandDataHashTable.put (commandData.GetName (), commandData);
					}
					return 0;
                    }

                    //----------------------------------------------------------------
                    // Function: PutCommandStaticDataString.
                    // Return code:
			// 	0 : OK.
			//	1 : Bad data format.
                    //----------------------------------------------------------------
                    public int PutCommandStaticDataString (String dataString)
                    {
			              String name;
			              String data;
						Data commandData;			              
			              int equalSignIndex;
			              int spaceIndex;
			              
			              if ((equalSignIndex = dataString.indexOf ("=", 0)) <= 0)
			              {
			              				return 1;
			              }

						// spaceIndex = -1 : oK no space after name.
						// spaceIndex > -1 : spaceIndex < equalSignIndex : Name contains space (error).
						// spaceIndex > -1 : spaceIndex > equalSignIndex : value contains space (OK).
			              
			              spaceIndex = dataString.indexOf (" ", 0);
			              if (spaceIndex != -1 && spaceIndex < equalSignIndex)
			              {
			              				return 1;
			              }
			              
			              name = dataString.substring (0, equalSignIndex);        
			              if (dataString.length () > equalSignIndex + 1)
			              {
			              				data = dataString.substring (equalSignIndex + 1);
			              }  	
			              else
			              {
			              				data = "";
			              }
		             
					commandData = null;    
					// Unlike the dynamic put, redefinition always succeeds here. An existing
					// entry, dynamic or static, is switched to type 1 and given the new value, so
					// this method returns only 0 or 1.
					if ((commandData = (Data) CommandDataHashTable.get (name)) != null)
					{
						// Case of redefinition of command data: it becomes static.
						
						commandData.SetType (1);
						commandData.SetValue (data);
					}
					else
					{
						// Case of creation of command data.

						commandData = new Data (name, data, 1);
						// A new entry is created with type 1, meaning static, and stored in both
						// the vector and the table, just like a dynamic one.
						CommandDataVector.addElement (commandData);
						CommandDataHashTable.put (commandData.GetName (), commandData);
					}
					return 0;
                    }
				  	
                    //----------------------------------------------------------------
                    // Function: EvalExpression.
			// Command return code (>=, <=,== or != 10. Expression return code 15.
			// So expression is 10<=15 (command return code of 2nd command). 
			// Return codes:
			//	- 1 : true.
			//	- 0 : false.
			//	- -1 : Bad expression.
                    //----------------------------------------------------------------
                    public static int EvalExpression (String expression, int returnCode)
                    {
			              // The operator must be the first two characters, and at least one
			              // character must follow it. "==" alone, "=5", or a leading space
			              // therefore falls through to the final else and gives -1.
			              String equalString = "==";
			              String notEqualString = "!=";
			              String greaterEgalString = ">=";
			              String lessEgalString = "<=";
			              Integer value;
			              int returnCodeValue = 0;

			              // Worked example: "==10" passes the length test (4 > 2), the rest "10"
			              // parses to 10, and a return code of 10 gives 1, while 11 leaves the
			              // result 0.
			              if (expression.length () > equalString.length () && expression.substring (0, equalString.length ()).equals (equalString) == true)
			              {
						try
						{
							// new Integer follows Integer.parseInt rules. Text such as "==1x", or
							// "== 5" with a space, throws NumberFormatException, which is turned
							// into -1.
							value = new Integer (expression.substring (equalString.length (), expression.length ()));
						}
						catch (NumberFormatException exception)
						{
							return -1;	
							 
						}
							  	
			                  		if (returnCode == value.intValue ())
						{
							returnCodeValue = 1;
						}
			              }
			              else if (expression.length () > notEqualString.length () && expression.substring (0, notEqualString.length ()).equals (notEqualString) == true)
			              {
						try
						{
							// The value is parsed the same way as for ==, so "!=abc" gives -1
							// rather than false.
							value = new Integer (expression.substring (notEqualString.length (), expression.length ()));
						}
						catch (NumberFormatException exception)
						{
							return -1;	
							 
						}
			                  		// For example, "!=0" gives 1 for any return code except 0.
			                  		if (returnCode != value.intValue ())
						{
							returnCodeValue = 1;
						}
					}
			              else if (expression.length () > greaterEgalString.length () && expression.substring (0, greaterEgalString.length ()).equals (greaterEgalString) == true)
			              {
						try
						{
							// A parse failure here also returns -1 at once, so the result stays 0
							// only after a valid number.
							value = new Integer (expression.substring (greaterEgalString.length (), expression.length ()));
						}
						catch (NumberFormatException exception)
						{
							return -1;	
							 
						}
			                  		// For example, ">=10" gives 1 for a return code of 15 and 0
			                  		// for a return code of 9.
			                  		if (returnCode >= value.intValue ())
						{
							returnCodeValue = 1;
						}					
					}
			              else if (expression.length () > lessEgalString.length () && expression.substring (0, lessEgalString.length ()).equals (lessEgalString) == true)
			              {
						try
						{
							// As in the other branches, only an optional sign and digits are
							// accepted after "<=".
							value = new Integer (expression.substring (lessEgalString.length (), expression.length ()));
						}
						catch (NumberFormatException exception)
						{
							return -1;	
							 
						}
			                  		// For example, "<=15" gives 1 for a return code of 10, and for
			                  		// any code up to and including 15.
			                  		if (returnCode <= value.intValue ())
						{
							returnCodeValue = 1;
						}
					}
			              else
			              {
						// Any other operator, including a single < or >, is rejected with -1, as
						// is an empty expression.
						returnCodeValue = -1;
			              }
					return returnCodeValue;
			}

                    //----------------------------------------------------------------
                    // Function: IsCommandBlockingOrBlockingAbort.
                    //----------------------------------------------------------------
                    public int IsCommandBlockingOrBlockingAbort ()
                    {
                                        // Both comparisons are exact and case-sensitive, so
                                        // "blocking" counts as non-blocking. The result is
                                        // CheckExpression's 1, 0 or -1.
                                        if (_CommandReturnCodeType.toString ().equals ("Blocking") == true || _CommandReturnCodeType.toString ().equals ("BlockingAbort") == true )
                                        {
                                                  return CheckExpression (_CommandReturnCodeExpression.toString (), _CommandReturnCode);
                                        }
                                        else
                                        {
                                                  // Non-blocking types report 0 without looking at the
                                                  // expression or the return code.
                                                  return 0;
                                        }
                    }
			
        //----------------------------------------------------------------
        // Function: CheckExpression.
			// Evaluates a comma separated expression in postfix order.
			// Without expression, any non zero return code is true.
			// Return codes:
			//	- 1 : true.
			//	- 0 : false.
			//	- -1 : Bad expression.
        //----------------------------------------------------------------
        public static int CheckExpression (String returnCodeExpression, int returnCode)
        {
			              // The items are evaluated on a boolean stack. An operand pushes one
			              // value, "and" and "or" pop two and push one, and "not" pops one and
			              // pushes one. top counts the values in use.
			              String delimit = ",";
					Vector items = new Vector ();
					int ui;
					int ret2;
					int top = 0;
					boolean[] op;
					boolean a;
					boolean b;
					
					// An empty expression skips splitting. items stays empty, so the method falls
					// through to the plain non-zero test at the end.
					if (returnCodeExpression.length () != 0)
					{
						BaseString.CreateListOfString (items, returnCodeExpression, delimit);
					}
					if (items.size () != 0)
					{
						// The stack is sized to the item count. Each item pushes at most one
						// value, so it can never overflow.
						op = new boolean [items.size ()];
						
						for (ui = 0; ui <= items.size () - 1; ui++)
						{
							if (((String) items.elementAt (ui)).equals ("and") == true)
							{
								// "and" needs two operands already on the stack. With fewer, as in
								// an expression that starts with "and", the whole expression is
								// bad and gives -1.
								if (top <= 1)
								{
									return -1;
								}
								// b is popped before a, and then one result is pushed, so top
								// drops by one overall.
								top--;
								b = op [top];
								top--;
								a = op [top];
								if (top > items.size () - 1)
								{
									return -1;
								}
								op [top++] = a && b;
							}
							else if (((String) items.elementAt (ui)).equals ("or") == true)
							{
								// "or" needs two values on the stack, like "and". "==1,or"
								// therefore returns -1.
								if (top <= 1)
								{
									return -1;
								}
								top--;
								b = op [top];
								top--;
								a = op [top];
								if (top > items.size () - 1)
								{
									return -1;
								}
								// For example, "==1,==2,or" with return code 2 pushes false, then
								// true, and "or" leaves true.
								op [top++] = a || b;
							}
							else if (((String) items.elementAt (ui)).equals ("not") == true)
							{
								// "not" needs one operand, so an expression made only of "not" is
								// bad.
								if (top <= 0) 
								{
									return -1;
								}
								top--;
								a = op [top];
								if (top > items.size () - 1)
								{
									return -1;
								}
								// "not" replaces the top value with its negation, so "==0,not"
								// with return code 3 ends with true.
								op [top++] = ! a;
							}
							else
							{
								// Any other item is treated as a comparison. A bad comparison
								// makes the whole expression -1; otherwise its truth value is
								// pushed.
								ret2 = Command.EvalExpression ((String) items.elementAt (ui), returnCode);
								if (top > items.size () - 1 || ret2 == -1)
								{
									return -1;
								}
								if (ret2 == 0)
								{
									op [top++] = false; 
					              			}
								else
								{
									op [top++] = true; 
                       				   		}
                       			}	 	
                       
		  		}
		           	// Every item either pushes a value or returns early, and the first item has to
		           	// be an operand, so top is at least 1 here. Only the value on top of the stack
		           	// is the answer. Example: ">=10,<=20,and" with return code 15 pushes true and
		           	// true, "and" gives true, and the result is 1; with 25 the result is 0.
		           	top--;
               		if (op [top] == true)
               		{
					return 1;
				}
				else
				{
					return 0;
				}
			}
			
			// Without items, a return code of 0 is false. Any other code, including a negative
			// one, is true.
			if (returnCode != 0)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
                    
            //----------------------------------------------------------------
            // Function: SetCommandExecutedOnHostInfo.
            //----------------------------------------------------------------
            public void SetCommandExecutedOnHostInfo (String name, String type)
            {
                              // Both buffers are cleared before the append, so a second call
                              // replaces the earlier host instead of concatenating onto it.
                              _CommandExecutedOnHostName.setLength (0);
                              _CommandExecutedOnHostType.setLength (0);
                              
                              _CommandExecutedOnHostName.append (name);
                              _CommandExecutedOnHostType.append (type);
            }

 		//----------------------------------------------------------------
		// Function: WriteSmartCommandToListOfString.
		//----------------------------------------------------------------
		public void WriteSmartCommandToListOfString (Vector pList,
							     					 int	tabLevel)
		{
			int			uc;
			StringBuffer	string = new StringBuffer ();

			// Each tab level adds three spaces. A tabLevel of 0 or less adds none.
			for (uc = 1; uc <= tabLevel; uc++)
			{
				string.append ("   ");
			}

			// Example: tab level 1, name c1, state 2, type Blocking, expression >=1 and return
			// code 0 give "   Command (c1,TERMINATED,Blocking[>=1],0)".
			string.append ("Command (" + _CommandName.toString () + ",");        

			if (_CommandState == 2)
			{
				string.append ("TERMINATED");
			}
			else if (_CommandState == 1)
			{
				string.append ("ACTIVATED");
			}
			else if (_CommandState == 0)
			{
				string.append ("NONE");
			}
			else if (_CommandState == 4)
			{
				string.append ("DESACTIVATED");
			}
			// The type is always printed. The bracketed expression follows it only when the
			// expression is non-empty.
			string.append ("," + _CommandReturnCodeType.toString ());
			if (_CommandReturnCodeExpression.length () != 0)
			{
				string.append ("[" + _CommandReturnCodeExpression.toString () + "]");
			}
			// The return code is printed only for a terminated command, that is state 2.
			if (_CommandState == 2)
			{
				string.append ("," + String.valueOf (_CommandReturnCode));
			}
			string.append (")");        
			pList.addElement (string.toString ());
		}

 		//----------------------------------------------------------------
		// Function: WriteXmlGanttCommandToListOfString.
		//----------------------------------------------------------------
		public void WriteXmlGanttCommandToListOfString (Vector pList)
		{
			int			uc;
			StringBuffer	string = new StringBuffer ();

			// The command element opens here and is closed only by the last add, so the caller
			// gets a well-nested block of lines.
			string.append ("<command name=\"" + _CommandName.toString () + "\" type=\"Command\">");
			pList.addElement (string.toString ());

			// Only the source links are listed. With no sources, the self-closing form is written
			// instead of an empty pair of tags.
			if (SourceVector.size () > 0)
			{
				pList.addElement ("<sources>");

				for (uc = 0; uc <= SourceVector.size () - 1; uc++)
				{
					pList.addElement ("<source name=\"" + ((Command) SourceVector.elementAt (uc)).GetCommandName () + "\"/>");
				}
				pList.addElement ("</sources>");
			}
			else
			{
				pList.addElement ("<sources/>");
			}

			pList.addElement ("<attributes>");
			pList.addElement ("<attributeGroup name=\"State\">");

			// States 0, 1 and 2 are written as they are and state 4 as 3. Any other state writes
			// no Value attribute, which leaves the State group empty.
			if (_CommandState == 0 ||  _CommandState == 1 || _CommandState == 2)
			{
				pList.addElement ("<attribute name=\"Value\" value=\"" + _CommandState + "\" type=\"integer\"/>");
			}
			else if (_CommandState == 4)
			{
				pList.addElement ("<attribute name=\"Value\" value=\"3\" type=\"integer\"/>");
			}
			pList.addElement ("</attributeGroup>");
			pList.addElement ("<attributeGroup name=\"ReturnCode\">");
			pList.addElement ("<attribute name=\"Value\" value=\"" + _CommandReturnCode + "\" type=\"integer\"/>");
			pList.addElement ("<attribute name=\"Type\" value=\"" + _CommandReturnCodeType.toString () + "\" type=\"string\"/>");
			// The expression can contain < and >, so it goes through BaseString.ConvertToXmlValue.
			// The name, type and host strings are inserted as they are.
			pList.addElement ("<attribute name=\"Expression\" value=\""+ BaseString.ConvertToXmlValue (_CommandReturnCodeExpression.toString ()) + "\" type=\"string\"/>");
			pList.addElement ("</attributeGroup>");

			// Both timeout attributes are written when either value is positive, so a TimeOut of 0
			// can appear next to a positive TimeOutForce.
			if (_CommandTimeOut > 0 || _CommandTimeOutForce > 0) 
			{
				pList.addElement ("<attribute name=\"TimeOut\" value=\"" + _CommandTimeOut + "\" type=\"long\"/>");
				pList.addElement ("<attribute name=\"TimeOutForce\" value=\"" + _CommandTimeOutForce + "\" type=\"long\"/>");
			}

			// The Retry group appears only when the retry expression is non-empty and the count is
			// positive, matching the text writers.
			if (_CommandRetryExpression.length () != 0 && _CommandRetryNumber > 0) 
			{
				pList.addElement ("<attributeGroup name=\"Retry\">");
				pList.addElement ("<attribute name=\"Expression\" value=\"" + BaseString.ConvertToXmlValue (_CommandRetryExpression.toString ()) + "\" type=\"string\"/>"); 
				pList.addElement ("<attribute name=\"Number\" value=\"" + _CommandRetryNumber + "\" type=\"integer\"/>");
				pList.addElement ("</attributeGroup>");
			}

			if (_CommandDesactivateTimeOut > 0) 
			{
				pList.addElement ("<attribute name=\"DesactivatedTimeOut\" value=\"" + _CommandDesactivateTimeOut + "\" type=\"long\"/>");
			}

			pList.addElement ("<attributeGroup name=\"RequestedOn\">");
			pList.addElement ("<attribute name=\"Name\" value=\"" + _CommandHostName.toString () + "\" type=\"string\"/>");
			pList.addElement ("<attribute name=\"Type\" value=\"" + _CommandHostType.toString () + "\" type=\"string\"/>");
			pList.addElement ("</attributeGroup>");
			pList.addElement ("<attributeGroup name=\"ExportedOn\">");
			// The exported-on name comes from the attached release host, or NoHost and NoType
			// otherwise. After UnExportCommand has detached the host, this shows NoHost while the
			// executed-on fields show the copied host info.
			if (AttachedReleaseHost != null)
			{
				pList.addElement ("<attribute name=\"Name\" value=\"" + AttachedReleaseHost.GetReleaseHostName () + "\" type=\"string\"/>");
				pList.addElement ("<attribute name=\"Type\" value=\"" + AttachedReleaseHost.GetReleaseHostType () + "\" type=\"string\"/>");
			}
			else
			{
				pList.addElement ("<attribute name=\"Name\" value=\"NoHost\" type=\"string\"/>");
				pList.addElement ("<attribute name=\"Type\" value=\"NoType\" type=\"string\"/>");
			}    		
			// This one-element array is an out-parameter for BaseString.CreateTimeInSec. It is
			// reused for all four dates.
			long [] timeInSec = new long [1]; 
			pList.addElement ("<attributeGroup name=\"Date\">"); 

			// A date that CreateTimeInSec cannot convert, signalled by -1, is written as 0.
			if (BaseString.CreateTimeInSec (timeInSec, (String) _CommandExportedAndExecutedDates.elementAt (0)) == -1)
			{
				timeInSec [0] = 0;
			}
			pList.addElement ("<attribute name=\"Begin\" value=\"" + timeInSec [0] + "\" type=\"long\"/>");

			if (BaseString.CreateTimeInSec (timeInSec, (String) _CommandExportedAndExecutedDates.elementAt (1)) == -1)
			{
				timeInSec [0] = 0;
			}
			pList.addElement ("<attribute name=\"End\" value=\"" + timeInSec [0] + "\" type=\"long\"/>");

			pList.addElement ("</attributeGroup>");    		
			// This closes the ExportedOn group, which was opened before its Date group.
			pList.addElement ("</attributeGroup>");
			pList.addElement ("<attributeGroup name=\"ExecutedOn\">");
			pList.addElement ("<attribute name=\"Name\" value=\"" + _CommandExecutedOnHostName.toString () + "\" type=\"string\"/>");
			pList.addElement ("<attribute name=\"Type\" value=\"" + _CommandExecutedOnHostType.toString () + "\" type=\"string\"/>");
			pList.addElement ("<attributeGroup name=\"Date\">"); 

			// Slots 2 and 3 hold the execution dates. They get the same -1-to-0 handling as the
			// export dates.
			if (BaseString.CreateTimeInSec (timeInSec, (String) _CommandExportedAndExecutedDates.elementAt (2)) == -1)
			{
				timeInSec [0] = 0;
			}
			pList.addElement ("<attribute name=\"Begin\" value=\"" + timeInSec [0] + "\" type=\"long\"/>");

			if (BaseString.CreateTimeInSec (timeInSec, (String) _CommandExportedAndExecutedDates.elementAt (3)) == -1)
			{
				timeInSec [0] = 0;
			}
			pList.addElement ("<attribute name=\"End\" value=\"" + timeInSec [0] + "\" type=\"long\"/>");

			pList.addElement ("</attributeGroup>");
			pList.addElement ("</attributeGroup>");
			// The argument is the only free-text field written after the date groups. It is passed
			// through BaseString.ConvertToXmlValue like the expressions.
			pList.addElement ("<attribute name=\"Argument\" value=\"" + BaseString.ConvertToXmlValue (_CommandArgument.toString ()) + "\" type=\"string\"/>");
			pList.addElement ("</attributes>");
			pList.addElement ("</command>");
		}
		
 		//----------------------------------------------------------------
		// Function: WriteXmlCommandToListOfString.
		//----------------------------------------------------------------
		public void WriteXmlCommandToListOfString (Vector pList)
		{
			// One StringBuffer is reused for several lines, so it is cleared with setLength (0)
			// before each one is built.
			StringBuffer	string = new StringBuffer ();

			pList.addElement ("<Command>");
			pList.addElement ("<Name>" + _CommandName.toString () + "</Name>");
			pList.addElement ("<State>");
			string.setLength (0);
			string.append ("<Name>");

			// This state naming matches WriteSmartCommandToListOfString. An unlisted state leaves
			// the Name element empty.
			if (_CommandState == 2)
			{
				string.append ("TERMINATED");
			}
			else if (_CommandState == 1)
			{
				string.append ("ACTIVATED");
			}
			else if (_CommandState == 0)
			{
				string.append ("NONE");
			}
			else if (_CommandState == 4)
			{
				string.append ("DESACTIVATED");
			}
			string.append ("</Name>");
			pList.addElement (string.toString ());
			string.setLength (0);
			// The numeric state is always written, even when no name matched.
			string.append ("<Value>" + _CommandState + "</Value>"); 	
			pList.addElement (string.toString ());
			pList.addElement ("</State>");
			pList.addElement ("<ReturnCode>");
			string.setLength (0);
			string.append ("<Value>" + _CommandReturnCode + "</Value>");
			pList.addElement (string.toString ());
			pList.addElement ("<Type>" + _CommandReturnCodeType.toString () + "</Type>");
			// An empty expression is written as the self-closing Expression element, so the
			// element is always present.
			if (_CommandReturnCodeExpression.length () != 0)
			{
				pList.addElement ("<Expression>" + BaseString.ConvertToXmlValue (_CommandReturnCodeExpression.toString ()) + "</Expression>");
			}
			else
			{
				pList.addElement ("<Expression/>");
			}
			pList.addElement ("</ReturnCode>");
			pList.addElement ("<RequestedOn>");
			pList.addElement ("<Name>" + _CommandHostName.toString () + "</Name>");
			pList.addElement ("<Type>" + _CommandHostType.toString () + "</Type>");
			pList.addElement ("</RequestedOn>");
			pList.addElement ("<ExportedOn>");
			string.setLength (0);
			string.append ("<Name>");
			// As in the Gantt writer, the exported-on host comes from the attached release host,
			// with NoHost and NoType as fallback.
			if (AttachedReleaseHost != null)
			{
				string.append (AttachedReleaseHost.GetReleaseHostName ());
			}
			else
			{
				string.append ("NoHost");
			}
			string.append ("</Name>");
			pList.addElement (string.toString ());
			string.setLength (0);
			string.append ("<Type>");
			if (AttachedReleaseHost != null)
			{
				string.append (AttachedReleaseHost.GetReleaseHostType ());
			}
			else
			{
				string.append ("NoType");
			}
			string.append ("</Type>");
			pList.addElement (string.toString ());
			pList.addElement ("<Date>");
			// Dates are written as the stored strings, NoDate included, unlike the Gantt writer,
			// which converts them to seconds.
			pList.addElement ("<Begin>" + _CommandExportedAndExecutedDates.elementAt (0) + "</Begin>");
			pList.addElement ("<End>" + _CommandExportedAndExecutedDates.elementAt (1) + "</End>");
			pList.addElement ("</Date>");
			pList.addElement ("</ExportedOn>");
			pList.addElement ("<ExecutedOn>");
			pList.addElement ("<Name>" + _CommandExecutedOnHostName.toString () + "</Name>");
			pList.addElement ("<Type>" + _CommandExecutedOnHostType.toString () + "</Type>");
			pList.addElement ("<Date>");
			pList.addElement ("<Begin>" + _CommandExportedAndExecutedDates.elementAt (2) + "</Begin>");
			pList.addElement ("<End>" + _CommandExportedAndExecutedDates.elementAt (3) + "</End>");
			pList.addElement ("</Date>");
			pList.addElement ("</ExecutedOn>");
			pList.addElement ("<Argument>" + BaseString.ConvertToXmlValue (_CommandArgument.toString ()) + "</Argument>");

			// The optional elements follow the same rules as the other writers: a positive
			// timeout, a positive retry count together with a non-empty expression, and a positive
			// desactivate timeout.
			if (_CommandTimeOut > 0 || _CommandTimeOutForce > 0) 
			{
				string.setLength (0);
				string.append ("<TimeOut>" + _CommandTimeOut + "</TimeOut>");
				pList.addElement (string.toString ());
				string.setLength (0);
				string.append ("<TimeOutForce>" + _CommandTimeOutForce + "</TimeOutForce>"); 
				pList.addElement (string.toString ());
			}

			if (_CommandRetryExpression.length () != 0 && _CommandRetryNumber > 0) 
			{
				pList.addElement ("<Retry>");
				pList.addElement ("<Expression>" + BaseString.ConvertToXmlValue (_CommandRetryExpression.toString ()) + "</Expression>");
				string.setLength (0);
				string.append ("<Number>" + _CommandRetryNumber + "</Number>");
				pList.addElement (string.toString ());
				pList.addElement ("</Retry>");
			}

			if (_CommandDesactivateTimeOut > 0) 
			{
				string.setLength (0);
				string.append ("<DesactivateTimeOut>" + _CommandDesactivateTimeOut + "</DesactivateTimeOut>");
				pList.addElement (string.toString ());
			}

        			int uc;
                     // Data is listed in CommandDataVector order. With an empty vector the loop
                     // bound is -1, so nothing is written.
                     for (uc = 0; uc <= CommandDataVector.size () - 1; uc++)
		       {
				pList.addElement ("<Data>");
			
				pList.addElement ("<Name>" + ((Data) CommandDataVector.elementAt (uc)).GetName () + "</Name>");
				// A non-zero type is labelled Static and zero Dynamic, matching how the Put
				// methods set the type.
				if (((Data) CommandDataVector.elementAt (uc)).GetType () != 0)
				{
					pList.addElement ("<Type>Static</Type>");			
				}
				else 
				{
					pList.addElement ("<Type>Dynamic</Type>");						
				}			
                        	pList.addElement ("<Value>" + BaseString.ConvertToXmlValue (((Data) CommandDataVector.elementAt (uc)).GetValue ()) + "</Value>");
				pList.addElement ("</Data>");
                     }
                     
			pList.addElement ("</Command>");  		
		}
					
 		//----------------------------------------------------------------
		// Function: WriteCommandToListOfString.
		//----------------------------------------------------------------
		public void WriteCommandToListOfString (Vector pList)
		{
				StringBuffer	string = new StringBuffer ();
				StringBuffer	stringDates = new StringBuffer ();
				
				// The StringBuffer fields are joined by string concatenation, which calls their
				// toString.
				string.append ("Com:" + _CommandName + ":Seq:");
				if (AttachedSequence != null)
				{
					string.append (AttachedSequence.GetSequenceName ());
				}
				// With no attached sequence, the sequence field is left empty, as in
				// "Com:c1:Seq::1:Blocking".
				string.append (":" +  _CommandState + ":" + _CommandReturnCodeType);
				if (_CommandReturnCodeExpression.length () != 0)
				{
					string.append ("[" + _CommandReturnCodeExpression + "]");
				}
				// Example of a full first line: "Com:c1:Seq:s1:0:Blocking[!=0]:0:h1:t1:-x". Every
				// field is separated by ':'.
				string.append (":" + _CommandReturnCode + ":" + _CommandHostName + ":" + _CommandHostType + ":" + _CommandArgument);      
				pList.addElement (string.toString ());

				// Each optional setting gets its own line, keyed by the command name and a tag
				// such as TimeOut, Retry or DesactivateTimeOut.
				if (_CommandTimeOut > 0 || _CommandTimeOutForce > 0) 
				{
					string.setLength (0);
					string.append ("Com:" + _CommandName + ":TimeOut:" + _CommandTimeOut + ":" + _CommandTimeOutForce);
					pList.addElement (string.toString ());
				}

				if (_CommandRetryExpression.length () != 0 && _CommandRetryNumber > 0) 
				{
					string.setLength (0);
					string.append ("Com:" + _CommandName + ":Retry:");
					string.append ("[" + _CommandRetryExpression + "]" + ":" + _CommandRetryNumber);
					pList.addElement (string.toString ());
				}

				if (_CommandDesactivateTimeOut > 0) 
				{
					string.setLength (0);
					string.append ("Com:" + _CommandName + ":DesactivateTimeOut:" + _CommandDesactivateTimeOut);
					pList.addElement (string.toString ());
				}

				int uc;
                     		  // Data lines are tagged StaticData or Data according to the type.
                     		  // The Data's GetData text is appended as it is.
                     		  for (uc = 0; uc <= CommandDataVector.size () - 1; uc++)
		                  {
					 string.setLength (0);
					 string.append ("Com:" + _CommandName);
					 if (((Data) CommandDataVector.elementAt (uc)).GetType () != 0)
					 {
						string.append (":StaticData:");
					 }
					 else
					 {
						string.append (":Data:");
					 }

                                 // This is the same GetData text that Duplicate and
                                 // ComputeInstanceModel pass to the Put methods, which parse it as
                                 // name=value.
                                 string.append (((Data) CommandDataVector.elementAt (uc)).GetData ());
					 pList.addElement (string.toString ());
                              }

				string.setLength (0);
				string.append ("Com:" + _CommandName + ":Date:");
				
				stringDates.setLength (0);
				// The four date slots are joined with ':' by BaseString.CreateString into a
				// separate buffer. That buffer is cleared first.
				BaseString.CreateString (stringDates, _CommandExportedAndExecutedDates, ":");           

				// The dates line ends with the executed-on host name and type, which gives the
				// export and execution history on one line.
				string.append (stringDates + ":" + _CommandExecutedOnHostName + ":" + _CommandExecutedOnHostType);   
				pList.addElement (string.toString ());      
		}
     
			
	// Command data for the instance : command data and definition data.
	
	public Vector InstanceCommandDataVector = new Vector ();					// Vector of instance data.
	/**
	 * This table is filled by ComputeInstanceModel from the definition's data and this command's
	 * own data, and cleared only by ResetInstanceModel. It is kept in step with
	 * InstanceCommandDataVector in the same way as the command data pair.
	 */
	public Hashtable InstanceCommandDataHashTable = new Hashtable ();			// HashTable of instance data, indexed on data's name.
  
                    //----------------------------------------------------------------
                    // Function: PutInstanceCommandDataString.
                    // Return code:
			//	0 : Ok.
			//	1 : Failure (Bad data format).
			//	2 : Failure (Static data cannot redefined instance data).
                    //----------------------------------------------------------------
                    public int PutInstanceCommandDataString (String dataString)
                    {
			              String name;
			              String data;
			              Data commandData;
			              int equalSignIndex;
			              int spaceIndex;
			              
			              // The parsing and return codes are the same as in PutCommandDataString.
			              // Only the target tables differ.
			              if ((equalSignIndex = dataString.indexOf ("=", 0)) <= 0)
			              {
			              				return 1;
			              }

						// spaceIndex = -1 : oK no space after name.
						// spaceIndex > -1 : spaceIndex < equalSignIndex : Name contains space (error).
						// spaceIndex > -1 : spaceIndex > equalSignIndex : value contains space (OK).
			              
			              spaceIndex = dataString.indexOf (" ", 0);
			              if (spaceIndex != -1 && spaceIndex < equalSignIndex)
			              {
			              				return 1;
			              }
			              
			              name = dataString.substring (0, equalSignIndex);        
			              
			              if (dataString.length () > equalSignIndex + 1)
			              {
			              				data = dataString.substring (equalSignIndex + 1);
			              }  	
			              else
			              {
			              				data = "";
			              }
		             
					commandData = null;    
					// An existing static instance entry refuses a dynamic value and returns 2.
					// ComputeInstanceModel ignores this return.
					if ((commandData = (Data) InstanceCommandDataHashTable.get (name)) != null)
					{
						// Case of redefinition of instance data (with static data succeed and without failed).

						if (commandData.GetType () != 0)
						{
							return 2;
						}						
						// The shared Data object is updated once, and both the vector and the
						// table see the new value.
						commandData.SetValue (data);
					}
					else
					{
						// Case of creation of instance data.

						commandData = new Data (name, data, 0);
						InstanceCommandDataVector.addElement (commandData);
						InstanceCommandDataHashTable.put (commandData.GetName (), commandData);
					}
					return 0;
                    }

                    //----------------------------------------------------------------
                    // Function: PutInstanceCommandStaticDataString.
                    // Return code:
			// 	0 : OK.
			//	1 : Bad data format.
                    //----------------------------------------------------------------
                    public int PutInstanceCommandStaticDataString (String dataString)
                    {
			              String name;
			              String data;
						Data commandData;			              
			              int equalSignIndex;
			              int spaceIndex;
			              
			              if ((equalSignIndex = dataString.indexOf ("=", 0)) <= 0)
			              {
			              				return 1;
			              }

						// spaceIndex = -1 : oK no space after name.
						// spaceIndex > -1 : spaceIndex < equalSignIndex : Name contains space (error).
						// spaceIndex > -1 : spaceIndex > equalSignIndex : value contains space (OK).
			              
			              spaceIndex = dataString.indexOf (" ", 0);
			              if (spaceIndex != -1 && spaceIndex < equalSignIndex)
			              {
			              				return 1;
			              }
			              
			              name = dataString.substring (0, equalSignIndex);        
			              if (dataString.length () > equalSignIndex + 1)
			              {
			              				data = dataString.substring (equalSignIndex + 1);
			              }  	
			              else
			              {
			              				data = "";
			              }
		             
					commandData = null;    
					// A static put always wins. It turns an existing instance entry static and
					// overwrites its value.
					if ((commandData = (Data) InstanceCommandDataHashTable.get (name)) != null)
					{
						// Case of redefinition of instance data: it becomes static.
						
						commandData.SetType (1);
						commandData.SetValue (data);
					}
					else
					{
						// Case of creation of instance data.

						commandData = new Data (name, data, 1);
						InstanceCommandDataVector.addElement (commandData);
						InstanceCommandDataHashTable.put (commandData.GetName (), commandData);
					}
					return 0;
                    }

 		//----------------------------------------------------------------
		// Function: WriteInstanceModelToListOfString.
		//----------------------------------------------------------------
		public void WriteInstanceModelToListOfString (Vector pList)
		{
			// Only a command whose instance visibility is 0 is written. Any other visibility adds
			// no lines.
			if (GetInstanceVisibility () == 0)
			{
				StringBuffer	string = new StringBuffer ();
				StringBuffer	stringDates = new StringBuffer ();

				// The first line has the same layout as in WriteCommandToListOfString.
				string.append ("Com:" + _CommandName + ":Seq:");
				if (AttachedSequence != null)
				{
					string.append (AttachedSequence.GetSequenceName ());
				}
						
				string.append (":" +  _CommandState + ":" + _CommandReturnCodeType);
						
				if (_CommandReturnCodeExpression.length () != 0)
				{
				       	string.append ("[" + _CommandReturnCodeExpression + "]");
				}

				string.append (":" + _CommandReturnCode + ":" + _CommandHostName + ":" + _CommandHostType + ":" + _CommandArgument);      
				pList.addElement (string.toString ());

				if (_CommandTimeOut > 0 || _CommandTimeOutForce > 0) 
				{
					string.setLength (0);
					string.append ("Com:" + _CommandName + ":TimeOut:" + _CommandTimeOut + ":" + _CommandTimeOutForce);
					pList.addElement (string.toString ());
				}

				if (_CommandRetryExpression.length () != 0 && _CommandRetryNumber > 0) 
				{
					string.setLength (0);
					string.append ("Com:" + _CommandName + ":Retry:");
					string.append ("[" + _CommandRetryExpression + "]" + ":" + _CommandRetryNumber);
					pList.addElement (string.toString ());
				}

				if (_CommandDesactivateTimeOut > 0) 
				{
					string.setLength (0);
					string.append ("Com:" + _CommandName + ":DesactivateTimeOut:" + _CommandDesactivateTimeOut);
					pList.addElement (string.toString ());
				}

				int uc;
                     		// This writer lists the computed instance data rather than
                     		// CommandDataVector. This is the one content difference from
                     		// WriteCommandToListOfString.
                     		for (uc = 0; uc <= InstanceCommandDataVector.size () - 1; uc++)
		                {
			                 string.setLength (0);
			                 string.append ("Com:" + _CommandName);			
					 if (((Data) InstanceCommandDataVector.elementAt (uc)).GetType () != 0)
					 {
						string.append (":StaticData:");
					 }
					 else
					 {
						string.append (":Data:");
					 }
					 string.append (((Data) InstanceCommandDataVector.elementAt (uc)).GetData ());
                                 pList.addElement (string.toString ());
                             }

				string.setLength (0);
				string.append ("Com:" + _CommandName + ":Date:");
				
				stringDates.setLength (0);
				// The dates and executed-on host line is built exactly as in
				// WriteCommandToListOfString.
				BaseString.CreateString (stringDates, _CommandExportedAndExecutedDates, ":");

				string.append (stringDates + ":" + _CommandExecutedOnHostName + ":" + _CommandExecutedOnHostType);   
				pList.addElement (string.toString ());      
			}
		}

	// Association with instance Sequence.
	
	public Sequence AttachedInstanceSequence = null;
			
            //----------------------------------------------------------------
            // Function: SetInstanceSequence.
            //----------------------------------------------------------------
            public void SetInstanceSequence (Sequence attachedInstanceSequence)
            {
                              // The local link is replaced first, and then the new sequence's
                              // ConnectInstanceCommand is called. A null argument throws
                              // NullPointerException at that call.
                              ConnectInstanceSequence (attachedInstanceSequence);
						attachedInstanceSequence.ConnectInstanceCommand (this);
            }

            //----------------------------------------------------------------
            // Function: UnsetInstanceSequence.
            //----------------------------------------------------------------
            public void UnsetInstanceSequence ()
            {
                              // The peer's DisconnectInstanceCommand runs before the local
                              // reference is cleared. It is skipped when nothing is attached.
                              if (AttachedInstanceSequence != null)
                              {
					AttachedInstanceSequence.DisconnectInstanceCommand (this);

					DisconnectInstanceSequence (AttachedInstanceSequence);
                              }
            }                                 

            //----------------------------------------------------------------
            // Function: ConnectInstanceSequence.
            //----------------------------------------------------------------
            public void ConnectInstanceSequence (Sequence attachedInstanceSequence)
            {
                              // Unsetting first detaches the previous instance sequence on both
                              // sides before the new one is stored.
                              UnsetInstanceSequence ();
 			      AttachedInstanceSequence = attachedInstanceSequence;
            }                                 
            
            //----------------------------------------------------------------
            // Function: DisconnectInstanceSequence.
            //----------------------------------------------------------------
            public void DisconnectInstanceSequence (Sequence attachedInstanceSequence)
            {
            			// Only a disconnect from the attached instance sequence clears the
            			// reference.
            			if (attachedInstanceSequence.equals (AttachedInstanceSequence) == true)
            			{
					AttachedInstanceSequence = null;
				}  			
            }

		//----------------------------------------------------------------
		// Function: WriteDefinitionToListOfString.
		//----------------------------------------------------------------
		public void WriteDefinitionToListOfString (Vector pList,
								   				    int	  tabLevel)
		{
			int			uc;
			StringBuffer	stringTab = new StringBuffer ();
			StringBuffer	string = new StringBuffer ();
			
			// Each tab level adds three spaces, and that prefix goes before every line this method
			// writes.
			for (uc = 1; uc <= tabLevel; uc++)
			{
				stringTab.append ("   ");
			}

			string.setLength (0);
			string.append (stringTab.toString ());
			// Example: name c1, host h1, host type t1, type Blocking, expression >=1 and argument
			// -x give "Com:c1:h1:t1:Blocking[>=1]:-x". Unlike the state writers, this has no
			// sequence, state or return code.
			string.append ("Com:" + _CommandName + ":" + _CommandHostName + ":" + _CommandHostType);
			string.append (":" + _CommandReturnCodeType);
			if (_CommandReturnCodeExpression.length () != 0)
			{
				string.append ("[" + _CommandReturnCodeExpression + "]");
			}
			string.append (":" + _CommandArgument);      
			pList.addElement (string.toString ());

			// The optional lines are written under the same conditions as in the other text
			// writers, each with the indentation prefix.
			if (_CommandTimeOut > 0 || _CommandTimeOutForce > 0) 
			{
				string.setLength (0);
				string.append (stringTab.toString ());
				string.append ("Com:" + _CommandName + ":TimeOut:" + _CommandTimeOut + ":" + _CommandTimeOutForce);
				pList.addElement (string.toString ());
			}

			if (_CommandRetryExpression.length () != 0 && _CommandRetryNumber > 0) 
			{
				string.setLength (0);
				string.append (stringTab.toString ());
				string.append ("Com:" + _CommandName + ":Retry:");
				string.append ("[" + _CommandRetryExpression + "]" + ":" + _CommandRetryNumber);
				pList.addElement (string.toString ());
			}

			if (_CommandDesactivateTimeOut > 0) 
			{
				string.setLength (0);
				string.append (stringTab.toString ());
				string.append ("Com:" + _CommandName + ":DesactivateTimeOut:" + _CommandDesactivateTimeOut);
				pList.addElement (string.toString ());
			}

			// Only the definition-level CommandDataVector is written here, never the instance
			// data.
			for (uc = 0; uc <= CommandDataVector.size () - 1; uc++)
			{          
				 string.setLength (0);			 
				 string.append (stringTab.toString ());			 
				 string.append ("Com:" + _CommandName);
				 if (((Data) CommandDataVector.elementAt (uc)).GetType () != 0)
				 {
					string.append (":StaticData:");
				 }
				 else
				 {
					string.append (":Data:");
				 }
                         string.append (((Data) CommandDataVector.elementAt (uc)).GetData ());
				 pList.addElement (string.toString ());
			}
		}
		
		//----------------------------------------------------------------
		// Function: WriteInstanceDefinitionToListOfString.
		//----------------------------------------------------------------
		public void WriteInstanceDefinitionToListOfString (Vector pList)
		{
			
		}
		
		//----------------------------------------------------------------
		// Function: WriteVisibilityDefinitionToListOfString.
		//----------------------------------------------------------------
		public void WriteVisibilityDefinitionToListOfString (Vector pList)
		{
			
		}


            //----------------------------------------------------------------
            // Function: ResetInstanceModel.
            //----------------------------------------------------------------
            public void ResetInstanceModel ()
            {
                                        // Both instance tables are cleared together.
                                        // ComputeInstanceModel only adds or updates entries, so a
                                        // reset beforehand drops names that are no longer defined,
                                        // and static entries that would otherwise block dynamic
                                        // updates.
                                        InstanceCommandDataVector.removeAllElements ();
                                        InstanceCommandDataHashTable.clear ();
            }

            //----------------------------------------------------------------
            // Function: ComputeInstanceModel.
            //----------------------------------------------------------------
            public void ComputeInstanceModel ()
            {
                                        // Instance data is computed only for visibility 0. For any
                                        // other visibility, the instance tables are left as they
                                        // were.
                                        if (GetInstanceVisibility () == 0)
                                        {
                                                                  // PutCommandData from Definition (if defined).
                                                              
                                                                  if (_InstanceImplementation.AttachedDefinition != null) 

                                                                  {
                                                                                          // Only a CommandDefinition has a CommandDataVector
                                                                                          // here. An attached definition of any other type
                                                                                          // adds nothing.
                                                                                          if (_InstanceImplementation.AttachedDefinition instanceof CommandDefinition)
                                                                                          {
                                                                                                                      int uc;
                                                                                                                      
                                                                                                                      for (uc = 0; uc <= ((CommandDefinition) _InstanceImplementation.AttachedDefinition).CommandDataVector.size () - 1; uc++)
                                                                                                                     {
                                                                                                                     		 if (((Data) (((CommandDefinition) _InstanceImplementation.AttachedDefinition).CommandDataVector.elementAt (uc))).GetType () != 0)
                           	     									{
                                                                                                                                                 // Definition data is applied first and keeps its
                                                                                                                                                 // static or dynamic type. The return codes of these
                                                                                                                                                 // puts are ignored.
                                                                                                                                                 PutInstanceCommandStaticDataString (((Data) (((CommandDefinition) _InstanceImplementation.AttachedDefinition).CommandDataVector.elementAt (uc))).GetData ());
                                                                                                                     		 }
                                                                                                                                           else
                                                                                                                                           {
                                                                                                                                                 PutInstanceCommandDataString (((Data) (((CommandDefinition) _InstanceImplementation.AttachedDefinition).CommandDataVector.elementAt (uc))).GetData ());
                                                                                                                                           }
                                                                                                                     }									
                                                                                          }
                                                                  }
                                                              
                                                              // PutInstanceCommandData.
                                                              
                                                                  int uc;
                                                              
                                                                  // The command's own data is applied after the
                                                                  // definition's. A dynamic value here replaces a
                                                                  // dynamic definition value of the same name, and a
                                                                  // static value here always wins. A dynamic value is
                                                                  // refused, with 2 ignored, when the definition made
                                                                  // that name static. Example: definition static x=1
                                                                  // and command dynamic x=2 give x=1.
                                                                  for (uc = 0; uc <= CommandDataVector.size () - 1; uc++)
                                                                  {
                                                                                          if (((Data) (CommandDataVector.elementAt (uc))).GetType () != 0)
                                                                                          {
                                                                                                                      PutInstanceCommandStaticDataString (((Data) (CommandDataVector.elementAt (uc))).GetData ());
                                                                                          }
                                                                                          else
                                                                                          {
                                                                                                                      PutInstanceCommandDataString (((Data) (CommandDataVector.elementAt (uc))).GetData ());
                                                                                          }
                                                                  }
                                        }
              }

              //----------------------------------------------------------------
              // Function: Duplicate.
              //----------------------------------------------------------------
              public Command Duplicate (ReleaseSequence releaseSequence)
              {
            			 Command command = null;
                                        
                                        // A copy is made only when no definition is attached and
                                        // the release sequence has no command of the same name.
                                        // The && means FindCommand is not called when a definition
                                        // is attached.
                                        if (_InstanceImplementation.AttachedDefinition == null && releaseSequence.FindCommand (_CommandName.toString ()) == null)
                                        {
                                                                  // The copy starts with state 0 and return code 0.
                                                                  // Links, dates, executed-on host, synchronize flags
                                                                  // and instance data are not copied.
                                                                  command = new Command (_CommandName.toString (), _CommandHostName.toString (), _CommandHostType.toString (), _CommandArgument.toString (), 0, _CommandReturnCodeType.toString (), _CommandReturnCodeExpression.toString (), 0);

                                                                  // The values are already clamped here, so running
                                                                  // them through the setters again stores them
                                                                  // unchanged.
                                                                  command.SetCommandTimeOut (_CommandTimeOut, _CommandTimeOutForce);
                                                                  command.SetCommandDesactivateTimeOut (_CommandDesactivateTimeOut);
                                                                  command.SetCommandRetryNumberAndExpression (_CommandRetryNumber, _CommandRetryExpression.toString ());

                                                                  int uc;

                                                                  // The data is copied in order with its static or
                                                                  // dynamic type kept. The new command starts with no
                                                                  // data, so each put creates a fresh entry.
                                                                  for (uc = 0; uc <= CommandDataVector.size () - 1; uc++)
                                                                  {
                                                                                          if (((Data) (CommandDataVector.elementAt (uc))).GetType () != 0)
                                                                                          {
                                                                                                                      command.PutCommandStaticDataString (((Data) (CommandDataVector.elementAt (uc))).GetData ());
                                                                                          }
                                                                                          else
                                                                                          {
                                                                                                                      command.PutCommandDataString (((Data) (CommandDataVector.elementAt (uc))).GetData ());
                                                                                          }
                                                                  }
                                                                  // The copy is registered with the release sequence.
                                                                  // Later Duplicate calls for the same name then find
                                                                  // it and skip.
                                                                  releaseSequence.AddCommand (command);
                                        }
                                        // The result is null when no copy was made, so callers
                                        // must check for null before using it.
                                        return command;
              }
}
