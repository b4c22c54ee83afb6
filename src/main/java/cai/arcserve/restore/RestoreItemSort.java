/*
 * Orders restore items for a JGL sort by comparing tape level, tape ID, sequence number, session
 * number, chunk number and offset number in turn. The first field that differs decides the order,
 * and execute returns true only when the first item sorts strictly before the second.
 */
package cai.arcserve.restore;

import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;

public final
class 	RestoreItemSort implements BinaryPredicate
{
	/**
	 * Holds the difference from the most recent field comparison and is overwritten on every call.
	 */
	int	theRet;

	public boolean execute(Object theArg1, Object theArg2)
	{
		RestoreItem 	theFirst;
		RestoreItem 	theSecond;

		theFirst  = (RestoreItem)theArg1;
		theSecond = (RestoreItem)theArg2;

		Debug.out(888,
				  "RestoreItemSort::execute() -> ("+theFirst+", "+theSecond+")");

		// check tape level ##
		theRet = theFirst.theTapeLevel.intValue() - theSecond.theTapeLevel.intValue();
		// Example: tape levels 2 and 5 give -3, so true is returned and the later fields are never
		// read.
		if (theRet != 0)
			return theRet<0;

		// check tape id ##
		theRet = theFirst.theTapeID.intValue() - theSecond.theTapeID.intValue();
		if (theRet != 0)
			return theRet<0;

		// check tape sequence number ##
		theRet = theFirst.theSeqNo.intValue() - theSecond.theSeqNo.intValue();
		if (theRet != 0)
			return theRet<0;

		// check session number ##
		theRet = theFirst.theSessNo.intValue() - theSecond.theSessNo.intValue();
		if (theRet != 0)
			return theRet<0;

		// check chunk number ##
		theRet = theFirst.theChunkNo.intValue() - theSecond.theChunkNo.intValue();
		if (theRet != 0)
			return theRet<0;

		// check offset number ##
		theRet = theFirst.theOffsetNo.intValue() - theSecond.theOffsetNo.intValue();
		if (theRet != 0)
			return theRet<0;

		// All six fields are equal, so neither item precedes the other and false keeps the
		// ordering strict.
		return false;
	}
}
