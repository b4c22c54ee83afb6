/*
 * Adapter record streamed to and from Exdr in a fixed order. Its handle is kept in its own
 * rhandle_ field, and the inherited handle fields are never written to the stream.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Adapter_Info extends LWObject {

	public Integer rhandle_;
	public String name_;
	public String vendorID_;
	public String productID_;
	public String revision_;
	public Integer number_;

	public ASMS_LW_Adapter_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_LW_Adapter_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_LW_Adapter_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Writes rhandle_, the four strings, then number_. exdrLoad reads in the same order, so the
	 * two methods must change together.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(rhandle_);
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
	 * Mirrors exdrSave. A failed read is printed and swallowed, so the later fields keep their
	 * previous values.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			rhandle_=(Integer)s.readObject();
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
