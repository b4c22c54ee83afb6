/*
 * Loads images process-wide through one shared instance, server. Images come either from a base
 * URL or from /images/ on the classpath, and are tracked by a MediaTracker under numeric ids.
 * requestImage starts a load and records the image by id and by name. getImage waits until the
 * image finishes and returns it only if it loaded completely. quickImage parses a spec, loads the
 * named image and may crop out a sub-image; each result is cached under its spec, and imgFailed is
 * returned when loading fails. The tracker and tables are created only in init, so init must run
 * before any other call.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public final class MediaServer
{
   public static Gallery gallery = new Gallery();
   public static synchronized void init(String urlString, Component component)
   {
      try
      {
         URL url = new URL(urlString);
         // initServer ignores every call after the first, so the first URL and component stay in
         // use.
         server.initServer(url, component);
      }
      catch (MalformedURLException e)
      {
         e.printStackTrace();
      }
   }

   public static synchronized void init(URL url, Component component)
   {
      Debug.out(Debug.IMAGE, "MediaServer::init() -> URL = " + url + ", Comp = " + component);
      server.initServer(url, component);
   }

   public static MediaServer server;
   /**
    * Returned by quickImage in place of an image that could not be loaded. It is set once, during
    * the first init.
    */
   public static Image imgFailed;

   static
   {
      Debug.out(Debug.IMAGE, "MediaServer::static called");
      // Made when the class loads. Its fields stay empty until init gives it a base and a
      // component.
      server = new MediaServer();
   }
   private boolean initFlag = false;
   private URL imageBase;
   private Component comp;
   private MediaTracker tracker;
   private Hashtable table;
   private Hashtable nameTable;
   private Hashtable quickTable;
   private int idCounter;

   private MediaServer() {};

   private synchronized void initServer(URL url, Component c)
   {
      if (initFlag) return;
      imageBase = url;
      comp = c;
      tracker = new MediaTracker(c);
      table = new Hashtable();
      nameTable = new Hashtable();
      quickTable = new Hashtable();
      initFlag = true;
      // Comes after the tables exist and initFlag is set, because quickImage needs them. If this
      // load fails, quickImage returns imgFailed, which is still null, so imgFailed stays null.
      if (imgFailed == null)
         imgFailed = server.quickImage("image-failed.gif");
   }

   public final synchronized int getNextID()
   {
      // Both named images and cropped sub-images take ids here, so tracker ids never clash.
      return idCounter++;
   }

   public int requestImage(String imageName)
   {
      int			id;
      id = -1;

      Debug.out(Debug.IMAGE, "MediaServer::requestImage() -> Image = " + imageName);
      try
      {
         Image image;
         if (imageBase != null)
         {
            Toolkit      tk;
            tk = Toolkit.getDefaultToolkit();
            // Toolkit.getImage only creates the image. Loading starts when the tracker checks its
            // status or waits for it.
            image = tk.getImage(new URL(imageBase, imageName));
         }
         else
         {
            InputStream stream = null;
            try
            {
               stream = getClass().getResourceAsStream("/images/"+imageName);
               if (stream == null)
               {
                  System.err.println("Image " + imageName + " not found.");
                  // -1 means failure; getImage(int) returns null for it.
                  return -1;
               }
               byte[] a = stream.readAllBytes();
               image = Toolkit.getDefaultToolkit().createImage(a);
            }
            catch(Exception e)
            {
               System.err.println("Unable to read image " + imageName + ".");
               return -1;
            }
            finally
            {
               if (stream != null)
               {
                  try { stream.close(); } catch (IOException e) {}
               }
            }
         }
         // An id is given out only once an image exists, so failed reads use up no id.
         id = getNextID();
         tracker.addImage(image, id);
         Integer idObj;
         idObj = new Integer(id);
         table.put(idObj, image);
         // Asking for the same name again points the name at the new id; the older id keeps its
         // entry in table.
         nameTable.put(imageName,idObj);
      }
      catch (Exception e)
      {
         System.out.println("Error: Failed requesting image "+imageName);
         id = -1;
      }

      return id;
   }

   public Image getImage(String imageName)
   {
      Integer idObj;
      idObj = (Integer)nameTable.get(imageName);
      if (idObj == null)
      {
         Debug.out(Debug.IMAGE, "MediaServer::getImage() -> Image " + imageName + " is not in the hashtable");
         return null;
      }
      else
      {
         Debug.out(Debug.IMAGE, "MediaServer::getImage() -> Image " + imageName + " found");
         return getImage(idObj.intValue());
      }
   }

   public Image getImage(int id)
   {
      if(id < 0)
      {
         Debug.out(Debug.IMAGE, "MediaServer::getImage() -> id = " + id);
         return null;
      }

      Image image;
      image = (Image) table.get(new Integer(id));
      if (image == null)
      {
         System.out.println("Error: unknown image id "+id);
         return null;
      }
      int status;
      // Passing true makes the tracker start loading if it has not yet started.
      status = tracker.statusID(id, true);
      if (status == MediaTracker.ABORTED)
      {
         System.out.println("Error: image loading \""+nameOf(id)+"\" aborted");
         return null;
      }
      else if (status == MediaTracker.ERRORED)
      {
         System.out.println("Error: image loading \""+nameOf(id)+"\" failed");
         return null;
      }

      try
      {
         // Blocks the caller, with no timeout, until loading ends.
         tracker.waitForID(id);
      }
      catch (InterruptedException e)
      {
         System.out.println("MediaTracker::getImage() -> image loading "+ nameOf(id) + " is interrupted");
      }

      status = tracker.statusID(id, true);
      // Anything but COMPLETE, including a load cut short by an interrupt, gives null.
      if (status == MediaTracker.COMPLETE)
      {
         return image;
      }
      System.out.println("MediaTracker: image loading "+ nameOf(id) + " failed " + status);
      return null;
   }

   /**
    * Searches the names one by one. Ids of cropped images are never added to nameTable, so they
    * give null.
    */
   private String nameOf(int id)
   {
      Integer idObj = new Integer(id);
      for (Enumeration e = nameTable.keys(); e.hasMoreElements();)
      {
         Object name = e.nextElement();
         if (idObj.equals(nameTable.get(name)))
            return (String)name;
      }
      return null;
   }
   /**
    * Multiplies the first two '*'-separated integers. For example, "3*16" gives 48, "5" gives 5,
    * and "2*3*4" gives 6. A token that is not a number counts as 0, so "a*4" gives 0, and an empty
    * string gives 0.
    */
   public int evalMultiplication(String expression)
   {
      int x=0,y=0;
      String sx=null,sy=null;
      StringTokenizer st = new StringTokenizer(expression,"*");

      if(st.hasMoreTokens())
      {
         sx=st.nextToken();
         if(st.hasMoreTokens())
         {
            sy=st.nextToken();
         }
         if(sx != null)
         {
            try
            {
               x=Integer.parseInt(sx);
            }
            catch (Exception e)
            {
            }
         }
         if(sy != null)
         {
            try
            {
               y=Integer.parseInt(sy);
            }
            catch (Exception e)
            {
            }
         }
         if(sy != null)
            return x*y;
         else
            return x;
      }
      return x;
   }

   /**
    * Examples: "icons.gif|2" uses stripe mode, a square tile as wide as the image is high, taken
    * at x = 2 × height. "bar.gif|3*16|0|16|16" crops a 16×16 region at (48, 0).
    */
   public Image quickImage(String imageSpec)
   /* Format: image_name[|x_offset[*multiple][|y_offset[*multiple][|width[*multiple][|height[*multiple]]]]]
      use for image name with multiple sub images.
      just define x to use a multiplier on width.
   */
   {
      String imageName;
      int stripeIndex=-1,stripeX=-1,stripeY=0,stripeWidth=0,stripeHeight=0;
      StringTokenizer st;
      Image img;

      Debug.out(Debug.IMAGE, "MediaServer::quickImage() -> Image = " + imageSpec);
   //get already cut image.
      img=(Image)quickTable.get(imageSpec);
      if(img != null)
      {
         return img;
      }
      st = new StringTokenizer(imageSpec,"|");
      imageName=imageSpec;
      if(st.hasMoreTokens())
      {
         imageName=st.nextToken();
         if(st.hasMoreTokens())
         {
            // stripeX stays -1 when the spec has only a name, and -1 means no cropping.
            stripeX=evalMultiplication(st.nextToken());
            if(st.hasMoreTokens())
            {
               stripeY=evalMultiplication(st.nextToken());
               if(st.hasMoreTokens())
               {
                  stripeWidth=evalMultiplication(st.nextToken());
                  if(st.hasMoreTokens())
                  {
                     stripeHeight=evalMultiplication(st.nextToken());
                  }
               }
            }
            else // single parameter to multiple to the image width.
               stripeIndex=stripeX;

         }
      }
   // get image
      img=getImage(imageName);
      if(img == null)
      {
         int imgID;
         imgID=requestImage(imageName);
         // If the request fails it returns -1, getImage(-1) gives null, and imgFailed is returned
         // below.
         img=getImage(imgID);
      }

      if(stripeX >= 0 && img != null)
      {
   // make base image.
         if (stripeIndex >= 0)
         {
            // getImage has already waited for the load to finish, so the height is known. For
            // example, a height of 16 with index 2 crops 16×16 at x = 32.
            stripeHeight = img.getHeight(comp);
            stripeWidth = stripeHeight;
            stripeX = stripeIndex * stripeWidth;
            stripeY = 0;
         }
         CropImageFilter imgf;
         imgf = new CropImageFilter(stripeX, stripeY, stripeWidth, stripeHeight);
         ImageProducer ip;
         ip = img.getSource();
         ip = new FilteredImageSource(ip, imgf);
         img = comp.createImage(ip);
         int id = getNextID();
         try
         {
            tracker.addImage(img, id);
            // The 200 ms wait and the short sleep are not checked for success, so the cached crop
            // may still be loading.
            tracker.waitForID(id, 200);
            Thread.sleep(20);
         }
         catch(InterruptedException e){}
      }

      // Failed loads are not cached, so each later call with the same spec tries again.
      if(img != null)
         quickTable.put(imageSpec,img);
      return (img == null) ? imgFailed : img;

   }
}
