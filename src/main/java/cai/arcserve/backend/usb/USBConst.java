/*
 * Holds integer constants: file-list display flags and a set of numeric codes.
 */
package cai.arcserve.backend.usb;

public class USBConst {
	/**
	 * SHOW_FS and SHOW_NONE are both 0, so ANDing either with a mask is always 0. The other
	 * display flags are single bits from 0x0001 up to 0x0200, so they can be ORed together; for
	 * example, FILE | DIR = 0x0003.
	 */
	public static final int USB_FLIST_SHOW_FS             = 0x0000;
	public static final int USB_FLIST_SHOW_NONE             = 0x0000;
	public static final int USB_FLIST_SHOW_FILE             = 0x0001;
	public static final int USB_FLIST_SHOW_DIR              = 0x0002;
	public static final int USB_FLIST_SHOW_SLINK            = 0x0004;
	public static final int USB_FLIST_SHOW_LOCAL            = 0x0008;
	public static final int USB_FLIST_SHOW_NDS              = 0x0010;
	public static final int USB_FLIST_SHOW_RAW              = 0x0020;
	public static final int USB_FLIST_SHOW_IMAGE            = 0x0040;
	public static final int USB_FLIST_SHOW_INFORMIX         = 0x0080;
	public static final int USB_FLIST_SHOW_ORACLE           = 0x0100;
	public static final int USB_FLIST_SHOW_SYBASE           = 0x0200;
	/**
	 * -1 has every bit set, so ANDing any single flag with it returns that flag.
	 */
	public static final int USB_FLIST_SHOW_ALL              = -1;   // default all flags
	
	/**
	 * These codes are compared as plain ints and are not bit flags, so they must not be ORed
	 * together.
	 */
	public static final int ASK_MACHINE      = 13;
	public static final int LOGIN            = 14;
	public static final int READ_DIR         = 15;
	public static final int END_READ_DIR     = 16;
	public static final int LOGOUT           = 17;
	public static final int ASK_MACHINE_FAIL = 18;
	public static final int ASK_MACHINE_OK   = 19;
	public static final int LINK_READ_DIR    = 20;
	public static final int READ_LINK        = 21;
	public static final int UNKNOWN          = 22;
	public static final int LOGIN_READ_DIR   = 24;
	public static final int ASK_AGENT        = 30;
	/**
	 * ASK_FAILED has the same value as ASK_MACHINE_FAIL (18), so any comparison against one also
	 * matches the other.
	 */
	public static final int ASK_FAILED                 = 18;
	public static final int CANT_FINDFIRST   = 101;
	public static final int LOGIN_FAILED     = -1;
	public static final int AG_PASSWD        = 113;
	public static final int WRONGLICTYPE     = 124;	
}
