/*
 * Describes a compare job that pairs a list of tape source nodes with one disk destination.
 * Sources are appended in order and read back in batches through a cursor that persists between
 * calls, so callers reset it with resetSourceNodes before starting a new pass.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQCompareJob extends ASQJob
{
    public final int jobType()
    {
	return QJT_COMPARE;
    }

    public ASQCompareJob(String name)
    {
	super(name);
    }

    // private data
    private int _sourceNodeIndex = 0; 
    /**
     * Source nodes are kept in insertion order, and duplicates are allowed.
     */
    private Vector _sourceNodeList = new Vector(); 
    private ASQDiskNode _destination; 
	
    // mutators
	
    public final void addSourceNode(ASQTapeNode node)
    {
	_sourceNodeList.addElement(node);
    }
	
    public final void setDestination(ASQDiskNode node)
    {
	_destination = node;
    }

    // accessors

    public final ASQDiskNode getDestination()
    {
	return _destination;
    }
	
    public final int sourceNodeEntries()
    {
	return _sourceNodeList.size();
    }	

    // enumerators
	
    public final void resetSourceNodes()
    {
	// Moves the cursor back to the first source node; without it, a finished enumeration keeps
	// returning 0.
	_sourceNodeIndex = 0;
    }

    /**
     * Appends up to nitems source nodes to col from the cursor onward and returns how many were
     * added, with 0 meaning all remaining. For example, with five nodes, nitems 2 adds nodes 0 and
     * 1, then nitems 0 adds the other three and returns 3. A negative nitems adds nothing.
     */
    public final int enumSourceNodes(Vector col, int nitems)
    {
	int i;
	int aitems = nitems; 

	if (nitems == 0)
	    aitems = _sourceNodeList.size();
		
	for (i=0; i<aitems && _sourceNodeIndex < _sourceNodeList.size(); i++)
	{
	    col.addElement(_sourceNodeList.elementAt(_sourceNodeIndex++)); 
	}
		
	return i; 
    }
}
