/*
 * Less-than predicate on JobKey alone: it orders by numeric jobID, then by hostID string, so it
 * needs no job table.
 */
package cai.arcserve.queue;

import com.objectspace.jgl.BinaryPredicate;

final public class LesserJob implements BinaryPredicate {
  public boolean execute(Object _key1, Object _key2) {
    JobKey firstKey = (JobKey)_key1;
    JobKey secondKey = (JobKey)_key2;

    if(firstKey.jobID < secondKey.jobID)
      return true;
    if(firstKey.jobID == secondKey.jobID) {
      int ret = firstKey.hostID.compareTo(secondKey.hostID);
      if(ret < 0)
        return true;
      else
        return false;
    }
    else
      return false;
  }
}
