package cai.arcserve.scan;

/**
 * The attribute panel beside a browser tree: shows the card of the selected object.
 */
public interface ShowCardPanel {
	public void showCard(BrowserObject theCurrentObj);
}
