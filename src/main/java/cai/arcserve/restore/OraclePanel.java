/*
 * Builds the Oracle restore options panel: a user name and masked password group, plus two
 * checkboxes for agent options. refresh binds an OracleData object and copies its values into the
 * widgets. After that, the text and item listeners write user edits back into that same object and
 * set isDirty. refresh must run before any user edit, because the listeners dereference
 * theOracleData. All controls are added to a tab sequence, which the FormPanel uses to order them.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class OraclePanel extends Panel
                         implements UpdatePanel,
                         			TextListener,
                         			ItemListener
{
    RestoreData	  theRestoreData;

    TextField             theUserNameTF;
    TextField             theUserPasswordTF;

    Checkbox			  theRestoreControlFileCB;
    Checkbox			  theOverwriteExistingLogCB;
    
    
    OracleData			  theOracleData;
    FormPanel             theFormPanel;
    /**
     * Controls in the order they are added; handed to the FormPanel as its tab sequence.
     */
    Vector                theTabSeq = new Vector();

    public OraclePanel(RestoreData aRestoreData)
    {
        init(aRestoreData);
    }

    protected void init(RestoreData aRestoreData)
    {
        Debug.out(999,
                  "OraclePanel::init() called");

        theRestoreData = aRestoreData;
        
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                                                new Insets(10,10,10,10) ) );

        Panel thePanel = new Panel();
        thePanel.setLayout( new PillarLayout( 10 ) );

        GridBagLayout     gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        LabelPanel theLabelPanel = new LabelPanel(StringSet.getString("Oracle.DB.User.Info"));
        theLabelPanel.setLayout( gbl );
        theLabelPanel.setFont( ManagerData.theDialogFont );

        gbc.fill      = GridBagConstraints.NONE;
        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridheight= 1;
        gbc.weightx   = 1.0;
        gbc.weighty   = 0.0;

        gbc.gridwidth = 1;
        Label theLabel = new Label(StringSet.getString("User.Name_"));
        theLabel.setFont( ManagerData.theDialogFont );
        gbl.setConstraints(theLabel, gbc);
        theLabelPanel.add(theLabel);

        theUserNameTF = new TextField("",15);
        theUserNameTF.setFont(ManagerData.theDialogFont );
        theUserNameTF.addTextListener( this );
        gbc.weightx   = 1.0;
        // REMAINDER ends the grid row, so each label and its field share one row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theUserNameTF, gbc);
        theLabelPanel.add(theUserNameTF);
        theTabSeq.addElement( theUserNameTF );

        gbc.fill      = GridBagConstraints.NONE;
        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.gridheight= 1;
        gbc.weightx   = 0.0;
        gbc.weighty   = 0.0;

        theLabel = new Label(StringSet.getString("User.Password_"));
        theLabel.setFont( ManagerData.theDialogFont );
        gbl.setConstraints(theLabel, gbc);
        theLabelPanel.add(theLabel);

        theUserPasswordTF = new TextField("",15);
        theUserPasswordTF.setFont(ManagerData.theDialogFont );
        theUserPasswordTF.addTextListener( this );
        theUserPasswordTF.setEchoChar('*');
        gbc.weightx   = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theUserPasswordTF, gbc);
        theLabelPanel.add(theUserPasswordTF);
        theTabSeq.addElement( theUserPasswordTF );

        // Fresh layout and constraints for the second group, so settings from the first group do
        // not carry over.
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();

        LabelPanel restoreModePanel = new LabelPanel(StringSet.getString("Oracle.Agent.Options"));
        restoreModePanel.setLayout( gbl );
        restoreModePanel.setInnerMargin(GlobalSetting.getInnerMargin());
        restoreModePanel.setFont( ManagerData.theDialogFont );

        gbc.fill      = GridBagConstraints.NONE;
        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridheight= 1;
        gbc.weightx   = 1.0;
        gbc.weighty   = 0.0;
        // With REMAINDER, each checkbox takes a full row of its own.
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        theRestoreControlFileCB 	= new Checkbox(StringSet.getString("Restore.Control.File"));
        theRestoreControlFileCB.addItemListener( this );
        theRestoreControlFileCB.setFont(   ManagerData.theDialogFont );
        gbl.setConstraints( theRestoreControlFileCB, gbc );
        restoreModePanel.add( theRestoreControlFileCB );
        theTabSeq.addElement( theRestoreControlFileCB );

        theOverwriteExistingLogCB   = new Checkbox(StringSet.getString("Overwrite.Existing.Log"));
        theOverwriteExistingLogCB.addItemListener( this );
        theOverwriteExistingLogCB.setFont(   ManagerData.theDialogFont );
        gbl.setConstraints( theOverwriteExistingLogCB, gbc );
        restoreModePanel.add( theOverwriteExistingLogCB );
        theTabSeq.addElement( theOverwriteExistingLogCB );

        thePanel.add( theLabelPanel );
        thePanel.add( restoreModePanel );

        theFormPanel.add( thePanel );
        theFormPanel.setTabSequence( theTabSeq );

        setLayout( new BorderLayout());
        add("Center",theFormPanel);
        Debug.out(999,
        "OraclePanel::init() finished");
    }

    /**
     *  For TextListener
     */
    public void textValueChanged( TextEvent te)
    {
    	// Comparing with the stored value means setting the same text, as refresh does, leaves
    	// isDirty false. Only a real change is copied in and flagged.
    	if( te.getSource() == theUserNameTF
    	    && !theUserNameTF.getText().equals( theOracleData.theDBUserName ))
    	{
    		theOracleData.theDBUserName  = theUserNameTF.getText();
    		theOracleData.isDirty 		= true;
    	}
    	else if( te.getSource() == theUserPasswordTF
    	         && !theUserPasswordTF.getText().equals( theOracleData.theDBPassword ))
    	{
    		theOracleData.theDBPassword  = theUserPasswordTF.getText();
    		theOracleData.isDirty 		= true;
    	}
    }

    /**
     *   For item listener
     */
    public void itemStateChanged( ItemEvent ie )
    {
        // Marks the data dirty on every toggle, even if the box ends up back in its original
        // state.
        if (ie.getSource() == theRestoreControlFileCB)
        {
            theOracleData.isRestoreControlFile = theRestoreControlFileCB.getState();
            theOracleData.isDirty = true;
        }
        else if( ie.getSource() == theOverwriteExistingLogCB)
        {
        	theOracleData.isOverwriteExistingLog = theOverwriteExistingLogCB.getState();
        	theOracleData.isDirty = true;
        }
    }

    public static final String name()
    {
        return( StringSet.getString("Oracle.Option"));
    }

    /**
     * Casts to OracleData, so any other type throws ClassCastException. isDirty is cleared before
     * the widgets are filled, so filling them does not count as an edit.
     */
    public final void refresh(Object data)
    {
    	theOracleData = (OracleData) data;
    	theOracleData.isDirty = false;
    	
    	theUserNameTF.setText( theOracleData.theDBUserName );
    	theUserPasswordTF.setText( theOracleData.theDBPassword );
    	
    	if( theOracleData.theObjType == 22)  // control file restore is not offered for this object type
    	{
    		theRestoreControlFileCB.setEnabled( false );
    		// A programmatic setState fires no ItemEvent, so isRestoreControlFile is cleared here
    		// to match the unchecked box.
    		theRestoreControlFileCB.setState( false );
    		theOracleData.isRestoreControlFile = false;
    	}
    	else
    	{
    		theRestoreControlFileCB.setEnabled( true );
    		theRestoreControlFileCB.setState( theOracleData.isRestoreControlFile );
    	}
    	// No object-type condition applies here; this box always mirrors the stored flag.
    	theOverwriteExistingLogCB.setState( theOracleData.isOverwriteExistingLog );
    }

	/**
	 *  For UpdatePanel
	 */
	public final void setFocus()
	{
		// Focus goes to the first checkbox, not the user name field.
		theRestoreControlFileCB.requestFocus();
	}
}
