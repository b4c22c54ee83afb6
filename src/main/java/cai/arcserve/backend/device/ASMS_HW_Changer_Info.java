/*
 * Holds changer data (a slot count, three identification strings and a grouplist Vector) and
 * streams it through exdrSave and exdrLoad in one fixed five-field order; the constructors and
 * setSessionComm bind the inherited session and handle.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class  ASMS_HW_Changer_Info extends LWObject
{
    public Integer slots;
    public String vendorID;
    public String productID;
    public String revision;
    public Vector grouplist;

    public ASMS_HW_Changer_Info(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_HW_Changer_Info(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_HW_Changer_Info()
    {
    }

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            s.writeObject(slots);
            s.writeObject(vendorID);
            s.writeObject(productID);
            s.writeObject(revision);
            s.writeObject(grouplist);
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
            slots = (Integer) s.readObject();
            vendorID = (String) s.readObject();
            productID = (String) s.readObject();
            revision = (String) s.readObject();
            // grouplist is taken as an untyped Vector whose elements keep whatever types the
            // stream produced; nothing here sets their session or handle, unlike the lists
            // returned by ASMS_Group's enumerate calls.
            grouplist = (Vector) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
