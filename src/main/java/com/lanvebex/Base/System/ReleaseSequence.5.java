package com.lanvebex.Base.System;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Walks nested declaration blocks of sequences and sequence regions, registers each accepted name,
 * and appends the generated description strings to _ListOfGeneratedString.
 */
public class ReleaseSequence
{

    /**
     * A nested region appends its own string before its enclosing region appends one, so inner
     * regions always come before outer ones in this list.
     */
    public Vector        _ListOfGeneratedString = new Vector();
    /**
     * Increased once for each rejected declaration and never reset by this class.
     */
    int                  _NumberOfError = 0;
    /**
     * Starts at -1 and is read, not written, in the code shown; the recursive calls use it as the
     * base index of a nested block.
     */
    int                  _CurrentPosition = -1;
    
    /**
     * For each entry of ASubClassList, builds the key "AClassType:AClassName,entry" and adds it to
     * AInstanceList only if AInstanceTable does not hold it yet. For example, type "Seq", name "A"
     * and entry "x,y" give "Seq:A,x,y". Duplicate keys are skipped, so the list holds each key
     * once, in first-seen order.
     */
    public void AddInInstanceList(String AClassName, String AClassType, Vector ASubClassList,
                                        Vector AInstanceList, Hashtable AInstanceTable)
    {
        StringBuffer SB = new StringBuffer();
        
        for (int i = 0; i <= ASubClassList.size() - 1; i++)
        {
            SB.setLength(0); 
            SB.append(AClassType); 
            SB.append(":"); 
            SB.append(AClassName ); 
            SB.append(","); 
            SB.append((String)ASubClassList.elementAt(i)); 
            // Checking the table first keeps a repeated key out of both the list and the table.
            if(!AInstanceTable.containsKey(SB.toString()))
            {
                AInstanceList.addElement(SB.toString());
                // The table gets its own copy of the key string. If put reports an earlier value,
                // the entry just appended is removed so the list and the table stay in step.
                if(AInstanceTable.put(SB.toString(),new String(SB)) != null)
                    AInstanceList.removeElementAt(AInstanceList.size()-1);
            }
        
        }
         
    }    

    /**
     * Returns the stored string, or null when Ainstance is not a key. A null Ainstance makes
     * Hashtable throw.
     */
    String IsInInstanceList(Hashtable AInstanceTable, String Ainstance)
    {
        return (String)AInstanceTable.get(Ainstance);
    }
    
    
    
    /**
     * Handles the body of a region class declaration. Nested "Class:Seq:" and "Class:SeqReg:"
     * lines are registered and analysed recursively. Unless the region class itself is listed for
     * deletion, one region string is then generated for each of its instances.
     */
    public void AnalyzeSequenceRegionClass(int ACurrentSequence,Vector ASequenceList, String ASequenceName,int AIndexRegionFile ,
                                        Vector ASequenceGroupDeclaration,Vector AInstanceList,Vector ASequenceInstanceList, 
                                        Hashtable UniqueInstanceTable, Hashtable UniqueClassTable, Hashtable InstanceClassTable, 
                                        Hashtable UniqueNameTable, Hashtable ParseClassNameTable, Vector AListOfClassToDelete)
    {
        // ASequenceName must already be registered as a SequenceRegion. Any other type makes this
        // cast throw. A null result fails only at the first accepted declaration.
        SequenceRegion      LocalRegion = (SequenceRegion)FindSequence(ASequenceName);
        Vector              ParseStringList = new Vector();
        Vector              TempStringList = new Vector();
        Vector              InstanceInfoList = new Vector();
        Vector              DeclaredInstanceList = new Vector();
        StringBuffer        ErrorMess = new StringBuffer();
        boolean             FlagDeleteInstanceAccumulation = false;
        
        // When the enclosing region class is listed for deletion, every class declared inside it
        // is added to the same list. The instance strings at the end are then skipped.
        if (AListOfClassToDelete.size() != 0 &&  //non empty
            IsClassToDelete(ASequenceName,"SeqReg",AListOfClassToDelete) != 0)
            FlagDeleteInstanceAccumulation = true;
        
        for (int i = 0; i <= ASequenceGroupDeclaration.size() - 1; i++)
        {
           // The index of the declaration line in the file. Lines start one past AIndexRegionFile,
           // so index 10 and i = 0 give 11.
           int Temp = AIndexRegionFile + i + 1;
           BaseString.CreateListOfString(ParseStringList,(String)ASequenceGroupDeclaration.elementAt(i),":");
           // Lines with fewer than three ":" fields, lines not starting with "Class", and "Class"
           // lines of any other kind get no line status and no error.
           if (ParseStringList.size() >= 3 && ((String)ParseStringList.elementAt(0)).equals("Class"))
           {
               if (((String)ParseStringList.elementAt(1)).equals("Seq"))
               {
                   PutInListOfLineStatus(Temp,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       // The order of the checks matters: PutInClassList runs last, so a class is
                       // registered only after the name has no "." and is not already a plain
                       // sequence name.
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), ASequenceName) != 0)
                       {
                           SequenceDefinition TempSequence = new SequenceDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence((Sequence)TempSequence);               
                           AddSequence((Sequence)TempSequence);                                
                           if (FlagDeleteInstanceAccumulation)
                           {
                               // Adds the entry "!Class:Seq:<name>" to AListOfClassToDelete.
                               ErrorMess.setLength(0);
                               ErrorMess.append("!Class");
                               ErrorMess.append(":Seq");
                               ErrorMess.append(":");
                               ErrorMess.append((String)ParseStringList.elementAt(2));         
                               AListOfClassToDelete.addElement(ErrorMess.toString());
                           }
                           
                           // This check runs after the entry above has been added to the same
                           // list.
                           if (AListOfClassToDelete.size() == 0 ||
                               IsClassToDelete((String)ParseStringList.elementAt(2),
                                              (String)ParseStringList.elementAt(1),AListOfClassToDelete) == 0)
                           {                                            
                               DeclaredInstanceList.addElement((String)ParseStringList.elementAt(2));
                               AddInInstanceList((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), AInstanceList,ASequenceInstanceList,UniqueInstanceTable); 
                           }
                           // Every branch, including the error branches, sets i from
                           // GetInternalListOfString. The loop then goes on from the index it
                           // returns.
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           // The nested base index reads _CurrentPosition after
                           // GetInternalListOfString has run, so keep these two calls in this
                           // order.
                           AnalyzeSequenceClass(Temp,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,AInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                       }
                       else
                       {
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           ErrorMess.setLength(0);
                           ErrorMess.append("Error declaration of Class Sequence (");
                           ErrorMess.append((String)ParseStringList.elementAt(2));
                           // Any rejection other than a "." is reported as "previously defined".
                           // That covers a clash in UniqueNameTable and a refusal by
                           // PutInClassList.
                           if (((String)ParseStringList.elementAt(2)).indexOf(".") != -1)
                               ErrorMess.append(") contains a . character");
                           else
                               ErrorMess.append(") is previously defined");
                           PutInListOfErrorString(Temp,ErrorMess.toString());
                           _NumberOfError++;
                       }
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       ErrorMess.setLength(0);
                       ErrorMess.append("Error Class Sequence name is empty");
                       PutInListOfErrorString(Temp,ErrorMess.toString());
                       _NumberOfError++;
                   }
               }
               else if (((String)ParseStringList.elementAt(1)).equals("SeqReg"))
               {
                   PutInListOfLineStatus(Temp,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),ASequenceName) != 0)
                       {
                           SequenceRegionDefinition TempSequenceRegion = new SequenceRegionDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence((Sequence)TempSequenceRegion);               
                           AddSequence((Sequence)TempSequenceRegion);                                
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
                           AnalyzeSequenceRegionClass(Temp,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,AInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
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
                           PutInListOfErrorString(Temp,ErrorMess.toString());
                           _NumberOfError++;
                       }   
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       ErrorMess.setLength(0);
                       ErrorMess.append("Error Class SequenceRegion name is empty");
                       PutInListOfErrorString(Temp,ErrorMess.toString());
                       _NumberOfError++;
                   }
                   
               }
            }
        
        }
        
        // No instance strings are generated for a region class that is listed for deletion.
        if (FlagDeleteInstanceAccumulation == false)
        {
            for (int i = 0; i <= AInstanceList.size() - 1; i++)
            {
                BaseString.CreateListOfString(InstanceInfoList,(String)AInstanceList.elementAt(i),",");
                // Only entries with two or three "," fields are used. Any other entry is skipped
                // without an error.
                if (InstanceInfoList.size() == 2 || InstanceInfoList.size() == 3)
                {
                    ErrorMess.setLength(0);
                    // When the third field is missing, an empty string is passed on here, while
                    // AnalyzeSequenceRegion passes null in the same position.
                    if (InstanceInfoList.size() == 3)
                        ErrorMess.append((String)InstanceInfoList.elementAt(2));
                    
                    Vector TempInstanceList = new Vector();
                    for (int j = 0; j <= DeclaredInstanceList.size() - 1; j++)
                        TempInstanceList.addElement(CreateClassInstanceName((String)DeclaredInstanceList.elementAt(j),(String)InstanceInfoList.elementAt(0), (String)InstanceInfoList.elementAt(1), ErrorMess.toString())); 
                    
                    // Each instance of this region gets one string whose "Sub" list names the
                    // matching instance of every declared nested class that was not deleted.
                    _ListOfGeneratedString.addElement(CreateSequenceRegionString(CreateClassInstanceName(ASequenceName,(String)InstanceInfoList.elementAt(0), (String)InstanceInfoList.elementAt(1), ErrorMess.toString()),"Sub", TempInstanceList));
                }
            }
        }
        
    }
    
    /**
     * Handles the body of a plain sequence region, which can hold class declarations
     * ("Class:Seq:", "Class:SeqReg:") and plain declarations ("Seq:", "SeqReg:"). Names are
     * rewritten at the end, and one region string is appended for ASequenceName.
     */
    public void AnalyzeSequenceRegion(int ACurrentSequence,Vector ASequenceList,String ASequenceName,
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
           int Temp = AIndexRegionFile + i + 1;
           BaseString.CreateListOfString(ParseStringList,(String)ASequenceGroupDeclaration.elementAt(i),":");
           if (ParseStringList.size() >= 3 && ((String)ParseStringList.elementAt(0)).equals("Class"))
           {
               if (((String)ParseStringList.elementAt(1)).equals("Seq"))
               {
                   PutInListOfLineStatus(Temp,1);
                   if (((String)ParseStringList.elementAt(2)).length() != 0)
                   {
                       // Uses the same acceptance checks as AnalyzeSequenceRegionClass, except
                       // that null is passed as the last argument of PutInClassList.
                       if (((String)ParseStringList.elementAt(2)).indexOf(".") == -1 &&
                                             IsInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(2)) == null &&
                                             PutInClassList(ASequenceList,UniqueClassTable,(String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),null) != 0)
                       {
                           Definition TempSequence = new SequenceDefinition((String)ParseStringList.elementAt(2));
                           LocalRegion.AddSubSequence((Sequence)TempSequence);               
                           AddSequence((Sequence)TempSequence);
                           // Instances are looked up in AInstanceList before the nested block is
                           // analysed. The nested call then gets this narrowed list, not
                           // AInstanceList.
                           Vector TempInstanceList = FindClassInstance((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1),AInstanceList);
                           Vector TempInfo = new Vector();
                           for (int j = 0; j <= TempInstanceList.size() - 1; j++)
                           {
                               BaseString.CreateListOfString(TempInfo,(String)TempInstanceList.elementAt(j),",");
                               if (TempInfo.size() == 2 || TempInfo.size() == 3)
                               {
                                 // The third field is passed as null when the entry has only two
                                 // fields.
                                 TempSequence.CreateInstance((String)TempInfo.elementAt(0),(String)TempInfo.elementAt(1), (TempInfo.size() == 3) ? (String)TempInfo.elementAt(2): null);                             
                               }
                           }
                           
                           // A class listed for deletion still gets its definition and instances.
                           // It is only left out of SequenceNameList and ASequenceInstanceList.
                           if (AListOfClassToDelete.size() == 0 ||
                               IsClassToDelete((String)ParseStringList.elementAt(2),
                                              (String)ParseStringList.elementAt(1),AListOfClassToDelete) == 0)
                           {                                            
                               SequenceNameList.addElement((String)ParseStringList.elementAt(2));
                               AddInInstanceList((String)ParseStringList.elementAt(2),(String)ParseStringList.elementAt(1), TempInstanceList,ASequenceInstanceList,UniqueInstanceTable); 
                           }
                           
                           i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                           AnalyzeSequenceClass(Temp,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,TempInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
                           // UpdateInstances runs only after the whole nested block has been
                           // analysed.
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
                           PutInListOfErrorString(Temp,ErrorMess.toString());
                           _NumberOfError++;
                       }
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       StringBuffer ErrorMess = new StringBuffer();
                       ErrorMess.append("Error Class Sequence name is empty");
                       PutInListOfErrorString(Temp,ErrorMess.toString());
                       _NumberOfError++;
                   }
               }
               else if (((String)ParseStringList.elementAt(1)).equals("SeqReg"))
               {
                   PutInListOfLineStatus(Temp,1);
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
                           AnalyzeSequenceRegionClass(Temp,ASequenceList,(String)ParseStringList.elementAt(2),_CurrentPosition + AIndexRegionFile + 1, TempStringList,TempInstanceList,ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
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
                           PutInListOfErrorString(Temp,ErrorMess.toString());
                           _NumberOfError++;
                       }   
                   }
                   else
                   {
                       i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(1), TempStringList);
                       StringBuffer ErrorMess = new StringBuffer();
                       ErrorMess.append("Error Class SequenceRegion name is empty");
                       PutInListOfErrorString(Temp,ErrorMess.toString());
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
                // Reached only when the name is not both opened by "(" and closed by ")". So "(A)"
                // is skipped without a line status, while "(A", "A)" and a lone "(" go on to the
                // checks below.
                PutInListOfLineStatus(Temp,1);
                
                if (((String)ParseStringList.elementAt(1)).length() != 0)
                {
                    // Plain names and class names share one namespace, checked both ways. A plain
                    // name is refused if it is already a class, and a class is refused if it is
                    // already a plain name.
                    if (((String)ParseStringList.elementAt(1)).indexOf(".") == -1 &&
                                          IsInClassList(UniqueClassTable,(String)ParseStringList.elementAt(1)) == null &&
                                          PutInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(1),(String)ParseStringList.elementAt(0)) != 0)
                    {
                        Sequence TempSequence = new Sequence((String)ParseStringList.elementAt(1));
                        LocalRegion.AddSubSequence(TempSequence);               
                        AddSequence(TempSequence);
                        // Plain sequences are added to SequenceNameList without consulting
                        // AListOfClassToDelete.
                        SequenceNameList.addElement((String)ParseStringList.elementAt(1));
                        i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                        // Plain sequences are analysed without any instance lists or delete list.
                        AnalyzeSequence(Temp,(String)ParseStringList.elementAt(1),_CurrentPosition + AIndexRegionFile + 1, TempStringList,UniqueClassTable,InstanceClassTable, UniqueNameTable, ParseClassNameTable);                             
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
                        PutInListOfErrorString(Temp,ErrorMess.toString());
                        _NumberOfError++;
                    }
                }
                else
                {
                   i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                   StringBuffer ErrorMess = new StringBuffer();
                   ErrorMess.append("Error Sequence name is empty");
                   PutInListOfErrorString(Temp,ErrorMess.toString());
                   _NumberOfError++;
                }
            }
            else if (ParseStringList.size() >= 2 && ((String)ParseStringList.elementAt(0)).equals("SeqReg"))
            {
                // a name enclosed in parentheses is not a declaration
                if (((String)ParseStringList.elementAt(1)).indexOf("(",0) == 0 &&
                    ((String)ParseStringList.elementAt(1)).indexOf(")",((String)ParseStringList.elementAt(1)).length() - 1) == ((String)ParseStringList.elementAt(1)).length() - 1)
                    continue;
                    
                PutInListOfLineStatus(Temp,1);
                
                if (((String)ParseStringList.elementAt(1)).length() != 0)
                {
                    if (((String)ParseStringList.elementAt(1)).indexOf(".") == -1 &&
                                           IsInClassList(UniqueClassTable,(String)ParseStringList.elementAt(1)) == null &&
                                           PutInUniqueList(UniqueNameTable,(String)ParseStringList.elementAt(1),(String)ParseStringList.elementAt(0)) != 0)
                    {
                        SequenceRegion TempSequence = new SequenceRegion((String)ParseStringList.elementAt(1));
                        LocalRegion.AddSubSequence((Sequence)TempSequence);               
                        AddSequence((Sequence)TempSequence);
                        SequenceNameList.addElement((String)ParseStringList.elementAt(1));
                        i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                        // A nested plain region keeps the same instance list and tables as its
                        // parent.
                        AnalyzeSequenceRegion(Temp,ASequenceList,(String)ParseStringList.elementAt(1),_CurrentPosition + AIndexRegionFile + 1, TempStringList,AInstanceList, ASequenceInstanceList, UniqueInstanceTable, UniqueClassTable, InstanceClassTable, UniqueNameTable, ParseClassNameTable, AListOfClassToDelete);                             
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
                        PutInListOfErrorString(Temp,ErrorMess.toString());
                        _NumberOfError++;
                    }
                
                }
                else
                {
                   i = GetInternalListOfString(ASequenceGroupDeclaration,AIndexRegionFile + 1,i,(String)ParseStringList.elementAt(0), TempStringList);
                   StringBuffer ErrorMess = new StringBuffer();
                   ErrorMess.append("Error SequenceRegion name is empty");
                   PutInListOfErrorString(Temp,ErrorMess.toString());
                   _NumberOfError++;
                }
                
            }            
       }
        
        // Names are rewritten before the region string is built, so the string holds the final
        // names. Names rewritten to empty are dropped from the list.
        ReplaceListOfClassName(SequenceNameList,UniqueClassTable, ASequenceInstanceList, AListOfClassToDelete);
        ReplaceListOfClassInstanceName(ACurrentSequence, SequenceNameList,null,UniqueInstanceTable, UniqueClassTable, UniqueNameTable, AListOfClassToDelete);
        // Appended after every nested call has appended its own string.
        _ListOfGeneratedString.addElement(CreateSequenceRegionString(ASequenceName,"Sub", SequenceNameList));
    }
    

    /**
     * Rewrites each name in ASequenceName in place and removes those that come back empty. The
     * order of the remaining names is kept.
     */
    public void  ReplaceListOfClassInstanceName(int ACurrentSequence,Vector ASequenceName, String ASequenceInstanceType,  Hashtable UniqueInstanceTable, Hashtable UniqueClassTable, Hashtable UniqueNameTable, Vector AListOfClassToDelete)
    {                          
      for (int i = 0; i <= ASequenceName.size() - 1; i++)
      {
          StringBuffer LocalName = new StringBuffer((String)ASequenceName.elementAt(i));
          ReplaceClassInstanceName(ACurrentSequence,LocalName, ASequenceInstanceType, UniqueInstanceTable, UniqueClassTable, UniqueNameTable,AListOfClassToDelete);
          ASequenceName.setElementAt(LocalName.toString(),i);
          // Stepping i back means the element shifted into the removed slot is still checked. For
          // ["A","B","C"] with B emptied, i returns to 1 and C is checked there.
          if (((String)ASequenceName.elementAt(i)).length() == 0)
              ASequenceName.removeElementAt(i--);
      }
                                
    }
    
    
}
