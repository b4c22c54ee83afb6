/*
 * Concrete Unix workstation-group node that fills in BrowserDBWSObject's two abstract methods,
 * returning the shared Integer 2 as its type code and "Unix" as its label.
 */
package cai.arcserve.restore;

public class BrowserDBUnixWSObject extends BrowserDBWSObject {

	private static Integer theWSType = new Integer(2);

	public BrowserDBUnixWSObject(String nodeStr, BrowserObject parentObj) {
		super(nodeStr, parentObj);
		init();
	}

	public BrowserDBUnixWSObject(String nodeStr) {
		this(nodeStr, null);
	}

	public BrowserDBUnixWSObject() {
		this(null, null);
	}

	private void init() {}

	public final Integer getWSType() {
		return theWSType;
	}

	public final String getWSTypeStr() {
		return "Unix";
	}

	public final void debug() {}
}
