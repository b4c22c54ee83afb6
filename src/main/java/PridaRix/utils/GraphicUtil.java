/*
 * Static drawing helpers on an AWT Graphics: dotted lines and rectangles, and bevelled 3D
 * rectangles whose border width comes from the shared thick setting.
 */
package PridaRix.utils;

import java.awt.Color;
import java.awt.Graphics;

public class GraphicUtil {

	/**
	 * Shared by every caller, so setLineThickness changes the border of all later draw3DRect
	 * calls.
	 */
	static int thick = 2;

	public static void setLineThickness(int t)
	{
		thick = t;
	}

	public static void drawHorizontalDottedLine(Graphics g, int x, int y, int tox)
	{
		// Draws one-pixel dots on every second pixel, stopping before tox.
		for ( int i = x; i < tox; i += 2 )
			g.drawLine(i, y, i, y);
	}

	public static void drawVerticalDottedLine(Graphics g, int x, int y, int toy)
	{
		for ( int i = y; i < toy; i += 2 )
			g.drawLine(x, i, x, i);
	}

	public static void drawDottedRect(Graphics g, int x, int y, int width, int height)
	{
		if ( g != null ) {
			Color oldColor = g.getColor();
			g.setColor(Color.black);
			GraphicUtil.drawHorizontalDottedLine(g, x, y, x + width);
			GraphicUtil.drawVerticalDottedLine(g, x, y, y + height);
			GraphicUtil.drawHorizontalDottedLine(g, x, y + height, x + width);
			GraphicUtil.drawVerticalDottedLine(g, x + width, y, y + height);
			g.setColor(oldColor);
		}
	}

	public static void draw3DRect(Graphics g, int x, int y, int width, int height, boolean raised)
	{
		if ( g != null ) {
			int i;
			Color oldColor = g.getColor();
			// When raised, the top and left edges are twice-brightened and the bottom and right
			// edges are gray; when sunken, the two are swapped. Each pass is inset one pixel: with
			// thick 2, x 0 and width 10, the top lines run from 0 to 9 at y 0 and from 1 to 8 at y
			// 1.
			if ( !raised ) g.setColor(Color.gray); else g.setColor(oldColor.brighter().brighter());
			for ( i = 0; i < thick; i++ )
			{
				g.drawLine(x + i, y + i, x + width - (i + 1), y + i);
				g.drawLine(x + i, y + i + 1, x + i, y + height - (i + 1));
			}
			if ( !raised ) g.setColor(oldColor.brighter().brighter()); else g.setColor(Color.gray);
			for ( i = 1; i <= thick; i++ )
			{
				g.drawLine(x + i - 1, y + height - i, x + width - i,  y + height - i);
				g.drawLine(x + width - i, y + i - 1, x + width - i,  y + height - i);
			}
			g.setColor(oldColor);
		}
	}

}
