package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
 * Restore job class for restore job. Use to restore file/directories from a session.
 *
 */
public class ASQRestoreJob extends ASQJob {
	/** Behavior when conflict happens */
	public static final int ONCONFLICT_SKIP=1;
	/**
	 * The ONCONFLICT_ values are consecutive, so they cannot be combined as flags and only one
	 * applies at a time. setOnConflict stores any int without checking it against them.
	 */
	public static final int ONCONFLICT_RENAME=2;
	public static final int ONCONFLICT_REPLACE=3;
	public static final int ONCONFLICT_REPLNEW=4;
	public static final int ONCONFLICT_REPLCONFIRM=5;

	/** Restore view - file system restore, media restore, session restore
	 *						Default is file system restore
	 */
	public static final int FILESYSTEM_VIEW=1;
	/**
	 * View values are consecutive from 1 to 3, so only one view applies. setRestoreView stores any
	 * int unchecked.
	 */
	public static final int SESSION_VIEW=2;
	public static final int MEDIA_VIEW=3;

	/**
	 * constructor of ASQRestoreJob class
	 * @param name job name
	 */
	public ASQRestoreJob(String name)
	{
		super(name);
		// Each list has its own cursor: _sourceNodeIndex, _destNodeIndex and _filterIndex. Adding
		// an entry never moves a cursor, so entries added after an enum call are returned by the
		// next enum call.
		_sourceNodeList = new Vector();
		_destNodeList = new Vector();
		_filterList = new Vector();
		_filterIndex = 0;
		// A conflict defaults to replacing the existing file.
		_onConflict = ONCONFLICT_REPLACE;
		_restoreView = FILESYSTEM_VIEW;

		// Default restore options for a new job. This call runs after super(name), so this is the
		// value a new restore job starts with until the caller changes it.
		setOptions(102760448);	// default restore options
	}
	/**
	 * To get the current job type.
	 * @return the current job type of a restore job
	 */
	public final int jobType() {	return QJT_TAPERESTORE; }

	// Temporary node list...

	private int _sourceNodeIndex=0;
	private int _destNodeIndex=0;

	/**
	 * getSourceNodeList, getDestNodeList and getFilterList return these Vectors themselves, not
	 * copies. A caller that changes them changes the job's lists and shifts what the enum cursors
	 * return.
	 */
	private Vector _sourceNodeList;
	private Vector _destNodeList;
	private Vector _filterList;
	private int _filterIndex;

	private int _onConflict;
	/**
	 * Null until setSessionPassword is called.
	 */
	private String _sessionPassword;

	private int	_restoreView;


	/**
	 * Null until setDestination is called.
	 */
	private ASQDiskNode	_destination;		// restore destination
	private ASQRestoreNode _restoreNode;

	/**
	 * To add a source node to the restore node list.
	 * @param node  ASQTapeNode object
	 */
	public final void addSourceNode(ASQTapeNode node) { _sourceNodeList.addElement(node); }
	/**
	 * To add a destination node to the restore node list.
	 * @param node  ASQRestoreNode object
	 */
	public final void addDestNode(ASQRestoreNode node) { _destNodeList.addElement(node); }
	/**
	 * To set destination of restore job.
	 * @param node  ASQDiskNode object
	 */
	public final void setDestination(ASQDiskNode node) { _destination = node; }
	/**
	 * To get destination of restore job.
	 * @return ASQDiskNode object
	 */
	public final ASQDiskNode getDestination() { return _destination; }
	/**
	 * To get the count of the source nodes in the restore job.
	 * @return count of the source nodes.
	 */
	public final int sourceNodeEntries() { return _sourceNodeList.size(); }
	/**
	 * To get the count of the destination nodes in the restore job.
	 * @return count of the destination nodes.
	 */
	public final int destNodeEntries() { return _destNodeList.size(); }
	/**
	 * To reset list of the source nodes in the restore job.
	 */
	public final void resetSourceNodes() { _sourceNodeIndex = 0; }
	/**
	 * To reset list of the destination nodes in the restore job.
	 */
	public final void resetDestNodes() { _destNodeIndex = 0; }
	/**
	 * To get the list of source nodes.
	 * @return	the list of source nodes, each of type ASQTapeNode.
	 */
	public final Vector getSourceNodeList() { return _sourceNodeList; }
	/**
	 * To enumerate the source nodes from the current index on.
	 * @param col  Vector that receives the source nodes
	 * @param nitems the maximum number of nodes to retrieve; 0 means all remaining nodes.
	 * @return	the number of ASQTapeNode objects added to col.
	 */
	public final int enumSourceNodes(Vector col, int nitems) {
		// nitems 0 means all remaining entries. A negative nitems makes the loop run zero times,
		// so the method returns 0.
		int aitems = nitems;
		if (nitems == 0)
			aitems = _sourceNodeList.size();
		int i=0;
		// The loop stops at the item limit or the end of the list, whichever comes first, and the
		// cursor stays after the last entry returned. With 5 nodes, calls with nitems 2 return 2,
		// then 2, then 1, then 0 until resetSourceNodes is called.
		for (; i<aitems && _sourceNodeIndex < _sourceNodeList.size(); i++)
			col.addElement(_sourceNodeList.elementAt(_sourceNodeIndex++));
		// This is the number of entries added, not the cursor position.
		return i;
	}
	/**
	 * To get the list of destination nodes.
	 * @return	the list of destination nodes, each of type ASQRestoreNode.
	 */
	public final Vector getDestNodeList() { return _destNodeList; }
	/**
	 * To enumerate the destination nodes from the current index on.
	 * @param col  Vector that receives the destination nodes
	 * @param nitems the maximum number of nodes to retrieve; 0 means all remaining nodes.
	 * @return	the number of ASQRestoreNode objects added to col.
	 */
	public final int enumDestNodes(Vector col, int nitems) {
		// Same paging rules as enumSourceNodes, with its own cursor, which resetDestNodes rewinds.
		int aitems = nitems;
		if (nitems == 0)
			aitems = _destNodeList.size();
		int i=0;
		for (; i<aitems && _destNodeIndex < _destNodeList.size(); i++) {
			col.addElement(_destNodeList.elementAt(_destNodeIndex++));
		}
		return i;
	}
	/**
	 * Get specify behavior(if overwrite the exist file) when conflict happen during the overwriting in
	 * restore job progress.
	 * @return the behavior option
	 */
	public final int getOnConflict() { return _onConflict; }
	/**
	 * To set the option that specifies behavior (if overwrite the exist file) when conflict happens during
	 * the overwriting in restore job progress.
	 * @param onConflict specify the behavior when conflict happens
	 */
	public final void setOnConflict(int onConflict) { _onConflict = onConflict; }
	/**
	 * To get the restore view - file system restore, media restore, session restore.
	 * Default is file system restore.
	 * @return an integer represent the restore view.
	 */
	public final int getRestoreView() { return _restoreView; }
	/**
	 * To set the restore view - file system restore, media restore, session restore.
	 * Default is file system restore.
	 * @param restoreView specify the restore view
	 */
	public final void setRestoreView(int restoreView) { _restoreView = restoreView; }
	/**
	 * To get the session password needed in restore job
	 * @return the session password
	 */
	public final String getSessionPassword() { return _sessionPassword; }
	/**
	 * To set session password needed in restore job.
	 * @param sessionPassword the session password
	 */
	public final void setSessionPassword(String sessionPassword) { _sessionPassword = sessionPassword; }
	/**
	 * To add a file filter to the restore job.
	 * @param filter the file filter
	 */
	public final void addFilter(ASQFilter filter) { _filterList.addElement(filter); }
	/**
	 * To reset file filter list in restore job.
	 */
	public final void resetFilters() { _filterIndex = 0; }
	/**
	 * To get count of file filters in restore job.
	 * @return count of file filters.
	 */
	public final int filterEntries() { return _filterList.size(); }
	/**
	 * To add all remaining file filters to the given Vector.
	 * @param col Vector object that receives the file filters
	 * @return an integer represents number of filters added.
	 */
	public final int enumFilters(Vector col) { return enumFilters(col, 0); }
	/**
	 * To get the list of file filters.
	 * @return the list of ASQFilter objects.
	 */
	public final Vector getFilterList() { return _filterList; }
	/**
	 * To enumerate the file filters from the current index on.
	 * @param col Vector Object that receives the file filters
	 * @param nitems the maximum number of filters to retrieve; 0 means all remaining filters.
	 * @return an integer represents number of filters added.
	 */
	public final int enumFilters(Vector col, int nitems) {
		// Same paging rules as the node enumerations. The cursor is rewound by resetFilters.
		int aitems = nitems;
		if (nitems == 0)
			aitems = _filterList.size();
		int i=0;
		for (; i<aitems && _filterIndex < _filterList.size(); i++)
			col.addElement(_filterList.elementAt(_filterIndex++));
		return i;
	}
}
