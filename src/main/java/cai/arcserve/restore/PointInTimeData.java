package cai.arcserve.restore;

/**
 * Point-in-time data of a database host (BrowserDBHostObject.thePointInTimeData), handed to
 * PointInTimePanel.refresh. It carries no values yet.
 */
public class PointInTimeData
{
	public PointInTimeData()
	{
	}
}
