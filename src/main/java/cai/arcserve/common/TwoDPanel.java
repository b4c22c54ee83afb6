/*
 * A panel that draws a frame around its edge and reserves a border of thickness pixels on every
 * side through its insets, minimum size and preferred size.
 */
package cai.arcserve.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

public class TwoDPanel extends Panel {

  private static final int _defaultThickness = 1;
  private int thickness = 1;

  public TwoDPanel() {
    this ( _defaultThickness );
  }

  public TwoDPanel(int thickness) {
    this.thickness = thickness;
  }

  public void paint ( Graphics g ) {

    if ( g != null ) {
      Dimension sz = getSize();
      // drawRect covers width+1 by height+1 pixels, so the -1 keeps the right and bottom lines
      // inside the panel. The line is one pixel wide whatever the thickness.
      g.drawRect ( 0 , 0 , sz.width - 1, sz.height - 1 );
    }

  }

  public Rectangle getBounds() {
    Component[] comp =  getComponents();
    int width = 0;
    int height = 0;
    // The bounds run from the origin to the furthest right and bottom edge of any child. With no
    // children the rectangle is 0 by 0.
    for ( int i = 0 ; i < comp.length ; i++ ) {
      Rectangle rect = comp[i].getBounds();
      int w = rect.x + rect.width;
      int h = rect.y + rect.height;
      width = Math.max( width, w );
      height = Math.max( height, h );
    }
    return new Rectangle( 0 , 0 , width, height );
  }

  public Insets getInsets() {
    return new Insets ( thickness, thickness, thickness, thickness );
  }

  public java.awt.Dimension getMinimumSize() {
    return new Dimension ( thickness * 2, thickness * 2 );
  }

  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    // With thickness 1 and a superclass size of 100 by 20, the result is 102 by 22.
    return new Dimension(d.width + thickness * 2 , d.height + thickness * 2 );
  }
}
