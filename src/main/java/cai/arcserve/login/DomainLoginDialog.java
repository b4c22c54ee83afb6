/*
 * Collects a domain user name and password in a top-level frame and reports the answer to the
 * SharedApplet as an ObjectEvent whose vector starts with a command code. OK sends SET_LOGIN_INFO
 * with the entries; cancelling sends ABORT_LOGIN and then enables the applet's login button again.
 * The password field is emptied each time the frame is shown.
 */
package cai.arcserve.login;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.Vector;

/**
 * Asks for the domain user name and password. OK or Enter reports code 1 with the user, the
 * password and the locale; Cancel or closing the window reports code 3.
 */
public class DomainLoginDialog extends Frame implements ActionListener
{
	SharedApplet theSharedApplet;
	TextField theUserField;
	TextField thePasswordField;
	Button theOKButton;
	Button theCancelButton;
	Button theHelpButton;

	FormPanel theBasePanel;

	/**
	 * Sets the keyboard focus order handed to the FormPanel: user name, password, OK, Cancel,
	 * Help.
	 */
	Vector theTabSeq = new Vector();

	public DomainLoginDialog(SharedApplet theSharedApplet, String title, boolean modal)
	{
		super(title);

		init(theSharedApplet);
	}

	private void init(SharedApplet theSharedApplet)
	{
		Font theDialogFont = GlobalSetting.getFont();

		this.theSharedApplet = theSharedApplet;

		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());

		setLayout(new BorderLayout());
		add("Center", theBasePanel);

		setBackground(Color.lightGray);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 0, 5);

		Label theLabel = new Label("User Name:", Label.LEFT);
		theLabel.setFont(theDialogFont);
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);

		theUserField = new TextField(20);
		theUserField.setFont(theDialogFont);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theUserField, gbc);
		theInfoPanel.add(theUserField);

		theLabel = new Label("Password:", Label.LEFT);
		theLabel.setFont(theDialogFont);
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);

		thePasswordField = new TextField(20);
		thePasswordField.setFont(theDialogFont);
		thePasswordField.setEchoChar('*');
		// Only the password field listens for Enter, so Enter there acts like OK; the user name
		// field has no action listener.
		thePasswordField.addActionListener(this);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(thePasswordField, gbc);
		theInfoPanel.add(thePasswordField);

		Panel theButtonPanel = new Panel();
		// All three buttons share the global button size and gap.
		FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(0, GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap());
		theButtonPanel.setLayout(theFixedSizeLayout);
		theOKButton = new Button("OK");
		theOKButton.setFont(theDialogFont);
		theOKButton.addActionListener(this);
		theCancelButton = new Button("Cancel");
		theCancelButton.setFont(theDialogFont);
		theCancelButton.addActionListener(this);
		theHelpButton = new Button("Help");
		theHelpButton.setFont(theDialogFont);
		theHelpButton.addActionListener(this);
		theButtonPanel.add(theOKButton);
		theButtonPanel.add(theCancelButton);
		theButtonPanel.add(theHelpButton);

		theTabSeq.addElement(theUserField);
		theTabSeq.addElement(thePasswordField);
		theTabSeq.addElement(theOKButton);
		theTabSeq.addElement(theCancelButton);
		theTabSeq.addElement(theHelpButton);

		Panel theSouthPanel = new Panel();
		theSouthPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		theSouthPanel.add(theButtonPanel);

		theBasePanel.add("Center", theInfoPanel);
		theBasePanel.add("South", theSouthPanel);
		theBasePanel.setTabSequence(theTabSeq);

		pack();
		setSize(getPreferredSize());

		// Closing the window goes through cancel, so the applet is told that the login was
		// abandoned.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				cancel();
			}
		});
	}

	/**
	 * The password is cleared on every show, then focus goes to the user name.
	 */
	public void setVisible(boolean b)
	{
		// Only showing the frame clears the password and moves focus. requestFocus comes after
		// super.setVisible because the field must be showing to take focus.
		if (b)
		{
			thePasswordField.setText("");
			super.setVisible(true);
			theUserField.requestFocus();
		}
		else
		{
			super.setVisible(b);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == theOKButton || source == thePasswordField)
		{
			Debug.out(888, "DomainLoginDialog::action() -> OK selected");
			setVisible(false);
			// The vector holds the command, the user name with surrounding blanks trimmed, the
			// password exactly as typed, and this JVM's default locale. For example, " admin " is
			// sent as "admin", while spaces in the password are kept.
			Vector theVec = new Vector(4);
			theVec.addElement(new Integer(SharedApplet.SET_LOGIN_INFO));
			theVec.addElement(theUserField.getText().trim());
			theVec.addElement(thePasswordField.getText());
			theVec.addElement(Locale.getDefault());
			theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, theVec));
		}
		else if (source == theCancelButton)
		{
			cancel();
		}
		else if (source == theHelpButton)
		{
			// Opens the help page keyed by this class's name; the dialog stays open.
			theSharedApplet.theMainHelpDir.showDocument(getClass().getName(), "0");
		}
	}

	/**
	 * Both the Cancel button and the window's close box end here. The login button is enabled only
	 * after the abort has been sent.
	 */
	void cancel()
	{
		setVisible(false);
		Vector theVec = new Vector(1);
		theVec.addElement(new Integer(SharedApplet.ABORT_LOGIN));
		theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, theVec));
		theSharedApplet.enableLoginButton();
	}
}
