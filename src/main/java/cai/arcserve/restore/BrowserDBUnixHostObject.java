/*
 * Unix host node in the restore browser's database tree. It reports host type 3 through
 * getHostType and is always selectable and expandable; everything else comes from
 * BrowserDBHostObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserDBUnixHostObject extends BrowserDBHostObject {

	private static int hostType = 3;

	static {
		Debug.out(999, "BrowserDBUnixHostObject: static initialize");
	}

	public BrowserDBUnixHostObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBUnixHostObject(String nodeStr) {
		this(nodeStr, null);
	}

	public BrowserDBUnixHostObject() {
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
