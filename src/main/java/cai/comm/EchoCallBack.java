/*
 * A CallBack that logs each delivery and wakes any thread blocked in sleep(), so a caller can wait
 * for callbacks to arrive.
 */
package cai.comm;

import cai.util.Debug;

public class EchoCallBack implements CallBack {
public EchoCallBack() {
    ;
}
public synchronized void run(String header, Object data) {
    Debug.out(Debug.CLIENTCOMM, "EchoCallBack::run() -> *** Header = "+header+"  data = "+data);
    notifyAll();
}

public synchronized void sleep() {
    try {
        wait();
    } catch (InterruptedException e) {
        // The interrupt flag is restored so the caller can still see it.
        Thread.currentThread().interrupt();
    } catch (Exception e) {
        ;
    }
}
};
