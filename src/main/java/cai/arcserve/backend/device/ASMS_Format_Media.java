/*
 * Holds five format settings (name_, expDate_, slot_, serialNo_, flag_) that exdrSave and exdrLoad
 * stream in one fixed order, and forwards isEqual to the session peer keyed by this object's
 * handle. Stream errors are caught inside the serialization methods, while remote errors from
 * isEqual reach the caller.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class  ASMS_Format_Media extends LWObject
{
    public String name_;
    public Integer expDate_;
    public Integer slot_;
    public String serialNo_;
    public Integer flag_;

    public ASMS_Format_Media(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_Format_Media(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_Format_Media()
    {
    }

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * The payload is [objectHandler, md] and the reply's element 0 is cast to Integer, so a reply
     * that is not a Vector or holds another type there throws ClassCastException.
     */
    public Integer isEqual(Integer md) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(md);
        outVec = (Vector)_sc.requestXDR("ASMS_Format_Media_isEqual", inVec);
        return (Integer)outVec.elementAt(0);
    }

    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            s.writeObject(name_);
            s.writeObject(expDate_);
            s.writeObject(slot_);
            s.writeObject(serialNo_);
            s.writeObject(flag_);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Strings and Integers alternate here, so a load out of step with exdrSave usually fails on a
     * cast; for example, reading name_ where an Integer was written throws, the trace prints, and
     * name_ and every field after it stay unchanged.
     */
    public void exdrLoad(ExdrInputStream s)
    {
        try
        {
            name_ = (String) s.readObject();
            expDate_ = (Integer) s.readObject();
            slot_ = (Integer) s.readObject();
            serialNo_ = (String) s.readObject();
            flag_ = (Integer) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
