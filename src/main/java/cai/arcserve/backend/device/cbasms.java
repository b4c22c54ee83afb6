/*
 * Adds handle-based calls to the asms_cb proxy. The constructor stores the remote handle.
 * getCBHandle and termCB send that handle and return the first element of the reply Vector as an
 * Integer.
 */
package cai.arcserve.backend.device;

public class cbasms extends cai.arcserve.backend.device.asms_cb
{
    public cbasms( cai.comm.SessionComm  _sc )
    {
	super( _sc );
    }
  
    public cbasms( cai.comm.SessionComm  _sc, java.lang.Integer _hdl )
    {
	// The handle is set after super(_sc), so this form keeps the handle the caller passed in.
	super( _sc );
	objectHandler = _hdl;
    }

    public cbasms() 
    {
    }

     public void setSessionComm( cai.comm.SessionComm  _sc )
     {
	 this._sc = _sc;
     }

            public java.lang.Integer  getCBHandle ( ) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                java.util.Vector outVec = null;
				// The handle is always the first argument. If neither constructor nor the
				// two-argument form has set it, a null element is sent.
				inVec.addElement(  objectHandler );
				outVec = (java.util.Vector) _sc.requestXDR("cbasms_getCBHandle", inVec);
				return (java.lang.Integer)outVec.elementAt(0);
            }

            public void constructor ( String serviceName, String svr ) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                
				inVec.addElement(  serviceName );
				inVec.addElement(  svr );

			    // Unlike getCBHandle and termCB, this reply is the bare Integer handle, not a
			    // Vector.
			    objectHandler = (java.lang.Integer)_sc.requestXDR("cbasms_constructor", inVec);
            }

            public java.lang.Integer  termCB ( ) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                java.util.Vector outVec = null;
				inVec.addElement(  objectHandler );
				outVec = (java.util.Vector) _sc.requestXDR("cbasms_termCB", inVec);
				return (java.lang.Integer)outVec.elementAt(0);
            }
}
