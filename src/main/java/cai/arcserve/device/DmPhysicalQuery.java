/*
 * Connects a device-manager panel to a remote tape service. It opens and caches XDR sessions over
 * a ClientComm and keeps one ASMS_Manager_Job per panel through init(). It uses that job to
 * enumerate adapters, drives, changers and media into Adapter, Device, Changer and Media objects.
 * Single-drive commands check the drive's flag bits and open the device before calling the
 * backend, and they show nonzero return codes as localized text through errString; changer
 * commands hand the backend code back to the caller instead. Per-host callback registrations are
 * tracked in an OperationManager, and recover() closes connections, sessions and callbacks before
 * binding to a new ClientComm. A second, lazily opened ClientComm serves the database session used
 * for some media lookups.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_JLW_Changer_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Adapter;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.backend.device.PASMS_LW_Adapter_List;
import cai.arcserve.backend.device.PASMS_LW_Changer_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.device.cbasms;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.SString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An instance talks to one backend host at a time: hostname, sc and job_ describe that host, and
 * startSession replaces all three.
 */
public class DmPhysicalQuery
{  
	/**
	 * Success code from the backend; the wrappers below compare against it or against a literal 0,
	 * which is the same value.
	 */
	public static final int ASMS_ERR_NO_ERROR			    = 0;  
	// Positive error codes start here  
	public static final int TP_ILL						    = 161;	  
	/**
	 * Base of the contiguous block indexed by errorStrings: a code c in [161, NUM_ERROR_STRINGS)
	 * is looked up as errorStrings[c - 161].
	 */
	public static final int ASMS_ERR_START_NUM			    = TP_ILL;  
	public static final int TP_EOM						    = TP_ILL+1;  
	public static final int TP_FIL						    = TP_EOM+1;  
	/**
	 * FS_FIL has the same value as TP_FIL, 163, so both codes show the text at index 2.
	 */
	public static final int FS_FIL						    = TP_FIL;  
	public static final int TP_NDT						    = TP_FIL+1;  
	public static final int TP_UDE						    = TP_NDT+1;  
	public static final int TP_CNI						    = TP_UDE+1;  
	public static final int TP_MISC					    	= TP_CNI+1;  
	public static final int TP_WPR						    = TP_MISC+1;  
	public static final int TP_BOM						    = TP_WPR+1;  
	public static final int TP_EW						    = TP_BOM+1;  
	public static final int TP_UA 						    = TP_EW+1;  
	public static final int TP_COPY_ABORTED				    = TP_UA+1;  
	public static final int TP_COMMAND_ABORTED			    = TP_COPY_ABORTED+1;  
	public static final int TP_ILLEGAL_BLOCK_SIZE			= TP_COMMAND_ABORTED+1;  
	public static final int TP_RESERVATION_CONFLICT		    = TP_ILLEGAL_BLOCK_SIZE+1;  
	public static final int TP_SCSI_BUSY					= TP_RESERVATION_CONFLICT+1;
	
	// fastseek error codes
	public static final int FS_FSEW						    = TP_SCSI_BUSY+1;
	/**
	 * FS_SEEK_OK (178) sits inside the mapped block like the error codes, so errString returns its
	 * text from index 17.
	 */
	public static final int FS_SEEK_OK					    = FS_FSEW+1;
	
	public static final int NO_VT							= FS_SEEK_OK+1; 
	
	public static final int ASMS_GROUP_BUSY				    = NO_VT+1;  
	
	/**
	 * ASMS_ERR_CREATE_CLIENT is 181, and every later code is an offset from it; this puts it at
	 * index 20 and ASMS_ERR_NO_IE_SLOT_AVAILABLE (181 + 32 = 213) at index 52.
	 */
	public static final int ASMS_ERR_CREATE_CLIENT		    = ASMS_GROUP_BUSY+1;  
	/**
	 * CHANGER_BUSY (182) and CREATE_RW_DAEMON (183) are consecutive offsets, so inserting a code
	 * anywhere in this run shifts every later value and the errorStrings indexes must be shifted
	 * with it.
	 */
	public static final int ASMS_ERR_CHANGER_BUSY			= ASMS_ERR_CREATE_CLIENT+1;  
	public static final int ASMS_ERR_CREATE_RW_DAEMON		= ASMS_ERR_CREATE_CLIENT+2;  
	public static final int ASMS_ERR_NO_MEMORY_FOR_JOB	    = ASMS_ERR_CREATE_CLIENT+3;  
	public static final int ASMS_ERR_NO_SEMAPHORE_RESOURCES	= ASMS_ERR_CREATE_CLIENT+4;  
	public static final int ASMS_ERR_BAD_DEVICE_HANDLE	    = ASMS_ERR_CREATE_CLIENT+5;  
	public static final int ASMS_ERR_SET_BLOCKSIZE		    = ASMS_ERR_CREATE_CLIENT+6;  
	public static final int ASMS_ERR_NON_EXISTENT_GROUP	    = ASMS_ERR_CREATE_CLIENT+7;  
	public static final int ASMS_ERR_NON_EXISTENT_ADAPTER     = ASMS_ERR_CREATE_CLIENT+8;  
	public static final int ASMS_ERR_JOB_DENIED_GROUP_BUSY	= ASMS_ERR_CREATE_CLIENT+9;  
	public static final int ASMS_ERR_WRITE_VOLUME_HEADER	    = ASMS_ERR_CREATE_CLIENT+10;  
	public static final int ASMS_ERR_DRIVE_PADDING_UNSUPPORTED= ASMS_ERR_CREATE_CLIENT+11;  
	public static final int ASMS_ERR_DRIVE_DISCONNECT_UNSUPPORTED= ASMS_ERR_CREATE_CLIENT+12;  
	public static final int ASMS_ERR_INVALID_ERASE_MODE	    = ASMS_ERR_CREATE_CLIENT+13;  
	public static final int ASMS_ERR_INVALID_SEEK_MODE	    = ASMS_ERR_CREATE_CLIENT+14;  
	public static final int ASMS_ERR_INVALID_FILEMARK_TYPE    = ASMS_ERR_CREATE_CLIENT+15;  
	public static final int ASMS_ERR_NO_MEDIA_IN_DRIVE	    = ASMS_ERR_CREATE_CLIENT+16;  
	public static final int ASMS_ERR_MEDIA_IS_BLANK		    = ASMS_ERR_CREATE_CLIENT+17;  
	public static final int ASMS_ERR_MEDIA_IS_WRITE_PROTECTED = ASMS_ERR_CREATE_CLIENT+18;  
	public static final int ASMS_ERR_SYNC_READ_TOO_LARGE	    = ASMS_ERR_CREATE_CLIENT+19;  
	public static final int ASMS_ERR_SYNC_WRITE_TOO_LARGE	    = ASMS_ERR_CREATE_CLIENT+20;  
	public static final int ASMS_ERR_DEVICE_NOT_READY		= ASMS_ERR_CREATE_CLIENT+21;  
	public static final int ASMS_ERR_ILLEGAL_SLOTS_VALUE 	= ASMS_ERR_CREATE_CLIENT+22;  
	public static final int ASMS_ERR_NO_VALID_RESIDUE_INFO	= ASMS_ERR_CREATE_CLIENT+23;  
	public static final int ASMS_ERR_DEVICE_IS_BUSY		    = ASMS_ERR_CREATE_CLIENT+24;  
	public static final int ASMS_ERR_SLOT_IS_EMPTY		    = ASMS_ERR_CREATE_CLIENT+25;  
	public static final int ASMS_ERR_SLOT_IS_FULL			= ASMS_ERR_CREATE_CLIENT+26;  
	public static final int ASMS_ERR_TAPE_DRIVE_IS_LOADED	    = ASMS_ERR_CREATE_CLIENT+27;  
	public static final int ASMS_ERR_SLOT_RANGE_EMPTY		    = ASMS_ERR_CREATE_CLIENT+28;  
	public static final int ASMS_ERR_INSERT_LIST			    = ASMS_ERR_CREATE_CLIENT+29;  
	public static final int ASMS_ERR_OPERATION_UNSUPPORTED	= ASMS_ERR_CREATE_CLIENT+30;  
	public static final int ASMS_ERR_SLOT_IS_CLEANING                 = ASMS_ERR_CREATE_CLIENT+31;
	public static final int ASMS_ERR_NO_IE_SLOT_AVAILABLE          	= ASMS_ERR_CREATE_CLIENT+32; 
	
	/**
	 * The permission, license and RPC codes (224, 235, 218, 128) lie outside the 161..213 block,
	 * so errString tests each of them separately.
	 */
	public static final int AUTH_ACLENTRY_NOT_FOUND		= 224;
	public static final int AUTH_NOPERM					= 235;
	
	public static final int ASMS_ERR_NO_LICENSE			= 218;
	
	public static final int ASMS_ERR_RPC					= 128;
	
	
	// first code past the last mapped error string
	public static final int NUM_ERROR_STRINGS				= ASMS_ERR_NO_IE_SLOT_AVAILABLE+1;
	
	/**
	 * Shared boxed zero, passed as the extra Integer arguments of the media enumerate calls.
	 */
	public static final Integer ZERO = new Integer(0);
								
								
	/**
	 * Sized NUM_ERROR_STRINGS - ASMS_ERR_START_NUM = 214 - 161 = 53 slots, indexes 0 to 52; the
	 * block below fills them in code order, so index i holds the text for code 161 + i.
	 */
	public static final String [] errorStrings = new String[NUM_ERROR_STRINGS-ASMS_ERR_START_NUM];
	static {
		// Filled from TopFrame.stringManager during class initialization, so that string manager
		// must already exist when this class is first used.
		errorStrings[0] = TopFrame.stringManager.getString("TP_ILL");
		errorStrings[1] = TopFrame.stringManager.getString("TP_EOM");
		errorStrings[2] = TopFrame.stringManager.getString("TP_FIL");
		errorStrings[3] = TopFrame.stringManager.getString("TP_NDT");
		errorStrings[4] = TopFrame.stringManager.getString("TP_UDE");
		errorStrings[5] = TopFrame.stringManager.getString("TP_CNI");
		errorStrings[6] = TopFrame.stringManager.getString("TP_MISC");
		errorStrings[7] = TopFrame.stringManager.getString("TP_WPR");
		errorStrings[8] = TopFrame.stringManager.getString("TP_BOM");
		errorStrings[9] = TopFrame.stringManager.getString("TP_EW");
		errorStrings[10] = TopFrame.stringManager.getString("TP_UA");
		errorStrings[11] = TopFrame.stringManager.getString("TP_COPY_ABORTED");
		errorStrings[12] = TopFrame.stringManager.getString("TP_COMMAND_ABORTED");
		errorStrings[13] = TopFrame.stringManager.getString("TP_ILLEGAL_BLOCK_SIZE");
		errorStrings[14] = TopFrame.stringManager.getString("TP_RESERVATION_CONFLICT");
		errorStrings[15] = TopFrame.stringManager.getString("TP_SCSI_BUSY");
		errorStrings[16] = TopFrame.stringManager.getString("FS_FSEW");
		errorStrings[17] = TopFrame.stringManager.getString("FS_SEEK_OK");
		errorStrings[18] = TopFrame.stringManager.getString("NO_VT");
		errorStrings[19] = TopFrame.stringManager.getString("ASMS_GROUP_BUSY");

		// Indexes 20 and 21 (codes 181 and 182) stay null. errString skips null slots, and because
		// neither code matches its later checks, it returns the bare number, e.g. "181".
		errorStrings[22] = TopFrame.stringManager.getString("ASMS_ERR_CREATE_RW_DAEMON");
		errorStrings[23] = TopFrame.stringManager.getString("ASMS_ERR_NO_MEMORY_FOR_JOB");
		errorStrings[24] = TopFrame.stringManager.getString("ASMS_ERR_NO_SEMAPHORE_RESOURCES");
		errorStrings[25] = TopFrame.stringManager.getString("ASMS_ERR_BAD_DEVICE_HANDLE");
		errorStrings[26] = TopFrame.stringManager.getString("ASMS_ERR_SET_BLOCKSIZE");
		errorStrings[27] = TopFrame.stringManager.getString("ASMS_ERR_NON_EXISTENT_GROUP");
		errorStrings[28] = TopFrame.stringManager.getString("ASMS_ERR_NON_EXISTENT_ADAPTER");
		errorStrings[29] = TopFrame.stringManager.getString("ASMS_ERR_JOB_DENIED_GROUP_BUSY");
		errorStrings[30] = TopFrame.stringManager.getString("ASMS_ERR_WRITE_VOLUME_HEADER");
		errorStrings[31] = TopFrame.stringManager.getString("ASMS_ERR_DRIVE_PADDING_UNSUPPORTED");
		errorStrings[32] = TopFrame.stringManager.getString("ASMS_ERR_DRIVE_DISCONNECT_UNSUPPORTED");
		errorStrings[33] = TopFrame.stringManager.getString("ASMS_ERR_INVALID_ERASE_MODE");
		errorStrings[34] = TopFrame.stringManager.getString("ASMS_ERR_INVALID_SEEK_MODE");
		errorStrings[35] = TopFrame.stringManager.getString("ASMS_ERR_INVALID_FILEMARK_TYPE");
		errorStrings[36] = TopFrame.stringManager.getString("ASMS_ERR_NO_MEDIA_IN_DRIVE");
		errorStrings[37] = TopFrame.stringManager.getString("ASMS_ERR_MEDIA_IS_BLANK");
		errorStrings[38] = TopFrame.stringManager.getString("ASMS_ERR_MEDIA_IS_WRITE_PROTECTED");
		errorStrings[39] = TopFrame.stringManager.getString("ASMS_ERR_SYNC_READ_TOO_LARGE");
		errorStrings[40] = TopFrame.stringManager.getString("ASMS_ERR_SYNC_WRITE_TOO_LARGE");
		errorStrings[41] = TopFrame.stringManager.getString("ASMS_ERR_DEVICE_NOT_READY");
		errorStrings[42] = TopFrame.stringManager.getString("ASMS_ERR_ILLEGAL_SLOTS_VALUE");
		errorStrings[43] = TopFrame.stringManager.getString("ASMS_ERR_NO_VALID_RESIDUE_INFO");
		errorStrings[44] = TopFrame.stringManager.getString("ASMS_ERR_DEVICE_IS_BUSY");
		errorStrings[45] = TopFrame.stringManager.getString("ASMS_ERR_SLOT_IS_EMPTY");
		errorStrings[46] = TopFrame.stringManager.getString("ASMS_ERR_SLOT_IS_FULL");
		errorStrings[47] = TopFrame.stringManager.getString("ASMS_ERR_TAPE_DRIVE_IS_LOADED");
		errorStrings[48] = TopFrame.stringManager.getString("ASMS_ERR_SLOT_RANGE_EMPTY");
		errorStrings[49] = TopFrame.stringManager.getString("ASMS_ERR_INSERT_LIST");
		errorStrings[50] = TopFrame.stringManager.getString("ASMS_ERR_OPERATION_UNSUPPORTED");
		errorStrings[51] = TopFrame.stringManager.getString("ASMS_ERR_SLOT_IS_CLEANING");
		errorStrings[52] = TopFrame.stringManager.getString("ASMS_ERR_NO_IE_SLOT_AVAILABLE");
	}
	
	/**
	 * Indexed by a medium's formatCode_. Both getMediaList methods use it only for values 0 to 4
	 * and show the "NA" string for a null or out-of-range code.
	 */
	public static final String [] formatCodeStrings = new String[5];
		static {
		// Read from the backend string manager, unlike errorStrings.
		formatCodeStrings[0] = TopFrame.backendStringManager.getString("SC_FORMAT_PRIME");
		formatCodeStrings[1] = TopFrame.backendStringManager.getString("SC_FORMAT_ARCHIVE");
		formatCodeStrings[2] = TopFrame.backendStringManager.getString("SC_FORMAT_EXABYTE");
		formatCodeStrings[3] = TopFrame.backendStringManager.getString("SC_FORMAT_FASTSEEK");
		formatCodeStrings[4] = TopFrame.backendStringManager.getString("SC_FORMAT_REMOVABLE");
		}
	
	
	public  String cbHost = "";
	public static final String DEVICE_CALLBACK_SERVICE = "device";
	
	public static final int CMD_COMPRESSION_OFF = 0;
	public static final int CMD_COMPRESSION_ON = 1;
	/**
	 * Bit in a drive's flags word that setCompression tests to see whether compression is already
	 * on.
	 */
	public static final int COMPRESSION_ENABLED = 0x2000;	
	public static final String DEVICE_SESSION = "asms_client";
	public static final String DATABASE_SESSION = "asdb_unix";
	/**
	 * Erase modes; eraseMedia passes its mode argument to the drive's erase call unchanged, boxed
	 * as an Integer.
	 */
	public static final int QUICK_ERASE = 0;
	public static final int QUICK_ERASE_ZERO_SERNO = 1;
	public static final int LONG_ERASE = 2;
	
	/**
	 * cc carries the device session and the cached sessions in scTable; ccDB is a second
	 * connection that getDBSessionComm opens on demand for the database session.
	 */
	ClientComm cc;
	ClientComm ccDB;
	/**
	 * Device session for hostname. startSession sets it from the shared cache, and init retries it
	 * when it is still null.
	 */
	SessionComm sc;
	/**
	 * Handle of the callback that startCallBack registered for hostname; only the no-argument
	 * stopCallBack clears it.
	 */
	Integer cbHandle;
	boolean errDisplayed = false;
	/**
	 * Returned by the tape-drive commands after they have shown their own message box, so callers
	 * can tell this case apart from -1 (exception) and 0 (success).
	 */
	public static final int ERROR_DISPLAYED_ALREADY = -1008;
	
	String ccHost, hostname, username, password;
	int port;
	/**
	 * Treated as a DmPanel: every use casts it back to reach the session table, the credentials,
	 * the database, host and port, and the panel's job.
	 */
	Object context;
	/**
	 * scTable is the panel's own table, keyed "host.session". scDBTable caches sessions on ccDB
	 * and is recreated whenever ccDB is. cbscTable is only cleared, in recover.
	 */
	Hashtable scTable, scDBTable, cbscTable;
	/**
	 * Job that init reuses while its status stays 0. init reads and writes DmPanel.job_ so that
	 * the field and the panel refer to the same job.
	 */
	ASMS_Manager_Job job_;
	/**
	 * Counters that make placeholder media ids unique, e.g. empty0, empty1. They are never reset,
	 * so ids keep growing across calls on the same instance.
	 */
	int emptyCount, blankCount, cleanCount, unknownCount;
	boolean deviceAccessible;
	
	OperationManager opMan;
	
	/**
	 * scTable and cc must be set before startSession, because it immediately calls getSessionComm,
	 * which reads both.
	 */
	public DmPhysicalQuery(Object context, ClientComm cc, String host)
	{
		
		this.context = context;
		scTable = ((DmPanel)context).scTable;
		cbscTable = new Hashtable();
		opMan = new OperationManager();
		this.cc = cc;
		
		startSession(host, ((DmPanel)context).theSharedApplet.getUsername(),
						((DmPanel)context).theSharedApplet.getPassword());
	}
	
	/**
	 * Uses the panel applet's current username and password.
	 */
	public void startSession(String host)
	{
		startSession(host, ((DmPanel)context).theSharedApplet.getUsername(),
						((DmPanel)context).theSharedApplet.getPassword());
	}
	/**
	 * Clearing both job_ and the panel's job_ makes the next init() build a fresh ASMS_Manager_Job
	 * with these credentials. If cc is disconnected, sc becomes null, and init tries to open it
	 * again later.
	 */
	public void startSession(String host, String username, String password)
	{
		this.hostname = host;
		this.username = username;
		this.password = password;
		sc = getSessionComm(host, DEVICE_SESSION);
		job_ = null;
		((DmPanel)context).job_ = null;
		deviceAccessible = false;
		
	}

	/**
	 * Keeps at most one CBDevice per host in opMan. A new one comes from a cbasms object
	 * constructed with "TAPESVR" and the host; it is registered on sc under the handle the backend
	 * returns and then stored in opMan. An existing one is only re-enabled, and its handle is
	 * reused. A failure is only printed, and no CBDevice is stored for the host.
	 */
	public void startCallBack()
	{
		
		CBDevice cbDevice = this.opMan.getDeviceCallback(hostname);
		if (cbDevice == null)
		{
			try{
				cbasms mycb = new cbasms(sc);
				mycb.constructor("TAPESVR", hostname);
				cbHandle = mycb.getCBHandle(); 
				sc.registerObject(cbHandle, cbDevice = new CBDevice(context, cbHandle));
				this.opMan.putDeviceCallback(hostname, cbDevice);
					
				}catch(Exception e) {
					e.printStackTrace();
				}
		}else {
			
			cbDevice.enable();
			cbHandle =cbDevice.cbHandle;
			
		}
	}
	
	/**
	 * Leaves the registration and the opMan entry in place, so a later startCallBack finds the
	 * same CBDevice and enables it again.
	 */
	public void disableCallBack()
	{
		CBDevice cbDevice = this.opMan.getDeviceCallback(hostname);
		if (cbDevice != null)	{
				cbDevice.disable();			
		}
		
	}
	/**
	 * Full removal happens only when opMan reports no pending operation for hostname and a handle
	 * is held. cbHandle is then set to null, so a second call does nothing.
	 */
	public void stopCallBack()
	{
		if (!opMan.operationPending(hostname)) {
			try {
				if (cbHandle != null) {
					sc.unregisterObject(cbHandle);
					this.opMan.removeDeviceCallback(hostname);
					cbHandle=null;
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}else {
			// an operation is still pending, so only disable the callback
			disableCallBack();	
		}						
	}
	
	/**
	 * Unlike the no-argument form, this works from the CBDevice stored for host and its own
	 * handle, and leaves the cbHandle field untouched. The session comes from getSessionComm,
	 * which may open a new one or return null when cc is down; any resulting exception is printed.
	 * The opMan entry is removed in every case, even after an exception.
	 */
	public void stopCallBack(String host)
	{	
		
		try {
			CBDevice cbDevice = this.opMan.getDeviceCallback(host);
			SessionComm sc = getSessionComm(host, DEVICE_SESSION);
			if (cbDevice != null) {
				if (cbDevice.cbHandle != null)
					sc.unregisterObject(cbDevice.cbHandle);		
			}
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		this.opMan.removeDeviceCallback(host);
		
		
		
	}
	
	/**
	 * Calls stopCallBack(host) for each host that opMan holds a callback for, and each call
	 * removes that host's entry.
	 */
	public void stopAllCallBack()
	{
		
		Enumeration e = this.opMan.getDeviceCallbackHosts();
		while (e.hasMoreElements())
		{
			String host  = (String)e.nextElement();
			stopCallBack(host);				
		}
	}
	
	/**
	 * Returns true only for ExdrBusyException, after showing the busy message box. Callers use the
	 * result to decide whether they still need to report the failure themselves.
	 */
	public static boolean busyRequest(Exception e){
		
		if (e instanceof ExdrBusyException) {
			new MsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel,
				TopFrame.stringManager.getString("msgCommBusy")).setVisible(true);
			return true;
		}
		return false;
		
	}  
    /**
     * The checks run in a fixed order: the two permission codes and 0 first, then the mapped block
     * 161..213, then the license (218) and RPC (128) codes. Anything else, including negative
     * codes such as -1, comes back as its decimal text. Example: 188 gives index 188 - 161 = 27,
     * the text for ASMS_ERR_NON_EXISTENT_GROUP.
     */
    public static final String errString(int retCode)
        {
		if( retCode == AUTH_ACLENTRY_NOT_FOUND )  
			return TopFrame.stringManager.getString("AUTH_ACLENTRY_NOT_FOUND");
		if( retCode == AUTH_NOPERM )  
			return TopFrame.stringManager.getString("AUTH_NOPERM");
	  
			if( retCode == ASMS_ERR_NO_ERROR )  
				return TopFrame.stringManager.getString("ASMS_ERR_NO_ERROR");
	  
			if (retCode >= ASMS_ERR_START_NUM && retCode < NUM_ERROR_STRINGS) {
				int index = retCode-ASMS_ERR_START_NUM;
				if (errorStrings[index] != null)
					return  errorStrings[index];
			}
	  
			if( retCode == ASMS_ERR_NO_LICENSE ) 
		    	return TopFrame.stringManager.getString("ASMS_ERR_NO_LICENSE");
		    
			if( retCode == ASMS_ERR_RPC )
				return TopFrame.stringManager.getString("ASMS_ERR_RPC");
	  
			return String.valueOf(retCode);
        }

	/**
	 * Same as recover(cc, true), so callbacks are started again on the new connection.
	 */
	public void recover(ClientComm cc)
	{
		recover(cc, true);
		
	}
	/**
	 * Teardown order matters. Callbacks are unregistered while the old cc is still connected, then
	 * its sessions and socket are closed, then opMan is cleaned up and the database connection is
	 * dropped together with its session cache. Only after that is cc replaced and startSession run
	 * again for the stored hostname, which also resets job_.
	 */
	public void recover(ClientComm cc, boolean callback)
	{
		
		if (this.cc.isConnected()) 
		{
			stopAllCallBack();
			
			try {	
				this.cc.closeAllSessionXDR();
				this.cc.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		opMan.cleanup();
		
		if (ccDB != null && ccDB.isConnected())
		{
			try {
				ccDB.close();
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
			ccDB = null;
			scDBTable = null;
		}
		cbscTable.clear();
		this.cc = cc;
		startSession(hostname, ((DmPanel)context).theSharedApplet.getUsername(),
						((DmPanel)context).theSharedApplet.getPassword());
		if (callback)			
			startCallBack();
		
		
	}
	/**
	 * Errors while closing are ignored; ccDB is set to null either way, so getDBSessionComm opens
	 * a new connection next time.
	 */
	public void closeDBClientComm()
	{
		try {
			if (ccDB != null)
				ccDB.close();
		}catch(Exception e){
		}
		ccDB = null;
	}
        /**
         * Opens ccDB to the panel's host and port on first use or after it disconnects, together
         * with an empty session cache. The session for host is cached under host + ".asdb_unix"
         * with a request wait of 3000. The critical message appears only when ccDB still is not
         * connected; if openSessionXDR fails, the method returns null silently and caches nothing.
         */
        public SessionComm getDBSessionComm(String host)
        {
		if( ccDB == null || !ccDB.isConnected() )
		{
			ccDB = new ClientComm(((DmPanel)context).host,((DmPanel)context).port);
			scDBTable = new Hashtable();
		}
			
		if( ccDB != null && ccDB.isConnected() )
			{
			    Object o;
			    if( (o = scDBTable.get(host+"."+DATABASE_SESSION)) != null )
			    	return ((SessionComm)o);
			    
			    SessionComm scDB;
			    if( (scDB = ccDB.openSessionXDR(DATABASE_SESSION,host)) != null )
			    {
				scDBTable.put(host+"."+DATABASE_SESSION,scDB);
				scDB.setRequestWait(3000);
			    }
			    return scDB;
			}
			
		new MsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCritical,
			TopFrame.stringManager.getString("msgDBCommFail")).setVisible(true);
			return null;
		}


    /**
     * opens a new session. Saves open session in an hashtable to reduce
     *  future calls to this function.
     */
    public SessionComm getSessionComm(String host,String session)
        {
	    // A failed open is not cached, so the next call tries again; e.g. host "srv1" with
	    // DEVICE_SESSION uses the key "srv1.asms_client". Returns null with no message when cc is
	    // down.
	    if( cc.isConnected() )
		{
		    Object o;
		    if( (o = scTable.get(host+"."+session)) != null )
			{
			    return ((SessionComm)o);
			}

		    SessionComm sc;
		    if( (sc = cc.openSessionXDR(session,host)) != null )
			{
			    scTable.put(host+"."+session,sc);
			    sc.setRequestWait(3000);
			}
			
		    return sc;
		}
	    
	    return null;
        }

    /**
     * Delegates to the panel, which holds the database object.
     */
    public ASDB_Database getDB()
        {
	    return ((DmPanel)context).getDB();
        }
    
    /**
     * Enumerates the pools through the panel's database with two zero Integer arguments and
     * returns the filled Vector. Returns null when there is no database or the call fails, after
     * showing the busy message if it was a busy error.
     */
    public Vector getMediaPools()
        {
	    ASDB_Database db = getDB();
	    if( db == null )
			return null;
	    
	    PASDB_LWMediaPoolColl mediaPools = new PASDB_LWMediaPoolColl();
	    try 
			{
		    db.enumerate(mediaPools,new Integer(0),new Integer(0));
		    return mediaPools.value;
			} catch (Exception e)
			{
				busyRequest(e);
		    e.printStackTrace();
			}
	    
	    return null;
        }

    /**
     * errCode stays -1 if the backend call throws. A busy error returns at once after its own
     * message; any other exception falls through to the failure box, which then shows "-1". If
     * init fails, this method returns -1 without a restart message.
     */
    public int restartServer(String argv)
    {
    	int errCode = -1;
    	ASMS_Manager_Job  job = init();
		if (job == null)
			return -1;
		try {       
			Integer ret = job.restartServer(argv);
			errCode = ret.intValue();
		} catch (Exception e) {
			e.printStackTrace();
			if (busyRequest(e))  	
				return -1;
		} 
		if (errCode != ASMS_ERR_NO_ERROR)
			new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,
				TopFrame.stringManager.getString("msgRestartFailed")+errString(errCode)).setVisible(true);
			
		return errCode;
    }
    
    /**
     * initialize the link to the devices, goes through all the
     *   adapters and tries to access the device list
     */
    public void initDeviceAccess()
    {   
		
	    // Walks every adapter and enumerates its drives and changers, then discards the lists, so
	    // only the backend calls have any effect. An error on one adapter is printed and the loop
	    // moves on; an error while enumerating the adapters ends the walk.
	    ASMS_Manager_Job job = init();
	    if( job == null )
		{
		    return;
		}
	    
	    
	    PASMS_LW_Adapter_List pAdapterList ;
	    try 
	    {
	    job.enumerate(pAdapterList = new PASMS_LW_Adapter_List());
	    
	    for (int i =0; i< pAdapterList.value.size();i++)
	    {
		    
		try {
				ASMS_SCSI_Adapter adapter =  ((ASMS_JLW_Adapter_Info) pAdapterList.value.elementAt(
					i)).get_ASMS_SCSI_Adapter(job.objectHandler);
			PASMS_LW_Device_List pDevList = new PASMS_LW_Device_List();
			PASMS_LW_Changer_List pChList = new PASMS_LW_Changer_List();
			adapter.enumerate(pDevList);
			adapter.enumerate(pChList);
			
		}catch (Exception ex0) {
			
		    ex0.printStackTrace();
		}
	    }
	    }catch(Exception ex1) {
			
		ex1.printStackTrace();
	    }
	  
    }
    
    /**
     * Builds one Adapter per entry, with idAdapter set to hostname, a dot and the adapter number,
     * e.g. "srv1.0". Returns null when init fails, the code is nonzero, the list is null, or an
     * exception occurs.
     */
    public Adapter[] getAdapterList()
        {
	    ASMS_Manager_Job  job = init();
	    if (job == null)
		return null;
	    try {
		PASMS_LW_Adapter_List pAdapterList;
		Integer ret = job.enumerate(pAdapterList = new PASMS_LW_Adapter_List());
			
		if (ret.intValue() == ASMS_ERR_NO_ERROR && pAdapterList.value != null)
		{
		    Adapter[] al = new Adapter[pAdapterList.value.size()];
		    for( int i=0;i<pAdapterList.value.size();i++ )
		    {
                        ASMS_JLW_Adapter_Info adapter = (ASMS_JLW_Adapter_Info) pAdapterList.value.elementAt(i);
			al[i] = new Adapter(job);
			al[i].idAdapter = hostname+"."+adapter.number_;
			al[i].name = adapter.name_.trim();
			al[i].company = adapter.vendorID_.trim();
			al[i].boardNo = String.valueOf(adapter.number_.intValue());
			al[i].lw = adapter;
			al[i].readHW = true; //already initialized
		    }
		    
		    return al;
		}	 else {   
            Debug.out(Debug.DEVICE , "Client API: No Adapter.");
        }
		
	    } catch (Exception e)
		{           
			busyRequest(e);
		    e.printStackTrace();
		}
	  
	    return  null;
        }

  /**
   * Only the low 16 bits are compared, so e.g. 0x00010004 reads as 4, "initialized"; 3 and any
   * value above 4 fall to Unknown.
   */
  public static final String getDeviceStatusString( int status )
        {
	    switch( status & 0xffff )
		{
		    case 0 :
		    	return TopFrame.stringManager.getString("DEVICE_NOT_INITIALIZED");
		    case 1 :
		    	return TopFrame.stringManager.getString("DEVICE_STATUS_IS_BEING_CHECKED");
		    case 2 :
		    	return TopFrame.stringManager.getString("DEVICE_IS_INITIALIZING");
		    case 4 :
		    	return TopFrame.stringManager.getString("DEVICE_INITIALIZED");
		    default :
		    	return TopFrame.stringManager.getString("Unknown");
		}
        }

    /**
     * Maps changer status values 0 to 8 to text; getDeviceList stores this string in
     * Changer.status.
     */
    public static final String getChangerStatusString( int status )
        {
	    switch( status )
		{
		    case 0:
		    	return TopFrame.stringManager.getString("CHANGER_INITIALIZED");
		    case 1:
		    	return TopFrame.stringManager.getString("CHANGER_DOOR_OPENED");
		    case 2:
		    	return TopFrame.stringManager.getString("CHANGER_DOOR_CLOSED");
		    case 3:
		    	return TopFrame.stringManager.getString("CHANGER_RESET");
		    case 4:
		    	return TopFrame.stringManager.getString("CHANGER_CATASTROPHIC");
		    case 5:
		    	return TopFrame.stringManager.getString("CHANGER_NOT_INITIALIZED");
		    case 6:
		    	return TopFrame.stringManager.getString("CHANGER_IS_INITIALIZING");
		    case 7:
		    	return TopFrame.stringManager.getString("CHANGER_MOUNTING");
		    case 8:
		    	return TopFrame.stringManager.getString("CHANGER_DISMOUNTING");
		    default :
		    	return TopFrame.stringManager.getString("Unknown");
		}
        }

    /**
     * Passes the job as both the job and the source. This selects the manager-job branch of
     * getDeviceList, which drops drives flagged as belonging to a changer.
     */
    public Object[] getDeviceList()
        {
	    ASMS_Manager_Job  job = init();
	    if (job == null)
		return null;
	    
	    return getDeviceList(job,job);
        }

    /**
     * Returns null when the adapter or its backend info is missing.
     */
    public Object[] getDeviceList(Adapter a)
        {
	    if( a == null || a.lw == null )
		return null;
	    
	    return getDeviceList(a.job,a.lw);
        }

    public Object[] getDeviceList(Changer c)
        {
	    if( c == null || c.lw == null )
			return null;
	    
	    // bit 2: changer is configured
	    if( (c.lw.flags_.intValue()&2) != 0 )
		return getDeviceList(c.job,c.lw);
		
	    Debug.out(Debug.DEVICE , "Changer not configured: "+c.name);
	    return null;
        }

    /**
     * Gets the backend changer object through the job's object handler; if that throws, the method
     * returns null after the busy check.
     */
    public Object[] getDeviceList(ASMS_Manager_Job job, ASMS_JLW_Changer_Info lwChanger)
        {
	    ASMS_SCSI_Changer changer = null;
	    try 
			{
		    changer = lwChanger.get_ASMS_SCSI_Changer(job.objectHandler);
			} catch (Exception e)
			{
				busyRequest(e);
		    e.printStackTrace();
		    return null;
			}

	    if( changer != null )
		return getDeviceList(job,changer);
	    
	    return null;
        }

    /**
     * Gets the backend adapter object through the job's object handler; if that throws, the method
     * returns null after the busy check.
     */
    public Object[] getDeviceList(ASMS_Manager_Job job, ASMS_JLW_Adapter_Info lwAdapter)
        {
	    ASMS_SCSI_Adapter adapter = null;
	    try
			{
			adapter = lwAdapter.get_ASMS_SCSI_Adapter(job.objectHandler);
		    } catch (Exception e)
		    	{
				busyRequest(e);
		    	e.printStackTrace();
		    	return null;
				}
	    
	    if( adapter != null )
		return getDeviceList(job,adapter);
	    
	    return null;
        }
	
    /**
     * The source type decides what is listed. An adapter gives its drives and changers; the
     * manager job gives all of them but skips drives flagged 0x20000000; a changer gives only its
     * drives. Drives come first in the returned array and changers after, so callers tell them
     * apart with instanceof. Returns null on failure or when nothing is found.
     */
    public Object[] getDeviceList(ASMS_Manager_Job job, Object deviceSource)
        {
	    boolean skipChangerDevice = false;
	    PASMS_LW_Device_List pDevList = new PASMS_LW_Device_List();
	    PASMS_LW_Changer_List pChList = new PASMS_LW_Changer_List();
	    // Set here so the changer loop sees an empty list when the source is a changer and only
	    // drives are enumerated.
	    pChList.value = new Vector();
	    try
			{
			if( deviceSource instanceof cai.arcserve.backend.device.ASMS_SCSI_Adapter )
			{
				((ASMS_SCSI_Adapter)deviceSource).enumerate(pDevList);
				((ASMS_SCSI_Adapter)deviceSource).enumerate(pChList);
			} 
		    else if( deviceSource instanceof cai.arcserve.backend.device.ASMS_Manager_Job )
			{
				((ASMS_Manager_Job)deviceSource).enumerate(pDevList);
				((ASMS_Manager_Job)deviceSource).enumerate(pChList);
		
				// if we got changers and devices in the same list then
				// skip every device that sits in a changer
				skipChangerDevice = true;
			}
				else if( deviceSource instanceof cai.arcserve.backend.device.ASMS_SCSI_Changer )
				{
				((ASMS_SCSI_Changer)deviceSource).enumerate(pDevList);
			}
			else
				throw new Exception("Can't enumerate device from "+deviceSource.getClass().getName());
	    
			} catch (Exception e)
			{
				busyRequest(e);
		    e.printStackTrace();
		    return null;
			}
	    
	    Vector dv = new Vector();
	    for( int i=0;i<pDevList.value.size();i++ )
		{
                    ASMS_JLW_Storage_Device_Info lw_device = (ASMS_JLW_Storage_Device_Info) pDevList.value.elementAt(i);
		    if( skipChangerDevice && 
			(lw_device.flags_.intValue() & 0x20000000) != 0 )
			continue;
		    
		    Device my_device = new Device(job);
		    dv.addElement(my_device);
				
		    // The id is the adapter number, a dot, then the SCSI id and LUN with no separator:
		    // adapter 0, SCSI 3, LUN 0 gives "0.30". Changer ids below keep a dot between all
		    // three parts, "0.3.0".
		    my_device.idDevice = new StringBuffer().append(lw_device.adapterNo_).append(".").
			append(lw_device.scsiID_).append(lw_device.lun_).toString();
		    my_device.adapterNo = lw_device.adapterNo_;
		    my_device.groupID = lw_device.groupName_;
		    my_device.lw = lw_device;
		    my_device.readHW = false;
		    my_device.updateHWInfo();
		    my_device.operation = "";
		    my_device.SCSICommand = "";
				
		}
	    
	    for( int i=0;i<pChList.value.size();i++ )
	    {
                ASMS_JLW_Changer_Info lw_changer = (ASMS_JLW_Changer_Info) pChList.value.elementAt(i);
		Changer my_changer = new Changer(job);
		dv.addElement(my_changer);
		my_changer.idChanger = new StringBuffer().append(lw_changer.adapterNo_).append(".").
		append(lw_changer.scsiID_).append(".").append(lw_changer.lun_).toString();
		my_changer.adapterNo = lw_changer.adapterNo_;
		my_changer.name = lw_changer.name_.trim();
		my_changer.changerType = String.valueOf(lw_changer.type_);
		my_changer.flags = lw_changer.flags_;
		my_changer.status = getChangerStatusString(lw_changer.status);
		my_changer.lw = lw_changer;	
		my_changer.readHW = false;
		my_changer.updateHWInfo();
		
	    }
	    
	  // An empty result is returned as null, not as a zero-length array.
	  if( dv.size() == 0 )
		return null;

	    Object[] dl = new Object[dv.size()];
	    dv.copyInto(dl);


	    return dl;
        }


    /**
     * Enumerates the media in a drive with ZERO and fills one Media per entry; a null entry leaves
     * a null slot in the array. A named medium gets the id randomID.sequence (random id 4660 and
     * sequence 1 give "4660.1"), or unknownN when the random id is 0. Unnamed media are classed by
     * flag 0x80 (no media in drive) or 0x200 (blank), otherwise unknownN. Returns null on a
     * nonzero code, an empty list, a missing drive object or an exception.
     */
    public Media[] getMediaList(Device d)
        {
	    try
			{
			ASMS_SCSI_Tape_Device tapeDevice = 
				d.lw.get_ASMS_SCSI_Tape_Device(d.job.objectHandler);
		    if( tapeDevice != null )
			{
		    PASMS_LW_Media_List mlist = new PASMS_LW_Media_List();
		    Integer ret = tapeDevice.enumerate(mlist, ZERO);
		    if( ret.intValue() != 0 )
			{
			    Debug.out(Debug.DEVICE , "Could not find any media for this device");
			    return null;
			}
		    if( mlist.value != null && mlist.value.size() > 0 )
			{
			    Media[] mediaList = new Media[mlist.value.size()];
			    for( int i=0;i<mlist.value.size();i++ )
				{
                                    ASMS_JLW_Media_Info lw_media = (ASMS_JLW_Media_Info) mlist.value.elementAt(i);
				    if( lw_media != null )
					{
					Media media;
					mediaList[i] = media = new Media();
					// trim() never returns null, so the test only checks for a non-empty name; an
					// empty name leaves the flags to decide what the entry is.
					if( (media.name = lw_media.name_.trim()) != null && media.name.length() != 0 )
					{
					    if( lw_media.randomID_.intValue() == 0 )
						media.idMedia = new StringBuffer("unknown").append(unknownCount++).toString();
					    else media.idMedia = new StringBuffer(lw_media.randomID_.toString())
							.append(".").append(lw_media.sequence_).toString();
					}
					else if( (lw_media.flags_.intValue() & 0x80) != 0 )
					{
					    media.name = Media.SC_NO_MEDIA_IN_DRIVE;
					    media.idMedia = new StringBuffer("empty").append(emptyCount++).toString();
					}
					else if( (lw_media.flags_.intValue() & 0x200) != 0 )
					{
					    media.name = Media.SC_BLANK_TAPE;
					    media.idMedia = new StringBuffer("blank").append(blankCount++).toString();
					}
					else media.idMedia = new StringBuffer("unknown").append(unknownCount++).toString();
					
					media.seqNo = lw_media.sequence_.toString();
					media.id = CheyUtil.toHexString(lw_media.randomID_.intValue(),4,true);
					media.serialNo = lw_media.serialNo_;
						if (lw_media.formatCode_ != null && lw_media.formatCode_.intValue() >=0 && lw_media.formatCode_.intValue() < formatCodeStrings.length)
							media.formatCode = formatCodeStrings[lw_media.formatCode_.intValue()];
						else
							media.formatCode = TopFrame.stringManager.getString("NA");
					media.blockSize = lw_media.blockSize_;
					media.densityCode = lw_media.densityCode_;
					media.mediaType = lw_media.mediaType_;
					// Backend dates are in seconds; multiplying by 1000 gives the milliseconds
					// that Date expects, so 86400 becomes one day after the epoch.
					media.expiration = new Date(lw_media.expirationDate_.longValue()*1000);
					// usage statistics are taken from the device
					media.firstFormat = d.firstFormat;	
					media.lastFormat = d.lastFormat;
					media.timesFormatted = d.timesFormatted;
					media.MBWritten = d.MBWritten;
					media.usageTime = d.usageTime;
					media.writePasses = d.writePasses;
					media.readPasses = d.readPasses;
					media.softRead = d.softRead;
					media.softWrite = d.softWrite;
					media.mediaError = d.mediaError;
					
					media.slot = lw_media.slot_;
					media.lw = lw_media;
				    }
				    else Debug.out(Debug.DEVICE  , "Null media at list item " + i);
				}
			    
			    return mediaList;
			}
		}
		
	    } catch (Exception e)
		{
			busyRequest(e);
		    e.printStackTrace();
		}
	    
	   return null;
        }

    /**
     * Finds a medium's database record by random id and sequence; an all-zero pair returns null
     * without a lookup. It uses the DATABASE_SESSION opened on cc, not ccDB. A found record is
     * returned live, and the caller must call its destructor, as updateStatistics does. A missing
     * record is destroyed here before null is returned, and exceptions give null silently.
     */
    public ASDB_Tape getDBTape(Media m)
        {
	    if( m.lw.randomID_.intValue() == 0 && m.lw.sequence_.intValue() == 0 )
		return null;
				
	    ASDB_Database db;
	    if( (db = getDB()) == null )
		return null;
	    
	    SessionComm sc;
	    if( (sc = getSessionComm(hostname,DATABASE_SESSION)) == null )
		return null;
	    ASDB_Tape dbTape = new ASDB_Tape(sc);
	    
	    try 
			{
		    dbTape.constructor(db.objectHandler,m.lw.randomID_,m.lw.sequence_);
		    Integer ret = dbTape.exists();
		    if( ret == null || ret.intValue() == 0 )
			{
				try {
			    dbTape.destructor();
				} catch (Exception e) {;}
			    return null;
			}
		    else return dbTape;
			} catch (Exception e)
			{
		    return null;
			}
        }

    /**
     * Connects a database object for host over ccDB with the applet's credentials. If connected()
     * returns 0, the object is destroyed and null is returned, so a non-null result is connected.
     */
    public ASDB_Database openDB2(String host)
        {
                    ASDB_Database db = null;
                try
                {
                    SessionComm sc;
                    if( (sc = getDBSessionComm(host)) == null )
                        return null;

                    db = new ASDB_Database(sc);
                    db.constructor(host,((DmPanel)context).theSharedApplet.getUsername(),new SString(((DmPanel)context).theSharedApplet.getPassword()));
                    if( db.connected().intValue() == 0 )
                    {
                        db.destructor();
                        return null;
                    }
                    return db;
                }catch(Exception e)
                {
                	e.printStackTrace();
                	return null;
                }


        }

    /**
     * Like getDBTape, but keyed by name, random id and sequence, and without the all-zero
     * shortcut; a missing record is destroyed before null is returned.
     */
    public ASDB_Media getDBMedia(Media m)
        {
	    ASDB_Database db;

	    if( (db = getDB()) == null )
		return null;
	    
	    SessionComm sc;
	    if( (sc = getSessionComm(hostname, DATABASE_SESSION)) == null )
		return null;
	    ASDB_Media dbMedia = new ASDB_Media(sc);
	    try 
			{
		    dbMedia.constructor(db.objectHandler,
					m.lw.name_,m.lw.randomID_,m.lw.sequence_);
		    Integer ret = dbMedia.exists();
		    if( ret == null || ret.intValue() == 0 )
			{
				try {
			    dbMedia.destructor();
				} catch (Exception e) {;}
			    return null;
			}
		    else return dbMedia;
			} catch (Exception e)
			{
		    e.printStackTrace();
		    return null;
			}
        }

  	/**
  	 * Looks media up by serial number through the ccDB session for host and the given database's
  	 * object handler; returns null when exists() reports 0 or the call throws.
  	 */
  	public ASDB_Media getDB2Media(String serialNo,String host, ASDB_Database db)
	{
	SessionComm sc;
		if( (sc = getDBSessionComm(host)) == null )
			return null;
		ASDB_Media dbMedia = new ASDB_Media(sc);
		try
		{
			dbMedia.constructor(db.objectHandler,
						serialNo);
			Integer ret = dbMedia.exists();
			if( ret == null || ret.intValue() == 0 )
			{
				return null;
			}
			else return dbMedia;
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
    /**
     * Replaces the statistics that getMediaList copied from the drive with values from the tape's
     * database record. The work is done in three independent try blocks, so a failure in one still
     * lets the others run. The format count and dates are replaced only when the database gives a
     * nonzero value; the current-statistics fields are replaced whenever getCurrStat succeeds.
     */
    public void updateStatistics(Media m)
        {
	    if( m == null )
		return;
	    
	    ASDB_Tape dbTape = getDBTape(m);
	    if( dbTape != null )
		{
		    PInteger pUsageTime = new PInteger();
		    PInteger pKBwritten = new PInteger();
		    PInteger pReadPasses = new PInteger();
		    PInteger pWritePasses = new PInteger();
		    PInteger pMediaErrors = new PInteger();
		    PInteger pSWerrors = new PInteger();
		    PInteger pSRerrors = new PInteger();
		    PInteger pFirstFormat = new PInteger();
		    PInteger pLastFormat = new PInteger();		    
		    PInteger pExpiration = new PInteger();
		    PInteger pLastAccess = new PInteger();
		    PInteger pLastOverwrite = new PInteger();
		    PInteger pDestroyed = new PInteger();
		    PString pName = new PString();
		    PString pSerialNo = new PString();
		    PInteger pTapeID = new PInteger();
		    PInteger pSeqNo = new PInteger();
		    PString pMediaType = new PString();
		    PString pFormatCode = new PString();
		    PInteger pLocationStatus = new PInteger();  	
		    PInteger pTimesFormatted = new PInteger();
			
		    
		    try 
				{
			    dbTape.getProperty(pName,pSerialNo,pTapeID,pSeqNo,
							     pMediaType,pFormatCode,pLocationStatus, pTimesFormatted);
				// A zero count keeps the value that came from the drive.
				if (pTimesFormatted.value != null && pTimesFormatted.value.intValue() != 0)
					m.timesFormatted = pTimesFormatted.value;
				
				} catch (Exception ex0)
				{
			    ex0.printStackTrace();
				}
			
            try 
			{
			    dbTape.getDates(pFirstFormat,pLastFormat,pExpiration,
							  pLastAccess,pLastOverwrite,pDestroyed);
				// Dates come back in seconds; 0 means unset and keeps the existing Date.
				if (pFirstFormat.value != null && pFirstFormat.value.longValue() != 0) 
					m.firstFormat = new Date(1000*pFirstFormat.value.longValue());
				if (pLastFormat.value != null && pLastFormat.value.longValue() != 0)
					m.lastFormat = new Date(1000*pLastFormat.value.longValue());		
				if (pExpiration.value != null && pExpiration.value.longValue() != 0)
					m.expiration = new Date(1000*pExpiration.value.longValue());	
			} catch (Exception ex0)
			    {
				ex0.printStackTrace();
			    }
		
					try
					{
				    dbTape.getCurrStat(pUsageTime,pKBwritten,
							     pReadPasses,pWritePasses,
							     pMediaErrors,pSWerrors,
							 pSRerrors);	  	  
				int usageHr, usageMin, usageSec;	
					   // The cast truncates before the *100/100, so the result is whole megabytes:
					   // 2560 KB gives 2.5, stored as 2.
					   m.MBWritten = (long) (pKBwritten.value.doubleValue() / 1024.0 ) * 100 / 100;
					   // Splits seconds into hours, minutes and seconds: 3725 gives 1 h, (3725 -
					   // 3600) / 60 = 2 m and 5 s, shown as "1h2m5s".
					   usageHr = (int)( (pUsageTime.value.longValue()) / 3600);
					 usageMin = (int)(pUsageTime.value.longValue() - usageHr*60*60) /60 ;
					   usageSec =  (int)(pUsageTime.value.longValue() - usageHr*60*60 - usageMin*60);
					   m.usageTime = new StringBuffer().append(usageHr).append("h").
						append(usageMin).append("m").append(usageSec).append("s").toString();				        
					   m.writePasses = pWritePasses.value;
					   m.readPasses = pReadPasses.value;
					   m.softRead = pSRerrors.value;
					   m.softWrite = pSWerrors.value;
					    m.mediaError = pMediaErrors.value;
				} catch (Exception ex1)
				    {  
					ex1.printStackTrace();
				    }
				finally
				    {
					// The tape object is destroyed whether or not the statistics were read.
					try {
					    dbTape.destructor();
					} catch (Exception ex2)
					    {
						ex2.printStackTrace();
					    }
				    }
		    
				}
        }

    /**
     * Slot-level media list for a configured changer (flags bit 2). Each entry keeps its slot, and
     * a named medium's id includes it as randomID.sequence.slot, e.g. "4660.1.7". Unlike the drive
     * version, no drive statistics are copied. Returns null for an unconfigured changer, a nonzero
     * enumerate code, an empty list or an exception.
     */
    public Media[] getMediaList(Changer c)
        {
	    try
			{
			if( (c.lw.flags_.intValue()&2) == 0 ) {                        
				Debug.out(Debug.DEVICE   ,"Changer not configured: "+c.name);   
				return null;
			}
			
			ASMS_SCSI_Changer changer = c.lw.get_ASMS_SCSI_Changer(c.job.objectHandler);
		    if( changer != null )
			{
			    PASMS_LW_Media_List mlist = new PASMS_LW_Media_List();
			    Integer ret = changer.enumerate(mlist, ZERO, ZERO);
			    if( ret.intValue() != 0 )
				{
				    Debug.out(Debug.DEVICE , "Could not find any media for this device");
				    return null;
				}
			    if( mlist.value != null && mlist.value.size() > 0 )
				{
				    Media[] mediaList = new Media[mlist.value.size()];
				    for( int i=0;i<mlist.value.size();i++ )
					{
					    ASMS_JLW_Media_Info lw_media = (ASMS_JLW_Media_Info) mlist.value.elementAt(i);
					    if( lw_media != null )
						{
						    Media media;
					    media = new Media();
					    mediaList[i] = media;

					    media.slot = lw_media.slot_;
					    if( (media.name = lw_media.name_.trim()) != null && media.name.length() != 0 )
						{
						    if( lw_media.randomID_.intValue() == 0 )
                                                        media.idMedia = new StringBuffer("unknown").append(unknownCount++).toString();
						    else media.idMedia = new StringBuffer(lw_media.randomID_.toString()).append(".").
							    append(lw_media.sequence_).append(".").append(media.slot).toString();
						}
					    else if( (lw_media.flags_.intValue() & 0x10000000) == 0 )
						{
						    // An unnamed entry whose 0x10000000 bit is clear is shown as an empty
						    // slot.
						    media.name = Media.SC_EMPTY_SLOT;
						    media.idMedia = new StringBuffer("empty").append(emptyCount++).toString();
						}
					    else
						{
						    // These checks run in order and can overwrite each other. 0x200 marks
						    // a blank tape; 0x20000000 then replaces both name and id with a
						    // cleaning tape; otherwise 0x40000000 renames the entry as unreadable,
						    // and unless it is blank the id becomes unknownN. So a blank,
						    // unreadable entry ends up named unreadable with a blankN id, and an
						    // entry with none of these bits keeps its empty name.
						    if( (lw_media.flags_.intValue() & 0x200) != 0 )
							{
							    media.name = Media.SC_BLANK_TAPE;
							    media.idMedia = new StringBuffer("blank").append(blankCount++).toString();
							}
						    if( (lw_media.flags_.intValue() & 0x20000000) != 0 )
							{
							    media.name = Media.SC_CLEANING_TAPE;
							    media.idMedia = new StringBuffer("clean").append(cleanCount++).toString();
							}
						    else
							{
							    if( (lw_media.flags_.intValue() & 0x40000000) != 0 )
								{
								    media.name = Media.SC_UNREADABLE_MEDIA;
								}
							    if( (lw_media.flags_.intValue() & 0x200) == 0 )
								media.idMedia = new StringBuffer("unknown").append(unknownCount++).toString();
							}
						}
					    media.seqNo = lw_media.sequence_.toString();
					    media.id = CheyUtil.toHexString(lw_media.randomID_.intValue(),4,true);
					    media.serialNo = String.valueOf(lw_media.serialNo_);
					    media.blockSize = lw_media.blockSize_;
					    media.densityCode = lw_media.densityCode_;
					    media.mediaType = lw_media.mediaType_;
					    media.expiration = new Date(lw_media.expirationDate_.longValue()*1000);
					    if (lw_media.formatCode_ != null && lw_media.formatCode_.intValue() >=0 && lw_media.formatCode_.intValue() < formatCodeStrings.length)
						media.formatCode = formatCodeStrings[lw_media.formatCode_.intValue()];
					else
						media.formatCode = TopFrame.stringManager.getString("NA");
					    media.lw = lw_media;
					}
				    else Debug.out(Debug.DEVICE  , "Null media at list item " + i);
					}
				    
		    return mediaList;
		}	
			}
		} catch (Exception e)
		{
			busyRequest(e);
		    e.printStackTrace();
		}
	  
	  return null;
        }
    
    /**
     * Checks if a new job needs to be created. Reuses the panel's job
     *  while its status is still good.
     */
    public ASMS_Manager_Job init()
    {
    	return init(true);
    }
     /**
      * A job is reused only while status() returns 0. Otherwise the panel's job is destroyed and a
      * new one is constructed on sc for hostname with the stored username and password. If its
      * status is nonzero, an error box is shown, the panel's job is destroyed and null is
      * returned; a good job is stored back into the panel. showBusyMsg only controls the busy
      * dialog for exceptions.
      */
     public ASMS_Manager_Job init(boolean showBusyMsg)
        {
	    // If startSession ran while disconnected, sc is null; it is retried here before the
	    // connection check.
	    if( sc == null ) {
			sc = getSessionComm(hostname, DEVICE_SESSION);
        }
	    if( cc.isConnected() && sc != null){
		try {
			if( job_ ==null) {
				// Takes the panel's job when this instance holds none.
				job_ = ((DmPanel)context).job_;
			}
			if (job_ != null) 
			{
				Integer ret = job_.status();
				if( ret.intValue() == 0 )
					return job_;
				
				((DmPanel)context).destroyJob();
		    }
		    job_ = new ASMS_Manager_Job(sc);
			job_.constructor(hostname,username,new SString(password));
			
		    Integer ret = job_.status();
			if( ret.intValue() != 0 )
			{
			    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,
				TopFrame.stringManager.getString("msgBackendProblem")).setVisible(true);
			    ((DmPanel)context).destroyJob();
			    return null;
			}
			
			  ((DmPanel)context).job_ = job_;
			
		    return job_;
		} catch (Exception e)
		{
			 if (showBusyMsg) {
				busyRequest(e);
			 }
				e.printStackTrace();
				job_ = null;
				return null;
		} 
	} else {
		// A disconnected cc or a null session clears job_, so the next call starts over.
		Debug.out(Debug.DEVICE  , "Communication Failed");
		job_ = null;
		return null;
	}
        }

/**
 * Checks the flags before touching hardware. The source must hold media (0x80 clear) and not be
 * blank (0x200 clear); the destination must hold media, be blank (0x200 set) and not be
 * write-protected (0x100 set). The destination is always opened; the source is opened only when
 * differentGroup is true. On a copy failure the devices opened here are closed; on success neither
 * is closed here.
 */
public int copyMedia(ASMS_SCSI_Tape_Device src_device, int src_flags,
			ASMS_SCSI_Tape_Device dest_device, int dest_flags, 
			String src_tuple, String dest_tuple,
			boolean differentGroup)
	{
	    try
	    {
		if( (src_flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCopyCancel") +
				src_tuple+TopFrame.stringManager.getString("msgNoMediaInSource")).setVisible(true);
				
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( (src_flags & 0x200) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCopyCancel")+
				src_tuple+TopFrame.stringManager.getString("msgSourceMediaIsBlank")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( (dest_flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCopyCancel")+
				dest_tuple+TopFrame.stringManager.getString("msgNoMediaInDest")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( (dest_flags & 0x200) == 0 )
		{		    
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCopyCancel")+
			    dest_tuple+TopFrame.stringManager.getString("msgDestIsNotBlank")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( (dest_flags & 0x100) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCopyCancel") +
				dest_tuple+TopFrame.stringManager.getString("msgDestWriteProtected")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		Integer ret;
		if( (ret = dest_device.open()).intValue() != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCopyCancel")+
			    dest_tuple+TopFrame.stringManager.getString("msgDestIsBusy")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( differentGroup )
		{
		    if( (ret = src_device.open()).intValue() != 0 )
		    {
			new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			    TopFrame.stringManager.getString("msgCopyCancel")+
				src_tuple+TopFrame.stringManager.getString("msgSourceDeviceBusy")).setVisible(true);
				
			// Closes the destination opened just above before giving up.
			dest_device.close();
			return ERROR_DISPLAYED_ALREADY;
		    }
		}
		
		if( (ret = dest_device.copyMedia(src_device)).intValue() != 0 )
		{
		    	new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,
			TopFrame.stringManager.getString("msgCopyCancel")+
			    src_tuple+TopFrame.stringManager.getString("msgToSCSIID")+
			    dest_tuple+TopFrame.stringManager.getString("msgReturnCode")+
			    errString(ret.intValue())).setVisible(true);
		    if (differentGroup)
			src_device.close();
		    dest_device.close();
		    return ERROR_DISPLAYED_ALREADY;
		}
		return ASMS_ERR_NO_ERROR;
		
	    }
	    catch (Exception e)
	    {         
			busyRequest(e); 
		e.printStackTrace();
		return -1;
		}
	}
	
/**
 * The changer wrappers below share one shape. Each forwards to the backend changer with the group
 * name, logs a tag and returns any nonzero code unchanged, returns 0 on success, and returns -1 on
 * an exception after the busy check. They show no message, so callers turn the code into text with
 * errString.
 */
public int formatChangerMedia(ASMS_SCSI_Changer changer, ASMS_Format_Media_List mediaList, String groupName, String tuple)
	{
	    try
		{
		    Integer ret = changer.formatMedia(mediaList, groupName);
		if( ret.intValue() != 0 )
		{
		    Debug.out(Debug.DEVICE , "CMD_API_CHFORMATFAIL");
		    return ret.intValue();
		}
		return ASMS_ERR_NO_ERROR;
	
	    }
	    catch (Exception e)
	    {         
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}
	    
	}
	
/**
 * Passes -1 for both the adapter and the drive SCSI id; otherwise the same as the six-argument
 * form.
 */
public int loadMedia(ASMS_SCSI_Changer changer, Integer slotNo, String groupName, String tuple)
{
	
	return loadMedia(changer, slotNo, new Integer(-1), new Integer(-1), groupName, tuple);
}

public int loadMedia(ASMS_SCSI_Changer changer, Integer slotNo, Integer adapter, Integer devScsiID, String groupName, String tuple)
	{
	    try
		{
		    Integer ret = changer.loadMedium(slotNo, adapter, devScsiID, groupName);
		    if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_LOADFAIL2");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
		{                   
			busyRequest(e);
		    e.printStackTrace();
		    return -1;
		}
	}

public int unloadMedia(ASMS_SCSI_Changer changer, Integer slotNo, String groupName, String tuple)
	{
	    try
		{
		    Integer ret = changer.unloadMedium(slotNo, groupName);
		    if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_UNLOADFAIL2");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
		{                
			busyRequest(e);
		    e.printStackTrace();
		    return -1;
		}
	}

public int importMedia(ASMS_SCSI_Changer changer, ASMS_IE_Media_List mediaList, String groupName, String tuple)
	{
	    try
		{
		    Integer ret = changer.importMedia(mediaList, groupName);
		    if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_CHIMPORTFAIL");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
	    {
			busyRequest(e);
		    e.printStackTrace();
		return -1;
		
		}
	}
	
public int exportMedia(ASMS_SCSI_Changer changer, ASMS_IE_Media_List mediaList, String groupName, String tuple)
	{
	    try
		{
		    Integer ret = changer.exportMedia(mediaList, groupName);
		    if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_CHEXPORTFAIL");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
	    {			busyRequest(e);
		e.printStackTrace();
		return -1;
		}        
	}
	

public int mount( ASMS_SCSI_Changer changer, Integer startSlot, Integer endSlot, Integer forceInventory, String grpName, String tuple)
	{
	    try
		{
		Integer ret = changer.mount( startSlot, endSlot, forceInventory, grpName );
		    if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_CHMOUNTFAIL");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
	    {
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}        
	}
	
/**
 * The backend call takes the group name before the eject flag, the reverse of this method's
 * parameter order.
 */
public int dismount( ASMS_SCSI_Changer changer, Integer startSlot, Integer endSlot, Integer eject, String grpName, String tuple)
	{
	    try
		{
		Integer ret = changer.dismount( startSlot, endSlot, grpName, eject );
		    if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_CHDISMOUNTFAIL");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch( Exception e )
        {
			busyRequest(e);
		    e.printStackTrace();
		return -1;
		}        
	}
	
public int eraseChangerMedia(ASMS_SCSI_Changer changer, ASMS_Erase_Media_List mediaList, String groupName, String tuple)
	{
	    try
		{
		    Integer ret = changer.eraseMedia(mediaList, groupName);
		if( ret.intValue() != 0 )
		    {
			Debug.out(Debug.DEVICE  , "CMD_API_CHERASEFAIL");
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
	    {			busyRequest(e);
		e.printStackTrace();
		return -1;
		}
	}
	
public int clean(ASMS_SCSI_Changer changer, Integer slotNo, Integer adapterNo, Integer devScsiID, String groupName)
	{
	    try
		{
		    Integer ret = changer.clean(slotNo, adapterNo, devScsiID, groupName);
		    if( ret.intValue() != 0 )
		    {
			// The failure log line includes the returned code.
			Debug.out(Debug.DEVICE  , "CMD_API_CLEANFAIL2: "+ret);
			return ret.intValue();
		    }
		    return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
	    {			
			busyRequest(e);
		    e.printStackTrace();
		return -1;
		}	    
	}
	
	/**
	 * Refuses when bit 0x80 (no media) or 0x100 (write-protected) is set, then opens the drive and
	 * erases with mode boxed as an Integer. The drive is closed only when the erase fails; after a
	 * successful erase it stays open.
	 */
	public int eraseMedia(ASMS_SCSI_Tape_Device device, int flags, int mode, String tuple)
	{
	    try
		{
		if( (flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgEraseCancelled")+
			    tuple+TopFrame.stringManager.getString("msgNoMediaInDevice")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( (flags & 0x100) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgEraseCancelled")+
			    tuple+TopFrame.stringManager.getString("msgMediaWriteProtected")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		Integer ret;
		if( (ret = device.open()).intValue() != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgEraseCancelled")+
			    tuple+TopFrame.stringManager.getString("msgDeviceGroupBusy")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		if( (ret = device.erase(new Integer(mode))).intValue() != 0 )
		{
		    	new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,		    
			TopFrame.stringManager.getString("msgEraseFailed")+
			    tuple+TopFrame.stringManager.getString("msgReturnCode")+
			    errString(ret.intValue())).setVisible(true);
		    device.close();
		    return ERROR_DISPLAYED_ALREADY;
		}
		return ASMS_ERR_NO_ERROR;
		}
	    catch (Exception e)
	    {	
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}
	}

/**
 * Accepts only a present, blank medium (0x80 clear, 0x200 set). The 0x2000 bit then decides what
 * may be asked: with compression on, only CMD_COMPRESSION_OFF passes; with it off, the drive must
 * report 0x1000 and OFF is refused. E.g. flags 0x3200 with mode 1 is refused as already on, while
 * mode 0 goes ahead. Unlike the other drive commands, the drive is closed after success as well.
 */
public int setCompression(ASMS_SCSI_Tape_Device device, int flags, int mode, String tuple)
	{
	    try
		{
		if( (flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgSetCompression")+
			   tuple+TopFrame.stringManager.getString("msgNoMediaInDevice")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		
		if( (flags & 0x200) == 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgMediaNotBlank")+
			tuple).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		
		if( (flags & COMPRESSION_ENABLED) != 0 )
		{
		    if( mode != CMD_COMPRESSION_OFF )
		    {
				new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgCompressionAlready")+
			    tuple).setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
		}
		else
		{
		    // bit 0x1000: drive supports compression
		    if( (flags & 0x1000) == 0 )
		    {
			new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			    TopFrame.stringManager.getString("msgNoCompression")+
				tuple).setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
		    
		    if( mode == CMD_COMPRESSION_OFF )
		    {
			new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			    TopFrame.stringManager.getString("msgCompressionOff")+
				tuple).setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
		}
		    
		Integer ret;
		if( (ret = device.open()).intValue() != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,            
			TopFrame.stringManager.getString("msgCompressionCancelled")+
			    tuple+
			    TopFrame.stringManager.getString("msgDeviceGroupBusy")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		
		if( (ret = device.setCompressionMode(new Integer(mode))).intValue() != 0 )
		{
		    	new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,		            
			TopFrame.stringManager.getString("msgCompressionFailed")+
			    tuple+TopFrame.stringManager.getString("msgReturnCode")+
			    errString(ret.intValue())).setVisible(true);
		    device.close();
		    return ERROR_DISPLAYED_ALREADY;
		}
		
		device.close();
		return ASMS_ERR_NO_ERROR;
	}
	catch (Exception e)
	    {
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}
	}
	
/**
 * Checks only that media is present, with no blank or write-protect test. The drive is closed only
 * when the retension fails.
 */
public int retension(ASMS_SCSI_Tape_Device device, int flags, String tuple)
	{
	    try
		{
		if( (flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgRetensionFailed")+
			    tuple+TopFrame.stringManager.getString("msgNoMediaInDevice")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		Integer ret;
		if( (ret = device.open()).intValue() != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgRetensionCancelled")+
			    tuple+TopFrame.stringManager.getString("msgDeviceGroupBusy")).setVisible(true);
				
	  
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		if( (ret = device.retension()).intValue() != 0 )
		{
		    	new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,		            
			TopFrame.stringManager.getString("msgRetensionFailed")+
			    tuple+TopFrame.stringManager.getString("msgReturnCode")+
			    errString(ret.intValue())).setVisible(true);
	
	    	device.close();
		    return ERROR_DISPLAYED_ALREADY;
		}
		
		return ASMS_ERR_NO_ERROR;
	}
	catch (Exception e)
	    {          
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}    
	}
	
	
/**
 * Checks only that media is present. The drive is closed only when the eject fails; after a
 * successful eject it stays open.
 */
public int eject(ASMS_SCSI_Tape_Device device, int flags, String tuple)
	{
	    try
		{
		if( (flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgEjectCancelled")+
			    tuple+TopFrame.stringManager.getString("msgNoMediaInDevice")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		Integer ret;
		if( (ret = device.open()).intValue() != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			
			TopFrame.stringManager.getString("msgEjectCancelled")+
			    tuple+TopFrame.stringManager.getString("msgDeviceGroupBusy")).setVisible(true);
				
	
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		if( (ret = device.eject()).intValue() != 0 )
		{
		    	new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,                        
			TopFrame.stringManager.getString("msgEjectFailed")+
			    tuple+TopFrame.stringManager.getString("msgReturnCode")+
			    errString(ret.intValue())).setVisible(true);
	
	
		    device.close();
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		return ASMS_ERR_NO_ERROR;
	}
	catch (Exception e)
	    {     
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}
	}
	
	
	
/**
 * Requires media present (0x80 clear) and not write-protected (0x100 clear). A null serialNo is
 * sent as "0" with a flag of 0, otherwise the serial with a flag of 1. The time is
 * expDate.getTime()/1000 cast to int, so 86400000 ms becomes 86400; a null expDate throws and the
 * method returns -1.
 */
public int formatMedia(ASMS_SCSI_Tape_Device device, int flags, String name, Date expDate, String serialNo, String tuple)
	{
	    try
		{
		if( (flags & 0x80) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgFormatCancelled")+
			    tuple+TopFrame.stringManager.getString("msgNoMediaInDevice")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
		if( (flags & 0x100) != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			TopFrame.stringManager.getString("msgFormatCancelled")+
			    tuple+TopFrame.stringManager.getString("msgMediaWriteProtected")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		Integer ret;
		if( (ret = device.open()).intValue() != 0 )
		{
		    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeCancel,
			
			TopFrame.stringManager.getString("msgFormatCancelled")+
			    tuple+TopFrame.stringManager.getString("msgDeviceGroupBusy")).setVisible(true);
		    return ERROR_DISPLAYED_ALREADY;
		}
			                        
		if( (ret = device.format(name,
			    new Integer((int)(expDate.getTime()/1000)), //seconds since epoch
			      serialNo == null ? "0" : serialNo,
				     serialNo == null ? new Integer(0) : new Integer(1))).intValue() != 0 )
		{
		    	new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+hostname+TopFrame.stringManager.getString("msgCloseParen"), MsgBox.MsgTypeError,		            
			TopFrame.stringManager.getString("msgFormatFailed")+
			    tuple+TopFrame.stringManager.getString("msgReturnCode")+
			    errString(ret.intValue())).setVisible(true);
		    device.close();
		    return ERROR_DISPLAYED_ALREADY;
		}
			
		return ASMS_ERR_NO_ERROR;
	}
	catch (Exception e)
	    {                   
			busyRequest(e);
		e.printStackTrace();
		return -1;
		}
	}

    
	/**
	 * Returns null while cc is disconnected; otherwise whatever opMan reports.
	 */
	public DeviceOperation getOperationPending()
	{
		
		if (!cc.isConnected())
			return null;
		return this.opMan.getOperationPending(); 
			
	}
	
	/**
	 *  Get Tape Engine Changer Configuration, cached per job
	 */
	public int getConfiguration(PASMS_Config_Changer_List pconfig)
	{
		// The cache is keyed by the job object, so a job rebuilt by init starts a new entry. A hit
		// sets the cached Vector and returns 0 with no backend call. A miss asks the job with
		// USE_CONFIG_FILE and caches any non-null result whatever the return code.
		try {
			ASMS_Manager_Job job = init();
			if (job == null)
				return -1;
			Vector v = (Vector)chgConfigCache.get(job);
			if (v != null)
			{
				pconfig.value=v;
				return 0;
			}
			
			Integer ret = job.getConfiguration(pconfig, ASMSConst.USE_CONFIG_FILE);
			if (pconfig.value != null) {
				chgConfigCache.put(job,pconfig.value );
				
			}
			return ret != null ? ret.intValue() : -1;
		}
		catch (Exception e) {
			Debug.out(Debug.DEVICE  , "Error in set configuration: ");
			e.printStackTrace();
			return -1;
		}	
	}

    static Hashtable devConfigCache = new Hashtable();
    /**
     * Static, so every instance shares the cached changer configurations; this class never removes
     * entries.
     */
    static Hashtable chgConfigCache = new Hashtable();
}
