/*
 * Asks the user to confirm clearing the active log and, on OK, asks the back end to clear it. A
 * result of 6 keeps this dialog open and raises a busy dialog that is handed a reference back to
 * it. Any other result, Cancel, or the close box goes through closeDialog, which restores the main
 * frame's controls and cursor and disposes both dialogs.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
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

public class ClearDialog extends Dialog implements ActionListener {
	BackEndManager backEndManager;
	Button OKButton;
	Button CancelButton;
	Frame frame;
	/**
	 * Created at most once, on the first OK that reports the log in use, and disposed along with
	 * this dialog in closeDialog.
	 */
	LogInUseDialog busyDialog;

	public ClearDialog(Frame frame, String title, boolean modal, BackEndManager backEndManager) {
		// Always built modeless.
		super(frame, title, false);
		this.frame = frame;
		this.backEndManager = backEndManager;
		init();
	}

	public java.awt.Dimension getPreferredSize() {
		return new java.awt.Dimension(260, 110);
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

		WMLabel reminderL = new WMLabel(RPStringSet.getString("ConfirmClear", new Object[] { backEndManager.activeData.displayName }));
		reminderL.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		// Sets the label width to 20 pixels less than the preferred width, which is 240 of 260.
		reminderL.setWidth(this.getPreferredSize().width - 20);
		Panel p = new Panel();
		p.add(reminderL);

		setLayout(new BorderLayout());
		add("Center", p);
		add("South", southPanel);
		pack();
		// pack() sizes the dialog to its components first, and setSize then forces the fixed 260
		// by 110 size.
		setSize(this.getPreferredSize());

		CheyUtil.centerWindow(this, backEndManager.rpFrame);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});

	}

	/**
	 * Shared exit for OK, Cancel and the close box: re-enables the main frame's top panel and send
	 * item, restores the default cursor, then hides and disposes this dialog and any busy dialog.
	 */
	void closeDialog() {
		backEndManager.rpFrame.rpTopPanel.setEnabled(true);
		backEndManager.rpFrame.sendItem.setEnabled(true);
		backEndManager.changeCursor(Frame.DEFAULT_CURSOR);

		setVisible(false);
		if (busyDialog != null) {
			busyDialog.setVisible(false);
			busyDialog.dispose();
		}
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == OKButton) {
			int status = backEndManager.clearLog((LogData) backEndManager.activeData, 0);
			// 6: the log file is in use
			if (status == 6) {
				// Another OK while the log is still in use reuses the existing busy dialog and
				// only brings it to the front.
				if (busyDialog == null) {
					busyDialog = new LogInUseDialog(backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), false, backEndManager, this);
					busyDialog.setVisible(true);
				}
				busyDialog.toFront();
			} else {
				closeDialog();
			}
		} else if (e.getSource() == CancelButton) {
			closeDialog();
		}
	}
}
