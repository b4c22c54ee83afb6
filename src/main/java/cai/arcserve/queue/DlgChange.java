/*
 * Changes the job selected in the job view. A running job gets a stop prompt, while any other job,
 * or no selection, gets a PnlRescheduleJob for status and execution time. init chooses the variant
 * once, from the record read when the dialog opens, and actionPerformed acts on that same record
 * when OK, button 1, is pressed. The buttons are the default OK, Cancel and Help of DlgNButton.
 */
package cai.arcserve.queue;

import cai.lang.Time;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;

public class DlgChange extends DlgNButton {

    Object context;
    PnlRescheduleJob pnlChange;
    Panel pnlStop;

    JobRecord jr;

    public static final int NBUTTON = 3;

    public DlgChange(Object o, Frame f, String title, boolean modal) {
        super(o, f, title, modal, NBUTTON, null);
        Debug.out(Debug.QUEUE, "In Change Dialog");
        init(o);
    }

    public void init(Object o) {
        context = o;

        jr = QmJobView.server(context).getSelectedJobRecord();
        Time execTime;
        int status = 0;

        // status 2: the job is running, so the dialog only offers to stop it
        if (jr != null && jr.status.statusID == JobStatus.QJS_ACTIVE) {
            pnlStop = new Panel();
            pnlStop.setLayout(new BorderLayout(5, 5));
            pnlStop.add("Center", new Label(QmTopFrame.stringManager.getString("msgStopJob"),
                    Label.CENTER));
            add("Center", pnlStop);
        } else {
            // With no selected record, the panel opens with status 0 and a fresh Time.
            if (jr != null) {
                status = jr.status.statusID;
                Date t = jr.status.executionTime;
                execTime = (Time) t;
            } else {
                Date t = new Date();
                execTime = new Time();
            }

            pnlChange = new PnlRescheduleJob(status, execTime);
            add("Center", pnlChange);

            // Only the reschedule variant adds fields to the tab order; the stop variant has just
            // the buttons.
            addTabSeq(pnlChange.choice);
            addTabSeq(pnlChange.tfExecutionDate.getSpinnerText());
            addTabSeq(pnlChange.tfExecutionTime.getSpinnerText());
        }

        addButtonTabSeq();
        setTabSeq();

        pack();
        setSize(getPreferredSize());

        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        // Button 3 is Help. dialogState selects the help topic, "0" for the reschedule variant and
        // "1" for the stop variant, and it must be set before super.actionPerformed opens the
        // document.
        if (getButtonNo(o) == 3) {
            if (pnlChange != null && pnlChange.isShowing()) {
                dialogState = "0";
            } else {
                dialogState = "1";
            }
        }

        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            // Nothing is sent unless there is a record with a nonempty host ID.
            if (jr != null && jr.hostID.length() != 0){
                // The status is sent from the choice index on every OK. The execution time is sent
                // only when it differs from the time the panel opened with.
                if (pnlChange != null &&
                    jr.status.statusID != JobStatus.QJS_ACTIVE
                ){
                    ((QmPanel) context).setStatus("Setting job status...");
                    QmJobView.server(context).getQmJobQuery().setJobStatus(jr.hostID,
                            jr.jobID, pnlChange.getChoiceIndex());

                    ((QmPanel) context).setStatus("Setting job execution time...");

                    Time newExecTime = pnlChange.getExecTime();

                    if (!pnlChange.sameTimeAsBefore(newExecTime)) {
                        QmJobView.server(context).getQmJobQuery().setJobExecTime(jr.hostID,
                                jr.jobID, newExecTime);
                    }
                    ((QmPanel) context).setStatus("Ready");
                } else if (pnlChange == null &&
                           jr.status.statusID == JobStatus.QJS_ACTIVE
                ){
                    // Stop variant: each branch pairs the panel that init built with the record's
                    // current status, so the stop request goes only to an active job that was
                    // shown the stop prompt.
                    QmJobView.server(context).getQmJobQuery().stopJob(jr.hostID,
                            jr.jobID);
                }
            }
        }

    }
}
