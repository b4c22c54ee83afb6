/*
 * Sends request/reply calls for one named session over a shared ClientComm, and keeps the CallBack
 * entries in ClientComm's callback table in step with the server. requestXDR claims the
 * connection's busy flag and writes a header string followed by the data object. It then takes the
 * reply from this session's MsgQ, which put() fills. The register and unregister methods build a
 * key string, add or remove the CallBack under that key, and tell the server through requestXDR.
 * Object-handle registrations go through the session returned by getObjCBSessionComm, not through
 * this one.
 */
package cai.comm;

import java.io.IOException;
import java.util.Hashtable;

//
// SessionComm - remote procedure call support
//

public final 
class SessionComm {
	static boolean debugOn = cai.util.Debug.isDebugOn(cai.util.Debug.CLIENTCOMM);


	ClientComm c;
	String sessionName;
	MsgQ msgq;

	public void disable() {
		msgq.disable();
	}

	public void put(Object r) {
		msgq.put(r);
	}

	public static String OBJECTSESSION = "CBObjSession";

	public SessionComm (String sessionName, ClientComm c) {
    		msgq = new MsgQ();
		this.c = c;	
		this.sessionName = sessionName;
	}

	/**
	 * Milliseconds requestXDR keeps retrying setBusy. It stays 0 until setRequestWait is called.
	 */
	protected long maxRequestWait;

	public void setRequestWait(long maxWait) {
		this.maxRequestWait = maxWait;
	}

	StringBuffer headerBuf  = new StringBuffer();

	public Object requestXDR(String header, Object data) throws Exception {
		int stat;

		if (!c.isConnected()) 
		     throw new IOException("ClientComm disconnected.");

		// A non-zero setBusy result means the connection is busy, so the loop retries with
		// Thread.yield until it succeeds or maxRequestWait ms pass. With maxRequestWait 0, setBusy
		// is tried once more and the loop stops, because elapsed time is never below 0; a
		// still-busy connection then raises ExdrBusyException.
		if (c.setBusy() != 0) {
			long startTime = System.currentTimeMillis(); 		
			while (((stat = c.setBusy()) != 0) && ((System.currentTimeMillis() - startTime) < maxRequestWait))
			    Thread.yield();

			if (stat != 0) 
			    throw new ExdrBusyException();
		}

		if (debugOn)
			cai.util.Debug.out(cai.util.Debug.CLIENTCOMM, new StringBuffer("Debug: ClientComm.requestXDR(): ").append(header).append(" data=").append(data).toString());

		Object o = null;
		try {
		    StringBuffer headerBuf = this.headerBuf;
		    headerBuf.setLength(0);
		    headerBuf.append(sessionName);
		    headerBuf.append(" ");
		    headerBuf.append(ClientComm.getSequenceNum());
		    headerBuf.append(" ");
		    headerBuf.append(header);
		    // For session "S", sequence number 12 and header "register", the server gets "S 12
		    // register", followed by the data object.
		    c.xdrout.writeString(headerBuf.toString()); // write SessionName.Sequencenum Request to the RPC Server

		    c.xdrout.writeObject(data);

		    if (debugOn)
		    	cai.util.Debug.out(cai.util.Debug.CLIENTCOMM, new StringBuffer("Debug: send ").append(sessionName).append(" ").append(header).append(" data=").append(data).toString());

		    // wait for reply
		    o = msgq.get();
		    // The busy flag is released only after the reply is taken, so no other request is
		    // written while this one awaits its answer.
		    c.resetBusy();

		    if (debugOn)
		    	cai.util.Debug.out(cai.util.Debug.CLIENTCOMM,new StringBuffer("Debug: return=").append(o).toString());

		    return(o); 
		} 
		catch (IOException e) {
			// On an I/O failure the busy flag is released before rethrowing, so later requests are
			// not locked out.
			c.resetBusy();
			e.printStackTrace();
			throw e;
		}
	}

	/* For ObjectClass and CBOBJClient session */
    public Object registerObject(Integer objectHandler, CallBack f) throws Exception {
	SessionComm objsc;
        // The request uses the object-callback session's name and reply queue. If that session is
        // absent, IOException is raised.
        if ((objsc=c.getObjCBSessionComm()) == null) {
	    throw  new IOException("Null CallBack Object Session");
        }
	return (objsc._registerObject(objectHandler, f));
    }

    private Object _registerObject(Integer objectHandler, CallBack f) throws Exception {
	if ( (c==null) || (!c.isConnected())) {
	    throw new IOException("ClientComm disconnected.");
	}

	// Negative handles are masked to their low 32 bits so they read as unsigned. For example, -1
	// becomes 4294967295, giving the key "CBObjSession.4294967295"; unregistering uses the same
	// mapping.
	long  p=objectHandler.longValue();
	if (p < 0)
	    p &= 0x000000000ffffffffL;

	StringBuffer sBuf= new StringBuffer(OBJECTSESSION);
    	sBuf.append(".");
    	sBuf.append(p);

    	String cbdata = sBuf.toString();
    	Hashtable func = c.getCBFuncTable();

    	// An existing entry under the same key is replaced, not rejected as in the host-based
    	// register.
    	if (func.get(cbdata) != null) {
	    if (debugOn)
	    	cai.util.Debug.out(cai.util.Debug.CLIENTCOMM, new StringBuffer("SessionComm::register object () -> remove old registration ").append(cbdata).toString());

	    func.remove(cbdata);
    	}

    	// The callback is stored before the server is asked. It is removed again when the reply is
    	// anything other than the string "yes".
    	func.put(cbdata, f);
    	Object o1 = requestXDR("register", cbdata); // CBObj.register

    	if ((o1 != null) && o1.equals("yes")) {
	    return o1;
    	}
 
    	func.remove(cbdata);
    	throw  new IOException("SessionComm.register() failed");
    }

    public Object register(String cbServiceName,  String host,  CallBack f) throws Exception {

	if ( (c==null) || (!c.isConnected())) {
	    throw  new IOException("ClientComm disconnected.");
	}

	// The key is host.session.service; host "h1", session "S" and service "Quote" give
	// "h1.S.Quote", sent as request "Quote.register".
	StringBuffer sBuf= new StringBuffer(host);
    	sBuf.append(".");
    	sBuf.append(sessionName);
    	sBuf.append(".");
    	sBuf.append(cbServiceName);

    	String cbdata = sBuf.toString();

	if (debugOn)
	    cai.util.Debug.out(cai.util.Debug.CLIENTCOMM,new StringBuffer("SessionComm::register ").append(cbdata).toString());
	    
    	Hashtable func = c.getCBFuncTable();
    	// A duplicate key keeps the existing callback, prints a message and returns null without
    	// contacting the server.
    	if (func.get(cbdata) != null) {
	    System.out.println(new StringBuffer("SessionComm::register() -> Duplicate registration ").append(cbdata).toString());
	    return null;
    	}

    	func.put(cbdata, f);
    	Object o1;
    	// If requestXDR throws, the new entry is removed so the table holds no callback the server
    	// never accepted.
    	try {
    	    o1 = requestXDR(cbServiceName+".register", cbdata); 
    	} catch (Exception e) {
    	    func.remove(cbdata);
    	    throw e;
    	}

    	if ((o1 != null) && o1.equals("yes")) {
	    return o1;
    	}

    	func.remove(cbdata);
    	throw  new IOException("SessionComm.register() failed");
    }


   public Object unregisterObject(Integer objectHandler) throws Exception {
	SessionComm objsc;
        if ((objsc=c.getObjCBSessionComm()) == null) {
	    throw  new IOException("Null CallBack Object Session");
        }
        return (objsc._unregisterObject(objectHandler));
   }

   private Object _unregisterObject(Integer objectHandler) throws Exception {
	if ( (c==null) || (!c.isConnected())) {
	    throw  new IOException("ClientComm disconnected.");
	}

	long  p=objectHandler.longValue();
	if (p < 0)
	    p &= 0x000000000ffffffffL;

	StringBuffer sBuf= new StringBuffer(OBJECTSESSION);
    	sBuf.append(".");
    	sBuf.append(p);

    	String cbdata = sBuf.toString();

    	Hashtable func = c.getCBFuncTable();
    	CallBack cb = null;
    	// The local entry is removed first. If none existed, a message is printed and null is
    	// returned with no request sent; otherwise the server's reply is returned as is.
    	if ((cb = (CallBack) func.remove(cbdata)) == null) {
	    System.out.println(new StringBuffer("SessionComm::unregister() -> Failed to unregister ").append(cbdata).toString());
	    return null;
    	}

	return requestXDR("unregister", cbdata); 
    }

    public Object unregister(String cbServiceName, String host) throws Exception {
	if ( (c==null) || (!c.isConnected())) {
	    throw  new IOException("ClientComm disconnected.");
	}

	StringBuffer sBuf= new StringBuffer(host);
    	sBuf.append(".");
    	sBuf.append(sessionName);
    	sBuf.append(".");
    	sBuf.append(cbServiceName);

    	String cbdata = sBuf.toString();
	if (debugOn)
	    cai.util.Debug.out(cai.util.Debug.CLIENTCOMM, new StringBuffer("SessionComm::unregister ").append(cbdata).toString());

    	Hashtable func = c.getCBFuncTable();
    	CallBack cb = null;
    	if ((cb = (CallBack) func.remove(cbdata)) == null) {
	    System.out.println(new StringBuffer("SessionComm::unregister() -> Failed to unregister ").append(cbdata).toString());
	    return null;
    	}

	return requestXDR(cbServiceName+".unregister", cbdata); 
    }

    public Object register(String data,  CallBack f) throws Exception {
    	// The key is sessionName.data, and String.valueOf turns a null sessionName into "null".
    	// Duplicates and failed replies are handled as in the host-based register, but the request
    	// is plain "register".
    	String cbdata = new StringBuffer(String.valueOf(sessionName)).append(".").append(data).toString();
    	Hashtable func = c.getCBFuncTable();
    	if (func.get(cbdata) != null) {
	    System.out.println(new StringBuffer("SessionComm::register() -> Duplicate registration ").append(cbdata).toString());
	    return null;
    	}

    	func.put(cbdata, f);
    	Object o1;
    	try {
    	    o1 = requestXDR("register", cbdata); 
    	} catch (Exception e) {
    	    func.remove(cbdata);
    	    throw e;
    	}

    	if ((o1 != null) && o1.equals("yes")) {
	    return o1;
    	}

    	func.remove(cbdata);
    	throw  new IOException("ClientComm.register() failed");
    }

    public Object unregister(String data) throws Exception {
    	String cbdata = new StringBuffer(String.valueOf(sessionName)).append(".").append(data).toString();
    	Hashtable func = c.getCBFuncTable();
    	CallBack cb = null;
    	// Nothing is sent to the server when no callback was registered under this key.
    	if ((cb = (CallBack) func.remove(cbdata)) == null) {
	    System.out.println(new StringBuffer("SessionComm::unregister() -> Failed to unregister ").append(cbdata).toString());
	    return null;
    	}

	return requestXDR("unregister", cbdata); 
    }
}
