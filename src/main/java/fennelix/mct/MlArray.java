package fennelix.mct;

/**
 * A growable array of MlArrayItem objects that keeps each item's _pos equal to its index.
 */
public class MlArray implements Cloneable {

  protected MlArrayItem[] _items = new MlArrayItem[16];
  protected int _count = 0;

  public MlArrayItem get(int pos) {
    if (pos < 0 || pos >= _count) { return(null); }
    return(_items[pos]);
  }

  public int getCount() { return(_count); }

  public void addItem(MlArrayItem item) {
    insert(_count, item);
  }

  /** Inserts item before pos; pos -1 or past the end appends. */
  public void insert(int pos, MlArrayItem item) {
    if (pos < 0 || pos > _count) { pos = _count; }
    if (_count == _items.length) {
      MlArrayItem[] n = new MlArrayItem[_items.length * 2];
      System.arraycopy(_items, 0, n, 0, _count);
      _items = n;
    }
    System.arraycopy(_items, pos, _items, pos + 1, _count - pos);
    _items[pos] = item;
    _count++;
    renumber(pos);
  }

  /** Removes count items from pos, clipped to the items present. */
  public void delete(int pos, int count) {
    if (pos < 0) { count += pos; pos = 0; }
    if (pos + count > _count) { count = _count - pos; }
    if (count <= 0) { return; }
    System.arraycopy(_items, pos + count, _items, pos, _count - pos - count);
    for (int i = _count - count; i < _count; i++) { _items[i] = null; }
    _count -= count;
    renumber(pos);
  }

  public void delAll() {
    _items = new MlArrayItem[16];
    _count = 0;
  }

  /** Orders count items from pos by compare (a stable insertion sort). */
  public void sort(int pos, int count) {
    for (int i = pos + 1; i < pos + count && i < _count; i++) {
      MlArrayItem item = _items[i];
      int j = i - 1;
      while (j >= pos && compare(_items[j], item) > 0) {
        _items[j + 1] = _items[j];
        j--;
      }
      _items[j + 1] = item;
    }
    renumber(pos);
  }

  /** Subclasses order their items here; all items compare equal by default. */
  public int compare(MlArrayItem item1, MlArrayItem item2) { return(0); }

  /** Copies the array of items; the items themselves are shared. */
  public Object clone() {
    try {
      MlArray a = (MlArray) super.clone();
      a._items = _items.clone();
      return(a);
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }

  protected void renumber(int from) {
    for (int i = from; i < _count; i++) {
      if (_items[i] != null) { _items[i]._pos = i; }
    }
  }
}
