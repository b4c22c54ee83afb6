/*
 * Serves localized text from cai.arcserve.jobmanager.MessageBundle through one shared
 * StringManager built by init; until init runs with a non-null applet, both getString overloads
 * print the key and return StringNotFound.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

/**
 * <p>Title: Class StringSet</p>
 **/
public class StringSet
{
	static StringManager theStringManager = null;

	public static void init(SharedApplet theSharedApplet)
	{
		// Only the first call with an applet sets the manager; later calls keep that first locale.
		if (theStringManager == null && theSharedApplet != null)
			theStringManager = new StringManager(theSharedApplet.getLocale(), "cai.arcserve.jobmanager.MessageBundle");
	}

	public static String getString(String theKey)
	{
		if (theStringManager == null)
		{
			System.out.println("StringSet::getString() -> " + theKey + " - String Not Found.");
			return "StringNotFound";
		}
		return theStringManager.getString(theKey);
	}

	public static String getString(String theKey, Object[] theArgs)
	{
		if (theStringManager == null)
		{
			System.out.println("StringSet::getString() -> " + theKey + " - String Not Found.");
			return "StringNotFound";
		}
		return theStringManager.getString(theKey, theArgs);
	}
}
