/*
 * Models a named region of sequences that groups child sequences into a tree, and also keeps a
 * separate instance-model list of children. Children are held both in an ordered vector and in a
 * name-keyed table, and each child points back through AttachedSequenceRegion. The parent chain is
 * walked again and again to classify a source as an ancestor of this region, as nested inside it,
 * or as outside it. That classification drives cycle detection over sources, the readiness test of
 * sources, command target propagation and the text reports. State, export status and unexporting
 * are worked out from the children, the writers recurse into children, and Duplicate must run
 * before DuplicateSource, which resolves copies by name.
 */
package com.lanvebex.Base.System;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The region's own sources live in the inherited SourceVector; the members below add its children
 * and the instance-model children.
 */
public class SequenceRegion extends Sequence {
	///////////////////////////////////////////////////////////////////
	// SequenceRegion Creation/Destruction
	public SequenceRegion (String SequenceName) {
		super(SequenceName);
	}
	
	/**
	 * Runs the inherited teardown first, then empties the instance children one by one. The second
	 * loop always takes element 0, so it ends only once each child's RequestDestruction has taken
	 * that child out of SubSequenceVector.
	 */
	public void RequestDestruction() {
		super.RequestDestruction();
		while (InstanceSubSequenceVector.size()!=0) RemoveInstanceSubSequence((Sequence) InstanceSubSequenceVector.elementAt(0));
		while (SubSequenceVector.size()!=0) ((Sequence) SubSequenceVector.elementAt(0)).RequestDestruction();
	}
	///////////////////////////////////////////////////////////////////
	// SequenceRegion is composite
	public Vector SubSequenceVector = new Vector();
	/**
	 * Name index that mirrors SubSequenceVector. A second child with the same name replaces the
	 * first in this table while both stay in the vector, so lookup and removal by name then reach
	 * only the later one.
	 */
	public Hashtable SubSequenceHashTable = new Hashtable();
	
	/**
	 * Returns null when no child is registered under the name; a null name throws, as Hashtable
	 * rejects null keys.
	 */
	public Sequence FindSubSequence(String SequenceName) {
		return((Sequence) SubSequenceHashTable.get(SequenceName));
	}
	
	/**
	 * Sets the child's back-link to this region before listing it at the front of the order, which
	 * the reports, state checks and writers follow.
	 */
	public void AddSubSequenceFirst(Sequence SelectedSequence) {
		SelectedSequence.ConnectSequenceRegion(this);
		ConnectSubSequenceFirst(SelectedSequence);
	}
	
	/**
	 * Same as AddSubSequenceFirst but appends the child at the end of the order.
	 */
	public void AddSubSequence(Sequence SelectedSequence) {
		SelectedSequence.ConnectSequenceRegion(this);
		ConnectSubSequence(SelectedSequence);
	}
	
	/**
	 * Unlinks in the reverse order of the add methods: first from this region's vector and table,
	 * then the child's back-link.
	 */
	public void RemoveSubSequence(Sequence SelectedSequence) {
		DisconnectSubSequence(SelectedSequence);
		SelectedSequence.DisconnectSequenceRegion(this);
	}
	
	/**
	 * The table entry is removed by name, the vector entry by identity. The Connect and Disconnect
	 * methods only touch this side, so a caller using them directly must also handle the child's
	 * link.
	 */
	public void DisconnectSubSequence(Sequence SelectedSequence) {
		SubSequenceHashTable.remove(SelectedSequence.GetSequenceName());
		SubSequenceVector.removeElement(SelectedSequence);
	}
	
	/**
	 * Inserting at index 0 shifts the others, so children A and B added at the end and then C
	 * added first give the order C, A, B.
	 */
	public void ConnectSubSequenceFirst(Sequence SelectedSequence) {
		SubSequenceHashTable.put(SelectedSequence.GetSequenceName(),SelectedSequence);
		SubSequenceVector.insertElementAt(SelectedSequence,0);
	}
	
	public void ConnectSubSequence(Sequence SelectedSequence) {
		SubSequenceHashTable.put(SelectedSequence.GetSequenceName(),SelectedSequence);
		SubSequenceVector.addElement(SelectedSequence);
	}
	
	/**
	 * Depth-first search of the whole subtree by identity. Returns 1 as soon as ActualSequence is
	 * a direct child or is nested under any child region, and 0 otherwise, including for an empty
	 * region.
	 */
	public int CheckSubSequenceCyclicity(Sequence ActualSequence) {
		int i;
		Sequence CheckSequence = null;
		for (i=0;i<=SubSequenceVector.size()-1;i++) {
			CheckSequence = (Sequence) SubSequenceVector.elementAt(i);
			if (CheckSequence == ActualSequence) return(1);
			if (SubSequenceVector.elementAt(i) instanceof SequenceRegion) {
				if (((SequenceRegion) SubSequenceVector.elementAt(i)).CheckSubSequenceCyclicity(ActualSequence)!=0) return(1);
			}
		}
		return(0);
	}
	
	/**
	 * Follows this region's sources to see whether ActualSequence can be reached, returning 1 on
	 * the first hit. LocalIndicator 1 walks along the region hierarchy and 2 is a plain source
	 * walk. _CyclicityFlag records the mode already done, so a region is entered once per mode,
	 * and a flag of 1 can still be upgraded by a call with 2.
	 */
	public int CheckSourceCyclicity(Sequence ActualSequence, int LocalIndicator, Vector TestedSequenceStack, Vector _LockSequenceVector) {
		int i;
		Sequence CheckSequence;
		CheckSequence = null;
		int _TestedSequenceStackSize;
		
		boolean AttachedSource;
		AttachedSource = false;
		
		// The saved size lets the pop at the end remove exactly this region. On an early return of
		// 1 the pop is skipped, so the stack keeps the chain that led to ActualSequence.
		_TestedSequenceStackSize = TestedSequenceStack.size();
		TestedSequenceStack.addElement(this);
		
		// Entered when the region is unvisited and the mode is 1 or 2, or when it was visited in
		// mode 1 and is now asked for mode 2. For example, flag 2 with mode 1 goes straight to the
		// pop and returns 0.
		if ((_CyclicityFlag == 0 && (LocalIndicator == 1 || LocalIndicator == 2)) || (_CyclicityFlag == 1 && LocalIndicator == 2)) {
			// Added only on the first visit, so an upgrade from mode 1 to 2 does not list the
			// region twice.
			if (_CyclicityFlag==0) _LockSequenceVector.addElement(this);
			_CyclicityFlag = LocalIndicator;
			for (i=0;i<=SourceVector.size()-1;i++) {
				// Check if we are on a local backward seq reg
				boolean LocalBackSeqReg;
				LocalBackSeqReg = false;
				// A local backward source is one that sits somewhere inside this region; it is
				// found by walking the source's parent chain up to this region.
				CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
				while (CheckSequence!=null) {
					if (CheckSequence == this) {LocalBackSeqReg = true;break;}
					CheckSequence = CheckSequence.AttachedSequenceRegion;
				}
				if (LocalBackSeqReg == false) {
					// Check if the source belongs to the father hierarchy
					CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
					while (CheckSequence!=null) {
						if (CheckSequence == AttachedSequenceRegion) {AttachedSource = true;break;}
						CheckSequence = CheckSequence.AttachedSequenceRegion;
					}
					// Check if the source is one of the father regions
					boolean SourceRegion;
					int SourceRegionLevel;
					SourceRegion = false;
					SourceRegionLevel = 0;
					// SourceRegionLevel counts steps up from this region, so 1 means the source is
					// the direct parent, 2 the grandparent, and so on.
					CheckSequence = AttachedSequenceRegion;
					while (CheckSequence!=null) {
						SourceRegionLevel = SourceRegionLevel+1;
						if (CheckSequence == SourceVector.elementAt(i)) {SourceRegion = true;break;}
						CheckSequence = CheckSequence.AttachedSequenceRegion;
					}
					// Test hierarchy for forward source						
					if (SourceRegion == true) {
						// An ancestor source is followed in mode 1, and only if it is not yet
						// checked at all. For any other outside source, being ActualSequence
						// itself returns 1; otherwise it is followed in mode 2 unless already
						// checked in mode 2.
						if (SourceRegionLevel == 1) AttachedSource = true;
						if (((Sequence) SourceVector.elementAt(i)).IsCyclicityChecked()==0)
							if (((Sequence) SourceVector.elementAt(i)).CheckSourceCyclicity(ActualSequence, 1, TestedSequenceStack, _LockSequenceVector)!=0) return(1);
					} else {
						// Test without hierarchy for forward source						
						if (SourceVector.elementAt(i) == ActualSequence) return(1); else
							if (((Sequence) SourceVector.elementAt(i)).IsCyclicityChecked()!=2)
								if (((Sequence) SourceVector.elementAt(i)).CheckSourceCyclicity(ActualSequence, 2, TestedSequenceStack, _LockSequenceVector)!=0) return(1);
					}
				} else {
					// Test without hierarchy for local backward seq reg
					if (LocalIndicator == 2) {
						// Sources inside this region are followed only in plain mode 2; in
						// hierarchy mode 1 they are ignored.
						if (SourceVector.elementAt(i) == ActualSequence) return(1); else
							if (((Sequence) SourceVector.elementAt(i)).IsCyclicityChecked()!=2)
								if (((Sequence) SourceVector.elementAt(i)).CheckSourceCyclicity(ActualSequence, 2, TestedSequenceStack, _LockSequenceVector)!=0) return(1);
					}
				}
			}
			// Unless a source already lies under the parent or is the direct parent, the parent
			// region is followed in mode 1, so a region also inherits the sources of its enclosing
			// regions. A top-level region stops here.
			if ((AttachedSource== false) && (AttachedSequenceRegion!=null)) {
				if (AttachedSequenceRegion.IsCyclicityChecked()==0)
					if (AttachedSequenceRegion.CheckSourceCyclicity(ActualSequence, 1, TestedSequenceStack, _LockSequenceVector)!=0) return(1);
			}
		}
		// Back-trace all pushed sequences in the stack
		TestedSequenceStack.removeElementAt(_TestedSequenceStackSize);
		// Reached both after a full search without a hit and when the entry test failed.
		return(0);
	}
	
	// State codes: 0 NONE, 1 ACTIVATED, 2 TERMINATED, 3 BLOCKED, 4 DESACTIVATED, 5 ACTIVATEDWAIT
	public void WriteSmartSequenceToListOfString(Vector ListOfString, int Stage) {
		int i;
		boolean SourceRegion;
		int k;
		Sequence CheckSequence;
		StringBuffer TempString;
		TempString = new StringBuffer();
		Vector SynchroSubSequence;
		Vector ExternalSubSequence;
		Vector FatherSubSequence;
		CheckSequence = null;
		// Adds a blank separator line before each region's block, then the header indented three
		// spaces per Stage; for example, Stage 2 gives six spaces.
		ListOfString.addElement("");
		
		TempString.setLength(0);
		for (k=1;k<=Stage;k++) TempString.append("   ");
		TempString.append("SequenceRegion ("+_SequenceName.toString());
		if (_SequenceState == 3) {
			TempString.append(",BLOCKED)");
		} else if (_SequenceState == 2) {
			TempString.append(",TERMINATED)");
		} else if (_SequenceState == 1) {
			TempString.append(",ACTIVATED)");
		} else if (_SequenceState == 0) {
			TempString.append(",NONE)");
		} else if (_SequenceState == 4) {
			TempString.append(",DESACTIVATED)");
		} else if (_SequenceState == 5) {
			TempString.append(",ACTIVATEDWAIT)");
		}
		ListOfString.addElement(TempString.toString());
		SynchroSubSequence = new Vector();
		ExternalSubSequence = new Vector();
		FatherSubSequence = new Vector();
		
		// Each source goes into one of three lists: sources nested inside this region go to
		// Synchro SubSeq, the direct parent goes to Father Source, and any other source goes to
		// External Source.
		for (i=0;i<=SourceVector.size()-1;i++) {
			SourceRegion = false;
			CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
			while (CheckSequence!=null) {
				if (CheckSequence == this) {SourceRegion = true;break;}
				CheckSequence = CheckSequence.AttachedSequenceRegion;
			}
			if (SourceRegion==false) {
				TempString.setLength(0);
				TempString.append(((Sequence) SourceVector.elementAt(i)).GetSequenceName());
				if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 3) {
					TempString.append("(BLOCKED)");
				} else if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 2) {
					// For outside sources with a nonzero virtual flag, state 2 is shown as ENABLE
					// and state 0 as DISABLE; sources inside the region always show the raw state
					// name.
					if (((Sequence) SourceVector.elementAt(i)).GetVirtualSequenceFlag() != 0)
						TempString.append("(ENABLE)"); else TempString.append("(TERMINATED)");
				} else if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 1) {
					TempString.append("(ACTIVATED)");
				} else if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 0) {
					if (((Sequence) SourceVector.elementAt(i)).GetVirtualSequenceFlag() != 0)
						TempString.append("(DISABLE)"); else TempString.append("(NONE)");
				} else if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 4) {
					TempString.append("(DESACTIVATED)");
				} else if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 5) {
					TempString.append("(ACTIVATEDWAIT)");
				}
				if (((Sequence) SourceVector.elementAt(i)) == AttachedSequenceRegion) FatherSubSequence.addElement(TempString.toString()); else
					ExternalSubSequence.addElement(TempString.toString());
			} else {
				TempString.setLength(0);
				TempString.append(((Sequence) SourceVector.elementAt(i)).GetSequenceName());
				if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 3) TempString.append("(BLOCKED)"); else
					if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 2) TempString.append("(TERMINATED)"); else
						if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 1) TempString.append("(ACTIVATED)"); else
							if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 0) TempString.append("(NONE)"); else
								if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 4) TempString.append("(DESACTIVATED)"); else
									if (((Sequence) SourceVector.elementAt(i)).GetSequenceState() == 5) TempString.append("(ACTIVATEDWAIT)");
				SynchroSubSequence.addElement(TempString.toString());
			}
		}
		
		// The buffer now holds only the indent, so each later setLength(Stage*3) cuts it back to
		// that indent before the next label or entry, even when an earlier list was empty.
		TempString.setLength(0);
		for (k=1;k<=Stage;k++) TempString.append("   ");
		if (FatherSubSequence.size()!=0) {
			// Continuation lines are padded to the label width so entries line up. That is 20
			// spaces here for the 20-character Father label, and 22 below for the 22-character
			// External and Synchro labels.
			TempString.append("   Father Source -> "+FatherSubSequence.elementAt(0));
			ListOfString.addElement(TempString.toString());
			for (i=1;i<=FatherSubSequence.size()-1;i++) {
				TempString.setLength(Stage*3);
				TempString.append("                    "+FatherSubSequence.elementAt(i));
				ListOfString.addElement(TempString.toString());
			}
		}
		if (ExternalSubSequence.size()!=0) {
			TempString.setLength(Stage*3);
			TempString.append("   External Source -> "+ExternalSubSequence.elementAt(0));
			ListOfString.addElement(TempString.toString());
			for (i=1;i<=ExternalSubSequence.size()-1;i++) {
				TempString.setLength(Stage*3);
				TempString.append("                      "+ExternalSubSequence.elementAt(i));
				ListOfString.addElement(TempString.toString());
			}
		}
		if (SynchroSubSequence.size()!=0) {
			TempString.setLength(Stage*3);
			TempString.append("   Synchro SubSeq  -> "+SynchroSubSequence.elementAt(0));
			ListOfString.addElement(TempString.toString());
			for (i=1;i<=SynchroSubSequence.size()-1;i++) {
				TempString.setLength(Stage*3);
				TempString.append("                      "+SynchroSubSequence.elementAt(i));
				ListOfString.addElement(TempString.toString());
			}
		}
		// Children print after this region's sources, one Stage deeper, so each level of nesting
		// shows as three more spaces.
		for (i=0;i<=SubSequenceVector.size()-1;i++) {
			Sequence LocalSequence;
			LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
			LocalSequence.WriteSmartSequenceToListOfString(ListOfString,Stage+1);
		}
	}
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion Target export management
	public void ResetExportStatus() {
		int i;
		// Clears the export flag and the stored host name and type here and in every descendant,
		// as each child runs its own ResetExportStatus.
		_SequenceExportStatus = 0;
		_SequenceHostName.setLength(0);
		_SequenceHostType.setLength(0);
		Sequence LocalSequence;
		for (i=0;i<=SubSequenceVector.size()-1;i++) {
			LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
			LocalSequence.ResetExportStatus();
		}
	}
	
	/**
	 * Checks whether this region can be exported as one unit, returning 0 or -1 and appending
	 * error lines when ListOfString is not null. The region's own export data is cleared first, so
	 * a failing region ends unexported. An empty region returns 0 without being marked exported.
	 */
	public int CheckSequenceExportStatusWhenNoExport(Vector ListOfString) {
		int i;
		Sequence LocalSequence;
		int Status;
		StringBuffer TempStringRef;
		StringBuffer TempStringType;
		
		StringBuffer TempStringRef2;
		StringBuffer TempStringType2;
		
		Status =0;
		
		_SequenceExportStatus = 0;
		_SequenceHostName.setLength(0);
		_SequenceHostType.setLength(0);
		
		TempStringRef = new StringBuffer();			
		TempStringType = new StringBuffer();			
		TempStringRef2 = new StringBuffer();			
		TempStringType2 = new StringBuffer();			
		
		if (SubSequenceVector.size()!=0) {
			for (i=0;i<=SubSequenceVector.size()-1;i++) {
				LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
				// A failing child sets -1 but the loop goes on, so every child is checked and
				// every error is reported.
				if (LocalSequence.CheckSequenceExportStatusWhenNoExport(ListOfString)==-1) Status = -1; else {
					// With no release host on this region, only the children's own results count.
					if (AttachedReleaseHost != null) {
						if (LocalSequence.AttachedReleaseHost == AttachedReleaseHost) {
							LocalSequence.GetSequenceHostInfo(TempStringRef2,TempStringType2);
							// Each child's host name and type are compared with the previous
							// child's, and the first child only seeds the comparison. For example,
							// children reporting hosts h1, h1 and h2 fail on the third.
							if (i!=0) {
								if ((TempStringRef.toString().equals(TempStringRef2.toString())==false) || (TempStringType.toString().equals(TempStringType2.toString())==false)) {
									if (ListOfString !=null) ListOfString.addElement("Error in SequenceRegion ("+_SequenceName.toString()+") : unable to get exported attributes");
									Status = -1;	
								}
							}
							TempStringRef.setLength(0);
							TempStringType.setLength(0);
							TempStringRef.append(TempStringRef2.toString());
							TempStringType.append(TempStringType2.toString());
						} else {
							// A child whose ReleaseHost is a different object, compared by
							// identity, is an error.
							if (ListOfString !=null) ListOfString.addElement("Error in SequenceRegion ("+_SequenceName.toString()+") : Sequence ("+LocalSequence.GetSequenceName()+") has not the same ReleaseHost");
							Status = -1;	
						}
					}
				}
			}
			// On success the region takes the host name and type of the last child, which the
			// comparisons have kept equal to all the earlier ones.
			if (Status==0) {
				if (AttachedReleaseHost != null) {
					_SequenceExportStatus = 1;
					_SequenceHostName.append(TempStringRef.toString());
					_SequenceHostType.append(TempStringType.toString());
				}
			}
		}
		return(Status);
	}
	
	/**
	 * Child states are recomputed before being counted, so the result reflects the whole subtree.
	 * State 5 counts as activated, so a child in state 5 makes the result ACTIVATED. An empty
	 * region keeps its current state.
	 */
	public void CheckSequenceState(String Date) {		
		int i;
		Sequence LocalSequence;
		int ActivatedNb; 
		int BlockedNb; 
		int NoneNb;
		int TerminatedNb;
		int DesactivatedNb;
		
		ActivatedNb = 0; 
		BlockedNb = 0; 
		NoneNb = 0;
		TerminatedNb = 0;
		DesactivatedNb = 0;
		
		if (SubSequenceVector.size()!=0) {
			for (i=0;i<=SubSequenceVector.size()-1;i++) {
				LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
				// Each child is recomputed before its state is read; a state outside 0 to 5 is
				// counted in no bucket.
				LocalSequence.CheckSequenceState(Date);
				if (LocalSequence.GetSequenceState() == 3) BlockedNb = BlockedNb+1; else
					if (LocalSequence.GetSequenceState() == 2) TerminatedNb = TerminatedNb+1; else
						if (LocalSequence.GetSequenceState() == 1 || LocalSequence.GetSequenceState() == 5) ActivatedNb = ActivatedNb+1; else
							if (LocalSequence.GetSequenceState() == 0) NoneNb = NoneNb+1; else
								if (LocalSequence.GetSequenceState() == 4) DesactivatedNb = DesactivatedNb+1;
			}									
			// The region counts as finished only when no child is activated or not started: any
			// blocked child gives BLOCKED, otherwise TERMINATED, and deactivated children do not
			// prevent this. For example, 2 terminated and 1 deactivated give TERMINATED, while 1
			// terminated and 1 blocked give BLOCKED.
			if ((TerminatedNb!=0 || BlockedNb!=0) && ActivatedNb==0 && NoneNb==0) {	
				if (BlockedNb == 0) SetSequenceState(2);	else SetSequenceState(3);	
				// An exported region with a host is unexported on finishing only when it is
				// top-level or its parent is not exported itself.
				if (_SequenceExportStatus != 0) {	
					if (AttachedReleaseHost!=null) {	
						if (AttachedSequenceRegion == null) {		
							UnExportSequence(Date);		
						} else {		
							if (AttachedSequenceRegion._SequenceExportStatus == 0) UnExportSequence(Date); 
						}		
					}		
				}		
			} else if (ActivatedNb==0 && TerminatedNb==0 && BlockedNb==0 && NoneNb==0 && DesactivatedNb!=0) {	
				// Only deactivated children give DESACTIVATED.
				SetSequenceState(4);
			} else if (ActivatedNb==0 && TerminatedNb==0 && BlockedNb==0 && NoneNb!=0) {
				// Not-started children, with at most deactivated ones beside them, give NONE.
				SetSequenceState(0);	 
			} else {
				// Any other mix is ACTIVATED, such as any activated child, or 1 not started beside
				// 1 terminated.
				SetSequenceState(1); 
			}
		}
	}	
	
	/**
	 * An empty region goes straight to TERMINATED, and CheckSequenceState leaves an empty region
	 * unchanged, so it stays finished.
	 */
	public void ActivateSequence() {
		if (SubSequenceVector.size()!=0) {
			SetSequenceState(1); 
		} else {
			SetSequenceState(2); 
		}
	}
	
	/**
	 * Returns 1 when every source that gates this region is satisfied, and 0 at the first that is
	 * not. Ancestor sources use their own full test, sources nested inside this region are
	 * ignored, and other sources use GetSequenceSourceStatus. The parent's full test must pass
	 * too, unless a source is the direct parent or lies under the parent. A region with no sources
	 * and no parent returns 1.
	 */
	public int GetAllSequenceSourceStatus() {
		int i;
		boolean SourceRegion;
		int SourceRegionLevel;
		boolean AttachedSource;
		Sequence CheckSequence;
		CheckSequence = null;
		
		AttachedSource = false;
		for (i=0;i<=SourceVector.size()-1;i++) {
			// Check if the source belongs to the father hierarchy
			SourceRegion = false;
			SourceRegionLevel = 0;
			CheckSequence = AttachedSequenceRegion;
			while (CheckSequence!=null) {
				SourceRegionLevel = SourceRegionLevel+1;
				if (CheckSequence == SourceVector.elementAt(i)) {SourceRegion = true;break;}
				CheckSequence = CheckSequence.AttachedSequenceRegion;
			}
			// Check forward backward
			if (SourceRegion == false) {
				// Check backward source (direct backward connection)
				boolean BackwardSource;
				BackwardSource = false;
				CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
				while (CheckSequence!=null) {
					if (CheckSequence == this) {BackwardSource = true;break;}
					CheckSequence = CheckSequence.AttachedSequenceRegion;
				}
				if (BackwardSource == false) {
					// Check if the one of the sources is attached to the current seqreg (Use LocalSubSeq activation in this case)
					CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
					while (CheckSequence!=null) {
						if (CheckSequence == AttachedSequenceRegion) {AttachedSource = true;break;}
						CheckSequence = CheckSequence.AttachedSequenceRegion;
					}
					// An outside source is asked whether it counts as done, through its own
					// GetSequenceSourceStatus.
					if (((Sequence) SourceVector.elementAt(i)).GetSequenceSourceStatus()==0) return(0);
				}
			} else {
				// Inside local subsequence category (check its own hierarchy)
				if (SourceRegionLevel == 1) AttachedSource = true;
				if (((Sequence) SourceVector.elementAt(i)).GetAllSequenceSourceStatus()==0) return(0);
			}
		}
		if (AttachedSource == false) {
			// Check attached master sequence regions if any
			if (AttachedSequenceRegion!=null) {
				if (AttachedSequenceRegion.GetAllSequenceSourceStatus()==0) return(0);
			}
		}
		return(1);
	}
	
	/**
	 * Tells whether this region counts as done when used as a source. A region with children looks
	 * at the sources nested inside it: if there are any, all must pass and outside sources are not
	 * consulted; if there are none, GetAllSequenceSourceStatus decides. An empty region is done
	 * only in state 2.
	 */
	public int GetSequenceSourceStatus() {
		if (SubSequenceVector.size()!=0) { 
			int i;
			boolean SourceRegion;
			boolean LocalSource;
			Sequence CheckSequence;
			CheckSequence = null;
			
			LocalSource = false;
			for (i=0;i<=SourceVector.size()-1;i++) {
				// Check if the source is a subsequence of this region
				SourceRegion = false;
				CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
				while (CheckSequence!=null) {
					if (CheckSequence == this) {SourceRegion = true;break;}
					CheckSequence = CheckSequence.AttachedSequenceRegion;
				}
				if (SourceRegion == true) {
					// Inside local subsequence category (check its own hierarchy)
					LocalSource = true;
					if (((Sequence) SourceVector.elementAt(i)).GetSequenceSourceStatus()==0) return(0);
				}
			}
			// Check this invalid sub level
			if (LocalSource == false) {
				if (GetAllSequenceSourceStatus()==0) return(0); else return(1);
			} else return(1);
		} else {
			if (GetSequenceState() == 2) return(1); else return(0);
		}
	}
	
	/**
	 * Uses the same source classification as GetAllSequenceSourceStatus and hands ActualCommand to
	 * each outside source through AddCommandSourceTarget; sources nested in this region are
	 * skipped.
	 */
	public void ComputeCommandSourceTarget(Command ActualCommand) {
		int i;
		boolean AttachedSource;
		Sequence CheckSequence;
		CheckSequence = null;
		
		AttachedSource = false;
		for (i=0;i<=SourceVector.size()-1;i++) {
			// Check if the source belongs to the father hierarchy
			boolean SourceRegion;
			int SourceRegionLevel;
			SourceRegion = false;
			SourceRegionLevel = 0;
			CheckSequence = AttachedSequenceRegion;
			while (CheckSequence!=null) {
				SourceRegionLevel = SourceRegionLevel+1;
				if (CheckSequence == SourceVector.elementAt(i)) {SourceRegion = true;break;}
				CheckSequence = CheckSequence.AttachedSequenceRegion;
			}
			if (SourceRegion == false) {
				// Check backward source (direct backward connection)
				boolean BackwardSource;
				BackwardSource = false;
				CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
				while (CheckSequence!=null) {
					if (CheckSequence == this) {BackwardSource = true;break;}
					CheckSequence = CheckSequence.AttachedSequenceRegion;
				}
				if (BackwardSource == false) {
					// Check if the one of the sources is attached to the current seqreg (Use LocalSubSeq activation in this case)
					CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
					while (CheckSequence!=null) {
						if (CheckSequence == AttachedSequenceRegion) {AttachedSource = true;break;}
						CheckSequence = CheckSequence.AttachedSequenceRegion;
					}
					((Sequence) SourceVector.elementAt(i)).AddCommandSourceTarget(ActualCommand);
				}
			} else {
				//Inside local subsequence category (check its own hierarchy)
				if (SourceRegionLevel == 1) AttachedSource = true;
				// CheckSequence still points at the ancestor that the loop above matched, which is
				// this source, so the walk continues from that ancestor.
				CheckSequence.ComputeCommandSourceTarget(ActualCommand);
			}
		}
		
		// The parent is followed only when no source is the direct parent or lies under the
		// parent.
		if (AttachedSource == false) {
			// Check attached master sequence regions if any
			if (AttachedSequenceRegion!=null) {
				AttachedSequenceRegion.ComputeCommandSourceTarget(ActualCommand);
			}
		}
		
	}
	
	/**
	 * For a region with children, the command goes to the sources nested inside it. If there are
	 * none of those, it goes through this region's own outside sources via
	 * ComputeCommandSourceTarget. An empty region adds nothing.
	 */
	public void AddCommandSourceTarget(Command ActualCommand) {
		if (SubSequenceVector.size()!=0) {
			// Check forward backward
			int i;
			boolean SourceRegion;
			boolean LocalSource;
			Sequence CheckSequence;
			CheckSequence = null;
			LocalSource = false;
			for (i=0;i<=SourceVector.size()-1;i++) {
				// Check if the source is a subsequence of this region
				SourceRegion = false;
				CheckSequence = ((Sequence) SourceVector.elementAt(i)).AttachedSequenceRegion;
				while (CheckSequence!=null) {
					if (CheckSequence == this) {SourceRegion = true;break;}
					CheckSequence = CheckSequence.AttachedSequenceRegion;
				}
				// Test hierarchy for forward source						
				if (SourceRegion==true) {
					LocalSource = true;
					((Sequence) SourceVector.elementAt(i)).AddCommandSourceTarget(ActualCommand);
				}
			}
			if (LocalSource == false) ComputeCommandSourceTarget(ActualCommand);
		}
		
	}
	
	///////////////////////////////////////////////////////////////////
	// Sequence Remote Agent Export and Auto-Activation management
	public void UnExportSequence(String Date) {
		int i;
		// Clears this region's host only if one is set, but always recurses into every child,
		// whatever that child's own export state.
		if (AttachedReleaseHost != null) UnsetReleaseHost();			
		for (i=0;i<=SubSequenceVector.size()-1;i++) {
			Sequence LocalSequence;
			LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
			LocalSequence.UnExportSequence(Date);		
		}
	}	
	
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion object XML GanttView writing
	public void WriteXmlGanttSequenceToListOfString(Vector ListOfString) {
		Sequence LocalSequence;
		int i;
		
		// An empty region is written as a self-closing container element; otherwise its children's
		// elements are nested inside it.
		if (SubSequenceVector.size()>0) {		
			ListOfString.addElement("<container name=\""+_SequenceName.toString()+"\" type=\"SequenceRegion\">");
			for (i=0;i<=SubSequenceVector.size()-1;i++) {
				LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
				LocalSequence.WriteXmlGanttSequenceToListOfString(ListOfString);
			}
			ListOfString.addElement("</container>");
		} else {
			ListOfString.addElement("<container name=\""+_SequenceName.toString()+"\" type=\"SequenceRegion\"/>");
		}
	}
	
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion object XML writing
	public void WriteXmlSequenceToListOfString(Vector ListOfString) {
		int i;
		StringBuffer TempString;
		TempString = new StringBuffer();
		
		ListOfString.addElement("<SequenceRegion>");		
		ListOfString.addElement("<Name>"+_SequenceName.toString()+"</Name>");
		ListOfString.addElement("<State>");		
		TempString.setLength(0);
		TempString.append("<Name>");
		// A state outside 0 to 5 leaves the Name element empty, while Value still carries the
		// number.
		if (_SequenceState == 3) {
			TempString.append("BLOCKED");
		} else if (_SequenceState == 2) {
			TempString.append("TERMINATED");
		} else if (_SequenceState == 1) {
			TempString.append("ACTIVATED");
		} else if (_SequenceState == 0) {
			TempString.append("NONE");
		} else if (_SequenceState == 4) {
			TempString.append("DESACTIVATED");
		} else if (_SequenceState == 5) {
			TempString.append("ACTIVATEDWAIT");
		}
		TempString.append("</Name>");
		ListOfString.addElement(TempString.toString());
		TempString.setLength(0);
		TempString.append("<Value>" + _SequenceState + "</Value>");
		ListOfString.addElement(TempString.toString());
		ListOfString.addElement("</State>");		
		// Each source is written with its name and whether it is a region or a plain sequence.
		// Children follow as nested elements before the closing tag.
		if (SourceVector.size() != 0) {
			for (i=0;i<=SourceVector.size()-1;i++) {
				ListOfString.addElement("<Source>");				
				ListOfString.addElement("<Name>"+((Sequence)SourceVector.elementAt(i)).GetSequenceName() + "</Name>");
				if (SourceVector.elementAt(i) instanceof SequenceRegion) ListOfString.addElement("<Type>SequenceRegion</Type>"); else ListOfString.addElement("<Type>Sequence</Type>");
				ListOfString.addElement("</Source>");				
			}
		}
		for (i=0;i<=SubSequenceVector.size()-1;i++) {
			Sequence LocalSequence;
			LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
			LocalSequence.WriteXmlSequenceToListOfString(ListOfString);
		}
		ListOfString.addElement("</SequenceRegion>");		
	}
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion object writing
	public void WriteSequenceToListOfString(Vector ListOfString) {
		StringBuffer TempString;
		int i;
		
		// Writes two lines and does not recurse. For example, children A and B with source S give
		// SeqReg:R:Sub:A:B and then SeqReg:R:Source:S. The Sub marker is written even with no
		// children, while a region without sources gets just SeqReg:R.
		TempString = new StringBuffer("SeqReg:"); 
		TempString.append(_SequenceName).append(":Sub");
		for (i=0;i<=SubSequenceVector.size()-1;i++) TempString.append(":").append( ((Sequence) SubSequenceVector.elementAt(i)).GetSequenceName());
		ListOfString.addElement(TempString.toString());	
		
		TempString.setLength(0);
		TempString.append("SeqReg:").append(_SequenceName);
		if (SourceVector.size()!=0) {
			TempString.append(":Source");
			for (i=0;i<=SourceVector.size()-1;i++) TempString.append(":").append(((Sequence) SourceVector.elementAt(i)).GetSequenceName());
		}
		ListOfString.addElement(TempString.toString());	
	}
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion instance model writing
	public void WriteInstanceModelToListOfString(Vector ListOfString) {
		StringBuffer TempString;
		int i;
		
		// Same two-line form as WriteSequenceToListOfString but taken from the instance lists, and
		// nothing is written unless instance visibility is 0.
		if (GetInstanceVisibility() == 0) {
			TempString = new StringBuffer("SeqReg:"); 
			TempString.append(_SequenceName).append(":Sub");
			for (i=0;i<=InstanceSubSequenceVector.size()-1;i++) TempString.append(":").append( ((Sequence) InstanceSubSequenceVector.elementAt(i)).GetSequenceName());
			ListOfString.addElement(TempString.toString());	
			
			TempString.setLength(0);
			TempString.append("SeqReg:").append(_SequenceName);
			if (InstanceSourceVector.size()!=0) {
				TempString.append(":Source");
				for (i=0;i<=InstanceSourceVector.size()-1;i++) TempString.append(":").append(((Sequence) InstanceSourceVector.elementAt(i)).GetSequenceName());
			}
			ListOfString.addElement(TempString.toString());	
		}
	}
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion definition writing
	public void WriteDefinitionToListOfString(Vector ListOfString, int Stage) {
		StringBuffer Indent;
		StringBuffer TempString;
		String Parameter;
		int i;
		
		Indent = new StringBuffer();
		// Three spaces per Stage. The braces sit one level deeper, at the same indent as the
		// children's headers, which are written with Stage+1.
		for (i=1;i<=Stage;i++) Indent.append("   ");
		TempString = new StringBuffer(Indent.toString());
		TempString.append("SeqReg:").append(_SequenceName);
		if (SourceVector.size()!=0) {
			TempString.append(":Source");
			for (i=0;i<=SourceVector.size()-1;i++) {
				// Use the instance parameter when set, the instance name otherwise
				Parameter = ((Instance) SourceVector.elementAt(i)).GetInstanceParameter();
				if (Parameter != null) TempString.append(":").append(Parameter); else
					TempString.append(":").append(((Sequence) SourceVector.elementAt(i)).GetInstanceName());
			}
		}
		ListOfString.addElement(TempString.toString());
		ListOfString.addElement(Indent.toString()+"   {");
		for (i=0;i<=SubSequenceVector.size()-1;i++) {
			Sequence LocalSequence;
			LocalSequence = (Sequence) SubSequenceVector.elementAt(i);
			LocalSequence.WriteDefinitionToListOfString(ListOfString,Stage+1);
		}
		ListOfString.addElement(Indent.toString()+"   }");
	}
	
	
	///////////////////////////////////////////////////////////////////
	// SequenceRegion instance model
	public Vector InstanceSubSequenceVector = new Vector();
	
	/**
	 * Unlike AddSubSequence there is no name table here, so adding the same sequence twice lists
	 * it twice.
	 */
	public void AddInstanceSubSequence(Sequence SelectedSequence) {
		SelectedSequence.ConnectInstanceSequenceRegion(this);
		ConnectInstanceSubSequence(SelectedSequence);
	}
	
	public void RemoveInstanceSubSequence(Sequence SelectedSequence) {
		DisconnectInstanceSubSequence(SelectedSequence);
		SelectedSequence.DisconnectInstanceSequenceRegion(this);
	}
	
	public void DisconnectInstanceSubSequence(Sequence SelectedSequence) {
		InstanceSubSequenceVector.removeElement(SelectedSequence);
	}
	
	public void ConnectInstanceSubSequence(Sequence SelectedSequence) {
		InstanceSubSequenceVector.addElement(SelectedSequence);
	}
	
	/**
	 * Clears the inherited instance data and this region's instance children. ComputeInstanceModel
	 * only appends, so running it again without this reset lists children twice.
	 */
	public void ResetInstanceModel() {
		super.ResetInstanceModel();
		InstanceSubSequenceVector.removeAllElements();
	}
	
	/**
	 * For a visible region (visibility 0), builds the instance children from SubSequenceVector. A
	 * visible SequenceDefinition or SequenceRegionDefinition contributes every Sequence in its
	 * implementation's InstanceVector. Any other child contributes itself only when it is a
	 * visible Instance.
	 */
	public void ComputeInstanceModel() {
		int i;
		int j;
		if (GetInstanceVisibility() == 0) {
			super.ComputeInstanceModel();		
			if (SubSequenceVector.size()!=0) {
				for (i=0;i<=SubSequenceVector.size()-1;i++) {
					if (SubSequenceVector.elementAt(i) instanceof SequenceDefinition) {
						if (((SequenceDefinition) SubSequenceVector.elementAt(i)).GetVisibility()==0) {
							for (j=0;j<=((SequenceDefinition) SubSequenceVector.elementAt(i))._DefinitionImplementation.InstanceVector.size()-1;j++) {
								if (((SequenceDefinition) SubSequenceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j) instanceof Sequence)
									AddInstanceSubSequence((Sequence) ((SequenceDefinition) SubSequenceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j));
							}
						}
					} else if (SubSequenceVector.elementAt(i) instanceof SequenceRegionDefinition) {
						if (((SequenceRegionDefinition) SubSequenceVector.elementAt(i)).GetVisibility()==0) {
							for (j=0;j<=((SequenceRegionDefinition) SubSequenceVector.elementAt(i))._DefinitionImplementation.InstanceVector.size()-1;j++) {
								if (((SequenceRegionDefinition) SubSequenceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j) instanceof Sequence)
									AddInstanceSubSequence((Sequence) ((SequenceRegionDefinition) SubSequenceVector.elementAt(i))._DefinitionImplementation.InstanceVector.elementAt(j));
							}
						}
					} else {
						if (SubSequenceVector.elementAt(i) instanceof Sequence) {
							if ((SubSequenceVector.elementAt(i) instanceof Instance) && (((Instance) SubSequenceVector.elementAt(i)).GetInstanceVisibility() == 0)) 					
								AddInstanceSubSequence((Sequence) SubSequenceVector.elementAt(i));
						}
					}						
				}					
			}					
		}		
	}
	
	/**
	 * Copies this region and its eligible children into ReleaseSequenceRef, returning the copy or
	 * null. Nothing is copied, and null is returned, when this region is attached to a definition
	 * or the release already holds a sequence of this name. Only children that are Definitions or
	 * have no attached definition are copied; sources are linked later by DuplicateSource.
	 */
	public Sequence Duplicate(ReleaseSequence ReleaseSequenceRef) {
		SequenceRegion NewSeqReg;
		int i;
		Sequence LocalSequence;
		
		NewSeqReg = null;
		
		if (!((_InstanceImplementation.AttachedDefinition != null) || (ReleaseSequenceRef.FindSequence(_SequenceName.toString()) != null))) {
			NewSeqReg = new SequenceRegion(_SequenceName.toString());
			// The copy is registered before its children are duplicated, so a failure below has to
			// destroy it again.
			ReleaseSequenceRef.AddSequence(NewSeqReg);
			for (i=0;i<=SubSequenceVector.size()-1;i++) {
				if (SubSequenceVector.elementAt(i) instanceof Sequence) {
					LocalSequence = null;
					if ((SubSequenceVector.elementAt(i) instanceof Definition) || (((Sequence)SubSequenceVector.elementAt(i))._InstanceImplementation.AttachedDefinition==null)) {
						LocalSequence =((Sequence) SubSequenceVector.elementAt(i)).Duplicate(ReleaseSequenceRef);
						// One failing child discards the whole copy, including the children
						// already added to it.
						if (LocalSequence == null) {
							NewSeqReg.RequestDestruction();
							return(null);
						} else {
							NewSeqReg.AddSubSequence(LocalSequence);
						}
					}
				}
			}
		}
		
		return(NewSeqReg);
	}	
	
	/**
	 * Second pass after Duplicate: finds the copy of this region by name and links it to the
	 * copies of its sources, also found by name, skipping any source with no copy. It then
	 * recurses into the same children that Duplicate copies, and does nothing for a region
	 * attached to a definition.
	 */
	public void DuplicateSource(ReleaseSequence ReleaseSequenceRef) {
		int i;
		Sequence CopySequence;
		Sequence SourceSequence;
		
		if (_InstanceImplementation.AttachedDefinition==null) {
			CopySequence = ReleaseSequenceRef.FindSequence(_SequenceName.toString());
			if (CopySequence != null) {
				if (SourceVector.size()!=0) {
					for (i=0;i<=SourceVector.size()-1;i++) {
						SourceSequence = ReleaseSequenceRef.FindSequence(((Sequence) SourceVector.elementAt(i)).GetSequenceName());
						if (SourceSequence != null) CopySequence.AddSourceSequence(SourceSequence); 
					}
				}
			}
			
			for (i=0;i<=SubSequenceVector.size()-1;i++) {
				if (SubSequenceVector.elementAt(i) instanceof Sequence) {
					if ((SubSequenceVector.elementAt(i) instanceof Definition) || (((Sequence)SubSequenceVector.elementAt(i))._InstanceImplementation.AttachedDefinition==null)) {
						((Sequence) SubSequenceVector.elementAt(i)).DuplicateSource(ReleaseSequenceRef);
					}
				}
			}
		}
	}
	
}
