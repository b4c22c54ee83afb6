/*
 * Builds the toolbar strip above the profile manager view: a host selector and two named button
 * sets, "group" and "user", with "user" shown first. Every field it needs (applet, observable
 * view, selection message, GUI updater, detail panel data) is read from the PmPanel passed in as
 * context. Each listened button click goes through actionPerformed. It first checks the PmPanel's
 * recover and communication flags and the toolbar's authentication state, and only then opens the
 * add, delete, modify or group-assignment dialog or refreshes the view. Choosing another host
 * makes the toolbar refresh its GUI state.
 */
package cai.arcserve.profile;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import com.objectspace.jgl.OrderedMap;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class PmHeaderPanel extends Panel implements Observer, ActionListener
{
    /**
     * Kept as Object and cast at each use. Every path casts it to PmPanel, and init also casts it
     * to TopPanel, so the context must be a PmPanel.
     */
    Object context;
    SharedApplet theSharedApplet;

    ViewObservable view;

    public Choice hostChoice;

    // Buttons on the toolbar
    StatusImageButton btnConfiguration;
    StatusImageButton btnSave;
    /**
     * There are two refresh buttons, one per button set, and both end in the same PmPanel.refresh
     * call.
     */
    StatusImageButton btnAdd,btnGroupAdd, btnModify, btnRefresh_u, btnRefresh_g, btnDelete, btnGroupDelete;
    // Images for buttons on toolbar
    Image imgAdd, imgSave, imgRefresh, imgConfiguration, imgDelete, imgModify;

    ArcToolBar pnlToolBar;
    Panel pnlToolBarNonChanger;
    Panel pnlToolBarChanger;

    Frame parentFrame;

    /**
     * Holds the user-to-group map last read from the detail panel during the Modify check. Each
     * key is a user name and each value a Vector whose first element is taken as that user's
     * group.
     */
    OrderedMap user_t;
    private static final String NONE = "NONE";

    /** Creates new form PmHeaderPanel */
    public PmHeaderPanel(Object context)
    {
	init(context);
	// Runs once after every button exists. The host listener repeats the same call on each
	// selection change.
	pnlToolBar.updateGui();
    }

    protected void finalize() throws Throwable
    {
	// Releases the toolbar's resources when this panel is collected, before the superclass
	// finalizer runs.
	pnlToolBar.cleanup();
	super.finalize();
    }

    // returns the host currently selected in the toolbar
    public String getSelectedHost()
    {
	return hostChoice.getSelectedItem();
    }

    // while other objects need to make a selection
    public void selectHost(String host)
    {
	hostChoice.select(host);
    }

    private void init(Object context)
    {
	this.context = context;
	// PmPanel creates view, msg and pmGuiUpdate before it constructs this header, so these reads
	// and the later registerGuiUpdate call find them set.
	theSharedApplet = ((PmPanel)context).theSharedApplet;

	view = ((PmPanel)context).view;
	view.addObserver(this);

	setBackground(Color.lightGray);
	/* top buttons panel*/
	Debug.out(Debug.DEVICE, "top buttons");

	// Must run before the addButton calls, which take these images.
	initImages();
	pnlToolBar = new ArcToolBar((TopPanel)context, theSharedApplet);
	hostChoice = pnlToolBar.getChoice();
	hostChoice.addItemListener(new ItemListener(){
	    public void itemStateChanged(ItemEvent e){
		pnlToolBar.updateGui();
	    }
	});

	// Buttons are added in two named sets, group and then user. The set passed to show is the one
	// displayed at start.
	pnlToolBar.addPanel("group");
	btnSave = pnlToolBar.addButton(imgSave, StringMan.getString("Save"));
	btnGroupAdd = pnlToolBar.addButton(imgAdd, StringMan.getString("AddGroup"));
	btnGroupDelete = pnlToolBar.addButton(imgDelete, StringMan.getString("DeleteGroup"));
	btnRefresh_g = pnlToolBar.addButton(imgRefresh, StringMan.getString("Refresh"));
	btnRefresh_g.addActionListener(this);

	pnlToolBar.addPanel("user");
	btnAdd = pnlToolBar.addButton(imgAdd, StringMan.getString("Add"));
	btnAdd.addActionListener(this);
	btnConfiguration = pnlToolBar.addButton(imgConfiguration, StringMan.getString("Configuration"));
	btnConfiguration.addActionListener(this);
	btnModify = pnlToolBar.addButton(imgModify, StringMan.getString("Modify"));
	btnModify.addActionListener(this);
	btnDelete = pnlToolBar.addButton(imgDelete, StringMan.getString("Delete"));
	btnDelete.addActionListener(this);
	btnRefresh_u = pnlToolBar.addButton(imgRefresh, StringMan.getString("Refresh"));
	btnRefresh_u.addActionListener(this);
	
	pnlToolBar.show("user");

	pnlToolBar.registerGuiUpdate(((PmPanel)context).pmGuiUpdate);

	setLayout(new BorderLayout());
	add("Center", pnlToolBar);
	
	// Must follow button creation, because it dereferences the add, delete and configuration
	// buttons.
	enableButtons();

	/* end of top buttons panel*/

    }

    public void initImages()
    {
	// Images for the toolbar buttons
	imgAdd = MediaServer.server.quickImage("prof_tb.gif|0");
	imgSave = MediaServer.server.quickImage("dttbar.gif|1");
	imgConfiguration = MediaServer.server.quickImage("prof_tb.gif|1");
	imgModify = MediaServer.server.quickImage("prof_tb.gif|2");
	imgDelete = MediaServer.server.quickImage("prof_tb.gif|3");
	imgRefresh = MediaServer.server.quickImage("refresh.gif");
    }

    public void update(Observable o, Object arg)
    {
    }

    public void enableButtons()	{
	// An access level of 1 or lower disables add, delete and configuration, while modify and
	// refresh stay enabled. For example, level 0 or 1 disables them and level 2 leaves them as
	// created.
	if (theSharedApplet.hasAccessTo(0, "profile manager|can save privileges") <= 1) {
	    btnAdd.setEnabled(false);
	    btnDelete.setEnabled(false);
	    btnConfiguration.setEnabled(false);
	}
    }

    // Toolbar button actions
    public void actionPerformed(ActionEvent e)
    {
	// The checks run in a fixed order: pending recovery, then communicator failure, then the two
	// toolbar authentication states. Each one returns early, so no button action runs while one of
	// these conditions holds.
	if(((PmPanel)context).needrecover) {
	    parentFrame = CheyUtil.getParentFrame(this);
	    DlgRecover dlgRecover = new DlgRecover((PmPanel)context, parentFrame, StringMan.getString("Profile_Manager"), false);
	    CheyUtil.centerDialog(dlgRecover);
	    dlgRecover.pack();
	    dlgRecover.setVisible(true);
	    return;
	} else if(((PmPanel)context).commfail) {
	    new MsgBox(StringMan.getString("Profile_Manager"),
		MsgBox.MsgTypeError, StringMan.getString("NoCommunicator")).setVisible(true);
	    return;
	} else if(pnlToolBar.asauthdok() == PmPanel.AUTHDDOWN) {
	    new MsgBox(StringMan.getString("Profile_Manager"),
		MsgBox.MsgTypeError, StringMan.getString("NoArcserve")).setVisible(true);
	    return;
	} else if(pnlToolBar.asauthdok() == PmPanel.COMMDOWN) {
	    new MsgBox(StringMan.getString("Profile_Manager"),
		MsgBox.MsgTypeError, StringMan.getString("NoAuthService")).setVisible(true);
	    return;
	} else if (e.getSource() == btnAdd) {
	    // Add User

	    parentFrame = CheyUtil.getParentFrame(this);
	    DlgAdd dlgAdd = new DlgAdd(context, parentFrame, StringMan.getString("Add"), false);
	    CheyUtil.centerDialog(dlgAdd);
	    dlgAdd.setVisible(true);
	    return;
	} else if (e.getSource() == btnDelete) {
	    parentFrame = CheyUtil.getParentFrame(this);
	    DlgDelete dlgDelete = new DlgDelete(context, parentFrame, StringMan.getString("Delete"), false);
	    CheyUtil.centerDialog(dlgDelete);
	    dlgDelete.setVisible(true);
	    return;
 	} else if(e.getSource() == btnModify) {
	    // The selected user's name and group come from the shared MsgSelected, and the caller's
	    // identity comes from the PmPanel.
	    String name = ((PmPanel)context).msg.value;
	    String usergrp = ((PmPanel)context).msg.group;
	    String caller = ((PmPanel)context).caller;
	    String callergrp = NONE;
	    user_t = ((PmPanel)context).viewPanel.viewPanelLayout.pnlDetail.user_t;
	    // The count check skips callers missing from the map, and the isEmpty check covers a
	    // caller with no group. Either way callergrp stays NONE.
	    if (user_t != null && user_t.count(caller)>0) {
			if(!((Vector)user_t.get(caller)).isEmpty()) {
			    callergrp = (String)((Vector)user_t.get(caller)).elementAt(0);
			}
			else {
			    callergrp = NONE;
			}
	    }
	    // Modify is allowed only for a caller in the localized ADMINISTRATOR group, for arcroot,
	    // or for a caller changing their own entry. For example, caller bob with group Operator
	    // selecting alice fails all three tests and gets the error box.
	    if((!callergrp.equals(StringMan.getString("ADMINISTRATOR"))) &&
			!caller.equals("arcroot") && 
			!caller.equals(name)) {
		new MsgBox(StringMan.getString("Modify"),
		    MsgBox.MsgTypeError, StringMan.getString("Error_otherspasswd")).setVisible(true);
		return;
	    }
	    parentFrame = CheyUtil.getParentFrame(this);
	    DlgModify dlgModify = new DlgModify(context, parentFrame, StringMan.getString("Modify"), false);
	    CheyUtil.centerDialog(dlgModify);
	    dlgModify.setVisible(true);
	    return;
 	} else if(e.getSource() == btnConfiguration) {
	    String name = ((PmPanel)context).msg.value;
	    // The arcroot account is refused here before any group-assignment dialog is built.
	    if (name.equals("arcroot")) {
		new MsgBox(StringMan.getString("Modify"),
		    MsgBox.MsgTypeError, StringMan.getString("Error_arcroot")).setVisible(true);
		return;
	    }
	    parentFrame = CheyUtil.getParentFrame(this);
	    DlgAssignG dlgAssignG = new DlgAssignG(context, parentFrame, false);
	    // Packing here comes before centering, so the dialog is centered at its packed size.
	    dlgAssignG.pack();
	    CheyUtil.centerDialog(dlgAssignG);
	    dlgAssignG.setVisible(true);
	    return;
	} else if(e.getSource() == btnRefresh_u || e.getSource() == btnRefresh_g) {
	    ((PmPanel)context).refresh();
	    return;
	}
    }
}
