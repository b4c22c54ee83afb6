package cai.arcserve.common;

/**
 * Told when a MsgBox closes, with the box's event id and argument.
 */
public interface MsgBoxReturnListener {
  public void msgBoxReturned(MsgBoxReturnEvent e);
}
