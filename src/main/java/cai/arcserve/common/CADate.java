/*
 * Wraps a Calendar in the default time zone and locale and mimics the older Date accessors: year
 * counted from 1900, zero-based month and zero-based weekday. Each constructor clears the
 * millisecond field, so comparisons with other CADate or Date values work to the second unless
 * setMilliSeconds puts milliseconds back.
 */
package cai.arcserve.common;

import java.util.Calendar;
import java.util.Date;

public class CADate {
  public CADate() {
  	theCalendar.set(Calendar.MILLISECOND, 0);
  }
  
	
  /**
   * Though declared after the first constructor, this initializer runs before every constructor
   * body, so the calendar exists and starts at the current time.
   */
  public Calendar theCalendar = Calendar.getInstance();

  public CADate(Date theDate) {
	theCalendar.setTime(theDate);
	theCalendar.set(Calendar.MILLISECOND, 0);
  }
  
  public CADate(long millis) {
      Date theDate = new Date(millis);
      theCalendar.setTime(theDate);
      theCalendar.set(Calendar.MILLISECOND, 0);
	}

	public CADate(int year, int month, int day) {
	  this(year, month, day, 0, 0, 0);
	}

	public CADate(int year, int month, int day, int hour, int minute) {
	  this(year, month, day, hour, minute, 0);
	}

	public CADate(int year, int month, int day, int hour, int minute, int second) {
	  // Month is zero-based as in Calendar, so 0 is January; the default lenient calendar rolls
	  // out-of-range values, such as day 32, into the next month.
	  theCalendar.set(year, month, day, hour, minute, second);
	  theCalendar.set(Calendar.MILLISECOND, 0);
	}  public int getYear() {
    // The old getYear() is year since 1900
    return theCalendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
    return theCalendar.get(Calendar.MONTH);
	}

	public int getDay() {
      // Calendar.SUNDAY is 1, so Sunday maps to 0 and Saturday to 6.
      return theCalendar.get(Calendar.DAY_OF_WEEK) - 1; // correct from 1 based to zero based
	}

	public int getDate() {
    return theCalendar.get(Calendar.DAY_OF_MONTH);
	}

	public Date get102Date() {
		return theCalendar.getTime();
	}

	public int getHours()
	{
	  	return theCalendar.get(Calendar.HOUR_OF_DAY);
	}
	
	public int getMinutes() {
	  	return theCalendar.get(Calendar.MINUTE);
	}

	public long getTime() {
	  	return theCalendar.getTime().getTime();
	}

	public void setYear(int year)  {
		theCalendar.set(Calendar.YEAR, year);
	}
	
	public void setMonth(int month) {
	   	theCalendar.set(Calendar.MONTH, month);
	}

	public void setDate(int date) {
		theCalendar.set(Calendar.DAY_OF_MONTH, date);
		
	}
	
	public void setHours(int hours)	{
		theCalendar.set(Calendar.HOUR_OF_DAY, hours);
	}
	
	public void setMinutes(int minutes) {
		theCalendar.set(Calendar.MINUTE, minutes);
	}

	public void setSeconds(int seconds) {
		theCalendar.set(Calendar.SECOND, seconds);
	}

	public void setMilliSeconds(int milliseconds) {
		theCalendar.set(Calendar.MILLISECOND, milliseconds);
	}


    public boolean after(CADate theCADate) {
	return theCalendar.after(theCADate.theCalendar);
    }

    /**
     * The Date is copied into a calendar with milliseconds cleared, so a Date in the same second
     * as this value is not treated as earlier.
     */
    public boolean after(Date theDate) {
        Calendar _theCalendar = Calendar.getInstance();
        _theCalendar.setTime(theDate);
        _theCalendar.set(Calendar.MILLISECOND, 0);
	return theCalendar.after(_theCalendar);
    }	
	
    /**
     * This overloads rather than overrides Object.equals, so callers passing an Object do not
     * reach it. Calendar.equals also compares settings such as time zone, and both calendars come
     * from Calendar.getInstance.
     */
    public boolean equals(Date theDate) {
        Calendar _theCalendar = Calendar.getInstance();
        _theCalendar.setTime(theDate);
        _theCalendar.set(Calendar.MILLISECOND, 0);
	return theCalendar.equals(_theCalendar);
    }

    
    public boolean equals(CADate theCADate) {
	return theCalendar.equals(theCADate.theCalendar);
    }

	public boolean before(CADate theDate) {
	  	return theCalendar.before(theDate.theCalendar);
	}

	public String toString() {
  	return this.theCalendar.getTime().toString();
    }
}
