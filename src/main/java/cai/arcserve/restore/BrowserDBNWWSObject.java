package cai.arcserve.restore;

/**
 * Workstation entry reporting WS type 0 and the label "NW"; one Integer is shared by all
 * instances.
 */
public class BrowserDBNWWSObject
    extends BrowserDBWSObject
{
	// WS type.
	private static Integer theWSType = new Integer(0);

	// Constructor.
	public BrowserDBNWWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	// Constructor.
	public BrowserDBNWWSObject(String name) {
		this(name, null);
	}

	// Constructor.
	public BrowserDBNWWSObject() {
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
		return "NW";
	}

	// Debug.
	public final void debug() {
	}
}
