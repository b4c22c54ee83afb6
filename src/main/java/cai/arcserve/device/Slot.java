/*
 * Holds per-slot override fields next to the Media currently in the slot, and builds backend
 * request objects for ASMS_IE_Media, erase and format. Each builder returns null when the slot has
 * no media or when the request does not fit the media. Override fields left null fall back to the
 * media's own name and serial number, or to a default expiry one year ahead.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.device.ASMS_Erase_Media;
import cai.arcserve.backend.device.ASMS_Format_Media;
import cai.arcserve.backend.device.ASMS_IE_Media;

import java.util.Calendar;
import java.util.Date;

public class Slot {
	String group;
	String mediaName;
	private int _slotNo;
	String serialNo;
	String mediaPoolName;
	Date expDate;
	String name;
	int eraseMode = 0;
	int formatMode;
	Media media;
	ASDB_LWMediaPool pool;
	boolean useRotation = false;
	
	public Slot(int slotNo) {
		_slotNo = slotNo;
	}

	public final int slotNo() {
		return _slotNo;
	}

	/**
	 * Defaults to one year from now, keeping the time of day. A 29 February date is first moved to
	 * 1 March, so 29 Feb 2024 gives 1 Mar 2025.
	 */
	public Date getExpDate() {
		if(expDate != null)
			return expDate;
		
		Calendar cal = Calendar.getInstance();
		
		if(cal.get(Calendar.MONTH) == Calendar.FEBRUARY 
				&& cal.get(Calendar.DATE) == 29) {
			cal.set(Calendar.MONTH, Calendar.MARCH);
			cal.set(Calendar.DATE, 1);
		}
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
		return cal.getTime();
	}

	/**
	 * An import needs the media to be empty, and the other case needs it to be non-empty. IEslot_
	 * is always set to 0.
	 */
	public ASMS_IE_Media getIEMedia(boolean _import) {
		if (media == null) return null;

		if (_import) {
			if (!media.isEmpty()) return null;
		} else {
			if (media.isEmpty()) return null;
		}
		
		ASMS_IE_Media mIE = new ASMS_IE_Media();
		mIE.slot_ = new Integer(_slotNo);
		mIE.IEslot_ = new Integer(0);
		return mIE;
	}
	
	public ASMS_Erase_Media getEraseMedia() {
		if (media == null) return null;

		ASMS_Erase_Media mErase = new ASMS_Erase_Media();
		mErase.slot_ = new Integer(_slotNo);
		// eraseMode is 0 unless set beforehand.
		mErase.mode_ = new Integer(eraseMode);
		return mErase;
	}

	public ASMS_Format_Media getFormatMedia() {
		if (media == null) return null;
		
		ASMS_Format_Media mFormat = new ASMS_Format_Media();		
		mFormat.slot_ = new Integer(_slotNo);
		// With no override name, the media's own name is used. It is rejected when blank, when it
		// contains "*", or when the media is blank, empty or a cleaning tape.
		if (mediaName == null) {
			if (media.name.trim().length() == 0
				|| media.name.indexOf("*") != -1
				|| media.isBlank()
				|| media.isEmpty()
				|| media.isCleaning()) {
				return null;
			}
			mFormat.name_ = media.name;
		} else {
			// An override name is rejected when it is blank, contains "*", or equals one of the
			// Media special-status strings.
			if (mediaName.trim().length() == 0
				|| mediaName.indexOf("*") != -1
				|| mediaName.equals(Media.SC_BLANK_TAPE)
				|| mediaName.equals(Media.SC_EMPTY_SLOT)
				|| mediaName.equals(Media.SC_NO_MEDIA_IN_DRIVE)
				|| mediaName.equals(Media.SC_CLEANING_TAPE)
				|| mediaName.equals(Media.SC_UNREADABLE_MEDIA)
				|| mediaName.equals(Media.SC_UNKNOWN_SLOT)) {
				return null;
			}			
			mFormat.name_ = mediaName;			
		}
		
		// flag_ records the serial source: 0 when the media's serial number is used, 1 when an
		// override serial is given.
		if (serialNo == null) {
			mFormat.serialNo_ = media.serialNo;
			mFormat.flag_ = new Integer(0);			
		} else {
			mFormat.serialNo_ = serialNo;
			mFormat.flag_ = new Integer(1);						
		}
		
		if (expDate != null) {
			// The expiry is sent as whole seconds since the epoch, cast to int.
			mFormat.expDate_ = new Integer((int)(expDate.getTime() / 1000));
		} else {
			// The fallback matches getExpDate, including the move from 29 February to 1 March,
			// except that hours, minutes and seconds are set to zero.
			Date d = new Date();	
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			int year = cal.get(Calendar.YEAR)+1;
			int month = cal.get(Calendar.MONTH);
			int date = cal.get(Calendar.DATE);
			if(month == Calendar.FEBRUARY && date == 29) {
				month = Calendar.MARCH;
				date = 1;
			}			
			cal.set(year, month, date, 0, 0, 0);
			mFormat.expDate_ = new Integer((int)(cal.getTime().getTime() / 1000));
		}
		return mFormat;
	}
}
