/*
 * Asks the user to confirm deleting the active log and, on OK, asks the back end to delete it.
 * Unlike the clear dialog, a result of 6 only shows an error box, and the dialog then closes
 * anyway. Every exit path (OK, Cancel, or the close box) re-enables the main frame's top panel and
 * send item, restores the default cursor, then hides and disposes the dialog.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DeleteDialog extends Dialog implements ActionListener {
	BackEndManager backEndManager;
	Button OKButton;
	Button CancelButton;

	public DeleteDialog(Frame frame, String title, boolean modal, BackEndManager backEndManager) {
		// Always built modeless.
		super(frame, title, false);
		this.backEndManager = backEndManager;
		init();
	}

	public java.awt.Dimension getPreferredSize() {
		return new java.awt.Dimension(250, 120);
	}

	public void init() {
		this.setBackground(java.awt.Color.lightGray);
		this.setFont(GlobalSetting.theDialogFont);
		OKButton = new Button(RPStringSet.getString("OK"));
		CancelButton = new Button(RPStringSet.getString("Cancel"));
		OKButton.addActionListener(this);
		CancelButton.addActionListener(this);

		Panel btnPanel = new Panel();
		btnPanel.setLayout(new FixedSizeLayout(0, GlobalSetting.theButtonSize.width, GlobalSetting.theButtonSize.height, GlobalSetting.theButtonGap,
				GlobalSetting.theButtonGap));
		btnPanel.add(OKButton);
		btnPanel.add(CancelButton);

		Panel southPanel = new Panel();
		southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		southPanel.add(btnPanel);

		WMLabel reminderL = new WMLabel(RPStringSet.getString("ConfirmDelete", new Object[] { backEndManager.activeData.displayName }));
		reminderL.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		// Sets the label width to 20 pixels less than the preferred width, which is 230 of 250.
		reminderL.setWidth(this.getPreferredSize().width - 20);
		Panel p = new Panel();
		p.add(reminderL);

		setLayout(new BorderLayout());
		add("Center", p);
		add("South", southPanel);
		pack();
		// setSize after pack forces the fixed 250 by 120 size, whatever pack chose.
		setSize(this.getPreferredSize());

		CheyUtil.centerWindow(this, backEndManager.rpFrame);
		// The close box repeats the same restore-and-dispose steps as the buttons, written out
		// here rather than shared.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				backEndManager.rpFrame.rpTopPanel.setEnabled(true);
				backEndManager.rpFrame.sendItem.setEnabled(true);
				backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
				setVisible(false);
				dispose();
			}
		});

	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == OKButton) {
			Integer status = backEndManager.deleteLog((LogData) backEndManager.activeData);

			// 6: the log file is in use
			if (status.intValue() == 6) {
				(new MsgBox(this, RPStringSet.getString("ReportManagerTitle"), MsgBox.MsgTypeError, RPStringSet.getString("FileInUsed"))).setVisible(true);
			}
			// Runs whether or not the delete succeeded, so the dialog never stays open after OK.
			backEndManager.rpFrame.rpTopPanel.setEnabled(true);
			backEndManager.rpFrame.sendItem.setEnabled(true);
			backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
			setVisible(false);
			dispose();

		} else if (e.getSource() == CancelButton) {
			backEndManager.rpFrame.rpTopPanel.setEnabled(true);
			backEndManager.rpFrame.sendItem.setEnabled(true);
			backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
			setVisible(false);
			dispose();
		}
	}

}
