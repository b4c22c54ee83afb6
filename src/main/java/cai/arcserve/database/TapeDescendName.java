/*
 * Orders TapeData objects by tape name using String.compareTo, true when the first sorts later:
 * descending.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendName
	implements BinaryPredicate
{
	public boolean execute(Object first, Object second)
	{
		String one = ((TapeData) first).lwTape._tapeName;
		String two = ((TapeData) second).lwTape._tapeName;
		return one.compareTo(two) > 0;
	}
}
