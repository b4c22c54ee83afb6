/*
 * Draws one image offset by insets, double-buffered through an offscreen image the size of the
 * source image. With PENDING_PAINT, setImage and setInsets only request a repaint. With
 * FORCE_PAINT they paint at once through getGraphics, which is skipped while the canvas has no
 * graphics. The preferred and minimum size is the image plus the insets.
 */
package cai.arcserve.common;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

public class ImageCanvas extends Canvas
{
  private Image face;
  private Insets insets = new Insets(2, 2, 2, 2);
  Image offscreen;
  Graphics og;

  public final static int PENDING_PAINT=0;
  public final static int FORCE_PAINT=1;

  int paintMode=PENDING_PAINT;

  public ImageCanvas(Image image) {
    this(image, PENDING_PAINT);
  }


  public ImageCanvas(Image image, int paintMode) {
    face = image;
    this.paintMode=paintMode;
  }

  public void setImage(Image image) {
    face = image;
    if (paintMode==PENDING_PAINT)
      repaint();
    else
    {
      Graphics g=getGraphics();
      if (g!=null)
      {
        paint(g);
        g.dispose();
      }
    }
  }

  public Image getImage() {
    return face;
  }

  /**
   * Calling paint directly skips the default background clear; the offscreen fill takes its place,
   * which avoids flicker.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g)
  {
    if (g==null)
      return;
  	// Width and height are negative while the image is still loading, and in that case no new
  	// buffer is created.
  	int w=face.getWidth(this);
  	int h=face.getHeight(this);

  	// The buffer is only replaced when the image size changes, and the old Graphics is disposed
  	// first.
  	if ((offscreen==null ||
  	     offscreen.getWidth(this)!=w || offscreen.getHeight(this)!=h) && w>0 && h>0)
  	{
  		if (og!=null)
  			og.dispose();
  		offscreen=createImage(w, h);
  		og=offscreen.getGraphics();
  	}
  	if(og!=null)
  	{
  		// paint the offscreen
  		og.setColor(getBackground());
  		og.fillRect(0, 0, w, h);
  		og.drawImage(face, 0, 0, this);
  		g.drawImage(offscreen, insets.left, insets.top, this);
  	}
  	else{  // no offscreen, paint normally
  		// Reached only before any buffer exists, e.g. on the first paint of an image that has not
  		// loaded yet.
  		g.drawImage(face, insets.left, insets.top, this);
	 }
  }

  public void setInsets(Insets insets) {
    this.insets = insets;
    if (paintMode==PENDING_PAINT)
      repaint();
    else
    {
      Graphics g=getGraphics();
      if (g!=null)
      {
        paint(g);
        g.dispose();
      }
    }
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * face must be non-null; while it loads, getWidth and getHeight return -1, so the size is
   * briefly too small.
   */
  public Dimension getPreferredSize() {
    return new Dimension(insets.left + face.getWidth(this) + insets.right,
                         insets.top + face.getHeight(this) + insets.bottom);
  }
}
