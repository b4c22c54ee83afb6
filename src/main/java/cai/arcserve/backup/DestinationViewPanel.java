/*
 * Fills a tree with the media server's device groups and turns a row selection into the backup
 * destination. Groups are fetched by loadDeviceGroup when the panel is built, when the host
 * changes, or when the daemon status changes. A group's media are fetched only when its row is
 * expanded, and they are deleted again on collapse. selectRow writes the names into the shared
 * DestinationData, shows the matching card through BackupData.theDestCardPanel, and notifies
 * observers. loadScript does the reverse: it finds the rows that match names already loaded from a
 * job.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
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
 * Tree of the media server's device groups, each group's media inserted beneath it when the row
 * is expanded. Selecting a row sets the destination group and media. It observes the daemon
 * status so the tree reloads when the media server comes and goes.
 */
public class DestinationViewPanel extends Panel implements Observer {
	BackupData 			theBackupData;
	DestinationData 	theDestinationData;
	/**
	 * The object on the selected row; it is null while the tree holds only the stopped-daemon
	 * message or no groups.
	 */
	BrowserObject 		theCurrentObj;
	MlTree 				theTree;
	/**
	 * One resource list is shared by every setValues call and cleared before each batch, so keys
	 * from an earlier call are not applied again.
	 */
	MlResources 		res = new MlResources();
	Image 				theIconImage;

	public DestinationViewPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	private void init(BackupData theBackupData) {
		Debug.out(999, "DestinationViewPanel::init() called");
		this.theBackupData = theBackupData;
		theDestinationData = theBackupData.theDestinationData;
		setLayout(new BorderLayout());

		theTree = new MlTree();
		res.clear();
		res.add("autoSelect", false);
		theTree.setValues(res);
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", ManagerData.theDialogFont);
		theTree.setValues(res);
		add("Center", theTree);

		// Loaded before loadDeviceGroup, whose stopped-daemon row uses it.
		theIconImage = MediaServer.server.quickImage("dmoff.gif|0");
		// The rows are loaded before this panel registers as an observer of the daemon, so the
		// first load is always done here.
		loadDeviceGroup();

		theBackupData.theCBDaemon.addObserver(this);

		theTree.addMlTreeListener(new MlTreeAdapter() {
			// The top frame is disabled while the media server is queried, so input is blocked
			// until the media rows are in.
			public void rowExpanded(MlTreeEvent theTreeEvent) {
				theBackupData.theTopFrame.setEnabled(false);
				theTree.selectRow(theTreeEvent.row, true);
				theTree.setFocus(theTreeEvent.row, 0);
				expandRow(theTreeEvent.row);
				theBackupData.theTopFrame.setEnabled(true);
			}

			public void rowCollapsed(MlTreeEvent theTreeEvent) {
				theBackupData.theTopFrame.setEnabled(false);
				theTree.setFocus(theTreeEvent.row, 0);
				theTree.selectRow(theTreeEvent.row, true);
				collapseRow(theTreeEvent.row);
				theBackupData.theTopFrame.setEnabled(true);
			}
		});

		theTree.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent e) {
				theBackupData.theTopFrame.setEnabled(false);
				selectRow(e.row);
				theBackupData.theTopFrame.setEnabled(true);
			}
		});
		Debug.out(999, "DestinationViewPanel::init() finished");
	}

	public final void changeARCserveHost() {
		loadDeviceGroup();
	}

	/**
	 * One top-level row per device group of the media server, or a single message row when the
	 * media server cannot be reached.
	 */
	private void loadDeviceGroup() {
		// When there is no connection, device job or media server, the tree gets a single message
		// row. Selection and highlight are turned off so that row cannot be chosen, and the card
		// falls back to EMPTY.
		if ((theBackupData.theClientComm == null)
				|| (theBackupData.theClientComm.isConnected() == false)
				|| (theBackupData.theDeviceJob == null)
				|| (theBackupData.isMSUp == false)) {
			theTree.setValue("layoutFrozen", true);
			theTree.deleteAllRows();
			theTree.addRow(0, false, false, 0, theIconImage,
					StringSet.getString("Media.daemon.is.stopped."));
			theTree.setValue("layoutFrozen", false);
			res.clear();
			res.add("selectionPolicy", "SELECT_NONE");
			res.add("highlightThickness", 0);
			theTree.setValues(res);
			theCurrentObj = null;
			theBackupData.theDestCardPanel.showCard(null);
			return;
		}

		// Browse selection is switched back on here because an earlier load with the server down
		// may have turned it off.
		res.clear();
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightThickness", 2);
		theTree.setValues(res);

		PASMS_LW_Group_List theLWGroupList = new PASMS_LW_Group_List();
		try {
			// On success, enumerate leaves the groups in theLWGroupList.value. On failure the same
			// message row is shown, but the selection policy stays as just set.
			theBackupData.theDeviceJob.enumerate(theLWGroupList);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel::loadDeviceGroup() -> " + e);
			e.printStackTrace();
			theTree.setValue("layoutFrozen", true);
			theTree.deleteAllRows();
			theTree.addRow(0, false, false, 0, theIconImage,
					StringSet.getString("Media.daemon.is.stopped."));
			theTree.setValue("layoutFrozen", false);
			theCurrentObj = null;
			theBackupData.theDestCardPanel.showCard(null);
			return;
		}

		// Layout is frozen around the bulk delete and insert, so the tree lays itself out once at
		// the end.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();
		int theRow = 0;
		for (int i = 0; i < theLWGroupList.value.size(); i++) {
			ASMS_JLW_Group_Info theLWGroup = (ASMS_JLW_Group_Info) theLWGroupList.value.elementAt(i);
			// Groups are numbered from 1 in server order, so the third group in the list gets 3.
			BrowserDeviceGroupObject theGroupObj = new BrowserDeviceGroupObject(theLWGroup.groupname_, i + 1);
			theGroupObj.setBackupData(theBackupData);
			theGroupObj.setLWGroup(theLWGroup);

			// Each group is a level-1 row at the next position. Its BrowserObject is attached as
			// rowUserObject by a separate setValues call that names the row.
			theTree.addRow(1, theGroupObj.isExpandable(), false, theRow,
					theGroupObj.getImage(), theGroupObj.getName());
			res.clear();
			res.add("row", theRow);
			res.add("rowUserObject", theGroupObj);
			theTree.setValues(res);
			theRow++;
		}
		theTree.setValue("layoutFrozen", false);
		// The first group is selected at once. For groups A and B, the destination becomes A with
		// media "*", and observers are told.
		if (theRow > 0) {
			theTree.setFocus(0, 0);
			theTree.selectRow(0, true);
			selectRow(0);
		} else {
			theCurrentObj = null;
			theBackupData.theDestCardPanel.showCard(null);
		}
	}

	/**
	 * Inserts the media of the group at theRow beneath it.
	 */
	protected void expandRow(int theRow) {
		// Unlike loadDeviceGroup, this does not check isMSUp; a failing call is handled by the
		// catch below.
		if ((theBackupData.theClientComm == null)
				|| (theBackupData.theClientComm.isConnected() == false)
				|| (theBackupData.theDeviceJob == null))
			return;

		// Only group rows load children; a media row's expand event adds nothing.
		BrowserObject theObj = (BrowserObject) theTree.getRowValue(1, theRow, "rowUserObject");
		if (!(theObj instanceof BrowserDeviceGroupObject))
			return;
		BrowserDeviceGroupObject theGroupObj = (BrowserDeviceGroupObject) theObj;
		ASMS_JLW_Group_Info theLWGroup = theGroupObj.getLWGroup();
		Integer level = (Integer) theTree.getRowValue(1, theRow, "rowLevel");

		theBackupData.theBackupPanel.setTempStatus("Retrieving data from media server");
		PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();
		try {
			ASMS_Group theGroup = theLWGroup.get_ASMS_Group(theBackupData.theDeviceJob.objectHandler);
			theGroup.enumerate(theLWMediaList, new Integer(0));
		} catch (Exception e) {
			System.out.println("DestinationViewPanel::expandRow() -> Failed to enumerate MediaList");
			// On failure no rows are added, and the status line returns to its normal text.
			theBackupData.theBackupPanel.displayStatus();
			return;
		}

		theTree.setValue("layoutFrozen", true);
		for (int i = 0; i < theLWMediaList.value.size(); i++) {
			// theRow is advanced before each insert, so the media follow the group in server
			// order. A group at row 3 with two media puts them at rows 4 and 5.
			theRow++;
			ASMS_JLW_Media_Info theLWMedia = (ASMS_JLW_Media_Info) theLWMediaList.value.elementAt(i);
			BrowserDeviceTapeObject theTapeObj = new BrowserDeviceTapeObject(
					ASMSUtil.getMediaName(theLWGroup, theLWMedia), theGroupObj);
			theTapeObj.setBackupData(theBackupData);
			theTapeObj.setLWGroup(theLWGroup);
			theTapeObj.setLWMedia(theLWMedia);

			theTree.addRow(level.intValue() + 1, theTapeObj.isExpandable(), false, theRow,
					theTapeObj.getImage(), theTapeObj.getName());
			res.clear();
			res.add("row", theRow);
			res.add("rowUserObject", theTapeObj);
			theTree.setValues(res);
		}
		theTree.setValue("layoutFrozen", false);
		theBackupData.theBackupPanel.displayStatus();
	}

	protected void collapseRow(int theRow) {
		// The children are deleted rather than hidden, so the next expand fetches the media from
		// the server again. A group at row 2 with 3 children removes rows 3 to 5.
		int theTotal = theTree.countRowChildren(theRow);
		if (theTotal == 0)
			return;
		theTree.setValue("layoutFrozen", true);
		theTree.deleteRows(1, theRow + 1, theTotal);
		theTree.setValue("layoutFrozen", false);
	}

	/**
	 * A group row makes the destination that group with any media ("*"); a media row makes it
	 * that media of its group.
	 */
	protected void selectRow(int theRow) {
		Debug.out(888, "DestinationViewPanel::selectRow() called");
		Object o = theTree.getRowValue(1, theRow, "rowUserObject");
		if (!(o instanceof BrowserObject))
			return;
		theCurrentObj = (BrowserObject) o;

		if (theCurrentObj instanceof BrowserDeviceGroupObject) {
			theDestinationData.theGroupName = theCurrentObj.getName();
			theDestinationData.theMediaName = "*";
		} else if (theCurrentObj instanceof BrowserDeviceTapeObject) {
			// A media whose name ASMSUtil reports as the any-media entry is stored as "*", not by
			// its shown name.
			if (ASMSUtil.isAnyMedia(theCurrentObj.getName()))
				theDestinationData.theMediaName = "*";
			else
				theDestinationData.theMediaName = theCurrentObj.getName();
			// A media row takes its group name from its parent group object.
			theDestinationData.theGroupName = theCurrentObj.getParent().getName();
		}

		theBackupData.theDestCardPanel.showCard(theCurrentObj);
		// Observable notifies only after setChanged, so without this DestinationPanel.update would
		// not refresh the name fields.
		theDestinationData.setChanged();
		theDestinationData.notifyObservers();
	}

	public final BrowserObject getCurrentObject() {
		return theCurrentObj;
	}

	/**
	 * Selects the row of the destination group and media. Returns 0 when found (or for any group
	 * "*"), -71 when the group has no such media and -70 when no group matches; a missing group
	 * is counted and added to the message.
	 */
	public final int loadScript() {
		Debug.out(888, "DestinationViewPanel::loadScript() -> GroupName = "
				+ theDestinationData.theGroupName + " MediaName = " + theDestinationData.theMediaName);
		// Any group needs no row, so the selection is left as it is.
		if (theDestinationData.theGroupName.equals("*"))
			return 0;

		// The first group row whose name matches decides the result; later rows with the same name
		// are not checked.
		for (int theRow = 0; theRow < ((Integer) theTree.getValue("rows")).intValue(); theRow++) {
			Object o = theTree.getRowValue(1, theRow, "rowUserObject");
			if (!(o instanceof BrowserDeviceGroupObject)
					|| !((BrowserDeviceGroupObject) o).getName().equals(theDestinationData.theGroupName))
				continue;
			BrowserDeviceGroupObject theGroupObj = (BrowserDeviceGroupObject) o;
			// The destination data already holds the names, so only the selection and card change
			// here, and observers are not notified.
			if (theDestinationData.theMediaName.equals("*")) {
				theTree.setFocus(theRow, 0);
				theTree.selectRow(theRow, true);
				theCurrentObj = theGroupObj;
				theBackupData.theDestCardPanel.showCard(theCurrentObj);
				return 0;
			}
			// Expand the group (once) and look for the media among its rows.
			if (theTree.countRowChildren(theRow) == 0) {
				expandRow(theRow);
				res.clear();
				res.add("row", theRow);
				res.add("rowIsExpanded", true);
				theTree.setValues(res);
			}
			int theTotal = theTree.countRowChildren(theRow);
			// The group's media sit at theRow+1 through theRow+theTotal. With the group at row 0
			// and 4 media, rows 1 to 4 are compared by exact name.
			for (int i = 1; i <= theTotal; i++) {
				BrowserObject theTapeObj = (BrowserObject) theTree.getRowValue(1, theRow + i, "rowUserObject");
				if (theTapeObj.getName().equals(theDestinationData.theMediaName)) {
					theTree.setFocus(theRow + i, 0);
					theTree.selectRow(theRow + i, true);
					theCurrentObj = theTapeObj;
					theBackupData.theDestCardPanel.showCard(theCurrentObj);
					return 0;
				}
			}
			// The group row is deselected so that no row stands for a media that was not found.
			theTree.selectRow(theRow, false);
			return -71;
		}

		// The error is numbered after the running count. With theErrorCount at 1, the message
		// gains a line "2. Missing group" followed by the quoted group name.
		theBackupData.theErrorCount++;
		theBackupData.theMessage = theBackupData.theMessage + "\n"
				+ theBackupData.theErrorCount + ". Missing group \""
				+ theDestinationData.theGroupName + "\".";
		return -70;
	}

	/**
	 * Reacts to media daemon changes only (bit 0x20): reconnects when it came back up, then
	 * reloads the groups.
	 */
	public final void update(Observable observed, Object arg) {
		// arg must be an Integer bit mask, or the cast fails; changes that lack bit 0x20 are
		// ignored.
		int whoChanged = ((Integer) arg).intValue();
		if ((whoChanged & 0x20) == 0)
			return;
		// The media daemon is reconnected only when it is up now and was down before; the groups
		// are then reloaded in every case, which shows the message row if it is still down.
		if (theBackupData.isMSUp && theBackupData.wasMSDown)
			theBackupData.connectToASMEDIAD();
		loadDeviceGroup();
	}
}
