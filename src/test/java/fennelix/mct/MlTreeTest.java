/*
 * Builds a small MlTree and checks expanding and collapsing, by call and by mouse, against the row
 * heights: a hidden row has height 0 and takes no place. A listener records expand, collapse and
 * graphic-hit events, so the tests also check which actions post events and in what order.
 */
package fennelix.mct;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class MlTreeTest {

  MlTree tree;
  List<String> events = new ArrayList<String>();

  /* root; a (expanded) with a1, a2; b (collapsed) with b1 */
  @Before
  public void setUp() {
    tree = new MlTree();
    tree.setSize(300, 300);
    // Each row is added under the nearest earlier row one level up; b is added collapsed, so b1
    // starts hidden.
    tree.addRow(0, true, "root");
    tree.addRow(1, true, true, -1, null, "a");
    tree.addRow(2, false, false, -1, null, "a1", MlTree.EMPTY);
    tree.addRow(2, false, false, -1, null, "a2");
    tree.addRow(1, true, false, -1, null, "b");
    tree.addRow(2, false, false, -1, null, "b1");
    tree.addMlTreeListener(new MlTreeAdapter() {
      public void rowExpanded(MlTreeEvent e) { events.add("expanded " + e.row); }
      public void rowCollapsed(MlTreeEvent e) { events.add("collapsed " + e.row); }
      public void graphicsHit(MlTreeEvent e) { events.add("graphic " + e.row); }
    });
  }

  boolean shown(int row) {
    // A row counts as shown when its height is not 0.
    return ((Integer) tree.getRowValue(1, row, "rowHeight")).intValue() != 0;
  }

  void press(int x, int y, int clicks) {
    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, clicks, false,
        MouseEvent.BUTTON1));
  }

  @Test
  public void collapseAndExpandHideAndShowChildren() {
    assertTrue(shown(2) && shown(3) && shown(4));
    assertFalse(shown(5));
    Rectangle b = tree.rowColumnToXY(1, 4, 1, 0, false);
    // b1 is the last row and has no height, so the point just below b hits no row.
    assertNull(tree.XYToRowColumn(b.x + 5, b.y + b.height + 1));   // b1 takes no place
    tree.collapseRow(1, true);
    tree.collapseRow(1, true);                       // already collapsed: no event
    assertFalse(shown(2) || shown(3));
    // The repeated collapse left row 1 collapsed and posted a single event.
    assertEquals(Boolean.FALSE, tree.getRowValue(1, 1, "rowIsExpanded"));
    // Expanding b gives b1 its height back and posts "expanded 4".
    tree.expandRow(4, true);
    assertTrue(shown(5));
    // a1 and a2 stay children of a while hidden.
    assertEquals(2, tree.countRowChildren(1));
    assertEquals(Integer.valueOf(2), tree.getRowValue(1, 5, "rowLevel"));
    assertEquals(List.of("collapsed 1", "expanded 4"), events);
  }

  @Test
  public void mouseTogglesRowsAndHitsTheGraphic() {
    Rectangle a = tree.rowColumnToXY(1, 1, 1, 0, false);
    press(a.x + 9, a.y + a.height / 2, 1);           // the plus/minus box of level 1
    assertFalse(shown(2));
    assertEquals(-1, tree.getSelectedRow());         // the box does not select
    Rectangle b = tree.rowColumnToXY(1, 4, 1, 0, false);
    assertEquals(a.y + a.height, b.y);               // a1 and a2 take no place now
    // The first press selects b; the double press on the same spot expands it, giving "expanded
    // 4".
    press(b.x + 60, b.y + 5, 1);
    press(b.x + 60, b.y + 5, 2);                     // double click: action expands b
    assertTrue(shown(5));
    assertEquals(4, tree.getSelectedRow());
    // False expands row 1 without posting an event, so the list gains only the graphic hit.
    tree.expandRow(1, false);
    Rectangle a1 = tree.rowColumnToXY(1, 2, 1, 0, false);
    press(a1.x + 40, a1.y + a1.height / 2, 1);       // the graphic of level 2 starts at 36
    assertEquals(List.of("collapsed 1", "expanded 4", "graphic 2"), events);
  }
}
