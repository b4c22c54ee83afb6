package cai.arcserve.report;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

/**
 * Application string data set, loaded for the locale of the
 * shared applet.
 */

public class RPStringSet {

    /**
     * One StringManager for the whole class. It is created on first use with that applet's locale
     * and never replaced.
     */
    static StringManager stringSet;
    static SharedApplet sapp;

    /**
     * Get the application's title string by looking up the resource
     * bundle 'cai.arcserve.report.MessageBundle' with locale provided
     * in the shared applet.
     * @param sp The shared applet that provides application's locale
     * @return return the title string
     */

    public static String initString(SharedApplet sp) {
	// sapp is replaced on every call, but an existing stringSet keeps its first locale.
	sapp = sp;

	if (stringSet == null) {
	    stringSet = new StringManager(sapp.getLocale(),
					  "cai.arcserve.report.MessageBundle");
	}

	return stringSet.getString("ReportManagerTitle");
    }

    /**
     * Get the string associated with 'key'.
     * @param key String hash key
     * @return the string
     */

    public static String getString(String key) {
	// Needs initString to have run first; otherwise sapp is null and this throws.
	if (stringSet == null) {
	    stringSet = new StringManager(sapp.getLocale(),
					  "cai.arcserve.report.MessageBundle");
	}

	return stringSet.getString(key);
    }

    /**
     * Get the string associated with 'key' and the passed in substitution
     * parameters 'dp'.
     * @param key String hash key
     * @param dp substitution parameters
     * @return the string
     */

    public static String getString(String key, Object[] dp) {
	if (stringSet == null) {
	    stringSet = new StringManager(sapp.getLocale(),
					  "cai.arcserve.report.MessageBundle");
	}

	return stringSet.getString(key, dp);
    }
}
