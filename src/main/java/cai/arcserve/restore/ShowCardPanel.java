package cai.arcserve.restore;

/**
 * The card area of a Restore Manager tab (RestoreData.theSourceCardPanel and theDestCardPanel).
 * showCard(null) shows the empty card.
 */
public interface ShowCardPanel
{
	public void showCard(BrowserObject theCurrentObj);
}
