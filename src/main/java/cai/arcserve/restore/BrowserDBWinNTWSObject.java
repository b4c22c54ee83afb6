package cai.arcserve.restore;

/**
 * WinNT workstation-group node whose type code is the shared Integer 3 and whose label is "WinNT";
 * BrowserDBWSObject supplies the icon and the fixed flags.
 */
public class BrowserDBWinNTWSObject extends BrowserDBWSObject {

	private static Integer theWSType = new Integer(3);

	public BrowserDBWinNTWSObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBWinNTWSObject(String nodeStr) {
		this(nodeStr, null);
	}

	public BrowserDBWinNTWSObject() {
		this(null, null);
	}

	private void init() {}

	public final Integer getWSType() {
		return theWSType;
	}

	public final String getWSTypeStr() {
		return "WinNT";
	}

	public final void debug() {}
}
