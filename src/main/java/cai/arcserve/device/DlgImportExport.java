/*
 * Shows the slots of one group of the selected media changer in a grid and lets the user tick
 * slots to import media into or export media from. init finds the changer from the view's selected
 * row and builds the group choice and the grid. addSlots fills the rows for the first group or the
 * logical view's selected group, and itemStateChanged rebuilds them when the group changes. Grid
 * rows, slotList and selection share one index. Row selections toggle ticks, and a shift-click
 * ticks a range from lastSelectedRow. actionPerformed turns the ticked slots into an
 * ASMS_IE_Media_List for the view server.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_IE_Media;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.BorderLayout;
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

public class DlgImportExport extends DlgNButton
	implements MouseListener, ItemListener
{
	Object context;
	Frame parentFrame;
	/**
	 * One Slot per grid row, at the same index as the row and as its selection flag.
	 */
	Vector slotList;
	Changer changer;
	/**
	 * Ticked state per row; it stays null when addSlots returns early, which actionPerformed
	 * checks before use.
	 */
	boolean selection[];
	/**
	 * Anchor for shift-click ranges; -1 means no row is selected.
	 */
	int lastSelectedRow;
	Choice groupChoice;
	/**
	 * Group configurations of the changer, in the same order as the items in groupChoice.
	 */
	Vector groupList;
	/**
	 * All media of the changer, fetched once in addSlots and reused on each group change.
	 */
	Media mlist[];
	public static int NBUTTON = 4;
	MlGrid grid;

	public DlgImportExport(Object context, Frame parent, String title, boolean modal)
	{
		super(context, parent, title, modal, NBUTTON, buildButtonLabels());
		lastSelectedRow = -1;
		init(context, parent);
	}

	/**
	 * Static because the result is needed as a superclass constructor argument; actionPerformed
	 * treats button 1 as Import and button 2 as Export.
	 */
	public static String[] buildButtonLabels()
	{
		String labels[] = new String[4];
		labels[0] = TopFrame.stringManager.getString("Import");
		labels[1] = TopFrame.stringManager.getString("Export");
		labels[2] = TopFrame.stringManager.getString("Cancel");
		labels[3] = TopFrame.stringManager.getString("Help");
		return labels;
	}

	public void init(Object dmContext, Frame frame)
	{
		context = dmContext;
		parentFrame = frame;
		enableStatus();
		setStatus("Total selected media: 0");
		if (((DmPanel)dmContext).isPhysicalView())
			changer = DmPhysicalView.server(dmContext).getMediaChanger(DmPhysicalView.server(dmContext).getSelectedRow());
		else
			changer = DmLogicalView.server(dmContext).getMediaChanger(DmLogicalView.server(dmContext).getSelectedRow());
		slotList = new Vector();
		Panel header = new Panel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		// 18 is GridBagConstraints.NORTHWEST, and a fill of 0 is NONE.
		constraints.anchor = 18;
		constraints.insets = new Insets(5, 2, 2, 2);
		constraints.weightx = 0.0D;
		constraints.fill = 0;
		header.setLayout(new BorderLayout());
		Panel groupPanel = new Panel();
		groupPanel.setLayout(gridBagLayout);
		constraints.gridwidth = 1;
		Label label = new Label(TopFrame.stringManager.getString("Group_Name"));
		gridBagLayout.setConstraints(label, constraints);
		groupPanel.add(label);
		groupChoice = new Choice();
		groupChoice.addItemListener(this);
		// gridwidth 0 is GridBagConstraints.REMAINDER, so the choice ends the row after its label.
		constraints.gridwidth = 0;
		gridBagLayout.setConstraints(groupChoice, constraints);
		groupPanel.add(groupChoice);
		header.add("West", groupPanel);
		this.add("North", header);
		MlResources resources = new MlResources();
		grid = new MlGrid();
		grid.addMlGridListener(new MlGridAdapter() {

			public void rowSelected(MlGridEvent gridEvent)
			{
				mediaSlotSelected(gridEvent);
			}

		});
		grid.addMouseListener(this);
		// Layout stays frozen while the resources below are applied, and is released once they are
		// all set.
		grid.setValue("layoutFrozen", true);
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		resources.add("headingRows", 1);
		resources.add("columns", 7);
		// Seven widths match the seven columns; the narrow first column holds only the tick image,
		// so its heading and every row string start with an empty field.
		resources.add("simpleWidths", "20p 5c 30c 6c 13c 20c 9c");
		resources.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
		resources.add("allowColumnResize", true);
		resources.add("simpleHeadings", "|Slot|Media Name|Seq|Random ID|Serial #|Loaded");
		grid.setValues(resources);
		resources.clear();
		resources.add("cellDefaults", true);
		resources.add("column", 0);
		resources.add("cellType", 1);
		grid.setValues(resources);
		resources.clear();
		resources.add("cellDefaults", true);
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		grid.setValues(resources);
		grid.setValue("layoutFrozen", false);
		// Without a changer the grid stays empty and selection stays null.
		if (changer != null)
			addSlots();
		add("Center", grid);
		addButtonTabSeq();
		addTabSeq(groupChoice);
		addTabSeq(grid);
		setTabSeq();
		pack();
		setSize(getPreferredSize());
		setButtonFocus(1);
		Object selected;
		if (((DmPanel)dmContext).isPhysicalView())
		{
			selected = DmPhysicalView.server(dmContext).get();
		} else
		{
			selected = DmLogicalView.server(dmContext).get();
		}
		// Preselect the row of the media that is selected in the view
		if (selected instanceof Media)
		{
			int i = 0;
			// Looks up the row of the view's selected media by slot number, makes it the
			// shift-click anchor, scrolls it into view and returns.
			do
			{
				if (i >= slotList.size())
					break;
				if (((Media)selected).slot == ((Slot)slotList.elementAt(i)).slotNo())
				{
					grid.selectRow(i, false);
					grid.deselectRow(i, false);
					grid.selectRow(i, true);
					lastSelectedRow = i;
					MlResources scrollResources = new MlResources();
					scrollResources.add("scrollRow", i);
					grid.setValues(scrollResources);
					grid.validate();
					return;
				}
				i++;
			} while (true);
		}
		// No matching row: any selection the grid made on its own is cleared.
		int selectedRow = grid.getSelectedRow();
		if (selectedRow != -1)
			grid.deselectRow(selectedRow, false);
	}

	public Dimension getPreferredSize()
	{
		Dimension dimension = super.getPreferredSize();
		// Width is fixed at 540 pixels, and height gets 40 extra.
		return new Dimension(540, dimension.height + 40);
	}

	// Shows a checked or unchecked box in the first column of the row
	public void cellImageSelection(int row, boolean selected)
	{
		MlResources resources = new MlResources();
		resources.add("column", 0);
		resources.add("row", row);
		Image image;
		if (selected)
			image = MediaServer.server.quickImage("gx3dctrl.gif|14|0|13|13");
		else
			image = MediaServer.server.quickImage("gx3dctrl.gif|0|0|13|13");
		resources.add("cellImage", image);
		grid.setValues(resources);
	}

	/**
	 * Returns with no rows when the changer has no media or no groups. Otherwise it lists every
	 * group in the choice and builds rows for one group. An AWT Choice selects its first item when
	 * filled, so the first group is used unless the logical view names another.
	 */
	private void addSlots()
	{
		if (((DmPanel)context).isPhysicalView())
		{
			mlist = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(changer);
		} else
		{
			mlist = DmLogicalView.server(context).dmLogicalQuery.getMediaList(changer);
		}
		if (mlist == null || mlist.length == 0)
			return;
		groupList = changer.groupList;
		Debug.out(Debug.DEVICE, "group List:====> " + groupList);
		if (groupList == null || groupList.size() <= 0)
			return;
		for (int i = 0; i < groupList.size(); i++)
			groupChoice.addItem(((ASMS_Config_Group)groupList.elementAt(i)).name);
		if (!((DmPanel)context).isPhysicalView())
		{
			String groupName = DmLogicalView.server(context).getSelectedGroup();
			groupChoice.select(groupName);
		}
		ASMS_Config_Group group = (ASMS_Config_Group)groupList.elementAt(groupChoice.getSelectedIndex());
		int startSlot = group.startSlot;
		int endSlot = group.endSlot;
		// One row per slot, both ends included; for startSlot 5 and endSlot 8 there are four rows,
		// and slot 7 lands on row 2.
		for (int slotNo = startSlot; slotNo <= endSlot; slotNo++)
		{
			Slot slot = new Slot(slotNo);
			slot.group = group.name;
			Media media = null;
			// If more than one media reports the same slot, the last one in mlist is used.
			for (int index = 0; index < mlist.length; index++)
				if (mlist[index].slot == slotNo)
					media = mlist[index];
			slot.media = media;
			grid.addRows(1, -1, 1);
			if (media != null)
			{
				slot.mediaName = media.name;
				grid.setStrings(slotNo - startSlot, (new StringBuffer("|")).append(slotNo).append("|").append(media.name).append("|").append(media.seqNo).append("|").append(media.id).append("|").append(media.serialNo).append("|").append(media.isLoaded() ? TopFrame.stringManager.getString("Yes") : TopFrame.stringManager.getString("No")).toString());
			} else
			{
				// Slots with no media show the unknown-slot text and empty columns, and
				// slot.mediaName stays unset.
				grid.setStrings(slotNo - startSlot, (new StringBuffer("|")).append(slotNo).append("|").append(TopFrame.stringManager.getString("Unknown_Slot")).append("||||").append(TopFrame.stringManager.getString("Unknown")).toString());
			}
			cellImageSelection(slotNo - startSlot, false);
			slotList.addElement(slot);
		}

		selection = new boolean[slotList.size()];
		for (int r = 0; r < selection.length; r++)
			selection[r] = false;
	}

	public void mediaSlotSelected(MlGridEvent gridEvent)
	{
		// A shift-click first ticks the range between the anchor and this row; this row is then
		// toggled on its own.
		int row = grid.getSelectedRow();
		int toggle = 0;
		// Shift-click also selects the rows up to the last selected one
		if (gridEvent.event instanceof MouseEvent && (((MouseEvent)gridEvent.event).getModifiers() & MouseEvent.SHIFT_MASK) != 0)
			multiSelect(row);
		String mediaName = ((Slot)slotList.elementAt(row)).mediaName;
		if (row == -1)
			toggle = 0;
		else
		if (mediaName == Media.SC_UNKNOWN_SLOT)
			toggle = 0;
		else
			toggle = 1;
		// Rows named as the unknown-slot constant never toggle, but their image and buttons are
		// still refreshed below.
		if (toggle != 0)
			selection[row] = !selection[row];
		grid.setFocus(row, 0);
		// A ticked empty slot leaves only Import usable, and a ticked occupied one only Export;
		// unticking enables both. The buttons follow the row clicked last, not the whole
		// selection.
		if (selection[row])
		{
			cellImageSelection(row, true);
			if (mediaName == Media.SC_EMPTY_SLOT)
			{
				getButton(1).setEnabled(true);
				getButton(2).setEnabled(false);
			} else
			{
				getButton(1).setEnabled(false);
				getButton(2).setEnabled(true);
			}
		} else
		{
			cellImageSelection(row, false);
			getButton(1).setEnabled(true);
			getButton(2).setEnabled(true);
		}
		// The status line counts ticked rows across the whole current group.
		int count = 0;
		for (int r = 0; r < selection.length; r++)
			if (selection[r])
				count++;
		setStatus((new StringBuffer("Total selected media: ")).append(count).toString());
	}

	public void mouseClicked(MouseEvent event)
	{
	}

	public void mouseEntered(MouseEvent event)
	{
	}

	public void mouseExited(MouseEvent event)
	{
	}

	public void mouseReleased(MouseEvent event)
	{
	}

	/**
	 * Pressing the row that is already selected deselects and reselects it, so a second click on
	 * the same row goes through selection again. lastSelectedRow then takes the grid's current
	 * selection for the next shift-click.
	 */
	public void mousePressed(MouseEvent event)
	{
		int x = event.getX();
		int y = event.getY();
		if (event.getSource() == grid)
		{
			MlGridPos pos = grid.XYToRowColumn(x, y);
			if (pos != null && pos.row != -1 && pos.rowType == 1 && pos.row == lastSelectedRow)
			{
				grid.deselectRow(pos.row, false);
				grid.selectRow(pos.row, true);
			}
			lastSelectedRow = grid.getSelectedRow();
		}
	}

	/**
	 * Ticks the rows between the anchor and the clicked row, leaving the clicked row to the
	 * caller's toggle. With anchor 2 and row 5, rows 2 to 4 are considered. Rows without media,
	 * unknown slots and cleaning tapes are skipped, and no tick is ever cleared here.
	 */
	public void multiSelect(int row)
	{
		int start;
		int end;
		if (lastSelectedRow == -1)
			return;
		if (lastSelectedRow < row)
		{
			start = lastSelectedRow;
			end = row - 1;
		} else
		if (lastSelectedRow > row)
		{
			start = row + 1;
			end = lastSelectedRow;
		} else
		{
			return;
		}
		for (int r = start; r <= end; r++)
		{
			Media media = ((Slot)slotList.elementAt(r)).media;
			String mediaName = null;
			if (media != null)
				mediaName = media.name;
			if (mediaName != null && mediaName != Media.SC_UNKNOWN_SLOT && mediaName != Media.SC_CLEANING_TAPE)
			{
				selection[r] = true;
				cellImageSelection(r, true);
			}
		}

	}

	/**
	 * Switching group rebuilds every row from the cached mlist, resets the anchor and clears all
	 * ticks, so ticks never carry over between groups.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		Object source = event.getSource();
		if (source == groupChoice)
		{
			int groupIndex = groupChoice.getSelectedIndex();
			if (groupIndex != -1)
			{
				grid.deleteAllRows();
				lastSelectedRow = -1;
				ASMS_Config_Group group = (ASMS_Config_Group)groupList.elementAt(groupIndex);
				int startSlot = group.startSlot;
				int endSlot = group.endSlot;
				slotList.setSize(0);
				int row = 0;
				for (int slotNo = startSlot; slotNo <= endSlot; slotNo++)
				{
					Slot slot = new Slot(slotNo);
					slot.group = group.name;
					Media media = null;
					for (int index = 0; index < mlist.length; index++)
						if (mlist[index].slot == slotNo)
							media = mlist[index];
					slot.media = media;
					grid.addRows(1, -1, 1);
					if (media != null)
					{
						slot.mediaName = media.name;
						grid.setStrings(row, (new StringBuffer("|")).append(slotNo).append("|").append(media.name).append("|").append(media.seqNo).append("|").append(media.id).append("|").append(media.serialNo).append("|").append(media.isLoaded() ? TopFrame.stringManager.getString("Yes") : TopFrame.stringManager.getString("No")).toString());
					} else
					{
						grid.setStrings(row, (new StringBuffer("|")).append(slotNo).append("|").append(TopFrame.stringManager.getString("Unknown_Slot")).append("||||").append(TopFrame.stringManager.getString("Unknown")).toString());
					}
					cellImageSelection(row, false);
					slotList.addElement(slot);
					row++;
				}

				selection = new boolean[slotList.size()];
				for (int r = 0; r < selection.length; r++)
					selection[r] = false;
			}
		}
	}

	/**
	 * Import and Export go through each ticked slot. Import stops with a message at any occupied
	 * slot, and Export at any empty slot. A failure while building one slot's entry is ignored and
	 * that slot is skipped.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (getButtonNo(source) == 1 || getButtonNo(source) == 2)
		{
			ASMS_IE_Media_List ieMediaList = new ASMS_IE_Media_List();
			boolean importing = getButtonNo(source) == 1;
			if (selection != null && selection.length != 0)
			{
				for (int i = 0; i < selection.length; i++)
					if (selection[i])
					{
						try
						{
							Slot slot = (Slot)slotList.elementAt(i);
							ASMS_IE_Media ieMedia = slot.getIEMedia(importing);
							ieMediaList.addElement(ieMedia);
							boolean emptySlot = slot.mediaName == Media.SC_EMPTY_SLOT;
							if (importing)
							{
								if (!emptySlot)
								{
									UniqueMsgBox msgBox = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, "Can't import: selection contains occupied slot(s)!");
									registerDialog(msgBox);
									msgBox.display();
									return;
								}
							} else
							{
								if (emptySlot)
								{
									UniqueMsgBox msgBox = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, "Can't export: selection contains empty slot(s)!");
									registerDialog(msgBox);
									msgBox.display();
									return;
								}
							}
						}
						catch (Exception ignored) { }
					}
				// If no entry could be built, a message is shown and the press ends without
				// reaching the superclass.
				if (ieMediaList.size() == 0)
				{
					if (importing)
					{
						UniqueMsgBox msgBox = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, "Can't import: No empty slot is selected!");
						registerDialog(msgBox);
						msgBox.display();
					} else
					{
						UniqueMsgBox msgBox = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, "Can't export: No valid media is selected!");
						registerDialog(msgBox);
						msgBox.display();
					}
					return;
				}
				// The request carries the changer, the entries, the direction and the group name
				// shown in the choice.
				if (((DmPanel)context).isPhysicalView())
					DmPhysicalView.server(context).importExportMedia(changer, ieMediaList, importing, groupChoice.getSelectedItem());
				else
					DmLogicalView.server(context).importExportMedia(changer, ieMediaList, importing, groupChoice.getSelectedItem());
			}
		}
		// Reached by the other buttons, and by Import or Export when no rows exist or the request
		// was sent.
		super.actionPerformed(event);
	}

}
