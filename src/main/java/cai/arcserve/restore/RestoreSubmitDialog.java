/*
 * Submit dialog for restore jobs. Pressing button 1 hides the dialog and runs the submission on a
 * new thread, and isBusy rejects further presses while one is in progress. run stamps the
 * constructed job with the run-now flag, execution and submit times, description and hold status,
 * turns it into a script buffer, optionally reconnects the Queue Scheduler, and adds the job to
 * the queue. The result is reported in a message box or the error dialog, and each exit path
 * re-enables the top frame and clears isBusy.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

public class 	RestoreSubmitDialog extends SubmitDialog implements ActionListener, MsgBoxReturnListener
{
	RestoreData			theRestoreData;
	DestinationData			theDestinationData;

	YesNoDialog			theYesNoDialog;
	MsgBox				theMsgBox;

	public
	RestoreSubmitDialog(Frame parent, String title, boolean modal, RestoreData theRestoreData)
	{
		super(parent, title, modal, theRestoreData);
		init(theRestoreData);
	}	// end of constructor

	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, "RestoreSubmitDialog::init() called");

		this.theRestoreData = theRestoreData;

		// Only an existing job is loaded into the dialog fields; a new job keeps the defaults.
		if (theRestoreData.theJob != null)
			loadScript(theRestoreData.theJob);

		Debug.out(999, "RestoreSubmitDialog::init() finished");
	}

	public void actionPerformed(ActionEvent e)
	{
		// button 1 submits the job
		if (getButtonNo(e) == 1)
		{
			synchronized(isBusy)
			{
				// A submission already in progress makes further presses no-ops.
				if(isBusy.booleanValue())
					return;

				isBusy = Boolean.TRUE;
			}

			setVisible(false);

			// Runs run() on its own thread, so the blocking wait for the yes/no answer stays off
			// the event thread.
			Thread theThread = new Thread(this);
			theThread.start();
		}
		else
		{
			super.actionPerformed(e);
		}
	}

	public final void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}

	public final void run()
	{
		Vector							theAttachedDrivesInfo = new Vector(0);

		int 							theRC					= 0;
		ASQScript             			theScript;
		String                			theString;

		theRestoreData.theTopFrame.setEnabled(false);

		Debug.out(888, "RestoreSubmitDialog::run() called");
		Debug.out(888, "RestoreSubmitDialog::run() -> Date = " + theDateDS.getText() + ", Time = " + theTimeTS.getText() +
			", Hold is " + theJobStatusCB.getState() + ", Description = " + theJobDescriptionTF.getText());

                ASQRestoreJob           theJob          	= theRestoreData.theConstructedJob;
		ASQRegularSchedule 	theSchedule 	= (ASQRegularSchedule)theJob.getSchedule();
          	SubmitData            	theSubmitData   	= theRestoreData.theSubmitData;

                theSchedule.runJobNow(theSubmitData.isRunNowJob);
          	// Seconds are zeroed before conversion, so the execution time keeps minute precision.
          	theSubmitData.theExecutionTime.setSeconds(0);
          	theSchedule.setExecTime(theSubmitData.theExecutionTime.get102Date());

          	// Submit time is the local clock shifted by the server offset; for example, an offset
          	// of 5000 ms stamps a time five seconds ahead of the local clock.
          	theSchedule.setSubmitTime(new Date (System.currentTimeMillis() + theRestoreData.theServerTimeMiniSecDiff));
          	theJob.setComments(theSubmitData.theJobDescription);
                // A job on hold gets status 1, and any other job gets 0.
                int theJobStatus = theSubmitData.isJobOnHold?1:0;
          	theJob.setJobStatus(theJobStatus);

          	// Create ASQScript
          	theScript = new ASQScript(theJob);
          	theString = theScript.getJobBuffer();

		// First, try to reconnect to Queue Scheduler if it was down
		theRC = 0;

		// Reconnects only when the scheduler is reported up again after having been down.
		if (theRestoreData.isQSUp && theRestoreData.wasQSDown)
		{
			if (theRestoreData.isAutoStartDaemons)
			{
				theRestoreData.connectToASQD();
			}
			else
			{
				// The yes/no dialog is created once and reused on later submissions.
				if (theYesNoDialog == null)
				{
					 // update main status panel with temp message ##
					 theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");

					theYesNoDialog = new YesNoDialog(theRestoreData.theTopFrame, StringSet.getString("Restore.Manager"), false,
										StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.connection?"),
										theRestoreData);
				}

				theYesNoDialog.pack();
				CheyUtil.centerWindow(theYesNoDialog, theRestoreData.theTopFrame);
				theYesNoDialog.setVisible(true);

				// set main status panel back ##
				theRestoreData.theRestorePanel.displayStatus();

				// Blocks this worker thread until the yes/no dialog releases it.
				theYesNoDialog.waitHere();

				Debug.out(888, "YesNoDialog::run() -> Return Code = " + theYesNoDialog.theReturnCode);
	
				// 1 reconnects, 2 continues without reconnecting, and 3 cancels: the submit dialog
				// is shown again and the busy flag is cleared.
				if (theYesNoDialog.theReturnCode == 1)
					theRestoreData.connectToASQD();
				else if (theYesNoDialog.theReturnCode == 2)
				{
					// do nothing
				}
				else if (theYesNoDialog.theReturnCode == 3)
				{
					theRestoreData.theTopFrame.setEnabled(true);
					setVisible(true);

					synchronized(isBusy)
            			{
						isBusy = Boolean.FALSE;
					}
					return;
				}
			}
		}

		// now check whether Queue Scheduler is up and running or not
		if (!theRestoreData.isQSUp)
		{
			// Without the scheduler, the job cannot be queued, so the error is shown and the
			// submission ends.
			theMsgBox = new MsgBox(this, StringSet.getString("Restore.Manager"), MsgBox.MsgTypeError, StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
			theMsgBox.setVisible(true);
			theRestoreData.theTopFrame.setEnabled(true);

			synchronized(isBusy)
        	{
				isBusy = Boolean.FALSE;
			}
			return;
		}

		// Submit the job ##
		Debug.out(888, "RestoreSubmitDialog::run() -> theQueue = " + theRestoreData.theQueue);
		try
		{
			theRC = theRestoreData.theQueue.addJobFromBuffer(new ByteString(theString));
		}
		catch (Exception e)
		{
			// Any exception from the queue is turned into -300, so it goes through the same error
			// dialog path as a failing return code.
			theRC = -300;
		}

		// A non-zero code goes to the error dialog; only zero counts as a successful submission.
		if (theRC != 0)
			theRestoreData.theErrorDialog.setVisible(0, theRC);
		else
		{
			theMsgBox = new MsgBox(theRestoreData.theTopFrame, StringSet.getString("Restore.Manager"), MsgBox.MsgTypeInfo, StringSet.getString("Job.has.been.submitted.successfully."));
			theMsgBox.setVisible(true);
		}

		theRestoreData.theTopFrame.setEnabled(true);

		synchronized(isBusy)
        {
			isBusy = Boolean.FALSE;
		}
	}	// end of run
}	// end of class RestoreSubmitDialog
