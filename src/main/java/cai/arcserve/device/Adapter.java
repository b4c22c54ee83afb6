/*
 * Describes one adapter and lazily reads its SCSI ID and bus type from the backend adapter object,
 * reached through lw and the job's objectHandler; lw must be set before updateHWInfo runs.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Adapter;
import cai.arcserve.backend.device.PASMS_HW_Adapter_Info;

public class Adapter extends RemoteObject {
    String idAdapter;
    String company;
    String name;
    String boardNo;
    String SCSIid;
    String busType;

    ASMS_JLW_Adapter_Info lw;
    ASMS_Manager_Job job;

    public Adapter(ASMS_Manager_Job job) {
	this.job = job;
    }

    public void updateHWInfo() {
	try {

	    if (!readHW) {
		ASMS_SCSI_Adapter sam;
		sam = lw.get_ASMS_SCSI_Adapter(job.objectHandler);
		PASMS_HW_Adapter_Info pinfo = new PASMS_HW_Adapter_Info();

		sam.getProperty(pinfo);
		SCSIid = pinfo.value.scsiID.toString();
		busType = pinfo.value.compliance.toString();

		// Set only after both reads succeed; a failure is printed and leaves it false, so a later
		// call retries.
		readHW = true;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
