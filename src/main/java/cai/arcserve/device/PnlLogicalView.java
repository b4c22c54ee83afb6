/*
 * Splits the logical view into a tree of groups on one side and a summary/detail area on the
 * other. Loading is passed on to the tree panel. selectDevice switches the summary and detail
 * panels to match the selected item's type.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.PanedPanel;

import java.awt.Button;
import java.awt.Color;

public class PnlLogicalView extends PanedPanel
{
	SummaryDetailPanel pnlSummaryDetail;

  public PnlLogicalView(Object context)
  {
    super(0);
    init(context);
  }

  Object context;
  PnlTreeGroup pnlTreeView;
  Button btnAdapter, btnDevice, btnMedia, btnChanger;

  protected void init(Object context)
  {
    this.context = context;
    // Set background color
    setBackground(Color.lightGray);

    // Tree view
    pnlTreeView = new PnlTreeGroup(context);
    add("240", pnlTreeView);

    // Summary and detail view
    pnlSummaryDetail = new SummaryDetailPanel(context);
    add(pnlSummaryDetail);
  }

  public final void loadLogicalView()
  {
    if (pnlTreeView != null) {
      pnlTreeView.loadLogicalView();
    }
  }

  public static int deviceType;

  /**
   * Types 2 (device), 3 and 6 (media) and 4 (library) show a summary and a detail tab. Type 5
   * (group) removes the detail tab and shows only a summary, and any other type leaves the panels
   * as they are.
   */
  public void selectDevice(MsgDeviceSelected msg)
  {
    int type = msg.deviceType;
    String view = "Logical";
    switch (type)
    {
      case 2: // Device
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
      case 4: // Changer
        pnlSummaryDetail.addDetailTab();
        pnlSummaryDetail.setPnlSummary("Library Summary", view);
        pnlSummaryDetail.setPnlDetail("Library Detail", view);
        break;
      case 5: // Group
        pnlSummaryDetail.removeDetailTab();
        pnlSummaryDetail.setPnlSummary("Group Summary", view);
        break;
    }
  }

}
