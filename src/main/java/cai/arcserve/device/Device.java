/*
 * Holds one device's identity, SCSI address and hardware properties for display. Addressing and
 * flag bits come from the lw storage record, and updateHWInfo fills the rest on demand.
 * updateHWInfo fetches a property block through lw and the job's objectHandler, turns it into
 * display strings, dates and counters, then marks the data as read so later calls return at once.
 * The flag tests, getTuple and updateHWInfo all dereference lw, so lw must be assigned before any
 * of them runs. Equality rests on idDevice alone.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_HW_SCSI_Device_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.backend.device.PASMS_HW_SCSI_Device_Info;

import java.util.Date;

///////////////////////////////////////////////////////////////////////
//
// Device
//
///////////////////////////////////////////////////////////////////////
public class Device extends RemoteObject {
    // Object ID
    String idDevice;

    int adapterNo;
    String driveType;

    String    vendorID;
    String    productID;
    String    firmware;
    String    groupID;
    String    cartridgeType;
    String    formatCode;
    int       blockSize;
    String    status;
    String    operation;
    String    SCSICommand;
    ASMS_JLW_Storage_Device_Info lw;

    boolean   busy = false;
    String    mediaType;
    String    densityCode;
    Date      expiration;
    Date      firstFormat;
    Date      lastFormat;
    int       timesFormatted;

    double    MBWritten;
    int       writePasses;
    String    usageTime;
    int       readPasses;
    int       softRead;
    int       softWrite;
    int       mediaError;

    /**
     * Job whose objectHandler updateHWInfo hands to lw to reach the tape device.
     */
    ASMS_Manager_Job job;
    public Device(ASMS_Manager_Job job) {
	setChanged();
	this.job = job;
    }

    /**
     * Puts the adapter number, SCSI ID and LUN from lw between localized open, comma and close
     * strings, so the punctuation comes from the message catalog rather than the code.
     */
    public String getTuple() {
	StringBuffer buf = 
	    new StringBuffer(TopFrame.stringManager.getString("msgOpenArrow"));
	buf.append(lw.adapterNo_);
	buf.append(TopFrame.stringManager.getString("msgComma"));
	buf.append(lw.scsiID_);
	buf.append(TopFrame.stringManager.getString("msgComma"));
	buf.append(lw.lun_);
	buf.append(TopFrame.stringManager.getString("msgCloseArrow"));
	return buf.toString();
    }

    public boolean compression() {
	return ((lw.flags_.intValue() & 0x2000) != 0);
    }

    public boolean retensionAvailable() {
	return ((lw.flags_.intValue() & 0x800000) != 0);
    }

    final public boolean isChangerDevice() {
	return ((lw.flags_.intValue() & 0x20000000) != 0);
    }

    final public boolean isBusy() {
	return busy;
    }

    final public boolean isEmpty() {
	return ((lw.flags_.intValue() & 0x80) != 0);
    }

    final public boolean isMediaBlank() {
	return ((lw.flags_.intValue() & 0x200) != 0);
    }


    final public boolean isOffline() {
	return ((lw.flags_.intValue() & 4) != 0);
    }

    /**
     * Two devices are equal when their idDevice strings match; any non-Device argument, null
     * included, gives false.
     */
    public boolean equals(Object o) {
	if (o instanceof Device) {
	    Device d  = (Device)o;
	    return idDevice.equals(d.idDevice);
	}
	return false;
    }

    /**
     * Returns at once when readHW is set. readHW is set only as the last step of the try block, so
     * a failure anywhere above leaves it false and keeps whatever fields were already assigned,
     * and the next call retries.
     */
    public void updateHWInfo() {
	if (readHW)
	    return;
	try {
	    PASMS_HW_SCSI_Device_Info property = 
		new PASMS_HW_SCSI_Device_Info();
	    ASMS_SCSI_Tape_Device hwtapeDevice = 
		lw.get_ASMS_SCSI_Tape_Device(job.objectHandler);
	    hwtapeDevice.getProperty(property);
	    ASMS_HW_SCSI_Device_Info pvalue = property.value;
	    driveType  = TopFrame.stringManager.getString("NA");
	    vendorID  = pvalue.vendorID.trim();
	    productID = pvalue.productID.trim();
	    if ((firmware = pvalue.revision.trim()) == null ||
		firmware.length() == 0)
		firmware = TopFrame.stringManager.getString("NA");
	    else
		firmware = TopFrame.stringManager.getString("Revision") + " " + 
		           firmware;

	    // The bounds check keeps a missing or out-of-range code from indexing past
	    // formatCodeStrings; such codes show as NA.
	    if (pvalue.formatCode != null && pvalue.formatCode.intValue() >= 0 && pvalue.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length)
		formatCode = DmPhysicalQuery.formatCodeStrings[pvalue.formatCode.intValue()];
	    else
		formatCode = TopFrame.stringManager.getString("NA");

	    if ((cartridgeType = pvalue.cartridgeType) == null ||
		cartridgeType.length() == 0)
		cartridgeType = TopFrame.stringManager.getString("NA");
	    if ((densityCode = pvalue.densityCode) == null ||
		densityCode.length() == 0)
		densityCode = TopFrame.stringManager.getString("NA");
	    if ((mediaType = pvalue.mediumType) == null ||
		mediaType.length() == 0)
		mediaType = TopFrame.stringManager.getString("NA");
	    blockSize = pvalue.blockSize;
	    status = DmPhysicalQuery.getDeviceStatusString(pvalue.status);

	    long date;
	    // Dates arrive in seconds and are scaled to milliseconds; a zero value leaves the field as
	    // it was, which is null if it was never set.
	    if ((date = pvalue.expirationDate.longValue()) != 0L) {
		try {
		    expiration = new Date(date * 1000);
		} catch (Exception de) { de.printStackTrace(); }
	    }
	    if ((date = pvalue.firstFormatDate.longValue()) != 0L) {
		try {
		    firstFormat = new Date(date * 1000);
		} catch (Exception de) { de.printStackTrace(); }
	    }
	    if ((date = pvalue.lastFormatDate.longValue()) != 0L) {
		try {
		    lastFormat = new Date(date * 1000);
		} catch (Exception de) { de.printStackTrace(); }
	    }
	    // The MB figure computed next is truncated, not rounded: 1000 KB is 0.9765625 MB, times
	    // 100 is 97.65625, cut to 97, giving 0.97.
	    timesFormatted = pvalue.timesFormatted;
	    // convert to MB with 2 decimal places
	    MBWritten = (long)(pvalue.KBwritten.doubleValue() / 1024 *
		100L) / 100.0;
	    // usageTime is in seconds and is split into whole hours, minutes and seconds; 3725 gives 1
	    // hour, the 125 left give 2 minutes, and 5 seconds remain, stored as 1h2m5s.
	    int usageHr = (int)(pvalue.usageTime.longValue() / 3600);
	    int usageMin = (int)(pvalue.usageTime.longValue() - usageHr * 
				 60 * 60) / 60;
	    int usageSec = (int)(pvalue.usageTime.longValue() - usageHr * 
				 60 * 60 - usageMin * 60);
	    StringBuffer buf = new StringBuffer(Integer.toString(usageHr));
	    buf.append("h");
	    buf.append(usageMin);
	    buf.append("m");
	    buf.append(usageSec);
	    buf.append("s");
	    usageTime = buf.toString();
	    writePasses = pvalue.writePasses;
	    readPasses = pvalue.readPasses;
	    softRead = pvalue.softReadErrors;
	    softWrite = pvalue.softWriteErrors ;
	    mediaError = pvalue.mediumErrors;
	    readHW = true;
	} catch (Exception e) { e.printStackTrace(); }
    }
}
