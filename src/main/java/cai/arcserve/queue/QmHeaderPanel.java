/*
 * Builds the queue manager's toolbar. It holds a host choice and eight image buttons, all of which
 * start disabled. Button clicks open dialogs, monitor or history windows, or start a background
 * job-modify path. Every use of the context object casts it to QmPanel, so it must be one.
 * setState turns a bit mask describing the selected job into button enablement and then asks the
 * panel's top frame to sync. Clicking Modify disables the panel and the button, then starts a
 * thread that runs run(), which fetches the job's script and opens the matching manager frame.
 */
package cai.arcserve.queue;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backup.BackupManagerTopFrame;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.merge.MergeManagerTopFrame;
import cai.arcserve.scan.ScanManagerTopFrame;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//This is the class for the button panel.
public class QmHeaderPanel extends Panel implements ActionListener, Runnable {
	/**
	 * Nothing selected; setState then disables every button it manages. The other flags are
	 * distinct single bits, so callers OR them together.
	 */
	public static final int NONE = 0;

	/**
	 * In setState this bit enables Monitor by itself, and for an unfinished deletable job it
	 * chooses Stop over Reschedule.
	 */
	public static final int MONITOR = 1 << 1;

	/**
	 * When set, Delete, Reschedule and Stop all stay disabled, whatever other bits are present.
	 */
	public static final int DONE = 1 << 3;

	/**
	 * Enables Modify independently of every other bit.
	 */
	public static final int MODIFY = 1 << 4;

	/**
	 * Enables History only when the mask is not NONE.
	 */
	public static final int HISTORY = 1 << 5;

	/**
	 * Gate for Delete, and through it for Reschedule or Stop, on a job that is not done.
	 */
	public static final int DELETE = 1 << 6;

	//////////////////////////////////////////////////////////////
	// MEMBERS
	//////////////////////////////////////////////////////////////
	public Choice hostChoice;

	//Buttons
	StatusImageButton btnAdd;

	StatusImageButton btnChange;

	StatusImageButton btnStop;

	StatusImageButton btnDelete;

	StatusImageButton btnModify;

	StatusImageButton btnMonitor;

	/**
	 * setState never touches Add or Filter, so they keep whatever enablement init gave them.
	 */
	StatusImageButton btnFilter;

	StatusImageButton btnHistory;

	ArcToolBar pnlToolBar;

	/**
	 * Used in the title of each manager frame that run() opens for Modify.
	 */
	String theTitleString = CommonString.getString("ARCserve");

	//ArcToolBar Images
	static Image imgAdd = MediaServer.server.quickImage("js_tbar.gif|1");

	/**
	 * Static, so every instance shares these images, loaded once when the class initializes.
	 */
	static Image imgChange = MediaServer.server.quickImage("js_tbar.gif|3");

	static Image imgStop = MediaServer.server.quickImage("js_tbar.gif|4");

	static Image imgModify = MediaServer.server.quickImage("js_tbar.gif|2");

	static Image imgDelete = MediaServer.server.quickImage("js_tbar.gif|5");

	static Image imgMonitor = MediaServer.server.quickImage("jq_mon.gif");

	static Image imgFilter = MediaServer.server.quickImage("toolbar3.gif|4");

	static Image imgHistory = MediaServer.server.quickImage("asjob.gif");

	//Frame and arbitrary context object
	Frame parentFrame;

	/**
	 * Must be a QmPanel, since every use casts it.
	 */
	Object context;

	/**
	 * Walks up the container chain to the first Frame ancestor; returns null and logs if the panel
	 * is not inside a Frame.
	 */
	protected Frame getParentFrame() {
		Frame f;
		Container c = this;
		while (true) {
			if (c == null) {
				Debug.out(Debug.QUEUE, "null point");
				f = null;
				break;
			} else if (c instanceof Frame) {
				f = (Frame) c;
				break;
			}
			c = c.getParent();
		}
		return f;
	}

	//////////////////////////////////////////////////////////////
	// CONSTRUCTION
	//////////////////////////////////////////////////////////////
	public QmHeaderPanel(Object context) {
		init(context);
	}

	protected void init(Object context) {
		this.context = context;
		setBackground(Color.lightGray);
		// The toolbar is built from the panel and its shared applet, and its Choice becomes
		// hostChoice.
		pnlToolBar = new ArcToolBar(((QmPanel) context), ((QmPanel) context).theSharedApplet);
		hostChoice = pnlToolBar.getChoice();
		// Preselects the applet's default host so getSelectedHost has a value before the user
		// picks one.
		hostChoice.select(((QmPanel) context).theSharedApplet.getDefaultHost());

		//Button Add
		btnAdd = pnlToolBar.addButton(imgAdd, QmTopFrame.stringManager.getString("Add_Job"));
		btnAdd.addActionListener(this);
		// Every button starts disabled; setState later enables those that fit the selected job.
		btnAdd.setEnabled(false);

		//Button Modify
		btnModify = pnlToolBar.addButton(imgModify, QmTopFrame.stringManager.getString("Modify_Job"));
		btnModify.addActionListener(this);
		btnModify.setEnabled(false);

		//Button Change
		btnChange = pnlToolBar.addButton(imgChange, QmTopFrame.stringManager.getString("Reschedule_Job"));
		btnChange.addActionListener(this);
		btnChange.setEnabled(false);

		//Button Stop
		btnStop = pnlToolBar.addButton(imgStop, QmTopFrame.stringManager.getString("Stop_Job"));
		btnStop.addActionListener(this);
		btnStop.setEnabled(false);

		// Visually splits Add, Modify, Reschedule and Stop from the remaining buttons.
		pnlToolBar.addSeparator();

		//Button Delete
		btnDelete = pnlToolBar.addButton(imgDelete, QmTopFrame.stringManager.getString("Delete"));
		btnDelete.addActionListener(this);
		btnDelete.setEnabled(false);

		//Button Monitor
		btnMonitor = pnlToolBar.addButton(imgMonitor, QmTopFrame.stringManager.getString("Job_Monitor"));
		btnMonitor.addActionListener(this);
		btnMonitor.setEnabled(false);

		//Button History
		btnHistory = pnlToolBar.addButton(imgHistory, QmTopFrame.stringManager.getString("Job_History"));
		btnHistory.addActionListener(this);
		btnHistory.setEnabled(false);

		//Button Filter
		btnFilter = pnlToolBar.addButton(imgFilter, QmTopFrame.stringManager.getString("Filter"));
		btnFilter.addActionListener(this);
		btnFilter.setEnabled(false);

		//Layout
		setLayout(new BorderLayout());
		// The toolbar fills the whole panel.
		add("Center", pnlToolBar);

		Debug.out(Debug.QUEUE, "Added top level buttons");
	}

	//////////////////////////////////////////////////////////////
	// GETTER/SETTER
	//////////////////////////////////////////////////////////////
	public String getSelectedHost() {
		// Read by the Add handler, so the dialog opens for the currently chosen host.
		return hostChoice.getSelectedItem();
	}

	public ArcToolBar getArcToolBar() {
		return pnlToolBar;
	}

	//////////////////////////////////////////////////////////////
	// METHODS
	//////////////////////////////////////////////////////////////
	public void setState(int flags) {
		// Example: DELETE|MONITOR = 66 passes the NONE and DONE checks and enables Delete and
		// Stop, not Reschedule, plus Monitor; DONE|HISTORY = 40 enables only History.
		boolean enableChange = false;
		boolean enableStop = false;
		boolean enableDelete = false;
		boolean enableModify = false;
		boolean enableMonitor = false;
		boolean enableHistory = false;

		/* If an item is selected ...*/
		if (flags != NONE) {

			/* and the job is not done... */
			if ((flags & DONE) == 0) {

				/* Then we can delete it */
				if ((flags & DELETE) != 0) {
					enableDelete = true;

					/* We can change or stop it */
					if ((flags & MONITOR) == 0) {
						enableChange = true;
					} else {
						enableStop = true;
					}
				}
			}
			if ((flags & HISTORY) != 0)
				enableHistory = true;
		}

		/* We can monitor if it is currently running */
		if ((flags & MONITOR) != 0)
			enableMonitor = true;

		// Like MONITOR, this sits outside the NONE check, though with flags 0 both stay false
		// anyway.
		if ((flags & MODIFY) != 0)
			enableModify = true;

		// Each button is set both ways, so enablement left over from a previous selection is
		// always overwritten.
		if (enableChange)
			btnChange.setEnabled(true);
		else
			btnChange.setEnabled(false);

		if (enableStop)
			btnStop.setEnabled(true);
		else
			btnStop.setEnabled(false);

		if (enableDelete)
			btnDelete.setEnabled(true);
		else
			btnDelete.setEnabled(false);

		if (enableModify)
			btnModify.setEnabled(true);
		else
			btnModify.setEnabled(false);

		if (enableMonitor)
			btnMonitor.setEnabled(true);
		else
			btnMonitor.setEnabled(false);

		if (enableHistory)
			btnHistory.setEnabled(true);
		else
			btnHistory.setEnabled(false);

		/* Set the state of the top frame */
		((QmPanel) context).topFrame.syncButtonState();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Disabling the panel and the button before the thread starts keeps a second click from
		// launching another fetch; run() restores both.
		if (source == btnModify) {
			((QmPanel) context).setEnabled(false);
			btnModify.setEnabled(false);
			Thread t = new Thread(this);
			t.start();
		}

		else if (source == btnDelete) {
			Debug.out(Debug.QUEUE, "Delete");
			// Recomputed on every click because the panel may have moved to another frame.
			parentFrame = getParentFrame();
			DlgDeleteJob dlgDeleteJob = new DlgDeleteJob(context, parentFrame, "Delete Job", false);
			dlgDeleteJob.setVisible(true);
		}

		else if (source == btnMonitor) {
			/* Get selected job */
			JobRecord jr = QmJobView.server(context).getSelectedJobRecord();
			// With no job selected, the click does nothing.
			if (jr != null) {
				/* Open a new monitor window */
				((QmPanel) context).jobGridEvent(e, new MsgPopFrame(jr, MsgPopFrame.MONITOR));
			}
		}
		else if (source == btnChange) {

			parentFrame = getParentFrame();
			// Reschedule and Stop both use DlgChange, differing only in the title string.
			DlgChange dlgChange = new DlgChange(context, parentFrame, QmTopFrame.stringManager.getString("Reschedule_Job"), false);
			dlgChange.setVisible(true);
		} else if (source == btnStop) {

			parentFrame = getParentFrame();
			DlgChange dlgStop = new DlgChange(context, parentFrame, QmTopFrame.stringManager.getString("Stop_Job"), false);
			dlgStop.setVisible(true);
		}
		else if (source == btnAdd) {

			parentFrame = getParentFrame();
			// Passes the host currently shown in hostChoice.
			DlgAddJob dlgAddJob = new DlgAddJob(context, getSelectedHost(), parentFrame, QmTopFrame.stringManager.getString("Add_Job"), false);
			dlgAddJob.setVisible(true);
		} else if (source == btnFilter) {

			Debug.out(Debug.QUEUE, "Filter");

			parentFrame = getParentFrame();
			// The filter dialog is scoped to the group selected in the group view.
			DlgFilter dlgFilter = new DlgFilter(context, QmGroupView.server(context).getSelectedGroupKey().groupID, parentFrame, "Filter", false);
			dlgFilter.setVisible(true);
		} else if (source == btnHistory) {

			/* Get selected job */
			QmJobView view = QmJobView.server(context);
			JobRecord jr = view.getSelectedJobRecord();
			if (jr != null) {

				/* Create a frame in first (calling) thread */
				long maxRec = QmJobView.server(context).maxHistoryRec;
				// Any existing history frame is unregistered and reset first, so the panel keeps a
				// single history frame reference.
				if (((QmPanel) context).historyFrame != null) {
					((QmPanel) context).unregisterWindow(((QmPanel) context).historyFrame);
					((QmPanel) context).resetHistoryFrame();
				}
				((QmPanel) context).historyFrame = new FrmHistory(context, jr, view.maxHistoryRec);
			}
		}

	}

	/**
	 * Runs on the thread started by the Modify click, off the event thread, so the server fetch
	 * does not block the toolbar.
	 */
	public void run() {
		/* Uses the selected JobRecord from QmJobView */
		try {
			// The panel is re-enabled right after the selected record is read, before the server
			// fetch.
			JobRecord jr = QmJobView.server(context).getSelectedJobRecord();
			((QmPanel) context).setEnabled(true);

			if (jr != null) {
				/* Get its job buffer script from the server */
				String jobBuffer = QmJobView.server(context).getQmJobQuery().getJobBuffer(jr.hostID, jr.jobID);
				SharedApplet theSharedApplet = ((QmPanel) context).theSharedApplet;

				if (jobBuffer != null) {
					// The job type picks the manager: merge uses title index 5, scan uses 6, and
					// every other type opens the backup manager with index 0. Each frame is
					// packed, registered with the applet, shown, then given its script.
					switch (jr.jobTypeID) {
					case JobRecord.QJT_MERGETAPE:
						MergeManagerTopFrame theMergeManagerTopFrame = new MergeManagerTopFrame(theSharedApplet.getManagerTitle(5) + "- " + theTitleString + " [Modify Job ID: " + jr.jobID + "]",
								((QmPanel) context).theSharedApplet, jr.jobID, jobBuffer);
						theMergeManagerTopFrame.pack();
						theSharedApplet.addManagerFrame(theMergeManagerTopFrame);
						theMergeManagerTopFrame.setVisible(true);
						theMergeManagerTopFrame.loadScript();
						break;

					case JobRecord.QJT_SCANTAPE:
						ScanManagerTopFrame theScanManagerTopFrame = new ScanManagerTopFrame(theSharedApplet.getManagerTitle(6) + "- " + theTitleString + " [Modify Job ID: " + jr.jobID + "]",
								((QmPanel) context).theSharedApplet, jr.jobID, jobBuffer);
						theScanManagerTopFrame.pack();
						theSharedApplet.addManagerFrame(theScanManagerTopFrame);
						theScanManagerTopFrame.setVisible(true);
						theScanManagerTopFrame.loadScript();
						break;

					default:
						BackupManagerTopFrame theBackupManagerTopFrame = new BackupManagerTopFrame(theSharedApplet.getManagerTitle(0) + "- " + theTitleString + " [Modify Job ID: " + jr.jobID + "]",
								((QmPanel) context).theSharedApplet, jr.jobID, jobBuffer);
						theBackupManagerTopFrame.pack();
						theSharedApplet.addManagerFrame(theBackupManagerTopFrame);
						theBackupManagerTopFrame.setVisible(true);
						theBackupManagerTopFrame.loadScript();
					}
				}

				else
					new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager") + QmTopFrame.stringManager.getString("msgOpenSquareBracket") + jr.hostID + QmTopFrame.stringManager.getString("msgCloseSquareBracket"), MsgBox.MsgTypeError,
							QmTopFrame.stringManager.getString("msgCantGetJobBuffer") + jr.jobID).setVisible(true);
			}
		} catch (Exception me) {
			// The panel is re-enabled here too, in case the failure came before it was re-enabled
			// above; the exception text is shown to the user.
			me.printStackTrace();
			((QmPanel) context).setEnabled(true);
			new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MsgBox.MsgTypeError, String.valueOf(me)).setVisible(true);
		}

		// Reached after a normal finish or a caught Exception, so Modify comes back even when the
		// fetch failed, regardless of the current selection.
		btnModify.setEnabled(true);

	}
}
