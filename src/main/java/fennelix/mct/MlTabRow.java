package fennelix.mct;

/** Geometry of one row of tabs and the number of tabs in it. */
public class MlTabRow {
  public int x, y, width, height, numTabs;

  public MlTabRow() {}
}
