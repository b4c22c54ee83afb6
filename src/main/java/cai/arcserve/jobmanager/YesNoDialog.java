/*
 * Shows a modal or modeless question dialog with an icon, a message and Yes, No and Cancel
 * buttons, and records the answer in theReturnCode. Clicking one of those buttons or closing the
 * window hides the dialog, sets YES, NO or CANCEL, re-enables the top frame when isDisableTopFrame
 * is set, and calls notifyOther to release a thread blocked in waitHere. Callers show it with
 * setVisible(String) or setVisible(true), and a thread other than the AWT event thread may then
 * call waitHere to wait for the answer. The isAnswered flag, cleared on each show and set by
 * notifyOther, links showing and waiting.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

// Dialog box that asks a Yes or No question, with an icon appearing.
public class YesNoDialog
    extends Dialog
{
   
    /**
     * Values stored in theReturnCode; CANCEL is also the starting value and the result of closing
     * the window.
     */
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int CANCEL = 3;

    ManagerData theManagerData;
    /**
     * Taken from the ManagerData; the dialog is centred on it, and it is disabled while the dialog
     * is shown when isDisableTopFrame is set.
     */
    Frame theTopFrame;
    // Form data clipboard
    Vector theClipboard;
   
    // Event handlers:
    static class WindowEventHandler
	extends WindowAdapter
    {
	private YesNoDialog dialog;
	/**
	 * Closing the window counts as Cancel and takes the same steps as the Cancel button, so a
	 * thread in waitHere is released either way.
	 */
	public void windowClosing(WindowEvent e) {
	    Debug.out(888, "YesNoDialog::windowClosing() called");
	    dialog.setVisible(false);
	    dialog.theReturnCode = CANCEL;
	    if( dialog.isDisableTopFrame )
		dialog.theTopFrame.setEnabled(true);
	    dialog.notifyOther();
	} // windowClosing
		
	public void windowClosed(WindowEvent e) {
	    Debug.out(888, "YesNoDialog::windowClosed() called");
	} // windowClosed
		
	WindowEventHandler(YesNoDialog dialog) {
	    super();
	    this.dialog = dialog;
	}

    }

    class ActionEventHandler
	implements ActionListener
    {
	/**
	 * Each branch hides the dialog before re-enabling the top frame. setVisible(false) goes
	 * through the override below, which disables the top frame again when isDisableTopFrame is
	 * set, so enabling must come after it.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == theYesButton) {
		Debug.out(888, "YesNoDialog::action() -> Yes selected");
		setVisible(false);
		theReturnCode = YES;
		if( isDisableTopFrame )
		    theTopFrame.setEnabled(true);
		notifyOther();
	    } else if (e.getSource() == theNoButton) {
		Debug.out(888, "YesNoDialog::action() -> No selected");
		setVisible(false);
		theReturnCode = NO;
		if( isDisableTopFrame )
		    theTopFrame.setEnabled(true);
		notifyOther();
	    } else if (e.getSource() == theCancelButton) {
		Debug.out(888, "YesNoDialog::action() -> Cancel selected");
		setVisible(false);
		theReturnCode = CANCEL;
		if( isDisableTopFrame )
		    theTopFrame.setEnabled(true);
		notifyOther();
	    }
	}

    }

    /**
     * Set only by the six-argument constructor; when true the top frame is disabled on every
     * setVisible call and enabled again once an answer is given.
     */
    boolean isDisableTopFrame = false;

    // Icon
    static final Image theImage = 
	MediaServer.server.quickImage("question.gif");
   
    FormPanel theFormPanel;
   
    // Tab handling:
    Vector theTabSeq = new Vector();

    ImageCanvas theImageCanvas;
    WMLabel theWMLabel;
    Button theYesButton;
    Button theNoButton;
    Button theCancelButton;
    Button theHelpButton;

    /**
     * Public so callers can read the answer after the dialog is hidden; it is not reset on
     * showing, but every answer path overwrites it.
     */
    public int theReturnCode = CANCEL; // default

    // Set by notifyOther, cleared each time the dialog is shown.
    private volatile boolean isAnswered = false;

    /**
     * Starts with an empty message; the text can be set later through setVisible(String).
     */
    public YesNoDialog(Frame parent, String title, boolean modal,
		       ManagerData theManagerData) {
	this(parent, title, modal, "",  theManagerData);
    } // YesNoDialog(...)
   
    public YesNoDialog(Frame parent, String title, boolean modal,
		       String theMessage,
		       ManagerData theManagerData) {
	super(parent, title, modal);
	init(theMessage, theManagerData);
    } // YesNoDialog(...)

    public YesNoDialog(Frame parent, String title, boolean modal,
		       String theMessage,
		       ManagerData theManagerData,
		       boolean isDisableTopFrame) {
	super(parent, title, modal);
	init(theMessage, theManagerData, isDisableTopFrame);
    } // YesNoDialog(...)

    /**
     * Stores the flag, then runs the common init.
     */
    private void init(String theMessage, 
		      ManagerData theManagerData,boolean isDisableTopFrame){
	this.isDisableTopFrame = isDisableTopFrame;
	init(theMessage,theManagerData);
    }
    
    /**
     * Needs a non-null ManagerData, since its top frame and clipboard are read first. The icon and
     * the message label share one grid row in the centre of the form panel, and the three answer
     * buttons sit in a fixed-size panel to the south.
     */
    private void init(String theMessage, 
		      ManagerData theManagerData) {

	// Font:
	Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);

	this.theManagerData = theManagerData;
	theTopFrame = theManagerData.getTopFrame();
	theClipboard = theManagerData.getClipboard();
	
	theFormPanel = new FormPanel();
	theFormPanel.setLayout(new BorderLayout());

	Debug.out(999, "YesNoDialog::init() called");

	setLayout(new BorderLayout());
	add("Center", theFormPanel);
	setBackground(Color.lightGray);

	MyGridBagLayout gbl = new MyGridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	Panel theInfoPanel = new Panel();
	theInfoPanel.setLayout(gbl);

	// Panel that will add the icon, label
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.gridwidth = 1;
	gbc.insets = new Insets(25, 5, 0, 5);			

	Panel theCenterPanel = new Panel();
	theCenterPanel.setLayout(gbl);

	// The "?" icon
	if (theImage != null) {
	    // The icon takes the first cell and fills it; without an image the label is the only cell
	    // in the row.
	    theImageCanvas = new ImageCanvas(theImage);
	    gbc.fill = GridBagConstraints.BOTH;
	    gbl.setConstraints(theImageCanvas, gbc);
	    theInfoPanel.add(theImageCanvas);	
	}

	// Label for Yes/No question
	theWMLabel = new WMLabel(theMessage);
	theWMLabel.setFont(theDialogFont);
	// REMAINDER makes the label the last cell of the row, and HORIZONTAL lets it widen with the
	// message.
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(theWMLabel, gbc);
	theInfoPanel.add(theWMLabel);

	// The button panel
	Panel theButtonPanel = new Panel();
	// Every button gets the global button size and gap.
	FixedSizeLayout theFixedSizeLayout =
	    new FixedSizeLayout(0,
				GlobalSetting.getButtonSize().width, 
				GlobalSetting.getButtonSize().height,
				GlobalSetting.getButtonGap(),
				GlobalSetting.getButtonGap());
	theButtonPanel.setLayout(theFixedSizeLayout);
	theYesButton = new Button(StringSet.getString("Yes"));
	theYesButton.setFont(theDialogFont);
	theNoButton = new Button(StringSet.getString("No"));
	theNoButton.setFont(theDialogFont);
	theCancelButton = new Button(StringSet.getString("Cancel"));
	theCancelButton.setFont(theDialogFont);
	theHelpButton = new Button(StringSet.getString("Help"));
	theHelpButton.setFont(theDialogFont);

	theButtonPanel.add(theYesButton);
	theButtonPanel.add(theNoButton);
	theButtonPanel.add(theCancelButton);
	theTabSeq.addElement(theYesButton);
	theTabSeq.addElement(theNoButton);
	theTabSeq.addElement(theCancelButton);
	theTabSeq.addElement(theHelpButton);

	Panel theSouthPanel = new Panel();
	theSouthPanel.setLayout(
	    new PillarLayout(new Insets(10, 5, 10, 5)));
	theSouthPanel.add(theButtonPanel);

	theFormPanel.add("Center", theInfoPanel);
	theFormPanel.add("South", theSouthPanel);
	theFormPanel.setTabSequence(theTabSeq);
	// Initial size only; setVisible packs again on each call.
	setSize(getPreferredSize());

	// Create listeners to respond to widgets:
	WindowEventHandler theWindowEventHandler =
	    new WindowEventHandler(this);
	addWindowListener(theWindowEventHandler);

	ActionEventHandler theActionHandler = new ActionEventHandler();
	theYesButton.addActionListener(theActionHandler);
	theNoButton.addActionListener(theActionHandler);
	theCancelButton.addActionListener(theActionHandler);

	Debug.out(888, "YesNoDialog init() finished");
    } // init

    // set the widget to be visible and set the message to display
    // set the result in theReturnCode
    public void setVisible(String theMessage) {
	// The text is replaced before showing so that pack sizes the dialog to the new message.
	theWMLabel.setText(theMessage);
	setVisible(true);
    } // SetVisible	

    /**
     * Disables the top frame, packs and recentres on every call, including hiding. The answer
     * handlers rely on this by re-enabling the frame only after they hide the dialog. isAnswered
     * is cleared before the superclass call, so an answer given before this show cannot make the
     * next waitHere return at once.
     */
    public void setVisible(boolean vis) {
	if(isDisableTopFrame)
	    theTopFrame.setEnabled(false);
	pack();
	CheyUtil.centerWindow(this,theTopFrame);
	if (vis)
	    isAnswered = false;
	super.setVisible(vis);
    }

    static final Insets theDialogInsets = new Insets(20, 10, 20, 10);

    public final Insets getInsets() {
	return theDialogInsets;
    } // getInsets

    // suspend the current thread, till a button is pushed
    public final synchronized void waitHere() {
	// Blocks the calling thread until notifyOther. The button handlers run on the AWT event
	// thread, so calling this on that thread would block the events that release it. A flag is
	// kept, so a notifyOther that comes before this wait is remembered. An interrupt returns
	// silently.
	try {
	    while (!isAnswered)
		wait();
	} catch (InterruptedException e) {
	}
    }

    /**
     * Sets the flag under the monitor before notify, so a waitHere that starts later still sees it
     * and returns. notify wakes one waiting thread.
     */
    public synchronized void notifyOther() {
	isAnswered = true;
	notify();
    }
}
