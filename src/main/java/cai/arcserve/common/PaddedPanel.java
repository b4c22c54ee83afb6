/*
 * A panel that reports fixed insets to its layout and paints one of four 3D border styles.
 * Constructors choose the style, the inset values and the stroke count. paint picks a drawing
 * routine from style only when drawBorder is set, drawing with draw3DRect in the background colour
 * so the edges look raised or sunken.
 */
package cai.arcserve.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class PaddedPanel extends Panel
{
    public static final int ETCHED_IN    = 0;
    public static final int ETCHED_OUT   = 1;
    public static final int SHADOW_IN    = 2;
    public static final int SHADOW_OUT   = 3;
    private int style               = ETCHED_IN;
    /**
     * Number of nested rectangles for the shadow styles; the etched styles always draw two.
     */
    private int thickness           = 1;

    private Insets insets;
    private static final Insets _defaultInsets = new Insets( 3,3,3,3 );

    private boolean drawBorder = true;
    
    
    public PaddedPanel() {
        this( ETCHED_IN, _defaultInsets );
    }
    public PaddedPanel( int style ) {
        this( style,_defaultInsets );
    }
    public PaddedPanel( int style,int thickness ) {
        this( style, _defaultInsets );
        this.thickness = thickness;
    }

    /**
     * Keeps the given Insets object itself, so constructors that pass _defaultInsets all share
     * that one object.
     */
    public PaddedPanel( int style,Insets insets )
    {
        this.style  = style;
        this.insets = insets;
    }
    
    /**
     * When a border is drawn, each inset above 3 is reduced by 3 and any other becomes 3, e.g. 10
     * becomes 7 and 2 becomes 3; the caller's Insets object is changed in place.
     */
    public PaddedPanel( boolean drawBorder, Insets insets )
    {
        if( drawBorder )
        {
            insets.top = insets.top > 3 ? insets.top-3 : 3;
            insets.left = insets.left > 3 ? insets.left-3 : 3;
            insets.bottom = insets.bottom > 3 ? insets.bottom-3 : 3;
            insets.right = insets.right > 3 ? insets.right-3 : 3;    
            this.insets = insets;
        }
        else
        {
            this.insets = insets;    
        }
        
        this.drawBorder = drawBorder;
    }
    
    /**
     * Layout managers read this value to place children inside the border area.
     */
    public Insets getInsets()
    {
        return insets;
    }
    
    public void paint( Graphics g ) {
        g.setColor( getBackground() );
        if( drawBorder )
        {
            switch( style ) {
                case ETCHED_IN:  drawEtchedIn( g );    break;
                case ETCHED_OUT: drawEtchedOut( g );   break;
                case SHADOW_IN:  drawShadowIn( g );    break;
                case SHADOW_OUT: drawShadowOut( g );   break;
                // Style values outside the four constants paint nothing.
                default:                               break;
            }        
        }
    }
    /**
     * A sunken outer rectangle with a raised one a pixel inside gives a grooved edge; etched-out
     * swaps the two.
     */
    private void drawEtchedIn( Graphics g ) {
        Dimension d = getSize();
        g.draw3DRect( 0, 0, d.width-1, d.height-1, false  );
        g.draw3DRect( 1, 1, d.width-3, d.height-3, true   );
    }
    private void drawEtchedOut( Graphics g ) {
        Dimension d = getSize();
        g.draw3DRect( 1, 1, d.width-3, d.height-3, false  );
        g.draw3DRect( 0, 0, d.width-1, d.height-1, true   );
    }
    private void drawShadowIn( Graphics g ) {
        Dimension d = getSize();
        // Each pass moves one pixel inward: thickness 2 on a 50x30 panel draws (0,0,49,29) then
        // (1,1,47,27).
        for( int i = 0; i < thickness; i++ ) {
            g.draw3DRect( i, i, d.width-i*2-1, d.height-i*2-1, false );
        }
    }
    private void drawShadowOut( Graphics g ) {
        Dimension d = getSize();
        for( int i = 0; i < thickness; i++ ) {
            g.draw3DRect( i, i, d.width-i*2-1, d.height-i*2-1, true  );
        }
    }
}
