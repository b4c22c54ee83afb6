package fennelix.mct;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * What a cell needs to draw itself, including the row it belongs to. drawFocusType: 0 none, 1 whole cell, 2 first cell of a
 * focused row, 3 last cell, 4 middle cell.
 */
public class MlGridDrawInfo {
  public Graphics g;
  public MlGrid grid;
  public MlGridRow row;
  public Rectangle cellRect;
  public Rectangle clipRect;
  public boolean drawSelected;
  public Color selectBackground;
  public Color selectForeground;
  public Color highlightColor;
  public int highlightThickness;
  public int drawFocusType;
}
