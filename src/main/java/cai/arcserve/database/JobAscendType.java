/*
 * Orders JobData by job type string, lower String.compareTo result first; equal types return
 * false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobAscendType implements BinaryPredicate {

    public boolean execute(Object o1, Object o2) {
        String type1 = ((JobData)o1).lwJob._jobType;
        String type2 = ((JobData)o2).lwJob._jobType;
        return (type1.compareTo(type2) < 0);
    }
}
