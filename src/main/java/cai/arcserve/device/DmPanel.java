/*
 * Hosts the device manager: it builds a header panel, a physical device view and a device view
 * panel over a ClientComm link to the host and port taken from the shared applet. It owns the
 * per-host resources, which are the cached manager job, a database handle and the comm link. In
 * recover, destroy and a host switch it releases them in one order: stop callbacks, destroy the
 * job, close the database, close the sessions, then close the comm. Each registered dialog keeps
 * the panel disabled until the last one is unregistered. Selection messages from whichever tree is
 * shown decide which header buttons are enabled.
 */
package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

/**
*	This component displays physical/logical devices and enables the user to
*	perform device operations.
*/
public class DmPanel extends TopPanel
						implements ItemListener {

	/**
	 * Asks the shared media server for each device-tree icon once, when the class loads, so they
	 * are requested before any panel exists.
	 */
	static
	{
		MediaServer.server.quickImage("dmslot.gif|0");
		MediaServer.server.quickImage("dmgrp.gif|0");
		MediaServer.server.quickImage("dmgrp2.gif|0");
		MediaServer.server.quickImage("dmadapt.gif|0");
		MediaServer.server.quickImage("dmchg.gif|0");
		MediaServer.server.quickImage("dmtpdev.gif|0");
		MediaServer.server.quickImage("dmmedia.gif|0");
	}

	/**
	 * Cleared, together with the logical catalog and scTable, in recover.
	 */
	public  Hashtable physicalViewCatalog;
	public  Hashtable logicalViewCatalog;

	public    DmPhysicalView 	dmPhysicalView;  //accessor.
	/**
	 * Stays null until getLogicalView first runs; logicalViewLoaded and isPhysicalView both rely
	 * on that null.
	 */
	private   DmLogicalView		dmLogicalView = null;

	Hashtable scTable;
	/**
	 * Released by destroyJob, or handed to the operation manager in itemStateChanged when an
	 * operation on the previous host is still pending.
	 */
	ASMS_Manager_Job      job_ = null;  //Here we store ASMS_Manager_Job for caching device/changer config.
	ClientComm         cc;
	String host;
	int port;
	SharedApplet theSharedApplet;
	DmHeaderPanel dmHeaderPanel;
	DeviceViewPanel deviceViewPanel;
	/**
	 * Number of dialogs currently registered; the panel stays disabled while it is above zero.
	 */
	int modalCount = 0;
	HelpDir helpDir;	// for device manager help index
	CBDeviceDaemon cbDaemon;
	CBClientFail cbClientFail;
	DlgConfiguration dc;
	ASDB_Database db;

	//The manager name will be displayed in the console if comm is not alive.
	String managerName = TopFrame.stringManager.getString("Device_Manager");

	TopFrame topFrame;

	Vector dialogVector = new Vector();

	public DmPanel(String theName, SharedApplet theSharedApplet, TopFrame topFrame) {
		super(theName);
		physicalViewCatalog = new Hashtable();
		logicalViewCatalog = new Hashtable();

		init(theSharedApplet, topFrame);
	}

	/**
	 * The header is built first because the physical view and the user name both read its selected
	 * host. Any exception is only printed, which can leave the panel partly built.
	 */
	protected void init(SharedApplet theSharedApplet, TopFrame topFrame) {
		try {
			this.theSharedApplet = theSharedApplet;
			this.topFrame = topFrame;
			host = theSharedApplet.getCommHost();
			port = theSharedApplet.getCommPort();

			theSharedApplet.initHelpDir("device help index");
			helpDir = theSharedApplet.getHelpDir("device help index");
			setBackground(Color.lightGray);

			// construct header panel
			dmHeaderPanel = new DmHeaderPanel(this);
			// Host changes come back to this panel through itemStateChanged.
			dmHeaderPanel.hostChoice.addItemListener(this);

			cbClientFail = new CBClientFail(this, TopFrame.stringManager.getString("Device_Manager"));
			// Kept disabled until the physical view has started up.
			cbClientFail.setEnabled(false);

			cc = new ClientComm(host, port, cbClientFail);
			// A failed connection is only reported to the console; init goes on and builds the
			// views over the unconnected comm.
			if (!cc.isConnected()) {
				ConsoleDialog.addMsg(managerName+": Can't start client communication!  " + TopFrame.stringManager.getString("msgCommNotRunning"));
			}
			scTable = new Hashtable();
			setUserName(dmHeaderPanel.getSelectedHost() + ":" + theSharedApplet.getUsername());

			// construct physical device view
			dmPhysicalView = new DmPhysicalView(this, cc, dmHeaderPanel.getSelectedHost());

			// construct general panel
			deviceViewPanel = new DeviceViewPanel(this);
			// Stays disabled until setConnectStatus(true) or enableViewChoice turns it on.
			deviceViewPanel.viewChoice.setEnabled(false);

			// set physical view TreePanel as parent of physical view
			dmPhysicalView.setParent(deviceViewPanel.pnlPhysicalView.pnlTreeView);

			// Runs only after the view has its tree-panel parent set.
			dmPhysicalView.startup();

			// enable device view
			cbClientFail.setEnabled(true);
			Debug.out(Debug.DEVICE, "device manager panel init()");

			setLayout(new BorderLayout());
			add(BorderLayout.NORTH, dmHeaderPanel);
			add(BorderLayout.CENTER, deviceViewPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a new daemon, registers it with the toolbar, then clears it and runs it on the
	 * calling thread. This must happen before any host change, because itemStateChanged calls
	 * methods on cbDaemon.
	 */
	public final ArcGuiUpdate registerGuiUpdate() {
		dmHeaderPanel.getArcToolBar().registerGuiUpdate(cbDaemon = new CBDeviceDaemon(this));
		cbDaemon.clear();
		cbDaemon.run();
		return cbDaemon;
	}

	/**
	 * Any exception from setStatus is dropped, so a status update cannot abort the caller.
	 */
	public final void setEnumStatus(String s) {
		try {
			setStatus(s);
		} catch (Exception e) {}
	}

	public final void setEnumStatus(String s, int p) {
		try {
			setStatus(s, p);
		} catch (Exception e) {}
	}

	public final HelpDir getHelpDir() {
		return helpDir;
	}

	public final boolean logicalViewLoaded() {
		return (dmLogicalView != null);
	}

	/**
	 * Builds the logical view lazily for the host selected at that moment; later host switches
	 * retarget it through setSessionHost.
	 */
	public final DmLogicalView getLogicalView() {
		if (dmLogicalView == null) {
			Debug.out(Debug.DEVICE, "New LogicalView");
			dmLogicalView = new DmLogicalView(this,
											  cc,
											  dmHeaderPanel.getSelectedHost());
		}
		return dmLogicalView;
	}

	/**
	 * The field is cleared first, under the lock, so a second caller sees null and the job is
	 * removed from both config caches and destructed only once.
	 */
	public synchronized void destroyJob() {
		if (job_ != null) {
			try {
				ASMS_Manager_Job job = job_;

				job_ = null;
				//And, remove the job_ from the cache while holding synch.
				DmPhysicalQuery.devConfigCache.remove(job);
				DmPhysicalQuery.chgConfigCache.remove(job);
				job.destructor();
			} catch (Exception e) { e.printStackTrace(); }
		}
	}

	/**
	 * Closes all dialogs, which also re-enables the panel. Old comm resources are released only if
	 * the link is still connected. The per-connection tables are cleared in every case, and then
	 * the link is rebuilt.
	 */
	public void recover() {

		unregisterAllDialogs();

		// disable device view
		if (cbClientFail != null) cbClientFail.setEnabled(false);

		// destroy comm related resources
		if (cc.isConnected()) {
			dmPhysicalView.dmPhysicalQuery.stopAllCallBack();
			destroyJob();
			closeDB();
			cc.closeAllSessionXDR();
			cc.close();
		}
		// Cleared even when the link was down and destroyJob did not run.
		job_ = null;
		physicalViewCatalog.clear();
		logicalViewCatalog.clear();
		scTable.clear();

		// rebuild
		cbClientFail = new CBClientFail(this, TopFrame.stringManager.getString("Device_Manager"));
		cbClientFail.setEnabled(false);

		cc = new ClientComm(host, port, cbClientFail);
		if (!cc.isConnected()) {
			ConsoleDialog.addMsg(managerName+": Can't start client communication!  " + TopFrame.stringManager.getString("msgCommNotRunning"));
			// Returns before the views recover, so the connect status and the failure callback
			// stay as they were.
			return;
		}
		dmPhysicalView.recover(cc);

		// enable device view panel
		cbClientFail.setEnabled(true);
		// Recovers the logical view only if it was ever created.
		if (dmLogicalView != null) dmLogicalView.recover(cc);
		modalCount = 0;

		setConnectStatus(true);

		// enable device manager
		setEnabled(true);

	}

	boolean connectStatus = true;
	/**
	 * Records the state for getConnectStatus and passes it on to the view panel.
	 */
	public void setConnectStatus(boolean b) {
		connectStatus = b;
		deviceViewPanel.setConnectStatus(b);

		//When disconnected, disable all buttons and view choice.
		if (!b) {
			// Button mode 5 is the one used for the disconnected state.
			dmHeaderPanel.enableButtons(5);
			topFrame.syncButtonState(dmHeaderPanel);
			deviceViewPanel.viewChoice.setEnabled(false);
		} else
			deviceViewPanel.viewChoice.setEnabled(true);
	}

	public boolean getConnectStatus() {
		return connectStatus;
	}

	/**
	 * Resources are released only while connected; the toolbar update is unregistered first, and
	 * the physical query's database comm is closed last. super.destroy runs whether or not that
	 * block throws.
	 */
	public void destroy() {
		try {
			if (cc.isConnected()) {
				dmHeaderPanel.getArcToolBar().unregisterGuiUpdate();
				dmHeaderPanel.getArcToolBar().cleanup();
				dmPhysicalView.dmPhysicalQuery.stopAllCallBack();
				destroyJob();
				closeDB();
				cc.closeAllSessionXDR();
				cc.close();
				dmPhysicalView.dmPhysicalQuery.closeDBClientComm();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.destroy();
	}

	/**
	 * Hides and disposes the parent only when the parent is a TopFrame.
	 */
	public void explode() {
		destroy();
		unregisterAllDialogs();
		Object o = getParent();
		if (o instanceof TopFrame) {
			((TopFrame)o).setVisible(false);
			((TopFrame)o).dispose();
		}
	}

	void enableTopButtons(boolean f) {
		dmHeaderPanel.enableButtons(f ? 1 : 2);
		topFrame.syncButtonState(dmHeaderPanel);
	}

	/**
	 * Also true before the view panel exists or while the logical view has never been built, so a
	 * logical choice made before it loads is treated as physical.
	 */
	boolean isPhysicalView() {
		return deviceViewPanel == null ||
				deviceViewPanel.isPhysicalView() ||
				dmLogicalView == null;
	}

	public boolean isRegistered(Dialog dlg) {
		int i = dialogVector.indexOf(dlg);
		return (i != -1);
	}

	/**
	 * Nothing checks for duplicates, so each call must be matched by exactly one unregisterDialog
	 * to bring modalCount back to zero.
	 */
	public void registerDialog(Dialog dlg) {
		dialogVector.addElement(dlg);
		modalCount++;
		setEnabled(false);
	}

	/**
	 * Re-enables the panel only when the count drops to zero. With two dialogs registered, the
	 * first unregister leaves the count at 1 and the panel disabled; the second brings it to 0 and
	 * enables the panel.
	 */
	public void unregisterDialog(Dialog dlg) {
		dialogVector.removeElement(dlg);
		if (--modalCount == 0) setEnabled(true);
		dlg.setVisible(false);
		dlg.dispose();
	}

	public void unregisterAllDialogs() {
		Dialog dlg;
		// Walks backwards so removeElementAt never shifts an index that has not been visited yet.
		for (int i = dialogVector.size() - 1; i >= 0; i--) {
			dlg = (Dialog)dialogVector.elementAt(i);
			dialogVector.removeElementAt(i);
			dlg.setVisible(false);
			dlg.dispose();
		}
		modalCount = 0;
		setEnabled(true);
	}
	public void enableViewChoice() {
		deviceViewPanel.viewChoice.setEnabled(true);
	}

	/**
	 * Messages from the tree that is not currently shown are ignored. deviceType picks the button
	 * set: 4 and 6 look up a Changer, 2 and 3 a Device, 1 gets a fixed layout, and 5 looks up the
	 * selected logical node's group changer. Busy and empty states then refine the choice.
	 */
	public void selectDevice(Object who, MsgDeviceSelected msg) {
		boolean b = isPhysicalView();

		// dmLogicalView.tree is read only when isPhysicalView is false, and that already implies
		// the logical view exists.
		if ((!b && who == dmLogicalView.tree) ||
			(b && who == dmPhysicalView.tree)) {
			// Sets mode 1 first, then refines it: a busy changer gets mode 2 with import/export
			// off; an idle one keeps mode 1 and shows import/export only if the changer has it.
			if (msg.deviceType == 4) {
				dmHeaderPanel.setChangerButtons();
				dmHeaderPanel.enableButtons(1);
				Object o;
				if (isPhysicalView())
					o = dmPhysicalView.get();
				else
					o = dmLogicalView.get();
				if (o == null || !(o instanceof Changer))
				{
					dmHeaderPanel.enableButtons(1);
				}
				else if (((Changer)o).isBusy()) {
					dmHeaderPanel.enableButtons(2);
					dmHeaderPanel.enableImportExport(false);
				} else {
					dmHeaderPanel.enableButtons(1);
					dmHeaderPanel.enableImportExport(((Changer)o).hasImportExport());
				}

			} else if (msg.deviceType == 1) {
				dmHeaderPanel.setNonChangerButtons();
				dmHeaderPanel.enableButtons(2);
				dmHeaderPanel.enableCompression(false);
				dmHeaderPanel.enableRetension(false);
			} else if (msg.deviceType == 2) {
				dmHeaderPanel.setNonChangerButtons();
				dmHeaderPanel.enableButtons(1);
				Object o;
				if (isPhysicalView())
					o = dmPhysicalView.get();
				else
					o = dmLogicalView.get();
				if (o == null || !(o instanceof Device))
				{
					dmHeaderPanel.enableButtons(1);
					dmHeaderPanel.enableRetension(true);
					dmHeaderPanel.enableCompression(true);
				}
				else if (((Device)o).isBusy()) {
					dmHeaderPanel.enableButtons(2);
					dmHeaderPanel.enableRetension(false);
					dmHeaderPanel.enableCompression(false);
				} else if (((Device)o).isEmpty()) {
					dmHeaderPanel.enableButtons(3);
					dmHeaderPanel.enableRetension(false);
					dmHeaderPanel.enableCompression(false);
				} else {
					if (((Device)o).isChangerDevice()) {
						dmHeaderPanel.enableButtons(4);
						dmHeaderPanel.enableRetension(((Device)o).retensionAvailable());
						dmHeaderPanel.enableCompression(((Device)o).isMediaBlank());
					}
					else {
						dmHeaderPanel.enableButtons(1);
						dmHeaderPanel.enableRetension(((Device)o).retensionAvailable());
						dmHeaderPanel.enableCompression(((Device)o).isMediaBlank());
					}
				}
			} else if (msg.deviceType == 3) {
				// The selected object is first mapped to its media device, and the Device rules
				// from type 2 then apply.
				dmHeaderPanel.setNonChangerButtons();
				Object o;
				if (isPhysicalView()) {
					o = dmPhysicalView.get();
					o = dmPhysicalView.getMediaDevice(o);
				} else {
					o = dmLogicalView.get();
					o = dmLogicalView.getMediaDevice(o);
				}
				if (o == null || !(o instanceof Device))
				{
					dmHeaderPanel.enableButtons(1);
					dmHeaderPanel.enableRetension(true);
					dmHeaderPanel.enableCompression(true);
				}
				else if (((Device)o).isBusy()) {
					dmHeaderPanel.enableButtons(2);
					dmHeaderPanel.enableRetension(false);
					dmHeaderPanel.enableCompression(false);
				} else if (((Device)o).isEmpty()) {
					dmHeaderPanel.enableButtons(3);
					dmHeaderPanel.enableRetension(false);
					dmHeaderPanel.enableCompression(false);
				} else {
					if (((Device)o).isChangerDevice()) {
						dmHeaderPanel.enableButtons(4);
						dmHeaderPanel.enableRetension(((Device)o).retensionAvailable());
						dmHeaderPanel.enableCompression(((Device)o).isMediaBlank());
					}
					else {
						dmHeaderPanel.enableButtons(1);
						dmHeaderPanel.enableRetension(((Device)o).retensionAvailable());
						dmHeaderPanel.enableCompression(((Device)o).isMediaBlank());
					}
				}
			} else if (msg.deviceType == 6) {
				dmHeaderPanel.setChangerButtons();
				dmHeaderPanel.enableButtons(1);
				Object o;
				if (isPhysicalView())
					o = dmPhysicalView.getMediaChanger(dmPhysicalView.getSelectedRow());
				else
					o = dmLogicalView.getMediaChanger(dmLogicalView.getSelectedRow());
				if (o == null || !(o instanceof Changer))
				{
					dmHeaderPanel.enableButtons(1);
				}
				else if (((Changer)o).isBusy()) {
					dmHeaderPanel.enableButtons(2);
					dmHeaderPanel.enableImportExport(false);
				} else {
					dmHeaderPanel.enableButtons(1);
					dmHeaderPanel.enableImportExport(((Changer)o).hasImportExport());
				}
			} else if (msg.deviceType == 5) {
				LNode node = dmLogicalView.getNodeKey(dmLogicalView.getSelectedRow());
				Object o = dmLogicalView.getGroupChanger(node.idGroup);
				if (o != null && o instanceof Changer) {
					dmHeaderPanel.setChangerButtons();
					if (((Changer)o).isBusy()) {
						dmHeaderPanel.enableButtons(2);
						dmHeaderPanel.enableImportExport(false);
					} else {
						dmHeaderPanel.enableButtons(1);
						dmHeaderPanel.enableImportExport(((Changer)o).hasImportExport());
					}
				}
				else {
					dmHeaderPanel.setNonChangerButtons();
					dmHeaderPanel.enableButtons(2);
					dmHeaderPanel.enableRetension(false);
					dmHeaderPanel.enableCompression(false);
				}
			}
			// Mirrors the header state onto the frame after every handled device type.
			topFrame.syncButtonState(dmHeaderPanel);
		}
	}

	/**
	 * Handles a host switch in this order: park or destroy the job, stop callbacks, close the
	 * database, rerun the daemon, retarget and refresh the views, reopen the database, and restart
	 * callbacks. A null host only updates the user name.
	 */
	public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == dmHeaderPanel.hostChoice) {
			String s = dmHeaderPanel.getSelectedHost();
			if (s != null) {
				setUserName(s + ":" + theSharedApplet.getUsername());

				//If previous operation is not finished.
				//keep the job alive, otherwise we can
				//destroy it.
				String prevHostname = dmPhysicalView.dmPhysicalQuery.hostname;
				// While the previous host still has a pending operation, the job is parked with
				// the operation manager under that host's name and the field is cleared, so
				// destroyJob cannot kill it.
				if (dmPhysicalView.dmPhysicalQuery.opMan.operationPending(prevHostname)) {
					//we map the prevHostname and job.
					dmPhysicalView.dmPhysicalQuery.opMan.registerJobHandle(prevHostname, job_);
					job_ = null;
				} else {
					destroyJob();
				}
				dmPhysicalView.dmPhysicalQuery.stopCallBack();

				closeDB();
				cbDaemon.clear();
				cbDaemon.run();
				// Only ever raises the status; when the daemon reports down, the previous status
				// is kept.
				if (!cbDaemon.wasDown) setConnectStatus(true);
				dmPhysicalView.setSessionHost(s);
				openDB();
				dmPhysicalView.refresh();
				if (dmLogicalView != null) {
					dmLogicalView.setSessionHost(s);
					dmLogicalView.refresh();
				}
				dmPhysicalView.dmPhysicalQuery.startCallBack();
			} else
				setUserName("Unknown Host:" + theSharedApplet.getUsername());
		}
	}

	/**
	 * Always destructs any existing handle first, then returns null if the view's query has no
	 * "asdb_unix" session for the selected host.
	 */
	public ASDB_Database openDB() {
		if (db != null) {
			try {
				db.destructor();
			} catch (Exception e) { e.printStackTrace(); }
			db = null;
		}
		String hostname = dmHeaderPanel.getSelectedHost();
		SessionComm sc ;
		if ((sc=dmPhysicalView.dmPhysicalQuery.getSessionComm(hostname, "asdb_unix")) == null)
			return null;

		db = new ASDB_Database(sc);
		try {
			db.constructor(hostname, theSharedApplet.getUsername(), new SString(theSharedApplet.getPassword()));
			// A handle that reports itself not connected is destructed and dropped.
			if (db.connected().intValue() == 0) {
				db.destructor();
				db = null;
			}

			//Calculate the serverTimeDelta for this host.
			try
			{
				// The server-time call is bracketed by two local clock readings, and both readings
				// go to calcServerTimeDelta together with the server value.
				PTime pTime = new PTime();
				long msCurrentTime1 = System.currentTimeMillis(); //System local time at the beginning.
				db.serverTime(pTime);
				long msCurrentTime2 = System.currentTimeMillis(); //System local time at the end.
				if(pTime.value != null)
					setServerTimeDelta(TopPanel.calcServerTimeDelta(pTime.value.getTime(), msCurrentTime1, msCurrentTime2));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// This is null when the connection check above dropped the handle.
			return db;
		} catch (Exception e) {
			Debug.out(Debug.QUEUE, e.getMessage());
		}
		return null;
	}

	/**
	 * Returns the cached handle while it reports connected, and null (without reopening) when it
	 * does not. A new handle is opened only when none is cached.
	 */
	public ASDB_Database getDB() {
		if (db != null) {
			try {
				if (db.connected().intValue() == 0) return null;
			} catch (Exception e) { e.printStackTrace(); return null; }
			return db;
		}
		return openDB();
	}

	public void closeDB() {
		try {
			// Does nothing when no handle is open, so repeated calls are harmless.
			if (db != null) { db.destructor(); db = null;}
		} catch (Exception e) { e.printStackTrace(); }
	}

}
