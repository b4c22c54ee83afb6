/*
 * Keeps RWColToken entries in descending case-insensitive keyword order by placing each new token
 * at its position. insert rejects any other object and returns false.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class RWGSortedVector {

  Vector v;

  public RWGSortedVector()
  {
    v = new Vector();
  }

  public final RWColToken elementAt(int i)
  {
    return (RWColToken)v.elementAt(i);
  }

  public final int entries()
  {
    return v.size();
  }

  public final int index(Object val)
  {
    if(val instanceof RWColToken)
    {
        return index((RWColToken)val);
    }
    return v.indexOf(val);
  }

  public final int index(RWColToken val)
  {
      return v.indexOf(val);
  }

  public final boolean insert(Object val)
  {
    if(val instanceof RWColToken)
    {
      RWColToken tok = (RWColToken)val;
      int i;  // skip past all entries that compare greater than the new token
      // The scan stops at the first entry not greater than tok, so inserting "b" into [c, a] skips
      // c, stops at a and gives [c, b, a]. A token with an equal keyword goes before the existing
      // one.
      for(i=0;i<v.size() && (tok.compareTo((RWColToken)v.elementAt(i)))<0;i++);
    v.insertElementAt(val, i);
      return true;
    }
    return false;
  }

  /**
   * Shrinking drops entries from the end, which hold the keywords that sort last.
   */
  public final void resize(int newSize)
  {
    v.setSize(newSize);
  }

}
