/*
 * True when the first TapeData's _serialNo precedes the second's lexicographically, so "10" sorts
 * before "9".
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class TapeAscendSerial implements BinaryPredicate
{
	public boolean execute(Object t1,Object t2)
	{
		String s1 = ((TapeData)t1).lwTape._serialNo;
		String s2 = ((TapeData)t2).lwTape._serialNo;
		return (s1.compareTo(s2) < 0);
	}
}
