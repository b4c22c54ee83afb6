package cai.arcserve.backend.jobscript;

/**
    Class implementing Windows Node
    @see ASQDiskNode
*/
public class ASQWindowsNode extends ASQDiskNode
{
    /**
        Constructor
        @param _name    Node Name
    */
    public ASQWindowsNode(final String _name) {
        super(_name);
        // Shares node OS 5 with ASQWin95Node, so node type 12 is what distinguishes it.
        setNodeOS(ASQNode.QJNOST_WINDOWS);
    }
    /**
        Get the type of Node
        @return Node Type
        @see ASQNode#getNodeType
    */
    public final int getNodeType() { return ASQNode.QJNT_WINAGENT; }
}
