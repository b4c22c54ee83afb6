/*
 * An Observable whose setChanged is widened from protected to public, so code outside a subclass
 * can mark an object changed before calling notifyObservers.
 */
package cai.arcserve.device;

import java.util.Observable;

public class Reobservable extends Observable {
	public void setChanged() {
		super.setChanged();
	}
}
