/*
 * Builds an AWT form for an Oracle backup option: a user name, a masked password, an
 * online/offline choice, a purge-log checkbox and a database name. It keeps an OracleData object
 * in step with these controls. refresh(Object) binds the panel to an OracleData, clears its
 * isDirty flag and copies the object's values into the controls. After that, text events go to
 * textValueChanged and checkbox events go to the inner ItemEventHandler, and each writes the
 * changed value back and sets isDirty. Both handlers write through theOracleData, so refresh must
 * run before the user can edit anything.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class OraclePanel extends Panel implements UpdatePanel, TextListener {
    BackupData theBackupData;

    LabelPanel theBackupUserPanel;
    TextField theUserNameTF;
    TextField theUserPasswordTF;

    LabelPanel theBackupModePanel;
    CheckboxGroup theGroup;
    Checkbox theOnlineCB;
    Checkbox theOfflineCB;
    Checkbox thePurgeLogCB;

    TextField theDatabaseNameTF;

    /**
     * Bound by refresh and null until then; every event handler in this class reads and writes it.
     */
    OracleData theOracleData;

    FormPanel theFormPanel;

    /**
     * Maps each checkbox to its field in theOracleData. The online and offline boxes share one
     * CheckboxGroup, so both branches give isOffline the same meaning: online selected gives
     * false, and offline selected gives true.
     */
    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == theOnlineCB) {
                theOracleData.isOffline = !theOnlineCB.getState();
                theOracleData.isDirty = true;
            }
            else if (e.getSource() == theOfflineCB) {
                theOracleData.isOffline = theOfflineCB.getState();
                theOracleData.isDirty = true;
            }
            else if (e.getSource() == thePurgeLogCB) {
                theOracleData.isPurgeLog = thePurgeLogCB.getState();
                theOracleData.isDirty = true;
            }
        }
    }

    /**
     * Focusable controls, kept in the order they are added in init. The whole list is handed to
     * theFormPanel as its tab sequence: user name, password, online, offline, purge log, database
     * name.
     */
    Vector theTabSeq = new Vector();
    public OraclePanel(BackupData theBackupData) {
        init(theBackupData);
    }

    protected void init(BackupData theBackupData) {
        Debug.out(999, "OraclePanel::init() called");
        this.theBackupData = theBackupData;

        // Initialize
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                                                new Insets(10,10,10,10)));

        // Stacks the sections vertically. The sections are built first and added to it near the
        // end of init.
        Panel theNorthPanel = new Panel();
        theNorthPanel.setLayout(new PillarLayout(5));

        // User Name and Password Section
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        theBackupUserPanel = new LabelPanel(StringSet.getString("Oracle.DB.User.Info"));
        theBackupUserPanel.setLayout(gbl);
        theBackupUserPanel.setFont(ManagerData.theDialogFont);

        // ---------- User Name ----------

        // Label
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        // The label takes one cell, and the text field after it uses REMAINDER to end the row, so
        // each label and field pair forms its own row.
        gbc.gridwidth = 1;
        Label theLabel = new Label(StringSet.getString("User.Name_"));
        theLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theLabel, gbc);
        theBackupUserPanel.add(theLabel);

        // TextField
        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(ManagerData.theDialogFont);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theUserNameTF, gbc);
        theBackupUserPanel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);

        // ---------- Password ----------

        // Label
        gbc.fill = GridBagConstraints.NONE;
        // gbc still holds the user name field's settings, so every constraint is set again before
        // the password label is placed.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        theLabel = new Label(StringSet.getString("User.Password_"));
        theLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theLabel, gbc);
        theBackupUserPanel.add(theLabel);

        // TextField
        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(ManagerData.theDialogFont);
        // The echo character only hides what is shown on screen; getText still returns the typed
        // text, which textValueChanged stores as theDBPassword.
        theUserPasswordTF.setEchoChar('*');
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theUserPasswordTF, gbc);
        theBackupUserPanel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);

        // Backup Mode Section
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        theBackupModePanel = new LabelPanel(StringSet.getString("Backup.Mode"));
        theBackupModePanel.setLayout(gbl);
        theBackupModePanel.setFont(ManagerData.theDialogFont);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        theGroup = new CheckboxGroup();
        // Online starts selected; refresh later selects whichever box isOffline calls for.
        theOnlineCB = new Checkbox(StringSet.getString("Online"), theGroup, true);
        theOnlineCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theOnlineCB, gbc);
        theBackupModePanel.add(theOnlineCB);
        theTabSeq.addElement(theOnlineCB);
        theOfflineCB = new Checkbox(StringSet.getString("Offline.(No.Table.Space.Backup)"), theGroup, false);
        theOfflineCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theOfflineCB, gbc);
        theBackupModePanel.add(theOfflineCB);
        theTabSeq.addElement(theOfflineCB);

        // This box is not in theGroup, so it toggles on its own. It is added directly to the north
        // panel, not to the mode section, and it starts checked.
        thePurgeLogCB = new Checkbox(StringSet.getString("Purge.Log.After.Log.Backup"));
        thePurgeLogCB.setFont(ManagerData.theDialogFont);
        thePurgeLogCB.setState(true);
        theTabSeq.addElement(thePurgeLogCB);

        // Database Name
        Panel theDatabasePanel = new Panel();
        theDatabasePanel.setLayout(new TrainLayout(15, 4, new Insets(0,0,0,0)));
        theLabel = new Label(StringSet.getString("Database.Name_"));
        theLabel.setFont(ManagerData.theDialogFont);
        theDatabasePanel.add(theLabel);
        theDatabaseNameTF = new TextField("", 20);
        theDatabaseNameTF.setFont(ManagerData.theDialogFont);
        theDatabasePanel.add(theDatabaseNameTF);
        theTabSeq.addElement(theDatabaseNameTF);

        // Layout
        theNorthPanel.add(theBackupUserPanel);
        theNorthPanel.add(theBackupModePanel);
        theNorthPanel.add(thePurgeLogCB);
        theNorthPanel.add(theDatabasePanel);

        theFormPanel.add(theNorthPanel);
        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new BorderLayout());
        add("Center", theFormPanel);

        // Event Handlers
        theUserNameTF.addTextListener(this);
        // The panel itself handles text events for the three fields; the checkboxes go to one
        // shared ItemEventHandler below.
        theUserPasswordTF.addTextListener(this);
        theDatabaseNameTF.addTextListener(this);

        // Event Handlers
        ItemEventHandler theItemEventHandler = new ItemEventHandler();
        theOnlineCB.addItemListener(theItemEventHandler);
        theOfflineCB.addItemListener(theItemEventHandler);
        thePurgeLogCB.addItemListener(theItemEventHandler);

        Debug.out(999, "OraclePanel::init() finished");
    }

    /**
     * For each field, the text is copied into theOracleData only when it differs from the stored
     * value, and only then is isDirty set. An event whose text already matches the data, such as
     * one carrying a value refresh just wrote, leaves the flag as refresh cleared it.
     */
    public void textValueChanged(TextEvent e) {
        if (e.getSource() == theUserNameTF) {
            if (!theUserNameTF.getText().equals(theOracleData.theDBUserName)) {
                theOracleData.theDBUserName = theUserNameTF.getText();
                theOracleData.isDirty = true;
            }
        }
        else if (e.getSource() == theUserPasswordTF) {
            if (!theUserPasswordTF.getText().equals(theOracleData.theDBPassword)) {
                theOracleData.theDBPassword = theUserPasswordTF.getText();
                theOracleData.isDirty = true;
            }
        }
        else if (e.getSource() == theDatabaseNameTF) {
            if (!theDatabaseNameTF.getText().equals(theOracleData.theDatabaseName)) {
                theOracleData.theDatabaseName = theDatabaseNameTF.getText();
                theOracleData.isDirty = true;
            }
        }
    }

    /**
     * Static, so the localized title can be read without building the panel.
     */
    public static final String name() {
        return StringSet.getString("Oracle.Option");
    }

    public final void refresh(Object o) {
        theOracleData = (OracleData)o;
        // Cleared before the controls are filled, so the values just loaded count as unchanged.
        theOracleData.isDirty = false;

        theUserNameTF.setText(theOracleData.theDBUserName);
        theUserPasswordTF.setText(theOracleData.theDBPassword);

        // When isOfflineOnly is true the online box is disabled. Which box is selected still
        // follows isOffline below.
        theOnlineCB.setEnabled(theOracleData.isOfflineOnly ? false : true);
        // Setting one box of the group to true deselects the other, so one call per branch is
        // enough.
        if (theOracleData.isOffline)
            theOfflineCB.setState(true);
        else
            theOnlineCB.setState(true);
        thePurgeLogCB.setState(theOracleData.isPurgeLog);

        theDatabaseNameTF.setText(theOracleData.theDatabaseName);
    }

    /**
     * Puts the caret in the user name and selects its text, so typing replaces it.
     */
    public final void setFocus() {
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }
}
