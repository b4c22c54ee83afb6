/*
 * Shows a masked session or encryption password with one button that switches between Set and
 * Clear. refresh loads a SessionPasswordData object and picks the button mode from whether its
 * password is empty. Pressing Set starts run() on a new thread, which shows the password dialog
 * and, on an accepted return, copies the password into the data object and marks it dirty.
 * Pressing Clear empties the password at once. refresh must supply the data object before the
 * button is used, because both paths write through it.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SessionPasswordPanel extends Panel
                                  implements UpdatePanel, MsgBoxReturnListener, ActionListener, Runnable {

	public static final int CAN_NOT_CLEAR = 1;
	public static final int CENTER = 0;
	public static final int UPPER_LEFT = 1;


/**
 * SessionPasswordPanel constructor comment.
 */
public SessionPasswordPanel(RestoreData theRestoreData) {
	super();
	init(theRestoreData);
}


RestoreData		theRestoreData;
Button			theSetButton;
Label 			theSessionPasswordLabel;
/**
 * Null until refresh is called; the Clear branch and a successful dialog both write into this
 * object.
 */
SessionPasswordData	theSessionPasswordData = null;

ThreeDLabel			theSessionPassword3DLabel;
/**
 * Created on the first run() only and reused by later runs, so its constructor cost is paid once.
 */
SessionPasswordDialog	theSessionPasswordDialog;

FormPanel		theFormPanel;

/**
 * Tab order handed to the form panel; it holds only the Set/Clear button.
 */
Vector  theTabSeq = new Vector();
/**
 * True while the button reads Set, false while it reads Clear; refresh, actionPerformed and run
 * keep it matched to the label.
 */
boolean isSetButton = true;



/***
 *
 *  method for initialization
 *
***/
protected void init(RestoreData initData) {

	Debug.out(999, "SessionPasswordPanel::init() called");

	theRestoreData = initData;

	theFormPanel = new FormPanel();
	theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

	Panel theAnchorPanel = new Panel();
	theAnchorPanel.setLayout(new PillarLayout(20));

	GridBagLayout 		gbl = new GridBagLayout();
	GridBagConstraints 	gbc = new GridBagConstraints();
	LabelPanel 			theLabelPanel = new LabelPanel(StringSet.getString("Session/Encryption.Password"));

	theLabelPanel.setFont(ManagerData.theDialogFont);
	theLabelPanel.setInnerMargin(new Insets(0, 10, 5, 10));
	theLabelPanel.setLayout(gbl);

	//  set up constraints fill, anchor and grid size
	//
	gbc.fill		= GridBagConstraints.NONE;
	gbc.anchor	= GridBagConstraints.WEST;
	gbc.gridwidth	= 1;
	gbc.gridheight	= 1;

	//  set weight for optional space
	//
	gbc.weightx	= 1.0;
	gbc.weighty	= 0.0;

	//  first column -- password label
	//
	gbc.gridwidth = 1;
	gbc.insets	= new Insets(0, 5, 0, 5);

	// Starts blank; refresh shows a fixed row of asterisks, and run shows the masked form of the
	// entered password.
	theSessionPassword3DLabel = new ThreeDLabel("", 15);
	theSessionPassword3DLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theSessionPassword3DLabel, gbc);
	theLabelPanel.add(theSessionPassword3DLabel);

	//  second column -- set/clear button
	//
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbc.insets	= new Insets(0, 15, 0, 5);

	theSetButton	= new Button(StringSet.getString("..Set.."));
	theSetButton.setFont(ManagerData.theDialogFont);
	theSetButton.addActionListener(this);
	gbl.setConstraints(theSetButton, gbc);
	theLabelPanel.add(theSetButton);

	theTabSeq.addElement(theSetButton);

	theAnchorPanel.add(theLabelPanel);
	theFormPanel.add(theAnchorPanel);

	theFormPanel.setTabSequence(theTabSeq);

	setLayout(new BorderLayout());
	add("Center", theFormPanel);

	Debug.out(999, "SessionPasswordPanel::init() finished");
}


public void msgBoxReturned(MsgBoxReturnEvent e) {

	// Focus goes back to the button only for a message box result whose ID is 1.
	if (e.getID() == 1) {
		theSetButton.requestFocus();
	}
}



/**
 * Opens the password dialog, or clears the password when the button shows "Clear".
 */
public void actionPerformed(ActionEvent e) {

	if (e.getSource() == theSetButton) {
		if (isSetButton) {
			// The button stays disabled until run() finishes, so a second click cannot open
			// another dialog thread.
			theSetButton.setEnabled(false);
			// run() reads the dialog result only after waitHere returns, so it runs on its own
			// thread instead of inside this listener.
			new Thread(this).start();
		} else {
			// Clear mode: the label and the stored password are emptied, and the button returns to
			// Set.
			theSessionPassword3DLabel.setText("");
			theSessionPasswordData.thePasswordStr = "";
			theSetButton.setLabel(StringSet.getString("..Set.."));
			isSetButton = true;
		}
	}
}


/**
*
*    Get the display name of this panel
*
**/
public static final String name() {

	return StringSet.getString("Session.Password");
}


/**
*
*    Show the given session password data
*
**/
public void refresh(Object o) {

	theSessionPasswordData = (SessionPasswordData)o;
	// Freshly loaded data starts clean; only an accepted dialog in run() sets it dirty again.
	theSessionPasswordData.isDirty = false;

	// thePasswordStr must be non-null. An empty string gives Set mode. Any other value shows the
	// same fixed asterisk string whatever its length, and the button switches to Clear.
	if (theSessionPasswordData.thePasswordStr.equals("")) {
		theSessionPassword3DLabel.setText("");
		theSetButton.setLabel(StringSet.getString("..Set.."));
		isSetButton = true;
	} else {
		theSessionPassword3DLabel.setText("***********************");
		theSetButton.setLabel(StringSet.getString("Clear"));
		isSetButton = false;
	}
}


public void setFocus() {

	theSetButton.requestFocus();
	validate();
}


/**
 * Shows the password dialog and stores the entered password.
 */
public final void run() {

	// While the dialog is built, a temporary loading status is shown; displayStatus below restores
	// the normal status.
	if (theSessionPasswordDialog == null) {
		theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
		theSessionPasswordDialog = new SessionPasswordDialog(
			theRestoreData.theTopFrame,
			StringSet.getString("Session.Password"),
			false,
			theRestoreData,
			false);
	}

	CheyUtil.centerWindow(theSessionPasswordDialog, theRestoreData.theTopFrame);
	theSessionPasswordDialog.setVisible(true);
	theRestoreData.theRestorePanel.displayStatus();
	theSessionPasswordDialog.requestFocus();

        Window theParentWindow = CheyUtil.getParentWindow(this);
        // The parent window is disabled while the dialog waits and re-enabled afterwards, and the
        // Set button disabled in actionPerformed is re-enabled here.
        theParentWindow.setEnabled(false);
	theSessionPasswordDialog.waitHere();
        theParentWindow.setEnabled(true);
	theSetButton.setEnabled(true);

	// A return value of 0 is treated as acceptance; any other value leaves the password data and
	// the button untouched.
	if (theSessionPasswordDialog.theDialogReturn == 0) {

		// The dialog passes the password back as a String in the first element of the shared
		// clipboard vector.
		String  theSessionPassword = (String)theRestoreData.theClipboard.elementAt(0);

		theSessionPasswordData.thePasswordStr = theSessionPassword;
		theSessionPassword3DLabel.setText(CheyUtil.toAsterisk(theSessionPassword));

		// Dirty tells the owner of the data object that the password changed since the last
		// refresh.
		theSessionPasswordData.isDirty = true;
		theSetButton.setLabel(StringSet.getString("Clear"));
		isSetButton = false;
		theSetButton.requestFocus();
	}
}
}
