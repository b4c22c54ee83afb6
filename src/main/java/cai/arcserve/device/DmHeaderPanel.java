/*
 * Builds the device-manager toolbar header: a host chooser plus two alternative button sets, one
 * for standalone devices and one for changers, each held as a named panel in an ArcToolBar and
 * swapped with show. init wires every button to this panel as its listener, shows the non-changer
 * set first, and starts its buttons and the TopFrame menu items disabled. Callers pick a set with
 * setNonChangerButtons or setChangerButtons, then call enableButtons with a DEVICE_ constant,
 * which acts on whichever set is on screen. actionPerformed maps a click to the matching dialog,
 * titled from TopFrame's string manager and parented on the nearest enclosing Frame.
 */
package cai.arcserve.device;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.StatusImageButton;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import fennelix.mct.MlTree;

/**
 * Acts as the ActionListener for all of its own buttons, so one actionPerformed dispatches every
 * click by comparing the event source.
 */
public class DmHeaderPanel extends Panel implements ActionListener
{
	// device states
	public static final int DEVICE_READY = 1;
	/**
	 * Values passed to enableButtons; the changer branch there has no case for DEVICE_EMPTY or
	 * DEVICE_IS_PART_OF_CHANGER.
	 */
	public static final int DEVICE_BUSY = 2;
	public static final int DEVICE_EMPTY = 3;
	public static final int DEVICE_IS_PART_OF_CHANGER = 4;
	public static final int DEVICE_DISCONNECT = 5;

	/**
	 * Most actions exist twice, once per button set (for example btnFormat and btnChangerFormat),
	 * because the two sets are separate panels; retension, eject and compression belong only to
	 * the non-changer set, while mount, load, import/export and clean belong only to the changer
	 * set.
	 */
	StatusImageButton btnConfiguration;
	StatusImageButton btnChangerConfiguration;
	StatusImageButton btnCopy;
	StatusImageButton btnChangerCopy;
	StatusImageButton btnFormat;
	StatusImageButton btnChangerFormat;
	StatusImageButton btnErase;
	StatusImageButton btnChangerErase;
	StatusImageButton btnRetension;
	StatusImageButton btnEject;
	StatusImageButton btnCompression;
	StatusImageButton btnImportExport;
	StatusImageButton btnMountDismount;
	StatusImageButton btnLoadUnload;
	StatusImageButton btnCleanTape;

	/**
	 * Loaded once when the class loads, through the shared MediaServer.server, and reused by both
	 * button sets, so a changer button and its non-changer twin show the same picture.
	 */
	static Image imgCopy = MediaServer.server.quickImage("dm_tcopy.gif");
	static Image imgConfiguration = MediaServer.server.quickImage("dm_tbar1.gif|1");
	static Image imgFormat = MediaServer.server.quickImage("dm_tbar1.gif|2");
	static Image imgErase = MediaServer.server.quickImage("dm_tbar1.gif|3");
	static Image imgRetension = MediaServer.server.quickImage("dm_tbar1.gif|4");
	static Image imgEject = MediaServer.server.quickImage("dm_tbar1.gif|6");
	static Image imgCompression = MediaServer.server.quickImage("dm_tbar1.gif|5");
	static Image imgImportExport = MediaServer.server.quickImage("dm_tbar1.gif|10");
	static Image imgMountDismount = MediaServer.server.quickImage("dm_tbar1.gif|9");
	static Image imgLoadUnload = MediaServer.server.quickImage("dm_ldt.gif");
	static Image imgCleanTape = MediaServer.server.quickImage("dm_tbar1.gif|11");

	public Choice hostChoice;
	ArcToolBar pnlToolBar;
	Panel pnlToolBarNonChanger;
	Panel pnlToolBarChanger;

	Frame parentFrame;
	Object context;
	/**
	 * Stays null until the first setNonChangerButtons or setChangerButtons call, so that first
	 * call always runs show even though init already showed the non-changer set; afterwards it
	 * holds only Boolean.TRUE or Boolean.FALSE.
	 */
	Boolean showChangerButton;
	
	public DmHeaderPanel(Object context)
	{
	    init(context);
	}
	 
	public ArcToolBar getArcToolBar() {
		return pnlToolBar;
	}
	
	public String getSelectedHost() {
		return hostChoice.getSelectedItem();
	}
	
	public void selectHost(String host) {
		hostChoice.select(host);
	}
	
	/**
	 * Climbs the container chain until it finds a Frame; if the panel is not inside one, it logs
	 * and returns null, and the dialogs are then built with a null parent.
	 */
	protected Frame getParentFrame()
	{
		Container c = this;
		while (true)
		{
			if (c == null)
			{
				Debug.out(Debug.DEVICE, "null point");
				return null;
			}
			else if (c instanceof Frame)
				return (Frame)c;
			else
				c = c.getParent();
		}
	}

	// initialize the header panel

	protected void init(Object context)
	{
		this.context = context;

		setBackground(Color.lightGray);
		// context must be a DmPanel, since it is cast here and in several later steps; any other
		// object throws ClassCastException.
		pnlToolBar = new ArcToolBar((DmPanel)context, ((DmPanel)context).theSharedApplet);

		// add host list
		hostChoice = pnlToolBar.getChoice();
		selectHost(((DmPanel)context).theSharedApplet.getDefaultHost());

		// The buttons added after each addPanel call are grouped under that name, which show later
		// uses to pick the visible set.
		pnlToolBar.addPanel("NonChanger");
		btnConfiguration = pnlToolBar.addButton(imgConfiguration, TopFrame.stringManager.getString("Device_Group_Configuration"));
		btnConfiguration.addActionListener(this);
		pnlToolBar.addSeparator();
		btnFormat = pnlToolBar.addButton(imgFormat, TopFrame.stringManager.getString("Format"));
		btnFormat.addActionListener(this);
		btnErase = pnlToolBar.addButton(imgErase, TopFrame.stringManager.getString("Erase"));
		btnErase.addActionListener(this);
		btnCopy = pnlToolBar.addButton(imgCopy, TopFrame.stringManager.getString("Media_Copy"));
		btnCopy.addActionListener(this);
		btnRetension = pnlToolBar.addButton(imgRetension, TopFrame.stringManager.getString("Retension"));
		btnRetension.addActionListener(this);
		btnCompression = pnlToolBar.addButton(imgCompression, TopFrame.stringManager.getString("Compression"));
		btnCompression.addActionListener(this);
		btnEject = pnlToolBar.addButton(imgEject, TopFrame.stringManager.getString("Eject"));
		btnEject.addActionListener(this);
		
		pnlToolBar.addPanel("Changer");
		btnChangerConfiguration = pnlToolBar.addButton(imgConfiguration, TopFrame.stringManager.getString("Device_Group_Configuration"));
		// The separator comes before the listener registration here but after it in the
		// non-changer set; the order of these two calls has no effect on the layout.
		pnlToolBar.addSeparator();
		btnChangerConfiguration.addActionListener(this);
		btnChangerFormat = pnlToolBar.addButton(imgFormat, TopFrame.stringManager.getString("Format"));
		btnChangerFormat.addActionListener(this);
		btnChangerErase = pnlToolBar.addButton(imgErase, TopFrame.stringManager.getString("Erase"));
		btnChangerErase.addActionListener(this);
		btnChangerCopy = pnlToolBar.addButton(imgCopy, TopFrame.stringManager.getString("Media_Copy"));
		btnChangerCopy.addActionListener(this);
		btnMountDismount = pnlToolBar.addButton(imgMountDismount, TopFrame.stringManager.getString("Mount_Dismount"));
		btnMountDismount.addActionListener(this);
		btnLoadUnload = pnlToolBar.addButton(imgLoadUnload, TopFrame.stringManager.getString("Load_Unload"));
		btnLoadUnload.addActionListener(this);
		btnImportExport = pnlToolBar.addButton(imgImportExport, TopFrame.stringManager.getString("Import_Export"));
		btnImportExport.addActionListener(this);
		btnCleanTape = pnlToolBar.addButton(imgCleanTape, TopFrame.stringManager.getString("Clean"));
		btnCleanTape.addActionListener(this);

		// The non-changer set is visible first, so the first enableButtons call after init goes to
		// its branch.
		pnlToolBar.show("NonChanger");       
		setLayout(new BorderLayout());
		add("Center", pnlToolBar);

		// Only the non-changer buttons are disabled here; the changer-only buttons keep their
		// default state until enableButtons runs with the changer set showing, while all eleven
		// menu items, changer ones included, start disabled.
		btnCopy.setEnabled(false);
		btnConfiguration.setEnabled(false);
		btnFormat.setEnabled(false);
		btnErase.setEnabled(false);
		btnRetension.setEnabled(false);
		btnEject.setEnabled(false);
		btnCompression.setEnabled(false);
		// The TopFrame is taken from the DmPanel context, so that panel's topFrame must already be
		// set before this panel is built.
		TopFrame topFrame = ((DmPanel)context).topFrame;
		topFrame.miCopy.setEnabled(false);
		topFrame.miConfiguration.setEnabled(false);
		topFrame.miFormat.setEnabled(false);
		topFrame.miErase.setEnabled(false);
		topFrame.miRetension.setEnabled(false);
		topFrame.miEject.setEnabled(false);
		topFrame.miCompression.setEnabled(false);
		topFrame.miMountDismount.setEnabled(false);
		topFrame.miLoadUnload.setEnabled(false);
		topFrame.miImportExport.setEnabled(false);
		topFrame.miClean.setEnabled(false);
	}

	public void setNonChangerButtons()
	{
		// Comparing references with != works because only the Boolean.TRUE and Boolean.FALSE
		// constants are ever stored, so show runs only when the set really changes.
		if (showChangerButton != Boolean.FALSE)
		{
			Debug.out(Debug.DEVICE, "show device buttons");
			showChangerButton = Boolean.FALSE;
			pnlToolBar.show("NonChanger");
		}
	}

	public void setChangerButtons()
	{
		if (showChangerButton != Boolean.TRUE)
		{
			Debug.out(Debug.DEVICE, "show changer buttons");
			showChangerButton = Boolean.TRUE;
			pnlToolBar.show("Changer");
		}
	}

	/**
	 * The call has an effect only while the button is on screen; when the changer set is showing,
	 * or the panel is not displayed, the request is dropped and is not replayed later.
	 */
	public void enableRetension(boolean ok)
	{
		if (btnRetension.isShowing())
		{
			if (ok)
				btnRetension.setEnabled(true);
			else
				btnRetension.setEnabled(false);

		}
	}

	public void enableCompression(boolean ok)
	{
		if (btnCompression.isShowing())
		{
			if (ok)
				btnCompression.setEnabled(true);
			else
				btnCompression.setEnabled(false);
		}
	}
	
	/**
	 * btnImportExport lives in the changer set, so this works only while that set is visible;
	 * enableButtons also turns it off when a changer is in the DEVICE_DISCONNECT state.
	 */
	public void enableImportExport(boolean ok)
    {
		if (btnImportExport.isShowing())
		{
			if (ok)
				btnImportExport.setEnabled(true);
			else
				btnImportExport.setEnabled(false);
		}
    }
	
	/**
	 * The isShowing checks choose the set: non-changer first, then changer; if neither copy button
	 * is on screen, nothing changes.
	 */
	public void enableButtons(int state)
	{
		if (btnCopy.isShowing())
		{
			// Copy and configuration are turned on for every state and then turned off again in
			// the DEVICE_DISCONNECT case, so the case order below matters.
			btnCopy.setEnabled(true);
			btnConfiguration.setEnabled(true);

			// Example: DEVICE_DISCONNECT turns off copy, configuration, retension and compression,
			// then falls through to also turn off format, erase and eject. DEVICE_READY never
			// turns on retension or compression; those are left to enableRetension and
			// enableCompression. A value outside 1 to 5 enables only copy and configuration.
			switch (state)
			{
				case DEVICE_READY:
					btnFormat.setEnabled(true);
					btnErase.setEnabled(true);
					btnEject.setEnabled(true);
					break;
				case DEVICE_DISCONNECT:
					btnCopy.setEnabled(false);
					btnConfiguration.setEnabled(false);
					btnRetension.setEnabled(false);
					btnCompression.setEnabled(false);
					// fall through
				case DEVICE_BUSY:
				case DEVICE_EMPTY:
					btnFormat.setEnabled(false);
					btnErase.setEnabled(false);
					btnEject.setEnabled(false);
					break;
				case DEVICE_IS_PART_OF_CHANGER:
					btnFormat.setEnabled(true);
					btnErase.setEnabled(true);
					btnEject.setEnabled(false);
					break;
			}
		}
		else if (btnChangerCopy.isShowing())
		{
			btnChangerCopy.setEnabled(true);
			btnChangerConfiguration.setEnabled(true);

			// With no case for DEVICE_EMPTY or DEVICE_IS_PART_OF_CHANGER, those states enable copy
			// and configuration and leave the other changer buttons as they were. btnImportExport
			// is only ever disabled here, on DEVICE_DISCONNECT; enabling it again is left to
			// enableImportExport.
			switch (state)
			{
				case DEVICE_READY:
					btnChangerFormat.setEnabled(true);
					btnChangerErase.setEnabled(true);
					btnMountDismount.setEnabled(true);
					btnLoadUnload.setEnabled(true);
					btnCleanTape.setEnabled(true);
					break;
				case DEVICE_DISCONNECT:					
					btnChangerCopy.setEnabled(false);
					btnChangerConfiguration.setEnabled(false);
					btnImportExport.setEnabled(false);
					// fall through
				case DEVICE_BUSY:
					btnChangerFormat.setEnabled(false);
					btnChangerErase.setEnabled(false);
					btnMountDismount.setEnabled(false);
					btnLoadUnload.setEnabled(false);
					btnCleanTape.setEnabled(false);
					break;
			}
		}
	}

	// handle button click events

	public void actionPerformed(ActionEvent e)
	{
		// Each changer button and its non-changer twin share a branch where they open the same
		// dialog class; format and erase have separate branches with changer-specific dialogs.
		Object source = e.getSource();
		DlgCopy dlgCopy;
		DlgConfiguration dlgConfiguration;
		DlgFormat dlgFormat;
		DlgFormatChanger dlgFormatChanger;
		DlgErase dlgErase;
		DlgEraseChanger dlgEraseChanger;
		DlgRetension dlgRetension;
		DlgEject dlgEject;
		DlgCompression dlgCompression;
		DlgImportExport dlgImportExport;
		DlgMountDismount dlgMountDismount;
		DlgLoadUnload dlgLoadUnload;
		DlgCleanTape dlgCleanTape;

		if (source == btnCopy || source == btnChangerCopy)
		{
			Debug.out(Debug.DEVICE, "Copy");
			// The parent frame is looked up again on every click and stored in the field, so it
			// follows the panel if it has been moved into another frame.
			parentFrame = getParentFrame();
			// The title adds the selected host in brackets, for example "Media Copy [hostA]";
			// getSelectedItem gives null if the chooser has no items.
			dlgCopy = new DlgCopy(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Media_Copy") + " [" + hostChoice.getSelectedItem() + "]",
				false);
			dlgCopy.setVisible(true);
		}
		else if (source == btnConfiguration || source == btnChangerConfiguration)
		{
			Debug.out(Debug.DEVICE, "Configuration");
			parentFrame = getParentFrame();
			dlgConfiguration = new DlgConfiguration(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Device_Group_Configuration"),
				false);
			
			((DmPanel)context).dc = dlgConfiguration;
			// The dialog is stored on the DmPanel before it is shown, so code reached through the
			// context can find the open configuration dialog.
			dlgConfiguration.setVisible(true);
			// For each configuration tree, the current row r is saved, row 0 is selected, and then
			// r is selected again with focus on its first column. With no prior selection, r is -1
			// and row 0 stays selected.
			MlTree t = DmLogicalView.server(context).treeDevConfig;
			int r = t.getSelectedRow();
			t.selectRow(0, true);
			if ( r != -1 )
			{
				t.selectRow(r, true);
				t.setFocus(r, 0);				
			}
			t = DmLogicalView.server(context).treeChgConfig;
			r = t.getSelectedRow();
			t.selectRow(0, true);
			if ( r != -1 )
			{
				t.selectRow(r, true);
				t.setFocus(r, 0);				
			}
		}
		else if (source == btnFormat)
		{
			Debug.out(Debug.DEVICE, "Format");
			parentFrame = getParentFrame();
			dlgFormat = new DlgFormat(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Format"),
				false);
			// The non-changer format and erase dialogs are shown only when isGood reports success;
			// their changer counterparts are shown without that check.
			if (dlgFormat.isGood())
				dlgFormat.setVisible(true);
		}
		else if (source == btnChangerFormat)
		{
			Debug.out(Debug.DEVICE, "Format");
			parentFrame = getParentFrame();
			dlgFormatChanger = new DlgFormatChanger(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Format"),
				false);
			dlgFormatChanger.setVisible(true);
		}
		else if (source == btnErase)
		{
			Debug.out(Debug.DEVICE, "Erase");
			parentFrame = getParentFrame();
			dlgErase = new DlgErase(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Erase"),
				false);
			if (dlgErase.isGood())
				dlgErase.setVisible(true);

		}
		else if (source == btnChangerErase)
		{
			Debug.out(Debug.DEVICE, "Erase");
			parentFrame = getParentFrame();
			dlgEraseChanger = new DlgEraseChanger(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Erase"),
				false);
			dlgEraseChanger.setVisible(true);
		}
		else if (source == btnRetension)
		{
			Debug.out(Debug.DEVICE, "Retension");
			parentFrame = getParentFrame();
			dlgRetension = new DlgRetension(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Retension"),
				false);
			dlgRetension.setVisible(true);
		}
		else if (source == btnEject)
		{
			Debug.out(Debug.DEVICE, "Eject");
			parentFrame = getParentFrame();
			dlgEject = new DlgEject(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Eject"),
				false);
			dlgEject.setVisible(true);
		}
		else if (source == btnCompression)
		{
			Debug.out(Debug.DEVICE, "Compression");
			parentFrame = getParentFrame();
			dlgCompression = new DlgCompression(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Compression"),
				false);
			dlgCompression.setVisible(true);
		}
		else if (source == btnImportExport)
		{
			Debug.out(Debug.DEVICE, "Import/Export");
			parentFrame = getParentFrame();
			dlgImportExport = new DlgImportExport(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Import_Export"),
				false);
			dlgImportExport.setVisible(true);
		}
		else if (source == btnMountDismount)
		{
			Debug.out(Debug.DEVICE, "Mount/Dismount");
			parentFrame = getParentFrame();
			dlgMountDismount = new DlgMountDismount(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Mount_Dismount"),
				false);
			dlgMountDismount.setVisible(true);
		}
		else if (source == btnLoadUnload)
		{
			Debug.out(Debug.DEVICE, "Load/Unload");
			parentFrame = getParentFrame();
			dlgLoadUnload = new DlgLoadUnload(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Load_Unload"),
				false);
			dlgLoadUnload.setVisible(true);
		}
		else if (source == btnCleanTape)
		{
			// As in every branch, a new dialog object is built on each click.
			parentFrame = getParentFrame();
			dlgCleanTape = new DlgCleanTape(
				context,
				parentFrame,
				TopFrame.stringManager.getString("Clean"),
				false);
			dlgCleanTape.setVisible(true);
		}
	}
}
