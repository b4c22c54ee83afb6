/*
 * Client-side proxy for a remote job monitor, reached through a SessionComm. constructor obtains a
 * server-side handle; startMonitor and stopMonitor then send that handle as their first argument
 * and return the status Integer from the reply.
 */
package cai.arcserve.backend.queue;

import cai.comm.SessionComm;

import java.util.Vector;

// server side methods
public class ASQJobMonitor extends ASQQueueMonitor
{
	public ASQJobMonitor(SessionComm _sc)
	{
		super(_sc);
	}
	public  ASQJobMonitor(SessionComm _sc, Integer _hdl )
	{
		super(_sc);
		// Adopts an existing remote handle, so startMonitor can be called without first calling
		// constructor.
		objectHandler  = _hdl;
	}

	public ASQJobMonitor() {}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}

    public void constructor(String serviceName, String svr) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement(serviceName);
        inVec.addElement(svr);
        // The reply here is the handle itself, not a reply Vector as in the other two calls.
        objectHandler = (Integer)_sc.requestXDR("ASQJobMonitor_constructor", inVec);
    }

    public Integer startMonitor(
        Integer jobID,           // type: long	,size: 4, dir: in
        Integer stripeID) throws Exception             // type: long	,size: 4, dir: in
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        inVec.addElement(stripeID);

        outVec = (Vector)_sc.requestXDR("ASQJobMonitor_startMonitor", inVec);

        return (Integer)outVec.elementAt(0); // long
    }

    public Integer stopMonitor() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);

        outVec = (Vector)_sc.requestXDR("ASQJobMonitor_stopMonitor", inVec);

        return (Integer)outVec.elementAt(0); // long
    }
}
