/*
 * Base for media pool data nodes; it always passes null as the base class's third argument.
 */
package cai.arcserve.mediapool;

import cai.arcserve.database.DBBaseData;

public abstract class MPBaseData extends DBBaseData {
	public Controller controller;
	
	public MPBaseData(String type, Object data, Controller controller) {
		super(type, data, null);
		this.controller = controller;
	}
}
