/*
 * Appends a date to the caller's buffer as month/day/year followed by hour:minute, with the month
 * and day given a width of two digits, the year four, and each part of the 24-hour time two.
 */
package cai.arcserve.restore;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class AppendDate
{

   public static void append(StringBuffer theStringBuffer, Date date) {
      // Fields are read in the JVM's default time zone, so the same Date can print differently on
      // another machine.
      Calendar cal = new GregorianCalendar();
      cal.setTime(date);
      // Calendar months count from 0, hence the +1. HOUR_OF_DAY is the 24-hour field, 0 to 23,
      // so no AM/PM marker is needed.
      theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH)+1, 2));
      theStringBuffer.append("/");
      theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.DAY_OF_MONTH), 2));
      theStringBuffer.append("/");
      theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
      theStringBuffer.append(" ");
      theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.HOUR_OF_DAY), 2));
      theStringBuffer.append(":");
      theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.MINUTE), 2));
   }
}
