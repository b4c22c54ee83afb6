package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;


//------------------------------------------------------------------------
//@cassdk_unique ASMS_SCSI_Tape_Device
public class ASMS_SCSI_Tape_Device {

	/**
	 * Remote handle for this drive, sent first in every request. It is null after the no-argument
	 * or one-argument constructor until constructor() runs.
	 */
	public Integer objectHandler;
	/**
	 * Must be set before any call, or the call throws NullPointerException.
	 */
	SessionComm _sc;
	
	public ASMS_SCSI_Tape_Device(SessionComm _sc) {
		this._sc = _sc;
	}
	/**
	 * Wraps a drive the remote side already knows by this handle.
	 */
	public ASMS_SCSI_Tape_Device(SessionComm _sc, Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}
	public ASMS_SCSI_Tape_Device() {}
	
	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}
	
	// (23) constructor constructs the device
	// (I) in Integer jobHandle
	// (I) in Integer handle
	//------------------------------------------------------------------------
	//@cassdk_unique constructor
	public void constructor(Integer jobHandle, Integer handle) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		inVec.addElement(jobHandle);
		inVec.addElement(handle);

		// The reply is the bare handle, not a Vector, and it replaces any earlier handle.
		objectHandler = (Integer)_sc.requestXDR("ASMS_SCSI_Tape_Device_constructor", inVec);

	}



	// (36) getProperty return the device properties struct
	// (I) in Integer handle
	// (O) in_out PASMS_HW_SCSI_Device_Info property
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique getProperty
	public Integer getProperty(PASMS_HW_SCSI_Device_Info property) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_getProperty", inVec);

		// Struct at element 0, status at 1. A struct of the expected type is bound to this session
		// with its own handle. Any other non-null type throws ClassCastException at the assignment
		// below.
		if(outVec.elementAt(0) instanceof cai.arcserve.backend.device.ASMS_HW_SCSI_Device_Info) {
			ASMS_HW_SCSI_Device_Info _lwobject = (ASMS_HW_SCSI_Device_Info)outVec.elementAt(0);
			_lwobject.setSessionComm(_sc);
			_lwobject.objectHandler = 
			_lwobject._handle;
		}
		property.value = (ASMS_HW_SCSI_Device_Info)outVec.elementAt(0);

		return (Integer)outVec.elementAt(1);
		
	}



	// (42) enumerate enumerate the media controlled by the drive
	// (I) in Integer handle
	// (O) in_out PASMS_LW_Media_List mlist
	// (I) in Integer num
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique enumerate
	public Integer enumerate(PASMS_LW_Media_List mlist, Integer num) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(num);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_enumerate", inVec);

		// Element 0 must be a non-null Vector and may be empty. Only LWObject entries are rebound,
		// and the same instance is handed to mlist.
		java.util.Vector _vec = (java.util.Vector)outVec.elementAt(0);
		java.util.Enumeration _en = _vec.elements();
		while(_en.hasMoreElements()) {
			Object _object = _en.nextElement();
			if(_object instanceof LWObject) {
				LWObject _lwobject = (LWObject) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}
		
		mlist.value = (java.util.Vector)outVec.elementAt(0);

		return (Integer)outVec.elementAt(1);
		
	}



	// (51) copyMedia copies media to another drive
	// (I) in Integer handle
	// (I) in ASMS_SCSI_Tape_Device dest
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique copyMedia
	public Integer copyMedia(ASMS_SCSI_Tape_Device dev) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// Sends the destination's handle, not the object, so dev must already hold one. A null dev
		// throws NullPointerException before any request.
		inVec.addElement(dev.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_copyMedia", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (52) open open the drive
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique open
	public Integer open() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_open", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (53) close close the drive
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique close
	public Integer close() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_close", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (54) format format the drive
	// (I) in Integer handle
	// (I) in String name
	// (I) in Integer expDate
	// (I) in String serialNum
	// (I) in Integer flag
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique format
	public Integer format(String name, Integer expDate, String serialNum, Integer flag) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		// Argument order is the wire layout: name, expDate, serialNum, flag.
		inVec.addElement(this.objectHandler);
		inVec.addElement(name);
		inVec.addElement(expDate);
		inVec.addElement(serialNum);
		inVec.addElement(flag);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_format", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (55) erase erase the media in the drive
	// (I) in Integer handle
	// (I) in Integer eraseType
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique erase
	public Integer erase(Integer mode) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// mode travels as the erase type.
		inVec.addElement(mode);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_erase", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (44) copyMedia copies media to another drive
	// (I) in Integer handle
	// (I) in ASMS_Storage_Device dest
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique copyMedia
	public Integer copyMedia(ASMS_Storage_Device dev) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// This overload takes an ASMS_Storage_Device, a class unrelated to this one. Java picks
		// between the copyMedia overloads by the argument's declared type, and the __1 suffix
		// routes this one to a separate remote call.
		inVec.addElement(dev.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_copyMedia__1", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (45) eject ejects media from the drive
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique eject
	public Integer eject() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_eject", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (46) retension retension media in the drive
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique retension
	public Integer retension() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_retension", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (48) setCompressionMode enables or disables compression on a drive.
	// (I) in Integer handle
	// (I) in Integer enable
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique setCompressionMode
	public Integer setCompressionMode(Integer enable) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(enable);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Tape_Device_setCompressionMode", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



}
