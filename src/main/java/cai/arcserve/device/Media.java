/*
 * Holds the details shown for one piece of media or one slot: its name, identifiers, format dates,
 * usage counters and the backend record lw. Status checks either compare name with sentinel
 * strings loaded once from the string managers, or test bits in lw.flags_. defaultExpDate returns
 * an expiry date, which is one year ahead when the slot is empty.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;

import java.util.Calendar;
import java.util.Date;

public class Media extends Reobservable {
	/**
	 * -1 means the media has no slot, and PNode.nodeString then shows no slot prefix.
	 */
	int	slot = -1;		// remote slot identification number
	String idMedia;		// Index ID of a media
	String name;		// Media name
	String seqNo;
	String id;
	String serialNo;
	String mediaType;
	String densityCode;
	String formatCode;
	int blockSize;
	Date expiration;
	Date firstFormat;
	Date lastFormat;
	int timesFormatted = -1;
	double MBWritten = -1;
	int writePasses = -1;
	String usageTime;
	int readPasses = -1;
	int softRead = -1;
	int softWrite = -1;
	int mediaError = -1;
	int unrecoverable = -1;
	/**
	 * The status checks read flags_ from this record, so it must be set before any of them is
	 * called.
	 */
	ASMS_JLW_Media_Info lw;
	public static String SC_UNKNOWN_SLOT = TopFrame.stringManager.getString("Unknown_Slot");
	public static String SC_BLANK_TAPE = TopFrame.backendStringManager.getString("SC_BLANK_TAPE");
	public static String SC_NO_MEDIA_IN_DRIVE = TopFrame.backendStringManager.getString("SC_NO_MEDIA_IN_DRIVE");
	public static String SC_EMPTY_SLOT = TopFrame.backendStringManager.getString("SC_EMPTY_SLOT");
	public static String SC_CLEANING_TAPE = TopFrame.backendStringManager.getString("SC_CLEANING_TAPE");
	public static String SC_UNREADABLE_MEDIA = TopFrame.backendStringManager.getString("SC_UNREADABLE_MEDIA");

	/**
	 * Compares by identity, so this is true only when name holds this very constant object, not an
	 * equal copy.
	 */
	public final boolean isBlank() { return name == SC_BLANK_TAPE; }
	public final boolean isEmpty() { return name == SC_EMPTY_SLOT ||
								       name == SC_NO_MEDIA_IN_DRIVE; }
	public final boolean isCleaning() { return name == SC_CLEANING_TAPE; }
	public final boolean isUnknown() { return name == SC_UNKNOWN_SLOT; }
	public final boolean isOffline() {
    	return (lw.flags_.intValue() & 4) != 0;
    }
    public final boolean isLoaded() {
    	return (lw.flags_.intValue() & 0x10000000) != 0 &&
    			(lw.flags_.intValue() & 0x80) == 0;
    }
    public final boolean isWriteProtected() {
    	return (lw.flags_.intValue() & 0x100) != 0;
    }

    public Date defaultExpDate() {
    	if(!isEmpty()) return expiration;
    	Calendar cal = Calendar.getInstance();
    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH);
    	int day = cal.get(Calendar.DAY_OF_MONTH);
    	// A Feb 29 has no match next year, so it becomes March 1.
    	if(month == Calendar.FEBRUARY && day == 29) {
    		month = Calendar.MARCH;
    		day = 1;
	    }
    	cal.set(year + 1, month, day, 0, 0, 0);
    	return cal.getTime();
    }
}
