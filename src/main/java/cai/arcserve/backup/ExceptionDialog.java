/*
 * Adds or edits one exception day of a backup rotation: a date, a backup method and an overwrite
 * or append option. init builds the widgets once in the constructor. setVisible(int) must be
 * called each time the dialog opens: it loads a blank entry (row -1) or the stored exception at
 * that row from RotationData, disables the top frame and shows the dialog. On OK the action
 * handler builds an ASQExceptionDay and sends it to RotationData's observers as an add or modify
 * command. OK, Cancel and closing the window each hide the dialog and re-enable the top frame.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.Quarduple;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Vector;

/**
    A regular dialog box for exception rotation.
    @ARCserve class ExceptionDialog
*/
public class ExceptionDialog extends Dialog {
    /**
     * Source of the shared RotationData, the top frame that is disabled while the dialog is up,
     * and the optional help directory.
     */
    BackupData theBackupData;

    Button theOKButton;
    Button theCancelButton;
    Button theHelpButton;

    /**
     * Supplies the job's backup method, its job type and the exception list, and receives the add
     * or modify notification on OK.
     */
    RotationData theRotationData;

    ThreeDLabel theExecTime3DLabel;
    DateSpinner theDateDS;
    
    Choice theFullChoice;
    Choice theIncrementalChoice;
    Choice theDifferentialChoice;
    /**
     * Not its own widget: setVisible(int) points it at one of the three method choices, chosen by
     * the job's backup method, and the OK handler reads the selection from it.
     */
    Choice theBackupMethodChoice;
    Panel theBackupMethodPanel;
    /**
     * Card names are the method strings themselves, so show(panel, method) brings up the matching
     * choice.
     */
    CardLayout theBackupMethodLayout;

    Panel theBackupModePanel;
    CardLayout theBackupModeLayout;
    Choice theRotationModeChoice;
    ThreeDLabel theAutoPilotMode3DLabel;
    /**
     * -1 means a new exception is being added; any other value is the index in theExceptionList of
     * the entry being edited. The OK handler uses it to choose between the add and modify
     * commands.
     */
    int theRow;
    /**
     * In modify mode it holds the loaded entry until OK replaces it with the newly built one.
     */
    ASQExceptionDay theExceptionDay;
    Vector theExceptionList;

    /**
     * Static, so it reaches the dialog only through the reference passed to its constructor.
     */
    static class WindowEventHandler extends WindowAdapter {
        private ExceptionDialog exceptionDialog;

        /**
         * Closing the window behaves like Cancel: the dialog is hidden and the top frame
         * re-enabled, and no notification is sent.
         */
        public void windowClosing(WindowEvent e){
            Debug.out(888, "ExceptionDialog::windowClosing() called");
            exceptionDialog.setVisible(false);
            exceptionDialog.theBackupData.theTopFrame.setEnabled(true);
        }
    
        public void windowClosed(WindowEvent e){
            Debug.out(888, "ExceptionDialog::windowClosed() called");
        }

        WindowEventHandler(ExceptionDialog exceptionDialog) {
            super();
            this.exceptionDialog = exceptionDialog;
            this.exceptionDialog = exceptionDialog;
        }
    }

    /**
     * A single instance serves all three buttons and tells them apart by event source; being an
     * inner class, it reads the dialog's fields directly.
     */
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == theOKButton) {
                Debug.out(888, "ExceptionDialog::action() -> Clicked on OK Button");
                // Calls the inherited boolean setVisible, not the int overload, so nothing is
                // reloaded.
                ExceptionDialog.this.setVisible(false);
                // The option follows from the method, not from theRotationModeChoice. For job type
                // 1000, "Full" gives Overwrite and any other method gives Append, so "Incremental"
                // gives Append. Every other job type gets Overwrite.
                if (theRotationData.theJobType == 1000) {
                    if (theBackupMethodChoice.getSelectedItem().equals("Full")) {
                        theExceptionDay = new ASQExceptionDay(theDateDS.getDate(), 
                            theBackupMethodChoice.getSelectedItem(),
                            "Overwrite");
                    } else {
                        theExceptionDay = new ASQExceptionDay(theDateDS.getDate(), 
                            theBackupMethodChoice.getSelectedItem(),
                            "Append");
                    }
                } else {    // in case of AutoPilot
                    theExceptionDay = new ASQExceptionDay(theDateDS.getDate(), 
                        theBackupMethodChoice.getSelectedItem(),
                        "Overwrite");
                }
                // setChanged comes before notifyObservers, the order that Observable-style
                // notification requires for observers to be called.
                theRotationData.setChanged();
                if (theRow == -1) {
                    theRotationData.notifyObservers(new Pair(RotationData.theCommandAddFromDialog, theExceptionDay));
                } else {
                    // A modify sends the row and the date the entry had when it was loaded, taken
                    // from thePrevCADate, together with the new entry.
                    theRotationData.notifyObservers(new Quarduple(RotationData.theCommandModFromDialog, 
                        new Integer(theRow), thePrevCADate.get102Date(), theExceptionDay));
                }
                theBackupData.theTopFrame.setEnabled(true);
            } else if (e.getSource() == theCancelButton) {
                Debug.out(888, "ExceptionDialog::action() -> Clicked on Cancel Button");
                ExceptionDialog.this.setVisible(false);
                theBackupData.theTopFrame.setEnabled(true);
            } else if (e.getSource() == theHelpButton) {
                Debug.out(888, "ExceptionDialog::action() -> Clicked on Help Button");
                // Help is shown only when a help directory is set; the dialog stays open either
                // way.
                if (theBackupData.theHelpDir != null) {
                    theBackupData.theHelpDir.showDocument(
                        this.getClass().getName(), "0");
                }
            }
        }
    }

    /**
     * In modify mode setVisible(int) overwrites it with the loaded entry's date; the add path
     * never reads it.
     */
    CADate thePrevCADate = new CADate(97, 10, 10);
    CADate theCADate; 

    /** Constructs a regular dialog box.
    @param parent parent frame 
    @param title dialog title 
    @param modal indicates if this is a modal dialog box 
    @param theBackupData handle to BackupData
    */
    public ExceptionDialog(Frame parent, String title, boolean modal, 
        BackupData theBackupData) {
        super(parent, title, modal);
        // Only widgets and listeners are built here; no rotation data is loaded until
        // setVisible(int).
        init(theBackupData);
    }

    private void init(BackupData theBackupData) {
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // Labels get no right margin, while values get 10 pixels on the right so they keep clear
        // of the dialog edge.
        Insets theLabelInsets = new Insets(0, 10, 5, 0);
        Insets theValueInsets = new Insets(0, 10, 5, 10);

        Debug.out(999, "ExceptionDialog::init() called");
        setLayout(new BorderLayout());
        setBackground(Color.lightGray);

        this.theBackupData = theBackupData;
        theRotationData = theBackupData.theRotationData;
        
        Panel theExceptionPanel = new Panel();
        theExceptionPanel.setLayout(gbl);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        
        // Each row is a label with gridwidth 1, followed by a value with gridwidth REMAINDER,
        // which ends the row.
        gbc.gridwidth = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(10, 10, 5, 0);
        Label theLabel = new Label(StringSet.getString("Date_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theLabel, gbc);
        theExceptionPanel.add(theLabel);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(10, 10, 5, 10);
        theDateDS = new DateSpinner();
        theDateDS.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theDateDS, gbc);
        theExceptionPanel.add(theDateDS); 

        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.insets = theLabelInsets;
        theLabel = new Label(StringSet.getString("Exec.Time_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theLabel, gbc);
        theExceptionPanel.add(theLabel); 

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = theValueInsets;
        // setVisible(int) always fills this with "<Default>"; nothing in the dialog edits it.
        theExecTime3DLabel = new ThreeDLabel("", 15);
        theExecTime3DLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theExecTime3DLabel, gbc);
        theExceptionPanel.add(theExecTime3DLabel); 

        // Each choice offers "Full", the job's own method where it has one, and "Off". These
        // literal strings are matched by the OK handler's "Full" test and by select(String) in
        // modify mode, and item 0 is "Full" in all three.
        theFullChoice = new Choice();
        theFullChoice.setFont(ManagerData.theDialogFont);
        theFullChoice.addItem("Full");
        theFullChoice.addItem("Off");

        theIncrementalChoice = new Choice();
        theIncrementalChoice.setFont(ManagerData.theDialogFont);
        theIncrementalChoice.addItem("Full");
        theIncrementalChoice.addItem("Incremental");
        theIncrementalChoice.addItem("Off");

        theDifferentialChoice = new Choice();
        theDifferentialChoice.setFont(ManagerData.theDialogFont);
        theDifferentialChoice.addItem("Full");
        theDifferentialChoice.addItem("Differential");
        theDifferentialChoice.addItem("Off");
        
        theBackupMethodPanel = new Panel();
        theBackupMethodLayout = new CardLayout();
        theBackupMethodPanel.setLayout(theBackupMethodLayout);
        // Card names match the strings returned by getJobBackupMethod, so the job's method selects
        // the card.
        theBackupMethodPanel.add("Full", theFullChoice);
        theBackupMethodPanel.add("Incremental", theIncrementalChoice);
        theBackupMethodPanel.add("Differential", theDifferentialChoice);

        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Backup.Method_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theLabel, gbc);
        theExceptionPanel.add(theLabel); 

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.insets = theValueInsets;
        gbl.setConstraints(theBackupMethodPanel, gbc);
        theExceptionPanel.add(theBackupMethodPanel); 

        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.insets = theLabelInsets;
        theLabel = new Label(StringSet.getString("Backup.Mode_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theLabel, gbc);
        theExceptionPanel.add(theLabel); 
        // The backup-mode label and panel are both hidden. setVisible(int) still switches and sets
        // their cards, but OK ignores them.
        theLabel.setVisible(false);

        theBackupModePanel = new Panel();
        theBackupModeLayout = new CardLayout();
        theBackupModePanel.setLayout(theBackupModeLayout);
        theRotationModeChoice = new Choice();
        theRotationModeChoice.setFont(ManagerData.theDialogFont);
        theRotationModeChoice.addItem("Overwrite");
        theRotationModeChoice.addItem("Append");
        theAutoPilotMode3DLabel = new ThreeDLabel("Overwrite", 15);
        theAutoPilotMode3DLabel.setFont(ManagerData.theDialogFont);
        theBackupModePanel.add("Rotation", theRotationModeChoice);
        theBackupModePanel.add("AutoPilot", theAutoPilotMode3DLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = theValueInsets;
        gbl.setConstraints(theBackupModePanel, gbc);
        theExceptionPanel.add(theBackupModePanel); 
        theBackupModePanel.setVisible(false);

        
        Panel thePanel = new Panel();
        // Button size and gaps come from GlobalSetting, so every button in the row has the same
        // fixed size.
        FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(0,
            GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height, 
            GlobalSetting.getButtonGap(),
            GlobalSetting.getButtonGap());
        thePanel.setLayout(theFixedSizeLayout);

        theOKButton = new Button(StringSet.getString("OK"));
        theOKButton.setFont(ManagerData.theDialogFont);
        theCancelButton = new Button(StringSet.getString("Cancel"));
        theCancelButton.setFont(ManagerData.theDialogFont);
        theHelpButton = new Button(StringSet.getString("Help"));
        theHelpButton.setFont(ManagerData.theDialogFont);
        thePanel.add(theOKButton);
        thePanel.add(theCancelButton);
        thePanel.add(theHelpButton);

        Panel thePanel2 = new Panel();   
        thePanel2.setLayout(
            new PillarLayout(new Insets(10, 5, 10, 5)));
        thePanel2.add(thePanel);

        add("Center", theExceptionPanel);
        add("South", thePanel2);

        // pack computes the layout, and the dialog is then sized to its preferred size;
        // setVisible(int) repeats this each time it opens.
        pack();
        
        setSize(getPreferredSize());

        WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
        // Listeners are attached last, after every button and field they touch exists.
        addWindowListener(theWindowEventHandler);
        ActionEventHandler theActionHandler = new ActionEventHandler();
        theOKButton.addActionListener(theActionHandler);
        theCancelButton.addActionListener(theActionHandler);
        theHelpButton.addActionListener(theActionHandler); 

        Debug.out(999, "ExceptionDialog::init() finished");
    }

    /**
        Shows the dialog. When this method is invoked, the dialog will fetch internal data from 
        RotationData and initialize the widgets. 
        @param theRow Indicates which exception (0 base) to be edited. -1 indicates adding a new exception.
    */
    public void setVisible(int theRow) {
        // Stored first because the OK handler later reads it to choose between add and modify.
        this.theRow = theRow;
        Debug.out(888, new StringBuffer("ExceptionDialog::show(").append(theRow)
            .append(") called").toString());
        Debug.out(888, new StringBuffer("ExceptionDialog::show() -> BackupMethod = ")
            .append(theRotationData.theJobBackupMethod).toString());

        // Re-read on every show, so an edit indexes into RotationData's current list.
        theExceptionList = theRotationData.theExceptionList;
       
        String theJobBackupMethod = theRotationData.getJobBackupMethod();
        if (theJobBackupMethod.equals("Full")) {
            theBackupMethodChoice = theFullChoice;
        } else if (theJobBackupMethod.equals("Incremental")) {
            theBackupMethodChoice = theIncrementalChoice;
        } else if (theJobBackupMethod.equals("Differential")) {
            theBackupMethodChoice = theDifferentialChoice;
        }
        theBackupMethodLayout.show(theBackupMethodPanel, theJobBackupMethod);
        if (theRow == -1) { // for add
            // Add mode starts at today's date with item 0, which is "Full".
            theDateDS.setDate(new Date());
            theBackupMethodChoice.select(0);
        } else {  // for modify
            // Modify mode needs theRow to be a valid index; Vector.elementAt throws for an index
            // outside 0..size-1.
            theExceptionDay = (ASQExceptionDay)theExceptionList.elementAt(theRow);
            theCADate = new CADate(theExceptionDay.getExceptionTime()); 
            theDateDS.setDate(theCADate.get102Date());
            // The date is copied field by field, with the year from getYear shifted by 1900 before
            // setYear. This keeps the loaded date that OK sends as the previous date.
            thePrevCADate.setYear(theCADate.getYear()+1900);
            thePrevCADate.setMonth(theCADate.getMonth());
            thePrevCADate.setDate(theCADate.getDate());
            // select(String) needs the stored job type string to match one of the current choice's
            // items.
            theBackupMethodChoice.select(theExceptionDay.getJobTypeString());
        }
        theExecTime3DLabel.setText("<Default>");
        // Job type 1000 shows the Rotation card and loads the stored option, or item 0
        // ("Overwrite") for a new entry; any other job type shows the fixed Overwrite label.
        if (theRotationData.theJobType == 1000) {
            theBackupModeLayout.show(theBackupModePanel, "Rotation");
            if (theRow != -1) { // MOD
                theRotationModeChoice.select(theExceptionDay.getOptionString());
            } else {
                theRotationModeChoice.select(0);
            }
        } else {
            theBackupModeLayout.show(theBackupModePanel, "AutoPilot");
            theAutoPilotMode3DLabel.setText("Overwrite");
        }

        setSize(getPreferredSize());
        // The dialog is resized to its contents on each show and cannot be resized by the user.
        setResizable(false);

        // Disabling the top frame blocks input to it until OK, Cancel or closing the window
        // re-enables it.
        theBackupData.theTopFrame.setEnabled(false);

        CheyUtil.centerWindow(this, theBackupData.theTopFrame);
    
        // Called last so that every widget is loaded and the dialog is centered before it appears.
        super.setVisible(true);
    }
}
