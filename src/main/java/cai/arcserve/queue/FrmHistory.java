/*
 * Shows the past runs of one job in a six-column grid. The constructor builds the window,
 * registers it with the QmPanel given as context and starts the fetch thread; run uses its result
 * only while the panel still has this frame registered. close drops that registration, and
 * setVisible centres the window on the panel's top frame only for a registered frame.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

/**
 * Frame listing the past runs of a repeating job, read from the database by
 * QmJobQuery.getJobHistory. The frame is built in the calling thread; the records are fetched in
 * its own thread, which then shows the frame, or the message box mbox when there is no record.
 */
public class FrmHistory extends Frame implements Runnable {
	/**
	 * Always cast to QmPanel; any other type fails in the constructor.
	 */
	Object context;
	JobRecord jr;
	long maxRec;
	MlGrid grid;
	MsgBox mbox;

	public FrmHistory(Object context, JobRecord jr, long maxRec) {
		// jr must be non-null, since it is read for the title before the field is set.
		super( QmTopFrame.stringManager.getString("Job_History") + QmTopFrame.stringManager.getString("msgOpenParen") + QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") + jr.hostID + "  " + QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") + jr.jobID + QmTopFrame.stringManager.getString("msgCloseParen"));
		this.context = context;
		this.jr = jr;
		this.maxRec = maxRec;
		((QmPanel)context).registerWindow(this);
		setBackground(Color.lightGray);

		grid = new MlGrid();
		MlResources res = new MlResources();
		res.add("cellAlignment",	"ALIGNMENT_LEFT");
		res.add("headingRows",		1);
		res.add("columns",			6);
		res.add("simpleWidths",		"7c 12c 12c 18c 10c 20c");
		res.add("hsbDisplayPolicy",	"DISPLAY_ALWAYS");
		res.add("allowColumnResize",	true);
		res.add("simpleHeadings",	QmTopFrame.stringManager.getString("Job_ID") + "|" + QmTopFrame.stringManager.getString("Job_Type") + "|" + QmTopFrame.stringManager.getString("Last_Result") + "|" + QmTopFrame.stringManager.getString("Execution_Time") + "|" + QmTopFrame.stringManager.getString("Owner") + "|" + QmTopFrame.stringManager.getString("Comments"));
		grid.setValues(res);
		res.clear();
		res.add("cellDefaults",		true);
		res.add("cellBackground",	"#FFFFFF");
		grid.setValues(res);
		add("Center", grid);

		pack();
		// Replaces the packed size with getPreferredSize: a global preferred size of 800 by 300,
		// for example, gives 600 by 300.
		setSize(getPreferredSize());
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		// Started last, after registration and layout, so run's isRegistered check sees this frame
		// and it fills a finished grid.
		new Thread(this).start();
	}

	public Dimension getPreferredSize() {
		return new Dimension(Math.min(600, GlobalSetting.getPreferredSize().width),
							 Math.min(400, GlobalSetting.getPreferredSize().height));
	}

	/**
	 * Fetches the history and fills one row per record.
	 */
	public void run() {
		((QmPanel)context).setStatus("Retrieving job history...");
		Vector history = QmJobView.server(context).getQmJobQuery().getJobHistory(jr, maxRec);
		((QmPanel)context).setStatus("Ready");
		// A newer history request has replaced this frame meanwhile.
		if (!((QmPanel)context).isRegistered(this))
			return;
		// With no record the frame is never shown: it is unregistered first, and only the message
		// box, owned by the panel, appears.
		if (history.size() == 0) {
			Debug.out(Debug.QUEUE, "no job history");
			((QmPanel)context).unregisterWindow(this);
			mbox = new MsgBox((QmPanel)context, QmTopFrame.stringManager.getString("Job_History"), MsgBox.MsgTypeInfo,
							  QmTopFrame.stringManager.getString("msgJobNotInDatabase"));
			mbox.setVisible(true);
			return;
		}
		grid.setValue("layoutFrozen", true);
		grid.addRows(1, 0, history.size());
		for (int i = 0; i < history.size(); i++) {
			JobRecord rec = (JobRecord) history.elementAt(i);
			// Null fields become empty strings so each row keeps six fields: a record with job ID
			// 7 and every other field null gives "7|||||". rec.status itself must be non-null.
			StringBuffer buf = new StringBuffer();
			buf.append(rec.jobID);
			buf.append("|");
			buf.append(rec.jobType == null ? "" : rec.jobType);
			buf.append("|");
			buf.append(rec.status.lastResult == null ? "" : rec.status.lastResult);
			buf.append("|");
			buf.append(rec.status.executionTime == null ? "" : CheyUtil.formatTime(rec.status.executionTime));
			buf.append("|");
			buf.append(rec.ownerID == null ? "" : rec.ownerID);
			buf.append("|");
			buf.append(rec.comments == null ? "" : rec.comments);
			grid.setStrings(i, buf.toString());
		}
		grid.setValue("layoutFrozen", false);
		// Goes through the override below, which centres the frame because it is still registered.
		setVisible(true);
	}

	public void close() {
		QmPanel panel = (QmPanel)context;
		panel.unregisterWindow(this);
		// Clears the panel's history frame only when it is this one, so closing an older frame
		// leaves a newer one in place.
		if (panel.historyFrame == this)
			panel.resetHistoryFrame();
	}

	public void setVisible(boolean visible) {
		if (visible && ((QmPanel)context).isRegistered(this))
			CheyUtil.centerWindow(this, ((QmPanel)context).topFrame);
		super.setVisible(visible);
	}
}
