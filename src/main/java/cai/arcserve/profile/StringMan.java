package cai.arcserve.profile;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

//
// This class handles the internationalization of strings that
// display in this portion of the application.
//
public class StringMan
{
    static StringManager stringSet = null;
    static SharedApplet sapp = null;

    /**
     * The bundle is loaded only on the first call, so later calls update sapp but keep the first
     * locale.
     */
    public static String initString(SharedApplet sp)
    {
	sapp = sp;
	if (stringSet == null)
	    stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.profile.MessageBundle");
	return stringSet.getString("Profile_Manager");
    }

    public static String getString(String key)
    {
        // initString must run first, because stringSet starts as null.
        return stringSet.getString(key);
    }


    public static String getString(String key, Object[] o)
    {
        return stringSet.getString(key, o);
    }    

}
