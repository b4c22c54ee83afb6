/*
 * Paints the login panel on top of its base image: the selected manager's icons, the domain, user
 * and host strings at fixed positions, busy icons for managers still loading, and last the log on
 * or log off button. Each paint reads the manager index, image tables, rectangles and flags from
 * the owning SharedApplet, while the three strings and the button mode are kept here. Every setter
 * stores its value and calls repaint, so the change shows on the next paint.
 */
package cai.arcserve.login;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;

import java.awt.Graphics;
import java.awt.Image;

public class SharedAppletCanvas extends ImageCanvas
{
    /**
     * It decides if currently the log on button or the log off button is painted
     */
    boolean logonMode = true;
    
    /**
     * store the owning applet's reference.
     */
    SharedApplet theSharedApplet;
    
    String theDefaultHost;
    String theDomainUsername;
    String theDomainName;
    
    public SharedAppletCanvas(Image image, SharedApplet applet)
    {
        super(image);
        theSharedApplet = applet;
    }
    
    /**
     * @param g <code>Graphics</code> object to print text onto
     *
     * Replaces Component::paint - Print text on the <code>Canvas</code>.
     */
    public void paint(Graphics g)
    {
        super.paint(g);
        
        // The superclass draws the base image first so every overlay lands on top of it; a null
        // Graphics skips all the overlays.
        if(g == null) return;
        
        g.setFont(GlobalSetting.getFont());
        paintCurrentManager(g);
        paintDomainName(g);
        paintUserName(g);
        paintDefaultHost(g);
        paintBusyCanvas(g);
        
        // The button is drawn last so nothing covers it; the applet's logonPressed flag picks the
        // pressed image, and logonMode here picks log on versus log off.
        if(theSharedApplet.logonPressed) paintLogonPressed(g);
        else paintLogon(g);
    } 

    public final void setDomainName(String dn)
    {
    	theDomainName = CheyUtil.toDotString(dn, 109);
    	repaint();
    }
    
	/**
	 * Paint domain name on logon panel
	 */
    public final void paintDomainName(Graphics g)
    {
    	if(theDomainName == null) return;
    	try{
    		// The three strings share the baseline y 468 and sit at x 178, 345 and 525 from left
    		// to right, so moving one may mean moving the others.
    		g.drawString(theDomainName, 178, 468);
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public final void paintLogonPressed(Graphics g)
    {
    	try{
	    	if(logonMode)
	    	{
	    		// Both button methods draw at (28, 454); a null image leaves that spot blank
	    		// instead of throwing.
	    		if(theSharedApplet.theLogOnPressedImage != null) g.drawImage(theSharedApplet.theLogOnPressedImage, 28, 456 - 2, this);
	    	}
	    	else
	    	{
	    		if(theSharedApplet.theLogOffPressedImage != null) g.drawImage(theSharedApplet.theLogOffPressedImage, 28, 456 - 2, this);
	    	}
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public final void paintLogon(Graphics g)
    {
    	try{
	    	if(logonMode)
	    	{
	    		if(theSharedApplet.theLogOnImage != null) g.drawImage(theSharedApplet.theLogOnImage, 28, 456 - 2, this);
	    	}
	    	else
	    	{
	    		if(theSharedApplet.theLogOffImage != null) g.drawImage(theSharedApplet.theLogOffImage, 28, 456 - 2, this);
	    	}
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    }
    
    public void setUserName(String n)
    {
    	theDomainUsername = CheyUtil.toDotString(n, 112);
    	repaint();
    }
    
    public final void paintUserName(Graphics g)
    {
    	if(theDomainUsername == null) return;
    	try{
    		g.drawString(theDomainUsername, 345, 468);
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public final void setDefaultHost(String h)
    {
    	theDefaultHost = CheyUtil.toDotString(h, 106);
    	repaint();
    }
    
    public final void paintDefaultHost(Graphics g)
    {
    	if(theDefaultHost == null) return;
    	try{
    		g.drawString(theDefaultHost, 525, 468);
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public boolean isLogOn()
    {
    	return logonMode;
    }
    
    public void setLogOn(boolean b)
    {
    	logonMode = b;
    	// repaint logon button on next paint()
    	repaint();
    }
    
    /**
     * Paint current Manager icon
     */
    public void paintCurrentManager(Graphics g)
    {
    	try{
    		int currentManager = theSharedApplet.theManager;
    		// A value of -1 means no manager is selected, so nothing is drawn.
    		if(currentManager == -1) return;
    			
    		// Indices of 10 and up fold back, so 12 becomes 2; the icon at slot 2 uses image row
    		// 1, and its partner at slot 12 uses row 2 if isLoading[2] is true, else row 1.
    		if(currentManager >= 10) currentManager = currentManager - 10;
    		g.drawImage(theSharedApplet.theImage[1][currentManager], theSharedApplet.theRectangle[currentManager].x, theSharedApplet.theRectangle[currentManager].y, this);
    		int offset = currentManager + 10;
    		g.drawImage(theSharedApplet.theImage[theSharedApplet.isLoading[currentManager] ? 2 : 1][offset], theSharedApplet.theRectangle[offset].x, theSharedApplet.theRectangle[offset].y, this);
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * Paint busy icon for every manager that is still loading
     */
    public void paintBusyCanvas(Graphics g)
    {
    	// Runs only while the applet's isLogin flag is set; each index from 0 to 9 that is still
    	// loading gets its row 2 image at slot i + 10, and failures are caught per index so one
    	// bad entry does not stop the rest.
    	if(theSharedApplet.isLogin)
    	{
    	    for(int i = 0; i < 10; i++)
    	    {
    	    	try{
    	    		if(theSharedApplet.isLoading[i])
    	    		{
    	    			int offset = i + 10;
    	    			g.drawImage(theSharedApplet.theImage[2][offset], theSharedApplet.theRectangle[offset].x, theSharedApplet.theRectangle[offset].y, this);
    	    		}
		    	}catch(Exception e)
		    	{
		    		e.printStackTrace();
		    	}
    	    	
    	    }
    	}
    }
} // class
