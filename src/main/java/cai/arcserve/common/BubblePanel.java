/*
 * A panel that outlines its full bounds with a one-pixel rectangle in the current drawing color
 * after normal painting.
 */
package cai.arcserve.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class BubblePanel extends Panel {

  public static final int NORMAL = 0;
  public static final int BORDERED = 1;
  
  public static final Color lightYellow = new Color(255, 255, 204);

  int style;

  public BubblePanel() {
    this(NORMAL); 
  }
  
  /**
   * One-pixel insets in BORDERED style keep laid-out children off the outline that paint draws.
   */
  public Insets getInsets() {
    if (style == BORDERED)
        return new Insets(1, 1, 1, 1);
    else
        return super.getInsets();
  }

  public BubblePanel(int style) {
    this.style = style;
  }

  public BubblePanel(int style, Color background) {
    this.style = style;
    setBackground(background);
  }

  public void paint(Graphics g) {
    super.paint(g);
    Dimension sz = getSize();
    g.drawRect(0, 0, sz.width - 1, sz.height - 1);
  }
}
