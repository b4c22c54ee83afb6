/*
 * Gives each tab panel resource name an index and a type, numbered on from the base map's
 * last_INDEX, with two enumerated types of its own: corner style and tab placement. Strings for
 * both enumerations are looked up in one static map built once by the first instance. convert
 * replaces a matching string with its integer and marks the resource Int_TYPE; other types and
 * failed lookups go to the base conversion. Per-tab settings (tab, tabFont, tabImage,
 * tabInactiveImage, tabLabel) have their own indices after the panel-wide ones.
 */
package fennelix.mct;

/*==================================== MlTabPanelResourceMap ========================*/
public class MlTabPanelResourceMap extends MlResourceMap {

protected static MlResourceMap _typeMap = null;

/**
 * Enumerated type codes follow the base codes, so a switch on r.type can tell them apart from base
 * types.
 */
public final static int first_TYPE = MlResourceMap.last_TYPE;

public final static int CornerStyle_TYPE = first_TYPE;
public final static int TabPlacement_TYPE = CornerStyle_TYPE + 1;
public final static int last_TYPE = TabPlacement_TYPE + 1;

/**
 * Panel-wide indices continue after the base's last index, so they never collide with background,
 * foreground or font.
 */
public final static int first_INDEX = MlResourceMap.last_INDEX;

public final static int activeTabNum_INDEX = first_INDEX;
public final static int autoSelect_INDEX = activeTabNum_INDEX + 1;
public final static int blankBackground_INDEX = autoSelect_INDEX + 1;
public final static int bottomShadowColor_INDEX = blankBackground_INDEX + 1;
public final static int cornerDimension_INDEX = bottomShadowColor_INDEX + 1;
public final static int cornerStyle_INDEX = cornerDimension_INDEX + 1;
public final static int debugLevel_INDEX = cornerStyle_INDEX + 1;
public final static int highlightColor_INDEX = debugLevel_INDEX + 1;
public final static int highlightThickness_INDEX = highlightColor_INDEX + 1;
public final static int imageMargin_INDEX = highlightThickness_INDEX + 1;
public final static int inactiveBackground_INDEX = imageMargin_INDEX + 1;
public final static int inactiveForeground_INDEX = inactiveBackground_INDEX + 1;
public final static int marginHeight_INDEX = inactiveForeground_INDEX + 1;
public final static int marginWidth_INDEX = marginHeight_INDEX + 1;

public final static int shadowThickness_INDEX = marginWidth_INDEX + 2;
public final static int spacing_INDEX = shadowThickness_INDEX + 1;
public final static int tabBarHeight_INDEX = spacing_INDEX + 1;
public final static int tabCount_INDEX = tabBarHeight_INDEX + 1;
public final static int tabPlacement_INDEX = tabCount_INDEX + 1;
public final static int tabsPerRow_INDEX = tabPlacement_INDEX + 1;
public final static int topShadowColor_INDEX = tabsPerRow_INDEX + 1;

public final static int tab_INDEX = topShadowColor_INDEX + 79;
public final static int tabFont_INDEX = tab_INDEX + 1;
public final static int tabInactiveImage_INDEX = tabFont_INDEX + 1;
public final static int tabImage_INDEX = tabInactiveImage_INDEX + 1;
public final static int tabLabel_INDEX = tabImage_INDEX + 1;

public final static int last_INDEX = tabLabel_INDEX + 1;

/*================================= MlTabPanelResourceMap ===========================*/
public MlTabPanelResourceMap() {
	super();
	add("activeTabNum",activeTabNum_INDEX,MlResourceMap.Int_TYPE);
	add("autoSelect",autoSelect_INDEX,MlResourceMap.Boolean_TYPE);
	add("blankBackground",blankBackground_INDEX,MlResourceMap.Color_TYPE);
	add("bottomShadowColor",bottomShadowColor_INDEX,MlResourceMap.Color_TYPE);
	add("cornerDimension",cornerDimension_INDEX,MlResourceMap.Int_TYPE);
	add("cornerStyle",cornerStyle_INDEX,CornerStyle_TYPE);
	add("debugLevel",debugLevel_INDEX,MlResourceMap.Int_TYPE);
	add("highlightColor",highlightColor_INDEX,MlResourceMap.Color_TYPE);
	add("highlightThickness",highlightThickness_INDEX,MlResourceMap.Int_TYPE);
	add("imageMargin",imageMargin_INDEX,MlResourceMap.Int_TYPE);
	add("inactiveBackground",inactiveBackground_INDEX,MlResourceMap.Color_TYPE);
	add("inactiveForeground",inactiveForeground_INDEX,MlResourceMap.Color_TYPE);
	add("marginHeight",marginHeight_INDEX,MlResourceMap.Int_TYPE);
	add("marginWidth",marginWidth_INDEX,MlResourceMap.Int_TYPE);

	add("shadowThickness",shadowThickness_INDEX,MlResourceMap.Int_TYPE);
	add("spacing",spacing_INDEX,MlResourceMap.Int_TYPE);
	add("tabBarHeight",tabBarHeight_INDEX,MlResourceMap.Int_TYPE);
	add("tabCount",tabCount_INDEX,MlResourceMap.Int_TYPE);
	add("tabPlacement",tabPlacement_INDEX,TabPlacement_TYPE);
	add("tabsPerRow",tabsPerRow_INDEX,MlResourceMap.Int_TYPE);
	add("topShadowColor",topShadowColor_INDEX,MlResourceMap.Color_TYPE);

	// tab and tabLabel convert by String rules, so a non-String value becomes its toString and
	// null is accepted; tabImage and tabInactiveImage accept only null or an Image; tabFont
	// accepts only a Font object, not a font name.
	add("tab",tab_INDEX,MlResourceMap.String_TYPE);
	add("tabFont",tabFont_INDEX,MlResourceMap.Font_TYPE);
	add("tabInactiveImage",tabInactiveImage_INDEX,MlResourceMap.Image_TYPE);
	add("tabImage",tabImage_INDEX,MlResourceMap.Image_TYPE);
	add("tabLabel",tabLabel_INDEX,MlResourceMap.String_TYPE);
	initTypeMap();
}

/******************************* initTypeMap ****************************************
   Initialize the map that converts strings to the enumerated type that
   the string represents.
*/
private static synchronized void initTypeMap() {
	if (_typeMap != null)
		return;
	// Both enumerations share one Hashtable keyed by name, so names must stay distinct across
	// them; adding a name again replaces its earlier entry.
	_typeMap = new MlResourceMap();
	_typeMap.add("CORNER_NONE",0,CornerStyle_TYPE);
	_typeMap.add("CORNER_LINE",1,CornerStyle_TYPE);
	_typeMap.add("CORNER_ARC",2,CornerStyle_TYPE);
	_typeMap.add("TABS_ON_TOP",0,TabPlacement_TYPE);
	_typeMap.add("TABS_ON_LEFT",2,TabPlacement_TYPE);
	_typeMap.add("TABS_ON_RIGHT",3,TabPlacement_TYPE);
	// Placement codes do not follow the listing order: bottom is 1, left is 2 and right is 3.
	_typeMap.add("TABS_ON_BOTTOM",1,TabPlacement_TYPE);
}

/************************************** convert *************************************
   Convert a single resource value to the proper value based on the resource
   type.
*/
public void convert(MlResource r) {
	switch (r.type) {
	case CornerStyle_TYPE:
	case TabPlacement_TYPE:
		// An Integer is accepted as it stands, without a check against the codes above.
		if (r.value instanceof Integer)
			r.converted = true;
		else if (r.value instanceof String) {
			// A string found in the type map becomes the Integer stored in that entry's index, so
			// CORNER_ARC gives 2; an unknown string leaves converted false, and the base
			// conversion cannot convert these types either.
			MlResource typeR = _typeMap.lookupByName((String) r.value);
			if (typeR != null) {
				r.value = new Integer(typeR.index);
				r.converted = true;
			}
		}
		// Once converted, the type reads Int_TYPE, so the value can be read like any other integer
		// resource.
		if (r.converted)
			r.type = MlResourceMap.Int_TYPE;
		break;
	default:
		break;
	}
	if (!r.converted)
		super.convert(r);
}

} /* end class MlTabPanelResourceMap */
