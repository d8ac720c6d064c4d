package com.lanvebex.Base.System;

//
// Implementation of the Instance behaviour of a Command
//

public class CommandInstanceImplementation extends InstanceImplementation implements Instance
{
	//
	// Gets the Command Name
	//
	public String GetInstanceName() { return _Command.GetCommandName(); }
	
	//
	// Implementation attribute
	//
	protected Command _Command = null;
	
	
	//
	// Constructeur
	//
	CommandInstanceImplementation(Command TheCommand)
	{
		// The instance name is read from the command each time, and the definition uses it as the
		// key for this command.
		super(TheCommand);
		_Command = TheCommand;
	}
}
