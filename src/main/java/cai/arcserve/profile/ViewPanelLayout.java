package cai.arcserve.profile;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Panel;

/**
 * View panel layout.  PM panel's layout manager.
 */
public class ViewPanelLayout extends Panel {
	Object context ;		/**< PM context */
	ViewObservable view;		/**< view */
	CardLayout card;
	
	AuthView		pnlDetail ;			/**< authorization view */
	InactivePanel	inactivePanel ;		/**< inactive panel */
	
	/** Constructor. 
	 * @param pContext PM panel object */
	public ViewPanelLayout(Object pContext) {
		init(pContext) ;
	}

	/* Initialize panel. 
	 * @param pContext PM panel object */
	private void init(Object pContext) {
		this.context = pContext ;
		// A context that is not a PmPanel throws ClassCastException. A null view fails at
		// addObserver.
		this.view = ((PmPanel) pContext).view ;

		setBackground(Color.lightGray);
		card=new CardLayout() ;
		setLayout(card) ;
		
		pnlDetail = new AuthView(pContext) ;
		// Registering pnlDetail as an observer lets changes to the view reach the authorization
		// panel.
		view.addObserver(pnlDetail) ;
		inactivePanel = new InactivePanel() ;
		
		// The card names must match the strings used in every card.show call.
		add("authview", pnlDetail);
		add("inactive",inactivePanel);
		
		card.show(this, "authview") ;		
	}
	
	/** Blank out. */
	public void blankout() {
		// Shows the inactive card; refresh switches back and reloads the detail view.
		card.show(this, "inactive") ;
	}

	/** Refresh. */
	public void refresh() {
		card.show(this, "authview") ;
	
		pnlDetail.refresh() ; 
	}
}
