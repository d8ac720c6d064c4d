/*
 * Instance bookkeeping for a CommandDefinition: CreateInstance builds a plain Command named from
 * the command name, host, type and optional part, registers it, marks its time-out, retry and
 * desactivate settings as synchronized, and then copies the definition's values into it through
 * UpdateInstance. UpdateInstance always overwrites the argument and return code, but it overwrites
 * the three optional settings only while the instance keeps them synchronized. RemoveInstance
 * composes the same name to find the instance it destroys.
 */
package com.lanvebex.Base.System;

//
// Implementation of the Definition behaviour of a CommandDefinition
//

public class CommandDefinitionImplementation extends DefinitionImplementation implements Definition
{
	//
	// Creates the implementation attached to a CommandDefinition
	//
	CommandDefinitionImplementation(CommandDefinition TheCommandDefinition)
	{
		super(TheCommandDefinition);
		//
		_CommandDefinition = TheCommandDefinition;
	}
	
	//
	// GetDefinitionName
	//
	public String GetDefinitionName() { return _CommandDefinition.GetCommandName(); }
	
	//
	// GetVisibility
	// (a locally visible definition inherits the visibility of its SequenceDefinition)
	//
	public int GetVisibility()
	{
		// Visibility is inherited only when the local value is 0 and the attached sequence is a
		// SequenceDefinition; otherwise the local value (0 or 1) is returned.
		if ((_LocalVisibility != 0) || (_CommandDefinition.AttachedSequence == null) ||
		(_CommandDefinition.AttachedSequence instanceof SequenceDefinition == false))
			return _LocalVisibility;
		else
			return ((SequenceDefinition) _CommandDefinition.AttachedSequence).GetVisibility();
	}
	
	//
	// Create an Instance with the HostName, HostType, Optional parameters
	//
	public Instance CreateInstance(String DiagnosticHostName, String DiagnosticHostType, String Optional)
	{
		// Name example: command Ls on host HostA of type unix gives "Ls.HostA.unix", and with
		// Optional x it gives "Ls.HostA.unix.x"; a null Optional adds nothing.
		StringBuffer TmpName= new StringBuffer(_CommandDefinition.GetCommandName());
		TmpName.append(".").append(DiagnosticHostName).append(".").append(DiagnosticHostType);
		if (Optional != null)
			TmpName.append(".").append(Optional);
		//
		Instance Result     = null;
		
		// A name that is already registered yields null, so duplicates are never created.
		if (FindInstance(TmpName.toString()) == null)
		{
			//
			String HostName = DiagnosticHostName;
			// Host name of the command is set to lowercase (except NoHost)
			if (HostName.equals("NoHost") == false) HostName = HostName.toLowerCase();
			//
			Result = new Command(TmpName.toString(),HostName,DiagnosticHostType,_CommandDefinition.GetCommandArgument(),0,
			_CommandDefinition.GetCommandReturnCodeType(),_CommandDefinition.GetCommandReturnCodeExpression(),0);
			// Registration must come before UpdateInstance, which ignores any instance that
			// FindInstance cannot locate by name.
			AddInstance(Result);
			Result.SetParameter(DiagnosticHostName,DiagnosticHostType,Optional);
			// The release sequence is set only when the definition has one.
			if (_CommandDefinition.AttachedReleaseSequence != null)
				((Command) Result).SetReleaseSequence(_CommandDefinition.AttachedReleaseSequence);
			((Command) Result).SynchronizeTimeOut();
			((Command) Result).SynchronizeRetryNumberAndExpression();
			((Command) Result).SynchronizeDesactivateTimeOut();
			// Runs after the Synchronize calls so the definition's time-out, retry and desactivate
			// values are copied in as well.
			UpdateInstance(Result);
		}
		return Result;
	}
	
	//
	// RemoveInstance (Instance (if found) will be destroyed)
	//
	public void RemoveInstance(String DiagnosticHostName, String DiagnosticHostType, String Optional)
	{
		// Must compose the name exactly as CreateInstance does; the lowercasing there applies only
		// to the Command's host field, not to the name.
		StringBuffer TmpName= new StringBuffer(_CommandDefinition.GetCommandName());
		TmpName.append(".").append(DiagnosticHostName).append(".").append(DiagnosticHostType);
		if (Optional != null)
			TmpName.append(".").append(Optional);
		//
		Instance Ins        = null;
		// Destroying the instance is expected to unregister it from this table through its own
		// implementation.
		if ((Ins = FindInstance(TmpName.toString())) != null)
			Ins.RequestDestruction();
	}
	
	//
	// Update Instances (call UpdateInstance on each)
	//
	public void UpdateInstances()
	{
		// The size is re-read on each pass, so the loop follows the vector as it stands.
		for (int i=0; i<=(InstanceVector.size()-1); ++i)
			UpdateInstance((Instance) InstanceVector.elementAt(i));
	}
	
	//
	// Update Instance with Definition
	//
	public void UpdateInstance(Instance TheInstance)
	{
		// Ignores null, unregistered and non-Command instances.
		if (TheInstance != null && FindInstance(TheInstance.GetInstanceName()) != null &&
		TheInstance instanceof Command)
		{
			((Command) TheInstance).SetCommandArgument(_CommandDefinition.GetCommandArgument());
			((Command) TheInstance).SetCommandReturnCodeType(_CommandDefinition.GetCommandReturnCodeType());
			((Command) TheInstance).SetCommandReturnCodeExpression(_CommandDefinition.GetCommandReturnCodeExpression());
			if (((Command) TheInstance).IsTimeOutSynchronized() == true)
				((Command) TheInstance).SetCommandTimeOut(_CommandDefinition.GetCommandTimeOut(),_CommandDefinition.GetCommandTimeOutForce());
			if (((Command) TheInstance).IsRetryNumberAndExpressionSynchronized() == true)
				((Command) TheInstance).SetCommandRetryNumberAndExpression(_CommandDefinition.GetCommandRetryNumber(),_CommandDefinition.GetCommandRetryExpression());
			if (((Command) TheInstance).IsDesactivateTimeOutSynchronized() == true)
				((Command) TheInstance).SetCommandDesactivateTimeOut(_CommandDefinition.GetCommandDesactivateTimeOut());
		}
	}
	
	//
	// Implementation attribute
	//
	protected CommandDefinition _CommandDefinition = null;
}
