/*
 * Describes one changer and reads its slot count, vendor and product IDs, firmware revision and
 * group list once from the backend SCSI changer object, reached through lw and the job's
 * objectHandler. lw must be set before the hardware, flag or tuple methods run. Changers compare
 * equal by idChanger.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_HW_Changer_Info;
import cai.arcserve.backend.device.ASMS_JLW_Changer_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.PASMS_HW_Changer_Info;

import java.util.Vector;

public class Changer extends RemoteObject   {
    String idChanger;
    int adapterNo;
    String name;
    String changerType;
    String vendorID;
    String productID;
    String firmware;
    int drives;
    int slots;
    int magazines;

    int flags;

    String status;
    String operation;
    String SCSICommand;

    ASMS_JLW_Changer_Info lw;
    Vector groupList;

    boolean busy;
    ASMS_Manager_Job job;

    public Changer(ASMS_Manager_Job job) {
	this.busy = false;
	this.job = job;
    }


    public final boolean isBusy() {
	return busy;
    }
    /**
     * Bit 0x10000000 of the backend flags marks import/export support.
     */
    public final boolean hasImportExport() {
	// import/export capability flag
	return (lw.flags_.intValue() & 0x10000000) != 0;
    }

    /**
     * Builds the address from lw as adapter, SCSI ID and LUN, in that order, separated by
     * localized commas and enclosed in localized open and close arrows.
     */
    public  String  getTuple() {
	StringBuffer buf = new StringBuffer(TopFrame.stringManager.getString("msgOpenArrow"));

	buf.append(lw.adapterNo_);
	buf.append(TopFrame.stringManager.getString("msgComma"));
	buf.append(lw.scsiID_);
	buf.append(TopFrame.stringManager.getString("msgComma"));
	buf.append(lw.lun_);
	buf.append(TopFrame.stringManager.getString("msgCloseArrow"));
	return buf.toString();
    }

    public boolean equals(Object o) {
	if (o instanceof Changer) {
	    Changer c = (Changer)o;
	    return idChanger.equals(c.idChanger);
	}

	return false;
    }

    public void updateHWInfo() {
	if (!readHW) {
	    try {
		PASMS_HW_Changer_Info pinfo = new PASMS_HW_Changer_Info();

		ASMS_SCSI_Changer sam;
		sam = lw.get_ASMS_SCSI_Changer(job.objectHandler);
		sam.getProperty(pinfo);

		ASMS_HW_Changer_Info info = pinfo.value;

		slots = info.slots;
		vendorID = info.vendorID.trim();
		productID = info.productID.trim();
		firmware = info.revision.trim();

		// A non-empty trimmed revision such as 1.2 becomes the Revision string, a space and 1.2;
		// an empty one shows the NA string.
		if (firmware != null && firmware.length() != 0) {
		    firmware = TopFrame.stringManager.getString("Revision") + " " + firmware;
		} else {
		    firmware = TopFrame.stringManager.getString("NA");
		}
		groupList  = info.grouplist;

		readHW = true;

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
}
