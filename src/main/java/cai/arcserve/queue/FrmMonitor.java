/*
 * Hosts a job monitor panel for one job in its own top-level window, which is registered with the
 * owning QmPanel for its lifetime. monitorJob points the frame at another job: it drops the old
 * panel's timer, log and server callback before building a new panel. unlink detaches the job but
 * keeps the window open under a terminated title. unregisterJobMonitor clears jr, so the callback
 * is dropped at most once and later calls do nothing.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Frame used for monitoring a job.
 */
public class FrmMonitor extends Frame {
	/**
	 * Copy of jr.hostID, used when the callback is unregistered.
	 */
	String hostID;
	PnlJobMonitor pnlJobMonitor;
	Object context;
	/**
	 * Job being monitored; it is null once its callback has been unregistered.
	 */
	JobRecord jr;

	public FrmMonitor(Object context,JobRecord jr) {
	
		super( QmTopFrame.stringManager.getString("Job_Monitor") + QmTopFrame.stringManager.getString("msgOpenParen") + QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") + jr.hostID + "  " + QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") + jr.jobID + QmTopFrame.stringManager.getString("msgCloseParen"));
		init(context,jr);
	}
	public void init(Object context,JobRecord jr) {
		this.context=context;
		this.jr=jr;
		((QmPanel)context).registerWindow(this);
		setBackground(Color.lightGray);
		hostID = jr.hostID;
		pnlJobMonitor = new PnlJobMonitor(context,jr);

		add("Center", pnlJobMonitor);

		pack();
		setSize(getPreferredSize());
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		schedulePopUp();
	}
	/**
	 * Stops the timer, drops the server callback and releases the log; unregisterWindow hides and
	 * disposes the frame.
	 */
	public void close() {
		pnlJobMonitor.stopElapsedTimeThread();
		unregisterJobMonitor();
		(( QmPanel )context).resetMonitorFrame();
		(( QmPanel )context).unregisterWindow(this);
		pnlJobMonitor.pnlJobLog.cleanup();
	}
	/**
	 * Width is capped at 520 and height is held at 560 or more: an 800x600 global size gives
	 * 520x600, and a 400x500 one gives 400x560.
	 */
	public static final Dimension _defaultSize = new Dimension(Math.min( 520,GlobalSetting.getPreferredSize().width),
								Math.max( 560,GlobalSetting.getPreferredSize().height) );
	public Dimension getPreferredSize() {
		return(_defaultSize);
	}
	public void schedulePopUp() {
		pnlJobMonitor.schedulePopUp();
	}
	public void setVisible(boolean visible) {
		if(visible&&(((QmPanel)context).isRegistered(this)))
			CheyUtil.centerWindow(this,(( QmPanel )context).topFrame);
		super.setVisible(visible);
	}
	public void unregisterJobMonitor() {
		if (jr != null) {
			Debug.out(Debug.QUEUE, "monitor unregister");
			(( QmPanel )context).setStatus("Unregistering job monitor...");
			(QmJobView.server(context)).getQmJobQuery().unregisterCallBack(hostID, jr.jobID, jr.stripeID, "job_monitor");
			(( QmPanel )context).setStatus("Ready");
			// Clearing jr makes later calls skip the server and makes isMonitoring return false.
			jr = null;
		}
	}
	public boolean isMonitoring(String hostID,int jobID) {
		// True only while the frame is showing and still bound to the same host and job ID.
		if(isShowing()&&jr!=null&&jr.hostID.equals(hostID)&&jr.jobID==jobID) return true;
		else return false;
	}
	public void monitorJob(JobRecord jr) {
		// The callback, timer and log of the previous job are dropped before the panel is replaced.
		unregisterJobMonitor();
		pnlJobMonitor.stopElapsedTimeThread();
		pnlJobMonitor.pnlJobLog.cleanup();
		removeAll();
		setTitle( QmTopFrame.stringManager.getString("Job_Monitor") + QmTopFrame.stringManager.getString("msgOpenParen") + QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") + jr.hostID + "  " + QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") + jr.jobID + QmTopFrame.stringManager.getString("msgCloseParen"));

		this.jr = jr;
		hostID = jr.hostID;

		pnlJobMonitor = new PnlJobMonitor(context,jr);
		add("Center", pnlJobMonitor);
		// Here both dimensions are capped, so an 800x600 global size gives 520x560.
		setSize( Math.min( 520,GlobalSetting.getPreferredSize().width),Math.min( 560,GlobalSetting.getPreferredSize().height) );	
	}
	public void unlink() {
		// Host and job ID are copied first because unregisterJobMonitor sets jr to null before the
		// title is rebuilt.
		String hostIDCopy = jr.hostID;
		int jobIDCopy = jr.jobID;

		// A resultID of 1 forces the progress bar to 100 before the job is detached.
		if( jr.status.resultID==1 )
			pnlJobMonitor.setProgress(100);
		unregisterJobMonitor();
		setTitle( QmTopFrame.stringManager.getString("Terminated_Job_Monitor") + QmTopFrame.stringManager.getString("msgOpenParen") + QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") + hostIDCopy + "  " + QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") + jobIDCopy + QmTopFrame.stringManager.getString("msgCloseParen"));
		pnlJobMonitor.unlink();
		(( QmPanel )context).resetMonitorFrame();
	}
}
