/*
 * Submits a new scan job, or replaces an edited one, from the scheduling dialog. Pressing OK hides
 * the dialog and starts run() on a new thread. run() builds the job tree through ConstructScript
 * and formats it into a script buffer. If the queue scheduler was down, it reconnects, either
 * automatically or after asking the user. It then adds or modifies the job on the queue and
 * reports the outcome. The inherited isBusy flag blocks a second submission while one is running,
 * and each return path in run() clears it.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ScanSubmitDialog extends SubmitDialog implements ActionListener
{
	/**
	 * Shared scan-manager state read by run(): the job being edited, the queue connection, the top
	 * frame, the error dialog and the status panel.
	 */
	ScanData            theScanData;

	/**
	 * Created the first time the reconnect prompt is needed and reused by later submissions; run()
	 * blocks in waitHere() until the user answers it.
	 */
	YesNoDialog         theYesNoDialog;
	MsgBox              theMsgBox;
	
	//---------------------------------------------------------------------------
	// ScanSubmitDialog
	//---------------------------------------------------------------------------
	public ScanSubmitDialog(Frame parent, String title, boolean modal, ScanData theScanData)
	{
		super(parent, title, modal, theScanData);
		init(theScanData);
	}

	/**
	 * Only a previously loaded job is handed to the inherited loadScript, so a new job keeps the
	 * dialog's defaults.
	 */
	private void init(ScanData theScanData)
	{
		Debug.out(999, "ScanSubmitDialog::init() called");

		this.theScanData         = theScanData;

		if (theScanData.theLoadedJob != null)
			loadScript(theScanData.theLoadedJob);

		Debug.out(999, "ScanSubmitDialog::init() finished");
	}

	//-----------------------------------------------------------------------------
	// actionPerformed
	//-----------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
		int     theButtonNo ;

		//----- Check if user pressed the OK button...
		theButtonNo = getButtonNo(e);
		// Button 1 is handled as OK here; any other button goes to the superclass handler.
		if (theButtonNo == 1)
		{
			// Checking and setting the flag under the lock means a second OK click during a
			// running submission is ignored.
			synchronized(isBusy)
			{
				if (isBusy.booleanValue())
					return ;
				
				isBusy = Boolean.TRUE;
			}
			
			// The submission waits on the reconnect prompt and on queue calls, so it runs on its
			// own thread rather than the event thread, with the dialog hidden meanwhile.
			setVisible(false);
			new Thread(this).start();
		}
		else
		{
			super.actionPerformed(e);
		}
	}

    //----------------------------------------------------------------
	// setVisible
	//----------------------------------------------------------------
	public final void setVisible(boolean bool)
	{
		super.setVisible(bool) ;
	}

	//----------------------------------------------------------------
	// run
	//----------------------------------------------------------------
	public final void run()
	{


		int                     theRC = 0 ;

		Debug.out(888, "ScanSubmitDialog::action() -> OK for Submit") ;
		Debug.out(888,
			"ScanSubmitDialog::action() -> Date = " + theDateDS.getText() +
			", Time = " + theTimeTS.getText() +
			", Hold is " + theJobStatusCB.getState() +
			", Description = " + theJobDescriptionTF.getText()) ;

		//----- Construct the ASQ tree for the job
		PASQJob                 thePASQJob = new PASQJob() ;
		theRC = ConstructScript.getASQJob(theScanData, thePASQJob);
		// On a build failure the code is shown and the busy flag is cleared, but the dialog stays
		// hidden.
		if (theRC != 0)
		{
			theScanData.theErrorDialog.setVisible(theRC) ;

			synchronized(isBusy)
			{
				isBusy = Boolean.FALSE;
			}
			
			return ;
		}

		//----- Create an instance of Script with the ASQ tree
		ASQScanJob          theJob ;
		theJob = (ASQScanJob)thePASQJob.job;
		
		ASQScript theScript = new ASQScript(theJob) ;
		//----- Format the job into a script buffer
		String theString = theScript.getJobBuffer("hardToGuess");
		Debug.out(888, "ScanSubmitDialog::action() -> JobScript = \n"+theString);

		theRC = 0;
		
		// Reconnect only when the scheduler is up now but was seen down earlier; otherwise the
		// current connection state is used as is.
		if (theScanData.isQSUp && theScanData.wasQSDown)
		{
			if (theScanData.isAutoStartDaemons)
			{
				theScanData.connectToASQD();
			}
			else
			{
				if ( theYesNoDialog == null )
				{
					theScanData.theScanPanel.setTempStatus("Loading, please wait...");
					theYesNoDialog = new YesNoDialog(theScanData.theTopFrame,
							StringSet.getString("Scan.Manager"),
							false,
							StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"),
									theScanData);
				}
				//----- Display the dialog, and wait for user input
				theYesNoDialog.pack() ;
				CheyUtil.centerWindow(theYesNoDialog, theScanData.theTopFrame);
				theYesNoDialog.setVisible(true) ;
				theScanData.theScanPanel.displayStatus();

				//----- Wait until the user answers the dialog
				theYesNoDialog.waitHere() ;

				Debug.out(888, "YesNoDialog::run() -> Return Code = "+theYesNoDialog.theReturnCode) ;
				// An answer of 1 reconnects, 2 goes on without reconnecting, and 3 brings this
				// dialog back so the job can be edited and submitted again.
				if (theYesNoDialog.theReturnCode == 1) // yes
				{
					theScanData.connectToASQD();
				}
				else if (theYesNoDialog.theReturnCode == 2) // no
				{
				}
				else if (theYesNoDialog.theReturnCode == 3) // cancel
				{
					super.setVisible(true);

					synchronized(isBusy)
					{
						isBusy = Boolean.FALSE;
					}
					
					return;
				}
			}
		}

		//----- If we are still not connected to QS, display error
		if (!theScanData.isQSUp)
		{
			theMsgBox = new MsgBox(this, StringSet.getString("Scan.Manager"),
				MsgBox.MsgTypeError, StringSet.getString("Failed.to.connect.to.Queue.Scheduler.")) ;
			theMsgBox.setVisible(true) ;

			synchronized(isBusy)
			{
				isBusy = Boolean.FALSE;
			}
			
			return;
		}

		Debug.out(888, "ScanSubmitDialog::run() -> theQueue = "+theScanData.theQueue) ;
		//----- Add the job to Queue itself now...
		try
		{
			// A modify replaces the job with ID theJobID; otherwise a new job is added. Any
			// exception from either call becomes code -300 for the error dialog.
			if ( theScanData.isModifyJob )
				theRC = theScanData.theQueue.modifyJobFromBuffer(
							new Integer(theScanData.theJobID), new ByteString(theString)) ;
			else
				theRC = theScanData.theQueue.addJobFromBuffer(new ByteString(theString)) ;
		}
		catch(Exception e)
		{
			theRC = -300 ;
		}


		// A new job gets a success message. A modified job gets none, and the manager is closed
		// even when the modify failed.
		if (theRC != 0)
		{
			theScanData.theErrorDialog.setVisible(0, theRC) ;
			
			
		}
		else if ( ! theScanData.isModifyJob )
		{
			theMsgBox = new MsgBox(theScanData.theTopFrame, StringSet.getString("Scan.Manager"),
				MsgBox.MsgTypeInfo, StringSet.getString("Job.has.been.submitted.successfully.")) ;
			theMsgBox.setVisible(true) ;
		}

		if ( theScanData.isModifyJob )
		{
			//----- Close the manager...
			theScanData.theTopFrame.destroyManager();
		}

		synchronized(isBusy)
		{
			isBusy = Boolean.FALSE;
		}
		
	}


}
