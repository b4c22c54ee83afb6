package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.common.ConsoleDialog;

/**
 * A daemon to monitor service and database status for the device manager.
 */
public class CBDeviceDaemon extends ArcGuiUpdate {

    boolean wasDown = false;
    boolean dbDown = false;
    boolean enabled;
    DmPanel dmPanel;

    public CBDeviceDaemon(DmPanel dmPanel) {

	this.dmPanel = dmPanel;
	enabled = true;
    }

    public void clear() {
	wasDown = false;
	dbDown = false;
	enabled = true;
    }

    public void setEnabled(boolean b) {
	enabled = b;
    }


    public void run() {
	TopFrame topFrame = (TopFrame) dmPanel.getParent();

	if (topFrame != null) {
	    // The menu state is refreshed on every run, even while disabled.
	    topFrame.setMenuState(this);
	}

	if (!enabled) {
	    return;
	}

	// service mask
	if (!isAllUp(161)) {
	    // Once down, a later run still marks the panel when the narrower mask goes down too.
	    if (!wasDown || !isAllUp(32) && dmPanel.getConnectStatus()) {
		wasDown = true; //don't enter message again
		// The panel is marked disconnected only when this narrower mask is also down.
		if (!isAllUp(32)) {
		    dmPanel.setConnectStatus(false);
		    ConsoleDialog.addMsg(dmPanel.managerName +
			TopFrame.stringManager.getString("msgColon") +
			TopFrame.stringManager.getString("msgServiceDown"));
		}
	    }
	} else {
	    if (wasDown) {
		wasDown = false; //don't enter message again

		ConsoleDialog.addMsg(dmPanel.managerName +
		    TopFrame.stringManager.getString("msgColon") +
		    TopFrame.stringManager.getString("msgServiceUp"));

		// When services come back, the panel recovers before the database is checked again.
		dmPanel.recover();
	    }
	    // database service
	    if (!isAllUp(64)) {
		if (!dbDown) {
		    dbDown = true; //don't enter message again
		    ConsoleDialog.addMsg(dmPanel.managerName +
			TopFrame.stringManager.getString("msgColon") +
			TopFrame.stringManager.getString("msgDatabaseDown"));
		}
	    } else {
		if (dbDown) {
		    dbDown = false; //don't enter message again
		    ConsoleDialog.addMsg(dmPanel.managerName +
			TopFrame.stringManager.getString("msgColon") +
			TopFrame.stringManager.getString("msgDatabaseUp"));

		    dmPanel.openDB();
		}
	    }
	}
    }
}
