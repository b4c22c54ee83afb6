/*
 * An Oracle database node built on the disk node: the OS is set to QJNOST_UNIX, the type always
 * reads QJNT_ORACLE, and it carries its own option bits.
 */
package cai.arcserve.backend.jobscript;

public class ASQOracleNode extends ASQDiskNode {
	
	/**
	 * The backup (B) and restore (R) constants share the bits 0x100 and 0x200, so the meaning of a
	 * set bit depends on which group the caller is using.
	 */
	public static final int		ASDDO_B_ORACLEEBU_OFFLINE =			0x00000100;
	public static final int		ASDDO_B_ORACLEEBU_PURGELOG =			0x00000200;
	public static final int		ASDDO_R_ORACLEEBU_CONTROLFILE =		0x00000100;
	public static final int		ASDDO_R_ORACLEEBU_OVERWRITELOG =		0x00000200;
	
	public ASQOracleNode(String nodeName){
		
		super(nodeName);
		
		setNodeOS(ASQNode.QJNOST_UNIX);
		
	}
	
	public final int getNodeType(){
		
		return ASQNode.QJNT_ORACLE;
	}

	/**
	 * This field is separate from the private _options in ASQNode, so setOracleOptions has no
	 * effect on getOptions or isOption.
	 */
	int _options = 0;
	
	public final void setOracleOptions(int options)	{_options = options;}

	public final int getOracleOptions()	{return _options;}

}
