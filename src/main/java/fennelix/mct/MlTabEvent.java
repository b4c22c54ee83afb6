package fennelix.mct;

import java.awt.AWTEvent;

/*************************************MlTabEvent************************************/
public class MlTabEvent extends AWTEvent {

/**The name of the tab page this event refers to.*/
String pageName;
/**Identifies an MlTabEvent object.*/
static final int MLTAB_EVENT = 5999;

/*******************************************MlTabEvent*******************************/
public MlTabEvent(Object source, String pageName) {
	// The id 5999 is above AWTEvent.RESERVED_ID_MAX (1999), outside AWT's own event ids.
	super(source, MLTAB_EVENT);
	this.pageName = pageName;
	// Marked consumed from the start, so isConsumed() is already true.
	consumed = true;
}

/*************************************getPageName************************************/
public String getPageName() {
	return pageName;
}

/*************************************paramString************************************/
public String paramString() {
	// The page name is prepended with no separator.
	return getPageName() + super.paramString();
}

} /* end class MlTabEvent */
