/*
 * Holds the settings of a weekly rotation backup as an Observable. It keeps seven ASQJobUnit
 * objects, one per weekday with Sunday at index 0, a list of ASQExceptionDay entries, and media
 * pool fields. The constructor builds the seven units from the row of the default method table
 * chosen by theIndex, and setJobBackupMethod switches that row and rewrites every unit's job type.
 * The per-day setters write to the unit and, when theJobType is ROTATION, also record the value in
 * parallel rotation arrays.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CADate;
import cai.arcserve.jobmanager.StringSet;

import java.util.Date;
import java.util.Observable;
import java.util.Vector;

public class RotationData extends Observable {
    public static final int APPEND      = 0;
    public static final int OVERWRITE   = 1;

    /**
     * Job type codes compared with theJobType, which starts at 0 and so matches neither code until
     * it is set.
     */
    public static final int ROTATION    = 1000;
    public static final int AUTOPILOT   = 2000;

    /**
     * Boxed command codes 1 to 8, one for each pairing of a source (calendar, exception list,
     * dialog) with an add, modify or delete action.
     */
    public static final Integer theCommandAddFromCalendar = new Integer(1);
    public static final Integer theCommandModFromCalendar = new Integer(2);
    public static final Integer theCommandDelFromCalendar = new Integer(3);
    public static final Integer theCommandAddFromException = new Integer(4);
    public static final Integer theCommandDelFromException = new Integer(5);
    public static final Integer theCommandAddFromDialog = new Integer(6);
    public static final Integer theCommandModFromDialog = new Integer(7);
    public static final Integer theCommandDelFromDialog = new Integer(8);
    /**
     * Six scheme descriptions. Entry n describes row n of theDefaultBackupMethod; for example,
     * entry 0 (full backup on Friday) matches row 0, whose only Full is at column 5.
     */
    String[] theTemplateTable = {
            "<5-day weekly incremental backup, full backup on Friday>",
            "<7-day weekly incremental backup, full backup on Sunday>",
            "<5-day weekly differential backup, full backup on Friday>",
            "<7-day weekly differential backup, full backup on Sunday>",
            "<5-day weekly full backup>",
            "<7-day weekly full backup>",
    };

    /**
     * Rows are schemes and columns are days from Sunday (0) to Saturday (6), in the same order as
     * theDayName. For example, row 0 has Full at Friday, Incremental Monday to Thursday, and Off
     * at both ends.
     */
    public String[][] theDefaultBackupMethod = {
            {"Off","Incremental","Incremental","Incremental","Incremental","Full","Off"},
            {"Full","Incremental","Incremental","Incremental","Incremental","Incremental","Incremental"},
            {"Off","Differential","Differential","Differential","Differential","Full","Off"},
            {"Full","Differential","Differential","Differential","Differential","Differential","Differential"},
            {"Off","Full","Full","Full","Full","Full","Off"},
            {"Full","Full","Full","Full","Full","Full","Full"}
    };
    /**
     * Selected row of theDefaultBackupMethod. It starts at 0 and changes only through
     * setJobBackupMethod.
     */
    int theIndex;

    public String[] theDayName = {
            StringSet.getString("Sunday"),
            StringSet.getString("Monday"),
            StringSet.getString("Tuesday"),
            StringSet.getString("Wednesday"),
            StringSet.getString("Thursday"),
            StringSet.getString("Friday"),
            StringSet.getString("Saturday")
    };
    public String[] theDefaultMediaName = {
            StringSet.getString("SUNDAY"),
            StringSet.getString("MONDAY"),
            StringSet.getString("TUESDAY"),
            StringSet.getString("WEDNESDAY"),
            StringSet.getString("THURSDAY"),
            StringSet.getString("FRIDAY"),
            StringSet.getString("SATURDAY")
    };
    /**
     * Media names given to each unit by initDefaultJobUnit and returned by getDefaultMediaName.
     */
    public String[] theMediaName = {
            StringSet.getString("SUNDAY"),
            StringSet.getString("MONDAY"),
            StringSet.getString("TUESDAY"),
            StringSet.getString("WEDNESDAY"),
            StringSet.getString("THURSDAY"),
            StringSet.getString("FRIDAY"),
            StringSet.getString("SATURDAY")    };
    public String AUTO_NAMING = "<Auto Naming>";
    ASQJobUnit[] theJobUnit = new ASQJobUnit[7];
    Vector theExceptionList = new Vector();
    CADate theMakeupTime = new CADate(97, 10, 10, 20, 0);
    boolean isMakeup = false;
    String theSetName = "";
    String theAPSetName = "";
    String theBackupMode = "Overwrite";
    int theJobType;
    /**
     * Set from row 0, column 1 (Monday), which is Incremental. This works because
     * theDefaultBackupMethod is declared above, and field initializers run in textual order.
     */
    String theJobBackupMethod = theDefaultBackupMethod[0][1];
    String theSchemeName = theTemplateTable[0];

    /**
     * Autopilot pool settings held in parallel arrays of three entries each, where the same index
     * refers to the same pool across all of them.
     */
    ASDB_MediaPool[] theAPMediaPool = { null, null, null };
    String[] theAPPoolName = { "", "", "" };
    boolean[] isAPMediaPoolExisted = new boolean[3];
    String[] theAPPoolOwner = { "", "", "" };
    Integer[] theAPCreateDate = { null, null, null };
    String[] theAPBaseSerialNumber = { "", "", "" };
    String[] theAPNextSerialNumber = { "", "", "" };
    String[] theAPMaxSerialNumber = { "", "", "" };
    String[] theAPSerialNumberIncrements = { "", "", "" };
    int[] theAPTapes = { 4, 5, 12 };
    int[] theAPRetension = { 6, 34, 343 };

    ASDB_MediaPool theMediaPool;
    String thePoolName = "";
    boolean isMediaPoolExisted = false;
    String thePoolOwner = "";
    Integer theCreateDate;
    String theBaseSerialNumber = "";
    String theNextSerialNumber = "";
    String theMaxSerialNumber = "";
    String theSerialNumberIncrements = "";
    int theTapesInSaveSet;
    /**
     * Seven, written as one times seven.
     */
    int theRetentionPeriod = 1*7;

    /**
     * Kept in step with the units only while theJobType is ROTATION; see setBackupMode and
     * setMediaName.
     */
    public String[] theRotationMediaName = {
            StringSet.getString("SUNDAY"),
            StringSet.getString("MONDAY"),
            StringSet.getString("TUESDAY"),
            StringSet.getString("WEDNESDAY"),
            StringSet.getString("THURSDAY"),
            StringSet.getString("FRIDAY"),
            StringSet.getString("SATURDAY")
    };
    public String[] theRotationMode = {"Overwrite", "Overwrite", "Overwrite", "Overwrite", "Overwrite", "Overwrite", "Overwrite",};
    public String theRotationBackupMode = "Overwrite";


    public RotationData() {
        initDefaultJobUnit();
    }

    /**
     * Rebuilds all seven units, replacing any earlier ones: the job type comes from the current
     * theIndex row, the media name from theMediaName, the mode is Overwrite and the exec time is
     * <Default>. When called from the constructor, field initializers have already run, so
     * theIndex is 0 and the arrays are filled.
     */
    public final void initDefaultJobUnit() {
        for (int i=0; i<7; i++) {
            theJobUnit[i] = new ASQJobUnit();
            theJobUnit[i].setJobType(getDefaultBackupMethod(i));
            theJobUnit[i].setMediaName(theMediaName[i]);
            theJobUnit[i].setOptions("Overwrite");
            theJobUnit[i].setExecTime("<Default>");
        }
    }

    public final String getDayName(int i) {
        return theDayName[i];
    }

    public final ASQJobUnit getJobUnit(int i) {
        return theJobUnit[i];
    }

    public final void setJobUnit(ASQJobUnit theJobUnit, int i) {
        this.theJobUnit[i] = theJobUnit;
    }

    /**
     * Returns the Monday entry of the current row, for example Differential for row 2 and Full for
     * row 4.
     */
    final public String getJobBackupMethod() {
        return theDefaultBackupMethod[theIndex][1];
    }

    /**
     * Changes the scheme row and reapplies its methods to all seven units. For example, index 1
     * gives Sunday Full and the other six days Incremental. The units' media names and modes are
     * left as they are.
     */
    public final void setJobBackupMethod(int theIndex) {
        this.theIndex = theIndex;
        theJobBackupMethod = getJobBackupMethod();
        for (int i=0; i<7; i++) {
            theJobUnit[i].setJobType(getDefaultBackupMethod(i));
        }
    }

    public final String getDefaultBackupMethod(int theDayInWeek) {
        return theDefaultBackupMethod[theIndex][theDayInWeek];
    }


    /**
     * The unit always gets the mode. theRotationMode is updated too, but only under ROTATION, so
     * values written while theJobType is something else do not touch it.
     */
    public final void setBackupMode(int theDayInWeek, String theMode) {
        if (theJobType == ROTATION) {
            theRotationMode[theDayInWeek] = theMode;
        }

        theJobUnit[theDayInWeek].setOptions(theMode);
    }

    public final String getBackupMode(int theDayInWeek) {
        return theJobUnit[theDayInWeek].getOptionString();
    }

    public final void setBackupMethod(int theDayInWeek, String theMethod) {
        theJobUnit[theDayInWeek].setJobType(theMethod);
    }

    public final String getBackupMethod(int theDayInWeek) {
        return theJobUnit[theDayInWeek].getJobTypeString();
    }

    /**
     * Same pattern as setBackupMode: the unit always changes, and theRotationMediaName only under
     * ROTATION.
     */
    public final void setMediaName(int theDayInWeek, String theMediaName) {
        if (theJobType == ROTATION) {
            theRotationMediaName[theDayInWeek] = theMediaName;
        }

        theJobUnit[theDayInWeek].setMediaName(theMediaName);
    }

    public final String getMediaName(int theDayInWeek) {
        return theJobUnit[theDayInWeek].getMediaName();
    }

    /**
     * Reads theMediaName, the array the units were built from, not the name currently held by the
     * unit.
     */
    public final String getDefaultMediaName(int theDayInWeek) {
        return theMediaName[theDayInWeek];
    }

    public final int totalExceptions() {
        return theExceptionList.size();
    }

    /**
     * Keeps the given Vector itself, so later changes through either reference affect the same
     * list.
     */
    public final void setExceptionList(Vector theExceptionList) {
        this.theExceptionList = theExceptionList;
    }

    public final void emptyExceptionList() {
        theExceptionList.removeAllElements();
    }

    public final ASQExceptionDay getException(int i) {
        return (ASQExceptionDay)theExceptionList.elementAt(i);
    }

    public final void appendException(ASQExceptionDay theNewExceptionDay) {
        theExceptionList.addElement(theNewExceptionDay);
    }

    public final void insertException(ASQExceptionDay theNewExceptionDay, int i) {
        theExceptionList.insertElementAt(theNewExceptionDay, i);
    }

    /**
     * A row of -1 appends; any other row inserts at that position, shifting later entries down, so
     * it must lie within 0 to the list size.
     */
    public final void addException(ASQExceptionDay theNewExceptionDay, int theRow) {
        if (theRow == -1) {
            theExceptionList.addElement(theNewExceptionDay);
        }
        else {
            theExceptionList.insertElementAt(theNewExceptionDay, theRow);
        }
    }

    public final void modifyException(ASQExceptionDay theExceptionDay, int i) {
        theExceptionList.setElementAt(theExceptionDay, i);
    }

    public final void removeException(int i) {
        theExceptionList.removeElementAt(i);
    }

    /**
     * Removes the first entry whose exception time equals theDay and then stops, so later entries
     * with the same time remain. If nothing matches, the list is unchanged.
     */
    public final void removeException(Date theDay)  {
        for (int i=0; i<theExceptionList.size(); i++) {
            ASQExceptionDay theExceptionDay = (ASQExceptionDay)theExceptionList.elementAt(i);
            if (theExceptionDay.getExceptionTime().equals(theDay)) {
                theExceptionList.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Widens Observable's protected setChanged to public so other classes can set the changed
     * flag; notifyObservers notifies only while that flag is set.
     */
    public final void setChanged() {
        super.setChanged();
    }
}
