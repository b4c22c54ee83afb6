package cai.arcserve.backend.jobscript;

import java.util.Vector;

public abstract class ASQBackupJob extends ASQJob
{
    // public members
    //Tape Naming Modes
    public static final int QJNTM_APPEND               =0;		/// Append
    /**
     * QJNTM and QJSTM name the same overwrite modes, but QJSTM has no append and is shifted down
     * by one. OVERWRITESAMEBLANK is 1 as QJNTM and 0 as QJSTM.
     */
    public static final int QJNTM_OVERWRITESAMEBLANK   =1;		///' Overwrite same name and blank tapes
    public static final int QJNTM_OVERWRITESAMEBLANKANY=2;		///' Overwrite same name, blank and any tapes
    public static final int QJNTM_OVERWRITESAMEANYBLANK=3;		///' Overwrite same name, any and blank tapes

    public static final int QJSTM_OVERWRITESAMEBLANK	=0;		///' Overwrite same name and blank tapes
	public static final int QJSTM_OVERWRITESAMEBLANKANY =1;		///' Overwrite same name, blank and any tapes
	public static final int QJSTM_OVERWRITESAMEANYBLANK	=2;		///' Overwrite same name, any and blank tapes
	
    /** Returns the job type for this job script */
    public int jobType()
    {
        return QJT_TAPEBACKUP;
    }
    
    /** Determines if open file info exists for the backup. */
    public final boolean openFileInfoExists()
    {
        if (_openFileInfo == null)
        {
            return false;
        }
        else 
        {
            return true;
        }
        
        
    }
    /** Sets the open file options */
    public final void setOpenFileInfo(ASQOpenFileInfo openFileInfo)
    {
        _openFileInfo = openFileInfo;
    }
    
    /** Retrieves the open file options */
    public final ASQOpenFileInfo getOpenFileInfo()
    {
        return _openFileInfo;
    }

    /** Adds a source node to the list of source nodes */
    public final void addSourceNode(ASQDiskNode node)
    {
        // Null is accepted and is later handed out by enumSourceNodes as is.
        _nodeList.addElement(node);
    }
    
    /** Returns the number of source node entries */
    public final int sourceNodeEntries()
    {
        return _nodeList.size();
    }

    /** Sets the destination node (Tape only) */
    public final void setDestination(ASQTapeNode tape)
    {
        _tape = tape;
    }
    
    /** Retrieves the destination node */
    public final ASQTapeNode getDestination()
    {
        return _tape;
    }
    
    /** Resets the source node enumeration list */
    public final void resetSourceNodes()
    {
        _nodeIndex = 0;
    }
    
    /** Retrieves the list of source nodes */
    public final Vector getSourceNodeList()
    {
        // Returns the live list, not a copy. Changes made through it affect sourceNodeEntries and
        // enumSourceNodes.
        return _nodeList;
    }
    
    public final int enumSourceNodes(Vector col)
    {
        return enumSourceNodes(col, 0); // Fetches all items
    }
    
    /**
     * Appends up to nitems nodes to col, starting at the shared cursor, then advances the cursor
     * and returns the count copied. nitems 0 means all remaining nodes, and a negative value
     * copies none. With 5 nodes and nitems 2, successive calls return 2, 2, 1, then 0 until
     * resetSourceNodes.
     */
    public final int enumSourceNodes(Vector col, int nitems)
    {
        int i, aitems = nitems;
        
        // If nitems == 0, retrieve all items
        if (nitems == 0)
        {
            aitems = _nodeList.size();
        }
        
        for (i = 0; (i < aitems && _nodeIndex < _nodeList.size()); i++)
        {
            // col must be non-null. The cursor keeps its position between calls, so a removal from
            // the list can make later calls skip an entry.
            col.addElement(_nodeList.elementAt(_nodeIndex++));
        }
        
        return i;
    }
    
    /** Adds a filter to the list of filters */
    public final void addFilter(ASQFilter filter)
    {
        _filterList.addElement(filter);
    }

    /** Resets the filter enumeration list */
    public final void resetFilters()
    {
        _filterIndex = 0;
    }
    
    /** Returns number of filters */
    public final int filterEntries()
    {
        return _filterList.size();
    }
    
    /**
     * Returns the live filter list, not a copy.
     */
    public final Vector getFilterList()
    {
        return _filterList;
    }
    
    public final int enumFilters(Vector col)
    {
        return enumFilters(col, 0); // Retrieves all items
    }

    /**
     * Same cursor rules as enumSourceNodes, using _filterIndex, which resetFilters rewinds.
     */
    public final int enumFilters(Vector col, int nitems)
    {
        int i, aitems = nitems;
        
        // If nitems == 0, retrieve all items
        if (nitems == 0)
        {
            aitems = _filterList.size();
        }
        
        for (i = 0; (i < aitems && _filterIndex < _filterList.size()); i++)
        {
            col.addElement(_filterList.elementAt(_filterIndex++));
        }
        
        return i;
    }
    
    public ASQBackupJob()
    {
	this( "Backup Job" );
    }

    public ASQBackupJob( String name )
    {
	super(name);
        // Both cursors start at 0, so the first enumeration begins at the first entry.
        _nodeIndex = 0;
        _nodeList = new Vector();
        _filterList = new Vector();
        _filterIndex = 0;

		_tapeMethod = 0;
		_spanMethod = 0;
		// Defaults: an empty session password, encryption and compression off, and tape method,
		// span method and thread count at 0.
		_sessionPassword = "";
		_encrypt = false;
		_compress = false;
		_maxInterleaveThreads = 0; 
    }

    // private members
    private Vector  _nodeList;
    private Vector  _filterList;
    private ASQTapeNode    _tape;
    private int _nodeIndex;
    private int _filterIndex;

    private ASQOpenFileInfo _openFileInfo = null;
    private String		_sessionPassword;
	private boolean		_encrypt;
	private boolean		_compress;
	private int			_tapeMethod;
	private int			_spanMethod;
	private int			_maxInterleaveThreads;

	public final void setSessionPassword(String pw) { _sessionPassword=pw; }
	public final String getSessionPassword() { return _sessionPassword; }
	public final void setEncryptionOn() { _encrypt=true; }
	public final void setEncryptionOff() { _encrypt=false; }
	public final boolean isEncryptionOn() { return _encrypt; }
	public final void setCompressionOn() { _compress=true; }
	public final void setCompressionOff() { _compress=false; }
	public final boolean isCompressionOn() { return _compress; }
	public final void setTapeMethod(int mthd) { _tapeMethod=mthd; }
	public final int getTapeMethod() { return _tapeMethod; }
	public final void setSpanMethod(int mthd) { _spanMethod=mthd; }
	public final int getSpanMethod() { return _spanMethod; }
	public final void setMaxThreads(int num) { _maxInterleaveThreads=num; }
	public final int getMaxThreads() { return _maxInterleaveThreads; }

    
} // End ASQBackupJob
