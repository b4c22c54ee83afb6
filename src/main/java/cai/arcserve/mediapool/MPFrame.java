/*
 * Builds and runs the main window of the media pool manager. A constructor or setSharedApplet
 * loads the localized strings, then init creates a Controller, registers this frame with it for
 * status events, builds the File and Help menus, and stacks an MPHeaderPanel above an MPPanedPanel
 * inside a TopPanel. After init, load has the controller and the paned panel fetch their data.
 * Menu choices are dispatched by source: service items go through daemonAction to
 * controller.dataServer, and the others refresh, open help or show the About box.
 * setDaemonMenuState matches the service items to which daemons are up, and closing tears
 * everything down in a fixed order.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.TopPanel;
import cai.arcserve.database.DBStringSet;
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

public class MPFrame extends Frame implements EventReceiver, ManagerFrame, ActionListener {

    Controller controller;
    TopPanel topPanel;
    MPHeaderPanel headerPanel;
    MPPanedPanel panedPanel;
    Font font;
    MenuBar menuBar;
    Menu fileMenu;
    MenuItem exitItem;
    MenuItem refreshMI;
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
    /**
     * Shared by every MPFrame: filled once from GlobalSetting by the first init and returned by
     * getPreferredSize, so it is null until some frame has run init.
     */
    static Dimension dimension = null;

    /**
     * Daemon names passed to dataServer.load or unload; ALL_DAEMON is what the Start All and Stop
     * All items send.
     */
    public static final String ALL_DAEMON = "all";
    public static final String ASQD_DAEMON = "asqd";
    public static final String ASDBD_DAEMON = "asdbd";
    public static final String ASMEDIAD_DAEMON = "asmediad";
    
 
    /**
     * Sends the window's close button through closing, so closing the window tears things down
     * just as the Close menu item does.
     */
    static class FrameWindowListener extends WindowAdapter {
        private MPFrame frame;

        public void windowClosing(WindowEvent e) {
            frame.closing();
        }

        FrameWindowListener(MPFrame frame) {
            this.frame = frame;
            this.frame = frame;
        }
    }

    public MPFrame(SharedApplet sapp) {

        // initString prepares the string manager and returns the localized title; it sits inside
        // super so the strings exist before init looks up every label through
        // DBStringSet.getString.
        super(new MPStringSet().initString(sapp));
        init(sapp);
        load();
    }
    
    /**
     * Leaves controller, panels and menus null; setSharedApplet must run before the frame is shown
     * or any other method is called.
     */
    public MPFrame() {}
    
    /**
     * Same sequence as the SharedApplet constructor, except that the title string returned by
     * initString is not applied to the frame.
     */
    public void setSharedApplet(SharedApplet sapp) {
    	new MPStringSet();
        MPStringSet.initString(sapp);
        init(sapp);
        load();
     
    }

    public Dimension getPreferredSize() {
        // Returns the shared static size, which is null if no frame has finished init yet.
        return dimension;

    }

    /**
     * Must run before load, closing or any event, since all of them use the controller and panels
     * created here; the three registrations route Message, RefreshHost and RecoverConnection to
     * myEventHandler.
     */
    public void init(SharedApplet sapp) {
    	Debug.out(Debug.MEDIAPOOL, "MPFrame init() -- called");
        font = GlobalSetting.theDialogFont;
        setFont(font);

        controller = new Controller(sapp, this);

        controller.register("Message", (EventReceiver) this);
        controller.register("RefreshHost", (EventReceiver) this);
        controller.register("RecoverConnection", (EventReceiver) this);

        
        menuBar = new MenuBar();

        fileMenu = new Menu(DBStringSet.getString("File"), false);
        fileMenu.setFont(font);
        menuBar.add(fileMenu);

        refreshMI = new MenuItem(DBStringSet.getString("Refresh"));
        refreshMI.setFont(font);
        refreshMI.addActionListener(this);
        fileMenu.add(refreshMI);
        fileMenu.addSeparator();

        // The same field is reassigned for each service submenu and ends up referring to the last
        // one; the start and stop items keep their own fields, which setDaemonMenuState and
        // actionPerformed use.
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
		
		// Start All and Stop All sit on the File menu itself rather than in a submenu.
		startAllMI = new MenuItem(DBStringSet.getString("StartAllServices"));
		startAllMI.setFont(font);
		startAllMI.addActionListener(this);
		fileMenu.add(startAllMI);
		
		stopAllMI = new MenuItem(DBStringSet.getString("StopAllServices"));
		stopAllMI.setFont(font);
		stopAllMI.addActionListener(this);
		fileMenu.add(stopAllMI);
		
		fileMenu.addSeparator();

        exitItem = new MenuItem(DBStringSet.getString("Close"));
        exitItem.setFont(font);
        exitItem.addActionListener(this);
        fileMenu.add(exitItem);

        helpMenu = new Menu(DBStringSet.getString("Help"), false);
        helpMenu.setFont(font);
        menuBar.add(helpMenu);

		helpTopicItem = new MenuItem(DBStringSet
			.getString("MediaPoolManagerHelp"));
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
        helpAboutItem = new MenuItem(DBStringSet.getString("About"));
        helpAboutItem.setFont(font);
        helpAboutItem.addActionListener(this);
        helpMenu.add(helpAboutItem);

        // setHelpMenu marks the menu as the bar's help menu, which AWT may place at the far end of
        // the bar on some platforms.
        menuBar.setHelpMenu(helpMenu);

        setMenuBar(menuBar);

        addWindowListener(new FrameWindowListener(this));

        // topPanel is created before MPHeaderPanel because that panel's constructor reads
        // controller.frame.topPanel to build its toolbar.
        topPanel = new TopPanel(DBStringSet.getString("MediaPoolManagerTitle"));
        topPanel.setLayout(new BorderLayout());
        headerPanel = new MPHeaderPanel(controller);
        topPanel.add(BorderLayout.NORTH, headerPanel);
        panedPanel = new MPPanedPanel(controller);
        topPanel.add(BorderLayout.CENTER, panedPanel);

        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, topPanel);

        topPanel.setStatus(DBStringSet.getString("Ready"));
        // String.valueOf turns a null host name into the text "null" instead of throwing; the
        // label reads host:user.
        topPanel.setUserName(new StringBuffer(
        		String.valueOf(controller.hostName)).append(":").append(controller.userName)
        		.toString());
        // Only the first frame to get here sets the size; later frames reuse it.
        if (dimension == null) 
            dimension = GlobalSetting.getPreferredSize();
        
        Debug.out(Debug.MEDIAPOOL, "MPFrame init() -- done");
    }

    /**
     * Expects init to have run; the controller loads first, so the paned panel can check
     * controller.dbServerData, and the header buttons are turned off when that data is still null.
     */
    public void load() {
    	 Debug.out(Debug.MEDIAPOOL, "MPFrame load() -- called");
    	 controller.load();
    	 panedPanel.load();
    	 
    	 // disabled buttons
    	 if(controller.dbServerData == null)
			headerPanel.disableButton();
        Debug.out(Debug.MEDIAPOOL, "MPFrame load() -- done");
    }

    /**
     * Passes the flag to the two panels only; the frame's own Frame.setEnabled is never called, so
     * the menu bar is not affected.
     */
    public void setEnabled(boolean enabled) {
        headerPanel.setEnabled(enabled);
        panedPanel.setEnabled(enabled);
    }

    /**
     * Message uses info as the status text and would throw ClassCastException for anything but a
     * String; RefreshHost rebuilds the host:user label; RecoverConnection resets the status to
     * Ready; other names are ignored.
     */
    public void myEventHandler(String InterestingEvent, Object info) {
        if (InterestingEvent.equals("Message")) {
        	Debug.out(Debug.MEDIAPOOL, "MPFrame myEvent() -- handling Message Event");
            topPanel.setStatus((String) info);
        }
        else if (InterestingEvent.equals("RefreshHost")) {
        	Debug.out(Debug.MEDIAPOOL, "MPFrame myEvent() -- handling RefreshHost Event");
            topPanel.setUserName(new StringBuffer(
            		String.valueOf(controller.hostName)).append(":").append(controller.userName)
            		.toString());
        }
        else if (InterestingEvent.equals("RecoverConnection")) {
                topPanel.setStatus(DBStringSet.getString("Ready"));
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Each branch compares by reference against the menu item fields, so only items created by
        // init are recognized.
        Object target = e.getSource();
        if (target == exitItem) {
            closing();
        } else if ((target == startQSMI) || (target == stopQSMI) ||
		(target == startDSMI) || (target == stopDSMI) ||
		(target == startMSMI) || (target == stopMSMI) ||
		(target == startAllMI) || (target == stopAllMI))
	{
		daemonAction((MenuItem)target);
        } else if (target == refreshMI) {
            panedPanel.refresh();
        }
        else if (target == helpTopicItem) { // Topic help selected
            // The second argument picks the help entry: "0" for the topic item, "1" for the table
            // of contents, "2" for the index.
            controller.helpDir.showDocument(getClass().getName(), "0");
        }
		else if(target == helpTableItem) { // Table of Contents selected
            controller.helpDir.showDocument(getClass().getName(), "1");
        }
		else if(target == helpIndexItem) { // Index of Help selected
            controller.helpDir.showDocument(getClass().getName(), "2");
        }
        else if (target == helpAboutItem) {
            // The About dialog is parented to controller.frame and packed to its preferred size
            // before it is shown.
            AboutDialog ad = new AboutDialog(controller.frame);
            ad.pack();
            ad.setVisible(true);
        }
    }

    /**
     * Forwards the server time and the round trip start and end times to topPanel unchanged.
     */
    void setServerTimeDelta(long serverTime, long roundTripStart, long roundTripEnd)
    {
	topPanel.setServerTimeDelta(serverTime, roundTripStart, roundTripEnd);
    }

    /**
     * For each daemon, start is enabled only while it is down and stop only while it is up. The
     * All pair uses all three flags: for example, with asqd up and the other two down, both Start
     * All and Stop All are enabled.
     */
    void setDaemonMenuState(MPDaemonCB mpDaemonCB)
    {
        if (mpDaemonCB.asqdUp) {
		startQSMI.setEnabled(false); stopQSMI.setEnabled(true);
	}
	else {
		startQSMI.setEnabled(true); stopQSMI.setEnabled(false);
	}

        if (mpDaemonCB.asdbdUp) {
		startDSMI.setEnabled(false); stopDSMI.setEnabled(true);
	}
	else {
		startDSMI.setEnabled(true); stopDSMI.setEnabled(false);
	}

	if (mpDaemonCB.asmediadUp) {
		startMSMI.setEnabled(false); stopMSMI.setEnabled(true);
	}
	else {
		startMSMI.setEnabled(true); stopMSMI.setEnabled(false);
	}

	if (mpDaemonCB.asqdUp && mpDaemonCB.asdbdUp && mpDaemonCB.asmediadUp) {
		startAllMI.setEnabled(false); stopAllMI.setEnabled(true);
	}
	else if (!mpDaemonCB.asqdUp && !mpDaemonCB.asdbdUp && !mpDaemonCB.asmediadUp) {
		startAllMI.setEnabled(true); stopAllMI.setEnabled(false);
	}
	else {
		startAllMI.setEnabled(true); stopAllMI.setEnabled(true);
	}
    }

    /**
     * The controller picks its data server first; if that leaves it null or not good, the
     * selection is ignored silently. Otherwise the item chooses the daemon name and whether load
     * or unload is sent.
     */
    void daemonAction(MenuItem menuItem)
    {
        Debug.out(Debug.MEDIAPOOL, new StringBuffer("MPFrame daemonAction() -- menuItem is ").append(menuItem).toString());

	// dataServer is for a particular MP host. Get one.
	controller.setDataServer();

	// Only proceed if we have a good dataServer object.
	if (controller.dataServer != null && controller.dataServer.good()) {
            if (menuItem == startQSMI)
		controller.dataServer.load(ASQD_DAEMON);
            else if (menuItem == stopQSMI)
		controller.dataServer.unload(ASQD_DAEMON);
            else if (menuItem == startDSMI)
		controller.dataServer.load(ASDBD_DAEMON);
            else if (menuItem == stopDSMI)
		controller.dataServer.unload(ASDBD_DAEMON);
            else if (menuItem == startMSMI)
		controller.dataServer.load(ASMEDIAD_DAEMON);
            else if (menuItem == stopMSMI)
		controller.dataServer.unload(ASMEDIAD_DAEMON);
            else if (menuItem == startAllMI)
		controller.dataServer.load(ALL_DAEMON);
            else if (menuItem == stopAllMI)
		controller.dataServer.unload(ALL_DAEMON);
	}
    }

    /**
     * Hides the window first, then shuts down the controller, cleans up the toolbar and top panel,
     * and closes the client sessions before the connection itself; dispose comes last. Requires
     * that init has run, since headerPanel.toolBar and controller.clientComm are used.
     */
    protected void closing() {
        setVisible(false);
        Debug.out(Debug.MEDIAPOOL, "MPFrame -- going to destroy this frame");
        controller.shutdown();
        headerPanel.toolBar.cleanup();
        topPanel.destroy();
        controller.clientComm.closeAllSessionXDR();
        controller.clientComm.close();
        dispose();
    }
}
