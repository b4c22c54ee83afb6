/*
 * Keys a group by group ID plus host ID; equals and hashCode use both fields and accept nulls, so
 * equal pairs match in hash tables.
 */
package cai.arcserve.queue;

import java.util.Objects;

/**
 * A key for Group table.
 */
public final class GroupKey  {
	String groupID;
	String hostID;

	public GroupKey( String gID,String hID ) {
		groupID=gID;
		hostID=hID;
	}

	public boolean equals( Object o ) {
		if ( !( o instanceof GroupKey ) ) return false;
		GroupKey k=(GroupKey)o;
		return Objects.equals( groupID, k.groupID ) && Objects.equals( hostID, k.hostID );
	}

	public int hashCode() {
		return Objects.hash( groupID, hostID );
	}
}
