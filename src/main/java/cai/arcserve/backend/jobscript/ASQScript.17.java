package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Parses job script blocks and lists into job, tape and filter objects. The current token, its
 * value and the active option table live in fields, so a method reads the state the previous call
 * left behind.
 */
public class ASQScript {
	int  CURRENT_NODETYPE;	

	ASQBackupJob BackupJob;	
    ASQRestoreJob RestoreJob;
    ASQMergeJob MergeJob;
	ASQScanJob ScanJob;
	ASQCompareJob CompareJob;
	
	ASQTapeXtension tapeXtensionPtr;
	
    int TYPE_ID;
    String token;
    String Value;	
    RWColToken ToFind;    
    RWGSortedVector   S_OPTIONS;
    /**
     * The keyword and name tables are static and shared by every instance. S_OPTIONS, by contrast,
     * is repointed at one of the option tables before each getOptions call.
     */
    static RWGSortedVector S_FILTER_KEYWORDS;
    static RWGSortedVector S_TAPE_KEYWORDS;
    static RWGSortedVector S_TAPEITEM_KEYWORDS;
    static RWGSortedVector S_TAPEXTENSION_KEYWORDS;
    static RWGSortedVector S_FILESYSTEM;
    static RWGSortedVector S_TAPEOPTIONS;
    static RWGSortedVector S_TAPEITEMOPTIONS;
    static RWGSortedVector S_TAPEXTENSIONOPTIONS;
    static RWGSortedVector S_TRATTRIBUTE;
    static RWGSortedVector S_TIMEUNITTYPE;
    static RWGSortedVector S_FATTRIBUTES;
//-------------------------------------------------

        boolean AssignBlock_TAPE(ASQTape tapePtr)
        {
            int index;

            // Every block must open with '{'. Otherwise the rest of the line is skipped and the
            // caller gets false.
            if (!((token = getNextToken()).equals("{"))) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <TAPE>");
                return false;
            }

            // Keyword/value pairs are read until the closing '}'. A setter runs only when getValue
            // succeeds, so a missing value leaves that field unchanged.
            while (!(token = getNextToken()).equals("}")) {
                // The index is read from S_TAPE_KEYWORDS, so the table MatchToken searches must be
                // in that table's order. Tokens that match nothing are reported and skipped, and
                // the block goes on.
                if ((index = MatchToken(43)) != -1) {

                    // TYPE_ID is updated for every matched keyword before its value is read.
                    TYPE_ID = S_TAPE_KEYWORDS.elementAt(index).getTYPE_ID();

                    switch (S_TAPE_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 200:
                        if (getValue())
                            tapePtr.setDeviceGroup(Value);
                        break;
                    case 10:
                        if (getValue())
                            tapePtr.setMediaName(Value);
                        break;
                    case 201:
                        if (getValue())
                            tapePtr.setTapeName(Value);
                        break;
                    case 202:
                        if (getValue())
                            tapePtr.setTapeID(convertUINT32(Value));
                        break;
                    case 203:
                        if (getValue())
                            tapePtr.setTapeSeq(convertUINT16(Value));
                        break;
                    case 204:
                        if (getValue())
                            tapePtr.setSessionNumber(convertUINT16(Value));
                        break;
                    case 205:
                        if (getValue())
                            tapePtr.setQFABlockNumber(convertUINT32(Value));
                        break;
                    case 154:
                        if (getValue())
                            tapePtr.setSessionEndTime(convertUINT32(Value));
                        break;
                    case 83:
                        if (getValue())
                            tapePtr.setTapeSerialNumber(Value);
                        break;
                    case 213:
                        if (getValue())
                            tapePtr.setLocation(Value);
                        break;
                    case 173:
                        if (getValue()) {	
							setToFind();							 	
							// A file system may be given as a name from S_FILESYSTEM or as a
							// number. A name match wins, and its keyword ID is stored instead of
							// the text.
							if ((index = S_FILESYSTEM.index(ToFind)) != -1) 
								tapePtr.setFileSystem(S_FILESYSTEM.elementAt(index).getKeywordID());
							else
								tapePtr.setFileSystem(convertUINT16(Value));						
                        }
                        break;
                    case 190:
                        if (getValue())
                            tapePtr.setPath(Value);
                        break;
                    case 16:
                        if (getValue()) {	
							// S_OPTIONS is one shared field that getOptions reads, so it has to
							// point at this block's option table right before each call.
							S_OPTIONS = S_TAPEOPTIONS;
							int tapeOptions;
							// A result of 0 means no option name matched, so the value is then
							// parsed as a plain number. A value whose names combine to 0 is also
							// parsed numerically.
							if ((tapeOptions = getOptions()) != 0)
								tapePtr.setOptions(tapeOptions);
							else
                            	tapePtr.setOptions(convertUINT32(Value));
						}
						break;
                    case 207:
                        if (getValue())
                            tapePtr.setSessionPW(Value);
                        break;
                    case 206:
                        if (getValue())
                            tapePtr.setStreamNum(convertUINT16(Value));
                        break;
                    case 214:
                        // A failed nested list or block ends this block with false at once. The
                        // remaining tokens up to '}' are left unread.
                        if (!AssignList_TAPEITEMLIST(tapePtr)) {
                            System.out.println("Error processing list <TAPEITEMLIST>");
                            return false;
                        }
                        break;
                    case 138:
                        if (!AssignList_FILTERLIST(tapePtr, 2)) {
                            System.out.println("Error processing list <FILTERLIST>");
                            return false;
                        }
                        break;
                    case 215:
                        // The extension is attached to the tape and kept in tapeXtensionPtr before
                        // its block is read, so after a parse error a partly filled extension
                        // stays on the tape.
                        tapePtr.setTapeXtension((tapeXtensionPtr = new ASQTapeXtension()));
                        if (!AssignBlock_TAPEXTENSION(tapeXtensionPtr)) {
                            System.out.println("Error processing block <TAPEXTENSION>");
                            return false;
                        }
                        break;
                    default:
                        // A keyword found in the tape table but without a case here aborts the
                        // whole block, unlike an unknown token.
                        System.out.println("Invalid Token <AssignBlock_TAPE>");
                        return false;
                    }
                }
                else
                    invalidToken();

            }
            return true;
        }
        boolean AssignBlock_TAPEITEM(ASQTapeItem tapeItemPtr)
        {
            int index;

            if (!((token = getNextToken()).equals("{"))) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <TAPEITEM>");
                return false;
            }

            while (!(token = getNextToken()).equals("}")) {
				if ((index = MatchToken(44)) != -1) {
					TYPE_ID = S_TAPEITEM_KEYWORDS.elementAt(index).getTYPE_ID();
					switch (S_TAPEITEM_KEYWORDS.elementAt(index).getKeywordID()) {
					case 222:
						if (getValue())
							tapeItemPtr.setFileOrDir(Value);
						break;
					case 16:
						if (getValue()) {
							S_OPTIONS = S_TAPEITEMOPTIONS;
							int tapeItemOptions;
							if ((tapeItemOptions = getOptions()) != 0)
								tapeItemPtr.setOptions(tapeItemOptions);
							else
								tapeItemPtr.setOptions(convertUINT32(Value));
						}
						break;
					case 220:
						if (getValue())
							tapeItemPtr.setChunkNum(convertUINT32(Value));
						break;
					case 221:
						if (getValue())
							tapeItemPtr.setChunkOffset(convertUINT32(Value));
						break;
					default:
						System.out.println("Error: Invalid ASQTapeItem token");
						return false;
					}
				}
				else
					invalidToken();
            }
            return true;
        }
        boolean AssignBlock_TAPEXTENSION(ASQTapeXtension tapeXtensionPtr)
		{
			int index;
			
			if (!((token=getNextToken()).equals("{"))) {
				skipCurrentLine();
				System.out.println("Error: Expecting '{' at Beginning of Block <TAPEXTENSION>");
				return false;
			}
			
			while (!(token = getNextToken()).equals("}")) {
				if ((index = MatchToken(45)) != -1) {
				TYPE_ID = S_TAPEXTENSION_KEYWORDS.elementAt(index).getTYPE_ID();
                switch (S_TAPEXTENSION_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 142:
                        if (getValue())
                            tapeXtensionPtr.setDBuser(Value);
                        break;
                    case 143:
                        if (getValue())
                            tapeXtensionPtr.setDBpw(Value);
                        break;
	                case 154:
						if (getValue()) 
				    		tapeXtensionPtr.setSessionEndTime(convertUINT32(Value));
						break;		   
		            case 16:
						if (getValue()) { 
							S_OPTIONS = S_TAPEXTENSIONOPTIONS;
							int tapeXtensionOptions;
							if ((tapeXtensionOptions = getOptions()) != 0)
	   		    				tapeXtensionPtr.setOptions(tapeXtensionOptions);
							else
								tapeXtensionPtr.setOptions(convertUINT32(Value));
						}
						break;	
					default:
                        System.out.println("Error: Invalid ASQTapeXtension token");
                        return false;
                    }
                }
                else
                    invalidToken();
            }
            return true;
        }
        boolean AssignBlock_FILTER(Object voidPtr)
        {
            int index;

            Date scriptDate = null;

            String Exclude = "EXCLUDE";

            ASQFilter Filter = null;
            ASQDirFilter dirFilter = null;
            ASQFileFilter fileFilter = null;
            ASQVolumeFilter volFilter = null;
            ASQAttributeFilter attrFilter = null;
            ASQTimeFilter timeFilter = null;
            ASQBeforeTimeFilter BTFilter = null;
            ASQAfterTimeFilter ATFilter = null;
            ASQWithinTimeFilter WTFilter = null;
            ASQBetweenTimeFilter betFilter = null;

            // One object can pass several of these checks, so more than one typed reference may
            // point at it. Each case below uses the reference that fits filterType() or
            // getTRtype().
            if (voidPtr instanceof ASQFilter)
                Filter = (ASQFilter)voidPtr;
            if (voidPtr instanceof ASQDirFilter)
                dirFilter = (ASQDirFilter)voidPtr;
            if (voidPtr instanceof ASQFileFilter)
                fileFilter = (ASQFileFilter)voidPtr;
            if (voidPtr instanceof ASQVolumeFilter)
                volFilter =	(ASQVolumeFilter)voidPtr;
            if (voidPtr instanceof ASQAttributeFilter)
                attrFilter = (ASQAttributeFilter)voidPtr;
            if (voidPtr instanceof ASQTimeFilter)
                timeFilter = (ASQTimeFilter)voidPtr;
            if (voidPtr instanceof ASQBeforeTimeFilter)
                BTFilter = (ASQBeforeTimeFilter)voidPtr;
            if (voidPtr instanceof ASQAfterTimeFilter)
                ATFilter = (ASQAfterTimeFilter)voidPtr;
            if (voidPtr instanceof ASQWithinTimeFilter)
                WTFilter = (ASQWithinTimeFilter)voidPtr;
            if (voidPtr instanceof ASQBetweenTimeFilter)
                betFilter = (ASQBetweenTimeFilter)voidPtr;

            if (!((token=getNextToken()).equals("{"))) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <FILTER>");
                return false;
            }

            while (!(token = getNextToken()).equals("}")) {
                if ((index = MatchToken(30)) != -1) {

					TYPE_ID = S_FILTER_KEYWORDS.elementAt(index).getTYPE_ID();

                    switch (S_FILTER_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 156:
                        if (getValue())
                            switch(Filter.filterType()) {
                            case 1:
                                volFilter.setFilterString(Value);
                                break;
                            case 2:
                                fileFilter.setFilterString(Value);
                                break;
                            case 3:
                                dirFilter.setFilterString(Value);
                                break;
                            }
                        break;
                    case 155:
                        if (getValue())
                            if (Exclude.equalsIgnoreCase(Value))
                                Filter.setInclExcl(1);
                        break;
                    case 159:
                        if (getValue()) {
                            // Attributes apply only when filterType() is 5. They may be names from
                            // S_FATTRIBUTES or a number.
                            if (Filter.filterType() == 5) {
								S_OPTIONS = S_FATTRIBUTES;
								int fAttributes;
								if ((fAttributes = getOptions()) != 0)
                                	attrFilter.setAttributes(fAttributes);
								else
									attrFilter.setAttributes(convertUINT32(Value));
							}
                        }
                        break;
                    case 153:
                        // A missing token raises NoSuchElementException, and a bad date or time is
                        // expected as IllegalArgumentException. Both are only printed, the filter
                        // keeps its earlier time, and the block keeps parsing.
                        try {
                            if (getValue()) {
                                if (Filter.filterType() == 4) {
                                    StringTokenizer st = new StringTokenizer(Value);
                                    // Only a value containing '/' is read as a date followed by a
                                    // time. Without one, the first token is the time, and
                                    // scriptDate keeps whatever it last held in this block: null
                                    // at first, or a date set by an earlier end-time keyword.
                                    if (Value.indexOf("/") != -1) {
                                        scriptDate = RWDate(st.nextToken());
                                    }
                                    switch(timeFilter.getTRtype()) {
                                    case 0:
                                        BTFilter.setTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case 1:
                                        ATFilter.setTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case 2:
                                        betFilter.setStartTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case 3:
                                        // The within-type filter converts the whole value as a
                                        // count, not the next token.
                                        WTFilter.setTimeUnits(convertUINT16(Value));
                                        break;
                                    }
                                }
                            }
                        }
                        catch (NoSuchElementException e) {
                            System.out.println("Error Filter Start Time: " + e.getMessage());
                        }
                        catch (IllegalArgumentException e) {
                            System.out.println("Error Filter Start Time: " + e.getMessage());
                        }
                        break;
                    case 154:
                        try {
                            if (getValue()) {
                                if (Filter.filterType() == 4) {
                                    StringTokenizer st = new StringTokenizer(Value);
                                    // Unlike the start time, the end value must always begin with
                                    // a date token, with no check for '/'; a lone time token is
                                    // taken as the date.
                                    scriptDate = RWDate(st.nextToken());
                                    switch(timeFilter.getTRtype()) {
                                    case 2:
                                        betFilter.setEndTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case 3:
                                        WTFilter.setTimeUnits(convertUINT16(Value));
                                        break;
                                    }
                                }
                            }
                        }
                        catch (NoSuchElementException e) {
                            System.out.println("Error Filter Script Date: " + e.getMessage());
                        }
                        catch (IllegalArgumentException e) {
                            System.out.println("Error Filter Script Date: " + e.getMessage());
                        }
                        break;
                    case 152:
                        if (getValue()) {
                            if (Filter.filterType() == 4) {
								setToFind();
								// The TR attribute may be a name from S_TRATTRIBUTE or a number. A
								// name match stores its keyword ID.
								if ((index = S_TRATTRIBUTE.index(ToFind)) != -1)
									timeFilter.setTRattribute(S_TRATTRIBUTE.elementAt(index).getKeywordID());
								else
									timeFilter.setTRattribute(convertUINT32(Value));
							}
                        }
                        break;
                    case 82:
                        if (getValue()) {
                            // A time unit type applies only to time filters whose TRtype is 3.
                            if (Filter.filterType() == 4 && timeFilter.getTRtype() == 3) {
								setToFind();
								if ((index = S_TIMEUNITTYPE.index(ToFind)) != -1) 
									WTFilter.setTimeUnitType(S_TIMEUNITTYPE.elementAt(index).getKeywordID());
								else
									WTFilter.setTimeUnitType(convertUINT32(Value));
                            }
						}
                        break;
                    case 150:
                        // value is read and ignored
                        getValue();
                        break;
                    // As with 150, the value must still be consumed so that it is not taken for
                    // the next keyword.
                    case 151:
                        getValue();
                        break;
                    // Matched filter keywords without a case are ignored. This block returns false
                    // only when the opening '{' is missing.
                    default:
                        break;
                    }
                }
                else
                    invalidToken();
            }
            return true;
        }
        boolean AssignList_SOURCELIST(ASQJob jobPtr)
		{
			String NODE = "Node";
		
			// Only the field that matches the job's class is assigned here. The other job fields
			// keep whatever they held before.
			if (jobPtr instanceof ASQBackupJob) 
				BackupJob = (ASQBackupJob)jobPtr;
			if (jobPtr instanceof ASQRestoreJob)
				RestoreJob = (ASQRestoreJob)jobPtr;
			if (jobPtr instanceof ASQCompareJob)
				CompareJob = (ASQCompareJob)jobPtr;
		
			if (!((token = getNextToken()).equals("{"))) {
				skipCurrentLine();
				System.out.println("Error: Expecting '{' at Beginning of List <SOURCELIST>");
				return false;
			}
		
			while (!(token= getNextToken()).equals("}")) {
				// Only "Node" entries, in any case, are handled. Other tokens in the list are
				// passed over without an error.
				if (NODE.equalsIgnoreCase(token)) {
					// The node-type switch below reads CURRENT_NODETYPE straight after this call.
					getAndSetType(120);
					// Job types 1, 3, 5, 20 and 21 pick a node class by node type and add it to
					// BackupJob. Types 7 and 11 add a tape node, and 8 and 14 call setSource
					// rather than addSourceNode.
					switch (jobPtr.jobType()) {
						case 1:
            			case 3:
            			case 5:
            			case 20:
            			case 21:
	                		// A node type not listed here adds no node, and its block is not read.
	                		switch(CURRENT_NODETYPE) {
                        		case 2:
                            		ASQMacNode MacNodePtr;
                            		// Each node is added to the job before its block is parsed, so
                            		// a failed block leaves a partly filled node in the job.
                            		BackupJob.addSourceNode((MacNodePtr = new ASQMacNode("MacNode")));
                            		if (!AssignBlock_NODE(MacNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case 3:
                            		ASQUnixNode UnixNodePtr;
                            		BackupJob.addSourceNode((UnixNodePtr = new ASQUnixNode("UnixNode")));
                            		if (!AssignBlock_NODE(UnixNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case 9:
                            		ASQWinNTNode WinNTNodePtr;
                            		BackupJob.addSourceNode((WinNTNodePtr = new ASQWinNTNode("WinNTNode")));
                            		if (!AssignBlock_NODE(WinNTNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case 8:
                            		ASQNetwareNode NetwareNodePtr;
                            		BackupJob.addSourceNode((NetwareNodePtr = new ASQNetwareNode("NetwareNode")));
                            		if (!AssignBlock_NODE(NetwareNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case 10:
                            		ASQOS2Node OS2NodePtr;
                            		BackupJob.addSourceNode((OS2NodePtr = new ASQOS2Node("OS2Node")));
                            		if (!AssignBlock_NODE(OS2NodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                            	case 13:
                            		ASQNDSNode NDSNodePtr;
                            		BackupJob.addSourceNode((NDSNodePtr = new ASQNDSNode("NDSNode")));
                            		if (!AssignBlock_NODE(NDSNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;   
                        		case 20:
                            		ASQFTPNode FTPNodePtr;
                            		BackupJob.addSourceNode((FTPNodePtr = new ASQFTPNode("FTPNode")));
                            		if (!AssignBlock_NODE(FTPNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;   
                        		case 12:
                            		ASQWindowsNode WindowsNodePtr;
                            		BackupJob.addSourceNode((WindowsNodePtr = new ASQWindowsNode("WindowsNode")));
                            		if (!AssignBlock_NODE(WindowsNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;  
                        		case 11:
                            		ASQWin95Node Win95NodePtr;
                            		BackupJob.addSourceNode((Win95NodePtr = new ASQWin95Node("Win95Node")));
                            		if (!AssignBlock_NODE(Win95NodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case 21:
                            		ASQSybaseNode SybaseNodePtr;
                            		BackupJob.addSourceNode((SybaseNodePtr = new ASQSybaseNode("SybaseNode")));
                            		if (!AssignBlock_NODE(SybaseNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;	
                        		case 26:
                            		ASQSnapShotNode SnapNodePtr;
                            		BackupJob.addSourceNode((SnapNodePtr = new ASQSnapShotNode("SnapShotNode")));
                            		if (!AssignBlock_NODE(SnapNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                            }
                            break;
                    	case 7:
                        	ASQTapeNode TapeNodePtr;
                        	RestoreJob.addSourceNode((TapeNodePtr = new ASQTapeNode("TapeNode")));
                        	if (!AssignBlock_NODE(TapeNodePtr)) {
                            	System.out.println("Error processing block <NODE>");
						    		return false;
                        	}
                        	break;
                    	case 8:
                        	ASQTapeNode TapeNodePtr1;
                        	MergeJob.setSource((TapeNodePtr1 = new ASQTapeNode("TapeNode")));
                        	if (!AssignBlock_NODE(TapeNodePtr1)) {
                            	System.out.println("Error processing block <NODE>");
								return false;
                        	}
                        	break;
                    	case 14:
                        	ASQTapeNode TapeNodePtr2;
                        	ScanJob.setSource((TapeNodePtr2 = new ASQTapeNode("TapeNode")));
                        	if (!AssignBlock_NODE(TapeNodePtr2)) {
                            	System.out.println("Error processing block <NODE>");
						    	return false;
                        	}
                        	break;
						case 11:
							ASQTapeNode TapeNodePtr3;
							CompareJob.addSourceNode((TapeNodePtr3 = new ASQTapeNode("TapeNode")));
							if (!AssignBlock_NODE(TapeNodePtr3)) {
								System.out.println("Error processing block <NODE>");
								return false;
							}
							break;
                    	default:
                        	// Any other job type ends the list with false.
                        	System.out.println("Error: Invalid Job Type SOURCELIST");
                        	return false;
                    }
                }
            }
            return true;
        }


}
