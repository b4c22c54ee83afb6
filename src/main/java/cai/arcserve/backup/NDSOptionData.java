package cai.arcserve.backup;

/**
 * NDS option of a NetWare host for the NDS Option tab. hasNDSOption is set by the source view for
 * NetWare hosts only; the strings start empty.
 */
public class NDSOptionData {

	boolean hasNDSOption = false;

	boolean isNDSEnabled = false;

	String theTreeName = "";

	String theLoginName = "";

	String thePassword = "";

	String theServerName = "";

	String theServerIP = "";

}
