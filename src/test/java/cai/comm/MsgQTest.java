/*
 * Checks MsgQ as a first-in, first-out queue that reports full and empty, and checks that disable
 * wakes a reader blocked in get with an IOException.
 */
package cai.comm;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;

public class MsgQTest {

    @Test
    public void repliesComeOutInOrderAndWrapAround() throws Exception {
        // With a size of 3 the queue reports full after two puts; five rounds of put, put, get,
        // get repeat the cycle so the positions come round again.
        MsgQ q = new MsgQ(3);
        for (int i = 0; i < 5; i++) {
            q.put("a" + i);
            q.put("b" + i);
            assertTrue(q.full());
            assertEquals("a" + i, q.get());
            assertEquals("b" + i, q.get());
            assertTrue(q.empty());
        }
    }

    @Test(timeout = 5000)
    public void disableWakesAWaitingReaderWithAnError() throws Exception {
        final MsgQ q = new MsgQ();
        final Throwable[] seen = new Throwable[1];
        Thread reader = new Thread(() -> {
            try { q.get(); } catch (Throwable t) { seen[0] = t; }
        });
        reader.start();
        // The pause lets the reader block in get first, so disable is tested against a reader that
        // is already waiting.
        Thread.sleep(200);
        q.disable();
        reader.join();
        assertTrue(seen[0] instanceof IOException);
    }
}
