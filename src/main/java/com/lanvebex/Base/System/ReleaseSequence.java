package com.lanvebex.Base.System;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds sequences, commands and release hosts, each in a vector that keeps insertion order and a
 * hashtable for lookup by name or key.
 */
public class ReleaseSequence
{
  // Constructeur & Reset
  // --------------------
  public ReleaseSequence() {
    // Reset restores these same defaults, so a reset object matches a new one.
    _ReleaseSequenceName.append("NoName");
    _ReleaseSequenceBeginDate.append("NoDate");
  }

  /**
   * Sequences are cleared first, then commands, then release hosts, and the host lookup table
   * last.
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
      // Dropping the table makes ExistReleaseHost fall back to a linear scan until
      // HashListOfReleaseHost runs again.
      if ( _ReleaseHostVectorHashTable != null ) {
          _ReleaseHostVectorHashTable.clear();
          _ReleaseHostVectorHashTable = null;
      }

      //  Release Sequence Informations

      _ListOfGeneratedString.removeAllElements();
      _ListOfCheckedString.removeAllElements();
      _ListOfLineStatus.removeAllElements();
      _ReleaseSequenceName.setLength(0); _ReleaseSequenceName.append("NoName");
      _ReleaseSequenceBeginDate.setLength(0); _ReleaseSequenceBeginDate.append("NoDate");
      _NumberOfError = 0;
      // -1 means no current position.
      _CurrentPosition = -1;
    }

  // Management Of Release Sequence Part
  // -----------------------------------
  public Vector _ListOfGeneratedString = new Vector();

  public Vector _ListOfCheckedString = new Vector();

  public Vector _ListOfLineStatus = new Vector();

  public StringBuffer _ReleaseSequenceName = new StringBuffer();

  public StringBuffer _ReleaseSequenceBeginDate = new StringBuffer();

  int _NumberOfError = 0;

  int _CurrentPosition = -1;

  // Management Of Sequence Part
  // ---------------------------

  // Methode pour gerer les sequences
  // --------------------------------
  public java.util.Vector SequenceVector = new java.util.Vector();

  public java.util.Hashtable SequenceHashTable = new java.util.Hashtable();

  public void ResetSequence() {
    SequenceHashTable.clear();
    SequenceVector.removeAllElements();
  }

  public Sequence FindSequence( String p_SequenceName) {
    return (Sequence)(SequenceHashTable.get( p_SequenceName ));
  }

  /**
   * Links the sequence to this object first, then registers it here.
   */
  public void AddSequence( Sequence p_Sequence ) {
    p_Sequence.ConnectReleaseSequence(this);
    ConnectSequence(p_Sequence);
  }

  public void AddSequenceFirst( Sequence p_Sequence ) {
    // Attention ne regarde pas si la sequence est deja connecte
    p_Sequence.ConnectReleaseSequence(this);
    // A second sequence with the same name replaces the map entry, but the vector keeps both.
    SequenceHashTable.put(p_Sequence.GetSequenceName() , p_Sequence );
    SequenceVector.insertElementAt(p_Sequence,0);
  }

  /**
   * Unregisters here before unlinking the sequence, the reverse of AddSequence.
   */
  public void RemoveSequence( Sequence p_Sequence ) {
    DisconnectSequence(p_Sequence);
    p_Sequence.DisconnectReleaseSequence(this);
  }

  public void DisconnectSequence( Sequence p_Sequence ) {
    SequenceHashTable.remove( p_Sequence.GetSequenceName() );
    SequenceVector.removeElement(p_Sequence);
  }

  public void ConnectSequence( Sequence p_Sequence ) {
    // Hashtable rejects a null key, so a sequence without a name throws here.
    SequenceHashTable.put(p_Sequence.GetSequenceName() , p_Sequence);
    SequenceVector.addElement(p_Sequence);
  }

  // Management Of Command Part
  // --------------------------

  // Methode de bases pour gerer les commandes
  public java.util.Vector CommandVector = new java.util.Vector();

  public java.util.Hashtable CommandHashTable = new java.util.Hashtable();

  public void ResetCommand() {
    CommandHashTable.clear();
    CommandVector.removeAllElements();
  }

  public Command FindCommand(String p_CommandName) {
    return (Command)(CommandHashTable.get(p_CommandName));
  }

  public void AddCommand(Command p_Command) {
    p_Command.ConnectReleaseSequence(this);
    ConnectCommand(p_Command);
  }

  public void RemoveCommand(Command p_Command) {
    DisconnectCommand(p_Command);
    p_Command.DisconnectReleaseSequence(this);
  }

  public void DisconnectCommand(Command p_Command) {
    CommandHashTable.remove(p_Command.GetCommandName());
    CommandVector.removeElement(p_Command);
  }

  public void ConnectCommand(Command p_Command) {
    // A command with an existing name replaces it in the map, while the vector keeps both entries.
    CommandHashTable.put(p_Command.GetCommandName(),p_Command);
    CommandVector.addElement(p_Command);
  }

  //
  // Management Of Release Host Part
  // -------------------------------

  // Methode de bases pour gerer les releasehost
  public java.util.Vector ReleaseHostVector = new java.util.Vector();

  public java.util.Hashtable ReleaseHostHashTable = new java.util.Hashtable();

  public void ResetReleaseHost() {
    ReleaseHostHashTable.clear();
    ReleaseHostVector.removeAllElements();
  }

  public ReleaseHost FindReleaseHost( String p_ReleaseHostName) {
    return (ReleaseHost)(ReleaseHostHashTable.get( p_ReleaseHostName ) );
  }

  public void AddReleaseHost(ReleaseHost p_ReleaseHost) {
    p_ReleaseHost.ConnectReleaseSequence(this);
    ConnectReleaseHost(p_ReleaseHost);
  }

  public void RemoveReleaseHost(ReleaseHost p_ReleaseHost) {
    DisconnectReleaseHost(p_ReleaseHost);
    p_ReleaseHost.DisconnectReleaseSequence(this);
  }

  public void DisconnectReleaseHost(ReleaseHost p_ReleaseHost) {
    // Release hosts are keyed by GetReleaseHostKey, not by the name given to FindReleaseHost.
    ReleaseHostHashTable.remove( p_ReleaseHost.GetReleaseHostKey());
    ReleaseHostVector.removeElement(p_ReleaseHost);
  }

  public void ConnectReleaseHost(ReleaseHost p_ReleaseHost) {
    ReleaseHostHashTable.put( p_ReleaseHost.GetReleaseHostKey(),p_ReleaseHost);
    ReleaseHostVector.addElement(p_ReleaseHost);
  }

  //
  // Methode propre a la generation and au check des sequences
  // ---------------------------------------------------------

  static public String UniversalSeparator = new String("|");

  public void PutInListOfErrorString( int p_ErrorStringCode , String p_MessageString ) {
    // Vector indexes start at 0 and file lines at 1, so code 0 gives "Line 1 : message".
    _ListOfCheckedString.addElement( new StringBuffer().append("Line ").append(String.valueOf(p_ErrorStringCode+1)).append(" : ").append(p_MessageString).toString() );// +1 because in vector begin 0 in file begin 1.
  }

  public void PutInListOfLineStatus( int p_LineStatusCode, int p_Status )
    // Attention indice de 0 a n-1
  {
    // An index outside 0..size-1 is ignored, and the vector never grows here.
    if ( (p_LineStatusCode >= 0 ) && ( p_LineStatusCode < _ListOfLineStatus.size() ) )
      _ListOfLineStatus.setElementAt( new Integer(p_Status) , p_LineStatusCode ); // Positioning Code Line Code Status in Line Status vector.
    else ;
  }

  /**
   * Reflects ReleaseHostVector as it was at the last HashListOfReleaseHost call. Null when fewer
   * than three hosts were present.
   */
  protected Hashtable _ReleaseHostVectorHashTable = null ;

  public void HashListOfReleaseHost() {
    // This must be null while the table is rebuilt, so the ExistReleaseHost calls below scan the
    // vector.
    if ( _ReleaseHostVectorHashTable != null ) {
        _ReleaseHostVectorHashTable.clear();
        _ReleaseHostVectorHashTable = null;
    }
    else ;
    // With fewer than three hosts, no table is built and lookups scan the vector.
    if ( ReleaseHostVector.size() >= 3 ) { // On construit la hashTable uniquement si au moins trois objects dans le vector//

      // construction de la hashTable ( key = HostName ':' HostType , Vector= Vector de host) //
      Hashtable InternalHashTable = new Hashtable();

      StringBuffer HostNameTmp = new StringBuffer();
      StringBuffer HostTypeTmp = new StringBuffer();

      StringBuffer KeyTmp = new StringBuffer();

      for ( int i = 0 ; i<=(ReleaseHostVector.size()-1) ; i++ ) {
        // d'abord les key de la forme :     Host:Type
        ( (ReleaseHost) ReleaseHostVector.elementAt(i) ).GetReleaseHostInfo(HostNameTmp,HostTypeTmp);

        // On place le host lui meme ( ne pas espere si le meme nom de host apparait deux fois dans la host data base )
        if ( !InternalHashTable.contains( ( (ReleaseHost) ReleaseHostVector.elementAt(i)).GetReleaseHostKey() ) ) {
          Vector InternalVector = new Vector();
          InternalVector.addElement((ReleaseHost) ReleaseHostVector.elementAt(i));
          InternalHashTable.put( ((ReleaseHost) ReleaseHostVector.elementAt(i)).GetReleaseHostKey() , InternalVector  );
        }
        else ; // la base comporte deja un host de ce nom

        // ensuite les termes individuelles
        // normalement pas tres utile mais les releaseHost ont ces informations
        // HostName:NoType
        KeyTmp.setLength(0); KeyTmp.append( HostNameTmp).append(":NoType");
        if ( !InternalHashTable.contains( KeyTmp.toString() ) ) {
          Vector InternalVector = new Vector();
          ExistReleaseHost( InternalVector, HostNameTmp.toString(),"NoType" );
          InternalHashTable.put( KeyTmp.toString() , InternalVector );
        }
        else ;
        // NoHost:HostType
        KeyTmp.setLength(0); KeyTmp.append( "NoHost").append(":").append( HostTypeTmp );
        if ( !InternalHashTable.contains( KeyTmp.toString() ) ) {
          Vector InternalVector = new Vector();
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

  public int ExistReleaseHost( Vector p_ReleaseHostVector, String p_HostName , String p_HostType ) {
    // preparation
    Vector InternalVector = p_ReleaseHostVector;
    // The caller's vector is emptied and refilled, and its final size is returned.
    InternalVector.removeAllElements();

    // cas Host:Type  a pour alors host:NoType
    // cas [0,3] host:type a pour lui meme
    // cas [0,4] host:type a pour alors host:NoType
    // cas NoHost:Type a pour alors NoHost:type
    // cas NoHost:NoType alors les host pas appeles pour l'instant
    if ( _ReleaseHostVectorHashTable != null ) {
      // "NoHost" with "NoType" is a wildcard for every host in the vector, whether or not the
      // table has an entry for it.
      if ( p_HostName.equals("NoHost") && p_HostType.equals("NoType") ) {
        // list complete

        // tous les host meme ceux non appeles pour l'instant

        for ( int i = 0 ; i<=(ReleaseHostVector.size()-1) ; i++ ) InternalVector.addElement( (ReleaseHost) ReleaseHostVector.elementAt(i) );
      }
      else {
        StringBuffer tmpBuffer = new StringBuffer();
        tmpBuffer.append(p_HostName).append(":").append(p_HostType);
        Vector TmpVector = (Vector) ( (Hashtable) _ReleaseHostVectorHashTable).get( tmpBuffer.toString() );
        // A key absent from the table yields an empty result, not an error.
        if ( TmpVector != null ) {
          for ( int j=0 ; j<=(TmpVector.size()-1) ; j++ ) InternalVector.addElement( (ReleaseHost) TmpVector.elementAt(j) );
        }
        else ;
      }
    }
    else { // on fait le travail la meme sans hashTable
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
          // A real name with "NoType" matches by name only. "NoHost" with a real type matches by
          // type only.
          if ( !p_HostName.equals("NoHost") && p_HostType.equals("NoType") ) {
            if ( tmpHostName.toString().equals(p_HostName) ) InternalVector.addElement( ReleaseHostVector.elementAt(i) ) ;
          }
          else
            if ( !p_HostName.equals("NoHost") && !p_HostType.equals("NoType") ) {
              if ( tmpHostName.toString().equals(p_HostName) && tmpHostType.toString().equals(p_HostType) ) InternalVector.addElement( ReleaseHostVector.elementAt(i) ) ;
            }
            else
              if ( p_HostName.equals("NoHost") && p_HostType.equals("NoType" ) ) {
                InternalVector.addElement( ReleaseHostVector.elementAt(i) ) ;
              }
              else
                if ( p_HostName.equals("NoHost") && !p_HostType.equals("NoType" ) ) {
                  if ( tmpHostType.toString().equals(p_HostType) ) InternalVector.addElement( ReleaseHostVector.elementAt(i) ) ;
                }
        }
      }
    }

    return InternalVector.size();
  }

  // Methode generique de verification
  public int ExistSourceCyclicity ( Sequence p_Sequence , Sequence p_ParallelSequence , Vector p_InputSequenceVector ,Vector p_ListOfRegion) {
    // Liste of sequence
    Vector p_PathlistOfSequence = p_InputSequenceVector; p_PathlistOfSequence.removeAllElements();
    // Liste of versus
    Vector p_PathlistOfRegion = p_ListOfRegion; p_PathlistOfRegion.removeAllElements();

    // The output vectors are already emptied, so on -1 the caller gets them empty.
    if ( p_Sequence == null ) return -1;
    else ;
    if ( p_ParallelSequence == null ) return -1;
    else ;

    // Les morceaux par les versus ou par les blocks acceptes
    // -------------------------------------------------------------------------------------------
    if ( p_Sequence instanceof SequenceRegion ) {
      boolean ParallelSequenceFired  = false;
      Sequence CurrentTmp = null;

      // la region est-elle une region englobante de la sequence parallele ?
      CurrentTmp = p_ParallelSequence.AttachedSequenceRegion;
      // Walks up the chain of enclosing regions to see whether p_Sequence contains the parallel
      // sequence.
      while ( ( CurrentTmp != null) && !ParallelSequenceFired ) {
        if ( CurrentTmp == p_Sequence ) ParallelSequenceFired = true ;
        else ;
        CurrentTmp = CurrentTmp.AttachedSequenceRegion;
      }
      if ( ParallelSequenceFired ) {
        // Mode 1 when the region encloses the parallel sequence, mode 2 otherwise.
        return p_Sequence.CheckSourceCyclicity( p_ParallelSequence, 1, p_PathlistOfSequence , p_PathlistOfRegion );
      }
      else {
        return p_Sequence.CheckSourceCyclicity( p_ParallelSequence, 2, p_PathlistOfSequence , p_PathlistOfRegion );
      }
    }
    else {
      return p_Sequence.CheckSourceCyclicity( p_ParallelSequence, 2 , p_PathlistOfSequence , p_PathlistOfRegion );
    }

  }

  /**
   * Clears the cyclicity flag on every registered sequence.
   */
  public void ResetAllCyclicityFlag() {
    for ( int i = 0 ; i<=(SequenceVector.size()-1) ; i++ ) {
      ( (Sequence) SequenceVector.elementAt(i) ).ResetCyclicityFlag();
    }
  }

  public void ResetAllCyclicityFlag( Vector p_InputSequenceVector ) {
    // Clears the cyclicity flag only on the sequences in the given vector.
    for ( int i = 0 ; i<=(p_InputSequenceVector.size()-1) ; i++ ) {
      ( (Sequence) p_InputSequenceVector.elementAt(i) ).ResetCyclicityFlag();
    }
  }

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
}
