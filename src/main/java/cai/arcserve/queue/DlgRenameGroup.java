/*
 * Builds a dialog that asks for a new name for the group currently selected in the group view and
 * renames it when the action command "1" arrives. The prompt label embeds the selected group's ID,
 * and the text field goes into the tab order ahead of the buttons.
 */
package cai.arcserve.queue;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

/**
 * A dialog box for renaming a group. 
 */
public class DlgRenameGroup extends DlgNButton {
	Object context;
	TextField tfHostName;
	public static int NBUTTON=3;
	public DlgRenameGroup(Object context,Frame parent,String title,boolean modal) {
		super(context,parent,title,modal,NBUTTON,null);
		init(context);
	}
	public void init(Object context) {
		this.context=context;
		Panel pnlRenameGroup = new Panel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
	
		pnlRenameGroup.setLayout(gbl);
		// The group ID is read from the current selection here for the label text only.
		Label label1 = new Label(QmTopFrame.stringManager.getString("msgRename") + ((QmGroupView.server(context)).getSelectedGroupKey()).groupID + QmTopFrame.stringManager.getString("msgToColon"));
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5,2,2,2);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(label1, gbc);
		pnlRenameGroup.add(label1);
	
		tfHostName = new TextField(30);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(tfHostName, gbc);
		pnlRenameGroup.add(tfHostName);

		add("Center",pnlRenameGroup);
				
		addTabSeq(tfHostName);
		addButtonTabSeq();
		setTabSeq();
		pack();
		setSize( getPreferredSize() );
	
		tfHostName.requestFocus();
	}
	public void actionPerformed(ActionEvent e) {

		super.actionPerformed(e);
		// The selected key is read again at press time, and the typed name is trimmed, so an
		// all-blank entry is sent as an empty string.
		if (e.getActionCommand().equals("1")) {
			// OK button is pressed
			((QmPanel)context).setStatus("Renaming group...");
			(QmGroupView.server(context)).renameGroup((QmGroupView.server(context)).getSelectedGroupKey().groupID, tfHostName.getText().trim(), true);
			((QmPanel)context).setStatus("Ready");
		}

	}
}
