// Stand-in for the backend daemon: NOT the real server. One client connection of the stand-in.
package standin.daemon;

import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads "<session> <seq> <method>" headers (a bare string) each followed by one value, and
 * answers with the typed String "Reply <session> <seq>" followed by the reply value. Global
 * verbs (session "global") and register/unregister are answered here; other requests go to the
 * Daemon's areas. Callback keys registered on this connection receive Daemon.push data.
 */
public class Conn extends Thread {
  final Daemon daemon;
  final Socket socket;
  ExdrInputStream in;
  ExdrOutputStream out;
  /** callback keys registered on this connection, e.g. "CBObjSession.1004" */
  final Set<String> keys = Collections.synchronizedSet(new HashSet<String>());
  /** sessions opened on this connection */
  final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());

  Conn(Daemon daemon, Socket socket) {
    super("standin-conn-" + socket.getPort());
    this.daemon = daemon;
    this.socket = socket;
    setDaemon(true);
  }

  public boolean isRegistered(String key) {
    return keys.contains(key);
  }

  /** Sends one message: a typed String header, then one value. */
  public synchronized void send(String header, Object data) throws Exception {
    out.writeObject(header);
    out.writeObject(data);
    out.flush();
  }

  public void run() {
    try {
      in = new ExdrInputStream(new BufferedInputStream(socket.getInputStream()));
      out = new ExdrOutputStream(new BufferedOutputStream(socket.getOutputStream()));
      while (true) {
        String header = in.readType();
        Object data = in.readObject();
        StringTokenizer st = new StringTokenizer(header, " ");
        String session = st.hasMoreTokens() ? st.nextToken() : "";
        String seq = st.hasMoreTokens() ? st.nextToken() : "0";
        String method = st.hasMoreTokens() ? st.nextToken() : "";
        Object reply;
        try {
          reply = answer(session, method, data);
        } catch (Exception e) {
          Daemon.log("error in " + method + ": " + e);
          e.printStackTrace();
          reply = Daemon.reply(Daemon.ERROR);
        }
        send("Reply " + session + " " + seq, reply);
      }
    } catch (EOFException e) {
    } catch (SocketException e) {
    } catch (Exception e) {
      e.printStackTrace();
    }
    close();
  }

  Object answer(String session, String method, Object data) throws Exception {
    if (method.equals("open")) {
      sessions.add((String) ((Vector) data).elementAt(0));
      return "yes";
    }
    if (method.equals("close")) {
      sessions.remove((String) ((Vector) data).elementAt(0));
      return "yes";
    }
    if (method.equals("register") || method.endsWith(".register")) {
      keys.add(String.valueOf(data));
      return "yes";
    }
    if (method.equals("unregister") || method.endsWith(".unregister")) {
      keys.remove(String.valueOf(data));
      return "yes";
    }
    Vector args;
    if (data instanceof Vector) {
      args = (Vector) data;
    } else {
      args = new Vector();
      args.addElement(data);
    }
    return daemon.dispatch(this, session, method, args);
  }

  public void close() {
    daemon.conns.remove(this);
    try {
      socket.close();
    } catch (Exception e) {
    }
  }
}
