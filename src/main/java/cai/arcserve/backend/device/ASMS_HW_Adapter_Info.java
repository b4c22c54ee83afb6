/*
 * Holds the description of one adapter (number, compliance, scsiID, buffersize and three
 * identification strings) and moves it across an Exdr stream, exdrSave writing the seven fields in
 * declaration order and exdrLoad reading them back in that order. The constructors and
 * setSessionComm only set the inherited session and handle.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class  ASMS_HW_Adapter_Info extends LWObject
{
    public Integer number;
    public Integer compliance;
    public Integer scsiID;
    public Integer buffersize;
    public String vendorID;
    public String productID;
    public String revision;

    public ASMS_HW_Adapter_Info(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_HW_Adapter_Info(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_HW_Adapter_Info()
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
            s.writeObject(number);
            s.writeObject(compliance);
            s.writeObject(scsiID);
            s.writeObject(buffersize);
            s.writeObject(vendorID);
            s.writeObject(productID);
            s.writeObject(revision);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The four Integer fields come before the three String fields; a stream written in another
     * order makes a cast throw, which is caught and printed, leaving the fields from that point on
     * with their earlier values.
     */
    public void exdrLoad(ExdrInputStream s)
    {
        try
        {
            number = (Integer) s.readObject();
            compliance = (Integer) s.readObject();
            scsiID = (Integer) s.readObject();
            buffersize = (Integer) s.readObject();
            vendorID = (String) s.readObject();
            productID = (String) s.readObject();
            revision = (String) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
