/*
 * Runs one tape-drive or library command on a separate Thread. A caller passes an operation code
 * and a Vector of arguments to one of the setOp overloads, may set a post-operation Runnable, and
 * then starts the thread. run reads only the fields that setOp filled in. It shows a status line
 * and calls the matching DmPhysicalQuery method. When that call returns 0, run hands a
 * DeviceOperation to the query's opMan, which watches it by SCSI address or by group; any other
 * result except -1008 opens an error dialog. Compression is the one case reported at once, with a
 * dialog and a view refresh, and it is not handed to opMan.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.common.MsgBox;

import java.util.Date;
import java.util.Vector;

/**
 * Each instance carries the state of a single operation. setOp writes the fields on the caller's
 * thread and run reads them on this thread without synchronization, so setOp must return before
 * start; Thread.start makes those writes visible to run.
 */
public class DmNonBlockOp extends Thread {
    /**
     * Operation codes accepted by setOp and dispatched in run. For a code not listed here, setOp
     * stores only the query and the code, and run selects no branch.
     */
    public static final int FORMAT = 1;    
    public static final int EJECT = 3;
    public static final int ERASE = 2;
    public static final int RETENSION = 4;
    public static final int COPY = 14;
    public static final int ERASE_CHANGER = 6;
    public static final int FORMAT_CHANGER = 5;
    public static final int IMPORT = 9;
    public static final int EXPORT = 10;
    public static final int LOAD = 7;
    public static final int UNLOAD = 8;
    public static final int CLEAN = 13;
    public static final int MOUNT = 11;
    public static final int DISMOUNT = 12;
    public static final int COMPRESSION = 100;
	/**
	 * Chooses both the Vector layout that setOp reads and the branch that run takes.
	 */
	int op;
	/**
	 * Drive named by the first Vector element for the drive operations, or by the third element
	 * for LOAD, UNLOAD and CLEAN.
	 */
	Device myDevice;
	/**
	 * Set only for COPY, as the destination drive.
	 */
	Device myDestDevice;
	Changer myChanger;
	String groupName;		
	/**
	 * Backend handles fetched through lw.get_ASMS_SCSI_Tape_Device with the drive's job
	 * objectHandler. They are not fetched for LOAD, UNLOAD or CLEAN, which use only the drive's
	 * tuple and SCSI address.
	 */
	ASMS_SCSI_Tape_Device device;
	ASMS_SCSI_Tape_Device destDevice;
	ASMS_SCSI_Changer changer;
	/**
	 * Display strings from getTuple. They are used in status text, operation labels and dialog
	 * messages.
	 */
	String tuple;
	String destTuple;	
	String chgTuple;
	String name;
	Date expDate;
	String serialNo;
	/**
	 * Erase mode for ERASE and the compression setting for COMPRESSION. For COMPRESSION, 0 is
	 * reported as Off and any other value as On.
	 */
	int mode;
	Integer ejectOrForceFlag;
	DmView view;	
	DmPhysicalQuery dmPhysicalQuery;
	/**
	 * Declared as a Vector, but run casts it to ASMS_Format_Media_List, ASMS_Erase_Media_List or
	 * ASMS_IE_Media_List depending on op. The caller must therefore supply that concrete list
	 * type, or run throws ClassCastException.
	 */
	Vector mediaList;
	Integer slotNo;
	/**
	 * Slot range for MOUNT and DISMOUNT, passed on to the query as Integer objects.
	 */
	Integer startSlot;
	Integer endSlot;	
	/**
	 * Passed to DeviceOperation. For FORMAT it must be a DmPostOp set through setPostOp, because
	 * run casts it. ERASE, EJECT, RETENSION and COPY overwrite it with a fresh DmPostOp, so any
	 * value the caller set is discarded for those operations.
	 */
	Runnable postOp;
	
	/**
	 * Call before start. Only FORMAT and FORMAT_CHANGER use the caller's value.
	 */
	public void setPostOp(Runnable r) {
		this.postOp = r;
	}
	
    /**
     * Java picks this overload for an argument whose static type is DmPhysicalView. It records the
     * view for run and refreshViews, then fills the fields using that view's dmPhysicalQuery.
     */
    public void setOp(DmPhysicalView view, int op, Vector v) throws Exception {
    	this.view = view;
    	setOp(view.dmPhysicalQuery, op, v);    	
    }        
	
    /**
     * The query comes from the concrete view type. A view that is neither physical nor logical is
     * stored, but no query overload runs, so op and all device fields keep their defaults.
     */
    public void setOp(DmView view, int op, Vector v) throws Exception {		
    	this.view = view;
		if (view instanceof DmPhysicalView) 
			setOp(((DmPhysicalView)view).dmPhysicalQuery, op, v);										
		else if (view instanceof DmLogicalView) 
			setOp(((DmLogicalView)view).dmLogicalQuery, op, v);										
	}
	
	/**
	 * Reads v by op. FORMAT takes a Device, a name, an expiry Date and a serial String. ERASE and
	 * COMPRESSION take a Device and an Integer mode. EJECT and RETENSION take only a Device.
	 * FORMAT_CHANGER, ERASE_CHANGER, IMPORT and EXPORT take a Changer, a media list and a group
	 * name. LOAD, UNLOAD and CLEAN take a Changer, an Integer slot, the drive Device and a group
	 * name. MOUNT and DISMOUNT take a Changer, a start slot, an end slot, an Integer flag and a
	 * group name. COPY takes the source Device and then the destination Device.
	 */
	public void setOp(DmPhysicalQuery operator, int op, Vector v) throws Exception {
		this.dmPhysicalQuery = operator;		
		this.op = op;		
		switch (this.op) {
		case FORMAT :
			// A Vector that is too short throws ArrayIndexOutOfBoundsException, and an element of
			// the wrong type throws ClassCastException; neither is caught here.
			this.myDevice = (Device)v.elementAt(0);			
			// The handle lookup happens now, on the caller's thread, so any failure reaches the
			// caller before the thread starts.
			this.device = this.myDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDevice.job.objectHandler);			
			this.tuple = this.myDevice.getTuple();
			this.name = (String)v.elementAt(1);
			this.expDate = (Date)v.elementAt(2);
			this.serialNo = (String)v.elementAt(3);
			break;
		case ERASE :
			this.myDevice = (Device)v.elementAt(0);
			this.device = this.myDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDevice.job.objectHandler);
			this.tuple = this.myDevice.getTuple();
			// Unboxed here, so a null element throws NullPointerException immediately instead of
			// inside run.
			this.mode = ((Integer)v.elementAt(1)).intValue();
			break;
		case EJECT :
			this.myDevice = (Device)v.elementAt(0);			
			this.device = this.myDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDevice.job.objectHandler);						
			this.tuple = this.myDevice.getTuple();
			break;
		case RETENSION :
			this.myDevice = (Device)v.elementAt(0);
			this.device = this.myDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDevice.job.objectHandler);
			this.tuple = this.myDevice.getTuple();
			break;		
		case FORMAT_CHANGER :
		case ERASE_CHANGER :
		case IMPORT :
		case EXPORT :
			// These four operations share one layout. Which list subclass is required is checked
			// only later, by the cast in run.
			this.myChanger = (Changer)v.elementAt(0);			
			this.changer = this.myChanger.lw.get_ASMS_SCSI_Changer(this.myChanger.job.objectHandler);			
			this.chgTuple = this.myChanger.getTuple();
			this.mediaList = (Vector)v.elementAt(1);
			this.groupName = (String)v.elementAt(2);
			break;			
		case LOAD :
		case UNLOAD :
			this.myChanger = (Changer)v.elementAt(0);
			this.changer = this.myChanger.lw.get_ASMS_SCSI_Changer(this.myChanger.job.objectHandler);			
			this.chgTuple = this.myChanger.getTuple();
			// The slot stays boxed. The drive in element 2 contributes only its tuple here; run
			// reads its adapter and SCSI ID for LOAD and CLEAN.
			this.slotNo = (Integer)v.elementAt(1);
			this.myDevice = (Device)v.elementAt(2);
			this.tuple = this.myDevice.getTuple();
			this.groupName = (String)v.elementAt(3);
			break;
		case MOUNT :
		case DISMOUNT :
			this.myChanger = (Changer)v.elementAt(0);
			this.changer = this.myChanger.lw.get_ASMS_SCSI_Changer(this.myChanger.job.objectHandler);			
			this.chgTuple = this.myChanger.getTuple();
			this.startSlot = (Integer)v.elementAt(1);
			this.endSlot = (Integer)v.elementAt(2);
			// Passed through unchanged to mount or dismount.
			this.ejectOrForceFlag = (Integer)v.elementAt(3);
			this.groupName = (String)v.elementAt(4);
			break;			
		case CLEAN :
			// Same layout as LOAD and UNLOAD.
			this.myChanger = (Changer)v.elementAt(0);
			this.changer = this.myChanger.lw.get_ASMS_SCSI_Changer(this.myChanger.job.objectHandler);			
			this.chgTuple = this.myChanger.getTuple();
			this.slotNo = (Integer)v.elementAt(1);
			this.myDevice = (Device)v.elementAt(2);
			this.tuple = this.myDevice.getTuple();
			this.groupName = (String)v.elementAt(3);
			break;
		case COPY :					
			this.myDevice = (Device)v.elementAt(0);
			this.myDestDevice = (Device)v.elementAt(1);
			// Both source and destination handles are fetched, because the copy needs each drive's
			// handle, and each drive's own flags_ value is read separately in run.
			this.device = this.myDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDevice.job.objectHandler);
			this.destDevice = this.myDestDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDestDevice.job.objectHandler);
			this.tuple = this.myDevice.getTuple();
			this.destTuple = this.myDestDevice.getTuple();			
			break;
		case COMPRESSION :
			this.myDevice = (Device)v.elementAt(0);
			this.device = this.myDevice.lw.get_ASMS_SCSI_Tape_Device(this.myDevice.job.objectHandler);
			this.tuple = this.myDevice.getTuple();
			// As with ERASE, the mode is unboxed at once.
			this.mode = ((Integer)v.elementAt(1)).intValue();
			break;
		}

    }
	
    /**
     * Re-applies the current selection so that the row's view code runs again after the operation
     * changes device state.
     */
    public void refreshViews() {    	
    	Object context = null;
    	int r;
		
		// Without a view there is no panel to refresh, so the call does nothing.
		if (this.view == null)
			return;
		
		if (this.view instanceof DmPhysicalView)
			context = ((DmPhysicalView)this.view).context;
		else if (this.view instanceof DmLogicalView)
			context = ((DmLogicalView)this.view).context;
    	    	    	    	    	
    	if (context != null) {
		    // The panel's isPhysicalView decides which server is used, not the type of this.view.
		    if (((DmPanel)context).isPhysicalView()) {
		    	// A result of -1 means no row is selected and nothing is done. Otherwise the same
		    	// row is deselected and then selected again, with the flags false and then true.
		    	if ((r = DmPhysicalView.server(context).getSelectedRow()) != -1) { 		    		
					DmPhysicalView.server(context).deselectRow(r, false);		    		
					DmPhysicalView.server(context).selectRow(r, true);		    		
		    		
				}
		    } else {
				if ((r = DmLogicalView.server(context).getSelectedRow()) != -1) { 											
					DmLogicalView.server(context).deselectRow(r, false);										
					DmLogicalView.server(context).selectRow(r, true);										
				}
		    }		    				
    	}    	
    }
    
	/**
	 * dmContext is taken from the view's context, so one of the view-based setOp overloads must
	 * have run, because every branch writes status to the panel. The query calls block this
	 * thread, not the caller's.
	 */
	public void run() {		
		DmPanel dmContext = null;
		int ret;
		DeviceOperation devOp;
		Vector closeDevList;
		
		if (this.view != null) {
			if (this.view instanceof DmPhysicalView) {
				dmContext = (DmPanel)((DmPhysicalView)this.view).context;
				if (this.op != COPY )
					((DmPhysicalView)this.view).getSelectedRow();				
			} else if (this.view instanceof DmLogicalView) {
				dmContext = (DmPanel)((DmLogicalView)this.view).context;
				if (this.op != COPY)
					((DmLogicalView)this.view).getSelectedRow();				
			}
		}
				
		switch (this.op) {			
			case FORMAT :
				// Each branch sets a status message, makes the query call, and then restores
				// "Ready" whatever code was returned, before it inspects that code.
				dmContext.setStatus("Formating...");
				ret = this.dmPhysicalQuery.formatMedia(this.device, this.myDevice.lw.flags_,
													   this.name, this.expDate, this.serialNo,
													   this.tuple);
				dmContext.setStatus("Ready");
								
				// The caller's DmPostOp receives this drive's handle before it is attached to the
				// watched operation.
				if (ret == 0) {			
					((DmPostOp)this.postOp).addParam(this.device);				    
					devOp = new DeviceOperation(this.view.getSessionHost(), this.myDevice.groupID, this.tuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_format"))).append(this.tuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_format"))).append(this.tuple).toString(),
											this.postOp);
					// Drive operations are watched by the drive's adapter number, SCSI ID and LUN.
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorDeviceOp(this.myDevice.lw.adapterNo_, this.myDevice.lw.scsiID_, this.myDevice.lw.lun_, devOp);
				} else 
					if (ret != -1008)					 
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_format"))).append(this.tuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);

				break;
			case ERASE :
				dmContext.setStatus("Erasing...");
				ret = this.dmPhysicalQuery.eraseMedia(this.device, this.myDevice.lw.flags_, this.mode,
									                  this.tuple);
				dmContext.setStatus("Ready");
				
				if (ret == 0) {
					// The close list holds only this drive's handle. It becomes the new postOp and
					// replaces anything set by the caller.
					closeDevList = new Vector();
					closeDevList.addElement(this.device);					
					this.postOp = new DmPostOp(closeDevList, this.view.getSessionHost());
					devOp = new DeviceOperation(this.view.getSessionHost(), this.myDevice.groupID, this.tuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_erase"))).append(this.tuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_erase"))).append(this.tuple).toString(),
											this.postOp);
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorDeviceOp(this.myDevice.lw.adapterNo_, this.myDevice.lw.scsiID_,
																				   this.myDevice.lw.lun_, devOp);
				} else 
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_erase"))).append(this.tuple).append(": return code -> ").append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;		
			// Eject failure titles use the msgOpenParen and msgCloseParen strings around the host
			// name instead of the literal brackets that the FORMAT branch uses.
			case EJECT :
				dmContext.setStatus("Ejecting...");
				ret = this.dmPhysicalQuery.eject(this.device, this.myDevice.lw.flags_,
									             this.tuple);
				dmContext.setStatus("Ready");
				
				if (ret == 0) {
					closeDevList = new Vector();
					closeDevList.addElement(this.device);
					// Same pattern as ERASE: a fresh DmPostOp wrapping only this drive's handle.
					this.postOp = new DmPostOp(closeDevList, this.view.getSessionHost());
					devOp = new DeviceOperation(this.view.getSessionHost(), this.myDevice.groupID, this.tuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_eject"))).append(this.tuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_eject"))).append(this.tuple).toString(),
											this.postOp);
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorDeviceOp(this.myDevice.lw.adapterNo_, this.myDevice.lw.scsiID_,
																				   this.myDevice.lw.lun_, devOp);
				} else 					
					if (ret != -1008) 
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_eject"))).append(this.tuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case RETENSION :
				dmContext.setStatus("Retension...");
				// Retension uses the same drive handle, flags and tuple as eject. Only the query
				// method and the message keys differ.
				ret = this.dmPhysicalQuery.retension(this.device, this.myDevice.lw.flags_,
									                 this.tuple);
				dmContext.setStatus("Ready");
				
				if (ret == 0) {
					closeDevList = new Vector();
					closeDevList.addElement(this.device);
					this.postOp = new DmPostOp(closeDevList, this.view.getSessionHost());					
					devOp = new DeviceOperation(this.view.getSessionHost(), this.myDevice.groupID, this.tuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_retension"))).append(this.tuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_retension"))).append(this.tuple).toString(),
											this.postOp);
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorDeviceOp(this.myDevice.lw.adapterNo_, this.myDevice.lw.scsiID_,
																				   this.myDevice.lw.lun_, devOp);
				} else 
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_retension"))).append(this.tuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;				
			case FORMAT_CHANGER :
				dmContext.setStatus("Library formating...");
				// The cast requires the format-specific list type for this operation.
				ret = this.dmPhysicalQuery.formatChangerMedia(this.changer, (ASMS_Format_Media_List)this.mediaList,
													 		  this.groupName, this.chgTuple);				
				dmContext.setStatus("Ready");
				
				if (ret == 0) {				    
					// This is the only changer branch that passes postOp to DeviceOperation. It
					// passes the value as the caller set it, which may be null if setPostOp was
					// never called.
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_format_library"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_format_library"))).append(this.chgTuple).toString(),
											this.postOp);
					// Changer operations are watched by group instead of by SCSI address.
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_format_library"))).append(this.chgTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case ERASE_CHANGER :
				dmContext.setStatus("Library erasing...");
				// Erase uses ASMS_Erase_Media_List. The DeviceOperation constructor used here
				// takes no post-operation argument.
				ret = this.dmPhysicalQuery.eraseChangerMedia(this.changer, (ASMS_Erase_Media_List)this.mediaList,
													 		 this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_erase_library"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_erase_library"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_erase_library"))).append(this.chgTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case LOAD :
				dmContext.setStatus("Library loading...");
				// LOAD passes the target drive's adapter number and SCSI ID but not its LUN.
				ret = this.dmPhysicalQuery.loadMedia(this.changer, this.slotNo,
									    			 this.myDevice.lw.adapterNo_, this.myDevice.lw.scsiID_,
									    			 this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_load"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_load"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_load"))).append(this.chgTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case UNLOAD :
				dmContext.setStatus("Library unloading...");
				// UNLOAD needs only the slot. The drive stored by setOp is not used in this
				// branch.
				ret = this.dmPhysicalQuery.unloadMedia(this.changer, this.slotNo,
									    			   this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_unload"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_unload"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_unload"))).append(this.chgTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case IMPORT :
				dmContext.setStatus("Library importing...");
				// IMPORT and EXPORT share the ASMS_IE_Media_List type.
				ret = this.dmPhysicalQuery.importMedia(this.changer, (ASMS_IE_Media_List)this.mediaList,
													   this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_import"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_import"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_import"))).append(this.chgTuple).append(": return code -> ").append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case EXPORT :
				dmContext.setStatus("Library exporting...");
				ret = this.dmPhysicalQuery.exportMedia(this.changer, (ASMS_IE_Media_List)this.mediaList,
													   this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_export"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_export"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_export"))).append(this.chgTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;		
			case MOUNT :
				dmContext.setStatus("Changer mounting...");
				// The start slot, end slot and flag are passed exactly as they came from the
				// Vector.
				ret = this.dmPhysicalQuery.mount(this.changer, this.startSlot,
									   			 this.endSlot, this.ejectOrForceFlag,
									   			 this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_mount"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_mount"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_mount"))).append(this.chgTuple).append(": return code -> ").append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case DISMOUNT :
				dmContext.setStatus("Changer dismounting...");
				ret = this.dmPhysicalQuery.dismount(this.changer, this.startSlot,
									   			    this.endSlot, this.ejectOrForceFlag,
									   			    this.groupName, this.chgTuple);
				dmContext.setStatus("Ready");
				if (ret == 0) {									
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_dismount"))).append(this.chgTuple).toString(),
											new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_dismount"))).append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_dismount"))).append(this.chgTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case CLEAN :
				dmContext.setStatus("Library cleaning...");
				// clean receives the group name but not chgTuple, which appears only in the
				// messages.
				ret = this.dmPhysicalQuery.clean(this.changer, this.slotNo,
							  		  this.myDevice.lw.adapterNo_, this.myDevice.lw.scsiID_,														
							  		  this.groupName);
				dmContext.setStatus("Ready");
				if (ret == 0) {									
					// The messages name the drive tuple at the library chgTuple, but the operation
					// is still watched by group.
					devOp = new DeviceOperation(this.view.getSessionHost(), this.groupName, this.chgTuple, this.op,
							new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_clean"))).append(this.tuple).append(TopFrame.stringManager.getString("msgAt")).append(TopFrame.stringManager.getString("Library")).append(" ").append(this.chgTuple).toString(),
							new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_clean"))).append(this.tuple).append(TopFrame.stringManager.getString("msgAt")).append(TopFrame.stringManager.getString("Library")).append(" ").append(this.chgTuple).toString());
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(TopFrame.stringManager.getString("msgOpenParen")).append(this.dmPhysicalQuery.hostname).append(TopFrame.stringManager.getString("msgCloseParen")).toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_clean"))).append(this.tuple).append(" @ ").append(TopFrame.stringManager.getString("Library")).append(" ").append(this.chgTuple).append(": return code -> ").append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case COPY :				
				dmContext.setStatus("Copying...");
				// For example, a source in group A and a destination in group B make this true,
				// which changes both the copyMedia call and the close list below.
				boolean differentGroup = !this.myDevice.groupID.equals(this.myDestDevice.groupID);
				
				/* disable the top buttons while the source device is selected */
				if (this.view instanceof DmPhysicalView) {					
					// The current selection is mapped to its media device. The panel's top buttons
					// are disabled only when that device is the copy source, so other selections
					// leave them as they are.
					Object o = ((DmPhysicalView)this.view).get();
					
					o = ((DmPhysicalView)this.view).getMediaDevice(o);
					if (o != null && o.equals(myDevice) == true) {
						((DmPanel)((DmPhysicalView)this.view).context).enableTopButtons(false);
					}										
				} else if (this.view instanceof DmLogicalView) {					
					Object o = ((DmLogicalView)this.view).get();					
					
					o = ((DmLogicalView)this.view).getMediaDevice(o);					
					if (o != null && o.equals(myDevice) == true) {
						((DmPanel)((DmLogicalView)this.view).context).enableTopButtons(false);
					}										
				}
				
				// Each drive passes its own handle and its own flags_ value.
				ret = this.dmPhysicalQuery.copyMedia(this.device, this.myDevice.lw.flags_,
													 this.destDevice, this.myDestDevice.lw.flags_,
									  				 this.tuple, this.destTuple, differentGroup);				
				dmContext.setStatus("Ready");
				
				if (ret == 0) {
					closeDevList = new Vector();
					// With one group, the close list holds only the destination handle. With
					// different groups, it holds the source handle and then the destination
					// handle.
					if (differentGroup == true)
						closeDevList.addElement(this.device);
					closeDevList.addElement(this.destDevice);
					this.postOp = new DmPostOp(closeDevList, this.view.getSessionHost());
					
					// The label reads "source -> destination" and is filed under the source
					// drive's groupID.
					devOp = new DeviceOperation(this.view.getSessionHost(), this.myDevice.groupID, new StringBuffer(String.valueOf(this.tuple)).append(" -> ").append(this.destTuple).toString(),
							this.op,
							new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_copy"))).append(this.tuple).append(" ").append(TopFrame.stringManager.getString("to_device")).append(" ").append(this.destTuple).toString(),
							new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_copy"))).append(this.tuple).append(" ").append(TopFrame.stringManager.getString("to_device")).append(" ").append(this.destTuple).toString(),
							this.postOp);
					// The copy is watched on the destination drive's adapter, SCSI ID and LUN, not
					// on the source drive's.
					DmPhysicalView.server(dmContext).dmPhysicalQuery.opMan.monitorDeviceOp(this.myDestDevice.lw.adapterNo_, this.myDestDevice.lw.scsiID_,
																						   this.myDestDevice.lw.lun_, devOp);					
				} else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_copy"))).append(this.tuple).append(" ").append(TopFrame.stringManager.getString("to_device")).append(" ").append(this.destTuple).append(TopFrame.stringManager.getString("msgReturnCode")).append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
			case COMPRESSION :
				// busy is set for the whole blocking call and cleared before refreshViews, so the
				// reselected row is handled after the flag returns to false.
				this.myDevice.busy = true;
				dmContext.setStatus("Setting compression...");
				ret = this.dmPhysicalQuery.setCompression(this.device, this.myDevice.lw.flags_,
														  this.mode, this.tuple);
				dmContext.setStatus("Ready");
				this.myDevice.busy = false;
				refreshViews();
				// For example, mode 0 shows Off and mode 1 shows On. Success opens an information
				// dialog directly, because this operation is not handed to opMan.
				if (ret == 0)
					new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
							   MsgBox.MsgTypeInfo, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Success_set_compression"))).append("(").append(this.mode == 0 ? TopFrame.stringManager.getString("Off") : TopFrame.stringManager.getString("On")).append("): ").append(this.tuple).toString()).setVisible(true);
				else
					if (ret != -1008)
						new MsgBox(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(" [").append(this.dmPhysicalQuery.hostname).append("]").toString(),
								   MsgBox.MsgTypeError, new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Fail_set_compression"))).append(this.tuple).append(": return code -> ").append(this.dmPhysicalQuery.errString(ret)).toString()).setVisible(true);
				break;
		}
	}
}
