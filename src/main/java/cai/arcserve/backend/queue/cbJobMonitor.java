/*
 * Subclass of ASQJobMonitor whose calls go through requestXDR under cbJobMonitor_ operation names.
 * It reuses the inherited session and objectHandler fields. The constructor method stores the
 * handle returned for cbJobMonitor_constructor, and each other request sends that handle first.
 * That means constructor, or the handle-taking Java constructor, must come before them.
 */
package cai.arcserve.backend.queue;

import cai.comm.SessionComm;

public class cbJobMonitor extends ASQJobMonitor
{

  public cbJobMonitor(SessionComm _sc) 
  {
    super(_sc);
  }
  public cbJobMonitor() 
  {
  }
  
  public void setSessionComm(SessionComm _sc) 
  {
  this._sc = _sc;
  };  
  

	/**
	 * Sends only the handle and returns reply element 0 as the callback handle.
	 */
	public  Integer getCBHandle () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(java.util.Vector)this._sc.requestXDR ("cbJobMonitor_getCBHandle", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobMonitor_getCBHandle

	/**
	 * Sends the service name and server with no handle, and the reply becomes objectHandler
	 * directly.
	 */
	public  void constructor (  String serviceName,   String svr) throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
	inVec.addElement(serviceName);
	inVec.addElement(svr);
	this.objectHandler=(Integer)this._sc.requestXDR("cbJobMonitor_constructor", inVec);
	

	} // cbJobMonitor_constructor

	/**
	 * Request order is handle, jobID, then stripeID, and the result is reply element 0.
	 */
	public  Integer startMonitor (  Integer jobID,   Integer stripeID) throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
	inVec.addElement(jobID);
	inVec.addElement(stripeID);
    outVec=(java.util.Vector)this._sc.requestXDR("cbJobMonitor_startMonitor", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobMonitor_startMonitor

	public  Integer stopMonitor () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(java.util.Vector)this._sc.requestXDR("cbJobMonitor_stopMonitor", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobMonitor_stopMonitor

	public  Integer Exists () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(java.util.Vector)this._sc.requestXDR("cbJobMonitor_Exists", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobMonitor_Exists
 
	/**
	 * super(_sc) installs the session first, and then the known handle is attached, so no
	 * constructor request is sent.
	 */
	public cbJobMonitor(SessionComm _sc, Integer _hdl)
	{ 
	 super(_sc);
	 this.objectHandler = _hdl;
	}  
}
