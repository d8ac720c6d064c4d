/*
 * A command-line extractor. It loads a definition file and copies into a fresh ReleaseSequence the
 * hosts matching a given name and type, the "InitSequence", and optionally one component. It
 * prints that result as definition lines and then reloads the printed lines to check them. Normal
 * output and progress or error messages go to the two caller Vectors, or to standard output and
 * standard error when those are null. util returns the checked result, or null on help, bad usage
 * or a failed load.
 */
package com.lanvebex.Base.System;

import java.io.IOException;
import java.util.Vector;

public class ReleaseUtil {
    
    private static void output(Vector writer, String message) {
        if ( writer != null ) {
            // With a buffer each message gets a trailing newline; without one, println adds it.
            writer.addElement(message + '\n');
        }
        else {
            System.out.println(message);
        }
    }

    private static void error(Vector writer, String message) {
        if ( writer != null ) {
            writer.addElement(message + '\n');
        }
        else {
            System.err.println(message);
        }
    }

    public static void main(String[] args) {
        try {
            // A null result from help, bad usage or a failed load exits with status 1; any
            // completed run exits 0, even when the check step printed problems.
            System.exit ( (util(args, null, null) != null) ? 0 : 1 );
        } catch (IOException ioException) {
            System.exit(1);
        }
    }

    /**
     * The steps run in a fixed order: parse the options, load the file, copy the matching hosts,
     * copy InitSequence and then the component, write the copy, and reload it for checking.
     */
    public static ReleaseSequence util(String[] args, Vector stdout_buffer, Vector stderr_buffer) throws IOException {

        Vector args_vector = new Vector();
        for ( int i = 0; i < args.length; i++) {
            args_vector.addElement(args[i]);
        }

        // ReleaseUtil variables
        StringBuffer fileName;
        StringBuffer hostName;
        StringBuffer hostType;
        StringBuffer componentName;
        ReleaseSequence aReleaseSequence;
        Sequence     aSequence;

        // Usage message
        Vector usage = new Vector();
        usage.addElement ("Options of ReleaseUtil:");
        usage.addElement ("");
        usage.addElement ("   -help or -h            : display this message");
        usage.addElement ("   -load FileName         : file name to load");
        usage.addElement ("   -host HostName         : remote host name");
        usage.addElement ("   -type HostType         : remote host type");
        usage.addElement ("   -component Component   : component to extract");
        usage.addElement ("");

        // ------------------------------------------------------------
        // Check usage
        // ------------------------------------------------------------
        if ( (BaseString.CheckOption (args_vector, "-help") != 0) || 
             (BaseString.CheckOption (args_vector, "-h")    != 0) ) {
            for ( int i = 0; i <= usage.size () - 1; i++) {
                output(stdout_buffer, (String) usage.elementAt (i));
            } // for
            return null;
        } 
        fileName      = new StringBuffer();
        hostName      = new StringBuffer();
        hostType      = new StringBuffer();
        componentName = new StringBuffer();
        // -load, -host and -type are all required: a zero result from any of the three checks
        // prints the usage and returns null, while -component is read later and is optional.
        if ((BaseString.CheckOptionWithArgument (args_vector, "-load", fileName)          == 0) ||
            (BaseString.CheckOptionWithArgument (args_vector, "-host", hostName)         == 0) ||
            (BaseString.CheckOptionWithArgument (args_vector, "-type", hostType)         == 0)
            ) {
            for (int i = 0 ; i <= usage.size () - 1 ; i++) {
                output(stdout_buffer, (String) usage.elementAt (i));
            } // for
            return null;
        } 

        Vector                listOfString;

        // ---------------------------------------------
        // Load file to extract
        // ---------------------------------------------
        error(stderr_buffer, "Loading definition file ("+fileName.toString ()+")...");
        aReleaseSequence = new ReleaseSequence ();
        listOfString = new Vector ();
        // The checked-string messages are printed before the return code is tested, so a failed
        // load still reports why.
        int returnCode = aReleaseSequence.LoadDefinitionFromFile (fileName.toString (), listOfString);
        for ( int i = 0; i <= aReleaseSequence._ListOfCheckedString.size () - 1; i++) {
            error(stderr_buffer, (String) aReleaseSequence._ListOfCheckedString.elementAt (i));
        } // for
		if ( returnCode != 0 ) {
            return null;
        }
		
		// Extract ReleaseHost
		error(stderr_buffer, "Extracting data for ("+hostName.toString ()+","+hostType.toString ()+")...");
		Vector        tempVector;
        ReleaseSequence BuildJobDefinition = new ReleaseSequence ();
		tempVector = new Vector ();
		// The host name is lowercased before the search but the type is passed as given. Duplicate
		// skips any host whose name:type key is already in the target, so matches with the same
		// key are copied once.
		aReleaseSequence.ExistReleaseHost (tempVector, hostName.toString ().toLowerCase (), hostType.toString ());
        for ( int i = 0; i <= tempVector.size () - 1; i++) {
			((ReleaseHost) tempVector.elementAt (i)).Duplicate (BuildJobDefinition);
        } 

		// Extract init-sequence
		Sequence initSequence;
		Sequence initSequenceDuplicated;
		initSequence = aReleaseSequence.FindSequence ("InitSequence");
		// A component is pulled only when InitSequence exists and its copy succeeds. The
		// component's copy gets the InitSequence copy added as a source sequence. When that copy
		// is a Definition, an instance is then created for the requested host.
		if (  initSequence != null ) {
			initSequenceDuplicated = initSequence.Duplicate (BuildJobDefinition);
			if (  initSequenceDuplicated != null ) {
				initSequence.DuplicateSource (BuildJobDefinition);
				if ( BaseString.CheckOptionWithArgument (args_vector, "-component", componentName) != 0 ) {
					aSequence = aReleaseSequence.FindSequence (componentName.toString ());
					if ( aSequence != null ) {
						Sequence duplicatedSequence;
						if ((duplicatedSequence = aSequence.Duplicate (BuildJobDefinition)) != null ) {
							aSequence.DuplicateSource (BuildJobDefinition);
							duplicatedSequence.AddSourceSequence (initSequenceDuplicated);
							if ( duplicatedSequence instanceof Definition ) {
								error(stderr_buffer, "Extracting component ("+componentName.toString ()+")...");
								((Definition) duplicatedSequence).CreateInstance (hostName.toString (), hostType.toString (), null);
							}
						}
					}
				}
			}
		}

        // ------------------------------------------------------------
        // Write extracted definition
        // ------------------------------------------------------------
        listOfString = new Vector ();
        // The list is replaced first so it holds only the extracted definition, which is both
        // printed and reloaded below.
        BuildJobDefinition.WriteDefinitionToListOfString (listOfString);
        for ( int i = 0; i <= listOfString.size () - 1; i++) {
			output(stdout_buffer, (String) listOfString.elementAt (i));
        } // for

        // ------------------------------------------------------------
        // Reload and check extracted definition
        // ------------------------------------------------------------
        error(stderr_buffer, "Checking extracted definition...");
        // A fresh ReleaseSequence is used for the check. StripBlankNoCommandArgument edits the
        // list only after it has been printed, so the printed lines are unaffected.
        aReleaseSequence = new ReleaseSequence ();
        aReleaseSequence.StripBlankNoCommandArgument (listOfString);
        aReleaseSequence.LoadDefinitionFromListOfString (listOfString);
        for ( int i = 0; i <= aReleaseSequence._ListOfCheckedString.size () - 1; i++) {
            error(stderr_buffer, (String) aReleaseSequence._ListOfCheckedString.elementAt (i));
        } // for
		
        // The reloaded sequence is returned whatever the check reported; callers read its
        // _ListOfCheckedString or the error buffer to see problems.
        return aReleaseSequence;
    }
}
