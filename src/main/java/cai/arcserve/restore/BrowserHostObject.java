/*
 * Base for host entries in the restore browser: it holds a UAHost record plus the InfoData and
 * HostSecurityData that host cards display. setUAHost must be called before getImage or
 * getImageType, and setObjInfo adds nothing without it. setObjInfo also needs theRestoreData set,
 * because it borrows the shared StringBuffer from it. A host whose platform and agent version are
 * both 0 is treated as having no running agent: it gets the gray icon, image type 4 and one status
 * row instead of system details.
 */
package cai.arcserve.restore;

import PridaRix.utils.GrayFilter;

import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public abstract class BrowserHostObject extends BrowserObject {

  /**
   * Host entries select the general host card; subclasses can choose another card by overriding
   * getCard.
   */
  public static String	theCardString = CARD_HOST_INFO;

  /**
   * Icons are static, so they load once per class and are shared by every host entry.
   */
  private static Image    image         = null;
  private static Image    imageDisable  = null;

  public UAHost 		theUAHost;

  /**
   * Rows shown on the info tab; setObjInfo appends to it.
   */
  public InfoData		theInfoData;
  public HostSecurityData	theHostSecurityData;

  public boolean		isLogin 	= false;

  /**
   * control setObjInfo to use it or not
   */
  public boolean    isSetInfo   = false;
  static {
    image        = MediaServer.server.quickImage("mswrksta.gif|0");
    ImageFilter f = new GrayFilter();
    // The gray icon is derived from the normal one by passing its pixels through GrayFilter; the
    // Canvas only serves to create an image from the filtered producer.
    ImageProducer producer = new FilteredImageSource(image.getSource(), f);
    imageDisable = new Canvas().createImage(producer);
    Debug.out(999, "BrowserHostObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserHostObject(String name, BrowserObject parent) {
    super(name, parent);
    // Both data holders exist from construction, so cards can refresh from them before any info
    // has been set.
    init();
  }
  /**
   * Constructor method.
   */
  public BrowserHostObject(String name) {
    this(name, null);
  }

  private void init() {
    theInfoData = new InfoData();
    theHostSecurityData = new HostSecurityData();
  }

  /**
   * Get theHostSecurityData.
   *
   * @return theHostSecurityData.
   */
  public HostSecurityData getHostSecurityData()
  {
    return theHostSecurityData;
  }

  /**
   * Get the card name for this object.
   */
  public String getCard() {
    return theCardString;
  }

  /**
   * Get the icon image for this object.
   */
  public final Image getImage() {
    // Both fields being 0 marks a host with no agent answering; getImageType and setObjInfo use
    // the same test, so change all three together.
    if(theUAHost.platform.intValue() == 0 && theUAHost.agentVersion.intValue() == 0)
    {
        return imageDisable;
    }
    return image;
  }

  /**
   * Get the image type for this object.
   */
  public final int getImageType() {
    if(theUAHost.platform.intValue() == 0 && theUAHost.agentVersion.intValue() == 0)
    {
        // 4 pairs with the gray icon and 0 with the normal one.
        return 4;
    }
    return 0;
  }

  /**
   * Get the host type.
   */
  public abstract int getHostType();

  /**
   * Check whether this object is selectable.
   */
  public final boolean isSelectable() {
    return true;
  }

  /**
   * Check whether this object is expandable.
   */
  public final boolean isExpandable() {
    return true;
  }

  /**
   * Set the object information.
   */
  public final void setObjInfo() {
	  // With no host record nothing is added and isSetInfo stays false, so a later call after
	  // setUAHost still fills the rows.
	  if(theUAHost == null)
	  {
		  return;
	  }

    if(isSetInfo) {
      return;
    }
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer;
    // The flag is set before any row is added, so the rows are built at most once per object.
    isSetInfo = true;
    // The buffer is shared through theRestoreData, so it is cleared before each row; each row is a
    // localized label followed by the host value.
    theStringBuffer.setLength(0);

    theStringBuffer.append(StringSet.getString("Host.Name|"));
    theStringBuffer.append(theUAHost.hostName);
    theInfoData.addElement(theStringBuffer.toString());

    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("IP.Address|"));
    theStringBuffer.append(theUAHost.ipAddress);
    theInfoData.addElement(theStringBuffer.toString());



    // Example: platform 0 and agentVersion 0 give three rows (name, address, agent status); any
    // other pair gives six (name, address, system name, release, version, machine).
    if(theUAHost.platform.intValue() == 0 && theUAHost.agentVersion.intValue() == 0)
    {
      theInfoData.addElement(StringSet.getString("Agent.Status|Not.Running"));
    }
    else
    {
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("System.Name|"));
      theStringBuffer.append(theUAHost.sysName);
      theInfoData.addElement(theStringBuffer.toString());

      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Release|"));
      theStringBuffer.append(theUAHost.release);
      theInfoData.addElement(theStringBuffer.toString());

      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Version|"));
      theStringBuffer.append(theUAHost.version);
      theInfoData.addElement(theStringBuffer.toString());


      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Machine|"));
      theStringBuffer.append(theUAHost.machine);
      theInfoData.addElement(theStringBuffer.toString());
    }
  }
  /**
   * Get UA host.
   */
  public final UAHost getUAHost()
  {
    return theUAHost;
  }

  /**
   * Set UA host.
   */
  public final void setUAHost(UAHost theUAHost)
  {
    this.theUAHost = theUAHost;
  }

  /**
   * Print out debug information for this object.
   */
  public void debug()
  {
  }
}
