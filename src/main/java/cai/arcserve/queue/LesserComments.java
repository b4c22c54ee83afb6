/*
 * Less-than predicate that orders job keys by the comments of their records in view.jobTable,
 * placing jobs without comments after all jobs that have comments. Ties, including two jobs
 * without comments, fall back to LesserServer's host-then-job order.
 */
package cai.arcserve.queue;

final public class LesserComments extends LesserServer {
  QmJobView view;

  public LesserComments(QmJobView view) {
    this.view = view;
  }

  public boolean execute(Object _key1, Object _key2) {
    JobRecord firstJob = (JobRecord)view.jobTable.get((JobKey) _key1);
    JobRecord secondJob = (JobRecord)view.jobTable.get((JobKey) _key2);

    if(firstJob.comments == null && secondJob.comments == null)
      return super.execute(_key1, _key2);
    if(firstJob.comments == null)
      return false;
    if(secondJob.comments == null)
      return true;

    int ret = firstJob.comments.compareTo(secondJob.comments);
    if(ret < 0)
      return true;
    if(ret == 0)
      return super.execute(_key1, _key2);
    else
      return false;
  }
}
