/*
 * Builds and runs the dialog for formatting the media in the selected device. init reads that
 * media from whichever view the owning panel shows, fills in the name, expiry date and serial
 * number, and checks its database record. Media still in a save set ends init early with a
 * message. Otherwise the pool lookup sets the tape rotation panel to Write or Read mode.
 * actionPerformed checks the typed name, then calls yes() at once or through a ConfirmDialog that
 * calls back yes() or no(). yes() needs the event that actionPerformed saved in theActionEvent.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.lang.PString;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;

public class DlgFormat extends DlgNButton
	implements YesNoAction
{

	PnlNewMedia pnlNewMedia;
	PnlTapeRotation pnlTapeRotation;
	Object context;
	/**
	 * Media currently in the device, or null when the view reports none; actionPerformed uses it
	 * to decide whether to confirm, and yes() passes it to formatMedia.
	 */
	Media m;
	/**
	 * Saved by actionPerformed so that yes(), which may run later from the confirmation dialog,
	 * can hand the original button event to the superclass.
	 */
	ActionEvent theActionEvent;
	public static final int NBUTTON = 3;

	public DlgFormat(Object context, Frame parent, String title, boolean modal)
	{
		super(context, parent, title, modal, 3, null);
		init(context, title);
	}

	public void init(Object dmContext, String title)
	{
		context = dmContext;
		Panel panel = new Panel();
		panel.setLayout(new PillarLayout());
		// Both branches call getDeviceMedia; only the server object differs with the view.
		if (((DmPanel)dmContext).isPhysicalView())
			m = DmPhysicalView.server(dmContext).getDeviceMedia();
		else
			m = DmLogicalView.server(dmContext).getDeviceMedia();
		pnlNewMedia = new PnlNewMedia(TopFrame.stringManager.getString("New_Media"));
		// A blank tape gets an empty name field, so the user must type a name before button 1 goes
		// through.
		pnlNewMedia.getTextField().setText(m != null && !m.isBlank() ? m.name : "");
		if (m != null)
			pnlNewMedia.setExpDate(m.defaultExpDate());
		else
			pnlNewMedia.setExpDate(new Date());
		panel.add(pnlNewMedia);
		pnlTapeRotation = new PnlTapeRotation(dmContext, TopFrame.stringManager.getString("Overwrite_Serial_Number"));
		pnlTapeRotation.setEnabled(true);
		pnlTapeRotation.getSerialNoField().setText(m == null ? "" : m.serialNo);
		panel.add(pnlTapeRotation);
		ASDB_MediaPool mediaPool = null;
		// NA is the default pool choice; yes() turns it back into a null pool name.
		pnlTapeRotation.getChoiceMediaPool().select(TopFrame.stringManager.getString("NA"));
		if (m != null)
		{
			ASDB_Media dbMedia;
			// The database record is looked up through the physical view's query object in both
			// views; no record means Write mode.
			if ((dbMedia = DmPhysicalView.server(dmContext).dmPhysicalQuery.getDBMedia(m)) != null)
			{
				try
				{
					// Media that still belongs to a save set must not be formatted
					if (dbMedia.inSaveSet().intValue() != 0)
					{
						(new MsgBox(title, MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgMediaInSaveSet"))).setVisible(true);
						// The record is released and init returns before the panel, tab order and
						// size are set up.
						dbMedia.destructor();
						setGood(false);
						((DmPanel)dmContext).unregisterDialog(this);
						return;
					}
				}
				catch (Exception ignored) { }
				try
				{
					mediaPool = dbMedia.getMediaPool();
					dbMedia.destructor();
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
					pnlTapeRotation.setMode("Write");
				}
				// Media with no pool puts the rotation panel in Write mode; pooled media shows
				// Read mode with its pool name and serial number.
				if (mediaPool == null)
					pnlTapeRotation.setMode("Write");
				else
				{
					pnlTapeRotation.setMode("Read");
					// PString receives the pool name from get; if get fails and leaves value null,
					// NA is shown instead.
					PString poolName = new PString();
					try
					{
						mediaPool.get(poolName);
					}
					catch (Exception exception)
					{
						exception.printStackTrace();
					}
					if (poolName.value == null)
						pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
					else
						pnlTapeRotation.displayMediaPool(poolName.value);
					pnlTapeRotation.displaySerialNum(m.serialNo);
				}
			} else
			{
				pnlTapeRotation.setMode("Write");
			}
		} else
		{
			// With no media in the device there is no pool, so Read mode shows NA.
			pnlTapeRotation.setMode("Read");
			pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
			pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
		}
		this.add("Center", panel);
		// Buttons go into the tab order first, then the fields in screen order; setTabSeq applies
		// the list.
		addButtonTabSeq();
		addTabSeq(pnlNewMedia.getTextField());
		addTabSeq(pnlNewMedia.getDateSpinner().getSpinnerText());
		addTabSeq(pnlTapeRotation.getCheckbox());
		addTabSeq(pnlTapeRotation.getChoiceMediaPool());
		addTabSeq(pnlTapeRotation.getSerialNoField());
		setTabSeq();
		pack();
		setSize(getPreferredSize());
		pnlNewMedia.getTextField().requestFocus();
	}

	public void yes()
	{
		String poolName = pnlTapeRotation.getChoiceMediaPool().getSelectedItem();
		// The NA entry means no pool, and formatMedia receives null for it.
		if (poolName.equals(TopFrame.stringManager.getString("NA")))
			poolName = null;
		String serialNo = pnlTapeRotation.getSerial();
		// The rotation panel is cleaned up here, just as on the button 2 path, before formatting
		// starts.
		pnlTapeRotation.cleanup();
		if (((DmPanel)context).isPhysicalView())
			DmPhysicalView.server(context).formatMedia(pnlNewMedia.getName(), pnlNewMedia.getExpDate(), serialNo, poolName, m);
		else
			DmLogicalView.server(context).formatMedia(pnlNewMedia.getName(), pnlNewMedia.getExpDate(), serialNo, poolName, m);
		// Finishes the original button 1 press through the superclass, which actionPerformed held
		// back on this path.
		super.actionPerformed(theActionEvent);
	}

	/**
	 * Declining the confirmation does nothing, so super.actionPerformed is not called for that
	 * press.
	 */
	public void no()
	{
	}

	public void actionPerformed(ActionEvent event)
	{
		theActionEvent = event;
		Object source = event.getSource();
		// Button 2 cleans up and falls through to the superclass; button 1 always returns from
		// inside its block.
		if (getButtonNo(source) == 2)
			pnlTapeRotation.cleanup();
		else
		if (getButtonNo(source) == 1)
		{
			String tapeName = pnlNewMedia.getName();
			if (tapeName == null || tapeName.length() == 0)
			{
				(new MsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgInputMediaName"))).setVisible(true);
				return;
			}
			// Names containing "*" or equal to a reserved status name such as Media.SC_BLANK_TAPE
			// are refused; for example "Week*1" shows the illegal-name message.
			if (tapeName.indexOf("*") != -1 || tapeName.equals(Media.SC_BLANK_TAPE) || tapeName.equals(Media.SC_EMPTY_SLOT) || tapeName.equals(Media.SC_NO_MEDIA_IN_DRIVE) || tapeName.equals(Media.SC_CLEANING_TAPE) || tapeName.equals(Media.SC_UNREADABLE_MEDIA) || tapeName.equals(Media.SC_UNKNOWN_SLOT))
			{
				(new MsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgIllegalMediaName"))).setVisible(true);
				return;
			}
			// Blank or absent media is formatted without asking; named media needs the user to
			// confirm overwriting it.
			if (m == null || m.isBlank())
			{
				yes();
				return;
			} else
			{
				ConfirmDialog confirmDialog = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), TopFrame.stringManager.getString("msgConfirmFormat"), this);
				confirmDialog.setVisible(true);
				return;
			}
		}
		super.actionPerformed(event);
	}
}
