/*
 * Orders JobData by set name, higher String.compareTo result first; equal names return false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendSet implements BinaryPredicate {

    public boolean execute(Object o1, Object o2) {
        String set1 = ((JobData)o1).lwJob._setName;
        String set2 = ((JobData)o2).lwJob._setName;
        return (set1.compareTo(set2) > 0);
    }
}
