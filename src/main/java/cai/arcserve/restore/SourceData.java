/*
 * Observable record of the chosen restore source, defaulting to group "*", media "*" and session
 * "1", with setChanged made public.
 */
package cai.arcserve.restore;

import java.util.Observable;

public class SourceData extends Observable {


String  theGroupName = "*";
String  theMediaName = "*";
String  theSessionNo = "1";

boolean   isChangerGroup = false;

public final void setChanged() {

	super.setChanged();
}

}
