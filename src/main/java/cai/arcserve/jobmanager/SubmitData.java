package cai.arcserve.jobmanager;

import cai.arcserve.common.CADate;

/**
 * <p> Title: Class SubmitData </p>
 */

public class SubmitData implements Cloneable
{
	public boolean isDirty = false;

	public boolean isRunNowJob = false;

	public CADate theExecutionTime = new CADate();

	public boolean isJobOnHold = false;

	public String theJobDescription = "";

	public synchronized Object clone()
	{
		try
		{
			SubmitData theSubmitData = (SubmitData)super.clone();
			// The date is copied because super.clone alone would leave both objects sharing one
			// CADate, so changes to one date would reach the other.
			theSubmitData.theExecutionTime = new CADate(theExecutionTime.getTime());
			theSubmitData.theJobDescription = new String(theJobDescription);
			return theSubmitData;
		} catch (CloneNotSupportedException e)
		{
			// This should never happen since we are cloneable.
			throw new InternalError(); 
		}
	}
}; // End SubmitData
