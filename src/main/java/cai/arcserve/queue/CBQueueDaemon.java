package cai.arcserve.queue;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.common.ConsoleDialog;

/****************************************************************************
 *																			*
 * CBQueueDaemon
 ****************************************************************************
 * This class is the CA ArcServe Manager User Interface class for the
 * background process that determines when services go up and down.
 ****************************************************************************
 */

public class CBQueueDaemon extends ArcGuiUpdate
{

	// dialog control
	boolean wasDown = false;
	/**
	 * These flags keep each message from repeating on every poll. When services return and
	 * isAllUp(64) also holds, dbDown is cleared first, so recover() runs only once for that poll.
	 */
	boolean dbDown = false;

	// the main body of the applet which contains the panels
	QmPanel qmPanel;


	public CBQueueDaemon(QmPanel qmPanel)
	{

		this.qmPanel = qmPanel;
	}


	/**
	 * Clears both flags, so a service that is still down is reported again on the next run.
	 */
	public void clearState()
	{
		wasDown = false;
		dbDown = false;
	}


/*
 ****************************************************************************
 * CBQueueDaemon::run()
 ****************************************************************************
 * This method is called periodically.  It tells whether any database or
 * service is down.
 *
 * RETURNS: Nothing.
 ****************************************************************************
 */
	public void run()
	{

		// The parent must be a QmTopFrame or null; any other container makes this cast throw.
		QmTopFrame topFrame = (QmTopFrame) qmPanel.getParent();
		if (topFrame != null)
			topFrame.setMenuState(this);

		// see if all services are up
		if (!isAllUp(145))
		{
			// see if we hadn't been down
			if (!wasDown)
			{

				// remember that we were down
				wasDown = true;

				// display the message unless these services are up
				if (!isAllUp(16))
				{
					// Only the first failed poll of an outage reaches here. The message is skipped
					// while isAllUp(16) holds, but wasDown is set either way.
					ConsoleDialog.addMsg(qmPanel.managerName + QmTopFrame.stringManager.getString("msgColon")
						+ QmTopFrame.stringManager.getString("msgServiceDown"));
				}
			}

		}
		else // all services are up
		{

			// see if we had been down
			if (wasDown)
			{
				// forget that we had been down
				wasDown = false;

				// see if the database came up with the database service
				if (isAllUp(64))
					dbDown = false;

				// notify the user
				ConsoleDialog.addMsg(qmPanel.managerName + QmTopFrame.stringManager.getString("msgColon")
					+ QmTopFrame.stringManager.getString("msgServiceUp"));

				// recover
				qmPanel.recover();
			}

			// see if the database service is up
			if (!isAllUp(64))
			{
				// see if we hadn't been noted as being down
				if (!dbDown)
				{
					// remember that we were down
					dbDown = true;

					// display the message
					ConsoleDialog.addMsg(qmPanel.managerName + QmTopFrame.stringManager.getString("msgColon")
						+ QmTopFrame.stringManager.getString("msgDatabaseDown"));
				}

			}
			else // database service is up
			{

				// see if we had been down
				if (dbDown)
				{
					// forget that we had been down
					dbDown = false;

					// notify the user
					ConsoleDialog.addMsg(qmPanel.managerName + QmTopFrame.stringManager.getString("msgColon")
						+ QmTopFrame.stringManager.getString("msgDatabaseUp"));

					// recover
					qmPanel.recover();
				}
			}
		}
	}
}
