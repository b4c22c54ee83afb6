/*
 * Less-than predicate that orders job keys by the ownerID of their records in view.jobTable,
 * sorting jobs with no owner after all owned jobs. Equal or both-missing owners fall back to
 * LesserServer's host-then-job order.
 */
package cai.arcserve.queue;

final public class LesserOwner extends LesserServer {
  QmJobView view;

  public LesserOwner(QmJobView view) {
    this.view = view;
  }

  public boolean execute(Object _key1, Object _key2) {
    JobRecord firstJob = (JobRecord)view.jobTable.get((JobKey) _key1);
    JobRecord secondJob = (JobRecord)view.jobTable.get((JobKey) _key2);

    String firstOwner = firstJob.ownerID;
    String secondOwner = secondJob.ownerID;

    if(firstOwner == null && secondOwner == null)
      return super.execute(_key1, _key2);

    // Only one owner is null here, and that job sorts last.
    if(firstOwner == null)
      return false;
    if(secondOwner == null)
      return true;

    int ret = firstOwner.compareTo(secondOwner);
    if(ret < 0)
      return true;
    if(ret == 0)
      return super.execute(_key1, _key2);
    else
      return false;
  }
}
