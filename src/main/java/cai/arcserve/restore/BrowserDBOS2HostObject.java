package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

/**
 * Database host node with host type 10; always selectable and expandable.
 */
public class BrowserDBOS2HostObject
    extends BrowserDBHostObject
{
	// Host type.
	private static int hostType = 10;
	// Icon image.
	private static Image image = null;

	static {
		image = MediaServer.server.quickImage("mswrksta.gif|0");
		Debug.out(999, "BrowserDBOS2HostObject: static initialize");
	}

	// Constructor.
	public BrowserDBOS2HostObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	// Constructor.
	public BrowserDBOS2HostObject(String name) {
		this(name, null);
	}

	// Constructor.
	public BrowserDBOS2HostObject() {
		// Builds a node with a null name and no parent.
		this(null, null);
	}

	// Initialize.
	private final void init() {
	}

	// Return host type.
	public final int getHostType() {
		return hostType;
	}

	// Selectable (displayed normally).
	public final boolean isSelectable() {
		return true;
	}

	// True if this object is expandable, false otherwise.
	public final boolean isExpandable() {
		return true;
	}

	// Debug.
	public final void debug() {
	}
}
