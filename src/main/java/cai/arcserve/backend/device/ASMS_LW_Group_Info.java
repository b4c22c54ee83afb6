/*
 * Group record whose rhandle_, flags_ and groupname_ are streamed to and from Exdr in that order.
 * It has no getter that builds a group object.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Group_Info extends LWObject {

	public Integer rhandle_;
	public Integer flags_;
	public String groupname_;

	public ASMS_LW_Group_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_LW_Group_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_LW_Group_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * This order is the one exdrLoad reads back, so the two methods must change together. Write
	 * errors are printed and not rethrown.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(rhandle_);
			s.writeObject(flags_);
			s.writeObject(groupname_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			rhandle_=(Integer)s.readObject();
			flags_=(Integer)s.readObject();
			groupname_=(String)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
