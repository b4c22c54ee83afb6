package cai.arcserve.common;

import PridaRix.utils.GraphicUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A rectangle drawn as a 3D frame in the colours of its component's background.
 */
public class ThreeDRectangle extends Rectangle {
  Component component;

  public ThreeDRectangle(Component c, int x, int y, int w, int h) {
    super(x, y, w, h);
    component = c;
  }

  /**
   * Draws the frame sunken: dark on the top and left, light on the bottom and right.
   */
  public void paintInset(Graphics g) {
    g.setColor(component.getBackground());
    GraphicUtil.draw3DRect(g, x, y, width, height, false);
  }
}
