package cai.arcserve.mediapool;

import cai.util.Debug;

// the callback after the comm layer detects a failure
public class MPCommFailCB implements Runnable {
	Controller controller;
	MPDaemonStatus daemonStatus;
	public MPCommFailCB(Controller be, MPDaemonStatus ds) {
		controller = be;
		daemonStatus = ds;
	}

	/**
	 * The comm flag is cleared before the controller is told, so a later recover() takes the
	 * load() path instead of a session reconnect.
	 */
	public void run() {
		Debug.out(Debug.LOG, "CommFailCB run() called");

		daemonStatus.setClientCommStatus(false);
		
		controller.handleClientCommDown();
	}
}
