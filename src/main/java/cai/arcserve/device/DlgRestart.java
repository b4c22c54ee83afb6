/*
 * Confirms and carries out a restart of the Java daemon, then shows its progress. A card layout
 * switches between a "Restart" card with a confirmation label and a "Wait" card, which is filled
 * with an animation and an elapsed-time label only once a restart starts. The Yes press refuses
 * while an operation is pending and then calls restartServer. It then starts a thread that polls
 * arcToolBar.asmediadok() every half second: first while it returns 1, then while it returns -1,
 * before showing the Restart card again with hasRestarted set. After that, Yes calls recover() on
 * the panel, and the panel's daemon checkbox is disabled during the restart and re-enabled
 * afterwards.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.ImageFlipper;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DlgRestart extends DlgNButton implements ActionListener, Runnable
{
	Object context;
	SharedApplet theSharedApplet;

	Panel         waitPanel;
	ImageFlipper  imageFlipper;
	ArcToolBar    arcToolBar;
	int           mediaStatus;
	CardLayout    cardLayout;
	Panel         cardPanel;
	WMLabel       waitLabel;
	WMLabel       restartLabel;
	Thread        detectDaemonThread;
	/**
	 * Set only by run(); it switches the Yes button from starting a restart to calling recover().
	 */
	boolean       hasRestarted = false;

	public static int NBUTTON = 3;	// the number of buttons used

	public DlgRestart(Object context, Frame caller, String title, boolean modal)
	{
		super(context, caller, title, modal, NBUTTON, buildButtonLabels());
		init(context);
	}

	public static String[] buildButtonLabels()
	{
		String[] s = new String[3];

		// dialog button "Yes"
		s[0] = TopFrame.stringManager.getString("Yes");
		// dialog button "No"
		s[1] = TopFrame.stringManager.getString("No");
		// dialog button "Help"
		s[2] = TopFrame.stringManager.getString("Help");

		return s;
	}

	public void init(Object context)
	{
		this.context = context;
		setFont(GlobalSetting.getFont());

		//
		// Create card panel
		//
		cardPanel = new Panel();
		// cardLayout is stored here so actionPerformed and run() can switch cards by name.
		cardPanel.setLayout(cardLayout = new CardLayout());

		Panel restartPanel = new Panel();
		restartPanel.setLayout(new BorderLayout());

		//
		// Initialize the restart panel
		//
		restartLabel = new WMLabel(TopFrame.stringManager.getString("msgRestartService"));
		restartPanel.add("Center", restartLabel);

		Image imgRestart = MediaServer.server.quickImage("se_reset.gif");
		ImageCanvas imageCanvas = new ImageCanvas(imgRestart);
		restartPanel.add("North", imageCanvas);

		//
		// Initialize the wait panel
		//
		waitPanel = new Panel();
		waitPanel.setLayout(new BorderLayout());

		//
		// Add restart panel and wait panel to card panel
		//
		cardPanel.add("Restart", restartPanel);
		// The wait card stays empty until a restart succeeds.
		cardPanel.add("Wait", waitPanel);

		//
		// Add card panel to dialog
		//
		add("Center", cardPanel);

		//
		// Add window listener for handling window closing event
		//
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Yes disables the daemon checkbox, so closing the window re-enables it.
				if ( ((DmPanel)context).cbDaemon != null )
					((DmPanel)context).cbDaemon.setEnabled(true);
			}
		});

		//
		// Add button and tab sequence
		//
		addButtonTabSeq();

		setTabSeq();

		pack();
		setSize(getPreferredSize());

		//
		// Set button default focus
		//
		setButtonFocus(1);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if ( source == getButton(1) ) {
			// Yes/Ok button
			if ( hasRestarted == false ) {
				// A pending device operation blocks the restart; the message names its operation,
				// target, group and host, e.g. "... using X in Group G on H.".
				DeviceOperation pendingOp = DmPhysicalView.server(context).dmPhysicalQuery.getOperationPending();
				if ( pendingOp != null ) {
					String msg = "";
					msg += TopFrame.stringManager.getString("msgRestartFailed");
					msg += pendingOp.getOpString()
						+ " using "
						+ pendingOp.target
						+ " in Group "
						+ pendingOp.group
						+ " on "
						+ pendingOp.hostname
						+ ".";

					new MsgBox(this,
						// dialog title: "Device Manager"
						TopFrame.stringManager.getString("Device_Manager"),
						MsgBox.MsgTypeCancel,
						msg).setVisible(true);
					return;
				}
				// Disabled so a second press cannot start another restart while one is under way.
				getButton(1).setEnabled(false);

				//
				// Restart Java daemon process
				//

				theSharedApplet = ((DmPanel)context).theSharedApplet;
				if ( ((DmPanel)context).cbDaemon != null )
					((DmPanel)context).cbDaemon.setEnabled(false);
				// Any nonzero return undoes the disabling and leaves the Restart card shown.
				int ret = DmPhysicalView.server(context).dmPhysicalQuery.restartServer("Java");
				if ( ret != 0 ) {
					if ( ((DmPanel)context).cbDaemon != null )
						((DmPanel)context).cbDaemon.setEnabled(true);
					getButton(1).setEnabled(true);
					return;
				}

				//
				// Initialize wait panel
				//
				waitPanel.add("North", imageFlipper = new ImageFlipper(MediaServer.server.quickImage("mj_elaps.gif"), 1));
				imageFlipper.addImage("mj_g01.gif");
				imageFlipper.addImage("mj_g02.gif");
				imageFlipper.addImage("mj_g03.gif");
				imageFlipper.addImage("mj_g04.gif");
				imageFlipper.addImage("mj_g05.gif");
				imageFlipper.addImage("mj_g06.gif");
				imageFlipper.addImage("mj_g07.gif");
				imageFlipper.addImage("mj_g08.gif");
				imageFlipper.addImage("mj_g09.gif");

				waitLabel = new WMLabel(300, 100);
				waitLabel.setText(TopFrame.stringManager.getString("msgRestarting"));
				waitPanel.add("Center", waitLabel);
				// The components were added after pack(), so the container must be laid out again.
				validate();

				cardLayout.show(cardPanel, "Wait");

				arcToolBar = ((DmPanel)context).dmHeaderPanel.getArcToolBar();
				mediaStatus = arcToolBar.asmediadok();
			
				//
				// Create a monitoring daemon process status thread
				//
				if (detectDaemonThread == null) {
					detectDaemonThread = new Thread(this);
					detectDaemonThread.start();
				}

				return;
			}
			((DmPanel)context).recover();
			return;
		}
		else {
			// For buttons other than Yes after a completed restart, a still-running monitor thread
			// is stopped before the base class handles the event.
			if (hasRestarted) {
				if ( detectDaemonThread != null &&
					 detectDaemonThread.isAlive() )
					detectDaemonThread.stop();
			}
		}
		super.actionPerformed(e);
	}

	public String timeString(long msec)
	{
		// Seconds resolution drops the millisecond part.
		return timeString(msec, "s");
	}

	/**
	 * Each unit is added only when nonzero. For 3723500 ms this gives "1h", then "2m" from the
	 * 123500 ms left, then "3s" from 3500 ms. With "s" it returns "1h2m3s", while any resolution
	 * other than h, m or s also adds "500 ms". An input of 0 gives "".
	 */
	public String timeString(long msec, String resolution)
	{
		String t = new String("");
		long n;

		if ((n = (msec/1000/60/60)) != 0)	// hours
			t += n + "h";
		if (resolution.equalsIgnoreCase("h"))
			return t;
		msec = msec%(60*60*1000);

		if ((n = (msec/1000/60)) != 0)		// minutes
			t += n + "m";
		if (resolution.equalsIgnoreCase("m"))
			return t;
		msec = msec%(60*1000);

		if ((n = (msec/1000)) != 0)			// seconds
			t += n + "s";
		if (resolution.equalsIgnoreCase("s"))
			return t;
		msec = msec%1000;

		if (msec != 0)
			t += msec + " ms";
		return t;
	}

	/**
	 * Paints at once through the component's own Graphics; getGraphics returns null when the
	 * component is not displayable, and then nothing is drawn.
	 */
	public final void paintNow(Component c)
	{
		if (c != null) {
			Graphics g = c.getGraphics();
			if (g != null)
				c.paint(g);
		}
	}

	// Wait until the daemon process restart is done,
	// and then show the restart panel again
	public void run()
	{
		try {
			imageFlipper.flipFirst();
			long now = System.currentTimeMillis();
			long start = now;
			// time is the moment of the last label update, so the label and animation change at
			// most once a second while polling runs every 500 ms.
			long time = start;

			//
			// Wait for daemon process to exit
			//
			if (arcToolBar.asmediadok() == 1) {
				// Here now equals start, so the elapsed part is the empty string from
				// timeString(0).
				waitLabel.setText(TopFrame.stringManager.getString("msgWaitingExit") + "  \nElapsed time: " + timeString(now - start));
				validate();
			}
			while (arcToolBar.asmediadok() == 1) {
				if ((now = System.currentTimeMillis()) - time >= 1000) {
					time = now;
					imageFlipper.flipNext();
					waitLabel.setText(TopFrame.stringManager.getString("msgWaitingExit") + "  \nElapsed time: " + timeString(now - start));
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			//
			// Wait for daemon process to start
			//
			if (arcToolBar.asmediadok() == -1) {
				waitLabel.setText(TopFrame.stringManager.getString("msgWaitingRestart") + "  \nElapsed time: " + timeString(now - start));
				paintNow(waitLabel);
				try {
					// Close the communication channel
					DmPhysicalView.server(context).dmPhysicalQuery.cc.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				start = now;
			}			
			while (arcToolBar.asmediadok() == -1) {
				if ((now = System.currentTimeMillis()) - time >= 1000) {
					time = now;
					imageFlipper.flipNext();
					waitLabel.setText(TopFrame.stringManager.getString("msgWaitingRestart") + "  \nElapsed time: " + timeString(now - start));
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					// An interrupt is printed and polling goes on.
					ie.printStackTrace();
				}
			}

			// If polling ended on any value other than 1, the Wait card stays shown and Yes stays
			// disabled; the checkbox below is re-enabled in every case.
			if (arcToolBar.asmediadok() == 1) {
				hasRestarted = true;
				getButton(1).setEnabled(true);
				setButtonFocus(1);
				restartLabel.setText(TopFrame.stringManager.getString("msgYesRestart"));
				paintNow(restartLabel);
				cardLayout.show(cardPanel, "Restart");
			}
			if ( ((DmPanel)context).cbDaemon != null )
				((DmPanel)context).cbDaemon.setEnabled(true);
		} catch (Exception e) {
			// Any failure in the thread still re-enables the daemon checkbox.
			e.printStackTrace();
			if ( ((DmPanel)context).cbDaemon != null )
				((DmPanel)context).cbDaemon.setEnabled(true);
		}
	}
}
