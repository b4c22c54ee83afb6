/*
 * Prepares the localized string manager on first use and returns the manager title; later calls
 * replace only sapp, keeping the first locale.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.StringManager;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.login.SharedApplet;

public class MPStringSet extends DBStringSet {
    public static String initString(SharedApplet sp){
        sapp = sp;
        if (stringSet == null)
        	stringSet = new StringManager(sapp.getLocale(),
                    "cai.arcserve.database.MessageBundle");
	    return stringSet.getString("MediaPoolManagerTitle");
	}
    }
