package cai.arcserve.common;

/**
 * Receives the objects handed on as an ObjectEvent.
 */
public interface ObjectListener {
  public void objectReceived(ObjectEvent e);
}
