/*
 * Strict less-than test on the _destroyed Integers of two TapeData records, so equal values give
 * false.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendDestroy implements BinaryPredicate
{
	public boolean execute(Object t1,Object t2)
	{
		Integer i1 = ((TapeData)t1).lwTape._destroyed;
		Integer i2 = ((TapeData)t2).lwTape._destroyed;
		return (i1.intValue() < i2.intValue());
	}
}
