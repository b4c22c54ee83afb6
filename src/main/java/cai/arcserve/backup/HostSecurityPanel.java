/*
 * Form panel with a user name field and a masked password field that copies every text change
 * straight into a HostSecurityData object. The panel is its own text listener. refresh binds it to
 * a data object and copies that object's values into the fields. textValueChanged writes each
 * field's full text back into the matching member. refresh must be called before the user types or
 * before setFocus runs, because both read theHostSecurityData, which is null until then.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

// //////////////////////////////////////////////////
//
public class HostSecurityPanel extends Panel implements UpdatePanel,
		TextListener {

	public static final int CENTER = 0;
	public static final int UPPER_LEFT = 1;

	BackupData theBackupData;
	HostSecurityData theHostSecurityData;

	TextField theUserNameTF;
	TextField theUserPasswordTF;

	FormPanel theFormPanel;

	/**
	 * Tab order: the user name field first, then the password field; it is handed to the form
	 * panel below.
	 */
	Vector theTabSeq = new Vector();

	// /////////////////////////////////////////////////
	//
	public HostSecurityPanel(BackupData bd) {
		init(bd);
	}

	// /////////////////////////////////////////////////
	//
	protected void init(BackupData bd) {

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Debug.out(999, "HostSecurityPanel::init() called");

		theBackupData = bd;

		setLayout(new AnchorLayout(2, new Insets(10, 10, 10,
				10)));

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(gbl);

		// The label uses width 1 and weight 0, while the field after it ends the row with
		// REMAINDER and weight 1, so each row is a label followed by a field that takes the spare
		// width. Fill NONE keeps each field at its 15-column size.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;

		Label l = new Label(StringSet.getString("User.Name_"));
		l.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(l, gbc);
		theFormPanel.add(l);

		theUserNameTF = new TextField("", 15);
		theUserNameTF.setFont(ManagerData.theDialogFont);

		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theUserNameTF, gbc);
		theFormPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);

		l = new Label(StringSet.getString("User.Password_"));
		l.setFont(ManagerData.theDialogFont);
		// The name field left gridwidth at REMAINDER and weightx at 1, so both are reset before
		// the second label starts a new row.
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbl.setConstraints(l, gbc);
		theFormPanel.add(l);

		theUserPasswordTF = new TextField("", 15);
		theUserPasswordTF.setFont(ManagerData.theDialogFont);
		// The echo character only masks what is shown on screen; getText still returns the typed
		// characters, and that is what textValueChanged stores.
		theUserPasswordTF.setEchoChar('*');
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theUserPasswordTF, gbc);
		theFormPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);

		theFormPanel.setTabSequence(theTabSeq);
		add(theFormPanel);

		theUserNameTF.addTextListener(this);
		theUserPasswordTF.addTextListener(this);

		Debug.out(999, "HostSecurityPanel::init() finished");
	}

	// ////////////////////////////////////////
	//
	public void textValueChanged(TextEvent event) {

		if (event.getSource() == theUserNameTF) {
			// The whole field text replaces the stored value on every change, not just the newly
			// typed characters.
			theHostSecurityData.theUserName = theUserNameTF.getText();
		} else if (event.getSource() == theUserPasswordTF) {
			theHostSecurityData.theUserPassword = theUserPasswordTF.getText();
		}
	}

	// /////////////////////////////////////////////////
	//
	public static final String name() {
		return (StringSet.getString("Security"));
	}

	// /////////////////////////////////////////////////
	//
	public void refresh(Object data) {
		// The data object is assigned before the setText calls, so any text event they raise
		// writes into the new object.
		theHostSecurityData = (HostSecurityData) data;
		theUserNameTF.setText(theHostSecurityData.theUserName);
		theUserPasswordTF.setText(theHostSecurityData.theUserPassword);
	}

	public void setFocus() {

		Debug.out(888,
				"HostSecurityPanel::setFocus() called.");

		// The stored values are copied back into the fields, and the name is selected so the
		// user's first keystroke replaces it.
		theUserNameTF.setText(theHostSecurityData.theUserName);
		theUserNameTF.requestFocus();
		theUserNameTF.selectAll();
		theUserPasswordTF.setText(theHostSecurityData.theUserPassword);
	}

}
