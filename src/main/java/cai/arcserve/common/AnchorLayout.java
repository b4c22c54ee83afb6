/*
 * Lays out the first visible child of a container at its preferred size and places it by an
 * anchor, keeping the margin in _insets around it. preferredLayoutSize adds the container insets,
 * the margin and the child's preferred size. layoutContainer maps the anchor to a vertical and a
 * horizontal direction, lets setYRect and setXRect write position and size into the shared
 * theRect, then applies it to the first visible child. When the container is smaller than
 * preferred, the margin shrinks with the room left; with no room left, the child is sized to the
 * area inside the container insets.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class AnchorLayout implements LayoutManager {
  public static final int NONE     = 0;
  public static final int HORIZONTAL    = 1;
  public static final int VERTICAL  = 2;
  public static final int BOTH          = 3;
  /**
   * Anchor values reuse the numbers of the constants above, so NORTH equals HORIZONTAL;
   * layoutContainer reads only these nine.
   */
  public static final int NORTH         = 1;
  public static final int NORTHWEST     = 2;
  public static final int WEST          = 3;
  public static final int SOUTHWEST     = 4;
  public static final int SOUTH         = 5;
  public static final int SOUTHEAST     = 6;
  public static final int EAST          = 7;
  public static final int NORTHEAST     = 8;
  public static final int CENTER        = 9;

  /**
   * VERTICAL is 2, the same value as NORTHWEST, so the default layout pins the child top-left
   * inside the margin.
   */
  final static int _defaultAnchor = VERTICAL;

  private Insets        _insets;
  private int       _anchor;
  /**
   * Written afresh by each layout call, y by setYRect and x by setXRect, and kept between calls.
   */
  private Rectangle     theRect;

  public AnchorLayout() {
    this(_defaultAnchor, null);
  }
  public AnchorLayout(int anchor) {
    this(anchor, null);
  }
  public AnchorLayout(Insets i) {
    this(_defaultAnchor, i);
  }
  public AnchorLayout(int anchor, Insets i) {
    _anchor = anchor;
    // A null margin becomes zero on all sides, so the size arithmetic never meets null.
    if (i != null)
      _insets = i;
    else
      _insets = new Insets(0, 0, 0, 0);
    theRect = new Rectangle();
  }

  /**
   * No constraint is stored; children are read from the container at layout time.
   */
  public void addLayoutComponent(String name, Component comp) {
    Debug.out(9999, "AnchorLayout::addLayoutComponent(" + name + ", " + comp + ")");
  }

  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Unlike preferredLayoutSize, the minimum leaves out the margin in _insets.
   */
  public Dimension minimumLayoutSize(Container target) {
    Insets insets = target.getInsets();
    Dimension dim = new Dimension(0, 0);
    int ncomponents = target.getComponentCount();
    int theVisibles = 0;

    Debug.out(9999, "AnchorLayout::minimumLayoutSize(" + target + ") called");

    dim.width  += insets.left + insets.right;
    dim.height += insets.top + insets.bottom;

    for (int i = 0 ; i < ncomponents ; i++) {
      Component comp = target.getComponent(i);
      if (comp.isVisible()) {
        // A second visible child stops the sum, so the result covers only the first.
        if (theVisibles > 0) {
          System.out.println("AnchorLayout::minimumLayoutSize() -> more than one visible components found.");
          return dim;
        }
        Dimension d = comp.getMinimumSize();
        dim.width  += d.width;
        dim.height += d.height;
        theVisibles++;
      }
    }
    return dim;
  }

  public Dimension preferredLayoutSize(Container target) {
    Insets insets = target.getInsets();
    Dimension dim = new Dimension(0, 0);
    int ncomponents = target.getComponentCount();
    int theVisibles = 0;

    Debug.out(0, "AnchorLayout::preferredLayoutSize(" + target + ") called");

    // Both container insets and the margin count here; setXRect and setYRect subtract the margin
    // again to recover the free space.
    dim.width  += insets.left + insets.right   + (_insets.left + _insets.right);
    dim.height += insets.top +  insets.bottom  + (_insets.top  + _insets.bottom);

    for (int i = 0 ; i < ncomponents ; i++) {
      Component comp = target.getComponent(i);
      if (comp.isVisible()) {
        if (theVisibles > 0) {
          System.out.println("AnchorLayout::preferredLayoutSize() -> more than one visible components found.");
          return dim;
        }

        Dimension d = comp.getPreferredSize();
        dim.width  += d.width;
        dim.height += d.height;
        theVisibles++;
      }
    }
    return dim;
  }

  public void layoutContainer(Container target) {
    int ncomponents = target.getComponentCount();

    Debug.out(9999, "AnchorLayout::layoutContainer(" + target + ") called");

    Debug.out(9999, "AnchorLayout::layoutContainer(" + target.getSize() + " " + target.getPreferredSize() + " " + target.getInsets() + ")");

    // Any other anchor, such as NONE, leaves theRect as the last layout left it, which is all zero
    // on the first call.
    switch (_anchor) {
      case NORTH:
        setYRect(NORTH, target, theRect);
        setXRect(CENTER, target, theRect);
        break;
      case NORTHWEST:
        setYRect(NORTH, target, theRect);
        setXRect(WEST, target, theRect);
        break;
      case WEST:
        setYRect(CENTER, target, theRect);
        setXRect(WEST, target, theRect);
        break;
      case SOUTHWEST:
        setYRect(SOUTH, target, theRect);
        setXRect(WEST, target, theRect);
        break;
      case SOUTH:
        setYRect(SOUTH, target, theRect);
        setXRect(CENTER, target, theRect);
        break;
      case SOUTHEAST:
        setYRect(SOUTH, target, theRect);
        setXRect(EAST, target, theRect);
        break;
      case EAST:
        setYRect(CENTER, target, theRect);
        setXRect(EAST, target, theRect);
        break;
      case NORTHEAST:
        setYRect(NORTH, target, theRect);
        setXRect(EAST, target, theRect);
        break;
      case CENTER:
        setYRect(CENTER, target, theRect);
        setXRect(CENTER, target, theRect);
        break;
    }

    // Only the first visible child is placed; later ones keep their old bounds.
    for (int i = 0 ; i < ncomponents ; i++) {
      Component comp = target.getComponent(i);
      if (comp.isVisible()) {
        Debug.out(9999, "AnchorLayout::layoutContainer(old bounds = " +  comp.getBounds() + " new bounds = " + theRect + ")");
        comp.setBounds(theRect.x, theRect.y, theRect.width, theRect.height);
        break;
      }
    }
  }

  public void setXRect(int theDirection, Container target, Rectangle theRect) {
    Dimension         preferredSize = target.getPreferredSize();
    Dimension         targetSize    = target.getSize();
    Insets            insets        = target.getInsets();
    // Free width beyond the child, when the preferred size comes from preferredLayoutSize: width
    // 200, no insets, margins 10 and 10 and a child of 150 give a preferred width of 170 and
    // theDiff 200 - 150 = 50.
    int                   theDiff   = targetSize.width - (preferredSize.width - (_insets.left + _insets.right));
    float                 hRatio;

    switch (theDirection) {
      case WEST:
        if (theDiff  >= 0) {
          // The margin shrinks with the room: theDiff 10 against margins totalling 20 gives a
          // ratio of 0.5 and x 5. The division is reached only when theDiff is below a positive
          // margin sum.
          hRatio = (theDiff >= _insets.left + _insets.right) ? 1 : ((float) theDiff / (_insets.left + _insets.right));
          theRect.x = (int)(_insets.left * hRatio);
        }
        else  // The shit is going to get smaller
          theRect.x = 0;
        theRect.x += insets.left;
        break;
      case EAST:
        if (theDiff  >= 0) {
          hRatio = (theDiff >= _insets.left + _insets.right) ? 1 : ((float) theDiff / (_insets.left + _insets.right));
          // theDiff 50 and a right margin of 10 give x 40, so the child ends at 190 in a container
          // 200 wide.
          theRect.x = theDiff - (int)(_insets.right * hRatio);
        }
        else
          theRect.x = 0;
        theRect.x += insets.left;
        break;
      case CENTER:
        // The free space is split evenly, so theDiff 50 gives x 25.
        if (theDiff >= 0)
          theRect.x = (theDiff/2)  + insets.left;
        else  // Here comes the scrollbar
          theRect.x = insets.left;
        break;
    }
    // With room, the width is the child's preferred width, 150 in the example; without room, it is
    // the inner width, for example 140 for a container 140 wide with no insets.
    if (theDiff  >= 0)
        theRect.width  = (preferredSize.width - (insets.left + insets.right)) - (_insets.left + _insets.right);
    else
        theRect.width  = targetSize.width - (insets.left + insets.right);
  }

  public void setYRect(int theDirection, Container target, Rectangle theRect) {
    Dimension     preferredSize = target.getPreferredSize();
    Dimension         targetSize    = target.getSize();
    Insets            insets        = target.getInsets();
    // Same free-space measure as in setXRect, taken vertically.
    int                   theDiff   = targetSize.height - (preferredSize.height - (_insets.top + _insets.bottom));
    float                 hRatio;

    switch (theDirection) {
      case NORTH:
        if (theDiff >= 0) {
          hRatio = (theDiff >= _insets.top + _insets.bottom) ? 1 : ((float) theDiff / (_insets.top + _insets.bottom));
          theRect.y = (int)(_insets.top * hRatio);
        }
        else  // The shit is going to get smaller
          theRect.y = 0;
        theRect.y += insets.top;
        break;
      case SOUTH:
        if (theDiff >= 0) {
          hRatio = (theDiff >= _insets.top + _insets.bottom) ? 1 : ((float) theDiff / (_insets.top + _insets.bottom));
          // Puts the bottom edge a bottom margin inside the free space, mirroring EAST in
          // setXRect.
          theRect.y = theDiff - (int)(_insets.bottom * hRatio);
        }
        else
          theRect.y = 0;
        theRect.y += insets.top;
        break;
      case CENTER:
        if (theDiff >= 0)
          theRect.y = (theDiff/2) + insets.top;
        else
          theRect.y = insets.top;
        break;
    }

    // As in setXRect, the height is the preferred child height when there is room and the inner
    // height otherwise.
    if (theDiff >= 0)
       theRect.height = (preferredSize.height - (insets.top + insets.bottom)) - (_insets.top + _insets.bottom);
    else
        theRect.height = targetSize.height - (insets.top + insets.bottom);
  }
}
