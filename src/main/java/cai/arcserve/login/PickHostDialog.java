/*
 * A frame that lists host names from the given vector so the user can pick a default host. It has
 * OK, Cancel and Help buttons. OK, or an action on the list itself, hides the frame and sends the
 * applet an ObjectEvent whose vector holds SET_DEFAULT_HOST and the selected name. Cancel sends
 * ABORT_LOGIN instead. Help opens the applet's help document keyed by this class name. Closing the
 * window only hides the frame and re-enables the login button; no event is sent. The frame is
 * never disposed.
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
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class PickHostDialog extends Frame implements ActionListener, FocusListener
{

	private boolean isPopupedUp = false;
	SharedApplet theSharedApplet;
	List theHostList;
	Vector theHostVec;
	Button theOKButton;
	Button theCancelButton;
	Button theHelpButton;

	FormPanel theBasePanel;

	Vector theTabSeq = new Vector();

	/**
	 * theHostVec must hold Strings, because init casts each element.
	 */
	public PickHostDialog(SharedApplet theSharedApplet, String title, boolean modal, Vector theHostVec)
	{
		super(title);

		init(theSharedApplet, theHostVec);
	}

	private void init(SharedApplet theSharedApplet, Vector theHostVec)
	{
		Font theDialogFont = GlobalSetting.getFont();

		Debug.out(999, "PickHostDialog::init() called");

		this.theSharedApplet = theSharedApplet;
		// The list is filled once from this vector, so later changes to the vector are not shown.
		this.theHostVec = theHostVec;

		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());

		setLayout(new BorderLayout());
		add("Center", theBasePanel);

		setBackground(Color.lightGray);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Panel theInfoPanel = new Panel();

		theInfoPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		// The label row gets no vertical weight; the list below gets weighty 1 and takes all extra
		// height.
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 5, 0, 5);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Label theLabel = new Label("Please select a default ARCserveIT host:", Label.LEFT);
		theLabel.setFont(theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theInfoPanel.add(theLabel);

		gbc.weightx = 1.0;
		gbc.weighty = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		// Shows five rows and allows only one selection, so getSelectedItem returns a single name.
		theHostList = new List(5, false);
		theHostList.setFont(theDialogFont);
		gbl.setConstraints(theHostList, gbc);
		theInfoPanel.add(theHostList);
		for (int i = 0; i < theHostVec.size(); i++)
		{
			theHostList.addItem((String) theHostVec.elementAt(i));
		}
		// Preselects the first host so that OK pressed without a click still sends a name.
		theHostList.select(0);
		// An AWT List fires an action on double-click or Enter, and that is treated the same as
		// OK.
		theHostList.addActionListener(this);

		Panel theButtonPanel = new Panel();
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

		theTabSeq.addElement(theHostList);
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

		// Focus given to the frame is passed on to the list by focusGained.
		addFocusListener(this);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
				theSharedApplet.enableLoginButton();
			}
		});
		Debug.out(999, "PickHostDialog init() finished");
	}

	public void setVisible(boolean b)
	{

		if (b)
		{
			Debug.out(888, "PickHostDialog::show() called");
			// Resizes to the preferred size before each show, then puts focus on the list.
			setSize(getPreferredSize());
			super.show();
			theHostList.requestFocus();
		}
		else
		{
			super.setVisible(b);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// Capacity 2 fits the OK message: the operation code followed by the host name.
		Vector theVec = new Vector(2);
		Object source = e.getSource();
		if (source == theOKButton || source == theHostList)
		{
			Debug.out(888, "PickHostDialog::action() -> OK selected");
			setVisible(false);
			theVec.addElement(new Integer(SharedApplet.SET_DEFAULT_HOST)); //operation code 2: a host was chosen
			theVec.addElement(theHostList.getSelectedItem()); //the chosen host
			// The frame is hidden before the event goes out, so the applet handles the choice with
			// the dialog already closed.
			theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, theVec));
		}
		else if (source == theCancelButton)
		{
			setVisible(false);
			// Cancel sends [3] straight to processObjectEvent and then re-enables the login button.
			theVec.addElement(new Integer(SharedApplet.ABORT_LOGIN));
			theSharedApplet.processObjectEvent(new ObjectEvent(this, 0, theVec));
			// Cancel re-enables the login button here; the OK path leaves that to the applet.
			theSharedApplet.enableLoginButton();
		}
		else if (source == theHelpButton)
		{
			Debug.out(888, "PickHostDialog::action() -> Clicked on Help Button");
			// The help page is looked up by this class's fully qualified name with topic "0".
			theSharedApplet.theMainHelpDir.showDocument(getClass().getName(), "0");
		}
	}

	/**
	 * part of FocusListener interface
	 */
	public void focusGained(FocusEvent evt)
	{
		// Only focus arriving on the frame itself is redirected, so focus already on a child
		// component stays where it is.
		if (evt.getSource() == this)
		{
			theHostList.requestFocus();
		}
	}

	/**
	 * part of FocusListener interface
	 */
	public void focusLost(FocusEvent evt){}

}
