/*
 * Exercises the adapted jgl library: sorting a java.util.Vector in place through VectorArray with
 * a stock or custom predicate, and the add, put, count and remove rules of HashMap with and
 * without duplicate keys.
 */
package com.objectspace.jgl;

import static org.junit.Assert.*;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class JglTest {

  @Test
  public void sortReordersTheAdaptedVector() {
    Vector v = new Vector(Arrays.asList("delta", "alpha", "charlie", "bravo", "alpha"));
    // VectorArray writes the sorted order back into v itself; the duplicate "alpha" stays as two
    // entries.
    Sorting.sort(new VectorArray(v), new LessString());
    assertEquals(Arrays.asList("alpha", "alpha", "bravo", "charlie", "delta"), v);

    Sorting.sort(new VectorArray(v), new BinaryPredicate() {   // descending, as the grids do
      public boolean execute(Object a, Object b) { return ((String) a).compareTo((String) b) > 0; }
    });
    assertEquals("delta", v.firstElement());
    assertEquals("alpha", v.lastElement());
  }

  @Test
  public void hashMapAddKeepsTheFirstValueUnlessDuplicatesAllowed() {
    HashMap m = new HashMap();
    // add stores only a new key and returns null; for an existing key it returns the held value
    // and leaves it in place, while put replaces it and returns the old one.
    assertNull(m.add("k", "one"));
    assertEquals("one", m.add("k", "two"));
    assertEquals("one", m.get("k"));
    assertEquals("one", m.put("k", "three"));
    assertEquals("three", m.get("k"));

    // With duplicates allowed both values stay under "k"; remove returns the first one, "a", and
    // the count drops from 2 to 0.
    HashMap dups = new HashMap(true);
    dups.add("k", "a");
    dups.add("k", "b");
    assertEquals(2, dups.count("k"));
    assertEquals("a", dups.remove("k"));
    assertEquals(0, dups.count("k"));
  }
}
