/*
 * Holds the chosen backup verification mode (0 none, 1 scan, 2 compare) and a dirty flag; clone
 * copies both fields.
 */
package cai.arcserve.jobmanager;

public class VerificationData implements Cloneable 
{
	public boolean isDirty = false;
	public static final int NO_VERIFICATION = 0;
	public static final int SCAN = 1;
	public static final int COMPARE = 2;
	public int theOption = NO_VERIFICATION;

	public synchronized Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();
		}
	}
}
