/*
 * Runs ReleaseUtil.util on web.def to check that an extract for one host, type and component keeps
 * only the matching lines, and that a missing -host yields the usage text with a null result.
 */
package com.lanvebex.Base.System;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * ReleaseUtil run through util() as main runs it, on README's example definition file.
 */
public class ReleaseUtilTest {

  @Test
  public void extractsHostInitSequenceAndComponentInstance() throws Exception {
    Vector out = new Vector();
    Vector err = new Vector();
    // Filtering by host web1 and type apache drops the web2 and db1 lines but keeps InitSequence
    // and the Deploy class; the component instance is written as (Deploy,web1,apache) and progress
    // goes to err.
    assertNotNull(ReleaseUtil.util(new String[] {"-load", "examples/web.def", "-host", "web1", "-type", "apache", "-component", "Deploy"}, out, err));
    String extract = String.join("", out);
    assertTrue(extract.contains("Host:web1:apache\n"));
    assertFalse(extract.contains("web2"));
    assertFalse(extract.contains("db1"));
    assertTrue(extract.contains("Seq:InitSequence\n"));
    assertTrue(extract.contains("Class:Seq:Deploy:Source:InitSequence\n"));
    assertTrue(extract.contains("Seq:(Deploy,web1,apache)\n"));
    assertTrue(String.join("", err).contains("Extracting component (Deploy)..."));
  }

  @Test
  public void usageWhenHostIsMissing() throws Exception {
    Vector out = new Vector();
    // Without -host, util returns null and prints the usage header as the first element of out.
    assertNull(ReleaseUtil.util(new String[] {"-load", "examples/web.def", "-type", "apache"}, out, new Vector()));
    assertEquals("Options of ReleaseUtil:\n", out.elementAt(0));
    assertTrue(String.join("", out).contains("-host HostName"));
  }
}
