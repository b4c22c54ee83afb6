/*
 * A frame holding a progress bar, shown from a separate thread that packs it, positions it using
 * parentWindow and makes it visible. setValue caps values above 100 before updating the bar.
 * setVisible(true) starts that thread unless one is still running, and setVisible(false) waits for
 * it to finish before hiding the frame.
 */
package cai.arcserve.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import fennelix.mct.MlProgress;

public class ProgressWindow extends Frame implements Runnable
{
    protected MlProgress    progressBar;              //A percentage!
    protected Thread        bgThread;
    protected Window        parentWindow;

    public  ProgressWindow( String title, Window parent )
    {
        super( title ); 
        this.parentWindow = parent;
        init();
    }

    public void init()
    {
        this.progressBar  = new MlProgress();
        setLayout( new BorderLayout( 5,5 ) );
        add( "Center",progressBar );
    }      
    
    public void setValue( int value )
    {
        if( value > 100 )
        {
            value = 100;
        }
        //Assume its good in the range [0-100].
        progressBar.setValue( value );
        progressBar.updateDisplay();
    }
    public void setVisible( boolean b )
    {
        if( b == true )
        {
            if( bgThread != null && bgThread.isAlive() ) 
            {
                // A show request made while the previous show thread is still alive is ignored.
                return;    
            }
            bgThread = new Thread( this );
            bgThread.start(); 
        }else {
            // Hiding waits for a show thread that is still running to finish before hiding the frame.
            if( bgThread != null && bgThread.isAlive() ) 
            {
                try
                {
                    bgThread.join();
                }
                catch( InterruptedException e )
                {
                    // Restores the interrupt status; the frame is still hidden below.
                    Thread.currentThread().interrupt();
                }
            }
            super.setVisible( b );
            bgThread = null;     
        }
    }
    
    public void run()
    {
        pack();
        CheyUtil.centerWindow( this, parentWindow );
        super.setVisible( true ); 
    }
}
