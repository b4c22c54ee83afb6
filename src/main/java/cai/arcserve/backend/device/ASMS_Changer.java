/*
 * Keeps a SessionComm and an objectHandler. Each constructor sets only what it is given and leaves
 * the others null, and setSessionComm replaces the SessionComm later.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;

public class ASMS_Changer {

    public Integer objectHandler;
    SessionComm _sc;

    public ASMS_Changer(SessionComm _sc) {
        this._sc = _sc;
    }

    public ASMS_Changer(SessionComm _sc, Integer objectHandler) {

        this._sc = _sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_Changer() {
    }

    public void setSessionComm(SessionComm _sc) {

        this._sc = _sc;
    }

}
