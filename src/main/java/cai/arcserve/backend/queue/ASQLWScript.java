/*
 * Lightweight script record whose three public fields are written by exdrSave and read back by
 * exdrLoad in one fixed order: script name, job type, comments.
 */
package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

// server side methods
public class ASQLWScript extends LWObject
{
    public String _scriptName; // type: string	,size: -1, readonly: false
    public Integer _jobType; // type: long	,size: 4, readonly: false
    public String _comments; // type: string	,size: -1, readonly: false


	public ASQLWScript(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public  ASQLWScript(SessionComm _sc, Integer _hdl )
	{
		this._sc = _sc;
		this.objectHandler  = _hdl;
	}

	public ASQLWScript() {}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}



    /**
     * Exceptions are printed, not thrown, so a failed write can leave the stream partly written
     * without the caller knowing.
     */
    public void exdrSave(ExdrOutputStream s)
    {
        try {
            s.writeObject( _scriptName);
            s.writeObject( _jobType);
            s.writeObject( _comments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exdrLoad(ExdrInputStream s)
    {
        try {
            // The reads must follow the order exdrSave writes in. A failure partway through leaves
            // the later fields at their previous values.
            _scriptName = (String)s.readObject();
            _jobType = (Integer)s.readObject();
            _comments = (String)s.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
