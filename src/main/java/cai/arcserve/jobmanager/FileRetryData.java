/*
 * Holds per-job retry settings for open files, with retry count and interval kept as text
 * defaulting to 3 and 10.
 */
package cai.arcserve.jobmanager;

public class FileRetryData
  implements Cloneable
{
  public boolean isDirty = false;
  public boolean isRetryImmediately = false;
  public boolean isRetryAfterJob = false;
  public String theRetryCountStr = "3";
  public String theRetryIntervalStr = "10";
  public int theOpenFileMethod = 0;

  /**
   * Copies under the object's lock; the string fields get fresh String objects, and the flags and
   * method are copied by value.
   */
  public synchronized Object clone()
  {
    try {
      FileRetryData copy = (FileRetryData)super.clone();
      copy.theRetryCountStr = new String(this.theRetryCountStr);
      copy.theRetryIntervalStr = new String(this.theRetryIntervalStr);

      return copy;
    } catch (CloneNotSupportedException e)
    {
    }
    throw new InternalError();
  }
}
