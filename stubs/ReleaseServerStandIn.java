// STAND-IN, not the real release server: the release server (a server that commands other
// machines) is not part of this code base. This plain stand-in only answers ReleaseControl's
// -host/-port request with the release sequence of one file, so that the remote jobs run here.
//
// Start it from the project's root, with the built jar on its class path:
//   java -cp target/releasetools.jar stubs/ReleaseServerStandIn.java -port PORT -load FILE [-client]
// It listens on 127.0.0.1:PORT, reads one "<length>|<message>" frame a connection, answers one
// frame and closes the connection, until it is stopped.

import com.lanvebex.Base.System.BaseString;
import com.lanvebex.Base.System.ReleaseHost;
import com.lanvebex.Base.System.ReleaseSequence;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class ReleaseServerStandIn {

  public static void main(String[] args) throws Exception {
    Vector v = new Vector();
    for (int i = 0; i < args.length; i++) v.addElement(args[i]);
    StringBuffer sPort = new StringBuffer();
    StringBuffer sFileName = new StringBuffer();
    if (BaseString.CheckOptionWithArgument(v, "-port", sPort) == 0 || BaseString.CheckOptionWithArgument(v, "-load", sFileName) == 0) {
      System.err.println("Usage: ReleaseServerStandIn -port PORT -load FILE [-client]");
      System.exit(1);
    }
    int isClient = BaseString.CheckOption(v, "-client");

    // The file is loaded as the programs load it: a client file with a filter list, a server file without.
    ReleaseSequence ReleaseSeq = new ReleaseSequence();
    int check = ReleaseSeq.LoadReleaseSequenceFromFile(sFileName.toString(), (isClient != 0) ? new Vector() : null);
    if (check != 0) {
      for (int i = 0; i <= ReleaseSeq._ListOfCheckedString.size() - 1; i++) System.err.println((String) ReleaseSeq._ListOfCheckedString.elementAt(i));
      System.exit(1);
    }
    Vector aLines = new Vector();
    ReleaseSeq.WriteReleaseSequenceToListOfString(aLines);
    StringBuffer sSequence = new StringBuffer();
    BaseString.CreateString(sSequence, aLines, "|");
    if (isClient != 0) {
      StringBuffer sHostName = new StringBuffer();
      StringBuffer sHostType = new StringBuffer();
      ((ReleaseHost) ReleaseSeq.ReleaseHostVector.elementAt(0)).GetReleaseHostInfo(sHostName, sHostType);
      sSequence.insert(0, "Client|" + sHostName + "|" + sHostType + "|");
    }

    ServerSocket server = new ServerSocket(Integer.parseInt(sPort.toString()), 50, InetAddress.getByName("127.0.0.1"));
    System.out.println("Listening on 127.0.0.1:" + sPort + " with " + sFileName);
    while (true) {
      Socket socket = server.accept();
      try {
        InputStreamReader in = new InputStreamReader(socket.getInputStream());
        StringBuffer sMessage = new StringBuffer();
        if (readFrame(in, sMessage) == 0) {
          String sAnswer = sMessage.toString().equals("Control|GetInfoReleaseSequence") ? sSequence.toString() : "Error unknown command (" + sMessage + ")";
          PrintWriter out = new PrintWriter(socket.getOutputStream());
          out.print(String.valueOf(sAnswer.length()) + "|" + sAnswer);
          out.flush();
        }
      } catch (java.io.IOException e) {
        System.err.println("Error on connection : " + e);
      } finally {
        socket.close();
      }
    }
  }

  /** Reads "<length>|<message>" into Message; returns 0, or 1 when the frame is cut or malformed. */
  static int readFrame(InputStreamReader in, StringBuffer Message) throws java.io.IOException {
    StringBuffer sLength = new StringBuffer();
    int c;
    while ((c = in.read()) != -1 && c != '|') sLength.append((char) c);
    if (c == -1 || sLength.length() == 0) return 1;
    int MessageLen;
    try {
      MessageLen = Integer.parseInt(sLength.toString());
    } catch (NumberFormatException e) {
      return 1;
    }
    while (Message.length() < MessageLen && (c = in.read()) != -1) Message.append((char) c);
    return (Message.length() == MessageLen) ? 0 : 1;
  }
}
