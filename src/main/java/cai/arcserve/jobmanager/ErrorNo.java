/*
 * Shared integer result codes for the job manager, where 0 means success. Negative values report
 * client-side validation or connection failures, and ErrorDialog.setVisible(String, int)
 * translates them. The small positive ASQ_ values are queue scheduler results;
 * ErrorDialog.setVisible(int, int) translates some of them for module ASQD. Because each range is
 * read by a different table, a code must be shown through the matching overload.
 */
package cai.arcserve.jobmanager;

public class ErrorNo
{
  /**
   * OK, NO_ERROR and ASQ_SUCCESS all equal 0, which both dialog paths treat as nothing to report.
   */
  public static final int OK = 0;
  public static final int NO_ERROR = 0;
  public static final int MISSING_SETNAME = -1;
  public static final int NO_SOURCE_SELECTED = -2;
  public static final int MISSING_ATTRIBUTES = -3;
  public static final int MISSING_FILENAME = -4;
  public static final int MISSING_DIRECTORY = -5;
  public static final int INVALID_DATE = -6;
  public static final int UNKNOWN_FILTER = -7;
  public static final int MISSING_FILTER_VALUE = -8;
  public static final int MISSING_TAPE_NAME = -9;
  public static final int INVALID_JOB_TYPE = -10;
  public static final int NO_DESTINATION_SELECTED = -11;
  public static final int UNKNOWN_WS_TYPE = -12;
  public static final int MISSING_MEDIA_FOR_CHANGER_GROUP = -13;
  public static final int MISSING_SCRIPT_FILENAME = -14;
  public static final int NOT_MEDIA_POOL_OWNER = -15;
  public static final int FAILED_TO_GET_MEDIA_POOL_INFO = -16;
  public static final int ROTATION_POOL_FOR_CUSTOM_JOB = -17;
  public static final int HOST_DOES_NOT_MATCH = -18;
  public static final int CANT_EXCLUDE_EVERYDAY = -19;
  public static final int SOURCE_DEST_NOT_COMPATIBLE = -20;
  public static final int MISSING_MEDIAPOOL_PREFIX = -21;
  public static final int ONE_SOURCE_FOR_RAW_RESTORE = -22;
  public static final int ONLY_ADMIN_ALLOWED_IN_DEVICE_VIEW = -23;
  public static final int MISSING_DEVICE_GROUP = -70;
  public static final int MISSING_DEVICE_MEDIA = -71;
  public static final int NOT_FOUND = -100;
  public static final int USB_ERROR = -200;
  public static final int ASQD_ERROR = -300;
  /**
   * ASDB_ERROR and ASDBD_ERROR share -400, so a switch cannot tell them apart; both display as a
   * catalog server connection failure.
   */
  public static final int ASDB_ERROR = -400;
  public static final int ASDBD_ERROR = -400;
  public static final int COMM_ERROR = -500;
  public static final int PROGRAM_ERROR = -1000;
  public static final int ASQ_SUCCESS = 0;
  public static final int ASQ_FAILURE = 1;
  public static final int ASQ_NOT_OWNER = 2;
  public static final int ASQ_SETNAME_EXISTS = 3;
  public static final int ASQ_NO_SUCH_JOB = 4;
  public static final int ASQ_FAILED_TO_ADD = 5;
  public static final int ASQ_FAILED_TO_REMOVE = 6;
  public static final int ASQ_NO_RIGHTS = 7;
  public static final int ASQ_GROUP_BUSY = 8;
  public static final int ASQ_JOB_ACTIVE = 9;
  public static final int ASQ_ONE_WILDCARD_RESTORE = 10;
}
