/*
 * Sizes and draws the tree column's cell of an MlTree row, and falls back to MlGridCell for any
 * other grid or a null row. Sizing and drawing share one horizontal layout: 2*level*levelSpacing
 * of indent, an 18-pixel slot for a selection graphic taken from MlTree.imgMap, the image plus 4
 * pixels, then the string. The string's measured width is cached in the row values. Drawing uses
 * the tree's per-row line data for the connectors, then draws the box and the content on a copy of
 * the Graphics.
 */
package fennelix.mct;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * The cell of a tree row in the tree column. With ls the tree's level spacing and L the row's
 * level, it draws the connecting lines (line column j centred at x+(2j-1)*ls), the plus/minus box
 * of an expanding row centred at x+(2L-1)*ls, the row's selection graphic from x+2L*ls, then the
 * row's image and string.
 */
public class MlTreeCell extends MlGridCell {

  public MlTreeCell() {
    super();
  }

  /** The indentation, graphic, image and string; hidden rows take no width. */
  public int getPreferredWidth(MlGrid grid, MlGridRow row, MlGridColumn col, int unitWidth) {
    // The tree layout needs the row's level, so it has no meaning for a grid that is not an MlTree
    // or when no row is given.
    if (!(grid instanceof MlTree) || row == null) {
      return(super.getPreferredWidth(grid, row, col, unitWidth));
    }
    if (row.isHidden()) { return(0); }
    MlTreeRowValues rv = (MlTreeRowValues) row.getValues();
    // Example: level 2, spacing 10, a graphic and no image give an offset of 40+18 = 58. A
    // 50-pixel string with margins of 2 and 2 then gives 58+50+8+4 = 120.
    int width = textOffset((MlTree) grid, rv) + stringWidth(rv) + 8
      + _values.leftMargin + _values.rightMargin;
    // Never narrower than unitWidth characters of the cell font plus 4 pixels.
    return(Math.max(width, unitWidth * _values.fontWidth + 4));
  }

  /** Tall enough for the plus/minus box and the selection graphic. */
  public int getPreferredHeight(MlGrid grid, MlGridRow row, MlGridColumn col, int unitHeight) {
    // 18 fits the 16-pixel graphic drawn at cy-8 and the 12-pixel box drawn at cy-6.
    return(Math.max(super.getPreferredHeight(grid, row, col, unitHeight), 18));
  }

  /**
   * Must advance x exactly as draw does (18 for a graphic, the image width plus 4), or the
   * preferred width no longer matches where the text is drawn.
   */
  protected int textOffset(MlTree tree, MlTreeRowValues rv) {
    int x = 2 * rv.level * tree._levelSpacing;
    if (graphic(rv) != null) { x += 18; }
    if (_image != null) { x += _imageWidth + 4; }
    return(x);
  }

  protected Image graphic(MlTreeRowValues rv) {
    // A negative or out-of-range imgType, or no imgMap, gives no graphic and no 18-pixel slot.
    if (rv.imgType < 0 || MlTree.imgMap == null || rv.imgType >= MlTree.imgMap.length) {
      return(null);
    }
    return(MlTree.imgMap[rv.imgType]);
  }

  protected int stringWidth(MlTreeRowValues rv) {
    // The cache sits in the row values, not in the cell. A changed string or font keeps the old
    // width until stringWidthValid is cleared.
    if (!rv.stringWidthValid) {
      Font font = _values.font != null ? _values.font : new Font("Dialog", Font.PLAIN, 12);
      rv.stringWidth = _string == null ? 0
        : Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(_string);
      rv.stringWidthValid = true;
    }
    return(rv.stringWidth);
  }

  public void draw(MlGridDrawInfo info) {
    if (!(info.grid instanceof MlTree) || info.row == null) {
      super.draw(info);
      return;
    }
    MlTree tree = (MlTree) info.grid;
    MlGridRow row = info.row;
    MlTreeRowValues rv = (MlTreeRowValues) row.getValues();
    // Counts content rows from 0 with the heading rows removed. This index addresses both the line
    // data and getRow.
    int rowIndex = row.getPos() - tree._headingRowCount;
    Rectangle r = info.cellRect;
    int ls = tree._levelSpacing;
    int level = rv.level;
    int cy = r.y + r.height / 2;
    int bottom = r.y + r.height - 1;

    // Clip and colour changes stay on this copy, which is disposed before drawBorders works from
    // info.
    Graphics g = info.g.create();
    MlUtil.graphicsClipRect(g, info.clipRect);
    g.setColor(_values.background);
    g.fillRect(r.x, r.y, r.width, r.height);

    /* connecting lines */
    g.setColor(tree._lineColor);
    // The line data holds cw bytes per content row, so byte j of row i is at i*cw+j. Example: cw 3
    // and rowIndex 2 read bytes 6 to 8, which needs a length of at least 9; shorter data draws no
    // lines.
    int cw = tree._linesMaxLevel + 1;
    byte[] ld = tree._linesData;
    for (int j = 0; ld != null && j < cw && (rowIndex + 1) * cw <= ld.length; j++) {
      // Example with ls 8: column 2 is centred at x+24. Column 0 falls at x-8, left of the cell.
      int lx = r.x + (2 * j - 1) * ls;
      switch (ld[rowIndex * cw + j]) {
      // Each horizontal branch runs 2*ls, from this column's centre to the next one's.
      case 'I': g.drawLine(lx, r.y, lx, bottom); break;
      case 'E': g.drawLine(lx, r.y, lx, bottom); g.drawLine(lx, cy, lx + 2 * ls, cy); break;
      case 'L': g.drawLine(lx, r.y, lx, cy); g.drawLine(lx, cy, lx + 2 * ls, cy); break;
      case 'P': g.drawLine(lx, cy, lx, bottom); g.drawLine(lx, cy, lx + 2 * ls, cy); break;
      case '-': g.drawLine(lx, cy, lx + 2 * ls, cy); break;
      // Half a branch, plus a line down only when this row is expanded and the next content row is
      // deeper.
      case 'O':
        g.drawLine(lx, cy, lx + ls, cy);
        MlGridRow next = tree.getRow(1, rowIndex + 1);
        if (rv.isExpanded && next != null && ((MlTreeRowValues) next.getValues()).level > level) {
          g.drawLine(lx, cy, lx, bottom);
        }
        break;
      default: break;
      }
    }

    /* plus/minus box */
    if (rv.expands) {
      // The 12-pixel box is centred on line column L at cy. It is filled with the background first
      // so it covers the lines beneath.
      int bx = r.x + (2 * level - 1) * ls - 6, by = cy - 6;
      g.setColor(_values.background);
      g.fillRect(bx, by, 12, 12);
      g.setColor(tree._pmColor);
      g.drawRect(bx, by, 12, 12);
      g.drawLine(bx + 3, by + 6, bx + 9, by + 6);
      // Only the horizontal bar for an expanded row; the vertical bar turns it into a plus for a
      // collapsed one.
      if (!rv.isExpanded) { g.drawLine(bx + 6, by + 3, bx + 6, by + 9); }
    }

    /* selection graphic, image and string */
    int x = r.x + 2 * level * ls;
    Image graphic = graphic(rv);
    if (graphic != null) {
      // The 18-pixel advance matches textOffset.
      g.drawImage(graphic, x, cy - 8, tree);
      x += 18;
    }
    if (_image != null) {
      g.drawImage(_image, x, cy - _imageHeight / 2, tree);
      x += _imageWidth + 4;
    }
    if (_string != null) {
      // The highlight covers only the string plus 4 pixels, inset 1 pixel top and bottom, not the
      // whole cell.
      Rectangle sr = new Rectangle(x, r.y + 1, stringWidth(rv) + 4, r.height - 2);
      if (info.drawSelected) {
        g.setColor(info.selectBackground);
        g.fillRect(sr.x, sr.y, sr.width, sr.height);
        g.setColor(info.selectForeground);
      } else {
        g.setColor(_values.foreground);
      }
      MlUtil.drawString(g, _string, _values.font, 0, sr, info.clipRect);
    }
    g.dispose();
    // Runs after dispose, with the graphics held by info.
    drawBorders(info);
  }
}
