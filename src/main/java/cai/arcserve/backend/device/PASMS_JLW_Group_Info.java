/*
 * Mutable holder whose public value field carries one ASMS_JLW_Group_Info.
 */
package cai.arcserve.backend.device;

public class PASMS_JLW_Group_Info
{
    public cai.arcserve.backend.device.ASMS_JLW_Group_Info value;
}
