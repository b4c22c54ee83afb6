/*
 * Device group node in the restore browser, created with a numeric group id and later given its
 * group record through setLWGroup. That record drives both the icon choice in getImage and the two
 * lines setObjInfo writes: the group name, and whether the group is a library group or a regular
 * group. Both methods expect setLWGroup to have been called first; getImage falls back to the
 * regular image when it has not.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserSourceInfoObject {

	public static final int MAX_GROUP = 32;
	private static Image theRegularGroupImage = MediaServer.server.quickImage(
		"dmgrp.gif|0");
	private static Image theChangerGroupImage = MediaServer.server.quickImage(
		"dmgrp.gif|0");

	private int theGroupID;
	private ASMS_JLW_Group_Info theLWGroup;

	public boolean isSetInfo = false;

	static {
		Debug.out(999, "BrowserDeviceGroupObject: static initialize");
	}

	public BrowserDeviceGroupObject(String nodeStr, int groupID,
		BrowserObject parentObj) {
		super(nodeStr, parentObj);
		theGroupID = groupID;
		init();
	}

	public BrowserDeviceGroupObject(String nodeStr, int groupID) {
		this(nodeStr, groupID, null);
	}

	private void init() {}

	public final Image getImage() {
		// A missing record is reported on standard output rather than thrown, so callers still
		// receive an icon.
		if (theLWGroup == null) {
			System.out.println("BrowserDeviceGroupObject::getImage() -> "
				+ "You can to assign setLWGroup() first");
			return theRegularGroupImage;
		}
		int theGroupFlag = theLWGroup.flags_;
		// 0x20 marks a changer (library) group
		if ((theGroupFlag & 0x20) != 0) {
			return theChangerGroupImage;
		} else {
			return theRegularGroupImage;
		}
	}

	public final void setLWGroup(ASMS_JLW_Group_Info theLWGroup) {
		this.theLWGroup = theLWGroup;
	}

	public final ASMS_JLW_Group_Info getLWGroup() {
		return theLWGroup;
	}

	public final int getGroupID() {
		return theGroupID;
	}

	public final boolean isSelectable() {
		return true;
	}

	public final boolean isExpandable() {
		return true;
	}

	public final void setObjInfo() {

		// Runs at most once per object. Unlike getImage there is no null check here, so theLWGroup
		// must be set before this is called, or reading groupname_ throws NullPointerException.
		if (isSetInfo == true) {
			return;
		}
		StringBuffer theStringBuffer = theRestoreData.theStringBuffer;
		isSetInfo = true;

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Group.Name|"));
		theStringBuffer.append(theLWGroup.groupname_);
		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Group.Type|"));
		if ( ASMSUtil.isChangerGroup(theLWGroup) ) {
			theStringBuffer.append(StringSet.getString("Library.Group"));	
		} else {
			theStringBuffer.append(StringSet.getString("Regular.Group"));	
		}
		theInfoData.addElement(theStringBuffer.toString());
	}

	public final void debug() {}
}
