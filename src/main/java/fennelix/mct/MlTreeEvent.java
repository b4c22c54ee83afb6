package fennelix.mct;

import java.awt.AWTEvent;

/**
 * Event posted by an MlTree: its grid events, and 7100 row collapsed, 7101 row expanded, 7102
 * graphic hit.
 */
public class MlTreeEvent extends MlGridEvent {

  public MlTreeEvent(Object target, int id, int eventRowType, int eventRow,
          int eventColumnType, int eventColumn, AWTEvent event, Object eventArg) {
    super(target, id, eventRowType, eventRow, eventColumnType, eventColumn, event, eventArg);
  }
}
