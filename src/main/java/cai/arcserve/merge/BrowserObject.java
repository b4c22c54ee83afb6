package cai.arcserve.merge;

import cai.arcserve.jobmanager.StringSet;

import java.awt.Image;

/**
    Base class of the nodes shown in the merge browser tree.
*/

public abstract class BrowserObject  {

	// agent types
	static final int UNIX_AGENT = 1;
	/**
	 * Agent codes run 1 to 12. HOST_ codes below reuse 1 to 7 with different meanings, so the two
	 * sets must not be mixed.
	 */
	static final int WIN_AGENT = 2;
	static final int WIN95_AGENT = 3;
	static final int WINNT_AGENT = 4;
	static final int MAC_AGENT = 5;
	static final int OS2_AGENT = 6;
	static final int NW_AGENT = 7;
	static final int SYBASE_AGENT = 8;
	static final int ORACLE_AGENT = 9;
	static final int INFORMIX_AGENT = 10;
	static final int NOTES_AGENT = 11;
	static final int WEB_AGENT = 12;

	// node types
	static final int FILE_SYSTEM = 100;
	static final int VOLUME = 101;
	static final int DIRECTORY = 102;
	static final int FILE = 103;
	static final int NT_REGISTRY = 104;
	static final int STACKFS = 105;
	static final int NOTES_MAILBOX = 106;
	
	static final int SYBASE_DATABASE = 200;
	static final int SYBASE_TABLE = 201;
	static final int ORACLE_DATABASE = 202;
	static final int ORACLE_TABLESPACE = 203;
	static final int ORACLE_DATAFILES = 204;
	static final int INFORMIX_LOGS = 205;
	static final int INFORMIX_DBSPACE = 206;
	static final int INFORMIX_BLOBSPACE = 207;

	static final int NDS_HOST = 300;
	static final int NDS_TREE = 301;
	static final int NDS_LEAF = 302;

	static final int DEVICE_GROUP = 400;
	static final int DEVICE_TAPE = 401;

	/**
	 * Resolved through StringSet when the class loads, so the card name is the localized text and
	 * not a fixed key.
	 */
	public static final String CARD_INFO = StringSet.getString("Info");
	public static final String theSourceCard[] = {CARD_INFO} ;
	
	// known host classes
	public static final int HOST_MAC 	= 1;
	public static final int HOST_NETWARE 	= 2;
	public static final int HOST_OS2	= 3;
	public static final int HOST_UNIX 	= 4;
	public static final int HOST_WIN3X 	= 5;
	public static final int	HOST_WIN95 	= 6;
	public static final int HOST_WINNT 	= 7;

	/**
	 * Stays 0 until setLevel() is called.
	 */
	private int level;

	// The image associated with the object
	public Image image;

	private BrowserObject parent;
	private String name;
	
	/**
	*	Construct a BrowserObject on this <code>parent</code>.
	*/
	public BrowserObject( String name, BrowserObject parent ) {
		
		init( name, parent );
	}

	public BrowserObject( String name ) {
		this( name, null ); 
	}

	/**
	 * Uses the final setters, so a subclass cannot intercept naming or parenting during
	 * construction.
	 */
	private void init( String name, BrowserObject parent ) {

		setName( name );
		setParent( parent );
	}

	//
	// Public Object methods
	//

	public final BrowserObject getParent() { return parent; }
	public final void setParent (BrowserObject n) { parent = n; }
	public final void setName (String name) { this.name = name; }
	public final String getName() { return name ; }
	public final void setLevel (int l) { level = l; }
	public final int getLevel () {return level ; }
	
	/**
	*	Set the BrowserObject's data that should be visible,
	*	implemented by subclasses
	*/
	public abstract void setObjInfo();

	/**
	*	Returns the image of this object
	*/
	public abstract Image getImage();

	/**
	*	Gets the default card
	*/
	public abstract String getCard();

	/**
	*	Returns whether this object can be selected
	*/
	public abstract boolean isSelectable();

	/**
	*	Returns whether this BrowserObject is expandable
	*/
	public abstract boolean isExpandable();
	
	/**
	*	Prints debugging information
	*/
	public abstract void  debug();

}
