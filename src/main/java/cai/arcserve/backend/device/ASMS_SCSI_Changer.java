package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;


//------------------------------------------------------------------------
//@cassdk_unique ASMS_SCSI_Changer
public class ASMS_SCSI_Changer {

	/**
	 * Remote handle for this changer, sent as the first element of every request. It stays null
	 * after the no-argument or one-argument constructor until constructor() fills it.
	 */
	public Integer objectHandler;
	/**
	 * Every call below goes through this channel. It must be set by a constructor or by
	 * setSessionComm first; while it is null each call throws NullPointerException.
	 */
	SessionComm _sc;
	
	public ASMS_SCSI_Changer(SessionComm _sc) {
		this._sc = _sc;
	}
	/**
	 * Wraps a changer the remote side already knows by this handle, so constructor() is not
	 * needed.
	 */
	public ASMS_SCSI_Changer(SessionComm _sc, Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}
	public ASMS_SCSI_Changer() {}
	
	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}
	
	// (25) constructor constructs the device
	// (I) in Integer jobHandle
	// (I) in Integer handle
	//------------------------------------------------------------------------
	//@cassdk_unique constructor
	public void constructor(Integer jobHandle, Integer handle) throws Exception {
		// Unlike every other method, this request carries jobHandle and handle, not objectHandler.
		java.util.Vector inVec = new java.util.Vector();
		inVec.addElement(jobHandle);
		inVec.addElement(handle);

		// This reply is the handle itself, not a Vector, and it replaces any handle held before.
		objectHandler = (Integer)_sc.requestXDR("ASMS_SCSI_Changer_constructor", inVec);

	}



	// (38) getProperty return the device properties struct
	// (I) in Integer handle
	// (O) in_out PASMS_HW_Changer_Info property
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique getProperty
	public Integer getProperty(PASMS_HW_Changer_Info property) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_getProperty", inVec);

		// The reply Vector holds the property struct at element 0 and the status code at element
		// 1. A struct of the expected type is bound to this session and given its own handle, so
		// its remote calls work.
		if(outVec.elementAt(0) instanceof cai.arcserve.backend.device.ASMS_HW_Changer_Info) {
			ASMS_HW_Changer_Info _lwobject = (ASMS_HW_Changer_Info)outVec.elementAt(0);
			_lwobject.setSessionComm(_sc);
			_lwobject.objectHandler = 
			_lwobject._handle;
		}
		// Stored even when the check above failed. A null passes through as is; any other type
		// throws ClassCastException here, before property is set.
		property.value = (ASMS_HW_Changer_Info)outVec.elementAt(0);

		return (Integer)outVec.elementAt(1);
		
	}



	// (56) getSlotProperty return the device properties struct
	// (I) in Integer handle
	// (I) in Integer slot
	// (O) in_out PASMS_HW_SCSI_Device_Info property
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique getSlotProperty
	public Integer getSlotProperty(PASMS_HW_SCSI_Device_Info property, Integer slot) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(slot);

		// Same reply layout as getProperty: struct at 0, status at 1.
		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_getSlotProperty", inVec);

		if(outVec.elementAt(0) instanceof cai.arcserve.backend.device.ASMS_HW_SCSI_Device_Info) {
			ASMS_HW_SCSI_Device_Info _lwobject = (ASMS_HW_SCSI_Device_Info)outVec.elementAt(0);
			_lwobject.setSessionComm(_sc);
			_lwobject.objectHandler = 
			_lwobject._handle;
		}
		property.value = (ASMS_HW_SCSI_Device_Info)outVec.elementAt(0);

		return (Integer)outVec.elementAt(1);
		
	}



	// (18) enumerate enumerates the devices controlled by the changer
	// (I) in Integer handle
	// (O) in_out PASMS_LW_Device_List dlist
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique enumerate
	public Integer enumerate(PASMS_LW_Device_List dlist) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_enumerate", inVec);

		// Element 0 must be a Vector and may be empty, which stores an empty list. A null there
		// throws before dlist is set. Only LWObject entries are rebound to this session; other
		// entries pass through untouched.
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
		
		// This is the same Vector instance the loop just walked, so the caller receives the
		// rebound entries.
		dlist.value = (java.util.Vector)outVec.elementAt(0);

		return (Integer)outVec.elementAt(1);
		
	}



	// (17) enumerate enumerate the media controlled by the changer
	// (I) in Integer handle
	// (O) in_out PASMS_LW_Media_List mlist
	// (I) in Integer numSlots
	// (I) in Integer firstSlot
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique enumerate
	public Integer enumerate(PASMS_LW_Media_List mlist, Integer numSlots, Integer firstSlot) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(numSlots);
		inVec.addElement(firstSlot);

		// The __1 suffix keeps this remote name apart from the device enumerate above. numSlots
		// must precede firstSlot.
		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_enumerate__1", inVec);

		// Same rules as the device enumerate: a Vector at 0, possibly empty, and only LWObject
		// entries rebound.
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



	// (22) mount mounts media in all drives in the slot range
	// (I) in Integer handle
	// (I) in Integer startSlot
	// (I) in Integer endSlot
	// (I) in Integer flags
	// (I) in String group
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique mount
	public Integer mount(Integer startSlot, Integer endSlot, Integer force, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(startSlot);
		inVec.addElement(endSlot);
		// Element order alone pairs values with remote parameters. Here force goes third, ahead of
		// groupname.
		inVec.addElement(force);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_mount", inVec);

		// Only a status code comes back, at element 0.
		return (Integer)outVec.elementAt(0);
		
	}



	// (21) dismount dismounts media in all drives in the slot range
	// (I) in Integer handle
	// (I) in Integer startSlot
	// (I) in Integer endSlot
	// (I) in String group
	// (I) in Integer eject
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique dismount
	public Integer dismount(Integer startSlot, Integer endSlot, String groupname, Integer eject) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(startSlot);
		inVec.addElement(endSlot);
		// In dismount groupname precedes eject, the reverse of mount's force-then-groupname order.
		// Keep each method's order as written.
		inVec.addElement(groupname);
		inVec.addElement(eject);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_dismount", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (23) unloadMedium unloads media from a library drive
	// (I) in Integer handle
	// (I) in Integer slot
	// (I) in String group
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique unloadMedium
	public Integer unloadMedium(Integer slot, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// The drive to unload is named by slot alone, with no adapter or scsiID.
		inVec.addElement(slot);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_unloadMedium", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (24) loadMedium loads media into a library drive
	// (I) in Integer handle
	// (I) in Integer slot
	// (I) in Integer adapter
	// (I) in Integer scsiID
	// (I) in String group
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique loadMedium
	public Integer loadMedium(Integer slot, Integer adapter, Integer scsiid, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(slot);
		// adapter and scsiid together pick the drive. They sit between slot and groupname.
		inVec.addElement(adapter);
		inVec.addElement(scsiid);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_loadMedium", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (26) clean cleans media into the drive
	// (I) in Integer handle
	// (I) in Integer cleanSlot
	// (I) in Integer adapter
	// (I) in Integer scsiID
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique clean
	public Integer clean(Integer slot, Integer adapter, Integer scsiid, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// In clean this slot is the cleaning slot; the layout otherwise matches loadMedium.
		inVec.addElement(slot);
		inVec.addElement(adapter);
		inVec.addElement(scsiid);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_clean", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (27) eraseMedia erases media in the changer
	// (I) in Integer handle
	// (I) in List media
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique eraseMedia
	public Integer eraseMedia(ASMS_Erase_Media_List media, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// The list object itself goes into the request, not a handle.
		inVec.addElement(media);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_eraseMedia", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (29) formatMedia formats media in the changer
	// (I) in Integer handle
	// (I) in List media
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique formatMedia
	public Integer formatMedia(ASMS_Format_Media_List media, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(media);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_formatMedia", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (28) importMedia imports media into the changer
	// (I) in Integer handle
	// (I) in List media
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique importMedia
	public Integer importMedia(ASMS_IE_Media_List media, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(media);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_importMedia", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (30) exportMedia exports media from the changer
	// (I) in Integer handle
	// (I) in List media
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique exportMedia
	public Integer exportMedia(ASMS_IE_Media_List media, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(media);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_exportMedia", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (31) xplatDismount dismounts media in the drive
	// (I) in Integer handle
	// (I) in List media
	// (I) in String groupName
	// (I) in Integer eject
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique xplatDismount
	public Integer xplatDismount(ASMS_IE_Media_List media, String groupname, Integer eject) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(media);
		inVec.addElement(groupname);
		// eject goes last here, as in dismount.
		inVec.addElement(eject);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_xplatDismount", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (32) xplatMount mounts media in the drive
	// (I) in Integer handle
	// (I) in List media
	// (I) in Integer flags
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique xplatMount
	public Integer xplatMount(ASMS_IE_Media_List media, Integer force, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(media);
		// force precedes groupname, as in mount.
		inVec.addElement(force);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_xplatMount", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (33) xplatUnloadMedium unloads media from a drive
	// (I) in Integer handle
	// (I) in Integer adapter
	// (I) in Integer scsiID
	// (I) in String groupName
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique xplatUnloadMedium
	public Integer xplatUnloadMedium(Integer adapter, Integer scsiid, String groupname) throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);
		// No slot is sent; the drive is chosen only by adapter and scsiid.
		inVec.addElement(adapter);
		inVec.addElement(scsiid);
		inVec.addElement(groupname);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_xplatUnloadMedium", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (34) open opens the changer
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique open
	public Integer open() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		// Sends only the handle, so objectHandler must already be set. The same holds for close.
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_open", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



	// (35) close closes the changer
	// (I) in Integer handle
	// (R) Integer ret
	//------------------------------------------------------------------------
	//@cassdk_unique close
	public Integer close() throws Exception {
		java.util.Vector inVec = new java.util.Vector();
		java.util.Vector outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector)_sc.requestXDR("ASMS_SCSI_Changer_close", inVec);

		return (Integer)outVec.elementAt(0);
		
	}



}
