/*
 * Shows a dialog where the user picks when a job runs (now, or at a chosen date and time), whether
 * it starts on hold, and its description. init builds every control once from the SubmitData held
 * by ManagerData. Every listener then writes changes straight back into that same SubmitData
 * object and sets its isDirty flag. setVisible resets the date and time to the server's current
 * time for new jobs, and loadScript fills the controls from a saved job. The Save button hides the
 * dialog before handing it to the top frame to save as a script.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;

/*
This is the Submit Dialog Box that will be displayed when the user presses submit.
It asks the user when to run the job.
*/
public class SubmitDialog extends ButtonDialog 
	implements Runnable, MsgBoxReturnListener, TextListener
{
	
	/**
	 * Shared model; theSubmitData is taken from it in init and edited in place, so every holder of
	 * the same ManagerData sees the changes.
	 */
	public ManagerData theManagerData;
	public LabelPanel theStartTimePanel;
	public LabelPanel theJobStatusPanel;
	public LabelPanel theJobDescriptionPanel;
	public DateSpinner theDateDS;
	public TimeSpinner theTimeTS;
	public Checkbox theJobStatusCB;
	public MaxSizeTextField theJobDescriptionTF;
	public Button theOKButton;
	public Button theSaveButton;
	public Button theCancelButton;
	public Button theHelpButton;
	public Dimension theDimension;
	public CheckboxPanel theBackupWindowPanel;
	public TimeSpinner theLowerTimeSpinner;
	public TimeSpinner theUpperTimeSpinner;
	public Label theLabel;
	public Checkbox theBackupWindowCB;
	public Panel theBasePanel;
	public CheckboxGroup theScheduleGroup;
	public Checkbox theRunNowCB;
	public Checkbox theScheduleAtCB;
	public SubmitData theSubmitData;

	/**
	 * Guards the Save path so that a Save arriving while saveAsScriptFromDialog is still running
	 * returns without saving again.
	 */
	public Boolean isBusy = Boolean.FALSE;

	/**
	 * Used only by displayCurrentTime to split the current time into hour and minute.
	 */
	Calendar theCalendar;
	FormPanel theFormPanel;

	/**
	 * Button captions in display order; each BUTTON_ constant is the caption's array index plus
	 * one, e.g. Save sits at index 1 and BUTTON_SAVE is 2.
	 */
	static String[] theButtonLabel = new String[4];

	public static final int BUTTON_OK = 1;
	public static final int BUTTON_SAVE = 2;
	public static final int BUTTON_CANCEL = 3;
	public static final int BUTTON_HELP = 4;

	/**
	 * Fills the captions once, when the class loads, before any constructor passes the array to
	 * ButtonDialog.
	 */
	static
	{
		theButtonLabel[0] = StringSet.getString("OK");
		theButtonLabel[1] = StringSet.getString("Save");
		theButtonLabel[2] = StringSet.getString("Cancel");
		theButtonLabel[3] = StringSet.getString("Help");
	}

	/**
	 * Builds all controls at once through init, so theManagerData and its theSubmitData must be
	 * non-null here.
	 */
	public SubmitDialog(Frame parent, String title, boolean modal, 
		ManagerData theManagerData) 
	{
		super(parent, title, false, theButtonLabel);
		this.init(theManagerData);
	}

	/**
	 * Builds the three labelled sections in a PillarLayout, seeds each control from SubmitData,
	 * sets the keyboard tab order and sizes the dialog, and only then attaches the listeners.
	 */
	private void init(ManagerData theManagerData) 
    {
		Debug.out(999,"SubmitDialog::init() called");
		this.theManagerData = theManagerData;
		theSubmitData = theManagerData.theSubmitData;
		this.setBackground(Color.lightGray);

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new PillarLayout(5, new Insets(10, 10, 10, 10)));

		Font theDialogFont = GlobalSetting.getFont();

		theStartTimePanel = new LabelPanel(StringSet.getString("Start.Date.and.Time"));
		theStartTimePanel.setFont(theDialogFont);
		// *** next line of code is an hack for the situation 
		// where the last item in a row in a PillarLayout has a 
		// weight of 1 ***
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		theStartTimePanel.setLayout(gbl);

		// One constraints object is reused for every cell; the fields changed before each
		// setConstraints call decide that control's row position and stretch.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;

		theScheduleGroup = new CheckboxGroup();
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		// Run now fills its own row (REMAINDER, weight 1). Schedule at and the date spinner follow
		// on the next row with width 1 and no weight, and the time spinner ends that row and takes
		// the spare width, so the three stay packed to the left.
		theRunNowCB = new Checkbox(StringSet.getString("Run.now"), theScheduleGroup, false);
		theRunNowCB.setFont(theDialogFont);
		gbl.setConstraints(theRunNowCB,gbc);
		theStartTimePanel.add(theRunNowCB);

		gbc.weightx = 0.0;
		gbc.gridwidth = 1;

		theScheduleAtCB = new Checkbox(StringSet.getString("Schedule.at"), theScheduleGroup, true);
		theScheduleAtCB.setFont(theDialogFont);
		gbl.setConstraints(theScheduleAtCB,gbc);
		theStartTimePanel.add(theScheduleAtCB);

		// The spinners start from the stored execution time; setVisible later overwrites them when
		// the job is new.
		CADate theCADate = theSubmitData.theExecutionTime;
		theDateDS = new DateSpinner(theCADate.get102Date());
		theDateDS.setFont(theDialogFont);
		gbl.setConstraints(theDateDS,gbc);
		theStartTimePanel.add(theDateDS);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;

		theTimeTS = new TimeSpinner(theCADate.getHours(),theCADate.getMinutes());
		theTimeTS.setFont(theDialogFont);
		gbl.setConstraints(theTimeTS,gbc);
		theStartTimePanel.add(theTimeTS);

		theDateDS.setEnabled(true);
		theTimeTS.setEnabled(true);

		new PackingLayout(0, 2, 2);
		// The backup window spinners take hour and minute pairs, defaulting to 20:00 and 08:00,
		// and start disabled; ItemEventHandler enables or disables both spinners and the panel
		// together when theBackupWindowCB changes.
		theBackupWindowPanel = new CheckboxPanel(StringSet.getString("Enable.Backup.Window"));
		theBackupWindowPanel.setFont(theDialogFont);
		theBackupWindowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		theBackupWindowCB = theBackupWindowPanel.getCheckbox();
		theBasePanel = theBackupWindowPanel.getBasePanel();
		
		theLabel = new Label(StringSet.getString("Between"));
		theLabel.setFont(theDialogFont);
		theBackupWindowPanel.add(theLabel);
		theLowerTimeSpinner = new TimeSpinner(20, 0);
		theLowerTimeSpinner.setFont(theDialogFont);
		theBackupWindowPanel.add(theLowerTimeSpinner);
		theLabel = new Label(StringSet.getString("and"));
		theLabel.setFont(theDialogFont);
		theBackupWindowPanel.add(theLabel);
		theUpperTimeSpinner = new TimeSpinner(8, 0);
		theUpperTimeSpinner.setFont(theDialogFont);
		theBackupWindowPanel.add(theUpperTimeSpinner);
		theBackupWindowPanel.setEnabled(false);

		theJobStatusPanel = new LabelPanel(StringSet.getString("Initial.Job.Status"));
		theJobStatusPanel.setFont(theDialogFont);
		// Use Flow Layout so the checkbox does not stretch across
		// the entire panel
		theJobStatusPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		theJobStatusCB = new Checkbox(StringSet.getString("Submit.Job.on.HOLD"));
		theJobStatusCB.setFont(theDialogFont);
		// Initial states come from SubmitData; AWT setState fires no item events, so seeding them
		// here marks nothing dirty.
		theJobStatusCB.setState(theSubmitData.isJobOnHold);
		theJobStatusPanel.add(theJobStatusCB);
		theRunNowCB.setState(theSubmitData.isRunNowJob);
		theJobStatusCB.setEnabled(true);

		theJobDescriptionPanel = new LabelPanel(StringSet.getString("Job.Description"));
		theJobDescriptionPanel.setFont(theDialogFont);
		// View note above ...
		theJobDescriptionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		theJobDescriptionTF = new MaxSizeTextField(theSubmitData.theJobDescription, 50);
		theJobDescriptionTF.setFont(theDialogFont);
		theJobDescriptionTF.setMaxLength(50);
		theJobDescriptionPanel.add(theJobDescriptionTF);

		theFormPanel.add(theStartTimePanel);
		theFormPanel.add(theJobStatusPanel);
		theFormPanel.add(theJobDescriptionPanel);
		add("Center", theFormPanel);

		// Keyboard order covers the two schedule choices, the hold box and the description,
		// followed by the dialog buttons; the date and time spinners are not in the sequence.
		addTabSeq(theRunNowCB);
		addTabSeq(theScheduleAtCB);
		addTabSeq(theJobStatusCB);
		addTabSeq(theJobDescriptionTF);

		addButtonTabSeq();
		setTabSeq();


		// pack lays out the children first, so getPreferredSize reflects the finished layout.
		this.pack();
		this.setSize(this.getPreferredSize());



		WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
		addWindowListener(theWindowEventHandler);

		// Listeners are attached after every control holds its starting value, so building the
		// dialog cannot trigger the handlers or set isDirty.
		theJobDescriptionTF.addTextListener(this);
		theDateDS.addActionListener(this);
		theTimeTS.addActionListener(this);
		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		theRunNowCB.addItemListener(theItemEventHandler);
		theScheduleAtCB.addItemListener(theItemEventHandler);
		theJobStatusCB.addItemListener(theItemEventHandler);
		
		Debug.out(999,"SubmitDialog::init() finished");
	}

	/**
	 * For a new job (isModifyJob false), showing the dialog resets both spinners and
	 * theExecutionTime to the server's current time: the client clock plus
	 * theServerTimeMiniSecDiff. For example, a client time of 10:00 with a difference of 300000 ms
	 * gives 10:05. A job being modified keeps its loaded time.
	 */
	public void setVisible(boolean vis)
	{
		if (vis)
		{
			if (!theManagerData.isModifyJob)
			{
				Date theDate = new Date(System.currentTimeMillis()+
					theManagerData.theServerTimeMiniSecDiff);
				theDateDS.setDate(theDate);
				theTimeTS.setTime(theDate);
				theManagerData.theSubmitData.theExecutionTime = new CADate(theDate);
			}
			// Size is recomputed on each show and resizing is turned off, so the dialog stays at
			// its preferred size.
			setSize(getPreferredSize());
			setResizable(false);
		}
		super.setVisible(vis);
	}

	/**
	 * Handles the dialog buttons, told apart by getButtonNo, and the two spinners, told apart by
	 * event source; the spinner branches copy the new value into theExecutionTime.
	 */
	public void actionPerformed(ActionEvent e)
	{
		int theRC = 0;
		if (getButtonNo(e) == BUTTON_SAVE)
		{
			// The dialog is hidden before saving. A Save that finds isBusy already TRUE returns
			// without saving; otherwise the flag stays TRUE until saveAsScriptFromDialog returns.
			setVisible(false);
			synchronized(isBusy)
			{
				if (isBusy)
				{
					return;
				}
				else
				{
					isBusy = Boolean.TRUE;
				}
			}

			((ManagerTopFrame)theManagerData.getTopFrame()).
					saveAsScriptFromDialog(this);
			synchronized(isBusy)
			{
				isBusy = Boolean.FALSE;
			}
		}
		else if (getButtonNo(e) == BUTTON_CANCEL)
		{
			Debug.out(888, "SubmitDialog::actionPerformed() -> Cancel submit");
			setVisible(false);
		}
		else if(getButtonNo(e)== BUTTON_HELP)
		{
			Debug.out(888, "SubmitDialog::action() -> Help");
			// Opens help keyed by this class's fully qualified name.
			theManagerData.theHelpDir.showDocument(this.getClass().getName(),"0");
		}
		else if(e.getSource() == theDateDS)
		{
			// Only year, month and day are copied, so the hour and minute already in
			// theExecutionTime are kept; the time branch below does the reverse.
			CADate theCADate = new CADate(theDateDS.getDate());
			theSubmitData.theExecutionTime.setYear(theCADate.getYear() + 1900);
			theSubmitData.theExecutionTime.setMonth(theCADate.getMonth());
			theSubmitData.theExecutionTime.setDate(theCADate.getDate());
		}
		else if(e.getSource()== theTimeTS)
		{
			theSubmitData.theExecutionTime.setHours(theTimeTS.getHours());
			theSubmitData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
		}

	}

	/**
	 * Every edit copies the whole field text into theJobDescription and marks the submit data
	 * dirty.
	 */
	public void textValueChanged(TextEvent e)
	{
		if (e.getSource() == theJobDescriptionTF)
		{
			theSubmitData.theJobDescription =  theJobDescriptionTF.getText();
			theSubmitData.isDirty = true;
		}
	}

	/**
	 * Applies checkbox changes to SubmitData. For the two radio-style schedule boxes, only the box
	 * that becomes checked is acted on, which keeps the enabled controls and isRunNowJob in step
	 * with the selection.
	 */
	class ItemEventHandler implements ItemListener
	{
		ItemEventHandler()
		{
		}

		public void itemStateChanged(ItemEvent e)
		{
			int theRC = 0;
			if (e.getSource() == theBackupWindowCB)
			{
				if (theBackupWindowCB.getState())
				{
					theLowerTimeSpinner.setEnabled(true);
					theUpperTimeSpinner.setEnabled(true);
					theBackupWindowPanel.setEnabled(true);
				}
				else
				{
					theLowerTimeSpinner.setEnabled(false);
					theUpperTimeSpinner.setEnabled(false);
					theBackupWindowPanel.setEnabled(false);
				}
			}
			else if (e.getSource() == theRunNowCB)
			{
				// Run now disables the date, time and hold controls and clears the hold both on
				// screen and in SubmitData.
				if (theRunNowCB.getState())
				{
					theDateDS.setEnabled(false);
					theTimeTS.setEnabled(false);
					theJobStatusCB.setEnabled(false);
					theJobStatusCB.setState(false);
					theSubmitData.isJobOnHold = false;
					theSubmitData.isRunNowJob = true;
					theSubmitData.isDirty = true;
				}
			}
			else if (e.getSource() == theScheduleAtCB)
			{
				// Re-enables the scheduling controls; the hold box is enabled again, but its state
				// is left as it is, which is off after a Run now.
				if (theScheduleAtCB.getState())
				{
					theDateDS.setEnabled(true);
					theTimeTS.setEnabled(true);
					theJobStatusCB.setEnabled(true);
					theSubmitData.isRunNowJob = false;
					theSubmitData.isDirty = true;
				}
			}
			else if (e.getSource() == theJobStatusCB)
			{
				theSubmitData.isJobOnHold = theJobStatusCB.getState();
				theSubmitData.isDirty = true;
			}
		}
	}

	/**
	 * Closing and closed events only write debug output; this handler does not hide or dispose of
	 * the dialog.
	 */
	static class WindowEventHandler extends WindowAdapter
	{
		private SubmitDialog theDialog;

		WindowEventHandler(SubmitDialog theDialog)
		{
			this.theDialog = theDialog;
		}

		public void windowClosing(WindowEvent e)
		{
			Debug.out(888, "SubmitDialog::windowClosing() called");
		}

		public void windowClosed(WindowEvent e)
		{
			Debug.out(888, "SubmitDialog::windowClosed() called");
		}

	}

	/**
	 * Updates only the spinners; theSubmitData is left unchanged.
	 */
	public final void displayCurrentTime()
	{
		// *** we need to check for the server/client time 
		// different in this situation
		Date theDate = new Date(System.currentTimeMillis());
		theDateDS.setDate(theDate);
		theCalendar = Calendar.getInstance();
		theCalendar.setTime(theDate);
		theTimeTS.setTime(theCalendar.get(Calendar.HOUR_OF_DAY),
			theCalendar.get(Calendar.MINUTE));
	}

	/**
	 * Shows this dialog again whenever a message box reports that it has returned, whatever the
	 * result.
	 */
	public void msgBoxReturned(MsgBoxReturnEvent e)
	{
		this.setVisible(true);
	}

	/**
	 * Fills the controls from a saved job. A run-now schedule shows the current client time with
	 * the spinners disabled; otherwise the stored execution time is shown, and a null time leaves
	 * the spinners as they were. The schedule choice, hold and description are set on the controls
	 * only, not copied into theSubmitData.
	 */
	public final void loadScript(ASQJob theJob)
	{
		ASQSchedule theSchedule = theJob.getSchedule();
		Date theDate;
		if (theSchedule.runJobNow())
		{
			// set the run now mode
			theRunNowCB.setState(true);
			theDateDS.setEnabled(false);
			theTimeTS.setEnabled(false);
			theDate = new Date();
		}
		else
		{
			theScheduleAtCB.setState(true);
			theDateDS.setEnabled(true);
			theTimeTS.setEnabled(true);
			theDate = theSchedule.getExecTime();
		}
		Debug.out(888, "SubmitDialog::loadScript() -> RunNow = "+
				theSchedule.runJobNow()+" Date = "+theDate);
		if (theDate != null)
		{
			theDateDS.setDate(theDate);
			theTimeTS.setTime(theDate);
		}
		// job status 1 means the job is on hold
		if (theJob.getJobStatus() == 1)
		{
			theJobStatusCB.setState(true);
		}
		else
		{
			theJobStatusCB.setState(false);
		}
		Debug.out(888, "SubmitDialog::loadScript() -> Job Status is = "+
				theJob.getJobStatus());
		theJobDescriptionTF.setText(theJob.getComments());
	}

	public void run()
	{
	}
}
