/*
 * Edits the merge job's option groups (pre/post commands, log, database and media rules) in a
 * tabbed dialog. Each time the dialog is shown, setVisible clones the four data objects from
 * MergeData, so the panels edit copies. OK validates the copies and stores them back into
 * MergeData, while Cancel hides the dialog and drops them. The pre/post tab is built at once. The
 * other tabs start as empty placeholders that tabPageChanged fills with the real panel the first
 * time each tab is selected. A validation error carries an event ID that msgBoxReturned uses to
 * jump to the field at fault.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.DatabasePanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.MediaRulePanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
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

public class OptionDialog
extends ButtonDialog
implements MsgBoxReturnListener, MlTabListener
{
        /**
         * Event IDs handed to the validation message boxes in actionPerformed and matched in
         * msgBoxReturned to pick the tab and field that get focus.
         */
        public static final int NEED_USER_NAME          = 1;
        public static final int NEED_PRINTER_NAME       = 2;
        public static final int NEED_EMAIL_ADDRESS      = 3;

        MergeData    theMergeData;
        
        MlTabPanel      theTabPanel;
        /**
         * Null until the tab's panel is built: thePrePostPanel is built in init, the other three
         * in tabPageChanged when their tab is first selected.
         */
        PrePostPanel    thePrePostPanel;
        LogPanel        theLogPanel;
        MediaRulePanel  theMediaRulePanel;
        DatabasePanel   theDatabasePanel;

        /**
         * Working copies cloned from MergeData in setVisible(true). The panels edit these, and OK
         * copies the references back into MergeData.
         */
        PrePostData    thePrePostData;
        LogData        theLogData;
        MediaRuleData  theMediaRuleData;
        DatabaseData   theDatabaseData;

        /**
         * Maps each tab name to its placeholder Panel until the tab is built, then to the built
         * panel. tabPageChanged tells the two apart with instanceof UpdatePanel. Pre/post maps to
         * its real panel from the start.
         */
        Hashtable       theTabsInitialized =  new Hashtable();

        public OptionDialog(
                Frame f, 
                String title, 
                boolean mod,
                MergeData mergeData)
       {
           super(f,title,mod);
           init(mergeData);
        }

        private void init(MergeData data)
        {
            Debug.out(999,"OptionDialog::init() called");
            theMergeData = data;
            
            setBackground(Color.lightGray);
            
            /*
             *  create center panel
            */

            Panel theCenterPanel = new Panel();
            theCenterPanel.setLayout(new PillarLayout(new Insets(10,10,0,10)));

            theTabPanel = new MlTabPanel();

            thePrePostPanel = new PrePostPanel(theMergeData);
            theTabPanel.add(PrePostPanel.name(),thePrePostPanel);
            // Pre/post is built here, so setVisible can always refresh it and give it focus.
            theTabsInitialized.put(PrePostPanel.name(),thePrePostPanel);
            
            Panel thePanel = new Panel();
            thePanel.setLayout(new BorderLayout());
            // Each remaining tab gets an empty BorderLayout placeholder; the real panel is added
            // to its center later.
            theTabsInitialized.put(LogPanel.name(),thePanel);

            theTabPanel.add(LogPanel.name(),thePanel);

            thePanel = new Panel();
            thePanel.setLayout(new BorderLayout());
            theTabsInitialized.put(DatabasePanel.name(),thePanel);

            theTabPanel.add(DatabasePanel.name(),thePanel);

            thePanel = new Panel();
            thePanel.setLayout(new BorderLayout());
            theTabsInitialized.put(MediaRulePanel.name(),thePanel);

            theTabPanel.add(MediaRulePanel.name(),thePanel);

            theTabPanel.setValue("tabsPerRow",5);
            theTabPanel.setValue("marginWidth",5);
            theTabPanel.setValue("marginHeight",5);
            theTabPanel.setValue("highlightThickness",0);
            theTabPanel.setValue("tabFont",new Font("Dialog",Font.PLAIN,12));

            theCenterPanel.add(theTabPanel);

            add("Center",theCenterPanel);

            // At this point only thePrePostPanel exists, so loadScript fills only the pre/post
            // data from the loaded job.
            if(theMergeData.theLoadedJob != null)
            {
                loadScript();
            }

            // The window-closing event takes no action here.
            addWindowListener(new WindowAdapter()
            {
                    public void windowClosing(WindowEvent e)
                    {
                    }
            });

            theTabPanel.addMlTabListener(this);
            pack();
            setSize(getPreferredSize());
            Debug.out(999,"OptionDialog::init() finished");
        }
        
        /*
            MsgBoxReturnListener interface
        */
        public void msgBoxReturned(MsgBoxReturnEvent e)
        {
            // The ID comes from the message box raised by actionPerformed. The tab holding the
            // empty or malformed field is shown, and focus moves to field 1 for a user name or
            // printer name, or to field 2 for an email address.
            if(e.getEventID() == NEED_USER_NAME)
            {
                theTabPanel.showPage(StringSet.getString("Pre/Post"),true);
                thePrePostPanel.gotoField(1);
            }
            else if(e.getEventID() == NEED_PRINTER_NAME)
            {
                theTabPanel.showPage(StringSet.getString("Log"),true);
                theLogPanel.gotoField(1);
            }
            else if(e.getEventID() == NEED_EMAIL_ADDRESS)
            {
                theTabPanel.showPage(StringSet.getString("Log"),true);
                theLogPanel.gotoField(2);
            }
        }
        
        /*
            MlTabListener interface
        */
        public void tabPageChanged(MlTabEvent e)
        {
            String theCurrentTab = e.getPageName();
            
            /*
             check if panel has been initialized
            */
            Object theTabObj = theTabsInitialized.get(theCurrentTab);
            // Three cases: a page name not in the table is ignored, a built panel (an UpdatePanel)
            // only gets focus, and a placeholder Panel falls through to be filled below.
            if(theTabObj == null)
            {
                return;
            }
            /*
             panel already created, just give it the focus
            */
            else if(theTabObj instanceof UpdatePanel)
            {
                ((UpdatePanel)theTabObj).setFocus();
                return;
            }
            
            try
            {
                // Only a placeholder reaches this point, because built panels returned above.
                Panel thePanel = (Panel)theTabObj;
                
                theMergeData.theMergePanel.setTempStatus("Loading, please wait...");
                ASQMergeJob theJob = theMergeData.theLoadedJob;
                // The wait cursor and the temporary status cover panel construction; both are
                // reset after validate below.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                /*
                 create panel and load it with data
                */
                if(theCurrentTab.equals(LogPanel.name()))
                {
                    // Built from the current working copy, so a tab opened later still shows the
                    // state since setVisible. Replacing the table entry sends the next selection
                    // down the focus-only path.
                    theLogPanel = new LogPanel(theMergeData);
                    theLogPanel.refresh(theLogData);
                    thePanel.add("Center",theLogPanel);
                    theTabsInitialized.put(theCurrentTab,theLogPanel);
                    theLogPanel.setFocus();
                }
                else if(theCurrentTab.equals(DatabasePanel.name()))
                {
                    theDatabasePanel = new DatabasePanel(theMergeData);
                    theDatabasePanel.refresh(theDatabaseData);
                    thePanel.add("Center",theDatabasePanel);
                    theTabsInitialized.put(theCurrentTab,theDatabasePanel);
                    theDatabasePanel.setFocus();
                }
                else if(theCurrentTab.equals(MediaRulePanel.name()))
                {
                    theMediaRulePanel = new MediaRulePanel(theMergeData);
                    theMediaRulePanel.refresh(theMediaRuleData);
                    thePanel.add("Center",theMediaRulePanel);
                    theTabsInitialized.put(theCurrentTab,theMediaRulePanel);
                    theMediaRulePanel.setFocus();
                }
                else
                {
                    // A name with no branch gets a failure label; theObject[0] supplies the tab
                    // name as the argument of the localized message.
                    theMergeData.theObject[0] = theCurrentTab;
                    thePanel.add("Center",new 
                    Label(StringSet.getString("Failed.to.load.",theMergeData.theObject)));
                }
                
                // Lays out the newly added panel inside its tab.
                theTabPanel.validate();

                setCursor(Cursor.getDefaultCursor());
                
                theMergeData.theMergePanel.displayStatus();
            }
            catch(Exception e1)
            {    
                e1.printStackTrace();
            }
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Button 1 is OK, 2 is Cancel, 3 is Help.
            if(getButtonNo(e) == 1)
            {
                Debug.out(888,"OptionDialog::action() -> OK for Option");
                
                /* 
                 check for if user name is entered in User Name filed if
                 pre-command exists.
                */
                        
                if((!thePrePostData.thePreExecCmdStr.equals("") ||
                    !thePrePostData.thePostExecCmdStr.equals(""))
                    && thePrePostData.theCommandUsername.equals(""))
                {
                    // Checks run in order and stop at the first failure, leaving the dialog open
                    // and MergeData unchanged. Example: a before command "x" with an empty user
                    // name fails here even if the log settings are also wrong.
                    MsgBox theMsgBox = new MsgBox(this,
                        StringSet.getString("Merge.Manager"),
                        MsgBox.MsgTypeError,
                        StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."),
                        NEED_USER_NAME);
                    theMsgBox.setVisible(true);
                    return;
                }
                
                /*
                 printer name must not be empty
                */
                else if(theLogData.isPrinterOutput && 
                     (theLogData.thePrinterName.trim()).equals(""))
                {
                    // Because of trim(), a name of only spaces such as "  " also fails.
                    MsgBox theMsgBox = new MsgBox(this,
                        StringSet.getString("Merge.Manager"),
                        MsgBox.MsgTypeError,
                        StringSet.getString("Printer.name.can.not.be.empty."),
                        NEED_PRINTER_NAME);
                    theMsgBox.setVisible(true);
                    return;
                }
                
                /*
                 email address must contain '@'
                */
                else if(theLogData.isEmailOutput && 
                     theLogData.theEmailAddress.indexOf('@') == -1)
                {
                    // Only the presence of '@' is checked: "a@b" passes, "ab.com" fails.
                    MsgBox theMsgBox = new MsgBox(this,
                        StringSet.getString("Merge.Manager"),
                        MsgBox.MsgTypeError,
                        StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."),
                        NEED_EMAIL_ADDRESS);
                    theMsgBox.setVisible(true);
                    return;
                }
                
                // All checks passed. The working copies become the MergeData values, and the next
                // setVisible(true) clones fresh copies, so later edits in the dialog do not touch
                // these.
                setVisible(false);
                theMergeData.thePrePostData = thePrePostData;
                theMergeData.theLogData = theLogData;
                theMergeData.theDatabaseData = theDatabaseData;
                theMergeData.theMediaRuleData = theMediaRuleData;
            }
            else if(getButtonNo(e) == 2)
            {
                Debug.out(888,"OptionDialog::action() -> Clicked on Cancel Button");

                // The dirty state is only logged; the copies are dropped either way, and MergeData
                // still holds the values from before the dialog opened.
                if(thePrePostData.isDirty ||
                   theLogData.isDirty ||
                   theDatabaseData.isDirty ||
                   theMediaRuleData.isDirty)
                {
                    Debug.out(888,"OptionDialog::action() -> Panel is dirty");
                }
                setVisible(false);
            }
            else if(getButtonNo(e) == 3)
            {
                Debug.out(888,"OptionDialog::action() -> Clicked on Help Button");
                // Help is looked up by this class's name.
                theMergeData.theHelpDir.showDocument(this.getClass().getName(),"0");
            }
        }
        
        public final void setVisible(boolean vis)
        {
            // Hiding does no data work; only showing resets the working copies.
            if(!vis)
            {
                super.setVisible(false);
                return;
            }
            
            /*
             backup data at this point
             so if option dialog is open/closed/cancelled
             and panel is modified, then original data is loaded.
            */
            thePrePostData = (PrePostData)theMergeData.thePrePostData.clone();
            theLogData = (LogData)theMergeData.theLogData.clone();
            theDatabaseData = (DatabaseData)theMergeData.theDatabaseData.clone();
            theMediaRuleData = (MediaRuleData)theMergeData.theMediaRuleData.clone();
            
            /*
             refresh, if panel is loaded
            */
            if(thePrePostPanel != null)
            {
                // Panels built earlier are pointed at the new copies; panels not yet built get
                // them from tabPageChanged.
                thePrePostPanel.refresh(thePrePostData);
            }
            if(theLogPanel != null)
            {
                theLogPanel.refresh(theLogData);
            }
            if(theDatabasePanel != null)
            {
                theDatabasePanel.refresh(theDatabaseData);
            }
            if(theMediaRulePanel != null)
            {
                theMediaRulePanel.refresh(theMediaRuleData);
            }

            setSize(getPreferredSize());
            super.setVisible(true);
            // Focus starts on the pre/post panel, which init always builds.
            thePrePostPanel.setFocus();
        }

        public final void loadScript()
        {
            // Writes the loaded job's settings into MergeData's own data objects, not the dialog's
            // working copies, and only for panels already built. setVisible(true) later clones
            // these values.
            ASQMergeJob theJob = theMergeData.theLoadedJob;

            if(thePrePostPanel != null)
            {
                PrePostData thePrePostData = theMergeData.thePrePostData;
                
                thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
                thePrePostData.theBeforeWaitStr = String.valueOf(theJob.getBeforeJobWait());
                thePrePostData.thePostExecCmdStr = theJob.getAfterJob();
                
                thePrePostData.theCommandUsername = theJob.getMachineUser();
                thePrePostData.theCommandPassword = theJob.getMachinePassword();

                thePrePostData.isSkipDelay  = theJob.isOption(ASQJob.QJDTO_SKIP_DELAY);
                thePrePostData.isSkipJob    = theJob.isOption(ASQJob.QJDTO_SKIP_JOB);
                thePrePostData.isSkipPostExec = theJob.isOption(ASQJob.QJDTO_SKIP_POST);
                // Exit-code handling is on when any of the three skip options is set; for example,
                // skip-job alone gives true.
                thePrePostData.isOnExitCode = thePrePostData.isSkipDelay | 
                                thePrePostData.isSkipJob | thePrePostData.isSkipPostExec;
                
                // Numeric job values are stored as strings for the panel's text fields.
                thePrePostData.theExitCodeStr = String.valueOf(theJob.getOnExitCode());

                thePrePostPanel.refresh(thePrePostData);
            }
            
            if(theMediaRulePanel != null)
            {
                MediaRuleData theMediaRuleData = theMergeData.theMediaRuleData;
                
                theMediaRuleData.theFirstMediaTimeout = 
                            String.valueOf(theJob.getNewTapeTimeout());
                
                // A timeout of 0 leaves the option off: getNewTapeTimeout() of 0 stores "0" with
                // the flag false, and 5 stores "5" with the flag true. The spanning timeout below
                // follows the same rule.
                if(theJob.getNewTapeTimeout() != 0)
                {
                    theMediaRuleData.isTimeoutForFirstMedia = true;
                }
                else
                {
                    theMediaRuleData.isTimeoutForFirstMedia = false;
                }
                
                theMediaRuleData.theAdditionalMediaTimeout = 
                            String.valueOf(theJob.getSpanTapeTimeout());
                
                if(theJob.getSpanTapeTimeout() != 0)
                {
                    theMediaRuleData.isTimeoutForAdditionalMedia= true;
                }
                else
                {
                    theMediaRuleData.isTimeoutForAdditionalMedia = false;
                }
                
                theMediaRulePanel.refresh(theMediaRuleData);
            }
            
            if(theDatabasePanel != null)
            {
                DatabaseData theDatabaseData = theMergeData.theDatabaseData;
                
                theDatabaseData.isRecordDetail = 
                               theJob.isOption(1);
                
                theDatabasePanel.refresh(theDatabaseData);
            }
            
            if(theLogPanel != null)
            {
                LogData theLogData = theMergeData.theLogData;
                
                // Log file name, full-detail flag and both alert switches come straight from the
                // job; printer and email settings keep their current values.
                theLogData.theLogFilename = theJob.getReportFile();
                theLogData.isLogAllActivities = theJob.isOption(ASQJob.QJDTO_FULLDTLRPTFILE);
                theLogData.isEnableTNGAlert = theJob.TNGOn();
                theLogData.isEnableSNMPAlert = theJob.SNMPOn();
                
                theLogPanel.refresh(theLogData);
            } 
        }

}
