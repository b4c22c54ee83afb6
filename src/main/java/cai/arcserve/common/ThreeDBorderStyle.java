/*
 * A type-safe enumeration with exactly two instances, RAISED and INSET, which are compared by
 * identity, since the private constructor permits no others.
 */
package cai.arcserve.common;

public class ThreeDBorderStyle {
  public final static ThreeDBorderStyle RAISED = new ThreeDBorderStyle();
  public final static ThreeDBorderStyle INSET = new ThreeDBorderStyle();

  public String toString() {
    if (this == RAISED) {
      return getClass().getName() + "=RAISED";
    }
    else {
      return getClass().getName() + "=INSET";
    }
  }

  private ThreeDBorderStyle() {}
}
