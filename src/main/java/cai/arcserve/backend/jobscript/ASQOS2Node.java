/*
 * A disk node set to QJNOST_OS2 at construction that always reports type QJNT_OS2AGENT.
 */
package cai.arcserve.backend.jobscript;

public class ASQOS2Node extends ASQDiskNode {
	
	public ASQOS2Node(String nodeName){
		
		super(nodeName);
		
		setNodeOS(ASQNode.QJNOST_OS2);
		
	}
	
	public final int getNodeType(){
		
		return ASQNode.QJNT_OS2AGENT;
	}

}
