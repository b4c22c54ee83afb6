/*
 * Lists the media server's device groups as rows of a tree, lets the user expand a group into its
 * media and records the chosen group and media name in the shared SourceData. loadDeviceGroup
 * builds the top-level group rows, or a single "daemon stopped" row when there is no usable
 * connection. expandRow inserts media rows under a group, and collapseRow deletes them again.
 * selectRow copies the picked names into SourceData, shows the matching card and notifies
 * observers, while loadScript walks the rows to reselect the group or media already held in
 * SourceData. update reloads the groups when the observed daemon reports a media daemon change.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Image;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

/**
 * Observes theCBDaemon; each tree row carries its BrowserObject as the "rowUserObject" value,
 * which every handler reads back by row index.
 */
public class SourceViewPanel extends Panel implements Observer {
	MergeData theMergeData;
	/**
	 * Object of the row last expanded or selected, returned by getCurrentObject.
	 */
	BrowserObject theCurrentObj;
	/**
	 * Row index of the last expanded, collapsed or selected row, set by the listeners.
	 */
	int theCurrentRow;
	MlTree theTree;
	/**
	 * Shared resource list for setValues calls; every batch clears it first so settings from the
	 * previous call are not applied again.
	 */
	MlResources res = new MlResources();
	StringBuffer theStringBuffer = new StringBuffer(60);

	/**
	 * Taken from MergeData, so changes made here are seen by the other SourceData observers.
	 */
	SourceData theSourceData;

	/**
	 * Icon shown on the placeholder row when the media daemon is down.
	 */
	Image theIconImage;

	public SourceViewPanel(MergeData theMergeData) {
		init(theMergeData);
	}

	private void init(MergeData theMergeData) {
		Debug.out(999, "SourceViewPanel::init() called");

		this.theMergeData = theMergeData;
		theSourceData = theMergeData.theSourceData;

		setLayout(new BorderLayout());

		// The tree must exist before loadDeviceGroup runs, because that method fills it.
		theTree = new MlTree();

		res.clear();
		res.add("autoSelect", false);
		theTree.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", ManagerData.theDialogFont);
		theTree.setValues(res);

		add("Center", theTree);

		theIconImage = MediaServer.server.quickImage("dmoff.gif|0");
		loadDeviceGroup();

		// Registers for daemon notifications so update can reload the groups.
		theMergeData.theCBDaemon.addObserver(this);

		// Add Listener for MlTree
		theTree.addMlTreeListener(new MlTreeAdapter() {
			// The top frame is disabled while the handler runs so the user cannot act during media
			// enumeration.
			public void rowExpanded(MlTreeEvent theTreeEvent) {
				theMergeData.theTopFrame.setEnabled(false);
				theCurrentRow = theTreeEvent.row;
				theTree.selectRow(theTreeEvent.row, true);
				theTree.setFocus(theTreeEvent.row, 0);
				expandRow(theTreeEvent.row);
				theMergeData.theTopFrame.setEnabled(true);
			}

			public void rowCollapsed(MlTreeEvent theTreeEvent) {
				theMergeData.theTopFrame.setEnabled(false);
				theCurrentRow = theTreeEvent.row;
				theTree.setFocus(theTreeEvent.row, 0);
				theTree.selectRow(theTreeEvent.row, true);
				collapseRow(theTreeEvent.row);
				theMergeData.theTopFrame.setEnabled(true);
			}
		});

		// Add Listener for MlGrid
		theTree.addMlGridListener(new MlGridAdapter() {
			// Row selection is handed to selectRow, which updates SourceData and the card panel.
			public void rowSelected(MlGridEvent e) {
				theMergeData.theTopFrame.setEnabled(false);
				theCurrentRow = e.row;
				selectRow(e, e.row);
				theMergeData.theTopFrame.setEnabled(true);
			}
		});

		Debug.out(999, "SourceViewPanel::init() finished");
	}

	/**
	 * Rebuilds the group list, for example after a different host has been connected.
	 */
	public final void changeARCserveHost() {
		Debug.out(888, "SourceViewPanel::changeARCserveHost() called");
		loadDeviceGroup();
	}// end changeARCserveHost method

	/**
	 * *****************************************************************************
	 * loadDeviceGroup method
	 * ******************************************************************************
	 */
	private void loadDeviceGroup() {
		// Without a connected client, a device job or a running media server, the tree shows one
		// level-0 placeholder row, selection is turned off and the card panel is cleared.
		if ((theMergeData.theClientComm == null)
				|| (theMergeData.theClientComm.isConnected() == false)
				|| (theMergeData.theDeviceJob == null)
				|| (theMergeData.isMSUp == false)) {
			theTree.setValue("layoutFrozen", true);
			theTree.deleteAllRows();
			theTree.addRow(0, false, false, 0, theIconImage, StringSet
					.getString("Media.daemon.is.stopped."));
			theTree.setValue("layoutFrozen", false);
			res.clear();
			res.add("selectionPolicy", "SELECT_NONE");
			res.add("highlightThickness", 0);
			theTree.setValues(res);

			theMergeData.theSourceCardPanel.showCard(null);
			return;
		}

		// Restores the normal selection policy, which the placeholder state turned off.
		res.clear();
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightThickness", 2);
		theTree.setValues(res);

		PASMS_LW_Group_List theLWGroupList = new PASMS_LW_Group_List();
		try {
			ASMS_Manager_Job theDeviceJob = theMergeData.theDeviceJob;
			// On failure the old rows are kept and nothing is selected.
			theDeviceJob.enumerate(theLWGroupList);
		} catch (Exception e) {
			System.out.println("SourceViewPanel::loadDeviceGroup() -> " + e);
			e.printStackTrace();
			return;
		}
		Debug.out(888, "SourceViewPanel::loadDeviceGroup() -> GroupList = "
				+ theLWGroupList.value);

		/* Freeze the layout */
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		// For Top Level Group Rows
		int theRow = 0;
		// Each group becomes a level-1 row; the group object is given its 1-based position, so the
		// third group (i = 2) is built with 3 and placed at row 2.
		for (int i = 0; i < theLWGroupList.value.size(); i++) {
			ASMS_JLW_Group_Info theLWGroup = (ASMS_JLW_Group_Info) theLWGroupList.value
					.elementAt(i);
			BrowserObject theObj = new BrowserDeviceGroupObject(
					theLWGroup.groupname_, i + 1);
			BrowserDeviceGroupObject theGroupObj = (BrowserDeviceGroupObject) theObj;
			theGroupObj.setLWGroup(theLWGroup);

			theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj
					.getImage(), (theObj.getName()));

			// Attaches the object to its row so expandRow, selectRow and loadScript can read it
			// back.
			res.clear();
			res.add("row", theRow);
			res.add("rowUserObject", theObj);
			theTree.setValues(res);

			/* Add the information into the GroupObj */
			theGroupObj.theInfoData.addElement(StringSet.getString("Group.Name|")
					+ theLWGroup.groupname_);

			// The type line depends on ASMSUtil.isChangerGroup, while selectRow sets
			// isChangerGroup from the flags directly.
			if (ASMSUtil.isChangerGroup(theLWGroup)) {
				theGroupObj.theInfoData.addElement( StringSet.getString("Group.Type|Library.Group") );
			} else {
				theGroupObj.theInfoData.addElement( StringSet.getString("Group.Type|Regular.Group") );
			}
			theRow++;
		}
		theTree.setValue("layoutFrozen", false);
		// When there are groups, the first one is selected and selectRow is called directly so
		// SourceData and the card reflect it at once.
		if (theRow > 0) {
			theTree.setFocus(0, 0);
			theTree.selectRow(0, true);
			selectRow(null, 0);
		}
	}// end loadDeviceGroup method

	/**
	 * *****************************************************************************
	 * This method expand the row specified
	 * 
	 * @param theRow
	 *            Row index of the tree object.
	 ******************************************************************************/
	protected void expandRow(int theRow) {
		PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();

		/* ====================================================== */
		/* Checking for connectivity */
		/* ====================================================== */
		if ((theMergeData.theClientComm == null)
				|| (theMergeData.theClientComm.isConnected() == false)
				|| (theMergeData.theDeviceJob == null)) {
			return;
		}

		theMergeData.theMergePanel
				.setTempStatus("Retrieving data from media server");
		// The casts below need the expanded row to hold a BrowserDeviceGroupObject.
		theCurrentObj = (BrowserObject) theTree.getRowValue(1, theRow,
				"rowUserObject");

		// The parent's level sets the indentation of the inserted media rows.
		Integer level = (Integer) theTree.getRowValue(1, theRow, "rowLevel");

		int theGroupID = ((BrowserDeviceGroupObject) theCurrentObj)
				.getGroupID();

		/* Freeze the layout */
		theTree.setValue("layoutFrozen", true);

		ASMS_JLW_Group_Info theLWGroup = ((BrowserDeviceGroupObject) theCurrentObj)
				.getLWGroup();

		try {
			ASMS_Group theGroup = theLWGroup
					.get_ASMS_Group(theMergeData.theDeviceJob.objectHandler);
			theGroup.enumerate(theLWMediaList, new Integer(0));
		} catch (Exception e) {
			/* Unfreeze the layout */
			theTree.setValue("layoutFrozen", false);
			System
					.out
					.println("SourceDevicePanel::expandRow() -> Failed to enumerate MediaList");
			/* Restore the normal status */
			theMergeData.theMergePanel.displayStatus();
			return;
		}
		Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = "
				+ theLWMediaList.value);

		/* Insert the rows into the tree */
		for (int i = 0; i < theLWMediaList.value.size(); i++) {
			// The index is raised before each insert so the media go directly below the group: a
			// group at row 4 with 3 media yields rows 5, 6 and 7.
			theRow++;
			ASMS_JLW_Media_Info theLWMedia = (ASMS_JLW_Media_Info) theLWMediaList.value
					.elementAt(i);

			String theMediaName = ASMSUtil
					.getMediaName(theLWGroup, theLWMedia);

			BrowserObject theObj = new BrowserDeviceTapeObject(theMediaName,
					theCurrentObj);
			theTree.addRow(level.intValue() + 1, theObj.isExpandable(), false,
					theRow, theObj.getImage(), theObj.getName());

			res.clear();
			res.add("row", theRow);
			res.add("rowUserObject", theObj);
			theTree.setValues(res);

			BrowserDeviceTapeObject theTapeObj = (BrowserDeviceTapeObject) theObj;
			theTapeObj.setLWMedia(theLWMedia);

			/* Add the media information into the theInfoData */
			theTapeObj.theInfoData.addElement(StringSet
					.getString("Media.name|") + theMediaName);
			theTapeObj.theInfoData.addElement(StringSet.getString("Media.ID|")
					+ CheyUtil.toHexString(theLWMedia.randomID_.intValue(), 4,
							true));
			theTapeObj.theInfoData.addElement(StringSet
					.getString("Sequence.No|") + theLWMedia.sequence_);
			theTapeObj.theInfoData.addElement(StringSet.getString("Device.ID|")
					+ theLWMedia.deviceID_);
			theTapeObj.theInfoData.addElement(StringSet.getString("Serial.No|")
					+ theLWMedia.serialNo_);

			String theMediaStatus = ASMSUtil.getMediaStatus(theLWGroup,
					theLWMedia);

			// A status line is added only when ASMSUtil returns a non-empty status.
			if (!theMediaStatus.equals("")) {
				theTapeObj.theInfoData.addElement(StringSet
						.getString("Media.Status|")
						+ theMediaStatus);
			}
		}

		/* Unfreeze the layout */
		theTree.setValue("layoutFrozen", false);

		/* Restore the normal status */
		theMergeData.theMergePanel.displayStatus();
	}

	/**
	 * It deletes all rows at an indentation that are after the supplied row and
	 * that have the rowLevel greater than the supplied row's.
	 * 
	 * @param theRow
	 *            The row to collapse.
	 */
	protected void collapseRow(int theRow) {
		// The child rows follow the parent as one block, so a row 2 with 3 children loses rows 3
		// to 5; with no children nothing happens.
		int theTotal = theTree.countRowChildren(theRow);

		if (theTotal == 0) {
			return;
		}

		/* freeze the tree */
		theTree.setValue("layoutFrozen", true);

		/* Delete rows */
		theTree.deleteRows(1, theRow + 1, theTotal);

		/* unfreeze the tree */
		theTree.setValue("layoutFrozen", false);
	}

	/**
	 * *****************************************************************************
	 * This method was called when a row in the GroupList or MediaList is
	 * selected
	 * 
	 * @param event
	 *            The event
	 * @param theRow
	 *            Row Index being selected
	 ******************************************************************************/
	protected void selectRow(MlGridEvent event, int theRow) {
		SourcePanel theSourcePanel = theMergeData.theSourcePanel;
		CardLayout theCardLayout = theMergeData.theSourceCardLayout;
		ShowCardPanel thePanel = theMergeData.theSourceCardPanel;

		Debug.out(888, "SourceViewPanel::selectRow() called");

		/* Get the current object */
		theCurrentObj = (BrowserObject) theTree.getRowValue(1, theRow,
				"rowUserObject");

		/* Update all the strings */
		BrowserDeviceGroupObject theGroupObj = null;
		// Picking a group means the whole group, shown as media name "*".
		if (theCurrentObj instanceof BrowserDeviceGroupObject) {
			theSourceData.theGroupName = theCurrentObj.getName();
			theSourceData.theMediaName = "*";
			theGroupObj = (BrowserDeviceGroupObject) theCurrentObj;
		} else if (theCurrentObj instanceof BrowserDeviceTapeObject) {

			// Names that ASMSUtil treats as any media are also stored as "*"; the group is taken
			// from the tape's parent.
			if (ASMSUtil.isAnyMedia(theCurrentObj.getName()) == true) {
				theSourceData.theMediaName = "*";
			} else {
				theSourceData.theMediaName = theCurrentObj.getName();
			}
			BrowserObject theObj = theCurrentObj.getParent();
			theSourceData.theGroupName = theObj.getName();
			theGroupObj = (BrowserDeviceGroupObject) theObj;
		}

		ASMS_JLW_Group_Info theLWGroup = theGroupObj.getLWGroup();
		/* Check if the group contains a library (changer flag 0x20) */
		int theGroupFlag = theLWGroup.flags_;
		// For example flags 0x21 give true and 0x01 give false.
		theSourceData.isChangerGroup = ((theGroupFlag & 0x20) != 0) ;

		/* Show the matching card and notify the observers */
		thePanel.showCard(theCurrentObj);
		// Observable only notifies after setChanged has been called.
		theSourceData.setChanged();
		theSourceData.notifyObservers();
	}

	public final BrowserObject getCurrentObject() {
		return theCurrentObj;
	}

	/**
	 * Returns 0 when the stored group (with media "*") or group and media were found and selected,
	 * -71 when the group exists but not the media, and -70 when no group matches; only -70 also
	 * updates the error count and message.
	 */
	public final int loadScript() {
		int theRow = 0;
		BrowserDeviceGroupObject theGroupObj;
		BrowserDeviceTapeObject theTapeObj;

		Debug.out(888, "SourceViewPanel::loadScript() called");
		ASQMergeJob theJob = theMergeData.theJob;

		/*
		 * A media name of "*" means the whole group is the source; otherwise
		 * the named media has to be found inside the group.
		 */

		Debug.out(888, "SourceViewPanel::loadScript() -> GroupName = "
				+ theSourceData.theGroupName + " theMediaName = "
				+ theSourceData.theMediaName);

		// The row count is read on every pass because expandRow inserts rows while this loop runs;
		// media rows are skipped.
		for (; theRow < ((Integer) theTree.getValue("rows")).intValue(); theRow++) {
			/*
			 * Get the group object, check if group name is equal to
			 * theSourceData's group name
			 */
			Object theRowObj = theTree.getRowValue(1, theRow, "rowUserObject");
			if (!(theRowObj instanceof BrowserDeviceGroupObject)) {
				continue;
			}
			theGroupObj = (BrowserDeviceGroupObject) theRowObj;

			if (theGroupObj.getName().equals(theSourceData.theGroupName) == true) {
				/*
				 * If GroupName is the same, check whether any media or a
				 * specific media is wanted
				 */
				if (theSourceData.theMediaName.equals("*") == true) {
					// Found the group name, any media. Success!
					theTree.selectRow(theRow, true);
					return 0;
				} else {
					/*
					 * found the group name. Now looking for the media name
					 */
					int theGroupRow = theRow;
					// theRow now points at the group's first child; the group is expanded only if
					// it has no children yet, so rows are not inserted twice.
					theRow++;
					if (theTree.countRowChildren(theRow - 1) == 0) {
						expandRow(theRow - 1);
					}
					// Sets the expanded flag so the tree shows the group as open, matching the
					// rows just inserted.
					res.clear();
					res.add("row", theRow - 1);
					res.add("rowIsExpanded", true);
					theTree.setValues(res);

					// Child i sits at row theRow + i - 1; for a group at row 2, i = 1 reads row 3.
					// Every child is cast to BrowserDeviceTapeObject.
					for (int i = 1; i <= theTree
							.countRowChildren(theRow - 1); i++) {
						theTapeObj = (BrowserDeviceTapeObject) theTree
								.getRowValue(1, theRow + i - 1,
										"rowUserObject");
						Debug
								.out(888,
										"SourceViewPanel::loadScript() -> theMediaName = "
												+ theSourceData.theMediaName
												+ " theObj.getName() = "
												+ theTapeObj.getName());
						if (theTapeObj.getName().equals(
								theSourceData.theMediaName)) {
							// Found the media name. Success!
							theTree.setFocus(theRow + i - 1, 0);
							theTree.selectRow(theRow + i - 1, true);
							Debug
									.out(888,
											"SourceViewPanel::loadScript() -> Found media name");
							return 0;
						}
					}
					// The group row is deselected before reporting that the media was not found.
					theTree.selectRow(theGroupRow, false);
					return -71;
				}// end else statement
			}
		}

		// no group name match, error MISSING SOURCE GROUP
		Debug.out(888,
				"SourceViewPanel::loadScript() -> No groups matched");

		// The count numbers each entry appended to theMessage.
		theMergeData.theErrorCount++;

		theMergeData.theMessage = theMergeData.theMessage + "\n"
				+ theMergeData.theErrorCount + ". Missing group \""
				+ theSourceData.theGroupName + "\".";

		System.out
				.println("Mesasge = "
						+ theMergeData.theMessage);

		return -70;
	}

	public final void update(Observable observed, Object arg) {
		/*
		 * Only react to changes of the media daemon (bit 0x20); reconnect if it
		 * came back up after being down, then reload the groups.
		 */
		Debug.out(888, "SourceViewPanel::update() -> isMSUp = "
				+ theMergeData.isMSUp + " wasMSDown = "
				+ theMergeData.wasMSDown);

		// The argument must be an Integer bit mask of what changed.
		int whoChanged = ((Integer) arg).intValue();

		// 0x20 equals 32, so this returns unless that bit is set: 0x21 proceeds, 0x01 returns.
		if ((whoChanged & 0x20) != 32) {
			Debug
					.out(888,
							"SourceViewPanel::update() -> No change to ASMEDIAD");
			return;
		}

		// Reconnects only when the server is up again after having been down, before the groups
		// are reloaded.
		if (theMergeData.isMSUp && theMergeData.wasMSDown) {
			theMergeData.connectToASMEDIAD();
		}
		loadDeviceGroup();
	}

}// end SourceViewPanel class
