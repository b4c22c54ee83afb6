/*
 * Draws a status strip along the bottom edge of an AWT panel, made of a left status area, three
 * colored indicator balls, a user-name box and a clock. The left area is built from a list of
 * strings, images, integer gaps and animated image lists, and may end with a percentage bar. A
 * background thread wakes at each minute boundary of the server-adjusted clock, advances the
 * animation frame and repaints. All drawing goes through an offscreen image in paint, which the
 * setStatus, temporary-status and bubble methods call directly through getGraphics. Moving the
 * pointer over an indicator swaps in a temporary status text, and a press on one passes a string
 * to the registered SignalHandler.
 */
package cai.arcserve.common;

import PridaRix.utils.GraphicUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Claims the bottom inset for the strip (see getInsets), so laid-out children keep the space above
 * it, and adds a hidden BubblePanel child that the component accessors leave out.
 */
public class TopPanel extends Panel {
    /**
     * Pixel offsets for the strip layout. TOP_STATUS_BORDER is the gap between the top of the
     * strip and each framed box, and X_OFFSET and Y_OFFSET pad text away from box edges.
     */
    private static final int TOP_STATUS_BORDER = 3;
    private static final int BOTTOM_STATUS_BORDER = 5;
    private static final int X_OFFSET = 5;
    private static final int Y_OFFSET = 2;
    /**
     * Floor for the user-name box width, so a short or empty name still gets a 100 pixel box.
     */
    private static final int MINIMUM_USER_WIDTH = 100;
    private static final int BORDER_THICKNESS = 2;
    private static final int EXTRA_USER_WIDTH = 20;
    private static final int EXTRA_BUTTONS_WIDTH = 6;
    private static final int EXTRA_RECT = 4;
    /**
     * Extra pixels added to the bottom inset beyond font height and descent.
     */
    private static final int CENTERIT = 8;


    /**
     * Runs for the panel's lifetime and ticks once per minute of the server-adjusted clock.
     */
    private class AnimatorThread implements Runnable {
        public final void run() {
            // synchronize to next minute
            try {
                // Milliseconds already past in the current server minute. At server time 125000
                // this is 5000, so the sleep of 55000 wakes at 180000, a whole minute.
                long delay = (System.currentTimeMillis() - serverTimeDelta) % 60000;
                Thread.sleep(60000 - delay);
            } catch (InterruptedException e) {
                // An interrupt only cuts the first wait short, and the loop starts anyway.
                ;
            }

            while (true) {
                try {
                    // Recomputed from the local clock on each tick, so the displayed time follows
                    // any delta set since the last tick.
                    theCurrentTime = System.currentTimeMillis() - serverTimeDelta;

                    // The frame only advances while the panel is on screen, but the minute wait
                    // continues either way.
                    if (isShowing()) {
                        moveAnimation();
                        repaint();
                    } // if

                    // Time left to the next whole minute. At 179999 this is 1, so the next tick
                    // lands on 180000.
                    long msecToMinute = (60000 - theCurrentTime % 60000);
                    if (msecToMinute == 0) msecToMinute = 60000;
                    Thread.sleep(msecToMinute);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop keeps running, so interrupting
                    // never ends this thread.
                    System.out.println("Error: sleep exception");
                } // try
            } // while
        } // run()
    }

    /**
     * Indexed in paint by Calendar.DAY_OF_WEEK minus one, because Sunday is 1, and by
     * Calendar.MONTH, because January is 0.
     */
    private static final String[] _days_in_week = new String[]{
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] _months = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Values for each buttonState entry. drawButtons draws yellow for any value other than
     * RUNNING, UNLOAD or TRANSIENT.
     */
    public static final int RUNNING = 0;  // GREEN
    public static final int UNLOAD = 1;  // RED
    public static final int UNKNOWN = 2;  // YELLOW
    public static final int TRANSIENT = 3;  // GRAY

    Image imgRed;
    Image imgYellow;
    Image imgGreen;
    Image imgGray;
    /**
     * Read once from the green ball in the constructor, and every ball is drawn at this size.
     */
    int imgwidth;
    int imgheight;
    /**
     * Left edge of the indicator box, set by paint before it calls drawButtons.
     */
    int buttonsX;
    /**
     * True while the pointer was last outside all three indicators. processMouseMotionEvent uses
     * it to restore the permanent status only once on leaving.
     */
    boolean isOut = true;
    /**
     * One state per indicator, left to right. It is public, so another class can change a state,
     * and the change shows on the next paint.
     */
    public int[] buttonState = new int[3];
    /**
     * These initializers run before the constructor sets imgwidth, so the widths start at 7.
     * drawButtons resets all three on every paint, and the mouse handlers hit-test against the
     * last painted positions.
     */
    public Rectangle rect1 = new Rectangle(0, 0, imgwidth + 5 + 2, 40);
    public Rectangle rect2 = new Rectangle(0, 0, imgwidth + 5 + 2, 40);
    public Rectangle rect3 = new Rectangle(0, 0, imgwidth + 5 + 2, 40);

    /**
     * Backing image for double buffering, recreated whenever the panel size changes.
     */
    Image offscreen;
    /**
     * Animation frame counter, taken modulo each image list's size in display.
     */
    private int animation_cnt;
    String userName = "";
    /**
     * Local clock minus server clock, in milliseconds. It stays zero until set, so until then the
     * clock shows local time.
     */
    long serverTimeDelta;
    long theCurrentTime = System.currentTimeMillis() - serverTimeDelta;

    /**
     * statusPoint and statusDimension cover the whole strip, and statusArea and
     * statusAreaDimension cover the framed left box. paint recomputes all four before display
     * reads them.
     */
    Point statusPoint;
    Point statusArea;
    Dimension statusDimension;
    Dimension statusAreaDimension;

    /**
     * Chooses between tempVector and vector when painting. displayStatus turns it off again.
     */
    boolean useTempStatus = false;
    Font font2;
    Color color2;
    int theFontHeight;
    /**
     * Written by getInsets and read by paint as the strip height, so it is 0 until the layout has
     * asked for insets.
     */
    int theInsetBottom;
    int theBaseLine;
    /**
     * Permanent status elements, drawn left to right. Only the types accepted by addStatus are
     * stored here.
     */
    Vector vector = new Vector();
    Vector tempVector = new Vector();

    Thread timeThread;
    BubblePanel bubble;
    Label bubbleLabel;
    Point bubblePoint = new Point(0, 0);
    String bubbleStatus;
    boolean bubbleIsVisible = false;
    SignalHandler sigHandler;

    /**
     * Indicator rectangle under the pointer at the last move, or null. processMouseEvent signals
     * only while this is set.
     */
    public Rectangle ButtonReceiver;


    public void setSignalHandler(SignalHandler sh) {
        sigHandler = sh;
    }

    /**
     * Font metrics are set before anything can call getInsets, and the images are loaded before
     * the thread can trigger a paint.
     */
    public TopPanel(String s) {
        font2 = new Font("Dialog", Font.BOLD, 12);
        theFontHeight = getFontMetrics(font2).getHeight() + getFontMetrics(font2).getLeading();
        color2 = Color.lightGray;

        imgRed = MediaServer.server.quickImage("red-ball.gif");
        imgYellow = MediaServer.server.quickImage("yellow-ball.gif");
        imgGray = MediaServer.server.quickImage("gray-ball.gif");
        imgGreen = MediaServer.server.quickImage("green-ball.gif");
        imgwidth = imgGreen.getWidth(this);
        imgheight = imgGreen.getHeight(this);


        GraphicUtil.setLineThickness(BORDER_THICKNESS);
        statusPoint = new Point(0, 0);
        // Placeholder width: paint overwrites both fields with the real panel size.
        statusDimension = new Dimension(600, theFontHeight);

        // animation
        AnimatorThread animator = new AnimatorThread();
        timeThread = new Thread(animator);
        // The thread starts here, and its first tick comes at the next whole server minute.
        timeThread.start();

        // Enabling these masks lets the processMouse overrides receive events even when no
        // listener is registered.
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);

        // Creates the bubble hidden so it is a child from the start. getComponentCount subtracts
        // one on that basis.
        getBubble("", 0, 0, false);
        setStatus("Ready");
    }

    /**
     * Assumes the server read its clock halfway through the round trip. With start 1000, end 1200
     * and server 5000, this is 1200 - (5000 + 100) = -3900, and local 1200 minus -3900 gives 5100,
     * the server time at the end.
     */
    public static long calcServerTimeDelta(long serverTime, long startRoundTrip, long endRoundTrip) {
        return endRoundTrip - (serverTime + (endRoundTrip - startRoundTrip) / 2);
    }

    /**
     * Stores the delta, refreshes the displayed time right away and returns the delta so the
     * caller can keep it.
     */
    public long setServerTimeDelta(long serverTime, long startRoundTrip, long endRoundTrip) {
        serverTimeDelta = calcServerTimeDelta(serverTime, startRoundTrip, endRoundTrip);
        theCurrentTime = System.currentTimeMillis() - serverTimeDelta;
        repaint();
        return serverTimeDelta;
    }

    public void setServerTimeDelta(long delta) {
        serverTimeDelta = delta;
        theCurrentTime = System.currentTimeMillis() - serverTimeDelta;
        repaint();
    }

    public final void resetAnimation() {
        animation_cnt = 0;
    }

    /**
     * Wraps to 0 at Integer.MAX_VALUE instead of overflowing into a negative frame index.
     */
    public final void moveAnimation() {
        if (animation_cnt == Integer.MAX_VALUE || animation_cnt < 0)
            resetAnimation();
        else
            animation_cnt++;

    }

    /**
     * Clones the insets so the superclass object is not changed. The bottom grows by font height,
     * CENTERIT and descent, so with height 15 and descent 3 it grows by 26. The total is cached
     * for paint.
     */
    public final Insets getInsets() {
        Insets i = (Insets) super.getInsets().clone();
        i.top += 0;
        i.bottom += theFontHeight + CENTERIT + (getFontMetrics(font2).getDescent());
        theInsetBottom = i.bottom;
        return i;
    }

    public final void setUserName(String s) {
        userName = s;
    }

    /**
     * Skips the default background clear and paints straight away, since paint covers the strip
     * from its offscreen buffer.
     */
    public final synchronized void update(Graphics g) {
        paint(g);
    }

    /**
     * Walks the elements, moving statusX right after each one. Strings and images take their width
     * plus 1, an Integer adds that many blank pixels, and an image list draws its current frame. A
     * Double draws the percentage and ends the walk, so any elements after it are ignored.
     */
    private void display(Graphics g, Vector vector) {
        int sz = vector.size();
        int statusX = statusPoint.x + BORDER_THICKNESS + X_OFFSET;
        int statusY = statusPoint.y + BORDER_THICKNESS + Y_OFFSET;

        int percentX = statusArea.x + BORDER_THICKNESS;
        int percentY = statusArea.y + BORDER_THICKNESS;
        // Distance from the inner edge of the box to the first text position, which works out to
        // X_OFFSET because statusArea.x equals statusPoint.x.
        int percentXOffset = statusX - percentX;
        // Width still free for a percentage bar. Each element drawn takes its width from it.
        int percentStatusWidth = statusAreaDimension.width - (BORDER_THICKNESS * 2);

        for (int i = 0; i < sz; i++) {
            Object o = vector.elementAt(i);

            if (o instanceof Vector) {
                if (animation_cnt < 0)
                    resetAnimation();
                Vector v = (Vector) o;
                int animation_sz = v.size();
                if (animation_sz > 0) {
                    // Picks the current frame, so with 3 frames and a counter of 7 it shows frame
                    // 1. An empty list stays a Vector, matches no branch below and draws nothing.
                    o = ((Vector) o).elementAt(
                            animation_cnt % animation_sz);
                } // if
            } // if

            if (o instanceof String) {
                g.drawString((String) o, statusX, theBaseLine);
                int offset = getFontMetrics(font2).stringWidth((String) o) + 1;
                statusX += offset;
                percentStatusWidth -= offset;
            } else if (o instanceof Image) {

                // scale images larger than the status area down to fit
                int imageHeight = ((Image) o).getHeight(this);
                int imageWidth = ((Image) o).getWidth(this);

                int statusHeight = statusAreaDimension.height - (BORDER_THICKNESS * 2);
                int statusWidth = statusAreaDimension.width - (BORDER_THICKNESS * 2);

                // Shrinks only, keeping the aspect ratio. A 40x40 image in a 20 pixel high box
                // gives 0.5 and is drawn at 20x20, and a zero dimension counts as no scaling.
                double heightAspect = (imageHeight == 0 || statusHeight >= imageHeight)
                        ? 1.0 : (statusHeight / (double) imageHeight);
                double widthAspect = (imageWidth == 0 || statusWidth >= imageWidth)
                        ? 1.0 : (statusWidth / (double) imageWidth);
                double aspect = Math.min(heightAspect, widthAspect);

                int drawnWidth = (int) (aspect * ((Image) o).getWidth(this));
                int drawnHeight = (int) (aspect * ((Image) o).getHeight(this));
                // Centers the image vertically in the box, with the +1 rounding the odd pixel up.
                int y_centering_offset = (statusHeight - drawnHeight + 1) / 2;
                Image statusImg = (Image) o;
                g.drawImage(statusImg, statusX, statusArea.y + BORDER_THICKNESS + y_centering_offset,
                        drawnWidth, drawnHeight, this);
                statusX += drawnWidth + 1;
                percentStatusWidth -= drawnWidth + 1;
            } else if (o instanceof Integer) {
                statusX += ((Integer) o).intValue();
                percentStatusWidth -= ((Integer) o).intValue();
            } else if (o instanceof Double) {
                /* place percent status and return */

                int statusHeight = statusAreaDimension.height - (BORDER_THICKNESS * 2);
                double percent = ((Double) o).doubleValue();
                // Clamps to 0 to 100 before drawing, so 150 shows as 100%.
                if (percent < 0)
                    percent = 0;
                else if (percent > 100)
                    percent = 100;

                String percentString = new StringBuffer().append((int) percent).append("%").toString();
                int textWidth = getFontMetrics(font2).stringWidth(percentString);
                // Centers the text in the width still free. For text 30 wide in 200 free it sits
                // 85 pixels in.
                int x_centering_offset = (percentStatusWidth - textWidth) / 2;

                Color oldColor = g.getColor();
                g.setColor(Color.blue);

                // Fills that share of the free width, so 50 percent of 200 gives 100.
                int percentWidth = (percentStatusWidth == 0) ? 0
                        : (int) ((percent / 100) * percentStatusWidth);
                // XOR mode against light gray for the fill and text. setPaintMode below restores
                // normal drawing before anything else paints.
                g.setXORMode(Color.lightGray);
                g.fillRect((sz == 0) ? percentX : statusX, percentY, percentWidth - percentXOffset, statusHeight);
                g.drawString(percentString, ((sz == 0) ? percentX : statusX) + x_centering_offset,
                        theBaseLine);
                g.setColor(oldColor);
                g.setPaintMode();
                return;
            } // if
        } // for
    } // display()


    /**
     * Returns the children without the bubble, so callers see only the panel's real content.
     */
    public final Component[] getComponents() {
        Component[] ca = super.getComponents();
        Vector cv = new Vector();

        for (int i = 0; i < ca.length; i++) {
            Component c = ca[i];

            if (!(c instanceof BubblePanel))
                cv.addElement(c);
        } // for

        ca = new Component[cv.size()];
        cv.copyInto(ca);
        return ca;
    } // getComponents()


    /**
     * Subtracts the bubble, which the constructor always adds.
     */
    public final int getComponentCount() {
        return super.getComponentCount() - 1;
    } // getComponentCount()


    public final Component getComponent(int n) {
        // Returns the n-th non-bubble child.
        int componentCount = super.getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            Component c = super.getComponent(i);
            // Because && short-circuits, n only counts down on non-bubble children. With children
            // [bubble, A, B] and n = 1, this returns B.
            if (!(c instanceof BubblePanel) && n-- == 0)
                return c;
        } // for

        // Reached only when no such child exists; the superclass call with the child count raises
        // its out-of-range error.
        return super.getComponent(componentCount);
    } // getComponent()

    /**
     * Draws the strip into the offscreen image in this order: background, status box, indicator
     * box, user-name box, clock. It then copies only the strip region to the screen and
     * repositions the bubble.
     */
    public final void paint(Graphics g) {
        int userNameX;
        int timeX;

        Dimension d = getSize();

        // Reallocates when the size changes and skips a zero-size panel. createImage returns null
        // when the panel is not displayable.
        if ((offscreen == null ||
                offscreen.getWidth(this) != d.width ||
                offscreen.getHeight(this) != d.height)
                && d.width > 0 && d.height > 0)
            offscreen = createImage(d.width, d.height);

        if (offscreen == null)
            return;

        Graphics og = offscreen.getGraphics();
        statusPoint.x = 0;
        // The strip fills the bottom theInsetBottom pixels of the panel.
        statusPoint.y = d.height - theInsetBottom;
        statusDimension.width = d.width;
        statusDimension.height = theInsetBottom;
        theBaseLine =
                d.height - BORDER_THICKNESS - Y_OFFSET - (getFontMetrics(font2).getDescent());

        og.setFont(font2);
        og.setColor(color2);
        og.fillRect(statusPoint.x, statusPoint.y, statusDimension.width, statusDimension.height);

        og.setColor(Color.lightGray);

        int timeWidth = 152;
        // Name width plus 20, at least 100, so the name never touches the box edge.
        int userNameWidth =
                getFontMetrics(font2).stringWidth(userName) + EXTRA_USER_WIDTH;
        if (userNameWidth < MINIMUM_USER_WIDTH)
            userNameWidth = MINIMUM_USER_WIDTH;
        // Three balls plus padding. With 16 pixel balls this is 48 + 15 + 6 = 69.
        int buttonsWidth = imgwidth * 3 + (X_OFFSET * 3) + EXTRA_BUTTONS_WIDTH;

        statusArea = new Point(
                statusPoint.x,
                statusPoint.y + TOP_STATUS_BORDER);
        // The status box gets the remaining width. For an 800 pixel panel with a 100 pixel name
        // box and 69 pixel indicators, that is 800 - 152 - 100 - 69 - 1 = 478.
        statusAreaDimension = new Dimension(
                statusDimension.width -
                        timeWidth - userNameWidth - buttonsWidth - 1,
                statusDimension.height - TOP_STATUS_BORDER);

        GraphicUtil.draw3DRect(
                og, statusArea.x, statusArea.y,
                statusAreaDimension.width, statusAreaDimension.height, false);

        og.setColor(Color.black);

        // A temporary status, shown while hovering an indicator, replaces the permanent one
        // without changing it.
        if (useTempStatus)
            display(og, tempVector);
        else
            display(og, vector);

        // Boxes are placed from the right edge: clock last, user name before it, indicators before
        // that.
        userNameX = statusPoint.x + statusDimension.width -
                timeWidth - userNameWidth;
        timeX = statusPoint.x + statusDimension.width - timeWidth;
        buttonsX = statusPoint.x + statusDimension.width -
                timeWidth - userNameWidth - buttonsWidth;

        og.setColor(color2);
        og.fillRect(buttonsX, statusPoint.y + BORDER_THICKNESS - 1,
                buttonsWidth - 1, statusDimension.height - BORDER_THICKNESS + 1);
        og.setColor(Color.lightGray);

        GraphicUtil.draw3DRect(og, buttonsX, statusPoint.y + TOP_STATUS_BORDER,
                buttonsWidth - 1, statusDimension.height - TOP_STATUS_BORDER, false);
        drawButtons(og);


        og.setColor(color2);
        og.fillRect(userNameX, statusPoint.y + BORDER_THICKNESS - 1,
                userNameWidth - 1, statusDimension.height - BORDER_THICKNESS + 1);
        og.setColor(Color.lightGray);
        GraphicUtil.draw3DRect(og, userNameX, statusPoint.y + TOP_STATUS_BORDER,
                userNameWidth - 1, statusDimension.height - TOP_STATUS_BORDER, false);
        if (userName != null) {
            og.setColor(Color.black);
            og.drawString(userName, userNameX + X_OFFSET, theBaseLine);
        }

        og.setColor(color2);
        og.fillRect(timeX, statusPoint.y + BORDER_THICKNESS - 1,
                timeWidth - 1, statusDimension.height - BORDER_THICKNESS + 1);
        og.setColor(Color.lightGray);
        GraphicUtil.draw3DRect(og, timeX, statusPoint.y + TOP_STATUS_BORDER,
                timeWidth - 1, statusDimension.height - TOP_STATUS_BORDER, false);
        og.setColor(Color.black);

        // 24-hour to 12-hour conversion: hour 0 becomes 12 AM, 12 stays 12 PM and 13 becomes 1 PM.
        boolean isAm = true;
        Calendar date = Calendar.getInstance();

        date.setTime(new Date(theCurrentTime));
        int hr = date.get(Calendar.HOUR_OF_DAY);

        if (hr >= 12) {
            isAm = false;
            if (hr > 12)
                hr -= 12;
        } else {
            if (hr == 0)
                hr = 12;
        } // if

        int min = date.get(Calendar.MINUTE);
        String day = _days_in_week[date.get(Calendar.DAY_OF_WEEK) - 1];
        String month = _months[date.get(Calendar.MONTH)];

        StringBuffer dateBuf = new StringBuffer();
        dateBuf.append(day);
        dateBuf.append(" ");
        dateBuf.append(month);
        dateBuf.append(" ");
        dateBuf.append(date.get(Calendar.DAY_OF_MONTH));
        // Pads hour and minute to two digits, so hour 9 and minute 7 give 09:07.
        dateBuf.append(hr < 10 ? " 0" : " ");
        dateBuf.append(hr);
        dateBuf.append(min < 10 ? ":0" : ":");
        dateBuf.append(min);
        dateBuf.append(isAm ? "AM" : "PM");
        og.drawString(dateBuf.toString(), timeX + X_OFFSET, theBaseLine);
        og.dispose();

        // The clip limits the copy to the strip, so the full-size buffer does not paint over the
        // children above it.
        g.setClip(statusPoint.x, statusPoint.y,
                statusDimension.width, statusDimension.height);
        g.drawImage(offscreen, 0, 0, this);
        // Done after every paint, so the bubble follows bubblePoint whenever the panel redraws.
        paintBubble();
    } // paint()


    /**
     * Resets the three hit rectangles from the current buttonsX and strip position, then draws one
     * ball per buttonState entry. It relies on paint having set buttonsX first.
     */
    public void drawButtons(Graphics g) {

        rect1.x = buttonsX + 5;
        rect1.y = statusPoint.y + 8;
        rect1.width = imgwidth + 5 + 2;
        rect1.height = 40;

        rect2.x = buttonsX + imgwidth + 5;
        rect2.y = statusPoint.y + 8;
        rect2.width = imgwidth + 5 + 2;
        rect2.height = 40;

        rect3.x = buttonsX + 2 * imgwidth + 10;
        rect3.y = statusPoint.y + 8;
        rect3.width = imgwidth + 5 + 2;
        rect3.height = 40;


        if (buttonState[0] == RUNNING)
            g.drawImage(imgGreen, buttonsX + 5, statusPoint.y + 8, imgwidth, imgheight, this);
        else if (buttonState[0] == UNLOAD)
            g.drawImage(imgRed, buttonsX + 5, statusPoint.y + 8, imgwidth, imgheight, this);
        else if (buttonState[0] == TRANSIENT)
            g.drawImage(imgGray, buttonsX + 5, statusPoint.y + 8, imgwidth, imgheight, this);
        else
            g.drawImage(imgYellow, buttonsX + 5, statusPoint.y + 8, imgwidth, imgheight, this);

        if (buttonState[1] == RUNNING)
            g.drawImage(imgGreen, buttonsX + 10 + imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);
        else if (buttonState[1] == UNLOAD)
            g.drawImage(imgRed, buttonsX + 10 + imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);
        else if (buttonState[1] == TRANSIENT)
            g.drawImage(imgGray, buttonsX + 10 + imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);
        else
            g.drawImage(imgYellow, buttonsX + 10 + imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);


        if (buttonState[2] == RUNNING)
            g.drawImage(imgGreen, buttonsX + 15 + 2 * imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);
        else if (buttonState[2] == UNLOAD)
            g.drawImage(imgRed, buttonsX + 15 + 2 * imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);
        else if (buttonState[2] == TRANSIENT)
            g.drawImage(imgGray, buttonsX + 15 + 2 * imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);
        else
            g.drawImage(imgYellow, buttonsX + 15 + 2 * imgwidth, statusPoint.y + 8, imgwidth, imgheight, this);

    }

    /**
     * Hovering an indicator shows its service name as a temporary status, and leaving all of them
     * restores the permanent status once.
     */
    public void processMouseMotionEvent(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        String status = "";

        if (e.getID() == MouseEvent.MOUSE_MOVED) {
            if (rect1.contains(x, y)) {
                ButtonReceiver = rect1;
                status = "Queue Service";
            } else if (rect2.contains(x, y)) {
                ButtonReceiver = rect2;
                status = "Media Service";
            } else if (rect3.contains(x, y)) {
                ButtonReceiver = rect3;
                status = "Database Service";
            } else
                ButtonReceiver = null;

            // isOut keeps displayStatus from running on every move outside the indicators.
            if (ButtonReceiver != null) {
                setTempStatus(status);
                isOut = false;
            } else if (!isOut) {
                displayStatus();
                isOut = true;
            }
        }

        // Passes the event on so registered motion listeners still receive it.
        super.processMouseMotionEvent(e);
    }

    /**
     * A single-click press inside an indicator sends that indicator's string to the signal
     * handler, and a press outside all three clears ButtonReceiver.
     */
    public void processMouseEvent(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        String status = "";

        if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getClickCount() == 1) {
            if (rect1.contains(x, y))
                status = "asqd";
            else if (rect2.contains(x, y))
                status = "asmediad";
            else if (rect3.contains(x, y))
                status = "asdbd";
            else
                ButtonReceiver = null;

            // Needs both the hover target recorded by the last move and a registered handler.
            if (ButtonReceiver != null && sigHandler != null)
                sigHandler.handle(status);
        }

        super.processMouseEvent(e);
    }

    public final void clearStatus() {
        vector.removeAllElements();
    }

    public final void clearTempStatus() {
        tempVector.removeAllElements();
    }

    /**
     * Stores only the five types display knows how to draw. Anything else, including null, is
     * rejected with false and not stored.
     */
    public final boolean addStatus(Object o) {
        if (o instanceof String ||
                o instanceof Image ||
                o instanceof Integer ||
                o instanceof Double ||
                o instanceof Vector) {
            vector.addElement(o);
            return true;
        } // if

        return false;
    } // addStatus(Object)

    public final void addPercentStatus(int percent) {
        // Appends without repainting, so the bar shows on the next paint.
        addStatus(new Double(percent));
    } // addPercentStatus(int)

    /**
     * Replaces the whole status with just a percentage bar.
     */
    public final void setPercent(int percent) {
        setStatus(new Double(percent));
    } // setPercent(int)

    /**
     * Each setStatus overload replaces the permanent status, placing a 4 pixel gap between parts,
     * and redraws at once.
     */
    public final void setStatus(String status, int percent) {
        clearStatus();
        addStatus(status);
        addStatus(new Integer(4));
        addStatus(new Double(percent));
        displayStatus();
    } // setStatus(String, int)

    public final void setStatus(Image statusImage, String status) {
        clearStatus();
        addStatus(statusImage);
        addStatus(new Integer(4));
        addStatus(status);
        displayStatus();
    } // setStatus(Image, String)

    public final void setStatus(Vector imageVector, String status) {
        setStatus(imageVector, status, true);
    } // setStatus(Vector, String)

    /**
     * Passing restart as false keeps the frame counter, so an updated status can continue an
     * animation mid-cycle.
     */
    public final void setStatus(Vector imageVector, String status, boolean restart) {
        clearStatus();
        addStatus(imageVector);
        addStatus(new Integer(4));
        addStatus(status);
        if (restart)
            resetAnimation();
        displayStatus();
    } // setStatus(Vector, String, boolean)

    public final void setStatus(Image statusImage, String status, int percent) {
        clearStatus();
        addStatus(statusImage);
        addStatus(new Integer(4));
        addStatus(status);
        addStatus(new Integer(4));
        addStatus(new Double(percent));
        displayStatus();
    } // setStatus(Image, String, int)

    public final void setStatus(Vector imageVector, String status, int percent) {
        setStatus(imageVector, status, percent, true);
    } // setStatus(Vector, String, int)

    public final void setStatus(Vector imageVector, String status, int percent, boolean restart) {
        clearStatus();
        addStatus(imageVector);
        addStatus(new Integer(4));
        addStatus(status);
        addStatus(new Integer(4));
        addStatus(new Double(percent));
        if (restart)
            resetAnimation();
        displayStatus();
    } // setStatus(Vector, String, int, boolean)

    /**
     * An unsupported object leaves the status empty. Only a list resets the animation.
     */
    public final void setStatus(Object o) {
        clearStatus();
        if (o instanceof Vector)
            resetAnimation();
        addStatus(o);
        displayStatus();
    } // setStatus(Object)

    /**
     * Paints synchronously through getGraphics instead of repaint. When the panel is not
     * displayable, getGraphics is null and nothing is drawn until the next paint.
     */
    public final void displayStatus() {
        useTempStatus = false; // just in case
        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }
    } // displayStatus()

    /**
     * Only sets the visible flag if the bubble exists, and then repositions it through
     * paintBubble.
     */
    public final void showBubble() {
        if (bubble != null)
            bubbleIsVisible = true;
        paintBubble();
    } // showBubble()

    public final BubblePanel showBubble(String status, int x, int y) {
        return getBubble(status, x, y, true);
    } // showBubble(String, int, int)

    /**
     * The first call creates the bubble and adds it as a child, hidden unless show is true. Later
     * calls change the text and can only show it, never hide it. Each call stores the position and
     * repaints.
     */
    public final BubblePanel getBubble(String status, int x, int y, boolean show) {
        bubbleStatus = status;
        if (bubble == null) {
            bubble = new BubblePanel(1, BubblePanel.lightYellow);
            bubble.setLayout(new BorderLayout());
            bubbleLabel = new Label(status, Label.CENTER);
            bubbleLabel.setBackground(BubblePanel.lightYellow);
            bubble.add("Center", bubbleLabel);
            add(bubble);
            if (!show) {
                bubbleIsVisible = false;
                bubble.setVisible(false);
            } // if
        } else {
            bubbleLabel.setText(status);
            bubble.validate();
            if (show) {
                bubbleIsVisible = true;
                bubble.setVisible(true);
            } // if
        } // if

        bubblePoint.x = x;
        bubblePoint.y = y;
        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }

        return bubble;
    } // getBubble(String, int, int, boolean)

    public final void paintBubble() {
        if (bubble != null) {
            // A null size, when there is no label or no text, leaves the bubble where it was.
            Dimension d = goodBubbleSize();
            if (d != null) {
                if (bubbleIsVisible) {
                    bubble.setBounds(bubblePoint.x, bubblePoint.y, d.width, d.height);
                    bubble.setVisible(true);
                    bubble.validate();
                } // if
            } // if
        } // if
    } // paintBubble()

    /**
     * Text width plus 6 pixels plus the bubble's insets, by font height plus maximum descent plus
     * insets.
     */
    public final Dimension goodBubbleSize() {
        if (bubbleLabel != null && bubbleStatus != null) {
            Insets insets = bubble.getInsets();
            FontMetrics fm = getFontMetrics(bubbleLabel.getFont());
            return new Dimension(
                    fm.stringWidth(bubbleStatus) + 6 + insets.left + insets.right,
                    fm.getHeight() + fm.getMaxDescent() + insets.top + insets.bottom);
        } // if

        return null;
    } // goodBubbleSize()

    /**
     * True only when the argument is this panel's own bubble and it is visible.
     */
    public final boolean bubbleIsVisible(BubblePanel bubble) {
        if (this.bubble != null && this.bubble == bubble)
            return this.bubble.isVisible();
        return false;
    } // bubbleIsVisible(BubblePanel)

    public final void hideBubble() {
        if (bubble != null) {
            bubbleIsVisible = false;
            bubble.setVisible(false);
        } // if
    } // hideBubble()

    /**
     * Ignores any bubble other than this panel's own.
     */
    public final void hideBubble(BubblePanel bubble) {
        if (this.bubble != null && this.bubble == bubble) {
            bubbleIsVisible = false;
            this.bubble.setVisible(false);
        } // if
    } // hideBubble(BubblePanel)

    /**
     * Shows image, a 5 pixel gap and text until displayStatus switches back to the permanent
     * status.
     */
    public final void setTempStatus(Image statusImage, String status) {
        useTempStatus = true;
        clearTempStatus();
        tempVector.addElement(statusImage);
        tempVector.addElement(new Integer(5));
        tempVector.addElement(status);

        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }

    } // setTempStatus(Image, String)

    public final void setTempStatus(String status) {
        useTempStatus = true;
        clearTempStatus();
        tempVector.addElement(status);
        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }
    } // setTempStatus(String)

    /**
     * Appends to the temporary status without clearing it, so several calls build up one line.
     */
    public final void addTempStatus(String status) {
        useTempStatus = true;
        tempVector.addElement(status);
        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }
    } // addTempStatus(String)


    /**
     * Stops the animation thread.
     */

    public void destroy() {
        // Once stopped, the clock no longer advances and animated images no longer change frame.
        timeThread.stop();
    }


    public void popupErrorMessageIfAny() {
    }

    public void loadScript() {
    }
} // TopPanel
