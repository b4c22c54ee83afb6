/*
 * Orders job keys alphabetically by the status name of each record: Active, Done, Hold, Ready. An
 * unknown status has empty text and so sorts first. Ties fall back to host-then-job order.
 */
package cai.arcserve.queue;

final public class LesserStatus extends LesserServer {
  QmJobView view;

  public LesserStatus(QmJobView view) {
    this.view = view;
  }

  public boolean execute(Object _key1, Object _key2) {
    JobRecord firstJob = (JobRecord)view.jobTable.get((JobKey) _key1);
    JobRecord secondJob = (JobRecord)view.jobTable.get((JobKey) _key2);

    int ret = firstJob.status.status().compareTo(secondJob.status.status());
    if(ret < 0)
      return true;
    if(ret == 0)
      return super.execute(_key1, _key2);
    else
      return false;
  }
}
