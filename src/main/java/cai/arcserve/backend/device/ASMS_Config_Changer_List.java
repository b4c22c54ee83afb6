package cai.arcserve.backend.device;

import java.util.Vector;

/**
 * List of ASMS_Config_Changer entries sent to the media server in one call (travels as an Slist).
 */
public class ASMS_Config_Changer_List extends Vector
{
    public ASMS_Config_Changer_List() { super(); }
}
