/*
 * Coordinates the database client's connection to the database service on the selected host and
 * serves as the event hub for the client's panels. load() builds the communicator link with
 * CommFailCB as its failure callback, hooks DBDaemonCB into the toolbar, then connects and syncs
 * time; connectToAsdbd() opens an "asdb_unix" session, checks the login and wraps it in
 * DBServerData. myEventHandler keeps activeTab and activeData in step and remembers the last
 * selection per tab, while DBServerChange tears the session down and rebuilds it for the new host.
 * Status changes go through daemonStatusChanged(), handleClientCommDown() and recover(), which
 * report via "Message", "BrokenConnection" and "RecoverConnection" events.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CallBackManager;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.Cursor;
import java.util.Date;
import java.util.Vector;

public class BackEndManager implements EventReceiver, EnumConst {

	// Data Interface
	public DBServerData dbServerData;
	/**
	 * activeTab holds a tab title from DBStringSet; the per-tab data fields are chosen by
	 * comparing against those titles.
	 */
	public String activeTab;
	public DBBaseData activeData;
	public int activeRow;
	public int activeLevel;
	/**
	 * Last active data object per tab, restored when that tab is selected again; after a connect
	 * each is set to dbServerData.
	 */
	DBBaseData mediaData;
	DBBaseData jobData;
	DBBaseData mpoolData;
	DBBaseData rhostData;

	/**
	 * Backs register, unregister and triggerEvent, which all synchronize on this manager.
	 */
	private CallBackManager callBack = new CallBackManager();
	ClientComm clientComm;
	public SessionComm sessComm;
	DataServer dataServer;
	DBDaemonCB dbDaemonCB;
	DaemonStatus daemonStatus;
	CommFailCB commFailCB;
	/**
	 * isActive is true only after the database reports connection status 1; time sync is skipped
	 * while it is false.
	 */
	boolean isActive = false;
	boolean useCache;
	boolean inAction = false;
	private Vector hostsV = new Vector();

	// current login parameters
	String hostName;
	String userName;
	private String password;

	private ASDB_Database dbase;
	Integer dbHandler;
	boolean firstTime = true;

	DBFrame frame;
	SharedApplet sharedApplet;
	HelpDir helpDir;

	/**
	 * Server clock reading plus the local millisecond times taken just before and after the server
	 * call, passed together to the frame.
	 */
	long serverTime;
	long roundTripStart;
	long roundTripEnd;


	/**
	 * Indexes into cursors: DEFAULT 0 is the default cursor, BUSY 1 the wait cursor.
	 */
	static final int BUSY = 1;
	static final int DEFAULT = 0;


	public BackEndManager(SharedApplet sapp, DBFrame frame) {

		Debug.out(Debug.DATABASE, "BackEndManager -- constructor() called");
		sharedApplet = sapp;
		sharedApplet.initHelpDir("database help index");
		helpDir = sharedApplet.getHelpDir("database help index");
		this.frame = frame;

		// Login parameters come from the shared applet; hostName starts as its default host and
		// changes on DBServerChange.
		hostsV = sapp.getHosts();
		userName = sapp.getUsername();
		password = sapp.getPassword();
		hostName = sapp.getDefaultHost();
		Debug.out(Debug.DATABASE, "BackEndManager -- got login info : "+
			userName+" , ****** , "+hostName);
		Debug.out(Debug.DATABASE, "BackEndManager -- got communicator info : "+
			sapp.getCommHost()+" , "+sapp.getCommPort());

		//register interested outside events
		register("ActiveDataChange", this);
		register("ActiveTabChange" , this);
		register("DBServerChange"  , this);
	}

	public void load(){

		// One DaemonStatus is shared by both callbacks, so communicator failures and daemon
		// updates write to the same status object.
		daemonStatus = new DaemonStatus();
		commFailCB = new CommFailCB(this, daemonStatus);
		clientComm = new ClientComm(sharedApplet.getCommHost(),
									sharedApplet.getCommPort(),
									commFailCB);

		dbDaemonCB = new DBDaemonCB(this, daemonStatus);
		// Arrange to get notified when GUI-related daemon updates happen
		frame.headerPanel.toolBar.registerGuiUpdate(dbDaemonCB);


		// When the communicator is not connected no session is opened and only the client-comm
		// status flag is cleared.
		if (clientComm.isConnected()) {

			connectToAsdbd();
			syncTimeToServerTime();

		} else {


			daemonStatus.setClientCommStatus(false);
		}
	}

	public void connectToAsdbd(){

		Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() called");
		// killMyself only posts a "Message" event, so execution continues to the end of this
		// method.
		if (!clientComm.isConnected()) {
			Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- clientComm connection is broken");
			killMyself("Failed to connect to Database Service");
		}
		else {
			Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- connected to communicator");
			try {
				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- going to openSession");
				// The session name is fixed; the target host comes from the hostName field, which
				// refreshHost() sets before calling here.
				sessComm = clientComm.openSessionXDR("asdb_unix", hostName);
				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- sessComm is "+sessComm);
				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- going to new ASDB_Database");
				dbase = new ASDB_Database(sessComm);
				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- going to construct dbase");
				dbase.constructor(hostName,userName,new SString(password));

				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- going to test dbase connection");
				Integer status = dbase.connected();
				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- dbase connection status is "+status);
				// Status 1 means connected; anything else leaves dbServerData null and isActive
				// false.
				if (status.intValue() != 1) {
					dbServerData = null;
					isActive = false;
					killMyself("Failed to connect to Database Service "+hostName);

				}
				else {
					Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- going to new dbServerData");
					dbServerData = new DBServerData("DBSERVER",dbase, this);
					dbHandler = dbase.objectHandler;
					isActive = true;
				}

				// These assignments run on both outcomes, so after a failed login every per-tab
				// data field is null, and the summary tab is selected either way.
				activeData = dbServerData;
				mediaData = dbServerData;
				jobData = dbServerData;
				mpoolData = dbServerData;
				rhostData = dbServerData;
				activeTab = DBStringSet.getString("DBSummaryPanel");
			} catch (Exception ex) {
				Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- caught Exception");
				dbServerData = null;
				isActive = false;
				killMyself("Failed to connect to Database Service");

			}
		}


		Debug.out(Debug.DATABASE, "BackEndManager connectToAsdbd() -- done");
	}

	public void shutdown(){

		Debug.out(Debug.DATABASE, "BackEndManager shutdown() called");
		Debug.out(Debug.DATABASE, "BackEndManager -- frame isVisible() "+frame.isVisible());

		// Teardown only happens with a connected communicator; errors while destroying the
		// database object or closing the session are logged and ignored.
		if (!clientComm.isConnected()) {
			Debug.out(Debug.DATABASE, "BackEndManager refrefshHost() -- clientComm connection is broken");
		} else {
			Debug.out(Debug.DATABASE, "BackEndManager shutdown() -- clientComm is good");
			try {
				Debug.out(Debug.DATABASE, "BackEndManager shutdown() going to destruct dbserver.");
				dbase.destructor();
				Debug.out(Debug.DATABASE, "BackEndManager shutdown() going to close old sessionComm");
				clientComm.closeSessionXDR("asdb_unix");
			} catch (Exception ex) {
				Debug.out(Debug.DATABASE, "BackEndManager shutdown() -- caught Exception");
			}
		}
	}

	// Implement the EventReceiver Interface
	public void myEventHandler(String InterestingEvent, Object info) {

		// The new data is also stored in the slot for the current tab; e.g. while the job tab is
		// active, jobData takes the new selection and comes back when the job tab is picked again.
		// A tab with no slot only changes activeData.
		if (InterestingEvent.equals("ActiveDataChange")) {
			Debug.out(Debug.DATABASE, "BackEndManager myEvent() -- handling ActiveDataChange ["+info+"]");
			activeData = (DBBaseData)info;
			if (activeTab.equals(DBStringSet.getString("JobPanel")))
				jobData = activeData;
			else if (activeTab.equals(DBStringSet.getString("DBMediaPanel")))
				mediaData = activeData;
			else if (activeTab.equals(DBStringSet.getString("MediaPoolPanel")))
				mpoolData = activeData;
			else if (activeTab.equals(DBStringSet.getString("DBHostPanel")))
				rhostData = activeData;

			Debug.out(Debug.DATABASE, "BackEndManager myEvent() -- triggering BtnStateChange [x]");
			triggerEvent("BtnStateChange", null);
		} else if (InterestingEvent.equals("ActiveTabChange")){
			Debug.out(Debug.DATABASE, "BackEndManager myEvent() -- handling ActiveDataChange ["+info+"]");
			activeTab = (String)info;
			// The summary tab always maps to dbServerData; an unrecognised title leaves activeData
			// as it was. Both branches then fire BtnStateChange with no payload.
			if (activeTab.equals(DBStringSet.getString("DBSummaryPanel")))
				activeData = dbServerData;
			else if (activeTab.equals(DBStringSet.getString("JobPanel")))
				activeData = jobData;
			else if (activeTab.equals(DBStringSet.getString("DBMediaPanel")))
				activeData = mediaData;
			else if (activeTab.equals(DBStringSet.getString("MediaPoolPanel")))
				activeData = mpoolData;
			else if (activeTab.equals(DBStringSet.getString("DBHostPanel")))
				activeData = rhostData;

			Debug.out(Debug.DATABASE, "BackEndManager myEvent() -- triggering BtnStateChange [x]");
			triggerEvent("BtnStateChange", null);
		} else if (InterestingEvent.equals("DBServerChange")){
			Debug.out(Debug.DATABASE, "BackEndManager myEvent() -- handling DBServerChange ["+info+"]");
			String newHost = (String)info;
			// Selecting the host already in use returns at once, so no reconnect happens.
			if (newHost.equals(hostName)) {
				return;
			}

			refreshHost((String)info);
		}
	}

	public synchronized void register(String InterestedEvent, EventReceiver receiver) {

		callBack.register(InterestedEvent,receiver);

	}

	public synchronized void unregister(String InterestedEvent, EventReceiver receiver) {

		callBack.unregister(InterestedEvent,receiver);

	}

	/**
	 * Listeners run while this manager's lock is held, since the method is synchronized.
	 */
	public synchronized void triggerEvent(String InterestingEvent, Object info){

		callBack.triggerEvent(InterestingEvent, info);
		}

	public Vector getHosts() {
		return hostsV;
	}

	public String getHostName() {
		return hostName;
	}

	private void refreshHost(String hostName) {

		Debug.out(Debug.DATABASE, "BackEndManager refreshHost() called");
		Debug.out(Debug.DATABASE, "BackEndManager -- frame isVisible() "+frame.isVisible());

		// hostName is updated first because connectToAsdbd() reads the field to open the new
		// session; shutdown() closes the fixed "asdb_unix" session whatever the host.
		this.hostName = hostName;
		frame.dbTopPanel.setStatus("Switching to "+hostName);

		Debug.out(Debug.DATABASE, "BackEndManager refreshHost() -- going to shutdown old connection");
		shutdown();
		Debug.out(Debug.DATABASE, "BackEndManager refreshHost() going to call connectToAsdbd()");
		connectToAsdbd();
		syncTimeToServerTime();
		// After reconnecting, the daemon callback is reinitialised and listeners get the new host
		// name through RefreshHost.
		dbDaemonCB.init();
		Debug.out(Debug.DATABASE, "BackEndManager refreshHost() -- triggering RefreshHost Event");
		triggerEvent("RefreshHost", hostName);
	}

	public void warning(String message) {
		triggerEvent("Message", message);
	}

	public void killMyself(String message) {

		triggerEvent("Message", message);
	}

	void setDataServer(){
		dataServer = frame.headerPanel.toolBar.getDataServer();
	}

	void setDaemonMenuState(DBDaemonCB dbDaemonCB){
		frame.setDaemonMenuState(dbDaemonCB);
	}

	void daemonStatusChanged() {

		Debug.out(Debug.DATABASE, "BackEndManager daemonStatusChanged() -- called");

		// E.g. asdbdUp false gives "Database Service just went down", isActive false and a
		// BrokenConnection event; true gives "up" and a recover() attempt.
		String state = daemonStatus.asdbdUp ? "up" : "down";

		triggerEvent("Message",
			"Database Service just went "+state);

		if (daemonStatus.asdbdUp){
			recover();
		} else
			isActive = false;

		if (!daemonStatus.asdbdUp){
			triggerEvent("BrokenConnection", null);
		}
	}

	void handleClientCommDown() {

		Debug.out(Debug.DATABASE, "BackEndManager handleClientCommDown() -- called");
		triggerEvent("Message", "Failed to connect to Database Service");
		isActive = false;
		triggerEvent("BrokenConnection", null);
   }

	void recover(){

		Debug.out(Debug.DATABASE, "BackEndManager recover() called");
		triggerEvent("Message", "Trying to connect to Database Service");

		// disconnect stale connections
		if (daemonStatus.clientCommUp) {
			shutdown();
			if (daemonStatus.asdbdUp) {
				connectToAsdbd();
				syncTimeToServerTime();
			} else {
				new MsgBox(frame,
					"Database Manager",
					MsgBox.MsgTypeError,
					"Need to start Database Service first").show();
			}
		} else {
			// Both connections stale - rebuild
			load();
		}


		// RecoverConnection is announced only when the reconnect left isActive true.
		if (isActive){
			triggerEvent("RecoverConnection", null);
		}
	}

	void syncTimeToServerTime(){
	 	boolean done = false;

			 try {
			 	// Any exception from the time query counts as failure, and the frame's time delta
			 	// is then left unchanged.
			 	done = getTimeFromAsdbd();
			  }
			 catch (Exception e) {
				done = false;
			 }
			 if (done) {
			 	// Pass the server time to the frame, which uses it to adjust the
			 	// running time display
				if (frame != null)
					frame.setServerTimeDelta(serverTime, roundTripStart, roundTripEnd);
			 }

	}

	private boolean getTimeFromAsdbd() throws Exception {
		if (!isActive) {
			return false;
		} // End of if (!isActive)

		boolean gotTime=false;
		PTime pT = new PTime();
		long localTime = (new Date()).getTime();
		// roundTripStart and roundTripEnd bracket only the server call; the logged local time
		// comes from a separate Date read.
		roundTripStart = System.currentTimeMillis();
		dbase.serverTime(pT);
		roundTripEnd = System.currentTimeMillis();
		gotTime = true;
		serverTime = pT.value.getTime();

		Debug.out(Debug.DATABASE, "BackEndManager getTimeFromAsdbd() --  Server time = "+ serverTime + " Local time = "+ localTime);
		Debug.out(Debug.DATABASE, "BackEndManager getTimeFromAsdbd() --  Start time = "+ roundTripStart + " End Time = "+ roundTripEnd);

		return gotTime;
	}

	private boolean getTimeFromAsqd() throws Exception {
		// Uses its own "pxy_queue" session; the server time is read only when good() is non-zero,
		// and the queue object and session are released afterwards with errors ignored.
		SessionComm asqdSC = clientComm.openSessionXDR("pxy_queue", hostName);
		ASQQueue asqd = new ASQQueue(asqdSC);
		asqd.constructor(hostName);

		boolean gotTime = false;
	  	if (asqd.good().intValue() != 0) {
			 PTime pT = new PTime();
			long localTime = (new Date()).getTime();
			roundTripStart = System.currentTimeMillis();
		 	 asqd.serverTime(pT);
			roundTripEnd = System.currentTimeMillis();
			serverTime = pT.value.getTime();
			Debug.out(Debug.DATABASE, "BackEndManager getTimeFromAsqd() --  Server time = "+ serverTime + " Local time = "+ localTime);
			Debug.out(Debug.DATABASE, "BackEndManager getTimeFromAsqd() --  Start time = "+ roundTripStart + " End Time = "+ roundTripEnd);
			gotTime = true;
	  	} else {
			gotTime = false;
	  	}

		try {
			if (asqd.good().intValue() != 0) {
				asqd.destructor();
			}
			// Close the pxy_queue session
			clientComm.closeSessionXDR("pxy_queue");

		} catch (Exception e) {
		}

		return gotTime;
	}




	static final Cursor[] cursors = {Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
									Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)};

	void changeCursor(int cursorType) {
		// cursorType is an index into cursors, so only 0 and 1 are valid.
		frame.setCursor(cursors[cursorType]);
	}

}
