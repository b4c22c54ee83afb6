package cai.arcserve.queue;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Class used as BinaryPredicate with sorters 
 * for sorting by /Job ID
 */
public final class GreaterJob implements BinaryPredicate {
	/**
	 * Orders by job ID, then by host ID. Equal keys return false, so the ordering is strict.
	 */
	public boolean execute(Object o1,Object o2) {
		JobKey key1;
		JobKey key2;
		key1 = ((JobKey)o1);
		key2 = ((JobKey)o2);
		if( key1.jobID>key2.jobID ) return(true);
		else if( key1.jobID==key2.jobID ) return( key1.hostID.compareTo(key2.hostID)>0 );
		else return(false);
	}
}
