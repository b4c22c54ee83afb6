/*
 * Describes one directory entry returned by a remote host: stat-like attributes, a name and, for
 * link entries, a second set of link_ attributes. Instances travel through exdrSave and exdrLoad,
 * which handle the base fields, then the link_ block only when the entry passes the link test, and
 * finally _handle. Remote operations send objectHandler first. readLinkDir hands back a UALink
 * wired to the same session, and get_UADir builds a fresh remote copy from _handle.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

// Java interface class
public class UADir extends LWObject
{
	public Integer mode;
	public Integer nlink;
	public Integer uid;
	public Integer gid;
	public Integer rdev;
	public Integer atime;
	public Integer mtime;
	public Integer ctime;
	public Integer size;
	public Integer nw_attr;
	public Integer as_flag;
	public Integer obj_type;
	public Integer h_size;
	public Integer dev;
	public String name;
	public Integer link_mode;
	public Integer link_nlink;
	public Integer link_uid;
	public Integer link_gid;
	public Integer link_rdev;
	public Integer link_atime;
	public Integer link_mtime;
	public Integer link_ctime;
	public Integer link_size;
	public Integer link_nw_attr;
	public Integer link_as_flag;
	public Integer link_obj_type;
	public Integer link_h_size;
	public Integer link_dev;
	public String link_name;

	public UADir(SessionComm _sc)
	{	
		this._sc = _sc;
	}
	public UADir(SessionComm _sc, Integer _hdl) 
	{ 
		this._sc = _sc; 
		objectHandler = _hdl;
	}
	public UADir() {}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}


	
	/**
	 * Sends h as the only argument, with no existing handle, and stores the Integer reply as
	 * objectHandler.
	 */
	public void constructor(Integer h)
		throws Exception
	{
	    Vector inVec = new Vector();


	    inVec.addElement(h);
	    objectHandler = (Integer)(_sc.requestXDR("UADir_constructor", inVec));

	    return;
	}


	
	public void destructor()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    _sc.requestXDR("UADir_destructor", inVec);

	    return;
	}


	
	/**
	 * Reply element 0 is the link and element 1 the Integer status. When element 0 is a UALink, it
	 * gets this session and its objectHandler is set from its own _handle, so it can make remote
	 * calls. If element 0 is null, link.value becomes null. link itself must be non-null.
	 */
	public Integer readLinkDir(PUALink link)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UADir_readLinkDir", inVec));

	    if (outVec.elementAt(0) instanceof UALink) {
		    UALink lwObj = (UALink)(outVec.elementAt(0));
		    lwObj.setSessionComm(_sc);
		    lwObj.objectHandler = lwObj._handle;
	    }
	    link.value = (UALink)(outVec.elementAt(0));

	    return (Integer)(outVec.elementAt(1));
	}


	
	/**
	 * Builds a new UADir that uses this entry's _handle both as its initial objectHandler and as
	 * the constructor argument. The remote constructor's reply then replaces objectHandler, so the
	 * copy ends up with its own handle. Needs _handle to be set, as exdrLoad does.
	 */
	public UADir get_UADir()
		throws Exception
	{
  	    UADir copy = new UADir(_sc, _handle);
	    copy.constructor(_handle);
	    return copy;
	}


	public void exdrSave(ExdrOutputStream s)
	{
		try {
			// The field order and the link test must match exdrLoad exactly. mode and obj_type
			// must be non-null, or the test throws and the error is passed on to the caller.
			s.writeObject(mode);
			s.writeObject(nlink);
			s.writeObject(uid);
			s.writeObject(gid);
			s.writeObject(rdev);
			s.writeObject(atime);
			s.writeObject(mtime);
			s.writeObject(ctime);
			s.writeObject(size);
			s.writeObject(nw_attr);
			s.writeObject(as_flag);
			s.writeObject(obj_type);
			s.writeObject(h_size);
			s.writeObject(dev);
			s.writeObject(name);
			// link entries also carry the attributes of the link target
			if (((mode.intValue() & 0xa000) == 0xa000) || (obj_type.intValue() == 17) || (obj_type.intValue() == 18)) {
				s.writeObject(link_mode);
				s.writeObject(link_nlink);
				s.writeObject(link_uid);
				s.writeObject(link_gid);
				s.writeObject(link_rdev);
				s.writeObject(link_atime);
				s.writeObject(link_mtime);
				s.writeObject(link_ctime);
				s.writeObject(link_size);
				s.writeObject(link_nw_attr);
				s.writeObject(link_as_flag);
				s.writeObject(link_obj_type);
				s.writeObject(link_h_size);
				s.writeObject(link_dev);
				s.writeObject(link_name);
			}
			s.writeObject(_handle);
		} catch (Exception e) { throw new RuntimeException(e); }
	}
	public void exdrLoad(ExdrInputStream s)
	{
		try {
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
			name = (String)s.readObject();
			// link entries also carry the attributes of the link target
			if (((mode.intValue() & 0xa000) == 0xa000) || (obj_type.intValue() == 17) || (obj_type.intValue() == 18)) {
				link_mode = (Integer)s.readObject();
				link_nlink = (Integer)s.readObject();
				link_uid = (Integer)s.readObject();
				link_gid = (Integer)s.readObject();
				link_rdev = (Integer)s.readObject();
				link_atime = (Integer)s.readObject();
				link_mtime = (Integer)s.readObject();
				link_ctime = (Integer)s.readObject();
				link_size = (Integer)s.readObject();
				link_nw_attr = (Integer)s.readObject();
				link_as_flag = (Integer)s.readObject();
				link_obj_type = (Integer)s.readObject();
				link_h_size = (Integer)s.readObject();
				link_dev = (Integer)s.readObject();
				link_name = (String)s.readObject();
			}
			// Read last to match exdrSave; get_UADir and enumerate's handle setup depend on it.
			_handle = (Integer)s.readObject();
		} catch (Exception e) { throw new RuntimeException(e); }
	}


}
