package cai.arcserve.backend.jobscript;

/**
 * Writes job script blocks as indented text. Each block writer walks its keyword table in stored
 * order, so the order of fields in the output follows the table, not the order of the cases below.
 */
public class ASQScript {

    /**
     * When set, a field whose value is null or zero is still written as its keyword with an empty
     * value. When clear, that field is left out.
     */
    boolean                 DEBUGFLAG = false;

    /**
     * These keyword and option tables are static, so every instance shares them. They must be
     * filled before any writer runs, because each loop calls entries() on them directly.
     */
    static RWGOrderedVector DISK_KEYWORDS;
    static RWGOrderedVector DISKITEM_KEYWORDS;
    static RWGOrderedVector TAPE_KEYWORDS;
    static RWGOrderedVector TAPEITEM_KEYWORDS;
    static RWGOrderedVector TAPEXTENSION_KEYWORDS;
    static RWGOrderedVector SYBASE_B_OPTIONS;
    static RWGOrderedVector SYBASE_R_OPTIONS;
    static RWGOrderedVector ORACLE_B_OPTIONS;
    static RWGOrderedVector ORACLE_R_OPTIONS;
    static RWGOrderedVector INFORMIX_B_OPTIONS;
    static RWGOrderedVector INFORMIX_R_OPTIONS;
    static RWGOrderedVector PLC_OPTIONS;
    static RWGOrderedVector FILESYSTEM;
    static RWGOrderedVector DISKOPTIONS;
    static RWGOrderedVector DISK_B_OPTIONS;
    static RWGOrderedVector DISKITEMOPTIONS;
    static RWGOrderedVector DBPROPERTY;
    static RWGOrderedVector TAPEOPTIONS;
    static RWGOrderedVector TAPEITEMOPTIONS;
    static RWGOrderedVector TAPEXTENSIONOPTIONS;
    
    /**
     * Writes one Disk block at the given indent and always returns true. An unknown keyword ID
     * prints a message and the loop goes on, so the closing brace is still written.
     */
    boolean writeBlock_DISK(int tabspace, ASQDisk asqdisk) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("Disk {\n");
        // This is a local copy of the indent. Raising it here indents the body one level, and the
        // caller's value is not changed.
        tabspace++;
        
        for (int i = 0; i < DISK_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = DISK_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case  16: // Options
                // Options are written only for job types 1, 3, 5, 20, 21 and 7. Type 7 uses the R
                // option tables and the others use the B tables. For any other job type the
                // Options line is left out entirely.
                switch (current_JobType(-1)) {
                case 1:
                case 3:
                case 5:
                case 20:
                case 21:
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    // Several disk type codes share one option table. For example, 30 and 10 both
                    // use the Sybase table.
                    switch (asqdisk.getDiskType()) {
                    case 30://Sybase
                    case 10://Sybase
                        printOptions(asqdisk.getOptions(), SYBASE_B_OPTIONS);
                        break;
                    case 31://Oracle
                    case 11://Oracle
                    case 22://Oracle
                        printOptions(asqdisk.getOptions(), ORACLE_B_OPTIONS);
                        break;
                    case 32://Informix
                    case 12://Informix
                        printOptions(asqdisk.getOptions(), INFORMIX_B_OPTIONS);
                        break;
                    // A PLC device's options go through printMaskOptions rather than printOptions,
                    // for both option groups.
                    case 15: // PLC device
                        printMaskOptions(asqdisk.getOptions(), PLC_OPTIONS);
                        break;
                    default:
                        printOptions(asqdisk.getOptions(), DISK_B_OPTIONS);  
                        break;
                    }
                    EndLine();
                    break;
                case 7:
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    switch (asqdisk.getDiskType()) {
                    case 30://Sybase
                    case 10://Sybase
                        printOptions(asqdisk.getOptions(), SYBASE_R_OPTIONS);
                        break;
                    case 31://Oracle
                    case 11://Oracle
                    case 22://Oracle
                        printOptions(asqdisk.getOptions(), ORACLE_R_OPTIONS);
                        break;
                    case 32://Informix
                    case 12://Informix
                        printOptions(asqdisk.getOptions(), INFORMIX_R_OPTIONS);
                        break;
                    case 15: // PLC device
                        printMaskOptions(asqdisk.getOptions(), PLC_OPTIONS);
                        break;
                    default:
                        printOptions(asqdisk.getOptions(), DISKOPTIONS);
                        break;
                    }
                    EndLine();
                    break;
                default:
                    break;
                }
                break;
                
            // Text fields here and below follow one pattern. A non-null value writes keyword and
            // value, and null writes nothing unless DEBUGFLAG is set.
            case 101: 
                // User
                if (asqdisk.getUser() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getUser());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            // Priority is written on every pass, with no check for zero.
            case 126: 
                // Priority
                writeTYPE(tabspace, i, DISK_KEYWORDS);
                mem_printf(asqdisk.getPriority());
                EndLine();
                break;
            // The filter list is written only when it has entries. The 1 passed here marks a disk
            // owner, and the Tape block passes 2.
            case 138:
                // filterList
                if (asqdisk.filterEntries() > 0) {
                    writeList_FILTERLIST(tabspace, asqdisk, 1);
                }
                break;
            case 146:
                // DBproperty
                writeTYPE(tabspace, i, DISK_KEYWORDS);
                printOptions(asqdisk.getDBProperty(), DBPROPERTY);
                EndLine();
                break;
            case 170:
                // Diskname
                if (asqdisk.getDiskName() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getDiskName());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 171: 
                // DiskPassword
                if (asqdisk.getPassword() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getPassword());
                    // DBproperty is written on every pass, even when it holds no bits.
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 172: 
                // Diskpw2
                if (asqdisk.getDiskPW2() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getDiskPW2());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 173: 
                //Filesystem is same as DiskType
                writeTYPE(tabspace, i, DISK_KEYWORDS);
                // get the string for FileSystem from the list;
                int index = 0;
                // readableValue returns an index into FILESYSTEM or -1. On -1 the raw disk type
                // number is written instead, so a type of 99 with no table entry comes out as
                // "99".
                if ((index = readableValue(asqdisk.getDiskType(), FILESYSTEM)) != -1) {
                    mem_printf(FILESYSTEM.elementAt(index).getKeyword());
                } else {
                 mem_printf(asqdisk.getDiskType());
                }
                
                EndLine();
                break;
            // This ID is recognized but writes nothing. Handling it here keeps it from reaching
            // the invalid-token message.
            case 174:
                
                break;
            // Numeric fields here and below treat 0 as unset. A real value of 0 is never written
            // unless DEBUGFLAG is set, and then only the keyword appears.
            case 175:
                // Compare First MB
                if (asqdisk.getCompareFirstMB() != 0) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getCompareFirstMB());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 176: 
                // Encryptionkey
                if (asqdisk.getEncryptionKey() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getEncryptionKey());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 177:
                // Before DISK
                if (asqdisk.getBeforeDisk() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getBeforeDisk());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 178:
                // After DISK
                if (asqdisk.getAfterDisk() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getAfterDisk());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 179: 
                // Before Disk Wait
                if (asqdisk.getBeforeDiskWait() != 0) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getBeforeDiskWait());
                    EndLine();
                }
                else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 180:
                //DISKITEMLIST
                if (asqdisk.diskItemEntries() > 0) {
                    writeList_DISKITEMLIST(tabspace, asqdisk);
                }
                break;
            // An unknown ID reports to stdout and moves on to the next keyword.
            default:
                System.out.println("Invalid Token <writeBlock_DISK>");
                break;
            }
        }
        // Undo the indent before the closing brace so it lines up with the opening "Disk {".
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end Disk\n");
        return true;
    }

    /**
     * Writes one DiskItem block and always returns true. It follows the same null and zero rules
     * as the Disk block.
     */
    boolean writeBlock_DISKITEM(int tabspace, ASQDiskItem asqdiskItem) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("DiskItem {\n");
        tabspace++;
        
        for (int i = 0; i < DISKITEM_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = DISKITEM_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case  16: // Options
                writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                printOptions(asqdiskItem.getOptions(), DISKITEMOPTIONS);
                EndLine();
                break;
            case 146:  // DBproperty
                writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                printOptions(asqdiskItem.getObjectProperty(), DBPROPERTY);
                EndLine();
                break;
            case 190: //Path
                if (asqdiskItem.getPath() != null) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    mem_printf(asqdiskItem.getPath());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    EndLine();
                }
                break;
            case 191: // LocalMachine
                if (asqdiskItem.fileEntries() != 0) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    mem_printf(asqdiskItem.fileEntries());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    EndLine();
                }
                break;
            // This ID is recognized but writes nothing, which keeps it from the invalid-token
            // message.
            case 192: //LDrive
                break;
            case 193:  // FileList
                // The file list is written only when there is at least one entry.
                if (asqdiskItem.fileEntries() > 0) {
                    writeList_FILELIST(tabspace, asqdiskItem);
                }
                break;

            default:
                System.out.println("Invalid Token <writeBlock_DISKITEM>");
                break;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end DiskItem\n");
        return true;
    }
    
    /**
     * Writes one Tape block and always returns true. Zero values, including a SessionEndTime of
     * 0L, count as unset and are left out.
     */
    boolean writeBlock_TAPE(int tabspace, ASQTape asqtape) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("Tape {\n");
        tabspace++;
        
        for (int i = 0; i < TAPE_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = TAPE_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case  10:  // medianame
                if (asqtape.getMediaName() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getMediaName());
                    EndLine();
                } else if (DEBUGFLAG) { 
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case   16: // Options
                // Options are written on every pass, whatever their value.
                writeTYPE(tabspace, i, TAPE_KEYWORDS);
                printOptions(asqtape.getOptions(), TAPEOPTIONS);
                EndLine();
                break;
            case   83: // TapeSerialNumber
                if (asqtape.getTapeSerialNumber() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeSerialNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            // The 2 marks a tape owner for the shared filter list writer, and the Disk block
            // passes 1.
            case   138: // filterList
                if (asqtape.filterEntries() > 0) {
                    writeList_FILTERLIST(tabspace, asqtape, 2);
                }
                break;
            case 154: // SessionEndTime
                if (asqtape.getSessionEndTime() != 0L) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getSessionEndTime());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 173:  //FileSystem
                writeTYPE(tabspace, i, TAPE_KEYWORDS);
                // get the string for FileSystem from the list;
                int index = 0;
                // Both branches end the line here. On -1 the raw file system number is written, as
                // in the Disk block.
                if ((index = readableValue(asqtape.getFileSystem(), FILESYSTEM)) != -1) {
                    mem_printf(FILESYSTEM.elementAt(index).getKeyword());
                    EndLine();
                } else {
                    mem_printf(asqtape.getFileSystem());
                    EndLine();
                }
                break;
            case 190: // Path
                if (asqtape.getPath() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getPath());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 200: // DeviceGroup
                if (asqtape.getDeviceGroup() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getDeviceGroup());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 201: //TapeName
                if (asqtape.getTapeName() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeName());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 202: //ID
                if (asqtape.getTapeID() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeID());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 203: // TapeSeq
                if (asqtape.getTapeSeq() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeSeq());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 204: // SessionNumber
                if (asqtape.getSessionNumber() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getSessionNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 205: //QFABlockNumber
                if (asqtape.getQFABlockNumber() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getQFABlockNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 206: //StreamNum
                if (asqtape.getStreamNum() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getStreamNum());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 207: //SessionPW 
                if (asqtape.getSessionPW() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getSessionPW());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 213:  // Location
                if (asqtape.getLocation() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getLocation());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 214:  // TapeItemList
                if (asqtape.tapeItemEntries() > 0) {
                    writeList_TAPEITEMLIST(tabspace, asqtape);
                }
                break;
            case 215: //TapeXtension
                // The nested extension block is written only if it exists. Its return value is not
                // checked, so a false from inside it does not stop this block.
                if (asqtape.tapeXtensionExists()) {                 
                    writeBlock_TAPEXTENSION(tabspace, asqtape.getTapeXtension());                 
                }
                break;
            default:
                System.out.println("Invalid Token <writeBlock_TAPE>");
                break;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end Tape\n");
        return true;
    }
    
    /**
     * Writes one TapeItem block. An unknown keyword ID returns false at once, so any later
     * keywords and the closing brace are not written for this item.
     */
    boolean writeBlock_TAPEITEM(int tabspace, ASQTapeItem asqtapeItem) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("TapeItem {\n");
        tabspace++;
        for (int i = 0; i < TAPEITEM_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = TAPEITEM_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case 16: // Options
                writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                printOptions(asqtapeItem.getOptions(), TAPEITEMOPTIONS);
                EndLine();
                break;
            case 220: 
                // ChunkNum
                if (asqtapeItem.getChunkNum() != 0) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    mem_printf(asqtapeItem.getChunkNum());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    EndLine();
                }
                break;
            case 221: 
                // ChunkOffset
                if (asqtapeItem.getChunkOffset() != 0) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    mem_printf(asqtapeItem.getChunkOffset());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    EndLine();
                }
                break;
            case 222: // FileorDir
                if (asqtapeItem.getFileOrDir() != null) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    mem_printf(asqtapeItem.getFileOrDir());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    EndLine();
                }
                break;
            // This case returns instead of breaking, unlike the Disk and Tape writers, which
            // continue after an unknown ID.
            default:
                System.out.println("Invalid Token <writeBlock_TAPEITEM>");
                return false;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end TapeItem\n");
        return true;
    }
    
    /**
     * Writes the TapeXtension block nested inside a Tape block at the indent the Tape block passes
     * in. It returns false at the first unknown keyword ID and leaves the block without its
     * closing brace.
     */
    boolean writeBlock_TAPEXTENSION(int tabspace, ASQTapeXtension tapeXtension) {
        int             CUR_KEYWORD_ID;
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("TapeXtension {\n");
        tabspace++;
        
        for (int i = 0; i < TAPEXTENSION_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = TAPEXTENSION_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case 16: // Options
                writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                printOptions(tapeXtension.getOptions(), TAPEXTENSIONOPTIONS);
                EndLine();
                break;
            case 142: // DBUser
                if (tapeXtension.getDBuser() != null) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    mem_printf(tapeXtension.getDBuser());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    EndLine();
                }
                break;
            case 143:  // DBpw
                if (tapeXtension.getDBpw() != null) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    mem_printf(tapeXtension.getDBpw());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    EndLine();
                }
                break;
            // 0L counts as unset, as it does for SessionEndTime in the Tape block.
            case 154:  // SessionEndTime
                if (tapeXtension.getSessionEndTime() != 0L) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    mem_printf(tapeXtension.getSessionEndTime());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    EndLine();
                }
                break;
             // This case returns false at once, so any later keywords and the closing brace are
             // not written.
             default:
                System.out.println("Invalid Token <writeBlock_TAPEXTENSION>");
                return false;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end TapeXtension\n");
        return true;
    }


}
