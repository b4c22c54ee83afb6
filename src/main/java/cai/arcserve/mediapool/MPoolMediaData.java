/*
 * Represents one medium listed in a media pool's save or scratch set. Its lightweight handle
 * supplies the name, serial number, ID, sequence and set at construction. get() and get(int) open
 * the full media object through the controller's database handler to read current details, then
 * release it with destructor(). remove() and setLocation() move the medium between sets in the
 * same open-act-release way. Status codes become display text through two tables filled from
 * DBStringSet.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.database.DBStringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Vector;

////////////////////////////////////////////////////////////
//     media object in a media pool                       //
////////////////////////////////////////////////////////////
public class MPoolMediaData extends MPBaseData
{
    // properties index
    static final int MEDIAPROPERTY = 1 ;    // static final - for constant integer
    static final int MEDIASTATUS = 2 ;
    static final int LOCATIONSTATUS = 3 ;

    ASDB_LWMedia lwMedia ;      // light weight pointer to media object

    String poolName ;
    boolean  isInSaveSet ;      // true - save set,   false - scratch set

    /**
     * These are the targets setLocation() accepts. Any other value returns -1 without moving the
     * medium.
     */
    static final int TOSAVESET = 1 ;    // static final - for constant integer
    static final int TOSCRATCHSET = 2 ;

    public MPoolMediaData( String type, Object data, Controller controller )
    {
    super( type, data, controller ) ;           // call superclass constructor - super()

    lwMedia = (ASDB_LWMedia)data ;

    setProperties() ;   // implementing abstract method in MPBaseData

    // subcomponents  -- none
    // component      -- none

    } // MPoolMedia[ lwMedia ]

  //-------------------------------------------------------------------------------//

  public void setInSaveSet( boolean isIn )
  {
  isInSaveSet = isIn ;
  }

  //-------------------------------------------------------------------------------//

  // returns name for display
  public String getName()
  {
  return( lwMedia._mediaName ) ;
  }

  //--------------------------------------------------------------------------------//

  // method overridden
  public Vector get() throws Exception
  {
  Debug.out( Debug.MEDIAPOOL, "MPoolMediaData get() --- called" ) ;

  summary = getMediaProperty() ;  // get summary information
  gotHWData = true ; // HW data has been obtained.

  Debug.out( Debug.MEDIAPOOL, "MPoolMediaData get() --- done" ) ;
  return( summary ) ;

  } // get

  //----------------------------------------------------------------------------//
  // method overridden
  public Vector get( int item ) throws Exception
  {
  Vector out ;

  // An item outside 1 to 3 gives null instead of an exception, so callers must check for null.
  switch( item )
     {
     case MEDIAPROPERTY :   out = getMediaProperty() ;
                            break ;
     case MEDIASTATUS :     out = getMediaStatus() ;
                            break ;
     case LOCATIONSTATUS :  out = getLocationStatus() ;
                            break ;
     default :              out = null ;
                            break ;
     }

  return( out ) ;

  }

  //---------------------------------------------------------------------------------//

  String[] ls = { DBStringSet.getString( "ON_LINE" ), DBStringSet.getString( "ON_SITE"),
            DBStringSet.getString( "OFF_SITE" ), DBStringSet.getString( "UNKNOWN" ) } ;
  /**
   * ls maps location codes 0 to 2 and holds the unknown text at index 3, while ms maps media
   * status codes 0 to 2. Both are filled from DBStringSet for each instance as it is created.
   */
  String[] ms = { DBStringSet.getString( "NORMAL" ), DBStringSet.getString( "READ_ONLY" ),
            DBStringSet.getString( "BAD" ) } ;

  //-----------------------------------------------------------------------------------//

  private Vector getMediaProperty() throws Exception
  {
  ASDB_Media media = lwMedia.get_ASDB_Media( controller.dbHandler ) ;

  PString name = new PString() ;
  PInteger medID = new PInteger() ;
  PInteger tseq = new PInteger() ;
  PString mediaType = new PString() ;
  PInteger mediaStatus = new PInteger() ;
  PInteger locationStatus = new PInteger() ;
  PString serial_number = new PString() ;

  media.getProperty( name, medID, tseq, mediaType, mediaStatus, locationStatus, serial_number ) ;
  // There are seven display strings, in order: name, media ID, sequence number, media type, media
  // status text, location text and serial number.
  Vector propertyV = new Vector(7) ;
  propertyV.addElement( name.value ) ;
  // The ID is shown in hex, so 255 becomes "ff".
  propertyV.addElement( Integer.toHexString( medID.value )) ;
  propertyV.addElement( tseq.value.toString() ) ;

  // A null or empty media type is shown as the NA text.
  if(( mediaType.value == null ) || ( mediaType.value.equals( "" )))
     propertyV.addElement( DBStringSet.getString( "NA" )) ;
  else
     propertyV.addElement( mediaType.value ) ;

  int index ;
  index = mediaStatus.value ;
  // ms has no "unknown" entry, so fall back to the one in ls
  if(( index < 0 ) || ( index > 2 )) propertyV.addElement( ls[ 3 ] ) ;
  else propertyV.addElement( ms[ index ] ) ;

  index = locationStatus.value ;
  // Location codes outside 0 to 2 map to index 3. A code of 5 therefore shows ls[3], the unknown
  // text, while 1 shows ls[1].
  if(( index < 0 ) || ( index > 2 )) index = 3 ;
  propertyV.addElement( ls[ index ] ) ;

  propertyV.addElement( serial_number.value ) ;

  media.destructor() ;

  return( propertyV ) ;

  }

  //------------------------------------------------------------------------------------//

  private Vector getMediaStatus() throws Exception
  {
  ASDB_Media media = lwMedia.get_ASDB_Media( controller.dbHandler ) ;

  PInteger mediaStatus = new PInteger() ;

  media.getMediaStatus( mediaStatus ) ;
  Vector mediaStatusV = new Vector(1) ;
  // Unlike getMediaProperty(), this returns the raw Integer code rather than its text.
  mediaStatusV.addElement( mediaStatus.value ) ;
  media.destructor() ;

  return( mediaStatusV ) ;

  }

  //-----------------------------------------------------------------------------------//

  private Vector getLocationStatus() throws Exception
  {
  ASDB_Media media = lwMedia.get_ASDB_Media( controller.dbHandler ) ;

  PInteger locationStatus = new PInteger() ;
  PInteger sent_date = new PInteger() ;

  media.getLocationStatus( locationStatus, sent_date ) ;
  Vector locationStatusV = new Vector(2) ;
  // The two raw values, the location code and the sent date, are returned as read.
  locationStatusV.addElement( locationStatus.value ) ;
  locationStatusV.addElement( sent_date.value ) ;
  media.destructor() ;

  return( locationStatusV ) ;

  }

  //----------------------------------------------------------------------------//

  // method overridden
  public void set( Vector in ) throws Exception
  {
  // no functionality
  }

  public void setPoolName( String name )
  {
  poolName = name ;
  }

  //---------------------------------------------------------------------------//

  // method overridden
  public Vector enumerate( int num ) throws Exception
  {
  // A medium has no components, so this always returns null.
  return( null ) ;
  }

  //-----------------------------------------------------------------------------//

  public int remove() throws Exception
  {
  ASDB_Media media = lwMedia.get_ASDB_Media( controller.dbHandler ) ;
  // The medium leaves its pool set for the default set, and the status is returned after the media
  // object is released.
  Integer status = media.moveToDefaultSet() ;

  media.destructor() ;
  return( status ) ;

  }

  //---------------------------------------------------------------------------//

  public int setLocation( String mpoolName, int toMPool ) throws Exception
  {
  ASDB_Media media = lwMedia.get_ASDB_Media( controller.dbHandler ) ;
  int status ;

  // Both moves name the target pool by mpoolName. The media object is opened and released even for
  // an unknown target.
  switch( toMPool )
     {
     case TOSAVESET : status = media.moveToSaveSet( mpoolName ) ;
                      break ;

     case TOSCRATCHSET : status = media.moveToScratchSet( mpoolName ) ;
                         break ;

     default : status = -1 ;
                  break ;
     }

  media.destructor() ;
  return( status ) ;

  }

  //---------------------------------------------------------------------------//

  // implementing abstract method defined in super class
  protected void setProperties()
  {
  // There are five entries: name, serial number, media ID in hex, sequence number and set, with
  // the last two as strings.
  properties.addElement( lwMedia._mediaName ) ;
  properties.addElement( lwMedia._serialNo ) ;
  properties.addElement( Integer.toHexString(lwMedia._mediaID)) ;
  String item ;
  item = lwMedia._seqNo.toString() ;
  properties.addElement( item ) ;
  item = lwMedia._set.toString() ;
  properties.addElement( item ) ;
  }

} // class MPoolMediaData
