/*
 * Shows one month of a backup rotation as a six-row, seven-column grid of day cells below year and
 * month spinners. Each day is marked with the rotation's backup method for its weekday, or with an
 * exception day's own method. Setup builds the spinners, the weekday header and 42 cells, then
 * loadScript fills the grid for the spinners' values. Any spinner action refills it through
 * updateCalendar. As an Observer, update patches single cells or weekday columns from Integer,
 * Pair or Quarduple arguments, and uses the year and month recorded by updateCalendar to ignore
 * dates outside the visible month.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CADate;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Quarduple;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.TwoDPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlResources;

public class CalendarPanel extends Panel implements Observer
{ 
    public static final int ROTATION = 0;
    public static final int AUTOPILOT = 1;
    
    // column number
    public static final int colModify = 0;      // 0
    public static final int colDayOfWeek = 1;   // 1
    public static final int colExecTime = 2;    // 2
    public static final int colMethod = 3;      // 3
    public static final int colMediaName = 4;   // 4
    public static final int colMode = 5;        // 5

    BackupData theBackupData;
    Image theImage;
    Graphics theGC;
    MlResources res = new MlResources();

    NumSpinner theYearNS;
    NumSpinner theMonthNS;
    
    /**
     * Cells are stored row by row, so cell k sits in row k/7 and weekday column k%7; every loop
     * and every row/column formula below relies on this layout.
     */
    DayCanvas []theDayCanvas = new DayCanvas[42]; // 7*6
    
    RotationData theRotationData;
    
    /**
     * Four-digit year and 1-based month last drawn by updateCalendar; update compares incoming
     * dates against these before touching any cell.
     */
    int theCurrentYear;
    int theCurrentMonth;
    
    /**
     * Scratch date shared by updateCalendar and update; every use first sets its year, month and
     * day, so its starting value is never read.
     */
    CADate theTempDate = new CADate(97, 10, 10, 0, 0, 0);

    public CalendarPanel(BackupData theBackupData)
    {
        init(theBackupData);
    }

    private void init(BackupData theBackupData)
    {
        CADate theCurrentDate = new CADate();
        this.theBackupData = theBackupData;
        theRotationData = theBackupData.theRotationData;

        setLayout(new BorderLayout(0, 10));
        
        Panel theNorthPanel = new Panel();
        theNorthPanel.setLayout(new BorderLayout(0, 10));
        
        Panel thePanel = new Panel();
        thePanel.setLayout(new TrainLayout(5));
        
        Label theLabel = new Label(StringSet.getString("Year_"));
        thePanel.add(theLabel);
        
        // getYear counts from 1900 and getMonth is 0-based, so the spinners start at the current
        // four-digit year and 1-based month; later code subtracts 1 again before building CADate
        // values.
        theYearNS = new NumSpinner(theCurrentDate.getYear()+1900, 5);
        // The year spinner is limited to 1970 through 2036.
        theYearNS.setMax(2036);
        theYearNS.setMin(1970);
        thePanel.add(theYearNS);
    
        theLabel = new Label(StringSet.getString("......Month_"));
        thePanel.add(theLabel);
        
        theMonthNS = new NumSpinner(theCurrentDate.getMonth()+1, 3);
        theMonthNS.setMin(1);
        theMonthNS.setMax(12);
        thePanel.add(theMonthNS);
    
        theNorthPanel.add("Center", thePanel);
    
        Panel theCenterPanel = new Panel();
        theCenterPanel.setLayout(new BorderLayout(0, 0));
        
        Panel theCenterNorthPanel = new Panel();
        theCenterNorthPanel.setLayout(new GridLayout(1, 7));
        
        Panel theCenterCenterPanel = new Panel();
        theCenterCenterPanel.setLayout(new GridLayout(6, 7));

        // add the day of week label
        for ( int i=0;i<7;i++)
        {
            // Header label i shows day name i, and cell column j is built with weekday j below, so
            // each label sits over the column with the same index.
            TwoDPanel the2DPanel = new TwoDPanel(1);
            the2DPanel.setLayout(new BorderLayout());
            theLabel = new Label(theRotationData.getDayName(i), Label.CENTER);
            the2DPanel.add("Center", theLabel);
            theCenterNorthPanel.add(the2DPanel);
        }
        
        // add the day cells
        for ( int i=0; i<6; ++i )
        {
            for ( int j=0; j<7; ++j )
            {
                int k = i*7 + j;
                // The column index j is handed to the cell as its weekday, matching the index used
                // by getBackupMethod and theJobUnit.
                theDayCanvas[k] = new DayCanvas(theBackupData, j);
                theCenterCenterPanel.add(theDayCanvas[k]);
            }
        }

        add("North", theNorthPanel);
        theCenterPanel.add("North", theCenterNorthPanel);
        theCenterPanel.add("Center", theCenterCenterPanel);

        add("Center", theCenterPanel);
        
        // One handler serves both spinners; it reads both values on every event, so changing
        // either redraws the whole month.
        ActionEventHandler theActionEventHandler = new ActionEventHandler();
        theYearNS.addActionListener(theActionEventHandler);
        theMonthNS.addActionListener(theActionEventHandler);
        
        // Runs last because it reads both spinners and writes all 42 cells, which must exist by
        // now.
        loadScript();
    }

    public Insets getInsets()
    {
        // Leaves a 10-pixel margin at the top and bottom and 5 pixels at each side.
        return new Insets(10, 5, 10, 5);
    }
    
    class ActionEventHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Debug.out(888, "CalendarPanel::actionPerformed() "+e);
            if ( e.getSource() == theYearNS || e.getSource() == theMonthNS)
                {
                    updateCalendar(theYearNS.getNum(), theMonthNS.getNum());
                }
        }
    }

    /**
     * Redraws all 42 cells for a 1-based month: it finds the weekday of the 1st, walks the cells
     * in date order, merges the rotation's exception list in the same pass, then gives each cell a
     * day number and a method.
     */
    private void updateCalendar(int year, int month)
    {
        CADate theFirstDayOfThisMonth = new CADate(year, month-1, 1, 0, 0, 0);
        // Weekday index of the 1st, which is the column where day 1 appears in the first row.
        int day = theFirstDayOfThisMonth.getDay();
        
        int theIndex = 0;
        
        theCurrentYear = year;
        theCurrentMonth = month;
        int theNextYear,theNextMonth;
        if(month==12)
        {
            theNextYear = year + 1;
            theNextMonth = 1;
        }
        else
        {
            theNextYear = year;
            theNextMonth = month + 1;
        }
        CADate theFirstDayOfNextMonth = new CADate(theNextYear, theNextMonth-1, 1, 0, 0, 0);
        // The first of the next month minus one millisecond lands on the last day of this month. It is
        // pushed to 23:59:59 so any midnight date within the month is never after it. December
        // wraps to January of the next year above.
        CADate theLastDayOfThisMonth = new CADate(theFirstDayOfNextMonth.getTime()-1);
        theLastDayOfThisMonth.setHours(23);
        theLastDayOfThisMonth.setMinutes(59);
        theLastDayOfThisMonth.setSeconds(59);

        Debug.out(888, "CalendarPanel::updateCalendar() -> theFirstDayOfNextMonth = "+theFirstDayOfNextMonth+
                ", theLastDayOfThisMonth = "+theLastDayOfThisMonth);
        
        // Today is taken from the local clock plus the stored server offset, then cut to midnight,
        // so the past-day test below compares against the server's calendar day.
        CADate theTodayDate = new CADate(System.currentTimeMillis()+theBackupData.theServerTimeMiniSecDiff);
        theTodayDate.setHours(0);
        theTodayDate.setMinutes(0);
        theTodayDate.setSeconds(0);
        theTodayDate.setMilliSeconds(0);
        
        // theIndex is a cursor into the exception list that only moves forward across all cells;
        // the scan depends on the exceptions being in ascending date order, because cells are
        // visited in ascending date order.
        theIndex=0;
        for ( int i=0; i<6; ++i )
        {
            for ( int j=0; j<7; ++j )
            {
                int k = 7*i+j;
                // Example: if the 1st falls on weekday 3, cell 0 gives -2, cell 3 gives 1 and cell
                // 33 gives 31; values below 1 or past the month's end are padding cells.
                int theDayInMonth = k - day + 1; 

                // CADate months are 0-based, hence month-1; the day may be below 1 or beyond the
                // month's length for padding cells.
                theTempDate.setYear(year);
                theTempDate.setMonth(month-1);
                theTempDate.setDate(theDayInMonth);
                theTempDate.setHours(0);
                theTempDate.setMinutes(0);
                theTempDate.setSeconds(0);
                theTempDate.setMilliSeconds(0);

                // set exception first
                boolean isSet = false;
                while ( theIndex < theRotationData.totalExceptions() )
                {
                    ASQExceptionDay theExceptionDay = theRotationData.getException(theIndex);
                    Date theDate  =theExceptionDay.getExceptionTime();
                    Debug.out(888, "CalendarPanel::updateCalendar() -> ExceptionDate = "+theDate+" CurrentDate = "+theTempDate);
                    // An exception dated before this cell can match no later cell either, so the
                    // cursor skips it for good.
                    if ( theTempDate.after(theDate))
                    {
                        ++theIndex;
                        continue;
                    }
                    
                    // A match marks the cell as an exception with its own job type. An exception
                    // dated later only clears the flag, and break leaves the cursor on it for the
                    // cells that follow.
                    if ( theTempDate.equals(theDate) )
                    {
                        theDayCanvas[k].setBackupMethod(theExceptionDay.getJobTypeString());
                        theDayCanvas[k].setExceptionStatus(true, false);
                        isSet = true;
                    }
                    else
                    {
                        theDayCanvas[k].setExceptionStatus(false, false);
                        isSet = true;
                    }
                    break;
                }
                // Reached when the exception list is exhausted before or at this cell.
                if ( ! isSet )
                {
                    theDayCanvas[k].setExceptionStatus(false, false);
                }
                System.out.println("theTempDate = "+theTempDate+" theTodayDate = "+theTodayDate);

                // set date
                if ( theDayInMonth < 1 || theDayInMonth > 31 )
                {
                    theDayCanvas[k].setDate(year, month, 0);
                    theDayCanvas[k].setBackupMethod("", true);
                }
                else
                {
                    // Catches 29 through 31 in shorter months; the end bound is pushed to
                    // 23:59:59, so the last real day still passes.
                    if ( theTempDate.after(theLastDayOfThisMonth))
                    {
                        theDayCanvas[k].setDate(year, month, 0);
                        theDayCanvas[k].setBackupMethod("",true);
                    }
                    else if ( theTempDate.before(theTodayDate))
                    {
                        theDayCanvas[k].setDate(year, month, -theDayInMonth);
                        // Exception cells keep the method set in the scan above and only have the
                        // second status flag raised.
                        if(!theDayCanvas[k].isExceptionDay())
                        {
                            theDayCanvas[k].setBackupMethod(theRotationData.getBackupMethod(j), true);
                        }
                        else
                        {
                            theDayCanvas[k].setExceptionStatus(true, true);
                        }
                    }
                    else
                    {
                        theDayCanvas[k].setDate(year, month, theDayInMonth);
                        if(!theDayCanvas[k].isExceptionDay())
                        {
                            theDayCanvas[k].setBackupMethod(theRotationData.getBackupMethod(j), true);
                        }
                        else
                        {
                            theDayCanvas[k].setExceptionStatus(true, true);
                        }
                    }
                }
            }   // for
        }   // for
    }
    
    public void update(Graphics g)
    {
        // Calls paint directly instead of the default AWT update, which clears the area first.
        paint(g);
    }
    
    /**
     * Applies the method to all six cells in one weekday column, including blank padding cells.
     */
    public void setBackupMethod(int dayOfWeek, String method)
    {
        for ( int i=0; i<6; ++i )
        {
            theDayCanvas[i*7+dayOfWeek].setBackupMethod(method, true);
        }
    }
    
    /**
     * Handles change notices by argument type: an Integer refreshes weekday columns, a Pair adds
     * or removes one exception, and a Quarduple moves an exception to a new date.
     */
    public void update(Observable observed, Object arg)
    {
        if ( arg instanceof Integer )
        {
            int theDay = ((Integer)arg).intValue();
            
            Debug.out(888, "CalendarPanel::update() -> update row "+theDay);
            
            // Both -1 and Integer.MAX_VALUE reload all seven columns from theJobUnit and clear the
            // exception flag on every cell.
            if ( theDay == -1 || theDay == Integer.MAX_VALUE )
            {
                // update all
                for ( int i=0; i<7; ++i)
                {
                    ASQJobUnit theJobUnit = theRotationData.theJobUnit[i];
                    String method = theJobUnit.getJobTypeString();
                    for ( int j=0; j<6; ++j )
                    {
                        theDayCanvas[j*7+i].setExceptionStatus(false);
                        theDayCanvas[j*7+i].setBackupMethod(method, true);
                    }
                }
            }
            else
            {
                // Any other value indexes theJobUnit as a weekday 0..6 and updates only that
                // column; exception flags are left as they are.
                ASQJobUnit theJobUnit = theRotationData.theJobUnit[theDay];
                String method = theJobUnit.getJobTypeString();
                setBackupMethod(theDay, method);
            }
        }
        else if ( arg instanceof Pair )
        {
            Pair thePair = (Pair)arg;
            
            Integer theCommand = (Integer)thePair.first;
            
            // Adds and deletes made from the calendar itself return without changing any cell.
            if ( theCommand == RotationData.theCommandAddFromCalendar )
            {
                return;
            }
            else if ( theCommand == RotationData.theCommandDelFromCalendar )
            {
                return;
            }
            else if ( theCommand == RotationData.theCommandDelFromException)
            {
                Date theDate = (Date)thePair.second;
                CADate theCADate = new CADate(theDate);

                Debug.out(888, "CalendarPanel::update() -> Got DelFromException -> Date = "+theCADate);
                
                // getYear counts from 1900 and getMonth is 0-based, so both sides are converted
                // before comparing with the 1-based current month.
                if ( theCurrentYear != theCADate.getYear()+1900 ||
                     theCurrentMonth-1 != theCADate.getMonth())
                {
                    Debug.out(888, "CalendarPanel::update() -> Got DelFromException -> theCurrentYear = "+theCurrentYear+
                              " theCurrentMonth = "+theCurrentMonth+" Date = "+theCADate);
                    return; // This is not in current calendar
                }
                
                // map the day of month to its cell in the grid
                theTempDate.setYear(theCurrentYear);
                theTempDate.setMonth(theCurrentMonth-1);
                theTempDate.setDate(1);
                int theDayInWeek = theTempDate.getDay();
                // The cell index is weekday-of-1st plus day minus 1. Example: the 1st on weekday 3
                // and the 10th give row (3+10+6)/7-1 = 1 and column 12%7 = 5, which is cell 12.
                int theRow = (theDayInWeek+theCADate.getDate()+6)/7 - 1;
                int theCol = (theDayInWeek+theCADate.getDate()-1)%7;
                
                Debug.out(888, "CalendarPanel::update() -> Got DelFromException -> theRow = "+theRow+" theCol = "+theCol);
                
                // With the exception removed, the cell goes back to the rotation's method for its
                // weekday column.
                theDayCanvas[theRow*7+theCol].setExceptionStatus(false);
                theDayCanvas[theRow*7+theCol].setBackupMethod(theRotationData.getBackupMethod(theCol), true);
                return;
            }
            else if ( theCommand == RotationData.theCommandAddFromDialog )
            {
                ASQExceptionDay theExceptionDay = (ASQExceptionDay)thePair.second;
                Date theDate = theExceptionDay.getExceptionTime();
                CADate theCADate = new CADate(theDate);

                Debug.out(888, "CalendarPanel::update() -> Got AddFromDialog -> Date = "+theCADate);
                
                if ( theCurrentYear != theCADate.getYear()+1900 ||
                     theCurrentMonth-1 != theCADate.getMonth())
                {
                    return; // This is not in current calendar
                }
                
                theTempDate.setYear(theCurrentYear);
                theTempDate.setMonth(theCurrentMonth-1);
                theTempDate.setDate(1);
                int theDayInWeek = theTempDate.getDay();
                int theRow = (theDayInWeek+theCADate.getDate()+6)/7 - 1;
                int theCol = (theDayInWeek+theCADate.getDate()-1)%7;
                
                // The new exception's own job type replaces the weekday method on its cell.
                theDayCanvas[theRow*7+theCol].setBackupMethod(theExceptionDay.getJobTypeString());
                theDayCanvas[theRow*7+theCol].setExceptionStatus(true, true);
            }
        }
        else if ( arg instanceof Quarduple )
        {
            Quarduple theQuarduple = (Quarduple)arg;
            
            Integer theCommand = (Integer) theQuarduple.first;
            
            if ( theCommand == RotationData.theCommandModFromDialog )
            {
                int theRow = ((Integer)theQuarduple.second).intValue();
                Date theOldDate = (Date)theQuarduple.third;
                CADate theOldCADate = new CADate(theOldDate);
                ASQExceptionDay theExceptionDay = (ASQExceptionDay)theQuarduple.fourth;
                Debug.out(888, "CalendarPanel::update() -> Got ModFromDialog -> Row = "+theRow+" Date = "+theOldDate+" Exception = "+theExceptionDay);
                Date theDate = theExceptionDay.getExceptionTime();
                CADate theCADate = new CADate(theDate);
                
                // The cell for the new date is marked only when that date falls in the visible
                // month; the old date is handled separately below.
                if ( theCurrentYear == theCADate.getYear()+1900 &&
                     theCurrentMonth-1 == theCADate.getMonth())
                {
                    theTempDate.setYear(theCurrentYear);
                    theTempDate.setMonth(theCurrentMonth-1);
                    theTempDate.setDate(1);
                    int theDayInWeek = theTempDate.getDay();
                    theRow = (theDayInWeek+theCADate.getDate()+6)/7 - 1;
                    int theCol = (theDayInWeek+theCADate.getDate()-1)%7;
                
                    theDayCanvas[theRow*7+theCol].setBackupMethod(theExceptionDay.getJobTypeString());
                    theDayCanvas[theRow*7+theCol].setExceptionStatus(true, true);
                }
                
                // Same date as before means the cell just marked is the old cell, so there is
                // nothing to clear.
                if ( theOldCADate.equals(theCADate))
                {
                    return; // no change needed
                }
                
                // The old date may lie in another month even when the new one is visible, or the
                // reverse.
                if ( theCurrentYear != theOldCADate.getYear()+1900 ||
                     theCurrentMonth-1 != theOldCADate.getMonth())
                {
                    return; // old day is not in this month
                }
                
                theTempDate.setYear(theCurrentYear);
                theTempDate.setMonth(theCurrentMonth-1);
                theTempDate.setDate(1);
                int theDayInWeek = theTempDate.getDay();
                theRow = (theDayInWeek+theOldCADate.getDate()+6)/7 - 1;
                int theCol = (theDayInWeek+theOldCADate.getDate()-1)%7;
            
                // The old date's cell loses its exception flag and gets the weekday method back.
                theDayCanvas[theRow*7+theCol].setExceptionStatus(false, false);
                theDayCanvas[theRow*7+theCol].setBackupMethod(theRotationData.getBackupMethod(theCol), true);
            }
        }
    }

    /**
     * Redraws the grid for the current spinner values; it is also the first fill, called at the
     * end of setup.
     */
    public final void loadScript()
    {
        updateCalendar(theYearNS.getNum(), theMonthNS.getNum());
    }
}
