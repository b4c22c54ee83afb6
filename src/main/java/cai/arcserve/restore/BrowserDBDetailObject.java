/*
 * Base for database file and directory entries in the restore browser, each wrapping one
 * ASDB_LWDetail record set through setLWDetail. setObjInfo builds the entry's name, path, modified
 * time and size rows into theInfoData once, using the buffer shared through theRestoreData.
 * refreshObjInfo later rewrites only the time and size rows in place at indexes 2 and 3. Those
 * indexes line up with setObjInfo's order when theInfoData starts empty, so setObjInfo has to run
 * first. Subclasses supply the icon and whether the entry expands.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.util.Date;

public abstract class BrowserDBDetailObject
   extends BrowserSourceInfoObject
{
   // ASDB_LWDetail.
   ASDB_LWDetail theLWDetail;
   // We've set info already (avoid setting info twice).
   public boolean isSetInfo = false;
   
   static {
      Debug.out(999, "BrowserDBDetailObject: static initialize");
   }
   
   
   // Constructor.
   public BrowserDBDetailObject(String name, BrowserObject parent) {
      super(name, parent);
      init();
   }

   // Constructor.
   public BrowserDBDetailObject(String name) {
      this(name, null);
   }
   
   
   // Initialize.
   private final void init() {
   }
   
   
   // True if this object is selectable (displayed normally);
   // false if not (displayed dimmed).
   public final boolean isSelectable() {
      // Bit value 2 of the record's flags marks a selectable entry; getImageState below returns 0
      // for it and 4 otherwise.
      return ((theLWDetail._flags.intValue() & 2) != 0);
   }
   
   public final int getImageState() {
      return isSelectable() ? 0 : 4;
   }
   

   // True if this object is expandable, false otherwise.
   public abstract boolean isExpandable();

   
   // Return ASDB_LWDetail.
   public final ASDB_LWDetail getLWDetail() {
      return theLWDetail;
   }

   
   // Set LWDetail.
   public final void setLWDetail(ASDB_LWDetail theLWDetail) {
      this.theLWDetail = theLWDetail;
   }
   

   // Refresh object information.
   public final void refreshObjInfo() {
      StringBuffer theStringBuffer;
      
      // Reset string buffer.
      theStringBuffer = theRestoreData.theStringBuffer;
      
      // Last Modified Time.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));

      // The record holds seconds, multiplied by 1000 for Date's milliseconds; a negative value
      // shows N/A.
      if (theLWDetail._lastModified.longValue() >= 0)
         theStringBuffer.append(new Date(theLWDetail._lastModified.longValue()*1000L).toString());
      else
         theStringBuffer.append(StringSet.getString("N/A"));
      
      // Set element.
      theInfoData.setElementAt(theStringBuffer.toString(), 2);

      // File Size.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("File.Size|"));
      theStringBuffer.append(CheyUtil.toSize(theLWDetail._fileSize.longValue()));
      // Only a size of exactly 1 takes the singular unit; 0 and larger sizes use the plural.
      if (theLWDetail._fileSize.longValue() == 1)
         theStringBuffer.append(StringSet.getString(".byte"));
      else
         theStringBuffer.append(StringSet.getString(".bytes"));
         
      // Set element.
      theInfoData.setElementAt(theStringBuffer.toString(), 3);
   }
   

   // Set object information.
   public final void setObjInfo() {
      StringBuffer theStringBuffer;
      boolean isDummyDirectory = false;
      
      // Without this guard a second call would append the four rows again after the first set.
      if (isSetInfo)
         return;

      // Reset string buffer.
      theStringBuffer = theRestoreData.theStringBuffer;
      isSetInfo = true;      
      theStringBuffer.setLength(0);

      // File Name.
      theStringBuffer.append(StringSet.getString("File.Name|"));

      theStringBuffer.append(theLWDetail._fileName);
      theInfoData.addElement(theStringBuffer.toString());

      // File Path.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("File.Path|"));
      
      int len = theLWDetail._filePath.length();
      // Drops the path's last character unless the path is one character long or its
      // second-to-last character is a colon: C:\dir\ becomes C:\dir while C:\ stays whole.
      if (len > 1 && (len <= 1 || theLWDetail._filePath.charAt(len-2) != ':'))
         theStringBuffer.append(theLWDetail._filePath.substring(0, len-1));
      else
         theStringBuffer.append(theLWDetail._filePath);
         
      theInfoData.addElement(theStringBuffer.toString());

      // Bit value 1 with both time and size zero marks a placeholder directory, whose time and
      // size rows then show N/A instead of a zero date and size.
      if ((theLWDetail._flags.intValue() & 1) != 0) {
         if (theLWDetail._lastModified.longValue() == 0 && theLWDetail._fileSize.longValue() == 0)
            isDummyDirectory = true;
         else
            isDummyDirectory = false;
      }
      
      // Last Modified Time.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));
      
      if (isDummyDirectory)
      	 theStringBuffer.append(StringSet.getString("N/A"));
      else
      if (theLWDetail._lastModified.longValue() >= 0)
         theStringBuffer.append(new Date(theLWDetail._lastModified.longValue()*1000L).toString());
	  else
         theStringBuffer.append(StringSet.getString("N/A"));
         
      // Add element.
      theInfoData.addElement(theStringBuffer.toString());

      // File Size.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("File.Size|"));

      if (isDummyDirectory)
      	 theStringBuffer.append(StringSet.getString("N/A"));
      else {

         theStringBuffer.append(CheyUtil.toSize(theLWDetail._fileSize.longValue()));
         if (theLWDetail._fileSize.longValue() == 1)
            theStringBuffer.append(StringSet.getString(".byte"));
         else
            theStringBuffer.append(StringSet.getString(".bytes"));
      }
         
      // Add element.
      theInfoData.addElement(theStringBuffer.toString());
   } 
   
   
   // Debug.
   public void debug() {
   }

}
