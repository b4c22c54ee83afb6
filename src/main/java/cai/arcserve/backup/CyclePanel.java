/*
 * Builds and drives the editing panel for a seven-day rotation backup schedule. The panel has a
 * template choice, an Overwrite/Append mode choice that is shown only for job type 1000, a
 * retry-time option, and a grid with one row per day. Every value is read from and written to the
 * RotationData held by the BackupData passed in, which this panel shares with the job unit dialog
 * and with its observers. The constructor builds the widgets and then calls loadScript to fill the
 * grid. After that, the listeners and update() keep the grid and the data in step: each change to
 * a method or mode recomputes the Mode column first and then the media names. constructCycle reads
 * the grid back into a backup job.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQJobMask;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQTime;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Acts as the rotation editor and as an Observer, expecting an Integer row index from whatever it
 * observes. The grid's seven content rows are indexed 0 to 6 in the same order as the RotationData
 * per-day arrays.
 */
public class CyclePanel extends Panel implements Observer {
	// Grid column indices.
	public	static	final	int		colModify = 0;
	public	static	final	int		colDayOfWeek = 1;
	public	static	final	int		colExecTime = 2;
	public	static	final	int		colMethod = 3;
	public	static	final	int		colMediaName = 4;
	public	static	final	int		colMode = 5;
	/**
	 * Gives the grid its column count. The Mode column is the last one, so content columns run
	 * from 1 to colTotal-1.
	 */
	private	static	final	int		colTotal = 6;
	private static final int FULL = 0;
	private static final int INCREMENTAL = 1;
	private static final int DIFFERENTIAL = 2;
	private static final String FIVE_DAY_CYCLE = "5";
	private static final String SEVEN_DAY_CYCLE = "7";
	/**
	 * Holds the grid text that stands for an empty media name. loadScript writes it for a blank
	 * name, and constructCycle turns it back into an empty name.
	 */
	private static final String AUTO_NAMING =  "<Auto Naming>";
	
	String[]		theDayOfWeek = {StringSet.getString("Sunday"),  StringSet.getString("Monday"),
                                                                    StringSet.getString("Tuesday"), StringSet.getString("Wednesday"),
                                                                    StringSet.getString("Thursday"),StringSet.getString("Friday"),
                                                                    StringSet.getString("Saturday")};    
	String[]		theMediaName = {StringSet.getString("SUNDAY"), StringSet.getString("MONDAY"),
                                                                    StringSet.getString("TUESDAY"), StringSet.getString("WEDNESDAY"),
                                                                    StringSet.getString("THURSDAY"), StringSet.getString("FRIDAY"),
                                                                    StringSet.getString("SATURDAY")};

	String[]		theTemplateTable;
	String[][]  theDefaultBackupMethod;
	int				theTemplateIndex;
	Choice			theTemplateChoice;
	TextField		theSaveSetTF;
	Checkbox		theMakeupCB;
	TimeSpinner		theMakeupTimeTS;
	MlGrid			theGrid;

	LabelPanel								theOperationPanel;
	CheckboxGroup							theGroup;
	Checkbox								theFullCB;
	Checkbox								theIncrementalCB;
	Checkbox								theDifferentialCB;
	Checkbox								theOverwriteModeCB;
	Checkbox								theAppendModeCB;

	BackupData								theBackupData;
	/**
	 * theCurrentRowChanged starts at -1 and holds the row last reported through update().
	 * updateMediaNameByMode uses it so that a row the user just edited keeps its own media name
	 * instead of reverting to the default.
	 */
	int										theCurrentRow, theCurrentColumn;
	Image									theModifyImage;
	ASQJobUnit								theJobUnit = new ASQJobUnit();
	JobUnitDialog							theJobUnitDialog = null;
	String									theCurrentMethod = "Full"; //$NON-NLS-1$
	MlResources								res = new MlResources();
	RotationData							theRotationData;
	StringBuffer							theStringBuffer = new StringBuffer(80);
	int										theCurrentRowChanged = -1;

	public CyclePanel(BackupData theBackupData, int type) {
		super();
		init(theBackupData, type);
	}

	private void init(BackupData theBackupData, int type) {
		Debug.out(999, "CyclePanel::init() called"); //$NON-NLS-1$

		/* ******************************************************************
		* Setup Backup Data information
		* ******************************************************************
		*/
		this.theBackupData = theBackupData;
		// Copies references to the shared rotation data and its template tables. Edits made here
		// are therefore seen by every other holder of the same RotationData.
		theRotationData = theBackupData.theRotationData;
		// The job type must be stored before the mode section below, because that section branches
		// on it.
		theRotationData.theJobType = type;
		theTemplateTable = theRotationData.theTemplateTable;
		theDefaultBackupMethod = theRotationData.theDefaultBackupMethod;

		Image theModifyImage = MediaServer.server.quickImage("blue-ball.gif"); //$NON-NLS-1$

		setLayout(new BorderLayout(0, 10));

		Panel theNorthPanel = new Panel();
		theNorthPanel.setLayout(new PackingLayout(1, 0, 4));

		/* ******************************************************************
		* Template Name & Backup Mode
		* ******************************************************************
		*/
		theTemplateChoice = new Choice();
		theTemplateChoice.setFont(ManagerData.theDialogFont);

		for (int i = 0; i < theTemplateTable.length; i++)
			theTemplateChoice.addItem(theTemplateTable[i]);

		// Selects the template at the saved index. This assumes theIndex falls within
		// theTemplateTable.
		theTemplateChoice.select(theRotationData.theIndex);
		theNorthPanel.add(theTemplateChoice);

		/* ******************************************************************
		* Backup Method
		* ******************************************************************
		*/
		Panel thePanel = new Panel();
		thePanel.setLayout(new PackingLayout(0, 5, 0));
		Label theLabel = new Label(StringSet.getString("Backup.Method..") );
		theLabel.setFont(ManagerData.theDialogFont);
		thePanel.add(theLabel);

		theGroup = new CheckboxGroup();
		theFullCB = new Checkbox("Full", theGroup, true); //$NON-NLS-1$
		theFullCB.setFont(ManagerData.theDialogFont);
		theFullCB.setState(true);
		thePanel.add(theFullCB);

		theIncrementalCB = new Checkbox("Incremental", theGroup, false);//$NON-NLS-1$
		theIncrementalCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theIncrementalCB);

		theDifferentialCB = new Checkbox("Differential", theGroup, false);//$NON-NLS-1$
		theDifferentialCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theDifferentialCB);

// Process the Backup Mode
		if (theRotationData.theJobType == 1000) {
			thePanel = new Panel();
			thePanel.setLayout(new PackingLayout(0, 5, 0));
			theLabel = new Label(StringSet.getString("Backup.Mode.....") );
			theLabel.setFont(ManagerData.theDialogFont);
			thePanel.add(theLabel);

			theGroup = new CheckboxGroup();
			theOverwriteModeCB = new Checkbox("Overwrite", theGroup, true); //$NON-NLS-1$
			theOverwriteModeCB.setFont(ManagerData.theDialogFont);
			thePanel.add(theOverwriteModeCB);
			thePanel.add(theOverwriteModeCB);
			// A fresh panel starts in Overwrite, matching the default state of the checkbox.
			theRotationData.theBackupMode = "Overwrite"; //$NON-NLS-1$ 
			theRotationData.theRotationBackupMode = "Overwrite"; //$NON-NLS-1$ 

			theAppendModeCB = new Checkbox("Append", theGroup, false);  //$NON-NLS-1$
			theAppendModeCB.setFont(ManagerData.theDialogFont);
			thePanel.add(theAppendModeCB);
			theNorthPanel.add(thePanel);
		} else {
			theGroup = new CheckboxGroup();
			theOverwriteModeCB = new Checkbox("Overwrite", theGroup, true); //$NON-NLS-1$
			theOverwriteModeCB.setFont(ManagerData.theDialogFont);
			theAppendModeCB = new Checkbox("Append", theGroup, false);  //$NON-NLS-1$
			theAppendModeCB.setFont(ManagerData.theDialogFont);
		}

		/* ******************************************************************
		* Make Up Job
		* ******************************************************************
		*/
		thePanel = new Panel();
		thePanel.setLayout(new PackingLayout(0, 5, 0));
		
		theMakeupCB = new Checkbox("Retry missed targets at"); //$NON-NLS-1$
		theMakeupCB.setFont(ManagerData.theDialogFont);
		theMakeupCB.setState(false);
		thePanel.add(theMakeupCB);
	
		theMakeupTimeTS = new TimeSpinner(20, 0, 0);
		theMakeupTimeTS.setFont(ManagerData.theDialogFont);
		thePanel.add(theMakeupTimeTS);
		// The retry time stays disabled until the retry checkbox is ticked. ItemEventHandler and
		// loadScript toggle it.
		theMakeupTimeTS.setEnabled(false);
		theNorthPanel.add(thePanel);


		/* ******************************************************************
		* MLGrid for the Daily Tab
		* ******************************************************************
		*/
		theGrid = new MlGrid();
		// Layout is frozen while the many property batches below are applied, and unfrozen again
		// once the grid is fully configured.
		theGrid.setValue("layoutFrozen", true); //$NON-NLS-1$
		res.clear();
		res.add("allowColumnResize", true); //$NON-NLS-1$
		res.add("selectionPolicy", "SELECT_BROWSE_ROW"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("highlightRowMode", false); //$NON-NLS-1$
		res.add("highlightThickness", 2); //$NON-NLS-1$
		res.add("blankBackground", Color.lightGray); //$NON-NLS-1$
		res.add("headingRows", 1); //$NON-NLS-1$
		res.add("columns", colTotal); //$NON-NLS-1$
		res.add("cellFont", ManagerData.theDialogFont); //$NON-NLS-1$
		// Column 0 is fixed at 18 pixels for the row image. columnResized restores this same width
		// whenever the user drags that column.
		res.add("simpleWidths", "18p 14c 12c 16c 32c 13c"); //$NON-NLS-1$
		res.add("simpleHeadings", StringSet.getString("Day.of.Week||Exec.Time|Method|Media.Name|Mode") );
		theGrid.setValues(res);

		res.clear();
		res.add("row", -1); //$NON-NLS-1$
		res.add("cellFont", ManagerData.theDialogFont); //$NON-NLS-1$
		res.add("cellDefaults", true); //$NON-NLS-1$
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true); //$NON-NLS-1$
		res.add("rowType", "ALL_TYPES"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellBackground", Color.lightGray); //$NON-NLS-1$
		res.add("cellAlignment", "ALIGNMENT_LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellLeftBorderType", "BORDER_NONE"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellRightBorderType", "BORDER_NONE"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellTopBorderType", "BORDER_NONE"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellBottomBorderType", "BORDER_NONE"); //$NON-NLS-1$ //$NON-NLS-2$
		theGrid.setValues(res);

		res.clear();
		res.add("rowType", "HEADING"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("column", 0); //$NON-NLS-1$
		res.add("cellColumnSpan", 1); //$NON-NLS-1$
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true); //$NON-NLS-1$
		res.add("column", 0); //$NON-NLS-1$
		res.add("columnSizePolicy", "SIZE_FIXED"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellType", 1); //$NON-NLS-1$
		res.add("cellRightBorderType", "BORDER_NONE"); //$NON-NLS-1$ //$NON-NLS-2$
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true); //$NON-NLS-1$
		res.add("rowType", "HEADING"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("columnRangeStart", 1); //$NON-NLS-1$
		res.add("columnRangeEnd", colTotal-1); //$NON-NLS-1$
		res.add("cellAlignment", "ALIGNMENT_LEFT"); //$NON-NLS-1$ //$NON-NLS-2$

		theGrid.setValues(res);

		res.clear();
		res.add("columnDefaults", true); //$NON-NLS-1$
		res.add("rowType", "CONTENT"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("columnRangeStart", 1); //$NON-NLS-1$
		res.add("columnRangeEnd", 5); //$NON-NLS-1$
		res.add("cellType", "STRING_CELL"); //$NON-NLS-1$ //$NON-NLS-2$
		res.add("cellAlignment", "ALIGNMENT_LEFT"); //$NON-NLS-1$ //$NON-NLS-2$

		theGrid.setValues(res);
		// Adds the seven content rows, one per day from index 0 to 6. All the per-day loops in
		// this class assume exactly seven.
		theGrid.addRows(1, -1, 7);

		// Puts the image in column 0 of every row. This is the cell that cellFocusGained treats as
		// the button that opens the job unit dialog.
		for (int i=0; i < 7; i++) {
			res.clear();
			res.add("column", 0 ); //$NON-NLS-1$
			res.add("row", i); //$NON-NLS-1$
			res.add("cellImage",theModifyImage); //$NON-NLS-1$
			theGrid.setValues(res);
		}

		res.add("column", 0); //$NON-NLS-1$
		res.add("row", 0); //$NON-NLS-1$
		res.add("cellImage",theModifyImage); //$NON-NLS-1$
		theGrid.setValues(res);

		theGrid.setValue("layoutFrozen", false); //$NON-NLS-1$

		/* ******************************************************************
		* Put it all together
		* ******************************************************************
		*/
		add("North", theNorthPanel); //$NON-NLS-1$
		add("Center", theGrid); //$NON-NLS-1$

		/* ******************************************************************
		* Attach the event Handler
		* ******************************************************************
		*/
		MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
		// Grid clicks and focus changes on the image column open the job unit dialog. Resizing
		// column 0 is redirected to column 1.
		theGrid.addMlGridListener(theMlGridEventHandler);

		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		theTemplateChoice.addItemListener(theItemEventHandler);

		theOverwriteModeCB.addItemListener(theItemEventHandler);
		theAppendModeCB.addItemListener(theItemEventHandler);

		theMakeupCB.addItemListener(theItemEventHandler);

		ActionEventHandler theActionEventHandler = new ActionEventHandler();
		theMakeupTimeTS.addActionListener(theActionEventHandler);

		// Must run last, because it selects the template, sets the checkboxes and writes the grid
		// rows built above.
		loadScript();
		Debug.out(999, "CyclePanel::init() finished"); //$NON-NLS-1$
	}


	public Insets getInsets() {
		return (new Insets(10, 10, 10, 10));
	}

	public MlGrid getGrid() {
		return (theGrid);
	}

	/**
	 * Refreshes the Method column from the rotation data, then recomputes modes and media names
	 * for the current backup mode. The index is only passed on to updateBackupMethod.
	 */
	public void setCycleTableFromTemplate(int index) {
			updateBackupMethod(index);
			updateBackupMode(theRotationData.theBackupMode);
	}

	/**
	 * Copies each day's method string from the rotation data into the Method column. It does not
	 * touch modes or names, so callers follow it with updateBackupMode.
	 */
	public final void updateBackupMethod(int index) {
		for (int i = 0; i < 7; i++) {
			theGrid.setStrings(1, i,1, colMethod, theRotationData.getBackupMethod(i));
		}
	}

	/**
	 * Recomputes the Mode column and the per-day modes in the rotation data, then always
	 * recomputes media names. Modes are set only for job type 1000; other types go straight to the
	 * media-name step. The method for each day is read from the grid cell, so the Method column
	 * must already be current.
	 */
	public final void updateBackupMode(String theBackupMode) {
		boolean isFound = false;
		String theString;
		int i, j, theFirstFull = 0;
		boolean isNextNonFullOverwrite;

		Debug.out(999, "CyclePanel::updateBackupMode(" + theBackupMode + ") called"); //$NON-NLS-1$ //$NON-NLS-2$

// Only job type 1000 carries a backup mode.
		if (theRotationData.theJobType == 1000) {
			// In the Overwrite branch, every active day becomes Overwrite. Any other value takes
			// the Append path below.
			if (theBackupMode == "Overwrite") { //$NON-NLS-1$
				for (i = 0; i < 7; i++) {
					theString = (String) theGrid.getCellValue(i, colMethod, "cellString"); //$NON-NLS-1$
					// An Off day shows an empty Mode cell, but its stored mode is still set to
					// Overwrite.
					if (theString.equals("Off")) //$NON-NLS-1$
						theGrid.setStrings(1, i, 1, colMode, "");
					else
						theGrid.setStrings(1, i, 1, colMode, "Overwrite"); //$NON-NLS-1$

					theRotationData.setBackupMode(i,"Overwrite");//$NON-NLS-1$ 
					theRotationData.theRotationMode[i] = "Overwrite";	//$NON-NLS-1$
				}
			} else {	// Append
// First to check which backup method is Full
				for (i = 0; i < 7; i++) {
					theString = (String) theGrid.getCellValue(i, colMethod, "cellString");
					if (theString.equals("Full")) {
						theFirstFull= i;
						isFound = true;
						break;
					}
				}

				Debug.out(999, "CyclePanel::updateBackupMode() -> First Full is " //$NON-NLS-1$
								 + theFirstFull);
				// Walks all seven days in a circle starting at the first Full day. Each Full day
				// is Overwrite, and so is the first non-Off day after it; later days are Append.
				// For example, with methods Sun Inc, Mon Full, Tue Inc, Wed Inc, Thu Off, Fri
				// Full, Sat Inc, the start is 1 and the result is Mon O, Tue O, Wed A, Thu blank,
				// Fri O, Sat O, Sun A.
				isNextNonFullOverwrite = true;
				for (i = 0; i <= 6; i++) {
					j = (i + theFirstFull) % 7;
					theString = (String) theGrid.getCellValue(j, colMethod, "cellString"); //$NON-NLS-1$
					if (theString.equals("Full")) { //$NON-NLS-1$
						theGrid.setStrings(1, j, 1, colMode, "Overwrite"); //$NON-NLS-1$
						theRotationData.setBackupMode(j,"Overwrite"); //$NON-NLS-1$
						theRotationData.theRotationMode[j] = "Overwrite";	//$NON-NLS-1$
						isNextNonFullOverwrite = true;
					} else if (theString.equals("Off")) { //$NON-NLS-1$							
						// Off days show a blank Mode cell but are stored as Append. They do not
						// clear the flag, so an Off day does not use up the next day's Overwrite
						// slot.
						theGrid.setStrings(1, j, 1, colMode, ""); //$NON-NLS-1$
						theRotationData.setBackupMode(j,"Append"); //$NON-NLS-1$
						theRotationData.theRotationMode[j] = "Append";	//$NON-NLS-1$
					} else if (isNextNonFullOverwrite) {
						theGrid.setStrings(1, j, 1, colMode, "Overwrite"); //$NON-NLS-1$
						theRotationData.setBackupMode(j,"Overwrite"); //$NON-NLS-1$
						theRotationData.theRotationMode[j] = "Overwrite";	//$NON-NLS-1$
						isNextNonFullOverwrite = false;
					} else {
						theGrid.setStrings(1, j, 1, colMode, "Append"); //$NON-NLS-1$
						theRotationData.setBackupMode(j,"Append"); //$NON-NLS-1$
						theRotationData.theRotationMode[j] = "Append";	//$NON-NLS-1$
					}
				}
			}
		}

		updateMediaNameByMode(theBackupMode);
	}

	/**
	 * Derives each day's media name from the modes just computed. Type 2000 shows the rotation
	 * data's auto-naming text for all days. In Append mode, names are chained from the first Full
	 * day that is in Overwrite mode. Any other mode resets every day to its default name.
	 */
	private void updateMediaNameByMode(String theMode) {
		String theString;
		String theMediaName;
		int i, j, theFirstOverwrite;
		boolean isFound = false;

		if (theRotationData.theJobType == 2000) {
			for (i = 0; i < 7; i++) {
				theGrid.setStrings(1, i, 1, colMediaName, theRotationData.AUTO_NAMING);
				theRotationData.setMediaName(i, theRotationData.AUTO_NAMING);
			}
			return;
		}

		// Looks for the first row whose Mode cell reads Overwrite and whose method is Full.
		// Without one, the method returns and leaves all names as they were.
		if (theMode.equals("Append")) { //$NON-NLS-1$
// Find the first Overwrite
			for (i = 0; i < 7; i++) {
				theString = (String) theGrid.getCellValue(i, colMode, "cellString"); //$NON-NLS-1$
				if (theString.equals("Overwrite")) { //$NON-NLS-1$
					theString = (String) theGrid.getCellValue(i, colMethod, "cellString"); //$NON-NLS-1$
					if (theString.equals("Full")) { //$NON-NLS-1$
						isFound = true;
						break;
					}
				}
			}

			if (!isFound) return;

			theFirstOverwrite = i;
			// The name taken from this grid cell is carried forward in a circle to the following
			// days.
			theMediaName = (String) theGrid.getCellValue(i, colMediaName, "cellString"); //$NON-NLS-1$

			Debug.out(888, "CyclePanel::updateMediaNameByMode() " //$NON-NLS-1$
												 + "-> First Overwrite = " + i);  //$NON-NLS-1$

			// Visits the other six days in a circle after the first Overwrite day. Off days are
			// skipped, using the method stored in the rotation data rather than the grid. Append
			// days take the carried name. Each Overwrite day starts a new chain with its own name.
			// If its stored name collides with the carried one, it keeps that name only if it is
			// theCurrentRowChanged; otherwise it reverts to its default name. For example, if Mon
			// is the first and is named M1, Tue is Overwrite and also named M1 but was not edited,
			// then Tue becomes its default name and an Append Wed gets that default.
			for (i = 1; i < 7; i++) {
				j = i + theFirstOverwrite;
				j = j % 7;
				theString = (String) theGrid.getCellValue(j, colMode, "cellString"); //$NON-NLS-1$
				if (theRotationData.getBackupMethod(j).equals("Off")) { //$NON-NLS-1$
					Debug.out(888, "CyclePanel::updateMediaNameByMode() " //$NON-NLS-1$
														 + "-> j = " + j + " Method = Off"); //$NON-NLS-1$
				} else if (theString.equals("Append")) { //$NON-NLS-1$
					theGrid.setStrings(1, j, 1, colMediaName, theMediaName);
					theRotationData.setMediaName(j, theMediaName);
					Debug.out(888, "CyclePanel::updateMediaNameByMode() " //$NON-NLS-1$
														 + "-> Set " + j + " = " + theMediaName); //$NON-NLS-1$
				} else {
					if (theRotationData.getMediaName(j).equals(theMediaName)) {
						if (j == theCurrentRowChanged) {
							theRotationData.setMediaName(j, theRotationData.getMediaName(j));
							theMediaName = theRotationData.getMediaName(j);
						} else {
							theRotationData.setMediaName(j, theRotationData.getDefaultMediaName(j));
							theMediaName = theRotationData.getDefaultMediaName(j);
						}

						Debug.out(888, "CyclePanel::updateMediaNameByMode() " //$NON-NLS-1$
							+ "-> Set " + j + " = " + theMediaName); //$NON-NLS-1$
						theGrid.setStrings(1, j, 1, colMediaName, theMediaName);
					} else {
						theMediaName = theRotationData.getMediaName(j);
						Debug.out(888, "CyclePanel::updateMediaNameByMode() " //$NON-NLS-1$
							+ "-> Current Media " + j + " = " + theMediaName); //$NON-NLS-1$
					}
				}
			}
		} else {	// Overwrite
			// Covers Overwrite and every other non-Append value: each day shows and stores its
			// default media name.
			for (i = 0; i < 7; i++) {
				theGrid.setStrings(1, i, 1, colMediaName, theRotationData.getDefaultMediaName(i));
				theRotationData.setMediaName(i, theRotationData.getDefaultMediaName(i));
			}
		}
	}

	/**
	 * Switches the grid between the two job types and notifies observers. For type 1000 it
	 * restores the saved rotation names and modes and enables the mode checkboxes. For other
	 * types, the grid shows auto naming while an empty name is stored, every active day shows
	 * Overwrite, and the mode checkboxes are disabled.
	 */
	public void setBackupJobType(int theJobType) {
		String theString;

		theRotationData.theJobType = theJobType;

		if (theRotationData.theJobType == 1000) {
			for (int i = 0; i < 7; i++) {
				res.clear();
				res.add("columnType", "CONTENT"); //$NON-NLS-1$ //$NON-NLS-2$
				res.add("row", i); //$NON-NLS-1$
				res.add("column", colMediaName); //$NON-NLS-1$
				// Takes names from theRotationMediaName rather than the current names, so
				// switching back to type 1000 restores the rotation names.
				res.add("cellString", theRotationData.theRotationMediaName[i]); //$NON-NLS-1$
				theGrid.setValues(res);
				theRotationData.setMediaName(i, theRotationData.theRotationMediaName[i]);

				res.clear();
				res.add("columnType", "CONTENT"); //$NON-NLS-1$ //$NON-NLS-2$
				res.add("row", i); //$NON-NLS-1$
				res.add("column", colMode); //$NON-NLS-1$
				theString = (String) theGrid.getCellValue(i, colMethod, "cellString"); //$NON-NLS-1$
				if (theString.equals("Off"))   //$NON-NLS-1$
					res.add("cellString", ""); //$NON-NLS-1$
				else
					res.add("cellString", theRotationData.theRotationMode[i]); //$NON-NLS-1$
				theGrid.setValues(res);
			}

			theOverwriteModeCB.setEnabled(true);
			theAppendModeCB.setEnabled(true);

			// Re-checks the mode saved in theRotationBackupMode. A CheckboxGroup allows only one
			// checked box, so setting one clears the other.
			if (theRotationData.theRotationBackupMode == "Overwrite")  //$NON-NLS-1$
				theOverwriteModeCB.setState(true);
			else
				theAppendModeCB.setState(true);
		} else {
			for (int i = 0; i < 7; i++) {
				res.clear();
				res.add("columnType", "CONTENT"); //$NON-NLS-1$ //$NON-NLS-2$
				res.add("row", i); //$NON-NLS-1$
				res.add("column", colMediaName); //$NON-NLS-1$
				res.add("cellString", theRotationData.AUTO_NAMING); //$NON-NLS-1$
				theGrid.setValues(res);
				theRotationData.setMediaName(i,""); //$NON-NLS-1$

				res.clear();
				res.add("columnType", "CONTENT"); //$NON-NLS-1$ //$NON-NLS-2$
				res.add("row", i); //$NON-NLS-1$
				res.add("column", colMode); //$NON-NLS-1$
				if (theRotationData.getBackupMethod(i).equals("Off"))  //$NON-NLS-1$
					res.add("cellString", ""); //$NON-NLS-1$
				else
					res.add("cellString", "Overwrite"); //$NON-NLS-1$
				theGrid.setValues(res);
			}

			theOverwriteModeCB.setEnabled(false);
			theAppendModeCB.setEnabled(false);
		}

		theRotationData.setChanged();
		// Notifies with Integer.MAX_VALUE, a value that update() ignores. Observers can use it to
		// tell a job type switch apart from a row edit.
		theRotationData.notifyObservers(new Integer(Integer.MAX_VALUE));
	}

	/**
	 * Fills the job's rotation schedule from the panel. The schedule gets a new job mask, the
	 * retry setting, and one job unit per grid row in day order. The schedule must already be an
	 * ASQRotationSchedule, or the cast fails.
	 */
	public void constructCycle(ASQBackupJob theJob) {
		ASQJobMask theJobMask = new ASQJobMask();
		ASQRotationSchedule theSchedule = (ASQRotationSchedule) theJob.getSchedule();
		theJobMask.setTapeNamePrefix(1);
		theSchedule.setJobMask(theJobMask);

		theJobMask.setRepeatCycle(new ASQTime(1, 3));
		theJobMask.setRepeatInterval(new ASQTime(1, 2));

		boolean doMakeup = theMakeupCB.getState();
		theSchedule.doMakeup(doMakeup);
		// A preferred retry time is set only when retry is ticked. It is built from the spinner's
		// hours and minutes in a fresh CADate.
		if (doMakeup) {
			CADate theMakeupTime = new CADate();
			theMakeupTime.setHours(theMakeupTimeTS.getHours());
			theMakeupTime.setMinutes(theMakeupTimeTS.getMinutes());
			theSchedule.setPreferredMakeupTime(theMakeupTime.get102Date());
		}

		for (int i=0; i < 7; i++) {
			ASQJobUnit theJobUnit = new ASQJobUnit();
			String theString = (String) theGrid.getCellValue(i, colMethod, "cellString");
			theJobUnit.setJobType(theString);

			theString = (String) theGrid.getCellValue(i, colMediaName, "cellString");
			// A row showing AUTO_NAMING is sent with an empty media name and a "<Default>" exec
			// time. A named row sends the name and the exec time from the grid.
			if (theString.equals(AUTO_NAMING)) {
				theJobUnit.setMediaName(""); //$NON-NLS-1$
				theJobUnit.setExecTime("<Default>");
			} else {
				theJobUnit.setMediaName(theString);
				theString = (String) theGrid.getCellValue(i, colExecTime, "cellString");
				theJobUnit.setExecTime(theString);
			}

			theString = (String) theGrid.getCellValue(i, colMode, "cellString");
			// The Mode cell text becomes the unit's options, so Off days send an empty string.
			theJobUnit.setOptions(theString);
			theJobMask.addJobUnit(theJobUnit);
		}
	}

	/**
	 * Reacts to an edit of one day, reported as the row number of the changed unit. The values -1
	 * and Integer.MAX_VALUE are the broadcasts this panel sends for template, mode and job type
	 * changes, and they are ignored. The method records the row, refreshes its Method cell and the
	 * media names, then calls updateBackupMode so that modes and names are recomputed around the
	 * edited row.
	 */
	public void update(Observable observed, Object arg) {
		if (arg instanceof Integer) {
			int theRow = ((Integer)arg).intValue();
			if (theRow == -1 || theRow == Integer.MAX_VALUE)
				return;

			theCurrentRowChanged = theRow;

			ASQJobUnit theJobUnit = theRotationData.getJobUnit(theRow);
			theGrid.setStrings(1, theRow, 1, colMethod,
						 theJobUnit.getJobTypeString());

			for (int i = 0; i < 7; i++) {
				if (theRotationData.theJobType == 1000) {
					// For type 1000, turning a day Off resets every day's media name to its
					// default. Otherwise the stored names are shown again, since
					// updateMediaNameByMode will recompute them.
					if (theJobUnit.getJobTypeString().equals("Off")) { //$NON-NLS-1$
						theGrid.setStrings(1, i, 1, colMediaName, theRotationData.getDefaultMediaName(i));
						theRotationData.setMediaName(i, theRotationData.getDefaultMediaName(i));
					} else {
						theGrid.setStrings(1, i, 1, colMediaName, theRotationData.getMediaName(i));
					}
				} else {
					theGrid.setStrings(1, i, 1, colMediaName, AUTO_NAMING);
				}

			}

			if (theJobUnit.getJobTypeString().equals("Off")) //$NON-NLS-1$
				theGrid.setStrings(1, theRow, 1, colMode, "");
			else
				theGrid.setStrings(1, theRow, 1, colMode, theJobUnit.getOptionString());

			// Must run after theCurrentRowChanged is set, so that the edited row keeps its chosen
			// media name.
			updateBackupMode(theRotationData.theBackupMode);

			Debug.out(888, "CyclePanel::update() -> Mode = " + theRotationData.theBackupMode); //$NON-NLS-1$
		}
	}

	/**
	 * Keeps the shared retry time equal to the spinner each time the spinner fires an action.
	 */
	class ActionEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if ((e.getSource() == theMakeupTimeTS)) {
				Debug.out(888, "CyclePanel::actionPerformed() -> Hour = " //$NON-NLS-1$
									 + theMakeupTimeTS.getHours()
									 + " Minutes = " + theMakeupTimeTS.getMinutes()); //$NON-NLS-1$
				theRotationData.theMakeupTime.setHours(theMakeupTimeTS.getHours());
				theRotationData.theMakeupTime.setMinutes(theMakeupTimeTS.getMinutes());
			}
		
		}
     	}

	/**
	 * Opens the job unit dialog from the grid, creating it on first use. The status line reads
	 * "Loading, please wait..." while the dialog is built, and displayStatus runs afterwards.
	 */
	class MlGridEventHandler extends MlGridAdapter {
		public void actionPerformed(MlGridEvent e) {
			if (e.getSource() == theGrid) {
				if (theJobUnitDialog == null) {
					theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
					theJobUnitDialog = new JobUnitDialog(theBackupData.theTopFrame,
												StringSet.getString("Job.Unit"), false,theBackupData);
				}
				theJobUnitDialog.setVisible(theGrid.getSelectedRow());
				theBackupData.theBackupPanel.displayStatus();
			}
		}
		
		/**
		 * thePrevId and thePrevRow hold the id and row of the previous focus event.
		 * cellFocusGained uses them to avoid opening the dialog a second time for the same row.
		 */
		int thePrevId = -1;
		int thePrevRow = -1;
		/**
		 * Dragging the image column cannot change its width, because the fixed 18-pixel setting is
		 * applied again each time. A mouse drag passes its extra width to column 1 instead, but
		 * only when that extra is more than 16 pixels.
		 */
		public void columnResized(MlGridEvent e) {
			if (e.column == colModify) {
				res.clear();
				res.add("column", e.column); //$NON-NLS-1$
				res.add("cellType", "IMAGE_CELL"); //$NON-NLS-1$ //$NON-NLS-2$
				res.add("columnSizePolicy", "SIZE_FIXED"); //$NON-NLS-1$ //$NON-NLS-2$
				res.add("columnWidth", 18); //$NON-NLS-1$
				res.add("cellRightBorderType", "BORDER_NONE"); //$NON-NLS-1$ //$NON-NLS-2$
				theGrid.setValues(res);

				if (!(e.event instanceof MouseEvent)) {
					Debug.out(888, "CyclePanel::columnResized() -> not MouseEvent."); //$NON-NLS-1$
					return;
				}

				MouseEvent theMouseEvent = (MouseEvent)e.event;

				Rectangle rect = theGrid.rowColumnToXY(1, 0, 1, e.column, false);
				Debug.out(888, "CyclePanel::action() -> Rect = " + rect); //$NON-NLS-1$

				// Give the extra width of the image column to the next column.
				if (theMouseEvent.getX()-rect.x-18 > 16) {
					res.clear();
					res.add("column", e.column+1); //$NON-NLS-1$
					res.add("columnSizePolicy", "SIZE_FIXED"); //$NON-NLS-1$ //$NON-NLS-2$
					// Example: a drag ending 60 px right of the column start gives 60 - 18 = 42,
					// which is above 16, so column 1 is fixed at 42 px.
					res.add("columnWidth", theMouseEvent.getX()-rect.x-18); //$NON-NLS-1$
					theGrid.setValues(res);
				}
			}
		}

        /**
         * Opens the dialog for a row when focus lands on its image cell and the same row did not
         * just trigger event 7001. The previous id and row are recorded after every event, whether
         * or not it qualified.
         */
        public void cellFocusGained(MlGridEvent e) {
			if ((e.rowType == 1) && (e.column == colModify)) {
				// Skip when the same row was just handled by event 7001.
				if (!(thePrevId == 7001 && thePrevRow == e.row)) {
					if (theJobUnitDialog == null) {
						theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
						theJobUnitDialog = new JobUnitDialog(theBackupData.theTopFrame,
													StringSet.getString("Job.Unit"), false,theBackupData);
					}
					theJobUnitDialog.setVisible(e.row);
					theBackupData.theBackupPanel.displayStatus();
				}
			}
			thePrevId = e.getID();
			thePrevRow = e.row;
		}
	}

	/**
	 * Routes changes from the template choice, the two mode checkboxes and the retry checkbox.
	 * Template and mode changes rewrite the shared data, refresh the grid and save-set counts,
	 * empty the exception list, and notify observers with -1.
	 */
	class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == theTemplateChoice) {
				Debug.out(888,"CyclePanel::itemStateChanged() -> Template item is changed");//$NON-NLS-1$
				int theIndex = theTemplateChoice.getSelectedIndex();
				theRotationData.setJobBackupMethod(theIndex);
				theRotationData.theSchemeName = theTemplateTable[theIndex];
				// A template change always returns to Overwrite, both in the checkbox and in the
				// stored modes, before the table is refreshed.
				theOverwriteModeCB.setState(true);
				theRotationData.theBackupMode = "Overwrite"; //$NON-NLS-1$
				theRotationData.theRotationBackupMode = "Overwrite"; //$NON-NLS-1$

				setCycleTableFromTemplate(theIndex);
				updateSaveSetValues();
				theRotationData.emptyExceptionList();
				theRotationData.setChanged();
				theRotationData.notifyObservers(new Integer(-1));
			} else if ((e.getSource() == theOverwriteModeCB) || (e.getSource() == theAppendModeCB)) {
				// The checkbox label itself is stored as the mode, which is why the labels must
				// stay "Overwrite" and "Append".
				theRotationData.theBackupMode = ((Checkbox)e.getSource()).getLabel();
				theRotationData.theRotationBackupMode = theRotationData.theBackupMode;

				updateBackupMode(theRotationData.theBackupMode);
				updateSaveSetValues();
				theRotationData.emptyExceptionList();
				theRotationData.setChanged();
				theRotationData.notifyObservers(new Integer(-1));
			} else if (e.getSource() ==  theMakeupCB) {
				theRotationData.isMakeup = theMakeupCB.getState();
				if (theMakeupCB.getState() == true)
					theMakeupTimeTS.setEnabled(true);
				else
					theMakeupTimeTS.setEnabled(false);
			}
		}
	}
	
	/**
	 * Loads the panel from the rotation data. It selects the template, derives the mode checkbox,
	 * sets the retry controls, and writes each day's row as one pipe-separated string.
	 */
	public final void loadScript() {
		Debug.out(888, "CyclePanel::loadScript() called"); //$NON-NLS-1$
		boolean isAppend = false;
		
		theTemplateChoice.select(theRotationData.theIndex);
		for (int i=0; i < 7; i++) {
			ASQJobUnit theJobUnit = theRotationData.getJobUnit(i);
			Debug.out(888, "CyclePanel::loadScript() -> Job Type = " + theJobUnit.getJobTypeString()
								 + " Media Name = " + theJobUnit.getMediaName()); //$NON-NLS-1$
			// If any of the seven units has options equal to 0, the Append checkbox is the one
			// checked; otherwise Overwrite is.
			if (theJobUnit.getOptions() == 0)
				isAppend = true;
		}

		theOverwriteModeCB.setState(isAppend==true?false:true);
		theAppendModeCB.setState(isAppend);

		theMakeupCB.setState(theRotationData.isMakeup);
		theMakeupTimeTS.setEnabled(theRotationData.isMakeup);
		theMakeupTimeTS.setHours(theRotationData.theMakeupTime.getHours());
		theMakeupTimeTS.setMinutes(theRotationData.theMakeupTime.getMinutes());

		// Each row string starts with an empty field for the image column, followed by the day
		// name, "<Default>", the method, the media name and the mode. For example, an Off unit
		// with an empty name gives "|<day>|<Default>|Off|<Auto Naming>|".
		for (int i=0; i < 7; i++) {
			ASQJobUnit theJobUnit = theRotationData.getJobUnit(i);
			theStringBuffer.setLength(0);
			theStringBuffer.append("|"); //$NON-NLS-1$
			theStringBuffer.append(theRotationData.getDayName(i));
			theStringBuffer.append("|"); //$NON-NLS-1$
			theStringBuffer.append("<Default>"); //$NON-NLS-1$
			theStringBuffer.append("|"); //$NON-NLS-1$
			theStringBuffer.append(theJobUnit.getJobTypeString());
			theStringBuffer.append("|"); //$NON-NLS-1$
			if (theJobUnit.getMediaName().equals("")) //$NON-NLS-1$
                theStringBuffer.append(AUTO_NAMING);
			else
				theStringBuffer.append(theJobUnit.getMediaName());
			theStringBuffer.append("|"); //$NON-NLS-1$
			if	(theJobUnit.getJobTypeString().equals("Off")) //$NON-NLS-1$
				theStringBuffer.append("");
			else
				theStringBuffer.append(theJobUnit.getOptionString());
			theGrid.setStrings(i, theStringBuffer.toString());
		}
	}

	/**
	 * Derives two counts from the seven units, each one less than the number of matching days.
	 * theAPTapes[0] counts units with a non-zero job type, and theTapesInSaveSet counts those that
	 * also have options equal to 1. For example, 5 such days with 2 of them at options 1 give 4
	 * and 1. With no such days, both values are -1.
	 */
	public void updateSaveSetValues() {
		// Count the active days, then the active days with option 1.
		ASQJobUnit theJobUnit;
		int i, theMinSaveSet;

		theMinSaveSet = 0;
		for (i = 0; i < 7; i++) {
			theJobUnit = theRotationData.theJobUnit[i];
			if (theJobUnit.getJobType() != 0)
				theMinSaveSet++;
		}

		theRotationData.theAPTapes[0] = theMinSaveSet - 1;

		theMinSaveSet = 0;
		for (i = 0; i < 7; i++) {
			theJobUnit = theRotationData.theJobUnit[i];
			if (theJobUnit.getJobType() != 0 &&
				theJobUnit.getOptions() == 1)
				theMinSaveSet++;
		}

		theRotationData.theTapesInSaveSet = theMinSaveSet - 1;
	}
}
