/*
 * Wraps one lightweight backup-database detail record as a DBBaseData node. The constructor copies
 * the path, name, directory flag and extended attributes into properties. get() fetches the full
 * record for a four-item summary, and enumerate() lists the next level as child DetailData nodes.
 * Each backend object fetched through backEndManager.dbHandler gets destructor() called on it
 * before the method returns. enumerate() keeps the first returned entry so that the following call
 * can rewind and clear it first.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class DetailData extends DBBaseData {
    ASDB_LWDetail 	lwDetail;
    /**
     * Set in setProperties from bit ASDB_FLAGS_ISDIR of the record's flags.
     */
    boolean     	isDir;
	/**
	 * First entry of the last enumerate() result, or null; the next enumerate() rewinds and clears
	 * it before fetching again.
	 */
	ASDB_LWNextLevel 	lwNextLevel;

    static final int ASDB_FLAGS_ISDIR    	= 0x00000001;
    static final int ASDB_FLAGS_ISSEL    	= 0x00000002;			

    public DetailData(String type, Object data, BackEndManager be) {
		super(type, data, be);
		lwDetail 	= (ASDB_LWDetail)data;
		setProperties();
    }
    
    public String getName() { 
 	 	return lwDetail._fileName; 
    }

    public Vector get() throws Exception {   
        ASDB_Detail detail			= lwDetail.get_ASDB_Detail(backEndManager.dbHandler);
		PString		fullName 		= new PString();
    	PInteger 	mtime    		= new PInteger();
    	PInteger 	size     		= new PInteger();
		detail.get(fullName,mtime,size);
        // Summary order is path, name, modification date string, size.
        summary 	= new Vector(4);
        summary.addElement(lwDetail._filePath);
        summary.addElement(lwDetail._fileName);
		// Convert mtime
        Integer I		= mtime.value;
        // Seconds are widened to long before scaling to milliseconds, so 2,000,000,000 s gives
        // 2,000,000,000,000 ms without int overflow.
        long    L		= I.longValue()*1000;
		Date date		= new Date(L);
		summary.addElement(date.toString());
		summary.addElement(size.value.toString());
        gotHWData 		= true;
        detail.destructor();
		Debug.out(Debug.DATABASE, "DetailData get() -- got " + summary);		
        return summary;
	}
    
    public void set(Vector in) throws Exception { 
    	//Noop now
    } 
	     	
    public Vector enumerate(int whichLevel) throws Exception {   
    	Debug.out(Debug.DATABASE, "DetailData enumerate() -- called");      
    	DBBaseData	 dbd;
    	if (lwNextLevel != null) {
    		Debug.out(Debug.DATABASE, "DetailData enumerate() -- going to rewind");       
    		ASDB_NextLevel	oldnextlevel = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
    		oldnextlevel.rewind();
    		oldnextlevel.clearAndDestroy();
    	}      	
        ASDB_Detail detail							= lwDetail.get_ASDB_Detail(backEndManager.dbHandler); 
        PASDB_LWNextLevelColl pLWNextLevelColl		= new PASDB_LWNextLevelColl();
        PInteger cnt								= new PInteger();
        detail.enumerate(pLWNextLevelColl, new Integer(whichLevel), cnt, new Integer(0));
		Vector tmpV			= pLWNextLevelColl.value;
		components 			= new Vector(tmpV.size());
		Enumeration e		= tmpV.elements();
		while (e.hasMoreElements()) {
			dbd	= new DetailData("DETAIL", (ASDB_LWDetail)e.nextElement(), backEndManager); 
        	components.addElement(dbd);
        }
    	if (tmpV != null && tmpV.size() != 0) {
    		lwNextLevel 	= (ASDB_LWNextLevel)tmpV.elementAt(0);
		} else {lwNextLevel = null;}

        gotLWData 	= true;
        detail.destructor();
        Debug.out(Debug.DATABASE, "DetailData enumerate() -- got " + components);
        return components;
    }
	   
    protected void setProperties() {
    	String	item;
 		properties.addElement(lwDetail._filePath);
		properties.addElement(lwDetail._fileName);
		// For flags 3, 3 & 1 is 1, so isDir is true and the string "true" is stored.
		isDir 		= (lwDetail._flags.intValue() & ASDB_FLAGS_ISDIR) != 0;
		item 	= new Boolean(isDir).toString();
		properties.addElement(item);
		item 	= lwDetail._ext_attr.toString();
		properties.addElement(item);
    }   
}
