/*
 * A yes-or-no dialog that warns before ejecting media. On command "1" it calls eject on the
 * physical or logical view server, as DmPanel.isPhysicalView selects.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.PillarLayout;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgEject extends DlgNButton {
    Object context;
    
    final static public int NBUTTON = 2;

    public DlgEject(Object context, Frame parent, String title, boolean modal) {
        super(context,parent,title,modal,NBUTTON, null);
        init(context);
    }

    public void init(Object context) {
         this.context = context;
         Panel p = new Panel();
         p.setLayout(new PillarLayout());
         WMLabel l = new WMLabel(TopFrame.stringManager.getString("msgEjectWarning"));
         p.add(l);
         if (((DmPanel)context).isPhysicalView()) {
             DmPhysicalView.server(context).getDeviceMedia();
         } else {
             DmLogicalView.server(context).getDeviceMedia();
         }
         add("Center", p);
	 addButtonTabSeq();
         pack();
         setSize(DlgEject.this.getPreferredSize());
	 // Button 1 gets the initial focus.
	 setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent e) {
        // The base handling runs for every button before the eject check.
        super.actionPerformed(e);
        if(e.getActionCommand().equals("1")){ // Yes
	    if (((DmPanel)context).isPhysicalView()) {
		DmPhysicalView.server(context).eject();
	    } else {
		DmLogicalView.server(context).eject();
	    }
            return;
        }
    }
}
