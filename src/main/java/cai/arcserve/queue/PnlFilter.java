/*
 * Builds an AWT panel with two tabs for filtering a job queue view: a job filter tab with grouped
 * status, time-range and job-type checkboxes, and a display tab with column checkboxes and a
 * maximum history count. Two optional strings seed a JobFilter and a GUIFilter in init, and
 * updateFilterValues copies their fields into the widgets. The panel registers itself as the
 * listener on every checkbox and on the days spinner, so itemStateChanged and the key, focus and
 * action handlers keep each group header consistent with its children. A header is checked when
 * any child is checked and cleared when none is. Callers reach the two filter objects through the
 * getters.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import fennelix.mct.MlTabPanel;

public class PnlFilter
        extends Panel
        implements ActionListener, ItemListener, FocusListener, KeyListener {

	/**
	 * Column visibility switches on the display tab, loaded from guiFilter; each sits on its own
	 * grid row.
	 */
	Checkbox   chkServer;
	Checkbox   chkStatus;
	Checkbox   chkExecution;
	Checkbox   chkJobType;
	Checkbox   chkComments;
	Checkbox   chkLastResult;
	Checkbox   chkOwner;
	
	/**
	 * Top of the status hierarchy; the indentation below mirrors which header each box belongs to
	 * in the listener logic.
	 */
	CheckboxPanel  pnlJobStatus;
		CheckboxPanel	pnlCurrentJobs;
			Checkbox	chkActive;
			Checkbox	chkReady;
			Checkbox	chkHold;
			Checkbox	chkOthers;
		CheckboxPanel	pnlDoneJobs;
			CheckboxPanel	pnlTimeRange;
			
	/**
	 * Although declared under this header, chkCompleted, chkFailed, chkCancelled and
	 * chkIncompleted are laid out in pnlDoneJobs and drive that header; only chkBackup through
	 * chkLogPrune belong to pnlJobType.
	 */
	CheckboxPanel   pnlJobType;
		Checkbox	chkCompleted;
		Checkbox	chkFailed;
		Checkbox	chkCancelled;
		Checkbox	chkIncompleted;
		Checkbox	chkBackup;
		Checkbox	chkRestore;
		Checkbox	chkCleanTape;
		Checkbox	chkMerge;
		Checkbox	chkScan;
		Checkbox	chkDBPrune;
		Checkbox	chkLogPrune;
	
	/**
	 * Number of past days for finished jobs, limited to 1..9999; enabled only while pnlTimeRange
	 * is checked.
	 */
	NumSpinner 	tfTimeRange;

	/**
	 * Maximum history records, with a minimum of 1 and no maximum set.
	 */
	NumSpinner 	tfMaxHistory;

	/**
	 * Both filter objects are created in init after the widgets, and updateFilterValues reads
	 * them, so neither may be null once construction finishes.
	 */
	JobFilter 		jobFilter;
	GUIFilter 		guiFilter;

	public PnlFilter() {
		this(null, null);
	}

	/**
	 * An empty string is turned into null, so an empty string and no string reach init the same
	 * way.
	 */
	public PnlFilter(String filterString, String GUIString) {
   	if ((GUIString != null) && (GUIString.length() == 0)) GUIString = null;
		if ((filterString != null) && (filterString.length() == 0)) filterString = null;
		init(filterString, GUIString);
	}
	
   /**
    * Widgets are built first and the filters last, because updateFilterValues at the end
    * dereferences every widget field and both filters; moving that call earlier would throw a
    * NullPointerException.
    */
   protected void init(String filterString, String GUIString) {
	   setBackground(Color.lightGray);
	   int vPad = GlobalSetting.getTopPadding();
  	int hPad = GlobalSetting.getLeftPadding();
	   // One PillarLayout instance is set on several containers below, so padding changes here
	   // affect all of them.
	   PillarLayout pillarLayout = new PillarLayout(new Insets(vPad, hPad, vPad, hPad));
	   pillarLayout.disableCentering();
	   setLayout(new BorderLayout());
	   MlTabPanel tabPanel = new MlTabPanel();
	   Font font = GlobalSetting.getFont();
	   tabPanel.setFont(font);

		Panel filterPanel = new Panel();
		filterPanel.setLayout(pillarLayout);
		Panel backPanel = new Panel();
		backPanel.setLayout(new TrainLayout(5, new Insets(0, 0, 0, 0)));
		pnlJobStatus = new CheckboxPanel(QmTopFrame.stringManager.getString("msgDisplayJob"));
		pnlJobStatus.getCheckbox().addItemListener(this);
		pnlJobStatus.setBackground(Color.lightGray);
	
		pnlCurrentJobs = new CheckboxPanel(QmTopFrame.stringManager.getString("msgDisplayCurrentJob"));
		pnlCurrentJobs.getCheckbox().addItemListener(this);
		pnlCurrentJobs.setBackground(Color.lightGray);
		
		// GridBagLayout.setConstraints stores a copy, so the one gbc can be edited between calls
		// without changing boxes already placed.
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		pnlCurrentJobs.setLayout(pillarLayout);
		Panel subPanel = new Panel();
		subPanel.setLayout(gbl);
		
		chkActive = new Checkbox(QmTopFrame.stringManager.getString("Active"));
		chkActive.addItemListener(this);
		chkActive.setBackground(Color.lightGray);
		// A gridwidth of 1 places boxes side by side until a box with REMAINDER ends the row.
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		
		gbl.setConstraints(chkActive, gbc);
		subPanel.add(chkActive);

		chkReady = new Checkbox(QmTopFrame.stringManager.getString("Ready"));
		chkReady.addItemListener(this);
		chkReady.setBackground(Color.lightGray);
		gbl.setConstraints(chkReady, gbc);
		subPanel.add(chkReady);

		chkHold = new Checkbox(QmTopFrame.stringManager.getString("Hold"));
		chkHold.addItemListener(this);
		// GridBagConstraints.REMAINDER is 0, so this ends the row after Hold; chkOthers keeps the
		// value and sits alone on a second row.
		gbc.gridwidth = 0;
		chkHold.setBackground(Color.lightGray);
		gbl.setConstraints(chkHold, gbc);
		subPanel.add(chkHold);

		chkOthers = new Checkbox(QmTopFrame.stringManager.getString("Owned_by_other_users"));
		chkOthers.addItemListener(this);
		gbc.gridwidth = 0;
		chkOthers.setBackground(Color.lightGray);
		gbl.setConstraints(chkOthers, gbc);
		subPanel.add(chkOthers);

		pnlCurrentJobs.add(subPanel);

		pnlDoneJobs = new CheckboxPanel(QmTopFrame.stringManager.getString("msgDisplayDoneJob"));
		pnlDoneJobs.getCheckbox().addItemListener(this);
		pnlDoneJobs.setBackground(Color.lightGray);
		pnlDoneJobs.setLayout(pillarLayout);

		// A fresh layout and constraints object per subpanel keeps the row settings of the
		// current-jobs grid from leaking into this one.
		subPanel = new Panel();
		subPanel.setLayout(gbl = new GridBagLayout());
		gbc = new GridBagConstraints();		
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;

		chkCompleted = new Checkbox(QmTopFrame.stringManager.getString("Completed"));
		chkCompleted.addItemListener(this);
		chkCompleted.setBackground(Color.lightGray);

		chkIncompleted = new Checkbox(QmTopFrame.stringManager.getString("Incompleted"));
		chkIncompleted.addItemListener(this);
		chkIncompleted.setBackground(Color.lightGray);

		chkFailed = new Checkbox(QmTopFrame.stringManager.getString("Failed"));
		chkFailed.addItemListener(this);
		chkFailed.setBackground(Color.lightGray);

		chkCancelled = new Checkbox(QmTopFrame.stringManager.getString("Cancelled"));
		chkCancelled.addItemListener(this);
		chkCancelled.setBackground(Color.lightGray);

		// Add order, not creation order, fixes the row: Completed, Incompleted, Cancelled, then
		// Failed, which closes the row.
		gbl.setConstraints(chkCompleted, gbc);
		subPanel.add(chkCompleted);
		gbl.setConstraints(chkIncompleted, gbc);
		subPanel.add(chkIncompleted);
		gbl.setConstraints(chkCancelled, gbc);
		subPanel.add(chkCancelled);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(chkFailed, gbc);
		subPanel.add(chkFailed);

		pnlDoneJobs.add(subPanel);
		
		pnlTimeRange = new CheckboxPanel(QmTopFrame.stringManager.getString("msgDisplayTimeRange"));
		pnlTimeRange.getCheckbox().addItemListener(this);
		pnlTimeRange.setBackground(Color.lightGray);
		Panel pnlRange = new Panel();
		pnlRange.setBackground(Color.lightGray);
		pnlRange.add(new Label(QmTopFrame.stringManager.getString("Jobs_for_the_past")));
		pnlRange.add(tfTimeRange = new NumSpinner("", 4));  
		tfTimeRange.addActionListener(this);
		tfTimeRange.addFocusListener(this);
		tfTimeRange.addKeyListener(this);
		// These bounds give the days field a range of 1 to 9999.
		tfTimeRange.setMin(1);
		tfTimeRange.setMax(9999);				
		pnlRange.add(new Label(QmTopFrame.stringManager.getString("Days")));
		pnlTimeRange.setLayout(pillarLayout);
		pnlTimeRange.add(pnlRange);
		// The time range sits inside pnlDoneJobs, which is why setDoneJobs also switches it.
		pnlDoneJobs.add(pnlTimeRange);

		filterPanel.add(pnlCurrentJobs);
		filterPanel.add(pnlDoneJobs);
		
		pnlJobType = new CheckboxPanel(QmTopFrame.stringManager.getString("msgDisplayJobType"));
		pnlJobType.setBackground(Color.lightGray);
		pnlJobType.getCheckbox().addItemListener(this);
		pnlJobType.setLayout(pillarLayout);
		subPanel = new Panel();
		subPanel.setLayout(gbl = new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;

		
		gbl.setConstraints(chkActive, gbc);

		chkBackup = new Checkbox(QmTopFrame.stringManager.getString("Backup"));
		chkBackup.addItemListener(this);
		chkBackup.setBackground(Color.lightGray);
		gbl.setConstraints(chkBackup, gbc);
		subPanel.add(chkBackup);
		
		chkRestore = new Checkbox(QmTopFrame.stringManager.getString("Restore"));
		chkRestore.addItemListener(this);
		chkRestore.setBackground(Color.lightGray);
		gbl.setConstraints(chkRestore, gbc);
		subPanel.add(chkRestore);
		
		chkMerge = new Checkbox(QmTopFrame.stringManager.getString("Merge"));
		chkMerge.addItemListener(this);
		chkMerge.setBackground(Color.lightGray);
		gbl.setConstraints(chkMerge, gbc);
		subPanel.add(chkMerge);
		
		chkScan = new Checkbox(QmTopFrame.stringManager.getString("Scan"));
		chkScan.addItemListener(this);
		chkScan.setBackground(Color.lightGray);
		// Scan closes the first job-type row (Backup, Restore, Merge, Scan); the next three boxes
		// go back to gridwidth 1 on a second row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(chkScan, gbc);
		subPanel.add(chkScan);
		
		chkCleanTape = new Checkbox(QmTopFrame.stringManager.getString("Clean_Tape"));
		chkCleanTape.addItemListener(this);
		chkCleanTape.setBackground(Color.lightGray);
		gbc.gridwidth = 1;
		gbl.setConstraints(chkCleanTape, gbc);
		subPanel.add(chkCleanTape);
		
		chkDBPrune = new Checkbox(QmTopFrame.stringManager.getString("DB_Prune"));
		chkDBPrune.addItemListener(this);
		chkDBPrune.setBackground(Color.lightGray);
		gbl.setConstraints(chkDBPrune, gbc);
		subPanel.add(chkDBPrune);
		
		chkLogPrune = new Checkbox(QmTopFrame.stringManager.getString("Log_Prune"));
		chkLogPrune.addItemListener(this);
		chkLogPrune.setBackground(Color.lightGray);
		gbc.gridwidth = 1;
		gbl.setConstraints(chkLogPrune, gbc);
		subPanel.add(chkLogPrune);

		pnlJobType.add(subPanel);
		
		filterPanel.add(pnlJobType);
		tabPanel.add(QmTopFrame.stringManager.getString("Job_Filter"), filterPanel);

		Panel guiPanel = new Panel();
		guiPanel.setBackground(Color.lightGray);
		guiPanel.setLayout(pillarLayout);
   	LabelPanel colPanel = new LabelPanel(QmTopFrame.stringManager.getString("msgShowColumns"));
  		colPanel.setBackground(Color.lightGray);
	
		GridBagLayout gblGUI = new GridBagLayout();
		GridBagConstraints gbcGUI = new GridBagConstraints();
		// Every column box uses REMAINDER, giving one box per row.
		gbcGUI.gridwidth = GridBagConstraints.REMAINDER;
		gbcGUI.anchor = GridBagConstraints.WEST;
		gbcGUI.fill = GridBagConstraints.NONE;
		gbcGUI.weightx = 0;
		colPanel.setLayout(gblGUI);
		chkServer = new Checkbox(QmTopFrame.stringManager.getString("Server"));
		chkServer.addItemListener(this);
		gblGUI.setConstraints(chkServer, gbcGUI);
		colPanel.add(chkServer);

		chkStatus = new Checkbox(QmTopFrame.stringManager.getString("Job_Status"));
		chkStatus.addItemListener(this);
		gblGUI.setConstraints(chkStatus, gbcGUI);
		colPanel.add(chkStatus);

		chkExecution = new Checkbox(QmTopFrame.stringManager.getString("Execution_Time"));
		chkExecution.addItemListener(this);
		gblGUI.setConstraints(chkExecution, gbcGUI);
		colPanel.add(chkExecution);

		chkJobType = new Checkbox(QmTopFrame.stringManager.getString("Job_Type"));
		chkJobType.addItemListener(this);
		gbcGUI.gridwidth = GridBagConstraints.REMAINDER;
		gblGUI.setConstraints(chkJobType, gbcGUI);
		colPanel.add(chkJobType);

		chkLastResult = new Checkbox(QmTopFrame.stringManager.getString("Last_Result"));
		chkLastResult.addItemListener(this);
		gblGUI.setConstraints(chkLastResult, gbcGUI);
		colPanel.add(chkLastResult);

		chkComments = new Checkbox(QmTopFrame.stringManager.getString("Comments"));
		chkComments.addItemListener(this);
		gblGUI.setConstraints(chkComments, gbcGUI);
		colPanel.add(chkComments);

		chkOwner = new Checkbox(QmTopFrame.stringManager.getString("Owner"));
		chkOwner.addItemListener(this);
		gbcGUI.gridwidth = GridBagConstraints.REMAINDER;
		gblGUI.setConstraints(chkOwner, gbcGUI);
		colPanel.add(chkOwner);

		guiPanel.add(colPanel);

		LabelPanel pnlHistory = new LabelPanel(QmTopFrame.stringManager.getString("Job_History"));
		pnlHistory.setBackground(Color.lightGray);

		pnlHistory.add(new Label(QmTopFrame.stringManager.getString("Maximum_Record")));
		pnlHistory.add(tfMaxHistory = new NumSpinner("", 8));
		tfMaxHistory.setMin(1);
		guiPanel.add(pnlHistory);
		
		tabPanel.add(QmTopFrame.stringManager.getString("Display"), guiPanel);
		
		// BorderLayout center lets the tab panel take all the space of this panel.
		add("Center", tabPanel);
		
		jobFilter = new JobFilter(filterString);
		
		guiFilter = new GUIFilter(GUIString);
			
		updateFilterValues();	
	}
	
	/**
	 * Copies filter state into the widgets in one direction only; nothing here writes widget state
	 * back into jobFilter or guiFilter. The days text is set last, after the time-range checkbox
	 * and enabled state.
	 */
	public void updateFilterValues() {
		chkServer.setState(guiFilter.showServer);
		chkStatus.setState(guiFilter.showStatus);
		chkExecution.setState(guiFilter.showExecution);
		chkJobType.setState(guiFilter.showJobType);
		chkComments.setState(guiFilter.showComments);
		chkLastResult.setState(guiFilter.showLastResult);
		chkOwner.setState(guiFilter.showOwner);
		
		// maxHistoryRec is a long, shown in decimal, for example 500 becomes "500".
		tfMaxHistory.setText(Long.toString(guiFilter.maxHistoryRec));
		
		pnlJobStatus.setState(jobFilter.jobStatus);
		
			pnlCurrentJobs.setState(jobFilter.currentJobs);
				chkActive.setState(jobFilter.active);
				chkReady.setState(jobFilter.ready);
				chkHold.setState(jobFilter.hold);
				chkOthers.setState(jobFilter.others);

			pnlDoneJobs.setState(jobFilter.doneJobs);
				pnlTimeRange.setState(jobFilter.timeRange);
				// The days spinner is enabled exactly when the time range is on, matching what the
				// time-range checkbox handler does.
				if (jobFilter.timeRange) {
					tfTimeRange.setEnabled(true);
				}
				else {
					tfTimeRange.setEnabled(false);
				}
				
		pnlJobType.setState(jobFilter.jobType);
			chkCompleted.setState(jobFilter.completed);
			chkFailed.setState(jobFilter.failed);
			chkCancelled.setState(jobFilter.cancelled);
			chkIncompleted.setState(jobFilter.incompleted);

			chkBackup.setState(jobFilter.backup);
			chkRestore.setState(jobFilter.restore);
			chkCleanTape.setState(jobFilter.cleanTape);
			chkMerge.setState(jobFilter.merge);
			chkScan.setState(jobFilter.scan);
			chkDBPrune.setState(jobFilter.DBPrune);
			chkLogPrune.setState(jobFilter.logPrune);

		// A pastDays of -1 means no value and leaves the field blank; otherwise, with the range on
		// and pastDays 7, the field shows "7".
		if (jobFilter.timeRange && jobFilter.pastDays != -1)
			tfTimeRange.setText(Integer.toString(jobFilter.pastDays));
		else
			tfTimeRange.setText("");
			
	}
	
	/**
	 * Return the filter instances built in init, not copies.
	 */
	public final JobFilter  getJobFilter() {return jobFilter;}
	public final GUIFilter  getGUIFilter() {return guiFilter;}

	/**
	 * Required by FocusListener; gaining focus needs no action.
	 */
	public void focusGained(FocusEvent evt) {
		;
	}	
		
	/**
	 * After trimming, an empty days field switches the time range off and any text switches it on;
	 * "  " trims to "" and clears the checkbox. The spinner's enabled state is left alone.
	 */
	public void focusLost(FocusEvent evt) {
		if (evt.getSource() == tfTimeRange) {
			tfTimeRange.setText(tfTimeRange.getText().trim());
			if (tfTimeRange.getText().length() == 0)
				pnlTimeRange.setState(false);
			else
				pnlTimeRange.setState(true);			
		}
	}	
	/**
	 * keyPressed and keyTyped exist only to satisfy KeyListener; keyReleased does the work.
	 */
	public void keyPressed(KeyEvent e) {
	}	
	
	public void keyTyped(KeyEvent e) {			
	}

	/**
	 * Same rule as focusLost, applied after each key so the checkbox follows the text while
	 * typing.
	 */
	public void keyReleased(KeyEvent evt) {
		if (evt.getSource() == tfTimeRange) {
			tfTimeRange.setText(tfTimeRange.getText().trim());
			if (tfTimeRange.getText().length() == 0)
				pnlTimeRange.setState(false);
			else
				pnlTimeRange.setState(true);			
		}
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// Only tfTimeRange registers this panel as an action listener, so any NumSpinner action
		// here comes from the days field and turns the time range on.
		if (source instanceof NumSpinner) {
			pnlTimeRange.setState(true);
		}

	}
	
	/**
	 * The branches split into headers and children. A header sets all its children, and a child
	 * only updates its headers. AWT's Checkbox.setState posts no ItemEvent, so the setState calls
	 * on plain checkboxes here do not re-enter this method.
	 */
	public void itemStateChanged(ItemEvent evt) {
		Object source = evt.getSource();
		// The top header switches both groups together, including the time range inside
		// pnlDoneJobs.
		if (source == pnlJobStatus.getCheckbox()) {
			Debug.out(Debug.QUEUE, "chkHeader");
			if (pnlJobStatus.getState()) {
				Debug.out(Debug.QUEUE, "True");
				setCurrentJobs(true);
				setDoneJobs(true);
			}
			else {
				Debug.out(Debug.QUEUE, "False");
				setCurrentJobs(false);
				setDoneJobs(false);
			}
		}
		else if (source == pnlCurrentJobs.getCheckbox()) {
			if (pnlCurrentJobs.getState()) {
				setCurrentJobs(true);
				pnlJobStatus.setState(true);
			}
			else {
				setCurrentJobs(false);
				if (!pnlDoneJobs.getState()) { // the other is off
					pnlJobStatus.setState(false);
				}
			}				
		}
		else if (source == pnlDoneJobs.getCheckbox()) {
			if (pnlDoneJobs.getState()) {
				setDoneJobs(true);
				pnlJobStatus.setState(true);
			}
			else {
				setDoneJobs(false);
				if (!pnlCurrentJobs.getState()) { // the other is off
					pnlJobStatus.setState(false);
				}
			}
		}
		else if (source == pnlJobType.getCheckbox()) {
			if (pnlJobType.getState()) {
				setJobType(true);
			}
			else {
				setJobType(false);
			}				
		}
		else if (source == pnlTimeRange.getCheckbox()) {
				if (pnlTimeRange.getState()) {
					tfTimeRange.setEnabled(true);
					tfTimeRange.setText("3");
				}
				else {
					tfTimeRange.setEnabled(false);
					tfTimeRange.setText("");
				}
		}
		else if (source == chkActive) {
			if (chkActive.getState()) {
				pnlJobStatus.setState(true);
				pnlCurrentJobs.setState(true);
			}
			else {
				if (! (chkReady.getState() || chkHold.getState())) {
					if (! pnlDoneJobs.getState()) {
						pnlJobStatus.setState(false);
					}
					pnlCurrentJobs.setState(false);
				}		
			}			
		}
		else if (source == chkReady) {
			if (chkReady.getState()) {
				pnlJobStatus.setState(true);
				pnlCurrentJobs.setState(true);
			}
			else {
				if (! (chkActive.getState() || chkHold.getState())) {
					if (! pnlDoneJobs.getState()) {
						pnlJobStatus.setState(false);
					}	
					pnlCurrentJobs.setState(false);
				}								
			}
		}
		else if (source == chkHold) {
			if (chkHold.getState()) {
				pnlJobStatus.setState(true);
				pnlCurrentJobs.setState(true);
			}
			else {
				if (! (chkActive.getState() || chkReady.getState())) {
					if (! pnlDoneJobs.getState()) {
						pnlJobStatus.setState(false);
					}	
					pnlCurrentJobs.setState(false);
				}
			}
		}
		else if (source == chkCompleted) {
			if (chkCompleted.getState()) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			}
			else {
				if (!(chkFailed.getState() || chkCancelled.getState() || chkIncompleted.getState())) {
					if (! pnlCurrentJobs.getState()) {
						 pnlJobStatus.setState(false);
					}			
					pnlDoneJobs.setState(false);
				}							
			}				
		}
		else if (source == chkFailed) {
			if (chkFailed.getState()) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			}
			else {
				if (!(chkCancelled.getState() || chkCompleted.getState() || chkIncompleted.getState())) {
					if (! pnlCurrentJobs.getState()) {
						 pnlJobStatus.setState(false);
					}			
					pnlDoneJobs.setState(false);
				}					
			}				
		}
		else if (source == chkCancelled) {
			if (chkCancelled.getState()) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			}
			else {
				if (!(chkFailed.getState() || chkCompleted.getState() || chkIncompleted.getState())) {
					if (! pnlCurrentJobs.getState()) {
						 pnlJobStatus.setState(false);
					}			
					pnlDoneJobs.setState(false);
				}					
			}				
		}
		else if (source == chkIncompleted) {
			if (chkIncompleted.getState()) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			}
			else {
				if (!(chkCancelled.getState() || chkFailed.getState() || chkCompleted.getState())) {
					if (! pnlCurrentJobs.getState()) {
						 pnlJobStatus.setState(false);
					}			
					pnlDoneJobs.setState(false);
				}					
			}				
		}
		else {
			checkJobType();				
		}		
	}
	
	/**
	 * Sets the seven job-type boxes but not the pnlJobType header, whose own click is what calls
	 * this.
	 */
	private void setJobType(boolean marked) {
		chkBackup.setState(marked);
		chkRestore.setState(marked);
		chkCleanTape.setState(marked);
		chkMerge.setState(marked);
		chkScan.setState(marked);
		chkDBPrune.setState(marked);
		chkLogPrune.setState(marked);
	}
	
	/**
	 * Sets the group header together with its four children.
	 */
	private void setCurrentJobs(boolean marked) {
		pnlCurrentJobs.setState(marked);
			chkActive.setState(marked);
			chkReady.setState(marked);
			chkHold.setState(marked);
			chkOthers.setState(marked);		
	}
	
	/**
	 * Besides the four state boxes, this switches the nested time range and its spinner.
	 */
	private void setDoneJobs(boolean marked) {
		pnlDoneJobs.setState(marked);
			chkCompleted.setState(marked);						
			chkFailed.setState(marked);
			chkCancelled.setState(marked);
			chkIncompleted.setState(marked);
			pnlTimeRange.setState(marked);
			if (marked) {
				tfTimeRange.setEnabled(true);
				// When enabling, the days field is refilled from the msg3 resource if it is null,
				// empty, or equal to the msg0 resource; any other existing value is kept.
				String s = tfTimeRange.getTextField().getText();
				if ((s == null) || (s.length() == 0) || (s.equals(QmTopFrame.stringManager.getString("msg0")))) {
					tfTimeRange.setText(QmTopFrame.stringManager.getString("msg3"));
				}
			} else {
				tfTimeRange.setEnabled(false);
			}		
	}	

	/**
	 * Derives the job-type header from its children: checked if at least one of the seven boxes is
	 * checked, else cleared; the same boolean is returned.
	 */
	private boolean checkJobType() {
		if ((chkBackup.getState()) || (chkRestore.getState()) || (chkCleanTape.getState()) || (chkMerge.getState()) || (chkScan.getState()) || (chkDBPrune.getState()) || (chkLogPrune.getState())) {
			pnlJobType.setState(true);
			return true;
		} else	{ 
			pnlJobType.setState(false);
			return false;
		}
	}
}
