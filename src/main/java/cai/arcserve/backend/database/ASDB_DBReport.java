/*
 * Client-side proxy for a report object that lives on a remote server. Each call packs arguments
 * into a Vector, sends it by operation name through SessionComm.requestXDR and unpacks the reply.
 * The constructor method must run first, because the handle it returns is sent with every later
 * call. The destructor call releases that handle. Results come back through the P-holder
 * arguments, and the Integer return carries the status.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

/*
	  Methods:
    ---------
    ASDB_DBReport() :- Constructor.
    ~ASDB_DBReport(void) :- Destructor.
    getFilename(SString &fn) :- get name of report file.
    initDBReport(void) :- init internal buffer with report.
    writeReport(long nitems, long &lines) :- write report to database.
    getReport(long start, short quantity, ArrayIntegerList &strlist) :- get report from database.
 */

public class ASDB_DBReport extends ASDB_Database {

	public ASDB_DBReport(SessionComm _sc) {
		super(_sc);
	}

	/**
	 * Adopts a handle created elsewhere, so constructor need not be called.
	 */
	public ASDB_DBReport(SessionComm _sc, Integer _hdl) {
		super(_sc);
		objectHandler = _hdl;
	}

	/**
	 * No session is supplied here, so setSessionComm has to be called before any remote request.
	 */
	public ASDB_DBReport() {
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	public void constructor(String hostname, String arcuser, SString arcpasswd) throws Exception {
		Vector inVec = new Vector();

		inVec.addElement(hostname);
		inVec.addElement(arcuser);
		inVec.addElement(arcpasswd);		
		// Unlike the other calls, the reply here is the new handle itself rather than a Vector.
		objectHandler = (Integer)_sc.requestXDR("ASDB_DBReport_constructor", inVec);		
	}

	public void destructor() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement(objectHandler);		
		_sc.requestXDR("ASDB_DBReport_destructor", inVec);		

	}

	public Integer getFilename(PString fname) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement(objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_DBReport_getFilename", inVec);		
		// Reply element 0 is the file name and element 1 is the status code.
		fname.value = (String)outVec.elementAt(0);
		return (Integer)outVec.elementAt(1);
	}


	public Integer initDBReport() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement(objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_DBReport_initDBReport", inVec);		
		return (Integer)outVec.elementAt(0);
		
	}

	public Integer writeReport(Integer nitems, PInteger lines) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector)_sc.requestXDR("ASDB_DBReport_writeReport", inVec);		
		// Element 0 is the number of lines written and element 1 is the status.
		lines.value = (Integer)outVec.elementAt(0);
		return (Integer)outVec.elementAt(1);
		
	}

	public Integer getReport(Integer startLine, Integer nitems, PVector slist) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement(objectHandler);
		inVec.addElement(startLine);
		inVec.addElement(nitems);
		outVec = (Vector)_sc.requestXDR("ASDB_DBReport_getReport", inVec);		
		// Element 0 holds the lines returned from startLine onward, and element 1 is the status.
		slist.value = (Vector)outVec.elementAt(0);
		return (Integer)outVec.elementAt(1);
	}

}
