/*
 * Host browser node whose getHostType always returns HOST_UNIX from a private static field. The
 * no-argument constructor leaves the name and the parent null.
 */
package cai.arcserve.backup;

public class BrowserUnixHostObject extends BrowserHostObject {
	private static int theHostType = BrowserObject.HOST_UNIX;

	public BrowserUnixHostObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserUnixHostObject(String name) {
		this(name, null);
	}
	
	public BrowserUnixHostObject() {
		this(null, null);
	}
	
	private void init() {
	}
	
	public final int getHostType() {
		return theHostType;
	}
}
