package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
    Class implementing a generic Node of type ASNT_TAPE_DEVICE (24)
    It is the base class for all manner of Positional media
*/
public class ASQTapeNode extends ASQNode
{
    /**
     * Holds the tapes in the order they were added. getTapeList hands out this same Vector, so
     * changes made through it affect the node.
     */
    private Vector _tapeList;

    /**
     * Read cursor for enumTapes. It persists between calls and only resetTapes rewinds it.
     */
    private int _tapeIndex = 0;

    /**
        Constructor
    */
    public ASQTapeNode() {
        super();
        _tapeList = new Vector();
        // Both constructors set the same device type and node OS, so change them together.
        setDeviceType(1);
        setNodeOS(ASQNode.QJNOST_UNIX);
    }
    /**
        Constructor
    */
    public ASQTapeNode(final String _name) {
        super(_name);
        _tapeList = new Vector();
        setDeviceType(1);
        setNodeOS(ASQNode.QJNOST_UNIX);
    }
    /**
        @return Node Type
        @see ASQNode#getNodeType
    */
    public final int getNodeType() { return ASQNode.QJNT_TAPE; }
    /**
        Resets the tape pointer
    */
    public final void resetTapes() { _tapeIndex = 0; }
    /**
        Add a tape to the internal Array
        @param _t    Tape
    */
    public final void addTape(final ASQTape _t) { _tapeList.addElement(_t); }
    /**
        Get array size
        @return array size
    */
    public final int tapeEntries() { return _tapeList.size(); }
    /**
        Returns the tape List
        @return the tape List
    */
    public final Vector getTapeList() { return _tapeList; }
    /**
        Enumerate Tape List
        @param _c    Vector to fill
        @return number of elements in the vector
        @see #enumTapes(Vector,int)
    */
    public final int enumTapes(final Vector _c) {
        return enumTapes(_c, 0);
    }
    /**
        @param _c    Vector to fill
        @param _n    max number of elements
        @return number of elements filled
    */
    public final int enumTapes(final Vector _c, final int _n) {
        // A limit of zero means no limit, so every remaining tape is taken. A negative limit takes
        // none.
        int aitems = _n;
        if (_n == 0) {
            aitems = _tapeList.size();
        }
        int i;
        // Example: with five tapes, enumTapes(v, 2) returns 2, then 2, then 1, then 0 until
        // resetTapes. The size is re-read on each pass, so tapes added later are still reached.
        for (i=0; i < aitems && _tapeIndex < _tapeList.size(); i++) {
            _c.addElement(_tapeList.elementAt(_tapeIndex++));
        }
        return i;
    }
}
