/*
 * Builds an AWT panel for editing the commands run before and after a job, and binds it to one
 * PrePostData object. refresh() stores that object and copies its values into the controls. After
 * that, textValueChanged and the two inner handlers write each edit straight back into the same
 * object and mostly set its isDirty flag. Enabling follows a chain: the exit-code checkbox and
 * both spinners depend on a non-empty before-job command, and the three skip checkboxes also need
 * the exit-code checkbox checked. refresh must run before any edit event arrives, because every
 * handler dereferences thePrePostData.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class PrePostPanel extends Panel implements UpdatePanel, TextListener
{
	/**
	 * Field id accepted by gotoField; it is the only value that method acts on.
	 */
	public static final int USER_NAME = 1;

	// Object
	ManagerData theManagerData;
	TopPanel theTopPanel;
	Frame theTopFrame;
	Vector theClipboard;

	/**
	 * The data object being edited, assigned only by refresh; until then it is null and any
	 * handler that writes to it would throw NullPointerException.
	 */
	PrePostData thePrePostData;

	// Pre/Post Command
	TextField theBeforeJobTF;
	TextField theAfterJobTF;
	Checkbox theOnExitCodeCB;
	NumSpinner theOnExitCodeNS;
	TextField theOnExitCodeTF;
	Checkbox theSkipDelayCB;
	Checkbox theSkipJobCB;
	Checkbox theSkipPostApplicationCB;

	NumSpinner theBeforeWaitNS;
	TextField theBeforeWaitTF;

	// User Name, Password
	TextField theUsernameTF;
	TextField thePasswordTF;

	FormPanel theFormPanel;

	/**
	 * Keeps the data flags in step with the four checkboxes. Checkbox.setState does not fire an
	 * ItemEvent in AWT, so whenever this code changes another box's state it also sets the
	 * matching data flag by hand.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getSource() == theOnExitCodeCB)
			{
				thePrePostData.isDirty = true;
				thePrePostData.isOnExitCode = theOnExitCodeCB.getState();
				// Checking copies the current box and spinner values into the data. Unchecking
				// clears the three skip flags in the data but leaves the boxes' checked states
				// alone, so checking again restores those flags from the boxes.
				if(theOnExitCodeCB.getState() == true)
				{
					theSkipDelayCB.setEnabled(true);
					theSkipJobCB.setEnabled(true);
					theSkipPostApplicationCB.setEnabled(true);
					thePrePostData.theExitCodeStr = theOnExitCodeTF.getText();
					thePrePostData.isSkipDelay = theSkipDelayCB.getState();
					thePrePostData.isSkipJob = theSkipJobCB.getState();
					thePrePostData.isSkipPostExec = theSkipPostApplicationCB.getState();
					theOnExitCodeNS.setEnabled(true);
				}
				else
				{
					thePrePostData.isSkipDelay = false;
					thePrePostData.isSkipJob = false;
					thePrePostData.isSkipPostExec = false;
					theSkipDelayCB.setEnabled(false);
					theSkipJobCB.setEnabled(false);
					theSkipPostApplicationCB.setEnabled(false);
					theOnExitCodeNS.setEnabled(false);
				}
			}
			else if(e.getSource() == theSkipDelayCB)
			{
				thePrePostData.isDirty = true;
				thePrePostData.isSkipDelay = theSkipDelayCB.getState();
				// Running immediately and skipping the job exclude each other. For example, with
				// Skip Job checked, checking Run Job Immediately unchecks Skip Job and sets
				// isSkipJob to false.
				if(thePrePostData.isSkipDelay == true)
				{
					theSkipJobCB.setState(false);
					thePrePostData.isSkipJob = false;
				}
			}
			else if(e.getSource() == theSkipJobCB)
			{
				thePrePostData.isDirty = true;
				thePrePostData.isSkipJob = theSkipJobCB.getState();
				// Mirror of the rule above: checking Skip Job clears Run Job Immediately in both
				// the UI and the data.
				if(thePrePostData.isSkipJob == true)
				{
					theSkipDelayCB.setState(false);
					thePrePostData.isSkipDelay = false;
				}
			}
			else if(e.getSource()== theSkipPostApplicationCB)
			{
				thePrePostData.isDirty = true;
				thePrePostData.isSkipPostExec = theSkipPostApplicationCB.getState();
			}
		}
	}

	/**
	 * Copies a spinner's text into the data when the spinner fires an action. init registers it
	 * only on the delay spinner, and it does not touch isDirty; the text listener on the same
	 * field sets that flag.
	 */
	class ActionEventHandler implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == theOnExitCodeNS)
			{
				thePrePostData.theExitCodeStr = theOnExitCodeTF.getText();
			}
			else if (e.getSource() == theBeforeWaitNS)
			{
				thePrePostData.theBeforeWaitStr = theBeforeWaitTF.getText();
			}
		}
	}

	/**
	 * Keyboard traversal order handed to FormPanel.setTabSequence, so the order of the addElement
	 * calls in init is the tab order.
	 */
	Vector theTabSeq = new Vector();

	public PrePostPanel(ManagerData theManagerData)
	{
		init(theManagerData);
	}

	/**
	 * Builds three labelled groups (before job, after job, run-as account) stacked in a FormPanel.
	 * Each group has its own grid-bag layout, and one constraints object is reused and changed
	 * between controls. Every property a later control depends on must therefore be reset before
	 * that control is added.
	 */
	protected void init(ManagerData theManagerData)
	{
		Font theDialogFont = GlobalSetting.getFont();

		Debug.out(999, "PrePostPanel::init() called");
		this.theManagerData = theManagerData;
		theTopPanel = theManagerData.getTopPanel();
		theTopFrame = theManagerData.getTopFrame();
		theClipboard = theManagerData.getClipboard();

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new PillarLayout());

		/* Before Job Panel */
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		LabelPanel theBeforeJobPanel = new LabelPanel(StringSet.getString
													  ("Run.Command.Before.Job"));
		theBeforeJobPanel.setFont(theDialogFont);
		theBeforeJobPanel.setLayout(gbl);

		// gridwidth REMAINDER ends the row after each control, so the before-job controls stack
		// one per row.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST ;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;

		Label theLabel = new Label(StringSet.getString
								   ("Enter.the.name.of.the.application.to" +
									".execute.before.the.job.starts_"));
		theLabel.setFont(theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theBeforeJobPanel.add(theLabel);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theBeforeJobTF = new TextField("",50);
		theBeforeJobTF.setFont(theDialogFont);
		gbl.setConstraints(theBeforeJobTF, gbc);
		theBeforeJobPanel.add(theBeforeJobTF);
		theTabSeq.addElement(theBeforeJobTF);

		// A flow panel with no gaps keeps the exit-code checkbox and its spinner together on one
		// row.
		Panel thePanel = new Panel();
		thePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.0;
		gbl.setConstraints(thePanel, gbc);

		theOnExitCodeCB = new Checkbox(StringSet.getString("On.Exit.Code"));
		theOnExitCodeCB.setFont(theDialogFont);
		theOnExitCodeCB.setState(false);
		thePanel.add(theOnExitCodeCB);
		theTabSeq.addElement(theOnExitCodeCB);

		theOnExitCodeNS = new NumSpinner("0",3);
		// The spinner's inner text field, not the spinner itself, gets the text listener and the
		// place in the tab sequence.
		theOnExitCodeTF = theOnExitCodeNS.getTextField();
		theOnExitCodeTF.setFont(theDialogFont);
		thePanel.add(theOnExitCodeNS);
		theTabSeq.addElement(theOnExitCodeTF);

		theBeforeJobPanel.add(thePanel);

		gbc.weightx = 0.0;
		// The 18-pixel left inset indents the three skip checkboxes under the exit-code checkbox
		// they depend on.
		gbc.insets = new Insets(0, 18, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theSkipDelayCB = new Checkbox(StringSet.getString("Run.Job.Immediately"));
		theSkipDelayCB.setFont(theDialogFont);
		gbl.setConstraints(theSkipDelayCB, gbc);
		theBeforeJobPanel.add(theSkipDelayCB);
		theTabSeq.addElement(theSkipDelayCB);

		theSkipJobCB = new Checkbox(StringSet.getString("Skip.Job"));
		theSkipJobCB.setFont(theDialogFont);
		gbl.setConstraints(theSkipJobCB, gbc);
		theBeforeJobPanel.add(theSkipJobCB);
		theTabSeq.addElement(theSkipJobCB);

		theSkipPostApplicationCB = new Checkbox(StringSet.getString("Skip.Post.Application"));
		theSkipPostApplicationCB.setFont(theDialogFont);
		gbl.setConstraints(theSkipPostApplicationCB, gbc);
		theBeforeJobPanel.add(theSkipPostApplicationCB);
		theTabSeq.addElement(theSkipPostApplicationCB);

		// The skip options start disabled because the exit-code checkbox starts unchecked.
		theSkipDelayCB.setEnabled(false);
		theSkipJobCB.setEnabled(false);
		theSkipPostApplicationCB.setEnabled(false);
		theOnExitCodeNS.setEnabled(false);

		// The wait label stretches across the row; the insets, fill and weight are reset below
		// before the delay row is added.
		gbc.insets = new Insets(2, 0, 2, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		WMLabel theWMLabel = new WMLabel(StringSet.getString
									  ("Enter.the.time.to.wait.before.the.job.starts_"));
		theWMLabel.setFont(theDialogFont);
		gbl.setConstraints(theWMLabel, gbc);
		theBeforeJobPanel.add(theWMLabel);

		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		thePanel = new Panel();
		thePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 0));
		gbl.setConstraints(thePanel, gbc);

		theLabel = new Label(StringSet.getString("Delay"));
		theLabel.setFont(theDialogFont);
		thePanel.add(theLabel);

		theBeforeWaitNS = new NumSpinner("0",3);
		// The delay spinner has a floor of zero; the exit-code spinner gets no minimum.
		theBeforeWaitNS.setMin(0);
		theBeforeWaitNS.setFont(theDialogFont);
		theBeforeWaitTF = theBeforeWaitNS.getTextField();
		thePanel.add(theBeforeWaitNS);
		theTabSeq.addElement(theBeforeWaitTF );

		theLabel = new Label(StringSet.getString("Minute(s)"));
		theLabel.setFont(theDialogFont);
		thePanel.add(theLabel);
		theBeforeJobPanel.add(thePanel);

		/* After Job Panel */
		LabelPanel theAfterJobPanel = new LabelPanel(StringSet.getString
													 ("Run.Command.After.Job"));
		theAfterJobPanel.setFont(theDialogFont);

		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		theAfterJobPanel.setLayout(gbl);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST ;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theLabel = new Label(StringSet.getString
							 ("Enter.the.name.of.the.application.to" +
							  ".execute.after.the.job.finishes_"));
		theLabel.setFont(theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theAfterJobPanel.add(theLabel);

		theAfterJobTF = new TextField("",50);
		theAfterJobTF.setFont(theDialogFont);
		gbl.setConstraints(theAfterJobTF, gbc);
		theAfterJobPanel.add(theAfterJobTF);
		theTabSeq.addElement(theAfterJobTF);

		/* Run Before/After Command As Panel */
		LabelPanel theRunAsPanel = new LabelPanel(StringSet.getString
															  ("Run.Before/After.Command.As"));
		theRunAsPanel.setFont(theDialogFont);

		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		theRunAsPanel.setLayout(gbl);
		Insets theLabelInsets = new Insets(0, 0, 0, 0);
		Insets theValueInsets = new Insets(0, 0, 0, 0);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST ;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;

		gbc.weightx = 0.0;
		gbc.insets = theLabelInsets;
		theLabel = new Label(StringSet.getString("User.Name_"));
		theLabel.setFont(theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theRunAsPanel.add(theLabel);

		// REMAINDER ends the user-name row, so the password label starts a new row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.insets = theValueInsets;
		theUsernameTF = new TextField("",20);
		theUsernameTF.setFont(theDialogFont);
		gbl.setConstraints(theUsernameTF, gbc);
		theRunAsPanel.add(theUsernameTF);
		theTabSeq.addElement(theUsernameTF);

		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.insets = theLabelInsets;
		theLabel = new Label(StringSet.getString("Password_"));
		theLabel.setFont(theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		theRunAsPanel.add(theLabel);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.insets = theValueInsets;
		thePasswordTF = new TextField("",20);
		thePasswordTF.setFont(theDialogFont);
		// Masks the typed password with asterisks.
		thePasswordTF.setEchoChar('*');
		gbl.setConstraints(thePasswordTF, gbc);
		theRunAsPanel.add(thePasswordTF);
		theTabSeq.addElement(thePasswordTF);

		theFormPanel.add(theBeforeJobPanel);
		theFormPanel.add(theAfterJobPanel);
		theFormPanel.add(theRunAsPanel);

		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new AnchorLayout(2,
											   new Insets(10, 10, 10, 10)));
		add(theFormPanel);

		// The before-job field starts empty, so the whole dependent chain is disabled, including
		// the exit-code checkbox and the delay spinner.
		theOnExitCodeCB.setEnabled(false);
		theOnExitCodeNS.setEnabled(false);
		theSkipPostApplicationCB.setEnabled(false);
		theSkipJobCB.setEnabled(false);
		theSkipDelayCB.setEnabled(false);
		theBeforeWaitNS.setEnabled(false);

		// All six text fields share this panel as listener, and textValueChanged tells them apart
		// by event source.
		theBeforeJobTF.addTextListener(this);
		theAfterJobTF.addTextListener(this);
		theOnExitCodeTF.addTextListener(this);
		theUsernameTF.addTextListener(this);
		thePasswordTF.addTextListener(this);
		theBeforeWaitTF.addTextListener(this);

		ActionEventHandler theActionHandler = new ActionEventHandler();
		theBeforeWaitNS.addActionListener(theActionHandler);
		ItemEventHandler theItemEventHandler = new ItemEventHandler();

		theOnExitCodeCB.addItemListener(theItemEventHandler);
		theSkipDelayCB.addItemListener(theItemEventHandler);
		theSkipJobCB.addItemListener(theItemEventHandler);
		theSkipPostApplicationCB.addItemListener(theItemEventHandler);

		Debug.out(999, "PrePostPanel::init() finished");
	}

	/**
	 * Writes the changed field into the data and marks it dirty. Before-job, after-job and
	 * exit-code text is trimmed; user name, password and delay are stored exactly as typed. The
	 * trimmed before-job text also drives the enabling chain.
	 */
	public void textValueChanged(TextEvent e)
	{
		if(e.getSource() == theBeforeJobTF)
		{
			thePrePostData.thePreExecCmdStr = theBeforeJobTF.getText().trim();
			thePrePostData.isDirty = true;
			// Blank means empty after trimming, so a field holding only "  " disables all six
			// dependent controls and clears the three skip flags just like an empty one.
			if(thePrePostData.thePreExecCmdStr .equals(""))
			{
				theOnExitCodeCB.setEnabled(false);
				theOnExitCodeNS.setEnabled(false);
				theSkipPostApplicationCB.setEnabled(false);
				theSkipJobCB.setEnabled(false);
				theSkipDelayCB.setEnabled(false);
				theBeforeWaitNS.setEnabled(false);
				thePrePostData.isSkipDelay = false;
				thePrePostData.isSkipJob = false;
				thePrePostData.isSkipPostExec = false;
			}
			else
			{
				// The spinner is enabled here but disabled again below when the exit-code box is
				// unchecked, so in the end it is enabled only while the box is checked.
				theOnExitCodeCB.setEnabled(true);
				theOnExitCodeNS.setEnabled(true);
				theBeforeWaitNS.setEnabled(true);
				// Same enabling and data copy as checking the box in ItemEventHandler.
				if(theOnExitCodeCB.getState() == true)
				{
					theOnExitCodeNS.setEnabled(true);
					theSkipDelayCB.setEnabled(true);
					theSkipJobCB.setEnabled(true);
					theSkipPostApplicationCB.setEnabled(true);
					thePrePostData.theExitCodeStr = theOnExitCodeTF.getText();
					thePrePostData.isSkipDelay = theSkipDelayCB.getState();
					thePrePostData.isSkipJob = theSkipJobCB.getState();
					thePrePostData.isSkipPostExec = theSkipPostApplicationCB.getState();
				}
				else
				{
					theOnExitCodeNS.setEnabled(false);
					theSkipDelayCB.setEnabled(false);
					theSkipJobCB.setEnabled(false);
					theSkipPostApplicationCB.setEnabled(false);
					thePrePostData.isSkipDelay = false;
					thePrePostData.isSkipJob = false;
					thePrePostData.isSkipPostExec = false;
				}
			}
		}
		else if(e.getSource() == theAfterJobTF)
		{
			thePrePostData.thePostExecCmdStr = theAfterJobTF.getText().trim();
			thePrePostData.isDirty = true;
		}
		else if(e.getSource() == theOnExitCodeTF)
		{
			thePrePostData.theExitCodeStr = theOnExitCodeTF.getText().trim();
			thePrePostData.isDirty = true;
		}
		else if (e.getSource() == theUsernameTF)
		{
			thePrePostData.theCommandUsername =	theUsernameTF.getText();
			thePrePostData.isDirty = true;
		}
		else if (e.getSource() == thePasswordTF)
		{
			thePrePostData.theCommandPassword = thePasswordTF.getText();
			thePrePostData.isDirty = true;
		}
		else if (e.getSource() == theBeforeWaitTF)
		{
			thePrePostData.theBeforeWaitStr = theBeforeWaitTF.getText();
			thePrePostData.isDirty = true;
		}
	}

	/**
	 * Localized title for this panel.
	 */
	public static final String name()
	{
		return StringSet.getString("Pre/Post");
	}

	/**
	 * Binds the given object, which must be a PrePostData or the cast throws ClassCastException,
	 * clears its dirty flag and loads every control from it. The exit-code checkbox and the delay
	 * spinner are not enabled here.
	 */
	public final void refresh(Object o)
	{
		thePrePostData = (PrePostData)o;
		thePrePostData.isDirty = false;

		theBeforeJobTF.setText(thePrePostData.thePreExecCmdStr);
		theAfterJobTF.setText(thePrePostData.thePostExecCmdStr);
		theBeforeWaitNS.setText(thePrePostData.theBeforeWaitStr);

		// Here the dependent controls follow isOnExitCode and also need a non-empty before-job
		// command, the same rule as textValueChanged.
		boolean isExitCodeUsable = thePrePostData.isOnExitCode
			&& theBeforeJobTF.getText().trim().length() > 0;
		theOnExitCodeCB.setState(thePrePostData.isOnExitCode);
		theOnExitCodeNS.setEnabled(isExitCodeUsable);
		theSkipDelayCB.setEnabled(isExitCodeUsable);
		theSkipJobCB.setEnabled(isExitCodeUsable);
		theSkipPostApplicationCB.setEnabled(isExitCodeUsable);
		theOnExitCodeTF.setText(thePrePostData.theExitCodeStr);

		// Restoring the checkbox states fires no ItemEvent, so the data flags are left exactly as
		// loaded.
		theSkipDelayCB.setState(thePrePostData.isSkipDelay);
		theSkipJobCB.setState(thePrePostData.isSkipJob);
		theSkipPostApplicationCB.setState(thePrePostData.isSkipPostExec);

		theUsernameTF.setText(thePrePostData.theCommandUsername);
		thePasswordTF.setText(thePrePostData.theCommandPassword);
	}

	/**
	 * Moves keyboard focus to the before-job command field.
	 */
	public final void setFocus()
	{
		theBeforeJobTF.requestFocus();
	}

	/**
	 * For USER_NAME, focuses the user-name field and selects its text so typing replaces it; any
	 * other value does nothing.
	 */
	public final void gotoField(int Field)
	{
		switch (Field)
		{
			case USER_NAME:
				theUsernameTF.requestFocus();
				theUsernameTF.selectAll();
				break;
		}
	}
}
