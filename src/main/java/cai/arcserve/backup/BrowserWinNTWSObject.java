/*
 * A workstation node whose getWSType always returns the boxed value 3. It has no state of its own,
 * and its data and icon come from BrowserWSObject.
 */
package cai.arcserve.backup;

/****************************************************************************
	Windows NT WS Object Class
****************************************************************************/

public class BrowserWinNTWSObject extends BrowserWSObject {

	/**
	 * One boxed instance is created per class and the same object is returned on every call.
	 */
	private static Integer theWSType = new Integer(3);

//================================ constructor ==========================
	public BrowserWinNTWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserWinNTWSObject(String name) {
		this(name, null);
	}

	private void init() {
	}

//================================ Methods ==========================
	public final Integer getWSType() { return theWSType; }
}
