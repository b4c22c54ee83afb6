/*
 * Less-than predicate that orders job keys by the executionTime of each job's status, earliest
 * first. Jobs with no execution time sort after all timed jobs. Equal times, or two missing times,
 * fall back to LesserServer's host-then-job order.
 */
package cai.arcserve.queue;

import java.util.Date;

final public class LesserExecution extends LesserServer {
  QmJobView view;

  public LesserExecution(QmJobView view) {
    this.view = view;
  }

  public boolean execute(Object _key1, Object _key2) {
    // Both keys must map to records in view.jobTable, or the field reads below throw
    // NullPointerException.
    JobRecord firstJob = (JobRecord)view.jobTable.get((JobKey) _key1);
    JobRecord secondJob = (JobRecord)view.jobTable.get((JobKey) _key2);

    Date firstExecution = firstJob.status.executionTime;
    Date secondExecution = secondJob.status.executionTime;

    if(firstExecution == null && secondExecution == null)
      return super.execute(_key1, _key2);

    if(firstExecution == null)
      return false;

    if(secondExecution == null)
      return true;

    if(firstExecution.before(secondExecution))
      return true;

    if(firstExecution.equals(secondExecution))
      return super.execute(_key1, _key2);

    return false;
  }
}
