package cai.arcserve.common;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * <pre>
 * Chey's Utility Library
 * </pre>
 */
public class CheyUtil 
{       
    /**
     * Locate the parent frame from the container
     */
    public static Frame getParentFrame(Container c)
    {
        // Walks up getParent() until a Frame is found. Reaching the top without one prints a
        // message and returns null, and any exception also gives null.
        try
        {
            while(true)
            {
                if( c == null )
                {
                    System.out.println("CheyUtil::getParentFrame() -> Container " + c + " doesn't have a Frame parent");
                    break;
                }
                else if( c instanceof Frame )
                    break;

                c = c.getParent();
            }
        }
        catch( Exception e )
        {
            c = null;            
        }   
        
        return((Frame) c);
    }

    /**
     * To locate the parent window from the container
     */
    public static Window getParentWindow(Container c)
    {
        // Stops at the first Window, so an enclosing Dialog is returned before any Frame above it.
        try
        {
            while(true)
            {
                if( c == null )
                {
                    System.out.println("CheyUtil::getParentFrame() -> Container " + c + " doesn't have a Window parent");
                    break;
                }
                else if( c instanceof Window )
                    break;

                c = c.getParent();
            }
        }
        catch( Exception e )
        {
            c = null;            
        }

        return((Window) c);
    }   

    /**
     * Shared by both toDecimal overloads. They are synchronized on the class, so two calls cannot
     * mix their digits.
     */
    static StringBuffer buf= new StringBuffer(20);

    /**
     * Show up to specific decimal digits. Pad leading zeros if neccessary.
     */
    public static synchronized String toDecimal(int theValue, int theLen)
    {
        return(toDecimal((long) theValue, theLen));
    }

    /**
     * Show up to the specify decimal digitis. pad leading zeros if neccessary
     */
    public static synchronized String toDecimal(long theValue, int theLen)
    {
        // tens is the smallest value with theLen digits, so theLen 3 gives 100. A theLen of 0 or
        // less gives 0 here, and the result is then empty.
        long tens = (long)Math.pow(10,theLen-1);

        buf.setLength(0);
        // One zero is added per position the value falls short of, then the whole value once it
        // reaches tens. toDecimal(7,3) gives "007" and toDecimal(1234,3) gives "1234", never cut.
        // Zero and negatives never reach tens and come out as theLen zeros.
        while(tens>0)
        {
            if(theValue>=tens)
            {
                buf.append(theValue);
                break;
            }
            else
                buf.append("0");

            tens /= 10L;
        }

        return(buf.toString());
    }

    /**
     * Shared by toSize and toAsterisk, and each clears it before use.
     */
    private static StringBuffer theStringBuffer = new StringBuffer(80);

    /**
     * Convert the long into string with the format 9,999,999,999.
     */
    public static String toSize(Integer theSize)
    {
        return(toSize(theSize.intValue()));
    }

    /**
     * Convert the long into string with the format 9,999,999,999.
     */
    public static String toSize(Integer theHighSize, Integer theSize)
    {
        // The low word is masked to 32 bits, so a negative Integer counts as unsigned: high 1 and
        // low -1 give 8589934591, shown as 8,589,934,591.
        return(toSize(
                    (theHighSize.longValue() << 32 )
                    +
                    (theSize.longValue() & 0xFFFFFFFFL)));
    }

    /**
     * Shared with the recursion in toSize(long). It must be true whenever a top-level call starts.
     */
    static boolean theFirstTime = true;


    /**
     * Convert the long into string with the format 9,999,999,999.
     */
    public static synchronized String toSize(long theSize)
    {
        theStringBuffer.setLength(0);

        // The recursion on theSize/1000 writes the leading groups first. Each call clears the
        // shared buffer before recursing, and appending happens only on the way back, so the
        // digits survive: 1234567 builds "1", then "1,234", then "1,234,567". Lower groups are
        // padded to three digits, so 1005 gives "1,005".
        if(theSize>=1000)
        {
            // Inner calls see false, so the leaf returns "" and only the top-level call returns
            // the buffer. The flag is set back to true once the group is appended.
            theFirstTime = false;

            toSize(theSize/1000);
            theStringBuffer.append(",");
            theStringBuffer.append(toDecimal(theSize%1000,3));

            theFirstTime = true;

            return(theStringBuffer.toString());
        }
        else
        {
            // Values under 1000, negatives included, are written with no separators.
            theStringBuffer.append(theSize);
            return(theFirstTime?theStringBuffer.toString():"");
        }
    }

    /**
     * Return the string of the same length in asterisks
     */
    public static synchronized String toAsterisk(String theString)
    {
        theStringBuffer.setLength(0);

        // One asterisk per char keeps the length, so an empty string gives "".
        for(int i=0;i<theString.length();i++)
            theStringBuffer.append("*");

        return(theStringBuffer.toString());
    }

    /**
     * Set the parnet frame's cursor
     */
    public static void setCursor(java.awt.Container c,Cursor theCursor)
    {
        // The cursor goes on the enclosing Frame, not on c itself.
        Frame f = (c!=null)?CheyUtil.getParentFrame(c):null;
        if(f!=null)
            f.setCursor(theCursor);
    }

    /**
     * Get the parent frame's cursor type
     */
    public static int getCursorType(Container c)
    {
        // -1 means no container was given, or it has no Frame parent.
        Frame f = (c!=null)?CheyUtil.getParentFrame(c):null;
        if(f!=null)
            return(f.getCursor().getType());
        else
            return(-1);
    }

    /**
     * Center a window on the screen
     */
    public static void centerScreen(Window theWindow) 
    {
        if( theWindow == null )
            return;
        
        // Uses the preferred size, not the current size.
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();         
        Dimension p = theWindow.getPreferredSize();
        
        // An unknown or zero screen size puts the window at the top-left corner.
        if (d != null && d.width > 0 && d.height > 0) 
            theWindow.setLocation((d.width/2)-(p.width/2), (d.height/2)-(p.height/2));
        else
            theWindow.setLocation(0,0);
    } 
    
    /**
     * Center the dialog to its parent frame
     */
    public static void centerDialog(Dialog theDialog)
    {                
        // A dialog with no Frame ancestor is centred on the screen through centerWindow.
        centerWindow(theDialog, getParentFrame(theDialog));
    }   
      
    
    /**
     * Center the Window to Anchor parent. If the Anchor is null, 
     * center the window to the screen
    */
    public static void centerWindow(Window theWindow, Window parentWindow) 
    {
        if( theWindow == null )        
            return;
        
        if( parentWindow == null )
        {
            centerScreen(theWindow);
            return;
        }
        
        Rectangle rect = parentWindow.getBounds();
        Dimension p = theWindow.getPreferredSize();
        Dimension d = parentWindow.getToolkit().getScreenSize();         
        // Centres the preferred size inside the parent's bounds. A parent at (100,100) sized
        // 800x600 with a preferred 400x300 gives (300,250).
        int x = rect.width/2 - p.width/2 + rect.x;
        int y = rect.height/2 - p.height/2 + rect.y;
        // Clamping to zero runs before the screen limit, which uses the current size. A window
        // wider or taller than the screen ends up at a negative position.
        if( x < 0 )
            x = 0;
        
        if( y < 0 )
            y = 0;
            
        // Limit the window to the screen size
        if( ((x + theWindow.getSize().width) > d.width))
            x = d.width - theWindow.getSize().width;
        
        if( (y + theWindow.getSize().height) > d.height )
            y = d.height - theWindow.getSize().height;
        
        theWindow.setLocation(x,y);
        
            
    }   
    
    /**
     * Translate the integer into the Hex string and padding leading zeros up to specific length.
     */
    public static String toHexString(Integer i, int len, boolean zeroPrefixed)
    {
        return toHexString(i.intValue(), len, zeroPrefixed);
    }


    /**
     * Translate the integer into the Hex string and padding leading zeros up to specific length.
     */
    public static String toHexString(int i, int len, boolean zeroPrefixed)
    {
        StringBuffer buf = new StringBuffer(len);
        final int shift = 4;                // shift 4 bits
        final int radix = 1 << shift;
        final int mask = radix - 1;

        // Digits come out lowest nibble first, and the buffer is reversed at the end. The do-while
        // makes 0 give "0". The unsigned shift ends negatives after eight digits, so -1 gives
        // "FFFFFFFF".
        do
        {
            buf.append(Character.toUpperCase(Character.forDigit( i & mask, radix)));
            i >>>= shift;
        }
        while (i != 0);

        // Zeros are appended before the reverse, so they end up leading: (255,4,true) gives
        // "00FF". Longer results are never cut, and len is ignored when zeroPrefixed is false.
        if( zeroPrefixed )
            while( buf.length() < len )
                buf.append('0');

        return buf.reverse().toString();
    }

    
    // To avoid creating the FomtMetrics many time
    public final static Canvas theCanvas = new Canvas();
    public final static FontMetrics fm = theCanvas.getFontMetrics(GlobalSetting.getFont());         
    
    public static StringBuffer theDotStringBuffer = new StringBuffer(30);

                        
    /**
     * Truncate the string to the specific width and append the ellipsis
     */   
    public static String toDotString(String theString,int width )
    {   
        theDotStringBuffer.setLength(0);
        theDotStringBuffer.append(theString);
        
        int length = theString.length();
        
        // Text that does not fit has its last char turned into a dot, and two more dots are added.
        if(fm.stringWidth(new String(theDotStringBuffer))>=width)
        {
            theDotStringBuffer.setCharAt(length-1,'.');
            theDotStringBuffer.append("..");           
        }
        
        // Each pass moves the three dots one char to the left and drops a char, so "abcde..."
        // becomes "abcd...". width must exceed the width of the dots alone.
        while(fm.stringWidth(new String(theDotStringBuffer))>=width)
        {
            length = theDotStringBuffer.length();
            theDotStringBuffer.setCharAt(length-4,'.');
            theDotStringBuffer.setLength(length-1);
        }
        
        return(theDotStringBuffer.toString());
    }
    
    /*
     * Replace duplicates spaces with one space
     */
    public static String mediaPoolNameFilter(String theString)
    {
        // Only spaces separate tokens, so tabs stay inside names. "  a   b " gives "a b", and a
        // blank string gives "".
        StringTokenizer  theST = new StringTokenizer(theString.trim()," ");
        StringBuffer theStringBuffer = new StringBuffer(20);
        boolean isFirstTime = true;
        while( theST.hasMoreTokens() )
        {
            if(isFirstTime)
                isFirstTime = false;
            else
                theStringBuffer.append(" ");
            
            theStringBuffer.append(theST.nextToken());
        }
        return( theStringBuffer.toString());
    }
    
    /**
     * Returned date formated format MM/DD/YYYY HH:MMAM or HH:MMPM
     * Two digit day and two digit month - 02/05
     * Time in 12 hr - 03:03PM
      @param date - in date format
     */
    public static String formatTime(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return(formatTime(cal));
    }
    
    
    /**
     * Returned date formated format MM/DD/YYYY HH:MMAM or HH:MMPM
     * Two digit day and two digit month - 02/05
     * Time in 12 hr - 03:03PM
     @param cal - in Calendar format
     */
    public static String formatTime(Calendar cal)
    {
        try
        {
            boolean	isAm = true;
            int	hr = cal.get(Calendar.HOUR_OF_DAY);

            // Hour 0 shows as 12AM, 12 as 12PM, and 13 to 23 as 1PM to 11PM. Hour 15 with minute 3
            // gives 03:03PM.
            if (hr >= 12)
            {
                isAm = false;
                if (hr > 12)
                   hr -= 12;
            }
            else if (hr == 0)
                 hr = 12;

            int mn = cal.get(Calendar.MINUTE);
            int mm = cal.get(Calendar.MONTH)+1;
            int dd = cal.get(Calendar.DATE);

            StringBuffer dateBuf = new StringBuffer();

            if(mm<10)
                dateBuf.append("0");

            dateBuf.append(mm);
            dateBuf.append((dd<10)?"/0":"/" );
            dateBuf.append(dd);
            dateBuf.append("/");

            String yearPadding = null;
            int yyyy = cal.get(Calendar.YEAR);

            // Years are zero-padded to four digits.
            if( yyyy < 10 )
                yearPadding = "000";
            else if( yyyy < 100 )
                yearPadding = "00";
            else if( yyyy < 1000 )
                yearPadding = "0";

            if( yearPadding != null )
                dateBuf.append(yearPadding);

            dateBuf.append(yyyy);
            dateBuf.append(hr<10?" 0":" ");
            dateBuf.append(hr);
            dateBuf.append(mn<10?":0":":");
            dateBuf.append(mn);
            dateBuf.append(isAm?"AM":"PM");

            return(dateBuf.toString());
        }
        catch(Exception je)
        {
            // Any failure prints the trace and returns an empty string.
            je.printStackTrace();
        }
        return("");
    }

}
