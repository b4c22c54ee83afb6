/*
 * Holds one service's identity, host, protocol, command line and numeric state fields as a
 * lightweight object that is serialized field by field. exdrSave and exdrLoad use the same
 * eleven-field order, and no handle is written or read.
 */
package cai.arcserve.backend.service;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ServiceDataLW extends LWObject
{
	public String serviceIdent;
	public String hostName;
	public String protocol;
	public String cmdLine;
	public Integer progNum;
	public Integer progVer;
	public Integer family;
	public Integer runState;
	public Integer regState;
	public Integer killType;
	public Integer pid;

	public ServiceDataLW(SessionComm _sc)
	{	
		this._sc = _sc;
	}
	public ServiceDataLW(SessionComm _sc, Integer _hdl) 
	{ 
		this._sc = _sc; 
		objectHandler = _hdl;
	}
	public ServiceDataLW() {}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}

	/**
	 * Writes the eleven fields in the order exdrLoad reads them, so any reordering must change
	 * both methods. An exception from a write is printed and not passed on, so later fields are
	 * skipped and the caller sees a normal return.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(serviceIdent);
			s.writeObject(hostName);
			s.writeObject(protocol);
			s.writeObject(cmdLine);
			s.writeObject(progNum);
			s.writeObject(progVer);
			s.writeObject(family);
			s.writeObject(runState);
			s.writeObject(regState);
			s.writeObject(killType);
			s.writeObject(pid);
		} catch (Exception e) { e.printStackTrace(); }
	}
	public void exdrLoad(ExdrInputStream s)
	{
		// If a read throws, loading stops at that field and the error is rethrown unchecked. Fields read
		// earlier hold new values, and the rest keep their previous ones.
		try {
			serviceIdent = (String)s.readObject();
			hostName = (String)s.readObject();
			protocol = (String)s.readObject();
			cmdLine = (String)s.readObject();
			progNum = (Integer)s.readObject();
			progVer = (Integer)s.readObject();
			family = (Integer)s.readObject();
			runState = (Integer)s.readObject();
			regState = (Integer)s.readObject();
			killType = (Integer)s.readObject();
			pid = (Integer)s.readObject();
		} catch (Exception e) { throw new RuntimeException(e); }
	}
}
