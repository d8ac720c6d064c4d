package com.lanvebex.Base.System;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ReleaseControl -host/-port through control(), with stubs/ReleaseServerStandIn as its peer on
 * 127.0.0.1, started as README starts it.
 */
public class ReleaseControlRemoteTest {

  /**
   * Peer processes shared by all tests; they stay null if start fails early, which is why stop
   * checks them.
   */
  static Process server, client;
  static int serverPort, clientPort;

  /**
   * Returns the port the system chose for a briefly bound loopback socket; try-with-resources
   * closes it on return so a peer can bind the same port.
   */
  static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      return s.getLocalPort();
    }
  }

  /**
   * Launches the peer's source file with the running JVM's java launcher, putting the directory or
   * jar that holds ReleaseSequence on the class path, and blocks until the peer prints its
   * listening line for this port.
   */
  static Process standIn(int port, String... more) throws Exception {
    Vector command = new Vector();
    command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    command.add("-cp");
    command.add(new File(ReleaseSequence.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
    command.add("stubs/ReleaseServerStandIn.java");
    command.add("-port");
    command.add(String.valueOf(port));
    for (String m : more) command.add(m);
    // Merging stderr lets the read loop drain error output too; if the peer exits first, readLine
    // reaches end of stream and the assertNotNull fails the test.
    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
    BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
    String line;
    while ((line = r.readLine()) != null && !line.startsWith("Listening on 127.0.0.1:" + port)) ;
    assertNotNull("stand-in did not start", line);
    return p;
  }

  @BeforeClass
  public static void start() throws Exception {
    serverPort = freePort();
    // The server peer loads the same file that ReleaseControlTest.SERVER names, which lets the
    // show test compare the remote listing with a local one.
    server = standIn(serverPort, "-load", "examples/nightly.rs");
    clientPort = freePort();
    client = standIn(clientPort, "-load", "examples/client.rs", "-client");
  }

  @AfterClass
  public static void stop() {
    if (server != null) server.destroy();
    if (client != null) client.destroy();
  }

  @Test
  public void showListsTheServersReleaseSequence() throws Exception {
    Object[] result = new Object[1];
    String remote = ReleaseControlTest.control(new Vector(), new Vector(), result, "-host", "127.0.0.1", "-port", String.valueOf(serverPort), "-show");
    assertNotNull(remote, result[0]);
    assertTrue(remote.startsWith("Connection with host (127.0.0.1," + serverPort + ")...(established)\n"));
    assertTrue(remote.contains("Found server 127.0.0.1 on port " + serverPort));
    String local = ReleaseControlTest.control("-checkserver", ReleaseControlTest.SERVER, "-show");
    // Everything from the Checking Sequence(s) header onward must equal a local -checkserver -show
    // of the same file, so the remote reply loads into the same sequence; only the connection
    // lines before it differ.
    assertTrue(remote.endsWith(local.substring(local.indexOf("Checking Sequence(s)"))));
  }

  @Test
  public void commandReplyIsPrinted() throws Exception {
    Object[] result = new Object[1];
    // The peer answers any message but its one known request with an error text, which control
    // prints as the last line before returning null.
    String out = ReleaseControlTest.control(new Vector(), new Vector(), result, "-host", "127.0.0.1", "-port", String.valueOf(serverPort), "-command", "Foo");
    assertTrue(out.endsWith("(established)\nError unknown command (Foo)\n"));
    assertNull(result[0]);
  }

  @Test
  public void clientReplyLoadsAsClientFile() throws Exception {
    Object[] result = new Object[1];
    // The client peer's reply starts with Client and its host name and type, so control reports a
    // client and loads the rest as a client file.
    String out = ReleaseControlTest.control(new Vector(), new Vector(), result, "-host", "127.0.0.1", "-port", String.valueOf(clientPort), "-show");
    assertNotNull(out, result[0]);
    assertTrue(out.contains("Found client 127.0.0.1 on port " + clientPort));
    assertTrue(out.contains("VirtualSequence (Build,ENABLE)"));
  }

  @Test(timeout = 10000)
  public void framesAreReadWholeHoweverTheyArrive() throws Exception {
    try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      BaseSocket socket = new BaseSocket();
      // OpenConnectionToServer returns 0 on success; the connection waits in the backlog of 1
      // until accept below takes it.
      assertEquals(0, socket.OpenConnectionToServer("127.0.0.1", peer.getLocalPort()));
      try (Socket s = peer.accept()) {
        OutputStream out = s.getOutputStream();
        // Two frames in one write, then the start of a header whose '|' comes later.
        out.write("5|hello5|world1".getBytes("UTF-8"));
        out.flush();
        StringBuffer message = new StringBuffer();
        // The first read must return only the first frame and keep the rest buffered; the
        // assertion message is the socket's last error code.
        assertEquals(socket.BaseSocketGetLastError(), 0, socket.ReadFromBaseSocket(message));
        assertEquals("hello", message.toString());
        // The second frame comes out of the buffer, and the trailing 1 stays behind as the start
        // of the next length.
        assertEquals(socket.BaseSocketGetLastError(), 0, socket.ReadFromBaseSocket(message));
        assertEquals("world", message.toString());
        // After 300 ms the writer completes the length, buffered 1 plus 0 giving 10, then sends
        // the ten digits, so the read must wait across separate writes.
        new Thread(() -> {
          try {
            Thread.sleep(300);
            out.write("0|0123456789".getBytes("UTF-8"));
            out.flush();
          } catch (Exception e) {
          }
        }).start();
        assertEquals(socket.BaseSocketGetLastError(), 0, socket.ReadFromBaseSocket(message));
        assertEquals("0123456789", message.toString());
      }
      socket.CloseBaseSocket();
    }
  }

  @Test
  public void closedPortFails() throws Exception {
    Object[] result = new Object[1];
    // A port just freed with nobody listening makes the connection fail; control prints the
    // failure and the socket error and returns null.
    String out = ReleaseControlTest.control(new Vector(), new Vector(), result, "-host", "127.0.0.1", "-port", String.valueOf(freePort()), "-show");
    assertTrue(out.contains("...(failed)\nError opening stream socket : "));
    assertNull(result[0]);
  }
}
