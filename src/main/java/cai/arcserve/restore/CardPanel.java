package cai.arcserve.restore;

/**
 * A card shown by SourceAttrPanel or DestinationAttrPanel for the selected browser object. The
 * attr panels create each card by name (Browser<card>CardObject), hand it the RestoreData once,
 * then refresh it with every object selected for that card.
 */
public interface CardPanel
{
	public void setRestoreData(RestoreData theRestoreData);

	public void updatePanel(BrowserObject theCurrentObj);
}
