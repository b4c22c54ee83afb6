/*
 * A host node that reports the fixed host type 7. Every constructor chains to the two-argument
 * one; the no-argument form passes a null name and a null parent.
 */
package cai.arcserve.backup;

/****************************************************************************
	Windows NT Host Object Class
****************************************************************************/

public class BrowserWinNTHostObject extends BrowserHostObject {

	/**
	 * Shared by all instances; the final getHostType returns it unchanged.
	 */
	private static int hostType = 7;


//================================ constructor ==========================
	public BrowserWinNTHostObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	public BrowserWinNTHostObject(String name) {
		this(name, null);
	}
	public BrowserWinNTHostObject() {
		this(null, null);
	}

	private void init() {
	}

//================================ Methods ==========================
	public final int getHostType() { return hostType; }
}
