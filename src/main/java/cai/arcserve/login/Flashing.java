/*
 * A thread, started by its own constructor, that reports one component's state to a DataServer
 * through notify calls carrying GuiInfo and ArcInfo objects. The operation code picks the
 * behaviour. Unloaded and running send one GuiInfo and one ArcInfo. A load or unload request
 * alternates ArcInfo state 2 with state 1 or 0 every half second for up to 30 cycles, or until
 * kill sets stopRequested. If all 30 cycles run with no stop, a Polling thread with operation 0 is
 * started to refresh the data.
 */
package cai.arcserve.login;

import cai.arcserve.common.MsgBox;

// Flashes a component's state while a load or unload is pending
class Flashing extends Thread{
	private static final int UNLOADED = 0;
	private static final int UNLOAD_REQUESTED = 9;
	private static final int LOAD_REQUESTED = 1;
	private static final int RUNNING = 7;
	int operation;
	int index;
	DataServer isd;	
	/**
	 * Volatile so the loop in run sees a flag set by kill from another thread.
	 */
	volatile boolean stopRequested = false;
	
	public Flashing(int index, int option, DataServer isd){
		this.index = index;
		this.operation = option;
		this.isd = isd;
		start();
	}
	
	public synchronized void kill(){
		stopRequested = true;
	}
	
	public void run(){
		switch (operation)
		{
			case UNLOADED:	
				isd.notify(new GuiInfo(index, false));
				isd.notify(new ArcInfo(index, UNLOADED));
				break;
			case LOAD_REQUESTED:						
				isd.notify(new GuiInfo(index, false));
				int count = 0;
				// Each cycle takes about one second (two 500 ms sleeps), and the stop flag is only
				// checked after a full cycle, so the last state sent is always 1 here.
				while (count < 30){
					try{
						isd.notify(new ArcInfo(index, 2));
						Thread.sleep(500);
						isd.notify(new ArcInfo(index, 1));
						Thread.sleep(500);
						if(stopRequested)
							break;
						else
							count ++;
					}catch(Exception exc){
					new MsgBox("Flashing Thread", MsgBox.MsgTypeError , "Can't get a thread runing.");
					break;
					}
				}
				// count reaches 30 only when the loop runs out; a kill or a caught exception
				// breaks early, so no poll is started.
				if( count == 30){
					new Polling(isd, 0, "");
				}
				break;
			case RUNNING:
				isd.notify(new GuiInfo(index, true));
				isd.notify(new ArcInfo(index, 1));
				break;
			case UNLOAD_REQUESTED:
				isd.notify(new GuiInfo(index, false));
				int count1 = 0;
				while (count1 < 30){
					try{
						isd.notify(new ArcInfo(index, 2));
						Thread.sleep(500);
						isd.notify(new ArcInfo(index, UNLOADED));
						Thread.sleep(500);
						if(stopRequested)
							break;
						else
							count1 ++;
					}catch(Exception exc){
						new MsgBox("Flashing Thread", MsgBox.MsgTypeError , "Can't get a thread runing.");
						break;
					}
				}
				if( count1 == 30){
					new Polling(isd, 0, "");
				}
				break;
			// Any other code, for example 3, sends state 2 once with no GuiInfo.
			default:
				isd.notify(new ArcInfo(index, 2));
				break;			
		}
	}	
}
