/*
 * Lists the user's saved job scripts in a grid and opens the chosen one in the manager window that
 * matches its job type. loadJobScripts replaces the script browser held in ManagerData, enumerates
 * scripts through it and fills the grid. It runs once from init and again on each later
 * setVisible(true). Choosing a row with OK or a grid action event calls openJobScript, which
 * fetches the script text, parses it into a job and starts a thread. That thread's run method
 * picks the manager frame class from the job's type. A failure at any of these steps is reported
 * in an error MsgBox.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWScriptCol;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.SessionComm;
import cai.lang.PByteString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Implements Runnable so the manager frame is built on its own thread. run reads theJob,
 * theScriptName and theJobBuffer, and openJobScript sets all three just before it starts that
 * thread.
 */
public class OpenScriptDialog extends ButtonDialog implements Runnable {
    Button theOKButton;
    Button theCancelButton;
    Button theHelpButton;
    /**
     * setStrings(i) writes content row i from element i of theLWScriptColl, and openJobScript maps
     * the selected row back to the collection by the same index.
     */
    MlGrid theGrid;

    /**
     * Logs window closing and closed events; it neither hides nor disposes the dialog.
     */
    static class WindowEventHandler extends WindowAdapter {
        private OpenScriptDialog dialog;

        public void windowClosing(WindowEvent e) {
            Debug.out(888,
                      "OpenScriptDialog::windowClosing() called");
        }

        public void windowClosed(WindowEvent e) {
            Debug.out(888,
                      "OpenScriptDialog::windowClosed() called");
        }

        WindowEventHandler(OpenScriptDialog dialog) {
            this.dialog = dialog;
            this.dialog = dialog;
        }
    }


    /**
     * A non-static inner class, so it can reach theOKButton and openJobScript of the enclosing
     * dialog.
     */
    class MlGridEventHandler extends MlGridAdapter {

        public void rowSelected(MlGridEvent e) {

            // OK is enabled only when the selected row has type 1. loadJobScripts disables it
            // again on every reload, so OK starts off until a row is chosen.
            if (e.rowType==1) {
                theOKButton.setEnabled(true);
            }

        }

        public void actionPerformed(MlGridEvent e) {
            // A grid action event opens the selected script the same way the OK button does.
            openJobScript();
        }

    }

    //-----------------------------------------------------------------------------
    //
    //   INSTANCE DATA
    //
    //-----------------------------------------------------------------------------

    MlResources res = new MlResources ();
    /**
     * Filled by enumLWScripts; its value vector is both the source of the grid rows and the lookup
     * table for the selected row.
     */
    PASQLWScriptCol theLWScriptColl;
    ASQLWScript theLWScript;
    ASQScriptBrowser theScriptBrowser;
    String theDomainUserName;
    MsgBox theMsgBox;
    TopPanel theTopPanel;
    ASQQueue theQueue;
    SessionComm theQueueSC;
    String theUserName;
    SharedApplet theSharedApplet;
    /**
     * A holder reused on every open: createASQJob fills its job field, and openJobScript copies
     * that field into theJob.
     */
    PASQJob thePASQJob = new PASQJob();

    ManagerData theManagerData;
    FileDialog theLoadFileDialog;
    ASQJob theJob;
    String theScriptName;
    ASQScript theScript;
    /**
     * The raw script text, passed unparsed to the manager frame together with the script name.
     */
    String theJobBuffer;

    Frame theTopFrame;

    public static final boolean isStandalone = false;

    //-----------------------------------------------------------------------------
    //
    //   CONSTRUCTION
    //
    //-----------------------------------------------------------------------------

    public OpenScriptDialog (Frame parent, String title, boolean modal,
                             ManagerData theManagerData) {
        super(parent, title, modal);
        // init takes theArrayButton[0] as the OK button, so the superclass must have created the
        // buttons before this call.
        init(theManagerData);
    }

    //-----------------------------------------------------------------------------
    //
    //   INIT
    //
    //-----------------------------------------------------------------------------

    boolean isFirstTime = true;

    /**
     * Caches session objects from ManagerData, builds and styles the grid, wires the listeners and
     * loads the first script list. Because the list is loaded here, setVisible skips the reload on
     * its first call by means of isFirstTime.
     */
    private void init(ManagerData theManagerData) {
        Debug.out(999,
                  "OpenScriptDialog::init() called");
        this.theManagerData = theManagerData;

        theTopPanel = theManagerData.getTopPanel();
        theTopFrame = theManagerData.getTopFrame();
        theQueue = theManagerData.getQueue();
        theQueueSC = theManagerData.getQueueSessionComm();
        theSharedApplet = theManagerData.getSharedApplet();
        theUserName = theManagerData.getSharedApplet().getUsername();
        theScriptBrowser = theManagerData.getScriptBrowser();
        // theArrayButton comes from ButtonDialog; index 0 is the button that actionPerformed
        // treats as button number 1.
        theOKButton = theArrayButton[0];

        Panel theWrapperPanel = new Panel();
        theWrapperPanel.setLayout(new BorderLayout());

        Panel theGridPanel = new Panel();
        theGridPanel.setLayout(new PillarLayout(0,
                                                3,
                                                new Insets(10, 10, 0, 10)));
        theGrid = new MlGrid();
        // The same MlResources object is cleared and refilled for each of four setValues calls:
        // whole-grid settings, row defaults, heading cells and content columns.
        res.clear();
        res.add("allowColumnResize",                true);
        res.add("selectionPolicy",                  "SELECT_BROWSE_ROW");
        res.add("blankBackground",                  Color.lightGray);
        res.add("cellAlignment",                    "ALIGNMENT_LEFT");
        res.add("headingRows",                      1);
        res.add("columns",                          4);
        res.add("cellFont",                         ManagerData.theDialogFont);
        res.add("simpleWidths",
                "14c 20c 20c 40c");
        // The headings are one '|'-separated localized string, the same separator loadJobScripts
        // uses for each content row.
        res.add("simpleHeadings",
                StringSet.getString("User.Name|Script.Name|Job.Type|Description"));
        theGrid.setValues(res);

        res.clear();
        res.add("row",                          -1);
        res.add("cellFont",                     ManagerData.theDialogFont);
        res.add("cellDefaults",                 true);
        theGrid.setValues(res);

        res.clear();
        res.add("cellDefaults",                 true);
        res.add("rowType",                      "HEADING");
        // Columns 0 through 3 cover all four grid columns.
        res.add("columnRangeStart",             0);
        res.add("columnRangeEnd",               3);
        res.add("cellAlignment",                "ALIGNMENT_LEFT");
        theGrid.setValues(res);


        res.clear();
        res.add("columnDefaults",               true);
        res.add("rowType",                      "CONTENT");
        res.add("columnRangeStart",             0);
        res.add("columnRangeEnd",               3);
        res.add("cellAlignment",                "ALIGNMENT_LEFT");
        theGrid.setValues(res);

        theGridPanel.add(theGrid);
        setBackground(Color.lightGray);
        add("Center", theGridPanel);

        // pack lays out the components, then setSize forces the fixed 600x300 that
        // getPreferredSize returns.
        pack();
        setSize(getPreferredSize());
        // Tab order is the grid first, then the dialog buttons.
        addTabSeq(theGrid);
        addButtonTabSeq();
        setTabSeq();
        WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
        addWindowListener(theWindowEventHandler);
        MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
        theGrid.addMlGridListener(theMlGridEventHandler);


        // -300 is the only failure code loadJobScripts returns. An error box is shown, but
        // construction still completes with the grid unfilled.
        if (loadJobScripts() == -300) {
            theMsgBox = new MsgBox (this,
                                    theManagerData.getTitle(),
                                    MsgBox.MsgTypeError,
                                    StringSet.getString("Failed.to.get.job.scripts."));
            theMsgBox.setVisible(true);
        }
        Debug.out(999,
                  "OpenScriptDialog::init() finished");
    }

    //-----------------------------------------------------------------------------
    //
    //   LOAD JOB SCRIPTS
    //
    //-----------------------------------------------------------------------------

    public final int loadJobScripts() {
        Debug.out(888,
                  "OpenScriptDialog::loadJobScripts() called");
        Integer theRC;
        // OK waits for a script row to be selected
        theOKButton.setEnabled(false);

        try {
            // The session and browser are read from ManagerData again on every load, so each
            // reload uses whatever session ManagerData holds at that moment.
            theQueueSC = theManagerData.getQueueSessionComm();
            theScriptBrowser = theManagerData.getScriptBrowser();

            // Discard the previous browser and open a fresh one
            if (theScriptBrowser != null) {
                theScriptBrowser.destructor();
                // The shared slot is cleared before the replacement is built. If construction
                // below throws, ManagerData holds null rather than a destroyed browser.
                theManagerData.setScriptBrowser(null);
            }

            theScriptBrowser = new ASQScriptBrowser(theQueueSC);
            // The browser is opened with the applet's user name, which is also written into the
            // first grid column of every row.
            theScriptBrowser.constructor(theUserName);
            theManagerData.setScriptBrowser(theScriptBrowser);
            theLWScriptColl = new PASQLWScriptCol();
            // theRC is only logged. Only an exception, not this return code, makes the method
            // return -300.
            theRC = theScriptBrowser.enumLWScripts(theLWScriptColl,
                                                   new Integer(0));
        } catch (Exception e) {
            e.printStackTrace();
            return -300;
        }
        Debug.out(888,
                  "OpenScriptDialog::loadJobScripts() -> theRC = " + theRC);

        theLWScriptColl.value.elements();
        // Layout stays frozen until every row has been written.
        theGrid.setValue("layoutFrozen", true);
        theGrid.deleteAllRows();
        // All old rows are dropped, then one row is added per script. With an empty collection the
        // grid shows only its headings and OK stays disabled.
        theGrid.addRows(1, -1, theLWScriptColl.value.size());

        // One buffer is reused for all rows, and setLength(0) clears it before each row is built.
        StringBuffer theStringBuffer = new StringBuffer(100);
        for (int i = 0; i < theLWScriptColl.value.size(); i++) {
            theLWScript = (ASQLWScript)theLWScriptColl.value.elementAt(i);
            theStringBuffer.setLength(0);
            // A row has four '|'-separated fields in heading order: user, script name, job type
            // text from ASQJob.getJobTypeString, and comments.
            theStringBuffer.append(theUserName);
            theStringBuffer.append("|");
            theStringBuffer.append(theLWScript._scriptName);
            theStringBuffer.append("|");
            theStringBuffer.append(ASQJob.getJobTypeString(theLWScript._jobType.intValue()));
            theStringBuffer.append("|");
            theStringBuffer.append(theLWScript._comments);
            theGrid.setStrings(i, theStringBuffer.toString());
            Debug.out(888,
                      "OpenScriptDialog::loadJobScripts() -> Name = " +
                      theLWScript._scriptName +
                      " JobType = " +
                      theLWScript._jobType +
                      " Comments = " + theLWScript._comments );
        }

        theGrid.setValue("layoutFrozen", false);

        // Returns 0 after a successful enumeration whatever value theRC holds.
        return 0;
    }

    //-----------------------------------------------------------------------------
    //
    //   SET VISIBLE
    //
    //-----------------------------------------------------------------------------

    public void setVisible(boolean vis) {
        // Showing the dialog reloads the list on every call except the first, because init has
        // already loaded it. If a reload fails, the error box is shown and the return skips
        // super.setVisible, so the dialog stays hidden. Hiding passes straight through.
        if (vis) {
            if (!isFirstTime) {
                if (loadJobScripts() == -300) {
                    theMsgBox = new MsgBox (this,
                                            theManagerData.getTitle(),
                                            MsgBox.MsgTypeError,
                                            StringSet.getString("Failed.to.get.job.scripts."));
                    // vis is true on this path, so the error box is shown.
                    theMsgBox.setVisible(vis);
                    return;
                }
            } else {
                isFirstTime = false;
            }

        }
        super.setVisible(vis);
    }

    //-----------------------------------------------------------------------------
    //
    //   PREFERRED SIZE
    //
    //-----------------------------------------------------------------------------

    static final Dimension thePreferredDimension = new Dimension(600, 300);

    /**
     * Fixed at 600x300 whatever the contents; init sizes the dialog from this value.
     */
    public Dimension getPreferredSize () {
        return thePreferredDimension;
    }



    //-----------------------------------------------------------------------------
    //
    //   RUN
    //
    //-----------------------------------------------------------------------------

    public final void run() {
        // Runs on the thread that openJobScript starts after hiding the dialog. Each branch loads
        // a manager frame class by name, casts it to LoadScriptFrame and titles it with the script
        // name. It then sizes the frame to 800x600, centres it, shows it and calls loadScript
        // last. A job of none of the four checked types opens nothing.
        try {
            if (theJob instanceof ASQBackupJob) {
                // The frame class is loaded by name at run time. A missing class or a failed
                // instantiation is printed and reported to the user in a message box.
                Class theClass = Class.forName("cai.arcserve.backup.BackupManagerTopFrame");
                LoadScriptFrame theLoadScriptFrame = (LoadScriptFrame)theClass.newInstance ();
                Frame theFrame = theLoadScriptFrame.getTopFrame();
                theFrame.setTitle(StringSet.getString("Backup.Manager.-.[") +
                                  theScriptName + "]");
                // The frame receives both the script name and the unparsed job text kept by
                // openJobScript.
                theLoadScriptFrame.setScriptName(theScriptName, theJobBuffer);
                theLoadScriptFrame.setSharedApplet(theSharedApplet);
                theFrame.pack();
                theFrame.setSize(800, 600);
                CheyUtil.centerWindow(theFrame, null);
                theFrame.setVisible(true);
                theLoadScriptFrame.loadScript();
            }
            else if (theJob instanceof ASQRestoreJob) {
                // Same steps as the backup branch, with the restore frame class and title.
                Class theClass = Class.forName("cai.arcserve.restore.RestoreManagerTopFrame");
                LoadScriptFrame theLoadScriptFrame = (LoadScriptFrame)theClass.newInstance ();
                Frame theFrame = theLoadScriptFrame.getTopFrame();
                theFrame.setTitle(StringSet.getString("Restore.Manager.-.[") +
                                  theScriptName + "]");
                theLoadScriptFrame.setScriptName(theScriptName, theJobBuffer);
                theLoadScriptFrame.setSharedApplet(theSharedApplet);
                theFrame.pack();
                theFrame.setSize(800, 600);
                CheyUtil.centerWindow(theFrame, null);
                theFrame.setVisible(true);
                theLoadScriptFrame.loadScript();
            }
            else if (theJob instanceof ASQMergeJob) {
                Class theClass = Class.forName("cai.arcserve.merge.MergeManagerTopFrame");
                LoadScriptFrame theLoadScriptFrame = (LoadScriptFrame)theClass.newInstance ();
                Frame theFrame = theLoadScriptFrame.getTopFrame();
                theFrame.setTitle(StringSet.getString("Merge.Manager.-.[") +
                                  theScriptName + "]");
                theLoadScriptFrame.setScriptName(theScriptName, theJobBuffer);
                theLoadScriptFrame.setSharedApplet(theSharedApplet);
                theFrame.pack();
                theFrame.setSize(800, 600);
                CheyUtil.centerWindow(theFrame, null);
                theFrame.setVisible(true);
                theLoadScriptFrame.loadScript();
            }
            else if (theJob instanceof ASQScanJob) {
                Class theClass = Class.forName("cai.arcserve.scan.ScanManagerTopFrame");
                LoadScriptFrame theLoadScriptFrame = (LoadScriptFrame)theClass.newInstance ();
                Frame theFrame = theLoadScriptFrame.getTopFrame();
                theFrame.setTitle(StringSet.getString("Scan.Manager.-.[") +
                                  theScriptName + "]");
                theLoadScriptFrame.setScriptName(theScriptName, theJobBuffer);
                theLoadScriptFrame.setSharedApplet(theSharedApplet);
                theFrame.pack();
                theFrame.setSize(800, 600);
                CheyUtil.centerWindow(theFrame, null);
                theFrame.setVisible(true);
                theLoadScriptFrame.loadScript();
            }

        } catch (ClassNotFoundException e) {
            showOpenFailure(e);
        } catch (InstantiationException e) {
            showOpenFailure(e);
        } catch (IllegalAccessException e) {
            showOpenFailure(e);
        } catch (Exception e) {
            // Any other exception, including a failed cast to LoadScriptFrame, is reported the
            // same way.
            showOpenFailure(e);
        }


    }

    //-----------------------------------------------------------------------------
    //
    //   ENABLE TOP LEVEL FRAMES
    //
    //-----------------------------------------------------------------------------

    private void showOpenFailure(Exception e) {
        // Prints the trace and shows the exception's own text, not a localized message, in an
        // error box owned by this dialog.
        e.printStackTrace ();
        theMsgBox = new MsgBox (this,
                                theManagerData.getTitle(),
                                MsgBox.MsgTypeError,
                                e.toString());
        theMsgBox.setVisible(true);
    }

    public void enableTopFrames() {

    }




    //-----------------------------------------------------------------------------
    //
    //   LOAD SCRIPT
    //
    //-----------------------------------------------------------------------------

    public void openJobScript() {
        // Opens the script in the selected grid row, so a row must be selected when this is
        // called. The dialog is hidden before the row is looked up.
        Debug.out(888,
                  "OpenScriptDialog::action() -> Clicked on OK Button");
        int theRow = theGrid.getSelectedRow();
        // Goes through the overridden setVisible; with false it only hides and does not reload.
        setVisible(false);

        theLWScript = (ASQLWScript)theLWScriptColl.value.elementAt(theRow);
        PByteString thePByteString = new PByteString();
        try {
            // Fetches the full script text by name into thePByteString.
            theScriptBrowser.getJobBuffer(theLWScript._scriptName,
                                          thePByteString);
        } catch (Exception e) {
            // A failure to fetch the job buffer shows a message and opens no frame.
            e.printStackTrace();
            theMsgBox = new MsgBox (this,
                                    theManagerData.getTitle(),
                                    MsgBox.MsgTypeError,
                                    StringSet.getString("Failed.to.get.job.scripts."));
            theMsgBox.setVisible(true);
            return;
        }
        theScriptName = theLWScript._scriptName;
        // The same text is kept twice: as the string parsed below and as theJobBuffer handed to
        // the manager frame.
        String theJobString = thePByteString.value.data();
        theJobBuffer = thePByteString.value.data();
        int  length = theJobString.length();
        // ASQScript takes a char array plus a length, so the string is copied into an array of
        // exactly its length.
        char [] theChars = new char[length];
        theJobString.getChars(0, length, theChars, 0);
        long thePopupStartedTime = System.currentTimeMillis();
        ASQScript theScript = new ASQScript(theChars, length);
        if (theScript.isValid()) {
            theScript.createASQJob(thePASQJob);
            long thePopupFinishedTime = System.currentTimeMillis();
            // Elapsed milliseconds are divided by 1000 in integer math, so 1999 ms logs as 1
            // second.
            Debug.out(888,
                      "OpenScriptDialog::action() -> Convert script took "  +
                      (thePopupFinishedTime-thePopupStartedTime)/1000 +
                      " seconds");
            // theJob must be set before the thread starts, because run dispatches on its class.
            // The frame is then built on the new thread, so this method returns without waiting
            // for it.
            theJob = thePASQJob.job;
            (new Thread(this)).start();
        }
        else {
            // An invalid script is not converted; the user sees the "job is invalid" message and
            // no frame opens.
            theMsgBox = new MsgBox (this,
                                    theManagerData.getTitle(),
                                    MsgBox.MsgTypeError,
                                    StringSet.getString("Job.is.invalid."));

            theMsgBox.setVisible(true);
            return;

        }
    }




    //----------------------------------------------------------------------
    //
    //   ACTION PERFORMED
    //
    //----------------------------------------------------------------------

    public void actionPerformed(ActionEvent e) {
        // Button 1 is OK, 2 is Cancel, 3 is Help
        if (getButtonNo(e) == 1 ||
            e.getSource() == theGrid) {
            // OK and grid action events share this one path.
            openJobScript();
        }
        else if (getButtonNo(e) == 2) {
            Debug.out(888,
                      "OpenScriptDialog::action() -> Clicked on Cancel Button");
            // Cancel only hides the dialog; the list is reloaded the next time it is shown.
            setVisible(false);

        }
        else if (getButtonNo(e) == 3) {
            HelpDir theHelpDir = theManagerData.getHelpDir();
            Debug.out(888,
                      "OpenScriptDialog::action() -> Clicked on Help Button");
            if (theHelpDir != null) {
                // Help is keyed by this class's full name and topic "0"; without a HelpDir the
                // button does nothing.
                theHelpDir.showDocument(this.getClass().getName(), "0");
            }
        }

    }




}
