package cai.arcserve.restore;

/**
 * Workstation-group node for Win3x machines. It supplies the shared Integer 1 as the type code and
 * "Win3x" as the label; icon and behaviour come from BrowserDBWSObject.
 */
public class BrowserDBWin3xWSObject extends BrowserDBWSObject {

	private static Integer theWSType = new Integer(1);

	public BrowserDBWin3xWSObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBWin3xWSObject(String nodeStr) {
		this(nodeStr, null);
	}

	public BrowserDBWin3xWSObject() {
		this(null, null);
	}

	private void init() {}

	public final Integer getWSType() {
		return theWSType;
	}

	public final String getWSTypeStr() {
		return "Win3x";
	}

	public final void debug() {}
}
