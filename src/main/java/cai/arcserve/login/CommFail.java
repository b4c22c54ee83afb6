package cai.arcserve.login;

/**
 * Runs when the applet's ClientComm loses its connection: marks the communicator down, tells
 * every service toolbar and recovers them once a connection can be made again, unless the applet
 * is being destroyed (isStopping).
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
        if (theSharedApplet.getArcControl() == null)
            return;
        theSharedApplet.getArcControl().communicatordown();
        // ArcControl.recover waits for a new connection, then brings every service toolbar back.
        new Thread(new Runnable() {
            public void run() {
                theSharedApplet.getArcControl().recover();
                theSharedApplet.commup();
            }
        }, "SharedApplet recover").start();
    }
}
