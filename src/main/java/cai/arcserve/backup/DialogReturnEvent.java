/*
 * An AWT Event whose id records which dialog button was pressed (OK, CANCEL or HELP), and whose
 * debug parameter string adds that button's localized name.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;

import java.awt.Event;

public class DialogReturnEvent extends Event {
    public static final int OK = 0;
    public static final int CANCEL = 1;
    public static final int HELP = 2;

    private int id;
    public DialogReturnEvent(Object target, int id, Object arg) {
        super(target, id, arg);
        this.id = id;
    }

    protected String eventTypeToString(int id) {
        if (id == OK)
            return StringSet.getString("OK");
        else if (id == CANCEL)
            return StringSet.getString("CANCEL");
        else if (id == HELP)
            return StringSet.getString("HELP");
        else
            return StringSet.getString("Unknown");
    }

    /**
     * Appends ", Button = " and the looked-up name to the superclass string; for example, id 1
     * adds the CANCEL string, and any id other than 0, 1 or 2 adds the "Unknown" string.
     */
    protected String paramString() {
        String s = new StringBuffer(super.paramString()).append(",")
            .append(" Button = ").append(eventTypeToString(id)).toString();
        return s;
    }
}
