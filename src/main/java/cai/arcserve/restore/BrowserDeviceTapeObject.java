/*
 * Tape media node in the restore browser: a selectable leaf that cannot be expanded and uses one
 * shared tape icon. Callers attach the media record with setLWMedia and may attach the owning
 * group record with setLWGroup. setObjInfo then writes labelled lines for the name, hex media id,
 * sequence, device id and serial number. It adds a status line when a group is known and the
 * status text is not empty.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserSourceInfoObject {
    
    private static Image image = MediaServer.server.quickImage(
    	"tape.gif|0");    

	ASMS_JLW_Media_Info theLWMedia;
	ASMS_JLW_Group_Info theLWGroup;

	public boolean isSetInfo = false;

	static {
		Debug.out(999, "BrowserDeviceTapeObject: static initialize");
	}

	public BrowserDeviceTapeObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDeviceTapeObject(String nodeStr) {
		this(nodeStr, null);
	}

	private void init() {}

	public final Image getImage() {
		return image;
	}

	// setLWMedia, getLWMedia
	public final void setLWMedia(ASMS_JLW_Media_Info theLWMedia) {
		this.theLWMedia = theLWMedia;
	}

	public final void setLWGroup(ASMS_JLW_Group_Info theLWGroup) {
		this.theLWGroup = theLWGroup;
	}

	public final ASMS_JLW_Media_Info getLWMedia() {
		return theLWMedia;
	}

	public final boolean isSelectable() {
		return true;
	}

	public final boolean isExpandable() {
		return false;
	}

	public final void setObjInfo() {

		// When no media is attached the method returns without setting isSetInfo, so a later call
		// made after setLWMedia still builds the lines.
		if (isSetInfo == true || theLWMedia == null) {
			return;
		}

		StringBuffer theStringBuffer = theRestoreData.theStringBuffer;
		isSetInfo = true;

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Media.Name|"));
		// The name line uses the node's own name from getName, not a field of the media record.
		theStringBuffer.append(getName());
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Media.ID|"));
		// randomID_ is shown as hexadecimal text produced by CheyUtil.toHexString, not as a
		// decimal number.
		theStringBuffer.append(CheyUtil.toHexString(theLWMedia.randomID_.intValue(), 4, true));
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Sequence.No|"));
		theStringBuffer.append(theLWMedia.sequence_);
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Device.ID|"));
		theStringBuffer.append(theLWMedia.deviceID_);
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Serial.No|"));
		theStringBuffer.append(theLWMedia.serialNo_);
		theInfoData.addElement(theStringBuffer.toString());

		// Status depends on the group record; without one, the five media lines stand alone.
		if (theLWMedia == null || theLWGroup == null) {
			return;
		}
		String theMediaStatus = ASMSUtil.getMediaStatus(theLWGroup, theLWMedia);
		// An empty status string adds no line, so the list ends up with either five or six lines.
		if ( !theMediaStatus.equals("") ) {
			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("Media.Status|"));
			theStringBuffer.append(theMediaStatus);
			theInfoData.addElement(theStringBuffer.toString());
		}
	}

	public final void debug() {}
}
