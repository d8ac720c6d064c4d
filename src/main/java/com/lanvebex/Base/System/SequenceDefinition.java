/*
 * Represents a sequence model that is also a definition. It extends Sequence for its name,
 * commands, sources and attachments, and forwards the visibility, instance bookkeeping, instance
 * creation and instance update calls to a SequenceDefinitionImplementation built in the
 * constructor. Its own logic writes the model as indented text lines, lists the instances it has
 * produced, and lists hidden models. ComputeInstanceModel links each produced Sequence instance to
 * instances of this definition's sources. Duplicate and DuplicateSource copy the definition into a
 * ReleaseSequence in two passes: first the definition and its commands, then the source links,
 * which resolve by name among sequences already present there.
 */
package com.lanvebex.Base.System;

import java.util.Vector;

public class SequenceDefinition extends Sequence implements Definition
{
   /**
    * Delegate for the Definition methods, holding a back-reference to this object.
    * ComputeInstanceModel and WriteInstanceDefinitionToListOfString read its InstanceVector
    * directly, both here and on source definitions.
    */
   public SequenceDefinitionImplementation _DefinitionImplementation                   = null;

   
   public SequenceDefinition(String sequencename)
   {
     super(sequencename);
      
     // Assigned only after super returns, so any method of this class that reaches
     // _DefinitionImplementation would throw NullPointerException if it ran during the Sequence
     // constructor.
     _DefinitionImplementation = new SequenceDefinitionImplementation(this);
   }
   
   
   
   public void RequestDestruction()
   {
     // Tears down the Sequence part first, then the delegate that holds the instance list.
     super.RequestDestruction();
     _DefinitionImplementation.RequestDestruction();
   }
      
   
   public int GetVisibility()
   {
     // Effective visibility: the delegate uses the attached region definition's visibility when
     // the local value is 0, and the local value otherwise.
     return _DefinitionImplementation.GetVisibility();
   }
   
   public int GetLocalVisibility()
   {
     return _DefinitionImplementation.GetLocalVisibility();
   }
   
   public void SetLocalVisibility(int visibility)
   {
     _DefinitionImplementation.SetLocalVisibility(visibility);
   }
   
   public String GetDefinitionName()
   {
     return _DefinitionImplementation.GetDefinitionName();
   }


   public void AddInstance(Instance aInstance)
   {
     _DefinitionImplementation.AddInstance(aInstance);
   }
   
   public void RemoveInstance(Instance aInstance)
   {
     _DefinitionImplementation.RemoveInstance(aInstance);
   }

   public void DisconnectInstance(Instance aInstance)
   {
     _DefinitionImplementation.DisconnectInstance(aInstance);
   }
   
   public void ConnectInstance(Instance aInstance)
   {
     _DefinitionImplementation.ConnectInstance(aInstance);
   }
      
   public Instance FindInstance(String InstanceName)
   {
     return _DefinitionImplementation.FindInstance(InstanceName);
   }
   
   public Instance CreateInstance(String hostname,String hosttype,String optional)
   {
     return _DefinitionImplementation.CreateInstance(hostname,hosttype,optional);
   }
     
   public void RemoveInstance(String hostname,String hosttype,String optional)
   {
     _DefinitionImplementation.RemoveInstance(hostname,hosttype,optional);
   }
    
   public void UpdateInstances()
   {
     _DefinitionImplementation.UpdateInstances();
   }
    
   public void UpdateInstance(Instance aInstance)
   {
     _DefinitionImplementation.UpdateInstance(aInstance);
   }
   
     
   public void WriteInstanceModelToListOfString(Vector StringVector)
   {
   }
   
   public void WriteDefinitionToListOfString(Vector StringVector, int indent)
   {
     // Three spaces per indent level, so an indent of 0 or less gives no prefix.
     StringBuffer utilstring = new StringBuffer();
     for ( int i= 1; i <= indent; i++)
     { utilstring.append("   "); }

     StringBuffer stringbuffer = new StringBuffer(utilstring.toString());
     // Example with indent 2, name S and one source whose parameter is P: the lines are six spaces
     // plus "Class:Seq:S:Source:P", nine spaces plus "{", the command lines, then nine spaces plus
     // "}".
     stringbuffer.append("Class:Seq:").append(_SequenceName);
      
     if ( SourceVector.size() != 0 )
     {
       stringbuffer.append(":Source");
       for ( int i= 0; i <= SourceVector.size() - 1; i++)
       { 
           // Prefers the source's instance parameter. When that is null it uses the instance name,
           // reading the element through Sequence, so the element is cast to both Instance and
           // Sequence here.
           String INSTName = ((Instance)SourceVector.elementAt(i)).GetInstanceParameter();
           if( INSTName != null )
           { stringbuffer.append(":").append(INSTName); }
           else
           { stringbuffer.append(":").append(((Sequence)SourceVector.elementAt(i)).GetInstanceName()); }
       }
     }

     StringVector.addElement(stringbuffer.toString()); 
     StringVector.addElement(utilstring.toString() + "   {"); 
     
     // Only CommandDefinition entries write lines, each one level deeper; other commands in
     // CommandVector are skipped.
     for ( int i= 0; i <= CommandVector.size() - 1; i++)
     { 
       if (CommandVector.elementAt(i) instanceof CommandDefinition)
       { ((CommandDefinition)CommandVector.elementAt(i)).WriteDefinitionToListOfString(StringVector,indent+1); }
     }
      
     StringVector.addElement(utilstring.toString() + "   }"); 
   }
      
   
   //
   // write the list of Sequence/Command which instanciate Sequence/Command
   //   from this Sequence
   //
   public void WriteInstanceDefinitionToListOfString(Vector ListOfStringVector)
   {
     // Lines are produced only for instances that are Sequences with a non-null instance
     // parameter; any other instance adds nothing.
     if ( _DefinitionImplementation.InstanceVector.size() != 0 )
     {
         StringBuffer stringbuffer = new StringBuffer();
         for ( int i= 0; i <= _DefinitionImplementation.InstanceVector.size() - 1; i++)
         { 
           if ( _DefinitionImplementation.InstanceVector.elementAt(i) instanceof Sequence )
           {
             Sequence INST_i = (Sequence) _DefinitionImplementation.InstanceVector.elementAt(i);
             // The buffer is reused for every instance, so it is cleared each time.
             stringbuffer.setLength(0);                  
             stringbuffer.append("Seq:");
             String INSTName = INST_i.GetInstanceParameter();
         
             if( INSTName != null )
             { 
                 stringbuffer.append(INSTName);
                 
                 // The bare "Seq:<param>" line is written only when this definition is not
                 // attached to a region that is itself a Definition. The ":Source" line below is
                 // written whatever the attachment, so a top-level instance with sources yields
                 // both "Seq:P" and "Seq:P:Source:...".
                 if ( AttachedSequenceRegion == null || 
                      !(  (AttachedSequenceRegion instanceof Definition) )  )
                 {
                     ListOfStringVector.addElement(stringbuffer.toString()); 
                 }

                 if ( INST_i.SourceVector.size() != 0 )
                 {
                     stringbuffer.append(":Source");
                     for ( int j= 0; j <= INST_i.SourceVector.size() - 1; j++)
                     {
                         // Uses the same naming rule as the header in
                         // WriteDefinitionToListOfString, but here the fallback reads the instance
                         // name through Instance.
                         String SourceName = ((Instance)INST_i.SourceVector.elementAt(j)).GetInstanceParameter();
                         if( SourceName != null )
                         { stringbuffer.append(":").append(SourceName); }
                         else
                         { stringbuffer.append(":").append(((Instance)INST_i.SourceVector.elementAt(j)).GetInstanceName()); }
                     }
                     
                     ListOfStringVector.addElement(stringbuffer.toString()); 
                 }
             }
         }
       }
     }
     
     // Recurses into each CommandDefinition even when this definition has produced no instances.
     for ( int i= 0; i <= CommandVector.size() - 1; i++)
     { 
       if ( CommandVector.elementAt(i) instanceof CommandDefinition )
       { ((CommandDefinition)CommandVector.elementAt(i)).WriteInstanceDefinitionToListOfString(ListOfStringVector); }
     }
     
     return;
   }
 
    
   //
   // write the hidden Sequence models, or else let the Commands write theirs
   //
   public void WriteVisibilityDefinitionToListOfString(Vector ListOfStringVector)
   {
     StringBuffer stringbuffer = new StringBuffer();
     // A nonzero local visibility hides the whole sequence as one "!Class:Seq:<name>" line and
     // stops the descent; only then do the commands not report. Local rather than effective
     // visibility is tested, so a sequence hidden only through its region is not written here.
     if ( GetLocalVisibility() != 0 )
     {
       stringbuffer.setLength(0);                  
       stringbuffer.append("!Class:Seq:").append(_SequenceName);
       ListOfStringVector.addElement(stringbuffer.toString()); 
     }
     else
     {
       for ( int i= 0; i <= CommandVector.size() - 1; i++)
       { 
         if ( CommandVector.elementAt(i) instanceof CommandDefinition )
         { ((CommandDefinition)CommandVector.elementAt(i)).WriteVisibilityDefinitionToListOfString(ListOfStringVector); }
       }
     }
   }
   
   
   //
   // Return the SequenceRegionDefinition which is a ROOT Model !!!.
   // 
   public SequenceRegionDefinition GetRootSequenceRegionDefinition()
   {
     // Walks up the AttachedSequenceRegion chain while each link is a SequenceRegionDefinition and
     // returns the last one reached. Example: for a chain A -> B -> C where C is a plain
     // SequenceRegion, the result is B. It is null when the first attached region is missing or is
     // not a definition.
     SequenceRegionDefinition localSequenceRegionDefinition = null;
     
     SequenceRegion AttachedSequenceRegionRoot      =  AttachedSequenceRegion;
     
     while( AttachedSequenceRegionRoot != null && AttachedSequenceRegionRoot instanceof SequenceRegionDefinition )
     { 
       localSequenceRegionDefinition = (SequenceRegionDefinition)(AttachedSequenceRegionRoot);
       AttachedSequenceRegionRoot = AttachedSequenceRegionRoot.AttachedSequenceRegion;
     }
     
     return localSequenceRegionDefinition;
   }
   
   //
   //  Model extraction
   //
   public void ComputeInstanceModel()
   {
     // There is nothing to link when this definition is hidden (effective visibility nonzero) or
     // has no sources.
     if (    GetVisibility() != 0 
          || SourceVector.size() == 0 )
     { return; }
         
     Instance     INSTj;
     SequenceRegionDefinition    localSequenceRegionDefinitionRoot   = GetRootSequenceRegionDefinition(); 
     
     SequenceRegionDefinition    localSequenceRegionDefinitionSource = null;
     // The directly attached region definition; a region source equal to it counts as shared
     // context further down even if its root differs.
     if (    AttachedSequenceRegion != null 
     	  && AttachedSequenceRegion instanceof SequenceRegionDefinition )
     { localSequenceRegionDefinitionSource = (SequenceRegionDefinition) AttachedSequenceRegion; }

     // Without both a root and a direct region definition there is no shared context in which to
     // match names. Each Sequence instance is therefore linked to every Sequence instance of each
     // visible source definition, and to each visible source instance.
     if (     localSequenceRegionDefinitionRoot   == null ||
     		  localSequenceRegionDefinitionSource == null 
         )
     {
         for ( int i = 0; i <= _DefinitionImplementation.InstanceVector.size() - 1; i++)
         { 
           if (_DefinitionImplementation.InstanceVector.elementAt(i) instanceof Sequence)
           { 
               Sequence        INSTi = (Sequence) _DefinitionImplementation.InstanceVector.elementAt(i);
               for ( int j = 0; j <= SourceVector.size() - 1; j++)
               { 
                 // A SequenceDefinition is also a Sequence, so it must be tested before the plain
                 // Sequence branch or it would be linked as an instance itself.
                 if (    SourceVector.elementAt(j) instanceof SequenceDefinition )
                 {
                   if ( (((SequenceDefinition)SourceVector.elementAt(j)).GetVisibility() == 0) )          //  visibility graph consideration
                   {
                     for ( int k = 0; k <= ((SequenceDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.size() - 1; k++)
                     { 
                       if ( ((SequenceDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.elementAt(k) instanceof Sequence )
                       { INSTi.AddInstanceSourceSequence((Sequence)((SequenceDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.elementAt(k)); }
                     }
                   }
                 }
                 else     
                 if ( SourceVector.elementAt(j) instanceof SequenceRegionDefinition )
                 {
                   if ( ((SequenceRegionDefinition)SourceVector.elementAt(j)).GetVisibility() == 0 )           //  visibility graph consideration
                   {
                     for ( int k = 0; k <= ((SequenceRegionDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.size() - 1; k++)
                     { 
                       if ( ((SequenceRegionDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.elementAt(k) instanceof Sequence )
                       { INSTi.AddInstanceSourceSequence((Sequence)((SequenceRegionDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.elementAt(k)); }
                     }
                   }
                 }
                 else
                 if ( SourceVector.elementAt(j) instanceof Sequence )
                 { 
                   // A plain Sequence source is linked directly only if it is an Instance whose
                   // instance visibility is 0.
                   if (    SourceVector.elementAt(j) instanceof Instance
                        && ((Instance)SourceVector.elementAt(j)).GetInstanceVisibility() == 0 )           //  visibility graph consideration
                   { INSTi.AddInstanceSourceSequence((Sequence)(SourceVector.elementAt(j))); }
                 } 
               }
           }
         }
     
         return;
     }
         
     for ( int i= 0; i <= _DefinitionImplementation.InstanceVector.size() - 1; i++)
     { 
       // Each instance must be both a Sequence and an Instance, because the link is added through
       // Sequence and the host parameters are read through Instance.
       if (    _DefinitionImplementation.InstanceVector.elementAt(i) instanceof Sequence
            && _DefinitionImplementation.InstanceVector.elementAt(i) instanceof Instance )
       { 
          for ( int j = 0; j <= SourceVector.size() - 1; j++)
          { 
            if (SourceVector.elementAt(j) instanceof SequenceDefinition)
            { 
                SequenceDefinition  localSequenceDefinitionSource = (SequenceDefinition)SourceVector.elementAt(j);
                // A source under the same root region definition is matched to one instance by
                // name. A source under another root, or with no root, contributes all of its
                // Sequence instances.
                SequenceRegionDefinition  localSequenceDefinitionSourceRoot = localSequenceDefinitionSource.GetRootSequenceRegionDefinition();
           
                if (     localSequenceDefinitionSourceRoot == localSequenceRegionDefinitionRoot )
                {
                    if ( localSequenceDefinitionSource.GetVisibility() == 0 )           //  visibility graph consideration
                    {
                        // The key mirrors CreateInstance. Example: source name SRC, host h1 and
                        // type t give "SRC.h1.t"; with optional x the key is "SRC.h1.t.x".
                        StringBuffer stringbuffer = new StringBuffer(localSequenceDefinitionSource.GetDefinitionName()); 
                        stringbuffer.append(".");
                        stringbuffer.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterHostName());
                        stringbuffer.append(".");
                        stringbuffer.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterHostType());
                        if(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterOptional() != null )
                        {
                            stringbuffer.append(".");
                            stringbuffer.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterOptional());
                        }
                        INSTj = null;
                        // A null result or a non-Sequence match links nothing for this pair.
                        INSTj = localSequenceDefinitionSource.FindInstance(stringbuffer.toString());
                        if (    INSTj != null 
                             && INSTj instanceof Sequence )
                        { ((Sequence)_DefinitionImplementation.InstanceVector.elementAt(i)).AddInstanceSourceSequence((Sequence)(INSTj)); }     
                    }
                }
                else      
                { 
                    if ( localSequenceDefinitionSource.GetVisibility() == 0 )           //  visibility graph consideration
                    {
                        for ( int k = 0; k <= localSequenceDefinitionSource._DefinitionImplementation.InstanceVector.size() - 1; k++)
                        { 
                          if ( localSequenceDefinitionSource._DefinitionImplementation.InstanceVector.elementAt(k) instanceof Sequence )
                          { ((Sequence)_DefinitionImplementation.InstanceVector.elementAt(i)).AddInstanceSourceSequence((Sequence)localSequenceDefinitionSource._DefinitionImplementation.InstanceVector.elementAt(k)); }
                        }
                    }
                }
            }
            else 
            if (SourceVector.elementAt(j) instanceof SequenceRegionDefinition)
            {                 
              // A region source counts as shared context when it has the same root or is the
              // region this definition is directly attached to. In that case a match must be both
              // a SequenceRegion and a Sequence.
              SequenceRegionDefinition  localSequenceRegionDefinitionSourceRoot = ((SequenceRegionDefinition)SourceVector.elementAt(j)).GetRootSequenceRegionDefinition();
              if(    localSequenceRegionDefinitionSourceRoot == localSequenceRegionDefinitionRoot
                  || localSequenceRegionDefinitionSource == SourceVector.elementAt(j) )
              {
                  if ( ((SequenceRegionDefinition)SourceVector.elementAt(j)).GetVisibility() == 0 )           //  visibility graph consideration
                  {
                      StringBuffer stringbuffer = new StringBuffer(((SequenceRegionDefinition)SourceVector.elementAt(j)).GetDefinitionName());
                      stringbuffer.append(".");
                      stringbuffer.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterHostName()); 
                      stringbuffer.append(".");
                      stringbuffer.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterHostType());
                      if(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterOptional() != null )
                      {
                          stringbuffer.append(".");
                          stringbuffer.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(i)).GetParameterOptional());
                      }
                      
                      INSTj = null;
                      INSTj = ((SequenceRegionDefinition)SourceVector.elementAt(j)).FindInstance(stringbuffer.toString());
                      if (    INSTj != null 
            	               && INSTj instanceof SequenceRegion
            	               && INSTj instanceof Sequence )
                      { ((Sequence)_DefinitionImplementation.InstanceVector.elementAt(i)).AddInstanceSourceSequence((Sequence)(INSTj)); }     
                  }
              }
              else
              {
                  if ( ((SequenceRegionDefinition)SourceVector.elementAt(j)).GetVisibility() == 0 )           //  visibility graph consideration
                  {
                      for ( int k = 0; k <= ((SequenceRegionDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.size() - 1; k++)
                      { 
                        if ( ((SequenceRegionDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.elementAt(k) instanceof Sequence )
                        { ((Sequence)_DefinitionImplementation.InstanceVector.elementAt(i)).AddInstanceSourceSequence((Sequence)((SequenceRegionDefinition)SourceVector.elementAt(j))._DefinitionImplementation.InstanceVector.elementAt(k)); }
                      }
                  }
              }
            }
            else 
            if (SourceVector.elementAt(j) instanceof Sequence )
            { 
              // The same rule as in the fallback loop: a plain source is linked only as a visible
              // Instance.
              if (    SourceVector.elementAt(j) instanceof Instance
                   && ((Instance)SourceVector.elementAt(j)).GetInstanceVisibility() == 0 )           //  visibility graph consideration
              { ((Sequence)_DefinitionImplementation.InstanceVector.elementAt(i)).AddInstanceSourceSequence((Sequence)(SourceVector.elementAt(j))); }
            } 
          }
      }
    }

    return;
  }
     
  //
  // Support for copy branch
  //
  public Sequence Duplicate(ReleaseSequence aReleaseSequence)
  {
    SequenceDefinition SequenceDefinitionNEW = null;
    
    // Returns null, creating nothing, when aReleaseSequence already holds a sequence with this
    // name.
    if ( aReleaseSequence.FindSequence(_SequenceName.toString()) != null )          
    { return SequenceDefinitionNEW; }
    
    // Only the name, the local visibility and the CommandDefinition commands are copied. Sources
    // are wired later by DuplicateSource, and instances are not copied.
    SequenceDefinitionNEW = new SequenceDefinition(_SequenceName.toString());
    SequenceDefinitionNEW.SetLocalVisibility(GetLocalVisibility());
    
    // Added to the release before its commands are duplicated; each command copy receives the same
    // aReleaseSequence.
    aReleaseSequence.AddSequence(SequenceDefinitionNEW);
     
    for ( int i = 0; i <= CommandVector.size() - 1; i++)
    { 
        if ( CommandVector.elementAt(i) instanceof CommandDefinition )
        { 
            Command CommandNEW = ((CommandDefinition)CommandVector.elementAt(i)).Duplicate(aReleaseSequence);
            
            // Any command that cannot be duplicated aborts the whole copy: the partial new
            // definition is destroyed and null is returned.
            if ( CommandNEW == null )        
            { 
                SequenceDefinitionNEW.RequestDestruction(); 
                return null; 
            }
             
            SequenceDefinitionNEW.AddCommand(CommandNEW);
        }
    }

    return SequenceDefinitionNEW;
  }
         
  public void DuplicateSource(ReleaseSequence aReleaseSequence)
  {
    // The second copy pass must run after Duplicate has placed this sequence and its sources in
    // aReleaseSequence, because both are looked up there by name. Sources with no counterpart are
    // skipped.
    Sequence SequenceNEW = aReleaseSequence.FindSequence(_SequenceName.toString());              
    if( SequenceNEW == null || SourceVector.size() == 0 )
    { return; }
    
    Sequence SourceSequenceNEW = null;
         
    for ( int i = 0; i <= SourceVector.size() - 1; i++)
    { 
        SourceSequenceNEW = aReleaseSequence.FindSequence(((Sequence)SourceVector.elementAt(i)).GetSequenceName());
        if ( SourceSequenceNEW != null )          
        { SequenceNEW.AddSourceSequence(SourceSequenceNEW); }
    }
    
    return;
  }
	
}
