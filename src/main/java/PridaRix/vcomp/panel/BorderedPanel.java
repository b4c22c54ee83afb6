package PridaRix.vcomp.panel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel class that provides a simple square border around
 * the edge of the panel.
 */
public class BorderedPanel extends Panel
{
	/**
	 * Style selects the drawing in paint; a value outside these four makes paint draw no border at
	 * all.
	 */
	public static final int ETCHED_IN = 0;
	public static final int ETCHED_OUT = 1;
	public static final int SHADOW_IN = 2; 
	public static final int SHADOW_OUT = 3;
	private int style = ETCHED_IN;
   private int thickness = 1;

	private Insets insets;
	private static final Insets _defaultInsets = new Insets(3,3,3,3);

	/**
	 * Create a BorderedPanel with an ETCHED_IN border style.
	 */
	public BorderedPanel()
	{ this(ETCHED_IN, _defaultInsets); }

	/**
	 * Create a BorderedPanel with the specified border style.
	 */
	public BorderedPanel(int style)
	{ this(style, _defaultInsets); }

	/**
	 * Create a BorderedPanel with the specified border style
    * and thickness.
	 */
	public BorderedPanel(int style, int thickness)
	{ 
      // Thickness is set after the delegated constructor because that call fixes style and insets
      // only; only the two SHADOW styles read it.
      this(style, _defaultInsets);
      this.thickness = thickness; 
   }

   /**
    * Create a BorderedPanel with the specified border style and insets.
    */
	public BorderedPanel(int style, Insets insets)
	{
		super();
		this.style = style;
		this.insets = insets;
	}

	/**
	 * Get a lightweight border region wrapped around the
	 * panel.
	 */
	public Insets getInsets()
	{ 
		// Two pixels are added on each side to clear the border, so the default 3 gives insets of
		// 5.
		return new Insets (insets.top+2, insets.left+2, insets.bottom+2, insets.right+2);
	}

	/**
	 * Override the default paint method with one that uses a
	 * lightweight components border.
	 */
	public void paint(Graphics g)
	{
		g.setColor(getBackground());
		switch(style)
		{
			case ETCHED_IN:
				drawEtchedIn(g);
				break;
			case ETCHED_OUT:
				drawEtchedOut(g);
				break;
			case SHADOW_IN:
				drawShadowIn(g);
				break;
			case SHADOW_OUT:
				drawShadowOut(g);
				break;
		}
	}

	private void drawEtchedIn(Graphics g)
	{
		Dimension d = getSize();
		// A sunken rectangle with a raised one one pixel inside it forms the etched groove;
		// drawEtchedOut swaps the raised flags and the drawing order.
		g.draw3DRect(0, 0, d.width, d.height, false);
		g.draw3DRect(1, 1, d.width-2, d.height-2, true);
	}

	private void drawEtchedOut(Graphics g)
	{
		Dimension d = getSize();
		g.draw3DRect(1, 1, d.width-2, d.height-2, false);
		g.draw3DRect(0, 0, d.width, d.height, true);
	}

   /* Drawing for the Shadow borders follow */

	private void drawShadowIn(Graphics g)
	{
		Dimension d = getSize();
		// Each pass moves one pixel inward on every side; width 100 with thickness 2 draws
		// rectangles 99 and 97 wide. A thickness of 0 or less draws nothing.
		for (int i=0; i<thickness; i++)
			g.draw3DRect(i, i, d.width-i*2-1, d.height-i*2-1, false);
	}

	private void drawShadowOut(Graphics g)
	{
		Dimension d = getSize();
		for (int i=0; i<thickness; i++)
			g.draw3DRect(i, i, d.width-i*2-1, d.height-i*2-1, true);
	}
}
