// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl;

/**
 * Two objects held together; the fields are read and written directly.
 */
public class Pair {
  public Object first;
  public Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public String toString() {
    return "Pair( " + first + ", " + second + " )";
  }
}
