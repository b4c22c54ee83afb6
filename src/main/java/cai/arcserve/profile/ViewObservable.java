package cai.arcserve.profile;

import java.util.Observable;

/**
 * View observable.  Especially for observable of view.
 */
public class ViewObservable extends Observable {
	public String name;	/**< name */
	
	/** Set changed state. */
	public synchronized void setChanged() {
		// Observable.setChanged is protected; this override makes it public so that other classes
		// can mark a change before notifying.
		super.setChanged() ;
	}
}
