/*
 * Record of changer properties that is saved to and loaded from an Exdr stream in one fixed order,
 * with the inherited _handle second. get_ASMS_SCSI_Changer builds a changer object from this
 * record's session and _handle. Because of that, the record should be loaded, or _handle set,
 * before the getter is used.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Changer_Info extends LWObject {

	public Integer _localJob;
	public String name_;
	public Integer flags_;
	public Integer type_;
	public Integer scsiID_;
	public Integer lun_;
	public Integer adapterNo_;
	public Integer status;

	public ASMS_JLW_Changer_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_JLW_Changer_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_JLW_Changer_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Creates the changer with _sc and _handle, then calls its constructor method with _conninfo
	 * and _handle. Exceptions from that call propagate.
	 */
	public ASMS_SCSI_Changer get_ASMS_SCSI_Changer(Integer _conninfo) throws Exception 
	{
		ASMS_SCSI_Changer _new = new ASMS_SCSI_Changer(_sc, _handle);
		_new.constructor(_conninfo, _handle);
		return _new;
	}
	/**
	 * Writes nine values. Changing the order or count here requires the same change in exdrLoad,
	 * or every following field is read into the wrong member.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(_localJob);
			s.writeObject(_handle);
			s.writeObject(name_);
			s.writeObject(flags_);
			s.writeObject(type_);
			s.writeObject(scsiID_);
			s.writeObject(lun_);
			s.writeObject(adapterNo_);
			s.writeObject(status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * Mirrors the write order of exdrSave. A failed cast or read is printed and swallowed, so the
	 * record may be left partly loaded.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			_localJob=(Integer)s.readObject();
			_handle=(Integer)s.readObject();
			name_=(String)s.readObject();
			flags_=(Integer)s.readObject();
			type_=(Integer)s.readObject();
			scsiID_=(Integer)s.readObject();
			lun_=(Integer)s.readObject();
			adapterNo_=(Integer)s.readObject();
			status=(Integer)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
