/*
 * An abstract browser node for a workstation. Each instance gets its own view data, and all
 * instances share one icon and the "WS" card key. Subclasses supply only getWSType. Workstation
 * nodes can be expanded but not selected.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.WSViewData;
import cai.util.Debug;

import java.awt.Image;

/****************************************************************************
	WS Object Class
****************************************************************************/

public abstract class BrowserWSObject extends BrowserObject {
	/**
	 * Matches BrowserWSCardObject.theCardString, so these nodes are shown by that card.
	 */
	public static String theCardString = "WS";
	private static Image image = null;

	/**
	 * Refreshed into the view panel by BrowserWSCardObject.updatePanel.
	 */
	public WSViewData theWSViewData;

//================================ constructor ==========================
	public BrowserWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserWSObject(String name) {
		this(name, null);
	}

	static {
		Debug.out(999, "BrowserWSObject: static initialize");
		// Loaded once when the class is initialized and shared by all subclasses.
		image = MediaServer.server.quickImage("msnetwrk.gif");
	}

	private void init() {
		theWSViewData = new WSViewData();
	}

//================================ Methods ==========================
	public abstract Integer getWSType();
	public final Image getImage() { return image; }
	public final String getCard() { return theCardString; }

	/**
	 * Final, so no workstation subclass can become selectable.
	 */
	public final boolean isSelectable() { return false; }
	public final boolean isExpandable() { return true; }

	public final void setObjInfo() {
	}

	public final void debug() {
	}
}
