/*
 * Shows a login dialog for the restore destination host, with a read-only host name and editable
 * user name and password fields, all taken from the shared DestinationData. Each time the dialog
 * is shown, setVisible(true) loads the current host name and credentials into the widgets. Button
 * 1 writes the edited credentials back, hides the dialog and sets theDialogReturn to 0. Button 2
 * sets it to 1 and leaves the stored credentials as they were. Both call notifyOther, and button 3
 * opens help.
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
import java.awt.event.ActionListener;

/**
 * PostLoginDialog
 */
public class PostLoginDialog extends ButtonDialog implements ActionListener
{
	/** RestoreData */
	RestoreData theRestoreData;

	/**
	 * Taken from RestoreData in init, so the dialog reads and writes the same destination object
	 * that the rest of the restore code sees.
	 */
	DestinationData theDestinationData;

	TextField theUserNameTF, theUserPasswordTF;

	ThreeDLabel theHostnameLabel;

	/** SourceViewPanel */
	SourceViewPanel thePanel;

	Dimension theDimension;

	/**
	 * PostLoginDialog Constructor
	 * @param parent Frame
	 * @param title String
	 * @param modal boolean
	 * @param theRestoreData RestoreData
	 */
	public PostLoginDialog(Frame parent, String title, boolean modal,
			RestoreData theRestoreData)
	{
		super(parent, title, modal);
		init(theRestoreData);
	}

	/**
	 * Initialize this PostLoginDialog
	 * @param theRestoreData RestoreData
	 */
	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, "PostLoginDialog::init() called");
		this.theRestoreData = theRestoreData;
		// Must run before setVisible(true), because that method dereferences theDestinationData.
		this.theDestinationData = theRestoreData.theDestinationData;
		Panel thePaddingPanel = new Panel();
		thePaddingPanel.setLayout(new PillarLayout(0, 3,
				new Insets(10, 10, 0, 10)));
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 5, 0, 5);
		// Label cells keep weightx 0 and field cells get 1.0, so any extra width goes to the field
		// column.
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		Label theLabel = new Label(StringSet.getString("Host.Name"),
				Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);
		gbc.weightx = 1.0;
		// REMAINDER ends the grid row, so each label and its field form one row: host, then user,
		// then password.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theHostnameLabel = new ThreeDLabel("");
		theHostnameLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theHostnameLabel, gbc);
		theInfoPanel.add(theHostnameLabel);
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		theLabel = new Label(StringSet.getString("User.Name"), Label.LEFT);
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
		gbc.weightx = 0.0;
		theLabel = new Label(StringSet.getString("Password"), Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theUserPasswordTF = new TextField("");
		theUserPasswordTF.setFont(ManagerData.theDialogFont);
		// Masks the typed password on screen; getText still returns the real characters.
		theUserPasswordTF.setEchoChar('*');
		gbl.setConstraints(theUserPasswordTF, gbc);
		theInfoPanel.add(theUserPasswordTF);
		thePaddingPanel.add(theInfoPanel);
		add("Center", thePaddingPanel);
		setBackground(Color.lightGray);
		// The tab order is user name, then password, then the dialog buttons; setTabSeq is called
		// only after every entry has been added.
		addTabSeq(theUserNameTF);
		addTabSeq(theUserPasswordTF);
		addButtonTabSeq();
		setTabSeq();
		theUserNameTF.requestFocus();
		pack();
		Debug.out(999, "PostLoginDialog::init() finished");
	}

	/**
	 * setVisible
	 *
	 * @param isVisible boolean
	 */
	public void setVisible(boolean isVisible)
	{
		if (isVisible)
		{
			// The widgets are refilled on every showing, so values changed elsewhere since the
			// last showing replace anything typed and not confirmed before.
			theHostnameLabel.setText(theDestinationData.theHostName);
			theUserNameTF.setText(theDestinationData.theHostUserName);
			theUserNameTF.requestFocus();
			theUserNameTF.selectAll();
			theUserPasswordTF.setText(theDestinationData.theHostUserPassword);
			setResizable(true);
		}
		super.setVisible(isVisible);
	}

	/**
	 * actionPerformed - implement ActionListener
	 * @param e ActionEvent - ActionEvent that occured
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (getButtonNo(e) == 1)
		{
			Debug.out(888, "PostLoginDialog::action() -> OK for Option");
			// Credentials are copied back only on this path, so Cancel or Help leaves
			// DestinationData unchanged.
			theDestinationData.theHostUserName = theUserNameTF.getText();
			theDestinationData.theHostUserPassword = theUserPasswordTF
					.getText();
			setVisible(false);
			// theDialogReturn is set before notifyOther, so the value is already in place when the
			// notification goes out; 0 means OK.
			theRestoreData.theDialogReturn = 0;
			theRestoreData.notifyOther();
		}
		else if (getButtonNo(e) == 2)
		{
			Debug.out(888, "PostLoginDialog::action() -> Cancel option");
			setVisible(false);
			// 1 marks Cancel; the restore panel's status display is then refreshed.
			theRestoreData.theDialogReturn = 1;
			theRestoreData.notifyOther();
			theRestoreData.theRestorePanel.displayStatus();
		}
		else if (getButtonNo(e) == 3)
		{
			Debug.out(888, "PostLoginDialog::action() -> Clicked on Help Button");
			// Help leaves the dialog open and sends no notification.
			theRestoreData.theHelpDir.showDocument(getClass().getName(), "0");
		}
	}
}
