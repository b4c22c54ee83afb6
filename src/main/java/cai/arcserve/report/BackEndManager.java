/*
 * Connects the report viewer to two back-end services over separate sessions (a logger service and
 * a database service), keeps track of whether each link is up, and routes user actions on logs and
 * reports to them. `load` sets up both links, reads the server clock and builds the default time
 * filter. The view, browse, delete and clear methods check the matching connected flag, call the
 * service, and turn non-zero statuses into status-bar events or warning dialogs. Link failures,
 * daemon state changes and host switches all end in the same teardown-and-reconnect path. Other
 * components learn of results only through named events sent by `triggerEvent`.
 */
package cai.arcserve.report;

import cai.arcserve.backend.database.ASDB_DBReport;
import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CallBackManager;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.CallBack;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;
import cai.util.Encrypt;

import com.objectspace.jgl.HashMap;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UTFDataFormatException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.BitSet;
import java.util.Date;
import java.util.Vector;

/**
 * Receives named events through `myEventHandler`, where it only handles "NewHost". Receives
 * back-end callbacks through `run`, which queues them for a worker thread instead of handling them
 * on the caller's thread.
 */
public class BackEndManager implements EventReceiver, CallBack
{
  static final int CBQUERY = 0;
  static final int ASLOGGERD = 1;
  static final int ASDBD = 2;
  static final int CLIENTCOMM = 3;

  /**
   * Holds the receivers registered by name. `register`, `unregister` and `triggerEvent` all go
   * through it, so every message and state change this class reports reaches listeners through
   * this one object.
   */
  private CallBackManager callBackManager;
  RPFrame rpFrame;
  SharedApplet sharedApplet;
  HelpDir helpDir;
  MsgPipe pipe;
  CBHandleThread cbht;
  ClientComm logClientComm;
  ClientComm dbClientComm;
  SessionComm logSessComm;
  SessionComm dbSessComm;
  DataServer dataServer;

  /**
   * `rpDaemonCB` reports daemon state changes into `daemonStatus`, and `daemonStatusChanged` and
   * `recover` read that state.
   */
  RPDaemonCB rpDaemonCB;
  DaemonStatus daemonStatus;
  CommFailCB asloggerdCommFailCB;
  CommFailCB asdbdCommFailCB;
  /**
   * These flags gate every log and report operation. They are set only after the service has
   * confirmed the logon. They are cleared on a logon failure, when a daemon goes down, or when its
   * comm link drops.
   */
  boolean isConnectedToAsloggerd = false;
  boolean isConnectedToAsdbd = false;
  /**
   * `rptBusy` lets at most one report run at a time. `gotCobby` starts true so the first report
   * starts at once. It is set false whenever a cancel is requested for an unfinished report, and
   * `viewRPT` waits on it.
   */
  boolean rptBusy = false;
  boolean gotCobby = true;

  /**
   * Option table keyed by name. It is read back in `genQuery` when the log request is built.
   */
  HashMap options;

  ASLOG aslog;
  CBQuery query;
  /**
   * Handle returned by the query object. This object is registered under it on the logger session,
   * and it is unregistered on shutdown or link loss.
   */
  Integer qHandle;
  
  ASDB_DBReport dbase;
  /**
   * The tree row currently selected. It is replaced in `activeDataChange`. Its open log query or
   * running report is stopped before the selection moves or the host changes.
   */
  TreeRowData activeData;

  Vector hostsV = new Vector();
  String hostName, userName, password;
  URL homeURL;
  /**
   * Names returned by the services' `getFilename` calls. They stay unset when the call reports a
   * non-zero status. `logHtml` is passed in the log request built by `genQuery`.
   */
  String logHtml, rptHtml;

  RPPanedPanel panedPanel;
  MessagePanel msgPanel;
  LogPanel logPanel;
  RPTPanel rptPanel;

/**
 * Only gathers login details and options here. No connection is made until `load` is called.
 */
public BackEndManager(SharedApplet sapp, RPFrame frame)
{
  sharedApplet = sapp;
  rpFrame = frame;

  callBackManager = new CallBackManager();

  /*
   * Get the help dir for messages.
   */
  sharedApplet.initHelpDir("report help index");
  // `initHelpDir` must run before `getHelpDir` for the same key, or there is nothing to fetch.
  helpDir = sharedApplet.getHelpDir("report help index");
  
  /*
   * Get login information 
   */
  hostsV = sapp.getHosts();
  userName = sapp.getUsername();
  password = sapp.getPassword();
  hostName = sapp.getDefaultHost();
  Debug.out(Debug.LOG, 
             "BackEndManager -- got login info : "+userName+" , ****** , "+hostName);
    
 
  Debug.out(Debug.LOG, "BackEndManager -- going to create option table");
  // Starts with only the monitor flag. The time and job filters are added by `setupTimeFilter`
  // once the logger link is up.
  options = new HashMap();
  options.add("useMonitor", new Integer(1));

  // Registers itself for "NewHost" so a host switch made elsewhere reaches `myEventHandler`.
  register("NewHost", this);
} // constructor

/**
 * Sets a six-day window ending now, with every job and session filter at -1 and the choice at 0.
 * For example, a `serverTime` of 1,000,000,000,000 ms gives `endTime` 1,000,000,000 s and
 * `startTime` 999,481,600 s, since 86400*6 = 518,400.
 */
void setupTimeFilter()
{
  int i;

  // Uses the server clock when a sync has stored one (`serverTime` stays 0 until then), so the
  // window matches the server's clock rather than the local one.
  if (serverTime > 0)
   i = (int)(serverTime/1000); // sec
  else
   {
    Date today = new Date();
    i = (int)(today.getTime()/1000); // sec
   }

  // to_date is set to the current time.
  // from_date is started six days ago.
  options.add("startTime", new Integer(i - 86400*6));
  options.add("endTime", new Integer(i));
  options.add("startJobID", new Integer(-1));
  options.add("endJobID", new Integer(-1));
  options.add("jobID", new Integer(-1));
  options.add("sessionID", new Integer(-1));
  options.add("choice", new Integer(0));
}

/**
 * Both comm links use the same comm host and port but have their own failure callback. Index 0 is
 * the logger link and 1 is the database link, matching the branches in `handleClientCommDown`.
 */
public void load()
{
  asloggerdCommFailCB = new CommFailCB(this, 0);
  logClientComm = new ClientComm(sharedApplet.getCommHost(), sharedApplet.getCommPort(), asloggerdCommFailCB);

  asdbdCommFailCB = new CommFailCB(this, 1);
  dbClientComm = new ClientComm(sharedApplet.getCommHost(), sharedApplet.getCommPort(), asdbdCommFailCB);
  
  daemonStatus = new DaemonStatus();
  rpDaemonCB = new RPDaemonCB(this, daemonStatus);
  rpFrame.headerPanel.toolBar.registerGuiUpdate(rpDaemonCB);

  // The CGI base URL must exist before any log is saved or sent through the web server.
  initCGI();

  // The database comes first so that `syncTimeToServerTime` has stored the server time before
  // `setupTimeFilter` reads it. If a comm link is not connected, its service is not contacted here
  // and its flag stays false.
  if (dbClientComm.isConnected())
  {
    connectToAsdbd();
    syncTimeToServerTime();
    }
  if (logClientComm.isConnected())
   {
    connectToAsloggerd();
    setupTimeFilter();
    }
} // load


/**
 * Opens the logger session, logs on, builds the query object from the logger's connection, and
 * starts the callback thread. Each step needs the one before it. Any exception posts the
 * can't-connect message and returns.
 */
void connectToAsloggerd()
{
  Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() called");
  try
  {
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to establish logSessComm.");
    logSessComm = logClientComm.openSessionXDR("logclnt", hostName);

    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to construct aslog.");
    aslog = new ASLOG(logSessComm);
    aslog.constructor(hostName, userName, new SString(password));

    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to connect to asloggerd");
    Integer logonStatus = aslog.getConnected();
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- logonStatus is "+logonStatus);
    // A logon status of 0 means connected and 4 means no permission. Both 1 and any other value
    // are reported as a connection failure. On failure isConnectedToAsloggerd is cleared.
    if (logonStatus.intValue() != 0)
    {
      if (logonStatus.intValue()== 1)
        triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
      else if (logonStatus.intValue() == 4)
        triggerEvent("Message", RPStringSet.getString("NoPermission"));
      else
        triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));

      isConnectedToAsloggerd = false;
      return;
     }
    /*
     * Construct the query object.
     */
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to get pLogConn from aslog");    
    // The query object is bound to the logger's own connection, so it can only be built after the
    // logon succeeds.
    Integer conn = aslog.getLogConn();
    
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to create CBQuery object");    
      
    query = new CBQuery(logSessComm);
    query.constructor(conn);
    
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to get handle for this query");      
    qHandle = query.getHandle();
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- handle for this query is "+qHandle);
    
    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to register on java side");
    // Registers this object under the query handle on the logger session. `shutdownLOG` and
    // `handleClientCommDown` undo this.
    logSessComm.registerObject(qHandle, this);

    Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- going to create CB related stuff");
    // `run` puts incoming callbacks into this pipe and `cbht` takes them off it. The pipe exists
    // only after a successful logon reaches this point.
    pipe = new MsgPipe();
    cbht = new CBHandleThread(pipe);
    cbht.start();
    
    // Set before the filename lookup, so a failed lookup leaves the link marked connected and only
    // `logHtml` unset.
    isConnectedToAsloggerd = true;

    PString ps = new PString();
    Integer st = query.getFilename(ps);
    if (st.intValue() == 0)
      logHtml = ps.value;
    }
    catch(Exception e)
    {
      Debug.out(Debug.LOG, "BackEndManager connectToAsloggerd() -- Exception caught");
      triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
    }
} // connectToAsloggerd


/**
 * Same shape as the logger connect, but the database reports success as 1, while the logger uses
 * 0.
 */
void connectToAsdbd()
{
  Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() called");
  try
  {
   Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() -- going to establish dbSessComm.");
   // The session name given here is also the one `shutdownDB` closes.
   dbSessComm = dbClientComm.openSessionXDR("asdb_unix", hostName);

   Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() -- going to new ASDB_Database");
   dbase = new ASDB_DBReport(dbSessComm);

   Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() -- going to construct dbase");
   dbase.constructor(hostName, userName, new SString(password));

   Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() -- going to test dbase connection");
   Integer status = dbase.connected();
   Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() -- dbase connection status is "
              +status);
   if (status.intValue() != 1)
   {
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
    isConnectedToAsdbd = false;

    return;
    }
   // The report name is fetched only once the connection is confirmed, and it is stored only on
   // status 0.
   isConnectedToAsdbd = true;
   
   PString ps = new PString();
   Integer st = dbase.getFilename(ps);
   if (st.intValue() == 0)
    rptHtml = ps.value;

  Debug.out(Debug.LOG, "Ready");

  } // try
  catch (Exception ee)
   {
    Debug.out(Debug.LOG, "BackEndManager connectToAsdbd() -- Exception caught when connectToAsdbd()");
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
    }
} // connectToAsdbd


/**
 * Builds `homeURL` from the applet document's protocol, host and port with the path "/cgi-bin/".
 * `saveToHttpd` and `send` resolve names against it. A malformed URL is only logged, which leaves
 * `homeURL` unset.
 */
public void initCGI()
{ 
  Debug.out(Debug.LOG, "BackEndManager initCGI() called");
  try
  {
    URL url = sharedApplet.getDocumentBase();
    String protocol  = url.getProtocol();
    String host = url.getHost();
    int port = url.getPort();
    homeURL = new URL(protocol, host, port, "/cgi-bin/");
    // A document loaded from a local file has no web server to post to, so the browser menu is
    // turned off.
    if (protocol.equalsIgnoreCase("file"))
      rpFrame.disableBrowserMenu();
    Debug.out(Debug.LOG, "BackEndManager initCGI() --homeURL is "+homeURL);
  }
  catch(MalformedURLException e)
  {
    Debug.out(Debug.LOG, "BackEndManager init() -- Malformed URL!!!! ");
  }

} // initCGI


/**
 * Returns true only when the logger connection value is 10 or more. Any exception while reading
 * it, including a missing `aslog`, counts as 0 and so returns false.
 */
boolean isCBQueryGood()
{
  int conn;
  try
  {
   conn = aslog.getLogConn();
  }
  catch (Exception ee)
   {
    conn = 0;
    }

  Debug.out(Debug.LOG, "BackEndManager is CBQueryGood() -- logConn is "+conn);

  if (conn < 10)
    return false;
  else
    return true;
} // isCBQueryGood


/**
 * Called by the comm layer. It only queues the header and data on `pipe` for the callback thread,
 * so `connectToAsloggerd` must have got past the logon first.
 */
public synchronized void run(String header, Object data)
{
  Debug.out(Debug.LOG, 
             "BackEndManager run() --       header is "+header+"      data is "+data);

  pipe.put(header, data);
} // run

/**
 * Stops whatever the previous selection was doing before switching. An open log query is closed.
 * An unfinished report gets a cancel request, which clears `gotCobby` so the next `viewRPT` waits.
 * `rptBusy` is released either way. `data` must not be null.
 */
public void activeDataChange(TreeRowData data)
{
  if (activeData!=null && activeData.viewable)
   {
    if (activeData instanceof LogData)
      ((LogData)activeData).closeQuery();
    else if (activeData instanceof RPData)
     {
      if (!((RPData)activeData).done)
       {
        gotCobby = false;
        ((RPData)activeData).requestCancelReport();
        }
      rptBusy = false;
      }
    }

  // Only a viewable row with a non-zero file type can go to the browser. Anything else blanks the
  // message panel and shows it instead.
  if (data.fileType != 0 && data.viewable)
    rpFrame.enableBrowserMenu();
  else
   {
    rpFrame.disableBrowserMenu();
    panedPanel.msgPanel.showMessage(null);
    panedPanel.changeView("MSG");
    }

  activeData = data;
} // activeDataChange


/*
 * view the log. The responsibility of this function is 
 *    to determine what type should be viewed.
 */
public void view(TreeRowData data)
{
  // The panel is switched and shows its initial message before the connection check, so a failed
  // check still leaves the right panel visible. A non-zero status from `viewLog` goes to
  // `failQuery`.
  if (data instanceof LogData)
   {
    logPanel.showInitMsg();
    panedPanel.changeView("LOG");
    
    if (!isConnectedToAsloggerd)
     {
      triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
      return;
      }

    int status = ((LogData)data).viewLog(logPanel);

    if (status != 0)
      failQuery(status);
    }
  else if (data instanceof RPData)
   {
    rptPanel.showInitMsg();
    panedPanel.changeView("RPT");

    if (!isConnectedToAsdbd)
     {
      triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
      rptPanel.showErrMsg();
      return;
      }

    viewRPT((RPData)data);
    }
  else
  {
    Debug.out(Debug.LOG, 
             "BackEndManager view() -- unknown data type");
    }
} // view


/**
 * Maps a logger status code to a reaction. Status 1 tears down the logger link and reconnects it,
 * announcing "ReconnectAsloggerd" only if that worked. Status -1 shows nothing. Codes not listed
 * are ignored. Codes 4 and 10 read `activeData`, so it must be set.
 */
private void failQuery(int status)
{
  Debug.out(Debug.LOG, "BackEndManager failQuery() -- status is "+status);
  if (status == 1)
  {
    triggerEvent("Message", RPStringSet.getString("ReconnectToAsloggerd"));
    shutdownLOG();
    connectToAsloggerd();
    if (isConnectedToAsloggerd)
     triggerEvent("ReconnectAsloggerd", null);
  }
  else if (status == 4)
  {
    warning(RPStringSet.getString("FailedPermission")+activeData.fileName);
  }
  else if (status == 2)
  {
    warning(RPStringSet.getString("CannotConnectToAsloggerd"));
  }
  else if (status == 10)
  {
    warning(activeData.fileName + RPStringSet.getString("FileNotExist"));
  }
  else if (status == 12)
  {
    warning(RPStringSet.getString("AsloggerdBusy"));
  }
  else if (status == -1)
  {
  }
  else if (status == -2)
  {
    warning(RPStringSet.getString("CannotConnectToAsloggerd"));
  }
} // failQuery


/**
 * Returns null when the logger is not connected, but an empty Vector when the browse itself fails.
 * Callers can tell the two apart. Success is status 0.
 */
Vector browseLog(LogData data)
{
  if (!isConnectedToAsloggerd)
  {
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
    return null;
  }

  triggerEvent("Message", RPStringSet.getString("BrowsingLogs"));
  PVector slist=new PVector();
  int status = data.browseLog(slist);
  triggerEvent("Message", RPStringSet.getString("Ready"));
  if (status == 0)
  {
    Debug.out(Debug.LOG, "BackEndManager browseLog() -- Got "+slist.value);
    return slist.value;
  }
  else
  {
    failQuery(status);
    return new Vector();
  }
}// browseLog


/**
 * On success it sends "DeleteLog" with the status and clears the status bar. A non-zero status is
 * returned with no message. An exception shows a modal error and returns -1. When the logger is
 * not connected it only posts a message and returns 0.
 */
public Integer deleteLog(LogData data)
{
  if (!isConnectedToAsloggerd)
  {
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
    return new Integer(0);
  }

  triggerEvent("Message", RPStringSet.getString("Deleting")+data.fileName+"..." );
  try
  {
    Integer status = aslog.doDelLog(data.fileName);
    if (status.intValue() == 0)
    {
     triggerEvent("DeleteLog", status);
     triggerEvent("Message", RPStringSet.getString("Ready"));
     }

    return status;
  } // try
  catch (Exception ee)
  {
    Debug.out(Debug.LOG, "BackEndManager deleteLog() -- caught exception");
    new MsgBox(rpFrame, RPStringSet.getString("ReportManagerTitle"), 
                        MsgBox.MsgTypeError,
                        RPStringSet.getString("CannotConnectToAsloggerd")).setVisible(true);

    triggerEvent("Message", RPStringSet.getString("Ready"));
    return new Integer(-1);                        
  }
} // deleteLog


public int clearLog(LogData data, int force)
{
  int status = 0;

  if (!isConnectedToAsloggerd)
  {
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
    return status;
  }
        
  triggerEvent("Message", RPStringSet.getString("Clearing") + data.fileName + "..." );
  try
  {
    // `force` is wrapped and passed straight to the logger. Any non-zero reply is routed through
    // `failQuery`, so status 1 here also triggers a reconnect.
    Integer sI = aslog.doClearLog(new Integer(force), data.fileName);
    status = sI.intValue();
    Debug.out(Debug.LOG, "BackEndManager clearLog() -- status is "+status);
    if (status != 0)
      failQuery(status);
    else
      triggerEvent("Message", RPStringSet.getString("Ready"));

    return status;
  } // try
  catch (Exception ee)
  {
    Debug.out(Debug.LOG, "BackEndManager clearLog() -- caught exception");
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
  
    status = -1;
    return status;                        
  }
} // clearLog


/**
 * Starts the report's own `Runnable` on a new thread, so the report runs off the caller's thread.
 * A second request while `rptBusy` is set only posts the one-report message.
 */
public void viewRPT(RPData data)
{
  Debug.out(Debug.LOG, "BackEndManager viewRPT() -- called");
  if (!isConnectedToAsdbd)
  {
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));

    return;
    }

  if (!rptBusy)
  {
    rptBusy = true;
    int tt = 0;
    boolean wait = true;
    // wait for the previous report to be cancelled, or give up after a number of spins
    while (wait)
    {
      // Waits for a pending cancel to finish. The report starts as soon as `gotCobby` reads true,
      // or after `tt` passes 5000. `tt` counts loop passes, not milliseconds, and nothing in the
      // loop sleeps.
      if (gotCobby || tt > 5000)
      {
        new Thread(data).start();
        wait = false;
        Debug.out(Debug.LOG, "gotCobby is "+gotCobby);
      }
      tt++;
    }
  }
  else
   triggerEvent("Message", RPStringSet.getString("OnlyOneReport"));
  

 Debug.out(Debug.LOG, "BackEndManager viewRPT() -- done");
}


/**
 * Unlike `browseLog`, success here is any positive status. Zero or a negative value goes to
 * `failRPT` and returns an empty Vector. It returns null when the database is not connected.
 */
Vector browseRPT(RPData data)
{
  if (!isConnectedToAsdbd)
  {
    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
    return null;
  }
  triggerEvent("Message", RPStringSet.getString("BrowsingReports"));
  PVector slist=new PVector();

  int status = data.browseRPT(slist);
  triggerEvent("Message", RPStringSet.getString("Ready"));
  if (status > 0)
  {
   Debug.out(Debug.LOG, "BackEndManager browseRPT() -- Got "+slist.value);
   return slist.value;
  }
  else
  {
    failRPT(status);
    return new Vector();
  }
} // browseRPT


/**
 * Status 1 asks the database for its own error text and shows it. If that request throws, the
 * generic can't-connect warning is shown instead. Status -1 shows "Busy". Other values are
 * ignored.
 */
private void failRPT(int status)
{
  Debug.out(Debug.LOG, "BackEndManager failRPT() -- status is "+status);

  if (status == 1)
  try{
    PInteger pI = new PInteger();
    PString pS = new PString();
    dbase.getError(pI, pS);
    warning(pS.value);
    }
    catch(Exception e)
    {
      status = -2;
      warning(RPStringSet.getString("CannotConnectToAsdbd"));
      }
  else if (status == -1)
  {
    warning(RPStringSet.getString("Busy"));
  }
  else if (status == -2)
  {
    warning(RPStringSet.getString("CannotConnectToAsdbd"));
  }
} // failRPT


public Vector getHosts()
{
 return hostsV;
  }


/**
 * `register`, `unregister` and `triggerEvent` are all synchronized on this object, so a trigger
 * never runs while the receiver list is being changed here.
 */
public synchronized void register(String InterestedEvent, 
                                  EventReceiver receiver)
{
  callBackManager.register(InterestedEvent, receiver);
}

public synchronized void unregister(String InterestedEvent, 
                                    EventReceiver receiver)
{
  callBackManager.unregister(InterestedEvent, receiver);
}

public synchronized void triggerEvent(String InterestingEvent, Object info)
{
  callBackManager.triggerEvent(InterestingEvent, info);
}

/**
 * The logger link is torn down first, then the database link. Each method catches its own
 * exceptions, so a failure in one does not stop the other.
 */
public void shutdown()
{
  shutdownLOG();
  shutdownDB();
}


public void shutdownDB()
{
  Debug.out(Debug.LOG, "BackEndManager shutdownDB() called");
  // Any exception is logged and ignored, including one from a `dbase` that was never created. If
  // `destructor` throws, the session is not closed.
  try
  {
    Debug.out(Debug.LOG, "BackEndManager shutdownDB() going to destruct dbserver.");
    dbase.destructor();

    Debug.out(Debug.LOG, "BackEndManager shutdownDB() going to close old sessionComm");
    dbClientComm.closeSessionXDR("asdb_unix");
  }
  catch(Exception e)
  {
    Debug.out(Debug.LOG, "BackEndManager shutdownDB() -- caught Exception");
    }
}


/**
 * Teardown goes in order: stop the callback thread, unregister the query handle, close any open
 * log query, destroy the query and logger objects, then close the session. One exception skips
 * every later step.
 */
public void shutdownLOG()
{
  Debug.out(Debug.LOG, "BackEndManager shutdownLOG() called");
  
  try
  {
    // The callback thread is stopped first so no queued callback runs against the objects
    // destroyed below.
    cbht.removeAll();
    cbht.stop();
    
    Debug.out(Debug.LOG, "BackEndManager shutdownLOG() -- going to destruct aslog and query.");
    if ((logSessComm!= null) && (qHandle != null))
     {
      logSessComm.unregisterObject(qHandle);      
      }

    if (activeData instanceof LogData)
    {
      Debug.out(Debug.LOG, "BackEndManager shutdownLOG() -- going to call closeQuery.");    
      ((LogData)activeData).closeQuery();
    }
    query.destructor();
    aslog.destructor();

    Debug.out(Debug.LOG, "BackEndManager shutdownLOG() --going to close old sessionComm");
    logClientComm.closeSessionXDR("logclnt");
  }
  catch(Exception e)
  {
    Debug.out(Debug.LOG, "BackEndManager shutdownLOG() -- caught Exception");
    }

}



/**
 * Shows a modal error made of the title, the message and the restart text. It only shows the
 * dialog and does nothing else.
 */
public void killMyself(String message)
{
  StringBuffer buf = new StringBuffer(RPStringSet.getString("ReportManagerTitle")+" -- ");
  buf.append(message);
  buf.append(RPStringSet.getString("Restart"));

  Frame fm;
  // Uses the report frame as the dialog owner while it is visible, and the applet's parent frame
  // otherwise.
  if (rpFrame.isVisible())
   fm = rpFrame;
  else
   fm = CheyUtil.getParentFrame(sharedApplet);

  new MsgBox(fm, RPStringSet.getString("ReportManagerTitle"), 
                      MsgBox.MsgTypeError,
                      buf.toString()).setVisible(true);

}


/**
 * Same dialog as `killMyself` but without the restart text. All the `failQuery` and `failRPT`
 * messages go through here.
 */
public void warning(String message)
{
  StringBuffer buf = new StringBuffer(RPStringSet.getString("ReportManagerTitle")+" -- ");
  buf.append(message);

  Frame fm;
  if (rpFrame.isVisible())
   fm = rpFrame;
  else
   fm = CheyUtil.getParentFrame(sharedApplet);

  new MsgBox(fm, RPStringSet.getString("ReportManagerTitle"), 
                      MsgBox.MsgTypeError,
                      buf.toString()).setVisible(true);
}


/**
 * Only "NewHost" is handled. The current log query or report is stopped before the new name is
 * compared, so picking the same host still stops the view but keeps the connections.
 */
public void myEventHandler(String InterestingEvent, Object info)
{
  if (InterestingEvent.equals("NewHost"))
  {
    Debug.out(Debug.LOG, "BackEndManager myEvent() -- handling NewHost [" + info +"]");
    triggerEvent("Message", RPStringSet.getString("Switching")+(String)info);

    if (activeData!=null && activeData.viewable)
     {
      if (activeData instanceof LogData)
       ((LogData)activeData).closeQuery();
      else if (activeData instanceof RPData)
      {
        if (!((RPData)activeData).done)
        {
          gotCobby = false;
          ((RPData)activeData).requestCancelReport();
        }
        rptBusy = false;
      }
     }
     
    String newHost = (String)info;
    if(newHost.equals(hostName))
      return;

    hostName = newHost;
    Debug.out(Debug.LOG, "BackEndManager refreshHost() -- going to shutdown old connection");
    // Reuses the existing comm links. Only the sessions are closed and reopened, in the same
    // database-then-logger order as `load`.
    shutdown();

    Debug.out(Debug.LOG, "BackEndManager refreshHost() going to re load()");
    if (dbClientComm.isConnected())
    {
      connectToAsdbd();
      syncTimeToServerTime();
   }
    if (logClientComm.isConnected())
    {
      connectToAsloggerd();
      setupTimeFilter();
    }

    // The daemon monitor is reset for the new host before listeners get "ChangeHost" with the host
    // name.
    rpDaemonCB.init();
    triggerEvent("ChangeHost", hostName);
  }
} // myEventHandler


/**
 * Posts the log request to "aslog.cgi" under `homeURL` and returns the reply body as the name of
 * the HTML page. Any listed exception is logged and leaves the result as "".
 */
String saveToHttpd(LogData logData)
{
  String query = genQuery(logData);
  String htmlName = "";

  try
    {
      // `homeURL` must have been set by `initCGI`, or building this URL fails.
      URL url = new URL(homeURL, "aslog.cgi");
      URLConnection urlConn = url.openConnection(); 

      urlConn.setDoOutput(true);
      urlConn.setDoInput(true);
      urlConn.setUseCaches(false);

      urlConn.setRequestProperty("CONTENT_TYPE", "application/octet-stream");
      urlConn.setRequestProperty("CONTENT_LENGTH", Integer.toString(query.length()));

      DataOutputStream outStream = new DataOutputStream(urlConn.getOutputStream());
      // `writeBytes` keeps only the low byte of each char. The request is ASCII after encoding,
      // except for any non-ASCII name characters, which `encodeField` passes through.
      outStream.writeBytes(query);
      outStream.close();

      //Now that the data has been written to the POST command, get the data    
      //from the server.
      
      String inputLine; 
      Debug.out(Debug.LOG, "Done with saving, now going to get html name");
      DataInputStream inStream = new DataInputStream(urlConn.getInputStream()); 
      Debug.out(Debug.LOG, "goint to read from inStream");
      // The whole reply is read until the server closes the stream.
      byte[] b = inStream.readAllBytes();
      Debug.out(Debug.LOG, "There are "+b.length+" bytes available");
      Debug.out(Debug.LOG, "read in bytes : ");
      for (int c=0; c<b.length; c++)
        Debug.out(Debug.LOG, "       "+b[c]);

      // The bytes are decoded with the platform default charset, and the whole reply, including
      // any trailing newline, becomes the page name.
      inputLine = new String(b);
      htmlName = inputLine;
      Debug.out(Debug.LOG, "Input Line = "+inputLine);
      inStream.close();

      return htmlName;
    } 
    catch (MalformedURLException me) 
    {   
      Debug.out(Debug.LOG, "Malformed URL in Home URL");
    } 
    catch (EOFException e)
    {
        Debug.out(Debug.LOG, "EOF: " + e + "in URL Connection");
    } 
    catch (FileNotFoundException e2)
    {
        Debug.out(Debug.LOG, "FileNotFound: " + e2 + "in URL Connection");
    } 
    catch (InterruptedIOException e3)
    {
        Debug.out(Debug.LOG, "InterruptedIO: " + e3 + "in URL Connection");
    }    
    catch (UTFDataFormatException e5)
    {
        Debug.out(Debug.LOG, "UTFDataFormat: " + e5 + "in URL Connection");
    }    
    catch (IOException e4) 
    {   
      Debug.out(Debug.LOG, "IO: " + e4 + "in URL Connection");
        e4.printStackTrace();
    }

    return htmlName;
}


/**
 * Builds the body sent by `saveToHttpd`. The options read here must already exist, so
 * `setupTimeFilter` must have run. For a host "a b" and user "x&y", the string starts with
 * "hostName=a%20b&userName=x%26y&".
 */
private String genQuery(LogData logData)
{
  StringBuffer template = new StringBuffer();

  template.append("hostName="+encodeField(hostName)+"&");
  template.append("userName="+encodeField(userName)+"&");

  String encrS = Encrypt.encryptPassword(password);
  
  // Fields are joined as name=value pairs separated by '&'. The encrypted password is
  // percent-encoded; in the host, user and file names only '%', '&', '+', '=' and space are.
  // The other values are inserted as they are.
  template.append("htmlName="+logHtml+"&");

  // URL-encode the encrypted password
  String urlS = encode(encrS);
  template.append("password="+urlS+"&");

  template.append("fileName="+encodeField(logData.fileName)+"&");
  template.append("numOfMsgs="+logData.totalMsgs+"&");  

  template.append("choice="+options.get("choice")+"&");

  // The `jobID` field carries the `startJobID` option, which is -1 as set by `setupTimeFilter`.
  template.append("jobID="+options.get("startJobID")+"&");

  template.append("sessionID="+options.get("sessionID")+"&");
  template.append("startTime="+options.get("startTime")+"&");
  template.append("endTime="+options.get("endTime"));

  Debug.out(Debug.LOG, "BackEndManager genQuery() -- queryString built for " + logData.fileName);
  return template.toString();
}

/**
 * Form-style encoding: ASCII letters, digits and '_' pass through, space becomes '+', and every
 * other char becomes '%' plus two lowercase hex digits. For example "a/b c" gives "a%2fb+c".
 */
String encode(String s)
{
  /*
   *  TODO: Does not handle alphabet languages.
   */
  BitSet dontNeedEncoding = new BitSet(256);
  // The BitSet is rebuilt on every call. Only the letters, digits, '_' and space are set in it.
  int i;
  for (i = 'a'; i <= 'z'; i++)
   dontNeedEncoding.set(i);
  for (i = 'A'; i <= 'Z'; i++)
	 dontNeedEncoding.set(i);
  for (i = '0'; i <= '9'; i++)
	 dontNeedEncoding.set(i);
  dontNeedEncoding.set('_'); 
  dontNeedEncoding.set(' '); 
  
  int len = s.length();
  ByteArrayOutputStream out = new ByteArrayOutputStream(len);

  for(i=0; i<len; i++)
  {
	int c = s.charAt(i);
	if (dontNeedEncoding.get(c)) {
	  if (c == ' ')
		c = '+';
	  out.write(c);
	}
	else  {
	  out.write('%');
	  // `Character.forDigit` returns lowercase digits, so '=' (0x3D) is written as "%3d".
	  out.write(Character.forDigit(c>>4, 16));
	  out.write(Character.forDigit(c&0xF, 16));
	}
  } // for

  return out.toString();
}

/**
 * Percent-encodes only the chars that would split or change a name=value pair ('%', '&', '+',
 * '=' and space); all others pass through unchanged.
 */
String encodeField(String s)
{
  // For example "my log&1" gives "my%20log%261", while '/' and letters are left as they are.
  StringBuffer out = new StringBuffer();
  for (int i=0; i<s.length(); i++)
  {
    char c = s.charAt(i);
    if ("%&+= ".indexOf(c) >= 0)
      out.append('%').append(Character.forDigit(c>>4, 16)).append(Character.forDigit(c&0xF, 16));
    else
      out.append(c);
  }
  return out.toString();
}

/**
 * Asks the browser to open the page named by `saveToHttpd`, resolved against `homeURL`, in the
 * frame named "content". A malformed URL is only logged.
 */
void send(String htmlName)
{
  try
  {
    sharedApplet.getAppletContext().showDocument(new URL(homeURL, htmlName), "content");
  }
  catch(MalformedURLException e)
  {
    Debug.out(Debug.LOG, "Malformed URL!!!! exception");
    return;
  }
}


/**
 * Fetches the data server from the header toolbar. Nothing is cached beyond this field.
 */
void setDataServer()
{
  dataServer = rpFrame.headerPanel.toolBar.getDataServer();
} // setDataServer


void setDaemonMenuState(RPDaemonCB rpDaemonCB)
{
  rpFrame.setDaemonMenuState(rpDaemonCB);
}


/**
 * Index 0 is the logger daemon and 1 is the database daemon. Going up calls `recover` for both
 * links. Going down clears only that daemon's flag and sends "BrokenConnection".
 */
void daemonStatusChanged(int daemon)
{
  Debug.out(Debug.LOG, 
            "BackEndManager daemonStatusChanged() -- called " + daemon);

  if (daemon == 0)
  {
    String state = 
                   daemonStatus.asloggerdUp ? RPStringSet.getString("UP")
                                             : RPStringSet.getString("DOWN");
    triggerEvent("Message", RPStringSet.getString("LoggerServiceChangeState")+state);
    if (daemonStatus.asloggerdUp)
     recover();
    else 
     isConnectedToAsloggerd = false;

    if (!daemonStatus.asloggerdUp)
     triggerEvent("BrokenConnection", null);
  }
  else if (daemon == 1)
  {
    String state = 
                   daemonStatus.asdbdUp ? RPStringSet.getString("UP")
                                         : RPStringSet.getString("DOWN");
    triggerEvent("Message", RPStringSet.getString("DatabaseServiceChangeState")+state);

    if (daemonStatus.asdbdUp)
     recover();
    else 
     isConnectedToAsdbd = false;

    if (!daemonStatus.asdbdUp)
     triggerEvent("BrokenConnection", null);
  }
} // daemonStatusChanged 

/**
 * While this is false, `handleClientCommDown` returns at once.
 */
boolean needRecover = true;


/**
 * Rebuilds the comm link for the index given (0 for the logger, 1 for the database) with a new
 * `ClientComm`. If the new link is up, it marks the failure callback as up and reconnects the
 * service. A reconnect event is sent only if that worked. It always ends with an empty message
 * panel.
 */
void handleClientCommDown(int which)
{
  if (!needRecover)
   return;

  Debug.out(Debug.LOG, 
            "BackEndManager handleClientCommDown() -- called " +which);
  if (which == 0)
  {
    panedPanel.msgPanel.showMessage(RPStringSet.getString("ConnectToAsloggerd"));
    panedPanel.changeView("MSG");

    // The callback thread and handle are torn down only if a session was live. The unregister
    // error is ignored because the link is already gone.
    if (isConnectedToAsloggerd)
    {
      cbht.removeAll();
      cbht.stop();

      if (logSessComm != null)
        try{logSessComm.unregisterObject(qHandle);}
        catch(Exception ee) {}
        
      isConnectedToAsloggerd = false;
    }
    // The same failure callback is reused, so later drops of the new link still come back here
    // with the same index.
    logClientComm = new ClientComm(sharedApplet.getCommHost(), 
                                   sharedApplet.getCommPort(), asloggerdCommFailCB);

    if (logClientComm.isConnected())
    { 
      asloggerdCommFailCB.clientCommUp = true;
      connectToAsloggerd();
      setupTimeFilter();
      }
      
    if (isConnectedToAsloggerd)
      triggerEvent("ReconnectAsloggerd", null);
    }
  else if (which == 1)
  {
    panedPanel.msgPanel.showMessage(RPStringSet.getString("ReConnectToAsdbd"));
    panedPanel.changeView("MSG");

    // Unlike the logger branch, the server time is not re-read after this reconnect.
    isConnectedToAsdbd = false;
    dbClientComm = new ClientComm(sharedApplet.getCommHost(), sharedApplet.getCommPort(), asdbdCommFailCB);

    if (dbClientComm.isConnected())
    {
     asdbdCommFailCB.clientCommUp = true;
     connectToAsdbd();
     }

    if (isConnectedToAsdbd)
      triggerEvent("ReconnectAsdbd", null);
  }
  panedPanel.msgPanel.showMessage(null);
  panedPanel.changeView("MSG");
} // handleClientCommDown


/**
 * Reconnects each link that is down only when both its daemon and its comm link are up. The
 * database is tried first. "RecoverConnection" is sent only when both links end up connected.
 */
void recover()
{
  if (!isConnectedToAsdbd &&
      daemonStatus.asdbdUp &&
      asdbdCommFailCB.clientCommUp)
  {
    triggerEvent("Message", RPStringSet.getString("ReConnectToAsdbd"));
    shutdownDB();
    connectToAsdbd();

    if (isConnectedToAsdbd)
     triggerEvent("ReconnectAsdbd", null);
    }

  if (!isConnectedToAsloggerd &&
      daemonStatus.asloggerdUp &&
      asloggerdCommFailCB.clientCommUp)
  {
    triggerEvent("Message", RPStringSet.getString("ReconnectToAsloggerd"));
    shutdownLOG();
    connectToAsloggerd();

    if (isConnectedToAsloggerd)
     {
      triggerEvent("ReconnectAsloggerd", null);
      }
   }

  panedPanel.changeView("MSG");
  if (isConnectedToAsloggerd && isConnectedToAsdbd)
   triggerEvent("RecoverConnection", null);
} // recover


/**
 * `serverTime` is the server clock in milliseconds, or 0 until a sync succeeds. The two round-trip
 * stamps bracket the server call and are handed to the frame with it.
 */
long serverTime;
long roundTripStart;
long roundTripEnd;

/**
 * Any exception counts as no time. The frame is updated only when a time was actually read.
 */
void syncTimeToServerTime()
{
  boolean done = false;

  try {
    done = getTimeFromAsdbd();
  } catch(Exception e) { done = false; }

  if (done && rpFrame!=null)
   rpFrame.setServerTimeDelta(serverTime, roundTripStart, roundTripEnd);
} // syncTimeToServerTime

/**
 * Returns false without a call when the database is not connected. Otherwise, once the call
 * returns without throwing, the result is true. `localTime` is only logged.
 */
private boolean getTimeFromAsdbd() throws Exception
{
  if (!isConnectedToAsdbd)
   return false;

  boolean gotTime = false;
  
  PTime pT = new PTime();
  long localTime = (new Date()).getTime();
  
  roundTripStart = System.currentTimeMillis();
  dbase.serverTime(pT);
  roundTripEnd = System.currentTimeMillis();
  gotTime = true;
                  
  serverTime = pT.value.getTime();
  
  Debug.out(Debug.LOG, "BackEndManager getTimeFromAsdbd() "+
                              "--  Server time = " + serverTime + " Local time = "+localTime);
   
  Debug.out(Debug.LOG, "BackEndManager getTimeFromAsdbd() "+
                              "--  Start time = " + roundTripStart + " End Time = "+roundTripEnd);
  return gotTime;
}

/**
 * Reads the server time through a separate queue session opened on the database comm link. A zero
 * from `good()` means no time is read. The session is closed either way, and errors during cleanup
 * are ignored.
 */
private boolean getTimeFromAsqd() throws Exception
{
  SessionComm asqdSC = dbClientComm.openSessionXDR("pxy_queue", hostName);
  ASQQueue asqd = new ASQQueue(asqdSC);
  asqd.constructor(hostName);
  boolean gotTime = false;
 
  /*
   * Get server time.
   */
  if (asqd.good().intValue() == 0)
   {
    
    gotTime = false;
   }
  else
  {
    PTime pT = new PTime();
    long localTime = (new Date()).getTime();
  
    roundTripStart = System.currentTimeMillis();
    asqd.serverTime(pT);
    roundTripEnd = System.currentTimeMillis();
                  
    serverTime = pT.value.getTime();
  
    Debug.out(Debug.DATABASE, "BackEndManager getTimeFromAsqd() "+
                              "--  Server time = " + serverTime + " Local time = "+localTime);
   
    Debug.out(Debug.DATABASE, "BackEndManager getTimeFromAsqd() "+
                              "--  Start time = " + roundTripStart + " End Time = "+roundTripEnd);
    gotTime = true;
   }

  try
   {
    // The queue object is destroyed only if it reported good, but the session close is attempted
    // in both cases.
    if (asqd.good().intValue() != 0)
       asqd.destructor();
    
    dbClientComm.closeSessionXDR("pxy_queue");
   }
   catch (Exception ee){}

  return gotTime;
}

/**
 * Indexed by `DEFAULT` (0) and `BUSY` (1). `changeCursor` with any other value throws an array
 * index exception.
 */
static final Cursor[]
   cursors = {
              Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
              Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR),
              };
static final int BUSY = 1;
static final int DEFAULT = 0;

void changeCursor(int cursorType)
{
  rpFrame.setCursor(cursors[cursorType]);
} // changeCursor

}
