/*
 * Models a named sequence of commands inside a dependency graph. Each Sequence keeps two-way
 * source and target links to other sequences, an ordered command list with a name index, an
 * optional parent SequenceRegion, and optional ReleaseSequence and ReleaseHost owners, each
 * attached by a Set/Connect pair that updates both sides. A parallel set of instance lists
 * (sources, targets, commands, region) is filled by ComputeInstanceModel from visible items and
 * cleared by ResetInstanceModel. Its integer state is derived from its commands in
 * CheckSequenceState and from its sources' readiness in ModifySequenceState, where readiness also
 * climbs through parent regions. CheckSourceCyclicity searches the source graph using a
 * per-sequence flag that stays set until ResetCyclicityFlag. Writers render the sequence as text,
 * XML or definition lines into a caller's Vector, and Duplicate then DuplicateSource copy it into
 * another ReleaseSequence in two passes.
 */
package com.lanvebex.Base.System;

import java.util.Hashtable;
import java.util.Vector;

public class Sequence implements Instance
{
	protected StringBuffer _SequenceName;
	/**
	 * Nonzero marks a virtual sequence; the writers then print ENABLE or DISABLE instead of the
	 * full state, skip sources and commands, and ActivateSequence leaves a command-less virtual
	 * sequence unchanged.
	 */
	protected int _VirtualSequenceFlag;
	/**
	 * State codes as printed by the writers: 0 NONE, 1 ACTIVATED, 2 TERMINATED (ENABLE when
	 * virtual), 3 BLOCKED, 4 DESACTIVATED, 5 ACTIVATEDWAIT.
	 */
	protected int _SequenceState;
	/**
	 * 0 means not yet reached by the current cyclicity walk; CheckSourceCyclicity stores 1 or 2
	 * here and only ResetCyclicityFlag sets it back to 0.
	 */
	protected int _CyclicityFlag;

	/**
	 * Set to 1 only by a successful CheckSequenceExportStatusWhenNoExport, together with the host
	 * name and type below; ResetExportStatus and every new check return it to 0 with empty host
	 * strings.
	 */
	public int _SequenceExportStatus;
	protected StringBuffer _SequenceHostName;
   	protected StringBuffer _SequenceHostType;

	public SequenceInstanceImplementation _InstanceImplementation;

	/**
	 * The instance implementation is built last and receives this object, so every field it might
	 * read from the sequence is already initialised when it is constructed.
	 */
	public Sequence(String name)
	{
		_SequenceName = new StringBuffer();
		_VirtualSequenceFlag = 0;
		_SequenceState = 0;
		_CyclicityFlag = 0;

		_SequenceExportStatus = 0;
		_SequenceHostName = new StringBuffer();
		_SequenceHostType = new StringBuffer();

		_InstanceImplementation = null;

		AttachedReleaseSequence = null;
		AttachedReleaseHost = null;
		AttachedSequenceRegion = null;
		AttachedInstanceSequenceRegion = null;

		_SequenceName.append(name);
		_InstanceImplementation = new SequenceInstanceImplementation(this);
	}

	/**
	 * Each loop removes element 0 until the list is empty, so it ends only because each Remove
	 * call takes the element out of this list; the command loop likewise relies on each command's
	 * RequestDestruction removing it from CommandVector. Instance links go first, then model
	 * links, then the owners, and finally the instance implementation.
	 */
	public void RequestDestruction()
	{
        while(InstanceTargetVector.size() != 0)
            RemoveInstanceTargetSequence((Sequence)InstanceTargetVector.elementAt(0));
        while(InstanceSourceVector.size() != 0)
            RemoveInstanceSourceSequence((Sequence)InstanceSourceVector.elementAt(0));
        while(InstanceCommandVector.size() != 0)
            RemoveInstanceCommand((Command)InstanceCommandVector.elementAt(0));
        UnsetInstanceSequenceRegion();
        while(TargetVector.size() != 0)
            RemoveTargetSequence((Sequence)TargetVector.elementAt(0));
        while(SourceVector.size() != 0)
            RemoveSourceSequence((Sequence)SourceVector.elementAt(0));
        while(CommandVector.size() != 0)
            ((Command)CommandVector.elementAt(0)).RequestDestruction();
        UnsetReleaseSequence();
        UnsetSequenceRegion();
        UnsetReleaseHost();
        _InstanceImplementation.RequestDestruction();
	}

	/**
	 * This accessor and the instance, parameter and definition methods below all forward to the
	 * SequenceInstanceImplementation created in the constructor.
	 */
	public int GetInstanceVisibility()
	{
		return(_InstanceImplementation.GetInstanceVisibility());
	}

	public void SetParameter(String HostName, String HostType, String Optional)
	{
		_InstanceImplementation.SetParameter(HostName, HostType, Optional);
	}

	public String GetParameterHostName()
	{
		return(_InstanceImplementation.GetParameterHostName());
	}

	public String GetParameterHostType()
	{
		return(_InstanceImplementation.GetParameterHostType());
	}

	public String GetParameterOptional()
	{
		return(_InstanceImplementation.GetParameterOptional());
	}

	public String GetInstanceParameter()
	{
		return(_InstanceImplementation.GetInstanceParameter());
	}

	public void SetDefinition(Definition def)
	{
		_InstanceImplementation.SetDefinition(def);
	}

	public void UnsetDefinition()
	{
		_InstanceImplementation.UnsetDefinition();
	}

	public void ConnectDefinition(Definition def)
	{
		_InstanceImplementation.ConnectDefinition(def);
	}

	public void DisconnectDefinition(Definition def)
	{
		_InstanceImplementation.DisconnectDefinition(def);
	}

	public String GetInstanceName()
	{
		return(_InstanceImplementation.GetInstanceName());
	}

	public String GetSequenceName()
	{
		return (_SequenceName.toString());
	}

	public int GetSequenceState()
	{
		return (_SequenceState);
	}

	public void SetSequenceState(int State)
	{
		_SequenceState = State;
	}

	public int GetVirtualSequenceFlag()
	{
		return (_VirtualSequenceFlag);
	}

	public void PutVirtualSequenceFlag(int VirtualSequenceFlag)
	{
		_VirtualSequenceFlag = VirtualSequenceFlag;
	}

	/**
	 * Source and target links are kept symmetric by the Add and Remove methods: when A lists B as
	 * a source, B lists A as a target. Editing these public vectors directly bypasses that.
	 */
	public Vector SourceVector = new Vector();

	public Vector TargetVector = new Vector();

	/**
	 * Returns 1 if this exact object (compared by identity, not equals) is among the sources, else
	 * 0; an empty source list gives 0.
	 */
	public int ExistLinkSourceSequence(Sequence Seq1)
	{
		for (int i = 0; i <= (SourceVector.size() - 1); i++)
			if (SourceVector.elementAt(i) == Seq1)
				return (1);
		return (0);
	}

	/**
	 * Parent region; the region walks elsewhere climb through this field to reach all enclosing
	 * regions.
	 */
	public SequenceRegion AttachedSequenceRegion;

	/**
	 * The region must not be null: Connect first detaches any previous region, then the region is
	 * told to list this sequence as a sub-sequence.
	 */
	public void SetSequenceRegion(SequenceRegion AttachedSequenceRegion)
	{
		ConnectSequenceRegion(AttachedSequenceRegion);
		AttachedSequenceRegion.ConnectSubSequence(this);
	}

	/**
	 * The region is told first, then the local field is cleared; with no region attached nothing
	 * happens.
	 */
	public void UnsetSequenceRegion()
	{
		if (AttachedSequenceRegion != null)
		{
			AttachedSequenceRegion.DisconnectSubSequence(this);
			DisconnectSequenceRegion(AttachedSequenceRegion);
		}
	}

	/**
	 * Only this side is updated; SetSequenceRegion also informs the region.
	 */
	public void ConnectSequenceRegion(SequenceRegion AttachedSequenceRegion)
	{
		UnsetSequenceRegion();
		this.AttachedSequenceRegion = AttachedSequenceRegion;
	}

	/**
	 * Clears the field only if the given region equals the current one, so a stale disconnect
	 * leaves a newer region in place; the argument must not be null.
	 */
	public void DisconnectSequenceRegion(SequenceRegion AttachedSequenceRegion)
	{
		if (AttachedSequenceRegion.equals(this.AttachedSequenceRegion))
			this.AttachedSequenceRegion = null;
	}

	/**
	 * The mutual call ends at the contains check: B.AddSourceSequenceFirst(A) calls
	 * A.AddTargetSequenceFirst(B) again, which finds B already listed and returns. A duplicate
	 * link is ignored.
	 */
	public void AddTargetSequenceFirst(Sequence Seq1)
	{
		if (TargetVector.contains(Seq1) == false)
		{
			TargetVector.insertElementAt(Seq1, 0);
			Seq1.AddSourceSequenceFirst(this);
		}
	}

	public void AddTargetSequence(Sequence Seq1)
	{
		if (TargetVector.contains(Seq1) == false)
		{
			TargetVector.addElement(Seq1);
			Seq1.AddSourceSequence(this);
		}
	}

	public void RemoveTargetSequence(Sequence Seq1)
	{
		// The other side is told only when the link was still listed here, which ends the mutual
		// call.
		if (TargetVector.removeElement(Seq1) == true)
			Seq1.RemoveSourceSequence(this);
	}

	public void AddSourceSequenceFirst(Sequence Seq1)
	{
		if (SourceVector.contains(Seq1) == false)
		{
			SourceVector.insertElementAt(Seq1, 0);
			Seq1.AddTargetSequenceFirst(this);
		}
	}

	public void AddSourceSequence(Sequence Seq1)
	{
		if (SourceVector.contains(Seq1) == false)
		{
			SourceVector.addElement(Seq1);
			Seq1.AddTargetSequence(this);
		}
	}

	public void RemoveSourceSequence(Sequence Seq1)
	{
		if (SourceVector.removeElement(Seq1) == true)
			Seq1.RemoveTargetSequence(this);
	}

	/**
	 * Commands in execution and print order; the hashtable indexes the same commands by name.
	 */
	public Vector CommandVector = new Vector();

	public Hashtable CommandHashTable = new Hashtable();

	/**
	 * Returns null when no command with that name is indexed.
	 */
	public Command FindCommand(String Str)
	{
		return((Command)CommandHashTable.get(Str));
	}

	public void AddCommand(Command Cmd)
	{
		Cmd.ConnectSequence(this);
		ConnectCommand(Cmd);
	}

	/**
	 * Unlike AddCommand it inserts at the head; a command whose name is already indexed replaces
	 * the old entry in the table while both stay in the vector.
	 */
	public void AddCommandFirst(Command Cmd)
	{
		Cmd.ConnectSequence(this);
		CommandHashTable.put(Cmd.GetCommandName(), Cmd);
		CommandVector.insertElementAt(Cmd, 0);
	}

	public void RemoveCommand(Command Cmd)
	{
		DisconnectCommand(Cmd);
		Cmd.DisconnectSequence(this);
	}

	/**
	 * Removes the name mapping and the first matching vector entry without informing the command;
	 * RemoveCommand does both sides.
	 */
	public void DisconnectCommand(Command Cmd)
	{
		CommandHashTable.remove(Cmd.GetCommandName());
		CommandVector.removeElement(Cmd);
	}

	public void ConnectCommand(Command Cmd)
	{
		CommandHashTable.put(Cmd.GetCommandName(), Cmd);
		CommandVector.addElement(Cmd);
	}

	protected ReleaseSequence AttachedReleaseSequence;

	/**
	 * Same pattern as the region: any previous release sequence is detached before the new one,
	 * which must not be null, is told to connect this sequence.
	 */
	public void SetReleaseSequence(ReleaseSequence AttachedReleaseSequence)
	{
		ConnectReleaseSequence(AttachedReleaseSequence);
		AttachedReleaseSequence.ConnectSequence(this);
	}

	public void UnsetReleaseSequence()
	{
		if (AttachedReleaseSequence != null)
		{
			AttachedReleaseSequence.DisconnectSequence(this);
			DisconnectReleaseSequence(AttachedReleaseSequence);
		}
	}

	public void ConnectReleaseSequence(ReleaseSequence AttachedReleaseSequence)
	{
		UnsetReleaseSequence();
		this.AttachedReleaseSequence = AttachedReleaseSequence;
	}

	public void DisconnectReleaseSequence(ReleaseSequence AttachedReleaseSequence)
	{
		if (AttachedReleaseSequence.equals(this.AttachedReleaseSequence))
			this.AttachedReleaseSequence = null;
	}

	/**
	 * Owner host; CheckSequenceExportStatusWhenNoExport requires every command to share it, and
	 * UnExportSequence detaches it.
	 */
	protected ReleaseHost AttachedReleaseHost;

	public void SetReleaseHost(ReleaseHost AttachedReleaseHost)
	{
		ConnectReleaseHost(AttachedReleaseHost);
		AttachedReleaseHost.ConnectSequence(this);
	}

	public void UnsetReleaseHost()
	{
		if (AttachedReleaseHost != null)
		{
			AttachedReleaseHost.DisconnectSequence(this);
			DisconnectReleaseHost(AttachedReleaseHost);
		}
	}

	public void ConnectReleaseHost(ReleaseHost AttachedReleaseHost)
	{
		UnsetReleaseHost();
		this.AttachedReleaseHost = AttachedReleaseHost;
	}

	public void DisconnectReleaseHost(ReleaseHost AttachedReleaseHost)
	{
		if (AttachedReleaseHost.equals(this.AttachedReleaseHost))
			this.AttachedReleaseHost = null;
	}

	public int IsCyclicityChecked()
	{
		return(_CyclicityFlag);
	}

	public void ResetCyclicityFlag()
	{
		_CyclicityFlag = 0;
	}

	/**
	 * Depth-first search over sources for SeqTarget, returning 1 when it is reached.
	 * SequenceVector is the current path: each call pushes itself and pops only when returning 0,
	 * so after a 1 it holds the path from the start to the sequence whose source is SeqTarget.
	 * SequenceCyclicityVector gathers every sequence whose flag this walk set. Example: S1 sources
	 * [S2], S2 sources [S3], no regions; S1.CheckSourceCyclicity(S3, 1, path, seen) flags S1,
	 * recurses into S2 with 2, finds S3 among S2's sources and returns 1 with path [S1, S2].
	 */
	public int CheckSourceCyclicity(Sequence SeqTarget, int FlagInitial, Vector SequenceVector, Vector SequenceCyclicityVector)
	{
		int InRegion, i, CdtUp;
		Sequence SeqPt;

		CdtUp = 0;
		InRegion = 0;
		i = SequenceVector.size();
		SequenceVector.addElement(this);
		// The body runs only for an unflagged sequence and an initial flag of 1 or 2, and the flag
		// is set before recursing, so each sequence is expanded at most once per walk; a call on a
		// flagged one just pushes, pops and returns 0.
		if ((_CyclicityFlag == 0) && ((FlagInitial == 1) || (FlagInitial == 2)))
		{
			SequenceCyclicityVector.addElement(this);
			_CyclicityFlag = FlagInitial;
			for (int j = 0; j <= (SourceVector.size() - 1); j++)
			{
				InRegion = 0;
				int Niv = 0;
				// Climbs the parent chain to see whether source j is an enclosing region; Niv
				// counts the steps, so Niv is 1 when the source is the direct parent.
				for (SeqPt = AttachedSequenceRegion; SeqPt != null; SeqPt = SeqPt.AttachedSequenceRegion)
				{
					Niv++;
					if (SeqPt == SourceVector.elementAt(j))
					{
						InRegion = 1;
						break;
					}
				}
				// An ordinary source: if it sits somewhere under this sequence's parent, CdtUp
				// records that the parent is reached through it and need not be visited at the
				// end.
				if (InRegion == 0)
				{
					for (SeqPt = ((Sequence)SourceVector.elementAt(j)).AttachedSequenceRegion; SeqPt != null; SeqPt = SeqPt.AttachedSequenceRegion)
						if (SeqPt == this.AttachedSequenceRegion)
						{
							CdtUp = 1;
							break;
						}


					// Only ordinary sources are compared with SeqTarget; they are recursed into
					// with flag 2 unless already marked 2.
					if (SourceVector.elementAt(j) == SeqTarget)
						return(1);
					else if (((Sequence)SourceVector.elementAt(j)).IsCyclicityChecked() != 2)
						if (((Sequence)SourceVector.elementAt(j)).CheckSourceCyclicity(SeqTarget, 2, SequenceVector, SequenceCyclicityVector) != 0)
							return(1);
				}
				else
				{
					// An enclosing region is recursed into with flag 1, and only when unvisited;
					// naming the direct parent as a source sets CdtUp.
					if (Niv == 1)
						CdtUp = 1;
					if (((Sequence)SourceVector.elementAt(j)).IsCyclicityChecked() == 0)
						if (((Sequence)SourceVector.elementAt(j)).CheckSourceCyclicity(SeqTarget, 1, SequenceVector, SequenceCyclicityVector) != 0)
							return(1);

				}
			}
			// When no source covered the parent, the parent region's own sources are searched as
			// well, since a sequence depends on what its region depends on.
			if ((CdtUp == 0) && (AttachedSequenceRegion != null) && (AttachedSequenceRegion.IsCyclicityChecked() == 0))
				if (AttachedSequenceRegion.CheckSourceCyclicity(SeqTarget, 1, SequenceVector, SequenceCyclicityVector) != 0)
					return(1);
		}
		// Pops exactly the entry pushed on entry, restoring the caller's path.
		SequenceVector.removeElementAt(i);
		return(0);
	}

	/**
	 * Appends a blank line, the header line, grouped source lines and then each command at Level +
	 * 1, indenting three spaces per level; state values outside 0 to 5 add no state text.
	 */
	public void WriteSmartSequenceToListOfString(Vector _SpecSmartVector, int Level)
	{
		StringBuffer Str1 = new StringBuffer();
		_SpecSmartVector.addElement("");
		Str1.setLength(0);
		for (int i = 1; i <= Level; i++)
			Str1.append("   ");
		if (_VirtualSequenceFlag != 0)
		{
			Str1.append("VirtualSequence (");
			Str1.append(_SequenceName.toString());
			if (_SequenceState == 2)
				Str1.append(",ENABLE)");
			else
				Str1.append(",DISABLE)");
			_SpecSmartVector.addElement(Str1.toString());
		}
		else
		{
			Str1.append("Sequence (");
			Str1.append(_SequenceName.toString());
			if (_SequenceState == 3)
				Str1.append(",BLOCKED)");
			else if (_SequenceState == 2)
				Str1.append(",TERMINATED)");
			else if (_SequenceState == 1)
				Str1.append(",ACTIVATED)");
			else if (_SequenceState == 0)
				Str1.append(",NONE)");
			else if (_SequenceState == 4)
				Str1.append(",DESACTIVATED)");
			else if (_SequenceState == 5)
				Str1.append(",ACTIVATEDWAIT)");
			_SpecSmartVector.addElement(Str1.toString());

			// Sources are split so that the parent region, when it is also a source, is printed on
			// its own "Father Source" line before the other sources.
			Vector SourceVectorNoFather = new Vector();
			Vector SourceVectorFather = new Vector();
			for (int i = 0; i <= (SourceVector.size() - 1); i++)
			{
				Str1.setLength(0);
				Str1.append(((Sequence)SourceVector.elementAt(i)).GetSequenceName());
				int SequenceState = ((Sequence)SourceVector.elementAt(i)).GetSequenceState();
				if (SequenceState == 3)
					Str1.append("(BLOCKED)");
				else if (SequenceState == 2)
				{
					if (((Sequence)SourceVector.elementAt(i)).GetVirtualSequenceFlag() != 0)
						Str1.append("(ENABLE)");
					else
						Str1.append("(TERMINATED)");
				}
				else if (SequenceState == 1)
					Str1.append("(ACTIVATED)");
				else if (SequenceState == 0)
				{
					if (((Sequence)SourceVector.elementAt(i)).GetVirtualSequenceFlag() != 0)
						Str1.append("(DISABLE)");
					else
						Str1.append("(NONE)");
				}
				else if (SequenceState == 4)
					Str1.append("(DESACTIVATED)");
				else if (SequenceState == 5)
					Str1.append("(ACTIVATEDWAIT)");
				if (((Sequence)SourceVector.elementAt(i)) == this.AttachedSequenceRegion)
					SourceVectorFather.addElement(Str1.toString());
				else
					SourceVectorNoFather.addElement(Str1.toString());
			}
			Str1.setLength(0);
			for (int i = 1; i <= Level; i++)
				Str1.append("   ");
			if (SourceVectorFather.size() != 0)
			{
				Str1.append("   Father Source -> ");
				Str1.append(((String)SourceVectorFather.elementAt(0)));
				_SpecSmartVector.addElement(Str1.toString());
				for (int i = 1; i <= (SourceVectorFather.size() - 1); i++)
				{
					// Str1 starts with Level * 3 spaces, so truncating to that length keeps the
					// indent; the 20 spaces line continuation entries up under the 20-character "
					// Father Source -> " label.
					Str1.setLength((Level * 3));
					Str1.append("                    ");
					Str1.append(((String)SourceVectorFather.elementAt(i)));
					_SpecSmartVector.addElement(Str1.toString());
				}
			}
			if (SourceVectorNoFather.size() != 0)
			{
				// Str1 was rebuilt with the indent just above, so this truncation is valid even
				// when no father line was written; 13 spaces match the width of "   Source -> ".
				Str1.setLength((Level * 3));
				Str1.append("   Source -> ");
				Str1.append(((String)SourceVectorNoFather.elementAt(0)));
				_SpecSmartVector.addElement(Str1.toString());
				for (int i = 1; i <= (SourceVectorNoFather.size() - 1); i++)
				{
					Str1.setLength((Level * 3));
					Str1.append("             ");
					Str1.append(((String)SourceVectorNoFather.elementAt(i)));
					_SpecSmartVector.addElement(Str1.toString());
				}
			}
			for (int i = 0; i <= (CommandVector.size() - 1); i++)
				((Command)CommandVector.elementAt(i)).WriteSmartCommandToListOfString(_SpecSmartVector, (Level + 1));
		}
	}

	/**
	 * Clears both buffers and copies the stored host name and type; they are empty unless the last
	 * export check succeeded.
	 */
	public void GetSequenceHostInfo(StringBuffer HostName, StringBuffer HostType)
	{
		HostName.setLength(0);
		HostType.setLength(0);
		HostName.append(_SequenceHostName.toString());
		HostType.append(_SequenceHostType.toString());
	}

	public void ResetExportStatus()
	{
		_SequenceExportStatus = 0;
		_SequenceHostName.setLength(0);
		_SequenceHostType.setLength(0);
	}

	/**
	 * Recomputes the export status from scratch. With commands and a release host, every command
	 * must have the same ReleaseHost and report the same host name and type as the command before
	 * it; the first mismatch adds a message to _Errors when it is non-null and returns -1, leaving
	 * the status 0. Example: commands reporting (h1, t1) then (h1, t2) fail on the second.
	 * Otherwise returns 0, setting status 1 and copying the shared host only when every check
	 * passed.
	 */
	public int CheckSequenceExportStatusWhenNoExport(Vector _Errors)
	{
		_SequenceExportStatus = 0;
		_SequenceHostName.setLength(0);
		_SequenceHostType.setLength(0);
		StringBuffer BufferCmd1 = new StringBuffer();
		StringBuffer BufferCmd2 = new StringBuffer();
		StringBuffer BufferCmdHostName = new StringBuffer();
		StringBuffer BufferCmdHostType = new StringBuffer();

		if (CommandVector.size() != 0)
		{
			if (AttachedReleaseHost != null)
			{
				for (int i = 0; i <= (CommandVector.size() - 1); i++)
				{
					if (((Command)CommandVector.elementAt(i)).AttachedReleaseHost != AttachedReleaseHost)
					{
						if (_Errors != null)
							_Errors.addElement(new StringBuffer("Error in Sequence (").append(_SequenceName.toString()).append(") : Command (").append(((Command)CommandVector.elementAt(i)).GetCommandName()).append(") has not the same ReleaseHost").toString());
						return(-1);
					}
					((Command)CommandVector.elementAt(i)).GetCommandHostInfo(BufferCmdHostName, BufferCmdHostType);
					// The first command has nothing to compare with; its values are only copied
					// into the comparison buffers.
					if (i != 0)
					{
						if (BufferCmd1.toString().equals(BufferCmdHostName.toString()) == false || BufferCmd2.toString().equals(BufferCmdHostType.toString()) == false)
						{
							if (_Errors != null)
								_Errors.addElement(new StringBuffer("Error in Sequence (").append(_SequenceName.toString()).append(") : unable to get exported attributes").toString());
							return(-1);
						}
					}
					BufferCmd1.setLength(0);
					BufferCmd2.setLength(0);
					BufferCmd1.append(BufferCmdHostName.toString());
					BufferCmd2.append(BufferCmdHostType.toString());
				}
				_SequenceExportStatus = 1;
				_SequenceHostName.append(BufferCmdHostName.toString());
				_SequenceHostType.append(BufferCmdHostType.toString());
			}
		}
		return(0);
	}

	/**
	 * Derives the state from command states: 2 counts as terminated (and blocked when the command
	 * reports blocking), 1 as non-active, 0 as active, 4 as deactivated; other values are not
	 * counted. With no commands the state is left unchanged.
	 */
	public void CheckSequenceState(String Date)
	{
		int _Active = 0;
		int _NonActive = 0;
		int _Terminated = 0;
		int _Blocked = 0;
		int _Deactivated = 0;

		if (CommandVector.size() != 0)
		{
			for (int i = 0; i <= (CommandVector.size() - 1); i++)
			{
				if (((Command)CommandVector.elementAt(i)).GetCommandState() == 2)
				{
					if (((Command)CommandVector.elementAt(i)).IsCommandBlockingOrBlockingAbort() != 0)
						_Blocked++;
					// While the sequence itself is not exported, each terminated command that
					// still has a release host is unexported on its own.
					if (_SequenceExportStatus == 0)
					{
						if (((Command)CommandVector.elementAt(i)).AttachedReleaseHost != null)
							((Command)CommandVector.elementAt(i)).UnExportCommand(Date);
					}
					_Terminated++;
				}
				else if (((Command)CommandVector.elementAt(i)).GetCommandState() == 1)
					_NonActive++;
				else if (((Command)CommandVector.elementAt(i)).GetCommandState() == 0)
					_Active++;
				else if (((Command)CommandVector.elementAt(i)).GetCommandState() == 4)
					_Deactivated++;
			}
			// Outcome by counts: no 0 or 1 commands and at least one terminated gives 2, or 3 if
			// any was blocking; only deactivated (plus uncounted states) gives 4; only active
			// gives 0; any other mix gives 1. Example: command states [2, 4] give 2, [0, 4] give
			// 0, [0, 2] give 1.
			if (_Active == 0 && _NonActive == 0 && _Terminated != 0)
			{
				if (_Blocked == 0)
					SetSequenceState(2);
				else
					SetSequenceState(3);
				// An exported, finished sequence unexports itself only when it has a host and no
				// exported parent region.
				if (_SequenceExportStatus != 0)
				{
					if (AttachedReleaseHost != null)
					{
						if (AttachedSequenceRegion == null)
							UnExportSequence(Date);
						else if (AttachedSequenceRegion._SequenceExportStatus == 0)
							UnExportSequence(Date);
					}
				}
			}
			else if (_Active == 0 && _NonActive == 0 && _Terminated == 0 && _Deactivated != 0)
				SetSequenceState(4);
			else if (_Active != 0 && _NonActive == 0 && _Terminated == 0)
				SetSequenceState(0);
			else
				SetSequenceState(1);
		}
	}

	/**
	 * A sequence in state 0 is activated once all its sources are satisfied; one in state 1 whose
	 * sources are no longer satisfied moves to 5. Other states are not changed here.
	 */
	public void ModifySequenceState()
	{
		if (GetAllSequenceSourceStatus() != 0)
		{
			if (_SequenceState == 0)
				ActivateSequence();
		}
		else
		{
			if (_SequenceState == 1)
				SetSequenceState(5);
		}
	}

	/**
	 * With commands the state becomes 1; a command-less ordinary sequence goes straight to 2,
	 * while a command-less virtual one keeps its state.
	 */
	public void ActivateSequence()
	{
		if (CommandVector.size() != 0)
			SetSequenceState(1);
		else
		{
			if (_VirtualSequenceFlag == 0)
				SetSequenceState(2);
		}
	}

	/**
	 * Tells dependants whether this source is satisfied: with commands it must be in state 2 or 4
	 * and its own sources must be satisfied in turn; without commands (an enabled virtual
	 * sequence, for example) state 2 alone is enough.
	 */
	public int GetSequenceSourceStatus()
	{
		if (CommandVector.size() != 0)
		{
			if (_SequenceState == 2 || _SequenceState == 4)
				return(GetAllSequenceSourceStatus());
		}
		else
		{
			if (_SequenceState == 2)
				return(1);
		}
		return(0);
	}

	/**
	 * Returns 1 only if every source is satisfied, using the same region rules as
	 * CheckSourceCyclicity: an ordinary source must report a nonzero GetSequenceSourceStatus, an
	 * enclosing region must have all its own sources satisfied, and the parent region's sources
	 * are checked at the end unless CdtUp was set. No sources and no parent gives 1.
	 */
	public int GetAllSequenceSourceStatus()
	{
		int InRegion, CdtUp;
		Sequence SeqPt;

		CdtUp = 0;
		SeqPt = null;
		for (int j = 0; j <= (SourceVector.size() - 1); j++)
		{
			InRegion = 0;
			int Niv = 0;
			for (SeqPt = AttachedSequenceRegion; SeqPt != null; SeqPt = SeqPt.AttachedSequenceRegion)
			{
				Niv++;
				if (SeqPt == SourceVector.elementAt(j))
				{
					InRegion = 1;
					break;
				}
			}
			if (InRegion == 0)
			{
				for (SeqPt = ((Sequence)SourceVector.elementAt(j)).AttachedSequenceRegion; SeqPt != null; SeqPt = SeqPt.AttachedSequenceRegion)
					if (SeqPt == this.AttachedSequenceRegion)
					{
						CdtUp = 1;
						break;
					}
				if (((Sequence)SourceVector.elementAt(j)).GetSequenceSourceStatus() == 0)
					return(0);
			}
			else
			{
				if (Niv == 1)
					CdtUp = 1;
				// SeqPt still holds the enclosing region matched in the climb above, so the cast
				// applies to that ancestor.
				if (((SequenceRegion)SeqPt).GetAllSequenceSourceStatus() == 0)
					return(0);
			}
		}
		if (CdtUp == 0 && AttachedSequenceRegion != null)
			if (AttachedSequenceRegion.GetAllSequenceSourceStatus() == 0)
				return(0);
		return(1);
	}

	/**
	 * Registers every command of this sequence as a source command of CmdTarget.
	 */
	public void AddCommandSourceTarget(Command CmdTarget)
	{
		for (int i = 0; i <= (CommandVector.size() - 1); i++)
			CmdTarget.AddSourceCommand((Command)CommandVector.elementAt(i));
	}

	/**
	 * Walks sources with the same region rules as GetAllSequenceSourceStatus, but instead of
	 * testing readiness it adds the commands of each ordinary source to CmdTarget's sources and
	 * delegates enclosing regions, and the parent when not covered, to their own
	 * ComputeCommandSourceTarget.
	 */
	public void ComputeCommandSourceTarget(Command CmdTarget)
	{
		int InRegion, CdtUp;
		Sequence SeqPt;

		CdtUp = 0;
		InRegion = 0;
		SeqPt = null;
		for (int j = 0; j <= (SourceVector.size() - 1); j++)
		{
			InRegion = 0;
			int Niv = 0;
			for (SeqPt = AttachedSequenceRegion; SeqPt != null; SeqPt = SeqPt.AttachedSequenceRegion)
			{
				Niv++;
				if (SeqPt == SourceVector.elementAt(j))
				{
					InRegion = 1;
					break;
				}
			}
			if (InRegion == 0)
			{
				for (SeqPt = ((Sequence)SourceVector.elementAt(j)).AttachedSequenceRegion; SeqPt != null; SeqPt = SeqPt.AttachedSequenceRegion)
				{
					if (SeqPt == this.AttachedSequenceRegion)
					{
						CdtUp = 1;
						break;
					}
				}
				((Sequence)SourceVector.elementAt(j)).AddCommandSourceTarget(CmdTarget);
			}
			else
			{
				if (Niv == 1)
					CdtUp = 1;
				((SequenceRegion)SeqPt).ComputeCommandSourceTarget(CmdTarget);
			}
		}
		if (CdtUp == 0 && AttachedSequenceRegion != null)
			AttachedSequenceRegion.ComputeCommandSourceTarget(CmdTarget);
	}

	/**
	 * Detaches the release host and then unexports every command with the same date.
	 */
	public void UnExportSequence(String Date)
	{
		if (AttachedReleaseHost != null)
			UnsetReleaseHost();
		for (int i = 0; i <= (CommandVector.size() - 1); i++)
			((Command)CommandVector.elementAt(i)).UnExportCommand(Date);
	}

	/**
	 * A non-virtual sequence with commands becomes a container element wrapping its commands'
	 * entries; a virtual or empty one becomes a self-closing container.
	 */
	public void WriteXmlGanttSequenceToListOfString(Vector _SpecXmlVector)
	{
		StringBuffer Str2 = new StringBuffer();

		if (_VirtualSequenceFlag == 0)
		{
			if (CommandVector.size() > 0)
			{
				Str2.append("<container name=\"");
				Str2.append(_SequenceName.toString());
				Str2.append("\" type=\"Sequence\">");
				_SpecXmlVector.addElement(Str2.toString());
				for (int i = 0; i <= (CommandVector.size() - 1); i++)
					((Command)CommandVector.elementAt(i)).WriteXmlGanttCommandToListOfString(_SpecXmlVector);
				_SpecXmlVector.addElement("</container>");
			}
			else
			{
				Str2.append("<container name=\"");
				Str2.append(_SequenceName.toString());
				Str2.append("\" type=\"Sequence\"/>");
				_SpecXmlVector.addElement(Str2.toString());
			}
		}
		else
		{
			Str2.append("<container name=\"");
			Str2.append(_SequenceName.toString());
			Str2.append("\" type=\"Sequence\"/>");
			_SpecXmlVector.addElement(Str2.toString());
		}
	}

	/**
	 * Each element is added as a separate string. Virtual sequences report only ENABLE with value
	 * 1 for state 2, else DISABLE with 0; single ones report the state label and its numeric
	 * value, then every source typed SequenceRegion or Sequence, then their commands.
	 */
	public void WriteXmlSequenceToListOfString(Vector _SpecXmlVector)
	{
		StringBuffer Str1 = new StringBuffer();

		_SpecXmlVector.addElement("<Sequence>");
		Str1.append("<Name>");
		Str1.append(_SequenceName.toString());
		Str1.append("</Name>");
		_SpecXmlVector.addElement(Str1.toString());
		if (_VirtualSequenceFlag != 0)
		{
			_SpecXmlVector.addElement("<Type>Virtual</Type>");
			_SpecXmlVector.addElement("<State>");
			if (_SequenceState == 2)
			{
				_SpecXmlVector.addElement("<Name>ENABLE</Name>");
				_SpecXmlVector.addElement("<Value>1</Value>");
			}
			else
			{
				_SpecXmlVector.addElement("<Name>DISABLE</Name>");
				_SpecXmlVector.addElement("<Value>0</Value>");
			}
			_SpecXmlVector.addElement("</State>");
		}
		else
		{
			_SpecXmlVector.addElement("<Type>Single</Type>");
			_SpecXmlVector.addElement("<State>");
			Str1.setLength(0);
			Str1.append("<Name>");
			if (_SequenceState == 3)
				Str1.append("BLOCKED");
			else if (_SequenceState == 2)
				Str1.append("TERMINATED");
			else if (_SequenceState == 1)
				Str1.append("ACTIVATED");
			else if (_SequenceState == 0)
				Str1.append("NONE");
			else if (_SequenceState == 4)
				Str1.append("DESACTIVATED");
			else if (_SequenceState == 5)
				Str1.append("ACTIVATEDWAIT");
			Str1.append("</Name>");
			_SpecXmlVector.addElement(Str1.toString());
			Str1.setLength(0);
			Str1.append("<Value>");
			Str1.append(_SequenceState);
			Str1.append("</Value>");
			_SpecXmlVector.addElement(Str1.toString());
			_SpecXmlVector.addElement("</State>");
			for (int i = 0; i <= (SourceVector.size() - 1); i++)
			{
				_SpecXmlVector.addElement("<Source>");
				Str1.setLength(0);
				Str1.append("<Name>");
				Str1.append(((Sequence)SourceVector.elementAt(i)).GetSequenceName());
				Str1.append("</Name>");
				_SpecXmlVector.addElement(Str1.toString());
				if (SourceVector.elementAt(i) instanceof SequenceRegion)
					_SpecXmlVector.addElement("<Type>SequenceRegion</Type>");
				else
					_SpecXmlVector.addElement("<Type>Sequence</Type>");
				_SpecXmlVector.addElement("</Source>");
			}
			for (int i = 0; i <= (CommandVector.size() - 1); i++)
				((Command)CommandVector.elementAt(i)).WriteXmlCommandToListOfString(_SpecXmlVector);
		}
		_SpecXmlVector.addElement("</Sequence>");
	}

	/**
	 * Compact colon-separated form, for example "Seq:A:Source:B:C" followed by one entry per
	 * command, or "VirtualSeq:V:1" when a virtual sequence is in state 2.
	 */
	public void WriteSequenceToListOfString(Vector _SpecVector)
	{
		StringBuffer Str1 = new StringBuffer();

		if (_VirtualSequenceFlag != 0)
		{
			Str1.append("VirtualSeq:");
			Str1.append(_SequenceName);
			if (_SequenceState == 2)
				Str1.append(":1");
			else
				Str1.append(":0");
			_SpecVector.addElement(Str1.toString());
		}
		else
		{
			Str1.append("Seq:");
			Str1.append(_SequenceName);
			if (SourceVector.size() != 0)
			{
				Str1.append(":Source");
				for (int i = 0; i <= (SourceVector.size() - 1); i++)
				{
					Str1.append(":");
					Str1.append(((Sequence)SourceVector.elementAt(i)).GetSequenceName());
				}
			}
			_SpecVector.addElement(Str1.toString());
			for (int i = 0; i <= CommandVector.size() - 1; i++)
				((Command)CommandVector.elementAt(i)).WriteCommandToListOfString(_SpecVector);
		}
	}

	/**
	 * Same format as WriteSequenceToListOfString but built from the instance lists, and written
	 * only when the instance visibility is 0.
	 */
	public void WriteInstanceModelToListOfString(Vector _ModelVector)
	{
		if (this.GetInstanceVisibility() == 0)
		{
			StringBuffer Str1 = new StringBuffer();
			Str1.append("Seq:");
			Str1.append(_SequenceName);
			if (InstanceSourceVector.size() != 0)
			{
				Str1.append(":Source");
				for (int i = 0; i <= (InstanceSourceVector.size() - 1); i++)
				{
					Str1.append(":");
					Str1.append(((Sequence)InstanceSourceVector.elementAt(i)).GetSequenceName());
				}
			}
			_ModelVector.addElement(Str1.toString());
			for (int i = 0; i <= InstanceCommandVector.size() - 1; i++)
				((Command)InstanceCommandVector.elementAt(i)).WriteInstanceModelToListOfString(_ModelVector);
		}
	}

	/**
	 * Writes the "Seq:" line indented by Level, then "{", the commands at Level + 1 and "}", the
	 * braces indented one level deeper. Example at Level 1: "   Seq:A:Source:B", "      {", ..., "
	 * }".
	 */
	public void WriteDefinitionToListOfString(Vector _DefVector, int Level)
	{
		String Str2 = "";

		StringBuffer Str1 = new StringBuffer();
		for (int i = 1; i <= Level; i++)
			Str1.append("   ");
		Str2 = Str1.toString();
		StringBuffer Str3 = new StringBuffer(Str2);
		Str3.append("Seq:");
		Str3.append(_SequenceName);
		if (SourceVector.size() != 0)
		{
			Str3.append(":Source");
			for (int i = 0; i <= (SourceVector.size() - 1); i++)
			{
				// A source is named by its instance parameter when it has one, otherwise by its
				// instance name.
				String InstanceName = ((Instance)SourceVector.elementAt(i)).GetInstanceParameter();
				if (InstanceName != null)
				{
					Str3.append(":");
					Str3.append(InstanceName);
				}
				else
				{
					Str3.append(":");
					Str3.append(((Sequence)SourceVector.elementAt(i)).GetInstanceName());
				}
			}
		}
		_DefVector.addElement(Str3.toString());
		Str1.setLength(0);
		Str1.append(Str2);
		Str1.append("   ");
		Str1.append("{");
		_DefVector.addElement(Str1.toString());
		for (int i = 0; i <= CommandVector.size() - 1; i++)
			if (CommandVector.elementAt(i) instanceof Command)
				((Command)CommandVector.elementAt(i)).WriteDefinitionToListOfString(_DefVector, (Level + 1));
		Str1.setLength(0);
		Str1.append(Str2);
		Str1.append("   ");
		Str1.append("}");
		_DefVector.addElement(Str1.toString());
	}

	public void WriteInstanceDefinitionToListOfString(Vector _DefVector)
	{}

	public void WriteVisibilityDefinitionToListOfString(Vector _DefVector)
	{}

	/**
	 * Clears only this object's instance lists, without telling linked sequences, and then resets
	 * each command.
	 */
	public void ResetInstanceModel()
	{
		InstanceSourceVector.removeAllElements();
		InstanceTargetVector.removeAllElements();
		InstanceCommandVector.removeAllElements();
		for (int i = 0; i <= CommandVector.size() - 1; i++)
			if (CommandVector.elementAt(i) instanceof Command)
				((Command)CommandVector.elementAt(i)).ResetInstanceModel();
	}

	/**
	 * For a visible sequence, rebuilds instance sources from visible definitions (every Sequence
	 * among their instances) and from visible plain sequences, then computes and links each
	 * visible command.
	 */
	public void ComputeInstanceModel()
	{
		if (this.GetInstanceVisibility() == 0)
		{
			if (SourceVector.size() != 0)
				for (int i = 0; i <= (SourceVector.size() - 1); i++)
				{
					if (SourceVector.elementAt(i) instanceof SequenceDefinition)
					{
						if (((SequenceDefinition)SourceVector.elementAt(i)).GetVisibility() == 0)
							for (int j = 0; j <= ((SequenceDefinition)SourceVector.elementAt(i))._DefinitionImplementation.InstanceVector.size() - 1; j++)
								if (((SequenceDefinition)SourceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j) instanceof Sequence)
									AddInstanceSourceSequence((Sequence)((SequenceDefinition)SourceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j));
					}
					else if (SourceVector.elementAt(i) instanceof SequenceRegionDefinition)
					{
						if (((SequenceRegionDefinition)SourceVector.elementAt(i)).GetVisibility() == 0)
							for (int j = 0; j <= ((SequenceRegionDefinition)SourceVector.elementAt(i))._DefinitionImplementation.InstanceVector.size() - 1; j++)
								if (((SequenceRegionDefinition)SourceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j) instanceof Sequence)
									AddInstanceSourceSequence((Sequence)((SequenceRegionDefinition)SourceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j));
					}
					else if ((SourceVector.elementAt(i) instanceof Sequence))
						if ((SourceVector.elementAt(i) instanceof Instance))
							if (((Instance)SourceVector.elementAt(i)).GetInstanceVisibility() == 0)
								AddInstanceSourceSequence((Sequence)SourceVector.elementAt(i));

				}
			if (CommandVector.size() != 0)
				for (int i = 0; i <= CommandVector.size() - 1; i++)
				{
					if ((CommandVector.elementAt(i) instanceof Command))
						if ((CommandVector.elementAt(i) instanceof Instance))
							if (((Instance)CommandVector.elementAt(i)).GetInstanceVisibility() == 0)
							{
								((Command)CommandVector.elementAt(i)).ComputeInstanceModel();
								AddInstanceCommand((Command)CommandVector.elementAt(i));
							}
				}
		}
	}

	/**
	 * Instance-level counterparts of SourceVector and TargetVector, kept symmetric by the
	 * protected methods below.
	 */
	public Vector InstanceSourceVector = new Vector();

	public Vector InstanceTargetVector = new Vector();

	/**
	 * Mirrors AddTargetSequence: the contains check ends the mutual call and ignores duplicates.
	 */
	protected void AddInstanceTargetSequence(Sequence Seq1)
	{
		if (InstanceTargetVector.contains(Seq1) == false)
		{
			InstanceTargetVector.addElement(Seq1);
			Seq1.AddInstanceSourceSequence(this);
		}
	}

	protected void RemoveInstanceTargetSequence(Sequence Seq1)
	{
		if (InstanceTargetVector.removeElement(Seq1) == true)
			Seq1.RemoveInstanceSourceSequence(this);
	}

	protected void AddInstanceSourceSequence(Sequence Seq1)
	{
		if (InstanceSourceVector.contains(Seq1) == false)
		{
			InstanceSourceVector.addElement(Seq1);
			Seq1.AddInstanceTargetSequence(this);
		}
	}

	protected void RemoveInstanceSourceSequence(Sequence Seq1)
	{
		if (InstanceSourceVector.removeElement(Seq1) == true)
			Seq1.RemoveInstanceTargetSequence(this);
	}

	public SequenceRegion AttachedInstanceSequenceRegion;

	/**
	 * Same attach pattern as SetSequenceRegion, applied to the instance-level region; the region
	 * must not be null.
	 */
	public void SetInstanceSequenceRegion(SequenceRegion AttachedInstanceSequenceRegion)
	{
		ConnectInstanceSequenceRegion(AttachedInstanceSequenceRegion);
		AttachedInstanceSequenceRegion.ConnectInstanceSubSequence(this);
	}

	public void UnsetInstanceSequenceRegion()
	{
		if (AttachedInstanceSequenceRegion != null)
		{
			AttachedInstanceSequenceRegion.DisconnectInstanceSubSequence(this);
			DisconnectInstanceSequenceRegion(AttachedInstanceSequenceRegion);
		}
	}

	public void ConnectInstanceSequenceRegion(SequenceRegion AttachedInstanceSequenceRegion)
	{
		UnsetInstanceSequenceRegion();
		this.AttachedInstanceSequenceRegion = AttachedInstanceSequenceRegion;
	}

	public void DisconnectInstanceSequenceRegion(SequenceRegion AttachedInstanceSequenceRegion)
	{
		if (AttachedInstanceSequenceRegion.equals(this.AttachedInstanceSequenceRegion))
			this.AttachedInstanceSequenceRegion = null;
	}

	public Vector InstanceCommandVector = new Vector();

	/**
	 * No duplicate check here; DisconnectInstanceCommand removes only the first matching entry.
	 */
	public void AddInstanceCommand(Command Cmd)
	{
		Cmd.ConnectInstanceSequence(this);
		ConnectInstanceCommand(Cmd);
	}

	public void RemoveInstanceCommand(Command Cmd)
	{
		DisconnectInstanceCommand(Cmd);
		Cmd.DisconnectInstanceSequence(this);
	}

	public void DisconnectInstanceCommand(Command Cmd)
	{
		InstanceCommandVector.removeElement(Cmd);
	}

	public void ConnectInstanceCommand(Command Cmd)
	{
		InstanceCommandVector.addElement(Cmd);
	}

	/**
	 * Returns null without copying when this sequence has an attached definition or the target
	 * already holds a sequence of the same name. The copy is added to the target before its
	 * commands are duplicated; if any command copy fails, the partial copy is torn down with
	 * RequestDestruction and null is returned.
	 */
	public Sequence Duplicate(ReleaseSequence AttachedDuplicatedReleaseSequence)
	{
		Sequence Sq1 = null;
		if ((_InstanceImplementation.AttachedDefinition == null) && (AttachedDuplicatedReleaseSequence.FindSequence(_SequenceName.toString()) == null))
		{
			Sq1 = new Sequence(_SequenceName.toString());
			AttachedDuplicatedReleaseSequence.AddSequence(Sq1);
			for (int i = 0; i <= CommandVector.size() - 1; i++)
				if ((CommandVector.elementAt(i) instanceof Command))
				{
					Command Cmd = ((Command)CommandVector.elementAt(i)).Duplicate(AttachedDuplicatedReleaseSequence);
					if (Cmd == null)
					{
						Sq1.RequestDestruction();
						return(null);
					}
					else
						Sq1.AddCommand(Cmd);
				}
		}
		return(Sq1);
	}

	/**
	 * Second pass after Duplicate: the copy found by name receives as ordinary sources the copies
	 * of both the model and the instance sources, matched by name. A source is linked only if its
	 * copy already exists in the target release sequence.
	 */
	public void DuplicateSource(ReleaseSequence AttachedDuplicatedReleaseSequence)
	{
		if (_InstanceImplementation.AttachedDefinition == null)
		{
			Sequence Sq1 = AttachedDuplicatedReleaseSequence.FindSequence(_SequenceName.toString());
			if (Sq1 != null)
			{
				if (SourceVector.size() != 0)
				{
					for (int i = 0; i <= SourceVector.size() - 1; i++)
					{
						Sequence NewSequence = AttachedDuplicatedReleaseSequence.FindSequence(((Sequence)SourceVector.elementAt(i)).GetSequenceName());
						if (NewSequence != null)
							Sq1.AddSourceSequence(NewSequence);
					}
				}
				if (InstanceSourceVector.size() != 0)
				{
					for (int i = 0; i <= InstanceSourceVector.size() - 1; i++)
					{
						Sequence NewSequence = AttachedDuplicatedReleaseSequence.FindSequence(((Sequence)InstanceSourceVector.elementAt(i)).GetSequenceName());
						if (NewSequence != null)
							Sq1.AddSourceSequence(NewSequence);
					}
				}
			}
		}
	}
}
