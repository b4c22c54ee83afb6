/*
 * Lazily creates one shared StringManager for the database message bundle, using the stored
 * applet's locale, and serves localized strings from it.
 */
package cai.arcserve.database;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

public class DBStringSet
{
    protected static StringManager stringSet;
    protected static SharedApplet sapp;

    /**
     * Must run before the first getString call, because getString builds the manager from sapp;
     * returns the title string.
     */
    public static String initString(SharedApplet sp)
    {
	sapp = sp;
        if(stringSet == null)
	    {
                stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
	    }
	return (stringSet.getString("DatabaseManagerTitle"));
    }
	
    public static String getString(String id)
    {
		if(stringSet == null)
		{
	    	stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
		}
		return(stringSet.getString(id));
    }

    public static String getString(String id, Object o[])
    {
		if(stringSet == null)
		{
            stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
		}
		return(stringSet.getString(id, o));
    }
}
