package cai.arcserve.common;

/**
 * Receives the events a CallBackManager dispatches ("RefreshHost", "RecoverConnection", ...) for
 * the names it registered for.
 */
public interface EventReceiver {
  public void myEventHandler(String InterestingEvent, Object info);
}
