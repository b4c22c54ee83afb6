/*
 * Holder whose text the writer partly encrypts before sending.
 */
package cai.lang;

// "secret" string 
public final class SString {
  public String  value;
  public SString(String s) { value = s; }
}
