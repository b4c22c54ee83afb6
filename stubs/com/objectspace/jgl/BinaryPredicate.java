// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl;

/**
 * An ordering test: execute(a, b) is true when a comes before b.
 */
public interface BinaryPredicate {
  boolean execute(Object first, Object second);
}
