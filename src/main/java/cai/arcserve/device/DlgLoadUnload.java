/*
 * Builds a dialog that lists the slots of one slot group in a media changer, lets the user mark a
 * slot and pick a drive, and sends a load or unload request for that slot. `init` finds the
 * changer through the physical or logical view named by the context. `addSlots` fills the group
 * list and the first grid, and `itemStateChanged` rebuilds the grid and the drive list when the
 * group changes. Grid rows, `slotList` entries and `selection` flags are parallel by index, and
 * all three are rebuilt together. `actionPerformed` turns the first marked slot and the chosen
 * drive into a `loadUnloadMedia` call on the same kind of view.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridPos;
import fennelix.mct.MlResources;

/**
 * Handles mouse presses on the grid and item changes in the group chooser itself, while an inner
 * grid adapter tracks row selection.
 */
public class DlgLoadUnload extends DlgNButton
        implements MouseListener, ItemListener {
    /**
     * Always treated as a `DmPanel`; `isPhysicalView` decides which view server every query and
     * request goes to.
     */
    Object context;
    /**
     * `Slot` objects in grid-row order, so row r of the grid describes `slotList.elementAt(r)`.
     */
    Vector slotList;
    Changer changer;
    /**
     * One mark flag per grid row. It stays null until `addSlots` gets through its early returns,
     * and it is reallocated all false whenever the rows are rebuilt.
     */
    boolean[] selection;

    /**
     * Keeps `selection` and the check image in column 0 in step with the grid's own row selection.
     */
    public class SelectionGrid extends MlGridAdapter {
        public void
        rowDeselected(MlGridEvent me) {
            // Guards against indexes outside the current rows, since `selection` is replaced
            // whenever the group changes.
            if (me.row >= 0 && me.row < selection.length) {
                selection[me.row] = false;
                cellImageSelection(me.row, false);
            }
        }

        public void
        rowSelected(MlGridEvent me) {
            // Reads the row from the grid rather than the event, then looks up its slot to decide
            // whether the mark may change.
            int rowSelected = grid.getSelectedRow();
            String mediaName = ((Slot) slotList.elementAt(rowSelected)).mediaName;
            // cannot select/deselect empty, unknown or cleaning tape slots
            if (rowSelected != -1 && mediaName != Media.SC_EMPTY_SLOT &&
                    mediaName != Media.SC_UNKNOWN_SLOT &&
                    mediaName != Media.SC_CLEANING_TAPE) {
                // Selecting a row flips its mark rather than setting it, so selecting the same row
                // again (see `mousePressed`) clears it.
                selection[rowSelected] = !selection[rowSelected];
            }
            Media media = ((Slot) slotList.elementAt(rowSelected)).media;

            // enable buttons depending on load status
            if (mediaName != Media.SC_EMPTY_SLOT &&
                mediaName != Media.SC_UNKNOWN_SLOT &&
                mediaName != Media.SC_CLEANING_TAPE) {
                if (media.isLoaded()) {
                    getButton(1).setEnabled(false);
                    getButton(2).setEnabled(true);
                }
                else {
                    getButton(1).setEnabled(true);
                    getButton(2).setEnabled(false);
                }
            }
            else {
                    getButton(1).setEnabled(false);
                    getButton(2).setEnabled(false);
            }
            grid.setFocus(rowSelected, 0);
            // Column 0 shows the checked image only while the row's flag is set, so the picture
            // always matches `selection`.
            if (selection[rowSelected]) {
                cellImageSelection(rowSelected, true);
            }
            else {
                cellImageSelection(rowSelected, false);
            }
        }
    }


    /**
     * Grid row that was selected when the mouse was last pressed, compared on the next press to
     * detect a repeated click.
     */
    int lastSelectedRow = -1;

    /**
     * Four buttons, matching the four labels built by `buildButtonLabels`.
     */
    public static int NBUTTON = 4;
    MlGrid grid;
    Choice groupChoice;

    Vector groupList;
    /**
     * Media reported for the changer; each slot row takes the entry whose `slot` equals its slot
     * number.
     */
    Media[] mlist;

    Choice devChoices;
    /**
     * Raw drive list from the physical query. `devList` holds only the drives of the current
     * group, in the same order as the real entries in `devChoices`.
     */
    Object devArray[];
    Vector devList;
    Panel devChoicePanel;

    /**
     * Holds the group and drive rows of the header; it is laid out again after the drive chooser
     * is replaced.
     */
    Panel p;

    public
    DlgLoadUnload(Object context, Frame parent, String title, boolean modal) {
        super(context, parent, title, modal, NBUTTON,
                buildButtonLabels());

        init(context);
    }


    public static String[]
    buildButtonLabels() {
        // Index 0 is Load, 1 Unload, 2 Cancel and 3 Help. Load and Help are padded with a space on
        // each side.
        String[] s = new String[4];
        s[0] = new StringBuffer(" ").append(
                TopFrame.stringManager.getString("Load")).
               append(" ").toString();
        s[1] = TopFrame.stringManager.getString("Unload");
        s[2] = TopFrame.stringManager.getString("Cancel");
        s[3] = new StringBuffer(" ").
               append(TopFrame.stringManager.getString("Help")).
               append(" ").toString();

        return s;
    }

    public void
    init(Object context) {
        this.context = context;
        Object mSelect; // for DM panel info

        // Takes the changer on the selected row of whichever view opened the dialog; it may be
        // null, in which case no slots are added.
        if (((DmPanel) context).isPhysicalView()) {
            changer = DmPhysicalView.server(context).getMediaChanger(
                    DmPhysicalView.server(context).getSelectedRow());
        }
        else {
            changer = DmLogicalView.server(context).getMediaChanger(
                    DmLogicalView.server(context).getSelectedRow());
        }

        slotList = new Vector();

        Panel header = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(5, 2, 2, 2);
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        header.setLayout(new BorderLayout());
        p = new Panel();
        p.setLayout(gbl);
        gbc.gridwidth = 1;
        Label l = new Label(TopFrame.stringManager.getString("Group_Name"));
        gbl.setConstraints(l, gbc);
        p.add(l);

        groupChoice = new Choice();
        // A `gridwidth` of 0 (`REMAINDER`) ends the GridBag row, so each label and its chooser
        // share one line.
        gbc.gridwidth = 0;
        gbl.setConstraints(groupChoice, gbc);
        p.add(groupChoice);
        groupChoice.addItemListener(this);

        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridwidth = 1;
        l = new Label(
                TopFrame.stringManager.getString("Device") +
                TopFrame.stringManager.getString("msgColonOnly"));
        gbl.setConstraints(l, gbc);
        p.add(l);
        devChoicePanel = new Panel();
        devChoicePanel.setLayout(new BorderLayout());
        devChoices = new Choice();
        devChoicePanel.add("West", devChoices);
        gbc.gridwidth = 0;
        gbl.setConstraints(devChoicePanel, gbc);
        p.add(devChoicePanel);

        header.add("West", p);

        add("North", header);
        MlResources res = new MlResources();
        grid = new MlGrid();
        // Layout is frozen while the grid resources are applied and unfrozen after the last batch.
        grid.setValue("layoutFrozen", true);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        res.add("headingRows", 1);
        res.add("columns", 7);
        // Seven widths for seven columns: the narrow first column holds the check image and the
        // other six hold the headed fields.
        res.add("simpleWidths", "20p 5c 30c 6c 13c 20c 9c");
        res.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
        res.add("allowColumnResize", true);
        // The leading separator leaves the image column's heading empty; the row strings built
        // later also start with "|" for the same reason.
        res.add("simpleHeadings",
                "|" + "Slot" +
                "|" + "Media Name" +
                "|" + "Seq" +
                "|" + "Random ID" +
                "|" + "Serial #" +
                "|" + "Loaded");
        grid.setValues(res);
        res.clear();

        // Cell defaults for column 0 give it its own cell type, separate from the text columns.
        res.add("cellDefaults", true);
        res.add("column", 0);
        res.add("cellType", 1);

        grid.setValues(res);
        res.clear();

        res.add("cellDefaults", true);
        res.add("cellAlignment", "ALIGNMENT_LEFT");

        grid.setValues(res);

        grid.setValue("layoutFrozen", false);

        // `addSlots` must run before drive filtering below, because it fills `groupChoice` and
        // selects the group whose name the drives are matched against.
        if (changer != null) {
            addSlots();
        }
        // Drives are always queried through the physical view server, even when the dialog was
        // opened from the logical view.
        devList = new Vector();
        devArray = DmPhysicalView.server(context).dmPhysicalQuery.
                getDeviceList(changer);
        String groupName;

        if (devArray != null) {
            for (int i = 0; i < devArray.length; i++) {
                Device d = (Device) devArray[i];

                // only list devices of the selected group
                if ((groupName = groupChoice.getSelectedItem()) != null &&
                    groupName.equals(d.lw.groupName_)) {
                    devList.addElement(d);
                    devChoices.addItem(d.vendorID + " " + d.productID +
                                       " <" +
                                       d.lw.adapterNo_ + ", " +
                                       d.lw.scsiID_ + ", " +
                                       d.lw.lun_ + ">");
                }
            }
        }

        // With no matching drive, or with an empty group chooser whose selected item is null, the
        // chooser shows a disabled placeholder instead of staying empty.
        if (devChoices.getItemCount() == 0) {
            devChoices.addItem(TopFrame.stringManager.getString(
                    "No_Device_Available"));
            devChoices.setEnabled(false);
        }
        add("Center", grid);
        addButtonTabSeq();

        addTabSeq(groupChoice);
        addTabSeq(devChoices);
        addTabSeq(grid);

        grid.addMouseListener(this);
        grid.addMlGridListener(new SelectionGrid());

        // The dialog is packed first and then resized to the overridden preferred size, a fixed
        // 540 pixels wide and 40 pixels taller than the packed height.
        pack();

        setSize(getPreferredSize());

        // select the row of the media selected in the view
        if (((DmPanel) context).isPhysicalView()) {
            mSelect = DmPhysicalView.server(context).get();
        }
        else {
            mSelect = DmLogicalView.server(context).get();
        }

        // When the view's current object is a `Media`, the row whose slot number equals its `slot`
        // is selected and scrolled into view.
        if (mSelect instanceof Media) {
            for (int i=0; i< slotList.size(); i++) {
                if (((Media)mSelect).slot == ((Slot)slotList.elementAt(i)).slotNo()) {
                  // The select, deselect, select sequence ends with a call passing true, so the
                  // row should reach `rowSelected` as a real selection and get its flag and
                  // buttons set.
                  grid.selectRow(i, false);
                  grid.deselectRow(i, false);
                  grid.selectRow(i, true);
                  // scroll to the slot
                  res = new MlResources();
                  res.add("scrollRow", i);
                  grid.setValues(res);
                  grid.validate();
                  // Returns early so the fallback below does not clear the selection just made.
                  return;
                }
            }
        }
        // With no matching media, any row the grid selected on its own is deselected, so the
        // dialog opens with nothing marked.
        int selectedRow = grid.getSelectedRow();

        if (selectedRow != -1) {
            grid.deselectRow(selectedRow, false);
        }

    }

    public Dimension
    getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Only the height follows the content; the width is always 540.
        return new Dimension(540, d.height + 40);
    }

    public void
    cellImageSelection(int row, boolean selected) {
        MlResources res = new MlResources();
        res.add("column", 0);
        res.add("row", row);

        Image selectImage = null;

        if (selected) {
          // Both images come from the same strip and differ only in the horizontal offset, one for
          // the checked state and one for the unchecked state.
          selectImage = MediaServer.server.quickImage("gx3dctrl.gif|14|0|13|13");
        }
        else {
          selectImage = MediaServer.server.quickImage("gx3dctrl.gif|0|0|13|13");
        }

        res.add("cellImage", selectImage);
        grid.setValues(res);
    } // cellImageSelection

    private void
    addSlots() {
        if (((DmPanel) context).isPhysicalView()) {
            mlist = DmPhysicalView.server(context).dmPhysicalQuery.
                    getMediaList(changer);
        }
        else {
            mlist = DmLogicalView.server(context).dmLogicalQuery.
                    getMediaList(changer);
        }

        // Without media, or later without groups, the method returns before `selection` is
        // allocated, so the grid stays empty and `selection` stays null.
        if ( (mlist == null) || (mlist.length == 0)) {
            return;
        }

        groupList = changer.groupList;
Debug.out(Debug.DEVICE, new StringBuffer("group List:====> ").append(groupList).toString());
        if ( (groupList == null) || (!(groupList.size() > 0))) {
            return;
        }
        ASMS_Config_Group group;

        for (int g = 0; g < groupList.size(); g++) {
            // Group names are added in `groupList` order, so a chooser index is also an index into
            // `groupList`.
            groupChoice.addItem(((ASMS_Config_Group) groupList.elementAt(g)).name);
        }

        // if called from the logical view, set the corresponding default group!
        if (!((DmPanel) context).isPhysicalView()) {
// In the logical view the chooser starts at the view's selected group; otherwise it stays on the
// first group added.
groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
        }
        // Rows are built only for the group now selected in the chooser.
        group = (ASMS_Config_Group) groupList.elementAt(groupChoice.
                getSelectedIndex());
        int startSlot = group.startSlot;
        int endSlot = group.endSlot;
        Media media;
        Slot slot;

        int row = 0;

        // The slot range is inclusive: a group with start 3 and end 5 yields rows 0, 1 and 2 for
        // slots 3, 4 and 5.
        for (int s = startSlot; s <= endSlot; s++) {
            slot = new Slot(s);
            slot.group = group.name;
            media = null;

            // The loop does not stop at a match, so if two media report the same slot, the later
            // one wins.
            for (int m = 0; m < mlist.length; m++) {
                if (mlist[m].slot == s) {
                    media = mlist[m];
                }
            }

            slot.media = media;

            grid.addRows(1, -1, 1);

            if (media != null) {
                slot.mediaName = media.name;
                // Leading "|" leaves the image column blank, followed by slot, name, sequence,
                // random ID, serial number and a Yes or No loaded flag.
                grid.setStrings(row, "|" + s +
                                "|" + media.name +
                                "|" + media.seqNo +
                                "|" + media.id +
                                "|" + media.serialNo +
                                "|" +
                                (media.isLoaded() ?
                                 TopFrame.stringManager.getString("Yes") :
                                 TopFrame.stringManager.getString("No")));
            }
            else {
                // A slot with no media fills only the slot number and the unknown-slot name,
                // leaves three empty cells and shows Unknown in the Loaded column.
                grid.setStrings(row, "|" + s +
                                "|" + TopFrame.stringManager.getString(
                                "Unknown_Slot") +
                                "||||" +
                                TopFrame.stringManager.getString(
                                "Unknown"));

            }
            cellImageSelection(row, false);
            slotList.addElement(slot);

            row++;
        }

        // Sized after the loop so there is exactly one flag per row added.
        selection = new boolean[slotList.size()];

        for (int r = 0; r < selection.length; r++) {
            selection[r] = false;
        }

    } // addSlots

    public void
    mouseClicked(MouseEvent e) {
    }
    public void
    mouseEntered(MouseEvent e) {
    }
    public void
    mouseExited(MouseEvent e) {
    }
    public void
    mouseReleased(MouseEvent e) {
    }
    public void
    mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        if (e.getSource() == grid) {
            MlGridPos pos = grid.XYToRowColumn(x, y);

            // Only a press on a content row (`rowType` 1) that was already selected counts.
            // Deselecting and selecting it again lets `rowSelected` run and flip the mark, since a
            // plain click on a selected row may not notify.
            if (pos != null &&
                pos.row != -1 &&
                pos.rowType == 1 &&
                pos.row == lastSelectedRow) {
                grid.deselectRow(pos.row, false);
                grid.selectRow(pos.row, true);
            }
            // Remembered after any handling, so the next press can be compared against it.
            lastSelectedRow = grid.getSelectedRow();
        }
    }

    public void
    itemStateChanged(ItemEvent e) {

        int prevSlotNo = -1;
        int prevSelect = -1;

        if (e.getSource() == groupChoice) {
            int groupIndex = groupChoice.getSelectedIndex();

            // The chooser reports -1 when it holds no items, and then nothing is rebuilt.
            if (groupIndex == -1) {
                return;
            }

            // remember the slot number of the current selection
            if (selection == null || selection.length == 0 ) {
                prevSlotNo = -1;
            }
            else {
                // Records the slot number of the lowest marked row before the rows are discarded.
                for (int r = 0; r < selection.length; r++) {
                    if (selection[r]) {
                        prevSlotNo = ((Slot) slotList.elementAt(r)).slotNo();
                        break;
                    }
                }
            }

            // The grid rows, `slotList` and `selection` are all rebuilt from scratch for the new
            // group and stay parallel.
            grid.deleteAllRows();
            ASMS_Config_Group group;
            Slot slot;
            Media media;

            // `groupChoice` only has items once `addSlots` has got past its checks, so `groupList`
            // and `mlist` are set when this runs.
            group = (ASMS_Config_Group) groupList.elementAt(groupIndex);
            int startSlot = group.startSlot;
            int endSlot = group.endSlot;

Debug.out(Debug.DEVICE, new StringBuffer("Slot group name: ").append(group.name).append(" start:").append(startSlot).append(" end:").append(endSlot).toString());

            int r = 0;
            slotList.setSize(0);

            for (int s = startSlot; s <= endSlot; s++) {
                slot = new Slot(s);
                slot.group = group.name;
                media = null;

                for (int m = 0; m < mlist.length; m++) {
                    if (mlist[m].slot == s) {
                        media = mlist[m];
                    }
                }

                slot.media = media;

                grid.addRows(1, -1, 1);

                if (media != null) {
                    slot.mediaName = media.name;
                    grid.setStrings(r, "|" + s +
                                    "|" + media.name +
                                    "|" + media.seqNo +
                                    "|" + media.id +
                                    "|" + media.serialNo +
                                    "|" +
                                    (media.isLoaded() ?
                                     TopFrame.stringManager.getString("Yes") :
                                     TopFrame.stringManager.getString("No")));
                }
                else {
                    // Same cell layout as in `addSlots` for a slot without media, using fixed text
                    // instead of the string manager.
                    grid.setStrings(r, "|" + s + "|<Unknown Slot>||||Unknown");
                }

                if (s == prevSlotNo) {
                    prevSelect = r;
                }
                cellImageSelection(r, false);
                slotList.addElement(slot);
                r++;
            }
            // Marks are not carried over to the new group; every row starts unmarked.
            selection = new boolean[slotList.size()];

            for (r = 0; r < selection.length; r++) {
                selection[r] = false;
            }
            // The old drive chooser is removed and a new one is built, because the drive list
            // depends on the group name.
            devChoicePanel.removeAll();

            devChoices = new Choice();
            devList = new Vector();
            devArray = DmPhysicalView.server(context).dmPhysicalQuery.
                    getDeviceList(changer);
            String groupName;
            if (devArray != null) {
                for (int i = 0; i < devArray.length; i++) {
                    Device d = (Device) devArray[i];

                    // only list devices of the selected group
                    if ((groupName = groupChoice.getSelectedItem()) != null &&
                        groupName.equals(d.lw.groupName_)) {
                        devList.addElement(d);
                        devChoices.addItem(d.vendorID + " " + d.productID +
                                           " <" +
                                           d.lw.adapterNo_ + ", " +
                                           d.lw.scsiID_ + ", " +
                                           d.lw.lun_ + ">");
                    }
                }
            }

            if (devChoices.getItemCount() == 0) {
                devChoices.addItem(TopFrame.stringManager.getString(
                        "No_Device_Available"));
                    devChoices.setEnabled(false);

            }



            devChoicePanel.add("West", devChoices);

            // The header panel is laid out again so the replacement chooser is sized and shown.
            p.invalidate();
            p.validate();
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof Button) {
            // Only commands "1" and "2" are handled here, and "1" is the one passed to
            // `loadUnloadMedia` as true. Every other command goes straight to the superclass.
            if (e.getActionCommand().equals("1") || e.getActionCommand().equals("2")) {
                Device device = null;
                int devIndex = devChoices.getSelectedIndex();

                // Command "1" with no selected drive, or with only the placeholder, shows a
                // message titled with the host name and sends nothing.
                if ( (e.getActionCommand().equals("1")) &&
                    (devIndex == -1 ||
                     devChoices.getSelectedItem().equals(TopFrame.
                        stringManager.getString("No_Device_Available")))) {
                    UniqueMsgBox msgBox =
                            new UniqueMsgBox (
                                    TopFrame.stringManager.getString(
                                            "Device_Manager") +
                                    TopFrame.stringManager.getString("msgOpenParen") +
                                    DmPhysicalView.server(context).dmPhysicalQuery
                                            .hostname +
                                    TopFrame.stringManager.getString("msgCloseParen"),
                                    MsgBox.MsgTypeCancel,
                                    TopFrame.stringManager.getString(
                                            "No_Device_Selected"));
                    registerDialog(msgBox);
                    msgBox.display();
                    return;
                }

                // The placeholder sits at index 0 while `devList` is empty, so this bound leaves
                // `device` null instead of indexing past the list; command "2" can then go out
                // without a drive.
                if (devIndex < devList.size()){
                    device = ((Device) devList.elementAt(devIndex));
                }

                int slotNo = -1;
                new ASMS_IE_Media_List();
                if (selection == null || selection.length == 0) { slotNo = -1; }
                else
                {
                    // Only the lowest-indexed marked slot is used. With no mark, `slotNo` stays -1
                    // and no request is sent.
                    for (int r = 0; r < selection.length; r++) {
                        if (selection[r]) {
                            slotNo = ( (Slot) slotList.elementAt(r)).slotNo();
                            break;
                        }
                    } // loop through slots
                } // end if there's a selection

                // The request goes to the same kind of view that opened the dialog, with the
                // changer, slot, drive and current group name.
                if (slotNo != -1) {
                    if (((DmPanel) context).isPhysicalView()) {
                        DmPhysicalView.server(context).
                        loadUnloadMedia(changer, slotNo,
                                        e.getActionCommand().equals("1") ? true :
                                        false, device, groupChoice.getSelectedItem());
                    }
                    else {
                        DmLogicalView.server(context).
                        loadUnloadMedia(changer, slotNo,
                                          e.getActionCommand().equals("1") ?
                                          true : false, device, groupChoice.getSelectedItem());
                    }
                }
            }
        }
        // Reached for every action, including after a request has been sent or a non-button event.
        super.actionPerformed(e);
    }
}
