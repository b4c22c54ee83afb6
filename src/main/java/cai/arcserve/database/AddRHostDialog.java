/*
 * Dialog that collects a remote host's name, address, OS type and descriptive fields, checks them
 * and adds the host to the database server through ASDB_RemoteHost. Construction calls opening(),
 * which disables parts of the main frame and shows a busy cursor; closing() undoes that and
 * disposes the dialog. After a successful add, process() re-reads the host list and broadcasts it
 * to registered listeners through the BackEndManager as an "AddRHost" event. The input widgets
 * come from an RHostEditPanel, and its checkName and checkIP methods decide which names and
 * addresses are accepted.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_RemoteHost;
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

public class AddRHostDialog extends QueryDialogBase {

	BackEndManager backEndManager;
	RHostEditPanel centerP;

	MaxSizeTextField nameTF;
	MaxSizeTextField addressTF;
	MaxSizeTextField hwTypeTF;
	MaxSizeTextField osDescTF;
	MaxSizeTextField osVerTF;
	Choice 			 osTypeCH;
	ThreeDLabel      machTypeCH;
	ThreeDLabel      netTypeCH;

	String name;
	String address;
	String hwType;
	String osDesc;
	String osVer;
	Integer osType;
	Integer machType;
	Integer netType;

	/**
	 * backEndManager must be assigned before init() runs, because opening() and the window
	 * centering both reach the frame through it.
	 */
	public AddRHostDialog(Frame frame, String title, boolean modal,
						 BackEndManager be) {

		super(frame, title, modal);
		backEndManager = be;
        init();

    }

	private void init() {
		// opening() runs before any widget is built, so the main frame's top panel and refresh
		// item stay disabled for as long as the dialog exists.
		opening();
		this.setBackground(Color.lightGray);
		this.setFont(GlobalSetting.theDialogFont);

		centerP = new RHostEditPanel();
		// The dialog keeps its own references to the panel's widgets so process() can read them
		// directly.
		nameTF = centerP.nameTF;
        addressTF = centerP.addressTF;
        hwTypeTF = centerP.hwTypeTF;
        osDescTF = centerP.osDescTF;
        osVerTF = centerP.osVerTF;
		osTypeCH = centerP.osTypeCH;
		machTypeCH = centerP.machTypeCH;
		netTypeCH = centerP.netTypeCH;
		// Appends the panel's components to tabSeq in compList order.
		Enumeration enu = centerP.compList.elements();
		while (enu.hasMoreElements())
			tabSeq.addElement(enu.nextElement());
        this.setCenterPanel(centerP);
        pack();
		setSize(getPreferredSize());
		CheyUtil.centerWindow(this, backEndManager.frame);
	}

	public void setVisible(boolean show)
	{
		if (show) {
			// Focus is requested before the dialog is shown, so the name field is ready for
			// typing.
			nameTF.requestFocus();
		}
		super.setVisible(show);
	}

	/**
	 * Returns true when the host was added; listeners are notified unless re-reading the list fails. On false the dialog
	 * stays open and the user has already seen a message.
	 */
	protected boolean process(){

		name = nameTF.getText().trim();
		address = addressTF.getText().trim();
		// osType is the Choice's zero-based selected index; machine and network type are always
		// sent as 0.
		osType = new Integer(osTypeCH.getSelectedIndex());
		machType = new Integer(0);
		netType = new Integer(0);

		hwType = hwTypeTF.getText().trim();
        if (hwType == null) hwType = "";
		osDesc = osDescTF.getText().trim();
        if (osDesc == null) osDesc = "";
		osVer = osVerTF.getText().trim();
        if (osVer == null) osVer = "";

		Integer status;
		Vector list;

		Debug.out(Debug.DATABASE, "AddRHostDialog process() -- hostName is "+name);
		// Checks run in order: empty name, name characters, address; the first failure shows its
		// message and returns false.
		if (name == null || name.equals("")){
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
			 MsgBox.MsgTypeError,
			 DBStringSet.getString("MissingName"),
			 1).setVisible(true);
			return false;
		}
		if (!centerP.checkName(name)) {
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),MsgBox.MsgTypeError, 
				DBStringSet.getString("IllegalCharInName"), 1).setVisible(true);
			return false;
		}
		if (!centerP.checkIP(address)) {
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),MsgBox.MsgTypeError, 
			DBStringSet.getString("InvalidIP"), 1).setVisible(true);
			return false;
		}

		Debug.out(Debug.DATABASE, "AddRHostDialog process() -- "+name+" "+
			address+" "+machType+" "+netType+" "+osType+" "+osDesc+" "+osVer+" "+hwType);

		try {

			ASDB_RemoteHost rhost = new ASDB_RemoteHost(backEndManager.sessComm);
			// The remote-host object is bound to the open database through dbHandler before set()
			// and add() are called.
			rhost.constructor(backEndManager.dbHandler);
			rhost.set(name,address,machType,
				netType,osType,osDesc,osVer,hwType,new Integer(0));
			status = rhost.add();
			Debug.out(Debug.DATABASE, "AddRHostDialog process() -- add status is "+status);
			// Any non-zero status from add() is a failure; the text shown is the server data's
			// current error message.
			if (status.intValue() != 0){
				String msg = backEndManager.dbServerData.getErrorMsg();
				new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
					 MsgBox.MsgTypeError,
					 msg,
					 -1).setVisible(true);
				return false;
			}
			try {
				list = backEndManager.dbServerData.enumerateRHosts(0);

				Vector dataV = new Vector();
				// Listeners receive a two-element Vector: the tag "RHOST" followed by the freshly
				// enumerated host list.
				dataV.addElement("RHOST");
				dataV.addElement(list);
				backEndManager.triggerEvent("AddRHost", dataV);
			} catch (Exception refreshEx) {
				Debug.out(Debug.DATABASE, "AddRHostDialog process() -- host added, list refresh failed: "+refreshEx);
			}
			return true;

		} catch (Exception ex){
			// Any exception before the host is added is reported as a failure to connect.
			Debug.out(Debug.DATABASE, "AddRHostDialog process() -- add failed: "+ex);
			new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
				 MsgBox.MsgTypeError,
				 DBStringSet.getString("CannotConnectToAsdbd"),
				 -1).setVisible(true);
			return false;
		}
	}

	protected boolean help(){

		// Opens the help page keyed by this class's full name and returns false.
		backEndManager.helpDir.showDocument(getClass().getName(), "0");
		return false;
	}
	protected void opening() {
		// BUSY indexes the wait cursor in BackEndManager.cursors.
		backEndManager.changeCursor(BackEndManager.BUSY);
		//disable interacting with the main Frame
		backEndManager.frame.dbTopPanel.setEnabled(false);
		backEndManager.frame.refreshMI.setEnabled(false);
	}

	protected void closing() {
		//enable interacting with the main Frame
		backEndManager.frame.dbTopPanel.setEnabled(true);
		backEndManager.frame.refreshMI.setEnabled(true);
		// Frame controls and cursor are restored before the dialog is hidden and disposed,
		// mirroring opening().
		backEndManager.changeCursor(BackEndManager.DEFAULT);
		this.setVisible(false);
		this.dispose();
	}
}
