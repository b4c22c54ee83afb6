/*
 * Shows a dialog that renames the group on the selected logical-view row and changes its start and
 * end slots, then checks the input and applies the change. init reads the selected row from
 * DmLogicalView.server(context) and fills an upper-case name field and two slot spinners from that
 * node. It caps both spinners at the slot count of the nearest changer row at or above the
 * selection. actionPerformed keeps button 1 disabled while start exceeds end. On button 1 it runs
 * a chain of checks; a failed check shows a message box, registers it as a cascaded dialog and
 * returns early. If all checks pass it calls modifyGroupC and closes the dialog through the base
 * class.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.UpperTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgModifyGroup extends DlgNButton
{
    public static int CHG_CLEANING_ENABLED = 0x100;
    public static int CHG_BARCODING_ENABLED 	= 0x200;
    public static int CHG_AUTOMAP_DRIVES_ENABLED = 0x400;
    public static int CHG_IGNORE_SLOTS_FILE     = 0x800;

    Object context;
    UpperTextField tfGroupName;
    LNode groupTarget;
    NumSpinner startSpinner;
    NumSpinner endSpinner;
    /**
     * Upper bound for the slot range check. It stays Integer.MAX_VALUE when no changer with a
     * nonzero slot count is found, and then only the lower bound of 1 is enforced.
     */
    int	maxSlot	= Integer.MAX_VALUE;

    // 3 Buttons: OK, Cancel, Help
    public static int NBUTTON = 3;

    public DlgModifyGroup(Object context, Frame parent, String title, boolean modal)
    {
	// A null label array makes the base class build its default OK, Cancel and Help buttons, so
	// NBUTTON must stay at 3.
	super(context, parent, title, modal, NBUTTON, null);
	init(context);
    }

    public void init(Object context)
    {
        this.context = context;
	Panel pnlModifyGroup = new Panel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	pnlModifyGroup.setLayout(gbl);

	// A result of -1 means no row is selected. The dialog then shows only a prompt label and
	// tfGroupName stays null, which actionPerformed checks for.
	int r = DmLogicalView.server(context).treeC.getSelectedRow();

	Label lblNewGroupName;
	if (r != -1) {
	    LNode l = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(r);
	    // groupTarget carries only the group id. Its old id is reused for the overlap check and
	    // for modifyGroupC, and it is the search key for indexOf further down.
	    groupTarget = new LNode(context, l.idGroup, "", "", "");
	    lblNewGroupName = new Label("Rename group \"" + l.idGroup + "\" to");
            // The name is limited to 8 characters and spaces are refused, matching the trim and
            // upper-casing done again on OK.
            tfGroupName = new UpperTextField(l.idGroup.trim().toUpperCase(), 8);
	    tfGroupName.setMaxLength(8);
            tfGroupName.addIllegalCharacter(' ');

	    startSpinner = new NumSpinner(l.startSlot, 4);
	    startSpinner.setMin(1);
	    startSpinner.addActionListener(this);
	    endSpinner = new NumSpinner(l.endSlot, 4);
	    endSpinner.setMin(1);
	    endSpinner.addActionListener(this);

	    // Walk upwards to the library owning this group to get its slot count.
	    for (int j=r; j>=0; j--) {
		LNode changerNode = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(j);
		// Only the first changer row found while scanning upward is used, and every branch below
		// breaks out. For example, a changer that reports 0 slots leaves both spinners uncapped.
		if (changerNode.nodeType() != LNode.CONFIG_CHANGER) continue;
		if (changerNode.vDevice == null)
		    break;
		ASMS_Config_Changer configChanger = (ASMS_Config_Changer)changerNode.vDevice;
		Integer numSlot = configChanger.slots;
		if (numSlot == null || numSlot.intValue() == 0) break;
		maxSlot = numSlot.intValue();
		startSpinner.setMax(maxSlot);
		endSpinner.setMax(maxSlot);
		break;
	    }
	} else {
	    lblNewGroupName = new Label("please select a group first!");
	}

	gbc.anchor	= GridBagConstraints.NORTHWEST;
	gbc.insets	= new Insets(5, 2, 2, 2);
	gbc.gridwidth	= GridBagConstraints.REMAINDER;

	gbl.setConstraints(lblNewGroupName, gbc);
	pnlModifyGroup.add   (lblNewGroupName);

	if (r != -1) {
	    gbc.insets	= new Insets(2, 2, 2, 2);
	    gbc.fill	= GridBagConstraints.HORIZONTAL;
	    gbc.weightx	= 1.0;
	    gbc.gridwidth	= GridBagConstraints.REMAINDER;
	    gbl.setConstraints(tfGroupName, gbc);
	    pnlModifyGroup.add   (tfGroupName);

	    gbc.fill	= GridBagConstraints.NONE;
	    gbc.weightx	= 0.0;

	    Label lbl = new Label(TopFrame.stringManager.getString("Start_slot"));
	    gbc.gridwidth= 1;
            gbl.setConstraints(lbl, gbc);
            pnlModifyGroup.add(lbl);

            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(startSpinner, gbc);
            pnlModifyGroup.add(startSpinner);

	    lbl = new Label(TopFrame.stringManager.getString("End_slot"));
	    gbc.gridwidth= 1;
            gbl.setConstraints(lbl, gbc);
            pnlModifyGroup.add(lbl);

            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(endSpinner, gbc);
            pnlModifyGroup.add(endSpinner);

	    // Vector.indexOf compares with equals, so this finds the row whose node matches the
	    // id-only groupTarget and reloads the spinner text from that row's slots.
	    r = DmLogicalView.server(context).nodeMapC.indexOf(groupTarget);
	    LNode tmp = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(r);
	    startSpinner.setText(String.valueOf(tmp.startSlot));
	    endSpinner.setText(String.valueOf(tmp.endSlot));
	}

	// This add is overridden in DlgNButton, so the panel goes into the base form panel and not
	// straight into the dialog.
	add("Center", pnlModifyGroup);

	pack();
	setSize(getPreferredSize());
    }

    public void	dialogExit() {
	super.dialogExit();
	// Unregister dialog handle from DlgConfiguration.
	DlgConfiguration dc = ((DmPanel)context).dc;
	if (dc != null)
	    dc.unregisterDialog(this);
    }

    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();

	// Spinner changes arrive here as actions. For example, start 5 and end 3 disables OK until the
	// range is put back in order.
	if 	(source instanceof NumSpinner) {
	    if (startSpinner.getNum() > endSpinner.getNum()) getButton(1).setEnabled(false);
	    else							     getButton(1).setEnabled(true);
	}
	else if (getButtonNo(source) == 1) { // Rename group only
	    // With no selected group there is nothing to rename, so OK just closes the dialog.
	    if (tfGroupName == null) {
		super.actionPerformed(e);
		return;
	    }
	    String newGroupName = tfGroupName.getText().trim().toUpperCase();

            if (newGroupName.length() == 0) {
		if (DmLogicalView.server(context).treeC.getSelectedRow() != -1) {
		    UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, "Please input new group name!");
                    registerDialog(msgBox);
                    msgBox.display();
		    return;

		} else {
		    super.actionPerformed(e);
		    return;
		}
	    }

	    // configMode decides which other set of names the new name is checked against: mode 2
	    // checks with argument 1 and mode 1 checks with argument 2. Any other mode skips both
	    // checks.
	    if (DmLogicalView.server(context).configMode == 2 && DmLogicalView.server(context).isGroupNameUsed(newGroupName, 1)) {
		UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgGroupUsedDevice"));
		registerDialog(msgBox);
		msgBox.display();
		return;
	    }

            if (DmLogicalView.server(context).configMode == 1 && DmLogicalView.server(context).isGroupNameUsed(newGroupName, 2)) {
		UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgGroupUsedLibrary"));
		registerDialog(msgBox);
		msgBox.display();
		return;
	    }

	    int startSlot = startSpinner.getNum();
	    int endSlot   = endSpinner.getNum();
	    // Both ends must lie in 1..maxSlot. For example, with maxSlot 20, a start of 0 or an end
	    // of 21 is rejected, and the message ends with the localized range text followed by 20.
	    if (startSlot <= 0 || startSlot > maxSlot || endSlot <= 0 || endSlot > maxSlot) {
		UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgIllegalSlotRange") + TopFrame.stringManager.getString("msgOneTo") + maxSlot);
		registerDialog(msgBox);
                msgBox.display();
		return;
	    }

	    if (startSlot > endSlot) {
		UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgNegativeSlotRange"));
		registerDialog(msgBox);
                msgBox.display();
		return;
	    }

	    // Returns the name of a group whose slots collide with the new range, or null when none
	    // does.
	    String overlappedGroup = DmLogicalView.server(context).getGroupSlotOverlapped(groupTarget.idGroup, startSlot, endSlot);
	    if (overlappedGroup != null) {
		UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgSlotRangeOverlapped") + overlappedGroup);
		registerDialog(msgBox);
                msgBox.display();
		return;
	    }

	    // The change is applied under the old id. The base handler then closes and unregisters the
	    // dialog, because button 1's label is not Help.
	    DmLogicalView.server(context).modifyGroupC(groupTarget.idGroup, newGroupName, startSlot, endSlot);
	    super.actionPerformed(e);
	} else super.actionPerformed(e);
    }
}
