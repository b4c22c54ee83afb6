/*
 * Runs a failure callback for a DmPanel context: while enabled, it asks the panel to recover, then
 * marks it disconnected if the server view's connection is still down.
 */
package cai.arcserve.device;

public class CBClientFail implements Runnable {
    Object context;
    String title;
    boolean enabled;

    public CBClientFail(Object context, String title) {
	this.context = context;
	this.title = title;
	enabled = true;
    }

    public void setEnabled(boolean b) {
	enabled = b;
    }

    public void run() {
	if (enabled) {
	    ((DmPanel) context).recover();

	    if (!DmPhysicalView.server(context).dmPhysicalQuery.cc.isConnected()) {
		((DmPanel) context).setConnectStatus(false);
	    }

	}
    }
}
