/*
 * Holds the state of one grid cell: a shared MlGridCellValues style object, selection and span
 * flags packed into one char, an optional component, text, an image and a toggle state. draw
 * paints the cell in three passes (background, value, borders), each driven by an MlGridDrawInfo
 * that supplies the Graphics, the cell and clip rectangles and the selection and focus settings.
 * The values' type field decides which of text, image, toggle or option mark is drawn and
 * measured. getPreferredHeight and getPreferredWidth turn font metrics, image size and margins
 * into pixel sizes. Values must be set before drawing, measuring or calling isEditable, since each
 * of these reads _values.
 */
package fennelix.mct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TextField;

public class MlGridCell extends MlArrayItem {

  // Values for cell 'flags'
  final static public int  SELECTED_BIT  = 0x01;
  final static public int  IN_ROWSPAN_BIT= 0x02;
  final static public int  IN_COLSPAN_BIT= 0x04;

  /**
   * setValues stores the reference it is given, so changing that object affects every cell holding
   * the same one.
   */
  protected MlGridCellValues  _values;
  /**
   * Bit set built from SELECTED_BIT, IN_ROWSPAN_BIT and IN_COLSPAN_BIT; only those three of the
   * char's 16 bits are used here.
   */
  protected char              _flags        = 0;    // Various status flags.
  protected Component         _comp;
  protected String            _string;
  Image                       _image;
  /**
   * Image size comes from the caller of setImage, not from the image itself, and drawing and
   * sizing use these stored numbers.
   */
  protected int               _imageWidth   = 0;
  protected int               _imageHeight  = 0;
  protected boolean           _toggleState  = false;

  //-------------------------------------------------------------------------

  public MlGridCellValues getValues() { return(_values); }

  //-------------------------------------------------------------------------

  public void setValues(MlGridCellValues values) {
    _values = values;
  }

  //-------------------------------------------------------------------------

  public boolean inRowSpan() {
    if ((_flags & IN_ROWSPAN_BIT) > 0) { return(true); }
    return(false);
  }
  //-------------------------------------------------------------------------

  public boolean inColumnSpan() {
    if ((_flags & IN_COLSPAN_BIT) > 0) { return(true); }
    return(false);
  }
  //-------------------------------------------------------------------------

  public boolean isSelected() {
    if ((_flags & SELECTED_BIT) > 0) { return(true); }
    return(false);
  }
  //-------------------------------------------------------------------------

  public void setInRowSpan(boolean set) {
    // The bit is set first so that the XOR that follows always clears it; passing false turns the
    // flag off whatever its earlier state, rather than flipping it.
    _flags |= IN_ROWSPAN_BIT;
    if (!set) { _flags ^= IN_ROWSPAN_BIT; }
  }
  //-------------------------------------------------------------------------

  public void setInColumnSpan(boolean set) {
    // Same set-then-XOR pattern as setInRowSpan, so false always clears the bit.
    _flags |= IN_COLSPAN_BIT;
    if (!set) { _flags ^= IN_COLSPAN_BIT; }
  }
  //-------------------------------------------------------------------------

  public void setSelected(boolean selected) {
    // Same set-then-XOR pattern, so false always clears the selection bit.
    _flags |= SELECTED_BIT;
    if (!selected) { _flags ^= SELECTED_BIT; }
  }

  //-------------------------------------------------------------------------

  /**
   * Sets the component associated with this cell.
   */
  public void setComponent(Component comp) {
    _comp = comp;
  }

  /**
   * Returns the component associated with this cell, or null if none.
   */
  public Component getComponent() { return(_comp); }

  //-------------------------------------------------------------------------

  /**
   * This function sets the user visible string of the cell.
   */
  public void setString(String string) {
    _string = string;
  }

  /**
   * This function returns the user visible string of the cell.
   */
  public String getString() { return(_string); }

  //-------------------------------------------------------------------------

  /**
   * Set the state of a toggle cell value.
   */
  public void setToggle(boolean state) {
    _toggleState = state;
  }

  /**
   * Get the state of a toggle cell value.
   */
  public boolean getToggle() { return(_toggleState); }

  //-------------------------------------------------------------------------

  /**
   * Sets the image displayed in the cell together with its width and height.
   */
  public void setImage(Image image, int width, int height) {
    _image  = image;
    _imageWidth = width;
    _imageHeight = height;
  }
  public Image getImage() { return(_image); }
  Dimension getImageDimensions() {
    return(new Dimension(_imageWidth, _imageHeight));
  }

  //-------------------------------------------------------------------------

  public void draw(MlGridDrawInfo drawInfo) {
    // The order matters: the fill covers the clip area, the value goes on top of it, and borders
    // and focus lines come last so nothing paints over them.
    drawBackground(drawInfo);
    drawValue(drawInfo);
    drawBorders(drawInfo);
  }

  //-------------------------------------------------------------------------

  public void drawBackground(MlGridDrawInfo drawInfo) {
    Graphics g = drawInfo.g;
    Rectangle  clipRect  = drawInfo.clipRect;

    // Selected cells take the draw info's selection colour instead of their own background.
    if (drawInfo.drawSelected) { g.setColor(drawInfo.selectBackground); }
    else { g.setColor(_values.background); }

    // Only the clip rectangle is filled, so a cell drawn in pieces repaints just its visible part.
    g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
  }

  //-------------------------------------------------------------------------

  public void drawBorders(MlGridDrawInfo drawInfo) {
    Graphics g = drawInfo.g;
    Rectangle  cellRect  = drawInfo.cellRect;
    Rectangle  clipRect  = drawInfo.clipRect;

    // These are inclusive corner pixels; for example, a clip at x=10 with width 20 gives x1=10 and
    // x2=29.
    int        x1        = clipRect.x,
                x2        = clipRect.x + clipRect.width - 1,
                y1        = clipRect.y,
                y2        = clipRect.y + clipRect.height - 1;

    boolean drawLeft = true, drawRight = true, drawBot = true, drawTop = true;

    // An edge is drawn only where the clip reaches the cell's own edge, so a cell that is cut off
    // shows no border along the cut.
    if (cellRect.x != clipRect.x) {  drawLeft  = false; }
    if (cellRect.x + cellRect.width != clipRect.x + clipRect.width) {
      drawRight = false;
    }
    if (cellRect.y != clipRect.y) {  drawTop   = false; }
    if (cellRect.y + cellRect.height != clipRect.y + clipRect.height) {
      drawBot   = false;
    }

    // Border type 0 means no line on that side; any other value draws one one-pixel line in that
    // side's colour.
    if (_values.rightBorderType != 0 && drawRight) {
      g.setColor(_values.rightBorderColor); g.drawLine(x2, y1, x2, y2);
    }
    if (_values.bottomBorderType != 0 && drawBot) {
      g.setColor(_values.bottomBorderColor); g.drawLine(x1, y2, x2, y2);
    }
    if (_values.topBorderType != 0 && drawTop) {
      g.setColor(_values.topBorderColor); g.drawLine(x1, y1, x2, y1);
    }
    if (_values.leftBorderType != 0 && drawLeft) {
      g.setColor(_values.leftBorderColor); g.drawLine(x1, y1, x1, y2);
    }

    // Now draw the focus border/s
    if (drawInfo.drawFocusType == 0) { return; }         // None.
    else if (drawInfo.drawFocusType == 2) { drawRight = false; }
    else if (drawInfo.drawFocusType == 3) { drawLeft  = false; }
    else if (drawInfo.drawFocusType == 4) { drawLeft  = false; drawRight = false; }

    // Focus types 2, 3 and 4 drop the right, the left or both side lines. loff and roff shorten
    // the bottom focus lines by 2 pixels on each side that still has a vertical line, so those
    // columns are not drawn twice. For example, with x1=10, x2=29 and both sides kept, the bottom
    // line runs from 12 to 27.
    int loff, roff;
    if (!drawLeft) { loff = 0; } else { loff = 2; }
    if (!drawRight) { roff = 0; }  else { roff = 2; }

    // The focus highlight is only drawn when at least 2 pixels thick.
    if (drawInfo.highlightThickness < 2) { return; }
    // The focus ring is two pixels thick: one line on the edge and a second line one pixel inside
    // it.
    g.setColor(drawInfo.highlightColor);
    if (drawTop) {
      g.drawLine(x1, y1, x2, y1);
    }
    if (drawLeft) {
      // Side lines start at y1+2 because the two top rows are already covered by the top focus
      // lines.
      g.drawLine(x1, y1+2, x1, y2);
    }
    if (drawRight) {
      g.drawLine(x2, y1+2, x2, y2);
    }
    if (drawBot) {
      g.drawLine(x1+loff, y2, x2-roff, y2);
    }

    // The inner lines are drawn only when the clip is large enough to hold them, so a
    // one-pixel-high clip gets a single line.
    if (drawTop && clipRect.height > 1) {
      g.drawLine(x1, y1+1, x2, y1+1);
    }
    if (drawBot && clipRect.height > 1) {
      if (clipRect.width > roff && clipRect.width > loff) {
        g.drawLine(x1+loff, y2-1, x2-roff, y2-1);
      }
    }
    if (clipRect.width > 1 && clipRect.height > 2) {
      if (drawLeft) {
        g.drawLine(x1+1, y1+2, x1+1, y2);
      }
      if (drawRight) {
        g.drawLine(x2-1, y1+2, x2-1, y2);
      }
    }
  }

  //-------------------------------------------------------------------------

  public void drawValue(MlGridDrawInfo drawInfo) {
    Graphics g = drawInfo.g;
    MlGrid grid = drawInfo.grid;

    // When the margins leave no room, for example left 5 plus right 5 on a 10-pixel-wide cell,
    // nothing of the value is drawn.
    int horizMargin = _values.leftMargin + _values.rightMargin;
    int vertMargin = _values.topMargin + _values.bottomMargin;
    if (horizMargin >= drawInfo.cellRect.width
      || vertMargin >= drawInfo.cellRect.height) {
      return;
    }

    // The value area is the full cell rectangle minus its margins, not the clip; clipping is still
    // done against drawInfo.clipRect.
    Rectangle drawRect = new Rectangle();
    drawRect.x = drawInfo.cellRect.x + _values.leftMargin;
    drawRect.y = drawInfo.cellRect.y + _values.topMargin;
    drawRect.width = drawInfo.cellRect.width - horizMargin;
    drawRect.height = drawInfo.cellRect.height - vertMargin;

    // Every type except 0 may show an image. After it, the text area moves right by the image
    // width plus a 4-pixel gap. For example, a 16-pixel image in a 50-pixel area leaves 30 pixels
    // starting 20 further right, and an area that is too narrow drops to width 0.
    if (_values.type != 0 && _image != null) {
      MlUtil.drawImage(g, _image, drawInfo.grid, _imageWidth, _imageHeight, 
        _values.alignment, drawRect, drawInfo.clipRect);
      int xoff = _imageWidth + 4;
      drawRect.x += xoff;
      if (xoff < drawRect.width) {
        drawRect.width -= xoff;
      } else {
        drawRect.width = 0;
      }
    }

    // Every type except 1 draws the string, using the selection foreground when the cell is
    // selected.
    if (_values.type != 1 && _string != null) {
      if (drawInfo.drawSelected) { g.setColor(drawInfo.selectForeground); }
      else { g.setColor(_values.foreground); }
      MlUtil.drawString(g, _string, _values.font, _values.alignment,
        drawRect, drawInfo.clipRect);
    }

    // Types 3 and 4 draw a toggle or option mark from _toggleState, using the grid's toggle size
    // and colours in both cases.
    if (_values.type == 3) {
      MlUtil.drawToggle(g, _toggleState, grid._toggleSize, 2, grid._toggleBg,
        grid._toggleTopShadowColor, grid._toggleBotShadowColor,
        grid._toggleFg, drawRect, drawInfo.clipRect);
    }

    if (_values.type == 4) {
      MlUtil.drawOption(g, _toggleState, grid._toggleSize, 2, grid._toggleBg,
        grid._toggleTopShadowColor, grid._toggleBotShadowColor,
        grid._toggleFg, drawRect, drawInfo.clipRect);
    }

  }

  //-------------------------------------------------------------------------

  /**
   * This function reconfigures the bounds of the passed-in editable text
   * component. It is widened by 3 pixels on each side and, if its preferred
   * height is larger than the rectangle, grown vertically around the
   * rectangle's centre.
   */
  public void configureText(TextField text, Rectangle rect) {
    // For example, a 20-pixel-high rect with a 26-pixel preferred height gives yoff 6, so the
    // field starts 3 pixels higher and is 26 high; a smaller preferred height keeps the rect's
    // height.
    int height = text.getPreferredSize().height;
    int yoff = 0;
    if (height > rect.height) {
      yoff = height - rect.height;
    }

    text.setBounds(rect.x - 3, rect.y - yoff / 2,
              rect.width + 6, rect.height + yoff);
  }

  //-------------------------------------------------------------------------

  public boolean isEditable() {
    // Only type 0 cells with the editable flag set count as editable.
    if (_values.type == 0 && _values.editable == true) {
      return (true);
    }
    return (false);
  }

  //-------------------------------------------------------------------------

  public int getPreferredHeight(MlGrid grid, MlGridRow row,
                                 MlGridColumn col, int unitHeight) {
    // A cell with a positive rowSpan asks for just the 4-pixel minimum.
    if (_values.rowSpan > 0) { return(4); }

    int height = 0;
    if (_values.type != 1) {
      // unitHeight is a count of text lines. For example, 1 line at fontHeight 14 with margins 2
      // and 2 gives 14+4+2+2=22. fontHeight is 0 until calcFontDimensions runs.
      height = unitHeight * _values.fontHeight;
    }

    // An image, option or toggle raises the height only when it is taller; here these are maxima,
    // while the width method adds them up.
    if (_values.type != 0 && _image != null
      && _imageHeight > height) {
      height = _imageHeight;
    }

    if (_values.type == 4 && height < grid._optionSize) {
      height = grid._optionSize;
    }
    if (_values.type == 3 && height < grid._toggleSize) {
      height = grid._toggleSize;
    }

    height += 4 + _values.topMargin + _values.bottomMargin;
    return(height);
  }

  //-------------------------------------------------------------------------

  public int getPreferredWidth(MlGrid grid, MlGridRow row,
                                MlGridColumn col, int unitWidth) {
    // A cell with a positive columnSpan asks for just the 4-pixel minimum.
    if (_values.columnSpan > 0) { return(4); }

    int width = 0;
    if (_values.type != 1) {
      // unitWidth is a character count. For example, 8 characters at fontWidth 7 on a type 0 cell
      // with no margins gives 56+4=60. Image, option and toggle widths are added on top of this.
      width += unitWidth * _values.fontWidth;
    }

    if (_values.type != 0 && _image != null) {
      width += _imageWidth;
    }

    if (_values.type == 4) {
      width += grid._optionSize;
    }
    if (_values.type == 3) {
      width += grid._toggleSize;
    }

    width += 4 + _values.leftMargin + _values.rightMargin;
    return(width);
  }

}
