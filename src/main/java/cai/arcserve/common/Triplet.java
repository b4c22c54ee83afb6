/*
 * Holds three arbitrary objects in public, freely mutable fields. Equality and hashing both work
 * field by field through java.util.Objects, so two triplets with equal contents give equal hash
 * codes.
 */
package cai.arcserve.common;

import java.util.Objects;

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
    // Anything that is not a Triplet, null included, is unequal. A Triplet goes on to the typed
    // overload below.
    return (object instanceof Triplet) && equals((Triplet)object);
  }

  public int hashCode() {
    return Objects.hash(first, second, third);
  }

  public boolean equals(Triplet triplet) {
    // Compares the fields pairwise; a null field, as the no-argument constructor leaves them,
    // equals only null.
    return Objects.equals(first, triplet.first) && Objects.equals(second, triplet.second)
        && Objects.equals(third, triplet.third);
  }
}
