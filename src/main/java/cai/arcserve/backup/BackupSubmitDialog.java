package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Submit dialog for a backup job. The real submission runs in run() on its own thread.
 */
public class BackupSubmitDialog extends SubmitDialog {

	BackupData theBackupData;

	MsgBox theMsgBox ;
	YesNoDialog theYesNoDialog ;
	SubmitData theSubmitData ;

	/** Constructor */
	public BackupSubmitDialog(Frame parent, String title, boolean modal, BackupData theBackupData) {

		super(parent, title, modal, theBackupData);
		init(theBackupData);

	}

	private void init(BackupData theBackupData) {

		Debug.out(999,"BackupSubmitDialog::init() called");
		this.theBackupData = theBackupData;
		this.theSubmitData = theBackupData.theSubmitData;

		// A job already loaded into the data is shown in the dialog. A new job leaves the
		// defaults.
		if (theBackupData.theJob != null)
			loadScript(theBackupData.theJob);
		Debug.out(999,"BackupSubmitDialog::init() finished");

	}

	@Override
    public void actionPerformed(ActionEvent e) {

		int theRC = 0;
		SourceViewPanel theSourcePanel = theBackupData.theSourceViewPanel;

		// -----------------------------------------------------------
		// OK for Submit
		// -----------------------------------------------------------
		switch (getButtonNo(e)) {
		// Button 1 is OK/Submit. The isBusy check drops a second click while a submit is in
		// progress. run() clears isBusy again on every exit path.
		case 1 :

			synchronized (isBusy)	{
				if (isBusy.booleanValue())
					return;
				isBusy = Boolean.TRUE ;
			}
			// The dialog is hidden before the thread starts. run() then does remote calls and
			// waits on YesNoDialog without blocking the event thread.
			setVisible(false);  // so that we can change cursor almost immediately

			new Thread(this).start() ;
			return ;

		}

		// Every other button is handled by SubmitDialog.
		super.actionPerformed(e);

	}

	@Override
    public void setVisible(boolean vis) {

		if (vis == true)  {

			if (theBackupData.theJobType == 1)  {
				CustomRepeatingIntervalData theCRIData = theBackupData.theCustomRepeatingIntervalData ;
				// All four custom interval fields at zero means no repeating interval, so Run Now
				// is allowed. For example, month, day, hour and minute all "0" allow Run Now,
				// while minute "30" forces a schedule. Non-numeric text throws
				// NumberFormatException.
				if (Integer.parseInt(theCRIData.theMonth) == 0 && Integer.parseInt(theCRIData.theDay) == 0 &&
						Integer.parseInt(theCRIData.theHour) == 0 && Integer.parseInt(theCRIData.theMinute) == 0 )  {
					// The normal Run Now use case
					// RunNow is enabled and is set by default
					// if someone unsets RunNow then user has to specify Date and Time
					theRunNowCB.setEnabled(true) ;
					if (theRunNowCB.getState() == true)  {
						theDateDS.setEnabled(false) ;
						theTimeTS.setEnabled(false) ;
						theJobStatusCB.setEnabled(false) ;
					}  else  {
						theDateDS.setEnabled(true) ;
						theTimeTS.setEnabled(true) ;
						theJobStatusCB.setEnabled(true) ;
					}
				}  else  {
					// This is the case where user has selected Every month,
					// Every day, Every hr, or Min option for Custom Media Rule
					// Since Server calls it Run job, a Run job at that time
					// User shall be force to specify a date and time
					theRunNowCB.setEnabled(false) ;
					// Run Now is turned off here so the job must carry the date and time the user
					// enters.
					theSubmitData.isRunNowJob =false;
					theScheduleAtCB.setState(true);
					theDateDS.setEnabled(true) ;
					theTimeTS.setEnabled(true) ;
					theJobStatusCB.setEnabled(true) ;
				}
			}  else  {
				// Rotation job, set Date and time
				// RunNow is disabled
				theRunNowCB.setEnabled(false) ;
				theSubmitData.isRunNowJob =false;
				theScheduleAtCB.setState(true);
				theDateDS.setEnabled(true) ;
				theTimeTS.setEnabled(true) ;
				theJobStatusCB.setEnabled(true) ;
			}

		}

		super.setVisible(vis);

	}

	// Runnable Submit
	@Override
    public final void run(){

		int theRC = 0;

		Debug.out(888,"BackupSubmitDialog::run() -> OK for Submit");
		Debug.out(888,"BackupSubmitDialog::run() -> Date = " + theDateDS.getText() + ", Time = " + theTimeTS.getText()
				+ ", Hold is " + theJobStatusCB.getState() + ", Description = " + theJobDescriptionTF.getText());

		// -------------------------------------------------
		// Construct ASQ job with schedule and user defined options
		// -------------------------------------------------
		PASQJob thePASQJob = new PASQJob();
		// A nonzero code from building the job shows the error, clears isBusy and stops before
		// anything is sent.
		theRC = ConstructScript.getASQJob (theBackupData, thePASQJob, true);
		ASQBackupJob theJob = (ASQBackupJob)thePASQJob.job;

		if (theRC != 0)  {
			theBackupData.theErrorDialog.setVisible(theRC);
			synchronized (isBusy)	{
				isBusy = Boolean.FALSE ;
			}
			return ;
		}
		ASQScript theScript = new ASQScript(theJob);
		String theString = theScript.getJobBuffer("hardToGuess");
		Debug.out(888,"BackupSubmitDialog::run() -> JobScript = \n" + theString);

		// -------------------------------------------------
		// Ask if want to restart daemon
		// -------------------------------------------------
		theRC = 0;
		// The scheduler came back after being down. The connection is either recovered
		// automatically or only after asking the user.
		if (theBackupData.isQSUp == true &&
				theBackupData.wasQSDown == true)  {  // Queue Scheduler was down

			if (theBackupData.isAutoStartDaemons) {
				theBackupData.connectToASQD();
			}  else  {
				if (theYesNoDialog == null)  {
					theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
					theYesNoDialog = new YesNoDialog(theBackupData.theTopFrame,
							StringSet.getString("Backup.Manager"),
							false,
							StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"),
							theBackupData);
				}
				theYesNoDialog.pack();
				CheyUtil.centerWindow(theYesNoDialog, theBackupData.theTopFrame) ;
				theYesNoDialog.setVisible(true);
				theBackupData.theBackupPanel.displayStatus();

				// wait for the user's answer
				theYesNoDialog.waitHere();

				Debug.out(888,"YesNoDialog::run() -> Return Code = " + theYesNoDialog.theReturnCode);
				if (theYesNoDialog.theReturnCode == 1)  {  // try to recover the connection
					theBackupData.connectToASQD();
				}  else if (theYesNoDialog.theReturnCode == 2)  {  // submit
				}  else if (theYesNoDialog.theReturnCode == 3)  {  // cancel
					super.setVisible(true) ;
					synchronized (isBusy)	{
						isBusy = Boolean.FALSE ;
					}
					return ;
				}
			}

		}

		// Checked after any reconnect attempt. If the scheduler is still down, nothing is sent.
		if (theBackupData.isQSUp == false)  {
			theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), MsgBox.MsgTypeError,
				 StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
			theMsgBox.setVisible(true);
			synchronized (isBusy)	{
				isBusy = Boolean.FALSE ;
			}
			return ;
		}

		// -------------------------------------------------
		// Add job to Queue daemon
		// -------------------------------------------------
		Debug.out(888,"BackupSubmitDialog::run() -> theQueue = " + theBackupData.theQueue);
		try {

			if (theBackupData.isModifyJob)
				theRC = theBackupData.theQueue.modifyJobFromBuffer(new Integer(theBackupData.theJobID), new ByteString(theString));
			else
				theRC = theBackupData.theQueue.addJobFromBuffer(new ByteString(theString));

			} catch (Exception e){
			// Any exception becomes -300 so it reaches the error dialog like a server return code.
			theRC = -300;
		}

		// A modify job then closes the whole manager, whether or not the submit succeeded.
		if (theRC != 0)  {
			theBackupData.theErrorDialog.setVisible(0, theRC);
		}  else  {
			// The success message is shown only for new jobs.
			if (theBackupData.isModifyJob == false) {  // Modifying a job, no need to show Msg
				theMsgBox = new MsgBox(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), MsgBox.MsgTypeInfo,
					 StringSet.getString("Job.has.been.submitted.successfully."));
				theMsgBox.setVisible(true);
			}
		}

		// -------------------------------------------------
		// if modify job destroy the top panel
		// -------------------------------------------------
		if (theBackupData.isModifyJob )
			theBackupData.theTopFrame.destroyManager() ;

		// Cleared last so the next submit can start.
		synchronized (isBusy)	{
			isBusy = Boolean.FALSE ;
		}



	}


}
