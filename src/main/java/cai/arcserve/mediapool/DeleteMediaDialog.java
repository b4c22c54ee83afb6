/*
 * Confirmation dialog for removing one medium. Building it shows a prompt naming the medium and
 * locks the frame with a busy cursor until closing() runs. process() calls remove() and then fires
 * DeleteMPoolMedia with an empty payload. Any exception shows a warning and returns false.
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
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;

public class DeleteMediaDialog extends QueryDialogBase {
	Controller controller;
	MPoolMediaData mediaData;

	/**
	 * The data passed in must be an MPoolMediaData, otherwise the cast throws ClassCastException.
	 */
	public DeleteMediaDialog(Frame parent,
			String title, boolean modal,
			DBBaseData mediaData, Controller controller) {
		super(parent, title, modal, false, false);
		
		this.controller = controller;
		this.mediaData = (MPoolMediaData)mediaData;
		
		init();
	}
	public void init() {
		Debug.out(Debug.MEDIAPOOL,"DeleteMediaDialog init() -- called");
		opening();
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		
		Object[] args = new Object[1];
		args[0] = mediaData.getName();
		String reminderS = DBStringSet.getString("ConfirmDeleteMedia", args);
		WMLabel reminderL = new WMLabel(reminderS);
		reminderL.setFont(GlobalSetting.theDialogFont);
		// This class does not override getPreferredSize(), so the label width comes from the base
		// dialog's preferred size.
		reminderL.setWidth(getPreferredSize().width - 20);
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		
		p.add("Center", reminderL);
		
		setCenterPanel(p);
        
		pack();
		setSize(getPreferredSize());
		CheyUtil.centerWindow(this, controller.frame);
		Debug.out(Debug.MEDIAPOOL,"DeleteMediaDialog init() -- done");
	}
	
	protected boolean process() {
		Debug.out(Debug.MEDIAPOOL,"DeleteMediaDialog process() -- called");
		try {
			// The result of remove() is not checked; only an exception counts as failure.
			mediaData.remove();

			Vector dataV = new Vector();	

			controller.triggerEvent("DeleteMPoolMedia", dataV);
		} catch (Exception e) {
			// Every exception shows the cannot-connect message, whatever its actual cause.
			new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet.getString("CannotConnectToAsdbd"), -1).setVisible(true);
			return false;
		}
	
		Debug.out(Debug.MEDIAPOOL,"DeleteMediaDialog process() -- done");
		return true;
		
	}
	
	protected void opening() {
		controller.changeCursor(controller.BUSY);
		controller.frame.topPanel.setEnabled(false);
		controller.frame.refreshMI.setEnabled(false);
	}
	
	protected void closing() {
		controller.frame.topPanel.setEnabled(true);
		controller.frame.refreshMI.setEnabled(true);
		controller.changeCursor(controller.DEFAULT);

		setVisible(false);
		dispose();
	}
}
