/*
 * Holds a group record (name, type, a start and end slot, programNo and a device Vector) and
 * streams it field by field through exdrSave and exdrLoad, which must list the six fields in the
 * same order. The constructors and setSessionComm only bind the inherited session and handle, and
 * no remote call is made here.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class  ASMS_Config_Group extends LWObject
{
    public String name;
    public Integer type;
    public Integer startSlot;
    public Integer endSlot;
    public Integer programNo;
    public Vector devlist;

    public ASMS_Config_Group(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_Config_Group(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_Config_Group()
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
            s.writeObject(name);
            s.writeObject(type);
            s.writeObject(startSlot);
            s.writeObject(endSlot);
            s.writeObject(programNo);
            s.writeObject(devlist);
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
            name = (String) s.readObject();
            type = (Integer) s.readObject();
            startSlot = (Integer) s.readObject();
            endSlot = (Integer) s.readObject();
            programNo = (Integer) s.readObject();
            // devlist is read as a raw Vector with no check of its elements' types; if an earlier
            // read throws, the catch prints the trace and the remaining fields, this one included,
            // keep their previous values.
            devlist = (Vector) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
