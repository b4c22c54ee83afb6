/*
 * Returns true when the first key's record has comments that sort after the second's, with both
 * records looked up in the view's jobTable. A null comment ranks below any text. Equal or
 * both-null comments fall back to GreaterServer, which compares host ID and then job ID.
 */
package cai.arcserve.queue;

/**
 * Class used as BinaryPredicate with sorters 
 * for sorting by /Comments
 */
public final class GreaterComments extends GreaterServer {
	QmJobView view;

	public GreaterComments( QmJobView view ) {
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
		
		if( jobRecord1.comments==null && jobRecord2.comments==null ) return(super.execute(o1,o2));
		else if( jobRecord1.comments==null ) return(false);
		else if( jobRecord2.comments==null ) return(true);
		else {
			int compare=jobRecord1.comments.compareTo(jobRecord2.comments);
			if( compare>0 ) return(true);
			else if( compare==0 ) return(super.execute(o1,o2));
			else return(false);
		}
	}
}
