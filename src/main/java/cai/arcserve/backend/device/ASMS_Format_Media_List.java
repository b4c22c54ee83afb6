package cai.arcserve.backend.device;

import java.util.Vector;

/**
 * List of ASMS_Format_Media entries sent to the media server in one call (travels as an Slist).
 */
public class ASMS_Format_Media_List extends Vector
{
    public ASMS_Format_Media_List() { super(); }
}
