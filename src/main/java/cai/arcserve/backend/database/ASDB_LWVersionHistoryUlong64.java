/*
 * Adds a Long file size to the version-history record. In EXDR form it is written and read after
 * all of the parent's fields. The constructors and setSessionComm only fill in the inherited
 * session link and handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWVersionHistoryUlong64 extends ASDB_LWVersionHistory
{
    public ASDB_LWVersionHistoryUlong64(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }
    public ASDB_LWVersionHistoryUlong64(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        objectHandler = _hdl;
    }
    public ASDB_LWVersionHistoryUlong64()
    {
        super();
    }
    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }
        public Long _fileSize;
    /**
     * _fileSize is written after super.exdrSave, so a reader must run the parent's load before
     * reading the Long, which is what exdrLoad does.
     */
    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            super.exdrSave(s);
            s.writeObject(_fileSize);
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void exdrLoad(ExdrInputStream s)
    {
        try
        {
            super.exdrLoad(s);
            _fileSize = (Long)s.readObject();
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
