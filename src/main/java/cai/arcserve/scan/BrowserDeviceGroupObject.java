/*
 * Represents one device group as a node in the browser tree that is always selectable and
 * expandable. It holds a numeric group id given at construction and an info record attached later
 * through setLWGroup. getImage picks between two icons shared by all instances and loaded once
 * when the class initializes: the changer icon when bit 0x20 of the record's flags is set,
 * otherwise the regular icon, which is also the fallback before any record is attached.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserInfoObject {

    static {
	Debug.out(999, "BrowserDeviceGroupObject: static initialize");
    }

    //-------------------------------------------------------------------------
    private int theGroupID;
    /**
     * Stays null until setLWGroup is called, and getImage checks for that before reading the
     * flags.
     */
    private ASMS_JLW_Group_Info theLWGroup;

    static private Image theRegularGroupImage
	= MediaServer.server.quickImage("dmgrp.gif|0");
    static private Image theChangerGroupImage
	= MediaServer.server.quickImage("dmgrp2.gif|0");

    public BrowserDeviceGroupObject(String name, int groupID) {
	this(name, groupID, null);
    }

    public BrowserDeviceGroupObject(String name, int groupID,
				    BrowserObject parent) {
	super(name, parent);
	theGroupID = groupID;
	init();
    }

    private void init() {
    }

    //-------------------------------------------------------------------------
    public final Image getImage() {
	// With no record there are no flags to test, so a console warning is printed and the regular
	// icon is returned.
	if (theLWGroup == null) {
	    System.out.println(
	     "BrowserDeviceGroupObject::getImage() -> You can to assign setLWGroup() first");

	    return theRegularGroupImage;
	}

	// For example, flags 0x21 have bit 0x20 set and give the changer icon, while 0x01 gives the
	// regular icon.
	int theGroupFlag = theLWGroup.flags_;

	// 0x20 marks a changer (library) group
	if ( (theGroupFlag & 0x20)
	   != 0) {

	    return theChangerGroupImage;
	}

	return theRegularGroupImage;
    }

    public final int getGroupID() {
	return theGroupID;
    }

    public final void setLWGroup(ASMS_JLW_Group_Info theLWGroup) {
	this.theLWGroup = theLWGroup;
    }

    public final ASMS_JLW_Group_Info getLWGroup() {
	return theLWGroup;
    }

    public final boolean isSelectable() {
	return true;
    }

    public final boolean isExpandable() {
	return true;
    }

    public final void setObjInfo() {
    }

    public final void debug() {
    }
}
