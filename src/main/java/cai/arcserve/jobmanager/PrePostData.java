/*
 * Holds the pre- and post-execution command settings as public fields with defaults, plus a dirty
 * flag, and provides a clone that copies them.
 */
package cai.arcserve.jobmanager;

public class PrePostData implements Cloneable {
    public boolean isDirty = false;
    public String thePreExecCmdStr = "";
    public String thePostExecCmdStr = "";
    public String theBeforeWaitStr = "0";
    public String theCommandUsername = "";
    public String theCommandPassword = "";
    public boolean isPasswordConfirmed = true;
    public String theExitCodeStr = "0";
    public boolean isOnExitCode = false;
    public boolean isSkipDelay = false;
    public boolean isSkipJob = false;
    public boolean isSkipPostExec = false;

    /**
     * super.clone copies the booleans, then each string field is rebuilt with new String, so the
     * copy holds its own String objects. The method is synchronized, so the source is read under
     * its lock.
     */
    public synchronized Object clone() {
        try {
            PrePostData thePrePostData = (PrePostData)super.clone();
            thePrePostData.thePreExecCmdStr = new String(thePreExecCmdStr);
            thePrePostData.thePostExecCmdStr = new String(thePostExecCmdStr);
            thePrePostData.theBeforeWaitStr = new String(theBeforeWaitStr);
            thePrePostData.theCommandUsername = new String(theCommandUsername);
            thePrePostData.theCommandPassword = new String(theCommandPassword);
            thePrePostData.theExitCodeStr = new String(theExitCodeStr);
            return thePrePostData;
        } catch (CloneNotSupportedException e) {
            // Not expected, because the class implements Cloneable.
            throw new InternalError();
        }
    }

}
