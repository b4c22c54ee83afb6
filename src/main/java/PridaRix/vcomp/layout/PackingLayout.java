/*
 * Packs components one after another in a row or column, each at its preferred length along the
 * orientation and stretched to the full inner extent across it. Minimum and preferred sizes add up
 * the components' lengths with gaps between them, take the largest size across the orientation,
 * and add the insets. Nothing shrinks components to fit, so any that reach past the container's
 * end lie outside it.
 */
package PridaRix.vcomp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public final class PackingLayout implements LayoutManager {

	/***********
	 * Constants to specify horizontal and vertical orientation.
	 ***********/
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL = 1;

	/***********
	 * Constants to specify horizontal and vertical size.
	 ***********/
	public final static int MINIMUM = 0;
	public final static int PREFERRED = 1;
	
	private int orientation = HORIZONTAL;
	private int hgap;
	private int vgap;

	public PackingLayout()
	{
		this(HORIZONTAL, 0, 0);
	}

	public PackingLayout(int orientation)
	{
		this(orientation, 0, 0);
	}

	public PackingLayout(int orientation, int hgap, int vgap)
	{
		this.orientation = orientation;
		this.hgap = hgap;
		this.vgap = vgap;
		if ( this.hgap < 0 ) this.hgap = 0;
		if ( this.vgap < 0 ) this.vgap = 0;
	}

	public void addLayoutComponent( String str, Component comp ) {}

	public void removeLayoutComponent( Component comp ) {}

	public void layoutContainer(Container container) {
		if ( container == null || container.getComponentCount() == 0 ) return;

		Dimension d = container.getSize();
		Insets insets = container.getInsets();
		d.width = d.width - insets.left - insets.right;
		d.height = d.height - insets.top - insets.bottom;

		int x = insets.left, y = insets.top;
		Component[] comps = container.getComponents();
		Dimension p;
		for ( int i = 0; i < comps.length; i++ )
		{
			p = comps[i].getPreferredSize();
			if (orientation == HORIZONTAL) {
				// For example, with inner height 30, preferred widths 40 and 25, hgap 4 and no
				// insets, the bounds are (0,0,40,30) and (44,0,25,30).
				comps[i].setBounds(x, y, p.width, d.height);
				x += (p.width + hgap);
			} else {
				comps[i].setBounds(x, y, d.width, p.height);
				y += (p.height + vgap);
			}
		}
	}

	/**
	 * Returns the largest width and the largest height over all components, using minimum or
	 * preferred sizes as min_prefer selects.
	 */
	private Dimension getLargestSize(Container container, int min_prefer) {
		if ( container == null || container.getComponentCount() == 0 )
			return new Dimension(0, 0);
		int maxW = 0, maxH = 0;
		Component[] comp = container.getComponents();
		Dimension d;
		for ( int i = 0; i < comp.length; i++ ) {
			if ( min_prefer == MINIMUM )
				d = comp[i].getMinimumSize();
			else
				d = comp[i].getPreferredSize();
			maxW = Math.max(d.width, maxW);
			maxH = Math.max(d.height, maxH);
		}
		return new Dimension(maxW, maxH);
	}

	public Dimension minimumLayoutSize(Container container) {
		if ( container == null || container.getComponentCount() == 0 )
			return new Dimension(0, 0);
		Dimension largest = getLargestSize(container, MINIMUM), d;
		int val = 0;
		Component[] comps = container.getComponents();
		Component comp;
		for ( int i = 0; i < comps.length; i++ ) {
			comp = comps[i];
			d = comp.getMinimumSize();
			if ( orientation == HORIZONTAL )
				val += d.width + hgap;
			else
				val += d.height + vgap;
		}
		Insets insets = container.getInsets();
		// Across the orientation only the largest component matters, since layoutContainer
		// stretches every component to the full inner extent.
		if ( orientation == HORIZONTAL )
			return new Dimension(val - hgap + insets.left + insets.right,
				largest.height + insets.top + insets.bottom);
		else
			return new Dimension(largest.width + insets.left + insets.right,
				val - vgap + insets.top + insets.bottom);
	}

	public Dimension preferredLayoutSize(Container container) {
		if ( container == null || container.getComponentCount() == 0 )
			return new Dimension(0, 0);
		Dimension largest = getLargestSize(container, PREFERRED), d;
		int val = 0;
		Component[] comps = container.getComponents();
		Component comp;
		for ( int i = 0; i < comps.length; i++ ) {
			comp = comps[i];
			d = comp.getPreferredSize();
			if ( orientation == HORIZONTAL )
				val += d.width + hgap;
			else
				val += d.height + vgap;
		}
		Insets insets = container.getInsets();
		if ( orientation == HORIZONTAL )
			return new Dimension(val - hgap + insets.left + insets.right,
				largest.height + insets.top + insets.bottom);
		else
			return new Dimension(largest.width + insets.left + insets.right,
				val - vgap + insets.top + insets.bottom);
	}

}
