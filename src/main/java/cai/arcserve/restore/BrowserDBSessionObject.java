/*
 * Represents a backup-database session as a node in the restore browser tree. The node is
 * selectable and expandable, uses one icon loaded once when the class initializes, and reports the
 * "SourceInfo" card. A caller stores the session record with setLWSession. setObjInfo later turns
 * that record's session number, host name and source directory into three labelled lines in the
 * inherited info list, at most once per object.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBSessionObject extends BrowserSourceInfoObject {

	/**
	 * Same string as BrowserDBVolumeCardObject.theCardString, so session and volume nodes both
	 * report the "SourceInfo" card.
	 */
	public static String theCardString = "SourceInfo";
	ASDB_LWSession theLWSession;
	private static Image image = null;
	public boolean isSetInfo = false;

	static {
		Debug.out(999, "BrowserDBSessionObject: static initialize");
		image = MediaServer.server.quickImage(
			"dmcs_f.gif|0");
	}

	public BrowserDBSessionObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBSessionObject(String nodeStr) {
		this(nodeStr, null);
	}

	private void init() {}

	public final String getCard() {
		return theCardString;
	}

	public final Image getImage() {
		return image;
	}

	public final boolean isSelectable() {
		return true;
	}

	public final boolean isExpandable() {
		return true;
	}

	public final void setLWSession(ASDB_LWSession theLWSession) {
		this.theLWSession = theLWSession;
	}

	public final ASDB_LWSession getLWSession() {
		return theLWSession;
	}

	public final void setObjInfo() {

		// The flag stops repeated calls from appending the three lines to theInfoData again.
		// setLWSession must have been called first, because the session fields are read without a
		// null check.
		if (isSetInfo == true) {
			return;
		}

		// The buffer belongs to theRestoreData and is reused, so it is cleared before each line
		// and copied out with toString before the next reuse.
		StringBuffer theStringBuffer = theRestoreData.theStringBuffer;
		isSetInfo = true;

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Session.Number|"));
		theStringBuffer.append(theLWSession._sessNo);
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Machine.Name|"));
		theStringBuffer.append(theLWSession._hostName);
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Source.Directory|"));
		theStringBuffer.append(theLWSession._srcDir);
		theInfoData.addElement(theStringBuffer.toString());
	}

	public final void debug() {}
}
