/*
 * Checks Encrypt's password encoding, which keeps the length and uses only printable ASCII, and
 * the text encryption round trip between enableEncryption and disableEncryption.
 */
package cai.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class EncryptTest {

  @Test
  public void passwordKeepsLengthAndStaysPrintable() {
    String pw = "Secret pw~ 123";
    String enc = Encrypt.encryptPassword(pw);
    assertEquals(pw.length(), enc.length());
    assertNotEquals(pw, enc);
    // Every encoded character stays between space and tilde.
    for (char c : enc.toCharArray()) assertTrue(c >= ' ' && c <= '~');
    assertEquals("", Encrypt.encryptPassword(""));
  }

  @Test
  public void scriptTextRoundTrip() {
    String script = "JOBTYPE=1\nSOURCE=/home/a b\n";
    Encrypt.enableEncryption("hardToGuess", 11);
    String enc = Encrypt.encryptText(script, script.length());
    String dec = Encrypt.decryptText(enc, enc.length());
    // Encryption is switched on through static calls, so it is switched off again before the
    // asserts, which could fail and skip it.
    Encrypt.disableEncryption();
    assertEquals(script.length(), enc.length());
    assertNotEquals(script, enc);
    assertEquals(script, dec);
  }
}
