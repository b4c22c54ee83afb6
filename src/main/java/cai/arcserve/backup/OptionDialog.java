/*
 * Shows a tabbed dialog for editing a backup job's options: pre/post commands, logging, file
 * retry, database, verification, session password and miscellaneous settings. Each
 * setVisible(true) clones every option data object from the shared BackupData, and the panels edit
 * those clones. OK validates them and assigns them back into BackupData, while Cancel just hides
 * the dialog. Only the Pre/Post panel is built in init. The other tabs start as empty BorderLayout
 * placeholders registered in theTabsInitialized, and each is built the first time its tab is
 * selected. A failed check opens a MsgBox whose event ID returns through msgBoxReturned to jump to
 * the offending field.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.DatabasePanel;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.FileRetryPanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.jobmanager.VerificationPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class OptionDialog extends ButtonDialog implements MsgBoxReturnListener
{
    /**
     * Event IDs handed to MsgBox in actionPerformed and matched again in msgBoxReturned to pick
     * the tab and field to show.
     */
    public static final int NEED_USER_NAME = 1;
    public static final int NEED_PRINTER_NAME = 2;
    public static final int NEED_EMAIL_ADDRESS = 3;

    /**
     * Shared job state: it holds the committed option data the clones are taken from, the job, the
     * status bar and the help access.
     */
    BackupData theBackupData;

    MlTabPanel theTabPanel;
    /**
     * Null until the tab is first selected, except thePrePostPanel, which init creates; every
     * refresh of these fields checks for null first.
     */
    SessionPasswordPanel theSessionPasswordPanel;
    PrePostPanel thePrePostPanel;
    VerificationPanel theVerificationPanel;
    DatabasePanel theDatabasePanel;
    FileRetryPanel theFileRetryPanel;
    JobMiscPanel theJobMiscPanel;
    LogPanel theLogPanel;

    /**
     * Working copies, null until the first setVisible(true) and replaced on each later one; OK and
     * Cancel read them, so they need that call to have happened.
     */
    SessionPasswordData theSessionPasswordData;
    PrePostData thePrePostData;
    VerificationData theVerificationData;
    DatabaseData theDatabaseData;
    FileRetryData theFileRetryData;
    JobMiscData theJobMiscData;
    LogData theLogData;

    Panel theSouthPanel;
    Panel theCenterPanel;

    /**
     * Builds a tab's real panel when its placeholder is first selected and stores the panel over
     * the placeholder in theTabsInitialized.
     */
    class MlTabEventHandler implements MlTabListener
    {
        public void tabPageChanged(MlTabEvent e)
        {
            if(e.getSource() == theTabPanel)
            {
                String theCurrentTab = e.getPageName();
                // Tab names that were never registered in init give null and are ignored.
                Object theTabObj = theTabsInitialized.get(theCurrentTab);
                if(theTabObj == null) return;
                // An UpdatePanel entry is treated as already built and only takes focus; anything
                // else is taken as an empty placeholder to fill.
                if(theTabObj instanceof UpdatePanel)
                {
                    ((UpdatePanel)theTabObj).setFocus();
                    return;
                }
                else
                {
                    // Panels other than Pre/Post are created lazily on first display
                    try
                    {
                        Panel thePanel = (Panel)theTabObj;
                        // Shows a temporary status and wait cursor while the panel is built; both
                        // are restored on success and in the catch below.
                        theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        ASQBackupJob theJob = theBackupData.theJob;
                        if(theCurrentTab.equals(LogPanel.name()))
                        {
                            // Each new panel is refreshed from the working clone rather than from
                            // theBackupData, so it shows this session's edits, and it replaces the
                            // placeholder in the map so later visits go to the focus branch.
                            theLogPanel = new LogPanel(theBackupData);
                            theLogPanel.refresh(theLogData);
                            thePanel.add("Center", theLogPanel);
                            theLogPanel.setFocus();
                            theTabsInitialized.put(theCurrentTab, theLogPanel);
                        }
                        else if(theCurrentTab.equals(FileRetryPanel.name()))
                        {
                            theFileRetryPanel = new FileRetryPanel(theBackupData);
                            theFileRetryPanel.refresh(theFileRetryData);
                            thePanel.add("Center", theFileRetryPanel);
                            theFileRetryPanel.setFocus();
                            theTabsInitialized.put(theCurrentTab, theFileRetryPanel);
                        }
                        else if(theCurrentTab.equals(DatabasePanel.name()))
                        {
                            theDatabasePanel = new DatabasePanel(theBackupData);
                            theDatabasePanel.refresh(theDatabaseData);
                            thePanel.add("Center", theDatabasePanel);
                            theDatabasePanel.setFocus();
                            theTabsInitialized.put(theCurrentTab, theDatabasePanel);
                        }
                        else if(theCurrentTab.equals(VerificationPanel.name()))
                        {
                            theVerificationPanel = new VerificationPanel(theBackupData);
                            theVerificationPanel.refresh(theVerificationData);
                            thePanel.add("Center", theVerificationPanel);
                            theVerificationPanel.setFocus();
                            theTabsInitialized.put(theCurrentTab, theVerificationPanel);
                        }
                        else if(theCurrentTab.equals(SessionPasswordPanel.name()))
                        {
                            theSessionPasswordPanel =
                                new SessionPasswordPanel(theBackupData);
                            theSessionPasswordPanel.refresh(theSessionPasswordData);
                            thePanel.add("Center", theSessionPasswordPanel);
                            theSessionPasswordPanel.setFocus();
                            theTabsInitialized.put(theCurrentTab, theSessionPasswordPanel);
                        }
                        else if(theCurrentTab.equals(JobMiscPanel.name()))
                        {
                            theJobMiscPanel = new JobMiscPanel(theBackupData);
                            theJobMiscPanel.refresh(theJobMiscData);
                            thePanel.add("Center", theJobMiscPanel);
                            theJobMiscPanel.setFocus();
                            theTabsInitialized.put(theCurrentTab, theJobMiscPanel);
                        }
                        else
                        {
                            // An unknown tab name is passed as the format argument of the
                            // localized load-failure message, and that message is shown as a label
                            // in place of a panel.
                            theBackupData.theObject[0] = theCurrentTab;
                            thePanel.add("Center",
                                new Label(StringSet.getString("Failed.to.load.",theBackupData.theObject)));
                        }

                        // The panel was added after layout, so the tab panel must be validated
                        // before the new component appears.
                        theTabPanel.validate();
                        setCursor(Cursor.getDefaultCursor());
                        theBackupData.theBackupPanel.displayStatus();
                    }
                    catch(Exception e1)
                    {
                        // If the failure comes before the map put, the placeholder stays
                        // registered and the next visit to the tab tries the build again.
                        e1.printStackTrace();
                        setCursor(Cursor.getDefaultCursor());
                        theBackupData.theBackupPanel.displayStatus();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Only logs window close events at debug level 888.
     */
    static class WindowEventHandler extends WindowAdapter
    {
        private OptionDialog owner;
        
        public void windowClosing(WindowEvent e)
        {
            Debug.out(888, "OptionDialog::windowClosing() called");
        }
        
        public void windowClosed(WindowEvent e)
        {
            Debug.out(888, "OptionDialog::windowClosed() called");
        }
        
        WindowEventHandler(OptionDialog owner) 
        { 
            this.owner = owner;
            this.owner = owner;
        }
    }
    
    /**
     * Maps a tab name to either its empty placeholder Panel or, once built, the real panel.
     */
    Hashtable theTabsInitialized = new Hashtable();
     
    /** Creates the backup options dialog */
    public OptionDialog(Frame parent, String title, boolean modal, BackupData theBackupData)
    {
        super(parent, title, modal);
        
        init(theBackupData);
    }
        
    /** init frame component */
    private void init(BackupData theBackupData)
    {
        Debug.out(999, "OptionDialog::init() called");
        
        this.theBackupData = theBackupData;
        
        setBackground(Color.lightGray);
        theCenterPanel = new Panel();
        theCenterPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
        
        theTabPanel = new MlTabPanel();
        
        // Built eagerly because setVisible focuses it and msgBoxReturned moves to its fields.
        thePrePostPanel = new PrePostPanel(theBackupData);
        theTabPanel.add(PrePostPanel.name(), thePrePostPanel);
        theTabsInitialized.put(PrePostPanel.name(), thePrePostPanel);
        
        // Each placeholder is registered under the same name as its tab, and the tab handler
        // relies on that match to find it.
        Panel thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(LogPanel.name(), thePanel);
        theTabPanel.add(LogPanel.name(), thePanel);

        thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(FileRetryPanel.name(), thePanel);
        theTabPanel.add(FileRetryPanel.name(), thePanel);

        thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(DatabasePanel.name(), thePanel);
        theTabPanel.add(DatabasePanel.name(), thePanel);

        thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(VerificationPanel.name(), thePanel);
        theTabPanel.add(VerificationPanel.name(), thePanel);

        thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), thePanel);
        theTabPanel.add(SessionPasswordPanel.name(), thePanel);
        
        thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(JobMiscPanel.name(), thePanel);
        theTabPanel.add(JobMiscPanel.name(), thePanel);
        
        theTabPanel.setValue("tabsPerRow", new Integer(4));
        theTabPanel.setValue("marginWidth", new Integer(10));
        theTabPanel.setValue("marginHeight", new Integer(2));
        theTabPanel.setValue("highlightThickness", new Integer(0));
        theTabPanel.setValue("tabFont", new Font("Dialog", Font.PLAIN, 12));
        
        theCenterPanel.add(theTabPanel);
        add("Center", theCenterPanel);

        // At this point only the Pre/Post panel exists, so only it is refreshed, and it reads the
        // live BackupData objects rather than clones.
        if(theBackupData.theJob != null)	
            loadScript();
            
        pack();
        setSize(getPreferredSize());
        
        // Event handle
        WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
        // The listeners are attached only after the tabs are built and the dialog is sized.
        addWindowListener(theWindowEventHandler);
        MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
        theTabPanel.addMlTabListener(theMlTabEventHandler);
        
        Debug.out(999, "OptionDialog::init() finished");
    }
        
    /**
     * Brings the user back to the field that failed validation: NEED_USER_NAME opens the Pre/Post
     * tab at field 1, and the printer and e-mail IDs open the Log tab at fields 1 and 2.
     */
    public void msgBoxReturned(MsgBoxReturnEvent e)
    {
        if(e.getEventID() == NEED_USER_NAME)
        {
            theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
            thePrePostPanel.gotoField(1);		
        }
        else if(e.getEventID() == NEED_PRINTER_NAME)
        {
            theTabPanel.showPage(StringSet.getString("Log"), true);
            theLogPanel.gotoField(1);                
        }
        else if(e.getEventID() == NEED_EMAIL_ADDRESS)
        {
            theTabPanel.showPage(StringSet.getString("Log"), true);
            theLogPanel.gotoField(2);
        }
    }

    /**
     * Button 1 is OK, 2 is Cancel and 3 is Help, as the debug messages show.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(getButtonNo(e) == 1)
        {
            Debug.out(888, "OptionDialog::action() -> OK for Option");                    
            // The user name is needed when either command is set; for example, a pre command "x"
            // with an empty post command fails if the user name is empty, and two empty commands
            // skip the check.
            if(!(thePrePostData.thePreExecCmdStr.equals("") && thePrePostData.thePostExecCmdStr.equals("")))
            {
                // This is not trimmed, unlike the printer name below, so a blank user name passes.
                if(thePrePostData.theCommandUsername.equals(""))
                {
                    MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 
                        MsgBox.MsgTypeError, StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."), NEED_USER_NAME);
                    theMsgBox.setVisible(true);
                    // Each failed check returns with the dialog still open and nothing copied, so
                    // the user can correct the field after the MsgBox.
                    return;
                }
            }
            // The printer name is trimmed, so a name of only spaces counts as empty.
            if(theLogData.isPrinterOutput && theLogData.thePrinterName.trim().equals(""))
            {
                MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                    MsgBox.MsgTypeError, StringSet.getString("Printer.name.can.not.be.empty."), NEED_PRINTER_NAME);
                theMsgBox.setVisible(true);
                return;
            }
            if(theLogData.isEmailOutput)
            {
                // Only checks for an '@': "a@b" passes, "ab.com" fails.
                if(theLogData.theEmailAddress.indexOf('@') == -1)
                {
                    MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                        MsgBox.MsgTypeError, StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."), NEED_EMAIL_ADDRESS);
                    theMsgBox.setVisible(true);
                    return;
                }
            }		
            setVisible(false);
            
            // The clones themselves become BackupData's objects, and the next setVisible(true)
            // clones them again, so the dialog never edits the committed objects directly.
            theBackupData.thePrePostData = thePrePostData;
            
            theBackupData.theLogData = theLogData;
            
            theBackupData.theFileRetryData = theFileRetryData;
            
            theBackupData.theDatabaseData = theDatabaseData;
            
            theBackupData.theVerificationData = theVerificationData;
            
            theBackupData.theSessionPasswordData = theSessionPasswordData;
            
            theBackupData.theJobMiscData = theJobMiscData;
        }
        else if(getButtonNo(e) == 2)
        {
            Debug.out(888, "OptionDialog::action() -> Clicked on Cancel Button");
            // A dirty working copy is only logged; nothing is assigned back to theBackupData, so
            // all edits are dropped.
            if(thePrePostData.isDirty || theLogData.isDirty || theFileRetryData.isDirty || theDatabaseData.isDirty || theVerificationData.isDirty || theSessionPasswordData.isDirty || theJobMiscData.isDirty)
                Debug.out(888, "OptionDialog::action() -> Panel is dirty");				
            setVisible(false);
        }
        else if(getButtonNo(e) == 3)
        {
            Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
            // Help is looked up by this class's fully qualified name.
            theBackupData.theHelpDir.showDocument(this.getClass().getName(), "0");
        }
    }

    /**
     * On show, takes fresh clones, refreshes every panel already built from them and resizes; this
     * must come before super.setVisible so the dialog opens with the current values.
     */
    public void setVisible(boolean isVisible)
    {
        if(isVisible)
        {
            // Work on copies so that Cancel leaves the backup data untouched
            thePrePostData = (PrePostData)theBackupData.thePrePostData.clone();
            theLogData = (LogData)theBackupData.theLogData.clone();
            theFileRetryData = (FileRetryData)theBackupData.theFileRetryData.clone();
            theDatabaseData = (DatabaseData)theBackupData.theDatabaseData.clone();
            theVerificationData = (VerificationData)theBackupData.theVerificationData.clone();
            theSessionPasswordData = (SessionPasswordData)theBackupData.theSessionPasswordData.clone();
            theJobMiscData = (JobMiscData)theBackupData.theJobMiscData.clone();
            
            if(thePrePostPanel != null)
                thePrePostPanel.refresh(thePrePostData);
            if(theLogPanel != null)
                theLogPanel.refresh(theLogData);
            if(theFileRetryPanel != null)
                theFileRetryPanel.refresh(theFileRetryData);
            if(theDatabasePanel != null)
                theDatabasePanel.refresh(theDatabaseData);
            if(theVerificationPanel != null)
                theVerificationPanel.refresh(theVerificationData);
            if(theSessionPasswordPanel != null)
                theSessionPasswordPanel.refresh(theSessionPasswordData);
            if(theJobMiscPanel != null)
                theJobMiscPanel.refresh(theJobMiscData);
            // Refreshed panels may want a different size, so the dialog is resized before it is
            // shown.
            setSize(getPreferredSize());
        }
                
        super.setVisible(isVisible);
        
        // Focus is set only after showing; thePrePostPanel always exists because init creates it.
        if(isVisible)
            thePrePostPanel.setFocus();
    }

    // Refreshes the already created panels from the backup data
    public final void loadScript()
    {        
        ASQBackupJob theJob = theBackupData.theJob;

        // Unlike setVisible, this refreshes the panels with BackupData's own objects, not with
        // clones.
        if(thePrePostPanel != null)
            thePrePostPanel.refresh(theBackupData.thePrePostData);                
        if(theLogPanel != null)
            theLogPanel.refresh(theBackupData.theLogData);                
        if(theFileRetryPanel != null)
            theFileRetryPanel.refresh(theBackupData.theFileRetryData);
        if(theDatabasePanel != null)
            theDatabasePanel.refresh(theBackupData.theDatabaseData);
        if(theVerificationPanel != null)
            theVerificationPanel.refresh(theBackupData.theVerificationData);
        if(theSessionPasswordPanel != null)
            theSessionPasswordPanel.refresh(theBackupData.theSessionPasswordData);
        if(theJobMiscPanel != null)
            theJobMiscPanel.refresh(theBackupData.theJobMiscData);
    }
}
