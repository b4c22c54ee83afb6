/*
 * Record of adapter properties that is saved to and loaded from an Exdr stream in a fixed order,
 * including the inherited _handle. It can also build an ASMS_SCSI_Adapter that shares its session.
 * The built object comes from _handle, not from the objectHandler that the two-argument
 * constructor sets, so a record is normally loaded before the getter is called.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Adapter_Info extends LWObject {

	public Integer _localJob;
	public String name_;
	public String vendorID_;
	public String productID_;
	public String revision_;
	public Integer number_;

	public ASMS_JLW_Adapter_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_JLW_Adapter_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_JLW_Adapter_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Creates the adapter with this record's session and _handle, then calls its constructor
	 * method with _conninfo and the same _handle. Any exception from that call reaches the caller.
	 */
	public ASMS_SCSI_Adapter get_ASMS_SCSI_Adapter(Integer _conninfo) throws Exception 
	{
		ASMS_SCSI_Adapter _new = new ASMS_SCSI_Adapter(_sc, _handle);
		_new.constructor(_conninfo, _handle);
		return _new;
	}
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(_localJob);
			s.writeObject(_handle);
			s.writeObject(name_);
			s.writeObject(vendorID_);
			s.writeObject(productID_);
			s.writeObject(revision_);
			s.writeObject(number_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * The order must mirror exdrSave exactly: _localJob, _handle, the four strings, then number_.
	 * A failed read is printed and swallowed, and it leaves the later fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			_localJob=(Integer)s.readObject();
			_handle=(Integer)s.readObject();
			name_=(String)s.readObject();
			vendorID_=(String)s.readObject();
			productID_=(String)s.readObject();
			revision_=(String)s.readObject();
			number_=(Integer)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
