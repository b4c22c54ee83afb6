package cai.arcserve.restore;

/**
 * RestoreItem
 */
public class RestoreItem
{
	/** File name */
	public String theFileName;

	/** Tape Name */
	public String theTapeName;

	/** Tape Level */
	public Integer theTapeLevel;

	/** Create Time */
	public Integer theCTime;

	/** Tape ID */
	public Integer theTapeID;

	/** Sequence Number */
	public Integer theSeqNo;

	/** Session Number */
	public Integer theSessNo;

	/** Chunk Number */
	public Integer theChunkNo;

	/** Offset Number */
	public Integer theOffsetNo;

	/** Host Type */
	public Integer theHostType;

	/** Option */
	public int theOption;

	/** Full Path Name here*/
	public String theFullPath;

	/**
	 * Constructor
	 * @param theFileName String
	 * @param theTapeName String
	 * @param theTapeLevel Integer
	 * @param theCTime Integer
	 * @param theTapeID Integer
	 * @param theSeqNo Integer
	 * @param theSessNo Integer
	 * @param theChunkNo Integer
	 * @param theOffsetNo Integer
	 * @param theHostType Integer
	 */
	public RestoreItem(String theFileName, String theTapeName,
			Integer theTapeLevel, Integer theCTime, Integer theTapeID,
			Integer theSeqNo, Integer theSessNo, Integer theChunkNo,
			Integer theOffsetNo, Integer theHostType)
	{
		// theOption starts at 0 and theFullPath at null; neither is set by this constructor.
		this.theFileName = theFileName;
		this.theTapeName = theTapeName;
		this.theTapeLevel = theTapeLevel;
		this.theCTime = theCTime;
		this.theTapeID = theTapeID;
		this.theSeqNo = theSeqNo;
		this.theSessNo = theSessNo;
		this.theChunkNo = theChunkNo;
		this.theOffsetNo = theOffsetNo;
		this.theHostType = theHostType;
	}

	/**
	 * equals
	 * @param theSecond RestoreItem
	 * @return boolean
	 */
	public boolean equals(RestoreItem theSecond)
	{
		// theTapeLevel, theOption and theFullPath are not compared, so items that differ only
		// there count as equal. A null field on this item throws NullPointerException, while a
		// null field on theSecond just yields false.
		if (theFileName.equals(theSecond.theFileName)
				&& theTapeName.equals(theSecond.theTapeName)
				&& theCTime.equals(theSecond.theCTime)
				&& theTapeID.equals(theSecond.theTapeID)
				&& theSeqNo.equals(theSecond.theSeqNo)
				&& theSessNo.equals(theSecond.theSessNo)
				&& theChunkNo.equals(theSecond.theChunkNo)
				&& theOffsetNo.equals(theSecond.theOffsetNo)
				&& theHostType.equals(theSecond.theHostType))
		{
			return true;
		}
		return false;
	}

	/**
	 * toString
	 * @return String
	 */
	public String toString()
	{
		// theOption and theFullPath are left out of the text.
		return "(" + theFileName + ", " + theTapeName + ", " + theTapeLevel
				+ ", " + theCTime + ", " + theTapeID + ", " + theSeqNo + ", "
				+ theSessNo + ", " + theChunkNo + ", " + theOffsetNo + ", "
				+ theHostType + ")";
	}
}
