/*
 * Paints a block of text on an AWT canvas. The text is split into lines at newlines only or, with
 * word wrap, also between words so that each line fits a width. messageText does the splitting for
 * both getPreferredSize and paint. getPreferredSize splits against a fixed or default width, while
 * paint splits against the current component width and draws into an offscreen image before
 * copying it to the screen. One integer holds both a vertical and a horizontal alignment, and
 * disabled text is drawn twice, in white and gray, for an etched look.
 */
package PridaRix.vcomp.widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class WMLabel extends Canvas {
	
   /**
    * Horizontal values, kept in the ones digit of an alignment.
    */
   static final public int LEFT   = 0;
   static final public int RIGHT  = 1;
   static final public int CENTER = 2;

   /**
    * Vertical values, kept in the tens digit of an alignment.
    */
   static final public int TOP    = 10;
   static final public int BOTTOM = 20;

   /**
    * The width used for wrapping in getPreferredSize when no width is set.
    */
   static final public int  DEFAULT_MAX_WIDTH  = 350;

   private String text;
   /** The label can be word-wrapped */  
   private boolean wordWrap = true;

   private int horzAlign = LEFT;
   /**
    * Starts at 0, which is neither TOP nor BOTTOM, so text is centred vertically until
    * setAlignment chooses otherwise.
    */
   private int vertAlign;
   /**
    * A fixed width and height. When both are nonzero they are the preferred size; a nonzero width
    * alone sets the wrap width and the preferred width.
    */
   private int _width;
   private int _height;

   /** Whether the label is enabled */  
   private boolean isEnabled = true;
   /** The foreground color of enabled widget */
   private Color fg;
	
   public WMLabel() {
   	   this(null, true);
   }
   
   public WMLabel(String text) {
   	   this(text, true);
   }
   	
   public WMLabel(String text, boolean wordWrap ) {
   	   this.text = text;
   	   this.wordWrap = wordWrap;
   }

   /**
    * Create a word-wrapped label.
    * @param width
    * @param height
    */
   public WMLabel(int width, int height) {
   	   // Leaves the text null, so the label shows nothing until setText is called.
   	   this();
   	   _width = width;
   	   _height = height;
   }

   /**
    * Create a word-wrapped label.
    * @param width
    */
   public WMLabel(int width) {
   	   this(width, 0);
   }
   	
   /**
    * Set the alignment of the label.  Valid values for alignCombo
    * are the combinations from the following options:<ul>
    * <li>CENTER
    * <li>LEFT
    * <li>RIGHT
    * <li>TOP
    * <li>BOTTOM
    * </ul>
    * A horizontal and a vertical value are combined by adding them,
    * e.g. TOP + CENTER.
    */
   public void setAlignment(int alignCombo) {
   	   // For example, TOP + CENTER = 12 gives vertAlign 10 and horzAlign 2.
   	   vertAlign = (alignCombo / 10) * 10;
       horzAlign = alignCombo % 10;
       repaint();
   }

   /** Set the text of the label */
   public void setText(String text) {
       this.text = text;
       repaint();
   }

   /** Get the text of the label */
   public String getText() {
       return this.text;
   }

   /** Is this label word wrapped? */
   public boolean isWordWrap() {
       return wordWrap;
   }

   public Dimension getMinimumSize() {
   	   return getPreferredSize();
   }
	
   /**
    * With no fixed width, the text wraps at DEFAULT_MAX_WIDTH and the preferred width is the
    * widest line. The height is one font height per line, so null text gives a height of 0.
    */
   public Dimension getPreferredSize() {
   	   Font font;
   
   	   if ( _width != 0 && _height != 0) {
   	   	 return new Dimension (_width, _height);
       }
   	   // Sets a default font when getFont finds none, as before the label has a parent.
   	   if ((font = getFont()) == null) {
   	   	   font = new Font("Dialog", Font.PLAIN, 12);
   	   	   setFont(font);
   	   }
   	   FontMetrics fm = getFontMetrics(font);
   	   int h = 15;
       int w = 0;
   	   
   	   if ( fm != null ) {
   	   	   h = fm.getHeight();
           Dimension d;
           if (_width == 0) {
               d = new Dimension(DEFAULT_MAX_WIDTH, 0);
           } else {
               d = new Dimension(_width, 0);
           }
           String[] msg = messageText(text, d);
           if (fm != null && _width == 0) {
               for (int i = 0; i < msg.length; i++) {
                   w = Math.max(w, fm.stringWidth(msg[i]));
               }
           } else {
               w = _width;
           }
           return (new Dimension(w, h*msg.length));
   	   }
       System.err.println("WMLabel error: not enough GUI info to determine height and width!");
       return new Dimension(25, 25);
   }

   public void setWidth(int msgWidth) {
       this._width = msgWidth;
   }

   private Color fg1 = Color.white;
   private Color fg2 = Color.gray;
	
   /**
    * fg is read from getForeground only here and on the first paint, so a later setForeground
    * takes effect only after setEnabled(true).
    */
   public void setEnabled(boolean b) {
       super.setEnabled(b);
       isEnabled = b;
       if (b) {
           fg = getForeground();
       }
       repaint();
   }

   /**
    * Calls paint directly, skipping the background clear done by Component.update; paint fills the
    * whole area itself.
    */
   public synchronized void update (Graphics g) {
       paint (g);
   }
	
   private Dimension osDim = new Dimension(0, 0);
   private Image offScreen;

   public void paint(Graphics gfx) {
       Dimension d = getSize();
       if (d.width == 0 || d.height == 0)
          return;
       // Creates a new offscreen buffer only when the component size changes.
       if (offScreen == null || osDim.height != d.height || osDim.width != d.width) {
          offScreen = createImage(d.width, d.height);
          osDim = d;
       }
       Graphics g = offScreen.getGraphics();
       Font font = getFont();
       g.setFont(font);
       FontMetrics fontMetrics = getFontMetrics(font);
       if (fg == null)
          fg = getForeground();
       Color bg = getBackground();
       int w = 0;
       int ds = fontMetrics.getDescent();
       int h = fontMetrics.getHeight();
       fontMetrics.getLeading();
       int x = 0, y = 0;
       g.setColor(bg);
       g.fillRect(0, 0, d.width, d.height);
       // Wraps against the actual component width, which may differ from the width
       // getPreferredSize used.
       String[] msg = messageText(text, d);
       for (int i = 0; i < msg.length; i++) {
           int index = i;
           // BOTTOM draws from the last line upward: i counts rows from the bottom while index
           // reads msg from the end.
           if (vertAlign == BOTTOM) {
               index = msg.length - i - 1;
               y = d.height - (i*h) - ds;
           } else if (vertAlign == TOP) {
               y = (i+1) * h - ds;
           } else {
               // For example, height 100, font height 15, 3 lines and descent 3 put the first
               // baseline at 50 - 22 + 15 - 3 = 40.
               y = d.height/2 - (h*(msg.length))/2+ (i+1) * h - ds;
           }
           String txt = msg[index];
           w = fontMetrics.stringWidth(txt);
           switch (horzAlign) {
               case RIGHT:
                   x = d.width - w;
                   break;
               case CENTER:
                   x = d.width / 2 - w / 2;
                   break;
               default: // left
                   x = 0;
           }
           if (isEnabled) {
               g.setColor(fg);
               g.drawString(txt, x, y);
           } else {	  // draw grayed string
               g.setColor(fg1);
               g.drawString(txt, x + 1, y + 1);
               g.setColor(fg2);
               g.drawString(txt, x, y);
           }

       }
       g.dispose();
       gfx.drawImage(offScreen, 0, 0, null);
   }

   /**
    * Without wrap, the text splits at newlines only, and StringTokenizer drops empty tokens, so
    * blank lines vanish. With wrap, words are added to a line while the joined width stays within
    * d.width, and a lone word wider than that still makes its own line. For example, with width
    * 100, "a b" measuring 75 plus a word making it 130 starts a new line.
    */
   private String[] messageText(String msg, Dimension d) {
   	   Vector vec = new Vector();
   	   String s;

       // a label without text has no lines
       if (msg == null) {
           return new String[0];
       }
   	   
       if (!wordWrap) {
           StringTokenizer st = new StringTokenizer(msg, "\n");
           while (st.hasMoreTokens()) {
               s = st.nextToken();
               vec.addElement(s);
           }
       } else {
       	   Font font = getFont();
       	   FontMetrics fm = getFontMetrics(font);
       	   int maxW = d.width;
       	   String m;
           StringTokenizer lineSt = new StringTokenizer(msg, "\n");

           while (lineSt.hasMoreTokens()) {
               m = lineSt.nextToken();
               StringTokenizer wordSt = new StringTokenizer(m);
               s = new String();
               int w;
               while (wordSt.hasMoreTokens()) {
               	   String nextWord = wordSt.nextToken();
               	   if (s.length() == 0) {
               	       w = fm.stringWidth(s + nextWord);
               	   } else {
               	   	   w = fm.stringWidth(s + " " + nextWord);
               	   }
               	   if (w > maxW && s.length() > 0) {
               	   	   vec.addElement(s);
               	   	   s = nextWord;
               	   }  else {
               	   	   if (s.length() == 0) {
               	   	   	   s = s + nextWord;
               	   	   } else {
               	   	   	   s = s + " " + nextWord;
               	   	   }
               	   }
               }
               // Skips lines that hold only whitespace.
               if (s.trim().length() > 0) {
               	   vec.addElement(s);
               }
           }
       }
       String[] ret = new String[vec.size()];
       int i = 0;
       for (Enumeration enumeration = vec.elements(); enumeration.hasMoreElements(); ) {
       	   ret[i] = (String) enumeration.nextElement();
       	   i++;
       }
       return ret;
   }
}
