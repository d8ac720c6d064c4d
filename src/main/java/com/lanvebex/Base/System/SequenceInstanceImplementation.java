/*
 * Supplies Instance behaviour for a Sequence on top of InstanceImplementation, using the
 * sequence's own name as the instance name.
 */
package com.lanvebex.Base.System;

public class SequenceInstanceImplementation extends InstanceImplementation  implements Instance 
{
    protected Sequence                                 _Sequence       = null;

    SequenceInstanceImplementation(Sequence aSequence)
    {
        super(aSequence);
        _Sequence = aSequence;
    }
  
    public String GetInstanceName()
    {
        return _Sequence.GetSequenceName();
    }
}
