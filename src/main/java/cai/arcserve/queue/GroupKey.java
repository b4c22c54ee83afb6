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
}
