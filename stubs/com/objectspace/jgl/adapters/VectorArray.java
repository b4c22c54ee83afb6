// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl.adapters;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A view of a java.util.Vector (no copy): sorting it reorders the Vector itself.
 */
public class VectorArray {
  Vector vector;

  public VectorArray(Vector vector) {
    this.vector = vector;
  }

  public Vector getVector() {
    return vector;
  }

  public Enumeration elements() {
    return vector.elements();
  }
}
