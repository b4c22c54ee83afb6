package cai.arcserve.backup;

/**
 * This class stores session password related data
 * @see BackupData
 */
public class SessionPasswordData	implements Cloneable
{
	boolean		isDirty = false;						// if the info has been changed
	boolean		isEncryptionOn = false;					// whether encryption is enabled
	boolean		isCompressionOn = false;				// whether compression is enabled
	String		thePasswordStr = "";					// the password string

/**
 * clones the class, with its own copy of the password string
 *
 * @return a clone of the class
 */
synchronized
public Object clone()
{
	try
	{
		SessionPasswordData	theSessionPasswordData = (SessionPasswordData)super.clone();
		// The clone gets its own String object instead of sharing this instance's reference.
		// super.clone copies the flags.
		theSessionPasswordData.thePasswordStr = new String( thePasswordStr );
		return theSessionPasswordData;
	}
	catch( CloneNotSupportedException e )
	{
		// Cannot occur, because the class implements Cloneable.
		throw new InternalError();
	}
}

}
