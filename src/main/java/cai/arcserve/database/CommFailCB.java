/*
 * Failure callback given to ClientComm: marks the communicator down in the shared DaemonStatus,
 * then has BackEndManager report the broken connection.
 */
package cai.arcserve.database;

import cai.util.Debug;

public class CommFailCB implements Runnable {

	BackEndManager backEndManager;
	DaemonStatus daemonStatus;

	public CommFailCB(BackEndManager be, DaemonStatus ds) {
		backEndManager = be;
		daemonStatus = ds;
	}

	public void run() {

		Debug.out(Debug.LOG, "CommFailCB run() called");

		daemonStatus.setClientCommStatus(false);
		backEndManager.handleClientCommDown();
	}

}
