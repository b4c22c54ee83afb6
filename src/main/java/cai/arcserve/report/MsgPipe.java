/*
 * Passes one header and Vector at a time from a producing thread to a consuming one, using the
 * object's monitor. put waits while an earlier value has not been taken, then stores the new one
 * and wakes a waiter. get waits until a value is set, clears the flag, wakes a blocked put and
 * returns only the Vector.
 */
package cai.arcserve.report;

import cai.util.Debug;

import java.util.Vector;

public class MsgPipe
{
    boolean valueSet = false;
    String cbHeader;
    Vector msgs;

    synchronized void put(String header, Object data)
    {
        boolean interrupted = false;
        while (valueSet)
        {
            try
            {
                Debug.out (268435456, "MsgPipe put() -- in waiting loop");
                wait();
            }
            catch (InterruptedException e)
            {Debug.out (268435456, "MsgPipe put() -- caught interrupt exception"); interrupted = true;}
        }
     
        // An interrupt does not end the wait; it is remembered and the interrupt flag is set again
        // afterwards so the caller can still see it.
        if (interrupted)
            Thread.currentThread().interrupt();
        cbHeader = header;
        // data must be a Vector, or the cast throws.
        msgs = (Vector)data;
        valueSet = true;
        Debug.out (268435456, "MsgPipe put() -- got :");
        Debug.out (268435456, "     header - "+cbHeader);
        Debug.out (268435456, "     data   - "+msgs);
        notify();
    }

    synchronized Vector get()
    {
        while (!valueSet)
        {
            try
            {
                Debug.out (268435456, "MsgPipe get() -- in waiting loop");
                wait();
            }
            catch (InterruptedException e)
            {Debug.out (268435456, "MsgPipe get() -- caught interrupt exception");}
        }
     
        valueSet = false;
        Debug.out (268435456, "MsgPipe  get() -- got :");
        Debug.out (268435456, "     header - "+cbHeader);
        Debug.out (268435456, "     data   - "+msgs);
        notify();
        return msgs;
    }
}
