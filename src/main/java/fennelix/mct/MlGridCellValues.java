/*
 * Bundles the display and layout settings of a cell: colours, border types and colours, margins,
 * spans, font metrics, type, editability and an attached object. The three-argument constructor
 * fills in defaults: a grey background and black text unless these are given, lighter top and left
 * borders with darker bottom and right ones, all borders on, and zero margins and spans. The copy
 * constructor copies each field, and the colours, font and user object are shared by reference.
 */
package fennelix.mct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public class MlGridCellValues {
	public int alignment;                 
	public Color background;
	public Color bottomBorderColor;
	public int bottomBorderType;
	public int bottomMargin;
	public int columnSpan;
	public boolean editable;
	public Font font;
	public int fontHeight;
	public int fontWidth;
	public Color foreground;
	public Color leftBorderColor;
	public int leftBorderType;
	public int leftMargin;
	public Color rightBorderColor;
	public int rightBorderType;
	public int rightMargin;
	public int rowSpan;
	public Color topBorderColor;
	public int topBorderType;
	public int topMargin;
	public int type;
	public Object userObject;
	
	MlGridCellValues(){
	  this(null, null, null);
	}
	MlGridCellValues(Font cellFont, Color cellForeground, Color cellBackground){
	  super();
	  alignment = 1;
	  if (cellBackground != null) {background = cellBackground;}
	  else { background = new Color(192,192,192);}
	  bottomBorderColor = new Color(70,70,70);
	  bottomBorderType = 1;
	  bottomMargin = 0;
	  columnSpan = 0;
	  editable = false;
	  font = cellFont;
	  // Both metrics start at 0, so text adds no size to a cell until calcFontDimensions fills
	  // them from the font.
	  fontHeight = 0;
	  fontWidth = 0;
	  if (cellForeground != null) {foreground = cellForeground;}
	  else { foreground = new Color(0,0,0);}
	  leftBorderColor = new Color(225,225,225);
	  leftBorderType = 1;
	  leftMargin = 0;
	  rightBorderColor = new Color(70,70,70);
	  rightBorderType = 1;
	  rightMargin = 0;
	  rowSpan = 0;
	  topBorderColor = new Color(225,225,225);
	  topBorderType = 1;
	  topMargin = 0;
	  type = 0;
	  userObject = null; 
	}

	MlGridCellValues(MlGridCellValues copy) {
	  alignment = copy.alignment;
	  background = copy.background;
	  bottomBorderColor = copy.bottomBorderColor;
	  bottomBorderType = copy.bottomBorderType;
	  bottomMargin = copy.bottomMargin;
	  columnSpan = copy.columnSpan;
	  editable = copy.editable;
	  font = copy.font;
	  fontHeight = copy.fontHeight;
	  fontWidth = copy.fontWidth;
	  foreground = copy.foreground;
	  leftBorderColor = copy.leftBorderColor;
	  leftBorderType = copy.leftBorderType;
	  leftMargin = copy.leftMargin;
	  rightBorderColor = copy.rightBorderColor;
	  rightBorderType = copy.rightBorderType;
	  rightMargin = copy.rightMargin;
	  rowSpan = copy.rowSpan;
	  topBorderColor = copy.topBorderColor;
	  topBorderType = copy.topBorderType;
	  topMargin = copy.topMargin;
	  type = copy.type;
	  userObject = copy.userObject;
	}

  /**
   * Call this again after changing font; fontWidth and fontHeight are not updated any other way.
   */
  public void calcFontDimensions(boolean useAverageWidths) {
    Dimension D = MlUtil.getFontDimensions(font, useAverageWidths);
    fontWidth = D.width;
    fontHeight = D.height;
  }
}
