package cai.arcserve.common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Draws the current frame at every registered location on the canvas from a background thread,
 * advancing one frame every interval milliseconds (250 by default).
 */
public class Animator implements Runnable {
	protected int frameCount;   // count of the frames to be swapped
	protected int frameNum;     // last frame number

	public Animator(ImageCanvas imageCanvas) {
		this.imageCanvas = imageCanvas;
		stopFrameNum = -1;
		frameCount = 0;
		frameNum = 0;
		interval = 250;
	}

	protected Vector imageStore = new Vector();
	protected int stopFrameNum; // the last frame to be swapped
	protected ImageCanvas imageCanvas;
	protected Hashtable locationTable = new Hashtable();
	protected long interval;

	/**
	 * Static, so all animators share one flush timer.
	 */
	protected static long lastTimeFlush;

	public void addImage(String imageName) {
		addImage(MediaServer.server.quickImage(imageName));
	}

	public void addImage(Image image) {
		imageStore.addElement(image);
		++frameCount;
	}

	public synchronized void addLocation(Object name, int x, int y) {
		try {
			locationTable.put(name, new Point(x, y));
			// The first location starts the painter thread.
			if (painter == null) {
				painter = new Thread(this);
				painter.start();
			}
		} catch (Exception e) {
		}
	}

	public synchronized void removeLocation(Object name) {
		try {
			locationTable.remove(name);
			// Repaints the canvas to erase the frames drawn at the removed location.
			Graphics g = imageCanvas.getGraphics();
			if (g != null) {
				imageCanvas.update(g);
				g.dispose();
			}
			// Removing the last location stops the painter thread.
			if (locationTable.size() == 0) {
				painter.interrupt();
				painter = null;
			}
		} catch (Exception e) {
		}
	}

	public void setStopFrame(int frameNum) {
		stopFrameNum = frameNum;
	}

	// flip to the next frame
	public void flipNext() {
		// Wraps from the last frame back to frame 0.
		if (++frameNum >= frameCount)
			frameNum = 0;
		flip(frameNum);
	}

	// flip to the specified frame i
	public void flip(int frameNum) {
		// Out-of-range frame numbers and null images draw nothing.
		if (frameNum < 0 || frameNum >= imageStore.size())
			return;
		Image nextImage = (Image) imageStore.elementAt(frameNum);
		if (nextImage == null)
			return;
		Enumeration e = locationTable.elements();
		Graphics g = imageCanvas.getGraphics();

		while (e.hasMoreElements()) {
			Point pt = (Point) e.nextElement();
			if (g != null)
				g.drawImage(nextImage, pt.x, pt.y, imageCanvas);
		}
		if (g != null)
			g.dispose();
	}

	// flip to the first frame
	public void flipFirst() {
		frameNum = 0;
		flip(frameNum);
	}

	// flip to the last frame
	public void flipLast() {
		frameNum = frameCount - 1;
		flip(frameNum);
	}

	public void flipStop() {	// ensure the last thing to be flipped
		// A stop frame outside 0 to frameCount-1 falls back to the last frame.
		if (stopFrameNum >= 0 && stopFrameNum < frameCount)
			frameNum = stopFrameNum;
		else
			frameNum = frameCount - 1;
		flip(frameNum);
	}

	public void setInterval(int millisecond) {
		interval = millisecond;
	}

	protected Thread painter;

	public void stop() {
		if (painter != null) {
			try {
				// An interrupt, not Thread.stop: a thread killed inside drawImage would keep the
				// toolkit's lock and freeze every window.
				painter.interrupt();
				painter.join(100);	// Wait for 100 milliseconds
			} catch (Exception e) { }
		}
		if (imageCanvas != null) {
			Graphics g = imageCanvas.getGraphics();
			if (g != null) {
				imageCanvas.update(g);
				g.dispose();
			}
		}
		painter = null;
	}

	public void run() {
		try {
			flipFirst();	// start by flipping to the first one the animator is to label with
			while (true) {
				try {
					Thread.sleep(interval);
				} catch (InterruptedException ie) {
					break;
				}
				flipNext();

				long currentTime = System.currentTimeMillis();
				if (currentTime - lastTimeFlush >= 500)	// Flush the System.out every 500ms
				{
					System.out.flush();
					lastTimeFlush = currentTime;
				}
			}
			flipStop();
		} catch (ThreadDeath death) {
			flipStop();
		}
	}
}
