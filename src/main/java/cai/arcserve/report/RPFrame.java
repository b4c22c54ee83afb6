/*
 * Builds the report manager's top-level AWT window: a menu bar, a header toolbar panel and a split
 * tree/view panel, all wired to one BackEndManager created in init. The back end delivers named
 * events (Message, NewHost, RecoverConnection, BtnStateChange) that myEventHandler turns into
 * status-line, user-name, button and view updates. Menu picks route through actionPerformed, and
 * the service start and stop items go on to daemonAction, which asks the back end's data server to
 * load or unload a daemon by name. setDaemonMenuState keeps those items in step with the daemon
 * state it is given, and closing the window or choosing Close runs the same teardown before
 * dispose.
 */
package cai.arcserve.report;

import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class RPFrame extends Frame implements EventReceiver, ManagerFrame,
    ActionListener {

    /**
     * Created in init and shared with the header and paned panels; menu actions, event handling
     * and teardown all reach the server side through it, so nothing here works before init has
     * run.
     */
    BackEndManager backEndManager;
    TopPanel rpTopPanel;
    RPHeaderPanel headerPanel;
    RPPanedPanel panedPanel;

    /* Menu */
    MenuBar menuBar;

    Menu fileMenu;
    Menu openMenu;
    MenuItem sendItem;

    DataServer dataServer;
    Menu cascadeMenu;
    MenuItem startQSMI;
    MenuItem stopQSMI;
    MenuItem startDSMI;
    MenuItem stopDSMI;
    MenuItem startMSMI;
    MenuItem stopMSMI;
    MenuItem startAllMI;
    MenuItem stopAllMI;
    MenuItem exitItem;

    int rptDisplayType;

    Menu helpMenu;
    MenuItem helpTableItem;
    MenuItem helpIndexItem;
    MenuItem helpTopicItem;
    MenuItem helpAboutItem;

    Font font;
    String htmlName;

    /**
     * Static, so shared by every RPFrame: it stays null until the first init finishes, and that
     * first init's value is kept by all later frames.
     */
    static Dimension dimension;

    /**
     * Daemon names passed to the data server's load and unload; ALL_DAEMON is the name sent for
     * the Start All and Stop All items.
     */
    public static final String ALL_DAEMON = "all";
    public static final String ASQD_DAEMON = "asqd";
    public static final String ASDBD_DAEMON = "asdbd";
    public static final String ASMEDIAD_DAEMON = "asmediad";

    /**
     * initString stores the applet and loads the string set before returning the title, so the
     * getString calls in init already have their strings.
     */
    public RPFrame(SharedApplet sapp) {
	super(RPStringSet.initString(sapp));

	init(sapp);
    }

    /**
     * Builds nothing; menus, panels and backEndManager stay null until setSharedApplet runs init.
     */
    public RPFrame()
    {
    }

    /**
     * Primes the static string set for this applet before init builds the menus; unlike the other
     * constructor, no window title is set here.
     */
    public void setSharedApplet(SharedApplet theSharedApplet) {
	RPStringSet mRPStringSet = new RPStringSet();

	mRPStringSet.initString(theSharedApplet);
	init(theSharedApplet);
    }

    /**
     * Returns the shared static size, which is null until some frame has completed init.
     */
    public Dimension getPreferredSize() {
	return dimension;
    }

    /**
     * Build order matters: rpTopPanel must exist before RPHeaderPanel, whose constructor reads
     * be.rpFrame.rpTopPanel, and backEndManager.load runs after the header is built but before the
     * paned panel.
     */
    public void init(SharedApplet sapp) {
	font = GlobalSetting.theDialogFont;

	// Window close runs the same teardown as the Close item: needRecover is cleared before
	// shutdown, then the toolbar, top panel and both client connections (sessions first, then the
	// connection) are closed before dispose.
	addWindowListener (
	    new WindowAdapter() {
		public void windowClosing(WindowEvent e){
		    backEndManager.needRecover = false;
		    setVisible(false);
		    backEndManager.shutdown();
		    headerPanel.toolBar.cleanup();
		    rpTopPanel.destroy();
		    backEndManager.logClientComm.closeAllSessionXDR();
		    backEndManager.logClientComm.close();
		    backEndManager.dbClientComm.closeAllSessionXDR();
		    backEndManager.dbClientComm.close();
		    dispose();
		}
	    }
	);

	// setting up menu bar
	menuBar = new MenuBar();

	// File menu
	fileMenu = new Menu(RPStringSet.getString("File"), false);
	fileMenu.setFont(font);
	menuBar.add(fileMenu);

	sendItem = new MenuItem(RPStringSet.getString("SendToBrowser"));
	sendItem.setFont(font);
	sendItem.addActionListener(this);
	fileMenu.add(sendItem);

	fileMenu.addSeparator();

	// cascadeMenu is reused for each of the three service submenus, so after init it holds only
	// the last one; the MS submenu is added ahead of DS.
	cascadeMenu = new Menu(RPStringSet.getString("QSService"), true);
	cascadeMenu.setFont(font);
	fileMenu.add(cascadeMenu);
	startQSMI = new MenuItem(RPStringSet.getString("StartService"));
	startQSMI.setFont(font);
	startQSMI.addActionListener(this);
	cascadeMenu.add(startQSMI);
	stopQSMI = new MenuItem(RPStringSet.getString("StopService"));
	stopQSMI.setFont(font);
	stopQSMI.addActionListener(this);
	cascadeMenu.add(stopQSMI);

	cascadeMenu = new Menu(RPStringSet.getString("MSService"), true);
	cascadeMenu.setFont(font);
	fileMenu.add(cascadeMenu);
	startMSMI = new MenuItem(RPStringSet.getString("StartService"));
	startMSMI.setFont(font);
	startMSMI.addActionListener(this);
	cascadeMenu.add(startMSMI);
	stopMSMI = new MenuItem(RPStringSet.getString("StopService"));
	stopMSMI.setFont(font);
	stopMSMI.addActionListener(this);
	cascadeMenu.add(stopMSMI);

	cascadeMenu = new Menu(RPStringSet.getString("DSService"), true);
	cascadeMenu.setFont(font);
	fileMenu.add(cascadeMenu);
	startDSMI = new MenuItem(RPStringSet.getString("StartService"));
	startDSMI.setFont(font);
	startDSMI.addActionListener(this);
	cascadeMenu.add(startDSMI);
	stopDSMI = new MenuItem(RPStringSet.getString("StopService"));
	stopDSMI.setFont(font);
	stopDSMI.addActionListener(this);
	cascadeMenu.add(stopDSMI);

	// Start All and Stop All sit directly on the File menu, not in a submenu.
	startAllMI = new MenuItem(RPStringSet.getString("StartAllServices"));
	startAllMI.setFont(font);
	startAllMI.addActionListener(this);
	fileMenu.add(startAllMI);
	stopAllMI = new MenuItem(RPStringSet.getString("StopAllServices"));
	stopAllMI.setFont(font);
	stopAllMI.addActionListener(this);
	fileMenu.add(stopAllMI);

	fileMenu.addSeparator();

	exitItem = new MenuItem(RPStringSet.getString("Close"));
	exitItem.setFont(font);
	exitItem.addActionListener(this);
	fileMenu.add(exitItem);

	// Help menu
	helpMenu = new Menu(RPStringSet.getString("Help"), false);
	helpMenu.setFont(font);
	menuBar.add(helpMenu);

	helpTopicItem = new MenuItem(RPStringSet.getString("ReportManagerHelp"));
	helpTopicItem.setFont(font);
	helpTopicItem.addActionListener(this);
	helpMenu.add(helpTopicItem);
	helpMenu.addSeparator();

	helpTableItem = new MenuItem(RPStringSet.getString("TOC"));
	helpTableItem.setFont(font);
	helpTableItem.addActionListener(this);
	helpMenu.add(helpTableItem);
	helpIndexItem = new MenuItem(RPStringSet.getString("Index"));
	helpIndexItem.setFont(font);
	helpMenu.add(helpIndexItem);
	helpIndexItem.addActionListener(this);
	helpMenu.addSeparator();

	helpAboutItem = new MenuItem(RPStringSet.getString("About"));
	helpAboutItem.setFont(font);
	helpAboutItem.addActionListener(this);
	helpMenu.add(helpAboutItem);

	menuBar.setHelpMenu(helpMenu);
	setMenuBar(menuBar);

	// ReportManager panel
	rpTopPanel = new TopPanel(RPStringSet.getString("ReportManagerTitle"));

	Debug.out(Debug.LOG, "RPFrame init() -- rpTopPanel is constructed");

	// BackEndManager object
	backEndManager = new BackEndManager(sapp, this);

	// The frame subscribes under four event names; myEventHandler compares against these exact
	// strings, so a renamed event would be silently ignored.
	backEndManager.register("Message", this);
	backEndManager.register("NewHost", this);
	backEndManager.register("RecoverConnection", this);
	backEndManager.register("BtnStateChange", this);

	Debug.out(Debug.LOG, "RPFrame init() -- after new be");

	// header panel
	headerPanel = new RPHeaderPanel(backEndManager);

	Debug.out(Debug.LOG, "RPFrame init() -- after new header");

	backEndManager.load();

	// tree panel
	panedPanel = new RPPanedPanel(backEndManager);

	Debug.out(Debug.LOG, "RPFrame init() -- after new tree");

	rpTopPanel.setLayout(new BorderLayout());
	rpTopPanel.add("North", headerPanel);
	rpTopPanel.add("Center", panedPanel);

	this.setLayout(new BorderLayout());
	this.add("Center", rpTopPanel);

	// The user label reads host:user; for example, hostName "srv1" and userName "admin" give
	// "srv1:admin", and String.valueOf turns a null host into the text "null".
	rpTopPanel.setStatus(RPStringSet.getString("Ready"));
	rpTopPanel.setUserName(new StringBuffer(String.valueOf(backEndManager.hostName)).
				    append( ":").
				    append(backEndManager.userName).
			    toString());

  	Debug.out(Debug.LOG, "RPFrame init() -- before final resize");

	// Only the first frame to reach this line sets the shared size; later frames keep it even if
	// GlobalSetting reports a new one.
	if(dimension == null)
	    dimension = new Dimension(GlobalSetting.getPreferredSize());
    }

    /**
     * Only the Send to Browser item is toggled; RPHeaderPanel also disables this item directly
     * before it opens its dialogs.
     */
    public void disableBrowserMenu() {
	sendItem.setEnabled(false);
    }

    public void enableBrowserMenu() {
	sendItem.setEnabled(true);
    }

    /**
     * Dispatches on the event name and ignores names it does not know; Message expects info to be
     * a String, or the cast throws ClassCastException.
     */
    public void myEventHandler(String InterestingEvent, Object info) {
        if (InterestingEvent.equals("Message")) {
	    Debug.out(Debug.LOG, "RPFrame myEvent() -- handling Message Event");

	    rpTopPanel.setStatus((String) info);
	}
	else if (InterestingEvent.equals("BtnStateChange")) {
	    // Only logged here; RPHeaderPanel registers for the same event and does the button
	    // updates.
	    Debug.out(Debug.LOG, "RPFrame myEvent() -- handling BtnStateChange Event");
	}
	else if (InterestingEvent.equals("NewHost")) {
	    Debug.out(Debug.LOG, "RPFrame myEvent() -- handling NewHost Event");

	    // info is not read; the label is rebuilt from the back end's current hostName and
	    // userName, then the header buttons are disabled and the message card is shown.
	    rpTopPanel.setUserName(new StringBuffer(String.valueOf(backEndManager.hostName)).
				       append(":").
				       append(backEndManager.userName).
				   toString());

	    headerPanel.disableBtn();
	    panedPanel.changeView("MSG");
	}
	else if (InterestingEvent.equals("RecoverConnection")) {
	    // After a reconnect the header's Cancel, Delete and Clear buttons go off and the status
	    // returns to Ready.
	    headerPanel.disableBtn();
	    rpTopPanel.setStatus(RPStringSet.getString("Ready"));
	}
    }

    public void actionPerformed(ActionEvent e) {
        // Each branch compares the event source by identity against one stored item field, so
        // exactly one branch can match a click.
        if (e.getSource() == exitItem) {
	    Debug.out(Debug.LOG, "RPFrame -- going to destroy this frame");

	    backEndManager.needRecover = false;
	    setVisible(false);
	    backEndManager.shutdown();
	    headerPanel.toolBar.cleanup();
	    rpTopPanel.destroy();
	    backEndManager.logClientComm.closeAllSessionXDR();
	    backEndManager.logClientComm.close();
	    backEndManager.dbClientComm.closeAllSessionXDR();
	    backEndManager.dbClientComm.close();
	    dispose();
	}
        else
	    if (e.getSource() == sendItem) {
		String html;

		// Only log data is first written out through saveToHttpd; any other active data sends the
		// report page instead. For example, a logHtml of "log1.html" becomes "../tmp/log1.html".
		if (backEndManager.activeData instanceof LogData) {
		    LogData logData = (LogData)backEndManager.activeData;

		    backEndManager.saveToHttpd(logData);
		    html = new StringBuffer("../tmp/").append(backEndManager.logHtml).
			        toString();
		}
		else {
		    html = new StringBuffer("../tmp/").append(backEndManager.rptHtml).
			        toString();
		}

		backEndManager.send(html);
	    }
	    else
		if ((e.getSource() == startQSMI) ||
		    (e.getSource() == stopQSMI) ||
		    (e.getSource() == startDSMI) ||
		    (e.getSource() == stopDSMI) ||
		    (e.getSource() == startMSMI) ||
		    (e.getSource() == stopMSMI) ||
		    (e.getSource() == startAllMI) ||
		    (e.getSource() == stopAllMI))
		{
		    // All eight service items share daemonAction, which tells them apart by identity.
		    daemonAction((MenuItem) e.getSource());
		}

		else if (e.getSource() == helpTopicItem) {
		    // Help pages are chosen by this class's name plus an index string: "0" for the topic
		    // item, "1" for contents, "2" for the index.
		    backEndManager.helpDir.showDocument(getClass().getName(), "0");
		}
		else if (e.getSource() == helpTableItem) {
		    backEndManager.helpDir.showDocument(getClass().getName(), "1");
		}
		else if (e.getSource() == helpIndexItem) {
		    backEndManager.helpDir.showDocument(getClass().getName(), "2");
		}
		else if (e.getSource() == helpAboutItem) {
		    // The About dialog is parented on the frame the back end holds, packed to its
		    // preferred size and then shown.
		    AboutDialog ad = new AboutDialog(backEndManager.rpFrame);

		    ad.pack();
		    ad.setVisible(true);
		}
    }

    void setServerTimeDelta(long serverTime, long roundTripStart, long roundTripEnd) {
	rpTopPanel.setServerTimeDelta(serverTime, roundTripStart, roundTripEnd);
    }

    /**
     * Overrides Frame.setEnabled without calling super, so the frame's own enabled state is left
     * as it was and only the top panel and header panel change.
     */
    public void setEnabled(boolean enabled) {
	rpTopPanel.setEnabled(enabled);
	headerPanel.setEnabled(enabled);
    }

    void setDaemonMenuState(RPDaemonCB rpDaemonCB) {
	// Each service's start item is enabled only while that daemon is down, and its stop item only
	// while it is up.
	if (rpDaemonCB.asqdUp) {
	    startQSMI.setEnabled(false);
	    stopQSMI.setEnabled(true);
	}
	else {
	    startQSMI.setEnabled(true);
	    stopQSMI.setEnabled(false);
	}

	if (rpDaemonCB.asdbdUp) {
	    startDSMI.setEnabled(false);
	    stopDSMI.setEnabled(true);
	}
	else {
	    startDSMI.setEnabled(true);
	    stopDSMI.setEnabled(false);
	}

	if (rpDaemonCB.asmediadUp) {
	    startMSMI.setEnabled(false);
	    stopMSMI.setEnabled(true);
	}
	else {
	    startMSMI.setEnabled(true);
	    stopMSMI.setEnabled(false);
	}

	// Start All is disabled only when all three daemons are up, and Stop All only when all three
	// are down; with a mix, for example asqd up and the other two down, both are enabled.
	if (rpDaemonCB.asqdUp &&
	    rpDaemonCB.asdbdUp &&
	    rpDaemonCB.asmediadUp)
	{
	    startAllMI.setEnabled(false);
	    stopAllMI.setEnabled(true);
	}
	else
	    if (!rpDaemonCB.asqdUp &&
		!rpDaemonCB.asdbdUp &&
		!rpDaemonCB.asmediadUp)
	    {
		startAllMI.setEnabled(true);
		stopAllMI.setEnabled(false);
	    }
	    else {
		startAllMI.setEnabled(true);
		stopAllMI.setEnabled(true);
	    }
    }

    void daemonAction(MenuItem menuItem) {
	Debug.out(Debug.DATABASE, new StringBuffer("DBFrame daemonAction() -- ").
			            append("menuItem is ").
				    append(menuItem).
			          toString());

	// setDataServer refreshes the back end's data server first; if it is then null or good()
	// fails, the click does nothing at all.
	backEndManager.setDataServer();

	if ((backEndManager.dataServer != null) &&
	    backEndManager.dataServer.good())
	{
	    // Exactly one load or unload goes out, named by the daemon constant that matches the
	    // clicked item.
	    if (menuItem == startQSMI) {
		backEndManager.dataServer.load(ASQD_DAEMON);
	    }
	    else
		if (menuItem == stopQSMI) {
		    backEndManager.dataServer.unload(ASQD_DAEMON);
		}
		else
		    if (menuItem == startDSMI) {
			backEndManager.dataServer.load(ASDBD_DAEMON);
		    }
		    else
			if (menuItem == stopDSMI) {
			    backEndManager.dataServer.unload(ASDBD_DAEMON);
			}
			else
			    if (menuItem == startMSMI) {
				backEndManager.dataServer.load(ASMEDIAD_DAEMON);
			    }
			    else
				if (menuItem == stopMSMI) {
				    backEndManager.dataServer.unload(ASMEDIAD_DAEMON);
				}
				else
				    if (menuItem == startAllMI) {
					backEndManager.dataServer.load(ALL_DAEMON);
				    }
				    else
					if (menuItem == stopAllMI) {
					    backEndManager.dataServer.unload(ALL_DAEMON);
					}
	}
    }
}
