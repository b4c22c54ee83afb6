/*
 * Gives each MlProgress resource name an index and a type; the indices continue from the base
 * map's last_INDEX, so they follow the base's background, foreground and font. meterStyle has its
 * own type, and its string values are looked up in a static map shared by all instances. convert
 * turns that type into an Int_TYPE value and hands everything else to the base conversion.
 */
package fennelix.mct;

/*==================================== MlProgressResourceMap ========================*/
public class MlProgressResourceMap extends MlResourceMap {

protected static MlResourceMap _typeMap = null;

/**
 * New type codes start after the base map's last code, so they never equal a base type.
 */
public final static int first_TYPE = MlResourceMap.last_TYPE;

public final static int MeterStyle_TYPE = first_TYPE;
public final static int last_TYPE = MeterStyle_TYPE + 1;

public final static int first_INDEX = MlResourceMap.last_INDEX;

public final static int bottomShadowColor_INDEX = first_INDEX;
public final static int completeValue_INDEX = bottomShadowColor_INDEX + 1;
public final static int meterStyle_INDEX = completeValue_INDEX + 1;
public final static int numBoxes_INDEX = meterStyle_INDEX + 1;
public final static int shadowThickness_INDEX = numBoxes_INDEX + 1;
public final static int showPercentage_INDEX = shadowThickness_INDEX + 1;
public final static int showTime_INDEX = showPercentage_INDEX + 1;
public final static int topShadowColor_INDEX = showTime_INDEX + 1;
public final static int value_INDEX = topShadowColor_INDEX + 1;

public final static int last_INDEX = value_INDEX + 1;

/*=================================== MlProgressResourceMap =========================*/
public MlProgressResourceMap() {
	super();
	add("bottomShadowColor",bottomShadowColor_INDEX,MlResourceMap.Color_TYPE);
	add("completeValue",completeValue_INDEX,MlResourceMap.Int_TYPE);
	add("meterStyle",meterStyle_INDEX,MeterStyle_TYPE);
	add("numBoxes",numBoxes_INDEX,MlResourceMap.Int_TYPE);
	add("shadowThickness",shadowThickness_INDEX,MlResourceMap.Int_TYPE);
	add("showPercentage",showPercentage_INDEX,MlResourceMap.Boolean_TYPE);
	add("showTime",showTime_INDEX,MlResourceMap.Boolean_TYPE);
	add("topShadowColor",topShadowColor_INDEX,MlResourceMap.Color_TYPE);
	add("value",value_INDEX,MlResourceMap.Int_TYPE);
	// The type map is built here, so it exists before any instance's convert can run.
	initTypeMap();
}

/***************************************** initTypeMap **********************************
   Initialize the map that converts strings to the enumerated type that
   the string represents.
*/
private static synchronized void initTypeMap() {
	if (_typeMap != null)
		return;
	_typeMap = new MlResourceMap();
	// Each entry's index field holds the MlProgress style constant that the name converts to.
	_typeMap.add("METER_BAR",MlProgress.METER_BAR,MeterStyle_TYPE);
	_typeMap.add("METER_BOXES",MlProgress.METER_BOXES,MeterStyle_TYPE);
}

/************************************* convert **************************************
   Convert a single resource value to the proper value based on the resource
   type. If the variable "converted" is true when this method returns, then
   no error has occured.                                                                */
public void convert(MlResource r) {
	switch (r.type) {
	case MeterStyle_TYPE:
		if (r.value instanceof Integer)
			r.converted = true;
		else if (r.value instanceof String) {
			// A string missing from the type map leaves converted false; the base conversion has
			// no case for this type, leaves it false too, and the batch convert then warns.
			MlResource typeR = _typeMap.lookupByName((String) r.value);
			if (typeR != null) {
				r.value = new Integer(typeR.index);
				r.converted = true;
			}
		}
		// Rewriting the type to Int_TYPE lets setValuesConverted unbox the value as an int.
		if (r.converted)
			r.type = MlResourceMap.Int_TYPE;
		break;
	default:
		break;
	}
	if (!r.converted)
		super.convert(r);
}

} /* end class MlProgressResourceMap */
