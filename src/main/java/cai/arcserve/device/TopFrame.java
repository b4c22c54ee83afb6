/*
 * Hosts the device manager panel in an AWT window and gives it File, Device and Help menus. Each
 * menu item is handled in actionPerformed. Cache, console, help, about, refresh and exit act
 * directly. Device items replay a click on the matching button in the child panel's header.
 * Service items start or stop daemons through the toolbar's data server. Construction runs init,
 * which builds the menus, adds the DmPanel and registers it; registration copies the part of the
 * frame title before the first '-' into the panel's managerName. The first setVisible(true) reads
 * service status to set the service items. syncButtonState and setEnabled later adjust the items
 * from outside. The two string managers are static, so every frame shares the bundles loaded on
 * the first getString call.
 */
package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StringManager;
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
import java.util.StringTokenizer;

/**
 * Acts as the ActionListener for every menu item it creates, so one actionPerformed tells items
 * apart by object identity.
 */
public class TopFrame extends Frame implements ActionListener,ManagerFrame {

// menu & menuitem
	
	public MenuBar mbar;	
	/**
	 * Menu fields are public and assigned only in init, so they stay null on a frame built with
	 * the no-argument constructor until setSharedApplet is called.
	 */
	public Menu fileMenu;
	public MenuItem miClearCache, miShowConsole, miQuit;
	public Menu deviceMenu;
	public MenuItem miCopy, miConfiguration, miFormat, miErase,
	miRetension, miCompression, miEject, miMountDismount,
	miLoadUnload, miImportExport, miClean;
	/**
	 * Reassigned for each service submenu in init, so afterwards it refers only to the last
	 * submenu built.
	 */
	public Menu theCascadeMenu;
	public MenuItem theStartQSMI, theStopQSMI,
	                theStartDSMI, theStopDSMI,
	                theStartMSMI, theStopMSMI,
	                theStartAllMI, theStopAllMI;
	public Menu helpMenu;
	public MenuItem miDoc, miToc, miIndex, miAbout;
	public MenuItem miRecover;
	
	/**
	 * Set after the first successful show so that setMenuState runs once; later calls to
	 * setVisible(true) do not refresh the service items.
	 */
	private boolean gotServiceStatus = false;

	
	/**
	 * Static and created lazily by getString, so every frame in the JVM uses the bundle for the
	 * locale of whichever applet first asked.
	 */
	public static StringManager stringManager;
	public static StringManager backendStringManager;
	/**
	 * Loads both bundles on the first call only and always answers from the device bundle; later
	 * calls passing a different applet still get the first locale.
	 */
	public static String getString(SharedApplet theSharedApplet, String theKey) {
		if(stringManager == null) {
			stringManager = new StringManager(theSharedApplet.getLocale(), "cai.arcserve.device.MessageBundle");
			backendStringManager = new StringManager(theSharedApplet.getLocale(), "cai.arcserve.backend.device.MessageBundle");
		}
		return stringManager.getString(theKey);
	}
	
	/**
	 * Set by registerChild; close, setVisible and most menu handlers read its sub-objects.
	 */
	DmPanel childPanel;
	
	/**
	* constructor call from Applet
	*/
	public TopFrame(SharedApplet theSharedApplet) {
		// The static getString runs before the delegated constructor, so the title lookup also
		// initialises stringManager before init uses it.
		this(getString(theSharedApplet, "Device_Manager"), theSharedApplet);
	}  // constructor
	
	/**
	* constructor with frame title
	*/
	public TopFrame(String theTitle, SharedApplet theSharedApplet) {
		// The title is set here before init, so registerChild in init can parse it.
		super(theTitle);		// title showed at frame
		init(theSharedApplet);
	} // contructor
	
	/**
	* constructor 
	*/
	public TopFrame() {
	} // constructor
	
	/**
	* set SharedApplet
	*/
	public void setSharedApplet(SharedApplet theSharedApplet) {
		// Runs the whole menu and panel setup; this is the path that completes a frame built with
		// the no-argument constructor.
		init(theSharedApplet);
	} // setSharedApplet

	String title;
	/**
	* initialization
	*/
	private void init(SharedApplet theSharedApplet) {
		// Called for its side effect of creating stringManager, which the menu code below uses
		// directly; the result is discarded.
		getString(theSharedApplet, "Device_Manager");
		theSharedApplet.getCommHost();
		theSharedApplet.getCommPort();
		// One font object is applied to every menu and item built below.
		final Font font = GlobalSetting.getFont();
		
		// create menu
		mbar = new MenuBar();
		
		// file menu
		fileMenu = new Menu(stringManager.getString("File"), false);
		fileMenu.setFont(font);
		miClearCache = new MenuItem(stringManager.getString("Clear_Memory_Cache"));
		miClearCache.addActionListener(this);
		miClearCache.setFont(font);
		miShowConsole = new MenuItem(stringManager.getString("Show_Manager_Console"));
		miShowConsole.addActionListener(this);
		miShowConsole.setFont(font);
		miRecover = new MenuItem(stringManager.getString("Refresh"));        
		miRecover.addActionListener(this);
		miRecover.setFont(font);
		// Items appear in the order added: clear cache, refresh, console, then a separator before
		// the service submenus.
		fileMenu.add(miClearCache);
		fileMenu.add(miRecover);
		fileMenu.add(miShowConsole);
		fileMenu.addSeparator();
		// fileMenu-QSservice menu
		theCascadeMenu = new Menu(stringManager.getString("QSService"), true);
		theCascadeMenu.setFont(font);
		fileMenu.add(theCascadeMenu);
		theStartQSMI = new MenuItem(stringManager.getString("StartService"));
		theStartQSMI.addActionListener(this);
		theStartQSMI.setFont(font);
		theCascadeMenu.add(theStartQSMI);
		theStopQSMI = new MenuItem(stringManager.getString("StopService"));
		theStopQSMI.addActionListener(this);
		theStopQSMI.setFont(font);
		theCascadeMenu.add(theStopQSMI);
		// fileMenu-MSservice menu
		theCascadeMenu = new Menu(stringManager.getString("MSService"), true);
		theCascadeMenu.setFont(font);
		fileMenu.add(theCascadeMenu);
		theStartMSMI = new MenuItem(stringManager.getString("StartService"));
		theStartMSMI.addActionListener(this);
		theStartMSMI.setFont(font);
		theCascadeMenu.add(theStartMSMI);
		theStopMSMI = new MenuItem(stringManager.getString("StopService"));
		theStopMSMI.addActionListener(this);
		theStopMSMI.setFont(font);
		theCascadeMenu.add(theStopMSMI);
		// fileMenu-DSservice menu
		theCascadeMenu = new Menu(stringManager.getString("DSService"), true);
		theCascadeMenu.setFont(font);
		fileMenu.add(theCascadeMenu);
		theStartDSMI = new MenuItem(stringManager.getString("StartService"));
		theStartDSMI.addActionListener(this);
		theStartDSMI.setFont(font);
		theCascadeMenu.add(theStartDSMI);
		theStopDSMI = new MenuItem(stringManager.getString("StopService"));
		theStopDSMI.addActionListener(this);
		theStopDSMI.setFont(font);
		theCascadeMenu.add(theStopDSMI);
		// fileMenu-ALL menu
		theStartAllMI = new MenuItem(stringManager.getString("StartAllServices"));
		theStartAllMI.addActionListener(this);
		theStartAllMI.setFont(font);
		fileMenu.add(theStartAllMI);
		theStopAllMI = new MenuItem(stringManager.getString("StopAllServices"));
		theStopAllMI.addActionListener(this);
		theStopAllMI.setFont(font);
		fileMenu.add(theStopAllMI);
		
		fileMenu.addSeparator();
		// Exit is created and added in one expression, then gets its listener and font.
		fileMenu.add(miQuit = new MenuItem(stringManager.getString("Exit")));
		miQuit.addActionListener(this);
		miQuit.setFont(font);

		// Device items take their trailing ellipsis from the msgDotDotDot entry, except
		// configuration, which appends a literal "...".
		deviceMenu = new Menu(stringManager.getString("Device"), false);		
		deviceMenu.setFont(font);
		deviceMenu.add(miConfiguration = new MenuItem(stringManager.getString("Device_Group_Configuration")+"..."));
		miConfiguration.addActionListener(this);
		miConfiguration.setFont(font);
		
		deviceMenu.add(miFormat = new MenuItem(stringManager.getString("Format")+
											stringManager.getString("msgDotDotDot")));
		miFormat.addActionListener(this);
		miFormat.setFont(font);
		deviceMenu.add(miErase = new MenuItem(stringManager.getString("Erase")+
											stringManager.getString("msgDotDotDot")));
		miErase.addActionListener(this);
		miErase.setFont(font);
		deviceMenu.add(miCopy = new MenuItem(stringManager.getString("Media_Copy")+
											stringManager.getString("msgDotDotDot")));
		miCopy.addActionListener(this);
		miCopy.setFont(font);
		deviceMenu.add(miRetension = new MenuItem(stringManager.getString("Retension")+
											stringManager.getString("msgDotDotDot")));
		miRetension.addActionListener(this);
		miRetension.setFont(font);
		deviceMenu.add(miCompression = new MenuItem(stringManager.getString("Compression")+
											stringManager.getString("msgDotDotDot")));
		miCompression.addActionListener(this);
		miCompression.setFont(font);
		deviceMenu.add(miEject = new MenuItem(stringManager.getString("Eject")+
											stringManager.getString("msgDotDotDot")));
		miEject.addActionListener(this);
		miEject.setFont(font);
		deviceMenu.add(miMountDismount = new MenuItem(stringManager.getString("Mount_Dismount")+
											stringManager.getString("msgDotDotDot")));
		miMountDismount.addActionListener(this);
		miMountDismount.setFont(font);
		deviceMenu.add(miLoadUnload = new MenuItem(stringManager.getString("Load_Unload")+
											stringManager.getString("msgDotDotDot")));
		miLoadUnload.addActionListener(this);
		miLoadUnload.setFont(font);
		deviceMenu.add(miImportExport = new MenuItem(stringManager.getString("Import_Export")+
											stringManager.getString("msgDotDotDot")));
		miImportExport.addActionListener(this);
		miImportExport.setFont(font);
		deviceMenu.add(miClean = new MenuItem(stringManager.getString("Clean")+
											stringManager.getString("msgDotDotDot")));
		miClean.addActionListener(this);
		miClean.setFont(font);

		// help menu
		helpMenu = new Menu(stringManager.getString("Help"), false);
		helpMenu.setFont(font);

		helpMenu.add(miDoc = new MenuItem(stringManager.getString("Device_Manager_Help")));
		miDoc.addActionListener(this);
		miDoc.setFont(font);
		helpMenu.addSeparator();
		helpMenu.add(miToc = new MenuItem(stringManager.getString("Table_of_Contents")));
		miToc.addActionListener(this);
		miToc.setFont(font);
		helpMenu.add(miIndex = new MenuItem(stringManager.getString("Index")));
		miIndex.addActionListener(this);
		miIndex.setFont(font);
		helpMenu.addSeparator();
		helpMenu.add(miAbout = new MenuItem(stringManager.getString("About")+
											stringManager.getString("msgDotDotDot")));
		miAbout.addActionListener(this);
		miAbout.setFont(font);

		mbar.add(fileMenu);
		mbar.add(deviceMenu);
		mbar.add(helpMenu);
		// Marks the menu as the help menu, which some AWT platforms place at the right end of the
		// bar.
		mbar.setHelpMenu(helpMenu);		// make helpMenu the help menu

		// Installs the bar after all three menus are filled.
		setMenuBar(mbar);		// set the menu bar
												
		// screen content
		DmPanel dmPanel = new DmPanel(
						stringManager.getString("Device_Manager"),
						theSharedApplet,
						this
		);
		// The frame's default BorderLayout gives the panel the whole client area.
		add("Center", dmPanel);
		
		// Needs the frame title already set. With the constructors it comes from super(theTitle);
		// with setSharedApplet it is whatever title the frame had at that point.
		registerChild(dmPanel);	// register child panel
		
		// Closing the window goes through close(), so the window stays open while a device
		// operation is pending.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we) {
				close();
			}
		});
		
	} // init()
	
	/**
	 * Computed once when the class loads; getPreferredSize hands every caller this same Dimension
	 * object.
	 */
	public static final Dimension theDimemsion = GlobalSetting.getPreferredSize();
	public Dimension getPreferredSize() {
		return theDimemsion;
	} // getPreferredSize()
	
	// registerChild -- class method
	public void registerChild(DmPanel theDmPanel) {
		// A null panel is ignored and leaves any earlier child in place.
		if(theDmPanel == null)
			return;
		
		childPanel = theDmPanel;			
		
		// parse frame title to get managerName
		StringTokenizer st = new StringTokenizer(getTitle(), "-");
		// Keeps only the text before the first '-', trimmed. For example, the title "Alpha - Beta"
		// gives managerName "Alpha", and a title with no '-' gives the whole title trimmed.
		if(st.hasMoreTokens())
			childPanel.managerName = st.nextToken().trim();
	}
	
	// overrite setVisible
	public void setVisible(boolean b) {
		// The frame is shown before the status query, so the query runs on a visible window.
		super.setVisible(b);

		if(b) {
			// childPanel must already be registered here; registerGuiUpdate returns the status
			// object whose flags drive the service items.
			if(gotServiceStatus == false) {
				ArcGuiUpdate anArcGuiUpdate = childPanel.registerGuiUpdate();
				setMenuState(anArcGuiUpdate);
				gotServiceStatus = true;				
			}
		}
	} // setVisible
	
	public void close() {
		// Asks the physical view's query for an unfinished operation. If one exists, a dialog
		// names it and close returns without destroying anything.
		DeviceOperation op = DmPhysicalView.server(childPanel).dmPhysicalQuery.getOperationPending();
		if(op != null) {
			MsgBox msgBox = 
				new MsgBox(this, 
				                            stringManager.getString("Device_Manager"),
				                            MsgBox.MsgTypeCancel,
				                            stringManager.getString("msgExitFailed")+
				                            op.getOpString()+
				                            stringManager.getString("msgUsing")+
				                            op.target+
				                            stringManager.getString("msgInGroup")+
				                            op.group+
				                            stringManager.getString("msgOn")+
				                            op.hostname+
				                            stringManager.getString("msgDot"));
			msgBox.setVisible(true);
			return;
		} 		
		
		// The child panel is destroyed before the frame is hidden and disposed.
		if(childPanel != null) 
			childPanel.destroy();
		
		// get rid of Frame
		setVisible(false);
		dispose();		
	}
	/**
	* actionPerformed
	*/
	
	public void actionPerformed(ActionEvent ae) {

		// Items are matched by reference against the fields set in init, so only items created
		// there are handled.
		Object source = ae.getSource();
		if (source == miQuit) {
			close();
			
		} else if (source == miDoc) {
			// The three help items differ only in the page index passed with this class's name:
			// "0", "1" and "2".
			if(childPanel != null)
				childPanel.helpDir.showDocument(this.getClass().getName(), "0");		

		} else if (source == miToc) {
			if(childPanel != null)
				childPanel.helpDir.showDocument(this.getClass().getName(), "1");		

		} else if (source == miIndex) {
			if(childPanel != null)
				childPanel.helpDir.showDocument(this.getClass().getName(), "2");		

		} else if (source == miAbout) {
			// An existing About dialog is reused only while it is still on screen; otherwise a
			// fresh one is built, packed and sized.
			if( (theAboutDialog == null)||
				(!theAboutDialog.isShowing()) )  {
				theAboutDialog = new AboutDialog(this);
				theAboutDialog.pack();
				theAboutDialog.setSize(theAboutDialog.getPreferredSize());
			}
			// Centred on every request, including when the dialog is reused.
			CheyUtil.centerDialog(theAboutDialog);
			theAboutDialog.setVisible(true);
			
		} else if (source == miClearCache) {
			if (childPanel != null) {
				// The physical cache is always cleared. The logical one is cleared only if that
				// view was already loaded, so clearing never triggers a load.
				DmPhysicalView.server(childPanel).clearCache();
				if (childPanel.logicalViewLoaded())		// don't force load logical view
					DmLogicalView.server(childPanel).clearCache();
			}
		} else if (source == miShowConsole) {
			ConsoleDialog.display();
	
		} else if (source == miRecover) {
			// check if an operation is performing -- operation not finished
			DeviceOperation op = DmPhysicalView.server(childPanel).dmPhysicalQuery.getOperationPending();
			// Refresh is refused while an operation is pending. This message is assembled with
			// English literals, unlike the bundle strings used in close.
			if(op != null) {
				MsgBox msgBox = new MsgBox(this,
				     stringManager.getString("Device_Manager"),
				     MsgBox.MsgTypeCancel,
		             stringManager.getString("msgRecoverFailed")+
		             op.getOpString()+" using "+
		             op.target+" in Group "+
		             op.group+" on "+
		             op.hostname+".");
				msgBox.setVisible(true);
				return;
			} 
			
			// proceed recovery operation
			if (childPanel != null) 
				childPanel.recover();
			
		} else if(source == miCopy) {
		    // Replays a click on whichever copy button applies. The single-device button is used
		    // if it is showing, otherwise the changer button. Any exception is swallowed, so the
		    // item silently does nothing if the header is not ready.
		    try {
				if(childPanel.dmHeaderPanel.btnCopy.isShowing())
					childPanel.dmHeaderPanel.btnCopy.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnCopy, ActionEvent.ACTION_PERFORMED, null) );
				else
					childPanel.dmHeaderPanel.btnChangerCopy.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnChangerCopy, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miConfiguration) {
			// Same showing-test dispatch as copy, between the device and changer configuration
			// buttons.
			try {
				if(childPanel.dmHeaderPanel.btnConfiguration.isShowing())
					childPanel.dmHeaderPanel.btnConfiguration.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnConfiguration, ActionEvent.ACTION_PERFORMED, null) );
				else
					childPanel.dmHeaderPanel.btnChangerConfiguration.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnChangerConfiguration, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miFormat) {
			// Same showing-test dispatch, for the format buttons.
			try {
				if(childPanel.dmHeaderPanel.btnFormat.isShowing())
					childPanel.dmHeaderPanel.btnFormat.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnFormat, ActionEvent.ACTION_PERFORMED, null) );
				else
					childPanel.dmHeaderPanel.btnChangerFormat.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnChangerFormat, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miErase) {
			// Same showing-test dispatch, for the erase buttons.
			try {
				if(childPanel.dmHeaderPanel.btnErase.isShowing())
					childPanel.dmHeaderPanel.btnErase.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnErase, ActionEvent.ACTION_PERFORMED, null) );
				else
					childPanel.dmHeaderPanel.btnChangerErase.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnChangerErase, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miRetension) {
			try {
				// Retension has a single button, so there is no showing test.
				childPanel.dmHeaderPanel.btnRetension.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnRetension, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miCompression) {
			try {
				// Single button, forwarded directly as for retension.
				childPanel.dmHeaderPanel.btnCompression.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnCompression, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miEject) {
			try {
				// Single button, forwarded directly.
				childPanel.dmHeaderPanel.btnEject.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnEject, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}

		} else if(source == miMountDismount) {
			try {
				// Single button, forwarded directly.
				childPanel.dmHeaderPanel.btnMountDismount.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnMountDismount, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miLoadUnload) {
			try {
				// Single button, forwarded directly.
				childPanel.dmHeaderPanel.btnLoadUnload.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnLoadUnload, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miImportExport) {
			try {
				// Single button, forwarded directly.
				childPanel.dmHeaderPanel.btnImportExport.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnImportExport, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
		} else if(source == miClean) {
			try {
				// The Clean item is wired to the header's clean-tape button.
				childPanel.dmHeaderPanel.btnCleanTape.processEvent( new ActionEvent(childPanel.dmHeaderPanel.btnCleanTape, ActionEvent.ACTION_PERFORMED, null) );
			} catch (Exception e){}
			
        } else if( (source == theStartQSMI) 
        		|| (source == theStopQSMI) 
        		|| (source == theStartDSMI) 
        		|| (source == theStopDSMI) 
        		|| (source == theStartMSMI) 
        		|| (source == theStopMSMI)
        		|| (source == theStartAllMI) 
        		|| (source == theStopAllMI) ) {
            // All eight service items share one handler, which gets the data server from the
            // header panel's toolbar.
            ARCserveAction((MenuItem)source, childPanel.dmHeaderPanel.pnlToolBar); 
        } // if
		
	} // actionPerformed()
	

//	helper method
	public void syncButtonState(DmHeaderPanel theDmHeaderPanel) {
		// Whether btnConfiguration is showing picks the mode. In single-device mode the items
		// follow the device buttons; otherwise they follow the changer buttons.
		if(theDmHeaderPanel.btnConfiguration.isShowing()) {
			// Each item copies its button's enabled state, so calling this after the header
			// changes keeps menu and toolbar in step.
			if(theDmHeaderPanel.btnConfiguration.isButtonEnabled())
				miConfiguration.setEnabled(true);
			else
				miConfiguration.setEnabled(false);
	
			if(theDmHeaderPanel.btnFormat.isButtonEnabled())
				miFormat.setEnabled(true);
			else
				miFormat.setEnabled(false);
	
			if(theDmHeaderPanel.btnErase.isButtonEnabled())
				miErase.setEnabled(true);
			else
				miErase.setEnabled(false);
	
			if(theDmHeaderPanel.btnCopy.isButtonEnabled())
				miCopy.setEnabled(true);
			else
				miCopy.setEnabled(false);
	
			if(theDmHeaderPanel.btnRetension.isButtonEnabled())
				miRetension.setEnabled(true);
			else
				miRetension.setEnabled(false);
	
			if(theDmHeaderPanel.btnCompression.isButtonEnabled())
				miCompression.setEnabled(true);
			else
				miCompression.setEnabled(false);
	
			if(theDmHeaderPanel.btnEject.isButtonEnabled())
				miEject.setEnabled(true);
			else
				miEject.setEnabled(false);

			if(theDmHeaderPanel.btnRetension.isButtonEnabled())
				miRetension.setEnabled(true);
			else
				miRetension.setEnabled(false);
				
			// In single-device mode the changer-only items are always disabled.
			miMountDismount.setEnabled(false);
			miLoadUnload.setEnabled(false);
			miImportExport.setEnabled(false);
			miClean.setEnabled(false);
			
		} else {  // changer
			// In changer mode, configuration, format, erase and copy follow the changer variants
			// of their buttons.
			if(theDmHeaderPanel.btnChangerConfiguration.isButtonEnabled())
					miConfiguration.setEnabled(true);
			else
					miConfiguration.setEnabled(false);
	
			if(theDmHeaderPanel.btnChangerFormat.isButtonEnabled())
					miFormat.setEnabled(true);
			else
					miFormat.setEnabled(false);
	
			if(theDmHeaderPanel.btnChangerErase.isButtonEnabled())
					miErase.setEnabled(true);
			else
					miErase.setEnabled(false);
	
			if(theDmHeaderPanel.btnChangerCopy.isButtonEnabled())
					miCopy.setEnabled(true);
			else
					miCopy.setEnabled(false);
	
			// Import/export, mount, load and clean are read from the same header buttons in
			// changer mode.
			if(theDmHeaderPanel.btnImportExport.isButtonEnabled())
					miImportExport.setEnabled(true);
			else
					miImportExport.setEnabled(false);
	
			if(theDmHeaderPanel.btnMountDismount.isButtonEnabled())
					miMountDismount.setEnabled(true);
			else
					miMountDismount.setEnabled(false);
	
			if(theDmHeaderPanel.btnLoadUnload.isButtonEnabled())
					miLoadUnload.setEnabled(true);
			else
					miLoadUnload.setEnabled(false);
	
			if(theDmHeaderPanel.btnCleanTape.isButtonEnabled())
					miClean.setEnabled(true);
			else
					miClean.setEnabled(false);	
			
			// In changer mode the device-only items are always disabled.
			miEject.setEnabled(false);
			miCompression.setEnabled(false);
			miRetension.setEnabled(false);
		} // if
		
	} // syncButtonState
	
	
	
    /**
     * Kept between requests so a visible About dialog is brought back rather than duplicated.
     */
    AboutDialog theAboutDialog;
    
    /*
    ** ARCserveAction -- service command operation
    */
    public final void ARCserveAction(MenuItem theMI, ArcToolBar theArcToolBar) {
        /*
        ** check prerequisite
        */
        DataServer theDataServer = theArcToolBar.getDataServer();
        
        // The request is dropped silently when there is no data server or it does not report good.
        if ( (theDataServer == null) ||
             (   !theDataServer.good() )  )
            return;
        
        /*
        ** Action
        */
        if(theMI == theStartQSMI) 
            theDataServer.load(stringManager.getString("ASQD_DAEMON"));
        else if(theMI == theStopQSMI) 
            theDataServer.unload(stringManager.getString("ASQD_DAEMON"));
        else if(theMI == theStartDSMI) 
            theDataServer.load(stringManager.getString("ASDBD_DAEMON"));
        else if(theMI == theStopDSMI) 
            theDataServer.unload(stringManager.getString("ASDBD_DAEMON"));
        else if(theMI == theStartMSMI) 
            theDataServer.load(stringManager.getString("ASMEDIAD_DAEMON"));
        else if(theMI == theStopMSMI) 
            theDataServer.unload(stringManager.getString("ASMEDIAD_DAEMON"));
        else if(theMI == theStartAllMI) 
             theDataServer.load(stringManager.getString("ALL_DAEMON"));
        else if(theMI == theStopAllMI) 
            theDataServer.unload(stringManager.getString("ALL_DAEMON"));
        
    } // ARCserveAction
    
    
    /*
    ** setMenuState -- set menu status due to ARCserve Service
    */
    public final void setMenuState(ArcGuiUpdate theArcGuiUpdate) {
        // Any exception is swallowed, so a failure partway through leaves the remaining pairs as
        // they were.
        try {
            boolean theFlag;
        
            // Each null check lets this run before init without touching unbuilt items.
            if(theStartQSMI != null) {
                // Each service pair is set from isAllUp with its own argument. Start is enabled
                // only when not up, stop only when up, so exactly one of the two is enabled.
                theFlag = theArcGuiUpdate.isAllUp(16);
                theStartQSMI.setEnabled(!theFlag);
                theStopQSMI.setEnabled(theFlag);
            } // if
            if(theStartDSMI != null) {
                theFlag = theArcGuiUpdate.isAllUp(64);
                theStartDSMI.setEnabled(!theFlag);
                theStopDSMI.setEnabled(theFlag);
            } // if
            if(theStartMSMI != null) {
                theFlag = theArcGuiUpdate.isAllUp(32);
                theStartMSMI.setEnabled(!theFlag);
                theStopMSMI.setEnabled(theFlag);
            } // if
            if(theStartAllMI != null) {
                // Only start-all is updated from the overall status; stop-all keeps whatever state
                // it had.
                boolean theFlag1 = theArcGuiUpdate.isAllUp();
                theStartAllMI.setEnabled(!theFlag1);
            } // if
        } catch (Exception e){}

    } // setMenuState
    /*
    ** setEnabled - set enable
    */
    public void setEnabled(boolean theFlag) {
    	// Turns every menu item on or off together. Enabling overrides the states set by
    	// syncButtonState and setMenuState, so those must be reapplied afterwards.
    	if(theFlag) {
			// If init has not run, the first null item throws, the rest are skipped, and the
			// exception is swallowed.
			try {
				miClearCache.setEnabled(true);
				miShowConsole.setEnabled(true);
				miQuit.setEnabled(true);
				theStartQSMI.setEnabled(true);
				theStopQSMI.setEnabled(true);
				theStartDSMI.setEnabled(true);
				theStopDSMI.setEnabled(true);
				theStartMSMI.setEnabled(true);
				theStopMSMI.setEnabled(true);
				theStartAllMI.setEnabled(true);
				theStopAllMI.setEnabled(true);
				miDoc.setEnabled(true);
				miToc.setEnabled(true);
				miIndex.setEnabled(true);
				miAbout.setEnabled(true);
				miRecover.setEnabled(true);
				miCopy.setEnabled(true);
				miConfiguration.setEnabled(true);
				miFormat.setEnabled(true);
				miErase.setEnabled(true);
				miRetension.setEnabled(true);
				miCompression.setEnabled(true);
				miEject.setEnabled(true);
				miMountDismount.setEnabled(true);
				miLoadUnload.setEnabled(true);
				miImportExport.setEnabled(true);
				miClean.setEnabled(true);
			} catch (Exception e) {}
    	} else { // set disable
		try {
			miClearCache.setEnabled(false);
			miShowConsole.setEnabled(false);
			miQuit.setEnabled(false);
			theStartQSMI.setEnabled(false);
			theStopQSMI.setEnabled(false);
			theStartDSMI.setEnabled(false);
			theStopDSMI.setEnabled(false);
			theStartMSMI.setEnabled(false);
			theStopMSMI.setEnabled(false);
			theStartAllMI.setEnabled(false);
			theStopAllMI.setEnabled(false);
			miDoc.setEnabled(false);
			miToc.setEnabled(false);
			miIndex.setEnabled(false);
			miAbout.setEnabled(false);
			miRecover.setEnabled(false);
			miCopy.setEnabled(false);
			miConfiguration.setEnabled(false);
			miFormat.setEnabled(false);
			miErase.setEnabled(false);
			miRetension.setEnabled(false);
			miCompression.setEnabled(false);
			miEject.setEnabled(false);
			miMountDismount.setEnabled(false);
			miLoadUnload.setEnabled(false);
			miImportExport.setEnabled(false);
			miClean.setEnabled(false);			
    	} catch (Exception e) {}
    	} // set disable

    // The frame's own enabled state is changed last, even if the item updates above failed.
    super.setEnabled(theFlag);
    } // setEnabled

} // TopFrame
