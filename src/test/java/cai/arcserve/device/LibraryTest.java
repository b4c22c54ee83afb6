package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridEvent;

import standin.daemon.DeviceRequests;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Slot operations on the library (slots 1-6 in group LGRP0, 7-12 in LGRP1), against the stand-in. */
public class LibraryTest extends DeviceHarness {
  static String text(String key) {
    return TopFrame.stringManager.getString(key);
  }

  DeviceRequests.Changer library() {
    return devices().tapeBySerial("1000002").home;
  }

  /** A blank slot is formatted with a name into a pool, whose scratch set then holds it. */
  @Test
  public void formatSlotsIntoAPool() {
    select(row(Changer.class));
    press(panel.dmHeaderPanel.btnChangerFormat);
    DlgFormatChanger f = window(DlgFormatChanger.class);
    f.grid.selectRow(3, true);
    f.pnlNewMedia.getTextField().setText("LIB-04");
    f.actionPerformed(new ActionEvent(f.pnlNewMedia.getTextField(), ActionEvent.ACTION_PERFORMED, ""));
    check(f.pnlTapeRotation.getCheckbox(), true);
    choose(f.pnlTapeRotation.getChoiceMediaPool(), "ROTA");
    button(f, 1);
    assertTrue(message().startsWith(text("Success_format_library")));
    waitForName(slotRow(4), "LIB-04");
    assertEquals("2000001", library().slots[4].serial);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        try {
          ASDB_Media m = view.dmPhysicalQuery.getDBMedia((Media) at(slotRow(4)));
          return m != null && m.inScratchSet().intValue() != 0;
        } catch (Exception e) {
          return false;
        }
      }
    });
  }

  /** A tape in a pool's save set cannot be marked; others are erased after confirming. */
  @Test
  public void eraseSlotsButNotSaveSetTapes() {
    select(row(Changer.class));
    press(panel.dmHeaderPanel.btnChangerErase);
    DlgEraseChanger e = window(DlgEraseChanger.class);
    choose(e.groupChoice, "LGRP1");
    e.grid.selectRow(0, true);
    assertEquals(text("msgMediaInSaveSet"), e.tlStatus.getText().trim());
    choose(e.groupChoice, "LGRP0");
    e.grid.selectRow(1, true);
    check(e.longErase, true);
    button(e, 1);
    confirm();
    assertTrue(message().startsWith(text("Success_erase_library")));
    waitForName(slotRow(2), Media.SC_BLANK_TAPE);
    assertEquals("", library().slots[2].serial);
  }

  /** Load a slot's tape into the group's drive and unload it; dismount and mount slots. */
  @Test
  public void loadUnloadMountDismount() {
    select(slotRow(1));
    press(panel.dmHeaderPanel.btnLoadUnload);
    button(window(DlgLoadUnload.class), 1);
    assertTrue(message().startsWith(text("Success_load")));
    assertNotNull(library().slots[1].in);

    select(slotRow(1));
    press(panel.dmHeaderPanel.btnLoadUnload);
    button(window(DlgLoadUnload.class), 2);
    assertTrue(message().startsWith(text("Success_unload")));
    assertNull(library().slots[1].in);

    select(row(Changer.class));
    press(panel.dmHeaderPanel.btnMountDismount);
    DlgMountDismount m = window(DlgMountDismount.class);
    button(m, 2);
    assertTrue(message().startsWith(text("Success_dismount")));
    waitForName(slotRow(1), Media.SC_EMPTY_SLOT);
    press(panel.dmHeaderPanel.btnMountDismount);
    button(window(DlgMountDismount.class), 1);
    assertTrue(message().startsWith(text("Success_mount")));
    waitForName(slotRow(1), "TUESDAY");
  }

  /** Import the station's tape into an empty slot and export it again; clean a drive. */
  @Test
  public void importExportAndClean() {
    select(row(Changer.class));
    press(panel.dmHeaderPanel.btnImportExport);
    DlgImportExport d = window(DlgImportExport.class);
    d.grid.selectRow(5, true);
    button(d, 1);
    assertTrue(message().startsWith(text("Success_import")));
    assertEquals("DLT00020", library().slots[6].serial);

    press(panel.dmHeaderPanel.btnImportExport);
    d = window(DlgImportExport.class);
    d.grid.selectRow(5, true);
    button(d, 2);
    assertTrue(message().startsWith(text("Success_export")));
    assertNull(library().slots[6]);

    press(panel.dmHeaderPanel.btnCleanTape);
    DlgCleanTape c = window(DlgCleanTape.class);
    choose(c.groupChoice, "LGRP1");
    button(c, 1);
    assertTrue(message().startsWith(text("Success_clean")));
  }

  /** A click on a row of the grid with Shift held, as the grid reports it. */
  static MlGridEvent shiftClick(MlGrid grid, int row) {
    grid.selectRow(row, false);
    MouseEvent m = new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, InputEvent.SHIFT_MASK, 5, 5, 1, false);
    return new MlGridEvent(grid, MlGridEvent.SELECT_ROW, 1, row, 1, 0, m, null);
  }

  /** A shift-click before any other row click in the slot grids marks the clicked row alone. */
  @Test
  public void shiftClickAsFirstClickInTheSlotGrids() {
    select(row(Changer.class));
    press(panel.dmHeaderPanel.btnImportExport);
    DlgImportExport d = window(DlgImportExport.class);
    d.mediaSlotSelected(shiftClick(d.grid, 2));
    assertTrue(d.selection[2] && !d.selection[1]);
    button(d, 3);

    press(panel.dmHeaderPanel.btnChangerFormat);
    DlgFormatChanger f = window(DlgFormatChanger.class);
    f.mediaSlotSelected(shiftClick(f.grid, 3));
    assertTrue(f.selection[3] && !f.selection[2]);
  }
}
