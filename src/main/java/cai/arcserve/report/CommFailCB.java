/*
 * A runnable that, when run, marks its client link down and reports which link it was (ASLOGGERD
 * or ASDBD) to the back end.
 */
package cai.arcserve.report;

import cai.util.Debug;

public class CommFailCB implements Runnable {
	BackEndManager backEndManager;
	int whichClientComm;
	boolean clientCommUp;

	static final int ASLOGGERD = 0;
	static final int ASDBD = 1;

	public CommFailCB(BackEndManager be, int which) {
		backEndManager = be;
		whichClientComm = which;
		clientCommUp = true;
	}

	public void run() {
		Debug.out(Debug.LOG,"CommFailCB run() called");
		clientCommUp = false;
		backEndManager.handleClientCommDown(whichClientComm);
	}
}
