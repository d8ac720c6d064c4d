/*
 * Parses command-line options and runs one action on a ReleaseSequence: encrypt a login and
 * password, decrypt a crypted ID, check a server or client sequence file, generate from a
 * definition file, or query a remote host over a socket. control does all parsing and branching
 * and returns the loaded ReleaseSequence on success, or null on help or any failure, which main
 * turns into exit status 0 or 1. All text goes through output and error, which print to the
 * console or append to caller-supplied Vectors, so the same logic serves the command line and
 * callers that capture the text.
 */
package com.lanvebex.Base.System;

import java.util.Vector;

public class ReleaseControl {

  /**
   * With a null buffer this writes to standard output, using print for NotConcatenate 0 and
   * println otherwise. With a buffer, a nonzero mode adds a new element ending in '\n'. Mode 0
   * appends the text to the last element, or adds it as the first element if the buffer is empty.
   * Example: after an element "A\n", calling with "Conn..." and mode 0 gives the single element
   * "A\nConn...", and a later "(ok)" with mode 1 becomes its own element "(ok)\n".
   */
  private static void output(Vector BufferOut,String line,int NotConcatenate)
  {
    if (BufferOut!=null){
      if (NotConcatenate==0){
        if (BufferOut.size()>0){
          BufferOut.setElementAt(((String)BufferOut.elementAt(BufferOut.size()-1)).concat(line),BufferOut.size()-1);
        } else BufferOut.addElement(line);
      } else BufferOut.addElement(line+'\n');
    } else {
      if (NotConcatenate==0) {
        System.out.print(line);
      } else System.out.println(line);
    }
  }

  /**
   * Same buffering rules as output, but console text goes to standard error and buffered text goes
   * to BufferErr.
   */
  private static void error(Vector BufferOut,String line,int NotConcatenate)
  {
    if (BufferOut!=null){
      if (NotConcatenate==0){
        if (BufferOut.size()>0){
          BufferOut.setElementAt(((String)BufferOut.elementAt(BufferOut.size()-1)).concat(line),BufferOut.size()-1);
        } else BufferOut.addElement(line);
      } else BufferOut.addElement(line+'\n');
    } else {
      if (NotConcatenate==0) {
        System.err.print(line);
      } else System.err.println(line);
    }
  }

  /**
   * Null buffers send all text to the console. Exit status is 0 only when control returns a
   * sequence; a null result or an IOException gives 1.
   */
  public static void main(String[] args)
  {
    try {
      System.exit((control(args,null,null)!=null) ? 0 : 1);
    } catch (java.io.IOException e) {
      System.exit(1);
    }
  }

  /**
   * Help is tested first, then the action options in a fixed order: crypt, decrypt, checkserver,
   * checkclient, generate, then port plus host. The first match decides the action, so for example
   * -checkserver given together with -port and -host only checks the file.
   */
  public static ReleaseSequence control(String[] args,Vector BufferOut,Vector BufferErr)
    throws java.io.IOException
  {
    // The BaseString option helpers work on a Vector. A nonzero result from them is treated as
    // "option present", after which the StringBuffer argument is read.
    Vector v = new Vector();
    for (int i=0;i<args.length;i++) v.addElement(args[i]);

    // This text is printed for -help, for a port that does not parse as an integer, and when no
    // action option matches.
    Vector HelpOption=new Vector();
    HelpOption.addElement("Options of ReleaseControl:");
    HelpOption.addElement("");
    HelpOption.addElement("   -help or -h            : display this message");
    HelpOption.addElement("   -port PortNumber       : remote host port number");
    HelpOption.addElement("   -host HostName         : remote host name");
    HelpOption.addElement("   -command Command       : command to send");
    HelpOption.addElement("   -checkserver FileName  : file name to check");
    HelpOption.addElement("   -checkclient FileName  : file name to check");
    HelpOption.addElement("   -generate FileName     : file name to generate");
    HelpOption.addElement("   -show                  : show ReleaseSequence after check");
    HelpOption.addElement("   -xml FileName          : xml file name");
    HelpOption.addElement("   -gantt FileName        : xml gantt file name");
    HelpOption.addElement("   -gmt                   : use coordinated universal time");
    HelpOption.addElement("");

    // A new sequence is created for each call. Its _ListOfCheckedString collects loader messages,
    // which each branch copies to the output.
    ReleaseSequence ReleaseSeq=new ReleaseSequence();

    if (BaseString.CheckOption(v,"-help")!=0 || BaseString.CheckOption(v,"-h")!=0) {
      for (int i=0;i<=HelpOption.size()-1;i++) output(BufferOut,(String)HelpOption.elementAt(i),1);
      return null;
    } else {
      StringBuffer snFileName=new StringBuffer();
      StringBuffer snHostName=new StringBuffer();
      StringBuffer snPort=new StringBuffer();
      StringBuffer snUserName=new StringBuffer();
      StringBuffer snUserPassword=new StringBuffer();
      StringBuffer snCryptedID=new StringBuffer();
      StringBuffer sXmlFileName=new StringBuffer();
      StringBuffer sGanttXmlFileName=new StringBuffer();
      // All three of -userlogin, -userpassword and -crypt are required. Because && short-circuits,
      // later options are not looked up once an earlier one is missing. The two values are joined
      // as "login|password" (for example "bob|pw"), so a '|' inside either value would make the
      // split point ambiguous, which is why it is rejected.
      if (BaseString.CheckOptionWithArgument(v,"-userlogin",snUserName)!=0 && BaseString.CheckOptionWithArgument(v,"-userpassword",snUserPassword)!=0 && BaseString.CheckOption(v,"-crypt")!=0) {
        if (snUserName.length()!=0 && snUserPassword.length()!=0) {
          if (snUserName.toString().indexOf("|")==-1 && snUserPassword.toString().indexOf("|")==-1) {
            StringBuffer UserNameAndPassword=new StringBuffer();
            UserNameAndPassword.append(snUserName.toString()).append("|").append(snUserPassword.toString());
            // A zero result means snCryptedID was filled. The returned sequence is never loaded
            // here; it only signals success to the caller.
            if (BaseString.CryptString(UserNameAndPassword.toString(),snCryptedID,0)==0) {
              output(BufferOut,snCryptedID.toString(),1);
              return ReleaseSeq;
            } else {
              output(BufferOut,"Error unable to crypt : internal error",1);
              return null;
            }
          } else {
            output(BufferOut,"Error unable to crypt : don't use | character in user login or password",1);
            return null;
          }
        } else {
          output(BufferOut,"Error unable to crypt : userlogin or userpassword is empty",1);
          return null;
        }
      } else if (BaseString.CheckOptionWithArgument(v,"-decrypt_administrator",snCryptedID)!=0) {
        StringBuffer sUserName=new StringBuffer();
        StringBuffer sPassword=new StringBuffer();
        StringBuffer sAdministrator=new StringBuffer();
        if (BaseString.GetDecryptedLoginAndPassword(snCryptedID.toString(),sUserName,sPassword,sAdministrator,null)==0) {
          if (!sAdministrator.toString().equals(sUserName.toString())) output(BufferOut,sAdministrator.toString(),1);
          output(BufferOut,sUserName.toString(),1);
          output(BufferOut,sPassword.toString(),1);
          return ReleaseSeq;
        } else {
          output(BufferOut,"Error unable to decrypt : bad CryptedID",1);
          return null;
        }
      } else if (BaseString.CheckOptionWithArgument(v,"-checkserver",snFileName)!=0) {
        int show=0;
        int writexml=0;
        int writegantt=0;
        if (BaseString.CheckOption(v,"-show")!=0) show=1;
        if (BaseString.CheckOptionWithArgument(v,"-xml",sXmlFileName)!=0) writexml=1;
        if (BaseString.CheckOptionWithArgument(v,"-gantt",sGanttXmlFileName)!=0) writegantt=1;
        int isGmt=0;
        if (BaseString.CheckOption(v,"-gmt")!=0) isGmt=1;
        // A null virtual-sequence list marks this as a server load. The banner is printed only
        // when the load succeeded and -show was given.
        int check=ReleaseSeq.LoadReleaseSequenceFromFile(snFileName.toString(),null);
        if (check==0) if (show!=0) {
          output(BufferOut,"################################################################################\n"
          ,1);
          output(BufferOut,"Openning file "+snFileName.toString()+"\n"
          ,1);
        }
        // Loader messages are printed whether or not loading succeeded, so the reasons for a
        // failure appear before null is returned.
        for (int i=0;i<=ReleaseSeq._ListOfCheckedString.size()-1;i++) {
          output(BufferOut,(String)ReleaseSeq._ListOfCheckedString.elementAt(i),1);
        };
        if (check!=0){
          return null;
        } else if (show!=0 || writexml!=0 || writegantt!=0) {
          ReleaseSeq.CheckSequenceExportStatusWhenNoExport(1,null);
          ReleaseSeq.CheckReleaseSequenceState(isGmt);
          if (show!=0) {
            Vector aLines=new Vector();
            // Mode 0 is used for the server listing.
            ReleaseSeq.WriteSmartReleaseSequenceToListOfString(0,aLines);
            for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
          }
          // Each writer's messages are printed even when it fails. A nonzero result returns null
          // at once, so a failing -xml file also skips the -gantt file.
          if (writexml!=0) {
            Vector aLines=new Vector();
            check=ReleaseSeq.WriteXmlReleaseSequenceToFile(sXmlFileName.toString(),aLines);
            for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
            if (check!=0) return null;
          }
          if (writegantt!=0) {
          	Vector aLines=new Vector();
          	check=ReleaseSeq.WriteXmlGanttReleaseSequenceToFile(sGanttXmlFileName.toString(),aLines);
            for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
          	if (check!=0) return null;
          }
        }
        return ReleaseSeq;
      } else if (BaseString.CheckOptionWithArgument(v,"-checkclient",snFileName)!=0) {
        int show=0;
        int writexml=0;
        int writegantt=0;
        if (BaseString.CheckOption(v,"-show")!=0) show=1;
        if (BaseString.CheckOptionWithArgument(v,"-xml",sXmlFileName)!=0) writexml=1;
        if (BaseString.CheckOptionWithArgument(v,"-gantt",sGanttXmlFileName)!=0) writegantt=1;
        int isGmt=0;
        if (BaseString.CheckOption(v,"-gmt")!=0) isGmt=1;
        Vector VirtualSequences=new Vector();
        // Client files are loaded with a virtual sequence list, and the listing below is written
        // with mode 1 rather than 0.
        int check=ReleaseSeq.LoadReleaseSequenceFromFile(snFileName.toString(),VirtualSequences);
        if (check==0) if (show!=0){
          output(BufferOut,"################################################################################\n"
          ,1);
          output(BufferOut,"Openning file "+snFileName.toString()+"\n"
          ,1);
        }
        for (int i=0;i<=ReleaseSeq._ListOfCheckedString.size()-1;i++) {
          output(BufferOut,(String)ReleaseSeq._ListOfCheckedString.elementAt(i),1);
        };
        if (check!=0){
          return null;
        } else if (show!=0 || writexml!=0 || writegantt!=0) {
          // Only the state pass runs here; unlike the server branch, no export-status pass is made
          // before it.
          ReleaseSeq.CheckReleaseSequenceState(isGmt);
          if (show!=0) {
            Vector aLines=new Vector();
            ReleaseSeq.WriteSmartReleaseSequenceToListOfString(1,aLines);
            for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
          }
          if (writexml!=0) {
            Vector aLines=new Vector();
            check=ReleaseSeq.WriteXmlReleaseSequenceToFile(sXmlFileName.toString(),aLines);
            for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
            if (check!=0) return null;
          }
          if (writegantt!=0) {
            Vector aLines=new Vector();
            check=ReleaseSeq.WriteXmlGanttReleaseSequenceToFile(sGanttXmlFileName.toString(),aLines);
            for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
            if (check!=0) return null;
          }
        }
        return ReleaseSeq;

      } else if (BaseString.CheckOptionWithArgument(v,"-generate",snFileName)!=0) {
        Vector GeneratedLines=new Vector();
        int writeGeneration=ReleaseSeq.LoadDefinitionFromFile(snFileName.toString(),GeneratedLines);
        for (int i=0;i<=ReleaseSeq._ListOfCheckedString.size()-1;i++) {
          error(BufferErr,(String)ReleaseSeq._ListOfCheckedString.elementAt(i),1);
        };
        if (writeGeneration!=0) return null;
        for (int i=0;i<=GeneratedLines.size()-1;i++) { output(BufferOut,(String)GeneratedLines.elementAt(i),1);}
        return ReleaseSeq;
      } else if (BaseString.CheckOptionWithArgument(v,"-port",snPort)!=0 && BaseString.CheckOptionWithArgument(v,"-host",snHostName)!=0) {
        Vector ServerString=new Vector();
        int port;
        try {
          port=Integer.parseInt(snPort.toString());
        } catch (java.lang.NumberFormatException e) {
          for (int i=0;i<=HelpOption.size()-1;i++) output(BufferOut,(String)HelpOption.elementAt(i),1);
          return null;
        }
        int show=0;
        int writexml=0;
        int writegantt=0;
        int isGmt=0;
        StringBuffer sCommand=new StringBuffer();
        // Without -command, the output flags are read and the default request
        // "Control|GetInfoReleaseSequence" is sent. With -command, the raw command is sent and
        // -show, -xml, -gantt and -gmt are ignored, so the reply is simply printed further down.
        if (BaseString.CheckOptionWithArgument(v,"-command",sCommand)==0) {
          if (BaseString.CheckOption(v,"-show")!=0) show=1;
          if (BaseString.CheckOptionWithArgument(v,"-xml",sXmlFileName)!=0) writexml=1;
          if (BaseString.CheckOptionWithArgument(v,"-gantt",sGanttXmlFileName)!=0) writegantt=1;
          if (BaseString.CheckOption(v,"-gmt")!=0) isGmt=1;
          sCommand.append("Control|GetInfoReleaseSequence");
        }
        // Mode 0 leaves the line open, so "(established)" or "(failed)" finishes it on the
        // console.
        output(BufferOut,"Connection with host ("+snHostName.toString()+","+snPort.toString()+")...",0);
        BaseSocket socket=new BaseSocket();
          if (socket.OpenConnectionToServer(snHostName.toString(),port)==0) {
            if (socket.WriteToBaseSocket(sCommand.toString())==0) {
              StringBuffer sResult=new StringBuffer();
              if (socket.ReadFromBaseSocket(sResult)==0) {
                output(BufferOut,"(established)",1);
                // The reply is split on "|" into ServerString, one field per element.
                BaseString.CreateListOfString(ServerString,sResult.toString(),"|");
                if (show!=0 || writexml!=0 || writegantt!=0) {
                  int isClient=0;
                  Vector ClientVirtualSequences=new Vector();
                  Vector VirtualSequences=null;
                  // A reply is treated as a client reply when it has at least four fields, the
                  // first is "Client" and the fourth starts with "RelSeq". The first three fields
                  // are then removed so that the list starts at the RelSeq field, just as a server
                  // reply does. Example: ["Client","x","y","RelSeq..."] becomes ["RelSeq..."].
                  if (ServerString.size()>=4 && ((String)ServerString.elementAt(0)).equals("Client") && ((String)ServerString.elementAt(3)).indexOf("RelSeq")==0) {
                    isClient=1;
                    VirtualSequences=ClientVirtualSequences;
                    output(BufferOut,"################################################################################\n"
                    ,1);
                    output(BufferOut,"Found client "+snHostName.toString()+" on port "+snPort.toString()+"\n"
                    ,1);
                    for (int i=0;i<=2;i++) ServerString.removeElementAt(0);
                  } else if (ServerString.size()<1 || ((String)ServerString.elementAt(0)).indexOf("RelSeq")!=0) {
                    output(BufferOut,"Error no ReleaseSequence found",1);
                    return null;
                  } else {
                    output(BufferOut,"################################################################################\n"
                    ,1);
                    output(BufferOut,"Found server "+snHostName.toString()+" on port "+snPort.toString()+"\n"
                    ,1);
                  }
                  // For a client the virtual sequence list is an empty Vector. For a server it is null,
                  // which also enables the export-status pass below.
                  int check=ReleaseSeq.LoadReleaseSequenceFromListOfString(ServerString,VirtualSequences);
                  for (int i=0;i<=ReleaseSeq._ListOfCheckedString.size()-1;i++) {
                    output(BufferOut,(String)ReleaseSeq._ListOfCheckedString.elementAt(i),1);
                  };
                  if (check!=0){
                    return null;
                  } else {
                    // The null list that marks a server reply also turns on the export-status
                    // pass, matching the file-based server branch.
                    if (VirtualSequences==null) ReleaseSeq.CheckSequenceExportStatusWhenNoExport(1,null);
                    ReleaseSeq.CheckReleaseSequenceState(isGmt);
                    if (show!=0) {
                      Vector aLines=new Vector();
                      // isClient selects listing mode 1 for a client and mode 0 for a server, as
                      // in the two file branches.
                      ReleaseSeq.WriteSmartReleaseSequenceToListOfString(isClient,aLines);
                      for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
                    }
                    if (writexml!=0) {
                      Vector aLines=new Vector();
                      check=ReleaseSeq.WriteXmlReleaseSequenceToFile(sXmlFileName.toString(),aLines);
                      for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
                      if (check!=0) return null;
                    }
                    if (writegantt!=0) {
                      Vector aLines=new Vector();
                      check=ReleaseSeq.WriteXmlGanttReleaseSequenceToFile(sGanttXmlFileName.toString(),aLines);
                      for (int i=0;i<=aLines.size()-1;i++) { output(BufferOut,(String)aLines.elementAt(i),1);}
                      if (check!=0) return null;
                    }
                  }
                  return ReleaseSeq;
                } else {
                  // This runs for a raw -command or when no output flag was given. The reply
                  // fields are printed and null is returned, so main exits with 1 even after a
                  // successful exchange.
                  for (int i=0;i<=ServerString.size()-1;i++) {
                    output(BufferOut,(String)ServerString.elementAt(i),1);
                  };
                  return null;
                }
              } else {
                // Here the read failed after a successful write; the socket's last error is
                // printed, and control falls through to the final return null.
                output(BufferOut,"(failed)",1);
                output(BufferOut,socket.BaseSocketGetLastError(),1);
              }
            } else {
              // Here the write failed after the connection opened.
              output(BufferOut,"(failed)",1);
              output(BufferOut,socket.BaseSocketGetLastError(),1);
            }
          } else {
            // Here the connection could not be opened.
            output(BufferOut,"(failed)",1);
            output(BufferOut,socket.BaseSocketGetLastError(),1);
          }
      } else {
        for (int i=0;i<=HelpOption.size()-1;i++) output(BufferOut,(String)HelpOption.elementAt(i),1);
        return null;
      }
    }
    // Reached only after one of the socket failures above.
    return null;
  }
}
