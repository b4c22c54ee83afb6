/*
 * Shows a dialog for the database's automatic job-record pruning and purging schedules and its
 * maximum size. Its values are read from and written back to backEndManager.dbServerData. The
 * constructor runs init, which calls opening to lock parts of the main frame, builds three grouped
 * panels, then calls load to copy the server's config Vector (indices 0 to 11) into the controls.
 * A shared CheckboxListener enables or greys each group's controls as its checkbox changes, and
 * load applies the same rule to the loaded state. process sends the controls back to setConfig in
 * the same field order, and closing restores the frame before disposing.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class ConfigureDialog extends QueryDialogBase {
    
        /**
         * Supplies the config data, the main frame and help; it must be set before init runs,
         * because opening, load and the centering call all use it.
         */
        BackEndManager backEndManager;
    
        /**
         * Number of units for each rule; init gives both a minimum of 1.
         */
        NumSpinner pruneNumTF, purgeNumTF;
        TimeSpinner pruneStartTimeTF, purgeStartTimeTF;

        /**
         * Unit choices, in the order days, months, years; load and process translate between the
         * selected index and the server's unit code.
         */
        Choice pruneCH, purgeCH;
        CheckboxPanel pruneP, purgeP;

        Checkbox pruneCB, purgeCB;
        CheckboxListener cbListener;
        
        /**
         * Maximum database size, shown beside the MByte label; unlike the count fields it allows
         * 0.
         */
        DBNumSpinner dbSizeTF;

        /**
         * Elements 10 and 11 of the loaded config. flags is never edited here and process passes
         * it back as loaded, so it stays null if load failed before reaching it.
         */
        Integer dbSize, flags;

        Label pruneOlderL, pruneStartTimeL;
        WMLabel pruneCommentL;

        Label purgeOlderL, purgeStartTimeL;
        WMLabel purgeCommentL;

    public ConfigureDialog(Frame parent, String title, boolean modal,
		BackEndManager bem) {
    	super(parent, title, modal);

	backEndManager = bem;

	init();
    }

    /**
     * One instance serves both group checkboxes. It compares the event source with pruneCB and
     * purgeCB and sets that group's spinner, time field, unit choice and three labels to the
     * checkbox's new state; events from any other source are ignored. load repeats the same rule,
     * so a control added to a group must be handled in both places.
     */
    class CheckboxListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            
            ItemSelectable cb = e.getItemSelectable();
            
            if ( cb == pruneCB ) {

                boolean pruneEnabled = pruneCB.getState();

                if ( !pruneEnabled ) {

                    pruneNumTF.setEnabled(false);
                    pruneStartTimeTF.setEnabled(false);
                    pruneCH.setEnabled(false);

                    pruneOlderL.setEnabled(false);
                    pruneStartTimeL.setEnabled(false);
                    
                    pruneCommentL.setEnabled(false);

                } else {
                    
                    pruneNumTF.setEnabled(true);
                    pruneStartTimeTF.setEnabled(true);
                    pruneCH.setEnabled(true);

                    pruneOlderL.setEnabled(true);
                    pruneStartTimeL.setEnabled(true);
                    
                    pruneCommentL.setEnabled(true);
                }

            } else if ( cb == purgeCB ) {

                boolean purgeEnabled = purgeCB.getState();

                if ( !purgeEnabled ) {
                    
                    purgeNumTF.setEnabled(false);
                    purgeStartTimeTF.setEnabled(false);
                    purgeCH.setEnabled(false);

                    purgeOlderL.setEnabled(false);
                    purgeStartTimeL.setEnabled(false);
                    
                    purgeCommentL.setEnabled(false);

                } else {

                    purgeNumTF.setEnabled(true);
                    purgeStartTimeTF.setEnabled(true);
                    purgeCH.setEnabled(true);

                    purgeOlderL.setEnabled(true);
                    purgeStartTimeL.setEnabled(true);
                    
                    purgeCommentL.setEnabled(true);
                }
            }
        }
    }

    /**
     * Each group panel gets its own layout and constraints. Rows 0-2 hold the comment, row 3 the
     * older-than line and row 4 the start time. The label sits in columns 0-1, the spinner in
     * column 2 and the unit choice in column 3.
     */
    private void init() {
        
        opening();

        // set the background to lightGray
        setBackground(java.awt.Color.lightGray);

        setFont(GlobalSetting.theDialogFont);

        // Created before the checkboxes so both can register the same listener.
        cbListener = new CheckboxListener();

        // create a CheckboxPanel
        pruneP = new CheckboxPanel(DBStringSet.getString("AutoPruneJobsCheckBox"));

        MyGridBagLayout pruneGbl = new MyGridBagLayout();
        GridBagConstraints pruneGbc = new GridBagConstraints();

        pruneP.setLayout(pruneGbl);

        // add a listener
        pruneCB = pruneP.getCheckbox();
        pruneCB.addItemListener(cbListener);
        // tabSeq receives, in order, the prune checkbox, count field and unit choice, then the
        // same three for purge, then the size field.
        tabSeq.addElement(pruneCB);
        
        // add prune comment
        
        pruneCommentL = new WMLabel(DBStringSet.getString("PruneJobComment"));
        // A fill of 0 is GridBagConstraints.NONE; the comment spans four columns and three rows
        // from the top-left corner, with its own wider left inset.
        setGBC(pruneCommentL, pruneGbl, pruneGbc, 0, 0, 0, 0, 0, 4, 3,
            	new Insets(5, 7, 5, 5));
            	
       pruneP.add(pruneCommentL);

        // add pruneOlderLabel
        pruneOlderL = new Label(DBStringSet.getString("PrunejobrecordsolderthanLabel"));
        setGBC(pruneOlderL, pruneGbl, pruneGbc, 0, 0, 0, 0, 3, 2, 1);
        pruneP.add(pruneOlderL);

	// add pruneNumTF
        pruneNumTF = new NumSpinner(0, 3);

        // add minimum 1 constraint to pruneNumTF
        pruneNumTF.setMin(1);

        tabSeq.addElement(pruneNumTF.getTextField());
        setGBC(pruneNumTF, pruneGbl, pruneGbc, 0, 0, 0, 2, 3, 1, 1);
        pruneP.add(pruneNumTF);

        // add pruneCH
        pruneCH = new Choice();
        // The item order must match the index-to-code mapping in load and process.
        pruneCH.add(DBStringSet.getString("DaysChoice"));
        pruneCH.add(DBStringSet.getString("MonthsChoice"));
        pruneCH.add(DBStringSet.getString("YearsChoice"));
        tabSeq.addElement(pruneCH);

        setGBC(pruneCH, pruneGbl, pruneGbc, 0, 0, 0, 3, 3, 1, 1);
        pruneP.add(pruneCH);

        // add pruneStartTime
        pruneStartTimeL = new Label(DBStringSet.getString("StartingdailyatLabel"));
        setGBC(pruneStartTimeL, pruneGbl, pruneGbc, 0, 0, 0, 0, 4, 2, 1);
        pruneP.add(pruneStartTimeL);

        // add pruneStartTimeTF
        pruneStartTimeTF = new TimeSpinner(0, 0);
        setGBC(pruneStartTimeTF, pruneGbl, pruneGbc, 0, 0, 0, 2, 4, 1, 1);
        pruneP.add(pruneStartTimeTF);

        // create purgeP
        purgeP = new CheckboxPanel(DBStringSet.getString("AutoPurgeJobsCheckBox"));
        MyGridBagLayout purgeGbl = new MyGridBagLayout();
        GridBagConstraints purgeGbc = new GridBagConstraints();

        purgeP.setLayout(purgeGbl);

        // add a listener
        purgeCB = purgeP.getCheckbox();
        purgeCB.addItemListener(cbListener);
        tabSeq.addElement(purgeCB);
        
        // add purge comment
        
        purgeCommentL = new WMLabel(DBStringSet.getString("PurgeJobComment"));
        setGBC(purgeCommentL, purgeGbl, purgeGbc, 0, 0, 0, 0, 0, 4, 3,
            	new Insets(5, 7, 5, 5));
            	
       purgeP.add(purgeCommentL);

        // add purgeOlderLabel
        purgeOlderL = new Label(DBStringSet.getString("PurgejobrecordsolderthanLabel"));
        setGBC(purgeOlderL, purgeGbl, purgeGbc, 0, 0, 0, 0, 3, 2, 1);
        purgeP.add(purgeOlderL);

	// add purgeNumTF
        purgeNumTF = new NumSpinner(0, 3);
        // add minimum 1 constraint to purgeNumTF
        purgeNumTF.setMin(1);
        tabSeq.addElement(purgeNumTF.getTextField());
        setGBC(purgeNumTF, purgeGbl, purgeGbc, 0, 0, 0, 2, 3, 1, 1);
        purgeP.add(purgeNumTF);

        // add purgeCH
        purgeCH = new Choice();
        purgeCH.add(DBStringSet.getString("DaysChoice"));
        purgeCH.add(DBStringSet.getString("MonthsChoice"));
        purgeCH.add(DBStringSet.getString("YearsChoice"));
        tabSeq.addElement(purgeCH);
        setGBC(purgeCH, purgeGbl, purgeGbc, 0, 0, 0, 3, 3, 1, 1);
        purgeP.add(purgeCH);

        // add purgeStartTimeLabel
        purgeStartTimeL = new Label(DBStringSet.getString("StartingdailyatLabel"));
        setGBC(purgeStartTimeL, purgeGbl, purgeGbc, 0, 0, 0, 0, 4, 2, 1);
        purgeP.add(purgeStartTimeL);

        // add purgeStartTimeTF
        purgeStartTimeTF = new TimeSpinner(0, 0);
        setGBC(purgeStartTimeTF, purgeGbl, purgeGbc, 0, 0, 0, 2, 4, 1, 1);
        purgeP.add(purgeStartTimeTF);


        // create dbSizeP
        // database size panel
        LabelPanel dbSizeP = new LabelPanel(DBStringSet.getString("MaximumDatabaseSizeLabel"));

        MyGridBagLayout dbgbl = new MyGridBagLayout();
        GridBagConstraints dbgbc = new GridBagConstraints();

        dbSizeP.setLayout(dbgbl);

        // add Size Label
        Label ttL = new Label(DBStringSet.getString("SizeLabel"));

        setGBC(ttL, dbgbl, dbgbc, 0, 0, 0, 0, 0, 1, 1);

        dbSizeP.add(ttL);

        // add dbSizeTF
        dbSizeTF = new DBNumSpinner(0, 10);
        dbSizeTF.setMin(0);
        setGBC(dbSizeTF, dbgbl, dbgbc, 0, 0, 0, 1, 0, 2, 1);
        dbSizeP.add(dbSizeTF);
        tabSeq.addElement(dbSizeTF.getTextField());

        // add MByte Label
        Label mbL = new Label(DBStringSet.getString("MByteLabel"));
        setGBC(mbL, dbgbl, dbgbc, 0, 0, 0, 3, 0, 1, 1);
        dbSizeP.add(mbL);

        Panel centerP = new Panel();
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        centerP.setLayout(gbl);
        // pruneP
        setGBC(pruneP, gbl, gbc, GridBagConstraints.HORIZONTAL, 1, 0, 0, 0, 1, 5);
        centerP.add(pruneP);
        // purgeP
        setGBC(purgeP, gbl, gbc, GridBagConstraints.HORIZONTAL, 1, 0, 0, 5, 1, 5);
        centerP.add(purgeP);
        // dbSizeP
        setGBC(dbSizeP, gbl, gbc, GridBagConstraints.HORIZONTAL, 1, 0, 0, 10, 1, 1);
        centerP.add(dbSizeP);

        setCenterPanel(centerP);

        // from server side
        load();

        // pack runs after load, so the preferred size takes the loaded text into account.
        pack();
        setSize(getPreferredSize());

        // center the window
        CheyUtil.centerWindow(this, backEndManager.frame);
    }

    /**
     * Element layout: 0-4 are the prune count, unit code, hour, minute and enabled flag; 5-9 are
     * the same for purge; 10 is the size; 11 is flags. A short Vector or an element of the wrong
     * type throws. The error is caught below and shown in an error box, and controls already
     * filled keep their new values.
     */
    public void load() {

	try {

            Vector v = backEndManager.dbServerData.getConfig();
            Debug.out(Debug.DATABASE, "ConfigureDialog load() -- " + v);

            // auto-prune
	
            pruneNumTF.setText(((Integer)v.elementAt(0)).toString());

            // Unit code 1 selects days and 2 selects months; any other value, for example 4,
            // selects years.
            if ( ((Integer)v.elementAt(1)).intValue() == 1 )
	        pruneCH.select(0);
	    else if ( ((Integer)v.elementAt(1)).intValue() == 2 )
	        pruneCH.select(1);
	    else
	        pruneCH.select(2);

	    pruneStartTimeTF.setTime(((Integer)v.elementAt(2)).intValue(), 
		((Integer)v.elementAt(3)).intValue());

	    boolean pruneEnabled = ((Boolean)v.elementAt(4)).booleanValue();

	    // The panel state sets the checkbox, and the enabling below is done directly, matching
	    // CheckboxListener.
	    pruneP.setState(pruneEnabled);
	
	    if ( !pruneEnabled ) {

		pruneNumTF.setEnabled(false);
		pruneStartTimeTF.setEnabled(false);
		pruneCH.setEnabled(false);

                pruneOlderL.setEnabled(false);
                pruneStartTimeL.setEnabled(false);

                pruneCommentL.setEnabled(false);

	    } else {

		pruneNumTF.setEnabled(true);
		pruneStartTimeTF.setEnabled(true);
		pruneCH.setEnabled(true);
              
                pruneOlderL.setEnabled(true);
                pruneStartTimeL.setEnabled(true);
                
                pruneCommentL.setEnabled(true);

	    }

	    // auto-purge

	    purgeNumTF.setText(((Integer)v.elementAt(5)).toString());

            if ( ((Integer)v.elementAt(6)).intValue() == 1 )
	        purgeCH.select(0);
	    else if ( ((Integer)v.elementAt(6)).intValue() == 2 )
	        purgeCH.select(1);
	    else
	        purgeCH.select(2);

	    purgeStartTimeTF.setTime(((Integer)v.elementAt(7)).intValue(), 
		((Integer)v.elementAt(8)).intValue());

	    boolean purgeEnabled = ((Boolean)v.elementAt(9)).booleanValue();

	    purgeP.setState(purgeEnabled);
	
	    if ( !purgeEnabled ) {

		purgeNumTF.setEnabled(false);
		purgeStartTimeTF.setEnabled(false);
		purgeCH.setEnabled(false);

                purgeOlderL.setEnabled(false);
                purgeStartTimeL.setEnabled(false);

                purgeCommentL.setEnabled(false);

	    } else {

		purgeNumTF.setEnabled(true);
		purgeStartTimeTF.setEnabled(true);
		purgeCH.setEnabled(true);
                
                purgeOlderL.setEnabled(true);
                purgeStartTimeL.setEnabled(true);

                purgeCommentL.setEnabled(true);

	    }

	    // database size
	    dbSize = (Integer)v.elementAt(10);

	    // A null size leaves the field at its initial value.
	    if ( dbSize != null ) {

                dbSizeTF.setText(dbSize.toString());
            }
	    
	    flags = (Integer)v.elementAt(11);
	    
	    repaint();

	} catch (Exception ex) {

            System.out.println("Exception in loading -- " + ex);

	    new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
		MsgBox.MsgTypeError, DBStringSet.getString("CannotGetConfigureInfoError"),
                -1).setVisible(true);
        }
    }

    /**
     * The prune checkbox gets focus before the dialog is shown, so keyboard input starts at the
     * top group.
     */
    public void setVisible(boolean show) {

        if ( show ) {

            pruneP.getCheckbox().requestFocus();
        }

        super.setVisible(show);

    }

    // virtual function from base class

    protected boolean process() {

	// Returns true only after setConfig completes. The unit choice maps back as index 0 to 1, 1 to
	// 2 and 2 to 4. A loaded code of 4 therefore shows years and is sent back as 4, and any other
	// code shown as years is also sent back as 4.
	try {

	    // read the content of "pruneNumTF"
	    String numS = pruneNumTF.getText().trim();
	    // The text is trimmed, so " 12 " parses to 12; text such as "3x" throws
	    // NumberFormatException, which is handled below.
	    int num = Integer.parseInt(numS);
	    Integer pruneOlderThan = new Integer(num);

	    Integer pruneDayOrMonthOrYear;

	    if ( pruneCH.getSelectedIndex() == 0 )
		pruneDayOrMonthOrYear = new Integer(1);
	    else if ( pruneCH.getSelectedIndex() == 1 )
		pruneDayOrMonthOrYear = new Integer(2);
	    else
		pruneDayOrMonthOrYear = new Integer(4);
		
	    Integer pruneStartTimeHour = new Integer(pruneStartTimeTF.getHours());
	    Integer pruneStartTimeMin = new Integer(pruneStartTimeTF.getMinutes());

	    Boolean pruneEnable = new Boolean(pruneCB.getState());

	    // read the content of "purgeNumTF"
	    
	    numS = purgeNumTF.getText().trim();
	    num = Integer.parseInt(numS);
	    Integer purgeOlderThan = new Integer(num);
	    
	    Integer purgeDayOrMonthOrYear;

	    if ( purgeCH.getSelectedIndex() == 0 )
		purgeDayOrMonthOrYear = new Integer(1);
	    else if ( purgeCH.getSelectedIndex() == 1 )
		purgeDayOrMonthOrYear = new Integer(2);
	    else
		purgeDayOrMonthOrYear = new Integer(4);

	    Integer purgeStartTimeHour = new Integer(purgeStartTimeTF.getHours());
	    Integer purgeStartTimeMin = new Integer(purgeStartTimeTF.getMinutes());

	    Boolean purgeEnable = new Boolean(purgeCB.getState());

	    // read the content of dbSizeTF
	    dbSize = new Integer(dbSizeTF.getNum());

            Debug.out(Debug.DATABASE, "ConfigureDialog process() -- " +
		pruneOlderThan + pruneDayOrMonthOrYear +
		pruneStartTimeHour + pruneStartTimeMin + pruneEnable +
		purgeOlderThan + purgeDayOrMonthOrYear +
		purgeStartTimeHour + purgeStartTimeMin + purgeEnable +
		dbSize + flags);
 
	    // The arguments follow the order of the Vector from getConfig, with flags returned as
	    // loaded.
	    backEndManager.dbServerData.setConfig(pruneOlderThan,
		pruneDayOrMonthOrYear, pruneStartTimeHour, pruneStartTimeMin,
		pruneEnable, purgeOlderThan, purgeDayOrMonthOrYear, purgeStartTimeHour,
		purgeStartTimeMin, purgeEnable, dbSize, flags);

        } catch (NumberFormatException e) {

	    // A count field that fails to parse ends up here, before anything is sent to the server.
	    new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 
		MsgBox.MsgTypeError,
		DBStringSet.getString("DBsizeNotIntegerError"), 1).setVisible(true);

	    return false;

	} catch (Exception e) {

	    // Any other failure, including one thrown by setConfig, shows a generic error and returns
	    // false.
	    new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
				    MsgBox.MsgTypeError,
				    DBStringSet.getString("CannotGetConfigureInfoException"),
		-1
	    ).setVisible(true);

	    return false;
	}

	// success...
	return true;
    }

    /**
     * Opens help keyed by this class's full name, with "0" as the second argument; it always
     * returns true.
     */
    protected boolean help() {

        backEndManager.helpDir.showDocument(getClass().getName(), "0");
        return true;
    }

    /**
     * Writes every field into the one shared GridBagConstraints and registers it.
     * GridBagLayout.setConstraints stores a copy, so reusing gbc for the next component leaves
     * earlier ones unchanged. The anchor is always NORTHWEST.
     */
    private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc,
	int fill, double weightx, double weighty, int x, int y, int w, int h,
	Insets insets) {

      	gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = fill;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = insets;
        gbl.setConstraints(c, gbc);
    }

    /**
     * Same as above, but with default insets of 5 pixels on the left and right and none above or
     * below.
     */
    private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc,
	int fill, double weightx, double weighty, int x, int y, int w, int h) {

      	gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = fill;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 5, 0, 5);		// default insets
        gbl.setConstraints(c, gbc);
    }
    
    // virtual function from base class
    
    protected void opening() {
    
        // Called from init before any controls exist; it disables the main frame's top panel and
        // refresh item while the dialog is up.
        backEndManager.changeCursor(1);
        backEndManager.frame.dbTopPanel.setEnabled(false);
        backEndManager.frame.refreshMI.setEnabled(false);
    }
    
    // virtual function from base class
    
    protected void closing() {
    
        // Undoes opening, then hides and disposes of the dialog, so it is not reused after
        // closing.
        backEndManager.frame.dbTopPanel.setEnabled(true);
        backEndManager.frame.refreshMI.setEnabled(true);
        backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
        setVisible(false);
        dispose();
    }
}
