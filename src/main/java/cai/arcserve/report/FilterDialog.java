/*
 * Lets the user choose how to filter the log report (show all, before a date, after a date, within
 * a date range, or from a job ID) and saves that choice in backEndManager.options. The constructor
 * calls init(), which reads the "startTime", "endTime", "startJobID" and "choice" options to seed
 * the spinners and preselect a radio box, lays out the form and button row, then sizes and centers
 * the dialog. itemStateChanged keeps only the selected choice's spinners enabled. On OK,
 * actionPerformed writes the values back as seconds or a job ID plus a "choice" code from 0 to 4.
 * OK, Cancel and closing the window all re-enable the parent frame's top panel and send item,
 * reset the cursor and dispose the dialog.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

public class FilterDialog extends Dialog implements ActionListener, ItemListener {
	BackEndManager	backEndManager;

	Button			OKButton, CancelButton, HelpButton;

	/**
	 * All five boxes share cg, so selecting one deselects the rest; init() replaces the initial
	 * allCB selection with the stored choice. The labels also act as keys, since actionPerformed
	 * matches the selected box's label against these same RPStringSet strings.
	 */
	CheckboxGroup	cg	= new CheckboxGroup();
	Checkbox		allCB	= new Checkbox(RPStringSet.getString("ShowAll"), cg, true);
	Checkbox		beforeCB	= new Checkbox(RPStringSet.getString("Before"), cg, false);
	Checkbox		afterCB	= new Checkbox(RPStringSet.getString("After"), cg, false);
	Checkbox		withinCB	= new Checkbox(RPStringSet.getString("Within"), cg, false);
	Checkbox		idCB	= new Checkbox(RPStringSet.getString("JobID"), cg, false);

	// the spinners are created in init()
	Date	today	= new Date();
	/**
	 * beforeT and afterT hold the single bound for the Before and After choices, while time1T and
	 * time2T hold the two ends of the Within range.
	 */
	DateSpinner	beforeT;
	DateSpinner	afterT;

	DateSpinner	time1T;
	DateSpinner	time2T;
	NumSpinner		jobTF;

	public FilterDialog(Frame parent, String title, boolean modal,
									 BackEndManager backEndManager) {
		super(parent, title, false);
		this.backEndManager = backEndManager;
		// init() must run before the listeners below are attached, because it is what creates the
		// three buttons.
		init();

		// Closing the window restores the parent frame exactly as Cancel does, without saving
		// anything.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				backEndManager.rpFrame.rpTopPanel.setEnabled(true);
				backEndManager.rpFrame.sendItem.setEnabled(true);
				backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
				setVisible(false);
				dispose();
			}
		});

		allCB.addItemListener(this);
		beforeCB.addItemListener(this);
		afterCB.addItemListener(this);
		withinCB.addItemListener(this);
		idCB.addItemListener(this);

		OKButton.addActionListener(this);
		CancelButton.addActionListener(this);
		HelpButton.addActionListener(this);
	}

	public void init() {
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		LogData logData = (LogData) backEndManager.activeData;

		today = new Date();
		// The options hold times as Integer seconds since the epoch, with 0 meaning unset.
		// Multiplying via longValue() keeps the millisecond value from overflowing int; for
		// example, 1000000000 s becomes 1000000000000 ms.
		Integer ti = (Integer) backEndManager.options.get("startTime");
		if (ti.intValue() == 0) {
			afterT	= new DateSpinner(today);
			// six days before today
			time1T	= new DateSpinner(new Date(today.getTime() - 6 * 86400000L));
		} else {
			afterT	= new DateSpinner(new Date(ti.longValue() * 1000));
			time1T	= new DateSpinner(new Date(ti.longValue() * 1000));
		}
		// An unset end time defaults both the Before bound and the end of the Within range to now.
		ti = (Integer) backEndManager.options.get("endTime");
		if (ti.intValue() == 0) {
			beforeT	= new DateSpinner(today);
			time2T	= new DateSpinner(today);
		} else {
			beforeT	= new DateSpinner(new Date(ti.longValue() * 1000));
			time2T	= new DateSpinner(new Date(ti.longValue() * 1000));
		}

		LabelPanel formPanel = new LabelPanel("");
		formPanel.setOuterMargin(new Insets(10, 10, 10, 10));

		GridBagLayout gbl = new GridBagLayout();
		formPanel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		// Grid rows run 0 to 4 in radio-box order; each box spans columns 0 and 1 and its spinner
		// sits at column 2, while the Within row adds the And label at column 4 and the second
		// spinner at column 5.
		setGBC(allCB, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 2, 1);
		formPanel.add(allCB);

		setGBC(beforeCB, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 2, 1);
		formPanel.add(beforeCB);
		setGBC(beforeT, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 1, 2, 1);
		formPanel.add(beforeT);

		setGBC(afterCB, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 2, 1);
		formPanel.add(afterCB);
		setGBC(afterT, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 2, 2, 1);
		formPanel.add(afterT);

		setGBC(withinCB, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 2, 1);
		formPanel.add(withinCB);
		setGBC(time1T, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 3, 2, 1);
		formPanel.add(time1T);
		Label andL = new Label(RPStringSet.getString("And"));
		setGBC(andL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 4, 3, 1, 1);
		formPanel.add(andL);
		setGBC(time2T, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 5, 3, 2, 1);
		formPanel.add(time2T);

		// A value of -1 means no job ID is stored, so the spinner starts at 1.
		Integer tt = (Integer) backEndManager.options.get("startJobID");
		if (tt.intValue() == -1)
			jobTF	= new NumSpinner(1, 8);
		else
			jobTF	= new NumSpinner(tt.intValue(), 8);
		// The minimum of 1 keeps the job ID spinner from going below 1.
		jobTF.setMin(1);
		// This shorter overload applies zero weights.
		setGBC(idCB, gbl, gbc, GridBagConstraints.NONE, 0, 4, 2, 1);
		formPanel.add(idCB);
		setGBC(jobTF, gbl, gbc, GridBagConstraints.NONE, 2, 4, 2, 1);
		formPanel.add(jobTF);
		Label warnL = new Label(RPStringSet.getString("ActivityLogOnly"));
		setGBC(warnL, gbl, gbc, GridBagConstraints.NONE, 4, 4, 2, 1);
		formPanel.add(warnL);

		/* button panel */
		OKButton		= new Button(RPStringSet.getString("OK"));
		CancelButton	= new Button(RPStringSet.getString("Cancel"));
		HelpButton		= new Button(RPStringSet.getString("Help"));
		Panel btnPanel	= new Panel();
		btnPanel.setLayout(new FixedSizeLayout(0,
												  GlobalSetting.theButtonSize.width, GlobalSetting.theButtonSize.height, GlobalSetting.theButtonGap, GlobalSetting.theButtonGap));
		btnPanel.add(OKButton);
		btnPanel.add(CancelButton);
		btnPanel.add(HelpButton);
		Panel	southPanel = new Panel();
		southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		southPanel.add(btnPanel);

		// add panel to dialog
		setLayout(gbl);
		setGBC(formPanel, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
		add(formPanel);

		setGBC(southPanel, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 1, 1);
		add(formPanel);
		add(southPanel);

		// The dialog ends up with a BorderLayout, with the form in the center and the buttons
		// along the bottom.
		setLayout(new BorderLayout());
		add("Center", formPanel);
		add("South", southPanel);

		// Choice codes 0 to 4 map to allCB, beforeCB, afterCB, withinCB and idCB, with the same
		// enable pattern that itemStateChanged applies. Any other code leaves allCB selected and
		// every spinner enabled.
		Integer choice = (Integer) backEndManager.options.get("choice");
		int ci = choice.intValue();
		Debug.out(Debug.LOG,	"FilterDialog init() -- choice is " + ci);
		if (ci == 0) {
			cg.setSelectedCheckbox(allCB);
			beforeT.setEnabled(false);
			afterT.setEnabled(false);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(false);
		} else if (ci == 1) {
			cg.setSelectedCheckbox(beforeCB);
			beforeT.setEnabled(true);
			afterT.setEnabled(false);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(false);
		} else if (ci == 2) {
			cg.setSelectedCheckbox(afterCB);
			beforeT.setEnabled(false);
			afterT.setEnabled(true);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(false);
		} else if (ci == 3) {
			cg.setSelectedCheckbox(withinCB);
			beforeT.setEnabled(false);
			afterT.setEnabled(false);
			time1T.setEnabled(true);
			time2T.setEnabled(true);
			jobTF.setEnabled(false);
		} else if (ci == 4) {
			cg.setSelectedCheckbox(idCB);
			beforeT.setEnabled(false);
			afterT.setEnabled(false);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(true);
		}

		// The dialog is sized to its packed preferred size and centered over rpFrame.
		pack();
		setSize(getPreferredSize());
		CheyUtil.centerWindow(this, backEndManager.rpFrame);
	}

	// GridBagLayout
	private void setGBC(Component c, GridBagLayout gbl,
							   GridBagConstraints gbc, int fill,
							   double weightx, double weighty,
							   int x, int y, int w, int h) {
		// Every constraint field is rewritten on each call, so values from the previous component
		// do not carry over into the shared gbc. Each component gets 5 pixels of padding on the
		// left and right and is anchored top-left.
		gbc.insets	= new Insets(0, 5, 0, 5);
		gbc.anchor	= GridBagConstraints.NORTHWEST;
		gbc.fill	= fill;
		gbc.gridx		= x;
		gbc.gridy		= y;
		gbc.weightx	= weightx;
		gbc.weighty	= weighty;
		gbc.gridwidth	= w;
		gbc.gridheight	= h;
		gbl.setConstraints(c, gbc);
	}

	/**
	 * This overload leaves both weights at 0.
	 */
	private void setGBC(Component c, GridBagLayout gbl,
							   GridBagConstraints gbc, int fill, int x, int y,
							   int w, int h) {
		setGBC(c, gbl, gbc, fill, 0, 0, x, y, w, h);
	}

	/**
	 * Only the spinners that belong to the box that fired the event are enabled.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == allCB) {
			beforeT.setEnabled(false);
			afterT.setEnabled(false);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(false);
		} else if (e.getSource() == beforeCB) {
			beforeT.setEnabled(true);
			afterT.setEnabled(false);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(false);
		} else if (e.getSource() == afterCB) {
			beforeT.setEnabled(false);
			afterT.setEnabled(true);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(false);
		} else if (e.getSource() == withinCB) {
			beforeT.setEnabled(false);
			afterT.setEnabled(false);
			time1T.setEnabled(true);
			time2T.setEnabled(true);
			jobTF.setEnabled(false);
		} else if (e.getSource() == idCB) {
			beforeT.setEnabled(false);
			afterT.setEnabled(false);
			time1T.setEnabled(false);
			time2T.setEnabled(false);
			jobTF.setEnabled(true);
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == OKButton) {
			// The choice is identified by the selected box's label, so the five labels must stay
			// distinct.
			String timeCB = cg.getSelectedCheckbox().getLabel();
			if (timeCB.equals(RPStringSet.getString("ShowAll"))) {
				backEndManager.options.put("choice", new Integer(0));
			} else if (timeCB.equals(RPStringSet.getString("Before"))) {
				// Milliseconds are divided by 1000 to store whole seconds as an int. Before writes
				// only endTime, and After writes only startTime, so the other time key keeps its
				// earlier value.
				long timeInSec = beforeT.getDate().getTime() / 1000;
				backEndManager.options.put("endTime", new Integer((int) timeInSec));
				backEndManager.options.put("choice", new Integer(1));
			} else if (timeCB.equals(RPStringSet.getString("After"))) {
				long timeInSec = afterT.getDate().getTime() / 1000;
				backEndManager.options.put("startTime", new Integer((int) timeInSec));
				backEndManager.options.put("choice", new Integer(2));
			} else if (timeCB.equals(RPStringSet.getString("Within"))) {
				int timeInSec = (int) (time1T.getDate().getTime() / 1000);
				int timeInSec2	= (int) (time2T.getDate().getTime() / 1000);
				// The ends are swapped so that start never exceeds end; for example, 2000 and 1000
				// are stored as startTime 1000 and endTime 2000.
				if (timeInSec > timeInSec2) {
					int tt = timeInSec2;
					timeInSec2 = timeInSec;
					timeInSec = tt;
				}
				backEndManager.options.put("startTime", new Integer(timeInSec));
				backEndManager.options.put("endTime", new Integer(timeInSec2));
				backEndManager.options.put("choice", new Integer(3));
			} else if (timeCB.equals(RPStringSet.getString("JobID"))) {
				// the spinner value is the job ID
				int id = jobTF.getNum();
				backEndManager.options.put("startJobID", new Integer(id));
				backEndManager.options.put("choice", new Integer(4));
			}

			// After saving, OK tears the dialog down the same way Cancel does. Show All saves only
			// choice 0 and leaves the time and job keys untouched.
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
		} else if (e.getSource() == HelpButton) {
			// The help page is looked up by this class's fully qualified name.
			backEndManager.helpDir.showDocument(getClass().getName(), "0");
		}
	}

}
