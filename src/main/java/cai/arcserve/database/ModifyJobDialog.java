/*
 * Shows the stored properties of one job, taken from the back end's active data, as read-only
 * labels, and lets the user edit only its comment. The constructor stores the back end and runs
 * init. init locks parts of the main frame through opening, lays out eleven label/value rows, and
 * then calls load to fill them from the job's value vector. On OK, process writes the comment back
 * into the same job object and raises a ModifyJob event. closing undoes what opening did and
 * disposes the dialog.
 */
package cai.arcserve.database;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Vector;

public class ModifyJobDialog
    extends QueryDialogBase
{
    /**
     * Supplies the active data and the main frame. init, load, process, help, opening and closing
     * all read it, so it must be set before init runs.
     */
    BackEndManager backEndManager;
    /**
     * Set in load, and process writes the edited comment into this same object. It stays null if
     * load returned before the assignment; process then fails inside its try and shows the
     * warning.
     */
    JobData jobData;
    ThreeDLabel idTF;
    ThreeDLabel startTimeTF;
    ThreeDLabel endTimeTF;
    ThreeDLabel missedNodesTF;
    ThreeDLabel missedVolumesTF;
    ThreeDLabel missedFilesTF;
    ThreeDLabel setNameTF;
    ThreeDLabel ownerNameTF;
    ThreeDLabel statusTF;
    ThreeDLabel typeTF;
    /**
     * The only editable field; in process its text becomes the job's comment.
     */
    MaxSizeTextField commentTF;

    /**
     * Constructor.
     */
    public ModifyJobDialog(Frame frame, String title, boolean modal, BackEndManager be)
    {
        super(frame, title, modal);
        // This is assigned before init because opening, the first thing init runs, dereferences
        // it.
        backEndManager = be;
        init();
    }//end of ModifyJobDialog(...)

    /**
     * Initializes dialog.
     */
    public void init()
    {
        // Disable toolbar, etc.
        opening();

        // Set background and font
        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);

        // Create center panel
        //---------------------
        // Create paddings
        Insets insets = new Insets(GlobalSetting.getTopPadding(),
                                   GlobalSetting.getLeftPadding(),
                                   GlobalSetting.getTopPadding(),
                                   GlobalSetting.getLeftPadding());
        // The top padding is reused for the bottom and the left padding for the right, so the
        // margins are symmetric.
        PaddedPanel centerP = new PaddedPanel(false, insets);

        // Create GridBagLayout
        MyGridBagLayout gbl = new MyGridBagLayout();
        // One constraints object serves every component. setGBC overwrites all of its fields on
        // each call, and GridBagLayout.setConstraints keeps its own copy, so later rows don't
        // disturb earlier ones.
        GridBagConstraints gbc = new GridBagConstraints();
        centerP.setLayout(gbl);

        // Create components for GridBagLayout and add them to center panel
        Label idL = new Label(DBStringSet.getString("ID"));
        // Each row puts a label in column 0 and its value in column 1, one cell each, with no fill
        // and zero weights, so components keep their preferred sizes. Rows run from 0 to 10.
        setGBC(idL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 0, 1, 1);
        centerP.add(idL);
        idTF = new ThreeDLabel(25);
        setGBC(idTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 0, 1, 1);
        centerP.add(idTF);

        Label startTimeL = new Label(DBStringSet.getString("StartTime"));
        setGBC(startTimeL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 1, 1, 1);
        centerP.add(startTimeL);
        startTimeTF = new ThreeDLabel(25);
        setGBC(startTimeTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 1, 1, 1);
        centerP.add(startTimeTF);

        Label endTimeL = new Label(DBStringSet.getString("EndTime"));
        setGBC(endTimeL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 2, 1, 1);
        centerP.add(endTimeL);
        endTimeTF = new ThreeDLabel(25);
        setGBC(endTimeTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 2, 1, 1);
        centerP.add(endTimeTF);

        Label missedNodesL = new Label(DBStringSet.getString("MissedNodes"));
        setGBC(missedNodesL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 3, 1, 1);
        centerP.add(missedNodesL);
        missedNodesTF = new ThreeDLabel(25);
        setGBC(missedNodesTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 3, 1, 1);
        centerP.add(missedNodesTF);

        Label missedVolumesL = new Label(DBStringSet.getString("MissedVolumes"));
        setGBC(missedVolumesL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 4, 1, 1);
        centerP.add(missedVolumesL);
        missedVolumesTF = new ThreeDLabel(25);
        setGBC(missedVolumesTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 4, 1, 1);
        centerP.add(missedVolumesTF);

        Label missedFilesL = new Label(DBStringSet.getString("MissedFiles"));
        setGBC(missedFilesL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 5, 1, 1);
        centerP.add(missedFilesL);
        missedFilesTF = new ThreeDLabel(25);
        setGBC(missedFilesTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 5, 1, 1);
        centerP.add(missedFilesTF);

        Label setNameL = new Label(DBStringSet.getString("SetName"));
        setGBC(setNameL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 6, 1, 1);
        centerP.add(setNameL);
        setNameTF = new ThreeDLabel(25);
        setGBC(setNameTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 6, 1, 1);
        centerP.add(setNameTF);

        Label ownerNameL = new Label(DBStringSet.getString("OwnerName"));
        setGBC(ownerNameL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 7, 1, 1);
        centerP.add(ownerNameL);
        ownerNameTF = new ThreeDLabel(25);
        setGBC(ownerNameTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 7, 1, 1);
        centerP.add(ownerNameTF);

        Label statusL = new Label(DBStringSet.getString("Status"));
        setGBC(statusL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 8, 1, 1);
        centerP.add(statusL);
        statusTF = new ThreeDLabel(25);
        setGBC(statusTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 8, 1, 1);
        centerP.add(statusTF);

        Label typeL = new Label(DBStringSet.getString("Type"));
        setGBC(typeL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 9, 1, 1);
        centerP.add(typeL);
        typeTF = new ThreeDLabel(25);
        setGBC(typeTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 9, 1, 1);
        centerP.add(typeTF);

        Label commentL = new Label(DBStringSet.getString("Comment"));
        setGBC(commentL, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 0, 10, 1, 1);
        centerP.add(commentL);
        // The same 16 sets the visible column count and, through setMaxLength, the length limit on
        // the comment.
        commentTF = new MaxSizeTextField(16);
	commentTF.setMaxLength(16);
        setGBC(commentTF, gbl, gbc, GridBagConstraints.NONE,
               0.0, 0.0, 1, 10, 1, 1);
        centerP.add(commentTF);

        // The grid is handed to the base dialog before load, so the fields exist when they are
        // filled.
        setCenterPanel(centerP);

        // Load job property
        boolean loadOK = load();
        // The dialog is sized and centred on the main frame only when load succeeds. On failure it
        // is never packed, and the back end is asked to show a can't-connect message instead.
        if(loadOK) {
            pack();
            setSize(getPreferredSize());
            CheyUtil.centerWindow(this, backEndManager.frame);
        } else {
            backEndManager.triggerEvent
                ("Message", DBStringSet.getString("CannotConnectToAsdbd"));
        }
    }//end of init()

    /**
     * Loads job's property to display.
     */
    public boolean load()
    {
        Debug.out(Debug.DATABASE,
                  "ModifyJobDialog load() -- called");
        // Returns false without touching any field when the active data isn't a job; a null active
        // data lands here too, since instanceof is false for null.
        if(!(backEndManager.activeData instanceof JobData))
            return false;
        jobData = (JobData)backEndManager.activeData;
        Vector values = null;
        try {
            // get may throw. In that case a warning box appears over this dialog and load returns
            // false, and init then also raises the can't-connect message.
            values = jobData.get();
        } catch(Exception e) {
            Debug.out(Debug.DATABASE,
                      "ModifyJobDialog load() -- exception caught");
            new MsgBox(this,
                       DBStringSet.getString("DatabaseManagerTitle"),
                       MsgBox.MsgTypeWarning,
                       DBStringSet.getString("CannotLoadJobException"),
                       -1).setVisible(true);
            return false;
        }// end of try-catch
        // Vector positions are fixed: 0 id, 1 start, 2 end, 3 to 5 missed nodes, volumes and
        // files, 6 comment, 7 set name, 8 owner, 9 status, 10 type. The casts sit outside the try,
        // so fewer than eleven entries or a non-String entry throws out of load instead of showing
        // the warning.
        idTF.setText((String)values.elementAt(0));
        startTimeTF.setText((String)values.elementAt(1));
        endTimeTF.setText((String)values.elementAt(2));
        missedNodesTF.setText((String)values.elementAt(3));
        missedVolumesTF.setText((String)values.elementAt(4));
        missedFilesTF.setText((String)values.elementAt(5));
        // The comment is read from index 6 even though its row is the last one on screen.
        commentTF.setText((String)values.elementAt(6));
        setNameTF.setText((String)values.elementAt(7));
        ownerNameTF.setText((String)values.elementAt(8));
        statusTF.setText((String)values.elementAt(9));
        typeTF.setText((String)values.elementAt(10));
        return true;

    }//end of load()

    /**
     * Utility method to simplify GridBag settings.
     */
    private void setGBC(Component c,
                        GridBagLayout gbl,
                        GridBagConstraints gbc,
                        int fill,
                        double weightx,
                        double weighty,
                        int x,
                        int y,
                        int w,
                        int h)
    {
        // Every cell is anchored top-left and padded 5 pixels on the left and right. A fresh
        // Insets is created on each call.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill   = fill;
        gbc.gridx  = x;
        gbc.gridy  = y;
        gbc.gridwidth  = w;
        gbc.gridheight = h;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbl.setConstraints(c, gbc);
    }//end of setGBC(x)

    /**
     * Handles when OK button is pressed.
     */
    protected boolean process()
    {
        boolean done = false;
        try {
            // Only the comment on the in-memory job changes; the ModifyJob event then carries the
            // whole job object to the back end.
            jobData.setComments(commentTF.getText());
            backEndManager.triggerEvent("ModifyJob", jobData);
            // done becomes true only if neither call throws; any exception shows a warning and
            // leaves the result false.
            done = true;
        } catch(Exception e) {
            new MsgBox(this,
                       DBStringSet.getString("DatabaseManagerTitle"),
                       MsgBox.MsgTypeWarning,
                       DBStringSet.getString("ModifyJobException"),
                       -1).setVisible(true);
            done = false;
        }// end of try-catch
        return done;
    }//end of process()

    /**
     * Handles when Help button is pressed.
     */
    protected boolean help()
    {
        // The help topic is keyed by this class's full name with section "0". The method returns
        // false in every case.
        backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
        return false;
    }//end of help()

    /**
     * Handles operations upon opening of the dialog.
     */
    protected void opening()
    {
        // Disables the frame's top panel and refresh menu item and sets cursor type 1 while the
        // dialog is up; closing reverses all three.
        backEndManager.changeCursor(1);
        backEndManager.frame.dbTopPanel.setEnabled(false);
        backEndManager.frame.refreshMI.setEnabled(false);
    }//end of opening()

    /**
     * Handles operations upon closing of the dialog.
     */
    protected void closing()
    {
        backEndManager.frame.dbTopPanel.setEnabled(true);
        backEndManager.frame.refreshMI.setEnabled(true);
        backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
        // The frame is restored before the dialog is hidden and disposed.
        setVisible(false);
        dispose();
    }//end of closing()

}
