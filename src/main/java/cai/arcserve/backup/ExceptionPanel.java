/*
 * Shows a rotation schedule's exception days as a table with Add, Modify and Delete buttons, and
 * keeps each table row matched, index for index, with the exception list held in RotationData. The
 * panel observes RotationData: notifications from the calendar or the exception dialog come into
 * update(), which changes the list and the table together through addException, modifyException
 * and the private grid helpers. The Delete button edits both itself and then notifies observers
 * with a DelFromException command, which update() ignores. A row's Date is stored as its row user
 * object. New entries go before the first later date, so a list in ascending date order stays in
 * that order.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.Quarduple;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class ExceptionPanel extends Panel implements Observer {

    /**
     * Column indexes of the table. The column at colMethodImage holds only an icon, and the job
     * type name goes in the next column.
     */
    private static final int colDate        = 0;
    private static final int colExecTime    = 1;
    private static final int colMethodImage = 2;
    private static final int colMethod      = 3;
    private static final int colMode        = 4;
    private static final int colTotal       = 5;
    
    Button            theAddButton;
    Button            theModifyButton;
    Button            theDeleteButton;

    /**
     * Row i of this grid always mirrors entry i of theRotationData's exception list, so any change
     * to one must be made at the same index in the other.
     */
    MlGrid                theGrid;
    CheckboxGroup         theGroup;
    BackupData            theBackupData;
    Image                 theModifyImage;
    /**
     * Starts as a fresh job unit, but no other code in this class reads or writes it.
     */
    ASQJobUnit            theJobUnit = new ASQJobUnit();
    

  /**
   * Created on the first Add or Modify click and reused after that, so dialog construction happens
   * at most once per panel.
   */
  ExceptionDialog theExceptionDialog;
  
  /**
   * One resource set shared by every grid setup call. It is cleared before each batch so that
   * setValues sees only the keys added since the last clear.
   */
  MlResources           res = new MlResources();
  private int           theTotalRows;
  RotationData          theRotationData;
  /**
   * Reused by toGridString for each row, and reset to empty at the start of each call.
   */
  StringBuffer          theStringBuffer = new StringBuffer(200);

  public ExceptionPanel( BackupData pBackupData ) {
    super();
    init( pBackupData );
  }

  /**
   * Builds the buttons and the grid, fills the grid from the current exception list, and only then
   * attaches the listeners.
   */
  private void init( BackupData pBackupData ) {

    Debug.out( 999, "ExceptionPanel::init() called" );

    theBackupData   = pBackupData;
    theRotationData = theBackupData.theRotationData;

    MediaServer.server.quickImage("blue-ball.gif");

    // ------------------------------------------------
    
    setLayout( new BorderLayout(20,0) );

    Panel theButtonPanel = new Panel();
    FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(1,60,25,5,5);
    theButtonPanel.setLayout( theFixedSizeLayout );

    Canvas theCanvas = new Canvas();
    // The empty canvas takes the first slot of the button column ahead of Add.
    theButtonPanel.add(theCanvas);

    theAddButton = new Button( StringSet.getString("Add") );
    theAddButton.setFont(ManagerData.theDialogFont);
    theButtonPanel.add( theAddButton  );

    theModifyButton = new Button( StringSet.getString("Modify") );
    theModifyButton.setFont(ManagerData.theDialogFont);
    theButtonPanel.add( theModifyButton );

    theDeleteButton = new Button( StringSet.getString("Delete") );
    theDeleteButton.setFont(ManagerData.theDialogFont);
    theButtonPanel.add( theDeleteButton );

    // -------------------------------------------------
    theGrid = new MlGrid();
    // The layout stays frozen while the column, heading and cell defaults below are applied, and
    // is unfrozen just before the grid is added to the panel.
    theGrid.setValue( "layoutFrozen", true );

    res.clear();
    res.add( "allowColumnResize", true );
    res.add( "selectionPolicy", "SELECT_BROWSE_ROW" );
    res.add( "highlightRowMode", false );
    res.add( "highlightThickness", 2 );
    res.add( "blankBackground", Color.lightGray ); // the color under the scrollbar!!!
    res.add( "headingRows", 1 );
    res.add( "columns", colTotal );

    res.add( "cellFont", ManagerData.theDialogFont );

    // Five widths for the five columns. The image column uses a p unit instead of c, in line with
    // the fixed width of 18 set again in columnResized.
    res.add( "simpleWidths", "12c 14c 18p 18c 13c");
    // The fourth heading is empty, so the column after the image column has no heading text of its
    // own.
    res.add( "simpleHeadings", StringSet.getString("Date|Exec.Time|Backup.Method||Mode") );

    theGrid.setValues( res );

    res.clear();
    res.add( "row", -1 );
    res.add( "cellFont", ManagerData.theDialogFont );
    res.add( "cellDefaults", true );
    theGrid.setValues( res );

    res.clear();
    res.add( "cellDefaults", true );
    res.add( "rowType", "ALL_TYPES" );
    res.add( "cellBackground", Color.lightGray );
    
    res.add( "cellAlignment",         "ALIGNMENT_LEFT" );

    res.add( "cellLeftBorderType",    "BORDER_NONE" );
    res.add( "cellRightBorderType",   "BORDER_NONE" );
    res.add( "cellTopBorderType",     "BORDER_NONE" );
    res.add( "cellBottomBorderType",  "BORDER_NONE" );

    theGrid.setValues( res );

    res.clear();
    res.add( "rowType",       "HEADING" );
    res.add( "column",        colMethodImage );
    res.add( "cellColumnSpan",        1 );

    theGrid.setValues( res );

    res.clear();
    res.add( "cellDefaults",  true );
    res.add( "column",        colMethodImage );
    res.add( "columnSizePolicy", "SIZE_FIXED" );
    // The numeric 1 here marks the image column's cells as image cells, the same type that
    // columnResized later sets by name.
    res.add( "cellType",      1 ); // IMAGE_CELL
    res.add( "cellRightBorderType",   "BORDER_NONE" );
    
    theGrid.setValues( res );

    res.clear();
    res.add( "cellDefaults",  true );
    res.add( "rowType",       "HEADING" );
    res.add( "columnRangeStart",    0 );
    res.add( "columnRangeEnd",      colMode );
    res.add( "cellAlignment",         "ALIGNMENT_LEFT" );

    theGrid.setValues( res );

    res.clear();
    res.add( "columnDefaults",      true );
    res.add( "rowType",             "CONTENT" );
    res.add( "columnRangeStart",    0 );
    res.add( "columnRangeEnd",      colMode );
    res.add( "cellType",            "STRING_CELL" );
    res.add( "cellAlignment",       "ALIGNMENT_LEFT" );

    theGrid.setValues(res);
    
    theGrid.setValue( "layoutFrozen", false );

    // -----------------------------------------------------
    add( "East", theButtonPanel );
    add( "Center", theGrid );

    updateGrid();
    // With no exceptions loaded there is no row to act on, so Modify and Delete start disabled.
    // rowSelected enables them again once a content row is picked.
    if ( ((Integer) theGrid.getValue("rows")).intValue() == 0  ) {
      theModifyButton.setEnabled(false);
      theDeleteButton.setEnabled(false);
    }
    
    ActionEventHandler theActionHandler = new ActionEventHandler();
    theAddButton.addActionListener( theActionHandler );
    theModifyButton.addActionListener( theActionHandler );
    theDeleteButton.addActionListener( theActionHandler );

    MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
    theGrid.addMlGridListener( theMlGridEventHandler );
    
    Debug.out( 999, "ExceptionPanel::init() finished" );

  }
  
  /**
   * Appends one content row per exception after any rows already in the grid, and fills row i from
   * exception i. It does not remove rows first.
   */
  public final void updateGrid() {

    int theTotalRows = theRotationData.totalExceptions();

    theGrid.addRows( 1, -1, theTotalRows );

    for ( int i = 0; i < theTotalRows; ++i ) {

      ASQExceptionDay theExceptionDay = theRotationData.getException(i);
      theGrid.setStrings( i, toGridString(theExceptionDay)  );

      Date theDate = theExceptionDay.getExceptionTime();

      res.clear();
      res.add( "row", i );
      // The exception Date is kept on the row so the Delete handler can read it back when it sends
      // its notification.
      res.add( "rowUserObject", theDate );
      theGrid.setValues( res );

      updateGridImage( theExceptionDay, i );
    }
    
  }

  public Insets getInsets() {
    return new Insets(20,20,20,20);
  }

  public Dimension getPreferredSize() {
    return new Dimension(600,300);
  }

  /**
   * Places the new day by date. Given dates 1st, 5th and 9th: a new 5th replaces index 1 in place;
   * a new 7th is inserted at index 2, before the 9th; a new 12th finds no later date and is
   * appended at index 3. The list and the grid are changed at the same index each time.
   */
  public void addException( ASQExceptionDay pNewExceptionDay )  {

    Date    theNewDate = pNewExceptionDay.getExceptionTime();
    boolean isInserted = false;

    if ( theRotationData.totalExceptions() != 0 ) {

      for ( int i = 0; i < theRotationData.totalExceptions(); ++i ) {

        Date theDate = theRotationData.getException(i).getExceptionTime();
        if ( theDate.equals(theNewDate) == true ) {
          theRotationData.modifyException( pNewExceptionDay, i );
          modifyExceptionFromGrid( pNewExceptionDay, i );
          isInserted = true;
          break;
        }
        if ( theDate.after(theNewDate) == true ) {
          theRotationData.insertException( pNewExceptionDay, i );
          insertExceptionToGrid( pNewExceptionDay, i );
          isInserted = true;
          break;
        }
      }

      if ( isInserted == false ) {
        // Append to last
        theRotationData.appendException( pNewExceptionDay );
        appendExceptionToGrid( pNewExceptionDay );
      }

    } else {

      // With an empty list there is nothing to compare, so the day is added at position -1, which
      // the comment marks as the end.
      theRotationData.addException( pNewExceptionDay, -1 ); // append to end
      appendExceptionToGrid( pNewExceptionDay );
      
    }
    
  }
  
  /**
   * Removes only the first exception whose time equals pDay. If none matches, nothing changes.
   */
  public void removeException( Date pDay ) {

    for ( int i = 0; i < theRotationData.totalExceptions(); ++i ) {

      ASQExceptionDay theExceptionDay = theRotationData.getException(i);
      if ( theExceptionDay.getExceptionTime().equals(pDay) == true ) {
        theRotationData.removeException( i );
        removeExceptionFromGrid( i );
        break;
      }
    }
    
  }

  /**
   * If the date is unchanged, the row keeps its place and is overwritten. Otherwise the row at
   * pRow is removed and the day goes back in through addException, so it lands at the position its
   * new date calls for, or replaces an existing entry with that same date.
   */
  public void modifyException( int pRow, Date pOldDate, ASQExceptionDay pExceptionDay  ) {
    Date theExceptionDate = pExceptionDay.getExceptionTime();

    if ( pOldDate.equals(theExceptionDate) == true ) {
      // still at the same row point
      theRotationData.modifyException( pExceptionDay, pRow );
      modifyExceptionFromGrid( pExceptionDay, pRow );
    } else {
      // Need to resort, it's simple to just delete it and effectively add it back in again
      theRotationData.removeException( pRow );
      removeExceptionFromGrid( pRow );
      addException( pExceptionDay );
    }
    
  }

  /**
   * Maps the job type name to one of DayCanvas's shared images. A name other than Full,
   * Differential, Incremental or Off leaves the image null, and that null is still set on the
   * cell.
   */
  private void updateGridImage(ASQExceptionDay pExceptionDay, int pRow) {

    Image theImage = null;
    String theBackupMethod = pExceptionDay.getJobTypeString();

    if ( theBackupMethod.equals("Full") == true ) {
      theImage = DayCanvas.theFullImage;
    }
    else if ( theBackupMethod.equals("Differential") == true ) {
      theImage = DayCanvas.theDiffImage;
    }
    else if ( theBackupMethod.equals("Incremental") == true ) {
      theImage = DayCanvas.theIncrImage;
    }
    else if ( theBackupMethod.equals("Off") == true ) {
      theImage = DayCanvas.theOffImage;
    }
    
    res.clear();
    res.add( "column", colMethodImage );
    res.add( "row", pRow  );
    res.add( "cellImage", theImage );
    theGrid.setValues( res );
    
  }
  
  private void appendExceptionToGrid( ASQExceptionDay pExceptionDay ) {

    Debug.out( 888, new StringBuffer("ExceptionPanel::appendExceptionToGrid() -> ")
               .append(pExceptionDay).toString()
               );
    
    // The row count read before adding is the index of the row that addRows with position -1
    // creates at the end.
    int theTotalRows = ((Integer) theGrid.getValue("rows")).intValue();
    theGrid.addRows( 1, -1, 1 );
    theGrid.setStrings( theTotalRows, toGridString(pExceptionDay)  );

    Date theDate = pExceptionDay.getExceptionTime();
    res.clear();
    res.add( "row", theTotalRows );
    res.add( "rowUserObject", theDate );
    theGrid.setValues( res );
    
    updateGridImage( pExceptionDay, theTotalRows );

    // All things go well, increase the count;
    ++theTotalRows;
    
  }

  private void insertExceptionToGrid( ASQExceptionDay pExceptionDay, int pRow ) {

    Debug.out( 888, new StringBuffer("ExceptionPanel::insertExceptionToGrid(")
               .append(pRow).append(") -> ")
               .append(pExceptionDay).toString()
               );
    
    // addRows at pRow shifts the rows from pRow down by one, in step with insertException at the
    // same index.
    theGrid.addRows( 1, pRow, 1 );
    theGrid.setStrings( pRow, toGridString(pExceptionDay)  );

    Date theDate = pExceptionDay.getExceptionTime();
    res.clear();
    res.add( "row", pRow );
    res.add( "rowUserObject", theDate );
    theGrid.setValues( res );
    
    updateGridImage( pExceptionDay, pRow );

    // All things go well, increase the count;
    ++theTotalRows;
    
  }

  /**
   * Overwrites the text, the date user object and the icon of an existing row without changing the
   * row count.
   */
  private void modifyExceptionFromGrid( ASQExceptionDay pExceptionDay, int pRow ) {

    Debug.out( 888, new StringBuffer("ExceptionPanel::modifyExceptionFromGrid(")
               .append(pRow).append(") -> ")
               .append(pExceptionDay).toString()
               );
    
    theGrid.setStrings( pRow, toGridString(pExceptionDay)  );

    Date theDate = pExceptionDay.getExceptionTime();
    res.clear();
    res.add( "row", pRow );
    res.add( "rowUserObject", theDate );
    theGrid.setValues( res );
    
    updateGridImage( pExceptionDay, pRow );
    
  }
 
  private void removeExceptionFromGrid( int pRow ) {
    Debug.out( 888, new StringBuffer("ExceptionPanel::removeExceptionToGrid(")
               .append(pRow).append(")")
               .toString()
               );
    // Only the grid row is deleted here. Callers remove the matching list entry themselves, at the
    // same index.
    theGrid.deleteRows( 1, pRow, 1 );

    --theTotalRows;
  }

  /**
   * Builds one row as five '|'-separated fields: date, exec time, an empty image field, job type
   * and mode. The image field is filled separately by updateGridImage. The +1 and +1900 offsets
   * turn a month counted from 0 and a year counted from 1900 into calendar values: month 2 and
   * year 101 give 3 and 2001.
   */
  private String toGridString( ASQExceptionDay pExceptionDay  ) {

    CADate theCADate = new CADate( pExceptionDay.getExceptionTime() );

    theStringBuffer.setLength(0);
    theStringBuffer.append( CheyUtil.toDecimal(theCADate.getMonth()+1,2) );
    theStringBuffer.append( "/" );
    theStringBuffer.append( CheyUtil.toDecimal(theCADate.getDate(),2)    );
    theStringBuffer.append( "/" );
    theStringBuffer.append( theCADate.getYear()+1900  );
    theStringBuffer.append( "|" );
    theStringBuffer.append( "<Default>" );
    theStringBuffer.append( "||" );
    theStringBuffer.append( pExceptionDay.getJobTypeString() );
    theStringBuffer.append( "|" );

    // A day that is Off gets an empty mode field instead of its option string.
    if ( pExceptionDay.getJobTypeString().equals("Off") == true  ) {
      theStringBuffer.append( "" );
    } else {
      theStringBuffer.append( pExceptionDay.getOptionString() );
    }
    
    // toString returns a new String, so the next reuse of the buffer does not change rows already
    // set.
    return theStringBuffer.toString();
    
  }
  
  /**
   * The exception count is read once on entry and serves as the loop bound in the calendar
   * branches below.
   */
  public void update( Observable pObservable, Object pObject ) {

    int theTotalRows = theRotationData.totalExceptions();

    if ( pObject instanceof Integer ) {

      // -1 or Integer.MAX_VALUE clears the whole grid

      int theDay = ((Integer) pObject).intValue();
      // A bare Integer is acted on only for these two values, which delete every row with the
      // layout frozen around the deletion. The list in theRotationData is not touched here.
      if ( theDay == -1 || theDay == Integer.MAX_VALUE ) {
        theGrid.setValue( "layoutFrozen", true );
        theGrid.deleteAllRows();
        theGrid.setValue( "layoutFrozen", false );
      }
      
    }
    else if ( pObject instanceof Pair ) {

      Pair    thePair          = (Pair) pObject;
      // In each Pair the first element is the command. What the second element holds depends on
      // the command: an ASQExceptionDay for add and modify, and a Date for delete.
      Integer theCommand       = (Integer) thePair.first;

      if ( theCommand == RotationData.theCommandAddFromException ||
           theCommand == RotationData.theCommandDelFromException ) {
        // These two commands come from this panel's own edits, which have already changed the list
        // and the grid, so handling them again here would repeat the change.
        return;
      }

      else if ( theCommand == RotationData.theCommandAddFromDialog ||
                theCommand == RotationData.theCommandAddFromCalendar ) {
        
        ASQExceptionDay theExceptionDay = (ASQExceptionDay) thePair.second;

        Debug.out( 888, new StringBuffer("ExceptionPanel::update() -> ")
                   .append("Got AddFromCalendar/AddFromDialog -> ")
                   .append("Exception = ").append(theExceptionDay)
                   .toString()
                   );
        
        addException( theExceptionDay );
      }

      else if ( theCommand == RotationData.theCommandModFromCalendar ) {

        // A calendar modification keeps its date, so the matching row is overwritten in place and
        // the list order still holds.
        ASQExceptionDay theExceptionDay = (ASQExceptionDay) thePair.second;
        Date            theExceptionDate = theExceptionDay.getExceptionTime();

        Debug.out( 888, new StringBuffer("ExceptionPanel::update() -> ")
                   .append("Got ModFromCalendar -> ")
                   .append("Exception = ").append(theExceptionDay)
                   .toString()
                   );

        for ( int i = 0; i < theTotalRows; ++i ) {

          Date theDate = theRotationData.getException(i).getExceptionTime();
          if ( theExceptionDate.equals(theDate) == true ) {
            theRotationData.modifyException( theExceptionDay, i );
            modifyExceptionFromGrid( theExceptionDay, i );
            break;
          }
        }
        
      }

      else if ( theCommand == RotationData.theCommandDelFromCalendar ) {

        // For a calendar delete, the second element is the Date to remove, not an exception day.
        Date theExceptionDate = (Date) thePair.second;

        Debug.out( 888, new StringBuffer("ExceptionPanel::update() -> ")
                   .append("Got DelFromCalendar -> ")
                   .append("Date = ").append(theExceptionDate)
                   .toString()
                   );

        for ( int i = 0; i < theTotalRows; ++i ) {

          Date theDate = theRotationData.getException(i).getExceptionTime();
          if ( theExceptionDate.equals(theDate) == true ) {

            theGrid.getSelectedRow();
            theRotationData.removeException( i );
            removeExceptionFromGrid( i );

            // Once the last exception is gone no row is left to select, so both buttons are
            // disabled and the loop ends.
            if ( theRotationData.totalExceptions() == 0 ) {
              theModifyButton.setEnabled(false);
              theDeleteButton.setEnabled(false);
              break; // stop selecting any rows
            }

            // If the removed row was the last one, the new last row is selected instead. For
            // example, with 3 rows, deleting index 2 selects index 1.
            if ( i >= theRotationData.totalExceptions() ) {
              i = theRotationData.totalExceptions() - 1;
            }

            theGrid.selectRow( i, true );
            
            break;
          }
        }
      }


    }

    else if ( pObject instanceof Quarduple ) {

      // For a dialog modification the four elements are the command, the grid row that was edited,
      // the date the day had before the edit, and the edited day.
      Quarduple thePair       = (Quarduple) pObject;
      Integer   theCommand    = (Integer) thePair.first;
      
      if ( theCommand == RotationData.theCommandModFromDialog ) {

        int             theRow = ((Integer) thePair.second).intValue();
        Date            theOldDate = (Date) thePair.third;
        ASQExceptionDay theExceptionDay = (ASQExceptionDay) thePair.fourth;

        Debug.out( 888, new StringBuffer("ExceptionPanel::update() -> ")
                   .append("Got ModFromDialog -> ")
                   .append("Row = ").append(theRow)
                   .append(" Date = ").append(theOldDate)
                   .append(" Exception = ").append(theExceptionDay)
                   .toString()
                   );

        modifyException( theRow, theOldDate, theExceptionDay);
        
      }

    }
    
  }

  /**
   * Rotation and AutoPilot jobs supply their schedule's exception list. Any other job type gets an
   * empty list. Either way, the grid is then filled from that list.
   */
  public final void loadScript() {

    if (
        theBackupData.theJob instanceof ASQRotationBackupJob ||
        theBackupData.theJob instanceof ASQAutoPilotBackupJob
        ) {

      ASQBackupJob         theJob            = theBackupData.theJob;
      ASQRotationSchedule  theSchedule       = (ASQRotationSchedule) theJob.getSchedule();
      
      theRotationData.setExceptionList( theSchedule.getExceptionList() );

    } else {

      theRotationData.emptyExceptionList();
      
    }

    updateGrid();
    
  }
  
  class ActionEventHandler implements ActionListener  {

    /**
     * Add opens the shared dialog with -1. Modify opens it with the selected grid row. The
     * temporary status covers the first, possibly slow, construction of the dialog, and
     * displayStatus then resets the status.
     */
    public void actionPerformed( ActionEvent e ) {

      if ( e.getSource() == theAddButton )
      {
        if ( theExceptionDialog == null ) {
          theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
          theExceptionDialog = new ExceptionDialog( theBackupData.theTopFrame, StringSet.getString("Exception"), false, theBackupData );
        }
        theExceptionDialog.setVisible( -1 );
        theBackupData.theBackupPanel.displayStatus();
      }
      else if ( e.getSource() == theModifyButton )
      {
        if ( theExceptionDialog == null ) {
          theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
          theExceptionDialog = new ExceptionDialog( theBackupData.theTopFrame, StringSet.getString("Exception"), false, theBackupData );
        }
        theExceptionDialog.setVisible( theGrid.getSelectedRow() );
        theBackupData.theBackupPanel.displayStatus();
      }
      else if ( e.getSource() == theDeleteButton )
      {
        int theRow = theGrid.getSelectedRow();

        // The date has to be read before the row is deleted, because afterwards that index holds
        // another row or none.
        Date theDate = (Date) theGrid.getRowValue( 1, theRow, "rowUserObject" );
        theGrid.deleteRows( 1, theRow, 1 );

        theRotationData.removeException( theRow );

        // After the delete, the same index is selected again, or the new last row if the deleted
        // row was the last. Deleting row 2 of 3 leaves 2 rows, so row 1 is selected. Deleting the
        // only row gives -1, which disables Modify and Delete.
        int theTotalRows = ((Integer)theGrid.getValue("rows")).intValue();
        if ( theRow >= theTotalRows ) {
          theRow = theTotalRows - 1;
        }
        if ( theRow >= 0) {
          theGrid.selectRow( theRow, true );
        } else {
          theModifyButton.setEnabled(false);
          theDeleteButton.setEnabled(false);
        }

        theRotationData.setChanged();
        // setChanged must come first, or notifyObservers sends nothing. Other observers get the
        // removed date, and this panel's own update() returns early for this command.
        theRotationData.notifyObservers( new Pair(RotationData.theCommandDelFromException, theDate) );

      }
    }
  }

  class MlGridEventHandler extends MlGridAdapter {

    /**
     * Any resize of the image column puts it back to a fixed width of 18 image cells. Width
     * dragged past that is given to the next column.
     */
    public void columnResized( MlGridEvent e ) {
      if ( e.column == colMethodImage ) { // 2
        res.clear();
        res.add( "column", e.column );
        res.add( "cellType", "IMAGE_CELL" );
        res.add( "columnSizePolicy", "SIZE_FIXED" );
        res.add( "columnWidth", 18);
        res.add( "cellRightBorderType", "BORDER_NONE" );
        theGrid.setValues( res );
        //-------------------
        if ( e.event instanceof MouseEvent  ) {
          MouseEvent theMouseEvent = (MouseEvent) e.event;
          // This gives the screen rectangle of the image column's cell in content row 0, and its x
          // value is the column's left edge for the test below.
          Rectangle rect = theGrid.rowColumnToXY( 1, 0,
                                                  1,e.column,
                                                  false
                                                  );
          Debug.out( 888, new StringBuffer("ExceptionPanel::action() -> ")
                     .append("Rect = ").append(rect)
                     .toString()
                     );        
          // give the width dragged past the image column to the next column
          if ( theMouseEvent.getX() - rect.x - 18 > 16 ) {
            res.clear();
            res.add( "column", e.column + 1 );
            res.add( "columnSizePolicy", "SIZE_FIXED" );
            res.add( "columnWidth", theMouseEvent.getX() - rect.x - 18 );
            theGrid.setValues( res );
          }
        } else {
          Debug.out( 888, "ExceptionPanel::columnResized() -> event is not MouseEvent!!! ---> Wrong" );
        }

      }
      
    }
    
    /**
     * Row type 1 is the same type used for content rows in addRows and deleteRows, so heading
     * clicks do not enable the buttons.
     */
    public void rowSelected( MlGridEvent e ) {

      if ( e.rowType == 1 ) {
        theModifyButton.setEnabled(true);
        theDeleteButton.setEnabled(true);
      }
      
    }


  }
  
}
