package cai.arcserve.queue;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Class used as BinaryPredicate with sorters 
 * for sorting by /Server
 */
public class GreaterServer implements BinaryPredicate {
	/**
	 * Orders by host ID, then job ID. Equal keys return false. Subclasses use this as their
	 * tie-breaker.
	 */
	public boolean execute(Object o1,Object o2) {
		JobKey key1;
		JobKey key2;
		key1 = ((JobKey)o1);
		key2 = ((JobKey)o2);
		int compare=key1.hostID.compareTo(key2.hostID);
		if( compare>0 ) return(true);
		else if( compare==0 ) return( key1.jobID>key2.jobID );
		else return(false);
	}
}
