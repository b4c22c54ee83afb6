/*
 * Holds the selected row, user name and group; value starts as "NONE".
 */
package cai.arcserve.profile;

public class MsgSelected{

	public int row ;
	MsgSelected(){
		value = "NONE";
	}
	public String value;
	public String group;
	}
