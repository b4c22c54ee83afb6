/*
 * Callbacks for grid notifications: one for each MlGridEvent kind covering focus, selection,
 * editing, resizing and scrolling, plus one for actions. Each callback receives the event that
 * describes the affected row and column. Implementers must supply all seventeen methods.
 */
package fennelix.mct;

public interface MlGridListener {
  abstract public void cellFocusGained(MlGridEvent ev);
  abstract public void cellFocusLost(MlGridEvent ev);
  abstract public void cellDeselected(MlGridEvent ev);
  abstract public void cellSelected(MlGridEvent ev);
  abstract public void columnSelected(MlGridEvent ev);
  abstract public void columnDeselected(MlGridEvent ev);
  abstract public void rowDeselected(MlGridEvent ev);
  abstract public void rowSelected(MlGridEvent ev);
  abstract public void editBegin(MlGridEvent ev);
  abstract public void editCancel(MlGridEvent ev);
  abstract public void editInsert(MlGridEvent ev);
  abstract public void editComplete(MlGridEvent ev);
  abstract public void rowResized(MlGridEvent ev);
  abstract public void columnResized(MlGridEvent ev);
  abstract public void rowScrolled(MlGridEvent ev);
  abstract public void columnScrolled(MlGridEvent ev);
  abstract public void actionPerformed(MlGridEvent ev);
}
