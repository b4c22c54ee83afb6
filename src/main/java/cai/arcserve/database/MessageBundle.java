/*
 * Supplies the database screens' texts as a ListResourceBundle. getContents passes the StrConst
 * string fields and the extra entries of texts through the common bundle's contents helper.
 */
package cai.arcserve.database;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager. Its keys are the StrConst field
 * names with their texts, plus the keys below that the screens look up and StrConst lacks.
 */
public class MessageBundle extends ListResourceBundle {

  /**
   * These are the keys the database screens look up beyond StrConst. Entries such as
   * ConfirmDeletePool are joined from StrConst pieces when this class is initialised. {0}, {1} and
   * {2} mark where the caller puts values, for example the job number in DeleteJobConfirmLabel.
   * Because contents adds these entries after the fields, a key here takes the place of a StrConst
   * field with the same name.
   */
  static final Object[][] texts = {
    {"AutoPruneJobsCheckBox", "Auto Prune Jobs"},
    {"AutoPurgeJobsCheckBox", "Auto Purge Jobs"},
    {"CannotGetConfigureInfoError", "Failed to get the database configuration."},
    {"CannotGetConfigureInfoException", "Failed to get the database configuration due to connection problem."},
    {"CannotLoadJobException", "Failed to load the job due to connection problem."},
    {"ConfirmDeleteMedia", StrConst.ConfirmDeleteMedia1 + "{0} " + StrConst.ConfirmDeleteMedia2},
    {"ConfirmDeletePool", StrConst.ConfirmDeletePool1 + "{0}" + StrConst.ConfirmDeletePool2},
    {"ConfirmMoveMedia", StrConst.ConfirmMoveMedia1 + "{0}\"" + StrConst.ConfirmMoveMedia2 + "{1}" + StrConst.ConfirmMoveMedia3 + "{2} ?"},
    {"DaysChoice", "Days"},
    {"DBsizeNotIntegerError", "The maximum database size must be an integer."},
    {"DeleteJobConfirmLabel", "Are you sure you want to delete job record {0} ?"},
    {"DeleteJobError", "Failed to delete the job record."},
    {"DeleteJobException", "Failed to delete the job record due to connection problem."},
    {"DeleteRHostConfirmLabel", "Are you sure you want to delete client {0} ?"},
    {"DeleteRHostError", "Failed to delete the client."},
    {"DeleteRHostException", "Failed to delete the client due to connection problem."},
    {"DeleteTapeConfirmLabel", "Are you sure you want to delete media record {0} ?"},
    {"DeleteTapeError", "Failed to delete the media record."},
    {"DeleteTapeException", "Failed to delete the media record due to connection problem."},
    {"DeleteTapeWarningLabel", "Only media marked as destroyed can be deleted."},
    {"FreeDiskSpace", "Free Disk Space"},
    {"MaximumDatabaseSizeLabel", "Maximum Database Size"},
    {"MByteLabel", "MB"},
    {"ModifyJobException", "Failed to modify the job due to connection problem."},
    {"MonthsChoice", "Months"},
    {"NoLimitLabel", "No Limit"},
    {"PruneJobComment", "Pruning removes the detail records of old jobs from the database."},
    {"PrunejobrecordsolderthanLabel", "Prune job records older than"},
    {"PurgeJobComment", "Purging removes old job records and their sessions from the database."},
    {"PurgejobrecordsolderthanLabel", "Purge job records older than"},
    {"SizeLabel", "Size"},
    {"StartingdailyatLabel", "Starting daily at"},
    {"YearsChoice", "Years"},
  };

  /**
   * ListResourceBundle asks for this table once, when it first builds its lookup. Later getString
   * calls read that lookup rather than calling this method again.
   */
  protected Object[][] getContents() {
    return cai.arcserve.common.MessageBundle.contents(StrConst.class, texts);
  }
}
