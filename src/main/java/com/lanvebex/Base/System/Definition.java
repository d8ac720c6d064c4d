package com.lanvebex.Base.System;

//-----------------------------------------------------------------
//
//                                Definition
//
//-----------------------------------------------------------------
//
//
// this interface is a container for Macros or Commands
//
public interface Definition
{
	//
	// Removes the Definition
	//
	public void RequestDestruction();
	//
	// GetDefinitionName
	//
	public String GetDefinitionName();
	//
	// Add Instance to Definition
	//
	public void AddInstance(Instance InstanceToAdd);
	//
	// Remove Instance from Definition
	//
	public void RemoveInstance(Instance InstanceToRemove);
	//
	// Disconnect Instance from Definition
	//
	public void DisconnectInstance(Instance InstanceToDisconnect);
	//
	// Connect Instance to Definition
	//
	public void ConnectInstance(Instance InstanceToConnect);
	//
	// Find Instance with name
	//
	public Instance FindInstance(String InstanceName);
	//
	// Create an Instance with the HostName, HostType, Optional parameters
	//
	public Instance CreateInstance(String DiagnosticHostName, String DiagnosticHostType, String Optional);
	//
	// RemoveInstance (Instance (if found) will be destroyed)
	//
	public void RemoveInstance(String DiagnosticHostName, String DiagnosticHostType, String Optional);
	//
	// Update Instances (call UpdateInstance on each)
	//
	public void UpdateInstances();
	//
	// Update Instance with Definition
	//
	public void UpdateInstance(Instance InstanceToUpdate);
	//
	// GetLocalVisibility
	//
	public int GetLocalVisibility();
	//
	// GetVisibility
	//
	public int GetVisibility();
	//
	// SetLocalVisibility
	//
	public void SetLocalVisibility(int Visibility);
}
