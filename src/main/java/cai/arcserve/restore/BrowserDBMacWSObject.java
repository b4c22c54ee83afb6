package cai.arcserve.restore;

/**
 * Workstation entry reporting WS type 6 and the label "Mac"; one Integer is shared by all
 * instances.
 */
public class BrowserDBMacWSObject
    extends BrowserDBWSObject
{
	// WS type.
	private static Integer theWSType = new Integer(6);

	// Constructor.
	public BrowserDBMacWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	// Constructor.
	public BrowserDBMacWSObject(String name) {
		this(name, null);
	}

	// Constructor.
	public BrowserDBMacWSObject() {
		this(null, null);
	}

	// Initialize.
	private final void init() {
	}

	// Get WS type.
	public final Integer getWSType() {
		return theWSType;
	}

	// Get WS type string.
	public final String getWSTypeStr() {
		return "Mac";
	}

	// Debug.
	public final void debug() {
	}
}
