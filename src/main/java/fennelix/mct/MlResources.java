package fennelix.mct;

/**************************************  MlResources ************************************
   An array of MlResource objects.
*/
public class MlResources extends MlArray implements Cloneable {

/*********************************** add ************************************
   Add the given resource name to the resource settings.
*/
public void add(String name,boolean value) {
	// Primitives are wrapped so that convert sees a Boolean or an Integer.
	add(name,new Boolean(value));
}

/*********************************** add ************************************
   Add the given resource name to the resource settings.
*/
public void add(String name,int value) {
	add(name,new Integer(value));
}

/*********************************** add ************************************
   Add the given resource name to the resource settings.
*/
public void add(String name,Object value) {
	MlResource res = new MlResource();
	res.name = name;
	// Only the name and value are set here. The index and type are filled in by
	// MlResourceMap.convert.
	res.value = value;
	add(res);
}

/*********************************** add ************************************
   Add the given resource to the resources collection.
*/
public void add(MlResource res) {
	// Duplicates are kept and stay in the order they were added.
	addItem(res);
}

/*********************************** clear **********************************
   Delete all resources in the list.
*/
public void clear() {
	delAll();
}

/********************************* clone ************************************
   Method to copy one object to another.
*/
public synchronized Object clone() {
	MlResources res;
	res = (MlResources) super.clone();
	return res;
}

/********************************* getResource ******************************
   Get an MlResource by position within the resource array.
*/
public MlResource getResource(int pos) {
	return (MlResource) get(pos);
}

/**
 * The format is the count, then ",name,value" for each entry, with null shown as "(null)". For
 * example, one value of 5 gives "1,value,5".
 */
protected String paramString() {
	String string = String.valueOf(getCount());
	for (int i = 0; i < getCount(); i ++) {
		MlResource r = (MlResource) get(i);
		string = string + "," + r.name + ",";
		if (r.value == null)
			string = string + "(null)";
		else
			string = string + r.value.toString();
	}
	return string;
}

} /* end class MlResources */
