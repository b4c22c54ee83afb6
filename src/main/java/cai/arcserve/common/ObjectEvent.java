/*
 * AWT event carrying an arbitrary object, its id offset by STARTING_RANGE and marked consumed from
 * creation.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;

public class ObjectEvent extends AWTEvent
{
    public Object arg; 
    public static final int STARTING_RANGE = 2999;
    
    public ObjectEvent( Object target, int id, Object _arg )
    {
        super( target, STARTING_RANGE + id );
        this.arg = _arg;
        consumed = true;
    }
}
