/*
 * Identifies a node of the device tree by four id strings (adapter, changer, device and media) and
 * derives its type from which of them are non-empty. Equality, hashing and ordering use all four
 * ids. For display, nodeString returns the label stored for a virtual node, or it looks the node
 * up in the DmPanel catalog held as context and formats the Adapter, Device, Changer or Media it
 * finds. The second constructor builds a node from a backend config object and reuses a matching
 * physical node's ids when one exists.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public final class PNode {
	static final int ADAPTER = 1;
	static final int DEVICE = 2;
	static final int MEDIA = 3;
	static final int CHANGER = 4;	// changer w/o devices selected
	static final int CHANGER_DEVICE = 5;	// device in changer selected
	static final int CHANGER_MEDIA = 6;		// media in changer selected
	/**
	 * Shares the value 6 with CHANGER_MEDIA, so the CHANGER_SLOT case in nodeImage also covers
	 * changer media.
	 */
	static final int CHANGER_SLOT = 6;	// same to media
	static final int CHANGER_DEVICE_MEDIA = 7;
	String idAdapter;
	String idChanger;
	String idDevice;
	String idMedia;
	Object context;
	/**
	 * Set only when no physical node matched, so that nodeString returns the synthetic id instead
	 * of consulting the catalog.
	 */
	Object vDevice;		// backend config object of a virtual node
	int nodeType_;
    /**
     * -1 means not yet computed, and the cached value does not follow later changes to the ids.
     */
    private int hash=-1;

	public PNode(Object context, String idAdapter, String idChanger,
		String idDevice, String idMedia) {
		this.context = context;
		// Nulls become empty strings so that getNodeType, equals and compareTo can call methods on
		// every id.
		this.idAdapter = idAdapter == null ? "" : idAdapter;
		this.idDevice = idDevice == null ? "" : idDevice;
		this.idChanger = idChanger == null ? "" : idChanger;
		this.idMedia = idMedia == null ? "" : idMedia;
        nodeType_ = getNodeType();
	}

	public PNode(Object context, Object vDevice) {
		this.context = context;
		if(vDevice instanceof ASMS_Config_Changer) {
	    	this.context = context;
			// Matches by adapter, SCSI id and LUN. With a match, the copied ids make this node
			// equal to the physical one, while its type is still fixed as CHANGER.
			PNode p = DmPhysicalView.server(context).getMatchNode(
				((ASMS_Config_Changer)vDevice).adapter,
				((ASMS_Config_Changer)vDevice).scsiid,
				((ASMS_Config_Changer)vDevice).lun);
			if(p != null) {
				idAdapter = p.idAdapter;
				idChanger = p.idChanger;
				idDevice = p.idDevice;
				idMedia = p.idMedia;
				nodeType_ = CHANGER;
			} else {
				// String.valueOf(this) runs toString while every id is still null, so this gives
				// the same fixed text for each such node, and idChanger keeps them apart.
				idAdapter = String.valueOf(this);
				idChanger = new StringBuffer(String.valueOf(
					((ASMS_Config_Changer)vDevice).name)).append(" <").append(
					((ASMS_Config_Changer)vDevice).adapter).append(", ").append(
					((ASMS_Config_Changer)vDevice).scsiid).append(", ").append(
					((ASMS_Config_Changer)vDevice).lun).append(">").toString();
				idDevice = "";
				idMedia = "";
				this.vDevice = vDevice;
				nodeType_ = CHANGER;
			}
		} else if(vDevice instanceof ASMS_Config_Device) {
	    	this.context = context;
			PNode p = DmPhysicalView.server(context).getMatchNode(
				((ASMS_Config_Device)vDevice).adapter,
				((ASMS_Config_Device)vDevice).scsiid,
				((ASMS_Config_Device)vDevice).lun);
			if(p != null) {
				idAdapter = p.idAdapter;
				idChanger = p.idChanger;
				idDevice = p.idDevice;
				idMedia = p.idMedia;
				nodeType_ = DEVICE;
			} else {
				idAdapter = String.valueOf(this);
				idChanger = "";
				idDevice = new StringBuffer("New Unknown Device <").append(
					((ASMS_Config_Device)vDevice).adapter).append(", ").append(
					((ASMS_Config_Device)vDevice).scsiid).append(", ").append(
					((ASMS_Config_Device)vDevice).lun).append(">").toString();
				idMedia = "";
				this.vDevice = vDevice;
				nodeType_ = DEVICE;
			}
		} else {
			// Neither config type: the ids become placeholders and vDevice stays null, so
			// nodeString falls back to the catalog lookup.
			this.context = context;
			idAdapter = "<Unknown>";
			idChanger = new StringBuffer("<Unknown Object ").append(this).
				append(": ").append(vDevice.getClass().getName()).append(">").
				toString();
			idDevice = "<Unknown>";
			idMedia = "<Unknown>";
			nodeType_ = CHANGER;
		}
	}

	public String nodeString() {
		if(vDevice != null) {
			switch(nodeType()) {
				case DEVICE:
					return idDevice;
				case CHANGER:
					return idChanger;
				default:
					return "<Unknown Virtual Node>";
			}
		}
		// context must be a DmPanel here, and the node is found through equals and hashCode over
		// its ids.
		Object o = ((DmPanel)context).physicalViewCatalog.get(this);
		return nodeString(o);
	}

	public static String nodeString(Object o) {
		if(o == null) {
			Debug.out(Debug.DEVICE, "No such thing in the hash table");
			return "";
		} else if(o instanceof Adapter) {
			return new StringBuffer("<Adapter ").append(((Adapter)o).boardNo).
				append("> ").append(((Adapter)o).name).toString();
		} else if(o instanceof Device) {
			// Gives vendor, product and address, e.g. "V P <0, 4, 0>" for adapter 0, SCSI id 4,
			// LUN 0.
			return new StringBuffer(String.valueOf(((Device)o).vendorID)).append(" ").append(
				((Device)o).productID).append(" <").append(
				((Device)o).lw.adapterNo_).append(", ").append(
				((Device)o).lw.scsiID_).append(", ").append(
				((Device)o).lw.lun_).append(">").toString();
		} else if(o instanceof Changer) {
			return new StringBuffer(String.valueOf(((Changer)o).name)).append(" ").append(
				((Changer)o).vendorID).append(" ").append(
				((Changer)o).productID).append(" <").append(
				((Changer)o).lw.adapterNo_).append(", ").append(
				((Changer)o).lw.scsiID_).append(", ").append(
				((Changer)o).lw.lun_).append(">").toString();
		} else if(o instanceof Media) {
			Media m = (Media)o;
			// Slot 3 with isLoaded true gives "Slot 3 (Loaded):" followed by the name. Slot -1
			// gives the name alone, or the offline text.
			String slotInfo = m.slot == -1 ? "" :
				new StringBuffer("Slot ").append(m.slot).append(
					m.isLoaded() ? " (Loaded):" : ":").toString();
			if(slotInfo.length() == 0)
				return m.isOffline() ? "<Device Offline>" : m.name;
			else
				return new StringBuffer(String.valueOf(slotInfo)).append(m.name).toString();
		}
		return "";
	}

	public boolean expandable() {
		int typ = nodeType();
		// Media nodes are leaves, and every other type can hold children.
		return (typ != MEDIA && typ != CHANGER_MEDIA && typ !=
		   CHANGER_DEVICE_MEDIA);
	}

	public final int nodeLevel() { return nodeLevel(0); }

	/**
	 * Mode 0 gives the depth below the adapter level. Any other mode puts devices and changers at
	 * the top level with adapters, e.g. CHANGER_DEVICE_MEDIA gives 4 in mode 0 and 3 otherwise.
	 */
	public int nodeLevel(int mode) {
		int typ = nodeType();
		switch(typ) {
		case ADAPTER:
			return mode == 0 ? 1 : 1;
		case DEVICE:
		case CHANGER:
			return mode == 0 ? 2 : 1;
		case MEDIA:
		case CHANGER_DEVICE:
		case CHANGER_MEDIA:
			return mode == 0 ? 3 : 2;
		case CHANGER_DEVICE_MEDIA:
			return mode == 0 ? 4 : 3;
		default:
			return 1;
		}
	}

	public final int nodeType() {
        return nodeType_;
    }
    
    private int getNodeType() {
		// Checks the deepest id first: for example, non-empty media and changer ids with an empty
		// device id give CHANGER_MEDIA.
		if(idMedia.length() != 0) {
			if(idChanger.length() == 0)
				return MEDIA;
			else if(idDevice.length() == 0)
				return CHANGER_MEDIA;
			else
				return CHANGER_DEVICE_MEDIA;
		} else if(idDevice.length() != 0) {
			if(idChanger.length() == 0)
				return DEVICE;
			else
				return CHANGER_DEVICE;
		} else if(idChanger.length() != 0)
			return CHANGER;
		else
			return ADAPTER;
    }
	public Image nodeImage(int mode) {
		switch(nodeType()) {
			case ADAPTER:
				return MediaServer.server.quickImage("dmadapt.gif|0");
			case DEVICE:
			case CHANGER_DEVICE:
				return MediaServer.server.quickImage("dmtpdev.gif|0");
			case MEDIA:
			case CHANGER_DEVICE_MEDIA:
				return MediaServer.server.quickImage("dmmedia.gif|0");
			case CHANGER:
				return MediaServer.server.quickImage("dmchg.gif|0");
			case CHANGER_SLOT:
				return MediaServer.server.quickImage("dmslot.gif|0");
		}
		return MediaServer.server.quickImage("dm_nodrv.gif");
	}

    public int hashCode(){
        if(hash==-1){
            String s = new StringBuffer(idAdapter==null ? "" : idAdapter) 
                .append("|")
			    .append(idDevice==null ? "" : idDevice) 
			    .append("|")
			    .append(idChanger==null ? "" : idChanger)
			    .append("|")
			    .append(idMedia==null ? "" : idMedia).toString();
            hash = s.hashCode();
        }
        return hash;
    }

	public boolean equals(Object o) {
		if(o != null && o instanceof PNode)
			return equals((PNode)o);
		else
			return false;
	}

	public boolean equals(PNode p) {
		// p and its ids must be non-null. equals(Object) filters out null and other types before
		// delegating here.
		return	p.idAdapter.equals(idAdapter) &&
		p.idDevice.equals(idDevice) &&
		p.idChanger.equals(idChanger) &&
		p.idMedia.equals(idMedia);
	}

	public int compareTo(PNode p) {
		// The order is adapter, device, changer, media, which differs from the constructor's
		// argument order.
		int result = idAdapter.compareTo(p.idAdapter);
		if(result != 0)
			return result;
		result = idDevice.compareTo(p.idDevice);
		if(result != 0)
			return result;
		result = idChanger.compareTo(p.idChanger);
		if(result != 0)
			return result;
		result = idMedia.compareTo(p.idMedia);
		return result;
	}

	public String toString() {
		return new StringBuffer("PNode: (").append(idAdapter).append(",").
			append(idChanger).append(",").append(idDevice).append(",").
			append(idMedia).append(")").toString();
	}
}
