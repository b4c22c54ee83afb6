package cai.arcserve.backend.auth;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

/**
 * Client-side copy of an ACL entry. objectHandler refers to the server object, while the public
 * fields travel through exdrSave/exdrLoad.
 */
public class ACLEntryLW extends LWObject {
    
    public String _userName;
    public String _groupName;
    public String _resName;
    public String _hostName;
    public Integer _resType;
    public Integer _mask;
    
    public ACLEntryLW(SessionComm _sc) {
        this._sc = _sc;
    }
    public ACLEntryLW(SessionComm _sc, java.lang.Integer _hdl) {
        this._sc = _sc;
        objectHandler = _hdl;
    }
    
    // A reference to SessionComm might not exist if transferred.
    // You can create a transferable using ACLEntryLW() constructor.
    public ACLEntryLW() {}
    
    // A reference to SessionComm must be set if created
    // using ACLEntryLW() constructor.
    public void setSessionComm(SessionComm _sc) {
        this._sc = _sc;
    }
    
    /**
     * Arguments go to the server in this order. The returned handle becomes objectHandler, and _sc
     * must already be set.
     */
    public void constructor(String _un, String _gn, String _rn,
        String _hn, Integer _rt, Integer _mk) throws Exception {

        Vector inVec = new Vector();
        
        inVec.addElement(_un);
        inVec.addElement(_gn);
        inVec.addElement(_rn);
        inVec.addElement(_hn);
        inVec.addElement(_rt);
        inVec.addElement(_mk);
        
        objectHandler = ((java.lang.Integer)_sc.requestXDR(
            "ACLEntryLW_constructor", inVec));
    }
    
    /**
     * Sends only the handle. objectHandler stays set afterwards, so later calls still send the
     * released handle.
     */
    public void destructor() throws Exception {
        Vector inVec = new Vector();
        Vector outVec = null;
        
        inVec.addElement(objectHandler);
        _sc.requestXDR("ACLEntryLW_destructor", inVec);
    }
  
    
    /**
     * Field order must match exdrLoad exactly. Exceptions are printed and rethrown unchecked, so
     * the caller learns that the write may be partial.
     */
    public void exdrSave(ExdrOutputStream s) {
        try {

            s.writeObject(_userName);
            s.writeObject(_groupName);
            s.writeObject(_resName);
            s.writeObject(_hostName);
            s.writeObject(_resType);
            
            // The handle is part of the serialized form, between type and mask.
            s.writeObject(_handle);
            
            s.writeObject(_mask);
        }
        catch (Exception e) {

            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * A failed read or cast is printed and rethrown unchecked. Fields after the failure keep their earlier values.
     */
    public void exdrLoad(ExdrInputStream s) {
        try {

            _userName = (String) s.readObject();
            _groupName = (String) s.readObject();
            _resName = (String) s.readObject();
            _hostName = (String) s.readObject();
            _resType = (Integer) s.readObject();
            
            // The handle is part of the serialized form, between type and mask.
            _handle = (Integer)s.readObject();
            
            _mask = (Integer)s.readObject();
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }
    
}
