/*
 * Builds and drives a live monitor panel for one queued job. init lays out a summary area above a
 * job log: an animated image, job type, status and phase, source, an optional destination, totals
 * and optional estimates. It then starts a one-second timer thread and calls observe to attach to
 * the JobRecord. observe registers this panel as an Observer of the record and a CBMonitor
 * callback with the job query, and forces one notification so update fills every label at once.
 * The timer refreshes elapsed time and flips the image until stopElapsedTimeThread sets
 * terminated, and shows the parent frame after schedulePopUp.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageFlipper;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlProgress;

/**
 * The thread created at the end of init runs this instance's run method, while update runs on
 * whichever thread notifies the JobRecord, so the labels are written from both threads.
 */
public class PnlJobMonitor extends PaddedPanel implements Observer, Runnable {
    /**
     * Caller-supplied context; observe casts it to QmPanel and passes it to QmJobView.server, so
     * it must be a QmPanel.
     */
    Object context;
    /**
     * Set only by observe, not by init. It stays null from the moment the timer thread starts
     * until observe runs, which is why run checks it.
     */
    JobRecord jr;
    PnlJobLog pnlJobLog;
    /**
     * Written by stopElapsedTimeThread on the caller's thread and read by run's loop; volatile
     * makes the write visible there. Nothing resets it, so the timer cannot be restarted on this
     * panel.
     */
    volatile boolean terminated = false;
    /**
     * Copied once from the record in init; the layout choices and update's branches use this
     * value, not the type of whichever record update receives.
     */
    int jobTypeID;
    Label lblJobType = new Label(QmTopFrame.stringManager.getString("Job_Type"));
    Label lblStatus = new Label(QmTopFrame.stringManager.getString("Status"));
    Label lblPhase = new Label(QmTopFrame.stringManager.getString("Phase"));
    Label lblPath = new Label(QmTopFrame.stringManager.getString("Path"));
    Label lblFilename = new Label(QmTopFrame.stringManager.getString("Filename"));
    Label lblSize = new Label(QmTopFrame.stringManager.getString("Size_Bytes"));
    Label lblTotalFiles = new Label(QmTopFrame.stringManager.getString("Total_Files"));
    Label lblMBProcessed = new Label(QmTopFrame.stringManager.getString("MB_Processed"));
    Label lblElapsedTime = new Label(QmTopFrame.stringManager.getString("Elapsed_Time"));
    Label lblMBPerMinute = new Label(QmTopFrame.stringManager.getString("MB_Per_Minute"));
    Label lblMBEstimated = new Label(QmTopFrame.stringManager.getString("MB_Estimated"));
    Label lblRemainingTime = new Label(QmTopFrame.stringManager.getString("Remaining_Time"));
    Label lblEstFiles = new Label(QmTopFrame.stringManager.getString("Est_Files"));
    Label lblEstKBytes = new Label(QmTopFrame.stringManager.getString("Est_KBytes"));
    Label lblEstTimeLeft = new Label(QmTopFrame.stringManager.getString("Est_Time_Left"));
    ImageFlipper imageFlipper;
    public ThreeDLabel tlJobType;
    public ThreeDLabel tlStatus;
    public ThreeDLabel tlPhase;
    public ThreeDLabel tlSource;
    public ThreeDLabel tlSize;
    public ThreeDLabel tlFilePath;
    public ThreeDLabel tlFilename;
    public ThreeDLabel tlDestination;
    public ThreeDLabel tlTotalFiles;
    public ThreeDLabel tlMBProcessed;
    public ThreeDLabel tlElapsedTime;
    public ThreeDLabel tlMBPerMinute;
    public ThreeDLabel tlMBEstimated;
    public ThreeDLabel tlRemainingTime;
    /**
     * Created only when estimates are shown; otherwise it stays null, which turns setProgress into
     * a no-op.
     */
    MlProgress prog;
    /**
     * Cleared by stopElapsedTimeThread; the thread itself ends through terminated, not through
     * this reference.
     */
    Thread elapsedTimeThread;
    public PnlJobMonitor(Object context, JobRecord jr) {
        // Top and bottom padding both use the top setting, and left and right both use the left
        // setting.
        super(false, new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding()));
        init(context, jr);
    }         // public PnlJobMonitor(Object context, JobRecord jr)
    protected void init(Object context, JobRecord jr) {
        this.context = context;
        setBackground(Color.lightGray);
        // Read first because every layout choice below depends on the job type; jr must not be
        // null here.
        jobTypeID = jr.jobTypeID;
        // Top panel
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Panel pnlTop = new Panel();
        pnlTop.setLayout(gbl);
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Top-Left: animated image chosen by job type
        imageFlipper = new ImageFlipper(MediaServer.server.quickImage("jq_mon.gif"));
        
        // Backup jobs and the fallback branch each get 16 frames, purge gets 9, and compare and
        // scan-tape get 8 each; every branch sets stop page 0.
        if(JobRecord.isBackupJob(jobTypeID)) {
            imageFlipper.addImage("mj_b01.gif");
            imageFlipper.addImage("mj_b02.gif");
            imageFlipper.addImage("mj_b03.gif");
            imageFlipper.addImage("mj_b04.gif");
            imageFlipper.addImage("mj_b05.gif");
            imageFlipper.addImage("mj_b06.gif");
            imageFlipper.addImage("mj_b07.gif");
            imageFlipper.addImage("mj_b08.gif");
            imageFlipper.addImage("mj_b09.gif");
            imageFlipper.addImage("mj_b10.gif");
            imageFlipper.addImage("mj_b11.gif");
            imageFlipper.addImage("mj_b12.gif");
            imageFlipper.addImage("mj_b13.gif");
            imageFlipper.addImage("mj_b14.gif");
            imageFlipper.addImage("mj_b15.gif");
            imageFlipper.addImage("mj_b16.gif");
            imageFlipper.setStopPage(0);
        }
        else if(jobTypeID==JobRecord.QJT_PURGE) {
            imageFlipper.addImage("mj_p01.gif");
            imageFlipper.addImage("mj_p02.gif");
            imageFlipper.addImage("mj_p03.gif");
            imageFlipper.addImage("mj_p04.gif");
            imageFlipper.addImage("mj_p05.gif");
            imageFlipper.addImage("mj_p06.gif");
            imageFlipper.addImage("mj_p07.gif");
            imageFlipper.addImage("mj_p08.gif");
            imageFlipper.addImage("mj_p09.gif");
            imageFlipper.setStopPage(0);
        }
        else if(jobTypeID==JobRecord.QJT_COMPARE) {
            imageFlipper.addImage("mj_c01.gif");
            imageFlipper.addImage("mj_c02.gif");
            imageFlipper.addImage("mj_c03.gif");
            imageFlipper.addImage("mj_c04.gif");
            imageFlipper.addImage("mj_c05.gif");
            imageFlipper.addImage("mj_c06.gif");
            imageFlipper.addImage("mj_c07.gif");
            imageFlipper.addImage("mj_c08.gif");
            imageFlipper.setStopPage(0);
        }
        else if(jobTypeID==JobRecord.QJT_SCANTAPE) {
            imageFlipper.addImage("mj_s01.gif");
            imageFlipper.addImage("mj_s02.gif");
            imageFlipper.addImage("mj_s03.gif");
            imageFlipper.addImage("mj_s04.gif");
            imageFlipper.addImage("mj_s05.gif");
            imageFlipper.addImage("mj_s06.gif");
            imageFlipper.addImage("mj_s07.gif");
            imageFlipper.addImage("mj_s08.gif");
            imageFlipper.setStopPage(0);
        }
        else {
            imageFlipper.addImage("mj_r01.gif");
            imageFlipper.addImage("mj_r02.gif");
            imageFlipper.addImage("mj_r03.gif");
            imageFlipper.addImage("mj_r04.gif");
            imageFlipper.addImage("mj_r05.gif");
            imageFlipper.addImage("mj_r06.gif");
            imageFlipper.addImage("mj_r07.gif");
            imageFlipper.addImage("mj_r08.gif");
            imageFlipper.addImage("mj_r09.gif");
            imageFlipper.addImage("mj_r10.gif");
            imageFlipper.addImage("mj_r11.gif");
            imageFlipper.addImage("mj_r12.gif");
            imageFlipper.addImage("mj_r13.gif");
            imageFlipper.addImage("mj_r14.gif");
            imageFlipper.addImage("mj_r15.gif");
            imageFlipper.addImage("mj_r16.gif");
            imageFlipper.setStopPage(0);
        }
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0;
        gbc.gridwidth = 1;
        // The image spans two rows in column 0, so both the job-type row and the status/phase row
        // sit to its right.
        gbc.gridheight = 2;
        gbl.setConstraints(imageFlipper, gbc);
        pnlTop.add(imageFlipper);
        // Top-Middle: Job Type
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbl.setConstraints(lblJobType, gbc);
        pnlTop.add(lblJobType);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tlJobType = new ThreeDLabel(50);
        gbl.setConstraints(tlJobType, gbc);
        pnlTop.add(tlJobType);
        // Second row: Status
        gbc.gridy = 1;
        // gridx and gridy are set explicitly because column 0 of row 1 is still held by the
        // two-row image. The status label therefore starts at column 1, its value is at 2, the
        // phase label at 3 and the phase value at 4.
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gbl.setConstraints(lblStatus, gbc);
        pnlTop.add(lblStatus);
        // Second row: Status Value
        gbc.gridy = 1;
        gbc.gridx = 2;
        tlStatus = new ThreeDLabel(12);
        gbl.setConstraints(tlStatus, gbc);
        pnlTop.add(tlStatus);
        // Second row: Phase
        gbc.gridy = 1;
        gbc.gridx = 3;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gbl.setConstraints(lblPhase, gbc);
        pnlTop.add(lblPhase);
        // Second row: Phase Value
        gbc.gridy = 1;
        gbc.gridx = 4;
        gbc.weightx = 1.0;
        // The phase value takes the rest of the row and all the extra width.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tlPhase = new ThreeDLabel(25);
        gbl.setConstraints(tlPhase, gbc);
        pnlTop.add(tlPhase);
        // Source panel
        LabelPanel pnlSource = new LabelPanel(QmTopFrame.stringManager.getString("Source"));
        GridBagLayout gblSource = new GridBagLayout();
        GridBagConstraints gbcSource = new GridBagConstraints();
        pnlSource.setLayout(gblSource);
        gbcSource.anchor = GridBagConstraints.NORTHWEST;
        gbcSource.insets = new Insets(2, 2, 2, 2);
        gbcSource.weightx = 1.0;
        gbcSource.gridwidth = GridBagConstraints.REMAINDER;
        gbcSource.fill = GridBagConstraints.HORIZONTAL;
        // Row order in the source box: source text alone, then the path label, size label and size
        // value, then the file path alone, then the filename label and value.
        tlSource = new ThreeDLabel(80);
        gblSource.setConstraints(tlSource, gbcSource);
        pnlSource.add(tlSource);
        gbcSource.fill = GridBagConstraints.NONE;
        gbcSource.weightx = 0.0;
        gbcSource.gridwidth = 1;
        gblSource.setConstraints(lblPath, gbcSource);
        pnlSource.add(lblPath);
        gbcSource.weightx = 0.0;
        // The size label is anchored to the right of its cell so it sits next to the size value
        // that closes this row.
        gbcSource.anchor = GridBagConstraints.NORTHEAST;
        gblSource.setConstraints(lblSize, gbcSource);
        pnlSource.add(lblSize);
        gbcSource.weightx = 0.5;
        gbcSource.anchor = GridBagConstraints.NORTHWEST;
        gbcSource.fill = GridBagConstraints.HORIZONTAL;
        gbcSource.gridwidth = GridBagConstraints.REMAINDER;
        tlSize = new ThreeDLabel(20);
        gblSource.setConstraints(tlSize, gbcSource);
        pnlSource.add(tlSize);
        gbcSource.weightx = 1.0;
        gbcSource.anchor = GridBagConstraints.NORTHWEST;
        gbcSource.gridwidth = GridBagConstraints.REMAINDER;
        gbcSource.fill = GridBagConstraints.HORIZONTAL;
        tlFilePath = new ThreeDLabel(128);
        gblSource.setConstraints(tlFilePath, gbcSource);
        pnlSource.add(tlFilePath);
        gbcSource.weightx = 0.0;
        gbcSource.gridwidth = 1;
        gblSource.setConstraints(lblFilename, gbcSource);
        pnlSource.add(lblFilename);
        gbcSource.weightx = 1.0;
        gbcSource.anchor = GridBagConstraints.NORTHWEST;
        gbcSource.gridwidth = GridBagConstraints.REMAINDER;
        gbcSource.fill = GridBagConstraints.HORIZONTAL;
        tlFilename = new ThreeDLabel(80);
        gblSource.setConstraints(tlFilename, gbcSource);
        pnlSource.add(tlFilename);
        // Destination panel
        boolean showDest = jobTypeID!=JobRecord.QJT_MERGETAPE && jobTypeID!=JobRecord.QJT_SCANTAPE;
        LabelPanel pnlDest = null;
        if(showDest) {
            GridBagLayout gblDest = new GridBagLayout();
            GridBagConstraints gbcDest = new GridBagConstraints();
            pnlDest = new LabelPanel(QmTopFrame.stringManager.getString("Destination"));
            pnlDest.setLayout(gblDest);
            gbcDest.insets = new Insets(2, 2, 2, 2);
            gbcDest.weightx = 1.0;
            gbcDest.gridwidth = GridBagConstraints.REMAINDER;
            gbcDest.fill = GridBagConstraints.HORIZONTAL;
            tlDestination = new ThreeDLabel(80);
            gblDest.setConstraints(tlDestination, gbcDest);
            pnlDest.add(tlDestination);
        }
        // Totals panel
        LabelPanel pnlTotals = new LabelPanel(QmTopFrame.stringManager.getString("Totals"));
        GridBagLayout gblTotals = new GridBagLayout();
        GridBagConstraints gbcTotals = new GridBagConstraints();
        pnlTotals.setLayout(gblTotals);
        gbcTotals.insets = new Insets(2, 2, 2, 2);
        gbcTotals.anchor = GridBagConstraints.NORTHWEST;
        
        // The progress bar, MB estimated and remaining time appear only for jobs other than merge
        // tape, scan tape and restore.
        boolean showEstimate = jobTypeID!=JobRecord.QJT_MERGETAPE && jobTypeID!=JobRecord.QJT_SCANTAPE && !JobRecord.isRestoreJob(jobTypeID);
        if (showEstimate) {
            // Percent completion bar
            gbcTotals.weightx = 1.0;
            gbcTotals.gridwidth = GridBagConstraints.REMAINDER;
            gbcTotals.fill = GridBagConstraints.HORIZONTAL;
            prog = new MlProgress();
            prog.setSize(200,20);
            gblTotals.setConstraints(prog, gbcTotals);
            pnlTotals.add(prog);
            // Starts the bar at 0 before any status arrives.
            setProgress(0);
        }
        // Totals
        gbcTotals.fill = GridBagConstraints.NONE;
        gbcTotals.gridwidth = 1;
        gbcTotals.weightx = 1.0;
        gbcTotals.anchor = GridBagConstraints.NORTHWEST;
        gblTotals.setConstraints(lblTotalFiles, gbcTotals);
        pnlTotals.add(lblTotalFiles);
        gblTotals.setConstraints(lblMBProcessed, gbcTotals);
        pnlTotals.add(lblMBProcessed);
        gbcTotals.gridwidth = GridBagConstraints.REMAINDER;
        gblTotals.setConstraints(lblElapsedTime, gbcTotals);
        pnlTotals.add(lblElapsedTime);
        gbcTotals.fill = GridBagConstraints.HORIZONTAL;
        gbcTotals.gridwidth = 1;
        gbcTotals.weightx = 1.0;
        gbcTotals.anchor = GridBagConstraints.NORTHWEST;
        tlTotalFiles = new ThreeDLabel(20);
        gblTotals.setConstraints(tlTotalFiles, gbcTotals);
        pnlTotals.add(tlTotalFiles);
        tlMBProcessed = new ThreeDLabel(20);
        gblTotals.setConstraints(tlMBProcessed, gbcTotals);
        pnlTotals.add(tlMBProcessed);
        tlElapsedTime = new ThreeDLabel(20);
        gbcTotals.gridwidth = GridBagConstraints.REMAINDER;
        gblTotals.setConstraints(tlElapsedTime, gbcTotals);
        pnlTotals.add(tlElapsedTime);
        //row 3
        gbcTotals.fill = GridBagConstraints.NONE;
        // Without estimates the MB-per-minute label is alone in its row, so it closes the row
        // itself.
        if (showEstimate)
            gbcTotals.gridwidth = 1;
        else
            gbcTotals.gridwidth = GridBagConstraints.REMAINDER;
        gbcTotals.weightx = 1.0;
        gbcTotals.anchor = GridBagConstraints.NORTHWEST;
        gblTotals.setConstraints(lblMBPerMinute, gbcTotals);
        pnlTotals.add(lblMBPerMinute);
        // Estimates
        if(showEstimate) {
            gblTotals.setConstraints(lblMBEstimated, gbcTotals);
            pnlTotals.add(lblMBEstimated);
            gbcTotals.gridwidth = GridBagConstraints.REMAINDER;
            gblTotals.setConstraints(lblRemainingTime, gbcTotals);
            pnlTotals.add(lblRemainingTime);
        }
        // row 4
        gbcTotals.fill = GridBagConstraints.HORIZONTAL;
        gbcTotals.gridwidth = 1;
        gbcTotals.weightx = 1.0;
        gbcTotals.anchor = GridBagConstraints.NORTHWEST;
        tlMBPerMinute  =new ThreeDLabel(20);
        gblTotals.setConstraints(tlMBPerMinute, gbcTotals);
        pnlTotals.add(tlMBPerMinute);
        // Same test as showEstimate, so these two fields are null exactly when the estimate labels
        // above were skipped.
        if (jobTypeID!=JobRecord.QJT_MERGETAPE && jobTypeID!=JobRecord.QJT_SCANTAPE && !JobRecord.isRestoreJob(jobTypeID)) {
            tlMBEstimated = new ThreeDLabel(20);
            gblTotals.setConstraints(tlMBEstimated, gbcTotals);
            pnlTotals.add(tlMBEstimated);
            tlRemainingTime = new ThreeDLabel(20);
            gbcTotals.gridwidth = GridBagConstraints.REMAINDER;
            gblTotals.setConstraints(tlRemainingTime, gbcTotals);
            pnlTotals.add(tlRemainingTime);
        }
        // Setup the aggregate panel
        Panel basePanel = new Panel();
        // Sub-panels are added in order: top, source, destination when shown, totals.
        basePanel.setLayout(new PillarLayout(1));
        basePanel.add(pnlTop);
        basePanel.add(pnlSource);
        if(showDest)
            basePanel.add(pnlDest);
        basePanel.add(pnlTotals);
        // install the base panel
        setLayout(new BorderLayout(5, 5));
        add("North",basePanel);
        // The job log fills the remaining space and is keyed by the record's host, job and stripe
        // IDs.
        add("Center",pnlJobLog = new PnlJobLog(context, jr.hostID, jr.jobID, jr.stripeID, false));
        // The timer starts before observe, so run can tick while jr is still null. observe must
        // stay last because update writes to every label built above.
        elapsedTimeThread = new Thread(this);
        elapsedTimeThread.start();
        observe(jr);
    }         // protected void init(Object context, JobRecord jr)
    
    // Stop the updating elapsed time thread
    public void stopElapsedTimeThread() {
        if(elapsedTimeThread != null) {
            // The loop sees this only after its current one-second sleep, so the thread may run
            // for up to about a second longer before it greys the image.
            terminated = true;    // signal end of thread
            // Clearing the reference makes a second call a no-op.
            elapsedTimeThread = null;
        }
    }   //public void stopElapsedTimeThread()

    public void unlink() {
        stopElapsedTimeThread();
        validate();
    }
    // Set job status value
    final public void setStatus(String status) {
        // Guard for calls made before init has built the label.
        if(tlStatus != null)
            tlStatus.setText(status);
    }
    
    // Set progress bar value
    final public void setProgress(int percent) {
        // prog is null for merge-tape, scan-tape and restore jobs, so the call is ignored for
        // them.
        if(prog != null) {
            prog.setValue(percent);
            prog.updateDisplay();
        }
    }   // final public void setProgress(int percent)

    /**
     * Set by schedulePopUp and cleared by run when it acts on it; nothing is shown if the parent
     * is not an FrmMonitor.
     */
    boolean popUpScheduled = false;

    public void schedulePopUp() {
        popUpScheduled = true;
    }

    //  Update elapsed time every second
    public void run() {
        boolean showFrame;
        try {
            // flipFirst is called once before the loop; after that, each tick calls flipNext only
            // once jr is known.
            imageFlipper.flipFirst();
            while(!terminated) {
                try {
                    // The flag is read before sleeping, so a request made during a sleep is acted
                    // on after the next sleep. For example, a call 0.3 s into a tick shows the
                    // frame about 1.7 s later.
                    showFrame = popUpScheduled;
                    Thread.sleep(1000);
                    if(showFrame) {
                        popUpScheduled = false;
                        Container c = this.getParent();
                        if(c!=null && c instanceof FrmMonitor)
                            ((FrmMonitor)c).setVisible(true);        
                    }
                    // jr is null until observe runs, so ticks before that only sleep.
                    if(jr!=null) {
                        tlElapsedTime.setText(jr.status.getsElapsedTime());
                        imageFlipper.flipNext();
                    }
                } catch (Exception e) {
                    // Any failure within a tick is printed, and the loop goes on to the next tick.
                    e.printStackTrace();
                }
            }
            // Once terminated is seen, the image is stopped and greyed, then a pop-up still
            // pending is shown.
            imageFlipper.flipStop();
            imageFlipper.grayOut();
            if(popUpScheduled) {
                popUpScheduled = false;
                Container c = this.getParent();
                if(c!=null && c instanceof FrmMonitor)
                    ((FrmMonitor)c).setVisible(true);        
            }
        } catch(ThreadDeath d) {
            imageFlipper.flipStop();
            imageFlipper.grayOut();
            if(popUpScheduled) {
                popUpScheduled = false;
                Container c = this.getParent();
                if(c!=null && c instanceof FrmMonitor)
                    ((FrmMonitor)c).setVisible(true);        
            }
        }
    }       //  public void run()

    // Register client/monitor for status updates on specified job
    synchronized public void observe(JobRecord jr) {
        this.jr = jr;
        // A null record, or one whose status is not monitorable, gets no observer or callback. The
        // QmPanel is told to reset its monitor frame and unregister the parent, which must be a
        // Window for the cast.
        if(jr==null || !jr.status.isMonitorable()) {
            // Nothing to observe
            ((QmPanel)context).resetMonitorFrame();
            ((QmPanel)context).unregisterWindow((Window)this.getParent());
            return;
        }
        // The record is marked as observed with the job view server before this panel subscribes
        // to it.
        QmJobView.server(context).setObserved(jr);
        jr.addObserver(this);
        // Observable notifies only after setChanged. notifyObservers calls update on this thread
        // before returning, so the labels show the current status before the callback is
        // registered.
        jr.setChanged();    // Force update to bootstrap
        jr.notifyObservers();
        ((QmPanel)context).setStatus("Registering for job monitor...");
        QmJobQuery qmJobQuery = QmJobView.server(context).getQmJobQuery();
        // The callback is keyed by host, job and stripe, and receives the record plus the query's
        // server time delta for that host.
        qmJobQuery.registerCallBack(jr.hostID, jr.jobID, jr.stripeID, "job_monitor", new CBMonitor(jr, qmJobQuery.getServerTimeDelta(jr.hostID)));
        ((QmPanel)context).setStatus("Ready");
    }       // synchronized public void observe(JobRecord jr)
    // Observer update for JobRecord
    public void update(Observable o, Object arg)  {
        // Any Integer argument is a control message and never refreshes the labels. Only 201
        // closes the parent, and only when the parent is an FrmMonitor.
        if(arg!=null && arg instanceof Integer) {
            Container c = this.getParent();
            if(c!=null && c instanceof FrmMonitor) {
                if(((Integer)arg).intValue()==201)
                    ((FrmMonitor)c).close();        
            }
            return;
        }
        // o must be a JobRecord, otherwise the cast throws.
        JobRecord jr = (JobRecord)o;
        tlJobType.setText(jr.jobType);
        tlStatus.setText(jr.status.result());
        tlPhase.setText(jr.status.phase());
        // In the compare phase, or for any non-backup job, the source shows tape details and the
        // destination shows the node. For a backup job outside compare, the two are swapped.
        if(jr.status.phaseID==JobStatus.PHASE_COMPARE || !JobRecord.isBackupJob(jobTypeID))
        {
            // Tape text is written only if at least one of session, sequence or ID is set;
            // otherwise the label keeps its previous text. Null parts become empty strings between
            // the localized separators.
            if(jr.status.tapeSession != null || jr.status.tapeSeq != null || jr.status.tapeID != null)
                tlSource.setText(
                    (jr.status.tapeName == null ? "" : jr.status.tapeName) +
                    QmTopFrame.stringManager.getString("msgIDColon") +
                    (jr.status.tapeID == null ? "" : CheyUtil.toHexString(jr.status.tapeID.intValue(), 4, true)) +
                    QmTopFrame.stringManager.getString("msgSequenceColon") +
                    (jr.status.tapeSeq == null ? "" : jr.status.tapeSeq.toString()) +
                    QmTopFrame.stringManager.getString("msgSessionColon") +
                    (jr.status.tapeSession == null ? "" : jr.status.tapeSession.toString()) +
                    QmTopFrame.stringManager.getString("msgCloseSquareBracket")
                );
            if(tlDestination != null)
                tlDestination.setText(
                    (jr.status.node == null ? "" : jr.status.node) +
                    (jr.status.nodeAddress == null ? "" : " (IP: " + jr.status.nodeAddress + ")")
                );
        }
        else
        {
            // Shows the node name, followed by the localized IP prefix, the address and a closing
            // parenthesis when the address is known.
            tlSource.setText(
                (jr.status.node == null ? "" : jr.status.node) +
                (jr.status.nodeAddress == null ? "" : QmTopFrame.stringManager.getString("msgIPColon") + jr.status.nodeAddress + QmTopFrame.stringManager.getString("msgCloseParen"))
            );
            if(jr.status.tapeSession != null || jr.status.tapeSeq != null || jr.status.tapeID != null)
                if(tlDestination != null) 
                    tlDestination.setText(
                        (jr.status.tapeName == null ? "" : jr.status.tapeName) +
                        QmTopFrame.stringManager.getString("msgIDColon") +
                        (jr.status.tapeID == null ? "" : CheyUtil.toHexString(jr.status.tapeID.intValue(), 4, true)) +
                        QmTopFrame.stringManager.getString("msgSequenceColon") +
                        (jr.status.tapeSeq == null ? "" : jr.status.tapeSeq.toString()) +
                        QmTopFrame.stringManager.getString("msgSessionColon") +
                        (jr.status.tapeSession == null ? "" : jr.status.tapeSession.toString()) +
                        QmTopFrame.stringManager.getString("msgCloseSquareBracket")
                    );
        }
        tlSize.setText(Long.toString(jr.status.sourceSize));
        tlFilePath.setText(jr.status.sourceFilePath==null ? "" : jr.status.sourceFilePath);
        // The file path label first gets the source path. It is then replaced by the destination
        // for merge-tape and scan-tape jobs, or during compare or verify, when a destination is
        // present.
        if((jobTypeID == JobRecord.QJT_MERGETAPE || jobTypeID == JobRecord.QJT_SCANTAPE || jr.status.phaseID==JobStatus.PHASE_COMPARE || jr.status.phaseID==JobStatus.PHASE_VERIFY) && jr.status.destination != null)
            tlFilePath.setText(jr.status.destination);
        tlFilename.setText(jr.status.sourceFileName==null ? "" : jr.status.sourceFileName);
        // The estimate is appended only while it is nonzero and not yet reached. totalFiles 40
        // with estFiles 100 gives "40" plus the localized open-paren-of text, "100" and the close
        // paren; estFiles 0 or totalFiles 100 gives just the count.
        tlTotalFiles.setText(Long.toString(jr.status.totalFiles) + ((jr.status.estFiles!=0 && jr.status.totalFiles < jr.status.estFiles) ? QmTopFrame.stringManager.getString("msgOpenParenOf") + jr.status.estFiles + QmTopFrame.stringManager.getString("msgCloseParen") : ""));
        // updateMBProcessed is called on the record each time, and its result is shown to two
        // decimals.
        tlMBProcessed.setText(QmJobView.precisionString(jr.updateMBProcessed(), 2));
        tlElapsedTime.setText(jr.status.getsElapsedTime());
        tlMBPerMinute.setText(QmJobView.precisionString(jr.status.MBPerMinute(), 2));
        // Null when estimates are hidden.
        if(tlMBEstimated != null)
            tlMBEstimated.setText(QmJobView.precisionString(jr.status.MBEstimated, 2));
        if(tlRemainingTime != null)
            tlRemainingTime.setText(jr.status.getsRemainingTime());
        // Ignored when there is no progress bar.
        setProgress(jr.status.percentDone);
    }       //public void update(Observable o, Object arg)
}
