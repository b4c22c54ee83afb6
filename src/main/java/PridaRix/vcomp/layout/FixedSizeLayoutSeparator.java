/*
 * Empty panel that FixedSizeLayout never sizes; the layout advances by its gap instead.
 */
package PridaRix.vcomp.layout;

import java.awt.Panel;

public final class FixedSizeLayoutSeparator extends Panel {

	int gap;

	public FixedSizeLayoutSeparator( int gap )
	{
		this.gap = gap;
	}

	public int getGap() {
		return gap;
	}

}
