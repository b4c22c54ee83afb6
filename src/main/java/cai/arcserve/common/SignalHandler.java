package cai.arcserve.common;

/**
 * Handles a press on a status light of the TopPanel; name is the daemon ("asqd", "asmediad",
 * "asdbd"). Returns whether it was handled.
 */
public interface SignalHandler {
  public boolean handle(String name);
}
