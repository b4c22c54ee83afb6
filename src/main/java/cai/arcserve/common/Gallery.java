package cai.arcserve.common;

/**
 * Held by MediaServer.gallery. It is created before MediaServer.server, so it must not use it.
 */
public class Gallery {
  public Gallery() {
  }
}
