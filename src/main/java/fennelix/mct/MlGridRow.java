package fennelix.mct;

/**
 * A grid row: its values, its cells (one per column), its selection state and a cached height.
 */
public class MlGridRow extends MlArrayItem {

  protected MlGrid          _grid;
  protected MlGridRowValues _values;
  protected MlGridCellArray _cells = new MlGridCellArray();
  protected boolean         _selected = false;
  protected int             _heightInPixels = 0;
  protected boolean         _heightInPixelsValid = false;

  public MlGridRow(MlGrid grid, MlGridRowValues values) {
    super();
    _grid = grid;
    _values = values;
  }

  public MlGridRowValues getValues() { return(_values); }
  public void setValues(MlGridRowValues values) { _values = values; heightChanged(); }

  public int getPos() { return(_pos); }

  public boolean isSelected() { return(_selected); }
  public void setSelected(boolean selected) { _selected = selected; }

  /** A height of 0 hides the row. */
  public boolean isHidden() { return(_values.height == 0); }

  public MlGridCellArray getCells() { return(_cells); }

  /**
   * The tallest preferred cell height for the row's height in lines, cached until
   * heightChanged.
   */
  public int heightInPixels() {
    if (_values.height == 0) { return(0); }
    if (!_heightInPixelsValid) {
      int max = 0;
      int count = _cells.getCount();
      for (int i = 0; i < count; i++) {
        MlGridColumn col = (MlGridColumn) _grid._colArray.get(i);
        int h = _cells.getCell(i).getPreferredHeight(_grid, this, col, _values.height);
        if (h > max) { max = h; }
      }
      if (count == 0) { max = 4 + _values.height * _grid._defCellValues.fontHeight; }
      _heightInPixels = max;
      _heightInPixelsValid = true;
    }
    return(_heightInPixels);
  }

  /** Call whenever the row's cells, fonts or height change. */
  public void heightChanged() { _heightInPixelsValid = false; }
}
