/*
 * Strict less-than test on the _tapeID Integers of two TapeData records, so equal IDs give false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendID implements BinaryPredicate
{
	public boolean execute(Object t1,Object t2)
	{
		Integer i1 = ((TapeData)t1).lwTape._tapeID;
		Integer i2 = ((TapeData)t2).lwTape._tapeID;
		return (i1.intValue() < i2.intValue());
	}
}
