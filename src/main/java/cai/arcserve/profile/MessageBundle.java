/*
 * Supplies the profile screens' texts as a ListResourceBundle: getContents hands the static texts
 * table of key and text pairs to the base class, which builds its lookup from it. Most texts are
 * literal, but ADMINISTRATOR and OPERATOR take the group names from CommonStrConst, and several
 * texts carry {0} or {1} placeholders that the caller must fill.
 */
package cai.arcserve.profile;

import cai.arcserve.common.CommonStrConst;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager: the keys the screens look up.
 * Keys it lacks fall back to the common bundle.
 */
public class MessageBundle extends ListResourceBundle {

  /**
   * Each inner array is exactly a key and its text. Keys are case-sensitive, so ADMINISTRATOR and
   * Add are separate entries. Delete_user, Error_assign, Error_userexist, Error_queuedown and
   * Error_updatePassword take {0}, and Error_assign_group takes {0} and {1}. Error_queuedown and
   * Error_updatePassword end in a newline, unlike the others.
   */
  static final Object[][] texts = {
    {"Add", "Add"},
    {"AddGroup", "Add Group"},
    {"ADMINISTRATOR", CommonStrConst.ARC_ADMIN_GROUP},
    {"AssignGroup", "Assign Group"},
    {"Comm_down", "Client communication (ascommd) is down."},
    {"Configuration", "Configuration"},
    {"Delete", "Delete"},
    {"Delete_user", "Are you sure you want to delete user {0}?"},
    {"DeleteGroup", "Delete Group"},
    {"Error_adduser", "Failed to add the user."},
    {"Error_addusererror", "Failed to add the user: communication error."},
    {"Error_allmanager", "All Managers"},
    {"Error_arcroot", "The password of arcroot can not be modified here."},
    {"Error_assign", "Failed to assign user {0} to the group."},
    {"Error_assign_group", "Failed to assign group {0} to user {1}."},
    {"Error_authd", "Authentication service is not available."},
    {"Error_AuthUser", "Authentication Error"},
    {"Error_clientcomm", "Failed to connect to the client communication (ascommd)."},
    {"Error_deletearcroot", "The user arcroot can not be deleted."},
    {"Error_deleteuser", "Failed to delete the user."},
    {"Error_deleteusererror", "Failed to delete the user: communication error."},
    {"Error_dlgmodify", "Failed to modify the user."},
    {"Error_getgroups", "Failed to get the groups."},
    {"Error_inconsistpasswd", "The passwords do not match. Please try again."},
    {"Error_incorrectpasswd", "The old password is incorrect."},
    {"Error_inputuser", "Please enter a user name."},
    {"Error_modifypasswd", "Failed to modify the password."},
    {"Error_otherspasswd", "Only an administrator can modify the password of another user."},
    {"Error_passwdmatch", "The new password and its confirmation do not match."},
    {"Error_queuedown", "The queue service on {0} is down; the job passwords there were not updated.\n"},
    {"Error_relogin", "Please log in again with the new password."},
    {"Error_unknown", "Unknown error."},
    {"Error_updatePassword", "Failed to update the job passwords on {0}.\n"},
    {"Error_userexist", "User {0} already exists."},
    {"File", "File"},
    {"Inactive_label", "Inactive"},
    {"Label_belong", "Belongs to Group"},
    {"Label_confirm", "Confirm Password:"},
    {"Label_newpasswd", "New Password:"},
    {"Label_oldpasswd", "Old Password:"},
    {"Label_passwd", "Password:"},
    {"Label_username", "User Name:"},
    {"Modify", "Modify"},
    {"NoArcserve", "Authentication service (asauthd) is down."},
    {"NoAuthService", "Client communication (ascommd) is down."},
    {"NoCommunicator", "Client communication (ascommd) has failed."},
    {"Online_Doc", "Online Documentation"},
    {"OPERATOR", CommonStrConst.ARC_OPERATOR_GROUP},
    {"Profile_Manager", "Profile Manager"},
    {"Recover_msg", "Client communication (ascommd) has gone down. Do you want to recover this manager?"},
    {"Refresh", "Refresh"},
    {"Save", "Save"},
    {"USER", "default"},
    {"UserList", "User List"},
  };

  /**
   * Returns the shared static array itself rather than a copy; the base class reads it once, on
   * the first lookup, so changes to texts after that are not seen.
   */
  protected Object[][] getContents() {
    // A null key or text in the table makes that first lookup fail with a NullPointerException.
    return texts;
  }
}
