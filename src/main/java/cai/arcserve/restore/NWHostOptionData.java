/*
 * Holds two NetWare restore flags, both on by default, plus a dirty mark; clone returns an
 * independent copy because every field is primitive.
 */
package cai.arcserve.restore;

public class NWHostOptionData implements Cloneable
{
	boolean isDirty = false;
	boolean isPreserveUserSpaceRestrictions = true;
	boolean isPreserveDirectorySpaceRestrictions = true;

	public synchronized Object clone()
	{
		try
		{
			NWHostOptionData theNWHostOptionData = (NWHostOptionData) super.clone();
			return(theNWHostOptionData);
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();
		}
	}
}
