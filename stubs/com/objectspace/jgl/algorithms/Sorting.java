// Small stand-in for the ObjectSpace JGL library, written from the project's callers:
// only the members the project uses.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import java.util.Vector;

public final class Sorting {
  private Sorting() {}

  /**
   * Sorts the adapted Vector in place so that, for each neighbouring a, b,
   * comparator.execute(b, a) is false. Merge sort that only asks the predicate, so an
   * inconsistent predicate gives some order rather than an exception.
   */
  public static void sort(VectorArray array, BinaryPredicate comparator) {
    Vector v = array.getVector();
    synchronized (v) {
      Object[] a = new Object[v.size()];
      v.copyInto(a);
      Object[] tmp = new Object[a.length];
      mergeSort(a, tmp, 0, a.length, comparator);
      for (int i = 0; i < a.length; i++)
        v.setElementAt(a[i], i);
    }
  }

  private static void mergeSort(Object[] a, Object[] tmp, int lo, int hi, BinaryPredicate p) {
    if (hi - lo < 2) return;
    int mid = (lo + hi) >>> 1;
    mergeSort(a, tmp, lo, mid, p);
    mergeSort(a, tmp, mid, hi, p);
    int i = lo, j = mid, k = lo;
    while (i < mid && j < hi)
      tmp[k++] = p.execute(a[j], a[i]) ? a[j++] : a[i++];
    while (i < mid) tmp[k++] = a[i++];
    while (j < hi) tmp[k++] = a[j++];
    System.arraycopy(tmp, lo, a, lo, hi - lo);
  }
}
