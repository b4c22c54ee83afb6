package cai.arcserve.queue;

/**
 * A key for Group table.
 */
public final class GroupKey  {
	/**
	 * Holds a group ID and its host. The constructor takes the group ID first.
	 */
	String groupID;
	String hostID;

	public GroupKey( String gID,String hID ) {
		groupID=gID;
		hostID=hID;
	}

	public boolean equals( Object o ) {
		if ( !( o instanceof GroupKey ) ) return false;
		GroupKey k=(GroupKey)o;
		return ( groupID==null ? k.groupID==null : groupID.equals( k.groupID ) )
			&& ( hostID==null ? k.hostID==null : hostID.equals( k.hostID ) );
	}

	public int hashCode() {
		return ( groupID==null ? 0 : groupID.hashCode() )*31+( hostID==null ? 0 : hostID.hashCode() );
	}
}
