/*
 * Shows a read-only monospaced text area holding one job's summary, fetched from the job query of
 * the server bound to the context. viewJob stores the host and job number, then calls run directly
 * on the calling thread, so the text is replaced synchronously; clear puts back a placeholder.
 */
package cai.arcserve.queue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;

public class PnlJobView extends Panel implements Runnable {
	public static final int	VIEW	 = 2,
                LOG = 1;
	Object	context;

	TextArea	ta;
	String		hostID;
	int			jobID;

	public PnlJobView(Object context) {
		this(context, "", 0);
	}

	public PnlJobView(Object context, String hostID, int jobID) {
		init(context, hostID, jobID);
	}

	protected void init(Object context, String hostID, int jobID) {
		this.context = context;
		setBackground(Color.lightGray);

		ta = new TextArea(100, 40);
		ta.setFont(new Font("Courier", Font.PLAIN, 12));
		ta.setEditable(false);

		setLayout(new BorderLayout());
		add("Center", ta);
		// A job number of 0, which the one-argument constructor passes, leaves the area empty
		// until viewJob is called.
		if (jobID != 0) {
			viewJob(hostID, jobID);
		}
	}

	public void viewJob(String hostID, int jobID) {
		this.hostID = hostID;
		this.jobID = jobID;
		run();
	}

	public void clear() {
		ta.setText("Job Summary Not Available.");
	}

	public void run() {
		ta.setText(QmJobView.server(context).getQmJobQuery().getJobSummary(hostID, jobID));
	}
}
