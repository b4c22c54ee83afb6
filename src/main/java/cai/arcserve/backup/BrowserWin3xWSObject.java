/*
 * A workstation node whose getWSType always returns the boxed value 1. It has no state of its own,
 * and its data and icon come from BrowserWSObject.
 */
package cai.arcserve.backup;

/****************************************************************************
	Win 3x WS Object Class
****************************************************************************/

public class BrowserWin3xWSObject extends BrowserWSObject {

	/**
	 * One boxed instance is created per class and the same object is returned on every call.
	 */
	private static Integer theWSType = new Integer(1);

//================================ constructor ==========================
	public BrowserWin3xWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserWin3xWSObject(String name) {
		this(name, null);
	}

	private void init() {
	}

//================================ Methods ==========================
	public final Integer getWSType() { return theWSType; }
}
