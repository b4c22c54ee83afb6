/*
 * Builds a panel of device information views and switches which one is showing. A top-level
 * CardLayout flips between a two-tab set (Summary and Detail) and a one-tab set (Summary only).
 * Inside each tab, a scrollable panel has its own CardLayout whose cards are named by strings such
 * as "Device Summary" or "Library Detail". Callers pick a card through setPnlSummary or
 * setPnlDetail. These first pass the view string to the info panels on that card through observe,
 * then bring the card to the front. Adapter and group summaries sit in the summary-only set, while
 * device, media and library summaries sit in the two-tab set.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlTabPanel;

public class SummaryDetailPanel extends Panel {
	Object context;

	ScrollablePanel pnlSummaryOnly, pnlSummary, pnlDetail;
	PnlSummaryGroupInfo pnlSummaryGroupInfo;
	PnlSummaryAdapterInfo pnlSummaryAdapterInfo;
	PnlSummaryDeviceInfo pnlSummaryDeviceInfo;
	PnlMediaInfo pnlMediaInfo;
	PnlMediaCharacter pnlMediaCharacter;
	PnlSummaryChangerInfo pnlSummaryChangerInfo;

	PnlSummaryGroupInfo pnlDetailGroupInfo;
	PnlSummaryAdapterInfo pnlDetailAdapterInfo;
	PnlDetailDeviceInfo pnlDetailDeviceInfo;
	PnlDetailDeviceStatus pnlDetailDeviceStatus;
	PnlMediaFormatInfo pnlDetailMediaFormatInfo;
	PnlDetailMediaUsage pnlDetailMediaUsage;
	PnlDetailMediaError pnlDetailMediaError;
	PnlDetailChangerInfo pnlDetailChangerInfo;
	PnlDetailDeviceStatus pnlDetailChangerStatus;

	/**
	 * tabCardLayout drives this panel itself, and the other three drive pnlSummary, pnlDetail and
	 * pnlSummaryOnly. Each is kept so that later show calls can reach its cards by name.
	 */
	CardLayout summaryCardLayout, detailCardLayout, summaryOnlyCardLayout, tabCardLayout;

	public SummaryDetailPanel(Object context) {
		init(context);
	}

	/**
	 * Runs from the constructor and builds every card up front, so later calls only switch between
	 * existing cards and never create panels.
	 */
	protected void init(Object context) {
		MlTabPanel SDTabPanel = new MlTabPanel();
		MlTabPanel STabPanel = new MlTabPanel();
		// The card names "SummaryDetail" and "SummaryOnly" must match the strings that
		// addDetailTab and removeDetailTab pass to show. The first card added is shown first, so
		// the two-tab set is visible until removeDetailTab runs.
		setLayout(tabCardLayout = new CardLayout());
		add("SummaryDetail", SDTabPanel);
		add("SummaryOnly", STabPanel);
		SDTabPanel.setFont(GlobalSetting.getFont());
		SDTabPanel.setValue("marginWidth", 4);
		STabPanel.setFont(GlobalSetting.getFont());
		STabPanel.setValue("marginWidth", 4);

		// One PillarLayout, with the top and left padding mirrored to the bottom and right, is
		// shared by every inner panel built below.
		PillarLayout pillarLayout = new PillarLayout(new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding()));
		pillarLayout.disableCentering();

		// Adapter and group summary cards go only into pnlSummaryOnly, and the device, media and
		// library summary cards go into pnlSummary.
		pnlSummaryOnly = new ScrollablePanel();
		pnlSummaryOnly.setLayout(summaryOnlyCardLayout = new CardLayout());
		pnlSummary = new ScrollablePanel();
		pnlSummary.setLayout(summaryCardLayout = new CardLayout());

		Panel pnlSummaryAdapter = new Panel();
		pnlSummaryAdapter.setLayout(pillarLayout);
		// Each card name passed to add must equal the string tested in setPnlSummary or
		// setPnlDetail, because those methods pass s straight to CardLayout.show.
		pnlSummaryAdapterInfo = new PnlSummaryAdapterInfo(context, TopFrame.stringManager.getString("Adapter_Information"));
		pnlSummaryAdapter.add(pnlSummaryAdapterInfo);
		pnlSummaryOnly.add("Adapter Summary", pnlSummaryAdapter);

		Panel pnlSummaryGroup = new Panel();
		pnlSummaryGroup.setLayout(pillarLayout);
		pnlSummaryGroupInfo = new PnlSummaryGroupInfo(context, TopFrame.stringManager.getString("Group_Information"));
		pnlSummaryGroup.add(pnlSummaryGroupInfo);
		pnlSummaryOnly.add("Group Summary", pnlSummaryGroup);

		Panel pnlSummaryDevice = new Panel();
		pnlSummaryDevice.setLayout(pillarLayout);
		pnlSummaryDeviceInfo = new PnlSummaryDeviceInfo(context, TopFrame.stringManager.getString("Device_Information"));
		pnlSummaryDevice.add(pnlSummaryDeviceInfo);
		pnlSummary.add("Device Summary", pnlSummaryDevice);

		Panel pnlSummaryMedia = new Panel();
		pnlSummaryMedia.setLayout(pillarLayout);
		pnlMediaInfo = new PnlMediaInfo(context, TopFrame.stringManager.getString("Media_Information"));
		pnlSummaryMedia.add(pnlMediaInfo);
		// The media summary card stacks two panels in the same pillar, and setPnlSummary calls
		// observe on both of them.
		pnlMediaCharacter = new PnlMediaCharacter(context, TopFrame.stringManager.getString("Media_Characteristics"));
		pnlSummaryMedia.add(pnlMediaCharacter);
		pnlSummary.add("Media Summary", pnlSummaryMedia);

		Panel pnlSummaryChanger = new Panel();
		pnlSummaryChanger.setLayout(pillarLayout);
		pnlSummaryChangerInfo = new PnlSummaryChangerInfo(context, TopFrame.stringManager.getString("Library_Information"));
		pnlSummaryChanger.add(pnlSummaryChangerInfo);
		pnlSummary.add("Library Summary", pnlSummaryChanger);

		pnlDetail = new ScrollablePanel();
		pnlDetail.setLayout(detailCardLayout = new CardLayout());

		Panel pnlDetailAdapter = new Panel();
		pnlDetailAdapter.setLayout(pillarLayout);
		// The detail set reuses the summary adapter and group panel classes as separate instances.
		// setPnlDetail never calls observe on them, so showing these cards only switches the view.
		pnlDetailAdapterInfo = new PnlSummaryAdapterInfo(context, TopFrame.stringManager.getString("Adapter_Information"));
		pnlDetailAdapter.add(pnlDetailAdapterInfo);
		pnlDetail.add("Adapter Detail", pnlDetailAdapter);

		Panel pnlDetailGroup = new Panel();
		pnlDetailGroup.setLayout(pillarLayout);
		pnlDetailGroupInfo = new PnlSummaryGroupInfo(context, TopFrame.stringManager.getString("Group_Information"));
		pnlDetailGroup.add(pnlDetailGroupInfo);
		pnlDetail.add("Group Detail", pnlDetailGroup);

		Panel pnlDetailDevice = new Panel();
		// Only the device and media detail cards get an explicit plain 12-point Dialog font, and
		// the other cards keep whatever font they inherit.
		pnlDetailDevice.setFont(new Font("Dialog", Font.PLAIN, 12));
		pnlDetailDevice.setLayout(pillarLayout);
		pnlDetailDeviceInfo = new PnlDetailDeviceInfo(context, TopFrame.stringManager.getString("Device_Information"));
		pnlDetailDevice.add(pnlDetailDeviceInfo);
		pnlDetailDeviceStatus = new PnlDetailDeviceStatus(context, TopFrame.stringManager.getString("Device_Status"));
		pnlDetailDevice.add(pnlDetailDeviceStatus);
		pnlDetail.add("Device Detail", pnlDetailDevice);

		Panel pnlDetailMedia = new Panel();
		pnlDetailMedia.setFont(new Font("Dialog", Font.PLAIN, 12));
		pnlDetailMedia.setLayout(pillarLayout);
		pnlDetailMediaFormatInfo = new PnlMediaFormatInfo(context, TopFrame.stringManager.getString("Format_Information"));
		pnlDetailMedia.add(pnlDetailMediaFormatInfo);
		pnlDetailMediaUsage = new PnlDetailMediaUsage(context, TopFrame.stringManager.getString("Usage"));
		pnlDetailMedia.add(pnlDetailMediaUsage);
		pnlDetailMediaError = new PnlDetailMediaError(context, TopFrame.stringManager.getString("Error_Count"));
		pnlDetailMedia.add(pnlDetailMediaError);
		pnlDetail.add("Media Detail", pnlDetailMedia);

		Panel pnlDetailChanger = new Panel();
		pnlDetailChanger.setLayout(pillarLayout);
		pnlDetailChangerInfo = new PnlDetailChangerInfo(context, TopFrame.stringManager.getString("Library_Information"));
		pnlDetailChanger.add(pnlDetailChangerInfo);
		// The device status panel class is reused here with a library title, so the device detail
		// card and the library detail card each hold one status panel.
		pnlDetailChangerStatus = new PnlDetailDeviceStatus(context, TopFrame.stringManager.getString("Library_Status"));
		pnlDetailChanger.add(pnlDetailChangerStatus);
		pnlDetail.add("Library Detail", pnlDetailChanger);

		// pnlSummary and pnlDetail go into the two-tab set and pnlSummaryOnly goes into the
		// one-tab set, so each scrollable panel has exactly one tab parent.
		SDTabPanel.add(" Summary ", pnlSummary);
		SDTabPanel.add(" Detail ", pnlDetail);
		STabPanel.add(" Summary ", pnlSummaryOnly);
	}

	/**
	 * Adds no component. It only brings the two-tab card to the front in this panel's CardLayout,
	 * and removeDetailTab brings back the summary-only card.
	 */
	public void addDetailTab() {
		tabCardLayout.show(this, "SummaryDetail");
	}

	public void removeDetailTab() {
		tabCardLayout.show(this, "SummaryOnly");
	}

	/**
	 * Overrides AWT update to call paint directly, which skips the background clear that the
	 * default update does first.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * s names the card and view is passed to the observe calls. The adapter and group branches
	 * switch pnlSummaryOnly and return early, so summaryCardLayout is never asked for those names.
	 * An unmatched s still reaches summaryCardLayout.show, which ignores names it has no card for.
	 * A null s throws NullPointerException at equals.
	 */
	public void setPnlSummary(String s, String view) {
		if (s.equals("Adapter Summary")) {
			pnlSummaryAdapterInfo.observe(view);
			summaryOnlyCardLayout.show(pnlSummaryOnly, s);
			return;
		} else if (s.equals("Group Summary")) {
			pnlSummaryGroupInfo.observe(view);
			summaryOnlyCardLayout.show(pnlSummaryOnly, s);
			return;
		} else if (s.equals("Device Summary")) {
			pnlSummaryDeviceInfo.observe(view);
		} else if (s.equals("Media Summary")) {
			pnlMediaInfo.observe(view, false);
			pnlMediaCharacter.observe(view);
		} else if (s.equals("Library Summary")) {
			pnlSummaryChangerInfo.observe(view);
		}
		summaryCardLayout.show(pnlSummary, s);
	}

	/**
	 * "Adapter Detail" and "Group Detail" match no branch here, so they are shown without any
	 * observe call. Every name, matched or not, ends at detailCardLayout.show.
	 */
	public void setPnlDetail(String s, String view) {
		if (s.equals("Device Detail")) {
			pnlDetailDeviceInfo.observe(view, false);
			pnlDetailDeviceStatus.observe(view);
		} else if (s.equals("Media Detail")) {
			pnlDetailMediaFormatInfo.observe(view, false);
			pnlDetailMediaUsage.observe(view, false);
			pnlDetailMediaError.observe(view);
		} else if (s.equals("Library Detail")) {
			pnlDetailChangerInfo.observe(view, false);
			pnlDetailChangerStatus.observe(view);
		}
		detailCardLayout.show(pnlDetail, s);
	}

}

/* end SummaryDetailPanel.java */
