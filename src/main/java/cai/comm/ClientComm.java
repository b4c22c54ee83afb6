/*
 * Keeps one TCP connection to a host and port, wraps its streams in Exdr streams, and starts a
 * listener thread (run) and a CallBackThread worker. requestXDR writes a "global <seq> <header>"
 * string and a data object, then blocks on msgq for the next reply; the busy flag allows only one
 * such request at a time. The listener reads header/object pairs: Reply, Exception and Error
 * payloads go to msgq or to a SessionComm's queue, and other headers go to the worker with the
 * CallBack registered under that exact header text. When the listener ends, the queues are
 * disabled so waiting requests fail, cbFail runs unless close() came first, and the connection is
 * closed.
 */
package cai.comm;

import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.util.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public final class ClientComm implements Runnable {
/**
 * Read once at class load; the debugOn guards skip building debug strings when debugging is off.
 */
static boolean debugOn = Debug.isDebugOn(Debug.CLIENTCOMM);

    protected int port;
    protected String hostName;
    protected Socket socket;

	InputStream in;
	OutputStream out;
    ExdrInputStream xdrin;
    ExdrOutputStream xdrout;

    /** store the connection error */
    private String theErrorMessage = "";
    /** callback upon failure */
    private Runnable cbFail;
    /** connection is closed */
    private boolean isClosed = false;

    /** direct access to the session for user interface objects */
    private SessionComm objSessionComm;
    public static final String DISCONNECTED = "disconnected";
    /**
     * status is only ever assigned one of these two constants, which isConnected relies on because
     * it compares by reference.
     */
    public static final String CONNECTED = "connected";

       /**
	* for SyncRequestXDR
	*/
	String status = DISCONNECTED;
	/**
	 * Set by setBusy and cleared by resetBusy; it marks the single outstanding requestXDR, whose
	 * reply is the next object in msgq.
	 */
	boolean busyRequestXDR = false;
	/**
	 * Holds Reply payloads not claimed by a session, plus Exception and Error payloads; requestXDR
	 * takes the next element as its answer.
	 */
	MsgQ msgq = new MsgQ();

	/**
	 * Maps a registered data string to its CallBack; the listener looks up incoming callback
	 * headers here by their whole text.
	 */
	Hashtable func = new Hashtable();
	public Hashtable getCBFuncTable() {
		return func;
	}

	/**
	 * Session name to SessionComm; a Reply header naming a session listed here is routed to that
	 * session instead of msgq.
	 */
	Hashtable sessionTable = new Hashtable();

	Thread listener;
	CallBackThread worker;

    /**
     * Static, so the numbers increase across every connection in the process and are handed out
     * under the class lock.
     */
    static int sequenceNum = 0;

public ClientComm(String hname, int p) {
    this(hname, p, null);
}

/**
 * Connects at once and reports no failure itself; callers check isConnected or getErrorMessage
 * afterwards.
 */
public ClientComm(String hname, int p, Runnable cbFail) {
    port = p;
    hostName = hname;
    this.cbFail = cbFail;
    open();
}

/**
 * Returns the next request sequence number
 */
static synchronized int getSequenceNum() {
    // Post-increment, so the first request carries 0.
    return(sequenceNum++);
}

/**
 * objSessionComm
 */
public final SessionComm getObjCBSessionComm() {
    return objSessionComm;
}

public CallBackThread getCallBackThread() {
	return worker;
}

/**
 * Listener loop on its own thread: reads a header string and, unless it is HeartBeat, one payload
 * object, then dispatches on the header's first word.
 */
public void run() {
    try {
        String header;
        Object o;
        boolean ok = true;

	    for (; ok ;) {
		    // The loop ends on a null header, a Quit header, end of stream, or a socket error such
		    // as the one that closing the socket causes.
		    header = (String)xdrin.readObject();
		    if (header == null) {
                System.out.println("ClientComm::run() -> Listener got a null header");
                break;
            }
            // HeartBeat headers carry no payload, so the next read is a header again.
            if (!header.equals("HeartBeat")) {
                o = xdrin.readObject();
                if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::run() -> Object read:"+o);
    
                try {
                    if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::run() -> header = ["+header+"]");

                    // The header is split on spaces into at most three words; for example "Reply
                    // Sample 7" gives hname Reply, sname Sample and snum 7, and any further words
                    // are ignored.
                    StringTokenizer st = new StringTokenizer(header, " ");
                    String hname = null;
                    String sname = null;
                    String snum = null;

                    if (st.hasMoreTokens()) hname = st.nextToken();
                    if (st.hasMoreTokens()) sname = st.nextToken();
                    if (st.hasMoreTokens()) snum = st.nextToken();
    
                    if (hname.equals("Reply")) {
                        if (sname != null) {
                            if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::run() -> session = "+sname);

                            int sequenceNum = 0;
                            if (snum != null) {
                                if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::run() -> sequence num = "+snum);

                                sequenceNum = Integer.parseInt(snum);
                            } else {
                                if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::run() -> Reply doesn't have sequence number");
                            }

                            // A Reply naming an unknown session, or naming no session, falls back
                            // to msgq, where the pending global requestXDR picks it up.
                            SessionComm sc = (SessionComm) sessionTable.get(sname);
			                if (sc != null) {
				                sc.put(o);
                            } else {
                                msgq.put(o);
                            }
                        }
                        else {
                            msgq.put(o);
                        }

                        Thread.yield();
    
                    } else if (hname.equals("Exception")) {
                        // Exception and Error payloads are queued like replies, so requestXDR
                        // returns them as its result rather than throwing.
                        msgq.put(o);
	
                    } else if (hname.equals("Error")) {
                        msgq.put(o);
	
                    } else if (hname.equals("Quit")) {
                        // Quit stops the loop once this pass finishes; its payload is discarded.
                        ok = false;
                    } else {
                        if (debugOn) Debug.out(Debug.CALLBACK, "ClientComm::run() -> Got a Call Back!!!!!!");

                        // The lookup uses the full header text; if nothing is registered, the task
                        // is still queued and CallBackTask prints the missing name.
                        CallBack f = (CallBack) func.get(header);
                        CallBackTask t = new CallBackTask(header, o, f);

                        // Handing off to the worker keeps a slow callback from holding up the
                        // reading of replies on this thread.
                        worker.enqueue(t);

                        Thread.yield();
                    }
                } catch (Exception e) {
                    // A failure while dispatching one message is printed, and the loop keeps
                    // reading.
                    e.printStackTrace();
                }
            }
	    }
    } catch (SocketException e) {
    // will be thrown on close connection. So no message will be printed
    } catch (EOFException e) {
    } catch (Exception e) {
        e.printStackTrace();
    }
    if (debugOn) Debug.out(Debug.CLIENTCOMM,"ClientComm::run() -> Listener thread is terminated");
    // From here on the connection counts as down, whatever ended the loop.
    status = DISCONNECTED;

	// Disabling wakes a requestXDR blocked in msgq.get, which then throws IOException instead of
	// waiting forever; each open session is disabled as well.
	msgq.disable();
    Enumeration scs = sessionTable.elements();
    while (scs.hasMoreElements()) {
        SessionComm sc = (SessionComm) scs.nextElement();
        sc.disable();
    }

    // that's one way to detect the connection failed
    if (cbFail != null  &&  !isClosed) {
        try {
            cbFail.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // If close() already ran, this returns at once.
    close();
}

public boolean isConnected() {
    return (status == CONNECTED);
}

/**
 * Returns false with theErrorMessage set if the socket cannot be made, and then starts no threads;
 * otherwise it starts both the listener and the worker.
 */
public boolean open() {
    boolean isConnected = true;

    try {
    	socket = new Socket(hostName, port);

	    in = socket.getInputStream();
        BufferedInputStream buffIn = new BufferedInputStream(in);
	    out = socket.getOutputStream();
        BufferedOutputStream buffOut = new BufferedOutputStream(out);

	    xdrout = new ExdrOutputStream(buffOut);
	    xdrin = new ExdrInputStream(buffIn);

	    status = CONNECTED;
    }
    catch (UnknownHostException e) {        // from Socket
        isConnected = false;
        theErrorMessage = "UnknownHostException: "+e.getMessage();
    }
    catch (Exception e) {
        isConnected = false;
        theErrorMessage = "Exception: "+e.getMessage();
    }
    finally {
        // Returning inside finally ends open before any thread is created.
        if (!isConnected) {
		status = DISCONNECTED;
        return false;
        }
    }

	listener = new Thread(this);
	Debug.out(Debug.CLIENTCOMM, "ClientComm::open() -> listener thread is "+listener.getName());

	worker = new CallBackThread();
	Debug.out(Debug.CLIENTCOMM, "ClientComm::open() -> worker thread is "+worker.getName());

	try {
	    listener.start();
	    worker.start();
	} catch (IllegalThreadStateException e) {
	    // If a thread cannot be started, listener is cleared and the connection is closed.
	    System.out.println("ClientComm::open() -> cannot start a thread");
	    e.printStackTrace();
	    listener = null;
	    close();
	}
    return true;
}

/**
 * Closing the socket makes the listener's blocking read fail with a SocketException, which ends
 * run without printing anything.
 */
private synchronized void cleanup() {
    try {
        if (socket != null) socket.close();
    } catch (Exception e) {
        System.out.println("ClientComm::close() -> Failed to close socket");
    }
    socket = null;
    status = DISCONNECTED;
}

public synchronized boolean close() {
    // Only the first call does any work; later calls return true at once.
    if (isClosed) return true;
    isClosed = true;

    cleanup();

    // listener is null when open never started the threads, so the worker is stopped only when it
    // was started.
    if (listener != null) {
	    worker.stop();
	    listener = null;
	}
    return true;
}

/**
 * Overridden finalize() : closes the connection
 */
protected synchronized void finalize() {
    Debug.out(Debug.CLIENTCOMM, "ClientComm::finalize() called");
    close();
}

/**
 * getErrorMessage() : returns the reason why the connection failed.
 */
public String getErrorMessage() {
    return theErrorMessage;
}

///////////////////////////////////////////////////////////////////////
// SyncRequest
////////////////////////////////////////////////////////////////////////
public synchronized int setBusy() {
    // The test and the set happen under the object lock, so of two concurrent callers only one
    // gets 0.
    if (!busyRequestXDR) {
        busyRequestXDR = true;
        return 0;
    }
    return -1;
}

public void resetBusy() { busyRequestXDR = false;}

/**
 * Reused by every requestXDR; the busy flag keeps two requests from building headers in it at the
 * same time.
 */
StringBuffer headerBuf = new StringBuffer();

/**
 * Throws ExdrBusyException at once if another request is outstanding, rather than queueing.
 */
public Object requestXDR(String header, Object data) throws Exception {
    if (setBusy() != 0) {
        throw(new ExdrBusyException());
    }
    if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::requestXDR() -> "+header+" data="+data);

    Object o = null;

    try {
        StringBuffer headerBuf = this.headerBuf;
        headerBuf.setLength(0);
        headerBuf.append("global ");
        // For example, with sequence number 5 and header "open", the string written is "global 5
        // open".
        headerBuf.append(getSequenceNum());
        headerBuf.append(" ");
        headerBuf.append(header);

        xdrout.writeString(headerBuf.toString());
        xdrout.writeObject(data);
        if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::requestXDR() -> send "+header+" data="+data);

        // Blocks until the listener queues a Reply, Exception or Error payload, or until msgq is
        // disabled, which raises IOException.
        o = msgq.get();
        resetBusy();
        if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::requestXDR() -> return = "+o);

        return o;
    } catch (IOException e) {
        resetBusy();
        throw e;
    }
}

public Object register(String data, CallBack f) throws Exception {
    return register("register", data, f);
}
/**
 * f is stored before the server is asked, so a callback that arrives right after the reply can
 * already be found; the entry is removed if the request throws or the answer is not "yes".
 */
public Object register(String h, String data, CallBack f) throws Exception {
    // A duplicate returns null without contacting the server and keeps the existing callback.
    if (func.get(data) != null) {
        System.out.println("ClientComm::register() -> Error: duplicate registration "+data);
        return null;
    }
    func.put(data, f);
    Object o1;
    try {
        o1 = requestXDR(h, data);
    } catch (Exception e) {
        func.remove(data);
        throw e;
    }
    if (o1 != null && o1.equals("yes")) {
	    return o1;
    } else {
        func.remove(data);
        throw new IOException("ClientComm.register() failed");
    }
}

public Object unregister(String data) throws Exception {
    return unregister("unregister", data);
}
public Object unregister(String h, String data) throws Exception {
    CallBack cb = null;
    // The local callback is removed before the server is told; an unknown name returns null and
    // sends nothing.
    if ((cb = (CallBack)func.remove(data)) == null) {
        System.out.println("ClientComm::unregister() -> Error: cannot unregister "+data);
        return null;
    }

    return requestXDR(h, data);
}

///////////////////////////////////////////////////////////////////
// Session
///////////////////////////////////////////////////////////////////
/**
* open(sess, serverHost)
*/
public SessionComm openSessionXDR(String sess, String serverHost) {
    String r = null;
    // An already open session is returned without a request, so repeated opens of one name share a
    // single SessionComm.
    SessionComm sc = (SessionComm) sessionTable.get(sess);
    if (sc != null)
        return sc;

    try {
        Vector v = new Vector();
        v.addElement(sess);
        v.addElement(serverHost);
        // The request payload is a two-element Vector holding the session name, then the server
        // host.
        r = (String) requestXDR("open", v);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
    if (debugOn)
        Debug.out(Debug.CLIENTCOMM, "ClientComm::openSessionXDR() -> Session String = "+ r);
    if (r.equals("yes")) {
        SessionComm s;
        sessionTable.put(sess, s = new SessionComm(sess, this));

        // The first ordinary session also opens OBJECTSESSION through a recursive call, which
        // stops there because the name then matches; if that open fails, objSessionComm stays null
        // and the next open tries again.
        if (!sess.equals(SessionComm.OBJECTSESSION) && (objSessionComm == null)) {
            objSessionComm = openSessionXDR(SessionComm.OBJECTSESSION, serverHost);
        }
        return s;
    } else {
        if (debugOn) Debug.out(Debug.CLIENTCOMM, "ClientComm::openSessionXDR() -> not equal yes with "+r);
        return null;
    }
}

public void closeAllSessionXDR () {
    Enumeration sessions = sessionTable.keys();
    while (sessions.hasMoreElements()) {
        String sess = (String)sessions.nextElement();
        // Sessions are closed only while connected; when disconnected, they stay in the table.
        if (isConnected()) {
            closeSessionXDR(sess);
        }
    }
}

public boolean closeSessionXDR(String sess) {
    // The session leaves the table before the server answers, so it is gone locally even if the
    // close request fails or is refused.
    SessionComm sc = (SessionComm) sessionTable.remove(sess);
    if (sc != null) {
        try {
            Vector v = new Vector();
            v.addElement(sess);
            String r = (String) requestXDR("close", v);
            if (r.equals("yes")) return true;
        } catch (Exception e) {
            e.printStackTrace();
	    }
    }
    return false;
}

public String getStatus() {
    return status;
}

/**
 * Demo: the first argument is a directory (default /) and the second a port (default 8989); it
 * lists the directory through a session, then registers an echo callback and waits five times on
 * it before closing.
 */
static public void main(String argv[]) {
    String directory = "/";
    if (argv.length >= 1) {
        directory = argv[0];
    }
    int port = 8989;
    if (argv.length >= 2) {
        port = Integer.parseInt(argv[1]);
    }
    System.out.println("reading "+directory+" port = "+port+" "+argv.length);

    ClientComm c = new ClientComm("demo-host.example", port);
    SessionComm sc;

    if (c.isConnected()) {
        if ((sc = c.openSessionXDR("Sample", "demo-host.example")) != null) {
            try {
                Object o = sc.requestXDR("readdir", directory);
                System.out.println(o);
            } catch (Exception e) {
                System.out.println("requestXDR");
                e.printStackTrace();
            }
        }
        // Reached with sc null when the session could not be opened.
        if (sc == null) {
            c.close();
            return;
        }
        try {
            EchoCallBack ecb = new EchoCallBack();
            Object o = sc.register("echo", ecb);
            System.out.println("register() "+o);
            for (int i = 0; i < 5; i++) {
                ecb.sleep();
                System.out.println("Sleep "+(i+1));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

};
