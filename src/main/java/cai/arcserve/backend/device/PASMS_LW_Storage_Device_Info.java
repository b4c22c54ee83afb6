/*
 * Mutable holder whose public value field carries one ASMS_LW_Storage_Device_Info.
 */
package cai.arcserve.backend.device;

public class PASMS_LW_Storage_Device_Info
{
    public cai.arcserve.backend.device.ASMS_LW_Storage_Device_Info value;
}
