/*
 * Holds an instance's host, type and optional parameters together with the single Definition it is
 * attached to. ConnectDefinition and DisconnectDefinition change only this side of the link, while
 * SetDefinition and UnsetDefinition also update the definition's tables, so the two sides stay
 * consistent. GetInstanceParameter and GetInstanceVisibility both depend on the attached
 * definition.
 */
package com.lanvebex.Base.System;

//-----------------------------------------------------------------
//
//                                InstanceImplementation
//
//-----------------------------------------------------------------
//
//
// this class is the base Implementationclass of Macros or Commands
//
public class InstanceImplementation
{
	InstanceImplementation(Instance TheInstance)
	{
		AttachedDefinition = null;
		_Instance = TheInstance;
	}
	//
	// Detaches the Instance from its Definition
	//
	public void RequestDestruction()
	{
		// Destruction only detaches the instance from its definition, which removes it from that
		// definition's table and vector.
		UnsetDefinition();
	}
	//
	// Get Instance visibility (visible when no Definition is attached)
	//
	public int GetInstanceVisibility()
	{
		if (AttachedDefinition != null)
			return AttachedDefinition.GetVisibility();
		else
			return 0;
	}
	//
	// Sets the Parameter
	//
	public void SetParameter(String Host, String Type, String Optional)
	{
		_InstanceParameterHostName.setLength(0);
		_InstanceParameterHostName.append(Host);
		_InstanceParameterHostType.setLength(0);
		_InstanceParameterHostType.append(Type);
		// A null Optional clears any earlier optional value.
		_InstanceParameterOptional = null;
		if (Optional != null)
			_InstanceParameterOptional = new StringBuffer(Optional);
	}
	//
	// Gets the HostName
	//
	public String GetParameterHostName()
	{
		return _InstanceParameterHostName.toString();
	}
	//
	// Gets the HostType
	//
	public String GetParameterHostType()
	{
		return _InstanceParameterHostType.toString();
	}
	//
	// Gets the Optional Parameter
	//
	public String GetParameterOptional()
	{
		return (_InstanceParameterOptional != null?_InstanceParameterOptional.toString():null);
	}
	//
	// Gets the Instance Parameter
	//
	public String GetInstanceParameter()
	{
		StringBuffer Parameter = new StringBuffer();
		if (AttachedDefinition != null)
		{
			// Example: definition Ls, host hosta, type unix gives "(Ls,hosta,unix)", or
			// "(Ls,hosta,unix,x)" with optional x; null is returned when no definition is
			// attached.
			Parameter.append("(").append(AttachedDefinition.GetDefinitionName()).append(",");
			Parameter.append(_InstanceParameterHostName.toString()).append(",");
			Parameter.append((_InstanceParameterOptional != null?
			_InstanceParameterHostType.toString()+","+_InstanceParameterOptional.toString():
			_InstanceParameterHostType.toString())).append(")");
			return Parameter.toString();
		}
		//
		return null;
	}
	//
	// Sets the Definition
	//
	public void SetDefinition(Definition TheDefinition)
	{
		// The instance links itself first, then the definition registers it by name.
		ConnectDefinition(TheDefinition);
		TheDefinition.ConnectInstance(_Instance);
	}
	//
	// UnsetDefinition
	//
	public void UnsetDefinition()
	{
		if (AttachedDefinition != null)
		{
			// Runs while AttachedDefinition is still set, so the definition removes this instance
			// before the link is cleared.
			AttachedDefinition.DisconnectInstance(_Instance);
			DisconnectDefinition(AttachedDefinition);
		}
	}
	//
	// Connect Instance to Definition
	//
	public void ConnectDefinition(Definition DefinitionToConnect)
	{
		// Unsetting first keeps an instance attached to at most one definition and removes it from
		// the previous definition's tables.
		UnsetDefinition();
		AttachedDefinition = DefinitionToConnect;
	}
	//
	// Disconnect Instance from Definition
	//
	public void DisconnectDefinition(Definition DefinitionToDisconnect)
	{
		// Clears the link only when it is the same definition, so a stale disconnect leaves a
		// newer attachment in place.
		if (DefinitionToDisconnect.equals(AttachedDefinition) == true)
			AttachedDefinition = null;
	}
	//
	// Attributes
	//
	protected StringBuffer _InstanceParameterHostName = new StringBuffer();
	protected StringBuffer _InstanceParameterHostType = new StringBuffer();
	protected StringBuffer _InstanceParameterOptional = null;
	// Instance
	protected Instance _Instance = null;
	// Definition
	public Definition AttachedDefinition = null;
}
