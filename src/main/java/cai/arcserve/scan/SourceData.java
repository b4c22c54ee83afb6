/*
 * Holds the scan source's device group, media name and session choice, shared between SourcePanel
 * and job building. setChanged is made public so other classes can flag a change before notifying
 * observers.
 */
package cai.arcserve.scan;

import java.util.Observable;

//--------------------------------------------------------
// SourceData
//--------------------------------------------------------
public class SourceData extends Observable
{
    //----- Device attribute
    boolean             isChangerGroup = false ;
    String              theGroupName = "";
    String              theMediaName = "";
    String              theMediaPoolName = "";

    //----- Source selection attribute
    String              theScanFilter = "1";
    int                 theScanType = 0;

    public final void setChanged() {super.setChanged();}
}
