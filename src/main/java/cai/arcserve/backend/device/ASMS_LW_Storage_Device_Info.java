/*
 * Storage-device record streamed to and from Exdr with rhandle_ first, then six Integers and two
 * strings. Unlike the storage-device record that includes _localJob, it has neither _localJob nor
 * the inherited handle in the stream, and no getter that builds a tape-device object.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Storage_Device_Info extends LWObject {

	public Integer rhandle_;
	public Integer programNo_;
	public Integer flags_;
	public Integer scsiID_;
	public Integer lun_;
	public Integer adapterNo_;
	public Integer type_;
	public String name_;
	public String groupName_;

	public ASMS_LW_Storage_Device_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_LW_Storage_Device_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_LW_Storage_Device_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Writes nine values in a fixed order. exdrLoad mirrors it, so the two methods must change
	 * together.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(rhandle_);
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
	 * Same order as exdrSave. A failed read is printed and swallowed, leaving the rest of the
	 * fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			rhandle_=(Integer)s.readObject();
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
