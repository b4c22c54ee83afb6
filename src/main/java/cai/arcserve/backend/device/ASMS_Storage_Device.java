package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;


//------------------------------------------------------------------------
//@cassdk_unique ASMS_Storage_Device
public class ASMS_Storage_Device {

	/**
	 * Remote handle for this device, sent first in every request. It is null until set by the
	 * two-argument constructor.
	 */
	public Integer objectHandler;
	/**
	 * Must be set before any call, or the call throws NullPointerException.
	 */
	SessionComm _sc;
	
	public ASMS_Storage_Device(SessionComm _sc) {
		this._sc = _sc;
	}
	public ASMS_Storage_Device(SessionComm _sc, Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}
	public ASMS_Storage_Device() {}
	
	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}
	
	// (28) isEqual tells whether the devices communicate on the same interface
	// (I) in Integer handle
	// (I) in Integer otherDevice
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique isEqual
	public Integer isEqual(Integer dev) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// Takes a raw handle, not a device object as copyMedia does. Pass the other device's
		// objectHandler.
		inVec.addElement(dev);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_isEqual", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (29) name returns the device name for this object
	// (I) in Integer handle
	// (R) String ret
	//------------------------------------------------------------------------
	//@cassdk_unique name
	public String name() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_name", inVec);

		// Element 0 is cast to String; any other non-null type throws ClassCastException.
		return (String)outVec.elementAt(0);
		
	}



	// (30) scsiID returns the physical location of the device on the SCSI
	// interface
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique scsiID
	public Integer scsiID() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_scsiID", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (31) flags attributes of a device
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique flags
	public Integer flags() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_flags", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (32) format format the drive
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
		// Same wire order as the tape drive's format: name, expDate, serialNum, flag.
		inVec.addElement(this.objectHandler);
		inVec.addElement(name);
		inVec.addElement(expDate);
		inVec.addElement(serialNum);
		inVec.addElement(flag);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_format", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (33) erase erase media in the drive
	// (I) in Integer handle
	// (I) in Integer eraseType
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique erase
	public Integer erase(Integer mode) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(mode);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_erase", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (34) eject ejects media from the drive
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique eject
	public Integer eject() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_eject", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (35) copyMedia copies media to another drive
	// (I) in Integer handle
	// (I) in ASMS_Storage_Device dest
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique copyMedia
	public Integer copyMedia(ASMS_Storage_Device dev) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// Sends the destination's handle. dev must be non-null and already hold its handle.
		inVec.addElement(dev.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_copyMedia", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (37) getProperty return the properties struct for this device
	// (I) in Integer handle
	// (O) in_out PASMS_HW_SCSI_Device_Info property
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique getProperty
	public Integer getProperty(PASMS_HW_SCSI_Device_Info property) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_getProperty", inVec);

		// Struct at element 0, status at 1. A matching struct is bound to this session with its
		// own handle before it is stored.
		if(outVec.elementAt(0) instanceof cai.arcserve.backend.device.ASMS_HW_SCSI_Device_Info) {
			ASMS_HW_SCSI_Device_Info _lwobject = (ASMS_HW_SCSI_Device_Info)outVec.elementAt(0);
			_lwobject.setSessionComm(_sc);
			_lwobject.objectHandler = 
			_lwobject._handle;
		}
		property.value = (ASMS_HW_SCSI_Device_Info)outVec.elementAt(0);

		return (Integer)outVec.elementAt(1);
		
	}



	// (41) enumerate enumerate the media controlled by the drive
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

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_enumerate", inVec);

		// Element 0 must be a non-null Vector and may be empty. LWObject entries are rebound in
		// place, and the same instance goes to mlist.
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



	// (43) getGroupName returns the group name
	// (I) in Integer handle
	// (R) String ret
	//------------------------------------------------------------------------
	//@cassdk_unique getGroupName
	public String getGroupName() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_Storage_Device_getGroupName", inVec);

		// The group name comes back as a String at element 0, with no status code.
		return (String)outVec.elementAt(0);
		
	}



}
