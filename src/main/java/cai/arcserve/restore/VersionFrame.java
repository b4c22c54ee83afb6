package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWVersionHistory;
import cai.arcserve.backend.database.PASDB_LWVersionHistoryColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

/**
 * Version history of the file or directory selected in the file system view. The caller puts its
 * BrowserDBDetailObject in theRestoreData.theClipboard and sets the title before each show; every
 * show lists the backed-up versions of that entry from the catalog.
 */
public class VersionFrame extends ButtonDialog
{
	RestoreData theRestoreData;
	MlGrid theGrid;
	MlResources res = new MlResources();

	/** The versions shown, in grid row order */
	PASDB_LWVersionHistoryColl theVersionColl = new PASDB_LWVersionHistoryColl();

	static final Dimension thePreferredDimension = new Dimension(640, 300);

	public VersionFrame(Frame parent, String title, boolean modal, RestoreData theRestoreData)
	{
		super(parent, title, modal,
			  new String[] { StringSet.getString("Close"), StringSet.getString("Help") });
		init(theRestoreData);
	}

	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, "VersionFrame::init() called");
		this.theRestoreData = theRestoreData;

		Panel theGridPanel = new Panel();
		theGridPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
		theGrid = new MlGrid();
		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("blankBackground", Color.lightGray);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("headingRows", 1);
		res.add("columns", 7);
		res.add("cellFont", ManagerData.theDialogFont);
		// Seven widths, headings and "|"-separated fields per row in loadVersions.
		res.add("simpleWidths", "16c 6c 8c 22c 10c 12c 12c");
		res.add("simpleHeadings",
				StringSet.getString("Media.Name|Seq.#|Session.#|Backup.Time|Size|Method|Type"));
		theGrid.setValues(res);

		theGridPanel.add(theGrid);
		setBackground(Color.lightGray);
		add("Center", theGridPanel);

		pack();
		setSize(getPreferredSize());
		addTabSeq(theGrid);
		addButtonTabSeq();
		setTabSeq();
		Debug.out(999, "VersionFrame::init() finished");
	}

	public Dimension getPreferredSize()
	{
		return thePreferredDimension;
	}

	/**
	 * Reads the versions of the entry in the clipboard and fills the grid.
	 *
	 * @return 0 if OK, -400 if the catalog could not be read.
	 */
	public final int loadVersions()
	{
		Debug.out(888, "VersionFrame::loadVersions() called");
		theGrid.setValue("layoutFrozen", true);
		theGrid.deleteAllRows();
		theGrid.setValue("layoutFrozen", false);

		if (!(theRestoreData.theClientComm.isConnected() &&
			  theRestoreData.theDatabase != null))
			return -400;

		BrowserDBDetailObject theDetailObj = (BrowserDBDetailObject)theRestoreData.theClipboard.elementAt(0);
		ASDB_LWDetail theLWDetail = theDetailObj.getLWDetail();
		int theRC;

		try
		{
			ASDB_Detail theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
			try
			{
				theVersionColl = new PASDB_LWVersionHistoryColl();
				theRC = theDetail.enumerate(theVersionColl, new Integer(0)).intValue();
			}
			finally
			{
				theDetail.destructor();
			}
			if (theRC == 1)
			{
				theRC = theRestoreData.displayASDBError();
				// wrong tape message is treated as a warning only
				if (theRC != 95)
					return -400;
			}
		}
		catch (Exception e)
		{
			System.out.println("VersionFrame::loadVersions() -> " + e);
			return -400;
		}

		theGrid.setValue("layoutFrozen", true);
		theGrid.addRows(1, -1, theVersionColl.value.size());
		StringBuffer theStringBuffer = new StringBuffer(100);
		for (int i = 0; i < theVersionColl.value.size(); i++)
		{
			ASDB_LWVersionHistory theVersion = (ASDB_LWVersionHistory)theVersionColl.value.elementAt(i);
			theStringBuffer.setLength(0);
			theStringBuffer.append(theVersion._tapeName).append("|");
			theStringBuffer.append(theVersion._seqNo).append("|");
			theStringBuffer.append(theVersion._sessNo).append("|");
			// The backup time is in seconds since the epoch.
			theStringBuffer.append(new Date(theVersion._backupTime.longValue()*1000L).toString()).append("|");
			theStringBuffer.append(CheyUtil.toSize(theVersion._fileSize)).append("|");
			theStringBuffer.append(theVersion._sessMethod).append("|");
			theStringBuffer.append(theVersion._sessType);
			theGrid.setStrings(i, theStringBuffer.toString());
		}
		theGrid.setValue("layoutFrozen", false);
		return 0;
	}

	public void setVisible(boolean vis)
	{
		if (vis)
			loadVersions();
		super.setVisible(vis);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Button 1 is Close, 2 is Help
		if (getButtonNo(e) == 1)
		{
			Debug.out(888, "VersionFrame::action() -> Clicked on Close Button");
			setVisible(false);
		}
		else if (getButtonNo(e) == 2)
		{
			Debug.out(888, "VersionFrame::action() -> Clicked on Help Button");
			if (theRestoreData.theHelpDir != null)
				theRestoreData.theHelpDir.showDocument(getClass().getName(), "0");
		}
	}
}
