package cai.arcserve.profile;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * View panel.  View panel for profile manager.
 * ViewPanelLayout is the core part of ViewPanel.
 */
public class ViewPanel extends Panel {
	
	Object context ;	/**< Profile Manager context */
	ViewPanelLayout viewPanelLayout;
	
	/** Constructor. 
	 * @param pContext PM context */
	public ViewPanel(Object pContext) {
		init(pContext) ;
	}
	
	/* Initialize Panel. 
	 * @param pContext PM context*/
	private void init(Object pContext) {
		this.context = pContext ;
				
		Panel chPanel = new Panel();			
		setLayout(new BorderLayout()) ;
		add("Center", chPanel);
		// pContext must be a PmPanel whose view is already set, because ViewPanelLayout casts it
		// and observes that view.
		this.viewPanelLayout = new ViewPanelLayout(pContext) ; 
		add("Center", viewPanelLayout);
	}
}
