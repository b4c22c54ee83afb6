/*
 * Orders TapeData objects by destroyed code, true when the first's code is larger, giving
 * descending order.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendDestroy
	implements BinaryPredicate
{
	public boolean execute(Object first, Object second)
	{
		Integer one = ((TapeData) first).lwTape._destroyed;
		Integer two = ((TapeData) second).lwTape._destroyed;
		return one.intValue() > two.intValue();
	}
}
