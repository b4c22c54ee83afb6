/*
 * A host node that reports the fixed host type 5. Every constructor chains to the two-argument
 * one; the no-argument form passes a null name and a null parent.
 */
package cai.arcserve.backup;

/****************************************************************************
	Windows 3x Host Object Class
****************************************************************************/

public class BrowserWin3xHostObject extends BrowserHostObject {

	/**
	 * Shared by all instances and returned unchanged by getHostType.
	 */
	private static int hostType = 5;


//================================ constructor ==========================
	public BrowserWin3xHostObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	public BrowserWin3xHostObject(String name) {
		this(name, null);
	}
	public BrowserWin3xHostObject() {
		this(null, null);
	}

	private void init() {
	}

//================================ Methods ==========================
	public int getHostType() { return hostType; }
}
