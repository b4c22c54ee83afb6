package cai.arcserve.common;

import java.awt.Event;

/**
 * An action run by BusyActionPerformer: acceptAction decides on the calling thread whether to
 * run it, performAction then runs on its own thread.
 */
public interface ActionPerformer {
  public boolean acceptAction(Event event, Object object);
  public void performAction(Event event, Object object);
}
