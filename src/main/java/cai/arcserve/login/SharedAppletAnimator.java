package cai.arcserve.login;

import cai.arcserve.common.Animator;
import cai.arcserve.common.ImageCanvas;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;

/**
 * Animates images by cycling through the stored image frames.
 * Each registered manager location gets the current frame drawn over its background.
 * As the animator animates the sequence of image frames, it first
 * draws to the offscreen <code>Image</code>, and then copies the buffered <code>Image</code>
 * to the <code>ImageCanvas</code> to make a smooth
 * <I>double-buffered</I> animation sequence.
 *
 */
public final class SharedAppletAnimator extends Animator {

	/**
     * store the SharedApplet's reference.
     */
    SharedApplet theSharedApplet;
	
	/**
     * Holds a reference to the last created offscreen image.
     */
    Image offscreen;
    
    /**
     * Constructor.
     *
     * @param canvas The drawing area on which the image sequence is drawn.
     * @param applet The applet that owns the manager images and rectangles.
     */
    public SharedAppletAnimator(ImageCanvas canvas, SharedApplet applet) {
		super(canvas);
		theSharedApplet = applet;
    }


    /**
     * Add a new animation position for a manager.
     * If the painter thread is not running yet, it is created and started.
     *
     * @param name The key of the new animation position.
     * @param thePosition The manager index of the new animation position.
     */
    public void addManagerLocation(Object name, Integer thePosition) {
	try {
	    locationTable.put(name, thePosition);
	    if(painter == null) {
		painter = new Thread(this);
		painter.start();
	    } // if
	}catch(Exception e) {}

    } // addManagerLocation

    /**
     * Animate the image sequence onto the <code>ImageCanvas</code>.
     * @param frameNum The frame index into the array of image frames.
    */
    public void flip(int frameNum) {
	// Out-of-range frame numbers are ignored.
	if(frameNum < 0 || frameNum >= imageStore.size()) {
	    return;
	}
	    
	Image nextImage = (Image) imageStore.elementAt(frameNum);
	if(nextImage == null) {
	    return;
	}

	Enumeration e = locationTable.elements();

	Graphics g = imageCanvas.getGraphics();
	int imageWidth;		// Image width
	int imageHeight;	// Image height

	    // Draw the current frame at every registered manager position.
	    while (e.hasMoreElements()) {
		// Location values are manager indexes 0-9; adding 10 selects the second slot of that
		// manager in theRectangle and theImage. For example, position 3 draws into rectangle 13,
		// the same slot SharedAppletCanvas uses for busy icons.
		int managerPos = ((Integer) e.nextElement()).intValue() + 10;
		Rectangle r = theSharedApplet.theRectangle[managerPos];
		// Centers a 70x70 frame inside the slot. For example, a 100-pixel-wide slot gives xoff 15.
		// A slot smaller than 70 gives a negative offset.
		int xoff = (r.width - 70) / 2;
		int yoff = (r.height - 70) / 2;
		// Use standard double buffering technique to ensure smooth flicker-free animation.
		if(null != g) {
		    try {
			// A new buffer is made for each location on each frame, sized to that slot, so slots
			// of different sizes never share one.
			offscreen = imageCanvas.createImage(r.width, r.height);
			Graphics og = offscreen.getGraphics();
			// The slot's busy background goes in first so the frame overlays it.
			og.drawImage(theSharedApplet.theImage[2][managerPos], 
				0, 0, imageCanvas);
			og.drawImage(nextImage, xoff, yoff, imageCanvas);
			g.drawImage(offscreen, r.x, r.y, imageCanvas);
			og.dispose();
			offscreen.flush();
		    } catch (Exception ex) {
			ex.printStackTrace();
			// If buffering fails, the frame is drawn straight to the canvas at the same centered
			// spot, without the background.
			g.drawImage(nextImage, r.x+xoff, r.y+yoff, imageCanvas);
		    }
		}
	    }
	
	// One Graphics serves every location, so it is disposed only after the loop.
	if(null != g) {
	    g.dispose();
	}

    } // flip

}
