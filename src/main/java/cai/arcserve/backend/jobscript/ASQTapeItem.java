package cai.arcserve.backend.jobscript;

/**
    Class representing auxiliary information associated with an ASQTapeNode
    @see ASQTapeNode
*/
public class ASQTapeItem
{
    /**
     * The two ASTIO values are distinct small integers. Nothing in this class ties them to the
     * options field, which starts at zero in both constructors.
     */
    public static final int ASTIO_TRAVERSEDIR = 1;
    public static final int ASTIO_FILEENTRY   = 2;

    /**
     * Stays null until setFileOrDir is called, because neither constructor sets it.
     */
    private String _fileOrDir = null;
    private int _chunkNumber;
    private int _chunkOffset;
    private int _options;

    /**
        Constructor
    */
    public ASQTapeItem() { _chunkNumber = 0; _chunkOffset = 0; _options = 0; }
    /**
        Constructor
        @param _c    Chunk Number
        @param _o    Chunk Offset
    */
    public ASQTapeItem(final int _c, final int _o) { _chunkNumber = _c; _chunkOffset = _o; _options = 0; }
    /**
        Get Chunk Number
        @return Chunk Number
    */
    public final int getChunkNum() { return _chunkNumber; }
    /**
        Set Chunk Number
        @param _i    Chunk Number
    */
    public final void setChunkNum(final int _i) { _chunkNumber = _i; }
    /**
        Get Chunk Offset
        @return Chunk Offset
    */
    public final int getChunkOffset() { return _chunkOffset; }
    /**
        Set Chunk Offset
        @param _i    Chunk Offset
    */
    public final void setChunkOffset(final int _i) { _chunkOffset = _i; }
    /**
        Get Options
        @return Options
    */
    public final int getOptions() { return _options; }
    /**
        Set Options
        @param _i    Options
    */
    public final void setOptions(final int _i) { _options = _i; }
    /**
        Get File or Directory
        @return File or Directory
    */
    public final String getFileOrDir() { return _fileOrDir; }
    /**
        Set File or Directory
        @param _i    File or Directory
    */
    public final void setFileOrDir(final String _i) { _fileOrDir = _i; }
}
