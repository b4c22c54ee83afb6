/*
 * A disk node whose OS is set to QJNOST_MAC at construction and whose type always reads
 * QJNT_WSMAC.
 */
package cai.arcserve.backend.jobscript;

public class ASQMacNode extends ASQDiskNode {
	
	public ASQMacNode(String nodeName){
		
		super(nodeName);
		
		setNodeOS(ASQNode.QJNOST_MAC);
		
	}
	
	public final int getNodeType(){
		
		return ASQNode.QJNT_WSMAC;
	}

}
