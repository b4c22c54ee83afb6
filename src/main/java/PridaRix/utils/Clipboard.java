/*
 * Holds one process-wide list of objects in static state; set stores a shallow copy of the given
 * vector, and get hands back another copy, or null when the list is empty.
 */
package PridaRix.utils;

import java.util.Vector;

public class Clipboard {

	private static Vector objects = new Vector();

	public static void set( Vector objs )
	{
		objects.removeAllElements();
		try {
			// A null argument throws here and the exception is swallowed, which leaves the
			// clipboard empty.
			objects = (Vector) objs.clone();
		} catch ( NullPointerException notnullvector ) {}
	}
	
	public static Vector get()
	{
		if ( objects.size() == 0 ) return null;
		return (Vector) objects.clone();
	}

	public static Vector get( boolean clearAfterGet )
	{
		Vector vec = get();
		if ( clearAfterGet )
			clear();
		return vec;
	}
	
	public static void clear()
	{
		objects.removeAllElements();
	}
	
	public static boolean isEmpty()
	{
		return objects.size() == 0;
	}
	
}
