/*
 * Record of a group's flags and name that is saved to and loaded from an Exdr stream together with
 * _localJob and the inherited _handle. get_ASMS_Group builds a group object from the loaded
 * _handle and the shared session.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Group_Info extends LWObject {

	public Integer _localJob;
	public Integer flags_;
	public String groupname_;

	public ASMS_JLW_Group_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_JLW_Group_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_JLW_Group_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Creates the group with _sc and _handle, then calls its constructor method with _conninfo and
	 * _handle. Exceptions from that call propagate.
	 */
	public ASMS_Group get_ASMS_Group(Integer _conninfo) throws Exception 
	{
		ASMS_Group _new = new ASMS_Group(_sc, _handle);
		_new.constructor(_conninfo, _handle);
		return _new;
	}
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(_localJob);
			s.writeObject(_handle);
			s.writeObject(flags_);
			s.writeObject(groupname_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * The read order must match exdrSave: _localJob, _handle, flags_, groupname_. Failures are
	 * printed and not rethrown.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			_localJob=(Integer)s.readObject();
			_handle=(Integer)s.readObject();
			flags_=(Integer)s.readObject();
			groupname_=(String)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
