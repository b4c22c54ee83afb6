package cai.arcserve.common;

/**
 * Holds three values in public fields that callers may read or replace at any time.
 */
public class Triplet {

  public Object first;
  public Object second;
  public Object third;

  public Triplet(Object x, Object y, Object z) {
    first  = x;
    second = y;
    third  = z;
  }

  public Triplet() {
    first  = null;
    second = null;
    third  = null;
  }

  public String toString() {
    return "Triplet( "+first+", "+second + ", " + third + " )";
  }

  public boolean equals(Object object) {
    return (object instanceof Triplet) && equals((Triplet)object);
  }

  public boolean equals(Triplet triplet) {
    // Calls equals on this triplet's fields, so all three must be non-null or this throws
    // NullPointerException. The no-argument constructor leaves them null.
    return first.equals(triplet.first) && second.equals(triplet.second) && third.equals(triplet.third);
  }
}
