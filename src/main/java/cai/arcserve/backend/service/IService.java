/*
 * Acts as a client-side proxy for a remote service-control object. Each method packs its arguments
 * into a Vector, sends it through SessionComm.requestXDR under an operation name of the form
 * IService_<method>, and unpacks the reply. The remote object is identified by objectHandler,
 * which every call except constructor sends as the first argument. So constructor (or the
 * two-argument Java constructor) must set the handle, and a SessionComm must be supplied, before
 * any other call. Most replies are Vectors whose element 0 is the Integer result.
 */
package cai.arcserve.backend.service;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.SString;

import java.util.Vector;

// Java interface class
public class IService
{
	/**
	 * Handle of the remote object; null until the constructor method or the two-argument Java
	 * constructor assigns it.
	 */
	public Integer objectHandler;
	SessionComm _sc;

	public IService(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public IService(SessionComm _sc, Integer _hdl)
	{	
		this._sc = _sc;
		objectHandler = _hdl;
	}
	/**
	 * Leaves both the session and the handle null, so setSessionComm and constructor are needed
	 * before any remote call; otherwise _sc is null and the call throws NullPointerException.
	 */
	public IService() 
	{
	}
	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}
	
	
	public Integer getCBHandle()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getCBHandle", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	/**
	 * Unlike the other calls, sends no handle and treats the whole reply as the Integer handle
	 * rather than a Vector, storing it in objectHandler for all later calls. The password goes as
	 * an SString, not a plain String.
	 */
	public void constructor(String hostname,String username,SString passwd,Integer remoteHost)
		throws Exception
	{
	    Vector inVec = new Vector();


	    inVec.addElement(hostname);
	    inVec.addElement(username);
	    inVec.addElement(passwd);
	    inVec.addElement(remoteHost);
	    objectHandler = (Integer)(_sc.requestXDR("IService_constructor", inVec));

	    return;
	}


	
	/**
	 * Discards the reply and leaves objectHandler unchanged, so the field still holds the old
	 * handle afterwards.
	 */
	public void destructor()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    _sc.requestXDR("IService_destructor", inVec);

	    return;
	}


	
	public Integer StartService(String param)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(param);
	    outVec = (Vector)(_sc.requestXDR("IService_StartService", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer StartAll()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_StartAll", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer StopService(String param)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(param);
	    outVec = (Vector)(_sc.requestXDR("IService_StopService", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer StopAll()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_StopAll", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer good()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_good", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer getMajor()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getMajor", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer getMinor()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getMinor", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer getRevisionNo()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getRevisionNo", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer getBuildNo()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getBuildNo", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	public Integer getProductType()
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getProductType", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


	
	/**
	 * Returns two values. Reply element 0, a String, is stored in theProductName.value as an out
	 * parameter, and element 1 is returned as the Integer result. theProductName must be non-null,
	 * or the assignment throws NullPointerException after the remote call has already run.
	 */
	public Integer getProductName(PString theProductName)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    outVec = (Vector)(_sc.requestXDR("IService_getProductName", inVec));
	    theProductName.value = (String)(outVec.elementAt(0));

	    return (Integer)(outVec.elementAt(1));
	}


	
	/**
	 * Returns the reply Vector unchanged rather than extracting element 0, so the caller must know
	 * its layout; request is passed through as given.
	 */
	public Vector ShowService(String param,Integer request)
		throws Exception
	{
	    Vector inVec = new Vector();
	    inVec.addElement(objectHandler);
	    inVec.addElement(param);
	    inVec.addElement(request);

	    Vector outVec = (Vector)(_sc.requestXDR("IService_ShowService", inVec));

	    return outVec;
	}


	
	/**
	 * Same request shape as ShowService but without a service name; the reply Vector is returned
	 * as is.
	 */
	public Vector ShowAll(Integer request)
		throws Exception
	{
	    Vector inVec = new Vector();


	    inVec.addElement(objectHandler);
	    inVec.addElement(request);
	    Vector outVec = (Vector)(_sc.requestXDR("IService_ShowAll", inVec));

	    return outVec;
	}


	
	public Integer ReconfigService(String serviceid)
		throws Exception
	{
	    Vector inVec = new Vector();
	    Vector outVec = null;

	    inVec.addElement(objectHandler);
	    inVec.addElement(serviceid);
	    outVec = (Vector)(_sc.requestXDR("IService_ReconfigService", inVec));

	    return (Integer)(outVec.elementAt(0));
	}


}
