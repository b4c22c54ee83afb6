/*
 * Returns true when the first key's record has the greater jobType, and ties go to GreaterServer's
 * host-then-job-ID order. There is no null case here, so both records need a jobType.
 */
package cai.arcserve.queue;

/**
 * Class used as BinaryPredicate with sorters 
 * for sorting by /Job Type
 */
public final class GreaterJobType extends GreaterServer {
	QmJobView view;

	public GreaterJobType( QmJobView view ) {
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

		int compare=jobRecord1.jobType.compareTo(jobRecord2.jobType);
		if( compare>0 ) return(true);
		else if( compare==0 ) return(super.execute(o1,o2));
		else return(false);
	}
}
