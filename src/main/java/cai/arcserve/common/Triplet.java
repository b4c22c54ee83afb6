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

  public int hashCode() {
    return (hash(first) * 31 + hash(second)) * 31 + hash(third);
  }

  private static int hash(Object o) {
    return o == null ? 0 : o.hashCode();
  }

  private static boolean same(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public boolean equals(Triplet triplet) {
    // Compares the fields pairwise; a null field, as the no-argument constructor leaves them,
    // equals only null.
    return same(first, triplet.first) && same(second, triplet.second) && same(third, triplet.third);
  }
}
