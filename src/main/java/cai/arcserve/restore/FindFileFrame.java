/*
 * Searches the backup catalog and lists the matches in a grid. init lays out three text fields,
 * two checkboxes and the grid. findFiles sends their values to theDatabase.enumerate, keeps the
 * matches in theFindColl and adds one grid row per match in the same order, which gotoFile relies
 * on to map the selected row back to its match. The Go To button is disabled at each find and
 * enabled again only by selecting a row.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWFindDetail;
import cai.arcserve.backend.database.PASDB_LWDetailColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.Date;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Restore by query: finds backed-up files in the catalog by host, path and file name pattern and
 * lists the matches. Go To opens the file system tree at the selected match and checks it there.
 */
public class FindFileFrame extends ButtonDialog
{
	/** Buttons: 1 Find, 2 Go To, 3 Close, 4 Help */
	static final int BUTTON_GOTO = 2;

	/**
	 * Shared with the rest of the Restore Manager: supplies the connection, the catalog, error
	 * display, the source file system panel and help.
	 */
	RestoreData theRestoreData;
	TextField theHostNameTF, thePathTF, theFileNameTF;
	Checkbox theIgnoreCaseCB, theSubdirCB;
	MlGrid theGrid;
	MlResources res = new MlResources();

	/** The matches shown, in grid row order */
	PASDB_LWDetailColl theFindColl = new PASDB_LWDetailColl();

	/**
	 * Fixed size returned by getPreferredSize and applied after pack in init.
	 */
	static final Dimension thePreferredDimension = new Dimension(700, 400);

	public FindFileFrame(Frame parent, String title, boolean modal, RestoreData theRestoreData)
	{
		// The label order fixes the button numbers getButtonNo returns; reordering it breaks
		// actionPerformed and BUTTON_GOTO.
		super(parent, title, modal,
			  new String[] { StringSet.getString("Find"), StringSet.getString("Goto"),
							 StringSet.getString("Close"), StringSet.getString("Help") });
		init(theRestoreData);
	}

	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, "FindFileFrame::init() called");
		this.theRestoreData = theRestoreData;

		Panel thePaddingPanel = new Panel();
		thePaddingPanel.setLayout(new BorderLayout(0, 10));

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Panel theQueryPanel = new Panel();
		theQueryPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 5, 0, 5);

		// Host and file name start as the "*" pattern and path as empty; findFiles sends all three
		// trimmed.
		theHostNameTF = addField(theQueryPanel, gbl, gbc, StringSet.getString("Host.Name"), "*");
		thePathTF = addField(theQueryPanel, gbl, gbc, StringSet.getString("Path"), "");
		theFileNameTF = addField(theQueryPanel, gbl, gbc, StringSet.getString("File.Name"), "*");

		Panel theOptionPanel = new Panel();
		theOptionPanel.setLayout(new PillarLayout());
		theIgnoreCaseCB = new Checkbox(StringSet.getString("Ignore.Case"), true);
		theIgnoreCaseCB.setFont(ManagerData.theDialogFont);
		theOptionPanel.add(theIgnoreCaseCB);
		theSubdirCB = new Checkbox(StringSet.getString("Include.Subdirectories"), true);
		theSubdirCB.setFont(ManagerData.theDialogFont);
		theOptionPanel.add(theSubdirCB);
		// addField left gridwidth at REMAINDER and weightx at 1.0; the option panel keeps that
		// weight and takes a row of its own.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theOptionPanel, gbc);
		theQueryPanel.add(theOptionPanel);
		thePaddingPanel.add("North", theQueryPanel);

		theGrid = new MlGrid();
		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("blankBackground", Color.lightGray);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("headingRows", 1);
		res.add("columns", 6);
		res.add("cellFont", ManagerData.theDialogFont);
		// Six widths, headings and "|"-separated fields per row in findFiles.
		res.add("simpleWidths", "14c 10c 24c 16c 10c 22c");
		res.add("simpleHeadings",
				StringSet.getString("Host.Name|Volume|Path|File.Name|Size|Last.Modified.Time"));
		theGrid.setValues(res);
		theGrid.addMlGridListener(new MlGridAdapter()
		{
			public void rowSelected(MlGridEvent e)
			{
				// Only a selected row of type 1 enables Go To; findFiles adds its rows with
				// addRows(1, ...).
				if (e.rowType == 1)
					enableButton(BUTTON_GOTO);
			}
			public void actionPerformed(MlGridEvent e)
			{
				// Acting on a row goes straight to gotoFile, which checks the selection itself.
				gotoFile();
			}
		});
		thePaddingPanel.add("Center", theGrid);

		Panel theInsetPanel = new Panel();
		theInsetPanel.setLayout(new BorderLayout());
		theInsetPanel.add("Center", thePaddingPanel);
		add("Center", theInsetPanel);
		setBackground(Color.lightGray);
		// Go To stays off until a row is selected.
		disableButton(BUTTON_GOTO);

		addTabSeq(theHostNameTF);
		addTabSeq(thePathTF);
		addTabSeq(theFileNameTF);
		addTabSeq(theIgnoreCaseCB);
		addTabSeq(theSubdirCB);
		addTabSeq(theGrid);
		addButtonTabSeq();
		setTabSeq();
		pack();
		setSize(getPreferredSize());
		Debug.out(999, "FindFileFrame::init() finished");
	}

	/**
	 * Adds one label and text field pair as a row: the label keeps its natural width and the field
	 * fills the rest. It changes gbc, leaving gridwidth at REMAINDER and weightx at 1.0 for the
	 * next component.
	 */
	private TextField addField(Panel thePanel, MyGridBagLayout gbl, GridBagConstraints gbc,
							   String theLabelString, String theValue)
	{
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		Label theLabel = new Label(theLabelString, Label.LEFT);
		theLabel.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theLabel, gbc);
		thePanel.add(theLabel);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		TextField theTF = new TextField(theValue);
		theTF.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theTF, gbc);
		thePanel.add(theTF);
		return theTF;
	}

	public Dimension getPreferredSize()
	{
		return thePreferredDimension;
	}

	/**
	 * Queries the catalog with the fields of the dialog and lists the matches.
	 *
	 * @return 0 if OK, -400 if the catalog could not be read.
	 */
	public final int findFiles()
	{
		Debug.out(888, "FindFileFrame::findFiles() called");
		// The old list and Go To are cleared before any check, so every failure below leaves an
		// empty grid.
		theGrid.setValue("layoutFrozen", true);
		theGrid.deleteAllRows();
		theGrid.setValue("layoutFrozen", false);
		disableButton(BUTTON_GOTO);

		// Without a connection or a catalog it fails with -400 and shows no message.
		if (!(theRestoreData.theClientComm.isConnected() &&
			  theRestoreData.theDatabase != null))
			return -400;

		int theRC;
		setWaitCursor();
		try
		{
			// A new collection per query, so earlier matches never mix with these.
			theFindColl = new PASDB_LWDetailColl();
			// No date limit (as-of date and within are 0); all matches (nitems 0).
			theRC = theRestoreData.theDatabase.enumerate(theFindColl, new Integer(0),
					theHostNameTF.getText().trim(), thePathTF.getText().trim(),
					theFileNameTF.getText().trim(), new Integer(0), new Integer(0),
					new Integer(theIgnoreCaseCB.getState() ? 1 : 0),
					new Integer(theSubdirCB.getState() ? 1 : 0)).intValue();
		}
		catch (Exception e)
		{
			// Any exception is printed, the cursor restored and -400 returned with the grid empty.
			System.out.println("FindFileFrame::findFiles() -> " + e);
			restoreCursor();
			return -400;
		}
		restoreCursor();
		// A result of 1 calls displayASDBError. Only a return of 95 from it goes on to list the
		// collection; any other ends with -400. Other results go straight on.
		if (theRC == 1)
		{
			theRC = theRestoreData.displayASDBError();
			// wrong tape message is treated as a warning only
			if (theRC != 95)
				return -400;
		}

		if (theFindColl.value.size() == 0)
		{
			// No match is not a failure: the box is shown and 0 returned.
			new MsgBox(this, theRestoreData.getTitle(), MsgBox.MsgTypeError,
					   StringSet.getString("No.matching.file.was.found.")).setVisible(true);
			return 0;
		}

		theGrid.setValue("layoutFrozen", true);
		// One row per match in collection order, so grid row i is element i of theFindColl.
		theGrid.addRows(1, -1, theFindColl.value.size());
		StringBuffer theStringBuffer = new StringBuffer(100);
		for (int i = 0; i < theFindColl.value.size(); i++)
		{
			ASDB_LWFindDetail theDetail = (ASDB_LWFindDetail)theFindColl.value.elementAt(i);
			theStringBuffer.setLength(0);
			theStringBuffer.append(theDetail._hostName).append("|");
			theStringBuffer.append(theDetail._fsName).append("|");
			theStringBuffer.append(theDetail._filePath).append("|");
			theStringBuffer.append(theDetail._fileName).append("|");
			theStringBuffer.append(CheyUtil.toSize(theDetail._fileSize)).append("|");
			// The modified time is in seconds since the epoch.
			theStringBuffer.append(new Date(theDetail._lastModified.longValue()*1000L).toString());
			// Each row is host|volume|path|name|size|time, matching the six headings. A
			// _lastModified of 86400 becomes Date(86400000), one day after the epoch.
			theGrid.setStrings(i, theStringBuffer.toString());
		}
		theGrid.setValue("layoutFrozen", false);
		return 0;
	}

	/**
	 * Hides the dialog and opens the file system tree at the selected match.
	 */
	public final void gotoFile()
	{
		int theRow = theGrid.getSelectedRow();
		// No selection, or a row beyond the matches, returns without hiding the dialog.
		if (theRow < 0 || theRow >= theFindColl.value.size())
			return;
		ASDB_LWFindDetail theDetail = (ASDB_LWFindDetail)theFindColl.value.elementAt(theRow);
		setVisible(false);

		// The tree wants the path below the volume, starting with the separator.
		String thePathname = theDetail._filePath + theDetail._fileName;
		// For example, volume "/home", path "/home/docs/" and name "a.txt" give
		// "/home/docs/a.txt", cut to "/docs/a.txt". Path "docs/" with the same name does not start
		// with the volume and only gains the separator: "/docs/a.txt".
		if (thePathname.startsWith(theDetail._fsName))
			thePathname = thePathname.substring(theDetail._fsName.length());
		if (!thePathname.startsWith(theDetail._separator))
			thePathname = theDetail._separator + thePathname;

		// The restore window shows the wait cursor while the tree expands.
		theRestoreData.setWaitCursor();
		theRestoreData.theSourceFileSystemPanel.expandRow(theDetail._hostName, theDetail._hostType,
				theDetail._separator, theDetail._fsName, thePathname);
		theRestoreData.restoreCursor();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Button 1 is Find, 2 is Go To, 3 is Close, 4 is Help
		switch (getButtonNo(e))
		{
			case 1:
				// The result code is not used here.
				findFiles();
				break;
			case 2:
				gotoFile();
				break;
			case 3:
				setVisible(false);
				break;
			case 4:
				// Help is skipped silently when no help directory is set.
				if (theRestoreData.theHelpDir != null)
					theRestoreData.theHelpDir.showDocument(getClass().getName(), "0");
				break;
		}
	}
}
