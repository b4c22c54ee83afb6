package cai.arcserve.backend.jobscript;

/**
    Class implementing Windows95 Node of type ASNT_WIN95_DISK 11
*/
public class ASQWin95Node extends ASQDiskNode
{
    /**
        Constructor
        @param _name    Node Name
    */
    public ASQWin95Node(final String _name) {
        super(_name);
        // Uses the same node OS as ASQWindowsNode, so only the node type, 11 versus 12, tells them
        // apart.
        setNodeOS(ASQNode.QJNOST_WINDOWS);
    }
    /**
        Get the type of Node
        @return Node Type
        @see ASQNode#getNodeType
    */
    public final int getNodeType() { return ASQNode.QJNT_WIN95AGENT; }
}
