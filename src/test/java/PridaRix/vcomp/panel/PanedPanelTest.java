/*
 * Checks PanedPanel's layout. The constraint string of the first added pane sets its size along
 * the orientation (0 side by side, 1 stacked). The second pane gets what remains after a divider D
 * pixels wide, and dragging the divider changes the first pane's size.
 */
package PridaRix.vcomp.panel;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class PanedPanelTest {

  static final int D = PanedPanel.DIVIDER;

  static PanedPanel inset(int orientation) {
    return new PanedPanel(orientation) {
      // Uneven insets (top 10, left 20, bottom 5, right 5) show that the panes are laid out inside
      // them.
      public Insets getInsets() { return new Insets(10, 20, 5, 5); }
    };
  }

  @Test
  public void firstPaneGetsItsSizeSecondTheRestWithinInsets() {
    PanedPanel p = inset(0);
    Canvas a = new Canvas(), b = new Canvas();
    p.add("180", a);
    p.add(b);
    p.setSize(500, 300);
    p.doLayout();
    // Example: width 500 less 20+5 leaves 475. a takes 180 from x 20, b starts at 200+D, and the
    // height is 300-15 = 285.
    assertEquals(new Rectangle(20, 10, 180, 285), a.getBounds());
    assertEquals(new Rectangle(200 + D, 10, 500 - 25 - 180 - D, 285), b.getBounds());

    // the refresh of the database panels: both panes removed and new ones added
    p.remove(a);
    p.remove(b);
    Canvas c = new Canvas(), d = new Canvas();
    // The new constraint, 250, sizes the new first pane rather than the earlier 180.
    p.add("250", c);
    p.add(d);
    p.doLayout();
    assertEquals(250, c.getWidth());
    assertEquals(475 - 250 - D, d.getWidth());
  }

  @Test
  public void orientationOneStacksAndRelativeKeepsTheShare() {
    PanedPanel p = new PanedPanel(1);
    Canvas a = new Canvas(), b = new Canvas();
    p.add("RELATIVE 100", a);
    p.add(b);
    p.setSize(200, 400);
    p.doLayout();
    assertEquals(new Rectangle(0, 0, 200, 100), a.getBounds());
    assertEquals(new Rectangle(0, 100 + D, 200, 300 - D), b.getBounds());
    // The first pane keeps its share: 100 of 400 is a quarter, so 800 gives 200.
    p.setSize(200, 800);
    p.doLayout();
    assertEquals(200, a.getHeight());
  }

  @Test
  public void draggingTheDividerResizesThePanes() {
    PanedPanel p = new PanedPanel(0);
    Canvas a = new Canvas(), b = new Canvas();
    p.add("100", a);
    p.add(b);
    p.setSize(400, 200);
    p.doLayout();
    // x 102 lies just past the first pane's edge at 100, on the divider. Dragging 40 to 142 makes
    // the first pane 140 wide.
    mouse(p, MouseEvent.MOUSE_PRESSED, 102);
    mouse(p, MouseEvent.MOUSE_DRAGGED, 142);
    mouse(p, MouseEvent.MOUSE_RELEASED, 142);
    p.doLayout();
    assertEquals(140, a.getWidth());
    assertEquals(140 + D, b.getX());
    // a press on the first pane's area is no drag
    mouse(p, MouseEvent.MOUSE_PRESSED, 50);
    mouse(p, MouseEvent.MOUSE_DRAGGED, 90);
    p.doLayout();
    assertEquals(140, a.getWidth());
  }

  /**
   * Button 1 at y 50, dispatched straight to the component so the panel has handled it before the
   * next doLayout.
   */
  static void mouse(Component c, int id, int x) {
    c.dispatchEvent(new MouseEvent(c, id, 0L, 0, x, 50, 1, false, MouseEvent.BUTTON1));
  }
}
