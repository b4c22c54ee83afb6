/*
 * A disk node set to QJNOST_NETWARE_DS at construction that always reports type QJNT_NDS.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDSNode extends ASQDiskNode {
	
	public ASQNDSNode(String nodeName){
		
		super(nodeName);
		
		setNodeOS(ASQNode.QJNOST_NETWARE_DS);
		
	}
	
	public final int getNodeType(){
		
		return ASQNode.QJNT_NDS;
	}

}
