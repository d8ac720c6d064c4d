/*
 * Holds a named value with a type that is normalized to 0 (NORMAL) or 1 (STATIC); GetData renders
 * it as "name=value", which the command definition writers put on Data or StaticData lines.
 */
package com.lanvebex.Base.System;

//-----------------------------------------------------------------
//
//                                Data
//
//-----------------------------------------------------------------
//
//
// this class is a Container for a named value with a type (0 -> NORMAL, 1 -> STATIC)
//
public class Data
{
	//
	public Data(String Name, String Value, int Type)
	{
		_Name.append(Name);
		_Value.append(Value);
		// Any non-zero type becomes 1.
		_Type = (Type == 0)?0:1;
	}
	public String GetData()
	{
		StringBuffer Data = new StringBuffer(_Name).append("=").append(_Value);
		return Data.toString();
	}
	public String GetName() { return _Name.toString(); }
	public String GetValue() { return _Value.toString(); }
	public void SetValue(String Value) { _Value.setLength(0); _Value.append(Value);  }
	public int GetType() { return _Type; }
	public void SetType(int Type) { _Type = (Type == 0)?0:1; }
	public String GetTypeString()
	{
		return (_Type != 0)?"STATIC":"NORMAL";
	}
	//
	// Attributes
	//
	protected StringBuffer _Name = new StringBuffer();
	protected StringBuffer _Value = new StringBuffer();
	protected int _Type = 0; // STATIC (1) || NORMAL (0)
}
