/*
 * A client-side proxy that asks the session to create a remote object and keeps the integer handle
 * it gets back in objectHandler. The session must be set, either by a constructor that takes one
 * or by setSessionComm, before constructor is called.
 */
package cai.arcserve.backend.device;

public class asms_cb
{
    public java.lang.Integer  objectHandler;    
    cai.comm.SessionComm _sc;
    
    public asms_cb( cai.comm.SessionComm  _sc )
    {
	this._sc = _sc;
    }
  
    public asms_cb( cai.comm.SessionComm  _sc, java.lang.Integer _hdl )
    {
	this._sc = _sc;
	objectHandler = _hdl;
    }

    public asms_cb() 
    {
    }

     public void setSessionComm( cai.comm.SessionComm  _sc )
     {
	 this._sc = _sc;
     }
    

            public void constructor ( String serviceName, String svr ) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                
				inVec.addElement(  serviceName );
				inVec.addElement(  svr );

			    // The reply is the handle itself and is cast straight to Integer, so a reply of
			    // any other type throws ClassCastException.
			    objectHandler = (java.lang.Integer)_sc.requestXDR("asms_cb_constructor", inVec);
            }
}
