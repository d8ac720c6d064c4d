package com.lanvebex.Base.System;

/**
 * A sequence region that is also a Definition. Every Definition call is handed to
 * _DefinitionImplementation, which the constructor creates, so that field is set before any
 * instance method can run.
 */
public class SequenceRegionDefinition extends SequenceRegion implements
    Definition {

  public SequenceRegionDefinition(String iSequenceName) {
    super(iSequenceName);

    // Creation of the Sequence Region Definition Implementation part
    //-----------------------------------------------------
    _DefinitionImplementation = new SequenceRegionDefinitionImplementation(this);
  }
  
  //Definition part
  public SequenceRegionDefinitionImplementation _DefinitionImplementation = null;

  // Destructor
  public void RequestDestruction() {

    // The region part is released first and the definition part second. The definition part is
    // still reachable while super.RequestDestruction runs.
    super.RequestDestruction();
    
    _DefinitionImplementation.RequestDestruction();
  }

  public int GetVisibility() {
    
    return _DefinitionImplementation.GetVisibility();
  }
  public int GetLocalVisibility() {
    
    return _DefinitionImplementation.GetLocalVisibility();
  } 
  public void SetLocalVisibility(int iNewVisibility) {
    
    _DefinitionImplementation.SetLocalVisibility(iNewVisibility);
  } 
    
  public String GetDefinitionName() {
    
      return _DefinitionImplementation.GetDefinitionName();
  }

  public void AddInstance(Instance iInstance) {
      _DefinitionImplementation.AddInstance(iInstance);
  }

  public void RemoveInstance(Instance iInstance) {
      _DefinitionImplementation.RemoveInstance(iInstance);
  }
    
  public void DisconnectInstance(Instance iInstance) {
      _DefinitionImplementation.DisconnectInstance(iInstance);
  }
    
  public void ConnectInstance(Instance iInstance) {
      _DefinitionImplementation.ConnectInstance(iInstance);
  }
  
  public Instance FindInstance(String iInstanceName) {
      return _DefinitionImplementation.FindInstance(iInstanceName);
  }
    
  public Instance CreateInstance(String iHostName, String iHostType,String iOptional) {
      return _DefinitionImplementation.CreateInstance(iHostName,iHostType,iOptional);
  }

  public void RemoveInstance(String iHostName, String iHostType,String iOptional) {
      _DefinitionImplementation.RemoveInstance(iHostName,iHostType,iOptional);
  }

  public void UpdateInstances() {
      _DefinitionImplementation.UpdateInstances();
  }
  
  public void UpdateInstance(Instance iInstance) {
      _DefinitionImplementation.UpdateInstance(iInstance);
  }

  @Override
  public void WriteInstanceModelToListOfString( java.util.Vector oListOfString) { 
    
    //not used in the sequence region definition
    
  }

  /**
   * Each indent level adds three spaces, so level 2 gives six spaces before "Class:SeqReg:". The
   * braces sit one level deeper than the header, and sub-sequences are written at iIdentLevel + 1.
   */
  public void WriteDefinitionToListOfString( java.util.Vector oListOfString, int iIdentLevel ) { 
    
      //write identation if needed
      StringBuffer lLine = new StringBuffer();
      for(int indent_i = 1; indent_i <= iIdentLevel; indent_i++) {
        lLine.append("   ");
      }


      // No way to save a Sequence Region with instances (no parameters or representation)
      //-----------------------------------------------------------------------------------------

      //write the header of the line
      StringBuffer lLine2 = new StringBuffer(lLine.toString());
      // The header takes the form "Class:SeqReg:<name>" and may be followed by ":Source:<a>:<b>".
      // Only the sources are saved, because a region has no instance parameters or representation
      // to write.
      lLine2.append("Class:SeqReg:").append(this._SequenceName);
      
      
      //write source if needed
      if (SourceVector.size() != 0){
        lLine2.append(":Source");
        // Every source must be an Instance, since the cast happens before the null test. A source
        // with a null parameter is written by its instance name instead, which needs a second cast
        // to Sequence.
        for (int source_i = 0; source_i <= SourceVector.size()-1;source_i++) {
          String lInstanceName = ((Instance) SourceVector.elementAt(source_i)).GetInstanceParameter();
          if (lInstanceName != null) lLine2.append(":").append(lInstanceName);
          else lLine2.append(":").append(((Sequence)SourceVector.elementAt(source_i)).GetInstanceName());
        }

      }
      //add line to the list of string
      oListOfString.addElement(lLine2.toString());
      
       //write opening curly bracket
      oListOfString.addElement(lLine.toString() + "   {");
      
      // Only SequenceDefinition and SequenceRegionDefinition children are written. Any other kind
      // of sub-sequence is skipped with no output.
      for (int SubSeq_i=0; SubSeq_i<=SubSequenceVector.size()-1;SubSeq_i++){
        
        
        if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceDefinition) {
          
          SequenceDefinition lTempSequence = (SequenceDefinition)SubSequenceVector.elementAt(SubSeq_i) ;

          lTempSequence.WriteDefinitionToListOfString(oListOfString, iIdentLevel + 1);
        }
        //if it is a SequenceRegion Composite
        else {
          if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceRegionDefinition) {
            
            SequenceRegionDefinition lTempSequenceReg = (SequenceRegionDefinition)SubSequenceVector.elementAt(SubSeq_i) ;

            lTempSequenceReg.WriteDefinitionToListOfString(oListOfString, iIdentLevel + 1);
          }
        }
      }
      //write closing bracket
      oListOfString.addElement(lLine.toString() + "   }");
  }
  
  /**
   * Writes one or two lines for each instance that is a SequenceRegion, then recurses into the
   * definition children. An instance whose parameter is null writes nothing.
   */
  @Override
  /**
   * This method is only use to write instances and associated source attributes of a definition.
   */
  public void WriteInstanceDefinitionToListOfString( java.util.Vector oListOfString) { 
    
    
      // instance information (parameter, optional and description) not save for a Sequence Region
      StringBuffer lLine2 = new StringBuffer();

      //loop through instances
      if (_DefinitionImplementation.InstanceVector.size() != 0){
        for (int inst_i = 0; inst_i <= _DefinitionImplementation.InstanceVector.size()-1;inst_i++) {
          if (_DefinitionImplementation.InstanceVector.elementAt(inst_i) instanceof SequenceRegion) { 
            SequenceRegion lInstance = (SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(inst_i);

            //write the header of the line
            lLine2.setLength(0);
            // The same buffer is reused for every instance. It is cleared above, so earlier text
            // does not carry over.
            lLine2.append("SeqReg:");
            
            String lInstanceParameter = lInstance.GetInstanceParameter();
            if (lInstanceParameter!= null) {
              lLine2.append(lInstanceParameter);
              // The bare "SeqReg:<param>" line is written only when this region is not nested
              // inside another Definition region. A top-level instance with sources gives two
              // lines, for example "SeqReg:p" and "SeqReg:p:Source:a". A nested one gives only the
              // source line.
              if ((this.AttachedSequenceRegion == null) || (!(this.AttachedSequenceRegion instanceof Definition))) {
                //write line
                oListOfString.addElement(lLine2.toString());
              }


              //write source if needed
              if (lInstance.SourceVector.size() != 0){
                // The source part is appended after the bare line was already added, so the bare
                // line is left unchanged.
                lLine2.append(":Source");
                for (int source_i = 0; source_i <= lInstance.SourceVector.size()-1;source_i++) {
                  String lInstanceName = ((Instance) lInstance.SourceVector.elementAt(source_i)).GetInstanceParameter();
                  if (lInstanceName != null) lLine2.append(":").append(lInstanceName);
                  else lLine2.append(":").append(((Instance)lInstance.SourceVector.elementAt(source_i)).GetInstanceName());
                }
                //write line
                oListOfString.addElement(lLine2.toString());
              }
            }
          }
        }
      }
      for (int SubSeq_i=0; SubSeq_i<=SubSequenceVector.size()-1;SubSeq_i++) {
        if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceDefinition) { 
          SequenceDefinition lTempSequence = (SequenceDefinition)SubSequenceVector.elementAt(SubSeq_i) ;

          lTempSequence.WriteInstanceDefinitionToListOfString(oListOfString);
        }
        else {
          if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceRegionDefinition) { 
            SequenceRegionDefinition lTempSequenceReg = (SequenceRegionDefinition)SubSequenceVector.elementAt(SubSeq_i) ;

            lTempSequenceReg.WriteInstanceDefinitionToListOfString(oListOfString);
          }
        }
      }
  }

  // same as its mother Class Sequence
  public void WriteVisibilityDefinitionToListOfString( java.util.Vector oListOfString) {
    
      StringBuffer lLine2 = new StringBuffer();
      // A non-zero local visibility writes a single "!Class:SeqReg:<name>" line and does not visit
      // the children. Only a region with visibility 0 passes the call down to its sub-sequences.
      if (GetLocalVisibility() != 0) {

        //write the header of the line
        lLine2.setLength(0);
        
        lLine2.append("!Class:SeqReg:").append(this._SequenceName);
       
        //write line
        oListOfString.addElement(lLine2.toString());
      }
      else {
        
        for (int SubSeq_i=0; SubSeq_i<=SubSequenceVector.size()-1;SubSeq_i++) {
          if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceDefinition) {
            SequenceDefinition lTempSequence = (SequenceDefinition)SubSequenceVector.elementAt(SubSeq_i) ;

            lTempSequence.WriteVisibilityDefinitionToListOfString(oListOfString);
          }
          else {
            if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceRegionDefinition) { 
              SequenceRegionDefinition lTempSequenceReg = (SequenceRegionDefinition)SubSequenceVector.elementAt(SubSeq_i) ;

              lTempSequenceReg.WriteVisibilityDefinitionToListOfString(oListOfString);
            }
          }
         }
      }
    
  }
  
  // Functionnal methods for instance to source attribute process

  public SequenceRegionDefinition GetRootSequenceRegionDefinition(){
    // returns the top-most Sequence Region Definition in the chain of attached regions
    
    SequenceRegionDefinition lRootSequenceRegDefinition = null;
    // The walk starts at the attached region, not at this one, so the result is never this object.
    // If C is attached to B, and B to A, and A is unattached, then C and B both get A while A gets
    // null. The walk also stops at the first attached region that is not a definition.
    SequenceRegion lTemporaryRegion = this.AttachedSequenceRegion;
    
    while ((lTemporaryRegion != null) && (lTemporaryRegion instanceof SequenceRegionDefinition)){
      lRootSequenceRegDefinition = (SequenceRegionDefinition)lTemporaryRegion;
      lTemporaryRegion = lTemporaryRegion.AttachedSequenceRegion;
    }
    return lRootSequenceRegDefinition;
  }
  
  /**
   * Attaches source sequences to each instance of this definition that is both a SequenceRegion
   * and an Instance. Nothing happens unless the definition's visibility is 0 and it has at least
   * one source. Every source is taken only when its own visibility is 0.
   */
  public void ComputeInstanceModel() {
    
    // check if the Access/Composition level of the Sequence Definition is Maximun (0)
    // and no if there is no source in that case no need to compute anything since there is no source
    if ((GetVisibility()==0)&&(SourceVector.size() != 0)){
      SequenceRegionDefinition lRootSequenceRegDefinition = GetRootSequenceRegionDefinition();
      SequenceRegionDefinition lMotherSequenceRegDef = null;
      
      if ((this.AttachedSequenceRegion != null) && (this.AttachedSequenceRegion instanceof SequenceRegionDefinition))	lMotherSequenceRegDef = (SequenceRegionDefinition)this.AttachedSequenceRegion; 

      // The root is non-null exactly when the directly attached region is a definition, so both
      // tests pass together. This branch handles a nested region, and the else branch handles a
      // top-level one.
      if ((lRootSequenceRegDefinition!=null)&&(lMotherSequenceRegDef!=null)){
       //loop through the instances of the definition in order to find concerning instances
        for (int Instance_i = 0; Instance_i <= _DefinitionImplementation.InstanceVector.size() - 1; Instance_i++){
          if ((_DefinitionImplementation.InstanceVector.elementAt(Instance_i) instanceof SequenceRegion)&&(_DefinitionImplementation.InstanceVector.elementAt(Instance_i) instanceof Instance)) {
            
            //check all the sources of these concerning instances 
            // source definitions sharing the root Sequence Region Definition are matched by template instance name,
            // other source definitions contribute all their instances
            for (int Source_i = 0; Source_i <= SourceVector.size() - 1; Source_i++){
              // A source definition under the same root as this region gets one matching instance,
              // looked up by template name. Other source definitions give all of their Sequence
              // instances.
              if ((SourceVector.elementAt(Source_i) instanceof SequenceDefinition)&&(((SequenceDefinition)SourceVector.elementAt(Source_i)).GetRootSequenceRegionDefinition() == lRootSequenceRegDefinition)) {
                // consider only the definition or instances sources that are accessible (admin level composition > or = 0)
                if (((SequenceDefinition)SourceVector.elementAt(Source_i)).GetVisibility() == 0) {
                  //try to find the template instance corresponding to this concerning instance in the source Definition
                  // cocnstruct the instance full name using source name and Parameter, Host name, ... values
                  StringBuffer lTemplInstName = new StringBuffer(((SequenceDefinition)SourceVector.elementAt(Source_i)).GetDefinitionName());
                  // The template name is "<sourceDefinitionName>.<hostName>.<hostType>", with
                  // ".<optional>" added only when the optional value is non-null. For example,
                  // "Src.h1.t1" or "Src.h1.t1.opt".
                  lTemplInstName.append(".");
                  lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostName());
                  lTemplInstName.append(".");
                  lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostType());

                  if (((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional()!=null){
                    lTemplInstName.append(".");
                    lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional());}

                  Instance lInstanceToAttach = null;
                  // If no instance has that name, the source adds nothing for this instance. No
                  // other name is tried.
                  lInstanceToAttach = ((SequenceDefinition)SourceVector.elementAt(Source_i)).FindInstance(lTemplInstName.toString());
                  if ((lInstanceToAttach != null)&&(lInstanceToAttach instanceof Sequence)) {

                    ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)lInstanceToAttach);
                  }
                }
              }
              else{
                // A source region matched by template name either shares the root or is the direct
                // mother region itself. The mother's own root differs from this region's root, so
                // it needs its own test.
                if ((SourceVector.elementAt(Source_i) instanceof SequenceRegionDefinition)&&((((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetRootSequenceRegionDefinition() == lRootSequenceRegDefinition)||(lMotherSequenceRegDef == SourceVector.elementAt(Source_i)))) {
                  // consider only the definition or instances sources that are accessible (admin level composition > or = 0)
                  if (((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetVisibility() == 0) {
                    //try to find the template instance corresponding to this concerning instance in the source Definition
                    // cocnstruct the instance full name using source name and Parameter, Host name, ... values
                    StringBuffer lTemplInstName = new StringBuffer(((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetDefinitionName());
                    lTemplInstName.append(".");
                    lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostName());
                    lTemplInstName.append(".");
                    lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostType());

                    if (((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional()!=null){
                      lTemplInstName.append(".");
                      lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional());}

                    Instance lInstanceToAttach = null;
                    lInstanceToAttach = ((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).FindInstance(lTemplInstName.toString());
                    if ((lInstanceToAttach != null)&&(lInstanceToAttach instanceof SequenceRegion) && (lInstanceToAttach instanceof Sequence)) {

                      ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)lInstanceToAttach);
                    }
                  }
                }
                else{
                  if (SourceVector.elementAt(Source_i) instanceof SequenceDefinition) {
                    // consider only the definition sources that are accessible (admin level composition > or = 0)
                    if (((SequenceDefinition)SourceVector.elementAt(Source_i)).GetVisibility() == 0) {
                      for (int SourceInstance_i =0; SourceInstance_i <= ((SequenceDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.size() -1; SourceInstance_i++){
                        // attach source instances
                        if  (((SequenceDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i) instanceof Sequence)
                          ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)((SequenceDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i));
                      }
                    }
                  }
                  else{
                    if (SourceVector.elementAt(Source_i) instanceof SequenceRegionDefinition) {
                      // consider only the definition sources that are accessible (admin level composition > or = 0)
                      if (((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetVisibility() == 0) {
                        // consider all the instances of the source definition
                        for (int SourceInstance_i =0; SourceInstance_i <= ((SequenceRegionDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.size() -1; SourceInstance_i++){
                          // attach source instances
                          if  (((SequenceRegionDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i) instanceof Sequence) {
                            ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)((SequenceRegionDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i));
                          }
                        }
                      }
                    }
                    else{
                      // A source that is a plain Sequence instance is attached as itself. Its
                      // instance visibility is checked, not a definition visibility.
                      if ((SourceVector.elementAt(Source_i) instanceof Sequence)&&(SourceVector.elementAt(Source_i) instanceof Instance)){
                        // consider only the instances sources that are accessible (admin level composition > or = 0)
                        if (((Instance)SourceVector.elementAt(Source_i)).GetInstanceVisibility() == 0)
                          ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)SourceVector.elementAt(Source_i));
                      }
                    }
                  }
                }
              } 

            }

          }
        }
      }
      else{
       //loop through the instances of the definition in order to find concerning instances
        for (int Instance_i = 0; Instance_i <= _DefinitionImplementation.InstanceVector.size() - 1; Instance_i++){
          // At the top level, no root is shared. Sources nested inside this region, meaning their
          // root is this region, are matched by template name. All other source definitions give
          // every instance they hold.
          if ((_DefinitionImplementation.InstanceVector.elementAt(Instance_i) instanceof SequenceRegion)&&(_DefinitionImplementation.InstanceVector.elementAt(Instance_i) instanceof Instance)) {
            
            //check all the sources of these concerning instances 
            // instance can only have source definition instance (there is no multi instanciation at the instance level since we are in a definition and we do not have resolutions)
            // source instance that are coming from Sequence instane have to be considerated too
            for (int Source_i = 0; Source_i <= SourceVector.size() - 1; Source_i++){
              if (SourceVector.elementAt(Source_i) instanceof SequenceDefinition){
                // consider only the instances sources that are accessible (admin level composition > or = 0)
                if (((SequenceDefinition)SourceVector.elementAt(Source_i)).GetVisibility() == 0){
                  // The check compares against this object because this region is the root of any
                  // source definition nested inside it.
                  if (((SequenceDefinition)SourceVector.elementAt(Source_i)).GetRootSequenceRegionDefinition()==this){
                    //try to find the template instance corresponding to this concerning instance in the source Definition
                    // cocnstruct the instance full name using source name and Parameter, Host name, ... values
                    StringBuffer lTemplInstName = new StringBuffer(((SequenceDefinition)SourceVector.elementAt(Source_i)).GetDefinitionName());
                    lTemplInstName.append(".");
                    lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostName());
                    lTemplInstName.append(".");
                    lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostType());

                    if (((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional()!=null){
                      lTemplInstName.append(".");
                      lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional());}

                    Instance lInstanceToAttach = null;
                    lInstanceToAttach = ((SequenceDefinition)SourceVector.elementAt(Source_i)).FindInstance(lTemplInstName.toString());
                  if ((lInstanceToAttach != null)&&(lInstanceToAttach instanceof Sequence))
                    ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)lInstanceToAttach);
                  }
                  else{
                    // consider all the possible direct sources of all the source of the source
                    for (int SourceInstance_i =0; SourceInstance_i <= ((SequenceDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.size() -1; SourceInstance_i++){
                      // attach source instances
                      if  (((SequenceDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i) instanceof Sequence)
                        ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)((SequenceDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i));
                    }
                  }
                }
              }
              else{
                if (SourceVector.elementAt(Source_i) instanceof SequenceRegionDefinition) {
                  // consider only the instances sources that are accessible (admin level composition > or = 0) and that have the same root Sequence Region Definition has your instance
                  if (((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetVisibility() == 0){
                    if (((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetRootSequenceRegionDefinition()==this){
                      //try to find the template instance corresponding to this concerning instance in the source Definition
                      // cocnstruct the instance full name using source name and Parameter, Host name, ... values
                      StringBuffer lTemplInstName = new StringBuffer(((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).GetDefinitionName());
                      lTemplInstName.append(".");
                      lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostName());
                      lTemplInstName.append(".");
                      lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterHostType());

                      if (((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional()!=null){
                        lTemplInstName.append(".");
                        lTemplInstName.append(((Instance)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).GetParameterOptional());}

                      Instance lInstanceToAttach = null;
                      lInstanceToAttach = ((SequenceRegionDefinition)SourceVector.elementAt(Source_i)).FindInstance(lTemplInstName.toString());
                      if ((lInstanceToAttach != null)&&(lInstanceToAttach instanceof SequenceRegion) && (lInstanceToAttach instanceof Sequence))
                        ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)lInstanceToAttach);
                    }
                    else{
                      // consider all the possible direct sources of all the source of the source
                      for (int SourceInstance_i =0; SourceInstance_i <= ((SequenceRegionDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.size() -1; SourceInstance_i++){
                        // attach source instances
                        if  (((SequenceRegionDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i) instanceof Sequence) 
                          ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)((SequenceRegionDefinition)SourceVector.elementAt(Source_i))._DefinitionImplementation.InstanceVector.elementAt(SourceInstance_i));
                      }
                    }
                  }

                }
                else{
                  // Sources that are neither a definition nor a Sequence-and-Instance are ignored.
                  if ((SourceVector.elementAt(Source_i) instanceof Sequence)&&(SourceVector.elementAt(Source_i) instanceof Instance)){
                    // consider only the instances sources that are accessible (admin level composition > or = 0)
                    if (((Instance)SourceVector.elementAt(Source_i)).GetInstanceVisibility() == 0)
                      ((SequenceRegion)_DefinitionImplementation.InstanceVector.elementAt(Instance_i)).AddInstanceSourceSequence((Sequence)SourceVector.elementAt(Source_i));
                  }
                }
              } 
            }
          }
        }
      }
    }
  }

  //copy function
  public Sequence Duplicate(ReleaseSequence iNewReleaseSeq) {
    
    // Copies this region and its sub-sequences into iNewReleaseSeq, but not its sources. Sources
    // are linked later by DuplicateSource. The result is null if the name is already taken or if
    // any sub-sequence fails to copy.
    SequenceRegionDefinition newseq = null;
    
    // Check if there is a release with the same name and reject if the case
    //----------------------------------------------------------------------
    Sequence lTempSequence = iNewReleaseSeq.FindSequence(_SequenceName.toString());

    // If a sequence with this name already exists in the new release, nothing is copied and null
    // is returned.
    if (lTempSequence == null){
      // Copy the structure of the definition in the belonging Sequence Region
      //-----------------------------------------------------------
      newseq = new SequenceRegionDefinition(_SequenceName.toString());
      newseq.SetLocalVisibility(this.GetLocalVisibility());

      // The copy is registered before its children are duplicated. A child's own name check
      // therefore already sees the parent in the release.
      iNewReleaseSeq.AddSequence(newseq);

      //loop for sub sequence duplication
      //---------------------------------

      for (int SubSeq_i=0;SubSeq_i<= SubSequenceVector.size()-1;SubSeq_i++){
        // A sub-sequence that is neither a SequenceDefinition nor a SequenceRegionDefinition
        // leaves this null. That makes the whole duplication fail.
        Sequence lTempSeq = null;
        //if the sub sequence is a real Sequence Def
        if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceDefinition){
          lTempSeq = ((SequenceDefinition)SubSequenceVector.elementAt(SubSeq_i)).Duplicate(iNewReleaseSeq);
        }
        //if it is a SequenceRegion Composite
        else {
          if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceRegionDefinition) {
            lTempSeq =((SequenceRegionDefinition)SubSequenceVector.elementAt(SubSeq_i)).Duplicate(iNewReleaseSeq);
          }
        }
        //if lTempSeq is null, roolback and return null
        if (lTempSeq == null){
          // The rollback destroys only the new region before returning null.
          newseq.RequestDestruction();
          return null;
        }
        // add the duplicated sub sequence
        else{
          newseq.AddSubSequence(lTempSeq);
        }
      }

    }

    return newseq;
  }

  /**
   * This is the second pass after Duplicate, and it links sources by name inside the new release.
   * It must run once every target has been copied. A source whose copy cannot be found there is
   * dropped without any error.
   */
  public void DuplicateSource(ReleaseSequence iNewReleaseSeq){


    // If this region was never copied into the new release, nothing is linked here or in any of
    // its sub-sequences.
    Sequence lNewRelSequence = iNewReleaseSeq.FindSequence(_SequenceName.toString());

    if (lNewRelSequence != null){
      //loop for source duplication
      //---------------------------
      if (SourceVector.size() != 0){
        Sequence lTmpSourceSeq = null;
        // Every source must be a Sequence, because it is cast in order to read its name.
        for (int SourceSeq_i=0;SourceSeq_i<= SourceVector.size()-1;SourceSeq_i++){
          //check if The new source Seq Already exist and attach it in that case 
          lTmpSourceSeq = iNewReleaseSeq.FindSequence(((Sequence)SourceVector.elementAt(SourceSeq_i)).GetSequenceName());
          if (lTmpSourceSeq != null)
            lNewRelSequence.AddSourceSequence(lTmpSourceSeq);

        }
      }

      // The recursion covers the same two child kinds that Duplicate copies. Other children are
      // skipped.
      for (int SubSeq_i=0;SubSeq_i<= SubSequenceVector.size()-1;SubSeq_i++){

        //if the sub sequence is a SequenceDef
        if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceDefinition){
          ((SequenceDefinition)SubSequenceVector.elementAt(SubSeq_i)).DuplicateSource(iNewReleaseSeq);

        }
        else{
          //if it is a SequenceRegion Composite
          if (SubSequenceVector.elementAt(SubSeq_i) instanceof SequenceRegionDefinition)
            ((SequenceRegionDefinition)SubSequenceVector.elementAt(SubSeq_i)).DuplicateSource(iNewReleaseSeq);
        }
      }
    }

  }

}
