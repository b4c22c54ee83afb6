/*
 * performAction asks the wrapped ActionPerformer whether to accept the event; if it does, it finds
 * the owning Frame, marks it busy when blocking, and starts a new thread that runs runAction.
 * runAction calls the wrapped performAction and then releases the busy state. busyCount, guarded
 * by this object's monitor, counts overlapping blocking actions, so the saved cursor and the
 * controller's enabled state come back only when the last one finishes.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Frame;

/**
 * Runs an action on its own thread. When blocking, it shows a wait cursor and disables the
 * controller until the action returns; a container outside any Frame gets neither.
 */
public class BusyActionPerformer implements Runnable {
  static final boolean DEBUG = false;
  
  Container container;
  ActionPerformer actionPerformer;
  Event event;
  Object object;
  Container controller;
  Frame parentFrame;
  Cursor oldCursor;
  int busyCount = 0;

  public BusyActionPerformer(Container ct, ActionPerformer ap) {
    this(ct, ap, null);
  }

  public BusyActionPerformer(Container ct, ActionPerformer ap, Container ctrl, boolean blocking) {
    this(ct, ap, ctrl);
    isBlocking = blocking;
  }
  
  boolean isBlocking = true;

  public BusyActionPerformer(Container ct, ActionPerformer ap, Container ctrl) {
    this.container = ct;
    this.actionPerformer = ap;
    this.controller = ctrl;
  }

  public boolean performAction(Event event, Object object) {
    boolean handled = false;

    if (actionPerformer.acceptAction(event, object)) {
      
      Debug.out(888, "BusyActionPerformer::performAction() -> after acceptAction time = " + System.currentTimeMillis());
      // The frame is looked up on the first accepted action and cached; if none is found, it is
      // looked up again next time. The controller defaults to the frame only during such a lookup.
      if (this.parentFrame == null) {
        if (this.container instanceof Frame)
          parentFrame = (Frame)this.container;
        else 
          parentFrame = CheyUtil.getParentFrame(this.container);
        Debug.out(888, "parentFrame = " + parentFrame);
        if (this.controller == null)
          this.controller = parentFrame;
      }

      Debug.out(888, "BusyActionPerformer::performAction() -> time = " + System.currentTimeMillis());
      if (isBlocking && this.parentFrame != null) {
	      synchronized (this) {
	        // Only the first of overlapping actions saves the cursor, so the saved cursor is the
	        // one from before any wait cursor was set.
	        if (busyCount++ == 0)
	          oldCursor = this.parentFrame.getCursor();
	      }
	      this.parentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	      this.controller.setEnabled(false);
      }
      // Kept in these fields for run; each started thread receives its own copy of them.
      this.event = event; 
      this.object = object;
      final Event ev = event;
      final Object obj = object;

      Debug.out(888, "BusyActionPerformer::performAction() -> before create thread time = " + System.currentTimeMillis());
      Thread theThread = new Thread(new Runnable() {
        public void run() {
          runAction(ev, obj);
        }
      });
      Debug.out(888, "BusyActionPerformer::performAction() -> before start time = " + System.currentTimeMillis());
      theThread.start();
      Debug.out(888, "BusyActionPerformer::performAction() -> after start time = " + System.currentTimeMillis());

      // True means the thread was started, not that the action has finished.
      handled = true;
    }
    else
      handled = false;

    return handled;
  }

  /**
   * Uses the event and object stored by the latest performAction call.
   */
  public void run() {
    runAction(event, object);
  }

  private void runAction(Event event, Object object) {
    Debug.out(888, "BusyActionPerformer::run() -> performing client's action routine");
    // Exceptions from the action are swallowed so the busy state below is still released.
    try {
      actionPerformer.performAction(event, object);
    }
    catch (Exception e) { // ignore all exceptions
    }

    Debug.out(888, "BusyActionPerformer run() -> done with client's action routine, reset cursor");

    if (isBlocking && this.parentFrame != null) {
      synchronized (this) {
        // Restores only when no other blocking action is running: with two overlapping actions,
        // the frame stays busy until the second one finishes.
        if (--busyCount == 0) {
	        this.controller.setEnabled(true);
	        this.parentFrame.setCursor(oldCursor);
        }
      }
    }

    Debug.out(888, "BusyActionPerformer run() -> ciao !!!");
  }
}
