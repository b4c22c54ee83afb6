/*
 * Tracks one grid column: its MlGridColumnValues, its default cell values, its visible position
 * and a cached pixel width. widthInPixels either returns the width as given or, for other size
 * policies, measures this column's cell in every row through getPreferredWidth and keeps the
 * widest. That result stays cached until widthChanged is called, so callers must invalidate it
 * after anything that changes cell widths.
 */
package fennelix.mct;

public class MlGridColumn extends MlArrayItem{

  public MlGridColumn(MlGrid grid, MlGridColumnValues values){
    super();
    _grid = grid;
    _values=null;
    _visiblePos = 0;
    _widthInPixels = 0;
    _widthInPixelsValid = false;
    _values = values;
  }

  protected MlGridCellValues _defCellValues = null;

  protected MlGrid           _grid;
  protected MlGridColumnValues _values;
  protected int       _visiblePos;
  protected int       _widthInPixels;
  protected boolean   _widthInPixelsValid;


  public void setValues(MlGridColumnValues values){ _values = values; }
  public MlGridColumnValues getValues(){ return(_values); }

  public void setDefaultCellValues(MlGridCellValues cellValues) {
    _defCellValues = cellValues;
  }
  public MlGridCellValues getDefaultCellValues() { return(_defCellValues); }


  public int getPos(){return( _pos );}
  public int getVisiblePos(){return(_visiblePos);}
  public boolean isHidden(){
    // A width of 0 marks the column hidden under any size policy.
    if (_values.width==0) { return(true); }
    return(false);
  }

  public boolean isSelected(){return(_values.selected);}

  public void setSelected(boolean selected){
    _values.selected = selected;
  }
  public void setVisiblePos( int visiblePos){ _visiblePos = visiblePos; }

  public int widthInPixels() {
    // Size policy 0 means the width is already given in pixels.
    if (_values.sizePolicy == 0) { return(_values.width); }
    if (_values.width == 0) { return(0); }
    // Here width is a character count, passed to each cell as unitWidth. For example, with no
    // rows, width 8 at fontWidth 7 and no margins gives 4+56=60.
    if (!_widthInPixelsValid) {
      int maxWidth = 0;
      int count = _grid._rowArray.getCount();
      if (count == 0) {
        MlGridCellValues cellValues = _grid._defCellValues;
        maxWidth = 4 + _values.width*cellValues.fontWidth
                     + cellValues.leftMargin + cellValues.rightMargin;
      }
      for (int i=0; i<count; i++) {
        MlGridCell cell = _grid.getCell(i, _pos);
        MlGridRow row = (MlGridRow)(_grid._rowArray.get(i));
        int width = cell.getPreferredWidth(_grid, row, this, _values.width);
        if (width > maxWidth) { maxWidth = width; }
      }
      _widthInPixels = maxWidth;
      _widthInPixelsValid = true;
    }
    return(_widthInPixels);
  }

  public void widthChanged() {
    _widthInPixelsValid = false;
    return;
  }

}// MlGridColumn
