/*
 * Shows report lines as monospaced text drawn once into an off-screen image, and scrolls by
 * copying that image at a negative origin. setData sizes and fills the image for a new block of
 * lines, display moves the origin and repaints, and paint copies the image. Before the first
 * drawImage, paint shows a retrieving or cannot-connect status instead. When empty is set, it
 * shows an empty-report message.
 */
package cai.arcserve.report;

import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

class RPTCanvas extends Canvas {
	RPTPanel rptPanel;

	int height = 500, width = 700;
	int originX, originY, cellHeight;
	Font font;
	FontMetrics fm;
	int charHeight, charWidth;
	Color fgColor, bgColor;
	Vector msgList;
	int start;
	int pageCounts;

	Graphics offG;
	Image image;
	int iw, ih;
	boolean empty;

	RPTCanvas(RPTPanel rptPanel, Color fgColor, Color bgColor, Font font,
			FontMetrics fm, int charHeight, int charWidth) {
		this.rptPanel = rptPanel;
		this.fgColor = fgColor;
		this.bgColor = bgColor;
		setBackground(bgColor);
		this.font = font;
		this.fm = fm;
		this.charHeight = charHeight;
		this.charWidth = charWidth;
		setFont(font);
		Debug.out(Debug.LOG,
			"RPTCanvas ctor() --  charHeight is " + charHeight
				+ " charWidth is " + charWidth);
	}

	/**
	 * Fills the visible area with the background at once through getGraphics instead of waiting
	 * for a repaint; a canvas that is not yet displayable gives no Graphics and is left alone.
	 */
	public void removeAll() {
		Debug.out(Debug.LOG, "RPTCanvas removeAll() -- called");
		Graphics g = getGraphics();
		Dimension d = getSize();
		if (g != null) {
			g.setColor(bgColor);
			g.fillRect(0, 0, d.width, d.height);
			g.setColor(fgColor);
			g.dispose();
		}
		Debug.out(Debug.LOG, "RPTCanvas removeAll() -- done");
	}

	public void close() {
		if (offG != null) {
			offG.dispose();
		}
	}

	/**
	 * While true, paint shows the status message; drawImage clears it.
	 */
	boolean firstTime = true;

	void showInitMsg() {
		firstTime = true;
		removeAll();
		repaint();
	}

	void setData(Vector msgList, int numOfChar, int numOfLines) {
		Debug.out(Debug.LOG, "RPTCanvas setData() -- called");
		this.msgList = msgList;
		// Image width is line length times character width, at least the canvas width; e.g. 120
		// chars at 7 px give 840 px.
		iw = numOfChar * charWidth;
		if (iw < getSize().width) {
			iw = getSize().width;
		}
		Debug.out(Debug.LOG, "RPTCanvas setData() -- now iw is " + iw);

		// Two spare lines below the last one; e.g. 90 lines at 14 px give 1288 px.
		ih = (numOfLines + 2) * charHeight;
		Debug.out(Debug.LOG, "RPTCanvas setData() -- request ih is "
			+ ih);

		// Never make the buffer image smaller than the visible canvas.
		if (ih < getSize().height) {
			Debug.out(Debug.LOG,
				"RPTCanvas setData() -- ih < getSize().height, which is "
					+ getSize().height);
			ih = getSize().height;
		}

		if (offG != null) {
			offG.dispose();
		}
		Runtime.getRuntime().gc();
		image = createImage(iw, ih);
		Debug.out(Debug.LOG,
			"RPTCanvas setData() -- create an image of (" + iw + ", " + ih
				+ ") from numOfChar -> " + numOfChar + "  numOfLines -> "
				+ numOfLines);
		Debug.out(Debug.LOG,
			"                    -- current canvas size is "
				+ getSize().width + " " + getSize().height);
		offG = image.getGraphics();
		drawImage();
		// Cleared after the draw above, so the next paint redraws the buffer before copying it.
		drawnInBuffer = false;
		Debug.out(Debug.LOG, "RPTCanvas setData() -- done");
	}

	boolean drawnInBuffer = false;

	void display(int x, int y) {
		Debug.out(Debug.LOG, "RPTCanvas display() -- called" + " with ("
			+ x + ", " + y + ")" + " ih is " + ih + " localIndex is "
			+ y / charHeight);

		originX = -x;
		originY = -y;

		repaint();

		Debug.out(Debug.LOG, "RPTCanvas display() done");
	}

	/**
	 * Skips the default clear; paint fills the whole area itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (firstTime) {
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
			g.setColor(fgColor);
			if (rptPanel.backEndManager.isConnectedToAsdbd) {
				g.drawString(
					RPStringSet.getString("RetrievingReport"), 10, 20);
			} else {
				g.drawString(RPStringSet
					.getString("CannotConnectToAsdbd"), 10, 20);
			}
		} else {
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
			g.setColor(fgColor);
			if (empty) {
				g.drawString(RPStringSet.getString("EmptyReport"), 10, 20);
				return;
			}
			if (!drawnInBuffer) {
				drawImage();
				drawnInBuffer = true;
			}
			g.drawImage(image, originX, originY - 2, bgColor, this);
		}
	}

	/**
	 * Clears the image to white and draws each line trimmed, in black, 3 px from the left. The
	 * first baseline is one font height down and each next one charHeight lower. Without lines or
	 * an image it only ends the status-message state.
	 */
	void drawImage() {
		Debug.out(Debug.LOG, "RPTCanvas drawImage() -- called");
		firstTime = false;
		if (msgList == null || image == null || offG == null) {
			Debug.out(Debug.LOG, "RPTCanvas drawImage() -- "
				+ "nothing done");
		} else {
			offG.setColor(Color.white);
			offG.fillRect(0, 0, iw, ih);
			offG.setColor(Color.black);
			offG.setFont(font);
			int y = fm.getHeight();
			for (Enumeration enu = msgList.elements(); enu.hasMoreElements();) {
				String msg = (String) enu.nextElement();
				msg = trimTrailing(msg);
				offG.drawString(msg, 3, y);
				y += charHeight;
			}
			Debug.out(Debug.LOG, "RPTCanvas drawImage() -- done");
		}
	}

	/**
	 * Drops trailing spaces and newlines only: "ab \n" becomes "ab", an all-blank string becomes
	 * empty, and a string with neither is returned as it is.
	 */
	String trimTrailing(String text) {
		int count = text.length(), len = count;
		while (len > 0
			&& (text.charAt(len - 1) == ' ' || text.charAt(len - 1) == '\n')) {
			len--;
		}
		return (len < count) ? text.substring(0, len) : text;
	}
}
