package cai.arcserve.backend.jobscript;

/**
 * Holds the keyword tables for job scripts. Every table is static but is filled by an instance
 * init_ method, so each call replaces the tables shared by all instances.
 */
public class ASQScript
{
	static RWGOrderedVector APOPTIONS, APMETHODS,
			APGROOMOPTIONS,
			JOBUNITTYPES,
			JOBUNITOPTS,
			NODETYPES,
			NODEOS,
			DEVICETYPES,
			NODEOPTIONS,
			UNIXOPTIONS,
			SYBASE_B_OPTIONS, SYBASE_R_OPTIONS,
			ORACLE_B_OPTIONS, ORACLE_R_OPTIONS,
			INFORMIX_B_OPTIONS, INFORMIX_R_OPTIONS,
			PLC_OPTIONS,
			FILESYSTEM;

	// Sorted copies of the ordered tables above, filled by the matching init_ methods
	static RWGSortedVector  S_APOPTIONS, S_APMETHODS,
			S_APGROOMOPTIONS,
			S_JOBUNITTYPES,
			S_JOBUNITOPTS,
			S_NODETYPES,
			S_NODEOS,
			S_DEVICETYPES,
			S_NODEOPTIONS,
			S_UNIXOPTIONS,
			S_SYBASE_B_OPTIONS, S_SYBASE_R_OPTIONS,
			S_ORACLE_B_OPTIONS, S_ORACLE_R_OPTIONS,
			S_INFORMIX_B_OPTIONS, S_INFORMIX_R_OPTIONS,
			S_PLC_OPTIONS,
			S_FILESYSTEM;

	/**
	 * Each init_ method fills the ordered table first and only then builds its sorted copy. A
	 * token inserted after the copy loop would be missing from the S_ table.
	 */
	void init_APOPTIONS()
	{
		APOPTIONS = new RWGOrderedVector();
		APOPTIONS.insert(new RWColToken("RETRYMISSED", 5, 1));
		APOPTIONS.insert(new RWColToken("RECYCLEWEEKLY", 5, 2));
		APOPTIONS.insert(new RWColToken("GROOM", 5, 4));
		APOPTIONS.insert(new RWColToken("APPENDTAPES", 5, 8));

		// The copy walks indexes 0 to entries()-1 of the finished ordered table, so it must stay
		// after the last insert above.
		S_APOPTIONS = new RWGSortedVector();
		for(int i=0; i<APOPTIONS.entries(); ++i)
			S_APOPTIONS.insert(APOPTIONS.elementAt(i));
	}

	void init_APMETHODS()
	{
		APMETHODS = new RWGOrderedVector();
		APMETHODS.insert(new RWColToken("GRANDFATHER", 1, 0));
		APMETHODS.insert(new RWColToken("ARCHBITINCR", 1, 1));
		APMETHODS.insert(new RWColToken("ARCHBITDIFF", 1, 2));
		APMETHODS.insert(new RWColToken("MODDATEDIFF", 1, 3));
		APMETHODS.insert(new RWColToken("ROTATION", 1, 4));

		S_APMETHODS = new RWGSortedVector();
		for(int i=0; i<APMETHODS.entries(); ++i)
			S_APMETHODS.insert(APMETHODS.elementAt(i));
	}

	void init_APGROOMOPTIONS()
	{
		APGROOMOPTIONS = new RWGOrderedVector();
		APGROOMOPTIONS.insert(new RWColToken("GROOM", 5, 2));
		APGROOMOPTIONS.insert(new RWColToken("MIGRATE", 5, 4));

		S_APGROOMOPTIONS = new RWGSortedVector();
		for(int i=0; i<APGROOMOPTIONS.entries(); ++i)
			S_APGROOMOPTIONS.insert(APGROOMOPTIONS.elementAt(i));
	}

	void init_JOBUNITTYPES()
	{
		JOBUNITTYPES = new RWGOrderedVector();
		JOBUNITTYPES.insert(new RWColToken("FULL", 1, 1));
		JOBUNITTYPES.insert(new RWColToken("DIFFERENTIAL", 1, 2));
		JOBUNITTYPES.insert(new RWColToken("INCREMENTAL", 1, 4));
		JOBUNITTYPES.insert(new RWColToken("INCRMODDATE", 1, 5));
		// OFFDAY is inserted last but carries 0, the lowest value in this table. Insertion order
		// here does not follow the numbers.
		JOBUNITTYPES.insert(new RWColToken("OFFDAY", 1, 0));

		S_JOBUNITTYPES = new RWGSortedVector();
		for(int i=0; i<JOBUNITTYPES.entries(); ++i)
			S_JOBUNITTYPES.insert(JOBUNITTYPES.elementAt(i));
	}

	/**
	 * This fills JOBUNITOPTS and S_JOBUNITOPTS, even though the method name says OPTIONS.
	 */
	void init_JOBUNITOPTIONS()
	{
		JOBUNITOPTS = new RWGOrderedVector();
		JOBUNITOPTS.insert(new RWColToken("APPEND", 1, 0));
		JOBUNITOPTS.insert(new RWColToken("OVERWRITE", 1, 1));

		S_JOBUNITOPTS = new RWGSortedVector();
		for(int i=0; i<JOBUNITOPTS.entries(); ++i)
			S_JOBUNITOPTS.insert(JOBUNITOPTS.elementAt(i));
	}

	void init_NODETYPES()
	{
		NODETYPES = new RWGOrderedVector();
		NODETYPES.insert(new RWColToken("SERVER", 1, 0));
		NODETYPES.insert(new RWColToken("WSPC", 1, 1));
		NODETYPES.insert(new RWColToken("WSMAC", 1, 2));
		NODETYPES.insert(new RWColToken("WSUNIX", 1, 3));
		NODETYPES.insert(new RWColToken("MSNET", 1, 4));
		NODETYPES.insert(new RWColToken("WSRPC", 1, 5));
		NODETYPES.insert(new RWColToken("WSNT", 1, 6));
		NODETYPES.insert(new RWColToken("DOMAIN", 1, 7));
		NODETYPES.insert(new RWColToken("NWAGENT", 1, 8));
		NODETYPES.insert(new RWColToken("NTAGENT", 1, 9));
		NODETYPES.insert(new RWColToken("OS2AGENT", 1, 10));
		NODETYPES.insert(new RWColToken("WIN95AGENT", 1, 11));
		NODETYPES.insert(new RWColToken("WINAGENT", 1, 12));
		NODETYPES.insert(new RWColToken("NDS", 1, 13));
		NODETYPES.insert(new RWColToken("DOSAGENT", 1, 14));
		NODETYPES.insert(new RWColToken("VMSAGENT", 1, 15));
		NODETYPES.insert(new RWColToken("AS400AGENT", 1, 16));
		NODETYPES.insert(new RWColToken("FTP", 1, 20));
		NODETYPES.insert(new RWColToken("SYBASE", 1, 21));
		NODETYPES.insert(new RWColToken("ORACLE", 1, 22));
		NODETYPES.insert(new RWColToken("INFORMIX", 1, 23));
		NODETYPES.insert(new RWColToken("TAPE", 1, 24));
		NODETYPES.insert(new RWColToken("RESTORE", 1, 25));
		NODETYPES.insert(new RWColToken("SNAPSHOT", 1, 26));
		NODETYPES.insert(new RWColToken("DBRESTORE", 1, 27));

		S_NODETYPES = new RWGSortedVector();
		for(int i=0; i<NODETYPES.entries(); ++i)
			S_NODETYPES.insert(NODETYPES.elementAt(i));
	}

	void init_NODEOS()
	{
		NODEOS = new RWGOrderedVector();
		NODEOS.insert(new RWColToken("UNKNOWN", 1, 0));
		NODEOS.insert(new RWColToken("DOS", 1, 1));
		NODEOS.insert(new RWColToken("OS2", 1, 2));
		NODEOS.insert(new RWColToken("NETWARE_BIND", 1, 3));
		NODEOS.insert(new RWColToken("NETWARE_DS", 1, 4));
		NODEOS.insert(new RWColToken("WINDOWS", 1, 5));
		NODEOS.insert(new RWColToken("UNIX", 1, 6));
		NODEOS.insert(new RWColToken("MAC", 1, 7));
		NODEOS.insert(new RWColToken("NT", 1, 8));
		NODEOS.insert(new RWColToken("MYCOMPUTER", 1, 9));
		NODEOS.insert(new RWColToken("PREFERSHARE", 1, 10));
		NODEOS.insert(new RWColToken("PREFERMACH", 1, 11));
		NODEOS.insert(new RWColToken("VMS", 1, 12));
		NODEOS.insert(new RWColToken("OS400", 1, 13));

		S_NODEOS = new RWGSortedVector();
		for(int i=0; i<NODEOS.entries(); ++i)
			S_NODEOS.insert(NODEOS.elementAt(i));
	}

	void init_DEVICETYPES()
	{
		DEVICETYPES = new RWGOrderedVector();
		DEVICETYPES.insert(new RWColToken("DISK", 1, 0));
		DEVICETYPES.insert(new RWColToken("TAPE", 1, 1));
		DEVICETYPES.insert(new RWColToken("WSDISK", 1, 2));
		DEVICETYPES.insert(new RWColToken("WSTAPE", 1, 3));
		DEVICETYPES.insert(new RWColToken("DSA", 1, 4));

		S_DEVICETYPES = new RWGSortedVector();
		for(int i=0; i<DEVICETYPES.entries(); ++i)
			S_DEVICETYPES.insert(DEVICETYPES.elementAt(i));
	}

	/**
	 * Values in this table are single bits (1 << n), except that AUTOEXPAND and TRAVSNFS share 16.
	 * From the value 16 alone the two names cannot be told apart.
	 */
	void init_NODEOPTIONS()
	{
		NODEOPTIONS = new RWGOrderedVector();
		NODEOPTIONS.insert(new RWColToken("MOVESYSOBJECTS", 5, 1));
		NODEOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 2));
		NODEOPTIONS.insert(new RWColToken("TRAVSYMLINK", 5, 4));
		NODEOPTIONS.insert(new RWColToken("INCSHARABLEVOLS", 5, 8));
		NODEOPTIONS.insert(new RWColToken("AUTOEXPAND", 5, 16));
		NODEOPTIONS.insert(new RWColToken("TRAVSNFS", 5, 16));
		NODEOPTIONS.insert(new RWColToken("RESETACCESSTIME", 5, 32));
		NODEOPTIONS.insert(new RWColToken("NOESTIMATE", 5, 64));
		NODEOPTIONS.insert(new RWColToken("NOTSETUID", 5, 128));
		NODEOPTIONS.insert(new RWColToken("NOTACROSSFS", 5, 256));
		NODEOPTIONS.insert(new RWColToken("ISLOCAL", 5, 512));
		NODEOPTIONS.insert(new RWColToken("POINT_TIME_UNIX", 5, 1024));
		NODEOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 8192));
		NODEOPTIONS.insert(new RWColToken("SKIP_POST", 5, 16384));
		// Integer.MIN_VALUE is bit 31 (0x80000000). As a Java int it is negative, so this flag
		// cannot be tested with a "> 0" check.
		NODEOPTIONS.insert(new RWColToken("INTERNAL1", 5, Integer.MIN_VALUE));
		// 1073741824 is 1 << 30, the bit just below INTERNAL1.
		NODEOPTIONS.insert(new RWColToken("INTERNAL2", 5, 1073741824));
		NODEOPTIONS.insert(new RWColToken("IMAGE", 5, 65536));
		NODEOPTIONS.insert(new RWColToken("INCSTCHECK", 5, 131072));
		NODEOPTIONS.insert(new RWColToken("INCSTSTOP", 5, 262144));
		NODEOPTIONS.insert(new RWColToken("PROMPT", 5, 524288));
		NODEOPTIONS.insert(new RWColToken("SKIPFILE", 5, 1048576));
		NODEOPTIONS.insert(new RWColToken("RECORDDB", 5, 2097152));
		NODEOPTIONS.insert(new RWColToken("CURRENTHOST", 5, 16777216));
		NODEOPTIONS.insert(new RWColToken("MAKEUP", 5, 33554432));
		// CHECK_POINT_UNIX is 2048 (1 << 11). It sits between POINT_TIME_UNIX (1024) and SKIP_JOB
		// (8192) in value, even though it is inserted last.
		NODEOPTIONS.insert(new RWColToken("CHECK_POINT_UNIX", 5, 2048));


		S_NODEOPTIONS = new RWGSortedVector();
		for(int i=0; i<NODEOPTIONS.entries(); ++i)
			S_NODEOPTIONS.insert(NODEOPTIONS.elementAt(i));
	}

	void init_UNIXOPTIONS()
	{
		UNIXOPTIONS = new RWGOrderedVector();
		// These three bits (1 << 24, 25, 26) are also used for the same names in PLC_OPTIONS.
		// CURRENTHOST and MAKEUP in NODEOPTIONS use the same numbers as CHEYENNE and TAR.
		UNIXOPTIONS.insert(new RWColToken("CHEYENNE", 5, 16777216));
		UNIXOPTIONS.insert(new RWColToken("TAR", 5, 33554432));
		UNIXOPTIONS.insert(new RWColToken("CPIO", 5, 67108864));

		S_UNIXOPTIONS = new RWGSortedVector();
		for(int i=0; i<UNIXOPTIONS.entries(); ++i)
			S_UNIXOPTIONS.insert(UNIXOPTIONS.elementAt(i));
	}

	void init_SYBASE_B_OPTIONS()
	{
		SYBASE_B_OPTIONS = new RWGOrderedVector();
		SYBASE_B_OPTIONS.insert(new RWColToken("LOGICAL", 5, 256));

		S_SYBASE_B_OPTIONS = new RWGSortedVector();
		for(int i=0; i<SYBASE_B_OPTIONS.entries(); ++i)
			S_SYBASE_B_OPTIONS.insert(SYBASE_B_OPTIONS.elementAt(i));
	}

	void init_SYBASE_R_OPTIONS()
	{
		SYBASE_R_OPTIONS = new RWGOrderedVector();
		// DRYRUN and DUMPSYBASE both carry 512, and DUMP (256) is inserted after MERGE, so values
		// here are neither unique nor in insertion order.
		SYBASE_R_OPTIONS.insert(new RWColToken("DRYRUN", 5, 512));
		SYBASE_R_OPTIONS.insert(new RWColToken("COPYOVER", 5, 1024));
		SYBASE_R_OPTIONS.insert(new RWColToken("MERGE", 5, 2048));
		SYBASE_R_OPTIONS.insert(new RWColToken("DUMP", 5, 256));
		SYBASE_R_OPTIONS.insert(new RWColToken("DUMPSYBASE", 5, 512));

		S_SYBASE_R_OPTIONS = new RWGSortedVector();
		for(int i=0; i<SYBASE_R_OPTIONS.entries(); ++i)
			S_SYBASE_R_OPTIONS.insert(SYBASE_R_OPTIONS.elementAt(i));
	}

	void init_ORACLE_B_OPTIONS()
	{
		ORACLE_B_OPTIONS = new RWGOrderedVector();
		ORACLE_B_OPTIONS.insert(new RWColToken("OFFLINE", 5, 256));
		ORACLE_B_OPTIONS.insert(new RWColToken("PURGELOG", 5, 512));

		S_ORACLE_B_OPTIONS = new RWGSortedVector();
		for(int i=0; i<ORACLE_B_OPTIONS.entries(); ++i)
			S_ORACLE_B_OPTIONS.insert(ORACLE_B_OPTIONS.elementAt(i));
	}

	void init_ORACLE_R_OPTIONS()
	{
		ORACLE_R_OPTIONS = new RWGOrderedVector();
		ORACLE_R_OPTIONS.insert(new RWColToken("CONTROLFILE", 5, 256));
		ORACLE_R_OPTIONS.insert(new RWColToken("OVERWRITELOG", 5, 512));

		S_ORACLE_R_OPTIONS = new RWGSortedVector();
		for(int i=0; i<ORACLE_R_OPTIONS.entries(); ++i)
			S_ORACLE_R_OPTIONS.insert(ORACLE_R_OPTIONS.elementAt(i));
	}

	void init_INFORMIX_B_OPTIONS()
	{
		INFORMIX_B_OPTIONS = new RWGOrderedVector();
		INFORMIX_B_OPTIONS.insert(new RWColToken("CURRENT_LOG", 5, 512));
		INFORMIX_B_OPTIONS.insert(new RWColToken("SALVAGE_LOG", 5, 1024));
		// LEVEL is the mask of the level bits: 6144 = 2048 | 4096, which covers LEVEL_1 and
		// LEVEL_2.
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL", 5, 6144));
		// LEVEL_0 is 0, which means neither level bit is set. It only shows up as the absence of
		// LEVEL_1 and LEVEL_2 under the LEVEL mask.
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL_0", 5, 0));
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL_1", 5, 2048));
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL_2", 5, 4096));

		S_INFORMIX_B_OPTIONS = new RWGSortedVector();
		for(int i=0; i<INFORMIX_B_OPTIONS.entries(); ++i)
			S_INFORMIX_B_OPTIONS.insert(INFORMIX_B_OPTIONS.elementAt(i));
	}

	void init_INFORMIX_R_OPTIONS()
	{
		INFORMIX_R_OPTIONS = new RWGOrderedVector();
		INFORMIX_R_OPTIONS.insert(new RWColToken("PHY_OR_LOG", 5, 256));
		INFORMIX_R_OPTIONS.insert(new RWColToken("PHYSICAL", 5, 512));
		INFORMIX_R_OPTIONS.insert(new RWColToken("POT_OR_LOG", 5, 1024));
		INFORMIX_R_OPTIONS.insert(new RWColToken("POINTINTIME", 5, 2048));

		S_INFORMIX_R_OPTIONS = new RWGSortedVector();
		for(int i=0; i<INFORMIX_R_OPTIONS.entries(); ++i)
			S_INFORMIX_R_OPTIONS.insert(INFORMIX_R_OPTIONS.elementAt(i));
	}

	void init_PLC_OPTIONS()
	{
		PLC_OPTIONS = new RWGOrderedVector();
		PLC_OPTIONS.insert(new RWColToken("DEFAULT", 5, 0));
		PLC_OPTIONS.insert(new RWColToken("ON", 5, 256));
		PLC_OPTIONS.insert(new RWColToken("OFF", 5, 512));
		PLC_OPTIONS.insert(new RWColToken("DIR", 5, 2048));
		// FILE is 3072 = 2048 | 1024, so it includes the DIR bit and the FILESYSTEM bit inserted
		// below.
		PLC_OPTIONS.insert(new RWColToken("FILE", 5, 3072));
		// Same names and bits as UNIXOPTIONS. Changing one table without the other makes them
		// disagree.
		PLC_OPTIONS.insert(new RWColToken("CHEYENNE", 5, 16777216));
		PLC_OPTIONS.insert(new RWColToken("TAR", 5, 33554432));
		PLC_OPTIONS.insert(new RWColToken("CPIO", 5, 67108864));
		PLC_OPTIONS.insert(new RWColToken("FILESYSTEM", 5, 1024));

		S_PLC_OPTIONS = new RWGSortedVector();
		for(int i=0; i<PLC_OPTIONS.entries(); ++i)
			S_PLC_OPTIONS.insert(PLC_OPTIONS.elementAt(i));
	}

	void init_FILESYSTEM()
	{
		FILESYSTEM = new RWGOrderedVector();
		// Unlike the option tables, the values here are plain codes, not bits. UNIX is code 0.
		FILESYSTEM.insert(new RWColToken("UNIX", 1, 0));
		FILESYSTEM.insert(new RWColToken("FAT", 1, 1));
		FILESYSTEM.insert(new RWColToken("HPFS", 1, 2));
		FILESYSTEM.insert(new RWColToken("NTFS", 1, 3));
		FILESYSTEM.insert(new RWColToken("MAC", 1, 4));
		FILESYSTEM.insert(new RWColToken("FTAM", 1, 5));
		FILESYSTEM.insert(new RWColToken("NW2X", 1, 6));
		FILESYSTEM.insert(new RWColToken("NW3X", 1, 7));
		FILESYSTEM.insert(new RWColToken("NW4X", 1, 8));
		FILESYSTEM.insert(new RWColToken("DSAGENT", 1, 9));
		// From 10 to 13 each code has two names, an OLD_ one and a newer one, so a code in this
		// range alone does not pick one name.
		FILESYSTEM.insert(new RWColToken("OLD_SYBASE", 1, 10));
		FILESYSTEM.insert(new RWColToken("NTIMAGE", 1, 10));
		FILESYSTEM.insert(new RWColToken("OLD_ORACLE", 1, 11));
		FILESYSTEM.insert(new RWColToken("REGISTRY", 1, 11));
		FILESYSTEM.insert(new RWColToken("OLD_INFORMIX", 1, 12));
		FILESYSTEM.insert(new RWColToken("OPTICALDISK", 1, 12));
		FILESYSTEM.insert(new RWColToken("OLD_WEBPAGE", 1, 13));
		FILESYSTEM.insert(new RWColToken("MBO", 1, 13));
		FILESYSTEM.insert(new RWColToken("NOTES", 1, 14));
		FILESYSTEM.insert(new RWColToken("STACKFS", 1, 15));
		FILESYSTEM.insert(new RWColToken("NDS", 1, 16));
		FILESYSTEM.insert(new RWColToken("UNIXIMAGE", 1, 17));
		FILESYSTEM.insert(new RWColToken("UNIXRAW", 1, 18));
		FILESYSTEM.insert(new RWColToken("OPENINGRES", 1, 19));
		FILESYSTEM.insert(new RWColToken("SAP", 1, 20));
		FILESYSTEM.insert(new RWColToken("SYBASENATIVE", 1, 21));
		FILESYSTEM.insert(new RWColToken("ORACLE8", 1, 22));
		FILESYSTEM.insert(new RWColToken("NFS", 1, 23));
		FILESYSTEM.insert(new RWColToken("ASMAGENT", 1, 24));
		FILESYSTEM.insert(new RWColToken("AS400", 1, 25));
		FILESYSTEM.insert(new RWColToken("VMS", 1, 26));
		FILESYSTEM.insert(new RWColToken("SYBASE", 1, 30));
		FILESYSTEM.insert(new RWColToken("ORACLE", 1, 31));
		FILESYSTEM.insert(new RWColToken("INFORMIX", 1, 32));
		FILESYSTEM.insert(new RWColToken("WEBPAGE", 1, 33));
		// DBROOT is 255, well apart from the run of codes that ends at WEBPAGE (33).
		FILESYSTEM.insert(new RWColToken("DBROOT", 1, 255));


		S_FILESYSTEM = new RWGSortedVector();
		for(int i=0; i<FILESYSTEM.entries(); ++i)
			S_FILESYSTEM.insert(FILESYSTEM.elementAt(i));
	}

}
