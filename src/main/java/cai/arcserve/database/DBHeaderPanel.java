/*
 * Shows the database manager toolbar: a host chooser plus Configure, Add, Modify and Delete
 * buttons, whose enabled state follows what the shared BackEndManager reports as selected. The
 * constructor builds the toolbar, then init registers this panel with the manager for three named
 * events, which come back through myEventHandler to turn buttons on or off. Button clicks reach
 * actionPerformed, which opens the dialog matching the button and the type of the active data.
 * Picking a host in the chooser resets the manager's daemon object and fires a DBServerChange
 * event carrying the host name.
 */
package cai.arcserve.database;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.StatusImageButton;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//------------------------------------------------------
// DBHeaderPanel
// Contains the database management toolbar.
public class DBHeaderPanel extends Panel
    implements EventReceiver, ActionListener, MsgBoxReturnListener, ItemListener {	
        
    /**
     * Built in the constructor before init runs, since init takes its host chooser from it and
     * adds the four buttons to it.
     */
    ArcToolBar toolBar;    
    Choice hostChoice;
    static final int ACKNOWLEDGE = 1;
    static final int DESTROY = -1;
    StatusImageButton configureButton;
    StatusImageButton addButton;
    StatusImageButton modifyButton;
    StatusImageButton deleteButton;
    BackEndManager backEndManager;
    /**
     * Copies of the manager's active tab and active data type, refreshed on each BtnStateChange
     * that finds active data; when there is none they keep their previous values.
     */
    String tab;
    String dataType;
    
    public DBHeaderPanel(BackEndManager be)
    {
        super();
        
        // Needs be.frame and be.sharedApplet to be set already, and must come before init, which
        // reads the chooser from this toolbar.
        toolBar = new ArcToolBar(be.frame.dbTopPanel, be.sharedApplet);
        // Must be assigned before init, which registers this panel with this manager.
        backEndManager = be;
        init();
    }
    
    /**
     * Called once from the constructor; it registers for events, adds a listener to the chooser
     * and adds buttons to the toolbar, so a second call would add a second set of each.
     */
    public void init() 
    {
        Debug.out(Debug.DATABASE, "DBHeaderPanel init() -- called");
        
        // register interesting events.
        backEndManager.register("BtnStateChange", this);
        backEndManager.register("BrokenConnection", this);
        backEndManager.register("RecoverConnection", this);
        
        // The chooser belongs to the toolbar; this panel only listens to it so that host changes
        // reach itemStateChanged.
        hostChoice = toolBar.getChoice();
        hostChoice.addItemListener(this);
        
        // The number after the bar goes with one button each: 0 configure, 1 add, 2 modify, 3
        // delete, the same numbering as the Btn notes in actionPerformed.
        Image configureButtonImg = MediaServer.server.quickImage("db_tb.gif|0");
        configureButton = toolBar.addButton(configureButtonImg, DBStringSet.getString("ConfigureBtn"));
        configureButton.addActionListener(this);
        
        toolBar.addSeperator();
    
        Image addButtonImg = MediaServer.server.quickImage("db_tb.gif|1");
        addButton = toolBar.addButton(addButtonImg, DBStringSet.getString("AddBtn"));
        addButton.addActionListener(this);
    
        Image modifyButtonImg = MediaServer.server.quickImage("db_tb.gif|2");
        modifyButton = toolBar.addButton(modifyButtonImg, DBStringSet.getString("ModifyBtn"));
        modifyButton.addActionListener(this);
        
        Image deleteButtonImg = MediaServer.server.quickImage("db_tb.gif|3");
        deleteButton = toolBar.addButton(deleteButtonImg, DBStringSet.getString("DeleteBtn"));
        deleteButton.addActionListener(this);
        
        // only configure is available until something is selected.
        configureButton.setEnabled(true);
        addButton.setEnabled(false);
        deleteButton.setEnabled(false);
        modifyButton.setEnabled(false);
        
        // The toolbar fills the whole panel.
        this.setLayout(new BorderLayout());
        this.add("Center", toolBar);
    }
    
    /**
     * Turns off all four buttons, Configure included; used when the connection breaks. Only
     * RecoverConnection turns Configure back on, and the other three wait for the next
     * BtnStateChange.
     */
    public void disableButton() {
        configureButton.setEnabled(false);
        addButton.setEnabled(false);
        deleteButton.setEnabled(false);
        modifyButton.setEnabled(false);
    }
    
    /**
     * Handles the three events registered in init. For BtnStateChange the buttons follow the
     * active data's type: DBSERVER enables only Add and only on the host tab, JOB enables Modify
     * and Delete, TAPE only Delete, RHOST all three, and any other type none. Configure is not
     * touched in that branch, so it keeps whatever the connection events last set.
     */
    public void myEventHandler(String InterestingEvent, Object info) {
        if (InterestingEvent.equals("BtnStateChange") == true) {
            // info is only logged; which buttons are enabled depends on the manager's state, not
            // on info.
            String sInfo = (info == null) ? "null" : info.toString();
            Debug.out(Debug.DATABASE, "DBHeader myEvent() -- handling BtnStateChange [" 
                      + sInfo + "]");
            
            // With nothing selected, the three data buttons go off and tab and dataType are left
            // as they were.
            if(backEndManager.activeData == null) {
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
                modifyButton.setEnabled(false);
                
                return;
            }
            
            tab = backEndManager.activeTab;
            dataType = backEndManager.activeData.getType(); // DBSERVER, RHOST etc.
            
            if(dataType.equals("DBSERVER")) {
                // Compares with the tab title string from DBStringSet, so activeTab must carry
                // exactly that text for Add to be enabled.
                if(tab.equals(DBStringSet.getString("DBHostPanel"))) {
                    // should activate only the addButton.
                    addButton.setEnabled(true);
                    deleteButton.setEnabled(false);
                    modifyButton.setEnabled(false);
                }
                else {
                    addButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    modifyButton.setEnabled(false);
                }
            }
            else if(dataType.equals("JOB")) {
                addButton.setEnabled(false);
                deleteButton.setEnabled(true);
                modifyButton.setEnabled(true);
                
            } 
            else if(dataType.equals("TAPE")) {
                addButton.setEnabled(false);
                deleteButton.setEnabled(true);
                modifyButton.setEnabled(false);               
            }
            else if(dataType.equals("RHOST")) {
                addButton.setEnabled(true);
                deleteButton.setEnabled(true);
                modifyButton.setEnabled(true);
            }
            else {
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
                modifyButton.setEnabled(false);    
            } 
        }
        else if(InterestingEvent.equals("BrokenConnection")) {
            disableButton();
        }
        else if(InterestingEvent.equals("RecoverConnection")) {
            // Only Configure comes back; Add, Modify and Delete stay off until a BtnStateChange
            // works them out again.
            configureButton.setEnabled(true);
        }
    }
    
    /**
     * Opens a dialog for the clicked button, using the manager's active tab and data; each Dialog
     * class here is built with false after its title and sized to its preferred size before it is
     * shown. A case that finds no matching data opens nothing.
     */
    public void actionPerformed(ActionEvent e) {
        // Passed to each dialog and message box below as its owner.
        Frame parentFrame = CheyUtil.getParentFrame(this);
        Object target = e.getSource();
          
        // try to show dialog.
        if (target == configureButton) {    // Btn 0
            Debug.out(Debug.DATABASE, "DBHeaderPanel action(configureBtn) --");
            Debug.out(Debug.DATABASE, "              data is " + backEndManager.dbServerData);
            Debug.out(Debug.DATABASE, "              activeTab is " + backEndManager.activeTab);
            Debug.out(Debug.DATABASE, "              activrLevel is " + backEndManager.activeLevel);
            Debug.out(Debug.DATABASE, "              activeRow is " + backEndManager.activeRow);
            
            ConfigureDialog configDialog 
                = new ConfigureDialog(parentFrame, DBStringSet.getString("ConfigureBtn"), false, backEndManager);
            configDialog.setSize(configDialog.getPreferredSize());
            configDialog.show();
        }
        else if (target == addButton) {         // Btn 1
            Debug.out(Debug.DATABASE, "DBHeaderPanel action(addBtn) --");
            Debug.out(Debug.DATABASE, "              data is " + backEndManager.activeData);
            
            // Add opens the remote host dialog only when the host tab is active; on any other tab
            // the click does nothing.
            if(backEndManager.activeTab.equals(DBStringSet.getString("DBHostPanel"))) {
                AddRHostDialog addDialog 
                    = new AddRHostDialog(parentFrame, DBStringSet.getString("AddRHostBtn"), false, backEndManager);
                addDialog.setSize(addDialog.getPreferredSize());    
                addDialog.setVisible(true);
            }
        }
        else if (target == deleteButton) {      // Btn 3
            Debug.out(Debug.DATABASE, "DBHeaderPanel action(deleteBtn) --");
            Debug.out(Debug.DATABASE, "              data is " + backEndManager.activeData);
            
            // Delete picks its dialog by the class of the active data; null or any other class
            // opens nothing, since instanceof is false for null.
            if(backEndManager.activeData instanceof RHostData) {
                DeleteRHostDialog deleteDialog 
                    = new DeleteRHostDialog(parentFrame, DBStringSet.getString("DeleteRHost"), false, 
                                backEndManager.activeData, backEndManager);
                deleteDialog.setSize(deleteDialog.getPreferredSize());
                deleteDialog.show();
            }
            else if(backEndManager.activeData instanceof JobData) {
                DeleteJobDialog deleteDialog 
                    = new DeleteJobDialog(parentFrame, DBStringSet.getString("DeleteJob"), false, 
                                backEndManager.activeData, backEndManager);
                deleteDialog.setSize(deleteDialog.getPreferredSize());
                deleteDialog.show(); 
            }
            else if(backEndManager.activeData instanceof TapeData) {
                // a tape in a media pool or save set must not be deleted.
                TapeData tape = (TapeData)backEndManager.activeData;
                // inSaveSet starts false so it has a value on the failure path; cont records
                // whether the save set check itself succeeded.
                boolean cont, inSaveSet = false;                
                try {
                    // Any exception from this check is shown with the CannotConnectToAsdbd
                    // warning, and no delete dialog is opened.
                    inSaveSet = tape.isInSaveSet();
                    cont = true;
                }
                catch(Exception ex) {
                    Debug.out(Debug.DATABASE, "DBHeaderPanel action() -- DeleteTape() caught exception" + ex);
                    MsgBox	warning = new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),  MsgBox.MsgTypeWarning, 
                        DBStringSet.getString("CannotConnectToAsdbd"), 1);
                    warning.setVisible(true);
                    cont = false;
                }
                
                if(cont == true) {
                    // A tape found in a save set gets the MediaInMPoolSaveSet warning instead of
                    // the delete dialog.
                    if(inSaveSet) {
                        MsgBox	warning = new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),  MsgBox.MsgTypeWarning, 
                            DBStringSet.getString("MediaInMPoolSaveSet"), 1);
                        warning.setVisible(true);
                    }
                    else {
                        DeleteTapeDialog deleteDialog 
                            = new DeleteTapeDialog(parentFrame, DBStringSet.getString("DeleteMedia"), false, 
                                    backEndManager.activeData, backEndManager); 
                        deleteDialog.setSize(deleteDialog.getPreferredSize());
                        deleteDialog.show(); 
                    }
                }
            }
        }
        else if (target == modifyButton) {      // Btn 2
            Debug.out(Debug.DATABASE, "DBHeaderPanel action(modifyBtn) --");
            Debug.out(Debug.DATABASE, "              data is " + backEndManager.activeData);
            
            // Modify covers only job and remote host data, matching the types for which
            // myEventHandler enables it; unlike the delete dialogs, these get only the manager,
            // not the active data.
            if(backEndManager.activeData instanceof JobData) {
                ModifyJobDialog modifyDialog 
                    = new ModifyJobDialog(parentFrame, DBStringSet.getString("ModifyJob"), false, backEndManager);
                modifyDialog.setSize(modifyDialog.getPreferredSize());
                modifyDialog.show();
            }
            else if(backEndManager.activeData instanceof RHostData) {
                ModifyRHostDialog modifyDialog 
                    = new ModifyRHostDialog(parentFrame, DBStringSet.getString("ModifyRHost"), false, backEndManager);
                modifyDialog.setSize(modifyDialog.getPreferredSize());
                modifyDialog.show();
            }
        }
    }
    
    public void msgBoxReturned(MsgBoxReturnEvent e) {
        
    }
    
    /**
     * Runs on each selection in the host chooser. init is called on dbDaemonCB before the event
     * fires, so it runs ahead of any DBServerChange handler, and the event carries the chooser's
     * selected item text as the host.
     */
    public void itemStateChanged(ItemEvent e) {
        backEndManager.dbDaemonCB.init();   // reset first
        String host = hostChoice.getSelectedItem();
        Debug.out(Debug.DATABASE, "DBHeaderPanel action() --  trigger DBServerChange with "
                    + host);
        backEndManager.triggerEvent("DBServerChange", host);
    }
}
