/*
 * Orders TapeData objects by tape ID, true when the first ID is larger, giving descending order.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendID
	implements BinaryPredicate
{
	public boolean execute(Object first, Object second)
	{
		Integer one = ((TapeData) first).lwTape._tapeID;
		Integer two = ((TapeData) second).lwTape._tapeID;
		return one.intValue() > two.intValue();
	}
}
