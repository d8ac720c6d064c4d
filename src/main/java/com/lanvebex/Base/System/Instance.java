package com.lanvebex.Base.System;

//-----------------------------------------------------------------
//
//                                Instance
//
//-----------------------------------------------------------------
//
//
// this interface is a container for Macros or Commands
//
public interface Instance
{
	//
	// Sets the Parameter
	//
	public void SetParameter(String Host, String Type, String Optional);
	//
	// Gets the HostName
	//
	public String GetParameterHostName();
	//
	// Gets the HostType
	//
	public String GetParameterHostType();
	//
	// Gets the Optional Parameter
	//
	public String GetParameterOptional();
	//
	// Destroys the Instance
	//
	public void RequestDestruction();
	//
	// Gets the Instance Name
	//
	public String GetInstanceName();
	//
	// Gets the Instance Parameter
	//
	public String GetInstanceParameter();
	//
	// Sets the Definition
	//
	public void SetDefinition(Definition TheDefinition);
	//
	// UnsetDefinition
	//
	public void UnsetDefinition();
	//
	// Connect Instance to Definition
	//
	public void ConnectDefinition(Definition DefinitionToConnect);
	//
	// Disconnect Instance from Definition
	//
	public void DisconnectDefinition(Definition DefinitionToDisconnect);
	//
	// Get Instance visibility
	//
	public int GetInstanceVisibility();
}
