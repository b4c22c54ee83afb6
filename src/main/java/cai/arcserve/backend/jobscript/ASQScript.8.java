package cai.arcserve.backend.jobscript;

/**
 * Writes job script sections into the memory buffer through mem_printf. The keyword tables are
 * static and shared by every instance, while DEBUGFLAG is set per instance.
 */
public class ASQScript {

	static RWGOrderedVector  APGROOM_KEYWORDS;
	static RWGOrderedVector  OPENFILE_KEYWORDS;
	static RWGOrderedVector  FAX_KEYWORDS;
	static RWGOrderedVector  EMAIL_KEYWORDS;
	static RWGOrderedVector  PRINTQ_KEYWORDS;

	static RWGOrderedVector EMAILTYPES;
	static RWGOrderedVector OFACTIONS;
	static RWGOrderedVector OFMETHODS;
	static RWGOrderedVector APGROOMOPTIONS;
	
	boolean DEBUGFLAG;

boolean writeBlock_APGROOM(int level, ASQGroom apGroom) {
		// Every section starts with a blank line, so consecutive blocks stay visually separated.
		mem_printf("\n");		// Add a blank line between sections
		tabspace(level);
		mem_printf("APGroom {\n");
		level++;	// inc the levels tab counter
		// Fields come out in the order of the keyword vector, not the order of these cases.
		// Reordering the vector reorders the script.
		for (int n = 0; n < APGROOM_KEYWORDS.entries(); n++) {
			switch(APGROOM_KEYWORDS.elementAt(n).getKeywordID()) {
				// Options are always written, even when no option bit is set.
				case 16: // options
					writeTYPE(level, n, APGROOM_KEYWORDS);
					printOptions(apGroom.getOptions(), APGROOMOPTIONS);
					EndLine();
					break;
				case 53: // months
					// A zero count means unset and the line is left out. With DEBUGFLAG the
					// keyword is still written with no value, to show that it exists.
					if(apGroom.getMonths() != 0) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						mem_printf(apGroom.getMonths());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						EndLine();
					}
					break;
				case 71: // copies
					if(apGroom.getCopies() != 0) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						mem_printf(apGroom.getCopies());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						EndLine();						
					}
					break;
				// The filter list has no debug placeholder. It appears only when at least one
				// filter entry exists.
				case 138: // FILTERLIST section
					if(apGroom.filterEntries() > 0)
						writeList_FILTERLIST(level, apGroom, 10);
					break;
				default:
					// An unknown keyword ends the block here, so the closing brace is never
					// written and the caller gets false. The other writers only log and carry on.
					System.out.println("Invalid Token <writeBlock_APGROOM>"); return false;
			}
		}		
		// The nested lines were indented one level deeper. Stepping back lines the closing brace
		// up with the opening line. level is a local copy, so the caller's value is unchanged
		// either way.
		--level;
		tabspace(level);
		mem_printf("} // end APGroom\n");
		return true;
	}
	
	boolean writeBlock_OPENFILEINFO(int level, ASQOpenFileInfo asqopenfile) {
		mem_printf("\n");		// Add blank line between sections
		tabspace(level);
		mem_printf("OpenFileInfo {\n");
		level++;
		for(int n = 0; n < OPENFILE_KEYWORDS.entries(); n++) {
			switch(OPENFILE_KEYWORDS.elementAt(n).getKeywordID()) {
				case 90: { // file actions
					int index;
					writeTYPE(level, n, OPENFILE_KEYWORDS);
					// -1 means the value has no readable name in OFACTIONS, so the raw number is
					// written in decimal.
					if((index = readableValue(asqopenfile.getFActions(), OFACTIONS)) != -1) {
						mem_printf(OFACTIONS.elementAt(index).getKeyword());
					} else {
						mem_printf(asqopenfile.getFActions());
					}
					EndLine();
					break;
				}
				case 91: { // file methods, written as hex when not readable
					int index;
					writeTYPE(level, n, OPENFILE_KEYWORDS);
					if((index = readableValue(asqopenfile.getFMethods(), OFMETHODS)) != -1) {
						mem_printf(OFMETHODS.elementAt(index).getKeyword());
					} else {
						// An unnamed method value is written in hex with Long.toString's lowercase
						// digits, e.g. 255 becomes "0Xff".
						mem_printf("0X");
						mem_printf(Long.toString(asqopenfile.getFMethods(), 16));
					}
					EndLine();
					break;
				}
				case 92: // retry count
					if(asqopenfile.getRetryCount() != 0) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						mem_printf(asqopenfile.getRetryCount());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						EndLine();
					}
					break;
				case 93: // retry interval
					if(asqopenfile.getRetryInterval() != 0) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						mem_printf(asqopenfile.getRetryInterval());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						EndLine();
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_OPENFILEINFO>"); break;
			}
		}
		--level;
		tabspace(level);
		mem_printf("} // end OpenFileInfo\n");
		return true;
	}
	
	boolean writeBlock_FAX(int level, ASQFax asqfax) {
		mem_printf("\n");
		tabspace(level);
		mem_printf("FaxInfo {\n");
		level++;
		for(int n = 0; n < FAX_KEYWORDS.entries(); n++) {
			switch(FAX_KEYWORDS.elementAt(n).getKeywordID()) {
				case 100: // host name
					// A null string is left out, as a zero count is elsewhere. An empty string is
					// not null, so it still writes the keyword with an empty value.
					if(asqfax.getHostName() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getHostName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 101: // user name
					if(asqfax.getUserName() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getUserName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 102: // user password
					if(asqfax.getUserPW() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getUserPW());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 103: // fax number
					if(asqfax.getFaxNumber() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getFaxNumber());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 104: // cover page file
					if(asqfax.getCoverPageFile() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getCoverPageFile());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 105: // receiver name
					if(asqfax.getReceiverName() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getReceiverName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_FAX>"); break;
			}
		}
		level--;
		tabspace(level);
		mem_printf("} // end FaxInfo\n");
		return true;
	}
	
	/**
	 * The MHS cases below cast nothing themselves: an emailType() of 1 must come only from an
	 * ASQMHSEMail, because mhsEmail stays null for any other subclass and the getters would throw.
	 */
	boolean writeBlock_EMAIL(int level, ASQEMail asqemail) {
					// check for an Internet or MHS Email file
		ASQMHSEMail mhsEmail = null;
			if(asqemail instanceof ASQMHSEMail)
				  mhsEmail = (ASQMHSEMail)asqemail;
		ASQInternetEMail intEmail = null;
			if(asqemail instanceof ASQInternetEMail)
				intEmail = (ASQInternetEMail)asqemail;
			
		mem_printf("\n");
		tabspace(level);
		mem_printf("EmailInfo {\n");
		level++;
		for(int n = 0; n < EMAIL_KEYWORDS.entries(); n++) {
			switch(EMAIL_KEYWORDS.elementAt(n).getKeywordID()) {
				case 100: // host name
					if(asqemail.getHostName() != null) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						mem_printf(asqemail.getHostName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						EndLine();
					}
					break;
				case 101: // user name
					if(asqemail.getUserName() != null) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						mem_printf(asqemail.getUserName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						EndLine();
					}
					break;
				case 102: // user password
					if(asqemail.getUserPW() != null) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						mem_printf(asqemail.getUserPW());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						EndLine();
					}
					break;
				case 110: { // email type
					int index;
					writeTYPE(level, n, EMAIL_KEYWORDS);
					// An unnamed email type falls back to its raw number, as file actions do.
					if((index = readableValue(asqemail.emailType(), EMAILTYPES)) != -1) {
						mem_printf(EMAILTYPES.elementAt(index).getKeyword());
					} else {
						mem_printf(asqemail.emailType());
					}
					EndLine();
					break;
				}
				case 111: // MHS directory, MHS email only
					// Type 1 selects the MHS-only fields. Other types write nothing for this
					// keyword, even with DEBUGFLAG set.
					if(asqemail.emailType() == 1) {
						if(mhsEmail.getMHSDir() != null) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							mem_printf(mhsEmail.getMHSDir());
							EndLine();
						}
						else
						if(DEBUGFLAG) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							EndLine();
						}
					}
					break;
				case 112: // MHS id, MHS email only
					if(asqemail.emailType() == 1) {
						if(mhsEmail.getMHSId() != null) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							mem_printf(mhsEmail.getMHSId());
							EndLine();
						}
						else
						if(DEBUGFLAG) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							EndLine();
						}
					}
					break;
				case 113: // MHS user name, MHS email only
					if(asqemail.emailType() == 1) {
						if(mhsEmail.getMHSUserName() != null) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							mem_printf(mhsEmail.getMHSUserName());
							EndLine();
						}
						else
						if(DEBUGFLAG) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							EndLine();
						}
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_EMAIL>"); break;
			}
		}
		level--;
		tabspace(level);
		mem_printf("} // end EmailInfo\n");
		return true;
	}
	
	boolean writeBlock_PRINTQUEUE(int level, ASQPrintQueue asqprintq) {
		mem_printf("\n");
		tabspace(level);
		mem_printf("PrintQueue {\n");
		level++;
		for(int n = 0; n < PRINTQ_KEYWORDS.entries(); n++) {
			switch(PRINTQ_KEYWORDS.elementAt(n).getKeywordID()) {
				case 100: // host name
					if(asqprintq.getHostName() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getHostName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				case 101: // user name
					if(asqprintq.getUserName() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getUserName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				case 102: // user password
					if(asqprintq.getUserPW() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getUserPW());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				case 117: // queue name
					if(asqprintq.getQueueName() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getQueueName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_PRINTQUEUE>"); break;
			}
		}
		level--;
		tabspace(level);
		mem_printf("} // end PrintQueue\n");
		return true;
	}
}
