package cai.arcserve.backend.jobscript;

/**
 * Parses the NODE, DISK and DISKITEM blocks of a job script into node, disk and disk item objects.
 * Each keyword is matched against a sorted keyword list, and the matched entry's keyword ID picks
 * the setter. The parser state is held in instance fields (token, Value, TYPE_ID, ToFind,
 * S_OPTIONS), so one instance parses one stream at a time.
 */
public class ASQScript {
    
    /**
     * Replaced by a new ASQGroom each time keyword 140 is read inside a NODE block.
     */
    ASQGroom apGroomPtr;
    
    /**
     * Set from the matched keyword entry before its value is read, so it always describes the
     * keyword currently being handled.
     */
    int TYPE_ID;
    String token;
    String Value;
    
    /**
     * Lookup key filled by setToFind(). It must be refreshed before every index() call on a search
     * list.
     */
    RWColToken ToFind;
    
    
    /** A Search list of OPTION keywords */
    RWGSortedVector S_OPTIONS;
    
    /**
     * These lists are static and shared by every instance. index() and elementAt() assume they are
     * already filled and sorted.
     */
    static RWGSortedVector 	S_NODE_KEYWORDS;
    static RWGSortedVector 	S_DISK_KEYWORDS;
    static RWGSortedVector 	S_DISKITEM_KEYWORDS;
    static RWGSortedVector	S_NODETYPES;
    static RWGSortedVector 	S_NODEOS;
    static RWGSortedVector 	S_DEVICETYPES;
    static RWGSortedVector 	S_NODEOPTIONS;
    static RWGSortedVector 	S_UNIXOPTIONS;
    static RWGSortedVector 	S_SYBASE_B_OPTIONS;
    static RWGSortedVector 	S_SYBASE_R_OPTIONS;
    static RWGSortedVector 	S_ORACLE_B_OPTIONS;
    static RWGSortedVector 	S_ORACLE_R_OPTIONS;
    static RWGSortedVector 	S_INFORMIX_B_OPTIONS;
    static RWGSortedVector 	S_INFORMIX_R_OPTIONS;
    static RWGSortedVector 	S_PLC_OPTIONS;
    static RWGSortedVector 	S_FILESYSTEM;
    static RWGSortedVector 	S_DISKOPTIONS;
    static RWGSortedVector 	S_DISK_B_OPTIONS;
    static RWGSortedVector 	S_DISKITEMOPTIONS;
    static RWGSortedVector 	S_DBPROPERTY;
    
    /**
     * These are instance fields, not locals, so a user given in one NODE block is still held when
     * a later block supplies only the password.
     */
    String DBuser;  // User name required to restore a database
    String DBpassword;  // Password required to restore a database
    
    /**
     * Fills a node from a brace-delimited block and returns false if the opening '{' is missing, a
     * nested list or block fails, or a matched keyword has no case here. A token that matches no
     * NODE keyword is reported and skipped, and parsing goes on. The loop ends only when the
     * closing '}' is read.
     */
    boolean AssignBlock_NODE(Object nodePtr)
    {
        // Not reset between keywords, so it keeps the last options value set in this block until a
        // later keyword assigns it again.
        int		nodeOptions = 0;
        int		index;
        
        ASQNode			asqNode = null;
        ASQDiskNode		diskNode = null;
        ASQUnixNode		unixNode = null;
        ASQTapeNode		tapeNode = null;
        ASQSybaseNode		sybaseNode = null;
        ASQOracleNode		oracleNode = null;
        ASQInformixNode	informixNode = null;
        ASQNetwareNode	netwareNode = null;
        ASQSnapShotNode	snapShotNode = null;
        ASQRestoreNode	restoreNode = null;
        ASQDBRestoreNode	DBrestNode = null;
        
        // Each type test runs on its own, so an object of a subtype can fill more than one of
        // these variables. Those it does not match stay null.
        if(nodePtr instanceof ASQNode)	
            asqNode = (ASQNode) nodePtr;
        if(nodePtr instanceof ASQDiskNode)	
            diskNode =	(ASQDiskNode) nodePtr;
        if(nodePtr instanceof ASQUnixNode)	
            unixNode =	(ASQUnixNode) nodePtr;
        if(nodePtr instanceof ASQTapeNode)	
            tapeNode =	(ASQTapeNode) nodePtr;
        if(nodePtr instanceof ASQSybaseNode)	
            sybaseNode =	(ASQSybaseNode) nodePtr;
        if(nodePtr instanceof ASQOracleNode)	
            oracleNode =	(ASQOracleNode) nodePtr;
        if(nodePtr instanceof ASQInformixNode)	
            informixNode =	(ASQInformixNode) nodePtr;
        if(nodePtr instanceof ASQNetwareNode)	
            netwareNode =	(ASQNetwareNode) nodePtr;
        if(nodePtr instanceof ASQSnapShotNode)	
            snapShotNode =	(ASQSnapShotNode) nodePtr;
        if(nodePtr instanceof ASQRestoreNode)	
            restoreNode =	(ASQRestoreNode) nodePtr;
        if(nodePtr instanceof ASQDBRestoreNode)	
            DBrestNode =	(ASQDBRestoreNode) nodePtr;
        
        // The token is stored in the field as well as compared, so later steps see the same token.
        if(!(token = getNextToken()).equals("{")) {			// Expect '{' to begin the block
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <NODE>");
            return false;
        }
        
        while(	!(token = getNextToken()).equals("}"))	{	// <<<< BEGIN MAJOR WHILE LOOP >>>>
            if((index = MatchToken( 40 )) == -1) {		// Is it a valid <NODE> keyword ?
                invalidToken();
                continue;
            }
            
            // TYPE_ID must be taken from the same entry whose keyword ID is switched on below.
            TYPE_ID = S_NODE_KEYWORDS.elementAt(index).getTYPE_ID();
            
            switch(S_NODE_KEYWORDS.elementAt(index).getKeywordID()) {
                case 16 :	// Node options
                    // If getValue() fails the keyword is ignored and the loop goes on. When the
                    // option names give 0, Value is read as a number instead, so options can be
                    // written either as names or as a numeric value.
                    if(getValue()) {
                        S_OPTIONS = S_NODEOPTIONS;
                        if((nodeOptions = getOptions()) != 0)
                            asqNode.setOptions(nodeOptions);
                        else
                            asqNode.setOptions(convertUINT32(Value));
                    }
                    break;
                    
                case 101 :	// User name
                    if(getValue()) {
                        asqNode.setUserName(Value);
                    }
                    break;
                    
                case 102 :	// Password
                    if(getValue()) {
                        asqNode.setPassword(Value);
                    }
                    break;
                    
                case 120 :	// Actual node type of a restore node
                    if(getValue()) {
                        // The value is always read, even when the node type does not match, so the
                        // next token is a keyword again. Only type 25 nodes store it.
                        if(asqNode.getNodeType() == 25 ) {
                            setToFind();
                            // A name found in S_NODETYPES is stored as its keyword ID. Any other
                            // text is read as a number.
                            if((index = S_NODETYPES.index(ToFind)) != -1 )
                                restoreNode.setActualNodeType(S_NODETYPES.elementAt( index ).getKeywordID());
                            else
                                restoreNode.setActualNodeType(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 121 :	// Node OS
                    if(getValue()) {
                        setToFind();
                        if((index = S_NODEOS.index(ToFind)) != -1 )
                            asqNode.setNodeOS(S_NODEOS.elementAt( index ).getKeywordID());
                        else
                            asqNode.setNodeOS(convertUINT32(Value));
                    }
                    break;
                    
                case 122 :	// Node OS version
                    if(getValue()) {
                        asqNode.setNodeOSver(Value);
                    }
                    break;
                    
                case 123 :	// Node name
                    if(getValue()) {
                        asqNode.setNodeName(Value);
                    }
                    break;
                    
                case 124 :	// Node address
                    if(getValue()) {
                        asqNode.setNodeAddress(Value);
                    }
                    break;
                    
                case 125 :	// Domain name
                    if(getValue()) {
                        asqNode.setNodeDomain(Value);
                    }
                    break;
                    
                case 126 :	// Priority (UINT16)
                    if(getValue()) {
                        asqNode.setPriority(convertUINT16(Value));
                    }
                    break;
                    
                case 127 :	// Device type (UINT16)
                    if(getValue()) {
                        setToFind();
                        if((index = S_DEVICETYPES.index(ToFind)) != -1 )
                            asqNode.setDeviceType(S_DEVICETYPES.elementAt( index ).getKeywordID());
                        else
                            asqNode.setDeviceType(convertUINT16(Value));
                    }
                    break;
                    
                case 128 :	// Before node
                    if(getValue()) {
                        asqNode.setBeforeNode(Value);
                    }
                    break;
                    
                case 129 :	// After node
                    if(getValue()) {
                        asqNode.setAfterNode(Value);
                    }
                    break;
                    
                case 130 :		// Before node wait (UINT16)
                    if(getValue()) {
                        asqNode.setBeforeNodeWait(convertUINT16(Value));
                    }
                    break;
                    
                case 131 :		// Unix options
                    if(getValue()) {
                        if(asqNode.getNodeType() == 3){
                            // The option list depends on the job type: 1, 3, 5, 20 and 21 use
                            // S_UNIXOPTIONS. For any other job type getOptions() is not called and
                            // nodeOptions keeps its current value.
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    S_OPTIONS = S_UNIXOPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                unixNode.setUnixOptions(nodeOptions);
                            else
                                unixNode.setUnixOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 132 :		// Sybase encrypt key
                    if(getValue()) {
                        if(asqNode.getNodeType() == 21) {
                            sybaseNode.setEncryptKey(Value);
                        }
                    }
                    break;
                    
                case 133 :		// Sybase options
                    if(getValue()) {
                        if(asqNode.getNodeType() == 21) {
                            // Job types 1, 3, 5, 20 and 21 use the _B_ list and job type 7 uses
                            // the _R_ list. The same split is used for Oracle and Informix below.
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    S_OPTIONS = S_SYBASE_B_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case 7:
                                    S_OPTIONS = S_SYBASE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                sybaseNode.setSybaseOptions(nodeOptions);
                            else
                                sybaseNode.setSybaseOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 134 :		// Sybase Dump Destination
                    if(getValue()) {
                        if(asqNode.getNodeType() == 21)
                            sybaseNode.setDumpFile(Value);
                    }
                    break;
                    
                case 135 :	// Oracle options
                    if(getValue()) {
                        if(asqNode.getNodeType() == 22) {
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    S_OPTIONS = S_ORACLE_B_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case 7:
                                    S_OPTIONS = S_ORACLE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                oracleNode.setOracleOptions(nodeOptions);
                            else
                                oracleNode.setOracleOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 136 :	// Informix options
                    if(getValue()) {
                        if(asqNode.getNodeType() == 23) {
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    S_OPTIONS = S_INFORMIX_B_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case 7:
                                    S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                informixNode.setInformixOptions(nodeOptions);
                            else
                                informixNode.setInformixOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 137 :	// SnapShot options
                    if(getValue()) {
                        if(asqNode.getNodeType() == 26) {
                            S_OPTIONS = S_PLC_OPTIONS;
                            if((nodeOptions = getOptions()) != 0)
                                snapShotNode.setSnapShotOptions(nodeOptions);
                            else
                                snapShotNode.setSnapShotOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 138 :		// Consists of N Blocks which belong to this attribute
                    // A failed FILTERLIST ends the whole NODE block with false, unlike an unknown
                    // token, which is skipped.
                    if(!AssignList_FILTERLIST( asqNode, 6 )) {
                        System.out.println("Error processing list <FILTERLIST>");
                        return false;
                    }
                    break;
                    
                case 139 :				// Device List attribute to a NODE
                    if(!AssignList_DEVICELIST(asqNode)) {
                        System.out.println("Error processing list <DEVICELIST>");
                        return(false);
                    }
                    break;
                    
                case 140 :			// APGROOM block attribute to a NODE
                    // The groom object is attached to the disk node before its block is parsed, so
                    // it stays attached even when AssignBlock_APGROOM returns false.
                    apGroomPtr = new ASQGroom();
                    diskNode.setGroomInfo(apGroomPtr);
                    
                    if(!AssignBlock_APGROOM(apGroomPtr)) {
                        System.out.println("Error processing block <APGroom>");
                        return false;
                    }
                    break;
                    
                case 141 :		// Destination directory of restore node
                    if(getValue()) {
                        if(asqNode.getNodeType() == 25 )
                            restoreNode.setDestinationDir( Value );
                    }
                    break;
                    
                case 142 :		// Username to login to DB to perform dbaccess
                    if(getValue()) {
                        if(asqNode.getNodeType() == 27 ) {
                            // Both fields are passed each time, so whichever of keywords 142 and
                            // 143 comes last sets the final pair. Until the other one arrives, the
                            // field holds its earlier value.
                            DBuser = Value;
                            DBrestNode.setDBuser(DBuser, DBpassword);
                        }
                    }
                    break;
                    
                case 143 :		// Password for the UserLogin to DB
                    if(getValue()) {
                        if(asqNode.getNodeType() == 27 ) {
                            DBpassword = Value;
                            DBrestNode.setDBuser(DBuser, DBpassword);
                        }
                    }
                    break;
                    
                case 144 :		// DBase FileSystemType
                    if(getValue()) {
                        if(asqNode.getNodeType() == 27 ) {
                            setToFind();
                            if((index = S_FILESYSTEM.index(ToFind)) != -1 )
                                DBrestNode.setFStype(S_FILESYSTEM.elementAt(index).getKeywordID());
                            else
                                DBrestNode.setFStype(convertUINT16(Value));
                        }
                    }
                    break;
                    
                case 145 :		// DBase RESTORE Options
                    if(getValue()) {
                        if(asqNode.getNodeType() == 27 ) {
                            // The list is chosen from the FStype set by keyword 144, so 144 must
                            // come before 145 in the script to take effect. With any other FStype,
                            // or when no option names match, setDBOptions() is not called, and
                            // unlike the other option keywords there is no numeric fallback.
                            switch(DBrestNode.getFStype()) {
                                // These FStype codes split into groups the same way as the disk
                                // types in AssignBlock_DISK: 10, 21 and 30 use Sybase; 11, 22 and
                                // 31 use Oracle; 12 and 32 use Informix.
                                case 10:
                                case 21:
                                case 30:
                                    S_OPTIONS = S_SYBASE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case 11:
                                case 22:
                                case 31:
                                    S_OPTIONS = S_ORACLE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case 12:
                                case 32:
                                    S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                DBrestNode.setDBOptions(nodeOptions);
                        } 
                    }
                    break;
                    
                case 170 :			// Disk name of a restore node
                    if(getValue()) {
                        if(asqNode.getNodeType() == 25 || asqNode.getNodeType() == 27 )
                            restoreNode.setDiskName(Value);
                    }
                    break;
                    
                // The keyword was found in S_NODE_KEYWORDS but has no case here. This aborts the
                // block instead of being skipped.
                default :
                    System.out.println("Invalid Token <AssignBlock_NODE>");
                    return false;
            }
        } // while(	!(token = getNextToken()).equals("}"))
        
        return true;
    }
    
    
    
    /**
     * Fills a disk from a brace-delimited block. It follows the same rules as AssignBlock_NODE: a
     * missing '{', a failed nested list or an unhandled keyword ID returns false, and an unmatched
     * token is skipped.
     */
    boolean AssignBlock_DISK(ASQDisk asqDisk)
    {
        int	diskOptions = 0;
        int	dbaseProperty = 0;
        int	index;
        
        if(!(token = getNextToken()).equals("{")) {			// Expect '{' to begin the block
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <DISK>");
            return false;
        }
        while(	!(token = getNextToken()).equals("}")) {	// <<<< BEGIN MAJOR WHILE LOOP >>>>
            if((index = MatchToken( 41 )) == -1) {		// Is it a valid <DISK> keyword ?
                invalidToken();
                continue;
            }
            
            TYPE_ID = S_DISK_KEYWORDS.elementAt(index).getTYPE_ID();
            
            switch(S_DISK_KEYWORDS.elementAt(index).getKeywordID()) {
                // Options depend on both the job type and getDiskType(), so a disk type given by
                // keyword 173 must come before this keyword to take effect. For job types other
                // than 1, 3, 5, 20, 21 and 7, getOptions() is not called and diskOptions keeps its
                // earlier value in this block. That value is 0 if no options keyword came before,
                // which leads to the numeric parse.
                case 16 :	// Disk options, chosen by job type and disk type
                    if(getValue()){
                        switch (current_JobType(-1)) {
                            
                            case 1:
                            case 3:
                            case 5:
                            case 20:
                            case 21:
                                switch(asqDisk.getDiskType()) {
                                    case 10:
                                    case 21:
                                    case 30:
                                        S_OPTIONS = S_SYBASE_B_OPTIONS;
                                        break;
                                    case 11:
                                    case 22:
                                    case 31:
                                        S_OPTIONS = S_ORACLE_B_OPTIONS;
                                        break;
                                    case 12:
                                    case 32:
                                        S_OPTIONS = S_INFORMIX_B_OPTIONS;
                                        break;
                                    case 15:
                                        S_OPTIONS = S_PLC_OPTIONS;
                                        break;
                                    default:
                                        // With an unlisted disk type, jobs of type 1, 3, 5, 20 and
                                        // 21 use S_DISK_B_OPTIONS, while job type 7 falls back to
                                        // S_DISKOPTIONS below.
                                        S_OPTIONS = S_DISK_B_OPTIONS;
                                        break;
                                }
                                diskOptions = getOptions();
                                break;
                                
                            case 7:
                                switch(asqDisk.getDiskType()) {
                                    case 10:
                                    case 21:
                                    case 30:
                                        S_OPTIONS = S_SYBASE_R_OPTIONS;
                                        break;
                                    case 11:
                                    case 22:
                                    case 31:
                                        S_OPTIONS = S_ORACLE_R_OPTIONS;
                                        break;
                                    case 12:
                                    case 32:
                                        S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                        break;
                                    case 15:
                                        S_OPTIONS = S_PLC_OPTIONS;
                                        break;
                                    default:
                                        S_OPTIONS = S_DISKOPTIONS;
                                        break;
                                }
                                diskOptions = getOptions();
                                break;
                        }
                        
                        if(diskOptions != 0)
                            asqDisk.setOptions(diskOptions);
                        else
                            asqDisk.setOptions(convertUINT32(Value));
                    }
                    break;
                    
                case 101 :		// Disk user
                    if(getValue()) {
                        asqDisk.setUser(Value);
                    }
                    break;
                    
                case 126 :		// UINT16
                    if(getValue()) {
                        asqDisk.setPriority(convertUINT16(Value));
                    }
                    break;
                    
                case 138 :		// Consists of N Blocks which belong to this attribute
                    if(!AssignList_FILTERLIST( asqDisk, 1 )) {
                        System.out.println("Error processing list <FILTERLIST>");
                        return false;
                    }
                    break;
                    
                case 146 :		// Attribute common to both object and disk
                    if(getValue()) {
                        // The same S_DBPROPERTY list is used for the disk property here and for
                        // the object property in AssignBlock_DISKITEM.
                        S_OPTIONS = S_DBPROPERTY;
                        
                        if((dbaseProperty = getOptions()) != 0)
                            asqDisk.setDBProperty(dbaseProperty);
                        else
                            asqDisk.setDBProperty(convertUINT32(Value));
                    }
                    break;
                    
                case 170 :			// Disk name
                    if(getValue()) {
                        asqDisk.setDiskName(Value);
                    }
                    break;
                    
                case 171 :			// Disk password
                    if(getValue()) {
                        asqDisk.setPassword(Value);
                    }
                    break;
                    
                case 172 :	// Second disk password
                    if(getValue()) {
                        asqDisk.setDiskPW2(Value);
                    }
                    break;
                    
                case 173 :			// UINT16
                    if(getValue()) {
                        setToFind();
                        // Disk type names are looked up in S_FILESYSTEM, so disk types share the
                        // codes used for the DB restore FStype.
                        if((index = S_FILESYSTEM.index(ToFind)) != -1 )
                            asqDisk.setDiskType(S_FILESYSTEM.elementAt(index).getKeywordID());
                        else
                            asqDisk.setDiskType(convertUINT16(Value));
                    }
                    break;
                    
                case 174 :	// Value is read and ignored
                    // Reading the value keeps the token stream aligned even though nothing is
                    // stored. The result of getValue() is not checked.
                    getValue();
                    break;
                    
                case 175 :		// UINT16
                    if(getValue()) {
                        asqDisk.setCompareFirstMB(convertUINT16(Value));
                    }
                    break;
                    
                case 176 :		// Encryption key
                    if(getValue()) {
                        asqDisk.setEncryptionKey(Value);
                    }
                    break;
                    
                case 177 :			// <disk>/BeforeDisk
                    if(getValue()) {
                        asqDisk.setBeforeDisk(Value);
                    }
                    break;
                    
                case 178 :			// <disk>/AfterDisk
                    if(getValue()) {
                        asqDisk.setAfterDisk(Value);
                    }
                    break;
                    
                case 179 :		// UINT16
                    if(getValue()) {
                        asqDisk.setBeforeDiskWait(convertUINT16(Value));
                    }
                    break;
                    
                case 180 :	// Each DISK element defined by a DISKITEM block
                    // A failed DISKITEMLIST ends the whole DISK block with false.
                    if(!AssignList_DISKITEMLIST( asqDisk )) {
                        System.out.println("Error processing list <DISKITEMLIST>");
                        return false;
                    }
                    break;
                    
                default :
                    System.out.println("Invalid Token <AssignBlock_DISK>");
                    return false;
            }
            
        } // while(	!(token = getNextToken()).equals("}"))
        
        return true;
    }
    
    
    /**
     * Fills one disk item from a brace-delimited block. A missing '{', a failed FILELIST or an
     * unhandled keyword ID returns false, and an unmatched token is skipped.
     */
    boolean AssignBlock_DISKITEM(ASQDiskItem diskItem) {
        int diskItemOptions = 0;
        int objectProperty = 0;
        int index;
        
        if(!(token = getNextToken()).equals("{")) {			// Expect '{' to begin the block
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <DISKITEM>");
            return false;
        }
        
        while(	!(token = getNextToken()).equals("}"))	{	// <<<< BEGIN MAJOR WHILE LOOP >>>>
            if((index = MatchToken( 42 )) == -1) {		// Is it a valid <DISKITEM> keyword ? 
                invalidToken();
                continue;
            }
            
            TYPE_ID = S_DISKITEM_KEYWORDS.elementAt(index).getTYPE_ID();
            
            switch(S_DISKITEM_KEYWORDS.elementAt(index).getKeywordID()) {
                case 16 :	// Disk item options
                    if(getValue()) {
                        S_OPTIONS = S_DISKITEMOPTIONS;
                        
                        // If the option names give 0, Value is read as a number instead.
                        if((diskItemOptions = getOptions()) != 0)
                            diskItem.setOptions(diskItemOptions);
                        else
                            diskItem.setOptions(convertUINT32(Value));
                    }
                    break;
                    
                case 146 :		// Attribute common to both Object and Disk
                    if(getValue()) {
                        S_OPTIONS = S_DBPROPERTY;
                        
                        if((objectProperty = getOptions()) != 0)
                            diskItem.setObjectProperty(objectProperty);
                        else
                            diskItem.setObjectProperty(convertUINT32(Value));
                    }
                    break;
                    
                case 190 :			// Disk item path
                    if(getValue()) {
                        diskItem.setPath(Value);
                    }
                    break;
                    
                case 191 :	// Value is read and ignored
                    // The value is consumed only to keep the next token a keyword. Nothing is
                    // stored.
                    getValue();
                    break;
                    
                case 193 :		// Consists of N element that belong to the DISKITEM
                    if(!AssignList_FILELIST( diskItem )) {
                        System.out.println("Error processing list <FILELIST>");
                        return false;
                    }
                    break;
                    
                default :
                    System.out.println("Invalid Token <AssignBlock_DISKITEM>");
                    return false;
            }
            
        } // while(	!(token = getNextToken()).equals("}"))
        
        return true;
    }
}
