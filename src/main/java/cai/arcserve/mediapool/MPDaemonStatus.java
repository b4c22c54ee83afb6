/*
 * Up or down flags for the comm link and the database service, shared by the daemon callbacks and
 * Controller; the no-argument constructor starts both as up.
 */
package cai.arcserve.mediapool;

public class MPDaemonStatus {
	static final int CLIENTCOMM = 0;
	static final int ASDBD = 1;
	
	boolean asdbdUp;
	boolean clientCommUp;

	
	public MPDaemonStatus() {
	this(true, true);	

	}
	public MPDaemonStatus(boolean clientCommUp, boolean asdbdUp) { 
		this.clientCommUp = clientCommUp;
		this.asdbdUp = asdbdUp;
		
	}
	// simple set and get
	void setAsdbdStatus(boolean isUp) {
		asdbdUp = isUp;
	}
	
	boolean isAsdbdUp() {
		return asdbdUp;
	}
	
	void setClientCommStatus(boolean isUp) {
		clientCommUp = isUp;
	}

	boolean isClientCommUp() {
		return clientCommUp;
	}
	

}
