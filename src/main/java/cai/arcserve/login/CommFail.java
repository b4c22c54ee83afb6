package cai.arcserve.login;

/**
 * Runs when the applet's ClientComm loses its connection: marks the communicator down and tells
 * every service toolbar, unless the applet is being destroyed (isStopping).
 */
public class CommFail implements Runnable
{
    SharedApplet theSharedApplet;
    String manager;
    public boolean isStopping = false;

    public CommFail(SharedApplet theSharedApplet, String manager)
    {
        this.theSharedApplet = theSharedApplet;
        this.manager = manager;
    }

    public void run()
    {
        if (isStopping)
            return;
        theSharedApplet.commdown();
        if (theSharedApplet.getArcControl() != null)
            theSharedApplet.getArcControl().communicatordown();
    }
}
