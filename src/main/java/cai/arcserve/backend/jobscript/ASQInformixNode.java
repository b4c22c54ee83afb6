/*
 * Disk node that starts with OS QJNOST_UNIX, reports type QJNT_INFORMIX and keeps one int of
 * Informix option bits, stored as given.
 */
package cai.arcserve.backend.jobscript;

public class ASQInformixNode extends ASQDiskNode
{
	public final static int ASDDO_B_INFMX_CURRENT_LOG		= 0x200;
	public final static int ASDDO_B_INFMX_SALVAGE_LOG		= 0x400;
	/**
	 * The level mask covers bits 0x0800 and 0x1000, so options & 0x1800 gives 0x0000 for level 0,
	 * 0x0800 for level 1 and 0x1000 for level 2.
	 */
	public final static int ASDDO_B_INFMX_LEVEL				= 0x1800;
	public final static int ASDDO_B_INFMX_LEVEL_0			= 0x0000;
	public final static int ASDDO_B_INFMX_LEVEL_1			= 0x0800;
	public final static int ASDDO_B_INFMX_LEVEL_2			= 0x1000;
	/**
	 * Restore flags reuse backup bit values; 0x200, for example, is both ASDDO_B_INFMX_CURRENT_LOG
	 * and ASDDO_R_INFMX_PHYSICAL.
	 */
	public final static int ASDDO_R_INFMX_PHY_OR_LOG		= 0x100;
	public final static int ASDDO_R_INFMX_PHYSICAL		= 0x200;
	public final static int ASDDO_R_INFMX_POT_OR_LOG		= 0x400;
	public final static int ASDDO_R_INFMX_POINTINTIME		= 0x800;

	public ASQInformixNode(String nodeName)
	{
		super(nodeName);
		setNodeOS(ASQNode.QJNOST_UNIX);
	}
	public final int getNodeType()
	{
		return ASQNode.QJNT_INFORMIX;
	}

	int _options = 0;
	public final void setInformixOptions(int options)
	{
		_options = options;
	}
	public final int getInformixOptions()
	{
		return _options;
	}
	
}
