// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A map with unique keys kept in the order of a predicate. Two keys are the same when neither
 * comes before the other.
 */
public class OrderedMap {
  private BinaryPredicate order;
  private Vector keys = new Vector();
  private Vector values = new Vector();

  public OrderedMap(BinaryPredicate keyOrder) {
    order = keyOrder;
  }

  // index of the first key that does not come before key
  private int lowerBound(Object key) {
    int lo = 0, hi = keys.size();
    while (lo < hi) {
      int mid = (lo + hi) >>> 1;
      if (order.execute(keys.elementAt(mid), key)) lo = mid + 1;
      else hi = mid;
    }
    return lo;
  }

  private int indexOf(Object key) {
    int i = lowerBound(key);
    return (i < keys.size() && !order.execute(key, keys.elementAt(i))) ? i : -1;
  }

  /**
   * Replaces the value of an equal key and returns the old one, or inserts in order and returns
   * null.
   */
  public synchronized Object put(Object key, Object value) {
    if (key == null || value == null) throw new NullPointerException();
    int i = indexOf(key);
    if (i >= 0) {
      Object old = values.elementAt(i);
      values.setElementAt(value, i);
      return old;
    }
    i = lowerBound(key);
    keys.insertElementAt(key, i);
    values.insertElementAt(value, i);
    return null;
  }

  public synchronized Object get(Object key) {
    int i = indexOf(key);
    return i < 0 ? null : values.elementAt(i);
  }

  public synchronized int count(Object key) {
    return indexOf(key) < 0 ? 0 : 1;
  }

  public synchronized Object remove(Object key) {
    int i = indexOf(key);
    if (i < 0) return null;
    Object old = values.elementAt(i);
    keys.removeElementAt(i);
    values.removeElementAt(i);
    return old;
  }

  public synchronized boolean isEmpty() {
    return keys.isEmpty();
  }

  /**
   * The keys in order.
   */
  public synchronized Enumeration keys() {
    return ((Vector) keys.clone()).elements();
  }
}
