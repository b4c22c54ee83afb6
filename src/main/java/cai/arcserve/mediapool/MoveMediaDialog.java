/*
 * Dialog that moves the controller's active media record to another media pool and to the save or
 * scratch set. The constructor captures that record and calls init, which disables parts of the
 * main frame through opening and builds a pool list plus two exclusive set checkboxes. process
 * checks the selection against the record's current pool and set, then either shows an error or
 * opens a ConfirmMoveDialog that receives this dialog. confirm sends a yes answer to move and a no
 * answer to cancel. closing undoes what opening disabled and disposes the dialog.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.util.Vector;

public class MoveMediaDialog extends QueryDialogBase
{

    Controller	controller;
    MPoolMediaData	mediaData;
    List		mpoolList;
    CheckboxGroup	setCBG;
    Checkbox		saveCB;
    Checkbox		scratchCB;
    
    public MoveMediaDialog (Frame parent, String title, boolean modal, Controller controlParent) {
	super (parent, title, modal);
	controller = controlParent;
	// The active data must be an MPoolMediaData or this cast throws; the record is captured once,
	// so later changes to activeData do not reach this dialog.
	mediaData = (MPoolMediaData) controller.activeData;
	init();
    }
    
    public void init () {
	Debug.out (33554432,
		"MoveMediaDialog init() -- called");
	// Runs before the layout is built; it switches the cursor and disables the frame's top panel
	// and refresh item until closing re-enables them.
	opening ();

	setBackground (Color.lightGray);
	setFont (GlobalSetting.theDialogFont);
	Insets i = new Insets (GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(),
			GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding());
	
	PaddedPanel p = new PaddedPanel (false, i);
	p.setLayout (new BorderLayout ());
	p.add ("North", new Label (DBStringSet.getString ("MoveMediaTitle")));
	
	PaddedPanel bp = new PaddedPanel (false, i);
	bp.setLayout (new BorderLayout ());
	mpoolList = new List (5, false);
	// Pool names are listed in the same order as controller.mpoolsV.
	for (int i1 = 0; i1 < controller.mpoolsV.size(); i1++ ) {
	    MPoolData mpoolData = (MPoolData) controller.mpoolsV.elementAt(i1);
	    mpoolList.add (mpoolData.poolName);
	}
	// Preselects the first pool so getSelectedItem returns a name when any pools exist.
	mpoolList.select (0);
	bp.add ("Center", mpoolList);
	
	p.add ("Center", bp);
    
	setCBG = new CheckboxGroup () ;
	saveCB = new Checkbox (DBStringSet.getString ("SaveSet"), setCBG, false);
	// Scratch is preselected; sharing setCBG keeps exactly one of the two boxes checked.
	scratchCB = new Checkbox (DBStringSet.getString ("ScratchSet"), setCBG, true);
	
	Panel cp = new Panel ();
	cp.add (saveCB);
	cp.add (scratchCB);
		
	PaddedPanel sp = new PaddedPanel (false, i);
	sp.setLayout (new BorderLayout ());
	sp.add ("Center", cp);
	
	p.add ("South", sp);
	    
	this.setCenterPanel (p);
	pack ();
	this.setSize (this.getPreferredSize());
	CheyUtil.centerWindow (this, controller.frame);
	Debug.out (33554432,
		"MoveMediaDialog init() -- done");

    }
    void  confirm (boolean isConfirm) {
	if (isConfirm) {
	    move ();
	}else {
	    cancel ();
	}
    }
	
    /**
     * Returns true on every path. For example, media in pool "A" in the save set with "A" and Save
     * selected gives the error box, while "A" with Scratch opens the confirmation.
     */
    protected boolean process() {
	// 1 = save set, 2 = scratch set
	int originalSet;
	if (mediaData.isInSaveSet) {
	    originalSet = 1;
	} else {
	    originalSet = 2;
	}
	int set;
	if (setCBG.getSelectedCheckbox() == saveCB) {
	    set = 1;
	} else {
	    set = 2;
	}
	String selectedPool = mpoolList.getSelectedItem();
	// Null-safe comparison, so a missing list selection matches only a record whose poolName is
	// also null.
	if ((selectedPool == null ? mediaData.poolName == null : selectedPool.equals (mediaData.poolName))
		&& set == originalSet) {
	    MsgBox msgBox = new MsgBox (this, DBStringSet.getString ("MediaPoolManagerTitle"),
				MsgBox.MsgTypeError, DBStringSet.getString ("IdenticalMediaPoolandSet"),
				1);
			msgBox.setVisible (true);
	} else {
	    // The confirmation dialog is non-modal, so this method returns before the user answers it.
	    ConfirmMoveDialog confirmDialog = new ConfirmMoveDialog (
			controller.frame, DBStringSet.getString ("ConfirmMovingMedia"), false,
				controller, this,
				mediaData, mpoolList.getSelectedItem(), set) ;
	    confirmDialog.setSize (confirmDialog.getPreferredSize());
	    confirmDialog.setVisible (true);
	}
	return (true);
    }
	
    /**
     * Re-reads the current list and checkbox selection instead of using the values checked in
     * process.
     */
    boolean move () {
	boolean done = false;
	Debug.out (33554432,
		"MoveMediaDialog process() -- callled");
	try {
	    String poolName = mpoolList.getSelectedItem();
	    int set;
	    if (setCBG.getSelectedCheckbox() == saveCB) {
		    set = 1;
	    } else {
		    set = 2;
	    }
	    // The returned status is only logged; the local record is updated whatever its value.
	    int status = mediaData.setLocation (poolName, set);
	    Debug.out (33554432,
		    "MoveMediaDialog process() -- status is " + status);
	    mediaData.poolName = poolName;
	    if (set == 1) {
		    mediaData.isInSaveSet = true;
	    } else {
		    mediaData.isInSaveSet = false;
	    }
	    // Event payload order is pool name first, then the updated record.
	    Vector out = new Vector (2);
	    out.addElement (poolName);
	    out.addElement (mediaData);
	    controller.triggerEvent ("MoveMPoolMedia", out);
	    done = true;
	} catch (Exception e) {
	    MsgBox msgBox = new MsgBox (this, DBStringSet.getString ("MediaPoolManagerTitle"),
				MsgBox.MsgTypeError, DBStringSet.getString ("CannotConnectToAsdbd"),
				-1);
			msgBox.setVisible (true);
	    done = false;
	}
	Debug.out (33554432,
		"MoveMediaDialog process() -- done");
	return done;
    }
    protected boolean help() {
	    controller.helpDir.showDocument (getClass().getName(), "0");
	    return (false);
    }
    protected void opening () {
	    controller.changeCursor (1);
	    controller.frame.topPanel.setEnabled (false);
	    controller.frame.refreshMI.setEnabled (false);

    }
	/**
	 * Must mirror opening: the frame's controls and cursor are restored before the dialog is
	 * hidden and disposed.
	 */
	protected void closing () {
	    controller.frame.topPanel.setEnabled (true);
	    controller.frame.refreshMI.setEnabled (true);
	    controller.changeCursor (Frame.DEFAULT_CURSOR);
	    setVisible (false);
	    dispose();
	}
}
