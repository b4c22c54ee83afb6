package cai.arcserve.login;

/*
Runs a poll, load or unload against the data server on its own thread
*/
public class Polling extends Thread{
	DataServer isd;
	int operation;
	String arg;
	/**
	 * Starts itself. Operation 0 polls and then notifies "new Data", 1 loads arg and 2 unloads it.
	 */
	public Polling(DataServer isd, int op, String arg){
		this.isd = isd;
		this.operation = op;
		this.arg = arg;
		start();
	}
	/**
	 * operation keeps its default 0, so this form always polls.
	 */
	public Polling(DataServer isd){
		this.isd = isd;
		start();
	}
	
	public void run(){
	    
		// Only the poll catches exceptions. Other codes do nothing.
		switch(operation){
			case 0:
				try{
					isd.poll();
					isd.notify("new Data");
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 1:
				isd.load(arg);
				break;
			case 2:
				isd.unload(arg);
				break;
		}
	}
}
