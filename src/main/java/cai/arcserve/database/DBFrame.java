/*
 * Holds the main database manager window: a menu bar, a header panel and a tab panel, all built
 * around one BackEndManager. init creates the manager and registers this frame for its "Message",
 * "RefreshHost" and "RecoverConnection" events, and load must follow init to fetch data. Menu
 * choices go through actionPerformed: the service items go to daemonAction, which asks the
 * manager's data server to load or unload a named daemon. setDaemonMenuState keeps the start and
 * stop items in step with which daemons are up. closing, reached from Close or from the window's
 * close box, hides the frame and then shuts down the manager, panels and connection.
 */
package cai.arcserve.database;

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

public class DBFrame extends Frame implements EventReceiver, ManagerFrame,
        ActionListener {

    /**
     * Created in init and shared with the header and tab panels; it carries the host, user, data
     * sets, active tab and connection that the handlers below use.
     */
    BackEndManager backEndManager;
    TopPanel dbTopPanel;
    DBHeaderPanel headerPanel;
    DBTabPanel tabPanel;

    // Menubar
    MenuBar menuBar;
    Menu fileMenu;
    MenuItem exitItem;
    MenuItem refreshMI;
    DataServer dataServer;
    /**
     * Reused for each of the three service submenus, so after init it points to the last one
     * built.
     */
    Menu cascadeMenu;
    MenuItem startQSMI;
    MenuItem stopQSMI;
    MenuItem startDSMI;
    MenuItem stopDSMI;
    MenuItem startMSMI;
    MenuItem stopMSMI;
    MenuItem startAllMI;
    MenuItem stopAllMI;

    Menu helpMenu;
    MenuItem helpTableItem;
    MenuItem helpIndexItem;
    MenuItem helpTopicItem;
    MenuItem helpAboutItem;
    // End Menubar

    FrameWindowListener windowListener;
    Font font;

    /**
     * Static, so every instance shares the size that the first init takes from GlobalSetting.
     */
    static Dimension dimension;

    /**
     * Daemon names passed to the data server's load and unload; "all" acts on the three daemons
     * together.
     */
    public static final String ALL_DAEMON = "all";
    public static final String ASQD_DAEMON = "asqd";
    public static final String ASDBD_DAEMON = "asdbd";
    public static final String ASMEDIAD_DAEMON = "asmediad";

    public DBFrame() {
    }

    /**
     *  Constructor for the DBFrame object
     *
     *@param  sapp  SharedApplet to use
     */

    public DBFrame(SharedApplet sapp) {
        // The title comes from initString, which runs before the DBStringSet instance exists; init
        // and load then build the window and fetch its data.
        super(DBStringSet.initString(sapp));
        new DBStringSet();
        init(sapp);
        load();
    }

    /**
     *  Set the sharedApplet for use in this Frame
     *
     *@param  sapp  SharedApplet to use
     */

    public void setSharedApplet(SharedApplet sapp) {
        // Creates the string set before initString, then runs the same init and load as the
        // one-argument constructor.
        new DBStringSet();
        DBStringSet.initString(sapp);
        init(sapp);
        load();
    }

    public Dimension getPreferredSize() {
        return dimension;
    }

    public void init(SharedApplet sapp) {
        font = GlobalSetting.theDialogFont;
        setFont(font);
        // The three registrations match the three branches of myEventHandler; events with other
        // names would not reach this frame.
        backEndManager = new BackEndManager(sapp, this);
        backEndManager.register("Message", this);
        backEndManager.register("RefreshHost", this);
        backEndManager.register("RecoverConnection", this);

        // Menu

        menuBar = new MenuBar();
        // Menu (File)File Menu

        fileMenu = new Menu(DBStringSet.getString("File"), false);
        fileMenu.setFont(font);
        menuBar.add(fileMenu);
        refreshMI = new MenuItem(DBStringSet.getString("Refresh"));
        refreshMI.setFont(font);
        refreshMI.addActionListener(this);
        fileMenu.add(refreshMI);
        fileMenu.addSeparator();

        // Menu (File)Start Queue Manager Service
        cascadeMenu = new Menu(DBStringSet.getString("QSService"), true);
        cascadeMenu.setFont(font);
        fileMenu.add(cascadeMenu);
        startQSMI = new MenuItem(DBStringSet.getString("StartService"));
        startQSMI.setFont(font);
        startQSMI.addActionListener(this);
        cascadeMenu.add(startQSMI);
        stopQSMI = new MenuItem(DBStringSet.getString("StopService"));
        stopQSMI.setFont(font);
        stopQSMI.addActionListener(this);
        cascadeMenu.add(stopQSMI);

        // Menu (File)Start Media Manager Service
        cascadeMenu = new Menu(DBStringSet.getString("MSService"), true);
        cascadeMenu.setFont(font);
        fileMenu.add(cascadeMenu);
        startMSMI = new MenuItem(DBStringSet.getString("StartService"));
        startMSMI.setFont(font);
        startMSMI.addActionListener(this);
        cascadeMenu.add(startMSMI);
        stopMSMI = new MenuItem(DBStringSet.getString("StopService"));
        stopMSMI.setFont(font);
        stopMSMI.addActionListener(this);
        cascadeMenu.add(stopMSMI);

        // Menu (File)Start Database Manager Service
        cascadeMenu = new Menu(DBStringSet.getString("DSService"), true);
        cascadeMenu.setFont(font);
        fileMenu.add(cascadeMenu);
        startDSMI = new MenuItem(DBStringSet.getString("StartService"));
        startDSMI.setFont(font);
        startDSMI.addActionListener(this);
        cascadeMenu.add(startDSMI);
        stopDSMI = new MenuItem(DBStringSet.getString("StopService"));
        stopDSMI.setFont(font);
        stopDSMI.addActionListener(this);
        cascadeMenu.add(stopDSMI);

        startAllMI = new MenuItem(DBStringSet.getString("StartAllServices"));
        startAllMI.setFont(font);
        startAllMI.addActionListener(this);
        fileMenu.add(startAllMI);
        stopAllMI = new MenuItem(DBStringSet.getString("StopAllServices"));
        stopAllMI.setFont(font);
        stopAllMI.addActionListener(this);
        fileMenu.add(stopAllMI);
        fileMenu.addSeparator();

        // Menu (File)Close
        exitItem = new MenuItem(DBStringSet.getString("Close"));
        exitItem.setFont(font);
        exitItem.addActionListener(this);
        fileMenu.add(exitItem);
        // End File Menu

        // Menu (Help)Help Menu

        helpMenu = new Menu(DBStringSet.getString("Help"), false);
        helpMenu.setFont(font);
        menuBar.add(helpMenu);
        helpTopicItem = new MenuItem(DBStringSet.getString("DatabaseHelp"));
        helpTopicItem.setFont(font);
        helpTopicItem.addActionListener(this);
        helpMenu.add(helpTopicItem);
        helpMenu.addSeparator();
        helpTableItem = new MenuItem(DBStringSet.getString("TOC"));
        helpTableItem.setFont(font);
        helpTableItem.addActionListener(this);
        helpMenu.add(helpTableItem);
        helpIndexItem = new MenuItem(DBStringSet.getString("Index"));
        helpIndexItem.setFont(font);
        helpIndexItem.addActionListener(this);
        helpMenu.add(helpIndexItem);

        helpMenu.addSeparator();

        // Menu (Help)About
        helpAboutItem = new MenuItem(DBStringSet.getString("About"));
        helpAboutItem.setFont(font);
        helpAboutItem.addActionListener(this);
        helpMenu.add(helpAboutItem);
        // End Help Menu

        // End Menu

        // Set Menu
        menuBar.setHelpMenu(helpMenu);
        setMenuBar(menuBar);

        addWindowListener(new FrameWindowListener(this));

        dbTopPanel = new TopPanel(DBStringSet.getString("DatabaseManagerTitle"));
        headerPanel = new DBHeaderPanel(backEndManager);
        tabPanel = new DBTabPanel(backEndManager);

        dbTopPanel.setLayout(new BorderLayout());
        dbTopPanel.add("North", headerPanel);
        dbTopPanel.add("Center", tabPanel);

        setLayout(new BorderLayout());
        add("Center", dbTopPanel);

        dbTopPanel.setStatus(DBStringSet.getString("Ready"));
        // Shows "host:user" from the manager; the "RefreshHost" event repeats this after those
        // values change.
        dbTopPanel.setUserName(new StringBuffer().append(backEndManager.hostName).append(
                ":").append(backEndManager.userName).toString());

        // Only the first frame sets the shared size; later frames keep it.
        if (dimension == null) {
            dimension = GlobalSetting.getPreferredSize();
        }
    }

    public void load() {
        // Fetches back-end data before the tab panel loads its pages, which read from the manager.
        backEndManager.load();
        tabPanel.load();

        // Without server data the header buttons are disabled.
        if (backEndManager.dbServerData == null) {
            headerPanel.disableButton();
        }
    }

    /**
     * Replaces Frame.setEnabled without calling it; only the panels and the Refresh item change,
     * and the service and help items are left as they are.
     */
    public void setEnabled(boolean bool) {
        dbTopPanel.setEnabled(bool);
        headerPanel.setEnabled(bool);
        tabPanel.setEnabled(bool);
        refreshMI.setEnabled(bool);
    }

    public void myEventHandler(String InterestingEvent, Object info) {
        if (InterestingEvent.equals("Message")) {
            Debug.out(Debug.DATABASE, "DBFrame myEvent() -- handling Message Event");
            // The info of a "Message" event must be a String, or this cast throws
            // ClassCastException.
            dbTopPanel.setStatus((String) info);
        } else if (InterestingEvent.equals("RefreshHost")) {
            Debug.out(Debug.DATABASE, "DBFrame myEvent() -- handling RefreshHost Event");
            dbTopPanel.setUserName(new StringBuffer().append(
                    backEndManager.hostName).append(":").append(
                    backEndManager.userName).toString());
        } else if (InterestingEvent.equals("RecoverConnection")) {
            dbTopPanel.setStatus(DBStringSet.getString("Ready"));
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object target = e.getSource();

        if (target == exitItem) {
            closing();
        } else if ((target == startQSMI) || (target == stopQSMI) ||
                (target == startDSMI) || (target == stopDSMI) ||
                (target == startMSMI) || (target == stopMSMI) ||
                (target == startAllMI) || (target == stopAllMI)) {

            daemonAction((MenuItem) target);
        } else if (target == refreshMI) {
            // Clearing all four loaded flags makes each tab reload its data the next time it is
            // shown.
            tabPanel.summaryLoaded = false;
            tabPanel.jobLoaded = false;
            tabPanel.mediaLoaded = false;
            tabPanel.rhostLoaded = false;
            // Resets the active data and the active tab's own data to the server data, so the view
            // returns to its top level.
            backEndManager.activeData = backEndManager.dbServerData;
            if (backEndManager.activeTab.equals(DBStringSet.getString(
                    "JobPanel"))) {
                backEndManager.jobData = backEndManager.dbServerData;
            } else if (backEndManager.activeTab.equals(DBStringSet.getString(
                    "DBMediaPanel"))) {
                backEndManager.mediaData = backEndManager.dbServerData;
            } else if (backEndManager.activeTab.equals(DBStringSet.getString(
                    "MediaPoolPanel"))) {
                backEndManager.mpoolData = backEndManager.dbServerData;
            } else if (backEndManager.activeTab.equals(DBStringSet.getString(
                    "DBHostPanel"))) {
                backEndManager.rhostData = backEndManager.dbServerData;
            }
            Debug.out(Debug.DATABASE,
                    "DBFrame refreshMI() -- triggering BtnStateChange [x]");

            // Buttons are updated first, then the active page is shown again so it reloads under
            // the cleared flags.
            backEndManager.triggerEvent("BtnStateChange", null);
            tabPanel.showPage(backEndManager.activeTab);
            tabPanel.changeTab(backEndManager.activeTab);

        } else if (target == helpTableItem) {
            // Each help item asks for the same class name with its own page code: "0" for the
            // topic, "1" for the contents and "2" for the index.
            backEndManager.helpDir.showDocument(this.getClass().getName(), "1");
        } else if (target == helpTopicItem) {
            backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
        } else if (target == helpIndexItem) {
            backEndManager.helpDir.showDocument(this.getClass().getName(), "2");
        } else if (target == helpAboutItem) {
            AboutDialog ad = new AboutDialog(backEndManager.frame);
            ad.pack();
            ad.show();
        }
    }

    /**
     *  Passes the server time and the round trip times to the top panel.
     */

    void setServerTimeDelta(long server_time, long roundtrip_start,
            long roundtrip_end) {
        dbTopPanel.setServerTimeDelta(server_time, roundtrip_start,
                roundtrip_end);
    }

    /**
     *  Enables the start/stop menu items according to which daemons are up.
     */

    void setDaemonMenuState(DBDaemonCB DBD) {
        // Each daemon's items are exclusive: when it is up only Stop is enabled, and when it is
        // down only Start.
        if (DBD.asqdUp) {
            startQSMI.setEnabled(false);
            stopQSMI.setEnabled(true);
        } else {
            startQSMI.setEnabled(true);
            stopQSMI.setEnabled(false);
        }

        if (DBD.asdbdUp) {
            startDSMI.setEnabled(false);
            stopDSMI.setEnabled(true);
        } else {
            startDSMI.setEnabled(true);
            stopDSMI.setEnabled(false);
        }

        if (DBD.asmediadUp) {
            startMSMI.setEnabled(false);
            stopMSMI.setEnabled(true);
        } else {
            startMSMI.setEnabled(true);
            stopMSMI.setEnabled(false);
        }

        // Start All is disabled only when all three are up and Stop All only when all three are
        // down; for example, with only the queue daemon up, both are enabled.
        if (DBD.asqdUp && DBD.asdbdUp && DBD.asmediadUp) {
            startAllMI.setEnabled(false);
            stopAllMI.setEnabled(true);
        } else if (!DBD.asqdUp && !DBD.asdbdUp && !DBD.asmediadUp) {
            startAllMI.setEnabled(true);
            stopAllMI.setEnabled(false);
        } else {
            startAllMI.setEnabled(true);
            stopAllMI.setEnabled(true);
        }
    }

    /**
     *  Starts or stops the daemon that belongs to the chosen menu item.
     *
     *  @param  menuItem
     */

    void daemonAction(MenuItem menuItem) {
        Debug.out(Debug.DATABASE, new StringBuffer().append("DBFrame daemonAction() -- menuItem is ").append(menuItem).toString());

        // Gets the manager's data server first; if it is null or not good, nothing happens and no
        // message is shown.
        backEndManager.setDataServer();
        if (backEndManager.dataServer != null && backEndManager.dataServer.good()) {
            if (menuItem == startQSMI) {
                backEndManager.dataServer.load(ASQD_DAEMON);
            } else if (menuItem == stopQSMI) {
                backEndManager.dataServer.unload(ASQD_DAEMON);
            } else if (menuItem == startDSMI) {
                backEndManager.dataServer.load(ASDBD_DAEMON);
            } else if (menuItem == stopDSMI) {
                backEndManager.dataServer.unload(ASDBD_DAEMON);
            } else if (menuItem == startMSMI) {
                backEndManager.dataServer.load(ASMEDIAD_DAEMON);
            } else if (menuItem == stopMSMI) {
                backEndManager.dataServer.unload(ASMEDIAD_DAEMON);
            } else if (menuItem == startAllMI) {
                backEndManager.dataServer.load(ALL_DAEMON);
            } else if (menuItem == stopAllMI) {
                backEndManager.dataServer.unload(ALL_DAEMON);
            }
        }
    }

    /**
     * Hides the window first, then stops the manager and the panels before closing the sessions
     * and the connection, and disposes the frame last.
     */
    protected void closing() {
        setVisible(false);
        Debug.out(Debug.DATABASE, "DBFrame -- going to destroy this frame");
        backEndManager.shutdown();
        headerPanel.toolBar.cleanup();
        dbTopPanel.destroy();
        backEndManager.clientComm.closeAllSessionXDR();
        backEndManager.clientComm.close();
        dispose();
    }

    /**
     *  Closes the frame when the window is closed.
     */
    static class FrameWindowListener extends WindowAdapter {
        private DBFrame frame;

        /**
         * Sends the window's close box through the same path as the Close menu item.
         */
        public void windowClosing(WindowEvent e) {
            frame.closing();
        }

        FrameWindowListener(DBFrame f) {
            frame = f;
        }
    }
}
