/*
 * Record of storage-device properties (program number, flags, SCSI ID, LUN, adapter number, type,
 * name and group name) that is saved to and loaded from an Exdr stream after _localJob and the
 * inherited _handle. get_ASMS_SCSI_Tape_Device builds a tape-device object from that _handle and
 * the shared session, so the record is normally loaded first.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Storage_Device_Info extends LWObject {

	public Integer _localJob;
	public Integer programNo_;
	public Integer flags_;
	public Integer scsiID_;
	public Integer lun_;
	public Integer adapterNo_;
	public Integer type_;
	public String name_;
	public String groupName_;

	public ASMS_JLW_Storage_Device_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_JLW_Storage_Device_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_JLW_Storage_Device_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Creates the tape device with _sc and _handle, then calls its constructor method with
	 * _conninfo and _handle. Exceptions from that call propagate to the caller.
	 */
	public ASMS_SCSI_Tape_Device get_ASMS_SCSI_Tape_Device(Integer _conninfo) throws Exception 
	{
		ASMS_SCSI_Tape_Device _new = new ASMS_SCSI_Tape_Device(_sc, _handle);
		_new.constructor(_conninfo, _handle);
		return _new;
	}
	/**
	 * Writes ten values in a fixed order that exdrLoad mirrors. Errors are printed and swallowed,
	 * so the stream may end up holding only some of the fields.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(_localJob);
			s.writeObject(_handle);
			s.writeObject(programNo_);
			s.writeObject(flags_);
			s.writeObject(scsiID_);
			s.writeObject(lun_);
			s.writeObject(adapterNo_);
			s.writeObject(type_);
			s.writeObject(name_);
			s.writeObject(groupName_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * Read order: _localJob, _handle, six Integers, then name_ and groupName_. A failed read
	 * leaves the rest of the fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			_localJob=(Integer)s.readObject();
			_handle=(Integer)s.readObject();
			programNo_=(Integer)s.readObject();
			flags_=(Integer)s.readObject();
			scsiID_=(Integer)s.readObject();
			lun_=(Integer)s.readObject();
			adapterNo_=(Integer)s.readObject();
			type_=(Integer)s.readObject();
			name_=(String)s.readObject();
			groupName_=(String)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
