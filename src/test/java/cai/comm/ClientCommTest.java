/*
 * Runs ClientComm against Peer, a loopback socket server that accepts one connection, records each
 * request header and answers with a reply header followed by "yes" or the echoed data. The first
 * test opens a session, checks how a request header is built and how the request is answered, and
 * checks that a registered callback arrives and is then redelivered through CallBackRescheduler.
 * The second marks the connection busy, expects register to throw ExdrBusyException, and expects
 * the same registration to succeed after resetBusy.
 */
package cai.comm;

import static org.junit.Assert.*;

import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ClientCommTest {

  /**
   * A tiny peer: answers each request with "Reply <session> <seq>" (open and register get "yes",
   * other calls get their data back), and after a register sends one callback under that key.
   */
  static class Peer extends Thread {
    final ServerSocket server;
    final Vector headers = new Vector();
    Peer() throws Exception {
      // Port 0 lets the system pick a free port, which the tests read back through getLocalPort; a
      // backlog of 1 is enough because accept is called once.
      server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
      // Daemon, so a peer still blocked on a read cannot keep the test JVM running.
      setDaemon(true);
    }
    public void run() {
      try {
        Socket s = server.accept();
        ExdrInputStream in = new ExdrInputStream(s.getInputStream());
        ExdrOutputStream out = new ExdrOutputStream(s.getOutputStream());
        for (;;) {
          String header = in.readType();
          Object data = in.readObject();
          headers.addElement(header);
          // A header such as "S 3 ASX_get" splits into session, number and verb, so the peer
          // replies with the header "Reply S 3".
          String[] h = header.split(" ");
          String verb = h[2];
          boolean yes = verb.equals("open") || verb.equals("register");
          out.writeObject("Reply " + h[0] + " " + h[1]);
          out.writeObject(yes ? "yes" : data);
          if (verb.equals("register")) {
            // After the reply the peer pushes a callback as key then body; the first test expects
            // the client to deliver it with the header "S.events".
            out.writeObject(data);            // the registered key
            out.writeObject("callback body");
          }
        }
      } catch (Exception e) {
        // connection closed
      }
    }
  }

  @Test(timeout = 10000)
  public void sessionRequestAndCallbackAreRouted() throws Exception {
    Peer peer = new Peer();
    peer.start();
    ClientComm cc = new ClientComm("127.0.0.1", peer.server.getLocalPort());
    try {
      assertTrue(cc.isConnected());
      SessionComm sc = cc.openSessionXDR("S", "127.0.0.1");
      assertNotNull(sc);
      assertNotNull(cc.getObjCBSessionComm());   // the callback object session opens too

      Vector args = new Vector();
      args.addElement(new Integer(9));
      args.addElement("x");
      assertEquals(args, sc.requestXDR("ASX_get", args));
      String last = (String) peer.headers.lastElement();
      assertTrue(last, last.matches("S \\d+ ASX_get"));

      // Two counts: one for the callback the peer pushes after register, one for the redelivery.
      final CountDownLatch delivered = new CountDownLatch(2);
      final Vector seen = new Vector();
      final ClientComm conn = cc;
      assertEquals("yes", sc.register("events", new CallBack() {
        public void run(String header, Object data) {
          seen.addElement(header + "=" + data);
          // Only the first call still sees the count at 2, so exactly one rescheduler starts and
          // the callback is delivered twice rather than endlessly.
          if (delivered.getCount() == 2) {
            new CallBackRescheduler(conn, 10).start();   // deliver once more
          }
          delivered.countDown();
        }
      }));
      assertTrue(delivered.await(5, TimeUnit.SECONDS));
      assertEquals("S.events=callback body", seen.elementAt(0));
      assertEquals(seen.elementAt(0), seen.elementAt(1));
    } finally {
      // Closing the client and then the server socket makes the peer's blocking read throw, which
      // ends its loop.
      cc.close();
      peer.server.close();
    }
  }

  @Test(timeout = 10000)
  public void registrationThatMetABusyConnectionCanBeRetried() throws Exception {
    Peer peer = new Peer();
    peer.start();
    ClientComm cc = new ClientComm("127.0.0.1", peer.server.getLocalPort());
    try {
      SessionComm sc = cc.openSessionXDR("S", "127.0.0.1");
      CallBack cb = new CallBack() {
        public void run(String header, Object data) {
        }
      };
      assertEquals(0, cc.setBusy());   // another request holds the connection
      try {
        sc.register("events", cb);
        fail("registered through a busy connection");
      } catch (ExdrBusyException e) {
        // expected
      }
      cc.resetBusy();
      assertEquals("yes", sc.register("events", cb));
    } finally {
      cc.close();
      peer.server.close();
    }
  }
}
