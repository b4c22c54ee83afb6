/*
 * A fixed-size circular blocking queue: put waits while the queue is full and get waits while it
 * is empty, both under the object lock, with notifyAll after each change. One slot always stays
 * empty to tell full from empty, so a queue of 200 holds at most 199 items. disable() drops the
 * storage and wakes every waiter; after that, put discards its item and get throws IOException.
 */
package cai.comm;

import cai.util.Debug;

import java.io.IOException;

public final class MsgQ {

    private final static int defaultSize = 200;
    private Object[] q;
    private int hd, tl;
    private int size;
    private boolean enabled;

    public MsgQ() {
	     this(200);
    }

    public MsgQ(int sz) {
    	size = sz;
        tl = 0;
        hd = 0;
        q = new Object[size];
        enabled = true;
    }

    public final boolean isEnable() { return enabled; }

    public synchronized void disable() {
        q = null;
        size = 0;
        enabled = false;
        notifyAll();
    }

    public final synchronized void put(Object m) {
        while ((size > 0) && full() && enabled) {
            try { wait(); } catch (InterruptedException e) {
                Debug.out(Debug.CLIENTCOMM, "MsgQ::put() -> InterruptedException message = "+e.getMessage());
            }
        }
       	if (size > 0) {
            q[tl] = m;
            // Wraps around; for example, with size 200, tl goes from 199 to 0.
            tl = (tl + 1) % size;
        }
        notifyAll();
    }

    public final synchronized Object get() throws java.io.IOException {
        while ((size > 0) && empty() && enabled) {
            try {
                wait();
                // A getter woken by disable throws here rather than looping on a queue that has no
                // storage.
                if (!enabled) throw new IOException("Message Queue Disabled");
            } catch (InterruptedException e) {
                Debug.out(Debug.CLIENTCOMM, "MsgQ::get() -> InterruptedException message = "+e.getMessage());
            }
        }
        if (size == 0) {
            System.out.println("MsgQ::get() -> Zero size queue");
            throw new IOException("Msgq: zero size");
        }
        Object m = null;
        if (size > 0) {
        	m = q[hd];
        	q[hd] = null;
        	hd = (hd + 1) % size;
        }
        notifyAll();
        return m;
    }

    /**
     * Full when advancing tl would reach hd; for example, size 3 with hd 0 and tl 2.
     */
    public boolean full() { return ((tl+1) % size) == hd; }
    public boolean empty() { return hd == tl; }

    /**
     * Discards queued messages and wakes waiters.
     */
    public synchronized void flush() {
       	// A disabled queue has size 0, so flush then only wakes waiters.
       	if (size > 0) {
        	for (int i=0; i < size; i++) q[i] = null;
        	hd = 0;
        	tl = 0;
        }
        notifyAll();
    }
};
