/*
 * Shows the strings of an InfoData in a two-column grid with one heading row and no selection.
 * init configures the grid once through the reusable MlResources object. Each refresh resizes the
 * grid to the new entry count, which is tracked in theSize, and then writes every entry. Entries
 * starting with the localized file-name or name prefix are split at the first '|' into a field
 * name and a value; any other entry is passed whole to setStrings.
 */
package cai.arcserve.jobmanager;

import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

/**
 * Display AW backup object properties in a dialog box.
 */
public class InfoPanel extends Panel implements UpdatePanel {
    ManagerData theManagerData;
    MlGrid theGrid;
    /**
     * Number of content rows the grid holds now, starting at 0; refresh compares it with the new
     * entry count to decide whether to add or remove rows.
     */
    int theSize;
    /**
     * Static prefixes shared by all instances and set again by each init; refresh uses them to
     * decide which entries to split.
     */
    static String theFileName;
    static String theName;

    /**
     * One resource set reused for every setValues call; it is cleared between batches, so each
     * call sends only the resources added since.
     */
    MlResources res = new MlResources();

    /**
     * Constructor.
     */
    public InfoPanel(ManagerData theManagerData)
    {
	init(theManagerData);
    }

    /**
     * Returns the insets of the component.
     */
    public Insets getInsets()
    {
	// Returns a new object on each call, giving a fixed 10-pixel margin on every side.
	return new Insets(10, 10, 10, 10);
    }

    /**
     * Initializer.
     */
    private void init(ManagerData theManagerData)
    {
        Debug.out(999, "InfoPanel::init() called");

	this.theManagerData = theManagerData;
	setLayout(new BorderLayout());

	theGrid = new MlGrid();
	res.clear();
	res.add("row", -1);
	res.add("cellFont", ManagerData.theDialogFont);
	res.add("highlightThickness", 0);
	res.add("cellDefaults", true);
	theGrid.setValues(res);
	res.add("allowColumnResize", true);
	res.add("selectionPolicy", "SELECT_NONE");
	res.add("headingRows", 1);
	res.add("columns", 2);
	res.add("simpleWidths", "24c 120c");
	res.add("simpleHeadings", StringSet.getString("Object|Information"));
	theGrid.setValues(res);

	res.clear();
	res.add("cellDefaults", true);
	res.add("rowType", "ALL_TYPES");
	res.add("columnRangeStart", 0);
	res.add("columnRangeEnd", 1);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	theGrid.setValues(res);

	res.clear();
	res.add("columnDefaults", true);
	res.add("rowType", "CONTENT");
	res.add("columnRangeStart", 0);
	res.add("columnRangeEnd", 1);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	theGrid.setValues(res);
	add("Center", theGrid);
	theFileName = StringSet.getString("File.Name|");
	theName = StringSet.getString("Name|");

        Debug.out(999, "InfoPanel::init() finished");
    }

    /**
     * Return name of panel.
     */
    public static final String name()
    {
	return StringSet.getString("Object.Information");
    }

    /**
     * Refresh.
     */
    public final void refresh(Object o)
    {
	InfoData theInfoData = (InfoData) o;
	int theInfoSize = theInfoData.size();
	theGrid.setValue("layoutFrozen", true);
	// Resizes by the difference only: going from 5 rows to 3 deletes 2, and from 3 to 5 adds 2.
	// Equal sizes leave the rows unchanged.
	if (theSize > theInfoSize)
	    theGrid.deleteRows(1, theInfoSize, theSize - theInfoSize);
	else if (theSize < theInfoSize)
	    theGrid.addRows(1, -1, theInfoSize - theSize);
	for (int i = 0; i < theInfoSize; i++) {
	    String theFullName = (String) theInfoData.elementAt(i);
	    String theValue = "";
	    String theFieldName = "";

	    // file name and name entries hold a field name and a value separated by '|'
	    if (theFullName.startsWith(theFileName) ||
		theFullName.startsWith(theName)) {
		// Splits at the first '|'. For example, "Name|report.txt" gives the field "Name" and the
		// value "report.txt"; any later '|' stays in the value.
		int theIndex = theFullName.indexOf((int)'|');
		theFieldName = theFullName.substring(0, theIndex);
		theValue = theFullName.substring(theIndex + 1);
	    }

	    // An empty field name means the entry matched neither prefix, so the whole string goes to
	    // the row.
	    if (theFieldName.equals("")) {
		theGrid.setStrings(i, theFullName);
	    }
	    else {
		res.clear();
		res.add("row", i);
		res.add("column", 0);
		res.add("cellString", theFieldName);
		theGrid.setValues(res);

		res.clear();
		res.add("row", i);
		res.add("column", 1);
		res.add("cellString", theValue);
		theGrid.setValues(res);
	    }
	}
	// Recorded after filling, so the next refresh resizes from this count.
	theSize = theInfoSize;
	theGrid.setValue("layoutFrozen", false);

    }

    /**
     * Set Focus
     */
    public final void setFocus()
    {
    }
}
