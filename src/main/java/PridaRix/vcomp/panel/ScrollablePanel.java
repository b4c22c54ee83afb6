package PridaRix.vcomp.panel;

import java.awt.Panel;

/**
 * The base of the tall forms. It stays a plain Panel, so callers can set any layout on it
 * (BorderLayout, CardLayout) and CardLayout.show works on it directly.
 */
public class ScrollablePanel extends Panel
{
	public ScrollablePanel()
	{
		super();
	}
}
