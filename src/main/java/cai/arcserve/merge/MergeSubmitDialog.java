/*
 * Submits a merge job to the queue from a dialog. Pressing the submit button hides the dialog and
 * starts a background thread. That thread builds the job script from the shared MergeData, may
 * restore the Queue Scheduler connection, and then adds a new job or modifies an existing one. The
 * inherited isBusy flag is checked and set under a lock, so a second press cannot start a second
 * submission until the thread clears the flag on each of its return paths.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MergeSubmitDialog
extends SubmitDialog
implements ActionListener, MsgBoxReturnListener
{
   
    /**
     * Shared job state. Its fields choose between adding and modifying a job, and supply the
     * queue, the connection flags and the frames used for messages.
     */
    MergeData       theMergeData;
    /**
     * Created on the first reconnect prompt and reused by later submissions.
     */
    YesNoDialog     theYesNoDialog;
    MsgBox  theMsgBox;
    /**
     * The only thread that run() lets through; it is assigned just before it is started.
     */
    Thread  theMergeThread;

    public MergeSubmitDialog(Frame f, String title, boolean mod, MergeData mergeData)
    {
        super(f,title,mod,mergeData);
        init(mergeData);
    }
    
    private void init(MergeData data)
    {
        Debug.out(999,"MergeSubmitDialog::init() called");
        theMergeData = data;
        
        if(theMergeData.theLoadedJob != null)
        {
            loadScript(theMergeData.theLoadedJob);
        }
        Debug.out(999,"MergeSubmitDialog::init() finished");
    }

    public void actionPerformed(ActionEvent e)
    {
        /*
         submit button: run the submission in a separate thread
        */
        
        if(getButtonNo(e) == 1)
        {
            // Check and set under the lock, so two quick presses start at most one submission
            // thread; run() clears the flag again.
            synchronized(isBusy)
            {
                if(isBusy.booleanValue())
                {
                    return;
                }
                isBusy = Boolean.TRUE;
            }
            
            // The dialog stays hidden while the thread works; run() shows it again only when the
            // user picks answer 3 at the reconnect prompt.
            setVisible(false);
            theMergeThread = new Thread(this);
            theMergeThread.start();
        }
        else
        {
            super.actionPerformed(e);
        }
    }
    
    public final void setVisible(boolean bool)
    {
        super.setVisible(bool);
    }
    
    public final void run()
    {
        int theRC           = 0;
        
        // Any other caller of run() returns at once; only the thread created in actionPerformed
        // goes on to submit.
        if(theMergeThread != Thread.currentThread())
        {
            return;
        }
        
        Debug.out(888,"MergeSubmitDialog::run() -> OK for Submit");

        Debug.out(888,"MergeSubmitDialog::run() -> Date = "+theDateDS.getText()+
                ", Time = "+theTimeTS.getText()+ ", Hold is "+theJobStatusCB.getState()+
                ", Description = "+theJobDescriptionTF.getText());
        
        PASQJob thePASQJob = new PASQJob();
        // Fills thePASQJob from MergeData. A non-zero code means the job could not be built; it is
        // shown in the error dialog and the busy flag is released.
        theRC = ConstructScript.getASQJob(theMergeData,thePASQJob); 
        if(theRC != 0)
        {
            theMergeData.theErrorDialog.setVisible(this,theRC);
            synchronized(isBusy)
            {
                isBusy = Boolean.FALSE;
            }
            return;
        }

        ASQMergeJob theJob = (ASQMergeJob)thePASQJob.job;
        ASQScript   theScript = new ASQScript(theJob);

        // This text is the buffer sent to the queue below, both for a new job and for a modified
        // one.
        String theString = theScript.getJobBuffer("hardToGuess");
        Debug.out(888,"MergeSubmitDialog::run() -> JobScript = \n"+theString);

        theRC = 0;

        /*
         check if QS is reconnected
        */
        if(theMergeData.isQSUp && theMergeData.wasQSDown)
        {
            // Reached only when the scheduler is up now after having been down; with auto start
            // the connection is restored without asking.
            if(theMergeData.isAutoStartDaemons)
            {
                theMergeData.connectToASQD();
            }
            else
            {
                if(theYesNoDialog == null)
                {
                    theMergeData.theMergePanel.setTempStatus("Loading, please wait...");
                    theYesNoDialog =
                    new YesNoDialog(theMergeData.theTopFrame,
                                StringSet.getString("Merge.Manager"),
                                false,
                                StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"),
                                theMergeData);
                }
                theYesNoDialog.pack();
                CheyUtil.centerWindow(theYesNoDialog,theMergeData.theTopFrame);
                theYesNoDialog.setVisible(true);

                theMergeData.theMergePanel.displayStatus();
                
                // Blocks this background thread, not the event thread, until the user answers. 1
                // reconnects, 2 goes on to submit without reconnecting, 3 shows the submit dialog
                // again and stops.
                theYesNoDialog.waitHere();

                Debug.out(888,"YesNoDialog::run() -> Return Code = "+theYesNoDialog.theReturnCode);

                if(theYesNoDialog.theReturnCode == 1)
                {
                    theMergeData.connectToASQD();
                }
                else if(theYesNoDialog.theReturnCode == 2)
                {
                    // do nothing, ok to submit job
                }
                else if(theYesNoDialog.theReturnCode == 3)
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

        // Checked after the reconnect step; if the scheduler is still reported down, nothing is
        // sent.
        if(!theMergeData.isQSUp)
        {
            MsgBox theMsgBox = new MsgBox(this,StringSet.getString("Merge.Manager"),
                MsgBox.MsgTypeError,
                StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
            theMsgBox.setVisible(true);
            synchronized(isBusy)
            {
                isBusy = Boolean.FALSE;
            }
            return;
        }

        /*
         submit job now
        */
        Debug.out(888,"MergeSubmitDialog::run() -> theQueue = "+theMergeData.theQueue);
        try
        {
            // In modify mode the job with id theJobID is replaced from the buffer; otherwise the
            // buffer is queued as a new job.
            if(theMergeData.isModifyJob)
            {
                theRC = theMergeData.theQueue.modifyJobFromBuffer(
                        new Integer(theMergeData.theJobID),
                        new ByteString(theString));
            }
            else
            {
                theRC = theMergeData.theQueue.addJobFromBuffer(new ByteString(theString));
            }
        }
        catch(Exception e)
        {
            // Any exception from the queue call becomes code -300, so it is reported through the
            // same error dialog as a returned failure code.
            theRC = -300;
        }
        if(theRC != 0)
        {
            theMergeData.theErrorDialog.setVisible(0,theRC);
        }
        else if(!theMergeData.isModifyJob)
        {
            MsgBox theMsgBox = new MsgBox(theMergeData.theTopFrame,StringSet.getString("Merge.Manager"),
                    MsgBox.MsgTypeInfo,
                    StringSet.getString("Job.has.been.submitted.successfully."));
            theMsgBox.setVisible(true);
        }

        // After a modify the manager frame is destroyed whether the call succeeded or not; the
        // success message appears only for a new job.
        if(theMergeData.isModifyJob)
        {
            theMergeData.theTopFrame.destroyManager();
        }

        // Normal end of a submission; releasing the flag lets the submit button start another one.
        synchronized(isBusy)
        {
            isBusy = Boolean.FALSE;
        }            

    }

}
