/*
 * Draws one calendar cell for a backup rotation and lets a click change that day's backup method.
 * The cell is double-buffered: paint builds an off-screen image sized to the cell, drawContents
 * renders the day number, method icon and method text into it, and paint copies it to the screen.
 * A click cycles the method and compares it with the rotation's default for this weekday. It then
 * tells RotationData's observers to add, delete or modify an exception day for the date. setDate
 * and setBackupMethod supply what is drawn. drawContents does nothing until the first paint has
 * created the buffer.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DayCanvas extends Canvas {
	/**
	 * Loaded once per class and shared by every cell.
	 */
	static final Image theFullImage = MediaServer.server.quickImage("full.gif");
	static final Image theDiffImage = MediaServer.server.quickImage("dif.gif");
	static final Image theIncrImage = MediaServer.server.quickImage("inc.gif");
	static final Image theOffImage  = MediaServer.server.quickImage("gryempty.gif");

	Image theOffScreenImage;
	Graphics theGC;
	/**
	 * Zero gives an empty cell with no number. A negative value shows its absolute value but no
	 * method and ignores clicks. Only positive days are active.
	 */
	int theDayOfMonth;
	String theBackupMethod = "";

	int theWidth, theHeight;
	FontMetrics fm;
	int theFontHeight;

	BackupData theBackupData;
	/**
	 * theMonth is passed to CADate minus one wherever a date is built. theDayInWeek selects the
	 * rotation's default method.
	 */
	int theYear, theMonth, theDayInWeek;
	String theDefaultBackupMethod;
	Font theFont;
	RotationData theRotationData;

	/**
	 * Exception days draw their method text in red instead of black.
	 */
	boolean isException = false;

	public DayCanvas(BackupData theBackupData, int theDayInWeek){
		init(theBackupData, theDayInWeek);
	}
	
	
	private void init(BackupData theBackupData, int theDayInWeek){

		this.theBackupData = theBackupData;
		this.theDayInWeek = theDayInWeek;
		theRotationData = theBackupData.theRotationData;

		theFont = new Font("Helvetica", Font.PLAIN, 12);
		
        // Presses are routed to mouseDown. Clicks and releases are not handled.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                mouseDown(e);
            }
        });
	}

	
	public final void setDate(int year, int month, int day) {
		theYear = year;
		theMonth = month;
		theDayOfMonth = day;
	}
	
	
    /**
     * Without isRedraw, the new method shows only on the next drawContents call.
     */
    public final void setBackupMethod(String theMethod, boolean isRedraw) {
		theBackupMethod = theMethod;
		if (isRedraw) {
		    drawContents();
		}
    }
    
	public final void setBackupMethod(String theMethod) {
		setBackupMethod(theMethod, false);
	}
	
	
	public final void setExceptionStatus(boolean isException, boolean isRedraw) {
		this.isException = isException;
		if (isRedraw) {
		    drawContents();
		}
	}
	
	
	public final boolean isExceptionDay() {
	    return isException;
	}


	public final void setExceptionStatus(boolean isException) {
		setExceptionStatus(isException, false);
	}
	
	
	/**
	 * The size is recorded so that paint can tell when the off-screen buffer no longer matches the
	 * cell and must be rebuilt.
	 */
	public void setBounds(int x, int y, int width, int height) {
		if (theDayOfMonth == 5)
		    Debug.out(666, "DayCanvas::setBounds() called");

		super.setBounds(x, y, width, height);
		
		theWidth = width;
		theHeight = height;
	}
	
	
	/**
	 * Skips the default background clear, because paint covers the whole cell with the buffered
	 * image.
	 */
	public void update(Graphics g) {
		if (theDayOfMonth == 5)
		    Debug.out(666, "DayCanvas::update() called");

    	paint(g);
    }

        
    /**
     * Returns early until paint has created theGC, so setters called before the cell is first
     * shown only store state.
     */
    private void drawContents() {
		if (theGC == null)
		    return;
		
		if (theDayOfMonth == 5)
		    Debug.out(666, "DayCanvas::drawContents() called");
		
		int xOffset;
		Image theImage = null;
		
		
		// Clear picture
		
		theGC.setColor(Color.white);
		theGC.fillRect(0, 0, theWidth, theHeight);
		
		theGC.setColor(Color.black);
		theGC.drawRect(0, 0, theWidth-1, theHeight-1);

		if (theDayOfMonth != 0) {
			// Right-aligns the number 5 pixels from the edge. For example, with width 60 and "12"
			// measuring 14 pixels, x is 60-14-5 = 41.
			xOffset = theWidth - fm.stringWidth(String.valueOf(Math.abs(theDayOfMonth))) - 5;
			theGC.drawString(String.valueOf(Math.abs(theDayOfMonth)), xOffset, theFontHeight);


			if (theDayOfMonth > 0) {
			    if (theBackupMethod.equals("Full"))
                    theImage = theFullImage;

                else if (theBackupMethod.equals("Differential"))
                    theImage = theDiffImage;
                
                else if (theBackupMethod.equals("Incremental"))
                    theImage = theIncrImage;
                    
                else if (theBackupMethod.equals("Off"))
                    theImage = theOffImage;
			
				// The icon's top edge sits one font height down at x=5. The method text follows at
				// x=25 on the baseline two font heights down.
				theGC.drawImage(theImage, 5, theFontHeight, this);
				
				if (isException)
				    theGC.setColor(Color.red);
				
				else
			        theGC.setColor(Color.black);
			        
			    theGC.drawString(theBackupMethod, 25, (theFontHeight*2));
			}
		}
		
		repaint();
	}


	public void paint(Graphics g) {
	    if (theDayOfMonth == 5)
		    Debug.out(666, "DayCanvas::paint() called");

		// Rebuilds the buffer on first paint and whenever the recorded size no longer matches the
		// image. createImage can return null before the cell is displayable, and then nothing is
		// drawn.
		if ((theOffScreenImage == null)
		    || (theOffScreenImage.getWidth(null) != theWidth)
		    || (theOffScreenImage.getHeight(null) != theHeight)) {
		    	
			theOffScreenImage = createImage(getSize().width, getSize().height);
			
			if (theOffScreenImage != null) {
			    // The old buffer's graphics are released before they are replaced.
			    if (theGC != null)
				theGC.dispose();
			    
				theGC = theOffScreenImage.getGraphics();
				theGC.setFont(theFont);
				fm = theGC.getFontMetrics(theFont);
				theFontHeight = fm.getHeight();
				
				drawContents();
			}
		}
		
		if (theOffScreenImage != null)
		    g.drawImage(theOffScreenImage, 0, 0, this);
	}
	
	
	public Dimension getPreferredSize() {
	    return getMinimumSize();
	}
	
	
	/**
	 * Every cell asks for a fixed 60x50, and the preferred size is the same.
	 */
	public Dimension getMinimumSize() {
	    return new Dimension(60, 50);
	}
	
	
	/**
	 * Cycles Full → job method (or Off if the job method is Full) → Off → Full. For example, with
	 * an Incremental job the order is Full, Incremental, Off, Full. Because the method always
	 * changes, at most one of the branches below can match the default.
	 */
	public void mouseDown(MouseEvent e) {
		if (theDayOfMonth == 5)
		    Debug.out(666, "DayCanvas::mouseDown() called");

		String thePrevMethod = theBackupMethod;
		ASQExceptionDay theExceptionDay;
		CADate theCADate;

		if (theDayOfMonth <= 0)
		    return;
		    
		if (theBackupMethod.equals("Full")) {
			if (theRotationData.getJobBackupMethod().equals("Full"))
			    theBackupMethod = "Off";
			else
			    theBackupMethod = theRotationData.getJobBackupMethod();

		}
		
		else if (theBackupMethod.equals("Off"))
			theBackupMethod = "Full";
		
		else // Differential or Incremental
			theBackupMethod = "Off";

        // Called once before the branch below. Each branch then sends exactly one notification.
        theRotationData.setChanged();
	    // This is the method the rotation would use on this weekday without an exception.
	    theDefaultBackupMethod = theRotationData.getBackupMethod(theDayInWeek);
		
		// The previous method matched the default, so the day was not an exception and now becomes
		// one. Full always uses "Overwrite", job type 1000 takes the rotation's backup mode, and
		// any other type uses "Overwrite".
		if (thePrevMethod.equals(theDefaultBackupMethod)) {
		    if (theBackupMethod.equals("Full"))
			    theExceptionDay = new ASQExceptionDay(
					new CADate(theYear,
							   theMonth - 1,
							   theDayOfMonth).get102Date(),
					theBackupMethod,
					"Overwrite");
					
			else if (theRotationData.theJobType == 1000)
			    theExceptionDay = new ASQExceptionDay(
					new CADate(theYear,
							   theMonth - 1,
							   theDayOfMonth).get102Date(),
			        theBackupMethod,
			        theRotationData.theBackupMode);
			
			else
			    theExceptionDay = new ASQExceptionDay(
					new CADate(theYear,
							   theMonth - 1,
							   theDayOfMonth).get102Date(),
			        theBackupMethod,
			        "Overwrite");
			        
			theRotationData.notifyObservers(
				new Pair(RotationData.theCommandAddFromCalendar, theExceptionDay));
				
			isException = true;
		}
		
		else if (theBackupMethod.equals(theDefaultBackupMethod)) {
		    // Returning to the default removes the exception, so only the date is sent, with no
		    // method or mode.
		    theCADate =  new CADate(theYear,
						   theMonth - 1,
						   theDayOfMonth);
			
			theRotationData.notifyObservers(
				new Pair(RotationData.theCommandDelFromCalendar, theCADate.get102Date()));
				
			isException = false;
		}
		
		else {
		    if (theBackupMethod.equals("Full"))
			    theExceptionDay = new ASQExceptionDay(
					new CADate(theYear,
							   theMonth - 1,
							   theDayOfMonth).get102Date(),
					theBackupMethod,
					"Overwrite");
					
			else if (theRotationData.theJobType == 1000)
			    theExceptionDay = new ASQExceptionDay(
					new CADate(theYear,
							   theMonth - 1,
							   theDayOfMonth).get102Date(),
			        theBackupMethod,
			        theRotationData.theBackupMode);

            else    
			    theExceptionDay = new ASQExceptionDay(
					new CADate(theYear,
							   theMonth - 1,
							   theDayOfMonth).get102Date(),
			        theBackupMethod,
			        "Overwrite");
			        
			
			// Neither the old nor the new method matches the default, so the existing exception is
			// updated using the same mode rules as when adding.
			theRotationData.notifyObservers(new Pair(RotationData.theCommandModFromCalendar, theExceptionDay));
			
			isException = true;
		}
			
		// Redraw picture
		drawContents();
	}

}
