/*
 * Pair that the writer encodes as two raw ints.
 */
package cai.lang;

import com.objectspace.jgl.Pair;

public class PairIntInt extends Pair {
  public PairIntInt(Object x, Object y) {
    super(x, y);
  }
}
