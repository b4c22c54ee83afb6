/*
 * Implements an AWT container that draws a bar of 3D-shadowed tabs along one edge and uses a
 * CardLayout to show the page component that belongs to the selected tab. add() wraps each page in
 * an MlTab appended to _tabs. The layout pass (doLayout into layoutTopBottom or layoutLeftRight)
 * writes every tab's box, label position and row back into that MlTab, and paint, select and
 * getTabRect read them, so tabs must be laid out before they are drawn or hit-tested. Mouse
 * presses and keys move the highlighted focus tab and call showPage, which swaps _activeTab,
 * repaints the old and new tab areas, flips the card and notifies MlTabListeners. Resource values
 * arriving through setValuesConverted update the fields and trigger a new layout or a repaint.
 */
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The panel is registered as a KeyListener on each page component in add(), so keyPressed runs for
 * keys typed inside a page. Mouse, key and focus events aimed at the panel itself arrive through
 * processEvent, because the constructor enables those event masks.
 */
public class MlTabPanel extends MlPanel implements KeyListener
{
	/* Corner styles */
	public final static int CORNER_NONE = 0;
	/**
	 * The corner style also sets how much extra room layout gives each tab edge: co is
	 * _cornerDimension times 0.5 for CORNER_LINE or 0.3 for CORNER_ARC, plus 0.99, then truncated.
	 * With a dimension of 2, both styles give 1. CORNER_NONE and any other value give 0.
	 */
	public final static int CORNER_LINE = 1;
	public final static int CORNER_ARC = 2;

	/* Tab placements */
	public final static int TABS_ON_TOP = 0;
	/**
	 * TABS_ON_TOP and TABS_ON_BOTTOM share layoutTopBottom and the TopBottom drawing methods,
	 * which mirror y for the bottom case. TABS_ON_LEFT and TABS_ON_RIGHT share the LeftRight
	 * methods, which mirror x for the right case.
	 */
	public final static int TABS_ON_BOTTOM = 1;
	public final static int TABS_ON_LEFT = 2;
	public final static int TABS_ON_RIGHT = 3;

	/**
	 * One resource map is shared by every instance. It is built on first use and then handed to
	 * each new panel as its _resourceMap.
	 */
	private static MlTabPanelResourceMap _tabPanelResMap = null;
	private static void initResourceMap()
	{
		if(_tabPanelResMap != null)
			return;
		_tabPanelResMap = new MlTabPanelResourceMap();
	}

	/**
	 * Serves as the starting capacity of _tabs and as the size of the per-pass row table. A layout
	 * pass gives up with a warning once the row index would reach 31, returning before any tab
	 * positions are assigned, so at most 31 rows are laid out.
	 */
	private final static int MAX_TAB_ROWS = 32;

	/* Graphics Context index */
	private final static int GC_SHADOWBOT = 0;
	/**
	 * Indexes passed to setDrawStyle. The first three select a color, and GC_UNSET selects none,
	 * which leaves the current color unchanged.
	 */
	private final static int GC_SHADOWTOP = 1;
	private final static int GC_BLANK = 2;
	private final static int GC_UNSET = 3;

	/* Resource setXXXValues() bits */
	protected static final long tabFont_BIT    = (long)0x01;
	/**
	 * Each bit marks one per-tab resource. getTabValueMask ORs them together while setSubValues
	 * scans a resource list, and setTabValues tests them to decide which staged value to copy onto
	 * a tab.
	 */
	protected static final long tabInactiveImage_BIT  = (long)0x02;
	protected static final long tabImage_BIT   = (long)0x04;
	protected static final long tabLabel_BIT   = (long)0x08;

	/* Public resource values */
	protected int _activeTabNum;
	/**
	 * When true, addNotify shows page 0, without notifying listeners, as soon as the panel gets
	 * its peer and holds at least one tab.
	 */
	protected boolean _autoSelect;
	protected Color _blankBackground;
	protected Color _bottomShadowColor;
	/**
	 * Side length in pixels of the cut or rounded tab corner. The drawing code adds
	 * _shadowThickness to it, so the corner square is cd + st pixels on each side.
	 */
	protected int _cornerDimension;
	protected int _cornerStyle;
	protected int _debugLevel;
	protected Color _highlightColor;
	protected int _highlightThickness;
	protected Color _inactiveBackground;
	protected Color _inactiveForeground;
	protected int _marginHeight;
	protected int _marginWidth;
	protected int _imageMargin;
	protected int _shadowThickness;
	/**
	 * Gap in pixels after each tab along the bar. Layout adds it after every tab and removes it
	 * again after the last tab of each row.
	 */
	protected int _spacing;
	/**
	 * Depth of the whole tab bar across all rows. The layout pass sets it to _tabHeight or
	 * _tabWidth, and getInsets adds it on the tab side so page components sit clear of the bar.
	 */
	protected int _tabBarHeight;
	protected int _tabCount;
	protected int _tabPlacement;
	/**
	 * 0 keeps every tab in a single row. A positive value wraps after that many tabs, shifts the
	 * active row next to the page, and spreads each row's tabs evenly across the panel.
	 */
	protected int _tabsPerRow;
	protected Color _topShadowColor;
	protected String _tab;
	/**
	 * These four hold the latest per-tab values read from a resource list by setSubValues, and
	 * setTabValues copies them onto one tab or all tabs.
	 */
	protected Font _tabFont;
	protected Image _tabInactiveImage;
	protected Image _tabImage;
	protected String _tabLabel;

	protected MlTab _activeTab; // The active tab
	/**
	 * Cleared while doLayout(boolean) runs and while showPage switches cards, so a nested doLayout
	 * skips recomputing tab geometry.
	 */
	protected boolean _allowLayout; // In layout() cannot call doLayout()
	/**
	 * Row index of the active tab after the last layout pass, or -1 when no tab is active.
	 * showPage compares a newly selected tab's row with it to decide whether the rows must be
	 * rearranged.
	 */
	protected int _activeRow; // Only used when more than one row
	protected Graphics _drawGC;
	protected boolean _focusIn; //True if this area has keyboard focus
	protected MlTab _focusTab; // The tab with keyboard focus
	/**
	 * When true, every corner ellipse in the arc drawing code is drawn one pixel narrower and
	 * shorter than twice the corner square.
	 */
	protected boolean _serverDrawsArcsLarge;
	/**
	 * Capacity of _tabs. add() doubles it when one more tab would not fit.
	 */
	protected int _tabAllocCount; // Size alloc'd in _tabs[]
	/**
	 * Depth of the bar for top and bottom placement (sum of all row heights). paint uses it to
	 * split the panel between the bar and the page frame, and the outer shadow uses it to mirror
	 * coordinates.
	 */
	protected int _tabHeight;
	protected int _tabWidth;
	/**
	 * Only the first _tabCount slots are in use. remove() shifts later entries down and nulls the
	 * freed slot.
	 */
	protected MlTab[] _tabs; // The tab children widgets

	/* ---------------------------------------------------------------------- */

	public MlTabPanel()
	{
		/* Make sure resources initialized. May not have been called yet. */
		if(_tabPanelResMap == null)
			initResourceMap();
		// The inherited resource lookups (such as getTabValue's lookupByName) go through
		// _resourceMap, so it must point at the tab panel map before any resources are set.
		_resourceMap = _tabPanelResMap;

		// Each page component becomes a card keyed by its page name. showPage later calls
		// CardLayout.show with tab.pageName.
		setLayout(new CardLayout());

		/* Set default resource values. */
		setComponentFont(new Font("Helvetica", Font.PLAIN, 12));
		setComponentBackground(new Color(192, 192, 192));

		// -1 means no tab is active. showPage stores the tab's position here, and remove() adjusts
		// it.
		_activeTabNum = -1;
		_autoSelect = true;
		_blankBackground = new Color(192, 192, 192);
		_bottomShadowColor = new Color(40, 40, 40);
		_cornerDimension = 2;
		_cornerStyle = CORNER_ARC;
		_debugLevel = 0;
		_highlightColor = new Color(0, 0, 0);
		_highlightThickness = 1;
		_imageMargin = 2;
		// The inactive tab fill starts as the very same Color object as the blank background, so
		// both match until either is set through resources.
		_inactiveBackground = _blankBackground;
		_inactiveForeground = new Color(0, 0, 0);
		_marginHeight = 1;
		_marginWidth = 1;
		_shadowThickness = 2;
		_spacing = 0;
		_tabBarHeight = 0;
		_tabCount = 0;
		_tabPlacement = TABS_ON_TOP;
		_tabsPerRow = 0;
		_topShadowColor = new Color(255, 255, 255);

		_tab = null;
		_tabFont = null;
		_tabInactiveImage = null;
		_tabImage = null;
		_tabLabel = null;

		_activeTab = null;
		_allowLayout = true;
		_activeRow = -1;
		_drawGC = null;
		_focusIn = false;
		_focusTab = null;
		_serverDrawsArcsLarge = true;
		// The tab array starts with room for 32 tabs and grows by doubling in add().
		_tabAllocCount = MAX_TAB_ROWS;
		_tabHeight = 0;
		_tabWidth = 0;
		_tabs = new MlTab[_tabAllocCount];

		/* Enable events desired */
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
			AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
	}

	/**
	 * Runs once the peer exists, so showing the first page here can paint immediately. Tabs added
	 * before the panel is displayed are therefore selected without a listener event.
	 */
	public void addNotify()
	{
		super.addNotify();

		if(_autoSelect && _tabCount > 0)
			showPage(0, false);
	}

	//	MlTabEvent support
	protected void processMlTabEvent(MlTabEvent evt)
	{
		// Don't use enumeration, so that listeners can
    // be added or removed while processing
    Vector list = (Vector) tabListeners.clone();
    // The loop works on the clone, so a listener that adds or removes listeners changes only
    // tabListeners, and the new set applies from the next event on.
    for(int i=0; i< list.size(); i++)
   	{
   		MlTabListener l = (MlTabListener)list.elementAt(i);
			// Listeners are called synchronously in registration order on the calling thread. An
			// exception thrown by one stops delivery to the rest.
			l.tabPageChanged(evt);
     }
	}

	/* ---------------------------------------------------------------------- */
	/* KEYBOARD SUPPORT */
	/* ---------------------------------------------------------------------- */
	public void keyTyped(KeyEvent event){}
	public void keyReleased(KeyEvent event){}
	/**
	 * Tab, Right and Down move the focus highlight to the next tab, and Left and Up move it to the
	 * previous one, wrapping at either end. Enter and Space activate the focused tab and notify
	 * listeners. Other keys are ignored, and the event is not consumed.
	 */
	public void keyPressed(KeyEvent event)
	{
		switch(event.getKeyCode())
		{
		case KeyEvent.VK_TAB:
			traverse(true, event);
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
			// With no focus tab yet (for example before any click or arrow key), Enter and Space
			// do nothing.
			if (_focusTab != null)
				showPage(_focusTab, true);
			break;
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
			traverse(false, event);
			break;
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			traverse(true, event);
			break;
		}
	}

	/* ---------------------------------------------------------------------- */
	/* SELECTION FUNCTIONS */
	/* ---------------------------------------------------------------------- */
	public void processEvent(AWTEvent event)
	{
		Graphics g;
		// Only presses and focus changes are handled here. Every event, handled or not, still goes
		// on to super.processEvent so registered listeners receive it.
		switch(event.getID())
		{
		// A press counts as gaining keyboard focus for highlight purposes before select hit-tests
		// it, so the pressed tab is drawn with the highlight color.
		case MouseEvent.MOUSE_PRESSED:
			_focusIn = true;
			select((MouseEvent)event);
			break;
		// drawTabHighlight chooses its color from _focusIn, so setting the flag first makes the
		// same call draw the highlight on gain and erase it on loss.
		case FocusEvent.FOCUS_GAINED:
			_focusIn = true;
			// The isShowing check guards getGraphics, which has nothing to draw on before the
			// panel is on screen.
			if (_focusTab != null && isShowing())
			{
				g = getGraphics();
				drawTabHighlight(g, _focusTab);
				g.dispose();
			}
			break;
		case FocusEvent.FOCUS_LOST:
			_focusIn = false;
			if (_focusTab != null && isShowing())
			{
				g = getGraphics();
				drawTabHighlight(g, _focusTab);
				g.dispose();
			}
			break;
		}
		super.processEvent(event);
	}

	/**
	 * Hit-tests tabs in array order using the laid-out boxes without shadow, and activates the
	 * first tab that contains the press. The comparisons are strict, so border pixels miss: a tab
	 * at x=0 with width 50 accepts only x from 1 to 49. A press outside every tab changes nothing.
	 */
	protected void select(MouseEvent event)
	{
		if (_debugLevel > 0)
			System.out.println("TabPanel: ButtonPress " +
			   event.getX() + " " + event.getY());
	
		for (int i = 0; i < _tabCount; i++)
		{
			MlTab tab = _tabs[i];
			Rectangle rect = getTabRect(tab, false); /* internal edges */
			if (event.getX() > rect.x && event.getX() < (rect.x + rect.width) &&
				event.getY() > rect.y && event.getY()< (rect.y + rect.height))
			{
				if (_debugLevel > 0)
					System.out.println("TabPanel: pressed tab " + i);
				// Activation runs before focus moves, so the page switch and listener notification
				// happen even if the focus tab is already this one.
				showPage(tab, true);
				setFocusTab(tab, event);
				return;
			}
		}
	}

	/* ---------------------------------------------------------------------- */
	/* PAINT SUPPORT */
	/* ---------------------------------------------------------------------- */

	public void update(Graphics g)
	{
		if(_debugLevel > 0)
			System.out.println("TabPanel: update");
		// Skips AWT's default clear-then-paint. paint fills the areas it draws itself, which
		// avoids a flash of the cleared background.
		paint(g);
	}

	public void paint(Graphics g)
	{
		if(_debugLevel > 0)
			System.out.println("TabPanel: paint");
		// The clip bounds become the exposed area, so a partial repaint redraws only the frame and
		// tabs that touch it.
		paint(g, g.getClipBounds());
	}

	/**
	 * Draws in three layers, each limited to the exposed area eRect: the page frame and
	 * background, then each tab (fill, shadow, label, image, highlight and blank strips), then the
	 * unused rest of a single-row bar. showPage calls it directly with one tab's rectangle to
	 * refresh just that tab.
	 */
	public void paint(Graphics g, Rectangle eRect)
	{
		if(g == null)
			return;

		// An empty exposed area draws nothing at all.
		if(eRect.width == 0 || eRect.height == 0)
			return;

		Rectangle rRect = new Rectangle();
		int st = _shadowThickness;
		int ht = _highlightThickness;

		// rRect first describes the page area, the panel minus the bar. For example, a 200x150
		// panel with tabs on top and _tabHeight 24 gives (0, 24, 200, 126).
		if(_tabPlacement == TABS_ON_TOP)
		{
			rRect.x = 0;
			rRect.y = _tabHeight;
			rRect.width = getBounds().width;
			rRect.height = getBounds().height - _tabHeight;
		}
		else if(_tabPlacement == TABS_ON_BOTTOM)
		{
			rRect.x = 0;
			rRect.y = 0;
			rRect.width = getBounds().width;
			rRect.height = getBounds().height - _tabHeight;
		}
		if(_tabPlacement == TABS_ON_LEFT)
		{
			rRect.x = _tabWidth;
			rRect.y = 0;
			rRect.width = getBounds().width - _tabWidth;
			rRect.height = getBounds().height;
		}
		if(_tabPlacement == TABS_ON_RIGHT)
		{
			rRect.x = 0;
			rRect.y = 0;
			rRect.width = getBounds().width - _tabWidth;
			rRect.height = getBounds().height;
		}
		// The frame is redrawn only when rectIntersect reports an overlap with the exposed area.
		// The frame routine is picked by placement because the gap for the active tab lies on a
		// horizontal edge for top and bottom and on a vertical edge for left and right.
		if(MlUtil.rectIntersect(eRect, rRect) != 0)
		{
			if(_tabPlacement == TABS_ON_TOP || _tabPlacement == TABS_ON_BOTTOM)
				drawOuterShadowTopBottom(g, rRect);
			else
				drawOuterShadowLeftRight(g, rRect);
			// The background fill stays inside the shadow band so it does not paint over the
			// frame. With st=2 the example area becomes (2, 26, 196, 122), and a panel too small
			// for the band skips the fill.
			rRect.x += st;
			rRect.y += st;
			rRect.width -= st*2;
			rRect.height -= st*2;
			if(rRect.width >= 0 && rRect.height >= 0)
			{
				g.setColor(getBackground());
				g.fillRect(rRect.x, rRect.y, rRect.width, rRect.height);
			}
		}
	
		if(_tabCount == 0) // The rest only applies to tabs
			return;
	
		rRect.x = 0;
		rRect.y = 0;
		rRect.width = 0;
		rRect.height = 0;
		// getTabRect replaces rRect on every pass, so after the loop rRect holds the last tab's
		// box, which the single-row filler below measures from.
		for(int i = 0; i < _tabCount; i++)
		{
			MlTab tab = _tabs[i];
			rRect = getTabRect(tab, false);
			Rectangle rect = MlUtil.copyRect(rRect); // Local coords for drawing
			// The damage test is widened by _spacing so the gap after a tab is repainted along
			// with it.
			if(_tabPlacement == TABS_ON_TOP || _tabPlacement == TABS_ON_BOTTOM)
				rect.width += _spacing;
			else
				rect.height += _spacing;
	
			// In multi-row layouts, tabs in inactive rows start 2 pixels in from the panel edge. A
			// tab that touches such an inset also owns the 2-pixel strip out to the edge, so the
			// test area is grown to include it.
			if(_tabsPerRow > 0) // Expand area to cover tab borders
			{
				if(rRect.x == 2)
					rect.x = 0;
				if(rRect.y == 2)
					rect.y = 0;
				if((rRect.x + rRect.width) == (getBounds().width - 2))
					rect.width += 2;
				if((rRect.y + rRect.height) == (getBounds().height - 2))
					rect.height += 2;
			}

			if(MlUtil.rectIntersect(eRect, rect) != 0)
			{
				if(_debugLevel > 1)
					System.out.println("TabPanel: paint tab " + i);
	
				// Fill in tab - background
				if(tab == _activeTab)
					g.setColor(getBackground());
				else
					g.setColor(_inactiveBackground);
				// The tab body is filled before its shadow, label and image so those draw on top.
				// The active tab takes the panel background so it blends into the page frame below
				// it.
				g.fillRect(rRect.x, rRect.y, rRect.width, rRect.height);
	
				// Draw the tab shadow - may include text, image etc.
				if(_tabPlacement == TABS_ON_TOP || _tabPlacement == TABS_ON_BOTTOM)
				{
					// Each corner style has its own shadow routine. Any value other than
					// CORNER_LINE or CORNER_ARC draws square tabs, which matches the zero corner
					// padding layout uses for such values.
					if(_cornerStyle == CORNER_LINE)
						drawTabShadowLineTopBottom(g, tab);
					else if(_cornerStyle == CORNER_ARC)
						drawTabShadowArcTopBottom(g, tab);
					else /* assume CORNER_NONE as default */
						drawTabShadowNoneTopBottom(g, tab);
				}
				else
				{
					if(_cornerStyle == CORNER_LINE)
						drawTabShadowLineLeftRight(g, tab);
					else if(_cornerStyle == CORNER_ARC)
						drawTabShadowArcLeftRight(g, tab);
					else /* assume CORNER_NONE as default */
						drawTabShadowNoneLeftRight(g, tab);
				}
	
				// Draw the tab label
				if(tab.label != null)
					drawTabLabel(g, tab);
		
				// Draw the tab image
				if(tab == _activeTab && tab.image != null &&
					(tab.maxImageWidth > 0 || tab.maxImageHeight > 0))
				{
					// An image is drawn only when layout reserved room for one (maxImageWidth or
					// maxImageHeight above 0). The active tab shows image and the others show
					// inactiveImage, and add() starts both as the same image.
					drawTabImage(g, tab, true);
				}
				else if(tab != _activeTab && tab.inactiveImage != null &&
					(tab.maxImageWidth > 0 || tab.maxImageHeight > 0))
				{
					drawTabImage(g, tab, false);
				}

				// Draw highlight and background highlighted tab
				drawTabHighlight(g, tab);

				// Draw the blank areas
				setDrawStyle(g, GC_BLANK);
				// The 2-pixel strips between inset tabs and the panel edges are painted blank, so
				// inactive rows read as set back from the active row.
				if(_tabsPerRow > 0)
				{
					if(rRect.x == 2)
					{
						rect.x = 0;
						rect.y = rRect.y;
						rect.width = 2;
						rect.height = rRect.height;
						g.fillRect(rect.x, rect.y, rect.width, rect.height);
					}
					if(rRect.y == 2)
					{
						rect.x = rRect.x;
						rect.y = 0;
						rect.width = rRect.width;
						rect.height = 2;
						g.fillRect(rect.x, rect.y, rect.width, rect.height);
					}
					if((rRect.x + rRect.width) == (getBounds().width - 2))
					{
						rect.x = getBounds().width - 2;
						rect.y = rRect.y;
						rect.width = 2;
						rect.height = rRect.height;
						g.fillRect(rect.x, rect.y, rect.width, rect.height);
					}
					if((rRect.y + rRect.height) == (getBounds().height - 2))
					{
						rect.x = rRect.x;
						rect.y = getBounds().height - 2;
						rect.width = rRect.width;
						rect.height = 2;
						g.fillRect(rect.x, rect.y, rect.width, rect.height);
					}
				}

				// Extra space between tabs
				if(_spacing > 0)
				{
					if(_tabPlacement == TABS_ON_TOP || _tabPlacement == TABS_ON_BOTTOM)
						g.fillRect(rRect.x + rRect.width, rRect.y, _spacing, rRect.height);
					else
						g.fillRect(rRect.x, rRect.y + rRect.height, rRect.width, _spacing);
				}

				// GC_UNSET sets no color, so the blank color stays in effect until the next
				// explicit setColor or draw style.
				setDrawStyle(g, GC_UNSET); // Restore drawing style
			}
		} /* end for loop */

		// Draw rest of panel background only if single line
		if(_tabsPerRow == 0)
		{
			// With a single row, the bar past the last tab is filled blank. For example, with tabs
			// on top, spacing 0 and a last tab at x=100 with width 60, the strip from x=160 to the
			// panel's right edge and _tabHeight deep is filled.
			if(_tabPlacement != TABS_ON_TOP && _tabPlacement != TABS_ON_BOTTOM)
			{
				rRect.y += rRect.height + _spacing;
				if(getBounds().height > rRect.y)
				{
					if(_tabPlacement == TABS_ON_LEFT)
						rRect.x = 0;
					else
						rRect.x = getBounds().width - _tabWidth;
					rRect.width = _tabWidth;
					rRect.height = getBounds().height - rRect.y;
					setDrawStyle(g, GC_BLANK);
					g.fillRect(rRect.x, rRect.y, rRect.width, rRect.height);
					setDrawStyle(g, GC_UNSET);
				}
			}
			else /* top, bottom */
			{
				rRect.x += rRect.width + _spacing;
				if(getBounds().width > rRect.x)
				{
					if(_tabPlacement == TABS_ON_TOP)
						rRect.y = 0;
					else
						rRect.y = getBounds().height - _tabHeight;
					rRect.width = getBounds().width - rRect.x;
					rRect.height = _tabHeight;
					setDrawStyle(g, GC_BLANK);
					g.fillRect(rRect.x, rRect.y, rRect.width, rRect.height);
					setDrawStyle(g, GC_UNSET);
				}
			}
		}
	}

	/*------------------- LAYOUT SUPPORT --------------------*/
	public void doLayout()
	{
		if(_debugLevel > 0)
			System.out.println("TabPanel: layout");
		// Tab geometry is computed before the CardLayout runs, so the insets it reads from
		// getInsets already include the freshly computed bar depth.
		doLayout(false);
		super.doLayout();
	}

	/**
	 * Page components are placed inside the shadow frame on every side plus the bar on the tab
	 * side. With st=2 and a 24-pixel bar on top this returns top 26 and left, bottom and right 2.
	 * The bar depth comes from the most recent layout pass, so it is 0 before the first one.
	 */
	public Insets getInsets()
	{
		if(_debugLevel > 0)
			System.out.println("TabPanel: insets");
	
		int l = _shadowThickness;
		int r = _shadowThickness;
		int t = _shadowThickness;
		int b = _shadowThickness;

		if(_tabPlacement == TABS_ON_TOP)
			t += _tabBarHeight;
		else if(_tabPlacement == TABS_ON_BOTTOM)
			b += _tabBarHeight;
		else if(_tabPlacement == TABS_ON_LEFT)
			l += _tabBarHeight;
		else if(_tabPlacement == TABS_ON_RIGHT)
			r += _tabBarHeight;
		return new Insets(t, l, b, r);
	}

	/**
	 * The flag makes the method non-reentrant: a layout triggered while one is running returns at
	 * once. The flag is set back only after the placement-specific pass finishes.
	 */
	protected void doLayout(boolean resizeIfNeeded)
	{
		if(!_allowLayout)
			return;
		if(_debugLevel > 0)
			System.out.println("TabPanel: internal layout");
		_allowLayout = false;
		if(_tabPlacement == TABS_ON_LEFT ||
			_tabPlacement == TABS_ON_RIGHT)
		{
			layoutLeftRight(resizeIfNeeded);
		}
		else
			layoutTopBottom(resizeIfNeeded);
		_allowLayout = true;
	}

	/**
	 * Works in two passes. The first groups tabs into rows and measures each row's width (the sum
	 * of tab widths) and height (the tallest tab). The second moves the active row next to the
	 * page and assigns each tab its box, label origin and row. With co=1, st=2, ht=1, both margins
	 * 1 and a 40x14 label, a tab is 50 wide and 21 high.
	 */
	protected void layoutTopBottom(boolean resizeIfNeeded)
	{
		int st = _shadowThickness;
		int ht = _highlightThickness;
		MlTabRow[] rows = new MlTabRow[MAX_TAB_ROWS];
		for(int i = 0; i < MAX_TAB_ROWS; i++)
			rows[i] = new MlTabRow();

		int co;
		if(_cornerStyle == CORNER_LINE)
			co = (int)(((double)_cornerDimension * 0.5) + 0.99);
		else if(_cornerStyle == CORNER_ARC)
			co = (int)(((double)_cornerDimension * 0.3) + 0.99);
		else
			co = 0;
	
		int rowX = 0;
		int rowY = 0;
		int rowHeight = 0;
		int rowNum = 0;
		int tabNum = 0;
		int minWidth = 0;
		for(int i = 0; i < _tabCount; i++)
		{
			MlTab tab = _tabs[i];
			tab.firstInRow = false;
			if (tabNum == 0)
				tab.firstInRow = true;
	
			// The tab that reaches the _tabsPerRow limit closes the previous row and becomes the
			// first tab of a new one.
			if(_tabsPerRow > 0 && tabNum == _tabsPerRow)
			{
				/*** Process last row's metrics ***/
				tab.firstInRow = true;
				// The previous row gave up the spacing added after its last tab, so the recorded
				// width has no trailing gap.
				if(rowX > 0)
					rowX -= _spacing;
				rows[rowNum].y = rowY;
				rows[rowNum].width = rowX;
				rows[rowNum].height = rowHeight;
				rows[rowNum].numTabs = tabNum;
				if (_debugLevel > 0)
					System.out.println("TabPanel: row " + rowNum + " y " + rowY +
						" w " + rowX + " h " + rowHeight + " numTabs " + tabNum);

				rowY += rowHeight;
				rowHeight = 0;
				if(rowX > minWidth)
					minWidth = rowX;
				rowX = 0;
				tabNum = 0;
	
				// Reaching the row cap abandons the pass with a warning, before any tab is given a
				// position.
				if(++rowNum == MAX_TAB_ROWS - 1)
				{
					MlUtil.warning("TabPanel: Layout ERROR - too many rows");
					return;
				}
			}

			// Row height is the tallest of each tab's label and both of its images, each padded by
			// corner, shadow, margins and highlight.
			int height = co + st + tab.labelHeight + _marginHeight*2 + ht*2;
			if(height > rowHeight)
				rowHeight = height;
			if(tab.image != null)
			{
				height = co + st + tab.imageHeight + _marginHeight*2 + ht*2;
				if(height > rowHeight)
					rowHeight = height;
			}
			if(tab.inactiveImage != null)
			{
				height = co + st + tab.inactiveImageHeight + _marginHeight*2 + ht*2;
				if(height > rowHeight)
					rowHeight = height;
			}

			// Each tab contributes shadows and corners on both sides, margins, highlight and label
			// width, plus reserved image space and the image margin when it has an image.
			rowX += st*2 + co*2 + _marginWidth*2 + ht*2 + tab.labelWidth;
			if(tab.maxImageWidth > 0)
				rowX += tab.maxImageWidth + _imageMargin;
			rowX += _spacing;
			tabNum++;
			// The row number is kept on the tab for the second pass, and for showPage's check
			// whether selecting the tab must rearrange rows.
			tab.row = rowNum;
		} /* end for loop */

		/*** Process this row ***/
		if(rowX > 0)
			rowX -= _spacing;
		rows[rowNum].y = rowY;
		rows[rowNum].width = rowX;
		rows[rowNum].height = rowHeight;
		rows[rowNum].numTabs = tabNum;
		int numRows = rowNum + 1;
		if (_debugLevel > 0)
			System.out.println("TabPanel: row " + rowNum + " y " + rowY +
				" w " + rowX + " h " + rowHeight + " numTabs " + tabNum);
	
		/*** Assign tab sizes ***/
		_tabHeight = rowY + rowHeight;
		// Stored for getInsets and paint. Both this and _tabHeight cover all rows.
		_tabBarHeight = _tabHeight;
		int minHeight = _tabHeight;
		if(minWidth < rowX)
			minWidth = rowX;
		if(_tabsPerRow > 0 && minWidth > 0)
			minWidth += 4; /* pad by 2 on each side for shadows */
		if (_debugLevel > 0)
			System.out.println("TabPanel: min w " + minWidth + " h " + minHeight);

		// The active row is moved to the last band, the one touching the page, and the rows that
		// followed it shift back by its height. For example, three rows of height 21 at y 0, 21
		// and 42 with row 0 active end up at 42, 0 and 21.
		if(_activeTab != null)
		{
			rowNum = _activeTab.row;
			_activeRow = rowNum;
			rows[rowNum].y = _tabHeight - rows[rowNum].height;
			for(int i = rowNum + 1; i < numRows; i++)
				rows[i].y -= rows[rowNum].height;
		}
		else
			_activeRow = -1;
	
		int x = 0;
		for(int i = 0; i < _tabCount; i++)
		{
			MlTab tab = _tabs[i];
			rowNum = tab.row;
			// x restarts at each row's first tab. Inactive rows of a multi-row bar start 2 pixels
			// in, leaving room for the blank strips that paint fills.
			if(tab.firstInRow)
			{
				if(_tabsPerRow > 0 && rowNum != _activeRow)
					x = 2; /* coalesce active, inactive rows */
				else
					x = 0;
			}
			tab.x = x; /* left border */
			x += st + co + _marginWidth + ht; /* expand for border, shadows */
			if(tab.maxImageWidth > 0)
				x += tab.maxImageWidth + _imageMargin;
			// Every tab in a row takes the row's full height, so tabs line up regardless of their
			// own label and image sizes.
			tab.height = rows[rowNum].height;
			int y;
			// The label hugs the page side of the tab. For top placement it is bottom-aligned
			// inside the highlight and margin, while bottom placement first flips the row's y so
			// the row nearest the page lies at the panel's lower edge minus the bar.
			if(_tabPlacement == TABS_ON_TOP)
			{
				tab.y = rows[rowNum].y;
				y = (tab.y + tab.height) - _marginHeight - ht - tab.labelHeight;
			}
			else /* bottom */
			{
				tab.y = getBounds().height - rows[rowNum].y - rows[rowNum].height;
				y = tab.y + _marginHeight + ht;
			}
	
			// Implement evenTabs
			int pad1 = 0;
			int pad2 = 0;

			// Add for border around active tab
			int w = getBounds().width - rows[rowNum].width;
			// Inactive rows lose 4 pixels of available width for the 2-pixel insets at both ends.
			if(rowNum != _activeRow)
				w -= 4;
			// Free width is shared as equal padding on both sides of every label, with the
			// remainder going to the first tab's right pad. Example: 70 pixels over 3 tabs gives
			// pad1 = 70 / 6 = 11, and the first tab's pad2 = 11 + (70 - 66) = 15. Single-row bars
			// get no padding.
			if(_tabsPerRow > 0 && w > 0)
			{
				pad1 = w / (rows[rowNum].numTabs * 2);
				pad2 = pad1;
				if (tab.firstInRow)
					pad2 += (w - (pad1 * rows[rowNum].numTabs * 2));
			}
			// Set label position
			x += pad1;
			// The label starts after the left border, the reserved image room and the left pad.
			// drawTabImage places the image in the room just before labelX.
			tab.labelX = x;
			tab.labelY = y;
			// The right side mirrors the left (pad, highlight, margin, corner, shadow). The tab's
			// width is therefore its right end minus its start, and without padding it equals the
			// width measured in the first pass.
			x += pad2 + tab.labelWidth + ht + _marginWidth + co + st;

			// Fill in right edge
			tab.width = x - tab.x; /* right border */
			x += _spacing;
		} /* end for loop */
	}

	/**
	 * The same two-pass algorithm as layoutTopBottom, transposed: rows become columns stacked
	 * outward from the page, tab length runs down the panel, and _tabWidth plays the role of
	 * _tabHeight. The margins swap roles: _marginHeight pads across the column and _marginWidth
	 * along it.
	 */
	protected void layoutLeftRight(boolean resizeIfNeeded)
	{
		int st = _shadowThickness;
		int ht = _highlightThickness;
		MlTabRow[] rows = new MlTabRow[MAX_TAB_ROWS];
		for(int i = 0; i < MAX_TAB_ROWS; i++)
			rows[i] = new MlTabRow();

		int co;
		if(_cornerStyle == CORNER_LINE)
			co = (int)(((double)_cornerDimension * 0.5) + 0.99);
		else if(_cornerStyle == CORNER_ARC)
			co = (int)(((double)_cornerDimension * 0.3) + 0.99);
		else
			co = 0;

		int rowX = 0;
		int rowY = 0;
		int rowWidth = 0;
		int rowNum = 0;
		int tabNum = 0;
		int minHeight = 0;
		for(int i = 0; i < _tabCount; i++)
		{
			MlTab tab = _tabs[i];
			tab.firstInRow = false;
			if (tabNum == 0)
				tab.firstInRow = true;
	
			if(_tabsPerRow > 0 && tabNum == _tabsPerRow)
			{
				/*** Process last row's metrics ***/
				tab.firstInRow = true;
				if(rowY > 0)
					rowY -= _spacing;
				// A finished column records its x offset, its length (rowY less the trailing
				// spacing) and its widest tab.
				rows[rowNum].x = rowX;
				rows[rowNum].height = rowY;
				rows[rowNum].width = rowWidth;
				rows[rowNum].numTabs = tabNum;
				if (_debugLevel > 0)
					System.out.println("TabPanel: row " + rowNum + " x " + rowX +
						" w " + rowWidth + " h " + rowY + " numTabs " + tabNum);

				rowX += rowWidth;
				rowWidth = 0;
				if(rowY > minHeight)
					minHeight = rowY;
				rowY = 0;
				tabNum = 0;
	
				if(++rowNum == MAX_TAB_ROWS - 1)
				{
					MlUtil.warning("TabPanel: Layout ERROR - too many rows");
					return;
				}
			}
	
			// The column width is the widest of each tab's label and both images, padded on one
			// side by corner and shadow and on both sides by margin and highlight. A 40-pixel
			// label with co=1, st=2 and ht=1 gives 47.
			int width = co + st + tab.labelWidth + _marginHeight*2 + ht*2;
			if(width > rowWidth)
				rowWidth = width;
			if(tab.image != null)
			{
				width = co + st + tab.imageWidth + _marginHeight*2 + ht*2;
				if(width > rowWidth)
					rowWidth = width;
			}
			if(tab.inactiveImage != null)
			{
				width = co + st + tab.inactiveImageWidth + _marginHeight*2 + ht*2;
				if(width > rowWidth)
					rowWidth = width;
			}

			// The length along the column mirrors the top/bottom width formula, with the label
			// height in place of its width.
			rowY += st*2 + co*2 + _marginWidth*2 + ht*2 + tab.labelHeight;
			if(tab.maxImageHeight > 0)
				rowY += tab.maxImageHeight + _imageMargin;
			rowY += _spacing;
			tabNum++;
			tab.row = rowNum;
		} /* end for loop */

		/*** Process this row ***/
		if(rowY > 0)
			rowY -= _spacing;
		rows[rowNum].x = rowX;
		rows[rowNum].height = rowY;
		rows[rowNum].width = rowWidth;
		rows[rowNum].numTabs = tabNum;
		int numRows = rowNum + 1;
		if (_debugLevel > 0)
			System.out.println("TabPanel: row " + rowNum + " x " + rowX +
				" w " + rowWidth + " h " + rowY + " numTabs " + tabNum);
	
		/*** Assign tab sizes ***/
		_tabWidth = rowX + rowWidth;
		// For side placement the bar depth reported to getInsets is the total width of all
		// columns.
		_tabBarHeight = _tabWidth;
		int minWidth = _tabWidth;
		if(minHeight < rowY)
			minHeight = rowY;
		if(_tabsPerRow > 0 && minHeight > 0)
			minHeight += 4; /* pad by 2 on each side for shadows */
		if (_debugLevel > 0)
			System.out.println("TabPanel: min w " + minWidth + " h " + minHeight);

		// The active column is moved next to the page, and the columns after it shift outward by
		// its width, just as the active row does in layoutTopBottom.
		if(_activeTab != null)
		{
			rowNum = _activeTab.row;
			_activeRow = rowNum;
			rows[rowNum].x = _tabWidth - rows[rowNum].width;
			for(int i = rowNum + 1; i < numRows; i++)
				rows[i].x -= rows[rowNum].width;
		}
		else
			_activeRow = -1;

		int y = 0;
		for(int i = 0; i < _tabCount; i++)
		{
			MlTab tab = _tabs[i];
			rowNum = tab.row;
			if(tab.firstInRow)
			{
				// Inactive columns of a multi-column bar start 2 pixels down from the panel's top.
				if(_tabsPerRow > 0 && rowNum != _activeRow)
					y = 2; /* coalesce active, inactive rows */
				else
					y = 0;
			}
			tab.y = y; /* top border */
			y += st + co + _marginWidth + ht; /* expand for border, shadows */
			if(tab.maxImageHeight > 0)
				y += tab.maxImageHeight + _imageMargin;
			tab.width = rows[rowNum].width;
			int x;
			// For left placement the label is right-aligned toward the page. For right placement
			// the column's x is mirrored from the panel's right edge and the label sits at the
			// tab's left side, which then faces the page.
			if(_tabPlacement == TABS_ON_LEFT)
			{
				tab.x = rows[rowNum].x;
				x = (tab.x + tab.width) - _marginHeight - ht - tab.labelWidth;
			}
			else /* right */
			{
				tab.x = getBounds().width - rows[rowNum].x - rows[rowNum].width;
				x = tab.x + _marginHeight + ht;
			}
	
			// Implement evenTabs
			int pad1 = 0;
			int pad2 = 0;
	
			// Add for border around active tab
			int h = getBounds().height - rows[rowNum].height;
			if(rowNum != _activeRow)
				h -= 4;
			// Free height is shared as equal padding around each label, with the remainder added
			// below the first tab's label, exactly like the width padding in layoutTopBottom.
			if(_tabsPerRow > 0 && h > 0)
			{
				pad1 = h / (rows[rowNum].numTabs * 2);
				pad2 = pad1;
				if (tab.firstInRow)
					pad2 += (h - (pad1 * rows[rowNum].numTabs * 2));
			}
			// Set label position
			y += pad1;
			tab.labelX = x;
			tab.labelY = y;
			y += pad2 + tab.labelHeight + ht + _marginWidth + co + st;
			// The tab's height is its running end minus its start. The spacing is added after
			// this, so the gap is not part of the tab.
			tab.height = y - tab.y; /* height border */
			y += _spacing;
		} /* end for loop */
	}

	/**
	 * Returns a new rectangle from the tab's laid-out box, so callers may change it. With
	 * includeShadow it reaches st pixels further toward the page to cover the frame band where the
	 * active tab joins the page. For example, a top tab at (10, 0, 50, 21) with st=2 becomes (10,
	 * 0, 50, 23), and a bottom tab grows upward instead.
	 */
	protected Rectangle getTabRect(MlTab tab, boolean includeShadow)
	{
		Rectangle rect = new Rectangle();
		int st = _shadowThickness;
	
		rect.x = tab.x;
		rect.y = tab.y;
		rect.width = tab.width;
		rect.height = tab.height;
	
		if(includeShadow)
		{
			if(_tabPlacement == TABS_ON_TOP)
				rect.height += st;
			else if(_tabPlacement == TABS_ON_BOTTOM)
			{
				rect.y -= st;
				rect.height += st;
			}
			else if(_tabPlacement == TABS_ON_LEFT)
				rect.width += st;
			else /* right */
			{
				rect.x -= st;
				rect.width += st;
			}
		}
		return rect;
	}

	/* ---------------------------------------------------------------------- */
	/* DRAWING FUNCTIONS */
	/* ---------------------------------------------------------------------- */
	protected void drawTabLabel(Graphics g, MlTab tab)
	{
		// The active tab's label uses the panel foreground and the others use _inactiveForeground,
		// which matches the fills chosen in paint.
		if(_activeTab == tab)
			g.setColor(getForeground());
		else
			g.setColor(_inactiveForeground);

		// The label box from layout is passed as both rectangle arguments to MlUtil.drawString.
		Rectangle rect = new Rectangle(tab.labelX, tab.labelY,
			tab.labelWidth, tab.labelHeight);

		MlUtil.drawString(g, tab.label, tab.font,
			1, rect, rect);
	}

	/**
	 * Places the image in the room layout reserved before the label, aligned with the label's
	 * page-side edge. With tabs on top, labelX=23, a 16-pixel image, ht=1 and an image margin of 2
	 * put the image at x=4, with its bottom level with the label's bottom.
	 */
	protected void drawTabImage(Graphics g, MlTab tab, boolean active)
	{
		int ht = _highlightThickness;
	
		int imageWidth;
		int imageHeight;
		Image image;
		if(active)
		{
			imageWidth = tab.imageWidth;
			imageHeight = tab.imageHeight;
			image = tab.image;
		}
		else
		{
			imageWidth = tab.inactiveImageWidth;
			imageHeight = tab.inactiveImageHeight;
			image = tab.inactiveImage;
		}

		int x = 0;
		int y = 0;
		if(_tabPlacement == TABS_ON_TOP)
		{
			x = tab.labelX - imageWidth - ht - _imageMargin;
			y = (tab.labelY + tab.labelHeight) - imageHeight;
		}
		else if(_tabPlacement == TABS_ON_BOTTOM)
		{
			x = tab.labelX - imageWidth - ht - _imageMargin;
			y = tab.labelY;
		}
		else if(_tabPlacement == TABS_ON_LEFT)
		{
			x = (tab.labelX + tab.labelWidth) - imageWidth;
			y = tab.labelY - imageHeight - _imageMargin - ht;
		}
		else if(_tabPlacement == TABS_ON_RIGHT)
		{
			x = tab.labelX;
			y = tab.labelY - imageHeight - _imageMargin - ht;
		}
	
		// The panel is passed as the image observer, so an image that is still loading causes a
		// repaint when more data arrives.
		g.drawImage(image, x, y, this);
	}

	/**
	 * Frames the label box with a border _highlightThickness wide. The border uses the highlight
	 * color only when this tab holds focus and the panel has keyboard focus; otherwise it takes
	 * the tab's own fill, which erases a previous highlight. Callers must update _focusTab and
	 * _focusIn before calling. A 40x14 label at (23, 5) with ht=1 is framed by (22, 4, 42, 16).
	 */
	protected void drawTabHighlight(Graphics g, MlTab tab)
	{
		if(g == null)
			return;

		Color c;
		if(_focusTab == tab && _focusIn)
			c = _highlightColor;
		else if(_activeTab == tab)
			c = getBackground();
		else
			c = _inactiveBackground;
	
		int ht = _highlightThickness;
		// The same color c is passed for both color arguments.
		MlUtil.drawShadow(g,
			tab.labelX - ht,
			tab.labelY - ht,
			tab.labelWidth + (ht*2),
			tab.labelHeight + (ht*2),
			ht, c, c);
	}

	/**
	 * Draws the frame around the page area with st nested lines per edge: light on the top and
	 * left edges and dark on the bottom and right. The edge that meets the bar is split around the
	 * active tab, and the span under the tab is painted in the panel background so the tab opens
	 * into the page. The bar-side coordinates are built as if tabs were on top and then mirrored
	 * for bottom placement.
	 */
	protected void drawOuterShadowTopBottom(Graphics g, Rectangle rect)
	{
		int st = _shadowThickness;
		if(st == 0)
			return;
		// Mirrors a y inside the page area: y' = botOff - y. With a 150-pixel panel and _tabHeight
		// 24, botOff is 125, so the first frame line at y=0 moves to y=125, the last row of the
		// page area.
		int botOff = getBounds().height - _tabHeight - 1;
		// Each shadow level can produce two segments on the split edge, one on each side of the
		// active tab, so the arrays hold st*2 entries.
		MlSegment[] topSeg = new MlSegment[st*2];
		MlSegment[] botSeg = new MlSegment[st*2];
		for(int i = 0; i < st*2; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}
		MlSegment[] cSeg = new MlSegment[st];
		for(int i = 0; i < st; i++)
			cSeg[i] = new MlSegment();

		int tCount = 0;
		int cCount = 0;
		if(_activeTab != null)
		{
			for(int i = 0; i < st; i++)
			{
				// The segment left of the active tab is kept only when the tab does not start at
				// the frame's left edge. Otherwise tCount stays put and the next assignment
				// overwrites this slot.
				topSeg[tCount].x1 = rect.x + i;
				topSeg[tCount].y1 = rect.y + i;
				topSeg[tCount].x2 = _activeTab.x + i;
				topSeg[tCount].y2 = rect.y + i;
				if(rect.x != _activeTab.x)
					tCount++;

				// At level i the background span runs from active.x+i+1 to active.x+width-i-2
				// (when the frame starts at x=0), erasing the frame line under the active tab's
				// interior.
				cSeg[cCount].x1 = _activeTab.x + i + 1;
				cSeg[cCount].y1 = rect.y + i;
				cSeg[cCount].x2 = (rect.x + _activeTab.x + _activeTab.width) - i - 2;
				cSeg[cCount].y2 = rect.y + i;
				cCount++;

				topSeg[tCount].x1 = (rect.x + _activeTab.x + _activeTab.width) - i - 1;
				topSeg[tCount].y1 = rect.y + i;
				topSeg[tCount].x2 = (rect.x + rect.width) - i - 1;
				topSeg[tCount].y2 = rect.y + i;
				// The segment right of the active tab is kept only when the tab does not end at
				// the frame's right edge.
				if((_activeTab.x + _activeTab.width) != rect.width)
					tCount++;
			} // end for loop
		}
		else
		{
			// With no active tab, the bar-side edge is drawn unbroken at every level.
			for(int i = 0; i < st; i++)
			{
				topSeg[tCount].x1 = rect.x + i;
				topSeg[tCount].y1 = rect.y + i;
				topSeg[tCount].x2 = (rect.x + rect.width) - i - 1;
				topSeg[tCount].y2 = rect.y + i;
				tCount++;
			} // end for loop
		}
		if(_tabPlacement == TABS_ON_BOTTOM)
		{
			for(int i = 0; i < tCount; i++)
			{
				topSeg[i].y1 = botOff - topSeg[i].y1;
				topSeg[i].y2 = botOff - topSeg[i].y2;
			}
			for(int i = 0; i < cCount; i++)
			{
				cSeg[i].y1 = botOff - cSeg[i].y1;
				cSeg[i].y2 = botOff - cSeg[i].y2;
			}
		}
		// After mirroring, the bar-side edge is the bottom edge for bottom placement, so it takes
		// the dark color there and the light color otherwise.
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_BOTTOM)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}

		// The background span is drawn after the shadow segments so it wins where the two overlap.
		if(cCount > 0)
		{
			g.setColor(getBackground());
			MlUtil.drawSegments(g, cSeg, cCount);
		}

		// Left edge, full height, in the light color for every placement.
		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = rect.x + i;
			topSeg[tCount].y1 = rect.y + i;
			topSeg[tCount].x2 = rect.x + i;
			topSeg[tCount].y2 = (rect.y + rect.height) - i - 1;
			tCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
	
		// Right edge, full height, in the dark color for every placement.
		int bCount = 0;
		for(int i = 0; i < st; i++)
		{
			botSeg[bCount].x1 = rect.x + rect.width - i - 1;
			botSeg[bCount].y1 = rect.y + i;
			botSeg[bCount].x2 = rect.x + rect.width - i - 1;
			botSeg[bCount].y2 = (rect.y + rect.height) - i - 1;
			bCount++;
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}

		// The edge facing away from the bar. It is the bottom edge for top placement and is
		// mirrored to the top edge for bottom placement, which is why the color is chosen by
		// placement afterward.
		bCount = 0;
		for(int i = 0; i < st; i++)
		{
			botSeg[bCount].x1 = rect.x + i;
			botSeg[bCount].y1 = (rect.y + rect.height) - i - 1;
			botSeg[bCount].x2 = (rect.x + rect.width) - i - 1;
			botSeg[bCount].y2 = (rect.y + rect.height) - i - 1;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				botSeg[bCount].y1 = botOff - botSeg[bCount].y1;
				botSeg[bCount].y2 = botOff - botSeg[bCount].y2;
			}
			bCount++;
		}
		if(bCount > 0)
		{
			if(_tabPlacement == TABS_ON_TOP)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}
	}

	/**
	 * The left/right counterpart of drawOuterShadowTopBottom. The split edge is the vertical edge
	 * facing the bar, with a background span where the active tab meets the page, and rightOff =
	 * width - _tabWidth - 1 mirrors x for right placement so the same coordinates serve both
	 * sides.
	 */
	protected void drawOuterShadowLeftRight(Graphics g, Rectangle rect)
	{
		int st = _shadowThickness;
		if(st == 0)
			return;
		int rightOff = getBounds().width - _tabWidth - 1;
		MlSegment[] topSeg = new MlSegment[st*2];
		MlSegment[] botSeg = new MlSegment[st*2];
		for(int i = 0; i < st*2; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}
		MlSegment[] cSeg = new MlSegment[st];
		for(int i = 0; i < st; i++)
			cSeg[i] = new MlSegment();

		int tCount = 0;
		int cCount = 0;
		// Segments above and below the active tab are dropped when the tab touches the frame's top
		// or bottom end, by the same overwrite-in-place trick as the top/bottom version.
		if(_activeTab != null)
		{
			for(int i = 0; i < st; i++)
			{
				topSeg[tCount].x1 = rect.x + i;
				topSeg[tCount].y1 = rect.y + i;
				topSeg[tCount].x2 = rect.x + i;
				topSeg[tCount].y2 = _activeTab.y + i;
				if(rect.y != _activeTab.y)
					tCount++;

				cSeg[cCount].x1 = rect.x + i;
				cSeg[cCount].y1 = _activeTab.y + i + 1;
				cSeg[cCount].x2 = rect.x + i;
				cSeg[cCount].y2 = (rect.y + _activeTab.y + _activeTab.height) - i - 2;
				cCount++;

				topSeg[tCount].x1 = rect.x + i;
				topSeg[tCount].y1 = (rect.y + _activeTab.y + _activeTab.height) - i - 1;
				topSeg[tCount].x2 = rect.x + i;
				topSeg[tCount].y2 = (rect.y + rect.height) - i - 1;
				if((_activeTab.y + _activeTab.height) != rect.height)
					tCount++;
			} // end for loop
		}
		else
		{
			for(int i = 0; i < st; i++)
			{
				topSeg[tCount].x1 = rect.x + i;
				topSeg[tCount].y1 = rect.y + i;
				topSeg[tCount].x2 = rect.x + i;
				topSeg[tCount].y2 = (rect.y + rect.height) - i - 1;
				tCount++;
			} // end for loop
		}
		if(_tabPlacement == TABS_ON_RIGHT)
		{
			for(int i = 0; i < tCount; i++)
			{
				topSeg[i].x1 = rightOff - topSeg[i].x1;
				topSeg[i].x2 = rightOff - topSeg[i].x2;
			}
			for(int i = 0; i < cCount; i++)
			{
				cSeg[i].x1 = rightOff - cSeg[i].x1;
				cSeg[i].x2 = rightOff - cSeg[i].x2;
			}
		}
		// After mirroring, the split edge is the frame's right edge for right placement, so it
		// takes the dark color there.
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_RIGHT)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}

		if(cCount > 0)
		{
			g.setColor(getBackground());
			MlUtil.drawSegments(g, cSeg, cCount);
		}
	
		// Top edge, full width, always in the light color.
		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = rect.x + i;
			topSeg[tCount].y1 = rect.y + i;
			topSeg[tCount].x2 = (rect.x + rect.width) - i - 1;
			topSeg[tCount].y2 = rect.y + i;
			tCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}

		// Bottom edge, full width, always in the dark color.
		int bCount = 0;
		for(int i = 0; i < st; i++)
		{
			botSeg[bCount].x1 = rect.x + i;
			botSeg[bCount].y1 = (rect.y + rect.height) - i - 1;
			botSeg[bCount].x2 = (rect.x + rect.width) - i - 1;
			botSeg[bCount].y2 = (rect.y + rect.height) - i - 1;
			bCount++;
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}
	
		// The vertical edge away from the bar: the right edge for left placement (dark), mirrored
		// to the left edge for right placement (light).
		bCount = 0;
		for(int i = 0; i < st; i++)
		{
			botSeg[bCount].x1 = rect.x + rect.width - i - 1;
			botSeg[bCount].y1 = rect.y + i;
			botSeg[bCount].x2 = rect.x + rect.width - i - 1;
			botSeg[bCount].y2 = (rect.y + rect.height) - i - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				botSeg[bCount].x1 = rightOff - botSeg[bCount].x1;
				botSeg[bCount].x2 = rightOff - botSeg[bCount].x2;
			}
			bCount++;
		}
		if(bCount > 0)
		{
			if(_tabPlacement == TABS_ON_LEFT)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}
	}

	/**
	 * Sets the color for one of the GC_ constants. GC_UNSET and any other value set nothing, so
	 * the "restore" calls that follow drawing leave the last color in place.
	 */
	protected void setDrawStyle(Graphics g, int type)
	{
		if(type == GC_SHADOWBOT)
			g.setColor(_bottomShadowColor);
		else if(type == GC_SHADOWTOP)
			g.setColor(_topShadowColor);
		else if(type == GC_BLANK)
			g.setColor(_blankBackground);
	}

	/* ---------------------------------------------------------------------- */
	/* TAB SHADOW DRAWING FUNCTIONS - type CORNER_LINE */
	/* ---------------------------------------------------------------------- */
	protected void drawTabShadowLineTopBottom(Graphics g, MlTab tab)
	{
		// Mirrors a y within the tab's own box, y' = botOff - y, so every shape can be built for a
		// top tab and flipped for bottom placement. A tab at y=126 with height 21 gives botOff
		// 272, mapping 126 to 146 and 146 to 126.
		int botOff = (2*tab.y + tab.height) - 1;
		int st = _shadowThickness;
		if(st == 0)
			return;
		int cd = _cornerDimension;
		Point[] points = new Point[4];
		for(int i = 0; i < 4; i++)
			points[i] = new Point(0, 0);
	
		int tCount = 0;
		int bCount = 0;
		MlSegment[] topSeg = new MlSegment[st];
		MlSegment[] botSeg = new MlSegment[st];
		for(int i = 0; i < st; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}
		// Set up line segments for two sides
		for(int i = 0; i < st; i++)
		{
			// Construct left side first
			topSeg[tCount].x1 = tab.x + i;
			// The side lines start cd + st below the tab's top, leaving the corner square free for
			// the sloped corner drawn below.
			topSeg[tCount].y1 = tab.y + cd + st;
			topSeg[tCount].x2 = tab.x + i;
			topSeg[tCount].y2 = tab.y + tab.height - 1;
			// The active tab's sides run i pixels further at level i so they meet the sloped gap
			// the outer frame leaves under that tab.
			if(tab == _activeTab)
				topSeg[tCount].y2 += i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				topSeg[tCount].y1 = botOff - topSeg[tCount].y1;
				topSeg[tCount].y2 = botOff - topSeg[tCount].y2;
			}
			tCount++;

			// Construct right side next
			botSeg[bCount].x1 = tab.x + tab.width - i - 1;
			botSeg[bCount].y1 = tab.y + cd + st;
			botSeg[bCount].x2 = tab.x + tab.width - i - 1;
			botSeg[bCount].y2 = tab.y + tab.height - 1;
			if(tab == _activeTab)
				botSeg[bCount].y2 += i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				botSeg[bCount].y1 = botOff - botSeg[bCount].y1;
				botSeg[bCount].y2 = botOff - botSeg[bCount].y2;
			}
			bCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}
		// Now draw the top edge - includes shadow, background
		// and highlight
		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			// The top edge runs between the two corner squares. For bottom placement it is
			// mirrored into the bottom edge and drawn dark.
			topSeg[tCount].x1 = tab.x + cd + st; // always use left edge
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = (tab.x + tab.width - cd - st) - 1;
			topSeg[tCount].y2 = tab.y + i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				topSeg[tCount].y1 = botOff - topSeg[tCount].y1;
				topSeg[tCount].y2 = botOff - topSeg[tCount].y2;
			}
			tCount++;
		}
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_TOP)
				setDrawStyle(g, GC_SHADOWTOP);
			else
				setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}

		// The left, right edges
		// Corner origin is at top-left
		//  no transpose needed
		// Fill in and shadow the left slope background color
		//  first using top shadow if TABS_ON_TOP, bot
		//  shadow if TABS_ON_BOTTOM and duplicate here
		//  and in right side for clarity
		points[0].x = tab.x; // top
		// The left corner is a right triangle inside the corner square, with its hypotenuse as the
		// slope. With cd=2 and st=2 the square is 4x4 and the points are (x, y+3), (x+3, y) and
		// (x+3, y+3).
		points[0].y = (tab.y + cd + st) - 1;
		points[1].x = (tab.x + cd + st) - 1; // right
		points[1].y = tab.y;
		points[2].x = (tab.x + cd + st) - 1; // bottom
		points[2].y = (tab.y + cd + st) - 1;
		if(_tabPlacement == TABS_ON_BOTTOM)
		{
			points[0].y = botOff - points[0].y;
			points[1].y = botOff - points[1].y;
			points[2].y = botOff - points[2].y;
		}
		// Clear out corner first
		int y = tab.y; // top edge
		if(_tabPlacement == TABS_ON_BOTTOM)
			y = (tab.y + tab.height - cd - st);
		setDrawStyle(g, GC_BLANK);
		// The corner square is blanked first so the bar background shows outside the slope.
		g.fillRect(tab.x, y, (cd + st), (cd + st));
		setDrawStyle(g, GC_UNSET);

		setDrawStyle(g, GC_SHADOWTOP);
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);
		setDrawStyle(g, GC_UNSET);

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);
		// The triangle is then redrawn shrunk by st along the slope in the tab's own fill, leaving
		// a shadow band st pixels thick. For bottom placement the mirrored point moves the other
		// way, hence the subtraction of 2*st.
		points[0].x += st; // top
		points[1].y += st; // right
		if(_tabPlacement == TABS_ON_BOTTOM)
			points[1].y -= st*2;
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);

		// Fill in and shadow the right slope background color
		// Set up the right corner
		points[0].x = (tab.x + tab.width) - 1; // top
		// The right corner mirrors the left one inside the square at the tab's right end, and it
		// is dark for top placement.
		points[0].y = (tab.y + cd + st) - 1;
		points[1].x = (tab.x + tab.width - cd - st); // right
		points[1].y = tab.y;
		points[2].x = (tab.x + tab.width - cd - st); // bottom
		points[2].y = (tab.y + cd + st) - 1;
		if(_tabPlacement == TABS_ON_BOTTOM)
		{
			points[0].y = botOff - points[0].y;
			points[1].y = botOff - points[1].y;
			points[2].y = botOff - points[2].y;
		}
		// Clear out corner first
		y = tab.y; // top
		if(_tabPlacement == TABS_ON_BOTTOM)
			y = (tab.y + tab.height - cd - st);
		setDrawStyle(g, GC_BLANK);
		g.fillRect(tab.x + tab.width - cd - st, y, (cd + st), (cd + st));
		setDrawStyle(g, GC_UNSET);

		if(_tabPlacement == TABS_ON_TOP)
			setDrawStyle(g, GC_SHADOWTOP);
		else
			setDrawStyle(g, GC_SHADOWBOT);
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);
		setDrawStyle(g, GC_UNSET);

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);
		points[0].x -= st; // top
		points[1].y += st; // right
		if(_tabPlacement == TABS_ON_BOTTOM)
			points[1].y -= st*2;
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);
	}

	protected void drawTabShadowLineLeftRight(Graphics g, MlTab tab)
	{
		// Mirrors an x within the tab's box, x' = rightOff - x, so shapes built for a left tab
		// serve right placement. A tab at x=176 with width 24 gives rightOff 375.
		int rightOff = (2*tab.x + tab.width) - 1;
		int st = _shadowThickness;
		if(st == 0)
			return;
		int cd = _cornerDimension;
		Point[] points = new Point[4];
		for(int i = 0; i < 4; i++)
			points[i] = new Point(0, 0);

		int tCount = 0;
		int bCount = 0;
		MlSegment[] topSeg = new MlSegment[st];
		MlSegment[] botSeg = new MlSegment[st];
		for(int i = 0;i < st; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}
		// Set up line segments for two sides
		for(int i = 0; i < st; i++)
		{
			// Construct top first
			topSeg[tCount].x1 = tab.x + cd + st;
			// The top and bottom edges run along the tab's length from past the corner square to
			// the page side. The active tab's edges extend i pixels further at level i, matching
			// the frame's gap.
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = tab.x + tab.width - 1;
			if(tab== _activeTab)
				topSeg[tCount].x2 += i;
			topSeg[tCount].y2 = tab.y + i;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				topSeg[tCount].x1 = rightOff - topSeg[tCount].x1;
				topSeg[tCount].x2 = rightOff - topSeg[tCount].x2;
			}
			tCount++;

			// Construct bottom side next
			botSeg[bCount].x1 = tab.x + cd + st;
			botSeg[bCount].y1 = (tab.y + tab.height) - i - 1;
			botSeg[bCount].x2 = tab.x + tab.width - 1;
			if(tab== _activeTab)
				botSeg[bCount].x2 += i;
			botSeg[bCount].y2 = (tab.y + tab.height) - i - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				botSeg[bCount].x1 = rightOff - botSeg[bCount].x1;
				botSeg[bCount].x2 = rightOff - botSeg[bCount].x2;
			}
			bCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}
		// Now draw the left edge - includes shadow, background
		// and highlight
		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + i;
			// The outer edge of the tab is drawn between the two corner squares. It is light for
			// left placement and dark once mirrored to the right.
			topSeg[tCount].y1 = tab.y + cd + st; //Always left edge
			topSeg[tCount].x2 = tab.x + i;
			topSeg[tCount].y2 = (tab.y + tab.height - cd - st) - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				topSeg[tCount].x1 = rightOff - topSeg[tCount].x1;
				topSeg[tCount].x2 = rightOff - topSeg[tCount].x2;
			}
			tCount++;
		}
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_LEFT)
				setDrawStyle(g, GC_SHADOWTOP);
			else
				setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}

		// The top, bottom edges
		// Corner origin is at left
		//	use transposed co-ordinates:
		// Fill in and shadow the top slope background color
		//  first using top shadow if TABS_ON_LEFT, bot
		//  shadow if TABS_ON_RIGHT and duplicate here
		//  and in right side for clarity
		points[0].x = (tab.x + cd + st) - 1; // left
		// The top corner triangle, built for a left tab and mirrored for the right, uses the same
		// clear, fill-shadow, fill-inner steps as the top/bottom line style.
		points[0].y = tab.y;
		points[1].x = tab.x; // top
		points[1].y = (tab.y + cd + st) - 1;
		points[2].x = (tab.x + cd + st) - 1; // right
		points[2].y = (tab.y + cd + st) - 1;
		if(_tabPlacement == TABS_ON_RIGHT)
		{
			points[0].x = rightOff - points[0].x;
			points[1].x = rightOff - points[1].x;
			points[2].x = rightOff - points[2].x;
		}

		// Clear out corner first
		int x; // left edge
		if(_tabPlacement == TABS_ON_RIGHT)
			x = tab.x + tab.width - cd - st;
		else
			x = tab.x;
		setDrawStyle(g, GC_BLANK);
		g.fillRect(x, tab.y, (cd + st), (cd + st));
		setDrawStyle(g, GC_UNSET);

		setDrawStyle(g, GC_SHADOWTOP);
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);
		setDrawStyle(g, GC_UNSET);

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);
		points[0].y += st; // left
		points[1].x += st; // top
		if(_tabPlacement == TABS_ON_RIGHT)
			points[1].x -= st*2;
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);

		// Fill in and shadow the bottom slope background color
		// Set up corner - focus on left side again
		points[0].x = (tab.x + cd + st) - 1; // left
		// The bottom corner triangle sits in the square at the tab's lower outer corner and is
		// dark.
		points[0].y = (tab.y + tab.height) - 1;
		points[1].x = tab.x; // top
		points[1].y = (tab.y + tab.height - cd - st);
		points[2].x = (tab.x + cd + st) - 1; // bottom
		points[2].y = (tab.y + tab.height - cd - st);
		if(_tabPlacement == TABS_ON_RIGHT)
		{
			points[0].x = rightOff - points[0].x;
			points[1].x = rightOff - points[1].x;
			points[2].x = rightOff - points[2].x;
		}

		// Clear out corner first
		if(_tabPlacement == TABS_ON_RIGHT)
			x = tab.x + tab.width - cd - st;
		else
			x = tab.x;
		setDrawStyle(g, GC_BLANK);
		g.fillRect(x, tab.y + tab.height - cd - st, (cd + st), (cd + st));
		setDrawStyle(g, GC_UNSET);

		setDrawStyle(g, GC_SHADOWBOT);
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);
		setDrawStyle(g, GC_UNSET);

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);
		// The inner triangle shrinks by st along the slope, with the outer point moving the
		// opposite way when mirrored, which is why st*2 comes back off for right placement.
		points[0].y -= st; // left
		points[1].x += st; // top
		if(_tabPlacement == TABS_ON_RIGHT)
			points[1].x -= st*2;
		MlUtil.fillPolygon(g, points, 3);
		points[3].x = points[0].x;
		points[3].y = points[0].y;
		MlUtil.drawLines(g, points, 3);
	}

	/* ---------------------------------------------------------------------- */
	/* TAB SHADOW DRAWING FUNCTIONS - type CORNER_NONE */
	/* ---------------------------------------------------------------------- */
	protected void drawTabShadowNoneTopBottom(Graphics g, MlTab tab)
	{
		// Square tabs: the left side is light, the right side is dark, and the outer edge is light
		// for top placement and dark once mirrored for bottom. botOff mirrors y within the tab as
		// in the line style.
		int botOff = (2*tab.y + tab.height) - 1;
		int st = _shadowThickness;
		if(st == 0)
			return;

		int tCount = 0;
		int bCount = 0;
		MlSegment[] topSeg = new MlSegment[st*2];
		MlSegment[] botSeg = new MlSegment[st*2];
		for(int i = 0; i < st*2; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}

		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + i;
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = tab.x + i;
			topSeg[tCount].y2 = tab.y + tab.height - 1;
			if(tab == _activeTab)
				topSeg[tCount].y2 += i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				topSeg[tCount].y1 = botOff - topSeg[tCount].y1;
				topSeg[tCount].y2 = botOff - topSeg[tCount].y2;
			}
			tCount++;

			botSeg[bCount].x1 = (tab.x + tab.width) - 1 - i;
			botSeg[bCount].y1 = tab.y + i;
			botSeg[bCount].x2 = (tab.x + tab.width) - 1 - i;
			botSeg[bCount].y2 = tab.y + tab.height - 1;
			if(tab == _activeTab)
				botSeg[bCount].y2 += i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				botSeg[bCount].y1 = botOff - botSeg[bCount].y1;
				botSeg[bCount].y2 = botOff - botSeg[bCount].y2;
			}
			bCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}

		tCount = 0;
		for(int i = 0; i<st; i++)
		{
			// Each level of the outer edge starts one pixel past the matching side line, so the
			// side's corner pixel is not overdrawn.
			topSeg[tCount].x1 = tab.x + i + 1;
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = (tab.x + tab.width) - i - 1;
			topSeg[tCount].y2 = tab.y + i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				topSeg[tCount].y1 = botOff - topSeg[tCount].y1;
				topSeg[tCount].y2 = botOff - topSeg[tCount].y2;
			}
			tCount++;
		}
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_TOP)
				setDrawStyle(g, GC_SHADOWTOP);
			else
				setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
	}

	protected void drawTabShadowNoneLeftRight(Graphics g, MlTab tab)
	{
		// Square side tabs: the top edge is light, the bottom edge is dark, and the outer edge is
		// light for left placement and dark once mirrored for right.
		int rightOff = (2*tab.x + tab.width) - 1;
		int st = _shadowThickness;
		if(st == 0)
			return;

		int tCount = 0;
		int bCount = 0;
		MlSegment[] topSeg = new MlSegment[st*2];
		MlSegment[] botSeg = new MlSegment[st*2];
		for(int i = 0; i < st*2; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}

		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + i;
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = (tab.x + tab.width) - 1;
			if(tab == _activeTab)
				topSeg[tCount].x2 += i;
			topSeg[tCount].y2 = tab.y + i;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				topSeg[tCount].x1 = rightOff - topSeg[tCount].x1;
				topSeg[tCount].x2 = rightOff - topSeg[tCount].x2;
			}
			tCount++;

			botSeg[bCount].x1 = tab.x + i;
			botSeg[bCount].y1 = (tab.y + tab.height) - i - 1;
			botSeg[bCount].x2 = (tab.x + tab.width) - 1;
			if(tab == _activeTab)
				botSeg[bCount].x2 += i;
			botSeg[bCount].y2 = (tab.y + tab.height) - i - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				botSeg[bCount].x1 = rightOff - botSeg[bCount].x1;
				botSeg[bCount].x2 = rightOff - botSeg[bCount].x2;
			}
			bCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}

		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + i;
			// Each level of the outer edge starts one pixel below the top line, leaving the corner
			// pixel to it.
			topSeg[tCount].y1 = tab.y + i + 1;
			topSeg[tCount].x2 = tab.x + i;
			topSeg[tCount].y2 = (tab.y + tab.height) - i - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				topSeg[tCount].x1 = rightOff - topSeg[tCount].x1;
				topSeg[tCount].x2 = rightOff - topSeg[tCount].x2;
			}
			tCount++;
		}
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_RIGHT)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
	}

	/* ---------------------------------------------------------------------- */
	/* TAB SHADOW DRAWING FUNCTIONS - type CORNER_ARC */
	/* ---------------------------------------------------------------------- */
	protected void drawTabShadowArcTopBottom(Graphics g, MlTab tab)
	{
		// Sides and outer edge are drawn as in the line style. Each rounded corner is then made
		// from two clipped ellipses: one twice the corner square's size filled in the shadow
		// color, and one inset by st filled in the tab's color, which leaves a curved band st
		// pixels thick.
		int botOff = (2*tab.y + tab.height) - 1;
		int st = _shadowThickness;
		if(st == 0)
			return;
		int cd = _cornerDimension;
		Rectangle rect = new Rectangle();

		int tCount = 0;
		int bCount = 0;
		MlSegment[] topSeg = new MlSegment[st];
		MlSegment[] botSeg = new MlSegment[st];
		for(int i = 0; i < st; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}

		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + i;
			topSeg[tCount].y1 = tab.y + cd + st;
			topSeg[tCount].x2 = tab.x + i;
			topSeg[tCount].y2 = tab.y + tab.height - 1;
			if(tab == _activeTab)
				topSeg[tCount].y2 += i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				topSeg[tCount].y1 = botOff - topSeg[tCount].y1;
				topSeg[tCount].y2 = botOff - topSeg[tCount].y2;
			}
			tCount++;

			botSeg[bCount].x1 = (tab.x + tab.width) - i - 1;
			botSeg[bCount].y1 = tab.y + cd + st;
			botSeg[bCount].x2 = (tab.x + tab.width) - i - 1;
			botSeg[bCount].y2 = tab.y + tab.height - 1;
			if(tab == _activeTab)
				botSeg[bCount].y2 += i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				botSeg[bCount].y1 = botOff - botSeg[bCount].y1;
				botSeg[bCount].y2 = botOff - botSeg[bCount].y2;
			}
			bCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}

		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + cd + st;
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = (tab.x + tab.width - cd - st) - 1;
			topSeg[tCount].y2 = tab.y + i;
			if(_tabPlacement == TABS_ON_BOTTOM)
			{
				topSeg[tCount].y1 = botOff - topSeg[tCount].y1;
				topSeg[tCount].y2 = botOff - topSeg[tCount].y2;
			}
			tCount++;
		}
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_BOTTOM)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}

		// Left side of top corners arc entry
		rect.x = tab.x;
		rect.y = tab.y;
		rect.width = cd + st;
		rect.height = cd + st;
		if(_tabPlacement == TABS_ON_BOTTOM)
			rect.y = (tab.y + tab.height - rect.height);

		setDrawStyle(g, GC_BLANK);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		setDrawStyle(g, GC_UNSET);

		int arcX = rect.x;
		int arcY = rect.y;
		// With cd=2 and st=2 the square is 4x4, so the ellipse is 8x8, or 7x7 when
		// _serverDrawsArcsLarge is set, and only its quarter inside the square shows.
		int arcWidth = rect.width*2;
		int arcHeight = rect.height*2;
		if(_serverDrawsArcsLarge)
		{
			arcWidth -= 1;
			arcHeight -= 1;
		}
		int arcAngle1 = 0;
		int arcAngle2 = 360;
		if(_tabPlacement == TABS_ON_BOTTOM)
			arcY = tab.y + tab.height - arcHeight;
		setDrawStyle(g, GC_SHADOWTOP);

		// Clipping works on a copy of the graphics, so g keeps its clip for later drawing. The
		// copy takes g's current color, which is why the style is set on g just before create().
		Graphics clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect);

		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();

		// Fill in inner arc - part of tab outside top-left edges
		Rectangle rect2 = MlUtil.copyRect(rect);
		// The inner clip leaves out the st-wide shadow band on the outer edge and the page-facing
		// side, so the inner fill cannot cover the band.
		rect2.x += st; // right edge
		rect2.width -= st;
		rect2.height -= st; // bottom
		if(_tabPlacement == TABS_ON_TOP)
			rect2.y += st;

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);

		// The inner ellipse is inset by st on every side, so the two ellipses differ by exactly
		// the shadow thickness.
		arcX += st; // Right edge
		arcY += st; // Top edge
		arcWidth -= st*2; // Left and right edges
		arcHeight -= st*2; // Top and bottom edges
		clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect2);

		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();

		// Right side of top corners arc entry
		rect.x = (tab.x + tab.width - cd - st);

		setDrawStyle(g, GC_BLANK);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		setDrawStyle(g, GC_UNSET);

		// The right corner's ellipse starts one square-width left of the corner square, so only
		// its right quarter falls inside the clip.
		arcX = rect.x - cd - st; // left edge
		arcY = rect.y; // Top edge
		arcWidth = rect.width*2;
		arcHeight = rect.height*2;
		if(_serverDrawsArcsLarge)
		{
			arcWidth -= 1;
			arcHeight -= 1;
		}
		arcAngle1 = 0;
		arcAngle2 = 360;
		if(_tabPlacement == TABS_ON_BOTTOM)
			arcY = tab.y + tab.height - arcHeight;

		setDrawStyle(g, GC_SHADOWBOT);
		clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect);
	
		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		// The copy already holds the dark color, so this call only affects g.
		setDrawStyle(g, GC_UNSET);
		clipG.dispose();

		// Fill in inner arc - part of tab outside top-right edge
		rect2 = MlUtil.copyRect(rect);
		rect2.width -= st; // left, right edge
		rect2.height -= st; // bottom
		if(_tabPlacement == TABS_ON_TOP)
			rect2.y += st;

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);

		arcX += st;
		arcY += st;
		arcWidth -= st*2; // Left and right edges
		arcHeight -= st*2; // Top and bottom edges
		clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect2);

		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();
	}

	protected void drawTabShadowArcLeftRight(Graphics g, MlTab tab)
	{
		// Corners for side tabs are built by the same clipped double-ellipse method. rightOff
		// mirrors the straight edges, and the corner squares move to the tab's right end for right
		// placement.
		int rightOff = (2*tab.x + tab.width) - 1;
		int st = _shadowThickness;
		if(st == 0)
			return;
		int cd = _cornerDimension;
		Rectangle rect = new Rectangle();
	
		int tCount = 0;
		int bCount = 0;
		MlSegment[] topSeg = new MlSegment[st];
		MlSegment[] botSeg = new MlSegment[st];
		for(int i = 0; i < st; i++)
		{
			topSeg[i] = new MlSegment();
			botSeg[i] = new MlSegment();
		}

		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + cd + st;
			topSeg[tCount].y1 = tab.y + i;
			topSeg[tCount].x2 = tab.x + tab.width - 1;
			if(tab == _activeTab)
				topSeg[tCount].x2 += i;
			topSeg[tCount].y2 = tab.y + i;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				topSeg[tCount].x1 = rightOff - topSeg[tCount].x1;
				topSeg[tCount].x2 = rightOff - topSeg[tCount].x2;
			}
			tCount++;

			botSeg[bCount].x1 = tab.x + cd + st;
			botSeg[bCount].y1 = (tab.y + tab.height) - i - 1;
			botSeg[bCount].x2 = tab.x + tab.width - 1;
			if(tab == _activeTab)
				botSeg[bCount].x2 += i;
			botSeg[bCount].y2 = (tab.y + tab.height) - i - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				botSeg[bCount].x1 = rightOff - botSeg[bCount].x1;
				botSeg[bCount].x2 = rightOff - botSeg[bCount].x2;
			}
			bCount++;
		}
		if(tCount > 0)
		{
			setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
		if(bCount > 0)
		{
			setDrawStyle(g, GC_SHADOWBOT);
			MlUtil.drawSegments(g, botSeg, bCount);
			setDrawStyle(g, GC_UNSET);
		}

		tCount = 0;
		for(int i = 0; i < st; i++)
		{
			topSeg[tCount].x1 = tab.x + i;
			topSeg[tCount].y1 = tab.y + cd + st;
			topSeg[tCount].x2 = tab.x + i;
			topSeg[tCount].y2 = (tab.y + tab.height - cd - st) - 1;
			if(_tabPlacement == TABS_ON_RIGHT)
			{
				topSeg[tCount].x1 = rightOff - topSeg[tCount].x1;
				topSeg[tCount].x2 = rightOff - topSeg[tCount].x2;
			}
			tCount++;
		}
		if(tCount > 0)
		{
			if(_tabPlacement == TABS_ON_RIGHT)
				setDrawStyle(g, GC_SHADOWBOT);
			else
				setDrawStyle(g, GC_SHADOWTOP);
			MlUtil.drawSegments(g, topSeg, tCount);
			setDrawStyle(g, GC_UNSET);
		}
	
		// Top corner arc entry
		rect.x = tab.x;
		rect.y = tab.y;
		rect.width = cd + st;
		rect.height = cd + st;
		if(_tabPlacement == TABS_ON_RIGHT)
			rect.x = (tab.x + tab.width - rect.width);

		setDrawStyle(g, GC_BLANK);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		setDrawStyle(g, GC_UNSET);

		int arcX = rect.x;
		int arcY = rect.y;
		int arcWidth = rect.width*2;
		int arcHeight = rect.height*2;
		if(_serverDrawsArcsLarge)
		{
			arcWidth -= 1;
			arcHeight -= 1;
		}
		int arcAngle1 = 0;
		int arcAngle2 = 360;
		// For right placement the ellipse is pulled in from the tab's right edge so that its right
		// quarter shows.
		if(_tabPlacement == TABS_ON_RIGHT)
			arcX = tab.x + tab.width - arcWidth;
		setDrawStyle(g, GC_SHADOWTOP);

		Graphics clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect);

		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();
		setDrawStyle(g, GC_UNSET);
	
		// Fill in inner arc - part of tab outside top-left edges
		Rectangle rect2 = MlUtil.copyRect(rect);
		rect2.width -= st; // right, left edge
		rect2.height -= st; // bottom
		// The top corner's inner clip moves down by st to uncover the top shadow band, and it
		// moves right by st for left placement to uncover the outer band.
		rect2.y += st;
		if(_tabPlacement == TABS_ON_LEFT)
			rect2.x += st;
	
		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);
	
		arcX += st; // Left edge
		arcY += st; // Top edge
		arcWidth -= st*2; // Left and right edges
		arcHeight -= st*2; // Top and bottom edges
		clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect2);
	
		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();

		// Bottom corner arc entry
		rect.y = (tab.y + tab.height - cd - st);
		setDrawStyle(g, GC_BLANK);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		setDrawStyle(g, GC_UNSET);

		arcX = rect.x; // left edge
		// The bottom corner's ellipse starts one square-height above the square, so only its lower
		// quarter falls inside the clip.
		arcY = rect.y - cd - st; // Top edge
		arcWidth = rect.width*2;
		arcHeight = rect.height*2;
		if(_serverDrawsArcsLarge)
		{
			arcWidth -= 1;
			arcHeight -= 1;
		}
		arcAngle1 = 0;
		arcAngle2 = 360;
		if(_tabPlacement == TABS_ON_RIGHT)
			arcX = tab.x + tab.width - arcWidth;

		setDrawStyle(g, GC_SHADOWBOT);
		clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect);
	
		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();
		setDrawStyle(g, GC_UNSET);
	
		// Fill in inner arc - part of tab outside bottom-left edges
		rect2 = MlUtil.copyRect(rect);
		rect2.width -= st; // right, left edge
		rect2.height -= st; // bottom
		if(_tabPlacement == TABS_ON_LEFT)
			rect2.x += st;

		if(tab == _activeTab)
			g.setColor(getBackground());
		else
			g.setColor(_inactiveBackground);
	
		arcX += st;
		arcY += st;
		arcWidth -= st*2; // Left and right edges
		arcHeight -= st*2; // Top and bottom
		clipG = g.create();
		MlUtil.graphicsClipRect(clipG, rect2);

		clipG.fillArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.drawArc(arcX, arcY, arcWidth, arcHeight, arcAngle1, arcAngle2);
		clipG.dispose();
	}

	/* ---------------------------------------------------------------------- */
	/* RESOURCE SUPPORT */
	/* ---------------------------------------------------------------------- */
	protected Object getTabValueByIndex(MlTab tab, int index)
	{
		// Resource indexes 105 to 108 read the tab's font, inactive image, image and label, and
		// any other index returns null.
		switch(index)
		{
		case 105:
			return tab.font;
		case 106:
			return tab.inactiveImage;
		case 107:
			return tab.image;
		case 108:
			return tab.label;
		default:
			return null;
		}
	}

	/**
	 * ORs the matching bit into mask for indexes 105 to 108 and returns mask unchanged otherwise.
	 * With a zero start, a nonzero result marks a per-tab resource: index 107 gives 4.
	 */
	protected long getTabValueMask(int index, long mask)
	{
		switch(index)
		{
		case 105:
			mask |= tabFont_BIT;
			return mask;
		case 106:
			mask |= tabInactiveImage_BIT;
			return mask;
		case 107:
			mask |= tabImage_BIT;
			return mask;
		case 108:
			mask |= tabLabel_BIT;
			return mask;
		default:
			return mask;
		}
	}

	/**
	 * Returns null silently for an unknown page name. An unknown resource name also gets a
	 * warning. The name is mapped to its index through _resourceMap, and the value is read
	 * straight from that tab.
	 */
	public Object getTabValue(String pageName, String name)
	{
		/* Validate pageName */
		int pos;
		if((pos = pageNameToPos(pageName)) < 0)
			return null;
		
		MlResource r;
		if((r = _resourceMap.lookupByName(name)) == null)
		{
			MlUtil.warning("getTabValue(): Unknown resource " + name);
			return null;
		}
		return getTabValueByIndex(_tabs[pos], r.index);
	}

	/**
	 * Copies each staged value whose bit is set onto the tab through the tab's setters. It returns
	 * true unconditionally, so any per-tab change makes the caller lay out again.
	 */
	protected boolean setTabValues(MlTab tab, long mask)
	{
		if((mask & tabFont_BIT) > 0)
			tab.setFont(_tabFont);
		if((mask & tabImage_BIT) > 0)
			tab.setImage(_tabImage);
		if((mask & tabInactiveImage_BIT) > 0)
			tab.setInactiveImage(_tabInactiveImage);
		if((mask & tabLabel_BIT) > 0)
			tab.setLabel(_tabLabel);
		return true;
	}

	/**
	 * Scans a resource list for per-tab values and a page selector, then applies the values to the
	 * selected tab, or to every tab when no page is named. The selector can appear anywhere in the
	 * list because it is applied after the scan. For example, 104 = "b" and 108 = "Hi" over tabs
	 * a, b, c set only tab 1's label.
	 */
	protected boolean setSubValues(MlResources res)
	{
		boolean needsLayout = false;
		MlResource r;
		int first = 0;
		int last = _tabCount - 1;

		/* Scan local resources and store tab attributes if they exist */
		long tabMask = 0;
		int resCount = res.getCount();
		for(int i = 0; i < resCount; i++)
		{
			r = res.getResource(i);
			// Resources the superclass already applied, and those not yet converted, are left
			// alone.
			if (r.applied || !r.converted)
				continue;

			/* non-zero only for the tab attribute resources */
			long mask = getTabValueMask(r.index, 0);
			if(mask > 0)
				r.applied = true;
			tabMask |= mask;

			switch(r.index)
			{
			// Narrows the target range to one tab. An unknown page name gives -1, which leads to
			// the warning below and no change.
			case 104: // page name selecting a single tab
				first = pageNameToPos((String)r.value);
				last = first;
				r.applied = true;
				break;
			case 105:
				_tabFont = (Font)r.value;
				break;
			case 106:
				_tabInactiveImage = (Image)r.value;
				break;
			case 107:
				_tabImage = (Image)r.value;
				break;
			case 108:
				_tabLabel = (String)r.value;
				break;
			}
		}

		// With no tabs, last is -1, so the loop sets nothing. Staged values stay in the fields
		// across calls, but only the bits found in this list are copied.
		if(tabMask > 0)
		{
			/*
			 * If specific tab attribute set, only set those attribs on the
			 * specific tab. Otherwise set on all tabs.
			 */
			if(first >= 0)
			{
				/* set specific tab values if bits match passed mask */
				for(int i = first; i <= last; i++)
				{
					if(setTabValues(_tabs[i], tabMask))
						needsLayout = true;
				}
			}
			else
				MlUtil.warning("setValues() - invalid tab(s) specified");
		}
		return needsLayout;
	}

	public Object getValueByIndex(int index)
	{
		// Superclass resources take precedence. Only when the superclass returns null is the index
		// checked against this panel's own resources.
		Object obj = super.getValueByIndex(index);
		if(obj != null)
			return obj;

		switch(index)
		{
		case 4:
			// Numbers and flags are returned boxed. The active tab number is -1 when no tab is
			// active.
			return new Integer(_activeTabNum);
		case 5:
			return new Boolean(_autoSelect);
		case 6:
			return _blankBackground;
		case 7:
			return _bottomShadowColor;
		case 8:
			return new Integer(_cornerDimension);
		case 9:
			return new Integer(_cornerStyle);
		case 10:
			return new Integer(_debugLevel);
		case 11:
			return _highlightColor;
		case 12:
			return new Integer(_highlightThickness);
		case 13:
			return new Integer(_imageMargin);
		case 14:
			return _inactiveBackground;
		case 15:
			return _inactiveForeground;
		case 16:
			return new Integer(_marginHeight);
		case 17:
			return new Integer(_marginWidth);
		case 19:
			return new Integer(_shadowThickness);
		case 20:
			return new Integer(_spacing);
		case 21:
			return new Integer(_tabBarHeight);
		case 22:
			return new Integer(_tabCount);
		case 23:
			return new Integer(_tabPlacement);
		case 24:
			return new Integer(_tabsPerRow);
		case 25:
			return _topShadowColor;
		default:
			return null;
		}
	}

	/**
	 * The superclass handles its resources first. The remaining ones set this panel's fields, and
	 * each is marked applied so later handlers skip it. Geometry changes lead to a new layout and
	 * a repaint, while color-only changes lead just to a repaint.
	 */
	protected void setValuesConverted(MlResources res)
	{
		/* Get resources from superclass */
		super.setValuesConverted(res);

		/* Scan local resources and set those instance variables */
		boolean needsLayout = false;
		boolean needsRedraw = false;
		int resCount = res.getCount();
		for(int i = 0; i < resCount; i++)
		{
			MlResource r = res.getResource(i);
			if (r.applied || !r.converted)
				continue;

			/* Code below assumes only one type, one resource field */
			int intValue = 0;
			// Type code 1 is unboxed as an Integer and type 3 as a Boolean. Only the value
			// matching the resource's type is meaningful in the switch below.
			if(r.type == 1) // integer resource
				intValue = ((Integer)r.value).intValue();

			boolean boolValue = false;
			if(r.type == 3) // boolean resource
				boolValue = ((Boolean)r.value).booleanValue();

			switch(r.index)
			{
			case 5:
				_autoSelect = boolValue;
				r.applied = true;
				break;
			case 6:
				_blankBackground = (Color)r.value;
				needsRedraw = true;
				r.applied = true;
				break;
			case 7:
				_bottomShadowColor = (Color)r.value;
				needsRedraw = true;
				r.applied = true;
				break;
			case 8:
				_cornerDimension = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 9:
				_cornerStyle = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 10:
				_debugLevel = intValue;
				r.applied = true;
				break;
			case 12:
				_highlightThickness = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 13:
				_imageMargin = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 14:
				_inactiveBackground = (Color)r.value;
				needsRedraw = true;
				r.applied = true;
				break;
			case 15:
				_inactiveForeground = (Color)r.value;
				needsRedraw = true;
				r.applied = true;
				break;
			case 16:
				_marginHeight = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 17:
				_marginWidth = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 19:
				_shadowThickness = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 20:
				_spacing = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 23:
				_tabPlacement = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 24:
				_tabsPerRow = intValue;
				needsLayout = true;
				r.applied = true;
				break;
			case 25:
				_topShadowColor = (Color)r.value;
				needsRedraw = true;
				r.applied = true;
				break;
			// Indexes not listed here stay unapplied and are left to setSubValues.
			default:
				break;
			}
		}

		/* Set values from resource listing that are applied to all tabs */
		if(setSubValues(res))
			needsLayout = true;

		// doLayout(true) runs before repaint so the repaint draws the new geometry. The page
		// components are not laid out again here.
		if(needsLayout)
			doLayout(true);
		if(needsLayout || needsRedraw)
			repaint();
	}

	/* ---------------------------------------------------------------------- */
	/* MISC FUNCTIONS */
	/* ---------------------------------------------------------------------- */
	protected void traverse(boolean right, AWTEvent event)
	{
		if(_tabCount == 0)
			return;

		// With no focus tab, findTabNum gives -1, so moving forward lands on tab 0 and moving back
		// reaches -2, which wraps to the last tab. With 3 tabs and focus on tab 2, forward gives
		// 3, which wraps to 0.
		int pos = findTabNum(_focusTab);
		if (right)
			pos++;
		else
			pos--;
		if (pos < 0)
			pos = _tabCount - 1;
		if (pos >= _tabCount)
			pos = 0;
		setFocusTab(_tabs[pos], event);
	}

	/**
	 * Matches by identity and returns -1 for a tab that is not in the list, including null.
	 */
	protected int findTabNum(MlTab tab)
	{
		for (int i = 0; i < _tabCount; i++)
		{
			if (tab == _tabs[i])
				return i;
		}
		return -1;
	}

	/**
	 * Returns the first tab whose page name equals the argument, or -1. The argument's equals is
	 * called, so a null page name throws NullPointerException.
	 */
	protected int pageNameToPos(String pageName)
	{
		for(int i = 0; i < _tabCount; i++)
		{
			if(pageName.equals(_tabs[i].pageName))
				return i;
		}
		return -1;
	}

	/**
	 * Moves the focus highlight without changing the active page. The field is updated before
	 * either redraw because drawTabHighlight takes its color from _focusTab: the old tab is
	 * redrawn in its fill color and the new one in the highlight color when the panel has focus.
	 * Passing null just clears the highlight.
	 */
	protected void setFocusTab(MlTab tab, AWTEvent event)
	{
		if (_focusTab == tab)
			return;
		MlTab focusTab = _focusTab;

		/* update before we generate highlight changes */
		_focusTab = tab;
		Graphics g;

		if (focusTab != null && isShowing())
		{
			g = getGraphics();
			drawTabHighlight(g, focusTab);
			g.dispose();
		}
		if (tab != null && isShowing())
		{
			g = getGraphics();
			drawTabHighlight(g, tab);
			g.dispose();
		}
	}

	/**
	 * Makes tab the active tab. The fields are updated first, so the old tab's area (including the
	 * frame strip) repaints as inactive. If the new tab's row differs from the active row, rows
	 * are relaid and the panel repainted. The card is then switched and the new tab painted.
	 * Passing null deactivates the current tab and stops after erasing it.
	 */
	protected void showPage(MlTab tab, boolean notify)
	{
		if(_activeTab == tab)
			return;
	
		int pos = findTabNum(tab);
		if(_debugLevel > 0)
			System.out.println("TabPanel: post activated " + pos);

		MlTab activeTab = _activeTab;
		_activeTab = tab;
		_activeTabNum = pos;
		Graphics g;

		if(isShowing() && activeTab != null) // erase old active highlight
		{
			Rectangle rect = getTabRect(activeTab, true);
			g = getGraphics();
			paint(g, rect);
			g.dispose();
		}
		if(_activeTab == null)
			return;
		if(_tabsPerRow > 0 && tab.row != _activeRow)
		{
			doLayout(false);
			repaint();
		}
		// With the flag cleared, any doLayout reached while the card switches runs only the
		// inherited page layout and does not recompute tab geometry.
		_allowLayout = false;
		if(getLayout() instanceof CardLayout)
			((CardLayout)getLayout()).show(this, tab.pageName);
		_allowLayout = true;

		if(isShowing()) // paint the new active tab
		{
			Rectangle rect = getTabRect(tab, true);
			g = getGraphics();
			paint(g, rect);
			g.dispose();
		}
		// Listeners are told only after the page and both tabs are updated, so a listener querying
		// the panel sees the new state.
		if(notify)
			caiPostEvent(new MlTabEvent(this, tab.pageName));
	}

	/* ---------------------------------------------------------------------- */
	/* EVENT SUPPORT */
	/* ---------------------------------------------------------------------- */
	private void caiPostEvent(AWTEvent event)
	{
		// Only MlTabEvents are delivered, synchronously through processMlTabEvent. Other event
		// types are dropped.
		if(event instanceof MlTabEvent)
			processMlTabEvent((MlTabEvent)event);
	}

	/* ---------------------------------------------------------------------- */
	/* PUBLIC INTERFACES */
	/* ---------------------------------------------------------------------- */
	protected Vector tabListeners =  new Vector();

	/**
	 * A listener added twice receives each event twice. removeMlTabListener drops only the first
	 * matching entry.
	 */
	public void addMlTabListener(MlTabListener l)
	{
    tabListeners.addElement(l);
  }
   
	public void removeMlTabListener(MlTabListener l)
	{
  	tabListeners.removeElement(l);
	}
   
	/**
	 * A tab with no page component: the name serves as both the page name and the label, and add()
	 * returns null.
	 */
	public Component addTab(String name)
	{
		return addTab(name, null); // Use name as tab label
	}

	public Component addTab(String name, Image image)
	{
		return add(name, name, image, null);
	}

	public Component add(String name, Component comp)
	{
		return add(name, name, null, comp);
	}

	public Component add(String name, Image image, Component comp)
	{
		return add(name, name, image, comp);
	}

	// Full add tab function
	public Component add(String pageName, String tabLabel, Image tabImage, Component comp)
	{
		// The tab is bound to this panel at creation.
		MlTab tab = new MlTab(this);
		tab.pageComponent = comp; /* can be null */
		// The panel listens to the page's keys, so arrow, Tab, Enter and Space keys pressed inside
		// the page drive tab focus and selection.
		if(comp != null)
			comp.addKeyListener(this);

		tab.pageName = pageName;
		tab.setFont(getFont());
		tab.setLabel(tabLabel);
		tab.setImage(tabImage);
		// The same image serves as both the active and the inactive image until resources change
		// one of them.
		tab.setInactiveImage(tabImage);
	
		/* Alloc more tabs if needed */
		if(_tabAllocCount < _tabCount + 1)
		{
			// Capacity doubles when full, for example from 32 to 64, and the existing entries are
			// copied into the new array.
			_tabAllocCount *= 2;
			MlTab[] newTabs = new MlTab[_tabAllocCount];
			for(int i = 0; i < _tabs.length; i++)
				newTabs[i] = _tabs[i];
			_tabs = newTabs;
		}

		/* Append new tab entry */
		_tabs[_tabCount++] = tab;

		/* Recalculate sizes */
		invalidate();

		// Tab-only additions register nothing with the layout or the container. invalidate has
		// already marked the panel for a new layout.
		if(comp == null) // Internal call to addTab
			return null;

		/*
		 * Tell the CardLayout engine there is a new component.
		 * CardLayout requires this to display the component.
		 */
		LayoutManager layout = getLayout();
		if(layout != null)
		{
			/*
			 * If the layout is CardLayout, use the pageName
			 * as the key, if not it just get ignored, no error
			 */
			layout.addLayoutComponent(pageName, comp);
		}
		// The inherited add is called explicitly because this class's own add(String, Component)
		// would create a second tab for the same page.
		return super.add(pageName, comp);
	}

	/**
	 * An unknown page name maps to -1, which remove(int) reports with a warning.
	 */
	public void remove(String pageName)
	{
		remove(pageNameToPos(pageName));
	}

	/**
	 * Deletes the tab at position and detaches its page component. The tab bar is relaid on the
	 * next validation, and the active tab is not replaced automatically.
	 */
	public void remove(int position)
	{
		if(position < 0 || position >= _tabCount)
		{
			MlUtil.warning("TabPanel: remove passed invalid value");
			return;
		}
		MlTab tab = _tabs[position];
		// Removing the active tab leaves no page selected until showPage is called; removing an
		// earlier tab moves the active tab's number down with it.
		if(tab == _activeTab)
		{
			_activeTab = null;
			_activeTabNum = -1;
		}
		else if(position < _activeTabNum)
			_activeTabNum--;

		/* Delete entry from list */
		for(int i = position; i < _tabCount - 1; i++)
			_tabs[i] = _tabs[i + 1];
		// The freed last slot is cleared so the array keeps no reference to the removed tab.
		_tabs[_tabCount - 1] = null;
		_tabCount--;
		
		/* Recalculate sizes */
		invalidate();
	
		/* Remove the page component from the layout and the panel */
		LayoutManager layout = getLayout();
		if(layout != null && tab.pageComponent != null)
			layout.removeLayoutComponent(tab.pageComponent);
		if(tab.pageComponent != null)
		{
			// Container.remove(Component) would come back to remove(int) here, which takes a
			// tab position, so the child is removed by its own index.
			tab.pageComponent.removeKeyListener(this);
			// getComponentZOrder gives the child's index in the container.
			super.remove(getComponentZOrder(tab.pageComponent));
		}
	}

	/**
	 * Selecting by name notifies listeners.
	 */
	public void showPage(String pageName)
	{
		showPage(pageName, true);
	}

	/**
	 * An unknown name maps to -1, which showPage(int) rejects with a warning.
	 */
	public void showPage(String pageName, boolean notify)
	{
		/* Look up pageName to see if it is valid */
		showPage(pageNameToPos(pageName), notify);
	}

	/**
	 * Public entry point by position. Out-of-range positions, including -1 from a failed name
	 * lookup, only produce a warning. Selecting the tab that is already active does nothing.
	 */
	public void showPage(int position, boolean notify)
	{
		/* Validate position */
		if(position < 0 || position >= _tabCount)
		{
			MlUtil.warning("TabPanel: showPage passed invalid value");
			return;
		}
		showPage(_tabs[position], notify);
	}
}
