package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Format_Media;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridPos;
import fennelix.mct.MlResources;

/**
 * This dialog lists the slots of one group of the selected changer. The user marks rows to format
 * and may set a new name, expiry date, serial number and media pool for each. It implements
 * YesNoAction so that the confirmation dialog can call yes() or no().
 */
public class DlgFormatChanger extends DlgNButton 
implements YesNoAction, ItemListener, MouseListener
{
    Object context;
    Vector slotList;
    Changer changer;

    PnlNewMedia pnlNewMedia;
	PnlTapeRotation pnlTapeRotation;

    Panel mainPanel;
    MlGrid grid;

    boolean[] selection;
    int lastSelectedRow = -1;

	Choice groupChoice;
	Vector groupList;

    Media [] mlist;
    ActionEvent theActionEvent;
    Object theActionArg;
    Vector mPoolSlotList;
    ASMS_Format_Media_List mediaList;
    Frame parentFrame;

    /**
     * This matches the button count of 3 passed to the superclass. Button 1 starts the format and
     * button 2 only cleans up.
     */
    public static final int NBUTTON = 3;

    public DlgFormatChanger (Object oContext, Frame frameParent,
	       String strTitle, boolean fModal) 
    {
		super(oContext, frameParent, strTitle, fModal, 3, null);
		Debug.out(Debug.DEVICE, "In Format Dialog");
		init(oContext, frameParent);
  	}
    
    public void init (Object oContext, Frame frameParent) {

	// save some initial object context.
	this.context = oContext;
	this.parentFrame = frameParent;
	// enable the status line
	enableStatus();
	setStatus("Total selected media: 0");

	// get selected changer.
	if (((DmPanel)oContext).isPhysicalView()) {
	    // The physical view is the owner of the selected
	    // changer.
	    this.changer = DmPhysicalView.server(oContext).getMediaChanger(
		DmPhysicalView.server(oContext).getSelectedRow());
	}
	else {
	    // The logical view gets the selected changer.
	    this.changer = DmLogicalView.server(oContext).getMediaChanger(
		DmLogicalView.server(oContext).getSelectedRow());
	}

	// Define a vector containing the list of slots. 
	this.slotList = new Vector();
	
	// Define a panel which holds the main dialog area.
	this.mainPanel = new Panel();
	this.mainPanel.setLayout(new BorderLayout(5,5));

	// Define a header panel.
	Panel header = new Panel();
	header.setLayout(new BorderLayout(2,5));
	header.add("West",new Label(TopFrame.stringManager.getString("Group_Name")));
	Panel pnl = new Panel();
	pnl.setLayout(new BorderLayout(2,5));
	pnl.add("West",this.groupChoice = new Choice());
	this.groupChoice.addItemListener(this);

	header.add("Center",pnl);
	this.mainPanel.add("North",header);
	
	// Define and add the MlGrid containing the slot information.
	// Including: slot number, media name, serial number,
	// and use rotation.
	MlResources res = new MlResources();
	this.grid = new MlGrid();
	// The layout stays frozen while the grid resources are applied, and is thawed at line 152.
	this.grid.setValue("layoutFrozen",true);
	this.grid.addMouseListener(this);

	// Define the event handler for selection.
	this.grid.addMlGridListener(new MlGridAdapter()
	{
		public void rowSelected(MlGridEvent evt)
			{ mediaSlotSelected(evt); }
	});

	// Define properties for the grid.
	res.add("cellAlignment","ALIGNMENT_LEFT");
	res.add("headingRows", 1);
	res.add("columns",8);
	// There are eight widths, matching "columns". The leading "|" in the headings leaves column 0,
	// the image column, without a title.
	res.add("simpleWidths","20p 5c 25c 6c 13c 20c 25c 20c");
	res.add("vsbDisplayPolicy","DISPLAY_ALWAYS");
	res.add("allowColumnResize",true);
	res.add("simpleHeadings", 
		"|Slot|Media Name|Seq|Random ID|Serial#|New Media Name|New Serial#");
	this.grid.setValues(res);

	// Define properties for the columns.
	res.clear();
	res.add("cellDefaults",true);
	res.add("column",0); // Rotation check box
	res.add("cellType",1); // Image cell type.
	this.grid.setValues(res);
	
	res.clear();
	res.add("cellDefaults",true);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	this.grid.setValues(res);

	this.grid.setValue("layoutFrozen",false);

	this.mainPanel.add("Center",this.grid);

	// Add the slot information.

	if (this.changer != null)
	    addSlots();

	// Define the panel of the most recent media selection.
	Panel subPanel = new Panel();
	subPanel.setLayout(new PillarLayout(5,1));

	this.pnlNewMedia = 
		new PnlNewMedia(TopFrame.stringManager.getString("New_Media"));
	this.pnlNewMedia.getDateSpinner().addActionListener(this);
	this.pnlNewMedia.getTextField().addActionListener(this);
	subPanel.add(this.pnlNewMedia);

	// Define the panel for tape rotation information.
	this.pnlTapeRotation = new PnlTapeRotation(oContext,
				TopFrame.stringManager.getString("Overwrite_Serial_Number"));
	this.pnlTapeRotation.getCheckbox().addItemListener(this);
	this.pnlTapeRotation.getChoiceMediaPool().addItemListener(this);
	this.pnlTapeRotation.getSerialNoField().addActionListener(this);
	subPanel.add(this.pnlTapeRotation);

	this.mainPanel.add("South",subPanel);

	this.add("Center",mainPanel);
	    
	// The tab order follows the order of these calls, and setTabSeq() applies it.
	addButtonTabSeq();
	addTabSeq(groupChoice);
	addTabSeq(this.grid);
	addTabSeq(this.pnlNewMedia.getTextField());
	addTabSeq(this.pnlNewMedia.getDateSpinner().getSpinnerText());
	addTabSeq(this.pnlTapeRotation.getCheckbox());
	addTabSeq(this.pnlTapeRotation.getChoiceMediaPool());
	addTabSeq(this.pnlTapeRotation.getSerialNoField());
	setTabSeq();

	// Set the grid selection to that of the media choosen
	// to be formatted.
	pack();
	setSize(getPreferredSize());
		
	this.setButtonFocus(1);
	Object mSelect;
	if (((DmPanel)oContext).isPhysicalView())
	    mSelect = DmPhysicalView.server(oContext).get();
	else
	    mSelect = DmLogicalView.server(oContext).get();
	    
	boolean found = false;

	if (mSelect instanceof Media)
	    for (int i=0; (i<this.slotList.size())&&(!found); i++)
	    {
		// Each row is matched by slot number, and the row index equals the slotList index.
		if (((Media)mSelect).slot == 
			((Slot)this.slotList.elementAt(i)).slotNo()) 
		{
		    this.grid.selectRow(i,false);
		    this.grid.deselectRow(i,false);
		    // Only this last call passes true. lastSelectedRow is set so that a later shift-click
		    // extends from this row.
		    this.grid.selectRow(i,true);
		    this.lastSelectedRow = i;
		    res = new MlResources();
		    // Scrolls the preselected row into view.
		    res.add("scrollRow", i);
		    this.grid.setValues(res);
		    this.grid.validate();
		    found=true;
		}
	    }

	// Highlight nothing.
	if (!found)
	{
	    int selectedRow = this.grid.getSelectedRow();
	    if (selectedRow != -1)
		this.grid.deselectRow(selectedRow, false);
	    this.pnlNewMedia.setEnabled(false);
	    this.pnlTapeRotation.setEnabled(false);
	}
    }

    public Dimension getPreferredSize()
    {
	Dimension d = super.getPreferredSize();
	// The width is fixed at 692; the height is the packed height plus 20.
	return new Dimension(692,d.height+20);
    }

    /**
     * This returns MM/DD/YYYY, with month and day padded to two digits. Calendar months start at
     * zero, hence the +1. For example, 5 March 2024 gives "03/05/2024", and year 50 gives "0050".
     */
    public static final String shortFormat(Date d) {
	Calendar cal = Calendar.getInstance();
	cal.setTime(d);
	int month = cal.get(Calendar.MONTH)+1;
	int date = cal.get(Calendar.DATE);
	String yearPad = null;
	int year = cal.get(Calendar.YEAR);
	if (year < 10)
	    yearPad = "000";
	else if (year < 100)
	    yearPad = "00";
	else if (year < 1000)
	    yearPad = "0";

	StringBuffer dateBuf = new StringBuffer();
	if (month < 10)
	    dateBuf.append("0");
	dateBuf.append(month);
	dateBuf.append("/");
	if (date < 10)
	    dateBuf.append("0");
	dateBuf.append(date);
	dateBuf.append("/");
	if (yearPad != null)
	    dateBuf.append(yearPad);
	dateBuf.append(year);

	return dateBuf.toString();
    }

    /**
     * Draws the checked or unchecked box image in column 0 of the row.
     */
    public void cellImageSelection(int row, boolean selected) {
	MlResources res = new MlResources();
	res.add("column", 0);
	res.add("row", row);
	Image selectImage;
	if (selected)
	    selectImage = MediaServer.server.quickImage("gx3dctrl.gif|14|0|13|13");
	else
	    selectImage = MediaServer.server.quickImage("gx3dctrl.gif|0|0|13|13");
	res.add("cellImage", selectImage);
	this.grid.setValues(res);
    }

    private void addSlots() 
    {
	// Get valid slots from the tape library.
	if (((DmPanel)context).isPhysicalView())
	    mlist = 
		DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(changer);
	else
	    mlist = 
		DmLogicalView.server(context).dmLogicalQuery.getMediaList(changer);

	// An early return leaves groupChoice empty, slotList empty and selection null.
	if (mlist == null || mlist.length == 0)
	    return;

	// Add all entries to the grid.
				
	this.groupList = this.changer.groupList;

	Debug.out(Debug.DEVICE, "group List:====> " + groupList);
	
	    // Add group names to the groupChoice.	
	if (groupList == null || groupList.size() <= 0)
	    return;

	// loop to retrieve the group name and add to the groupChoice
	ASMS_Config_Group group;  
	for (int g=0; g < groupList.size(); g++) {
	    this.groupChoice.addItem(
		((ASMS_Config_Group)groupList.elementAt(g)).name);
	}

	// Initial group and window set up
	if (((DmPanel)context).isPhysicalView()) {
	    // In the physical view the first group, the one the Choice selects after adding items, is
	    // shown. The logical view shows the group already selected there.
	    group = (ASMS_Config_Group)groupList.elementAt(
		this.groupChoice.getSelectedIndex());
	}
	else {
	    this.groupChoice.select(
		DmLogicalView.server(context).getSelectedGroup());
	    group = (ASMS_Config_Group)groupList.elementAt(
		this.groupChoice.getSelectedIndex());
	}

	// Slots run from startSlot to endSlot inclusive, one grid row each. For example, a group with
	// slots 11 to 20 gives 10 rows, and row i is slot 11+i. slotList keeps the same order, so a
	// grid row index is also a slotList index.
	int startSlot=group.startSlot, endSlot=group.endSlot; 
	Media media;
	Slot slot;
	
	Debug.out(Debug.DEVICE, "Slot group name: " + group.name + " start:"
				    + startSlot + " end:" + endSlot);
	int row = 0;
	for (int s=startSlot; s <= endSlot; s++,row++) {
	    slot = new Slot(s);
	    slot.group = group.name;
	    
	    media = null;

	    // Check if the entry is populated.
	    for (int m=0; m < mlist.length; m++)
	    {
		// If several media report the same slot, the last one in mlist wins.
		if (mlist[m].slot == s)
		{
		    media = mlist[m];
		}
	    }

	    slot.media = media;

				// Check if the media in the slot is available.
	    // Add the media info based on the availibility.
	    this.grid.addRows(1, -1, 1);
	    // The text is split on "|", one cell per column. The leading "|" leaves column 0, the
	    // image column, empty. The two "New" columns start out as copies of the current name and
	    // serial number.
	    this.grid.setStrings(
		row,
		new StringBuffer()
		.append("|").append(s)
		.append("|").append((media!=null)?media.name:Media.SC_UNKNOWN_SLOT)
		.append("|").append((media!=null)?media.seqNo:"")
		.append("|").append((media!=null)?media.id:"")
		.append("|").append((media!=null)?media.serialNo:"")
		.append("|").append((media!=null)?media.name:Media.SC_UNKNOWN_SLOT)
		.append("|").append((media!=null)?media.serialNo:"")
		.toString());
	    
	    // Image for the rotation check box.
	    cellImageSelection(row, false);

	    slotList.addElement(slot);
	}

	// Save the slot contents in the selection array.
	this.selection = new boolean[slotList.size()];
	for (int r=0; r< this.selection.length; r++)
	    this.selection[r] = false;
    }

    /* ****************************************************** *\
	Function: mediaSlotSelected

	Parameters:
	    event : event that invoked this call back.

	Returns: None

	Description: 
	In response to a user clicking on a row in the grid, e.g.
	it selects the row, and displays the relevant information
	in the New Media, Tape Rotation and Media Pool areas
    \* ****************************************************** */

    public void mediaSlotSelected(MlGridEvent event) 
    {
		// Change the state of the check box.
		
	boolean inSaveSet = false;
	boolean writeProtected = false;
	int rowSelected = this.grid.getSelectedRow();
	// A shift-click first marks the rows between the previous anchor and this row. Only after that
	// is the clicked row itself handled below.
	if (event.event instanceof MouseEvent && 
	    (((MouseEvent)event.event).getModifiers() & Event.SHIFT_MASK) != 0) 
	{
	    multiSelect(rowSelected);
	}

	if (rowSelected != -1) {
	    Slot slot = (Slot)this.slotList.elementAt(rowSelected);

	    // A date entered for the slot wins over the medium's default expiry date.
	    Date d = slot.expDate;
	    if (d == null && slot.media != null)
		d = slot.media.defaultExpDate();
	    if (d != null)
		this.pnlNewMedia.setExpDate(d);

	    String tempStr = slot.mediaName;
	    if (tempStr == null)
	    {
		Media m = slot.media;
		if (m != null)
		    tempStr = m.name;
	    }

	    // Media names are compared by reference, so a row counts as one of these special slots
	    // only if it holds the very same String object as the Media constant. A string with equal
	    // text from elsewhere does not match.
	    if (tempStr == Media.SC_BLANK_TAPE)
		this.pnlNewMedia.getTextField().setText("");
	    else
		this.pnlNewMedia.getTextField().setText(tempStr);
 	    
	    // Empty, cleaning, unreadable, unknown or unnamed slots cannot be formatted. Both panels
	    // are disabled and the row's mark is not toggled.
	    if (tempStr == null || tempStr == Media.SC_EMPTY_SLOT ||
				       tempStr == Media.SC_CLEANING_TAPE ||
				       tempStr == Media.SC_UNREADABLE_MEDIA ||
				       tempStr == Media.SC_UNKNOWN_SLOT)
	    {
		this.pnlNewMedia.setEnabled(false);
		this.pnlTapeRotation.setState(false);
		this.pnlTapeRotation.setMode("Read");
		this.pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
		this.pnlTapeRotation.displaySerialNum(TopFrame.stringManager.getString("NA"));
	        this.pnlTapeRotation.setEnabled(false);
	    }
	    else
	    {
		this.pnlNewMedia.setEnabled(true);
		this.pnlTapeRotation.setEnabled(true);
		// Set the tape rotation check box status.
		if (slot.useRotation)
		{
		    this.pnlTapeRotation.setState(true);
		    this.pnlTapeRotation.enableComponents();
		}
		else
		{
		    this.pnlTapeRotation.setState(false);
		    this.pnlTapeRotation.disableComponents();
		}
		
		// Each selection of a formattable row flips its mark, so picking an already marked row
		// unmarks it. The write-protect and save-set checks below run after this and force the
		// mark back to false.
		this.selection[rowSelected] = !this.selection[rowSelected];
		
		// Select the media pool name.
		tempStr = slot.mediaPoolName;
		if (tempStr != null)
		{
		    // If there is media pool name associated with
		    //  the slot, we say we are in write mode and
		    //  we allow the user to change the media pool.
		    this.pnlTapeRotation.setMode("Write");
		    this.pnlTapeRotation.getChoiceMediaPool().select(tempStr);
		}
		else
		{
		    // No media pool name stored in the slot; look it up
		    // in the database.
		    ASDB_Media media;
		    ASDB_MediaPool myPool = null;
		    PString myPoolName = null;
			    
		    // Set the choice to NA.
		    this.pnlTapeRotation.getChoiceMediaPool().select(TopFrame.stringManager.getString("NA"));
		    // The pool is looked up in the database only when the slot holds media.
		    if (slot.media != null)
		    {
			media = 
			    DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(slot.media);
			
			if (media != null)
			{
			    // If the pool lookup throws, the panel is put in write mode so the user can pick a
			    // pool.
			    try
			    {	
				myPool = media.getMediaPool();
			    }
			    catch (Exception ex)
			    {   // No media in the media pool, possibly blank tape.
				ex.printStackTrace();
				this.pnlTapeRotation.setMode("Write");
			    }
			    
			    if (myPool == null)
				this.pnlTapeRotation.setMode("Write");
			    else
			    {
				// There is a media pool associated, just display it.
				this.pnlTapeRotation.setMode("Read");
				myPoolName = new PString();
				try 
				{ 
				    myPool.get(myPoolName); 
				}
				catch (Exception ex)
				{  ex.printStackTrace();   }
				if (myPoolName.value == null)
				    this.pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
				else
				{
				    try
				    {
					// A medium in the pool's save set cannot be formatted, so its mark is forced
					// off below. If reading the flag fails, the medium is treated as not in the
					// save set.
					inSaveSet = (media.inSaveSet().intValue() != 0);
				    }
				    catch (Exception ex)
				    { inSaveSet = false; }
				    if (inSaveSet)
					setStatus("Can't format media in the save set of the media pool!!");
				    this.pnlTapeRotation.displayMediaPool(myPoolName.value);
				    if (inSaveSet)
					this.selection[rowSelected] = false;
				}
				this.pnlTapeRotation.displaySerialNum(slot.media.serialNo);

			    }
			    // The database object is released once it is no longer needed; any error from that
			    // is ignored.
			    try { media.destructor(); } catch (Exception e) {}
			    
			}
			else // Media not found in the database.
			    this.pnlTapeRotation.setMode("Write");
		    }
		    else // No media in the slot.
		    {
			this.pnlTapeRotation.setMode("Read");
			this.pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
			this.pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
		    }
		    
		}
			    
		// Set the serial number.
		tempStr = slot.serialNo;
		if (tempStr == null)
		{
		    Media m = slot.media;
		    if (m != null)
			tempStr = m.serialNo;
		}
		if (tempStr != null)
		    this.pnlTapeRotation.getSerialNoField().setText(tempStr);
		else
		    this.pnlTapeRotation.getSerialNoField().setText("");

		// if slot has write protected media,
		//  mark slot as not selected for formating.
		if (slot.media != null && slot.media.isWriteProtected()) {
		    writeProtected = true;
		    this.selection[rowSelected] = false;
		    setStatus("Can't format write-protected media!!");
		}
		
	    }
	}
	
	this.grid.setFocus(rowSelected, 0);
	if (this.selection[rowSelected])
	    cellImageSelection(rowSelected, true);
	else
	    cellImageSelection(rowSelected, false);

	// When the row was refused for save-set or write-protect reasons, the count is not written, so
	// that refusal message stays on the status line.
	if (!inSaveSet && !writeProtected) {
	    int cnt = 0;
	    for (int i=0; i < this.selection.length; i++)
		if (this.selection[i])
		    cnt++;
	    
	    setStatus("Total selected media: " + cnt);
	}
    }
    

    /****************************************************************\
    * Function: multiSelect
    *
    * Parameters:
    *     current : current selected row
    *
    * Returns: void
    *
    * Description: If the user click on one slot, all the slots
    *   between the last slot are selected if shift button is pressed.
    \****************************************************************/

    public void multiSelect(int current)
    {
	int start=0, end=0;
		
	// The range covers the rows between the anchor and the clicked row. It includes the anchor and
	// leaves out the current row, because the caller toggles the current row itself. For example,
	// with anchor 2 and current 5, rows 2 to 4 are added; with anchor 5 and current 2, rows 3 to 5
	// are added.
	if (this.lastSelectedRow == -1)
	    return;
	if (this.lastSelectedRow < current)
	{
	    start = this.lastSelectedRow;
	    end = current - 1;
	}
	else if (this.lastSelectedRow > current)
	{
	    start = current + 1;
	    end = this.lastSelectedRow;
	}
	else  // same row, nothing to add
	{
	    return;
	}

	boolean writeProtected;
	boolean inSaveSet = false;
	// This only ever sets rows to selected. A shift-click never clears rows already selected
	// inside or outside the range.
	for (int j=start; j<=end; j++)
	{
	    Media m = ((Slot)this.slotList.elementAt(j)).media;
	    writeProtected = false;

	    String mediaName=null;
	    if (m != null) {
	        mediaName = m.name;
	    	writeProtected = m.isWriteProtected();
	    }

	    inSaveSet = false;
	    // Write-protected media skip the database lookup, since they are refused anyway.
	    if (!writeProtected) {
	    	ASDB_Media media = 
			DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
			
	    	if (media != null)
	    	{
	    	    try
	    	    {	
		    	inSaveSet = (media.inSaveSet().intValue() != 0);
	    	    }
	    	    catch (Exception ex)
	    	    { inSaveSet = false; }
			    
	    	    try { media.destructor(); } catch (Exception e) { }
	    	}
	    }

	    if (!writeProtected && !inSaveSet &&
		mediaName != null && mediaName != Media.SC_EMPTY_SLOT &&
				       mediaName != Media.SC_CLEANING_TAPE && 
				       mediaName != Media.SC_UNREADABLE_MEDIA &&
				       mediaName != Media.SC_UNKNOWN_SLOT) 
	    {
		this.selection[j] = true;
		cellImageSelection(j, true);
	    }
	}
    }

    /****************************************************************\
    * Function: mouseClicked
    *
    * Parameters:
    *     mouseEvt : mouse event.
    * Returns: void
    *
    * Description: Linked mouse click event.
    \****************************************************************/

    public void mouseClicked(MouseEvent mouseEvt) {}

    /****************************************************************\
    * Function: mouseEntered
    *
    * Parameters:
    *     mouseEvt : mouse event.
    * Returns: void
    *
    * Description: Linked mouse entered event.
    \****************************************************************/

    public void mouseEntered(MouseEvent mouseEvt) {}

    /****************************************************************\
    * Function: mouseExited
    *
    * Parameters:
    *     mouseEvt : mouse event.
    *
    * Returns: void
    *
    * Description: Linked mouse exited event.
    \****************************************************************/

    public void mouseExited(MouseEvent mouseEvt) {}

    /****************************************************************\
    * Function: mouseReleased
    *
    * Parameters:
    *     mouseEvt : mouse event.
    *
    * Returns: void
    *
    * Description: Linked mouse release event.
    \****************************************************************/

    public void mouseReleased(MouseEvent mouseEvt) {}

    /****************************************************************\
    * Function: mousePressed
    *
    * Parameters:
    *     mouseEvt : mouse event.
    *
    * Returns: void
    *
    * Description: Linked mouse pressed event.
    \****************************************************************/

    public void mousePressed(MouseEvent mouseEvt) 
    {
	MlGridPos pos;

	// Check if this is the grid that has been selected.
	int x = mouseEvt.getX();
	int y = mouseEvt.getY();

	if (mouseEvt.getSource() == this.grid) {

	    // Reselect the row (row type 1: content row).
	    pos = this.grid.XYToRowColumn(x,y);
	    if (pos != null && pos.row != -1 && pos.rowType == 1) {
		// If this is the case that the row has been previously
		// selected, we need to reestablish the color of the selected
		// row, since the grid brush up in grey.
		if (pos.row == this.lastSelectedRow) {
		    this.grid.deselectRow(pos.row,false);
		    this.grid.selectRow(pos.row, true);
		}	
	    }
	    // The selected row after each press becomes the anchor that the next shift-click extends
	    // from.
	    this.lastSelectedRow = this.grid.getSelectedRow();
	}
    }

    /****************************************************************\
    * Function: itemStateChanged
    *
    * Parameters:
    *     ItemEvent e : item event.
    *
    * Returns: void
    *
    * Description: Linked item state changed event.
    \****************************************************************/

    public void itemStateChanged(ItemEvent e) {
	int groupIndex, rowSelected;
	ASMS_Config_Group group;
	Object src = e.getSource();
	if (src == this.groupChoice) {
	    // A group has been selected, clear the window and populate
	    // the grid with the new group's slots.
	    groupIndex = this.groupChoice.getSelectedIndex(); 
	    if (groupIndex != -1) {	
		// Changing the group rebuilds every row and resets the selection array. Marks and per-slot
		// edits made under the previous group are discarded.
		this.grid.deleteAllRows();
		this.lastSelectedRow = -1;
		
		group = (ASMS_Config_Group)groupList.elementAt(groupIndex);
		int startSlot=group.startSlot, endSlot=group.endSlot; 
		Media media;
		Slot slot;
		
		Debug.out(Debug.DEVICE, "Slot group name: " + group.name + 
		    " start:" + startSlot + " end:" + endSlot);
		this.slotList.setSize(0);
		int row=0;
		for (int s=startSlot; s <= endSlot; s++,row++) {
		    slot = new Slot(s);
		    slot.group = group.name;
		    
		    media = null;
		    
			// Check if the entry is populated.
		    for (int m=0; (m < mlist.length); m++)
		    {
			if (mlist[m].slot == s) {
			    media = mlist[m];
			}
		    }
		    
		    slot.media = media;
		    
	  			// Check if the media in the slot is availible.
		    // Add the media info based on the availibility.
		    this.grid.addRows(1, -1, 1);
		    this.grid.setStrings(
		      row,
		      new StringBuffer()
			.append("|").append(s)
			.append("|").append(
			    (media!=null)?media.name:TopFrame.stringManager.getString("Unknown_Slot"))
			.append("|").append((media!=null)?media.seqNo:"")
			.append("|").append((media!=null)?media.id:"")
			.append("|").append((media!=null)?media.serialNo:"")
			.append("|").append(
			    (media!=null)?media.name:TopFrame.stringManager.getString("Unknown_Slot"))
			.append("|").append((media!=null)?media.serialNo:"")
			.toString());
		    
		    // Image for the rotation check box.
		    cellImageSelection(row, false);
		    this.slotList.addElement(slot);
		}
		
		// Save the slot contents in the selection array.
		this.selection = new boolean[slotList.size()];
		for (int r=0; r< this.selection.length; r++)
		    this.selection[r] = false;
	    }
	}
	else if (src == pnlTapeRotation.getCheckbox() || 
		 src == pnlTapeRotation.getChoiceMediaPool()) 
	{
	    String poolName;
	    rowSelected = this.grid.getSelectedRow();
	    if (rowSelected != -1) {
		Slot slot = (Slot)this.slotList.elementAt(rowSelected);
		String new_serial;

		// this is a one way change of the serial number. Once
		// it is changed and saved as the serial number in
		// the slot, it will not lost.
		if ((new_serial = pnlTapeRotation.getSerial()) != null)
		    slot.serialNo = new_serial;

		// this is rather tricker since the contents of the
		// media pool, i.e. the drop down lists are retrieved
		// from the DB, thus they should always be up to date.
		// The slot contains the information from the media pool
		// need for formating but it still hold original info until
		// the user changes the choice. So we still need to keep the
		// media pool name in side the slot.
		poolName = pnlTapeRotation.getChoiceMediaPool().getSelectedItem();
		// Choosing "NA" does not clear the slot's pool name; the previous name is kept.
		if (!poolName.equals(TopFrame.stringManager.getString("NA")))
		    slot.mediaPoolName = poolName; 

		Media media = slot.media;
		this.grid.setStrings(
		    rowSelected,
		    new StringBuffer()
			.append("|").append(slot.slotNo())
			.append("|").append((media!=null)?media.name:"<empty>")
			.append("|").append((media!=null)?media.seqNo:"")
			.append("|").append((media!=null)?media.id:"")
			.append("|").append((media!=null)?media.serialNo:"")
			.append("|").append((slot.mediaName!=null)?slot.mediaName:
							media.name)
			.append("|").append((slot.serialNo!=null)?slot.serialNo:
						    	    (media!=null)?media.serialNo:"")
			.toString());
			// Set/Update the selection status. 
		if (src == pnlTapeRotation.getCheckbox()) {
		    // useRotation changes only when the checkbox itself fired. A change in the pool choice
		    // leaves it as it was.
		    if (pnlTapeRotation.getState())
			slot.useRotation = true;
		    else
			slot.useRotation = false;
		}
	    }
	}
    }

    /****************************************************************\
    * Function: actionPerformed
    *
    * Parameters:
    *     ActionEvent evt : action event.
    *
    * Returns: void
    *
    * Description: Action Events.
    \****************************************************************/

    public void actionPerformed(ActionEvent evt)
    {
	// The event is kept so that yes(), called later from the confirmation dialog, can close this
	// dialog with the original button event.
	this.theActionEvent = evt;
	int rowSelected;
	Slot slot;
	String new_serial;
	Media media;

	Object src = evt.getSource();
	if (src == this.pnlNewMedia.getTextField()) {
	    rowSelected = this.grid.getSelectedRow();
	    if (rowSelected != -1) 
	    {
		slot = (Slot)this.slotList.elementAt(rowSelected);
		// The new name is stored trimmed, and column 6 of the row shows it right away.
		slot.mediaName = this.pnlNewMedia.getTextField().getText().trim();

		media = slot.media;
		this.grid.setStrings(
		    rowSelected,
		    new StringBuffer()
			.append("|").append(slot.slotNo())
			.append("|").append((media!=null)?media.name:"<empty>")
			.append("|").append((media!=null)?media.seqNo:"")
			.append("|").append((media!=null)?media.id:"")
			.append("|").append((media!=null)?media.serialNo:"")
			.append("|").append((slot.mediaName!=null)?slot.mediaName:"")
			.append("|").append((slot.serialNo!=null)?slot.serialNo:
						    	    (media!=null)?media.serialNo:"")
			.toString());
	    }
	}
	else if (src == this.pnlTapeRotation.getSerialNoField()) {
	    rowSelected = this.grid.getSelectedRow();
	    if (rowSelected != -1) 
	    {
		slot = (Slot)this.slotList.elementAt(rowSelected);

		// this is a one way change of the serial number. Once
		// it is changed and saved as the serial number in
		// the slot, it will not lost.
		if ((new_serial = this.pnlTapeRotation.getSerial()) != null)
		    slot.serialNo = new_serial;

		// this is rather tricker since the contents of the
		// media pool, i.e. the drop down lists are retrieved
		// from the DB, thus they should always be up to date.
		// The slot contains the inforamtion from the media pool
		// need for formating but it still hold original info until
		// the user changes the choice. So we still need to keep the
		// media pool name in side the slot.
		String poolName = this.pnlTapeRotation.getChoiceMediaPool()
		    .getSelectedItem();
		if (!poolName.equals(TopFrame.stringManager.getString("NA")))
		    slot.mediaPoolName = poolName; 

		media = slot.media;
		this.grid.setStrings(
		    rowSelected,
		    new StringBuffer()
			.append("|").append(slot.slotNo())
			.append("|").append((media!=null)?media.name:"<empty>")
			.append("|").append((media!=null)?media.seqNo:"")
			.append("|").append((media!=null)?media.id:"")
			.append("|").append((media!=null)?media.serialNo:"")
			.append("|").append((slot.mediaName!=null)?slot.mediaName:
							media.name)
			.append("|").append((slot.serialNo!=null)?slot.serialNo:
						    	    (media!=null)?media.serialNo:"")
			.toString());
	    }
	}
	else if (src == this.pnlNewMedia.getDateSpinner()) {
	    rowSelected = this.grid.getSelectedRow();
	    if (rowSelected != -1) 
	    {
		slot = (Slot)this.slotList.elementAt(rowSelected);
		slot.expDate = this.pnlNewMedia.getDateSpinner().getDate();
	    }
	}	
	else if (getButtonNo(src) == 2) {
	    // Button 2 cleans up the rotation panel and then falls through to the default handling
	    // below.
	    this.pnlTapeRotation.cleanup();
	}
	else if (getButtonNo(src) == 1) {
	    
	    rowSelected = this.grid.getSelectedRow();
	    if (rowSelected != -1) 
	    {
		slot = (Slot)this.slotList.elementAt(rowSelected);
		// The date is read from the spinner again here, so a date edited without its action event
		// firing still reaches the selected slot.
		slot.expDate = this.pnlNewMedia.getDateSpinner().getDate();
	    }
	                   
	    this.mediaList = new ASMS_Format_Media_List();
	    this.mPoolSlotList = new Vector();
		
	    this.pnlTapeRotation.cleanup();

	    // Check if selected items are empty, or not set.
	    // Collect a list of media to be formatted.
	    if (this.selection == null || this.selection.length == 0)
	    {
	    } 
	    else 
	    {
                boolean allBlanks = true;
                
		// Collect the slot information which will
		// be passed to format.
		for (int r=0; r<this.selection.length; r++) 
		{
		    if (this.selection[r] == true) 
		    {
			// Save the slot information.
			slot = (Slot)this.slotList.elementAt(r);
                        if (! slot.media.isBlank() )
                         allBlanks = false;
			ASMS_Format_Media formatMedia 
						= slot.getFormatMedia();

			if (formatMedia != null) 
			{
			    // mediaList and mPoolSlotList are filled together, so entry i of one belongs to
			    // entry i of the other. Slots whose getFormatMedia() returns null go into neither
			    // list.
			    this.mediaList.addElement(formatMedia);
			    this.mPoolSlotList.addElement(slot);
			}
		    }
		}
		
		// Check if the media list is empty.
		//    If so, popup an error message.
		if (this.mediaList.size() == 0) 
		{
		    UniqueMsgBox dlg = 
			new UniqueMsgBox(
				    this.parentFrame, 
				    TopFrame.stringManager.getString("Device_Manager"),
				    MsgBox.MsgTypeCancel, 
				    "Can't format: No media with valid name is selected!");
		    registerDialog(dlg);
		    dlg.display();
		    // Returning keeps the dialog open after the error, so the user can change the
		    // selection.
		    return;
		} 
		else 
		{
	            // Only blank media selected: format without asking.
	            if ( allBlanks )
	             {
	              yes();
	              return;
	             }
	            else
	             {
	              // The dialog is passed as its YesNoAction, so confirming calls yes(). Returning
	              // here keeps this dialog open until then.
	              ConfirmDialog dlg = new ConfirmDialog(
	                    TopFrame.stringManager.getString("Device_Manager"),
	                    TopFrame.stringManager.getString("msgConfirmFormat"),
	                    this);
	              // Make the confirmation dialog visible.
		          dlg.setVisible(true);  
		          return;
		     }
		} 			
	    }
	}
	super.actionPerformed(evt);
    }

    /**
     * This runs after confirmation, or directly when all media are blank. The current group name
     * goes along with the two index-aligned lists.
     */
    public void yes()
    {
		// Check if this is a physical or logical request.
	if (((DmPanel)context).isPhysicalView())
	    DmPhysicalView.server(context).formatChangerMedia(changer, 
						 mediaList,
						 groupChoice.getSelectedItem(),
						 mPoolSlotList);
	else
	    DmLogicalView.server(context).formatChangerMedia(changer, 
						 mediaList,
						 groupChoice.getSelectedItem(),
						 mPoolSlotList);

	// Close this dialog.
            super.actionPerformed(theActionEvent);
    }
    /**
     * Declining does nothing, so the dialog stays open with all edits and selections kept.
     */
    public void no()
    {

    }
}
