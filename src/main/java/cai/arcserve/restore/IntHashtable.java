/*
 * Hashtable whose put boxes int keys and values as Integer objects.
 */
package cai.arcserve.restore;

import java.util.Hashtable;

class IntHashtable extends Hashtable
	{

		public void put( int k, int v) {
			super.put( new Integer(k), new Integer(v) );
		}
	}
