/*
 * Builds a two-column form for rescheduling a job: a READY/HOLD choice, a date spinner and an
 * hour-and-minute spinner, all seeded from the job's current status and execution time. The caller
 * reads the result back through getChoiceIndex and getExecTime. It can pass that time to
 * sameTimeAsBefore, which compares it with the time kept at construction to tell whether the user
 * changed the schedule.
 */
package cai.arcserve.queue;

import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.lang.Time;

import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class PnlRescheduleJob extends Panel {

	DateSpinner tfExecutionDate;
	TimeSpinner	tfExecutionTime;
	Choice		choice;
	/**
	 * Original execution time, kept for sameTimeAsBefore.
	 */
	Time		oldExecTime;

	public PnlRescheduleJob (int status, Time execTime) {
		init(status, execTime);
	}

	protected void init(int status, Time execTime) {
		oldExecTime = execTime;

		// Getting the date & time from the Time object
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(execTime);
		// Copies year, month and day and zeroes hour, minute and second, so the date spinner gets
		// the same day at midnight; the time of day goes to the time spinner instead.
		cal.set(execTime.toCalendar().get(java.util.Calendar.YEAR),
			execTime.toCalendar().get(java.util.Calendar.MONTH),
			execTime.toCalendar().get(java.util.Calendar.DAY_OF_MONTH),
			0,
			0,
			0); // only a date value.
		java.util.Date execDate = cal.getTime();

		setBackground(Color.lightGray);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);

		// Job Status:
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5,2,2,2);

		gbc.weightx = 0.0;
		// Each row is a label with gridwidth 1 followed by a control with REMAINDER, which ends
		// the row.
		gbc.gridwidth = 1;

		Label lblJobStatus = new Label(QmTopFrame.stringManager.getString("Job_Status")+QmTopFrame.stringManager.getString("msgColonOnly"));
		gbl.setConstraints(lblJobStatus, gbc);
		add(lblJobStatus);

		// Index 0 is READY and 1 is HOLD; a status outside 0..1 leaves READY selected, because an
		// AWT Choice selects its first added item by default.
		choice = new Choice();
		choice.addItem("READY");
		choice.addItem("HOLD");
		// status 0 is READY, 1 is HOLD
		if(status >= 0 &&
				status <= 1)
			choice.select(status);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbl.setConstraints(choice, gbc);
		add(choice);

		// Execution Date:
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;

		Label lblExecutionDate = new Label(QmTopFrame.stringManager.getString("Execution_Date"));
		gbl.setConstraints(lblExecutionDate, gbc);
		add(lblExecutionDate);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		tfExecutionDate = new DateSpinner(execDate);
		gbl.setConstraints(tfExecutionDate, gbc);

		gbc.fill = GridBagConstraints.NONE;
		add(tfExecutionDate);

		// Execution time:
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;

		Label lblExecutionTime = new Label(QmTopFrame.stringManager.getString("Execution_Time")+QmTopFrame.stringManager.getString("msgColonOnly"));
		gbl.setConstraints(lblExecutionTime, gbc);
		add(lblExecutionTime);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		// Only hour of day and minute are taken, so the seconds of the original time are dropped
		// here and are ignored again by sameTimeAsBefore.
		tfExecutionTime = new TimeSpinner(execTime.toCalendar().get(java.util.Calendar.HOUR_OF_DAY),
						execTime.toCalendar().get(java.util.Calendar.MINUTE),
						10, "AMPM");
		gbl.setConstraints(tfExecutionTime, gbc);

		gbc.fill = GridBagConstraints.NONE;
		add(tfExecutionTime);
	}

	public int getChoiceIndex() {
		return choice.getSelectedIndex();
	}

	/**
	 * Public method to get the execution date from the dialog
	 * Returns a Time type of the date+time.
	 */

	public Time getExecTime() {
		// For example, a day picked in the date spinner with hours 14 and minutes 30 in the time
		// spinner gives that day at 14:30:00; whatever time of day the date carried is
		// overwritten.
		java.util.Date d = tfExecutionDate.getDate();
		System.out.println("PnlRescheduleJob date: " + d);
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(d);
		cal.set(cal.get(java.util.Calendar.YEAR),
			cal.get(java.util.Calendar.MONTH),
			cal.get(java.util.Calendar.DAY_OF_MONTH),
			tfExecutionTime.getHours(),
			tfExecutionTime.getMinutes(), 0);

		return new Time(cal.getTime());

	}

	/** We can not compare the seconds part since users cannot set the second using the spinner.
	 */
	public boolean sameTimeAsBefore(Time execTime) {
		java.util.Calendar execTimeCal = execTime.toCalendar();
		java.util.Calendar oldExecTimeCal = oldExecTime.toCalendar();

		return ((execTimeCal.get(java.util.Calendar.YEAR) == oldExecTimeCal.get(java.util.Calendar.YEAR)) &&
			(execTimeCal.get(java.util.Calendar.MONTH) == oldExecTimeCal.get(java.util.Calendar.MONTH)) &&
			(execTimeCal.get(java.util.Calendar.DAY_OF_MONTH) == oldExecTimeCal.get(java.util.Calendar.DAY_OF_MONTH)) &&
			(execTimeCal.get(java.util.Calendar.HOUR_OF_DAY) == oldExecTimeCal.get(java.util.Calendar.HOUR_OF_DAY)) &&
			(execTimeCal.get(java.util.Calendar.MINUTE) == oldExecTimeCal.get(java.util.Calendar.MINUTE)) );
	}
}
