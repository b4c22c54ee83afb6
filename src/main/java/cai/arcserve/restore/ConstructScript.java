/*
 * Builds a restore job for the queue from the dialog state held in RestoreData, all in one static
 * method. The new job is linked into RestoreData and PASQJob first, then given owner, host and
 * schedule. SourceViewPanel adds the source nodes, and one destination node is built from
 * DestinationData. On the file-system card each source item is checked against the destination.
 * The destination's name and credentials are then copied onto the source nodes, followed by media,
 * pre/post command, log, alert, filter and conflict options. It returns 0, or a nonzero code at
 * the first failure, with the partly built job still reachable.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQDBRestoreNode;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQRestoreNode;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds no state; the single static builder reads everything from the RestoreData it is given.
 */
public class ConstructScript
{
	//
	// This function retrieves the Restore Job for Browser and also fill the datastructure
	// which are required by ASQ Library for submitting job to queue.
	//
    public final static int getASQJob( RestoreData theRestoreData,PASQJob thePASQJob )
    {

        // Scratch vector for the node enumerations near the end, reused first for the destination
        // node and then for the source nodes.
        Vector theVec = new Vector(0);
		int theRC = 0;

        // construct ASQ job object
        ASQRestoreJob theJob = new ASQRestoreJob(StringSet.getString("Restore.Job"));
		// Both references are set before any check, so after an early return the caller still
		// finds the incomplete job in theRestoreData.theConstructedJob and thePASQJob.job.
		theRestoreData.theConstructedJob = theJob;
        thePASQJob.job = theJob;


        // schedule
        ASQRegularSchedule theSchedule = new ASQRegularSchedule();
        theJob.setSchedule( theSchedule );

		theJob.setOwner( theRestoreData.theDomainUsername );
		theJob.setPassword( theRestoreData.theDomainPassword );

        theJob.setHost( theRestoreData.theCurrentHost );

// fill in schedule data here

        SubmitData theSubmitData = theRestoreData.theSubmitData;

        theSchedule.runJobNow( theSubmitData.isRunNowJob );
        // Seconds are zeroed on the shared execution time object itself, so theSubmitData keeps
        // the truncated value; 10:15:42 is scheduled as 10:15:00.
        theSubmitData.theExecutionTime.setSeconds(0);
        theSchedule.setExecTime( theSubmitData.theExecutionTime.get102Date() );
        // The submit time is this machine's clock shifted by the millisecond offset
        // theServerTimeMiniSecDiff; an offset of -5000 stamps the job five seconds earlier than
        // the local clock.
        theSchedule.setSubmitTime( new Date( System.currentTimeMillis() + theRestoreData.theServerTimeMiniSecDiff ) );

        theJob.setComments( theSubmitData.theJobDescription );

     	// Status 1 marks a held job; every other job is submitted with status 0.
     	int theJobStatus = 0;
        if ( theSubmitData.isJobOnHold == true )
        {
            theJobStatus = 1;
        }
    	theJob.setJobStatus( theJobStatus );

        SourceViewPanel thePanel = theRestoreData.theSourceViewPanel;

        // The source view panel adds the source nodes; any nonzero code it returns is handed
        // straight back and nothing after this point runs.
        theRC = thePanel.constructSourceNode( theJob );

		if ( theRC != 0 )
		{
			return theRC;
		}

		
        DestinationPanel thePanel2 = theRestoreData.theDestinationPanel;
        DestinationData theDestinationData = theRestoreData.theDestinationData;
    	
        // Both host and path must be non-empty; otherwise the values are logged and -11 is
        // returned before any destination node exists.
        if ( theDestinationData.theHostName.equals("") ||
        	( theDestinationData.thePathName.equals("") ))
		{
		    Debug.out(888, "ConstructScript:: HostName = " + theDestinationData.theHostName +
			" PathName = " + theDestinationData.thePathName);
			return -11;
		}	

		ASQRestoreNode theRestoreNode;

		// The path equals volume plus path when it still holds what DestinationPanel.update()
		// built from the browser selection; otherwise the else branch splits the path text into
		// disk and path itself.
		if ( theDestinationData.thePathName.equals( theDestinationData.theUIVolumeName+theDestinationData.theUIPathName))
		{
			  // database destinations get a database restore node
			  if ( ( theDestinationData.theObjType == 31 ) ||
				(theDestinationData.theObjType == 11 ) ||
				 (theDestinationData.theObjType == 22 ) )
			  {	
					// The database node takes its file system type from theObjType, the Oracle
					// user and password, and two option bits driven by the control-file and
					// overwrite-log flags, each explicitly set on or off.
					theRestoreNode = new ASQDBRestoreNode( theDestinationData.theHostName,
	                                       theDestinationData.theUIVolumeName,
    	                                   theDestinationData.theUIPathName );
				((ASQDBRestoreNode)theRestoreNode).setFStype( theDestinationData.theObjType );

				OracleData theOracleData = theDestinationData.theOracleData;
				((ASQDBRestoreNode)theRestoreNode).setDBuser( theOracleData.theDBUserName,theOracleData.theDBPassword );
				if ( theOracleData.isRestoreControlFile )		
				{
					((ASQDBRestoreNode)theRestoreNode).setDBOptionOn( 256 );
				}
				else
				{
					((ASQDBRestoreNode)theRestoreNode).setDBOptionOff( 256 );
				}
				if ( theOracleData.isOverwriteExistingLog )		
				{
					((ASQDBRestoreNode)theRestoreNode).setDBOptionOn( 512 );
				}
				else
				{
					((ASQDBRestoreNode)theRestoreNode).setDBOptionOff( 512 );
				}
  			  }
			  else			  
					   theRestoreNode = new ASQRestoreNode( theDestinationData.theHostName,
	                                                  theDestinationData.theUIVolumeName,
    	                                              theDestinationData.theUIPathName );
		}
		else
		{
    	    // Everything up to and including the first colon becomes the disk name: "C:\data\x"
    	    // gives disk "C:" and path "\data\x", while a path without a colon keeps the whole
    	    // string with an empty disk name.
    	    String thePathname  = theDestinationData.thePathName;
			String theDiskname;
			int theFirstOccurrence = thePathname.indexOf(':');

			if ( theFirstOccurrence == -1 )
			{
				theDiskname = "";
			}
			else
			{
				theDiskname = thePathname.substring(0,theFirstOccurrence+1);
				thePathname = thePathname.substring(theFirstOccurrence + 1);
			}

			// In this branch a database node is built only for type 31; every other type gets a
			// plain restore node.
			if ( theDestinationData.theObjType == 31 )
			{
					ASQDBRestoreNode theDBRestoreNode = new ASQDBRestoreNode( theDestinationData.theHostName,
	                                                  theDiskname,
    	                                              thePathname );
				    theDBRestoreNode.setFStype( theDestinationData.theObjType );

					OracleData theOracleData = theDestinationData.theOracleData;
					theDBRestoreNode.setDBuser( theOracleData.theDBUserName,theOracleData.theDBPassword );

					if ( theOracleData.isRestoreControlFile )		
					{
						theDBRestoreNode.setDBOptionOn( 256 );
					}
					else
					{
						theDBRestoreNode.setDBOptionOff( 256 );
					}
					if ( theOracleData.isOverwriteExistingLog )		
					{
						theDBRestoreNode.setDBOptionOn( 512 );
					}
					else
					{
						theDBRestoreNode.setDBOptionOff( 512 );
					}
					theRestoreNode = theDBRestoreNode;
				}
				else
				theRestoreNode = new ASQRestoreNode( theDestinationData.theHostName,
	                                                 theDiskname,
    	                                             thePathname );

		}
       
        // The two space-restriction options are written only for hosts of this class, and then
        // always either on or off; for any other host these two options are not touched.
        if ( theDestinationData.theHostObj instanceof BrowserNWHostObject )
        {
            BrowserNWHostObject theNWHostObj = (BrowserNWHostObject)theDestinationData.theHostObj;
            NWHostOptionData theNWHostOptionData = theNWHostObj.theNWHostOptionData;
            if ( theNWHostOptionData.isPreserveUserSpaceRestrictions == true )
            {
                theJob.optionOn(33554432);
            }
            else
            {
                theJob.optionOff(33554432);
            }
            if ( theNWHostOptionData.isPreserveDirectorySpaceRestrictions == true )
            {
                theJob.optionOn(67108864);
            }
            else
            {
                theJob.optionOff(67108864);
            }
        }

        // Node type, credentials and address are set on the destination node here; its name, user
        // and password are later copied onto the source nodes.
        theRestoreNode.setActualNodeType( theDestinationData.theDestinationHostType );
        theRestoreNode.setUserName( theDestinationData.theHostUserName );
        theRestoreNode.setPassword( theDestinationData.theHostUserPassword );
        theRestoreNode.setNodeAddress( theDestinationData.theIPAddress );

        theJob.addDestNode( theRestoreNode );

		// collect source items whose agent type is not compatible with the destination
		if ( thePanel.theCardName.equals("Restore By File System") )
		{
			Vector list = thePanel.theSourceFileSystemPanel.theRestoreItemList;	
			int theSrcHostType;
			// Compatibility depends on the item's host type, the destination object type and the
			// node type just set on the destination node.
			int theMachineType = theRestoreNode.getActualNodeType();
        	theRestoreData.theMessage = "";

			if ( list != null )
			{
				for ( Enumeration e = list.elements(); e.hasMoreElements(); )
				{
					RestoreItem item = ( RestoreItem)e.nextElement();
					theSrcHostType = item.theHostType;
					if (!AgentCompatible.isCompatible(theSrcHostType,theDestinationData.theObjType,theMachineType)) 
					{
						theRestoreData.theMessage += item.theFullPath + item.theFileName + "\n";
					}			
				}
			}

			if ( !theRestoreData.theMessage.equals("") )
			{
			    return -20;	
			}
		}

        //  begin treat src nodes as in browser restore job
        theJob.enumDestNodes(theVec, 1);
        // enumDestNodes fills theVec and element 0 is taken as the destination node; theVec is
        // emptied before the source enumeration reuses it.
        ASQRestoreNode theDestNode = ( ASQRestoreNode )theVec.elementAt(0);
        theVec.setSize( 0 );
        // The loop runs while enumSourceNodes returns 1, and each pass copies the destination's
        // node name, user and password onto the tape node at index 0 of theVec.
        while( theJob.enumSourceNodes(theVec, 1) == 1 )
        {
            ASQTapeNode theSourceNode = ( ASQTapeNode )theVec.elementAt(0);
            theSourceNode.setNodeName( theDestNode.getNodeName() );
            theSourceNode.setUserName( theDestNode.getUserName() );
            theSourceNode.setPassword( theDestNode.getPassword() );
        }
        // end treat src nodes as in browser restore job

        MediaRuleData theMediaRuleData = theRestoreData.theMediaRuleData;
        // When a timeout flag is set, its text must parse as a decimal integer, because
        // Integer.parseInt throws NumberFormatException otherwise; a cleared flag writes 0.
        if ( theMediaRuleData.isTimeoutForFirstMedia == true )
        {
            theJob.setNewTapeTimeout( Integer.parseInt( theMediaRuleData.theFirstMediaTimeout ) );
        }
        else
        {
            theJob.setNewTapeTimeout( 0 );
        }
        if ( theMediaRuleData.isTimeoutForAdditionalMedia == true )
        {
            theJob.setSpanTapeTimeout( Integer.parseInt( theMediaRuleData.theAdditionalMediaTimeout ) );
        }
        else
        {
            theJob.setSpanTapeTimeout( 0 );
        }

        PrePostData thePrePostData = theRestoreData.thePrePostData;
        theJob.setBeforeJob(thePrePostData.thePreExecCmdStr);
        theJob.setAfterJob(thePrePostData.thePostExecCmdStr);

        // Unlike the timeouts, the wait string is parsed unconditionally, so it must hold an
        // integer even when no pre-job command is given.
        theJob.setBeforeJobWait(Integer.parseInt(thePrePostData.theBeforeWaitStr));

        // The three skip options are written only when exit-code handling is on, each set on or
        // off from its own flag; with exit-code handling off none of them is touched.
        if ( thePrePostData.isOnExitCode == true)
        {
            theJob.setOnExitCode( thePrePostData.theExitCodeStr );

            if ( thePrePostData.isSkipDelay == true )
            {
                theJob.optionOn( ASQJob.QJDTO_SKIP_DELAY );
            }
            else
            {
                theJob.optionOff( ASQJob.QJDTO_SKIP_DELAY );
            }
            if ( thePrePostData.isSkipJob == true )
            {
                theJob.optionOn( ASQJob.QJDTO_SKIP_JOB );
            }
            else
            {
                theJob.optionOff( ASQJob.QJDTO_SKIP_JOB );
            }
            if ( thePrePostData.isSkipPostExec == true )
            {
                theJob.optionOn( ASQJob.QJDTO_SKIP_POST );
            }
            else
            {
                theJob.optionOff( ASQJob.QJDTO_SKIP_POST );
            }

        }

        // Commands run on the current host, with the user and password from the pre/post settings
        // rather than the domain login used as job owner.
        theJob.setMachineName( theRestoreData.theCurrentHost );
        theJob.setMachineUser( thePrePostData.theCommandUsername );
        theJob.setMachinePassword( thePrePostData.theCommandPassword );

        LogData theLogData = theRestoreData.theLogData;
        theJob.setReportFile( theLogData.theLogFilename );

        if ( theLogData.isLogAllActivities == true )
        {
            theJob.optionOn( ASQJob.QJDTO_FULLDTLRPTFILE );
        }
        else
        {
            theJob.optionOff( ASQJob.QJDTO_FULLDTLRPTFILE );
        }

        if ( theLogData.isEnableTNGAlert == true )
        {
            theJob.setTNGOn();
        }
        else
        {
            theJob.setTNGOff();
        }

        if ( theLogData.isEnableSNMPAlert == true )
        {
            theJob.setSNMPOn();
        }
        else
        {
            theJob.setSNMPOff();
        }

        // A print queue or e-mail target is attached only when its output flag is set; nothing is
        // cleared when a flag is off.
        if ( theLogData.isPrinterOutput == true  )
        {
            ASQPrintQueue thePrintQueue = new ASQPrintQueue();
            thePrintQueue.setQueueName( theLogData.thePrinterName );
            theJob.setPrintQueue( thePrintQueue );

        }
        if ( theLogData.isEmailOutput  == true)
        {
            ASQInternetEMail theInternetEMail = new ASQInternetEMail();
            // The address is split at '@', and the first two tokens become user and host:
            // "backup@server1" gives user "backup" and host "server1". Both tokens must be present
            // for nextToken to succeed.
            StringTokenizer theST = new StringTokenizer( theLogData.theEmailAddress, "@" );
            String theUserName = theST.nextToken();
            String theHostName = theST.nextToken();
            theInternetEMail.setHostName( theHostName );
            theInternetEMail.setUserName( theUserName );
            theJob.setEMailInfo( theInternetEMail );
        }

        SessionPasswordData theSessionPasswordData = theRestoreData.theSessionPasswordData;
        theJob.setSessionPassword( theSessionPasswordData.thePasswordStr );

        // Filters are added in list order; each element of theFilterData must be an ASQFilter, or
        // the cast throws ClassCastException.
        for ( int i = 0; i < theRestoreData.theFilterData.size(); i++ )
        {

            theJob.addFilter( ((ASQFilter) theRestoreData.theFilterData.elementAt(i) ) );

        }

        OptionDestinationData theOptionDestinationData = theRestoreData.theOptionDestinationData;
        theJob.setOnConflict( theOptionDestinationData.theFileConflictOption );
        // The target-directory option value is only ever switched on here, while the
        // empty-directory option below is set on or off from its flag.
        theJob.optionOn( theOptionDestinationData.theTargetDirOption );
        if ( theOptionDestinationData.isCreateEmptyDirs == true )
        {
            theJob.optionOn( 2097152 );
        }
        else
        {
            theJob.optionOff( 2097152 );
        }

        // Zero signals a fully built job; the error paths above return the source node code, -11
        // or -20.
        return 0;
    }
}
