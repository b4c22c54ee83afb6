/*
 * Date subclass whose toCalendar creates one Calendar lazily and resets it to this instant on each
 * call, so every caller gets the same Calendar object.
 */
package cai.lang;

import java.util.Calendar;
import java.util.Date;

public class Time extends Date {
  Calendar  cal;

  public Time() {
  }
  public Time(long date) {
    super(date);
  }
  public Time(Date date) {
    this(date.getTime());
  }
  public Time(Calendar  cal) {
    this(cal.getTime());
  }
  public Calendar  toCalendar() {
    if (cal == null) {
      cal = Calendar.getInstance();
    }
    cal.setTime(this);
    return cal;
  }
}
