/*
 * Represents one report node in a report tree and builds that report on the database backend.
 * Running it on a thread asks the backend to make the report, retrying while the backend is busy,
 * and waits until the report is done. It then pulls the report's lines in batches of 100 and tells
 * the report panel the running line count, while getMessages serves pages of lines back to that
 * panel. browseRPT expands a node into child RPData nodes for each tape, session or rotation job,
 * and saveToHttpd posts text to a CGI script next to homeURL. The reportCancelled flag is shared
 * by every polling loop, and calls that read report lines lock on dbase.
 */
package cai.arcserve.report;

import cai.arcserve.backend.database.ASDB_DBReport;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWAutoPilotColl;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRotationColl;
import cai.arcserve.backend.database.PASDB_LWTapeValidColl;
import cai.arcserve.common.MsgBox;
import cai.comm.ExdrBusyException;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PVector;
import cai.util.Debug;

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
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runnable so that making and loading a report can run off the caller's thread. The same node can
 * be run again after it finishes or is cancelled.
 */
public class RPData extends TreeRowData implements Runnable {

    /**
     * Positional arguments for makeReport, rebuilt on each retrieve: tape ID first, then session
     * number, each added only when it is not null.
     */
    Vector args;

    String tapeName;

    String tapeID;

    String sessionNo;

    RPTPanel rptPanel;

    ASDB_DBReport dbase;

    ASDB_LWTape lwTape;

    /**
     * Set by requestCancelReport from another thread. The busy-retry loop, the wait loop and the
     * batch loop all poll it to stop early.
     */
    boolean reportCancelled = false;

    boolean done = false;

    boolean busy = false;

    /**
     * Set by retrieve from the backend's getFilename, or by saveToHttpd to "../tmp/" plus the
     * server's reply.
     */
    String htmlName;

    String rptErrorMsg;

    URL homeURL;

    boolean useCGI;

    /**
     * Added to the line total before the first batch is counted. browseRPT sets it on the "All
     * Media" node of report.media.
     */
    int extraLines;

    /**
     * Status values compared against backend results; retrieve checks makeReport and writeReport
     * against OK.
     */
    static final int OK = 0;
    static final int ERR = 1;
    static final int END = 2;

    /**
     * Results handed to callers: browseRPT returns EXDRBUSYEXCEPTION or EXCEPTION so a busy server
     * can be told apart from other failures, and getMessages and saveToHttpd return RPT_ERROR.
     */
    static final int ERROR = 1;
    static final int EXDRBUSYEXCEPTION = -1;
    static final int EXCEPTION = -2;
    static final int RPT_OK = 0;
    static final int RPT_ERROR = -1;

    /**
     * A null tapeID or sessionNo means no argument is passed for it. For example, a tape node with
     * tapeID "1a" and no session calls makeReport with ["1a"].
     */
    public RPData(int type, String name, boolean viewable, String displayName, BackEndManager be, ASDB_LWTape lwTape, String tapeID, String sessionNo) {
	super(type, name, viewable, displayName, be);
	dbase = be.dbase;
	this.lwTape = lwTape;
	this.tapeID = tapeID;
	this.sessionNo = sessionNo;
	args = new Vector();

	homeURL = be.homeURL;
    }

    /**
     * Tape-level node with no session.
     */
    public RPData(int type, String name, boolean viewable, String displayName, BackEndManager be, ASDB_LWTape lwTape, String tapeID) {
	this(type, name, viewable, displayName, be, lwTape, tapeID, null);
    }

    /**
     * Node with no tape or session filter.
     */
    public RPData(int type, String name, boolean viewable, String displayName, BackEndManager be) {
	this(type, name, viewable, displayName, be, null, null, null);
    }

    /**
     * Uses the internal name as the display name.
     */
    public RPData(int type, String name, boolean viewable, BackEndManager be) {
	this(type, name, viewable, name, be, null, null, null);
    }

    public void setLWTape(ASDB_LWTape lwTape) {
	this.lwTape = lwTape;
    }

    public void setTapeID(String tapeID) {
	this.tapeID = tapeID;
    }

    public void setSessionNo(String sessionNo) {
	this.sessionNo = sessionNo;
    }

    /**
     * Line count added to the total before loading, e.g. 3 makes the first batch of 100 report as
     * 103.
     */
    void setExtraLines(int extra) {
	extraLines = extra;
    }

    /**
     * The flags are reset so a node cancelled earlier can run again. The panel is bound before
     * retrieve so its load calls reach this node.
     */
    public void run() {
	reportCancelled = false;
	done = false;
	rptPanel = backEndManager.rptPanel;
	rptPanel.setData(this);

	backEndManager.rpFrame.disableBrowserMenu();

	backEndManager.triggerEvent("Message", RPStringSet.getString("RetrievingReport"));
	retrieve();
	backEndManager.triggerEvent("Message", RPStringSet.getString("Ready"));

	backEndManager.rpFrame.enableBrowserMenu();
	// These are cleared and set after retrieve returns, whatever its outcome, including failures
	// shown in a dialog.
	backEndManager.rptBusy = false;
	backEndManager.gotCobby = true;
	done = true;
    }

    void retrieve() {
	Debug.out(Debug.LOG, "RPData retrieve() -- called");
	// Cleared first so that running again does not append the tape and session a second time.
	args.removeAllElements();
	PString ps;
	PInteger pi;
	Integer status;

	try {
	    Debug.out(Debug.LOG, "RPData retrieve() -- going to make report " + fileName + " " + tapeID);
	    if (tapeID != null) {
		args.addElement(tapeID);
	    }
	    if (sessionNo != null) {
		args.addElement(sessionNo);
	    }
	    status = new Integer(OK);
	    boolean done = false;
	    // retry while the server is busy, unless the report was cancelled
	    while (!done ) {
		try {
		    // Success ends the loop. A busy backend is retried every 500 ms with no limit until it
		    // accepts the report or the user cancels. After a cancel, status stays OK, so the wait
		    // loop below exits at once and cancelReport runs.
		    status = dbase.makeReport(fileName, args);
		    done = true;
		} catch (ExdrBusyException e) {
		    if (!reportCancelled) {
			try {
			     Thread.sleep(500);
			} catch (InterruptedException ie1) {}
			done = false;
		    } else {
			done = true;
		    }
		}
	    }

	    Debug.out(Debug.LOG, "RPData retrieve() makeReport() -- status is " + status);
	    if (status.intValue() == OK) {
		Debug.out(Debug.LOG, "RPData retrieve() -- going to wait report");
		// Exceptions from waitReport are ignored and it is simply called again. Only a non-zero
		// reportDone or a cancel ends the wait.
		while (true) {
		    try {
			dbase.waitReport();
		    } catch (Exception e) {
		    }
		    if (dbase.reportDone().intValue() != 0 || reportCancelled)
			break;
		}
	    } else {
		(new MsgBox(backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), MsgBox.MsgTypeError, RPStringSet.getString("CreateReportFail"))).setVisible(true);
		return;
	    }

	    if (reportCancelled) {
		cancelReport();
	    } else {
		Debug.out(Debug.LOG, "RPData retrieve() -- report is done");

		ps = new PString();
		// The backend names the generated report; the returned status is only logged.
		Integer st = dbase.getFilename(ps);
		Debug.out(Debug.LOG, "RPData retrieve() -- getFilename() got " + ps.value + " with status " + st);
		htmlName = ps.value;

		pi = new PInteger();
		// Running total passed to the panel after each batch. For example, with extraLines 2 and
		// batches of 100, 100 and 37 lines, load receives 102, 202 and then 239.
		int totalLines = 0;
		totalLines += extraLines;
		dbase.initDBReport();
		do {
		    // Locked on dbase so a batch write does not interleave with getReport calls made
		    // through getMessages from another thread.
		    synchronized (dbase) {
			st = dbase.writeReport(new Integer(100), pi);
		    }
		    totalLines += pi.value.intValue();
		    // A -1 shows an error dialog. Since the loop only continues while st is OK, that batch
		    // is still loaded and then the loop ends.
		    if (st.intValue() == -1) {
			(new MsgBox(
			    RPStringSet.getString("ReportManagerTitle"), MsgBox.MsgTypeError, RPStringSet.getString("CannotGetMessage"))).setVisible(true);
		    }
		    if (!reportCancelled) {
			rptPanel.load(totalLines);
		    } else {
			break;
		    }
		} while (st.intValue() == OK);
	    }
	} catch (ExdrBusyException e) {
	    Debug.out(Debug.LOG, "RPData retrieve() -- ExdrBusyException");
	} 
	catch (Exception ex) {
	    ex.printStackTrace();
	    (new MsgBox(backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), MsgBox.MsgTypeError, RPStringSet.getString("CannotConnectToAsdbd"))).setVisible(true);
	}
	Debug.out(Debug.LOG, "RPData retrieve() -- done");
    }

    /**
     * Fills pV with up to num lines starting at start and returns the backend status. If num is
     * zero or less, pV gets an empty vector and 0 without calling the backend. On an exception,
     * pV.value is null and RPT_ERROR is returned.
     */
    public int getMessages(int start, int num, PVector pV) {
	Debug.out(Debug.LOG, "RPData getMessage() called w/ " + start + ", " + num);
	if (num <= 0) {
	    pV.value = new Vector();
	    return 0;
	}
	Integer status;
	try {
	    synchronized (dbase) {
		status = dbase.getReport(new Integer(start), new Integer(num),
		    pV);
	    }
	} catch (Exception ex) {
	    Debug.out(Debug.LOG, "RPData retrieve() -- getReport() caught exception " + ex.toString());
	    status = new Integer(RPT_ERROR);
	    pV.value = null;
	}
	Debug.out(Debug.LOG, "RPData retrieve() -- getReport()  status is " + status);
	Debug.out(Debug.LOG, "RPData getMessage() returned status " + status);
	return status.intValue();
    }

    /**
     * Only raises the flag. The running retrieve notices it and calls cancelReport on the backend.
     */
    public void requestCancelReport() {
	reportCancelled = true;
    }

    void cancelReport() {
	reportCancelled = true;
	try {
	    // Backend failures while cancelling are logged and swallowed, so retrieve still finishes
	    // normally.
	    dbase.cancelReport(dbase.objectHandler);
	} catch (Exception ex) {
	    Debug.out(Debug.LOG, "RPData cancelReport() caught exception");
	}
    }
	
    int saveToHttpd(String str) {
	try {
	    // rpt.cgi is resolved relative to homeURL, so a home URL ending in a directory gives the
	    // script inside that directory.
	    URL url = new URL(homeURL, "rpt.cgi");
	    URLConnection urlConn = url.openConnection();

	    urlConn.setDoOutput(true);
	    urlConn.setDoInput(true);
	    urlConn.setUseCaches(false);
	    urlConn.setRequestProperty("CONTENT_TYPE", "application/octet-stream");
	    // writeBytes writes one byte per char, so the char count from length matches the number of
	    // bytes sent.
	    urlConn.setRequestProperty("CONTENT_LENGTH", Integer.toString(str.length()));
	    DataOutputStream outStream = 
		new DataOutputStream(urlConn.getOutputStream());
	    try {
		outStream.writeBytes(str);
	    } finally {
		// The request body is closed before getInputStream so the server sees a complete upload
		// before the reply is read.
		outStream.close();
	    }
	    Debug.out(Debug.LOG, "Done with saving, now getting response");

	    DataInputStream inStream = 
		new DataInputStream(urlConn.getInputStream());
	    String inputLine = "";
	    Debug.out(Debug.LOG, "goint to read from inStream");
	    byte b[];
	    try {
		b = inStream.readAllBytes();
	    } finally {
		inStream.close();
	    }
	    Debug.out(Debug.LOG, "There are " + b.length + " bytes available");
	    inputLine = new String(b);
	    Debug.out(Debug.LOG, "Input Line = " + inputLine);
	    // Reply rules: "CONT" in any case gives RPT_OK. A reply starting with "EE" gives RPT_ERROR
	    // when rptErrorMsg is null and RPT_OK otherwise. Any other reply is taken as a file name,
	    // e.g. "r7.html" becomes htmlName "../tmp/r7.html".
	    if (inputLine.equalsIgnoreCase("CONT")) 
	        return RPT_OK;
	    // under some conditions, this can be a filename
	    String firstTwo = inputLine.substring(0, Math.min(2, inputLine.length()));
	    if (firstTwo.equalsIgnoreCase("EE")) {
		if (rptErrorMsg == null) {
		    return RPT_ERROR;
		}
		return RPT_OK;
	    } else {
		htmlName = "../tmp/" + inputLine;
	    }
	} catch (MalformedURLException urle) {
	    Debug.out(Debug.LOG, "Malformed URL in Home URL");
	    return RPT_ERROR;
	} catch (EOFException e) {
	    Debug.out(Debug.LOG, "EOF: " + e + "in URL Connection");
	    return RPT_ERROR;
	} catch (FileNotFoundException e) {
	    Debug.out(Debug.LOG, "FileNotFound: " + e + "in URL Connection");
	    return RPT_ERROR;
	} catch (InterruptedIOException e) {
	    Debug.out(Debug.LOG, "InterruptedIO: " + e + "in URL Connection");
	    return RPT_ERROR;
	} catch (UTFDataFormatException e) {
	    Debug.out(Debug.LOG, "UTFDataFormat: " + e + "in URL Connection");
	    return RPT_ERROR;
	} catch (IOException e) {
	    Debug.out(Debug.LOG, "IO: " + e + "in URL Connection");
	    return RPT_ERROR;
	} 
	return RPT_OK;
    }

    /**
     * Puts this node's children into slist.value and returns the backend status. A known type with
     * an empty collection gives null. Any other fileType also leaves null, with status OK.
     */
    int browseRPT(PVector slist) {
	Debug.out(Debug.LOG, "RPData browseRPT() called");
	Vector out = null;
	Integer status = new Integer(OK);
	try {
	    // Type 7: one viewable child per tape whose _destroyed is 'N'. When there is more than one
	    // tape, an "All Media" child with tapeID "*" comes first, hence capacity len + 1.
	    if (fileType == 7) {
		PInteger cnt = new PInteger();
		PASDB_LWTapeValidColl tapeColl = new PASDB_LWTapeValidColl();
		status = dbase.enumerate(tapeColl, new Integer(0), cnt);
		Vector lwTapesListV = tapeColl.value;
		int len = lwTapesListV.size();
		Debug.out(Debug.LOG, "RPData browseRPT() -- got " + len + " tapes");
		if (len != 0) {
		    if (len > 1) {
			out = new Vector(len + 1);
			RPData allMedia = new RPData(fileType, 
			    fileName, true, 
			    "All Media",
			    backEndManager, null, "*");
			// add extra lines to total lines
			if (fileName.equals("report.media")) {
			    Debug.out(Debug.LOG, "RPData add extra lines num to tatal");
		            // With 4 tapes this adds 3 extra lines to the combined report's total.
		            allMedia.setExtraLines(len - 1);
			}
		        out.addElement(allMedia);
		    } else {
			// only one tape
		        out = new Vector(len);
		    }
		    Enumeration e = lwTapesListV.elements();
		    while (e.hasMoreElements()) {
			ASDB_LWTape lwTape = (ASDB_LWTape)e.nextElement();
			if (lwTape._destroyed.intValue() == (int)'N') {
			    // Tape IDs travel as hex, e.g. 255 becomes "ff", for both the label and the report
			    // argument.
			    String tapeIDString = Integer.toHexString(lwTape._tapeID);
			    out.addElement(
			    new RPData(fileType, 
			    fileName, true, 
			    RPStringSet.getString("Media") + lwTape._tapeName + "(" + tapeIDString + ")",
			    backEndManager, lwTape, tapeIDString));
			}
		    }
		} else {
		    out = null;
		}
	    } else if (fileType == 9) {
		// Types 9 and 10 give one child per media pool. The pool's set name ID is passed in the
		// tape ID slot, so it becomes the report argument.
		PASDB_LWAutoPilotColl apColl = new PASDB_LWAutoPilotColl();
		status = dbase.enumerate(apColl, new Integer(0));
		Vector lwMPoolListV = apColl.value;
		int len = lwMPoolListV.size();
		if (len != 0) {
		    out = new Vector(len);
		    Enumeration e = lwMPoolListV.elements();
		    while (e.hasMoreElements()) {
			ASDB_LWMediaPool lwMPool = (ASDB_LWMediaPool)e.nextElement();
			String setNameID = lwMPool._setNameID.toString();
			out.addElement(
			new RPData(fileType, 
			    fileName, true, 
			    RPStringSet.getString("GFSRotationJob") + lwMPool._setName,
			    backEndManager, null, setNameID));
		    }
		} else {
		    out = null;
		}
	    } else if (fileType == 10) {
		PASDB_LWRotationColl rtColl = new PASDB_LWRotationColl();
		status = dbase.enumerate(rtColl, new Integer(0));
		Vector lwMPoolListV = rtColl.value;
		int len = lwMPoolListV.size();
		if (len != 0) {
		    out = new Vector(len);
		    Enumeration e = lwMPoolListV.elements();
		    while (e.hasMoreElements()) {
			ASDB_LWMediaPool lwMPool = (ASDB_LWMediaPool)e.nextElement();
			String setNameID = lwMPool._setNameID.toString();
			out.addElement(
			new RPData(fileType, 
			    fileName, true, 
			    RPStringSet.getString("RotationJob") +  lwMPool._setName,
			    backEndManager, null, setNameID));
		    }
		} else {
		    out = null;
		}
	    } else if (fileType == 8) {
		// Type 8 has two levels. Without a tape, it lists every tape, destroyed ones included, as
		// non-viewable children. With a tape, it lists that tape's sessions as viewable children.
		if (lwTape == null) {
		    PInteger cnt = new PInteger();
		    PASDB_LWTapeValidColl tapeColl = new PASDB_LWTapeValidColl();
		    status = dbase.enumerate(tapeColl, new Integer(0), cnt);
		    Vector lwTapesListV = tapeColl.value;
		    out = new Vector(lwTapesListV.size());
		    Enumeration e = lwTapesListV.elements();
		    while (e.hasMoreElements()) {
			ASDB_LWTape lwTape = (ASDB_LWTape)e.nextElement();
			String tapeIDString = Integer.toHexString(lwTape._tapeID);
			out.addElement(
			new RPData(fileType, 
			    fileName, false, 
			    RPStringSet.getString("Media") + lwTape._tapeName + "(" + tapeIDString + ")",
			    backEndManager, lwTape, tapeIDString));
		    }
		} else {
		    ASDB_Tape tape = lwTape.get_ASDB_Tape(dbase.objectHandler);
		    PASDB_LWNextLevelColl pLWNextLevelColl = new PASDB_LWNextLevelColl();
		    PInteger cnt = new PInteger();
		    status = tape.enumerate(pLWNextLevelColl,
			new Integer(0), cnt, new Integer(0));
		    Vector sessListV = pLWNextLevelColl.value;
		    out = new Vector(sessListV.size());
		    Enumeration e = sessListV.elements();
		    while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			// Entries in the next-level collection that are not sessions are skipped.
			if (obj instanceof ASDB_LWSession) {
			    ASDB_LWSession lwSess = (ASDB_LWSession)obj;
			    StringBuffer buf = new StringBuffer();
			    buf.append(RPStringSet.getString("Media"));
			    buf.append(lwTape._tapeName);
			    buf.append("(");
			    // The label uses this node's tapeID, which the parent level set to the tape's hex
			    // ID.
			    buf.append(tapeID);
			    buf.append(")");
			    buf.append(RPStringSet.getString("Session"));
			    String sessNo = lwSess._sessNo.toString();
			    buf.append(sessNo);
			    out.addElement(
			      new RPData(fileType, 
				fileName, true,
				buf.toString(),
				backEndManager, lwTape,
				tapeID, sessNo));
			}
		    }
		}
	    }
	} catch (ExdrBusyException e) {
	    // On failure slist gets an empty vector instead of null and a negative status: -1 for a
	    // busy backend, -2 for any other exception.
	    status = new Integer(EXDRBUSYEXCEPTION);
	    out = new Vector();
	} catch (Exception e) {
	    status = new Integer(EXCEPTION);
	    out = new Vector();
	}
	slist.value = out;
	Debug.out(Debug.LOG, "RPData browseRPT() -- done with status " + status);
	return status.intValue();
    }
}
// end of RPData.java
