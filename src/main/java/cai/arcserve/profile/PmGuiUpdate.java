/*
 * Refreshes the TopFrame menu state. Using wasDown, it calls PmPanel.blankout once when
 * isAllUp(133) turns false and recover once when it turns true again.
 */
package cai.arcserve.profile;

import cai.arcserve.admin.ArcGuiUpdate;

class PmGuiUpdate extends ArcGuiUpdate {
	PmPanel pmPanel;
	TopFrame topFrame;
	boolean wasDown = false;

	PmGuiUpdate ( PmPanel context ) {
		pmPanel = context;
	}

	/**
	 * Clearing wasDown makes the next failed check blank the panel again.
	 */
	public void clear() {
		wasDown = false;
	}

	public void setTopFrame( TopFrame topFrame ) {
		this.topFrame = topFrame;
		try {
			topFrame.setMenuState( this );
		} catch ( Exception e ) {
		}
	}

	public void run() {
		try {
			// Exceptions are ignored, so run still goes on to the status check when topFrame is
			// still null before setTopFrame.
			topFrame.setMenuState( this );
		} catch ( Exception e ) {
		}

		if ( !isAllUp( 133 ) ) {
			if ( !wasDown ) {
				wasDown = true;
				pmPanel.blankout();
			}
		} else {
			if ( wasDown ) {
				wasDown = false;
				pmPanel.recover();
				pmPanel.needrecover = false;
			}
		}
	}
}
