/*
 * Runs ReleaseControl's local jobs through its control entry point on the example files and checks
 * the printed lines, the returned ReleaseSequence and the files it writes. The control helpers
 * collect what ReleaseControl prints into vectors, join them, and can hand back the returned
 * object, so tests check both the output and whether a job succeeded (non-null) or failed (null).
 * The XML and Gantt exports go to a temporary folder made for each test. LoaderRulesTest and
 * ReleaseControlRemoteTest reuse these helpers and the SERVER path.
 */
package com.lanvebex.Base.System;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of ReleaseControl, run through control() as main runs them, on README's example files.
 */
public class ReleaseControlTest {

  /**
   * JUnit creates a fresh folder before each test and deletes it after, so files written by one
   * test never reach another.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Relative to the working directory, so the tests must run from the project root.
   */
  static final String SERVER = "examples/nightly.rs";

  /** Runs ReleaseControl; out and err get what it prints, result[0] what control returned. */
  static String control(Vector out, Vector err, Object[] result, String... args) throws Exception {
    // ReleaseControl fills out and err itself; only out is joined and returned, so callers that
    // need err must pass their own vector and read it.
    ReleaseSequence rs = ReleaseControl.control(args, out, err);
    if (result != null) result[0] = rs;
    return String.join("", out);
  }

  /**
   * Short form for tests that need only the printed output: fresh vectors and no result slot.
   */
  static String control(String... args) throws Exception {
    return control(new Vector(), new Vector(), null, args);
  }

  /**
   * Builds a test resource path relative to the project root.
   */
  static String resource(String name) {
    return new File("src/test/resources", name).getPath();
  }

  @Test
  public void helpOnHAndOnUnknownOption() throws Exception {
    Object[] result = new Object[1];
    String help = control(new Vector(), new Vector(), result, "-h");
    assertTrue(help.startsWith("Options of ReleaseControl:"));
    assertTrue(help.contains("-checkserver FileName"));
    assertNull(result[0]);
    // An unknown option prints exactly the help text that -h prints.
    assertEquals(help, control("-unknown"));
  }

  @Test
  public void cryptThenDecryptLoginId() throws Exception {
    // trim drops the line break so the crypted text can be passed back as one argument; decrypting
    // it prints login then password, each on its own line.
    String crypted = control("-userlogin", "bob", "-userpassword", "s3cret", "-crypt").trim();
    assertFalse(crypted.isEmpty());
    assertFalse(crypted.contains("bob"));
    assertEquals("bob\ns3cret\n", control("-decrypt_administrator", crypted));

    Object[] result = new Object[1];
    // An empty login is refused with a single error line and a null result, with nothing crypted.
    String empty = control(new Vector(), new Vector(), result, "-userlogin", "", "-userpassword", "x", "-crypt");
    assertEquals("Error unable to crypt : userlogin or userpassword is empty\n", empty);
    assertNull(result[0]);
  }

  @Test
  public void checkServerShowListsComputedStates() throws Exception {
    Object[] result = new Object[1];
    String out = control(new Vector(), new Vector(), result, "-checkserver", SERVER, "-show");
    assertNotNull(result[0]);
    // The opening line is printed only once the file has passed loading;
    // mistakeIsReportedWithItsLineNumber relies on its absence.
    assertTrue(out.contains("Openning file " + SERVER));
    assertTrue(out.contains("ReleaseSequence (Nightly) begin at"));
    // unittest ended with 3 and is Blocking[!=0]: the sequence is blocked, and what follows waits.
    assertTrue(out.contains("Sequence (Build,BLOCKED)"));
    assertTrue(out.contains("Command (unittest,TERMINATED,Blocking[!=0],3)"));
    assertTrue(out.contains("External Source -> Build(BLOCKED)"));
    assertTrue(out.contains("Sequence (DeployWeb,NONE)"));
  }

  @Test
  public void xmlAndGanttFilesHoldSequencesAndCommands() throws Exception {
    File xml = new File(tmp.getRoot(), "n.xml");
    File gantt = new File(tmp.getRoot(), "g.xml");
    assertNotNull(ReleaseControl.control(new String[] {"-checkserver", SERVER, "-xml", xml.getPath(), "-gantt", gantt.getPath()}, new Vector(), new Vector()));
    String x = new String(Files.readAllBytes(xml.toPath()), "UTF-8");
    assertTrue(x.contains("<Name>Nightly</Name>"));
    assertTrue(x.contains("<Name>Build</Name>"));
    assertTrue(x.contains("<Name>BLOCKED</Name>"));
    assertTrue(x.contains("<Argument>cp shop.war /srv/app</Argument>"));
    String g = new String(Files.readAllBytes(gantt.toPath()), "UTF-8");
    // The container name is the release name followed by dot-separated fields taken from
    // nightly.rs, so this assertion breaks whenever that example file changes.
    assertTrue(g.contains("<containers name=\"Nightly.3-14-2024.20-0-0.4-73-0\">"));
    assertTrue(g.contains("<command name=\"unittest\" type=\"Command\">"));
    assertTrue(g.contains("name=\"DeployWeb\""));
  }

  @Test
  public void gmtWritesExportEndDatesWithEpochSeconds() throws Exception {
    // compile is exported to build01: the state check closes its export with the current date.
    File rs = tmp.newFile("exported.rs");
    // If nightly.rs lacks this exact Info line, replace changes nothing, no command is exported
    // and no export end date is written.
    Files.write(rs.toPath(), new String(Files.readAllBytes(new File(SERVER).toPath()), "UTF-8")
        .replace("Info:7001:0\n", "Info:7001:0:Seq:Com:compile\n").getBytes("UTF-8"));
    File local = new File(tmp.getRoot(), "local.xml");
    File gmt = new File(tmp.getRoot(), "gmt.xml");
    assertNotNull(ReleaseControl.control(new String[] {"-checkserver", rs.getPath(), "-xml", local.getPath()}, new Vector(), new Vector()));
    assertNotNull(ReleaseControl.control(new String[] {"-checkserver", rs.getPath(), "-xml", gmt.getPath(), "-gmt"}, new Vector(), new Vector()));
    // The last number is matched as a single digit, so in both files it must be one digit long;
    // with -gmt it must be followed by a dot and the epoch seconds.
    String date = "<End>\\d+-\\d+-\\d+\\.\\d+-\\d+-\\d+\\.\\d+-\\d+-\\d";
    // (?s) lets .* cross line breaks, which matters because matches must fit the whole file.
    assertTrue(new String(Files.readAllBytes(local.toPath()), "UTF-8").matches("(?s).*" + date + "</End>.*"));
    assertTrue(new String(Files.readAllBytes(gmt.toPath()), "UTF-8").matches("(?s).*" + date + "\\.\\d+</End>.*"));
  }

  @Test
  public void checkClientShowsVirtualSequence() throws Exception {
    Object[] result = new Object[1];
    String out = control(new Vector(), new Vector(), result, "-checkclient", "examples/client.rs", "-show");
    assertNotNull(result[0]);
    // The check lists the file's one sequence as a VirtualSequence in state ENABLE, and as fed by
    // a source.
    assertTrue(out.contains("Found 1 VirtualSequence(s)..."));
    assertTrue(out.contains("VirtualSequence (Build,ENABLE)"));
    assertTrue(out.contains("Source -> Build(ENABLE)"));
    assertTrue(out.contains("[web01,linux]"));
  }

  @Test
  public void generatedLinesLoadWithCheckServer() throws Exception {
    Vector out = new Vector();
    // -generate expands web.def into release-file lines, one sequence and command per host and
    // type, named by joining them with dots, as in Deploy.web1.apache.
    assertNotNull(ReleaseControl.control(new String[] {"-generate", "examples/web.def"}, out, new Vector()));
    String generated = String.join("", out);
    assertTrue(generated.contains("Seq:Deploy.web1.apache\n"));
    assertTrue(generated.contains("Com:stop.web2.apache:Seq:Deploy.web2.apache:0:Blocking:0:web2:apache:/etc/init.d/httpd stop\n"));
    File rs = tmp.newFile("generated.rs");
    // Writing the generated text back as a file proves -generate output is itself a valid server
    // file: 5 commands load, and the per-host sequences start in state NONE.
    Files.write(rs.toPath(), generated.getBytes("UTF-8"));
    Object[] result = new Object[1];
    String check = control(new Vector(), new Vector(), result, "-checkserver", rs.getPath(), "-show");
    assertNotNull(check, result[0]);
    assertTrue(check.contains("Found 5 Command(s)..."));
    assertTrue(check.contains("Sequence (Deploy.web2.apache,NONE)"));
  }

  @Test
  public void mistakeIsReportedWithItsLineNumber() throws Exception {
    Object[] result = new Object[1];
    String out = control(new Vector(), new Vector(), result, "-checkserver", resource("mistake.rs"), "-show");
    assertNull(result[0]);
    assertTrue(out.contains("Line 5 : Error found | character"));
    assertTrue(out.contains("Too many errors in file : "));
    assertFalse(out.contains("Openning file"));
  }
}
