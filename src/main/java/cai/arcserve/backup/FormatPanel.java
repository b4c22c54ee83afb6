/*
 * Radio-button panel that lets the user pick one media format and stores the choice in a
 * FormatData object. The three checkboxes share one CheckboxGroup, so only one can be on at a
 * time. refresh binds the panel to a FormatData and turns on the box that matches its format. The
 * item listener writes the newly selected constant back into that same object. refresh must run
 * before the user clicks, because the listener writes into theFormatData, which stays null until
 * then.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// //////////////////////////////////////////////////
//
public class FormatPanel extends Panel implements UpdatePanel {

	BackupData theBackupData;
	FormatData theFormatData;

	CheckboxGroup theGroup;
	Checkbox theCheyenneFormatCB;
	Checkbox theTarFormatCB;
	Checkbox theCpioFormatCB;

	// /////////////////////////////////////////////////
	//
	class ItemEventHandler implements ItemListener {

		/**
		 * Only SELECTED changes are handled, so a deselection event never overwrites the stored
		 * value.
		 */
		public void itemStateChanged(ItemEvent event) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				if (event.getSource() == theCheyenneFormatCB) {
					theFormatData.theFormat = FormatData.CHEYENNE;
				} else if (event.getSource() == theTarFormatCB) {
					theFormatData.theFormat = FormatData.TAR;
				} else if (event.getSource() == theCpioFormatCB) {
					theFormatData.theFormat = FormatData.CPIO;
				}

			}
		}
	}

	// /////////////////////////////////////////////////
	//
	public FormatPanel(BackupData bd) {
		init(bd);
	}

	// /////////////////////////////////////////////////
	//
	public FormatPanel() {
	}

	// /////////////////////////////////////////////////
	//
	protected void init(BackupData bd) {

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Debug.out(999, "FormatPanel::init() called");

		theBackupData = bd;

		setLayout(new AnchorLayout(2, new Insets(10, 10, 10,
				10)));

		LabelPanel lp = new LabelPanel(StringSet
				.getString("Please.select.the.media.format.to.use"));
		lp.setLayout(gbl);
		lp.setFont(ManagerData.theDialogFont);

		// These shared constraints give each checkbox the rest of the row (REMAINDER), stacking
		// them one per line, stretched horizontally and aligned to the left.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;

		theGroup = new CheckboxGroup();

		// The first box starts selected, matching the CHEYENNE default in FormatData.
		theCheyenneFormatCB = new Checkbox(StringSet
				.getString("ARCserve.format"), theGroup, true);
		theCheyenneFormatCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theCheyenneFormatCB, gbc);
		lp.add(theCheyenneFormatCB);

		theTarFormatCB = new Checkbox(StringSet.getString("Posix.tar.format"),
				theGroup, false);
		theTarFormatCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theTarFormatCB, gbc);
		lp.add(theTarFormatCB);

		theCpioFormatCB = new Checkbox(StringSet.getString("Posix.cpio.format"),
				theGroup, false);
		theCpioFormatCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theCpioFormatCB, gbc);
		lp.add(theCpioFormatCB);

		add(lp);

		ItemEventHandler ieh = new ItemEventHandler();

		theCheyenneFormatCB.addItemListener(ieh);
		theTarFormatCB.addItemListener(ieh);
		theCpioFormatCB.addItemListener(ieh);

		Debug.out(999, "FormatPanel::init() finished");
	}

	// /////////////////////////////////////////////////
	//
	public String name() {
		return (StringSet.getString("Format"));
	}

	// /////////////////////////////////////////////////
	//	  
	public void refresh(Object data) {
		theFormatData = (FormatData) data;
		// A value that matches none of the three constants leaves the checkboxes as they were. In
		// AWT, setState called from code fires no item event, so refresh does not write back into
		// the data.
		if (theFormatData.theFormat == FormatData.CHEYENNE) {
			theCheyenneFormatCB.setState(true);
		} else if (theFormatData.theFormat == FormatData.TAR) {
			theTarFormatCB.setState(true);
		} else if (theFormatData.theFormat == FormatData.CPIO) {
			theCpioFormatCB.setState(true);
		}
	}
	

        /**
         * No component takes focus here; the method exists only to satisfy UpdatePanel.
         */
        public void setFocus()
        {
	}
	
};
