/*
 * Win95 host node in the restore browser's database tree. It reports host type 11 and is always
 * selectable and expandable. Its static block loads mswrksta.gif into a private image field once,
 * on first class initialization, before the debug message is logged.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBWin95HostObject extends BrowserDBHostObject {

	private static int hostType = 11;
	private static Image image = null;

	static {
		image = MediaServer.server.quickImage(
			"mswrksta.gif|0");
		Debug.out(999, "BrowserDBWin95HostObject: static initialize");
	}

	public BrowserDBWin95HostObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBWin95HostObject(String nodeStr) {
		this(nodeStr, null);
	}

	public BrowserDBWin95HostObject() {
		this(null, null);
	}

	private void init() {}

	public final int getHostType() { 
		return hostType; 
	}

	public final boolean isSelectable() {
		return true;
	}

	public final boolean isExpandable() {
		return true;
	}

	public final void debug() {}
}
