/*
 * Subclass of ASQQueueMonitor that sends requests under cbJobQueue_ operation names. Its
 * constructor, destructor, startMonitor, stopMonitor, Exists and setSessionComm methods have the
 * same signatures as the parent's, so they override them. A cbJobQueue held as an ASQQueueMonitor
 * therefore still sends cbJobQueue_ requests. serverTime and termCB are inherited unchanged and
 * still send ASQQueueMonitor_ names, with this object's handle. The constructor method must set
 * objectHandler before any handle-based call.
 */
package cai.arcserve.backend.queue;

import cai.comm.SessionComm;

public class cbJobQueue extends ASQQueueMonitor
{
  public cbJobQueue(SessionComm _sc) 
  {
   super(_sc);
  }
  public cbJobQueue() {}
  
  public void setSessionComm(SessionComm _sc) 
  {
  this._sc = _sc;
  };  
  

	/**
	 * Sends the handle and returns reply element 0 as the callback handle.
	 */
	public  Integer getCBHandle () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(java.util.Vector)this._sc.requestXDR ("cbJobQueue_getCBHandle", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobQueue_getCBHandle

	public  void constructor (  String serviceName,   String svr) throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
	inVec.addElement(serviceName);
	inVec.addElement(svr);
	// The reply is the new handle itself, not a Vector.
	this.objectHandler=(Integer)this._sc.requestXDR("cbJobQueue_constructor", inVec);
	

	} // cbJobQueue_constructor

	public  void destructor () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
	// The reply is discarded, and objectHandler keeps its old value after the destroy request.
	this._sc.requestXDR ("cbJobQueue_destructor", inVec);
	

	} // cbJobQueue_destructor

	public  Integer startMonitor () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    // Sends only the handle, with no job arguments, and returns reply element 0.
    outVec=(java.util.Vector)this._sc.requestXDR("cbJobQueue_startMonitor", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobQueue_startMonitor

	public  Integer stopMonitor () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(java.util.Vector)this._sc.requestXDR("cbJobQueue_stopMonitor", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobQueue_stopMonitor

	public  Integer Exists () throws Exception 
	{ 
		java.util.Vector inVec=new java.util.Vector();
    java.util.Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(java.util.Vector)this._sc.requestXDR("cbJobQueue_Exists", inVec);
	return (Integer)outVec.elementAt(0);

	} // cbJobQueue_Exists
 

	/**
	 * super(_sc) sets the session, and then the existing handle is attached without sending a
	 * constructor request.
	 */
	public cbJobQueue(SessionComm _sc, Integer _hdl)
	{ 
	 super(_sc);
	 this.objectHandler = _hdl;
	}
}
