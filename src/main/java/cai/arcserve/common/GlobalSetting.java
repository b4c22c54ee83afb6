/*
 * UI metrics shared by the dialogs, computed once in the static initializer when the class loads.
 * Window sizes and panel padding depend on the screen width, with buckets at 1024 and 800 pixels;
 * button sizes depend on the height of a plain 12-point "Dialog" font. The getters only return
 * these values.
 */
package cai.arcserve.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;

public class GlobalSetting {
	
  public static Dimension thePreferredSize=null, theSmallPreferredSize=null;

  public static Dimension theToolBarButtonSize;
  public static Dimension theButtonSize, theLargeButtonSize;
  public static int theButtonGap, theLargeButtonGap;

  public static Font theDialogFont;
  public static FontMetrics theFontMetrics;

  public static Dimension theScreenSize;
  
  /**
   * An unshown Panel used only so the static initializer can get FontMetrics without a displayed
   * component.
   */
  public static Panel theDummyPanel = new Panel();
  
  public static int thePanelTopPadding;
  public static Insets theInnerMargin;

  static {
  	theScreenSize=Toolkit.getDefaultToolkit().getScreenSize();
  	
  	theDialogFont= new Font("Dialog",Font.PLAIN,12);
  	theFontMetrics=theDummyPanel.getFontMetrics(theDialogFont);
  	
  		// Screen width picks the bucket, e.g. a width of 900 falls in the second one, giving
  		// 720x540, 480x400 and 8 pixels of padding.
  		if (theScreenSize.width>=1024)
  		{	  			
  			thePreferredSize=new Dimension(800, 600);
  			theSmallPreferredSize=new Dimension(530, 500);
  			thePanelTopPadding=10;
  		}
  		else if (theScreenSize.width>=800)
  		{  			
  			thePreferredSize=new Dimension(720, 540);
  			theSmallPreferredSize=new Dimension(480, 400);
  			thePanelTopPadding=8;
  		}
  		else
  		{
  			thePreferredSize=new Dimension(540, 400);
  			theSmallPreferredSize=new Dimension(360, 300);
  			thePanelTopPadding=6;
  		};
  		   
  		theToolBarButtonSize=new Dimension(36, 36);  		
  		// A font height of 16 or more gives larger buttons; heights of 13 to 15 and below 13 get
  		// the same sizes.
  		if (theFontMetrics.getHeight()>=16)
  		{
  			theButtonSize=new Dimension(70, 28);
  			theLargeButtonSize=new Dimension(100, 28);
  		}
  		else if (theFontMetrics.getHeight()>=13)
  		{
  			theButtonSize=new Dimension(64, 23);
  			theLargeButtonSize=new Dimension(75, 23);
  		}
  		else
  		{
  			theButtonSize=new Dimension(64, 23);
  			theLargeButtonSize=new Dimension(75, 23);
  		};  		
  		theButtonGap=5;
  		theLargeButtonGap=5;  		
  	
  	theInnerMargin=new Insets(5, 5, 5, 5);
  }  
    
  public static final Font getFont() {
    return theDialogFont;
  }
  
  public static final Dimension getPreferredSize() {
    return thePreferredSize;
  }

  public static final Dimension getSmallPreferredSize() {
    return theSmallPreferredSize;
  }
  
  public final static int getTopPadding()
  {
  	return thePanelTopPadding;
  }
  
  /**
   * Left padding returns the same value as the top padding.
   */
  public final static int getLeftPadding()
  {
  	return thePanelTopPadding;
  }

  public static final Dimension getButtonSize() {
    return theButtonSize;
  }

  public static final Dimension getLargeButtonSize() {
    return theLargeButtonSize;
  }  

  public static final Dimension getToolBarButtonSize() {
    return theToolBarButtonSize;
  }

  /**
   * The tool bar button gap is fixed at 0 rather than read from a field.
   */
  public static final int getToolBarButtonGap() {
    return 0;
  }

  public static final int getButtonGap() {
    return theButtonGap;
  }

  public static final int getLargeButtonGap() {
    return theLargeButtonGap;
  }
  
  public static final Insets getInnerMargin() {
    return theInnerMargin;
  }
  
	/**
	 * "8859_1" is Java's name for the ISO-8859-1 character encoding.
	 */
	public static final String Encoding="8859_1";
}
