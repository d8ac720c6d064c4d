package com.lanvebex.Base.System;

/**
 * public class SequenceRegionDefinitionImplementation
 * implements Definition
 *
 *
 * @see Instance
 */
/*
  Cette classe est l'implementation de la definition de l'objet SequenceRegionDefinition
  Son role est de gerer la creation des instances de SequenceRegion en utilisant la definition de la region
  de la sequence.
  Une instance de meme nom n'est jamais creee deux fois.
*/
public class SequenceRegionDefinitionImplementation
		extends DefinitionImplementation
		implements Definition{

	/*
           Definition de la defintion de region associee a cette implementation
         */
	protected SequenceRegionDefinition _SequenceRegionDefinition=null;

	//**********************************************************************************
	/*
	  Constructeur
	  @param _S                definition associee a cette implementation

	*/
	/**
	 * the constructor.
	 * @param _S the {@link SequenceRegionDefinition} of the instance
	 */
        //**********************************************************************************
	SequenceRegionDefinitionImplementation(SequenceRegionDefinition _S){
		// The base class receives the same definition, and this typed reference is what the name,
		// visibility and sub-sequence lookups read.
		super(_S);
		_SequenceRegionDefinition=_S;
	}


        //**********************************************************************************
	/*
	  renvoi le nom de la definition

	*/
	/**
	 * Gets the name of the definition.
	 * @return the name of the definition
	 */
        //**********************************************************************************
	public String GetDefinitionName(){
		// This name is also the first segment of every instance key built below.
		return _SequenceRegionDefinition.GetSequenceName();
	}

        //**********************************************************************************
	/*
	  Renvoi la visibilité de l'instance
	  Les valeurs possibles sont les suivantes
	  0	par defaut
	  1     Private Visibility
	  2	Protected Visibility
	  3     Package Visibility
	  4	Public Visibility
	  @return la visiblite de l'instance
	  @see Instance
	*/
	/**
	 * Gets definition visibility.
	 * The possible values are:<br>
	 * <TABLE BORDER="1" ALIGN="CENTER">
	 * <CAPTION><EM>Visibility Level</EM></CAPTION>
	 * <TR>
	 * <TD ALIGN="LEFT">0</TD><TD ALIGN="LEFT">Default</TD>
	 * </TR>
	 * <TR>
	 * <TD ALIGN="LEFT">1</TD><TD ALIGN="LEFT">Private</TD>
	 * </TR>
	 * <TR>
	 * <TD  ALIGN="LEFT">2</TD><TD ALIGN="LEFT">Protected</TD>
	 * </TR>
	 * <TR>
	 * <TD ALIGN="LEFT">3</TD><TD ALIGN="LEFT">package</TD>
	 * </TR>
	 * <TR>
	 * <TD ALIGN="LEFT">4</TD><TD ALIGN="LEFT">Public</TD>
	 * </TR>
	 * </TABLE>
	 * @return the visibility level of this element
	 * @see Instance
	 */
        //**********************************************************************************
	public int GetVisibility(){
		// Si la visibilite est indefinie on utilise celle de la region attachee
		if((_LocalVisibility==0)
                       && (_SequenceRegionDefinition.AttachedSequenceRegion!=null)
                        && _SequenceRegionDefinition.AttachedSequenceRegion instanceof SequenceRegionDefinition)
			return((SequenceRegionDefinition)_SequenceRegionDefinition.AttachedSequenceRegion).GetVisibility();
		else
			return(_LocalVisibility);
	}

        //**********************************************************************************
        /*
          Cree une instance d'une region de sequence en ligne

          @param _HostName               Nom de l'instance de l'entité dont la region fait partie
          @param _HostType               Type de l'instance de l'entité dont la region fait partie
          @param _Optional               Parametre optionnel (peut etre null), transmis aux sous-sequences
	  @return null     Une instance de meme nom existe deja
	  @see SequenceRegion

        */
        public Instance CreateInstance(String _HostName,
                                       String _HostType,
				       String _Optional){

		StringBuffer      _Name=null;

		// Creation du nom de l'instance
		_Name=new StringBuffer(_SequenceRegionDefinition.GetSequenceName());
		// The key is "sequence.host.type[.optional]": sequence "R", host "H", type "T" and
		// optional "O" give "R.H.T.O", and a null optional gives "R.H.T". A null host or type is
		// appended as the text "null".
		_Name.append(".").append(_HostName).append(".").append(_HostType);
		if(_Optional!=null)
			_Name.append(".").append(_Optional);

		// Si une instance de meme nom existe deja
		// null est renvoye, sinon une instance de SequenceRegion est creee

		if(FindInstance(_Name.toString())==null){
			SequenceRegion      _S=null;

			_S=new SequenceRegion(_Name.toString());
			// The region is registered before its sub-sequences are built, so any later request
			// with the same key returns null instead of creating a second instance.
			AddInstance(_S);
			// Memorisation des parametres
			_S.SetParameter(_HostName,_HostType,_Optional);
			if(_SequenceRegionDefinition.AttachedReleaseSequence!=null)
				_S.SetReleaseSequence(_SequenceRegionDefinition.AttachedReleaseSequence);

				/*
                                  ** Creation des sous-sequences **
				*/
			for(int i=0;
			    i<=(_SequenceRegionDefinition.SubSequenceVector.size()-1);
			    i++){
				// Children are added in vector order. Elements that are neither kind of definition
				// are skipped, and an empty vector yields a region with no sub-sequences.
				if(_SequenceRegionDefinition.SubSequenceVector.elementAt(i) instanceof SequenceDefinition){
					Instance _A=null;

					/*
                                          Cas d'une SequenceDefinition en in-line qui retourne une Sequence
					*/
					_A=((SequenceDefinition)_SequenceRegionDefinition.SubSequenceVector.elementAt(i)).CreateInstance(_HostName,_HostType,_Optional);

					// A null result means the sub-definition created nothing, so nothing is added.
					if(_A!=null)
						if(_A instanceof Sequence)
							_S.AddSubSequence((Sequence)_A);
				}
				else
					if(_SequenceRegionDefinition.SubSequenceVector.elementAt(i) instanceof SequenceRegionDefinition){
						Instance _A=null;

						/*
                                                  Cas d'une SequenceRegionDefinition en in-line qui retourne une SequenceRegion
						*/
						_A=((SequenceRegionDefinition)_SequenceRegionDefinition.SubSequenceVector.elementAt(i)).CreateInstance(_HostName,_HostType,_Optional);

						if(_A!=null)
							if(_A instanceof SequenceRegion)
								_S.AddSubSequence((Sequence)_A);
					}
			}
			// The returned region is already registered, so the caller does not need to add it.
			return(_S);
		}
		else
			return(null);
        }

        //**********************************************************************************
        /*
          Remove une "instance" d'une SequenceRegionDefinition
          @param _HostName     nom de l'instance parent de la sequence
          @param _HostType     type de l'instance parent de la sequence
          @param _Optional     nom du parametre optionnel (peut etre null)
           @see VObjectDefinition
        */
	public void RemoveInstance(String _HostName,
				   String _HostType,
				   String _Optional){

          Object            _Instance;
		  StringBuffer      _Name=null;

		  // Creation du nom de l'instance
          _Name=new StringBuffer(_SequenceRegionDefinition.GetSequenceName());
          // This key must be built exactly as in CreateInstance, or the lookup will not find the
          // instance.
          _Name.append(".").append(_HostName).append(".").append(_HostType);
          if(_Optional!=null)
                  _Name.append(".").append(_Optional);

		  // Tentative d'obtention de l'instance
          _Instance=null;
          // Destruction is only requested here. If no instance has this key, the call does
          // nothing.
          if((_Instance=FindInstance(_Name.toString()))!=null)
                  ((Instance) _Instance).RequestDestruction();
	}

        //**********************************************************************************
	/*
	  Reinitialise toutes les instances associees a la definition.

	*/
        //**********************************************************************************
	public void UpdateInstances(){
		// Each registered instance is passed to UpdateInstance. An empty list does nothing.
		for(int i=0;
		    i<=(InstanceVector.size()-1);
		    i++)
			UpdateInstance((Instance)InstanceVector.elementAt(i));
	}
        //**********************************************************************************
	/*
	  Reinitialise une instance de ce definition.
	  L'instance doit provenir de la definition.
	*/
        //**********************************************************************************
	public void UpdateInstance(Instance _I){
		// Si l'instance n'est pas associee a la definition, elle n'est pas mise a jour
		if((_I!=null)
		   && (FindInstance(_I.GetInstanceName())!=null)
		   && _I instanceof SequenceRegion){
			// This point is reached only for a SequenceRegion that is registered here under its
			// own name. Any other instance is left untouched.
			SequenceRegion        _S=(SequenceRegion)_I;

			/*
                          ** Creation des sous-sequences **
			*/
			for(int i=0;
			    i<=(_SequenceRegionDefinition.SubSequenceVector.size()-1);
			    i++){
				// The sub-definitions are asked again with the parameters stored at creation. Only
				// results that are not null are added to the existing region.
				if(_SequenceRegionDefinition.SubSequenceVector.elementAt(i) instanceof SequenceDefinition){
					Instance _A=null;

					/*
                                          Cas d'une SequenceDefinition en in-line qui retourne une Sequence
					*/
					_A=((SequenceDefinition)_SequenceRegionDefinition.SubSequenceVector.elementAt(i)).CreateInstance(_S.GetParameterHostName(),
													_S.GetParameterHostType(),
													_S.GetParameterOptional());

					if(_A!=null)
						if(_A instanceof Sequence)
							_S.AddSubSequence((Sequence)_A);
				}
				else
					if(_SequenceRegionDefinition.SubSequenceVector.elementAt(i) instanceof SequenceRegionDefinition){
						Instance _A=null;

						/*
                                                  Cas d'une SequenceRegionDefinition en in-line qui retourne une SequenceRegion
						*/
						_A=((SequenceRegionDefinition)_SequenceRegionDefinition.SubSequenceVector.elementAt(i)).CreateInstance(_S.GetParameterHostName(),
														       _S.GetParameterHostType(),
														       _S.GetParameterOptional());

						if(_A!=null)
							if(_A instanceof SequenceRegion)
								_S.AddSubSequence((Sequence)_A);
					}
			}
		}
	}
}
