/*
 * Tab page for NDS backup options. A check box panel's check box turns the option on, and five
 * text fields hold the tree name, login name, password, server name and server IP. refresh binds
 * the page to an NDSOptionData object and loads its values into the widgets. After that, every
 * check box change and text change is written straight back into that same object by the listener
 * methods. Because theNDSOptionData starts null, refresh must run before the user can edit
 * anything and before setFocus is called.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class NDSOptionPanel extends Panel implements UpdatePanel, TextListener, ItemListener {

	/**
	 * Null until refresh runs; the listener methods write into whatever object this holds when the
	 * event arrives.
	 */
	private NDSOptionData theNDSOptionData = null;

	private BackupData theBackupData;

	private Checkbox		theBackupNDSCB;

	private TextField		theTreeNameTF;

	private TextField		thePasswordTF;

	private TextField		theLoginNameTF;

	private TextField		theServerNameTF;

	private TextField		theServerIPTF;

	private CheckboxPanel	theCheckboxPanel;

	public NDSOptionPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	/**
	 * Lays out five label and field rows inside theCheckboxPanel, reusing one GridBagConstraints
	 * throughout. Each label goes in with gridwidth 1 and weightx 0, then its field with gridwidth
	 * REMAINDER and weightx 1, so every pair forms one row. fill stays NONE for these rows, so
	 * each field keeps its 30-column preferred width at the west anchor.
	 */
	private void init(BackupData theBackupData) {

		MyGridBagLayout		gbl = new MyGridBagLayout();
		GridBagConstraints	gbc = new GridBagConstraints();

		Debug.out(999, "NDSOptionPanel::init() called");

		this.theBackupData = theBackupData;
		setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

		theCheckboxPanel = new CheckboxPanel(StringSet.getString("Backup.NDS"));
		theCheckboxPanel.setFont(ManagerData.theDialogFont);
		theCheckboxPanel.setLayout(gbl);
		theBackupNDSCB = theCheckboxPanel.getCheckbox();
		theBackupNDSCB.addItemListener(this);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weighty = 0;

		gbc.gridwidth = 1;
		gbc.weightx = 0;

		// create the tree name label
		Label theTreeNameLabel = new Label(StringSet.getString("NDS.Tree.Name."));
		theTreeNameLabel.setFont(ManagerData.theDialogFont);
		// These insets are set once and carry over to every label and field row until the
		// description label changes them.
		gbc.insets = new Insets(0, 5, 0, 5);
		gbl.setConstraints(theTreeNameLabel, gbc);
		theCheckboxPanel.add(theTreeNameLabel);

		// create the tree name textfield
		theTreeNameTF = new TextField("", 30);
		theTreeNameTF.setFont(ManagerData.theDialogFont);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theTreeNameTF, gbc);
		theTreeNameTF.addTextListener(this);
		theCheckboxPanel.add(theTreeNameTF);


		gbc.gridwidth = 1;
		gbc.weightx = 0;

		// create the login name label
		Label theLoginNameLabel = new Label(StringSet.getString("NDS.Login.Name."));
		theLoginNameLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLoginNameLabel, gbc);
		theCheckboxPanel.add(theLoginNameLabel);

		// create the login name textfield
		theLoginNameTF = new TextField("", 30);
		theLoginNameTF.setFont(ManagerData.theDialogFont);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theLoginNameTF, gbc);
		theLoginNameTF.addTextListener(this);
		theCheckboxPanel.add(theLoginNameTF);


		gbc.gridwidth = 1;
		gbc.weightx = 0;

		// create the password label
		Label thePasswordLabel = new Label(StringSet.getString("NDS.Password."));
		thePasswordLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(thePasswordLabel, gbc);
		theCheckboxPanel.add(thePasswordLabel);

		// create the password textfield
		thePasswordTF = new TextField("", 30);
		thePasswordTF.setFont(ManagerData.theDialogFont);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(thePasswordTF, gbc);
		thePasswordTF.setEchoChar('*');
		thePasswordTF.addTextListener(this);
		theCheckboxPanel.add(thePasswordTF);


		gbc.gridwidth = 1;
		gbc.weightx = 0;

		// create the server name label
		Label theServerNameLabel = new Label(StringSet.getString("Server.Name."));
		theServerNameLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theServerNameLabel, gbc);
		theCheckboxPanel.add(theServerNameLabel);

		// create the server name textfield
		theServerNameTF = new TextField("", 30);
		theServerNameTF.setFont(ManagerData.theDialogFont);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theServerNameTF, gbc);
		theServerNameTF.addTextListener(this);
		theCheckboxPanel.add(theServerNameTF);


		gbc.gridwidth = 1;
		gbc.weightx = 0;

		// create the server IP address label
		Label theServerIPLabel = new Label(StringSet.getString("Server.IP.Address."));
		theServerIPLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theServerIPLabel, gbc);
		theCheckboxPanel.add(theServerIPLabel);

		// create the server IP address textfield
		theServerIPTF = new TextField("", 30);
		theServerIPTF.setFont(ManagerData.theDialogFont);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theServerIPTF, gbc);
		theServerIPTF.addTextListener(this);
		theCheckboxPanel.add(theServerIPTF);


		// gridwidth is still REMAINDER from the server IP field, so the description label takes a
		// full row of its own. Horizontal fill stretches it across, and 10-pixel top and bottom
		// insets set it apart from the fields.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 5, 10, 5);
		WMLabel theWMLabel = new WMLabel(StringSet.getString("NDS.Description"));
		theWMLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theWMLabel, gbc);
		theCheckboxPanel.add(theWMLabel);

		add(theCheckboxPanel);
		Debug.out(999, "NDSOptionPanel::init() finished");
	}

	/**
	 * Only the NDS check box is registered here, and the source test keeps any other item event
	 * from changing isNDSEnabled.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == theBackupNDSCB) {
			theNDSOptionData.isNDSEnabled = theBackupNDSCB.getState();
		}
	}

	/**
	 * Each field maps to one NDSOptionData member, matched by event source. Text set by refresh
	 * may also pass through here and write the same values back.
	 */
	public void textValueChanged(TextEvent e) {
		if (e.getSource() == theTreeNameTF) {
			theNDSOptionData.theTreeName = theTreeNameTF.getText();
		} else if (e.getSource() == theLoginNameTF) {
			theNDSOptionData.theLoginName = theLoginNameTF.getText();
		} else if (e.getSource() == thePasswordTF) {
			theNDSOptionData.thePassword = thePasswordTF.getText();
		} else if (e.getSource() == theServerNameTF) {
			theNDSOptionData.theServerName = theServerNameTF.getText();
		} else if (e.getSource() == theServerIPTF) {
			theNDSOptionData.theServerIP = theServerIPTF.getText();
		}
	}

	public String name() {
		return StringSet.getString("NDS.Option");
	}

	/**
	 * When hasNDSOption is false, only the check box panel is disabled. The widgets keep the
	 * previous object's text, yet the new object is still stored as the target for the listeners.
	 */
	public void refresh(Object o) {
		theNDSOptionData = (NDSOptionData) o;

		if (theNDSOptionData.hasNDSOption) {
			theCheckboxPanel.setEnabled(true);
			theBackupNDSCB.setState(theNDSOptionData.isNDSEnabled);
			theTreeNameTF.setText(theNDSOptionData.theTreeName);
			theLoginNameTF.setText(theNDSOptionData.theLoginName);
			thePasswordTF.setText(theNDSOptionData.thePassword);
			theServerNameTF.setText(theNDSOptionData.theServerName);
			theServerIPTF.setText(theNDSOptionData.theServerIP);
		} else {
			theCheckboxPanel.setEnabled(false);
		}
	}

	/**
	 * Reloads the tree name from the bound data, then focuses the field and selects all of its
	 * text so typing replaces the whole value.
	 */
	public void setFocus() {
		theTreeNameTF.setText(theNDSOptionData.theTreeName);
		theTreeNameTF.requestFocus();
		theTreeNameTF.selectAll();
	}
}
