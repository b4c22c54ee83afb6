/*
 * Holds one link entry: numeric attributes, a link name and a remote handle. Remote calls go over
 * SessionComm as "UALink_" requests. exdrSave and exdrLoad carry all sixteen fields in one fixed
 * order, so the two methods must be changed together.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class UALink extends LWObject
	{
	public Integer mode ;
	public Integer nlink ;
	public Integer uid ;
	public Integer gid ;
	public Integer rdev ;
	public Integer atime ;
	public Integer mtime ;
	public Integer ctime ;
	public Integer size ;
	public Integer nw_attr ;
	public Integer as_flag ;
	public Integer obj_type ;
	public Integer h_size ;
	public Integer dev ;
	public String linkName;

	public UALink (SessionComm sc)
	{ _sc = sc; }
	
	public UALink (SessionComm sc, Integer handle)
	{ _sc = sc; objectHandler = handle; }

	public UALink ()	{}

	public void setSessionComm(SessionComm sc)	{ _sc = sc; }

	public void	constructor(Integer h)throws Exception
	{
	Vector	inVec = new Vector();

	
	inVec.addElement (h);

	// The caller's h is sent, and the reply becomes this object's objectHandler.
	objectHandler = (Integer)_sc.requestXDR ("UALink" + "_constructor", inVec);
	}

	public void	destructor()throws Exception
	{
	Vector	inVec = new Vector();
	Vector	outVec = null;

	inVec.addElement (objectHandler);

	// The destructor's reply is not read, so a remote result code is dropped; only a thrown
	// exception reports failure.
	_sc.requestXDR ("UALink" + "_destructor", inVec);
	}

	/**
	 * The write order here must match the read order in exdrLoad, field for field; moving one
	 * field shifts every later value into the wrong field.
	 */
	@Override
    public void exdrSave (ExdrOutputStream s)	{
		try	{
			s.writeObject (mode );
			s.writeObject (nlink );
			s.writeObject (uid );
			s.writeObject (gid );
			s.writeObject (rdev );
			s.writeObject (atime );
			s.writeObject (mtime );
			s.writeObject (ctime );
			s.writeObject (size );
			s.writeObject (nw_attr );
			s.writeObject (as_flag );
			s.writeObject (obj_type );
			s.writeObject (h_size );
			s.writeObject (dev );
			s.writeObject (linkName);
			// _handle goes last, after linkName, matching the final read in exdrLoad.
			s.writeObject (_handle);
		} catch (Exception e)	{ e.printStackTrace(); throw new RuntimeException(e); }
	}

	/**
	 * Each read is cast to the type written at the same position in exdrSave. On an exception, the
	 * stack trace is printed and fields after the failing one keep their old values.
	 */
	@Override
    public void exdrLoad (ExdrInputStream s)	{
		try	{
			mode = (Integer)s.readObject();
			nlink = (Integer)s.readObject();
			uid = (Integer)s.readObject();
			gid = (Integer)s.readObject();
			rdev = (Integer)s.readObject();
			atime = (Integer)s.readObject();
			mtime = (Integer)s.readObject();
			ctime = (Integer)s.readObject();
			size = (Integer)s.readObject();
			nw_attr = (Integer)s.readObject();
			as_flag = (Integer)s.readObject();
			obj_type = (Integer)s.readObject();
			h_size = (Integer)s.readObject();
			dev = (Integer)s.readObject();
			linkName = (String)s.readObject();
			_handle = (Integer)s.readObject();
		} catch (Exception e)	{ e.printStackTrace(); }
	}

	}
