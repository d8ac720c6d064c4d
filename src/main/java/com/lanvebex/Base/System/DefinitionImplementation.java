package com.lanvebex.Base.System;

import java.util.Hashtable;
import java.util.Vector;

//-----------------------------------------------------------------
//
//                                DefinitionImplementation
//
//-----------------------------------------------------------------
//
//
// this class is the Implementationclass of Macros or Commands
//
public class DefinitionImplementation
{
	DefinitionImplementation(Definition TheDefinition)
	{
		_Definition = TheDefinition;
	}
	//
	// Destroys all Instances attached to this Definition
	//
	public void RequestDestruction()
	{
		//
		// Each destroyed Instance removes itself from InstanceVector
		//
		while (InstanceVector.size() != 0)
			((Instance) InstanceVector.elementAt(0)).RequestDestruction();
	}
	//
	// SetLocalVisibility
	//
	public void SetLocalVisibility(int Visibility)
	{
		// Any nonzero value is stored as 1, meaning invisible.
		_LocalVisibility = (Visibility == 0)?0:1;
	}
	//
	// GetLocalVisibility
	//
	public int GetLocalVisibility()
	{
		return _LocalVisibility;
	}
	//
	// Add Instance to Definition
	//
	public void AddInstance(Instance InstanceToAdd)
	{
		// The instance side is connected first, which detaches it from any previous definition; it
		// is then registered here.
		InstanceToAdd.ConnectDefinition(_Definition);
		ConnectInstance(InstanceToAdd);
	}
	//
	// Remove Instance from Definition
	//
	public void RemoveInstance(Instance InstanceToRemove)
	{
		// The reverse of AddInstance: unregistered here first, then the instance drops its link.
		DisconnectInstance(InstanceToRemove);
		InstanceToRemove.DisconnectDefinition(_Definition);
	}
	//
	// Disconnect Instance from Definition
	//
	public void DisconnectInstance(Instance InstanceToDisconnect)
	{
		// The table and the vector must be kept in step; the name's table entry goes only when it
		// holds this instance, so another instance of that name keeps it.
		InstanceHashTable.remove(InstanceToDisconnect.GetInstanceName(),InstanceToDisconnect);
		InstanceVector.removeElement(InstanceToDisconnect);
	}
	//
	// Connect Instance to Definition
	//
	public void ConnectInstance(Instance InstanceToConnect)
	{
		// A duplicate name replaces the table entry, but the vector then holds both instances.
		InstanceHashTable.put(InstanceToConnect.GetInstanceName(),InstanceToConnect);
		InstanceVector.addElement(InstanceToConnect);
	}
	//
	// Find Instance with name
	//
	public Instance FindInstance(String InstanceName)
	{
		// Returns null when no instance has that name.
		return ((Instance) InstanceHashTable.get(InstanceName));
	}
	//
	// Attributes
	//
	protected int _LocalVisibility = 0;
	protected Definition _Definition = null;
	// Hashtable of Instance (key will be instance.GetInstanceName())
	public Hashtable InstanceHashTable  = new Hashtable();
	public Vector    InstanceVector     = new Vector();
}
