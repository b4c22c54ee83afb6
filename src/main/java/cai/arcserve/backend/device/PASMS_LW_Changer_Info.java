/*
 * Mutable holder whose public value field carries one ASMS_LW_Changer_Info.
 */
package cai.arcserve.backend.device;

public class PASMS_LW_Changer_Info
{
    public cai.arcserve.backend.device.ASMS_LW_Changer_Info value;
}
