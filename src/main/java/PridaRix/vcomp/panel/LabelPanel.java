/*
 * Draws an etched frame around the whole panel, with an optional text label set into its top edge.
 * getInsets reserves room for the frame, both margins and the label's font height, so the layout
 * manager keeps children clear of them. paint draws the frame half a text line down, then blanks a
 * strip behind the label and draws the text over it. The size methods widen the panel so the label
 * always fits.
 */
package PridaRix.vcomp.panel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A lightweight frame for grouping components, with a text label.
 * This class does not do anything, but paints a lightweight 
 * frame around the entire panel.
 */	

public class LabelPanel extends Panel
{
	protected String label;
	private Insets outerMargin;
	/**
	 * A 5-pixel inner margin applies by default; the outer margin starts as null.
	 */
	private Insets innerMargin = new Insets(5,5,5,5);    

	/**
	 * Create a new LabelPanel with the specified label.
	 * @param label the label for this LabelPanel.
	 */

	public LabelPanel(String label)
	{
		this.label = label;
	}

	/**
	 * Set the label of this panel.
	 * @param label the new label of this panel.
	 */
	 
	public void setLabel(String label)
	{
		this.label = label;
		repaint();
	}

	public final Insets getInsets()
	{
		Insets i = innerMargin;
		Insets o = outerMargin;
		Insets insets = new Insets(3,3,3,3);
		if(i != null)
		{
			insets.top += i.top;
			insets.bottom += i.bottom;
			insets.left += i.left;
			insets.right += i.right;
		} 
		if(o != null)
		{
			insets.top += o.top;
			insets.bottom += o.bottom;
			insets.left += o.left;
			insets.right += o.right;
		} 
		// With the default inner margin, no outer margin and a font height of 15, the top inset is
		// 3+5+15 = 23 and the others are 8.
		if ((label != null) && (label.length() != 0))
		{
		   try { 
				int h = getFontMetrics(getFont()).getHeight();
				insets.top += h;
			}
			catch (NullPointerException e)
			{ insets.top += 15; }
		}
		return insets;
	}

	public synchronized void update(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0,0,d.width, d.height);
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d	= getSize();
		boolean drawString = false;
		int x = 0, y = 0;
		int w = 0, descent = 0;
		int h = 0;

		g.setColor(getBackground());
		if (label != null && label.length() > 0)
		{
			Font font = getFont();
			FontMetrics fm = getFontMetrics(font);
			w = fm.stringWidth(label);
			h = fm.getHeight();
			descent = fm.getMaxDescent();
			g.setFont(font);
			drawString = true;
		}

		Insets m;
		if( outerMargin != null ) m = outerMargin;
		else m = new Insets(0,0,0,0);

		// The frame drops by half the label height so the label straddles its top edge; with no
		// label h stays 0 and the frame starts at the top.
		g.draw3DRect(1 + m.left, h/2 + m.top, d.width-1-m.left-m.right, 
						 d.height-1-h/2-m.top-m.bottom, false);
		g.draw3DRect(2 + m.left, h/2+1+m.top, d.width-3-m.left-m.right, 
						 d.height-3-h/2-m.top-m.bottom, true);
		if (drawString)
		{
			g.setColor(getBackground());
			// Fills the background over the frame lines from x 5 for the label width plus 6, so
			// the text, drawn from x 10, has a 5-pixel gap before the lines on the left side and 1
			// on the right.
			g.fillRect(5 + m.left, m.top, w+6, h);
			g.setColor(getForeground());
	   	// The baseline is the font height less the maximum descent plus 1, so descenders stay
	   	// inside the blanked strip.
	   	g.drawString(label, 10 + m.left, m.top + h-descent+1);
		}

	}

	public Dimension getMinimumSize()
	{
		Dimension d = super.getMinimumSize();
		Font font = getFont();
		if (font != null && label != null)
		{
			int w = getFontMetrics(font).stringWidth(label);
			// With a layout set, the outer margin is added only to the label width. With the
			// layout set to null, it is added to both dimensions afterwards.
			w += 16; // space around the label
			if (outerMargin != null && getLayout() != null)
				w += outerMargin.left + outerMargin.right;
			if (w > d.width)
				d.width = w;
		}

		Insets m = outerMargin;
		if (m != null && getLayout() == null)
		{
			d.width += m.left + m.right;
			d.height += m.top + m.bottom;
		}
		return d;
	}

	public Dimension getPreferredSize() 
	{
		Dimension d = super.getPreferredSize();
		Font font = getFont();
		if (font != null && label != null)
		{
			int w = getFontMetrics(font).stringWidth(label);
			w += 16; // space around the label
			if (outerMargin != null && getLayout() != null)
				w += outerMargin.left + outerMargin.right;
			if (w > d.width)
				d.width = w;
		}

		Insets m = outerMargin;
		if (m != null && getLayout() == null)
		{
			d.width += m.left + m.right;
			d.height += m.top + m.bottom;
		}
		return d;
	}

	public void setOuterMargin(Insets insets)
	{
		outerMargin = new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}
	
	public void setInnerMargin(Insets insets)
	{
		innerMargin = new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}

   public Insets getOuterMargin()
	{
		return(outerMargin);
	}
	
	public Insets getInnerMargin()
	{
		return(innerMargin);
	}
}
