/*
 * Holds one received header and payload together with the CallBack looked up for that header, so a
 * worker thread can run it later and report a missing callback.
 */
package cai.comm;

public class CallBackTask {
    String header;
    Object o;
    CallBack f;
public CallBackTask(String header, Object o, CallBack f) {
	this.header = header;
	this.o = o;
	this.f = f;
}
public void run() {
	if (f != null) {
	    f.run(header, o);
	} else {
	    System.out.println("ClientComm::run() -> Error: can't find callback "+header);
	}
}
}
