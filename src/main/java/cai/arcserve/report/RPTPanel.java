/*
 * Pages through a report whose lines come from rptData in windows of about three pages, shown on
 * an RPTCanvas. The vertical scrollbar counts lines and the horizontal one counts pixels. Scroll
 * events and resizes hand the new position to RPTThread, a worker that runs redisplay off the AWT
 * thread and folds requests made while it is busy into one more pass. redisplay draws from the
 * loaded window when the visible page lies inside it, and otherwise fetches a new window around
 * the page.
 */
package cai.arcserve.report;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.lang.PVector;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

public class RPTPanel extends Panel implements AdjustmentListener {
	RPData rptData;
	RPTCanvas canvas;
	Scrollbar sbVer, sbHor;
	int sbVisibleFixed;
	Font dialogFont, font;
	FontMetrics fm;
	int charHeight, charWidth;

	/**
	 * Lines fetched per window; init and setBounds keep it at three pages.
	 */
	int BufferSize;
	int totalMsgs;
	int msgLines;
	/**
	 * bufferLen is the length of the loaded window and bufIndex the report line it starts at;
	 * msgList holds those lines.
	 */
	int bufferLen;
	int bufIndex;
	Vector msgList;
	int localIndex;
	int index;
	int pageCounts;
	int maxLen;
	Vector tmpHtmlList;

	boolean scrollBusy;
	int offset_x, offset_y;

	BackEndManager backEndManager;

	RPTThread rptThread;

	/**
	 * Runs redisplay for the newest requested position. x and y are pixel offsets, busy means a
	 * pass is queued or running, needUpdate that a newer position came during it, and
	 * hasPendingRequest that the loop must go round once more without waiting.
	 */
	static class RPTThread extends Thread {
		private RPTPanel owner;
		RPTPanel rptPanel;
		int x, y;
		boolean needUpdate;
		boolean busy;
		boolean hasPendingRequest;
		// Guards busy and needUpdate. Never held during redisplay, so update does not wait for it.
		final Object requestLock = new Object();

		public RPTThread(RPTPanel owner, RPTPanel rptPanel) {
			super();
			this.owner = owner;
			this.owner = owner;
			this.rptPanel = rptPanel;
			busy = false;
			hasPendingRequest = false;
			start();
		}

		/**
		 * The monitor is held for the whole loop; wait releases it so update can notify. needUpdate
		 * is checked and busy cleared under requestLock, so update cannot flag a request in between.
		 */
		public synchronized void run() {
			hasPendingRequest = false;
			while (true) {
				boolean idle;
				synchronized (requestLock) {
					idle = !hasPendingRequest && !needUpdate;
					if (idle) {
						busy = false;
					}
				}
				if (idle) {
					try {
						wait();
					}
					catch (InterruptedException e) {
					}
				}
				// Reads the latest x and y stored by update, so positions passed while busy give
				// way to the newest.
				rptPanel.redisplay(x, y);
				// A request that came during this redisplay makes the next pass run at once
				// instead of waiting.
				if (needUpdate) {
					hasPendingRequest = true;
					needUpdate = false;
				}
				else {
					hasPendingRequest = false;
				}
			}
		}

		/**
		 * Called on the AWT thread; only the notify takes the worker's monitor, so a busy worker
		 * never blocks scrollbar events.
		 */
		public void update(int x, int y) {
			this.x = x;
			this.y = y;
			synchronized (requestLock) {
				// Only the position fields change here; the running pass or the next one picks
				// them up.
				if (busy) {
					needUpdate = true;
					return;
				}
				needUpdate = false;
				busy = true;
			}
			synchronized (this) {
				notify();
			}
		}
	}

	/**
	 * The worker is started before init builds the canvas and scrollbars; it just waits until the
	 * first update.
	 */
	public RPTPanel(BackEndManager be) {
		backEndManager = be;
		rptThread = new RPTThread(this, this);
		tmpHtmlList = new Vector();
		dialogFont = new Font("Dialog", Font.PLAIN, 12);
		font = new Font("MonoSpaced", Font.PLAIN, 12);
		fm = getFontMetrics(font);
		// Line height is max ascent plus leading; the width of 'a' stands for every character of
		// the monospaced font.
		charHeight = fm.getMaxAscent() + fm.getLeading();
		charWidth = fm.charWidth('a');
		totalMsgs = 0;
		msgLines = 0;
		bufferLen = 0;
		msgList = null;
		localIndex = 0;
		bufIndex = 0;
		index = 0;
		pageCounts = 30;
		BufferSize = 90;
		maxLen = 80;
		init();
	}

	public void init() {
		Debug.out(Debug.LOG, "RPTPanel init() -- called");
		setLayout(new BorderLayout());
		canvas = new RPTCanvas(this, Color.black, Color.white, font, fm,
			charHeight, charWidth);
		pageCounts = canvas.getSize().height / charHeight;
		BufferSize = 3 * pageCounts;
		Debug.out(Debug.LOG, "RPTPanel init() -- pageCounts is "
			+ pageCounts + " BufferSize is " + BufferSize);
		BorderedPanel bP = new BorderedPanel();
		bP.setLayout(new BorderLayout());
		bP.add("Center", canvas);
		add("Center", bP);
		setBackground(Color.lightGray);

		sbVer = new Scrollbar(Scrollbar.VERTICAL);
		sbVer.addAdjustmentListener(this);
		add("East", sbVer);
		sbHor = new Scrollbar(Scrollbar.HORIZONTAL);
		sbHor.addAdjustmentListener(this);
		add("South", sbHor);

		// Under the Motif toolkit the scrollbars use a visible amount of 1.
		sbVisibleFixed = 0;
		String s = Toolkit.getDefaultToolkit().getClass().toString();
		if (s.indexOf("otif") != -1) {
			sbVisibleFixed = 1;
		}
		scrollBusy = false;
		offset_x = offset_y = 0;
		Debug.out(Debug.LOG, "RPTPanel init() -- done");
	}

	public void setData(RPData data) {
		rptData = data;
		index = 0;
		sbVer.setValues(0, 1, 0, 0);
	}

	boolean firstTime = true;

	public void showInitMsg() {
		Debug.out(Debug.LOG, "RPTPanel showInitMsg() called");
		firstTime = true;
		canvas.showInitMsg();
		scrollBusy = false;
		Debug.out(Debug.LOG, "RPTPanel showInitMsg() done");
	}

	/**
	 * Same steps as showInitMsg; the canvas picks the cannot-connect text from the back end's
	 * connection state.
	 */
	public void showErrMsg() {
		Debug.out(Debug.LOG, "RPTPanel showInitMsg() called");
		firstTime = true;
		canvas.showInitMsg();
		scrollBusy = false;
		Debug.out(Debug.LOG, "RPTPanel showInitMsg() done");
	}

	public void removeAll() {
		Debug.out(Debug.LOG, "RPTPanel removeAll() -- called");
		canvas.removeAll();
		Debug.out(Debug.LOG, "RPTPanel removeAll() -- done");
	}

	boolean goGetIt = false;

	public void load(int newTotal) {
		Debug.out(Debug.LOG, "RPTPanel load() called" + " with newTotal "
			+ newTotal);
		
		// Only the first load after showInitMsg or showErrMsg clears the canvas and arms the
		// initial fetch; later calls with a growing total only widen the scrollbar range.
		if (firstTime) {
			removeAll();
			goGetIt = true;
			firstTime = false;
		}
		
		// No lines: show the empty-report message. goGetIt stays set, so the first non-zero load
		// still fetches.
		if (newTotal == 0) {
			canvas.empty = true;
			canvas.firstTime = false;
			canvas.repaint();
			return;
		}
		canvas.empty = false;
		
		totalMsgs = newTotal;
		updateScrollbars();

		if (goGetIt) {
			goGetIt = false;
			backEndManager.changeCursor(1);

			if (newTotal <= BufferSize)
				bufferLen = totalMsgs;
			else bufferLen = BufferSize;
			bufIndex = 0;

			PVector pV = new PVector();
			int status = rptData.getMessages(bufIndex, bufferLen, pV);
			if (status == 1) {
				failEnumerate(status);
			}
			else {
				msgLines = bufferLen;
				maxLen = 120;
				msgList = pV.value;
				sbVer.setValue(0);
				index = 0;
				offset_y = index;
				canvas.setData(msgList, maxLen, msgLines);

				localIndex = 0;
				canvas.display(sbHor.getValue(), 0);
				repaint();
			}
			backEndManager.changeCursor(0);
		}
	}

	int last_x = -1, last_y = -1;

	/**
	 * Runs on the worker. x is the horizontal pixel offset; the vertical position comes from
	 * index, set by the scrollbar listener, and last_x keeps x for draws made after a fetch.
	 */
	void redisplay(int x, int y) {
		scrollBusy = true;
		last_x = x;
		last_y = y;
		int sbVerIndex = (y + charHeight / 2) / charHeight;
		Debug.out(Debug.LOG,
			"RPTPanel redisplay() -- " + " input x is " + x + " input y is "
				+ y + " index is " + index + " bufIndex is " + bufIndex
				+ " totalMsgs is " + totalMsgs);

		// Highest top line for a full page; e.g. 500 lines at 30 per page give 470. At or past it,
		// index and the scrollbar are pinned there and the page is drawn from the loaded window
		// without a fetch.
		int max = (totalMsgs - pageCounts > 0) ? (totalMsgs - pageCounts) : 0;
		if (index >= max) {
			y = max;
			index = max;
			sbVer.setValues(max, sbVisibleFixed, sbVer.getMinimum(), max);
			canvas.display(last_x, (index - bufIndex) * charHeight);
			canvas.repaint();
			scrollBusy = false;
			return;
		}

		// The visible page is still inside the loaded buffer.
		if (totalMsgs <= bufferLen || (index >= bufIndex)
			&& (index + pageCounts < bufIndex + bufferLen)) {
			Debug.out(Debug.LOG, "RPTPanel redisplay() -- local bufer");
			canvas.display(x, (index - bufIndex) * charHeight);
			canvas.repaint();
		}
		else {
			// Scrolling up: the new window starts two pages above the top line, but not below 0;
			// e.g. index 50 with 30-line pages starts it at 0.
			if (index < bufIndex) {
				int l = index - 2 * pageCounts;
				int lower = (l > 0) ? l : 0;
				bufIndex = lower;
				bufferLen = BufferSize;
				backEndManager.changeCursor(1);
				getMessages(sbVerIndex);
				backEndManager.changeCursor(0);
			}
			else {
				Debug.out(Debug.LOG,
					"RPTPanel redisplay() -- scroll down");
				int u = index + 2 * pageCounts;
				int upper = (u < totalMsgs) ? u : totalMsgs;
				bufIndex = upper - bufferLen;
				bufIndex = (bufIndex > 0) ? bufIndex : 0;
				bufferLen = BufferSize;
				backEndManager.changeCursor(1);
				getMessages(sbVerIndex);
				backEndManager.changeCursor(0);
			}
		}
		scrollBusy = false;
	}

	void getMessages(int sbVerIndex) {
		// A newer scroll request is pending, so the fetch is skipped; the worker will call
		// redisplay again with the newer position. The buffer still holds the old lines, so it is
		// then marked as starting past the end, and that redisplay fetches.
		if (!rptThread.needUpdate) {
			PVector pV = new PVector();
			int status = rptData.getMessages(bufIndex, bufferLen, pV);
			if (status == 1) {
				failEnumerate(status);
			}
			else {
				msgLines = bufferLen;
				maxLen = 120;
				msgList = pV.value;

				canvas.setData(msgList, maxLen, msgLines);

				int localIndex = (index - bufIndex > 0) ? (index - bufIndex)
					: 0;
				// If a newer request arrived during the fetch, the worker's next redisplay draws
				// instead.
				if (!rptThread.needUpdate) {
					canvas.display(last_x, localIndex * charHeight);
					canvas.repaint();
				}
			}
		}
		else {
			bufIndex = totalMsgs;
		}
	}

	/**
	 * The vertical max is totalMsgs minus a page, so the last page ends on the last line. The
	 * horizontal max is the width of maxLen plus 34 characters, at least the canvas width, minus
	 * the canvas width; e.g. 154 chars at 7 px against 600 px give 478.
	 */
	private void updateScrollbars() {
		if (totalMsgs <= pageCounts) {
			Debug.out(Debug.LOG,
				"RPTPanel updateScrollbar() -- sbVer.setValues(0, 1, 0, 0) is called");
			sbVer.setValues(0, 1, 0, 0);
		}
		else {
			sbVer.setValues(sbVer.getValue(), sbVisibleFixed, sbVer
				.getMinimum(), totalMsgs - pageCounts);
			sbVer.setBlockIncrement(pageCounts);
			sbVer.setUnitIncrement(1);
		}

		int w = canvas.getSize().width;
		Debug.out(Debug.LOG,
			"RPTPanel updateScrollbar() canvas width is " + w);
		int l = (maxLen + 34) * charWidth;
		int iw = (l < w) ? w : l;
		Debug.out(Debug.LOG,
			"RPTPanel updateScrollbar() message width is " + iw);
		sbHor.setValues(sbHor.getValue(), sbVisibleFixed, sbHor
			.getMinimum(), iw - w);
		sbHor.setBlockIncrement(10 * charWidth);
		sbHor.setUnitIncrement(charWidth);
	}

	/**
	 * The canvas gets the panel size less the scrollbars, and 34 px less in height; e.g. 420 px at
	 * 14 px a line give 30 lines and a 90-line window.
	 */
	public synchronized void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		Dimension d = getSize();
		canvas.setSize(d.width - sbVer.getPreferredSize().width,
			d.height - sbHor.getPreferredSize().height - 34);
		pageCounts = canvas.getSize().height / charHeight;
		Debug.out(Debug.LOG, "LogPanel doLayout() -- size() is " + d
			+ " canvas size() is " + canvas.getSize() + " pageCounts is "
			+ pageCounts);

		BufferSize = 3 * pageCounts;

		if (totalMsgs == 0) {
			return;
		}
		updateScrollbars();
		if (canvas != null) {
			canvas.removeAll();
		}
		// Handed to rptThread, so that it never runs beside a scroll's redisplay.
		rptThread.update(sbHor.getValue(), sbVer.getValue() * charHeight);
	}

	private void failEnumerate(int status) {
		Debug.out(Debug.LOG,
			"RPTPanel failEnumerate() -- status is " + status);
	}

	/**
	 * Vertical values are line indices and horizontal ones pixels, so y reaches the worker as
	 * lines times charHeight.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == sbVer) {
			index = offset_y = e.getValue();
		}
		else {
			offset_x = e.getValue();
		}
		Debug.out(Debug.LOG, "LogPanel handleEvent() -- offset is ("
			+ offset_x + ", " + offset_y + ")");
		rptThread.update(offset_x, offset_y * charHeight);
	}
}
