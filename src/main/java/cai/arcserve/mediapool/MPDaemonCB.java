/*
 * Periodic GUI update that refreshes three daemon flags read through isAllUp and pushes them to
 * the frame's menus. Only one flag is mirrored into the shared MPDaemonStatus, and a change in
 * that flag alone triggers controller.daemonStatusChanged().
 */
package cai.arcserve.mediapool;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

public class MPDaemonCB extends ArcGuiUpdate {
	Controller controller;
	MPDaemonStatus daemonStatus;
	
	boolean asdbdUp;
	boolean asqdUp;
	boolean asmediadUp;
	
	public MPDaemonCB(Controller be, MPDaemonStatus ds) {
		controller = be;
		daemonStatus = ds;

		init();
	}
	
	void init() {
		asdbdUp = isAllUp(64);
		asqdUp = isAllUp(16);
		asmediadUp = isAllUp(32);
		if (isAllUp(1)) {
			controller.setDataServer();
		}
		daemonStatus.setAsdbdStatus(asdbdUp);
		controller.setDaemonMenuState(this);
	}
	
	public void run() {
		
		boolean notify = false;
		
		// now check the current up/down status
		if (isAllUp(64) != asdbdUp) {
			Debug.out(Debug.DATABASE,"DaemonStatusCB run() -- asdbdUp status changed to " + 
				(!asdbdUp) + " from " + asdbdUp);
			
			asdbdUp = !asdbdUp;
			daemonStatus.setAsdbdStatus(asdbdUp);
			notify = true;
		}

		if (notify) {
			
			controller.daemonStatusChanged();
		}
		asqdUp = isAllUp(16);
		asmediadUp = isAllUp(32);
		
		controller.setDaemonMenuState(this);
	}
}
