package cai.arcserve.backend.device;

import java.util.Vector;

/**
 * List of ASMS_Erase_Media entries sent to the media server in one call (travels as an Slist).
 */
public class ASMS_Erase_Media_List extends Vector
{
    public ASMS_Erase_Media_List() { super(); }
}
