/*
 * A host node that reports the fixed host type 6. Every constructor chains to the two-argument
 * one; the no-argument form passes a null name and a null parent.
 */
package cai.arcserve.backup;

/****************************************************************************
	Windows 95 Host Object Class
****************************************************************************/

public class BrowserWin95HostObject extends BrowserHostObject {

	/**
	 * Shared by all instances; the final getHostType returns it unchanged.
	 */
	private static int hostType = 6;


//================================ constructor ==========================
	public BrowserWin95HostObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	public BrowserWin95HostObject(String name) {
		this(name, null);
	}
	public BrowserWin95HostObject() {
		this(null, null);
	}

	private void init() {
	}

//================================ Methods ==========================
	public final int getHostType() { return hostType; }
}
