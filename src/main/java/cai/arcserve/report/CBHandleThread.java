package cai.arcserve.report;

import cai.util.Debug;

import java.util.Vector;

public class CBHandleThread extends Thread {

	MsgPipe pipe;
	private com.objectspace.jgl.HashMap cbTable;

	public CBHandleThread(MsgPipe pipe) {
		this.pipe = pipe;
		cbTable = new com.objectspace.jgl.HashMap();
	}

	/*
	 * registerCB(someTab), unregisterCB(someTab) keep the LogData, keyed by its
	 * file id, that handles the messages read from the pipe.
	 */
	public synchronized void registerCB(LogData tab) {
		// A LogData whose file id is already registered is ignored, so the first one registered
		// keeps getting that id's messages.
		if (cbTable.count(tab.fileID) > 0)
			return;
		cbTable.add(tab.fileID, tab);
		Debug.out(Debug.LOG, "CBHandleThread registerCB() -- called by "
				+ tab);
	}

	/**
	 * Returns the removed entry, or null when nothing was registered under this file id.
	 */
	public synchronized Object unregisterCB(LogData tab) {
		Debug.out(Debug.LOG, "CBHandleThread unregisterCB() -- called by "
				+ tab);
		if (cbTable.count(tab.fileID) > 0)
			return cbTable.remove(tab.fileID);
		return null;
	}

	public void run() {
		while (true) {
			Vector msg = pipe.get();

			Debug.out(Debug.LOG, "CBHandleThread run() -- pipe.get()");

			// the first element is the file id the message belongs to
			Integer fref = (Integer) msg.elementAt(0);
			LogData tab = (LogData) cbTable.get(fref);
			// Messages for a file id with no registered LogData are dropped after a debug line.
			if (tab != null) {
				Debug.out(Debug.LOG, "CBHT - call LogData.handleMsg() --" + msg);
				tab.handleMsg(msg);
			} else {
				Debug.out(Debug.LOG, "CBHT - got unrecognized fref");
			}
		}
	}

	// brutal removal won't check if tab still busy
	public void removeAll() {
		cbTable.clear();
	}

}
