/*
 * Keeps a table of rows and cells in step with an AWT panel. Rows sit in _rowArray, heading rows
 * first and then content rows, and each row holds one cell per entry of _colArray. Named settings
 * go through setValues to setValuesConverted. That method changes the structure first, then the
 * grid-wide values, and then hands row, column and cell values to setSubValues. setSubValues
 * stages those values in fields and copies them onto rows, columns, cells and defaults. Each
 * change ends in relayout, which is skipped while the layout is frozen; doLayout then rebuilds the
 * offset tables (_colX, _headY, _rowY, _visRows, _visIndex) that painting, hit testing, scrolling
 * and key handling all read. Mouse and key input move the focus and the selection, and every
 * resulting MlGridEvent goes through postGridEvent to the registered listeners.
 */
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.IdentityHashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A grid of cells drawn on a Panel: heading rows above content rows, columns sized in pixels or
 * characters, vertical scrolling by rows and horizontal scrolling by pixels, row selection by
 * mouse and keyboard, and MlGridEvents to its MlGridListeners. Rows, columns and cells take their
 * values through named resources (see MlGridResourceMap).
 *
 * Rows are kept in _rowArray by absolute position, heading rows first; columns in _colArray.
 * Each row holds one cell per column.
 */
public class MlGrid extends MlPanel {

  /* row and column types */
  public final static int HEADING = 0;
  public final static int CONTENT = 1;
  /**
   * rowPosToType returns FOOTER for any position past the heading and content rows, but addRows
   * files every type other than HEADING as content rows.
   */
  public final static int FOOTER = 2;
  public final static int ALL_TYPES = 3;

  /* selection policies: none, one row at a time (following the keyboard), or several rows */
  public final static int SELECT_NONE = 0;
  public final static int SELECT_BROWSE_ROW = 1;
  public final static int SELECT_MULTIPLE_ROW = 2;

  /**
   * In doLayout, DISPLAY_ALWAYS shows a scrollbar whatever the content size; DISPLAY_AS_NEEDED
   * shows it only when the rows or columns overflow the space left.
   */
  public final static int DISPLAY_ALWAYS = 0;
  public final static int DISPLAY_AS_NEEDED = 1;

  /* SIZE_FIXED widths count pixels, SIZE_VARIABLE widths characters. SIZE_TO_FIT, as the
     horizontalSizePolicy, fits the last column to the width instead of scrolling. */
  public final static int SIZE_FIXED = 0;
  public final static int SIZE_VARIABLE = 1;
  public final static int SIZE_TO_FIT = 2;

  public final static int ALIGNMENT_LEFT = 0;
  public final static int ALIGNMENT_CENTER = 1;
  public final static int ALIGNMENT_RIGHT = 2;

  public final static int BORDER_NONE = 0;
  public final static int BORDER_LINE = 1;

  public final static int STRING_CELL = 0;
  public final static int IMAGE_CELL = 1;
  public final static int ICON_CELL = 2;

  /* bits of row, column and cell values changed by one setValues call */
  protected static final long rowHeight_BIT = 1L;
  protected static final long rowUserObject_BIT = 2L;
  /**
   * Column bits reuse the row bits' values, which is harmless because setSubValues collects them
   * in a separate mask (colMask).
   */
  protected static final long columnWidth_BIT = 1L;
  protected static final long columnSizePolicy_BIT = 2L;
  protected static final long cellAlignment_BIT = 0x1L;
  protected static final long cellBackground_BIT = 0x2L;
  protected static final long cellBottomBorderType_BIT = 0x8L;
  protected static final long cellColumnSpan_BIT = 0x20L;
  protected static final long cellFont_BIT = 0x80L;
  protected static final long cellForeground_BIT = 0x100L;
  protected static final long cellImage_BIT = 0x200L;
  protected static final long cellLeftBorderType_BIT = 0x800L;
  protected static final long cellRightBorderType_BIT = 0x8000L;
  /**
   * cellString_BIT and cellImage_BIT have no field in MlGridCellValues. setCellValuesResize and
   * setSubValues strip them from the value bits and apply them through setString and setImage
   * instead.
   */
  protected static final long cellString_BIT = 0x20000L;
  protected static final long cellTopBorderType_BIT = 0x80000L;
  protected static final long cellType_BIT = 0x100000L;
  protected static final long cellUserObject_BIT = 0x200000L;
  /* cell values that change a cell's preferred size */
  protected static final long cellSize_BITS = cellColumnSpan_BIT | cellFont_BIT | cellImage_BIT
    | cellType_BIT;

  /**
   * The same thickness is both the scrollbars' size and the room doLayout, getPreferredSize and
   * getMinimumSize reserve for them.
   */
  private static final int SB = 16;  // scrollbar thickness

  /**
   * One map shared by every grid, created by the first constructor call and then installed as each
   * grid's _resourceMap.
   */
  private static MlGridResourceMap _gridResMap = null;

  /**
   * MlArray renumbers its items on every insert and delete, so a row's absolute position stays
   * equal to its index here.
   */
  protected MlArray _rowArray = new MlArray();
  protected MlArray _colArray = new MlArray();
  protected int _headingRowCount = 0;
  protected int _rowCount = 0;
  /**
   * Absolute column positions, in _colArray and in every row's cell array, are content positions
   * plus _headingColCount.
   */
  protected int _headingColCount = 0;
  protected int _colCount = 0;
  /**
   * New cells share this object by reference. applyCellValues replaces it with a changed copy
   * rather than editing it, so cells made earlier keep the values they had.
   */
  protected MlGridCellValues _defCellValues;
  /**
   * newRow copies these into every new row, so a change made through setRowValues(null, ...)
   * reaches only rows added afterwards.
   */
  protected MlGridRowValues _defRowValues = new MlGridRowValues();
  /**
   * While true, relayout, doLayout, redrawAll and paint do nothing. Clearing it through setValues
   * ends in the relayout at the end of setValuesConverted.
   */
  protected boolean _layoutFrozen = false;
  protected boolean _vertVisChangedHint = false;

  protected int _toggleSize = 12;
  protected int _optionSize = 12;
  protected Color _toggleBg = Color.white;
  protected Color _toggleTopShadowColor = new Color(225, 225, 225);
  protected Color _toggleBotShadowColor = new Color(70, 70, 70);
  protected Color _toggleFg = Color.black;

  /* grid values */
  protected int _selectionPolicy = SELECT_BROWSE_ROW;
  protected int _highlightThickness = 2;
  /**
   * When true, the focus is marked across every cell of the focus row rather than only on the
   * focus column (see drawRow).
   */
  protected boolean _highlightRowMode = false;
  /**
   * When false, a press on a heading also posts SELECT_ROW for that heading row, as well as
   * SELECT_CELL.
   */
  protected boolean _autoSelect = true;
  protected boolean _allowColumnResize = false;
  /**
   * Filled over the whole view before the rows are drawn, so it shows wherever no row or column
   * covers the area.
   */
  protected Color _blankBackground = new Color(192, 192, 192);
  protected Color _selectBackground = new Color(0, 0, 128);
  protected Color _selectForeground = Color.white;
  protected Color _highlightColor = Color.black;
  /**
   * Only getPreferredSize reads this; 0 there means ten rows.
   */
  protected int _visibleRows = 0;
  protected int _vsbDisplayPolicy = DISPLAY_AS_NEEDED;
  protected int _hsbDisplayPolicy = DISPLAY_AS_NEEDED;
  protected int _horizontalSizePolicy = SIZE_FIXED;

  /* values staged by setSubValues and setStrings for setRowValues and setCellValuesResize */
  protected int _rowHeight;
  protected Object _rowUserObject;
  /**
   * applyCellValues copies only the fields whose bits are set, so unset fields of this scratch
   * object are left over from earlier calls and must not be read.
   */
  protected MlGridCellValues _cellValues = new MlGridCellValues();
  protected String _cellString;
  protected Image _cellImage;
  protected Dimension _cellImageSize = new Dimension();
  /**
   * Identity keys keep two equal but distinct values objects apart. setSubValues clears the map
   * before and after it applies cell values, so the sharing it preserves lasts one call.
   */
  private IdentityHashMap _valuesMap = new IdentityHashMap(); // old values -> changed copy

  /* layout: content rows shown (hidden rows left out) and where rows and columns lie */
  protected int[] _visRows = new int[0];  // content row of each shown row
  protected int[] _visIndex = new int[0]; // shown position of each content row, -1 if hidden
  protected int _visCount = 0;
  /**
   * Only entries 0 to _visCount are meaningful; the array has _rowCount + 1 slots.
   */
  protected int[] _rowY = new int[1];     // top of each shown row from the first one
  protected int[] _headY = new int[1];    // top of each heading row from the grid's top
  protected int[] _colX = new int[1];     // left of each column from the first one
  protected Rectangle _viewRect = new Rectangle();  // headings and content, without scrollbars
  protected Rectangle _dataRect = new Rectangle();  // content rows
  /**
   * An index into _visRows, not a content row position.
   */
  protected int _topRow = 0;              // shown position of the top row
  protected int _hOffset = 0;             // pixels scrolled to the left
  /**
   * Requests from the scrollRow and scrollColumn resources; -1 means none. The next doLayout
   * consumes them, because it is the first point where row and column offsets are known.
   */
  protected int _scrollRowReq = -1, _scrollColReq = -1;
  /**
   * Both are children of the grid; doLayout sizes them and decides whether each is shown.
   */
  protected Scrollbar _vsb, _hsb;

  /**
   * Content positions, -1 for none. addRows and deleteRows shift them so they keep pointing at the
   * same rows. _anchorRow is where a shift-click range starts under SELECT_MULTIPLE_ROW.
   */
  protected int _focusRow = -1, _focusCol = -1, _anchorRow = -1;
  /**
   * Tracks AWT focus, so the focus cell is only drawn while the grid really holds the keyboard
   * focus.
   */
  protected boolean _hasFocus = false;
  /**
   * The content column being dragged to a new width, or -1 when no drag is in progress.
   */
  protected int _resizeCol = -1;
  /**
   * placeComponents walks these pairs on every scroll and layout to move each component with its
   * cell.
   */
  protected Vector _compCells = new Vector();  // {row, cell} pairs whose cell shows a component
  protected Vector mlGridListeners = new Vector();
  /**
   * Kept between paints and made again only when the grid's size changes.
   */
  private Image _offImage;

  public MlGrid() {
    if (_gridResMap == null) { _gridResMap = new MlGridResourceMap(); }
    _resourceMap = _gridResMap;
    // With no layout manager the scrollbars and cell components are placed by hand, in doLayout
    // and placeComponents.
    setLayout(null);
    setFocusable(true);
    _defCellValues = new MlGridCellValues(new Font("Dialog", Font.PLAIN, 12), null, null);
    // Fills the default font's measurements; getPreferredSize reads fontHeight from them.
    _defCellValues.calcFontDimensions(true);
    _vsb = new Scrollbar(Scrollbar.VERTICAL);
    _hsb = new Scrollbar(Scrollbar.HORIZONTAL);
    // Hidden until the first doLayout decides whether each is needed.
    _vsb.setVisible(false);
    _hsb.setVisible(false);
    add(_vsb);
    add(_hsb);
    _vsb.addAdjustmentListener(new AdjustmentListener() {
      // The vertical bar's value is a shown-row index; setTopRow clamps it, scrolls, and posts
      // SCROLL_ROW with the event as its cause.
      public void adjustmentValueChanged(AdjustmentEvent e) { setTopRow(e.getValue(), e); }
    });
    _hsb.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        // The horizontal bar counts pixels; its range, set by doLayout, keeps the value between 0
        // and the total column width minus the view width.
        _hOffset = e.getValue();
        placeComponents();
        repaint();
      }
    });
    // Enabling these lets processEvent receive mouse, key and focus events even when no listener
    // is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
      | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  /* ---------------------------------------------------------------------- */
  /* rows, columns and cells                                                */
  /* ---------------------------------------------------------------------- */

  public int rowPosToType(int pos) {
    // Positions below zero also count as HEADING. With 1 heading row and 5 content rows, position
    // 0 is a heading, 1 to 5 are content, and 6 or more is FOOTER.
    if (pos < _headingRowCount) { return(HEADING); }
    if (pos < _headingRowCount + _rowCount) { return(CONTENT); }
    return(FOOTER);
  }

  public int colPosToType(int pos) {
    return(pos < _headingColCount ? HEADING : CONTENT);
  }

  /**
   * Turns an absolute column position into a position within its type; with 2 heading columns,
   * absolute 5 is content column 3.
   */
  public int colPosToTypePos(int type, int pos) {
    return(type == HEADING ? pos : pos - _headingColCount);
  }

  /** The row of the given type and position, or null when there is none. */
  public MlGridRow getRow(int type, int pos) {
    // Any type other than HEADING is looked up as a content row, offset past the heading rows.
    if (type == HEADING) {
      if (pos < 0 || pos >= _headingRowCount) { return(null); }
      return((MlGridRow) _rowArray.get(pos));
    }
    if (pos < 0 || pos >= _rowCount) { return(null); }
    return((MlGridRow) _rowArray.get(_headingRowCount + pos));
  }

  /** The content column at pos, or null when there is none. */
  public MlGridColumn getColumn(int type, int pos) {
    // Heading columns cannot be reached through this method; only content columns are returned.
    if (type == HEADING || pos < 0 || pos >= _colCount) { return(null); }
    return((MlGridColumn) _colArray.get(_headingColCount + pos));
  }

  /** The cell at absolute row and column positions, or null. */
  public MlGridCell getCell(int rowPos, int colPos) {
    // Both positions are absolute, heading rows and heading columns included.
    MlGridRow row = (MlGridRow) _rowArray.get(rowPos);
    if (row == null) { return(null); }
    return(row.getCells().getCell(colPos));
  }

  protected MlGridRow newRow() {
    // The row gets its own copy of the default row values, so later changes to one row leave the
    // defaults and the other rows alone.
    return(new MlGridRow(this, new MlGridRowValues(_defRowValues)));
  }

  /** A new cell sharing its column's default values, or the grid's. */
  protected MlGridCell newCell(int rowPos, int colPos) {
    // The cell shares the values object rather than copying it; changes later go through
    // applyCellValues, which replaces a cell's values instead of editing them.
    MlGridCell cell = new MlGridCell();
    MlGridColumn col = (MlGridColumn) _colArray.get(colPos);
    MlGridCellValues values = col == null ? null : col.getDefaultCellValues();
    cell.setValues(values != null ? values : _defCellValues);
    return(cell);
  }

  protected MlGridEvent newEvent(int id, int rowType, int row, int columnType, int column,
                                 AWTEvent cause, Object data) {
    // Every grid event is built here, so an override can return a subclass of MlGridEvent.
    return(new MlGridEvent(this, id, rowType, row, columnType, column, cause, data));
  }

  public void addRows(int count) {
    addRows(CONTENT, -1, count);
  }

  /** Inserts count rows of the type before pos; pos -1 or past the end appends. */
  public void addRows(int type, int pos, int count) {
    // A count of zero or less changes nothing and skips the relayout.
    if (count <= 0) { return; }
    boolean heading = type == HEADING;
    int base = heading ? 0 : _headingRowCount;
    int n = heading ? _headingRowCount : _rowCount;
    // With 2 heading rows and 3 content rows, addRows(CONTENT, 1, 2) inserts at absolute positions
    // 3 and 4, and a focus row of 1 becomes 3.
    if (pos < 0 || pos > n) { pos = n; }
    for (int i = 0; i < count; i++) {
      MlGridRow row = newRow();
      int abs = base + pos + i;
      // The row is inserted before its cells are made. That order lets newCell read the column's
      // defaults, and gives every column, heading columns included, a cell in the new row.
      _rowArray.insert(abs, row);
      if (heading) { _headingRowCount++; } else { _rowCount++; }
      for (int c = 0; c < _colArray.getCount(); c++) {
        MlGridCell cell = newCell(abs, c);
        row.getCells().addItem(cell);
        MlGridColumn col = (MlGridColumn) _colArray.get(c);
        // A wider new cell makes the column measure itself again.
        if (col._values.sizePolicy != 0
          && cell.getPreferredWidth(this, row, col, col._values.width) > col._widthInPixels) {
          col.widthChanged();
        }
      }
    }
    if (!heading) {
      // Only content inserts move the focus and anchor, since heading rows do not change content
      // positions; an unset -1 is never at or past pos, so it stays -1.
      if (_focusRow >= pos) { _focusRow += count; }
      if (_anchorRow >= pos) { _anchorRow += count; }
    }
    // The hint is set here, but the shown code does not read it.
    _vertVisChangedHint = true;
    relayout();
  }

  /** Deletes count rows of the type from pos; rows that do not exist are ignored. */
  public void deleteRows(int type, int pos, int count) {
    boolean heading = type == HEADING;
    int n = heading ? _headingRowCount : _rowCount;
    // A negative start shrinks the count: pos -2 with count 5 deletes rows 0 to 2.
    if (pos < 0) { count += pos; pos = 0; }
    if (pos + count > n) { count = n - pos; }
    if (count <= 0) { return; }
    int base = heading ? 0 : _headingRowCount;
    // Components over the doomed rows are removed from the grid while their cells can still be
    // reached.
    for (int i = 0; i < count; i++) {
      MlGridCellArray cells = ((MlGridRow) _rowArray.get(base + pos + i)).getCells();
      for (int c = 0; c < cells.getCount(); c++) {
        Component comp = cells.getCell(c).getComponent();
        if (comp != null && comp.getParent() == this) { remove(comp); }
      }
    }
    _rowArray.delete(base + pos, count);
    if (heading) { _headingRowCount -= count; } else {
      _rowCount -= count;
      // Focus and anchor on a deleted row become -1; rows below the deleted block move up by
      // count.
      _focusRow = shiftDeleted(_focusRow, pos, count);
      _anchorRow = shiftDeleted(_anchorRow, pos, count);
    }
    // The remaining rows have just been renumbered, so an entry whose row is not found at that
    // row's reported position belongs to a deleted row and is dropped.
    for (int i = _compCells.size() - 1; i >= 0; i--) {
      MlGridRow row = (MlGridRow) ((Object[]) _compCells.elementAt(i))[0];
      if (_rowArray.get(row.getPos()) != row) { _compCells.removeElementAt(i); }
    }
    // Every content column is measured again, since a deleted cell may have been the widest in its
    // column.
    for (int c = 0; c < _colCount; c++) { getColumn(CONTENT, c).widthChanged(); }
    _vertVisChangedHint = true;
    relayout();
  }

  private static int shiftDeleted(int row, int pos, int count) {
    // With pos 2 and count 3 (rows 2 to 4 deleted), row 6 becomes 3, row 3 becomes -1 and row 1
    // stays 1.
    if (row >= pos + count) { return(row - count); }
    if (row >= pos) { return(-1); }
    return(row);
  }

  public void deleteAllRows() {
    deleteRows(CONTENT, 0, _rowCount);
  }

  public void deleteAllRows(int type) {
    deleteRows(type, 0, type == HEADING ? _headingRowCount : _rowCount);
  }

  /** Inserts count content columns before pos; pos -1 or past the end appends. */
  public void addColumns(int type, int pos, int count) {
    // type is not read: the new columns are content columns, and pos -1 or past the end appends.
    if (pos < 0 || pos > _colCount) { pos = _colCount; }
    for (int i = 0; i < count; i++) {
      int abs = _headingColCount + pos + i;
      // Each new column gets fresh values with no default cell values, so newCell gives its cells
      // the grid's defaults.
      _colArray.insert(abs, new MlGridColumn(this, new MlGridColumnValues()));
      _colCount++;
      // Every row, heading rows included, gets a cell at the new absolute position, and its height
      // is measured again because the new cell may be taller.
      for (int r = 0; r < _rowArray.getCount(); r++) {
        MlGridRow row = (MlGridRow) _rowArray.get(r);
        row.getCells().insert(abs, newCell(r, abs));
        row.heightChanged();
      }
    }
    relayout();
  }

  protected void deleteColumns(int pos, int count) {
    // The count is clipped to the columns that exist; a count of zero or less returns before the
    // relayout.
    if (pos + count > _colCount) { count = _colCount - pos; }
    if (count <= 0) { return; }
    // Components in the deleted columns are found through cell._pos while the cells are still in
    // their rows, then detached from the grid and from their cells.
    for (int i = _compCells.size() - 1; i >= 0; i--) {
      MlGridCell cell = (MlGridCell) ((Object[]) _compCells.elementAt(i))[1];
      int c = cell._pos - _headingColCount;
      if (c >= pos && c < pos + count) {
        Component comp = cell.getComponent();
        if (comp != null && comp.getParent() == this) { remove(comp); }
        cell.setComponent(null);
        _compCells.removeElementAt(i);
      }
    }
    _colArray.delete(_headingColCount + pos, count);
    _colCount -= count;
    for (int r = 0; r < _rowArray.getCount(); r++) {
      MlGridRow row = (MlGridRow) _rowArray.get(r);
      row.getCells().delete(_headingColCount + pos, count);
      row.heightChanged();
    }
    // A focus column past the new last column moves to the last one; with no columns left it
    // becomes -1.
    if (_focusCol >= _colCount) { _focusCol = _colCount - 1; }
    relayout();
  }

  /** Puts comp over the cell as a child of the grid; it moves with the cell. */
  public void add(int row, int col, Component comp) {
    MlGridRow r = getRow(CONTENT, row);
    // Requests for a row or column that does not exist are ignored, and the component is not
    // added.
    if (r == null || col < 0 || col >= _colCount) { return; }
    MlGridCell cell = r.getCells().getCell(_headingColCount + col);
    cell.setComponent(comp);
    // The pair records the row and cell rather than positions, so the component follows its cell
    // when rows or columns are added or deleted.
    _compCells.addElement(new Object[] { r, cell });
    // This is the Container add, which makes comp a child of the grid; placeComponents then sets
    // its bounds.
    add(comp);
    placeComponents();
  }

  /** Sets the strings of a content row from '|'-separated fields, from column 0 on. */
  public void setStrings(int row, String strings) {
    setStrings(CONTENT, row, CONTENT, 0, strings);
  }

  /** Sets the strings of a row from '|'-separated fields, from column col on. */
  public void setStrings(int rowType, int row, int colType, int col, String strings) {
    MlGridRow r = getRow(rowType, row);
    if (r == null || strings == null) { return; }
    boolean resize = false;
    int start = 0;
    // Allowing start to equal the length keeps a trailing empty field. "a|b|" over four columns
    // sets column 0 to "a", column 1 to "b", column 2 to "" and leaves column 3 alone. Fields past
    // the last column are ignored.
    for (int c = col; c < _colCount && start <= strings.length(); c++) {
      int end = strings.indexOf('|', start);
      if (end < 0) { end = strings.length(); }
      _cellString = strings.substring(start, end);
      int abs = _headingColCount + c;
      // With only cellString_BIT, setCellValuesResize reports no size change, because that bit is
      // not among cellSize_BITS; such a call therefore ends in redrawAll.
      if (setCellValuesResize(r, (MlGridColumn) _colArray.get(abs), r.getCells().getCell(abs),
                              cellString_BIT)) {
        resize = true;
      }
      start = end + 1;
    }
    if (resize) { relayout(); } else { redrawAll(); }
  }

  /** "cellString", "cellUserObject", "cellImage" or "cellFont" of a content cell, else null. */
  public Object getCellValue(int row, int col, String name) {
    // The name is looked up in the grid's resource map; an unknown name, a missing row or a
    // missing cell gives null.
    MlResource r = _resourceMap.lookupByName(name);
    MlGridRow gr = getRow(CONTENT, row);
    if (r == null || gr == null) { return(null); }
    MlGridCell cell = gr.getCells().getCell(_headingColCount + col);
    if (cell == null) { return(null); }
    switch (r.index) {
    case MlGridResourceMap.cellString_INDEX:     return(cell.getString());
    case MlGridResourceMap.cellUserObject_INDEX: return(cell.getValues().userObject);
    case MlGridResourceMap.cellImage_INDEX:      return(cell.getImage());
    case MlGridResourceMap.cellFont_INDEX:       return(cell.getValues().font);
    default:                                     return(null);
    }
  }

  public Object getRowValue(int row, String name) {
    return(getRowValue(CONTENT, row, name));
  }

  /** A row value by name, or null for an unknown name or a row that does not exist. */
  public Object getRowValue(int rowType, int row, String name) {
    MlResource r = _resourceMap.lookupByName(name);
    MlGridRow gr = getRow(rowType, row);
    if (r == null || gr == null) { return(null); }
    return(getRowValueByIndex(gr, r.index));
  }

  /**
   * The height comes back boxed as an Integer; unknown indexes give null.
   */
  protected Object getRowValueByIndex(MlGridRow row, int index) {
    switch (index) {
    case MlGridResourceMap.rowHeight_INDEX:     return(new Integer(row.getValues().height));
    case MlGridResourceMap.rowUserObject_INDEX: return(row.getValues().userObject);
    default:                                    return(null);
    }
  }

  public Object getValueByIndex(int index) {
    // The canvas values (background, foreground, font) come first; an index the canvas does not
    // know falls through to the grid's own values.
    Object obj = super.getValueByIndex(index);
    if (obj != null) { return(obj); }
    switch (index) {
    case MlGridResourceMap.rows_INDEX:         return(new Integer(_rowCount));
    case MlGridResourceMap.columns_INDEX:      return(new Integer(_colCount));
    case MlGridResourceMap.headingRows_INDEX:  return(new Integer(_headingRowCount));
    case MlGridResourceMap.layoutFrozen_INDEX: return(new Boolean(_layoutFrozen));
    default:                                   return(null);
    }
  }

  /* ---------------------------------------------------------------------- */
  /* resources                                                              */
  /* ---------------------------------------------------------------------- */

  /**
   * Applies the grid values, the structure (headingRows, columns) first, then the row, column
   * and cell values through setSubValues, then lays out and redraws unless the layout is frozen.
   */
  protected void setValuesConverted(MlResources res) {
    // The canvas applies the color and font resources and marks them applied, so both passes below
    // skip them.
    super.setValuesConverted(res);
    int count = res.getCount();
    // Pass 0 changes only the structure, so pass 1 and setSubValues see the new counts whatever
    // order the resources came in. With columns 3 and simpleWidths "20p 5c 5c" in one call, all
    // three widths land.
    for (int pass = 0; pass < 2; pass++) {
      for (int i = 0; i < count; i++) {
        MlResource r = res.getResource(i);
        if (r.applied || !r.converted) { continue; }
        int iv = r.type == MlResourceMap.Int_TYPE ? ((Integer) r.value).intValue() : 0;
        boolean bv = r.type == MlResourceMap.Boolean_TYPE && ((Boolean) r.value).booleanValue();
        // Marked applied up front; each default branch clears the mark again, leaving unknown
        // resources for the next pass and for setSubValues.
        r.applied = true;
        if (pass == 0) {
          switch (r.index) {
          case MlGridResourceMap.layoutFrozen_INDEX: _layoutFrozen = bv; break;
          case MlGridResourceMap.headingRows_INDEX:
            // A count equal to the current one reaches deleteRows with a count of 0, which returns
            // at once.
            if (iv > _headingRowCount) { addRows(HEADING, -1, iv - _headingRowCount); }
            else { deleteRows(HEADING, iv, _headingRowCount - iv); }
            break;
          case MlGridResourceMap.columns_INDEX:
            if (iv > _colCount) { addColumns(CONTENT, -1, iv - _colCount); }
            else { deleteColumns(iv, _colCount - iv); }
            break;
          default: r.applied = false; break;
          }
          // In pass 0 every non-structural resource is left unapplied for pass 1.
          continue;
        }
        switch (r.index) {
        case MlGridResourceMap.simpleHeadings_INDEX:
          // A single heading row is created on demand, so the headings can be given before any
          // heading row exists.
          if (_headingRowCount == 0) { addRows(HEADING, -1, 1); }
          setStrings(HEADING, 0, CONTENT, 0, (String) r.value);
          break;
        case MlGridResourceMap.simpleWidths_INDEX: setSimpleWidths((String) r.value); break;
        case MlGridResourceMap.selectionPolicy_INDEX: _selectionPolicy = iv; break;
        case MlGridResourceMap.highlightThickness_INDEX: _highlightThickness = iv; break;
        case MlGridResourceMap.highlightRowMode_INDEX: _highlightRowMode = bv; break;
        case MlGridResourceMap.autoSelect_INDEX: _autoSelect = bv; break;
        case MlGridResourceMap.allowColumnResize_INDEX: _allowColumnResize = bv; break;
        case MlGridResourceMap.blankBackground_INDEX: _blankBackground = (Color) r.value; break;
        // Accepted and marked applied so it does not fall through to setSubValues.
        case MlGridResourceMap.doubleBuffer_INDEX: break;  // drawing is always buffered
        case MlGridResourceMap.visibleRows_INDEX: _visibleRows = iv; break;
        case MlGridResourceMap.vsbDisplayPolicy_INDEX: _vsbDisplayPolicy = iv; break;
        case MlGridResourceMap.hsbDisplayPolicy_INDEX: _hsbDisplayPolicy = iv; break;
        case MlGridResourceMap.horizontalSizePolicy_INDEX: _horizontalSizePolicy = iv; break;
        // Only stored here; the next doLayout scrolls to it, once the row offsets are known.
        case MlGridResourceMap.scrollRow_INDEX: _scrollRowReq = Math.max(iv, 0); break;
        case MlGridResourceMap.scrollColumn_INDEX: _scrollColReq = Math.max(iv, 0); break;
        // Marked applied after the warning, so setSubValues does not see it.
        case MlGridResourceMap.rows_INDEX: MlUtil.warning("setValues(): rows is read-only"); break;
        default: r.applied = false; break;
        }
      }
    }
    setSubValues(res);
    // Runs after the sub-values as well, so one setValues call lays out once at the end, unless
    // the layout is frozen.
    relayout();
  }

  /** Widths such as "20p 5c": p counts pixels, c characters. */
  protected void setSimpleWidths(String widths) {
    // Tokens are split on whitespace. "20p 5c" gives column 0 a width of 20 pixels (SIZE_FIXED)
    // and column 1 a width of 5 characters (SIZE_VARIABLE). A token with no suffix counts as
    // characters, and extra tokens are ignored.
    StringTokenizer st = new StringTokenizer(widths);
    for (int c = 0; c < _colCount && st.hasMoreTokens(); c++) {
      String w = st.nextToken();
      MlGridColumn col = getColumn(CONTENT, c);
      boolean pixels = w.endsWith("p");
      if (pixels || w.endsWith("c")) { w = w.substring(0, w.length() - 1); }
      try {
        col._values.width = Integer.parseInt(w);
      } catch (NumberFormatException e) {
        MlUtil.warning("setValues(): bad simpleWidths " + widths);
        // A bad token stops the walk; columns before it keep their new widths.
        return;
      }
      col._values.sizePolicy = pixels ? SIZE_FIXED : SIZE_VARIABLE;
      col.widthChanged();
    }
  }

  /**
   * Maps a resource index to its row bit. Returning the mask lets an override add bits for row
   * values of its own.
   */
  protected long getRowValueMask(int index, long mask) {
    if (index == MlGridResourceMap.rowHeight_INDEX) { mask |= rowHeight_BIT; }
    if (index == MlGridResourceMap.rowUserObject_INDEX) { mask |= rowUserObject_BIT; }
    return(mask);
  }

  /**
   * Stages the row, column and cell values of res and applies them to their targets: "row"
   * (of "rowType") and "column" or "columnRangeStart"/"End" pick rows and columns. Cell values
   * with "cellDefaults" or "columnDefaults" change the defaults of the columns (of the grid when
   * no column is named) and, when a rowType is named, that type's cells too. Cell values without
   * a row change the defaults as well as the cells, except for headings.
   */
  protected void setSubValues(MlResources res) {
    // -1 means not given; rowType defaults to CONTENT, but rowTypeSet records whether it was
    // named.
    int row = -1, rowType = CONTENT, col = -1, rangeStart = -1, rangeEnd = -1;
    boolean rowTypeSet = false, defaults = false;
    long rowMask = 0, colMask = 0, cellMask = 0;
    int colWidth = 0, colSizePolicy = 0;
    MlGridCellValues cv = _cellValues;
    for (int i = 0; i < res.getCount(); i++) {
      MlResource r = res.getResource(i);
      if (r.applied || !r.converted) { continue; }
      // Row values are recognised through getRowValueMask, so an override that adds row bits also
      // gets them marked applied here.
      long m = getRowValueMask(r.index, 0);
      if (m != 0) { rowMask |= m; r.applied = true; }
      int iv = r.type == MlResourceMap.Int_TYPE ? ((Integer) r.value).intValue() : 0;
      boolean bv = r.type == MlResourceMap.Boolean_TYPE && ((Boolean) r.value).booleanValue();
      switch (r.index) {
      case MlGridResourceMap.row_INDEX: row = iv; break;
      case MlGridResourceMap.rowType_INDEX: rowType = iv; rowTypeSet = true; break;
      case MlGridResourceMap.column_INDEX: col = iv; break;
      // Accepted so it is marked applied, but not used to pick columns.
      case MlGridResourceMap.columnType_INDEX: break;
      case MlGridResourceMap.columnRangeStart_INDEX: rangeStart = iv; break;
      case MlGridResourceMap.columnRangeEnd_INDEX: rangeEnd = iv; break;
      case MlGridResourceMap.cellDefaults_INDEX:
      // Both names set the same flag, so whichever comes later wins.
      case MlGridResourceMap.columnDefaults_INDEX: defaults = bv; break;
      case MlGridResourceMap.columnWidth_INDEX: colWidth = iv; colMask |= columnWidth_BIT; break;
      case MlGridResourceMap.columnSizePolicy_INDEX:
        colSizePolicy = iv; colMask |= columnSizePolicy_BIT; break;
      case MlGridResourceMap.rowHeight_INDEX: _rowHeight = iv; break;
      case MlGridResourceMap.rowUserObject_INDEX: _rowUserObject = r.value; break;
      case MlGridResourceMap.cellAlignment_INDEX: cv.alignment = iv; cellMask |= cellAlignment_BIT; break;
      case MlGridResourceMap.cellBackground_INDEX:
        cv.background = (Color) r.value; cellMask |= cellBackground_BIT; break;
      case MlGridResourceMap.cellBottomBorderType_INDEX:
        cv.bottomBorderType = iv; cellMask |= cellBottomBorderType_BIT; break;
      case MlGridResourceMap.cellColumnSpan_INDEX: cv.columnSpan = iv; cellMask |= cellColumnSpan_BIT; break;
      case MlGridResourceMap.cellFont_INDEX: cv.font = (Font) r.value; cellMask |= cellFont_BIT; break;
      case MlGridResourceMap.cellForeground_INDEX:
        cv.foreground = (Color) r.value; cellMask |= cellForeground_BIT; break;
      case MlGridResourceMap.cellImage_INDEX:
        _cellImage = (Image) r.value;
        _cellImageSize = MlUtil.getImageDimensions(_cellImage, this);
        cellMask |= cellImage_BIT;
        break;
      case MlGridResourceMap.cellLeftBorderType_INDEX:
        cv.leftBorderType = iv; cellMask |= cellLeftBorderType_BIT; break;
      case MlGridResourceMap.cellRightBorderType_INDEX:
        cv.rightBorderType = iv; cellMask |= cellRightBorderType_BIT; break;
      case MlGridResourceMap.cellString_INDEX: _cellString = (String) r.value; cellMask |= cellString_BIT; break;
      case MlGridResourceMap.cellTopBorderType_INDEX:
        cv.topBorderType = iv; cellMask |= cellTopBorderType_BIT; break;
      case MlGridResourceMap.cellType_INDEX: cv.type = iv; cellMask |= cellType_BIT; break;
      case MlGridResourceMap.cellUserObject_INDEX: cv.userObject = r.value; cellMask |= cellUserObject_BIT; break;
      // Unknown resources are left unapplied, so a subclass handling them afterwards can still see
      // them.
      default: continue;
      }
      r.applied = true;
    }

    // With no column named, every content column is a target.
    int c0 = 0, c1 = _colCount - 1;
    boolean colTarget = col >= 0 || rangeStart >= 0 || rangeEnd >= 0;
    // A single column outside the grid gives an empty range: column 7 with 5 columns gives c0 7
    // and c1 4.
    if (col >= 0) { c0 = col; c1 = Math.min(col, _colCount - 1); }
    else if (colTarget) {
      // The range start is raised to 0 and the end clipped to the last column: start 2 and end 10
      // over 5 columns give columns 2 to 4. An end given alone starts at column 0.
      c0 = Math.max(rangeStart, 0);
      if (rangeEnd >= 0 && rangeEnd < c1) { c1 = rangeEnd; }
    }

    if (rowMask != 0) {
      // A named row gets the values (any rowType other than HEADING means content); with no row
      // only the defaults change, and rows already made keep theirs.
      if (row >= 0) {
        MlGridRow gr = getRow(rowType == HEADING ? HEADING : CONTENT, row);
        if (gr != null) { setRowValues(gr, rowMask); }
      } else {
        setRowValues(null, rowMask);
      }
    }

    // Width and size policy go to each target column, and widthChanged makes it measure again at
    // the next layout.
    for (int c = c0; colMask != 0 && c <= c1; c++) {
      MlGridColumn gc = getColumn(CONTENT, c);
      if ((colMask & columnWidth_BIT) != 0) { gc._values.width = colWidth; }
      if ((colMask & columnSizePolicy_BIT) != 0) { gc._values.sizePolicy = colSizePolicy; }
      gc.widthChanged();
    }

    if (cellMask == 0) { return; }
    // Cleared so that copies made by an earlier call are not handed out again.
    _valuesMap.clear();
    long valueBits = cellMask & ~(cellString_BIT | cellImage_BIT);
    // The defaults change when asked for, or when no row is named and the target is not the
    // headings.
    boolean toDefaults = defaults || (row < 0 && rowType != HEADING);
    if (toDefaults && valueBits != 0) {
      // The grid defaults change only when no column was named.
      if (!colTarget) { _defCellValues = applyCellValues(_defCellValues, valueBits); }
      for (int c = c0; c <= c1; c++) {
        MlGridColumn gc = getColumn(CONTENT, c);
        MlGridCellValues d = gc.getDefaultCellValues();
        // An untargeted column without defaults of its own is left alone, so it keeps following
        // the grid defaults through newCell.
        if (d != null || colTarget) {
          gc.setDefaultCellValues(applyCellValues(d != null ? d : _defCellValues, valueBits));
        }
      }
    }
    // Cells change unless only defaults were asked for; naming a rowType together with defaults
    // changes both.
    if (!defaults || rowTypeSet) {
      int r0 = 0, r1 = _rowArray.getCount() - 1;
      if (row >= 0) {
        // A named row becomes one absolute position, and a row past its type's count leaves the
        // range empty. With no row, all rows are targets (headings included), or only headings or
        // only content rows when that type is named.
        r0 = r1 = row + (rowType == HEADING ? 0 : _headingRowCount);
        if (row >= (rowType == HEADING ? _headingRowCount : _rowCount)) { r1 = r0 - 1; }
      } else if (rowType == HEADING) { r1 = _headingRowCount - 1; }
      else if (rowType == CONTENT && rowTypeSet) { r0 = _headingRowCount; }
      for (int r = r0; r <= r1; r++) {
        MlGridRow gr = (MlGridRow) _rowArray.get(r);
        for (int c = c0; c <= c1; c++) {
          int abs = _headingColCount + c;
          // Cells that shared one values object before still share one afterwards, through the
          // memo in applyCellValues.
          setCellValuesResize(gr, (MlGridColumn) _colArray.get(abs), gr.getCells().getCell(abs),
                              cellMask);
        }
      }
    }
    // Cleared again so the map does not hold on to the old and new values objects.
    _valuesMap.clear();
  }

  /** Applies the staged row values to row, or to the defaults when row is null. */
  protected boolean setRowValues(MlGridRow row, long bits) {
    MlGridRowValues values = row == null ? _defRowValues : row.getValues();
    boolean resize = false;
    // Only a real height change on a row counts as a resize; changing the defaults never asks for
    // a layout.
    if ((bits & rowHeight_BIT) != 0 && values.height != _rowHeight) {
      values.height = _rowHeight;
      if (row != null) { row.heightChanged(); resize = true; }
    }
    if ((bits & rowUserObject_BIT) != 0) { values.userObject = _rowUserObject; }
    return(resize);
  }

  /** Applies the staged cell values to one cell; true when its size may have changed. */
  protected boolean setCellValuesResize(MlGridRow row, MlGridColumn col, MlGridCell cell,
                                        long bits) {
    // A null cell, such as a position past a row's cells, changes nothing and reports no resize.
    if (cell == null) { return(false); }
    long valueBits = bits & ~(cellString_BIT | cellImage_BIT);
    // The cell gets a changed copy rather than an edited object, so other cells sharing the old
    // values stay as they were.
    if (valueBits != 0) { cell.setValues(applyCellValues(cell.getValues(), valueBits)); }
    if ((bits & cellString_BIT) != 0) { cell.setString(_cellString); }
    if ((bits & cellImage_BIT) != 0) {
      cell.setImage(_cellImage, _cellImageSize.width, _cellImageSize.height);
    }
    // cellForeground alone gives false; cellFont makes the row and column measure again and gives
    // true.
    if ((bits & cellSize_BITS) == 0) { return(false); }
    row.heightChanged();
    col.widthChanged();
    return(true);
  }

  /**
   * A copy of values with the staged cell values given by bits. Values shared before stay
   * shared: within one setValues call each values object is copied once.
   */
  protected MlGridCellValues applyCellValues(MlGridCellValues values, long bits) {
    // If 100 cells share column defaults D and all get a new background, the first call copies D
    // into D2 and the other 99 are handed D2 from the map, so they still share one object.
    MlGridCellValues n = (MlGridCellValues) _valuesMap.get(values);
    if (n != null) { return(n); }
    MlGridCellValues cv = _cellValues;
    n = new MlGridCellValues(values);
    if ((bits & cellAlignment_BIT) != 0) { n.alignment = cv.alignment; }
    if ((bits & cellBackground_BIT) != 0) { n.background = cv.background; }
    if ((bits & cellBottomBorderType_BIT) != 0) { n.bottomBorderType = cv.bottomBorderType; }
    if ((bits & cellColumnSpan_BIT) != 0) { n.columnSpan = cv.columnSpan; }
    if ((bits & cellForeground_BIT) != 0) { n.foreground = cv.foreground; }
    if ((bits & cellLeftBorderType_BIT) != 0) { n.leftBorderType = cv.leftBorderType; }
    if ((bits & cellRightBorderType_BIT) != 0) { n.rightBorderType = cv.rightBorderType; }
    if ((bits & cellTopBorderType_BIT) != 0) { n.topBorderType = cv.topBorderType; }
    if ((bits & cellType_BIT) != 0) { n.type = cv.type; }
    if ((bits & cellUserObject_BIT) != 0) { n.userObject = cv.userObject; }
    // A new font also needs its measurements recomputed, since layout and getPreferredSize use
    // them.
    if ((bits & cellFont_BIT) != 0) {
      n.font = cv.font;
      n.calcFontDimensions(true);
    }
    _valuesMap.put(values, n);
    return(n);
  }

  /* ---------------------------------------------------------------------- */
  /* selection and focus                                                    */
  /* ---------------------------------------------------------------------- */

  /**
   * Selects a content row; except under SELECT_MULTIPLE_ROW other rows are deselected quietly.
   * With notify, SELECT_ROW is posted if the row was not selected before.
   */
  public void selectRow(int row, boolean notify) {
    // The event's column is the focus column, or 0 when there is none.
    selectRow(row, Math.max(_focusCol, 0), notify, null);
  }

  protected void selectRow(int row, int col, boolean notify, AWTEvent cause) {
    MlGridRow r = getRow(CONTENT, row);
    if (r == null) { return; }
    // Other rows are deselected through setSelected, which posts no DESELECT_ROW.
    if (_selectionPolicy != SELECT_MULTIPLE_ROW) {
      for (int i = 0; i < _rowCount; i++) {
        if (i != row) { getRow(CONTENT, i).setSelected(false); }
      }
    }
    // Measured before the row is set, so selecting an already selected row posts nothing.
    boolean changed = !r.isSelected();
    r.setSelected(true);
    redrawAll();
    if (changed && notify) { postGridEvent(MlGridEvent.SELECT_ROW, CONTENT, row, CONTENT, col, cause); }
  }

  /** Deselects a content row; with notify, DESELECT_ROW is posted if it was selected. */
  public void deselectRow(int row, boolean notify) {
    deselectRow(row, notify, null);
  }

  protected void deselectRow(int row, boolean notify, AWTEvent cause) {
    MlGridRow r = getRow(CONTENT, row);
    // Rows that are not selected return early, so no event is posted for them.
    if (r == null || !r.isSelected()) { return; }
    r.setSelected(false);
    redrawAll();
    if (notify) {
      postGridEvent(MlGridEvent.DESELECT_ROW, CONTENT, row, CONTENT, Math.max(_focusCol, 0), cause);
    }
  }

  /** The first selected content row, or -1. */
  public int getSelectedRow() {
    // A linear scan over the content rows in position order.
    for (int i = 0; i < _rowCount; i++) {
      if (getRow(CONTENT, i).isSelected()) { return(i); }
    }
    return(-1);
  }

  /** Moves the focus to a content cell; -1 takes it away. */
  public void setFocus(int row, int col) {
    // Posts no events. A position at or past the count becomes -1, while a negative one is kept as
    // given.
    _focusRow = row < _rowCount ? row : -1;
    _focusCol = col < _colCount ? col : -1;
    redrawAll();
  }

  /** Moves the focus as the user does, posting CELL_FOCUS_OUT and CELL_FOCUS_IN. */
  protected void changeFocus(int row, int col, AWTEvent cause) {
    // A move to the cell that already has the focus changes nothing and posts nothing.
    if (row == _focusRow && col == _focusCol) { return; }
    int oldRow = _focusRow, oldCol = _focusCol;
    setFocus(row, col);
    // CELL_FOCUS_OUT is posted only when a cell had the focus; it comes before CELL_FOCUS_IN and
    // after setFocus has moved the focus.
    if (oldRow >= 0 && oldCol >= 0) {
      postGridEvent(MlGridEvent.CELL_FOCUS_OUT, CONTENT, oldRow, CONTENT, oldCol, cause);
    }
    postGridEvent(MlGridEvent.CELL_FOCUS_IN, CONTENT, row, CONTENT, col, cause);
  }

  /* ---------------------------------------------------------------------- */
  /* events                                                                 */
  /* ---------------------------------------------------------------------- */

  public void addMlGridListener(MlGridListener l) { mlGridListeners.addElement(l); }

  public void removeMlGridListener(MlGridListener l) { mlGridListeners.removeElement(l); }

  /** Creates the event through newEvent and hands it to each listener. */
  protected void postGridEvent(int id, int rowType, int row, int colType, int col,
                               AWTEvent cause) {
    MlGridEvent ev = newEvent(id, rowType, row, colType, col, cause, null);
    // Listeners are called from a copy, so one that adds or removes a listener while handling the
    // event does not disturb the walk.
    Vector list = (Vector) mlGridListeners.clone();
    for (int i = 0; i < list.size(); i++) {
      MlGridListener l = (MlGridListener) list.elementAt(i);
      switch (id) {
      case MlGridEvent.CELL_FOCUS_IN:   l.cellFocusGained(ev); break;
      case MlGridEvent.CELL_FOCUS_OUT:  l.cellFocusLost(ev); break;
      case MlGridEvent.SELECT_CELL:     l.cellSelected(ev); break;
      case MlGridEvent.SELECT_ROW:      l.rowSelected(ev); break;
      case MlGridEvent.DESELECT_ROW:    l.rowDeselected(ev); break;
      case MlGridEvent.RESIZE_COLUMN:   l.columnResized(ev); break;
      case MlGridEvent.SCROLL_ROW:      l.rowScrolled(ev); break;
      // ACTION_PERFORMED uses ActionEvent's id and reaches actionPerformed; any id not listed is
      // dropped.
      case ActionEvent.ACTION_PERFORMED: l.actionPerformed(ev); break;
      default: break;
      }
    }
  }

  /** The grid's own mouse, key and focus handling, then the AWT listeners. */
  public void processEvent(AWTEvent e) {
    // Mouse events whose source is another component are not handled here; only the AWT delivery
    // below reaches them.
    if (e instanceof MouseEvent && e.getSource() == this) {
      handleMouse((MouseEvent) e);
    } else if (e.getID() == KeyEvent.KEY_PRESSED) {
      handleKey((KeyEvent) e);
    } else if (e.getID() == FocusEvent.FOCUS_GAINED || e.getID() == FocusEvent.FOCUS_LOST) {
      _hasFocus = e.getID() == FocusEvent.FOCUS_GAINED;
      redrawAll();
    }
    // The AWT listeners see each event after the grid has acted on it.
    super.processEvent(e);
  }

  /** Delivers the event to the AWT listeners only. */
  protected void superProcessEvent(AWTEvent e) {
    // Lets a subclass pass an event to the AWT listeners without the grid's own handling.
    super.processEvent(e);
  }

  protected void handleMouse(MouseEvent e) {
    switch (e.getID()) {
    case MouseEvent.MOUSE_PRESSED:
      requestFocus();
      // The resize check comes first: a press on a column edge starts a resize and does nothing
      // else.
      _resizeCol = _allowColumnResize ? resizeColumnAt(e.getX(), e.getY()) : -1;
      if (_resizeCol >= 0) { return; }
      MlGridPos pos = XYToRowColumn(e.getX(), e.getY());
      if (pos == null) { return; }
      // A heading press changes neither the focus nor the selection; it only posts events with a
      // HEADING row type.
      if (pos.rowType == HEADING) {
        postGridEvent(MlGridEvent.SELECT_CELL, HEADING, pos.row, CONTENT, pos.column, e);
        if (!_autoSelect) {
          postGridEvent(MlGridEvent.SELECT_ROW, HEADING, pos.row, CONTENT, pos.column, e);
        }
        return;
      }
      changeFocus(pos.row, pos.column, e);
      if (_selectionPolicy == SELECT_BROWSE_ROW) {
        selectRow(pos.row, pos.column, true, e);
      } else if (_selectionPolicy == SELECT_MULTIPLE_ROW) {
        // Shift selects from the anchor to the clicked row in either direction, inclusive: anchor
        // 5 and a click on 2 select 5, 4, 3 and 2. The walk uses content positions, so rows of
        // zero height in the range are selected too. The anchor stays put and other rows stay
        // selected.
        if (e.isShiftDown() && _anchorRow >= 0) {
          int step = pos.row >= _anchorRow ? 1 : -1;
          for (int r = _anchorRow; r != pos.row + step; r += step) {
            selectRow(r, pos.column, true, e);
          }
        } else {
          // A plain click moves the anchor and toggles the row.
          _anchorRow = pos.row;
          toggleRow(pos.row, pos.column, e);
        }
      }
      // A double click posts ACTION_PERFORMED after the focus and selection have changed.
      if (e.getClickCount() >= 2) {
        postGridEvent(ActionEvent.ACTION_PERFORMED, CONTENT, pos.row, CONTENT, pos.column, e);
      }
      break;
    case MouseEvent.MOUSE_MOVED:
      boolean edge = _allowColumnResize && resizeColumnAt(e.getX(), e.getY()) >= 0;
      setCursor(Cursor.getPredefinedCursor(edge ? Cursor.E_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR));
      break;
    case MouseEvent.MOUSE_DRAGGED:
    case MouseEvent.MOUSE_RELEASED:
      if (_resizeCol < 0) { return; }
      MlGridColumn col = getColumn(CONTENT, _resizeCol);
      // The width runs from the column's left edge on screen to the pointer, at least 4. With
      // _viewRect.x 2, _colX[c] 100, _hOffset 30 and the pointer at 150, the width is 150 - 72 =
      // 78.
      col._values.width = Math.max(e.getX() - (_viewRect.x + _colX[_resizeCol] - _hOffset), 4);
      col._values.sizePolicy = SIZE_FIXED;
      col.widthChanged();
      relayout();
      // Dragging resizes the column live; only the release ends the drag and posts RESIZE_COLUMN,
      // with heading row 0.
      if (e.getID() == MouseEvent.MOUSE_RELEASED) {
        int c = _resizeCol;
        _resizeCol = -1;
        postGridEvent(MlGridEvent.RESIZE_COLUMN, HEADING, 0, CONTENT, c, e);
      }
      break;
    default:
      break;
    }
  }

  private void toggleRow(int row, int col, AWTEvent cause) {
    MlGridRow r = getRow(CONTENT, row);
    // Selected rows are deselected and others selected, each posting its event.
    if (r != null && r.isSelected()) { deselectRow(row, true, cause); }
    else { selectRow(row, col, true, cause); }
  }

  /** The column whose right edge in the headings is within 3 pixels of (x,y), or -1. */
  protected int resizeColumnAt(int x, int y) {
    // Only the heading band counts, so with no heading rows no edge is found.
    if (y < _viewRect.y || y >= _viewRect.y + _headY[_headY.length - 1]) { return(-1); }
    for (int c = 0; c < _colX.length - 1; c++) {
      int edge = _viewRect.x + _colX[c + 1] - _hOffset;
      // The edge matches within 3 pixels either side: an edge at 100 covers x from 97 to 103.
      // Zero-width columns, whose edge repeats the one before, are skipped.
      if (x >= edge - 3 && x <= edge + 3 && _colX[c + 1] > _colX[c]) { return(c); }
    }
    return(-1);
  }

  /**
   * Up, down, page up, page down, home and end move the focus row (and select it under
   * SELECT_BROWSE_ROW), left and right the focus column; Enter posts ACTION and space toggles
   * the row under SELECT_MULTIPLE_ROW.
   */
  protected void handleKey(KeyEvent e) {
    // With no shown rows, every key is ignored.
    if (_visCount == 0) { return; }
    // vi is the shown index of the focus row, or -1 when there is no focus row or it is hidden.
    int vi = _focusRow >= 0 && _focusRow < _visIndex.length ? _visIndex[_focusRow] : -1;
    int col = Math.max(_focusCol, 0);
    // A page is one row less than the rows wholly in view, and at least 1.
    int page = Math.max(rowsInView() - 1, 1);
    switch (e.getKeyCode()) {
    // With no focus row, Up, Down and PageDown start at the first shown row.
    case KeyEvent.VK_UP:        vi = vi < 0 ? 0 : Math.max(vi - 1, 0); break;
    case KeyEvent.VK_DOWN:      vi = Math.min(vi + 1, _visCount - 1); break;
    case KeyEvent.VK_PAGE_UP:   vi = Math.max(vi - page, 0); break;
    case KeyEvent.VK_PAGE_DOWN: vi = Math.min(Math.max(vi, 0) + page, _visCount - 1); break;
    case KeyEvent.VK_HOME:      vi = 0; break;
    case KeyEvent.VK_END:       vi = _visCount - 1; break;
    case KeyEvent.VK_LEFT:
    case KeyEvent.VK_RIGHT:
      // Left and right only move the column of an existing focus row; they do not scroll or
      // select.
      if (_focusRow < 0 || _colCount == 0) { return; }
      col = e.getKeyCode() == KeyEvent.VK_LEFT ? Math.max(col - 1, 0)
        : Math.min(col + 1, _colCount - 1);
      changeFocus(_focusRow, col, e);
      return;
    case KeyEvent.VK_ENTER:
      if (_focusRow >= 0) {
        postGridEvent(ActionEvent.ACTION_PERFORMED, CONTENT, _focusRow, CONTENT, col, e);
      }
      return;
    case KeyEvent.VK_SPACE:
      if (_selectionPolicy == SELECT_MULTIPLE_ROW && _focusRow >= 0) {
        toggleRow(_focusRow, col, e);
      }
      return;
    default:
      return;
    }
    // The new shown index becomes a content row; the focus moves, the row is scrolled into view,
    // and under SELECT_BROWSE_ROW the selection follows.
    int row = _visRows[vi];
    changeFocus(row, col, e);
    makeRowVisible(vi, e);
    if (_selectionPolicy == SELECT_BROWSE_ROW) { selectRow(row, col, true, e); }
  }

  /* ---------------------------------------------------------------------- */
  /* layout and geometry                                                    */
  /* ---------------------------------------------------------------------- */

  /** Called before each layout; subclasses may change row values here. */
  protected boolean preLayout(boolean vertVisibility) {
    // doLayout calls this first, before it measures any row, and ignores the result.
    return(false);
  }

  protected void relayout() {
    if (_layoutFrozen) { return; }
    // Lays out before repainting, so paint reads offsets that match the current rows and columns.
    doLayout(0);
    repaint();
  }

  public void doLayout() {
    // The entry point AWT uses during validation.
    doLayout(0);
  }

  /** Measures rows and columns, places the scrollbars and clamps the scrolling. */
  protected void doLayout(int hint) {
    if (_layoutFrozen) { return; }
    preLayout(true);
    Insets in = getInsets();
    Dimension size = getSize();
    // w and h are the space inside the insets, before any scrollbar takes room.
    int w = size.width - in.left - in.right, h = size.height - in.top - in.bottom;

    // _colX holds prefix sums of column widths: widths 50, 80 and 30 give {0, 50, 130, 160}.
    _colX = new int[_colCount + 1];
    for (int c = 0; c < _colCount; c++) {
      _colX[c + 1] = _colX[c] + getColumn(CONTENT, c).widthInPixels();
    }
    // Heading row offsets are measured from the top of the view, not from the content area.
    _headY = new int[_headingRowCount + 1];
    for (int r = 0; r < _headingRowCount; r++) {
      _headY[r + 1] = _headY[r] + getRow(HEADING, r).heightInPixels();
    }
    _visRows = new int[_rowCount];
    _visIndex = new int[_rowCount];
    _rowY = new int[_rowCount + 1];
    _visCount = 0;
    for (int r = 0; r < _rowCount; r++) {
      int rh = getRow(CONTENT, r).heightInPixels();
      // Rows of zero height are hidden: they get -1 in _visIndex and no entry in _visRows or
      // _rowY.
      _visIndex[r] = rh > 0 ? _visCount : -1;
      if (rh > 0) {
        _visRows[_visCount] = r;
        _rowY[_visCount + 1] = _rowY[_visCount] + rh;
        _visCount++;
      }
    }

    int totalW = _colX[_colCount], totalH = _headY[_headingRowCount] + _rowY[_visCount];
    boolean fit = _horizontalSizePolicy == SIZE_TO_FIT;
    boolean vsb = _vsbDisplayPolicy == DISPLAY_ALWAYS || totalH > h;
    // A vertical bar narrows the room for columns, so it can make the horizontal bar needed. Under
    // SIZE_TO_FIT no horizontal bar is shown.
    boolean hsb = !fit && (_hsbDisplayPolicy == DISPLAY_ALWAYS || totalW > w - (vsb ? SB : 0));
    // The horizontal bar takes SB pixels of height, which can make the rows overflow: h 200 with
    // totalH 190 needs a vertical bar once 16 pixels go, because 190 > 184.
    if (hsb && !vsb && totalH > h - SB) { vsb = true; }
    int dw = Math.max(w - (vsb ? SB : 0), 0), dh = Math.max(h - (hsb ? SB : 0), 0);
    // The last column is stretched or shrunk to end at the view's right edge, but kept at least 4
    // pixels wide. With dw 500 and the previous edge at 420 it is 80 wide; with that edge at 510
    // it is 4 wide.
    if (fit && _colCount > 0) {
      _colX[_colCount] = Math.max(dw, _colX[_colCount - 1] + 4);
      totalW = _colX[_colCount];
    }
    _viewRect = new Rectangle(in.left, in.top, dw, dh);
    // Headings taller than the view are cut off, leaving a content area of zero height.
    int hh = Math.min(_headY[_headingRowCount], dh);
    _dataRect = new Rectangle(in.left, in.top + hh, dw, dh - hh);

    // Vertical scrolling is settled only when some content rows can be shown.
    if (_dataRect.height > 0) {
      if (_scrollRowReq >= 0) {
        int t = 0;
        // The request goes to the first shown row at or after the requested content row; if row 3
        // is hidden, a request for 3 tops the view at row 4.
        while (t < _visCount && _visRows[t] < _scrollRowReq) { t++; }
        _scrollRowReq = -1;
        setTopRow(t, null);
      }
      if (_topRow > maxTopRow()) { setTopRow(maxTopRow(), null); }
    }
    if (_scrollColReq >= 0 && dw > 0) {
      // A request past the last column goes to the total width; the clamp below then limits it.
      _hOffset = _colX[Math.min(_scrollColReq, _colCount)];
      _scrollColReq = -1;
    }
    // The offset stays between 0 and the total width minus the view width.
    _hOffset = Math.max(Math.min(_hOffset, totalW - dw), 0);

    // The vertical bar's visible amount is the rows past the highest top row. With 50 shown rows
    // and a maxTopRow of 40 it is 10, so the value runs from 0 to 40.
    int shown = Math.max(_visCount - maxTopRow(), 1);
    _vsb.setValues(_topRow, shown, 0, Math.max(_visCount, shown));
    _vsb.setBlockIncrement(Math.max(shown - 1, 1));
    _vsb.setBounds(in.left + dw, in.top, SB, dh);
    _vsb.setVisible(vsb);
    // The horizontal bar works in pixels, with the view width as its visible amount.
    _hsb.setValues(_hOffset, Math.max(dw, 1), 0, Math.max(totalW, dw));
    _hsb.setUnitIncrement(10);
    _hsb.setBlockIncrement(Math.max(dw - 10, 10));
    _hsb.setBounds(in.left, in.top + dh, dw, SB);
    _hsb.setVisible(hsb);
    // Components are placed last, once the offsets and scrolling are final.
    placeComponents();
  }

  /** The highest top row that still fills the content area. */
  protected int maxTopRow() {
    int t = _visCount;
    // The loop walks up from the end while the rows from t - 1 onward still fit. With ten rows of
    // 20 pixels and a height of 75 it stops at 7, since rows 7 to 9 take 60 pixels and adding row
    // 6 would take 80.
    while (t > 0 && _rowY[_visCount] - _rowY[t - 1] <= _dataRect.height) { t--; }
    // When even the last row alone does not fit, the result is the last shown row.
    return(Math.min(t, Math.max(_visCount - 1, 0)));
  }

  protected int rowsInView() {
    int n = 0;
    // Counts rows wholly in view from the top row: rows of 20 pixels in a height of 75 give 3.
    while (_topRow + n < _visCount
      && _rowY[_topRow + n + 1] - _rowY[_topRow] <= _dataRect.height) { n++; }
    return(n);
  }

  /** Scrolls so the shown row vi is the top row, posting SCROLL_ROW when it changes. */
  protected void setTopRow(int vi, AWTEvent cause) {
    // The value is clamped to the shown rows; an unchanged top row posts nothing.
    vi = Math.max(Math.min(vi, maxTopRow()), 0);
    if (vi == _topRow) { return; }
    _topRow = vi;
    // Keeps the bar in step when the scroll comes from keys or code rather than the bar.
    _vsb.setValue(vi);
    placeComponents();
    redrawAll();
    // The event carries the content row now at the top, or 0 when no rows are shown.
    postGridEvent(MlGridEvent.SCROLL_ROW, CONTENT, _visCount > 0 ? _visRows[vi] : 0, CONTENT, 0,
                  cause);
  }

  protected void makeRowVisible(int vi, AWTEvent cause) {
    // A row above the view becomes the top row; otherwise the smallest top row is chosen that
    // keeps the row's bottom inside the view.
    if (vi < _topRow) { setTopRow(vi, cause); return; }
    int t = _topRow;
    // With 20-pixel rows, a height of 75, top 0 and vi 5, t rises to 3: rows 3 to 5 end 60 pixels
    // below row 3's top.
    while (t < vi && _rowY[vi + 1] - _rowY[t] > _dataRect.height) { t++; }
    setTopRow(t, cause);
  }

  /** Whether the content row lies wholly inside the scrolled view. */
  public boolean rowIsVisible(int row) {
    // Hidden rows and rows above the top row are never counted as visible.
    if (row < 0 || row >= _visIndex.length || _visIndex[row] < _topRow) { return(false); }
    return(_rowY[_visIndex[row] + 1] - _rowY[_topRow] <= _dataRect.height);
  }

  /**
   * The rectangle of a cell in the grid's coordinates (also for cells scrolled out of view), or
   * null for a cell that does not exist or is hidden. A spanning cell covers the next columns.
   */
  public Rectangle rowColumnToXY(int rowType, int row, int colType, int col, boolean clipped) {
    if (col < 0 || col >= _colCount || col >= _colX.length - 1) { return(null); }
    Rectangle rect = new Rectangle();
    if (rowType == HEADING) {
      if (row < 0 || row >= _headY.length - 1) { return(null); }
      rect.y = _viewRect.y + _headY[row];
      rect.height = _headY[row + 1] - _headY[row];
    } else {
      if (row < 0 || row >= _visIndex.length || _visIndex[row] < 0) { return(null); }
      int vi = _visIndex[row];
      // Rows above the top row get a y above the content area, and rows below it one past its
      // bottom.
      rect.y = _dataRect.y + _rowY[vi] - _rowY[_topRow];
      rect.height = _rowY[vi + 1] - _rowY[vi];
    }
    MlGridCell cell = getCell(rowType == HEADING ? row : _headingRowCount + row,
                              _headingColCount + col);
    // columnSpan counts the extra columns a cell covers, clipped to the last column. A span of 2
    // at column 1 of 5 covers columns 1 to 3.
    int last = Math.min(col + (cell == null ? 0 : cell.getValues().columnSpan), _colCount - 1);
    rect.x = _viewRect.x + _colX[col] - _hOffset;
    rect.width = _colX[last + 1] - _colX[col];
    if (clipped) {
      // The clipped rectangle may be empty when the cell is scrolled out of view.
      rect = rect.intersection(rowType == HEADING ? _viewRect : _dataRect);
    }
    return(rect);
  }

  /** The cell at (x,y) in the grid's coordinates, or null when there is none. */
  public MlGridPos XYToRowColumn(int x, int y) {
    if (!_viewRect.contains(x, y)) { return(null); }
    // cx is the x within the full column width, with the horizontal scroll added back.
    int cx = x - _viewRect.x + _hOffset;
    int col = -1;
    for (int c = 0; c < _colCount && c < _colX.length - 1; c++) {
      if (cx >= _colX[c] && cx < _colX[c + 1]) { col = c; break; }
    }
    if (col < 0) { return(null); }
    // Points above the content area can only be in the headings.
    if (y < _dataRect.y) {
      for (int r = 0; r < _headY.length - 1; r++) {
        if (y - _viewRect.y < _headY[r + 1]) { return(new MlGridPos(HEADING, r, CONTENT, col)); }
      }
      return(null);
    }
    // cy is the y within _rowY's coordinates, counted from the top row.
    int cy = y - _dataRect.y + _rowY[_topRow];
    for (int vi = _topRow; vi < _visCount; vi++) {
      if (cy < _rowY[vi + 1]) { return(new MlGridPos(CONTENT, _visRows[vi], CONTENT, col)); }
    }
    return(null);
  }

  /** Keeps each cell component over its cell, hidden while the cell is out of view. */
  protected void placeComponents() {
    for (int i = _compCells.size() - 1; i >= 0; i--) {
      Object[] pair = (Object[]) _compCells.elementAt(i);
      MlGridRow row = (MlGridRow) pair[0];
      MlGridCell cell = (MlGridCell) pair[1];
      Component comp = cell.getComponent();
      // An entry whose component has been removed from the grid, or cleared from its cell, is
      // dropped and its cell cleared.
      if (comp == null || comp.getParent() != this) {
        cell.setComponent(null);
        _compCells.removeElementAt(i);
        continue;
      }
      // Positions come from the row's and cell's current places, so inserts and deletes earlier in
      // the grid are followed.
      Rectangle rect = rowColumnToXY(CONTENT, row.getPos() - _headingRowCount, CONTENT,
                                     cell._pos - _headingColCount, false);
      // A component is shown only when its whole cell lies inside the content area; a partly
      // scrolled cell hides it.
      if (rect == null || rect.intersection(_dataRect).height < rect.height) {
        comp.setVisible(false);
      } else {
        // The component is inset by 1 pixel on each side, leaving the cell's edge visible around
        // it.
        comp.setBounds(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2);
        comp.setVisible(true);
      }
    }
  }

  public Dimension getPreferredSize() {
    Insets in = getInsets();
    int w = 0;
    for (int c = 0; c < _colCount; c++) { w += getColumn(CONTENT, c).widthInPixels(); }
    int h = 0;
    for (int r = 0; r < _headingRowCount; r++) { h += getRow(HEADING, r).heightInPixels(); }
    // Row heights are estimated from the default font rather than measured: fontHeight 15 gives 19
    // pixels, so ten rows take 190.
    int rowHeight = 4 + _defCellValues.fontHeight;
    h += (_visibleRows > 0 ? _visibleRows : 10) * rowHeight;
    if (_hsbDisplayPolicy == DISPLAY_ALWAYS) { h += SB; }
    // One vertical scrollbar's width is always added; the horizontal one only under
    // DISPLAY_ALWAYS.
    return(new Dimension(w + SB + in.left + in.right, h + in.top + in.bottom));
  }

  public Dimension getMinimumSize() {
    Insets in = getInsets();
    return(new Dimension(in.left + in.right + 2 * SB, in.top + in.bottom + 2 * SB));
  }

  /* ---------------------------------------------------------------------- */
  /* drawing                                                                */
  /* ---------------------------------------------------------------------- */

  public void redrawRow(int type, int row) {
    // The row arguments are not read; the whole grid is repainted.
    redrawAll();
  }

  public void redrawAll() {
    if (!_layoutFrozen) { repaint(); }
  }

  public void update(Graphics g) {
    // Skipping the default clear avoids flicker; paint fills every pixel itself.
    paint(g);
  }

  /** Draws into an image first, so the grid does not flicker; nothing while frozen. */
  public void paint(Graphics g) {
    Dimension size = getSize();
    if (_layoutFrozen || size.width <= 0 || size.height <= 0) { return; }
    if (_offImage == null || _offImage.getWidth(null) != size.width
      || _offImage.getHeight(null) != size.height) {
      // createImage gives null while the grid is not displayable, and painting then goes straight
      // to g.
      _offImage = createImage(size.width, size.height);
    }
    Graphics og = _offImage == null ? g : _offImage.getGraphics();
    og.setColor(getBackground());
    og.fillRect(0, 0, size.width, size.height);
    og.setColor(_blankBackground);
    og.fillRect(_viewRect.x, _viewRect.y, _viewRect.width, _viewRect.height);
    // One info object serves every cell; drawRow overwrites its per-cell fields before each draw.
    MlGridDrawInfo info = new MlGridDrawInfo();
    info.g = og;
    info.grid = this;
    info.selectBackground = _selectBackground;
    info.selectForeground = _selectForeground;
    info.highlightColor = _highlightColor;
    info.highlightThickness = _highlightThickness;
    // The heading area is the band above the content area, so heading rows cut off by a short view
    // are clipped.
    Rectangle headRect = _viewRect.intersection(new Rectangle(_viewRect.x, _viewRect.y,
      _viewRect.width, _dataRect.y - _viewRect.y));
    for (int r = 0; r < _headingRowCount && r < _headY.length - 1; r++) {
      drawRow(info, HEADING, r, headRect);
    }
    int bottom = _dataRect.y + _dataRect.height;
    for (int vi = _topRow; vi < _visCount; vi++) {
      // Rows are drawn from the top row until one starts past the bottom; the last row may be
      // drawn partly, clipped to the content area.
      if (_dataRect.y + _rowY[vi] - _rowY[_topRow] >= bottom) { break; }
      drawRow(info, CONTENT, _visRows[vi], _dataRect);
    }
    if (og != g) {
      og.dispose();
      // The finished image is copied in one step, which keeps the grid from flickering.
      g.drawImage(_offImage, 0, 0, this);
    }
  }

  protected void drawRow(MlGridDrawInfo info, int rowType, int row, Rectangle area) {
    MlGridRow gr = getRow(rowType, row);
    if (gr == null) { return; }
    // The focus is drawn only while the grid holds the keyboard focus, and only on a content row.
    boolean focusRow = _hasFocus && rowType == CONTENT && row == _focusRow;
    int last = -1;
    for (int c = 0; c < _colCount && c < _colX.length - 1; c++) {
      Rectangle cellRect = rowColumnToXY(rowType, row, CONTENT, c, false);
      // Columns covered by an earlier cell's span, and zero-width columns, are skipped.
      if (c <= last || cellRect == null || cellRect.width <= 0) { continue; }
      MlGridCell cell = gr.getCells().getCell(_headingColCount + c);
      if (cell == null) { continue; }
      last = c + cell.getValues().columnSpan;
      Rectangle clip = cellRect.intersection(area);
      if (clip.width <= 0 || clip.height <= 0) { continue; }
      info.row = gr;
      info.cellRect = cellRect;
      info.clipRect = clip;
      info.drawSelected = rowType == CONTENT && gr.isSelected();
      info.drawFocusType = 0;
      if (focusRow && _highlightRowMode) {
        // With row highlighting the code is 1 for a single column, 2 for column 0, 3 for a cell
        // reaching the last column and 4 otherwise; without it only the focus column gets 1.
        info.drawFocusType = _colCount == 1 ? 1 : c == 0 ? 2 : last >= _colCount - 1 ? 3 : 4;
      } else if (focusRow && c == _focusCol) {
        info.drawFocusType = 1;
      }
      cell.draw(info);
    }
  }
}
