package cai.arcserve.backend.jobscript;

/**
    Class implementing Unix node
*/
public class ASQUnixNode extends ASQDiskNode
{
    /**
     * Each flag is a separate bit in the top byte (bits 24, 25 and 26), so they can be combined
     * with bitwise OR into the Unix options.
     */
    public static final int ASDDO_B_CHEYENNE       = 0x01000000;
    public static final int ASDDO_B_TAR            = 0x02000000;
    public static final int ASDDO_B_CPIO           = 0x04000000;

    /**
        Constructor
        @param _name    Node Name
    */
    public ASQUnixNode(final String _name) {
        super(_name);
        setNodeOS(ASQNode.QJNOST_UNIX);
    }

    /**
     * Starts at zero, so none of the flags is set.
     */
    private int _options = 0;

    /**
        @return Node Type
        @see ASQNode#getNodeType
    */
    public final int getNodeType() { return ASQNode.QJNT_WSUNIX; }
    /**
        @return Unix options see ASQUnixNode constants
    */
    public final int getUnixOptions() { return _options; }
    /**
        Sets Unix options see ASQUnixNode constants
        @param _i    Unix options
    */
    public final void setUnixOptions(final int _i) { _options = _i; }
}
