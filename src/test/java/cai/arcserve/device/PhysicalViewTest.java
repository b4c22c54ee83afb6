package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The physical view of the Device Manager against the stand-in. */
public class PhysicalViewTest extends DeviceHarness {
  /** Adapters, their drives with the tape in each, the library and its twelve slots. */
  @Test
  public void showsAdaptersDevicesChangerMediaAndSlots() {
    assertTrue(at(0) instanceof Adapter);
    assertEquals("MONDAY", ((Media) at(deviceRow(0, 2) + 1)).name);
    assertTrue(((Media) at(deviceRow(0, 4) + 1)).isBlank());
    assertEquals("DLT Library", ((Changer) at(row(Changer.class))).name.trim());
    assertEquals("TUESDAY", ((Media) at(slotRow(1))).name);
    assertEquals(Media.SC_EMPTY_SLOT, ((Media) at(slotRow(6))).name);
    assertEquals(Media.SC_CLEANING_TAPE, ((Media) at(slotRow(12))).name);
  }

  /** The summary shows the selected drive's, library's and adapter's hardware. */
  @Test
  public void detailsOfDeviceChangerAndAdapter() {
    SummaryDetailPanel p = panel.deviceViewPanel.pnlPhysicalView.pnlSummaryDetail;
    select(deviceRow(0, 2));
    assertEquals("HP", p.pnlSummaryDeviceInfo.tlVendorID.getText().trim());
    assertEquals("C1537A", p.pnlSummaryDeviceInfo.tlProductID.getText().trim());
    select(row(Changer.class));
    assertEquals("12", p.pnlDetailChangerInfo.tlSlots.getText().trim());
    select(0);
    assertEquals("SCSI Adapter 0", p.pnlSummaryAdapterInfo.tlName.getText().trim());
  }

  /** Selecting a tape reads its usage from the database record with its ID and sequence. */
  @Test
  public void mediaStatisticsComeFromTheDatabase() {
    select(deviceRow(0, 2) + 1);
    Media m = (Media) at(deviceRow(0, 2) + 1);
    assertEquals("1h0m0s", m.usageTime);
    assertEquals(40, (int) m.MBWritten);
    assertEquals(4, m.writePasses);
    assertEquals("1h0m0s", panel.deviceViewPanel.pnlPhysicalView.pnlSummaryDetail.pnlDetailMediaUsage.tlUsageTime.getText().trim());
  }

  /** The media server going down after another service marks the view disconnected. */
  @Test
  public void mediaServerDownAfterAnotherServiceDisconnects() {
    panel.dmHeaderPanel.getArcToolBar().clearStatusBit(ArcGuiUpdate.ARCSERVED);
    panel.cbDaemon.run();
    assertTrue(panel.getConnectStatus());
    panel.dmHeaderPanel.getArcToolBar().clearStatusBit(ArcGuiUpdate.ASMEDIAD);
    panel.cbDaemon.run();
    assertFalse(panel.getConnectStatus());
  }

  /** Clearing the cache and refreshing read the devices again and show what changed. */
  @Test
  public void clearCacheAndRefreshShowChanges() {
    devices().tapeBySerial("1000002").name = "RENAMED";
    frame.actionPerformed(new java.awt.event.ActionEvent(frame.miClearCache, 0, ""));
    frame.actionPerformed(new java.awt.event.ActionEvent(frame.miRecover, 0, ""));
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return slotRow(1) >= 0 && "RENAMED".equals(((Media) at(slotRow(1))).name);
      }
    });
  }
}
