/*
 * Compares the values returned by each record's status.status() and returns true when the first is
 * greater. Ties go to GreaterServer's host-then-job-ID order, and both keys must map to records in
 * the view's jobTable.
 */
package cai.arcserve.queue;

/**
 * Class used as BinaryPredicate with sorters 
 * for sorting by /Status
 */
public final class GreaterStatus extends GreaterServer {
	QmJobView view;

	public GreaterStatus( QmJobView view ) {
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

		int compare=jobRecord1.status.status().compareTo(jobRecord2.status.status());
		if( compare>0 ) return(true);
		else if( compare==0 ) return(super.execute(o1,o2));
		else return(false);
	}
}
