package com.lanvebex.Base.System;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Release sequence: checks the export status and the state of the sequences, loads release and definition files,
 * and turns sequence, class command and command declarations into generated strings.
 */
public class ReleaseSequence
{
	/**
	 * Generated output strings, appended in the order the analysis produces them.
	 * LoadDefinitionFromFile copies them to its caller.
	 */
	public Vector _ListOfGeneratedString = new Vector();
	public Vector _ListOfCheckedString = new Vector();
	public Vector    SequenceVector        = new Vector();
	public Vector    CommandVector         = new Vector();

	/**
	 * Counts errors found by the analysis. Warnings and empty names in data lines are logged
	 * without being counted.
	 */
	int              _NumberOfError        = 0;

	public int CheckSequenceExportStatusWhenNoExport(int Reset, Vector ListOfError)
	{
		int SequenceCheckStatus = 0;
		for (int i = 0; i <= SequenceVector.size() - 1; i++)
		{
			// Sequences attached to a region are skipped here.
			if (((Sequence) SequenceVector.elementAt(i)).AttachedSequenceRegion == null)
			{
				// Every unattached sequence is checked, with no early exit, so ListOfError can
				// collect the errors of all of them. Any -1 makes the whole result -1.
				int SequenceStatus = ((Sequence) SequenceVector.elementAt(i)).CheckSequenceExportStatusWhenNoExport(ListOfError);
				if (SequenceStatus == -1)
				{
					SequenceCheckStatus = -1;
				}
				// With Reset equal to 0 the export status is reset after the check, whether the
				// check failed or not.
				if (Reset == 0)
				{
					((Sequence) SequenceVector.elementAt(i)).ResetExportStatus();
				}
			}
		}
		return SequenceCheckStatus;
	}

	public void CheckReleaseSequenceState(int modeDate)
	{
		StringBuffer dateInFile = new StringBuffer();
		int dateStatus = BaseString.GetDate(dateInFile, modeDate);
		// When the date cannot be obtained the sequences are still checked, with the literal
		// "ErrorDate" in place of the date.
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
			// This pass covers every sequence, including those attached to a region, and runs only
			// after all state checks are done.
			if ((((Sequence) SequenceVector.elementAt(i)).GetSequenceState() == 0) || (((Sequence) SequenceVector.elementAt(i)).GetSequenceState() == 1))
			{
				((Sequence) SequenceVector.elementAt(i)).ModifySequenceState();
			}
		}
	}

	public void ComputeCommandSourceTarget()
	{
		// All commands are cleared before any is recomputed, so no computation runs while another
		// command still holds its previous source and target.
		for (int i = 0; i <= CommandVector.size() - 1; i++)
		{
			((Command) CommandVector.elementAt(i)).RemoveCommandSourceTarget();
		}
		for (int i = 0; i <= CommandVector.size() - 1; i++)
		{
			((Command) CommandVector.elementAt(i)).ComputeCommandSourceTarget();
		}
	}

	public int LoadReleaseSequenceFromFile(String ReleaseSequenceFileName, Vector BooleanToReturn)
	{
		Vector ListOfString = new Vector();
		int Status = BaseString.ConvertFileToListOfString(ReleaseSequenceFileName, ListOfString, 0);
		// A file that cannot be opened replaces the contents of _ListOfCheckedString with a single
		// message and returns 1, not -1.
		if (Status == -1)
		{
			_ListOfCheckedString.removeAllElements();
			StringBuffer ErrorMessage = new StringBuffer();
			ErrorMessage.append("Error opening file...(").append(ReleaseSequenceFileName).append(")");
			_ListOfCheckedString.addElement(ErrorMessage.toString());
			return 1;
		}
		Status = LoadReleaseSequenceFromListOfString(ListOfString, BooleanToReturn);

		return Status;
	}

	public int LoadDefinitionFromFile(String DefinitionFileName, Vector BooleanToReturn)
	{
		// Cleared first so the caller gets an empty vector on every failure path.
		BooleanToReturn.removeAllElements();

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
		StripBlankNoCommandArgument(ListOfString);
		Status = LoadDefinitionFromListOfString(ListOfString);
		// Any non-zero status from the parse is reported as 1.
		if (Status != 0)
		{
			return 1;
		}
		// else Put in the vector
		{
			// Every generated string is copied into BooleanToReturn in order.
			int NumberOfStructure = _ListOfGeneratedString.size();

			for (int j = 0; j <= NumberOfStructure - 1; j++)
			{
				BooleanToReturn.addElement((String) _ListOfGeneratedString.elementAt(j));
			}
		}
		return 0;
	}

	/**
	 * Analyzes the lines of a class sequence. The sequence instance strings come first, then the
	 * command and command data strings for each instance specification.
	 */
	public void AnalyzeSequenceClass(int FileID, Vector ReleaseSequenceString, String SequenceName, int StartLineNumber, Vector ListOfString, Vector SequenceInstanceSpecificationString, Vector InstanceString, Hashtable InstanceList,
			Hashtable ClassForInstanceList,
			Hashtable ClassList,
			Hashtable NotUniqueClassList,
			Hashtable UniqueClassList,
			Vector ListOfHiddenClassToDelete // Store hidden deleted Class names
	)
	{
		Sequence ChosenSequence = FindSequence(SequenceName);

		StringBuffer TerminalChain = new StringBuffer();
		Vector CreateCommand = new Vector();
		Vector FieldsVector = new Vector();

		boolean DeleteInstance = false;

		//
		// No sequence instance is generated for a sequence to delete
		//
		if (ListOfHiddenClassToDelete.size() != 0)
		{
			// When the sequence itself is hidden for deletion, no instance strings are generated
			// for it, and its class commands are added to ListOfHiddenClassToDelete in pass 0.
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
				// Each instance specification is "x,y" or "x,y,z", the optional third field being
				// the terminal chain. A specification with any other number of fields yields
				// nothing.
				BaseString.CreateListOfString(CreateCommand, (String) SequenceInstanceSpecificationString.elementAt(j), ",");
				if ((CreateCommand.size() == 2) || (CreateCommand.size() == 3))
				{
					if (CreateCommand.size() == 3)
					{
						TerminalChain.append((String) CreateCommand.elementAt(2));
					}
					// Null is passed, so only "Seq:<instance name>" is generated, with no Source
					// part.
					_ListOfGeneratedString.addElement(CreateSequenceString(CreateClassInstanceName(SequenceName, CreateCommand.elementAt(0).toString(), CreateCommand.elementAt(1).toString(), TerminalChain.toString()), null));
				}
			}
		Hashtable ClassLongNameToSimpleName = new Hashtable();

		// The first pass declares the class commands,
		// the second pass sets their data, time out and retry
		for (int k = 0; k <= 1; k++)
		{
			if (k == 0)
				for (int j = 0; j <= ListOfString.size() - 1; j++)
				{
					// ListOfString starts on the line after StartLineNumber, so with
					// StartLineNumber 10, element 0 is reported as line 11.
					int CurrentLine = StartLineNumber + j + 1;
					BaseString.CreateListOfString(FieldsVector, (String) ListOfString.elementAt(j), ":");
					int FieldVectorSize = FieldsVector.size();

					// It's a Command declaration
					if ((FieldVectorSize >= 5) && ((((String) FieldsVector.elementAt(0)).equals("Class"))) && ((((String) FieldsVector.elementAt(1)).equals("Com"))) && ((((String) FieldsVector.elementAt(3)).equals("Data")) == false && (((String) FieldsVector.elementAt(3)).equals("StaticData")) == false && (((String) FieldsVector.elementAt(3)).equals("TimeOut")) == false && (((String) FieldsVector.elementAt(3)).equals("Retry")) == false && (((String) FieldsVector.elementAt(3)).equals("DesactivateTimeOut")) == false))
					{
						PutInListOfLineStatus(CurrentLine, 1);

						// Command Name should not be empty
						if (((String) FieldsVector.elementAt(2)).length() != 0)
						{
							// Command Name should not contain a . character
							// Command should not be previously defined
							if (((String) FieldsVector.elementAt(2)).indexOf(".") != -1 || IsInUniqueList(UniqueClassList, (String) FieldsVector.elementAt(2)) != null || PutInClassList(ReleaseSequenceString, ClassList, (String) FieldsVector.elementAt(2), (String) FieldsVector.elementAt(1), SequenceName) == 0)
							{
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
								StringBuffer Blocking = new StringBuffer();
								StringBuffer TimeOutExpression = new StringBuffer();
								// 0: no expression, 1: valid expression, -1: malformed or invalid expression
								int ExpressionStatus = 0;

								// Find for blocking Expression
								int OpeningBracketIndex = ((String) FieldsVector.elementAt(3)).indexOf("[", 0);
								// Field 3 is the blocking value, optionally followed by a
								// bracketed expression, so "Blocking[x]" gives Blocking "Blocking"
								// and expression "x". A '[' without a later ']' marks the
								// expression malformed.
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
										TimeOutExpression.append(((String) FieldsVector.elementAt(3)).substring(OpeningBracketIndex + 1, ClosingBracketIndex));
										// Check Expression
										int Status = Command.CheckExpression(TimeOutExpression.toString(), 0);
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
									TimeOutExpression.setLength(0);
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
								CommandDefinition TempCommand = new CommandDefinition((String) FieldsVector.elementAt(2), Parameter.toString(), Blocking.toString(), TimeOutExpression.toString());

								// The command is registered even when its sequence is to be
								// deleted. Only the generated instance strings are skipped.
								ChosenSequence.AddCommand(TempCommand);
								AddCommand(TempCommand);

								// Field 1 is always "Com" here. The map records which names pass 0
								// declared in this sequence, for the local-definition check in
								// pass 1.
								ClassLongNameToSimpleName.put(new String((String) FieldsVector.elementAt(2)), new String((String) FieldsVector.elementAt(1)));

								// The class commands of a sequence to delete are to be deleted too
								if (DeleteInstance == true)
								{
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

										BaseString.CreateListOfString(CreateCommand, (String) SequenceInstanceSpecificationString.elementAt(p), ",");
										if ((CreateCommand.size() == 2) || (CreateCommand.size() == 3))
										{
											if (CreateCommand.size() == 3)
											{
												TerminalChain.append((String) CreateCommand.elementAt(2));
											}
											StringBuffer CommandName = new StringBuffer(CreateClassInstanceName((String) FieldsVector.elementAt(2), (String) CreateCommand.elementAt(0), (String) CreateCommand.elementAt(1), TerminalChain.toString()));
											_ListOfGeneratedString.addElement(CreateCommandString(CommandName.toString(), CreateClassInstanceName(SequenceName, (String) CreateCommand.elementAt(0), (String) CreateCommand.elementAt(1), TerminalChain.toString()), (String) FieldsVector.elementAt(3), (String) CreateCommand.elementAt(0), (String) CreateCommand.elementAt(1), Parameter.toString()));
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
									long MaxTime = 0;
									long MaxAskTime = 0;
									boolean NumberError = false;
									boolean TimeError = false;
									try
									{
										// Integer.parseInt limits the values to the int range even
										// though they are held in a long. A value outside that
										// range counts as a number error.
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
									int MaxRetry = 0;
									String Expression = new String(BaseString.ExtractString((String) FieldsVector.elementAt(4), "[", "]"));
									boolean NumberError = false;
									try
									{
										MaxRetry = Integer.parseInt((String) FieldsVector.elementAt(5));
									}
									catch (NumberFormatException e)
									{
										NumberError = true;
									}
									// The retry is set only for a non-negative count and a
									// non-empty expression that passes CheckExpression.
									if (NumberError != true && MaxRetry >= 0 && Expression.length() != 0 && Command.CheckExpression(Expression, 0) != -1)
									{
										TempCommand.SetCommandRetryNumberAndExpression(MaxRetry, Expression.toString());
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

										BaseString.CreateListOfString(CreateCommand, (String) SequenceInstanceSpecificationString.elementAt(p), ",");
										if ((CreateCommand.size() == 2) || (CreateCommand.size() == 3))
										{
											if (CreateCommand.size() == 3)
											{
												TerminalChain.append((String) CreateCommand.elementAt(2));
											}
											StringBuffer CommandName = new StringBuffer(CreateClassInstanceName((String) FieldsVector.elementAt(2), (String) CreateCommand.elementAt(0), (String) CreateCommand.elementAt(1), TerminalChain.toString()));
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
	 * The fields are joined with ':' in the order shown, and both "0" fields are fixed.
	 */
	public String CreateCommandString(String CommandName, String SequenceName, String Blocking, String Target, String Source, String Parameter)
	{
		// Com:CommandName:Seq:SequenceName:0:Blocking:0:Target:Source:Parameter
		StringBuffer OutString = new StringBuffer();
		Vector TempVector = new Vector();
		TempVector.addElement("Com");
		TempVector.addElement(CommandName);
		TempVector.addElement("Seq");
		TempVector.addElement(SequenceName);
		TempVector.addElement("0");
		TempVector.addElement(Blocking);
		TempVector.addElement("0");
		TempVector.addElement(Target);
		TempVector.addElement(Source);
		TempVector.addElement(Parameter);
		BaseString.CreateString(OutString, TempVector, ":");
		return OutString.toString();
	}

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
	 * With a null specification the result is just "Seq:<SequenceName>", for example "Seq:S1".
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
	 * The sequence part is added only when both SequenceName and the specification are non-null.
	 * Otherwise the result is "SeqReg:<RegionName>".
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
	 * Analyzes a plain sequence. Each Com line with a valid, unique name becomes a Command of the
	 * sequence and a generated command string.
	 */
	public void AnalyzeSequence(int FileID, String SequenceName, int StartLineNumber, Vector ListOfString, Hashtable InstanceList,
			Hashtable ClassForInstanceList,
			Hashtable NotUniqueClassList,
			Hashtable UniqueClassList
	)
	{
		Sequence ChosenSequence = FindSequence(SequenceName);
		Vector FieldsVector = new Vector();

		// The sequence string is emitted before any of its command strings.
		_ListOfGeneratedString.addElement(CreateSequenceString(SequenceName, null));
		int i = 0;
		// i and j advance together, so i always equals j.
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
						StringBuffer TimeOutExpression = new StringBuffer();
						// 0: no expression, 1: valid expression, -1: malformed or invalid expression
						int ExpressionStatus = 0;

						// Find for blocking Expression
						int OpeningBracketIndex = ((String) FieldsVector.elementAt(4)).indexOf("[", 0);
						// Field 4 holds the blocking value and optional bracketed expression,
						// split as for class commands.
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
								TimeOutExpression.append(((String) FieldsVector.elementAt(4)).substring(OpeningBracketIndex + 1, ClosingBracketIndex));
								// Check Expression
								int Status = Command.CheckExpression(TimeOutExpression.toString(), 0);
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
							TimeOutExpression.setLength(0);
							Blocking.setLength(0);
							Blocking.append("NoBlocking");
						}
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
						String Source = (String) FieldsVector.elementAt(2);
						// Every value of field 2 but "NoHost" is lowercased for the Command
						// object, so "HostA" becomes "hosta".
						if (!Source.equals("NoHost"))
						{
							Source = Source.toLowerCase();
						}

						// Create the command to Add
						Command TempCommand = new Command((String) FieldsVector.elementAt(1), Source, (String) FieldsVector.elementAt(3), Parameter.toString(), 0, Blocking.toString(), TimeOutExpression.toString(), 0);
						ChosenSequence.AddCommand(TempCommand);
						AddCommand(TempCommand);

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

}
