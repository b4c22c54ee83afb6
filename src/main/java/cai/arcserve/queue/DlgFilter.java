/*
 * Edits the job filter and display settings of one group. The panel comes from the job view for
 * that group. On OK, its checkboxes and fields are copied into the panel's JobFilter and
 * GUIFilter, the job view is refreshed, and both filters are sent to the group query as strings
 * under the group ID.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public class DlgFilter extends DlgNButton {

    public static final int NBUTTON = 3;

    PnlFilter pnlFilter;
    Object context;
    String groupID;

    /**
     * The title gets the group ID appended between the localized opening and closing parenthesis
     * strings.
     */
    public DlgFilter(Object o, String gID, Frame f, String title, boolean modal) {
        super(o, f,
              title + QmTopFrame.stringManager.getString("msgParenGroupColon") + gID + QmTopFrame.stringManager.getString("msgCloseParen"),
              modal, NBUTTON, null);
        init(o, gID);
    }

    public void init(Object o, String gID) {
        context = o;
        groupID = gID;

        pnlFilter = QmJobView.server(context).getGroupFilterPanel(groupID, true);

        add("Center", pnlFilter);

        addButtonTabSeq();
        setTabSeq();

        pack();
        setSize(getPreferredSize());

        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            // Eight status flags and then seven job-type flags are passed by position, so the
            // argument order must match setJobStatus and setJobType.
            JobFilter jobFilter = pnlFilter.getJobFilter();
            jobFilter.setJobStatus(pnlFilter.chkActive.getState(),
                                   pnlFilter.chkReady.getState(),
                                   pnlFilter.chkHold.getState(),
                                   pnlFilter.chkOthers.getState(),
                                   pnlFilter.chkCompleted.getState(),
                                   pnlFilter.chkFailed.getState(),
                                   pnlFilter.chkCancelled.getState(),
                                   pnlFilter.chkIncompleted.getState());

            jobFilter.setJobType(pnlFilter.chkBackup.getState(),
                                 pnlFilter.chkRestore.getState(),
                                 pnlFilter.chkCleanTape.getState(),
                                 pnlFilter.chkMerge.getState(),
                                 pnlFilter.chkScan.getState(),
                                 pnlFilter.chkDBPrune.getState(),
                                 pnlFilter.chkLogPrune.getState());

            // GUIFilter receives seven flags, one per checkbox named after a job list column.
            GUIFilter guiFilter = pnlFilter.getGUIFilter();
            guiFilter.setStatus(pnlFilter.chkServer.getState(),
                                pnlFilter.chkStatus.getState(),
                                pnlFilter.chkExecution.getState(),
                                pnlFilter.chkJobType.getState(),
                                pnlFilter.chkComments.getState(),
                                pnlFilter.chkLastResult.getState(),
                                pnlFilter.chkOwner.getState());

            // An exception from reading or setting the history limit is printed, and the rest of
            // the save still runs.
            try{
                guiFilter.setMaxHistory(pnlFilter.tfMaxHistory.getNum());
            }catch(Exception ex){
                ex.printStackTrace();
            }

            // Days for the time range: if enabled with text, the parsed number is used, for
            // example "7" gives 7. Text that is not a number gives 3, and a disabled or blank
            // range gives -1.
            jobFilter.timeRange = pnlFilter.pnlTimeRange.getState();
            if(jobFilter.timeRange &&
               pnlFilter.tfTimeRange.getText().trim().length() != 0
            ) {
                try {
                    jobFilter.setTimeRange(Integer.parseInt(pnlFilter.tfTimeRange.getText()));
                } catch(NumberFormatException e1){
                    Debug.out(Debug.QUEUE, "Error: Bad days");
                    jobFilter.setTimeRange(3);
                }
            } else {
                jobFilter.setTimeRange(-1);
            }

            QmJobView.server(context).refresh();
            ((QmPanel) context).setStatus("Updating job filter...");
            // Both filter strings are stored under groupID, the group whose panel was edited in
            // this dialog.
            QmGroupView.server(context).getQmGroupQuery().setFilterString(groupID, jobFilter.getFilterString());
            QmGroupView.server(context).getQmGroupQuery().setGUIString(groupID, guiFilter.getFilterString());
            ((QmPanel) context).setStatus("Ready");
        }
    }
}
