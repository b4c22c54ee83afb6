/*
 * Maps MlGrid resource names to index numbers and value types, and turns enumerated values given
 * as names into integers. The constructor registers each name with add, pairing a consecutive
 * index with either a base type or one of seven enumeration types numbered after the base class's
 * types. A static name table, shared by all instances and built on first construction, maps each
 * enumerated name to its MlGrid constant and its enumeration. convert uses that table for
 * resources of an enumeration type and passes every other resource to the superclass.
 */
package fennelix.mct;

/**
 * Resource names of MlGrid. Indexes 169-171 and 269-271 are left to MlTreeResourceMap.
 * Enumerated values given as names are converted to Int_TYPE.
 */
public class MlGridResourceMap extends MlResourceMap {

/**
 * Shared by every instance and left null until the first constructor runs initTypeMap, so convert
 * must not run on a class-level path before any map exists.
 */
private static MlResourceMap _typeMap = null;

/**
 * Enumeration types continue the base numbering, so RowType_TYPE through CellType_TYPE are
 * first_TYPE to first_TYPE + 6, and last_TYPE (first_TYPE + 7) is the exclusive bound that convert
 * tests.
 */
public final static int first_TYPE = MlResourceMap.last_TYPE;
public final static int RowType_TYPE = first_TYPE;
public final static int SelectionPolicy_TYPE = RowType_TYPE + 1;
public final static int DisplayPolicy_TYPE = SelectionPolicy_TYPE + 1;
public final static int SizePolicy_TYPE = DisplayPolicy_TYPE + 1;
public final static int Alignment_TYPE = SizePolicy_TYPE + 1;
public final static int BorderType_TYPE = Alignment_TYPE + 1;
public final static int CellType_TYPE = BorderType_TYPE + 1;
public final static int last_TYPE = CellType_TYPE + 1;

/* grid values */
public final static int layoutFrozen_INDEX = MlResourceMap.last_INDEX;
/**
 * Indexes run consecutively from MlResourceMap.last_INDEX, so inserting one here shifts every
 * later index by one.
 */
public final static int headingRows_INDEX = layoutFrozen_INDEX + 1;
public final static int columns_INDEX = headingRows_INDEX + 1;
public final static int simpleHeadings_INDEX = columns_INDEX + 1;
public final static int simpleWidths_INDEX = simpleHeadings_INDEX + 1;
public final static int selectionPolicy_INDEX = simpleWidths_INDEX + 1;
public final static int highlightThickness_INDEX = selectionPolicy_INDEX + 1;
public final static int highlightRowMode_INDEX = highlightThickness_INDEX + 1;
public final static int autoSelect_INDEX = highlightRowMode_INDEX + 1;
public final static int allowColumnResize_INDEX = autoSelect_INDEX + 1;
public final static int blankBackground_INDEX = allowColumnResize_INDEX + 1;
public final static int doubleBuffer_INDEX = blankBackground_INDEX + 1;
public final static int visibleRows_INDEX = doubleBuffer_INDEX + 1;
public final static int vsbDisplayPolicy_INDEX = visibleRows_INDEX + 1;
public final static int hsbDisplayPolicy_INDEX = vsbDisplayPolicy_INDEX + 1;
public final static int horizontalSizePolicy_INDEX = hsbDisplayPolicy_INDEX + 1;
public final static int scrollRow_INDEX = horizontalSizePolicy_INDEX + 1;
public final static int scrollColumn_INDEX = scrollRow_INDEX + 1;
public final static int rows_INDEX = scrollColumn_INDEX + 1;

/* targets of row, column and cell values */
public final static int row_INDEX = rows_INDEX + 1;
public final static int rowType_INDEX = row_INDEX + 1;
public final static int column_INDEX = rowType_INDEX + 1;
public final static int columnType_INDEX = column_INDEX + 1;
public final static int columnRangeStart_INDEX = columnType_INDEX + 1;
public final static int columnRangeEnd_INDEX = columnRangeStart_INDEX + 1;
public final static int cellDefaults_INDEX = columnRangeEnd_INDEX + 1;
public final static int columnDefaults_INDEX = cellDefaults_INDEX + 1;

/* column and row values */
public final static int columnWidth_INDEX = columnDefaults_INDEX + 1;
public final static int columnSizePolicy_INDEX = columnWidth_INDEX + 1;
public final static int rowHeight_INDEX = columnSizePolicy_INDEX + 1;
public final static int rowUserObject_INDEX = rowHeight_INDEX + 1;

/* cell values */
public final static int cellAlignment_INDEX = rowUserObject_INDEX + 1;
public final static int cellBackground_INDEX = cellAlignment_INDEX + 1;
public final static int cellBottomBorderType_INDEX = cellBackground_INDEX + 1;
public final static int cellColumnSpan_INDEX = cellBottomBorderType_INDEX + 1;
public final static int cellFont_INDEX = cellColumnSpan_INDEX + 1;
public final static int cellForeground_INDEX = cellFont_INDEX + 1;
public final static int cellImage_INDEX = cellForeground_INDEX + 1;
public final static int cellLeftBorderType_INDEX = cellImage_INDEX + 1;
public final static int cellRightBorderType_INDEX = cellLeftBorderType_INDEX + 1;
public final static int cellString_INDEX = cellRightBorderType_INDEX + 1;
public final static int cellTopBorderType_INDEX = cellString_INDEX + 1;
public final static int cellType_INDEX = cellTopBorderType_INDEX + 1;
public final static int cellUserObject_INDEX = cellType_INDEX + 1;

/**
 * One past the last index: 19 grid values, 8 targets, 4 column and row values and 13 cell values
 * give MlResourceMap.last_INDEX + 44.
 */
public final static int last_INDEX = cellUserObject_INDEX + 1;

/**
 * Each add pairs a name with its index and the type convert will check against. A resource given
 * an enumeration type here accepts either an Integer or one of that enumeration's names.
 */
public MlGridResourceMap() {
	super();
	add("layoutFrozen",layoutFrozen_INDEX,Boolean_TYPE);
	add("headingRows",headingRows_INDEX,Int_TYPE);
	add("columns",columns_INDEX,Int_TYPE);
	add("simpleHeadings",simpleHeadings_INDEX,String_TYPE);
	add("simpleWidths",simpleWidths_INDEX,String_TYPE);
	add("selectionPolicy",selectionPolicy_INDEX,SelectionPolicy_TYPE);
	add("highlightThickness",highlightThickness_INDEX,Int_TYPE);
	add("highlightRowMode",highlightRowMode_INDEX,Boolean_TYPE);
	add("autoSelect",autoSelect_INDEX,Boolean_TYPE);
	add("allowColumnResize",allowColumnResize_INDEX,Boolean_TYPE);
	add("blankBackground",blankBackground_INDEX,Color_TYPE);
	add("doubleBuffer",doubleBuffer_INDEX,Boolean_TYPE);
	add("visibleRows",visibleRows_INDEX,Int_TYPE);
	add("vsbDisplayPolicy",vsbDisplayPolicy_INDEX,DisplayPolicy_TYPE);
	add("hsbDisplayPolicy",hsbDisplayPolicy_INDEX,DisplayPolicy_TYPE);
	add("horizontalSizePolicy",horizontalSizePolicy_INDEX,SizePolicy_TYPE);
	add("scrollRow",scrollRow_INDEX,Int_TYPE);
	add("scrollColumn",scrollColumn_INDEX,Int_TYPE);
	add("rows",rows_INDEX,Int_TYPE);

	add("row",row_INDEX,Int_TYPE);
	add("rowType",rowType_INDEX,RowType_TYPE);
	add("column",column_INDEX,Int_TYPE);
	// Sharing RowType_TYPE, columnType accepts the same names as rowType: HEADING, CONTENT, FOOTER
	// and ALL_TYPES.
	add("columnType",columnType_INDEX,RowType_TYPE);
	add("columnRangeStart",columnRangeStart_INDEX,Int_TYPE);
	add("columnRangeEnd",columnRangeEnd_INDEX,Int_TYPE);
	add("cellDefaults",cellDefaults_INDEX,Boolean_TYPE);
	add("columnDefaults",columnDefaults_INDEX,Boolean_TYPE);

	add("columnWidth",columnWidth_INDEX,Int_TYPE);
	add("columnSizePolicy",columnSizePolicy_INDEX,SizePolicy_TYPE);
	add("rowHeight",rowHeight_INDEX,Int_TYPE);
	add("rowUserObject",rowUserObject_INDEX,Object_TYPE);

	add("cellAlignment",cellAlignment_INDEX,Alignment_TYPE);
	add("cellBackground",cellBackground_INDEX,Color_TYPE);
	add("cellBottomBorderType",cellBottomBorderType_INDEX,BorderType_TYPE);
	add("cellColumnSpan",cellColumnSpan_INDEX,Int_TYPE);
	add("cellFont",cellFont_INDEX,Font_TYPE);
	add("cellForeground",cellForeground_INDEX,Color_TYPE);
	add("cellImage",cellImage_INDEX,Image_TYPE);
	add("cellLeftBorderType",cellLeftBorderType_INDEX,BorderType_TYPE);
	add("cellRightBorderType",cellRightBorderType_INDEX,BorderType_TYPE);
	add("cellString",cellString_INDEX,String_TYPE);
	add("cellTopBorderType",cellTopBorderType_INDEX,BorderType_TYPE);
	add("cellType",cellType_INDEX,CellType_TYPE);
	add("cellUserObject",cellUserObject_INDEX,Object_TYPE);
	// Called on every construction but only builds once, so convert finds the table set by the
	// time any constructor returns.
	initTypeMap();
}

/* Each enumerated name keeps its number in the entry's index field. */
private static synchronized void initTypeMap() {
	// Being synchronized and static, two maps constructed at once on different threads cannot both
	// see null and build the table twice.
	if (_typeMap != null)
		return;
	// Each entry's type field records which enumeration its name belongs to, letting convert
	// reject a valid name used for the wrong resource.
	_typeMap = new MlResourceMap();
	_typeMap.add("HEADING",MlGrid.HEADING,RowType_TYPE);
	_typeMap.add("CONTENT",MlGrid.CONTENT,RowType_TYPE);
	_typeMap.add("FOOTER",MlGrid.FOOTER,RowType_TYPE);
	_typeMap.add("ALL_TYPES",MlGrid.ALL_TYPES,RowType_TYPE);
	_typeMap.add("SELECT_NONE",MlGrid.SELECT_NONE,SelectionPolicy_TYPE);
	_typeMap.add("SELECT_BROWSE_ROW",MlGrid.SELECT_BROWSE_ROW,SelectionPolicy_TYPE);
	_typeMap.add("SELECT_MULTIPLE_ROW",MlGrid.SELECT_MULTIPLE_ROW,SelectionPolicy_TYPE);
	_typeMap.add("DISPLAY_ALWAYS",MlGrid.DISPLAY_ALWAYS,DisplayPolicy_TYPE);
	_typeMap.add("DISPLAY_AS_NEEDED",MlGrid.DISPLAY_AS_NEEDED,DisplayPolicy_TYPE);
	_typeMap.add("SIZE_FIXED",MlGrid.SIZE_FIXED,SizePolicy_TYPE);
	_typeMap.add("SIZE_VARIABLE",MlGrid.SIZE_VARIABLE,SizePolicy_TYPE);
	_typeMap.add("SIZE_TO_FIT",MlGrid.SIZE_TO_FIT,SizePolicy_TYPE);
	_typeMap.add("ALIGNMENT_LEFT",MlGrid.ALIGNMENT_LEFT,Alignment_TYPE);
	_typeMap.add("ALIGNMENT_CENTER",MlGrid.ALIGNMENT_CENTER,Alignment_TYPE);
	_typeMap.add("ALIGNMENT_RIGHT",MlGrid.ALIGNMENT_RIGHT,Alignment_TYPE);
	_typeMap.add("BORDER_NONE",MlGrid.BORDER_NONE,BorderType_TYPE);
	_typeMap.add("BORDER_LINE",MlGrid.BORDER_LINE,BorderType_TYPE);
	_typeMap.add("STRING_CELL",MlGrid.STRING_CELL,CellType_TYPE);
	_typeMap.add("IMAGE_CELL",MlGrid.IMAGE_CELL,CellType_TYPE);
	_typeMap.add("ICON_CELL",MlGrid.ICON_CELL,CellType_TYPE);
}

/**
 * Only enumeration types are handled here. For example, a SelectionPolicy_TYPE resource with value
 * "SELECT_BROWSE_ROW" finds an entry of the same type, gets Integer(MlGrid.SELECT_BROWSE_ROW) and
 * becomes Int_TYPE, while the value "CONTENT" finds a RowType_TYPE entry and stays unconverted.
 */
public void convert(MlResource r) {
	if (r.type >= first_TYPE && r.type < last_TYPE) {
		// An Integer is accepted as it stands, with no check that it is one of the enumeration's
		// values.
		if (r.value instanceof Integer)
			r.converted = true;
		else if (r.value instanceof String) {
			MlResource typeR = _typeMap.lookupByName((String) r.value);
			// A null lookup means the name is unknown. A type mismatch means the name belongs to
			// another enumeration, such as SIZE_FIXED given for an Alignment_TYPE resource.
			if (typeR != null && typeR.type == r.type) {
				r.value = new Integer(typeR.index);
				r.converted = true;
			}
		}
		// After a failed lookup, converted and type are left as they were, so the resource keeps
		// its enumeration type.
		if (r.converted)
			r.type = Int_TYPE;
		// Enumeration types return here even when unconverted and never reach super.convert.
		return;
	}
	// Every type outside [first_TYPE, last_TYPE), including Int_TYPE, Boolean_TYPE and Color_TYPE,
	// is converted by the base map.
	super.convert(r);
}

}
