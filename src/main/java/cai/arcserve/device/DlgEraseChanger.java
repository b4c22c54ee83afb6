/*
 * Lets the user erase several media of a library in one request. init finds the changer on the
 * selected row of the physical or logical view, fills the group list, and fillSlots builds one
 * grid row per slot of the chosen group. Row clicks go to mediaSlotSelected, which toggles a
 * boolean array kept parallel to the rows. The erase button gathers the marked slots in
 * actionPerformed and, unless all of them are blank, waits for ConfirmDialog to call yes(), which
 * sends the list to the view's server.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Erase_Media;
import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Library erase dialog. It lists the slots of one group of the selected changer; selecting a row
 * marks or unmarks it, and the erase mode applies to every marked slot. It implements
 * YesNoAction so that the confirmation dialog can call yes() or no().
 */
public class DlgEraseChanger extends DlgNButton
implements YesNoAction, ItemListener
{
    Object context;
    /**
     * Holds Slot objects in grid row order and is rebuilt by fillSlots together with the rows.
     */
    Vector slotList;
    Changer changer;
    MlGrid grid;
    /**
     * Holds one mark per entry of slotList. It is null until a group has been filled and is
     * replaced on each refill, which drops earlier marks.
     */
    boolean[] selection;
    Choice groupChoice;
    Vector groupList;
    /**
     * Holds the media reported for the changer; fillSlots searches it by slot number when it
     * builds the rows.
     */
    Media [] mlist;
    CheckboxGroup modeGroup;
    Checkbox quickErase;
    Checkbox quickEraseSerial;
    Checkbox longErase;
    /**
     * Keeps the erase button's event so that yes() can still pass it to DlgNButton once the user
     * confirms.
     */
    ActionEvent theActionEvent;
    ASMS_Erase_Media_List mediaList;
    Frame parentFrame;

    public static final int NBUTTON = 3;

    public DlgEraseChanger (Object oContext, Frame frameParent,
	       String strTitle, boolean fModal)
    {
	// Creates three buttons; actionPerformed treats button number 1 as the erase button.
	super(oContext, frameParent, strTitle, fModal, NBUTTON, null);
	Debug.out(Debug.DEVICE, "In Erase Changer Dialog");
	init(oContext, frameParent);
    }

    public void init (Object oContext, Frame frameParent) {
	this.context = oContext;
	this.parentFrame = frameParent;
	enableStatus();
	setStatus("Total selected media: 0");

	// Takes the changer from the selected row of whichever view opened the dialog. If it is null,
	// addSlots is skipped and the grid stays empty.
	if (((DmPanel)oContext).isPhysicalView())
	    this.changer = DmPhysicalView.server(oContext).getMediaChanger(
		DmPhysicalView.server(oContext).getSelectedRow());
	else
	    this.changer = DmLogicalView.server(oContext).getMediaChanger(
		DmLogicalView.server(oContext).getSelectedRow());

	this.slotList = new Vector();
	Panel mainPanel = new Panel();
	mainPanel.setLayout(new BorderLayout(5,5));

	Panel header = new Panel();
	header.setLayout(new BorderLayout(2,5));
	header.add("West",new Label(TopFrame.stringManager.getString("Group_Name")));
	Panel pnl = new Panel();
	pnl.setLayout(new BorderLayout(2,5));
	pnl.add("West",this.groupChoice = new Choice());
	this.groupChoice.addItemListener(this);
	header.add("Center",pnl);
	mainPanel.add("North",header);

	MlResources res = new MlResources();
	this.grid = new MlGrid();
	this.grid.setValue("layoutFrozen",true);
	this.grid.addMlGridListener(new MlGridAdapter()
	{
		public void rowSelected(MlGridEvent evt)
			{ mediaSlotSelected(); }
	});
	res.add("cellAlignment","ALIGNMENT_LEFT");
	res.add("headingRows", 1);
	res.add("columns",6);
	res.add("simpleWidths","20p 5c 25c 6c 13c 20c");
	res.add("vsbDisplayPolicy","DISPLAY_ALWAYS");
	res.add("allowColumnResize",true);
	// The first heading is empty because column 0 holds only the mark image set by
	// cellImageSelection.
	res.add("simpleHeadings", "|Slot|Media Name|Seq|Random ID|Serial#");
	this.grid.setValues(res);
	res.clear();
	res.add("cellDefaults",true);
	res.add("column",0);
	res.add("cellType",1);
	this.grid.setValues(res);
	res.clear();
	res.add("cellDefaults",true);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	this.grid.setValues(res);
	this.grid.setValue("layoutFrozen",false);
	mainPanel.add("Center",this.grid);

	if (this.changer != null)
	    addSlots();

	// Erase modes as in DlgErase: quick, quick with serial number, long.
	LabelPanel chkPanel = new LabelPanel("");
	modeGroup = new CheckboxGroup();
	quickErase = new Checkbox(TopFrame.stringManager.getString("msgQuickErase"),modeGroup,true);
	quickErase.setBackground(Color.lightGray);
	quickEraseSerial = new Checkbox(TopFrame.stringManager.getString("msgQuickEraseSerial"),modeGroup,false);
	quickEraseSerial.setBackground(Color.lightGray);
	longErase = new Checkbox(TopFrame.stringManager.getString("msgLongErase"),modeGroup,false);
	longErase.setBackground(Color.lightGray);
	GridBagLayout gblChk = new GridBagLayout();
	GridBagConstraints gbcChk = new GridBagConstraints();
	gbcChk.gridwidth = GridBagConstraints.REMAINDER;
	gbcChk.weightx = 0.0;
	gbcChk.anchor = GridBagConstraints.WEST;
	gbcChk.fill = GridBagConstraints.NONE;
	chkPanel.setLayout(gblChk);
	gblChk.setConstraints(quickErase, gbcChk);
	chkPanel.add(quickErase);
	gblChk.setConstraints(quickEraseSerial, gbcChk);
	chkPanel.add(quickEraseSerial);
	gblChk.setConstraints(longErase, gbcChk);
	chkPanel.add(longErase);
	Panel subPanel = new Panel();
	subPanel.setLayout(new PillarLayout(5,1));
	subPanel.add(chkPanel);
	mainPanel.add("South",subPanel);

	this.add("Center",mainPanel);

	addButtonTabSeq();
	addTabSeq(groupChoice);
	addTabSeq(this.grid);
	addTabSeq(quickErase);
	addTabSeq(quickEraseSerial);
	addTabSeq(longErase);
	setTabSeq();
	pack();
	setSize(getPreferredSize());
	this.setButtonFocus(1);

	// Clears any row selection left over from filling, so that no row starts out selected.
	int selectedRow = this.grid.getSelectedRow();
	if (selectedRow != -1)
	    this.grid.deselectRow(selectedRow, false);
    }

    public Dimension getPreferredSize()
    {
	Dimension d = super.getPreferredSize();
	// Fixes the width at 560 pixels and gives the height what the layout needs plus 20.
	return new Dimension(560,d.height+20);
    }

    /**
     * Puts the marked or unmarked image into column 0 of the given row. Only the picture changes;
     * the selection array is left alone.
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
	if (((DmPanel)context).isPhysicalView())
	    mlist = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(changer);
	else
	    mlist = DmLogicalView.server(context).dmLogicalQuery.getMediaList(changer);
	// With no media or no groups, the group list and grid stay empty and selection stays null;
	// mediaSlotSelected and actionPerformed both check for that.
	if (mlist == null || mlist.length == 0)
	    return;

	this.groupList = this.changer.groupList;
	if (groupList == null || groupList.size() <= 0)
	    return;
	for (int g=0; g < groupList.size(); g++)
	    this.groupChoice.addItem(((ASMS_Config_Group)groupList.elementAt(g)).name);
	// In the logical view the group chosen there is preselected. In the physical view the Choice
	// keeps its first item, so the first group is filled.
	if (!((DmPanel)context).isPhysicalView())
	    this.groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
	fillSlots((ASMS_Config_Group)groupList.elementAt(this.groupChoice.getSelectedIndex()));
    }

    /**
     * One row per slot of the group, startSlot to endSlot inclusive; row i is slotList element i.
     */
    private void fillSlots(ASMS_Config_Group group)
    {
	// Rebuilds the rows, the slots and the marks together, so switching groups loses every mark.
	this.grid.deleteAllRows();
	this.slotList.setSize(0);
	int row = 0;
	// Slot numbers run inclusive: a group with startSlot 3 and endSlot 6 gives four rows, with row
	// 0 for slot 3 and row 3 for slot 6.
	for (int s=group.startSlot; s <= group.endSlot; s++,row++) {
	    Slot slot = new Slot(s);
	    slot.group = group.name;
	    Media media = null;
	    // If several media report the same slot, the last one in mlist wins. A slot with no media
	    // shows Media.SC_UNKNOWN_SLOT and empty columns.
	    for (int m=0; m < mlist.length; m++)
		if (mlist[m].slot == s)
		    media = mlist[m];
	    slot.media = media;
	    this.grid.addRows(1, -1, 1);
	    // The leading bar leaves column 0 empty for the image; the other fields follow in heading
	    // order.
	    this.grid.setStrings(
		row,
		new StringBuffer()
		.append("|").append(s)
		.append("|").append((media!=null)?media.name:Media.SC_UNKNOWN_SLOT)
		.append("|").append((media!=null)?media.seqNo:"")
		.append("|").append((media!=null)?media.id:"")
		.append("|").append((media!=null)?media.serialNo:"")
		.toString());
	    cellImageSelection(row, false);
	    slotList.addElement(slot);
	}
	this.selection = new boolean[slotList.size()];
	setStatus("Total selected media: 0");
    }

    /**
     * Flips the mark of the selected row. Slots without erasable media, write-protected media and
     * media in the save set of a media pool cannot be marked.
     */
    public void mediaSlotSelected()
    {
	int rowSelected = this.grid.getSelectedRow();
	if (rowSelected == -1 || selection == null)
	    return;
	Slot slot = (Slot)this.slotList.elementAt(rowSelected);
	Media m = slot.media;
	String refused = null;
	// Slots with nothing erasable are refused with an empty message: the mark stays as it was and
	// the count is shown again.
	if (m == null || m.isEmpty() || m.isCleaning() || m.isUnknown()
	    || m.name == Media.SC_UNREADABLE_MEDIA)
	    refused = "";
	else if (!this.selection[rowSelected]) {
	    if (m.isWriteProtected())
		refused = "Can't erase write-protected media!!";
	    else {
		// The media's database record decides the save-set check. If reading it fails, the mark is
		// refused with its own message, and the record is released with destructor either way.
		ASDB_Media dbMedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
		if (dbMedia != null) {
		    try {
			if (dbMedia.inSaveSet().intValue() != 0)
			    refused = TopFrame.stringManager.getString("msgMediaInSaveSet");
		    } catch (Exception ex) {
			refused = "Can't erase: unable to read the save set of the media!";
		    }
		    try { dbMedia.destructor(); } catch (Exception e) { }
		}
	    }
	}
	if (refused == null)
	    this.selection[rowSelected] = !this.selection[rowSelected];
	// Focus and image are reset on every click, so a refused row keeps showing its earlier mark.
	this.grid.setFocus(rowSelected, 0);
	cellImageSelection(rowSelected, this.selection[rowSelected]);
	// A refusal that has text replaces the count in the status bar until the next click.
	if (refused != null && refused.length() > 0) {
	    setStatus(refused);
	    return;
	}
	int cnt = 0;
	for (int i=0; i < this.selection.length; i++)
	    if (this.selection[i])
		cnt++;
	setStatus("Total selected media: " + cnt);
    }

    public void itemStateChanged(ItemEvent e) {
	if (e.getSource() == this.groupChoice) {
	    int groupIndex = this.groupChoice.getSelectedIndex();
	    if (groupIndex != -1)
		fillSlots((ASMS_Config_Group)groupList.elementAt(groupIndex));
	}
    }

    public void actionPerformed(ActionEvent evt)
    {
	this.theActionEvent = evt;
	if (getButtonNo(evt.getSource()) == 1) {
	    // Sets the erase mode from the radio group: 0 for quick, 1 for quick with serial number, 2
	    // for long.
	    int mode = 0;
	    if (quickEraseSerial.getState())
		mode = 1;
	    else if (longErase.getState())
		mode = 2;
	    this.mediaList = new ASMS_Erase_Media_List();
	    boolean allBlanks = true;
	    for (int r=0; this.selection != null && r<this.selection.length; r++) {
		if (this.selection[r]) {
		    Slot slot = (Slot)this.slotList.elementAt(r);
		    // The mode is stored on the slot before getEraseMedia is called. Slots for which
		    // getEraseMedia returns null are left out of the list.
		    slot.eraseMode = mode;
		    ASMS_Erase_Media eraseMedia = slot.getEraseMedia();
		    if (eraseMedia != null) {
			// allBlanks stays true only if every media put into the list is blank, and such an
			// erase skips the confirmation.
			if (!slot.media.isBlank())
			    allBlanks = false;
			this.mediaList.addElement(eraseMedia);
		    }
		}
	    }
	    // With nothing to erase, a message box is shown and the dialog stays open.
	    if (this.mediaList.size() == 0) {
		UniqueMsgBox dlg = new UniqueMsgBox(this.parentFrame,
			TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel,
			"Can't erase: No media is selected!");
		registerDialog(dlg);
		dlg.display();
		return;
	    }
	    if (allBlanks) {
		yes();
		return;
	    }
	    // ConfirmDialog answers through this dialog's yes() or no(). Until then the erase event is
	    // not passed on to DlgNButton.
	    ConfirmDialog dlg = new ConfirmDialog(
		TopFrame.stringManager.getString("Device_Manager"),
		TopFrame.stringManager.getString("msgConfirmErase"),
		this);
	    dlg.setVisible(true);
	    return;
	}
	super.actionPerformed(evt);
    }

    public void yes()
    {
	// Sends the list to the server of the view that opened the dialog, along with the name of the
	// group shown.
	if (((DmPanel)context).isPhysicalView())
	    DmPhysicalView.server(context).eraseChangerMedia(changer, mediaList,
						groupChoice.getSelectedItem());
	else
	    DmLogicalView.server(context).eraseChangerMedia(changer, mediaList,
						groupChoice.getSelectedItem());
	// Only now does the saved erase event reach DlgNButton, after the request has been sent.
	super.actionPerformed(theActionEvent);
    }

    /**
     * Declining keeps the dialog open with its marks.
     */
    public void no()
    {
    }
}
