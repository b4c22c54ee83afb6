/*
 * Wraps a Vector that keeps elements in insertion order. insert and addElement both append, and
 * paired names such as entries and size do the same work. Lookups rely on each element's equals.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class RWGOrderedVector {

  Vector v;

  public RWGOrderedVector()
  {
    v = new Vector();
  }

  /**
   * The cast throws ClassCastException if a non-token was stored at i.
   */
  public final RWColToken elementAt(int i)
  {
    return (RWColToken)v.elementAt(i);
  }

  public final void clear()
  {
    v.setSize(0);
  }

  public final int size()
  {
    return v.size();
  }

  public final int entries()
  {
    return v.size();
  }

  public final int indexOf(Object val)
  {
    return v.indexOf(val);
  }

  public final int index(Object val)
  {
    return indexOf(val);
  }

  public final void addElement(Object val)
  {
    v.addElement(val);
  }

  public final void insert(Object val)
  {
    addElement(val);
  }

  /**
   * Takes the index first, the reverse of Vector.insertElementAt.
   */
  public final void insertElementAt(int index, Object item)
  {
    v.insertElementAt(item, index);
  }

  public final void insertAt(int index, Object item)
  {
    insertElementAt(index, item);
  }

  public final boolean isEmpty()
  {
    return (v.size()==0);
  }

  public final void removeAt(int index)
  {
    v.removeElementAt(index);
  }

  /**
   * Growing pads with null entries, and shrinking drops entries from the end.
   */
  public final void setSize(int siz)
  {
    v.setSize(siz);
  }

  public final void resize(int siz)
  {
    setSize(siz);
  }

}
