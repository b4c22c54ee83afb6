/*
 * Less-than predicate that orders job keys by the jobType string of their records in
 * view.jobTable. Ties fall back to host-then-job order. jobType is compared directly, so each
 * record needs a non-null value.
 */
package cai.arcserve.queue;

final public class LesserJobType extends LesserServer {
  QmJobView view;

  public LesserJobType(QmJobView view) {
    this.view = view;
  }

  public boolean execute(Object _key1, Object _key2) {
    JobRecord firstJob = (JobRecord)view.jobTable.get((JobKey) _key1);
    JobRecord secondJob = (JobRecord)view.jobTable.get((JobKey) _key2);

    int ret = firstJob.jobType.compareTo(secondJob.jobType);
    if(ret < 0)
      return true;
    if(ret == 0)
      return super.execute(_key1, _key2);
    else
      return false;
  }
}
