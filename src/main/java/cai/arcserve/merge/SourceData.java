/*
 * Holds the merge source choice as an Observable, widening setChanged to public so callers can
 * mark it changed before notifying observers.
 */
package cai.arcserve.merge;

import java.util.Observable;

public class
SourceData extends Observable
{
    boolean       isChangerGroup = false;
    String        theGroupName = "";
    String        theMediaName = "";
    String        theMediaPoolName = "";
    String        theMergeFilter = "1";
    int           theMergeType =  0;

    public final void
    setChanged()
    {
        super.setChanged();
    }
}
