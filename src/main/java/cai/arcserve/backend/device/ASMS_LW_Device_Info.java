/*
 * Minimal device record whose rhandle_ and name_ are streamed to and from Exdr in that order.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Device_Info extends LWObject {

	public Integer rhandle_;
	public String name_;

	public ASMS_LW_Device_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_LW_Device_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_LW_Device_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(rhandle_);
			s.writeObject(name_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * Reads rhandle_ before name_, matching exdrSave. A failure is printed and swallowed.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			rhandle_=(Integer)s.readObject();
			name_=(String)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
