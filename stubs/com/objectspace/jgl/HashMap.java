// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A hash map that may hold several values under one key when made with allowDuplicates.
 * add() never replaces an existing value of a unique-key map; put() does.
 */
public class HashMap {
  private Hashtable table = new Hashtable();   // key -> Vector of values, oldest first
  private boolean allowDups;

  public HashMap() {
    this(false);
  }

  public HashMap(boolean allowDuplicates) {
    allowDups = allowDuplicates;
  }

  /**
   * Inserts the pair and returns null if the key is new or duplicates are allowed; otherwise
   * leaves the map as it is and returns the value already there.
   */
  public synchronized Object add(Object key, Object value) {
    if (value == null) throw new NullPointerException();
    Vector v = (Vector) table.get(key);
    if (v == null) {
      v = new Vector();
      table.put(key, v);
    } else if (!allowDups) {
      return v.elementAt(0);
    }
    v.addElement(value);
    return null;
  }

  /**
   * Replaces the first value under key and returns it, or inserts the pair and returns null.
   */
  public synchronized Object put(Object key, Object value) {
    if (value == null) throw new NullPointerException();
    Vector v = (Vector) table.get(key);
    if (v == null) {
      v = new Vector();
      v.addElement(value);
      table.put(key, v);
      return null;
    }
    Object old = v.elementAt(0);
    v.setElementAt(value, 0);
    return old;
  }

  public synchronized Object get(Object key) {
    Vector v = (Vector) table.get(key);
    return v == null ? null : v.elementAt(0);
  }

  public synchronized int count(Object key) {
    Vector v = (Vector) table.get(key);
    return v == null ? 0 : v.size();
  }

  /**
   * Removes every pair under key and returns the first value removed, or null.
   */
  public synchronized Object remove(Object key) {
    Vector v = (Vector) table.remove(key);
    return v == null ? null : v.elementAt(0);
  }

  public synchronized void clear() {
    table.clear();
  }

  /**
   * Makes this map a shallow copy of source: same pairs (values shared) and same duplicates rule.
   */
  public synchronized void copy(HashMap source) {
    if (source == this) return;
    Hashtable t = new Hashtable();
    synchronized (source) {
      for (Enumeration e = source.table.keys(); e.hasMoreElements();) {
        Object k = e.nextElement();
        t.put(k, ((Vector) source.table.get(k)).clone());
      }
      allowDups = source.allowDups;
    }
    table = t;
  }

  /**
   * One key for each pair, so a key held twice is given twice.
   */
  public synchronized Enumeration keys() {
    Vector keys = new Vector();
    for (Enumeration e = table.keys(); e.hasMoreElements();) {
      Object k = e.nextElement();
      for (int i = ((Vector) table.get(k)).size(); i > 0; i--)
        keys.addElement(k);
    }
    return keys.elements();
  }
}
