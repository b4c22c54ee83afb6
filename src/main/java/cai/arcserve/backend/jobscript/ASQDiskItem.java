/*
 * Describes one path selected on a disk, with an option bit mask and an optional list of file
 * names under that path. Options start with ASDIO_TRAVERSEDIR set, and the first addFile clears
 * it. Naming files therefore switches the item away from whole-directory traversal unless
 * setOptions turns the bit back on afterwards. Files are read back in batches through a cursor
 * rewound by resetFiles.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQDiskItem
{

    // diskItem options
    public static final int ASDIO_TRAVERSEDIR = 0x0001;	// bit 0
    /**
     * Single-bit values meant to be combined with | into the options word.
     */
    public static final int ASDIO_OPTION_LOCAL = 0x0002;
    public static final int ASDIO_OPTION_REMOTE = 0x0004;
    public static final int ASDIO_OPTION_DATABASE = 0x0008; // bit 3
    public static final int ASDIO_OPTION_WITH_TRUNCATE = 0x0010; // bit 4
    public static final int ASDIO_OPTION_NO_TRUNCATE = 0x0020;
    public static final int ASDIO_OPTION_FULL = 0x0040; // bit 6
    public static final int ASDIO_OPTION_COPY = 0x0080;
    public static final int ASDIO_OPTION_TABLE = 0x0100;
    public static final int ASDIO_OPTION_ERASE = 0x0200; // bit 9
    public static final int ASDIO_OPTION_PUB = 0x0400;
    public static final int ASDIO_OPTION_PRIV = 0x0800;
    public static final int ASDIO_OPTION_START_SERVICE = 0x1000; // bit 12
    public static final int ASDIO_OPTION_VERIFY = 0x2000;
    public static final int ASDIO_OPTION_CHECKSUM = 0x4000; // bit 14
    public static final int ASDIO_OPTION_INCREMENTAL = 0x8000;
    public static final int ASDIO_VERYFULL = 0x10000;	// bit 16
    // Notes DSA Specific Options
    public static final int DSA_OPTION_LOCAL_NOTES = 0x20000; // bit 17
    /**
     * Bit 31, so this value is negative as a Java int.
     */
    public static final int ASDIO_DBA_USE_EXTENDED = 0x80000000;
    // private data
    private String _path;
    private Vector _fileList;
    private int _fileIndex;
    private int _options;
    private int _objectProperty;

    public ASQDiskItem()
    {
	_fileList = new Vector();
	_fileIndex = 0;
	// Traversal is on by default and is cleared only by addFile or setOptions.
	_options = ASDIO_TRAVERSEDIR;
	_objectProperty = 0;
    }

    public ASQDiskItem(String path)
    {
	_fileList = new Vector();
	_path = path;
	_options = ASDIO_TRAVERSEDIR;
	_objectProperty = 0;
    }

    // accessors

    public final String getPath()
    {
	return _path;
    }

    // mutators

    public final void setPath(String path)
    {
	_path = path;
    }

    public final int getOptions()
    {
	return _options;
    }

    public final void setOptions(int options)
    {
	// Replaces all bits, including the traversal bit that addFile may have cleared, so the order
	// of these calls matters.
	_options = options;
    }

    public final int getObjectProperty()
    {
	return _objectProperty;
    }

    public final void setObjectProperty(int objectProperty)
    {
	_objectProperty = objectProperty;
    }

    public final void addFile(String item)
    {
	// Clearing the bit again on each later add changes nothing; item must be non-null or new
	// String throws.
	_options &= ~(ASDIO_TRAVERSEDIR);
	_fileList.addElement(new String(item));
    }

    public final Vector getFileList()
    {
	// Returns the live list, not a copy.
	return _fileList;
    }

    public final int fileEntries()
    {
	return _fileList.size();
    }

    // enumerators

    public final void resetFiles()
    {
	_fileIndex = 0;
    }

    public final int enumFiles(Vector col)
    {
	return enumFiles(col, 0);
    }

    /**
     * Appends up to nitems file names from the cursor as fresh String copies and returns the
     * count, with 0 meaning all remaining. For example, with two files, nitems 1 returns 1, a
     * second call returns 1 and the next returns 0.
     */
    public final int enumFiles(Vector col, int nitems)
    {
	int i;
	String value;
	int aitems = nitems;

	if (nitems == 0)
	{
	    aitems = _fileList.size();
	}

	for (i = 0; i < aitems && _fileIndex < _fileList.size(); i++)
	{
	    value = (String) _fileList.elementAt(_fileIndex++);

	    col.addElement(new String(value));
	}

	return i;
    }
}
