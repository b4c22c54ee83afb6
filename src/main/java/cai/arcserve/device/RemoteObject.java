/*
 * Abstract observable model object whose subclasses load hardware details through updateHWInfo;
 * the readHW flag starts false.
 */
package cai.arcserve.device;

abstract public class RemoteObject extends Reobservable {
	boolean readHW = false;

	abstract public void updateHWInfo();
}
