/*
 * Holds Oracle restore options and database login fields edited by OraclePanel. clone lets a panel
 * work on a separate copy.
 */
package cai.arcserve.restore;

public class OracleData implements Cloneable
{
	boolean isDirty;

	boolean   isRestoreControlFile;
	boolean   isOverwriteExistingLog;
	
	String	  theDBUserName;
	String	  theDBPassword;

	int theObjType;
	boolean isLogin;
	
	public OracleData()
	{
		isDirty = false;
		isRestoreControlFile = false;
		isOverwriteExistingLog = false;

		theDBUserName	= "sys";
		theDBPassword	= "";
		theObjType		= -1;
		isLogin = false;
	}

	/**
	 * Shallow field copy from Object.clone, plus new String instances for the user name and
	 * password.
	 */
	public synchronized Object clone()
	{
		try
		{
			OracleData theOracleData 	= (OracleData) super.clone();
			theOracleData.theDBUserName = new String( theDBUserName	 );
			theOracleData.theDBPassword = new String( theDBPassword  );
			
			return theOracleData;
		}
		catch( CloneNotSupportedException e)
		{
			// The class implements Cloneable, so this exception is not expected.
			throw new InternalError();
		}
	}
}
