package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

/**
 * Its getCard returns NWHostInfo, the name of the card that also shows theNWHostOptionData.
 */
public class BrowserNWHostObject extends BrowserHostObject {

  public static String	theCardString = CARD_NW_HOST_INFO;
  /**
   * Numbered apart from the agent codes in BrowserObject, where NW_AGENT is 7.
   */
  private static int      hostType = 8;
  public UAHost               theUAHost;

  public NWHostOptionData theNWHostOptionData;

  static
  {
    Debug.out(999, "BrowserNWHostObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserNWHostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  /**
   * Constructor method.
   */
  public BrowserNWHostObject(String name) {
    this(name, null);
  }

  private void init() {
    // Created at construction, so the option tab always has data to refresh from.
    theNWHostOptionData	  = new NWHostOptionData();
  }

  /**
   * Get the card name for this object.
   */
  public final String getCard() {
    return theCardString;
  }

  /**
   * Get the host type.
   */
  public final int getHostType() {
    return hostType;
  }

  /**
   * Print out debug information for this object.
   */
  public final void debug()
  {
  }
}
