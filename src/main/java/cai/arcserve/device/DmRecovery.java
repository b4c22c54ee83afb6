/*
 * Runnable that calls recover on a DmPanel context, discarding any exception.
 */
package cai.arcserve.device;

public class DmRecovery implements Runnable {
	Object context;
	public DmRecovery(Object context) {
		this.context = context;
	}
	public void run() {
		try {
			((DmPanel)context).recover();
		} catch (Exception e) {}
	}
}
