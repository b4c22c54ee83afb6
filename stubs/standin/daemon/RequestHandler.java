// Stand-in for the backend daemon: NOT the real server. Part of a plain program that lets the
// console run on one machine without the backup server it was written for.
package standin.daemon;

import java.util.Vector;

/**
 * One area of requests (login, queue, device, ...). The Daemon asks each registered area in turn;
 * an area answers the requests it knows and returns NOT_MINE for all others.
 */
public interface RequestHandler {
  /** Returned by an area for a request it does not answer. */
  Object NOT_MINE = new Object();

  /**
   * @param c       the connection the request came on (for callbacks: c.register/Daemon.push)
   * @param session the session name ("idsclient", "iauth", ...)
   * @param method  the request name, e.g. "IAuthUser_GetGroups" or "ASQQueue_constructor__1"
   * @param args    the argument Vector (handle first for every call except a constructor)
   * @return the reply object: a bare Integer handle for a constructor, else a Vector with the
   *         out-params first and the status last (see Daemon.reply)
   */
  Object handle(Conn c, String session, String method, Vector args) throws Exception;
}
