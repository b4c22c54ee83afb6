/*
 * Shows one numeric spinner for a backup priority, bounded to 1 through 255, and keeps the
 * spinner's text in a PriorityData object. refresh(Object) binds the panel to a PriorityData and
 * loads its thePriorityStr into the spinner. After that, both text events from the spinner's own
 * text field and action events from the spinner copy the current text back into thePriorityStr.
 * The string is stored as typed, with no parsing and no dirty flag here.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class PriorityPanel extends Panel implements UpdatePanel, TextListener {
    BackupData theBackupData;
    NumSpinner thePriorityNS;
    TextField thePriorityTF;
    Label thePriorityLabel;

    /**
     * Handles spinner actions by reading the same text field as textValueChanged, so the stored
     * string follows the field whichever path fires.
     */
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == thePriorityNS) {
                thePriorityData.thePriorityStr = thePriorityTF.getText();
            }
        }
    }

    /**
     * Null until refresh runs; both handlers write through it, so refresh must come before any
     * edit.
     */
    PriorityData thePriorityData = null;

    public PriorityPanel(BackupData theBackupData) {
        init(theBackupData);
    }

    protected void init(BackupData theBackupData) {
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        Debug.out(999, "PriorityPanel::init() called");
        this.theBackupData = theBackupData;
        setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
        LabelPanel theLabelPanel = new LabelPanel(StringSet.getString("Backup.Priority"));
        theLabelPanel.setFont(ManagerData.theDialogFont);
        theLabelPanel.setLayout(gbl);

        // Label
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        thePriorityLabel = new Label("Priority: ");
        thePriorityLabel.setFont(ManagerData.theDialogFont);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbl.setConstraints(thePriorityLabel, gbc);
        theLabelPanel.add(thePriorityLabel);

        // TextField
        thePriorityNS = new NumSpinner("", 3);
        // Bounds given to the spinner, which owns the text field read on the next lines.
        thePriorityNS.setMin(1);
        thePriorityNS.setMax(255);
        thePriorityNS.setFont(ManagerData.theDialogFont);
        // The listeners are attached to this field taken from the spinner, not to a separate text
        // field.
        thePriorityTF = thePriorityNS.getTextField();
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbl.setConstraints(thePriorityNS, gbc);
        theLabelPanel.add(thePriorityNS);

        add(theLabelPanel);

        // Event Handlers
        thePriorityTF.addTextListener(this);
        ActionEventHandler theActionEventHandler = new ActionEventHandler();
        thePriorityNS.addActionListener(theActionEventHandler);

        Debug.out(999, "PriorityPanel::init() finished");
    }

    public void textValueChanged(TextEvent e) {
        if (e.getSource() == thePriorityTF) {
            thePriorityData.thePriorityStr = thePriorityTF.getText();
        }
    }

    /**
     * Returns the localized title for this panel; unlike the Oracle panel's name(), it needs an
     * instance.
     */
    public String name() { return StringSet.getString("Priority"); }

    public void refresh(Object o) {
        thePriorityData = (PriorityData)o;
        thePriorityNS.setText(thePriorityData.thePriorityStr);
    }

    public void setFocus() {
        // Rewrites the field from thePriorityStr before focusing and selecting it, so the field
        // shows the stored value when it gains focus.
        thePriorityNS.setText(thePriorityData.thePriorityStr);
        thePriorityTF.requestFocus();
        thePriorityTF.selectAll();
    }
}
