/*
 * Holds one release sequence in memory and builds it from colon-separated text lines. Its
 * sequences, sequence regions, commands and release hosts are each kept in a Vector that keeps
 * load order and in a Hashtable for lookup by name or key. LoadReleaseSequenceFromListOfString
 * reads a release file in two passes, first creating objects and then linking them, then checks
 * cycles, regions, InitSequence and hosts, writing every message into _ListOfCheckedString.
 * LoadDefinitionFromListOfString reads a definition file of classes and instances and expands it
 * into release-format lines collected in _ListOfGeneratedString. The writer methods turn the
 * loaded model back into text, XML, Gantt XML, definition lines or a readable status report. Both
 * list-of-string loaders call Reset first, so an instance holds one loaded file at a time.
 */
package com.lanvebex.Base.System;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each kind of object has a public Vector and a public Hashtable, and the Add, Connect, Remove and
 * Disconnect methods keep the two in step. Because the collections are public fields, code outside
 * this class can also read and change them directly.
 */
public class ReleaseSequence
{
  // Constructeur & Reset
  // --------------------
  public ReleaseSequence() {
    // "NoName" and "NoDate" are placeholders that Reset restores. A RelSeq record read by a loader
    // replaces them. WriteSmartReleaseSequenceToListOfString skips date formatting while the date
    // still equals "NoDate".
    _ReleaseSequenceName.append("NoName");
    _ReleaseSequenceBeginDate.append("NoDate");
  }

  /**
   * Empties every structure so that a loader starts from nothing: sequences, then commands, then
   * release hosts, then the host lookup table and the message lists. Only this object's
   * collections are cleared. No Disconnect method is called on the objects dropped, so their own
   * links to this release sequence are not touched here.
   */
  public
    void Reset() {
      // Complete suppression des structures internes

      // d'abord: les sequences ( sequence et/ou sequence region )
      // puis: Les commands
      // enfin: Les release host

      // les sequences
      ResetSequence();

      // les command
      ResetCommand();

      // les Release Host
      ResetReleaseHost();
      // With the host table gone, ExistReleaseHost falls back to scanning ReleaseHostVector until
      // HashListOfReleaseHost builds a new table.
      if ( _ReleaseHostVectorHashTable != null ) {
          _ReleaseHostVectorHashTable.clear();
          _ReleaseHostVectorHashTable = null;
      }

      //  Release Sequence Informations

      _ListOfGeneratedString.removeAllElements();
      // _ListOfCheckedString collects every error, warning, progress and summary line, so clearing
      // it here gives each load an empty report to start from.
      _ListOfCheckedString.removeAllElements();
      // LoadDefinitionFromListOfString refills exactly one status per input line right after
      // calling Reset. Leftover entries would shift the indexes PutInListOfLineStatus writes to.
      _ListOfLineStatus.removeAllElements();
      // setLength(0) followed by append reuses the same StringBuffer objects, so a caller holding
      // a reference to either buffer sees the reset value.
      _ReleaseSequenceName.setLength(0); _ReleaseSequenceName.append("NoName");
      _ReleaseSequenceBeginDate.setLength(0); _ReleaseSequenceBeginDate.append("NoDate");
      // _NumberOfError only counts errors from definition parsing. The release loader keeps its
      // own local counter instead.
      _NumberOfError = 0;
      // -1 is also the value GetInternalListOfString sets before it searches, meaning that no
      // brace body position is known.
      _CurrentPosition = -1;
    }

  // Management Of Release Sequence Part
  // -----------------------------------
  public Vector _ListOfGeneratedString = new Vector();

  /**
   * Vector used to store checking file status
   */
  // Checking file vector
  public Vector _ListOfCheckedString = new Vector();

  /**
   * One Integer per line of the definition file being parsed: 0 means not yet recognised, 1 means
   * some parsing step used the line. LoadDefinitionFromListOfString fills it with zeros and the
   * parsers mark lines through PutInListOfLineStatus. Any non-empty, non-comment line still at 0
   * after both passes produces a "not used" warning.
   */
  public Vector _ListOfLineStatus = new Vector();

  /**
   * StringBuffer used to store current Release Sequence name
   */
  // Current Sequence name
  public StringBuffer _ReleaseSequenceName = new StringBuffer();

  /**
   * StringBuffer used to store current Release Sequence begin date
   */
  // Begin Date of the current Sequence
  public StringBuffer _ReleaseSequenceBeginDate = new StringBuffer();

  /**
   * Error count for definition parsing, incremented by the Analyze and Replace methods and by
   * GetInternalListOfString. LoadDefinitionFromListOfString returns 1 when it is still non-zero
   * after both passes.
   */
  int _NumberOfError = 0;

  /**
   * Index of the opening brace found by the latest GetInternalListOfString call, counted within
   * the list that call searched, or -1 when no body was found. Callers read it right after that
   * call to work out the absolute line where a nested body starts.
   */
  int _CurrentPosition = -1;

  // Management Of Sequence Part
  // ---------------------------

  // Methode pour gerer les sequences
  // --------------------------------
  /**
   * These are raw Vectors. Elements are cast to Sequence, Command and ReleaseHost where they are
   * read.
   */
  // Vector of Sequence object
  public java.util.Vector SequenceVector = new java.util.Vector();

  /**
   * Hashtable of Sequence
   */
  // Hashtable of Sequence
  public java.util.Hashtable SequenceHashTable = new java.util.Hashtable();

  /**
   * The table and the vector are cleared together so that lookups and iteration never disagree.
   */
  public void ResetSequence() {
    SequenceHashTable.clear();
    SequenceVector.removeAllElements();
  }

  /**
   * Returns null for an unknown name. The Analyze methods call it right after the named sequence
   * has been added.
   */
  public Sequence FindSequence( String p_SequenceName) {
    return (Sequence)(SequenceHashTable.get( p_SequenceName ));
  }

  /**
   * Links both ways: the sequence first records this release sequence, then ConnectSequence
   * registers the sequence here. Names are not checked for uniqueness. The loaders test
   * SequenceHashTable.containsKey before calling.
   */
  public void AddSequence( Sequence p_Sequence ) {
    p_Sequence.ConnectReleaseSequence(this);
    ConnectSequence(p_Sequence);
  }

  /**
   * Inserting at index 0 makes this sequence the first one visited by every loop over
   * SequenceVector. Hashtable.put replaces by name, so adding a second sequence with an existing
   * name leaves both in the vector but only the newer one in the table.
   */
  public void AddSequenceFirst( Sequence p_Sequence ) {
    // Attention ne regarde pas si la sequence est deja connecte
    p_Sequence.ConnectReleaseSequence(this);
    SequenceHashTable.put(p_Sequence.GetSequenceName() , p_Sequence );
    SequenceVector.insertElementAt(p_Sequence,0);
  }

  /**
   * Unregisters on this side before telling the sequence to drop its link, the reverse of the
   * order used by AddSequence.
   */
  public void RemoveSequence( Sequence p_Sequence ) {
    DisconnectSequence(p_Sequence);
    p_Sequence.DisconnectReleaseSequence(this);
  }

  /**
   * Removes the table entry stored under the sequence's name and the first vector element equal to
   * the sequence.
   */
  public void DisconnectSequence( Sequence p_Sequence ) {
    SequenceHashTable.remove( p_Sequence.GetSequenceName() );
    SequenceVector.removeElement(p_Sequence);
  }

  /**
   * Registers on this side only; AddSequence also calls ConnectReleaseSequence on the sequence. A
   * repeated name overwrites the table entry while the vector gains a second element.
   */
  public void ConnectSequence( Sequence p_Sequence ) {
    SequenceHashTable.put(p_Sequence.GetSequenceName() , p_Sequence);
    SequenceVector.addElement(p_Sequence);
  }

  // Management Of Command Part
  // --------------------------

  // Methode de bases pour gerer les commandes
  /**
   * Vector of Command(s) that compose the Release Sequence
   */
  // Vector of Command
  public java.util.Vector CommandVector = new java.util.Vector();

  /**
   * Hashtable of Command
   */
  // Hashtable of Command
  public java.util.Hashtable CommandHashTable = new java.util.Hashtable();

  /**
   * Table and vector are cleared together, as for sequences.
   */
  public void ResetCommand() {
    CommandHashTable.clear();
    CommandVector.removeAllElements();
  }

  /**
   * Returns null when no command of that name was registered. The pass-1 records of both loaders
   * use this null result to report or skip unknown commands.
   */
  public Command FindCommand(String p_CommandName) {
    return (Command)(CommandHashTable.get(p_CommandName));
  }

  /**
   * Links the command to this release sequence, then registers it in both collections. Duplicate
   * names are not checked here; the release loader tests CommandHashTable.containsKey first.
   */
  public void AddCommand(Command p_Command) {
    p_Command.ConnectReleaseSequence(this);
    ConnectCommand(p_Command);
  }

  /**
   * Unregisters on this side before telling the command to drop its link, the reverse of
   * AddCommand.
   */
  public void RemoveCommand(Command p_Command) {
    DisconnectCommand(p_Command);
    p_Command.DisconnectReleaseSequence(this);
  }

  public void DisconnectCommand(Command p_Command) {
    CommandHashTable.remove(p_Command.GetCommandName());
    CommandVector.removeElement(p_Command);
  }

  /**
   * A repeated command name overwrites the table entry while the vector keeps both commands.
   */
  public void ConnectCommand(Command p_Command) {
    CommandHashTable.put(p_Command.GetCommandName(),p_Command);
    CommandVector.addElement(p_Command);
  }

  //
  // Management Of Release Host Part
  // -------------------------------

  // Methode de bases pour gerer les releasehost
  // Vector of ReleaseHost object
  public java.util.Vector ReleaseHostVector = new java.util.Vector();

  /**
   * Keyed by GetReleaseHostKey(). ExistReleaseHost never reads this table: it scans
   * ReleaseHostVector or uses _ReleaseHostVectorHashTable.
   */
  public java.util.Hashtable ReleaseHostHashTable = new java.util.Hashtable();

  public void ResetReleaseHost() {
    ReleaseHostHashTable.clear();
    ReleaseHostVector.removeAllElements();
  }

  /**
   * Looks up by the key that ConnectReleaseHost stored. LoadDefinitionFromListOfString builds that
   * key as the host name, ':' and the type.
   */
  public ReleaseHost FindReleaseHost( String p_ReleaseHostName) {
    return (ReleaseHost)(ReleaseHostHashTable.get( p_ReleaseHostName ) );
  }

  /**
   * Links both ways, like AddSequence. The release loader calls ExistReleaseHost first, so an
   * exact name/type pair is created once.
   */
  public void AddReleaseHost(ReleaseHost p_ReleaseHost) {
    p_ReleaseHost.ConnectReleaseSequence(this);
    ConnectReleaseHost(p_ReleaseHost);
  }

  public void RemoveReleaseHost(ReleaseHost p_ReleaseHost) {
    DisconnectReleaseHost(p_ReleaseHost);
    p_ReleaseHost.DisconnectReleaseSequence(this);
  }

  public void DisconnectReleaseHost(ReleaseHost p_ReleaseHost) {
    ReleaseHostHashTable.remove( p_ReleaseHost.GetReleaseHostKey());
    ReleaseHostVector.removeElement(p_ReleaseHost);
  }

  /**
   * A host with an already used key overwrites the table entry while the vector gains a second
   * element.
   */
  public void ConnectReleaseHost(ReleaseHost p_ReleaseHost) {
    ReleaseHostHashTable.put( p_ReleaseHost.GetReleaseHostKey(),p_ReleaseHost);
    ReleaseHostVector.addElement(p_ReleaseHost);
  }

  //
  // Methode propre a la generation and au check des sequences
  // ---------------------------------------------------------

  static public String UniversalSeparator = "|";

  public void PutInListOfErrorString( int p_ErrorStringCode , String p_MessageString ) {
    _ListOfCheckedString.addElement( new StringBuffer().append("Line ").append(String.valueOf(p_ErrorStringCode+1)).append(" : ").append(p_MessageString).toString() );// +1 because in vector begin 0 in file begin 1.
  }

  /**
   * Only overwrites an existing slot. An index outside 0..size-1 is ignored, so the calls made
   * while _ListOfLineStatus is empty, as during the release loader, have no effect. Example: with
   * 10 entries, index 10 is dropped and index 9 is set.
   */
  public void PutInListOfLineStatus( int p_LineStatusCode, int p_Status )
    // Attention indice de 0 a n-1
  {
    if ( (p_LineStatusCode >= 0 ) && ( p_LineStatusCode < _ListOfLineStatus.size() ) )
      _ListOfLineStatus.setElementAt( new Integer(p_Status) , p_LineStatusCode ); // Positioning Code Line Code Status in Line Status vector.
    else ;
  }

  /**
   * Lookup table built by HashListOfReleaseHost. Each key is a host's own GetReleaseHostKey value,
   * "name:NoType" or "NoHost:type", and each value is a Vector of matching ReleaseHost objects.
   * null means there is no table, and ExistReleaseHost then scans the vector.
   */
  protected Hashtable _ReleaseHostVectorHashTable = null ;

  /**
   * Rebuilds _ReleaseHostVectorHashTable from ReleaseHostVector. For each host it stores the host
   * under its own key, plus the hosts sharing its name with any type and the hosts sharing its
   * type with any name, so later lookups of those forms become a single get. Both loaders call it
   * at their end, once every host exists.
   */
  public void HashListOfReleaseHost() {
    // The old table is cleared and set to null first. Besides discarding stale entries, this makes
    // the ExistReleaseHost calls inside the loop use the linear scan over the current vector.
    if ( _ReleaseHostVectorHashTable != null ) {
        _ReleaseHostVectorHashTable.clear();
        _ReleaseHostVectorHashTable = null;
    }
    else ;
    // With fewer than three hosts no table is built and the field stays null, so ExistReleaseHost
    // always scans. Example: two hosts skip the table; three distinct hosts produce up to nine
    // keys.
    if ( ReleaseHostVector.size() >= 3 ) { // On construit la hashTable uniquement si au moins trois objects dans le vector//

      // construction de la hashTable ( key = HostName ':' HostType , Vector= Vector de host) //
      Hashtable InternalHashTable = new Hashtable();

      StringBuffer HostNameTmp = new StringBuffer();
      StringBuffer HostTypeTmp = new StringBuffer();

      StringBuffer KeyTmp = new StringBuffer();

      // Each host contributes up to three keys. The containsKey tests keep the first Vector stored
      // for a key, so a later host with the same key, or a name or type already seen, adds nothing
      // new.
      for ( int i = 0 ; i<=(ReleaseHostVector.size()-1) ; i++ ) {
        // d'abord les key de la forme :     Host:Type
        ( (ReleaseHost) ReleaseHostVector.elementAt(i) ).GetReleaseHostInfo(HostNameTmp,HostTypeTmp);

        // On place le host lui meme ( ne pas espere si le meme nom de host apparait deux fois dans la host data base )
        if ( !InternalHashTable.containsKey( ( (ReleaseHost) ReleaseHostVector.elementAt(i)).GetReleaseHostKey() ) ) {
          Vector InternalVector = new Vector();
          InternalVector.addElement(ReleaseHostVector.elementAt(i));
          // The exact-key entry holds only the first host found with that key.
          InternalHashTable.put( ((ReleaseHost) ReleaseHostVector.elementAt(i)).GetReleaseHostKey() , InternalVector  );
        }
        else ; // la base comporte deja un host de ce nom

        // ensuite les termes individuelles
        // normalement pas tres utile mais les releaseHost ont ces informations
        // HostName:NoType
        KeyTmp.setLength(0); KeyTmp.append( HostNameTmp).append(":NoType");
        if ( !InternalHashTable.containsKey( KeyTmp.toString() ) ) {
          Vector InternalVector = new Vector();
          // Fills InternalVector with every host whose name equals HostNameTmp, whatever its type.
          // It goes through the scan branch of ExistReleaseHost because the field is null during
          // this rebuild.
          ExistReleaseHost( InternalVector, HostNameTmp.toString(),"NoType" );
          InternalHashTable.put( KeyTmp.toString() , InternalVector );
        }
        else ;
        // NoHost:HostType
        KeyTmp.setLength(0); KeyTmp.append( "NoHost").append(":").append( HostTypeTmp );
        if ( !InternalHashTable.containsKey( KeyTmp.toString() ) ) {
          Vector InternalVector = new Vector();
          // Same for the type: every host whose type equals HostTypeTmp. Example: hosts (a,t1),
          // (b,t1) and (c,t2) give "NoHost:t1" -> [a,b] and "NoHost:t2" -> [c].
          ExistReleaseHost( InternalVector, "NoHost" ,HostTypeTmp.toString() );
          InternalHashTable.put( KeyTmp.toString(), InternalVector );
        }
        else ;

      }

      // maj de la variable de la variable de l'objet
      _ReleaseHostVectorHashTable = InternalHashTable;
    }
    else ;
  }

  /**
   * Fills p_ReleaseHostVector with the hosts that match a name/type pair, where "NoHost" means any
   * name and "NoType" means any type, and returns how many were found; 0 means none. It uses
   * _ReleaseHostVectorHashTable when one exists. Otherwise it scans ReleaseHostVector and compares
   * the name and type reported by GetReleaseHostInfo.
   */
  public int ExistReleaseHost( Vector p_ReleaseHostVector, String p_HostName , String p_HostType ) {
    // preparation
    // The caller's vector is emptied and refilled, and its final size is returned.
    p_ReleaseHostVector.removeAllElements();

    // cas Host:Type  a pour alors host:NoType
    // cas [0,3] host:type a pour lui meme
    // cas [0,4] host:type a pour alors host:NoType
    // cas NoHost:Type a pour alors NoHost:type
    // cas NoHost:NoType alors les host pas appeles pour l'instant
    if ( _ReleaseHostVectorHashTable != null ) {
      // NoHost:NoType is never a table key, so in both paths the all-hosts case copies the whole
      // vector.
      if ( p_HostName.equals("NoHost") && p_HostType.equals("NoType") ) {
        // list complete

        // tous les host meme ceux non appeles pour l'instant

        for ( int i = 0 ; i<=(ReleaseHostVector.size()-1) ; i++ ) p_ReleaseHostVector.addElement( ReleaseHostVector.elementAt(i) );
      }
      else {
        // Any other pair becomes one table lookup. Example: ("alpha","NoType") looks up
        // "alpha:NoType". A pair absent from the table leaves the result empty and the method
        // returns 0.
        StringBuffer tmpBuffer = new StringBuffer();
        tmpBuffer.append(p_HostName).append(":").append(p_HostType);
        Vector TmpVector = (Vector) _ReleaseHostVectorHashTable.get( tmpBuffer.toString() );
        if ( TmpVector != null ) {
          for ( int j=0 ; j<=(TmpVector.size()-1) ; j++ ) p_ReleaseHostVector.addElement( TmpVector.elementAt(j) );
        }
        else ;
      }
    }
    else { // on fait le travail la meme sans hashTable
      // With no hosts at all the scan is skipped and 0 is returned.
      if ( ReleaseHostVector.size() == 0 ) {
        // rien .....
      }
      else {
        // On saute au fond des vectors issue de la boucle pas belle
        StringBuffer tmpHostName = new StringBuffer();
        StringBuffer tmpHostType = new StringBuffer();

        for ( int i = 0 ; i<=(ReleaseHostVector.size()-1) ; i++ ) {
          // se positionner sur le bon host//
          ((ReleaseHost) ReleaseHostVector.elementAt(i)).GetReleaseHostInfo(tmpHostName,tmpHostType);
          // Name given, type wildcard: match on the name only.
          if ( !p_HostName.equals("NoHost") && p_HostType.equals("NoType") ) {
            if ( tmpHostName.toString().equals(p_HostName) ) p_ReleaseHostVector.addElement( ReleaseHostVector.elementAt(i) ) ;
          }
          else
            if ( !p_HostName.equals("NoHost") && !p_HostType.equals("NoType") ) {
              // Both given: name and type must both match. String.equals is case-sensitive.
              if ( tmpHostName.toString().equals(p_HostName) && tmpHostType.toString().equals(p_HostType) ) p_ReleaseHostVector.addElement( ReleaseHostVector.elementAt(i) ) ;
            }
            else
              if ( p_HostName.equals("NoHost") && p_HostType.equals("NoType" ) ) {
                // Wildcard on both sides: every host is taken.
                p_ReleaseHostVector.addElement( ReleaseHostVector.elementAt(i) ) ;
              }
              else
                if ( p_HostName.equals("NoHost") && !p_HostType.equals("NoType" ) ) {
                  // Type given, name wildcard: match on the type only.
                  if ( tmpHostType.toString().equals(p_HostType) ) p_ReleaseHostVector.addElement( ReleaseHostVector.elementAt(i) ) ;
                }
        }
      }
    }

    // Returns the final size of the caller's vector, which was emptied at the start.
    return p_ReleaseHostVector.size();
  }

  // Methode generique de verification
  public int ExistSourceCyclicity ( Sequence p_Sequence , Sequence p_ParallelSequence , Vector p_PathlistOfSequence ,Vector p_SequenceCyclicityVector) {
    // Liste of sequence
    p_PathlistOfSequence.removeAllElements();
    // List of sequences whose cyclicity flag is set
    p_SequenceCyclicityVector.removeAllElements();

    // Both output vectors are emptied before the null checks, so a -1 return for a null argument
    // still leaves them empty. Otherwise the result is whatever CheckSourceCyclicity returns, and
    // the release loader treats any non-zero value as a cycle.
    if ( p_Sequence == null ) return -1;
    else ;
    if ( p_ParallelSequence == null ) return -1;
    else ;

    // Les morceaux par les versus ou par les blocks acceptes
    // -------------------------------------------------------------------------------------------
    if ( p_Sequence instanceof SequenceRegion ) {
      // For a region, the mode passed to CheckSourceCyclicity depends on whether the region
      // encloses p_ParallelSequence.
      boolean ParallelSequenceFired  = false;
      Sequence CurrentTmp = null;

      // la region est-elle une region englobante de la sequence parallele ?
      CurrentTmp = p_ParallelSequence.AttachedSequenceRegion;
      // Walks up from p_ParallelSequence through AttachedSequenceRegion links until it meets
      // p_Sequence or runs out. Example: if P sits in region R2, which sits in R1, checking
      // p_Sequence = R1 visits R2 and then R1 and sets the flag.
      while ( ( CurrentTmp != null) && !ParallelSequenceFired ) {
        if ( CurrentTmp == p_Sequence ) ParallelSequenceFired = true ;
        else ;
        CurrentTmp = CurrentTmp.AttachedSequenceRegion;
      }
      // Mode 1 is used when the region encloses the other sequence. Mode 2 is used when it does
      // not, and always for a plain Sequence.
      if ( ParallelSequenceFired ) {
        return p_Sequence.CheckSourceCyclicity( p_ParallelSequence, 1, p_PathlistOfSequence , p_SequenceCyclicityVector );
      }
      else {
        return p_Sequence.CheckSourceCyclicity( p_ParallelSequence, 2, p_PathlistOfSequence , p_SequenceCyclicityVector );
      }
    }
    else {
      return p_Sequence.CheckSourceCyclicity( p_ParallelSequence, 2 , p_PathlistOfSequence , p_SequenceCyclicityVector );
    }

  }

  /**
   * Clears the flag that CheckSourceCyclicity sets, on every sequence. The release loader calls it
   * once before checking transitions.
   */
  public void ResetAllCyclicityFlag() {
    for ( int i = 0 ; i<=(SequenceVector.size()-1) ; i++ ) {
      ( (Sequence) SequenceVector.elementAt(i) ).ResetCyclicityFlag();
    }
  }

  /**
   * Resets only the listed sequences. The loader calls it after each transition check with the
   * vector that check filled, instead of walking every sequence again.
   */
  public void ResetAllCyclicityFlag( Vector p_InputSequenceVector ) {
    for ( int i = 0 ; i<=(p_InputSequenceVector.size()-1) ; i++ ) {
      ( (Sequence) p_InputSequenceVector.elementAt(i) ).ResetCyclicityFlag();
    }
  }

  /**
   * Returns -1 for a null argument and 0 when p_Sequence is a plain Sequence; otherwise it returns
   * the region's CheckSubSequenceCyclicity result for p_RequestSequence. The loader calls it as
   * (sub, region) before attaching and refuses the attachment on any non-zero value.
   */
  public int ExistSubSequenceCyclicity ( Sequence p_Sequence , Sequence p_RequestSequence ) {
    if ( p_Sequence == null ) return -1;
    else ;
    if ( p_RequestSequence == null ) return -1;
    else ;
    if ( p_Sequence instanceof SequenceRegion ) {
      return ((SequenceRegion)p_Sequence).CheckSubSequenceCyclicity(p_RequestSequence);
    }
    else return 0;
  }

  // ---------------------------------------------------------------------------
  /*
   * This class represents a Release Sequence. It contains Command(s) and
   * Sequence(s).
   *
   */

	/**
	 * This method load into memory the Release Sequence from a file contained
	 * in a vector. It checks parsing errors in the Release Sequence. If a
	 * Virtual Sequence(s) vector is passed as parameter, a virtual Release
	 * Sequence is created.
	 * 
	 * @param ListOfString
	 *            the vector containing file content
	 * @param VirtualSequenceVector
	 *            the vector containing only Virtual Sequence(s)
	 * @return 0 : if Release Sequence loaded without errors.<br>
	 *         1 : if parsing error(s) is found during the load of the Release
	 *         Sequence
	 * @see ReleaseSequence
	 */
	public int LoadReleaseSequenceFromListOfString(Vector ListOfString,
			Vector VirtualSequenceVector) {
		// do it 2 times :
		// 1 for Sequence, SequenceRegion, Command and ReleaseHost creation
		// 2 for Transition(s), attachments and Host definitions
		Sequence VirtualSequence;
		// These locals serve both passes. BooleanState and Error are reused flags,
		// OpeningBracketIndex is scratch space for the command type field, and VirtualSequence
		// holds the sequence most recently created as virtual.
		int OpeningBracketIndex, NbVirtualSequenceParsed;
		boolean BooleanState;
		boolean Error;

		// Initialize the memory
		Reset();

		// NbError is local, so errors found here are not added to _NumberOfError. The Nb...Parsed
		// counters count created objects and are only reported when NbError ends at 0.
		int NbError = 0; // initial status : no errors
		int NbSequenceParsed = 0;
		int NbSequenceRegionParsed = 0;
		int NbCommandParsed = 0;
		int NbReleaseHostParsed = 0;
		NbVirtualSequenceParsed = 0;
		// loop over first pass and second pass
		for (int TimeToDo = 0; TimeToDo < 2; TimeToDo++) {
			// loop over file
			for (int loop = 0; loop < ListOfString.size(); loop++) {
				// Recognized records (fields separated by ':') :
				// VirtualSeq, Seq, SeqReg, Com, Host, Hosts and RelSeq

				if (((String) ListOfString.elementAt(loop)).length() == 0) {
					// Blank and comment lines are noted only in pass 0, so each appears once in
					// the report, and they never count as errors.
					if (TimeToDo == 0)
						PutInListOfErrorString(loop, "Skipping white line");
					continue;
				}

				// Only a '#' in the first column marks a comment; a line such as "Seq:A # x" is
				// parsed as a record.
				if (((String) ListOfString.elementAt(loop)).indexOf("#", 0) == 0) {
					if (TimeToDo == 0)
						PutInListOfErrorString(loop, "Skipping comment line");
					continue;
				}

				// check for UniversalSeparator character
				if (((String) ListOfString.elementAt(loop)).indexOf(
						UniversalSeparator, 0) != -1) {
					// A line containing UniversalSeparator is rejected whole before it is split.
					// It is counted in pass 0 only and skipped silently in pass 1.
					if (TimeToDo == 0) {
						PutInListOfErrorString(loop, "Error found "
								+ UniversalSeparator + " character");
						// Increment Error !
						NbError++;
					}
					continue;
				}

				// truncate string at ":" character
				Vector ExtractedStringVector = new Vector();
				// Fields are split on ':'. Later, each record type rejoins its data fields with
				// ':' so that colons inside the data survive. Example: "Com:X:Data:a:b" gives five
				// fields and the data string "a:b".
				BaseString.CreateListOfString(
						ExtractedStringVector, (String) ListOfString
								.elementAt(loop), ":");

				// this string can be a description of a Virtual Sequence
				if (ExtractedStringVector.size() == 3
						&& ((String) ExtractedStringVector.elementAt(0))
								.equals("VirtualSeq")) {
					// 0 : VirtualSequence String
					// 1 : Sequence name
					// 2 : State

					if (VirtualSequenceVector != null) {
						// switch loop
						switch (TimeToDo) {
						// Create Sequence
						case 0:
							// is it created ?
							if (SequenceHashTable
									.containsKey(ExtractedStringVector
											.elementAt(1)) == false) {
								// Accepted states are 0 and 1. A non-numeric value becomes -1, so
								// the same test rejects it.
								int State;
								// check if state is good
								try {
									// is an integer ?
									State = Integer
											.parseInt((String) ExtractedStringVector
													.elementAt(2));
								} catch (NumberFormatException VirtualStateException) {
									State = -1; // Bad State
								}

								if (State == 0 || State == 1) {
									// A virtual sequence is a plain Sequence flagged with
									// PutVirtualSequenceFlag(1). The final structural checks skip
									// every sequence whose flag is not 0.
									VirtualSequence = new Sequence(
											(String) ExtractedStringVector
													.elementAt(1));
									AddSequence(VirtualSequence);
									VirtualSequence
											.PutVirtualSequenceFlag(1);
									// State 1 means completed and is stored as sequence state 2,
									// the same state the checks give an empty InitSequence.
									if (State == 1) // Completed
										VirtualSequence
												.SetSequenceState(2);
									// The caller's VirtualSequenceVector receives every virtual
									// sequence, whether it was declared by a VirtualSeq record or
									// created for an unknown source in pass 1.
									VirtualSequenceVector
											.addElement(VirtualSequence);
									NbVirtualSequenceParsed++;
								} else {
									PutInListOfErrorString(
											loop,
											"Error VirtualSequence ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") as a bad state");
									NbError++;
								}
							}
							// A VirtualSeq whose name already exists is ignored without an error.
							break;
						// Create Transition(s)
						case 1:
							// Virtual sequences have nothing to link in pass 1.
							break;
						} // end of switch loop
					} else {
						// VirtualSequence found and we check
						if (TimeToDo == 0) {
							// Without a VirtualSequenceVector the load is non-virtual, and a
							// VirtualSeq record is an error, counted once.
							PutInListOfErrorString(loop,
									"Error found VirtualSequence");
							NbError++;
						}
					}

					continue;
				}

				// this string can be a description of a Sequence
				if (ExtractedStringVector.size() >= 2
						&& ((String) ExtractedStringVector.elementAt(0))
								.equals("Seq")) {
					Sequence MonitorSequence;

					// switch loop
					switch (TimeToDo) {
					// Create Sequence
					case 0:
						// is it created ?
						if (SequenceHashTable
								.containsKey(ExtractedStringVector
										.elementAt(1)) == false) {
							// Pass 0 only creates the object. A repeated Seq name is ignored here,
							// so the same name may appear on several Seq lines, each adding
							// sources in pass 1.
							MonitorSequence = new Sequence(
									(String) ExtractedStringVector.elementAt(1));
							AddSequence(MonitorSequence);
							NbSequenceParsed++;
						}
						break;
					// Create Transition(s)
					case 1:
						// check for Source string
						if (ExtractedStringVector.size() >= 3
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Source")) {
							Sequence SequenceSource;

							// select the Sequence
							MonitorSequence = (Sequence) SequenceHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the Sequence is found
							if (MonitorSequence != null) { // add the source
														   // Sequence(s)
								for (int s = 3; s <= ExtractedStringVector
										.size() - 1; s++) {
									// Empty fields, for example from a trailing ':', are skipped.
									// Example: "Seq:B:Source:A:" gives the fields
									// [Seq,B,Source,A,""], and only A is linked.
									if (((String) ExtractedStringVector
											.elementAt(s)).length() > 0) {
										SequenceSource = (Sequence) SequenceHashTable
												.get(ExtractedStringVector
														.elementAt(s));
										// if the source Sequence is found and
										// not the current Sequence
										if (SequenceSource != null) {
											// A sequence may not be its own source.
											if (MonitorSequence != SequenceSource) {
												// A non-zero ExistLinkSourceSequence means the link
												// already exists, so a repeated source name is
												// reported as an error and is not linked a second
												// time.
												BooleanState = MonitorSequence
														.ExistLinkSourceSequence(SequenceSource) != 0;
												if (!BooleanState)
													// TRANSITION Sequence ->
													// Source
													MonitorSequence
															.AddSourceSequence(SequenceSource);
												else {
													// we get ERROR : the
													// Transition previously
													// created
													PutInListOfErrorString(
															loop,
															"Error Transition ("
																	+ ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													NbError++;
												}
											} else {
												// we get ERROR : the Transition
												// Sequence -> Sequence (itself)
												// is not authorized
												PutInListOfErrorString(
														loop,
														"Error Transition ("
																+ ExtractedStringVector
																		.elementAt(1)
																+ "->"
																+ ExtractedStringVector
																		.elementAt(s)
																+ ") is not authorized");
												NbError++;
											}

										} else {
											// An unknown source becomes a virtual sequence only in
											// virtual mode. AddSequence puts it in
											// SequenceHashTable, so later lines of this pass find
											// it as an existing sequence and do not create it
											// again.
											if (VirtualSequenceVector != null) {
												// This note goes into the report without a line
												// prefix and does not count as an error.
												_ListOfCheckedString
														.addElement("VirtualSequence : "
																+ ExtractedStringVector
																		.elementAt(s));
												VirtualSequence = new Sequence(
														(String) ExtractedStringVector
																.elementAt(s));
												AddSequence(VirtualSequence);
												VirtualSequence
														.PutVirtualSequenceFlag(1);
												VirtualSequenceVector
														.addElement(VirtualSequence);
												NbVirtualSequenceParsed++;

												BooleanState = MonitorSequence
														.ExistLinkSourceSequence(VirtualSequence) != 0;
												if (!BooleanState)
													// TRANSITION Real Sequence
													// -> Virtual Sequence
													MonitorSequence
															.AddSourceSequence(VirtualSequence);
												else {
													// we get ERROR : the
													// Transition previously
													// created
													PutInListOfErrorString(
															loop,
															"Error Transition ("
																	+ ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													NbError++;
												}
											} else {
												// we get ERROR : the source is
												// not created
												PutInListOfErrorString(
														loop,
														"Error Source ("
																+ ExtractedStringVector
																		.elementAt(s)
																+ ") is not created");
												// In non-virtual mode every source must be declared
												// by its own Seq or SeqReg line.
												NbError++;
											}
										}
									}
								}
							} else {
								// we get ERROR : the Sequence is not created
								PutInListOfErrorString(loop,
										"Error Sequence ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else {
							// A bare "Seq:Name" needs nothing in pass 1. Three or more fields
							// without "Source" in field 2 are an error.
							if (ExtractedStringVector.size() >= 3) {
								// we get ERROR : no Source string found
								PutInListOfErrorString(loop,
										"Error no Source string found");
								NbError++;
							}
						}
						break;
					} // end of switch loop
					continue;
				}

				// this string can be a description of a SequenceRegion
				if (ExtractedStringVector.size() >= 2
						&& ((String) ExtractedStringVector.elementAt(0))
								.equals("SeqReg")) {
					Sequence MonitorSequenceRegion;

					// switch loop
					switch (TimeToDo) {
					// Create SequenceRegion
					case 0:
						// is it created ?
						if (SequenceHashTable
								.containsKey(ExtractedStringVector
										.elementAt(1)) == false) {
							// Regions share SequenceHashTable with sequences, so a Seq line and a
							// SeqReg line with the same name refer to one object, created by
							// whichever line comes first.
							MonitorSequenceRegion = new SequenceRegion(
									(String) ExtractedStringVector.elementAt(1));
							AddSequence(MonitorSequenceRegion);
							NbSequenceRegionParsed++;
						}
						break;
					// Create Transition(s) and SequenceRegion(s) attachment
					case 1:
						// check for Source string
						if (ExtractedStringVector.size() >= 3
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Source")) {
							Sequence SequenceSource;

							// select the SequenceRegion
							MonitorSequenceRegion = (Sequence) SequenceHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the SequenceRegion is found
							if (MonitorSequenceRegion != null) { // add the
																 // source
																 // Sequence(s)
								for (int s = 3; s <= ExtractedStringVector
										.size() - 1; s++) {
									if (((String) ExtractedStringVector
											.elementAt(s)).length() > 0) {
										SequenceSource = (Sequence) SequenceHashTable
												.get(ExtractedStringVector
														.elementAt(s));
										// if the source Sequence is found and
										// not the current SequenceRegion
										if (SequenceSource != null) {
											if (MonitorSequenceRegion != SequenceSource) {
												BooleanState = MonitorSequenceRegion
														.ExistLinkSourceSequence(SequenceSource) != 0;
												if (!BooleanState)
													// TRANSITION Sequence ->
													// Source
													MonitorSequenceRegion
															.AddSourceSequence(SequenceSource);
												else {
													// we get ERROR : the
													// Transition previously
													// created
													PutInListOfErrorString(
															loop,
															"Error Transition ("
																	+ ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													NbError++;
												}
											} else {
												// we get ERROR : the Transition
												// Sequence -> Sequence (itself)
												// is not authorized
												PutInListOfErrorString(
														loop,
														"Error Transition ("
																+ ExtractedStringVector
																		.elementAt(1)
																+ "->"
																+ ExtractedStringVector
																		.elementAt(s)
																+ ") is not authorized");
												NbError++;
											}
										} else {
											// external source as a Virtual
											// Sequence
											if (VirtualSequenceVector != null) {
												_ListOfCheckedString
														.addElement("VirtualSequence : "
																+ ExtractedStringVector
																		.elementAt(s));
												VirtualSequence = new Sequence(
														(String) ExtractedStringVector
																.elementAt(s));
												AddSequence(VirtualSequence);
												VirtualSequence
														.PutVirtualSequenceFlag(1);
												VirtualSequenceVector
														.addElement(VirtualSequence);
												NbVirtualSequenceParsed++;

												BooleanState = MonitorSequenceRegion
														.ExistLinkSourceSequence(VirtualSequence) != 0;
												if (!BooleanState)
													// TRANSITION Real Sequence
													// -> Virtual Sequence
													MonitorSequenceRegion
															.AddSourceSequence(VirtualSequence);
												else {
													// we get ERROR : the
													// Transition previously
													// created
													PutInListOfErrorString(
															loop,
															"Error Transition ("
																	+ ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													NbError++;
												}
											} else {
												// we get ERROR : the source is
												// not created
												PutInListOfErrorString(
														loop,
														"Error Source ("
																+ ExtractedStringVector
																		.elementAt(s)
																+ ") is not created");
												NbError++;
											}
										}
									}
								}
							} else {
								// we get ERROR : the SequenceRegion is not
								// created
								PutInListOfErrorString(
										loop,
										"Error SequenceRegion ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else if (ExtractedStringVector.size() >= 3
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Sub")) {
							// "SeqReg:R:Sub:A:B" attaches A and B as sub-sequences of R. Each must
							// exist, must differ from R and must not yet belong to a region.
							Sequence SequenceToAttach;

							// select the SequenceRegion
							MonitorSequenceRegion = (Sequence) SequenceHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the SequenceRegion is found
							if (MonitorSequenceRegion != null) { // attach the
																 // sub
																 // Sequence(s)
								for (int s = 3; s <= ExtractedStringVector
										.size() - 1; s++) {
									if (((String) ExtractedStringVector
											.elementAt(s)).length() > 0) {
										SequenceToAttach = (Sequence) SequenceHashTable
												.get(ExtractedStringVector
														.elementAt(s));
										// if the sub Sequence is found and
										// not the current SequenceRegion
										if (SequenceToAttach != null) {
											// A sequence may belong to one region only, so a
											// non-null AttachedSequenceRegion leads to one of two
											// errors below. Because Seq and SeqReg names share one
											// table, the record's own name may refer to a plain
											// Sequence, which is reported as not a SequenceRegion.
											// For a real region the attachment is refused when
											// ExistSubSequenceCyclicity(sub, region) is non-zero,
											// which the message reports as cyclicity.
											if (MonitorSequenceRegion != SequenceToAttach) {
												// if sequence is not previously
												// attached to a SequenceRegion
												if (SequenceToAttach.AttachedSequenceRegion == null) {
													// Attach the Sequence
													if (MonitorSequenceRegion instanceof SequenceRegion) {
														// search cyclicity
														if (ExistSubSequenceCyclicity(
																SequenceToAttach,
																MonitorSequenceRegion) != 0) {
															// cyclicity
															PutInListOfErrorString(
																	loop,
																	"Error found cyclicity between ("
																			+ SequenceToAttach
																					.GetSequenceName()
																			+ ") and ("
																			+ MonitorSequenceRegion
																					.GetSequenceName()
																			+ ")");
															NbError++;
														} else {
															// no cyclicity
															((SequenceRegion) MonitorSequenceRegion)
																	.AddSubSequence(SequenceToAttach);
														}
													} else {
														// Reached when field 1 names a plain sequence, for
														// example one declared by a Seq line before any
														// SeqReg line with the same name.
														PutInListOfErrorString(
																loop,
																"Error ("
																		+ ExtractedStringVector
																				.elementAt(1)
																		+ ") is not a SequenceRegion");
														NbError++;
													}
												} else if (SequenceToAttach.AttachedSequenceRegion == MonitorSequenceRegion) {
													// we get ERROR : the
													// Sequence is previously
													// attached to this
													// SequenceRegion
													PutInListOfErrorString(
															loop,
															"Error Sequence ("
																	+ ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously attached to SequenceRegion ("
																	+ ExtractedStringVector
																			.elementAt(1)
																	+ ")");
													// A repeated attachment to the same region is an
													// error of its own, separate from an attachment to a
													// different region.
													NbError++;
												} else {
													// we get ERROR : the
													// Sequence is previously
													// attached to a
													// SequenceRegion
													PutInListOfErrorString(
															loop,
															"Error Sequence ("
																	+ ExtractedStringVector
																			.elementAt(s)
																	+ ") has already a SequenceRegion ("
																	+ SequenceToAttach.AttachedSequenceRegion
																			.GetSequenceName()
																	+ ")");
													NbError++;
												}
											} else {
												// we get ERROR : the
												// SequenceRegion is the
												// sub-Sequence (itself)
												// is not authorized
												PutInListOfErrorString(
														loop,
														"Error Sequence ("
																+ MonitorSequenceRegion
																		.GetSequenceName()
																+ ") can not be attach to itself");
												// A region may not be attached as its own
												// sub-sequence.
												NbError++;
											}
										} else {
											// we get ERROR : the sub Sequence
											// is not created
											PutInListOfErrorString(
													loop,
													"Error SubSequence ("
															+ ExtractedStringVector
																	.elementAt(s)
															+ ") is not created");
											NbError++;
										}
									}
								}
							} else {
								// we get ERROR : the SequenceRegion is not
								// created
								PutInListOfErrorString(
										loop,
										"Error SequenceRegion ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else {
							// A bare "SeqReg:Name" is valid. A third field other than Source or
							// Sub is an error.
							if (ExtractedStringVector.size() >= 3) {
								// we get ERROR : no Source or Sub string found
								PutInListOfErrorString(loop,
										"Error no Source or Sub string found");
								NbError++;
							}
						}
						break;
					} // end of switch loop
					continue;
				}

				// this string can be a description of a Command
				if (ExtractedStringVector.size() >= 3
						&& ((String) ExtractedStringVector.elementAt(0))
								.equals("Com")) { // switch on ExtractedString
												  // in the vector
					Command MonitorCommand;

					// switch loop
					switch (TimeToDo) {
					// Create Command
					case 0:
						// Commands are created only from the full form
						// "Com:Name:Seq:Sequence:State:Type:ReturnCode:Host:HostType[:Data...]",
						// which has at least nine fields. Every other Com form is only read in
						// pass 1.
						if (ExtractedStringVector.size() >= 9
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Seq")) {
							// A second full declaration of a name is an error, and the first
							// declaration is kept.
							if (CommandHashTable
									.containsKey(ExtractedStringVector
											.elementAt(1)) == true) {
								// we get ERROR : command is previously present
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is previously created");
								NbError++;
							} else {
								// InitialState and ReturnCode default to 0 so that a command can
								// still be built after a parse error below.
								int InitialState = 0, ReturnCode = 0;
								// check if state is ok
								Error = false;
								try {
									// is an integer ?
									InitialState = Integer
											.parseInt((String) ExtractedStringVector
													.elementAt(4));
								} catch (NumberFormatException StateExcep) {
									Error = true;
								}
								// Valid initial states are 0, 1, 2 and 4; 3 and anything outside
								// 0..4 are rejected. The error is counted but creation continues
								// with the parsed value, or with 0 if the field is not numeric, so
								// later records can still refer to the command.
								if (Error == true || InitialState < 0
										|| InitialState > 4
										|| InitialState == 3) {
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad state ("
													+ ExtractedStringVector
															.elementAt(4) + ")");
									NbError++;
								}
								// check if return code is ok
								Error = false;
								// The return code only has to be an integer; any value is
								// accepted.
								try {
									// is an integer ?
									ReturnCode = Integer
											.parseInt((String) ExtractedStringVector
													.elementAt(6));
								} catch (NumberFormatException ReturnCodeExcep) {
									Error = true;
								}
								if (Error == true) {
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad return code ("
													+ ExtractedStringVector
															.elementAt(6) + ")");
									NbError++;
								}
								StringBuffer CommandType, CommandTypeExpression;
								CommandType = new StringBuffer();
								CommandTypeExpression = new StringBuffer();
								// 0 : no expression, 1 : expression found,
								// -1 : missing ]
								int ExpressionState = 0;
								// Field 5 holds the type, optionally followed by a bracketed
								// return-code expression: "Blocking[E]" gives the type "Blocking"
								// and the expression "E". "Blocking" and "BlockingAbort" are
								// accepted with or without an expression, and "NoBlocking" only
								// without one. A '[' with no later ']' rejects the type.
								OpeningBracketIndex = ((String) ExtractedStringVector
										.elementAt(5)).indexOf("[", 0);
								if (OpeningBracketIndex != -1) { // found a [
									// extract the blocking type
									CommandType
											.append(((String) ExtractedStringVector
													.elementAt(5))
													.substring(0,
															OpeningBracketIndex));
									int ClosingBracketIndex;
									ClosingBracketIndex = ((String) ExtractedStringVector
											.elementAt(5)).indexOf("]",
											OpeningBracketIndex + 1);
									// Only the text between the first '[' and the first ']' after
									// it is kept; anything after that ']' is dropped.
									if (ClosingBracketIndex != -1) { // found a ]
										// extract the expression
										CommandTypeExpression
												.append(((String) ExtractedStringVector
														.elementAt(5))
														.substring(
																OpeningBracketIndex + 1,
																ClosingBracketIndex));
										ExpressionState = 1;
									} else
										ExpressionState = -1;
								} else {
									// no expression test, only
									// NoBlocking
									CommandType
											.append((String) ExtractedStringVector
													.elementAt(5));
								}
								// test CommandType
								if (ExpressionState != -1
										&& ((CommandType.toString().equals(
												"NoBlocking") && ExpressionState == 0)
										|| CommandType.toString().equals(
												"BlockingAbort")
										|| CommandType.toString().equals(
												"Blocking"))) {
									// Fields 9 onwards are rejoined with ':' into the data string,
									// which stays empty when there are exactly nine fields.
									// Example: fields 9 and 10 holding "x" and "y" give "x:y".
									StringBuffer ListOfData = new StringBuffer();
									for (int index = 0; index < ExtractedStringVector
											.size() - 9; index++) {
										if (index > 0)
											ListOfData.append(":");
										ListOfData
												.append((String) ExtractedStringVector
														.elementAt(index + 9));
									}
									// Field 7 is the host name. It is lower-cased unless it is the
									// "NoHost" wildcard, the same rule Host records follow.
									String ReleaseHostName = (String) ExtractedStringVector
											.elementAt(7);
									// convert to lower case hostname
									if (ReleaseHostName
											.equals("NoHost") == false) {
										ReleaseHostName = ReleaseHostName
												.toLowerCase();
									}
									// Constructor arguments: name, lower-cased host, host type
									// from field 8, data, initial state, type, expression and
									// return code.
									MonitorCommand = new Command(
											(String) ExtractedStringVector
													.elementAt(1),
											ReleaseHostName,
											(String) ExtractedStringVector
													.elementAt(8),
											ListOfData.toString(), InitialState,
											CommandType.toString(),
											CommandTypeExpression.toString(),
											ReturnCode);

									// check the return code expression
									if (MonitorCommand
											.IsCommandBlockingOrBlockingAbort() == -1) {
										// IsCommandBlockingOrBlockingAbort returns -1 for an
										// expression the command rejects. This is reported, but
										// the command is still added.
										PutInListOfErrorString(
												loop,
												"Error Command ("
														+ ExtractedStringVector
																.elementAt(1)
														+ ") has a bad return code expression ("
														+ CommandTypeExpression
																.toString()
														+ ")");
										NbError++;
									}

									// The command is registered even after state, return-code or
									// expression errors, so pass-1 records naming it do not add
									// "not created" errors.
									AddCommand(MonitorCommand);
									NbCommandParsed++;
								} else {
									// bad command type
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad type ("
													+ ExtractedStringVector
															.elementAt(5) + ")");
									// With a bad type no command is created, and every later
									// record naming it reports it as not created.
									NbError++;
								}
							}
						}
						break;
					// Create Sequence - Command Hierarchy
					case 1:
						// check for Seq string
						if (ExtractedStringVector.size() >= 9
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Seq")) { // select the Sequence
							// Field 3 names the parent, which must exist and be a plain Sequence;
							// a command cannot hang directly under a region.
							Sequence MonitorSequence = (Sequence) SequenceHashTable
									.get(ExtractedStringVector
											.elementAt(3));
							// if the SequenceFather is found
							if (MonitorSequence != null) {
								if (!(MonitorSequence instanceof SequenceRegion)) {
									// select the Command
									MonitorCommand = (Command) CommandHashTable
											.get(ExtractedStringVector
													.elementAt(1));
									// if the Command is found
									if (MonitorCommand != null) {
										// check whether command is previously
										// Attached or not
										if (MonitorCommand.AttachedSequence == null) {
											// rattach the Command
											MonitorSequence
													.AddCommand(MonitorCommand);
										} else {
											// command previously attached
											if (MonitorCommand.AttachedSequence == MonitorSequence) {
												// A repeated attachment to the same sequence and an
												// attachment to a different sequence are separate
												// errors, and the first attachment stays in place.
												PutInListOfErrorString(
														loop,
														"Error Command ("
																+ ExtractedStringVector
																		.elementAt(1)
																+ ") is previously attached to Sequence ("
																+ MonitorSequence
																		.GetSequenceName()
																+ ")");
												NbError++;
											} else {
												PutInListOfErrorString(
														loop,
														"Error Command ("
																+ ExtractedStringVector
																		.elementAt(1)
																+ ") has already a Sequence ("
																+ MonitorCommand.AttachedSequence
																		.GetSequenceName()
																+ ")");
												NbError++;
											}
										}
									} else {
										// we get ERROR : the Command is not
										// created
										PutInListOfErrorString(
												loop,
												"Error Command ("
														+ ExtractedStringVector
																.elementAt(1)
														+ ") is not created");
										NbError++;
									}
								} else {
									// we get ERROR : the SequenceFather is a
									// SequenceRegion
									PutInListOfErrorString(
											loop,
											"Error SequenceFather ("
													+ ExtractedStringVector
															.elementAt(3)
													+ ") is not a Sequence");
									NbError++;
								}
							} else {
								// we get ERROR : the SequenceFather is not
								// created
								PutInListOfErrorString(
										loop,
										"Error SequenceFather ("
												+ ExtractedStringVector
														.elementAt(3)
												+ ") is not created");
								NbError++;
							}
						} else if (ExtractedStringVector.size() >= 4
								&& (((String) ExtractedStringVector
										.elementAt(2)).equals("Data") || ((String) ExtractedStringVector
										.elementAt(2)).equals("StaticData"))) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) {
								// Handles "Com:Name:Data:..." and "Com:Name:StaticData:...".
								// Fields 3 onwards are rejoined with ':' so colons inside the data
								// survive.
								StringBuffer ListOfData = new StringBuffer();
								for (int index = 3; index <= ExtractedStringVector
										.size() - 1; index++) {
									if (index > 3)
										ListOfData.append(":");
									ListOfData
											.append((String) ExtractedStringVector
													.elementAt(index));
								}
								if (((String) ExtractedStringVector
										.elementAt(2)).equals("Data")) {
									int PutCommandDataStringReturn = MonitorCommand
											.PutCommandDataString(ListOfData
													.toString());
									// PutCommandDataString returns 1 for data it rejects and 2
									// when static data is already set; 0 means success.
									if (PutCommandDataStringReturn == 1) {
										PutInListOfErrorString(
												loop,
												"Error bad Data for Command ("
														+ ExtractedStringVector
																.elementAt(1)
														+ ")");
										NbError++;
									} else if (PutCommandDataStringReturn == 2) {
										PutInListOfErrorString(
												loop,
												"Error Data for Command ("
														+ ExtractedStringVector
																.elementAt(1)
														+ ") is previously defined STATIC");
										NbError++;
									}
								} else {
									int PutCommandStaticDataStringReturn = MonitorCommand
											.PutCommandStaticDataString(ListOfData
													.toString());
									// For static data any non-zero return is reported as bad data.
									if (PutCommandStaticDataStringReturn != 0) {
										PutInListOfErrorString(
												loop,
												"Error bad Data for Command ("
														+ ExtractedStringVector
																.elementAt(1)
														+ ")");
										NbError++;
									}
								}
							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else if (ExtractedStringVector.size() == 9
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Date")) { // check for dates
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) {
								// set dates
								MonitorCommand
										.SetBeginExportedDate((String) ExtractedStringVector
												.elementAt(3));
								// Date records need exactly nine fields. Fields 3 and 4 are the
								// exported begin and end, 5 and 6 the executed begin and end, and
								// 7 and 8 the name and type of the host the command ran on. The
								// strings are stored as read.
								MonitorCommand
										.SetEndExportedDate((String) ExtractedStringVector
												.elementAt(4));
								MonitorCommand
										.SetBeginExecutedDate((String) ExtractedStringVector
												.elementAt(5));
								MonitorCommand
										.SetEndExecutedDate((String) ExtractedStringVector
												.elementAt(6));
								MonitorCommand
										.SetCommandExecutedOnHostInfo(
												(String) ExtractedStringVector
														.elementAt(7),
												(String) ExtractedStringVector
														.elementAt(8));
							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else if (((ExtractedStringVector.size() == 4) || (ExtractedStringVector
								.size() == 5))
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("TimeOut")) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) { // set timeout
								// Handles "Com:Name:TimeOut:T[:D]". T is required; D is optional
								// and defaults to 0. Both go through Integer.parseInt, so values
								// outside the int range are rejected like non-numbers.
								long TimeOut = 0;
								boolean TimeOutError = false;
								Error = false;
								// check if timeout is ok
								try {
									// is an integer ?
									TimeOut = Integer
											.parseInt((String) ExtractedStringVector
													.elementAt(3));
								} catch (NumberFormatException TimeOutExcep) {
									Error = true;
								}
								if (Error == true || TimeOut < 0) {
									// error trapped : bad timeout received
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad timeout ("
													+ ExtractedStringVector
															.elementAt(3) + ")");
									NbError++;
									// TimeOutError records a failure of either value. The command
									// keeps its previous timeouts unless both values are valid.
									TimeOutError = true;
								}

								long DesactivationTimeOut = 0;
								Error = false;
								if (ExtractedStringVector.size() == 5) {
									// check if timeout is ok
									try {
										// is an integer ?
										DesactivationTimeOut = Integer
												.parseInt((String) ExtractedStringVector
														.elementAt(4));
									} catch (NumberFormatException DesactivationTimeOutExcep) {
										Error = true;
									}
									if (Error == true
											|| DesactivationTimeOut < 0) {
										// error trapped : bad timeout received
										PutInListOfErrorString(
												loop,
												"Error Command ("
														+ ExtractedStringVector
																.elementAt(1)
														+ ") has a bad timeout ("
														+ ExtractedStringVector
																.elementAt(4)
														+ ")");
										NbError++;
										TimeOutError = true;
									}
								}

								if (!TimeOutError)
									MonitorCommand.SetCommandTimeOut(TimeOut,
											DesactivationTimeOut);

							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else if (ExtractedStringVector.size() == 4
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("DesactivateTimeOut")) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) { // set desactivate timeout
								// "Com:Name:DesactivateTimeOut:D" needs exactly four fields and a
								// non-negative integer.
								long DesactivateTimeOut = 0;
								Error = false;
								try {
									// is an integer ?
									DesactivateTimeOut = Integer
											.parseInt((String) ExtractedStringVector
													.elementAt(3));
								} catch (NumberFormatException DesactivateTimeOutExcep) {
									Error = true;
								}
								if (Error == false && DesactivateTimeOut >= 0) {
									MonitorCommand
											.SetCommandDesactivateTimeOut(DesactivateTimeOut);
								} else {
									// error trapped : bad desactivate timeout received
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad desactivate timeout ("
													+ ExtractedStringVector
															.elementAt(3) + ")");
									NbError++;
								}
							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else if (ExtractedStringVector.size() == 5
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Retry")) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get(ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) { // set retry number and expression
								// Handles "Com:Name:Retry:[E]:N". BaseString.ExtractString takes
								// the expression from between '[' and ']' in field 3, and field 4
								// is the retry count.
								int NbRetry = 0;
								// extract the expression
								StringBuffer RetryExpression = new StringBuffer();
								RetryExpression
										.append(BaseString
												.ExtractString(
														(String) ExtractedStringVector
																.elementAt(3),
														"[", "]"));

								Error = false;
								try {
									// is an integer ?
									NbRetry = Integer
											.parseInt((String) ExtractedStringVector
													.elementAt(4));
								} catch (NumberFormatException NumberExcep) {
									Error = true;
								}
								// The count is checked first, and an empty or rejected expression
								// is reported only when the count is valid, so each record yields
								// at most one error.
								if (Error == true || NbRetry < 0) {
									// error trapped : bad retry number received
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad retry number ("
													+ ExtractedStringVector
															.elementAt(4) + ")");
									NbError++;
								} else if (RetryExpression.length() == 0
										|| Command
												.CheckExpression(
														RetryExpression
																.toString(), 0) == -1) {
									// Bad expression
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ ExtractedStringVector
															.elementAt(1)
													+ ") has a bad retry expression ("
													+ RetryExpression
															.toString() + ")");
									NbError++;
								} else {
									MonitorCommand
											.SetCommandRetryNumberAndExpression(
													NbRetry,
													RetryExpression.toString());
								}
							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								NbError++;
							}
						} else {
							// we get ERROR : no string found
							PutInListOfErrorString(
									loop,
									"Error no Seq, Data, StaticData, Date, TimeOut, Retry or DesactivateTimeOut string found");
							// Any other Com form reaching pass 1 ends here, including a Seq form
							// with fewer than nine fields.
							NbError++;
						}
						break;
					} // end of switch loop
					continue;
				}

				// this string can be a description of a ReleaseHost
				if ((ExtractedStringVector.size() >= 3
						&& ((String) ExtractedStringVector.elementAt(0))
								.equals("Host"))
						|| (ExtractedStringVector.size() >= 5
								&& ((String) ExtractedStringVector.elementAt(0))
										.equals("Hosts"))) {
					// Host and Hosts records share one split between passes: Host declarations
					// create objects in pass 0, and the Info, Data, StaticData, CryptedID and
					// timeout records are read in pass 1.
					ReleaseHost MonitorReleaseHost;
					String ReleaseHostName = (String) ExtractedStringVector
							.elementAt(1);
					// convert to lower case hostname
					if (ReleaseHostName.equals("NoHost") == false) {
						// Names are lower-cased, except "NoHost", before any comparison, so
						// "Alpha" and "alpha" denote one host.
						ReleaseHostName = ReleaseHostName.toLowerCase();
					}
					// switch loop
					switch (TimeToDo) {
					// Create ReleaseHost
					case 0:
						// Only "Host:Name:Type" creates a host. Hosts records only configure hosts
						// that already exist.
						if (((String) ExtractedStringVector.elementAt(0))
								.equals("Host")) {
							// An empty name or type is an error. The wildcards "NoHost" and
							// "NoType" are skipped without an error, because in ExistReleaseHost
							// they mean "any" rather than a real host.
							if (ReleaseHostName.length() > 0
									&& ((String) ExtractedStringVector
											.elementAt(2)).length() > 0) {
								// skip the NoHost/NoType release host
								if (((ReleaseHostName
										.equals("NoHost") == false) && (((String) ExtractedStringVector
										.elementAt(2))
										.equals("NoType") == false))) {
									// A Hosts record would read a comma as a list separator, so a
									// comma in a single host's name or type is refused.
									if ((ReleaseHostName.indexOf(",", 0) == -1)
											&& (((String) ExtractedStringVector
													.elementAt(2))
													.indexOf(",", 0) == -1)) {
										// good syntax
										if (ExistReleaseHost(
												new Vector(),
												ReleaseHostName,
												(String) ExtractedStringVector
														.elementAt(2)) == 0) {
											// create release host with its
											// name and type
											MonitorReleaseHost = new ReleaseHost(
													ReleaseHostName,
													(String) ExtractedStringVector
															.elementAt(2));
											// An exact name/type pair that is already present is
											// skipped silently. During the passes
											// _ReleaseHostVectorHashTable is null, because Reset
											// cleared it, so ExistReleaseHost scans the vector.
											AddReleaseHost(MonitorReleaseHost);
											NbReleaseHostParsed++;
										}
									} else {
										PutInListOfErrorString(
												loop,
												"Error found character , in ReleaseHost ("
														+ ReleaseHostName
														+ ") of type ("
														+ ExtractedStringVector
																.elementAt(2)
														+ "), use instead Hosts string");
										NbError++;
									}
								}
							} else {
								PutInListOfErrorString(
										loop,
										"Error ReleaseHost has an empty name or type");
								NbError++;
							}
						}
						break;
					// Create ReleaseHost - Sequence & Command Hierarchy
					case 1:
						// "Host:Name:Type:Info:Port:State[:Seq:...:Com:...]" sets the port and
						// connection state of one existing host and can also assign the host to
						// sequences and commands.
						if (ExtractedStringVector.size() >= 6
								&& ((String) ExtractedStringVector.elementAt(0))
										.equals("Host")
								&& ((String) ExtractedStringVector.elementAt(3))
										.equals("Info")) {
							// Exactly one host must match. "NoHost" or "NoType" in the record can
							// match several hosts, which is reported as too many instances.
							Vector FoundReleaseHostVector = new Vector();
							// select the ReleaseHost
							if (ExistReleaseHost(
									FoundReleaseHostVector,
									ReleaseHostName,
									(String) ExtractedStringVector.elementAt(2)) != 0) {
								// if only one release host exist
								if (FoundReleaseHostVector.size() == 1) {
									// port extraction
									int Port = 0;
									// A bad port leaves the host's port unchanged; the state field
									// is still parsed on its own.
									Error = false;
									try {
										// is an integer ?
										Port = Integer
												.parseInt((String) ExtractedStringVector
														.elementAt(4));
									} catch (NumberFormatException PortException) {
										Error = true;
									}
									if (Error == true) {
										// error trapped : bad port received
										PutInListOfErrorString(
												loop,
												"Error ReleaseHost ("
														+ ReleaseHostName
														+ ","
														+ ExtractedStringVector
																.elementAt(2)
														+ ") has a bad port ("
														+ ExtractedStringVector
																.elementAt(4)
														+ ")");
										NbError++;
										Error = true;
									} else {
										((ReleaseHost) FoundReleaseHostVector
												.elementAt(0))
												.SetReleaseHostPort(Port);
									}
									// connection state extraction
									int ConnectionState = 0;
									// The connection state must be 0 or 1.
									Error = false;
									try {
										// is an integer ?
										ConnectionState = Integer
												.parseInt((String) ExtractedStringVector
														.elementAt(5));
									} catch (NumberFormatException PortException) {
										Error = true;
									}
									if ((Error == true)
											|| ((ConnectionState != 0) && (ConnectionState != 1))) {
										// error trapped : bad state received
										PutInListOfErrorString(
												loop,
												"Error ReleaseHost ("
														+ ReleaseHostName
														+ ","
														+ ExtractedStringVector
																.elementAt(2)
														+ ") has a bad state ("
														+ ExtractedStringVector
																.elementAt(5)
														+ ")");
										NbError++;
									} else {
										((ReleaseHost) FoundReleaseHostVector
												.elementAt(0))
												.SetReleaseHostState(ConnectionState);
									}
									// check if there is another string to parse
									if (ExtractedStringVector.size() >= 8) {

										int SeqIndex, ComIndex;
										// Vector.indexOf searches from field 6 for the literal
										// markers. Example: "Host:h:t:Info:1:0:Seq:S1:Com:C1:C2"
										// gives SeqIndex 6 and ComIndex 8, so S1, C1 and C2 get
										// the host. Once eight or more fields are present, both
										// markers are required.
										SeqIndex = ExtractedStringVector
												.indexOf("Seq", 6);
										ComIndex = ExtractedStringVector
												.indexOf("Com", 6);
										// check if both Seq and Com find
										if ((SeqIndex != -1) && (ComIndex != -1)) {
											if (SeqIndex < ComIndex) {
												// attach the release host to
												// the listed Sequence(s)
												int j;
												// Sequences are the fields strictly between the two
												// markers, so an empty list, with "Seq" directly
												// before "Com", is allowed.
												for (j = (SeqIndex + 1); j < ComIndex; j++) {
													// find the sequence
													Sequence MonitorSequence = (Sequence) SequenceHashTable
															.get(ExtractedStringVector
																	.elementAt(j));
													// if the Sequence
													// is found
													if (MonitorSequence != null) {
														MonitorSequence
																.SetReleaseHost((ReleaseHost) FoundReleaseHostVector
																		.elementAt(0));
													} else {
														// we get ERROR : the
														// Sequence is not
														// created
														PutInListOfErrorString(
																loop,
																"Error Sequence ("
																		+ ExtractedStringVector
																				.elementAt(j)
																		+ ") is not created");
														NbError++;
													}
												}

												// attach the release host to
												// the listed Command(s)
												for (j = (ComIndex + 1); j <= ExtractedStringVector
														.size() - 1; j++) {
													// Commands run from the field after "Com" to the
													// last field.
													Command MonitorCommand = (Command) CommandHashTable
															.get(ExtractedStringVector
																	.elementAt(j));
													// if the Command
													// is found
													if (MonitorCommand != null) {
														MonitorCommand
																.SetReleaseHost((ReleaseHost) FoundReleaseHostVector
																		.elementAt(0));
													} else {
														// we get ERROR : the
														// Command is not
														// created
														PutInListOfErrorString(
																loop,
																"Error Command ("
																		+ ExtractedStringVector
																				.elementAt(j)
																		+ ") is not created");
														NbError++;
													}
												}
											} else {
												// "Com" before "Seq" is refused as a whole; nothing
												// is assigned.
												PutInListOfErrorString(
														loop,
														"Error found Com before Seq string");
												NbError++;
											}

										} else {
											// we get ERROR : no Seq or Com
											// string found
											PutInListOfErrorString(loop,
													"Error no Seq or Com string found");
											NbError++;
										}
									}
								} else {
									PutInListOfErrorString(
											loop,
											"Error ReleaseHost ("
													+ ReleaseHostName
													+ ","
													+ ExtractedStringVector
															.elementAt(2)
													+ ") as too many instances");
									NbError++;
								}
							} else {
								// we get ERROR : the ReleaseHost is not created
								PutInListOfErrorString(
										loop,
										"Error ReleaseHost ("
												+ ReleaseHostName
												+ ","
												+ ExtractedStringVector
														.elementAt(2)
												+ ") is not created");
								NbError++;
							}
						} else if (ExtractedStringVector.size() >= 5
								&& (((String) ExtractedStringVector
										.elementAt(3)).equals("Data")
										|| ((String) ExtractedStringVector
												.elementAt(3))
												.equals("StaticData")
										|| ((String) ExtractedStringVector
												.elementAt(3))
												.equals("CryptedID")
										|| ((String) ExtractedStringVector
												.elementAt(3))
												.equals("UpdateTimeOut") || ((String) ExtractedStringVector
										.elementAt(3)).equals("WaitTimeOut"))) {
												  // store one or more releasehost object that match the couple name,type
												Vector FoundReleaseHostVector = new Vector();
												// Collects the target hosts: a Host record uses one
												// name/type pair, wildcards allowed, and a Hosts
												// record uses every pair from its comma-separated
												// name and type lists.
												if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Host")) {
													ExistReleaseHost(
															FoundReleaseHostVector,
															ReleaseHostName,
															(String) ExtractedStringVector
																	.elementAt(2));
												} else if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Hosts")) {
													Vector ReleaseHostVector_bis = new Vector();
													Vector HostNameList = new Vector();
													Vector HostTypeList = new Vector();

													BaseString
															.CreateListOfString(
																	HostNameList,
																	ReleaseHostName,
																	",");
													BaseString
															.CreateListOfString(
																	HostTypeList,
																	(String) ExtractedStringVector
																			.elementAt(2),
																	",");
													// Example: "Hosts:a,b:t1,t2:Data:x" tries (a,t1),
													// (a,t2), (b,t1) and (b,t2). Empty list items are
													// skipped and each missing pair is an error. The
													// hosts found are gathered in order with no removal
													// of repeats, so a host matched by two pairs appears
													// twice.
													for (int i = 0; i <= HostNameList
															.size() - 1; i++) {
														if (((String) HostNameList
																.elementAt(i))
																.length() > 0) {
															for (int j = 0; j <= HostTypeList
																	.size() - 1; j++) {
																if (((String) HostTypeList
																		.elementAt(j))
																		.length() > 0) {
																	// clear the
																	// previous
																	// results
																	ReleaseHostVector_bis
																			.removeAllElements();
																	// search for
																	// the string
																	if (ExistReleaseHost(
																			ReleaseHostVector_bis,
																			(String) HostNameList
																					.elementAt(i),
																			(String) HostTypeList
																					.elementAt(j)) != 0) {
																		for (int k = 0; k <= ReleaseHostVector_bis
																				.size() - 1; k++) {
																			FoundReleaseHostVector
																					.addElement(ReleaseHostVector_bis
																							.elementAt(k));
																		}
																	} else {
																		PutInListOfErrorString(
																				loop,
																				"Error ReleaseHost ("
																						+ HostNameList
																								.elementAt(i)
																						+ ","
																						+ HostTypeList
																								.elementAt(j)
																						+ ") is not created");
																		NbError++;
																	}
																}
															}
														}
													}
												}
												// If no host was collected, the record is also
												// reported once as not created, besides any per-pair
												// errors above.
												if (FoundReleaseHostVector.size() > 0) {
													StringBuffer ListOfData = new StringBuffer();

													// Fields 4 onwards are rejoined with ':' into the
													// value.
													for (int index = 4; index <= ExtractedStringVector
															.size() - 1; index++) {
														if (index > 4) {
															ListOfData
																	.append(":");
														}
														ListOfData
																.append((String) ExtractedStringVector
																		.elementAt(index));
													}
													// check into the list if there is an error
													Error = false;
													// This first loop checks each host, and for
													// CryptedID and the timeouts it also sets the value.
													// The Data and StaticData calls pass mode 0 here,
													// and mode 1 in the storing loop further down.
													for (int i = 0; i <= FoundReleaseHostVector
															.size() - 1; i++) {
														if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("Data")) {
															int PutReleaseHostDataStringReturn = ((ReleaseHost) FoundReleaseHostVector
																	.elementAt(i))
																	.PutReleaseHostDataString(
																			ListOfData
																					.toString(),
																			0);
															// A return of 1 means bad data and 2 means static
															// data is already defined. Either one stops the
															// loop, so later hosts are not checked.
															if (PutReleaseHostDataStringReturn == 1) // ERROR
															{
																PutInListOfErrorString(
																		loop,
																		"Error bad Data for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																NbError++;
																Error = true;
																break;
															} else if (PutReleaseHostDataStringReturn == 2) {
																PutInListOfErrorString(
																		loop,
																		"Error a Data is previously defined STATIC for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																NbError++;
																Error = true;
																break;
															}
														} else if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("StaticData")) {
															int PutReleaseHostStaticDataStringReturn = ((ReleaseHost) FoundReleaseHostVector
																	.elementAt(i))
																	.PutReleaseHostStaticDataString(
																			ListOfData
																					.toString(),
																			0);
															if (PutReleaseHostStaticDataStringReturn != 0) {
																PutInListOfErrorString(
																		loop,
																		"Error bad Data for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																NbError++;
																Error = true;
																break;
															}
														} else if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("CryptedID")) {
															// check CryptedID

															// to decrypt data
															StringBuffer InDecryptedLogin = new StringBuffer();
															StringBuffer InDecryptedPassword = new StringBuffer();
															StringBuffer InDecryptedAdministrator = new StringBuffer();

															// A CryptedID is accepted only if
															// BaseString.GetDecryptedLoginAndPassword returns 0
															// for it. The host stores the encoded text; the
															// decoded buffers are discarded.
															if (BaseString
																	.GetDecryptedLoginAndPassword(
																			ListOfData
																					.toString(),
																			InDecryptedLogin,
																			InDecryptedPassword,
																			InDecryptedAdministrator,
																			null) != 0) {
																PutInListOfErrorString(
																		loop,
																		"Error bad CryptedID for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																NbError++;
																Error = true;
																break;
															}
															((ReleaseHost) FoundReleaseHostVector
																	.elementAt(i))
																	.SetReleaseHostCryptedID(ListOfData
																			.toString());
														} else if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("UpdateTimeOut")) {
															// check update timeout
															long TimeOut = 0;
															Error = false;
															try {
																// is an integer ?
																TimeOut = Integer
																		.parseInt((String) ExtractedStringVector
																				.elementAt(4));
															} catch (NumberFormatException TimeOutExcep) {
																Error = true;
															}
															// Timeout errors are counted but do not stop the
															// loop, so the remaining hosts are still checked and
															// set.
															if (Error == true
																	|| TimeOut < 0) {
																// error trapped : bad timeout received
																PutInListOfErrorString(
																		loop,
																		"Error ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ ExtractedStringVector
																						.elementAt(2)
																				+ ") has a bad update timeout ("
																				+ ExtractedStringVector
																						.elementAt(4)
																				+ ")");
																NbError++;
															} else {
																((ReleaseHost) FoundReleaseHostVector
																		.elementAt(i))
																		.SetReleaseHostUpdateTimeOut(TimeOut);
															}
														} else if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("WaitTimeOut")) {
															// check wait timeout
															long TimeOut = 0;
															Error = false;
															try {
																// is an integer ?
																TimeOut = Integer
																		.parseInt((String) ExtractedStringVector
																				.elementAt(4));
															} catch (NumberFormatException TimeOutExcep) {
																Error = true;
															}
															if (Error == true
																	|| TimeOut < 0) {
																// error trapped : bad timeout received
																PutInListOfErrorString(
																		loop,
																		"Error ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ ExtractedStringVector
																						.elementAt(2)
																				+ ") has a bad wait timeout ("
																				+ ExtractedStringVector
																						.elementAt(4)
																				+ ")");
																NbError++;
															} else {
																((ReleaseHost) FoundReleaseHostVector
																		.elementAt(i))
																		.SetReleaseHostWaitTimeOut(TimeOut);
															}
														}
													}
													// if data are ok
													if (Error == false
															&& (((String) ExtractedStringVector
																	.elementAt(3))
																	.equals("Data")
																	|| ((String) ExtractedStringVector
																			.elementAt(3))
																			.equals("StaticData"))) {
														// set DATA data here
														for (int i = 0; i <= FoundReleaseHostVector
																.size() - 1; i++) {
															// Data and StaticData are stored with mode 1 only
															// when no host rejected the value in the first loop.
															if (((String) ExtractedStringVector
																	.elementAt(3))
																	.equals("Data")) {
																((ReleaseHost) FoundReleaseHostVector
																		.elementAt(i))
																		.PutReleaseHostDataString(
																				ListOfData
																						.toString(),
																				1);
															} else {
																((ReleaseHost) FoundReleaseHostVector
																		.elementAt(i))
																		.PutReleaseHostStaticDataString(
																				ListOfData
																						.toString(),
																				1);
															}
														}
													}
												} else {
													// we get ERROR : the ReleaseHost is
													// not created
													PutInListOfErrorString(
															loop,
															"Error ReleaseHost ("
																	+ ReleaseHostName
																	+ ","
																	+ ExtractedStringVector
																			.elementAt(2)
																	+ ") is not created");
													NbError++;
												}
											} else {
												// we get ERROR : no string found
												if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Host")
														&& ExtractedStringVector
																.size() >= 4) {
													// An unrecognised keyword is an error for Host lines
													// of four or more fields and Hosts lines of five or
													// more. Three-field Host declarations pass through
													// silently.
													PutInListOfErrorString(
															loop,
															"Error no Info, Data, StaticData, CryptedID, UpdateTimeOut or WaitTimeOut string found");
													NbError++;
												} else if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Hosts")
														&& ExtractedStringVector
																.size() >= 5) {
													PutInListOfErrorString(
															loop,
															"Error no Data, StaticData, CryptedID, UpdateTimeOut or WaitTimeOut string found");
													NbError++;
												}
											}
									break;
								}
								continue;
								}

								// this string can be a table of Release Sequence
								// parameters
			if (((ExtractedStringVector.size() == 2 || ExtractedStringVector
							.size() == 3)
					&& ((String) ExtractedStringVector.elementAt(0))
							.equals("RelSeq"))) {
				// switch loop
				switch (TimeToDo) {
				// Create Release Sequences parameters
				case 0:
					// check if ReleaseSequence Name non empty
					if (((String) ExtractedStringVector.elementAt(1)).length() != 0) {
						// An empty name in field 1 keeps the current name. A third field, even an
						// empty one, replaces the begin date. RelSeq lines have nothing to do in
						// pass 1.
						_ReleaseSequenceName.setLength(0);
						_ReleaseSequenceName
								.append((String) ExtractedStringVector
										.elementAt(1));
					}
					if (ExtractedStringVector.size() == 3) {
						_ReleaseSequenceBeginDate.setLength(0);
						_ReleaseSequenceBeginDate
								.append((String) ExtractedStringVector
										.elementAt(2));
					}

					break;
				} // end of switch loop

			} else {
				// we get ERROR : no RelSeq, Com, Seq, SeqReg or Host
				// string found
				PutInListOfErrorString(loop,
						"Error no RelSeq, Com, Seq, SeqReg or Host string found");
				// An unrecognised line reaches this branch in both passes, so it adds two errors
				// and two report lines.
				NbError++;
			}
		} // end of loop over file
		} // end of loop for 2 loop

		// check the Release Sequence
		_ListOfCheckedString.addElement("Checking Sequence(s) and SequenceRegion(s)...");

		// Flags are cleared before any CheckSourceCyclicity call, so marks left by an earlier load
		// do not affect these checks.
		ResetAllCyclicityFlag();

		boolean WeFoundInitSequence = false;
		Sequence ParentSequence, ChildSequence;
		boolean Cyclicity;
		Sequence ElementaryParentSequence;
		// ExistSourceCyclicity fills these: the first with the cycle path it reports, the second
		// with the sequences whose flag was set, which are reset after each check.
		Vector MyElementaryParentSequenceVector = new Vector();
		Vector MyElementaryChildSequenceVector = new Vector();
		// Every transition from a parent to one of its sources is tested, for plain sequences and
		// regions alike.
		for (int s = 0; s <= SequenceVector.size() - 1; s++) {
			// search cyclicity
			ParentSequence = (Sequence) SequenceVector.elementAt(s);
			Vector MySourceVector = ParentSequence.SourceVector;
			for (int index = 0; index <= MySourceVector.size() - 1; index++) {
				ChildSequence = (Sequence) MySourceVector.elementAt(index);
				// check for cyclicity
				Cyclicity = ExistSourceCyclicity(ChildSequence, ParentSequence,
						MyElementaryParentSequenceVector,
						MyElementaryChildSequenceVector) != 0;
				if (Cyclicity) {
					// error
					_ListOfCheckedString.addElement("Error found cyclicity for Transition ("
									+ ((Sequence) SequenceVector.elementAt(s))
											.GetSequenceName()
									+ "->"
									+ ((Sequence) MySourceVector.elementAt(index))
											.GetSequenceName() + ")");
					// The path is printed as each element followed by "->", then the parent.
					// Example: path [X,Y] for parent A prints "Cyclicity is: X->Y->A".
					StringBuffer Cycle = new StringBuffer(
							"Cyclicity is: ");
					int k;
					for (k = 0; k <= MyElementaryParentSequenceVector.size() - 1; k++) {
						ElementaryParentSequence = (Sequence) MyElementaryParentSequenceVector
								.elementAt(k);
						Cycle.append(ElementaryParentSequence.GetSequenceName()
								+ "->");
					}
					Cycle.append(((Sequence) SequenceVector.elementAt(s))
							.GetSequenceName());
					_ListOfCheckedString.addElement(Cycle.toString());
					NbError++;
				}
				// reset cyclicity flag
				ResetAllCyclicityFlag(MyElementaryChildSequenceVector);
			}

			// Regions are tested first: a SequenceRegion is also a Sequence, so the else-if branch
			// would catch regions too.
			if (SequenceVector.elementAt(s) instanceof SequenceRegion) {
				// Structural checks skip virtual sequences, whose flag is 1.
				if (((Sequence) SequenceVector.elementAt(s))
						.GetVirtualSequenceFlag() == 0) {
					// check if a SequenceRegion has at least one sub-Sequence
					// or SequenceRegion
					if (((SequenceRegion) SequenceVector.elementAt(s))
							.SubSequenceVector.size() == 0) {
						// ERROR
						_ListOfCheckedString.addElement("Error found no SubSequence in SequenceRegion ("
										+ ((SequenceRegion) SequenceVector
												.elementAt(s))
												.GetSequenceName() + ")");
						NbError++;
					}
					// check if a SequenceRegion has a external source sequence
					Sequence tmpSequence = null;
					// A region needs at least one source outside itself. For each source the loop
					// walks up its AttachedSequenceRegion chain, and meeting this region means the
					// source is internal. The first source whose chain never reaches the region
					// ends the search with BooleanState true. Example: region R with sources X
					// inside R and Y at top level passes on Y; with only X, or with no sources, it
					// fails.
					BooleanState = false;
					for (int k = 0; k <= ((SequenceRegion) SequenceVector
							.elementAt(s)).SourceVector.size() - 1; k++) {
						tmpSequence = ((Sequence) ((SequenceRegion) SequenceVector
								.elementAt(s)).SourceVector.elementAt(k)).AttachedSequenceRegion;
						while (tmpSequence != null) {
							if (tmpSequence == (Sequence) SequenceVector
									.elementAt(s)) {
								BooleanState = true;
								break;
							}
							tmpSequence = tmpSequence.AttachedSequenceRegion;
						}
						if (BooleanState == false) {
							BooleanState = true;
							break;
						} else
							BooleanState = false;
					}
					if (BooleanState == false) {
						// ERROR
						_ListOfCheckedString.addElement("Error found no External Source for SequenceRegion ("
										+ ((SequenceRegion) SequenceVector
												.elementAt(s))
												.GetSequenceName() + ")");
						NbError++;
					}
				}
			} else if (SequenceVector.elementAt(s) instanceof Sequence) {
				if (((Sequence) SequenceVector.elementAt(s))
						.GetVirtualSequenceFlag() == 0) {
					// check if InitSequence found
					if (((Sequence) SequenceVector.elementAt(s))
							.GetSequenceName().equals(
									"InitSequence")) {
						// InitSequence must have no commands and no sources. When both hold it is
						// marked state 2 at load time.
						WeFoundInitSequence = true;
						if ((((Sequence) SequenceVector.elementAt(s)).CommandVector
								.size() != 0)) {
							_ListOfCheckedString
									.addElement("Error found Command ("
											+ ((Command) ((Sequence) SequenceVector
													.elementAt(s)).CommandVector
													.elementAt(0))
													.GetCommandName()
											+ ") in Sequence (InitSequence)");
							NbError++;
						}
						if ((((Sequence) SequenceVector.elementAt(s)).SourceVector
								.size() != 0)) {
							_ListOfCheckedString
									.addElement("Error found Source ("
											+ ((Sequence) ((Sequence) SequenceVector
													.elementAt(s)).SourceVector
													.elementAt(0))
													.GetSequenceName()
											+ ") for Sequence (InitSequence)");
							NbError++;
						}
						if (((Sequence) SequenceVector.elementAt(s)).CommandVector
								.size() == 0
								&& ((Sequence) SequenceVector.elementAt(s)).SourceVector
										.size() == 0) {
							// as DONE
							((Sequence) SequenceVector.elementAt(s))
									.SetSequenceState(2);
						}
					} else {
						// Every other non-virtual sequence needs at least one command and at least
						// one source.
						if ((((Sequence) SequenceVector.elementAt(s)).CommandVector
								.size() == 0)) {
							_ListOfCheckedString
									.addElement("Error found no Command in Sequence ("
											+ ((Sequence) SequenceVector
													.elementAt(s))
													.GetSequenceName() + ")");
							NbError++;
						}

						if ((((Sequence) SequenceVector.elementAt(s)).SourceVector
								.size() == 0)) {
							_ListOfCheckedString
									.addElement("Error found no Source for Sequence ("
											+ ((Sequence) SequenceVector
													.elementAt(s))
													.GetSequenceName() + ")");
							NbError++;
						}
					}
				}
			}
		}

		// A load without a non-virtual sequence named InitSequence is always rejected.
		if (!WeFoundInitSequence) {
			_ListOfCheckedString.addElement("Error Sequence (InitSequence) not found");
			NbError++;
		}

		// put the release hosts in the hash table
		HashListOfReleaseHost();

		// The host table is built only now that every host exists, so when there are three or more
		// hosts the command checks below use it. Each command's source and target data is then
		// recomputed.
		ComputeCommandSourceTarget();

		// Without a VirtualSequenceVector the load is a real release, and export status and
		// command hosts are checked. In virtual mode only the number of hosts is checked.
		if (VirtualSequenceVector == null) {
			// check the Exported Element(s)
			_ListOfCheckedString.addElement("Checking Exported Element(s)...");
			
			// The size before the call lets the error count grow by the number of lines
			// CheckSequenceExportStatusWhenNoExport appends when it fails. Example: 20 lines
			// before, 23 after and a -1 return add 3 errors. Passing 0 also makes it reset each
			// top-level sequence's export status afterwards.
			int IndexVector = _ListOfCheckedString.size();
			int ReturnCode  = CheckSequenceExportStatusWhenNoExport(0, _ListOfCheckedString);
			if (ReturnCode == -1) {
				// error and update the NbError error(s) number
				NbError = NbError + (_ListOfCheckedString.size()-IndexVector);
			}

			// check the Releasehost(s) status for command(s)
			_ListOfCheckedString.addElement("Checking Command(s)...");
			StringBuffer CommandHostName = new StringBuffer();
			StringBuffer CommandHostType = new StringBuffer();
			Vector CommandReleaseHostVector = new Vector();
			// A command's host name and type may use the wildcards. The command passes when at
			// least one host matches them.
			for (int index = 0; index <= CommandVector.size() - 1; index++) {
				((Command) CommandVector.elementAt(index)).GetCommandHostInfo(
						CommandHostName, CommandHostType);
				// search if command host name/type is found
				if (ExistReleaseHost(CommandReleaseHostVector, CommandHostName
						.toString(), CommandHostType.toString()) == 0) {
					// nothing is found

					// error
					_ListOfCheckedString
							.addElement("Error no ReleaseHost for ("
									+ ((Command) CommandVector.elementAt(index))
											.GetCommandName() + ")");
					NbError++;
				}
			}
		} else {
			// check the NoHost release host must be created
			_ListOfCheckedString.addElement("Checking ReleaseHost(s)...");
			// NoHost/NoType returns every host, so a virtual load must declare exactly one.
			// Example: two hosts give "Error found 2 ReleaseHost(s) instead of 1".
			int ReturnValue = ExistReleaseHost(new Vector(),
					"NoHost", "NoType");
			if (ReturnValue != 1) { // ERROR
				_ListOfCheckedString.addElement("Error found "
						+ String.valueOf(ReturnValue)
						+ " ReleaseHost(s) instead of 1");
				NbError++;
			}
		}

		// does ReleaseSequence is OK ?
		if (NbError == 0) {
			// ReleaseSequence is OK
			_ListOfCheckedString.addElement("Found "
					+ String.valueOf(NbSequenceRegionParsed)
					+ " SequenceRegion(s)...");
			_ListOfCheckedString.addElement("Found "
					+ String.valueOf(NbSequenceParsed) + " Sequence(s)...");
			_ListOfCheckedString.addElement("Found "
					+ String.valueOf(NbCommandParsed) + " Command(s)...");
			_ListOfCheckedString.addElement("Found "
					+ String.valueOf(NbReleaseHostParsed) + " ReleaseHost(s)...");
			_ListOfCheckedString.addElement("Found "
					+ String.valueOf(NbVirtualSequenceParsed)
					+ " VirtualSequence(s)...");

			// Success returns 0 after the summary lines. Any error returns 1, and the objects
			// already built stay in memory.
			return 0;
		} else {
			_ListOfCheckedString.addElement("Too many errors in file : "
					+ String.valueOf(NbError));
			return 1;
		}
	}
  // ---------------------------------------------------------------------------
  /*
   * Release sequence: routines that write the release sequence out as text lines,
   * XML, Gantt XML and definition files, plus the helpers that format lists of
   * lines and describe release hosts.
   */

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteSmartReleaseSequenceToListOfString
	// This is the routine used to display the release sequence.
	/////////////////////////////////////////////////////////////////////////////
	public void WriteSmartReleaseSequenceToListOfString(int IsSmartDetail
			, Vector ListOfStringSmartOutput															)
	{
		// variables and separators
		StringBuffer			BufferLine						=new StringBuffer();
		// Holds the date text: "NoDate", a formatted date, or "ErrorDate" when conversion fails.
		StringBuffer			BufferLineFormatedDate			=new StringBuffer();
		String					ShadowLine						="\n################################################################################\n";

		// One-element arrays let BaseString.CreateTimeInSec return the seconds through its
		// argument. beginTime is reused for the sequence start and for every command.
		long []					beginTime=new long[1], endTime=new long[1];
		
		// initialize output result 
		ListOfStringSmartOutput.removeAllElements();

		// --- section 1 - Begin Result --------------------------------------

		// create and write title of the sequence
		BufferLine.append("ReleaseSequence (");
		BufferLine.append(_ReleaseSequenceName.toString());
		BufferLine.append(") begin at ");
		BufferLineFormatedDate.append("NoDate");
		
		// Conversion is tried only for a real date. If either step returns -1, "ErrorDate" is
		// shown instead.
		if (!_ReleaseSequenceBeginDate.toString().equals("NoDate")) {
			if (
					BaseString.CreateTimeInSec (beginTime,_ReleaseSequenceBeginDate.toString())==-1 ||
					BaseString.CreateFormatedDate(BufferLineFormatedDate,beginTime[0])==-1
			) {
					BufferLineFormatedDate.setLength(0);
					BufferLineFormatedDate.append("ErrorDate");
			}
		}
		
		BufferLine.append(BufferLineFormatedDate.toString());
 
		// write the title of the release sequence
		ListOfStringSmartOutput.addElement(ShadowLine);
		ListOfStringSmartOutput.addElement(BufferLine.toString());

		// write exported sequence
		Vector TempList=new Vector();
		// Only sequences not attached to a region are asked to write themselves, each appending to
		// TempList with argument 1.
		for (int SequenceCount=0; SequenceCount <= SequenceVector.size()-1; SequenceCount++) {
			if ( ((Sequence)(SequenceVector.elementAt(SequenceCount))).AttachedSequenceRegion==null) {
				((Sequence)(SequenceVector.elementAt(SequenceCount))).WriteSmartSequenceToListOfString(TempList
						, 1																 );
			}
		}
		for (int Count=0; Count <= TempList.size()-1; Count++) {
			ListOfStringSmartOutput.addElement( (String)(TempList.elementAt(Count))  );
		}

		ListOfStringSmartOutput.addElement(ShadowLine);
		
		StringBuffer HostNameBuffer		=new StringBuffer(),
					 HostTypeBuffer		=new StringBuffer();

		// IsSmartDetail 0 gives the full host section with per-host warnings. Any other value
		// describes a host only when there is exactly one.
		if (IsSmartDetail==0) {
			BufferLine.setLength(0);
			BufferLine.append("Found ");
			BufferLine.append(String.valueOf(ReleaseHostVector.size()));
			BufferLine.append(" logical host(s)\n");
			ListOfStringSmartOutput.addElement(BufferLine.toString());
			// GetInfoListOfReleaseHost empties TempList before filling it, so the sequence lines
			// already copied are not repeated.
			GetInfoListOfReleaseHost( TempList );
			
			// Host summaries are laid out in columns within 80 characters, two spaces apart,
			// indented by one space.
			PrintFormatedListOfString( TempList, 80, 2, 1, ListOfStringSmartOutput);

			ListOfStringSmartOutput.addElement("");

			// --- section 2 - Warning release host(s) exported sequences or commands to relaunch ------------------
			//                 Smart warning only
			
			for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
			{
				((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostInfo(HostNameBuffer, HostTypeBuffer);
				
				// begin: warning for the release host
				if (
						((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()!=0 ||
						((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size() !=0
				) {
					// A host that still lists exported sequences or commands is reported, with
					// those names laid out in columns indented by three.
					TempList.removeAllElements();
					
					BufferLine.setLength(0);
					BufferLine.append(" Warning for host [");
					BufferLine.append(HostNameBuffer.toString());
					BufferLine.append(",");
					BufferLine.append(HostTypeBuffer.toString());
					BufferLine.append("]");
					ListOfStringSmartOutput.addElement(BufferLine.toString());
					
					if ( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()!=0 ) {
						TempList.removeAllElements();

						for (int CountSequence = 0; CountSequence <= ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()-1; CountSequence++)
						{
							TempList.addElement( ((Sequence)(((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.elementAt(CountSequence))).GetSequenceName());
						}
						if ( TempList.size()!=0 ) {
							BufferLine.setLength(0);
							BufferLine.append(" ->Found ");
							BufferLine.append(String.valueOf(TempList.size()));
							BufferLine.append(" exported sequence(s) or sequenceregion(s)");

							ListOfStringSmartOutput.addElement(BufferLine.toString());

							PrintFormatedListOfString( TempList, 80, 2, 3, ListOfStringSmartOutput);
						}
					}
					if ( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size()!=0 ) {
						TempList.removeAllElements();

						for (int CountCommand = 0; CountCommand <= ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size()-1; CountCommand++)
						{
							TempList.addElement( ((Command)(((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.elementAt(CountCommand))).GetCommandName());
						}
						if ( TempList.size()!=0 ) {
							BufferLine.setLength(0);
							BufferLine.append(" ->Found ");
							BufferLine.append(String.valueOf(TempList.size()));
							BufferLine.append(" exported command(s)");							

							ListOfStringSmartOutput.addElement(BufferLine.toString());
							
							PrintFormatedListOfString( TempList, 80, 2, 3, ListOfStringSmartOutput);
						}
					}
					
					ListOfStringSmartOutput.addElement("");
					
				} // end: warning for the release host
			} // end: for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		}											 
		else {
			// In the short form nothing is written here when there are zero hosts or several.
			if (ReleaseHostVector.size()==1)
			{
				((ReleaseHost)(ReleaseHostVector.elementAt(0))).GetReleaseHostInfo(HostNameBuffer, HostTypeBuffer);
				ListOfStringSmartOutput.addElement("Found 1 logical host(s)");
				ListOfStringSmartOutput.addElement("   ["+HostNameBuffer.toString()+","+HostTypeBuffer.toString()+"]");
				ListOfStringSmartOutput.addElement("");
			}
		}

		// --- section 3 - Begin Command result ------------------------------
		
		Vector	ProcessCommandNotExecutedVector						=new Vector(), 
				CommandProcessedVector								=new Vector(),
				CommandInProgressVector								=new Vector(),
				CommandBlockingOrBlockingAbortProcessedVector		=new Vector(),
				CommandDesactivatedVector							=new Vector();

		// loop in all command line to display
		for(int Count=0; Count <= CommandVector.size()-1;
			Count++)
		{
			// Here you have to decide where you want to display the line
			BufferLine.setLength(0);
			// Each line starts with a space and the command name. Terminated commands then get
			// type, expression, return code, hosts, dates and elapsed time appended.
			BufferLine.append(" ");
			BufferLine.append(((Command)(CommandVector.elementAt(Count))).GetCommandName());
			
			// state 2: command terminated
			if ( ((Command)(CommandVector.elementAt(Count))).GetCommandState()==2 ) {
				BufferLine.append(",");
				BufferLine.append(((Command)(CommandVector.elementAt(Count))).GetCommandReturnCodeType());

				if ( ( (Command)(CommandVector.elementAt(Count)) ).GetCommandReturnCodeExpression().length()!=0 ) {
					BufferLine.append("[");
					BufferLine.append(    ((Command)(CommandVector.elementAt(Count))).GetCommandReturnCodeExpression());
					BufferLine.append("]");
				}					
    																
				  BufferLine.append(",");
				  BufferLine.append(String.valueOf(((Command)(CommandVector.elementAt(Count))).GetCommandReturnCode()));
					
				  							   
				  ((Command)(CommandVector.elementAt(Count))).GetCommandHostInfo(HostNameBuffer, HostTypeBuffer);
				  // The declared host name and type, then "->" and the host the command actually
				  // ran on, taken from GetCommandExecutedOnHostInfo.
				  BufferLine.append("\n    ReleaseHost: ");								  								  
				  BufferLine.append(HostNameBuffer.toString());
				  BufferLine.append(",");
				  BufferLine.append(HostTypeBuffer.toString());
				  
				  ((Command)(CommandVector.elementAt(Count))).GetCommandExecutedOnHostInfo(HostNameBuffer, HostTypeBuffer);
				  BufferLine.append(" -> ");								  								  
				  BufferLine.append(HostNameBuffer.toString());
				  BufferLine.append(",");
				  BufferLine.append(HostTypeBuffer.toString());

				  // TempList is reused for the dates. Times are shown only when exactly four dates
				  // come back, and entries 2 and 3 are the ones printed after "Executed at".
				  TempList.removeAllElements();
				  ((Command)(CommandVector.elementAt(Count))).GetExportedAndExecutedDates( TempList );

				  if (TempList.size()==4) {
					  
					  boolean ConversionSuccedeed=true;		
					  BufferLineFormatedDate.setLength(0);
					  
					  if (BaseString.CreateTimeInSec (beginTime, (String)TempList.elementAt(2))==-1 ||
						  BaseString.CreateFormatedDate(BufferLineFormatedDate,beginTime[0])==-1
					  ) {
						  ConversionSuccedeed=false;
						  BufferLineFormatedDate.setLength(0);
						  BufferLineFormatedDate.append("ErrorDate");
					  }
					  
					  BufferLine.append("\n    Executed at: ");
					  BufferLine.append(BufferLineFormatedDate.toString());
					  BufferLine.append(" -> ");

					  if (BaseString.CreateTimeInSec (endTime, (String)TempList.elementAt(3))==-1 ||
						  BaseString.CreateFormatedDate(BufferLineFormatedDate,endTime[0])==-1
					  ) {
						  ConversionSuccedeed=false;
						  BufferLineFormatedDate.setLength(0);
						  BufferLineFormatedDate.append("ErrorDate");
					  }
					  
					  BufferLine.append(BufferLineFormatedDate.toString());

					  if (ConversionSuccedeed) {
						  long						[] DiffCount					=new long[2];
						  // ConnectionPerfo is built from the two converted second values to
						  // compute the elapsed time.
						  ConnectionPerfo Time=new ConnectionPerfo(beginTime[0],endTime[0]);
						  
						  BufferLine.append("\n    Elapsed time: ");
						  
						  Time.GetDiffCount(DiffCount);

						  // DiffCount[0] is shown as whole seconds. The formatted breakdown from
						  // GetDiffCountString follows the arrow.
						  BufferLine.append(String.valueOf(DiffCount[0]));
						  BufferLine.append("s -> ");

						  Time.GetDiffCountString(BufferLine, 0);					
						  
					  }
				  }
				  
				  // Terminated commands for which IsCommandBlockingOrBlockingAbort returns any
				  // non-zero value, -1 included, go to the separate blocking warning list.
				  if ( ((Command)(CommandVector.elementAt(Count))).IsCommandBlockingOrBlockingAbort() != 0	)
					  CommandBlockingOrBlockingAbortProcessedVector.addElement(BufferLine.toString());
				  else
					  CommandProcessedVector.addElement(BufferLine.toString());
			
				continue;
			}
			
			// --- next commands are in progress 
			if (((Command)(CommandVector.elementAt(Count))).GetCommandState()	==	1) {
				// State 1 is listed as ACTIVATED, state 0 as NONE and state 4 as DESACTIVATED. A
				// command in any other state, such as 3, appears in no list.
				CommandInProgressVector.addElement(BufferLine.toString());
				continue;
			}

			// --- next commands are not executed
			if (((Command)(CommandVector.elementAt(Count))).GetCommandState()	==	0) {
				ProcessCommandNotExecutedVector.addElement(BufferLine.toString());
				continue;
			}

			// --- next commands are desactivated
			if (((Command)(CommandVector.elementAt(Count))).GetCommandState()	==	4) {
				CommandDesactivatedVector.addElement(BufferLine.toString());
			}
		}
		ListOfStringSmartOutput.addElement("################################################################################\n");
		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(CommandDesactivatedVector.size()) + 
											" (DESACTIVATED) command(s)\n");
		if (CommandDesactivatedVector.size()!=0)
		{
			// Single-line entries are laid out in columns. Terminated entries contain newlines and
			// are copied as they are further down.
			PrintFormatedListOfString( CommandDesactivatedVector, 80, 2, 1, ListOfStringSmartOutput);
			ListOfStringSmartOutput.addElement("");
		}

		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(ProcessCommandNotExecutedVector.size()) + 
											" (NONE) command(s)\n");
		if (ProcessCommandNotExecutedVector.size()!=0)
		{
			PrintFormatedListOfString( ProcessCommandNotExecutedVector, 80, 2, 1, ListOfStringSmartOutput);
			ListOfStringSmartOutput.addElement("");
		}
				
		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(CommandInProgressVector.size()) + 
											" (ACTIVATED) command(s)\n");
		if (CommandInProgressVector.size()!=0)
		{
			PrintFormatedListOfString( CommandInProgressVector, 80, 2, 1, ListOfStringSmartOutput);
			ListOfStringSmartOutput.addElement("");
		}			
				
		ListOfStringSmartOutput.addElement("Found " + 
											String.valueOf(CommandProcessedVector.size()) + 
											" (TERMINATED) command(s)\n");
		if (CommandProcessedVector.size()!=0)
		{
			for (int Count=0; Count <= CommandProcessedVector.size()-1; Count++) {
				ListOfStringSmartOutput.addElement( (String)(CommandProcessedVector.elementAt(Count))  );
			}

			ListOfStringSmartOutput.addElement("");
		}			
						
		ListOfStringSmartOutput.addElement("Warning found " + 
												String.valueOf(CommandBlockingOrBlockingAbortProcessedVector.size()) + 
												" (TERMINATED) blocking or blocking-abort command(s)\n");
		if (CommandBlockingOrBlockingAbortProcessedVector.size()!=0)
		{
			for (int Count=0; Count <= CommandBlockingOrBlockingAbortProcessedVector.size()-1; Count++) {
				ListOfStringSmartOutput.addElement( (String)(CommandBlockingOrBlockingAbortProcessedVector.elementAt(Count))  );
			}
			
			ListOfStringSmartOutput.addElement("");
		}			
								
		ListOfStringSmartOutput.addElement("################################################################################");
		
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlGanttReleaseSequenceToListOfString
	// This is the routine used to display the release sequence in gantt xml
	/////////////////////////////////////////////////////////////////////////////
	public void WriteXmlGanttReleaseSequenceToListOfString(Vector SendSocketVectorReport)
	{
		// --- section 1 - Begin Result --------------------------------------

		// write the title of the release sequence
		SendSocketVectorReport.removeAllElements();
		// The report is a list of lines. The container name joins the release sequence name and
		// the begin date with '.'.
		SendSocketVectorReport.addElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		SendSocketVectorReport.addElement("<containers name=\""+_ReleaseSequenceName.toString()+"."+_ReleaseSequenceBeginDate.toString()+"\">");

		// loop on sequences (only the top ones, indeed)
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++) {
			if ( ((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null) {
				((Sequence)(SequenceVector.elementAt(Count))).WriteXmlGanttSequenceToListOfString(SendSocketVectorReport);
			}
		}

		SendSocketVectorReport.addElement("</containers>");
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlGanttReleaseSequenceToFile
	// This is the routine used to write the release sequence in gantt xml to a file
	/////////////////////////////////////////////////////////////////////////////
	public int WriteXmlGanttReleaseSequenceToFile(String FileName,
												  Vector	 ListOfErrors)			
	{
		Vector SendSocketVectorReport	= new Vector();		
		ListOfErrors.removeAllElements();
		WriteXmlGanttReleaseSequenceToListOfString(SendSocketVectorReport);
		try {
			// The writer encodes as UTF-8, matching the XML header, and autoflush is on for each
			// println.
			PrintWriter output = new PrintWriter( new OutputStreamWriter ( new FileOutputStream(FileName) ,"UTF8"), true);
			for (int Count = 0; Count <= SendSocketVectorReport.size()-1; Count++)
			{            
				output.println((String)(SendSocketVectorReport.elementAt(Count)));
			}

			output.close();
			// A PrintWriter never throws on a failed write; checkError still reports it after close.
			if (output.checkError()) throw new IOException("unable to write every line");
		} catch (FileNotFoundException FileNotFoundVal){
			// Each failure returns 1 with one message in ListOfErrors. The list was emptied above,
			// so success leaves it empty.
			ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
			return 1;
		}
		  catch (UnsupportedEncodingException UnsupportedEncodingVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+UnsupportedEncodingVal);
				return 1;
		  }
		  catch (IOException IOVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+IOVal);
				return 1;
		  }
		return 0;
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlReleaseSequenceToListOfString
	// This is the routine used to display the instanciation release sequence in xml
	/////////////////////////////////////////////////////////////////////////////
	public void WriteXmlReleaseSequenceToListOfString(Vector SendSocketVectorReport)
	{
		// --- section 1 - Begin Result --------------------------------------

		// reinitialize the output vector
		SendSocketVectorReport.removeAllElements();
		
		// write the title of the release sequence
		SendSocketVectorReport.addElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		SendSocketVectorReport.addElement("<ReleaseSequence>");
		// Name and begin date come from the RelSeq values; the end date is always written as
		// "NoDate".
		SendSocketVectorReport.addElement("<Name>"+_ReleaseSequenceName.toString()+"</Name>");
		SendSocketVectorReport.addElement("<Date>");
		SendSocketVectorReport.addElement("<Begin>"+_ReleaseSequenceBeginDate.toString()+"</Begin>");
		SendSocketVectorReport.addElement("<End>NoDate</End>");
		SendSocketVectorReport.addElement("</Date>");

		// loop on sequences
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++) {
			if ( ((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null) {
				((Sequence)(SequenceVector.elementAt(Count))).WriteXmlSequenceToListOfString(SendSocketVectorReport);
			}
		}

		// loop on hosts
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		{
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteXmlReleaseHostToListOfString( SendSocketVectorReport );
		}

		SendSocketVectorReport.addElement("</ReleaseSequence>");
	}

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteXmlReleaseSequenceToFile
	// This is the routine used to write the instantiation release sequence in xml to a file
	/////////////////////////////////////////////////////////////////////////////
	public int WriteXmlReleaseSequenceToFile(String FileName,
											 Vector	 ListOfErrors)			
	{
		Vector SendSocketVectorReport	= new Vector();		
		ListOfErrors.removeAllElements();
		WriteXmlReleaseSequenceToListOfString(SendSocketVectorReport);
		try {
			// Same file handling as WriteXmlGanttReleaseSequenceToFile.
			PrintWriter output = new PrintWriter( new OutputStreamWriter ( new FileOutputStream(FileName) ,"UTF8"), true);
			for (int Count = 0; Count <= SendSocketVectorReport.size()-1; Count++)
			{            
				output.println((String)(SendSocketVectorReport.elementAt(Count)));
			}

			output.close();
			// A PrintWriter never throws on a failed write; checkError still reports it after close.
			if (output.checkError()) throw new IOException("unable to write every line");
		} catch (FileNotFoundException FileNotFoundVal){
			ListOfErrors.addElement("Error creating file...("+FileName+"): "+FileNotFoundVal);
			return 1;
		}
		  catch (UnsupportedEncodingException UnsupportedEncodingVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+UnsupportedEncodingVal);
				return 1;
		  }
		  catch (IOException IOVal){
				ListOfErrors.addElement("Error creating file...("+FileName+"): "+IOVal);
				return 1;
		  }
		return 0;
	}

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteReleaseSequenceToListOfString
	// This is the routine used to write the internal sequence of commands direct from memory
	/////////////////////////////////////////////////////////////////////////////
	public void WriteReleaseSequenceToListOfString(Vector SendSocketVectorReport)
	{
		// variables and separators
		StringBuffer		BufferLine=new StringBuffer();

		// create the first line of exported sequences
		BufferLine.append("RelSeq:");
		// The first line is "RelSeq:Name:Date", the three-field form the release loader reads in
		// pass 0.
		BufferLine.append(_ReleaseSequenceName);
		BufferLine.append(":");
		BufferLine.append(_ReleaseSequenceBeginDate);

		// loop to insert the sequences
		SendSocketVectorReport.removeAllElements();
		SendSocketVectorReport.addElement(BufferLine.toString());
		// Every sequence is written, nested ones included, followed by every host.
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++)
		{
			((Sequence)(SequenceVector.elementAt(Count))).WriteSequenceToListOfString(SendSocketVectorReport);
		}
		
		// loop to insert hosts
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		{
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteReleaseHostToListOfString(SendSocketVectorReport);
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteInstanceModelToListOfString
	// This is the routine used to write the instance model direct from memory
	// (definitions are skipped)
	/////////////////////////////////////////////////////////////////////////////
	public void WriteInstanceModelToListOfString(Vector SendSocketVectorReport)
	{
		// variables and separators
		StringBuffer		BufferLine=new StringBuffer();

		// create the first line of exported sequences
		BufferLine.append("RelSeq:");
		BufferLine.append(_ReleaseSequenceName);
		BufferLine.append(":");
		BufferLine.append(_ReleaseSequenceBeginDate);

		// loop to insert the sequences
		SendSocketVectorReport.removeAllElements();
		SendSocketVectorReport.addElement(BufferLine.toString());
		for (int Count = 0; Count <= SequenceVector.size()-1; Count++)
		{
			// Definition objects are left out; only the other sequences and the hosts make up the
			// instance model.
			if (!(SequenceVector.elementAt(Count) instanceof Definition) )  
				((Sequence)(SequenceVector.elementAt(Count))).WriteInstanceModelToListOfString(SendSocketVectorReport);
		}
		
		// loop to insert hosts
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)
		{
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteInstanceModelToListOfString(SendSocketVectorReport);
		}
	}


	// ComputeInstanceModel()
	////////////////////////////////
	public void ComputeInstanceModel() 
	{
		
		// A first loop resets every sequence before any is computed, so no ComputeInstanceModel
		// call sees a model left over from before.
		int Count;

		// -----------------------------------------------------------------------------------------------------------
		//
		// Loop to initialize
		//																				
		for (Count = 0; Count <= SequenceVector.size()-1; Count++) {
			if (SequenceVector.elementAt(Count) instanceof Sequence)
				((Sequence)(SequenceVector.elementAt(Count))).ResetInstanceModel();
		}	
		
		
		// -----------------------------------------------------------------------------------------------------------
		//
		// Loop to build the model
		//																		 		
		for (Count = 0; Count <= SequenceVector.size()-1; Count++) {
			if (SequenceVector.elementAt(Count) instanceof Sequence) {
				((Sequence)(SequenceVector.elementAt(Count))).ComputeInstanceModel();
				}
		}
		
	}
	
	
	
	/////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% WriteDefinitionToListOfString
	// - to create a first and simple proposal of definition in compile mode
	/////////////////////////////////////////////////////////////////////////////
	public void WriteDefinitionToListOfString(Vector SendSocketVectorReport)
	{
		// --- section 1 - Begin Result --------------------------------------

		int Count;
		// variables and separators
		StringBuffer		BufferLine=new StringBuffer();
		
		// Output order: a header comment line, every host each after a blank line, the RelSeq
		// line, then top-level sequences and definitions.
		SendSocketVectorReport.removeAllElements();
		SendSocketVectorReport.addElement("# This definition has been generated programmatically V1.1.0 November 2, 2006");

		for (Count=0; Count <= ReleaseHostVector.size()-1; Count++) {
			SendSocketVectorReport.addElement("");
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).WriteDefinitionToListOfString(SendSocketVectorReport);
		}
		
		SendSocketVectorReport.addElement("");
		BufferLine.setLength(0);
		// Only the name is written. The definition format's RelSeq line has two fields, which is
		// the form LoadDefinitionFromListOfString reads.
		BufferLine.append("RelSeq:");
		BufferLine.append(_ReleaseSequenceName);
		SendSocketVectorReport.addElement(BufferLine.toString());
		
		for (Count = 0; Count <= SequenceVector.size()-1; Count++)
		{
			// A sequence is written directly, with mode 0, when it is not inside a region and its
			// instance has no attached definition.
			if ( ((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null &&
			     ((Sequence)(SequenceVector.elementAt(Count)))._InstanceImplementation.AttachedDefinition==null) {
				SendSocketVectorReport.addElement("");
				((Sequence)(SequenceVector.elementAt(Count))).WriteDefinitionToListOfString(SendSocketVectorReport,0);
			}
			
			// A Definition is written with its instances and visibility unless it sits inside
			// another Definition.
			if (SequenceVector.elementAt(Count) instanceof Definition) {
					if (((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion==null || 
						!(((Sequence)(SequenceVector.elementAt(Count))).AttachedSequenceRegion instanceof Definition) ) {
							SendSocketVectorReport.addElement("");
							((Sequence)(SequenceVector.elementAt(Count))).WriteInstanceDefinitionToListOfString(SendSocketVectorReport);
							((Sequence)(SequenceVector.elementAt(Count))).WriteVisibilityDefinitionToListOfString(SendSocketVectorReport);
					  }
			}
		}		
	}

	/**
	 * Lays SourceList out in fixed-width columns and appends the lines to DestinationList. A
	 * column is as wide as the longest entry plus NbSpacesBetweenElements, and a line holds as
	 * many columns as fit in MaxSizeLine after HeadSpaceCount, at least one. Example: longest
	 * entry 10, spacing 2, limit 80, indent 1 gives (80-1)/12 = 6 entries per line.
	 */
	public void PrintFormatedListOfString(	Vector SourceList,
										int MaxSizeLine,
										int NbSpacesBetweenElements,																
										int HeadSpaceCount,
										Vector DestinationList					   )
	{
		int LocalStringSizeElement=0;
		for (int Count = 0; Count <= SourceList.size()-1; Count++)
		{
			if (((String)(SourceList.elementAt(Count))).length()>LocalStringSizeElement)
				LocalStringSizeElement=((String)(SourceList.elementAt(Count))).length();  
		}
		int NbElementPerLine=( Math.max(1,(MaxSizeLine-HeadSpaceCount)/(LocalStringSizeElement+NbSpacesBetweenElements)) );
		int CurrentNumberElementPerLine=1;
		
		StringBuffer BufferLine=new StringBuffer();
		// Empty entries are skipped and use no column.
		for (int Count = 0; Count <= SourceList.size()-1; Count++)
		{
			// skip empty entries
			if (((String)(SourceList.elementAt(Count))).length()==0)
				continue;
			
			// indent the start of a line
			if (CurrentNumberElementPerLine==1)
			{
				// Every output line starts with HeadSpaceCount spaces.
				for (int Count2 = 1; Count2 <= HeadSpaceCount; Count2++) {
					BufferLine.append(" ");
				}
			}
			BufferLine.append((String)(SourceList.elementAt(Count)));
			if (NbElementPerLine>1)
			{
				// With several columns each entry is padded to the full column width. Example:
				// width 12 and a 7-character entry get 5 spaces. With one column no padding is
				// added.
				for (int Count2=1; Count2<=(LocalStringSizeElement+NbSpacesBetweenElements-((String)(SourceList.elementAt(Count))).length()); Count2++) 
				{
					BufferLine.append(" ");
				}
			}

			// flush the line when it is full or the list ends
			if (CurrentNumberElementPerLine<NbElementPerLine && NbElementPerLine>1 && Count!=SourceList.size()-1)
			{
				// The line stays open while columns remain and this is not the last entry.
				CurrentNumberElementPerLine++;
			}
			else
			{
				// Flushes a full line, the last entry, or every entry when there is only one
				// column.
				DestinationList.addElement(BufferLine.toString());
				BufferLine.setLength(0);
				CurrentNumberElementPerLine=1;
			}
		}
		// A line left open because the list ends with empty entries is flushed too.
		if (BufferLine.length()!=0)
			DestinationList.addElement(BufferLine.toString());
		return;
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// %%ROUTINE% GetInfoListOfReleaseHost
	// Routine created to provide information about release host
	//////////////////////////////////////////////////////////////////////////////////
	public int GetInfoListOfReleaseHost(Vector SendSocketVectorReport)
	{
		// Initialize the output vector
		SendSocketVectorReport.removeAllElements();
		
		// Each host gives one line, "[name,type,port]...", followed by a status in parentheses.
		StringBuffer HostNameBuffer		=new StringBuffer(),
		 		   HostTypeBuffer		=new StringBuffer();
		for (int Count = 0; Count <= ReleaseHostVector.size()-1; Count++)																																
		{
			// Get the release host name and type
			StringBuffer LineOfString=new StringBuffer();
			int LocalStringSize=0;
		
			((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostInfo(HostNameBuffer, HostTypeBuffer);
			LineOfString.append("[");
			LineOfString.append(HostNameBuffer.toString());
			LineOfString.append(",");
			LineOfString.append(HostTypeBuffer.toString());
			LineOfString.append(",");
			LineOfString.append(String.valueOf( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostPort() ));
			LineOfString.append("]...");
			
			// A state other than 0 is shown as "Down". With state 0, port 0 is "Not attached"; a
			// non-zero port is "Running" while the host still lists sequences or commands and
			// "Waiting" otherwise. Example: state 0, port 1, no work gives "(Waiting)".
			if (((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostState()==0) 
			{
				if (((ReleaseHost)(ReleaseHostVector.elementAt(Count))).GetReleaseHostPort()!=0)
				{
					if ( ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).SequenceVector.size()==0 &&
							 ((ReleaseHost)(ReleaseHostVector.elementAt(Count))).CommandVector.size() ==0	)
						LineOfString.append("(Waiting)");
					else
						LineOfString.append("(Running)");
				}
				else
					LineOfString.append("(Not attached)");
			}
			else LineOfString.append("(Down)");
			SendSocketVectorReport.addElement(LineOfString.toString());
		}
		// Returns the number of hosts, because the vector was emptied first.
		return SendSocketVectorReport.size();
	}
  // ---------------------------------------------------------------------------
  /*
   * Release sequence: checks the export status and the state of the sequences, loads release and definition files,
   * and turns sequence, class command and command declarations into generated strings.
   */

	public int CheckSequenceExportStatusWhenNoExport(int Reset, Vector ListOfError)
	{
		// Checks top-level sequences only, writing messages to ListOfError. The result is -1 if
		// any sequence returned -1, else 0, and checking continues after a failure.
		int SequenceCheckStatus = 0;
		for (int i = 0; i <= SequenceVector.size() - 1; i++)
		{
			if (((Sequence) SequenceVector.elementAt(i)).AttachedSequenceRegion == null)
			{
				int SequenceStatus = ((Sequence) SequenceVector.elementAt(i)).CheckSequenceExportStatusWhenNoExport(ListOfError);
				if (SequenceStatus == -1)
				{
					SequenceCheckStatus = -1;
				}
				// With Reset 0 each sequence's export status is cleared right after its check; any
				// other value keeps it.
				if (Reset == 0)
				{
					((Sequence) SequenceVector.elementAt(i)).ResetExportStatus();
				}
			}
		}
		return SequenceCheckStatus;
	}

	/**
	 * Updates sequence states in two sweeps: CheckSequenceState on each top-level sequence with
	 * the current date, then ModifySequenceState on every sequence, nested ones included, that is
	 * still in state 0 or 1.
	 */
	public void CheckReleaseSequenceState(int modeDate)
	{
		StringBuffer dateInFile = new StringBuffer();
		// BaseString.GetDate fills the date in the form chosen by modeDate. If it returns -1, the
		// text "ErrorDate" is passed on instead.
		int dateStatus = BaseString.GetDate(dateInFile, modeDate);
		if (dateStatus == -1)
		{
			dateInFile.setLength(0);
			dateInFile.append("ErrorDate");
		}
		for (int i = 0; i <= SequenceVector.size() - 1; i++)
		{
			if (((Sequence) SequenceVector.elementAt(i)).AttachedSequenceRegion == null)
			{
				((Sequence) SequenceVector.elementAt(i)).CheckSequenceState(dateInFile.toString());
			}
		}
		//
		// Modify the state of the sequences in state 0 or 1
		//
		for (int i = 0; i <= SequenceVector.size() - 1; i++)
		{
			if ((((Sequence) SequenceVector.elementAt(i)).GetSequenceState() == 0) || (((Sequence) SequenceVector.elementAt(i)).GetSequenceState() == 1))
			{
				((Sequence) SequenceVector.elementAt(i)).ModifySequenceState();
			}
		}
	}

	/**
	 * Two sweeps: every command first drops its source and target data, then every command
	 * recomputes it, so no computation reads data left from before.
	 */
	public void ComputeCommandSourceTarget()
	{
		for (int i = 0; i <= CommandVector.size() - 1; i++)
		{
			((Command) CommandVector.elementAt(i)).RemoveCommandSourceTarget();
		}
		for (int i = 0; i <= CommandVector.size() - 1; i++)
		{
			((Command) CommandVector.elementAt(i)).ComputeCommandSourceTarget();
		}
	}

	/**
	 * Reads the file into lines and delegates to LoadReleaseSequenceFromListOfString. A read
	 * failure returns 1 with a single message and does not call Reset, so the model already loaded
	 * stays.
	 */
	public int LoadReleaseSequenceFromFile(String ReleaseSequenceFileName, Vector VirtualSequenceVector)
	{
		Vector ListOfString = new Vector();
		int Status = BaseString.ConvertFileToListOfString(ReleaseSequenceFileName, ListOfString, 0);
		if (Status == -1)
		{
			_ListOfCheckedString.removeAllElements();
			StringBuffer ErrorMessage = new StringBuffer();
			ErrorMessage.append("Error opening file...(").append(ReleaseSequenceFileName).append(")");
			_ListOfCheckedString.addElement(ErrorMessage.toString());
			return 1;
		}
		Status = LoadReleaseSequenceFromListOfString(ListOfString, VirtualSequenceVector);

		return Status;
	}

	/**
	 * Reads a definition file, normalises its whitespace and parses it. On success it copies
	 * _ListOfGeneratedString into GeneratedStringVector and returns 0. GeneratedStringVector is
	 * emptied first, so it is empty after a read or parse failure, both of which return 1.
	 */
	public int LoadDefinitionFromFile(String DefinitionFileName, Vector GeneratedStringVector)
	{
		GeneratedStringVector.removeAllElements();

		// Read the definition file
		Vector ListOfString = new Vector();
		int Status = BaseString.ConvertFileToListOfString(DefinitionFileName, ListOfString, 0);
		if (Status == -1)
		{
			_ListOfCheckedString.removeAllElements();
			StringBuffer ErrorMessage = new StringBuffer();
			ErrorMessage.append("Error opening file...(").append(DefinitionFileName).append(")");
			_ListOfCheckedString.addElement(ErrorMessage.toString());
			return 1;
		}
		// Normalising first lets the parser compare keywords such as "Com" and "Data" with plain
		// equals.
		StripBlankNoCommandArgument(ListOfString);
		Status = LoadDefinitionFromListOfString(ListOfString);
		if (Status != 0)
		{
			return 1;
		}
		// else Put in the vector
		{
			// Every generated string is copied into GeneratedStringVector in order.
			int NumberOfStructure = _ListOfGeneratedString.size();

			for (int j = 0; j <= NumberOfStructure - 1; j++)
			{
				GeneratedStringVector.addElement(_ListOfGeneratedString.elementAt(j));
			}
		}
		return 0;
	}

	/**
	 * Parses the body of "Class:Seq:Name". It first emits one "Seq:" record per instance of the
	 * class, then reads the body twice: first declaring class commands, then applying their Data,
	 * StaticData, TimeOut, DesactivateTimeOut and Retry lines. For each instance it emits the
	 * matching Com records. SequenceInstanceSpecificationString holds "instance,father[,type]"
	 * specs. ClassList receives class command names, and UniqueClassList holds plain command
	 * names, so a name cannot be both.
	 */
	public void AnalyzeSequenceClass(int DeclarationLine, Vector ReleaseSequenceString, String SequenceName, int StartLineNumber, Vector ListOfString, Vector SequenceInstanceSpecificationString, Vector InstanceString, Hashtable InstanceList,
			Hashtable ClassForInstanceList,
			Hashtable ClassList,
			Hashtable NotUniqueClassList,
			Hashtable UniqueClassList,
			Vector ListOfHiddenClassToDelete // Store hidden deleted Class names
	)
	{
		// The caller adds the class sequence before calling, so this lookup finds it.
		Sequence ChosenSequence = FindSequence(SequenceName);

		StringBuffer TerminalChain = new StringBuffer();
		Vector InstanceSpecificationFields = new Vector();
		Vector FieldsVector = new Vector();

		boolean DeleteInstance = false;

		//
		// No sequence instance is generated for a sequence to delete
		//
		if (ListOfHiddenClassToDelete.size() != 0)
		{
			// A sequence class listed by "!Class:Seq:Name" gets no instances. Its commands are
			// still declared, but they are added to the delete list below.
			if (IsClassToDelete(SequenceName, "Seq", ListOfHiddenClassToDelete) != 0)
			{
				DeleteInstance = true;
			}
		}
		if (DeleteInstance == false)
			for (int j = 0; j <= SequenceInstanceSpecificationString.size() - 1; j++)
			{
				// Clear Terminal Chain
				TerminalChain.setLength(0);
				// Only specs with two or three comma-separated fields are used; others are
				// ignored.
				BaseString.CreateListOfString(InstanceSpecificationFields, (String) SequenceInstanceSpecificationString.elementAt(j), ",");
				if ((InstanceSpecificationFields.size() == 2) || (InstanceSpecificationFields.size() == 3))
				{
					if (InstanceSpecificationFields.size() == 3)
					{
						TerminalChain.append((String) InstanceSpecificationFields.elementAt(2));
					}
					// The instance name joins class, instance, father and optional type with '.'.
					// Example: class "Build" with spec "i1,R" yields "Seq:Build.i1.R".
					_ListOfGeneratedString.addElement(CreateSequenceString(CreateClassInstanceName(SequenceName, InstanceSpecificationFields.elementAt(0).toString(), InstanceSpecificationFields.elementAt(1).toString(), TerminalChain.toString()), null));
				}
			}
		// Maps each class command declared in this body to its type "Com", so the second pass can
		// tell local commands from others.
		Hashtable ClassLongNameToSimpleName = new Hashtable();

		// The first pass declares the class commands,
		// the second pass sets their data, time out and retry
		for (int k = 0; k <= 1; k++)
		{
			if (k == 0)
				for (int j = 0; j <= ListOfString.size() - 1; j++)
				{
					int CurrentLine = StartLineNumber + j + 1;
					BaseString.CreateListOfString(FieldsVector, (String) ListOfString.elementAt(j), ":");
					int FieldVectorSize = FieldsVector.size();

					// It's a Command declaration
					if ((FieldVectorSize >= 5) && ((((String) FieldsVector.elementAt(0)).equals("Class"))) && ((((String) FieldsVector.elementAt(1)).equals("Com"))) && ((((String) FieldsVector.elementAt(3)).equals("Data")) == false && (((String) FieldsVector.elementAt(3)).equals("StaticData")) == false && (((String) FieldsVector.elementAt(3)).equals("TimeOut")) == false && (((String) FieldsVector.elementAt(3)).equals("Retry")) == false && (((String) FieldsVector.elementAt(3)).equals("DesactivateTimeOut")) == false))
					{
						// "Class:Com:Name:Type:Params" declares a command when field 3 is not one
						// of the data keywords.
						PutInListOfLineStatus(CurrentLine, 1);

						// Command Name should not be empty
						if (((String) FieldsVector.elementAt(2)).length() != 0)
						{
							// Command Name should not contain a . character
							// Command should not be previously defined
							if (((String) FieldsVector.elementAt(2)).indexOf(".") != -1 || IsInUniqueList(UniqueClassList, (String) FieldsVector.elementAt(2)) != null || PutInClassList(ReleaseSequenceString, ClassList, (String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(1), SequenceName) == 0)
							{
								// The OR stops at the first true test. PutInClassList runs last
								// and records the name only when the earlier tests passed. A name
								// already used by a plain command, or already a class, is reported
								// as previously defined.
								TerminalChain.setLength(0);
								TerminalChain.append("Error declaration of Class Command (").append((String) FieldsVector.elementAt(2));
								if (((String) FieldsVector.elementAt(2)).indexOf(".") != -1)
								{
									TerminalChain.append(") contains a . character");
								}
								else
								{
									TerminalChain.append(") is previously defined");
								}
								PutInListOfErrorString(CurrentLine, TerminalChain.toString());
								_NumberOfError++;
								continue;
							}
							else
							{
								// Type parsing follows the release loader: "Type[Expr]", with the
								// expression checked by Command.CheckExpression.
								StringBuffer Blocking = new StringBuffer();
								StringBuffer ReturnCodeExpression = new StringBuffer();
								// 0: no expression, 1: valid expression, -1: malformed or invalid expression
								int ExpressionStatus = 0;

								// Find for blocking Expression
								int OpeningBracketIndex = ((String) FieldsVector.elementAt(3)).indexOf("[", 0);
								if (OpeningBracketIndex == -1)
								{
									Blocking.append((String) FieldsVector.elementAt(3));
								}
								else
								{
									Blocking.append(((String) FieldsVector.elementAt(3)).substring(0, OpeningBracketIndex));

									int ClosingBracketIndex = ((String) FieldsVector.elementAt(3)).indexOf("]", OpeningBracketIndex + 1);
									if (ClosingBracketIndex == -1)
									{
										ExpressionStatus = -1;
									}
									else
									{
										ReturnCodeExpression.append(((String) FieldsVector.elementAt(3)).substring(OpeningBracketIndex + 1, ClosingBracketIndex));
										// Check Expression
										int Status = Command.CheckExpression(ReturnCodeExpression.toString(), 0);
										if (Status == -1)
										{
											ExpressionStatus = -1;
										}
										else
										{
											ExpressionStatus = 1;
										}
									}
								}
								// Check Blocking value
								if (ExpressionStatus == -1 || (Blocking.toString().equals("NoBlocking") == false || ExpressionStatus != 0) && Blocking.toString().equals("BlockingAbort") == false && Blocking.toString().equals("Blocking") == false)
								{
									// Here an invalid type or expression is not an error. The type
									// silently becomes "NoBlocking" with no expression.
									ReturnCodeExpression.setLength(0);
									Blocking.setLength(0);
									Blocking.append("NoBlocking");
								}
								StringBuffer Parameter = new StringBuffer();
								// Retrieve parameter
								for (int i = 4; i <= FieldsVector.size() - 1; i++)
								{
									Parameter.append((String) FieldsVector.elementAt(i));
									if (i != FieldsVector.size() - 1)
									{
										Parameter.append(":");
									}
								}
								// Create the command to Add
								CommandDefinition TempCommand = new CommandDefinition((String) FieldsVector.elementAt(2), Parameter.toString(), Blocking.toString(), ReturnCodeExpression.toString());

								// The CommandDefinition goes into both the class sequence and this
								// release sequence's command table, which FindCommand uses in the
								// second pass.
								ChosenSequence.AddCommand(TempCommand);
								AddCommand(TempCommand);

								ClassLongNameToSimpleName.put(FieldsVector.elementAt(2), FieldsVector.elementAt(1));

								// The class commands of a sequence to delete are to be deleted too
								if (DeleteInstance == true)
								{
									// Commands of a deleted sequence class join the shared delete
									// list as "!Class:Com:Name", so the test just below and later
									// lookups skip them.
									TerminalChain.setLength(0);
									TerminalChain.append("!Class:Com:");
									TerminalChain.append((String) FieldsVector.elementAt(2));
									ListOfHiddenClassToDelete.addElement(TerminalChain.toString());
								}
								if (ListOfHiddenClassToDelete.size() == 0 || IsClassToDelete((String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(1), ListOfHiddenClassToDelete) == 0)
								{
									// Add the command to the instance list
									AddInInstanceList((String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(1), SequenceInstanceSpecificationString, InstanceString, InstanceList);
									// Put Command in instances
									for (int p = 0; p <= SequenceInstanceSpecificationString.size() - 1; p++)
									{
										// Clear Terminal Chain
										TerminalChain.setLength(0);

										BaseString.CreateListOfString(InstanceSpecificationFields, (String) SequenceInstanceSpecificationString.elementAt(p), ",");
										if ((InstanceSpecificationFields.size() == 2) || (InstanceSpecificationFields.size() == 3))
										{
											if (InstanceSpecificationFields.size() == 3)
											{
												TerminalChain.append((String) InstanceSpecificationFields.elementAt(2));
											}
											// Each sequence instance gets its own instance of the
											// command, named "Name.inst.father[.type]".
											StringBuffer CommandName = new StringBuffer(CreateClassInstanceName((String) FieldsVector.elementAt(2), (String) InstanceSpecificationFields.elementAt(0), (String) InstanceSpecificationFields.elementAt(1), TerminalChain.toString()));
											// The Com record uses the instance fields as host name
											// and type, state and return code 0, the raw type
											// field as written, and the parameters.
											_ListOfGeneratedString.addElement(CreateCommandString(CommandName.toString(), CreateClassInstanceName(SequenceName, (String) InstanceSpecificationFields.elementAt(0), (String) InstanceSpecificationFields.elementAt(1), TerminalChain.toString()), (String) FieldsVector.elementAt(3), (String) InstanceSpecificationFields.elementAt(0), (String) InstanceSpecificationFields.elementAt(1), Parameter.toString()));
										}
									}
								}
							}
						}
						else
						{
							TerminalChain.setLength(0);

							TerminalChain.append("Error Class Command name is empty");
							PutInListOfErrorString(CurrentLine, TerminalChain.toString());
							_NumberOfError++;
						}
					}
				}
			else
			{
				// This second pass reads only data records, so they apply to commands declared
				// anywhere in the body.
				for (int j = 0; j <= ListOfString.size() - 1; j++)
				{
					int CurrentLine = StartLineNumber + j + 1;
					BaseString.CreateListOfString(FieldsVector, (String) ListOfString.elementAt(j), ":");
					int FieldVectorSize = FieldsVector.size();

					// It's a Command data declaration
					if ((FieldVectorSize >= 5) && ((((String) FieldsVector.elementAt(0)).equals("Class"))) && ((((String) FieldsVector.elementAt(1)).equals("Com"))) && ((((String) FieldsVector.elementAt(3)).equals("Data")) || (((String) FieldsVector.elementAt(3)).equals("StaticData")) || (((String) FieldsVector.elementAt(3)).equals("TimeOut")) || (((String) FieldsVector.elementAt(3)).equals("Retry")) || (((String) FieldsVector.elementAt(3)).equals("DesactivateTimeOut"))))
					{
						PutInListOfLineStatus(CurrentLine, 1);

						// Command Name should not be empty
						if (((String) FieldsVector.elementAt(2)).length() != 0)
						{
							// Check local definition
							if (IsInClassList(ClassLongNameToSimpleName, (String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(1)) == 0)
							{
								// A data line for a command not declared in this body is only a
								// warning. It is skipped and _NumberOfError is not touched.
								TerminalChain.setLength(0);

								TerminalChain.append("Warning unable to set data for Class Command (").append((String) FieldsVector.elementAt(2));
								TerminalChain.append(") since it is not defined locally");
								PutInListOfErrorString(CurrentLine, TerminalChain.toString());
								// the number of errors is not incremented for a warning
								continue;
							}
							else
							{
								StringBuffer Parameter = new StringBuffer();
								// Retrieve parameter
								for (int i = 4; i <= FieldsVector.size() - 1; i++)
								{
									Parameter.append((String) FieldsVector.elementAt(i));
									if (i != FieldsVector.size() - 1)
									{
										Parameter.append(":");
									}
								}
								// Add data / timeout / retry
								Command TempCommand = FindCommand((String) FieldsVector.elementAt(2));
								// Applies the value to the CommandDefinition registered in the
								// first pass.
								if (((String) FieldsVector.elementAt(3)).equals("Data"))
								{
									TempCommand.PutCommandDataString(Parameter.toString());
								}
								else if (((String) FieldsVector.elementAt(3)).equals("StaticData"))
								{
									TempCommand.PutCommandStaticDataString(Parameter.toString());
								}
								else if (((String) FieldsVector.elementAt(3)).equals("TimeOut"))
								{
									// Invalid timeout, deactivation or retry values are ignored
									// here without any message.
									long MaxTime = 0;
									long MaxAskTime = 0;
									boolean NumberError = false;
									boolean TimeError = false;
									try
									{
										MaxTime = Integer.parseInt((String) FieldsVector.elementAt(4));
									}
									catch (NumberFormatException e)
									{
										NumberError = true;
									}
									if (NumberError == true || MaxTime < 0)
									{
										TimeError = true;
									}
									// Compute MaxAskTime
									if (FieldsVector.size() == 6)
									{
										NumberError = false;
										try
										{
											MaxAskTime = Integer.parseInt((String) FieldsVector.elementAt(5));
										}
										catch (NumberFormatException e)
										{
											NumberError = true;
										}
										if (NumberError == true || MaxAskTime < 0)
										{
											TimeError = true;
										}
									}
									if (TimeError == false)
									{
										TempCommand.SetCommandTimeOut(MaxTime, MaxAskTime);
									}
								}
								else if (((String) FieldsVector.elementAt(3)).equals("DesactivateTimeOut"))
								{
									long CommandDelay = 0;
									boolean DelayErrorData = false;
									try
									{
										CommandDelay = Integer.parseInt((String) FieldsVector.elementAt(4));
									}
									catch (NumberFormatException e)
									{
										DelayErrorData = true;
									}
									// Assign if ok
									if (DelayErrorData != true && CommandDelay >= 0)
									{
										TempCommand.SetCommandDesactivateTimeOut(CommandDelay);
									}
								}
								else if (FieldsVector.size() == 6 && ((String) FieldsVector.elementAt(3)).equals("Retry"))
								{
									// "Class:Com:Name:Retry:[Expr]:N" needs six fields.
									int MaxRetry = 0;
									String Expression = BaseString.ExtractString((String) FieldsVector.elementAt(4), "[", "]");
									boolean NumberError = false;
									try
									{
										MaxRetry = Integer.parseInt((String) FieldsVector.elementAt(5));
									}
									catch (NumberFormatException e)
									{
										NumberError = true;
									}
									if (NumberError != true && MaxRetry >= 0 && Expression.length() != 0 && Command.CheckExpression(Expression, 0) != -1)
									{
										TempCommand.SetCommandRetryNumberAndExpression(MaxRetry, Expression);
									}
								}
								// Put instances Data only if not to be deleted
								if (ListOfHiddenClassToDelete.size() == 0 || IsClassToDelete((String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(1), ListOfHiddenClassToDelete) == 0)
								{
									// Put Command Data in instances
									for (int p = 0; p <= SequenceInstanceSpecificationString.size() - 1; p++)
									{
										// Clear Terminal Chain
										TerminalChain.setLength(0);

										BaseString.CreateListOfString(InstanceSpecificationFields, (String) SequenceInstanceSpecificationString.elementAt(p), ",");
										if ((InstanceSpecificationFields.size() == 2) || (InstanceSpecificationFields.size() == 3))
										{
											if (InstanceSpecificationFields.size() == 3)
											{
												TerminalChain.append((String) InstanceSpecificationFields.elementAt(2));
											}
											StringBuffer CommandName = new StringBuffer(CreateClassInstanceName((String) FieldsVector.elementAt(2), (String) InstanceSpecificationFields.elementAt(0), (String) InstanceSpecificationFields.elementAt(1), TerminalChain.toString()));
											// Each instance also gets
											// "Com:Name.inst.father[.type]:Category:Data", built
											// from the raw parameters even when the value was
											// rejected above.
											_ListOfGeneratedString.addElement(CreateCommandDataString(CommandName.toString(), (String) FieldsVector.elementAt(3), Parameter.toString()));
										}
									}
								}
							}
						}
						else
						{
							TerminalChain.setLength(0);

							TerminalChain.append("Error Class Command name is empty");
							PutInListOfErrorString(CurrentLine, TerminalChain.toString());
							// the number of errors is not incremented here
							continue;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a full release-format command record, with state 0 and return code 0 in fields 4 and
	 * 6, in the layout that pass 0 of LoadReleaseSequenceFromListOfString reads.
	 */
	public String CreateCommandString(String CommandName, String SequenceName, String Blocking, String HostName, String HostType, String Parameter)
	{
		// Com:CommandName:Seq:SequenceName:0:Blocking:0:HostName:HostType:Parameter
		StringBuffer OutString = new StringBuffer();
		Vector TempVector = new Vector();
		TempVector.addElement("Com");
		TempVector.addElement(CommandName);
		TempVector.addElement("Seq");
		TempVector.addElement(SequenceName);
		TempVector.addElement("0");
		TempVector.addElement(Blocking);
		TempVector.addElement("0");
		TempVector.addElement(HostName);
		TempVector.addElement(HostType);
		TempVector.addElement(Parameter);
		BaseString.CreateString(OutString, TempVector, ":");
		return OutString.toString();
	}

	/**
	 * Builds the pass-1 data form "Com:Name:Category:Data" read by the release loader.
	 */
	public String CreateCommandDataString(String CommandName, String DataCategory, String Data)
	{
		// Com:CommandName:DataCategory:Data
		StringBuffer OutString = new StringBuffer();
		Vector TempVector = new Vector();
		TempVector.addElement("Com");
		TempVector.addElement(CommandName);
		TempVector.addElement(DataCategory);
		TempVector.addElement(Data);
		BaseString.CreateString(OutString, TempVector, ":");
		return OutString.toString();
	}

	/**
	 * A null list gives the bare "Seq:Name" declaration. Otherwise "Source" and the names follow,
	 * even when the list is empty.
	 */
	public String CreateSequenceString(String SequenceName, Vector SequenceInstanceSpecificationString)
	{
		// Seq:SequenceName[:Source:SequenceInstanceSpecificationString.elementAt(0):SequenceInstanceSpecificationString.elementAt(1):...]
		StringBuffer OutString = new StringBuffer();
		Vector TempVector = new Vector();
		TempVector.addElement("Seq");
		TempVector.addElement(SequenceName);
		if (SequenceInstanceSpecificationString != null)
		{
			TempVector.addElement("Source");
			for (int i = 0; i <= SequenceInstanceSpecificationString.size() - 1; i++)
			{
				TempVector.addElement((String) SequenceInstanceSpecificationString.elementAt(i));
			}
		}
		BaseString.CreateString(OutString, TempVector, ":");
		return OutString.toString();
	}

	/**
	 * The second argument becomes field 2. Callers pass "Sub" or "Source", giving the two SeqReg
	 * forms the release loader reads in pass 1. Nothing is appended unless both arguments are
	 * non-null.
	 */
	public String CreateSequenceRegionString(String RegionName, String SequenceName, Vector SequenceInstanceSpecificationString)
	{
		// SeqReg:RegionName[:SequenceName:SequenceInstanceSpecificationString.elementAt(0):SequenceInstanceSpecificationString.elementAt(1):...]
		StringBuffer OutString = new StringBuffer();
		Vector TempVector = new Vector();
		TempVector.addElement("SeqReg");
		TempVector.addElement(RegionName);
		if (SequenceName != null && SequenceInstanceSpecificationString != null)
		{
			TempVector.addElement(SequenceName);
			for (int i = 0; i <= SequenceInstanceSpecificationString.size() - 1; i++)
			{
				TempVector.addElement((String) SequenceInstanceSpecificationString.elementAt(i));
			}
		}
		BaseString.CreateString(OutString, TempVector, ":");
		return OutString.toString();
	}

	/**
	 * Parses the body of a plain "Seq:Name". It emits "Seq:Name", then for each
	 * "Com:Name:Host:HostType:Type:Params" line creates a Command and emits its release-format
	 * record. Other lines are left unmarked, so they are reported as unused at the end.
	 */
	public void AnalyzeSequence(int DeclarationLine, String SequenceName, int StartLineNumber, Vector ListOfString, Hashtable InstanceList,
			Hashtable ClassForInstanceList,
			Hashtable NotUniqueClassList,
			Hashtable UniqueClassList
	)
	{
		Sequence ChosenSequence = FindSequence(SequenceName);
		Vector FieldsVector = new Vector();

		_ListOfGeneratedString.addElement(CreateSequenceString(SequenceName, null));
		int i = 0;
		// i and j advance together and are always equal.
		for (int j = 0; j <= ListOfString.size() - 1; i++, j++)
		{
			int CurrentLine = StartLineNumber + i + 1;
			BaseString.CreateListOfString(FieldsVector, (String) ListOfString.elementAt(j), ":");
			int FieldVectorSize = FieldsVector.size();

			// It's a Command declaration
			if ((FieldVectorSize >= 6) && ((((String) FieldsVector.elementAt(0)).equals("Com"))) && ((((String) FieldsVector.elementAt(2)).equals("Data")) == false && (((String) FieldsVector.elementAt(2)).equals("StaticData")) == false && (((String) FieldsVector.elementAt(2)).equals("TimeOut")) == false && (((String) FieldsVector.elementAt(2)).equals("Retry")) == false && (((String) FieldsVector.elementAt(2)).equals("DesactivateTimeOut")) == false))
			{
				PutInListOfLineStatus(CurrentLine, 1);

				// Command Name should not be empty
				if (((String) FieldsVector.elementAt(1)).length() != 0)
				{
					// Command Name should not contain a . character
					// Command Name should not be a class name
					// Command Name should not be previously defined
					if (((String) FieldsVector.elementAt(1)).indexOf(".") != -1 || IsInClassList(ClassForInstanceList, (String) FieldsVector.elementAt(1)) != null || PutInUniqueList(UniqueClassList, (String) FieldsVector.elementAt(1), (String) FieldsVector.elementAt(0)) == 0)
					{
						// A name containing '.', a name already used by a class command, or a name
						// already declared as a plain command is rejected. PutInUniqueList records
						// the name when the earlier tests pass.
						StringBuffer TerminalChain = new StringBuffer();
						TerminalChain.append("Error declaration of Command (").append((String) FieldsVector.elementAt(1));
						if (((String) FieldsVector.elementAt(1)).indexOf(".") != -1)
						{
							TerminalChain.append(") contains a . character");
						}
						else
						{
							TerminalChain.append(") is previously defined");
						}
						PutInListOfErrorString(CurrentLine, TerminalChain.toString());
						_NumberOfError++;
					}
					else
					{
						StringBuffer Blocking = new StringBuffer();
						StringBuffer ReturnCodeExpression = new StringBuffer();
						// 0: no expression, 1: valid expression, -1: malformed or invalid expression
						int ExpressionStatus = 0;

						// Find for blocking Expression
						int OpeningBracketIndex = ((String) FieldsVector.elementAt(4)).indexOf("[", 0);
						if (OpeningBracketIndex == -1)
						{
							Blocking.append((String) FieldsVector.elementAt(4));
						}
						else
						{
							Blocking.append(((String) FieldsVector.elementAt(4)).substring(0, OpeningBracketIndex));

							int ClosingBracketIndex = ((String) FieldsVector.elementAt(4)).indexOf("]", OpeningBracketIndex + 1);
							if (ClosingBracketIndex == -1)
							{
								ExpressionStatus = -1;
							}
							else
							{
								ReturnCodeExpression.append(((String) FieldsVector.elementAt(4)).substring(OpeningBracketIndex + 1, ClosingBracketIndex));
								// Check Expression
								int Status = Command.CheckExpression(ReturnCodeExpression.toString(), 0);
								if (Status == -1)
								{
									ExpressionStatus = -1;
								}
								else
								{
									ExpressionStatus = 1;
								}
							}
						}
						// Check Blocking value
						if (ExpressionStatus == -1 || (Blocking.toString().equals("NoBlocking") == false || ExpressionStatus != 0) && Blocking.toString().equals("BlockingAbort") == false && Blocking.toString().equals("Blocking") == false)
						{
							// As for class commands, a bad type silently becomes "NoBlocking".
							ReturnCodeExpression.setLength(0);
							Blocking.setLength(0);
							Blocking.append("NoBlocking");
						}
						// Parameters start at field 5 because this form has the host name and type
						// in fields 2 and 3.
						StringBuffer Parameter = new StringBuffer();
						// Retrieve parameter
						for (int k = 5; k <= FieldsVector.size() - 1; k++)
						{
							Parameter.append((String) FieldsVector.elementAt(k));
							if (k != FieldsVector.size() - 1)
							{
								Parameter.append(":");
							}
						}
						// Change case, except for NoHost
						String HostName = (String) FieldsVector.elementAt(2);
						if (!HostName.equals("NoHost"))
						{
							HostName = HostName.toLowerCase();
						}

						// Create the command to Add
						Command TempCommand = new Command((String) FieldsVector.elementAt(1), HostName, (String) FieldsVector.elementAt(3), Parameter.toString(), 0, Blocking.toString(), ReturnCodeExpression.toString(), 0);
						// The command is built with initial state 0 and return code 0.
						ChosenSequence.AddCommand(TempCommand);
						AddCommand(TempCommand);

						// The emitted record keeps the host name as written, not lower-cased; the
						// release loader lower-cases field 7 again when it reads the record.
						_ListOfGeneratedString.addElement(CreateCommandString((String) FieldsVector.elementAt(1), SequenceName, (String) FieldsVector.elementAt(4), (String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(3), Parameter.toString()));
					}
				}
				else
				{
					StringBuffer TerminalChain = new StringBuffer();

					TerminalChain.append("Error Command name is empty");
					PutInListOfErrorString(CurrentLine, TerminalChain.toString());
					_NumberOfError++;
				}
			}
		}
	}
  // ---------------------------------------------------------------------------

    public void AddInInstanceList(String AClassName, String AClassType, Vector ASubClassList,
                                        Vector AInstanceList, Hashtable AInstanceTable)
    {
        // Adds "Type:Name,spec" for each spec, once: a key already in AInstanceTable is skipped.
        // Example: ("Log","Com",["i1,R"]) adds "Com:Log,i1,R", the form FindClassInstance searches
        // for.
        StringBuffer SB = new StringBuffer();
        
        for (int i = 0; i <= ASubClassList.size() - 1; i++)
        {
            SB.setLength(0); 
            SB.append(AClassType); 
            SB.append(":"); 
            SB.append(AClassName ); 
            SB.append(","); 
            SB.append((String)ASubClassList.elementAt(i)); 
            if(!AInstanceTable.containsKey(SB.toString()))
            {
                AInstanceList.addElement(SB.toString());
                // The key is also stored as its own value. If put reports an earlier value, the
                // entry just appended is removed so the list and the table stay in step.
                if(AInstanceTable.put(SB.toString(),SB.toString()) != null)
                    AInstanceList.removeElementAt(AInstanceList.size()-1);
            }
        
        }
         
    }    

    /**
     * Returns the stored key itself, or null when it is absent.
     */
    String IsInInstanceList(Hashtable AInstanceTable, String Ainstance)
    {
        return (String)AInstanceTable.get(Ainstance);
    }
    
    
    
    /**
     * Parses the body of a region class. Its Class Seq and Class SeqReg lines declare nested
     * classes; each becomes a sub-definition of this region, registered with the region as father,
     * and its body is parsed recursively with the region's instances. Finally, unless the region
     * is deleted, it emits "SeqReg:R.inst:Sub:..." for every region instance, listing the matching
     * instances of its nested classes.
     */
    public void AnalyzeSequenceRegionClass(int ADeclarationLine,Vector ASequenceList, String ASequenceName,int AIndexRegionFile ,
                                        Vector ASequenceGroupDeclaration,Vector AInstanceList,Vector ASequenceInstanceList, 
                                        Hashtable UniqueInstanceTable, Hashtable UniqueClassTable, Hashtable InstanceClassTable, 
                                        Hashtable UniqueNameTable, Hashtable ParseClassNameTable, Vector AListOfClassToDelete)
    {
        // The caller adds this region definition just before calling.
        SequenceRegion      LocalRegion = (SequenceRegion)FindSequence(ASequenceName);
        Vector              ParseStringList = new Vector();
        Vector              TempStringList = new Vector();
        Vector              InstanceInfoList = new Vector();
        Vector              DeclaredInstanceList = new Vector();
        StringBuffer        ErrorMess = new StringBuffer();
        // When the region class itself is deleted, each nested class is added to the delete list
        // as it is declared.
        boolean             FlagDeleteInstanceAccumulation = false;
        
        if (AListOfClassToDelete.size() != 0 &&  //non empty
            IsClassToDelete(ASequenceName,"SeqReg",AListOfClassToDelete) != 0)
            FlagDeleteInstanceAccumulation = true;
        
        for (int i = 0; i <= ASequenceGroupDeclaration.size() - 1; i++)
        {
           // AIndexRegionFile is the absolute index of this body's '{', so body line i is at
           // AIndexRegionFile+i+1.
           int CurrentLine = AIndexRegionFile + i + 1;
           BaseString.CreateListOfString(ParseStringList,(String)ASequenceGroupDeclaration.elementAt(i),":");
           if (ParseStringList.size() >= 3 && ((String)ParseStringList.elementAt(0)).equals("Class"))
           {
               if (((String)ParseStringList.elementAt(1)).equals("Seq"))
               {
                   PutInListOfLineStatus(CurrentLine,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       // A nested class name must contain no '.', must not be a plain sequence
                       // name, and must be new in the class table. PutInClassList records it as
                       // "Seq:Name:Father" in ASequenceList.
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), ASequenceName) != 0)
                       {
                           SequenceDefinition TempSequence = new SequenceDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence(TempSequence);               
                           AddSequence(TempSequence);                                
                           if (FlagDeleteInstanceAccumulation)
                           {
                               ErrorMess.setLength(0);
                               ErrorMess.append("!Class");
                               ErrorMess.append(":Seq");
                               ErrorMess.append(":");
                               ErrorMess.append((String)ParseStringList.elementAt(2));         
                               AListOfClassToDelete.addElement(ErrorMess.toString());
                           }
                           
                           // DeclaredInstanceList collects the nested classes that are not
                           // deleted; they become the Sub entries of every region instance.
                           if (AListOfClassToDelete.size() == 0 ||
                               IsClassToDelete((String)ParseStringList.elementAt(2),
                                              (String)ParseStringList.elementAt(1),AListOfClassToDelete) == 0)
                           {                                            
                               DeclaredInstanceList.addElement((String)ParseStringList.elementAt(2));
                               AddInInstanceList((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), AInstanceList,ASequenceInstanceList,UniqueInstanceTable); 
                           }
                           // The offset AIndexRegionFile+1 makes line statuses and messages refer
                           // to absolute lines. The call returns the index of the nested '}', and
                           // the loop continues after it.
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           // _CurrentPosition + AIndexRegionFile + 1 turns the nested '{' index
                           // within this body into its absolute index. Example: this body's '{' at
                           // 5 and the nested one at body index 3 give 9. The region's instance
                           // list is passed on, so nested classes get one instance per region
                           // instance.
                           AnalyzeSequenceClass(CurrentLine,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,AInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                       }
                       else
                       {
                           // The body is consumed even when the declaration is rejected, so its
                           // lines are not parsed as part of this region.
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           ErrorMess.setLength(0);
                           ErrorMess.append("Error declaration of Class Sequence (");
                           ErrorMess.append((String)ParseStringList.elementAt(2));
                           if (((String)ParseStringList.elementAt(2)).indexOf(".") != -1)
                               ErrorMess.append(") contains a . character");
                           else
                               ErrorMess.append(") is previously defined");
                           PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                           _NumberOfError++;
                       }
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       ErrorMess.setLength(0);
                       ErrorMess.append("Error Class Sequence name is empty");
                       PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                       _NumberOfError++;
                   }
               }
               else if (((String)ParseStringList.elementAt(1)).equals("SeqReg"))
               {
                   PutInListOfLineStatus(CurrentLine,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),ASequenceName) != 0)
                       {
                           SequenceRegionDefinition TempSequenceRegion = new SequenceRegionDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence(TempSequenceRegion);               
                           AddSequence(TempSequenceRegion);                                
                           if (FlagDeleteInstanceAccumulation)
                           {
                               ErrorMess.setLength(0);
                               ErrorMess.append("!Class");
                               ErrorMess.append(":SeqReg");
                               ErrorMess.append(":");
                               ErrorMess.append((String)ParseStringList.elementAt(2));         
                               AListOfClassToDelete.addElement(ErrorMess.toString());
                           }
                           
                           if (AListOfClassToDelete.size() == 0 ||
                               IsClassToDelete((String)ParseStringList.elementAt(2),
                                              (String)ParseStringList.elementAt(1),AListOfClassToDelete) == 0)
                           {                                            
                               DeclaredInstanceList.addElement((String)ParseStringList.elementAt(2));
                               AddInInstanceList((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), AInstanceList,ASequenceInstanceList,UniqueInstanceTable); 
                           }
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           AnalyzeSequenceRegionClass(CurrentLine,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,AInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                       }   
                       else
                       {
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           ErrorMess.setLength(0);
                           ErrorMess.append("Error declaration of Class SequenceRegion (");
                           ErrorMess.append((String)ParseStringList.elementAt(2));
                           if (((String)ParseStringList.elementAt(2)).indexOf(".") != -1)
                               ErrorMess.append(") contains a . character");
                           else
                               ErrorMess.append(") is previously defined");
                           PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                           _NumberOfError++;
                       }   
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       ErrorMess.setLength(0);
                       ErrorMess.append("Error Class SequenceRegion name is empty");
                       PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                       _NumberOfError++;
                   }
                   
               }
            }
        
        }
        
        // A deleted region emits no Sub records.
        if (FlagDeleteInstanceAccumulation == false)
        {
            for (int i = 0; i <= AInstanceList.size() - 1; i++)
            {
                BaseString.CreateListOfString(InstanceInfoList,(String)AInstanceList.elementAt(i),",");
                if (InstanceInfoList.size() == 2 || InstanceInfoList.size() == 3)
                {
                    ErrorMess.setLength(0);
                    if (InstanceInfoList.size() == 3)
                        ErrorMess.append((String)InstanceInfoList.elementAt(2));
                    
                    // Example: region "R" with instance "i1,F" and nested class "A" yields
                    // "SeqReg:R.i1.F:Sub:A.i1.F".
                    Vector TempInstanceList = new Vector();
                    for (int j = 0; j <= DeclaredInstanceList.size() - 1; j++)
                        TempInstanceList.addElement(CreateClassInstanceName((String)DeclaredInstanceList.elementAt(j),(String)InstanceInfoList.elementAt(0), (String)InstanceInfoList.elementAt(1), ErrorMess.toString())); 
                    
                    _ListOfGeneratedString.addElement(CreateSequenceRegionString(CreateClassInstanceName(ASequenceName,(String)InstanceInfoList.elementAt(0), (String)InstanceInfoList.elementAt(1), ErrorMess.toString()),"Sub", TempInstanceList));
                }
            }
        }
        
    }
    
    /**
     * Parses the body of a plain "SeqReg:Name". It accepts nested class declarations (Class:Seq,
     * Class:SeqReg) and plain Seq and SeqReg declarations, parsing each body recursively. It then
     * emits "SeqReg:Name:Sub:..." with the nested names, where class names are expanded into their
     * instances.
     */
    public void AnalyzeSequenceRegion(int ADeclarationLine,Vector ASequenceList,String ASequenceName,
                                 int AIndexRegionFile ,Vector ASequenceGroupDeclaration,Vector AInstanceList, Vector ASequenceInstanceList, 
                                 Hashtable UniqueInstanceTable, Hashtable UniqueClassTable, Hashtable InstanceClassTable, 
                                 Hashtable UniqueNameTable, Hashtable ParseClassNameTable, Vector AListOfClassToDelete)
    {
        SequenceRegion      LocalRegion = (SequenceRegion)FindSequence(ASequenceName);
        Vector              ParseStringList = new Vector();
        Vector              SequenceNameList= new Vector();
        Vector              TempStringList= new Vector();
        
        
        for (int i = 0; i <= ASequenceGroupDeclaration.size() - 1; i++)
        {
           int CurrentLine = AIndexRegionFile + i + 1;
           BaseString.CreateListOfString(ParseStringList,(String)ASequenceGroupDeclaration.elementAt(i),":");
           if (ParseStringList.size() >= 3 && ((String)ParseStringList.elementAt(0)).equals("Class"))
           {
               if (((String)ParseStringList.elementAt(1)).equals("Seq"))
               {
                   PutInListOfLineStatus(CurrentLine,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       // Classes declared directly under a plain region are registered without a
                       // father, so GetClassBigFather treats them as top-level classes.
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),null) != 0)
                       {
                           Definition TempSequence = new SequenceDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence((Sequence)TempSequence);               
                           AddSequence((Sequence)TempSequence);
                           // Instances come from AInstanceList, the parenthesised uses found in
                           // the whole file. Each two- or three-field spec becomes an instance of
                           // the definition.
                           Vector TempInstanceList = FindClassInstance((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),AInstanceList);
                           Vector TempInfo = new Vector();
                           for (int j = 0; j <= TempInstanceList.size() - 1; j++)
                           {
                               BaseString.CreateListOfString(TempInfo,(String)TempInstanceList.elementAt(j),",");
                               if (TempInfo.size() == 2 || TempInfo.size() == 3)
                               {
                                 TempSequence.CreateInstance((String)TempInfo.elementAt(0),(String)TempInfo.elementAt(1), (TempInfo.size() == 3) ? (String)TempInfo.elementAt(2): null);                             
                               }
                           }
                           
                           if (AListOfClassToDelete.size() == 0 ||
                               IsClassToDelete((String)ParseStringList.elementAt(2),
                                              (String)ParseStringList.elementAt(1),AListOfClassToDelete) == 0)
                           {                                            
                               SequenceNameList.addElement((String)ParseStringList.elementAt(2));
                               AddInInstanceList((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), TempInstanceList,ASequenceInstanceList,UniqueInstanceTable); 
                           }
                           
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           AnalyzeSequenceClass(CurrentLine,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,TempInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                           TempSequence.UpdateInstances();
                       }
                       else
                       {
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           StringBuffer ErrorMess = new StringBuffer();
                           ErrorMess.append("Error declaration of Class Sequence (");
                           ErrorMess.append((String)ParseStringList.elementAt(2));
                           if (((String)ParseStringList.elementAt(2)).indexOf(".") != -1)
                               ErrorMess.append(") contains a . character");
                           else
                               ErrorMess.append(") is previously defined");
                           PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                           _NumberOfError++;
                       }
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       StringBuffer ErrorMess = new StringBuffer();
                       ErrorMess.append("Error Class Sequence name is empty");
                       PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                       _NumberOfError++;
                   }
               }
               else if (((String)ParseStringList.elementAt(1)).equals("SeqReg"))
               {
                   PutInListOfLineStatus(CurrentLine,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), null) != 0)
                       {
                           Definition TempSequenceRegion = new SequenceRegionDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence((Sequence)TempSequenceRegion);               
                           AddSequence((Sequence)TempSequenceRegion);
                           Vector TempInstanceList = FindClassInstance((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),AInstanceList);
                           Vector TempInfo = new Vector();
                           for (int j = 0; j <= TempInstanceList.size() - 1; j++)
                           {
                               BaseString.CreateListOfString(TempInfo,(String)TempInstanceList.elementAt(j),",");
                               if (TempInfo.size() == 2 || TempInfo.size() == 3)
                               {
                                 TempSequenceRegion.CreateInstance((String)TempInfo.elementAt(0),(String)TempInfo.elementAt(1), (TempInfo.size() == 3) ? (String)TempInfo.elementAt(2): null);                             
                               }
                           }
                           
                           if (AListOfClassToDelete.size() == 0 ||
                               IsClassToDelete((String)ParseStringList.elementAt(2),
                                              (String)ParseStringList.elementAt(1),AListOfClassToDelete) == 0)
                           {                                            
                               SequenceNameList.addElement((String)ParseStringList.elementAt(2));
                               AddInInstanceList((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), TempInstanceList,ASequenceInstanceList,UniqueInstanceTable); 
                           }
                           
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           AnalyzeSequenceRegionClass(CurrentLine,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,TempInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                           TempSequenceRegion.UpdateInstances();
                       }   
                       else
                       {
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           StringBuffer ErrorMess = new StringBuffer();
                           ErrorMess.append("Error declaration of Class SequenceRegion (");
                           ErrorMess.append((String)ParseStringList.elementAt(2));
                           if (((String)ParseStringList.elementAt(2)).indexOf(".") != -1)
                               ErrorMess.append(") contains a . character");
                           else
                               ErrorMess.append(") is previously defined");
                           PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                           _NumberOfError++;
                       }   
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       StringBuffer ErrorMess = new StringBuffer();
                       ErrorMess.append("Error Class SequenceRegion name is empty");
                       PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                       _NumberOfError++;
                   }
               }
            }
            else if (ParseStringList.size() >= 2 && ((String)ParseStringList.elementAt(0)).equals("Seq"))
            {
                // a name enclosed in parentheses is not a declaration
                if (((String)ParseStringList.elementAt(1)).indexOf("(",0) == 0 &&
                    ((String)ParseStringList.elementAt(1)).indexOf(")",((String)ParseStringList.elementAt(1)).length() - 1) == ((String)ParseStringList.elementAt(1)).length() - 1)
                    continue;
                // A parenthesised name is an instance use handled elsewhere, so it is skipped
                // before the line is marked used.
                PutInListOfLineStatus(CurrentLine,1);
                
                if (((String)ParseStringList.elementAt(1)).length() != 0)
                {
                    // A plain name must contain no '.', must not already be a class name, and must
                    // be new among plain names.
                    if (((String)ParseStringList.elementAt(1)).indexOf(".") == -1 &&
                                          IsInClassList(UniqueClassTable,(String)ParseStringList.elementAt(1)) == null &&
                                          PutInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(1),(String)ParseStringList.elementAt(0)) != 0)
                    {
                        Sequence TempSequence = new Sequence((String)ParseStringList.elementAt(1));
                        LocalRegion.AddSubSequence(TempSequence);               
                        AddSequence(TempSequence);
                        SequenceNameList.addElement((String)ParseStringList.elementAt(1));
                        i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                        // The nested sequence is parsed by AnalyzeSequence from its absolute '{'
                        // position.
                        AnalyzeSequence(CurrentLine,(String)ParseStringList.elementAt(1),_CurrentPosition + AIndexRegionFile + 1, TempStringList,UniqueClassTable,InstanceClassTable, UniqueNameTable, ParseClassNameTable);                             
                    }
                    else
                    {
                        i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                        StringBuffer ErrorMess = new StringBuffer();
                        ErrorMess.append("Error declaration of Sequence (");
                        ErrorMess.append((String)ParseStringList.elementAt(1));
                        if (((String)ParseStringList.elementAt(1)).indexOf(".") != -1)
                            ErrorMess.append(") contains a . character");
                        else
                            ErrorMess.append(") is previously defined");
                        PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                        _NumberOfError++;
                    }
                }
                else
                {
                   i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                   StringBuffer ErrorMess = new StringBuffer();
                   ErrorMess.append("Error Sequence name is empty");
                   PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                   _NumberOfError++;
                }
            }
            else if (ParseStringList.size() >= 2 && ((String)ParseStringList.elementAt(0)).equals("SeqReg"))
            {
                // a name enclosed in parentheses is not a declaration
                if (((String)ParseStringList.elementAt(1)).indexOf("(",0) == 0 &&
                    ((String)ParseStringList.elementAt(1)).indexOf(")",((String)ParseStringList.elementAt(1)).length() - 1) == ((String)ParseStringList.elementAt(1)).length() - 1)
                    continue;
                    
                PutInListOfLineStatus(CurrentLine,1);
                
                if (((String)ParseStringList.elementAt(1)).length() != 0)
                {
                    if (((String)ParseStringList.elementAt(1)).indexOf(".") == -1 &&
                                           IsInClassList(UniqueClassTable,(String)ParseStringList.elementAt(1)) == null &&
                                           PutInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(1),(String)ParseStringList.elementAt(0)) != 0)
                    {
                        SequenceRegion TempSequence = new SequenceRegion((String)ParseStringList.elementAt(1));
                        LocalRegion.AddSubSequence(TempSequence);               
                        AddSequence(TempSequence);
                        SequenceNameList.addElement((String)ParseStringList.elementAt(1));
                        i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                        // A nested plain region recurses with the same shared tables.
                        AnalyzeSequenceRegion(CurrentLine,ASequenceList,(String)ParseStringList.elementAt(1),_CurrentPosition + AIndexRegionFile + 1, TempStringList,AInstanceList, ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                    }
                    else
                    {
                        i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                        StringBuffer ErrorMess = new StringBuffer();
                        ErrorMess.append("Error declaration of SequenceRegion (");
                        ErrorMess.append((String)ParseStringList.elementAt(1));
                        if (((String)ParseStringList.elementAt(1)).indexOf(".") != -1)
                            ErrorMess.append(") contains a . character");
                        else
                            ErrorMess.append(") is previously defined");
                        PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                        _NumberOfError++;
                    }
                
                }
                else
                {
                   i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                   StringBuffer ErrorMess = new StringBuffer();
                   ErrorMess.append("Error SequenceRegion name is empty");
                   PutInListOfErrorString(CurrentLine,ErrorMess.toString());
                   _NumberOfError++;
                }
                
            }            
       }
        
        // Class names in SequenceNameList are first expanded into "(Class,inst,father)" entries,
        // then each entry is turned into its dotted instance name. Names that cannot be resolved
        // are dropped.
        ReplaceListOfClassName(SequenceNameList,UniqueClassTable, ASequenceInstanceList, AListOfClassToDelete);
        ReplaceListOfClassInstanceName(ADeclarationLine, SequenceNameList,null,UniqueInstanceTable, UniqueClassTable, UniqueNameTable, AListOfClassToDelete);
        // Emits "SeqReg:Name:Sub:..." with the resolved names.
        _ListOfGeneratedString.addElement(CreateSequenceRegionString(ASequenceName,"Sub", SequenceNameList));
    }
    

    /**
     * Resolves each name in place through ReplaceClassInstanceName and removes the ones it
     * emptied; i-- keeps the index on the element that slides into the removed slot. Example:
     * ["A","(X,i,F)","?"], with A a known plain name, X a class whose instance i,F exists and "?"
     * unknown, becomes ["A","X.i.F"].
     */
    public void  ReplaceListOfClassInstanceName(int ADeclarationLine,Vector ASequenceName, String ASequenceInstanceType,  Hashtable UniqueInstanceTable, Hashtable UniqueClassTable, Hashtable UniqueNameTable, Vector AListOfClassToDelete)
    {                          
      for (int i = 0; i <= ASequenceName.size() - 1; i++)
      {
          StringBuffer LocalName = new StringBuffer((String)ASequenceName.elementAt(i));
          ReplaceClassInstanceName(ADeclarationLine,LocalName, ASequenceInstanceType, UniqueInstanceTable, UniqueClassTable, UniqueNameTable,AListOfClassToDelete);
          ASequenceName.setElementAt(LocalName.toString(),i);
          if (((String)ASequenceName.elementAt(i)).length() == 0)
              ASequenceName.removeElementAt(i--);
      }
                                
    }
  // ---------------------------------------------------------------------------

	  public void ReplaceClassInstanceName(int IndexOfCurrentEntry, StringBuffer InstanceName, String ClassType,
			    Hashtable InstancesList,
			    Hashtable ClassList,
			    Hashtable UniqueList,
			    Vector ClassesToDelete) {
			//////////////////////////////////////////////////////////////////////////////////////
			//
			// Replace the Class Instance name with value of InstanceName			//
			// 		  InstanceName		: class instance name						    	//
			//        IndexOfCurrentEntry   : index of current entry 						//
			// 		  ClassType		: Type of the Class FinalInstance						//
			// 		  InstancesList	: list of class FinalInstance to list					//
			// 		  ClassList		: list of class to look for							//
			// 		  UniqueList    : List of sequence and sequenceregion unique name		//
			// 		  ClassesToDelete : list of class to delete							//
			//																				//
			//////////////////////////////////////////////////////////////////////////////////////

			StringBuffer ErrorMessage = new StringBuffer();
			// Rewrites InstanceName in place. "(Class,inst,father[,type])" becomes
			// "Class.inst.father[.type]" when the class exists with the required type and the
			// instance is known. A plain name is kept when UniqueList holds it with the right
			// type. Any failure empties InstanceName, with a warning when IndexOfCurrentEntry is
			// at least 0. Example: "(Build,i1,R)" gives "Build.i1.R".
			Vector InstanceVector = new Vector();
			if (InstanceName.length() != 0) {
			// Parenthesised form: the parentheses are stripped and the inside is split on ','.
			if ((InstanceName.toString().indexOf("(", 0) == 0)&&
				  (InstanceName.toString().indexOf(")",InstanceName.toString().length()-1) == InstanceName.toString().length()-1)) {
			// FullInstanceDeclaration -> get the real Instance name
			  BaseString.CreateListOfString(InstanceVector, InstanceName.toString().substring(1 , InstanceName.toString().length()-1) , ",");
			//  look into Vector for result
			  if ((InstanceVector.size() == 3)||(InstanceVector.size() == 4)) {
				// With a field count other than 3 or 4 the name is left unchanged.
				ErrorMessage.setLength(0);
				// The fourth field, if present, is kept in ErrorMessage and passed as the instance
				// type to CreateClassInstanceName below, so the success path must not reuse
				// ErrorMessage before that call. Only the warning path clears it.
				if (InstanceVector.size() == 4) ErrorMessage.append( (String) InstanceVector.elementAt(3));
				// With no ClassType the class's own registered type is used; with a ClassType, the
				// class must be registered with that type.
				String CurrentClassType = null;
				if (ClassType == null) CurrentClassType = IsInClassList(ClassList, (String) InstanceVector.elementAt(0));
				else {
				if (IsInClassList(ClassList, (String) InstanceVector.elementAt(0), ClassType) != 0) CurrentClassType = ClassType;
				}
				if (CurrentClassType != null) {
				// A deleted class is emptied without a message.
				if ((ClassesToDelete.size() == 0) || IsClassToDelete( (String) InstanceVector.elementAt(0) , CurrentClassType, ClassesToDelete) == 0) {
				    // The key "Type:Class,inst,father[,type]" has the form AddInInstanceList
				    // stores.
				    StringBuffer CurrentInstanceName = new StringBuffer();
				    CurrentInstanceName.append(CurrentClassType);
				    CurrentInstanceName.append(":");
				    CurrentInstanceName.append(InstanceName.toString().substring(1 , InstanceName.toString().length()-1));
				    // With a null InstancesList the instance check is skipped. Callers that only
				    // look objects up pass null and -1.
				    if ((InstancesList != null) && (IsInInstanceList(InstancesList, CurrentInstanceName.toString()) == null)) {
					  if (IndexOfCurrentEntry >= 0) {
					    ErrorMessage.setLength(0);
					    ErrorMessage.append("Warning unable to replace Instance ").append(InstanceName).append(" since it is not created");
					    PutInListOfErrorString(IndexOfCurrentEntry, ErrorMessage.toString());
					  }
					  InstanceName.setLength(0);
					}
					else {
					  InstanceName.setLength(0);
					  InstanceName.append(CreateClassInstanceName((String) InstanceVector.elementAt(0) ,
					  							    (String) InstanceVector.elementAt(1) ,
					  							    (String) InstanceVector.elementAt(2) ,
					  							    ErrorMessage.toString()));
					}
				} else InstanceName.setLength(0);
				} else {
				if (IndexOfCurrentEntry >= 0) {
				   ErrorMessage.setLength(0);
				   ErrorMessage.append("Warning unable to replace Instance ").append(InstanceName).append(" since its Class (");
				   ErrorMessage.append((String) InstanceVector.elementAt(0)).append(") is not defined or has a bad type");
				   PutInListOfErrorString(IndexOfCurrentEntry, ErrorMessage.toString());
				 }
				 InstanceName.setLength(0);
				}
			 }
			}
			else {
			 // Plain name: with no ClassType the type registered in UniqueList is used; with one,
			 // the registered type must match it.
			 String LocalClassType = null;
			 if (ClassType == null) LocalClassType = IsInUniqueList(UniqueList, InstanceName.toString());
			 else LocalClassType = ClassType;
			 if (LocalClassType != null) {
				if (IsInUniqueList(UniqueList, InstanceName.toString(), LocalClassType) == 0) {
				  if (IndexOfCurrentEntry >= 0) {
					ErrorMessage.setLength(0);
					ErrorMessage.append("Warning unable to replace (") ;
					ErrorMessage.append(InstanceName).append(") since it is not defined or has a bad type (") ;
					ErrorMessage.append(LocalClassType).append(")");
					PutInListOfErrorString(IndexOfCurrentEntry, ErrorMessage.toString());
				  }
				  InstanceName.setLength(0);
				}
			 } else {
					if (IndexOfCurrentEntry >= 0) {
					   ErrorMessage.setLength(0);
					   ErrorMessage.append("Warning unable to replace (") ;
					   ErrorMessage.append(InstanceName).append(") since it is not defined") ;
					   PutInListOfErrorString(IndexOfCurrentEntry, ErrorMessage.toString());
					  }
					InstanceName.setLength(0);
					}
			}
			} else if ((ClassType != null) && ((ClassType.equals("Seq"))||(ClassType.equals("SeqReg"))||(ClassType.equals("Com")))) {
			   // An empty name is an error counted in _NumberOfError only when ClassType is "Seq",
			   // "SeqReg" or "Com"; otherwise it stays empty silently.
			   ErrorMessage.setLength(0);
			   if (ClassType.equals("Seq")) ErrorMessage.append("Error empty Sequence name could not be replaced");
			   else if (ClassType.equals("SeqReg")) ErrorMessage.append("Error empty SequenceRegion name could not be replaced");
			   else if (ClassType.equals("Com")) ErrorMessage.append("Error empty Command name could not be replaced");
			   PutInListOfErrorString(IndexOfCurrentEntry, ErrorMessage.toString());
			   _NumberOfError++;
			}
	  }
	  
		/**
		 * Expands class names. A known class that is not deleted becomes one
		 * "(Class,inst,father[,type])" entry per instance found in InstancesList, a deleted class
		 * disappears, and any other name is kept, in the same order. Example: ["Build","X"] with
		 * Build instances "i1,R" and "i2,R" gives ["(Build,i1,R)","(Build,i2,R)","X"].
		 */
		public void ReplaceListOfClassName(Vector ListOfClass,
										   Hashtable ClassList,
										   Vector InstancesList,
										   Vector ClassesToDelete) {
			//////////////////////////////////////////////////////////////////////////////////////
			//
			// Replace each known class name with the list of its instances				//
			//                                                                              	//
			//////////////////////////////////////////////////////////////////////////////////////

			int IndexLast = 0;
			Vector Tmp = new Vector();
			Vector VectorOfString = new Vector();
			Vector NewListOfClass = new Vector();
			for (int i = 0; i <= ListOfClass.size()-1; i++) {
			 IndexLast = 0;
			 String CurrentClassType = IsInClassList(ClassList, (String) ListOfClass.elementAt(i));
			 if (CurrentClassType != null) {
				if ((ClassesToDelete.size() == 0)||(IsClassToDelete((String) ListOfClass.elementAt(i) , CurrentClassType, ClassesToDelete) == 0)) {
				Tmp.removeAllElements();
				// A class with no instances yields no entries and so drops out of the list.
				Tmp = FindClassInstance((String) ListOfClass.elementAt(i) , CurrentClassType, InstancesList);
				for (int j = 0; j <= Tmp.size()-1; j++) {
				  BaseString.CreateListOfString(VectorOfString, (String) Tmp.elementAt(j) , ",");
				  if ((VectorOfString.size() == 2) || (VectorOfString.size() == 3)) {
					StringBuffer ReplacedInstance = new StringBuffer("(");
					ReplacedInstance.append((String) ListOfClass.elementAt(i));
					ReplacedInstance.append(",");
					ReplacedInstance.append((String) VectorOfString.elementAt(0));
					ReplacedInstance.append(",");
					ReplacedInstance.append((String) VectorOfString.elementAt(1));
					if (VectorOfString.size() == 3) {
					 ReplacedInstance.append(",");
					 ReplacedInstance.append((String) VectorOfString.elementAt(2));
					}
					ReplacedInstance.append(")");
					NewListOfClass.addElement(ReplacedInstance.toString());
				  }
				}
				}
			 } else NewListOfClass.addElement((String) ListOfClass.elementAt(i));
			}
			  // The caller's vector is rewritten in place.
			  ListOfClass.removeAllElements();
			  for (int i = 0; i <= NewListOfClass.size()-1; i++)
			  ListOfClass.addElement((String) NewListOfClass.elementAt(i));
			}
		
		/**
		 * Scans the whole file for instance uses: a Seq or SeqReg line whose field 1 is
		 * "(Class,inst,father[,type])" with three or four fields. Each use is stored once as
		 * "Type:Class,inst,father[,type]", its line is marked used, and the count is returned.
		 * Example: "SeqReg:(R,i1,F):Source:X" stores "SeqReg:R,i1,F".
		 */
		public int SearchAllClassInstance(Vector ListOfString, Vector InstancesList) {
			//////////////////////////////////////////////////////////////////////////////////////////////
			//																															//
			// Search all class Instance (sequence, sequenceregion declaration  										//
			// 		  ListOfString   : List of string to process														//
			// 		  InstancesList : list of class Instances															//
			// 		  		  																												//
			//////////////////////////////////////////////////////////////////////////////////////////////

			Hashtable ListOfCurrentInstance = new Hashtable();
			Vector VectorOfString = new Vector();
			
			InstancesList.removeAllElements();
			for (int i = 0; i <= ListOfString.size()-1; i++) {
			BaseString.CreateListOfString(VectorOfString, (String) ListOfString.elementAt(i), ":");
			if ((VectorOfString.size() >= 2) && (((String) VectorOfString.elementAt(0)).equals("Seq")||((String) VectorOfString.elementAt(0)).equals("SeqReg"))&&
					(((String) VectorOfString.elementAt(1)).indexOf("(") == 0)&&(((String) VectorOfString.elementAt(1)).indexOf(")", ((String) VectorOfString.elementAt(1)).length()-1) == ((String) VectorOfString.elementAt(1)).length()-1)) {
				Vector ClassVector = new Vector();
				BaseString.CreateListOfString(ClassVector, ((String) VectorOfString.elementAt(1)).substring(1, ((String) VectorOfString.elementAt(1)).length()-1) , ",");
				if ((ClassVector.size() == 3) || (ClassVector.size() == 4)) {
				// The file index i is used directly because this scan covers the whole file.
				PutInListOfLineStatus(i, 1);
				StringBuffer CurrentClassInstance = new StringBuffer((String) VectorOfString.elementAt(0));
				CurrentClassInstance.append(":").append(((String) VectorOfString.elementAt(1)).substring(1, ((String) VectorOfString.elementAt(1)).length()-1));
				if (ListOfCurrentInstance.containsKey(CurrentClassInstance.toString()) == false)
				{
					InstancesList.addElement(CurrentClassInstance.toString());
					if (ListOfCurrentInstance.put(CurrentClassInstance.toString(), CurrentClassInstance.toString()) != null)
						InstancesList.removeElementAt(InstancesList.size()-1);
				} 
				}
			}
			}
			return(InstancesList.size());
			}
		
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		//																																					      //
		// Search all class to delete																									      //
		//																																					      //
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		public int SearchAllClassToDelete(Vector ListOfString, Vector ListOfTypeToDelete) {
			// Collects lines of exactly three fields, "!Class:Seq|SeqReg|Com:Name". Each whole
			// line is stored once and marked used, and the count is returned.
			Vector VectorOfString = new Vector();
			Hashtable UniquelyListOfClassToDelete = new Hashtable();
			ListOfTypeToDelete.removeAllElements();
			for (int i = 0; i <= ListOfString.size()-1; i++) {
			 BaseString.CreateListOfString(VectorOfString, (String) ListOfString.elementAt(i) , ":");
			 if ((VectorOfString.size() == 3)&&(((String) VectorOfString.elementAt(0)).equals("!Class"))&&
												  ((((String) VectorOfString.elementAt(1)).equals("Seq"))||(((String) VectorOfString.elementAt(1)).equals("SeqReg"))||(((String) VectorOfString.elementAt(1)).equals("Com")))) {
				 PutInListOfLineStatus(i, 1);
				 StringBuffer ClassToDelete = new StringBuffer((String) ListOfString.elementAt(i));
				 if (UniquelyListOfClassToDelete.containsKey(ClassToDelete.toString()) == false) {
				   ListOfTypeToDelete.addElement(ClassToDelete.toString());
				   if (UniquelyListOfClassToDelete.put(ClassToDelete.toString(), ClassToDelete.toString()) != null)
				     ListOfTypeToDelete.removeElementAt(ListOfTypeToDelete.size()-1);
				 }
			 }
			}
			return(ListOfTypeToDelete.size());
			}
		
		//
		///////////////////////////////////////////////////////////////////////////////////////////////
		//																							    //
		// Test if a current class is in the list of class to delete						    	//
		//																							    //
		///////////////////////////////////////////////////////////////////////////////////////////////
		//
		
		public int IsClassToDelete(String ClassName , String ClassType, Vector ListOfClassToDelete) {
		 // Returns 1 when an entry "!Class:ClassType:ClassName" is present, else 0. The entries
		 // are split again on every call.
		 Vector VectorOfString = new Vector();
		 for (int i = 0; i <= ListOfClassToDelete.size()-1; i++) {
		  BaseString.CreateListOfString(VectorOfString,(String)  ListOfClassToDelete.elementAt(i), ":");
		  if ((VectorOfString.size() == 3)&&(((String) VectorOfString.elementAt(0)).equals("!Class"))&&
		  												  (((String) VectorOfString.elementAt(1)).equals(ClassType))&&
		  												  (((String) VectorOfString.elementAt(2)).equals(ClassName)))
		  return(1);
		 }
		 return(0);
		}
		
		 //
		 ///////////////////////////////////////////////////////////////////////////////////////
		 //																					//
		 // Find all Class Instance name of the class name in ClassName					//
		 //																					//
		 ///////////////////////////////////////////////////////////////////////////////////////
		
		 public Vector FindClassInstance(String ClassName, String ClassType, Vector ListOfClassInstance) {
		  // The prefix "Type:Name," selects entries, and the returned strings are what follows it.
		  // Example: "Seq:Build,i1,R" looked up with ("Build","Seq") gives "i1,R". The trailing
		  // ',' keeps "Build" from matching "Builder".
		  StringBuffer ClassInstance = new StringBuffer(ClassType);
		  ClassInstance.append(":");
		  ClassInstance.append(ClassName);
		  ClassInstance.append(",");
		  Vector ListOfInstance = new Vector();
		  for (int i = 0; i <= ListOfClassInstance.size()-1; i++) {
		   if (((String) ListOfClassInstance.elementAt(i)).indexOf(ClassInstance.toString(), 0) == 0) ListOfInstance.addElement(((String) ListOfClassInstance.elementAt(i)).substring(ClassInstance.length()));
		  }
		  return(ListOfInstance);
		}
		
		
		//
		///////////////////////////////////////////////////////////////////////////////////////
		//																					 //
		// Test and put an element in a list of class										 //
		//																					 //
		///////////////////////////////////////////////////////////////////////////////////////
		//
		
		public int PutInClassList(Vector VectorToFeed, Hashtable ClassList, String InstanceName, String ClassType, String InstanceFather) {
		// Adds a new name with its type and appends "Type:Name[:Father]" to VectorToFeed,
		// returning 1. An existing name returns 0 and changes nothing.
		if ((ClassList.containsKey(InstanceName) == false) && (ClassList.put(InstanceName, ClassType) == null)) {
		  StringBuffer CurrentLine = new StringBuffer(ClassType);
		  CurrentLine.append(":").append(InstanceName);
		  if (InstanceFather != null) CurrentLine.append(":").append(InstanceFather);
		  VectorToFeed.addElement(CurrentLine.toString());
		  return(1);
		} else return(0);
		}
		
		//
		///////////////////////////////////////////////////////////////////////////////////////
		//																	   				 //
		// Test if the Instance name and type is in the list of class						 //
		//																					 //
		///////////////////////////////////////////////////////////////////////////////////////
		//
		
		public int IsInClassList(Hashtable ClassList, String InstanceName, String ClassType) {
		// Returns 1 only when the name is registered with exactly ClassType.
		String CurrentInstance = (String) ClassList.get(InstanceName);
		if ((CurrentInstance != null) && (CurrentInstance.equals(ClassType))) return(1);
		else return(0);
		}
		
		/**
		 * Returns the registered type, or null when the name is absent.
		 */
		String IsInClassList(Hashtable ClassList, String InstanceName) {
		return((String) ClassList.get(InstanceName));
		}
		
		
	 //
	 ///////////////////////////////////////////////////////////////////////////////////////
	 //																				     //
	 // Test if an element is in the list of unique name								     //
	 //																					 //
	 ///////////////////////////////////////////////////////////////////////////////////////
	 //
	
	public int PutInUniqueList(Hashtable Liste, String Key, String Value) {
	  // Same add-if-absent rule as PutInClassList, without a line to record.
	  if ((Liste.containsKey(Key) == false) && (Liste.put(Key, Value) == null)) return(1);
	  else return(0);
	}
	
	public int IsInUniqueList(Hashtable Liste, String Key, String Value) {
	  String CurrentValue = (String) Liste.get(Key);
	  if ((CurrentValue != null) && (CurrentValue.equals(Value))) return(1);
	  else return(0);
	}
	
	String IsInUniqueList(Hashtable Liste, String Key) {
	 return((String) Liste.get(Key));
	}
	
	
	 //
	 ///////////////////////////////////////////////////////////////////////////////////////
	 //																					 //
	 // Create  Class Instance name														 //
	 //																					 //
	 ///////////////////////////////////////////////////////////////////////////////////////
	 //
	
	public String CreateClassInstanceName(String ClassType, String ClassName, String ClassFather, String InstanceType) {
	// Joins the parts with '.': ("A","i1","R","") gives "A.i1.R", and a non-empty fourth part adds
	// ".t". Declarations reject names containing '.', which keeps these dotted names apart from
	// declared ones.
	StringBuffer NewName = new StringBuffer(ClassType);
	NewName.append(".");
	NewName.append(ClassName);
	NewName.append(".");
	NewName.append(ClassFather);
	if (InstanceType.length() != 0) {
	 NewName.append(".");
	 NewName.append(InstanceType);
	}
	return(NewName.toString());
	}
	
	//
	///////////////////////////////////////////////////////////////////////////////////////
	//																					 //
	// Test if the Class Instance is in the class list and get the paternity			 //
	//																					 //
	///////////////////////////////////////////////////////////////////////////////////////
	//
	
	public int GetClassFather(StringBuffer FatherName, String ClassName, String ClassType, Vector VectorToSearch) {
	 // Searches the "Type:Name:Father" entries written by PutInClassList. Only three-field entries
	 // carry a father, so a top-level class returns 0 and leaves FatherName empty.
	 FatherName.setLength(0);
	 Vector VectorOfString = new Vector();
	 for (int i = 0; i <= VectorToSearch.size()-1; i++) {
	  VectorOfString.removeAllElements();
	  BaseString.CreateListOfString(VectorOfString, (String) VectorToSearch.elementAt(i), ":");
	  if ((VectorOfString.size() == 3)&&(((String) VectorOfString.elementAt(0)).equals(ClassType))&&
			((String) VectorOfString.elementAt(1)).equals(ClassName)) {
		 FatherName.append((String) VectorOfString.elementAt(2));
		 return(1);
	  }
	 }
	 return(0);
	}
	
	// Follow the paternity up to the topmost father (fathers are SequenceRegions)
	public int GetClassBigFather(StringBuffer BigFatherName, String ClassName, String ClassType, Vector VectorToSearch) {
	 // Follows fathers upward; after the first step the type searched is "SeqReg". Returns 1 with
	 // the topmost father found, or 0 with an empty name. Example: entries "Seq:A:R1" and
	 // "SeqReg:R1:R0", with R0 top-level, give "R0" for A.
	 StringBuffer FatherName = new StringBuffer();
	 StringBuffer CurrentClassName = new StringBuffer(ClassName);
	 StringBuffer CurrentClassType = new StringBuffer(ClassType);
	 BigFatherName.setLength(0);
	 boolean ok = false;
	 while (GetClassFather(FatherName, CurrentClassName.toString(), CurrentClassType.toString(), VectorToSearch) != 0) {
	 	ok = true;
	 	CurrentClassName.setLength(0);
	 	CurrentClassType.setLength(0);
	 	BigFatherName.setLength(0);
	 	CurrentClassName.append(FatherName);
	 	CurrentClassType.append("SeqReg");
	 	BigFatherName.append(FatherName);
	 	}
		return((ok ? 1 : 0));
	}
			
	//
	///////////////////////////////////////////////////////////////////////////////////////
	//																					 //
	// Get the string that is in between the {}											 //
	//																					 //
	///////////////////////////////////////////////////////////////////////////////////////
	//
	
	
	public int GetInternalListOfString(Vector BigListOfString, int LineToChange, int InitialPointerPosition, String ClassType, Vector ListOfString) {
	 // Finds the '{' ... '}' body after InitialPointerPosition and copies the lines in between
	 // into ListOfString. It returns the index of the closing '}', so the caller's loop resumes
	 // after it, and sets _CurrentPosition to the '{' index. On failure it reports an error and
	 // returns InitialPointerPosition unchanged. LineToChange is added to indexes for messages and
	 // line statuses.
	 int FinalPointerPosition = InitialPointerPosition;
	 ListOfString.removeAllElements();
	 int i = 0;
	 int FirstBracket = 0;
	 int LastBracket = 0;
	 _CurrentPosition = -1;
	// For a sequence the body ends at the first '}' and begins at the last '{' before it; sequence
	// bodies do not nest. A brace counts only when it is alone on its line.
	if (ClassType.equals("Seq") == true) {
	 for (i = InitialPointerPosition+1; i <= BigListOfString.size()-1; i++) {
		if (((String) BigListOfString.elementAt(i)).equals("{") == true) FirstBracket = i;
		else if (((String) BigListOfString.elementAt(i)).equals("}") == true) {
			LastBracket = i;
			break;
		}
	 }
	 StringBuffer ErrorMessage = new StringBuffer();
	 // FirstBracket 0 means no '{' was seen; the search starts after InitialPointerPosition, so a
	 // real brace is never at index 0.
	 if ((FirstBracket != 0) && (LastBracket != 0) && (LastBracket > FirstBracket)) {
		// Non-empty, non-comment lines between the declaration and '{' get a warning and are
		// ignored.
		for (i = InitialPointerPosition+1; i < FirstBracket; i++)
			   if (((String) BigListOfString.elementAt(i)).length() != 0)
				if (((String) BigListOfString.elementAt(i)).indexOf("#", 0) != 0) {
				 ErrorMessage.setLength(0);
				 ErrorMessage.append("Warning declaration ignored before {} (").append((String) BigListOfString.elementAt(i)).append(")");
				 PutInListOfErrorString(LineToChange+i, ErrorMessage.toString());
			   }
		for (i = FirstBracket+1; i < LastBracket; i++) ListOfString.addElement((String) BigListOfString.elementAt(i));
		PutInListOfLineStatus(LineToChange+FirstBracket, 1);
		PutInListOfLineStatus(LineToChange+LastBracket, 1);
		_CurrentPosition = FirstBracket;
		return(LastBracket);
	 } else {
		ErrorMessage.setLength(0);
		ErrorMessage.append("Error declaration of Sequence incomplete {}");
		PutInListOfErrorString(InitialPointerPosition+LineToChange, ErrorMessage.toString());
		_NumberOfError++;
		return(FinalPointerPosition);
		}
	} else if (ClassType.equals("SeqReg") == true) {
	  // Region bodies nest, so braces are counted, and the body ends at the '}' that brings the
	  // depth back to 0. Example: lines "{", "{", "}", "}" end at the fourth one.
	  int k = 0;
	  for (i = InitialPointerPosition+1; i <= BigListOfString.size()-1; i++) {
		if (((String) BigListOfString.elementAt(i)).equals("{") == true) {
			if (k == 0) {
				FirstBracket = i;
				k++;
			} else k++;
		} else if (((String) BigListOfString.elementAt(i)).equals("}") == true) {
			if (k != 0) k--;
			if (k == 0) {
				LastBracket = i;
				break;
			}
		}
	 }
	 StringBuffer ErrorMessage = new StringBuffer();
	 if ((FirstBracket != 0) && (LastBracket != 0) && (LastBracket > FirstBracket)) {
		for (i = InitialPointerPosition+1; i < FirstBracket; i++)
			   if (((String) BigListOfString.elementAt(i)).length() != 0)
				if (((String) BigListOfString.elementAt(i)).indexOf("#", 0) != 0) {
				 ErrorMessage.setLength(0);
				 ErrorMessage.append("Warning declaration ignored before {} (").append((String) BigListOfString.elementAt(i)).append(")");
				 PutInListOfErrorString(LineToChange+i, ErrorMessage.toString());
			   }
		for (i = FirstBracket+1; i < LastBracket; i++) ListOfString.addElement((String) BigListOfString.elementAt(i));
		PutInListOfLineStatus(LineToChange+FirstBracket, 1);
		PutInListOfLineStatus(LineToChange+LastBracket, 1);
		_CurrentPosition = FirstBracket;
		return(LastBracket);
	 } else {
		ErrorMessage.setLength(0);
		ErrorMessage.append("Error declaration of SequenceRegion incomplete {}");
		PutInListOfErrorString(InitialPointerPosition+LineToChange, ErrorMessage.toString());
		_NumberOfError++;
		return(FinalPointerPosition);
		}
	}
	// Any other ClassType returns the start position and leaves _CurrentPosition at -1.
	return(FinalPointerPosition);
	}
	
	
	//
	///////////////////////////////////////////////////////////////////////////////////////
	//																		             //
	// Strip leading blank from NoCommand declaration									 //
	//																					 //
	///////////////////////////////////////////////////////////////////////////////////////
	//
	
	public	void StripBlankNoCommandArgument(Vector ListOfStringToClean) {
		// Normalises each line in place. The key fields of a record are trimmed, the first data
		// field loses only its leading spaces and tabs, and later fields are left untouched; any
		// other line is trimmed whole. Example: " Com : X : Data :  a b " becomes "Com:X:Data:a b
		// ".
		Vector VectorOfString = new Vector();
		StringBuffer Result = new StringBuffer();
		for (int i = 0; i <= ListOfStringToClean.size()-1; i++) {
			BaseString.CreateListOfString(VectorOfString, (String) ListOfStringToClean.elementAt(i), ":");
			// "Com:Name:Data|StaticData:value" with four or more fields.
			if ((VectorOfString.size() >= 4)&&(((String) VectorOfString.elementAt(0)).trim().equals("Com")&&((((String) VectorOfString.elementAt(2)).trim().equals("Data"))||
					(((String) VectorOfString.elementAt(2)).trim().equals("StaticData"))))) {
				for (int j = 0; j <= 2; j++) VectorOfString.setElementAt(((String) VectorOfString.elementAt(j)).trim(), j);
				while (((String) VectorOfString.elementAt(3)).startsWith(" ")||
					   ((String) VectorOfString.elementAt(3)).startsWith("\t")) VectorOfString.setElementAt(((String) VectorOfString.elementAt(3)).substring(1), 3);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else if ((VectorOfString.size() >= 6)&&(((String) VectorOfString.elementAt(0)).trim().equals("Com")&&((!((String) VectorOfString.elementAt(2)).trim().equals("Data"))&&
					(!((String) VectorOfString.elementAt(2)).trim().equals("StaticData"))))) {
				// A Com declaration with six or more fields: fields 0 to 4 are trimmed, and field
				// 5 loses its leading blanks.
				for (int j = 0; j <= 4; j++) VectorOfString.setElementAt(((String) VectorOfString.elementAt(j)).trim(), j);
				while (((String) VectorOfString.elementAt(5)).startsWith(" ")||
					   ((String) VectorOfString.elementAt(5)).startsWith("\t")) VectorOfString.setElementAt(((String) VectorOfString.elementAt(5)).substring(1), 5);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else if ((VectorOfString.size() >= 5)&&(((String) VectorOfString.elementAt(0)).trim().equals("Class")&&(((String) VectorOfString.elementAt(1)).trim().equals("Com")))) {
				// "Class:Com:..." with five or more fields, data keywords included.
				for (int j = 0; j <= 3; j++) VectorOfString.setElementAt((((String) VectorOfString.elementAt(j)).trim()), j);
				while (((String) VectorOfString.elementAt(4)).startsWith(" ")||
					   ((String) VectorOfString.elementAt(4)).startsWith("\t")) VectorOfString.setElementAt(((String) VectorOfString.elementAt(4)).substring(1), 4);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else if ((VectorOfString.size() >= 5)&&(((String) VectorOfString.elementAt(0)).trim().equals("Host")&&((((String) VectorOfString.elementAt(3)).trim().equals("Data"))||
					(((String) VectorOfString.elementAt(3)).trim().equals("StaticData"))))) {
				// "Host:Name:Type:Data|StaticData:value".
				for (int j = 0; j <= 3; j++) VectorOfString.setElementAt(((String) VectorOfString.elementAt(j)).trim(), j);
				while (((String) VectorOfString.elementAt(4)).startsWith(" ")||
					   ((String) VectorOfString.elementAt(4)).startsWith("\t")) VectorOfString.setElementAt(((String) VectorOfString.elementAt(4)).substring(1), 4);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else ListOfStringToClean.setElementAt((((String) ListOfStringToClean.elementAt(i))).trim(), i);
		}
	}
  // ---------------------------------------------------------------------------

public int	LoadDefinitionFromListOfString(
	Vector				ListOfString)
	{
		// Parses a definition file into definitions, sequences, commands and hosts, and collects
		// the expanded release-format lines in _ListOfGeneratedString. Pass 0 declares classes,
		// sequences, regions and hosts and parses their bodies; pass 1 handles Source lines and
		// host and command data. It returns 1 when _NumberOfError is non-zero; otherwise it builds
		// the instance model and the host table and returns 0.
		Vector			TempVectorOfString = new Vector();
		// ListOfClass receives "Type:Name[:Father]" lines from PutInClassList, ListOfClassInstance
		// the instance uses found in the file, and ListOfInstance the instance strings accepted so
		// far.
		Vector			ListOfClass = new Vector();
		Vector			ListOfInstance = new Vector();
		Vector			ListOfClassInstance = new Vector();
		Vector			ListOfClassToDelete = new Vector();
		Vector			InternalListOfString = new Vector();
		// Tables shared by every Analyze call. HashClassList maps class sequence and region names
		// to "Seq" or "SeqReg", UsedInDefineHashInstance holds plain sequence and region names,
		// UsedInDefineHashClass class command names, ConcatenateHashClassList plain command names,
		// and ConcatenateHashInstanceList the instance keys. Each name is checked against the
		// opposite table, which keeps class names and plain names apart.
		Hashtable		ConcatenateHashInstanceList = new Hashtable();
		Hashtable		HashClassList = new Hashtable();
		Hashtable		UsedInDefineHashClass = new Hashtable();
		Hashtable		UsedInDefineHashInstance = new Hashtable();
		Hashtable		ConcatenateHashClassList = new Hashtable();
		StringBuffer		ErrorString = null;

		
		StringBuffer		CurrentToken			 = new StringBuffer();


		Reset();

		// define valid line
		for (int Index = 0; Index <= ListOfString.size() - 1; Index++)
		{
			// One 0 per input line, so statuses line up with ListOfString indexes. The instance
			// and delete scans below already mark their own lines.
			_ListOfLineStatus.addElement(new Integer(0));
		}

		// Search All class instance
		SearchAllClassInstance(ListOfString, ListOfClassInstance);

		// Search All class to delete
		SearchAllClassToDelete(ListOfString, ListOfClassToDelete);

		// the robustness of the parsing is achieved through a first pass that identify the 
		// different instances, and a second pass that manage a sequence of source
		//
		for (int Pass = 0; Pass <= 1; Pass++)
		{
			if (Pass == 0)
				{
				_ListOfCheckedString.addElement("Starting 1st Pass...");
				}
			else
				{
				_ListOfCheckedString.addElement("Starting 2nd Pass...");
				}

			for (int Index = 0; Index <= ListOfString.size() - 1; Index++)
			{
				// CurrentPosition keeps the declaration index, because Index jumps to the closing
				// '}' when a body is consumed.
				int			CurrentPosition = Index;

				BaseString.CreateListOfString(TempVectorOfString, (String)ListOfString.elementAt(Index), ":");
				
				if ((TempVectorOfString.size() >= 3) && (((String)TempVectorOfString.elementAt(0)).equals("Class") == true))
				{
					// Sequence or Sequence Region class
					if (((String)TempVectorOfString.elementAt(1)).equals("Seq") == true)
					{
						if (Pass == 0)
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							
							if (((String)TempVectorOfString.elementAt(2)).length() != 0)
							{
								// A class name must contain no '.', must not be a plain sequence
								// name, and must be new. PutInClassList records it without a
								// father.
								if ((((String)TempVectorOfString.elementAt(2)).indexOf(".") == -1) && (IsInUniqueList(UsedInDefineHashInstance, (String)TempVectorOfString.elementAt(2)) == null) && (PutInClassList(ListOfClass, HashClassList, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), null) != 0))
								{
									Definition 	NewDefinition;
									
									NewDefinition = new SequenceDefinition((String)TempVectorOfString.elementAt(2));
								
									AddSequence((Sequence)NewDefinition);
									
									// The instances of this class are the parenthesised uses found
									// anywhere in the file.
									Vector			ListOfDefinitionInstance = FindClassInstance((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassInstance);

									Vector			HashClassListOfString = new Vector();
									for (int i = 0; i <= ListOfDefinitionInstance.size() - 1; i++)
									{
										BaseString.CreateListOfString(HashClassListOfString, (String)ListOfDefinitionInstance.elementAt(i), ",");
										
										if ((HashClassListOfString.size() == 2) || (HashClassListOfString.size() == 3))
										{
											// A third spec field becomes the instance type; with
											// two fields null is passed.
											NewDefinition.CreateInstance((String)HashClassListOfString.elementAt(0), (String)HashClassListOfString.elementAt(1), (HashClassListOfString.size() == 3) ? (String)HashClassListOfString.elementAt(2) : null);
										}
									}

									// Only classes that are not deleted add their instances to
									// ListOfInstance, which later expansions read.
									if ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassToDelete) == 0))
									{
										AddInInstanceList((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfDefinitionInstance, ListOfInstance, ConcatenateHashInstanceList);
									}
									
									// Top-level bodies use offset 0, so indexes are already
									// absolute, and Index becomes the '}' index.
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

									// _CurrentPosition, set by the call just above, is the '{'
									// index the body analysis counts from.
									AnalyzeSequenceClass(CurrentPosition, ListOfClass, (String)TempVectorOfString.elementAt(2), _CurrentPosition, InternalListOfString, ListOfDefinitionInstance, ListOfInstance, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashClass, UsedInDefineHashInstance, ConcatenateHashClassList, ListOfClassToDelete);

									NewDefinition.UpdateInstances();
								}
								else
								{
									// The body is skipped even for a rejected declaration, so its
									// lines are not read as top-level records.
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

									ErrorString = new StringBuffer("Error declaration of Class Sequence (");
									ErrorString.append((String)TempVectorOfString.elementAt(2));
										
									if (((String)TempVectorOfString.elementAt(2)).indexOf(".") != -1)
										ErrorString.append(") contains a . character");
									else
										ErrorString.append(") is previously defined");
									
									PutInListOfErrorString(CurrentPosition, ErrorString.toString());
									_NumberOfError++;
								}
							}
							else
							{
								Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

								ErrorString = new StringBuffer("Error Class Sequence name is empty");

								PutInListOfErrorString(CurrentPosition, ErrorString.toString());
								_NumberOfError++;
							}
						}
						else
						{
							// Second Pass
							if ((((String)TempVectorOfString.elementAt(2)).length() != 0) && (IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1)) != 0) && (TempVectorOfString.size() >= 5) && (((String)TempVectorOfString.elementAt(3)).equals("Source") == true))
							{
								// In pass 1, "Class:Seq:Name:Source:..." links the definition to
								// its source objects and emits one Seq record per instance with
								// resolved source names.
								StringBuffer		NewEntry = new StringBuffer();
								Sequence 		SourceSeqDefinition = null;
								Vector			TempAnalyzedVector = new Vector();
								
								// Add source sequence
								SourceSeqDefinition = FindSequence((String)TempVectorOfString.elementAt(2));
								if (SourceSeqDefinition != null)
								{
									String				TempAnalyzedString;
									
									for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
									{
										if (((String)TempVectorOfString.elementAt(i)).length() == 0)
											continue;
											
										TempAnalyzedString = null;
										// A parenthesised source names one instance and is turned
										// into its dotted name; a plain name is looked up as
										// written. Names not found are skipped here without a
										// message.
										if ((((String)TempVectorOfString.elementAt(i)).indexOf("(", 0) == 0) && (((String)TempVectorOfString.elementAt(i)).indexOf(")", ((String)TempVectorOfString.elementAt(i)).length() - 1) == ((String)TempVectorOfString.elementAt(i)).length() - 1))
										{
											BaseString.CreateListOfString(TempAnalyzedVector, ((String)TempVectorOfString.elementAt(i)).substring(1, ((String)TempVectorOfString.elementAt(i)).length() - 1), ",");
		
											if ((TempAnalyzedVector.size() == 3) || (TempAnalyzedVector.size() == 4))
											{
												NewEntry.setLength(0);
												if (TempAnalyzedVector.size() == 4)
													NewEntry.append((String)TempAnalyzedVector.elementAt(3));
				
												TempAnalyzedString = CreateClassInstanceName((String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), (String)TempAnalyzedVector.elementAt(2), NewEntry.toString());
											}
										}
										else
										{
											TempAnalyzedString = (String)TempVectorOfString.elementAt(i);
										}
										
										if (TempAnalyzedString != null)
										{
											Sequence		SourceSeqDefinition2 = FindSequence(TempAnalyzedString);
											if (SourceSeqDefinition2 != null)
											{
												SourceSeqDefinition.AddSourceSequence(SourceSeqDefinition2);
											}
										}
									}
								}

								if ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassToDelete) == 0))
								{
									Vector 			SourceList = new Vector();
									StringBuffer		ClassFatherString = new StringBuffer();
									StringBuffer		TempString = new StringBuffer();
									
									// For a class nested in region classes the sources split in
									// two. Those under the same topmost region class, or equal to
									// the direct father, are instantiated alongside this class;
									// all the others are resolved once and used for every
									// instance.
									if (GetClassBigFather(ClassFatherString, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClass) != 0)
									{
										// test if current Father is a sequence if it is then keep the correcponding source
										// the father is in all case in the seqence source list
										Vector 			SequenceListSource = new Vector();
										StringBuffer		CurrentFatherClassName = new StringBuffer();
										
										GetClassFather(CurrentFatherClassName, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClass);
				
										// Add other source
										for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
										{
											if (((String)TempVectorOfString.elementAt(i)).length() == 0)
												continue;
												
											String		ClassName = IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(i));
											if ((ClassName != null) && (GetClassBigFather(TempString, (String)TempVectorOfString.elementAt(i), ClassName, ListOfClass) != 0) && (ClassFatherString.toString().equals(TempString.toString())))
											{
												SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
											}
											else
											{
												if (CurrentFatherClassName.toString().equals((String)TempVectorOfString.elementAt(i)) == true)
													SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
												else
													SourceList.addElement((String)TempVectorOfString.elementAt(i));
											}
										}

										// Replace
										ReplaceListOfClassName(SourceList, HashClassList, ListOfInstance, ListOfClassToDelete);
										ReplaceListOfClassInstanceName(CurrentPosition, SourceList, null, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);
										
										// One Seq record per instance of the topmost region.
										// Example: top region "R" with instance "i1,F" and source
										// class "A" in the same tree give
										// "Seq:Name.i1.F:Source:A.i1.F", followed by the resolved
										// outside sources.
										Vector			ListOfInstanceOfSequenceRegType = FindClassInstance(ClassFatherString.toString(), "SeqReg", ListOfInstance);

										Vector			CompleteListSource = new Vector();
										for (int i = 0; i <= ListOfInstanceOfSequenceRegType.size() - 1; i++)
										{
											CompleteListSource.removeAllElements();
											BaseString.CreateListOfString(TempAnalyzedVector, (String)ListOfInstanceOfSequenceRegType.elementAt(i), ",");
											
											if ((TempAnalyzedVector.size() == 2) || (TempAnalyzedVector.size() == 3))
											{
												NewEntry.setLength(0);
												if (TempAnalyzedVector.size() == 3)
													NewEntry.append((String)TempAnalyzedVector.elementAt(2));
													
												for (int k = 0; k <= SequenceListSource.size() - 1; k++)
												{
													String		ClassName = IsInClassList(HashClassList, (String)SequenceListSource.elementAt(k));
													if ((ClassName != null) && ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)SequenceListSource.elementAt(k), ClassName, ListOfClassToDelete) == 0)))
													{
														CompleteListSource.addElement(CreateClassInstanceName((String)SequenceListSource.elementAt(k), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()));
													}
												}

												// Add source brut
												for (int k = 0; k <= SourceList.size() - 1; k++)
												{
													CompleteListSource.addElement((String)SourceList.elementAt(k));
												}
												
												// No record is emitted when no source remains.
												if (CompleteListSource.size() != 0)
												{
													_ListOfGeneratedString.addElement(CreateSequenceString(CreateClassInstanceName((String)TempVectorOfString.elementAt(2), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()), CompleteListSource));
												}
											}
										}
									}
									else
									{
										// A top-level class gets one Seq record per own instance,
										// all with the same resolved sources, and none when the
										// source list ends up empty.
										Vector			ListOfInstanceOfSequenceType = FindClassInstance((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfInstance);

										// Add other source
										for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
										{
											if (((String)TempVectorOfString.elementAt(i)).length() == 0)
												continue;
												
											SourceList.addElement((String)TempVectorOfString.elementAt(i));
										}

										// Replace
										ReplaceListOfClassName(SourceList, HashClassList, ListOfInstance, ListOfClassToDelete);
										ReplaceListOfClassInstanceName(CurrentPosition, SourceList, null, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);

										for (int i = 0; i <= ListOfInstanceOfSequenceType.size() - 1; i++)
										{
											BaseString.CreateListOfString(TempAnalyzedVector, (String)ListOfInstanceOfSequenceType.elementAt(i), ",");
											if (((TempAnalyzedVector.size() == 2) || (TempAnalyzedVector.size() == 3)) && (SourceList.size() != 0))
											{
												NewEntry.setLength(0);
												if (TempAnalyzedVector.size() == 3)
													NewEntry.append((String)TempAnalyzedVector.elementAt(2));
													
												_ListOfGeneratedString.addElement(CreateSequenceString(CreateClassInstanceName((String)TempVectorOfString.elementAt(2), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()), SourceList));
											}
										}
									}
								}
							}
						}
					}
					else if (((String)TempVectorOfString.elementAt(1)).equals("SeqReg") == true)
					{
						if (Pass == 0)
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							
							if (((String)TempVectorOfString.elementAt(2)).length() != 0)
							{
								if ((((String)TempVectorOfString.elementAt(2)).indexOf(".") == -1) && (IsInUniqueList(UsedInDefineHashInstance, (String)TempVectorOfString.elementAt(2)) == null) && (PutInClassList(ListOfClass, HashClassList, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), null) != 0))
								{
									Definition 		NewDefinition;
									
									NewDefinition = new SequenceRegionDefinition((String)TempVectorOfString.elementAt(2));
								
									AddSequence((Sequence)NewDefinition);
									
									Vector			ListOfDefinitionInstance = FindClassInstance((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassInstance);

									Vector			HashClassListOfString = new Vector();
									for (int i = 0; i <= ListOfDefinitionInstance.size() - 1; i++)
									{
										BaseString.CreateListOfString(HashClassListOfString, (String)ListOfDefinitionInstance.elementAt(i), ",");
										
										if ((HashClassListOfString.size() == 2) || (HashClassListOfString.size() == 3))
										{
											NewDefinition.CreateInstance((String)HashClassListOfString.elementAt(0), (String)HashClassListOfString.elementAt(1), (HashClassListOfString.size() == 3) ? (String)HashClassListOfString.elementAt(2) : null);
										}
									}

									if ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassToDelete) == 0))
									{
										AddInInstanceList((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfDefinitionInstance, ListOfInstance, ConcatenateHashInstanceList);
									}
									
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

									AnalyzeSequenceRegionClass(CurrentPosition, ListOfClass, (String)TempVectorOfString.elementAt(2), _CurrentPosition, InternalListOfString, ListOfDefinitionInstance, ListOfInstance, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashClass, UsedInDefineHashInstance, ConcatenateHashClassList, ListOfClassToDelete);

									NewDefinition.UpdateInstances();
								}
								else
								{
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

									ErrorString = new StringBuffer("Error declaration of Class SequenceRegion (");
									ErrorString.append((String)TempVectorOfString.elementAt(2));
									
									if (((String)TempVectorOfString.elementAt(2)).indexOf(".") != -1)
										ErrorString.append(") contains a . character");
									else
										ErrorString.append(") is previously defined");
										
									PutInListOfErrorString(CurrentPosition, ErrorString.toString());
									_NumberOfError++;
								}
							}
							else
							{
								Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

								ErrorString = new StringBuffer("Error Class SequenceRegion name is empty");

								PutInListOfErrorString(CurrentPosition, ErrorString.toString());
								_NumberOfError++;
							}
						}
						else
						{
							// Second Pass
							if ((((String)TempVectorOfString.elementAt(2)).length() != 0) && (IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1)) != 0))
							{
								// Region classes follow the rules of Seq classes; their records
								// are emitted as "SeqReg:inst:Source:...".
								StringBuffer 		NewEntry = new StringBuffer();
								Vector			TempAnalyzedVector = new Vector();
								
								if ((TempVectorOfString.size() >= 5) && (((String)TempVectorOfString.elementAt(3)).equals("Source") == true))
								{
									String				TempAnalyzedString;

									// Add source sequence
									Sequence 		SeqRegReference = FindSequence((String)TempVectorOfString.elementAt(2));
									if (SeqRegReference != null)
									{
										for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
										{
											if (((String)TempVectorOfString.elementAt(i)).length() == 0)
												continue;
												
											TempAnalyzedString = null;
											if ((((String)TempVectorOfString.elementAt(i)).indexOf("(", 0) == 0) && (((String)TempVectorOfString.elementAt(i)).indexOf(")", ((String)TempVectorOfString.elementAt(i)).length() - 1) == ((String)TempVectorOfString.elementAt(i)).length() - 1))
											{
												BaseString.CreateListOfString(TempAnalyzedVector, ((String)TempVectorOfString.elementAt(i)).substring(1, ((String)TempVectorOfString.elementAt(i)).length() - 1), ",");
			
												if ((TempAnalyzedVector.size() == 3) || (TempAnalyzedVector.size() == 4))
												{
													NewEntry.setLength(0);
													if (TempAnalyzedVector.size() == 4)
														NewEntry.append((String)TempAnalyzedVector.elementAt(3));
					
													TempAnalyzedString = CreateClassInstanceName((String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), (String)TempAnalyzedVector.elementAt(2), NewEntry.toString());
												}
											}
											else
											{
												TempAnalyzedString = (String)TempVectorOfString.elementAt(i);
											}
										
											if (TempAnalyzedString != null)
											{
												Sequence		SeqRegReference2 = FindSequence(TempAnalyzedString);
												if (SeqRegReference2 != null)
												{
													SeqRegReference.AddSourceSequence(SeqRegReference2);
												}
											}
										}
									}

									if ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassToDelete) == 0))
									{
										Vector 			SourceList = new Vector();
										StringBuffer		ClassFatherString = new StringBuffer();
										StringBuffer		TempString = new StringBuffer();
										
										if (GetClassBigFather(ClassFatherString, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClass) != 0)
										{
											// test if current Father is a sequence if it is then keep the correcponding source
											// the father is in all case in the seqence source list
											Vector 			SequenceListSource = new Vector();
											StringBuffer		CurrentFatherClassName = new StringBuffer();
											
											GetClassFather(CurrentFatherClassName, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClass);
					
											// Add other source
											for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
											{
												if (((String)TempVectorOfString.elementAt(i)).length() == 0)
													continue;
													
												String		ClassName = IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(i));
												if ((ClassName != null) && (GetClassBigFather(TempString, (String)TempVectorOfString.elementAt(i), ClassName, ListOfClass) != 0) && (ClassFatherString.toString().equals(TempString.toString())))
												{
													SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
												}
												else
												{
													if (CurrentFatherClassName.toString().equals((String)TempVectorOfString.elementAt(i)) == true)
														SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
													else
														SourceList.addElement((String)TempVectorOfString.elementAt(i));
												}
											}

											// Replace
											ReplaceListOfClassName(SourceList, HashClassList, ListOfInstance, ListOfClassToDelete);
											ReplaceListOfClassInstanceName(CurrentPosition, SourceList, null, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);

											Vector			ListOfInstanceOfSequenceRegType = FindClassInstance(ClassFatherString.toString(), "SeqReg", ListOfInstance);

											Vector			CompleteListSource = new Vector();
											for (int i = 0; i <= ListOfInstanceOfSequenceRegType.size() - 1; i++)
											{
												CompleteListSource.removeAllElements();
												BaseString.CreateListOfString(TempAnalyzedVector, (String)ListOfInstanceOfSequenceRegType.elementAt(i), ",");
												
												if ((TempAnalyzedVector.size() == 2) || (TempAnalyzedVector.size() == 3))
												{
													NewEntry.setLength(0);
													if (TempAnalyzedVector.size() == 3)
														NewEntry.append((String)TempAnalyzedVector.elementAt(2));
														
													for (int k = 0; k <= SequenceListSource.size() - 1; k++)
													{
														String		ClassName = IsInClassList(HashClassList, (String)SequenceListSource.elementAt(k));
														if ((ClassName != null) && ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)SequenceListSource.elementAt(k), ClassName, ListOfClassToDelete) == 0)))
														{
															CompleteListSource.addElement(CreateClassInstanceName((String)SequenceListSource.elementAt(k), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()));
														}
													}

													// Add source brut
													for (int k = 0; k <= SourceList.size() - 1; k++)
													{
														CompleteListSource.addElement((String)SourceList.elementAt(k));
													}
													
													if (CompleteListSource.size() != 0)
													{
														_ListOfGeneratedString.addElement(CreateSequenceRegionString(CreateClassInstanceName((String)TempVectorOfString.elementAt(2), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()), "Source", CompleteListSource));
													}
												}
											}
										}
										else
										{
											// sources whose father is the current region are instantiated for each of its instances
											Vector			ListOfInstanceOfSequenceRegType = FindClassInstance((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfInstance);
											// SequenceListSource holds the sources whose father is
											// this region; SourceList holds every other source.
											Vector			SequenceListSource = new Vector();

											// Add other source
											for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
											{
												if (((String)TempVectorOfString.elementAt(i)).length() == 0)
													continue;
													
												String		ClassName = IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(i));
												if ((ClassName != null) && (GetClassFather(TempString, (String)TempVectorOfString.elementAt(i), ClassName, ListOfClass) != 0) && (TempString.toString().equals((String)TempVectorOfString.elementAt(2))))
												{
													SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
												}
												else
												{
													SourceList.addElement((String)TempVectorOfString.elementAt(i));
												}
											}

											// Replace
											ReplaceListOfClassName(SourceList, HashClassList, ListOfInstance, ListOfClassToDelete);
											ReplaceListOfClassInstanceName(CurrentPosition, SourceList, null, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);

											Vector			CompleteListSource = new Vector();
											for (int i = 0; i <= ListOfInstanceOfSequenceRegType.size() - 1; i++)
											{
												BaseString.CreateListOfString(TempAnalyzedVector, (String)ListOfInstanceOfSequenceRegType.elementAt(i), ",");
									
												CompleteListSource.removeAllElements();
												if ((TempAnalyzedVector.size() == 2) || (TempAnalyzedVector.size() == 3))
												{
													NewEntry.setLength(0);
													if (TempAnalyzedVector.size() == 3)
														NewEntry.append((String)TempAnalyzedVector.elementAt(2));
														
													for (int k = 0; k <= SourceList.size() - 1; k++)
													{
														CompleteListSource.addElement((String)SourceList.elementAt(k));
													}

													for (int k = 0; k <= SequenceListSource.size() - 1; k++)
													{
														String		ClassName = IsInClassList(HashClassList, (String)SequenceListSource.elementAt(k));
														if ((ClassName != null) && ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)SequenceListSource.elementAt(k), ClassName, ListOfClassToDelete) == 0)))
														{
															CompleteListSource.addElement(CreateClassInstanceName((String)SequenceListSource.elementAt(k), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()));
														}
													}
													
													if (CompleteListSource.size() != 0)
													{
														_ListOfGeneratedString.addElement(CreateSequenceRegionString(CreateClassInstanceName((String)TempVectorOfString.elementAt(2), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()), "Source", CompleteListSource));
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				else if ((TempVectorOfString.size() >= 1) && ((((String)TempVectorOfString.elementAt(0)).equals("Seq") == true) || (((String)TempVectorOfString.elementAt(0)).equals("SeqReg") == true)))
				{	
					if (Pass == 0)
					{
						// A plain declaration has a field 1 that is not wrapped in parentheses;
						// parenthesised ones are instance uses already collected by
						// SearchAllClassInstance.
						if ((TempVectorOfString.size() >= 2) && (((String)TempVectorOfString.elementAt(0)).equals("Seq") == true) && ((((String)TempVectorOfString.elementAt(1)).indexOf("(", 0) != 0) || (((String)TempVectorOfString.elementAt(1)).indexOf(")", ((String)TempVectorOfString.elementAt(1)).length() - 1) != ((String)TempVectorOfString.elementAt(1)).length() - 1)))
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							if (((String)TempVectorOfString.elementAt(1)).length() != 0)
							{
								// A plain name must contain no '.', must not be a class name, and
								// must be new among plain names.
								if ((((String)TempVectorOfString.elementAt(1)).indexOf(".") == -1) && (IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(1)) == null) && (PutInUniqueList(UsedInDefineHashInstance, (String)TempVectorOfString.elementAt(1), (String)TempVectorOfString.elementAt(0)) != 0))
								{
									AddSequence(new Sequence((String)TempVectorOfString.elementAt(1)));
				
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

									// The shared tables are passed in the positions
									// AnalyzeSequence expects for its name checks.
									AnalyzeSequence(CurrentPosition, (String)TempVectorOfString.elementAt(1), _CurrentPosition, InternalListOfString, HashClassList, UsedInDefineHashClass, UsedInDefineHashInstance, ConcatenateHashClassList);
								}
								else
								{
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

									ErrorString = new StringBuffer("Error declaration of Sequence (");
									ErrorString.append((String)TempVectorOfString.elementAt(1));
									if (((String)TempVectorOfString.elementAt(1)).indexOf(".") != -1)
										ErrorString.append(") contains a . character");
									else
										ErrorString.append(") is previously defined");
										
									PutInListOfErrorString(CurrentPosition, ErrorString.toString());
									_NumberOfError++;
								}
							}
							else
							{
								Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

								ErrorString = new StringBuffer("Error Sequence name is empty");

								PutInListOfErrorString(CurrentPosition, ErrorString.toString());
								_NumberOfError++;
							}
						}
						else if ((TempVectorOfString.size() >= 2) && (((String)TempVectorOfString.elementAt(0)).equals("SeqReg") == true) && ((((String)TempVectorOfString.elementAt(1)).indexOf("(", 0) != 0) || (((String)TempVectorOfString.elementAt(1)).indexOf(")", ((String)TempVectorOfString.elementAt(1)).length() - 1) != ((String)TempVectorOfString.elementAt(1)).length() - 1)))
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							if (((String)TempVectorOfString.elementAt(1)).length() != 0)
							{
								if ((((String)TempVectorOfString.elementAt(1)).indexOf(".") == -1) && (IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(1)) == null) && (PutInUniqueList(UsedInDefineHashInstance, (String)TempVectorOfString.elementAt(1), (String)TempVectorOfString.elementAt(0)) != 0))
								{
									AddSequence(new SequenceRegion((String)TempVectorOfString.elementAt(1)));
				
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

									// A plain region is given ListOfClassInstance, so nested class
									// declarations inside it get the instances found in the file.
									AnalyzeSequenceRegion(CurrentPosition, ListOfClass, (String)TempVectorOfString.elementAt(1), _CurrentPosition, InternalListOfString, ListOfClassInstance, ListOfInstance, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashClass, UsedInDefineHashInstance, ConcatenateHashClassList, ListOfClassToDelete);
								}
								else
								{
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

									ErrorString = new StringBuffer("Error declaration of SequenceRegion (");
									ErrorString.append((String)TempVectorOfString.elementAt(1));
									if (((String)TempVectorOfString.elementAt(1)).indexOf(".") != -1)
										ErrorString.append(") contains a . character");
									else
										ErrorString.append(") is previously defined");
											
									PutInListOfErrorString(CurrentPosition, ErrorString.toString());
									_NumberOfError++;
								}
							}
							else
							{
								Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

								ErrorString = new StringBuffer("Error SequenceRegion name is empty");

								PutInListOfErrorString(CurrentPosition, ErrorString.toString());
								_NumberOfError++;
							}
						}
					}
					else
					{
						// Second Pass
						if ((TempVectorOfString.size() >= 3) && (((String)TempVectorOfString.elementAt(2)).equals("Source") == true))
						{
							// In pass 1, "Seq|SeqReg:Name:Source:..." links the named object to
							// its sources, then emits the record with the names resolved.
							PutInListOfLineStatus(CurrentPosition, 1);
							String				TempString;
							
							CurrentToken.setLength(0);
							CurrentToken.append((String)TempVectorOfString.elementAt(1));
								
							// With index -1 and no instance table this lookup gives no warnings;
							// warnings come from the second resolution below.
							ReplaceClassInstanceName(-1, CurrentToken, (String)TempVectorOfString.elementAt(0), null, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);
							if (CurrentToken.length() != 0)
							{
								Sequence 		SeqRegReference = FindSequence(CurrentToken.toString());
								if (SeqRegReference != null)
								{
									Vector			TempAnalyzedVector = new Vector();
									
									// Add source sequence
									for (int i = 3; i <= TempVectorOfString.size() - 1; i++)
									{
										if (((String)TempVectorOfString.elementAt(i)).length() == 0)
											continue;
											
										TempString = null;
										if ((((String)TempVectorOfString.elementAt(i)).indexOf("(", 0) == 0) && (((String)TempVectorOfString.elementAt(i)).indexOf(")", ((String)TempVectorOfString.elementAt(i)).length() - 1) == ((String)TempVectorOfString.elementAt(i)).length() - 1))
										{
											BaseString.CreateListOfString(TempAnalyzedVector, ((String)TempVectorOfString.elementAt(i)).substring(1, ((String)TempVectorOfString.elementAt(i)).length() - 1), ",");
		
											if ((TempAnalyzedVector.size() == 3) || (TempAnalyzedVector.size() == 4))
											{
												CurrentToken.setLength(0);
												if (TempAnalyzedVector.size() == 4)
													CurrentToken.append((String)TempAnalyzedVector.elementAt(3));
				
												TempString = CreateClassInstanceName((String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), (String)TempAnalyzedVector.elementAt(2), CurrentToken.toString());
											}
										}
										else
										{
											TempString = (String)TempVectorOfString.elementAt(i);
										}
										
										if (TempString != null)
										{
											Sequence	SeqRegReference2 = FindSequence(TempString);
											if (SeqRegReference2 != null)
											{
												SeqRegReference.AddSourceSequence(SeqRegReference2);
											}
										}
									}
								}
							}


							Vector			SourceList = new Vector();
							for (int j = 3; j <= TempVectorOfString.size() - 1; j++)
							{
								if (((String)TempVectorOfString.elementAt(j)).length() == 0)
									continue;
									
								SourceList.addElement((String)TempVectorOfString.elementAt(j));
							}

							if (SourceList.size() != 0)
							{
								CurrentToken.setLength(0);
								CurrentToken.append((String)TempVectorOfString.elementAt(1));
								
								// This resolution checks the instance table and warns on failure.
								// When the target name does not resolve, nothing is emitted.
								ReplaceClassInstanceName(CurrentPosition, CurrentToken, (String)TempVectorOfString.elementAt(0), ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);
								if (CurrentToken.length() != 0)
								{
									// Replace
									ReplaceListOfClassName(SourceList, HashClassList, ListOfInstance, ListOfClassToDelete);
									ReplaceListOfClassInstanceName(CurrentPosition, SourceList, null, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);
									if (((String)TempVectorOfString.elementAt(0)).equals("Seq") == true)
										_ListOfGeneratedString.addElement(CreateSequenceString(CurrentToken.toString(), SourceList));
									else if (((String)TempVectorOfString.elementAt(0)).equals("SeqReg") == true)
										_ListOfGeneratedString.addElement(CreateSequenceRegionString(CurrentToken.toString(), "Source", SourceList));
								}
							}
						}
					}
				}
				// verify Com and Host declaration
				else
				{
					if (Pass == 0)
					{  
					 	// "Host:Name:Type" creates the host when it is valid and new, and the line
					 	// is copied unchanged into the output in every case.
					 	if ((TempVectorOfString.size() == 3) && (((String)TempVectorOfString.elementAt(0)).equals("Host") == true))
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							
							String 			HostName = (String)TempVectorOfString.elementAt(1);
							if (HostName.equals("NoHost") != true)
							{
								// host names are compared in lower case
								HostName = HostName.toLowerCase();
							}
								
							if ((HostName.length() > 0) && (((String)TempVectorOfString.elementAt(2)).length() > 0) && (HostName.equals("NoHost") != true) && (((String)TempVectorOfString.elementAt(2)).equals("NoType") != true) && (HostName.indexOf(",", 0) == -1) && (((String)TempVectorOfString.elementAt(2)).indexOf(",", 0) == -1))
							{
								// FindReleaseHost is given the host name, ':' and the type as the
								// key.
								if (FindReleaseHost(HostName + ":" + TempVectorOfString.elementAt(2)) == null)
								{
									AddReleaseHost(new ReleaseHost(HostName, ((String)TempVectorOfString.elementAt(2))));
								}
							}
							
							_ListOfGeneratedString.addElement((String)ListOfString.elementAt(Index)); // Not modify
						}
						else if ((TempVectorOfString.size() == 2) && (((String)TempVectorOfString.elementAt(0)).equals("RelSeq") == true))
						{
							// In a definition file RelSeq has two fields; it sets the name, and
							// the line is copied as is.
							PutInListOfLineStatus(CurrentPosition, 1);
							_ReleaseSequenceName.setLength(0);
							_ReleaseSequenceName.append((String)TempVectorOfString.elementAt(1));
	
							_ListOfGeneratedString.addElement((String)ListOfString.elementAt(Index)); // Not modify
						}
					}
					else
					{
						// Second Pass
						if ((TempVectorOfString.size() >= 5) && ((((String)TempVectorOfString.elementAt(0)).equals("Host") == true) || (((String)TempVectorOfString.elementAt(0)).equals("Hosts") == true)) && ((((String)TempVectorOfString.elementAt(3)).equals("Data") == true) || (((String)TempVectorOfString.elementAt(3)).equals("StaticData") == true) || (((String)TempVectorOfString.elementAt(3)).equals("CryptedID") == true) || (((String)TempVectorOfString.elementAt(3)).equals("UpdateTimeOut") == true) || (((String)TempVectorOfString.elementAt(3)).equals("WaitTimeOut") == true)))
						{
							// Host and Hosts data lines are handled as in the release loader but
							// without error messages, and they are always copied unchanged.
							PutInListOfLineStatus(CurrentPosition, 1);
							
							String 			HostName = (String)TempVectorOfString.elementAt(1);
							
							if (HostName.equals("NoHost") != true)
							{
								// host names are compared in lower case
								HostName = HostName.toLowerCase();
							}
							
							Vector			TempAnalyzedVector = new Vector();
							if (((String)TempVectorOfString.elementAt(0)).equals("Host") == true)
								ExistReleaseHost(TempAnalyzedVector, HostName, (String)TempVectorOfString.elementAt(2));
							else if (((String)TempVectorOfString.elementAt(0)).equals("Hosts") == true)
							{
								Vector		CurrentAnalyzedVector = new Vector();
								Vector		AnalyzedHosts = new Vector();
								Vector		AnalyzedTypes = new Vector();
								BaseString.CreateListOfString(AnalyzedHosts, HostName, ",");
								BaseString.CreateListOfString(AnalyzedTypes, (String)TempVectorOfString.elementAt(2), ",");
								
								// Parse Hosts and Types
								for (int i = 0; i <= AnalyzedHosts.size() - 1; i++)
								{
									if (((String)AnalyzedHosts.elementAt(i)).length() > 0)
									{
										for (int k = 0; k <= AnalyzedTypes.size() - 1; k++)
										{
											if (((String)AnalyzedTypes.elementAt(k)).length() > 0)
											{
												CurrentAnalyzedVector.removeAllElements();
												if (ExistReleaseHost(CurrentAnalyzedVector, (String)AnalyzedHosts.elementAt(i), (String)AnalyzedTypes.elementAt(k)) != 0)
												{
													// Concatenate
													for (int j = 0; j <= CurrentAnalyzedVector.size() - 1; j++)
													{
														TempAnalyzedVector.addElement(CurrentAnalyzedVector.elementAt(j));
													}
												}
											}
										}
									}
								}
							}
							 
							if (TempAnalyzedVector.size() > 0)
							{
								int 			i;
								boolean			DataSetIsOk = true;
								
								CurrentToken.setLength(0);
								for (i = 4; i <= TempVectorOfString.size() - 1; i++)
								{
									if (i > 4)
										CurrentToken.append(":");
									CurrentToken.append((String)TempVectorOfString.elementAt(i));
								}
								
								for (i = 0; i <= TempAnalyzedVector.size() - 1; i++)
								{
									if (((String)TempVectorOfString.elementAt(3)).equals("Data") == true)
									{
										int 	ReturnValue = ((ReleaseHost)TempAnalyzedVector.elementAt(i)).PutReleaseHostDataString(CurrentToken.toString(), 0);
										
										if ((ReturnValue == 1) || (ReturnValue == 2))
										{
											DataSetIsOk = false;
											break;
										}
									}
									else if (((String)TempVectorOfString.elementAt(3)).equals("StaticData") == true)
									{
										if (((ReleaseHost)TempAnalyzedVector.elementAt(i)).PutReleaseHostStaticDataString(CurrentToken.toString(), 0) != 0)
										{
											DataSetIsOk = false;
											break;
										}
									}
									else if (((String)TempVectorOfString.elementAt(3)).equals("CryptedID") == true)
									{
										StringBuffer	DecryptedLogin = new StringBuffer();
										StringBuffer	DecryptedPassword = new StringBuffer();
										StringBuffer	DecryptedAdministrator = new StringBuffer();
										
										if (BaseString.GetDecryptedLoginAndPassword(CurrentToken.toString(), DecryptedLogin, DecryptedPassword, DecryptedAdministrator, null) != 0)
										{
											// A CryptedID that cannot be decoded stops the loop
											// silently; hosts handled before it keep the value
											// already set.
											break;
										}
										((ReleaseHost)TempAnalyzedVector.elementAt(i)).SetReleaseHostCryptedID(CurrentToken.toString());
									}
									else if (((String)TempVectorOfString.elementAt(3)).equals("UpdateTimeOut") == true)
									{
										long 		TimeOut = 0;
										boolean		IsNotANumber = false;
										
										try {
											TimeOut = Integer.parseInt((String)TempVectorOfString.elementAt(4));
										} catch (NumberFormatException NFE) { IsNotANumber = true; }
										
										if ((IsNotANumber != true) && (TimeOut >= 0))
										{
											((ReleaseHost)TempAnalyzedVector.elementAt(i)).SetReleaseHostUpdateTimeOut(TimeOut);
										}
									}
									else if (((String)TempVectorOfString.elementAt(3)).equals("WaitTimeOut") == true)
									{
										long 		TimeOut = 0;
										boolean		IsNotANumber = false;
										
										try {
											TimeOut = Integer.parseInt((String)TempVectorOfString.elementAt(4));
										} catch (NumberFormatException NFE) { IsNotANumber = true; }
										
										if ((IsNotANumber != true) && (TimeOut >= 0))
										{
											((ReleaseHost)TempAnalyzedVector.elementAt(i)).SetReleaseHostWaitTimeOut(TimeOut);
										}
									}
								}
								
								// data is only stored once every host accepted it
								if ((DataSetIsOk != false) && ((((String)TempVectorOfString.elementAt(3)).equals("Data") == true) || (((String)TempVectorOfString.elementAt(3)).equals("StaticData") == true)))
								{
									// Data and StaticData are stored only when every host accepted
									// them in the checking loop.
									for (i = 0; i <= TempAnalyzedVector.size() - 1; i++)
									{
										if (((String)TempVectorOfString.elementAt(3)).equals("Data") == true)
										{
											((ReleaseHost)TempAnalyzedVector.elementAt(i)).PutReleaseHostDataString(CurrentToken.toString(), 1);
										}
										else
										{
											((ReleaseHost)TempAnalyzedVector.elementAt(i)).PutReleaseHostStaticDataString(CurrentToken.toString(), 1);
										}
									}
								}
							}

							_ListOfGeneratedString.addElement((String)ListOfString.elementAt(Index)); // Not modify
						}
						else if ((TempVectorOfString.size() >= 4) && (((String)TempVectorOfString.elementAt(0)).equals("Com") == true) && ((((String)TempVectorOfString.elementAt(2)).equals("Data") == true) || (((String)TempVectorOfString.elementAt(2)).equals("StaticData") == true) || (((String)TempVectorOfString.elementAt(2)).equals("TimeOut") == true) || (((String)TempVectorOfString.elementAt(2)).equals("Retry") == true) || (((String)TempVectorOfString.elementAt(2)).equals("DesactivateTimeOut") == true)))
						{
							// Command data line in pass 1. The name is first resolved only for
							// lookup, with index -1 and no instance table, and the value is
							// applied to the command found.
							PutInListOfLineStatus(CurrentPosition, 1);
							CurrentToken.setLength(0);
							CurrentToken.append((String)TempVectorOfString.elementAt(1));
								
							ReplaceClassInstanceName(-1, CurrentToken, (String)TempVectorOfString.elementAt(0), null, UsedInDefineHashClass, ConcatenateHashClassList, ListOfClassToDelete);
							if (CurrentToken.length() != 0)
							{
								Command 		CommandReference = FindCommand(CurrentToken.toString());
								if (CommandReference != null)
								{
									StringBuffer 		TempString = new StringBuffer();
									
									for (int i = 3; i <= TempVectorOfString.size() - 1; i++)
									{
										TempString.append((String)TempVectorOfString.elementAt(i));
										if (i != TempVectorOfString.size() - 1)
											TempString.append(":");
									}
	 
									if (((String)TempVectorOfString.elementAt(2)).equals("Data") == true)
									{
										CommandReference.PutCommandDataString(TempString.toString());
									}
									else if (((String)TempVectorOfString.elementAt(2)).equals("StaticData") == true)
									{
										CommandReference.PutCommandStaticDataString(TempString.toString());
									}
									else if (((String)TempVectorOfString.elementAt(2)).equals("TimeOut") == true)
									{
										long 		TimeOut = 0;
										long 		TimeOutNoActivate = 0;
										boolean		IsNotANumber = false;
										int 		ActivateTimeOutIsOk = 0;
										
										try {
											TimeOut = Integer.parseInt((String)TempVectorOfString.elementAt(3));
										} catch (NumberFormatException NFE) { IsNotANumber = true; }
	
										if ((IsNotANumber == true) || (TimeOut < 0))
											ActivateTimeOutIsOk = 1;
											
										if (TempVectorOfString.size() == 5)
										{
											boolean		IsNotANumber2 = false;
											
											try {
												TimeOutNoActivate = Integer.parseInt((String)TempVectorOfString.elementAt(4));
											} catch (NumberFormatException NFE) { IsNotANumber2 = true; }
	
											if ((IsNotANumber2 == true) || (TimeOutNoActivate < 0))
												ActivateTimeOutIsOk = 1;
										}
	
										if (ActivateTimeOutIsOk == 0)
										{
											// A synchronised timeout is unsynchronised before the
											// new value is set; the deactivation timeout and the
											// retry settings are handled the same way.
											if (CommandReference.IsTimeOutSynchronized() == true)
												CommandReference.UnSynchronizeTimeOut();
	
											CommandReference.SetCommandTimeOut(TimeOut, TimeOutNoActivate);
										}								
									}
									else if (((String)TempVectorOfString.elementAt(2)).equals("DesactivateTimeOut") == true)
									{
										long 		TimeOut = 0;
										boolean		IsNotANumber = false;
										
										try {
											TimeOut = Integer.parseInt((String)TempVectorOfString.elementAt(3));
										} catch (NumberFormatException NFE) { IsNotANumber = true; }
	
										if ((IsNotANumber != true) && (TimeOut >= 0))
										{
											if (CommandReference.IsDesactivateTimeOutSynchronized() == true)
												CommandReference.UnSynchronizeDesactivateTimeOut();
	
											CommandReference.SetCommandDesactivateTimeOut(TimeOut);
										}
									}
									else if ((TempVectorOfString.size() == 5) && (((String)TempVectorOfString.elementAt(2)).equals("Retry") == true))
									{
										int 		RetryNumber = 0;
										String 		RetryExpression = BaseString.ExtractString((String)TempVectorOfString.elementAt(3), "[", "]");
										boolean		IsNotANumber = false;
										
										try {
											RetryNumber = Integer.parseInt((String)TempVectorOfString.elementAt(4));
										} catch (NumberFormatException NFE) { IsNotANumber = true; }
	
										if ((IsNotANumber != true) && (RetryNumber >= 0) && (RetryExpression.length() != 0) && (Command.CheckExpression(RetryExpression, 0) != -1))
										{
											if (CommandReference.IsRetryNumberAndExpressionSynchronized() == true)
												CommandReference.UnSynchronizeRetryNumberAndExpression();
	
											CommandReference.SetCommandRetryNumberAndExpression(RetryNumber, RetryExpression);
										}
									}
								}
							}
							
							// Replace
							CurrentToken.setLength(0);
							CurrentToken.append((String)TempVectorOfString.elementAt(1));
							// The name is resolved again, now with warnings and the instance
							// check. When it resolves, field 1 is replaced and the record emitted.
							// Example: "Com:(Log,i1,R):Data:x", with that instance known, is
							// emitted as "Com:Log.i1.R:Data:x".
							ReplaceClassInstanceName(CurrentPosition, CurrentToken, (String)TempVectorOfString.elementAt(0), ConcatenateHashInstanceList, UsedInDefineHashClass, ConcatenateHashClassList, ListOfClassToDelete);
							if (CurrentToken.length() != 0)
							{
								TempVectorOfString.setElementAt(CurrentToken.toString(), 1);
								BaseString.CreateString(CurrentToken, TempVectorOfString, ":");
	
								_ListOfGeneratedString.addElement(CurrentToken.toString());
							}
						}
					}
				}
			}
		}
		
		// handle class to delete
		// Search all matching sequence / region and put them in local visibility
		if (ListOfClassToDelete.size() != 0)
		{
			// Definitions named in "!Class" entries get local visibility 1: sequence and region
			// definitions here, command definitions in the next loop.
			for (int i = 0; i <= SequenceVector.size() - 1; i++)
			{
				if (SequenceVector.elementAt(i) instanceof Definition)
				{
					if (SequenceVector.elementAt(i) instanceof SequenceDefinition)
					{
						if (IsClassToDelete(((Definition)SequenceVector.elementAt(i)).GetDefinitionName(), "Seq", ListOfClassToDelete) != 0)
							((Definition)SequenceVector.elementAt(i)).SetLocalVisibility(1);
					}
					else if (SequenceVector.elementAt(i) instanceof SequenceRegionDefinition)
					{
						if (IsClassToDelete(((Definition)SequenceVector.elementAt(i)).GetDefinitionName(), "SeqReg", ListOfClassToDelete) != 0)
							((Definition)SequenceVector.elementAt(i)).SetLocalVisibility(1);
					}
				}
			}
			
			for (int i = 0; i <= CommandVector.size() - 1; i++)
			{
				if ((CommandVector.elementAt(i) instanceof CommandDefinition) && (IsClassToDelete(((Definition)CommandVector.elementAt(i)).GetDefinitionName(), "Com", ListOfClassToDelete) != 0))
					((Definition)CommandVector.elementAt(i)).SetLocalVisibility(1);
			}
		}
		
		// control warning string and create corresponding warning string
		_ListOfCheckedString.addElement("Checking Declaration...");

		// sanity check here
		if (ListOfString.size() == _ListOfLineStatus.size())
		{
			// Any non-empty, non-comment line that no step marked as used gives a warning.
			// Warnings do not count as errors.
			for (int i = 0; i <= _ListOfLineStatus.size() - 1; i++)
			{
				if ((((Integer)_ListOfLineStatus.elementAt(i)).intValue() == 0) && (((String)ListOfString.elementAt(i)).length() != 0) && (((String)ListOfString.elementAt(i)).indexOf("#", 0) != 0))
				{
					ErrorString = new StringBuffer("Warning declaration not used in 1st and 2nd pass (");
					ErrorString.append((String)ListOfString.elementAt(i));
					ErrorString.append(")");
					PutInListOfErrorString(i, ErrorString.toString());
				}
			}
		}
		
		// if too error generate an error
		if (_NumberOfError != 0)
		{
			_ListOfCheckedString.addElement("Too many errors in file : ".concat(String.valueOf(_NumberOfError)));
			return(1);
		}
		
		// Automatic hash table creation
		ComputeInstanceModel();
		
		// Hash
		HashListOfReleaseHost();
		
		return(0);
	}
}
