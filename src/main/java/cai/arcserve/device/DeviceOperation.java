/*
 * Describes one requested device or library operation: the host it runs on, its operation code,
 * the messages to show on success or failure, and an optional Runnable to run afterward. A static
 * table maps codes to localized labels for getOpString. getReturnMessage turns a result code into
 * the message to show, and getDeviceOpHash builds a string key from the host, SCSI address and
 * code.
 */
package cai.arcserve.device;

import java.util.Date;

public class DeviceOperation {
    public static final int MAX_OP = 15;

    /**
     * Indexed by operation code; slot 0 is never assigned, and code 100 is handled outside the
     * table by getOpString.
     */
    public static final String[] opStringArray = new String[MAX_OP];
    static {
	opStringArray[1] = TopFrame.stringManager.getString("Device_Format");
	opStringArray[3]  = TopFrame.stringManager.getString("Device_Eject");
	opStringArray[2]  = TopFrame.stringManager.getString("Device_Erase");
	opStringArray[4]  = TopFrame.stringManager.getString("Device_Retension");
	opStringArray[14]   = TopFrame.stringManager.getString("Media_Copy");
	opStringArray[6] = TopFrame.stringManager.getString("Library_Erase");
	opStringArray[5]  = TopFrame.stringManager.getString("Library_Format");
	opStringArray[9]  = TopFrame.stringManager.getString("Library_Import");
	opStringArray[10] = TopFrame.stringManager.getString("Library_Export");
	opStringArray[7]  = TopFrame.stringManager.getString("Library_Load");
	opStringArray[8]  = TopFrame.stringManager.getString("Library_Unload");
	opStringArray[13]  = TopFrame.stringManager.getString("Library_Clean");
	opStringArray[11]  = TopFrame.stringManager.getString("Library_Mount");
	opStringArray[12]  = TopFrame.stringManager.getString("Library_Dismount");
    }

    String hostname;
    String group;
    int    opCode;
    String   okString;
    String   errString;
    String   comment;
    String   target;
    Runnable postOp;
    int      ret;
    Date     registerTime;
    Date     unregisterTime;

    public DeviceOperation(String hostname, String group, String target, 
			   int opCode, String okString, String errString) {
	// Same as the full constructor, with no follow-up Runnable.
	this(hostname, group, target, opCode, okString, errString, null);
    }

    public DeviceOperation(String hostname, String group, String target,
			   int opCode, String okString, String errString,
			   Runnable postOp) {
	this.hostname = hostname;
	this.target = target;
	this.group = group;
	this.opCode = opCode;
	this.okString = okString;
	this.errString = errString;
	this.postOp = postOp;
	// The creation time is recorded as the registration time.
	registerTime = new Date();
    }

    public String getOpString() {
	if (opCode >= 0 && opCode < MAX_OP)
	    return opStringArray[opCode];
	else if (opCode == 100)
	    return TopFrame.stringManager.getString("Device_Compression");
	else
	    return TopFrame.stringManager.getString("Unknown_Operation");
    }

    public void setComment(String comment) {
	this.comment = comment;
    }

    /**
     * Stores ret as a side effect. Zero returns okString unchanged; any other value appends a
     * localized label and DmPhysicalQuery's text for the code to errString.
     */
    public String getReturnMessage(int ret) {
	this.ret = ret;
	if (ret == 0)
	    return okString;
	StringBuffer buf = new StringBuffer(errString);
	buf.append(TopFrame.stringManager.getString("msgReturnCode"));
	buf.append(DmPhysicalQuery.errString(ret));
	return buf.toString();
    }

    public String getComment() {
	return comment;
    }

    /**
     * The key joins hostname, adapter, SCSI ID, LUN and opCode with dots; hostname h1, adapter 0,
     * SCSI ID 3, LUN 0 and opCode 1 give h1.0.3.0.1.
     */
    public String getDeviceOpHash(int adapter, int scsiID, int lun) {
	StringBuffer buf = new StringBuffer(hostname);
	buf.append(".");
	buf.append(adapter);
	buf.append(".");
	buf.append(scsiID);
	buf.append(".");
	buf.append(lun);
	buf.append(".");
	buf.append(opCode);
	return buf.toString();
    }
}
