package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Block parsers for the open-file, fax, e-mail, print-queue and schedule
 * sections of a job script.
 */
public class ASQScript {

        ASQJobMask     jobMaskPtr;

        int TYPE_ID;
        String  token;
        String Value;
        RWColToken ToFind;
        RWGSortedVector S_OPTIONS;

        static RWGSortedVector S_SCHEDULE_KEYWORDS;
        static RWGSortedVector S_OPENFILE_KEYWORDS;
        static RWGSortedVector S_FAX_KEYWORDS;
        static RWGSortedVector S_EMAIL_KEYWORDS;
        static RWGSortedVector S_PRINTQ_KEYWORDS;
        static RWGSortedVector S_OFACTIONS ;
        static RWGSortedVector S_OFMETHODS ;
        static RWGSortedVector S_SKIPDAYS ;
        static RWGSortedVector S_APOPTIONS ;
        static RWGSortedVector S_APMETHODS ;

        int Actions;
        int Methods;
        int months;
        int days;
        int hours;
        int minutes;
        String GrandFather;
        String Father;
        String Son;

	/**
	 * Reads an OpenFileInfo block into openFile. Returns false if the opening '{' is missing or a
	 * keyword is matched but not handled; unmatched tokens are reported and skipped.
	 */
	boolean AssignBlock_OPENFILEINFO(ASQOpenFileInfo openFile)
	{
           int i;
           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <OpenFileInfo>");
                return false;
           }
	   // The loop ends only at a '}' token, so any nested block must consume its own closing
	   // brace.
	   while (!(token = getNextToken()).equals("}")) {
		// The index from MatchToken is used against S_OPENFILE_KEYWORDS, so the number passed here
		// must select that same table.
		if ((i = MatchToken(20)) != -1) {
		   TYPE_ID = S_OPENFILE_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_OPENFILE_KEYWORDS.elementAt(i).getKeywordID()) {
 	 	   case 90 :
		   	 if (getValue()) {
			   setToFind();
			   if ((i=S_OFACTIONS.index(ToFind)) != -1) {
				// Named actions are ORed into the Actions field, so repeated lines add flags
				// instead of replacing them.
				Actions |= S_OFACTIONS.elementAt(i).getKeywordID();
				openFile.setFActions(Actions);
			   } else {
				   // A value that is not a known action name is taken as a raw number and replaces
				   // the whole mask. The Actions field is left as it was.
				   openFile.setFActions(convertUINT32(Value));
			   }
		   	 }
			 break;
		   case 91 :
		   	 if (getValue()) {
			   setToFind();
			   if ((i=S_OFMETHODS.index(ToFind)) != -1) {
				Methods |= S_OFMETHODS.elementAt(i).getKeywordID();
				openFile.setFMethods(Methods);
			   } else {
				   openFile.setFMethods(convertUINT32(Value));
			   }
		   	 }
			 break;
		   case 92 :
		   	 if (getValue()) {
				openFile.setRetryCount(convertUINT16(Value));
		   	 }
			 break;
		   case 93 :
		   	 if (getValue()) {
				openFile.setRetryInterval(convertUINT16(Value));
		   	 }
			 break;
		   default :
		   	 // A keyword that matched the table but has no case here stops the whole block, while
		   	 // an unmatched token at 92 only logs and goes on.
		   	 System.out.println("Invalid Token <AssignBlock_OPENFILEINFO>");
			 return false;
		   }
		} else {
		   invalidToken();
		}
	   }
	   return true;
	}

	/**
	 * Reads a Fax block into faxInfo. Each known keyword's value is passed through as a string
	 * without checks.
	 */
	boolean AssignBlock_FAX(ASQFax faxInfo)
	{
           int i;
           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <Fax>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(21)) != -1) {
		   TYPE_ID = S_FAX_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_FAX_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 100 : // <HOSTNAME>
			 if (getValue())
				faxInfo.setHostName(Value);
			 break;
		   case 101 : // <USERNAME>
			 if (getValue())
				faxInfo.setUserName(Value);
			 break;
		   case 102 : // <USERPW>
			 if (getValue())
				faxInfo.setUserPW(Value);
			 break;
		   case 103 : // <FAXNUMBER>
			 if (getValue())
				faxInfo.setFaxNumber(Value);
			 break;
		   case 104 : // <COVERPAGEFILE>
			 if (getValue())
				faxInfo.setCoverPageFile(Value);
			 break;
		   case 105 : // <RECEIVERNAME>
			 if (getValue())
				faxInfo.setReceiverName(Value);
			 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_FAX>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	   return true;   

	}

	/**
	 * Reads an Email block. The MHS keywords are stored only when emailType() is 1; otherwise
	 * their values are read and dropped.
	 */
	boolean AssignBlock_EMAIL(ASQEMail emailInfo)
	{
           int i;
           ASQMHSEMail mhsEmail = null;
	   if (emailInfo instanceof ASQMHSEMail) {
		mhsEmail = (ASQMHSEMail)emailInfo;
	   }

           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <Email>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(22)) != -1) {
		   TYPE_ID = S_EMAIL_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_EMAIL_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 100 : // <HOSTNAME>
			 if (getValue())
				emailInfo.setHostName(Value);
			 break;
		   case 101 : // <USERNAME>
			 if (getValue())
				emailInfo.setUserName(Value);
			 break;
		   case 102 : // <USERPW>
			 if (getValue())
				emailInfo.setUserPW(Value);
			 break;
		   case 110 : // <EMAILTYPE>
			 // Ignore this for the time being
			 getValue();
			 break;
		   case 111 : // <MHSDIR>
			 if (getValue())
			 	if (emailInfo.emailType() == 1) {
					mhsEmail.setMHSDir(Value);
			 	}
			break;
		   case 112 : // <MHSID>
			 if (getValue())
			 	if (emailInfo.emailType() == 1) {
					mhsEmail.setMHSId(Value);
			 	}
			break;
		   case 113 : // <MHSUSERNAME>
			 if (getValue())
			 	if (emailInfo.emailType() == 1) {
					mhsEmail.setMHSUserName(Value);
			 	}
			 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_EMAIL>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	   return true;   

	}

	/**
	 * Reads a PrintQueue block into printQ. Host, user, password and queue name are stored as
	 * strings.
	 */
	boolean AssignBlock_PRINTQUEUE(ASQPrintQueue printQ)
	{
           int i;
           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <PrintQueue>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(23)) != -1) {
		   TYPE_ID = S_PRINTQ_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_PRINTQ_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 100 : // <HOSTNAME>
			 if (getValue())
				printQ.setHostName(Value);
			 break;
		   case 101 : // <USERNAME>
			 if (getValue())
				printQ.setUserName(Value);
			 break;
		   case 102 : // <USERPW>
			 if (getValue())
				printQ.setUserPW(Value);
			 break;
		   case 117 : // <QUEUENAME>
			 if (getValue())
				printQ.setQueueName(Value);
			 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_PRINTQUEUE>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	   return true;   

	}

	/**
	 * Reads a Schedule block into voidPtr. Each typed reference below stays null unless voidPtr is
	 * that kind, and current_JobType(-1) picks which one a keyword writes to. Codes 3 and 5 use
	 * apSchedule, 20 and 21 use rotationSchedule, and 1 uses customSchedule.
	 */
	boolean AssignBlock_SCHEDULE(Object voidPtr)
	{
           int i;
           String isTrue = "TRUE";
           String isFalse = "FALSE";
           // Both window bounds live only for this block. Each bound keyword pushes the pair, so
           // the bound not yet given keeps whatever a new PDate holds.
           PDate lowerTime = new PDate();
           PDate upperTime = new PDate();
	   // voidPtr may be any of the schedule kinds below
	   ASQSchedule asqSchedule = null;
	   if (voidPtr instanceof ASQSchedule) {
		asqSchedule = (ASQSchedule)voidPtr;
           } 

           ASQRegularSchedule regularSchedule = null;
           if (voidPtr instanceof ASQRegularSchedule) {
                regularSchedule = (ASQRegularSchedule)voidPtr;
           }

	   ASQCustomSchedule customSchedule = null;
	   if (voidPtr instanceof ASQCustomSchedule) {
		customSchedule = (ASQCustomSchedule)voidPtr;
	   }

	   ASQRotationSchedule rotationSchedule = null;
	   if (voidPtr instanceof ASQRotationSchedule) {
		rotationSchedule = (ASQRotationSchedule)voidPtr;
	   }

	   ASQAutoPilotSchedule apSchedule = null;
	   if (voidPtr instanceof ASQAutoPilotSchedule) {
		apSchedule = (ASQAutoPilotSchedule)voidPtr;
	   }

           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <SCHEDULE>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(3)) != -1) {
		   TYPE_ID = S_SCHEDULE_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_SCHEDULE_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 16 : // <CYCLE>
		   	if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					 S_OPTIONS = S_APOPTIONS;
					 int APoptions;
					 // A zero from getOptions means no option bits were found, and the value is
					 // then read as a plain number.
					 if ((APoptions = getOptions()) != 0) {
					 	apSchedule.setOptions(APoptions);
					 } else {
						apSchedule.setOptions(convertUINT32(Value));
					 }
					 break;
				default :
					 break;
				}
		   	 break;
		   case 49 : // <COMMENT>
		   	 getValue();
		   	 break;
		   case 50 : // <SUBMITDATETIME>
			 try {
		   	 	if (getValue()) {
					// The value must hold a date token and a time token separated by whitespace. A
					// missing token throws NoSuchElementException, which is logged, and parsing of
					// the block continues.
					StringTokenizer next = new StringTokenizer(Value);
					Date currentDate = RWDate(next.nextToken());
					regularSchedule.setSubmitTime(RWCollectableTime(currentDate, next.nextToken()));
		   		}
			 }
			 catch (NoSuchElementException ne) {
			      System.out.println(new StringBuffer("Error Schedule set submit time [").append(Value).append("]: ").append(ne.getMessage()).toString());
		   	 }
			 catch (IllegalArgumentException ie) {
		              System.out.println(new StringBuffer("Error Schedule set submit time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			 }
		   	 break;
		   case 51 : // <EXECUTEDATETIME>
			 try {
		   		if (getValue()) {
					StringTokenizer next = new StringTokenizer(Value);
					Date currentDate = RWDate(next.nextToken());
					regularSchedule.setExecTime(RWCollectableTime(currentDate, next.nextToken()));
		        	}
			 }
			 catch (NoSuchElementException ne) {
		   		System.out.println(new StringBuffer("Error Schedule set execution time [").append(Value).append("]: ").append(ne.getMessage()).toString());
			 }
			 catch (IllegalArgumentException ie) {
			 	System.out.println(new StringBuffer("Error Schedule set execution time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			 }
		   	 break;
		   case 52 : // <RUNJOBNOW>
			 if (getValue())
			 	if (isTrue.equalsIgnoreCase(Value)) {
					regularSchedule.runJobNow(true);
		      	 	}
		   	 break;
		   case 53 : // <CUSTOMMONTH>
			 if (getValue())
			 	if (current_JobType(-1) == 1) {
				    months = convertUINT16(Value);
			            // months, days, hours and minutes are fields, so each of the four keywords
			            // resends all four. The latest value of each is combined, even from an
			            // earlier block.
			            customSchedule.setRepeat(months, days, hours, minutes);
		   		}
		   	 break;
		   case 54 : // <CUSTOMDAY>
			 if (getValue())
			 	if (current_JobType(-1) == 1) {
				    days = convertUINT16(Value);
			            customSchedule.setRepeat(months, days, hours, minutes);
				}
		   	 break;
		   case 55 : // <CUSTOMHOUR>
			if (getValue())
			   if (current_JobType(-1) == 1) {
			    	hours = convertUINT16(Value);
			    	customSchedule.setRepeat(months, days, hours, minutes);
		   	   }
		   	 break;
		   case 56 : // <CUSTOMMINUTE>
			 if (getValue())
			 	if (current_JobType(-1) == 1) {
				     minutes = convertUINT16(Value);
		    		     customSchedule.setRepeat(months, days, hours, minutes);
				}
		   	 break;
		   case 57 : // <CUSTOMSKIPDAY>
			 if (getValue())
			 	if (current_JobType(-1) == 1) {
					 short skipDays;
					 // S_OPTIONS is shared with CYCLE, so it is repointed right before each
					 // getOptions call.
					 S_OPTIONS = S_SKIPDAYS;
					 // The cast keeps only the low 16 bits before the zero test. A result of
					 // 0x10000 becomes 0 and falls through to the numeric path.
					 if ((skipDays = (short)getOptions()) != 0) {
						customSchedule.setSkipWeekDayFlag(skipDays);
					 } else {
						customSchedule.setSkipWeekDayFlag(convertUINT16(Value));
					 }
				}
		   	 break;
		   case 58 : // <WEEKLYDAY>
			 if (getValue())
			 	switch (current_JobType(-1)) {
				case 0 :
					break;
				case 1 :
					break;
				}
		   	 break;
		   case 59 : // <MONTHLYDAY>
			 if (getValue())		
				switch (current_JobType(-1)) {
				case 0 :
					break;
				case 1 :
					break;
				}
		   	 break;
		   case 60 : // <SETNAME>
			 if (getValue())		
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setSetName(Value);
					break;
				case 20 :
				case 21 :
					rotationSchedule.setSetName(Value);
					break;
				}
		   	 break;
		   case 61 : // <APPENDFLAG>
			  // Value is read and ignored
			  getValue();
		   	 break;
		   case 62 : // <JOBMASK>
			 // JOBMASK has no value; a nested block follows directly, so getValue is not called.
			 switch (current_JobType(-1)) {
			 case 3 :
			 case 5 :
				// The mask is attached before it is filled, so on failure the schedule keeps a
				// partly filled mask and the whole block returns false.
				jobMaskPtr = new ASQJobMask();
			        apSchedule.setJobMask(jobMaskPtr);
	    		        if (!AssignBlock_JOBMASK(jobMaskPtr)) {
		   	 		System.out.println("Error processing block <JOBMASK>");
		   	 		return false;
		        	}
				break;
			 case 20 :
			 case 21 :
				jobMaskPtr = new ASQJobMask();
			        rotationSchedule.setJobMask(jobMaskPtr);
	    		        if (!AssignBlock_JOBMASK(jobMaskPtr)) {
		   	 		System.out.println("Error processing block <JOBMASK>");
		   	 		return false;
		        	}
				break;
			 default :
				break;
			 }
		   	 break;
		   case 63 : // <SCHEMENAME>
			 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setSchemeName(Value);
					break;
				case 20 :
				case 21 :
					rotationSchedule.setSchemeName(Value);
					break;
				}
		   	 break;
		   case 64 : // <GFSGRANDFATHERPOOLNAME>
		   	 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					GrandFather = Value;
					// The three pool names are fields and are always sent together. A name not yet
					// given in this or an earlier block goes along with its current field value.
					apSchedule.setGFSPoolNames(GrandFather, Father, Son);
					break;
				}
		   	 break;
		   case 65 : // <GFSFATHERPOOLNAME>
			if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					Father = Value;
					apSchedule.setGFSPoolNames(GrandFather, Father, Son);
		   	 		break;
				}
		   	 break;
		   case 66 : // <GFSSONPOOLNAME>
		   	 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					Son = Value;
					apSchedule.setGFSPoolNames(GrandFather, Father, Son);
		   	 		break;
				}
		   	 break;
		   case 67 : // <APMETHOD>
			 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					setToFind();
					if ((i = S_APMETHODS.index(ToFind)) != -1) {
						 apSchedule.setAPMethod(S_APMETHODS.elementAt(i).getKeywordID());
					} else {
						 apSchedule.setAPMethod(convertUINT16(Value));
					}
		   	 		break;
				}
		   	 break;
		   case 68 :
			 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setSaveMonthly(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 69 : // <APSAVEWEEKLY>
		   	 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setSaveWeekly(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 70 : // <APSAVELASTDAILY>
			 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setSaveDaily(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 71 : // <APCOPIES>
			if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setCopies(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 72 : // <MAKEUPFLAG>
			if (getValue()) {
				switch (current_JobType(-1)) {
				case 3 : 
				case 5 : 
				    // Any value other than a case-insensitive "TRUE" turns makeup off.
				    if (isTrue.equalsIgnoreCase(Value)) {
					apSchedule.doMakeup(true);
					break;
				    } else {
					apSchedule.doMakeup(false);
					break;
				    }
				case 20 : 
				case 21 : 
				    if (isTrue.equalsIgnoreCase(Value)) {
					rotationSchedule.doMakeup(true);
		   	 		break;
				    }
				    else {
					rotationSchedule.doMakeup(false);
				    }
				default :
		   	 		break;
				}
			}
		   	 break;
		   case 73 : // <MAKEUPTIME>
			try {
		   	    if (getValue()) {
				// MAKEUPTIME carries only a time of day, so a fixed date is supplied to build the
				// time value.
				Date currentDate = RWDate("01/27/1997"); // some arbitrary date
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setPreferredMakeupTime(RWCollectableTime(currentDate, Value));
		   	 	    break;
				case 20 :
				case 21 :
					rotationSchedule.setPreferredMakeupTime(RWCollectableTime(currentDate, Value));
				default :
		   	 	    break;
				}
		      	    }
			}
			catch (NoSuchElementException ne) {
		      	    System.out.println(new StringBuffer("Error: set Makeup Time [").append(Value).append("]: ").append(ne.getMessage()).toString());
			}
			catch (IllegalArgumentException ie) {
		            System.out.println(new StringBuffer("Error: set Makeup Time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			}
		   	 break;
		   case 76 : // <LOWERTIME>
		   	 try {
		   	 	if (getValue()) {
					StringTokenizer next = new StringTokenizer(Value);
					Date currentDate = RWDate(next.nextToken());
					lowerTime.set(RWCollectableTime(currentDate, next.nextToken()));
					// Lower and upper bounds may come in either order, because each keyword
					// resends both.
					regularSchedule.setScheduleWindow(lowerTime.get(), upperTime.get());
				}
		   	 }
		   	 catch (NoSuchElementException ne) {
		   		System.out.println(new StringBuffer("Error Schedule set lower time [").append(Value).append("]: ").append(ne.getMessage()).toString());
			 }
			 catch (IllegalArgumentException ie) {
			 	System.out.println(new StringBuffer("Error Schedule set lower time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			 }
		   	 break;
		   case 77 : // <UPPERTIME>
                     try {
			if (getValue()) {
			    StringTokenizer next = new StringTokenizer(Value);
			    Date currentDate = RWDate(next.nextToken());
			    upperTime.set(RWCollectableTime(currentDate, next.nextToken()));
			    regularSchedule.setScheduleWindow(lowerTime.get(), upperTime.get());
			}
		     }
		     catch (NoSuchElementException ne) {
		   	 System.out.println(new StringBuffer("Error Schedule set upper time [").append(Value).append("]: ").append(ne.getMessage()).toString());
		     }
		     catch (IllegalArgumentException ie) {
		   	 System.out.println(new StringBuffer("Error Schedule set upper time [").append(Value).append("]: ").append(ie.getMessage()).toString());
		     }
		   	 break;
		   case 85 : // <EXCEPTDAYLIST>
		         // EXCEPTDAYLIST is a list that follows directly, with no getValue. Other job
		         // types leave it unread.
		         switch (current_JobType(-1)) {
			 case 3 :
			 case 5 :
                	    if (!AssignList_EXCEPTDAYLIST(apSchedule, 9)) {
                		System.out.println("Error processing list <EXCEPTDAYLIST>");
                		return false;
                	    }
          	    	    break;
			 case 20 :
			 case 21 :
                    	 if (!AssignList_EXCEPTDAYLIST(rotationSchedule, 8)) {
                		System.out.println("Error processing list <EXCEPTDAYLIST>");
                		return false;
                    	 }
			 default :
			}
		   	 break;
		   case 86 : // <APMONTHS>
			 if (getValue())
				switch (current_JobType(-1)) {
				case 3 :
				case 5 :
					apSchedule.setMonths(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_SCHEDULE>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	
	   return true;

	}

}
