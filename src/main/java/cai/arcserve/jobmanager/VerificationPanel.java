/*
 * Shows the backup verification choices as three radio-style checkboxes, each followed by an
 * indented explanation, and keeps a VerificationData object in step with the selection. refresh
 * attaches the panel to a VerificationData, clears its dirty flag and checks the matching box.
 * After that, each newly checked box writes its constant into theOption and sets isDirty. refresh
 * must run before any selection or setFocus call, since theVerificationData is assigned only there
 * and is null until then.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class VerificationPanel extends Panel
	implements UpdatePanel
{
	ManagerData theManagerData;
	VerificationData theVerificationData;
	CheckboxGroup theGroup;

	Checkbox theNoVerificationCB;
	Checkbox theScanMediaCB;
	Checkbox theCompareMediaCB;

	int theOption;

	FormPanel theFormPanel;

	/**
	 * Only the box that becomes checked is handled; the box being unchecked in the same group is
	 * ignored.
	 */
	class ItemEventHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getSource() == theNoVerificationCB)
			{
				if (theNoVerificationCB.getState())
				{
					theVerificationData.theOption = VerificationData.NO_VERIFICATION;
					theVerificationData.isDirty = true;
				}
			}
			else if (e.getSource() == theScanMediaCB)
			{
				if (theScanMediaCB.getState())
				{
					theVerificationData.theOption = VerificationData.SCAN;
					theVerificationData.isDirty = true;
				}
			}
			else if (e.getSource() == theCompareMediaCB)
			{
				if (theCompareMediaCB.getState())
				{
					theVerificationData.theOption = VerificationData.COMPARE;
					theVerificationData.isDirty = true;
				}
			}
		}
	}

	Vector theTabSeq = new Vector();

	public VerificationPanel(ManagerData theManagerData)
	{
		super();
		init(theManagerData);
	}

	/**
	 * Stacks the three checkboxes and their descriptions in one GridBagLayout column, registers
	 * the boxes as the tab sequence, and attaches the item handler last.
	 */
	protected void init(ManagerData theManagerData)
	{

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Debug.out(999,"VerificationPanel::init() called");
		this.theManagerData = theManagerData;

		Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());

		LabelPanel theLabelPanel = new LabelPanel(StringSet.getString("Backup.Verification"));
		theLabelPanel.setFont(theDialogFont);

		theLabelPanel.setLayout(gbl);

		// gridwidth REMAINDER puts every component on its own row. Checkboxes get no vertical
		// weight and no indent, while each description label gets weighty 1 and an 18 pixel left
		// inset, so spare height goes to the labels and each text sits under its box.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;

		theGroup = new CheckboxGroup();

		theNoVerificationCB = new Checkbox("None", theGroup, true);
		theNoVerificationCB.setFont(theDialogFont);

		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(theNoVerificationCB,gbc);
		theLabelPanel.add(theNoVerificationCB);
		theTabSeq.addElement(theNoVerificationCB);
		// None starts selected, matching the NO_VERIFICATION default in VerificationData.
		theGroup.setSelectedCheckbox(theNoVerificationCB);
		WMLabel theLabel = new WMLabel(StringSet.getString("No.Verification.will.be.performed."));
		theLabel.setAlignment(WMLabel.TOP);
		theLabel.setFont(theDialogFont);
		
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,18,0,0);
		gbl.setConstraints(theLabel,gbc);
		theLabelPanel.add(theLabel);

		theScanMediaCB = new Checkbox("Scan Media Contents", theGroup, false);
		theScanMediaCB.setFont(theDialogFont);

		gbc.weighty = 0.0;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(theScanMediaCB,gbc);
		theLabelPanel.add(theScanMediaCB);
		theTabSeq.addElement(theScanMediaCB);
		// The scan description is built from two looked-up strings with the product name placed
		// between them.
		theLabel = new WMLabel(
				StringSet.getString("Check.the.header.of.each.file.on.the.backup.media..If.the.header.is.readable,.")+
				"ARCserveIT" +
				StringSet.getString(".assumes.the.data.is.reliable.")
				);
		theLabel.setAlignment(WMLabel.TOP);
		theLabel.setFont(theDialogFont);

		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,18,0,0);
		gbl.setConstraints(theLabel,gbc);
		theLabelPanel.add(theLabel);

		theCompareMediaCB = new Checkbox("Compare Media to Disk", theGroup, false);	
		theCompareMediaCB.setFont(theDialogFont);

		gbc.weighty = 0.0;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(theCompareMediaCB,gbc);
		theLabelPanel.add(theCompareMediaCB);
		theTabSeq.addElement(theCompareMediaCB);

		theLabel = new WMLabel(
				StringSet.getString("Read.blocks.of.data.from.the.media.and.compare.the.data,.byte.for.byte,.against.the.source.files.on.the.source.machine."));
		theLabel.setAlignment(WMLabel.TOP);
		theLabel.setFont(theDialogFont);

		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,18,0,0);
		gbl.setConstraints(theLabel,gbc);
		theLabelPanel.add(theLabel);

		theFormPanel.add("Center",theLabelPanel);

		// The tab order is the order in which the boxes were added: None, Scan, Compare.
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		// Placed North, so the form keeps its preferred height at the top of the panel.
		add("North", theFormPanel);
		ItemEventHandler theItemHandler = new ItemEventHandler();

		theNoVerificationCB.addItemListener(theItemHandler);
		theScanMediaCB.addItemListener(theItemHandler);
		theCompareMediaCB.addItemListener(theItemHandler);

		Debug.out(999,"VerificationPanel::init() finished");
	}

	/**
	 * Gives the whole panel a 10 pixel margin on every side through getInsets.
	 */
	static final Insets thePanelInsets = new Insets(10,10,10,10);

	public final Insets getInsets()
	{
		return thePanelInsets;
	}

	/**
	 * Static, so the panel's title can be read without an instance.
	 */
	public static final String name()
	{
		return StringSet.getString("Verification");
	}

	/**
	 * Clears isDirty before changing the boxes; setState fires no item events, so loading leaves
	 * the data clean. Any theOption other than 0 or 1 selects Compare, e.g. 2 or 5.
	 */
	public void refresh(Object o)
	{
		theVerificationData = (VerificationData)o;
		theVerificationData.isDirty = false;
		if (theVerificationData.theOption == VerificationData.NO_VERIFICATION)
		{
			theNoVerificationCB.setState(true);
		}
		else if (theVerificationData.theOption == VerificationData.SCAN)
		{
			theScanMediaCB.setState(true);
		}
		else
		{
			theCompareMediaCB.setState(true);
		}
	}

	/**
	 * Gives focus to the checkbox that matches theOption, with the same fallback to Compare as
	 * refresh.
	 */
	public final void setFocus()
	{
		if (theVerificationData.theOption == VerificationData.NO_VERIFICATION)
		{
			theNoVerificationCB.requestFocus();
		}
		else if (theVerificationData.theOption == VerificationData.SCAN)
		{
			theScanMediaCB.requestFocus();
		}
		else
		{
			theCompareMediaCB.requestFocus();
		}
	}
}
