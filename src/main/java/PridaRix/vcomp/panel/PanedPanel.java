package PridaRix.vcomp.panel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.StringTokenizer;

/**
 * A panel split in two panes by a divider the user can drag. Orientation 0 puts the panes side
 * by side, 1 stacks them. The first pane is added with its size in pixels along the split,
 * add("180", first), then the second with add(second); it gets the rest. "RELATIVE 180" keeps
 * the first pane's share of the panel when the panel is resized.
 */
public class PanedPanel extends Panel implements LayoutManager
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int DIVIDER = 6;

	private int orientation;
	private int size;
	private boolean relative;
	// extent the size refers to, for a RELATIVE split; set at the first layout.
	private int baseExtent;
	private int dragStart = -1;
	private int dragSize;

	public PanedPanel(int orientation)
	{
		this.orientation = orientation;
		setLayout(this);
		Divider d = new Divider();
		addMouseListener(d);
		addMouseMotionListener(d);
	}

	public void addLayoutComponent(String name, Component comp)
	{
		StringTokenizer st = new StringTokenizer(name);
		try
		{
			String s = st.nextToken();
			relative = s.equalsIgnoreCase("RELATIVE");
			if (relative) s = st.nextToken();
			size = Integer.parseInt(s);
			baseExtent = 0;
		}
		catch (Exception e) { }
	}

	public void removeLayoutComponent(Component comp) { }

	private int extent()
	{
		Dimension d = getSize();
		Insets in = getInsets();
		return orientation == HORIZONTAL ? d.width - in.left - in.right : d.height - in.top - in.bottom;
	}

	/**
	 * Size of the first pane now: the given size, or its share of the panel for RELATIVE.
	 */
	private int firstSize(int extent)
	{
		int s = size;
		if (relative && extent > 0)
		{
			if (baseExtent == 0) baseExtent = extent;
			s = (int) ((long) size * extent / baseExtent);
		}
		return Math.max(0, Math.min(s, extent - DIVIDER));
	}

	public void layoutContainer(Container parent)
	{
		Insets in = getInsets();
		Dimension d = getSize();
		int w = d.width - in.left - in.right;
		int h = d.height - in.top - in.bottom;
		int s = firstSize(extent());
		int n = getComponentCount();
		if (n > 0)
		{
			Component first = getComponent(0);
			if (orientation == HORIZONTAL) first.setBounds(in.left, in.top, s, h);
			else first.setBounds(in.left, in.top, w, s);
		}
		if (n > 1)
		{
			Component second = getComponent(1);
			int o = s + DIVIDER;
			if (orientation == HORIZONTAL) second.setBounds(in.left + o, in.top, Math.max(0, w - o), h);
			else second.setBounds(in.left, in.top + o, w, Math.max(0, h - o));
		}
	}

	private Dimension layoutSize(boolean preferred)
	{
		Insets in = getInsets();
		int along = size + DIVIDER, across = 0;
		for (int i = 0; i < getComponentCount() && i < 2; i++)
		{
			Dimension c = preferred ? getComponent(i).getPreferredSize() : getComponent(i).getMinimumSize();
			int a = orientation == HORIZONTAL ? c.width : c.height;
			int b = orientation == HORIZONTAL ? c.height : c.width;
			if (i == 1) along += a;
			across = Math.max(across, b);
		}
		return orientation == HORIZONTAL
			? new Dimension(along + in.left + in.right, across + in.top + in.bottom)
			: new Dimension(across + in.left + in.right, along + in.top + in.bottom);
	}

	public Dimension preferredLayoutSize(Container parent) { return layoutSize(true); }

	public Dimension minimumLayoutSize(Container parent) { return layoutSize(false); }

	public void paint(Graphics g)
	{
		super.paint(g);
		if (getComponentCount() < 2) return;
		Insets in = getInsets();
		Dimension d = getSize();
		int o = firstSize(extent());
		g.setColor(getBackground());
		if (orientation == HORIZONTAL)
			g.draw3DRect(in.left + o + 1, in.top, DIVIDER - 3, d.height - in.top - in.bottom - 1, true);
		else
			g.draw3DRect(in.left, in.top + o + 1, d.width - in.left - in.right - 1, DIVIDER - 3, true);
	}

	/**
	 * Drags the divider: the gap between the panes belongs to this panel, so its mouse events
	 * come here.
	 */
	class Divider extends MouseAdapter implements MouseMotionListener
	{
		private int pos(MouseEvent e)
		{
			Insets in = getInsets();
			return orientation == HORIZONTAL ? e.getX() - in.left : e.getY() - in.top;
		}

		private boolean onDivider(MouseEvent e)
		{
			int p = pos(e) - firstSize(extent());
			return getComponentCount() > 1 && p >= 0 && p < DIVIDER;
		}

		public void mousePressed(MouseEvent e)
		{
			if (onDivider(e))
			{
				dragStart = pos(e);
				dragSize = firstSize(extent());
			}
		}

		public void mouseReleased(MouseEvent e)
		{
			dragStart = -1;
		}

		public void mouseDragged(MouseEvent e)
		{
			if (dragStart < 0) return;
			int ext = extent();
			int s = Math.max(0, Math.min(dragSize + pos(e) - dragStart, ext - DIVIDER));
			size = s;
			baseExtent = ext;
			invalidate();
			validate();
			repaint();
		}

		public void mouseMoved(MouseEvent e)
		{
			setCursor(Cursor.getPredefinedCursor(!onDivider(e) ? Cursor.DEFAULT_CURSOR
				: orientation == HORIZONTAL ? Cursor.E_RESIZE_CURSOR : Cursor.S_RESIZE_CURSOR));
		}

		public void mouseExited(MouseEvent e)
		{
			if (dragStart < 0) setCursor(Cursor.getDefaultCursor());
		}
	}
}
