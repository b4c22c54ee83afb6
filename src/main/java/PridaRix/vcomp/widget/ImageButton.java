/*
 * Paints an AWT canvas holding an image, a text label, or both, with a bevelled border whose
 * colours swap to show a pressed state, and delivers ActionEvents to its own listener list. The
 * constructors and setFont compute the image and text offsets and a content size, kept in szOld.
 * paint then centres that layout in the real component size through drawContent and draws the
 * border over it. The mouse and key handlers change pressedStatus and fire actions according to
 * the style: STICKY toggles on each press, and SPIN also runs a SpinButtonThread that repeats the
 * action while the mouse is held. Repeats are gated by the actionPending flag, which the receiver
 * clears through keepSpinning.
 */
package PridaRix.vcomp.widget;

import PridaRix.utils.GraphicUtil;
import PridaRix.utils.GrayFilter;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Vector;

/** A version of Button that paints images
  * It can process string message event.
  */
public class ImageButton extends Canvas {
    /**
     * Repeats the button's action while a spin button is held. Each loop first shrinks the delay
     * by a quarter, never below min_interval, then sleeps and fires. From 500 ms the sleeps run
     * 375, 282, 212, 159, 120, 100 and then stay at 100, so the first repeat comes after 375 ms,
     * not 500. An interrupt ends the thread.
     */
    static class SpinButtonThread extends Thread {
   
      private ImageButton outer;
      ImageButton button;
      AWTEvent evt;
      /**
       * Guards against calling Thread.start twice, which would throw IllegalThreadStateException;
       * later start calls only replace evt.
       */
      boolean started;

      /** Time interval between two push action in millisecond    */ 
      long interval, min_interval;       

      public SpinButtonThread (ImageButton outer, ImageButton b) {
         this.outer = outer;
         this.outer = outer;
         started = false;
         interval = 500L;
         min_interval = 100L;
         button = b;
      }

      /**
       * Synchronized so that two concurrent callers cannot both see started as false.
       */
      public synchronized void start (AWTEvent e) {
      	 evt = e;
         if (! started) {
            started = true;
            super.start();
         }
      }

      /**
       * Changes only the floor that the delay decays to, not the current delay. If the floor is
       * above the current delay, the decay step is skipped and the delay stays where it is.
       */
      public void setInterval (long millis) {
         min_interval = millis; 
      }

      public void run() {
         // The only exit is the InterruptedException from sleep. An interrupt that arrives between
         // sleeps still ends the loop, because sleep throws at once when the interrupt flag is
         // already set.
         while (true) {
            if (interval > min_interval) {
               interval -= (interval/4L);
               if (interval < min_interval) {
                  interval = min_interval;
               }
            }
            try {
               Thread.sleep (interval, 0);
            } catch (InterruptedException e) {
               return;
            }
            // While the previous repeat is unacknowledged no new event is fired, so a slow
            // listener never gets a backlog; the thread keeps ticking meanwhile. The event is
            // dispatched on this thread, not on the AWT event thread.
            if (! button.getActionPending()) {
            	button.setActionPending(true);
			    button.processActionEvent(new ActionEvent(button, 
			    					ActionEvent.ACTION_PERFORMED,
			    					button.imageText));
            }
         }
      } 
   }

   /**
    * Set by the spin thread just before each repeated action and cleared by keepSpinning; while it
    * is true, repeats are skipped.
    */
   boolean actionPending = false;
   /**
    * The running spin thread, or null. A mouse release, a mouse exit, a new press and the
    * key-release block each interrupt it and set it to null.
    */
   SpinButtonThread sbt;

   /**
    * Values for setStyle. drawBorder and the event handlers compare style against them.
    */
   public static final int NORMAL = 0;		//no double_buffer at all
   public static final int STICKY = 1;		//Button still, no double_buffer at all
   public static final int SPIN   = 2;		//Spin button, no double_buffer at all

   /** string position to image */
   public static final int ABOVE = 0;		//text is on the up
   public static final int RIGHT = 1;		//text is on the right
   public static final int LEFT  = 2;		//text is on the left
   public static final int BELOW = 3;		//text is on the bottom

   /** Style of the image button    */
   int style = NORMAL;                  /* default is NORMAL button */
   /**
    * Set only by the four-argument constructor and read again by setFont. A value outside
    * ABOVE..BELOW matches no layout case and keeps the side-by-side sums for width and height.
    */
   int textLocation = BELOW;

   public static final int _defaultThickness = 2;

   String imageText;                   /* string to display */
   int thickness = _defaultThickness;  /* draw a thin border around the image */
   boolean focusIn = false;	       /* whether it has focus */
   boolean disabled = false;           /* whether button is disabled */

   /**
    * imageOn is drawn normally, imageOff while pressed if set, and imageDisable while disabled.
    */
   Image imageOn, imageOff, imageDisable;
   /**
    * Content size plus border. getPreferredSize returns this object itself, and drawContent
    * measures any extra component size against it to centre the content.
    */
   Dimension szOld;
   /**
    * ix, iy are the offsets of the image's top-left corner; iw, ih are the size at which it is
    * drawn.
    */
   int ix, iy, iw, ih;                 /* image rectangle, iw, ih of whole image */
   /**
    * tx, ty are where the text baseline starts; texta and textd, the ascent and descent, size the
    * focus rectangle.
    */
   int tx, ty, texth, textw, texta, textd;
   boolean pressedStatus = false;      /* status to be used when it is sticky button */
   /**
    * Set on mouse entry or movement and cleared on exit; a mouse release fires the action only
    * while it is true.
    */
   boolean insideButton  = false;
   boolean isDrawnEntered = false;

   static final Color theWhiteColor = Color.white;
   static final Color theBlackColor = Color.black;
   static final Color theLightGrayColor = Color.lightGray;
   static final Color theGrayColor = Color.gray;

   /** Create an image button with label only in Font Dialog bold 14.
     * No image displayed.
     */
   public ImageButton ( String t ) {
       Font f = new Font("Dialog", Font.BOLD, 14);      // default label font
       if (f != null) {
           super.setFont(f);
       } else {
           System.out.println("Error: Font is not found");
       }
       imageText = t;
       // The size is the text box plus thickness on every side. For example, thickness 2 with text
       // 40 wide and 17 high gives 44 by 21.
       FontMetrics fm = getFontMetrics(getFont());
       int w = fm.stringWidth(imageText);
       int h = fm.getHeight();
       texta = fm.getAscent();
       textd = fm.getDescent();

       textw = w;
       texth = h;
       szOld = new Dimension(w + 2 * thickness, h + 2 * thickness);
       setSize(szOld);
       tx = thickness;
       ty = h + thickness - 2;
       // With these masks enabled, AWT delivers focus, key and mouse events to the process methods
       // below even when no listeners are registered.
       enableEvents (AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
                          | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
   }

   public ImageButton (Image image) {
     this(image, _defaultThickness);
   }

   /**
    * The size comes from what getWidth and getHeight return at this moment, which is -1 for an
    * image whose size is not yet known.
    */
   public ImageButton (Image image, int thickness) {
       this.thickness = thickness;
       setImage(image);
       // Builds the disabled image by gray-filtering the same image.
       setDisableImage(image, false);
       szOld = new Dimension(iw + 2 * thickness, ih + 2 * thickness);
       setSize(szOld);
       enableEvents (AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
                          | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
   }

   /** Create an image button with image and label.
     * The label is placed relative to the image as given by opt
     * (ABOVE, RIGHT, LEFT or BELOW).
     */
   public ImageButton(Image image, String t, int opt) {
  	   this(image, t, opt, _defaultThickness);
  }

   /** Create an image button with image and label.
     * The button border has the thickness as specified.
     * The label is placed relative to the image as given by opt
     * (ABOVE, RIGHT, LEFT or BELOW).
     */
   public ImageButton(Image image, String t, int opt, int thickness) {
       textLocation = opt;
       this.thickness = thickness;
       imageText = t;
       imageOn  = image;
       // The constructors call super.setFont, which skips the layout recomputation done by this
       // class's setFont override.
       Font f = new Font("Dialog", Font.PLAIN, 12);      // default label font
       if (f != null) {
           super.setFont(f);
       } else {
           System.out.println("Error: Font is not found");
       }
       setDisableImage(image, false);
       iw = image.getWidth(this);
       ih = image.getHeight(this);
       FontMetrics fm = getFontMetrics(getFont());
       int textWidth = fm.stringWidth(t);
       int textHeight = fm.getHeight();
       texta = fm.getAscent();
       textd = fm.getDescent();
       textw = textWidth;
       texth = textHeight;
       // Starts from a side-by-side sum; each case then replaces one dimension with the larger of
       // image and text and moves one offset.
       int w = iw + textWidth, h = ih + textHeight;
       // The offsets start one pixel inside the border. ty starts one higher still, because text
       // heights are added to it to reach a baseline.
       ix = iy = tx = thickness - 1; ty = thickness - 2;
       switch (opt) {
       // Text on top: the image moves down by the text height, and the baseline sits at the text
       // height minus the descent. The narrower of image and text is centred. For thickness 2, an
       // image 32 wide and text 50 wide: w is 50, ix becomes 1 + 9 = 10, and tx stays 1.
       case ABOVE:
          w = Math.max(iw, textWidth);
          iy += textHeight;
          ty += textHeight - textd;
          if (textWidth < w) {
              tx += (w - textWidth)/2;
          } else {
              ix += (textWidth - iw)/2;
          }
          break;
       // Text starts after the image width; both share the top edge, and the height is the taller
       // of the two.
       case RIGHT:
          h = Math.max(ih, textHeight);
          tx += iw;
          break;
       // The image starts after the text width, mirroring RIGHT.
       case LEFT:
          h = Math.max(ih, textHeight);
          ix += textWidth;
          break;
       // The baseline is placed at thickness - 2 + ih + textHeight. For thickness 2, ih 32 and
       // textHeight 15, that gives ty = 47.
       case BELOW:
          w = Math.max(iw, textWidth);
          ty += ih + textHeight;
          if (textWidth < w) {
              tx += (w - textWidth)/2;
          } else {
              ix += (textWidth - iw)/2;
          }
       }
       szOld = new Dimension(w + 2 * thickness, h + 2 * thickness);
       setSize(szOld);
       enableEvents (AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
                          | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
   }

   /** Set the font, adjust text location */
   public void setFont (Font theFont) {
   	   // Repeats the four-argument constructor's layout with the new font's metrics and the stored
   	   // textLocation, then resizes the component.
   	   super.setFont(theFont);
	   // A button built from text only has no image, so iw and ih are 0 and the layout reduces to
	   // the text alone.
	   iw = (imageOn != null) ? imageOn.getWidth(this) : 0;
       ih = (imageOn != null) ? imageOn.getHeight(this) : 0;
   	   FontMetrics fm = getFontMetrics(theFont);
       int textWidth = fm.stringWidth(imageText);
       int textHeight = fm.getHeight();
       texta = fm.getAscent();
       textd = fm.getDescent();
       textw = textWidth;
       texth = textHeight;
       int w = iw + textWidth, h = ih + textHeight;
       ix = iy = tx = thickness - 1; ty = thickness - 2;
       switch (textLocation) {
       case ABOVE:
          w = Math.max(iw, textWidth);
          iy += textHeight;
          ty += textHeight - textd;
          if (textWidth < w) {
              tx += (w - textWidth)/2;
          } else {
              ix += (textWidth - iw)/2;
          }
          break;
       case RIGHT:
          h = Math.max(ih, textHeight);
          tx += iw;
          break;
       case LEFT:
          h = Math.max(ih, textHeight);
          ix += textWidth;
          break;
       case BELOW:
          w = Math.max(iw, textWidth);
          ty += ih + textHeight;
          if (textWidth < w) {
              tx += (w - textWidth)/2;
          } else {
              ix += (textWidth - iw)/2;
          }
       }
       szOld = new Dimension(w + 2 * thickness, h + 2 * thickness);
       setSize(szOld);
       enableEvents(AWTEvent.FOCUS_EVENT_MASK);
   }

   /**
    * Enabling calls super.setEnabled(true), but disabling only sets the flag, so the event
    * handlers keep receiving events and check disabled themselves. It paints at once through
    * getGraphics. getGraphics gives null before the component is displayable, and paint returns
    * early on null.
    */
   public synchronized void setEnabled (boolean b) {
       if (b) {
           super.setEnabled (true);
           disabled = false;
       } else {
           disabled = true;
       }
       Graphics g = getGraphics();
       paint(g);
       if (g != null) {
           g.dispose();
       }
   }

   /**
    * Reports this class's disabled flag, which can differ from Component.isEnabled after
    * setEnabled(false).
    */
   public boolean isButtonEnabled () {
       return ! disabled;
   }

   /**
    * szOld is null only if a constructor did not finish; otherwise the layout size is returned as
    * the same object each time.
    */
   public Dimension getPreferredSize() {
   		if (szOld == null) {
   			return super.getPreferredSize();
   		} else {
   			return szOld;
   		}
   }

   /**
    * Called by the action receiver to acknowledge a repeated action; the spin thread fires again
    * on its first tick after this.
    */
   final public void keepSpinning () {
      setActionPending (false);
   }

   final public void setActionPending (boolean b) {         //accessed by SpinButtonThread
      actionPending = b;
   }

   final public boolean getActionPending () {
      return actionPending;
   }

   /**
    * Does not repaint or stop a running spin thread; the new style applies from the next paint or
    * event on.
    */
   public void setStyle (int style) {
       this.style = style;
   }

   /**
    * Sets the pressed look directly and repaints, without firing any action.
    */
   public void setState (boolean pressed) {
       pressedStatus = pressed;
       repaint();
   }

   public boolean getState () {
       return pressedStatus;
   }

   /**
    * Changes only the string. The size, the text offsets and the focus-rectangle width keep the
    * old text's measurements until setFont runs again.
    */
   public void setLabel (String s) {
       imageText = s;
   }

   /**
    * The one-argument form stores the image unchanged, with no gray filter.
    */
   public void setDisableImage (Image i) {
       setDisableImage(i, true);
   }

   /**
    * Set the disable image. If grayed is true the argument is used as is,
    * otherwise a gray filtered copy of it is created.
    */
   public void setDisableImage (Image i, boolean grayed) {
       if (grayed) {
           imageDisable = i;
       } else {
           ImageFilter f = new GrayFilter();
           ImageProducer in = new FilteredImageSource (i.getSource(), f);
           imageDisable = createImage (in);
           // Waits at most 200 ms for the filtered image to load. A timeout or exception is
           // swallowed, and the image can still finish loading later.
           try { // wait for the filtered image to finish loading
               MediaTracker mt = new MediaTracker (this);
               mt.addImage (imageDisable, 0);
               mt.waitForID (0, 200);
           } catch (Exception e) {
           }
       }
   }

   /**
    * Falls back from the text, to the image's toString, to a fixed string.
    */
   public String getLabel() {
       if (imageText != null) {
           return imageText;
       } else if (imageOn != null) {
           return imageOn.toString();
       } else {
           return "no label";
       }
   }

   /**
    * Sets the image size and puts the image at the inner corner of the border, replacing any
    * offsets from a text layout. szOld and the component size are not changed.
    */
   public void setImage (Image image) {
       imageOn = image;
       iw = image.getWidth(this);
       ih = image.getHeight(this);
       ix = thickness;
       iy = thickness;
   }

   public Image getImage() {
       return imageOn;
   }

   public void setSecondaryImage (Image image) {
       imageOff = image;
   }

   public Image getSecondaryImage() {
       return imageOff;
   }

   /**
    * Draws a bevel thickness pixels wide in two bands. The outer thickness/2 lines are c1 on the
    * top and left and c4 on the bottom and right; the inner lines are c2 and c3. Putting dark
    * colours top-left makes the button look sunken. Thickness 2 gives one outer line (i = 0) and
    * one inner line (i = 1); thickness 1 gives only the inner band.
    */
   private void drawBorder (Graphics g) {
       Dimension d = getSize();
       int width = d.width;
       int height = d.height;
       Color o = g.getColor();
   	   Color c1, c2, c3, c4; 

       // SPIN and NORMAL look sunken only while pressed and with the pointer inside; STICKY looks
       // sunken whenever pressedStatus is set.
       if (style == SPIN) {
           if (pressedStatus && insideButton) {
               c1 = theGrayColor; c2 = theBlackColor;
               c3 = theLightGrayColor; c4 = theWhiteColor;
           } else {
               c1 = theLightGrayColor; c2 = theWhiteColor;
               c3 = theGrayColor; c4 = theBlackColor;
           }
       } else if (style == STICKY) { 
       	   if (pressedStatus) {
       	   	   c1 = theBlackColor;         //grayed button, with thick black border
       	   	   c2 = theGrayColor;
       	   	   c3 = theLightGrayColor;
       	   	   c4 = theWhiteColor;
       	   } else {
       	   	   c1 = theWhiteColor;
       	   	   c2 = theLightGrayColor;
       	   	   c3 = theGrayColor;
       	   	   c4 = theBlackColor;
       	   }
       } else {
       	   if (pressedStatus && insideButton) {
       	   	   c1 = theBlackColor; c2 = theGrayColor;
       	   	   c3 = theLightGrayColor; c4 = theWhiteColor;
       	   } else {
       	   	   c1 = theWhiteColor; c2 = theLightGrayColor;
       	   	   c3 = theGrayColor;  c4 = theBlackColor;
       	   }
       }
       g.setColor(c1);
	   for (int i = 0; i < thickness/2; i++) {
	   	   g.drawLine(i, i, width-i-1, i);
	   	   g.drawLine(i, i, i, height-i-1);
	   }
	   g.setColor(c2);
	   for (int i = thickness/2; i < thickness; i++) {
	   	   g.drawLine(i, i, width-i-1, i);
	   	   g.drawLine(i, i, i, height-i-1);
	   }
	   g.setColor(c3);
	   for (int i = thickness/2; i < thickness; i++) {
	   	   g.drawLine(i, height-i-1, width-i-1, height-i-1);
	   	   g.drawLine(width-i-1, i, width-i-1, height-i-1);
	   }
	   g.setColor(c4);
	   for (int i = 0; i < thickness/2; i++) {
	   	   g.drawLine(i, height-i-1, width-i, height-i-1);
	   	   g.drawLine(width-i-1, i, width-i-1, height-i);
	   }
       g.setColor (o);
   }

   /**
    * The content is centred in a component larger than szOld by the offsets dx and dy, which stay
    * 0 when the component is smaller. For example, a component 100 wide with szOld 60 wide gives
    * dx = 20.
    */
   public void drawContent(Graphics g) {     /* draw content */
       int dx = 0, dy = 0;
       if (szOld != null) {
       	   Dimension sz = getSize();
               if (sz.width > szOld.width) {
                   dx = (sz.width - szOld.width)/2;
               }
               if (sz.height > szOld.height) {
                   dy = (sz.height - szOld.height)/2;
               }
       }
       if (disabled) {
           if ( imageDisable != null ) {
               g.drawImage(imageDisable, ix+dx, iy+dy, iw, ih, this);
           }
       } else if (! pressedStatus) {
           if ( imageOn != null ) {
               g.drawImage(imageOn, ix+dx, iy+dy, iw, ih, this);
           }
       } else {  
       	   if (imageOff != null) { 
               g.drawImage(imageOff, ix+dx+thickness/2, iy+dy+thickness/2, 
       	  			        iw-thickness/2, ih-thickness/2, this);
       	   } else if ( imageOn != null ) {
               g.drawImage(imageOn, ix+dx+thickness/2, iy+dy+thickness/2, 
       	                         iw, ih, this);
           }
       }
       if (imageText != null) {
           Color o = g.getColor();
           if (disabled) {
           	   g.setColor (Color.gray);
           } else {
           	   g.setColor (Color.black);
           }
           // Pressed text moves down and right by a full thickness, while the image moves by only
           // half of it.
           if (pressedStatus) {
               g.drawString(imageText, tx+dx+thickness, ty+dy+thickness);
           } else {
           	   g.drawString(imageText, tx+dx, ty+dy);
           }
           // The dotted rectangle runs from the ascent above the baseline to the descent below it.
           // It is left out while pressed and when there is no text.
           if (focusIn ) {                     /* has focus, draw focus rect */
               if (! pressedStatus) {
                   GraphicUtil.drawDottedRect(g, tx+dx, ty+dy-texta, textw, texta+textd);
               }
           }
           g.setColor (o);
       }
   }

   /**
    * Override this method to change the style of focus border.
    */
   public void processFocusEvent(FocusEvent e) {
       // Focus changes that arrive while the button is disabled leave focusIn as it was. A repaint
       // happens only when a border or a secondary image exists.
       if (e.getID() == FocusEvent.FOCUS_GAINED) {
           if (! disabled) {
               focusIn = true;
               if (thickness != 0 || imageOff != null) {  
               	   repaint();               
               }
           }
       } else if (e.getID() == FocusEvent.FOCUS_LOST) {
           if (! disabled) {
               focusIn = false;
               if (thickness != 0 || imageOff != null) {
               	   repaint();
               }
           }
       }
       super.processFocusEvent(e);
   }

   /**
    * Draws the content first and the border last, so the border covers any image that overlaps it.
    */
   public void paint(Graphics g) {
   	   if ( g == null ) {
   	   	 return;
   	   }	     	 
       drawContent(g);
       drawBorder(g);
   }

   final public boolean mouseEntered () {
   	   return insideButton;
   }

   /**
    * The superclass call at the end still passes each mouse event to any registered
    * MouseListeners.
    */
   public void processMouseEvent(MouseEvent ev) {
       switch (ev.getID()) {
       case MouseEvent.MOUSE_PRESSED:
           if (! disabled) {
               // A STICKY button toggles and fires on every press, whether it turns on or off.
               if (style == STICKY) {
                   pressedStatus = ! pressedStatus;
 			       if (thickness != 0 || imageOff != null) { 	
 			       	   repaint();
 			       }
                   processActionEvent(new ActionEvent(this,
                                                 ActionEvent.ACTION_PERFORMED,
                                                 imageText));
                   break;
               }
               pressedStatus = true;
		       if (thickness != 0 || imageOff != null) {
		       	   repaint();
		       }
               // Each press throws away any old spin thread and starts a fresh one, so the repeat
               // delay starts again at 500 ms.
               if (style == SPIN) {
                   if (sbt != null) {
                       sbt.interrupt();
                       sbt = null;
                   }
                   sbt = new SpinButtonThread(this, this);
                   sbt.start (ev);
               }
           }
           break;
       // Stopping the spin thread comes first. Only a pressed NORMAL or SPIN button is raised
       // again, and the action fires only if the pointer is still inside, so dragging off before
       // releasing cancels the click.
       case MouseEvent.MOUSE_RELEASED:
           if (sbt != null) {
               sbt.interrupt();
               sbt = null;
           }
           if (disabled && ! pressedStatus) {
           	   break;
           }
           if ((style != NORMAL) && (style != SPIN)) {
               break;
           }
           if (! pressedStatus) {
               break;
           }
           pressedStatus = false;
           if (thickness != 0 || imageOff != null) {
           	   repaint();
           }
           if (insideButton) {
                processActionEvent(new ActionEvent(this,
                                                   ActionEvent.ACTION_PERFORMED,
                                                   imageText));
           }
           break;
       case MouseEvent.MOUSE_ENTERED:
           insideButton = true;
           if (disabled) {
           	   break;
           }
           break;
       // Clears insideButton, so a later release does not fire and drawBorder shows NORMAL and
       // SPIN as raised on the next paint; pressedStatus stays set.
       case MouseEvent.MOUSE_EXITED:
           if (sbt != null) {
       	       sbt.interrupt();
               sbt = null;
       	   }
           insideButton = false;
           if (disabled) {
           	   break;
           }
           if ((style == NORMAL) || (style == SPIN)) {
           	   if (pressedStatus) {
           	   }
           }
           break;
       }
       super.processMouseEvent(ev);
   }

   /**
    * Any MOUSE_MOVED event sets insideButton again; drag events leave it unchanged.
    */
   public void processMouseMotionEvent (MouseEvent ev) {
       if (ev.getID() == MouseEvent.MOUSE_MOVED) {
       	   insideButton = true;
       }
       super.processMouseMotionEvent(ev);
   }

   /**
    * Only the space bar and the enter key are processed.
    */
   public void processKeyEvent(KeyEvent ev) {
       int key = ev.getKeyCode();
       switch (ev.getID()) {
       // A STICKY button fires only when the key turns it on, unlike a mouse press, which fires on
       // both toggles.
       case KeyEvent.KEY_PRESSED:
           if (disabled || (key != KeyEvent.VK_SPACE && key != KeyEvent.VK_ENTER)) {
           	   break;
           }
           if (style == STICKY) {
               pressedStatus = ! pressedStatus;
 			   if (thickness != 0 || imageOff != null) {
 			   	   repaint();
 			   }
               if ( pressedStatus ) {
                   processActionEvent(new ActionEvent(this,
                                                 ActionEvent.ACTION_PERFORMED,
                                                 imageText));
               }
               break;
           }
           pressedStatus = true;
           if (thickness != 0 || imageOff != null) {
           	   repaint();
           }
           // A spin thread starts only if none is running, so key repeat does not restart the
           // delay.
           if (style == SPIN && sbt == null) {
               sbt = new SpinButtonThread(this, this);
               sbt.start (ev);
           }
           break;
       case KeyEvent.KEY_RELEASED:
           break;
       // Any other key event ID goes straight to the superclass and skips the release block below.
       default:
           super.processKeyEvent(ev);
           return;
       }
       // Runs after every KEY_PRESSED and KEY_RELEASED. A pressed NORMAL or SPIN button is
       // released and fires in the same event, so a key press acts at once, and any spin thread
       // started just above is interrupted here.
       if (! disabled && pressedStatus && (key == KeyEvent.VK_SPACE || key == KeyEvent.VK_ENTER)
               && (style == NORMAL || style == SPIN)) {
           // release the button again and fire the action
           pressedStatus = false;
 		   if (thickness != 0 || imageOff != null) {
 		   	   repaint();
 		   }
           if (sbt != null) {
               sbt.interrupt();
               sbt = null;
           }
           processActionEvent(new ActionEvent(this,
                               ActionEvent.ACTION_PERFORMED, imageText));
       }
       super.processKeyEvent(ev);
   }

   /**
    * Holds the listeners in the order they were added; duplicates are kept and get called once for
    * each time they were added.
    */
   Vector actionListenerList = new Vector();

   /** Add an action listener to the vector */
   synchronized public void addActionListener (ActionListener l ) {
       actionListenerList.addElement( l );
   }

   /** Remove an action listener from the vector */
   synchronized public void removeActionListener( ActionListener l ) {
       // Removing a listener that was never added leaves the list unchanged.
       try {
           actionListenerList.removeElement(l);
       } catch (Exception e) {
       }
   }

   /**
    * ActionEvents that reach this method go to the listener list; every other event takes the
    * normal AWT path.
    */
   public void processEvent (AWTEvent evt) {
	   if ( evt instanceof ActionEvent ) {
	       processActionEvent ( (ActionEvent) evt );
       } else {
       	   super.processEvent ( evt );
       }
   }

   /**
    * Loops over a clone, so a listener that adds or removes listeners during dispatch does not
    * disturb the loop. Listeners run on the calling thread, which is the spin thread for repeated
    * actions.
    */
   protected void processActionEvent( ActionEvent evt ) {
       Enumeration e = ((Vector) actionListenerList.clone()).elements();
       while ( e.hasMoreElements() ) {
           ActionListener al = (ActionListener) e.nextElement();
           al.actionPerformed( evt );
       }
   }

}
