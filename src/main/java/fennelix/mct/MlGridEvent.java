/*
 * Carries a grid notification as an AWT event. The id names the kind of event, and the row and
 * column, each with a heading, content or footer type, tell where it happened; a triggering AWT
 * event may be attached. The ids form a consecutive block just above first_EVENT, and paramString
 * turns the positions and the id into readable names for debugging output.
 */
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;

public class MlGridEvent extends AWTEvent {

  /**
   * The ids run from 7000 for CELL_FOCUS_IN to 7015 for SELECT_ROW. last_EVENT, at 7016, lies one
   * past the final id, and first_EVENT itself is not used as an id.
   */
  public final static int first_EVENT = 6999;

  public final static int CELL_FOCUS_IN   = first_EVENT+1;
  public final static int CELL_FOCUS_OUT  = first_EVENT+2;
  public final static int DESELECT_CELL   = first_EVENT+3;
  public final static int DESELECT_COLUMN = first_EVENT+4;
  public final static int DESELECT_ROW    = first_EVENT+5;
  public final static int EDIT_BEGIN      = first_EVENT+6;
  public final static int EDIT_CANCEL     = first_EVENT+7;
  public final static int EDIT_COMPLETE   = first_EVENT+8;
  public final static int EDIT_INSERT     = first_EVENT+9;
  public final static int RESIZE_ROW      = first_EVENT+10;
  public final static int RESIZE_COLUMN   = first_EVENT+11;
  public final static int SCROLL_ROW      = first_EVENT+12;
  public final static int SCROLL_COLUMN   = first_EVENT+13;
  public final static int SELECT_CELL     = first_EVENT+14;
  public final static int SELECT_COLUMN   = first_EVENT+15;
  public final static int SELECT_ROW      = first_EVENT+16;

  public final static int last_EVENT  = first_EVENT+17;

  public int rowType;
  public int row;
  public int columnType;
  public int column;
  public AWTEvent event;

  //-------------------------------------------------------------------------

  public MlGridEvent(Object target, int id,
          int eventRowType, int eventRow,
          int eventColumnType, int eventColumn, AWTEvent event, Object eventArg ) {
    super(target, id);
    rowType = eventRowType;
    row = eventRow;
    columnType = eventColumnType;
    column = eventColumn;
    // The field stays null when no source event is passed.
    if( event != null){ this.event = event; }
    // Events start out consumed, so isConsumed reports true from the moment of construction.
    consumed = true;
  }

  //-------------------------------------------------------------------------

  protected String eventTypeToString( int type )
  {
    if ( type == CELL_FOCUS_IN  )   return("CELL_FOCUS_IN");
    if ( type == CELL_FOCUS_OUT )   return("CELL_FOCUS_OUT");
    if ( type == DESELECT_CELL )    return("DESELECT_CELL");
    if ( type == DESELECT_COLUMN )  return("DESELECT_COLUMN");
    if ( type == DESELECT_ROW )     return("DESELECT_ROW");
    if ( type == EDIT_BEGIN )       return("EDIT_BEGIN");
    if ( type == EDIT_CANCEL )      return("EDIT_CANCEL");
    if ( type == EDIT_COMPLETE )    return("EDIT_COMPLETE");
    if ( type == EDIT_INSERT )      return("EDIT_INSERT");
    if ( type == RESIZE_ROW )       return("RESIZE_ROW");
    if ( type == RESIZE_COLUMN )    return("RESIZE_COLUMN");
    if ( type == SCROLL_ROW )       return("SCROLL_ROW");
    if ( type == SCROLL_COLUMN )    return("SCROLL_COLUMN");
    if ( type == SELECT_CELL )      return("SELECT_CELL");
    if ( type == SELECT_COLUMN )    return("SELECT_COLUMN");
    if ( type == SELECT_ROW )       return("SELECT_ROW");
    // Plain action events also get a name, since the constructor accepts any id, including
    // ActionEvent.ACTION_PERFORMED.
    if ( type == ActionEvent.ACTION_PERFORMED ) return("ACTION_EVENT");
    return("UNKNOWN");
  }

  //-------------------------------------------------------------------------------

  protected String posTypeToString( int type )
  {
    // Position types 0, 1 and 2 name heading, content and footer; any other value prints as UNSET.
    if ( type == 0 ) { return("HEADING"); }
    else if ( type == 1 ){ return("CONTENT"); }
    else if ( type == 2 ){ return("FOOTER"); }

    return("UNSET");
  }

  //-------------------------------------------------------------------------------

  public String paramString (){
    String p;

    p = "rowType="+posTypeToString(rowType)+",row="+row+",columnType="
        +posTypeToString(columnType)+",column="+column
          +",idType="+eventTypeToString(id);
    // The source is appended only when one is set.
    if( getSource() != null ){ p += ",source "+getSource(); }

    return(p);
  }
}
