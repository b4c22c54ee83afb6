/*
 * Directory node in the restore browser that is always selectable and expandable. needDBLogin
 * reports that no database login is required; all other behaviour comes from BrowserUADirObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

import java.awt.Image;

public class BrowserDirectoryObject extends BrowserUADirObject {

	private static Image image = null;

	static {
		Debug.out(999, "BrowserDirectoryObject: static initialize");
	}

	public BrowserDirectoryObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDirectoryObject(String nodeStr) {
		this(nodeStr, null);
	}

	private void init() {}

	public boolean needDBLogin() {
		return false;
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

	public final void debug() {}
}
