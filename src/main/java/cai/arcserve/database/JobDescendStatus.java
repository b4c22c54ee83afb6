/*
 * Orders JobData by status string, higher String.compareTo result first; equal statuses return
 * false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendStatus implements BinaryPredicate {

    public boolean execute(Object o1, Object o2) {
        String status1 = ((JobData)o1).lwJob._status;
        String status2 = ((JobData)o2).lwJob._status;
        return (status1.compareTo(status2) > 0);
    }
}
