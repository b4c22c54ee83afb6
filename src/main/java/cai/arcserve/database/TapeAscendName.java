/*
 * True when the first TapeData's _tapeName sorts before the second's under case-sensitive
 * String.compareTo.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendName implements BinaryPredicate
{
	public boolean execute(Object t1,Object t2)
	{
		String s1 = ((TapeData)t1).lwTape._tapeName;
		String s2 = ((TapeData)t2).lwTape._tapeName;
		return (s1.compareTo(s2) < 0);
	}
}
