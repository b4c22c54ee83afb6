/*
 * Base for job nodes that hold a list of ASQDisk entries and an optional ASQGroom. The disks are
 * read in batches through a cursor rewound by resetDisks. Both constructors apply the same initial
 * options value through setOptions.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public abstract class ASQDiskNode extends ASQNode
{

    public final static int MAX_STRIPING_NODES = 16;
    public final static int MIN_PRIORITY = 1;
    public final static int MAX_PRIORITY = 254;
    public final static int NO_PRIORITY = 255;

    public ASQDiskNode()
    {
	setOptions(288);
    }

    public ASQDiskNode(String name)
    {
	super(name);
	setOptions(288);
    }

    // private data
    private Vector _diskList = new Vector();
    private int _diskIndex = 0;
    private ASQGroom _groom = null;

    // mutators
    public final void addDisk(ASQDisk disk)
    {
	_diskList.addElement(disk);
    }

    // accessors
    public final int diskEntries()
    {
	return _diskList.size();
    }

    // enumerators
    public final void resetDisks()
    {
	_diskIndex = 0;
    }

    public final Vector getDiskList()
    {
	return _diskList;
    }

    public final int enumDisks(Vector col)
    {
	return enumDisks(col, 0);
    }

    /**
     * Same batching as the other enumerators: nitems 0 means all disks left after the cursor, and
     * the return value is the number appended.
     */
    public final int enumDisks(Vector col, int nitems)
    {
	int i;
	int aitems = nitems;

	if (nitems == 0)
	{
	    aitems = _diskList.size();
	}

	for (i = 0; i < aitems && _diskIndex < _diskList.size(); i++)
	{
	    col.addElement(_diskList.elementAt(_diskIndex++));
	}

	return i;
    }

    // groom
    public boolean groomInfoExists()
    {
	if (_groom == null)
	{
	    return false;
	} else
	{
	    return true;
	}
    }

    public void setGroomInfo(ASQGroom groom)
    {
	_groom = groom;
    }

    /**
     * Creates the groom object on first use, so after any call here groomInfoExists returns true;
     * check groomInfoExists first to learn whether one was set. setGroomInfo(null) makes it absent
     * again.
     */
    public ASQGroom getGroomInfo()
    {
	if (_groom == null)
	{
	    _groom = new ASQGroom();
	}

	return _groom;
    }
}
