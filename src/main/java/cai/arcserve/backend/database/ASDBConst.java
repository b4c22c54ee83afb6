package cai.arcserve.backend.database;

/**
 * Numeric codes shared with the database backend. Several names share one value, so a switch
 * cannot list both names as separate cases.
 */
public class ASDBConst {
	
	// Date and Time constants
	public final static int DAYS    = 0x01;
	/**
	 * DAYS, MONTHS and YEARS are separate bits. For example, DAYS | YEARS = 5 carries two units in
	 * one int.
	 */
	public final static int MONTHS  = 0x02;
	public final static int YEARS   = 0x04;
	
	// common DB return values
	public final static int DBRET_OK            = 0;
	/**
	 * DBRET_ERR equals DBRET_NOTFOUND (1) and DBRET_END equals DBRET_DUPLICATE (2), so a returned
	 * code is read against the call that produced it.
	 */
	public final static int DBRET_ERR           = 1;
	public final static int DBRET_END           = 2;
													// for db_search
	public final static int DBRET_NOTFOUND      = 1;
	public final static int DBRET_DUPLICATE     = 2;
													// for other
	public final static int DBRET_NOTREADY      = 95;
	public final static int DBRET_AUTHDENIED    = 96;
	public final static int DBRET_RANGEERR      = 97;
	public final static int DBRET_NOTEMPTY      = 98;
	public final static int DBRET_UNKNOWN       = 99;
  
    // ASDB_Volume flags params
    public final static int ASDB_FLAGS_ISDIR    = 0x01;   // directory flag
    /**
     * These are bit flags. A selected directory has both bits set, 0x03.
     */
    public final static int ASDB_FLAGS_ISSEL    = 0x02;   // selection flag

	// File Systems
	public final static int BST_NW2X            = 10;
	public final static int BST_NW3X            = 11;
	public final static int BST_NW4X            = 12;
	public final static int BST_WS_PC           = 20;
	public final static int BST_WS_OS2_FAT      = 21;
	public final static int BST_WS_OS2_HPFS     = 22;
	public final static int BST_WS_MAC          = 23;
	public final static int BST_WS_UNIX         = 24;	  // filesystems, On Windows System
	public final static int BST_AS_DATABASE     = 25;    // ArcServe db (for tapes)
	public final static int BST_DS_DATABASE     = 26;    // DirectoryServer db (X.500)
	public final static int BST_MSNET           = 27;    // MS networks
	public final static int BST_ARC_SOLO        = 28;   // just for sessions
	public final static int BST_NT_DATABASE     = 29;    // for NT File DB
	public final static int BST_DBAG_ORACLELOG  = 30;    // Oracle txt
	public final static int BST_HSM_DATABASE    = 31;    // HSM DB Agent database file
	public final static int BST_DBAG_SYBASE     = 32;    // Sybase Server
	/**
	 * Same value as BST_DBAG_SYBASE, so a type code of 32 cannot tell the server session from the
	 * log session.
	 */
	public final static int BST_DBAG_SYBASELOG  = 32;    // Sybase txn - log
	public final static int BST_AS6_DATABASE    = 33;    // ArcServe 6.1 old pre-5.0 db     (Inactive use)
	public final static int BST_DBAG_NOTES      = 34;    // Lotus Notes Server               (Inactive use)
	public final static int BST_DBAG_INFORMIX   = 35;    // Informix Info                    (Inactive use)
	public final static int BST_POSIX_TAR       = 36;    // POSIX (tar)
	public final static int BST_POSIX_CPIO      = 37;    // POSIX (cpio)
	public final static int BST_UNIX_IMAGE      = 38;    // Unix Raw Image DMF Volume

// On NT - Crystal Report needs the same data structure as existing on SVRMSG,
//         so this new vols must be in serie to above,
// '#if defined(NT)' should be added into Enginee for this vols detection !!!
    public final static int BST_WS_NT_FAT       = 40;    // FAT, HPFS, NTFS, CDFS, Csnw vols
    /**
     * As the note above asks, the NT codes form one unbroken run from 40 to 47. Keep them
     * consecutive when adding or renumbering.
     */
    public final static int BST_WS_NT_HPFS      = 41;
    public final static int BST_WS_NT_NTFS      = 42;
    public final static int BST_WS_CHICAGO      = 43;
    /**
     * Shares 43 with BST_WS_CHICAGO, so both names mean the same type.
     */
    public final static int BST_WS_WIN95_FAT    = 43;
    public final static int BST_WS_NT_CDFS      = 44;
    public final static int BST_WS_NT_CSNW      = 45;
    public final static int BST_WS_NT_IMAGE     = 46;
    public final static int BST_WS_FAT32        = 47;

	public final static int BST_DBAG_ORACLE     = 50;    // ArchiveDB for Oracle sessions
	public final static int BST_DBA_SAP         = 51;
	public final static int BST_FTP             = 52;
	public final static int BST_REGISTRY        = 54;
	public final static int BST_WS_AS400        = 58;
	public final static int BST_WS_VMS          = 59;

    // UnixDBA
    public final static int BST_UNIX_OPENINGRES   = 62;
    public final static int BST_UNIX_SAP          = 63;
    public final static int BST_UNIX_SYBASENATIVE = 64;
    public final static int BST_UNIX_ASM          = 65;
    public final static int BST_UNIX_ORACLE8      = 66;
    public final static int BST_UNIX_ASMDGUX      = 67;
  
}
