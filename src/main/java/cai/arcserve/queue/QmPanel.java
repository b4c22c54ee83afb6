/*
 * Builds the job status panel: a header with a host choice, a group tree with group-editing
 * buttons, and a job grid, all talking to the server through one ClientComm. init wires the group
 * and job views to that connection, and recover closes dialogs, frames and sessions, reconnects
 * and hands the new connection to both views, while destroy closes the sessions. Tree and grid
 * events come in through groupTreeEvent and jobGridEvent, which set button and header state and
 * retarget a single shared monitor frame. Dialogs registered through registerWindow are counted so
 * the panel stays disabled while any DlgNButton is open, and a license edition equal to
 * OEM_EDITION disables the tree and hides the group configuration buttons.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlGridEvent;

public class QmPanel extends TopPanel implements ActionListener, ItemListener
{
	/**
	 * Runs once when the class is loaded, asking the shared media server for two images before any
	 * panel is built.
	 */
	static 
	{
		// preload gif
		MediaServer.server.quickImage("mswrksta.gif|0");
		MediaServer.server.quickImage("toolbar3.gif|3");
	}

	public final static int					OEM_EDITION = 4;

	public QmGroupView							qmGroupView;
	public QmJobView							qmJobView;
	
	/**
	 * May stay null; setActivateMenu checks it before forwarding.
	 */
	QmTopFrame										topFrame = null;
	
	// frames
	FrmMonitor										monitorFrame;
    FrmHistory                                      historyFrame;

	boolean											monitorEnable = false;

	Frame											parentFrame;

	QmHeaderPanel									qmHeaderPanel;
	PanedPanel										qmPanedPanel;
	Panel											pnlQView, pnlQTree;
	Panel											pnlConfigure;
	LabelPanel										pnlConfigureGuts;
	PnlJobGrid										jobStatusPanel;
	Button											btnAddNewGroup, btnAddNewMember, btnRenameGroup, btnDelete;

	// hashtables
	Hashtable										filterHash = new Hashtable();
	Hashtable										logTable = new Hashtable();
	/**
	 * Cleared by recover before the views are refilled from the new connection.
	 */
	Hashtable										scTable = new Hashtable();
	Hashtable										scTableBg = new Hashtable();

	// communication to the server
	ClientComm										cc;
	/**
	 * Host and port are kept so that recover can open a fresh ClientComm to the same server.
	 */
	String											host;
	int												port;
	
	// helpdir
	HelpDir											helpDir;

	// registered dialogs
	Vector											winVector = new Vector();
	
	// shared applet
	SharedApplet									theSharedApplet;
	
	// modality counter
	int												modalCount;

	// gui update
	CBQueueDaemon									cbQueueDaemon;
	/**
	 * Connection-failure callback handed to each ClientComm; it is kept disabled while a
	 * connection and its views are being set up.
	 */
	CBClientFail									cbClientFail;
	
	// console msg prefix
	String											managerName = QmTopFrame.stringManager.getString("Job_Status_Manager");

	/**
	 * Builds the panel through init, then starts the background image preload only for the first
	 * instance, since firstTime is static and cleared here.
	 */
	public QmPanel(SharedApplet theSharedApplet, String label, String host, int port, QmTopFrame topFrame)
	{
		super(label);
		init(theSharedApplet, host, port, topFrame);
		
		//  use this one time only
		if (firstTime) 
		{
			firstTime = false;
			preloadImages();
		} // end firstTime
		
	}
	
	// Preload the job status images in a background thread.
	public void preloadImages()
	{
		// All names are queued before the loader's thread starts, so the constructor returns
		// without waiting for the images.
		ImagePreloader imgLoader = new ImagePreloader();
		imgLoader.addImage("mj_b01.gif");
		imgLoader.addImage("mj_b02.gif");
		imgLoader.addImage("mj_b03.gif");
		imgLoader.addImage("mj_b04.gif");
		imgLoader.addImage("mj_b05.gif");
		imgLoader.addImage("mj_b06.gif");
		imgLoader.addImage("mj_b07.gif");
		imgLoader.addImage("mj_b08.gif");
		imgLoader.addImage("mj_b09.gif");
		imgLoader.addImage("mj_b10.gif");
		imgLoader.addImage("mj_b11.gif");
		imgLoader.addImage("mj_b12.gif");
		imgLoader.addImage("mj_b13.gif");
		imgLoader.addImage("mj_b14.gif");
		imgLoader.addImage("mj_b15.gif");
		imgLoader.addImage("mj_b16.gif");

		imgLoader.addImage("mj_p01.gif");
		imgLoader.addImage("mj_p02.gif");
		imgLoader.addImage("mj_p03.gif");
		imgLoader.addImage("mj_p04.gif");
		imgLoader.addImage("mj_p05.gif");
		imgLoader.addImage("mj_p06.gif");
		imgLoader.addImage("mj_p07.gif");
		imgLoader.addImage("mj_p08.gif");
		imgLoader.addImage("mj_p09.gif");

		imgLoader.addImage("mj_c01.gif");
		imgLoader.addImage("mj_c02.gif");
		imgLoader.addImage("mj_c03.gif");
		imgLoader.addImage("mj_c04.gif");
		imgLoader.addImage("mj_c05.gif");
		imgLoader.addImage("mj_c06.gif");
		imgLoader.addImage("mj_c07.gif");
		imgLoader.addImage("mj_c08.gif");

		imgLoader.addImage("mj_s01.gif");
		imgLoader.addImage("mj_s02.gif");
		imgLoader.addImage("mj_s03.gif");
		imgLoader.addImage("mj_s04.gif");
		imgLoader.addImage("mj_s05.gif");
		imgLoader.addImage("mj_s06.gif");
		imgLoader.addImage("mj_s07.gif");
		imgLoader.addImage("mj_s08.gif");

		imgLoader.addImage("mj_r01.gif");
		imgLoader.addImage("mj_r02.gif");
		imgLoader.addImage("mj_r03.gif");
		imgLoader.addImage("mj_r04.gif");
		imgLoader.addImage("mj_r05.gif");
		imgLoader.addImage("mj_r06.gif");
		imgLoader.addImage("mj_r07.gif");
		imgLoader.addImage("mj_r08.gif");
		imgLoader.addImage("mj_r09.gif");
		imgLoader.addImage("mj_r10.gif");
		imgLoader.addImage("mj_r11.gif");
		imgLoader.addImage("mj_r12.gif");
		imgLoader.addImage("mj_r13.gif");
		imgLoader.addImage("mj_r14.gif");
		imgLoader.addImage("mj_r15.gif");
		imgLoader.addImage("mj_r16.gif");
		Thread t = new Thread(imgLoader);
		t.start();
	}
	
	/**
	 * Any exception is printed and swallowed, so a failure part way through leaves later fields
	 * null and the panel partly built.
	 */
	protected void init(SharedApplet theSharedApplet, String host, int port, QmTopFrame topFrame)
	{
		try
		{
			// record name and port
			this.host = host;
			this.port = port;
			this.theSharedApplet = theSharedApplet;
			this.topFrame = topFrame;
			theSharedApplet.initHelpDir("queue help index");
			helpDir = theSharedApplet.getHelpDir("queue help index");
		
			setBackground(Color.lightGray);
		
			qmHeaderPanel = new QmHeaderPanel(this);
			qmHeaderPanel.hostChoice.addItemListener(this);
		
			cbClientFail = new CBClientFail(this);
			// The failure callback stays disabled until qmJobView.startup has run and is enabled
			// only after that.
			cbClientFail.setEnabled(false);
			cc = new ClientComm(host, port, cbClientFail);
			// A failed connection is only reported to the console; construction of the views still
			// goes on with the unconnected ClientComm.
			if (!cc.isConnected())
			{
				ConsoleDialog.addMsg(new StringBuffer(String.valueOf(managerName)).append( QmTopFrame.stringManager.getString("msgCantStartClientComm")).append(QmTopFrame.stringManager.getString("msgCommNotRunning")).toString());
			}

			// The host selected in the header decides both the group view's host and the license
			// check below.
			String hostSelect = qmHeaderPanel.getSelectedHost();
			qmGroupView = new QmGroupView(this, hostSelect, cc);
			qmJobView = new QmJobView(this, cc, qmGroupView);
			
			jobStatusPanel = new PnlJobGrid(this);
			qmJobView.setParent(jobStatusPanel);
			
			pnlQView = new Panel();
			pnlConfigure = new Panel();
		
			pnlConfigureGuts = new LabelPanel("");
		
			pnlConfigure.setLayout(new BorderLayout());
			pnlConfigure.add("Center", pnlConfigureGuts);
		
			btnAddNewGroup = new Button(QmTopFrame.stringManager.getString("Add_Group"));
			// For the OEM edition the tree and Add Group button are disabled and the configuration
			// buttons hidden; the other branch does not touch visibility here.
			if (qmJobView.getQmJobQuery().getLicenseEdition(hostSelect) == OEM_EDITION)
			{
				qmGroupView.tree.setEnabled(false);
				btnAddNewGroup.setEnabled(false);
				pnlConfigureGuts.setVisible(false);
				pnlConfigure.validate();
			}
			else
			{
				qmGroupView.tree.setEnabled(true);
				btnAddNewGroup.setEnabled(true);
			}
			qmJobView.startup();
			cbClientFail.setEnabled(true);
		
			setUserName( new StringBuffer(String.valueOf(qmHeaderPanel.getSelectedHost()) ).append( QmTopFrame.stringManager.getString("msgColonOnly")).append(theSharedApplet.getUsername()).toString() );
		
			qmPanedPanel = new PanedPanel(0);
		
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();

			pnlQView.setLayout(gbl);
			pnlQTree = new PnlQTree(this);

			pnlConfigure.setBackground(Color.lightGray);
			pnlConfigureGuts.setBackground(Color.lightGray);
			pnlConfigureGuts.setLayout(new PillarLayout());
			pnlConfigureGuts.add(btnAddNewGroup);
			btnAddNewGroup.addActionListener(this);
			pnlConfigureGuts.add(btnAddNewMember = new Button(QmTopFrame.stringManager.getString("Add_Group_Member")));
			btnAddNewMember.addActionListener(this);
			pnlConfigureGuts.add(btnRenameGroup = new Button(QmTopFrame.stringManager.getString("Rename_Group")));
			btnRenameGroup.addActionListener(this);
			pnlConfigureGuts.add(btnDelete = new Button(QmTopFrame.stringManager.getString("Delete")));
			btnDelete.addActionListener(this);
		
			// The member, rename and delete buttons start disabled and are enabled only when
			// groupTreeEvent sees a non-default group selected.
			disableGroupButtons();
		
			// gridwidth REMAINDER puts the tree on its own row and carries over to the
			// configuration panel, so the two are stacked vertically.
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(pnlQTree, gbc);
			pnlQView.add(pnlQTree);

			gbc.weightx = 1.0;
			// With weighty 0 the configuration panel keeps its preferred height and the tree above
			// it takes all extra vertical space.
			gbc.weighty = 0;
			gbl.setConstraints(pnlConfigure, gbc);
			pnlQView.add(pnlConfigure);
		
			qmPanedPanel.add("162", pnlQView);
			qmPanedPanel.add(jobStatusPanel);
		
			setLayout(new BorderLayout());
			add("North", qmHeaderPanel);
			add("Center", qmPanedPanel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each call makes a new daemon, registers it with the toolbar and runs it once directly on the
	 * calling thread after clearing its state; itemStateChanged reuses the stored daemon when the
	 * host changes.
	 */
	public final ArcGuiUpdate registerGuiUpdate()
	{
		qmHeaderPanel.getArcToolBar().registerGuiUpdate(cbQueueDaemon = new CBQueueDaemon(this));
		cbQueueDaemon.clearState();
		cbQueueDaemon.run();
		return(cbQueueDaemon);
	}
	
	/**
	 * Any exception from setStatus is discarded, so a status update can never interrupt the
	 * caller.
	 */
	public final void setEnumStatus(String status)
	{
		try { setStatus(status); } catch(Exception e) {}
	}
	
	public final void setEnumStatus(String status, int percent)
	{
		try { setStatus(status, percent); } catch(Exception e) {}
	}

	public final HelpDir getHelpDir()
	{
		return(helpDir);
	}
	
	/**
	 * Steps run in a fixed order: dialogs and frames are closed, the old failure callback is
	 * disabled, sessions and the old connection are closed only if still connected, and then a new
	 * callback and connection are made.
	 */
	public void recover()
	{
		unregisterAllWindows();
		resetAllFrames();
		if (cbClientFail != null)
		{
			cbClientFail.setEnabled(false);
		}
		if (cc.isConnected())
		{
			setStatus("Closing queue sessions...");
			qmJobView.getQmJobQuery().closeSessions();
			setStatus("Closing group sessions...");
			qmGroupView.getQmGroupQuery().closeSessions();
			setStatus("Ready");
			try { cc.close(); } catch (Exception ex) { ex.printStackTrace(); }
		}
		cbClientFail = new CBClientFail(this);
		cbClientFail.setEnabled(false);
		cc = new ClientComm(host, port, cbClientFail);
		// If the new connection fails, only a console message is written and the method returns;
		// views, tables and the modal count are left untouched.
		if (!cc.isConnected())
		{
			ConsoleDialog.addMsg(new StringBuffer(String.valueOf(managerName)).append(QmTopFrame.stringManager.getString("msgCantStartClientComm")).append( QmTopFrame.stringManager.getString("msgCommNotRunning")).toString());
			return;
		}
		
		scTable.clear();
		// Both views receive the new connection before either is refreshed, so the refreshes query
		// the new server session.
		qmGroupView.recover(cc);
		disableGroupButtons();
		qmJobView.recover(cc);
		qmGroupView.refresh();
		qmJobView.refresh();
		
		// gui
		String selection = qmHeaderPanel.getSelectedHost();
		// Unlike init, a null host selection is checked here and falls to the non-OEM branch,
		// re-showing the configuration buttons.
		if (selection != null && qmJobView.getQmJobQuery().getLicenseEdition(selection) == OEM_EDITION)
		{
			qmGroupView.tree.setEnabled(false);
			btnAddNewGroup.setEnabled(false);
			pnlConfigureGuts.setVisible(false);
			pnlConfigure.validate();
			pnlQView.validate();
		}
		else
		{
			qmGroupView.tree.setEnabled(true);
			btnAddNewGroup.setEnabled(true);
			pnlConfigureGuts.setVisible(true);
			pnlConfigure.validate();
			pnlQView.validate();
		}
		cbClientFail.setEnabled(true);
		// unregisterAllWindows disposes dialogs without decrementing modalCount, so the count is
		// reset here and the panel re-enabled.
		modalCount = 0;
		setEnabled(true);
	}
	
	/**
	 * The toolbar's GUI update is unregistered before the job and group sessions are closed, and
	 * the superclass teardown runs last.
	 */
	public void destroy()
	{
		qmHeaderPanel.getArcToolBar().unregisterGuiUpdate();
		qmHeaderPanel.getArcToolBar().cleanup();
		setStatus("Closing queue sessions...");
		qmJobView.getQmJobQuery().closeSessions();
		setStatus("Closing group sessions...");
		qmGroupView.getQmGroupQuery().closeSessions();
		setStatus("Ready");
		super.destroy();
	}

	/**
	 * After destroy, remaining dialogs and frames are disposed; the enclosing QmTopFrame is hidden
	 * and disposed only when it is the direct parent.
	 */
	public void explode()
	{
		destroy();
		unregisterAllWindows();
		resetAllFrames();
		Object o = getParent();
		if (o instanceof QmTopFrame)
		{
			((QmTopFrame)o).setVisible(false);
			((QmTopFrame)o).dispose();
		}
	}

	/**
	 * The monitor frame is dropped without being hidden or disposed, while the history frame's
	 * message box is closed.
	 */
	public void resetAllFrames()
	{
		monitorFrame = null;
		resetHistoryFrame();
	}

	public void resetMonitorFrame()
	{
		monitorFrame = null;
	}

	public void resetHistoryFrame()
	{
	 	if (historyFrame != null && historyFrame.mbox != null)
			{
			    historyFrame.mbox.setVisible(false);
			    historyFrame.mbox.dispose();
			}
        historyFrame = null;
	}

	/**
	 * Walks up the container chain to the nearest Frame; returns null if the panel is not inside
	 * one.
	 */
	protected Frame getParentFrame()
	{
		Container c = this;
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return((Frame)c);
	}

	/**
	 * Filters are created on first request for a group ID and the same object is returned
	 * afterwards, so settings persist per group; a null ID makes Hashtable throw.
	 */
	public PnlFilter getGroupFilter(String groupID)
	{
		PnlFilter p = (PnlFilter)filterHash.get(groupID);
		if (p == null)
			filterHash.put(groupID, p = new PnlFilter());
		return(p);
	}

	/**
	 * Every window is recorded, but only DlgNButton instances count as modal: each one increments
	 * modalCount and disables the panel.
	 */
	public void registerWindow(Window win)
	{
		winVector.addElement(win);
		if (win instanceof DlgNButton)
		{
			++modalCount;
			setEnabled(false);
		}
	}

	public boolean isRegistered(Window win)
	{
		return(winVector.indexOf(win) != -1);
	}

	/**
	 * The panel is re-enabled only when the count returns to zero; for example two open DlgNButton
	 * dialogs give a count of 2, closing one leaves 1 and the panel disabled, closing the second
	 * enables it. The window is always hidden and disposed.
	 */
	public void unregisterWindow(Window win)
	{
		winVector.removeElement(win);
		if (win instanceof DlgNButton)
		{
			--modalCount;
			if (modalCount == 0)
				setEnabled(true);
		}
		win.setVisible(false);
		win.dispose();
	}

	/**
	 * Removes from the front until the vector is empty, disposing each window; modalCount is not
	 * changed here.
	 */
	public void unregisterAllWindows()
	{
		while (winVector.size() > 0)
		{
			Window win = (Window)winVector.elementAt(0);
			winVector.removeElementAt(0);
			win.setVisible(false);
			win.dispose();
		}
	}

	public void disableGroupButtons()
	{
		btnAddNewMember.setEnabled(false);
		btnRenameGroup.setEnabled(false);
		btnDelete.setEnabled(false);
	}

	public void setActivateMenu()
	{
		if (topFrame != null)
		 {
		 	topFrame.setActivateMenu();
		 }
	}

	public void enableGroupButtons()
	{
		btnAddNewMember.setEnabled(true);
		btnRenameGroup.setEnabled(true);
		btnDelete.setEnabled(true);
	}

	/**
	 * The event itself is ignored; only the currently selected group matters, and the default
	 * group never gets member, rename or delete enabled.
	 */
	public void groupTreeEvent(MlGridEvent e)
	{
		GroupKey key = qmGroupView.getSelectedGroupKey();
		if (key.groupID.equals(QmGroupView.defaultGroupID))
		{
			disableGroupButtons();
		}
		else
		{
			enableGroupButtons();
		}
	}
	
	/**
	 * Only ACTION_PERFORMED and SELECT_ROW are handled; other event IDs fall through with no
	 * effect.
	 */
	public void jobGridEvent(AWTEvent event, Object arg)
	{
		switch (event.getID())
		{
			// On this path a pop request retargets an
			// existing monitor even for a job that is not monitorable, and pops it up only if the
			// job is.
			case ActionEvent.ACTION_PERFORMED:
			{
				if (arg instanceof MsgPopFrame)
				{
					JobRecord jr = ((MsgPopFrame)arg).getJobRecord();
					switch (((MsgPopFrame)arg).getFrameType())
					{
						case MsgPopFrame.MONITOR:
							
							if (monitorFrame == null)
								monitorFrame = new FrmMonitor(this, jr);
							else
							{
								monitorFrame.monitorJob(jr);
								if (jr.status.isMonitorable() )
								 {
								 	monitorFrame.schedulePopUp();
								 }
							}
							break;
					}
				}
				else if (arg instanceof MsgSelectFrame)
				{
					JobRecord jr = ((MsgSelectFrame)arg).getJobRecord();
					if (monitorFrame != null)
					{
						if (jr.status.isMonitorable())
						{
							monitorFrame.monitorJob(jr);
							monitorFrame.schedulePopUp();
						}
						else
						{
							monitorFrame.unregisterJobMonitor();
							monitorFrame.setVisible(false);
						}
					}
				}
				break;
			}
			// Unlike ACTION_PERFORMED, this path also sets the header buttons, and a null job record clears
			// them to 0. An existing monitor is retargeted only for monitorable jobs.
			case MlGridEvent.SELECT_ROW:
			{
				if (arg instanceof MsgPopFrame)
				{
					JobRecord jr = ((MsgPopFrame)arg).getJobRecord();
					if (jr != null)
					{
						// header button state flags
						int flag = 0;
						switch (jr.status.statusID)
						{
							case JobStatus.QJS_READY:
							case JobStatus.QJS_HOLD:
								if (jr.isAccessible(theSharedApplet))
								{
									if (jr.isModifiable())
									{
										flag |= QmHeaderPanel.MODIFY;
									}
									flag |= QmHeaderPanel.DELETE | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0);
								}
								qmHeaderPanel.setState(flag);
								break;
							case JobStatus.QJS_DONE:
								qmHeaderPanel.setState(QmHeaderPanel.DONE | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0));
								break;
							default:
								if (jr.isAccessible(theSharedApplet))
								{
									flag |= QmHeaderPanel.DELETE | QmHeaderPanel.MONITOR | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0);
								}
								qmHeaderPanel.setState(flag);
								break;
						}
						// With the MONITOR frame type a monitor is created if none exists, even
						// for a job that is not monitorable.
						switch (((MsgPopFrame)arg).getFrameType())
						{
							case MsgPopFrame.MONITOR:
								
								if (monitorFrame == null)
									monitorFrame = new FrmMonitor(this, jr);
								else
								{
									if (jr.status.isMonitorable() )
									 {
									 	monitorFrame.monitorJob(jr);
									 	monitorFrame.schedulePopUp();
									 }
								}
								break;
						}
					}
					else
						qmHeaderPanel.setState(QmHeaderPanel.NONE);
				}
				else if (arg instanceof MsgSelectFrame)
				{
					JobRecord jr = ((MsgSelectFrame)arg).getJobRecord();
					if (jr != null)
					{
						int flag = 0;
						switch (jr.status.statusID)
						{
							case JobStatus.QJS_READY:
							case JobStatus.QJS_HOLD:
								if (jr.isAccessible(theSharedApplet))
								{
									if (jr.isModifiable())
									{
										flag |= QmHeaderPanel.MODIFY;
									}
									flag |= QmHeaderPanel.DELETE | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0);
								}
								qmHeaderPanel.setState(flag);
								break;
							case JobStatus.QJS_DONE:
								qmHeaderPanel.setState(QmHeaderPanel.DONE | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0));
								break;
							default:
								if (jr.isAccessible(theSharedApplet))
								{
									flag |= QmHeaderPanel.DELETE | QmHeaderPanel.MONITOR | (jr.isRepeatable() ? QmHeaderPanel.HISTORY : 0);
								}
								qmHeaderPanel.setState(flag);
								break;
						}
						// Only an existing monitor is affected: it follows a monitorable job,
						// otherwise it stops monitoring and is hidden.
						if (monitorFrame != null)
						{
							if (jr.status.isMonitorable())
							{
								monitorFrame.monitorJob(jr);
								monitorFrame.schedulePopUp();
							}
							else
							{
								monitorFrame.unregisterJobMonitor();
								monitorFrame.setVisible(false);
							}
						}
					}
					else
						qmHeaderPanel.setState(QmHeaderPanel.NONE);
				}
				break;
			}
		}
	}
	
	/**
	 * Only the header's host choice is handled: the daemon, if registered, is cleared and rerun,
	 * then the user label, group view, job list and OEM layout are updated for the new host.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		if (evt.getSource() == qmHeaderPanel.hostChoice)
		{
			if (cbQueueDaemon != null)
			{
				cbQueueDaemon.clearState();
				cbQueueDaemon.run();
			}
			setUserName(new StringBuffer(String.valueOf(qmHeaderPanel.getSelectedHost())).append( ":").append( theSharedApplet.getUsername()).toString());
			String host = qmHeaderPanel.getSelectedHost();
			qmGroupView.selectHost(host);
			qmJobView.refresh();
			if (qmJobView.getQmJobQuery().getLicenseEdition(host) == OEM_EDITION)
			{
				qmGroupView.tree.setEnabled(false);
				btnAddNewGroup.setEnabled(false);
				pnlConfigureGuts.setVisible(false);
				pnlConfigure.validate();
				pnlQView.validate();
			}
			else
			{
				qmGroupView.tree.setEnabled(true);
				btnAddNewGroup.setEnabled(true);
				pnlConfigureGuts.setVisible(true);
				pnlConfigure.validate();
				pnlQView.validate();
			}
		}
	}
	
	/**
	 * Each button opens its dialog on the enclosing Frame with this panel passed in; the member
	 * and rename checks compare with the localized ARCserve_Servers string, while delete compares
	 * with QmGroupView.defaultGroupID.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == btnAddNewGroup)
		{
			parentFrame = getParentFrame();
			DlgAddGroup dlgAddGroup = new DlgAddGroup(this, parentFrame, QmTopFrame.stringManager.getString("Add_Group"), false);
			dlgAddGroup.setVisible(true);
		}
		else if (source == btnAddNewMember)
		{
			if (qmGroupView.getSelectedGroupKey().groupID.equals(QmTopFrame.stringManager.getString("ARCserve_Servers")))
			{
				MsgBox msgBox = new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MediaServer.server.quickImage("noway.gif"), new StringBuffer("Can't add new member to the default group: ").append( QmTopFrame.stringManager.getString("ARCserve_Servers")).append( QmTopFrame.stringManager.getString("msgBang")).toString());
				msgBox.setVisible(true); 
				return;
			}
			// The selected group's row is expanded before the Add Host dialog is shown.
			qmGroupView.tree.expandRow(qmGroupView.findPos(qmGroupView.getSelectedGroupKey().groupID, ""), true);
			parentFrame = getParentFrame();
			DlgAddHost dlgAddHost = new DlgAddHost(this, parentFrame, QmTopFrame.stringManager.getString("Add_Group_Member"), false);
			dlgAddHost.setVisible(true);
		}
		else if (source == btnRenameGroup)
		{
			if (qmGroupView.getSelectedGroupKey().groupID.equals(QmTopFrame.stringManager.getString("ARCserve_Servers")))
			{		
				MsgBox msgBox = new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MediaServer.server.quickImage("noway.gif"), new StringBuffer("Can't rename the default group: ").append( QmTopFrame.stringManager.getString("ARCserve_Servers")).append( QmTopFrame.stringManager.getString("msgBang")).toString());
				msgBox.setVisible(true); 
				return;
			}
			parentFrame = getParentFrame();
			DlgRenameGroup dlgRenameGroup = new DlgRenameGroup(this, parentFrame, QmTopFrame.stringManager.getString("Rename_Group"), false);
			dlgRenameGroup.setVisible(true);
		}
		else if (source == btnDelete)
		{
			if (qmGroupView.getSelectedGroupKey().groupID.equals(QmGroupView.defaultGroupID))
			{
				MsgBox msgBox = new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MediaServer.server.quickImage("noway.gif"), new StringBuffer(String.valueOf(QmTopFrame.stringManager.getString("msgCantDeleteDefaultGroup"))).append(QmTopFrame.stringManager.getString("ARCserve_Servers")).append( QmTopFrame.stringManager.getString("msgOrItsMember")).toString());				
				msgBox.setVisible(true); 
				return;
			}	
			parentFrame = getParentFrame();
			DlgDeleteGroupHost dlgDeleteGroupHost = new DlgDeleteGroupHost(this, parentFrame, QmTopFrame.stringManager.getString("Delete"), false);
			dlgDeleteGroupHost.setVisible(true);
		}
	}

	/**
	 * Shared by all instances; the first constructor sets it false so the images are preloaded
	 * once per class load.
	 */
	public static boolean firstTime = true;
}
