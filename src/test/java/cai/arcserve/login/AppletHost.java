package cai.arcserve.login;

import cai.arcserve.common.ObjectEvent;

import standin.daemon.Daemon;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts the daemon stand-in on a free port of 127.0.0.1 and loads SharedApplet the
 * way an applet host does (stub with the page's params, init, start, shown in a frame).
 */
public class AppletHost implements AppletStub, AppletContext {
  public final Daemon daemon = new Daemon();
  public final Hashtable<String, String> params = new Hashtable<String, String>();
  public SharedApplet applet;
  public Frame frame;

  // MouseEvent's class init takes the AWT lock. Started by a test thread while the X event thread
  // handles a pointer event, it deadlocks, so it runs here before any window shows.
  static {
    try {
      Class.forName("java.awt.event.MouseEvent");
    } catch (ClassNotFoundException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public AppletHost() throws Exception {
    daemon.start(0, InetAddress.getByName("127.0.0.1"));
    params.put("host", "127.0.0.1");
    params.put("port", String.valueOf(daemon.getPort()));
  }

  /** Loads the applet. */
  public SharedApplet load() {
    applet = new SharedApplet();
    applet.setStub(this);
    frame = new Frame("host");
    frame.add("Center", applet);
    frame.setSize(660, 560);
    applet.init();
    applet.start();
    frame.setVisible(true);
    return applet;
  }

  /** Logs on as the two dialogs post it: log-in info, then the default host. */
  public void logOn(String user, String password, String host) {
    Vector v = new Vector();
    v.addElement(new Integer(SharedApplet.SET_LOGIN_INFO));
    v.addElement(user);
    v.addElement(password);
    v.addElement(Locale.getDefault());
    applet.objectReceived(new ObjectEvent(this, 0, v));
    v = new Vector();
    v.addElement(new Integer(SharedApplet.SET_DEFAULT_HOST));
    v.addElement(host);
    applet.objectReceived(new ObjectEvent(this, 0, v));
  }

  /** Waits up to 10 s for the applet's loader thread to finish opening a manager: it shows the frame before that. */
  public void loaded(final int manager) {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return !applet.isLoading[manager];
      }
    }, 10000);
  }

  /** The showing window of this class, waiting up to 10 s for it. */
  public static <T extends Window> T window(final Class<T> c) {
    final Object[] found = new Object[1];
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        for (Window w : Window.getWindows())
          if (c.isInstance(w) && w.isShowing())
            found[0] = w;
        return found[0] != null;
      }
    }, 10000);
    return c.cast(found[0]);
  }

  public static void waitFor(BooleanSupplier condition, long ms) {
    long end = System.currentTimeMillis() + ms;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
      }
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** Destroys the applet, closes every window and stops the stand-in. */
  public void close() {
    try {
      if (applet != null)
        applet.destroy();
    } catch (Exception e) {
      e.printStackTrace();
    }
    for (Window w : Window.getWindows())
      w.dispose();
    daemon.stop();
  }

  // AppletStub
  public boolean isActive() { return true; }
  public URL getDocumentBase() {
    try {
      return new File(".").getAbsoluteFile().toURI().toURL();
    } catch (Exception e) {
      return null;
    }
  }
  public URL getCodeBase() { return getDocumentBase(); }
  public String getParameter(String name) { return params.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {}

  // AppletContext
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(applet)); }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String target) {}
  public void showStatus(String status) {}
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.<String>emptyList().iterator(); }
}
