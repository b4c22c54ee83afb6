package cai.arcserve.device;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group view and group configuration of the Device Manager against the stand-in. */
public class LogicalViewTest extends DeviceHarness {
  /** Shows the group view and waits until its tree holds the groups. */
  DmLogicalView groupView() {
    choose(panel.deviceViewPanel.viewChoice, "Group View");
    final DmLogicalView lv = DmLogicalView.server(panel);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return groupRows(lv).size() == 4;
      }
    });
    return lv;
  }

  /** The group names of the view's rows, in order; a group's drives and media follow its row. */
  static Vector<String> groupRows(DmLogicalView lv) {
    Vector<String> v = new Vector<String>();
    for (int r = 0; r < lv.nodeMap.size(); r++)
      if (((LNode) lv.nodeMap.elementAt(r)).nodeType() == 1)
        v.addElement(((LNode) lv.nodeMap.elementAt(r)).idGroup);
    return v;
  }

  /** The groups, each with its drives and their media (a library group with its slots). */
  @Test
  public void showsGroupsDevicesAndMedia() {
    DmLogicalView lv = groupView();
    assertEquals("[LGRP0, LGRP1, PGRP0, PGRP1]", new java.util.TreeSet<String>(groupRows(lv)).toString());
    int g = lv.nodeMap.indexOf(new LNode(panel, "PGRP1", "", "", ""));
    assertTrue(lv.get((LNode) lv.nodeMap.elementAt(g + 1)) instanceof Device);
    assertEquals("FRIDAY", ((Media) lv.get((LNode) lv.nodeMap.elementAt(g + 2))).name);
  }

  /** The row of a configuration tree's node list that holds the drive with this SCSI ID. */
  static int driveRow(Vector nodes, DmView v, int scsi) {
    for (int r = 0; r < nodes.size(); r++) {
      Object o = v instanceof DmLogicalView ? ((DmLogicalView) v).get((LNode) nodes.elementAt(r))
                                            : ((DmPhysicalView) v).get((PNode) nodes.elementAt(r));
      if (o instanceof Device && ((Device) o).lw.scsiID_.intValue() == scsi)
        return r;
    }
    return -1;
  }

  static void click(DlgConfiguration c, Object button) {
    c.actionPerformed(new java.awt.event.ActionEvent(button, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
  }

  /**
   * A drive moves to a new device group and a library group gets fewer slots; the tape
   * engine restarts with that configuration and the manager reads it again.
   */
  @Test
  public void configureGroupsThenRestartTheTapeEngine() {
    press(panel.dmHeaderPanel.btnConfiguration);
    final DlgConfiguration c = window(DlgConfiguration.class);
    DmLogicalView lv = DmLogicalView.server(panel);
    lv.treeDevConfig.selectRow(driveRow(lv.nodeMapDevConfig, lv, 4), true);
    click(c, c.btnRemove);
    click(c, c.btnNew);
    DlgAddGroup a = window(DlgAddGroup.class);
    a.tfGroupName.setText("PGRP2");
    button(a, 1);
    lv.treeDevConfig.selectRow(lv.nodeMapDevConfig.indexOf(new LNode(panel, "PGRP2", "", "", "")), true);
    view.treeDevConfig.selectRow(driveRow(view.nodeMapDevConfig, view, 4), true);
    click(c, c.btnAssign);

    lv.treeChgConfig.selectRow(lv.nodeMapChgConfig.indexOf(new LNode(panel, "LGRP1", "", "", "")), true);
    click(c, c.btnChgModify);
    DlgModifyGroup m = window(DlgModifyGroup.class);
    m.endSpinner.setText("11");
    button(m, 1);
    button(c, 1);

    final DlgRestart r = window(DlgRestart.class);
    button(r, 1);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return r.hasRestarted;
      }
    });
    button(r, 1);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        int d = deviceRow(0, 4);
        return d >= 0 && "PGRP2".equals(((Device) at(d)).lw.groupName_);
      }
    });
    assertTrue(devices().groupNames().contains("PGRP2"));
    for (Object g : ((Changer) at(row(Changer.class))).groupList)
      if (((cai.arcserve.backend.device.ASMS_Config_Group) g).name.equals("LGRP1"))
        assertEquals(11, ((cai.arcserve.backend.device.ASMS_Config_Group) g).endSlot.intValue());
  }

  /** A library group's new slot range that encloses another group's range is refused. */
  @Test
  public void groupRangeEnclosingAnotherIsRefused() {
    press(panel.dmHeaderPanel.btnConfiguration);
    DlgConfiguration c = window(DlgConfiguration.class);
    DmLogicalView lv = DmLogicalView.server(panel);
    lv.treeChgConfig.selectRow(lv.nodeMapChgConfig.indexOf(new LNode(panel, "LGRP1", "", "", "")), true);
    click(c, c.btnChgModify);
    DlgModifyGroup m = window(DlgModifyGroup.class);
    m.startSpinner.setText("8");
    m.endSpinner.setText("11");
    button(m, 1);
    lv.treeChgConfig.selectRow(lv.nodeMapChgConfig.indexOf(new LNode(panel, "LGRP0", "", "", "")), true);
    click(c, c.btnChgModify);
    m = window(DlgModifyGroup.class);
    m.endSpinner.setText("12");
    button(m, 1);
    assertEquals(TopFrame.stringManager.getString("msgSlotRangeOverlapped") + "LGRP1", message());
  }

  /** A drive refused by a group of another model keeps the group it had. */
  @Test
  public void assignToAGroupOfAnotherModelIsRefused() {
    press(panel.dmHeaderPanel.btnConfiguration);
    DlgConfiguration c = window(DlgConfiguration.class);
    DmLogicalView lv = DmLogicalView.server(panel);
    lv.treeDevConfig.selectRow(driveRow(lv.nodeMapDevConfig, lv, 4), true);
    click(c, c.btnRemove);
    lv.treeDevConfig.selectRow(lv.nodeMapDevConfig.indexOf(new LNode(panel, "PGRP1", "", "", "")), true);
    view.treeDevConfig.selectRow(driveRow(view.nodeMapDevConfig, view, 4), true);
    click(c, c.btnAssign);
    assertEquals(TopFrame.stringManager.getString("msgAssignDifferentModel"), message());
    assertEquals("PGRP0", ((Device) at(deviceRow(0, 4))).groupID);
  }

  /** With no row of the view selected, the configuration dialog is still laid out in full. */
  @Test
  public void configurationWithNoSelectionIsLaidOut() {
    view.deselectRow(view.getSelectedRow(), true);
    press(panel.dmHeaderPanel.btnConfiguration);
    DlgConfiguration c = window(DlgConfiguration.class);
    assertEquals(c.getPreferredSize(), c.getSize());
  }
}
