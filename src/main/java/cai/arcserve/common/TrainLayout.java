package cai.arcserve.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out visible components in one left-to-right row, gap pixels apart. stretchMode decides how
 * spare room in the target is used. The Insets given here are an extra margin inside the
 * container's own insets.
 */
public class TrainLayout implements LayoutManager
{

  /**
   * Stretch modes. Any value other than 1 to 4 behaves like NONE, which centers the row at its
   * preferred size.
   */
  public static final int NONE = 0;
  public static final int HORIZONTAL = 1;
  public static final int VERTICAL = 2;
  public static final int BOTH  = 3;
  public static final int FLOW = 4;

  /**
   * Gap in pixels used by the constructors that take no gap.
   */
  private static int _defaultGap = 2;

  private int gap;

  private int stretchMode = NONE;
  /**
   * Extra margin on each side, added to the container's insets in every size and position.
   */
  private Insets _insets = new Insets(0, 0, 0, 0);

  /**
   * Constructs a new <code>TrainLayout</code> that aligns
   * its components in the training direction with a default gap.
   */
  public TrainLayout() {
    this(_defaultGap, NONE);
  }

  /**
   * Constructs a new <code>TrainLayout</code> with
   * the specified gap between components in the training direction.
   * @param gap the delta between components
   */
  public TrainLayout(int gap) {
    this(gap, NONE);
  }


  /**
   * Constructs a new <code>TrainLayout</code> with
   * the specified gap between components in the training direction
   * and the aligned direction, and with the specified
   * alignment mode.
   * @param gap the delta in pixels between components
   * @param mode how to grow/shrink
   */
  public TrainLayout(int gap, int mode) {
    this.gap = gap;
	stretchMode = mode;
  }
	public TrainLayout(Insets i) {
		this(_defaultGap, NONE, i);
	}
	public TrainLayout(int gap, Insets i) {
		this(gap, NONE, i);
	}
  /**
   * Constructs a new <code>TrainLayout</code> with
   * the specified gap between components in the training direction
   * and the aligned direction, and with the specified
   * alignment mode.
   * @param gap the delta in pixels between components
   * @param mode how to grow/shrink
   */
  public TrainLayout(int gap, int mode, Insets i) {
    this.gap = gap;
	stretchMode = mode;
	// The caller's Insets object is kept rather than copied, so later changes to it move the
	// layout. Null fails on the first sizing or layout.
	_insets = i;
  }

  /**
   * Not used by this class.
   */
  public void addLayoutComponent(String name, Component comp) {
  }

  /**
   * Not used by this class.
   */
  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Returns the preferred dimensions for this layout, given the components in
   * the specified target container.
   * @param target the components to be laid out
   * @return the preferred dimensions to layout the
   * target container
   */
  public Dimension preferredLayoutSize(Container target) {
    Insets insets = target.getInsets();

    Dimension dim = new Dimension(0, 0);
    int ncomponents = target.getComponentCount();

    boolean first = true;
    for (int i = 0 ; i < ncomponents ; ++i) {
      Component comp = target.getComponent(i);
      if (comp.isVisible()) {
        Dimension d = comp.getPreferredSize();
        dim.width += d.width;
        // The gap is added for every visible component except the first visible one. Three visible
        // components 50 wide with gap 2 give 154 before insets.
        if(!first) {
          dim.width += gap;
        }
        first = false;
        // Row height is the tallest visible component.
        dim.height = Math.max(d.height, dim.height);
      }
    }

    // Both the container's insets and the extra margin count on each side.
    dim.width += insets.left + _insets.left +
      insets.right + _insets.right;
    dim.height += insets.top + _insets.top +
      insets.bottom + _insets.bottom;
    return dim;
  }

  /**
   * Returns the minimum dimensions for this layout, given the components in
   * the specified target container.
   * @param target the components to be laid out
   */
  public Dimension minimumLayoutSize(Container target) {

    Insets insets = target.getInsets();

    Dimension dim = new Dimension(0, 0);
    int ncomponents = target.getComponentCount();

    // Same sums as preferredLayoutSize, but from minimum sizes.
    boolean first = true;
    for(int i = 0 ; i < ncomponents ; ++i) {
      Component comp = target.getComponent(i);

      if (comp.isVisible()) {
        Dimension d = comp.getMinimumSize();
        dim.height = Math.max(d.height, dim.height);
        dim.width += d.width;
        if(!first) {
          dim.width += gap;
        }
        first = false;
      }
    }

    dim.width += insets.left + _insets.left +
      insets.right + _insets.right;
    dim.height += insets.top + _insets.top +
      insets.bottom + _insets.bottom;
    return dim;
  }

  /**
   * Lays out the container in the specified panel using the provided parameters.</P>
   * <table><tr><td>
   * <font size="2"><strong>Note:</strong> You should never have to invoke this
   * method directly; instead call the container's <code>layout</code> method.</font>
   * </td></tr></table>
   * @param target the specified component being laid out.
   * @see java.awt.Container#doLayout
   */
  public void layoutContainer(Container target) {

    Insets insets = target.getInsets();

    int top = insets.top + _insets.top;
    int left = insets.left + _insets.left;

    int ncomponents = target.getComponentCount();

    // For a container using this layout, this size normally comes from preferredLayoutSize, so it
    // already includes both insets.
    Dimension preferredSize = target.getPreferredSize();
    Dimension targetSize = target.getSize();

    switch(stretchMode) {
    case HORIZONTAL:
      float wRatio;
      // Widths scale only past this threshold. Otherwise the ratio stays 1, so components never
      // shrink. With preferred 200 and target 300 the ratio is 1.5, and a 60-pixel component gets
      // 90.
      if(targetSize.width > preferredSize.width + _insets.left + _insets.right) {
        wRatio = (float)targetSize.width / (float)preferredSize.width;
      } else {
        wRatio = 1;
      }
      if(targetSize.height > preferredSize.height + _insets.top + _insets.bottom) {
        // Centers the row vertically. With target height 100 and preferred 40, top moves down by
        // 50 - 20 = 30.
        top += (targetSize.height / 2) - (preferredSize.height / 2);
      }

      for(int i = 0 ; i < ncomponents ; ++i) {
        Component comp = target.getComponent(i);
        if(comp.isVisible()) {
          Dimension ps = comp.getPreferredSize();
          // The cast truncates each scaled width, so the row can end a few pixels short of the
          // right edge.
          comp.setBounds(left, top, (int) (wRatio * ps.width),
                         preferredSize.height - _insets.top - _insets.bottom);
          left += (int) (wRatio * ps.width) + gap;
        }
      }
      break;
    case VERTICAL:
      // Widths stay preferred and the row is centered horizontally. Heights fill the target
      // between both insets when it is taller than preferred.
      if(targetSize.width > preferredSize.width + _insets.left + _insets.right) {
        left += (targetSize.width / 2) - (preferredSize.width / 2);
      }

      for(int i = 0 ; i < ncomponents ; ++i) {
        Component comp = target.getComponent(i);
        if(comp.isVisible()) {
          Dimension ps = comp.getPreferredSize();

          if(targetSize.height > preferredSize.height + _insets.top + _insets.bottom) {
            comp.setBounds(left, top, ps.width, targetSize.height - (insets.top + _insets.top) - (insets.bottom + _insets.bottom));
          } else {
            comp.setBounds(left, top, ps.width, preferredSize.height - _insets.top - _insets.bottom);
          }
          left += ps.width + gap;
        }
      }
      break;
    // Scales widths as HORIZONTAL does and fills height as VERTICAL does. The row stays at the top
    // edge.
    case BOTH:
      float wRatio2;
      if(targetSize.width > preferredSize.width + _insets.left + _insets.right) {
        wRatio2 = (float)targetSize.width / (float)preferredSize.width;
      } else {
        wRatio2 = 1;
      }
      for(int i = 0 ; i < ncomponents ; ++i) {
      	Component comp = target.getComponent(i);
      	top = insets.top + _insets.top;
      	if(comp.isVisible()) {
          Dimension ps = comp.getPreferredSize();
          if(targetSize.height > preferredSize.height + _insets.top + _insets.bottom) {
            comp.setBounds(left, top, (int) (wRatio2 * ps.width),
            targetSize.height - (insets.bottom + _insets.bottom) - (insets.top + _insets.top));
          } else {
            comp.setBounds(left, top, (int) (wRatio2 * ps.width),
                           preferredSize.height - _insets.top - _insets.bottom);
          }
          left += (int) (wRatio2 * ps.width) + gap;
        }
      }
      break;
    case FLOW:
       // Natural widths, left-aligned, centered vertically only.
       if(targetSize.height > preferredSize.height + _insets.top + _insets.bottom) {
        top += (targetSize.height / 2) - (preferredSize.height / 2);
      }

      for(int i = 0 ; i < ncomponents ; ++i) {
        Component comp = target.getComponent(i);
        if(comp.isVisible()) {
          Dimension ps = comp.getPreferredSize();
          comp.setBounds(left, top, ps.width, preferredSize.height - _insets.top - _insets.bottom);
          left += ps.width + gap;
        }
      }
      break;
	default:
	  // Centers both ways. Heights here are the preferred height with the container's insets and
	  // the extra margin removed.
	  if(targetSize.height > preferredSize.height + _insets.top + _insets.bottom) {
        top += (targetSize.height / 2) - (preferredSize.height / 2);
      }
      if(targetSize.width > preferredSize.width + _insets.left + _insets.right) {
        left += (targetSize.width / 2) - (preferredSize.width / 2);
      }

      for(int i = 0 ; i < ncomponents ; ++i) {
        Component comp = target.getComponent(i);
        if(comp.isVisible()) {
          Dimension ps = comp.getPreferredSize();
          comp.setBounds(left, top, ps.width, preferredSize.height - (insets.top + _insets.top) - (insets.bottom + _insets.bottom));
          left += ps.width + gap;
        }
      }
      break;
    }
  }
}
