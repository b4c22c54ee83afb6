/*
 * Keeps a custom schedule as a repeat interval in months, days, hours and minutes, plus a bit mask
 * of week days to skip. The interval is read back through PINT holders rather than a return value.
 * The skip mask is edited either wholesale with setSkipWeekDayFlag or a few bits at a time with
 * skip and dontSkip.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQCustomSchedule extends ASQRegularSchedule
{
    /**
     * Each day is a distinct bit from 0x01 to 0x40, so days can be combined with | and passed to
     * skip, dontSkip or isSkip.
     */
    public static int Sunday = 0x01;
    public static int Monday = 0x02;
    public static int Tuesday = 0x04;
    public static int Wednesday = 0x08;
    public static int Thursday = 0x10;
    public static int Friday = 0x20;
    public static int Saturday = 0x40;

    private int _nMonths;
    private int _nDays;
    private int _nHours;
    private int _nMinutes;
    private Vector _execTimes;
    private Vector _excludeTimes;
    private Vector _filterSchedule;
    private int _skipWeekDay;

    public ASQCustomSchedule()
    {
	// Starts with all four repeat parts at 0 and no skipped days.
	this(0, 0, 0, 0);
    }

    public ASQCustomSchedule(int nMonths, int nDays, int nHours, int nMinutes)
    {
	_nMonths = nMonths;
	_nDays = nDays;
	_nHours = nHours;
	_nMinutes = nMinutes;
	_skipWeekDay = 0;
	_execTimes = new Vector();
	_excludeTimes = new Vector();
	_filterSchedule = new Vector();
    }
	
    public final int getType()
    {
	return ASQS_CUSTOM;
    }

    public final void getRepeat(PINT nMonths, PINT nDays, PINT nHours, PINT nMinutes)
    {
	// Writes each part into the caller's holder, so all four holders must be non-null.
	nMonths.set(_nMonths);
	nDays.set(_nDays);
	nHours.set(_nHours);
	nMinutes.set(_nMinutes);
    }

    public final void setRepeat(int nMonths, int nDays, int nHours, int nMinutes)
    {
	_nMonths = nMonths;
	_nDays = nDays;
	_nHours = nHours;
	_nMinutes = nMinutes;
    }

    public final int getSkipWeekDayFlag()
    {
	return _skipWeekDay;
    }

    public final void setSkipWeekDayFlag(int skipWeekDay)
    {
	_skipWeekDay = skipWeekDay;
    }

    public final void skip(int DayInWeek)
    {
	// Sets bits without disturbing the others: skip(Sunday | Saturday) on an empty mask gives
	// 0x41.
	_skipWeekDay |= DayInWeek;
    }

    public final void dontSkip(int DayInWeek)
    {
	// Clears just the given bits, so dontSkip(Sunday) on 0x41 leaves 0x40.
	_skipWeekDay &= ~DayInWeek;
    }

    public final boolean isSkip(int DayInWeek)
    {
	// True if any of the given bits is set, so isSkip(Monday | Saturday) on 0x41 is true.
	return ((_skipWeekDay & DayInWeek) != 0);
    }
}
