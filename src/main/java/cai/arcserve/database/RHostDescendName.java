/*
 * Sort predicate that is true when the first RHostData's host name orders after the second's,
 * which gives descending name order.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class RHostDescendName implements BinaryPredicate
{
	public boolean execute( Object obj1, Object obj2 )
	{
		String name1 = ((RHostData)obj1).lwRHost._hostName;
		String name2 = ((RHostData)obj2).lwRHost._hostName;

		if( name1.compareTo( name2 ) > 0 )
			return true;
		else
			return false;
	}
}
