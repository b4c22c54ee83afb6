/*
 * Pair that the writer encodes as an int followed by a padded string.
 */
package cai.lang;

import com.objectspace.jgl.Pair;

public class PairIntChar extends Pair {
  public PairIntChar(Object x, Object y) {
    super(x, y);
  }
}
