/*
 * Carries three Integer values (adapter, scsiid, lun) between this side and a session peer:
 * exdrSave writes them to an ExdrOutputStream and exdrLoad reads them back in the same order,
 * while the constructors and setSessionComm only attach the inherited session and handle.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class  ASMS_Config_Device extends LWObject
{
    public Integer adapter;
    public Integer scsiid;
    public Integer lun;

    public ASMS_Config_Device(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_Config_Device(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_Config_Device()
    {
    }

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * Writes adapter, then scsiid, then lun; exdrLoad must read in this exact order, and because
     * all three are Integer, a mismatched order would silently exchange values rather than fail on
     * a cast.
     */
    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            s.writeObject(adapter);
            s.writeObject(scsiid);
            s.writeObject(lun);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void exdrLoad(ExdrInputStream s)
    {
        try
        {
            adapter = (Integer) s.readObject();
            scsiid = (Integer) s.readObject();
            lun = (Integer) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
