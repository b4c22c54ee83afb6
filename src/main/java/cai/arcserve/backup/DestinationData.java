package cai.arcserve.backup;

import java.util.Observable;

/**
 * Destination of the backup job: the device group and the media the job writes to. "*" stands
 * for any group or any media. DestinationPanel observes it to show the names.
 */
public class DestinationData extends Observable {

	String theGroupName = "*";

	String theMediaName = "*";

	/**
	 * Made public because Observable.setChanged is protected; the view flags a change before it
	 * notifies the panel.
	 */
	public final void setChanged() {
		super.setChanged();
	}
}
