/*
 * Shows a retension warning with two buttons. At construction it asks the active view, physical or
 * logical, to get device media. When the action command is "1", it calls retension on that same
 * view after the base class has handled the event.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.PillarLayout;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgRetension extends DlgNButton
{
	Object context;
	public static final int NBUTTON = 2;	// the number of buttons used

	public DlgRetension(Object context, Frame caller, String title, boolean modal)
	{
		super(context, caller, title, modal, NBUTTON, null);
		init(context);
	}

	public void init(Object context)
	{
		this.context = context;

		Panel p = new Panel();
		p.setLayout(new PillarLayout());
		WMLabel l = new WMLabel(TopFrame.stringManager.getString("msgRetensionWarning"));
		p.add(l);
		// The same view test is repeated in actionPerformed, so both calls go to whichever view is
		// active at that moment.
		if ( ((DmPanel)context).isPhysicalView() )
			DmPhysicalView.server(context).getDeviceMedia();
		else
			DmLogicalView.server(context).getDeviceMedia();
		add("Center", p);

		//
		// Add button and tab sequence
		//
		addButtonTabSeq();

		setTabSeq();

		pack();

		setSize(getPreferredSize());

		setButtonFocus(1);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The base class handles the event first, so retension runs after it.
		super.actionPerformed(e);

		String cmd = e.getActionCommand();
		if (cmd.equals("1"))	// OK
			if ( ((DmPanel)context).isPhysicalView() )
				DmPhysicalView.server(context).retension();
			else
				DmLogicalView.server(context).retension();
	}
}
