package cai.arcserve.backend.jobscript;

/**
    Class implementing Windows NT Node
*/
public class ASQWinNTNode extends ASQDiskNode
{
    /**
        Constructor
        @param _name    Node Name
    */
    public ASQWinNTNode(final String _name) {
        super(_name);
        // Uses node OS 8 with node type 9, while the other Windows node classes use OS 5.
        setNodeOS(ASQNode.QJNOST_NT);
    }
    /**
        Get the type of Node in this case ASNT_WINNT_DISK which is 9
        @return Node Type
        @see ASQNode#getNodeType
    */
    public final int getNodeType() { return ASQNode.QJNT_NTAGENT; }
}
