/*
 * Checks that a ScrollablePanel given a CardLayout shows only the card named in show and hides the
 * other.
 */
package PridaRix.vcomp.panel;

import static org.junit.Assert.*;

import java.awt.CardLayout;
import java.awt.Label;

import org.junit.Test;

public class ScrollablePanelTest {

  @Test
  public void cardLayoutShowsTheNamedCard() {
    ScrollablePanel p = new ScrollablePanel();
    CardLayout cards = new CardLayout();
    p.setLayout(cards);
    Label summary = new Label("summary"), detail = new Label("detail");
    p.add("Summary", summary);
    p.add("Detail", detail);
    cards.show(p, "Detail");
    assertTrue(detail.isVisible());
    assertFalse(summary.isVisible());
  }
}
