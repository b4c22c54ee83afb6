/*
 * Returns true when the first record's ownerID sorts after the second's, with null ranking lowest
 * and ties going to GreaterServer. For example, owners "bob" against "amy" give true, and null
 * against "amy" gives false.
 */
package cai.arcserve.queue;

/**
 * Class used as BinaryPredicate with sorters 
 * for sorting by /Owner
 */
public final class GreaterOwner extends GreaterServer {
	QmJobView view;

	public GreaterOwner( QmJobView view ) {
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
		String str1;
		String str2;
		str1 = jobRecord1.ownerID;
		str2 = jobRecord2.ownerID;

		if( str1==null && str2==null ) return(super.execute(o1,o2));
		else if( str1==null ) return(false);
		else if( str2==null ) return(true);
		else {
			int compare=str1.compareTo(str2);
			if( compare>0 ) return(true);
			else if( compare==0 ) return(super.execute(o1,o2));
			else return(false);
		}

	}
}
