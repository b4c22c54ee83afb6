/*
 * Wraps one media pool record for the view. Its lightweight handle, taken from the constructor's
 * data argument, gives the name and property list at once. get(), modify() and remove() each open
 * the full pool object through the controller's database handler, act on it and release it with
 * destructor(). enumerateSaveSet() and enumerateScratchSet() list the media in the pool's save and
 * scratch sets as MPoolMediaData items tagged with this pool's name. Each keeps the first item of
 * its list so the next call can rewind it before enumerating again.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaSaveColl;
import cai.arcserve.backend.database.PASDB_LWMediaScratchColl;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////////
//                    Concrete class for media pool object                        //
////////////////////////////////////////////////////////////////////////////////////
public class MPoolData extends MPBaseData
{
    ASDB_LWMediaPool lwMPool ;  // light weight pointer to media pool object
    ASDB_LWMedia lwmSave ;      // light weight pointer to media object
    ASDB_LWMedia lwmScratch ;   // light weight pointer to media object

    String poolName ;

    /**
     * These hold the lists from the latest enumerateSaveSet() and enumerateScratchSet() calls, and
     * each call replaces its list.
     */
    Vector saveSetV ;
    Vector scratchSetV ;

    /**
     * These are the return codes of modify().
     */
    static final int OK = 0 ;
    static final int FAIL = -1 ;

    Vector summary2 ;    // summary with the raw (unformatted) values

    public MPoolData( String type, Object data, Controller controller )
    {
    super( type, data, controller ) ;       // call superclass constructor

    // data must be an ASDB_LWMediaPool, since any other type fails this cast with a
    // ClassCastException.
    lwMPool = (ASDB_LWMediaPool)data ;      // get lightweight media pool object
    components = new Vector(2) ;            // create components vector
    components.addElement( new MPoolSetData( this, 1 )) ;      // add save set component
    components.addElement( new MPoolSetData( this, 2 )) ;      // add scratch set component
    gotLWData = true ;                      // LW data has been obtained

    /* summary will be filled in after get() is called */

    setProperties() ;  /* set properties with light weight pointer infomation */

    } // MPoolData[ lwMPool ]

    //-------------------------------------------------------------------------------------//

    // Implementing abstract methods in super class

    // This method returns the name of media pool, which can be indicated
    // on tree type or window title (or other places necessary)
    //
    // implementing abstract method
    public String getName()
    {
    return( lwMPool._mediaPoolName ) ;
    }

    //-------------------------------------------------------------------------------------//

    // method overridden
    public Vector get() throws Exception
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolData get() -- called" ) ;

    PString mediaPoolName = new PString() ;
    PString alias = new PString() ;
    PString ownerName = new PString() ;
    PInteger createDate = new PInteger() ;
    PInteger retentionPeriod = new PInteger() ;
    PString baseSerialNumber = new PString() ;
    PString nextSerialNumber = new PString() ;
    PString maxSerialNumber = new PString() ;
    PString serialNumberIncrements = new PString() ;
    PInteger minSaveSetCopies = new PInteger() ;

    // The full pool object is fetched anew on each call, so the summary reflects the database at
    // call time. mpool.get() fills the ten out-parameters above in the order given.
    ASDB_MediaPool mpool = lwMPool.get_ASDB_MediaPool( controller.dbHandler );
    mpool.get( mediaPoolName, alias, ownerName, createDate, retentionPeriod, baseSerialNumber,
                      nextSerialNumber, maxSerialNumber, serialNumberIncrements, minSaveSetCopies ) ;

    // summary holds ten display strings in the same order as summary2: name, alias, owner,
    // creation date, retention period, then the base, next and max serial numbers, serial
    // increments, and minimum save set copies.
    summary = new Vector(10) ;   // create summary vector
    summary.addElement( mediaPoolName.value ) ;
    summary.addElement( alias.value ) ;
    summary.addElement( ownerName.value ) ;
    // createDate is read as seconds and scaled to the milliseconds Date expects. For example,
    // 86400 becomes Date(86400000), one day after the epoch, and toString() renders it in the
    // default time zone.
    Integer tempI = createDate.value ;
    Date tempD = new Date( tempI.longValue() * 1000 ) ;
    summary.addElement( tempD.toString() ) ;
    summary.addElement( retentionPeriod.value.toString() ) ;
    summary.addElement( baseSerialNumber.value ) ;
    summary.addElement( nextSerialNumber.value ) ;
    summary.addElement( maxSerialNumber.value ) ;
    summary.addElement( serialNumberIncrements.value ) ;
    summary.addElement( minSaveSetCopies.value.toString() ) ;

    // summary2 keeps the raw values
    summary2 = new Vector(10) ;
    summary2.addElement( mediaPoolName.value ) ;
    summary2.addElement( alias.value ) ;
    summary2.addElement( ownerName.value ) ;
    // Unlike in summary, the creation date, retention period and minimum copies are kept as the
    // Integer values read, not as text.
    summary2.addElement( createDate.value ) ;
    summary2.addElement( retentionPeriod.value ) ;
    summary2.addElement( baseSerialNumber.value ) ;
    summary2.addElement( nextSerialNumber.value ) ;
    summary2.addElement( maxSerialNumber.value ) ;
    summary2.addElement( serialNumberIncrements.value ) ;
    summary2.addElement( minSaveSetCopies.value ) ;

    gotHWData = true ; // HW data has been obtained

    mpool.destructor() ;
    
    Debug.out( Debug.MEDIAPOOL, "MPoolData get() -- done" ) ;
    return( summary ) ;

    } // get

    //--------------------------------------------------------------------------//

    // method overridden
    public void set( Vector in ) throws Exception
    {
    }

    //----------------------------------------------------------------------------------//

    // method overridden
    public Vector enumerate( int num ) throws Exception
    {
    // num is ignored, and every call returns the same two-element vector built in the constructor.
    return( components ) ; // vector of MPoolSetData
    }

    //---------------------------------------------------------------------------//

    PASDB_LWMediaSaveColl pLWSaveColl = new PASDB_LWMediaSaveColl() ;
    
    /**
     * The pLWSaveColl field is reused as the out-parameter on every call, and its value vector is
     * read right after mpool.enumerate() fills it. num is passed through unchanged to the pool's
     * enumerate().
     */
    public Vector enumerateSaveSet( int num ) throws Exception
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateSaveSet() -- called" ) ;

    // lwmSave is the first medium of the previous call's list, and its cursor is rewound and
    // cleared before a fresh enumeration. This step is skipped on the first call and after an
    // empty result.
    if( lwmSave != null )
        {
        Debug.out( Debug.DATABASE, "MPoolData enumerateSaveSet() -- going to rewind" ) ;
        ASDB_Media next = lwmSave.get_ASDB_Media( controller.dbHandler ) ;
        next.rewind() ;
        next.clearAndDestroy() ;
        }

    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateSave() -- going to get HW" ) ;

    ASDB_MediaPool mpool = lwMPool.get_ASDB_MediaPool( controller.dbHandler ) ;

    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateSave() -- going to enumerate" ) ;
    mpool.enumerate( pLWSaveColl, new Integer( num )) ;
    Vector tmpV = pLWSaveColl.value ;

    saveSetV = null ;
    saveSetV = new Vector( tmpV.size() ) ;

    for( Enumeration ev = tmpV.elements() ; ev.hasMoreElements() ;)
        {
        ASDB_LWMedia lwm = (ASDB_LWMedia) ev.nextElement() ;
        MPoolMediaData dbd = new MPoolMediaData( "MPOOLMEDIA", (Object)lwm, controller ) ;
        Debug.out( Debug.MEDIAPOOL, new StringBuffer( "MPoolData enumerateSave() --  got " ).append( lwm ).toString() ) ;
        // Each item records the pool name taken in setProperties() and whether it was listed from
        // the save set or the scratch set.
        dbd.setPoolName( poolName ) ;
        dbd.setInSaveSet( true ) ;    // true when in save set
        saveSetV.addElement( dbd ) ;
        }

    // The first medium is kept for the rewind at the start of the next call, and an empty list
    // clears it.
    if(( tmpV == null ) || ( tmpV.size() == 0 ))
        {
        lwmSave = null ;
        }
    else lwmSave = (ASDB_LWMedia) tmpV.elementAt( 0 ) ;

    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateSave() -- going to destruct" ) ;
    mpool.destructor() ;

    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateSaveSet() -- done" ) ;
    return( saveSetV ) ;

    } // enumerateSaveSet

    //---------------------------------------------------------------------------------------//

    PASDB_LWMediaScratchColl pLWScratchColl = new PASDB_LWMediaScratchColl() ;

    /**
     * Follows the same steps as enumerateSaveSet(), over the scratch set. pLWScratchColl,
     * scratchSetV and lwmScratch take the roles of their save-set counterparts, and items get the
     * flag false.
     */
    public Vector enumerateScratchSet( int num ) throws Exception
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateScratch() -- called" ) ;

    if( lwmScratch != null )
        {
        Debug.out( Debug.DATABASE, "MPoolData enumerateScratch() -- going to rewind" ) ;
        ASDB_Media next = lwmScratch.get_ASDB_Media( controller.dbHandler ) ;
        next.rewind() ;
        next.clearAndDestroy() ;
        }
    ASDB_MediaPool mpool = lwMPool.get_ASDB_MediaPool( controller.dbHandler ) ;
    mpool.enumerate( pLWScratchColl, new Integer( num )) ;
    Vector tmpV = pLWScratchColl.value ;

    scratchSetV = null ;
    scratchSetV = new Vector( tmpV.size() ) ;

    for( Enumeration ev = tmpV.elements() ; ev.hasMoreElements() ;)
        {
        MPoolMediaData dbd = new MPoolMediaData( "MPOOLMEDIA", ev.nextElement(), controller ) ;
        dbd.setPoolName( poolName ) ;
        dbd.setInSaveSet( false ) ;   // false when in scratch set
        scratchSetV.addElement( dbd ) ;
        }

    if(( tmpV == null ) || ( tmpV.size()) == 0 )
        lwmScratch = null ;
    else
        lwmScratch = (ASDB_LWMedia) tmpV.elementAt( 0 ) ;

    mpool.destructor() ;

    Debug.out( Debug.MEDIAPOOL, "MPoolData enumerateScratch() -- done" ) ;
    return( scratchSetV ) ;

    } // enumerateScratchSet

    //------------------------------------------------------------------------------------//

    public int remove() throws Exception
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolData remove() -- called" ) ;

    ASDB_MediaPool  mpool = lwMPool.get_ASDB_MediaPool( controller.dbHandler ) ;
    // The Integer status from the pool's remove() is released with the pool object and unboxed
    // into the int result.
    Integer status = mpool.remove( new Integer(1) ) ;
    mpool.destructor() ;

    Debug.out( Debug.MEDIAPOOL, "MPoolData remove() -- done" ) ;
    return( status ) ;
    }

    //-----------------------------------------------------------------------------------//

    public int modify( String mediaPoolName, String alias, String ownerName, Integer createDate, Integer retentionPeriod,
              String baseSerialNumber, String nextSerialNumber, String maxSerialNumber, 
              String serialNumberIncrements, Integer minSaveSetCopies ) throws Exception
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolData modify() called" ) ;

    ASDB_MediaPool mpool = lwMPool.get_ASDB_MediaPool( controller.dbHandler ) ;
    // set() hands all ten values to the pool object before update() is called. Only the status
    // from update() decides the result: 0 gives OK, and any other value gives FAIL.
    mpool.set( mediaPoolName, alias, ownerName, createDate, retentionPeriod, baseSerialNumber, 
                 nextSerialNumber, maxSerialNumber, serialNumberIncrements, minSaveSetCopies ) ;
    Integer status = mpool.update() ;
    Debug.out( Debug.MEDIAPOOL, new StringBuffer( "MPoolData modify() -- update status is " ).append( status ).toString() ) ;
    mpool.destructor() ;

    Debug.out( Debug.MEDIAPOOL, "MPoolData modify() done" ) ;

    if( status.intValue() != 0 ) return( FAIL ) ;
    else return( OK ) ;

    }

    //------------------------------------------------------------------------------------------//

    // set light weight properties of media pool object
    //
    // implementing abstract method defined in MPBaseData
    protected void setProperties()
    {
    // Element 0 is the set name and element 1 the pool name. MPoolHostPanel reads element 1 for
    // its list, so this order must stay.
    properties.addElement( lwMPool._setName ) ;
    properties.addElement( lwMPool._mediaPoolName ) ;

    // poolName is kept for tagging the media items that both set enumerations build.
    poolName = lwMPool._mediaPoolName ;
    }

} // class MPoolData
