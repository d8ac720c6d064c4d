/*
 * Holds the Definition behaviour for one SequenceDefinition on top of the inherited instance list,
 * local visibility, AddInstance and FindInstance. Instances are keyed "<sequence name>.<host
 * name>.<host type>", with ".<optional>" appended when optional is non-null; CreateInstance and
 * RemoveInstance both build that key before the lookup. A new instance is a Sequence filled with
 * one command instance per CommandDefinition of the owner. UpdateInstance repeats that command
 * step for an instance that is already registered.
 */
package com.lanvebex.Base.System;

public class SequenceDefinitionImplementation extends DefinitionImplementation  implements Definition 
{
   /**
    * Kept with its concrete type so the sequence name, commands, release sequence and attached
    * region can be reached.
    */
   protected SequenceDefinition                          _SequenceDefinition          = null;
 
   SequenceDefinitionImplementation(SequenceDefinition aDefinition)
   {
     super(aDefinition);
     _SequenceDefinition          = aDefinition;
   }
 
   public String GetDefinitionName()
   {
       return _SequenceDefinition.GetSequenceName();
   }
    
   public int GetVisibility()
   {
       // A local value of 0 means inherit: the attached region definition's visibility is
       // returned. Any nonzero value, or the lack of an attached region definition, returns the
       // local value.
       if( _LocalVisibility == 0 && 
           _SequenceDefinition.AttachedSequenceRegion != null &&
           _SequenceDefinition.AttachedSequenceRegion instanceof SequenceRegionDefinition )
       {
           return ((SequenceRegionDefinition)_SequenceDefinition.AttachedSequenceRegion).GetVisibility();
       }
       else
       { return _LocalVisibility; }
    }

    
    public Instance CreateInstance(String hostname,String hosttype,String optional)
    {
      StringBuffer stringbuffer = new StringBuffer(_SequenceDefinition.GetSequenceName());
      stringbuffer.append(".").append(hostname).append(".").append(hosttype);
      if ( optional != null )
      { stringbuffer.append(".").append(optional); }
     
      Instance INSTi = null; 
      INSTi = FindInstance(stringbuffer.toString());
      // An existing instance with this key makes the method return null and create nothing, so a
      // repeated request is a no-op.
      if ( INSTi == null )
      { 
        INSTi = new Sequence(stringbuffer.toString());
        AddInstance(INSTi);
      
        ((Sequence)INSTi).SetParameter(hostname,hosttype,optional);
      
        // The instance joins the owner's release sequence only when the owner has one.
        if ( _SequenceDefinition.AttachedReleaseSequence != null )
        { ((Sequence)INSTi).SetReleaseSequence(_SequenceDefinition.AttachedReleaseSequence); }
        
        // Instanciate the Command associated to this Sequence  
        for( int ii = 0; ii <= _SequenceDefinition.CommandVector.size() - 1; ii++)
        { 
          Instance COMMANDi = null; 
          if ( _SequenceDefinition.CommandVector.elementAt(ii) instanceof CommandDefinition )
          { 
              // Each CommandDefinition is instantiated with the same host parameters; a null or
              // non-Command result is not added.
              COMMANDi = ((CommandDefinition)_SequenceDefinition.CommandVector.elementAt(ii)).CreateInstance(hostname,hosttype,optional);             
              if ( COMMANDi != null )
              {
                  if ( COMMANDi instanceof Command )
                  { ((Sequence)INSTi).AddCommand((Command)COMMANDi); }
              }
          }
        }

        return INSTi;
      }

      return null;
    }
    
    
    public void RemoveInstance(String hostname,String hosttype,String optional)
    {
      StringBuffer stringbuffer = new StringBuffer(_SequenceDefinition.GetSequenceName());
      stringbuffer.append(".").append(hostname).append(".").append(hosttype);
      if ( optional != null )
      { stringbuffer.append(".").append(optional); }
    
      Instance INSTi = null; 
      INSTi = FindInstance(stringbuffer.toString());

      // Destroying the found instance is the only removal step here; an unknown key does nothing.
      if ( INSTi != null )
      { 
        // Cut the link
        INSTi.RequestDestruction();
      }
       
      return;
    }
    
    
    public void UpdateInstances()
    {
      for ( int i = 0; i <= InstanceVector.size() - 1; i++)
      { UpdateInstance((Instance)InstanceVector.elementAt(i)); }
    }
    
        
    public void UpdateInstance(Instance INSTi)
    {
      // Skips null instances, instances not registered in this definition under their own name,
      // and non-Sequence instances.
      if ( INSTi == null || FindInstance(INSTi.GetInstanceName()) == null )
      { return; }
      
      if ( !(INSTi instanceof Sequence) )
      { return; }
        
      Instance   COMMANDi = null;
      for( int ii = 0; ii <= _SequenceDefinition.CommandVector.size() - 1; ii++)
      { 
        COMMANDi = null; 
        if ( _SequenceDefinition.CommandVector.elementAt(ii) instanceof CommandDefinition )
        { 
            COMMANDi = ((CommandDefinition)_SequenceDefinition.CommandVector.elementAt(ii)).CreateInstance(((Sequence)INSTi).GetParameterHostName(),((Sequence)INSTi).GetParameterHostType(),((Sequence)INSTi).GetParameterOptional());             
            if ( COMMANDi != null )
            {
              if ( COMMANDi instanceof Command )
              { ((Sequence)INSTi).AddCommand((Command)COMMANDi); }
            }
        }
      }
    }
    
}
