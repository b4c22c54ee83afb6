/*
 * Login dialog that shows a host name and lets the user edit a user name and password for that
 * host. The caller loads values with setHostSecurityData, which keeps a reference to the passed
 * HostSecurityData. Pressing button 1 writes the edited text back into that same object. Button 1,
 * button 2 and closing the window each store a result code in theBackupData.theDialogReturn, call
 * notifyOther and refresh the backup panel's status display, while button 3 only opens help.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Button;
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

public class LoginDialog extends ButtonDialog {

	BackupData				theBackupData;
	
	FormPanel				theFormPanel;
	HostSecurityData		theHostSecurityData;
	TextField				theUserNameTF;
	TextField				theUserPasswordTF;
	
	ThreeDLabel				theHostnameLabel;
	
	Button					theOKButton;
	
	Button					theCancelButton;

	Button					theHelpButton;

	SourceViewPanel			thePanel;
	
	Dimension theDimension;
	
	public LoginDialog(Frame parent, String title, boolean modal, BackupData theBackupData) {
		super(parent, title, modal);
		
		init(theBackupData);

	}	

	/**
	 * Builds one grid-bag panel with three rows: host name, user name and password. In each row
	 * the label gets gridwidth 1 and weightx 0, then the component gets gridwidth REMAINDER and
	 * weightx 1, so the component ends the row and takes all the spare width.
	 */
	private void init(BackupData theBackupData) {
			
		Debug.out(999, "LoginDialog::init() called");
		
		this.theBackupData = theBackupData;

        theFormPanel = new FormPanel();
		theFormPanel.setLayout(new PillarLayout(0, 3,
											   new java.awt.Insets(10,10,0,10)));
		
		setBackground(Color.lightGray);

        MyGridBagLayout		gbl = new MyGridBagLayout();
        GridBagConstraints	gbc = new GridBagConstraints();

		Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout(gbl);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        
		gbc.gridheight = 1;
        gbc.weightx = 1.0;
		gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 5, 0, 5);
	
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		Label theLabel = new Label(StringSet.getString("Host.Name"),
									Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theHostnameLabel = new ThreeDLabel("");
		theHostnameLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theHostnameLabel, gbc);
		theInfoPanel.add(theHostnameLabel);

		gbc.gridwidth = 1;
		gbc.weightx = 0;
		theLabel = new Label(StringSet.getString("User.Name"),
									Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theUserNameTF = new TextField("");
		theUserNameTF.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theUserNameTF, gbc);
		theInfoPanel.add(theUserNameTF);

		gbc.gridwidth = 1;
		gbc.weightx = 0;
		theLabel = new Label(StringSet.getString("Password"),
									Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theUserPasswordTF = new TextField("");
		theUserPasswordTF.setFont(ManagerData.theDialogFont);
		// The echo character hides the typed password on screen.
		theUserPasswordTF.setEchoChar('*');
		gbl.setConstraints(theUserPasswordTF, gbc);
		theInfoPanel.add(theUserPasswordTF);
			
		theFormPanel.add(theInfoPanel);

		add("Center", theFormPanel);

		// The two fields are queued for tab order, user name first, before the buttons are added,
		// and setTabSeq runs only after all of them. pack sizes the dialog before focus is
		// requested on the user name field.
		addTabSeq(theUserNameTF);
		addTabSeq(theUserPasswordTF);
		addButtonTabSeq();
		setTabSeq();	
		pack();
		theUserNameTF.requestFocus();
		WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
		addWindowListener(theWindowEventHandler);
		Debug.out(999, "LoginDialog::init() finished");		

	}

	public void setVisible(boolean vis) {
		super.setVisible(vis);
	}

	/**
	 * Must run before button 1 is pressed, because theHostSecurityData is null until then and the
	 * OK branch writes into it. Selecting all of the user name lets fresh typing replace the
	 * loaded name.
	 */
	public void setHostSecurityData(String theHostname, HostSecurityData theHostSecurityData) {
		theHostnameLabel.setText(theHostname);
		theUserNameTF.setText(theHostSecurityData.theUserName);
		theUserNameTF.requestFocus();
		theUserNameTF.selectAll();
		theUserPasswordTF.setText(theHostSecurityData.theUserPassword);
		this.theHostSecurityData = theHostSecurityData;
	}

	/**
	 * Branches on getButtonNo. Button 1 copies both fields into the stored HostSecurityData and
	 * returns 0. Button 2 returns 1 without copying. Button 3 opens help under this class's name.
	 * In the first two cases the dialog is hidden, theDialogReturn is set before notifyOther so
	 * the code is in place when the other side is notified, and the status display is refreshed
	 * last.
	 */
	public void actionPerformed(ActionEvent e) {
		if (getButtonNo(e) == 1) {
            Debug.out(888, "LoginDialog::action() -> Okey for Option");
			theHostSecurityData.theUserName = theUserNameTF.getText();
			theHostSecurityData.theUserPassword = theUserPasswordTF.getText();
	
            setVisible(false);
			theBackupData.theDialogReturn = 0;
			theBackupData.notifyOther();
			theBackupData.theBackupPanel.displayStatus();		// refresh status display
        } else if (getButtonNo(e) == 2) {
            Debug.out(888, "LoginDialog::action() -> Cancel option");
            setVisible(false);
			theBackupData.theDialogReturn = 1;
			theBackupData.notifyOther();
			theBackupData.theBackupPanel.displayStatus();		// refresh status display
        } else if (getButtonNo(e) == 3) {
			Debug.out(888, "LoginDialog::action() -> Clicked on Help Button");
			theBackupData.theHelpDir.showDocument(getClass().getName(), "0");
        }
	}

	/**
	 * Static nested class, so it holds its own reference to the dialog. Closing the window reports
	 * result 1, the same code as button 2, and the typed text is not copied.
	 */
	static class WindowEventHandler extends WindowAdapter {
	 	private LoginDialog dialog;
 
	 	public void windowClosing(WindowEvent e) {
	 	    Debug.out(888, "LoginDialog::windowClosing() called");
			dialog.theBackupData.theDialogReturn = 1;
			dialog.theBackupData.notifyOther();															
			dialog.theBackupData.theBackupPanel.displayStatus();		// refresh status display
	 	}
	 	public void windowClosed(WindowEvent e) {
	 	    Debug.out(888, "LoginDialog::windowClosed() called");
	 	}
	 	WindowEventHandler(LoginDialog dialog) {
	 	    super();
	 	    this.dialog = dialog;
	 	}
	}	
}
