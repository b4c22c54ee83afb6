/*
 * Orders TapeData objects by serial number using String.compareTo, true when the first sorts
 * later: descending.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeDescendSerial
	implements BinaryPredicate
{
	public boolean execute(Object first, Object second)
	{
		String one = ((TapeData) first).lwTape._serialNo;
		String two = ((TapeData) second).lwTape._serialNo;
		return one.compareTo(two) > 0;
	}
}
