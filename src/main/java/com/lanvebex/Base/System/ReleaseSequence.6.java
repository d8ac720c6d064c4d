package com.lanvebex.Base.System;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handles sequence declarations held as colon-separated text lines of types Seq, SeqReg and Com.
 * It gathers instances and deletions, resolves names, and records errors per line.
 */
public class ReleaseSequence {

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
			Vector InstanceVector = new Vector();
			if (InstanceName.length() != 0) {
			if ((InstanceName.toString().indexOf("(", 0) == 0)&&
				  (InstanceName.toString().indexOf(")",InstanceName.toString().length()-1) == InstanceName.toString().length()-1)) {
			// FullInstanceDeclaration -> get the real Instance name
			  BaseString.CreateListOfString(InstanceVector, InstanceName.toString().substring(1 , InstanceName.toString().length()-1) , ",");
			//  look into Vector for result
			  if ((InstanceVector.size() == 3)||(InstanceVector.size() == 4)) {
				ErrorMessage.setLength(0);
				// The fourth field, if present, is kept in ErrorMessage and passed as the instance
				// type at line 58, so the success path must not reuse ErrorMessage before that
				// call. Only the warning path clears it, at line 50.
				if (InstanceVector.size() == 4) ErrorMessage.append( (String) InstanceVector.elementAt(3));
				String CurrentClassType = null;
				if (ClassType == null) CurrentClassType = (String) IsInClassList(ClassList, (String) InstanceVector.elementAt(0));
				else {
				if (IsInClassList(ClassList, (String) InstanceVector.elementAt(0), ClassType) != 0) CurrentClassType = ClassType;
				}
				if (CurrentClassType != null) {
				// A class listed for deletion clears the name silently, with no warning.
				if ((ClassesToDelete.size() == 0) || IsClassToDelete( (String) InstanceVector.elementAt(0) , CurrentClassType, ClassesToDelete) == 0) {
				    StringBuffer CurrentInstanceName = new StringBuffer();
				    CurrentInstanceName.append(CurrentClassType);
				    CurrentInstanceName.append(":");
				    CurrentInstanceName.append(InstanceName.toString().substring(1 , InstanceName.toString().length()-1));
				    // When InstancesList is null the existence check is skipped and the name is
				    // always replaced.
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
					  // Example: "(A,B,C,D)" becomes "A.B.C.D" and "(A,B,C)" becomes "A.B.C". This
					  // only happens when InstancesList is null or already holds the
					  // "Type:A,B,C[,D]" key.
					  InstanceName.append(CreateClassInstanceName((String) InstanceVector.elementAt(0) ,
					  							    (String) InstanceVector.elementAt(1) ,
					  							    (String) InstanceVector.elementAt(2) ,
					  							    ErrorMessage.toString()));
					}
				} else InstanceName.setLength(0);
				} else {
				// Warnings are recorded only for a non-negative entry index, and they never add to
				// _NumberOfError.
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
			 String LocalClassType = null;
			 // A bare name takes its type from UniqueList. When ClassType is given, the entry must
			 // match it, or the name is cleared.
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
			   ErrorMessage.setLength(0);
			   if (ClassType.equals("Seq")) ErrorMessage.append("Error empty Sequence name could not be replaced");
			   else if (ClassType.equals("SeqReg")) ErrorMessage.append("Error empty SequenceRegion name could not be replaced");
			   else if (ClassType.equals("Com")) ErrorMessage.append("Error empty Command name could not be replaced");
			   // This error is recorded whatever IndexOfCurrentEntry is, and unlike the warnings
			   // it is counted.
			   PutInListOfErrorString(IndexOfCurrentEntry, ErrorMessage.toString());
			   _NumberOfError++;
			}
	  }
	  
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
			 // Names not found in ClassList are kept as they are.
			 String CurrentClassType = IsInClassList(ClassList, (String) ListOfClass.elementAt(i));
			 if (CurrentClassType != null) {
				if ((ClassesToDelete.size() == 0)||(IsClassToDelete((String) ListOfClass.elementAt(i) , CurrentClassType, ClassesToDelete) == 0)) {
				Tmp.removeAllElements();
				Tmp = FindClassInstance((String) ListOfClass.elementAt(i) , CurrentClassType, InstancesList);
				// A known class with no instances vanishes from the list, and a deleted class is
				// dropped too.
				for (int j = 0; j <= Tmp.size()-1; j++) {
				  BaseString.CreateListOfString(VectorOfString, (String) Tmp.elementAt(j) , ",");
				  // Example: with class S1, the instance "F,T" becomes "(S1,F,T)". This is the
				  // parenthesized form ReplaceClassInstanceName parses.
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
			  // The list is refilled in place, so the caller's Vector sees the result.
			  ListOfClass.removeAllElements();
			  for (int i = 0; i <= NewListOfClass.size()-1; i++)
			  ListOfClass.addElement((String) NewListOfClass.elementAt(i));
			}
		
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
			
			// The output is cleared first. A repeated instance is kept once, at its first
			// position.
			InstancesList.removeAllElements();
			for (int i = 0; i <= ListOfString.size()-1; i++) {
			BaseString.CreateListOfString(VectorOfString, (String) ListOfString.elementAt(i), ":");
			// Only the first two colon fields are examined, and extra fields are ignored.
			if ((VectorOfString.size() >= 2) && (((String) VectorOfString.elementAt(0)).equals("Seq")||((String) VectorOfString.elementAt(0)).equals("SeqReg"))&&
					(((String) VectorOfString.elementAt(1)).indexOf("(") == 0)&&(((String) VectorOfString.elementAt(1)).indexOf(")", ((String) VectorOfString.elementAt(1)).length()-1) == ((String) VectorOfString.elementAt(1)).length()-1)) {
				Vector ClassVector = new Vector();
				BaseString.CreateListOfString(ClassVector, ((String) VectorOfString.elementAt(1)).substring(1, ((String) VectorOfString.elementAt(1)).length()-1) , ",");
				if ((ClassVector.size() == 3) || (ClassVector.size() == 4)) {
				PutInListOfLineStatus(i, 1);
				StringBuffer CurrentClassInstance = new StringBuffer((String) VectorOfString.elementAt(0));
				// The key "Type:inner" has the same form that ReplaceClassInstanceName builds and
				// FindClassInstance searches.
				CurrentClassInstance.append(":").append(((String) VectorOfString.elementAt(1)).substring(1, ((String) VectorOfString.elementAt(1)).length()-1));
				if (ListOfCurrentInstance.containsKey(CurrentClassInstance.toString()) == false)
				{
					InstancesList.addElement(CurrentClassInstance.toString());
					if (ListOfCurrentInstance.put(CurrentClassInstance.toString(), new String(CurrentClassInstance)) != null)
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
			Vector VectorOfString = new Vector();
			Hashtable UniquelyListOfClassToDelete = new Hashtable();
			ListOfTypeToDelete.removeAllElements();
			for (int i = 0; i <= ListOfString.size()-1; i++) {
			 BaseString.CreateListOfString(VectorOfString, (String) ListOfString.elementAt(i) , ":");
			 // Only lines with exactly three fields, "!Class:Type:Name", of type Seq, SeqReg or
			 // Com are taken.
			 if ((VectorOfString.size() == 3)&&(((String) VectorOfString.elementAt(0)).equals("!Class"))&&
												  ((((String) VectorOfString.elementAt(1)).equals("Seq"))||(((String) VectorOfString.elementAt(1)).equals("SeqReg"))||(((String) VectorOfString.elementAt(1)).equals("Com")))) {
				 PutInListOfLineStatus(i, 1);
				 // The whole line is stored and later re-parsed by IsClassToDelete. Duplicates are
				 // detected on exact text, so spacing variants count as distinct.
				 StringBuffer ClassToDelete = new StringBuffer((String) ListOfString.elementAt(i));
				 if (UniquelyListOfClassToDelete.containsKey(ClassToDelete.toString()) == false) {
				   ListOfTypeToDelete.addElement(ClassToDelete.toString());
				   if (UniquelyListOfClassToDelete.put(ClassToDelete.toString(), new String(ClassToDelete)) != null)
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
		  StringBuffer ClassInstance = new StringBuffer(ClassType);
		  ClassInstance.append(":");
		  ClassInstance.append(ClassName);
		  // The trailing comma stops class "A" from matching instances of class "AB". For example,
		  // the prefix "Seq:A," turns "Seq:A,F,T" into "F,T".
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
		// The first declaration of a name wins, even under another type; later ones return 0 and
		// add no line.
		if ((ClassList.containsKey(InstanceName) == false) && (ClassList.put(new String(InstanceName), new String(ClassType)) == null)) {
		  StringBuffer CurrentLine = new StringBuffer(ClassType);
		  CurrentLine.append(":").append(InstanceName);
		  // A line without a father has two fields, which GetClassFather never matches.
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
		String CurrentInstance = (String) ClassList.get(InstanceName);
		if ((CurrentInstance != null) && (CurrentInstance.equals(ClassType))) return(1);
		else return(0);
		}
		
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
	  if ((Liste.containsKey(Key) == false) && (Liste.put(new String(Key), new String(Value)) == null)) return(1);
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
	StringBuffer NewName = new StringBuffer(ClassType);
	NewName.append(".");
	NewName.append(ClassName);
	NewName.append(".");
	NewName.append(ClassFather);
	// With an empty InstanceType the name has three dotted parts.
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
	 FatherName.setLength(0);
	 Vector VectorOfString = new Vector();
	 for (int i = 0; i <= VectorToSearch.size()-1; i++) {
	  VectorOfString.removeAllElements();
	  BaseString.CreateListOfString(VectorOfString, (String) VectorToSearch.elementAt(i), ":");
	  // Only three-field lines count, and the first match wins. FatherName is left empty when 0 is
	  // returned.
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
	 StringBuffer FatherName = new StringBuffer();
	 StringBuffer CurrentClassName = new StringBuffer(ClassName);
	 StringBuffer CurrentClassType = new StringBuffer(ClassType);
	 BigFatherName.setLength(0);
	 boolean ok = false;
	 // The loop ends only at a name with no father line, so the paternity chain must not loop back
	 // on itself.
	 while (GetClassFather(FatherName, CurrentClassName.toString(), CurrentClassType.toString(), VectorToSearch) != 0) {
	 	ok = true;
	 	CurrentClassName.setLength(0);
	 	CurrentClassType.setLength(0);
	 	BigFatherName.setLength(0);
	 	CurrentClassName.append(FatherName);
	 	// After the first step every father is looked up as a SeqReg.
	 	CurrentClassType.append("SeqReg");
	 	BigFatherName.append(FatherName);
	 	}
		// 1 means at least one father was found, and BigFatherName then holds the last one
		// reached.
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
	 int FinalPointerPosition = InitialPointerPosition;
	 ListOfString.removeAllElements();
	 int i = 0;
	 int FirstBracket = 0;
	 int LastBracket = 0;
	 _CurrentPosition = -1;
	if (ClassType.equals("Seq") == true) {
	 for (i = InitialPointerPosition+1; i <= BigListOfString.size()-1; i++) {
		// FirstBracket is overwritten by every "{" seen before the first "}", so a Seq body runs
		// from the last "{" to the first "}" and cannot nest.
		if (((String) BigListOfString.elementAt(i)).equals("{") == true) FirstBracket = i;
		else if (((String) BigListOfString.elementAt(i)).equals("}") == true) {
			LastBracket = i;
			break;
		}
	 }
	 StringBuffer ErrorMessage = new StringBuffer();
	 // A bracket index of 0 means not found. This holds while InitialPointerPosition is not
	 // negative, because the scan starts after it. A "}" seen before any "{" ends the scan with
	 // FirstBracket still 0, which is reported as incomplete.
	 if ((FirstBracket != 0) && (LastBracket != 0) && (LastBracket > FirstBracket)) {
		// Non-empty lines before "{" that do not start with "#" only raise a warning;
		// _NumberOfError is left unchanged.
		for (i = InitialPointerPosition+1; i < FirstBracket; i++)
			   if (((String) BigListOfString.elementAt(i)).length() != 0)
				if (((String) BigListOfString.elementAt(i)).indexOf("#", 0) != 0) {
				 ErrorMessage.setLength(0);
				 ErrorMessage.append("Warning declaration ignored before {} (").append((String) BigListOfString.elementAt(i)).append(")");
				 // LineToChange + i turns a list index into a line number. For example, 10 + 2
				 // gives line 12.
				 PutInListOfErrorString(LineToChange+i, ErrorMessage.toString());
			   }
		for (i = FirstBracket+1; i < LastBracket; i++) ListOfString.addElement((String) BigListOfString.elementAt(i));
		PutInListOfLineStatus(LineToChange+FirstBracket, 1);
		PutInListOfLineStatus(LineToChange+LastBracket, 1);
		_CurrentPosition = FirstBracket;
		// The returned index of "}" lets the caller resume after the block, and _CurrentPosition
		// holds the index of "{".
		return(LastBracket);
	 } else {
		ErrorMessage.setLength(0);
		ErrorMessage.append("Error declaration of Sequence incomplete {}");
		PutInListOfErrorString(InitialPointerPosition+LineToChange, ErrorMessage.toString());
		_NumberOfError++;
		// On failure the start position is returned unchanged and _CurrentPosition stays -1.
		return(FinalPointerPosition);
		}
	} else if (ClassType.equals("SeqReg") == true) {
	  int k = 0;
	  // k tracks brace depth, so FirstBracket is the outermost "{" and LastBracket its matching
	  // "}". Inner brace lines stay in the returned body.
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
	// Other types are not scanned, report nothing, and return the start position with ListOfString
	// empty.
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
		char b = ' ';
		StringBuffer BlankString = new StringBuffer();
		BlankString.append(b);
		b = '\t';
		StringBuffer BlankString2 = new StringBuffer();
		BlankString2.append(b);
		Vector VectorOfString = new Vector();
		StringBuffer Result = new StringBuffer();
		for (int i = 0; i <= ListOfStringToClean.size()-1; i++) {
			BaseString.CreateListOfString(VectorOfString, (String) ListOfStringToClean.elementAt(i), ":");
			// The per-form index of the argument field is: Com with Data or StaticData uses field
			// 3, any other Com uses field 5, Class:Com uses 4, and Host with Data or StaticData
			// uses 4. Fields before it are trimmed.
			if ((VectorOfString.size() >= 4)&&(((String) VectorOfString.elementAt(0)).trim().equals("Com")&&((((String) VectorOfString.elementAt(2)).trim().equals("Data"))||
					(((String) VectorOfString.elementAt(2)).trim().equals("StaticData"))))) {
				for (int j = 0; j <= 2; j++) VectorOfString.setElementAt(((String) VectorOfString.elementAt(j)).trim(), j);
				// Only leading blanks and tabs are stripped, so trailing blanks and any colons
				// inside the argument survive the rejoin. Example: " Com : a : Data :  x y "
				// becomes "Com:a:Data:x y ".
				while (((String) VectorOfString.elementAt(3)).startsWith(BlankString.toString())||
					   ((String) VectorOfString.elementAt(3)).startsWith(BlankString2.toString())) VectorOfString.setElementAt(((String) VectorOfString.elementAt(3)).substring(1), 3);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else if ((VectorOfString.size() >= 6)&&(((String) VectorOfString.elementAt(0)).trim().equals("Com")&&((!((String) VectorOfString.elementAt(2)).trim().equals("Data"))&&
					(!((String) VectorOfString.elementAt(2)).trim().equals("StaticData"))))) {
				for (int j = 0; j <= 4; j++) VectorOfString.setElementAt(((String) VectorOfString.elementAt(j)).trim(), j);
				while (((String) VectorOfString.elementAt(5)).startsWith(BlankString.toString())||
					   ((String) VectorOfString.elementAt(5)).startsWith(BlankString2.toString())) VectorOfString.setElementAt(((String) VectorOfString.elementAt(5)).substring(1), 5);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else if ((VectorOfString.size() >= 5)&&(((String) VectorOfString.elementAt(0)).trim().equals("Class")&&(((String) VectorOfString.elementAt(1)).trim().equals("Com")))) {
				for (int j = 0; j <= 3; j++) VectorOfString.setElementAt((((String) VectorOfString.elementAt(j)).trim()), j);
				while (((String) VectorOfString.elementAt(4)).startsWith(BlankString.toString())||
					   ((String) VectorOfString.elementAt(4)).startsWith(BlankString2.toString())) VectorOfString.setElementAt(((String) VectorOfString.elementAt(4)).substring(1), 4);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else if ((VectorOfString.size() >= 5)&&(((String) VectorOfString.elementAt(0)).trim().equals("Host")&&((((String) VectorOfString.elementAt(3)).trim().equals("Data"))||
					(((String) VectorOfString.elementAt(3)).trim().equals("StaticData"))))) {
				for (int j = 0; j <= 3; j++) VectorOfString.setElementAt(((String) VectorOfString.elementAt(j)).trim(), j);
				while (((String) VectorOfString.elementAt(4)).startsWith(BlankString.toString())||
					   ((String) VectorOfString.elementAt(4)).startsWith(BlankString2.toString())) VectorOfString.setElementAt(((String) VectorOfString.elementAt(4)).substring(1), 4);
				BaseString.CreateString(Result, VectorOfString, ":");
				ListOfStringToClean.setElementAt(Result.toString(), i);
			} else ListOfStringToClean.setElementAt((((String) ListOfStringToClean.elementAt(i))).trim(), i);
		}
	}
	
	
	
	  /**
	   * This counts errors only; warnings are never added.
	   */
	  int _NumberOfError = 0;
	  /**
	   * The value is -1 except after a successful GetInternalListOfString, when it holds the index
	   * of the opening "{".
	   */
	  int _CurrentPosition = -1;
	}
