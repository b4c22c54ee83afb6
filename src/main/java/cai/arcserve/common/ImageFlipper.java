/*
 * Shows one image at a time in an ImageCanvas and steps through a list of added images as a
 * slideshow when run on its own thread. addImage appends to imageStore and counts pages, and each
 * flip method sets pageNum and passes that image to the canvas. In FORCE_PAINT mode the canvas is
 * painted at once. run shows the first page, then moves to the next page every interval
 * milliseconds, wrapping round at the end. When the thread is stopped, run shows the stop page
 * grayed out.
 */
package cai.arcserve.common;

import PridaRix.utils.GrayFilter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.util.Vector;

public class ImageFlipper
   extends Panel
   implements Runnable
{
   /**
    * Kept equal to imageStore.size(), since only addImage changes either of them.
    */
   int pageCount;
   int pageNum;
   ImageCanvas imageCanvas;

   Vector imageStore;

   /**
    * -1 means no stop page is set, so flipStop falls back to the last page.
    */
   int stopPageNum;
   public static final int PENDING_PAINT = 0;
   public static final int FORCE_PAINT = 1;
   int paintMode = PENDING_PAINT;

   long interval;

   public ImageFlipper(String defaultImageName)
   {
      this(MediaServer.server.quickImage(defaultImageName));
   }
   public ImageFlipper(Image defaultImage)
   {
      this(defaultImage, PENDING_PAINT);
   }
   public ImageFlipper(Image defaultImage, int paintMode)
   {
      this.paintMode = paintMode;

      imageStore = new Vector();
      setLayout(new BorderLayout());
      add(BorderLayout.CENTER, imageCanvas = new ImageCanvas(defaultImage, paintMode));
      stopPageNum = -1;
      pageCount = 0;
      pageNum = 0;
      interval = 1000;
   }
   public final void addImage(String imageName)
   {
      addImage(MediaServer.server.quickImage(imageName));
   }

   public final void addImage(Image image)
   {
      imageStore.addElement(image);
      pageCount++;
   }

   public final void setStopPage(int pageNum)
   {
      stopPageNum = pageNum;
   }

   public final void flipNext()
   {
      // Wraps round: with 3 pages, page 2 becomes 3, which is >= 3, so it goes back to 0. With no
      // pages it also lands on 0, and flip then ignores it.
      if (++pageNum >= pageCount) pageNum = 0;
      flip(pageNum);
   }
   public final void flip(int pageNum)
   {
      // Out-of-range numbers do nothing. For example, flipLast with no images asks for page -1.
      if (pageNum >= 0  &&  pageNum < imageStore.size())
      {
         Image nextImage;
         nextImage = (Image)imageStore.elementAt(pageNum);
         if (nextImage != null)
         {
            imageCanvas.setImage(nextImage);
            // Paints straight through the canvas's Graphics instead of waiting for a repaint.
            // getGraphics is null while the canvas is not displayable, and then the paint is
            // skipped.
            if (paintMode == FORCE_PAINT)
            {
               Graphics g;
               g = imageCanvas.getGraphics();
               if (g != null)
               {
                  imageCanvas.paint(g);
                  g.dispose();
               }
            }
         }
      }
   }


   public final void flipFirst()
   {
      pageNum = 0;
      flip(pageNum);
   }

   public final void flipLast()
   {
      pageNum = pageCount-1;
      flip(pageNum);
   }

   public final void flipStop()
   {
      // For example, a stop page of 5 with 3 pages is out of range, so the last page, 2, is shown.
      if (stopPageNum >= 0  &&  stopPageNum < pageCount)
      {
         pageNum = stopPageNum;
      }
      else
      {
         pageNum = pageCount-1;
      }
      flip(pageNum);
   }


   public final void setInterval(int millisecond) { interval = millisecond;}

   public void grayOut()
   {
         ImageFilter filter = new GrayFilter();
         // Filters whatever image the canvas shows now, so call it after the wanted page has been
         // flipped to.
         ImageProducer producer = new FilteredImageSource(imageCanvas.getImage().getSource(), filter);

         Image imgGrayOut;
         imageCanvas.setImage(imgGrayOut = imageCanvas.createImage(producer));
         try
         {
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(imgGrayOut, 0);
            // Waits at most 200 ms for the gray image and ignores any failure, so the canvas may
            // show it only partly built.
            mt.waitForID(0, 200);
         }
         catch(Exception e){};
   }

   public void run()
   {
      try
      {
         flipFirst();
         while(true)
         {
            try
            {
               Thread.sleep(interval);
            }
            catch(InterruptedException ie)
            {
               // An interrupt only prints its trace; the loop still flips and goes on.
               ie.printStackTrace();
            }
            flipNext();
         }
      }
      catch(ThreadDeath td)
      {
         // ThreadDeath comes from Thread.stop. It is caught so the stop page is left showing
         // grayed out, and returning lets the thread end without rethrowing it.
         flipStop();
         grayOut();
         return;
      }
   }
}
