/*
 * Asks for a session password, with an optional confirmation field, and hands the result back to a
 * caller that is waiting for it. The caller shows the dialog and blocks in waitHere. OK, Cancel
 * and closing the window each hide the dialog, set theDialogReturn to OK or CANCEL and call
 * notifyOther to wake the caller. An accepted password is left as the only element of
 * theManagerData.theClipboard. Because notify has no effect when no thread is waiting, the signal
 * reaches only a caller that is already inside waitHere.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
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
import java.util.Vector;

public class SessionPasswordDialog extends Dialog {

	/**
	 * Stays CANCEL unless OK passes validation.
	 */
	public int theDialogReturn = CANCEL;
	ManagerData theManagerData;
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector();
	TextField thePasswordTF;
	TextField theConfirmedPasswordTF;
	Button theOKButton;
	Button theCancelButton;
	Button theHelpButton;
	/**
	 * When false, the confirmation field is never created and stays null, so each use of it is
	 * guarded by this flag.
	 */
	boolean needConfirm = true;
	public static final int OK = 0;
	public static final int CANCEL = 1;

	class ActionEventHandler implements ActionListener {
		public void actionPerformed(final ActionEvent e) {
			if (e.getSource() == theOKButton) {
				Debug.out(888, "SessionPasswordDialog::action() -> OK selected");
				// The mismatch check runs before the emptiness check. With confirmation on, "abc"
				// against "abd" clears only the confirmation field. Two empty fields pass the
				// match check and then fail the emptiness check.
				if (needConfirm) {
					if (!thePasswordTF.getText().equals(theConfirmedPasswordTF.getText())) {
						final MsgBox theMsgBox = new MsgBox(SessionPasswordDialog.this,
								 							theManagerData.getTitle(),
															MsgBox.MsgTypeError,
															StringSet.getString("Passwords.are.not.matched..Please.try.again."));
				        theMsgBox.setVisible(true);
				        theConfirmedPasswordTF.setText("");
				        return;
					}
				}
				// No trimming is done, so a password of a single space is accepted.
				if (thePasswordTF.getText().equals("")) {
					final MsgBox theMsgBox = new MsgBox(SessionPasswordDialog.this,
														theManagerData.getTitle(),
														MsgBox.MsgTypeError,
														StringSet.getString("Passwords.can.not.be.empty..Please.try.again."));
			        theMsgBox.setVisible(true);
			        return;
				}
				// The dialog is hidden before the field is read; hiding does not clear the text,
				// because only setVisible(true) clears it. The return value and clipboard are both
				// set before notifyOther, so the woken caller sees them.
				setVisible(false);
				theDialogReturn = OK;
				// The entered password is handed back through the shared clipboard
				theManagerData.theClipboard.removeAllElements();
				theManagerData.theClipboard.addElement(thePasswordTF.getText());
				notifyOther();
				return;
			} else if (e.getSource() == theCancelButton) {
			    Debug.out(888,
			              "SessionPasswordDialog::action() -> Cancel selected");
			    setVisible(false);
			    theDialogReturn = CANCEL;
		        notifyOther();
			    return;
		    } else if (e.getSource() == theHelpButton) {
                Debug.out(888,
                          "SessionPasswordDialog::action() -> Clicked on Help Button");
                // The help document is keyed by this class's name.
                theManagerData.theHelpDir.showDocument(SessionPasswordDialog.this.getClass().getName(), "0");
			}
		}
	}

	static class WindowEventHandler extends WindowAdapter {
		private SessionPasswordDialog dialog;
		WindowEventHandler(final SessionPasswordDialog dialog) {
			this.dialog = dialog;
		}
		/**
		 * Closing the window is handled exactly like Cancel, so a waiting caller is woken in this
		 * case too.
		 */
		public void windowClosing(final WindowEvent e) {
			Debug.out(888, "SessionPasswordDialog::windowClosing() called");
			dialog.setVisible(false);
			dialog.theDialogReturn = CANCEL;
			dialog.notifyOther();
	    }
	    public void windowClosed(final WindowEvent e) {
			Debug.out(888, "SessionPasswordDialog::windowClosed() called");
	    }
	}

	public SessionPasswordDialog(final Frame parent,
						   		 final String title,
						   		 final boolean modal,
						   		 final ManagerData theManagerData) {
		super(parent, title, modal);
		init(theManagerData);
	}

	/**
	 * needConfirm must be assigned before init, because init reads it to decide whether to build
	 * the confirmation row.
	 */
	public SessionPasswordDialog(final Frame parent,
			   					 final String title,
			   					 final boolean modal,
			   					 final ManagerData theManagerData,
			   					 final boolean needConfirm) {
		super(parent, title, modal);
        this.needConfirm = needConfirm;
		init(theManagerData);
	}

	private void init(final ManagerData theManagerData) {
        this.theManagerData = theManagerData;
		this.theFormPanel = new FormPanel();
		this.theFormPanel.setLayout(new BorderLayout());
        Debug.out(999,
                  "SessionPasswordDialog::init() called");
	    this.setLayout(new BorderLayout());
	    this.add("Center", this.theFormPanel);
	    this.setBackground(Color.lightGray);
	    final Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
	    final GridBagLayout gbl = new GridBagLayout();
	    final GridBagConstraints gbc = new GridBagConstraints();
		final Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout(gbl);
	    gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 5, 0, 5);
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
	    Label theLabel = new Label(StringSet.getString("Session.Password_"), Label.LEFT);
		theLabel.setFont(theDialogFont);
	    gbl.setConstraints(theLabel, gbc);
	    theInfoPanel.add(theLabel);
		gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    this.thePasswordTF = new TextField("", 15);
	    this.thePasswordTF.setFont(theDialogFont);
	    this.thePasswordTF.setEchoChar('*');
	    gbl.setConstraints(this.thePasswordTF, gbc);
	    theInfoPanel.add(this.thePasswordTF);
	    this.theTabSeq.addElement(this.thePasswordTF);
		// The confirmation row is added only when confirmation is wanted, which also leaves it out
		// of the tab sequence.
		if (this.needConfirm) {
		    gbc.weightx = 0.0;
			gbc.gridwidth = 1;
			gbc.insets = new Insets(0, 5, 0, 5);
			theLabel = new Label(StringSet.getString("Confirm.Password_"), Label.LEFT);
			theLabel.setFont(theDialogFont);
			gbl.setConstraints(theLabel, gbc);
			theInfoPanel.add(theLabel);
			gbc.weightx = 1.0;
		    gbc.gridwidth = GridBagConstraints.REMAINDER;
		    this.theConfirmedPasswordTF = new TextField("", 15);
		    this.theConfirmedPasswordTF.setFont(theDialogFont);
		    this.theConfirmedPasswordTF.setEchoChar('*');
		    gbl.setConstraints(this.theConfirmedPasswordTF, gbc);
		    theInfoPanel.add(this.theConfirmedPasswordTF);
		    this.theTabSeq.addElement(this.theConfirmedPasswordTF);
		}
	    final Panel theButtonPanel = new Panel();
		// Button width, height and gaps come from GlobalSetting, so all three buttons have the
		// same fixed size.
		final FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(0,
																 GlobalSetting.getButtonSize().width,
																 GlobalSetting.getButtonSize().height,
																 GlobalSetting.getButtonGap(),
																 GlobalSetting.getButtonGap());
		theButtonPanel.setLayout(theFixedSizeLayout);
		this.theOKButton = new Button(StringSet.getString("OK"));
		this.theOKButton.setFont(theDialogFont);
		this.theCancelButton = new Button(StringSet.getString("Cancel"));
		this.theCancelButton.setFont(theDialogFont);
		this.theHelpButton = new Button(StringSet.getString("Help"));
		this.theHelpButton.setFont(theDialogFont);
		theButtonPanel.add(this.theOKButton);
		theButtonPanel.add(this.theCancelButton);
		theButtonPanel.add(this.theHelpButton);
		this.theTabSeq.addElement(this.theOKButton);
		this.theTabSeq.addElement(this.theCancelButton);
		this.theTabSeq.addElement(this.theHelpButton);
		final Panel theSouthPanel = new Panel();
		theSouthPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		theSouthPanel.add(theButtonPanel);
		this.theFormPanel.add("Center", theInfoPanel);
		this.theFormPanel.add("South", theSouthPanel);
		// Tab order is the password field, the confirmation field if present, then OK, Cancel and
		// Help.
		this.theFormPanel.setTabSequence(this.theTabSeq);
		this.pack();
		setSize(this.getPreferredSize());
	    final WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
	    addWindowListener(theWindowEventHandler);
		final ActionEventHandler theActionHandler = new ActionEventHandler();
        this.theOKButton.addActionListener(theActionHandler);
        this.theCancelButton.addActionListener(theActionHandler);
        this.theHelpButton.addActionListener(theActionHandler);
        Debug.out(888,
                  "SessionPasswordDialog init() finished");
	}

    /**
     * Every showing clears both fields, so an earlier entry is never shown again. Hiding leaves
     * the text in place for the OK handler to read.
     */
    public final void setVisible(final boolean vis) {
		if (vis) {
			this.thePasswordTF.setText("");
			if (this.needConfirm) {
				this.theConfirmedPasswordTF.setText("");
		    }
		    setSize(this.getPreferredSize());
		}
		super.setVisible(vis);
	}

    public final void requestFocus() {
		this.thePasswordTF.requestFocus();
	    this.thePasswordTF.selectAll();
    }

    /**
     * A MsgBoxReturnEvent is consumed here: focus returns to the password field with its text
     * selected, and the event is not passed to super.
     */
    public void processEvent(final AWTEvent e) {
    	if (e instanceof MsgBoxReturnEvent) {
    		this.thePasswordTF.requestFocus();
		    this.thePasswordTF.selectAll();
    	    return;
    	}
    	super.processEvent(e);
    }

	/**
	 * Waits on this dialog's monitor until notifyOther is called or the thread is interrupted, and
	 * returns in either case.
	 */
	public final synchronized void waitHere() {
	    try {
		    wait();
	    } catch (InterruptedException e) {

		}
    }

	/**
	 * Wakes at most one thread waiting in waitHere.
	 */
	public synchronized void notifyOther() {
	    notify();
	}
}
