/*
 * Represents a remote host agent: a set of descriptive fields exchanged by exdrSave and exdrLoad,
 * plus remote calls through SessionComm.requestXDR that send objectHandler as the first argument.
 * constructor obtains the handle, and later calls use it to log in, open, enumerate and close
 * directories, read links and query host details. enumerate and readLink return lightweight
 * objects that are attached to this host's session and given their own handles, so they can make
 * remote calls of their own.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.SString;

import java.util.Enumeration;
import java.util.Vector;

// Java interface class
public class UAHost extends LWObject
{
	public Integer platform;
	public Integer agentVersion;
	public String hostName;
	public String ipAddress;
	public String sysName;
	public String release;
	public String version;
	public String machine;

	public UAHost(SessionComm _sc)
	{	
		this._sc = _sc;
	}
	public UAHost(SessionComm _sc, Integer _hdl) 
	{ 
		this._sc = _sc; 
		objectHandler = _hdl;
	}
	public UAHost() {}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}


	
	/**
	 * Sends h and agentType without any existing handle. The whole reply is used as an Integer and
	 * stored as objectHandler for every later call.
	 */
	public void constructor(Integer h,Integer agentType)
		throws Exception
	{
	    Vector inVec = new Vector();


	    inVec.addElement(h);
	    inVec.addElement(agentType);
	    objectHandler = (Integer)(_sc.requestXDR("UAHost_constructor", inVec));

	    return;
	}


	
	/**
	 * Discards the reply; objectHandler keeps its value afterwards.
	 */
	public void destructor()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    _sc.requestXDR("UAHost_destructor", inVec);

	    return;
	}


	
	/**
	 * Reply element 0 is a Vector of entries and element 1 the Integer status. num is passed
	 * through to the remote side as given.
	 */
	public Integer enumerate(PUADirColl list,Integer num)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(num);
	    outVec = (Vector)(_sc.requestXDR("UAHost_enumerate", inVec));

	    // Each LWObject entry is given this host's session and an objectHandler equal to its own
	    // _handle, so that, for example, a UADir entry can then call readLinkDir or get_UADir.
	    // Entries of other types are left as they are.
	    Enumeration elements = ((Vector)(outVec.elementAt(0))).elements();
	    while (elements.hasMoreElements()) {
		Object obj =  elements.nextElement();
	    	if (obj instanceof LWObject) {
	    	    LWObject lwObj = (LWObject)obj;
		    lwObj._sc = this._sc;
		    lwObj.objectHandler = lwObj._handle;
		}
	    }
	    // Stores the same Vector that was just patched, not a copy, so list.value holds the wired
	    // entries.
	    list.value = (Vector)(outVec.elementAt(0));

	    return (Integer)(outVec.elementAt(1));
	}


	
	/**
	 * Reply element 0 is the link, set up as in UADir.readLinkDir when it is a UALink, and element
	 * 1 is the Integer status.
	 */
	public Integer readLink(PUALink link,String path)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(path);
	    outVec = (Vector)(_sc.requestXDR("UAHost_readLink", inVec));

	    if (outVec.elementAt(0) instanceof UALink) {
		    UALink lwObj = (UALink)(outVec.elementAt(0));
		    lwObj.setSessionComm(_sc);
		    lwObj.objectHandler = lwObj._handle;
	    }
	    link.value = (UALink)(outVec.elementAt(0));

	    return (Integer)(outVec.elementAt(1));
	}


	
	public Integer openDir(String directory,Integer mode,Integer obj_type)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(directory);
	    inVec.addElement(mode);
	    inVec.addElement(obj_type);
	    outVec = (Vector)(_sc.requestXDR("UAHost_openDir", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	/**
	 * Overload that adds dev_no; it is sent under the separate operation name UAHost_openDir__1,
	 * so the two forms reach different remote entries.
	 */
	public Integer openDir(String directory,Integer mode,Integer obj_type,Integer dev_no)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(directory);
	    inVec.addElement(mode);
	    inVec.addElement(obj_type);
	    inVec.addElement(dev_no);
	    outVec = (Vector)(_sc.requestXDR("UAHost_openDir__1", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	/**
	 * Like the three-argument openDir, but also sends userID and the password as an SString in the
	 * same request.
	 */
	public Integer OpenSecuredObj(String directory,Integer mode,Integer obj_type,String userID,SString password)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(directory);
	    inVec.addElement(mode);
	    inVec.addElement(obj_type);
	    inVec.addElement(userID);
	    inVec.addElement(password);
	    outVec = (Vector)(_sc.requestXDR("UAHost_OpenSecuredObj", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer closeDir()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_closeDir", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	/**
	 * Sends userName and then passwd after the handle, and returns the remote Integer status
	 * unchanged.
	 */
	public Integer sessionLogin(String userName,SString passwd)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(userName);
	    inVec.addElement(passwd);
	    outVec = (Vector)(_sc.requestXDR("UAHost_sessionLogin", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer sessionLogout()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_sessionLogout", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer isLogin()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_isLogin", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer isActive()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_isActive", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public String getLoginUserID()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_getLoginUserID", inVec));

	    return (String)(outVec.elementAt(0));
	}


	
	public String getLoginPassword()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_getLoginPassword", inVec));

	    return (String)(outVec.elementAt(0));
	}


	
	/**
	 * The reply element is cast to Long, not Integer like the platform field. The remote side must
	 * therefore return a Long, or the cast throws ClassCastException.
	 */
	public Long getPlatform()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_getPlatform", inVec));

	    return (Long)(outVec.elementAt(0));
	}


	
	public String getStrIPAddr()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("UAHost_getStrIPAddr", inVec));

	    return (String)(outVec.elementAt(0));
	}


	
	public String getAgentName(Integer obj_type)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(obj_type);
	    outVec = (Vector)(_sc.requestXDR("UAHost_getAgentName", inVec));

	    return (String)(outVec.elementAt(0));
	}


	/**
	 * Writes eight fields and then _handle, in the order exdrLoad reads them. An exception is
	 * printed and not passed on, so fields after the failing one are not written and the caller
	 * sees a normal return.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(platform);
			s.writeObject(agentVersion);
			s.writeObject(hostName);
			s.writeObject(ipAddress);
			s.writeObject(sysName);
			s.writeObject(release);
			s.writeObject(version);
			s.writeObject(machine);
			s.writeObject(_handle);
		} catch (Exception e) { e.printStackTrace(); }
	}
	/**
	 * On a failed read, the error is printed and the method returns normally. Fields read before
	 * the failure hold new values, and the rest, including _handle, keep their old ones.
	 */
	public void exdrLoad(ExdrInputStream s)
	{
		try {
			platform = (Integer)s.readObject();
			agentVersion = (Integer)s.readObject();
			hostName = (String)s.readObject();
			ipAddress = (String)s.readObject();
			sysName = (String)s.readObject();
			release = (String)s.readObject();
			version = (String)s.readObject();
			machine = (String)s.readObject();
			_handle = (Integer)s.readObject();
		} catch (Exception e) { e.printStackTrace(); }
	}


}
