/*
 * Extends the 64-bit version-history record with two Integer session fields. When the record is
 * written to or read from an EXDR stream, these fields come after all of the parent's fields. The
 * session link and the handle are set as in the parent, through the constructors or
 * setSessionComm.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWVersionHistoryNT extends ASDB_LWVersionHistoryUlong64
{
    public ASDB_LWVersionHistoryNT(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }
    public ASDB_LWVersionHistoryNT(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        objectHandler = _hdl;
    }
    public ASDB_LWVersionHistoryNT()
    {
        super();
    }
    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }
        public Integer _sessMethod;
        public Integer _sessType;
    /**
     * Writes the parent's fields first, then _sessMethod and _sessType, so exdrLoad must read them
     * back in exactly this order.
     */
    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            super.exdrSave(s);
            s.writeObject(_sessMethod);
            s.writeObject(_sessType);
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * If reading fails, the exception is printed and not rethrown, so fields read before the
     * failure keep their new values.
     */
    public void exdrLoad(ExdrInputStream s)
    {
        try
        {
            super.exdrLoad(s);
            _sessMethod = (Integer)s.readObject();
            _sessType = (Integer)s.readObject();
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
