/*
 * Checks the load-time rules of release sequence and definition files by running
 * ReleaseControl.control on small resource files and asserting on the printed text. The refused
 * helper runs a job that must fail: it expects control to return null and hands back the joined
 * output for the message checks. The other tests keep the returned ReleaseSequence and inspect its
 * command and sequence link vectors directly, so they depend on control returning the loaded
 * object and not only printing.
 */
package com.lanvebex.Base.System;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * The rules that the loaders enforce and that every check, listing and export rests on.
 */
public class LoaderRulesTest {

  /**
   * Runs a job through ReleaseControlTest.control and fails the test, with the output as message,
   * if a ReleaseSequence came back; otherwise returns all printed lines joined into one string.
   */
  private static String refused(String... args) throws Exception {
    Object[] result = new Object[1];
    String out = ReleaseControlTest.control(new Vector(), new Vector(), result, args);
    assertNull(out, result[0]);
    return out;
  }

  @Test
  public void releaseSequenceFileRules() throws Exception {
    // The cycle between A and B is named in its own error line, and the summary line carries the
    // error count, 2 for this file.
    String cycle = refused("-checkserver", ReleaseControlTest.resource("cycle.rs"));
    assertTrue(cycle.contains("Error found cyclicity for Transition (A->B)"));
    assertTrue(cycle.contains("Too many errors in file : 2"));

    // A line naming an undefined source gives a line-numbered error, and the sequence left without
    // any source gets a second error with no line number.
    String noSource = refused("-checkserver", ReleaseControlTest.resource("nosource.rs"));
    assertTrue(noSource.contains("Line 4 : Error Source (Nowhere) is not created"));
    assertTrue(noSource.contains("Error found no Source for Sequence (Build)"));

    // A client file must hold exactly one ReleaseHost; this file holds two.
    String twoHosts = refused("-checkclient", ReleaseControlTest.resource("twohosts.rs"));
    assertTrue(twoHosts.contains("Error found 2 ReleaseHost(s) instead of 1"));

    // The init-sequence rule holds for both server and client checks; endsWith proves the summary
    // is the last line printed and that one error was counted.
    for (String check : new String[] {"-checkserver", "-checkclient"}) {
      String initWithCommand = refused(check, ReleaseControlTest.resource("badinit.rs"));
      assertTrue(initWithCommand.contains("Error found Command (prep) in Sequence (InitSequence)\n"));
      assertTrue(initWithCommand.endsWith("Too many errors in file : 1\n"));
    }
  }

  @Test
  public void linksAreUndoneOnBothSides() throws Exception {
    // The commands of a checked release are linked; computing their links again undoes them first.
    ReleaseSequence checked = ReleaseControl.control(new String[] {"-checkserver", ReleaseControlTest.SERVER}, new Vector(), new Vector());
    // The counts asserted below equal a single computation, 2 sources for copywar and 1 target for
    // compile, so the second call has not doubled any link.
    checked.ComputeCommandSourceTarget();
    assertEquals(2, checked.FindCommand("copywar").SourceVector.size());
    assertEquals(1, checked.FindCommand("compile").TargetVector.size());

    // Destroying a generated sequence drops its source, target and instance links on both sides.
    ReleaseSequence generated = ReleaseControl.control(new String[] {"-generate", "examples/web.def"}, new Vector(), new Vector());
    Sequence init = generated.FindSequence("InitSequence");
    Sequence deploy = generated.FindSequence("Deploy");
    Sequence web1 = generated.FindSequence("Deploy.web1.apache");
    // The zero counts after destruction mean every link these four sequences held in web.def
    // pointed at DbMigrate, and each was removed from the surviving side too.
    generated.FindSequence("DbMigrate").RequestDestruction();
    assertEquals(0, init.TargetVector.size());
    assertEquals(0, init.InstanceTargetVector.size());
    assertEquals(0, deploy.SourceVector.size());
    assertEquals(0, web1.InstanceSourceVector.size());
  }

  @Test
  public void definitionSourceNamingUnknownSequenceIsAWarning() throws Exception {
    Vector out = new Vector();
    Vector err = new Vector();
    // An unknown sequence named as a source only warns: control still returns the release
    // sequence, the warning goes to err with its line number, and the generated lines for A still
    // name InitSequence as a source.
    assertNotNull(ReleaseControl.control(new String[] {"-generate", ReleaseControlTest.resource("unknownsource.def")}, out, err));
    assertTrue(String.join("", err).contains("Line 6 : Warning unable to replace (Ghost) since it is not defined"));
    assertTrue(out.contains("Seq:A:Source:InitSequence\n"));
  }
}
