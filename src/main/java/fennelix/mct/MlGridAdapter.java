/*
 * Gives each MlGridListener event method an empty body, so a subclass overrides only the events it
 * needs and ignores the rest. The events cover cell focus, cell, row and column selection,
 * editing, row and column resizing, scrolling, and actions.
 */
package fennelix.mct;

/** An MlGridListener whose methods do nothing, for subclasses that want only some events. */
public class MlGridAdapter implements MlGridListener {
  public void cellFocusGained(MlGridEvent ev) {}
  public void cellFocusLost(MlGridEvent ev) {}
  public void cellDeselected(MlGridEvent ev) {}
  public void cellSelected(MlGridEvent ev) {}
  public void columnSelected(MlGridEvent ev) {}
  public void columnDeselected(MlGridEvent ev) {}
  public void rowDeselected(MlGridEvent ev) {}
  public void rowSelected(MlGridEvent ev) {}
  public void editBegin(MlGridEvent ev) {}
  public void editCancel(MlGridEvent ev) {}
  public void editInsert(MlGridEvent ev) {}
  public void editComplete(MlGridEvent ev) {}
  public void rowResized(MlGridEvent ev) {}
  public void columnResized(MlGridEvent ev) {}
  public void rowScrolled(MlGridEvent ev) {}
  public void columnScrolled(MlGridEvent ev) {}
  public void actionPerformed(MlGridEvent ev) {}
}
