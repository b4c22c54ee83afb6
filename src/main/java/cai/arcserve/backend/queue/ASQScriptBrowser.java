/*
 * Acts as a session proxy for a script browser that adds, fetches, removes, counts and lists named
 * scripts. It follows the same call pattern as the other proxies here. The constructor method
 * sends a user name and keeps the returned handle in objectHandler, and every later request sends
 * that handle first. Output parameters come back through holder objects, taken from the leading
 * reply elements, and the Integer result is taken from the last element. The two enumeration
 * methods also bind any LWObject entries in the returned list to this browser's session, so those
 * entries can issue their own requests.
 */
package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASQScriptBrowser
{
  public  Integer objectHandler;
  SessionComm _sc;

  public ASQScriptBrowser(SessionComm _sc) 
  {
   this._sc = _sc;
  }
  public ASQScriptBrowser() {}
  
  public void setSessionComm(SessionComm _sc) 
  {
  this._sc = _sc;
  };  
  
      
  /**
   * Sends only the user name, with no handle, and the reply is the new handle.
   */
  public void constructor ( String userName)
	throws Exception { 
	Vector inVec=new Vector();
	inVec.addElement(userName);
	this.objectHandler=(Integer)this._sc.requestXDR("ASQScriptBrowser_constructor", inVec);
  }

      
  public void destructor ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	this._sc.requestXDR ("ASQScriptBrowser_destructor", inVec);
  }

      
  /**
   * Sends the handle, the script name and the script's ByteString contents, in that order, and
   * returns reply element 0.
   */
  public Integer addScript ( String scriptName,  cai.lang.ByteString scriptBuffer)
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	inVec.addElement(scriptName);
	inVec.addElement(scriptBuffer);
    outVec=(Vector)this._sc.requestXDR("ASQScriptBrowser_addScript", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
  public Integer getJobBuffer ( String scriptName,  cai.lang.PByteString buffer)
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	inVec.addElement(scriptName);
    outVec=(Vector)this._sc.requestXDR("ASQScriptBrowser_getJobBuffer", inVec);
	// Element 0 of the reply fills the caller's ByteString holder, and element 1 is the returned
	// Integer.
	buffer.value=(cai.lang.ByteString)outVec.elementAt(0);
	return (Integer)outVec.elementAt(1);
  }

      
  public Integer removeScript ( String scriptName)
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	inVec.addElement(scriptName);
    outVec=(Vector)this._sc.requestXDR("ASQScriptBrowser_removeScript", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
  public Integer scriptEntries ()
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
    outVec=(Vector)this._sc.requestXDR("ASQScriptBrowser_scriptEntries", inVec);
	return (Integer)outVec.elementAt(0);
  }

      
  /**
   * Sends the handle and nitems, then expects reply element 0 to be a Vector of entries and
   * element 1 to be the Integer result.
   */
  public Integer enumScripts ( PASQStringCol names,  Integer nitems)
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	inVec.addElement(nitems);
    outVec=(Vector)this._sc.requestXDR("ASQScriptBrowser_enumScripts", inVec);
	// bind returned lightweight objects to this session
	for ( Enumeration _en = ((Vector)outVec.elementAt(0)).elements() ; _en.hasMoreElements() ;  ) 
	{ 
		Object _object = _en.nextElement();
		if ( _object instanceof LWObject ) 
		{ 
			LWObject _lwobject = (LWObject)_object;
			// Each LWObject receives this browser's SessionComm and copies its _handle into
			// objectHandler, so it can send calls of its own. Elements that are not LWObjects are
			// left unchanged.
			_lwobject._sc=_sc;
			_lwobject.objectHandler=_lwobject._handle;
		} // if
	} // for
	
	// The same Vector, now with its LWObjects bound, is handed to the caller through the holder.
	names.value=(Vector)outVec.elementAt(0);
	return (Integer)outVec.elementAt(1);
  }

      
  public Integer enumLWScripts ( PASQLWScriptCol lwScripts,  Integer nitems)
	throws Exception { 
	Vector inVec=new Vector();
	Vector outVec=null;
	inVec.addElement(this.objectHandler);
	inVec.addElement(nitems);
    // Uses the same reply layout as enumScripts: a Vector of entries at element 0 and the Integer
    // result at element 1.
    outVec=(Vector)this._sc.requestXDR("ASQScriptBrowser_enumLWScripts", inVec);
	// bind returned lightweight objects to this session
	for ( Enumeration _en = ((Vector)outVec.elementAt(0)).elements() ; _en.hasMoreElements() ;  ) 
	{ 
		Object _object = _en.nextElement();
		if ( _object instanceof LWObject ) 
		{ 
			LWObject _lwobject = (LWObject)_object;
			_lwobject._sc=_sc;
			_lwobject.objectHandler=_lwobject._handle;
		} // if
	} // for
	
	lwScripts.value=(Vector)outVec.elementAt(0);
	return (Integer)outVec.elementAt(1);
  }

      
			       


/**
 * Wraps an existing instance by its handle, without sending a constructor request.
 */
public ASQScriptBrowser(SessionComm _sc, Integer _hdl)
{ 
 this._sc = _sc;
 this.objectHandler = _hdl;
}
}
