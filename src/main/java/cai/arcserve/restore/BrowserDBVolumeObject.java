/*
 * Database volume node in the restore browser that is always expandable and reports the
 * "SourceInfo" card. Its icon depends on the object type in the inherited detail record: codes 50,
 * 51, 62, 63, 64 and 66 get the dbagent.gif image, and any other code gets msmydrv.gif.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBVolumeObject extends BrowserDBDetailObject {

	public static String theCardString = "SourceInfo";
	private static Image theVolumeImage = null;
	private static Image theOracleImage = null;

	static {
		Debug.out(999, "BrowserDBVolumeObject: static initialize");
		theVolumeImage = MediaServer.server.quickImage(
			"msmydrv.gif|0");
		theOracleImage= MediaServer.server.quickImage(
			"dbagent.gif|0");
	}

	public BrowserDBVolumeObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBVolumeObject(String nodeStr) {
		this(nodeStr, null);
	}

	private void init() {}

	public String getCard() {
		return theCardString;
	}

	public Image getImage() {
		// theLWDetail must be set before this runs, because _objType is read without a null check.
		// For example, type 62 returns theOracleImage and type 52 returns theVolumeImage.
		if (theLWDetail._objType.intValue() == 50
			|| theLWDetail._objType.intValue() == 51
			|| theLWDetail._objType.intValue() == 62
			|| theLWDetail._objType.intValue() == 64
			|| theLWDetail._objType.intValue() == 63
			|| theLWDetail._objType.intValue() == 66) {
			return theOracleImage;
		}
		return theVolumeImage;
	}

	public final boolean isExpandable() {
		return true;
	}

  	public void debug() {}
}
