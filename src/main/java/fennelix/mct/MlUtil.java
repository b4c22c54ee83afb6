package fennelix.mct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Drawing and geometry helpers shared by the toolkit's components. Alignment 0 is left, 1 centre,
 * 2 right.
 */
public final class MlUtil {

  private MlUtil() {}

  public static Rectangle copyRect(Rectangle r) { return(new Rectangle(r)); }

  /** Narrows the graphics clip to its intersection with rect. */
  public static void graphicsClipRect(Graphics g, Rectangle rect) {
    g.clipRect(rect.x, rect.y, rect.width, rect.height);
  }

  public static void warning(String msg) {
    System.err.println("Warning: " + msg);
  }

  /** 0 when a and b do not overlap, 1 when a lies wholly inside b, 2 when they overlap partly. */
  public static int rectIntersect(Rectangle a, Rectangle b) {
    if (a.width <= 0 || a.height <= 0 || b.width <= 0 || b.height <= 0) { return(0); }
    if (a.x >= b.x + b.width || b.x >= a.x + a.width
      || a.y >= b.y + b.height || b.y >= a.y + a.height) { return(0); }
    if (a.x >= b.x && a.y >= b.y && a.x + a.width <= b.x + b.width
      && a.y + a.height <= b.y + b.height) { return(1); }
    return(2);
  }

  /** Draws the first n segments. */
  public static void drawSegments(Graphics g, MlSegment[] segs, int n) {
    for (int i = 0; i < n; i++) { g.drawLine(segs[i].x1, segs[i].y1, segs[i].x2, segs[i].y2); }
  }

  /** Draws n lines joining points 0 to n in turn. */
  public static void drawLines(Graphics g, Point[] points, int n) {
    for (int i = 0; i < n && i + 1 < points.length; i++) {
      g.drawLine(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y);
    }
  }

  /** Fills the polygon of the first n points. */
  public static void fillPolygon(Graphics g, Point[] points, int n) {
    int[] xs = new int[n], ys = new int[n];
    for (int i = 0; i < n; i++) { xs[i] = points[i].x; ys[i] = points[i].y; }
    g.fillPolygon(xs, ys, n);
  }

  /** A bevel ring of the given thickness: top and left in top, bottom and right in bottom. */
  public static void drawShadow(Graphics g, int x, int y, int width, int height, int thick,
                                Color top, Color bottom) {
    for (int i = 0; i < thick; i++) {
      int x2 = x + width - 1 - i, y2 = y + height - 1 - i;
      g.setColor(top);
      g.drawLine(x + i, y + i, x2, y + i);
      g.drawLine(x + i, y + i, x + i, y2);
      g.setColor(bottom);
      g.drawLine(x + i, y2, x2, y2);
      g.drawLine(x2, y + i, x2, y2);
    }
  }

  /** Draws one line of text in area, centred vertically, with the graphics' current colour. */
  public static void drawString(Graphics g, String string, Font font, int alignment,
                                Rectangle area, Rectangle clip) {
    if (string == null || string.length() == 0) { return; }
    Graphics cg = g.create();
    graphicsClipRect(cg, area);
    graphicsClipRect(cg, clip);
    if (font != null) { cg.setFont(font); }
    FontMetrics fm = cg.getFontMetrics();
    int w = fm.stringWidth(string);
    int x = area.x + 2;
    if (alignment == 1) { x = area.x + (area.width - w) / 2; }
    else if (alignment == 2) { x = area.x + area.width - w - 2; }
    int y = area.y + (area.height - fm.getHeight()) / 2 + fm.getAscent();
    cg.drawString(string, x, y);
    cg.dispose();
  }

  /** Draws a width x height image in area, centred vertically. */
  public static void drawImage(Graphics g, Image image, Component obs, int width, int height,
                               int alignment, Rectangle area, Rectangle clip) {
    Graphics cg = g.create();
    graphicsClipRect(cg, area);
    graphicsClipRect(cg, clip);
    int x = area.x + 2;
    if (alignment == 1) { x = area.x + (area.width - width) / 2; }
    else if (alignment == 2) { x = area.x + area.width - width - 2; }
    cg.drawImage(image, x, area.y + (area.height - height) / 2, obs);
    cg.dispose();
  }

  /** A square check box of the given size, left in area, with a cross when state is true. */
  public static void drawToggle(Graphics g, boolean state, int size, int shadowThick, Color bg,
                                Color topShadow, Color botShadow, Color fg, Rectangle area,
                                Rectangle clip) {
    Graphics cg = g.create();
    graphicsClipRect(cg, clip);
    int x = area.x + 2, y = area.y + (area.height - size) / 2;
    cg.setColor(bg);
    cg.fillRect(x, y, size, size);
    drawShadow(cg, x, y, size, size, shadowThick, botShadow, topShadow);
    if (state) {
      int o = shadowThick + 2;
      cg.setColor(fg);
      cg.drawLine(x + o, y + o, x + size - 1 - o, y + size - 1 - o);
      cg.drawLine(x + o, y + size - 1 - o, x + size - 1 - o, y + o);
    }
    cg.dispose();
  }

  /** A round option button of the given size, filled when state is true. */
  public static void drawOption(Graphics g, boolean state, int size, int shadowThick, Color bg,
                                Color topShadow, Color botShadow, Color fg, Rectangle area,
                                Rectangle clip) {
    Graphics cg = g.create();
    graphicsClipRect(cg, clip);
    int x = area.x + 2, y = area.y + (area.height - size) / 2;
    cg.setColor(bg);
    cg.fillOval(x, y, size, size);
    cg.setColor(botShadow);
    cg.drawArc(x, y, size - 1, size - 1, 45, 180);
    cg.setColor(topShadow);
    cg.drawArc(x, y, size - 1, size - 1, 225, 180);
    if (state) {
      int o = shadowThick + 2;
      cg.setColor(fg);
      cg.fillOval(x + o, y + o, size - 2 * o, size - 2 * o);
    }
    cg.dispose();
  }

  /** (character width, line height) of font, or of the default font when font is null. */
  public static Dimension getFontDimensions(Font font, boolean useAverageWidths) {
    if (font == null) { font = new Font("Dialog", Font.PLAIN, 12); }
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    int width;
    if (useAverageWidths) {
      String s = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
      width = (fm.stringWidth(s) + s.length() - 1) / s.length();
    } else {
      width = fm.charWidth('M');
    }
    return(new Dimension(width, fm.getHeight()));
  }

  /** The size of image, waiting until it is known; (0,0) for null or an image that fails. */
  public static Dimension getImageDimensions(Image image, Component comp) {
    if (image == null) { return(new Dimension(0, 0)); }
    if (image.getWidth(null) < 0 || image.getHeight(null) < 0) {
      MediaTracker mt = new MediaTracker(comp != null ? comp : new java.awt.Canvas());
      mt.addImage(image, 0);
      try { mt.waitForID(0); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }
    return(new Dimension(Math.max(image.getWidth(null), 0), Math.max(image.getHeight(null), 0)));
  }
}
