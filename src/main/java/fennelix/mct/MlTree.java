package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

//! <p>
//! MlTree is an MlGrid whose first body column is a tree column.  Rows carry a
//! level, and rows that expand can be expanded or collapsed by clicking on
//! their indicator.  Hierarchical lines between rows are calculated from the
//! row levels.  An optional selection graphic per row posts a graphics hit
//! event when clicked.
//! </p>

public class MlTree
	extends fennelix.mct.MlGrid
{

	// MlResourceMap initialization
  private static MlTreeResourceMap _treeResMap;

	/**
	 * Pixels per half indent. The hit tests advance 2 * _levelSpacing per level.
	 */
	protected int 		_levelSpacing;
	protected Color 		_lineColor;
	protected Color 		_pmColor;

	// row values staged by setSubValues before being applied in setRowValues
	protected int 		_rowLevel;
	protected boolean		_rowExpands;
	protected boolean		_rowIsExpanded;

	// image data
	protected boolean		_defaultImagesCreated;
		protected Image		_fileImage,
			_folderOpenImage, _folderImage;

	// for tree linesData
	protected byte[]		_linesData;			// buffer for lines between rows
	protected int			_linesMaxLevel,		// maximum row level over all rows
		_linesSize;					// # allocated

	protected boolean		_recalcTreeWidth;

	// static bits and masks
	private static final long firstRowBit = 3L;
	protected static final long rowLevel_BIT = 8L;
		protected static final long rowExpands_BIT = 16L;
		protected static final long rowIsExpanded_BIT = 32L;
	protected static final long rowValueLast_BIT = 3L;

  /*
   * Change the selection state of a tree node's image.
   */
  public void setImageState(int row, int state) {
    setImageState(row, state, true);
  }

	// change the image state and display
	public void setImageState(int row, int state, boolean display) {
    MlTreeRowValues rowVals = (MlTreeRowValues)
      getRow(1, row).getValues();
		// Bits 0-1 hold the image type and bit 4 (value 4) holds the state. Passing SELECTABLE (0)
		// clears the state bit.
		rowVals.imgType = (rowVals.imgType & 3) |state;
		if (display) {
			redrawRow(1, row);
    }
  }

  /*
   * Change the image of a tree node.
   */

	public void setImageType(int row, int image) {
    setImageType(row, image, true);
  }

	// change the image type and display
	public void setImageType(int row, int image, boolean display) {
    MlTreeRowValues rowVals = (MlTreeRowValues)
      getRow(1, row).getValues();
		// The state bit is kept, so a nonselectable FULL image (2 | 4) becomes GREYFULL (6).
		rowVals.imgType = (rowVals.imgType & 4) | image;
		if (display) {
			redrawRow(1, row);
    }
  }

	// get the image type from a row
	public int getImageType(int row) {
    MlTreeRowValues rowVals = (MlTreeRowValues)
      getRow(1, row).getValues();
		return rowVals.imgType & 3;
  }

	// get the image state from a row
	public int getImageState(int row) {
    MlTreeRowValues rowVals = (MlTreeRowValues)
      getRow(1, row).getValues();
		return rowVals.imgType & 4;
  }

  // one-time initialization of the resource map
	private static void initResourceMap() {

    if (_treeResMap != null) {
			return;
    }

		// create object
    _treeResMap = new MlTreeResourceMap();
  }

	public Image[] initImg() {

		MlIconMaker im = new MlIconMaker();

		// create the iconMaker image
		im.setDimensions(16,16);
		im.setColor('4', Color.white.getRGB());
		im.setColor('|', Color.green.getRGB());
		im.setColor('%', 0xff008000);
		im.setColor('#', Color.black.getRGB());
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("444|||||||||%444");
		im.setPixels("444||||||||%#444");
		im.setPixels("444||%%%%%|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||||||||##444");
		im.setPixels("444|%########444");
		im.setPixels("444%#########444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		Image _emptyImage = im.createImage(this);
		im.clear();

		im.setDimensions(16,16);
		im.setColor('4', Color.white.getRGB());
		im.setColor('|', Color.green.getRGB());
		im.setColor('%', 0xff008000);
		im.setColor('#', Color.black.getRGB());
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("444|||||||||%444");
		im.setPixels("444||||||||%#444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444|%########444");
		im.setPixels("444%#########444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		Image _fullImage = im.createImage(this);
		im.clear();

		im.setDimensions(16,16);
		im.setColor('4', Color.white.getRGB());
		im.setColor('|', Color.green.getRGB());
		im.setColor('%', 0xff008000);
		im.setColor('#', Color.black.getRGB());
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("444|||||||||%444");
		im.setPixels("444||||||||%#444");
		im.setPixels("444||44444%##444");
		im.setPixels("444||4444|%##444");
		im.setPixels("444||444|%%##444");
		im.setPixels("444||44|%%%##444");
		im.setPixels("444||4|%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444|%########444");
		im.setPixels("444%#########444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		Image _halfImage = im.createImage(this);
		im.clear();

		im = new MlIconMaker();

		im.setDimensions(16,16);
		im.setColor('4', Color.white.getRGB());
		im.setColor('|', 0xffc0c0c0);
		im.setColor('%', 0xff808080);
		im.setColor('#', Color.black.getRGB());
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("444|||||||||%444");
		im.setPixels("444||||||||%#444");
		im.setPixels("444||%%%%%|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||%4444|##444");
		im.setPixels("444||||||||##444");
		im.setPixels("444|%########444");
		im.setPixels("444%#########444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		Image _greyemptyImage = im.createImage(this);
		im.clear();

		im.setDimensions(16,16);
		im.setColor('4', 0xffffffff);
		im.setColor('|', 0xffc0c0c0);
		im.setColor('%', 0xff808080);
		im.setColor('#', 0xff000000);
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("444|||||||||%444");
		im.setPixels("444||||||||%#444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444|%########444");
		im.setPixels("444%#########444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		Image _greyfullImage = im.createImage(this);
		im.clear();

		im.setDimensions(16,16);
		im.setColor('4', Color.white.getRGB());
		im.setColor('|', 0xffc0c0c0);
		im.setColor('%', 0xff808080);
		im.setColor('#', Color.black.getRGB());
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("444|||||||||%444");
		im.setPixels("444||||||||%#444");
		im.setPixels("444||44444%##444");
		im.setPixels("444||4444|%##444");
		im.setPixels("444||444|%%##444");
		im.setPixels("444||44|%%%##444");
		im.setPixels("444||4|%%%%##444");
		im.setPixels("444||%%%%%%##444");
		im.setPixels("444|%########444");
		im.setPixels("444%#########444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		im.setPixels("4444444444444444");
		Image _greyhalfImage = im.createImage(this);
		im.clear();

        // imgMap is indexed by type | state. Indexes 3 and 7 are never filled and stay null.
        Image[] imgChoice = new Image[8];
        imgChoice[EMPTY] = _emptyImage;
		imgChoice[2] = _fullImage;        
        imgChoice[1] = _halfImage;
		imgChoice[4] = _greyemptyImage;
		imgChoice[6] = _greyfullImage;        
        imgChoice[5] = _greyhalfImage;
    
        return imgChoice;
    }
        										
    public MlTree() {

		// MlResourceMap has one-time initialization
		initResourceMap();
        // The resource map is static and created by the first MlTree. All instances share it.
        _resourceMap = _treeResMap;

		// intialize any other private data
		_levelSpacing = 9;
		_lineColor = new Color(70, 70, 70);
		_pmColor = new Color(0, 0, 0);
		_defaultImagesCreated = false;
		_linesData = null;
		_linesSize = 0;
		_recalcTreeWidth = false;

		// create default row resources
		_defRowValues = new MlTreeRowValues();

		// add column 0, the tree column
		addColumns(1, -1, 1);
		MlResources res = new MlResources();
		res.add("cellDefaults", true);
		res.add("column", 0);
		res.add("cellType", "ICON_CELL");
		setValues(res);
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellBackground", "#FFFFFF");
		res.add("cellTopBorderType", "BORDER_NONE");
		res.add("cellBottomBorderType", "BORDER_NONE");
		res.add("cellLeftBorderType", "BORDER_NONE");
		res.add("cellRightBorderType", "BORDER_NONE");
		setValues(res);

        // Setup the image map.
        if (imgMap == null)
            imgMap = initImg();

		// setup the listener to toggle rows on grid actions in the body
		addMlGridListener(
			new MlGridAdapter()
			{
				public void actionPerformed(MlGridEvent event)
				{
					// Any action on a body cell toggles the row. changeRowState ignores rows that
					// do not expand.
					if (event.rowType == 1
						&& event.columnType == 1)
					{
						changeRowState(event.row, event, false, true, true);
					}
				}
			}
		);

        enableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    /*
     * Image types and states
     */

    static Image[] imgMap = null;

    /**
     * Image index constants. Adding NONSELECTABLE (4) to EMPTY, PARTIAL or FULL gives the grey
     * index.
     */
    public static final int EMPTY = 0;
    public static final int PARTIAL = 1;
    public static final int FULL = 2;
    public static final int GREYEMPTY = 4;
    public static final int GREYPARTIAL = 5;
    public static final int GREYFULL = 6;
    public static final int LASTIMAGE = 8;


    // Only used by certain images.
    public static final int SELECTABLE = 0;
    public static final int NONSELECTABLE = 4;

	protected Vector mlTreeListeners = new Vector();
	public void addMlTreeListener(MlTreeListener l)
	{
		// The same listener can be added twice and is then notified twice. removeElement drops one
		// occurrence per call.
		mlTreeListeners.addElement(l);
	}
	public void removeMlTreeListener(MlTreeListener l)
	{
		mlTreeListeners.removeElement(l);
	}
	public void processMlTreeEvent(MlTreeEvent evt)
	{
		MlTreeListener l;
		// Iterates a copy, so listeners may add or remove listeners while an event is being
		// delivered.
		Vector list = (Vector)mlTreeListeners.clone();
		for (int i = 0; i < list.size(); i++)
		{
			l = (MlTreeListener) list.elementAt(i);
			switch (evt.getID())
			{
				// 7101 is the type changeRowState posts when expanding, 7100 when collapsing, and
				// 7102 is a graphic hit.
				case 7100:
					l.rowCollapsed(evt);
					break;
				case 7101:
					l.rowExpanded(evt);
					break;
				case 7102:
					l.graphicsHit(evt);
					break;
				default:
					break;
			}
		}
	}

	// hides or shows rows according to the expanded state of their parents
	// and recalculates the line display when _vertVisChangedHint is set
	protected boolean preLayout(boolean vertVisibility)
	{
		// Runs only when a row change set _vertVisChangedHint, so repeated layouts cost nothing.
		// Returns vertVisibility after recalculating and false when skipped.
		if (!_vertVisChangedHint)
			return false;
		_vertVisChangedHint = false; // clear because we're recalculating the line display info

		MlResources res = new MlResources();
		MlTreeRowValues rowVal;

		int hideUntilLevel = -1;
		int i, j, maxLevel = 0;

		_layoutFrozen = true;	// avoid recursive layout while setting row height values

		//
		// first, use last change to calculate visible hidden rows
		//
		for (i = 0; i < _rowCount; i++)
		{
			rowVal = (MlTreeRowValues) getRow(1, i).getValues();
			if (rowVal.level > maxLevel)
				maxLevel = rowVal.level;
			// While hideUntilLevel is set, every deeper row is hidden. Example: levels 0,1,2,1,0
			// with row 0 collapsed hides rows 1 to 3; row 4 is at level 0 and ends the hiding.
			if (hideUntilLevel != -1 && rowVal.level > hideUntilLevel)
			{
				// item is hidden
				if (rowVal.height != 0)
				{
					// only set if there is a difference to avoid extra calculations
					res.clear();
					res.add("row", i);
					res.add("rowHeight", 0);
					setValues(res);
				}
			}
			else	// hideUntilLevel == -1 || rowVal.level <= hideUntilLevel
			{
				// A visible collapsed row starts a new hidden range. Any other visible row ends
				// the range, so a collapsed row inside an expanded parent hides only its own
				// subtree.
				if (rowVal.expands && !rowVal.isExpanded)
					hideUntilLevel = rowVal.level;
				else
					hideUntilLevel = -1;
				// A row becoming visible again gets rowHeight 1, the same value in both
				// directions, so an unchanged row causes no setValues call.
				if (rowVal.height == 0)
				{
					res.clear();
					res.add("row", i);
					res.add("rowHeight", 1);
					setValues(res);
				}
			}
		}
		_layoutFrozen = false;

		_linesMaxLevel = maxLevel;
		// With no rows, no line data is built, but _linesMaxLevel is still reset to 0.
		if (_rowCount == 0)
		{
			if (vertVisibility)
				return true;
			return false;
		}

		//
		// use vertical visibility to calculate lines between items
		//
	    // allocate temporary storage for figuring out line placement
		int charWidth = _linesMaxLevel + 1, prevLine = -1, nextLine, size = charWidth * _rowCount;
		// The buffer only grows and is reused between layouts. Each row has charWidth bytes,
		// enough for indexes 0 to _linesMaxLevel.
		if (_linesSize < size)
		{
			_linesSize = size;
			_linesData = new byte[size];
		}
		byte[] ld = _linesData; // lines data, one entry of charWidth bytes per row
		// Rows are filled bottom-up, so each row can look at the visible row below it. Example
		// with visible levels 0,1,2,1 and charWidth 3: row 3 "LO ", row 2 "ILO", row 1 "EO ", row
		// 0 "O  ".
		nextLine = size - charWidth; // start of the next entry to fill in, working upwards
		for (i = _rowCount - 1; i >= 0; i--)
		{
			rowVal = (MlTreeRowValues) getRow(1, i).getValues();
			// A hidden row's slot is skipped and keeps its old bytes. prevLine still points at the
			// nearest visible row below, so lines join across hidden rows.
			if (rowVal.height == 0)
			{
				nextLine -= charWidth;
				continue;
			}
			
			// for each level prior to this one
			for (j = 0; j < rowVal.level - 1; j++)
			{
				// A vertical line continues upward only where the row below has a line in that
				// column.
				if (prevLine != -1 && (ld[prevLine + j] == 'L' || ld[prevLine + j] == 'I'
					|| ld[prevLine + j] == 'E'))
				{
					// L, I or E on the line below should become I
					ld[nextLine + j] = 'I';
				}
				else
					ld[nextLine + j] = ' ';
			}

			// for this level (so long as level is greater than zero)
			if (rowVal.level > 0)
			{
				if (prevLine != -1 && (ld[prevLine + j] == 'L' || ld[prevLine + j] == 'I'
					|| ld[prevLine + j] == 'E'))
				{
					// L, I or E on the line below becomes E
					ld[nextLine + j] = 'E';
				}
				else
					ld[nextLine + j] = 'L';
				j++;
			}
			// 'O' lands at index level. Level never exceeds _linesMaxLevel, so it stays inside the
			// charWidth slot.
			ld[nextLine + j] = 'O';
			j++;

			// rest is blank
			for (; j < charWidth; j++)
				ld[nextLine + j] = ' ';

			// move to next line
			prevLine = nextLine;
			nextLine -= charWidth;
		}

		// first visible line replace 'E' with 'P' and 'L' with '-'
		if (prevLine != -1)
		{
			// After the loop, prevLine is the topmost visible row. It gets '-' and 'P' because
			// nothing is drawn above it.
			for (i = 0; i < charWidth; i++)
			{
				if (ld[prevLine + i] == 'L')
					ld[prevLine + i] = '-';
				else if (ld[prevLine + i] == 'E')
					ld[prevLine + i] = 'P';
			}
		}

		if (vertVisibility)
			return true;
		return false;
	}

/**
 *  Process events for the entire component.
**/
    public void processEvent(AWTEvent evt) {

        if (evt.getID() == KeyEvent.KEY_PRESSED && evt.getSource() == this) {

            // Check for selection.
            if (((KeyEvent) evt).getKeyCode() == KeyEvent.VK_SPACE) {

                int selectedRow = getSelectedRow();
                // A row with imgType -1 (no graphic) has bit 4 set, so it reads as NONSELECTABLE
                // and the space key posts nothing for it.
                if (selectedRow >= 0 && getImageState(selectedRow) == SELECTABLE)
                    mlTreePostEvent(newEvent(7102, 1, 
                                selectedRow, NONSELECTABLE, 0, evt, null));

            }

        }
            

        // Handle the node expansion.
        if (evt.getID() == MouseEvent.MOUSE_PRESSED && evt.getSource() == this) {

            if (evt instanceof MouseEvent) {

                MouseEvent mouseEvent = (MouseEvent) evt;
                // Shift and control clicks skip the graphic and indicator tests and go straight to
                // normal grid handling.
                if (mouseEvent.isShiftDown() || mouseEvent.isControlDown()) {
                    super.processEvent(mouseEvent);
                    return;
                }

                MlGridPos pos = XYToRowColumn(mouseEvent.getX(), mouseEvent.getY());
                if (posIsGraphics(mouseEvent.getX(), mouseEvent.getY())) {
                    // A click on a nonselectable graphic is consumed here and never reaches the
                    // grid.
                    if (getImageState(pos.row) == NONSELECTABLE) {
                        return;
                    }
                    mlTreePostEvent(newEvent(7102, 1, 
                                pos.row, NONSELECTABLE, 0, mouseEvent, null));
                    return;
                }
                else if (posIsIndicator(mouseEvent.getX(), mouseEvent.getY()))
                    changeRowState(pos.row, mouseEvent, false, true, true);
                else {
                    super.processEvent(mouseEvent);
                    return;
                }
            }
            // Reached after an indicator toggle, or for a MOUSE_PRESSED event that is not a
            // MouseEvent.
            super.superProcessEvent(evt);
            return;
        }

       super.processEvent(evt);
   
    }
    


/**
 *  Test whether or not the event is in the hot spot for the graphic.
**/
protected boolean posIsGraphics(int x, int y) {

	MlGridPos pos = XYToRowColumn(x, y);
	if (pos == null)
		return false;
	if (pos.rowType != 1 || pos.columnType != 1 || pos.column != 0)
		return false;
	Rectangle rect = rowColumnToXY(1, pos.row,
		1, 0, false);
	if (rect == null)
		return false;

    // Check if the cursor is over the graphic.
	int xoff = _levelSpacing;
	MlTreeRowValues rowValues = (MlTreeRowValues) getRow(1, pos.row).getValues();

    // A row with imgType -1 has no graphic and no hot spot. Any other imgType must index a filled
    // slot of imgMap (0-2 or 4-6).
    if (rowValues.imgType == -1)
        return false;
    
    int ioff = 2 * xoff;
	// Images are centred at level * 2 * _levelSpacing + 8 from the cell edge. Example: spacing 9,
	// level 1, width 16 gives x1 = rect.x + 18 and x2 = rect.x + 34, both inclusive.
	int x1 = rect.x + (rowValues.level - 1) * (xoff * 2) + xoff * 2
		- imgMap[rowValues.imgType].getWidth(this) / 2 + 8;
	int x2 = x1 + imgMap[rowValues.imgType].getWidth(this);				
	// The box starts 6 pixels above the row centre and is as tall as the image.
	int y1 = rect.y + rect.height / 2 - 6;
	int y2 = y1 + imgMap[rowValues.imgType].getHeight(this);
	if (x <= x2 && x >= x1 && y <= y2 && y >= y1)
		return true;
	return false;	
}

/**
 *  Test whether or not the event is in the hot spot for the indicator.
**/
protected boolean posIsIndicator(int x, int y) {

	MlGridPos pos = XYToRowColumn(x, y);
	if (pos == null)
		return false;
	if (pos.rowType != 1 || pos.columnType != 1 || pos.column != 0)
		return false;
	Rectangle rect = rowColumnToXY(1, pos.row,
		1, 0, false);
	if (rect == null)
		return false;

    // Check if the cursor is over the indicator.
	int xoff = _levelSpacing;
	MlTreeRowValues rowValues = (MlTreeRowValues) getRow(1, pos.row).getValues();
    int ioff = 0;

    if (rowValues.imgType != -1)
        ioff = 2 * xoff;
    
    // The indicator box is 14 pixels square, inclusive, centred on the level's line. Example:
    // spacing 9, level 1 gives rect.x + 3 to rect.x + 16. The test ignores expands; changeRowState
    // rejects non-expanding rows.
    int x1 = rect.x + (rowValues.level - 1) * (xoff * 2) + xoff - 6;
    int x2 = x1 + 13;
    int y1 = rect.y + rect.height / 2 - 6;
    int y2 = y1 + 13;
    if (x <= x2 && x >= x1 && y <= y2 && y >= y1)
        return true;
    return false;
}

/**
 *  Change the state of a row.
**/
protected void changeRowState(int row, AWTEvent evt, boolean state, boolean reverse, boolean fireEvent) {

	MlGridRow r = getRow(1, row);
	if (r == null)
		return;
	MlTreeRowValues rowValues = (MlTreeRowValues) r.getValues();
	if (!rowValues.expands)
		return;
	// Without reverse, a request for the current state is a no-op and posts no event.
	if (!reverse && state == rowValues.isExpanded)
		return;
	if (reverse)
		state = !rowValues.isExpanded;
	int type = state ? 7101 : 7100;
	MlResources res = new MlResources();
	res.add("row", row);
	// Going through setValues lets setRowValues set _vertVisChangedHint, so preLayout hides or
	// shows the subtree.
	res.add("rowIsExpanded", state);
	setValues(res);

    // The event is posted after the new state is stored, so listeners see the changed row. evt is
    // null when called from expandRow or collapseRow.
    if (fireEvent)
        mlTreePostEvent(newEvent(type, 1, 
                    row, NONSELECTABLE, 0, evt, null));

}


    // create new cell, using tree cell for first column
    protected MlGridCell newCell(int rowPos, int colPos)
    {
        // Only the first body column gets an MlTreeCell. It uses the column's default cell values
        // when present, otherwise the grid defaults.
        if (rowPosToType(rowPos) == 1
            && colPosToType(colPos) == 1
            && colPosToTypePos(1, colPos) == 0)
        {
            MlTreeCell cell = new MlTreeCell();
            MlGridColumn col = (MlGridColumn) _colArray.get(colPos);
            MlGridCellValues values = col.getDefaultCellValues();
            if (values == null)
                values = _defCellValues;
            cell.setValues(values);
            return cell;
        }
		return super.newCell(rowPos, colPos);
    }

    protected MlGridEvent newEvent(int id, int rowType, int row,
        int columnType, int column, AWTEvent evt, Object data)
    {
    	return new MlTreeEvent(this, id, rowType, row, columnType, column, evt, data);
    }

    protected void mlTreePostEvent(AWTEvent evt) {
		// MlTreeEvents are delivered to the tree listeners directly
		if (evt instanceof MlTreeEvent)
			processMlTreeEvent((MlTreeEvent) evt);
	}

    protected MlGridRow newRow()
    {
        return new MlGridRow(this, new MlTreeRowValues(
            (MlTreeRowValues) _defRowValues));
    }
    protected long getRowValueMask(int index, long mask)
    {
        // Indexes 269, 270 and 271 map to the expands, isExpanded and level bits, added to
        // whatever bits the parent sets.
        mask = super.getRowValueMask(index, mask);
        switch (index)
        {
            case 269:
   					mask |= rowExpands_BIT; break;
            case 270:
				mask |= rowIsExpanded_BIT; break;
            case 271:
                mask |= rowLevel_BIT; break;
            default:
                break;
        }
        return mask;
    }
    protected Object getRowValueByIndex(MlGridRow row, int index)
    {
		// The parent's value takes precedence. The tree fields are only read when the parent
		// returns null.
		Object obj = super.getRowValueByIndex(row, index);
        if (obj != null)
            return obj;
        MlTreeRowValues rowValues =
            (MlTreeRowValues) row.getValues();
        switch (index)
        {
			case 269:
				return new Boolean(rowValues.expands);
			case 270:           
				return new Boolean(rowValues.isExpanded);                    
            case 271:
                return new Integer(rowValues.level);
            default:
                return null;
        }
    }
    protected boolean setRowValues(MlGridRow row, long ulBits)
    {
        boolean needsResize = super.setRowValues(row, ulBits);
		// A null row means the defaults are changing. That never requires a resize, so false is
		// returned.
		if (row == null)
		{
			// we are changing defaults
			MlTreeRowValues rowValues = (MlTreeRowValues) _defRowValues;
			if ((ulBits & rowLevel_BIT) > 0)
				rowValues.level = _rowLevel;
			if ((ulBits & rowExpands_BIT) > 0)
				rowValues.expands = _rowExpands;
			if ((ulBits & rowIsExpanded_BIT) > 0)
				rowValues.isExpanded = _rowIsExpanded;

            return false;
		}
		else
		{
			// we are changing an actual row
			MlTreeRowValues rowValues = (MlTreeRowValues) row.getValues();
			if ((ulBits & 1L) > 0 && needsResize)
				_recalcTreeWidth = true;
			// Level, expands and isExpanded all change which rows are visible, so each sets
			// _vertVisChangedHint for preLayout.
			if ((ulBits & rowLevel_BIT) > 0)
			{
				rowValues.level = _rowLevel;
				_recalcTreeWidth = true;
				_vertVisChangedHint = true; // _vertVisibility changed
				needsResize = true;
			}
			if ((ulBits & rowExpands_BIT) > 0)
			{
				rowValues.expands = _rowExpands;
				_vertVisChangedHint = true; // _vertVisibility changed
				needsResize = true;
			}
			if ((ulBits & rowIsExpanded_BIT) > 0)
			{
				rowValues.isExpanded = _rowIsExpanded;
				_vertVisChangedHint = true; // _vertVisibility changed
				needsResize = true;
			}
		}
    return needsResize;
    }
    protected void setSubValues(MlResources rm)
    {
        MlResource rl;        
        for (int i = 0, pos = rm.getCount(); i < pos; i++)
        {
			rl = rm.getResource(i);        
            if (rl.applied || !rl.converted)
                continue;
			// Resources of another type leave the staged value at 0 or false.
			int bIntVal = 0;
            if (rl.type == 1)
                bIntVal = ((Integer) rl.value).intValue();
			boolean bBooleanVal = false;
            if (rl.type == 3)
                bBooleanVal = ((Boolean) rl.value).booleanValue();

            switch (rl.index) {
                // one case for each tree row value
			case 269:
				_rowExpands = bBooleanVal;
				break;
			case 270:
				_rowIsExpanded = bBooleanVal;
				break;
            case 271:
                _rowLevel = bIntVal;
                break;
            default:
                break;
            }
        }
        // The tree values are staged before the parent call, so they are in place when
        // setRowValues reads them.
        super.setSubValues(rm);
    }
    protected boolean setCellValuesResize(MlGridRow row, MlGridColumn col,
        MlGridCell cell, long ulBits)
    {
	boolean needsResize = super.setCellValuesResize(row, col, cell, ulBits);    

	// The tree column is the first body column. Heading rows and heading columns are excluded.
	if (col.getPos() == _headingColCount
		&& row.getPos() >= _headingRowCount
		&& row.getPos() < _headingRowCount + _rowCount)
	{
		// tree column cell in a body row needs special handling
		if ((ulBits & 0x80L) > 0)
		{
			row.heightChanged();
			col.widthChanged();
			MlTreeRowValues rowVal = (MlTreeRowValues) row.getValues();
			rowVal.stringWidthValid = false;
			needsResize = true;
		}
		if ((ulBits & 0x20000L) > 0)
		{
			col.widthChanged();
			MlTreeRowValues rowVal = (MlTreeRowValues) row.getValues();
			rowVal.stringWidthValid = false;
			needsResize = true;
		}
	}
	return needsResize;
    }
    protected void setValuesConverted(MlResources rm)
    {        
        super.setValuesConverted(rm);
        boolean needsResize = false;
        boolean needsRedraw = false;        
        MlResource rl;
		for (int i = 0, pos = rm.getCount(); i < pos; i++)
		{
			rl = rm.getResource(i);
            if (rl.applied || !rl.converted)
                continue;
            int bIntVal = 0;
            if (rl.type == 1)
                bIntVal = ((Integer) rl.value).intValue();
			switch (rl.index)
			{
				case 169:
					_lineColor = (Color) rl.value;
					rl.applied = true;
                    needsRedraw = true;
					break;
				case 170:
					_levelSpacing = bIntVal;
					rl.applied = true;
					_recalcTreeWidth = true;
					break;
				case 171:
					_pmColor = (Color) rl.value;
					rl.applied = true;
                    needsRedraw = true;
					break;
				default:
					break;
			}
		}

		// the tree column width must be recalculated
		if (_recalcTreeWidth)
		{
			MlGridColumn col = getColumn(1, 0);
			if (col != null)
				col.widthChanged(); // now width needs to be recalculated
            _recalcTreeWidth = false;
			needsResize = true;
		}
    
        if (needsResize)
        {
            doLayout(0);
        }
        if (needsResize || needsRedraw)
        {
            redrawAll();
        }
    }

//************************************************************************
//
//           MlTree methods (additional to parent MlGrid)
//
//************************************************************************

/**
 * Creates the default images for the tree
 */
protected void createDefaultImages()
{
	MlIconMaker im = new MlIconMaker();

	im.setDimensions(16, 16);
	im.setColor('G',0xff808080);
	im.setColor('Y',0xffe0e000);
	im.setPixels("   GGGGGGGGG    ");
	im.setPixels("  GWWWWWWWWKK   ");
	im.setPixels("  GWWWWWWWWKWK  ");
	im.setPixels("  GWWWWWWWWKKKK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GWKKKKKKKKWGK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GWKKKKKKKKWGK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GWKKKKKKKKWGK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GWWWWWWWWWWGK ");
	im.setPixels("  GGGGGGGGGGGGK ");
	im.setPixels("   KKKKKKKKKKKK ");
	_fileImage = im.createImage(this);

	im.clear();
	im.setPixels("                ");
	im.setPixels("                ");
	im.setPixels("     GGGGGG     ");
	im.setPixels("    GYYYYYYG    ");
	im.setPixels("  GGYYYYYYYYGG  ");
	im.setPixels(" GWWWWWWWWWWWYG ");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GWYYYYYYYYYYYGK");
	im.setPixels(" GYYYYYYYYYYYYGK");
	im.setPixels("  GGGGGGGGGGGGKK");
	im.setPixels("   KKKKKKKKKKKK ");
	_folderImage = im.createImage(this);

	im.clear();
	im.setPixels("                ");
	im.setPixels("                ");
	im.setPixels("     GGGGGG     ");
	im.setPixels("    GYYYYYYG    ");
	im.setPixels("  GGYYYYYYYYGG  ");
	im.setPixels(" GYYYYYYYYYYYYG ");
	im.setPixels(" GYYYYYYYYYYYYGK");
	im.setPixels("GGGGGGGGGGGYYYGK");
	im.setPixels("GWWWWWWWWWYKYYGK");
	im.setPixels("GWYYYYYYYYYKYYGK");
	im.setPixels(" GYYYYYYYYYYKYGK");
	im.setPixels(" GYYYYYYYYYYKYGK");
	im.setPixels("  GYYYYYYYYYYKGK");
	im.setPixels("  GYYYYYYYYYYKGK");
	im.setPixels("   GGGGGGGGGGGKK");
	im.setPixels("    KKKKKKKKKKK ");
	_folderOpenImage = im.createImage(this);

	// Records that the file and folder images exist.
	_defaultImagesCreated = true;
}

/**
 * Add a row of the specified level at the end of the tree.
**/
public void addRow(int level, boolean expands, String string)
{
	addRow(level, expands, true, -1, null, string, -1);
}
/**
 * Add a row of the specified level and image type at the end of the tree.
**/
public void addRow(int level, boolean expands, String string, int type)
{
	addRow(level, expands, true, -1, null, string, type);
}
/**
 * Add a row of the specified level at the given position.
**/
public void addRow(int level, boolean expands, boolean isExpanded, int position,
	Image image, String string)
{
	addRow(level, expands, isExpanded, position, image, string, -1);
}
/**
 * Add a row of the specified level and image type at the given position.
**/
public void addRow(int level, boolean expands, boolean isExpanded, int position,
	Image image, String string, int imgType)
{
	MlTreeRowDefinition[] rows = new MlTreeRowDefinition[1];
	MlTreeRowDefinition row = new MlTreeRowDefinition();
	row.level = level;
	row.expands = expands;
	row.isExpanded = isExpanded;
	row.image = image;
	row.string = string;
	row.imgType = imgType;
	rows[0] = row;
	addRows(rows, position);
}

/**
 * Add array of rows to position
**/
public void addRows(MlTreeRowDefinition[] rows, int position)
{
	int count = rows.length, i;
	if (count <= 0)
		return;
	// An out-of-range position, including -1, appends at the end.
	if (position < 0 || position > _rowCount)
		position = _rowCount;

	// Layout is frozen only if the caller had not already frozen it, and the caller's state is
	// restored afterwards.
	boolean layoutFrozen = _layoutFrozen;
	if (!layoutFrozen)
		setValue("layoutFrozen", true);
    addRows(1, position, count);
	MlTreeRowValues rowVal;
	MlGridRow row;
	MlResources res;
	int level;
	for (i = 0; i < count; i++)
	{
		row = getRow(1, position + i);
		if (row == null)
			continue;
		rowVal = (MlTreeRowValues) row.getValues();
		level = rows[i].level;
		// Negative levels are clamped to 0.
		if (level < 0)
			level = 0;
		rowVal.level = level;
		rowVal.expands = rows[i].expands;
		rowVal.isExpanded = rows[i].isExpanded;
        rowVal.imgType = rows[i].imgType;
		
		res = new MlResources();
		res.add("row", position + i);
		res.add("column", 0);
		res.add("cellString", rows[i].string);
		res.add("cellImage", rows[i].image);
		res.add("rowUserObject", rows[i].rowUserObject);
		setValues(res);
	}
	if (!layoutFrozen)
		setValue("layoutFrozen", false);
}

// collapse a row without relying on the indicator position to find it
public void collapseRow(int rowIndex, boolean fireEvents)
{
	// Never toggles. A row already collapsed, or one that does not expand, is left alone.
	changeRowState(rowIndex, null, false, false, fireEvents);
}

// count the rows below an expanding row that have a deeper level
public int countRowChildren(int rowIndex)
{
	MlGridRow row = getRow(1, rowIndex);
	if (row == null)
		return 0;
	MlTreeRowValues rowVal = (MlTreeRowValues) row.getValues();
	// Only expanding rows report children. A non-expanding row returns 0 even if deeper rows
	// follow it.
	if (!rowVal.expands)
		return 0;
	int level = rowVal.level;

	// advance until a row at the same or a lower level is found
	int pos = rowIndex + 1;
	// Counts every contiguous deeper row, not just direct children. Example: levels 0,1,2,1,0
	// gives 3 for row 0.
	while (true)
	{
		row = getRow(1, pos);
		if (row == null)
			break;
		rowVal = (MlTreeRowValues) row.getValues();
		if (rowVal.level > level)
			++pos;
		else
			break;
	}
	return pos - rowIndex - 1;
}

// expand a row without relying on the indicator position to find it
public void expandRow(int rowIndex, boolean fireEvents)
{
	// Never toggles. A row already expanded, or one that does not expand, is left alone.
	changeRowState(rowIndex, null, true, false, fireEvents);
}

}
