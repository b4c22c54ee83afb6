/*
 * Acts as a client-side proxy for a remote host list, sending each operation over a SessionComm as
 * an XDR request named "UAHostList_" plus the operation. Every operation except constructor()
 * sends objectHandler first, so constructor() must run first or the handle must come from the
 * two-argument constructor. enumerate() takes back a reply vector whose element 0 is the object
 * list and whose element 1 is the integer result.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class UAHostList {
	public Integer objectHandler;
	SessionComm _sc;
	
	
	public UAHostList (SessionComm sc)
	{ _sc = sc; }
	
	public UAHostList (SessionComm sc, Integer handle)
	{ _sc = sc; objectHandler = handle; }

	public UAHostList ()	{}

	public void setSessionComm(SessionComm sc)	{ _sc = sc; }

	public void	constructor()throws Exception
	{
	Vector	inVec = new Vector();


	// The _constructor reply is cast straight to the Integer handle, not unwrapped from a Vector
	// like the other replies.
	objectHandler = (Integer)_sc.requestXDR ("UAHostList" + "_constructor", inVec);
	}

	public Integer openHostList(Integer platform)throws Exception
	{
	Vector	inVec = new Vector();
	Vector	outVec = null;

	inVec.addElement (objectHandler);
	inVec.addElement (platform);

	outVec = (Vector)_sc.requestXDR ("UAHostList" + "_openHostList", inVec);
	return ((Integer)(outVec.elementAt ( 0 )));
	}

	public Integer enumerate(Integer agentType, PUAHostColl list, Integer num)throws Exception
	{
	Vector	inVec = new Vector();
	Vector	outVec = null;

	inVec.addElement (objectHandler);
	inVec.addElement (agentType);
	inVec.addElement (num);

	outVec = (Vector)_sc.requestXDR ("UAHostList" + "_enumerate", inVec);

	// Objects arriving in the reply are not yet bound to a session, so each LWObject is tied to
	// this session before the caller receives it.
	for( Enumeration en = ((Vector)(outVec.elementAt ( 0 ))).elements();
			en.hasMoreElements(); )
		{
		Object	object = en.nextElement();

		if (object instanceof LWObject)	{
			LWObject lwObject = (LWObject)object;

			lwObject._sc = _sc;

			// The handle loaded from the stream is copied into objectHandler, which later remote
			// calls on that object send.
			lwObject.objectHandler = lwObject._handle;
		}
	}
	// list.value gets the same vector that was just walked, so callers see the bound objects.
	list.value = (Vector)(outVec.elementAt ( 0 ));
	return ((Integer)(outVec.elementAt ( 1 )));
	}

	public Integer closeHostList(Integer platform)throws Exception
	{
	Vector	inVec = new Vector();
	Vector	outVec = null;

	inVec.addElement (objectHandler);
	inVec.addElement (platform);

	outVec = (Vector)_sc.requestXDR ("UAHostList" + "_closeHostList", inVec);
	return ((Integer)(outVec.elementAt ( 0 )));
	}

}
