package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;

import java.util.function.BooleanSupplier;

import standin.daemon.DeviceRequests;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tape operations and their results on the stand-alone drives, against the stand-in. */
public class TapeOpsTest extends DeviceHarness {
  /**
   * A blank tape is formatted into a pool at once; the result callback shows the
   * outcome and the new name, and the pool's scratch set then holds the tape. Formatting it again
   * asks to confirm first.
   */
  @Test
  public void formatIntoAPoolThenReformatAfterConfirming() throws Exception {
    final int row = deviceRow(0, 4);
    select(row);
    press(panel.dmHeaderPanel.btnFormat);
    DlgFormat f = window(DlgFormat.class);
    f.pnlNewMedia.getTextField().setText("THURSDAY");
    check(f.pnlTapeRotation.getCheckbox(), true);
    choose(f.pnlTapeRotation.getChoiceMediaPool(), "WEEKLY");
    assertEquals("1000003", f.pnlTapeRotation.getSerial());
    button(f, 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_format")));
    waitForName(row + 1, "THURSDAY");
    assertEquals("1000003", devices().tapeBySerial("1000003").serial);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        try {
          ASDB_Media m = view.dmPhysicalQuery.getDBMedia((Media) at(row + 1));
          return m != null && m.inScratchSet().intValue() != 0;
        } catch (Exception e) {
          return false;
        }
      }
    });

    select(row);
    press(panel.dmHeaderPanel.btnFormat);
    f = window(DlgFormat.class);
    assertEquals("THURSDAY", f.pnlNewMedia.getName());
    f.pnlNewMedia.getTextField().setText("SATURDAY");
    button(f, 1);
    confirm();
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_format")));
    waitForName(row + 1, "SATURDAY");
  }

  /** A tape in a pool's save set is refused; others are erased after a confirmation. */
  @Test
  public void eraseRefusesSaveSetTapesAndErasesOthers() {
    select(deviceRow(0, 2));
    press(panel.dmHeaderPanel.btnErase);
    assertEquals(TopFrame.stringManager.getString("msgMediaInSaveSet"), message());

    // a quick erase that also clears the serial number
    int row = deviceRow(0, 3);
    DeviceRequests.Tape t = devices().tapeBySerial("QIC00001");
    select(row);
    press(panel.dmHeaderPanel.btnErase);
    DlgErase e = window(DlgErase.class);
    check(e.quickEraseSerial, true);
    button(e, 1);
    confirm();
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_erase")));
    assertTrue(t.blank);
    assertEquals("", t.serial);

    // a long erase of the blank tape needs no confirmation
    select(row);
    press(panel.dmHeaderPanel.btnErase);
    e = window(DlgErase.class);
    check(e.longErase, true);
    button(e, 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_erase")));
  }

  /** Answering No to the erase confirmation leaves the erase dialog shown and usable. */
  @Test
  public void declinedEraseKeepsTheDialog() {
    select(deviceRow(0, 3));
    press(panel.dmHeaderPanel.btnErase);
    DlgErase e = window(DlgErase.class);
    button(e, 1);
    ConfirmDialog c = window(ConfirmDialog.class);
    c.actionPerformed(new java.awt.event.ActionEvent(c.theNoButton, java.awt.event.ActionEvent.ACTION_PERFORMED, "No"));
    assertTrue(e.isShowing() && e.isEnabled());
  }

  /** The row of the copy dialog's tree that shows this row of the view. */
  static int cloneRow(fennelix.mct.MlTree t, int row) {
    for (int r = 0; ; r++)
      if (((Integer) t.getRowValue(r, "rowUserObject")).intValue() == row)
        return r;
  }

  /** The tape of one drive is copied to the blank tape of a drive of the same model. */
  @Test
  public void copyToABlankTape() {
    int src = deviceRow(0, 2), dst = deviceRow(0, 4);
    press(panel.dmHeaderPanel.btnCopy);
    DlgCopy c = window(DlgCopy.class);
    c.sourceTree.selectRow(cloneRow(c.sourceTree, src), true);
    c.destTree.selectRow(cloneRow(c.destTree, dst), true);
    assertTrue(c.OKToProceed);
    button(c, 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_copy")));
    assertEquals("MONDAY", devices().tapeBySerial("DDS00002").name);
    assertFalse(devices().tapeBySerial("DDS00002").blank);
  }

  /** Retension and eject act on the drive's tape; compression is set only on a blank tape. */
  @Test
  public void retensionEjectAndCompression() {
    select(deviceRow(0, 3));
    press(panel.dmHeaderPanel.btnRetension);
    button(window(DlgRetension.class), 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_retension")));

    select(deviceRow(0, 2));
    press(panel.dmHeaderPanel.btnCompression);
    button(window(DlgCompression.class), 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("msgMediaNotBlank")));

    select(deviceRow(0, 4));
    press(panel.dmHeaderPanel.btnCompression);
    DlgCompression d = window(DlgCompression.class);
    assertTrue(d.compressOn.getState());
    button(d, 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_set_compression")));
    assertTrue(((Device) at(deviceRow(0, 4))).compression());

    final int row = deviceRow(0, 2);
    select(row);
    press(panel.dmHeaderPanel.btnEject);
    button(window(DlgEject.class), 1);
    assertTrue(message().startsWith(TopFrame.stringManager.getString("Success_eject")));
    waitForName(row + 1, Media.SC_NO_MEDIA_IN_DRIVE);
  }
}
