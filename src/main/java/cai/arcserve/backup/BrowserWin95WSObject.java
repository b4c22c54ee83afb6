/*
 * A workstation node whose getWSType always returns the boxed value 4. It has no state of its own,
 * and its data and icon come from BrowserWSObject.
 */
package cai.arcserve.backup;

/****************************************************************************
	Windows 95 WS Object Class
****************************************************************************/

public class BrowserWin95WSObject extends BrowserWSObject {

	/**
	 * One boxed instance is created per class and the same object is returned on every call.
	 */
	private static Integer theWSType = new Integer(4);

//================================ constructor ==========================
	public BrowserWin95WSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserWin95WSObject(String name) {
		this(name, null);
	}

	private void init() {
	}

//================================ Methods ==========================
	public final Integer getWSType() { return theWSType; }
}
