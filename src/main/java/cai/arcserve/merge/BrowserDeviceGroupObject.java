/*
 * Browser-tree node standing for a device group, built with a name, a fixed group ID and an
 * optional parent. Its lightweight group record is attached afterwards through setLWGroup, and
 * getImage uses that record's flags to choose between two icons shared by all instances.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

/**
 *	Represents a group of devices
 *	defined in the ASMS lightweight database.
 */
public class BrowserDeviceGroupObject
	extends BrowserInfoObject
{

	// the regular group image
	private static Image theRegularGroupImage;

	// the changer image
	private static Image theChangerGroupImage;

	static {

		Debug.out( 999,
			"BrowserDeviceGroupObject: static initialize");
		// Both icons are loaded once, when the class is first initialized, and shared by every
		// group node.
		theRegularGroupImage = MediaServer.server.quickImage(
			"dmgrp.gif|0");
		theChangerGroupImage = MediaServer.server.quickImage(
			"dmgrp2.gif|0");
	}

	// the group number
	private int theGroupID;
	
	// contains the lightweight group information
	private ASMS_JLW_Group_Info theLWGroup;
	
	public BrowserDeviceGroupObject( String s, int theID,
		BrowserObject parent ) {
		
		super( s, parent );
		theGroupID = theID;
		init();
	}

	public BrowserDeviceGroupObject( String s, int theID ) {

		this( s, theID, null );
	}

	private void init() {
	
	}
	
	//
	// Implement BrowserObject's interfaces
	//

	public final void setObjInfo() {
		
	}

	public final Image getImage() {

		// Before setLWGroup has been called, a console note is printed and the regular icon is
		// used.
		if ( theLWGroup == null ) {
		
			System.out.println( "BrowserDeviceGroupObject::getImage() -> "
				+ "You can to assign setLWGroup() first");
			return theRegularGroupImage;
		}

		// flag 0x20 marks a changer group
		int theGroupFlag = theLWGroup.flags_;
		// Example: flags 0x21 give the changer icon, flags 0x01 give the regular one.
		if( (theGroupFlag & 0x20) != 0 )
			return theChangerGroupImage;

		return theRegularGroupImage;
	}

	public final boolean isSelectable() {

		return true;
	}

	/**
	 * Group nodes are always reported as expandable, whether or not they hold any media.
	 */
	public final boolean isExpandable() {

		return true;
	}
	
	public final void debug() {
		
	}


	public final int getGroupID() {
	
		return theGroupID;
	}

	public final void setLWGroup( ASMS_JLW_Group_Info theLWGroup ) {
	
		this.theLWGroup = theLWGroup;
	}
	
	public final ASMS_JLW_Group_Info getLWGroup() {
		
		return theLWGroup;
	}
}
