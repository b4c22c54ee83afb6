/*
 * Shows two NetWare restore checkboxes and keeps them in step with an NWHostOptionData object.
 * refresh binds the panel to an object, clears its isDirty flag and copies its two flags onto the
 * checkboxes. After that, each user toggle writes the new state back and sets isDirty. AWT raises
 * no item event for setState, so loading values in refresh leaves isDirty false. refresh must run
 * before the user can toggle a box, since the handler writes into the bound object.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class NWHostOptionPanel extends Panel implements UpdatePanel
{
	RestoreData theRestoreData;
	NWHostOptionData theNWHostOptionData;

	Checkbox thePreserveUserSpaceRestrictionsCB;
	Checkbox thePreserveDirectorySpaceRestrictionsCB;
	FormPanel theFormPanel;

	/**
	 * A single listener serves both checkboxes and tells them apart by event source. It copies the
	 * checkbox's current state rather than inverting the stored flag.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged (ItemEvent evt)
		{
			if (evt.getSource() == thePreserveUserSpaceRestrictionsCB)
			{
				theNWHostOptionData.isPreserveUserSpaceRestrictions = thePreserveUserSpaceRestrictionsCB.getState();
				theNWHostOptionData.isDirty = true;
			}
			else if (evt.getSource() == thePreserveDirectorySpaceRestrictionsCB)
			{
				theNWHostOptionData.isPreserveDirectorySpaceRestrictions = thePreserveDirectorySpaceRestrictionsCB.getState();
				theNWHostOptionData.isDirty = true;
			}
		}
	}

	/**
	 * Collects the checkboxes in the order they are added; the list is handed to the form panel as
	 * its tab sequence.
	 */
	Vector theTabSeq = new Vector();
 
	public NWHostOptionPanel (RestoreData theRestoreData)
	{
		init (theRestoreData);
	}

	protected void init (RestoreData theRestoreData)
	{
		Debug.out (999, "NWHostOptionPanel::init() called");
		this.theRestoreData = theRestoreData;

		theFormPanel = new FormPanel();
		theFormPanel.setLayout (new AnchorLayout(2, new Insets (10, 10, 10, 10)));

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Panel thePanel = new Panel();
		thePanel.setLayout (gbl);

		// NONE with a WEST anchor keeps each checkbox at its natural size on the left, and
		// REMAINDER puts each one on its own row.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;  
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (0, 5, 0, 5);

		thePreserveUserSpaceRestrictionsCB = new Checkbox (StringSet.getString("Preserve.User.Space.Restrictions"));
		thePreserveUserSpaceRestrictionsCB.setFont(ManagerData.theDialogFont);		
		gbl.setConstraints (thePreserveUserSpaceRestrictionsCB, gbc);
		thePanel.add (thePreserveUserSpaceRestrictionsCB);
		theTabSeq.addElement(thePreserveUserSpaceRestrictionsCB);

		thePreserveDirectorySpaceRestrictionsCB = new Checkbox (StringSet.getString("Preserve.Directory.Space.Restrictions"));
		thePreserveDirectorySpaceRestrictionsCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (thePreserveDirectorySpaceRestrictionsCB, gbc);
		thePanel.add (thePreserveDirectorySpaceRestrictionsCB);
		theTabSeq.addElement(thePreserveDirectorySpaceRestrictionsCB);

		theFormPanel.add(thePanel);
		theFormPanel.setTabSequence (theTabSeq);

		setLayout (new BorderLayout());
		add("Center", theFormPanel);

		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		thePreserveUserSpaceRestrictionsCB.addItemListener (theItemEventHandler);
		thePreserveDirectorySpaceRestrictionsCB.addItemListener (theItemEventHandler);

		Debug.out (999, "NWHostOptionPanel::init() finished");
	}

	/**
	 * Being static, the title can be read without a panel instance; it is looked up in StringSet
	 * on every call.
	 */
	public final static String name()
	{ 
		return (StringSet.getString("NetWare.Options")); 
	}

	public void refresh (Object object)
	{
		// The passed object is held, not copied, so later toggles change the caller's own
		// instance.
		theNWHostOptionData = (NWHostOptionData) object;
		theNWHostOptionData.isDirty = false;
		thePreserveUserSpaceRestrictionsCB.setState (theNWHostOptionData.isPreserveUserSpaceRestrictions);
		thePreserveDirectorySpaceRestrictionsCB.setState (theNWHostOptionData.isPreserveDirectorySpaceRestrictions);
	}

	/**
	 * Focuses the first checkbox, which is also first in the tab sequence.
	 */
	public final void setFocus()
	{
		thePreserveUserSpaceRestrictionsCB.requestFocus();
	}
}
