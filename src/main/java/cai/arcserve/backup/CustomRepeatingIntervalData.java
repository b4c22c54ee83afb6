/*
 * Holds a repeat interval as month, day, hour and minute strings that default to "0", plus seven
 * weekday exclusion flags that default to false.
 */
package cai.arcserve.backup;

public class CustomRepeatingIntervalData {
	String theMonth = "0";
	String theDay = "0";
	String theHour = "0";
	String theMinute = "0";
	boolean isExcludeSunday = false;
	boolean isExcludeMonday = false;
	boolean isExcludeTuesday = false;
	boolean isExcludeWednesday = false;
	boolean isExcludeThursday = false;
	boolean isExcludeFriday = false;
	boolean isExcludeSaturday = false;
}
