/*
 * Acts as a client-side proxy for a location record held by the remote session. Each method puts
 * objectHandler first in a Vector, sends it through _sc.requestXDR under a method name prefixed
 * ASDB_Location_, and unpacks the reply Vector. Out-values fill the caller's PString or PInteger
 * holders in order, and the last element is returned as an Integer status. A constructor overload,
 * or a handle passed at creation, must set objectHandler before any other call. _sc must be set
 * first, either through a constructor or setSessionComm.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_Location
{
    public Integer objectHandler;
    /**
     * Stays null after the no-argument constructor; any remote call made before setSessionComm
     * then fails with a NullPointerException.
     */
    SessionComm _sc;
    public ASDB_Location(SessionComm _sc)
    {
        this._sc = _sc;
    }
    public ASDB_Location(SessionComm _sc, Integer _hdl)
    {
        this._sc = _sc;
        objectHandler = _hdl;
    }
    public ASDB_Location()
    {
    }
    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }
    /**
     * Unlike the query methods, the reply here is cast straight to the Integer handle, not
     * unpacked from a Vector. Each overload uses its own remote name, suffixed __1 or __2, so the
     * other side can tell them apart.
     */
    public void constructor(Integer conninfo , Integer newhandle ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( conninfo );
        inVec.addElement( newhandle );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Location_constructor", inVec );
    }
    public void constructor(Integer connHandle ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( connHandle );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Location_constructor__1", inVec );
    }
    /**
     * Sends connHandle, company, department and name in that order to build a record keyed by
     * these three values.
     */
    public void constructor(Integer connHandle , String company , String department , String name ) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement( connHandle );
        inVec.addElement( company );
        inVec.addElement( department );
        inVec.addElement( name );
        objectHandler = (Integer) _sc.requestXDR( "ASDB_Location_constructor__2", inVec );
    }
    /**
     * The reply is discarded and objectHandler is left unchanged, so the handle must not be reused
     * after this call.
     */
    public void destructor() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        _sc.requestXDR( "ASDB_Location_destructor", inVec );
    }
    public Integer clearAndDestroy() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_clearAndDestroy", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer exists() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_exists", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * The reply holds the id at index 0 and the status at index 1; the id is written into the
     * caller's holder and the status is returned.
     */
    public Integer getID(PInteger id ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_getID", inVec );
        id.value = (Integer) outVec.elementAt( 0 );
        return (Integer) outVec.elementAt( 1 );
    }
    /**
     * The reply has 13 elements: the twelve strings in parameter order at indexes 0 to 11, then
     * the status at index 12. For example, city is read from index 7. Every holder must be
     * non-null, or assigning its value throws.
     */
    public Integer get(PString company , PString department , PString name , PString accountno , PString contact , PString telephone , PString street , PString city , PString state , PString zip , PString country , PString comment ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_get", inVec );
        company.value = (String) outVec.elementAt( 0 );
        department.value = (String) outVec.elementAt( 1 );
        name.value = (String) outVec.elementAt( 2 );
        accountno.value = (String) outVec.elementAt( 3 );
        contact.value = (String) outVec.elementAt( 4 );
        telephone.value = (String) outVec.elementAt( 5 );
        street.value = (String) outVec.elementAt( 6 );
        city.value = (String) outVec.elementAt( 7 );
        state.value = (String) outVec.elementAt( 8 );
        zip.value = (String) outVec.elementAt( 9 );
        country.value = (String) outVec.elementAt( 10 );
        comment.value = (String) outVec.elementAt( 11 );
        return (Integer) outVec.elementAt( 12 );
    }
    /**
     * Reads only the first six fields, from company through telephone; the status comes back at
     * index 6.
     */
    public Integer getProperty(PString company , PString department , PString name , PString accountno , PString contact , PString telephone ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_getProperty", inVec );
        company.value = (String) outVec.elementAt( 0 );
        department.value = (String) outVec.elementAt( 1 );
        name.value = (String) outVec.elementAt( 2 );
        accountno.value = (String) outVec.elementAt( 3 );
        contact.value = (String) outVec.elementAt( 4 );
        telephone.value = (String) outVec.elementAt( 5 );
        return (Integer) outVec.elementAt( 6 );
    }
    /**
     * The request has 13 elements: the handle followed by the twelve strings in the same order
     * that get reads them back.
     */
    public Integer set(String company , String department , String name , String accountno , String contact , String telephone , String street , String city , String state , String zip , String country , String comment ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( company );
        inVec.addElement( department );
        inVec.addElement( name );
        inVec.addElement( accountno );
        inVec.addElement( contact );
        inVec.addElement( telephone );
        inVec.addElement( street );
        inVec.addElement( city );
        inVec.addElement( state );
        inVec.addElement( zip );
        inVec.addElement( country );
        inVec.addElement( comment );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_set", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * Covers the remaining six fields, from street through comment, which getProperty does not
     * return.
     */
    public Integer setProperty(String street , String city , String state , String zip , String country , String comment ) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        inVec.addElement( street );
        inVec.addElement( city );
        inVec.addElement( state );
        inVec.addElement( zip );
        inVec.addElement( country );
        inVec.addElement( comment );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_setProperty", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    /**
     * The add, update and remove methods below use the same request shape, sending just the handle
     * and returning the single status in the reply.
     */
    public Integer rewind() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_rewind", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer add() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_add", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer update() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_update", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
    public Integer remove() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement( objectHandler );
        outVec = (Vector) _sc.requestXDR( "ASDB_Location_remove", inVec );
        return (Integer) outVec.elementAt( 0 );
    }
}
