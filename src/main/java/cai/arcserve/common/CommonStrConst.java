package cai.arcserve.common;

/**
 * Fixed English text, not looked up per locale the way CommonString strings are.
 */
public class CommonStrConst {		
	public static final String ARCserveName = "ARCserveIT";
	public static final String TOC = "Table of Contents";
	public static final String Index = "Index";
	public static final String About = "About ARCserveIT";
	public static final String Close = "Close";

	// Start/Stop all services
	public static final String StartAllServices = "Start All Services";
	public static final String StopAllServices = "Stop All Services";	
	public static final String QSService = "Queue Service";
	public static final String MSService = "Media Service";
	public static final String DSService = "Database Service";	
		
	public static final String StartService = "Start Service";
	public static final String StopService = "Stop Service";
	public static final String PauseService = "Pause Service";
			
	// Daemon name
	public static final String ALL_DAEMON = "all";
	/**
	 * Daemon names are lower case. ALL_DAEMON is a separate value from the three names.
	 */
	public static final String ASQD_DAEMON = "asqd";
	public static final String ASDBD_DAEMON = "asdbd";
	public static final String ASMEDIAD_DAEMON = "asmediad";			
		
	public static final String COPYRIGHT = new StringBuffer ("Copyright ").append ('\u00A9').append(" 1990-1998 Example Software Corp. and/or its subsidiaries.\nCopyright ").append ('\u00A9').append(" 1996 Sample Holdings Ltd.").toString();
	public static final String ARCserve = "ARCserveIT Enterprise Edition";
	public static final String Version = "Version 6.6 [Build 798]";	
		
	public static final String ARC_ROOT = "arcroot";
	public static final String ARC_OPERATOR_GROUP = "ARCserve Operator Group";
	public static final String ARC_ADMIN_GROUP = "ARCserve Administrator Group";
	public static final String ARC_USER_GROUP = "ARCserve User Group";
		
}
