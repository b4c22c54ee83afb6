/*
 * Less-than predicate that orders job keys by the lastResult text in each job's status. Jobs with
 * no result text sort after those that have one. Ties, including two missing results, fall back to
 * LesserServer's host-then-job order.
 */
package cai.arcserve.queue;

final public class LesserLastResult extends LesserServer {
  QmJobView view;

  public LesserLastResult(QmJobView view) {
    this.view = view;
  }

  public boolean execute(Object _key1, Object _key2) {
    JobRecord firstJob = (JobRecord)view.jobTable.get((JobKey) _key1);
    JobRecord secondJob = (JobRecord)view.jobTable.get((JobKey) _key2);

    if(firstJob.status.lastResult == null && secondJob.status.lastResult == null)
      return super.execute(_key1, _key2);
    if(firstJob.status.lastResult == null)
      return false;
    if(secondJob.status.lastResult == null)
      return true;

    // Plain String order, so the comparison is case-sensitive and follows the stored text, not the
    // numeric resultID.
    int ret = firstJob.status.lastResult.compareTo(secondJob.status.lastResult);
    if(ret < 0)
      return true;
    if(ret == 0)
      return super.execute(_key1, _key2);
    else
      return false;
  }
}
