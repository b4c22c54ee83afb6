/*
 * A proxy for a remote discovery client. constructor sends a name and password and keeps the
 * handle it gets back. Later calls send that handle, and destructor passes it to a destructor
 * request and ignores the reply. getHosts and getDomainName return their data by filling a
 * caller's holder and return an Integer status.
 */
package cai.arcserve.backend.discovery;

public class IDSClient
{
    public java.lang.Integer  objectHandler;    
    cai.comm.SessionComm _sc;
    
    public IDSClient( cai.comm.SessionComm  _sc )
    {
	this._sc = _sc;
    }
  
    public IDSClient( cai.comm.SessionComm  _sc, java.lang.Integer _hdl )
    {
	this._sc = _sc;
	objectHandler = _hdl;
    }

    public IDSClient() 
    {
    }

     public void setSessionComm( cai.comm.SessionComm  _sc )
     {
	 this._sc = _sc;
     }
    

            public void constructor ( String name, cai.lang.SString passwd ) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                
				inVec.addElement(  name );
				inVec.addElement(  passwd );

			    // The reply is taken as the bare handle and cast straight to Integer.
			    objectHandler = (java.lang.Integer)_sc.requestXDR("IDSClient_constructor", inVec);
            }

            public void destructor ( ) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                java.util.Vector outVec = null;
				inVec.addElement(  objectHandler );
				// The reply is discarded and objectHandler is left unchanged, so later calls would
				// still send the same handle.
				_sc.requestXDR("IDSClient_destructor", inVec);
            }

            public java.lang.Integer  getHosts ( cai.lang.PVector  slist) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                java.util.Vector outVec = null;
				inVec.addElement(  objectHandler );
				// The reply is laid out as [list, status]. Element 0 fills the caller's PVector
				// and element 1 is returned, so slist must not be null.
				outVec = (java.util.Vector) _sc.requestXDR("IDSClient_getHosts", inVec);
				slist.value = (java.util.Vector)outVec.elementAt(0);
				return (java.lang.Integer)outVec.elementAt(1);
            }

            public java.lang.Integer  getDomainName ( cai.lang.PString  domainName) throws Exception
            {
				java.util.Vector inVec = new java.util.Vector();
                java.util.Vector outVec = null;
				inVec.addElement(  objectHandler );
				outVec = (java.util.Vector) _sc.requestXDR("IDSClient_getDomainName", inVec);
				// This uses the same [value, status] layout as getHosts. The holder is filled
				// before the status is returned, whatever that status is.
				domainName.value = (java.lang.String)outVec.elementAt(0);
				return (java.lang.Integer)outVec.elementAt(1);
            }
}
