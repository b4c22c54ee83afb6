/*
 * Changer record streamed to and from Exdr in a fixed order, with rhandle_ first. Unlike the
 * changer record that includes _localJob, it carries no inherited handle in the stream and has no
 * getter that builds a changer object.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Changer_Info extends LWObject {

	public Integer rhandle_;
	public String name_;
	public Integer flags_;
	public Integer type_;
	public Integer scsiID_;
	public Integer lun_;
	public Integer adapterNo_;
	public Integer status;

	public ASMS_LW_Changer_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_LW_Changer_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_LW_Changer_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Writes eight values, rhandle_ first and status last. exdrLoad relies on this same order.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(rhandle_);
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
	 * Reads in exactly the write order. An exception is printed and swallowed, so the fields after
	 * the failing one stay unchanged.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			rhandle_=(Integer)s.readObject();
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
