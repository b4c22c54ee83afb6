/*
 * A labeled panel that observes the device server's physical or logical view object and is
 * refreshed through update.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import java.util.Observable;
import java.util.Observer;

public abstract class ObserverPanel extends LabelPanel implements Observer {
    Object context;

	public ObserverPanel(Object context, String title) {
		super(title);
		this.context = context;
	}

	public abstract	void update(Observable observed, Object msg);

	public synchronized void observe(String view) {
		observe(view, true);
	}

	/**
	 * Any view other than "physical", in any case, picks the logical view. setChanged is needed
	 * because notifyObservers does nothing without it.
	 */
	public synchronized void observe(String view, boolean updateNow) {
		Reobservable obj;
		if(view.toLowerCase().equals("physical"))
			obj = (Reobservable)DmPhysicalView.server(context).get();
		else
			obj = (Reobservable)DmLogicalView.server(context).get();
		if(obj != null) {
			obj.addObserver(this);
			if(obj instanceof RemoteObject) {
				((RemoteObject)obj).updateHWInfo();
			}
			if(updateNow) {
				obj.setChanged();
				obj.notifyObservers();
			}
		}
	}

}
