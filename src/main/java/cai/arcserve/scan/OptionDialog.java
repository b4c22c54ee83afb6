/*
 * Edits the scan job's pre/post command, log and media rule options in a tabbed dialog. It works
 * on clones of the three option records held by ScanData, and the clones are copied back only when
 * OK passes validation. The pre/post tab is built at once, while the log and media rule tabs start
 * as empty placeholder panels that tabPageChanged replaces with real panels the first time each
 * tab is picked. When validation fails, a MsgBox is raised with one of the NEED_ constants as its
 * event ID, and msgBoxReturned uses that ID to bring the user back to the field at fault.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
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

public class OptionDialog extends ButtonDialog
	implements MsgBoxReturnListener, MlTabListener {

    /**
     * Event IDs given to each validation MsgBox and read back in msgBoxReturned to choose the tab
     * and field to show.
     */
    public static final int NEED_USER_NAME = 1;
    public static final int NEED_PRINTER_NAME = 2;
    public static final int NEED_EMAIL_ADDRESS = 3;

    ScanData theScanData;
    MlTabPanel theTabPanel;
    PrePostPanel thePrePostPanel;
    LogPanel theLogPanel;
    MediaRulePanel theMediaRulePanel;
    PrePostData thePrePostData;
    LogData theLogData;
    MediaRuleData theMediaRuleData;
    /**
     * Maps a tab name to its placeholder Panel until the tab is built, then to the built panel;
     * tabPageChanged decides what to do from the type of the stored object.
     */
    Hashtable theTabsInitialized = new Hashtable();

    public OptionDialog(Frame parent, String title, boolean modal,
						    ScanData theScanData) {
	super(parent, title, modal);
	init(theScanData);
    }

    private void init(ScanData theScanData) {

	Debug.out(999, "OptionDialog::init() called");

	this.theScanData = theScanData;

	setBackground(Color.lightGray);

	Panel theCenterPanel = new Panel();
	theCenterPanel.
	    setLayout(new PillarLayout(new Insets(10,10,0,10)));

	theTabPanel = new MlTabPanel();
	thePrePostPanel = new PrePostPanel(theScanData);
	theTabPanel.add(thePrePostPanel.name(), thePrePostPanel);
	// The pre/post panel is stored as itself rather than through a placeholder, since it is
	// created here rather than on first selection.
	theTabsInitialized.put(thePrePostPanel.name(), thePrePostPanel);

	Panel thePanel = new Panel();
	thePanel.setLayout(new BorderLayout());
	// Placeholder only: a LogPanel is added to its centre the first time the Log tab is picked.
	theTabsInitialized.put(LogPanel.name(), thePanel);
	theTabPanel.add(LogPanel.name(), thePanel);

	thePanel = new Panel();
	thePanel.setLayout(new BorderLayout());
	theTabsInitialized.put(MediaRulePanel.name(), thePanel);
	theTabPanel.add(MediaRulePanel.name(), thePanel);

	theTabPanel.setValue("tabsPerRow", 5);
	theTabPanel.setValue("marginWidth", 5);
	theTabPanel.setValue("marginHeight", 5);
	theTabPanel.setValue("highlightThickness", 0);
	theTabPanel.setValue("tabFont", new Font("Dialog", Font.PLAIN, 12));
	theCenterPanel.add(theTabPanel);

	add("Center", theCenterPanel);

	// At this point theLogPanel and theMediaRulePanel are still null, so loadScript only fills the
	// pre/post record from the loaded job.
	if ( theScanData.theLoadedJob != null ) {
	    loadScript();
	}

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		}
	    });

	theTabPanel.addMlTabListener(this);

	pack();
	setSize(getPreferredSize());

	Debug.out(999, "OptionDialog::init() finished");
    }

    /**
     * Field indices are those of PrePostPanel and LogPanel: 1 is user name or printer name, 2 is
     * email address.
     */
    public void msgBoxReturned(MsgBoxReturnEvent e) {
	if ( e.getEventID() == NEED_USER_NAME ) {
	    theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
	    thePrePostPanel.gotoField(1); // username field
	}
	else if ( e.getEventID() == NEED_PRINTER_NAME ) {
	    theTabPanel.showPage(StringSet.getString("Log"), true);
	    theLogPanel.gotoField(1);   // printer name field
	}
	else if ( e.getEventID() == NEED_EMAIL_ADDRESS ) {
	    theTabPanel.showPage(StringSet.getString("Log"), true);
	    theLogPanel.gotoField(2);   // email address field
	}
    }


    /**
     * Builds a tab lazily. For example, on the first pick of Log the map holds a Panel, so a
     * LogPanel is created, refreshed with the current clone in theLogData, added and stored in
     * place of the placeholder. On the next pick the map holds an UpdatePanel, which only gets
     * focus. A name not in the map is ignored.
     */
    public void tabPageChanged(MlTabEvent e) {
	String theCurrentTab = e.getPageName();
	Object theTabObj = theTabsInitialized.get(theCurrentTab);
	if ( theTabObj == null )
	    return;
	else if ( theTabObj instanceof UpdatePanel ) {	// already initialized
	    ((UpdatePanel)theTabObj).setFocus();
	    return;
	}

	try {
	    Panel thePanel = (Panel)theTabObj;

	    /************************************
	      load the Tab panel
	      ************************************/
	    theScanData.theScanPanel.setTempStatus("Loading, please wait...");
	    ASQScanJob theJob = theScanData.theLoadedJob;
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    if( theCurrentTab.equals(LogPanel.name()) ) {
		theLogPanel = new LogPanel(theScanData);
		theLogPanel.refresh(theLogData);
		thePanel.add("Center", theLogPanel);
		theTabsInitialized.put(theCurrentTab, theLogPanel);
		theLogPanel.setFocus();
	    }
	    else if ( theCurrentTab.equals(MediaRulePanel.name()) ) {
		theMediaRulePanel = new MediaRulePanel(theScanData);
		theMediaRulePanel.refresh(theMediaRuleData);
		thePanel.add("Center", theMediaRulePanel);
		theTabsInitialized.put(theCurrentTab, theMediaRulePanel);
		theMediaRulePanel.setFocus();
	    }
	    else {
		// Any other placeholder gets a "Failed to load" label, with the tab name put into the
		// message through theObject[0].
		theScanData.theObject[0] = theCurrentTab;
		thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theScanData.theObject)));
	    }
	    theTabPanel.validate();
	    theScanData.theScanPanel.displayStatus();
	    setCursor(Cursor.getDefaultCursor());
	}
	catch (Exception e1) {
	    e1.printStackTrace();
	}

    }


    public void actionPerformed(ActionEvent e) {
	// OK runs three checks in order: user name, then printer, then email. The first one that fails
	// shows its message and returns, leaving the dialog open and ScanData unchanged.
	if ( getButtonNo(e) == 1 ) { // ******* User Clicked on OK *************

	    Debug.out(888, "OptionDialog::action() -> OK for Option");

	    // A user name is needed once either command is set. For example, a pre command of "x" with
	    // an empty user name raises NEED_USER_NAME. The user name is not trimmed, whereas the
	    // printer name below is.
	    if( (!thePrePostData.thePreExecCmdStr.equals("")
		 || !thePrePostData.thePostExecCmdStr.equals(""))
		&& thePrePostData.theCommandUsername.equals("") ) {

		MsgBox theMsgBox = new MsgBox(this,
					      StringSet.getString("Scan.Manager"),
					      MsgBox.MsgTypeError,
					      StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."),
					      NEED_USER_NAME);
		theMsgBox.setVisible(true);
		return;

	    }
	    else if ( theLogData.isPrinterOutput
		      && theLogData.thePrinterName.trim().equals("") ) {

		MsgBox theMsgBox = new MsgBox(this,
					      StringSet.getString("Scan.Manager"),
					      MsgBox.MsgTypeError,
					      StringSet.getString("Printer.name.can.not.be.empty."),
					      NEED_PRINTER_NAME);
		theMsgBox.setVisible(true);
		return;

	    }
	    else if ( theLogData.isEmailOutput
		      && theLogData.theEmailAddress.indexOf('@') == -1) {

		MsgBox theMsgBox = new MsgBox(this,
					      StringSet.getString("Scan.Manager"),
					      MsgBox.MsgTypeError,
					      StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."),
					      NEED_EMAIL_ADDRESS);
		theMsgBox.setVisible(true);
		return;

	    }

	    // Edits made in the dialog reach ScanData only here, when the clones replace its records;
	    // the next setVisible(true) clones them again.
	    setVisible(false);
	    theScanData.thePrePostData = thePrePostData;
	    theScanData.theLogData = theLogData;
	    theScanData.theMediaRuleData = theMediaRuleData;
	}
	else if ( getButtonNo(e) == 2 ) { // ****** User Clicked on Cancel *******

	    Debug.out(888, "OptionDialog::action() -> Clicked on Cancel Button");

	    // The dirty check only logs; Cancel throws away the clones either way.
	    if ( thePrePostData.isDirty
		 || theLogData.isDirty
		 || theMediaRuleData.isDirty ) {

		Debug.out(888, "OptionDialog::action() -> Panel is dirty");
	    }

	    setVisible(false);
	}
	else if ( getButtonNo(e) == 3 ) { // ******* User Clicked on Help ********

	    Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
	    // The help page is chosen by this class's name.
	    theScanData.theHelpDir.showDocument(getClass().getName(), "0");

	}

    }


    /**
     * Hiding goes straight to the superclass. Showing first re-clones all three records, so each
     * opening starts from ScanData's current values and any earlier cancelled edits are dropped.
     */
    public final void setVisible(boolean vis) {
	if( !vis ) {
	    super.setVisible(false);
	    return;
	}

	// Needs all three ScanData records to be non-null; the ScanData constructor creates empty
	// ones.
	thePrePostData = (PrePostData)theScanData.thePrePostData.clone();
	theLogData = (LogData)theScanData.theLogData.clone();
	theMediaRuleData = (MediaRuleData)theScanData.theMediaRuleData.clone();

	// Only tabs already built are refreshed here; the others get the new clones when
	// tabPageChanged builds them.
	if ( thePrePostPanel != null )
	    thePrePostPanel.refresh(thePrePostData);
	if ( theLogPanel != null )
	    theLogPanel.refresh(theLogData);
	if ( theMediaRulePanel != null )
	    theMediaRulePanel.refresh(theMediaRuleData);

	setSize(getPreferredSize());
	super.setVisible(true);

	thePrePostPanel.setFocus();
    }


    /**
     * Writes the loaded job's settings straight into ScanData's own records, not the dialog's
     * clones, and refreshes each panel that exists. A section whose panel is still null is
     * skipped.
     */
    public final void loadScript() {
	ASQScanJob theJob = theScanData.theLoadedJob;

	//-- load prePost panel
	if( thePrePostPanel != null ) {
	    PrePostData thePrePostData = theScanData.thePrePostData;
	    thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
	    thePrePostData.theBeforeWaitStr = String.valueOf( theJob.getBeforeJobWait() );
	    thePrePostData.thePostExecCmdStr = theJob.getAfterJob();
	    thePrePostData.theCommandUsername = theJob.getMachineUser();
	    thePrePostData.theCommandPassword = theJob.getMachinePassword();

	    thePrePostData.isSkipDelay    = theJob.isOption( ASQJob.QJDTO_SKIP_DELAY );
	    thePrePostData.isSkipJob      = theJob.isOption( ASQJob.QJDTO_SKIP_JOB );
	    thePrePostData.isSkipPostExec = theJob.isOption( ASQJob.QJDTO_SKIP_POST );
	    // The exit code option counts as on when any of the three skip options is set.
	    thePrePostData.isOnExitCode   = thePrePostData.isSkipDelay
					  | thePrePostData.isSkipJob
					  | thePrePostData.isSkipPostExec;
	    thePrePostData.theExitCodeStr  = String.valueOf( theJob.getOnExitCode() );

	    thePrePostPanel.refresh(thePrePostData);
	}

	//-- load mediaRule panel
	if ( theMediaRulePanel != null ) {
	    MediaRuleData theMediaRuleData = theScanData.theMediaRuleData;
	    theMediaRuleData.theFirstMediaTimeout  = String.valueOf( theJob.getNewTapeTimeout() );
	    // A timeout of 0 means the option is off. For example, getNewTapeTimeout() 0 gives "0" and
	    // false, and 5 gives "5" and true.
	    theMediaRuleData.isTimeoutForFirstMedia = (theJob.getNewTapeTimeout() != 0)?true:false;

	    theMediaRuleData.theAdditionalMediaTimeout = String.valueOf( theJob.getSpanTapeTimeout() );
	    theMediaRuleData.isTimeoutForAdditionalMedia = (theJob.getSpanTapeTimeout() != 0)?true:false;

	    theMediaRulePanel.refresh(theMediaRuleData);
	}

	//-- load log panel
	if ( theLogPanel != null ) {
	    LogData theLogData = theScanData.theLogData;
	    theLogData.theLogFilename = theJob.getReportFile();
	    theLogData.isLogAllActivities = theJob.isOption( ASQJob.QJDTO_FULLDTLRPTFILE );

	    theLogData.isEnableTNGAlert = theJob.TNGOn();
	    theLogData.isEnableSNMPAlert= theJob.SNMPOn();

	    theLogPanel.refresh(theLogData);
	}
    }
}
