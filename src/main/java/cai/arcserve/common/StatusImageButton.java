/*
 * An image button that, while the mouse is over it, writes a status message to the enclosing
 * applet's status bar or to an enclosing TopPanel and shows a pop-up bubble after a short delay.
 * On MOUSE_ENTERED, processMouseEvent hides the previously entered button's bubble and calls
 * bubblePopUp(e), which converts the pointer to TopPanel coordinates and calls bubblePopUp(x, y).
 * That method asks the TopPanel for a bubble and starts a thread running run, which shows the
 * bubble after half a second and hides it after the interval. Two static fields shared by all
 * instances track which button last received the mouse, so that only one bubble is managed at a
 * time.
 */
package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class StatusImageButton
    extends ImageButton implements Runnable {
  // Statics
  public final static int PANELSTATUS = 1;
  public final static int APPLETSTATUS = 2;
  /**
   * The button whose bubble is pending or showing; bubblePopUp(e) returns early when this is
   * already the current button, and run stops waiting as soon as another button takes it over.
   */
  public static StatusImageButton lastMouseReceiver = null;
  /**
   * The button most recently entered; MOUSE_EXITED only clears the status when it comes from this
   * button, so an exit that arrives after the next button's enter does not wipe the new status.
   */
  public static StatusImageButton theLastButtonReceiver = null;
  // Class Members
  BubblePanel myBubble;
  java.applet.Applet applet;
  TopPanel topPanel;
  String statusLine;
  int statusRedirection = PANELSTATUS;
  boolean showingBubble = true;
  /**
   * Milliseconds the bubble stays up, counted in 500 ms steps, so for example 1200 gives three
   * sleeps, about 1500 ms.
   */
  long interval = 3000; // give 3 seconds by default
  Thread popThread;

  public StatusImageButton(Image im) {
    super(im);

  }

  public StatusImageButton(Image im, String statusln) {
    super(im);
    statusLine = statusln;
  }

  public StatusImageButton(Image im, String s, int i) {
    super(im, s, i);
  }

  public StatusImageButton(Image im, String s, int i, String statusln) {
    super(im, s, i);
    statusLine = statusln;
  }

  public StatusImageButton(String s) {
    super(s);
  }

  public void enableBubble() {
    showingBubble = true;
  }

  public void disableBubble() {
    showingBubble = false;
  }

  public void setBubbleInterval(long millisecond) {
    interval = millisecond;
  }

  public void appletStatusButton(boolean toApplet) {
    statusRedirection = toApplet ? APPLETSTATUS : PANELSTATUS;
  }

  /**
   * Walks up the parent chain and caches the first Applet found; applet stays null when the button
   * has no applet ancestor.
   */
  void locateApplet() {
    java.awt.Container c = this.getParent();
    while (c != null) {
      if (c instanceof java.applet.Applet) {
        applet = (java.applet.Applet) c;
        break;
      }
      c = c.getParent();
    }
  }

  TopPanel locateTopPanel() {
    try {
      java.awt.Container c = this.getParent();
      while (c != null) {
        if (c instanceof TopPanel) {
          topPanel = (TopPanel) c;
          return topPanel;
        }
        c = c.getParent();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Update the status line when a mouse is over this button
  public void updateStatus() {
    // The applet or TopPanel is looked up lazily on first use, and nothing is shown when no target
    // is found.
    if (statusRedirection == APPLETSTATUS) {
      if (applet == null) {
        locateApplet();
      }
      if ( (applet == null)) {
        return;
      }
    }
    else {
      if (topPanel == null) {
        locateTopPanel();
      }
      if ( (topPanel == null)) {
        return;
      }
    }

    String status = null;
    // An explicit status line takes precedence; otherwise the button label is used, and if that is
    // null too the status is left unchanged.
    if (statusLine == null) {
      if ( (status = getLabel()) != null) {
        if (statusRedirection == APPLETSTATUS) {
          applet.getAppletContext().showStatus(status);
        }
        else {
          topPanel.setTempStatus(status);
        }
      }
    }
    else {
      if (statusRedirection == APPLETSTATUS) {
        applet.getAppletContext().showStatus(statusLine);
      }
      else {
        topPanel.setTempStatus(statusLine);
      }
    }

  }

  /**
   * Adds the target's location to those of its ancestors, stopping below the TopPanel; for
   * example, a button at (10,20) in a panel at (5,5) with rx=3 and ry=22 gives (18,47).
   */
  public static final Point getAbsLocation(Object target, int rx, int ry) {
    Point p;
    if (! (target instanceof Component)) {
      return null;
    }

    Component c = (Component) target;
    Point cLocation = c.getLocation();
    int absX = rx + cLocation.x;
    int absY = ry + cLocation.y;
    Container parent = c.getParent();
    while (parent != null && ! (parent instanceof TopPanel)) {
      p = parent.getLocation();
      absX += p.x;
      absY += p.y;
      parent = parent.getParent();
    }
    return new Point(absX, absY);
  }

  public void bubblePopUp(MouseEvent e) {
    if (lastMouseReceiver != null) {
      if (lastMouseReceiver == this) {
        return;
      }
      else {
        lastMouseReceiver.bubblePopDown();
      }
    }
    lastMouseReceiver = this;
    if (showingBubble) {
      Point p = StatusImageButton.getAbsLocation(e.getSource(),
                                                 e.getX(),
                                                 getSize().height + 2);
      if (! (myBubbleIsVisible())) {
        bubblePopUp(p.x, p.y);
      }
    }
  }

  public boolean myBubbleIsVisible() {
    if (topPanel != null) {
      topPanel = locateTopPanel();
    }
    if (topPanel == null) {
      return false;
    }
    return topPanel.bubbleIsVisible(myBubble);
  }

  public synchronized void bubblePopUp(int x, int y) {
    if (topPanel == null) {
      topPanel = locateTopPanel();
    }
    if (topPanel == null) {
      return;
    }

    // Postpone it until mouse really stays some time
    if (lastMouseReceiver == this && !myBubbleIsVisible()) {
      // The bubble is only obtained here; it is shown by the thread after the delay, so a quick
      // pass of the mouse leaves it hidden.
      myBubble = topPanel.getBubble(statusLine, x, y, false);
      popThread = new Thread(this);
      popThread.start();
    }

  }

  /**
   * Does nothing unless a bubble is held; after hiding it, the delay thread is interrupted so that
   * it cannot show or hide the bubble later.
   */
  public synchronized void bubblePopDown() {
    if (myBubble == null) {
      return;
    }
    if (topPanel == null) {
      topPanel = locateTopPanel();
    }
    if (topPanel != null) {
      topPanel.hideBubble(myBubble);
      myBubble = null;
      stopPopThread();
    }
  }

  public void processMouseEvent(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();

    switch (e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
      case MouseEvent.MOUSE_RELEASED:
      case MouseEvent.MOUSE_CLICKED:
        // Press, release and click events from multi-clicks are dropped without reaching the
        // superclass.
        if (e.getClickCount() > 1) {
          return;
        }
        break;
      case MouseEvent.MOUSE_ENTERED:
        super.processMouseEvent(e);
        // Clearing this button as the current receiver lets bubblePopUp(e) show the bubble again
        // when the mouse re-enters the same button.
        if (lastMouseReceiver == this) {
          lastMouseReceiver = null;
        }
        if (theLastButtonReceiver != null) {
          theLastButtonReceiver.bubblePopDown();
        }
        theLastButtonReceiver = this;
        bubblePopUp(e);
        updateStatus();
        return;
      case MouseEvent.MOUSE_EXITED:
        super.processMouseEvent(e);
        if (theLastButtonReceiver != this) {
          return;
        }
        bubblePopDown();
        if (statusRedirection == APPLETSTATUS) {
          if (applet == null) {
            locateApplet();
          }
          if (applet != null) {
            applet.getAppletContext().showStatus("");
          }
        }
        else { // PANELSTATUS
          if (topPanel == null) {
            locateTopPanel();
          }
          if (topPanel != null) {
            topPanel.displayStatus();
          }
        }
        return;
    }

    super.processMouseEvent(e);
  }

  public void setStatus(String s) {
    statusLine = s;
  }

  public synchronized void stopPopThread() {
    if (popThread != null) {
      popThread.interrupt();
    }
    popThread = null;
  }

  public void run() {
    try {
      // Initial delay before showing; an interrupt from stopPopThread during the sleep ends the
      // thread without showing anything.
      Thread.currentThread().sleep(500); // postpone half of a second
    }
    catch (InterruptedException e) {
      return;
    }

    // The bubble is shown only if no other button took over during the delay and stopPopThread has
    // not run.
    if (lastMouseReceiver == this && !Thread.currentThread().isInterrupted()) {
      if (topPanel == null) {
        topPanel = locateTopPanel();
      }
      if (topPanel != null) {
        topPanel.showBubble();
      }
    }

    if (myBubbleIsVisible()) {
      long i = 0;

      // Check if the mouse is staying inside for enough time
      // Otherwise bubble popdown
      while (i < interval && lastMouseReceiver == this
             && !Thread.currentThread().isInterrupted()) {
        try {
          Thread.currentThread().sleep(500); // repeat to wait for every half second
        }
        catch (InterruptedException e) {
          return;
        }
        i = i + 500;

      }
      // The bubble is hidden once the interval runs out or another button becomes the receiver,
      // unless the thread was interrupted.
      if (!Thread.currentThread().isInterrupted()) {
        bubblePopDown();
      }
    }
  }

  /**
   * Pressing the button hides its bubble before listeners are notified.
   */
  public void processActionEvent(ActionEvent e) {
    bubblePopDown();
    super.processActionEvent(e);
  }

}
