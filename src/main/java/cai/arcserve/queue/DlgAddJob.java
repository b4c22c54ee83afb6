/*
 * Adds a job to a host's queue from a saved job script, or deletes such a script. PnlAddJob
 * supplies the host choice, the script grid and the current selection, and this class places them
 * in the DlgNButton frame with four buttons numbered 1 to 4: Add Job, Delete Script, Cancel and
 * Help. A host change or a confirmed deletion refreshes the panel through selectHost. Buttons 1
 * and 2 are enabled only while getNumScript() is nonzero, because both act on the selected script.
 */
package cai.arcserve.queue;

import cai.arcserve.common.MsgBox;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DlgAddJob extends DlgNButton implements ItemListener {

    Object context;
    PnlAddJob pnlAddJob;

    public static final int NBUTTON = 4;

    public DlgAddJob(Object o, String defaultHost, Frame f,
            String title, boolean modal) {
        super(o, f, title, modal, NBUTTON, buildButtonLabels());
        init(o, defaultHost);
    }

    /**
     * Static so it can be evaluated inside the super(...) call, before any instance exists. The
     * spaces around Delete Script, Cancel and Help widen those buttons, and DlgNButton trims
     * labels before comparing them with Help.
     */
    public static String[] buildButtonLabels() {
        String[] s = new String[4];
        s[0] = QmTopFrame.stringManager.getString("Add_Job");
        s[1] = " " + QmTopFrame.stringManager.getString("Delete_Script")+ " ";
        s[2] = " " + QmTopFrame.stringManager.getString("Cancel") + " ";
        s[3] = " " + QmTopFrame.stringManager.getString("Help") + " ";
        return s;
    }

    public void init(Object o, String defaultHost) {
        context = o;

        pnlAddJob = new PnlAddJob(o, defaultHost);
        add("Center", pnlAddJob);

        // Tab order follows the order of these calls: the four buttons, then the host choice, then
        // the script grid.
        addButtonTabSeq();
        addTabSeq(pnlAddJob.hostChoices);
        pnlAddJob.hostChoices.addItemListener(this);
        addTabSeq(pnlAddJob.grid);
        setTabSeq();

        pack();
        setSize(getPreferredSize());

        // If the default host has no scripts, there is nothing to add or delete, so buttons 1 and
        // 2 start disabled.
        if (pnlAddJob.getNumScript() == 0) {
            getButton(1).setEnabled(false);
            getButton(2).setEnabled(false);
        } else {
            getButton(1).setEnabled(true);
            getButton(2).setEnabled(true);
        }

        pnlAddJob.hostChoices.requestFocus();
    }

    /**
     * Width is fixed at 600 pixels and the height comes from the layout; init applies this size
     * through setSize after pack.
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(600, d.height);
    }

    /**
     * Only hostChoices registers this listener. A new host reloads the panel via selectHost, and
     * the two script buttons follow the new script count; for example, a host with 0 scripts
     * disables both.
     */
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();

        if (o instanceof Choice) {
            Choice hosts = (Choice) o;
            pnlAddJob.selectHost(hosts.getSelectedItem());

            if (pnlAddJob.getNumScript() == 0){
                getButton(1).setEnabled(false);
                getButton(2).setEnabled(false);
            }else{
                getButton(1).setEnabled(true);
                getButton(2).setEnabled(true);
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if (o instanceof Button) {
            if (getButtonNo(o) == 1) {
                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgAddJobFromScript"));

                int ret = 0;

                // A zero result is success and shows nothing. The codes -1, 3 and 8 each show
                // their own message, titled with the selected host in brackets. Any other nonzero
                // code shows nothing.
                if( (ret = QmJobView.server(context).getQmJobQuery().addJobFromScript(
                        pnlAddJob.getSelectedHost(),
                        pnlAddJob.getSelectedScript()._scriptName)) != 0
                ){
                    if (ret == -1){
                        MsgBox msg =
                                new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager")+
                                        QmTopFrame.stringManager.getString("msgOpenSquareBracket")+
                                        pnlAddJob.getSelectedHost()+
                                        QmTopFrame.stringManager.getString("msgCloseSquareBracket"),
                                        QmTopFrame.stringManager.getString("msgFailedToAddJob0"));
                    msg.setVisible(true);
                    }else{
                        if (ret == 3){
                            MsgBox msg =
                                    new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager")+
                                            QmTopFrame.stringManager.getString("msgOpenSquareBracket")+
                                            pnlAddJob.getSelectedHost()+
                                            QmTopFrame.stringManager.getString("msgCloseSquareBracket"),
                                            QmTopFrame.stringManager.getString("msgFailedToAddJob1"));
                            msg.setVisible(true);
                        }else if (ret == 8){
                            MsgBox msg =
                                    new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager")+
                                            QmTopFrame.stringManager.getString("msgOpenSquareBracket")+
                                            pnlAddJob.getSelectedHost()+
                                            QmTopFrame.stringManager.getString("msgCloseSquareBracket"),
                                            QmTopFrame.stringManager.getString("msgFailedToAddJob2"));
                            msg.setVisible(true);
                        }
                    }
                }


                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgReady"));
            } else if (getButtonNo(o) == 2){
                // Deletion is only confirmed here, and the confirmation dialog receives this
                // dialog. The early return skips super.actionPerformed, so this dialog stays
                // registered with the panel while the confirmation is open.
                DlgRemoveScript confirmDialog =
                        new DlgRemoveScript(QmTopFrame.stringManager.getString("Job_Status_Manager"),
                            QmTopFrame.stringManager.getString("msgDeleteJobScript")+pnlAddJob.getSelectedScript()._scriptName+QmTopFrame.stringManager.getString("msgQuoteQuestion"),
                            this);
                confirmDialog.setVisible(true);

                return;
            }
        }

        // Add Job and Cancel reach this point, and super unregisters the dialog from the panel;
        // for Add Job this happens whatever the server returned. For Help, super opens the help
        // document instead.
        super.actionPerformed(e);
    }

    /**
     * Removes the selected script on the selected host, then calls selectHost with that same host,
     * as a host change does. It then recomputes both script buttons from the new script count.
     */
    public void yes(){
        QmJobView.server(context).getQmJobQuery().removeJobScript(
                pnlAddJob.getSelectedHost(),
                pnlAddJob.getSelectedScript()._scriptName);

        pnlAddJob.selectHost(pnlAddJob.getSelectedHost());

        if (pnlAddJob.getNumScript() == 0){
            getButton(1).setEnabled(false);
            getButton(2).setEnabled(false);
        }else{
            getButton(1).setEnabled(true);
            getButton(2).setEnabled(true);
        }
    }
}
