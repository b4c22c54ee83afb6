/*
 * Shows one optional line of text on a white panel: showMessage stores the string and requests a
 * repaint, and paint fills the whole panel white, then draws the string when one is set.
 */
package cai.arcserve.report;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

public class MessagePanel extends Panel
{
    String msg;
    
    public MessagePanel()
    {
        init();
    }

    void init()
    {
        msg = null;
    }

    public void paint (Graphics g)
    {
        if (g!=null)
        {
            g.setColor (Color.white);
            g.fillRect (0, 0, getBounds().width, getBounds().height);

            if (msg!=null)
            {
                g.setColor (Color.black);
                g.drawString (msg, 10, 20);
            }
        }
    }

    public void showMessage (String msg)
    {
        this.msg = msg;
        repaint();
    }

}
