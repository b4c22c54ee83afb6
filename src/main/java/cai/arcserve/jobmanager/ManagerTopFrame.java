/*
 * Provides the abstract AWT window shared by job managers: it builds a File menu (open, save,
 * save-as, service cascades, start or stop all, close) and a Help menu, hands every item it
 * creates to the shared ManagerData, and routes all menu clicks through one action handler. Slow
 * work runs off the event thread: a caller sets theThreadType and starts a thread on this frame,
 * and run() then loads, opens or saves-as. Job script text is parsed into an ASQJob stored in
 * ManagerData. Saving rebuilds the script from the subclass's constructScript and stores it
 * through an ASQScriptBrowser. init(SharedApplet, ManagerData) must run before setVisible, and
 * setVisible before setEnabled, loadScript or the open and save-as threads, since theTopPanel is
 * assigned only in setVisible.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.SharedApplet;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public abstract class ManagerTopFrame extends Frame implements Runnable,LoadScriptFrame,ManagerFrame {

  /**
   * Selectors for run(): the value stored in theThreadType before a thread is started decides
   * which background job that thread performs, and 0 means nothing is to be done.
   */
  public static final int THREAD_NO_ACTION   =0;
  public static final int THREAD_OPENSCRIPT  =1;
  public static final int THREAD_LOADSCRIPT  =2;
  public static final int THREAD_SAVEAS      =3;
  
  /**
   * Shared with the dialogs and handlers: menu references, queue flags, the current job and the
   * script name. It is assigned at the start of init(SharedApplet, ManagerData), and every other
   * method here assumes it is set.
   */
  ManagerData	    theManagerData;
  
  /**
   * Closing the window from the title bar takes the same teardown path as the Close menu item;
   * being static, the handler holds the frame explicitly.
   */
  static class WindowEventHandler extends WindowAdapter {
    private ManagerTopFrame frame;
    
    public void windowClosing(WindowEvent e) {
      Debug.out(888,"ManagerTopFrame::windowClosing() called");
      frame.destroyManager();
    }
    
    public void windowClosed(WindowEvent e) {
      Debug.out(888,"ManagerTopFrame::windowClosed() called");
    }
    
    WindowEventHandler(ManagerTopFrame frame) {
      super();
      this.frame = frame;
      this.frame=frame;
    }
  } 
  
  /**
   * One instance serves every item registered in init. The source is matched by identity against
   * the item fields, so those fields must still refer to the registered items.
   */
  class ActionEventHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      MsgBox              theMsgBox=null;
      
      if(e.getSource() == theCloseMI) {
        destroyManager();
      }
      else if ( e.getSource() == theAutoStartCBMI ) {
          // Copies the checkbox state into ManagerData and returns at once.
          theManagerData.isAutoStartDaemons = theAutoStartCBMI.getState();
          return;
      }
      else if ( e.getSource() == theStartQSMI ||
                e.getSource() == theStopQSMI ||
                e.getSource() == thePauseQSMI ||
                e.getSource() == theStartDSMI ||
                e.getSource() == theStopDSMI ||
                e.getSource() == theStartMSMI ||
                e.getSource() == theStopMSMI ||
                e.getSource() == theStartAllMI ||
                e.getSource() == theStopAllMI ) {
                // All nine service items share this path; ManagerData tells them apart by the item
                // passed in, which is why init also stores each item in ManagerData.
                theManagerData.ARCserveAction((MenuItem)e.getSource());
      } else if(e.getSource() == theOpenMI) {
        // Opening may restart the queue and build a slow dialog, so it runs on a worker thread.
        theThreadType=THREAD_OPENSCRIPT;
        new Thread(ManagerTopFrame.this).start();
      }
      else if(e.getSource() == theSaveMI) {
        // Save messages are parented on this frame; a save-as started from a SubmitDialog points
        // theReceiver at that dialog instead.
        theReceiver=ManagerTopFrame.this;
        // Without a script name there is nothing to save under, so a plain Save becomes Save As on
        // a worker thread; with a name, saving runs right here on the event thread.
        if(theManagerData.theScriptName==null || theManagerData.theScriptName.equals("")) {
          theThreadType=THREAD_SAVEAS;
          new Thread(ManagerTopFrame.this).start();
        }
        else
          processSaveScript();
      }
      else if(e.getSource() == theSaveAsMI) {
        theReceiver=ManagerTopFrame.this;
        theThreadType=THREAD_SAVEAS;
        new Thread(ManagerTopFrame.this).start();
      }
      else if(e.getSource() == theManagerMI) {
        // Help topics are keyed by the runtime class name, so each subclass opens its own pages;
        // "0", "1" and "2" go with the manager, contents and index items.
        theManagerData.theHelpDir.showDocument(ManagerTopFrame.this.getClass().getName(),"0");  
      }
      else if(e.getSource() == theTOCMI) {
        theManagerData.theHelpDir.showDocument(ManagerTopFrame.this.getClass().getName(),"1");  
      }
      else if(e.getSource() == theIndexMI) {
        theManagerData.theHelpDir.showDocument(ManagerTopFrame.this.getClass().getName(),"2");  
      }
      else if(e.getSource() == theAboutMI) {
        AboutDialog theAboutDialog=new AboutDialog(ManagerTopFrame.this);
        theAboutDialog.pack();
        theAboutDialog.setVisible(true);
      }
    }
  } 
  
  /**
   * Title for message boxes, taken from ManagerData in init.
   */
  private String                theTitle;
  /**
   * Assigned only in setVisible, so it is null until the frame has been shown or hidden once.
   */
  private TopPanel              theTopPanel;
  private Frame                 theTopFrame;
  
  boolean                       isDisposed = false;
  /**
   * Read and reset to THREAD_NO_ACTION by run().
   */
  int                           theThreadType=THREAD_NO_ACTION;
  
  /**
   * Created on first use by processOpenScript and reused for later opens.
   */
  OpenScriptDialog              theOpenScriptDialog;
  FileDialog                    theLoadFileDialog;
  FileDialog                    theSaveFileDialog;

  /**
   * Created on first use by processSaveAsScript and reused afterwards.
   */
  SaveAsScriptDialog            theSaveAsScriptDialog;
  YesNoDialog                   theYesNoDialog;
  
  public MenuBar                theMenuBar;
  public Menu                   theMenu;
  public MenuItem               theOpenMI;
  public MenuItem               theSaveMI;
  public MenuItem               theSaveAsMI;
  public MenuItem               theCloseMI;
  public MenuItem               theManagerMI;  
  public MenuItem               theTOCMI;
  public MenuItem               theIndexMI;
  public MenuItem               theAboutMI;
  
  /*
   * Service control menu items.
   */
  public Menu theCascadeMenu;
  /**
   * Start, stop and pause for QS, start and stop for DS and MS, and start or stop all; each is
   * also stored in ManagerData.
   */
  public MenuItem theStartQSMI,theStopQSMI,thePauseQSMI;
  public MenuItem theStartDSMI,theStopDSMI;
  public MenuItem theStartMSMI,theStopMSMI;
  public MenuItem theStartAllMI,theStopAllMI;
  public CheckboxMenuItem theAutoStartCBMI;
  
  /**
   * Parent for save result messages and target of the cancel notice: this frame for menu saves, or
   * the SubmitDialog passed to saveAsScriptFromDialog.
   */
  Container                     theReceiver;

  /*
   * Subclass overridables...
   */
  public abstract int constructScript(ManagerData d, PASQJob pasqjob);
  public abstract void init(SharedApplet sharedApplet);
  /**
   * Leaves the frame without menus or ManagerData; setSharedApplet or another init must follow
   * before the frame is used.
   */
  public ManagerTopFrame() {}
  /**
   * The abstract init runs inside this constructor, before the subclass's own field initializers
   * have executed.
   */
  public ManagerTopFrame(String title,SharedApplet sharedApplet){
    super(title);
    init(sharedApplet);
  }
  /**
   * Builds a frame for an existing job by passing its ID and script buffer to the subclass's
   * three-argument init.
   */
  public ManagerTopFrame(String title,SharedApplet sharedApplet,int theJobID,String theJobBuffer){
    super(title);
    init(sharedApplet,theJobID,theJobBuffer);
  }

  public void setSharedApplet(SharedApplet sharedApplet) {
    Debug.out(888,"ManagerTopFrame::setSharedApplet() called");
    init(sharedApplet);
    Debug.out(888,"ManagerTopFrame::setSharedApplet() finished");
  }

  public abstract void init(SharedApplet sharedApplet, int theJobID, String theJobBuffer);

  /**
   * Builds the menus and registers the event handlers.
   */
  public void init(  SharedApplet sharedApplet,
                     ManagerData managerData) {
    Debug.out(999,"ManagerTopFrame::init() called");

	// Set first, because convertScriptToASQJob below stores the parsed job through theManagerData.
	theManagerData=managerData;	
	
    managerData.theSharedApplet=sharedApplet;
    // The help directory is initialised for this manager's index string before being fetched with
    // the same key.
    sharedApplet.initHelpDir(managerData.getHelpIndexString());    
    managerData.theHelpDir=sharedApplet.getHelpDir(managerData.getHelpIndexString());
    // Shared error dialog parented on this frame; processSaveScript reports store failures through
    // it.
    managerData.theErrorDialog=new ErrorDialog(this,managerData);

    theTitle=managerData.getTitle();
    
    // Parses the pending buffer only when editing a job or opening a named script; a null
    // theJobBuffer here would throw in convertScriptToASQJob.
    if(managerData.isModifyJob || managerData.theScriptName != null) convertScriptToASQJob(managerData.theJobBuffer);
    
    theMenuBar=new MenuBar();
    theMenu=new Menu("File",false);
    theMenu.setFont(ManagerData.theDialogFont);
    theMenuBar.add(theMenu);
    theOpenMI=new MenuItem("Open");
    theOpenMI.setFont(ManagerData.theDialogFont);
    theOpenMI.setShortcut(new MenuShortcut((int)'O'));
    theMenu.add(theOpenMI);
    theSaveMI=new MenuItem("Save");
    theSaveMI.setFont(ManagerData.theDialogFont);
    theSaveMI.setShortcut(new MenuShortcut((int)'S'));
    theMenu.add(theSaveMI);      
    theSaveAsMI=new MenuItem("SaveAs");
    theSaveAsMI.setFont(ManagerData.theDialogFont);
    theSaveAsMI.setShortcut(new MenuShortcut((int)'A'));
    theMenu.add(theSaveAsMI);      
    theMenu.addSeparator();
    /*
     * The Queue service Cascade Menu here ... 
     */
    theCascadeMenu=new Menu(CommonString.getString("QSService"),true);
    theCascadeMenu.setFont(ManagerData.theDialogFont);
    theMenu.add(theCascadeMenu);
    /*
     * The "Start" menu item here ... 
     */
    theStartQSMI=new MenuItem(CommonString.getString("StartService"));
    // Each item is also handed to ManagerData so ARCserveAction can identify the clicked item by
    // reference.
    managerData.theStartQSMI = theStartQSMI;
    theStartQSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(theStartQSMI);
    /*
     * The "Stop" menu item here ...
     */
    theStopQSMI=new MenuItem(CommonString.getString("StopService"));
    managerData.theStopQSMI = theStopQSMI;
    theStopQSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(theStopQSMI);
    /*
     * The Pause menu item here ...
     */
    thePauseQSMI=new MenuItem(CommonString.getString("PauseService"));
    managerData.thePauseQSMI = thePauseQSMI;
    thePauseQSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(thePauseQSMI);
    // theCascadeMenu is rebuilt for each service, so after init the field holds only the last
    // cascade; the true argument creates tear-off menus.
    theCascadeMenu=new Menu(CommonString.getString("MSService"),true);
    theCascadeMenu.setFont(ManagerData.theDialogFont);
    theMenu.add(theCascadeMenu);
    /*
     * The "Start" menu item here ... 
     */
    theStartMSMI=new MenuItem(CommonString.getString("StartService"));
    managerData.theStartMSMI = theStartMSMI;
    theStartMSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(theStartMSMI);
    /*
     * The "Stop" menu item here ...
     */
    theStopMSMI=new MenuItem(CommonString.getString("StopService"));
    managerData.theStopMSMI = theStopMSMI;
    theStopMSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(theStopMSMI);
    /*
     * Service Data Service Cascade Menu here...
     */
    theCascadeMenu=new Menu(CommonString.getString("DSService"),true);
    theCascadeMenu.setFont(ManagerData.theDialogFont);
    theMenu.add(theCascadeMenu);
    theStartDSMI=new MenuItem(CommonString.getString("StartService"));
    managerData.theStartDSMI = theStartDSMI;
    theStartDSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(theStartDSMI);
    theStopDSMI=new MenuItem(CommonString.getString("StopService"));
    managerData.theStopDSMI = theStopDSMI;
    theStopDSMI.setFont(ManagerData.theDialogFont);
    theCascadeMenu.add(theStopDSMI);
    theStartAllMI=new MenuItem(CommonString.getString("StartAllServices"));
    managerData.theStartAllMI = theStartAllMI;
    theStartAllMI.setFont(ManagerData.theDialogFont);
    // The true argument adds Shift to the menu shortcut, so Stop All (Shift+P) and Index (plain P)
    // do not collide.
    theStartAllMI.setShortcut(new MenuShortcut((int)'R',true));
    theMenu.add(theStartAllMI);
    theStopAllMI=new MenuItem(CommonString.getString("StopAllServices"));
    managerData.theStopAllMI = theStopAllMI;
    theStopAllMI.setFont(ManagerData.theDialogFont);
    theStopAllMI.setShortcut(new MenuShortcut((int)'P',true));
    theMenu.add(theStopAllMI);
    theMenu.addSeparator();
    theCloseMI=new MenuItem(CommonString.getString("Close"));
    theCloseMI.setFont(ManagerData.theDialogFont);
    theCloseMI.setShortcut(new MenuShortcut((int)'C'));
    theMenu.add(theCloseMI);
    // theMenu is reassigned here, so after init it refers to the Help menu, not File.
    theMenu=new Menu(CommonString.getString("Help"),false);
    theMenu.setFont(ManagerData.theDialogFont);
    // The menu is added before setHelpMenu, because MenuBar removes an existing entry before adding
    // it again, which would clear the help-menu designation.
    theMenuBar.add(theMenu);
    theMenuBar.setHelpMenu(theMenu);
    theManagerMI=new MenuItem(managerData.getManagerHelpString());
    theManagerMI.setFont(ManagerData.theDialogFont);
    theManagerMI.setShortcut(new MenuShortcut((int)'H'));
    theMenu.add(theManagerMI);
    theMenu.addSeparator();
    theTOCMI=new MenuItem(CommonString.getString("Table_of_Contents"));
    theTOCMI.setFont(ManagerData.theDialogFont);
    theTOCMI.setShortcut(new MenuShortcut((int)'T'));
    theMenu.add(theTOCMI);
    theIndexMI=new MenuItem(CommonString.getString("Index"));
    theIndexMI.setFont(ManagerData.theDialogFont);
    theIndexMI.setShortcut(new MenuShortcut((int)'P'));
    theMenu.add(theIndexMI);
    theMenu.addSeparator();
    theAboutMI=new MenuItem(CommonString.getString("About"));
    theAboutMI.setFont(ManagerData.theDialogFont);
    theAboutMI.setShortcut(new MenuShortcut((int)'B'));
    theMenu.add(theAboutMI);
    setMenuBar(theMenuBar);
    managerData.theOpenMI = theOpenMI;
    managerData.theSaveMI = theSaveMI;
    managerData.theSaveAsMI = theSaveAsMI;
    managerData.theCloseMI = theCloseMI;
    managerData.theManagerMI = theManagerMI;
    managerData.theTOCMI = theTOCMI;
    managerData.theIndexMI = theIndexMI;
    managerData.theAboutMI = theAboutMI;
    setBackground(Color.lightGray);
    // Runs only after every menu item has been stored in ManagerData above.
    managerData.setMenuState();

    WindowEventHandler theWindowEventHandler=new WindowEventHandler(this);
    /*
     * Window Close Event 
     */
    addWindowListener(theWindowEventHandler);
    ActionEventHandler theActionEventHandler=new ActionEventHandler();
    /*
     * Menu Action Events 
     */
    theCloseMI.addActionListener(theActionEventHandler);
    theStartQSMI.addActionListener(theActionEventHandler);
    theStopQSMI.addActionListener(theActionEventHandler);
    thePauseQSMI.addActionListener(theActionEventHandler);
    theStartDSMI.addActionListener(theActionEventHandler);
    theStopDSMI.addActionListener(theActionEventHandler);
    theStartMSMI.addActionListener(theActionEventHandler);
    theStopMSMI.addActionListener(theActionEventHandler);
    theStartAllMI.addActionListener(theActionEventHandler);
    theStopAllMI.addActionListener(theActionEventHandler);
    theOpenMI.addActionListener(theActionEventHandler);
    theSaveMI.addActionListener(theActionEventHandler);
    theSaveAsMI.addActionListener(theActionEventHandler);
    theManagerMI.addActionListener(theActionEventHandler);
    theTOCMI.addActionListener(theActionEventHandler);    
    theIndexMI.addActionListener(theActionEventHandler);
    theAboutMI.addActionListener(theActionEventHandler);    

    Debug.out(999,"ManagerTopFrame::init() finished");
  }


  /**
   * Used to size the GUI.
   *
   * @return Dimension
   */
  public Dimension getPreferredSize() {
    // Size comes from a global setting, not from the components.
    return GlobalSetting.getPreferredSize();
  }
  /**
   * Every call, including setVisible(false) from destroyManager, refreshes theTopPanel and
   * theTopFrame from ManagerData and then asks the panel to show any pending error.
   */
  public void setVisible(boolean vis) {
    super.setVisible(vis);
    theTopPanel = theManagerData.getTopPanel();
    theTopFrame = theManagerData.getTopFrame();
    popupErrorMessageIfAny();
  }
  private void popupErrorMessageIfAny() {
    theTopPanel.popupErrorMessageIfAny();
  }
  public boolean isDestroyed() { return isDisposed; }

  /**
   * Only the four File items and the top panel follow cond; service and help items keep their
   * state. Disabling shows the wait cursor and enabling restores it.
   */
  public void setEnabled(boolean cond) {
	theOpenMI.setEnabled(cond);
	theSaveMI.setEnabled(cond);
	theSaveAsMI.setEnabled(cond);
	theCloseMI.setEnabled(cond);
    theTopPanel.setEnabled(cond);
    if(!cond) theManagerData.setWaitCursor();
    else      theManagerData.restoreCursor();
  }

  /**
   * setVisible(false) runs first and so assigns theTopPanel before destroy() is called, even if
   * the frame was never shown. isDisposed is set before teardown, so isDestroyed reports true from
   * here on.
   */
  public void destroyManager() {
    setVisible(false);
    isDisposed = true;
    theTopPanel.destroy();
    dispose();
  }

  /**
   * Loads the job script already held by this manager on a separate thread.
   */
  public final void loadScript() {
    // Parses nothing: it reloads whatever job ManagerData already holds through the top panel on a
    // worker thread. The status is set after start, so the thread may already be running when it
    // appears.
    theThreadType=THREAD_LOADSCRIPT;
    new Thread(this).start();
    theTopPanel.setTempStatus(CommonString.getString("Start.loading.job.script..."));
  }

  /**
   * Parses without starting a load, which suits init, where the panel does not exist yet. An
   * invalid script is only logged, leaving the previous job and job type in ManagerData.
   */
  public final void convertScriptToASQJob(String jobBuffer) {
    Debug.out(888,"ManagerTopFrame::convertScriptToASQJob() -> called");
    /*
     * Convert the script into the ASQJob.
     */
    int scriptLength=jobBuffer.length();
    // ASQScript takes a char array and a length, so the whole string is copied out; an empty
    // buffer gives a zero-length array.
    char[] scriptBuffer=new char[scriptLength];
    jobBuffer.getChars(0,scriptLength,scriptBuffer,0);
    
    long popupStartedTime = System.currentTimeMillis();     

    /*
     * Create the internal rep of this script here...
     */
    ASQScript asqScript=new ASQScript(scriptBuffer,scriptLength);      
    if ( asqScript.isValid() ) {
        PASQJob pasqJob = new PASQJob();
        asqScript.createASQJob(pasqJob);
        /*
         * Log the time taken for this conversion now ...
         */
        long popupFinishedTime = System.currentTimeMillis();     
        // Integer division truncates: 1999 ms is logged as 1 second, and anything under 1000 ms as
        // 0.
        Debug.out(888,"ManagerTopFrame::loadScript() -> Convert script took "+(popupFinishedTime-popupStartedTime)/1000 + " seconds");
        // The job type is read back from the job just stored, so setJob must come first.
        theManagerData.setJob(pasqJob.job);	
        theManagerData.theJobType=theManagerData.getJob().jobType();
    }
    else {
        Debug.out(888,"ManagerTopFrame::convertScriptToASQJob() -> Script is invalid.");
    }
  }
  /**
   * Converts the given job buffer and loads it into this manager.
   */
  public final void loadScript(String jobBuffer) {
    /*
     * Convert the script into the ASQJob.
     */
    int scriptLength=jobBuffer.length();
    char[] scriptBuffer=new char[scriptLength];
    jobBuffer.getChars(0,scriptLength,scriptBuffer,0);
    
    long popupStartedTime = System.currentTimeMillis();     

    /*
     * Create the internal rep of this script here...
     */
    ASQScript asqScript=new ASQScript(scriptBuffer,scriptLength);      
    // Unlike convertScriptToASQJob, a valid script here also starts the load thread; an invalid
    // one is dropped with no status or message.
    if ( asqScript.isValid() ) {
        PASQJob pasqJob = new PASQJob();
        asqScript.createASQJob(pasqJob);
        /*
         * Log the time taken for this conversion now ...
         */
        long popupFinishedTime = System.currentTimeMillis();     
        Debug.out(888,"ManagerTopFrame::loadScript() -> Convert script took "+(popupFinishedTime-popupStartedTime)/1000 + " seconds");
        theManagerData.setJob(pasqJob.job);	
        theManagerData.theJobType=theManagerData.getJob().jobType();
        // Set before start so run() sees the load request.
        theThreadType=THREAD_LOADSCRIPT;
        new Thread(this).start();
        theTopPanel.setTempStatus(CommonString.getString("Start.loading.job.script..."));
    }
  }

  /**
   * Loads a job script for modifying an existing job.
   *
   * @param jobID int
   * @param jobBuffer String
   */
  public final void loadScript(int jobID,String jobBuffer) {
    Debug.out(888,"ManagerTopFrame::loadScript() -> Job ID = "+jobID);
	// These flags are set before parsing and stay set even if the script turns out invalid.
	theManagerData.isModifyJob=true;
	theManagerData.theJobID=jobID;

    loadScript(jobBuffer);
  }

  /**
   * Loads a named job script.
   *
   * @param scriptName String
   * @param jobBuffer String
   */
  public final void loadScript(String scriptName,String jobBuffer) {
    // Recording the name lets a later Save write under it without opening the save-as dialog.
    theManagerData.theScriptName=scriptName;
    
    loadScript(jobBuffer);
  }

  public Frame getTopFrame() { return this; }

  /**
   * Every background action sets theThreadType immediately before starting a thread on this frame,
   * and this method dispatches on it. The type is reset to THREAD_NO_ACTION as soon as it is read,
   * so a stray start does nothing.
   */
  public final void run() {
    int type=theThreadType;
    theThreadType=THREAD_NO_ACTION;
    if( type==THREAD_LOADSCRIPT) theTopPanel.loadScript();
    else if(type==THREAD_OPENSCRIPT) processOpenScript();
    else if(type==THREAD_SAVEAS)     processSaveAsScript();
  }

  private final void processOpenScript() {
    
    // When the queue is up but was recorded as down, a restart is attempted first; a result of 3
    // abandons the open with no message.
    if ( theManagerData.isQSUp && theManagerData.wasQSDown ) {
        int rc = theManagerData.restartASQD();
        if ( rc == 3 ) return ;
    }

    Debug.out(888,"ManagerTopFrame::processOpenScript() -> isQSUp = " + theManagerData.isQSUp);
	if(!theManagerData.isQSUp) {
	  MsgBox theMsgBox=new MsgBox(this,theTitle,MsgBox.MsgTypeError,StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
	  theMsgBox.setVisible(true);
	}
	else {
	  /*
       * Constructing this dialog can be slow, so show a status first.
       */
      if(theOpenScriptDialog==null) {
        // This status is shown only while the dialog is first built; displayStatus runs after the
        // dialog has been shown.
        theTopPanel.setTempStatus("Loading, please wait...");
        theOpenScriptDialog=new OpenScriptDialog(theTopFrame,StringSet.getString("Open.Job.Script"),false,theManagerData);
      }
      theOpenScriptDialog.pack();
      // Centered with no owner window given.
      CheyUtil.centerWindow(theOpenScriptDialog,null);
      theOpenScriptDialog.setVisible(true);
      theTopPanel.displayStatus();
    }
  }

  private void processSaveScript() {
    /*
     * Construct the job script...
     */
    int rc;
    // Any nonzero result from constructScript is an error code handed to a new ErrorDialog on
    // theReceiver, and nothing is stored.
    PASQJob pasqJob = new PASQJob();
    rc=constructScript(theManagerData,pasqJob);
    if ( rc != 0 ) {
        /*
         * Transient ErrorDialog; theReceiver must be valid here.
         */
        new ErrorDialog(theReceiver,theManagerData).setVisible(rc);
        return ;
    }
    /*
     * The job buffer is produced with a fixed realm string.
     */
    ASQJob job = pasqJob.job;
    ASQScript script = new ASQScript(job);
    String jobBuffer = script.getJobBuffer("hardToGuess");
    try {
        // The browser lives in ManagerData only while this save runs. The finally block clears the
        // field before destroying the browser, so the field is null afterwards whether addScript
        // succeeds or throws.
        theManagerData.theScriptBrowser = new ASQScriptBrowser(theManagerData.theQueueSC);
        try {
            theManagerData.theScriptBrowser.constructor(theManagerData.getDomainUserName());    
            rc = theManagerData.theScriptBrowser.addScript(theManagerData.theScriptName,new ByteString(jobBuffer));
        } finally {
            ASQScriptBrowser theBrowser = theManagerData.theScriptBrowser;
            theManagerData.theScriptBrowser = null;
            theBrowser.destructor();
        }
        Debug.out(888,"ManagerTopFrame::processSaveScript() -> Saving script "+theManagerData.theScriptName);
    } catch (Exception ex) {
        ex.printStackTrace();
        rc = -300;
    }        
    // A nonzero code from addScript, or -300, goes to the shared ErrorDialog; 0 shows a
    // confirmation with the script name filled in.
    if(rc!=0) {
        theManagerData.theErrorDialog.setVisible( theReceiver, 0, rc );
    }
    else {
      Object[] theObject=new Object[1];
      theObject[0]=theManagerData.theScriptName;
      MsgBox theMsgBox=new MsgBox(theReceiver,theTitle,MsgBox.MsgTypeInfo,
                                  StringSet.getString("Save.job.script.xxx.successfully",theObject));
      theMsgBox.setVisible(true);
    }
  }

  private void processSaveAsScript() {
    // Reset before each dialog so a result left by an earlier save-as is not reused.
    theManagerData.theDialogReturn=-1;
    
    // Same restart rule as opening: a result of 3 ends the save-as silently.
    if ( theManagerData.isQSUp && theManagerData.wasQSDown ) {
        int rc = theManagerData.restartASQD();
        if ( rc == 3 ) return ;
    }
    
    // After any restart attempt, the dialog opens only if the flags now read up and not previously
    // down; otherwise a connection error is shown on theReceiver.
    if( theManagerData.isQSUp &&!theManagerData.wasQSDown ) {
        if(theSaveAsScriptDialog==null) {
         theSaveAsScriptDialog=new SaveAsScriptDialog(theTopFrame,StringSet.getString("Save.As"),false,theManagerData);
        }
        theSaveAsScriptDialog.pack();
        CheyUtil.centerWindow(theSaveAsScriptDialog,theTopFrame);
        theSaveAsScriptDialog.setVisible(true);
        // waitHere is called on the worker thread started for save-as, never on the event thread,
        // and theDialogReturn is examined only after it returns.
        theManagerData.waitHere();
        // 1 takes the cancel path; any other value, including -1 if nothing changed it, goes on to
        // save under the script name now in ManagerData.
        if(theManagerData.theDialogReturn==1) {
          /*
           * When this dialog was opened from the SubmitDialog,
           * notify it that saving was cancelled.
           */
          if(theReceiver instanceof SubmitDialog) {
            // Only a receiver that is both a SubmitDialog and a MsgBoxReturnListener is notified,
            // with code 0; a frame receiver gets no message.
            MsgBoxReturnEvent e=new MsgBoxReturnEvent(this,0,this);
            if(theReceiver instanceof MsgBoxReturnListener)
              ((MsgBoxReturnListener)theReceiver).msgBoxReturned(e);
          }
          return; 
        }
        else {
          // Saving runs on this same worker thread, so its result messages appear on theReceiver.
          processSaveScript();
          theTopPanel.displayStatus();
        }
    }
    else {
      MsgBox theMsgBox=new MsgBox(theReceiver,theTitle,MsgBox.MsgTypeError,StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
      theMsgBox.setVisible(true);
    }
  }

  public void saveAsScriptFromDialog(SubmitDialog theSubmitDialog) {
    // The submit dialog becomes the parent for messages and the cancel notice, and theReceiver
    // keeps it until a menu Save or Save As resets it to this frame.
    theReceiver=theSubmitDialog;
    theThreadType=THREAD_SAVEAS;
    new Thread(this).start();
    return;
  }
  
  public abstract void setScriptName(String scriptName,String jobBuffer);
}
