package cai.arcserve.backup;

import cai.arcserve.jobmanager.DatabaseData;

/**
 * Groups the option data for one node, one object per option tab. The constructor creates fresh
 * defaults, so no member starts null.
 */
public class NodeOptionData {

	/**
	 * This member contains an instance of database panel data.
	 */
	DatabaseData	theDatabaseData;

	/**
	 * This member contains an instance of priority panel data.
	 */
	PriorityData	thePriorityData;
	
	/**
	 * This member contains an instance of format panel data.
	 */
	FormatData		theFormatData;

	/**
	 * This member contains an instance of node misc panel data.
	 */
	NodeMiscData	theNodeMiscData;
	
	/**
	 * This member contains an instance of node NDS option panel data.
	 */
	NDSOptionData	theNDSOptionData;

	/**
	 * This constructor creates a new instance of each panel data member.
	 */
	public NodeOptionData() {
		theDatabaseData = new DatabaseData();
		thePriorityData = new PriorityData();
		theFormatData = new FormatData();
		theNodeMiscData = new NodeMiscData();
		theNDSOptionData = new NDSOptionData();
	}
	
}
