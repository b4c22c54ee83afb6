/*
 * Builds a dialog with a Device page and a Library page for placing physical devices into groups
 * and for managing those groups. Each page puts a button column between a logical tree (left) and
 * a physical tree (right); the trees are fields of the DmLogicalView and DmPhysicalView servers
 * reached through the context. One grid listener routes every row selection to deviceTreeSelected,
 * which turns the page's buttons on and off. Each action sets a change flag and a config mode (1
 * Device, 2 Library), then runs assign, removeNode or a sub-dialog. Command "1" saves both
 * configurations if anything changed, and commands "1" and "2" detach the listener from the shared
 * trees.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.Separator;
import cai.arcserve.common.TrainLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlTabPanel;
import fennelix.mct.MlTree;

public class DlgConfiguration extends DlgNButton
{
	/**
	 * Device page buttons. Assign and Remove start disabled and are turned on only by
	 * deviceTreeSelected; New, Rename and Delete start enabled.
	 */
	Button btnAssign;
	Button btnRemove;
	Button btnNew;
	Button btnRename;
	Button btnDelete;

	/**
	 * Library page buttons. All six start disabled, so this page has no usable button until a tree
	 * selection event or selectPhysicalConfigTrees turns some on.
	 */
	Button btnChgAssign;
	Button btnChgRemove;
	Button btnChgOption;
	Button btnChgNew;
	Button btnChgModify;
	Button btnChgDelete;

	/**
	 * Change flags for the Device and Library pages. Each action sets its flag before it runs, so
	 * an assign that returns early still counts as a change. Command "1" saves only when at least
	 * one flag is set.
	 */
	boolean devConfigChanged;
	boolean chgConfigChanged;

	/**
	 * Passed to DmLogicalView.server and DmPhysicalView.server on every access to the shared trees
	 * and node lists. In init it is also cast to DmPanel.
	 */
	Object context;

	/**
	 * Button count given to the superclass. actionPerformed compares getButtonNo(source) with it
	 * to record which tab is showing in dialogState.
	 */
	public static final int NBUTTON = 3;

	/**
	 * Kept so the restart dialog opened after a successful save can use the same parent frame and
	 * title.
	 */
	Frame parent;
	String title;

	Panel devConfigPanel;
	Panel chgConfigPanel;
	MlTabPanel tabPanel;

	/**
	 * A single adapter is registered on all four config trees. deviceTreeSelected tells the trees
	 * apart by comparing the event source with each tree.
	 */
	MlGridAdapter gridListener = new MlGridAdapter() {
		public void rowSelected( MlGridEvent evt ) {
			deviceTreeSelected(evt);
		}
	};

	/**
	 * The superclass builds the dialog and its NBUTTON buttons first. Any exception from init is
	 * caught and dropped here, so the constructor returns even if init stopped part way through.
	 */
	public DlgConfiguration( Object context, Frame parent, String title, boolean modal )
	{
		super(context, parent, title, modal, NBUTTON, null);
		this.context = context;
		this.parent = parent;
		this.title = title;
		try {
			init(  );
		} catch ( Exception ex ) {
		}
	}

	/**
	 * Builds both tab pages around the shared trees and refreshes those trees. It then moves to
	 * the page and row that match the main view's current selection, and finally sets the tab
	 * order and the window size.
	 */
	public void init()
	{
		devConfigChanged = false;
		chgConfigChanged = false;

		tabPanel = new MlTabPanel();
		tabPanel.setFont(GlobalSetting.getFont());
		tabPanel.setValue("marginWidth", 4);

		devConfigPanel = new Panel();
		devConfigPanel.setLayout( new BorderLayout(5, 5) );

		// Button column for the Device page. With gridwidth REMAINDER each component takes its own
		// row, and fill BOTH gives every button the width of the widest one.
		GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Panel p = new Panel();
        p.setLayout(gbl);
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;

        gbl.setConstraints( btnAssign =
			new Button( TopFrame.stringManager.getString("msgDoubleOpenArrow") +
						TopFrame.stringManager.getString("Assign") ),
			gbc );
		btnAssign.addActionListener(this);
        btnAssign.setEnabled(false);
        p.add(btnAssign);
        gbl.setConstraints( btnRemove =
			new Button( TopFrame.stringManager.getString("Remove") +
						TopFrame.stringManager.getString("msgDoubleCloseArrow") ),
			gbc );
		btnRemove.addActionListener(this);
        btnRemove.setEnabled(false);
        p.add(btnRemove);
        // Heading row inside the button column: a "Group" label between two separators, placed
        // above the New, Rename and Delete buttons.
        Panel lp = new Panel();
        Label l = new Label( TopFrame.stringManager.getString("Group"), Label.CENTER );
        lp.setLayout( new TrainLayout() );
        lp.add( new Separator(4, 20) );
        lp.add(l);
        lp.add( new Separator(4, 20) );
        gbl.setConstraints(lp, gbc);
        p.add(lp);
        gbl.setConstraints( btnNew =
			new Button( TopFrame.stringManager.getString("New") +
						TopFrame.stringManager.getString("msgDotDotDot") ),
			gbc );
		btnNew.addActionListener(this);
        p.add(btnNew);
        gbl.setConstraints( btnRename =
			new Button( TopFrame.stringManager.getString("Rename") +
						TopFrame.stringManager.getString("msgDotDotDot") ),
			gbc );
		btnRename.addActionListener(this);
        p.add(btnRename);
        gbl.setConstraints( btnDelete =
			new Button( TopFrame.stringManager.getString("Delete") +
						TopFrame.stringManager.getString("msgDotDotDot") ),
			gbc );
		btnDelete.addActionListener(this);
        p.add(btnDelete);

		// Page grid. Row 0 holds the "Groups:" label in column 0, the button column in column 1
		// spanning all rows, and "Available Devices:" in column 2, which ends the row. Row 1 holds
		// the logical tree at gridx 0 and the physical tree at gridx 2.
		Panel cPanel = new Panel();
        GridBagLayout gblC = new GridBagLayout();
        GridBagConstraints gbcC = new GridBagConstraints();
        cPanel.setLayout(gblC);
        gbcC.insets = new Insets(2, 2, 2, 2);
        gbcC.anchor = GridBagConstraints.NORTHWEST;
        gbcC.fill = GridBagConstraints.NONE;
        Label gLabel = new Label( TopFrame.stringManager.getString("Groups") +
							TopFrame.stringManager.getString("msgColonOnly"),
							Label.LEFT );
		gblC.setConstraints(gLabel, gbcC);
        cPanel.add(gLabel);

        // gridheight REMAINDER makes the button column span both the label row and the tree row.
        // Fill VERTICAL stretches it to the page height without widening it.
        gbcC.anchor = GridBagConstraints.CENTER;
        gbcC.fill = GridBagConstraints.VERTICAL;
        gbcC.gridheight = GridBagConstraints.REMAINDER;
        gblC.setConstraints(p, gbcC);
        cPanel.add(p);

        gbcC.gridheight = 1;
        gbcC.anchor = GridBagConstraints.NORTHWEST;
        gbcC.fill = GridBagConstraints.NONE;
        gbcC.gridwidth = GridBagConstraints.REMAINDER;
        Label dLabel = new Label( TopFrame.stringManager.getString("Available_Devices") +
							TopFrame.stringManager.getString("msgColonOnly"),
							Label.LEFT );
		gblC.setConstraints(dLabel, gbcC);
        cPanel.add(dLabel);
        // gridwidth goes back to 1 so that neither tree placed below ends its row.
        gbcC.gridwidth = 1;

        // Refreshes the logical view's config trees for modes 1 and 2 before either tree is
        // placed. The physical view refreshes mode 1 here and mode 2 just before its Library tree
        // is placed.
        DmLogicalView.server(context).refreshTreeC(1);
        DmLogicalView.server(context).refreshTreeC(2);
		gbcC.anchor = GridBagConstraints.NORTHWEST;
		gbcC.fill = GridBagConstraints.BOTH;
		gbcC.gridx = 0;
		// With weights 0.6 and 0.4, extra width is split 60/40 between the logical and physical
		// trees. For example, 100 spare pixels give 60 to the left tree and 40 to the right one.
		// weighty 1.0 gives the trees all extra height.
		gbcC.weightx = 0.6;
		gbcC.weighty = 1.0;
		gblC.setConstraints(DmLogicalView.server(context).treeDevConfig, gbcC);
		cPanel.add(DmLogicalView.server(context).treeDevConfig);
		// The same listener goes on both trees of this page, so a selection on either side
		// re-evaluates the Device buttons.
		DmLogicalView.server(context).treeDevConfig.addMlGridListener(gridListener);

		DmPhysicalView.server(context).refreshTreeC(1);
		gbcC.anchor = GridBagConstraints.NORTHWEST;
		gbcC.fill = GridBagConstraints.BOTH;
		gbcC.gridx = 2;
		gbcC.weightx = 0.4;
		gbcC.weighty = 1.0;
		gblC.setConstraints(DmPhysicalView.server(context).treeDevConfig, gbcC);
		cPanel.add(DmPhysicalView.server(context).treeDevConfig);
		DmPhysicalView.server(context).treeDevConfig.addMlGridListener(gridListener);

		devConfigPanel.add( "Center", cPanel );

		// The Library page repeats the Device layout with the treeChgConfig trees. Its button
		// column adds an Option button and uses Modify in place of Rename.
		chgConfigPanel = new Panel();
		chgConfigPanel.setLayout( new BorderLayout(5, 5) );

		GridBagLayout gblChg = new GridBagLayout();
        GridBagConstraints gbcChg = new GridBagConstraints();
        Panel pChg = new Panel();
        pChg.setLayout(gblChg);
        gbcChg.insets = new Insets(2, 2, 2, 2);
        gbcChg.anchor = GridBagConstraints.NORTH;
        gbcChg.gridwidth = GridBagConstraints.REMAINDER;
        gbcChg.fill = GridBagConstraints.BOTH;

        gblChg.setConstraints( btnChgAssign =
			new Button( TopFrame.stringManager.getString("msgDoubleOpenArrow") +
						TopFrame.stringManager.getString("Assign") ),
			gbcChg );
		btnChgAssign.addActionListener(this);
        btnChgAssign.setEnabled(false);
        pChg.add(btnChgAssign);
        gblChg.setConstraints( btnChgRemove =
			new Button( TopFrame.stringManager.getString("Remove") +
						TopFrame.stringManager.getString("msgDoubleCloseArrow") ),
			gbcChg );
		btnChgRemove.addActionListener(this);
        btnChgRemove.setEnabled(false);
        pChg.add(btnChgRemove);
        gblChg.setConstraints( btnChgOption =
			new Button( TopFrame.stringManager.getString("Option") +
						TopFrame.stringManager.getString("msgDotDotDot") ),
			gbcChg );
		btnChgOption.addActionListener(this);
        btnChgOption.setEnabled(false);
        pChg.add(btnChgOption);
        Panel lpChg = new Panel();
        Label lChg = new Label( TopFrame.stringManager.getString("Group"), Label.CENTER );
        lpChg.setLayout( new TrainLayout() );
        lpChg.add( new Separator(4, 20) );
        lpChg.add(lChg);
        lpChg.add( new Separator(4, 20) );
        gblChg.setConstraints(lpChg, gbcChg);
        pChg.add(lpChg);
        gblChg.setConstraints( btnChgNew =
			new Button( TopFrame.stringManager.getString("New") +
						TopFrame.stringManager.getString("msgDotDotDot") ),
			gbcChg );
		btnChgNew.addActionListener(this);
        pChg.add(btnChgNew);
        btnChgNew.setEnabled(false);
        gblChg.setConstraints( btnChgModify =
			new Button( TopFrame.stringManager.getString("Modify") +
					    TopFrame.stringManager.getString("msgDotDotDot") ),
			gbcChg );
		btnChgModify.addActionListener(this);
        pChg.add(btnChgModify);
        btnChgModify.setEnabled(false);
        gblChg.setConstraints( btnChgDelete =
			new Button( TopFrame.stringManager.getString("Delete") +
						TopFrame.stringManager.getString("msgDotDotDot") ),
			gbcChg );
		btnChgDelete.addActionListener(this);
		pChg.add(btnChgDelete);
        btnChgDelete.setEnabled(false);

		Panel cChgPanel = new Panel();
        GridBagLayout gblCChg = new GridBagLayout();
        GridBagConstraints gbcCChg = new GridBagConstraints();
        cChgPanel.setLayout(gblCChg);
        gbcCChg.insets = new Insets(2, 2, 2, 2);
        gbcCChg.anchor = GridBagConstraints.NORTHWEST;
        gbcCChg.fill = GridBagConstraints.NONE;
        Label gChgLabel = new Label( TopFrame.stringManager.getString("Groups") +
							TopFrame.stringManager.getString("msgColonOnly"),
							Label.LEFT );
		gblCChg.setConstraints(gChgLabel, gbcCChg);
        cChgPanel.add(gChgLabel);

        gbcCChg.anchor = GridBagConstraints.CENTER;
        gbcCChg.fill = GridBagConstraints.VERTICAL;
        gbcCChg.gridheight = GridBagConstraints.REMAINDER;
        gblCChg.setConstraints(pChg, gbcCChg);
        cChgPanel.add(pChg);

        gbcCChg.gridheight = 1;
		gbcCChg.insets = new Insets(2, 2, 2, 2);
        gbcCChg.anchor = GridBagConstraints.NORTHWEST;
        gbcCChg.fill = GridBagConstraints.NONE;
        gbcCChg.gridwidth = GridBagConstraints.REMAINDER;
        Label dChgLabel = new Label( TopFrame.stringManager.getString("Available_Devices") +
							TopFrame.stringManager.getString("msgColonOnly"),
							Label.LEFT );
		gblCChg.setConstraints(dChgLabel, gbcCChg);
        cChgPanel.add(dChgLabel);
        gbcCChg.gridwidth = 1;

		gbcCChg.anchor = GridBagConstraints.NORTHWEST;
		gbcCChg.fill = GridBagConstraints.BOTH;
		gbcCChg.gridx = 0;
		gbcCChg.weightx = 0.6;
		gbcCChg.weighty = 1.0;
		gblCChg.setConstraints(DmLogicalView.server(context).treeChgConfig, gbcCChg);
		cChgPanel.add(DmLogicalView.server(context).treeChgConfig);
		DmLogicalView.server(context).treeChgConfig.addMlGridListener(gridListener);

		DmPhysicalView.server(context).refreshTreeC(2);
		gbcCChg.anchor = GridBagConstraints.NORTHWEST;
		gbcCChg.fill = GridBagConstraints.BOTH;
		gbcCChg.gridx = 2;
		gbcCChg.weightx = 0.4;
		gbcCChg.weighty = 1.0;
		gblCChg.setConstraints(DmPhysicalView.server(context).treeChgConfig, gbcCChg);
		cChgPanel.add(DmPhysicalView.server(context).treeChgConfig);
		DmPhysicalView.server(context).treeChgConfig.addMlGridListener(gridListener);

		chgConfigPanel.add( "Center", cChgPanel );

		// The Device tab is always added. The Library tab is added only when the logical view's
		// changer config list has at least one entry.
		tabPanel.add("Device", devConfigPanel);
		if (DmLogicalView.server(context).nodeMapChgConfig.size() > 0)
			tabPanel.add("Library", chgConfigPanel);
		add( "Center", tabPanel );

		// reselect the current rows so the selection listeners fire again
		MlTree tree = DmLogicalView.server(context).treeDevConfig;
		int r = tree.getSelectedRow();
		if (r != -1) {
			// gridListener is already attached at this point, so this deselect and reselect runs
			// deviceTreeSelected. That sets the button states for the row still selected from an
			// earlier use of these shared trees.
			tree.deselectRow(r, true);
			tree.selectRow(r, true);
		}

		tree = DmLogicalView.server(context).treeChgConfig;
		r = tree.getSelectedRow();
		if (r != -1) {
			tree.deselectRow(r, true);
			tree.selectRow(r, true);
		}

		// Holds whichever config node list is being scanned at the moment: nodeMapDevConfig or
		// nodeMapChgConfig.
		Vector nodeMap = null;
		// The main panel's current view decides which tree's selection is mirrored: the physical
		// tree here, the logical tree in the else branch.
		if (((DmPanel)context).isPhysicalView()) {
			// Stays null unless a device case below replaces it, either with the group probe node
			// or with the group node that was found. The check after the switch tests its type.
			LNode selection = null;
			PNode pSelection = DmPhysicalView.server(context).getSelectedKey();
			// With no row selected there is nothing to mirror, and the dialog is still laid out.
			switch (pSelection == null ? 0 : pSelection.nodeType()) {
			// Device, media and changer-device rows: the Device behind the row is looked up. For a
			// media row this is the device that holds the media. The device's group then decides
			// the page.
			case PNode.DEVICE:
			case PNode.MEDIA:
			case PNode.CHANGER_DEVICE:
				{
					Device d;
					if (pSelection.nodeType() == PNode.MEDIA)
						d = (Device)DmPhysicalView.server(context).getMediaDevice(DmPhysicalView.server(context).get(pSelection));
					else
						d = (Device)DmPhysicalView.server(context).get(pSelection);
					// A row with no Device leaves the switch without choosing a page or a row.
					if (d == null) break;
					// A probe LNode that carries only the group id is looked up in the logical
					// view's main nodeMap. If it is found, it is replaced by the real group node
					// so that the group's type can be tested.
					int pos = DmLogicalView.server(context).findPos(selection = new LNode(context, d.groupID, "", "", ""));
					if (pos != -1) {
						selection = (LNode)DmLogicalView.server(context).nodeMap.elementAt(pos);
						// Devices in a changer group are shown on the Library page. Any other
						// device group, or a group node with a null group, falls through to the
						// Device page below.
						if (selection.group != null && selection.group.isChangerGroup()) {
							showPage("Library");
							nodeMap = DmLogicalView.server(context).nodeMapChgConfig;
							// Finds the row of the device's group in the Library config list. If
							// no group row matches, pos keeps the index returned by findPos.
							for ( int i = 0; i < nodeMap.size(); i++ ) {
								LNode ln = (LNode)nodeMap.elementAt(i);
								if (ln.nodeType() == LNode.GROUP && ln.idGroup.equals(d.groupID) ) {
									pos = i;
									break;
								}
							}
							// Scans the rows after the group for the first device or changer
							// device whose adapter, SCSI ID and LUN all equal d's. For example, d
							// at 0/4/0 matches only a row at 0/4/0. The scan runs to the end of
							// the list rather than stopping at the next group row.
							for ( int i = pos + 1 ; i < nodeMap.size(); i++ ) {
								LNode ln = (LNode)nodeMap.elementAt(i);
								if (ln.nodeType() == LNode.DEVICE || ln.nodeType() == LNode.CHANGER_DEVICE) {
									Device tmp = (Device)DmLogicalView.server(context).get((LNode)nodeMap.elementAt(i));
									if (d.lw.adapterNo_.intValue() == tmp.lw.adapterNo_.intValue() &&
										d.lw.scsiID_.intValue() == tmp.lw.scsiID_.intValue() &&
										d.lw.lun_.intValue() == tmp.lw.lun_.intValue() ) {

										DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
										DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
										break;
									}
								}
							}
							// Leaves the switch, so the Device-page search below is skipped for
							// changer groups.
							break;
						}

						// For a non-changer group, the same two-step search (group row, then
						// matching device row) runs over the Device config list.
						showPage("Device");
						nodeMap = DmLogicalView.server(context).nodeMapDevConfig;
						for ( int i = 0; i < nodeMap.size(); i++ ) {
							LNode ln = (LNode)nodeMap.elementAt(i);
							if (ln.nodeType() == LNode.GROUP && ln.idGroup.equals(d.groupID) ) {
								pos = i;
								break;
							}
						}
						for ( int i = pos + 1 ; i < nodeMap.size(); i++ ) {
							LNode ln = (LNode)nodeMap.elementAt(i);
							if (ln.nodeType() == LNode.DEVICE || ln.nodeType() == LNode.CHANGER_DEVICE) {
								Device tmp = (Device)DmLogicalView.server(context).get((LNode)nodeMap.elementAt(i));
								if (d.lw.adapterNo_.intValue() == tmp.lw.adapterNo_.intValue() &&
									d.lw.scsiID_.intValue() == tmp.lw.scsiID_.intValue() &&
									d.lw.lun_.intValue() == tmp.lw.lun_.intValue() ) {

									DmLogicalView.server(context).treeDevConfig.selectRow(i, true);
									DmLogicalView.server(context).treeDevConfig.setFocus(i, 0);
									break;
								}
							}
						}
					}
				}
				break;
			// Changer and changer-media rows always open the Library page. The changer is then
			// matched by adapter, SCSI ID and LUN.
			case PNode.CHANGER:
			case PNode.CHANGER_MEDIA:
				{
					showPage("Library");
					Changer selectChg;
					if (pSelection.nodeType() == PNode.CHANGER)
						selectChg = (Changer)DmPhysicalView.server(context).get(pSelection);
					else
						selectChg = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
					nodeMap = DmLogicalView.server(context).nodeMapChgConfig;
					for ( int i = 0; i < nodeMap.size(); i++ ) {
						LNode ln = (LNode)nodeMap.elementAt(i);
						// A config-changer row carries an ASMS_Config_Changer in vDevice with its
						// own adapter, scsiid and lun. A plain changer row is resolved with get,
						// and its lw fields are compared.
						if (ln.nodeType() == LNode.CONFIG_CHANGER) {
							ASMS_Config_Changer c = (ASMS_Config_Changer)ln.vDevice;
							if ( c.adapter.intValue() == selectChg.lw.adapterNo_.intValue() &&
								 c.scsiid.intValue() == selectChg.lw.scsiID_.intValue() &&
								 c.lun.intValue() == selectChg.lw.lun_.intValue() ) {

								DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
								DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
								break;
							}
						} else if (ln.nodeType() == LNode.CHANGER) {
							Changer c = (Changer)DmLogicalView.server(context).get(ln);
							if (c.lw.adapterNo_.intValue() == selectChg.lw.adapterNo_.intValue() &&
								c.lw.scsiID_.intValue() == selectChg.lw.scsiID_.intValue() &&
								c.lw.lun_.intValue() == selectChg.lw.lun_.intValue()) {

								DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
								DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
								break;
							}
						}
					}
				}
				break;
			}

			// After the switch, a selection of type CONFIG_CHANGER is matched again on the Library
			// page by its adapter, scsiid and lun.
			if (selection != null && selection.nodeType() == LNode.CONFIG_CHANGER) {
				showPage("Library");
				ASMS_Config_Changer vChg = (ASMS_Config_Changer)selection.vDevice;
				nodeMap = DmLogicalView.server(context).nodeMapChgConfig;
				for ( int i = 0; i < nodeMap.size(); i++ ) {
					LNode ln = (LNode)nodeMap.elementAt(i);
					if (ln.nodeType() == LNode.CONFIG_CHANGER) {
						ASMS_Config_Changer c = (ASMS_Config_Changer)ln.vDevice;
						if ( c.adapter.intValue() == vChg.adapter.intValue() &&
							 c.scsiid.intValue() == vChg.scsiid.intValue() &&
							 c.lun.intValue() == vChg.lun.intValue() ) {

							DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
							DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
							break;
						}
					}
				}
			}
		} else {
			// Logical-view branch. Without a selected key, the switch value is 0 and no page or
			// row is chosen.
			LNode selection = DmLogicalView.server(context).getSelectedKey();
			switch (selection == null ? 0 : selection.nodeType()) {
			case LNode.GROUP:
				// For a group row, a changer group selects its row in the Library tree in mode 2,
				// and any other group selects its row in the Device tree in mode 1. The mode is
				// set on the logical view before findPosC is called.
				if (selection.group != null && selection.group.isChangerGroup()) {
					showPage("Library");
					DmLogicalView.server(context).setConfigMode(2);
					int gpos = DmLogicalView.server(context).findPosC(selection);

					DmLogicalView.server(context).treeChgConfig.selectRow(gpos, true);
					DmLogicalView.server(context).treeChgConfig.setFocus(gpos, 0);
				}
				else
				{
					showPage("Device");
					DmLogicalView.server(context).setConfigMode(1);
					int gpos = DmLogicalView.server(context).findPosC(selection);

					if(gpos != -1)
					{
						DmLogicalView.server(context).treeDevConfig.selectRow(gpos, true);
						DmLogicalView.server(context).treeDevConfig.setFocus(gpos, 0);
					}
				}
				break;

			// Device, changer-device and media rows follow the same search as the physical branch:
			// find the device, find its group, then pick the page and select the device row with
			// the same adapter, SCSI ID and LUN.
			case LNode.DEVICE:
			case LNode.CHANGER_DEVICE:
			case LNode.MEDIA:
				{
					Device d;
					if (selection.nodeType() == LNode.MEDIA)
						d = (Device)DmLogicalView.server(context).getMediaDevice(DmLogicalView.server(context).get(selection));
					else
						d = (Device)DmLogicalView.server(context).get(selection);
					if (d == null)
						break;

					int pos = DmLogicalView.server(context).findPos(selection = new LNode(context, d.groupID, "", "", ""));
					if (pos != -1) {
						selection = (LNode)DmLogicalView.server(context).nodeMap.elementAt(pos);
						if (selection.group != null && selection.group.isChangerGroup()) {
							showPage("Library");
							nodeMap = DmLogicalView.server(context).nodeMapChgConfig;
							for ( int i = 0; i < nodeMap.size(); i++ ) {
								LNode ln = (LNode)nodeMap.elementAt(i);
								if (ln.nodeType() == LNode.GROUP && ln.idGroup.equals(d.groupID) ) {
									pos = i;
									break;
								}
							}
							for ( int i = pos + 1 ; i < nodeMap.size(); i++ ) {
								LNode ln = (LNode)nodeMap.elementAt(i);
								if (ln.nodeType() == LNode.DEVICE || ln.nodeType() == LNode.CHANGER_DEVICE) {
									Device tmp = (Device)DmLogicalView.server(context).get((LNode)nodeMap.elementAt(i));
									if (d.lw.adapterNo_.intValue() == tmp.lw.adapterNo_.intValue() &&
										d.lw.scsiID_.intValue() == tmp.lw.scsiID_.intValue() &&
										d.lw.lun_.intValue() == tmp.lw.lun_.intValue() ) {

										DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
										DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
										break;
									}
								}
							}
							break;
						}

						showPage("Device");
						nodeMap = DmLogicalView.server(context).nodeMapDevConfig;
						for ( int i = 0; i < nodeMap.size(); i++ ) {
							LNode ln = (LNode)nodeMap.elementAt(i);
							if (ln.nodeType() == LNode.GROUP && ln.idGroup.equals(d.groupID) ) {
								pos = i;
								break;
							}
						}
						for ( int i = pos + 1 ; i < nodeMap.size(); i++ ) {
							LNode ln = (LNode)nodeMap.elementAt(i);
							if (ln.nodeType() == LNode.DEVICE || ln.nodeType() == LNode.CHANGER_DEVICE) {
								Device tmp = (Device)DmLogicalView.server(context).get((LNode)nodeMap.elementAt(i));
								if (d.lw.adapterNo_.intValue() == tmp.lw.adapterNo_.intValue() &&
									d.lw.scsiID_.intValue() == tmp.lw.scsiID_.intValue() &&
									d.lw.lun_.intValue() == tmp.lw.lun_.intValue() ) {

									DmLogicalView.server(context).treeDevConfig.selectRow(i, true);
									DmLogicalView.server(context).treeDevConfig.setFocus(i, 0);
									break;
								}
							}
						}
					}
				}
				break;
			// A config-changer row selects the first Library row of the same type whose adapter,
			// scsiid and lun match its own.
			case LNode.CONFIG_CHANGER:
				{
					showPage("Library");
					ASMS_Config_Changer vChg = (ASMS_Config_Changer)selection.vDevice;
					nodeMap = DmLogicalView.server(context).nodeMapChgConfig;
					for ( int i = 0; i < nodeMap.size(); i++ ) {
						LNode ln = (LNode)nodeMap.elementAt(i);
						if (ln.nodeType() == LNode.CONFIG_CHANGER) {
							ASMS_Config_Changer c = (ASMS_Config_Changer)ln.vDevice;
							if ( c.adapter.intValue() == vChg.adapter.intValue() &&
								 c.scsiid.intValue() == vChg.scsiid.intValue() &&
								 c.lun.intValue() == vChg.lun.intValue() ) {

								DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
								DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
								break;
							}
						}
					}
				}
				break;
			// For a group-media row, a probe node built from the row's idGroup locates the group
			// in the Library tree in mode 2, and that row is selected.
			case LNode.GROUP_MEDIA:
				{
					showPage("Library");
					DmLogicalView.server(context).setConfigMode(2);
					LNode n = new LNode(context, selection.idGroup, "", "", "");
					int g = DmLogicalView.server(context).findPosC(n);
					DmLogicalView.server(context).treeChgConfig.selectRow(g, true);
					DmLogicalView.server(context).treeChgConfig.setFocus(g, 0);
				}
				break;
			// The changer comes from the logical view's selected row. Unlike the physical branch,
			// only CONFIG_CHANGER rows are compared here.
			case LNode.CHANGER_MEDIA:
				{
					showPage("Library");
					Changer selectChg = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());
					nodeMap = DmLogicalView.server(context).nodeMapChgConfig;
					for ( int i = 0; i < nodeMap.size(); i++ ) {
						LNode ln = (LNode)nodeMap.elementAt(i);
						if (ln.nodeType() == LNode.CONFIG_CHANGER) {
							ASMS_Config_Changer c = (ASMS_Config_Changer)ln.vDevice;
							if ( c.adapter.intValue() == selectChg.lw.adapterNo_.intValue() &&
								 c.scsiid.intValue() == selectChg.lw.scsiID_.intValue() &&
								 c.lun.intValue() == selectChg.lw.lun_.intValue() ) {

								DmLogicalView.server(context).treeChgConfig.selectRow(i, true);
								DmLogicalView.server(context).treeChgConfig.setFocus(i, 0);
								break;
							}
						}
					}
				}
			}
		}


        // Tab order: first the superclass buttons, then the five Device page buttons. The Library
        // page buttons are not added to the sequence.
        addButtonTabSeq();
        addTabSeq(btnAssign);
        addTabSeq(btnRemove);
        addTabSeq(btnNew);
        addTabSeq(btnRename);
        addTabSeq(btnDelete);
        setTabSeq();
        // pack() also takes its size from getPreferredSize, so both this call and setSize apply
        // the enlargement defined below.
        pack();
        setSize( getPreferredSize() );
        // setButtonFocus(1) sets the starting keyboard focus among the superclass buttons.
        setButtonFocus(1);
	}

	/**
	 * Enlarges the computed size by a fixed margin. For example, a layout that needs 400 by 300
	 * gives 620 by 400.
	 */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		return new Dimension( d.width + 220, d.height + 100);
	}

	/**
	 * Sets the same mode on both views. assign and removeNode call this before they read treeC,
	 * nodeMapC, getSelectedKeyC or getC, so those calls use the requested mode.
	 */
	private void setConfigMode(int configMode)
	{
		DmLogicalView.server(context).setConfigMode(configMode);
		DmPhysicalView.server(context).setConfigMode(configMode);
	}

	/**
	 * Moves the physical row selected in the mode's physical tree into the group selected in the
	 * logical tree. Only Device objects are accepted, and only when they match the model of the
	 * group's first member.
	 */
	private void assign(int configMode)
	{
		setConfigMode(configMode);

		int r = DmLogicalView.server(context).treeC.getSelectedRow();
		// Without a selected logical row there is no target group, so nothing changes.
		if ( r == -1 ) return;
		LNode l = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(r);
		switch (l.nodeType()) {
		// A config-changer row cannot take a device. A cancel-type message is shown and nothing
		// changes.
		case LNode.CONFIG_CHANGER:
			{
				UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),
												 MsgBox.MsgTypeCancel,
												 TopFrame.stringManager.getString("msgAssignDeviceOnly") );
				registerDialog(msg);
				msg.display();
				return;
			}

		default:
			PNode p = DmPhysicalView.server(context).getSelectedKeyC();
			// Without a selected physical row there is nothing to assign.
			if ( p == null ) return;
			Object d = DmPhysicalView.server(context).getC();
			if ( d instanceof Device ) {
				// Finds the group's row with a probe node. The row right after it is taken as a
				// sample member, and the device is refused if its vendorID or productID differs
				// from the sample's. If there is no next row, or that row is not a Device, the
				// check is skipped.
				int i = DmLogicalView.server(context).nodeMapC.indexOf(new LNode(context, l.idGroup, "", "", ""));
				if (i + 1 < DmLogicalView.server(context).nodeMapC.size()) {
					LNode sampleDevKey = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(i + 1);
					Object o = DmLogicalView.server(context).get(sampleDevKey);
					if (o != null && o instanceof Device) {
						if (((Device)o).vendorID.equals(((Device)d).vendorID) == false ||
							((Device)o).productID.equals(((Device)d).productID) == false) {

							UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),
									 					 MsgBox.MsgTypeError,
									 					(TopFrame.stringManager.getString("msgAssignDifferentModel") ));
							registerDialog(msg);
							msg.display();
							return;
						}
					}
				}

				// The device takes the group only once the assignment is accepted.
				((Device)d).groupID = l.idGroup;

				// The node is removed from the physical config list, and a logical node with the
				// same changer, device and media ids is added under the group. pNode keeps the
				// physical node so that removeNode can put it back.
				DmPhysicalView.server(context).deleteC(configMode, p);

				LNode lNode;
				DmLogicalView.server(context).addC( lNode = new LNode(context, l.idGroup, p.idChanger, p.idDevice, p.idMedia), d );
				lNode.pNode = p;

				// Expands the group row so the newly added child is visible.
				if (i != -1) {
					DmLogicalView.server(context).treeC.expandRow(i, false);
				}

				// carry the following physical nodes along into the group
				int typ = p.nodeType();
				i = DmPhysicalView.server(context).findPos(p);
				for ( i++ ; i < DmPhysicalView.server(context).nodeMap.size(); i++ ) {
					PNode key = (PNode)DmPhysicalView.server(context).nodeMap.elementAt(i);
					int nextTyp = key.nodeType();
					// Media rows are skipped first. So for a DEVICE or CHANGER_DEVICE selection,
					// the test below returns at the first non-media row, and only other node types
					// reach addC.
					if (nextTyp == PNode.MEDIA ||
						nextTyp == PNode.CHANGER_DEVICE_MEDIA)
						continue;

					if ((typ == PNode.DEVICE && nextTyp != PNode.MEDIA) ||
					    (typ == PNode.CHANGER_DEVICE && nextTyp != PNode.CHANGER_DEVICE_MEDIA) )
						return;

					DmLogicalView.server(context).addC( new LNode(context, l.idGroup, key.idChanger, key.idDevice, key.idMedia), DmPhysicalView.server(context).get(key) );
				}
				return;
			} else {
				UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"),
												 MsgBox.MsgTypeError,
												 TopFrame.stringManager.getString("msgCantAssignChanger") );
				registerDialog(msg);
				msg.display();
				return;
			}
		}
	}

	/**
	 * Takes the selected non-group node out of its group. The Device's groupID is cleared, the
	 * logical node is deleted, and the saved physical node is added back. Group rows and
	 * non-Device objects leave everything unchanged.
	 */
	private void removeNode(int configMode)
	{
		setConfigMode(configMode);

		int r = DmLogicalView.server(context).treeC.getSelectedRow();
		if ( r == -1 ) return;
		LNode l = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(r);
		if (l.nodeType() == LNode.GROUP) return;
		Object d = DmLogicalView.server(context).get( l );
		if ( d instanceof Device ) {
			((Device)d).groupID="";
			DmLogicalView.server(context).deleteC(l);

			if (l.pNode != null)
				DmPhysicalView.server(context).addC( l.pNode );
		}
	}

	/**
	 * Sets the enabled state of the buttons for the page whose tree fired the event. Logical-tree
	 * events enable buttons according to the selected node type. Physical-tree events also depend
	 * on whether a logical row is selected.
	 */
	public void deviceTreeSelected( MlGridEvent evt )
	{
    	Object source = evt.getSource();

		if (source == DmLogicalView.server(context).treeDevConfig) {
			int r = DmLogicalView.server(context).treeDevConfig.getSelectedRow();
			if (r != -1) {
				LNode l = (LNode)DmLogicalView.server(context).nodeMapDevConfig.elementAt(r);
				switch (l.nodeType()) {
				// For group and device rows, Assign is enabled only while a physical row is also
				// selected. This branch never disables Assign; the physical-tree branch does that.
				case LNode.GROUP:
					if (DmPhysicalView.server(context).treeDevConfig.getSelectedRow() != -1)
						btnAssign.setEnabled(true);
					btnRemove.setEnabled(false);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				case LNode.DEVICE:
					if (DmPhysicalView.server(context).treeDevConfig.getSelectedRow() != -1)
						btnAssign.setEnabled(true);
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				default:
					btnAssign.setEnabled(true);
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				}
			}
		}
		else if (source == DmPhysicalView.server(context).treeDevConfig) {
			int s = DmPhysicalView.server(context).treeDevConfig.getSelectedRow();
			int r = DmLogicalView.server(context).treeDevConfig.getSelectedRow();
			// With no physical row selected, Assign is disabled. Remove follows whether a logical
			// row is selected, whatever that row's type, while New stays on and Rename and Delete
			// go off.
			if (s == -1) {
				btnAssign.setEnabled(false);
				if (r != -1) {
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(false);
					btnDelete.setEnabled(false);
				} else {
					btnRemove.setEnabled(false);
					btnNew.setEnabled(true);
					btnRename.setEnabled(false);
					btnDelete.setEnabled(false);
				}
			} else if ( r == -1 ) {
				btnAssign.setEnabled(false);
				btnRemove.setEnabled(false);
				btnNew.setEnabled(true);
				btnRename.setEnabled(false);
				btnDelete.setEnabled(false);
			} else {
				LNode l = (LNode)DmLogicalView.server(context).nodeMapDevConfig.elementAt(r);
				switch (l.nodeType()) {
				case LNode.GROUP:
					btnAssign.setEnabled(true);
					btnRemove.setEnabled(false);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				default:
					btnAssign.setEnabled(true);
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				}
			}
		}
		else if (source == DmLogicalView.server(context).treeChgConfig) {
			int r = DmLogicalView.server(context).treeChgConfig.getSelectedRow();
			if (r != -1) {
				LNode l = (LNode)DmLogicalView.server(context).nodeMapChgConfig.elementAt(r);
				switch (l.nodeType()) {
				case LNode.GROUP:
					if (DmPhysicalView.server(context).treeChgConfig.getSelectedRow() != -1)
						btnChgAssign.setEnabled(true);
					btnChgRemove.setEnabled(false);
					btnChgOption.setEnabled(false);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(true);
					btnChgDelete.setEnabled(true);
					break;
				// A config-changer row allows only Option and New. Devices cannot be assigned to
				// it, and it cannot be modified or deleted as a group.
				case LNode.CONFIG_CHANGER:
					btnChgAssign.setEnabled(false);
					btnChgRemove.setEnabled(false);
					btnChgOption.setEnabled(true);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(false);
					btnChgDelete.setEnabled(false);
					break;
				case LNode.DEVICE:
					if (DmPhysicalView.server(context).treeChgConfig.getSelectedRow() != -1)
						btnChgAssign.setEnabled(true);
					btnChgRemove.setEnabled(true);
					btnChgOption.setEnabled(false);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(true);
					btnChgDelete.setEnabled(true);
					break;
				default:
					btnChgAssign.setEnabled(true);
					btnChgRemove.setEnabled(true);
					btnChgOption.setEnabled(true);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(true);
					btnChgDelete.setEnabled(true);
					break;
				}
			}
		}
		else if (source == DmPhysicalView.server(context).treeChgConfig) {
			// Outside the config-changer case, physical Library events change only Assign and
			// Remove. The other buttons keep the state set by the last logical-tree event.
			int s = DmPhysicalView.server(context).treeChgConfig.getSelectedRow();
			int r = DmLogicalView.server(context).treeChgConfig.getSelectedRow();
			if (s == -1) {
				btnChgAssign.setEnabled(false);
				if (r != -1) {
					btnChgRemove.setEnabled(true);
				} else {
					btnChgRemove.setEnabled(false);
				}
			} else if ( r == -1 ) {
				btnChgAssign.setEnabled(false);
				btnChgRemove.setEnabled(false);
			} else {
				LNode l = (LNode)DmLogicalView.server(context).nodeMapChgConfig.elementAt(r);
				switch (l.nodeType()) {
				case LNode.GROUP:
					btnChgAssign.setEnabled(true);
					btnChgRemove.setEnabled(false);
					break;
				case LNode.CONFIG_CHANGER:
					btnChgAssign.setEnabled(false);
					btnChgRemove.setEnabled(false);
					btnChgOption.setEnabled(true);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(false);
					btnChgDelete.setEnabled(false);
					break;
				default:
					btnChgAssign.setEnabled(true);
					btnChgRemove.setEnabled(true);
					break;
				}
			}
		}
	}

	/**
	 * Runs after an assign or a remove. If a physical tree has lost its selection and still has
	 * rows, row 0 is selected, which fires the listener and re-evaluates the buttons. If the tree
	 * is empty, Assign is disabled. If a physical row is still selected but the logical list is
	 * empty, the group buttons are disabled.
	 */
	public void selectPhysicalConfigTrees()
	{
		MlTree tree = DmPhysicalView.server(context).treeDevConfig;
		int r = tree.getSelectedRow();
		if (r == -1) {
			if (DmPhysicalView.server(context).nodeMapDevConfig.size() > 0) {
				tree.selectRow(0, true);
				tree.setFocus(0, 0);
			} else {
				btnAssign.setEnabled(false);
			}
		} else {
			if (DmLogicalView.server(context).nodeMapDevConfig.size() == 0) {
				btnAssign.setEnabled(false);
				btnRename.setEnabled(false);
				btnDelete.setEnabled(false);
			}
		}
		tree = DmPhysicalView.server(context).treeChgConfig;
		r = tree.getSelectedRow();
		if (r == -1) {
			if (DmPhysicalView.server(context).nodeMapChgConfig.size() > 0) {
				tree.selectRow(0, true);
				tree.setFocus(0, 0);
			} else {
				btnChgAssign.setEnabled(false);
			}
		} else {
			if (DmLogicalView.server(context).nodeMapChgConfig.size() == 0) {
				btnChgAssign.setEnabled(false);
				btnChgModify.setEnabled(false);
				btnChgDelete.setEnabled(false);
			}
		}
	}

	/**
	 * Detaches the listener from all four shared trees so that their later events no longer reach
	 * this dialog.
	 */
	public void removeMlGridListener()
	{
		DmLogicalView.server(context).treeDevConfig.removeMlGridListener(gridListener);
		DmPhysicalView.server(context).treeDevConfig.removeMlGridListener(gridListener);
		DmLogicalView.server(context).treeChgConfig.removeMlGridListener(gridListener);
		DmPhysicalView.server(context).treeChgConfig.removeMlGridListener(gridListener);
	}

	public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();
		if (getButtonNo(source) == NBUTTON) {
			// dialogState is set before the superclass handler runs: "0" when the Device page is
			// showing, "1" otherwise.
			dialogState =  devConfigPanel.isShowing() ? "0" : "1";
		}

		super.actionPerformed(e);
		if (e.getActionCommand().equals("1")) {
			removeMlGridListener();

			//  save configuration !
			if (devConfigChanged || chgConfigChanged) {
				// Both modes are always saved in order. Mode 2 is saved only if mode 1 returns 0,
				// and the restart dialog and displayEmptyGroups run only when both return 0.
				int ret = DmLogicalView.server(context).setConfiguration(1);
				if (ret == 0) {
					ret = DmLogicalView.server(context).setConfiguration(2);
					if (ret == 0) {
						//  offer a restart
						DlgRestart dlgRestart = new DlgRestart(context, parent, title, false);
						dlgRestart.setVisible(true);

						DmLogicalView.server(context).displayEmptyGroups();
					}
				}
			}
		} else if (e.getActionCommand().equals("2")) {
			removeMlGridListener();
		} else if (source == btnAssign) {
			devConfigChanged = true;
			assign(1);
			selectPhysicalConfigTrees();
		} else if (source == btnChgAssign) {
			chgConfigChanged = true;
			assign(2);
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnRemove) {
			devConfigChanged = true;
			removeNode(1);
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnChgRemove) {
			chgConfigChanged = true;
			removeNode(2);
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnChgOption) {
			chgConfigChanged = true;
			setConfigMode(2);
			// Sub-dialogs are modeless and registered with registerDialog. Their parent is this
			// dialog's parent cast to Frame.
			DlgChangerOption dlgChangerOption = new DlgChangerOption(context, (Frame)this.getParent(),
											TopFrame.stringManager.getString("Library_Option"),
											false );
			registerDialog(dlgChangerOption);
			dlgChangerOption.setVisible(true);
		} else if (source == btnNew) {
			devConfigChanged = true;
			setConfigMode(1);
			DlgAddGroup dlgAddGroup = new DlgAddGroup(context, (Frame)this.getParent(),
											   TopFrame.stringManager.getString("New_Group"),
											   false );
			registerDialog(dlgAddGroup);
			dlgAddGroup.setVisible(true);
		} else if (source == btnChgNew) {
			chgConfigChanged = true;
			setConfigMode(2);
			DlgAddGroup dlgAddGroup = new DlgAddGroup(context, (Frame)this.getParent(),
											   TopFrame.stringManager.getString("New_Group"),
											   false );
			registerDialog(dlgAddGroup);
			dlgAddGroup.setVisible(true);
		} else if (source == btnDelete) {
			devConfigChanged = true;
			setConfigMode(1);
			DlgDeleteGroup dlgDeleteGroup = new DlgDeleteGroup(context, (Frame)this.getParent(),
											   TopFrame.stringManager.getString("Delete_Group"),
											   false );
			registerDialog(dlgDeleteGroup);
			dlgDeleteGroup.setVisible(true);
		} else if (source == btnChgDelete) {
			chgConfigChanged = true;
			setConfigMode(2);
			DlgDeleteGroup dlgDeleteGroup = new DlgDeleteGroup(context, (Frame)this.getParent(),
											   TopFrame.stringManager.getString("Delete_Group"),
											   false );
			registerDialog(dlgDeleteGroup);
			dlgDeleteGroup.setVisible(true);
		} else if (source == btnRename) {
			devConfigChanged = true;
			setConfigMode(1);
			DlgRenameGroup dlgRenameGroup = new DlgRenameGroup(context, (Frame)this.getParent(),
										TopFrame.stringManager.getString("Rename_Group"),
										false );
		   registerDialog(dlgRenameGroup);
		   dlgRenameGroup.setVisible(true);
		} else if (source == btnChgModify) {
			chgConfigChanged = true;
			setConfigMode(2);
			DlgModifyGroup dlgModifyGroup = new DlgModifyGroup(context, (Frame)this.getParent(),
										TopFrame.stringManager.getString("Modify_Group"),
										false );
		   registerDialog(dlgModifyGroup);
		   dlgModifyGroup.setVisible(true);
		}
	}

	/**
	 * Switches to the named tab by way of the other tab. Exceptions from the first switch are
	 * discarded, but the second call is unguarded, so any exception it throws reaches the caller.
	 */
	public void showPage(String pageName)
	{
		// show the other page first so the requested one is shown afresh
		try {
			tabPanel.showPage(pageName.equals("Library") ? "Device" : "Library");
		} catch (Exception ex) {
		}

		tabPanel.showPage(pageName);
	}
}
