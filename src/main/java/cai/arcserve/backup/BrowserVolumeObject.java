/*
 * A browser tree node for a volume that holds the per-volume filter, session password, disk access
 * and option data shown by the volume card. Every instance creates fresh data objects in its
 * constructor, while the two icons are loaded once per class. getImage picks the registry icon
 * only when the node's name equals the localized "Registry" string.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

/****************************************************************************
	Volume Object Class
****************************************************************************/

public class BrowserVolumeObject extends BrowserUADirObject {

	/**
	 * Read by BrowserVolumeCardObject when it builds or refreshes the matching tabs.
	 */
	public FilterData theFilterData;
	public SessionPasswordData theSessionPasswordData;
	public UnixDiskAccessData theUnixDiskAccessData;
	public VolumeOptionData theVolumeOptionData;

	/**
	 * Both partition strings start empty rather than null.
	 */
	public String theRawPartition;
	public String theImagePartition;

	/**
	 * Set only through setObjType, and 0 until then.
	 */
	public int theObjType;

	private static Image theVolumeImage = null;
	private static Image theRegistryImage = null;
	private static final String theCardString = "Volume";

//================================ constructor ==========================
	public BrowserVolumeObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserVolumeObject(String name) {
		this(name, null);
	}

	static {
		Debug.out(999, "BrowserVolumeObject: static initialize");
		// The icons load once when the class is initialized and are shared by every instance.
		theVolumeImage = MediaServer.server.quickImage("msmydrv.gif|0");
		theRegistryImage = MediaServer.server.quickImage("registry.gif|0");
	}

	private void init() {
		theFilterData = new FilterData();
		theSessionPasswordData = new SessionPasswordData();
		theUnixDiskAccessData = new UnixDiskAccessData();
		theVolumeOptionData = new VolumeOptionData();
		theRawPartition = new String("");
		theImagePartition = new String("");
	}

//================================ Methods ==========================
	public String getCard() { return theCardString; }

	public Image getImage() {
		// The comparison uses the localized string, so the registry icon follows the current
		// language's name.
		if (getName().equals(StringSet.getString("Registry"))) {
			return theRegistryImage;
		} else {
			return theVolumeImage;
		}
	}

	public void setObjType(int theObjType) {
		this.theObjType = theObjType;
	}
	public int getObjType() { return theObjType; }

	/**
	 * A volume node can always be selected and expanded.
	 */
	public final boolean isSelectable() { return true; }
	public final boolean isExpandable() { return true; }

	public boolean needDBLogin() { return false; }

	public void debug() {
	}

}
