/*
 * Browser node for an Oracle database under a volume. It shares one static icon, loaded when the
 * class is initialized, and returns the Oracle card. Its info data holds just a name row and an
 * object-type row, built once.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserOracleObject extends BrowserVolumeObject {
	private static Image image;
	private static final String theCardString = BrowserObject.CARD_ORACLE;

	static {
		image = null;
		Debug.out(999, "BrowserOracleObject: static initialize");
		// Loaded once for the whole class, so every Oracle node returns the same Image.
		image = MediaServer.server.quickImage("dbagent.gif|0");
	}

	public OracleData theOracleData;
	boolean isSetInfo = false;

	
	public BrowserOracleObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserOracleObject(String name) {
		this(name, null);
	}

	private void init() {
		theOracleData = new OracleData();
	}

	public final String getCard() {
		return theCardString;
	}

	public final Image getImage() {
		return image;
	}

	/**
	 * Always true: every Oracle node asks for a database login.
	 */
	public final boolean needDBLogin() {
		return true;
	}

	/**
	 * Overrides the UADir version without calling it, so no Unix or time rows are added. The name
	 * row uses theUADir.name rather than this node's name, so setUADir and setBackupData must both
	 * have run first.
	 */
	public void setObjInfo() {
		if (isSetInfo)
			return;
		StringBuffer theStringBuffer = theBackupData.theStringBuffer;
		isSetInfo = true;
		// name
		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Name|"));
		theStringBuffer.append(theUADir.name);
		theInfoData.addElement(theStringBuffer.toString());
		// object type
		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Object.Type|Oracle.Database"));
		theInfoData.addElement(theStringBuffer.toString());
	}

	public void debug() {
	}

}
