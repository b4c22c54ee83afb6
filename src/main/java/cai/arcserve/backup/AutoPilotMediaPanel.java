/*
 * Builds a scrollable form for the rotation media settings of a backup job and keeps the shared
 * RotationData held by BackupData in step with it. init lays out a pool-name prefix field, a
 * pool-name choice with display labels for owner and serial data, and three spinners for daily,
 * weekly and monthly media counts. If BackupData already holds a job, init loads it through
 * loadScript before any listener is attached. When the prefix is confirmed with Tab, Return or an
 * action event, refreshMediaPoolSettings derives three pool names, releases the media pool objects
 * held before, and opens or creates one database pool per name to fill serial data, owner and
 * counts. Spinner edits arrive through text or action events and recompute the per-pool counts,
 * retention values and the total shown.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotMakeupJob;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import fennelix.mct.MlResources;

/**
 * Widgets are kept as fields because the event handlers, loadScript and refreshMediaPoolSettings
 * read them or rebuild them after init has returned.
 */
public class AutoPilotMediaPanel extends ScrollablePanel implements Observer, TextListener {
MlResources res = new MlResources();
    Panel theAutoPilotMediaPanel;
    /**
     * Scratch reference reused across the loops in refreshMediaPoolSettings; each pool that
     * survives a pass is handed to theRotationData.theAPMediaPool, which holds it from then on.
     */
    ASDB_MediaPool theMediaPool;
    /**
     * Prefix typed by the user; confirming it is what derives the three pool names and reloads
     * their settings.
     */
    UpperTextField theSetNameTF;
    /**
     * These labels show the owner and serial data of the pool picked in thePoolNameChoice and are
     * rewritten on item changes, loads and refreshes.
     */
    ThreeDLabel theOwnerName3DLabel;
    ThreeDLabel theBaseSerialNumber3DLabel;
    ThreeDLabel theNextSerialNumber3DLabel;
    ThreeDLabel theMaxSerialNumber3DLabel;
    ThreeDLabel theSerialNumberIncrements3DLabel;

    /**
     * Each spinner is paired with its text field: the text field feeds textValueChanged and the
     * tab sequence, while the spinner itself feeds ActionEventHandler.
     */
    NumSpinner theDailyNS;
    TextField theDailyTF;
    String theDailyRetentionPeriod, theDailyBaseSerialNumber,
            theDailyNextSerialNumber, theDailyMaxSerialNumber,
            theDailySerialNumberIncrements, theDailySaveSet;
    NumSpinner theWeeklyNS;
    TextField theWeeklyTF;
    String theWeeklyRetentionPeriod, theWeeklyBaseSerialNumber,
            theWeeklyNextSerialNumber, theWeeklyMaxSerialNumber,
            theWeeklySerialNumberIncrements, theWeeklySaveSet;
    NumSpinner theMonthlyNS;
    TextField theMonthlyTF;
    String theMonthlyRetentionPeriod, theMonthlyBaseSerialNumber,
            theMonthlyNextSerialNumber, theMonthlyMaxSerialNumber,
            theMonthlySerialNumberIncrements, theMonthlySaveSet;
    ThreeDLabel theMediaNeeded3DLabel;
    Panel thePoolNamePanel;
    /**
     * Replaced by a new Choice whenever the pool names change, so code must always go through this
     * field rather than keep an older instance.
     */
    Choice thePoolNameChoice;
    /**
     * Prompts the user to confirm the prefix; a keystroke other than Tab or Return restores the
     * prompt, and a successful refresh clears it.
     */
    Label theStatusLabel;
    CheckboxGroup theGroup;
    /**
     * Shared with BackupData; this panel writes its AP arrays, where index 0 is the daily pool, 1
     * the weekly pool and 2 the monthly pool.
     */
    RotationData theRotationData;
    FormPanel theFormPanel;

    /**
     * Focus order handed to theFormPanel, filled in layout order: prefix field, pool choice, then
     * the daily, weekly and monthly text fields.
     */
    Vector theTabSeq = new Vector();
    BackupData theBackupData;

    /**
     * All construction, loading and listener wiring is done in init.
     */
    public AutoPilotMediaPanel(BackupData theBackupData) {
        init(theBackupData);
    }

    /**
     * Builds the widget tree, then loads any existing job, then attaches listeners; that order
     * keeps the setText calls made while loading from reaching this panel's own handlers.
     */
    private void init(BackupData theBackupData) {
        GridBagConstraints gbc;
        MyGridBagLayout gbl;
        GridBagLayout gbl2;
        GridBagConstraints gbc2;

        LabelPanel theLabelPanel;
        Label theLabel;
        Panel theMediaPoolPanel;
        Panel thePreserveMediaPanel;
        Panel thePanel;
        Separator theSeparator;

        ActionEventHandler theActionEventHandler;
        ItemEventHandler theItemEventHandler;
        KeyEventHandler theKeyEventHandler;

        gbl = new MyGridBagLayout();
        Debug.out(999,
                "AutoPilotMediaPanel::init() called");
        // Cached and registered before loadScript runs at the end of init, because loadScript
        // reads theRotationData and theBackupData.theJob.
        this.theBackupData = theBackupData;
        theRotationData = theBackupData.theRotationData;
        theBackupData.theAutoPilotMediaPanel = this;


        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        gbc = new GridBagConstraints();

        // Outer grid: the prefix row and a separator span the full width, and the two labelled
        // boxes sit side by side beneath them.
        theAutoPilotMediaPanel = new Panel();
        theAutoPilotMediaPanel.setFont(ManagerData.theDialogFont);
        theAutoPilotMediaPanel.setLayout(gbl);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(4, 2, 4, 2);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        thePanel = new Panel();
        thePanel.setLayout(new PackingLayout(0, 5, 0));
        theLabel = new Label(StringSet.getString("Media.Pool.Name.Prefix"));
        theLabel.setFont(ManagerData.theDialogFont);
        thePanel.add(theLabel);
        // The field is 12 columns wide but holds at most 8 characters.
        theSetNameTF = new UpperTextField("", 12);
        theSetNameTF.setMaxLength(8);
        theSetNameTF.setFont(ManagerData.theDialogFont);
        thePanel.add(theSetNameTF);
        theTabSeq.addElement(theSetNameTF);
        theStatusLabel = new Label("Please press Tab or Return to set the Media Pool Name Prefix");
        theStatusLabel.setFont(ManagerData.theDialogFont);
        thePanel.add(theStatusLabel);
        gbl.setConstraints(thePanel, gbc);
        theAutoPilotMediaPanel.add(thePanel);

        // Only the separator stretches horizontally; the prefix row keeps its natural size.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        theSeparator = new Separator(4, 10);
        gbl.setConstraints(theSeparator, gbc);
        theAutoPilotMediaPanel.add(theSeparator);

        gbl2 = new GridBagLayout();
        gbc2 = new GridBagConstraints();

        theLabelPanel = new LabelPanel(StringSet.getString(".Media.Pool.Information."));
        theLabelPanel.setFont(ManagerData.theDialogFont);
        theLabelPanel.setLayout(new BorderLayout());

        // The repeated gridwidth and weightx assignments leave gbc2 set for a label column that is
        // one cell wide and does not grow.
        theMediaPoolPanel = new Panel();
        theMediaPoolPanel.setLayout(gbl2);
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.weightx = 1.0;
        gbc2.weighty = 0.0;
        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Pool.Name_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theMediaPoolPanel.add(theLabel);

        // The choice sits inside its own BorderLayout panel so that it can later be removed and
        // replaced without disturbing the grid constraints.
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.weightx = 1.0;
        thePoolNamePanel = new Panel();
        thePoolNamePanel.setLayout(new BorderLayout());
        gbl2.setConstraints(thePoolNamePanel, gbc2);
        theMediaPoolPanel.add(thePoolNamePanel);

        thePoolNameChoice = new Choice();
        // A single-space placeholder; ItemEventHandler ignores any item that starts with a space,
        // so this entry never writes to the serial labels.
        thePoolNameChoice.addItem(" ");
        thePoolNameChoice.setFont(ManagerData.theDialogFont);
        thePoolNamePanel.add("Center", thePoolNameChoice);

        theTabSeq.addElement(thePoolNameChoice);

        gbc2.fill = GridBagConstraints.NONE;
        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Owner.Name_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theMediaPoolPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        // Starts empty and is filled by loadScript or refreshMediaPoolSettings.
        theOwnerName3DLabel = new ThreeDLabel("", 10);
        theOwnerName3DLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theOwnerName3DLabel, gbc2);
        theMediaPoolPanel.add(theOwnerName3DLabel);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Retention.Period(days)_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Base.Serial.Number_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theMediaPoolPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theBaseSerialNumber3DLabel = new ThreeDLabel("", 10);
        theBaseSerialNumber3DLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theBaseSerialNumber3DLabel, gbc2);
        theMediaPoolPanel.add(theBaseSerialNumber3DLabel);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Next.Serial.Number_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theMediaPoolPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theNextSerialNumber3DLabel = new ThreeDLabel("", 10);
        theNextSerialNumber3DLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theNextSerialNumber3DLabel, gbc2);
        theMediaPoolPanel.add(theNextSerialNumber3DLabel);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Max.Serial.Number_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theMediaPoolPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theMaxSerialNumber3DLabel = new ThreeDLabel("", 10);
        theMaxSerialNumber3DLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theMaxSerialNumber3DLabel, gbc2);
        theMediaPoolPanel.add(theMaxSerialNumber3DLabel);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Serial.Number.Increments"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theMediaPoolPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theSerialNumberIncrements3DLabel
                = new ThreeDLabel("", 10);
        theSerialNumberIncrements3DLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theSerialNumberIncrements3DLabel, gbc2);
        theMediaPoolPanel.add(theSerialNumberIncrements3DLabel);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Min#.of.Media.in.Save.Set_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        theLabelPanel.add("Center", theMediaPoolPanel);

        // The pool information box is one cell wide, takes the remaining rows and stays at the
        // top-left.
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theLabelPanel, gbc);
        theAutoPilotMediaPanel.add(theLabelPanel);

        gbl2 = new GridBagLayout();
        gbc2 = new GridBagConstraints();

        // The second box gets a fresh layout and constraints so that nothing carries over from the
        // first box.
        theLabelPanel = new LabelPanel(StringSet.getString(".Preserve.Media."));
        theLabelPanel.setFont(ManagerData.theDialogFont);
        theLabelPanel.setLayout(new BorderLayout());

        thePreserveMediaPanel = new Panel();
        thePreserveMediaPanel.setLayout(gbl2);
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.weightx = 1.0;
        gbc2.weighty = 0.0;
        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Daily_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        thePreserveMediaPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theDailyNS = new NumSpinner(4, 4);
        theDailyTF = theDailyNS.getTextField();
        theDailyNS.setFont(ManagerData.theDialogFont);
        // Each spinner is given the limits 1 to 9999.
        theDailyNS.setMin(1);
        theDailyNS.setMax(9999);
        gbl2.setConstraints(theDailyNS, gbc2);
        thePreserveMediaPanel.add(theDailyNS);
        theTabSeq.addElement(theDailyTF);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Weekly_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        thePreserveMediaPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theWeeklyNS = new NumSpinner(5, 4);
        theWeeklyTF = theWeeklyNS.getTextField();
        theWeeklyNS.setMin(1);
        theWeeklyNS.setMax(9999);
        theWeeklyNS.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theWeeklyNS, gbc2);
        thePreserveMediaPanel.add(theWeeklyNS);
        theTabSeq.addElement(theWeeklyTF);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Monthly_"), Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        thePreserveMediaPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        theMonthlyNS = new NumSpinner(12, 4);
        theMonthlyTF = theMonthlyNS.getTextField();
        theMonthlyNS.setMin(1);
        theMonthlyNS.setMax(9999);
        theMonthlyNS.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theMonthlyNS, gbc2);
        thePreserveMediaPanel.add(theMonthlyNS);
        theTabSeq.addElement(theMonthlyTF);

        gbc2.gridwidth = 1;
        gbc2.weightx = 0.0;
        theLabel = new Label(StringSet.getString("Total.Media.needed_"),
                Label.LEFT);
        theLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theLabel, gbc2);
        thePreserveMediaPanel.add(theLabel);

        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.weightx = 1.0;
        // Placeholder total, replaced by loadScript or by the first recalculation from the three
        // spinners.
        theMediaNeeded3DLabel
                = new ThreeDLabel("21", 6);
        theMediaNeeded3DLabel.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theMediaNeeded3DLabel, gbc2);
        thePreserveMediaPanel.add(theMediaNeeded3DLabel);
        theLabelPanel.add("Center", thePreserveMediaPanel);

        // The media box takes the remaining width and rows, so any extra space goes to its column.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theLabelPanel, gbc);
        theAutoPilotMediaPanel.add(theLabelPanel);

        // Adding the form at North keeps it at its preferred height inside the scrollable panel.
        theFormPanel.add("North", theAutoPilotMediaPanel);
        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new BorderLayout());
        add("Center", theFormPanel);


        // Only an existing job is loaded; a new job keeps the empty fields and the placeholder
        // choice until a prefix is confirmed.
        if (theBackupData.theJob != null) {
            loadScript();
        }

        theDailyTF.addTextListener(this);
        theWeeklyTF.addTextListener(this);
        theMonthlyTF.addTextListener(this);

        // The key handler is static, so it gets the panel passed to it explicitly.
        theKeyEventHandler = new KeyEventHandler(this);
        theSetNameTF.addKeyListener(theKeyEventHandler);

        theItemEventHandler = new ItemEventHandler();
        thePoolNameChoice.addItemListener(theItemEventHandler);

        theActionEventHandler = new ActionEventHandler();
        theDailyNS.addActionListener(theActionEventHandler);
        theWeeklyNS.addActionListener(theActionEventHandler);
        theMonthlyNS.addActionListener(theActionEventHandler);
        theSetNameTF.addActionListener(theActionEventHandler);

        Debug.out(999,
                "AutoPilotMediaPanel::init() finished");
    } // init()

    /**
     * Gives the panel a 10-pixel margin on every side.
     */
    public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
    }

    /**
     * Reacts only to the three count fields. Daily retention is fixed at 6; weekly is count*7-1
     * and monthly is count*29-5. With counts 4, 5 and 12 this gives retentions 6, 34 and 343, and
     * a total of 21.
     */
    public void textValueChanged(TextEvent e) {
        if (e.getSource() == theDailyTF || e.getSource() == theWeeklyTF
                || e.getSource() == theMonthlyTF) {
            Debug.out(888,
                    "AutoPilotMediaPanel::textValueChanged() called");
            // The values are read through the spinners rather than parsed from the event text.
            theRotationData.theAPTapes[0] = theDailyNS.getNum();
            theRotationData.theAPTapes[1] = theWeeklyNS.getNum();
            theRotationData.theAPTapes[2] = theMonthlyNS.getNum();
            theRotationData.theAPRetension[0] = 6;
            theRotationData.theAPRetension[1] = theRotationData.theAPTapes[1]
                    * 7 - 1;
            theRotationData.theAPRetension[2] = theRotationData.theAPTapes[2]
                    * 29 - 5;
            theMediaNeeded3DLabel.setText(String.valueOf(
                    (theDailyNS.getNum() + theWeeklyNS.getNum()
                            + theMonthlyNS.getNum())));
        }
    }
    /**
     * Counts how many of the seven job units have a nonzero job type and subtracts one; with 5
     * such units it returns 4, and with none it returns -1. Each of the seven entries must be
     * non-null.
     */
    private final int getDailyTapeNumber() {
        int theMinSaveSet = 0;
        for (int i = 0; i < 7; i++) {
            ASQJobUnit theJobUnit = theRotationData.theJobUnit[i];
            if (theJobUnit.getJobType() != 0) {
                theMinSaveSet++;
            }
        }
        return theMinSaveSet - 1;
    }
    /**
     * Watches keys in the prefix field; Tab or Return confirms the prefix, and any other key puts
     * the prompt back.
     */
    static class KeyEventHandler extends KeyAdapter {
        private AutoPilotMediaPanel panel;
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == panel.theSetNameTF) {
                if (e.getKeyCode() == KeyEvent.VK_TAB
                        || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    panel.refreshMediaPoolSettings();
                } else {
                    // Invalidating before the text change and validating after it lets the row be
                    // laid out again for the new label width.
                    panel.invalidate();
                    panel.theStatusLabel.setText(
                            "Please press Tab or Return to set the Media Pool Name Prefix");
                    panel.validate();
                }
            }
        } // keyPressed(KeyEvent)

        KeyEventHandler(AutoPilotMediaPanel panel) {
            this.panel = panel;
        }
    }

    /**
     * Copies the serial data of the selected pool into the labels, using the choice index as the
     * index into the AP arrays.
     */
    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == thePoolNameChoice) {
                String item = thePoolNameChoice.getSelectedItem();
                // Skips the placeholder entry; an empty pool name also begins with nothing usable
                // and has no matching data.
                if (item == null || item.startsWith(" ")) {
                    return;
                }
                // The items were added in the order daily, weekly, monthly, which matches indexes
                // 0 to 2 of the arrays.
                int i = thePoolNameChoice.getSelectedIndex();
                theBaseSerialNumber3DLabel.setText(
                        theRotationData.theAPBaseSerialNumber[i]);
                theNextSerialNumber3DLabel.setText(
                        theRotationData.theAPNextSerialNumber[i]);
                theMaxSerialNumber3DLabel.setText(
                        theRotationData.theAPMaxSerialNumber[i]);
                theSerialNumberIncrements3DLabel.setText(
                        theRotationData.theAPSerialNumberIncrements[i]);
            }
        }
    }

    /**
     * Handles spinner actions with the same recalculation as textValueChanged, so the two formulas
     * must be changed together; an action from the prefix field triggers a refresh instead.
     */
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == theDailyNS || e.getSource() == theWeeklyNS
                    || e.getSource() == theMonthlyNS) {
                theRotationData.theAPTapes[0] = theDailyNS.getNum();
                theRotationData.theAPTapes[1] = theWeeklyNS.getNum();
                theRotationData.theAPTapes[2] = theMonthlyNS.getNum();
                theRotationData.theAPRetension[0] = 6;
                theRotationData.theAPRetension[1] = theRotationData.theAPTapes[1]
                        * 7 - 1;
                theRotationData.theAPRetension[2] = theRotationData.theAPTapes[2]
                        * 29 - 5;
                theMediaNeeded3DLabel.setText(String.valueOf(
                        (theDailyNS.getNum() + theWeeklyNS.getNum()
                                + theMonthlyNS.getNum())));
            } else if (e.getSource() == theSetNameTF) {
                refreshMediaPoolSettings();
            }
        }
    } // ActionEventHandler class

    /**
     * Called by an Observable; only the daily count is pushed into its spinner, while the total is
     * still summed from all three spinners.
     */
    public void update(Observable observed, Object arg) {
        theDailyNS.setText(String.valueOf(
                theRotationData.theAPTapes[0]));
        theMediaNeeded3DLabel.setText(String.valueOf(
                (theDailyNS.getNum() + theWeeklyNS.getNum()
                        + theMonthlyNS.getNum())));
    }

    // load job script into the panel components
    public final void loadScript() {
        // A job that is neither kind of rotation job gets default settings; otherwise the stored
        // pool names are shown.
        Debug.out(888,
                "AutoPilotMediaPanel::loadScript() called");
        if (!(theBackupData.theJob instanceof ASQAutoPilotBackupJob)
                && !(theBackupData.theJob instanceof ASQAutoPilotMakeupJob)) {
            // Names are cleared so that an empty prefix is shown; the serial arrays are left as
            // they are and are still displayed below.
            theRotationData.theAPSetName = "";
            theRotationData.theAPPoolName[0] = "";
            theRotationData.theAPPoolName[1] = "";
            theRotationData.theAPPoolName[2] = "";
            int theCount = 0;
            // Default daily count is the number of active job units minus one, so 6 active days
            // gives 5; the weekly default is 5 and the monthly default is 12.
            for (int i = 0; i < 7; i++) {
                ASQJobUnit theJobUnit = theRotationData.getJobUnit(i);
                if (theJobUnit.getJobType() != 0) {
                    theCount++;
                }
            }
            theRotationData.theAPTapes[0] = theCount - 1;
            theRotationData.theAPTapes[1] = 5;
            theRotationData.theAPTapes[2] = 12;

        } else {
            // Rebuilds the choice from the three stored pool names and selects the first one, so
            // the labels below show the daily pool.
            ASQAutoPilotBackupJob theJob
                    = (ASQAutoPilotBackupJob)theBackupData.theJob;
            if (thePoolNameChoice != null)
                thePoolNamePanel.remove(thePoolNameChoice);
            thePoolNameChoice = new Choice();
            thePoolNameChoice.addItem(theRotationData.theAPPoolName[0]);
            thePoolNameChoice.addItem(theRotationData.theAPPoolName[1]);
            thePoolNameChoice.addItem(theRotationData.theAPPoolName[2]);
            thePoolNameChoice.select(0);
            thePoolNamePanel.add("Center", thePoolNameChoice);
            thePoolNamePanel.invalidate();
            thePoolNamePanel.validate();
        }
        // Every branch then shows the index-0 (daily) values and the stored counts; the total is
        // summed from RotationData rather than read back from the spinners.
        theSetNameTF.setText(theRotationData.theAPSetName);
        theBaseSerialNumber3DLabel.setText(
                theRotationData.theAPBaseSerialNumber[0]);
        theNextSerialNumber3DLabel.setText(
                theRotationData.theAPNextSerialNumber[0]);
        theMaxSerialNumber3DLabel.setText(
                theRotationData.theAPMaxSerialNumber[0]);
        theSerialNumberIncrements3DLabel.setText(
                theRotationData.theAPSerialNumberIncrements[0]);
        theDailyNS.setText(String.valueOf(theRotationData.theAPTapes[0]));
        theWeeklyNS.setText(String.valueOf(theRotationData.theAPTapes[1]));
        theMonthlyNS.setText(String.valueOf(theRotationData.theAPTapes[2]));
        theMediaNeeded3DLabel.setText(String.valueOf(theRotationData.theAPTapes[0]
                + theRotationData.theAPTapes[1]
                + theRotationData.theAPTapes[2]));

    }

    /**
     * Does nothing, and does not even store the prefix, when BackupData has no database.
     */
    private final void refreshMediaPoolSettings() {
        if (theBackupData.theDatabase == null) {
            return;
        }

        theSetNameTF.setText(theSetNameTF.getText());
        String theSetName = theSetNameTF.getText();
        // The filter result replaces both the field text and the stored name whenever the two
        // differ, so what is shown always matches what is saved.
        String theNewSetName = CheyUtil.mediaPoolNameFilter(theSetName);
        if (!theNewSetName.equals(theSetName)) {
            theSetNameTF.setText(theNewSetName);
            theSetName = theNewSetName;
        }
        theRotationData.theAPSetName = theSetName;
        // An empty prefix restores the placeholder choice and clears the labels and serial arrays;
        // pool names, owners and held pools are left as they were.
        if (theSetName.equals("")) {
            thePoolNamePanel.remove(thePoolNameChoice);
            thePoolNameChoice = new Choice();
            thePoolNameChoice.addItem(" ");
            thePoolNamePanel.add("Center", thePoolNameChoice);
            thePoolNamePanel.invalidate();
            thePoolNamePanel.validate();
            theBaseSerialNumber3DLabel.setText("");
            theNextSerialNumber3DLabel.setText("");
            theMaxSerialNumber3DLabel.setText("");
            theSerialNumberIncrements3DLabel.setText("");
            for (int i = 0; i < 3; i++) {
                theRotationData.theAPBaseSerialNumber[i]="";
                theRotationData.theAPNextSerialNumber[i]="";
                theRotationData.theAPMaxSerialNumber[i]="";
                theRotationData.theAPSerialNumberIncrements[i]="";
            }
            return;
        }

        // Pool names add a fixed suffix to the prefix; for example, "ABC" gives "ABC_DLY",
        // "ABC_WLY" and "ABC_MLY".
        theRotationData.theAPPoolName[0] = new StringBuffer(String.valueOf(theSetName)).append("_DLY").toString();
        theRotationData.theAPPoolName[1] = new StringBuffer(String.valueOf(theSetName)).append("_WLY").toString();
        theRotationData.theAPPoolName[2] = new StringBuffer(String.valueOf(theSetName)).append("_MLY").toString();

        theStatusLabel.setText("");
        thePoolNamePanel.remove(thePoolNameChoice);
        thePoolNameChoice = new Choice();
        thePoolNameChoice.addItem(theRotationData.theAPPoolName[0]);
        thePoolNameChoice.addItem(theRotationData.theAPPoolName[1]);
        thePoolNameChoice.addItem(theRotationData.theAPPoolName[2]);
        // The fresh Choice needs its own listener, because the one attached in init belongs to the
        // instance that was just removed.
        thePoolNameChoice.addItemListener(new ItemEventHandler());
        thePoolNamePanel.add("Center", thePoolNameChoice);
        thePoolNamePanel.invalidate();
        thePoolNamePanel.validate();

        // Releases the pools held from the previous refresh. Each slot is cleared before
        // destructor runs, so the slot ends up null even when destructor throws.
        for (int i = 0; i < 3; i++) {
            try
            {
               theMediaPool = theRotationData.theAPMediaPool[i];
               theRotationData.theAPMediaPool[i] = null;
               if (theMediaPool != null)
               {
                  theMediaPool.destructor();
               }
            }
            catch(Exception e1)
            {
               e1.printStackTrace();
            }

          }

        // These holders are shared by all three passes, so each pass reads whatever the latest get
        // or getSerialInfo call wrote into them.
        PString theDummyString = new PString();
        PInteger theCreateDate = new PInteger();
        PString theOwner = new PString();
        PString theBaseSerialNumber = new PString();
        PString theNextSerialNumber = new PString();
        PString theMaxSerialNumber = new PString();
        PString theSerialNumberIncrements
                = new PString();
        PInteger theRetentionPeriod = new PInteger();
        PInteger theMinTapesInSaveSet = new PInteger();
        for (int i = 0; i < 3; i++) {

            try
            {

                theMediaPool = null;
                // The pool is first built with its derived name only so that exists() can be
                // checked.
                theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                theMediaPool.constructor(theBackupData.theDatabase.objectHandler, theRotationData.theAPPoolName[i]);

                // For a missing pool, the named object is destroyed and replaced by an unnamed one
                // whose getSerialInfo supplies serial values. The owner becomes the domain user,
                // there is no create date, the existed flag is false and the counts fall back to
                // their defaults.
                if (theMediaPool.exists().intValue() == 0) {
                    Debug.out(888,
                            new StringBuffer("AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool ").append(theRotationData.theAPPoolName[i]).append(" does not exist.").toString());
                    theMediaPool.destructor();
                    theMediaPool = null;
                    theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    theMediaPool.constructor(theBackupData.theDatabase.objectHandler);
                    theMediaPool.getSerialInfo(theBaseSerialNumber,
                            theNextSerialNumber, theMaxSerialNumber,
                            theSerialNumberIncrements);
                    theRotationData.theAPPoolOwner[i] = theBackupData.theDomainUsername;
                    theRotationData.theAPCreateDate[i] = null;
                    theRotationData.isAPMediaPoolExisted[i] = false;
                    // The daily default comes from the active job units, for example 5 active
                    // units give 4; the weekly and monthly defaults are the same 5 and 12 that
                    // loadScript uses.
                    if (i == 0)
                    theRotationData.theAPTapes[0] = getDailyTapeNumber();
                    else if (i == 1)
                    theRotationData.theAPTapes[1] = 5;
                    else if (i == 2)
                    theRotationData.theAPTapes[2] = 12;
                } else {
                    Debug.out(888,
                            new StringBuffer("AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool ").append(theRotationData.theAPPoolName[i]).append(" exists.").toString());
                    // For an existing pool, get fills the holders in one call; the first two
                    // outputs both go into one dummy holder that is never read. The stored minimum
                    // per save set plus one becomes the count, so a minimum of 4 shows as 5.
                    theMediaPool.get(theDummyString, theDummyString,
                            theOwner, theCreateDate, theRetentionPeriod,
                            theBaseSerialNumber, theNextSerialNumber,
                            theMaxSerialNumber, theSerialNumberIncrements,
                            theMinTapesInSaveSet);
                    theRotationData.theAPTapes[i]
                            = theMinTapesInSaveSet.value.intValue() + 1;
                    theRotationData.theAPPoolOwner[i] = theOwner.value;

                    theRotationData.theAPCreateDate[i]
                            = theCreateDate.value;
                    theRotationData.isAPMediaPoolExisted[i] = true;

                }
                // The slot takes ownership of this pool whether or not it existed, and the serial
                // values read in either branch are copied out.
                theRotationData.theAPMediaPool[i] = theMediaPool;
                theRotationData.theAPBaseSerialNumber[i]
                        = theBaseSerialNumber.value;
                theRotationData.theAPNextSerialNumber[i]
                        = theNextSerialNumber.value;
                theRotationData.theAPMaxSerialNumber[i]
                        = theMaxSerialNumber.value;
                theRotationData.theAPSerialNumberIncrements[i]
                        = theSerialNumberIncrements.value;
               }
               catch(Exception e1)
               {
                  e1.printStackTrace();
                  // On failure the pool is destroyed only if it was not already stored in its
                  // slot; the slot was cleared earlier, so any pool not yet stored is released
                  // here.
                  if (theMediaPool != null && theMediaPool != theRotationData.theAPMediaPool[i])
                  {
                     try
                     {
                        theMediaPool.destructor();
                     }
                     catch(Exception e2)
                     {
                        e2.printStackTrace();
                     }
                  }
               }
        }
        // Retention follows the same formulas as the spinner handlers; for example, weekly 5 gives
        // 34 and monthly 12 gives 343.
        theRotationData.theAPRetension[0] = 6;
        theRotationData.theAPRetension[1] = theRotationData.theAPTapes[1]
                * 7 - 1;
        theRotationData.theAPRetension[2] = theRotationData.theAPTapes[2]
                * 29 - 5;
        // The labels show the daily pool, which matches the first item of the rebuilt choice.
        theOwnerName3DLabel.setText(theRotationData.theAPPoolOwner[0]);
        theBaseSerialNumber3DLabel.setText(
                theRotationData.theAPBaseSerialNumber[0]);
        theNextSerialNumber3DLabel.setText(
                theRotationData.theAPNextSerialNumber[0]);
        theMaxSerialNumber3DLabel.setText(
                theRotationData.theAPMaxSerialNumber[0]);
        theSerialNumberIncrements3DLabel.setText(
                theRotationData.theAPSerialNumberIncrements[0]);
        // Because the text listeners are attached in init, these setText calls also fire
        // textValueChanged, which recomputes the same counts and total from the spinners.
        theDailyTF.setText(String.valueOf(theRotationData.theAPTapes[0]));
        theWeeklyTF.setText(String.valueOf(theRotationData.theAPTapes[1]));
        theMonthlyTF.setText(String.valueOf(theRotationData.theAPTapes[2]));
        theMediaNeeded3DLabel.setText(String.valueOf(theRotationData.theAPTapes[0]
                + theRotationData.theAPTapes[1]
                + theRotationData.theAPTapes[2]));
    }

}
