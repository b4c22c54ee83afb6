/*
 * Shows one of five property panels for the media pool view, stacked in a card layout and chosen
 * by events the controller delivers. The constructor stores the controller and registers this
 * panel for five event names, then builds the cards with the host list showing first.
 * myEventHandler picks a card from the event name and, for tree refreshes, from a type string,
 * then passes the event's data vector to the matching panel.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

public class MPViewPanel extends Panel implements EventReceiver
{
    CardLayout cards ;
    
    MPoolHostPanel  mpoolHostPanel ;
    MPoolPanel  mpoolPanel ;
    MPoolSaveSetPanel  saveSetPanel ;
    MPoolScratchSetPanel  scratchSetPanel ;
    MPoolMediaPanel  mpoolMediaPanel ;

    Controller controller ;

    /**
     * The controller is stored before init() runs, because init() registers with it at once.
     */
    public MPViewPanel( Controller controller )
    {
    this.controller = controller ;
    init() ;
    }

    public Insets getInsets() 
    {
    return( new Insets( 10, 5, 5, 5 )) ;
    }

    public void init()
    {
    Debug.out( Debug.MEDIAPOOL, "MPViewPanel init() -- called" ) ;

    setBackground( Color.lightGray ) ;

    // register with Controller 
    controller.register( "MPoolTreeRefreshProperty", this ) ;
    // Each registered name must match a string tested in myEventHandler, or events under that name
    // are ignored.
    controller.register( "ModifyMPoolAttr", this ) ;
    controller.register( "AddMPool", this ) ;
    controller.register( "DeleteMPool", this ) ;
    controller.register( "ModifyMPool", this ) ;

    // Layout manager
    cards = new CardLayout() ;
    setLayout( cards ) ;

    // dbServer panel
    mpoolHostPanel = new MPoolHostPanel() ;
    // The names given to add() are the keys cards.show() uses in myEventHandler, so a name changed
    // here must change there too.
    add( "host", mpoolHostPanel ) ;

    // dbMPool panel
    mpoolPanel = new MPoolPanel() ;
    add( "mpool", mpoolPanel ) ;

    // sdSave panel
    saveSetPanel = new MPoolSaveSetPanel() ;
    add( "save", saveSetPanel ) ;

    // sdScratch panel
    scratchSetPanel = new MPoolScratchSetPanel() ;
    add( "scratch", scratchSetPanel ) ;

    // sdMedia panel
    mpoolMediaPanel = new MPoolMediaPanel() ;
    add( "media", mpoolMediaPanel ) ;

    cards.show( this, "host" ) ;  // initial display

    Debug.out( Debug.MEDIAPOOL, "MPViewPanel init() -- done" ) ;

    } // init

    /**
     * The shape of info depends on the event. For MPoolTreeRefreshProperty it is a Vector of the
     * type string and a property vector. For AddMPool and DeleteMPool its element 1 is the data
     * vector, and for ModifyMPool it is the property vector itself. An unknown event name matches
     * no branch and does nothing.
     */
    public void myEventHandler( String InterestingEvent, Object info )
    {
    if( InterestingEvent.equals( "MPoolTreeRefreshProperty" ))
        {  
        Debug.out( Debug.MEDIAPOOL, "DBMPoolTab myEvent() -- handling MPoolTreeRefreshProperty" ) ;

        Vector v = (Vector) info ;
        String type = (String) v.elementAt(0) ;
        Vector propertyV = (Vector) v.elementAt(1) ;
        // A null property vector leaves the visible card and its contents as they were.
        if( propertyV == null )
        {
        Debug.out( Debug.DATABASE, "MPView myEvent() -- propertyV is null." ) ;
        return ;
        }
        if( type.equals( "DBSERVER" ))
        {
        cards.show( this, "host" ) ;
        // The host list is refreshed even from an empty vector, which clears it. The other cards
        // are updated only when the vector has entries, so an empty one shows that card with its
        // earlier contents. A type matching none of the five strings changes nothing.
        mpoolHostPanel.updateComponents( propertyV ) ;
        }
        else if( type.equals( "MPOOL" ))
        {
        cards.show( this, "mpool" ) ;
        if( propertyV.size() > 0 ) mpoolPanel.updateProperty( propertyV ) ;
        }
        else if( type.equals( "SAVESET" ))
        {
        cards.show( this, "save" ) ;
        if( propertyV.size() > 0 ) saveSetPanel.updateProperty( propertyV ) ;
        }
        else if( type.equals( "SCRATCHSET" ))
        {
        cards.show( this, "scratch" ) ;
        if( propertyV.size() > 0 ) scratchSetPanel.updateProperty( propertyV ) ;
        }
        else if( type.equals( "MPOOLMEDIA" ))
        {
        cards.show( this, "media" ) ;
        if( propertyV.size() > 0 ) mpoolMediaPanel.updateProperty( propertyV ) ;
        }
        } // MPoolTreeRefreshProperty

    else if( InterestingEvent.equals( "ModifyMPoolAttr" ))
        {
        Debug.out( Debug.MEDIAPOOL,
            new StringBuffer( "DBMPoolTab myEvent() -- handling ModifyMPoolAttr with " ).append( info ).toString() ) ;
        }

    else if( InterestingEvent.equals( "AddMPool" ))
        {
        Debug.out( Debug.MEDIAPOOL,
            new StringBuffer( "DBMPoolTab myEvent() -- handling AddMPool with " ).append( info ).toString() ) ;
        cards.show( this, "host" ) ;
        Vector dataV = (Vector) ( (Vector)info).elementAt(1) ;
        mpoolHostPanel.updateComponents( dataV ) ;
        }
    else if( InterestingEvent.equals( "DeleteMPool" ))
        {
        Debug.out( Debug.MEDIAPOOL,
            new StringBuffer( "DBMPoolTab myEvent() -- handling DeleteMPool with " ).append( info ).toString() ) ;
        // Unlike AddMPool, the visible card is not switched, so the host list is refreshed even
        // while another card is showing.
        Vector dataV = (Vector) ( (Vector)info).elementAt(1) ;
        mpoolHostPanel.updateComponents( dataV ) ;
        } // DeleteMPool
        
    else if( InterestingEvent.equals( "ModifyMPool" ))
        {
        Debug.out( Debug.MEDIAPOOL,
            new StringBuffer( "DBMPoolTab myEvent() -- handling ModifyMPool with " ).append( info ).toString() ) ;
        cards.show( this, "mpool" ) ;
        Vector dataV = (Vector)info ;
        mpoolPanel.updateProperty( dataV ) ;
        } // ModifyMPool

    } // myEventHandler
    
}
