/*
 * Implements the CallBack interface with a receiver whose run method only writes each header and
 * data pair it is given to the debug output. It also defines integer codes 1 to 43 and 51 to 58 as
 * public constants. The host identifier given to the constructor is kept in a public field, and
 * run does not include it or any of the codes in what it logs.
 */
package cai.arcserve.queue;

import cai.comm.CallBack;
import cai.util.Debug;

public class QueueCallBack implements CallBack {

  /**
   * Codes run from 1 to 43 without gaps and each value is distinct. A new code needs a value not
   * already used so it stays distinguishable from the others.
   */
  public static final int ASP_FILENAME	    = 1;
  public static final int ASP_FILESIZE	    = 2;
  public static final int ASP_BYTESWRITTEN  = 3;
  public static final int ASP_PHASE	      = 4;
  public static final int ASP_NODENAME      = 5;
  public static final int ASP_SESSION	      = 6;
  public static final int ASP_TAPEBYTES     = 7;
  public static final int ASP_STATUS	      = 8;
  public static final int ASP_STATUSLINE    = 9;   // statusline
  public static final int ASP_SOURCEMEDIA   = 10;   // Source tape
  public static final int ASP_SOURCEPATH    = 11;   // Source path
  public static final int ASP_SOURCESIZE    = 12;  // Source size
  public static final int ASP_DESTPATH	    = 13;  // Backup/Restore Target
  public static final int ASP_EXECTIME	    = 14;  // Execution time
  public static final int ASP_LASTRESULT    = 15;
  public static final int ASP_PERCENTDONE   = 16;
  public static final int ASP_TOTALFILES    = 17;
  public static final int ASP_KBFROMTAPE    = 18;
  public static final int ASP_ESTKBYTES     = 19;
  public static final int ASP_BACKUPTIME    = 20;
  public static final int ASP_REMAININGTIME = 21;
  public static final int ASP_JOBTYPE	      = 22;
  public static final int ASP_STARTTIME     = 23;
  public static final int ASP_ENDTIME	      = 24;
  public static final int ASP_NODECOUNT     = 25;
  public static final int ASP_TAPENAME      = 26;
  public static final int ASP_TAPEID	      = 27;
  public static final int ASP_TAPESESSION   = 28;
  public static final int ASP_TAPESERIAL    = 29;
  public static final int ASP_VOLUMES_MISSED = 30;
  public static final int ASP_TAPESEQ       = 31;
  public static final int ASP_FILES_MISSED  = 32;
  public static final int ASP_NODES_MISSED  = 33;
  public static final int ASP_STRIPE_STATUS = 34;
  public static final int ASP_STRIPEID      = 35;
  public static final int ASP_ESTFILES      = 36;

  public static final int ASP_KBTOTARGET    = 37;
  public static final int ASP_KBTOTAPE	    = 38;
  public static final int ASP_NODEADDRESS   = 39;
  public static final int ASP_COMMAND       = 40;
  public static final int ASP_KBFROMTARGET  = 41;
  public static final int ASP_XFERSIZE      = 42;
  public static final int ASP_JOBPHASE      = 43;

  /**
   * The second block starts at 51 rather than 44, so the values 44 to 50 are not assigned in this
   * class.
   */
  public static final int ASP_QUEUE_STATUS  = 51;
  public static final int ASP_JOB_STATUS    = 52;
  public static final int ASP_JOB_DELETE    = 53;
  public static final int ASP_JOB_ADD       = 54;
  public static final int ASP_JOB_MODIFY    = 55;
  public static final int ASP_JOB_ID        = 56;
  public static final int ASP_STRIPE_ID     = 57;
  public static final int ASP_HOST_ID       = 58;

  /**
   * The field is public and non-final, so any holder of the callback can replace it after
   * construction. The constructor stores its argument as given, including null.
   */
  public String hostID;

  public QueueCallBack (String hostID) {
    this.hostID = hostID;
  }

  public void run (String header, Object data) {
    // String concatenation turns a null header or data into the text null and otherwise calls
    // data's toString, so a data object whose toString throws makes run throw. The first argument
    // is the same fixed value on every call.
    Debug.out (1048576, "*** Header = " + header + "  data = " + data);
  }
}
