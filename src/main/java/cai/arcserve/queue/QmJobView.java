package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlProgress;
import fennelix.mct.MlResources;

/**
 * Encapsulates the job grid.
 */

public final class QmJobView implements Runnable {

	/**
	 * Throws ClassCastException unless context is a QmPanel.
	 */
	public static final QmJobView server(Object context) { return ((QmPanel)context).qmJobView; }

	/**********************************************************************************************************************
	 * The observed job record
	 */	 

	 JobRecord  observed; 
	

	/**********************************************************************************************************************
	 * data structures
	 */	
	
	// column indices 
	static final int colHostID = 1;
	static final int colJobID  = 2;
	static final int colImgHost= 0;
	static final int colImgStatus= 3;
	static final int colImgLastResult= 7;
	
	// host queue images 
	static Image[] pbImages	= null;

	// job table - keys are job keys; values are job records
	Hashtable jobTable = new Hashtable();	

	// store host ids with queues that are being monitored	
	Vector	     hotHosts	     = new Vector();								
	
	Object context;									// top-level owner component; always a QmPanel
	
	QmJobQuery 	jobQuery;								// contains jobquery server connection pointers

	QmGroupView	groupView;							// pointer to the Group View
	
	/**
	 * Holds JobKey objects. Position i is meant to match grid row i, so every insert or removal
	 * here is paired with the same grid change. appendJobTable breaks that pairing until the next
	 * redrawRows.
	 */
	private Vector rowMap = new Vector();				// map of grid rows to selected/filtered job records

	public MlGrid grid = new MlGrid();					// the job hash grid object
	
	PnlJobGrid parent;

	int result;

	/**********************************************************************************************************************
	 * Variables for filters
	 */	

	// GUI navigation filters
	boolean showServer = true,
			showJobID = true, 
			showStatus = true, 
			showExecution = true,
			showJobType = true, 
			showComments = true;
	boolean showLastResult = true;
	boolean showOwner = true;
	
	// Job table row limit
	long    maxHistoryRec = 50;		
	
	// sorting comparators
	GreaterServer 		greaterServer;
	GreaterJob	  		greaterJob;
	GreaterStatus		greaterStatus; 
	GreaterExecution	greaterExecution;
	GreaterJobType		greaterJobType;
	GreaterComments		greaterComments;
	GreaterLastResult	greaterLastResult;
	GreaterOwner		greaterOwner;
	
	LesserServer 		lesserServer;
	LesserJob	  		lesserJob;
	LesserStatus		lesserStatus; 
	LesserExecution		lesserExecution;
	LesserJobType		lesserJobType;
	LesserComments		lesserComments;
	LesserLastResult	lesserLastResult;
	LesserOwner			lesserOwner;

	String userName;
	
	boolean hasRootAccess;

	BinaryPredicate sortingPredicate;
	
	public QmJobView (Object context, ClientComm cc, QmGroupView qmGroupView) {
		
		this.context = context;

		SharedApplet applet = ((QmPanel) context).theSharedApplet;
		userName = applet.getUsername();
		// Either access code 1 or 2 sets hasRootAccess, which is passed to every job filter.
		int access = applet.hasAccessTo(1, "");
		hasRootAccess = (access == 1 || access == 2);

		groupView = qmGroupView;
		
		jobQuery = new QmJobQuery(context, cc);		// create the jobquery object
		lesserServer = new LesserServer();
		lesserJob = new LesserJob();
		lesserStatus = new LesserStatus(this);
		lesserExecution = new LesserExecution(this);
		lesserJobType = new LesserJobType(this);
		lesserComments = new LesserComments(this);
		lesserLastResult = new LesserLastResult(this);
		lesserOwner = new LesserOwner(this);
		
		greaterServer = new GreaterServer();
		greaterJob = new GreaterJob();
		greaterStatus = new GreaterStatus(this);
		greaterExecution = new GreaterExecution(this);
		sortingPredicate = greaterExecution;				// default to execution time sort
		greaterJobType = new GreaterJobType(this);
		greaterComments = new GreaterComments(this);
		greaterLastResult = new GreaterLastResult(this);
		greaterOwner = new GreaterOwner(this);

	}

	/**
	 * One flag per grid column, indexed like the column constants. Paired columns (server 0/1,
	 * status 3/4, last result 7/8) are flipped together, so either cell of a pair sorts the same
	 * way. A true flag means the next click picks the Greater comparator. Execution (5) starts
	 * false even though the default comparator is greaterExecution, so the first click on that
	 * column switches to lesserExecution.
	 */
	boolean [] sortedByLesser = {true, true, false, false, false, false, false, false, false, false, false};
	
	/**
	 * Initialize the GUI filter and history Records display settings.
	 * 
	 * @param showServer - display the server column.
	 * @param showStatus - display the status column.
	 * @param showExecution - display the execution time column.
	 * @param showJobType - display the job type column.
	 * @param showComments - display the job description column.
	 * @param showLastResult - display the last result column.
	 * @param showOwner - display the owner column.
	 * @param maxHistoryRec - the maximum number of jobs rows to display.
	 */
	public void setGuiFilter(
		boolean showServer,
		boolean showStatus,
		boolean showExecution,
		boolean showJobType,
		boolean showComments,
		boolean showLastResult,
		boolean showOwner,
		long    maxHistoryRec) {
		this.showServer = showServer;
		this.showStatus = showStatus;
		this.showExecution = showExecution;
		this.showJobType = showJobType;
		this.showComments = showComments;
		this.showLastResult = showLastResult;
		this.showOwner = showOwner;
		this.maxHistoryRec = maxHistoryRec;
	}
	
	/**
	 * Pass a new client connection to the QmJobQuery object.
	 * 
	 * @param cc - the client connection.
	 */
	public void recover(ClientComm cc) {
		jobQuery.recover(cc);
	}
	
	/**
	 * Get the QmJobQuery object pointer. 
	 * Needed for normal job commands or deletions.
	 * 
	 * @return QmJobQuery object. Containing the library connection pointer.
	 */
	public QmJobQuery getQmJobQuery() { return jobQuery; }

	/**
	 * Sort the Job Grid rows and set GUI focus to the same row after sort.
	 * 
	 * @param col - the column to sort on.
	 */
	public synchronized void sort(int col) {
		
		switch (col) {
		
		// Keeps the current comparator without flipping any flag. refresh uses this to re-sort the
		// rows it appended.
		case -1: 
			break;  													// no arrow displayed
			
		case colJobID: 													// sort job id
			if (sortedByLesser[2]) 
				sortingPredicate = greaterJob;
			else
				sortingPredicate = lesserJob;
			sortedByLesser[2] = !sortedByLesser[2];
			break;

		case colImgStatus: 												// sort status
		case colImgStatus+1: 
			if (sortedByLesser[3]) 
				sortingPredicate = greaterStatus;
			else
				sortingPredicate = lesserStatus;
			sortedByLesser[3] = !sortedByLesser[3];
			sortedByLesser[4] = !sortedByLesser[4]; 
			break;

		case colImgStatus+2:	 										// sort execution
			if (sortedByLesser[5]) 
				sortingPredicate = greaterExecution;
			else
				sortingPredicate = lesserExecution;
			sortedByLesser[5] = !sortedByLesser[5];
			break;

		case colImgStatus+3: 											// sort job type
			if (sortedByLesser[6]) 
				sortingPredicate = greaterJobType;
			else
				sortingPredicate = lesserJobType;
			sortedByLesser[6] = !sortedByLesser[6];
			break;

		case colImgLastResult:											// sort last result
		case colImgLastResult+1:
			// Flags 7 and 8 are always flipped together, so testing 8 gives the same answer as
			// testing 7.
			if (sortedByLesser[8]) 
				sortingPredicate = greaterLastResult;
			else
				sortingPredicate = lesserLastResult;
			sortedByLesser[7] = !sortedByLesser[7]; 
			sortedByLesser[8] = !sortedByLesser[8]; 
			break;

		case colImgStatus+6: 											// sort comments
			if (sortedByLesser[9]) 
				sortingPredicate = greaterComments;
			else
				sortingPredicate = lesserComments;
			sortedByLesser[9] = !sortedByLesser[9];
			break;
			
		case colImgStatus+7: 											// sort owner
			if (sortedByLesser[10]) 
				sortingPredicate = greaterOwner;
			else
				sortingPredicate = lesserOwner;
			sortedByLesser[10] = !sortedByLesser[10];
			break;
			
		// Columns 0 and 1, and any column not listed above, sort by server.
		default:														// sort server																
			if (sortedByLesser[0]) 
				sortingPredicate = greaterServer;
			else
				sortingPredicate = lesserServer;
			sortedByLesser[0] = !sortedByLesser[0];
			sortedByLesser[1] = !sortedByLesser[1];
			break;
		}
		
		VectorArray vArray = new VectorArray(rowMap);
		JobRecord oldjr = getSelectedJobRecord();					// save selected job Record
		((QmPanel) context).setStatus("Sorting Job Records...");
		// Sorts rowMap itself through the adapter, and redrawRows then rebuilds every grid row
		// from the new order. The selected record was read before this because the selected row
		// index refers to the old order.
		Sorting.sort(vArray, sortingPredicate);   					// sort
		redrawRows(); 
		if (oldjr != null) {										
			int reselectRow = findPos(								// find new row location of selected job
							oldjr.hostID,							
							oldjr.jobID,
							oldjr.stripeID);
			if (reselectRow != -1) {
				grid.selectRow(reselectRow, true);					// reset selection on new row
				grid.setFocus  (reselectRow, 0);						// give focus to highlighted row
			}
		}
		((QmPanel) context).setStatus("Ready");
	}
	
	/**
	 * Find the row position in the grid/rowMap of a particular job record.
	 * 
	 * @param jr - the job to find
	 * @return - the position of the job in the rowMap, or -1
	 */
	public int findPos(JobRecord jr) {
		return findPos(jr.hostID, jr.jobID, jr.stripeID);
	}

	/**
	 * Find the row position in the grid/rowMap of a particular job.
	 * 
	 * @param hostID - the host of the job
	 * @param jobID - the job id
	 * @param stripeID - the stripe id
	 * @return - the position of the job in the rowMap, or -1
	 */
	public synchronized int findPos(String hostID, int jobID, int stripeID) {
		// indexOf compares with equals, so this finds the row whose key matches host, job and
		// stripe, not the same key object.
		return rowMap.indexOf(new JobKey(hostID, jobID, stripeID));
	}

	// first row before which the key sorts under the current comparator
	public int findInsertPos(JobKey jk) {
		// Linear scan for the first row the key should precede under the current comparator. It
		// returns rowMap.size(), meaning append, when there is none, and 0 on an empty map.
		int i;
		for (i = 0; i < rowMap.size(); i++)
			if (sortingPredicate.execute(jk, rowMap.elementAt(i)))
				return i;
		return i;		
	}
	
	/**
	 * Exceptions from addJob are printed and false is returned.
	 */
	public synchronized boolean addJobWhileFrozen(JobRecord jr, JobFilter jobFilter) {
		boolean added = false;
		try {
			grid.setValue("layoutFrozen", true);
			added = addJob(jr, jobFilter);
			grid.setValue("layoutFrozen", false);
		} catch (Exception e) { e.printStackTrace(); }
		return added;
	}

	/**
	 * Add/update job record in the GUI Job Status Grid. Insert it at a proper point
	 * determined by the comparator function.
	 * 
	 * @param jr - the job record to add.
	 * @param jobFilter - the filter the job has to pass, may be null.
	 * @return false if the job was filtered out.
	 */
	public synchronized boolean addJob(JobRecord jr, JobFilter jobFilter) {						// add the Job to the Job List 

		if (jobFilter != null) {
			if (!jobFilter.filter(jr, userName, hasRootAccess)) {
				return false;
			}
		}
		
		JobKey jk;
		int i;
			
		if ((i = findPos(jr.hostID, 
					     jr.jobID,
					     jr.stripeID)) != -1) {			// if exists...
			
			jk = (JobKey) rowMap.elementAt(i);
			// An update that has no last result keeps the one from the record it replaces, so the
			// column does not go blank between updates.
			if (jr.status.lastResult == null) {
				JobRecord jrOld = (JobRecord) jobTable.get(jk);
				if (jrOld != null)
					jr.status.lastResult = jrOld.status.lastResult;
			}
			jobTable.remove(jk);
			jobTable.put(jk, jr);
			// An updated job stays on its current row even if its sort field changed. Only new
			// jobs are placed by findInsertPos.
			fillStatusRow(jr, i);						// update it
			
		} else {										// insert job record
			
			jk = new JobKey(jr.hostID, jr.jobID, jr.stripeID); 	
			jobTable.put(jk, jr);					// insert job record
			int pos;
			// rowMap gets the key before the grid gets the row, so both stay aligned at pos.
			rowMap.insertElementAt(jk,(pos = findInsertPos(jk)));
			grid.addRows(1, pos, 1);
			fillStatusRow(jr, pos);

		}
		return true;
	}	
	
	/**
	 * Append job record to the job table and the rowMap without drawing it.
	 * 
	 * @param jr - the job record to add.
	 * @param jobFilter - the filter the job has to pass, may be null.
	 */
	public synchronized void appendJobTable(JobRecord jr, JobFilter jobFilter) {
		
		if (jobFilter != null) {
			if (!jobFilter.filter(jr, userName, hasRootAccess)) {
				return;
			}
		}
		// No grid row is added here. The caller must sort or redraw afterwards, as refresh does
		// with sort(-1).
		JobKey jk = new JobKey(jr.hostID, jr.jobID, jr.stripeID);
	    jobTable.put(jk, jr);								// append job record
	    rowMap.addElement(jk);
	    int rowNum = rowMap.size();
	}
	
	/**
	 * Delete the given job on its server and report failures.
	 * 
	 * @param key - the key of the job to delete.
	 */
	public synchronized void deleteJob(JobKey key) {	// delete selected job


		// Only stripe 0 can be deleted; other stripes return without a message. This method
		// removes no row, and return codes other than 1 and 2 show nothing.
		if (key.stripeID != 0)
			return;											// only 'master jobs' can be deleted

		int ret;
		if ((ret = jobQuery.deleteJob(key.hostID, 			// call QmJobQuery to delete the job
									  key.jobID)) != QmJobQuery.ASQ_SUCCESS) {
			switch (ret) {
			
			case QmJobQuery.ASQ_FAILURE:
				new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager") + QmTopFrame.stringManager.getString("msgOpenSquareBracket") + key.hostID + QmTopFrame.stringManager.getString("msgCloseSquareBracket"), 
							MsgBox.MsgTypeError,
							QmTopFrame.stringManager.getString("msgFailedDeleteJob")	+
							key.jobID  +
							QmTopFrame.stringManager.getString("msgStripe")			+
							key.stripeID   +
							QmTopFrame.stringManager.getString("msgBang")) .setVisible(true);
				break;

			case QmJobQuery.ASQ_NOT_OWNER:
				new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager") + QmTopFrame.stringManager.getString("msgOpenSquareBracket") + key.hostID + QmTopFrame.stringManager.getString("msgCloseSquareBracket"),
							MsgBox.MsgTypeCancel,
							QmTopFrame.stringManager.getString("msgNoOwnerShip")	+
							key.jobID  +
							QmTopFrame.stringManager.getString("msgStripe")			+
							key.stripeID   +
							QmTopFrame.stringManager.getString("msgBang")) .setVisible(true);
				break;
				
			}
		
		} 
	
	}

	public synchronized void deleteJob(int pos) {	// delete the job row at pos
	
		int rowSelected = grid.getSelectedRow();			

		// The record is read before the key is removed, since getJobRecordAtRow looks it up
		// through rowMap.
		JobRecord jr = getJobRecordAtRow(pos);
		rowMap.removeElementAt(pos);
		grid.deselectRow(pos, true);
		grid.setValue("layoutFrozen", true);
		grid.deleteRows(1, pos, 1);
		grid.setValue("layoutFrozen", false);
		// If the deleted row was selected, the selection moves to the row that took its place, or
		// to the new last row when the last row was deleted.
		if (rowSelected == pos && rowMap.size() > 0) {
			if (pos >= rowMap.size()) {
				grid.selectRow(pos-1, true);
				grid.setFocus (pos-1, 0);
			} else {
				grid.selectRow(pos, true);
				grid.setFocus (pos, 0);
			}
		}
		// With no rows left, the header state is reset to 0 and the parent panel cleared.
		if (rowMap.size() == 0) {
			((QmPanel) context).qmHeaderPanel.setState(QmHeaderPanel.NONE);
			parent.clear();
		}
		// A new equal key is enough to remove the record, since the lookup goes by key equality.
		jobTable.remove(new JobKey(jr.hostID, jr.jobID, jr.stripeID));

		} 
	
	/**
	 * Delete all rows of a particular job on a particular host from the List.
	 * 
	 * @param hostID - the host name of the job to delete.
	 * @param jobID - the id of the job to delete.
	 */
	public synchronized void deleteJob(String hostID, int jobID) {
		int i = 0;
		// i is not advanced after a deletion because the next row shifts down into position i.
		// Every stripe of the job is removed.
		while (i < rowMap.size()) {
			JobKey jk = (JobKey) rowMap.elementAt(i);
			if (jk.hostID.equals(hostID) && jk.jobID == jobID) {
				deleteJob(i);
			} else
				i++;
		}
	}

	/**
	 * Remove the rows of a host from the List.
	 * 
	 * @param hostID - the host id to remove.
	 */
	public synchronized void deleteHost(String hostID) {
	
		int rowSelected = grid.getSelectedRow();
		int i = 0;
		// Same loop as deleteJob(String, int): i stays put after a removal.
		while (i < rowMap.size()) {
			if (((JobKey) rowMap.elementAt(i)).hostID.equals(hostID))
				deleteJob(i);
			else
				i++;
		}
	}

	/**
	 * Clear the Job Grid and tables in preparation for a new jobhash query.
	 */
	public synchronized void clear() {									// clear the Job Status Panel
		
				jobTable.clear();									// clear jobs
				rowMap.setSize(0);									// clear rows to jobs
				grid.deleteAllRows();
	}

	public JobFilter getJobFilter() {
		return getGroupFilterPanel(groupView.getSelectedGroupKey().groupID).getJobFilter();
	}
	
	private String getColWidths() {
		// Builds one width token per grid column, in the order of the headings set in refresh.
		// Image columns (server, status, last result) share a flag with their text column. A
		// hidden column gets width 0 instead of being removed, so column indices do not shift.
		String headingWidths = "";
		if (showServer)
			headingWidths += ("18p 12c ");
		else
			headingWidths += ("0p 0c ");
		if (showJobID)
			headingWidths += ("7c ");
		else
			headingWidths += ("0c ");
		if (showStatus)
			headingWidths += ("18p 7c ");
		else
			headingWidths += ("0p 0c ");
		if (showExecution)
			headingWidths += ("24c ");
		else
			headingWidths += ("0c ");
		if (showJobType)
			headingWidths += ("22c ");
		else
			headingWidths += ("0c ");
		if (showLastResult)
			headingWidths += ("18p 12c ");
		else
			headingWidths += ("0p 0c ");
		if (showComments)
			headingWidths += ("40c ");
		else
			headingWidths += ("0c ");
		if (showOwner)
			headingWidths += ("15c ");
		else
			headingWidths += ("0c ");
		headingWidths = headingWidths.trim();

		return headingWidths;
	}
	
	
	/**********************************************************************************************************************
	 * redraw grid from a particular job set
	 */	
	
	public synchronized void redrawRows() {
		 
		grid.setValue("layoutFrozen", true);					// freeze the grid layout
	    grid.deleteAllRows();									// clear the grid rows
	    if (rowMap.size() > 0)									// add new rows
	    	grid.addRows(1, 0, rowMap.size());
		for (int i = 0; i < rowMap.size(); i++) {				// fill in the grid rows
			JobRecord jr = (JobRecord) jobTable.get(rowMap.elementAt(i));
			if (jr != null)
				fillStatusRow(jr, i);
		}
		grid.setValue("layoutFrozen", false);
		
	}
	
	/**********************************************************************************************************************
	 * refresh
	 */	
	
	public synchronized void refresh() {
		
		try {
			((QmPanel) context).jobStatusPanel.clear();
			((QmPanel) context).setEnumStatus(QmTopFrame.stringManager.getString("msgRetrievingJobs"));
		} catch (Exception e) { }


		try {

			// Callbacks are unregistered and hotHosts emptied before the new load, so no queue
			// event from the old host set lands on the cleared tables.
			// Read before clear(), which removes the grid rows and with them the selection.
			JobRecord oldjr = getSelectedJobRecord();
			jobTable.clear();									// clear job table
			
			jobQuery.unregisterAllQueueCallBack();				// unregister old hosts
			hotHosts.setSize(0);
			
			String beforeHostID = null;
			int beforeJobID  = -1;
			int beforeStripeID = -1;
			
			clear();											// clear job grid
			GUIFilter guiFilter = getGroupFilterPanel(groupView.getSelectedGroupKey().groupID).getGUIFilter();
			guiFilter.filter(this);								// show/hide columns in grid

			grid.setValue("layoutFrozen", true);			// freeze grid for fast drawing!
			
			MlResources res = new MlResources();
			res.add("cellAlignment",	   "ALIGNMENT_LEFT");
			res.add("headingRows",		   1);
			// Eleven columns, matching the eleven headings and the eleven fields written by
			// fillStatusRow.
			res.add("columns",			   11);
			res.add("simpleWidths",		   getColWidths());
			res.add("hsbDisplayPolicy",	   "DISPLAY_ALWAYS");
			res.add("allowColumnResize",   true);
			res.add("simpleHeadings",	   "Server|Server|Job ID|Status|Status|Execution Time|Job Type|Last Result|Last Result|Job Description|Owner");
			grid.setValues(res);
			
			res.add("rowType",			"HEADING");				// heading cell spans one column
			res.add("column",			0);
			res.add("cellColumnSpan",	1);
			grid.setValues(res);
			res.clear();

			res.add("rowType",			"HEADING");				// heading cell spans one column
			res.add("column",			colImgStatus);
			res.add("cellColumnSpan",	1);
			grid.setValues(res);
			res.clear();
			
			res.add("rowType",			"HEADING");				// heading cell spans one column
			res.add("column",			colImgLastResult);
			res.add("cellColumnSpan",	1);
			grid.setValues(res);
			res.clear();


			res.add("cellDefaults",			true);
			res.add("cellBackground",		"#FFFFFF");			// per default use white background and align text left
			res.add("cellAlignment",		"ALIGNMENT_LEFT");
			res.add("cellLeftBorderType",	"BORDER_NONE");
			res.add("cellRightBorderType",  "BORDER_NONE");
			res.add("cellTopBorderType",	"BORDER_NONE");
			res.add("cellBottomBorderType",	"BORDER_NONE");		
			grid.setValues(res);
			res.clear();

			res.add("cellDefaults",			true);				// for column colImgHost make cells image cells by default
			res.add("column",				colImgHost);
			res.add("cellType",				1);
			res.add("cellRightBorderType",  "BORDER_NONE");
			grid.setValues(res);
			res.clear();

			res.add("cellDefaults",			true);				// ditto for cell colImgStatus
			res.add("column",				colImgStatus);
			res.add("cellType",				1);
			res.add("cellRightBorderType",  "BORDER_NONE");
			grid.setValues(res);
			res.clear();
			
			res.add("cellDefaults",			true);				// further cell colImgLastResult
			res.add("column",				colImgLastResult);
			res.add("cellType",				1);
			res.add("cellRightBorderType",  "BORDER_NONE");
			grid.setValues(res);
			res.clear();


			String[] hostList = jobQuery.getHostList(QmGroupView.server(context).getSelectedGroupKey());				// grab the list of hosts
			// A null host list ends the refresh at that point; a null job list below counts as no jobs.
			if (hostList == null)								// no host list
				return;
			
			JobFilter jobFilter = getGroupFilterPanel(groupView.getSelectedGroupKey().groupID).getJobFilter();
			// Done-job filtering is off during the bulk load and turned back on after the sort, so
			// later addJob calls use the filter with it on.
			jobFilter.disableDoneJobFiltering();

			int percent = 0;
			for (int i = 0; i < hostList.length; i++) {			// for each host
				if (hotHosts.indexOf(hostList[i]) == -1)	// memorize active hosts for callbacks 
					hotHosts.addElement(hostList[i]);
				// A failure on one host is printed and the loop moves on to the next host.
				try {											// append jobs to tables
					Vector jobList = jobQuery.getJobList(hostList[i], 
											jobFilter.doneJobs,
											jobFilter.completed,
											jobFilter.incompleted,
											jobFilter.cancelled,
											jobFilter.failed,
											jobFilter.pastDays <= 0 ? 0 : jobFilter.pastDays);
					if (jobList == null) 
						jobList = new Vector();
					
					// Progress is reported every updateFreq jobs, and at least every 5th job: 1000
					// jobs give 10, and 200 jobs give 5.
					int updateFreq = Math.max(jobList.size() / 100, 5);
					int jobPercent = 0;
					for (int j = 0; j < jobList.size(); j++) {
						appendJobTable( ((JobRecord) jobList.elementAt(j)), jobFilter );		// append job to jobTable and append row to rowMap
						if (j % updateFreq == 0) {
							// This is this host's share of the overall total, added to the percent
							// already done for earlier hosts. With 2 hosts and 100 jobs each, job
							// index 49 on the second host gives 50 + 100*50/200 = 75.
							jobPercent = (int) (100.0 * (j+1) / (jobList.size() * hostList.length));
							((QmPanel) context).setEnumStatus(QmTopFrame.stringManager.getString("msgRetrievingJobsOn") + hostList[i], percent+jobPercent);
						}
					}
				} catch (Exception e) { e.printStackTrace(); }
				percent = (int) (100.0 * (i+1) / (hostList.length));
				((QmPanel) context).setEnumStatus(QmTopFrame.stringManager.getString("msgRetrievingJobsOn") + hostList[i], percent);
			}
			
			sort(-1);			// append added job Records out of order; sort and redraw them (no arrow selected)
			jobFilter.enableDoneJobFiltering();
		
		//	now add the queue monitor callback 
			Enumeration e = hotHosts.elements();		
			// Callbacks are registered only after the rows exist, so queue events find their jobs
			// in rowMap.
			while (e.hasMoreElements()) {								
				String host;
				CBQueueMonitor cbQueueMonitor = new CBQueueMonitor((host = (String) e.nextElement()), this);
				jobQuery.registerCallBack(host, "queue", cbQueueMonitor);
			}
			
			grid.setValue("layoutFrozen", false);
			if (rowMap.size() != 0) {
				grid.selectRow(0,    false);							// clear selections
				grid.deselectRow(0,  false);
				grid.selectRow(0,    true);								// auto-select top row
				grid.setFocus (0, 0);
			} else {
				// With no rows, header operations are disabled, and the time delta is taken for
				// the host selected in the header.
				QmPanel qmPanel = (QmPanel) context;
				qmPanel.qmHeaderPanel.setState(QmHeaderPanel.NONE);					// disable ops if no rows
				qmPanel.setServerTimeDelta(				
										server(qmPanel).getQmJobQuery().
											getServerTimeDelta(
												qmPanel.qmHeaderPanel.getSelectedHost()));
			}
	
			// A previously selected job that is still listed takes the selection over the top row.
			if (oldjr != null) {										
				int reselectRow = findPos(								// find new row location of selected job
								oldjr.hostID,							
								oldjr.jobID,
								oldjr.stripeID);
				if (reselectRow != -1) {
					grid.selectRow(reselectRow, true);					// reset selection on new row
					grid.setFocus  (reselectRow, 0);						// give focus to highlighted row
				}
			}
			
		} catch (Exception ex) { ex.printStackTrace(); }
		
		((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgReady"));				
	}

	/**********************************************************************************************************************
	 * get selected job
	 */	 
	 
	/**
	 * Determine the JobKey of the currently highlighted row in the GUI
	 * and return it.
	 * 
	 * @return the JobKey of the hightlighted row in the Job Status Grid.
	 */
	public JobKey getSelectedJobKey() {					// return the job key of the currently selected jobstatusgrid row
			
		int row;
	
		// With no selection this returns a new placeholder key, never null.
		if ((row = grid.getSelectedRow()) != -1) 
			return (JobKey) rowMap.elementAt(row);
		else
			return new JobKey("", -1);
	
	}	

	/**
	 * Return a jobrecord based on the passed jobgrid row.
	 * @param row
	 * @return the job record, or null for row -1
	 */
	public JobRecord getJobRecordAtRow(int row) {					// return the job record of the given jobstatusgrid row
			
		// Returns null for row -1 or when the key has no record. Any other row outside rowMap
		// throws from elementAt.
		if (row != -1) 
			return (JobRecord) jobTable.get((JobKey) rowMap.elementAt(row));
		else
			return null;
	
	}

	/**
	 * Determine the JobRecord of the currently highlighted row in the GUI
	 * and return it.
	 * 
	 * @return the JobRecord of the hightlighted row in the Job Status Grid.
	 */
	public JobRecord getSelectedJobRecord() {					// return the job record of the currently selected jobstatusgrid row
			
		return getJobRecordAtRow(grid.getSelectedRow());		
	}

	public void setSelectedJobRecord(JobRecord jr) {
		int i;
		if ((i = findPos(jr)) != -1) {
			grid.selectRow(i, true);
			grid.setFocus(i, 0);
		}
	}



	/**********************************************************************************************************************
	 * set/clear jobstatusgrid observable
	 */	

	// real simple one-observer only implemenetation. 

	/**
	 * Set the observed job record to the passed parameter
	 * @param jr
	 */
	public void setObserved(JobRecord jr) { 		
		// Observers of the previous record receive 201 and are then removed. Only one record is
		// observed at a time; passing null only detaches the old one.
		if (observed != null) {
			observed.notifyObservers(new Integer(201));
			observed.deleteObservers();
		}
		observed = jr;
	}

	/**********************************************************************************************************************
	 * fill grid rows
	 */	
	
	public void fillStatusRow(JobRecord job, int row) {
		
		// Negative rows, such as -1 from findPos, are ignored.
		if (row < 0)
			return;
		// One '|'-separated field per column, eleven in all. The image columns 0, 3 and 7 get
		// empty text.
		StringBuffer buf = new StringBuffer();
		buf.append("|");
		buf.append((job.hostID ==	       null ? "" :  job.hostID));
		buf.append("|");
		buf.append(job.jobID);
		buf.append("||");
		buf.append(job.status.status());
		buf.append("|");
		// A job with jobPosition 0 shows "<Run Now...>" in place of its execution time.
		buf.append(
				job.status.jobPosition != 0 ?
						(job.status.executionTime ==   null ? "" :  CheyUtil.formatTime(job.status.executionTime)):
						"<Run Now...>");
		buf.append("|");
		buf.append((job.jobType ==		   null ? "" :  job.jobType));
		buf.append("||");
		// "Active" is shown as "Unknown" in the text, while drawCellImages still gets the raw
		// value.
		buf.append((job.status.lastResult   == null ? "" : 
				(job.status.lastResult.equals("Active") ? "Unknown" : job.status.lastResult)));
		buf.append("|");
		buf.append((job.comments ==		       null ? "" :  job.comments));
		buf.append("|");
		buf.append((job.ownerID ==			   null ? "" :  job.ownerID));
		grid.setStrings(row, buf.toString());
		drawCellImages(row, job.status.status(), job.status.lastResult);
	}

	/**
	 * Update the progress bar in the jobgrid.
	 * @param row
	 * @param statusID
	 * @param percentDone
	 */
	public void updateProgressBar(int row, int statusID, int percentDone) {
		
			// Column 4 is the status text column next to the status image.
			final int colStatus = 4;

			// A bar is shown only for statusID 2 with a nonzero percent. Otherwise any existing
			// bar component is removed and the cell's user object cleared. An existing bar is
			// reused rather than replaced.
			if (statusID != JobStatus.QJS_ACTIVE || percentDone == 0) {
				Object o = grid.getCellValue(row, colStatus, "cellUserObject");
				if (o != null)
					grid.remove((Component) o);
				MlResources res = new MlResources();
				res.add("row",		row);
				res.add("column",		colStatus);
				res.add("cellUserObject",	null);
				grid.setValues(res);
			} else {
				MlProgress prog;
				Object o = grid.getCellValue(row, colStatus, "cellUserObject");
				if (o instanceof MlProgress)
					prog = (MlProgress) o;
				else {
					prog = new MlProgress();
					grid.add(row, colStatus, prog);
					MlResources res = new MlResources();
					res.add("row",		row);
					res.add("column",		colStatus);
					res.add("cellUserObject",	prog);
					grid.setValues(res);
				}
				prog.setValue(percentDone);
			}			
	}

	public void drawCellImages(int row, String status, String lastResult) {
		
		MlResources res = new MlResources();
		// cellImageHost adds to res without clearing it. The two later helpers clear res first, so
		// the host settings do not carry into their cells.
		cellImageHost(row,res);
		cellImageStatus(row, status, res);
		cellImageLastResult(row, lastResult, res);

	}

	// Some cached images used by the job hashs for job status and host icons
	public final static Image imgHost = MediaServer.server.quickImage("mswrksta.gif|0");
	public void cellImageHost(int row, MlResources res) {
		
		 res.add("column",		colImgHost);
		 res.add("row",		row);
		 res.add("cellImage",		imgHost);
		 grid.setValues(res);
	}

	/***************
	 * one-of statics for cellImageStatus
	 ***************/
	public final static Image imgDone     = MediaServer.server.quickImage("js_done.gif|0");
	public final static Image imgActive   = MediaServer.server.quickImage("active.gif|0");
	public final static Image imgReady    = MediaServer.server.quickImage("ready.gif|0");
	public final static Image imgHold     = MediaServer.server.quickImage("hold.gif|0");
		
	/**
	 * Determine the status icon for the JobGrid row based on a few simple strings.
	 * @param row - The row affected.
	 * @param status - The job status.
	 * @param res - ancillary working data.
	 */
	public void cellImageStatus(int row, String status, MlResources res) {		

		Image im = null;
		if (status == null)
			return;
		if      (status.equalsIgnoreCase("done"))			
			im = imgDone;
		else if (status.equalsIgnoreCase("active"))		
			im = imgActive;
		else if (status.equalsIgnoreCase("ready"))			
			im = imgReady;
		else if (status.equalsIgnoreCase("hold"))			
			im = imgHold;
		// An unrecognized status sets no image, leaving the cell's current image in place.
		if (im != null) {
			res.clear();
			res.add("column",		colImgStatus);
			res.add("row",		row);
			res.add("cellImage",		im);
			grid.setValues(res);
		}
	}

	/***************
	 * one-of statics for cellImageLastResult
	 ***************/
	public final static Image imgCompleted    = MediaServer.server.quickImage("info_nt.gif|0");
	public final static Image imgFailed    	 = MediaServer.server.quickImage("g_error.gif|0");
	public final static Image imgIncompleted  = MediaServer.server.quickImage("warn.gif|0");

	/**
	 * Determine the last result field icon for the JobGrid row based on a few simple strings.
	 * @param row - The row affected.
	 * @param lastResult - The last result of the job.
	 * @param res - ancillary working data.
	 */
	public void cellImageLastResult(int row, String lastResult, MlResources res) {		

		Image im = null;
		if (lastResult == null || lastResult.length() == 0)
			return;
		// Anything that is neither finished nor failed, including "Active", gets the incompleted
		// icon. Null or empty gets none.
		if (lastResult.equals(QmTopFrame.stringManager.getString("SS_FINISHED")))			
			im = imgCompleted;
		else if (lastResult.equals(QmTopFrame.stringManager.getString("SS_FAILED")))		
			im = imgFailed;
		else
			im = imgIncompleted;
		if (im != null) {
			res.clear();
			res.add("column",		colImgLastResult);
			res.add("row",		row);
			res.add("cellImage",		im);
			grid.setValues(res);
		}
	}

     /**********************************************************************************************************************
      * Miscellaneous helper routines
      */	

	public final PnlFilter getGroupFilterPanel(String groupID) {
		return getGroupFilterPanel(groupID, false);
	}
	
	public PnlFilter getGroupFilterPanel(String groupID, boolean update) {
		PnlFilter p; 
		// Panels are created once per group and cached in groupView.filterHash. update reloads
		// only the filter string of a cached panel; the GUI string is read only when the panel is
		// created.
		if ((p = (PnlFilter) groupView.filterHash.get(groupID)) == null) {
			String filterString = groupView.getQmGroupQuery().getFilterString(groupID);
			String guiString    = groupView.getQmGroupQuery().getGUIString(groupID);
			p = new PnlFilter(filterString, guiString);
			groupView.filterHash.put(groupID, p);
		} else if (update) {
			String filterString = groupView.getQmGroupQuery().getFilterString(groupID);
			p.getJobFilter().setFilterString(filterString);
			p.updateFilterValues();
		}
		return p;
	}

	/**
	 * Round a double to a particular number of decimal place accuracy and produce
	 * a string result.
	 * @param value
	 * @param precision
	 * @return the formatted value
	 */
	public final static String precisionString(double value, int precision) {
		// The value is scaled to a long with precision fraction digits and split at the decimal
		// point, and the loop pads the fraction with leading zeros. 3.14159 at precision 2 gives
		// 314, which becomes "3.14"; 3.05 gives remainder 5, padded to "3.05".
		long multiplier = (long) Math.pow(10, precision);
		long l = Math.round(value * multiplier);
		StringBuffer buf = new StringBuffer();
		if (l < 0 && l > -multiplier)
			buf.append("-");
		buf.append(l / multiplier);
		buf.append(".");
		long remainder = Math.abs(l % multiplier);
		for (int i = precision - 1; i > 0; i--) {
			if (remainder < Math.pow(10, i))
				buf.append("0");
			else
				break;
		}
		buf.append(remainder);
		return buf.toString();
	}

	/**
	 * @param parent The parent to set.
	 */
	public void setParent(PnlJobGrid parent) {
		this.parent = parent;
	}

	/**
	 * Load and display the Job Grid in a background thread.
	 */
	public void startup() {
		// refresh runs off the calling thread. While it runs, it holds this view's lock against
		// the other synchronized methods.
		Thread t = new Thread(this);
		t.start();
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		try {

			try {
				// A failed refresh is only printed, so the grid is still attached and the buttons
				// are still enabled.
				refresh();
			} catch (Exception ex) { ex.printStackTrace(); }


			parent.addGrid(grid);
			QmHeaderPanel qmHeaderPanel = ((QmPanel) context).qmHeaderPanel;
			qmHeaderPanel.btnAdd.setEnabled  (true);
			qmHeaderPanel.btnFilter.setEnabled  (true);

			JobRecord jr;
			if ((jr = getSelectedJobRecord()) != null) {
				((QmPanel) context).setServerTimeDelta( 
					server(context).getQmJobQuery().				
						getServerTimeDelta(jr.hostID));
				try {
					((QmPanel) context).jobStatusPanel.setDefaultView(jr);
					((QmPanel) context).jobStatusPanel.viewJob(jr);
				} catch (Exception e) {}

				// Header state comes from the selected job. StatusID 0 or 1 gives 0x40, plus 0x10
				// if modifiable, but only when accessible; 3 gives 0x8 regardless of access; other
				// statuses give 0x42 when accessible. Repeatable adds 0x20 wherever a flag is set,
				// and an inaccessible job outside status 3 gets 0.
				int flag = 0;
				switch (jr.status.statusID) {

				case JobStatus.QJS_READY:
				case JobStatus.QJS_HOLD:									// reset queue button state
				
					if (jr.isAccessible( ((QmPanel) context).theSharedApplet )) {
						if (jr.isModifiable())
							flag |= QmHeaderPanel.MODIFY;
						flag |= QmHeaderPanel.DELETE | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0);
					}
					qmHeaderPanel.setState(flag);
					break;

				case JobStatus.QJS_DONE:
					qmHeaderPanel.setState(
							QmHeaderPanel.DONE|(jr.isRepeatable()?QmHeaderPanel.HISTORY:0));
					break;

				default:
					if (jr.isAccessible( ((QmPanel) context).theSharedApplet )) {		
						flag |= QmHeaderPanel.DELETE | QmHeaderPanel.MONITOR | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0);
					}
					qmHeaderPanel.setState(flag);

				}
		
			} else {
				qmHeaderPanel.setState(QmHeaderPanel.NONE);
				((QmPanel) context).jobStatusPanel.clear();
			}

			((QmPanel) context).setActivateMenu();
			parent.scrollBackAndForth();
			
		} catch (Exception e) { e.printStackTrace(); }
	
	}


}
