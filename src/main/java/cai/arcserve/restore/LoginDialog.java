/*
 * Collects a user name and password for one host and writes them back into a HostSecurityData
 * object. setHostSecurityData fills the fields and must run before OK is pressed, because OK
 * writes into the object it was given. Each way of leaving the dialog stores a result code in the
 * shared RestoreData and then calls notifyOther on it: 0 for OK, and 1 for Cancel or for closing
 * the window. The two cancel paths also ask the restore panel to show its normal status again.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LoginDialog extends ButtonDialog
{
	RestoreData theRestoreData;
	Panel theFormPanel;
	HostSecurityData theHostSecurityData;
	TextField theUserNameTF;
	TextField theUserPasswordTF;
	ThreeDLabel theHostnameLabel;
	SourceViewPanel thePanel;
	Dimension theDimension;

	/**
	 * Makes closing the window from its frame behave like the Cancel button, giving the same
	 * return code 1 and the same status reset.
	 */
	static class WindowEventHandler extends WindowAdapter
	{
		private LoginDialog loginDialog;

		public void windowClosing (WindowEvent e)
		{
			Debug.out(888, "LoginDialog::windowClosing() called");
			loginDialog.theRestoreData.theDialogReturn = 1;
			loginDialog.theRestoreData.notifyOther();

			// Resets the messages to regular
			loginDialog.theRestoreData.theRestorePanel.displayStatus();
		}

		public void windowClosed (WindowEvent e)
		{
			Debug.out(888, "LoginDialog::windowClosed() called");
		}

		WindowEventHandler (LoginDialog loginDialog)
		{
			super();
			this.loginDialog = loginDialog;
		}
	}

	public LoginDialog (Frame parent, String title, boolean modal, RestoreData theRestoreData)
	{
		super (parent, title, modal);
		init (theRestoreData);
	}

	private void init (RestoreData theRestoreData)
	{
		Debug.out(999, "LoginDialog::init() called");

		this.theRestoreData = theRestoreData;
		theFormPanel = new Panel();
		theFormPanel.setLayout (new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));

		setBackground(Color.lightGray);

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout (gbl);

		// Each row pairs a caption and a field. The caption takes one cell with weightx 0, and the
		// field takes the spare width with weightx 1 and ends the row through REMAINDER. That is
		// why gridwidth and weightx are switched back and forth before every component.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets (0, 5, 0, 5);

		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		Label theLabel = new Label(StringSet.getString("Host.Name"), Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theLabel, gbc);
		theInfoPanel.add (theLabel);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		// Shows the host name as a label rather than an editable field; it starts empty until
		// setHostSecurityData sets it.
		theHostnameLabel = new ThreeDLabel ("");
		theHostnameLabel.setFont(ManagerData.theDialogFont);		
		gbl.setConstraints (theHostnameLabel, gbc);
		theInfoPanel.add (theHostnameLabel);

		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		theLabel = new Label(StringSet.getString("User.Name"), Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theLabel, gbc);
		theInfoPanel.add (theLabel);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		theUserNameTF = new TextField("");
		theUserNameTF.setFont(ManagerData.theDialogFont);		
		gbl.setConstraints (theUserNameTF, gbc);
		theInfoPanel.add (theUserNameTF);

		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		theLabel = new Label(StringSet.getString("Password"), Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theLabel, gbc);
		theInfoPanel.add (theLabel);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		theUserPasswordTF = new TextField ("");
		theUserPasswordTF.setFont(ManagerData.theDialogFont);
		// Masks the typed password with '*' characters.
		theUserPasswordTF.setEchoChar('*');
		gbl.setConstraints (theUserPasswordTF, gbc);
		theInfoPanel.add (theUserPasswordTF);

		theFormPanel.add (theInfoPanel);
		add("Center", theFormPanel);

		// Focus moves from the user name to the password and then to the dialog's buttons;
		// setTabSeq runs only after every entry has been added.
		addTabSeq(theUserNameTF);
		addTabSeq(theUserPasswordTF);
		addButtonTabSeq();
		setTabSeq();

		// pack sizes the dialog to its three rows before focus goes to the user name field.
		pack();
		theUserNameTF.requestFocus();

		WindowEventHandler theWindowEventHandler = new WindowEventHandler (this);
		addWindowListener (theWindowEventHandler);
		Debug.out(999, "LoginDialog::init() finished");
	}

	public void setVisible(boolean bool)
	{
		super.setVisible(bool);
	}

	public void setHostSecurityData (String hostname, HostSecurityData theHostSecurityData)
	{
		// Selecting the existing user name lets the first keystroke replace it. The object itself
		// is kept, not copied, so actionPerformed writes the edited values into the caller's
		// instance.
		theHostnameLabel.setText (hostname);
		theUserNameTF.setText (theHostSecurityData.theUserName);
		theUserNameTF.requestFocus();
		theUserNameTF.selectAll();		
		theUserPasswordTF.setText (theHostSecurityData.theUserPassword);
		this.theHostSecurityData = theHostSecurityData;
	}

	/**
	 * getButtonNo numbers the buttons: 1 is OK, 2 is Cancel and 3 is Help. Any other number is
	 * ignored.
	 */
	public void actionPerformed (ActionEvent evt)
	{
		if (getButtonNo(evt) == 1){
			Debug.out(888, "LoginDialog::action() -> OK for Option");
			// Hides the dialog, then overwrites the object's previous name and password with the
			// field contents before reporting 0.
			setVisible(false);
			theHostSecurityData.theUserName = theUserNameTF.getText();
			theHostSecurityData.theUserPassword = theUserPasswordTF.getText();

			theRestoreData.theDialogReturn = 0;
			theRestoreData.notifyOther();
		} else if (getButtonNo(evt) == 2) {
			Debug.out(888, "LoginDialog::action() -> Cancel option");
			setVisible(false);
			theRestoreData.theDialogReturn = 1;
			theRestoreData.notifyOther();

			// Resets the messages to regular
			theRestoreData.theRestorePanel.displayStatus();
		} else if(getButtonNo(evt) == 3) {
			// Help keeps the dialog open and sets no return code; it asks theHelpDir for the
			// document keyed by this class's name with "0".
			Debug.out(888, "LoginDialog::action() -> Clicked on Help Button");
			// Display the help file
			theRestoreData.theHelpDir.showDocument(this.getClass().getName(), "0");
		}
	}
}
