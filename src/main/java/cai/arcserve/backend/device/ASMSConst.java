/*
 * Collects four kinds of constant: the integer masks that ASMSUtil ANDs against group and media
 * flags_ words, consecutive status and format codes, the display labels that getMediaName and
 * getMediaStatus return, and validation result codes with matching message strings. Several masks
 * share a value across sets, e.g. 0x80, 0x100, 0x200, 0x10000000 and 0x20000000. A bit's meaning
 * therefore depends on which flags word it is tested against. OK is 0, and validation errors start
 * at 5000.
 */
package cai.arcserve.backend.device;

/**
 * The Constant object
 */
public class ASMSConst {
	// ---------------------------------------------------------------------
	public static final int MAX_ASMS_SCSIID = 15;

	// ---------------------------------------------------------------------
	public static final int NO_MEDIA_IN_DRIVE 				= 0x00000080;
	/**
	 * getMediaStatus appends SC_WRITE_PROTECTED whenever this bit is set in the media flags,
	 * whether or not the group is a changer.
	 */
	public static final int MEDIA_IS_WRITE_PROTECTED 		= 0x00000100;
	/**
	 * getMediaName tests this together with DEVICE_VOLUME_HEADER_VALID for a drive outside a
	 * changer: flags with neither bit set, e.g. 0x0, give SC_LOADING_MEDIA, and 0x200 gives
	 * SC_BLANK_TAPE.
	 */
	public static final int MEDIA_IS_BLANK 					= 0x00000200;

	// ---------------------------------------------------------------------
	public static final int COMPRESSION_AVAILABLE 			= 0x00001000;
	public static final int COMPRESSION_ENABLED 			= 0x00002000;
	public static final int RETENSION_AVAILABLE 			= 0x00800000;

	// ---------------------------------------------------------------------
	public static final int DEVICE_OFF_LINE 				= 0x00000004;
	public static final int DEVICE_MOUNTED_BY_USER 			= 0x00020000;
	/**
	 * With this bit set and MEDIA_IS_BLANK clear, e.g. flags 0x10, getMediaName returns the
	 * media's own name_.
	 */
	public static final int DEVICE_VOLUME_HEADER_VALID		= 0x00000010;
	public static final int DEVICE_VOLUME_HEADER_ERASED 	= 0x00000020;
	public static final int DEVICE_VOLUME_HEADER_ILI 		= 0x00000040;

	// ---------------------------------------------------------------------
	public static final int SLOT_IS_ALLOCATED 				= 0x10000000;
	/**
	 * Has the same value as SLOT_IS_ALLOCATED, so either name tests the identical bit; ASMSUtil
	 * uses SLOT_IS_ALLOCATED.
	 */
	public static final int SLOT_IS_OCCUPIED 				= 0x10000000;
	/**
	 * In changer media flags this bit means an empty cleaning slot when SLOT_IS_ALLOCATED is
	 * clear, and a cleaning cartridge when it is set.
	 */
	public static final int SLOT_USED_FOR_CLEANING 			= 0x20000000;
	public static final int SLOT_IS_UNREADABLE 				= 0x40000000;

	/**
	 * The three CARTRIDGE_ masks repeat the values of NO_MEDIA_IN_DRIVE, MEDIA_IS_WRITE_PROTECTED
	 * and MEDIA_IS_BLANK.
	 */
	public static final int CARTRIDGE_IS_NOT_LOADED 		= 0x00000080;
	public static final int CARTRIDGE_IS_WRITE_PROTECTED	= 0x00000100;
	public static final int CARTRIDGE_IS_BLANK 				= 0x00000200;

	// ---------------------------------------------------------------------
	public static final int CHG_CHANGER_CONFIGURED 			= 0x00000002;
	public static final int CHG_CLEANING_ENABLED 			= 0x00000100;
	public static final int CHG_BARCODING_ENABLED 			= 0x00000200;
	public static final int CHG_AUTOMAP_DRIVES_ENABLED 		= 0x00000400;
	public static final int CHG_USE_SLOTS_FILE 				= 0x00000800;
	/**
	 * Equal to SLOT_IS_ALLOCATED; the value alone does not say which flags word it belongs to.
	 */
	public static final int CHG_HAS_IMPORT_EXPORT 			= 0x10000000;
	// ---------------------------------------------------------------------
	public static final int DEVICE_NOT_INITIALIZED 			= 0x00000000;
	public static final int DEVICE_STATUS_IS_BEING_CHECKED 	= 0x00000001;	/* 01 */
	public static final int DEVICE_IS_INITIALIZING 			= 0x00000002;	/* 02 */
	public static final int DEVICE_INITIALIZED 				= 0x00000004;	/* 04 */
	/**
	 * Keeps the low 16 bits; e.g. 0x20000004 & DEVICE_STATUS_MASK = 0x4, which is
	 * DEVICE_INITIALIZED with the DEVICE_IS_PART_OF_CHANGER bit dropped.
	 */
	public static final int DEVICE_STATUS_MASK 				= 0x0000ffff;
	/**
	 * Lies above DEVICE_STATUS_MASK, so it is always removed from a masked status value.
	 */
	public static final int DEVICE_IS_PART_OF_CHANGER 			= 0x20000000;

	/**
	 * These are consecutive whole codes from -1 to 8, not bits: 1 | 2 equals 3, which is
	 * CHG_STATUS_RESET, so OR-combining them yields another code.
	 */
	public static final int CHG_STATUS_DEFAULT 					= -1;
	public static final int CHG_STATUS_GOOD 					= 0;
	public static final int CHG_STATUS_DOOR_OPENED 				= 1;
	public static final int CHG_STATUS_DOOR_CLOSED 				= 2;
	public static final int CHG_STATUS_RESET 					= 3;
	public static final int CHG_STATUS_CATASTROPHIC 			= 4;
	public static final int CHG_STATUS_UNINITIALIZED 			= 5;
	public static final int CHG_STATUS_INITIALIZING 			= 6;
	public static final int CHG_STATUS_MOUNTING 				= 7;
	public static final int CHG_STATUS_DISMOUNTING 				= 8;

	/**
	 * The CHG_IS_ values are counts 1 to 15 held in bits 16 to 19, not single bits: CHG_IS_LOADING
	 * (0x30000) equals CHG_IS_IDLE | CHG_IS_RESERVED.
	 */
	public static final int CHG_IS_IDLE 						= 0x00010000;
	public static final int CHG_IS_RESERVED 					= 0x00020000;
	public static final int CHG_IS_LOADING 						= 0x00030000;
	public static final int CHG_IS_UNLOADING 					= 0x00040000;
	/**
	 * Same value as CHG_IS_UNLOADING, so the two states cannot be told apart by value.
	 */
	public static final int CHG_IS_EJECTING 					= 0x00040000;
	public static final int CHG_IS_REWINDING					= 0x00050000;
	public static final int CHG_IS_SPACING 						= 0x00060000;
	public static final int CHG_IS_FORMATTING 					= 0x00070000;
	public static final int CHG_IS_ERASING 						= 0x00080000;
	public static final int CHG_IS_READING 						= 0x00090000;
	public static final int CHG_IS_WRITING						= 0x000a0000;
	public static final int CHG_IS_DOING_IO 					= 0x000b0000;
	public static final int CHG_IS_DOING_MOVE_MEDIUM 			= 0x000c0000;
	public static final int CHG_IS_CLEANING 					= 0x000d0000;
	public static final int CHG_IS_IMPORTING 					= 0x000e0000;
	public static final int CHG_IS_EXPORTING 					= 0x000f0000;
	// ---------------------------------------------------------------------
	public static final int FORMAT_PRIME 						= 0;
	/**
	 * Consecutive format codes 0 to 4; each has an SC_FORMAT_ label with the same suffix below.
	 */
	public static final int FORMAT_ARCHIVE 	 					= 1;
	public static final int FORMAT_EXABYTE 	 					= 2;
	public static final int FORMAT_FASTSEEK 	 				= 3;
	public static final int FORMAT_REMOVABLE 	 				= 4;

	// ---------------------------------------------------------------------
	public static final String SC_FORMAT_PRIME 	  				= "PRIME";
	public static final String SC_FORMAT_ARCHIVE 				= "QIC";
	public static final String SC_FORMAT_EXABYTE 				= "EXABYTE 8200";
	public static final String SC_FORMAT_FASTSEEK 				= "FAST SEEK";
	public static final String SC_FORMAT_REMOVABLE 				= "REMOVABLE";
	/**
	 * getMediaName returns the angle-bracketed labels in place of a real name, and isAnyMedia
	 * matches them by exact string content, so editing one text changes both.
	 */
	public static final String SC_BLANK_TAPE					= "<Blank Media>";
	public static final String SC_NO_MEDIA_IN_DRIVE 	 		= "<No Media In Drive>";
	public static final String SC_UNREADABLE_MEDIA 				= "<Unreadable Media>";
	public static final String SC_CLEANING_TAPE 				= "<Cleaning Media>";
	/**
	 * Same text as SC_CLEANING_TAPE, which is the one ASMSUtil uses; string comparison matches
	 * either constant.
	 */
	public static final String SC_CLEANING_MEDIA 				= "<Cleaning Media>";
	public static final String SC_EMPTY_CLEANING_SLOT			= "<Empty Cleaning Slot>";
	public static final String SC_EMPTY_SLOT 					= "<Empty Slot>";
	public static final String SC_LOADING_MEDIA 				= "<Loading...>";
	/**
	 * getMediaStatus joins these two with a comma and a space when both apply.
	 */
	public static final String SC_LOADED				 		= "Loaded";
	public static final String SC_WRITE_PROTECTED  				= "Write Protected";

	// ---------------------------------------------------------------------
	public static final Integer USE_CONFIG_FILE					= new Integer(0);

	// ---------------------------------------------------------------------
	public static final int GROUP_VALID						   = 0x00000001;
	public static final int GROUP_ACTIVE					   = 0x00000002;
	public static final int GROUP_TEMP_BUSY					   = 0x00000004;
	public static final int GROUP_TEMP_INACTIVE				   = 0x00000008;
	public static final int GROUP_RESERVED					   = 0x00000010;
	/**
	 * ASMSUtil tests this group bit to decide whether the media flags describe a changer slot or a
	 * standalone drive.
	 */
	public static final int GROUP_IS_PART_OF_CHANGER		   = 0x00000020;
	public static final int GROUP_MOUNTING					   = 0x00000040;

	// ---------------------------------------------------------------------
	public static final int OK							 		= 0;
	/**
	 * Shares 5000 with GROUP_NAME_IS_EMPTY; every non-zero result from the ASMSUtil check methods
	 * is at least this value.
	 */
	public static final int ASMS_ERROR_START 					= 5000;
	public static final int GROUP_NAME_IS_EMPTY  				= 5000;
	public static final int GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE = 5001;

	public static final int MEDIA_NAME_IS_EMPTY				 	= 5002;
	public static final int MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE = 5003;

	/**
	 * Codes 5020 to 5025 are returned by ASMSUtil.checkIfValidSessionRange.
	 */
	public static final int INVALID_SESSION_FORMAT		 		= 5020;
	public static final int SESSION_IS_EMPTY 					= 5021;
	public static final int START_SESSION_IS_EMPTY 				= 5022;
	public static final int END_SESSION_IS_EMPTY 				= 5023;
	public static final int START_SESSION_IS_BIGGER 			= 5024;
	public static final int EXCEED_MAXIMUM_SESSION_NO 			= 5025;

	/**
	 * Each message pairs with the int code of the same name, but nothing here links the two, so a
	 * new code needs its message added separately.
	 */
	public static final String SC_GROUP_NAME_IS_EMPTY 			= "Group Name is empty.";
	public static final String SC_MEDIA_NAME_IS_EMPTY 			= "Media Name is empty.";
	public static final String SC_GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE
																= "Group Name can not have either leading or trailing spaces.";
	public static final String SC_MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE
    															= "Media Name can not have either leading or trailing spaces.";
	public static final String SC_INVALID_SESSION_FORMAT 		= "Invalid Session format. The format of the Session should be either a single Session # or a single rangle of Sessions, like 1-3.";
	public static final String SC_SESSION_IS_EMPTY 				= "Session # is empty.";
	public static final String SC_START_SESSION_IS_EMPTY 		= "Start Session # is empty.";
	public static final String SC_END_SESSION_IS_EMPTY 			= "End Session # is empty.";
	public static final String SC_START_SESSION_IS_BIGGER 		= "Start Session # is bigger than the End Session #.";
	/**
	 * The 4000 in this text is separate from the literal 4000 that checkIfValidSessionRange
	 * compares against, so both must change together.
	 */
	public static final String SC_EXCEED_MAXIMUM_SESSION_NO 	= "Exceed maximum Session # allowed. Maximum Session # is 4000.";
};
