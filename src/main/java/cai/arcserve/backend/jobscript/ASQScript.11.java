package cai.arcserve.backend.jobscript;
import java.util.Enumeration;
import java.util.Vector;

public class ASQScript {

/**
 * When set, a keyword whose value is missing is still written with an empty value, so it stays
 * visible in the script.
 */
boolean          DEBUGFLAG = false;

/*****************************************************************/
boolean writeBlock_FILTER(int level, Object voidPtr)
{
    // voidPtr must be an ASQFilter, because every keyword case reads Filter. Each typed reference
    // below stays null unless voidPtr is that subtype, so a case may use one only where filterType
    // and getTRtype select it.
    ASQFilter        Filter = null;
	if (voidPtr instanceof ASQFilter)
		Filter = (ASQFilter)voidPtr;
	
	ASQDirFilter    dirFilter = null;
	if (voidPtr instanceof ASQDirFilter)
		dirFilter = (ASQDirFilter)voidPtr;

	ASQFileFilter    fileFilter = null;
	if (voidPtr instanceof ASQFileFilter)
		fileFilter = (ASQFileFilter)voidPtr;

	ASQVolumeFilter  volFilter = null;
	if (voidPtr instanceof ASQVolumeFilter)
		volFilter = (ASQVolumeFilter)voidPtr;

	ASQAttributeFilter  attrFilter = null;
	if (voidPtr instanceof ASQAttributeFilter)
		attrFilter = (ASQAttributeFilter)voidPtr;

	ASQTimeFilter    timeFilter = null;
	if (voidPtr instanceof ASQTimeFilter)
		timeFilter = (ASQTimeFilter)voidPtr;

	ASQBeforeTimeFilter BTFilter = null;
	if (voidPtr instanceof ASQBeforeTimeFilter)
		BTFilter = (ASQBeforeTimeFilter)voidPtr;
	
	ASQAfterTimeFilter ATFilter = null;
	if (voidPtr instanceof ASQAfterTimeFilter)
		ATFilter = (ASQAfterTimeFilter)voidPtr;
	
	ASQWithinTimeFilter WTFilter = null;
	if (voidPtr instanceof ASQWithinTimeFilter)
		WTFilter = (ASQWithinTimeFilter)voidPtr;

	ASQBetweenTimeFilter betFilter = null;
	if (voidPtr instanceof ASQBetweenTimeFilter)
		betFilter = (ASQBetweenTimeFilter)voidPtr;

	mem_printf("\n");
	tabspace(level);
	mem_printf("Filter {\n");
	
	// level goes up for the keyword lines and back down before the closing brace, so the brace
	// sits at the caller's indent.
	level++;
	int index;
	// filter types: 1 volume, 2 file pattern, 3 dir pattern, 4 time range, 5 attribute, 6 NDS
	// time range types: 0 on or before, 1 on or after, 2 between, 3 within
	for (int n = 0; n < ASQScript.FILTER_KEYWORDS.entries(); n++)
	{
		switch (ASQScript.FILTER_KEYWORDS.elementAt(n).getKeywordID())
        {
		case 150: // filter type
			writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
			// A filterType outside 1 to 6 writes the keyword with no value.
			switch(Filter.filterType())
			{
				case 1: mem_printf("VOLUME");
										break;
                case 2: mem_printf("FILEPATTERN");
                                        break;
				case 3: mem_printf("DIRPATTERN");
										break;
				case 4: mem_printf("TIMERANGE");
                                        break;
				case 5: mem_printf("ATTRIBUTE");
										break;
				case 6: mem_printf("NDS");
										break;
				default: 
			}
			EndLine();
			break;
	    case 151: // time range type
			if(Filter.filterType() == 4)
			{
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				switch (timeFilter.getTRtype())
				{
                    case 0: mem_printf("ONORBEFORE");
                        break;
					case 1: mem_printf("ONORAFTER");
						break;
                    case 2: mem_printf("BETWEEN");
                        break;
                    case 3: mem_printf("WITHIN");
                        break;
                    
				}
				EndLine();
			}
			break;
		case 152: // time range attribute
			if(Filter.filterType() == 4)
			{ 
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				switch (timeFilter.getTRtype())
				{
					case 0: 
									// readableValue yields the index of the matching entry in
									// TRATTRIBUTE, or -1. On -1 the raw value is written in place
									// of a keyword.
									if((index = readableValue(BTFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
									{
										mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());
									}
									else mem_printf(BTFilter.getTRattribute());
									break;
					case 1: 
                                    if((index = readableValue(ATFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
				                    {
					                    mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());  
				                    }
                                    else mem_printf(ATFilter.getTRattribute());
									break;
	                case 2: 	
	                    			if((index = readableValue(betFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
	                                {
                            			mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());
	                                }
	     							else mem_printf(betFilter.getTRattribute());
	     							break;
	                case 3: 
                                    if((index = readableValue(WTFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
				                    {
					                    mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());
				                    }
                                    else mem_printf(WTFilter.getTRattribute());
									break;
					default: ;
				}
				EndLine();
			}
			break;
		case 153: // time, start time or time units
		    if(Filter.filterType() == 4)
			{
			    // Before and after filters always call EndLine, even when no time was written.
			    // Between and within filters call it only when something was written, or when
			    // DEBUGFLAG is set.
			    switch (timeFilter.getTRtype())
				{
    				case 0: 
						if (BTFilter.getTime() != null)
						{
							writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
							mem_printf(dateString(BTFilter.getTime()));
							mem_printf(' ');
							mem_printf(timeString(BTFilter.getTime()));
						}
						else if(DEBUGFLAG) writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     			        EndLine();
     			        break;
    				case 1: 
      			        if (ATFilter.getTime() != null)
      				    {	
      					    writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
      					    mem_printf (dateString(ATFilter.getTime()));
      					    mem_printf(' ');
      					    mem_printf(timeString(ATFilter.getTime()));
       				    }
       				    else if(DEBUGFLAG) writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     			        EndLine();
     			        break;
    				case 2: 
						if (betFilter.getStartTime() != null)
						{
    		 				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     				    	mem_printf(dateString(betFilter.getStartTime()));
      				    	mem_printf(' ');
     					    mem_printf(timeString(betFilter.getStartTime()));
     					    EndLine();
     					    break;
         				}
         				else if(DEBUGFLAG)
         				{
         					writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
         					EndLine();
         				}
         				break;
    				case 3:
						// A unit count of zero is treated as unset and left out, as a null time
						// is.
						if (WTFilter.getTimeUnits() != 0)
						{
     			            writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     			            mem_printf(WTFilter.getTimeUnits());
     			            EndLine();
	    			        break;
         				}
         				else if(DEBUGFLAG)
         				{
         					writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
         					EndLine();
         				}
         				break;
     			    default:  ;
    		    }
		    }
		    break;
		// Keyword 82 applies only to within filters (filter type 4, range type 3).
		case 82: // time unit type of a within filter
			if(Filter.filterType() == 4 && timeFilter.getTRtype() == 3)
			{
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				if((index = readableValue(WTFilter.getTimeUnitType(),ASQScript.TIMEUNITTYPE)) != -1)
				{
					mem_printf(ASQScript.TIMEUNITTYPE.elementAt(index).getKeyword());
				}
				else mem_printf(WTFilter.getTimeUnitType());
				EndLine();
			}
			break;
		// Only between filters carry an end time; the other range types write nothing for this
		// keyword.
		case 154: // end time
		    if(Filter.filterType() == 4) 
		    { 
			    switch (timeFilter.getTRtype())
			    {
				    case 2:
						if (betFilter.getEndTime() != null)
						{
					     	writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
					     	mem_printf(dateString(betFilter.getEndTime()));
					     	mem_printf(' ');
					     	mem_printf(timeString(betFilter.getEndTime()));
					     	EndLine();
					     	break;
        	 			}
         				else if(DEBUGFLAG)
         				{
         					writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
         					EndLine();
         				}
         				break;
			    }
		    }
		    break;
		case 155: // include or exclude
			writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
			if(Filter.isInclude())
				mem_printf("INCLUDE");
			else
				mem_printf("EXCLUDE");
			EndLine();
			break;
		case 156: // filter string
    	    // Only volume, file pattern and directory pattern filters carry a string. Time,
    	    // attribute and NDS filters write nothing for this keyword.
    	    switch(Filter.filterType())
            {
				case 1: 
					if(volFilter.getFilterString() != null)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						mem_printf(volFilter.getFilterString());
						EndLine();
					}
					else if(DEBUGFLAG)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						EndLine();
					}
					break;
				case 2: 
					if(fileFilter.getFilterString() != null)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						mem_printf(fileFilter.getFilterString());
						EndLine();
					}
					else if(DEBUGFLAG)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						EndLine();
					}
					break;
				case 3: 
					if(dirFilter.getFilterString() != null)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						mem_printf(dirFilter.getFilterString());
						EndLine();
					}
					else if(DEBUGFLAG)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						EndLine();
					}
					break;
				default:
            }
			break;
		case 159: // file attributes
			if(Filter.filterType() == 5) 
			{
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				// Attribute flags are written as option keywords looked up in FATTRIBUTES.
				printOptions(attrFilter.getAttributes(),ASQScript.FATTRIBUTES);
				EndLine();
			}
			break;
        // An unknown keyword ID is reported on stdout and skipped. The block is still closed and
        // true is returned.
        default: System.out.println("Invalid Token <writeBlock_FILTER>");
        }
    }
	level--;
	tabspace(level);
	mem_printf("} // end Filter\n");
    return true;
} 

/*****************************************************************/
boolean writeList_SOURCELIST(int level, ASQJob as6job)
{
    int               items = 0;
    Vector            col = new Vector();
  	Vector            tcol = new Vector();
    
    ASQBackupJob      backupJob = null;
    if (as6job instanceof ASQBackupJob)
        backupJob = (ASQBackupJob)as6job;
    ASQRestoreJob     restoreJob = null;    
    if (as6job instanceof ASQRestoreJob)
        restoreJob = (ASQRestoreJob)as6job;
    ASQMergeJob       mergeJob = null;    
    if (as6job instanceof ASQMergeJob)
        mergeJob = (ASQMergeJob)as6job;
    ASQScanJob        scanJob = null;    
    if (as6job instanceof ASQScanJob)
        scanJob = (ASQScanJob)as6job;
    ASQCompareJob     compareJob = null;    
    if (as6job instanceof ASQCompareJob)
        compareJob = (ASQCompareJob)as6job;

    ASQNode         	       sourceNode ;
    ASQTapeNode                sourceTapeNode ;
	
    mem_printf("\n");
	tabspace(level);
	mem_printf("NodeSourceList {\n");
	level++;

    // Job types 1, 3, 5, 20 and 21 are all read as backup jobs with disk source nodes. Types 7 and
    // 11 list tape nodes, and types 8 and 14 have one tape source.
    switch(as6job.jobType())
    {
        case 1:
        case 3:
        case 5:
		case 20:
		case 21:
			backupJob.resetSourceNodes();
			backupJob.enumSourceNodes(col,backupJob.sourceNodeEntries());
			Enumeration nIter = col.elements();
			while (nIter.hasMoreElements())
			{
				sourceNode = (ASQNode) nIter.nextElement();
                // The last argument is 1 for every node written here and 2 for every node written
                // by writeList_DESTLIST.
                writeBlock_NODE(level, (Object)sourceNode, 1);
            }			
			break;
            
        case 7:
			restoreJob.resetSourceNodes();
			restoreJob.enumSourceNodes(tcol,restoreJob.sourceNodeEntries());
			Enumeration tIter = tcol.elements();
			while (tIter.hasMoreElements())
			{
				sourceTapeNode = (ASQTapeNode) tIter.nextElement();
                writeBlock_NODE(level, (Object)sourceTapeNode, 1);
            }			
			break;
      
        case 8:
            sourceTapeNode = mergeJob.getSource();
            writeBlock_NODE(level, (Object)sourceTapeNode, 1);	
            break;

        case 11:
			compareJob.resetSourceNodes();
			compareJob.enumSourceNodes(tcol,compareJob.sourceNodeEntries());
			// tIter from case 7 is in scope for the whole switch body, so this case assigns it
			// instead of declaring a new one.
			tIter = tcol.elements();
			while (tIter.hasMoreElements())
			{
				sourceTapeNode = (ASQTapeNode) tIter.nextElement();
                writeBlock_NODE(level, (Object)sourceTapeNode, 1);
            }			
			break;

        case 14:
            sourceTapeNode = scanJob.getSource();
            writeBlock_NODE(level, (Object)sourceTapeNode, 1);	
            break;

        // An unknown job type returns false after the opening line is written and before the
        // closing brace.
        default: 
            System.out.println("Error in <writeList_SOURCELIST>: Invalid Job Type");
            return false;
    }
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end NodeSourceList\n");
	return true;
}

/*****************************************************************/
boolean writeList_DESTLIST(int level, ASQJob as6job)
{
    Vector          rncol = new Vector();
	ASQBackupJob    backupJob= null;
    if (as6job instanceof ASQBackupJob)
        backupJob = (ASQBackupJob)as6job;
    ASQRestoreJob   restoreJob= null;
    if (as6job instanceof ASQRestoreJob)
        restoreJob = (ASQRestoreJob)as6job;
    ASQCompareJob   compareJob= null;
    if (as6job instanceof ASQCompareJob)
        compareJob = (ASQCompareJob)as6job;
	
	mem_printf("\n");
	tabspace(level);
	mem_printf("NodeDestList {\n"); 
	level++;

    // Backup-type and compare jobs have a single destination. Restore jobs list one ASQRestoreNode
    // per destination.
    switch(as6job.jobType())
    {
        case 1:
        case 3:
        case 5:
		case 20:
		case 21:
            writeBlock_NODE(level, (Object) backupJob.getDestination(),2);
            break;
            
        case 7:
            restoreJob.resetDestNodes();
            restoreJob.enumDestNodes(rncol,restoreJob.destNodeEntries());
            Enumeration rnIter = rncol.elements();
            while (rnIter.hasMoreElements())
            {
                ASQRestoreNode restoreNode = (ASQRestoreNode) rnIter.nextElement();
                writeBlock_NODE(level, (Object)restoreNode,2);
            }			
            break;
            
        case 11:
            writeBlock_NODE(level, (Object) compareJob.getDestination(),2);
            break;
            
        // As in writeList_SOURCELIST, an unknown job type returns false with the list still open.
        default: 
            System.out.println("Error in <writeList_DESTLIST>: Invalid Job Type");
            return false;
    }
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end NodeDestList\n");
    return true;
}

/*****************************************************************/
boolean writeList_FILTERLIST(int level, Object voidPtr, int FILTER_ON)
{
	// voidPtr must be the type that FILTER_ON selects. The other typed references stay null and
	// are not touched.
	ASQDisk                  diskPtr = null;
	if (voidPtr instanceof ASQDisk)
		diskPtr = (ASQDisk)voidPtr;

	ASQTape                  tapePtr = null;
	if (voidPtr instanceof ASQTape)
		tapePtr = (ASQTape)voidPtr;

	ASQGroom                 apGroomPtr = null;
    if (voidPtr instanceof ASQGroom)
        apGroomPtr = (ASQGroom)voidPtr;
	
	ASQNode                  nodePtr = null;
	if (voidPtr instanceof ASQNode)
		nodePtr = (ASQNode)voidPtr;
    
    ASQBackupJob             backupJobPtr = null;
    if (voidPtr instanceof ASQBackupJob)
        backupJobPtr = (ASQBackupJob)voidPtr;
    
    ASQRestoreJob            restoreJobPtr = null;
    if (voidPtr instanceof ASQRestoreJob)
        restoreJobPtr = (ASQRestoreJob)voidPtr;
	
	ASQFilter                filterPtr;
	 
	Vector                   fcol = new Vector();

	mem_printf("\n");
	tabspace(level);
	mem_printf("FilterList {\n");
	level++;
	
	// FILTER_ON: 1 disk, 2 tape, 4 backup job, 5 restore job, 6 node, 10 groom
	switch(FILTER_ON)
	{
		case 1: diskPtr.resetFilters();
                            diskPtr.enumFilters(fcol,diskPtr.filterEntries());
                            break;
		case 2: tapePtr.resetFilters();
							tapePtr.enumFilters(fcol,tapePtr.filterEntries());
                            break;
        case 6: nodePtr.resetFilters();
							nodePtr.enumFilters(fcol,nodePtr.filterEntries());
                            break;
		case 10: apGroomPtr.resetFilters();
                                apGroomPtr.enumFilters(fcol,apGroomPtr.filterEntries());
                                break;
        case 4: backupJobPtr.resetFilters();
                                backupJobPtr.enumFilters(fcol,backupJobPtr.filterEntries());
                                break;
        // The restore case falls through into the empty default. An unmatched FILTER_ON leaves
        // fcol empty, so an empty FilterList is written and true is still returned.
        case 5: restoreJobPtr.resetFilters();
                                restoreJobPtr.enumFilters(fcol,restoreJobPtr.filterEntries());
		default:;
    }
	Enumeration fIter = fcol.elements();
	while (fIter.hasMoreElements())
	{
	      filterPtr = (ASQFilter) fIter.nextElement();
          writeBlock_FILTER(level, (Object)filterPtr);
    }
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end FilterList\n");
	return true;
}

/*****************************************************************/
boolean writeList_DEVICELIST(int level, int listType, Object devicePtr)
{
    int               items = 0;
    Vector            dcol = new Vector();
    Vector            tcol = new Vector();
	
    ASQNode      	  nodePtr = null;
    if (devicePtr instanceof ASQNode)
        nodePtr = (ASQNode)devicePtr;
	
    // devicePtr must be a disk node when disks are listed and a tape node when tapes are listed;
    // the reference for the other kind stays null.
    ASQDiskNode       disknodePtr = null;
    if (devicePtr instanceof ASQDiskNode)
        disknodePtr = (ASQDiskNode)devicePtr;
	
    ASQTapeNode       asqtapeNodePtr = null;
    if (devicePtr instanceof ASQTapeNode)
        asqtapeNodePtr = (ASQTapeNode)devicePtr;
	
	mem_printf("\n");
	tabspace(level);
	mem_printf("DeviceList {\n");
	level++;

    // The device kind depends on both listType and job type. listType 1 gives disks for the
    // backup-type jobs and tapes for types 7, 8, 11 and 14. listType 2 swaps the two.
    switch(listType)
    {
        case 1:
			switch(current_JobType(-1))
			{
				case 1:
				case 3:
				case 5:
				case 20:
				case 21:
					disknodePtr.resetDisks();
					disknodePtr.enumDisks(dcol,disknodePtr.diskEntries());
					Enumeration dIter = dcol.elements();
					while (dIter.hasMoreElements())
					{
						ASQDisk asqDisk = (ASQDisk) dIter.nextElement();
						writeBlock_DISK(level, asqDisk);
					}			
					break;
				case 7:
				case 8:
				case 11:
				case 14:
					asqtapeNodePtr.resetTapes();
					asqtapeNodePtr.enumTapes(tcol,asqtapeNodePtr.tapeEntries());
					Enumeration tIter = tcol.elements();
					while (tIter.hasMoreElements())
					{
						ASQTape asqTape = (ASQTape) tIter.nextElement();
						writeBlock_TAPE(level, asqTape);
					}						
					break;
				default:
					System.out.println("Error in <writeList_DEVICELIST> : Invalid DEVICELIST JobType");
                    return false;
			}
            break;

        case 2:
			switch(current_JobType(-1))
			{
				case 1:
				case 3:
				case 5:
				case 20:
				case 21:
						asqtapeNodePtr.resetTapes();
					asqtapeNodePtr.enumTapes(tcol,asqtapeNodePtr.tapeEntries());
					Enumeration tIter = tcol.elements();
					while (tIter.hasMoreElements())
					{
						ASQTape asqTape = (ASQTape) tIter.nextElement();
                        writeBlock_TAPE(level, asqTape);
					}
					break;
				case 7:			
				case 8:
				case 11:
				case 14:
					disknodePtr.resetDisks();
					disknodePtr.enumDisks(dcol,disknodePtr.diskEntries());
					Enumeration dIter = dcol.elements();
					while (dIter.hasMoreElements())
					{
						ASQDisk asqDisk = (ASQDisk) dIter.nextElement();
						writeBlock_DISK(level, asqDisk);
					}
					break;
				default:
					System.out.println("Error: Invalid JobType <writeList_DEVICELIST>");
                    return false;
			}			
			break;
	    // A listType other than 1 or 2 returns false with the DeviceList still open.
	    default:
            System.out.println("Error in <writeList_DEVICELIST>: Invalid data TAG");
            return false;
    }
    level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end DeviceList\n");				
	return true;
}
/*****************************************************************/
boolean writeList_DISKITEMLIST(int level, ASQDisk asqdisk)
{
    
    Vector                  dcol = new Vector();
    
	mem_printf("\n");
	tabspace(level);
	mem_printf("DiskItemList {\n");
	level++;

    asqdisk.resetDiskItems();
    asqdisk.enumDiskItems(dcol,asqdisk.diskItemEntries());
	Enumeration dIter = dcol.elements();
	while (dIter.hasMoreElements())
	{
		ASQDiskItem asqdiskItem = (ASQDiskItem) dIter.nextElement();
        writeBlock_DISKITEM(level, asqdiskItem);
	}
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end DiskItemList\n");
    return true;
}
/*****************************************************************/
boolean writeList_TAPEITEMLIST(int level, ASQTape asqtape)
{
	Vector                  tcol = new Vector();
    
	mem_printf("\n");
	tabspace(level);
	mem_printf("TapeItemList {\n");
	level++;	
    
    asqtape.resetTapeItems();
    asqtape.enumTapeItems(tcol,asqtape.tapeItemEntries());
	Enumeration tIter = tcol.elements();
	while (tIter.hasMoreElements())
	{
		ASQTapeItem asqTapeItem = (ASQTapeItem) tIter.nextElement();
        writeBlock_TAPEITEM(level, asqTapeItem);
	}
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end TapeItemList\n");
    return true;
}
/*****************************************************************/
boolean writeList_FILELIST(int level, ASQDiskItem asqDiskItem)
{
	int lengthofList = 0;
	Vector scol = new Vector();
	mem_printf("\n");
	tabspace(level);
	mem_printf("FileList {\n");
	level++;
	
	asqDiskItem.resetFiles();
	asqDiskItem.enumFiles(scol,asqDiskItem.fileEntries());
	Enumeration sIter = scol.elements();
	while (sIter.hasMoreElements())
	{
		// Each name is written as File="name" on its own line. Unlike the other lists, no blank
		// line comes before the closing brace.
		String FileName = (String) sIter.nextElement();
		tabspace(level);
		mem_printf("File=\"");
		mem_printf(FileName);
		mem_printf("\"\n");
	}
	level--;
	tabspace(level);
	mem_printf("} // end FileList\n");
    return true;
}
	
/*****************************************************************/
	
	/* OPTION SOURCES */
           static RWGOrderedVector FILTER_KEYWORDS;
	/**
	 * These static tables, together with FILTER_KEYWORDS above, are shared by every instance and
	 * must be filled before any writer runs. FILTER_KEYWORDS is walked in order and sets the
	 * keyword order of every Filter block.
	 */
	static RWGOrderedVector TRATTRIBUTE;
	static RWGOrderedVector TIMEUNITTYPE;
	static RWGOrderedVector FATTRIBUTES;
}
