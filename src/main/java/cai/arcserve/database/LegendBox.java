/*
 * Paints a legend entry: an 18-pixel square filled with the given colour at (3,3), and the label
 * beside it at x 24, baseline 18, in that colour.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class LegendBox extends Canvas {
  final static boolean Debug = false;
  String label;
  Color color;
  
  public LegendBox(String label, Color color) {
    this.label = label;
    this.color = color;
  }
  
  public void paint(Graphics g) {
    getSize();
    g.setColor(color);
    g.setFont(GlobalSetting.theDialogFont);
    g.fillRect(3, 3,18,18);
    g.drawString(label, 24, 18);
  }

  /**
   * Preferred size equals the fixed 50 by 20 minimum.
   */
  public Dimension getPreferredSize() {
       return getMinimumSize();
  }

  public Dimension getMinimumSize() {
      return new Dimension(50, 20);
  }
}
