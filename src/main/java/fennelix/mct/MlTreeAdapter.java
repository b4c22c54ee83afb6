package fennelix.mct;

/** An MlTreeListener whose methods do nothing. */
public class MlTreeAdapter implements MlTreeListener {
  public void rowCollapsed(MlTreeEvent ev) {}
  public void rowExpanded(MlTreeEvent ev) {}
  public void graphicsHit(MlTreeEvent ev) {}
}
