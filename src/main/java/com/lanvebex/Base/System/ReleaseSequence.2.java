package com.lanvebex.Base.System;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a Release Sequence. It contains Command(s) and
 * Sequence(s).
 *
 */
public class ReleaseSequence {

	/**
	 * Vector used to store checking file status
	 */
	// Checking file vector
	public Vector _ListOfCheckedString = new Vector();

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
	 * Vector of Sequence that compose the Release Sequence
	 */
	// Vector of Sequence
	public Vector SequenceVector = new Vector();

	/**
	 * Hashtable of Sequence
	 */
	// Hashtable of Sequence
	public Hashtable SequenceHashTable = new Hashtable();

	/**
	 * Vector of Command(s) that compose the Release Sequence
	 */
	// Vector of Command
	public Vector CommandVector = new Vector();

	/**
	 * Hashtable of Command
	 */
	// Hashtable of Command
	public Hashtable CommandHashTable = new Hashtable();

	/**
	 * Any input line containing this character is rejected as an error.
	 */
	public static String UniversalSeparator = new String("|");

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
		int NbBracket, NbVirtualSequenceParsed;
		boolean BooleanState;
		// Error is shared by every integer parse below, and each parse resets it before its try.
		boolean Error;

		// Initialize the memory
		Reset();

		// This counts errors. Every rejected record adds one, and the method returns 0 only if it
		// stays 0.
		int ReleaseSequenceOK = 0; // initial status : no errors
		// These counters rise only when objects are created and are reported only on success.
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
					// Every line is read twice. Pass 0 builds all named objects, so pass 1 can
					// link records whatever their order in the input, for example a Seq source
					// declared further down. Skips are logged only in pass 0 so they appear once.
					if (TimeToDo == 0)
						PutInListOfErrorString(loop, "Skipping white line");
					continue;
				}

				// Only a '#' in the first column marks a comment.
				if (((String) ListOfString.elementAt(loop)).indexOf("#", 0) == 0) {
					if (TimeToDo == 0)
						PutInListOfErrorString(loop, "Skipping comment line");
					continue;
				}

				// check for UniversalSeparator character
				if (((String) ListOfString.elementAt(loop)).indexOf(
						UniversalSeparator, 0) != -1) {
					if (TimeToDo == 0) {
						PutInListOfErrorString(loop, "Error found "
								+ UniversalSeparator + " character");
						// Increment Error !
						ReleaseSequenceOK++;
					}
					continue;
				}

				// truncate string at ":" character
				Vector ExtractedStringVector = new Vector();
				ExtractedStringVector.removeAllElements();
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
									.containsKey((String) ExtractedStringVector
											.elementAt(1)) == false) {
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

								// Only 0 and 1 are valid. "VirtualSeq:Ext:1" marks Ext completed
								// by setting state 2. "VirtualSeq:Ext:0" leaves the state as
								// built.
								if (State == 0 || State == 1) {
									VirtualSequence = new Sequence(
											(String) ExtractedStringVector
													.elementAt(1));
									AddSequence(VirtualSequence);
									VirtualSequence
											.PutVirtualSequenceFlag(1);
									if (State == 1) // Completed
										VirtualSequence
												.SetSequenceState(2);
									VirtualSequenceVector
											.addElement(VirtualSequence);
									NbVirtualSequenceParsed++;
								} else {
									PutInListOfErrorString(
											loop,
											"Error VirtualSequence ("
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") as a bad state");
									ReleaseSequenceOK++;
								}
							}
							break;
						// Create Transition(s)
						case 1:
							// Virtual sequences have nothing to link in pass 1.
							break;
						} // end of switch loop
					} else {
						// VirtualSequence found and we check
						if (TimeToDo == 0) {
							// VirtualSeq is allowed only when a vector to collect virtual
							// sequences is given.
							PutInListOfErrorString(loop,
									"Error found VirtualSequence");
							ReleaseSequenceOK++;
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
								.containsKey((String) ExtractedStringVector
										.elementAt(1)) == false) {
							// Seq, SeqReg and VirtualSeq share SequenceHashTable. The first record
							// with a given name decides its kind, and later records with that name
							// are skipped without error.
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
									.get((String) ExtractedStringVector
											.elementAt(1));
							// if the Sequence is found
							if (MonitorSequence != null) { // add the source
														   // Sequence(s)
								for (int s = 3; s <= ExtractedStringVector
										.size() - 1; s++) {
									// Empty source fields are ignored.
									if (((String) ExtractedStringVector
											.elementAt(s)).length() > 0) {
										SequenceSource = (Sequence) SequenceHashTable
												.get((String) ExtractedStringVector
														.elementAt(s));
										// if the source Sequence is found and
										// not the current Sequence
										if (SequenceSource != null) {
											// A transition from a Sequence to itself is refused.
											if (MonitorSequence != SequenceSource) {
												boolean i;
												// Listing the same source twice, on one line or
												// several, is an error.
												i = MonitorSequence
														.ExistLinkSourceSequence(SequenceSource) != 0;
												if (!i)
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
																	+ (String) ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ (String) ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													ReleaseSequenceOK++;
												}
											} else {
												// we get ERROR : the Transition
												// Sequence -> Sequence (itself)
												// is not authorized
												PutInListOfErrorString(
														loop,
														"Error Transition ("
																+ (String) ExtractedStringVector
																		.elementAt(1)
																+ "->"
																+ (String) ExtractedStringVector
																		.elementAt(s)
																+ ") is not authorized");
												ReleaseSequenceOK++;
											}

										} else {
											// An unknown source name is accepted only when virtual
											// sequences are being collected. It is then created on
											// the spot as a virtual Sequence, added to
											// VirtualSequenceVector and linked. Without that
											// vector it is an error.
											if (VirtualSequenceVector != null) {
												_ListOfCheckedString
														.addElement("VirtualSequence : "
																+ (String) ExtractedStringVector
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
																	+ (String) ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ (String) ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													ReleaseSequenceOK++;
												}
											} else {
												// we get ERROR : the source is
												// not created
												PutInListOfErrorString(
														loop,
														"Error Source ("
																+ (String) ExtractedStringVector
																		.elementAt(s)
																+ ") is not created");
												ReleaseSequenceOK++;
											}
										}
									}
								}
							} else {
								// we get ERROR : the Sequence is not created
								PutInListOfErrorString(loop,
										"Error Sequence ("
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else {
							// A bare "Seq:name" is only a declaration, so pass 1 reports nothing
							// for it.
							if (ExtractedStringVector.size() >= 3) {
								// we get ERROR : no Source string found
								PutInListOfErrorString(loop,
										"Error no Source string found");
								ReleaseSequenceOK++;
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
								.containsKey((String) ExtractedStringVector
										.elementAt(1)) == false) {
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
									.get((String) ExtractedStringVector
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
												.get((String) ExtractedStringVector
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
																	+ (String) ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ (String) ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													ReleaseSequenceOK++;
												}
											} else {
												// we get ERROR : the Transition
												// Sequence -> Sequence (itself)
												// is not authorized
												PutInListOfErrorString(
														loop,
														"Error Transition ("
																+ (String) ExtractedStringVector
																		.elementAt(1)
																+ "->"
																+ (String) ExtractedStringVector
																		.elementAt(s)
																+ ") is not authorized");
												ReleaseSequenceOK++;
											}
										} else {
											// external source as a Virtual
											// Sequence
											if (VirtualSequenceVector != null) {
												_ListOfCheckedString
														.addElement("VirtualSequence : "
																+ (String) ExtractedStringVector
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
																	+ (String) ExtractedStringVector
																			.elementAt(1)
																	+ "->"
																	+ (String) ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously created");
													ReleaseSequenceOK++;
												}
											} else {
												// we get ERROR : the source is
												// not created
												PutInListOfErrorString(
														loop,
														"Error Source ("
																+ (String) ExtractedStringVector
																		.elementAt(s)
																+ ") is not created");
												ReleaseSequenceOK++;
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
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else if (ExtractedStringVector.size() >= 3
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Sub")) {
							Sequence SequenceToAttach;

							// select the SequenceRegion
							MonitorSequenceRegion = (Sequence) SequenceHashTable
									.get((String) ExtractedStringVector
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
												.get((String) ExtractedStringVector
														.elementAt(s));
										// if the sub Sequence is found and
										// not the current SequenceRegion
										if (SequenceToAttach != null) {
											// A Sequence can join only one region and never
											// itself. The target must have been declared by
											// SeqReg. Attaching must not make a region contain
											// itself through nesting, which
											// ExistSubSequenceCyclicity tests.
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
															ReleaseSequenceOK++;
														} else {
															// no cyclicity
															((SequenceRegion) MonitorSequenceRegion)
																	.AddSubSequence(SequenceToAttach);
														}
													} else {
														PutInListOfErrorString(
																loop,
																"Error ("
																		+ (String) ExtractedStringVector
																				.elementAt(1)
																		+ ") is not a SequenceRegion");
														ReleaseSequenceOK++;
													}
												} else if (SequenceToAttach.AttachedSequenceRegion == MonitorSequenceRegion) {
													// we get ERROR : the
													// Sequence is previously
													// attached to this
													// SequenceRegion
													PutInListOfErrorString(
															loop,
															"Error Sequence ("
																	+ (String) ExtractedStringVector
																			.elementAt(s)
																	+ ") is previously attached to SequenceRegion ("
																	+ (String) ExtractedStringVector
																			.elementAt(1)
																	+ ")");
													ReleaseSequenceOK++;
												} else {
													// we get ERROR : the
													// Sequence is previously
													// attached to a
													// SequenceRegion
													PutInListOfErrorString(
															loop,
															"Error Sequence ("
																	+ (String) ExtractedStringVector
																			.elementAt(s)
																	+ ") has already a SequenceRegion ("
																	+ SequenceToAttach.AttachedSequenceRegion
																			.GetSequenceName()
																	+ ")");
													ReleaseSequenceOK++;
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
												ReleaseSequenceOK++;
											}
										} else {
											// we get ERROR : the sub Sequence
											// is not created
											PutInListOfErrorString(
													loop,
													"Error SubSequence ("
															+ (String) ExtractedStringVector
																	.elementAt(s)
															+ ") is not created");
											ReleaseSequenceOK++;
										}
									}
								}
							} else {
								// we get ERROR : the SequenceRegion is not
								// created
								PutInListOfErrorString(
										loop,
										"Error SequenceRegion ("
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else {
							// A bare "SeqReg:name" is only a declaration and gets no error in pass
							// 1.
							if (ExtractedStringVector.size() >= 3) {
								// we get ERROR : no Source or Sub string found
								PutInListOfErrorString(loop,
										"Error no Source or Sub string found");
								ReleaseSequenceOK++;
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
						// Pass 0 handles only the full record
						// "Com:name:Seq:parent:state:type:returncode:host:field8[:data]". Other
						// Com records wait for pass 1.
						if (ExtractedStringVector.size() >= 9
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Seq")) {
							// Unlike sequences, a repeated Command name is an error.
							if (CommandHashTable
									.containsKey((String) ExtractedStringVector
											.elementAt(1)) == true) {
								// we get ERROR : command is previously present
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is previously created");
								ReleaseSequenceOK++;
							} else {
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
								// Accepted states are 0, 1, 2 and 4. A bad state or return code is
								// logged, but the Command is still built and added, and its type
								// is still checked.
								if (Error == true || InitialState < 0
										|| InitialState > 4
										|| InitialState == 3) {
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad state ("
													+ (String) ExtractedStringVector
															.elementAt(4) + ")");
									ReleaseSequenceOK++;
								}
								// check if return code is ok
								Error = false;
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
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad return code ("
													+ (String) ExtractedStringVector
															.elementAt(6) + ")");
									ReleaseSequenceOK++;
								}
								StringBuffer CommandType, CommandTypeExpression;
								CommandType = new StringBuffer();
								CommandTypeExpression = new StringBuffer();
								// 0 : no expression, 1 : expression found,
								// -1 : missing ]
								int ExpressionState = 0;
								// The type field may carry an expression in brackets.
								// "BlockingAbort[abc]" gives type BlockingAbort and expression
								// abc. Any text after ']' is dropped. A '[' with no ']' rejects
								// the type. NoBlocking is accepted only without brackets; Blocking
								// and BlockingAbort are accepted with or without them.
								NbBracket = ((String) ExtractedStringVector
										.elementAt(5)).indexOf("[", 0);
								if (NbBracket != -1) { // found a [
									// extract the blocking type
									CommandType
											.append(((String) ExtractedStringVector
													.elementAt(5))
													.substring(0,
															NbBracket));
									int NextNbBracket;
									NextNbBracket = ((String) ExtractedStringVector
											.elementAt(5)).indexOf("]",
											NbBracket + 1);
									if (NextNbBracket != -1) { // found a ]
										// extract the expression
										CommandTypeExpression
												.append(((String) ExtractedStringVector
														.elementAt(5))
														.substring(
																NbBracket + 1,
																NextNbBracket));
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
									StringBuffer ListOfData = new StringBuffer();
									// Splitting on ':' also broke the data apart, so fields 9
									// onward are joined back with ':'. Fields "a" and "b" give
									// "a:b". With exactly 9 fields the data is empty.
									for (int index = 0; index < ExtractedStringVector
											.size() - 9; index++) {
										if (index > 0)
											ListOfData.append(":");
										ListOfData
												.append((String) ExtractedStringVector
														.elementAt(index + 9));
									}
									// Host names are lowercased except the literal NoHost.
									// "MyHost" becomes "myhost", and "nohost" stays distinct from
									// "NoHost". Host records do the same, so Command and host
									// names match regardless of input case.
									String ReleaseHostName = (String) ExtractedStringVector
											.elementAt(7);
									// convert to lower case hostname
									if (ReleaseHostName
											.equals("NoHost") == false) {
										ReleaseHostName = ReleaseHostName
												.toLowerCase();
									}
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
										// A result of -1 marks an unusable expression. The Command
										// is still added below, so later records can refer to it.
										PutInListOfErrorString(
												loop,
												"Error Command ("
														+ (String) ExtractedStringVector
																.elementAt(1)
														+ ") has a bad return code expression ("
														+ CommandTypeExpression
																.toString()
														+ ")");
										ReleaseSequenceOK++;
									}

									AddCommand(MonitorCommand);
									NbCommandParsed++;
								} else {
									// bad command type
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad type ("
													+ (String) ExtractedStringVector
															.elementAt(5) + ")");
									ReleaseSequenceOK++;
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
							// Field 3 names the parent. It must exist and be a plain Sequence, not
							// a region. A Command is attached at most once; attaching it twice to
							// the same or another Sequence is an error.
							Sequence MonitorSequence = (Sequence) SequenceHashTable
									.get((String) ExtractedStringVector
											.elementAt(3));
							// if the SequenceFather is found
							if (MonitorSequence != null) {
								if (!(MonitorSequence instanceof SequenceRegion)) {
									// select the Command
									MonitorCommand = (Command) CommandHashTable
											.get((String) ExtractedStringVector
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
												PutInListOfErrorString(
														loop,
														"Error Command ("
																+ (String) ExtractedStringVector
																		.elementAt(1)
																+ ") is previously attached to Sequence ("
																+ MonitorSequence
																		.GetSequenceName()
																+ ")");
												ReleaseSequenceOK++;
											} else {
												PutInListOfErrorString(
														loop,
														"Error Command ("
																+ (String) ExtractedStringVector
																		.elementAt(1)
																+ ") has already a Sequence ("
																+ MonitorCommand.AttachedSequence
																		.GetSequenceName()
																+ ")");
												ReleaseSequenceOK++;
											}
										}
									} else {
										// we get ERROR : the Command is not
										// created
										PutInListOfErrorString(
												loop,
												"Error Command ("
														+ (String) ExtractedStringVector
																.elementAt(1)
														+ ") is not created");
										ReleaseSequenceOK++;
									}
								} else {
									// we get ERROR : the SequenceFather is a
									// SequenceRegion
									PutInListOfErrorString(
											loop,
											"Error SequenceFather ("
													+ (String) ExtractedStringVector
															.elementAt(3)
													+ ") is not a Sequence");
									ReleaseSequenceOK++;
								}
							} else {
								// we get ERROR : the SequenceFather is not
								// created
								PutInListOfErrorString(
										loop,
										"Error SequenceFather ("
												+ (String) ExtractedStringVector
														.elementAt(3)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else if (ExtractedStringVector.size() >= 4
								&& (((String) ExtractedStringVector
										.elementAt(2)).equals("Data") || ((String) ExtractedStringVector
										.elementAt(2)).equals("StaticData"))) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get((String) ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) {
								// Data is rebuilt from field 3 onward. "Com:c1:Data:x:y" yields
								// "x:y".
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
									// 1 means bad data and 2 means the data was already defined
									// STATIC. For StaticData any non-zero result is an error.
									if (PutCommandDataStringReturn == 1) {
										PutInListOfErrorString(
												loop,
												"Error bad Data for Command ("
														+ (String) ExtractedStringVector
																.elementAt(1)
														+ ")");
										ReleaseSequenceOK++;
									} else if (PutCommandDataStringReturn == 2) {
										PutInListOfErrorString(
												loop,
												"Error Data for Command ("
														+ (String) ExtractedStringVector
																.elementAt(1)
														+ ") is previously defined STATIC");
										ReleaseSequenceOK++;
									}
								} else {
									int PutCommandStaticDataStringReturn = MonitorCommand
											.PutCommandStaticDataString(ListOfData
													.toString());
									if (PutCommandStaticDataStringReturn != 0) {
										PutInListOfErrorString(
												loop,
												"Error bad Data for Command ("
														+ (String) ExtractedStringVector
																.elementAt(1)
														+ ")");
										ReleaseSequenceOK++;
									}
								}
							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else if (ExtractedStringVector.size() == 9
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Date")) { // check for dates
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get((String) ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) {
								// set dates
								MonitorCommand
										.SetBeginExportedDate((String) ExtractedStringVector
												.elementAt(3));
								// Date records need exactly 9 fields, and the dates are stored as
								// raw text without any format check.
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
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else if (((ExtractedStringVector.size() == 4) || (ExtractedStringVector
								.size() == 5))
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("TimeOut")) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get((String) ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) { // set timeout
								// Values are parsed with Integer.parseInt although stored in a
								// long. Anything above the int range, such as 3000000000, is
								// rejected as a bad timeout, and so is any negative value.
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
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad timeout ("
													+ (String) ExtractedStringVector
															.elementAt(3) + ")");
									ReleaseSequenceOK++;
									TimeOutError = true;
								}

								// The deactivation timeout is optional and stays 0 for the
								// four-field form.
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
														+ (String) ExtractedStringVector
																.elementAt(1)
														+ ") has a bad timeout ("
														+ (String) ExtractedStringVector
																.elementAt(4)
														+ ")");
										ReleaseSequenceOK++;
										TimeOutError = true;
									}
								}

								// The timeout and deactivation timeout are set together only if
								// both are valid. One bad value leaves both untouched.
								if (!TimeOutError)
									MonitorCommand.SetCommandTimeOut(TimeOut,
											DesactivationTimeOut);

							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else if (ExtractedStringVector.size() == 4
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("DesactivateTimeOut")) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get((String) ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) { // set desactivate timeout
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
								// A DesactivateTimeOut record has exactly 4 fields. 0 is accepted;
								// negative values and values outside the int range are not.
								if (Error == false && DesactivateTimeOut >= 0) {
									MonitorCommand
											.SetCommandDesactivateTimeOut(DesactivateTimeOut);
								} else {
									// error trapped : bad desactivate timeout received
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad desactivate timeout ("
													+ (String) ExtractedStringVector
															.elementAt(3) + ")");
									ReleaseSequenceOK++;
								}
							} else {
								// we get ERROR : the Command is not created
								PutInListOfErrorString(
										loop,
										"Error Command ("
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else if (ExtractedStringVector.size() == 5
								&& ((String) ExtractedStringVector.elementAt(2))
										.equals("Retry")) {
							// select the Command
							MonitorCommand = (Command) CommandHashTable
									.get((String) ExtractedStringVector
											.elementAt(1));
							// if the Command is found
							if (MonitorCommand != null) { // set retry number and expression
								int NbRetry = 0;
								// extract the expression
								StringBuffer RetryExpression = new StringBuffer();
								// Field 3 holds the retry expression between '[' and ']'. An empty
								// extraction or one that CheckExpression rejects is an error.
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
								// The count is checked before the expression, so a line reports at
								// most one of the two. A count of 0 is accepted.
								if (Error == true || NbRetry < 0) {
									// error trapped : bad retry number received
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad retry number ("
													+ (String) ExtractedStringVector
															.elementAt(4) + ")");
									ReleaseSequenceOK++;
								} else if (RetryExpression.length() == 0
										|| Command
												.CheckExpression(
														RetryExpression
																.toString(), 0) == -1) {
									// Bad expression
									PutInListOfErrorString(
											loop,
											"Error Command ("
													+ (String) ExtractedStringVector
															.elementAt(1)
													+ ") has a bad retry expression ("
													+ RetryExpression
															.toString() + ")");
									ReleaseSequenceOK++;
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
												+ (String) ExtractedStringVector
														.elementAt(1)
												+ ") is not created");
								ReleaseSequenceOK++;
							}
						} else {
							// we get ERROR : no string found
							PutInListOfErrorString(
									loop,
									"Error no Seq, Data, StaticData, Date, TimeOut, Retry or DesactivateTimeOut string found");
							// A Com line with field 2 "Seq" but fewer than 9 fields ends up here
							// in pass 1.
							ReleaseSequenceOK++;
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
					// For Hosts, field 1 is a comma list, so the whole list is lowercased.
					ReleaseHost MonitorReleaseHost;
					String ReleaseHostName = (String) ExtractedStringVector
							.elementAt(1);
					// convert to lower case hostname
					if (ReleaseHostName.equals("NoHost") == false) {
						ReleaseHostName = ReleaseHostName.toLowerCase();
					}
					// switch loop
					switch (TimeToDo) {
					// Create ReleaseHost
					case 0:
						if (((String) ExtractedStringVector.elementAt(0))
								.equals("Host")) {
							// In pass 0 every Host record with three or more fields declares its
							// name/type pair, including Info and Data records. A
							// "Host:h:t:Info:..." line alone is enough to create h/t. Hosts
							// records never create anything. A pair whose name is NoHost or whose
							// type is NoType is never created here.
							if (ReleaseHostName.length() > 0
									&& ((String) ExtractedStringVector
											.elementAt(2)).length() > 0) {
								// skip the NoHost/NoType release host
								if (((ReleaseHostName
										.equals("NoHost") == false) && (((String) ExtractedStringVector
										.elementAt(2))
										.equals("NoType") == false))) {
									// A comma is not allowed in a Host name or type; several hosts
									// are written with a Hosts record.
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
											// A pair that already exists is not added again, so
											// repeating it on several lines is harmless.
											AddReleaseHost(MonitorReleaseHost);
											NbReleaseHostParsed++;
										}
									} else {
										PutInListOfErrorString(
												loop,
												"Error found character , in ReleaseHost ("
														+ ReleaseHostName
														+ ") of type ("
														+ (String) ExtractedStringVector
																.elementAt(2)
														+ "), use instead Hosts string");
										ReleaseSequenceOK++;
									}
								}
							} else {
								PutInListOfErrorString(
										loop,
										"Error ReleaseHost has an empty name or type");
								ReleaseSequenceOK++;
							}
						}
						break;
					// Create ReleaseHost - Sequence & Command Hierarchy
					case 1:
						// The Info record is "Host:name:type:Info:port:state" with an optional
						// tail. Exactly one host must match the pair. The port is any integer; the
						// state must be 0 or 1.
						if (ExtractedStringVector.size() >= 6
								&& ((String) ExtractedStringVector.elementAt(0))
										.equals("Host")
								&& ((String) ExtractedStringVector.elementAt(3))
										.equals("Info")) {
							Vector ReleaseHostVector = new Vector();

							ReleaseHostVector.removeAllElements();
							// select the ReleaseHost
							if (ExistReleaseHost(
									ReleaseHostVector,
									ReleaseHostName,
									(String) ExtractedStringVector.elementAt(2)) != 0) {
								// if only one release host exist
								if (ReleaseHostVector.size() == 1) {
									// port extraction
									int Port = 0;
									Error = false;
									try {
										// is an integer ?
										Port = Integer
												.parseInt((String) ExtractedStringVector
														.elementAt(4));
									} catch (NumberFormatException PortException) {
										Error = true;
									}
									// A bad port does not stop the state from being checked and
									// set.
									if (Error == true) {
										// error trapped : bad port received
										PutInListOfErrorString(
												loop,
												"Error ReleaseHost ("
														+ ReleaseHostName
														+ ","
														+ (String) ExtractedStringVector
																.elementAt(2)
														+ ") has a bad port ("
														+ (String) ExtractedStringVector
																.elementAt(4)
														+ ")");
										ReleaseSequenceOK++;
										Error = true;
									} else {
										((ReleaseHost) ReleaseHostVector
												.elementAt(0))
												.SetReleaseHostPort(Port);
									}
									// connection state extraction
									int ConnectionState = 0;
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
														+ (String) ExtractedStringVector
																.elementAt(2)
														+ ") has a bad state ("
														+ (String) ExtractedStringVector
																.elementAt(5)
														+ ")");
										ReleaseSequenceOK++;
									} else {
										((ReleaseHost) ReleaseHostVector
												.elementAt(0))
												.SetReleaseHostState(ConnectionState);
									}
									// check if there is another string to parse
									if (ExtractedStringVector.size() >= 8) {

										// The optional tail must hold "Seq", the sequence names,
										// then "Com" and the command names. The first field equal
										// to "Seq" or "Com" at or after field 6 is the delimiter.
										// Example: "Host:h:t:Info:7000:1:Seq:S1:Com:C1" gives S1
										// and C1 this host. A Sequence or Command literally named
										// Seq or Com cannot be listed here.
										int SeqIndex, ComIndex;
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
												for (j = (SeqIndex + 1); j < ComIndex; j++) {
													// find the sequence
													Sequence MonitorSequence = (Sequence) SequenceHashTable
															.get((String) ExtractedStringVector
																	.elementAt(j));
													// if the Sequence
													// is found
													if (MonitorSequence != null) {
														MonitorSequence
																.SetReleaseHost((ReleaseHost) ReleaseHostVector
																		.elementAt(0));
													} else {
														// we get ERROR : the
														// Sequence is not
														// created
														PutInListOfErrorString(
																loop,
																"Error Sequence ("
																		+ (String) ExtractedStringVector
																				.elementAt(j)
																		+ ") is not created");
														ReleaseSequenceOK++;
													}
												}

												// attach the release host to
												// the listed Command(s)
												for (j = (ComIndex + 1); j <= ExtractedStringVector
														.size() - 1; j++) {
													Command MonitorCommand = (Command) CommandHashTable
															.get((String) ExtractedStringVector
																	.elementAt(j));
													// if the Command
													// is found
													if (MonitorCommand != null) {
														MonitorCommand
																.SetReleaseHost((ReleaseHost) ReleaseHostVector
																		.elementAt(0));
													} else {
														// we get ERROR : the
														// Command is not
														// created
														PutInListOfErrorString(
																loop,
																"Error Command ("
																		+ (String) ExtractedStringVector
																				.elementAt(j)
																		+ ") is not created");
														ReleaseSequenceOK++;
													}
												}
											} else {
												PutInListOfErrorString(
														loop,
														"Error found Com before Seq string");
												ReleaseSequenceOK++;
											}

										} else {
											// we get ERROR : no Seq or Com
											// string found
											PutInListOfErrorString(loop,
													"Error no Seq or Com string found");
											ReleaseSequenceOK++;
										}
									}
								} else {
									PutInListOfErrorString(
											loop,
											"Error ReleaseHost ("
													+ ReleaseHostName
													+ ","
													+ (String) ExtractedStringVector
															.elementAt(2)
													+ ") as too many instances");
									ReleaseSequenceOK++;
								}
							} else {
								// we get ERROR : the ReleaseHost is not created
								PutInListOfErrorString(
										loop,
										"Error ReleaseHost ("
												+ ReleaseHostName
												+ ","
												+ (String) ExtractedStringVector
														.elementAt(2)
												+ ") is not created");
								ReleaseSequenceOK++;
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
												Vector ReleaseHostVector = new Vector();
												ReleaseHostVector.removeAllElements();
												if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Host")) {
													ExistReleaseHost(
															ReleaseHostVector,
															ReleaseHostName,
															(String) ExtractedStringVector
																	.elementAt(2));
												} else if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Hosts")) {
													Vector ReleaseHostVector_bis = new Vector();
													Vector HostNameList = new Vector();
													Vector HostTypeList = new Vector();

													// Names and types are each split on ','.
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
													// Hosts takes every name against every type.
													// "Hosts:a,b:x:Data:v" targets a/x and b/x. Empty
													// list entries are skipped. Each missing pair adds
													// one error, and the rest still receive the value.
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
																			ReleaseHostVector
																					.addElement((ReleaseHost) ReleaseHostVector_bis
																							.elementAt(k));
																		}
																	} else {
																		PutInListOfErrorString(
																				loop,
																				"Error ReleaseHost ("
																						+ (String) HostNameList
																								.elementAt(i)
																						+ ","
																						+ (String) HostTypeList
																								.elementAt(j)
																						+ ") is not created");
																		ReleaseSequenceOK++;
																	}
																}
															}
														}
													}
												}
												if (ReleaseHostVector.size() > 0) {
													StringBuffer ListOfData = new StringBuffer();

													// Data is rebuilt from field 4 onward.
													// "Host:h:t:Data:k:v" yields "k:v".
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
													// Data and StaticData are first passed with 0 to
													// every matched host, and the loop stops at the
													// first refusal. The call with 1 further down
													// happens only if no host refused, so one bad host
													// holds back the 1 call for all of them. The other
													// keywords act directly in this loop.
													for (int i = 0; i <= ReleaseHostVector
															.size() - 1; i++) {
														if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("Data")) {
															int PutReleaseHostDataStringReturn = ((ReleaseHost) ReleaseHostVector
																	.elementAt(i))
																	.PutReleaseHostDataString(
																			ListOfData
																					.toString(),
																			0);
															if (PutReleaseHostDataStringReturn == 1) // ERROR
															{
																PutInListOfErrorString(
																		loop,
																		"Error bad Data for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ (String) ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																ReleaseSequenceOK++;
																Error = true;
																break;
															} else if (PutReleaseHostDataStringReturn == 2) {
																PutInListOfErrorString(
																		loop,
																		"Error a Data is previously defined STATIC for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ (String) ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																ReleaseSequenceOK++;
																Error = true;
																break;
															}
														} else if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("StaticData")) {
															int PutReleaseHostStaticDataStringReturn = ((ReleaseHost) ReleaseHostVector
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
																				+ (String) ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																ReleaseSequenceOK++;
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
															StringBuffer InDecryptedHost = new StringBuffer();

															// The value is checked by decrypting it. What is
															// stored is the field text as written, not the
															// decrypted parts, and the three buffers serve only
															// this check. A failure stops the loop, but hosts
															// earlier in the list have already stored the value.
															if (BaseString
																	.GetDecryptedLoginAndPassword(
																			ListOfData
																					.toString(),
																			InDecryptedLogin,
																			InDecryptedPassword,
																			InDecryptedHost,
																			null) != 0) {
																PutInListOfErrorString(
																		loop,
																		"Error bad CryptedID for ReleaseHost ("
																				+ ReleaseHostName
																				+ ","
																				+ (String) ExtractedStringVector
																						.elementAt(2)
																				+ ")");
																ReleaseSequenceOK++;
																Error = true;
																break;
															}
															((ReleaseHost) ReleaseHostVector
																	.elementAt(i))
																	.SetReleaseHostCryptedID(ListOfData
																			.toString());
														} else if (((String) ExtractedStringVector
																.elementAt(3))
																.equals("UpdateTimeOut")) {
															// check update timeout
															long TimeOut = 0;
															Error = false;
															// A bad value is reported once per matched host, so
															// a Hosts line matching three hosts adds three
															// errors.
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
																				+ (String) ExtractedStringVector
																						.elementAt(2)
																				+ ") has a bad update timeout ("
																				+ (String) ExtractedStringVector
																						.elementAt(4)
																				+ ")");
																ReleaseSequenceOK++;
															} else {
																((ReleaseHost) ReleaseHostVector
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
																				+ (String) ExtractedStringVector
																						.elementAt(2)
																				+ ") has a bad wait timeout ("
																				+ (String) ExtractedStringVector
																						.elementAt(4)
																				+ ")");
																ReleaseSequenceOK++;
															} else {
																((ReleaseHost) ReleaseHostVector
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
														for (int i = 0; i <= ReleaseHostVector
																.size() - 1; i++) {
															// This second call is reached only if every host
															// accepted the first call with 0.
															if (((String) ExtractedStringVector
																	.elementAt(3))
																	.equals("Data")) {
																((ReleaseHost) ReleaseHostVector
																		.elementAt(i))
																		.PutReleaseHostDataString(
																				ListOfData
																						.toString(),
																				1);
															} else {
																((ReleaseHost) ReleaseHostVector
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
																	+ (String) ExtractedStringVector
																			.elementAt(2)
																	+ ") is not created");
													ReleaseSequenceOK++;
												}
											} else {
												// we get ERROR : no string found
												if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Host")
														&& ExtractedStringVector
																.size() >= 4) {
													// A bare "Host:name:type" is its declaration, so
													// only lines with a fourth field are reported.
													PutInListOfErrorString(
															loop,
															"Error no Info, Data, StaticData, CryptedID, UpdateTimeOut or WaitTimeOut string found");
													ReleaseSequenceOK++;
												} else if (((String) ExtractedStringVector
														.elementAt(0))
														.equals("Hosts")
														&& ExtractedStringVector
																.size() >= 5) {
													PutInListOfErrorString(
															loop,
															"Error no Data, StaticData, CryptedID, UpdateTimeOut or WaitTimeOut string found");
													ReleaseSequenceOK++;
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
						// RelSeq is read only in pass 0. A later line overrides an earlier one, an
						// empty name keeps the previous one, and the begin date changes only with
						// the three-field form.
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
				// Unlike the blank, comment and separator checks, this runs in both passes. Each
				// unrecognised line, including a known tag with too few fields such as "Com:x", is
				// logged and counted twice.
				ReleaseSequenceOK++;
			}
		} // end of loop over file
		} // end of loop for 2 loop

		// check the Release Sequence
		_ListOfCheckedString.addElement("Checking Sequence(s) and SequenceRegion(s)...");

		// All cycle flags are cleared before the search. After each transition, those of the
		// visited children are cleared so one search cannot affect the next.
		ResetAllCyclicityFlag();

		boolean WeFoundInitSequence = false;
		Sequence ParentSequence, ChildSequence;
		boolean Cyclicity;
		Sequence ElementaryParentSequence;
		Vector MyElementaryParentSequenceVector = new Vector();
		Vector MyElementaryChildSequenceVector = new Vector();
		// Each pair (sequence, one of its sources) is tested for a cycle.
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
					// The cycle text lists the sequences that ExistSourceCyclicity left in
					// MyElementaryParentSequenceVector, then the parent. With A and B collected
					// and parent C it reads "Cyclicity is: A->B->C".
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
					ReleaseSequenceOK++;
				}
				// reset cyclicity flag
				ResetAllCyclicityFlag(MyElementaryChildSequenceVector);
			}

			// The region test must come before the plain Sequence test. A SequenceRegion is also a
			// Sequence, so the later branch would otherwise apply the Command and Source rules to
			// regions.
			if (SequenceVector.elementAt(s) instanceof SequenceRegion) {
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
						ReleaseSequenceOK++;
					}
					// check if a SequenceRegion has a external source sequence
					Sequence tmpSequence = null;
					BooleanState = false;
					// A SequenceRegion needs at least one source from outside itself. For each
					// source, the walk climbs the chain of AttachedSequenceRegion links. If the
					// chain reaches this region, the source is internal. If a chain ends without
					// reaching it, an external source is found and one is enough. Example: region
					// R holds A; sources {A} give the error, while sources {A, X} with X in no
					// region pass. A region with no source at all also gets the error.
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
						ReleaseSequenceOK++;
					}
				}
			} else if (SequenceVector.elementAt(s) instanceof Sequence) {
				if (((Sequence) SequenceVector.elementAt(s))
						.GetVirtualSequenceFlag() == 0) {
					// check if InitSequence found
					if (((Sequence) SequenceVector.elementAt(s))
							.GetSequenceName().equals(
									"InitSequence")) {
						// InitSequence is required and must have no Command and no Source. When
						// both are empty it is preset to state 2, the same value a completed
						// VirtualSeq gets.
						WeFoundInitSequence = true;
						if ((((Sequence) SequenceVector.elementAt(s)).CommandVector
								.size() != 0)) {
							_ListOfCheckedString
									.addElement("Error found Command ("
											+ ((Sequence) ((Sequence) SequenceVector
													.elementAt(s)).CommandVector
													.elementAt(0))
													.GetSequenceName()
											+ ") in Sequence (InitSequence)");
							ReleaseSequenceOK++;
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
							ReleaseSequenceOK++;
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
						// Every other non-virtual Sequence needs at least one Command and one
						// Source. Virtual sequences skip all these checks.
						if ((((Sequence) SequenceVector.elementAt(s)).CommandVector
								.size() == 0)) {
							_ListOfCheckedString
									.addElement("Error found no Command in Sequence ("
											+ ((Sequence) SequenceVector
													.elementAt(s))
													.GetSequenceName() + ")");
							ReleaseSequenceOK++;
						}

						if ((((Sequence) SequenceVector.elementAt(s)).SourceVector
								.size() == 0)) {
							_ListOfCheckedString
									.addElement("Error found no Source for Sequence ("
											+ ((Sequence) SequenceVector
													.elementAt(s))
													.GetSequenceName() + ")");
							ReleaseSequenceOK++;
						}
					}
				}
			}
		}

		// A missing InitSequence is one error, added after all sequences are checked.
		if (!WeFoundInitSequence) {
			_ListOfCheckedString.addElement("Error Sequence (InitSequence) not found");
			ReleaseSequenceOK++;
		}

		// put the release hosts in the hash table
		HashListOfReleaseHost();

		// Both calls run once all links are final, whatever the error count.
		ComputeCommandSourceTarget();

		// With no virtual vector, exports and the host of every Command are checked; otherwise
		// only the NoHost host is checked.
		if (VirtualSequenceVector == null) {
			// check the Exported Element(s)
			_ListOfCheckedString.addElement("Checking Exported Element(s)...");
			
			// The export check writes its own messages into _ListOfCheckedString. On -1, each
			// message it added counts as one error. Example: 40 entries before and 43 after add 3
			// to the count.
			int IndexVector = _ListOfCheckedString.size();
			int ReturnCode  = CheckSequenceExportStatusWhenNoExport(0, _ListOfCheckedString);
			if (ReturnCode == -1) {
				// error and update the ReleaseSequenceOK error(s) number
				ReleaseSequenceOK = ReleaseSequenceOK + (_ListOfCheckedString.size()-IndexVector);
			}

			// check the Releasehost(s) status for command(s)
			_ListOfCheckedString.addElement("Checking Command(s)...");
			StringBuffer CommandHostName = new StringBuffer();
			StringBuffer CommandHostType = new StringBuffer();
			Vector CommandReleaseHostVector = new Vector();
			// Every Command's host name/type pair must match a ReleaseHost. This check runs only
			// when no virtual sequences are collected.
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
					ReleaseSequenceOK++;
				}
			}
		} else {
			// check the NoHost release host must be created
			_ListOfCheckedString.addElement("Checking ReleaseHost(s)...");
			// In virtual mode exactly one NoHost/NoType release host must exist. The return value
			// is read here as the number of matches.
			int ReturnValue = ExistReleaseHost(new Vector(),
					"NoHost", "NoType");
			if (ReturnValue != 1) { // ERROR
				_ListOfCheckedString.addElement("Error found "
						+ String.valueOf(ReturnValue)
						+ " ReleaseHost(s) instead of 1");
				ReleaseSequenceOK++;
			}
		}

		// does ReleaseSequence is OK ?
		if (ReleaseSequenceOK == 0) {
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

			// The summary counts are written only when no error was found.
			return 0;
		} else {
			_ListOfCheckedString.addElement("Too many errors in file : "
					+ String.valueOf(ReleaseSequenceOK));
			return 1;
		}
	}
}
