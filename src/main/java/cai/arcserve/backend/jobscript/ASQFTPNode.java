/*
 * Disk node that starts with OS QJNOST_UNIX and reports type QJNT_FTP.
 */
package cai.arcserve.backend.jobscript;

public class ASQFTPNode extends ASQDiskNode
{
	public ASQFTPNode(String nodeName)
	{
		super(nodeName);
		setNodeOS(ASQNode.QJNOST_UNIX);
	}
	public final int getNodeType()
	{
		return ASQNode.QJNT_FTP;
	}
}
