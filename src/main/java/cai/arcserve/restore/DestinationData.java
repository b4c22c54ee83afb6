/*
 * Holds the chosen restore destination, both its browser-selected parts and the host and path used
 * for the job.
 */
package cai.arcserve.restore;

import java.util.Observable;

public class DestinationData extends Observable
{
	String theUIHostName;
	String theUIVolumeName;
	String theUIPathName;
	String theHostName;
	String thePathName;
	OracleData theOracleData;
    String theHostUserName;
	String theHostUserPassword;
	int theDestinationHostType;
	String theIPAddress;
	int theObjType;

    BrowserHostObject theHostObj;
	public DestinationData()
    {
	theDestinationHostType = 3;
        theHostUserName = "";
        theHostUserPassword = "";
		theIPAddress = "";
		theHostName = "";
		thePathName = "";
		theUIHostName = "";
		theUIVolumeName = "";
		theUIPathName = "";
	}
	/**
	 * Observable.setChanged is protected; this public override lets other classes mark the data
	 * changed before notifyObservers.
	 */
	public final void setChanged()
	{
		super.setChanged();
    }
}
