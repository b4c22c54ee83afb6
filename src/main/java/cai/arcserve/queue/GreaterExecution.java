/*
 * Returns true when the first key's record has the later execution time, with both records looked
 * up in the view's jobTable. A null time counts as earlier than any date. Equal or both-null times
 * fall back to GreaterServer, which compares host ID and then job ID.
 */
package cai.arcserve.queue;

import java.util.Date;

/**
 * class used as BinaryPredicate with sorters 
 * for sorting by /Execution Time
 */
public final class GreaterExecution extends GreaterServer {
	QmJobView view;

	public GreaterExecution( QmJobView view ) {
		this.view=view;
	}

	public boolean execute(Object o1,Object o2) {
		Date date1;
		Date date2;
		JobKey key1;
		JobKey key2;
		JobRecord jobRecord1;
		JobRecord jobRecord2;
		key1 = ((JobKey)o1);
		key2 = ((JobKey)o2);
		jobRecord1 = ((JobRecord)view.jobTable.get(key1));
		jobRecord2 = ((JobRecord)view.jobTable.get(key2));
		date1 = jobRecord1.status.executionTime;
		date2 = jobRecord2.status.executionTime;
		
		if( date1==null && date2==null ) return(super.execute(o1,o2));
		else if( date1==null ) return(false);
		else if( date2==null ) return(true);
		else {
			if( date1.after(date2) ) return(true);
			else if( date1.equals(date2) ) return(super.execute(o1,o2));
			else return(false);
		}

	}
}
