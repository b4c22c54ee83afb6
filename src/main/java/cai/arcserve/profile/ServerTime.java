/*
 * Reads a host's clock through a pxy_queue session and passes it, together with local times taken
 * before and after the request, to TopPanel.setServerTimeDelta. run works synchronously on the
 * caller's thread. Any exception is printed and swallowed, and the queue is destroyed on every
 * path.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.TopPanel;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;

public final class ServerTime
{
    TopPanel topPanel;
    ClientComm cc;
    
    String caller;
    String passwd;
    String archost;

    ServerTime(TopPanel topPanel, ClientComm cc, String caller, String passwd, String archost)
    {
	this.topPanel = topPanel;
	this.cc = cc;
	this.caller = caller;
	this.passwd = passwd;
	this.archost = archost;
    }

    public void run()
    {
	ASQQueue queue = null;
	try
	{
    	    SessionComm sc = cc.openSessionXDR("pxy_queue", archost);
	    queue = new ASQQueue(sc);

	    queue.constructor(archost);
	    queue.setUser(caller, new SString(passwd));
	    // A zero result from good marks the queue unusable. It is then destroyed and nulled here,
	    // so the finally block does not destroy it a second time.
	    if (queue.good().intValue() != 0)
	    {
	        PTime pTime = new PTime();
	        // The two timestamps bracket the request, so the receiver can allow for round-trip
	        // delay.
	        long roundTripStart = System.currentTimeMillis();
	        queue.serverTime(pTime);  
	        long roundTripEnd = System.currentTimeMillis();
	        if (pTime.value != null)
		        topPanel.setServerTimeDelta(pTime.value.getTime(), roundTripStart, roundTripEnd);
	    }
	    else
	    {
	        queue.destructor(); queue = null;
	    }
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
	finally
	{
	    try
	    {
		// Errors while destroying the queue are ignored so that cleanup cannot throw out of run.
		if (queue != null)
		    queue.destructor();
	    }
	    catch (Exception e) { }
	}
    }
}
