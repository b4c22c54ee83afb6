/*
 * Orders JobData by owner name, higher String.compareTo result first; equal names return false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendOwner implements BinaryPredicate {

    public boolean execute(Object o1, Object o2) {
        String owner1 = ((JobData)o1).lwJob._ownerName;
        String owner2 = ((JobData)o2).lwJob._ownerName;
        return (owner1.compareTo(owner2) > 0);
    }
}
