/*
 * Shows a tree of media-server device groups and their media so the user can pick the restore
 * source. reloadPanel enumerates the groups through RestoreData's device job into level-1 rows,
 * each carrying a BrowserDeviceGroupObject as its row user object. Expanding a group enumerates
 * its media into child rows, and collapsing removes them. Selecting a row shows its attribute
 * card, passes the group and media names to SourcePanel, and records the changer flag in the
 * shared SourceData. constructSourceNode then validates that SourceData and writes a tape source
 * node into the restore job. The panel observes the callback daemon and reloads when bit 0x20 is
 * set in the update argument.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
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

public class SourceDevicePanel extends Panel implements Observer {

/**
 * A single resource list reused for every setValues call; each batch begins with clear().
 */
MlResources res = new MlResources();

RestoreData theRestoreData;

/**
 * Set from the row user object by expandRow and selectRow.
 */
BrowserObject       theCurrentObj;
MlTree              theTree;
int                 theCurrentRow;
ASMS_Manager_Job    theDeviceJob;
BrowserDeviceGroupObject theDummyGroupObj;

StringBuffer        theStringBuffer;
Image               theIconImage;

/**
 * Shared with RestoreData; selectRow writes isChangerGroup here and constructSourceNode reads it.
 */
SourceData          theSourceData;


public SourceDevicePanel(RestoreData theRestoreData) {
	super();
	init(theRestoreData);
}

private void init(RestoreData theRestoreData) {

	Debug.out(999, "SourceDevicePanel::init() called");

	this.theRestoreData = theRestoreData;
        theSourceData = theRestoreData.theSourceData;
	// Registered in RestoreData so that other panels can reach this one.
	theRestoreData.theSourceDevicePanel = this;
        theStringBuffer = theRestoreData.theStringBuffer;

	setLayout(new BorderLayout());

	theTree = new MlTree();

	res.clear(); res.add("autoSelect", false);
	theTree.setValues(res);

	res.clear(); res.add("cellDefaults", true);
		res.add("cellFont", ManagerData.theDialogFont);
	theTree.setValues(res);

	add("Center", theTree);

	theIconImage = MediaServer.server.quickImage("dmoff.gif|0");

	// add observer to change the panel if the media device is up or down
        //
	theRestoreData.theCBDaemon.addObserver(this);

	theTree.addMlTreeListener(
		new MlTreeAdapter() {

			public void rowExpanded(MlTreeEvent theTreeEvent) {

				theRestoreData.setWaitCursor();

				theCurrentRow = theTreeEvent.row;

				// The expanded row is selected and focused before its children are inserted below
				// it.
				theTree.selectRow(theTreeEvent.row, true);
				theTree.setFocus(theTreeEvent.row , 0);
				expandRow(theCurrentRow);

				theRestoreData.restoreCursor();
			}

			public void rowCollapsed(MlTreeEvent theTreeEvent) {

		                theRestoreData.setWaitCursor();

				theCurrentRow = theTreeEvent.row;

				theTree.setFocus(theTreeEvent.row, 0);
				theTree.selectRow(theTreeEvent.row, true);

				collapseRow(theCurrentRow);

		                theRestoreData.restoreCursor();
			}
		});


	theTree.addMlGridListener(
		new MlGridAdapter() {

			public void rowSelected(MlGridEvent e) {

		                theRestoreData.setWaitCursor();

				// Stored in the shared field before selectRow reads the row's user object.
				theCurrentRow = e.row;
				selectRow(e, theCurrentRow);

		                theRestoreData.restoreCursor();
			}
		});

	theDummyGroupObj = new BrowserDeviceGroupObject("", 0);

	Debug.out(999, "SourceDevicePanel::init() finished");
}



public final void changeARCserveHost() {

	Debug.out(888, "SourceDevicePanel::changeARCserveHost() called");
	reloadPanel();
}


/**
 * Fills the tree with the device groups, or shows a stopped message
 * when the media server is not available.
 */
public final void reloadPanel() {

	// Groups are listed only when the client is connected and the media server is up; otherwise a
	// single message row is shown.
	if (theRestoreData.theClientComm.isConnected() &&
	    theRestoreData.isMSUp) {

		int											theRow = 0;
		PASMS_LW_Group_List							theLWGroupList;
		BrowserObject								theObj;
		BrowserDeviceGroupObject					theGroupObj;
		ASMS_JLW_Group_Info 						theLWGroup;

		res.clear(); res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightThickness", 2);
		theTree.setValues(res);

		theRestoreData.theRestorePanel.setTempStatus("Retrieving data from media server");

		// read the group list
		//
		try{
			// The device job is re-read from RestoreData on every reload, because expandRow may
			// have set it to null.
			theDeviceJob = theRestoreData.theDeviceJob;

			theLWGroupList = new PASMS_LW_Group_List();
			theDeviceJob.enumerate(theLWGroupList);
		} catch (Exception e) {
			System.out.println("SourceDevicePanel::reloadPanel() -> " + e);
			e.printStackTrace();
			theTree.deleteAllRows();
			theRestoreData.theSourceCardPanel.showCard(null);
			theRestoreData.theRestorePanel.displayStatus();
			return;
		}

		Debug.out(888, "SourceDevicePanel::reloadPanel() -> GroupList = " + theLWGroupList.value);

		// create the entry for tree
		//
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		for (int i = 0; i < theLWGroupList.value.size(); i++) {

			theLWGroup = (ASMS_JLW_Group_Info)theLWGroupList.value.elementAt(i);
			// The second argument is the group's 1-based position; the first group gets 1.
			theObj = new BrowserDeviceGroupObject(
				theLWGroup.groupname_,
				i + 1);

			theObj.setRestoreData(theRestoreData);
			theGroupObj = (BrowserDeviceGroupObject)theObj;
			theGroupObj.setLWGroup(theLWGroup);

	              	// Groups go in at level 1, and their media are added at level + 1 by
	              	// expandRow.
	              	theTree.addRow(
				1,
				theObj.isExpandable(),
				false,
				theRow,
				theObj.getImage(),
				theObj.getName());

                        // Attaching the object as rowUserObject lets expandRow and selectRow
                        // recover it from the row index.
                        res.clear(); res.add("row", theRow);
				res.add("rowUserObject", theObj);
			theTree.setValues(res);

                        theRow++;
		}

		// select the first row
		//
		if (theRow > 0) {
	 		theTree.selectRow(0, true);
		}

		theRestoreData.theRestorePanel.displayStatus();
		theTree.setValue("layoutFrozen", false);

	} else {

		// The placeholder row sits at level 0 with no expand control, and the selection policy is
		// set to none so it cannot be chosen.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		theTree.addRow(
			0,
			false,
			false,
			0,
			theIconImage,
			StringSet.getString("Media.daemon.is.stopped."));

		theTree.setValue("layoutFrozen", false);

		res.clear(); res.add("selectionPolicy", "SELECT_NONE");
			res.add("highlightThickness", 0);
		theTree.setValues(res);

		// Shows the EMPTY card, since no source object is selected.
		theRestoreData.theSourceCardPanel.showCard(null);
	}
}


public final void clearPanel() {
}


public final int    checkError() {

        return 0;
}


/**
 * Validates the source settings and adds a tape source node to the job.
 */
public final int    constructSourceNode(ASQRestoreJob theJob) {

	// Create the source tape node
	//
        ASQTapeNode     theTapeNode = null;
	ASQTape		theTape = null;
        SourcePanel     theSourcePanel = theRestoreData.theSourcePanel;
	int		theRC;

	// -23 is returned unless hasAccessTo() reports 2; nothing is added to the job in that case.
	if (theRestoreData.theSharedApplet.hasAccessTo() != 2) {

		return -23;
	}

	// Group field
	//
	if ((theRC = ASMSUtil.checkIfValidGroupName(theSourceData.theGroupName)) != 0)
		return theRC;

	// Media field
	//
	if ((theRC = ASMSUtil.checkIfValidMediaName(theSourceData.theMediaName)) != 0)
		return theRC;

	// Session Range field
	//
	if ((theRC = ASMSUtil.checkIfValidSessionRange(theSourceData.theSessionNo)) != 0)
		return theRC;

	// A changer group needs a specific media
        //
	if ((theSourceData.isChangerGroup) &&
            (theSourceData.theMediaName.equals("*"))) {

                return -13;
	}

	// The restore view is set before the source node is added.
	theJob.setRestoreView(3);
	theTapeNode = new ASQTapeNode();
        theJob.addSourceNode(theTapeNode);

	// Create a source tape
	//
	theTape = new ASQTape();
        theTapeNode.addTape(theTape);

	// Set the tape group name
	//
	theTape.setDeviceGroup(theSourceData.theGroupName);

	// Set the tape name
	//
	theTape.setTapeName(theSourceData.theMediaName);

	// Set the session num
	//
	theTape.setSessionNumber(Integer.parseInt(theSourceData.theSessionNo));

	return 0;
}

public final MlTree getTree(){
	return theTree;
}


protected void expandRow(int theRow) {

	PASMS_LW_Media_List                 theLWMediaList  = new PASMS_LW_Media_List();

	String                              theMediaName;
	ASMS_Group                          theGroup;

	ASMS_JLW_Group_Info                 theLWGroup;
	ASMS_JLW_Media_Info                 theLWMedia;
	BrowserObject                       theObj;
	BrowserDeviceTapeObject             theTapeObj;
	Integer                             level;

	// Nothing is added when the client is disconnected or the device job is null.
	if (theRestoreData.theClientComm.isConnected() &&
            theRestoreData.theDeviceJob != null) {

                // Only group rows are expected to expand, since the user object is cast to
                // BrowserDeviceGroupObject below.
                theCurrentObj = (BrowserObject)theTree.getRowValue(
                                                   1,
                                                   theRow,
                                                   "rowUserObject");

		level = (Integer)theTree.getRowValue(
			1,
			theRow,
			"rowLevel");

		theLWGroup = ((BrowserDeviceGroupObject)theCurrentObj).getLWGroup();

		try{
			theGroup = theLWGroup.get_ASMS_Group(
				theRestoreData.theDeviceJob.objectHandler);

			theGroup.enumerate(theLWMediaList, new Integer(0));

		} catch (Exception  e) {
			System.out.println("SourceDevicePanel::expandRow() -> Failed to enumerate MediaList");
			// The device job is dropped, so later expansions do nothing until RestoreData holds a
			// job again.
			theRestoreData.theDeviceJob = null;
			return;
		}

		Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = " + theLWMediaList.value);

		// add a child row for each media of the group
		//
		theTree.setValue("layoutFrozen", true);

		for (int i = 0; i < theLWMediaList.value.size(); i++) {

			// Incremented before each insert, so the media follow the group in order: a group at
			// row 2 with three media fills rows 3, 4 and 5.
			theRow++;
			theLWMedia = (ASMS_JLW_Media_Info)theLWMediaList.value.elementAt(i);
			theMediaName = ASMSUtil.getMediaName(theLWGroup, theLWMedia);

		              // The group object is passed as the parent, which selectRow later reads back
		              // with getParent().
		              theObj = new BrowserDeviceTapeObject(
						theMediaName,
                                                theCurrentObj);

			theObj.setRestoreData(theRestoreData);
                        theTapeObj = (BrowserDeviceTapeObject)theObj;

                        theTapeObj.setLWMedia(theLWMedia);
                        theTapeObj.setLWGroup(theLWGroup);

        	        theTree.addRow(
				level.intValue() + 1,
				theObj.isExpandable(),
				false,
				theRow,
				theObj.getImage(),
				theObj.getName());

                        res.clear(); res.add("row", theRow);
                                res.add("rowUserObject", theObj);
			theTree.setValues(res);
		}

                theTree.setValue("layoutFrozen", false);
	}
}


protected void collapseRow(int theRow) {

	// A row with no children returns without touching the layout.
	int     theTotal = theTree.countRowChildren(theRow);

	if (theTotal == 0) return;

                theTree.setValue("layoutFrozen", true);
                // Deletion starts just below the parent: a parent at row 2 with three children
                // loses rows 3 to 5.
                theTree.deleteRows(1, theRow + 1, theTotal);
                theTree.setValue("layoutFrozen", false);
}


protected void selectRow(MlGridEvent event, int theRow) {

	BrowserDeviceGroupObject	theGroupObj = null;
	CardLayout			theCardLayout = theRestoreData.theSourceCardLayout;
        ShowCardPanel			thePanel = theRestoreData.theSourceCardPanel;

	SourcePanel			theSourcePanel = theRestoreData.theSourcePanel;

	theCurrentObj = (BrowserObject)theTree.getRowValue(
			1,
			theRow,
			"rowUserObject");

        // The card is shown before the SourcePanel check, so it updates even when no SourcePanel
        // exists.
        thePanel.showCard(theCurrentObj);

	if (theSourcePanel == null)
		return;

	if (theCurrentObj instanceof BrowserDeviceTapeObject) {

		theGroupObj = (BrowserDeviceGroupObject)theCurrentObj.getParent();

		// A media name that ASMSUtil treats as any media is passed on as "*".
		if (ASMSUtil.isAnyMedia(theCurrentObj.getName())) {
        		theSourcePanel.updateMediaInfo(theGroupObj.getName(), "*");
		} else {
        		theSourcePanel.updateMediaInfo(theGroupObj.getName(), theCurrentObj.getName());
		}

	} else if (theCurrentObj instanceof BrowserDeviceGroupObject) {
        		theSourcePanel.updateMediaInfo(theCurrentObj.getName(), "*");
			theGroupObj = (BrowserDeviceGroupObject)theCurrentObj;
	}

	// theGroupObj is either the selected group or the selected tape's parent group.
	ASMS_JLW_Group_Info theLWGroup = theGroupObj.getLWGroup();
	int theGroupFlag = theLWGroup.flags_;

	// flag 0x20 marks a changer group
	theSourceData.isChangerGroup = ((theGroupFlag & 0x20) != 0);
}
/**
 * Reloads the panel when the media daemon state changes.
 */
public final void update(Observable o, Object arg) {

        Debug.out(888, "SourceDevicePanel::update() -> isMSUp = " +
		theRestoreData.isMSUp +
                " wasMSDown = " +
                theRestoreData.wasMSDown);

        // arg must be an Integer. For example, 0x21 passes the bit test, while 0x01 returns early.
        int     whoChanged = ((Integer)arg).intValue();

        if ((whoChanged & 0x20) != 0x20){
		Debug.out(888, "SourceDevicePanel::update() -> " +
                               "No change to ASMEDIAD");
                return;
        }

        // The panel reconnects to the media daemon only when it is up now and was down before; it
        // then reloads in either case.
        if (theRestoreData.isMSUp && theRestoreData.wasMSDown) {

                theRestoreData.connectToASMEDIAD();
        }

        reloadPanel();
}
}
