/*
 * Represents one tape medium as a leaf node in the browser tree: it is selectable but never
 * expandable, and it is drawn with one icon that every instance shares and that is loaded when the
 * class initializes. The media info record is attached after construction with setLWMedia and read
 * back with getLWMedia, and nothing in this class reads it itself.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserInfoObject {

    static {
	Debug.out(999, "BrowserDeviceTapeObject: static initialize");
    }

    //-------------------------------------------------------------------------
    static private Image image
	= MediaServer.server.quickImage("dmmedia1.gif|0");

    /**
     * Package-visible, and null until setLWMedia is called.
     */
    ASMS_JLW_Media_Info theLWMedia;

    public BrowserDeviceTapeObject(String name) {
	this(name, null);
    }

    public BrowserDeviceTapeObject(String name, BrowserObject parent) {
	super(name, parent);
	init();
    }

    private void init() {
    }

    //-------------------------------------------------------------------------
    public final Image getImage() {
	return image;
    }

    public final void setLWMedia(ASMS_JLW_Media_Info theLWMedia) {
	this.theLWMedia = theLWMedia;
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
    }

    public final void debug() {
    }
}
