/*
 * Draws a two-pixel etched rule, gray over white, centred in its height and spanning whatever
 * width the layout gives it.
 */
package cai.arcserve.common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * An etched horizontal line across its width. The preferred size is (length, thickness).
 */
public class Separator extends Canvas {
  int thickness;
  int length;

  public Separator() {
    this(4, 10);
  }

  public Separator(int thickness, int length) {
    this.thickness = thickness;
    this.length = length;
  }

  public Dimension getPreferredSize() {
    return new Dimension(length, thickness);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    // With the default height of 4, y is 1, so the gray line is on row 1 and the white line on row
    // 2.
    int y = d.height / 2 - 1;
    g.setColor(Color.gray);
    g.drawLine(0, y, d.width - 1, y);
    g.setColor(Color.white);
    g.drawLine(0, y + 1, d.width - 1, y + 1);
  }
}
