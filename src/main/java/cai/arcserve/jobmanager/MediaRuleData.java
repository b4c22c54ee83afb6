package cai.arcserve.jobmanager;

/**
 * <p>Title: MediaRuleData </p>
 * <p>Description: Choose Media Rule option </p>
 */

public class MediaRuleData implements Cloneable
{
  public boolean 	isDirty;
  public boolean  	isTimeoutForFirstMedia;
  public String  	theFirstMediaTimeout;
  public boolean 	isTimeoutForAdditionalMedia;
  public String  	theAdditionalMediaTimeout;


  public MediaRuleData()
  {
    isDirty                       = false;
    isTimeoutForFirstMedia       = true;
    // Defaults equal the panel's initial spinner values and checkbox states.
    theFirstMediaTimeout          = "5";    // Should be default
    isTimeoutForAdditionalMedia   = false;
    theAdditionalMediaTimeout     = "60";   // Should be default
  }



  /** Make myself a clone */
  public synchronized Object clone()
  {
    try
    {
      MediaRuleData theMediaRuleData = (MediaRuleData) super.clone();
      // The clone gets its own timeout strings, and the flags are copied by super.clone().
      theMediaRuleData.theFirstMediaTimeout       = new String(theFirstMediaTimeout);
      theMediaRuleData.theAdditionalMediaTimeout  = new String(theAdditionalMediaTimeout);
      return theMediaRuleData;
    }
    catch (CloneNotSupportedException e)
    {
      // This cannot occur, since the class implements Cloneable.
      throw new InternalError();
    }
  }



} // END class MediaRuleData
