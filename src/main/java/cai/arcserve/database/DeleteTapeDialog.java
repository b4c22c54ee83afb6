/*
 * Deletes a tape in two stages, driven by tape.isDestroyed. For a tape not yet marked, the dialog
 * shows a generic warning, and a successful remove() marks the tape destroyed and sets its last
 * property to "Yes", leaving it in the list. For a tape already marked, the dialog shows a
 * confirmation naming it, and a successful remove() drops it from tapesV and clears the mark. In
 * both stages a DeleteTape event carries the tape and the list.
 */
package cai.arcserve.database;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;

public class DeleteTapeDialog extends QueryDialogBase {
	BackEndManager backEndManager;
	TapeData tape;
	
	public DeleteTapeDialog(Frame parent, String title, boolean modal, DBBaseData tape, 
			 	BackEndManager backEndManager) {
		super(parent, title, modal, false, true);
		this.backEndManager = backEndManager;
		this.tape = (TapeData)tape;
		
		init(); 
	}
	
	public void init() {
		opening();
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		WMLabel reminderL;
		
		// The wording depends on the stage; only the second stage names the tape.
		if (tape.isDestroyed) {
			Object[] args = new Object[1];
			args[0] = tape.getName();
			String reminderS = DBStringSet.getString("DeleteTapeConfirmLabel", args);
			reminderL = new WMLabel(reminderS);
			reminderL.setFont(GlobalSetting.theDialogFont);
			reminderL.setWidth(getPreferredSize().width - 20);
		} else {
			reminderL = new WMLabel(DBStringSet.getString("DeleteTapeWarningLabel"));
			reminderL.setFont(GlobalSetting.theDialogFont);
			reminderL.setWidth(getPreferredSize().width - 20);
		}

		Panel p = new Panel();
		p.add(reminderL);
		p.setLayout(new BorderLayout());
		p.add("Center", reminderL);
		
		setCenterPanel(p);
		
		pack();
		setSize(getPreferredSize());
		
		CheyUtil.centerWindow(this, backEndManager.frame);
	}
	
	protected boolean process() {
		try {
			int status = tape.remove();
			if ( status != 0) {
				new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
							MsgBox.MsgTypeError,
							DBStringSet.getString("DeleteTapeError"),
							-1 ).show();
				return false;
			}
			Vector list = backEndManager.dbServerData.tapesV;
			// The mark changes only after remove() has returned 0, so a failed call leaves the
			// tape in its current stage.
			if (tape.isDestroyed) {
				if (list != null && list.size() > 0) {
					list.removeElement(tape);
				}
				tape.isDestroyed = false;
			} else {
				tape.isDestroyed = true;
				// Replaces the last entry of properties with "Yes"; an empty properties vector
				// throws here and is reported through the exception box.
				tape.properties.removeElementAt(tape.properties.size()-1);
				tape.properties.addElement("Yes");
			}
			Vector dataV = new Vector();
			dataV.addElement(tape);
			dataV.addElement(list);			
			backEndManager.triggerEvent("DeleteTape", (Object)dataV);			
			return true;
		} catch (Exception e) {
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
							 MsgBox.MsgTypeError,
							 DBStringSet.getString("DeleteTapeException"),
							 -1 ).show();
			return false;
		}
	}

	protected void opening() {
		backEndManager.changeCursor(1);
		backEndManager.frame.dbTopPanel.setEnabled(false);
		backEndManager.frame.refreshMI.setEnabled(false);
	}

	protected void closing() {
		backEndManager.frame.dbTopPanel.setEnabled(true);
		backEndManager.frame.refreshMI.setEnabled(true);		
		backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
		setVisible(false);
		dispose();		
	}
}
