/*
 * Default less-than predicate for job keys: it orders by hostID string, then by jobID. The
 * view-based comparators fall back to it when they find a tie.
 */
package cai.arcserve.queue;

import com.objectspace.jgl.BinaryPredicate;

public class LesserServer implements BinaryPredicate {
  public boolean execute(Object _key1, Object _key2) {
    JobKey firstKey = (JobKey)_key1;
    JobKey secondKey = (JobKey)_key2;

    int ret = firstKey.hostID.compareTo(secondKey.hostID);
    if(ret < 0)
      return true;
    if(ret == 0)
      return firstKey.jobID < secondKey.jobID;
    else
      return false;
  }
}
