/*
 * Checks MlTabPanel page switching and tab removal: showing a page by number or name, or pressing
 * a tab, sets the active tab and posts an MlTabEvent naming the page, unless the call passes
 * false. Removing tabs takes their pages out of the panel and renumbers the active tab.
 */
package fennelix.mct;

import static org.junit.Assert.*;

import java.awt.Label;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MlTabPanelTest {

  @Test
  public void switchingTabsPostsMlTabEvent() {
    MlTabPanel tabs = new MlTabPanel();
    tabs.add("One", new Label("1"));
    tabs.add("Two", new Label("2"));
    tabs.setSize(300, 200);
    tabs.doLayout();
    final List<String> pages = new ArrayList<String>();
    tabs.addMlTabListener(new MlTabListener() {
      public void tabPageChanged(MlTabEvent e) { pages.add(e.getPageName()); }
    });
    // Passing false switches pages without an event, so the list starts with "Two".
    tabs.showPage(0, false);
    tabs.showPage("Two");
    // The press is aimed at the middle of the first tab's own bounds, so it hits that tab and
    // shows "One".
    MlTab one = tabs._tabs[0];
    tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, 0, 0,
        one.x + one.width / 2, one.y + one.height / 2, 1, false, MouseEvent.BUTTON1));
    assertEquals(List.of("Two", "One"), pages);
    assertEquals(0, tabs.getIntValue("activeTabNum"));
  }

  // Removing a tab takes its page out of the panel and off the key listeners; removing an
  // earlier tab keeps the active number on the active tab.
  @Test
  public void removingATabTakesItsPageAndKeepsTheActiveNumber() {
    MlTabPanel tabs = new MlTabPanel();
    Label one = new Label("1"), two = new Label("2");
    tabs.add("One", one);
    tabs.add("Two", two);
    tabs.showPage("Two", false);
    tabs.remove("One");
    // "Two" moved from number 1 to 0 when the tab before it went, and stays active.
    assertEquals(0, tabs.getIntValue("activeTabNum"));
    assertNull(one.getParent());
    assertEquals(0, one.getKeyListeners().length);
    // Removing the last tab leaves the panel with no components.
    tabs.remove(0);
    assertEquals(0, tabs.getComponentCount());
  }
}
