/*
 * Lays every component out in one row or column at a common size, which is either the fixed item
 * size or the largest minimum size among the components. FixedSizeLayoutSeparator components are
 * not sized; they only advance the position by their own gap. Minimum and preferred sizes are the
 * same, computed from that common size times the component count plus the gaps.
 */
package PridaRix.vcomp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/***************
 * NOTE : This layout manager will align all components on the same dimension, apart from the
 * FixedSizeLayoutSeparator, ie. even empty panels will be counted as real components.
 ***************/
public final class FixedSizeLayout implements LayoutManager {

    /***********
     * Constants to specify horizontal and vertical orientation.
     ***********/
    public final static int HORIZONTAL = 0;
    public final static int VERTICAL = 1;


    private int orientation = HORIZONTAL;

	// size to use for all elements. If width or height equals 0, use the largest minimum size of the components.
	private Dimension itemSize = new Dimension(0, 0);

	// gap between every components.
	private int hgap;
	private int vgap;

	public FixedSizeLayout() {
		this(HORIZONTAL, 0, 0, 0, 0);
	}

	public FixedSizeLayout(int orientation) {
		this(orientation, 0, 0, 0, 0);
	}

	public FixedSizeLayout(int orientation, int fixedWidth, int fixedHeight) {
		this(orientation, fixedWidth, fixedHeight, 0, 0);
	}

	public FixedSizeLayout(int orientation, int fixedWidth, int fixedHeight, int hgap, int vgap)
	{
		this.orientation = orientation;
		this.itemSize = new Dimension(fixedWidth, fixedHeight);
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void setFixedSize( Dimension size )
	{
		this.itemSize = size;
	}

	public Dimension getFixedSize()
	{
		return this.itemSize;
	}

	public void addLayoutComponent( String str, Component comp ) {}

	public void removeLayoutComponent( Component comp ) {}

	public void layoutContainer(Container container) {

		if ( container == null || container.getComponentCount() == 0 ) return;

		Dimension d = itemSize;
		// If either side is 0, both sides are replaced by the largest minimum size, not just the
		// side that is zero.
		if ( d.width == 0 || d.height == 0 )
			d = getLargestSize(container);

		// Placement starts at 0,0 and does not take the container insets into account.
		int x = 0, y = 0;
		Component[] comp = container.getComponents();
		int gap;
		for ( int i = 0; i < comp.length; i++ ) {
			gap = 0;
			if ( comp[i] instanceof FixedSizeLayoutSeparator ) {
				gap = ((FixedSizeLayoutSeparator) comp[i]).getGap();
			}
			else
			{
				comp[i].setBounds(x, y, d.width, d.height);
			}
			// A separator with gap 0 steps like a full item. For example, items of 60 by 20 with
			// hgap 5 and no separators are placed at x 0, 65 and 130.
			if ( orientation == HORIZONTAL )
				x += ( gap == 0 ? d.width + hgap : gap );
			else
				y += ( gap == 0 ? d.height + vgap : gap );
		}
	}

	public Dimension minimumLayoutSize(Container container) {

		int count = container.getComponentCount();
		if ( container == null || count == 0 )
			return new Dimension(0, 0);

		Dimension d = itemSize;
		if ( d.width == 0 || d.height == 0 )
			d = getLargestSize(container);

		int w = d.width, h = d.height;
		// Every component, separators included, counts as one item: three 60-wide items with hgap
		// 5 give 3*60 + 2*5 = 190.
		if (orientation == HORIZONTAL)
			w = d.width * count + (count - 1) * hgap;
		else
			h = d.height * count + (count - 1) * vgap;

		return new Dimension(w, h);
	}

	public Dimension preferredLayoutSize(Container container)
	{
		return minimumLayoutSize(container);
	}

	private Dimension getLargestSize(Container container) {

		if ( container == null || container.getComponentCount() == 0 )
			return new Dimension(0, 0);

		// Starting at -1 means any size of zero or more wins the first comparison.
		int maxW = -1, maxH = -1;
		Component[] comp = container.getComponents();
		Dimension d;
		for ( int i = 0; i < comp.length; i++ ) {
			d = comp[i].getMinimumSize();
			maxW = Math.max(d.width, maxW);
			maxH = Math.max(d.height, maxH);
		}
		return new Dimension(maxW, maxH);
	}
}
