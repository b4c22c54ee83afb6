/*
 * Holds the job manager's fixed text as public static final String constants, with no methods or
 * other state. The text covers backup method labels, menu and manager titles, filter criteria,
 * password prompts, progress messages and template descriptions, plus many short keys and names.
 * Each field is set from a literal, so it is a compile-time constant that Java copies into every
 * class that reads it; a changed value only reaches callers once they are recompiled too. The
 * values are literal English and are not looked up through a locale.
 */
package cai.arcserve.jobmanager;

/**
 * <p>Title: Class StrConst</p>
 * <p>Description: Strings</p>
 */

public class StrConst {

    /**
     * The first constants are plain words whose text equals the field name, such as Full,
     * Incremental and Differential; where a value differs from its name, a comment below gives the
     * real text.
     */
    public final static String Full = "Full";

    public final static String Incremental = "Incremental";

    public final static String Differential = "Differential";

    public final static String Off = "Off";

    public final static String Template = "Template";

    public final static String Null = "";

    public final static String Overwrite = "Overwrite";

    public final static String Append = "Append";

    /**
     * The text carries angle brackets, in the same style as the template descriptions further
     * down, so a comparison against plain Default does not match it.
     */
    public final static String _Default_ = "<Default>";

    public final static String Add = "Add";

    public final static String Modify = "Modify";

    public final static String Delete = "Delete";

    public final static String File = "File";

    public final static String Open = "Open";

    public final static String Save = "Save";

    public final static String SaveAs = "SaveAs";

    /**
     * The field name is shorter than its text, which reads Auto Start Services, so search by value
     * rather than by name when tracing this label.
     */
    public final static String AutoStart = "Auto Start Services";

    public final static String Exit = "Exit";

    public final static String Close = "Close";

    public final static String Help = "Help";

    /**
     * Each manager has a title string and a help string that adds Help to the same words, for
     * backup, restore, merge and scan.
     */
    public final static String BackupManager = "Backup Manager";

    public final static String BackupManagerHelp = "Backup Manager Help";

    public final static String RestoreManager = "Restore Manager";

    public final static String RestoreManagerHelp = "Restore Manager Help";

    public final static String MergeManager = "Merge Manager";

    public final static String MergeManagerHelp = "Merge Manager Help";

    public final static String ScanManager = "Scan Manager";

    public final static String ScanManagerHelp = "Scan Manager Help";

    public final static String RestoreByFileSystem = "Restore By File System";

    /**
     * Name and text differ here: RestoreByTape reads Restore By Session, and RestoreByDevice reads
     * Restore By Backup Media.
     */
    public final static String RestoreByTape = "Restore By Session";

    public final static String RestoreByDevice = "Restore By Backup Media";

    /**
     * VERIFICATION_NONE reads only None, while the other two verification choices are full phrases
     * for a media scan and a media-to-disk compare.
     */
    public final static String VERIFICATION_NONE = "None";

    public final static String VERIFICATION_SCAN = "Scan Media Contents";

    public final static String VERIFICATION_COMPARE = "Compare Media to Disk";


    //Advanced Options--Include/Exclude Definition
    public final static String INCLUDE = "Include";

    /**
     * EXCLUDE pairs with INCLUDE; the pattern and attribute labels that follow name what a filter
     * entry can match on.
     */
    public final static String EXCLUDE = "Exclude";

    public final static String FILE_PATTERN = "File Pattern";

    public final static String DIRECTORY_PATTERN = "Directory Pattern";

    public final static String FILE_ATTRIBUTE = "File Attribute";

    /**
     * Each combined date label is a time kind followed by a space and a relation. For example,
     * FILE_MODIFIED plus a space plus BEFORE gives exactly File Modified Before, and this holds
     * for modified, created and accessed with before, after, between and within.
     */
    public final static String FILE_MODIFIED_BEFORE = "File Modified Before";

    public final static String FILE_MODIFIED_AFTER = "File Modified After";

    public final static String FILE_MODIFIED_BETWEEN = "File Modified Between";

    public final static String FILE_MODIFIED_WITHIN = "File Modified Within";

    public final static String FILE_CREATED_BEFORE = "File Created Before";

    public final static String FILE_CREATED_AFTER = "File Created After";

    public final static String FILE_CREATED_BETWEEN = "File Created Between";

    public final static String FILE_CREATED_WITHIN = "File Created Within";

    public final static String FILE_ACCESSED_BEFORE = "File Accessed Before";

    public final static String FILE_ACCESSED_AFTER = "File Accessed After";

    public final static String FILE_ACCESSED_BETWEEN = "File Accessed Between";

    public final static String FILE_ACCESSED_WITHIN = "File Accessed Within";

    public final static String FILE_MODIFIED = "File Modified";

    public final static String FILE_CREATED = "File Created";

    public final static String FILE_ACCESSED = "File Accessed";

    public final static String BEFORE = "Before";

    public final static String AFTER = "After";

    public final static String BETWEEN = "Between";

    public final static String WITHIN = "Within";

    /**
     * The unit texts keep an (s) suffix, as in Month(s), so one label reads for one or many.
     */
    public final static String MONTHS = "Month(s)";

    public final static String DAYS = "Day(s)";

    public final static String YEARS = "Year(s)";

    /**
     * The text ends in four spaces after the colon, unlike Confirm_session_password_, which ends
     * at its colon; the padding is part of the value, so trimming it changes the text shown.
     */
    public final static String Session_password_ = "Session password:    ";

    public final static String Password_is_verified = "Password is verified";

    public final static String Confirm_session_password_ = "Confirm session password:";

    /**
     * These prompts are full sentences that the field names spell out with underscores;
     * Confirmed_password_DOES_NOT_match_the_first_one keeps the capitalized DOES NOT in its text
     * as well.
     */
    public final static String Please_use_tab_or_return_key_to_enter_confirmed_password = "Please use tab or return key to enter confirmed password";

    public final static String Please_use_tab_or_return_key_to_verify_password = "Please use tab or return key to verify password";

    public final static String Please_use_tab_or_return_key_to_enter_duplicate_password = "Please use tab or return key to enter duplicate password";

    public final static String Confirmed_password_DOES_NOT_match_the_first_one = "Confirmed password DOES NOT match the first one";

    public final static String Please_use_tab_or_return_key_to_save_user_name = "Please use tab or return key to save user name";

    /**
     * The text ends with a colon and one space, so a value placed directly after it is already
     * separated.
     */
    public final static String Priority_ = "Priority: ";

    public final static String Please_use_tab_or_return_key_to_save_priority = "Please use tab or return key to save priority";

    //for Custom scheduling
    public final static String Retry_missed_targets_at = "Retry missed targets at";

    /**
     * The two media pool prompts differ only by the trailing word Prefix, and they say press Tab
     * or Return where the earlier prompts say use tab or return key.
     */
    public final static String Please_press_Tab_or_Return_to_set_the_Media_Pool_Name = "Please press Tab or Return to set the Media Pool Name";

    public final static String Please_press_Tab_or_Return_to_set_the_Media_Pool_Name_Prefix = "Please press Tab or Return to set the Media Pool Name Prefix";

    //for ComboBoxSelect Information
    public final static String Loading_classes = "Loading, please wait...";

    /**
     * The text reads Loading, please wait... and says nothing about classes, whatever the field
     * name suggests.
     */
    public final static String Loaded = "Loaded";

    public final static String Write_Protected = "Write Protected";

    //For template type
    public final static String Five_Days_Incremental_Backup = "<5-day weekly incremental backup, full backup on Friday>";

    public final static String Seven_Days_Incremental_Backup = "<7-day weekly incremental backup, full backup on Sunday>";

    public final static String Five_Days_Differential_Backup = "<5-day weekly differential backup, full backup on Friday>";

    public final static String Seven_Days_Differential_Backup = "<7-day weekly differential backup, full backup on Sunday>";

    public final static String Five_Days_Full_Backup = "<5-day weekly full backup>";

    public final static String Seven_Days_Full_Backup = "<7-day weekly full backup>";

    /**
     * Custom, Rotation, AutoPilot and Database are one-word labels whose text equals the field
     * name.
     */
    public final static String Custom = "Custom";

    public final static String Rotation = "Rotation";

    public final static String AutoPilot = "AutoPilot";

    public final static String Database = "Database";

    //For record information level
    public final static String Record_Detail_Information = "Record Detail Information";

    public final static String Record_Job_and_Session_Information_Only = "Record Job and Session Information Only";

    /**
     * Several progress texts differ from their names: this one reads Retrieving data from catalog,
     * and Retrieving_host_list reads Retrieving machine list.
     */
    public final static String Retrieving_data_from_database_server = "Retrieving data from catalog";

    public final static String Retrieving_data_from_media_server = "Retrieving data from media server";

    public final static String Retrieving_version_history = "Retrieving version history";

    public final static String Retrieving_matched_files = "Retrieving matched files";

    public final static String Retrieving_host_list = "Retrieving machine list";

    /**
     * The text ends with under and a space, so anything appended directly stays apart: followed by
     * VOL1_ it gives Retrieving object list under VOL1:.
     */
    public final static String Retrieving_dir_list = "Retrieving object list under ";

    public final static String Retrieving_volume_list = "Retrieving File system/Volume list";

    /**
     * Login_to_ ends with a space and Password_is_required starts with a space and a dash, so a
     * host such as sparc10 placed between them would read Login to sparc10 - Username and password
     * are required.
     */
    public final static String Login_to_ = "Login to ";

    public final static String Password_is_required = " - Username and password are required.";

    /**
     * failed is a single lower-case word, while login_failed is a complete sentence; neither is
     * built from the other.
     */
    public final static String failed = "failed";

    public final static String login_failed = "Login incorrect, please try again.";

    public final static String OK = "OK";

    public final static String Cancel = "Cancel";

    //for load job
    public final static String Finish_Loading = "Job script loaded.";

    /**
     * The global setting, source, destination and schedule Updating texts all end with three dots,
     * while Finish_Loading ends with a period and Loading_Failed with an exclamation mark.
     */
    public final static String Updating_global_setting = "Updating global setting...";

    public final static String Updating_Source = "Updating source information...";

    public final static String Updating_Destination = "Updating destination information...";

    public final static String Updating_Schedule = "Updating schedule information...";

    public final static String Loading_Failed = "Loading job script failed!";

    /**
     * From here on the fields follow the ASCII order of their names, so upper-case letters and
     * underscores sort before lower case; for example, C_ comes after CONTENT and before
     * CardObject.
     */
    public final static String ACTIVE = "ACTIVE";

    /**
     * The upper-case names with underscores, such as ALIGNMENT_CENTER and SELECT_NONE, hold text
     * identical to the name.
     */
    public final static String ALIGNMENT_CENTER = "ALIGNMENT_CENTER";

    public final static String ALIGNMENT_LEFT = "ALIGNMENT_LEFT";

    public final static String ALIGNMENT_RIGHT = "ALIGNMENT_RIGHT";

    public final static String ALL_TYPES = "ALL_TYPES";

    public final static String BORDER_NONE = "BORDER_NONE";

    public final static String Browser = "Browser";

    public final static String BrowserDB = "BrowserDB";

    public final static String CONTENT = "CONTENT";

    /**
     * C_, D_ and I_ hold a drive letter followed by a colon; SYS_, VOL1_ and VOL2_ further down
     * also end in a colon, which the trailing underscore in each name stands for.
     */
    public final static String C_ = "C:";

    public final static String CardObject = "CardObject";

    /**
     * Center, North, South, East and West hold the same text as the java.awt.BorderLayout
     * constants CENTER, NORTH, SOUTH, EAST and WEST.
     */
    public final static String Center = "Center";

    public final static String DBHost = "DBHost";

    public final static String DBSession = "DBSession";

    public final static String DBVolume = "DBVolume";

    public final static String D_ = "D:";

    public final static String D_SPARC10_FRI_10_07_96 = "D-SPARC10-FRI-10/07/96";

    public final static String D_SPARC10_FRI_10_08_96 = "D-SPARC10-FRI-10/08/96";

    public final static String DestInfo = "DestInfo";

    public final static String DiamondbackGroup = "DiamondbackGroup";

    public final static String Dir = "Dir";

    public final static String Dir1 = "Dir1";

    public final static String Dir2 = "Dir2";

    public final static String DomainPassword = "DomainPassword";

    public final static String DomainUser = "DomainUser";

    public final static String EMPTY = "EMPTY";

    public final static String East = "East";

    public final static String FS_GROUP = "FS_GROUP";

    public final static String FakedDir1 = "FakedDir1";

    public final static String FakedFile1 = "FakedFile1";

    public final static String FakedGroup1 = "FakedGroup1";

    public final static String FakedGroup2 = "FakedGroup2";

    public final static String FakedGroup3 = "FakedGroup3";

    public final static String FakedHost1 = "FakedHost1";

    public final static String FakedHost2 = "FakedHost2";

    public final static String FakedTape1 = "FakedTape1";

    public final static String FakedTape2 = "FakedTape2";

    public final static String File3 = "File3";

    public final static String HEADING = "HEADING";

    public final static String HPSureStoreGroup = "HPSureStoreGroup";

    /**
     * Helvetica holds a font family name as its text.
     */
    public final static String Helvetica = "Helvetica";

    public final static String Host = "Host";

    public final static String HostInfo = "HostInfo";

    public final static String HostObject = "HostObject";

    public final static String IMAGE_CELL = "IMAGE_CELL";

    public final static String INACTIVE = "INACTIVE";

    public final static String I_ = "I:";

    /**
     * Platform names come in groups of four, a base name plus that name with 0, 1 and 2 appended,
     * as with Mac, Mac0, Mac1 and Mac2. NW, OS2, Unix, Win3x, Win95 and WinNT follow the same
     * pattern, so OS20 is OS2 with 0 added, not a separate version number.
     */
    public final static String Mac = "Mac";

    public final static String Mac0 = "Mac0";

    public final static String Mac1 = "Mac1";

    public final static String Mac2 = "Mac2";

    public final static String MacVolume = "MacVolume";

    public final static String NW = "NW";

    public final static String NW0 = "NW0";

    public final static String NW1 = "NW1";

    public final static String NW2 = "NW2";

    public final static String NWHostInfo = "NWHostInfo";

    public final static String North = "North";

    public final static String OS2 = "OS2";

    public final static String OS20 = "OS20";

    public final static String OS21 = "OS21";

    public final static String OS22 = "OS22";

    public final static String Oracle = "Oracle";

    public final static String Quadra = "Quadra";

    public final static String SELECT_BROWSE_ROW = "SELECT_BROWSE_ROW";

    public final static String SELECT_NONE = "SELECT_NONE";

    public final static String SIZE_FIXED = "SIZE_FIXED";

    public final static String STRING_CELL = "STRING_CELL";

    public final static String SYS_ = "SYS:";

    /**
     * Both session strings put two spaces between the session number and the host-and-path part,
     * as in Session 1, two spaces, then sparc10:/filesystem1.
     */
    public final static String Session_1__sparc10__filesystem1 = "Session 1  sparc10:/filesystem1";

    public final static String Session_1__sparc10__filesystem2 = "Session 1  sparc10:/filesystem2";

    public final static String SourceInfo = "SourceInfo";

    public final static String South = "South";

    public final static String TABS_ON_RIGHT = "TABS_ON_RIGHT";

    public final static String UI = "UI";

    public final static String Unix = "Unix";

    public final static String Unix0 = "Unix0";

    public final static String Unix1 = "Unix1";

    public final static String Unix2 = "Unix2";

    public final static String VOL1_ = "VOL1:";

    public final static String VOL2_ = "VOL2:";

    public final static String Volume = "Volume";

    public final static String WS = "WS";

    public final static String W_SPARC10_FRI_10_04_96 = "W-SPARC10-FRI-10/04/96";

    public final static String West = "West";

    public final static String Win3x = "Win3x";

    public final static String Win3x0 = "Win3x0";

    public final static String Win3x1 = "Win3x1";

    public final static String Win3x2 = "Win3x2";

    public final static String Win95 = "Win95";

    public final static String Win950 = "Win950";

    public final static String Win951 = "Win951";

    public final static String Win952 = "Win952";

    public final static String WinNT = "WinNT";

    public final static String WinNT0 = "WinNT0";

    public final static String WinNT1 = "WinNT1";

    public final static String WinNT2 = "WinNT2";

    /**
     * _DLY, _MLY and _WLY are suffixes that each begin with an underscore followed by three
     * capital letters.
     */
    public final static String _DLY = "_DLY";

    public final static String _MLY = "_MLY";

    public final static String _WLY = "_WLY";

    /**
     * From allowColumnResize on, every name starts in lower case and most hold text equal to the
     * name.
     */
    public final static String allowColumnResize = "allowColumnResize";

    public final static String arcroot = "arcroot";

    public final static String autoSelect = "autoSelect";

    /**
     * Where a lower-case name has underscores, as in backup_help_index or image_base, its text
     * uses spaces instead, so the value is backup help index rather than the field name.
     */
    public final static String backup_help_index = "backup help index";

    public final static String blankBackground = "blankBackground";

    public final static String cellAlignment = "cellAlignment";

    public final static String cellBackground = "cellBackground";

    public final static String cellBottomBorderType = "cellBottomBorderType";

    public final static String cellColumnSpan = "cellColumnSpan";

    public final static String cellDefaults = "cellDefaults";

    public final static String cellFont = "cellFont";

    public final static String cellImage = "cellImage";

    public final static String cellLeftBorderType = "cellLeftBorderType";

    public final static String cellRightBorderType = "cellRightBorderType";

    public final static String cellString = "cellString";

    public final static String cellTopBorderType = "cellTopBorderType";

    public final static String cellType = "cellType";

    public final static String column = "column";

    public final static String columnDefaults = "columnDefaults";

    public final static String columnRangeEnd = "columnRangeEnd";

    public final static String columnRangeStart = "columnRangeStart";

    public final static String columnSizePolicy = "columnSizePolicy";

    public final static String columnType = "columnType";

    public final static String columnWidth = "columnWidth";

    public final static String columns = "columns";

    public final static String debug = "debug";

    public final static String doubleBuffer = "doubleBuffer";

    public final static String hardToGuess = "hardToGuess";

    public final static String headingRows = "headingRows";

    public final static String hhwu = "hhwu";

    public final static String highlightRowMode = "highlightRowMode";

    public final static String highlightThickness = "highlightThickness";

    public final static String image_base = "image base";

    public final static String layoutFrozen = "layoutFrozen";

    /**
     * localhost is the standard host name for the local machine.
     */
    public final static String localhost = "localhost";

    public final static String marginHeight = "marginHeight";

    public final static String marginWidth = "marginWidth";

    public final static String merge_help_index = "merge help index";

    public final static String restore_help_index = "restore help index";

    public final static String root = "root";

    public final static String row = "row";

    public final static String rowExpands = "rowExpands";

    public final static String rowIsExpanded = "rowIsExpanded";

    public final static String rowLevel = "rowLevel";

    public final static String rowType = "rowType";

    public final static String rowUserObject = "rowUserObject";

    public final static String rows = "rows";

    public final static String scan_help_index = "scan help index";

    public final static String scrollRow = "scrollRow";

    public final static String selectionPolicy = "selectionPolicy";

    public final static String simpleHeadings = "simpleHeadings";

    public final static String simpleWidths = "simpleWidths";

    public final static String sparc10 = "sparc10";

    public final static String sys = "sys";

    public final static String tabFont = "tabFont";

    public final static String tabPlacement = "tabPlacement";

    public final static String tabsPerRow = "tabsPerRow";

    /**
     * visibleColumns, like the cell, column, row and tab names before it, holds text identical to
     * its field name.
     */
    public final static String visibleColumns = "visibleColumns";

};
