package fennelix.mct;

/** Receives the MlTabEvent posted when an MlTabPanel shows another page. */
public interface MlTabListener {
  public void tabPageChanged(MlTabEvent e);
}
