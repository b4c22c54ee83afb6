/*
 * Renders log messages into an offscreen image and paints the part of it that the current origin
 * exposes. setData stores the message Vector, sizes a new image from the character and line counts
 * and draws into it through drawImage, display moves the origin, and paint copies the image or
 * shows a retrieving or empty notice. Header messages are split into rows by parseText; other
 * messages draw a timestamp, a job.session column and the text, in linkColor when the MT_RED_MSG
 * bit is set. A mouse press turns its y position into a row index and passes it to
 * logPanel.select.
 */
package cai.arcserve.report;

import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/*
 * Draws the log messages into an offscreen image and shows the part of
 * that image given by the current origin.
 */
class LogCanvas extends Canvas implements MouseListener {
	LogPanel logPanel;

	int		height		= 500;
	int		width			= 700;
	/**
	 * originX and originY are the negated scroll offsets given to display, so the image is drawn
	 * shifted up and to the left.
	 */
	int				originX;
	int				originY;
	int				cellHeight;
	/**
	 * spacing1 is the x offset of the job column (22 characters) and spacing2 is that of the
	 * message text (32 characters); with charWidth 7 these are 154 and 224.
	 */
	int				spacing1;
	int				spacing2;
	Font			font;
	FontMetrics		fm;
	int				charHeight;
	int				charWidth;
	Color			fgColor, linkColor, bgColor;
	Vector	msgList;
	int				start;
	int				pageCounts;
	/**
	 * When empty is true, paint shows the EmptyLog notice instead of the image. When isFullLog is
	 * true, drawImage puts a blank row before every header except the first.
	 */
	boolean			empty	= false;
	boolean			isFullLog	= false;
	Graphics		offG;
	Image			image;
	int				iw, ih;

	LogCanvas(LogPanel logPanel,
					 Color fgColor, Color linkColor, Color bgColor,
					 Font font, FontMetrics fm, int charHeight, int charWidth) {
		this.logPanel = logPanel;

		this.fgColor	= fgColor;
		this.linkColor	= linkColor;
		this.bgColor	= bgColor;
		setBackground(bgColor);

		this.font		= font;
		this.fm			= fm;
		this.charHeight	= charHeight;
		this.charWidth	= charWidth;
		spacing1		= 22 * charWidth;
		spacing2		= 32 * charWidth;
		setFont(font);

		Debug.out(Debug.LOG, 
				"LogCanvas ctor() --  charHeight is " + charHeight +
			" charWidth is "						+ charWidth +
			" spacing1 is "							+ spacing1 +
			" spacing2 is "							+ spacing2);
		addMouseListener(this);
	}

	/**
	 * Puts the message column back at 32 characters.
	 */
	void useSpaceing() {
		spacing2	= 32 * charWidth;
	}

	/**
	 * Makes the message text start at the job column's x position.
	 */
	void skipSpaceing() {
		spacing2	= spacing1;
	}

	/**
	 * Fills the visible area with bgColor; when getGraphics returns null, for example before the
	 * canvas is displayable, nothing is drawn.
	 */
	public void removeAll() {
		Debug.out(Debug.LOG, "LogCanvas removeAll() -- called");
		Graphics g		= getGraphics();
		Dimension d		= getSize();
		if (g != null) {
			g.setColor(bgColor);
			g.fillRect(0, 0, d.width, d.height);
			g.setColor(fgColor);
			g.dispose();
		}
		Debug.out(Debug.LOG, "LogCanvas removeAll() -- done");
	}

	public void close() {
		if (offG != null)
			offG.dispose();
	}

	/**
	 * While firstTime is true, paint shows the RetrievingLog notice; drawImage clears it.
	 */
	boolean firstTime	= true;
	void showInitMsg() {
		firstTime	= true;
		removeAll();
		repaint();
	}

	void setData(Vector msgList, int numOfChar, int numOfLines) {
		Debug.out(Debug.LOG, "LogCanvas setData() -- called");
		this.msgList	= msgList;

		// The image leaves room for 34 characters beyond the widest message and 2 extra lines, and
		// is never smaller than the canvas. For example, 80 characters at charWidth 7 gives
		// (80+34)*7 = 798 pixels.
		iw				= (numOfChar + 34) * charWidth;
		if (iw < getSize().width)
			iw	= getSize().width;
		ih				= (numOfLines + 2) * charHeight;
		if (ih < getSize().height)
			ih	= getSize().height;

		// The previous offscreen graphics is released before the image is replaced.
		if (offG != null)
			offG.dispose();
		Runtime.getRuntime().gc();
		image		= createImage(iw, ih);
		Debug.out(Debug.LOG, "LogCanvas setData() " +
			"-- create an image of (" + iw + ", " + ih + ") from numOfChar -> " +
			numOfChar + "  numOfLines -> " + numOfLines);
								
		offG	= image.getGraphics();

		drawImage();
		// Clearing drawnInBuffer makes the next paint redraw the image once more before copying
		// it.
		drawnInBuffer	= false;
		Debug.out(Debug.LOG, "LogCanvas setData() -- done");
	}

	boolean drawnInBuffer	= false;
	/**
	 * x and y are scroll offsets in pixels; y = 10 * charHeight puts row 10 at the top of the
	 * canvas.
	 */
	void display(int x, int y) {
		Debug.out(Debug.LOG, "LogCanvas display() -- called with (" + x + ", " + y + ")" +
		" ih is " + ih + " localIndex is " + y / charHeight);
		originX		= -x;
		originY		= -y;
		repaint();
		Debug.out(Debug.LOG, "LogCanvas display() done");
	}

	/**
	 * Skips AWT's default clearing of the background, since paint fills the background itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (firstTime) {
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
			g.setColor(fgColor);
			g.drawString(RPStringSet.getString("RetrievingLog"), 10, 20);
		} else {
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
			g.setColor(fgColor);
			if (empty) {
				g.drawString(RPStringSet.getString("EmptyLog"), 10, 20);
			} else {
				if (!drawnInBuffer) {
					drawImage();
					drawnInBuffer	= true;
				}
				// Transparent pixels show bgColor.
				g.drawImage(image, originX, originY, bgColor, this);
			}
		}
	}

	void drawImage() {
		Debug.out(Debug.LOG, "LogCanvas drawImage() -- called");
		firstTime	= false;
		if (msgList == null || image == null || offG == null) {
			Debug.out(Debug.LOG, "LogCanvas drawImage() -- nothing done");
			return;
		}

		offG.setColor(bgColor);
		offG.fillRect(0, 0, iw, ih);

		offG.setColor(fgColor);
		offG.setFont(font);
		int previousJobID	= 1;
		int msgCount		= msgList.size();

		// y is the text baseline, starting at the font height for the first row and advancing by
		// charHeight for each row.
		for (int i = 0, y = fm.getHeight(); i < msgCount; i++) {
			LogMessageCB_BUF msg =
				(LogMessageCB_BUF)msgList.elementAt(i);
			// header message
			if (msg._message_type.intValue() == LogData.LOG_HEADER_MSG) {
				offG.setColor(fgColor);
				Vector headers = parseText(msg._message);
				if (isFullLog && i != 0) {
					offG.drawString("              ", 3, y);
					y				+= charHeight;
				}
				int len	= headers.size();
				Debug.out(Debug.LOG,
								 "header size is " + len);
				for (int j = 0; j < len; j++) {
					offG.drawString((String) headers.elementAt(j), 3, y);
					y				+= charHeight;
				}
				// The step back cancels the shared advance at the end of the loop, so a header of
				// 3 lines takes exactly 3 rows.
				y				-= charHeight;

				headers			= null;
			} else {
				// The red flag is a bit within the message type.
				if ((msg._message_type.intValue() & LogData.MT_RED_MSG) > 0) {
					offG.setColor(linkColor);
				} else {
					offG.setColor(fgColor);
				}
				offG.drawString(processTime(msg._message_time), 3, y);
				// For example, job 12 with session 3 shows "12.3"; a job or session of -1 adds
				// nothing.
				offG.drawString(processJobID(msg._job_id) +	processSessID(msg._session_id),
									spacing1 + 3, y);

				offG.drawString(msg._message.trim(), spacing2 + 3, y);

				if (i == msgCount - 1) {
					Debug.out(Debug.LOG, 
						"LogCanvas -- last msg(" + msgCount + ") : "		+
							processTime(msg._message_time)		+ " " +
							processJobID(msg._job_id)			+ " " +
							msg._message.trim()					+ " at " + y);
				}

			}

			y				+= charHeight;
		}
		Debug.out(Debug.LOG, "LogCanvas drawImage() -- done");
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		int x	= e.getX();
		int y	= e.getY();
		Debug.out(Debug.LOG,
						 "LogCanvas mouseDown() -- x is " + x +
						 " y is " + y);
		// line index under the mouse, taking the scroll origin into account
		int id	= (y - originY) / charHeight;
		Debug.out(Debug.LOG,
						 "LogCavas mouseDown() -- index is " + id);
		logPanel.select(id);
	}

	/**
	 * Removes only trailing space characters, not tabs, and returns the same string when there are
	 * none; "abc  " becomes "abc".
	 */
	String trimTrailing(String str) {
		int count	= str.length();
		int len		= count;
		while (len > 0 && str.charAt(len - 1) == ' ') {
			len--;
		}
		return (len < count) ? str.substring(0, len) : str;
	}

	/**
	 * Splits the text on '\n', trimming trailing spaces from each line. A leading newline yields "
	 * ", an empty middle line yields "", and the text after the last newline is added untrimmed
	 * when it is not empty. For example, "a\n\nb" gives "a", "" and "b".
	 */
	Vector parseText(String text) {
		Vector vec		= new Vector();
		String msg		= text;
		int d			= text.indexOf("\f");	// formfeed
		if (d != -1) {
			// skip the form feed and the five characters after it
			msg		= text.substring(d + 6);
		}
		int s			= 0;
		int e			= 1;
		while (e > 0) {
			e				= msg.indexOf('\n', s);
			if (e == 0) {
				vec.addElement(" ");
				s				= 1;
				e				= 1;
				continue;
			}
			if (e > 0) {
				String line	= trimTrailing(msg.substring(s, e));
				vec.addElement(line);
				s			= e + 1;
			}
		}
		if (s < msg.length()) {
			String line		= new String(msg.substring(s));
			vec.addElement(line);
		}
		return vec;
	}

	/**
	 * Builds "MM/DD/YYYY HH:MM:SS" in 24-hour time using the default time zone, padding single
	 * digits with a leading 0; month 3 becomes 03 and hour 9 becomes 09.
	 */
	String processTime(Date date) {
		StringBuffer buf	= new StringBuffer();
		buf.setLength(0);
		Calendar cal		= new GregorianCalendar();
		cal.setTime(date);

		String s			= new Integer(cal.get(Calendar.MONTH) + 1).
			toString();
		s.trim();
		if (s.length() == 1)
			buf.append("0");
		buf.append(s);
		buf.append("/");

		s				= new Integer(cal.get(Calendar.DATE)).toString();
		s.trim();
		if (s.length() == 1)
			buf.append("0");
		buf.append(s);
		buf.append("/");

		int y			= cal.get(Calendar.YEAR);
		s				= new Integer(y).toString();
		s.trim();
		if (s.length() == 1)
			buf.append("0");
		buf.append(s);
		buf.append(" ");

		s				= new Integer(cal.get(Calendar.HOUR_OF_DAY)).toString();
		s.trim();
		if (s.length() == 1)
			buf.append("0");
		buf.append(s);
		buf.append(":");

		s				= new Integer(cal.get(Calendar.MINUTE)).toString();
		s.trim();
		if (s.length() == 1)
			buf.append("0");
		buf.append(s);
		buf.append(":");

		s				= new Integer(cal.get(Calendar.SECOND)).toString();
		s.trim();
		if (s.length() == 1)
			buf.append("0");
		buf.append(s);

		return buf.toString();
	}

	private String processJobID(Integer ID) {
		// -1 means no job ID
		if (ID.intValue() == -1)
			return "";
		return ID.toString();
	}

	private String processSessID(Integer ID) {
		if (ID.intValue() == -1)
			return "";
		// The leading dot separates the session from the job ID written just before it.
		return "." + ID.toString();
	}
}
