package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Hashtable;

/************************************* MlResourceMap ***********************************
   This class is used to associate a resource named with the resource's index and 
   type.
*/
public class MlResourceMap {

/**
 * The _map initializer below still runs before this body, as field initializers do.
 */
public MlResourceMap() {
	add("background",background_INDEX,Color_TYPE);
	add("foreground",foreground_INDEX,Color_TYPE);
	add("font",font_INDEX,Font_TYPE);
}

protected Hashtable _map = new Hashtable();

public final static int unknown_TYPE = 0;
public final static int Int_TYPE     = 1;
public final static int String_TYPE  = 2;
public final static int Boolean_TYPE = 3;
public final static int Font_TYPE    = 4;
public final static int Color_TYPE   = 5;
public final static int Image_TYPE   = 6;
public final static int Object_TYPE  = 7;

/**
 * The last_TYPE and last_INDEX values are one past the last value used. Subclasses number their
 * own from them.
 */
public final static int last_TYPE = Object_TYPE + 1;

/**
 * Index 0 is reserved as invalid.
 */
public final static int invalid_INDEX    = 0;
public final static int background_INDEX = invalid_INDEX + 1;
public final static int foreground_INDEX = background_INDEX + 1;
public final static int font_INDEX       = foreground_INDEX + 1;

public final static int last_INDEX = font_INDEX + 1;

public void add(String name,int index,int type) {
	MlResource r = new MlResource();
	r.name = name;
	r.index = index;
	r.type = type;
	// Adding a name that is already present replaces the earlier entry.
	_map.put(name,r);
}

public 	MlResource lookupByName(String name) {
	return (MlResource) _map.get(name);
}

/************************************* convert **************************************
   Convert a single resource value to the proper value based on the resource
   type. If the variable "converted" is true when this method returns, then
   no error has occured.                                                                */
public void convert(MlResource r) {
	switch(r.type) {
	case Int_TYPE:
		if (r.value instanceof Integer)
			r.converted = true;
		else if (r.value instanceof String) {
			// A non-numeric string throws NumberFormatException out of convert.
			r.value = new Integer((String) r.value);
			r.converted = true;
		}
		break;
	case String_TYPE:
		if (r.value == null || r.value instanceof String)
			r.converted = true;
		else {
			r.value = r.value.toString();
			r.converted = true;
		}
		break;
	case Boolean_TYPE:
		if (r.value instanceof Boolean)
			r.converted = true;
		else if (r.value instanceof String) {
			// Only "true", in any case, gives true. Any other string gives false and still counts
			// as converted.
			r.value = new Boolean((String) r.value);
			r.converted = true;
		}
		break;
	case Font_TYPE:
		// Fonts are accepted only as Font objects, never as strings.
		if (r.value instanceof Font)
			r.converted = true;
		break;
	case Color_TYPE:
		if (r.value instanceof Color)
			r.converted = true;
		else if (r.value instanceof String) {
			String s = (String) r.value;
			// Only "#rrggbb" hex strings are converted, so "#ff0000" gives red. A string without
			// "#" stays unconverted.
			if (s.startsWith("#")) {
				Integer i;
				try {
					i = Integer.valueOf(s.substring(1),16);
				} catch (NumberFormatException e) {
					i = null;
				}
				if (i != null) {
					Color c = new Color(i.intValue());
					r.value = c;
					r.converted = true;
				}
			}
		}
		break;
	case Image_TYPE:
		if (r.value == null || r.value instanceof Image)
			r.converted = true;
		break;
	case Object_TYPE:
		r.converted = true;
		break;
	default:
		break;
	}
}

/************************************* convert **************************************
   Convert resources so that they can be efficiently used by most resource subclasses.
   Warn the user of any resources that could not be converted.
*/
public void convert(MlResources res) {
	int count = res.getCount();
	for (int i = 0; i < count; i ++) {
		MlResource r = res.getResource(i);
		// The flag is cleared so that it reflects this pass only. The index and type from the map
		// then overwrite the caller's.
		r.converted = false;
		MlResource mapR = lookupByName(r.name);
		if (mapR == null) {
			MlUtil.warning("convert(): Unknown resource " + r.name);
			// An unknown name stays unconverted, so the later apply step skips it.
			continue;
		}
		r.index = mapR.index;
		r.type = mapR.type;
		convert(r);
		if (!r.converted)
			MlUtil.warning("convert(): conversion of " + r.name +
				       " failed");
	}
}

}
