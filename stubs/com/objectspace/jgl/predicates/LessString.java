// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

/**
 * True when the first object's string sorts before the second's.
 */
public class LessString implements BinaryPredicate {
  public LessString() {}

  public boolean execute(Object first, Object second) {
    return first.toString().compareTo(second.toString()) < 0;
  }
}
