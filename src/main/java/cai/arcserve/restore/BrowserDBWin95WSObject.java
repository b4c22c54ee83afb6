package cai.arcserve.restore;

/**
 * Win95 workstation-group node that returns the shared Integer 4 as its type code and "Win95" as
 * its label, with all other behaviour inherited from BrowserDBWSObject.
 */
public class BrowserDBWin95WSObject extends BrowserDBWSObject {

	private static Integer theWSType = new Integer(4);

	public BrowserDBWin95WSObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBWin95WSObject(String nodeStr) {
		this(nodeStr, null);
	}

	public BrowserDBWin95WSObject() {
		this(null, null);
	}

	private void init() {}

	public final Integer getWSType() {
		return theWSType;
	}

	public final String getWSTypeStr() {
		return "Win95";
	}

	public final void debug() {}
}
