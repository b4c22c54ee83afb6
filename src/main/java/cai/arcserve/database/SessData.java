/*
 * A database tree node for one backup session that wraps a lightweight session handle. get fetches
 * the full session record and turns it into a nine-entry summary of strings. enumerate lists the
 * session's children as new SessData or DetailData nodes and remembers the cursor for the next
 * call. Each call opens a heavy session object from backEndManager.dbHandler and destroys it
 * before returning.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.MsgBox;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SessData extends DBBaseData {
    /**
     * Lightweight handle passed in as the constructor's data; every fetch goes through it.
     */
    ASDB_LWSession lwSess;
    /**
     * Cursor from the previous enumerate; it is null before the first call or after an empty
     * result.
     */
    ASDB_LWNextLevel lwNextLevel;

    public SessData(String type, Object data, BackEndManager be) {
        super(type, data, be);
        // Assigned before setProperties runs, because that method reads it.
        lwSess = (ASDB_LWSession) data;
        setProperties();
    }

    /**
     * For example, session number 7 gives "Session No. 7".
     */
    public String getName() {
        return new StringBuffer("Session No. ").append(lwSess._sessNo.toString()).toString();
    }

    public Vector get() throws Exception {
        ASDB_Session session = lwSess.get_ASDB_Session(backEndManager.dbHandler);
	PString    srcDir = new PString();
	PString    hostName = new PString();
	PInteger   sessNo = new PInteger();
	PInteger   sessStartTime = new PInteger();
	PInteger   sessEndTime = new PInteger();
	PString    sessFlags = new PString();
	PString    sessType = new PString();
	PString    sessMethod = new PString();
	PString    sessStatus = new PString();
        session.get(srcDir, hostName, sessNo,
                    sessStartTime, sessEndTime,
                    sessFlags, sessType, sessMethod, sessStatus);
        // Summary order: source dir, host, number, start, end, flags, type, method, status.
        summary = new Vector(9);

        Date date = new Date();
        summary.addElement(srcDir.value);
        summary.addElement(hostName.value);
        summary.addElement(sessNo.value.toString());
        // Times are taken as seconds. A value of 0 or less shows as "N/A". Otherwise longValue is
        // taken before multiplying, so converting to milliseconds cannot overflow an int; for
        // example, 1000 seconds gives 1,000,000 ms.
        Integer time = sessStartTime.value;
        if (time.intValue() <= 0) {
            summary.addElement("N/A");
        } else {
            date.setTime(time.longValue() * 1000);
            summary.addElement(date.toString());
        }
        time = sessEndTime.value;
        if (time.intValue() <= 0) {
            summary.addElement("N/A");
        } else {
            date.setTime(time.longValue() * 1000);
            summary.addElement(date.toString());
        }

        summary.addElement(sessFlags.value);
        summary.addElement(sessType.value);
        summary.addElement(sessMethod.value);
        summary.addElement(sessStatus.value);
        gotHWData = true;
        // The heavy session object is released only after every field has been copied into
        // strings.
        session.destructor();
        Debug.out(Debug.DATABASE,
                  new StringBuffer("SessData get() -- got ")
                  .append(summary).toString());
        return summary;
    }

    public void set(Vector in) throws Exception {
    }

    /**
     * Asks for up to num children. A cursor kept from an earlier call is first rewound and
     * cleared, so each call starts a fresh listing.
     */
    public Vector enumerate(int num) throws Exception {
        Debug.out(Debug.DATABASE, "SessData enumerate() -- called");
        if (lwNextLevel != null) {
            Debug.out(Debug.DATABASE, "SessData enumerate() -- going to rewind");
            ASDB_NextLevel next = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
            next.rewind();
            next.clearAndDestroy();
        }
        ASDB_Session session = lwSess.get_ASDB_Session(backEndManager.dbHandler);
        PASDB_LWNextLevelColl pLWNextLevelColl = new PASDB_LWNextLevelColl();
        PInteger cnt = new PInteger();
        // Child handles are collected into pLWNextLevelColl, and the count is returned in cnt.
        Integer status = session.enumerate(pLWNextLevelColl, new Integer(num),
                                           cnt, new Integer(0));

        Debug.out(Debug.DATABASE,
                  new StringBuffer("SessData enumerate status is ").append(status).toString());

        // check status -- popup error msg if we have some problem
        if (status.intValue() == 1) {
            // A status of 1 shows the database server's error message, but the loop below still
            // runs on whatever was collected.
            String msg = backEndManager.dbServerData.getErrorMsg();
            new MsgBox(backEndManager.frame,
                       "Database Manager",
                       MsgBox.MsgTypeError,
                       msg)
                .setVisible(true);
        }

        Vector tmpV = pLWNextLevelColl.value;
        // Replaces any earlier child list instead of adding to it.
        components = new Vector(tmpV.size());
        Enumeration e = tmpV.elements();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            if (obj instanceof ASDB_LWSession) {
                Debug.out(Debug.DATABASE,
                          "SessData enumerate() -- got LWSession");
                // Each child session becomes a node of its own, so sessions can nest in the tree.
                DBBaseData dbd = new SessData("SESS", (ASDB_LWSession) obj, backEndManager);
                components.addElement(dbd);
            } else if (obj instanceof ASDB_LWDetail) {
                Debug.out(Debug.DATABASE,
                          "SessData enumerate() -- got LWDetail");
                DBBaseData dbd = new DetailData("DETAIL", (ASDB_LWDetail) obj, backEndManager);
                components.addElement(dbd);
            } else if (obj instanceof ASDB_LWNextLevel) {
                Debug.out(Debug.DATABASE,
                          "SessData enumerate() -- got LWNextLevel");
            } else {
                Debug.out(Debug.DATABASE,
                          "SessData enumerate() -- don't know what we got");
            }
        }
        // The first collected element is kept as the cursor for the next enumerate.
        if (tmpV != null && tmpV.size() != 0) {
            lwNextLevel = (ASDB_LWNextLevel) tmpV.elementAt(0);
        } else {
            lwNextLevel = null;
        }
        gotLWData = true;
        session.destructor();
        return components;
    }

    /**
     * Adds source dir, host name, session number and flags as strings, in that order, to the
     * inherited properties list.
     */
    protected void setProperties() {
        properties.addElement(lwSess._srcDir);
        properties.addElement(lwSess._hostName);
        String item = lwSess._sessNo.toString();
        properties.addElement(item);
        item = (lwSess._flags).toString();
        properties.addElement(item);
    }
}
