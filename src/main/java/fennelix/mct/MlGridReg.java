package fennelix.mct;

import java.awt.Rectangle;

public class MlGridReg {

  public int x = 0;
  public int y = 0;
  public int width = 0;
  public int height = 0;
  public int row = 0;
  public int col = 0;
  public int nrow = 0;
  public int ncol = 0;

  /**
   * Clips r in place to this region shrunk by inset on each side. For example, region x 0 and
   * width 100 with inset 2, and r.x 90 with width 20, give width 8, so r ends at pixel 97.
   */
  protected void clipRect(Rectangle r, int inset) {
    int rc;
    // An empty region clips every rectangle to zero size.
    if (width == 0 || height == 0) { rc = 0; }
    else {
      Rectangle regRect = new Rectangle();
      regRect.x = x + inset;
      regRect.y = y + inset;
      regRect.width = width - (inset * 2);
      regRect.height = height - (inset * 2);
      rc = MlUtil.rectIntersect(r, regRect);
    }

    // A result of 1 needs no adjustment to the passed-in rectangle.
    if (rc == 1) { return; }

    // If there is no intersection, then simply set the passed-in
    // rectangle to have zero width and height.
    else if (rc == 0) { // No intersection possible
      r.width = 0;
      r.height = 0;
      return;
    }

    // Must intersect, clip it to stay within regRect.
    if ((r.y+r.height-1) >= (y+height-inset)) {
      r.height = y+height-r.y-inset;
    }
    if ((r.x+r.width-1) >= (x+width-inset)) {
      r.width = x+width-r.x-inset;
    }
    if (r.y < (y+inset)) {
      r.height -= y+inset-r.y;
      r.y = y+inset;
    }
    if (r.x < (x+inset)) {
      r.width -= x+inset-r.x;
      r.x = x+inset;
    }
    return;
  }
}
