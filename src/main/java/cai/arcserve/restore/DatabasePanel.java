/*
 * Builds a labelled Database box holding three checkboxes in one CheckboxGroup, so only one of the
 * detail, summary-only and no-record choices is selected at a time, with detail selected at start.
 * The choice lives in the checkbox fields; the shown code keeps the RestoreData reference but
 * never reads or writes it.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class DatabasePanel extends Panel
{
    RestoreData theRestoreData;
    CheckboxGroup group;
    Checkbox theRecordDetailCB;
    Checkbox theRecordSummaryCB;
    Checkbox theRecordNoneCB;
    public DatabasePanel( RestoreData theRestoreData )
    {
        init( theRestoreData);
    }

    private void init( RestoreData theRestoreData )
    {
        // One GridBagLayout and one constraints object serve all three checkboxes; setConstraints
        // stores a copy, so changing the insets later affects only the boxes added after the
        // change.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        Debug.out(999, "DatabasePanel::init() called");

        this.theRestoreData = theRestoreData;

        setLayout( new PillarLayout() );

        LabelPanel theLabelPanel = new LabelPanel( StringSet.getString( "Database" ) );
        theLabelPanel.setFont( ManagerData.theDialogFont );
        theLabelPanel.setLayout(gbl);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row after each checkbox, which stacks the three vertically, with WEST
        // keeping them left-aligned.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(5, 5, 0, 5);

        group = new CheckboxGroup();
        theRecordDetailCB = 
            new Checkbox( StringSet.getString("Record.Detail.Information"), group, true );
        theRecordDetailCB.setFont( ManagerData.theDialogFont );
        gbl.setConstraints( theRecordDetailCB, gbc );
        theLabelPanel.add( theRecordDetailCB );

        // Only the first checkbox gets a 5-pixel top gap; the later ones sit directly below it.
        gbc.insets = new Insets(0, 5, 0, 5);

        theRecordSummaryCB = new Checkbox(
            StringSet.getString("Record.Job.and.Session.Information.Only"), group, false );
        theRecordSummaryCB.setFont( ManagerData.theDialogFont );
        gbl.setConstraints( theRecordSummaryCB, gbc );
        theLabelPanel.add( theRecordSummaryCB );


        // Only the first checkbox passes true. In a CheckboxGroup that makes it the selected one,
        // so theRecordDetailCB starts selected.
        theRecordNoneCB = new Checkbox(
            StringSet.getString("Do.not.Record.Job.and.Session.Information"), group, false );
        theRecordNoneCB.setFont( ManagerData.theDialogFont );
        gbl.setConstraints( theRecordNoneCB, gbc );
        theLabelPanel.add( theRecordNoneCB );
 
		add(theLabelPanel);

        Debug.out(999, "DatabasePanel::init() finished");
    }
}
