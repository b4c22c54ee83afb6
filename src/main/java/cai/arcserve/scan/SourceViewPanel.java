/*
 * Shows the media server's device groups as top-level rows of a tree and, when a group is
 * expanded, that group's media as child rows, keeping the chosen group and media name in the
 * shared SourceData. init builds the tree, fills it through loadDeviceGroup, registers with the
 * callback daemon and wires tree events to expandRow, collapseRow and selectRow, disabling the top
 * frame while each handler runs. selectRow writes the group name, the media name ("*" for a whole
 * group or any media) and the changer flag, shows the matching card and notifies observers.
 * loadScript works the other way, finding and selecting the row that matches names already held in
 * SourceData. update reloads the groups when the media-daemon bit of a change mask is set.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQScanJob;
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

public class SourceViewPanel extends Panel implements Observer
{
	ScanData      theScanData;
	/**
	 * Object behind the last expanded or selected row; written by expandRow and selectRow and
	 * returned by getCurrentObject.
	 */
	BrowserObject theCurrentObj;
	/**
	 * Row index from the most recent expand, collapse or select event.
	 */
	int           theCurrentRow;

	MlTree            theTree;
	/**
	 * Shared resource set; every use clears it first so settings from an earlier call are not
	 * applied again.
	 */
	MlResources       res = new MlResources();
	StringBuffer      theStringBuffer = new StringBuffer( 60 );
	SourceData        theSourceData;
	/**
	 * Icon for the single placeholder row shown when the media daemon cannot be reached.
	 */
	Image             theIconImage;

	public SourceViewPanel( ScanData theData )
	{
		init( theData );
	}

	private void init( ScanData theData )
	{
		Debug.out(999, "SourceViewPanel::init() called");

		theScanData = theData;
		theSourceData = theScanData.theSourceData;
		setLayout( new BorderLayout() );


		// Now the tree
		theTree = new MlTree();
		// autoSelect is applied in its own batch, then cleared, before the cell defaults and
		// dialog font are applied together.
		res.clear();
		res.add("autoSelect", false );
		theTree.setValues( res );
		res.clear();
		res.add("cellDefaults", true );
		res.add("cellFont", ManagerData.theDialogFont );
		theTree.setValues( res );


		add( "Center", theTree );

		// The icon must exist before loadDeviceGroup runs, because that call may use it for the
		// placeholder row.
		theIconImage = MediaServer.server.quickImage("dmoff.gif|0");
		loadDeviceGroup();

		// Registered after the first load, so later reloads come from update() when the daemon
		// reports a change.
		theScanData.theCBDaemon.addObserver( this );


		theTree.addMlTreeListener( new MlTreeAdapter()
		{	public void rowExpanded( MlTreeEvent theEvent )
			{
				// The top frame stays disabled while data is fetched from the media server so the
				// user cannot act meanwhile; it is re-enabled when the handler ends.
				theScanData.theTopFrame.setEnabled(false);

				theCurrentRow = theEvent.row;
				// The expanded row is selected and focused before expandRow adds its children
				// beneath it.
				theTree.selectRow( theEvent.row, true);
				theTree.setFocus( theEvent.row, 0 );
				expandRow( theEvent.row );

				theScanData.theTopFrame.setEnabled(true);
			}

			public void rowCollapsed( MlTreeEvent theEvent )
			{
				theScanData.theTopFrame.setEnabled(false);


				theCurrentRow = theEvent.row;
				theTree.setFocus( theEvent.row, 0 );
				theTree.selectRow( theEvent.row, true);
				collapseRow( theEvent.row );

				theScanData.theTopFrame.setEnabled(true);
			}
		});


		theTree.addMlGridListener( new MlGridAdapter()
		{	public void rowSelected( MlGridEvent theEvent )
			{
				theScanData.theTopFrame.setEnabled(false);

				theCurrentRow = theEvent.row;
				// Selection goes through selectRow, which updates SourceData and the card panel.
				selectRow( theEvent, theEvent.row );

				theScanData.theTopFrame.setEnabled(true);
			}
		});

		Debug.out(999, "SourceViewPanel::init() finished");
	}

	/**
	 * Rebuilds the tree from the current device job after the ARCserve host is switched.
	 */
	public final void changeARCserveHost()
	{
		Debug.out(888, "SourceViewPanel::changeARCserveHost() called");
		loadDeviceGroup();
	}


	private void loadDeviceGroup()
	{
		// If there is no client connection, the connection is down, there is no device job or the
		// media server is marked down, the tree gets one placeholder row, selection is turned off
		// and an empty card is shown.
		if (
				(theScanData.theClientComm == null ) ||
				(! theScanData.theClientComm.isConnected()) ||
				(theScanData.theDeviceJob == null ) ||
				(! theScanData.isMSUp)
			)
		{
			// layoutFrozen is set around bulk row changes so the tree does not lay itself out
			// after every row; each path clears it again.
			theTree.setValue("layoutFrozen", true );
			theTree.deleteAllRows();
			theTree.addRow( 0, false, false, 0, theIconImage, StringSet.getString("Media.daemon.is.stopped.") );
			theTree.setValue("layoutFrozen", false );

			res.clear();
			res.add( "selectionPolicy", "SELECT_NONE" );
			res.add( "highlightThickness", 0 );
			theTree.setValues( res );

			theScanData.theSourceCardPanel.showCard( null );
			return;
		}

		// Brings back row selection, which the placeholder state turns off.
		res.clear();
		res.add( "selectionPolicy", "SELECT_BROWSE_ROW" );
		res.add( "highlightThickness", 2 );
		theTree.setValues( res );


		PASMS_LW_Group_List theLWGroupList;
		try
		{
			ASMS_Manager_Job theDeviceJob = theScanData.theDeviceJob;
			theLWGroupList = new PASMS_LW_Group_List();
			// enumerate fills the list's value vector; if it throws, the error is logged and the
			// method returns before any rows are deleted, so the old tree stays.
			theDeviceJob.enumerate( theLWGroupList );
		}
		catch( Exception e )
		{
			System.out.println("SourceViewPanel::loadDeviceGroup() -> " + e );
			e.printStackTrace();
			return;
		}

		Debug.out( 888, "SourceViewPanel::loadDeviceGroup() -> GroupList = " + theLWGroupList.value );

		theTree.setValue( "layoutFrozen", true );
		theTree.deleteAllRows();

		BrowserObject theObj;
		ASMS_JLW_Group_Info theLWGroup;
		int theRow = 0;
		for( int i = 0; i < theLWGroupList.value.size(); i++ )
		{
			theLWGroup = (ASMS_JLW_Group_Info ) theLWGroupList.value.elementAt( i );

			// Groups are numbered from 1 while rows start at 0, so the first group is number 1 on
			// row 0.
			theObj = new BrowserDeviceGroupObject( theLWGroup.groupname_, i + 1 );
			BrowserDeviceGroupObject theGroupObj = (BrowserDeviceGroupObject) theObj;
			theGroupObj.setLWGroup( theLWGroup );

			// Each group is a level 1 row appended at theRow; its object is attached as
			// rowUserObject so later handlers can get it back from the row.
			theTree.addRow( 1, theObj.isExpandable(), false, theRow , theObj.getImage(), theObj.getName() );

			res.clear();
			res.add("row", theRow );
			res.add("rowUserObject", theObj );
			theTree.setValues( res );

			// Info lines are the group name, then its type, library or regular, as decided by
			// ASMSUtil.isChangerGroup.
			theGroupObj.theInfoData.addElement( StringSet.getString("Group.Name|") + theLWGroup.groupname_ );
			if ( ASMSUtil.isChangerGroup( theLWGroup ) )
				theGroupObj.theInfoData.addElement( StringSet.getString("Group.Type|Library.Group" ) );
			else
				theGroupObj.theInfoData.addElement( StringSet.getString("Group.Type|Regular.Group" ) );
			theRow ++;
		}
		theTree.setValue( "layoutFrozen", false );

		// When at least one group was added, row 0 is focused and selected, and selectRow is
		// called directly with a null event so SourceData and the card match it; with no groups
		// the tree stays empty and SourceData is unchanged.
		if ( theRow > 0 )
		{
			theTree.setFocus( 0, 0 );
			theTree.selectRow( 0, true );
			selectRow( null, 0 );
		}
	}

	/**
	 * Inserts the media of the group at theRow as child rows directly below it, one level deeper;
	 * the row object is cast to BrowserDeviceGroupObject, so the row must be a group.
	 */
	protected void expandRow( int theRow )
	{
		PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();

		// Unlike loadDeviceGroup, this does not check isMSUp.
		if (
				(theScanData.theClientComm == null ) ||
				(! theScanData.theClientComm.isConnected()) ||
				(theScanData.theDeviceJob == null )
			)
			return;

		// Temporary status during the fetch; displayStatus restores it on both the failure and
		// success paths.
		theScanData.theScanPanel.setTempStatus("Retrieving data from media server");

		theCurrentObj =  ( BrowserObject ) theTree.getRowValue( 1, theRow, "rowUserObject" );
		Integer theLevel = ( Integer ) theTree.getRowValue( 1, theRow, "rowLevel" );

		theTree.setValue("layoutFrozen", true );


		ASMS_JLW_Group_Info theLWGroup = ( (BrowserDeviceGroupObject) theCurrentObj ).getLWGroup();
		try
		{
			ASMS_Group theGroup = theLWGroup.get_ASMS_Group( theScanData.theDeviceJob.objectHandler );
			// On failure the tree is unfrozen and the status restored, and no child rows are
			// added.
			theGroup.enumerate( theLWMediaList, new Integer(0) );
		}
		catch( Exception e )
		{
			System.out.println("SourceDevicePanel::expandRow() -> Failed to enumerate MediaList");
			theTree.setValue("layoutFrozen", false );
			theScanData.theScanPanel.displayStatus();
			return;
		}

		Debug.out( 888, "SourceDevicePanel::expandRow() -> MediaList = " + theLWMediaList.value );

		ASMS_JLW_Media_Info theLWMedia;
		BrowserObject theObj;

		for( int i = 0; i < theLWMediaList.value.size(); i ++ )
		{
			// theRow is raised before each insert, so media i lands on the group row plus i + 1; a
			// group on row 3 with two media gets rows 4 and 5.
			theRow ++;
			theLWMedia = ( ASMS_JLW_Media_Info ) theLWMediaList.value.elementAt( i );
			String theMediaName = ASMSUtil.getMediaName( theLWGroup, theLWMedia );

			theObj = new BrowserDeviceTapeObject( theMediaName, theCurrentObj );
			theTree.addRow( theLevel.intValue() + 1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName() );
			res.clear();
			res.add("row", theRow );
			res.add("rowUserObject", theObj );
			theTree.setValues( res );

			BrowserDeviceTapeObject theTapeObj = (BrowserDeviceTapeObject) theObj;
			theTapeObj.setLWMedia( theLWMedia );

			theTapeObj.theInfoData.addElement( StringSet.getString("Media.Name|") + theMediaName );

			// The media's random ID is shown in hex, formatted by CheyUtil.toHexString.
			theTapeObj.theInfoData.addElement( StringSet.getString("Media.ID|") +
				CheyUtil.toHexString( theLWMedia.randomID_.intValue(), 4, true ));

			theTapeObj.theInfoData.addElement( StringSet.getString("Sequence.No|") + theLWMedia.sequence_ );

			theTapeObj.theInfoData.addElement( StringSet.getString("Device.ID|") + theLWMedia.deviceID_ );

			theTapeObj.theInfoData.addElement( StringSet.getString("Serial.No|") + theLWMedia.serialNo_ );

			String theMediaStatus = ASMSUtil.getMediaStatus( theLWGroup, theLWMedia );
			// The status line is added only when getMediaStatus returns a non-empty string.
			if ( ! theMediaStatus.equals("") )
				theTapeObj.theInfoData.addElement( StringSet.getString("Media.Status|") + theMediaStatus );
		}

		theTree.setValue("layoutFrozen", false );

		theScanData.theScanPanel.displayStatus();
	}

	/**
	 * Deletes the children counted by countRowChildren, starting at the row just after the parent;
	 * with no children it returns without freezing the layout.
	 */
	protected void collapseRow( int theRow )
	{
		int theTotal = theTree.countRowChildren( theRow );
		if ( theTotal == 0 ) return;

		theTree.setValue("layoutFrozen", true );
		theTree.deleteRows( 1, theRow + 1, theTotal );
		theTree.setValue("layoutFrozen", false );
	}

	protected void selectRow( MlGridEvent theEvent, int theRow )
	{
		SourcePanel theSourcePanel = theScanData.theSourcePanel;
		CardLayout theCardLayout = theScanData.theSourceCardLayout;
		ShowCardPanel thePanel  = theScanData.theSourceCardPanel;

		Debug.out(888, "SourceViewPanel::selectRow() called");

		BrowserDeviceGroupObject theGroupObj = null;
		theCurrentObj =  ( BrowserObject ) theTree.getRowValue( 1, theRow, "rowUserObject" );
		// A group row selects the whole group, so the media name is "*"; a tape row uses its own
		// name, or "*" when isAnyMedia is true, and takes the group from its parent object.
		if ( theCurrentObj instanceof BrowserDeviceGroupObject  )
		{
			theSourceData.theGroupName = theCurrentObj.getName();
			theSourceData.theMediaName = "*";
			theGroupObj = (BrowserDeviceGroupObject) theCurrentObj;
		} else if ( theCurrentObj instanceof BrowserDeviceTapeObject )
		{
			if ( ASMSUtil.isAnyMedia( theCurrentObj.getName() ) )
				theSourceData.theMediaName = "*";
			else
				theSourceData.theMediaName = theCurrentObj.getName();

			BrowserObject theObj = theCurrentObj.getParent();
			theSourceData.theGroupName = theObj.getName();
			theGroupObj = (BrowserDeviceGroupObject) theObj;
		}
		ASMS_JLW_Group_Info theLWGroup = theGroupObj.getLWGroup();
		int theGroupFlag = theLWGroup.flags_;

		// 0x20 marks a changer (library) group
		theSourceData.isChangerGroup =
			( theGroupFlag & 0x20 ) != 0;


		// The card is switched before observers hear of the new names and changer flag.
		thePanel.showCard( theCurrentObj );

		// setChanged is required, or Observable.notifyObservers delivers nothing.
		theSourceData.setChanged();
		theSourceData.notifyObservers();
	}

	public final BrowserObject getCurrentObject()
	{
		return theCurrentObj;
	}

	/**
	 * Selects the row matching SourceData's group and media names. Returns 0 when the group
	 * matches and the media is "*" or is found among its children, -71 when the group matches but
	 * the media does not, and -70 when no group matches.
	 */
	public final int loadScript()
	{
		Debug.out(888, "SourceViewPanel::loadScript() called");

		ASQScanJob theJob = theScanData.theJob;

		Debug.out(888, "SourceViewPanel::loadScript() -> GroupName = " +
			theSourceData.theGroupName + " theMediaName = " + theSourceData.theMediaName );

		int i, theRow = 0;
		int nRowCount = ( (Integer) theTree.getValue("rows")).intValue();
		for( i = theRow; i < nRowCount; i ++ )
		{
			BrowserDeviceGroupObject theGroupObj;
			Object theRowObj = theTree.getRowValue( 1, i, "rowUserObject" );
			if ( ! ( theRowObj instanceof BrowserDeviceGroupObject ) ) continue;
			theGroupObj = ( BrowserDeviceGroupObject ) theRowObj;
			if ( theGroupObj.getName().equals ( theSourceData.theGroupName ) )
			{
				if ( theSourceData.theMediaName.equals("*") )
				{
					// A whole-group selection needs only the group row selected.
					theTree.selectRow( i, true );
				} else
				{
					int theGroupRow = i;

					// The group is expanded only if it has no child rows yet, so an already
					// expanded group is not filled twice.
					if ( theTree.countRowChildren( i ) == 0 )
						expandRow( i );
					// rowIsExpanded is set here because expandRow adds the child rows but does not
					// mark the row as expanded.
					res.clear();
					res.add( "row", i );
					res.add( "rowIsExpanded", true );
					theTree.setValues( res );

					for( int k = 1 ; k <= theTree.countRowChildren( i ); k ++ )
					{
						// Child rows follow the group directly, so child k is on row i + k for k
						// from 1.
						BrowserDeviceTapeObject theTapeObj = ( BrowserDeviceTapeObject ) theTree.getRowValue(1, i + k, "rowUserObject" );

						Debug.out(888, "SourceViewPanel::loadScript() -> theMediaName = " +
							theSourceData.theMediaName + " theObj.getName() = " +
							theTapeObj.getName() );

						if ( theTapeObj.getName().equals( theSourceData.theMediaName ) )
						{
							theTree.setFocus( i + k, 0 );
							theTree.selectRow( i + k, true );

							Debug.out(888, "SourceViewPanel::loadScript() -> Found media name");
							return 0;
						}
					}
					// When no child matches, the group row is deselected before -71 is returned.
					theTree.selectRow( theGroupRow, false );
					return -71;
				}
				return 0;
			}
		}

		Debug.out(888, "SourceViewPanel::loadScript() -> No groups matched");

		// With the error count going from 1 to 2 and group "G", the text "\n2. Missing group
		// \"G\"." is appended to the message.
		theScanData.theErrorCount ++;
		theScanData.theMessage += "\n" + theScanData.theErrorCount + ". Missing group \"" +
			theSourceData.theGroupName + "\".";

		System.out.println("Mesasge = " + theScanData.theMessage );

		return -70;
	}

	public final void update( Observable theObject, Object theMask )
	{
		Debug.out(888, "SourceViewPanel::update() -> isMSUp = " + theScanData.isMSUp +
			" wasMSDown = " + theScanData.wasMSDown );

        // theMask is cast to Integer, so observers of this daemon must pass an Integer change
        // mask.
        int iChanged = ( ( Integer ) theMask ).intValue();
        // 0x20 is the ASMEDIAD change bit
        if ( ( iChanged & 0x20 ) != 0x20 )
        {
        	Debug.out(888, "SourceViewPanel::update() -> No change to ASMEDIAD");
            return;
        }

		// Reconnect once the media server is back up after having been down
		if ( theScanData.isMSUp && theScanData.wasMSDown )
			theScanData.connectToASMEDIAD();


		// The groups are rebuilt on every media-daemon change; if the server is still down,
		// loadDeviceGroup shows the placeholder row.
		loadDeviceGroup();
	}
};
