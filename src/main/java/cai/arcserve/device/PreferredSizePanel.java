/*
 * A scrollable panel that reports a fixed preferred size, given as a width and height when it is
 * built, instead of a size worked out from its contents.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.ScrollablePanel;

import java.awt.Dimension;

public class PreferredSizePanel extends ScrollablePanel {
	Dimension psize;
	
	public PreferredSizePanel(int w, int h) {
		super();
		psize = new Dimension(w, h);
	}

	@Override
	public Dimension getPreferredSize()
	{
		// psize stays null until the constructor body assigns it, so any call made during super()
		// falls back to the computed size.
		if( psize == null )
			return super.getPreferredSize();
		
		return psize;
	}
}
