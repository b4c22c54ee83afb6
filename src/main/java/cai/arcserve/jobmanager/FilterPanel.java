/*
 * Edits a list of include/exclude backup filters held in a FilterData, shown as a three-column
 * grid of condition, variable and values. The user picks an action and a filter type. The type
 * choice switches a card panel to the matching input editor and updates the description text. Add
 * and Modify turn the current inputs into an "Action|Type|Value" string with getFullFilterString,
 * convert it with stringToFilter, and on success update both the grid row and the FilterData
 * element at the same index. Selecting a grid row loads its cells back into the editors.
 * refresh(Object) supplies the FilterData and rebuilds the grid, so it must run before any button
 * is used, since theFilterData starts out null.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.layout.PackingLayout;

import cai.arcserve.backend.jobscript.ASQAfterTimeFilter;
import cai.arcserve.backend.jobscript.ASQAttributeFilter;
import cai.arcserve.backend.jobscript.ASQBeforeTimeFilter;
import cai.arcserve.backend.jobscript.ASQBetweenTimeFilter;
import cai.arcserve.backend.jobscript.ASQDirFilter;
import cai.arcserve.backend.jobscript.ASQFileFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQVolumeFilter;
import cai.arcserve.backend.jobscript.ASQWithinTimeFilter;
import cai.arcserve.backend.jobscript.PASQFilter;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TopPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

// Top level Panel for the Filter Manager
//////////////////////////////////////////////////////////
public class FilterPanel
   extends Panel
   implements UpdatePanel
   {
    ManagerData theManagerData;
    TopPanel theTopPanel;
    ErrorDialog theErrorDialog;
    /**
     * The filter list being edited, set only by refresh. Element i must stay paired with grid
     * content row i, because Add, Modify and Delete all address both by the same index.
     */
    FilterData theFilterData;
    Choice theActionChoice;
      /**
       * The card panel holds five editors (text, date, attribute, between, within), keyed by
       * StringSet strings. Every show() call must use the same keys that init used when adding the
       * cards.
       */
      Panel theCardPanel; CardLayout theCardLayout;
        TextField theFileTextField;
        Checkbox theHiddenCB, theSystemCB, theReadonlyCB, theArchiveCB;
        DateSpinner theDateDS;
        Panel theFilePanel, theDatePanel, theAttributePanel, theBetweenPanel, theWithinPanel;
    List theFilterList;
    MlGrid theGrid;
      /**
       * Modify and Delete stay disabled until a grid row is selected, because both act on the
       * selected row index.
       */
      Button theAddButton, theModifyButton, theDeleteButton;
      NumSpinner theWithinAmountNS;
      Choice theWithinUnitChoice;
      DateSpinner theFromDateDS, theToDateDS;
      Label theAndLabel;
    /**
     * Number of content rows in the grid, kept equal to theFilterData.size(). Add uses it as the
     * index of the row it appends, then increments it. Delete decrements it. refresh resets it.
     */
    private int theRowsInGrid;
    
    ASQAfterTimeFilter theAfterTimeFilter;
    ASQBeforeTimeFilter theBeforeTimeFilter;
    ASQAttributeFilter theAttributeFilter;
    ASQBetweenTimeFilter theBetweenTimeFilter;
    ASQDirFilter theDirFilter;
    ASQFileFilter theFileFilter;
    ASQVolumeFilter theVolumeFilter;
    ASQWithinTimeFilter theWithinTimeFilter;

    /**
     * Reacts to a new filter type: it replaces the description text and shows the editor card that
     * the type needs. The description is chosen by comparing the selected item with the exact item
     * strings that init added.
     */
    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e){
            String theItem = theTypeChoice.getSelectedItem();
            if(theItem == "File Pattern")
             theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.pattern(s)."));
            else if(theItem == "Directory Pattern")
             theDescriptionTA.setText(StringSet.getString("Include/Exclude.directories.that.match.the.specified.pattern(s)."));
            else if(theItem == "File Attribute")
             theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.attribute(s).NLIf.multiple.attributes.are.specified,.only.those.files.that.match.ALL.of.the.attributes.will.be.NLaffected.NLPlease.check.characters_.H(Hidden),.S(System),.A(Archive),.and.R(Read.Only).NLThis.fi"));
            else if(theItem == "File Modified Before")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.BEFORE.the.specified.date."));
            else if(theItem == "File Modified After")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.AFTER.the.specified.date."));
            else if(theItem == "File Modified Between")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.BETWEEN.the.two.dates.specified."));
            else if(theItem == "File Modified Within")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.WITHIN.a.specified.number.of.days,.months,.NLor.years.of.the.date.the.job.is.run."));
            else if(theItem == "File Created Before")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.BEFORE.the.specified.date.NLNOTE_.Not.all.file.systems.record.creation.dates."));
            else if(theItem == "File Created After")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.AFTER.the.specified.date.NLNOTE_.Not.all.file.systems.record.creation.dates."));
            else if(theItem == "File Created Between")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.BETWEEN.the.two.dates.specified.NLNOTE_.Not.all.file.systems.record.creation.dates."));
            else if(theItem == "File Created Within")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.WITHIN.a.specified.number.of.days,.months,.NLor.years.of.the.date.the.job.is.run.NLNOTE_.Not.all.file.systems.record.creation.dates."));
            else if(theItem == "File Accessed Before")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.BEFORE.the.specified.date.NLNOTE_.Not.all.file.systems.record.access.dates."));
            else if(theItem == "File Accessed After")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.AFTER.the.specified.date.NLNOTE_.Not.all.file.systems.record.access.dates."));
            else if(theItem == "File Accessed Between")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.BETWEEN.the.two.dates.specified.NLNOTE_.Not.all.file.systems.record.access.dates."));
            else if(theItem == "File Accessed Within")
                theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.WITHIN.a.specified.number.of.days,.months,.NLor.years.of.the.date.the.job.is.run.NLNOTE_.Not.all.file.systems.record.access.dates."));
            
            // Pattern, before/after, between and within types each map to one card and restore the
            // normal status line. The attribute card instead puts the H/S/R/A legend in the
            // temporary status.
            if(theTypeChoice.isFilePatternFilter() || theTypeChoice.isDirectoryPatternFilter()){    
                theCardLayout.show(theCardPanel,StringSet.getString("text"));
                theTopPanel.displayStatus();
            }else if(theTypeChoice.isFileAttributeFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("attribute"));
                theTopPanel.setTempStatus(StringSet.getString("H.-.Hidden,.S.-.System,.R.-.Read.only,.A.-.Archive"));
            }else if(theTypeChoice.isDateBeforeFilter() || theTypeChoice.isDateAfterFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("date"));
                theTopPanel.displayStatus();
            }else if(theTypeChoice.isDateBetweenFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("between"));
                theTopPanel.displayStatus();
            }else if(theTypeChoice.isDateWithinFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("within"));
                theTopPanel.displayStatus();
            }
        }
    }; 
    /**
     * Handles Add, Modify and Delete. Pressing Enter in the pattern text field counts as Add. Each
     * path keeps the grid, theFilterData and theRowsInGrid in step and marks the data dirty on
     * success.
     */
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e){
            // An empty value (no pattern typed or no attribute ticked) is reported as code -8
            // before any conversion is tried.
            if((e.getSource() == theAddButton) || (e.getSource() == theFileTextField)){
                String theString = getFullFilterString();
                if (theString == null) {
                    // no filter value entered
                    theErrorDialog.setVisible(-8);
                    return;
                }
                
                // On success stringToFilter leaves the new backend filter in thePASQFilter.value.
                // A nonzero code (-6 bad date, -7 unknown type) goes to the error dialog and
                // nothing is changed.
                theRC = stringToFilter(theString, thePASQFilter);

                if (theRC == 0) {
                    // The new row is appended at the end, so its index equals theRowsInGrid before
                    // the post-increment. For example, with 3 rows the new one is row 3 and the
                    // count becomes 4.
                    theGrid.addRows(1, -1, 1);
                    theGrid.setStrings(theRowsInGrid++, theString);
                    // Appending to theFilterData puts the filter at the same index as the new grid
                    // row.
                    theFilterData.addElement(thePASQFilter.value);

                    theFilterData.isDirty = true;
                }
                else 
                    theErrorDialog.setVisible(theRC);
                
            }else if(e.getSource() == theModifyButton){
                // Modify is enabled only after rowSelected, so the selected row refers to an
                // existing filter.
                int theRow = theGrid.getSelectedRow();
                String theString = getFullFilterString();
                if (theString == null) {
                    // no filter value entered
                    theErrorDialog.setVisible(-8);
                    return;
                }
                
                theRC = stringToFilter(theString, thePASQFilter);

                if (theRC == 0) {
                    // Removing and then inserting at theRow replaces the filter in place, so later
                    // elements keep their indexes and stay aligned with the grid.
                    theFilterData.removeElementAt(theRow);
                    theFilterData.insertElementAt(thePASQFilter.value, theRow);
                    
                    theGrid.setStrings(theRow, theString);
                    theFilterData.isDirty = true;
                }
                else 
                    theErrorDialog.setVisible(theRC);
                
            }else if(e.getSource() == theDeleteButton){
                // The selected row is removed from both the grid and theFilterData at the same
                // index, keeping the two aligned.
                int theRow = theGrid.getSelectedRow();
                theGrid.deleteRows(1, theRow, 1); 
                theFilterData.removeElementAt(theRow);
                // After the delete no row is selected, so both row actions are disabled until the
                // next selection.
                theDeleteButton.setEnabled(false);
                theModifyButton.setEnabled(false);
                theRowsInGrid--;
                theFilterData.isDirty = true;
            }
        }
    };

    /**
     * When a content row is selected, loads its three cells back into the action choice, type
     * choice and the editor card for that type, then enables Modify and Delete.
     */
    class MlGridEventHandler extends MlGridAdapter {
        public void rowSelected(MlGridEvent e) {
            // only content rows carry a filter
            if (e.rowType != 1) return;

            Debug.out(888, "FilterPanel::handleEvent() -> Grid(0) = " + theGrid.getCellValue(e.row, 0, "cellString") + " ");
            Debug.out(888, "FilterPanel::handleEvent() -> Grid(1) = " + theGrid.getCellValue(e.row, 1, "cellString") + " ");
            Debug.out(888, "FilterPanel::handleEvent() -> Grid(2) = " + theGrid.getCellValue(e.row, 2, "cellString"));
            // Column 0 holds the action, column 1 the type name and column 2 the value text. The
            // first two are selected in their choices by exact string.
            String theString = (String)theGrid.getCellValue(e.row, 0, "cellString");
            theActionChoice.select(theString);

            theString = (String)theGrid.getCellValue(e.row, 1, "cellString");
            theTypeChoice.select(theString);

            theString = (String)theGrid.getCellValue(e.row, 2, "cellString");

            // The value in column 2 is parsed according to the type just selected and written into
            // the matching card's input controls.
            if(theTypeChoice.isFilePatternFilter() || theTypeChoice.isDirectoryPatternFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("text"));
                theFileTextField.setText(theString);
                theTopPanel.displayStatus();
            }else if(theTypeChoice.isFileAttributeFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("attribute"));
                // Each attribute checkbox is set from whether its letter appears anywhere in the
                // value. For example, "HA" ticks Hidden and Archive only.
                theHiddenCB.setState(theString.indexOf("H") != -1);
                theSystemCB.setState(theString.indexOf("S") != -1);
                theReadonlyCB.setState(theString.indexOf("R") != -1);
                theArchiveCB.setState(theString.indexOf("A") != -1);
                theTopPanel.setTempStatus(StringSet.getString("H.-.Hidden,.S.-.System,.R.-.Read.only,.A.-.Archive"));
            }else if(theTypeChoice.isDateBeforeFilter() || theTypeChoice.isDateAfterFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("date"));
                theDateDS.setText(theString);
                theTopPanel.displayStatus();
            }else if(theTypeChoice.isDateBetweenFilter()){
                // The between value is split on spaces. The first token fills the from-date, the
                // middle token is read and discarded, and the third fills the to-date.
                StringTokenizer theBetweenST = new StringTokenizer(theString," ");
                theCardLayout.show(theCardPanel,StringSet.getString("between"));
                theFromDateDS.setText(theBetweenST.nextToken());
                theString = theBetweenST.nextToken();
                theToDateDS.setText(theBetweenST.nextToken());
                theTopPanel.displayStatus();
            }else if(theTypeChoice.isDateWithinFilter()){
                theCardLayout.show(theCardPanel,StringSet.getString("within"));

                // The within value is split at its first space. For example, "30 Day(s)" sets the
                // amount to "30" and selects "Day(s)". A value with no space leaves both controls
                // unchanged.
                for(int i = 0; i < theString.length(); i++)
                  if(theString.charAt(i) == ' '){
                      theWithinAmountNS.setText(theString.substring(0,i));
                      theWithinUnitChoice.select(theString.substring(i+1));
                      break;
                  }
                theTopPanel.displayStatus();
            }
              
            theModifyButton.setEnabled(true);
            theDeleteButton.setEnabled(true);
        }
    }; 
    
    /**
     * Out-parameter holder: stringToFilter stores the filter it builds in its value field, and the
     * action handler reads it back right away.
     */
    PASQFilter thePASQFilter = new PASQFilter();
    /**
     * Return code of the most recent stringToFilter call made by the action handler.
     */
    int theRC;
    TextArea theDescriptionTA;
    FilterTypeChoice theTypeChoice;
    
    ///////////////////////////////////////////////////////////////////////
    public FilterPanel(ManagerData theManagerData) { init(theManagerData); }

    /**
     * Builds the whole component tree and registers the listeners. theManagerData must already
     * supply the top panel and error dialog, because both are fetched here and used later by the
     * handlers.
     */
    protected void init(ManagerData theManagerData) {
      Debug.out(999, "FilterPanel::init() called");
        setLayout(new BorderLayout(0,10));
        this.theManagerData = theManagerData;
        theTopPanel = theManagerData.getTopPanel();
        theErrorDialog = theManagerData.getErrorDialog();
        
        Font theDialogFont = new Font("Dialog",Font.PLAIN,12);
        
        // Create the button stack
        Panel theButtonPanel = new Panel();
        // A single column of fixed-size slots, using the button width, height and gap from
        // GlobalSetting.
        FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(1,GlobalSetting.getButtonSize().width,GlobalSetting.getButtonSize().height,GlobalSetting.getButtonGap(),GlobalSetting.getButtonGap());
        theButtonPanel.setLayout(theFixedSizeLayout);
        // The empty Canvas is added before the buttons, so it fills the first position in the
        // stack.
        Canvas theCanvas = new Canvas();
        theButtonPanel.add(theCanvas);
        theAddButton = new Button("Add");
        theAddButton.setFont(theDialogFont);
        theButtonPanel.add(theAddButton);
        theModifyButton = new Button("Modify");
        theModifyButton.setFont(theDialogFont);
        theButtonPanel.add(theModifyButton);
        theDeleteButton = new Button("Delete");
        theDeleteButton.setFont(theDialogFont);
        theButtonPanel.add(theDeleteButton);
        // Both row actions start disabled, because no row is selected yet.
        theModifyButton.setEnabled(false);
        theDeleteButton.setEnabled(false);
        
        // Create the Command input and Filter List
        Panel theCommandAndFilterInfoPanel = new Panel();
        theCommandAndFilterInfoPanel.setLayout(new BorderLayout());
        Panel theCommandPanel = new Panel();
        PackingLayout thePackingLayout = new PackingLayout(0,2,2);
        theCommandPanel.setLayout(thePackingLayout);
        
        // stringToFilter maps "Include" to action 0 and any other item to 1.
        theActionChoice = new Choice();
        theActionChoice.setFont(theDialogFont);
        theActionChoice.addItem("Include");
          theActionChoice.addItem("Exclude");
        theActionChoice.select("Include");
        
        // These item strings are matched exactly in ItemEventHandler and stringToFilter.
        // stringToFilter also detects "File Modified", "File Created", "File Accessed", "Before",
        // "After", "Between" and "Within" by substring, so a renamed item changes how it is
        // converted.
        theTypeChoice = new FilterTypeChoice(); 
        theTypeChoice.setFont(theDialogFont);
        theTypeChoice.addItem("File Pattern");
          theTypeChoice.addItem("Directory Pattern");
          theTypeChoice.addItem("File Attribute");
          theTypeChoice.addItem("File Modified Before");
          theTypeChoice.addItem("File Modified After");
          theTypeChoice.addItem("File Modified Between");
          theTypeChoice.addItem("File Modified Within");
          theTypeChoice.addItem("File Created Before");
          theTypeChoice.addItem("File Created After");
          theTypeChoice.addItem("File Created Between");
          theTypeChoice.addItem("File Created Within");
          theTypeChoice.addItem("File Accessed Before");
          theTypeChoice.addItem("File Accessed After");
          theTypeChoice.addItem("File Accessed Between");
          theTypeChoice.addItem("File Accessed Within");
        theTypeChoice.select("File Pattern");
        
          // create the different input areas that fill the card panel
        theFilePanel = new Panel();
        theFilePanel.setLayout(new BorderLayout());
        // Besides the Add button, Enter in this field triggers Add through the shared action
        // handler.
        theFileTextField = new TextField("",10);
        theFileTextField.setFont(theDialogFont);
        theFilePanel.add("Center",theFileTextField);
        
        theDatePanel = new Panel();
        theDatePanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        theDateDS = new DateSpinner();
        theDateDS.setFont(theDialogFont);
        theDatePanel.add(theDateDS);
        
        theAttributePanel = new Panel();
        theAttributePanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        theHiddenCB = new Checkbox("H"); 
        theHiddenCB.setFont(theDialogFont); 
        theHiddenCB.setState(false);
          theSystemCB = new Checkbox("S"); 
          theSystemCB.setFont(theDialogFont); 
          theSystemCB.setState(false);
        theReadonlyCB = new Checkbox("R"); 
        theReadonlyCB.setFont(theDialogFont); 
        theReadonlyCB.setState(false);
          theArchiveCB = new Checkbox("A"); 
          theArchiveCB.setFont(theDialogFont); 
          theArchiveCB.setState(false);
        // The checkboxes appear in the order H, S, A, R. getFullFilterString still builds the
        // value in the order H, S, R, A.
        theAttributePanel.add(theHiddenCB);
          theAttributePanel.add(theSystemCB);
          theAttributePanel.add(theArchiveCB);
          theAttributePanel.add(theReadonlyCB);
        
        theBetweenPanel = new Panel();
        theBetweenPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        theFromDateDS = new DateSpinner();
        theFromDateDS.setFont(theDialogFont);
          theAndLabel = new Label(StringSet.getString("and")); theAndLabel.setFont(theDialogFont);
        theToDateDS = new DateSpinner();
        theToDateDS.setFont(theDialogFont);
        theBetweenPanel.add(theFromDateDS);
          theBetweenPanel.add(theAndLabel);
          theBetweenPanel.add(theToDateDS);
          
        theWithinPanel = new Panel();
        theWithinPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
          // The within amount starts at 30 with a minimum of 1.
          theWithinAmountNS = new NumSpinner("30",3);
        theWithinAmountNS.setFont(theDialogFont);
          theWithinAmountNS.setMin(1);
        theWithinUnitChoice = new Choice();
        theWithinUnitChoice.setFont(theDialogFont);
          theWithinUnitChoice.addItem("Day(s)");
          theWithinUnitChoice.addItem("Month(s)");
          theWithinUnitChoice.addItem("Year(s)");
        theWithinUnitChoice.select("Day(s)");
          theWithinPanel.add(theWithinAmountNS);
          theWithinPanel.add(theWithinUnitChoice);
                  
        theCardPanel = new Panel();
        theCardLayout = new CardLayout(0,0);
        theCardPanel.setLayout(theCardLayout);
        theCardPanel.add(StringSet.getString("text"),theFilePanel);
        theCardPanel.add(StringSet.getString("date"),theDatePanel);
        theCardPanel.add(StringSet.getString("attribute"),theAttributePanel);
        theCardPanel.add(StringSet.getString("between"),theBetweenPanel);
        theCardPanel.add(StringSet.getString("within"),theWithinPanel);
        // The text card is shown first because the type choice starts at "File Pattern".
        theCardLayout.show(theCardPanel, StringSet.getString("text"));
        
        theCommandPanel.add(theActionChoice);
          theCommandPanel.add(theTypeChoice);
          theCommandPanel.add(theCardPanel);
          
        // Create Filter List
        theFilterList = new List();
        theGrid = new MlGrid();
        // The grid layout stays frozen while its resources are set and is unfrozen after the last
        // setValues call.
        theGrid.setValue("layoutFrozen", true) ;
        MlResources res = new MlResources() ;
        res.clear();
          res.add("allowColumnResize", true);
          res.add("selectionPolicy", "SELECT_BROWSE_ROW");
          res.add("blankBackground", Color.lightGray);
          res.add("headingRows", 1);
          res.add("columns", 3);
          res.add("cellFont", theDialogFont);
          // Three columns with widths 14c, 26c and 35c and a single heading row. Row selection is
          // browse style, one row at a time.
          res.add("simpleWidths", "14c 26c 35c");
          res.add("simpleHeadings", StringSet.getString("Condition|Variable|Values"));
          theGrid.setValues(res);
          
          // The next three resource sets apply the dialog font and left alignment as defaults for
          // columns 0 to 2.
          res.clear();
          res.add("row",-1);
          res.add("cellFont", theDialogFont);
          res.add("cellDefaults",true);
          theGrid.setValues(res);

          res.clear();
          res.add("cellDefaults", true);
          res.add("rowType", "ALL_TYPES");
          res.add("columnRangeStart",0);
          res.add("columnRangeEnd",2);
          res.add("cellAlignment", "ALIGNMENT_LEFT");
          theGrid.setValues(res);

          res.clear();
          res.add("columnDefaults", true);
          res.add("rowType", "CONTENT");
          res.add("columnRangeStart",0);
          res.add("columnRangeEnd",2);
          res.add("cellAlignment", "ALIGNMENT_LEFT");
          theGrid.setValues(res);
          
          
        theGrid.setValue("layoutFrozen", false);
        theCommandAndFilterInfoPanel.add("North",theCommandPanel);
          theCommandAndFilterInfoPanel.add("Center",theGrid);
          
        // Create the Description Text Area
        theDescriptionTA = new TextArea(5,40) ;
          theDescriptionTA.setFont(ManagerData.theDialogFont) ;
          theDescriptionTA.setEditable(false) ;
          // The initial description matches the initial "File Pattern" type. ItemEventHandler
          // replaces it only when the type changes.
          theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.pattern(s)."));
        
        // assemble the panel
        Panel thePanel = new Panel();
        thePanel.setLayout(new BorderLayout(10,0));
        thePanel.add("Center",theCommandAndFilterInfoPanel);
          thePanel.add("East",theButtonPanel);
        add("Center",thePanel);
        add("South",theDescriptionTA);

        // add the event handlers
        MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
        theGrid.addMlGridListener(theMlGridEventHandler);   
        ItemEventHandler theItemHandler = new ItemEventHandler();
        theTypeChoice.addItemListener(theItemHandler);
        
        ActionEventHandler theActionEventHandler = new ActionEventHandler();
          // One ActionEventHandler serves all four sources and tells them apart by getSource().
          theFileTextField.addActionListener(theActionEventHandler);
        theAddButton.addActionListener(theActionEventHandler);
          theModifyButton.addActionListener(theActionEventHandler);
        theDeleteButton.addActionListener(theActionEventHandler);
      
      Debug.out(999, "FilterPanel::init() finished");
    }
    
    /**
     * Leaves a 10-pixel margin on every side of the panel.
     */
    public final Insets getInsets() { return new Insets(10,10,10,10); }
    
    /**
     * Scratch buffer reused by each getFullFilterString call. Its contents are valid only until
     * the next call.
     */
    StringBuffer theStringBuffer = new StringBuffer(100);
    /**
     * Builds the display string "Action|Type|Value" from the controls of the current type. For
     * example, Include with File Attribute and H and A ticked gives "Include|File Attribute|HA".
     * Returns null when the value part is empty.
     */
    private String getFullFilterString() {
        theStringBuffer.setLength(0);
        if(theTypeChoice.isFilePatternFilter() || theTypeChoice.isDirectoryPatternFilter()){
            theStringBuffer.append(theFileTextField.getText());
            // Selecting the whole pattern lets the user type the next pattern straight over the
            // one just used.
            theFileTextField.selectAll();
        }else if(theTypeChoice.isFileAttributeFilter()){
            // Attribute letters are always appended in the order H, S, R, A, whatever order they
            // were ticked in.
            if(theHiddenCB.getState())
                theStringBuffer.append("H");
              if(theSystemCB.getState())
                  theStringBuffer.append("S");
            if(theReadonlyCB.getState())
                theStringBuffer.append("R");
              if(theArchiveCB.getState())
                  theStringBuffer.append("A");
        }else if(theTypeChoice.isDateBeforeFilter() || theTypeChoice.isDateAfterFilter()){
            theStringBuffer.append(theDateDS.getText());
        }else if(theTypeChoice.isDateBetweenFilter()){
            theStringBuffer.append(theFromDateDS.getText());
              theStringBuffer.append(StringSet.getString(".and."));
            theStringBuffer.append(theToDateDS.getText());
        }else if(theTypeChoice.isDateWithinFilter()){
            theStringBuffer.append(theWithinAmountNS.getText());
              theStringBuffer.append(" ");
            theStringBuffer.append(theWithinUnitChoice.getSelectedItem());
        }
        // An empty value gives null, which the action handler reports as -8.
        if (theStringBuffer.length() == 0)
            return null;
        
        String theString = theStringBuffer.toString();
          
        // The buffer is cleared and reused to wrap the value with the action and type, separated
        // by '|'.
        theStringBuffer.setLength(0);
        theStringBuffer.append(theActionChoice.getSelectedItem());
          theStringBuffer.append("|");
        theStringBuffer.append(theTypeChoice.getSelectedItem());
          theStringBuffer.append("|");
        theStringBuffer.append(theString);
        
        return theStringBuffer.toString();
    }
    /**
     * Converts a display string into a backend filter. Return codes: 0 for success, -6 for an
     * invalid date, -7 for an unknown type. The caller also uses -8 for an empty value.
     */
    public final int stringToFilter(String theString, PASQFilter thePASQFilter) {
        Debug.out(888, "FilterPanel::stringToFilter() -> String = '" + theString + "'");
        
        ASQFilter theFilter = null;
        
        // The string must contain three '|'-separated tokens. A pattern that itself contains '|'
        // is cut at that character, because only the third token is taken as the value.
        StringTokenizer theST = new StringTokenizer(theString,"|");
        String theAction = theST.nextToken(), theFilterType = theST.nextToken();
        Debug.out(888, "FilterPanel:stringToFilter() -> " + theAction + " " + theFilterType + " ");
        String theValue = theST.nextToken();
        // 0 = include, 1 = exclude
        int theFilterAction = (theAction.equals("Include") ? 0 : 1);
        
        // Pattern types wrap the value text unchanged. Attribute and time types parse it first.
        if(theFilterType.equals("File Pattern")){
          thePASQFilter.value = new ASQFileFilter(theFilterAction,theValue);
          return 0;
        }else if(theFilterType.equals("Directory Pattern")){
          thePASQFilter.value = new ASQDirFilter(theFilterAction,theValue);
          return 0;
        }else if(theFilterType.equals("File Attribute")){
          theAttributeFilter = new ASQAttributeFilter(theFilterAction);
          // attribute bits: read only 1, hidden 2, system 4, archive 32
          if(theValue.indexOf("H") != -1)theAttributeFilter.attributeOn(2);
          if(theValue.indexOf("S") != -1)theAttributeFilter.attributeOn(4);
          if(theValue.indexOf("R") != -1)theAttributeFilter.attributeOn(1);
          if(theValue.indexOf("A") != -1)theAttributeFilter.attributeOn(32);
          
          thePASQFilter.value = theAttributeFilter;
          return 0;
        }else{
            int theTRattr = 0; // Specify Time-Relative Filter Type
            // Time kind mapping: Modified gives 1, Created gives 0, Accessed gives 2. A type
            // matching none of these keeps 0.
            if(theFilterType.indexOf("File Modified") >= 0)theTRattr = 1;
            else if(theFilterType.indexOf("File Created") >= 0)theTRattr = 0;
            else if(theFilterType.indexOf("File Accessed") >= 0)theTRattr = 2;
            
            // The date is read as month/day/year split on '/'. A non-numeric part makes parseInt
            // throw, which is caught and returned as -6.
            if(theFilterType.indexOf("Before") >= 0){
                StringTokenizer theDateST = new StringTokenizer(theValue, "/");
                String theMonth, theDate, theYear;
                theMonth = theDateST.nextToken();
                theDate = theDateST.nextToken();
                theYear = theDateST.nextToken();

                try{
                Calendar theCalendar = Calendar.getInstance();

                // Calendar months are zero-based, hence the -1. For example, "03/15/2001" gives
                // year 2001, month index 2, day 15, at 00:00:00. Out-of-range numbers are
                // normalized by the default lenient Calendar rather than rejected.
                theCalendar.set(Integer.parseInt(theYear),Integer.parseInt(theMonth)-1,Integer.parseInt(theDate),0,0,0);
                // set() leaves milliseconds at the value getInstance() captured from the current
                // time, so they are cleared to make the date fall exactly on midnight.
                theCalendar.set(Calendar.MILLISECOND,0);
            
                Date theDateDT = theCalendar.getTime();
                
                thePASQFilter.value = new ASQBeforeTimeFilter(theFilterAction, theTRattr, theDateDT);
                return 0;
                }
                
                catch (Exception e)
                {
                    // invalid date
                    return -6;
                }
                
            }else if(theFilterType.indexOf("After") >= 0){
                // Same month/day/year parsing as the Before branch, with the tokenizing also
                // inside the try, so too few parts also return -6.
                try{
                StringTokenizer theDateST = new StringTokenizer(theValue, "/");
                String theMonth, theDate, theYear;
                theMonth = theDateST.nextToken();
                theDate = theDateST.nextToken();
                theYear = theDateST.nextToken();

                Calendar theCalendar = Calendar.getInstance();
                theCalendar.set(Integer.parseInt(theYear),Integer.parseInt(theMonth)-1,Integer.parseInt(theDate),0,0,0);
                theCalendar.set(Calendar.MILLISECOND,0);

                Date theDateDT = theCalendar.getTime();
                
                thePASQFilter.value = new ASQAfterTimeFilter(theFilterAction, theTRattr, theDateDT);
                return 0;
                } catch (Exception e) { return -6; }
                
            }else if(theFilterType.indexOf("Between") >= 0){
                String theStartBetweenDate, theEndBetweenDate;
                String theStartMonth, theStartDate, theStartYear;
                String theEndMonth,   theEndDate,   theEndYear;

                try{
                // The value is split on spaces into start date, joining word and end date. Each
                // date is then split on '/' as month/day/year.
                StringTokenizer theBetweenST = new StringTokenizer(theValue, " ");
                theStartBetweenDate = theBetweenST.nextToken();
                theBetweenST.nextToken(); // skips the 'and'
                theEndBetweenDate = theBetweenST.nextToken();
                
                StringTokenizer theStartDateST = new StringTokenizer(theStartBetweenDate, "/");
                  theStartMonth = theStartDateST.nextToken();
                  theStartDate = theStartDateST.nextToken();
                  theStartYear = theStartDateST.nextToken();

                StringTokenizer theEndDateST = new StringTokenizer(theEndBetweenDate, "/");
                  theEndMonth = theEndDateST.nextToken();
                  theEndDate = theEndDateST.nextToken();
                  theEndYear = theEndDateST.nextToken();
                  
                  
                Calendar theCalendar = Calendar.getInstance();
                theCalendar.set(Integer.parseInt(theStartYear),Integer.parseInt(theStartMonth)-1,Integer.parseInt(theStartDate),0,0,0);
                theCalendar.set(Calendar.MILLISECOND,0);
                Date theStartDT = theCalendar.getTime();
                
                // A fresh Calendar is taken for the end date, so no field from the start date
                // carries over. The milliseconds are cleared again for the same reason.
                theCalendar = Calendar.getInstance();
                theCalendar.set(Integer.parseInt(theEndYear),Integer.parseInt(theEndMonth)-1,Integer.parseInt(theEndDate),0,0,0);
                theCalendar.set(Calendar.MILLISECOND,0);
                Date theEndDT = theCalendar.getTime();
                  
                thePASQFilter.value = new ASQBetweenTimeFilter(theFilterAction, theTRattr, theStartDT, theEndDT);
                return 0;
                } catch (Exception e) { return -6; }
                
            }else if(theFilterType.indexOf("Within") >= 0){
                // The value is split on a space into amount and unit. A unit that is not one of
                // the three known strings keeps 0.
                String theWithinTimeST, theWithinTimeUnitST;
                int theWithinTimeUnit = 0;
                
                StringTokenizer theWithinST = new StringTokenizer(theValue, " ");
                theWithinTimeST = theWithinST.nextToken();
                theWithinTimeUnitST = theWithinST.nextToken();
                // time unit: 0 = days, 1 = months, 2 = years
                if(theWithinTimeUnitST.equals("Month(s)"))
                  theWithinTimeUnit = 1;
                else if(theWithinTimeUnitST.equals("Day(s)"))
                  theWithinTimeUnit = 0;
                else if(theWithinTimeUnitST.equals("Year(s)"))
                  theWithinTimeUnit = 2;
                    
                thePASQFilter.value = new ASQWithinTimeFilter(theFilterAction, theTRattr, Integer.parseInt(theWithinTimeST), theWithinTimeUnit);
                return 0;
            }
        }
        
        // unknown filter type
        return -7;
    }
    
    // Interface Functions  //////////////////////////////////////////////
       public static final String name() { return StringSet.getString("Filter"); }
    
       /**
        * Replaces the edited list with the given FilterData, which must not be null, and marks it
        * clean. It then rebuilds the grid with one row per filter, resets the row count, clears
        * the pattern and attribute inputs and disables the row actions.
        */
       public final void refresh(Object o) {
          theFilterData = (FilterData)o;
          
          theFilterData.isDirty = false;
          // The grid is frozen while its content rows are deleted and re-added, then unfrozen.
          theGrid.setValue("layoutFrozen", true) ;
          theGrid.deleteAllRows(1);
            theGrid.addRows(1, -1, theFilterData.size());
            for(int i = 0; i < theFilterData.size(); i++){
                // Rows here are filled from each ASQFilter's toString(), not from
                // getFullFilterString. Selecting such a row parses these strings as if they were
                // display strings.
                String theString = ((ASQFilter)theFilterData.elementAt(i)).toString();
                theGrid.setStrings(i,theString);
                Debug.out(888, "FilterPanel::refresh() -> " + i + ": " + theFilterData.elementAt(i));
            }
          theGrid.setValue("layoutFrozen", false) ;
          // Resets the row count so that the next Add appends after the loaded rows.
          theRowsInGrid = theFilterData.size();
          
          // Only the pattern field and attribute checkboxes are cleared. The choices and the date
          // and within spinners keep their previous values.
          theFileTextField.setText("");
          theHiddenCB.setState(false);
            theSystemCB.setState(false);
          theReadonlyCB.setState(false);
            theArchiveCB.setState(false);
          
          theModifyButton.setEnabled(false);
          theDeleteButton.setEnabled(false);
       }
        
    /**
     * Gives keyboard focus to the action choice, the first input of the command row.
     */
    public final void setFocus() { theActionChoice.requestFocus(); }

}
