/*
 * Coordinates the media pool window with the database service. The constructor copies the hosts
 * and credentials from the shared applet and registers for its own events. load() must run before
 * the other connection methods, because it creates clientComm and the two daemon callbacks that
 * share one MPDaemonStatus. connectToAsdbd() then opens a session and builds dbase. Those
 * callbacks call handleClientCommDown() or daemonStatusChanged(), which clear isActive or start
 * recover(). UI parts exchange named events through register() and triggerEvent().
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CallBackManager;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DBServerData;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.Cursor;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements EventReceiver so it receives its own ActiveDataChange and DBServerChange events
 * through the same CallBackManager it exposes to other components.
 */
public class Controller implements EventReceiver {
	// database access objects
	DBServerData dbServerData;
	/**
	 * The data node the UI is acting on; reset to dbServerData after each connect attempt and
	 * replaced by every ActiveDataChange event.
	 */
	DBBaseData activeData;
	
	// callback mediator
	private CallBackManager callBack = new CallBackManager(); 

	// communications objects
	ClientComm clientComm;
	SessionComm sessComm;
	DataServer dataServer;
	MPDaemonCB mpDaemonCB;
	MPDaemonStatus daemonStatus;
	MPCommFailCB commFailCB;

	/**
	 * Set true only after connected() returns 1; cleared when the link or database service goes
	 * down, and checked by getTimeFromAsdbd() and at the end of recover().
	 */
	boolean isActive = false;
	boolean useCache; //dead code
	private Vector hostsV;
	String hostName;
	String userName;
	private String password;


	MPFrame frame;
	SharedApplet sharedApplet;
	HelpDir helpDir;

	/**
	 * Only copies login state and registers for events; no network connection exists until load()
	 * is called.
	 */
	public Controller(SharedApplet sapp, MPFrame frame) {
		Debug.out(Debug.MEDIAPOOL,"Controller constructor() called");

		sharedApplet = sapp;
		sharedApplet.initHelpDir("mediapool help index");
		helpDir = sharedApplet.getHelpDir("mediapool help index");
		
		this.frame = frame;
		hostsV = sapp.getHosts();
		userName = sapp.getUsername();
		password = sapp.getPassword();
		hostName = sapp.getDefaultHost();

		Debug.out(Debug.MEDIAPOOL,"Controller -- got login info : " +
		userName + " , " + hostName);
	
		// register active data change event
		register("ActiveDataChange", this);
		
		// register host change event
		register("DBServerChange", this);
		
		Debug.out(Debug.MEDIAPOOL,"Controller constructor() done"); 
	}

	/**
	 * Builds one MPDaemonStatus and hands it to both the comm-failure callback and the daemon
	 * update callback, so both see the same flags; if the comm link is not up, only that flag is
	 * cleared and dbase is not created.
	 */
	public void load() { 
		Debug.out(Debug.MEDIAPOOL,"Controller load() -- called");

		// create the communications object
		daemonStatus = new MPDaemonStatus();
		commFailCB = new MPCommFailCB(this, daemonStatus);
		
		clientComm = new ClientComm(sharedApplet.getCommHost(), 
                                         sharedApplet.getCommPort(),
					 commFailCB);

		// setup the daemon update callback
		mpDaemonCB = new MPDaemonCB(this, daemonStatus);
		frame.headerPanel.toolBar.registerGuiUpdate(mpDaemonCB);
		
		// Time sync must follow the connect, because getTimeFromAsdbd() returns false unless the
		// connect set isActive.
		if (clientComm.isConnected()) {
			connectToAsdbd();
			syncTimeToServerTime();
		} else {
			daemonStatus.setClientCommStatus(false);
		}
		Debug.out(Debug.MEDIAPOOL,"Controller load() -- done");
	}

    //connect to local or remote asdbd
	public void connectToAsdbd() {
		Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd called");

		if (clientComm.isConnected()) {
			// create server connection
			Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- going to openSession");
			// The session is opened under the name asdb_unix, the same name shutdown() later
			// closes.
			sessComm = clientComm.openSessionXDR("asdb_unix", hostName);
			Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- sessComm is "+sessComm);

			// get the database object, construct it and check to make sure the connection is OK
			Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- going to new ASDB_Database");
			dbase = new ASDB_Database(sessComm);
			boolean done = false;
			Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- going to construct dbase");
			// The loop repeats only when a database call throws ExdrBusyException, so a busy
			// server is retried for as long as it stays busy; a finished attempt or any other
			// exception ends it.
			while(!done) {
				try {
					dbase.constructor(hostName, userName, new SString(password));
					Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- going to test dbase connection");
					Integer status = dbase.connected();
					Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- dbase connection status is "+status);

					// Any status other than 1 counts as failure: dbServerData becomes null, the
					// controller stays inactive and a Message event reports the host.
					if (status.intValue() != 1) {
						dbServerData = null;
						isActive = false;
						killMyself("Failed to connect to Database Service at " + hostName);
					} else {
						// construct almost everything
						Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- going to new dbServerData");
						dbServerData = new DBServerData("DBSERVER", dbase, null);
						
						// Drops the pool kept from a previous session so enumerateMPools() does
						// not try to rewind it with the new handler.
						lwMPool = null;
	
						// get the controller ready for business
						isActive = true;
						// enumerateMPools() passes this handler to get_ASDB_MediaPool when it
						// rewinds the kept pool.
						dbHandler = dbase.objectHandler;
	
					}
					// Runs on both branches, so after a failed status activeData is null.
					activeData = dbServerData;
					done = true;
				} catch (ExdrBusyException e) {
					done = false;
				} catch (Exception e) {
					// cannot connect to the database either in sessComm or asdbd
					Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- caught Exception");
					killMyself(DBStringSet.getString("CannotConnectToAsdbd"));
					done = true;
				}
			}
		} else {
			killMyself(DBStringSet.getString("CannotConnectToAsdbd"));
		}
		Debug.out(Debug.MEDIAPOOL,"Controller connectToAsdbd -- done");
	}
	
	/**
	 * Destroys dbase and closes the asdb_unix session only while the comm link is up; with a
	 * broken link nothing is released. Exceptions are logged and dropped so that refreshHost() and
	 * recover() still go on to reconnect.
	 */
	public void shutdown() {
		Debug.out(Debug.MEDIAPOOL,"Controller shutdown() called");
		Debug.out(Debug.MEDIAPOOL,"Controller -- frame isVisible() "+ frame.isVisible());
		if (!clientComm.isConnected()) {
			// the connection is gone
			Debug.out(Debug.MEDIAPOOL,"Controller refrefshHost() -- clientComm connection is broken");
		} else {
			Debug.out(Debug.MEDIAPOOL,"Controller shutdown() -- clientComm is good");
			try {
				// close the current database server object
				Debug.out(Debug.MEDIAPOOL,"Controller shutdown() going to destruct dbserver.");
				dbase.destructor();
				Debug.out(Debug.MEDIAPOOL,"Controller shutdown() going to close old sessionComm");
				clientComm.closeSessionXDR("asdb_unix");
			} catch (Exception e) {
				Debug.out(Debug.MEDIAPOOL,"Controller shutdown() -- caught Exception");
			}
		}
	}
	
	// a poor man's callback mediator
	public void myEventHandler(String InterestingEvent, Object info) {


		if (InterestingEvent.equals("ActiveDataChange")) {
			Debug.out(Debug.MEDIAPOOL,"Controller myEvent() -- handling ActiveDataChange [" + info + "]");
			activeData = (DBBaseData)info;
	
			Debug.out(Debug.MEDIAPOOL,"Controller myEvent() -- triggering BtnStateChange [x]");	
			triggerEvent("BtnStateChange", null);

		} else if (InterestingEvent.equals("DBServerChange")) {
			Debug.out(Debug.MEDIAPOOL,"Controller myEvent() -- handling DBServerChange [" + info + "]");
			String newHost = (String) info;
			// A change to the host already in use is ignored, which avoids a needless disconnect
			// and reconnect.
			if (newHost.equals(hostName)) {
				// same host
				return;
			}
			refreshHost((String)info);
		}

	}

	//*******  callback methods  *******
	public synchronized void register(String InterestedEvent, EventReceiver receiver) {
		callBack.register(InterestedEvent, receiver);
	}
	
	public synchronized void unregister(String InterestedEvent, EventReceiver receiver) {
		callBack.unregister(InterestedEvent, receiver);
	}
	
	public synchronized void triggerEvent(String InterestingEvent, Object info) {
		callBack.triggerEvent(InterestingEvent, info);
	}
	


	public Vector getHosts() { return hostsV; }
	
	public String getHostName() { return hostName; }
	
	// this method is triggered when the host changes
	private void refreshHost(String hostName) {
		Debug.out(Debug.MEDIAPOOL,"Controller refreshHost() called");
		Debug.out(Debug.MEDIAPOOL,"Controller -- frame isVisible() "+ frame.isVisible());
		this.hostName = hostName;
		frame.topPanel.setStatus(DBStringSet.getString("Switching") + hostName);
		Debug.out(Debug.MEDIAPOOL,"Controller refreshHost() -- going to shutdown old connection");
		shutdown();
		Debug.out(Debug.MEDIAPOOL,"Controller refreshHost() going to re connectT()");
		connectToAsdbd();
		syncTimeToServerTime();
		mpDaemonCB.init();
	
		Debug.out(Debug.MEDIAPOOL,"Controller refreshHost() -- triggering RefreshHost Event");
		// trigger data tree refresh and status update
		triggerEvent("RefreshHost", hostName);

	}

	void warning(String message) {
		Debug.out(Debug.MEDIAPOOL,"Controller warning() -- called with " + message);
			triggerEvent("Message", message);
	}
 	
	/**
	 * Only posts a Message event; it closes nothing and changes no state, so callers set isActive
	 * themselves.
	 */
	void killMyself(String message) {
		Debug.out(Debug.MEDIAPOOL,"Controller killMyself() -- clientComm connection is broken");
		triggerEvent("Message", message);
	}


	ASDB_Database dbase;
	Integer dbHandler;
	
	
	Vector mpoolsV;
	/**
	 * Returns a new Vector of MPoolData wrapping each lightweight pool that dbase.enumerate fills
	 * in, and replaces mpoolsV. For example, three pools give three MPoolData entries and the
	 * first pool is kept in lwMPool. On the next call that kept pool is rewound and cleared before
	 * enumerating again. Exceptions from the database calls go to the caller.
	 */
	Vector enumerateMPools(int num) throws Exception {
		Debug.out(Debug.MEDIAPOOL,"Controller enumerateMPools() -- called");
		// rewind the current mediapool collection if it is not NULL
		if (lwMPool != null) {
			Debug.out(Debug.MEDIAPOOL,"Controller enumerateMPools() -- going to rewind");
			ASDB_MediaPool mpool = lwMPool.get_ASDB_MediaPool(dbHandler);
			mpool.rewind();
			mpool.clearAndDestroy();
		}
		
		// create the pooled mediapool collection
		PASDB_LWMediaPoolColl mpoolColl = new PASDB_LWMediaPoolColl();
		
		dbase.enumerate(mpoolColl, new Integer(num),new Integer(0));
			Vector tmpV = mpoolColl.value; //ASDB_LWMediaPool
			mpoolsV = new Vector(tmpV.size()); //MPoolData
			
			for(Enumeration e = tmpV.elements(); e.hasMoreElements();) {
				DBBaseData dbd = new MPoolData("MPOOL", (ASDB_LWMediaPool)e.nextElement(), this);
				mpoolsV.addElement(dbd);
			}

		    // must keep one lwMPool for enumeration
			if (tmpV == null || tmpV.size() == 0) {
				lwMPool = null;
			} else {
				lwMPool = (ASDB_LWMediaPool)tmpV.elementAt(0);   //always the first
			}
		
		Debug.out(Debug.MEDIAPOOL,"Controller enumerateMPools() -- done");
		return mpoolsV;
	}

	void setDataServer() {
		dataServer = frame.headerPanel.toolBar.getDataServer();
	}
	
	void setDaemonMenuState(MPDaemonCB mpDaemonCB) {
		frame.setDaemonMenuState(mpDaemonCB);
	}



	/**
	 * Posts the new UP or DOWN state. When the service is up it reconnects through recover(); when
	 * it is down it marks the controller inactive and fires BrokenConnection so listeners discard
	 * their data.
	 */
	void daemonStatusChanged() {
		Debug.out(Debug.MEDIAPOOL,"Controller daemonStatusChanged() -- called");
		String state = daemonStatus.asdbdUp ? DBStringSet.getString("UP") : DBStringSet.getString("DOWN");
		triggerEvent("Message", DBStringSet.getString("DatabaseServiceChangeState")+state);
		
		if (daemonStatus.asdbdUp) {
			recover();
		} else {
			isActive = false;
		}
		if (!daemonStatus.asdbdUp) {
			triggerEvent("BrokenConnection", null);	
		}
	}
	
	/**
	 * Called by MPCommFailCB after it has already cleared the comm flag; it does not close the
	 * session or destroy dbase.
	 */
	void handleClientCommDown() {
		Debug.out(Debug.MEDIAPOOL,"Controller handleClientCommDown() -- called");
		triggerEvent("Message", DBStringSet.getString("CannotConnectToAsdbd"));
		
		// so anything that relies on data server must be busted
		isActive = false;
		
		// blow away the current data tree
		triggerEvent("BrokenConnection", null);
	}

	/**
	 * With the comm link up, the old session is closed and reopened only if the database service
	 * is up; otherwise an error box asks for the service to be started. With the link down, load()
	 * builds a new ClientComm. RecoverConnection fires only if one of these paths left isActive
	 * true.
	 */
	void recover() {
		Debug.out(Debug.MEDIAPOOL,"Controller recover() called");
		triggerEvent("Message", DBStringSet.getString("ReConnectToAsdbd"));
		if (daemonStatus.clientCommUp) {
			// the connection is gone, so shutdown old connection and attempt to recreate it
			shutdown();
			if (daemonStatus.asdbdUp) {
				connectToAsdbd();
				syncTimeToServerTime();
			} else {
				// the error message if asdbd is not running
				new MsgBox(frame, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeError, DBStringSet.getString("StartAsdbdFirst")).setVisible(true);
			}
		} else {
			// try to create a new connection
			load();
		}
		
		// re-fresh the data tree if anything was changed.
		if (isActive) {
			triggerEvent("RecoverConnection", null);
		}
	}

	/**
	 * Any exception from the time request is treated as no result, so the frame's time delta is
	 * updated only after a complete reply.
	 */
	void syncTimeToServerTime() {
		boolean done = false;
		
		try {
			done = getTimeFromAsdbd();
		} catch (Exception e) {
			done = false;
		}

		if (done && (frame != null)) {
			frame.setServerTimeDelta(serverTime, roundTripStart, roundTripEnd);
		}		
			
	}

	/**
	 * Written by the time requests: server time in milliseconds, plus local clock readings taken
	 * just before and just after the call, which the frame receives together.
	 */
	long serverTime;
	long roundTripStart;
	long roundTripEnd;
	
	/**
	 * Records the local clock on both sides of dbase.serverTime so the frame can allow for the
	 * round trip; returns false without contacting the server when the controller is inactive.
	 */
	private boolean getTimeFromAsdbd() throws Exception {
		if (!isActive) {
			return false;
		}
		boolean gotTime = false;
		PTime pT = new PTime();
		long localTime = (new java.util.Date()).getTime(); 
			
		roundTripStart = System.currentTimeMillis();
		
		dbase.serverTime(pT);
		
		roundTripEnd = System.currentTimeMillis();
			
		gotTime = true;
		serverTime = pT.value.getTime();
		
		Debug.out(Debug.DATABASE,"BackEndManager getTimeFromAsdbd() --  Server time = " + 
			serverTime + " Local time = " + localTime);
		Debug.out(Debug.DATABASE,"BackEndManager getTimeFromAsdbd() --  Start time = " + 
			roundTripStart + " End Time = " + roundTripEnd);		
		
		return gotTime;
	}
	
	/**
	 * Opens a separate pxy_queue session for the request and closes it afterward, so it does not
	 * touch the asdb_unix session. It writes the same three time fields as getTimeFromAsdbd().
	 */
	private boolean getTimeFromAsqd() throws Exception {
		 SessionComm asqdSC = clientComm.openSessionXDR("pxy_queue",hostName);
		 ASQQueue asqd = new ASQQueue(asqdSC);
		 asqd.constructor(hostName);
		 
		 boolean gotTime = false;

		 // A good() value of 0 means the queue object is not usable, so no time is requested and
		 // false is returned.
		 if (asqd.good().intValue() != 0) {			 
		 	PTime pT = new PTime();
		 	long localTime = (new java.util.Date()).getTime(); 
				 
			roundTripStart = System.currentTimeMillis();
		 			 	
		 	asqd.serverTime(pT);
			
			roundTripEnd = System.currentTimeMillis();
			
			serverTime = pT.value.getTime();

		 	Debug.out(Debug.DATABASE,"BackEndManager getTimeFromAsqd() --  Server time = " + 
		 	serverTime + " Local time = " + localTime);
		 	Debug.out(Debug.DATABASE,"BackEndManager getTimeFromAsqd() --  Start time = " + 
		 	roundTripStart + " End Time = " + roundTripEnd);		

		 	gotTime = true;			 	
		 	
		 } else {
		 	gotTime = false;
		 }
		 // Cleanup errors are ignored so the result already obtained is still returned.
		 try {
			if (asqd.good().intValue() != 0) {
				asqd.destructor();
			}
			clientComm.closeSessionXDR("pxy_queue");
		} catch (Exception e) {
		}
		return gotTime;
	}
	

	// for cursor changes
	static final Cursor [] cursors = {Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
						Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)};
    	/**
    	 * BUSY and DEFAULT are indexes into cursors: 0 selects the default cursor and 1 the wait
    	 * cursor.
    	 */
    	static final int BUSY = 1;
    	static final int DEFAULT = 0;
	/**
	 * Only 0 and 1 are valid; any other value throws ArrayIndexOutOfBoundsException.
	 */
	void changeCursor(int cursorType) {
		frame.setCursor(cursors[cursorType]);
	}
	
	/**
	 * First pool of the last enumeration, or null; kept only so the next enumeration can rewind
	 * and clear the collection.
	 */
	ASDB_LWMediaPool lwMPool;
	boolean firstTime = true; 
}
