package cai.arcserve.profile;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.SharedApplet;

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

/**
 * Top frame.  Top frame for profile manager.
 */
public class TopFrame extends Frame 
		implements ManagerFrame, ActionListener {
	
	/** Menu bar.*/
	private MenuBar mbar;	
	
	private Menu fileMenu;		/**< file menu */
	private MenuItem quitItem;	/**< quit menu item */

	private Menu helpMenu;		/**< help menu */
	private MenuItem docItem;	/**< online doc menu item */
	private MenuItem indexItem;	/**< index menu item */
	private MenuItem contentItem;	/**< content menu item */
	private MenuItem aboutItem;	/**< about menu item */
	
	// cascade menu for start, stop and pause ARCserve services
	public Menu theCascadeMenu;
	public MenuItem theStartQSMI; /**< queue service menu item (start) */
	public MenuItem theStopQSMI;  /**< queue service menu item (stop) */
	public MenuItem thePauseQSMI; /**< queue service menu item (pause) */
	public MenuItem theStartDSMI; /**< database service menu item (start) */
	public MenuItem theStopDSMI;  /**< database service menu item (stop) */
	public MenuItem theStartMSMI; /**< media service menu item (start) */
	public MenuItem theStopMSMI;  /**< media service menu item (stop) */
	public MenuItem theStartAllMI; /**< all service menu item (start) */
	public MenuItem theStopAllMI;  /**< all service menu item (stop) */
	private Frame topFrame;	/**< top frame */

	/** Constructor. */
	public TopFrame() {
		
	}
	
	/** Constructor. 
	 * @param sap applet object
	 * @param title window's title */
	public TopFrame(SharedApplet sap, String title) {
		// The title is passed to the superclass constructor before init builds the menus and
		// panel.
		super(title);
		init(sap);
	}

	/** Constructor. 
	 * @param sap applet object */
	public TopFrame(SharedApplet sap) {
		// initString runs first, loading the string table that every later getString call in init
		// reads. Its return value becomes the window title.
		this(sap, new StringMan().initString(sap));
	}

	/** Set enable or disable. 
	 * @param b is enable or not */
	public void setEnabled(boolean b) {
		// Only the child panel is enabled or disabled, not the frame or its menus. childPanel is
		// null until init has run.
		childPanel.setEnabled(b);	
	}
	
	SharedApplet sap;		/**< applet object */
	PmPanel childPanel;		/**< child panel */
	
	/** Set shared Applet. 
	 * @param theSharedApplet applet object */
	public void setSharedApplet(SharedApplet theSharedApplet) {		

		/* initstring here to force the loading of debug level. */
		new StringMan();
		// Strings must be loaded before init, because init reads every menu label through
		// getString.
		StringMan.initString(theSharedApplet);		

		// This is the setup path for frames built with the no-argument constructor.
		init(theSharedApplet);
	}

	/**
	 * Builds the menus, the child panel and the close handler. theCascadeMenu is reused for each
	 * service submenu, so afterwards it refers only to the last one, DSService. The service
	 * submenus are tear-off menus; File and Help are not.
	 */
	private void init(SharedApplet sap) {
		Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
		
		// save sap
		this.sap = sap;	
		
		// create the menubar
		mbar = new MenuBar();
		
		// create file menu
		fileMenu = new Menu(StringMan.getString("File"),	false);
		
		// set menu font
		fileMenu.setFont(theDialogFont);
	
		// create a cascade "File|QSService" menu
		theCascadeMenu = new Menu(StringMan.getString("QSService"), true);
		
		// set menu font
		theCascadeMenu.setFont(theDialogFont);
		
		// add cascade menu to File menu
		fileMenu.add(theCascadeMenu);
		
		// create and add a "QSService|Start" menu item
		theStartQSMI = new MenuItem(StringMan.getString("StartService"));
		
		// set menu item font
		theStartQSMI.setFont(theDialogFont);
		
		// add me as action listener
		theStartQSMI.addActionListener(this);
		
		// add a start menu item to QSService cascade menu
		theCascadeMenu.add(theStartQSMI);
		
		// create and add a QSService|Stop menu item
		theStopQSMI = new MenuItem(StringMan.getString("StopService"));
		
		// set menu item font
		theStopQSMI.setFont(theDialogFont);
		
		// add me as action listener
		theStopQSMI.addActionListener(this);
		
		// add a stop menu item to QSService cascade menu
		theCascadeMenu.add(theStopQSMI);
		
		// create and add a QSService|Pause menu item
		thePauseQSMI = new MenuItem(StringMan.getString("PauseService"));
		
		// set menu item font
		thePauseQSMI.setFont(theDialogFont);
		
		// add me as action listener
		thePauseQSMI.addActionListener(this);
		
		// add a pause menu item to QSService cascade menu
		theCascadeMenu.add(thePauseQSMI);		
		
		// create a cascade "File|MSService" menu
		theCascadeMenu = new Menu(StringMan.getString("MSService"), true);
		
		// set menu font
		theCascadeMenu.setFont(theDialogFont);
		
		// add cascade menu to File menu
		fileMenu.add(theCascadeMenu);
		
		// create and add a "MSService|Start" menu item
		theStartMSMI = new MenuItem(StringMan.getString("StartService"));
		
		// set menu item font
		theStartMSMI.setFont(theDialogFont);
		
		// add me as action listener
		theStartMSMI.addActionListener(this);
		
		// add a start menu item to MSService cascade menu
		theCascadeMenu.add(theStartMSMI);
		
		// create and add a MSService|Stop menu item
		theStopMSMI = new MenuItem(StringMan.getString("StopService"));
		
		// set menu item font
		theStopMSMI.setFont(theDialogFont);
		
		// add me as action listener
		theStopMSMI.addActionListener(this);
		
		// add a stop menu item to MSService cascade menu
		theCascadeMenu.add(theStopMSMI);
		
		// create a cascade "File|DSService" menu
		theCascadeMenu = new Menu(StringMan.getString("DSService"), true);
		
		// set menu font
		theCascadeMenu.setFont(theDialogFont);
		
		// add cascade menu to File menu
		fileMenu.add(theCascadeMenu);
		
		// create and add a "DSService|Start" menu item
		theStartDSMI = new MenuItem(StringMan.getString("StartService"));
		
		// set menu item font
		theStartDSMI.setFont(theDialogFont);
		
		// add me as action listener
		theStartDSMI.addActionListener(this);
		
		// add a start menu item to DSService cascade menu
		theCascadeMenu.add(theStartDSMI);
		
		// create and add a DSService|Stop menu item
		theStopDSMI = new MenuItem(StringMan.getString("StopService"));
		
		// set menu item font
		theStopDSMI.setFont(theDialogFont);
		
		// add me as action listener
		theStopDSMI.addActionListener(this);
		
		// add a stop menu item to DSService cascade menu
		theCascadeMenu.add(theStopDSMI);
		
		// create and add a "File|Start All Service" menu item
		theStartAllMI = new MenuItem(StringMan.getString("StartAllServices"));
		
		// set menu item font
		theStartAllMI.setFont(theDialogFont);
		
		// add me as action listener
		theStartAllMI.addActionListener(this);
		
		// add a start all menu item to file menu
		fileMenu.add(theStartAllMI);
		
		// create and add a "File|Stop All Service" menu item
		theStopAllMI = new MenuItem(StringMan.getString("StopAllServices"));
		
		// set menu item font
		theStopAllMI.setFont(theDialogFont);
		
		// add me as action listener
		theStopAllMI.addActionListener(this);
		
		// add a stop all menu item to file menu
		fileMenu.add(theStopAllMI);
		
		// add a separator in file menu
		fileMenu.addSeparator();
		
		// Close does the same teardown as the window close box.
		quitItem = new MenuItem(StringMan.getString("Close"));
		quitItem.setFont(theDialogFont);
		quitItem.addActionListener(this);
		fileMenu.add(quitItem);
	
		mbar.add(fileMenu);

		helpMenu = new Menu(StringMan.getString("Help"),	false);
		helpMenu.setFont(theDialogFont);
		
		// The help items map to document indexes in actionPerformed: Online_Doc is "0", TOC is "1"
		// and Index is "2".
		docItem = new MenuItem(StringMan.getString("Online_Doc"));
		docItem.setFont(theDialogFont);
		docItem.addActionListener(this);
		helpMenu.add(docItem);
		helpMenu.addSeparator();
		
		contentItem = new MenuItem(StringMan.getString("TOC"));
		contentItem.setFont(theDialogFont);
		contentItem.addActionListener(this);
		helpMenu.add(contentItem);
		indexItem = new MenuItem(StringMan.getString("Index"));
		indexItem.setFont(theDialogFont);
		indexItem.addActionListener(this);
		helpMenu.add(indexItem);
		helpMenu.addSeparator();
				
		aboutItem = new MenuItem(StringMan.getString("About"));
		aboutItem.setFont(theDialogFont);
		aboutItem.addActionListener(this);
		helpMenu.add(aboutItem);
		mbar.add(helpMenu);

		/* Set the help menu */
		mbar.setHelpMenu(helpMenu);

		// The menu bar is installed only after both menus are complete.
		setMenuBar(mbar);
		
		/* send sap and title to PM */
		childPanel = new PmPanel(sap, StringMan.getString("Profile_Manager"));  
		// A Frame uses BorderLayout by default, so the panel fills the window.
		add("Center", childPanel);
		// Gives the panel's updater a reference back to this frame. The panel must already exist
		// at this point.
		childPanel.pmGuiUpdate.setTopFrame(this);
		

		addWindowListener(
			new WindowAdapter() {
				// Same steps as the Close item: destroy the panel first, then hide and dispose.
				// Keep the two paths in step.
				public void windowClosing(WindowEvent e) {
					if (childPanel != null) childPanel.destroy();
					
					setVisible(false);
					dispose();
				}
			}
		);
	}

	/** Get preferred size. 
	 * @return preferred size */
	public Dimension getPreferredSize() {
		// The size is fixed by GlobalSetting and does not depend on the panel's contents.
		return GlobalSetting.getPreferredSize();
	}

	/** Register child panel.
	 * @param p child panel */
	public void registerChild(PmPanel p) {
		// Null is ignored, so this method can never clear childPanel.
		if (p == null) return ;
		childPanel = p;
	}

	/** Action performed. 
	 * @param ae action event object */
	public void actionPerformed(ActionEvent ae) {
		// Items are matched by reference, not by label, because the service submenus reuse the
		// same StartService and StopService labels.
		if (ae.getSource() == quitItem) {
			if (childPanel != null) childPanel.destroy();
			
			setVisible(false);
			dispose();
		} else if (ae.getSource() == docItem) {
			// Help is skipped silently when there is no child panel. The topic is keyed by this
			// class name plus the index.
			if (childPanel != null)
				childPanel.helpDir.showDocument(this.getClass().getName(), "0");
		}	else if (ae.getSource() == contentItem) {
			if (childPanel != null)
				childPanel.helpDir.showDocument(this.getClass().getName(), "1");
		}	else if (ae.getSource() == indexItem) {
			if (childPanel != null) 
				childPanel.helpDir.showDocument(this.getClass().getName(), "2");
		}	else if (ae.getSource() == aboutItem) {
			// pack sizes the dialog before it is shown.
			AboutDialog about = new AboutDialog(this);
			about.pack();
			about.setVisible(true);
		} else if(ae.getSource()==theStartQSMI || ae.getSource()==theStopQSMI || 
				  ae.getSource()==thePauseQSMI || ae.getSource()==theStartDSMI ||
				  ae.getSource()==theStopDSMI  || ae.getSource()==theStartMSMI ||
				  ae.getSource()==theStopMSMI  || ae.getSource()==theStartAllMI || 
				  ae.getSource()==theStopAllMI) {
			// let ARCserveAction know which menu item is clicked
			ARCserveAction((MenuItem)ae.getSource(), childPanel.pmHeaderPanel.pnlToolBar);
		}
	}
	
	/** ARCserve action. 
	 * @param theMI menu item
	 * @param theArcToolBar ARCserve tool bar */
	public final void ARCserveAction(MenuItem theMI, ArcToolBar theArcToolBar) {

		// retrive DataServer object
		DataServer theDataServer = theArcToolBar.getDataServer();

		// do nothing if DataServer is null or not good,
		// otherwise see which menu item is clicked
		if ((theDataServer==null) || (theDataServer.good()==false)) {
			// With no server, or a server that is not good, the click is dropped without any
			// feedback.
			return;
		} else if (theMI == theStartQSMI) {
			// Each start item calls load and each stop item calls unload, using a daemon name from
			// the string table. The pause item reaches no call.
			theDataServer.load(StringMan.getString("ASQD_DAEMON"));
		} else if (theMI == theStopQSMI) {
			theDataServer.unload(StringMan.getString("ASQD_DAEMON"));
		} else if (theMI == thePauseQSMI) {
			// pause does nothing
		} else if (theMI == theStartDSMI) {
			theDataServer.load(StringMan.getString("ASDBD_DAEMON"));
		} else if (theMI == theStopDSMI){
			theDataServer.unload(StringMan.getString("ASDBD_DAEMON"));			
		} else if (theMI == theStartMSMI) {
			theDataServer.load(StringMan.getString("ASMEDIAD_DAEMON"));
		} else if (theMI == theStopMSMI) {
			theDataServer.unload(StringMan.getString("ASMEDIAD_DAEMON"));
		} else if (theMI == theStartAllMI) {
			// ALL_DAEMON covers start-all and stop-all in a single request.
			theDataServer.load(StringMan.getString("ALL_DAEMON"));
		} else if (theMI == theStopAllMI) {
			theDataServer.unload(StringMan.getString("ALL_DAEMON"));
		}
	}
	
	/** Set menu state. 
	 * @param theGuiUpdate gui update */
	public final void setMenuState(ArcGuiUpdate theGuiUpdate) {	 
		/* Set the menu items state based on the status of the services */
		boolean isQSUp = false;
		boolean isDSUp = false;
		boolean isMSUp = false;
		boolean allup = false;
		
		// The null checks let this run before init has built the items. The argument to isAllUp
		// picks one service: 16 for queue, 64 for database, 32 for media.
		if (theStartQSMI != null) {
			// retrive state of queue service, up or not
			isQSUp = theGuiUpdate.isAllUp(16); 
			
			theStartQSMI.setEnabled(!isQSUp);
			// Pause follows stop: it is enabled only while the queue service is up.
			thePauseQSMI.setEnabled(isQSUp);
			theStopQSMI.setEnabled(isQSUp);
		}
		
		if (theStartDSMI != null) {
			//retrieve state of DS service, up or not
			isDSUp = theGuiUpdate.isAllUp(64); 
			
			theStartDSMI.setEnabled(!isDSUp);
			theStopDSMI.setEnabled(isDSUp);
		}
		
		if (theStartMSMI != null) {
			// retrieve state of MS service, up or not
			isMSUp = theGuiUpdate.isAllUp(32);

			theStartMSMI.setEnabled(!isMSUp);
			theStopMSMI.setEnabled(isMSUp);
		}
		
		// Only Start All is toggled here; Stop All keeps whatever state it already had.
		if (theStartAllMI != null) {
			allup = theGuiUpdate.isAllUp();
			
			theStartAllMI.setEnabled(!allup);
		}
		
		return;
	}
}
