/*
 * Builds a dialog that renames the group of the row selected in the logical view's tree. At
 * construction it reads that row's group id into groupTarget and shows a label plus a text field
 * that uppercases input, rejects spaces and holds at most 8 characters. When button 1 is pressed,
 * the typed name is checked for emptiness and, under configMode 1 or 2, for a clash with an
 * existing name. Only a name that passes is sent to renameGroupC with the captured old id, and
 * then the base class handles the event.
 */
package cai.arcserve.device;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.UpperTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgRenameGroup extends DlgNButton
{
	/**
	 * Expected to be a DmPanel; dialogExit casts it to that type.
	 */
	Object context;
	UpperTextField tfHostName;
	/**
	 * Null when no row was selected at construction.
	 */
	LNode groupTarget;
	public static int NBUTTON = 3;	// the number of buttons used

	public DlgRenameGroup(Object context, Frame caller, String title, boolean modal)
	{
		super(context, caller, title, modal, NBUTTON, null);
		init(context);
	}

	public void init(Object context)
	{
		this.context = context;

		Panel pnlRenameGroup = new Panel();
		GridBagLayout      gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		pnlRenameGroup.setLayout(gbl);

		// The selection is read once here, so a later change of selection does not change which
		// group gets renamed.
		int r = DmLogicalView.server(context).treeC.getSelectedRow();

		Label  lblNewHostName;
		if ( r != -1 ) {
			LNode l = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(r);

			// Only idGroup is used later; the other fields are left empty.
			groupTarget = new LNode(context, l.idGroup, "", "", "");
			lblNewHostName = new Label("Rename group \"" + l.idGroup + "\" to");
		}
		else {
			// The text field is not added to the panel in this case, so the empty-name branch of
			// actionPerformed closes the dialog without reading the null groupTarget.
			lblNewHostName = new Label("please select a group first!");
		}

        gbc.anchor = GridBagConstraints.NORTHWEST;

        gbc.insets = new Insets(5, 2, 2, 2);	// margin spaces
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblNewHostName, gbc);
		pnlRenameGroup.add(lblNewHostName);

        gbc.insets = new Insets(2, 2, 2, 2);	// margin spaces

		tfHostName = new UpperTextField(8);
		tfHostName.addIllegalCharacter(' ');
		tfHostName.setMaxLength(8);

		if ( r != -1 ) {
			gbc.fill      = GridBagConstraints.HORIZONTAL;
			gbc.weightx   = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(tfHostName, gbc);
			pnlRenameGroup.add(tfHostName);

			r = DmLogicalView.server(context).nodeMapC.indexOf(groupTarget);
		}

		add("Center", pnlRenameGroup);

		addTabSeq(tfHostName);

		addButtonTabSeq();

		setTabSeq();

		pack();
		setSize(getPreferredSize());

		tfHostName.requestFocus();
	}

	public void dialogExit()
	{
		super.dialogExit();

		// Unregisters this dialog from the panel's configuration dialog, if there is one.
		DlgConfiguration dc = ((DmPanel)context).dc;
		if ( dc != null )
			dc.unregisterDialog(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		if ( getButtonNo(e.getSource()) == 1) {	// Change button

			// Trimming happens before the length test, so "  abc " becomes "ABC" and an all-space
			// entry counts as empty.
			String newGroupName = tfHostName.getText().trim().toUpperCase();
			if (newGroupName.length() == 0) {
				// With a selection, an empty name prompts the user and keeps the dialog open;
				// without one, the press is passed to the base class.
				if (DmLogicalView.server(context).treeC.getSelectedRow() != -1) {
					UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, "Please input group name!");
					registerDialog(msgBox);
					msgBox.display();
				}
				else
					super.actionPerformed(e);
				return;
			}

			// verify if external group name is used
			if (DmLogicalView.server(context).configMode == 1 &&
				DmLogicalView.server(context).isGroupNameUsed(newGroupName, 1)) {

				// Mode 1 reports the clash with the device message, and mode 2 below uses the
				// library message; other modes skip both checks.
				UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgGroupUsedDevice"));
				registerDialog(msgBox);
				msgBox.display();
				return;
			}

			// verify if external group name is used
			if (DmLogicalView.server(context).configMode == 2 &&
				DmLogicalView.server(context).isGroupNameUsed(newGroupName, 2)) {

				UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgGroupUsedLibrary"));
				registerDialog(msgBox);
				msgBox.display();
				return;
			}

			// The old name comes from the group captured at construction, not from the current
			// selection.
			DmLogicalView.server(context).renameGroupC(groupTarget.idGroup, newGroupName);

			super.actionPerformed(e);
			return;
		}

		super.actionPerformed(e);
	}
}
