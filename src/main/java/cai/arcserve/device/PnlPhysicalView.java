/*
 * Splits the physical device view into a device tree and a summary/detail area. selectDevice
 * reacts to a selection message by using its device type to choose which summary and detail pages
 * the SummaryDetailPanel shows, always in the "physical" view.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.PanedPanel;

import java.awt.Button;
import java.awt.Color;

public class PnlPhysicalView extends PanedPanel {
    // GUI components
    SummaryDetailPanel pnlSummaryDetail;
    PnlTreeDevice pnlTreeView;
    
    Object context;
    public static int deviceType;
    Button btnAdapter, btnDevice, btnMedia, btnChanger;
  
    public PnlPhysicalView(Object context) {
        super(0);
        init(context);
    }
  
    protected void init(Object context) {
        this.context = context;
        setBackground(Color.lightGray);
  
        pnlTreeView = new PnlTreeDevice(context);
        // The "240" string is the PanedPanel constraint given to the tree pane.
        add("240",pnlTreeView);
  
        pnlSummaryDetail = new SummaryDetailPanel(context);
        add(pnlSummaryDetail);
    }
    public void selectDevice(MsgDeviceSelected msg) {
        String view = "physical";
        
  		// Type 1 removes the detail tab and shows only the adapter summary. Types 2 and 4, and 3
  		// and 6 together, add the detail tab and set matching summary and detail pages. Any other
  		// type leaves the panel unchanged.
  		switch (msg.deviceType) {
            case 1: 
              pnlSummaryDetail.removeDetailTab();
              pnlSummaryDetail.setPnlSummary("Adapter Summary", view);
              break;
            case 2:
              pnlSummaryDetail.addDetailTab();
              pnlSummaryDetail.setPnlSummary("Device Summary", view);
              pnlSummaryDetail.setPnlDetail("Device Detail", view);
              break;
            case 3:
            case 6:
              pnlSummaryDetail.addDetailTab();
              pnlSummaryDetail.setPnlSummary("Media Summary", view);
              pnlSummaryDetail.setPnlDetail("Media Detail", view);
              break;
            case 4:
              pnlSummaryDetail.addDetailTab();
              pnlSummaryDetail.setPnlSummary("Library Summary", view);
              pnlSummaryDetail.setPnlDetail("Library Detail", view);
              break;
            default:
              break;
        }
    }
}
