package cai.arcserve.jobmanager;

import java.util.Vector;

/**
 * Information lines of a browser object, each a "Label|value" String, shown by InfoPanel.
 */
public class InfoData extends Vector {

    /**
     * Constructor.
     */
    public InfoData()
    {
    }
}
