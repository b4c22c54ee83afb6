package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWHost;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

/**
 * Base for database host nodes; subclasses fix the host type. Its info data holds only the host
 * name.
 */
public abstract class BrowserDBHostObject 
   extends BrowserSourceInfoObject
{
   // Card string.
   static public String theCardString = "SourceInfo";
   // Object attributes.
   private static Image image = null;

   // PointInTimeData.
   public PointInTimeData thePointInTimeData;
   // Host.
   public ASDB_LWHost theLWHost;
   // We've set info already (avoid setting info twice).
   public boolean isSetInfo = false;


   static {
      image = MediaServer.server.quickImage("mswrksta.gif|0");
      Debug.out(999, "BrowserDBHostObject: static initialize");
   }


   // Constructor.
   public BrowserDBHostObject(String name, BrowserObject parent) {
      super(name, parent);
      init();
   }

   // Constructor.
   public BrowserDBHostObject(String name) {
      this(name, null);
   }


   // Initialize.
   private final void init() {
      // Each host node gets its own InfoData and PointInTimeData, created during construction.
      theInfoData = new InfoData();
      thePointInTimeData = new PointInTimeData();
   }


   // Return card string, used to switch card.
   public final String getCard() {
      return theCardString;
   }

   
   // Get tab image.
   public final Image getImage() {
      return image;
   }
   

   // Set host passed.
   public final void setLWHost(ASDB_LWHost theLWHost) {
      this.theLWHost = theLWHost;
   }


   // Get ASDB_LWHost.
   public final ASDB_LWHost getLWHost() {
      return theLWHost;
   }


   // True if this object is selectable, false if not.
   public abstract boolean isSelectable();


   // True if this object is expandable, false otherwise.
   public abstract boolean isExpandable();


   // Return host type.
   public abstract int getHostType();


   // Set object information.
   public final void setObjInfo() {
      StringBuffer theStringBuffer;

      // The host name is added only once, so repeated calls from updatePanel leave theInfoData
      // unchanged.
      if (isSetInfo)
         return;

      // Reset string buffer.
      theStringBuffer = theRestoreData.theStringBuffer;
      // setLWHost must have been called first, since theLWHost is dereferenced without a check.
      isSetInfo = true;
      theStringBuffer.setLength(0);

      // Host Name.
      theStringBuffer.append(StringSet.getString("Host.Name|"));
      theStringBuffer.append(theLWHost._hostName);
      theInfoData.addElement(theStringBuffer.toString());
   }


   // Debug.
   public void debug() {
   }
}
