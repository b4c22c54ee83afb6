/*
 * Builds and runs the window for the job status manager. It assembles the File, Job Status and
 * Help menus from localized strings and embeds a QmPanel as the main content. Menu picks are
 * routed through actionPerformed: job commands are replayed on the matching header-panel buttons,
 * service items go to the data server, and help, about, refresh and console items are handled
 * directly. Item enablement is mirrored from the header buttons, from service status fetched on
 * first display, and from the selected host's queue status. init must run, through a SharedApplet
 * constructor or setSharedApplet, before the frame is shown or any menu is used.
 */
package cai.arcserve.queue;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.GlobalSetting;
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
 *
 *  This class creates the QM pannel.
 */
public class QmTopFrame extends Frame implements ManagerFrame, ActionListener {

  /**
   * Declared but never assigned in this class.
   */
  Frame topFrame;

  MenuBar mbar;
  Menu fileMenu;
  Menu jobStatusMenu;
  Menu helpMenu;
  MenuItem miRecover, miShowConsole;
  MenuItem miDoc, miToc, miIndex, miAbout;
  MenuItem miActivate;
  MenuItem miQuit;
  /**
   * Reassigned for each of the three service submenus in init, so afterwards it refers to the last
   * one built (the DS submenu).
   */
  public Menu theCascadeMenu;
  public MenuItem theStartQSMI, theStopQSMI, theStartDSMI,
                  theStopDSMI, theStartMSMI, theStopMSMI, theStartAllMI, theStopAllMI;
  public MenuItem miAddJob,miModifyJob,miRescheduleJob,miStopJob,miDelete,miJobMonitor,miJobHistory,miJobFilter;
  /**
   * Shared by every instance; it is created on the first getString call and reused afterwards.
   */
  public static StringManager stringManager;
  /**
   * Set by registerChild during init; most handlers either check it for null or rely on init
   * having run.
   */
  QmPanel childPanel;
  /**
   * Guards setVisible so the service-status query and menu update happen only on the first time
   * the frame is shown.
   */
  private boolean gotServiceStatus = false;
  AboutDialog theAboutDialog;

  /**
   * The bundle is created lazily with the locale of the first SharedApplet passed in. Later calls
   * reuse it, so a different applet's locale has no effect once it exists.
   */
  public static String getString(SharedApplet theSharedApplet, String key){
    if ( stringManager == null ){
      stringManager = new StringManager( theSharedApplet.getLocale(),
                    "cai.arcserve.queue.MessageBundle");
    }

    return stringManager.getString( key );
  }

  /**
   * Uses the localized manager name as the window title, which registerChild later parses for the
   * panel's manager name.
   */
  public QmTopFrame( SharedApplet theSharedApplet ) {
    this( getString(theSharedApplet, "Job_Status_Manager"),
          theSharedApplet);
  }

  public QmTopFrame(String s, SharedApplet theSharedApplet ) {
    super(s);
    this.init(theSharedApplet);
  }

  /**
   * Builds no menus or panel; setSharedApplet must be called before the frame is shown or used.
   */
  public QmTopFrame() {
  }

  /**
   * Builds the whole frame by delegating to init; intended for instances made with the no-argument
   * constructor.
   */
  public void setSharedApplet(SharedApplet theSharedApplet) {
    this.init(theSharedApplet);
  }

  /**
   * Builds the menu bar, then the central QmPanel, then a close listener. The panel is created
   * after setMenuBar, and registerChild reads the title, so the title must already be set by the
   * time this runs.
   */
  public void init( SharedApplet theSharedApplet ){
    // makes sure the string manager is created
    getString( theSharedApplet, "Job_Status_Manager");
    // The comm host and port are passed unchanged to the QmPanel built below.
    String host = theSharedApplet.getCommHost();
    int port = theSharedApplet.getCommPort();

    Font font = GlobalSetting.getFont();

    mbar = new MenuBar();

    fileMenu = new Menu(stringManager.getString("File"), false);
    fileMenu.setFont(font);

    jobStatusMenu = new Menu(stringManager.getString("Job_Status"), false);
    jobStatusMenu.setFont(font);

    helpMenu = new Menu(stringManager.getString("Help"), false);
    helpMenu.setFont(font);

    miRecover = new MenuItem(stringManager.getString("Refresh"));
    miRecover.addActionListener(this);
    miRecover.setFont( font );

    miShowConsole = new MenuItem(stringManager.getString("Show_Manager_Console"));
    miShowConsole.addActionListener(this);
    miShowConsole.setFont(font);

    // menu bar
    mbar.add(fileMenu);
    mbar.add(jobStatusMenu);
    mbar.add(helpMenu);
    // Marks the Help menu as the bar's help menu, so AWT may place it at the trailing end on
    // platforms that support that.
    mbar.setHelpMenu(helpMenu);

    // FILE menu
    miActivate = new MenuItem( stringManager.getString("Deactivate_Queue") );
    miActivate.addActionListener(this);
    miActivate.setFont( font );
    fileMenu.add(miActivate);
    fileMenu.add(miRecover);
    fileMenu.add(miShowConsole);

    fileMenu.addSeparator();
    // Passing true makes each service submenu a tear-off menu where the platform supports it.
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

    // The start-all and stop-all items go directly into the File menu, not into a submenu.
    theStartAllMI = new MenuItem(stringManager.getString("StartAllServices"));
    theStartAllMI.setFont(font);
    theStartAllMI.addActionListener(this);
    fileMenu.add(theStartAllMI);

    theStopAllMI = new MenuItem(stringManager.getString("StopAllServices"));
    theStopAllMI.setFont(font);
    theStopAllMI.addActionListener(this);

    fileMenu.add(theStopAllMI);

    fileMenu.addSeparator();
    fileMenu.add(miQuit = new MenuItem(stringManager.getString("Close")));
    miQuit.setFont( font );
    miQuit.addActionListener(this);

    // JOB STATUS menu
    jobStatusMenu.add(miAddJob = new MenuItem(stringManager.getString("Add_Job") + stringManager.getString("msgDotDotDot")));
    miAddJob.setFont(font);
    miAddJob.addActionListener(this);

    jobStatusMenu.add(miModifyJob = new MenuItem(stringManager.getString("Modify_Job") + stringManager.getString("msgDotDotDot")));
    miModifyJob.setFont(font);
    miModifyJob.addActionListener(this);

    jobStatusMenu.add(miRescheduleJob = new MenuItem(stringManager.getString("Reschedule_Job")+  stringManager.getString("msgDotDotDot")));
    miRescheduleJob.setFont(font);
    miRescheduleJob.addActionListener(this);

    jobStatusMenu.add(miStopJob = new MenuItem(stringManager.getString("Stop_Job") + stringManager.getString("msgDotDotDot")));
    miStopJob.setFont(font);
    miStopJob.addActionListener(this);
    jobStatusMenu.addSeparator();

    jobStatusMenu.add(miDelete = new MenuItem(stringManager.getString("Delete") + stringManager.getString("msgDotDotDot")));
    miDelete.setFont(font);
    miDelete.addActionListener(this);
    jobStatusMenu.addSeparator();

    jobStatusMenu.add(miJobMonitor = new MenuItem(stringManager.getString("Job_Monitor") +  stringManager.getString("msgDotDotDot")));
    miJobMonitor.setFont(font);
    miJobMonitor.addActionListener(this);

    jobStatusMenu.add(miJobHistory = new MenuItem(stringManager.getString("Job_History") + stringManager.getString("msgDotDotDot")));
    miJobHistory.setFont(font);
    miJobHistory.addActionListener(this);

    // Only this label is trimmed before the ellipsis string is appended, so surrounding spaces in
    // the bundle entry do not show.
    jobStatusMenu.add(miJobFilter = new MenuItem(stringManager.getString("Job_Filter").trim() + stringManager.getString("msgDotDotDot")));
    miJobFilter.setFont(font);
    miJobFilter.addActionListener(this);

    // HELP menu
    helpMenu.add( miDoc = new MenuItem(stringManager.getString("Queue_Manager_Help")) );
    miDoc.setFont( font );
    miDoc.addActionListener( this );
    helpMenu.addSeparator();
    helpMenu.add(miToc =
      new MenuItem(stringManager.getString("Table_of_Contents")));
    miToc.setFont(font);
    miToc.addActionListener(this);

    helpMenu.add(miIndex = new MenuItem(stringManager.getString("Index")));
    miIndex.setFont(font);
    miIndex.addActionListener(this);

    helpMenu.addSeparator();
    helpMenu.add(miAbout = new MenuItem(new StringBuffer(stringManager.getString("About")).append(stringManager.getString("msgDotDotDot")).toString()));
    miAbout.setFont(font);
    miAbout.addActionListener(this);
    // Installed only after every item is added, so the bar is attached fully built.
    setMenuBar(mbar);

    // Main panel
    QmPanel qmPanel = new QmPanel( theSharedApplet, stringManager.getString("Job_Status_Manager"), host, port, this );
    // Placed in the center region of the frame's border layout.
    this.add( "Center", qmPanel );
    // Makes the panel the target of every menu action and gives it its manager name.
    this.registerChild( qmPanel );

    // Closing the window only asks the child panel to explode; this listener does not dispose the
    // frame.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if ( childPanel != null )
          childPanel.explode();
      }
    });
  }

  /**
   * Computed once when the class loads and returned for every instance, so all these frames
   * request the same size.
   */
  public static final Dimension theDimemsion = GlobalSetting.getPreferredSize();
  public Dimension getPreferredSize() {
    return theDimemsion;
  }

  /**
   * A null panel is ignored, which keeps the previous child. The manager name is the trimmed text
   * before the first dash in the title; for example the title "Jobs - hostA" yields "Jobs". A
   * title with no dash yields the whole trimmed title, and an empty title leaves managerName
   * unchanged.
   */
  public void registerChild(QmPanel p) {
    if(p == null) return;
    childPanel = p;

    StringTokenizer st = new StringTokenizer( this.getTitle(), "-");
    if ( st.hasMoreTokens() )
      childPanel.managerName = st.nextToken().trim();
  }

  /**
   * The first call with true registers for GUI updates on the child panel and uses the returned
   * status to set the service menu items. Later calls only show or hide the frame. childPanel must
   * already be set.
   */
  public void setVisible(boolean b) {
    super.setVisible(b);
    if(b && !gotServiceStatus) {
      ArcGuiUpdate guiUpdate = childPanel.registerGuiUpdate();
      this.setMenuState(guiUpdate);
      gotServiceStatus = true;
    }
  }

  /**
   * Identifies the menu item by reference, then handles it. Close, help, about, refresh and
   * console are handled here; job items are forwarded to header buttons, and service items go to
   * ARCserveAction.
   */
  public void actionPerformed( ActionEvent e ){
    int status = -1;
    Object source = e.getSource();

    if ( source == miQuit ){
      if ( childPanel != null )
        childPanel.explode();

      return;
    }else if ( source == miActivate ){
      {
        // The queue to toggle belongs to the host of the job currently selected in the job view. A
        // null or empty host ends the action without changes.
        String hostSelected = childPanel.qmJobView.getSelectedJobKey().hostID;

        if( ( hostSelected==null )||( hostSelected.equals("") ) )
           return;

        // The item's current label decides the request. If it reads Activate_Queue, status 0 is
        // sent, otherwise 1. The label flips only when setQueueStatus reports success, so a failed
        // request leaves it as it was.
        boolean activated = miActivate.getLabel().equals(stringManager.getString("Activate_Queue"));
        if ( ( childPanel!= null )
             && childPanel.qmJobView.getQmJobQuery().setQueueStatus( hostSelected,
                                                     activated
                                                     ? 0
                                                     : 1
             )
           )
        setActivateMenu( !activated);
        return;
      }
    }else if ( source == miDoc ) {
      if ( childPanel != null )
        childPanel.helpDir.showDocument(this.getClass().getName(), "0");
    } else if ( source == miToc ) {
      if ( childPanel != null )
        childPanel.helpDir.showDocument(this.getClass().getName(), "1");
    } else if ( source == miIndex ) {
      if ( childPanel != null )
        childPanel.helpDir.showDocument(this.getClass().getName(), "2");
    } else if ( source == miAbout ) {
      // An About dialog that is still showing is reused; otherwise a new one is built and sized to
      // its preferred size before it is centered and shown.
      if (theAboutDialog == null || theAboutDialog.isShowing() == false) {
        theAboutDialog = new AboutDialog(this);
        theAboutDialog.pack();
        theAboutDialog.setSize(theAboutDialog.getPreferredSize());
      }
      CheyUtil.centerDialog(theAboutDialog);
      theAboutDialog.setVisible(true);
    } else if ( source == miRecover ) {
      if ( childPanel != null )
        childPanel.recover();
    } else if ( source == miShowConsole ) {
      ConsoleDialog.display();
    } else if ( source == miAddJob ){
      // Replays the click on the matching header button by handing it a synthetic ACTION_PERFORMED
      // event, so the menu and the toolbar run the same handler. Any exception, such as a missing
      // panel, is ignored and nothing happens.
      try{
      	childPanel.qmHeaderPanel.btnAdd.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnAdd, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){};
    } else if ( source == miModifyJob ){
    	try{
      	childPanel.qmHeaderPanel.btnModify.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnModify, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == miRescheduleJob ){
    	try{
      	childPanel.qmHeaderPanel.btnChange.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnChange, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == miStopJob ){
    	try{
      	childPanel.qmHeaderPanel.btnStop.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnStop, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == miJobMonitor ){
    	try{
      	childPanel.qmHeaderPanel.btnMonitor.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnMonitor, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == miJobHistory ){
    	try{
      	childPanel.qmHeaderPanel.btnHistory.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnHistory, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == miJobFilter ){
    	try{
      	childPanel.qmHeaderPanel.btnFilter.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnFilter, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == miDelete ){
    	try{
      	childPanel.qmHeaderPanel.btnDelete.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnDelete, ActionEvent.ACTION_PERFORMED, null));
    	}catch(Exception ex){}
    } else if ( source == theStartQSMI
                      || source == theStopQSMI
                      || source == theStartDSMI
                      || source == theStopDSMI
                      || source == theStartMSMI
                      || source == theStopMSMI
                      || source == theStartAllMI
                      || source == theStopAllMI ){ ARCserveAction( (MenuItem)source, childPanel.qmHeaderPanel.pnlToolBar); }
  }

  //sync menu item state with the header panel buttons
  public void syncButtonState(){
  	// Requires childPanel and its header panel to exist. Each of the eight job items takes the
  	// enabled state of its matching header button.
  	QmHeaderPanel qmHeaderPanel = childPanel.qmHeaderPanel;

    if( qmHeaderPanel.btnAdd.isButtonEnabled() == true )
    	miAddJob.setEnabled(true);
    else
     	miAddJob.setEnabled(false);

    if( qmHeaderPanel.btnModify.isButtonEnabled() == true )
    	miModifyJob.setEnabled(true);
    else
     	miModifyJob.setEnabled(false);

  	if( qmHeaderPanel.btnChange.isButtonEnabled() == true )
    	miRescheduleJob.setEnabled(true);
    else
     	miRescheduleJob.setEnabled(false);

    if( qmHeaderPanel.btnStop.isButtonEnabled() == true )
    	miStopJob.setEnabled(true);
    else
     	miStopJob.setEnabled(false);

    if( qmHeaderPanel.btnDelete.isButtonEnabled() == true )
    	miDelete.setEnabled(true);
    else
     	miDelete.setEnabled(false);

    if( qmHeaderPanel.btnMonitor.isButtonEnabled() == true )
    	miJobMonitor.setEnabled(true);
    else
     	miJobMonitor.setEnabled(false);

    if( qmHeaderPanel.btnHistory.isButtonEnabled() == true )
    	miJobHistory.setEnabled(true);
    else
     	miJobHistory.setEnabled(false);

    if( qmHeaderPanel.btnFilter.isButtonEnabled() == true )
    	miJobFilter.setEnabled(true);
    else
     	miJobFilter.setEnabled(false);
  }

  /**
   * Sends a load (start) or unload (stop) request naming the daemon found under the item's bundle
   * key. The request goes only to the toolbar's data server, and only when that server exists and
   * reports good(); otherwise the pick is ignored.
   */
  public final void ARCserveAction (MenuItem theMI, ArcToolBar arcToolBar ) {
    DataServer theDataServer = arcToolBar.getDataServer();
    // An item that matches none of the eight branches falls through without any request.
    if (theDataServer != null && theDataServer.good()) {
      if (theMI == theStartQSMI) { theDataServer.load(stringManager.getString("ASQD_DAEMON")); }
      else if (theMI == theStopQSMI) { theDataServer.unload(stringManager.getString("ASQD_DAEMON")); }
      else if (theMI == theStartDSMI) { theDataServer.load(stringManager.getString("ASDBD_DAEMON")); }
      else if (theMI == theStopDSMI) { theDataServer.unload(stringManager.getString("ASDBD_DAEMON")); }
      else if (theMI == theStartMSMI) { theDataServer.load(stringManager.getString("ASMEDIAD_DAEMON")); }
      else if (theMI == theStopMSMI) { theDataServer.unload(stringManager.getString("ASMEDIAD_DAEMON")); }
      else if (theMI == theStartAllMI) { theDataServer.load(stringManager.getString("ALL_DAEMON")); }
      else if (theMI == theStopAllMI) { theDataServer.unload(stringManager.getString("ALL_DAEMON")); }
    }
  }

  /**
   * Each service pair is set from one isAllUp check: Start is enabled only when the check is
   * false, and Stop only when it is true. Start-all is enabled only when the no-argument check is
   * false, and Stop-all is left unchanged. Any exception is caught, which leaves the remaining
   * items as they were.
   */
  public final void setMenuState(ArcGuiUpdate guiUpdate) {
    try {
      if (theStartQSMI != null) {
        boolean isQSUp = guiUpdate.isAllUp(16);
        theStartQSMI.setEnabled(!isQSUp);
        theStopQSMI.setEnabled(isQSUp);
      }
      if (theStartDSMI != null) {
        boolean isDSUp = guiUpdate.isAllUp(64);
        theStartDSMI.setEnabled(!isDSUp);
        theStopDSMI.setEnabled(isDSUp);
      }
      if (theStartMSMI != null) {
        boolean isMSUp = guiUpdate.isAllUp(32);
        theStartMSMI.setEnabled(!isMSUp);
        theStopMSMI.setEnabled(isMSUp);
      }
      if (theStartAllMI != null) {
        boolean allup = guiUpdate.isAllUp();
        theStartAllMI.setEnabled(!allup);
      }
    }
    catch (Exception ex) {
    }
  }

  /**
   * Called from the shown code only through its counterpart in setActivateMenu; the label is left
   * unchanged.
   */
  public void  disableActivation(){
    miActivate.setEnabled( false );
  }

  public void  enableActivation(){
    miActivate.setEnabled( true );
  }

  /**
   * Despite its name, this overload disables every menu item and then the frame. Exceptions from
   * unbuilt items are swallowed, so the frame itself is always disabled.
   */
  public void setEnabled() {
    try {
      miRecover.setEnabled(false);
      miShowConsole.setEnabled(false);
      miDoc.setEnabled(false);
      miToc.setEnabled(false);
      miIndex.setEnabled(false);
      miAbout.setEnabled(false);
      miActivate.setEnabled(false);
      miQuit.setEnabled(false);
      theStartQSMI.setEnabled(false);
      theStopQSMI.setEnabled(false);
      theStartDSMI.setEnabled(false);
      theStopDSMI.setEnabled(false);
      theStartMSMI.setEnabled(false);
      theStopMSMI.setEnabled(false);
      theStartAllMI.setEnabled(false);
      theStopAllMI.setEnabled(false);

      miAddJob.setEnabled(false);
      miModifyJob.setEnabled(false);
      miRescheduleJob.setEnabled(false);
      miStopJob.setEnabled(false);
      miDelete.setEnabled(false);
      miJobMonitor.setEnabled(false);
      miJobHistory.setEnabled(false);
      miJobFilter.setEnabled(false);
    }

    catch (Exception ex) {
    }

    // Runs even when an item failed above, because the catch block does nothing.
    super.setEnabled(false);
  }

  /**
   * True re-enables every item, including both items of each service pair, without looking at
   * actual service status; setMenuState can narrow them again. False leaves the item states
   * untouched and only disables the frame.
   */
  public void setEnabled(boolean b) {
    if (b) {
      try {
        miRecover.setEnabled(true);
        miShowConsole.setEnabled(true);
        miDoc.setEnabled(true);
        miToc.setEnabled(true);
        miIndex.setEnabled(true);
        miAbout.setEnabled(true);
        miActivate.setEnabled(true);
        miQuit.setEnabled(true);
        theStartQSMI.setEnabled(true);
        theStopQSMI.setEnabled(true);
        theStartDSMI.setEnabled(true);
        theStopDSMI.setEnabled(true);
        theStartMSMI.setEnabled(true);
        theStopMSMI.setEnabled(true);
        theStartAllMI.setEnabled(true);
        theStopAllMI.setEnabled(true);

        miAddJob.setEnabled(true);
        miModifyJob.setEnabled(true);
        miRescheduleJob.setEnabled(true);
        miStopJob.setEnabled(true);
        miDelete.setEnabled(true);
        miJobMonitor.setEnabled(true);
        miJobHistory.setEnabled(true);
        miJobFilter.setEnabled(true);
      }

      catch (Exception ex) {
      }
    }

    super.setEnabled(b);
  }

  /**
   * Reads the queue status of the selected job's host and labels the toggle item to match. The
   * item is always enabled first.
   */
  public void setActivateMenu(){
    int status = -1;
    String hostSelected;

    hostSelected = childPanel.qmJobView.getSelectedJobKey().hostID;

    enableActivation();

    // With no host selected the query is skipped and status stays -1.
    if( hostSelected != null && hostSelected.length() != 0 )
      status = childPanel.qmJobView.getQmJobQuery().getQueueStatus( hostSelected );

    // Only status 0 gives the Deactivate_Queue label; every other value, including -1 for no host,
    // gives Activate_Queue. This matches actionPerformed, which sends 0 when activating.
    if( status == 0 ) setActivateMenu( false );
    else setActivateMenu( true );
  }

  /**
   * true sets the Activate_Queue label and false sets Deactivate_Queue. The item is enabled in
   * both cases.
   */
  public void setActivateMenu( boolean activate){
    enableActivation();
    if(activate){
      miActivate.setLabel( stringManager.getString("Activate_Queue"));
    } else {
      miActivate.setLabel( stringManager.getString("Deactivate_Queue") );
    }
  }
}
