/*
 * Shows a small form with a user-name field and a masked password field, laid out in two grid-bag
 * rows with a fixed tab order. refresh binds the panel to a HostSecurityData object and fills both
 * fields from it; after that, every text change is written straight back into that object. refresh
 * must therefore run before the user edits, because textValueChanged writes through the bound
 * reference.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class HostSecurityPanel extends Panel
	implements UpdatePanel, TextListener
	{
	public final static int CENTER = 0;
	public final static int UPPER_LEFT = 1;

	RestoreData theRestoreData;
    /**
     * Null until refresh supplies the object that textValueChanged writes into.
     */
    HostSecurityData theHostSecurityData;
    TextField theUserNameTF;
    TextField theUserPasswordTF;

    FormPanel theFormPanel;
    /**
     * Holds the fields in tab order, user name first and then password, and is handed to the form
     * panel.
     */
    Vector theTabSeq = new Vector();


	public HostSecurityPanel(RestoreData theRestoreData) {
		init(theRestoreData);
	}

	private void init(RestoreData theRestoreData) {
	MyGridBagLayout gbl = new MyGridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	Debug.out(999, "HostSecurityPanel::init() called");

    this.theRestoreData = theRestoreData;

	setLayout( new BorderLayout() );

    theFormPanel = new FormPanel();
    theFormPanel.setLayout( gbl );

    // user name row
    gbc.fill		= GridBagConstraints.NONE;
    gbc.anchor		= GridBagConstraints.WEST;
    gbc.gridwidth	= 1;
    gbc.gridheight	= 1;
    gbc.weightx		= 0.0;
    gbc.weighty		= 0.0;

    Label theLabel = new Label( StringSet.getString("User.Name_") );
    theLabel.setFont(ManagerData.theDialogFont);
    gbl.setConstraints( theLabel, gbc);
    theFormPanel.add( theLabel );

    theUserNameTF= new TextField("", 15);
    theUserNameTF.setFont(ManagerData.theDialogFont);

    // The text field takes the rest of the row and stretches horizontally; REMAINDER ends the row
    // so the next label starts a new one.
    gbc.weightx = 1.0;
    gbc.gridwidth = gbc.REMAINDER;
    gbl.setConstraints(theUserNameTF, gbc);
    theFormPanel.add(theUserNameTF);

    theUserNameTF.addTextListener(this);
    theTabSeq.addElement(theUserNameTF);


    // password row
    gbc.fill		= GridBagConstraints.NONE;
    gbc.anchor		= GridBagConstraints.WEST;
    // gridwidth goes back to 1 because the field above was left at REMAINDER; without the reset
    // the password label would fill a whole row.
    gbc.gridwidth	= 1;
    gbc.gridheight	= 1;
    gbc.weightx		= 0.0;
    gbc.weighty		= 0.0;

    theLabel = new Label( StringSet.getString("User.Password_....") );
    theLabel.setFont(ManagerData.theDialogFont);
    gbl.setConstraints( theLabel, gbc);
    theFormPanel.add( theLabel );

    theUserPasswordTF= new TextField("", 15);
    theUserPasswordTF.setFont(ManagerData.theDialogFont);
    // The echo character hides typed password characters on screen; getText still returns the real
    // text.
    theUserPasswordTF.setEchoChar('*');

    gbc.weightx = 1.0;
    gbc.gridwidth = gbc.REMAINDER;
    gbl.setConstraints(theUserPasswordTF, gbc);
   	theUserPasswordTF.addTextListener(this);
    theFormPanel.add(theUserPasswordTF);
    theTabSeq.addElement(theUserPasswordTF);


    theFormPanel.setTabSequence(theTabSeq);
    // Placing the form at North keeps it at its preferred height at the top of the panel.
    add( "North", theFormPanel );

    theUserNameTF.requestFocus();

    Debug.out(999, "HostSecurityPanel::init() finished");

	}

	/**
	 * Gives a fixed 10-pixel margin on every side.
	 */
	public final Insets getInsets () {
		return( new Insets( 10, 10, 10, 10 ) );
	}

   /**
    * Each text change copies the whole field into the bound security data, so the object always
    * matches what is shown.
    */
   public void textValueChanged( TextEvent e ) {
       if ( e.getSource() == theUserNameTF ) {
           theHostSecurityData.theUserName = theUserNameTF.getText();
       } else if ( e.getSource() == theUserPasswordTF ) {
           theHostSecurityData.theUserPassword = theUserPasswordTF.getText();
       }
   }


   /**
    * Static, so the panel's localized title can be read without an instance.
    */
   public final static String name() {
       return (StringSet.getString("Security"));
   }

   public final void refresh( Object objLoad ) {
       // The argument must be a HostSecurityData, or the cast throws ClassCastException; the
       // reference is kept so later edits go into that same object.
       HostSecurityData theHostSecurityData = (HostSecurityData)objLoad;
       this.theHostSecurityData = theHostSecurityData;

       theUserNameTF.setText(theHostSecurityData.theUserName);
       theUserPasswordTF.setText(theHostSecurityData.theUserPassword);
   }

	public final void setFocus() {
        theUserNameTF.requestFocus();
    }

}
