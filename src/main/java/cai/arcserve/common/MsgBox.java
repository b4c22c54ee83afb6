/*
 * A non-modal dialog showing an optional icon, a message label and an OK button. Pressing OK,
 * pressing Enter or Space on the button, or closing the window hides and disposes the box and
 * sends a MsgBoxReturnEvent to its listeners. That event carries the box's event id and, except on
 * a window close, its argument. Icons come from a static list indexed by the MsgType constants,
 * loaded through MediaServer on first use, and more types can be added. A parent that implements
 * MsgBoxReturnListener is added as a listener on its own; with no parent, a screen-sized frame
 * owns the box.
 */
package cai.arcserve.common;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

public class MsgBox
   extends Dialog
   implements ActionListener
{
   ImageCanvas theImageCanvas;
   WMLabel theWMLabel;
   String theMsgBoxTitle;
   String theMsgBoxMessage;
   Image theMsgTypeImage;
   Button theOKButton;
   static final String OK = "OK";

   /**
    * Closes the box on Enter or Space over the OK button. Unlike a mouse click, it notifies
    * listeners only when the box has a parent container.
    */
   static class KeyEventHandler extends KeyAdapter
   {
      private MsgBox owner;

      public void keyReleased(KeyEvent e)
      {
         int key;
         key = e.getKeyCode();
         if (key == KeyEvent.VK_ENTER  ||
            key == KeyEvent.VK_SPACE)
         {
            if (owner.theParent != null)
            {
               owner.processEvent(new MsgBoxReturnEvent(owner, owner.theEventID, owner.theArg));
            }
            owner.setVisible(false);
            owner.dispose();
         }
      }
      KeyEventHandler(MsgBox owner)
      {
         this.owner = owner;
         this.owner = owner;
      }
   }

   /**
    * Made when the class loads and sized to the whole screen; it is the owner frame of boxes built
    * without a parent.
    */
   static Frame fullFrame = getFullFrame();
   static int nextTypeID;

   /**
    * Indexes into imageVector, in the order buildImageVector adds the icons.
    */
   public static final int MsgTypeError = 0;
   public static final int MsgTypeInfo = 1;
   public static final int MsgTypeCancel = 2;
   public static final int MsgTypeWarning = 3;
   public static final int MsgTypeCritical = 4;
   public static final int MsgTypeGreeting = 5;

   static Vector imageVector = null;
   static final Font theFont = new Font("Dialog", Font.PLAIN, 12);

   private Frame theTopFrame;
   Container theParent;
   /**
    * Defaults to 0. MsgBoxReturnEvent adds STARTING_RANGE to it to form the AWT event id.
    */
   int theEventID;
   Object theArg;

   public MsgBox(String message)
   {
      this("", null, message);
   }
   public MsgBox(String title, String message)
   {
      this(title, null, message);
   }
   public MsgBox(String title, int msgTypeID, String message)
   {
      this(title, getMsgImage(msgTypeID), message);
   }
   public MsgBox(String title, Image img, String message)
   {
      this(null, title, img, message);
   }
   public MsgBox(Container parent, String title, int msgTypeID, String message)
   {
      this(parent, title, getMsgImage(msgTypeID), message);
   }
   public MsgBox(Container parent, String title, Image img, String message)
   {
      // Dialog needs its owner frame before init runs; a null parent gives fullFrame.
      super(getParentFrame(parent), title, false);
      init(parent, title, img, message);
   }
   public MsgBox(Container parent, String title, int msgTypeID, String message, int id)
   {
      this(parent, title, getMsgImage(msgTypeID), message);
      // Set after init has run, but the window and key handlers read the field only when they
      // fire, so they see this value.
      theEventID = id;
   }
   public MsgBox(Container parent, String title, int msgTypeID, String message, Object arg)
   {
      this(parent, title, getMsgImage(msgTypeID), message);
      theArg = arg;
   }

   private void init(Container parent, String title, Image img, String message)
   {
      theTopFrame = getParentFrame(parent);

      theParent = parent;
      theMsgBoxTitle = title;
      theMsgBoxMessage = message;
      setBackground(Color.lightGray);
      MyGridBagLayout gbl = new MyGridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridheight = 1;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 1;
      gbc.insets = new Insets(0, 5, 0, 5);
      Panel theCenterPanel = new Panel();
      theCenterPanel.setLayout(gbl);
      // With no image, theImageCanvas stays null, so the setMsgBoxInfo overloads that take a
      // msgTypeID need a box built with an icon.
      if (img != null)
      {
         theImageCanvas= new ImageCanvas(img);
         gbc.fill = GridBagConstraints.BOTH;
         gbl.setConstraints(theImageCanvas, gbc);
         theCenterPanel.add(theImageCanvas);
      }
      theWMLabel = new WMLabel(message);
      theWMLabel.setFont(theFont);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      // REMAINDER ends the row, so the button panel goes on a row of its own.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1.0;
      gbl.setConstraints(theWMLabel, gbc);
      theCenterPanel.add(theWMLabel);

      theOKButton = new Button(OK);
      theOKButton.setFont(theFont);
      Panel theButtonPanel = new Panel();
      FixedSizeLayout theFixedSizeLayout;
      theFixedSizeLayout = new FixedSizeLayout(0, GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap());
      theButtonPanel.setLayout(theFixedSizeLayout);
      theButtonPanel.add(theOKButton);

      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets = new Insets(5, 5, 0, 5);
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbl.setConstraints(theButtonPanel, gbc);
      theCenterPanel.add(theButtonPanel);
      setLayout(new AnchorLayout(1, new Insets(10, 10, 10, 10)));
      add(theCenterPanel);
      addWindowListener(
         new WindowAdapter()
         {
            public void windowClosing(WindowEvent e)
            {
               setVisible(false);
               dispose();
               // Sends null instead of theArg. The event is sent after dispose and whether or not
               // there is a parent.
               processEvent(new MsgBoxReturnEvent(MsgBox.this, theEventID, null));
            }
         });
      theOKButton.addKeyListener(new KeyEventHandler(this));
      theOKButton.addActionListener(this);
      pack();
      setSize(getPreferredSize());
      if (parent != null && parent instanceof MsgBoxReturnListener)
         addMsgBoxReturnListener((MsgBoxReturnListener)parent);
   }
   public final void setVisible(boolean visible)
   {
      if (visible)
      {
         // Resizes and centers the box each time it is shown, since setMsgBoxInfo may have changed
         // its text.
         setSize(getPreferredSize());
         CheyUtil.centerWindow(this, theTopFrame);
         toFront();
      }
      super.setVisible(visible);
   }

   public void setMsgBoxInfo(String message)
   {
      theWMLabel.setText(message);
   }
   public void setMsgBoxInfo(String title, String message)
   {
      setTitle(title);
      theWMLabel.setText(message);
   }
   public void setMsgBoxInfo(int msgTypeID, String message)
   {
      theImageCanvas.setImage(getMsgImage(msgTypeID));
      theWMLabel.setText(message);
   }
   public void setMsgBoxInfo(String title, int msgTypeID, String message)
   {
      setTitle(title);
      theImageCanvas.setImage(getMsgImage(msgTypeID));
      theWMLabel.setText(message);
   }

   public static void buildImageVector()
   {
      // Built once, on the first getMsgImage or newMsgType call.
      if (imageVector != null) return;
      // imageVector is set before the newMsgType calls, so their own call back into this method
      // returns at once instead of recursing.
      imageVector = new Vector();
      newMsgType(MediaServer.server.quickImage("noway.gif"));
      newMsgType(MediaServer.server.quickImage("info.gif"));
      newMsgType(MediaServer.server.quickImage("dm_nodrv.gif"));
      newMsgType(MediaServer.server.quickImage("se_warning.gif"));
      newMsgType(MediaServer.server.quickImage("se_critical.gif"));
      // Through quickImage's stripe mode this is the first square tile of that image.
      newMsgType(MediaServer.server.quickImage("js_tbar.gif|0"));
   }

   private static int getNextTypeID()
   {
      // New types are numbered after the built-ins, from 6 up; newMsgType builds the vector first,
      // because it is null until then.
      return imageVector.size();
   }
   public static int newMsgType(Image msgImg)
   {
      buildImageVector();
      int msgType = getNextTypeID();
      imageVector.addElement(msgImg);
      return msgType;
   }
   public static Image getMsgImage(int msgType)
   {
      buildImageVector();
      // A type past the end of the list gives null, meaning no icon; msgType must not be negative.
      return ((msgType < imageVector.size()) ? (Image)imageVector.elementAt(msgType) : null);
   }

   static Frame getFullFrame()
   {
      Frame f = new Frame();
      Dimension d = f.getToolkit().getScreenSize();
      f.pack();
      f.setBounds(0, 0, d.width, d.height);
      return f;
   }

   public static Frame getParentFrame(Container c)
   {
      if (c == null) return fullFrame;
      return CheyUtil.getParentFrame(c);
   }
   public void fixPCBug()
   {
      Container c = getParent();
      if (c != null && c instanceof Frame)
      {
         Frame parent = (Frame) c;
         Dimension parentSize = parent.getSize();
         Dimension theSize = getSize();
         // Centers the box within the parent's size. For example, a 800×600 parent and a 300×100
         // box give (250, 250).
         int xoff = (parentSize.width - theSize.width)/2;
         int yoff = (parentSize.height - theSize.height)/2;
         setLocation(xoff, yoff);
      }
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == theOKButton)
      {
         // Listeners run before the box is hidden, so it is still visible while they handle the
         // event.
         processEvent(new MsgBoxReturnEvent(this, theEventID, theArg));
         setVisible(false);
         dispose();
      }
   }

   Vector msgBoxReturnListenerList = new Vector();
   public synchronized void addMsgBoxReturnListener(MsgBoxReturnListener listener)
   {
      msgBoxReturnListenerList.addElement(listener);
   }
   public synchronized void removeMsgBoxReturnListener(MsgBoxReturnListener listener)
   {
      try
      {
         msgBoxReturnListenerList.removeElement(listener);
      }
      catch(Exception e){}
   }

   public void processEvent(AWTEvent event)
   {
      if (event instanceof MsgBoxReturnEvent)
      {
         try
         {
            // Iterates over a copy, so listeners may add or remove listeners during the dispatch.
            // If one throws, the trace is printed and the listeners after it are not called.
            Enumeration e = ((Vector)msgBoxReturnListenerList.clone()).elements();
            while (e.hasMoreElements())
            {
               ((MsgBoxReturnListener)e.nextElement()).msgBoxReturned((MsgBoxReturnEvent)event);
            }
         }
         catch(Exception ex)
         {
            ex.printStackTrace();
         }
         return;
      }
      // Every event that is not a MsgBoxReturnEvent gets Dialog's normal handling.
      super.processEvent(event);
   }
}
