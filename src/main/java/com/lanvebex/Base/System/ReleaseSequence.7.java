package com.lanvebex.Base.System;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Loads a release sequence definition from text lines and holds the resulting sequences, commands,
 * generated lines and messages.
 */
public class	ReleaseSequence
{
  /**
   * Output lines, in processing order: Host and RelSeq lines copied as is, Host data lines,
   * rebuilt Com lines and generated sequence/region lines.
   */
  public Vector 	_ListOfGeneratedString = new Vector();
  
  public Vector 	_ListOfCheckedString = new Vector();
  
  /**
   * One Integer per input line, 0 for unused and 1 for consumed. It drives the unused-line
   * warnings.
   */
  public Vector 	_ListOfLineStatus = new Vector();
  
  public StringBuffer 	_ReleaseSequenceName = new StringBuffer();

  public Vector 	SequenceVector = new Vector();
  
  public Vector 	CommandVector = new Vector();
  
  /**
   * Counts rejected declarations only. Any nonzero value makes the load return 1.
   */
  int 	_NumberOfError = 0;
  /**
   * Passed as is to the Analyze methods; this method never changes it.
   */
  int 	_CurrentPosition = -1; 
  
    
/**
 * Parses one definition line per element, with fields separated by ":", in two passes. The first
 * pass declares classes, sequences, regions, hosts and the RelSeq name. The second pass handles
 * Source, Host/Hosts and Com lines. Returns 1 if any declaration error was counted, otherwise 0.
 */
public int	LoadDefinitionFromListOfString(
	Vector				ListOfString)
	{
		Vector			TempVectorOfString = new Vector();
		Vector			ListOfClass = new Vector();
		Vector			ListOfInstance = new Vector();
		Vector			ListOfClassInstance = new Vector();
		Vector			ListOfClassToDelete = new Vector();
		Vector			InternalListOfString = new Vector();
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
			// Every line starts as unused (0). Lines consumed in either pass are set to 1.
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
				// Index may be moved past a whole block below, so the declaration's own line is
				// kept here for status and error reporting.
				int			CurrentPosition = Index;

				// "Class:Seq:Name:Source:A:B" splits into Class, Seq, Name, Source, A and B.
				// Sources therefore start at field 4 for class lines and at field 3 for plain
				// Seq/SeqReg lines.
				BaseString.CreateListOfString(TempVectorOfString, (String)ListOfString.elementAt(Index), ":");
				
				// A line starting with "Class" but having fewer than three fields falls through to
				// the Host/Com branch, matches nothing there and is later warned as unused.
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
								// PutInClassList is evaluated last, so a class is registered only
								// when its name has no "." and is not already a plain Seq/SeqReg
								// name. Any non-empty rejected name without "." is reported as
								// previously defined.
								if ((((String)TempVectorOfString.elementAt(2)).indexOf(".") == -1) && (IsInUniqueList(UsedInDefineHashInstance, (String)TempVectorOfString.elementAt(2)) == null) && (PutInClassList(ListOfClass, HashClassList, (String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), null) != 0))
								{
									Definition 	NewDefinition;
									
									NewDefinition = new SequenceDefinition((String)TempVectorOfString.elementAt(2));
								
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

									// A class in the delete list is still defined and its body
									// analysed, but its instances are not added to ListOfInstance.
									if ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassToDelete) == 0))
									{
										AddInInstanceList((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfDefinitionInstance, ListOfInstance, ConcatenateHashInstanceList);
									}
									
									// Only the first pass jumps Index past the declaration body.
									// The second pass walks every line of the body one by one,
									// which is how "Class:Seq:Name:Source:..." lines inside a body
									// are reached.
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(1), InternalListOfString);

									AnalyzeSequenceClass(CurrentPosition, ListOfClass, (String)TempVectorOfString.elementAt(2), _CurrentPosition, InternalListOfString, ListOfDefinitionInstance, ListOfInstance, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashClass, UsedInDefineHashInstance, ConcatenateHashClassList, ListOfClassToDelete);

									NewDefinition.UpdateInstances();
								}
								else
								{
									// The body of a rejected declaration is still skipped, so its
									// lines are not read as top-level lines in this pass.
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
										// A source token is treated as an instance reference only
										// when its first character is "(" and its last is ")". Any
										// other token, including a lone "(", is looked up by its
										// text as is.
										if ((((String)TempVectorOfString.elementAt(i)).indexOf("(", 0) == 0) && (((String)TempVectorOfString.elementAt(i)).indexOf(")", ((String)TempVectorOfString.elementAt(i)).length() - 1) == ((String)TempVectorOfString.elementAt(i)).length() - 1))
										{
											// "(A,x,y)" gives
											// CreateClassInstanceName("A","x","y","") and
											// "(A,x,y,z)" passes "z" as the fourth argument. Any
											// other field count leaves TempAnalyzedString null, so
											// the token adds no source.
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

								// A deleted class still gets its Sequence source links above, but
								// no output lines are generated for it.
								if ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)TempVectorOfString.elementAt(2), (String)TempVectorOfString.elementAt(1), ListOfClassToDelete) == 0))
								{
									Vector 			SourceList = new Vector();
									StringBuffer		ClassFatherString = new StringBuffer();
									StringBuffer		TempString = new StringBuffer();
									
									// With a big father, output is produced once per SeqReg
									// instance of that big father, not once per instance of this
									// class.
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
											// A source goes to SequenceListSource when it is a
											// known class with the same big father as this class.
											// Such sources are instantiated per region instance
											// below; the rest are copied as raw sources.
											if ((ClassName != null) && (GetClassBigFather(TempString, (String)TempVectorOfString.elementAt(i), ClassName, ListOfClass) != 0) && (ClassFatherString.toString().equals(TempString.toString())))
											{
												SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
											}
											else
											{
												// The direct father name is always kept with the
												// instantiated sources, even when it fails the
												// big-father comparison.
												if (CurrentFatherClassName.toString().equals((String)TempVectorOfString.elementAt(i)) == true)
													SequenceListSource.addElement((String)TempVectorOfString.elementAt(i));
												else
													SourceList.addElement((String)TempVectorOfString.elementAt(i));
											}
										}

										// Replace
										ReplaceListOfClassName(SourceList, HashClassList, ListOfInstance, ListOfClassToDelete);
										ReplaceListOfClassInstanceName(CurrentPosition, SourceList, null, ConcatenateHashInstanceList, HashClassList, UsedInDefineHashInstance, ListOfClassToDelete);
										
										// Only SeqReg instances of the big father are used,
										// whatever the class type of the current line.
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
													// Sibling sources whose class is in the delete list
													// are dropped from every generated line.
													if ((ClassName != null) && ((ListOfClassToDelete.size() == 0) || (IsClassToDelete((String)SequenceListSource.elementAt(k), ClassName, ListOfClassToDelete) == 0)))
													{
														// The region instance's fields (two, or three with
														// the optional third) are applied both to this class
														// name and to each sibling source name.
														CompleteListSource.addElement(CreateClassInstanceName((String)SequenceListSource.elementAt(k), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()));
													}
												}

												// Add source brut
												for (int k = 0; k <= SourceList.size() - 1; k++)
												{
													CompleteListSource.addElement((String)SourceList.elementAt(k));
												}
												
												// A region instance with no remaining sources
												// produces no line.
												if (CompleteListSource.size() != 0)
												{
													_ListOfGeneratedString.addElement(CreateSequenceString(CreateClassInstanceName((String)TempVectorOfString.elementAt(2), (String)TempAnalyzedVector.elementAt(0), (String)TempAnalyzedVector.elementAt(1), NewEntry.toString()), CompleteListSource));
												}
											}
										}
									}
									else
									{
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
											// When no raw source remains, no line is generated for
											// any instance.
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
								StringBuffer 		NewEntry = new StringBuffer();
								Vector			TempAnalyzedVector = new Vector();
								
								// A SeqReg class line without a "Source" keyword at field 3 does
								// nothing in the second pass.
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
											Vector			SequenceListSource = new Vector();

											// Add other source
											for (int i = 4; i <= TempVectorOfString.size() - 1; i++)
											{
												if (((String)TempVectorOfString.elementAt(i)).length() == 0)
													continue;
													
												String		ClassName = IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(i));
												// Without a big father, a source is instantiated per
												// instance only when it is a known class whose
												// direct father is this region.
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
														
													// Raw sources come first here and instantiated ones
													// after, the reverse of the order used in the
													// big-father branch.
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
						// Only a name that is not wrapped in "(...)" declares a plain Seq. A
						// parenthesised name like "Seq:(A,x,y):Source:S" gets no status here and
						// is handled only by the second pass. An empty name passes this test and
						// reaches the empty-name error below.
						if ((TempVectorOfString.size() >= 2) && (((String)TempVectorOfString.elementAt(0)).equals("Seq") == true) && ((((String)TempVectorOfString.elementAt(1)).indexOf("(", 0) != 0) || (((String)TempVectorOfString.elementAt(1)).indexOf(")", ((String)TempVectorOfString.elementAt(1)).length() - 1) != ((String)TempVectorOfString.elementAt(1)).length() - 1)))
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							if (((String)TempVectorOfString.elementAt(1)).length() != 0)
							{
								// A plain name may not already be a class name, and
								// PutInUniqueList must accept it. Together with the class check
								// above, one name cannot be both a class and a plain sequence.
								if ((((String)TempVectorOfString.elementAt(1)).indexOf(".") == -1) && (IsInClassList(HashClassList, (String)TempVectorOfString.elementAt(1)) == null) && (PutInUniqueList(UsedInDefineHashInstance, (String)TempVectorOfString.elementAt(1), (String)TempVectorOfString.elementAt(0)) != 0))
								{
									AddSequence(new Sequence((String)TempVectorOfString.elementAt(1)));
				
									Index = GetInternalListOfString(ListOfString, 0, Index, (String)TempVectorOfString.elementAt(0), InternalListOfString);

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
							PutInListOfLineStatus(CurrentPosition, 1);
							String				TempString;
							
							CurrentToken.setLength(0);
							CurrentToken.append((String)TempVectorOfString.elementAt(1));
								
							// This first resolution passes -1 and no concatenate table and serves
							// only to find the Sequence object. The name is resolved again below
							// for the generated line.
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
												// CurrentToken is reused as scratch for the optional
												// fourth field. The resolved name is no longer
												// needed because SeqRegReference is already found,
												// and it is rebuilt from field 1 before generating
												// output.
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
								
								// The name is resolved again with the line position and the
								// concatenate table, and that result is what goes into the
								// generated line.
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
					 	if ((TempVectorOfString.size() == 3) && (((String)TempVectorOfString.elementAt(0)).equals("Host") == true))
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							
							String 			TempListOfGeneratedString;
							
							TempListOfGeneratedString = (String)TempVectorOfString.elementAt(1);
							// Only the exact text "NoHost" is kept as the marker. "nohost" is
							// lowercased and treated as an ordinary host name.
							if (TempListOfGeneratedString.equals("NoHost") != true)
							{
								// host names are compared in lower case
								TempListOfGeneratedString = TempListOfGeneratedString.toLowerCase();
							}
								
							// "Host:Alpha:Unix" registers the host under the key "alpha:Unix".
							// NoHost, NoType, empty fields and names containing "," (the list
							// separator of Hosts lines) are not registered. A duplicate key is
							// ignored.
							if ((TempListOfGeneratedString.length() > 0) && (((String)TempVectorOfString.elementAt(2)).length() > 0) && (TempListOfGeneratedString.equals("NoHost") != true) && (((String)TempVectorOfString.elementAt(2)).equals("NoType") != true) && (TempListOfGeneratedString.indexOf(",", 0) == -1) && (((String)TempVectorOfString.elementAt(2)).indexOf(",", 0) == -1))
							{
								if (FindReleaseHost(TempListOfGeneratedString + ":" + (String)TempVectorOfString.elementAt(2)) == null)
								{
									AddReleaseHost(new ReleaseHost(TempListOfGeneratedString, ((String)TempVectorOfString.elementAt(2))));
								}
							}
							
							// The Host line is copied to the output whether or not a host was
							// registered.
							_ListOfGeneratedString.addElement((String)ListOfString.elementAt(Index)); // Not modify
						}
						else if ((TempVectorOfString.size() == 2) && (((String)TempVectorOfString.elementAt(0)).equals("RelSeq") == true))
						{
							PutInListOfLineStatus(CurrentPosition, 1);
							// A later RelSeq line replaces the name set by an earlier one.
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
							PutInListOfLineStatus(CurrentPosition, 1);
							
							String 			TempListOfGeneratedString = (String)TempVectorOfString.elementAt(1);
							
							if (TempListOfGeneratedString.equals("NoHost") != true)
							{
								// host names are compared in lower case
								TempListOfGeneratedString = TempListOfGeneratedString.toLowerCase();
							}
							
							Vector			TempAnalyzedVector = new Vector();
							TempAnalyzedVector.removeAllElements();
							// For a single Host, the return value of ExistReleaseHost is not
							// checked; an empty result simply sets nothing.
							if (((String)TempVectorOfString.elementAt(0)).equals("Host") == true)
								ExistReleaseHost(TempAnalyzedVector, TempListOfGeneratedString, (String)TempVectorOfString.elementAt(2));
							else if (((String)TempVectorOfString.elementAt(0)).equals("Hosts") == true)
							{
								Vector		CurrentAnalyzedVector = new Vector();
								Vector		AnalyzedHosts = new Vector();
								Vector		AnalyzedTypes = new Vector();
								// Host names are already lowercased before splitting; types keep
								// their case. "Hosts:A,B:T1,T2:Data:x" looks up the four pairs
								// a/T1, a/T2, b/T1 and b/T2. Empty entries are skipped.
								BaseString.CreateListOfString(AnalyzedHosts, TempListOfGeneratedString, ",");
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
														TempAnalyzedVector.addElement((ReleaseHost)CurrentAnalyzedVector.elementAt(j));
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
								// Fields 4 onward are rejoined with ":", because the line was
								// split on ":". "Host:h:t:Data:a:b" gives the value "a:b".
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
										// Data is applied in two rounds. Here mode 0 is called for
										// every host and only return values 1 and 2 reject. The
										// storing call with mode 1 runs further down, only if no
										// host rejected.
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
										StringBuffer	TempString1 = new StringBuffer();
										StringBuffer	TempString2 = new StringBuffer();
										StringBuffer	TempString3 = new StringBuffer();
										
										// The value is the same for every host, so a value that
										// does not decrypt stops at the first host and no host
										// gets the ID.
										if (BaseString.GetDecryptedLoginAndPassword(CurrentToken.toString(), TempString1, TempString2, TempString3, null) != 0)
										{
											break;
										}
										((ReleaseHost)TempAnalyzedVector.elementAt(i)).SetReleaseHostCryptedID(CurrentToken.toString());
									}
									else if (((String)TempVectorOfString.elementAt(3)).equals("UpdateTimeOut") == true)
									{
										long 		TimeOut = 0;
										boolean		IsNotANumber = false;
										
										try {
											// Only field 4 is parsed, not the joined value.
											// "UpdateTimeOut:10:x" uses 10. A non-number, a value
											// beyond int range or a negative value is ignored
											// without error.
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
							PutInListOfLineStatus(CurrentPosition, 1);
							CurrentToken.setLength(0);
							CurrentToken.append((String)TempVectorOfString.elementAt(1));
								
							// Command names are resolved against the class tables
							// UsedInDefineHashClass and ConcatenateHashClassList, not the sequence
							// tables. This first resolution is used only to find the Command.
							ReplaceClassInstanceName(-1, CurrentToken, (String)TempVectorOfString.elementAt(0), null, UsedInDefineHashClass, ConcatenateHashClassList, ListOfClassToDelete);
							if (CurrentToken.length() != 0)
							{
								Command 		CommandReference = FindCommand(CurrentToken.toString());
								if (CommandReference != null)
								{
									StringBuffer 		TempString = new StringBuffer();
									
									// Fields 3 onward are rejoined with ":", so "Com:C:Data:a:b"
									// stores "a:b".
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
											
										// The no-activate timeout is read only when there are
										// exactly five fields. "Com:C:TimeOut:30:5" sets 30 and 5,
										// while "Com:C:TimeOut:30" sets 30 and 0. If either value
										// is invalid, nothing is set.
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
											// An explicit value first drops the synchronized state
											// and then stores the new timeouts.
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
										String 		RetryExpression = new String(BaseString.ExtractString((String)TempVectorOfString.elementAt(3), "[", "]"));
										boolean		IsNotANumber = false;
										
										try {
											RetryNumber = Integer.parseInt((String)TempVectorOfString.elementAt(4));
										} catch (NumberFormatException NFE) { IsNotANumber = true; }
	
										// "Com:C:Retry:[expr]:3" takes the expression between the
										// brackets and the count 3. The count may be 0, but the
										// expression must be non-empty and accepted by
										// CheckExpression.
										if ((IsNotANumber != true) && (RetryNumber >= 0) && (RetryExpression.length() != 0) && (Command.CheckExpression(RetryExpression, 0) != -1))
										{
											if (CommandReference.IsRetryNumberAndExpressionSynchronized() == true)
												CommandReference.UnSynchronizeRetryNumberAndExpression();
	
											CommandReference.SetCommandRetryNumberAndExpression(RetryNumber, RetryExpression.toString());
										}
									}
								}
							}
							
							// Replace
							CurrentToken.setLength(0);
							CurrentToken.append((String)TempVectorOfString.elementAt(1));
							// The line is regenerated whether or not the command was found, using
							// the name resolved with its position and the instance table.
							ReplaceClassInstanceName(CurrentPosition, CurrentToken, (String)TempVectorOfString.elementAt(0), ConcatenateHashInstanceList, UsedInDefineHashClass, ConcatenateHashClassList, ListOfClassToDelete);
							if (CurrentToken.length() != 0)
							{
								// The resolved name replaces field 1 and the line is rejoined with
								// ":". If the name resolves to empty, the line is left out of the
								// output.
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
			for (int i = 0; i <= SequenceVector.size() - 1; i++)
			{
				// Deleted definitions stay in SequenceVector and CommandVector; they are only
				// marked with local visibility 1.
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
			// The unused-line scan runs only when there is exactly one status per input line. A
			// line is warned about when its status is still 0, it is not empty and it does not
			// start with "#". An indented comment such as "  #x" is therefore warned about.
			// Warnings do not increase _NumberOfError.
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
			// The message reports the number of counted errors, even when that number is 1.
			_ListOfCheckedString.addElement(new String("Too many errors in file : ").concat(String.valueOf(_NumberOfError)));
			// On any error, ComputeInstanceModel and HashListOfReleaseHost are not run. Warnings
			// alone never cause a return of 1.
			return(1);
		}
		
		// Automatic hash table creation
		ComputeInstanceModel();
		
		// Hash
		HashListOfReleaseHost();
		
		return(0);
	}
}
