/*
 * Edits one SessionPasswordData object through a masked password label, a button that switches
 * between Set and Clear, and compression and encryption checkboxes. refresh() binds the data
 * object and loads the widgets from it, and the listeners write each change back and mark the data
 * dirty. Setting a password runs run() on its own thread: it shows a SessionPasswordDialog, blocks
 * until the dialog finishes and, on return code 0, reads the new password from the backup data
 * clipboard. The handlers read theSessionPasswordData, which stays null until refresh() supplies
 * it.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.SessionPasswordDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class SessionPasswordPanel extends Panel implements UpdatePanel, Runnable, MsgBoxReturnListener {
    class ActionEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == theSetButton) {
				// isSetButton tells which label the button shows, so it decides whether this click
				// sets or clears. The button is disabled before the thread starts so a second
				// click cannot open another dialog; run() enables it again when the dialog closes.
				if (isSetButton) {
					theSetButton.setEnabled(false);
					new Thread(SessionPasswordPanel.this).start();
				} else {
					// A password cannot be cleared while encryption is selected. The message box
					// carries the id CAN_NOT_CLEAR so msgBoxReturned can recognise it.
					if (theSessionPasswordData.isEncryptionOn == true) {
						MsgBox theMsgBox = new MsgBox(SessionPasswordPanel.this, StringSet.getString("Backup.Manager"), MsgBox.MsgTypeError, StringSet.getString("The.Session/Encryption.Password.can.not.be.cleared.when.the.Encryption.Option.is.selected."), CAN_NOT_CLEAR);
						theMsgBox.setVisible(true);
					} else {
						// Clearing empties both the label and the data and puts the button back
						// into Set mode.
						theSessionPassword3DLabel.setText("");
						theSessionPasswordData.thePasswordStr = "";
						theSessionPasswordData.isDirty = true;
						theSetButton.setLabel(StringSet.getString("..Set.."));
						isSetButton = true;
					}
				}
			}
		}
	}

    /**
     * Called when a message box closes; only the box tagged CAN_NOT_CLEAR sends focus back to the
     * Set button.
     */
    public void msgBoxReturned(MsgBoxReturnEvent e) {
    	if (e.getEventID() == CAN_NOT_CLEAR)
    		theSetButton.requestFocus();
    }

    class ItemEventHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == theEncryptionCB) {
				// The data follows the checkbox at once; user clicks reach here, but
				// Checkbox.setState in refresh() and run() fires no item event.
				theSessionPasswordData.isEncryptionOn = theEncryptionCB.getState();
				theSessionPasswordData.isDirty = true;
				// Encryption needs a password; ask for one if none is set yet
				if (theEncryptionCB.getState() && theSessionPasswordData.thePasswordStr.equals(""))
					new Thread(SessionPasswordPanel.this).start();
			} else if (e.getSource() == theCompressionCB) {
				theSessionPasswordData.isCompressionOn = theCompressionCB.getState();
				theSessionPasswordData.isDirty = true;
			}
		}
	}

	/**
	 * Set by refresh(); null until then.
	 */
	SessionPasswordData 		theSessionPasswordData = null;

	Button 						theSetButton;
	Checkbox 					theCompressionCB, theEncryptionCB;
	ThreeDLabel 				theSessionPassword3DLabel;
	Label						theSessionPasswordLabel;
	BackupData					theBackupData;
	SessionPasswordDialog 		theSessionPasswordDialog;
	FormPanel 					theFormPanel;
	/**
	 * Tab order handed to the FormPanel: Set button, compression checkbox, encryption checkbox.
	 */
	Vector 						theTabSeq = new Vector();
	final static public int 	CENTER = 0;
	final static public int 	UPPER_LEFT = 1;
	/**
	 * Event id of the message box that refuses to clear the password; compared in msgBoxReturned.
	 */
	final static public int		CAN_NOT_CLEAR = 1;
	/**
	 * True while the button reads Set (no password), false while it reads Clear; refresh(), the
	 * clear branch and run() keep it in step with the label.
	 */
	boolean 					isSetButton = true;

    public SessionPasswordPanel(BackupData theBackupData) {
		super();
		init(theBackupData);
	}

    protected void init(BackupData theData) {
    	Debug.out(999, "SessionPasswordPanel::init() called");
    	theBackupData = theData;

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		Panel theAnchorPanel = new Panel();
		theAnchorPanel.setLayout(new PillarLayout(5));

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		LabelPanel theLabelPanel = new LabelPanel(StringSet.getString("Session/Encryption.Password"));

		theLabelPanel.setFont(ManagerData.theDialogFont);
		theLabelPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1; gbc.gridheight = 1; gbc.weightx = 1.0; gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		// These settings replace the ones just above: the password label fills its cell
		// horizontally, and weightx 1.0 gives it the spare width.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		theSessionPassword3DLabel = new ThreeDLabel("", 13);
		theSessionPassword3DLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theSessionPassword3DLabel, gbc); theLabelPanel.add(theSessionPassword3DLabel);

		gbc.fill = GridBagConstraints.NONE;
		// REMAINDER ends the row, so the button sits to the right of the password label.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(0, 5, 0, 5);
		theSetButton = new Button(StringSet.getString("..Set.."));
		theSetButton.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theSetButton, gbc); theLabelPanel.add(theSetButton);
		theTabSeq.addElement(theSetButton);
		theAnchorPanel.add(theLabelPanel);

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		theLabelPanel = new LabelPanel(StringSet.getString("Compression/Encryption"));

		theLabelPanel.setFont(ManagerData.theDialogFont);
		theLabelPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1; gbc.gridheight = 1; gbc.weightx = 1.0; gbc.weighty = 0.0;
		// REMAINDER puts each checkbox, and then the note, on its own row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theCompressionCB = new Checkbox(StringSet.getString("Compress.Files.Before.Backup"));
		theCompressionCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theCompressionCB, gbc); theLabelPanel.add(theCompressionCB);
		theTabSeq.addElement(theCompressionCB);

		theEncryptionCB = new Checkbox(StringSet.getString("Encrypt.Files.Before.Backup"));
		theEncryptionCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theEncryptionCB, gbc); theLabelPanel.add(theEncryptionCB);
		theTabSeq.addElement(theEncryptionCB);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		// The 18-pixel left inset indents the note below the checkboxes.
		gbc.insets = new Insets(0, 18, 0, 0);

		WMLabel theWMLabel = new WMLabel(StringSet.getString("The.Session/Encrypt.Password.will.be.used.as.the.encryption.key.NLNote_.This.option.requires.a.Client.Agent.that.supports.encryption."));
		theWMLabel.setFont(ManagerData.theDialogFont);
		theWMLabel.setAlignment(WMLabel.TOP);
		theWMLabel.setWidth(300);
		gbl.setConstraints(theWMLabel, gbc); theLabelPanel.add(theWMLabel);

		theAnchorPanel.add(theLabelPanel);

		theFormPanel.add("Center", theAnchorPanel);
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
		add(theFormPanel);

		// One handler serves both checkboxes and tells them apart by event source.
		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		theEncryptionCB.addItemListener(theItemEventHandler);
		theCompressionCB.addItemListener(theItemEventHandler);

		ActionEventHandler theActionEventHandler = new ActionEventHandler();
		theSetButton.addActionListener(theActionEventHandler);
		Debug.out(999, "SessionPasswordPanel::init() finished");
	}

	final public static String name(){
		return StringSet.getString("Session.Password");
	}

	/**
	 * The object must be a SessionPasswordData, or the cast throws. isDirty is reset because the
	 * widgets now show the stored state. A non-empty password shows a fixed row of asterisks
	 * whatever its length. For example, "abc" gives the asterisks, the label Clear and isSetButton
	 * false. The checkbox setState calls fire no item events, so they do not mark the data dirty
	 * again.
	 */
	public void refresh(Object o) {
		theSessionPasswordData = (SessionPasswordData) o;
		theSessionPasswordData.isDirty = false;
		if (theSessionPasswordData.thePasswordStr.equals("")) {
			theSessionPassword3DLabel.setText("");
			theSetButton.setLabel(StringSet.getString("..Set.."));
			isSetButton = true;
		} else {
			theSessionPassword3DLabel.setText("***********************");
			theSetButton.setLabel(StringSet.getString("Clear"));
			isSetButton = false;
		}
		theCompressionCB.setState(theSessionPasswordData.isCompressionOn);
		theEncryptionCB.setState(theSessionPasswordData.isEncryptionOn);
	}

    public void setFocus() {
		theSetButton.requestFocus();
		validate();
	}

    /**
     * Runs on a worker thread. The dialog is built on first use and reused after that. waitHere()
     * blocks this thread until the dialog finishes, and the parent window stays disabled until
     * then, so only the dialog accepts input.
     */
    public final void run() {
		Window theParentWindow = CheyUtil.getParentWindow(this);
		theParentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (theSessionPasswordDialog == null) {
			theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
			theSessionPasswordDialog = new SessionPasswordDialog(theBackupData.theTopFrame, StringSet.getString("Session.Password"), false, theBackupData);
		}
		CheyUtil.centerWindow(theSessionPasswordDialog, theBackupData.theTopFrame);
		theSessionPasswordDialog.setVisible(true);
		theBackupData.theBackupPanel.displayStatus();
		theSessionPasswordDialog.requestFocus();
		theParentWindow.setEnabled(false);
		theSessionPasswordDialog.waitHere();
		theParentWindow.setEnabled(true);
		theSetButton.setEnabled(true);
		theParentWindow.setCursor(Cursor.getDefaultCursor());
		// Only return codes 0 and 1 are handled; any other value leaves the data and widgets
		// unchanged.
		if (theSessionPasswordDialog.theDialogReturn == 0) {
			// The dialog leaves the entered password in the clipboard
			String theSessionPassword = (String) theBackupData.theClipboard.elementAt(0);
			theSessionPasswordData.thePasswordStr = theSessionPassword;
			theSessionPassword3DLabel.setText(CheyUtil.toAsterisk(theSessionPassword));
			theSessionPasswordData.isDirty = true;
			theSetButton.setLabel(StringSet.getString("Clear"));
			isSetButton = false;
			theSetButton.requestFocus();
		} else if (theSessionPasswordDialog.theDialogReturn == 1) {
			// Cancelled without a password: encryption cannot stay on
			if (theSessionPasswordData.isEncryptionOn == true && theSessionPasswordData.thePasswordStr.equals("")) {
				// setState fires no ItemEvent, so the data flag is cleared by hand on the next
				// line.
				theEncryptionCB.setState(false);
				theSessionPasswordData.isEncryptionOn = false;
			}
		}
	}
}
