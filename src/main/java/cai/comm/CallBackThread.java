/*
 * Runs CallBackTasks on a single worker thread, one at a time and in the order they were enqueued,
 * so callback code never runs on the thread that calls enqueue. The queue is guarded by this
 * object's lock.
 */
package cai.comm;

import java.util.Vector;

public final class CallBackThread extends Thread {
    Vector queue = new Vector();
    CallBackTask currentTask;
public CallBackThread() {
}
public synchronized CallBackTask getCurrentTask() {
    return currentTask;
}
public synchronized void enqueue(CallBackTask t) {
	queue.addElement(t);
	notifyAll();
}
public synchronized CallBackTask dequeue() {
    currentTask = null;

    // Blocks until a task arrives; interrupts are swallowed, so interrupting this thread does not
    // end the wait.
    while (queue.size() == 0) {
	try { wait(); } catch (InterruptedException e) {}
    }
    if (queue.size() > 0) {
        currentTask = (CallBackTask)queue.elementAt(0);
        queue.removeElementAt(0);
    }
    return currentTask;
}
public void run() {
	for(;;) {
		CallBackTask t = dequeue();
        if (t != null) {
	        try {
                t.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            t = null;
            Thread.yield();
        }
	}
}
}
