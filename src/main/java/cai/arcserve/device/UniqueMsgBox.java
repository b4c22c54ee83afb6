/*
 * Shows a message box and keeps at most one registered box for each message text. A static
 * Hashtable shared by every instance maps each message string to its latest box. display hides and
 * disposes an earlier box with the same text, registers itself and shows itself. It then drops the
 * entries whose boxes are no longer visible.
 */
package cai.arcserve.device;

import cai.arcserve.common.MsgBox;

import java.awt.Container;
import java.util.Enumeration;
import java.util.Hashtable;

public class UniqueMsgBox extends MsgBox {
    static Hashtable msgTable = new Hashtable();
    String message;

    public UniqueMsgBox( String title, int msgTypeID, String message ) {
        super( title, msgTypeID, message );
        this.message = message;
    }

    public UniqueMsgBox( Container parent, String title, int msgTypeID, String message ) {
        super( parent, title, msgTypeID, message );
        this.message = message;
    }

    /**
     * Walks every key and removes each entry whose box is hidden, so closed boxes do not stay in
     * the static table.
     */
    public void purgeMsgBoxes() {
        Enumeration e = msgTable.keys();
        while( e.hasMoreElements() ) {
            Object key = e.nextElement();
            UniqueMsgBox msgBox = (UniqueMsgBox) msgTable.get( key );
            if( msgBox.isVisible() == false ) {
                msgTable.remove( key );
            }
        }
    }

    public synchronized void display() {
        try {
            // A null message makes Hashtable.get throw NullPointerException. The empty catch then
            // skips registration, but the box is still shown below.
            MsgBox msgBox = (MsgBox) msgTable.get( message );
            if( msgBox != null && msgBox != this ) {
                if( msgBox.isVisible() ) {
                    msgTable.remove( message );
                }
                msgBox.setVisible( false ); // attempt to close old duplicate message box
                msgBox.dispose(); // destroy old message box
            }
            // put new message box in outstanding message list
            msgTable.put( message, this );
        }
        catch( Exception e ) {}
        // purgeMsgBoxes runs only after setVisible returns, so if this box is already hidden by
        // then, its own entry is removed as well.
        this.setVisible( true );
        purgeMsgBoxes();
    }
}

/* end UniqueMsgBox.java */
