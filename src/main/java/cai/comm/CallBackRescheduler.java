package cai.comm;

/**
 * Delivers the callback that is running now once more after a delay. It must be created inside
 * CallBack.run(), on the worker thread, so that it can take the current task from there.
 */
public class CallBackRescheduler extends Thread {
    ClientComm cc;
    long delay;
    CallBackTask task;
public CallBackRescheduler(ClientComm cc, long delay) {
    this.cc = cc;
    this.delay = delay;
    if (cc != null && cc.getCallBackThread() != null) {
        task = cc.getCallBackThread().getCurrentTask();
    }
    setDaemon(true);
}
public void run() {
    if (task == null) return;
    try {
        sleep(delay);
    } catch (InterruptedException e) {
        return;
    }
    if (cc.isConnected()) {
        cc.getCallBackThread().enqueue(task);
    }
}
}
