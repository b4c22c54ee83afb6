/*
 * Receives device and changer callbacks as a Vector of Pairs keyed by the property codes below. It
 * gathers their values into a fresh CBDeviceData, along with adapter, SCSI ID, LUN and slot keys,
 * and routes them. A return code marks a finished operation: it raises a popup for the matching
 * group or device operation and may stop the host's callback, and only format or erase results
 * continue. Otherwise, while enabled, the data updates the physical view and, if it is loaded, the
 * logical view. The context must be a DmPanel.
 */
package cai.arcserve.device;

import cai.arcserve.common.MsgBox;
import cai.comm.CallBack;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements the CallBack interface; one instance serves one host, taken from the panel's session
 * host when it is built.
 */
public final class CBDevice implements CallBack {
    // Callback type
    //
    public static final int __CB_ASMS = 200;
    /**
     * Property codes: each Pair in a callback carries one of these as its Integer first element
     * and the value as its second.
     */
    public static final int __CB_ASMS_ADAPTERNO = 201;
    public static final int __CB_ASMS_SCSIID = 202;
    public static final int __CB_ASMS_LUN = 203;
    public static final int __CB_ASMS_DEVICEFLAGS = 204;
    public static final int __CB_ASMS_DEVICESTATUS = 205;
    public static final int __CB_ASMS_MEDIUMNAME = 206;
    public static final int __CB_ASMS_RANDOMID = 207;
    public static final int __CB_ASMS_SEQUENCE = 208;
    public static final int __CB_ASMS_COMPRESSION = 209;
    public static final int __CB_ASMS_MEDIUMTYPE = 210;
    public static final int __CB_ASMS_DENSITYCODE = 211;
    public static final int __CB_ASMS_BLOCKSIZE = 212;
    public static final int __CB_ASMS_SLOTNO = 213;
    public static final int __CB_ASMS_STATS_MB_WRITTEN = 214;
    public static final int __CB_ASMS_STATS_USAGE_TIME = 215;
    public static final int __CB_ASMS_STATS_WRITE_PASSES = 216;
    public static final int __CB_ASMS_STATS_READ_PASSES = 217;
    public static final int __CB_ASMS_STATS_SOFT_READ = 218;// soft errors during read
    public static final int __CB_ASMS_STATS_SOFT_WRITE = 219;// soft errors during write
    public static final int __CB_ASMS_STATS_MEDIA_ERROR = 220;// media errors
    public static final int __CB_ASMS_STATS_UNRECOVERABLE_ERROR = 221;// unrecoverable errors
    public static final int __CB_ASMS_NBCB_OPCODE = 222;
    public static final int __CB_ASMS_NBCB_RETCODE = 223;
    public static final int __CB_ASMS_SERIALNUMBER = 224;
    public static final int __CB_ASMS_GROUPNAME = 225;
    public static final int __CB_ASMS_CBHEADER = 226;
    public static final int __CB_ASMS_CHANGERSTATUS = 227;
    public static final int __CB_ASMS_EXPIRATION_DATE = 228;

    // DATA class
    //
    public static final int DATA_DEVICE = 1;// Data corresponding to a device
    public static final int DATA_SLOT = 2;	    // Data corresponding to a slot
    public static final int DATA_CHANGERNBCB = 3;
    public static final int DATA_DEVICENBCB = 4;

    /**
     * Device status codes, matched whole by getOpString; each one sits in the upper 16 bits.
     */
    public static final int DEVICE_IS_IDLE = 0x00010000;
    public static final int DEVICE_IS_RESERVED = 0x00020000;
    public static final int DEVICE_IS_LOADING = 0x00030000;
    public static final int DEVICE_IS_UNLOADING = 0x00040000;
    public static final int DEVICE_IS_EJECTING = 0x00040000;
    public static final int DEVICE_IS_REWINDING = 0x00050000;
    public static final int DEVICE_IS_SPACING = 0x00060000;
    public static final int DEVICE_IS_FORMATTING = 0x00070000;
    public static final int DEVICE_IS_ERASING = 0x00080000;
    public static final int DEVICE_IS_READING = 0x00090000;
    public static final int DEVICE_IS_WRITING = 0x000a0000;
    public static final int DEVICE_IS_DOING_IO = 0x000b0000;

    /**
     * Operation codes compared against cbdata.op; only FORMAT and ERASE results go on to refresh
     * the views.
     */
    public static final int NBCB_OP_NONE		= 0;
    public static final int NBCB_OP_FORMAT	    = 1;
    public static final int NBCB_OP_ERASE		= 2;
    public static final int NBCB_OP_EJECT       = 3;
    public static final int NBCB_OP_RETENSION 	= 4;
    public static final int NBCB_OP_CHFORMAT		= 5;
    public static final int NBCB_OP_CHERASE		= 6;
    public static final int NBCB_OP_LOAD		= 7;
    public static final int NBCB_OP_UNLOAD		= 8;
    public static final int NBCB_OP_IMPORT		= 9;
    public static final int NBCB_OP_EXPORT		= 10;
    public static final int NBCB_OP_MOUNT       = 11;
    public static final int NBCB_OP_DISMOUNT    = 12;
    public static final int NBCB_OP_CLEAN       = 13;
    public static final int NBCB_OP_COPY        = 14;

    Object context;
    /**
     * Gates only the view refresh at the end of run; result popups still appear while disabled.
     */
    boolean _enabled = true;
    Integer cbHandle;
    /**
     * Session host of the panel when this callback was built, used for operation lookups and the
     * stop check.
     */
    String hostname;
		    /**
		     * CallBack class constructor.
		     **/
    public CBDevice(Object context, Integer cbHandle) {
	this.context = context;
	this.cbHandle = cbHandle;
	hostname = ((DmPanel) context).dmPhysicalView.getSessionHost();
    }

    public void enable() {
	_enabled = true;
    }

    public void disable() {
	_enabled = false;
    }

    /**
     * Looks up the localized text for a status code under the code's own name; any other value,
     * including a combined or partial one, returns null.
     */
    public static String getOpString(int op) {
	switch (op) {
	case DEVICE_IS_IDLE:
	    return TopFrame.stringManager.getString("DEVICE_IS_IDLE");
	case DEVICE_IS_RESERVED:
	    return TopFrame.stringManager.getString("DEVICE_IS_RESERVED");
	case DEVICE_IS_LOADING:
	    return TopFrame.stringManager.getString("DEVICE_IS_LOADING");
	case DEVICE_IS_UNLOADING:
	    return TopFrame.stringManager.getString("DEVICE_IS_UNLOADING");
	case DEVICE_IS_REWINDING:
	    return TopFrame.stringManager.getString("DEVICE_IS_REWINDING");
	case DEVICE_IS_SPACING:
	    return TopFrame.stringManager.getString("DEVICE_IS_SPACING");
	case DEVICE_IS_FORMATTING:
	    return TopFrame.stringManager.getString("DEVICE_IS_FORMATTING");
	case DEVICE_IS_ERASING:
	    return TopFrame.stringManager.getString("DEVICE_IS_ERASING");
	case DEVICE_IS_READING:
	    return TopFrame.stringManager.getString("DEVICE_IS_READING");
	case DEVICE_IS_WRITING:
	    return TopFrame.stringManager.getString("DEVICE_IS_WRITING");
	case DEVICE_IS_DOING_IO:
	    return TopFrame.stringManager.getString("DEVICE_IS_DOING_IO");
	default:
	    return null;
	}
    }

    /**
     * Handles a device callback.
     **/
    public void run(String header, Object data) {
	// Address keys stay null when their codes are absent and are passed as null to the view
	// updates.
	Integer adapter = null;
	Integer scsiid  = null;
	Integer lun     = null;
	Integer slotNo  = null;

	CBDeviceData cbdata = new CBDeviceData();

	// Data that is null or not a Vector leaves every field null and goes straight to the result
	// and refresh checks.
	if (data != null && data instanceof Vector) {
	    for (Enumeration e = ((Vector) data).elements();
		 e.hasMoreElements();) {
		Object o = e.nextElement();
		// Non-Pair elements are skipped; each Pair's first element must be a non-null Integer, and
		// its second must match the cast its case applies.
		if (o != null && o instanceof Pair) {
		    switch ((Integer) (((Pair) o).first)) {

		    case __CB_ASMS_ADAPTERNO:
			adapter = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_SCSIID:
			scsiid = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_LUN:
			lun = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_DEVICEFLAGS:
			cbdata.flags = (Integer) (((Pair) o).second);
			break;

		    // Device and changer status share one field; as with any repeated code, the last pair
		    // wins.
		    case __CB_ASMS_DEVICESTATUS:
		    case __CB_ASMS_CHANGERSTATUS:
			cbdata.statusOp = (Integer) (((Pair) o).second);

			// A null status leaves operation null, and so does an unrecognised status code.
			if (cbdata.statusOp != null) {
			    cbdata.operation = getOpString(cbdata.statusOp.intValue());
			}
			break;

		    case __CB_ASMS_MEDIUMNAME:
			cbdata.mediaName = (String) (((Pair) o).second);
			break;

		    case __CB_ASMS_RANDOMID:
			cbdata.randomID = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_SEQUENCE:
			cbdata.sequence = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_MEDIUMTYPE:
			cbdata.mediumType = (String) (((Pair) o).second);
			break;

		    case __CB_ASMS_DENSITYCODE:
			cbdata.densityCode = (String) (((Pair) o).second);
			break;

		    case __CB_ASMS_BLOCKSIZE:
			cbdata.blockSize = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_SLOTNO:
			slotNo = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_MB_WRITTEN:
			cbdata.MBWritten = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_USAGE_TIME:
			cbdata.usageTime = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_WRITE_PASSES:
			cbdata.writePasses = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_READ_PASSES:
			cbdata.readPasses = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_SOFT_READ:
			cbdata.softRead = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_SOFT_WRITE:
			cbdata.softWrite = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_MEDIA_ERROR:
			cbdata.mediaError = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_STATS_UNRECOVERABLE_ERROR:
			cbdata.unrecoverable = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_NBCB_OPCODE:
			cbdata.op = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_NBCB_RETCODE:
			cbdata.ret = (Integer) (((Pair) o).second);
			break;

		    case __CB_ASMS_SERIALNUMBER:
			cbdata.serialNo = (String) (((Pair) o).second);
			break;

		    case __CB_ASMS_GROUPNAME:
			cbdata.group = (String) (((Pair) o).second);
			break;

		    case __CB_ASMS_EXPIRATION_DATE:
			try {
			    // The value is in seconds since the epoch, so 1000000000 becomes 1000000000000
			    // milliseconds; widening to long first keeps the product from overflowing int.
			    // Zero leaves expiration null, and a non-Integer value is caught and also leaves
			    // it null.
			    long unixTime = ((Integer) ((Pair) o).second).longValue();
			    if (unixTime != 0) {  // non-zero value
				cbdata.expiration = new Date(unixTime * 1000);
			    }
			} catch (Exception e1) {
			    cbdata.expiration = null;
			}

			break;

		    default:
			// Unknown codes are logged and otherwise ignored.
			Debug.out(Debug.DEVICE, "Unknown device callback type:" + ((Pair) o).first);
			break;
		    }
		}
	    }
	}


	// A return code marks a finished operation and is handled before any view refresh.
	if (cbdata.ret != null) {
	    // Operations are looked up on the server view's query manager under this callback's host.
	    DmPhysicalQuery dmPhysicalQuery = DmPhysicalView.server(context).dmPhysicalQuery;
	    DeviceOperation devOp = null;

	    // The group operation is tried first when both group and op are present. Otherwise it
	    // falls back to the device found by adapter, SCSI ID and LUN. With no match there is no
	    // popup. The box is an info box when ret is 0 and an error box otherwise.
	    if ((cbdata.group != null) &&
		(cbdata.op != null) &&
		(devOp = dmPhysicalQuery.opMan.getGroupOp(hostname, cbdata.group, cbdata.op)) != null ||
		(cbdata.op != null) &&
		(devOp = dmPhysicalQuery.opMan.getDeviceOp(hostname, adapter, scsiid, lun, cbdata.op)) != null) {
		// Popup message
		new MsgBox(TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    devOp.hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    cbdata.ret.intValue() == 0 ? MsgBox.MsgTypeInfo : MsgBox.MsgTypeError,
		    devOp.getReturnMessage(cbdata.ret.intValue())).setVisible(true);

		// After the popup, a host other than the query's own, with no operations still pending,
		// has its callback stopped.
		if (!hostname.equals(dmPhysicalQuery.hostname) &&
		    !dmPhysicalQuery.opMan.operationPending(hostname)) {

		    dmPhysicalQuery.stopCallBack(hostname);
		}
	    }

	    // Only format and erase results go on to refresh the views

	    if (cbdata.op == null || cbdata.op.intValue() != NBCB_OP_FORMAT && cbdata.op.intValue() != NBCB_OP_ERASE) {
		// Also returns when op is absent, so a bare return code never refreshes the views.
		return;
	    }
	}


	if (_enabled) {
	    // The physical view always updates; the logical view updates only once it is loaded.
	    DmPhysicalView.server(context).update(adapter, scsiid, lun, slotNo, cbdata);
	    if (((DmPanel) context).logicalViewLoaded()) {
		DmLogicalView.server(context).update(adapter, scsiid, lun, slotNo, cbdata);
	    }
	}
    }
}
