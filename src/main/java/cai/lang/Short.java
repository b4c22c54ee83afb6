/*
 * Mutable holder for one short in a public field.
 */
package cai.lang;

public class Short {
  public short  data;
  public Short(short s) { data = s; }
};
