/*
 * Asks the user to confirm deleting a job and, on confirmation, removes it on the server and from
 * the shared job list. opening() disables the top panel and the refresh menu item and changes the
 * cursor; closing() undoes all three and disposes of the dialog. process() does the removal and
 * broadcasts a DeleteJob event carrying the job and the updated list.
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

public class DeleteJobDialog extends QueryDialogBase {
	BackEndManager backEndManager;
	JobData job;
	
	public DeleteJobDialog(Frame parent, String title, boolean modal, DBBaseData job, 
						   BackEndManager backEndManager) {
		super(parent, title, modal, false, true);
		this.backEndManager = backEndManager;
		this.job = (JobData)job;
		
		init();
	}
	
	public void init() {
		opening();
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		
		Object[] args = new Object[1];
		args[0] = job.getName();
		String reminderS = DBStringSet.getString("DeleteJobConfirmLabel", args);
		WMLabel reminderL = new WMLabel(reminderS);
		reminderL.setFont(GlobalSetting.theDialogFont);
		// The label width is the dialog's preferred width, measured before the center panel is
		// set, less 20.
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
			// A status of 0 from remove() is success; any other value shows an error box, and
			// process() still returns true in that case.
			int status = job.remove();
			if ( status != 0) {
				new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
							 MsgBox.MsgTypeError,
							 DBStringSet.getString("DeleteJobError"),
							 -1 ).show();
				return true;
			}
			// The shared jobsV list is edited in place, so other holders of it see the removal. If
			// it is null, null is sent in the event.
			Vector list = backEndManager.dbServerData.jobsV;
			if (list != null && list.size() > 0) {
				list.removeElement(job);
			}	
			Vector dataV = new Vector();
			dataV.addElement(job);
			dataV.addElement(list);			
			backEndManager.triggerEvent("DeleteJob", (Object)dataV);					
			return true;
		} catch (Exception e) {
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
						 MsgBox.MsgTypeError,
						 DBStringSet.getString("DeleteJobException"),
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
