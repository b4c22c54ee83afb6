/*
 * Orders JobData by job ID, largest first; equal IDs return false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendID implements BinaryPredicate {

    public boolean execute(Object o1, Object o2) {
        Integer id1 = ((JobData)o1).lwJob._jobID;
        Integer id2 = ((JobData)o2).lwJob._jobID;
        return (id1.intValue() > id2.intValue());
    }
}
