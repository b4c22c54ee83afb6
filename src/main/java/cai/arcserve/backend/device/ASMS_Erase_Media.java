/*
 * Carries mode_ and slot_ to and from an Exdr stream and offers one remote query, isEqual,
 * addressed to the session peer by this object's handle. The serialization methods catch and print
 * their own errors, whereas isEqual lets request failures propagate to the caller.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class  ASMS_Erase_Media extends LWObject
{
    public Integer mode_;
    public Integer slot_;

    public ASMS_Erase_Media(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_Erase_Media(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_Erase_Media()
    {
    }

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * Sends the inherited objectHandler followed by md under the request name
     * "ASMS_Erase_Media_isEqual", expects a Vector reply and returns its first element as an
     * Integer; a null _sc, as the no-argument constructor leaves it, fails here with
     * NullPointerException.
     */
    public Integer isEqual(Integer md) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(md);
        outVec = (Vector)_sc.requestXDR("ASMS_Erase_Media_isEqual", inVec);
        return (Integer)outVec.elementAt(0);
    }

    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            s.writeObject(mode_);
            s.writeObject(slot_);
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
            mode_ = (Integer) s.readObject();
            slot_ = (Integer) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
