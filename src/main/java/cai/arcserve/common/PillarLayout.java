/*
 * Stacks a container's visible components top to bottom with a fixed gap, inside both the
 * container's insets and an extra _insets margin. preferredLayoutSize and minimumLayoutSize add up
 * the child heights plus gaps and take the widest child. layoutContainer compares the container's
 * current size with its preferred size and places children by stretchMode. NONE centres the stack
 * unless centering is off, HORIZONTAL gives each child the full inner width, VERTICAL scales
 * heights by actual over preferred height, and BOTH does both. The add and remove callbacks keep
 * no state; children are read from the container on every call.
 */
package cai.arcserve.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class PillarLayout implements LayoutManager
{
	public static final int NONE       = 0;
	public static final int HORIZONTAL = 1;
	public static final int VERTICAL   = 2;
	public static final int BOTH       = 3;
    
	/**
	 * Gap in pixels for constructors that take no gap.
	 */
	private static int _defaultGap = 2;
    
	private int gap;
	private int stretchMode = NONE;
        
	/**
	 * Extra margin added to the container's own insets on every side; zero unless an Insets
	 * constructor supplies one, which is stored as given.
	 */
	private Insets _insets = new Insets( 0, 0, 0, 0 );
    
	/**
	 * Read only by the default (NONE) branch of layoutContainer.
	 */
	public boolean centering = true;

	public PillarLayout() 
	{
		this( _defaultGap, 0 );
	}

	public PillarLayout( int gap ) 
	{
		this( gap, 0 );
	}

	/**
	 * Mode 0 is NONE; a value outside the four constants also takes the default branch.
	 */
	public PillarLayout( int gap, int mode ) 
	{
		this.gap         = gap;
		this.stretchMode = mode;
	}

     public PillarLayout( Insets i ) 
    {
        this( _defaultGap, 0,i );
    }      
     
    public PillarLayout( int gap, Insets i ) 
    {
        this( gap, 0,i );
    }      
    
    public PillarLayout( int gap, int mode, Insets i ) 
    {
        this.gap = gap;
        this.stretchMode = mode;
        this._insets = i;
    }      
     
     public void disableCentering()
     {
        centering = false;    
     }
	/**
	 * Not used by this layout; components are taken from the container.
	 * @param name the component name
	 * @param comp the component to be added
	 */
	public void addLayoutComponent(String name, Component comp) 
	{
	}
	/**
	 * Not used by this layout; components are taken from the container.
	 * @param comp the component to remove
	 */
	public void removeLayoutComponent(Component comp) 
	{
	}
	/**
	 * Determines the preferred size of the components in the specified
	 * container.
	 * @param target the container in which to do the layout
	 * @return preferred size 
	 */
	public Dimension preferredLayoutSize(Container target) 
	{
		Insets insets = target.getInsets();
		Dimension dim = new Dimension(0, 0);
		int ncomponents = target.getComponentCount();
		boolean first = true;
        
		for( int i = 0 ; i < ncomponents ; i++ ) 
		{
			Component comp = target.getComponent( i );
			if( comp.isVisible() ) 
			{
				Dimension d = comp.getPreferredSize();
				// A gap goes before every visible component except the first visible one. Three
				// visible 20-high components with gap 2 give 64.
				if( !first ) dim.height += gap;
				first = false;
				dim.height = dim.height + d.height;
				dim.width = Math.max( d.width, dim.width );
			}
            
		}

		// Both inset sets widen the result: a widest child of 100, container insets of 2 per side
		// and _insets of 5 per side give 114.
		dim.width  = dim.width + insets.left + _insets.left + insets.right + _insets.right;			
		dim.height = dim.height + insets.top + _insets.top + insets.bottom + _insets.bottom;
		return( dim );
	}

	/**
	 * Determine minimum size of this container based
	 * on its contained components.
	 *
	 * @param target the container
	 * @return minimum container size
	 */
	public Dimension minimumLayoutSize( Container target ) 
	{
		Insets insets = target.getInsets();
		Dimension dim = new Dimension( 0, 0 );
		int ncomponents = target.getComponentCount();
		boolean first = true;
		for( int i = 0 ; i < ncomponents ; i++ ) 
		{
			Component comp = target.getComponent( i );
			if( comp.isVisible() ) 
			{
				// Same sums as the preferred size, but from each child's minimum size.
				Dimension d = comp.getMinimumSize();
				dim.width  = Math.max( d.width, dim.width );
				dim.height = dim.height + d.height;
				if( !first ) dim.height = dim.height + gap;
				first = false;
			}
		}

		dim.width  = dim.width + insets.left + _insets.left + insets.right + _insets.right;
		dim.height = dim.height + insets.top + _insets.top + insets.bottom + _insets.bottom;

		return( dim );
	}

	/**
	 * Stacks the visible components vertically according to the stretch mode.
	 * @param target the container in which to do the layout
	 */
	public void layoutContainer(Container target) 
	{
		Insets insets = target.getInsets();
		int top = insets.top + _insets.top;
		int left = 0;
		int ncomponents = target.getComponentCount();
		// Unless the container's preferred size was set explicitly, this comes from
		// preferredLayoutSize and already includes both inset sets.
		Dimension preferredSize = target.getPreferredSize(); 
		Dimension targetSize = target.getSize();

		switch( stretchMode ) 
		{
	          case HORIZONTAL:
	          {
	          	// Centres only when the container is taller than its preferred height plus the
	          	// extra top and bottom margins. Example: height 200, preferred 100, no insets
	          	// gives top = 0 + 100 - 50 = 50.
	          	if( targetSize.height > preferredSize.height + _insets.top + _insets.bottom )
	        	{
	          	 top = top + targetSize.height / 2 - preferredSize.height / 2;
	          	}
			
	          	for( int i = 0 ; i < ncomponents ; i++ ) 
	          	{
	          		Component comp = target.getComponent( i );
	          		// left is reset for every child, so all children share the same left edge.
	          		left = insets.left + _insets.left;
	          		if( comp.isVisible() ) 
	          		{
	          			Dimension ps = comp.getPreferredSize();
	          			// Width is the container width less both left and right inset pairs;
	          			// height stays at the child's preferred height.
	          			comp.setBounds( left, top, targetSize.width - ( insets.right + _insets.right ) - ( insets.left + _insets.left ), ps.height );
	          			top = top + ps.height + gap;
	          		}
	          	}
				break;
	          }
	          case VERTICAL : 
	          {
	          	float hRatio;
	        
	          	if( targetSize.height > preferredSize.height + _insets.top + _insets.bottom ) 
	          	{
	          		// Example: container height 300 and preferred 200 give 1.5, so a 40-high child
	          		// gets 60; the int cast truncates fractions.
	          		hRatio = (float)targetSize.height / preferredSize.height;
	          	}
	          	else {
	          		hRatio = 1.0f;
	          	}
			
	          	for( int i = 0 ; i < ncomponents ; i++ ) 
	          	{
	          		Component comp = target.getComponent( i );
	          		left = insets.left + _insets.left;
	          		if ( comp.isVisible() ) 
	          		{
	          			Dimension ps = comp.getPreferredSize();

	          			// If the container is wider than needed, the child is centred at the
	          			// stack's preferred width; otherwise it fills the inner width.
	          			if( targetSize.width > preferredSize.width + _insets.left + _insets.right )
	          			{
	          				left = targetSize.width / 2 - preferredSize.width / 2;
	          			    comp.setBounds( left, top, preferredSize.width, (int)(hRatio * ps.height) );	
	          			}
	          			else
	          			{
	          				comp.setBounds( left, top, targetSize.width - (insets.right + _insets.right) - (insets.left + _insets.left), (int)(hRatio * ps.height) );
	          			}
					    top = top + (int)(hRatio * ps.height) + gap;
	          		}
	          	}
				break;
	          }
	          case BOTH : 
	          {
	          	float hRatio;
	        
	          	if( targetSize.height > preferredSize.height + _insets.top + _insets.bottom ) 
	          	{
	          		hRatio = (float)targetSize.height / preferredSize.height;
	          	}
	          	else 
	          	{
	          		hRatio = 1.0f;
	          	}
			    
	          	for( int i = 0 ; i < ncomponents ; i++ )
	          	{
	          		Component comp = target.getComponent( i );
	          		left = insets.left + _insets.left;
	          		if( comp.isVisible() ) 
	          		{
	          			Dimension ps = comp.getPreferredSize();
	          			// BOTH fills the inner width and scales the heights by the same ratio as
	          			// VERTICAL.
	          			comp.setBounds( left, top, targetSize.width - ( insets.right + _insets.right ) - ( insets.left + _insets.left ), (int)(hRatio * ps.height) );
					
	          			top = top + (int)(hRatio * ps.height) + gap;
	          		}
	          	}
				break;
			  }
	          default : 
	          {
	          	if( targetSize.height > preferredSize.height + _insets.top + _insets.bottom )
	          	{
	          	 // With centring off, top starts at the container's top inset plus _insets.top.
	          	 if( centering )  top = top + targetSize.height / 2 - preferredSize.height / 2;
	          	 else top = insets.top + _insets.top;
	          	}
			
	          	for( int i = 0 ; i < ncomponents ; i++ ) 
	          	{
	          		// Without centering, the stack starts at both top insets and each child at
	          		// both left insets, but still uses the stack's preferred width when there is
	          		// room.
	          		Component comp = target.getComponent( i );
	          		left = insets.left + _insets.left;
	          		if( comp.isVisible() ) 
	          		{
	          			Dimension ps = comp.getPreferredSize();
				  
	          			if( targetSize.width > preferredSize.width + _insets.left + _insets.right    )
	          			{
	          				// Left likewise starts at both left insets when centring is off.
	          				if( centering) left = targetSize.width / 2 - preferredSize.width / 2;
	          			    else left = insets.left + _insets.left;
					        comp.setBounds( left, top, preferredSize.width, ps.height );	
	          			}
	          			else
	          			{
	          				comp.setBounds( left, top, targetSize.width - (insets.right + _insets.right) - (insets.left + _insets.left), ps.height );	
	          			}
					    top = top + ps.height + gap ;
	          		}   
	          	}
				break;
	          }
	      }
	}
}
