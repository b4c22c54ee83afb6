package fennelix.mct;

/** Receives the expand, collapse and graphic hit events of an MlTree. */
public interface MlTreeListener {
  public void rowCollapsed(MlTreeEvent ev);
  public void rowExpanded(MlTreeEvent ev);
  public void graphicsHit(MlTreeEvent ev);
}
