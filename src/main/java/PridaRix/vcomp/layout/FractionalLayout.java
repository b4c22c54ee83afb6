/*
 * Splits a container's inner length among components by fractions given as the add constraint
 * strings. Each component gets its fraction of the space left after the gaps, and the full extent
 * across the orientation. Components are placed in the order they were registered, which is kept
 * in a vector alongside a component-to-fraction table. Minimum and preferred sizes scale the
 * biggest component's extent by its fraction so that this component still fits.
 */
package PridaRix.vcomp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class FractionalLayout implements LayoutManager {

	/***********
	 * Constants to specify horizontal and vertical orientation.
	 ***********/
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL = 1;

    private int orientation = HORIZONTAL;

	// fraction of the available space given to each component, in the order they were added.
	private Hashtable fractions = new Hashtable();
	private Vector components = new Vector();

	// gap between every components.
	private int hgap;
	private int vgap;

	public FractionalLayout() {
		this(HORIZONTAL, 0, 0);
	}

	public FractionalLayout(int orientation) {
		this(orientation, 0, 0);
	}

	public FractionalLayout(int orientation, int hgap, int vgap)
	{
		this.orientation = orientation;
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent( String str, Component comp )
	{
		try
		{
			// A constraint that is not a number throws before either put, so the component stays
			// unregistered and layoutContainer never places it.
			fractions.put(comp, new Float(str));
			components.addElement(comp);
		}
		catch (NumberFormatException e) { }
	}

	public void removeLayoutComponent( Component comp ) {
		try
		{
			components.removeElement(comp);
			fractions.remove(comp);
		}
		catch ( Exception e) { }
	}

	public void layoutContainer(Container container) {
		Dimension d = container.getSize();
		Insets insets = container.getInsets();
		if ( components.size() == 0 ) return;

		int x = insets.left, y = insets.top, s = 0, maxWidth, maxHeight;
		maxWidth = d.width - insets.left - insets.right;
		maxHeight = d.height - insets.top - insets.bottom;

		// Gaps are taken off first. For example, width 200 with no insets and three components
		// with hgap 10 leaves 180; fractions 0.5, 0.25 and 0.25 then give widths 90, 45 and 45 at
		// x 0, 100 and 155.
		if (orientation == HORIZONTAL)
			maxWidth -= (components.size() - 1) * hgap;
		else
			maxHeight -= (components.size() - 1) * vgap;

		Float fraction;
		Component comp;
		Enumeration enumeration = components.elements();
		while ( enumeration.hasMoreElements() )
		{
			comp = (Component) enumeration.nextElement();
			fraction = (Float) fractions.get(comp);
			if ( orientation == HORIZONTAL )
			{
				// The cast truncates, so the pieces can add up to a few pixels less than the
				// space; nothing checks that the fractions add up to 1.
				s = (int) (maxWidth * fraction.floatValue());
				comp.setBounds(x, y, s, maxHeight);
				x += ( s + hgap );
			}
			else
			{
				s = (int) (maxHeight * fraction.floatValue());
				comp.setBounds(x, y, maxWidth, s);
				y += ( s + vgap );
			}
		}
	}

	public Dimension minimumLayoutSize(Container container) {

		Dimension dim = new Dimension(0, 0), d;
		Component comp, largest = null;
		if ( components.size() == 0 ) return dim;
		Enumeration enumeration = components.elements();
		while ( enumeration.hasMoreElements() )
		{
			comp = (Component) enumeration.nextElement();
			d = comp.getMinimumSize();
			if ( orientation == HORIZONTAL )
			{
				if ( dim.width < d.width )
				{
					dim.width = d.width;
					largest = comp;
				}
				// Across the orientation, the container needs the largest extent of any component.
				dim.height = Math.max(dim.height,d.height);
			}
			else
			{
				if ( dim.height < d.height )
				{
					dim.height = d.height;
					largest = comp;
				}
				dim.width = Math.max(dim.width,d.width);
			}
		}
		// The needed length is the largest extent divided by that component's fraction: a 60-pixel
		// minimum at 0.25 needs 240, plus the gaps, so that component still gets its 60. When no
		// component has a positive extent, the first component's fraction is used.
		Float f = (Float) fractions.get(largest != null ? largest : components.firstElement());
		if ( orientation == HORIZONTAL )
		{
			dim.width = (int) (dim.width / f.floatValue());
			dim.width += (components.size() - 1) * hgap;
		}
		else
		{
			dim.height = (int) (dim.height / f.floatValue());
			dim.height += (components.size() - 1) * vgap;
		}
		Insets insets = container.getInsets();
		dim.height += insets.top + insets.bottom;
		dim.width += insets.left + insets.right;
		return dim;
	}

	public Dimension preferredLayoutSize(Container container)
	{
		Dimension dim = new Dimension(0, 0), d;
		Component comp, largest = null;
		if ( components.size() == 0 ) return dim;
		Enumeration enumeration = components.elements();
		while ( enumeration.hasMoreElements() )
		{
			comp = (Component) enumeration.nextElement();
			d = comp.getPreferredSize();
			if ( orientation == HORIZONTAL )
			{
				if ( dim.width < d.width )
				{
					dim.width = d.width;
					largest = comp;
				}
				dim.height = Math.max(dim.height,d.height);
			}
			else
			{
				if ( dim.height < d.height )
				{
					dim.height = d.height;
					largest = comp;
				}
				dim.width = Math.max(dim.width,d.width);
			}
		}
		// Same computation as minimumLayoutSize, but using preferred sizes.
		Float f = (Float) fractions.get(largest != null ? largest : components.firstElement());
		if ( orientation == HORIZONTAL )
		{
			dim.width = (int) (dim.width / f.floatValue());
			dim.width += (components.size() - 1) * hgap;
		}
		else
		{
			dim.height = (int) (dim.height / f.floatValue());
			dim.height += (components.size() - 1) * vgap;
		}
		Insets insets = container.getInsets();
		dim.height += insets.top + insets.bottom;
		dim.width += insets.left + insets.right;
		return dim;
	}
}
