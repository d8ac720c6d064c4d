/*
 * A Command that serves as the model for per-host Command instances: it keeps the shared argument,
 * return code, time-outs, retry settings and data, and hands all instance bookkeeping to its
 * CommandDefinitionImplementation. Each overridden property setter first stores the value through
 * Command and then calls UpdateInstances, so attached instances pick up the new value. The Write
 * methods append text lines to a Vector: the definition's own lines, then one line per instance
 * setting that differs from the definition, and finally a visibility marker. Duplicate copies the
 * definition into another ReleaseSequence.
 */
package com.lanvebex.Base.System;

import java.util.Vector;

//
// Command Definition: a Command used as a model to create and update Command instances
//

public class CommandDefinition extends Command implements Definition
{
	//
	// Creates a CommandDefinition from a command name (name that will be used to create instances), the command argument (ex /bin/ls),
	// the return code type and the return code expression
	//
	public CommandDefinition(String CommandName, String Argument, String ReturnCodeType, String ReturnCodeExpression)
	{
		// The definition itself is not bound to a host, so the placeholders "NoHost" and "Notype"
		// are passed and both numeric arguments are 0.
		super(CommandName,"NoHost","Notype",Argument,0,ReturnCodeType,ReturnCodeExpression,0);
		// Created only after super returns, since it needs this; every Definition method of this
		// class delegates to it.
		_DefinitionImplementation = new CommandDefinitionImplementation(this);
	}
	
	//
	// Destroys the CommandDefinition
	// Destroys all Instances attached to it
	//
	public void RequestDestruction()
	{
		// Command's own destruction runs first; then the implementation destroys each attached
		// instance until its InstanceVector is empty.
		super.RequestDestruction();
		_DefinitionImplementation.RequestDestruction();
	}
	
	//
	// GetVisibility
	//
	public int GetVisibility()
	{
		// The implementation returns the local visibility unless it is 0 and the command is
		// attached to a SequenceDefinition, in which case the sequence's visibility is returned.
		return _DefinitionImplementation.GetVisibility();
	}
	
	//
	// GetLocalVisibility
	//
	public int GetLocalVisibility()
	{
		return _DefinitionImplementation.GetLocalVisibility();
	}
	
	//
	// SetLocalVisibility
	// (0 -> VISIBLE, 1 -> INVISIBLE)
	//
	public void SetLocalVisibility(int Visibility)
	{
		// The implementation stores 0 for 0 and 1 for any other value.
		_DefinitionImplementation.SetLocalVisibility(Visibility);
	}
	
	//
	// GetDefinitionName
	//
	public String GetDefinitionName()
	{
		return _DefinitionImplementation.GetDefinitionName();
	}
	
	//
	// Add Instance to Definition
	//
	public void AddInstance(Instance Ins)
	{
		// The instance first connects to this definition, dropping any definition it had before,
		// and is then registered in the name table and the vector.
		_DefinitionImplementation.AddInstance(Ins);
	}
	
	//
	// Remove Instance from Definition
	//
	public void RemoveInstance(Instance Ins)
	{
		_DefinitionImplementation.RemoveInstance(Ins);
	}
	
	//
	// Disconnect Instance from Definition
	//
	public void DisconnectInstance(Instance Ins)
	{
		_DefinitionImplementation.DisconnectInstance(Ins);
	}
	
	//
	// Connect Instance to Definition
	//
	public void ConnectInstance(Instance Ins)
	{
		_DefinitionImplementation.ConnectInstance(Ins);
	}
	
	//
	// Find Instance with name
	//
	public Instance FindInstance(String InstanceName)
	{
		return _DefinitionImplementation.FindInstance(InstanceName);
	}
	
	//
	// Create an Instance with the HostName, HostType, Optional parameters
	//
	public Instance CreateInstance(String DiagnosticHostName, String DiagnosticHostType, String Optional)
	{
		// Returns null and creates nothing when an instance with the composed name already exists.
		return _DefinitionImplementation.CreateInstance(DiagnosticHostName, DiagnosticHostType, Optional);
	}
	
	//
	// RemoveInstance (Instance (if found) will be destroyed)
	//
	public void RemoveInstance(String DiagnosticHostName, String DiagnosticHostType, String Optional)
	{
		_DefinitionImplementation.RemoveInstance(DiagnosticHostName, DiagnosticHostType, Optional);
	}
	
	//
	// Update Instances (call UpdateInstance on each)
	//
	public void UpdateInstances()
	{
		_DefinitionImplementation.UpdateInstances();
	}
	
	//
	// Update Instance with Definition
	//
	public void UpdateInstance(Instance Ins)
	{
		_DefinitionImplementation.UpdateInstance(Ins);
	}
	
	//
	// Set CommandArgument
	//
	public void SetCommandArgument(String Argument)
	{
		super.SetCommandArgument(Argument);
		// Same pattern in every setter below: store through Command first, then push the value to
		// the instances, which read it back from this definition.
		UpdateInstances();
	}
	
	//
	// SetCommandReturnCodeType
	//
	public void SetCommandReturnCodeType(String Type)
	{
		super.SetCommandReturnCodeType(Type);
		UpdateInstances();
	}
	
	//
	// SetCommandReturnCodeExpression
	//
	public void SetCommandReturnCodeExpression(String Expression)
	{
		super.SetCommandReturnCodeExpression(Expression);
		UpdateInstances();
	}
	
	//
	// SetCommandDesactivateTimeOut
	//
	public void SetCommandDesactivateTimeOut(long TimeOut)
	{
		// Time-out, retry and desactivate settings reach only instances still marked synchronized
		// for that setting; UpdateInstance checks the flag.
		super.SetCommandDesactivateTimeOut(TimeOut);
		UpdateInstances();
	}
	
	//
	// SetCommandTimeOut
	//
	public void SetCommandTimeOut(long TimeOutAlarm, long TimeOutForce)
	{
		super.SetCommandTimeOut(TimeOutAlarm,TimeOutForce);
		UpdateInstances();
	}
	
	//
	// SetCommandRetryNumberAndExpression
	//
	public void SetCommandRetryNumberAndExpression(int RetryNumber, String RetryExpression)
	{
		super.SetCommandRetryNumberAndExpression(RetryNumber,RetryExpression);
		UpdateInstances();
	}
	
	//
	// A Definition has no instance model to write
	//
	public void WriteInstanceModelToListOfString(Vector List)
	{
	}
	
	//
	// Writes the definition lines to List, each indented by Tab levels
	//
	public void WriteDefinitionToListOfString(Vector List, int Tab)
	{
		// Three spaces per level, so Tab 2 gives six spaces; Tab 0 or less gives no indentation.
		StringBuffer TabString     = new StringBuffer();
		for (int iTab=1; iTab<=Tab; ++iTab)
		{
			TabString.append("   ");
		}
		//
		StringBuffer Line          = new StringBuffer(TabString.toString());
		//
		Line.append("Class:Com:").append(_CommandName).append(":").append(_CommandReturnCodeType);
		// The expression is bracketed only when non-empty; for example name Ls, type T, expression
		// 0 and argument /bin/ls give "Class:Com:Ls:T[0]:/bin/ls".
		if (_CommandReturnCodeExpression.length() != 0)
			Line.append("[").append(_CommandReturnCodeExpression).append("]");
		Line.append(":").append(_CommandArgument);
		//
		List.addElement(Line.toString());
		//
		// TimeOut
		//
		if (_CommandTimeOut > 0 || _CommandTimeOutForce > 0)
		{
			// The buffer is reused for each line, so it is cleared and the indentation added
			// again; time-outs 30 and 0 give "Class:Com:Ls:TimeOut:30:0", since either value being
			// positive is enough.
			Line.setLength(0);
			Line.append(TabString.toString()).append("Class:Com:").append(_CommandName).append(":TimeOut:");
			Line.append(_CommandTimeOut).append(":").append(_CommandTimeOutForce);
			//
			List.addElement(Line.toString());
		}
		//
		// RetryExpression
		//
		if (_CommandRetryExpression.length() != 0 && _CommandRetryNumber > 0)
		{
			// Written only when the expression is non-empty and the retry number is positive.
			Line.setLength(0);
			Line.append(TabString.toString()).append("Class:Com:").append(_CommandName).append(":Retry:");
			Line.append("[").append(_CommandRetryExpression).append("]").append(":").append(_CommandRetryNumber);
			//
			List.addElement(Line.toString());
		}
		//
		// DesactivateTimeOut
		//
		if (_CommandDesactivateTimeOut > 0)
		{
			Line.setLength(0);
			Line.append(TabString.toString()).append("Class:Com:").append(_CommandName).append(":DesactivateTimeOut:");
			Line.append(_CommandDesactivateTimeOut);
			//
			List.addElement(Line.toString());
		}
		//
		// Data of command
		//
		for (int iData=0; iData<=(CommandDataVector.size()-1); ++iData)
		{
			Line.setLength(0);
			Line.append(TabString.toString()).append("Class:Com:").append(_CommandName);
			// A non-zero type (STATIC) is written as StaticData, otherwise as Data, followed by
			// GetData's "name=value".
			if (((Data) CommandDataVector.elementAt(iData)).GetType() != 0)
			{
				Line.append(":StaticData:");
			}
			else
			{
				Line.append(":Data:");
			}
			Line.append(((Data) CommandDataVector.elementAt(iData)).GetData());
			//
			List.addElement(Line.toString());
		}
	}
	
	//
	// WriteInstanceDefinitionToListOfString
	//
	public void WriteInstanceDefinitionToListOfString(Vector List)
	{
		//
		StringBuffer Line          = new StringBuffer();
		//
		for (int iInstance=0; iInstance<=(_DefinitionImplementation.InstanceVector.size()-1); ++iInstance)
		{
			//
			// CommandInstance
			//
			if (_DefinitionImplementation.InstanceVector.elementAt(iInstance) instanceof Command)
			{
				// Only Command instances are written; GetInstanceParameter returns null when the
				// instance has no attached definition, and such instances are skipped.
				Command TheCommand = (Command) _DefinitionImplementation.InstanceVector.elementAt(iInstance);
				String Parameter = TheCommand.GetInstanceParameter();
				if (Parameter != null)
				{
					// TimeOut
					if (TheCommand.IsTimeOutSynchronized() == false)
					{
						// An instance line is written only when the setting is not synchronized
						// and actually differs from the definition; these lines carry no
						// indentation and start with "Com:" plus the parameter, such as
						// "(Ls,hosta,unix)".
						if ((TheCommand._CommandTimeOut != _CommandTimeOut) ||
						(TheCommand._CommandTimeOutForce != _CommandTimeOutForce))
						{
							Line.setLength(0);
							Line.append("Com:").append(Parameter).append(":TimeOut:");
							Line.append(TheCommand._CommandTimeOut).append(":").append(TheCommand._CommandTimeOutForce);
							//
							List.addElement(Line.toString());
						}
					}
					// Retry
					if (TheCommand.IsRetryNumberAndExpressionSynchronized() == false)
					{
						// The expressions are compared as strings through toString.
						if (
						TheCommand._CommandRetryExpression.toString().equals(_CommandRetryExpression.toString()) == false ||
						(TheCommand._CommandRetryNumber != _CommandRetryNumber)
						)
						{
							Line.setLength(0);
							Line.append("Com:").append(Parameter).append(":Retry:").append("[");
							// An empty instance expression is written as "!=0" inside the
							// brackets.
							if (TheCommand._CommandRetryExpression.length() != 0)
							{
								Line.append(TheCommand._CommandRetryExpression);
							}
							else
							{
								Line.append("!=0");
							}
							Line.append("]").append(":").append(TheCommand._CommandRetryNumber);
							//
							List.addElement(Line.toString());
						}
					}
					// DesactivateTimeOut
					if (TheCommand.IsDesactivateTimeOutSynchronized() == false)
					{
						if (TheCommand._CommandDesactivateTimeOut != _CommandDesactivateTimeOut)
						{
							Line.setLength(0);
							Line.append("Com:").append(Parameter).append(":DesactivateTimeOut:");
							Line.append(TheCommand._CommandDesactivateTimeOut);
							//
							List.addElement(Line.toString());
						}
					}
					// Data of command
					for (int iData=0; iData<=(TheCommand.CommandDataVector.size()-1); ++iData)
					{
						// The instance's data lines are always written, whether or not they match
						// the definition's data.
						Line.setLength(0);
						Line.append("Com:").append(Parameter);
						if (((Data) TheCommand.CommandDataVector.elementAt(iData)).GetType() != 0)
						{
							Line.append(":StaticData:");
						}
						else
						{
							Line.append(":Data:");
						}
						Line.append(((Data) TheCommand.CommandDataVector.elementAt(iData)).GetData());
						//
						List.addElement(Line.toString());
					}
				}
			}
		}
	}
	
	//
	// WriteVisibilityDefinitionToListOfString
	// (an invisible definition is written with a leading "!")
	//
	public void WriteVisibilityDefinitionToListOfString(Vector List)
	{
		//
		StringBuffer Line          = new StringBuffer();
		//
		if (GetLocalVisibility() != 0)
		{
			// Only an explicit local invisibility is written; invisibility inherited from a
			// sequence produces no line.
			Line.setLength(0);
			Line.append("!Class:Com:").append(_CommandName);
			//
			List.addElement(Line.toString());
		}
	}
	
	//
	// ComputeInstanceModel: nothing to compute for a command definition
	//
	public void ComputeInstanceModel() {}
	
	//
	// Duplicate
	// Creates a CommandDefinition in ReleaseSequence TheSequence if not already present and returns it;
	// returns null if a command with the same name is already present
	//
	public Command Duplicate(ReleaseSequence TheSequence)
	{
		CommandDefinition Result = null;
		// Returns null without touching the sequence when it already holds a command with this
		// name.
		if (TheSequence.FindCommand(_CommandName.toString()) == null)
		{
			Result = new CommandDefinition(_CommandName.toString(),_CommandArgument.toString(),_CommandReturnCodeType.toString(),
			_CommandReturnCodeExpression.toString());
			// Each setter on the copy also calls UpdateInstances, which does nothing here because
			// the new definition has no instances yet; instances are not duplicated.
			Result.SetLocalVisibility(GetLocalVisibility());
			Result.SetCommandTimeOut(_CommandTimeOut,_CommandTimeOutForce);
			Result.SetCommandDesactivateTimeOut(_CommandDesactivateTimeOut);
			Result.SetCommandRetryNumberAndExpression(_CommandRetryNumber,_CommandRetryExpression.toString());
			for (int i=0; i<=(CommandDataVector.size()-1); ++i)
			{
				// Keeps each data entry's kind, so static data stays static in the copy.
				if (((Data) CommandDataVector.elementAt(i)).GetType() != 0)
				{
					Result.PutCommandStaticDataString(((Data) CommandDataVector.elementAt(i)).GetData());
				}
				else
				{
					Result.PutCommandDataString(((Data) CommandDataVector.elementAt(i)).GetData());
				}
			}
			// The copy is added to the sequence only after it is fully configured.
			TheSequence.AddCommand(Result);
		}
		return Result;
	}
	
	//
	// Implementation attribute
	//
	public CommandDefinitionImplementation _DefinitionImplementation = null;
}
