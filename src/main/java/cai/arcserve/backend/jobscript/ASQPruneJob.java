/*
 * A job that reports QJT_DBPRUNE and adds only a prune size, which starts at 0.
 */
package cai.arcserve.backend.jobscript;

public class ASQPruneJob extends ASQJob{
	
	int _pruneSize;
	
	public int jobType(){
		
		return QJT_DBPRUNE;
		
	}
	
	public ASQPruneJob(){
		
		_pruneSize = 0;
		
	}

	public final int getPruneSize(){return _pruneSize;}
	public final void setPruneSize(int pruneSize){_pruneSize = pruneSize;}

}
