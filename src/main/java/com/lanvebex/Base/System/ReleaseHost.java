/*
 * Models one host, named and typed. It holds its attached commands and sequences, a set of
 * name=value data entries, a crypted identifier, a port, a state and two timeouts, and writes them
 * out as colon-separated definition lines or as XML element lines. Commands, sequences and data
 * are each kept twice: in a Vector that fixes output order and in a Hashtable keyed by name for
 * lookup, and every connect or disconnect updates both together. The Add and Remove methods link
 * both sides by also calling the peer's ConnectReleaseHost or DisconnectReleaseHost, while Connect
 * and Disconnect touch only this object. At most one ReleaseSequence is attached at a time, and
 * Duplicate copies the descriptive fields and data into another ReleaseSequence.
 */
package com.lanvebex.Base.System;

import java.util.Hashtable;
import java.util.Vector;

public class ReleaseHost  {
	
	/**
	 * Name and type are appended into the empty buffers created by the field initialisers; port
	 * and state are left at the int default of 0.
	 */
	public ReleaseHost (String hostName, String hostType) {
		_ReleaseHostName.append (hostName);
		_ReleaseHostType.append (hostType);
		AttachedReleaseSequence = null;
	}
	
	// Destroy objects before destroying this one
	public void RequestDestruction () {
		Command   aCommand;
		Sequence  aSequence;
		
		// Unset attach to a pending RH
		UnsetReleaseSequence ();

		// Each pass takes element 0 because RemoveCommand goes through DisconnectCommand, which
		// drops that element and shrinks CommandVector; the loop stops once the vector is empty.
		for ( ; CommandVector.size () != 0 ; ) {
			aCommand = (Command) CommandVector.elementAt (0);
			RemoveCommand (aCommand);
		}
		for ( ; SequenceVector.size () != 0 ; ) {
			aSequence = (Sequence) SequenceVector.elementAt (0);
			RemoveSequence (aSequence);
		}
	}

	/**
	 * Both caller buffers are cleared first, so afterwards they hold exactly this host's name and
	 * type whatever they held before.
	 */
	public void GetReleaseHostInfo (StringBuffer hostName, StringBuffer hostType) {
		hostName.setLength (0);
		hostType.setLength (0);
		hostName.append (_ReleaseHostName);
		hostType.append (_ReleaseHostType);
	}

	public String GetReleaseHostName () {
		return _ReleaseHostName.toString ();
	}
	
	public String GetReleaseHostType () {
		return _ReleaseHostType.toString ();
	}

	/**
	 * The key joins name and type with a colon, e.g. name "alpha" and type "linux" give
	 * "alpha:linux"; Duplicate looks this key up to avoid adding a second copy to the target.
	 */
	public String GetReleaseHostKey () {
		StringBuffer  keyString       = new StringBuffer (_ReleaseHostName.toString ());
		keyString.append (":");
		keyString.append (_ReleaseHostType.toString ());
		return keyString.toString ();
	}
	
	/**
	 * The buffer is emptied before appending, so this replaces the identifier instead of extending
	 * it.
	 */
	public void SetReleaseHostCryptedID (String userCryptedID) {
		_ReleaseHostCryptedID.setLength (0);
		_ReleaseHostCryptedID.append (userCryptedID);
	}
	
	public String GetReleaseHostCryptedID () {
		return _ReleaseHostCryptedID.toString ();
	}
	
	public int GetReleaseHostPort () {
		return _ReleaseHostPort;
	}
	
	public int GetReleaseHostState () {
		return _ReleaseHostState;
	}

	/**
	 * This side is recorded first, and ConnectReleaseSequence detaches any earlier sequence; then
	 * the new sequence is told to record this host.
	 */
	public void SetReleaseSequence (ReleaseSequence aReleaseSequence) {
		
		ConnectReleaseSequence (aReleaseSequence);
		aReleaseSequence.ConnectReleaseHost (this);
	}
		
	public void UnsetReleaseSequence () {
		
		// The sequence is told first and the field is cleared last, because
		// DisconnectReleaseSequence compares against the field and needs it still set; with
		// nothing attached the call does nothing.
		if (AttachedReleaseSequence != null) {
			AttachedReleaseSequence.DisconnectReleaseHost (this);
			DisconnectReleaseSequence (AttachedReleaseSequence);
		}
	}
	
	public void ConnectReleaseSequence (ReleaseSequence aReleaseSequence) {
		
		// Unsetting first detaches the previous sequence on both sides, which keeps at most one
		// sequence attached.
		UnsetReleaseSequence ();
		AttachedReleaseSequence = aReleaseSequence;
	}
		
	public void DisconnectReleaseSequence (ReleaseSequence aReleaseSequence) {
		
		// Only the sequence that is actually attached is cleared; a call naming any other sequence
		// leaves the link unchanged.
		if (aReleaseSequence.equals (AttachedReleaseSequence)) {
			AttachedReleaseSequence = null;
		}
	}
		
	/**
	 * The command records this host before it is registered here, so both sides hold the link when
	 * the call returns.
	 */
	public void AddCommand (Command aCommand) {
		
		aCommand.ConnectReleaseHost (this);
		ConnectCommand (aCommand);
	}

	public void RemoveCommand (Command aCommand) {
		
		DisconnectCommand (aCommand);
		aCommand.DisconnectReleaseHost (this);		
	}
		
	public void DisconnectCommand (Command aCommand) {
		
		// Removal from the table goes by command name and removal from the vector by object.
		CommandHashTable.remove (aCommand.GetCommandName ());
		CommandVector.removeElement (aCommand);			
	}
		
	public void ConnectCommand (Command aCommand) {
		
		// The table is keyed by name, so a second command with the same name replaces the first in
		// the table while both stay in the vector.
		CommandHashTable.put (aCommand.GetCommandName (), aCommand);
		CommandVector.addElement (aCommand);
	}
	
	public void AddSequence (Sequence aSequence) {
		
		aSequence.ConnectReleaseHost (this);
		ConnectSequence (aSequence);
	}
	
	public void RemoveSequence (Sequence aSequence) {
		
		DisconnectSequence (aSequence);
		aSequence.DisconnectReleaseHost (this);
	}
	
	public void DisconnectSequence (Sequence aSequence) {
		
		SequenceHashTable.remove (aSequence.GetSequenceName ());
		SequenceVector.removeElement (aSequence);
	}

	public void ConnectSequence (Sequence aSequence) {
		
		SequenceHashTable.put (aSequence.GetSequenceName (), aSequence);
		SequenceVector.addElement (aSequence);
	}
	
	public Data RemoveReleaseHostData (String dataName) {
		
		// Returns the removed entry, or null when no entry has that name, in which case the vector
		// is left untouched.
		Data aData = (Data) ReleaseHostDataHashTable.remove (dataName);
		if (aData != null) {
			ReleaseHostDataVector.removeElement (aData);
		}
		return aData;
	}
	
	/**
	 * Parses "name=value" into a dynamic (type 0) entry. It returns 1 when the '=' is missing, is
	 * the first character, or comes after a space; it returns 2 when the name already belongs to a
	 * static entry; otherwise it returns 0. Example: "path=/opt x" finds '=' at 4 and a space at
	 * 11, which is after it, so the name is "path" and the value is "/opt x"; "a b=c" has a space
	 * at 1 before '=' at 3 and returns 1. With forceKeyword 0 nothing is stored but the checks
	 * still run.
	 */
	public int PutReleaseHostDataString (String dataString, int forceKeyword) {
		
		int           equalSignPosition;
		int           spacePosition;
		String        dataName         = null;
		String        dataValue        = null;
		Data          aDataObject      = null;
		
		// Get Data name
		equalSignPosition = dataString.indexOf ("=", 0); 
		// indexOf gives -1 when there is no '=' and 0 when the string starts with it; in both
		// cases there is no name.
		if (equalSignPosition <= 0) {
			return (1);
		}
		spacePosition = dataString.indexOf (" ", 0); 
		if ((spacePosition == -1) ||
			(spacePosition > equalSignPosition)) {
			dataName = dataString.substring (0, equalSignPosition);
		} 
		else {
			return (1);
		} 
		// Get Data value
		if (dataString.length () > equalSignPosition + 1) {
			dataValue = dataString.substring (equalSignPosition + 1);
		} 
		else {
			// A trailing '=' such as "x=" yields an empty value rather than an error.
			dataValue = "";
		} 
		// Add data to Parent
		if ((aDataObject = (Data) ReleaseHostDataHashTable.get (dataName)) != null) {
			// Data is registered as static or not !!
			if (aDataObject.GetType () != 0) {
				// A static entry is never overwritten by dynamic data; the caller gets 2 and the
				// old value stays.
				return (2);
			}
			if (forceKeyword != 0) {
				aDataObject.SetValue (dataValue);
			}
		} 
		else {
			if (forceKeyword != 0) {
				// The new entry goes into the vector and the table together, keyed by the name
				// Data reports, which keeps the two collections in step.
				aDataObject = new Data (dataName, dataValue, 0);
				ReleaseHostDataVector.addElement (aDataObject);
				ReleaseHostDataHashTable.put (aDataObject.GetName (), aDataObject);
			}
		} 
		return (0);
	}
	
	/**
	 * Parses the same way as PutReleaseHostDataString but stores type 1 (static). When forced, an
	 * existing entry of either type is turned static and overwritten, so this method never returns
	 * 2.
	 */
	public int PutReleaseHostStaticDataString (String dataString, int forceKeyword) {
		
		int           equalSignPosition;
		int           spacePosition;
		String        dataName         = null;
		String        dataValue        = null;
		Data          aDataObject      = null;
		
		// Get Data name
		equalSignPosition = dataString.indexOf ("=", 0); 
		if (equalSignPosition <= 0) {
			return (1);
		}
		spacePosition = dataString.indexOf (" ", 0); 
		if ((spacePosition == -1) ||
			(spacePosition > equalSignPosition)) {
			dataName = dataString.substring (0, equalSignPosition);
		} 
		else {
			return (1);
		} 
		// Get Data value
		if (dataString.length () > equalSignPosition + 1) {
			dataValue = dataString.substring (equalSignPosition + 1);
		} 
		else {
			dataValue = "";
		} 
		// Add data to Parent
		if ((aDataObject = (Data) ReleaseHostDataHashTable.get (dataName)) != null) {
			if (forceKeyword != 0) {
				aDataObject.SetType (1);
				aDataObject.SetValue (dataValue);
			}
		} 
		else {
			if (forceKeyword != 0) {
				aDataObject = new Data (dataName, dataValue, 1);
				ReleaseHostDataVector.addElement (aDataObject);
				ReleaseHostDataHashTable.put (aDataObject.GetName (), aDataObject);
			}
		} 
		return (0);
	}
	
	public void SetReleaseHostState (int aReleaseHostState) {
		_ReleaseHostState = aReleaseHostState;
	}
	
	public void SetReleaseHostPort (int aReleaseHostPort) {
		_ReleaseHostPort = aReleaseHostPort;
	}

	public long GetReleaseHostUpdateTimeOut () {
		return _ReleaseHostUpdateTimeOut;
	}

	public void SetReleaseHostUpdateTimeOut (long aReleaseHostUpdateTimeOut) {
		// Zero or negative input stores 0, and the writers treat 0 as unset and skip the line.
		_ReleaseHostUpdateTimeOut = 0;
		if (aReleaseHostUpdateTimeOut > 0) {
			_ReleaseHostUpdateTimeOut = aReleaseHostUpdateTimeOut;
		}
	}

	public long GetReleaseHostWaitTimeOut () {
		return _ReleaseHostWaitTimeOut;
	}

	public void SetReleaseHostWaitTimeOut (long aReleaseHostWaitTimeOut) {
		_ReleaseHostWaitTimeOut = 0;
		if (aReleaseHostWaitTimeOut > 0) {
			_ReleaseHostWaitTimeOut = aReleaseHostWaitTimeOut;
		}
	}

	/**
	 * Writes the runtime form. The first line is "Host:name:type:Info:port:state"; when any
	 * sequence or command is attached, ":Seq" with the sequence names and then ":Com" with the
	 * command names follow. Example: one sequence s1 and no command give
	 * "Host:h:t:Info:0:0:Seq:s1:Com". After that come one line per data entry, then CryptedID and
	 * the timeouts only when they are set.
	 */
	public void WriteReleaseHostToListOfString (Vector listOfString) {
		int           index;
		StringBuffer  aString          = new StringBuffer ();
		StringBuffer  headerString     = new StringBuffer ("Host:");
		
		headerString.append (_ReleaseHostName).append (":").append (_ReleaseHostType);
		// ReleaseHost info
		aString.append (headerString).append (":Info").append (":").append (_ReleaseHostPort).append (":").append (_ReleaseHostState);
		if ((SequenceVector.size () != 0) || (CommandVector.size () != 0)) {
			aString.append (":Seq");
			// On an empty vector size()-1 is -1, so the loop body does not run.
			for (index = 0; index <= SequenceVector.size () - 1; index++) {
				aString.append (":").append (((Sequence) SequenceVector.elementAt (index)).GetSequenceName ());
			} 
			aString.append (":Com");
			for (index = 0; index <= CommandVector.size () - 1; index++) {
				aString.append (":").append (((Command) CommandVector.elementAt (index)).GetCommandName ());
			} 
		} 
		listOfString.addElement (aString.toString ());
		// Data
		for (index = 0; index <= ReleaseHostDataVector.size () - 1; index++) {
			// The one buffer is reused, so it is cleared before each data line to keep the
			// previous line out.
			aString.setLength (0);
			aString.append (headerString);
			if (((Data) ReleaseHostDataVector.elementAt (index)).GetType () != 0) {
				aString.append (":StaticData:");
			}
			else {
				aString.append (":Data:");
			}
			aString.append (((Data) ReleaseHostDataVector.elementAt (index)).GetData ()); 
			listOfString.addElement (aString.toString ());
		} 
		
		// CryptedID
		if (_ReleaseHostCryptedID.length () != 0) {
			aString.setLength (0);
			aString.append (headerString).append (":CryptedID").append (":").append (_ReleaseHostCryptedID);
			listOfString.addElement (aString.toString ());
		} 
		
		// UpdateTimeOut
		if (_ReleaseHostUpdateTimeOut > 0) {
			aString.setLength (0);
			aString.append (headerString).append (":UpdateTimeOut").append (":").append (_ReleaseHostUpdateTimeOut);
			listOfString.addElement (aString.toString ());
		} 
		
		// WaitTimeOut
		if (_ReleaseHostWaitTimeOut > 0) {
			aString.setLength (0);
			aString.append (headerString).append (":WaitTimeOut").append (":").append (_ReleaseHostWaitTimeOut);
			listOfString.addElement (aString.toString ());
		} 
		return;
	}
	
	/**
	 * Emits one element tag per list entry. The data values pass through
	 * BaseString.ConvertToXmlValue, while name, type and CryptedID are written as stored.
	 */
	public void WriteXmlReleaseHostToListOfString (Vector listOfString) {
		
		int           index;
		StringBuffer  aString          = new StringBuffer ();
		
		// ReleaseHost
		listOfString.addElement ("<ReleaseHost>");

		// Name
		listOfString.addElement ("<Name>" + _ReleaseHostName.toString () + "</Name>");
		
		// Type
		listOfString.addElement ("<Type>" + _ReleaseHostType.toString () + "</Type>");
		
		// Port
		aString.setLength (0);
		aString.append ("<Port>").append (_ReleaseHostPort).append ("</Port>");
		listOfString.addElement (aString.toString ());
		
		// State
		listOfString.addElement ("<State>");
		aString.setLength (0);
		aString.append ("<Name>");
		// The state name is derived. A nonzero state gives "Down"; state 0 with port 0 gives "Not
		// attached"; a port with no sequence or command gives "Waiting"; anything else gives
		// "Running". Example: state 0, port 8000 and one command give "Running".
		if (_ReleaseHostState == 0) {
			if (_ReleaseHostPort == 0) { 
				aString.append ("Not attached");
			}
			else {
				if ((SequenceVector.size () == 0) &&
					(CommandVector.size () == 0)) {
					aString.append ("Waiting");
				}
				else {
					aString.append ("Running");
				}
			}
		}
		else {
			aString.append ("Down");
		}
		aString.append ("</Name>");
		listOfString.addElement (aString.toString ());
		aString.setLength (0);
		aString.append ("<Value>").append (_ReleaseHostState).append ("</Value>");
		listOfString.addElement (aString.toString ());
		listOfString.addElement ("</State>");

		// CryptedID
		if (_ReleaseHostCryptedID.length () != 0) {
			listOfString.addElement ("<CryptedID>" + _ReleaseHostCryptedID.toString () + "</CryptedID>");
		} 
				
		// UpdateTimeOut
		if (_ReleaseHostUpdateTimeOut > 0) {
			aString.setLength (0);
			aString.append ("<UpdateTimeOut>").append (_ReleaseHostUpdateTimeOut).append ("</UpdateTimeOut>");
			listOfString.addElement (aString.toString ());
		} 
		
		// WaitTimeOut
		if (_ReleaseHostWaitTimeOut > 0) {
			aString.setLength (0);
			aString.append ("<WaitTimeOut>").append (_ReleaseHostWaitTimeOut).append ("</WaitTimeOut>");
			listOfString.addElement (aString.toString ());
		} 
		
		// Attached on
		if ((SequenceVector.size () != 0) || (CommandVector.size () != 0)) {
			for (index = 0; index <= SequenceVector.size () - 1; index++) {
				listOfString.addElement ("<AttachedOn>");
				listOfString.addElement ("<Name>" + ((Sequence) SequenceVector.elementAt (index)).GetSequenceName () + "</Name>");
				// A SequenceRegion is reported under its own type name; every other element of
				// SequenceVector is reported as "Sequence".
				if (SequenceVector.elementAt (index) instanceof SequenceRegion) {
					listOfString.addElement ("<Type>SequenceRegion</Type>");
				}
				else {
					listOfString.addElement ("<Type>Sequence</Type>");
				}
				listOfString.addElement ("</AttachedOn>");
			} 
			for (index = 0; index <= CommandVector.size () - 1; index++) {
				listOfString.addElement ("<AttachedOn>");
				listOfString.addElement ("<Name>" + ((Command) CommandVector.elementAt (index)).GetCommandName () + "</Name>");
				listOfString.addElement ("<Type>Command</Type>");
				listOfString.addElement ("</AttachedOn>");
			} 
		} 
		
		// Data
		for (index = 0; index <= ReleaseHostDataVector.size () - 1; index++) {
			listOfString.addElement ("<Data>");
			listOfString.addElement ("<Name>" + ((Data) ReleaseHostDataVector.elementAt (index)).GetName () + "</Name>");
			if (((Data) ReleaseHostDataVector.elementAt (index)).GetType () != 0) {
				listOfString.addElement ("<Type>Static</Type>");
			}
			else {
				listOfString.addElement ("<Type>Dynamic</Type>");
			}
			listOfString.addElement ("<Value>" + BaseString.ConvertToXmlValue (((Data) ReleaseHostDataVector.elementAt (index)).GetValue ()) + "</Value>");
			listOfString.addElement ("</Data>");
		} 
		listOfString.addElement ("</ReleaseHost>"); 
	}
		
	public void WriteInstanceModelToListOfString (Vector listOfString) {
		// The instance model uses the runtime form, including the ":Info" line with port, state
		// and attachments.
		WriteReleaseHostToListOfString (listOfString);
		return;
	}

	/**
	 * Unlike WriteReleaseHostToListOfString, the header line is written alone, with no ":Info"
	 * part, so port, state and attached sequences or commands are not written.
	 */
	public void WriteDefinitionToListOfString (Vector listOfString) {
		int           index;
		StringBuffer  aString      = new StringBuffer ();
		StringBuffer  headerString = new StringBuffer ("Host:");
		
		headerString.append (_ReleaseHostName).append (":").append (_ReleaseHostType);
		// ReleaseHost info
		listOfString.addElement (headerString.toString ());
		// Data
		for (index = 0; index <= ReleaseHostDataVector.size () - 1; index++) {
			aString.setLength (0);
			aString.append (headerString);
			if (((Data) ReleaseHostDataVector.elementAt (index)).GetType () != 0) {
				aString.append (":StaticData:");
			}
			else {
				aString.append (":Data:");
			}
			aString.append (((Data) ReleaseHostDataVector.elementAt (index)).GetData ()); 
			listOfString.addElement (aString.toString ());
		} 
		// CryptedID
		if (_ReleaseHostCryptedID.length () != 0) {
			aString.setLength (0);
			aString.append (headerString).append (":CryptedID").append (":").append (_ReleaseHostCryptedID);
			listOfString.addElement (aString.toString ());
		} 
		// UpdateTimeOut
		if (_ReleaseHostUpdateTimeOut > 0) {
			aString.setLength (0);
			aString.append (headerString).append (":UpdateTimeOut").append (":").append (_ReleaseHostUpdateTimeOut);
			listOfString.addElement (aString.toString ());
		} 
		// WaitTimeOut
		if (_ReleaseHostWaitTimeOut > 0) {
			aString.setLength (0);
			aString.append (headerString).append (":WaitTimeOut").append (":").append (_ReleaseHostWaitTimeOut);
			listOfString.addElement (aString.toString ());
		} 		
		return;
	}
		
	// Returns null when the target already holds a host with the same key
	public ReleaseHost Duplicate (ReleaseSequence BuildJobDefinition) {
		
		// Copies name, type, CryptedID, timeouts and data, but not port, state, commands,
		// sequences or the attached sequence. Each data entry goes through the static or dynamic
		// parser according to its type, with force 1. The string from GetData has to parse as
		// name=value for the copy to be stored.
		int            index;
		ReleaseHost    aReleaseHostObject = null;
		if (BuildJobDefinition.FindReleaseHost (this.GetReleaseHostKey ()) == null) {
			aReleaseHostObject = new ReleaseHost (_ReleaseHostName.toString (), _ReleaseHostType.toString ());
			aReleaseHostObject.SetReleaseHostCryptedID (_ReleaseHostCryptedID.toString ());
			aReleaseHostObject.SetReleaseHostUpdateTimeOut (_ReleaseHostUpdateTimeOut);
			aReleaseHostObject.SetReleaseHostWaitTimeOut   (_ReleaseHostWaitTimeOut);
			// Duplicate Data
			for (index = 0; index <= ReleaseHostDataVector.size () - 1; index++) {
				if (((Data) ReleaseHostDataVector.elementAt (index)).GetType () != 0) {
					aReleaseHostObject.PutReleaseHostStaticDataString (((Data) ReleaseHostDataVector.elementAt (index)).GetData (), 1);
				}
				else {
					aReleaseHostObject.PutReleaseHostDataString (((Data) ReleaseHostDataVector.elementAt (index)).GetData (), 1);
				}
			} 
			// The copy is added to the target only after all of its fields and data are filled.
			BuildJobDefinition.AddReleaseHost (aReleaseHostObject);
		} 
		return aReleaseHostObject;
	}

	/**
	 * A timeout of 0 means unset; the setters never store a negative value.
	 */
	public long 	 _ReleaseHostWaitTimeOut       = 0;
	public long 	 _ReleaseHostUpdateTimeOut     = 0;
	public StringBuffer          _ReleaseHostName              = new StringBuffer ();
	public StringBuffer          _ReleaseHostType              = new StringBuffer ();
	public StringBuffer          _ReleaseHostCryptedID         = new StringBuffer ();
	/**
	 * Holds the single attached sequence, or null; only ConnectReleaseSequence and
	 * DisconnectReleaseSequence change it.
	 */
	protected ReleaseSequence     AttachedReleaseSequence      = null;
	/**
	 * Each Vector is paired with the Hashtable below it, and the two must be changed together so
	 * that the written output and the name lookups agree.
	 */
	public Vector         CommandVector                 = new Vector ();
	public Hashtable      CommandHashTable              = new Hashtable ();
	public Vector         SequenceVector                = new Vector ();
	public Hashtable      SequenceHashTable             = new Hashtable ();
	public Vector         ReleaseHostDataVector         = new Vector ();
	public Hashtable      ReleaseHostDataHashTable      = new Hashtable ();
	public int     _ReleaseHostState;
	public int      _ReleaseHostPort;
}
