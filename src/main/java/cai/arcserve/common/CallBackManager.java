/*
 * Keeps, per event name, a list of receivers and calls each one's myEventHandler, in registration
 * order, when that event is triggered. A receiver is added only once per name, as judged by
 * equals. All three methods hold this manager's lock, so handlers run under it. triggerEvent walks
 * a clone of the list, so a handler can register or unregister during dispatch without disturbing
 * the loop.
 */
package cai.arcserve.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CallBackManager {
    protected Hashtable DispatchCenter;

    public CallBackManager() {
	DispatchCenter = new Hashtable();
    }

    // true event registration
    public synchronized void register(String InterestedEvent, EventReceiver receiver) {
        Vector EventReceiversV = (Vector) DispatchCenter.get(InterestedEvent);
	if (EventReceiversV == null) {
		EventReceiversV = new Vector();
		DispatchCenter.put(InterestedEvent, EventReceiversV);
	}
	if (EventReceiversV.contains(receiver)){
	    return;
	}
	EventReceiversV.addElement(receiver);
    }

    public synchronized void unregister(String InterestedEvent, EventReceiver receiver) {
        Vector EventReceiversV = (Vector) DispatchCenter.get(InterestedEvent);
	if (EventReceiversV == null) {
	   return;
        }
	// Removing the last receiver leaves an empty list under the name, so later triggers for it
	// call nothing.
	EventReceiversV.removeElement(receiver);
    }

    public synchronized void triggerEvent(String InterestingEvent, Object info) {
	Enumeration iterator;
	Vector EventReceiversV = (Vector) DispatchCenter.get(InterestingEvent);
	if (EventReceiversV == null) {
            return;
	}
	iterator = ((Vector) EventReceiversV.clone()).elements();
	while (iterator.hasMoreElements()) {
	    EventReceiver receiver = (EventReceiver)iterator.nextElement();
	    receiver.myEventHandler(InterestingEvent, info);
	}
    }
}
