/*
 * Yes/No confirmation that deletes the job selected in the job view. The prompt is a fixed
 * localized message that does not name the job.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgDeleteJob extends DlgNButton {

    Object context;

    Choice choices;
    String panelHash;
    JobKey jobKey;

    public static int NBUTTON = 2;

    public DlgDeleteJob(Object o, Frame f, String title, boolean modal) {
        super(o, f, title, modal, NBUTTON, buildButtonLabels());
        Debug.out(Debug.QUEUE, "In Mount/Dismount Dialog");
        init(o);
    }

    public static String[] buildButtonLabels() {
        String[] s = new String[3];
        s[0] = QmTopFrame.stringManager.getString("Yes");
        s[1] = QmTopFrame.stringManager.getString("No");
        s[2] = QmTopFrame.stringManager.getString("Help");
        return s;
    }

    public void init(Object o) {
        context = o;

        // The key is captured when the dialog opens, so Yes deletes that job even if the view's
        // selection changes later. With a null key, Yes changes only the status messages.
        jobKey = QmJobView.server(context).getSelectedJobKey();

        Panel dummy = new Panel();
        dummy.setLayout(new BorderLayout(5, 5));
        dummy.add("Center",
                new Label(QmTopFrame.stringManager.getString("msgDeleteJob"),
                          Label.CENTER));
        add("Center", dummy);

        addButtonTabSeq();
        setTabSeq();

        pack();
        setSize(getPreferredSize());

        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent e) {
        // super unregisters the dialog for both Yes and No. Command "1" is Yes, and only Yes
        // submits the deletion.
        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            ((QmPanel) context).setStatus("Submit request for job deletion...");

            if (jobKey != null)
                QmJobView.server(context).deleteJob(jobKey);

            ((QmPanel) context).setStatus("Ready");
        }
    }
}
