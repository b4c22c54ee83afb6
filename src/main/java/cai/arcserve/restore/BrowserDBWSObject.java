/*
 * Common base for workstation-group nodes in the restore database tree. Every subclass shares one
 * network icon, is expandable but not selectable, and adds nothing to the info list because
 * setObjInfo is empty and final. Subclasses supply only a numeric type code and its display label.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public abstract class BrowserDBWSObject extends BrowserSourceInfoObject {

	private static Image image = null;
	private static Integer theWSType;	

	static {
		Debug.out(999, "BrowserDBWSObject: static initialize");
		image = MediaServer.server.quickImage(
			"msnetwrk.gif");
	}

	public BrowserDBWSObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBWSObject(String nodeStr) {
		this(nodeStr, null);
	}

	private void init() {}

	public abstract Integer getWSType();
	public abstract String getWSTypeStr();

	public final Image getImage() {
		return image;
	}

	public final boolean isSelectable() {
		return false;
	}

	public final boolean isExpandable() {
		return true;
	}

	public final void setObjInfo() {}

    public void debug() {}
}
