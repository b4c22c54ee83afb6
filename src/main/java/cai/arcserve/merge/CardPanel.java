package cai.arcserve.merge;

/**
 * A card of the attribute panel, built by name (Browser<card>CardObject) the first time the card
 * is shown: it is given the manager data once, then each selected object to display.
 */
public interface CardPanel {
	public void setMergeData(MergeData theMergeData);

	public void updatePanel(BrowserObject theCurrentObj);
}
