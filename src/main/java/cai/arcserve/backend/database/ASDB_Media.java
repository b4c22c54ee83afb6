/*
 * Acts as a client-side proxy for a media record held by the remote session, using the same Vector
 * request and reply protocol as ASDB_Location. Status and property methods return an Integer
 * status as the last reply element. getLocation and getMediaPool turn a returned handle into a new
 * proxy that shares this _sc, and a handle of 0 yields null. assign and add send the objectHandler
 * of another proxy, so that proxy must already be constructed. objectHandler and _sc must be set
 * before any call.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_Media
{
    public Integer objectHandler;
    SessionComm _sc;
    public ASDB_Media(SessionComm _sc)
    {
        this._sc = _sc;
    }
    public ASDB_Media(SessionComm _sc, Integer _hdl)
    {
        this._sc = _sc;
        objectHandler = _hdl;
    }
    public ASDB_Media()
    {
    }
    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }
    /**
     * Each overload stores the raw reply as the new objectHandler. The suffixes __1 to __3 keep
     * the remote names distinct.
     */
    public void constructor(Integer conninfo , Integer newhandle ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( conninfo );
        inVec.addElement( newhandle );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Media_constructor", inVec );
    }
    public void constructor(Integer connHandle ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( connHandle );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Media_constructor__1", inVec );
    }
    /**
     * Builds the record from a tape name, tape ID and sequence number, sent after connHandle in
     * that order.
     */
    public void constructor(Integer connHandle , String tapeName , Integer tapeID , Integer seqNo ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( connHandle );
        inVec.addElement( tapeName );
        inVec.addElement( tapeID );
        inVec.addElement( seqNo );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Media_constructor__2", inVec );
    }
    /**
     * Builds the record from a serial number instead of the tape name, ID and sequence.
     */
    public void constructor(Integer connHandle , String serialNo ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( connHandle );
        inVec.addElement( serialNo );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Media_constructor__3", inVec );
    }
    /**
     * The reply is discarded, and objectHandler keeps its old value afterwards.
     */
    public void destructor() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        _sc.requestXDR( "ASDB_Media_destructor", inVec );
    }
    public Integer clearAndDestroy() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_clearAndDestroy", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer rewind() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_rewind", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer exists() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_exists", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer setMediaStatus(Integer mediaStatus ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( mediaStatus );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_setMediaStatus", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * sent_date is sent as an Integer next to the status; getLocationStatus returns both values in
     * the same order.
     */
    public Integer setLocationStatus(Integer locationStatus , Integer sent_date ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( locationStatus );
        inVec.addElement( sent_date );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_setLocationStatus", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * The request has 8 elements: the handle, then the seven values in parameter order.
     * getProperty reads them back in this order.
     */
    public Integer setProperty(String name , Integer medID , Integer tseq , String mediaType , Integer mediaStatus , Integer locationStatus , String serial_number ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( name );
        inVec.addElement( medID );
        inVec.addElement( tseq );
        inVec.addElement( mediaType );
        inVec.addElement( mediaStatus );
        inVec.addElement( locationStatus );
        inVec.addElement( serial_number );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_setProperty", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * Index 0 fills the holder and index 1 is the returned status.
     */
    public Integer getMediaStatus(PInteger mediaStatus ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_getMediaStatus", inVec );
        mediaStatus.value = (Integer) outVec.elementAt( 0 );
        return (Integer) outVec.elementAt( 1 );
    }
    /**
     * For a reply of three elements, index 0 goes to locationStatus, index 1 to sent_date, and
     * index 2 is returned as the status.
     */
    public Integer getLocationStatus(PInteger locationStatus , PInteger sent_date ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_getLocationStatus", inVec );
        locationStatus.value = (Integer) outVec.elementAt( 0 );
        sent_date.value = (Integer) outVec.elementAt( 1 );
        return (Integer) outVec.elementAt( 2 );
    }
    /**
     * Seven out-values at indexes 0 to 6, with the status at index 7. The casts alternate between
     * String and Integer, so each holder type must match its slot.
     */
    public Integer getProperty(PString name , PInteger medID , PInteger tseq , PString mediaType , PInteger mediaStatus , PInteger locationStatus , PString serial_number ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_getProperty", inVec );
        name.value = (String) outVec.elementAt( 0 );
        medID.value = (Integer) outVec.elementAt( 1 );
        tseq.value = (Integer) outVec.elementAt( 2 );
        mediaType.value = (String) outVec.elementAt( 3 );
        mediaStatus.value = (Integer) outVec.elementAt( 4 );
        locationStatus.value = (Integer) outVec.elementAt( 5 );
        serial_number.value = (String) outVec.elementAt( 6 );
        return (Integer) outVec.elementAt( 7 );
    }
    /**
     * Sends the pool name after the handle; moveToScratchSet uses the same shape under its own
     * remote name.
     */
    public Integer moveToSaveSet(String poolname ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( poolname );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_moveToSaveSet", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer moveToScratchSet(String poolname ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( poolname );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_moveToScratchSet", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * Sends no pool name, only the handle.
     */
    public Integer moveToDefaultSet() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_moveToDefaultSet", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer inSaveSet() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_inSaveSet", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * Overload with a set type, sent under the name suffixed __1; inScratchSet below pairs its two
     * forms in the same way.
     */
    public Integer inSaveSet(Integer settype ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( settype );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_inSaveSet__1", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer inScratchSet() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_inScratchSet", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer inScratchSet(Integer settype ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( settype );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_inScratchSet__1", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * Sends the location's objectHandler, not the proxy itself. A location whose handle is null or
     * was never constructed is passed on as that value.
     */
    public Integer assign(ASDB_Location location ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( location.objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_assign", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * Index 0 of the reply is the location handle; no separate status is returned.
     */
    public ASDB_Location getLocation() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_getLocation", inVec );
        Integer _hwobjecthandle = (Integer) outVec.elementAt( 0 );
        ASDB_Location _hwobject;
        // A handle of 0 means there is no location, and the method returns null instead of a
        // proxy. Callers must check for null.
        if( _hwobjecthandle.intValue() == 0 )
            _hwobject = null;
        else
        {
             // The new proxy shares this object's session link, so calls on it go over the same
             // _sc.
             _hwobject = new ASDB_Location(_sc);
            _hwobject.objectHandler = _hwobjecthandle;
        }
        return _hwobject;
    }
    /**
     * Follows the same pattern as getLocation: a handle of 0 gives null, and any other handle
     * gives an ASDB_MediaPool on the same _sc.
     */
    public ASDB_MediaPool getMediaPool() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_getMediaPool", inVec );
        Integer _hwobjecthandle = (Integer) outVec.elementAt( 0 );
        ASDB_MediaPool _hwobject;
        if( _hwobjecthandle.intValue() == 0 )
            _hwobject = null;
        else
        {
             _hwobject = new ASDB_MediaPool(_sc);
            _hwobject.objectHandler = _hwobjecthandle;
        }
        return _hwobject;
    }
    /**
     * Sends this record's handle followed by oldMedia's handle, so both proxies must already hold
     * valid handles.
     */
    public Integer add(ASDB_Media oldMedia ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( oldMedia.objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Media_add", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
}
