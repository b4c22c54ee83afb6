/*
 * Acts as a client-side proxy: each method packs its arguments into a Vector and sends them
 * through SessionComm.requestXDR under an ASQQueueMonitor_ operation name. The constructor method
 * stores the returned Integer handle in objectHandler. Every later call sends that handle as its
 * first argument, so a session must be set and constructor (or the handle-taking Java constructor)
 * must run before any other call. Replies come back as a Vector holding output values first and
 * the Integer result last.
 */
package cai.arcserve.backend.queue;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASQQueueMonitor
{
  /**
   * Handle naming the instance on the other side of the session; it stays null until constructor
   * or the two-argument Java constructor sets it.
   */
  public  Integer objectHandler;
  SessionComm _sc;

  public ASQQueueMonitor(SessionComm _sc) 
  {
   this._sc = _sc;
  }
  public ASQQueueMonitor() {}
  
  public void setSessionComm(SessionComm _sc) 
  {
  this._sc = _sc;
  };  
  
      
  public void constructor ( String serviceName,  String svr)
	throws Exception { 
	Vector inVec=new Vector();
	inVec.addElement(serviceName);
	inVec.addElement(svr);
	// Unlike the other calls, this reply is the handle itself rather than a Vector.
	this.objectHandler=(Integer)this._sc.requestXDR("ASQQueueMonitor_constructor", inVec);
  }

      
  public void destructor ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	this._sc.requestXDR ("ASQQueueMonitor_destructor", inVec);
  }

      
  public Integer serverTime ( cai.lang.PTime time)
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(Vector)this._sc.requestXDR("ASQQueueMonitor_serverTime", inVec);
	// Element 0 of the reply fills the caller's PTime holder, and element 1 is the returned
	// Integer.
	time.value=(cai.lang.Time)outVec.elementAt(0);
	return (Integer)outVec.elementAt(1);
  }

      
  public Integer termCB ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(Vector)this._sc.requestXDR("ASQQueueMonitor_termCB", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
  public Integer startMonitor ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(Vector)this._sc.requestXDR("ASQQueueMonitor_startMonitor", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
  public Integer stopMonitor ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(Vector)this._sc.requestXDR("ASQQueueMonitor_stopMonitor", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
  public Integer Exists ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(Vector)this._sc.requestXDR("ASQQueueMonitor_Exists", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
			       


/**
 * Wraps an instance that already exists, by its handle, without sending a constructor request.
 */
public ASQQueueMonitor(SessionComm _sc, Integer _hdl)
{ 
 this._sc = _sc;
 this.objectHandler = _hdl;
}
}
