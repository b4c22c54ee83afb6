/*
 * Confirmation dialog for deleting one media pool. Building it shows a prompt naming the pool,
 * sets the busy cursor and disables the frame's top panel and refresh item until closing()
 * restores them. process() removes the pool. On success it drops the pool from the controller's
 * cached pool list and fires DeleteMPool. On failure it shows a warning and returns false.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;

public class DeleteMPoolDialog extends QueryDialogBase {
	Controller controller;
	MPoolData mpool;
		
	/**
	 * The data passed in must be an MPoolData; any other type makes the cast throw
	 * ClassCastException.
	 */
	public DeleteMPoolDialog(Frame parent, String title, boolean modal, DBBaseData mpool, Controller controller) {
		super(parent, title, modal, false, false);
		
		this.controller = controller;
		this.mpool = (MPoolData)mpool;
		
		init();

	}          
    
    public Dimension  getPreferredSize() {
    	return new Dimension(250, 150);
    }
	/**
	 * opening() runs before layout, so the frame is locked and busy while the dialog is built.
	 */
	private void init() {
		Debug.out(Debug.MEDIAPOOL,"DeleteMPoolDialog init() -- called");
		opening();
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		
		Object[] args = new Object[1];
		args[0] = mpool.getName();
		String reminderS = DBStringSet.getString("ConfirmDeletePool", args);
		WMLabel reminderL = new WMLabel(reminderS);
		reminderL.setFont(GlobalSetting.theDialogFont);
		// The label wraps at the preferred width less 20, which is 230 pixels for the fixed 250 by
		// 150 size.
		reminderL.setWidth(getPreferredSize().width - 20);
		Panel p = new Panel();
		p.setLayout(new BorderLayout());

		p.add("Center", reminderL);
		setCenterPanel(p);
		pack();
		setSize(getPreferredSize());
		CheyUtil.centerWindow(this, controller.frame);
		Debug.out(Debug.MEDIAPOOL,"DeleteMPoolDialog init() -- done");
	}

	protected boolean process() {
		Debug.out(Debug.MEDIAPOOL,"DeleteMPoolDialog process() -- called");
		boolean done = false;
		try {
			int status = mpool.remove();
			Debug.out(Debug.MEDIAPOOL,"DeleteMPool process() -- status is "+status);

			// A status of 0 means success; any other value shows the server error text and keeps
			// the dialog open.
			if (status == 0) {
				Vector list = controller.mpoolsV;
				if (list != null) {
					if (list.size() > 0) {
						list.removeElement(mpool);
					}
				}

				// The event payload is a two-element vector: the string DBSERVER and the updated
				// pool list, which may be null.
				Vector dataV = new Vector();	
				dataV.addElement("DBSERVER");
				dataV.addElement(list);
	
				controller.triggerEvent("DeleteMPool", dataV);
				
				done = true;
			} else {
				String msg = controller.dbServerData.getErrorMsg();
		
				new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, msg, 1).setVisible(true);
				done = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			
			new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet.getString("CannotDeletePoolMedia"), 1).setVisible(true);
				done = false;
		}
		
		Debug.out(Debug.MEDIAPOOL,"DeleteMPoolDialog process() -- done");
		return done;
		
	}
	
	protected void opening() {
		controller.changeCursor(controller.BUSY);
		controller.frame.topPanel.setEnabled(false);
		controller.frame.refreshMI.setEnabled(false);
	}
	 
	/**
	 * Undoes every change made by opening() before disposing, so the frame becomes usable again.
	 */
	protected void closing() {
		controller.frame.topPanel.setEnabled(true);
		controller.frame.refreshMI.setEnabled(true);
		controller.changeCursor(controller.DEFAULT);

		setVisible(false);
		dispose();
	}
}
