/*
 * Edits one remote host record, which is the back end's active data. init takes its input widgets
 * from an RHostEditPanel and adds that panel's components to the base dialog's tab sequence. load
 * then copies the record's value vector into those widgets. On OK, process validates the name and
 * address and sends the values through the record's modify call. On a zero status it rereads the
 * record and raises a ModifyRHost event with the new properties. opening and closing lock and
 * unlock parts of the main frame around the dialog's life.
 */
package cai.arcserve.database;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

public class ModifyRHostDialog
    extends QueryDialogBase
{
    
    BackEndManager backEndManager;
    /**
     * Set in load; process modifies and then rereads this same object.
     */
    RHostData      rhostData;

    /**
     * Owns all the input widgets; the fields below are aliases to its members, copied in init.
     */
    RHostEditPanel centerP;
    MaxSizeTextField nameTF;
    MaxSizeTextField addressTF;
    MaxSizeTextField hwTypeTF;
    MaxSizeTextField osDescTF;
    MaxSizeTextField osVerTF;
    Choice osTypeCH;
    ThreeDLabel machTypeCH;
    ThreeDLabel netTypeCH;

    /**
     * These hold the values gathered by the last process call. process always sets machType and
     * netType to 0.
     */
    String   name;
    String   address;
    String   hwType;
    String   osDesc;
    String   osVer;
    Integer  osType;
    Integer  machType;
    Integer  netType;


    /**
     * Constructor.
     */
    public ModifyRHostDialog(Frame frame, String title, boolean modal, BackEndManager be)
    {
        super(frame, title, modal);
        backEndManager = be;
        init();
    }//end of ModifyRHostDialog(x)

    /**
     * Initializes dialog.
     */
    public void init()
    {
        // Disable toolbar, etc.
        opening();

        // Set background and font
        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);

	// Create centerP
	centerP = new RHostEditPanel();
	// The aliases must be copied after the panel is built and before load, which writes through
	// them.
	nameTF = centerP.nameTF;
	addressTF = centerP.addressTF;
	hwTypeTF = centerP.hwTypeTF;
	osDescTF = centerP.osDescTF;
	osVerTF = centerP.osVerTF;
	osTypeCH = centerP.osTypeCH;
	machTypeCH = centerP.machTypeCH;
	netTypeCH = centerP.netTypeCH;

	// Add all components in centerP to tabSeq in QueryDialogBase for
	// tab switching.
	Enumeration enu = centerP.compList.elements();
	while (enu.hasMoreElements())
	    tabSeq.addElement(enu.nextElement());

        setCenterPanel(centerP);

        // Load remote host property
        boolean loadOK = load();
        // The dialog is sized and centred only after a successful load; otherwise a can't-connect
        // message is raised through the back end.
        if(loadOK) {
            pack();
            setSize(getPreferredSize());
            CheyUtil.centerWindow(this, backEndManager.frame);
        } else {
            backEndManager.triggerEvent
                ("Message", DBStringSet.getString("CannotConnectToAsdbd"));
        }            
    }//end of init()

    /**
     * Showing the dialog puts focus on the address with its text selected, so typing replaces it.
     * Hiding it, as closing does, goes straight to the superclass.
     */
    public void setVisible(boolean show)
    {
	if (show) {
	    addressTF.requestFocus();
	    addressTF.selectAll();	    
	}
	super.setVisible(show);
    }

    /**
     * Loads remote host's property to display.
     */
    private boolean load()
    {
        Debug.out(Debug.DATABASE,
		  "ModifyRHostDialog load() -- called");

	// Active data that is not a remote host, including null, leaves the fields empty and makes
	// load return false.
	if (!(backEndManager.activeData instanceof RHostData))
	    return false;

	rhostData = (RHostData)backEndManager.activeData;

	Vector values = null;

	try {
	    values = rhostData.get();
	} catch(Exception e) {
	    Debug.out(Debug.DATABASE,
		      "ModifyRHostDialog load() -- exception caught");
	    // Both this box and init's follow-up event use the can't-connect string, so a failed get
	    // reports it twice.
	    new MsgBox(this,
		       DBStringSet.getString("DatabaseManagerTitle"),
		       MsgBox.MsgTypeWarning,
		       DBStringSet.getString("CannotConnectToAsdbd"),
		       -1).setVisible(true);
	    return false;
	}// end of try-catch

	// Indices 2 and 3 are skipped, so machTypeCH and netTypeCH get no text here. The casts are
	// outside the try, so a short vector or a non-String entry throws from load.
	nameTF.setText((String)values.elementAt(0));
	addressTF.setText((String)values.elementAt(1));

	// The OS type is picked by its item text, but process saves the selected index, so the item
	// order in osTypeCH decides the number that is stored.
	osTypeCH.select((String)values.elementAt(4)); // 4 = os type
	osDescTF.setText((String)values.elementAt(5)); // 5 = os desc
	osVerTF.setText((String)values.elementAt(6));
	hwTypeTF.setText((String)values.elementAt(7));

	return true;
    }//end of load()

    /**
     * Handles when OK button is pressed.
     */
    protected boolean process()
    {
        // Fields are trimmed before validation, so a name made only of spaces counts as missing.
        name = nameTF.getText().trim();
        address = addressTF.getText().trim();
        if (address == null) address = "";
        osType = new Integer(osTypeCH.getSelectedIndex());
        machType = new Integer(0);
        netType = new Integer(0);
      
        hwType = hwTypeTF.getText().trim();
        if (hwType == null) hwType = "";

        osDesc = osDescTF.getText().trim();
        if (osDesc == null) osDesc = "";

        osVer = osVerTF.getText().trim();
        if (osVer == null) osVer = "";

        // Checks run in this order: missing name, illegal characters in the name, invalid address.
        // The first failure shows an error box and returns false.
        if (name == null || name.equals("")) {
            new MsgBox(this,
                       DBStringSet.getString("DatabaseManagerTitle"),
                       MsgBox.MsgTypeError,
                       DBStringSet.getString("MissingName"),
                       1).setVisible(true);
            return false;
        } else if (!centerP.checkName(name)) {
            new MsgBox(this,
                       DBStringSet.getString("DatabaseManagerTitle"),
                       MsgBox.MsgTypeError,
                       DBStringSet.getString("IllegalCharInName"),
                       1).setVisible(true);
            return false;
        } else if (!centerP.checkIP(address)) {
            new MsgBox(this,
                       DBStringSet.getString("DatabaseManagerTitle"),
                       MsgBox.MsgTypeError,
                       DBStringSet.getString("InvalidIP"),
                       1).setVisible(true);
            return false;	    
        }

        Debug.out(Debug.DATABASE, "AddRHostDialog process() -- " +
                  name + " " +
                  address + " " +
                  machType + " " +
                  netType + " " +
                  osType + " " +
                  osDesc + " " +
                  osVer + " " +
                  hwType);
        
        try {
            // The last argument is a fixed 0. machType and netType are fixed at 0 too, whatever
            // machTypeCH and netTypeCH display.
            int status = rhostData.modify(name,
                                          address,
                                          machType,
                                          netType,
                                          osType,
                                          osDesc,
                                          osVer,
                                          hwType,
                                          new Integer(0));

            Debug.out(Debug.DATABASE,
                      "ModifyRHostDialog process() -- modify status is " + status);
            
            // Zero means success. The record is reread so that the event carries the stored
            // properties rather than the typed ones.
            if (status == 0) {
                Vector propertyV = rhostData.get();
                backEndManager.triggerEvent("ModifyRHost", propertyV);
            } else {
                // A non-zero status shows the server's error text over the main frame, yet process
                // still returns true.
                String msg = ((backEndManager.dbServerData).getErrorMsg());
                new MsgBox(backEndManager.frame,
                           DBStringSet.getString("DatabaseManagerTitle"),
                           MsgBox.MsgTypeError,
                           msg).setVisible(true);
            }

            return true;
        } catch (Exception e) {
            // Any exception from modify or get ends in a can't-connect box and a false result.
            new MsgBox(this,
                       DBStringSet.getString("DatabaseManagerTitle"),
                       MsgBox.MsgTypeError,
                       DBStringSet.getString("CannotConnectToAsdbd"),
                       -1).setVisible(true);
        }// end of try-catch

        return false;

    }//end of process()

    /**
     * Handles when Help button is pressed.
     */
    protected boolean help()
    {
        // Opens help keyed by this class's name with section "0" and always returns false.
        backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
        return false;
    }//end of help()

    /**
     * Handles operations upon opening of the dialog.
     */
    protected void opening()
    {
        // Disables the frame's top panel and refresh menu item and sets cursor type 1; closing
        // reverses all three.
        backEndManager.changeCursor(1);
        backEndManager.frame.dbTopPanel.setEnabled(false);
        backEndManager.frame.refreshMI.setEnabled(false);
    }//end of opening()

    /**
     * Handles operations upon closing of the dialog.
     */
    protected void closing()
    {
        backEndManager.frame.dbTopPanel.setEnabled(true);
        backEndManager.frame.refreshMI.setEnabled(true);
        backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
        // The frame is restored before this dialog is hidden and disposed.
        setVisible(false);
        dispose();
    }//end of closing()
        
}
