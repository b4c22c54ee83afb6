package cai.arcserve.restore;

/**
 * Workstation entry reporting WS type 5 and the label "OS2"; one Integer is shared by all
 * instances.
 */
public class BrowserDBOS2WSObject
    extends BrowserDBWSObject
{
	// WS type.
	private static Integer theWSType = new Integer(5);

	// Constructor.
	public BrowserDBOS2WSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	// Constructor.
	public BrowserDBOS2WSObject(String name) {
		this(name, null);
	}

	// Constructor.
	public BrowserDBOS2WSObject() {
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
		return "OS2";
	}

	// Debug.
	public final void debug() {
	}
}
