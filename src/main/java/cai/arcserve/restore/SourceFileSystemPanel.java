package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_Host;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWHost;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.ASDB_RestoreItem;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWHostColl;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRestoreItemColl;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeItem;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTapeXtension;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeRowDefinition;

/**
 * The pane to display the restore source from backed up data. It displays in "Explorer" style.
 */
public class SourceFileSystemPanel extends Panel implements ActionListener
{
	public static final int SET = 1;
	public static final int TOGGLE = 2;

	RestoreData theRestoreData;
	SourceData theSourceData;
	MlTree theTree;
	
	MlResources res = new MlResources();

	Button theFindButton;
	Button theVersionButton;
	VersionFrame theVersionFrame;
	FindFileFrame theFindFileFrame;
	
	public SourceFileSystemPanel(RestoreData theRestoreData)
	{
		init(theRestoreData);
	}

	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, "SourceFileSystemPanel::init() called");
		this.theRestoreData = theRestoreData;
		theSourceData = theRestoreData.theSourceData;
		theFindButton = theRestoreData.theFindButton;
		theFindButton.addActionListener(this);
		theVersionButton = theRestoreData.theVersionButton;
		theVersionButton.addActionListener(this);
		// The panel registers itself in theRestoreData and listens on the Find and Version buttons
		// owned there.
		theRestoreData.theSourceFileSystemPanel = this;
		setLayout(new BorderLayout());

		theTree = new MlTree(); 
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", ManagerData.theDialogFont);
		theTree.setValues(res);
		add("Center", theTree);

		theTree.addMlTreeListener(new MlTreeAdapter()
		{
			public void rowExpanded(MlTreeEvent theTreeEvent)
			{
				SourceFileSystemPanel.this.theRestoreData.setWaitCursor();
				theTree.selectRow(theTreeEvent.row, true);  // need to select in case it's not
				theTree.setFocus(theTreeEvent.row, 0);  // need to set focus so cursor is correct
				expandRow(theTreeEvent.row);
				SourceFileSystemPanel.this.theRestoreData.restoreCursor();
			}
			public void rowCollapsed(MlTreeEvent theTreeEvent)
			{
				SourceFileSystemPanel.this.theRestoreData.setWaitCursor();
				theTree.setFocus(theTreeEvent.row, 0);   // need to set focus so cursor is correct
				theTree.selectRow(theTreeEvent.row, true); 
				collapseRow(theTreeEvent.row);
				SourceFileSystemPanel.this.theRestoreData.restoreCursor();
			}
			public void graphicsHit(MlTreeEvent theTreeEvent)
			{
				SourceFileSystemPanel.this.theRestoreData.setWaitCursor();
				theTree.setFocus(theTreeEvent.row, 0);   // need to set focus so cursor is correct
				theTree.selectRow(theTreeEvent.row, true); 
				GraphicsHit(theTreeEvent.row);
				SourceFileSystemPanel.this.theRestoreData.restoreCursor();
			}
		});
		theTree.addMlGridListener(new MlGridAdapter()
		{
			public void rowSelected(MlGridEvent e)
			{
				SourceFileSystemPanel.this.theRestoreData.setWaitCursor();
				selectRow(e.row); 
				SourceFileSystemPanel.this.theRestoreData.restoreCursor();
			}
		});
		Debug.out(999, "SourceFileSystemPanel::init() finished");
	} // end of init()

	public final void changeARCserveHost()
	{
		Debug.out(888, "SourceFileSystemPanel::changeARCserveHost() called");
		reloadPanel();
	} // end of changeARCserveHost()

	public final void reloadPanel()
	{
		int theCurrentRow = 0;
		
		// Layout stays frozen while all rows are rebuilt and is released before row 0 is selected.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		// Create the top level AGENTs
		BrowserObject theObj = new BrowserDBMacWSObject(StringSet.getString("Macintosh.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theObj = new BrowserDBNWWSObject(StringSet.getString("Netware.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theObj = new BrowserDBOS2WSObject(StringSet.getString("OS2.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theObj = new BrowserDBUnixWSObject(StringSet.getString("Unix.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theObj = new BrowserDBWin3xWSObject(StringSet.getString("Windows.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theObj = new BrowserDBWin95WSObject(StringSet.getString("Windows95.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theObj = new BrowserDBWinNTWSObject(StringSet.getString("WindowsNT.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theCurrentRow, theObj.getImage(),
				theObj.getName(), 4); 
		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowUserObject", theObj); 
		theTree.setValues(res);
		theCurrentRow++;

		theTree.setValue("layoutFrozen", false);
		theTree.selectRow(0, true);
	} // end of reloadPanel()

	/**
	 * Implements the ActionListener. This is used to process the events from
	 * the external button such as "Find" and "Version", etc.
	 *
	 * @param evt  the ActionEvent to process.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == theFindButton)
		{
			if (theFindFileFrame == null)
			{
        		theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
				theFindFileFrame = new FindFileFrame(theRestoreData.theTopFrame, StringSet.getString("Find.File"), false, theRestoreData);
			}
			CheyUtil.centerWindow(theFindFileFrame, theRestoreData.theTopFrame);
			theFindFileFrame.setVisible(true);
        	theRestoreData.theRestorePanel.displayStatus();
		}
		else if (evt.getSource() == theVersionButton)
		{
			// Determine the selected object
			int theCurrentRow = theTree.getSelectedRow();
			// The cast to BrowserDBDetailObject relies on selectRow enabling the Version button
			// only for rows below the host level.
			BrowserObject theCurrentObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
			BrowserDBDetailObject theDetailObj = (BrowserDBDetailObject)theCurrentObj;
			ASDB_LWDetail theLWDetail = theDetailObj.getLWDetail();

			// Put object in clipboard
			theRestoreData.theClipboard.removeAllElements();
			theRestoreData.theClipboard.addElement(theDetailObj);
	
			// Bring up the Version frame
			if (theVersionFrame == null)
			{
        		theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
				theVersionFrame = new VersionFrame(theRestoreData.theTopFrame, "", false, theRestoreData);
        		theRestoreData.theRestorePanel.displayStatus();
			}
			// theObject[0] is the format argument for the title, the full path of the selected
			// file or directory.
			theRestoreData.theObject[0] = theLWDetail._filePath + theLWDetail._fileName;
			theVersionFrame.setTitle(StringSet.getString("Version.History.-.xxx",
									 theRestoreData.theObject));
			CheyUtil.centerWindow(theVersionFrame, theRestoreData.theTopFrame);
			theVersionFrame.setVisible(true);
		}
	}

	public final void clearPanel()
	{
	} // end of clearPanel()

	public final void initialHighlight()
	{
	} // end of initialHighlight()
	
	/**
	 * Checks that the connection is up and that some source is selected.
	 * 
	 * @return 0 if OK, -400 if not connected, -2 if no source is selected.
	 */
	public final int checkError()
	{
		int rcError = 0;
		boolean isSourceSelected = false;

		// -400 means no connection or no database. -2 means nothing is selected.
		if (!(theRestoreData.theClientComm.isConnected() && 
			  theRestoreData.theDatabase != null))
		{
			rcError = -400;
			return rcError;
		}
		
		// Iterate among all the rows looking for checked state
		int theTotalRows = ((Integer)theTree.getValue("rows")).intValue();
		// Each step skips a whole subtree, so only the top-level agent rows are examined. A
		// checked row anywhere below has already marked its agent row partial.
		for (int theRowDown=0; theRowDown<theTotalRows; 
			 theRowDown=skipToNextSameLevel(theRowDown))
		{
			BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
			int theImageType = theTree.getImageType(theRowDown);
			
			if (theImageType == 0)
				continue;
			
			// If we get here then the checked status was true
			isSourceSelected = true;
			break;
		} // end for each row
		
		if (!isSourceSelected)
		{
			rcError = -2;
		} // end if source no selected

		return rcError;
	} // end of checkError()
	
	Vector theRestoreItemList = new Vector(10);
	
	/**
	 * Creates the RESTOREITEMS node based on the selected sources.
	 * 
	 * @param theJob - the restore job to add the tree to.
	 */
	public final int constructSourceNode(ASQRestoreJob theJob)
	{
		ASQTapeNode theTapeNode = null;
		ASQTape theTape = null;
		ASQTapeXtension theTapeXtension = null;
		ASQTapeItem theTapeItem = null;
		ASQDiskNode theNode = null;
		ASQDisk theDisk = null;
		ASQDiskItem theDiskItem = null;
		ASDB_LWDetail theLWDetail = null;

		PASDB_LWRestoreItemColl theLWRestoreItemColl = new PASDB_LWRestoreItemColl();
		boolean isItemDir = false;
		boolean isSourceSelected = false;
		PString theDummyString = new PString();
		PInteger theDummyInteger = new PInteger();
		int theRC = 0;
		
		if (!(theRestoreData.theClientComm.isConnected() && 
			  theRestoreData.theDatabase != null))
		{
			return -400;
		}
		
		// theRestoreItemList is a field reused between calls. It is emptied here so items from an
		// earlier job are not carried over.
		theJob.setRestoreView(1);
		theRestoreItemList.removeAllElements();
		
    	// Iterate among all the rows looking for checked state
    	int theTotalRows = ((Integer)theTree.getValue("rows")).intValue();
    	
    	// For this destination type only one node may be selected
    	if (theRestoreData.theDestinationData.theObjType == 18)
    	{
    		// Partial rows (1) are entered one row at a time, so checked rows deeper down are
    		// still counted. Checked or unchecked rows skip their whole subtree, so a checked
    		// directory counts once no matter how many children it has.
    		int theRowDown = 0;
    		int theTotalSelection = 0;
	      	while (theRowDown<theTotalRows)
	    	{
				int theImageType = theTree.getImageType(theRowDown);

				if (theImageType == 1)
				{
	    			theRowDown++;
					continue;
				}
				if (theImageType == 2)
					theTotalSelection++;
	    		theRowDown = skipToNextSameLevel(theRowDown);
			}
			if (theTotalSelection > 1)
	    		return -22; 
    	}

    	int theRowDown = 0;
    	while (theRowDown<theTotalRows)
		{
			int theLevel = ((Integer)theTree.getRowValue(1, theRowDown, "rowLevel")).intValue();
			BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
			String theString = (String)theTree.getCellValue(theRowDown, 0, "cellString");
			int theImageType = theTree.getImageType(theRowDown);

			// Only fully checked rows yield restore items. Partial rows are stepped into row by
			// row so their checked descendants are reached. A checked row then skips its subtree
			// at the end of the loop, because its restore items cover the children.
			if (theImageType != 2)
			{
    			// If item is not checked, go to the next row
    			theRowDown++;
				continue;
    		}
    		
    		isSourceSelected = true;
			int theOption = 0;
    		
			try
			{
				if (theObj instanceof BrowserDBHostObject)
				{
					ASDB_LWHost theLWHost = ((BrowserDBHostObject)theObj).getLWHost();
					ASDB_Host theHost = theLWHost.get_ASDB_Host(theRestoreData.theDatabase.objectHandler);
					Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> DBHost Before RestoreItems");
					theRC = theHost.restoreItems(theLWRestoreItemColl, new Integer(0));
					
					// if the host is selected, then all the children has to be subtree
    				theOption = 1;
				}
				else if (theObj instanceof BrowserDBDetailObject)
				{
					theLWDetail = ((BrowserDBDetailObject)theObj).getLWDetail();
		    		// Flag bit 1 marks a directory, the same test expandDBDetailRow uses to build
		    		// directory objects. A directory gets option 1, like a host, and a single file
		    		// gets option 2.
		    		if ((theLWDetail._flags.intValue() & 1) != 0)
		    		{
        				theOption = 1;
		    		}
		    		else
		    		{
        				theOption = 2;
        			}
					ASDB_Detail theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
					Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> DBDetail Before RestoreItems");
					theRC = theDetail.restoreItems(theLWRestoreItemColl, new Integer(0));
				}
				else
				{
					System.out.println("SourceFileSystemPanel::constructSourceNode() -> Unrecognized object in tree");
					// An unrecognized row is skipped with its subtree. Items already collected
					// from earlier rows are kept. A row whose catalog call throws fails the job.
					theRowDown = skipToNextSameLevel(theRowDown);
					continue;
				}
			}
			catch (Exception e)
			{
					System.out.println("SourceFileSystemPanel::constructSourceNode() -> Exception = " + e);
					return -400;
			}
	
			if (theRC == 1)
			{
				theRC = theRestoreData.displayASDBError();
				
				// wrong tape message is treated as a warning only
            	if (theRC != 95)
            		return -400;
			}
	
        	Vector theVec = theLWRestoreItemColl.value;
        	Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> restoreItem = " + theVec);
        	for (int i=0; i<theVec.size(); i++)
        	{
        		ASDB_LWRestoreItem theLWRestoreItem = (ASDB_LWRestoreItem)theVec.elementAt(i);
				RestoreItem theItem = new RestoreItem(theLWRestoreItem._fileName,
													  theLWRestoreItem._tapeName,
													  theLWRestoreItem._tapeLevel,
													  theLWRestoreItem._ctime,
													  theLWRestoreItem._tapeID,
												      theLWRestoreItem._seqNo,
												      theLWRestoreItem._sessNo,
												      theLWRestoreItem._chunkNo,
												      theLWRestoreItem._offsetNo,
												      theLWRestoreItem._hostType);
				theItem.theOption = theOption;
        		Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> fileName= " + theLWRestoreItem._fileName);
        		theRestoreItemList.addElement(theItem);
			}

			// The catalog data behind the returned items is released through the first item once
			// every item has been copied into a RestoreItem. If the release fails, the whole
			// construction returns -400.
			if (theVec.size() > 0)
			{
				try
				{
        			ASDB_LWRestoreItem theLWRestoreItem = (ASDB_LWRestoreItem)theVec.elementAt(0);
					ASDB_RestoreItem theHWRestoreItem = theLWRestoreItem.get_ASDB_RestoreItem(theRestoreData.theDatabase.objectHandler);
					theHWRestoreItem.clearAndDestroy();
				}
				catch (Exception e)
				{
				  e.printStackTrace();
				  return -400;
				}
			}
			theRowDown = skipToNextSameLevel(theRowDown);
		} // end for each row
    	
    	if (!isSourceSelected)
    		return -2; 

    	// Now sort the RestoreItemList by RestoreItem
    	Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> Before Sorting\n     " + theRestoreItemList);
		VectorArray theVectorArray = new VectorArray(theRestoreItemList);
	    // The tape loop below walks theRestoreItemList and starts a new tape at every change of
	    // tape or session. It therefore depends on this sort leaving items of the same tape and
	    // session next to each other.
	    Sorting.sort(theVectorArray, new RestoreItemSort());
    	Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> After Sorting\n     " + theRestoreItemList);

    	// Create the Node here
		theTapeNode = new ASQTapeNode();
		// The tape node is attached to theJob before any tape is filled in. A -400 return from the
		// session lookup leaves this node in the job with only the tapes built so far.
		theJob.addSourceNode(theTapeNode);

		Integer thePrevTapeID = null;
		Integer thePrevSessNo = null;
		SourcePanel theSourcePanel = theRestoreData.theSourcePanel;
		
    	for (int i=0; i<theRestoreItemList.size(); i++)			
		{
        	RestoreItem theItem = (RestoreItem)theRestoreItemList.elementAt(i);
        	// Items arrive here sorted, so a new ASQTape is opened only when the tape ID or
        	// session number differs from the previous item. Every item of one tape and session
        	// then lands on the same ASQTape. The i == 0 test also keeps the null thePrevTapeID
        	// and thePrevSessNo from being read on the first pass.
        	if ((i == 0) ||
        		(thePrevTapeID.intValue() != theItem.theTapeID.intValue()) ||
        		(thePrevSessNo.intValue() != theItem.theSessNo.intValue()))
        	{
        		// Create a new tape for every session
				theTape = new ASQTape();
				theTapeNode.addTape(theTape);
				theTape.setTapeName(theItem.theTapeName);
				theTape.setDeviceGroup(theSourcePanel.theFileSystemGroupChoice.getSelectedItem());
				theTape.setTapeID(theItem.theTapeID);
				theTape.setTapeSeq(theItem.theSeqNo);
				theTape.setSessionNumber(theItem.theSessNo);

        		PInteger theSessionEndTime = new PInteger();
				try
				{
	        		// Now get the SessionEndTime
					ASDB_Session theSession = new ASDB_Session(theRestoreData.theDatabaseSC);
					// The session is looked up by tape ID and session number only to read its end
					// time. The other outputs go into the shared dummy holders. Any exception
					// aborts with -400.
					theSession.constructor(theRestoreData.theDatabase.objectHandler,
									   theItem.theTapeID,
									   theItem.theSessNo);
					try
					{
						theSession.get(theDummyString, theDummyString,
									   theDummyInteger, theDummyInteger, theSessionEndTime,
									   theDummyString, theDummyString,
									   theDummyString, theDummyString);
					}
					finally
					{
						theSession.destructor();
					}
				}
				catch (Exception e)
				{
				  return -400;
				}
				
        		// The extension and its option bit are added only when theBuildNo is 800 or more.
        		// The session end time is set directly on the tape for every build.
        		if (theRestoreData.theBuildNo >= 800)
        		{
					// Create the TapeXtension which holds the SessionEndTime
					theTapeXtension = new ASQTapeXtension();
					theTapeXtension.setSessionEndTime(theSessionEndTime.value.intValue());
					theTape.optionOn(134217728);
					theTape.setTapeXtension(theTapeXtension);
        		}
        		
        		theTape.setSessionEndTime(theSessionEndTime.value.intValue());

				thePrevTapeID = theItem.theTapeID;
				thePrevSessNo = theItem.theSessNo;
        	}
			theTapeItem = new ASQTapeItem(theItem.theChunkNo.intValue(),
										  theItem.theOffsetNo.intValue());
			theTapeItem.setOptions(theItem.theOption);
			theTapeItem.setFileOrDir(theItem.theFileName);
			theTape.addTapeItem(theTapeItem);
    	 }

		return 0;
	} // end of constructSourceNode()

	public void expandRow(String theHostName, Integer theHostType, String theSeparator, String theVolumeName, String thePathname)
	{
		int theIndex = 0;
		boolean isRowExpanded = false;
		String theOrigPathname = thePathname;
		
		// Skip the AgentServer nodes first
		int theRow = 0;
		BrowserObject theObj;
		
		// Skip to the appropriate WSType
		while ((theObj=(BrowserObject)theTree.getRowValue(1, theRow, "rowUserObject")) != null)
		{
			if (theObj instanceof BrowserDBWSObject)
			{
	    		// See which WS to expand, then do it
				if (((BrowserDBWSObject)theObj).getWSType().equals(theHostType))
					break;
	    		// skip to the next same-level in tree because the current server-agent is not
	    		// the one we want
	    		theRow += theTree.countRowChildren(theRow) + 1;
			}
    		else
    		{
    			return;
    		}
		} // end while skipping
		if (theObj == null)
			return;

		// The current one is the one we want
		isRowExpanded = ((Boolean)theTree.getRowValue(1, theRow, "rowIsExpanded")).booleanValue();
		if (!isRowExpanded)
		{
			// expandRow(int) only loads the children, so the expanded flag is set here to show the
			// row as open.
			expandRow(theRow);
			res.clear();
			res.add("row", theRow);
			res.add("rowIsExpanded", true);
			theTree.setValues(res);
		}

		// The first row under this node should be the host list
		theRow++;

		// Search the host list
		while ((theObj=(BrowserObject)theTree.getRowValue(1, theRow, "rowUserObject")) instanceof BrowserDBHostObject)
		{
			Debug.out(888, "SourceFileSystemPanel::expandRow -> Match Host " + theObj.getName());
			
			// check if this is the host we want
    		if (!theObj.getName().equals(theHostName))
    		{
	    		// Skip to the next host
	    		theRow += theTree.countRowChildren(theRow) + 1;
    			continue;
			}
			
			isRowExpanded = ((Boolean)theTree.getRowValue(1, theRow, "rowIsExpanded")).booleanValue();
			if (!isRowExpanded)
			{
				expandRow(theRow);
				res.clear();
				res.add("row", theRow);
				res.add("rowIsExpanded", true);
				theTree.setValues(res);
			}

			// See if this host has children
			if (theTree.countRowChildren(theRow) == 0)
			{
				Debug.out(888, "SourceFileSystemPanel::expandRow -> Expand row " + theRow + " got nothing");
				return;
			}
				
			// The first row under host should be the Volume list
			theRow++;

			// OK, this is the host, now search the volume list on this host
			while ((theObj=(BrowserObject)theTree.getRowValue(1, theRow, "rowUserObject")) instanceof BrowserDBVolumeObject)
			{
				Debug.out("SourceFileSystemPanel::expandRow -> Match Volume " + theObj.getName());
	    		if (!theObj.getName().equals(theVolumeName))
	    		{
		    		// Skip to the next volume
		    		theRow += theTree.countRowChildren(theRow) + 1;
	    			continue;
				}

				// OK, this is the volume, now take the thePathname and keep expanding the tree until we run out of it
				while (thePathname.length() != 0)
				{
					isRowExpanded = ((Boolean)theTree.getRowValue(1, theRow, "rowIsExpanded")).booleanValue();
					if (!isRowExpanded)
					{
						expandRow(theRow);
						res.clear();
						res.add("row", theRow);
						res.add("rowIsExpanded", true);
						theTree.setValues(res);
					}

					int theNextIndex = thePathname.indexOf(theSeparator, 1);
					String theStem;
					if (theNextIndex == -1)
					{
						// this is the last
						theStem = thePathname.substring(1);
					}
					else
					{
						theStem = thePathname.substring(1, theNextIndex);
					}
					int theLevel = ((Integer)theTree.getRowValue(1, theRow, "rowLevel")).intValue();
					
					// Now go thru its children, find where to go next
					boolean isFound = false;
					// Children are visited at one level only, skipping each child's subtree. i
					// counts rows below theRow.
					for (int i=1; i<=theTree.countRowChildren(theRow); )
					{
						theObj = (BrowserObject)theTree.getRowValue(1, theRow + i, "rowUserObject");
						Debug.out(888, "SourceViewPanel::expandRow() -> theStem = " + theStem + " objName = " + theObj.getName());
						if (theStem.equals(theObj.getName()))
						{
							thePathname = thePathname.substring(theStem.length()+1);
							theRow = theRow+i;
							isFound = true;
							break;
						}
						else
						{
							// skip to the next one at the same level
							i += theTree.countRowChildren(theRow+i)+1;
						}
					} // end for each children
					if (!isFound)
					{
						// The message names the host and the full path as it was passed in.
						theRestoreData.theObject[0] = theHostName;
						theRestoreData.theObject[1] = theOrigPathname;
						theRestoreData.theRestorePanel.setTempStatus(StringSet.getString(
														"xxx_xxx.is.not.found",
														theRestoreData.theObject));
						return;
					}
				} // end while

				if (!theTree.rowIsVisible(theRow))
				{
					res.clear();
					// The view scrolls so the found row sits with up to 5 rows above it. For
					// example, row 12 scrolls to 7.
					res.add("scrollRow", theRow > 5 ? theRow - 5 : 0);
					theTree.setValues(res);
				}
				// check the row
				GraphicsHit(theRow, SET);
				return;
			} // end while each volume in host
	    	System.out.println("SourceFileSystemPanel::expandRow -> Error occurred");
	    	return;
		} // end while: host iteration
    	System.out.println("SourceFileSystemPanel::expandRow -> Error occurred");
	} // end of expandRow()

	private StringBuffer theClassName = new StringBuffer(200);
	
	public int expandDBWSRow(int theCurrentRow)
	{
		PASDB_LWHostColl theLWHostColl = new PASDB_LWHostColl();
		PInteger theDummy = new PInteger();
		Integer theTotal = new Integer(0);
		BrowserDBWSObject theWSObj = (BrowserDBWSObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		int theRowLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
    	int theRow = theCurrentRow + 1;
    	int theRC;
    	Class theWSClass;

    	try
    	{
	    	// The host class name comes from the agent class name. For example,
	    	// cai.arcserve.restore.BrowserDBUnixWSObject gives "Unix" between "BrowserDB" (9
	    	// chars) and "WS", and so cai.arcserve.restore.BrowserDBUnixHostObject. Each agent
	    	// class needs a matching host class, or the method returns -1000.
	    	String theWSName = theWSObj.getClass().getName();	// cai.arcserve.restore.BrowserDBUnixWSObject
	    	int theFromIndex = theWSName.indexOf("BrowserDB");
	    	int theToIndex = theWSName.indexOf("WS");
	    	String theWSTypeName = theWSName.substring(theFromIndex+9, theToIndex);	// Unix
	    	theClassName.setLength(0);
	    	theClassName.append("cai.arcserve.restore.BrowserDB").
	    				 append(theWSTypeName).append("HostObject");
	    	theWSClass = Class.forName(theClassName.toString());
		}
      	catch (ClassNotFoundException e)
      	{
	      e.printStackTrace();
	      return -1000;
		}

		try
		{
			// Now we need to go find out what the hosts after this one
        	theRC = theRestoreData.theDatabase.enumerate(theLWHostColl, theWSObj.getWSType(), theTotal);
			if (theRC == 1)
			{
				theRC = theRestoreData.displayASDBError();
				if (theRC != 95)
            		return -400;
			}
		}
        catch (Exception e)
        {
        	System.out.println("SourceFileSystemPanel -> expandRow() " + e);
            return -400;
        }
        
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Value = " + theLWHostColl.value);

        for (int i=0; i<theLWHostColl.value.size(); i++)
        {
			ASDB_LWHost theLWHost = (ASDB_LWHost)theLWHostColl.value.elementAt(i);
        	Debug.out(888, "SourceFileSystemPanel::expandRow() -> Host Type = " + theLWHost._hostType);
        	
        	// Add this host to the tree
        	BrowserDBHostObject theHostObj;
        	try
        	{
        		// newInstance needs a no-argument constructor on the host class. Without it the
        		// method returns -1000.
        		theHostObj = (BrowserDBHostObject)theWSClass.newInstance();
	    		theHostObj.setRestoreData(theRestoreData);
				theHostObj.setName(theLWHost._hostName);
				theHostObj.setParent(theWSObj);
	    	}
      		catch (InstantiationException e)
      		{
	      		e.printStackTrace();
	      		return -1000;
			}
	    	catch (IllegalAccessException e)
	    	{
	      		e.printStackTrace();
	      		return -1000;
			}
        		
        	// Host rows are always expandable, and like the agent rows in reloadPanel they start
        	// with image type 4. They are inserted in catalog order directly below the agent row.
        	theTree.addRow(theRowLevel + 1 /* rowLevel */, true /* rowExpands */, 
    	    				false /* rowIsSelected */, theRow /* row */, 
    	    				theHostObj.getImage() /* image */,
    	    			   	theHostObj.getName() /* string */, 4); 
        	res.clear();
			res.add("row", theRow);
			res.add("rowUserObject", theHostObj); 
        	theTree.setValues(res);
			theHostObj.setLWHost(theLWHost);
        	        		        	
	    	// Go to the next row
       		theRow++;
		} // end for each host
		return 0;
	} // end of expandDBWSRow()

	public int expandDBHostRow(int theCurrentRow)
	{
		PInteger theDummy = new PInteger();
		boolean isUnderHost = false;
		int theRC;
		Integer theTotal = new Integer(0);
		BrowserDBHostObject theHostObj = (BrowserDBHostObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		int theRowLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
    	int theRow = theCurrentRow + 1;
    	int theImageType = theTree.getImageType(theCurrentRow);
		PASDB_LWNextLevelColl theLWNextLevelColl;

		// Get the NextLevel (in this case it is the detail)
		try
		{
			theLWNextLevelColl = new PASDB_LWNextLevelColl();
			ASDB_LWHost theLWHost = theHostObj.getLWHost();
			ASDB_Host theHost = theLWHost.get_ASDB_Host(theRestoreData.theDatabase.objectHandler);
	
			// current server time in seconds
			Long theLong = new Long((new Date().getTime() + 
									 theRestoreData.theServerTimeMiniSecDiff) / 1000);
			Integer theTreeTime = new Integer(theLong.intValue());

			PInteger theFirstBackup = new PInteger();
			// The first backup time is only logged.
			theHost.firstBackup(theFirstBackup);
			Debug.out(888, "The First Backup time for " + theLWHost._hostName + " is " + 
							theFirstBackup.value);
			
			theHost.setTreeDate(theTreeTime, 
								new Integer(804));
				
			theRC = theHost.enumerate(theLWNextLevelColl, new Integer(0 /* hostID */),
								theDummy /* dateOfBackup - ignore */, new Integer(0) /* pathnameID */);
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
        	System.out.println("SourceFileSystemPanel::expandRow() -> expandRow() " + e);
            return -400;
        }
        
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Value = " + theLWNextLevelColl.value);

		BrowserDBDetailObject theDetailObj;
        for (int i=0; i<theLWNextLevelColl.value.size(); i++)
        {
			ASDB_LWNextLevel theLWNextLevel = (ASDB_LWNextLevel)theLWNextLevelColl.value.elementAt(i);
			if (theLWNextLevel instanceof ASDB_LWDetail)
			{
        		ASDB_LWDetail theLWDetail = (ASDB_LWDetail)theLWNextLevel;
              	// Each catalog detail under a host becomes a volume row named by its path plus
              	// file name. A non-detail entry returns -1000, and any volume rows added before it
              	// stay in the tree.
              	theDetailObj = new BrowserDBVolumeObject(theLWDetail._filePath + theLWDetail._fileName, theHostObj);
				theDetailObj.setRestoreData(theRestoreData);
				theDetailObj.setLWDetail(theLWDetail);
	    	}
			else
	    	{
	        	System.out.println("SourceFileSystemPanel::expandRow() -> Wrong Object: " + theLWNextLevel);
	            return -1000;
	        }
	        				
	    	theTree.addRow(theRowLevel + 1, theDetailObj.isExpandable(),
    		    			false, theRow /* row */, theDetailObj.getImage(),
    	    				theDetailObj.getName() /* string */, theImageType); 
			theTree.setImageState(theRow, theDetailObj.getImageState());
        	res.clear();
			res.add("row", theRow);
			res.add("rowUserObject", theDetailObj);
        	theTree.setValues(res);

			// Go to the next row
    		theRow++;
    	} // end for each volume
		
		return 0;
	} // end of expandDBHostRow()
	
	public int expandDBDetailRow(int theCurrentRow)
	{
		boolean isUnderHost = false;
		int theRC;
		Integer theTotal = new Integer(0);
		
		BrowserDBDetailObject theDetailObj = (BrowserDBDetailObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		BrowserDBDetailObject theCurrentDetailObj = theDetailObj;
		int theRowLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
    	int theRow = theCurrentRow + 1;
    	int theImageType = theTree.getImageType(theCurrentRow);
		PASDB_LWNextLevelColl theLWNextLevelColl;

		// Get the NextLevel (in this case the directories and files)
		try
		{
			theLWNextLevelColl = new PASDB_LWNextLevelColl();
			ASDB_LWDetail theLWDetail = theDetailObj.getLWDetail();
			ASDB_Detail theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);

			theRC = theDetail.enumerate(theLWNextLevelColl, new Integer(0),
								RestoreConst.IGNORE, RestoreConst.FALSE);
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
        	System.out.println("SourceFileSystemPanel::expandRow() -> expandRow() " + e);
            return -400;
        }
        
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Value = " + theLWNextLevelColl.value);

		MlTreeRowDefinition rows[] = new MlTreeRowDefinition[theLWNextLevelColl.value.size()];
		
    	for (int i=0; i<theLWNextLevelColl.value.size(); i++)
    	{
			ASDB_LWNextLevel theLWNextLevel = (ASDB_LWNextLevel)theLWNextLevelColl.value.elementAt(i);
			rows[i] = new MlTreeRowDefinition();
			if (theLWNextLevel instanceof ASDB_LWDetail)
			{
	    		ASDB_LWDetail theLWDetail = (ASDB_LWDetail)theLWNextLevel;

	    		if ((theLWDetail._flags.intValue() & 1) != 0)
	    		{
	        		theDetailObj = new BrowserDBDirectoryObject(theLWDetail._fileName);
				}
				else
				{
	        		theDetailObj = new BrowserDBFileObject(theLWDetail._fileName);
	        	}

				theDetailObj.setParent(theCurrentDetailObj);
				theDetailObj.setRestoreData(theRestoreData);
				theDetailObj.setLWDetail(theLWDetail);
	        	rows[i].level = theRowLevel + 1;
	        	rows[i].expands = theDetailObj.isExpandable();
	        	rows[i].isExpanded = false;
	        	rows[i].image = theDetailObj.getImage();
	        	// The parent's image type is combined with the object's own image state. A checked
	        	// parent (2) with state 0 gives 2.
	        	rows[i].imgType = (theImageType | theDetailObj.getImageState());
	        	rows[i].rowUserObject = theDetailObj;
	        	rows[i].string = theDetailObj.getName();
			}
			else
			{
		    	System.out.println("SourceFileSystemPanel::expandDBDetailRow() -> Wrong Object: " + theLWNextLevel);
            	return -1000;
	    	}
    	} // end for each child
    	
    	// All child rows are inserted in one call after the loop. An unexpected entry therefore
    	// returns -1000 before any row is added.
    	theTree.addRows(rows, theCurrentRow+1);
				
		return 0;
	} // end of expandDBDetailRow()
	
	public int expandRow(int theCurrentRow)
	{
		Debug.out(999, "SourceFileSystemPanel::expandRow() called");

        if (!(theRestoreData.theClientComm.isConnected() && 
              theRestoreData.theDatabase != null))
	     	return -400;

    	int theImageType = theTree.getImageType(theCurrentRow);
    	// A partial row is not reloaded, so its children and their check states are kept. It
    	// returns 0.
    	if (theImageType == 1)
    		return 0;
    	
    	int theTotal = theTree.countRowChildren(theCurrentRow);
     	// Existing children are removed before reloading so the rows are not duplicated.
     	if (theTotal != 0)
		{
			// remove all current children in this row
    		theTree.setValue("layoutFrozen", true);
			theTree.deleteRows(1, theCurrentRow+1, theTotal);	
    		theTree.setValue("layoutFrozen", false);
	    }

        theRestoreData.theRestorePanel.setTempStatus("Retrieving data from catalog");
        theTree.setValue("layoutFrozen", true);

        int theRC;
    	BrowserObject theCurrentObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");

		if (theCurrentObj instanceof BrowserDBWSObject)
			theRC = expandDBWSRow(theCurrentRow);
		else if (theCurrentObj instanceof BrowserDBHostObject)
			theRC = expandDBHostRow(theCurrentRow);
		else if (theCurrentObj instanceof BrowserDBDetailObject)
			theRC = expandDBDetailRow(theCurrentRow);
    	else
    	{
    	   	System.out.println("SourceFileSystemPanel::expandRow -> unknown BrowserObject");
    	   	theRC = -1000;
		}
	    // Layout is released and the status restored whatever the expand result was.
	    theTree.setValue("layoutFrozen", false);
        theRestoreData.theRestorePanel.displayStatus();

        Debug.out(999, "SourceFileSystemPanel::expandRow() finished");
    	return theRC;
    } // end of expandRow()

	/**
	 * Collapses the row and releases the catalog data of its children.
	 */
	protected void collapseRow(int theCurrentRow)
	{
    	int theImageType = theTree.getImageType(theCurrentRow);
    	// Partial rows keep their children, so selections inside them survive a collapse.
    	if (theImageType == 1)
    		return;
    	BrowserObject theCurrentObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");

    	int theTotal = theTree.countRowChildren(theCurrentRow);
    	
    	if (theTotal == 0)
    	{
    		return;
		}

        // If disconnected, the method returns before the catalog release, and the child rows stay
        // in the tree.
        if (!(theRestoreData.theClientComm.isConnected() &&
              theRestoreData.theDatabase != null))
        {
	     	return;
	    }

		// The catalog objects loaded by the expand belong to the first child row, so that row's
		// host or detail is the one rewound and released.
		BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow + 1, "rowUserObject");

		theTree.setValue("layoutFrozen", true);

		try
		{
			if (theObj instanceof BrowserDBWSObject)
			{
				// do nothing here
			}
			else if (theObj instanceof BrowserDBHostObject)
			{
				ASDB_LWHost theLWHost = ((BrowserDBHostObject)theObj).getLWHost();
				ASDB_Host theHost = theLWHost.get_ASDB_Host(theRestoreData.theDatabase.objectHandler);
				theHost.rewind();
				theHost.clearAndDestroy();
			}
			else if (theObj instanceof BrowserDBDetailObject)
			{
				ASDB_LWDetail theLWDetail = ((BrowserDBDetailObject)theObj).getLWDetail();
				ASDB_Detail theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
				theDetail.rewind();
				theDetail.clearAndDestroy();
			}
		}
		catch (Exception e)
		{
		  // A failed release is only printed. The child rows are deleted anyway.
		  e.printStackTrace();
		}

		// delete all children in the tree
		theTree.deleteRows(1, theCurrentRow+1, theTotal);	
    	theTree.setValue("layoutFrozen", false);

    	return;
    } // end of collapseRow()
	
	public void selectRow()
	{
		selectRow(theTree.getSelectedRow());
	} // end of selectRow()
	
	protected void selectRow(int theCurrentRow)
	{
		ShowCardPanel thePanel = theRestoreData.theSourceCardPanel;

		BrowserObject theCurrentObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		// Version history applies only below the host level.
		if (theCurrentObj instanceof BrowserDBWSObject || 
			theCurrentObj instanceof BrowserDBHostObject)
	    	theVersionButton.setEnabled(false);
	    else
			theVersionButton.setEnabled(true);

		Debug.out(888, "SourceFileSystemPanel::selectRow() -> CurrentObj = " + theCurrentObj +
			   		   " -> Card = " + theCurrentObj.getCard());
		thePanel.showCard(theCurrentObj);
	} // end of selectRow()

	/////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Performs the graphics status change depending on the current state. The logic is rather
	 * complicated to simulate the Windows file explorer.
	 * 
	 * With SET the row becomes checked. With TOGGLE an unchecked or partial row becomes
	 * checked and a checked row becomes unchecked. The children follow the row, and the
	 * parents become partial or unchecked as needed.
	 **/
	public final void GraphicsHit(int theCurrentRow)
	{
    	GraphicsHit(theCurrentRow, TOGGLE);
	}
	
	public final void GraphicsHit(int theCurrentRow, int theImageAction)
	{
    	int theTotalRows = ((Integer)theTree.getValue("rows")).intValue();

    	BrowserObject theCurrentObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
    	int theImageType = theTree.getImageType(theCurrentRow);
		int theClickedLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
    	
    	// image types: 0 = unchecked, 1 = partial, 2 = checked
    	if (theImageType == 0)
    	{
    		// Find the host object of the clicked row
    		BrowserDBHostObject theHostObj = getHostObject(theCurrentObj);
    		// If the state was previously unchecked, then clear the selections under all other hosts
    		int thePrevWSRow = 0;
    		for (int theRow=0; theRow<theTotalRows; )
    		{
    			BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, theRow, "rowUserObject");
    			int theType = theTree.getImageType(theRow);
    			if (theObj instanceof BrowserDBWSObject)
    			{
    				thePrevWSRow = theRow;
		    		// skip over agent servers that have nothing selected
    				if (theType == 0 || theType == 4)
		    			theRow += theTree.countRowChildren(theRow)+1;
		    		else
		    			theRow++;
				}
				else if (theObj instanceof BrowserDBHostObject)
				{
					if (theObj == theHostObj || theType == 0 || theType == 4)
					{
			    		// skip to the next same-level in tree
						theRow += theTree.countRowChildren(theRow)+1;
					}
					else 
					{
						// another host has a selection, so clear it and all its children
						int nRows = theTree.countRowChildren(theRow);
						// The range runs from the host row itself through its last descendant,
						// theRow + nRows.
						for (int i=theRow; i<=(theRow+nRows); i++)
						{
							if (theTree.getImageType(i) != 0)
								theTree.setImageType(i, 0, true);
						}
						// and clear the AgentServer
			    		theTree.setImageType(thePrevWSRow, 0, true);
						theRow += nRows + 1;
					}
				}
				else
				{
			    	System.out.println("SourceFileSystemPanel::GraphicsHit() -> Invalid object type in row = " + theRow);
			    	break;
				}
			} // end for each row
    	} // end if on host level

    	// SET always checks the row. TOGGLE turns unchecked or partial into checked, and checked
    	// into unchecked.
    	if (theImageAction == SET)
    	{
    		theImageType = 2;
    	}
    	else if (theImageAction == TOGGLE)
    	{
			switch (theImageType)
			{
				case 0:
				case 1: 
					// Do not change + or - status, only change if image is changed.
					theImageType = 2;
				break;
				case 2:
					// Only this case can force the + or -
			  		theImageType = 0;
	
					// Unchecking a collapsed row deletes the child rows it still holds. The first
					// child is always removed, and theTotalRows is reduced with each removal so
					// the loops below stay inside the tree.
					boolean rowIsExpanded = ((Boolean)theTree.getRowValue(1, theCurrentRow, "rowIsExpanded")).booleanValue();
					if (rowIsExpanded == false)
					{
						// remove all children of the collapsed row
						int theRowDown = theCurrentRow+1;
						while ((theTotalRows > theRowDown) && (theClickedLevel < 
									((Integer)theTree.getRowValue(1, theRowDown, "rowLevel")).intValue()))
						{
							theTree.deleteRows(1, theCurrentRow+1, 1);
							theTotalRows--;
						}
					}
				break;
				default:
					System.out.println("SourceFileSystemPanel GraphicsHit() -> ERROR Image Type");
					theImageType = 2;
				break;
			} // end switch
    	}
		theTree.setImageType(theCurrentRow, theImageType, true /* changeChildren */);
		theClickedLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
		int theRow;

    	// Set these clicked level and all subsequent rows accordingly until the level change
    	for (theRow=theCurrentRow+1; theRow<theTotalRows; theRow++)
    	{
			int theLevel = ((Integer)theTree.getRowValue(1, theRow, "rowLevel")).intValue();
    		if (theClickedLevel >= theLevel)
    			break; // no more
    		// Set this row accordingly
    		theTree.setImageType(theRow, theImageType, true /* changeChildren */);
    	}

    	// If checked, then set all parent rows to be partial
		if (theImageType == 2)
		{
	    	// A checked row marks every ancestor partial, one per level, up to level 1. A parent
	    	// becomes checked only when it is clicked itself, even if all its children are
	    	// checked.
	    	int theLevel = theClickedLevel;
	    	theRow = theCurrentRow-1;
	    	while (theLevel > 1)
	    	{
	    		// First back off to the parent of this row
	    		while (theLevel <= ((Integer)theTree.getRowValue(1, theRow, "rowLevel")).intValue())
	    			theRow--;
	    	
				Debug.out(888, "SourceFileSystemPanel::GraphicsHit() -> Setting -> theLevel = " + theLevel + ", row = " + theRow);
	    		theTree.setImageType(theRow, 1, true /* changeChildren */);
	    		theLevel--;
	    		theRow--;
	    	}
		}
		else // if the current item is Unchecked, check the parent
		{
	    	// Set the parent rows to partial or unchecked along the path
	    	int theLevel = theClickedLevel;
	    	int theRowUp = theCurrentRow-1, theRowDown=theCurrentRow+1;


			// Each level decides its parent's state. The parent becomes partial if any sibling
			// above or below is checked or partial, and unchecked if none is. theRowDown is not
			// reset between levels, because the next parent's range below starts where this scan
			// ended.
			while (theLevel > 1)
			{
				boolean isSet = false;
	    		// First back off to the parent of this row, looking at the siblings above
	    		int theRowLevel = ((Integer)theTree.getRowValue(1, theRowUp, "rowLevel")).intValue();
	    		while (theLevel <= theRowLevel) // still on the same level or below
	    		{
	    			if (isSet == true)
	    				theRowUp--;
	    			else
	    			{
						theImageType = theTree.getImageType(theRowUp);
						if (theImageType == 2 || theImageType == 1)
							isSet = true;
	    				// Back up to the parent row
	    				theRowUp--;
	    			}
	    			theRowLevel = ((Integer)theTree.getRowValue(1, theRowUp, "rowLevel")).intValue();
	    		} // now at the right level up

				// if nothing is selected above, look at the rows below
				// until a row at a lower level than the current one is reached
				if (isSet == false && theRowDown < theTotalRows)
				{
					while (theLevel <= ((Integer)theTree.getRowValue(1, theRowDown, "rowLevel")).intValue())
					{
						if (isSet == true)
						{
							theRowDown++;
							if (theRowDown >= theTotalRows)
								break;
							else
								continue;
						}
						theImageType = theTree.getImageType(theRowDown);
						if (theImageType == 2 || theImageType == 1)
							isSet = true;
						theRowDown++;
						if (theRowDown >= theTotalRows)
							break;
					}
				}
	    	
				if (isSet == true)
				{
					int theRowsUpImage = theTree.getImageType(theRowUp);
					if (theRowsUpImage != 1)
		    			theTree.setImageType(theRowUp, 1, true /* changeChildren */);
					else
						return;	// if parent already partial, then no need to go further
				}
				else
	    			theTree.setImageType(theRowUp, 0, true /* changeChildren */);
				theLevel--;
	    	} // go thru all the levels up to the session tape item
		}
    	return;
    } // end of GraphicsHit()

	private final int skipToNextSameLevel(int theRowDown)
	{
		// Skip over the current item on the same level
		theRowDown += theTree.countRowChildren(theRowDown) + 1;
		// Returns the next row outside this row's subtree. Row 3 with 4 descendants gives 8.
		return theRowDown;
	} // end of skipToNextSameLevel()
	
	private void CreateFileList(ASQDisk theDisk, String theParentPath, int theFirstRow, int theLastRow)
	{
    	int theRowDown;

    	ASQDiskItem theDiskItem = null;

    	for (theRowDown=theFirstRow; theRowDown<=theLastRow; )
		{
			BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
			int theImageType = theTree.getImageType(theRowDown);
			
			if (theObj instanceof BrowserDBDirectoryObject)		// sub-directory case
			{
				theRowDown = theRowDown + theTree.countRowChildren(theRowDown) + 1;
				continue;
    		}
    		
    		if (theObj instanceof BrowserDBFileObject)			// checked file case
    		{
    			if (theImageType == 2)
				{
        			String theString = (String)theTree.getCellValue(theRowDown, 0, "cellString");
        			if (theDiskItem == null)
						theDiskItem = new ASQDiskItem(theParentPath);
				}
				// Process the next row
				theRowDown++;
				continue;
			}
    	} // end for each row
	}

	private void CreateDirList(ASQDisk theDisk, String theParentPath, int theFirstRow, int theLastRow)
	{
    	int theRowDown;
		String thePath;

    	ASQDiskItem theDiskItem = null;

    	for (theRowDown=theFirstRow; theRowDown<=theLastRow; )
		{
			BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
			int theImageType = theTree.getImageType(theRowDown);
			
			if (theObj instanceof BrowserDBDirectoryObject)
			{
				if (theImageType == 2)
				{
					thePath = theParentPath + ((BrowserUADirObject)theObj).getUADir().name;
					theDiskItem = new ASQDiskItem(thePath);
				}				
				else if (theImageType == 1)
				{
					thePath = theParentPath + ((BrowserUADirObject)theObj).getUADir().name;
        			CreateFileList(theDisk, thePath, theRowDown+1, theRowDown+theTree.countRowChildren(theRowDown));
        			CreateDirList(theDisk, thePath, theRowDown+1, theRowDown+theTree.countRowChildren(theRowDown));
        		}
				theRowDown = theRowDown + theTree.countRowChildren(theRowDown) + 1;
				continue;
       		}
    		else if (theObj instanceof BrowserDBFileObject)		// sub-file case
    		{
				// Done processing Dirs, now process Files
				break;
			}
    	} // end for each row
	}

	private String DupBackslash(String theString)
	{
		// Each backslash is doubled. For example, C:\dir\f becomes C:\\dir\\f. A string with no
		// backslash, including an empty one, is returned as is.
		int theIndex = theString.indexOf("\\");
		if (theIndex == -1)
			return theString;
		
		StringBuffer theBuffer = new StringBuffer(200);
		int thePreviousIndex=0;
		
		while (theIndex != -1)
		{
			theBuffer.append(theString.substring(thePreviousIndex, theIndex+1));
			theBuffer.append("\\");
			thePreviousIndex = theIndex + 1;
			theIndex = theString.indexOf("\\", thePreviousIndex);
		}
		theBuffer.append(theString.substring(thePreviousIndex));
		return theBuffer.toString();
	} // end of DupBackslash()

	/**
	 * Gets the BrowserDBHostObject by going up the tree from the theObject.
	 */	
	private BrowserDBHostObject getHostObject(BrowserObject theObj)
	{
		// The walk ends with null for rows with no host ancestor, such as agent rows.
		while (theObj != null)
		{
			if (theObj instanceof BrowserDBHostObject)
				return (BrowserDBHostObject)theObj;
			else
				theObj = theObj.getParent();
		}
		System.out.println("SourceFileSystemPanel::getHostObject() -> ERROR!!!!!");
		return null;
	}
}
