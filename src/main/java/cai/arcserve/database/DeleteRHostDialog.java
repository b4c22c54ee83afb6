/*
 * Confirms and performs the deletion of a remote host record. opening() disables the top panel and
 * the refresh menu item and changes the cursor; closing() restores them and disposes of the
 * dialog. process() removes the host through rhost.remove(), drops it from the shared rhostsV list
 * and fires DeleteRHost.
 */
package cai.arcserve.database;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;

public class DeleteRHostDialog extends QueryDialogBase {
	BackEndManager backEndManager;
	RHostData rhost;
	
	public DeleteRHostDialog(Frame parent, String title, boolean modal, DBBaseData rhost, 
			 	BackEndManager backEndManager) {
		super(parent, title, modal, false, true);
		this.backEndManager = backEndManager;
		this.rhost = (RHostData)rhost;
		
		init(); 
	}
	
	/**
	 * Called from the constructor, so opening() runs as soon as the dialog is built, before it is
	 * shown.
	 */
	public void init() {
		opening();
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		
		Object[] args = new Object[1];
		args[0] = rhost.getName();
		String reminderS = DBStringSet.getString("DeleteRHostConfirmLabel", args);
		WMLabel reminderL = new WMLabel(reminderS);
		reminderL.setFont(GlobalSetting.theDialogFont);
		reminderL.setWidth(getPreferredSize().width - 20);
		
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		p.add("Center", reminderL);
		
		setCenterPanel(p);
		
		pack();
		setSize(getPreferredSize());
		
		CheyUtil.centerWindow(this, backEndManager.frame);
	}
	
	protected boolean process() {
		try {
			int status = rhost.remove();
			Debug.out(Debug.DATABASE, "DeleteRHostDialog process() -- status is "+status);
			// A nonzero status shows an error box and returns false; an exception does the same
			// with a different message.
			if ( status != 0) {
				new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
								MsgBox.MsgTypeError,
								DBStringSet.getString("DeleteRHostError"),
								-1 ).show();
				return false;
			}
			Vector list = backEndManager.dbServerData.rhostsV;
			if (list != null && list.size() > 0) {
				list.removeElement(rhost);
			}
			// Unlike the job and tape dialogs, the event payload is the marker string "RHOST"
			// followed by the list, not the deleted object.
			Vector dataV = new Vector();
			dataV.addElement("RHOST");
			dataV.addElement(list);
			backEndManager.triggerEvent("DeleteRHost", (Object)dataV);			
			return true;
		} catch (Exception e) {
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
							MsgBox.MsgTypeError,
							DBStringSet.getString("DeleteRHostException"),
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
