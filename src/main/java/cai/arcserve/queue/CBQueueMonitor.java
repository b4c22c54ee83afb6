package cai.arcserve.queue;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.lang.Time;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/****************************************************************************
 *																			*
 * CBQueueMonitor
 ****************************************************************************
 * This class adds live jobs to the job view, updates their status, and
 * deletes them when they end.
 ****************************************************************************
 */

public class CBQueueMonitor extends QueueCallBack
{
	QmJobView							// objects...
		qmJobView;
	/**
	 * RESET (-1) marks a value as not received. run declares a local with the same value.
	 */
	public static final int				// constants...
		RESET = -1;


	public CBQueueMonitor(String host, QmJobView v)
	{
		super(host); 

		// save parameters
		qmJobView = v;
	}



/****************************************************************************
 * CBQueueMonitor::run
 *
 * RETURN VALUE: None.
 ****************************************************************************
 */
	public void run(String header, Object data)
	{
		// initialize
		int RESET = -1;
		// Set when a second job ID (field 56) arrives. That ends the current group and becomes the
		// next group's job ID.
		int nextJobID = RESET;
		int stripeID = 0;
		String lastResult = null;
		// Declared outside the loop and reset for each group, so a status that could not be
		// applied because no row was found is dropped.
		int jobStatus = RESET;                            // most events are for update only
		int percentDone = RESET;
		long totalFiles = RESET;
		Date executionTime = null;
		double MBFromTape = RESET;
		double MBToTape = RESET;
		double MBFromTarget = RESET;
		double MBToTarget = RESET;
		double MBEstimated = RESET;
		Time startTime = null;
		long elapsedTime = RESET;

		// the event is a list of (field id, value) pairs
		if (data instanceof Vector)
		{
			Enumeration e = ((Vector) data).elements();
			while (e.hasMoreElements())
			{
				// the fields of one job run until the next job ID arrives
				int jobID = nextJobID;
				// The do-while reads at least one pair. Pairs that arrive before any job ID are
				// handled with jobID -1.
				nextJobID = RESET;
				// Resets for each group, so a group without field 57 uses stripe 0.
				stripeID = 0;
				jobStatus = RESET;
				ASQLWJob lwjob = null;
				do
				{
					Pair p = (Pair) e.nextElement();
					int field_id = ((Integer) p.first).intValue();
					switch (field_id)
					{
					case 52:
						jobStatus = ((Integer) p.second).intValue();
						break;

					case 53:
					{
						// the job has ended; stop monitoring it
						FrmMonitor monitorFrame = ((QmPanel) qmJobView.context).monitorFrame;
						// The monitor window is unlinked before the row is cleared or replaced.
						if (monitorFrame != null && monitorFrame.isMonitoring(hostID, jobID))
							monitorFrame.unlink();

						int statusID = -1;
						JobRecord jr = qmJobView.getSelectedJobRecord();
						if (jr != null && jr.hostID.equals(hostID) && jr.jobID == jobID
								&& jr.stripeID == stripeID)
						{
							// we're looking at it, so clear the display
							((QmPanel) qmJobView.context).jobStatusPanel.pnlJobView.clear();
							((QmPanel) qmJobView.context).qmHeaderPanel
								.setState(QmHeaderPanel.DONE | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0));
						}
						else
							jr = qmJobView.getJobRecordAtRow(qmJobView.findPos(hostID, jobID, stripeID));
						if (jr != null)
							statusID = jr.status.statusID;

						// replace the live job with the finished one from the database
						boolean doneJobAdded = false;
						try
						{
							// Only status IDs 2 and 0 are looked up in the database; other
							// statuses skip straight to the delete check below.
							if (statusID == JobStatus.QJS_ACTIVE || statusID == JobStatus.QJS_READY)
							{
								JobRecord dbJr = qmJobView.getQmJobQuery().getDB2JobRecord(hostID, jobID);
								if (dbJr != null)
								{
									if (monitorFrame != null && monitorFrame.isMonitoring(hostID, jobID))
									{
										if (dbJr.status.lastResult.equals(QmTopFrame.stringManager.getString("SS_FINISHED")))
										{
											// Failures while updating the monitor are ignored, so
											// the finished record is still added to the view.
											try
											{
												monitorFrame.pnlJobMonitor.setProgress(100);
											}
											catch (Exception e1)
											{
											}
										}
										switch (monitorFrame.pnlJobMonitor.jr.status.resultID)
										{
										case -1:
										case 5:
											try
											{
												monitorFrame.pnlJobMonitor.setStatus(dbJr.status.lastResult);
											}
											catch (Exception e1)
											{
											}
											break;
										default:
											break;
										}
									}
									JobFilter jobFilter = qmJobView.getJobFilter();
									doneJobAdded = qmJobView.addJobWhileFrozen(dbJr, jobFilter);
								}
							}
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
						// The live row stays if its status is 3 or the finished record was added.
						// Otherwise it is deleted, with layoutFrozen set true around the delete.
						if (statusID != JobStatus.QJS_DONE && !doneJobAdded)
						{
							qmJobView.grid.setValue("layoutFrozen", true);
							qmJobView.deleteJob(hostID, jobID);
							qmJobView.grid.setValue("layoutFrozen", false);
						}
						// With jobID reset, a later field 56 in this group sets the current job ID
						// instead of starting a new group.
						jobID = RESET;
						break;
					}

					case 54:
					{
						// read the full job
						lwjob = (ASQLWJob) p.second;

						// create a JobRecord from it
						JobRecord jr = new JobRecord(hostID, lwjob);
						QmJobQuery qmJobQuery = qmJobView.getQmJobQuery();
						ASDB_Database db = qmJobQuery.openDB2(hostID);
						// The record is added here only when no database could be opened or
						// updateLastResult returned false, and only for hosts listed in hotHosts.
						if (db == null || !qmJobQuery.updateLastResult(db, jr, true))
						{
							JobFilter jobFilter = qmJobView.getJobFilter();
							if (qmJobView.hotHosts.indexOf(hostID) != -1)
								qmJobView.addJobWhileFrozen(jr, jobFilter);
						}
						try
						{
							// The database handle is released whatever the update returned.
							// Failures are printed, not raised.
							if (db != null)
								db.destructor();
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
						break;
					}

					case 55:
					{
						JobRecord jr = new JobRecord(hostID, (ASQLWJob) p.second);
						JobFilter jobFilter = qmJobView.getJobFilter();
						// Unlike field 54, this adds the record without checking hotHosts.
						qmJobView.addJobWhileFrozen(jr, jobFilter);
						break;
					}

					case 56:
						// The first job ID of a group becomes the current job. A second one ends
						// the group.
						if (jobID == RESET)
							jobID = ((Integer) p.second).intValue();
						else
							nextJobID = ((Integer) p.second).intValue();
						break;

					case 57:
						stripeID = ((Integer) p.second).intValue();
						break;

					default:
						break;
					} // end switch
				} while (nextJobID == RESET && e.hasMoreElements());

				// find the row for this job
				int row = qmJobView.findPos(hostID, jobID, stripeID);

				// get the job record at that row
				JobRecord jr = qmJobView.getJobRecordAtRow(row);
				// Only a status change refreshes the row. The other fields in the group do not
				// mark it changed.
				boolean changed = false;

				if (jr != null)
				{
					// see if this is a job status change
					if (jobStatus != RESET)
					{
						// set the job status
						jr.status.statusID = jobStatus;
						jobStatus = RESET;
						changed = true;
					}

					if (changed)
					{
						// show the job if the job is visible...
						qmJobView.fillStatusRow(jr, row);

						// see if we're looking at it
						if (qmJobView.getSelectedJobRecord() == jr)
						{
							qmJobView.grid.deselectRow(row, false);
							qmJobView.grid.selectRow(row, true);
						}
					}
				}
			} // end while
			return;
		} // end if


	} // end method run

}
