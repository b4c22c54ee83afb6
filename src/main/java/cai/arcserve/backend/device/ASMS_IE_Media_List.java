package cai.arcserve.backend.device;

import java.util.Vector;

/**
 * List of ASMS_IE_Media entries sent to the media server in one call (travels as an Slist).
 */
public class ASMS_IE_Media_List extends Vector
{
    public ASMS_IE_Media_List() { super(); }
}
