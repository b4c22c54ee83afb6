package cai.arcserve.backend.jobscript;

import cai.util.Encrypt;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

public class ASQScript {

	int _options;
	boolean QUOTE;
	boolean DEBUGFLAG;
	String encryptScript;

	public ASQScript() {
	}

	public ASQScript(ASQJob as6job) {
		QUOTE = false;
		DEBUGFLAG = true;
		int level = 1;

		initializeScript();
		if (writeBlock_ASQJOB(level, as6job)) {
			fileInMemory.curpos = 0;
		} else {
			System.out.println("Job Script is Invalid!!\n");
			init_fileInMemory();
		}
	}

	public ASQScript(String fileName) {
		initializeScript();
		if (fileName.length() > 0) {
			if (loadFileIntoMemory(fileName)) {
				if (!parseHeader()) {
					System.out.println("Invalid Header: script is invalid\n");
					init_fileInMemory();
				} else {
					if ((_options & 0x4000) != 0) {
						decryptScript();
					}
					if (!compareCheckSum()) {
						System.out.println("Invalid CheckSum: script is invalid");
						init_fileInMemory();
					}
				}
			}
		}
	}

	public ASQScript(char buffer[], int bufferSize) {
		initializeScript();
		fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(buffer);
		fileInMemory.curpos = 0;
		fileInMemory.size = bufferSize;
		if (!parseHeader()) {
			System.out.println("Invalid Header: script is invalid");
			init_fileInMemory();
		} else {
			if ((_options & 0x4000) != 0) {
				decryptScript();
			}
			if (!compareCheckSum()) {
				System.out.println("Invalid CheckSum: script is invalid");
				init_fileInMemory();
			}
		}
	}

	public final boolean createASQJob(PASQJob pasqJob) {

		if (fileInMemory.p == null) {
			System.out.println("Job Script is Invalid");
			return false;
		}
		int jobType;
		if ((jobType = getJobType()) == -1) {
			System.out.println("Invalid JobType: Job Script is invalid");
			return false;
		}

		current_JobType(jobType);
		switch (current_JobType(-1)) {
		case 7: // 0x7
			pasqJob.job = new ASQRestoreJob("RestoreJob");
			break;
		case 1: // 0x1
			pasqJob.job = new ASQCustomBackupJob("CustomBackupJob");
			break;
		case 8: // 0x8
			pasqJob.job = new ASQMergeJob();
			break;
		case 3: // 0x3
			pasqJob.job = new ASQAutoPilotBackupJob("APBackupJob");
			break;
		case 5: // 0x5
			pasqJob.job = new ASQAutoPilotMakeupJob("APMakeupJob");
			break;
		case 11: // 0xb
			pasqJob.job = new ASQCompareJob("CompareJob");
			break;
		case 13: // 0xd
			break;
		case 14: // 0xe
			pasqJob.job = new ASQScanJob();
			break;
		case 20: // 0x14
			pasqJob.job = new ASQRotationBackupJob("RotationBackupJob");
			break;
		case 21: // 0x15
			pasqJob.job = new ASQRotationMakeupJob("RotationMakeupJob");
			break;
		case 18: // 0x12
			break;
		default:
			System.out.println("Invalid Job Type <createASQJob>");
			return false;
		}

		if (!parseScriptFile(pasqJob.job)) {
			System.out.println("Script Not Processed, Invalid Job Type");
			return false;
		}
		return true;
	}

	public final boolean writeToFile() {
		String fileName = new String("script.as6");
		String encryptpassword = "notCorrect";
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFile(String fileName) {
		String encryptpassword = "notCorrect";
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFileUnencrypted() {
		String fileName = new String("script.as6");
		String encryptpassword = "hardToGuess";

		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFileUnencrypted(String fileName) {
		String encryptpassword = "hardToGuess";
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFile(String fileName, String encryptPassword) {
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptPassword);
		} else {
			return false;
		}
	}

	/**
	 * Write information to a file.
	 */
	boolean writeFile(String fileName, String Epassword) {
		String encryptpassword = "hardToGuess";
		try { // for removing any files that already exist
			File oldFile = new File(fileName);
			oldFile.delete();
			oldFile = null;
		} catch (NullPointerException e) {
		}

		RandomAccessFile outFile;
		try {
			outFile = new RandomAccessFile(fileName, "rw");
		} catch (IOException e) {
			System.out.println(new StringBuffer("Cannot open `").append(fileName).append("' for output").toString());
			return false;
		}
		if (encryptpassword.compareTo(Epassword) == 0) {
			createHeader(0);
			try {
				outFile.writeBytes(header);
				outFile.writeBytes("\n");
				outFile.writeBytes(fileInMemory.p.toString());
				outFile.close();
			} catch (IOException ioe1) {
				System.out.println(ioe1.getMessage());
				return false;
			}
		} else { // write encrypted buffer
			// Encrypt script buffer
			createHeader(16384);
			encryptScript = new String(fileInMemory.p);
			Encrypt.enableEncryption(encryptpassword, encryptpassword.length());
			encryptScript = Encrypt.encryptText(encryptScript, encryptScript.length());
			Encrypt.disableEncryption();
			try {
				outFile.writeBytes(header);
				outFile.writeBytes("\n");
				outFile.writeBytes(encryptScript);
				outFile.close();
			} catch (IOException ioe2) {
				System.out.println(ioe2.getMessage());
				return false;
			}
		}
		return true;
	}

	public final String getJobBuffer() {
		return getJobBuffer("invalidPW");
	}

	public final String getJobBuffer(String encryptPW) {
		String encryptpassword = "hardToGuess";

		encryptScript = new String(fileInMemory.p);

		if (!encryptPW.equals(encryptpassword)) {
			// Encrypt script buffer
			createHeader(16384);
			Encrypt.enableEncryption(encryptpassword, encryptpassword.length());
			encryptScript = Encrypt.encryptText(encryptScript, fileInMemory.size);
			Encrypt.disableEncryption();
		} else {
			createHeader(0);
		}

		StringBuffer jobBuffer = new StringBuffer();
		jobBuffer.append(header);
		jobBuffer.append("\n");
		jobBuffer.append(encryptScript.toString());
		return jobBuffer.toString();
	}

	public final String getJobBufferUnencrypted() {
		return getJobBuffer("hardToGuess");
	}

	/**
	 * Checks to see if the object is valid.
	 */
	public final boolean isValid() {

		return Exists();
	}

	/**
	 * Checks to see if the object is valid.
	 */
	public final boolean Exists() {
		if (fileInMemory.p == null) {
			return false;
		} else {
			return true;
		}
	}

	void initializeScript() {
		init_fileInMemory();
		initVectors();
	}

	void init_fileInMemory() {
		fileInMemory.p = null;
		fileInMemory.curpos = 0;
		fileInMemory.size = 0;
		fileInMemory.allocated = 0;
	}

	/**
	 * Read Using RandomAccessFile
	 */
	boolean loadFileIntoMemory(String filename) {
		try {
			RandomAccessFile raf = new RandomAccessFile(filename, "r");

			byte bBuf[] = new byte[(int) raf.length()];
			raf.readFully(bBuf, 0, bBuf.length);
			raf.close();

			String s = new String(bBuf);
			fileInMemory.p = new StringBuffer();
			fileInMemory.p.append(s);
			fileInMemory.size = s.length();
			fileInMemory.curpos = 0;
			return true;
		} catch (IOException e) {
			System.out.println(new StringBuffer("Error Opening File: ").append(filename).toString());
			return false;
		}
	}

	void decryptScript() {
		String encryptpasswd = "hardToGuess";
		encryptScript = fileInMemory.p.toString();
		Encrypt.enableEncryption(encryptpasswd, encryptpasswd.length());
		fileInMemory.p = new StringBuffer(Encrypt.decryptText(encryptScript, fileInMemory.size));
		Encrypt.disableEncryption();
	}

	/**
	 * Perform Checksum check.
	 */
	boolean compareCheckSum() {
		long checkSum = 0;

		if (!CKSUM.equals("xxx")) { // "xxx" means no checksum was specified
			checkSum = Crc.CSSCheckSum(fileInMemory.p.toString(), fileInMemory.size, checkSum);
			if (checkSum != Long.parseLong(CKSUM)) {
				return false;
			}

		}
		return true;
	}

	boolean parseHeader() {
		boolean validHeader = false;

		String mainID = "ARCserve_Script";
		String version = "Version";
		String CRC = "CRC";
		String encrypt = "ENCRYPTED";
		String compress = "COMPRESSED";
		String scriptHeader = "";
		_options = 0;

		while (fileInMemory.p.charAt(fileInMemory.curpos) != '\n') {
			scriptHeader += String.valueOf(fileInMemory.p.charAt(fileInMemory.curpos));
			fileInMemory.curpos++;
			fileInMemory.size--;
		}
		fileInMemory.curpos++; // skip '\n'
		fileInMemory.size--; // -=1 for '\n' char
		// skip the header
		String s = fileInMemory.p.toString();
		s = s.substring(fileInMemory.curpos);
		fileInMemory.p = new StringBuffer(s);
		fileInMemory.curpos = 0;

		// parse header to obtain CKSUM specified in header
		StringTokenizer next = new StringTokenizer(scriptHeader, " =,\n");
		while (next.hasMoreTokens()) {
			String headerToken = next.nextToken(" =,\n");

			if (mainID.equalsIgnoreCase(headerToken)) {
				validHeader = true;
			}

			if (version.equalsIgnoreCase(headerToken)) {
				headerToken = next.nextToken(" =,\n");
			}

			if (CRC.equalsIgnoreCase(headerToken)) {
				CKSUM = next.nextToken(" =,\n");
			}

			if (encrypt.equalsIgnoreCase(headerToken)) {
				_options = 16384;
			}

			compress.equalsIgnoreCase(headerToken);
		}
		return validHeader;
	}

	void createHeader(int options) {
		long checkSum = 0;
		char buf[];

		StringBuffer sBuf = new StringBuffer("ScriptHeader");
		sBuf.append(" ( ");
		sBuf.append("ARCserve_Script");
		sBuf.append(", ");
		sBuf.append("Version");
		sBuf.append(" ");
		sBuf.append("1.0.0");
		sBuf.append(", ");
		sBuf.append("CRC");
		sBuf.append(" ");
		checkSum = Crc.CSSCheckSum(buf = fileInMemory.p.toString().toCharArray(), buf.length, checkSum);
		sBuf.append(checkSum);
		if ((options & 0x4000) != 0) {
			sBuf.append(", ");
			sBuf.append("ENCRYPTED");
		}
		sBuf.append(" )");
		header = sBuf.toString();
	}

	BUFFER fileInMemory = new BUFFER();
	static RWGSortedVector S_TAPEXTENSION_KEYWORDS;
	static RWGSortedVector S_JOBTYPES;
	static RWGSortedVector S_JOBSTATUS;
	static RWGSortedVector S_ONCONFLICTMETHODS;
	static RWGSortedVector S_RESTOREVIEWS;
	static RWGSortedVector S_SCHEDULETYPES;
	static RWGSortedVector S_JOBOPTIONS;
	static RWGSortedVector S_BACKUPOPTIONS;
	static RWGSortedVector S_RESTOREOPTIONS;
	static RWGSortedVector S_SCANOPTIONS;
	static RWGSortedVector S_EMAILTYPES;
	static RWGSortedVector S_OFACTIONS;
	static RWGSortedVector S_OFMETHODS;
	static RWGSortedVector S_SKIPDAYS;
	static RWGSortedVector S_APOPTIONS;
	static RWGSortedVector S_APMETHODS;
	static RWGSortedVector S_APGROOMOPTIONS;
	static RWGSortedVector S_JOBUNITTYPES;
	static RWGSortedVector S_JOBUNITOPTS;
	static RWGSortedVector S_NODETYPES;
	static RWGSortedVector S_NODEOS;
	static RWGSortedVector S_DEVICETYPES;
	static RWGSortedVector S_NODEOPTIONS;
	static RWGSortedVector S_UNIXOPTIONS;
	static RWGSortedVector S_SYBASE_B_OPTIONS;
	static RWGSortedVector S_SYBASE_R_OPTIONS;
	static RWGSortedVector S_ORACLE_B_OPTIONS;
	static RWGSortedVector S_ORACLE_R_OPTIONS;
	static RWGSortedVector S_INFORMIX_B_OPTIONS;
	static RWGSortedVector S_INFORMIX_R_OPTIONS;
	static RWGSortedVector S_PLC_OPTIONS;
	static RWGSortedVector S_FILESYSTEM;
	static RWGSortedVector S_DISKOPTIONS;
	static RWGSortedVector S_DISK_B_OPTIONS;
	static RWGSortedVector S_DISKITEMOPTIONS;
	static RWGSortedVector S_DBPROPERTY;
	static RWGSortedVector S_TAPEMETHODS;
	static RWGSortedVector S_SPANTAPEMETHODS;
	static RWGSortedVector S_TAPEOPTIONS;
	static RWGSortedVector S_TAPEITEMOPTIONS;
	static RWGSortedVector S_TAPEXTENSIONOPTIONS;
	static RWGSortedVector S_FILTERTYPES;
	static RWGSortedVector S_TIMERANGETYPES;
	static RWGSortedVector S_INCLUDEEXCLUDE;
	static RWGSortedVector S_TRATTRIBUTE;
	static RWGSortedVector S_TIMEUNITTYPE;
	static RWGSortedVector S_FATTRIBUTES;
	static RWGSortedVector S_TAPEPREFIX;
	static RWGSortedVector S_TIMETYPES;
	static RWGSortedVector S_SCRIPTOPTIONS;
	static RWGSortedVector S_MERGESCANTYPE;
	static RWGSortedVector S_INVALIDTOKENS;
	int JobType;
	int Actions;
	int Methods;
	String ScriptUser;
	String ScriptPW;
	int months;
	int days;
	int hours;
	int minutes;
	String GrandFather;
	String Father;
	String Son;
	String DBuser;
	String DBpassword;
	String header;
	String CKSUM;
	String nodeToInclude;
	static String EndOfFile = "ENDOFFILE";

}
