/*
 * Drives MlGrid directly: a two-column grid with one heading row and four content rows is built,
 * and an MlGridAdapter writes each posted event into a list as text, which the tests compare with
 * the expected order. Rows are added and removed, selection is changed by calls, mouse presses and
 * keys, and cell resources are set with and without a row. Only events that carry an input event
 * are marked "by user", so the lists also show which changes came from the user and which from
 * code.
 */
package fennelix.mct;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class MlGridTest {

  MlGrid grid;
  /**
   * Grid events as text, in the order they were posted.
   */
  List<String> events = new ArrayList<String>();

  @Before
  public void setUp() {
    grid = new MlGrid();
    MlResources res = new MlResources();
    res.add("layoutFrozen", true);
    res.add("headingRows", 1);
    res.add("columns", 2);
    // Column 0 is sized in characters and column 1 in pixels; the 60 pixels reappear in the width
    // check at the end of cellValuesReachTheirTargets.
    res.add("simpleWidths", "10c 60p");
    res.add("simpleHeadings", "Name|Size");
    grid.setValues(res);
    // Row type 1 is content; position -1 appends, giving content rows 0 to 3 with strings "r0|0"
    // to "r3|3".
    grid.addRows(1, -1, 4);
    for (int i = 0; i < 4; i++) grid.setStrings(i, "r" + i + "|" + i);
    grid.setValue("layoutFrozen", false);
    grid.setSize(300, 200);
    grid.doLayout();
    grid.addMlGridListener(new MlGridAdapter() {
      public void rowSelected(MlGridEvent e) { record("sel", e); }
      public void rowDeselected(MlGridEvent e) { record("desel", e); }
      public void cellSelected(MlGridEvent e) { record("cell", e); }
      public void actionPerformed(MlGridEvent e) { record("action", e); }
      public void rowScrolled(MlGridEvent e) { record("scroll", e); }
    });
  }

  void record(String what, MlGridEvent e) {
    // For example, a heading row 0 selected by a mouse press gives "sel heading 0 by user"; a call
    // without an input event gives just "sel 1".
    events.add(what + (e.rowType == 0 ? " heading " : " ") + e.row + (e.event == null ? "" : " by user"));
  }

  void click(int rowType, int row, int modifiers, int clicks) {
    // The press lands in the middle of the target cell, so it hits that row and no plus/minus or
    // border area.
    Rectangle r = grid.rowColumnToXY(rowType, row, 1, 0, false);
    grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, modifiers,
        r.x + r.width / 2, r.y + r.height / 2, clicks, false, MouseEvent.BUTTON1));
  }

  @Test
  public void addAndDeleteRowsKeepContentInOrder() {
    grid.addRows(1, 1, 1);                        // inserted before row 1
    // Cell strings are split on '|': "new" goes to column 0, the empty part to column 1, and the
    // third part finds no column.
    grid.setStrings(1, "new||ignored");
    assertEquals(5, grid.getIntValue("rows"));
    assertEquals("r1", grid.getCellValue(2, 0, "cellString"));
    assertEquals("", grid.getCellValue(1, 1, "cellString"));
    grid.setValue("row", 2);                      // no effect without a value
    MlResources res = new MlResources();
    res.add("row", 3);
    res.add("rowUserObject", "data");
    grid.setValues(res);
    // Removes content rows 0 and 1 ("r0" and "new"), so "r1" moves to row 0 and the user object
    // set on row 3 moves to row 1.
    grid.deleteRows(1, 0, 2);
    assertEquals(3, ((Integer) grid.getValue("rows")).intValue());
    assertEquals("r1", grid.getCellValue(0, 0, "cellString"));
    assertEquals("data", grid.getRowValue(1, 1, "rowUserObject"));
    grid.deleteRows(1, 7, 1);                     // out of range: ignored
    assertNull(grid.getRowValue(1, 7, "rowUserObject"));
    grid.deleteAllRows();
    assertEquals(0, grid.getIntValue("rows"));
    assertEquals("Size", grid.getCell(0, 1).getString());   // the heading stays
  }

  @Test
  public void fewerColumnsTakeTheirCellComponentsOffTheGrid() {
    Label gone = new Label("x");
    // A component placed in a cell of column 1, which the column count below removes.
    grid.add(0, 1, gone);
    grid.setValue("columns", 1);
    assertNull(gone.getParent());
  }

  @Test
  public void selectionPostsOnlyOnChangeAndKeepsOneRow() {
    // Trace: selecting 1 posts "sel 1"; the repeat changes nothing and posts nothing; selecting 2
    // posts "sel 2" but no deselect of 1; deselect with false posts nothing and the second
    // deselect finds nothing selected; row 9 does not exist but still leaves no row selected; row
    // 3 is selected silently and then posts "desel 3".
    grid.selectRow(1, true);
    grid.selectRow(1, true);
    grid.selectRow(2, true);
    assertEquals(2, grid.getSelectedRow());
    grid.deselectRow(2, false);
    grid.deselectRow(2, true);
    grid.selectRow(9, true);
    assertEquals(-1, grid.getSelectedRow());
    grid.selectRow(3, false);
    grid.deselectRow(3, true);
    assertEquals(List.of("sel 1", "sel 2", "desel 3"), events);
  }

  @Test
  public void mouseSelectsBeforeListenersAndHeadingsPostCellSelected() {
    final int[] seen = {-2};
    grid.addMouseListener(new MouseAdapter() {
      // The listener is added after the grid's own handling, so finding 2 here shows the row is
      // selected before other mouse listeners run.
      public void mousePressed(MouseEvent e) { seen[0] = grid.getSelectedRow(); }
    });
    click(1, 2, InputEvent.BUTTON1_MASK, 1);
    assertEquals(2, seen[0]);
    click(1, 2, InputEvent.BUTTON1_MASK, 2);     // already selected: only the action
    // With autoSelect on, a press on the heading posts only cellSelected; with it off, the next
    // press posts cellSelected and then selects the heading row.
    click(0, 0, InputEvent.BUTTON1_MASK, 1);
    grid.setValue("autoSelect", false);
    click(0, 0, InputEvent.BUTTON1_MASK, 1);
    assertEquals(List.of("sel 2 by user", "action 2 by user", "cell heading 0 by user",
        "cell heading 0 by user", "sel heading 0 by user"), events);
    // Selecting the heading row leaves the selected content row at 2.
    assertEquals(2, grid.getSelectedRow());
  }

  @Test
  public void multipleSelectionTogglesAndExtends() {
    grid.setValue("selectionPolicy", "SELECT_MULTIPLE_ROW");
    // A plain press toggles a row in multiple mode; the shift press from 1 to 3 adds 2 and 3;
    // under SELECT_NONE the last press posts nothing.
    click(1, 0, 0, 1);
    click(1, 0, 0, 1);
    click(1, 1, 0, 1);
    click(1, 3, InputEvent.SHIFT_MASK, 1);
    grid.setValue("selectionPolicy", "SELECT_NONE");
    click(1, 0, 0, 1);
    assertEquals(List.of("sel 0 by user", "desel 0 by user", "sel 1 by user", "sel 2 by user",
        "sel 3 by user"), events);
    // Rows 1 to 3 are selected, and getSelectedRow reports 1.
    assertEquals(1, grid.getSelectedRow());
  }

  // Key events go to processEvent directly: dispatchEvent hands them to the focus owner.
  @Test
  public void keysMoveTheBrowseSelectionAndScroll() {
    // Twenty more rows make 24, so the last row is 23 and no longer fits in the 200-pixel height.
    grid.addRows(1, -1, 20);
    // The focus starts at row 0, so the down key moves the selection to row 1.
    grid.setFocus(0, 0);
    grid.processEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN,
        KeyEvent.CHAR_UNDEFINED));
    assertEquals(1, grid.getSelectedRow());
    grid.processEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END,
        KeyEvent.CHAR_UNDEFINED));
    // End jumps to the last row and scrolls it into view, which pushes row 0 out of view and posts
    // a scroll event after the selection event.
    assertEquals(23, grid.getSelectedRow());
    assertTrue(grid.rowIsVisible(23));
    assertFalse(grid.rowIsVisible(0));
    assertEquals("sel 1 by user", events.get(0));
    assertTrue(events.get(1).startsWith("scroll"));
    events.clear();
    grid.setValue("scrollRow", 99);              // past the end: clamped, no change
    grid.setValue("scrollRow", 0);
    assertEquals(List.of("scroll 0"), events);
    assertTrue(grid.rowIsVisible(0));
  }

  @Test
  public void cellValuesReachTheirTargets() {
    MlResources res = new MlResources();
    res.add("cellAlignment", "ALIGNMENT_RIGHT");  // no row: defaults and every cell
    grid.setValues(res);
    res.clear();
    // Heading row, column 0: a span of 1 makes the heading cell also cover column 1.
    res.add("rowType", "HEADING");
    res.add("column", 0);
    res.add("cellColumnSpan", 1);
    grid.setValues(res);
    res.clear();
    // cellDefaults changes only the defaults used for cells created later, here for column 1.
    res.add("cellDefaults", true);
    res.add("column", 1);
    res.add("cellType", "IMAGE_CELL");
    grid.setValues(res);
    res.clear();
    res.add("row", 0);
    res.add("column", 1);
    res.add("cellUserObject", "x");
    grid.setValues(res);
    // The added row is content row 4, which getCell counts as row 5 because getCell numbers the
    // heading row as 0.
    grid.addRows(1);
    assertEquals(2, grid.getCell(0, 1).getValues().alignment);
    // The right alignment (2) reached both the existing cells and the defaults used by the new
    // row.
    assertEquals(2, grid.getCell(5, 0).getValues().alignment);
    assertEquals(1, grid.getCell(0, 0).getValues().columnSpan);
    assertEquals(0, grid.getCell(1, 0).getValues().columnSpan);
    assertEquals(0, grid.getCell(1, 1).getValues().type);   // existing cells keep their type
    assertEquals(1, grid.getCell(5, 1).getValues().type);
    assertEquals(2, grid.getCell(5, 1).getValues().alignment);
    // getCellValue counts content rows only, so its row 0 is getCell's row 1.
    assertEquals("x", grid.getCellValue(0, 1, "cellUserObject"));
    assertNull(grid.getCellValue(1, 1, "cellUserObject"));
    // The heading cell covers both columns, so it is the 60-pixel column 1 wider than content cell
    // 0.
    assertEquals(grid.rowColumnToXY(0, 0, 1, 0, false).width,
        grid.rowColumnToXY(1, 0, 1, 0, false).width + 60);
  }
}
