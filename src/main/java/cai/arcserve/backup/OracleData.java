/*
 * Holds Oracle backup settings, with every flag false and a default user of "sys". Cloning copies
 * each field and gives the three strings new instances.
 */
package cai.arcserve.backup;

public class OracleData implements Cloneable
{
	boolean isDirty = false;
	// Oracle option
	boolean isOfflineOnly = false;
	boolean isOffline = false;
	boolean isPurgeLog = false;
	String theDatabaseName = "";
	String theDBUserName = "sys";
	String theDBPassword = "";
	boolean isLogin = false;
	
    public synchronized Object clone()
    {
        try 
        {
            OracleData theOracleData = (OracleData)super.clone();
            
            theOracleData.theDatabaseName = new String(theDatabaseName);
            theOracleData.theDBUserName = new String(theDBUserName);
            theOracleData.theDBPassword = new String(theDBPassword);
            
            return theOracleData;
        }
        catch(CloneNotSupportedException e) 
        {
            // Cannot happen because the class implements Cloneable.
            throw new InternalError();
        }
    }
}
