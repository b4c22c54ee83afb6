package cai.arcserve.common;

import static org.junit.Assert.*;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Spinners every manager uses for dates and times, and the message box.
 */
public class CommonWidgetsTest {

  @BeforeClass
  public static void loadImages() {
    MediaServer.init((URL) null, new Panel());
  }

  private static Calendar day(int year, int month, int day) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(year, month, day);
    return c;
  }

  /** Steps the month with the caret in the month part; up is the high button. */
  private static String stepMonth(Calendar from, boolean up) {
    DateSpinner s = new DateSpinner(from);
    s.getSpinnerText().setCaretPosition(0);
    s.actionPerformed(new ActionEvent(up ? s.highButton : s.lowButton, ActionEvent.ACTION_PERFORMED, null));
    return s.getText();
  }

  /** Typed text, then Enter. */
  private static Calendar enter(String typed) {
    DateSpinner s = new DateSpinner(day(2020, Calendar.JUNE, 10));
    s.setText(typed);
    s.actionPerformed(new ActionEvent(s.getSpinnerText(), ActionEvent.ACTION_PERFORMED, null));
    return s.getCalendar();
  }

  // A month step from a day the target month lacks ends on that month's last day.
  @Test
  public void monthStepEndsOnTheLastDayOfAShorterMonth() {
    assertEquals("02/28/2023", stepMonth(day(2023, Calendar.JANUARY, 31), true));
    assertEquals("02/28/2023", stepMonth(day(2023, Calendar.MARCH, 31), false));
    assertEquals("04/30/2023", stepMonth(day(2023, Calendar.MARCH, 31), true));
  }

  // Short text or a non-number part, then Enter, is read without
  // an exception; a part that is not a number falls back to today's.
  @Test
  public void typedDateIsReadWhenShortOrNotANumber() {
    Calendar c = enter("12/25/24");
    assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
    assertEquals(25, c.get(Calendar.DAY_OF_MONTH));
    c = enter("12/xx/2024");
    assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
    assertEquals(2024, c.get(Calendar.YEAR));
    c = enter("xx/15/2024");
    assertEquals(Calendar.getInstance().get(Calendar.MONTH), c.get(Calendar.MONTH));
    assertEquals(15, c.get(Calendar.DAY_OF_MONTH));
  }

  // A time edited shorter than hh:mm is read without an exception.
  @Test
  public void typedShortTimeIsRead() {
    TimeSpinner s = new TimeSpinner(8, 0);
    s.getSpinnerText().setText("10:5");
    assertEquals(10, s.getHours());
    assertEquals(5, s.getMinutes());
  }

  // A message type registered before any box is built is numbered after the six built-in ones.
  @Test
  public void customMessageTypeRegisteredBeforeAnyLookup() {
    BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
    int type = MsgBox.newMsgType(img);
    assertEquals(MsgBox.MsgTypeGreeting + 1, type);
    assertSame(img, MsgBox.getMsgImage(type));
  }
}
