package cai.lang;

// The wire type "Null": ExdrInputStream hands back this one object instead of a Java null.
public final class Null {
  public static final Null NullObject = new Null();
  private Null() {}
  public String toString() { return "Null"; }
}
