/*
 * Lists media pool names in a one-column grid, the host card of the media pool view. init() builds
 * and configures the grid once, and updateComponents() rebuilds its rows from a vector of
 * MPoolData items.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.database.DBStringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class MPoolHostPanel extends Panel
{
    MlGrid grid ;

    public MPoolHostPanel()
    {
    init() ;
    }

    public Insets getInsets()
    {
    // Padding follows the global dialog settings, less 3 pixels at the top and 2 on the left.
    return( new Insets( GlobalSetting.getTopPadding()-3, GlobalSetting.getLeftPadding()-2, 5, 5 )) ;
    }

    public void init()
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolHostPanel init() -- called" ) ;

    setFont( GlobalSetting.theDialogFont ) ;

    grid = new MlGrid() ;
    MlResources res = new MlResources() ;
    res.add( "autoSelect", false ) ;
    res.add( "allowColumnResize", true ) ;
    res.add( "highlightThickness", 0 ) ;
    res.add( "headingRows", 1 ) ;
    res.add( "columns", 1 ) ;
    res.add( "simpleWidths", "200c" ) ;
    String label = DBStringSet.getString( "MediaPoolName" ) ;
    res.add( "simpleHeadings", label ) ;
    res.add( "cellAlignment", "ALIGNMENT_LEFT" ) ;
    res.add( "cellFont", GlobalSetting.theDialogFont ) ;
    grid.setValues( res ) ;

    setLayout( new BorderLayout() ) ;
    add( "Center", grid ) ;

    Debug.out( Debug.MEDIAPOOL, "MPoolHostPanel init() -- done" ) ;

    }

    public void updateComponents( Vector dataV )
    {
    Debug.out( Debug.MEDIAPOOL, "MPoolHost updateComponents() -- called" ) ;

    // Layout stays frozen while rows are removed and added again. It is unfrozen at the end even
    // for a null or empty vector, which leaves the grid empty.
    grid.setValue( "layoutFrozen", true ) ;
    grid.deleteAllRows() ;
    if(( dataV != null ) && ( dataV.size() > 0 ))
        {
        grid.addRows( dataV.size() ) ;

        grid.setValue( "cellAlignment", "ALIGNMENT_LEFT" ) ;

        Enumeration e = dataV.elements() ;
        int row = 0 ;
        while( e.hasMoreElements() )
            {
            MPoolData data = (MPoolData)e.nextElement() ;
            Vector propertyV = data.getProperties() ;
            // Each element must be an MPoolData, and its property element 1, the pool name, fills
            // the row of the same position.
            grid.setStrings( row, (String)propertyV.elementAt( 1 )) ;
            row++ ;
            }
        }
        grid.setValue( "layoutFrozen", false ) ;

        Debug.out( Debug.MEDIAPOOL, "MPoolHost updateComponents() -- done" ) ;
    }

} // MPoolHostPanel
