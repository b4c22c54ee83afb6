/*
 * Returns true when the first key's record has the greater status.lastResult. A null result ranks
 * below any value, and equal or both-null results fall back to GreaterServer's host-then-job-ID
 * order. Both keys must map to records in the view's jobTable.
 */
package cai.arcserve.queue;

/**
 * class used as BinaryPredicate with sorters 
 * for sorting by /Last Result
 */
public final class GreaterLastResult extends GreaterServer {
	QmJobView view;

	public GreaterLastResult( QmJobView view ) {
		this.view=view;
	}

	public boolean execute(Object o1,Object o2) {
		JobKey key1;
		JobKey key2;
		JobRecord jobRecord1;
		JobRecord jobRecord2;

		key1 = ((JobKey)o1);
		key2 = ((JobKey)o2);
		jobRecord1 = ((JobRecord)view.jobTable.get(key1));
		jobRecord2 = ((JobRecord)view.jobTable.get(key2));

		if( jobRecord1.status.lastResult==null && jobRecord2.status.lastResult==null )
			return(super.execute(o1,o2));
		else if( jobRecord1.status.lastResult==null )
			return(false);
		else if( jobRecord2.status.lastResult==null )
			return(true);
		else {
			int compare=jobRecord1.status.lastResult.compareTo(jobRecord2.status.lastResult);
			if( compare>0 ) return(true);
			else if( compare==0 ) return(super.execute(o1,o2));
			else return(false);
		}

	}
}
