/*
 * Checks the service status bits through isAllUp each time run is called and copies the results
 * into the shared ManagerData. ManagerData keeps two sets of flags for this class. The isXUp flags
 * hold the state seen on the previous run. The wasXDown flags turn true once a service is seen
 * down and are cleared only by clearState. Each run builds a bit mask of the services whose state
 * changed, stores the new states, updates the data server and the start/stop menu items, then
 * passes the mask to observers.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

public class CBDaemon extends ArcGuiUpdate
{
	ManagerData theManagerData;
	public CBDaemon(ManagerData theManagerData)
	{
		this.theManagerData = theManagerData;
		// Because every service starts as up and never down, the first run reports a change for
		// each service that is down at that moment.
		clearState();
	}
	public void clearState()
	{
		theManagerData.wasMSDown			= false;
		theManagerData.wasDSDown			= false;
		theManagerData.wasQSDown			= false;
		theManagerData.wasARCserveDown		= false;
		theManagerData.wasAppletCommDown	= false;

		theManagerData.isQSUp			= true;
		theManagerData.isDSUp			= true;
		theManagerData.isMSUp			= true;
		theManagerData.isARCserveUp		= true;
		theManagerData.isAppletCommUp	= true;
	}
	int whoChanged;
	// Service bits: 16 queue scheduler, 64 database server, 32 media server, 1 ARCserve daemon, 128 ascommd
	public void run()
	{
		if (!isAllUp(16))
			theManagerData.wasQSDown = true;

		if (!isAllUp(64))
			theManagerData.wasDSDown = true;

		if (!isAllUp(32))
			theManagerData.wasMSDown = true;

		if (!isAllUp(1))
			theManagerData.wasARCserveDown = true;

		if (!isAllUp(128))
			theManagerData.wasAppletCommDown = true;

		// If the ARCserve daemon (bit 1) or ascommd (bit 128) is down, the three dependent
		// services are also marked as was-down, even when their own bits read up.
		if ( !isAllUp(1) || !isAllUp(128) )
 		{
			theManagerData.wasQSDown = theManagerData.wasDSDown = theManagerData.wasMSDown = true;
		}

		// whoChanged uses the same bit values as isAllUp. For example, if the queue scheduler and
		// the media server both flip, the mask is 0x10 | 0x20 = 0x30; if nothing changes, it is 0.
		whoChanged = 0;
		// These comparisons must run before the isXUp fields are overwritten below; otherwise
		// every pair would compare equal and the mask would stay 0.
		if (theManagerData.isQSUp != isAllUp(16))
		{
			Debug.out(888, new StringBuffer("CBDaemon::run() -> Queue Scheduler status changed from ").append(theManagerData.isQSUp).append(" to ").append(isAllUp(16)).append(" and wasDown is ").append(theManagerData.wasQSDown).toString());
			whoChanged |= 0x10;
		}

		if (theManagerData.isDSUp != isAllUp(64))
		{
			Debug.out(888, new StringBuffer("CBDaemon::run() -> Database Server status changed from ").append(theManagerData.isDSUp).append(" to ").append(isAllUp(64)).append(" and wasDown is ").append(theManagerData.wasDSDown).toString());
			whoChanged |= 0x40;
		}

		if (theManagerData.isMSUp != isAllUp(32))
		{
			Debug.out(888, new StringBuffer("CBDaemon::run() -> Media Server status changed from ").append(theManagerData.isMSUp).append(" to ").append(isAllUp(32)).append(" and wasDown is ").append(theManagerData.wasMSDown).toString());
			whoChanged |= 0x20;
		}
		if (theManagerData.isARCserveUp != isAllUp(1))
		{
			Debug.out(888, new StringBuffer("CBDaemon::run() -> ARCserve Daemon status changed from ").append(theManagerData.isARCserveUp).append(" to ").append(isAllUp(1)).append(" and wasDown is ").append(theManagerData.wasARCserveDown).toString());
			whoChanged |= 1;
		}
		if (theManagerData.isAppletCommUp != isAllUp(128) )
		{
			Debug.out(888, new StringBuffer("CBDaemon::run() -> ARCserve Ascommd status changed from ").append(theManagerData.isAppletCommUp).append(" to ").append(isAllUp(128)).append(" and wasDown is ").append(theManagerData.wasAppletCommDown).toString());
			whoChanged |= 0x80;
		}

		theManagerData.isQSUp = isAllUp(16);
		theManagerData.isDSUp = isAllUp(64);;
		theManagerData.isMSUp = isAllUp(32);
		theManagerData.isARCserveUp = isAllUp(1);
		theManagerData.isAppletCommUp = isAllUp(128);

      // theDataServer is refreshed only while the daemon is up; while it is down, the previous
      // value is kept.
      if (isAllUp(1) )
		{
         theManagerData.theDataServer = theManagerData.theArcToolBar.getDataServer();
		}

		// A service's menu items are updated only when its Start item exists. Start is enabled
		// while the service is down, and Pause/Stop while it is up.
		if (theManagerData.theStartQSMI != null)
		{
			theManagerData.theStartQSMI.setEnabled(!theManagerData.isQSUp);
			theManagerData.thePauseQSMI.setEnabled(theManagerData.isQSUp);
			theManagerData.theStopQSMI.setEnabled(theManagerData.isQSUp);
		}

		if (theManagerData.theStartDSMI != null)
		{
			theManagerData.theStartDSMI.setEnabled(!theManagerData.isDSUp);
			theManagerData.theStopDSMI.setEnabled(theManagerData.isDSUp);
		}

		if (theManagerData.theStartMSMI != null)
		{
			theManagerData.theStartMSMI.setEnabled(!theManagerData.isMSUp);
			theManagerData.theStopMSMI.setEnabled(theManagerData.isMSUp);
		}

		// Start All stays enabled unless every service is up, and Stop All unless every service is
		// down, so both are enabled when some services are up and some down.
		theManagerData.theStartAllMI.setEnabled(!isAllUp());
		theManagerData.theStopAllMI.setEnabled(!isAllDown());

		// notifyObservers is called on every run, even when the mask is 0.
		setChanged();
		notifyObservers(new Integer(whoChanged));
	}
}
