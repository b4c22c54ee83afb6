/*
 * Turns numeric job-submission and validation error codes into localized text and shows it in an
 * error MsgBox titled with the ManagerData title. Overloads that take a module use a small table
 * of queue scheduler result codes. Overloads that take a prefix use a larger table of client-side
 * validation codes. A code of zero shows nothing. The alternate-parent overloads hold a Container
 * in theAltParent only for one call, so the box is owned by that window instead of the
 * constructor's parent.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.MsgBox;

import java.awt.Container;

public class ErrorDialog
{
  /**
   * Module selectors for setVisible(int, int); only ASQD (0) has its own message table, so modules
   * 1 and 2 fall through to the generic submit-failure text.
   */
  public static final int ASQD = 0;
  public static final int ASDBD = 1;
  public static final int ASMEDIAD = 2;
  ManagerData theManagerData;
  MsgBox theMsgBox;
  /**
   * Last message built by setVisible(String, int); overwritten on each call.
   */
  String theString;
  Container theParent;
  /**
   * Non-null only while an alternate-parent overload is running; setVisible(int, int) prefers it
   * over theParent.
   */
  Container theAltParent;
  String theTitle;

  public ErrorDialog(Container parent, ManagerData managerData)
  {
    this.theTitle = "";
    init(parent, managerData);
  }

  private void init(Container parent, ManagerData managerData)
  {
    this.theParent = parent;
    this.theManagerData = managerData;
    // The title is read once here, so later changes in ManagerData do not reach dialogs already
    // constructed.
    this.theTitle = managerData.getTitle();
  }

  public void setVisible(Container altParent, int module, int errorNo)
  {
    this.theAltParent = altParent;
    setVisible(module, errorNo);
    // Cleared afterwards so later calls without an alternate parent go back to theParent.
    this.theAltParent = null;
  }

  public void setVisible(int module, int errorNo)
  {
    String message = "";
    // Zero is success (ErrorNo.OK), so nothing is shown.
    if (errorNo == 0) {
      return;
    }
    // Cases are ErrorNo codes: -300 connection failure, 8 group busy, 3 duplicate pool name and 5
    // add failed; any other code leaves message empty.
    if (module == 0) {
      switch (errorNo) {
      case -300:
        message = cai.arcserve.jobmanager.StringSet.getString("Failed.to.connect.to.Queue.Scheduler.");
        break;
      case 8:
        message = cai.arcserve.jobmanager.StringSet.getString("The.Media.Group.you.submit.to.is.busy..Run.Now.job.can.only.be.submitted.to.a.non-busy.Media.Group.");
        break;
      case 3:
        message = cai.arcserve.jobmanager.StringSet.getString("The.Media.Pool.Name/Media.Pool.Name.Prefix.exists.in.the.queue..Can.have.only.one.job.using.the.same.Media.Pool.Name/Media.Pool.Name.Prefix.in.the.Job.Queue.");
        break;
      case 5:
        message = cai.arcserve.jobmanager.StringSet.getString("Failed.to.add.a.job.to.the.Job.Queue.");
      }

    }

    // An empty message means no table entry matched; for example, module 1 with code 8 shows the
    // generic submit-failure text followed by 8 and a period.
    if (message.equals(""))
      message = new StringBuffer(String.valueOf(cai.arcserve.jobmanager.StringSet.getString("Failed.to.submit.job,.error.code.EQ."))).append(errorNo).append(".").toString();
    // The alternate parent, when set, owns the box; otherwise the constructor's parent does.
    if (this.theAltParent != null) {
      this.theMsgBox = new MsgBox(this.theAltParent, this.theTitle, MsgBox.MsgTypeError, message);
      this.theMsgBox.setVisible(true);
    } else {
      this.theMsgBox = new MsgBox(this.theParent, this.theTitle, MsgBox.MsgTypeError, message);
      this.theMsgBox.setVisible(true);
    }
  }

  public void setVisible(Container altParent, int errorNo)
  {
    this.theAltParent = altParent;
    // Delegates with module ASQD, which sets and clears theAltParent again itself, so the queue
    // scheduler table applies.
    setVisible(altParent, 0, errorNo);
    this.theAltParent = null;
  }

  public void setVisible(int errorNo)
  {
    // A null prefix shows the message alone.
    setVisible((String)null, errorNo);
  }

  public void setVisible(String prefix, int errorNo)
  {
    if (errorNo == 0) {
      return;
    }
    // Negative cases match ErrorNo validation constants; codes without a case, such as -7, -12,
    // -18 or the positive ASQ codes, reach the default.
    switch (errorNo) {
    case -400:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Failed.to.connect.to.Catalog.Server.");
      break;
    case -300:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Failed.to.connect.to.Queue.Scheduler.");
      break;
    case -23:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Only.Administrator.Group.Users.can.restore.job.from.Device.View.");
      break;
    case -22:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Only.one.raw.device.is.allowed.in.the.source.when.the.destination.is.a.raw.device.");
      break;
    case -21:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Media.Pool.Name.Prefix.");
      break;
    case -20:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Files.in.the.source.selection.is.not.compatible.with.the.destination.agent.type.");
      break;
    case -19:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Can.not.exclude.everyday.in.Custom.Backup.Job.");
      break;
    case -17:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Can.not.use.Rotation.Pool.for.Custom.Job.");
      break;
    case -16:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Failed.to.get.Media.Pool.information.");
      break;
    case -15:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Failed.to.submit.job.due.to.not.owner.of.the.Media.Pool.");
      break;
    case -14:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Script.Name.is.missing.");
      break;
    case -13:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Media.Name.is.needed.in.Library.Group..Please.specify.a.Media.Name.");
      break;
    case -11:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("No.Target.Host/Path.has.been.selected.");
      break;
    case -10:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Invalid.Job.Type.");
      break;
    case -9:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Media.Name..Please.specify.a.Media.Name.in.Destination.");
      break;
    case -8:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Filter.Value.");
      break;
    case -6:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Invalid.Date.");
      break;
    case -5:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Directory.");
      break;
    case -4:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Filename.");
      break;
    case -3:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Attributes.");
      break;
    case -2:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("No.Source.has.been.selected.");
      break;
    case -1:
      this.theString = cai.arcserve.jobmanager.StringSet.getString("Missing.Media.Pool.Name.");
      break;
    // The 5000-range messages are fixed English strings, not StringSet lookups.
    case 5000:
      this.theString = "Group Name is empty.";
      break;
    case 5001:
      this.theString = "Group Name can not have either leading or trailing spaces.";
      break;
    case 5002:
      this.theString = "Media Name is empty.";
      break;
    case 5003:
      this.theString = "Media Name can not have either leading or trailing spaces.";
      break;
    case 5020:
      this.theString = "Invalid Session format. The format of the Session should be either a single Session # or a single rangle of Sessions, like 1-3.";
      break;
    case 5021:
      this.theString = "Session # is empty.";
      break;
    case 5022:
      this.theString = "Start Session # is empty.";
      break;
    case 5023:
      this.theString = "End Session # is empty.";
      break;
    case 5024:
      this.theString = "Start Session # is bigger than the End Session #.";
      break;
    case 5025:
      this.theString = "Exceed maximum Session # allowed. Maximum Session # is 4000.";
      break;
    default:
      // Unlike setVisible(int, int), no trailing period is added here; code -7 shows the generic
      // text followed by -7.
      this.theString = new StringBuffer(String.valueOf(cai.arcserve.jobmanager.StringSet.getString("Operation.failed,.error.no.EQ."))).append(errorNo).toString();
    }

    // This overload always uses theParent and ignores theAltParent.
    if (prefix == null) {
      this.theMsgBox = new MsgBox(this.theParent, this.theTitle, MsgBox.MsgTypeError, this.theString);
    } else {
      // The prefix goes on its own line above the message.
      this.theMsgBox = new MsgBox(this.theParent, this.theTitle, MsgBox.MsgTypeError, new StringBuffer(String.valueOf(prefix)).append("\n").append(this.theString).toString());
    }
    this.theMsgBox.setVisible(true);
  }
}
