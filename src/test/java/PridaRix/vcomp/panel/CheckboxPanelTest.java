package PridaRix.vcomp.panel;

import static org.junit.Assert.*;

import java.awt.Insets;
import java.awt.Rectangle;

import org.junit.Test;

public class CheckboxPanelTest {

  // Inner 5 and outer 2 margins put the base panel 3+5+2 = 10 in on every side below the checkbox.
  @Test
  public void marginsCountOnceAroundTheBasePanel() {
    CheckboxPanel p = new CheckboxPanel("Eject");
    p.setInnerMargin(new Insets(5, 5, 5, 5));
    p.setOuterMargin(new Insets(2, 2, 2, 2));
    p.setSize(200, 100);
    p.doLayout();
    int top = p.getCheckbox().getMinimumSize().height + 3 + 7;
    assertEquals(new Rectangle(10, top, 180, 100 - top - 10), p.getBasePanel().getBounds());
  }
}
