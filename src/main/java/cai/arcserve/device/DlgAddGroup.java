/*
 * Dialog that collects a new group name and, in configuration mode 2, a start and end slot. It
 * checks them against existing groups and the changer's slot count, then adds the group to the
 * logical view. init builds the form and, in mode 2, takes the slot limit from the nearest changer
 * node at or above the selected tree row. actionPerformed keeps button 1 disabled while the start
 * slot exceeds the end slot. On button 1 it runs the checks in order, showing a message box and
 * returning at the first failure. A valid group is added, selected and focused before the base
 * class handles the event.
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
import java.util.Vector;

public class DlgAddGroup extends DlgNButton {
    Object context;
    UpperTextField tfGroupName;
    NumSpinner startSpinner;
    NumSpinner endSpinner;
    /**
     * Upper slot limit for the checks; it stays at Integer.MAX_VALUE unless init finds a changer
     * with a nonzero slot count.
     */
    int maxSlot = Integer.MAX_VALUE;
    /**
     * Passed to the base dialog as its button count.
     */
    public static int NBUTTON = 3;

    public DlgAddGroup(Object context, Frame parent, String title, boolean modal) {
	super(context, parent, title, modal, NBUTTON, null);
	init(context);
    }

    public void init(Object context) {
	this.context = context;
	Panel pnlAddGroup = new Panel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	pnlAddGroup.setLayout(gbl);
	Label lblNewGroupName = new Label(TopFrame.stringManager.getString("New_Group"));
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(5, 2, 2, 2);
	gbl.setConstraints(lblNewGroupName, gbc);
	pnlAddGroup.add(lblNewGroupName);

	// text field
	tfGroupName = new UpperTextField(8);
	// Spaces are rejected and input is capped at eight characters.
	tfGroupName.addIllegalCharacter(' ');
	tfGroupName.setMaxLength(8); // group max length = 8 bytes
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(tfGroupName, gbc);
	pnlAddGroup.add(tfGroupName);
	addTabSeq(tfGroupName);

	// spinners
	if (DmLogicalView.server(context).configMode == 2) {
	    startSpinner = new NumSpinner(0, 4);
	    startSpinner.setMin(1);
	    endSpinner = new NumSpinner(0, 4);
	    endSpinner.setMin(1);
	    startSpinner.addActionListener(this);
	    endSpinner.addActionListener(this);

	    int r = DmLogicalView.server(context).treeC.getSelectedRow();
	    if (r != -1) {
		Vector nodeMapC = DmLogicalView.server(context).nodeMapC;
		try {
		    // Walks up from the selected row to the first changer node, stopping there even if
		    // that changer has no slot count; any exception is swallowed and leaves maxSlot
		    // unlimited. For example, with row 5 selected and a changer at row 2 holding 10 slots,
		    // both spinners are capped at 10 and the end spinner starts at 10.
		    for (int j = r; j >= 0; j--) {
			LNode changerNode = (LNode)nodeMapC.elementAt(j);
			if (changerNode.nodeType() == LNode.CONFIG_CHANGER) {
			    if (changerNode.vDevice != null) {
				Integer numSlot = ((ASMS_Config_Changer)changerNode.vDevice).slots;
				if (numSlot != null && numSlot.intValue() != 0) {
				    maxSlot = numSlot.intValue();
				    startSpinner.setMax(maxSlot);
				    endSpinner.setMax(maxSlot);
				    endSpinner.setText(String.valueOf(maxSlot));
				}
			    }
			    break;
			}
		    }
		}
		catch (Exception ex) { }
	    }

	    gbc.insets = new Insets(5, 5, 5, 5);
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.weightx = 0;
	    Label l = new Label(TopFrame.stringManager.getString("Start_slot"));
	    gbc.gridwidth = 1;
	    gbl.setConstraints(l, gbc);
	    pnlAddGroup.add(l);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(startSpinner, gbc);
	    pnlAddGroup.add(startSpinner);

	    l = new Label(TopFrame.stringManager.getString("End_slot"));
	    gbc.gridwidth = 1;
	    gbl.setConstraints(l, gbc);
	    pnlAddGroup.add(l);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(endSpinner, gbc);
	    pnlAddGroup.add(endSpinner);
	    addTabSeq(startSpinner.getTextField());
	    addTabSeq(endSpinner.getTextField());
	}

	add("Center", pnlAddGroup);


	// seal tab order
	addButtonTabSeq();
	setTabSeq();
	
	pack();
	setSize(getPreferredSize());
	tfGroupName.requestFocus();
    }

    /**
     * Besides the base exit, removes this dialog from the context's configuration dialog when one
     * exists.
     */
    public void dialogExit() {
	super.dialogExit();
	DlgConfiguration dc = ((DmPanel)context).dc;
	if (dc != null)
	    dc.unregisterDialog(this);
    }

    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
	// Spinner changes only toggle button 1, disabled while start is above end and enabled
	// otherwise; the event then goes to the base class.
	if (source instanceof NumSpinner) {
	    if (startSpinner.getNum() > endSpinner.getNum())
		getButton(1).setEnabled(false);
	    else
		getButton(1).setEnabled(true);
	    super.actionPerformed(e);
	    return;
	}
	else if (getButtonNo(source) != 1) {
	    super.actionPerformed(e);
	    return;
	}
	String groupName = tfGroupName.getText().trim();
	LNode l = new LNode(context, tfGroupName.getText().trim().toUpperCase(), "", "", "");
	l.setGroupCount(DmLogicalView.server(context).getNextGroupColorIndex());

	if (groupName == null || groupName.length() == 0) {
	    UniqueMsgBox msgBox = 
		new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 
				 MsgBox.MsgTypeCancel, 
				 "Please input group name!");
	    registerDialog(msgBox);
	    msgBox.display();
	    return;
	}
	// The name is checked twice, with kinds 1 and 2, and each kind has its own catalog message.
	if (DmLogicalView.server(context).isGroupNameUsed(groupName,
							  1)) {
	    UniqueMsgBox msgBox = 
		new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 
				 MsgBox.MsgTypeCancel,
				 TopFrame.stringManager.getString("msgGroupUsedDevice"));
	    registerDialog(msgBox);
	    msgBox.display();
	    return;
	}
	else if (DmLogicalView.server(context).isGroupNameUsed(groupName,
							       2)) {
	    UniqueMsgBox msgBox = 
		new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 
				 MsgBox.MsgTypeCancel, 
				 TopFrame.stringManager.getString("msgGroupUsedLibrary"));
	    registerDialog(msgBox);
	    msgBox.display();
	    return;
	}


	if (DmLogicalView.server(context).configMode == 2) {
	    // slot check
	    int startSlot =	startSpinner.getNum();
	    int endSlot = endSpinner.getNum();
	    // Both ends must lie in 1..maxSlot; with 10 slots, a start of 0 or an end of 11 is
	    // refused, and the message shows the limit 10.
	    if (startSlot <= 0 || startSlot > maxSlot ||
		endSlot <= 0 || endSlot > maxSlot) {
		UniqueMsgBox msgBox = 
		    new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 
				     MsgBox.MsgTypeCancel,
				     TopFrame.stringManager.getString("msgIllegalSlotRange")+TopFrame.stringManager.getString("msgOneTo")+maxSlot);
		registerDialog(msgBox);
		msgBox.display();
		return;
	    }
	    if (startSlot > endSlot) {
		UniqueMsgBox msgBox = 
		    new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 
				     MsgBox.MsgTypeCancel,
				     TopFrame.stringManager.getString("msgNegativeSlotRange"));
		registerDialog(msgBox);
		msgBox.display();
		return;
	    }
	    String overlappedGroup;
	    // A non-null result is the name of an existing group whose slot range overlaps the new
	    // one, and it is shown in the message.
	    if ((overlappedGroup = DmLogicalView.server(context).getGroupSlotOverlapped(null, startSlot, endSlot)) != null) {
		UniqueMsgBox msgBox = 
		    new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), 
				     MsgBox.MsgTypeCancel,
				     TopFrame.stringManager.getString("msgSlotRangeOverlapped")+overlappedGroup);
		registerDialog(msgBox);
		msgBox.display();
		return;
	    }
	    l.startSlot = startSlot;
	    l.endSlot = endSlot;
	}

	// add the new group node
	int newGroupRow = DmLogicalView.server(context).addGroupNodeC(l);
	// new group is always highlighted for convenience
	DmLogicalView.server(context).treeC.selectRow(newGroupRow, true);
	// Focus goes to the first column of the new row.
	DmLogicalView.server(context).treeC.setFocus(newGroupRow, 0);
	// The base class sees button 1 only after every check has passed.
	super.actionPerformed(e);
    }
}
