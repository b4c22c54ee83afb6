/*
 * Holds a session password string and a dirty flag; clone copies both and gives the copy its own
 * password String.
 */
package cai.arcserve.restore;

public
class 	SessionPasswordData implements Cloneable
{
	boolean 	isDirty = false;

	String 		thePasswordStr = "";

	public synchronized Object clone()
	{
		try
		{
    		SessionPasswordData thePasswordData = (SessionPasswordData)super.clone();

			thePasswordData.thePasswordStr	= new String(thePasswordStr);

			return thePasswordData;
		}
		catch(CloneNotSupportedException e)
		{
			// The class implements Cloneable, so super.clone does not throw here in practice.
			throw new InternalError();
		}
	}
}
