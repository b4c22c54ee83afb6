/*
 * Checks that DBStringSet, once initialised with a US-locale applet, reads the database bundle's
 * texts, falls back to the common bundle for common keys, and fills message arguments into the
 * formatted string.
 */
package cai.arcserve.database;

import static org.junit.Assert.*;

import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.CommonString;
import cai.arcserve.login.SharedApplet;

import java.util.Locale;

import org.junit.Test;

public class DBStringSetTest {

  @Test
  public void textsComeFromTheBundle() {
    SharedApplet applet = new SharedApplet();
    applet.setLocale(Locale.US);
    CommonString.initCommonString(Locale.US);
    assertEquals(StrConst.DatabaseManagerTitle, DBStringSet.initString(applet));
    assertEquals(StrConst.Ready, DBStringSet.getString("Ready"));
    // keys of the common table fall back to the common bundle
    assertEquals(CommonStrConst.QSService, DBStringSet.getString("QSService"));
    assertTrue(DBStringSet.getString("DeleteJobConfirmLabel", new Object[] {"Job 7"}).contains("Job 7"));
  }
}
