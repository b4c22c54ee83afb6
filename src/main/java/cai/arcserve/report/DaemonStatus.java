/*
 * A plain holder of up/down flags for the client link and the two daemons; the no-argument
 * constructor starts all three as up.
 */
package cai.arcserve.report;

public class DaemonStatus {
	boolean asloggerdUp;
	boolean asdbdUp;
	boolean clientCommUp;

	public DaemonStatus() {
		// default to true
		this(true, true, true);
	}

	/**
	 * Takes its arguments in the order client link, asdbd, asloggerd.
	 */
	public DaemonStatus(boolean clientCommUp, boolean asdbdUp,
			boolean asloggerdUp) {
		this.clientCommUp = clientCommUp;
		this.asdbdUp = asdbdUp;
		this.asloggerdUp = asloggerdUp;
	}

	void setAsloggerdStatus(boolean b) {
		asloggerdUp = b;
	}

	boolean isAsloggerdUp() {
		return asloggerdUp;
	}

	void setAsdbdStatus(boolean b) {
		asdbdUp = b;
	}

	boolean isAsdbdUp() {
		return asdbdUp;
	}

	void setClientCommStatus(boolean b) {
		clientCommUp = b;
	}

	boolean isClientCommUp() {
		return clientCommUp;
	}
}
