package cai.arcserve.restore;

/**
 * Repository, a repository lets all panels in restore manager applet use the
 * data in applet level from any of the panels.
 */
public class Repository
{
	/** RestoreData */
	static RestoreData _theRestoreData;

	/**
	 * set a RestoreData
	 * @param theRestoreData RestoreData
	 */
	public final static void setRestoreData(RestoreData theRestoreData)
	{
		// There is one static slot, and the last call wins for every panel.
		_theRestoreData = theRestoreData;
	}

	/**
	 * get a RestoreData
	 * @return RestoreData
	 */
	public final static RestoreData getRestoreData()
	{
		return _theRestoreData;
	}
}
