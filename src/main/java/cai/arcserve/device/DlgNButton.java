/*
 * Provides a base dialog for subclasses with a row of numbered buttons, a hidden status bar, a tab
 * sequence and a list of cascaded child dialogs. The constructor registers the dialog with its
 * DmPanel context and builds a FormPanel whose south edge holds the buttons. add(String,
 * Component) is overridden so that subclass content lands in that FormPanel. Each button's action
 * command is its 1-based index. actionPerformed opens help for the button labelled Help, and any
 * other button runs dialogExit and unregisters the dialog. dialogExit closes each visible child
 * and then clears the list; the window close box takes the same path.
 */
package cai.arcserve.device;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

public class DlgNButton extends Dialog implements ActionListener
{
    Button[] arrayButton;
    int 	 numButton;
    Object   context;
    String	 dialogID		= "unavailable";
    String 	 dialogState	= "unavailable";
    boolean  good			= true; // Flag to indicate intended user action.
    ThreeDLabel tlStatus;
    FormPanel basePanel;		// PridaRix form panel
    Vector		tabSeq;			// Tab sequence
    Vector		dialogVector;	// Keep handles of those cascaded dialogs.

    public DlgNButton(Object context, Frame parent, String title, boolean modal, int nButton, String[] sa)
    {
        super(parent, title, modal);
        // Default help keys.
        setHelpKey(getClass().getName(), "0");
        // The default help keys are the runtime class name and "0"; the Help button passes them to
        // showDocument.
        init(context, nButton, sa);
    }

    // Call it only when necessary
    public void enableStatus() {
        // Enable status bar.
        tlStatus.setVisible(true);
        // validate lays the dialog out again so the now-visible status bar gets space.
        validate();
    }

    private void init(Object context, int nButton, String[] sa)
    {
        // Any exception during construction is printed and swallowed, which can leave the dialog
        // partly built.
        try {
	    // Set up Device Manager context.
	    this.context = context;
	    ((DmPanel)context).registerDialog(this);

	    // Set up basic layout.
	    setBackground(Color.lightGray);
	    // The global paddings serve as the BorderLayout gaps and as the insets of the form and
	    // button panels.
	    int hPad = GlobalSetting.getLeftPadding();
	    int vPad = GlobalSetting.getTopPadding();
	    setLayout(new BorderLayout(hPad, vPad));

	    // Set up Dialog. Be sure you understand BorderLayout before modification.
	    basePanel = new FormPanel();
	    basePanel.setInsets(new Insets(vPad, hPad, vPad, hPad));
	    tabSeq = new Vector();
	    dialogVector = new Vector();

	    // Set up subPanel
	    Panel p = new Panel();
	    p.setLayout(new PillarLayout(new Insets(vPad, hPad, 0, hPad)));
	    basePanel.setLayout(new BorderLayout(5, 5));
	    Panel subPanel = new Panel();

	    // Prepare button labels
	    if (sa == null) {
		// Only three default labels exist, so nButton is capped at 3 here. A caller-supplied array
		// needs at least nButton entries.
		sa = new String[3];
		sa[0] = new StringBuffer("  ").append(TopFrame.stringManager.getString("OK")).append("  ").toString();
		sa[1] = TopFrame.stringManager.getString("Cancel");
		sa[2] = new StringBuffer(" ").append(TopFrame.stringManager.getString("Help")).append(" ").toString();
		if (nButton > 3) nButton = 3;
	    }

	    numButton	 = nButton;
	    arrayButton	 = new Button[nButton];
	    int maxButtonWidth = 0;

	    // Prepare button font
	    Font font = GlobalSetting.getFont();
	    if (font != null) setFont(font);
	    FontMetrics fm = null;
	    if (font != null) fm = subPanel.getFontMetrics(font);
	    // When no usable global font is available, the labels are measured in bold 12-point
	    // Dialog.
	    if (fm == null)	  fm = subPanel.getFontMetrics(new Font("Dialog", Font.BOLD, 12));

	    // Build buttons according to the button label provided in sa[]
	    for (int i=0; i<nButton; i++) {
		arrayButton[i] = new Button(sa[i]);
		// Subclasses tell buttons apart by these commands, "1" to nButton.
		arrayButton[i].setActionCommand(String.valueOf(i + 1));
		arrayButton[i].addActionListener(this);
		if (fm != null) {
		    // Every button gets the same width: the larger of the configured width and the widest
		    // label plus 10. For example, labels 60 and 70 wide with a configured width of 75 give
		    // 80.
		    maxButtonWidth = Math.max(maxButtonWidth, fm.stringWidth(sa[i]) + 10);
		}
	    }

	    Dimension buttonSize = GlobalSetting.getButtonSize();
	    subPanel.setLayout(new FixedSizeLayout(0, Math.max(buttonSize.width, maxButtonWidth), buttonSize.height, 2, 2));
	    for (int i=0; i<nButton; i++)
		subPanel.add(arrayButton[i]);
	    p.add(subPanel);
	    basePanel.add("South", p);
	    // super.add is needed because this class's add redirects into basePanel.
	    super.add("Center", basePanel);

	    // Set up status bar.
	    super.add("South", tlStatus = new ThreeDLabel(30));
	    tlStatus.setForeground(Color.blue);
	    // The status bar stays hidden until enableStatus, so setStatus before that writes to an
	    // invisible label.
	    tlStatus.setVisible(false);

	    // Window click "x"
	    addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
			// Closing with the window's close box closes the child dialogs and unregisters the
			// dialog, just like a non-Help button does.
			dialogExit();
			((DmPanel)(DlgNButton.this.context)).unregisterDialog(DlgNButton.this);
		    }
		});

	    pack();
        } catch(Exception e) {e.printStackTrace();}
    }

    // Set help keys
    public final void setHelpKey(String dialogID, String dialogState) {
        this.dialogID	  = dialogID;
        this.dialogState  = dialogState;
    }

    public void setVisible(boolean b) {
	// The dialog is centred only when it is still registered with the panel.
	if (b && ((DmPanel)context).isRegistered(this)) CheyUtil.centerDialog(this);
	super.setVisible(b);
    }

    public Component add(String name, Component c) {
	return basePanel.add(name, c);
    }

    public void addTabSeq(Component c) {
	tabSeq.addElement(c);
    }

    public void addButtonTabSeq() {
	for (int i=0; i<numButton; i++)
	    addTabSeq(arrayButton[i]);
    }

    public void setTabSeq() {
	basePanel.setTabSequence(tabSeq);
    }

    public Button getButton(int buttonNo) {
	// Buttons are numbered from 1. Zero or a negative number returns null, and a number above
	// numButton throws.
	if (buttonNo > 0 && arrayButton[buttonNo - 1] != null)
	    return arrayButton[buttonNo - 1];
	else return null;
    }

    public void enableButton(int buttonNo) {
	if (buttonNo > 0 && arrayButton[buttonNo - 1] != null)
	    arrayButton[buttonNo - 1].setEnabled(true);
    }

    public void disableButton(int buttonNo) {
	if (buttonNo > 0 && arrayButton[buttonNo - 1] != null)
	    arrayButton[buttonNo - 1].setEnabled(false);
    }

    public void setButtonFocus(int buttonNo) {
	if (buttonNo > 0 && arrayButton[buttonNo - 1] != null)
	    arrayButton[buttonNo - 1].requestFocus();
    }

    public int getButtonNo(Object target) {
	for (int i=0; i<numButton; i++) {
	    if (target == arrayButton[i]) return i + 1;
	}
	return -1;
    }

    final public void setGood(boolean b) {
	good = b;
    }

    final public boolean isGood() {
	return good;
    }

    // You must call enableStatus() before you call setStatus()
    public void setStatus(String s) {
	tlStatus.setText(s);
    }

    public void registerDialog(Dialog d) {
	try {
	    // Each new child is inserted at the front, so dialogExit closes the newest child first.
	    dialogVector.insertElementAt(d, 0);
	} catch(Exception e) {}
    }

    public void unregisterDialog(Dialog d) {
	try {
	    dialogVector.removeElement(d);
	    validate();
	} catch(Exception e) {}
    }

    public void dialogExit() {
	try {
	    Enumeration e = dialogVector.elements();
	    while (e.hasMoreElements()) {
		Dialog d = (Dialog)e.nextElement();
		// Hidden children are skipped here and are only dropped by removeAllElements afterwards. A
		// DlgNButton child closes its own children recursively before the panel unregisters it.
		if (d.isVisible()) {
		    if (d instanceof DlgNButton) {
			((DlgNButton)d).dialogExit();
			((DmPanel)context).unregisterDialog(d);
		    } else {
			d.setVisible(false);
			d.dispose();
		    }
		}
	    }
	    dialogVector.removeAllElements();
	} catch(Exception e) {e.printStackTrace();}
    }

    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
	for (int i=0; i<numButton; i++) {
	    if (source == arrayButton[i]) {
		// Help is recognised by comparing trimmed labels, so padded labels such as " Help " still
		// match the localized text.
		if (arrayButton[i].getLabel().trim().equals(TopFrame.stringManager.getString("Help").trim())) {
		    HelpDir helpDir = ((DmPanel)context).getHelpDir();
		    if (helpDir != null) helpDir.showDocument(dialogID, dialogState);
		} else {
		    dialogExit();
		    ((DmPanel)context).unregisterDialog(this);
		}
		break;
	    }
	}
    }
}
