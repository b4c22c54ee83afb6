package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

/**
 *	Represents a piece of media or tape
 *	defined in the ASMS lightweight database.
 */
public class BrowserDeviceTapeObject
	extends BrowserInfoObject
{

	// the default image for tape objects
	private static Image image = MediaServer.server.quickImage(
			"dmmedia1.gif|0");
	
	static {

		// The image field initializer above runs before this block, so the image is already loaded
		// when this logs.
		Debug.out( 999,
			"BrowserDeviceTapeObject: static initialize");
	}
	
	// contains the lightweight media information
	ASMS_JLW_Media_Info theLWMedia;
	
	/**
	 * A tape is a leaf: selectable but never expandable, and every instance shares one image.
	 */
	public BrowserDeviceTapeObject( String s, BrowserObject parent ) {
		
		super( s, parent );
		init();
	}

	public BrowserDeviceTapeObject( String s ) {
	
		this( s, null );
	}

	private void init() {
	
	}
	
	//
	// Implement BrowserObject's interfaces
	//

	public final void setObjInfo() {
		
	}

	public final Image getImage() {

		return image;
	}

	public final boolean isSelectable() {

		return true;
	}

	public final boolean isExpandable() {

		return false;
	}
	
	public final void debug() {
		
	}

	/**
	 * Only stores the media info; it has no effect on the image.
	 */
	public final void setLWMedia( ASMS_JLW_Media_Info theLWMedia ) {
		
		this.theLWMedia = theLWMedia;
	}
	
	public final ASMS_JLW_Media_Info getLWMedia() {
		
		return theLWMedia;
	}

}
