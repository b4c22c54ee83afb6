package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.Time;

// server side methods
public class ASQLWJob extends LWObject
{
    public Time _dtSubmit; // type: cai.lang.Time, ,readonly: false
    public Time _dtExecute; // type: cai.lang.Time, ,readonly: false
    public Integer _jobID; // type: long	,size: 4, readonly: false
    public Integer _jobNumber; // type: long	,size: 4, readonly: false
    public Integer _jobStatus; // type: long	,size: 4, readonly: false
    public Integer _jobType; // type: long	,size: 4, readonly: false
    public Integer _jobPosition; // type: long	,size: 4, readonly: false
    public String _comments; // type: string	,size: -1, readonly: false
    public String _owner; // type: string	,size: -1, readonly: false


	public ASQLWJob(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public  ASQLWJob(SessionComm _sc, Integer _hdl )
	{
		this._sc = _sc;
		this.objectHandler  = _hdl;
	}

	public ASQLWJob() {}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}



    /**
     * Writes the handle first and then each field. The order must match exdrLoad exactly, or every
     * later field is read into the wrong member. A stream error is printed rather than thrown, so
     * the output may end part way through.
     */
    public void exdrSave(ExdrOutputStream s)
    {
        try {
            s.writeObject(_handle);
            s.writeObject( _dtSubmit);
            s.writeObject( _dtExecute);
            s.writeObject( _jobID);
            s.writeObject( _jobNumber);
            s.writeObject( _jobStatus);
            s.writeObject( _jobType);
            s.writeObject( _jobPosition);
            s.writeObject( _comments);
            s.writeObject( _owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back in exdrSave order. After a failed read, the fields not yet reached keep their
     * previous values, and the caller sees no exception.
     */
    public void exdrLoad(ExdrInputStream s)
    {
        try {
            // enumLWJobs later copies _handle into objectHandler, so it becomes the handle this
            // job sends on its own calls.
            _handle = (Integer)s.readObject();
            _dtSubmit = (Time)s.readObject();
            _dtExecute = (Time)s.readObject();
            _jobID = (Integer)s.readObject();
            _jobNumber = (Integer)s.readObject();
            _jobStatus = (Integer)s.readObject();
            _jobType = (Integer)s.readObject();
            _jobPosition = (Integer)s.readObject();
            _comments = (String)s.readObject();
            _owner = (String)s.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
