/*
 * Holds the fixed English text of the device manager's interface as public static final String
 * fields of one class. It covers labels, button and menu captions, status names, confirmation
 * prompts, success and failure prefixes, error descriptions, and punctuation pieces for joining
 * messages. No method or state is defined, so callers read the fields directly. Except for
 * msgCopyrightInfo, each field is a compile-time constant. Java copies such a value into every
 * class that uses it, so a changed value reaches those classes only after they are recompiled.
 */
package cai.arcserve.device;

/**
 * Java class StrConst encapsulates string constants used in the device manager
 */

public class StrConst {

  /**
   * Field names follow the displayed words, with underscores for spaces, but the value is what
   * users see and some names differ from it. Some values end with a colon and others don't. Code
   * that adds its own separator after a field must check which form that field has, or the text
   * gets a doubled or missing colon.
   */
  public static final String Adapter = "Adapter";

  public static final String Adapter_Information = "Adapter Information";

  public static final String Assign = "Assign";

  public static final String Available_Devices = "Available Devices";

  public static final String Service_Status = "Service Status";

  /**
   * Bar_Code_Reader ends with a colon while Bar_Code_Enabled, right after it, does not, so the two
   * aren't interchangeable in text that adds its own punctuation.
   */
  public static final String Bar_Code_Reader = "Bar Code Reader:";

  public static final String Bar_Code_Enabled = "Bar Code Enabled";

  public static final String Board_Number = "Board Number:";

  public static final String Bus_Type = "Bus Type:";

  public static final String Busy = "Busy";

  public static final String Block_Size = "Block Size:";

  public static final String Cancel = "Cancel";

  public static final String Library = "Library";

  public static final String Library_Information = "Library Information";

  public static final String Library_Name = "Library Name:";

  public static final String Library_Option = "Library Option:";

  /**
   * Library_Status has no colon, unlike Library_Name, Library_Option and Library_Type around it.
   */
  public static final String Library_Status = "Library Status";

  public static final String Library_Type = "Library Type:";

  public static final String Cartridge_Type = "Cartridge Type:";

  public static final String Clean = "Clean";

  public static final String Cleaning_Media_Slot = "Cleaning Media Slot:";

  public static final String Cleaning_Enabled = "Cleaning Enabled";

  public static final String Clear_Memory_Cache = "Clear Memory Cache";

  public static final String Company = "Company";

  public static final String Compression = "Compression";

  /**
   * Compression_On and Compression_Off start with two spaces, as do msgQuickErase,
   * msgQuickEraseSerial and msgLongErase further down. The spaces are part of the value, so
   * trimming these strings or comparing them with other text must allow for them.
   */
  public static final String Compression_On = "  Compression On";

  public static final String Compression_Off = "  Compression Off";

  public static final String Content = "Content";

  public static final String Current_Compression = "Current Compression";

  public static final String Current_Media = "Current Media";

  public static final String Density = "Density";

  public static final String Density_Code = "Density Code:";

  public static final String Delete = "Delete";

  public static final String Delete_Group = "Delete Group";

  /**
   * The value here is "Target:" rather than the word in the field's name. The msgDest messages
   * further down use the word destination instead.
   */
  public static final String Destination = "Target:";

  public static final String Device = "Device";

  public static final String Device_Group_Configuration = "Device Group Configuration";

  public static final String Device_Information = "Device Information";

  public static final String Device_Manager = "Device Manager";

  public static final String Device_Manager_Help = "Device Manager Help";

  public static final String Device_Status = "Device Status";

  public static final String Detail = "Detail";

  public static final String Dismount = "Dismount";

  /**
   * Drives, Magazines and Slots are plural captions ending in a colon, while Slot, further down,
   * is singular with no colon.
   */
  public static final String Drives = "Drives:";

  public static final String Drive_Type = "Drive Type:";

  public static final String Eject = "Eject";

  public static final String Empty_Cleaning_Slot = "Empty Cleaning Slot!";

  public static final String End_slot = "Ending slot:";

  /**
   * Exit and Exit_Manager display Close rather than Exit, so any match on the shown text must use
   * the value, not the name.
   */
  public static final String Exit = "Close";

  public static final String Exit_Manager = "Close Manager";

  public static final String Erase = "Erase";

  public static final String Error_Count = "Error Count";

  public static final String Executing_job = "Executing job";

  public static final String Expiration_Date = "Expiration Date:";

  public static final String Export = "Export";

  public static final String External_Inventory_File =
    "External Inventory File (Caching slot information)";

  public static final String File = "File";

  public static final String Firmware = "Firmware:";

  public static final String First_Format_Date = "First Format Date:";

  public static final String Format = "Format";

  public static final String Format_Code = "Format Code:";

  public static final String Format_Information = "Format Information";

  public static final String Group = "Group";

  public static final String Group_Information = "Group Information";

  public static final String Groups = "Groups";

  public static final String Group_Name = "Group Name:";

  public static final String Help = "Help";

  public static final String ID = "ID:";

  public static final String Import = "Import";

  public static final String Import_Export = "Import/Export";

  public static final String Inventory_Slots = "Inventory Slots";

  public static final String Job_suspended_for_spanning =
    "Job suspended for spanning";

  public static final String Job_requested = "Job requested";

  public static final String Last_Format_Date = "Last Format Date:";

  public static final String Load = "Load";

  public static final String Unload = "Unload";

  public static final String Load_Unload = "Load/Unload";

  public static final String Logical_View = "Logical View";

  public static final String MB_Written = "MB Written:";

  public static final String Magazines = "Magazines:";

  public static final String Media = "Media";

  public static final String Media_Characteristics = "Media Characteristics";

  public static final String Media_Error = "Media Error:";

  public static final String Media_Information = "Media Information";

  public static final String Media_Pool = "Media Pool:";

  public static final String Media_Type = "Media Type:";

  public static final String Modify = "Modify";

  public static final String Modify_Group = "Modify Group";

  public static final String Mount = "Mount";

  public static final String Mounting = "Mounting";

  public static final String Mount_Dismount = "Mount/Dismount";

  /**
   * NA reads "N/A" and is a separate value from Unknown further down, so a test for a placeholder
   * must compare against the one actually used.
   */
  public static final String NA = "N/A";

  public static final String Name = "Name:";

  public static final String Network = "Network";

  public static final String New = "New";

  public static final String New_Media = "New Media";

  public static final String New_Group = "New Group";

  public static final String No = "No";

  public static final String No_Cleaning_Media_Available =
    "No Cleaning Media Available";

  public static final String No_Device_Available = "No Device Available";

  public static final String No_Device_Selected = "No Device Selected!";

  public static final String No_Slot_Selected = "No Slot Selected!";

  public static final String Off = "Off";

  public static final String OK = "OK";

  public static final String On = "On";

  public static final String Online_Doc = "Online Documentation";

  public static final String Operation = "Operation:";

  public static final String Option = "Option";

  public static final String Overwrite_Serial_Number =
    "Overwrite Serial Number";

  public static final String Part_of_Library = "Part of Library";

  public static final String Physical_View = "Physical View";

  public static final String Product = "Product:";

  public static final String Quick_Access = "Quick Access";

  public static final String Read_Passes = "Read Passes:";

  public static final String Refresh = "Refresh";

  public static final String Remove = "Remove";

  public static final String Rename = "Rename";

  public static final String Rename_Group = "Rename Group";

  public static final String Retension = "Retension";

  public static final String Revision = "Revision";

  /**
   * SCSI_ID has no colon while SCSI_Command, next to it, does.
   */
  public static final String SCSI_ID = "SCSI ID";

  public static final String SCSI_Command = "SCSI Command:";

  /**
   * Sequence_No and Serial_No spell their abbreviation with the # sign in the shown text.
   */
  public static final String Sequence_No = "Sequence #:";

  public static final String Serial_No = "Serial #:";

  public static final String Show_Manager_Console = "Show Manager Console";

  public static final String Slots = "Slots:";

  public static final String Slot = "Slot";

  public static final String Soft_Read = "Soft Read:";

  public static final String Soft_Write = "Soft Write:";

  public static final String Source = "Source:";

  public static final String Start_slot = "Starting slot:";

  public static final String Status = "Status:";

  /**
   * Each Fail_ value, and each Success_ value below, ends in a colon and a space, so a name
   * appended straight after it stays separated. For example, Fail_load + "X" gives "Failed to
   * load: X". Removing the trailing space would run the two words together.
   */
  public static final String Fail_load = "Failed to load: ";

  public static final String Fail_unload = "Failed to unload: ";

  public static final String Fail_eject = "Failed to eject: ";

  public static final String Fail_copy = "Failed to copy between devices: ";

  public static final String Fail_clean = "Failed to clean device: ";

  /**
   * Fail_format and Fail_format_library differ only in the noun, device or library, and the same
   * pairing holds for erase and for the Success_ forms.
   */
  public static final String Fail_format = "Failed to format with the device: ";

  public static final String Fail_erase = "Failed to erase with the device: ";

  public static final String Fail_format_library =
    "Failed to format with the library: ";

  public static final String Fail_erase_library =
    "Failed to erase with the library: ";

  public static final String Fail_retension = "Failed to perform retension: ";

  public static final String Fail_set_compression =
    "Failed to set compression: ";

  public static final String Fail_import = "Failed to import media: ";

  public static final String Fail_export = "Failed to export media: ";

  public static final String Fail_mount = "Failed to mount: ";

  public static final String Fail_dismount = "Failed to dismount: ";

  /**
   * The wording of the Success_ messages varies. Success_format, Success_format_library and
   * Success_retension say "Successful", while the others say "Successfully", so a search for a
   * common prefix has to cover both spellings.
   */
  public static final String Success_load = "Successfully loaded: ";

  public static final String Success_unload = "Successfully unloaded: ";

  public static final String Success_clean = "Successfully cleaned: ";

  public static final String Success_eject = "Successfully ejected: ";

  public static final String Success_copy =
    "Successfully copied between devices: ";

  public static final String Success_format =
    "Successful format with device: ";

  public static final String Success_erase =
    "Successfully erased with device: ";

  public static final String Success_format_library =
    "Successful format with library: ";

  public static final String Success_erase_library =
    "Successfully erased with library: ";

  public static final String Success_retension = "Successful retension: ";

  public static final String Success_set_compression =
    "Successfully set compression: ";

  public static final String Success_import = "Successfully imported: ";

  public static final String Success_export = "Successfully exported: ";

  public static final String Success_mount = "Successfully mounted: ";

  public static final String Success_dismount = "Successfully dismounted: ";

  public static final String Summary = "Summary";

  public static final String Cleaning = "Cleaning:";

  public static final String Times_Formatted = "Times Formatted:";

  /**
   * to_device is lower case and has neither leading nor trailing space, so joining it between two
   * values needs separators added, as in a + " " + to_device + " " + b.
   */
  public static final String to_device = "to device";

  public static final String Unknown = "Unknown";

  public static final String Unrecoverable_Error = "Unrecoverable Error:";

  public static final String Usage = "Usage";

  public static final String Usage_Time = "Usage Time:";

  public static final String Vendor = "Vendor:";

  public static final String Valid = "Valid:";

  public static final String Windows = "Windows";

  public static final String Write_Passes = "Write Passes:";

  public static final String Write_Protected = "Write Protected:";

  public static final String Yes = "Yes";

  public static final String Table_of_Contents = "Table of Contents";

  public static final String Index = "Index";

  /**
   * The About value contains the product name, as msgCopyrightInfo does, so the two hold the same
   * name in two places.
   */
  public static final String About = "About ARCserveIT";

  public static final String StartAllServices = "Start All Services";

  public static final String StopAllServices = "Stop All Services";

  public static final String QSService = "Queue Service";

  public static final String MSService = "Media Service";

  public static final String DSService = "Database Service";

  public static final String StartService = "Start Service";

  public static final String StopService = "Stop Service";

  public static final String PauseService = "Pause Service";

  // Text for constant messages

  public static final String msgConfirmFormat =
    "Do you really want to format the media?";

  public static final String msgConfirmErase =
    "Do you really want to erase the media?";

  public static final String msgStartingUp =
    "Retrieving device information...";

  /**
   * msgIllegalSlotRange and msgSlotRangeOverlapped end with ": " so that an appended range or
   * group name follows cleanly. msgNegativeSlotRange, between them, is a full sentence with
   * nothing to append. It fits a case such as starting slot 7 with ending slot 3.
   */
  public static final String msgIllegalSlotRange = "Not within available slot range: ";

  public static final String msgNegativeSlotRange = "The starting slot cannot be greater than the ending slot!";

  public static final String msgSlotRangeOverlapped = "Slot range is overlapped with group: ";

  public static final String msgMediaInSaveSet =
    "Can't format or erase a media in the save set of a media pool.";

  /**
   * msgExitFailed, msgRecoverFailed and msgRestartFailed all end with " -> ", the same spacing as
   * msgArrow, so a value appended after them appears after the arrow.
   */
  public static final String msgExitFailed =
    "Can't close device manager: Waiting for backend operation to return -> ";

  public static final String msgRecoverFailed =
    "Can't recover network connection: Waiting for backend operation to return -> ";

  public static final String msgRestartFailed =
    "Can't restart media service (asmediad): Waiting for backend operation to return -> ";

  public static final String msgAssignDifferentModel =
    "Can't assign device to a group containing another device with different vendor or product ID.";

  /**
   * Ends with ": " so a list of group names can follow the colon.
   */
  public static final String msgRemoveEmptyGroup =
    "Remove all empty groups (with no device): ";

  /**
   * Unlike every other field, this one is assembled at class initialization with a StringBuffer,
   * so it is not a compile-time constant. Classes reading it get the value at run time without
   * recompiling. It also cannot be used where Java requires a constant expression, such as a
   * switch case label. The char cast inserts the character with code 169 between the two literal
   * parts without a non-ASCII character in the source.
   */
  public static final String msgCopyrightInfo =
    new StringBuffer("Device Manager Applet for Unix - ARCserveIT Enterprise 6.6. Copyright ")
      .append((char) 169)
      .append(" 1990-1998 Example Software Corp.  All Rights Reserved.")
      .toString();

  public static final String msgCopyMedia =
    "Select source media and blank target media:";

  /**
   * The backslash-escaped quotes place literal double quotes around the command name in the shown
   * text.
   */
  public static final String msgCommNotRunning =
    "Communication service (ascommd) is not running.  Run \"startgui\" command line and select the File/Refresh menu.";

  public static final String msgCommBusy =
    "Request Cancelled: Client Communication Channel Busy.  Can't make additional request because a previous operation has not returned.";

  public static final String msgDBCommFail =
    "Database Connection Client Communication (ascommd) failed!";

  /**
   * The field name says Eject but the shown text says Export.
   */
  public static final String msgEjectAfterDismount =
    "Export after dismount.";

  public static final String msgForceInventory =
    "Force inventory during mount.";

  public static final String msgIllegalMediaName =
    "Illegal media name!";

  public static final String msgInputMediaName =
    "Please input a media name!";

  public static final String msgQuickErase =
    "  Quick Erase - only destroy media label.";

  public static final String msgQuickEraseSerial =
    "  Quick Erase Plus - destroy label and serial number.";

  public static final String msgLongErase =
    "  Long Erase - destroy all data.  (May take a long time!)";

  public static final String msgRestartService =
    "New configuration will take effect when the media service restarts.  Do you want to close the device manager and restart media service now? (You need to run device manager again after the media service comes back up.)";

  public static final String msgRecoverService =
    "Broken communication to media service.  Do you want to recover this manager?";

  public static final String msgServiceDown =
    "Media Service (asmediad) has gone down.  This manager is not operable.";

  public static final String msgServiceUp =
    "Refresh manager data: service has come back up.";

  public static final String msgDatabaseDown =
    "Database Service (asdbd) has gone down but this manager is still operable.";

  public static final String msgDatabaseUp =
    "Database Service (asdbd) has come back up.";

  public static final String msgRefresh =
    "Media Service (asmediad) has come back up.  Do you want to refresh this manager?";

  public static final String msgRecoverCommunicator =
    "Client communication (ascommd) has gone down. Do you want to recover this manager?";

  public static final String msgRetensionWarning =
    "Retension may take several minutes.  Do you want to continue?";

  public static final String msgEjectWarning =
    "Do you really want to eject media?";

  public static final String msgCompression =
    "Compression - Toggle compress mode of the Device.";

  public static final String msgGroupUsedLibrary = "Group name already used in library configuration.";

  public static final String msgGroupUsedDevice = "Group name already used in device configuration.";

  public static final String msgRestarting = "Restarting Media Service (asmediad)...";

  public static final String msgWaitingExit = "Media Service (asmediad) from the previous session is still up. Waiting for the service to exit...";

  public static final String msgWaitingRestart = "Previous media service (asmediad) exited.  Waiting for new service process to come up...";

  public static final String msgYesRestart = "Press \"Yes\" to refresh the device manager...  Media Service (asmediad) has come back up!";

  public static final String msgMediaDisconnect = "Media service is not available";

  /**
   * In the device and library status texts, the CHANGER_ names display the word Library. The
   * DEVICE_IS_ values from Idle onward carry no noun at all, unlike the initialization states
   * above them.
   */
  public static final String DEVICE_NOT_INITIALIZED = "Device not initialized";

  public static final String DEVICE_STATUS_IS_BEING_CHECKED = "Device status is being checked";

  public static final String DEVICE_IS_INITIALIZING = "Device is initializing";

  public static final String DEVICE_INITIALIZED = "Device initialized";

  public static final String CHANGER_NOT_INITIALIZED = "Library not initialized";

  public static final String CHANGER_INITIALIZED = "Library initialized";

  public static final String CHANGER_STATUS_IS_BEING_CHECKED = "Library status is being checked";

  public static final String CHANGER_DOOR_OPENED = "Library door opened";

  public static final String CHANGER_DOOR_CLOSED = "Library door closed";

  public static final String CHANGER_RESET = "Library reset";

  public static final String CHANGER_CATASTROPHIC = "Library catastrophic";

  public static final String CHANGER_MOUNTING = "Library is mounting";

  public static final String CHANGER_DISMOUNTING = "Library is dismounting";

  public static final String CHANGER_IS_INITIALIZING = "Library is initializing";

  public static final String DEVICE_IS_IDLE = "Idle";

  public static final String DEVICE_IS_RESERVED = "Reserved";

  public static final String DEVICE_IS_LOADING = "Loading";

  public static final String DEVICE_IS_UNLOADING = "Unloading";

  public static final String DEVICE_IS_EJECTING = "Ejecting";

  public static final String DEVICE_IS_REWINDING = "Rewinding";

  public static final String DEVICE_IS_SPACING = "Spacing";

  public static final String DEVICE_IS_FORMATTING = "Formatting";

  public static final String DEVICE_IS_ERASING = "Erasing";

  public static final String DEVICE_IS_READING = "Reading";

  public static final String DEVICE_IS_WRITING = "Writing";

  public static final String DEVICE_IS_DOING_IO = "Doing I/O";

  /**
   * The FORMAT_ values are upper-case format names, and some differ from their field names.
   * FORMAT_ARCHIVE, for one, holds "QIC".
   */
  public static final String FORMAT_PRIME = "PRIME";

  public static final String FORMAT_ARCHIVE = "QIC";

  public static final String FORMAT_EXABYTE = "EXABYTE 8200";

  public static final String FORMAT_FASTSEEK = "FAST SEEK";

  public static final String FORMAT_REMOVABLE = "REMOVABLE";

  // Miscellaneous error message templates

  public static final String ASMS_ERR_NO_ERROR = "Status OK";

  public static final String ASMS_GROUP_BUSY = "Group is busy";

  public static final String ASMS_ERR_CREATE_RW_DAEMON =
    "Error create rw daemon";

  public static final String ASMS_ERR_NO_MEMORY_FOR_JOB =
    "No memory for job";

  public static final String ASMS_ERR_NO_SEMAPHORE_RESOURCES =
    "No semaphore resources";

  public static final String ASMS_ERR_BAD_DEVICE_HANDLE =
    "Bad device handle";

  public static final String ASMS_ERR_SET_BLOCKSIZE = "Error set block size";

  public static final String ASMS_ERR_NON_EXISTENT_GROUP =
    "Non existent group";

  public static final String ASMS_ERR_NON_EXISTENT_ADAPTER =
    "Non existent adapter";

  public static final String ASMS_ERR_JOB_DENIED_GROUP_BUSY =
    "Job denied while group is busy";

  public static final String ASMS_ERR_WRITE_VOLUME_HEADER =
    "Error write volume header";

  public static final String ASMS_ERR_DRIVE_PADDING_UNSUPPORTED =
    "Drive padding unsupported";

  public static final String ASMS_ERR_DRIVE_DISCONNECT_UNSUPPORTED =
    "Drive disconnect unsupported";

  public static final String ASMS_ERR_INVALID_ERASE_MODE =
    "Invalid erase mode";

  public static final String ASMS_ERR_INVALID_SEEK_MODE =
    "Invalid seek mode";

  public static final String ASMS_ERR_INVALID_FILEMARK_TYPE =
    "Invalid filemark type";

  public static final String ASMS_ERR_NO_MEDIA_IN_DRIVE =
    "No media in drive";

  public static final String ASMS_ERR_MEDIA_IS_BLANK = "Media is blank";

  public static final String ASMS_ERR_MEDIA_IS_WRITE_PROTECTED =
    "Media is write protected";

  public static final String ASMS_ERR_SYNC_READ_TOO_LARGE =
    "Sync read too large";

  public static final String ASMS_ERR_SYNC_WRITE_TOO_LARGE =
    "Sync write too large";

  public static final String ASMS_ERR_DEVICE_NOT_READY =
    "Device not ready";

  public static final String ASMS_ERR_ILLEGAL_SLOTS_VALUE =
    "Illegal slots value";

  public static final String ASMS_ERR_NO_VALID_RESIDUE_INFO =
    "No valid residue info";

  public static final String ASMS_ERR_DEVICE_IS_BUSY =
    "Device is busy";

  public static final String ASMS_ERR_SLOT_IS_EMPTY = "Slot is empty";

  /**
   * Several values here are worded apart from their names. ASMS_ERR_SLOT_IS_FULL shows "Slot is
   * occupied", ASMS_ERR_SLOT_IS_CLEANING shows "Cleaning slot", and ASMS_ERR_NO_IE_SLOT_AVAILABLE
   * shows "Check mail-slot". When tracing a message a user reports, search by value rather than by
   * name.
   */
  public static final String ASMS_ERR_SLOT_IS_FULL = "Slot is occupied";

  public static final String ASMS_ERR_TAPE_DRIVE_IS_LOADED =
    "Drive is loaded";

  public static final String ASMS_ERR_SLOT_RANGE_EMPTY =
    "Slot range empty";

  public static final String ASMS_ERR_INSERT_LIST = "Insert list";

  public static final String ASMS_ERR_OPERATION_UNSUPPORTED =
    "Operation unsupported";

  public static final String ASMS_ERR_SLOT_IS_CLEANING =
    "Cleaning slot";

  public static final String ASMS_ERR_NO_IE_SLOT_AVAILABLE =
    "Check mail-slot";

  // Device operation error messages

  public static final String TP_ILL = "Illegal command";

  public static final String TP_EOM = "Physical End of Media";

  public static final String TP_FIL =
    "Filemark or FS end of file Detected";

  public static final String TP_NDT = "No Data Detected";

  public static final String TP_UDE = "Unrecoverable Data Error";

  public static final String TP_CNI = "Cartridge not in Place";

  public static final String TP_MISC = "Controller Failure";

  public static final String TP_WPR = "Cartridge Write Protected";

  public static final String TP_BOM = "Physical Beginning of Media";

  public static final String TP_EW =
    "Early Warning Or FS Early Warning - almost full";

  public static final String TP_UA = "Unit Attention";

  public static final String TP_COPY_ABORTED = "Copy aborted";

  public static final String TP_COMMAND_ABORTED = "Command Aborted";

  public static final String TP_ILLEGAL_BLOCK_SIZE =
    "Illegal block size";

  public static final String TP_RESERVATION_CONFLICT =
    "Reservation conflict";

  public static final String TP_SCSI_BUSY = "SCSI Busy";

  // File system related messages

  public static final String FS_FSEW = "File too big for file system";

  public static final String FS_SEEK_OK = "FS Seek OK";

  public static final String NO_VT = "No volume table on media";

  public static final String AUTH_ACLENTRY_NOT_FOUND =
    "No user right for this resource - ACL entry not found";

  public static final String AUTH_NOPERM = "Permission denied";

  public static final String ASMS_ERR_NO_LICENSE =
    "Invalid library option license";

  /**
   * The number 128 is part of the fixed literal and is not filled in from any value at run time.
   */
  public static final String ASMS_ERR_RPC =
    "RPC communication error 128";

  // Operation names

  public static final String Device_Format = "Device Format";

  public static final String Device_Eject = "Device Eject";

  public static final String Device_Erase = "Device Erase";

  public static final String Device_Retension = "Device Retension";

  public static final String Device_Compression = "Device Compression";

  public static final String Media_Copy = "Media Copy";

  public static final String Library_Erase = "Library Erase";

  public static final String Library_Format = "Library Format";

  public static final String Library_Import = "Library Import";

  public static final String Library_Export = "Library Export";

  public static final String Library_Load = "Library Load";

  public static final String Library_Unload = "Library Unload";

  public static final String Library_Clean = "Library Clean";

  public static final String Library_Mount = "Library Mount";

  public static final String Library_Dismount = "Library Dismount";

  public static final String Unknown_Operation = "Unknown Operation";

  // Special Symbols and messages composed of a few words

  public static final String msgOpenParen = " [";

  public static final String msgCloseParen = "]";

  /**
   * msgColon adds a trailing space and msgColonOnly does not. "Slot" + msgColon + "3" gives "Slot:
   * 3", while msgColonOnly gives "Slot:3".
   */
  public static final String msgColon = ": ";

  public static final String msgColonOnly = ":";

  public static final String msgOpenArrow = "<";

  public static final String msgCloseArrow = ">";

  public static final String msgComma = ",";

  public static final String msgAreYouSure = "Are you sure?";

  /**
   * msgReturnCode starts with a colon and two spaces, so it goes straight after an operation name
   * with no separator of its own. Library_Load + msgReturnCode + "5" gives "Library Load:  return
   * code -> 5".
   */
  public static final String msgReturnCode = ":  return code -> ";

  /**
   * msgDoubleOpenArrow has its space after the arrows and msgDoubleCloseArrow before them, so
   * wrapping X gives "<< X >>". The single msgOpenArrow and msgCloseArrow carry no spaces and give
   * "<X>".
   */
  public static final String msgDoubleOpenArrow = "<< ";

  public static final String msgDoubleCloseArrow = " >>";

  public static final String msgDotDotDot = "...";

  /**
   * From here on, the values are complete sentences for rejected assign and copy requests. The
   * exceptions are msgDiffModel and msgDiffDevice, which end in ": " and take text after them.
   */
  public static final String msgAssignDeviceOnly =
    "Please assign a device only to a group.";

  public static final String msgCantAssignChanger =
    "Can't assign a changer to a group!";

  public static final String msgSourceDeviceEmpty =
    "Can't copy...  Source device is empty.";

  public static final String msgSourceMediaBlank =
    "Can't copy...  Source media is blank!!";

  public static final String msgDestDeviceEmpty =
    "Can't copy...  Destination device is empty.";

  public static final String msgDestMediaBlank =
    "Can't copy...  Destination media must be blank!!";

  public static final String msgDestMediaWriteProtected =
    "Can't copy...  Destination media is write-protected!!";

  public static final String msgDestMediaInSaveSet =
    "Can't copy...  Destination media is in the save set of a media pool!!";

  public static final String msgHitOK = "Hit OK to proceed.";

  /**
   * msgArrow has a space on each side, so msgDiffModel + "A" + msgArrow + "B" gives "Can't copy!!
   * Different device models: A -> B". msgDiffDevice's text speaks of vendors rather than devices.
   */
  public static final String msgDiffModel = "Can't copy!!  Different device models: ";

  public static final String msgDiffDevice = "Can't copy!!  Different device vendors: ";

  public static final String msgArrow = " -> ";

  /**
   * msgCantCopyItself and msgCopyBetweenDevices end in punctuation and take no appended value.
   */
  public static final String msgCantCopyItself = "Can't copy onto itself!!";

  public static final String msgCopyBetweenDevices = "Copy between devices only!";

  /**
   * msgSelectSource and msgSelectDestination use the word destination, while the copy dialog's
   * label Destination shows "Target:".
   */
  public static final String msgSelectSource = "Please select a source device before copying!";

  public static final String msgSelectDestination = "Please select a destination device before copying!";
}
