/*
 * Non-modal progress dialog for a database report: a label names the current stage and a button
 * cancels it. Whatever modal argument is passed, the Dialog is built non-modal. makeReport and
 * getReport change the label text. cancel hides and disposes the dialog and marks rpData
 * cancelled, while close only hides and disposes it.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RPTDialog extends Dialog implements ActionListener {

	BackEndManager backEndManager;
	RPData rpData;

	Button CancelButton;
	WMLabel reminderL;

	public RPTDialog(Frame parent, String title, boolean modal,
		BackEndManager backEndManager, RPData rpData) {
		super(parent, title, false); // parent, title, modal (false)
		this.backEndManager = backEndManager;
		this.rpData = rpData;
		init();
	}

	/**
	 * Fixed at 250 by 120; init also uses it for the final size and the label width.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(250, 120);
	}

	public void init() {
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		CancelButton = new Button("Cancel reading the report");
		CancelButton.addActionListener(this);

		Panel btnPanel = new Panel();
		btnPanel.setLayout(new FixedSizeLayout(0, 200, 30,
			5, 5));
		btnPanel.add(CancelButton);

		Panel southPanel = new Panel();
		southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		southPanel.add(btnPanel);

		reminderL = new WMLabel("Making database report ...");
		reminderL.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The label is kept 20 px narrower than the dialog; the text-changing methods reset this
		// after each new text.
		reminderL.setWidth(getPreferredSize().width - 20);

		Panel p = new Panel();
		p.add(reminderL);

		setLayout(new BorderLayout());
		add("Center", p);
		add("South", southPanel);

		pack();
		setSize(getPreferredSize());
	}

	public void actionPerformed(ActionEvent e) {
		cancel();
	}

	void makeReport() {
		reminderL.setText("Retrieving database report ...");
		reminderL.setWidth(getPreferredSize().width - 20);
	}

	void getReport() {
		reminderL.setText("Sending database report to browser ...");
		reminderL.setWidth(getPreferredSize().width - 20);
	}

	private void cancel() {
		setVisible(false);
		// Sets the cancel flag on the shared report data; close leaves it untouched.
		rpData.reportCancelled = true;
		dispose();
	}

	void close() {
		setVisible(false);
		dispose();
	}
}
