/*
 * Mutable holder whose public value field carries one ASMS_Storage_Device.
 */
package cai.arcserve.backend.device;

public class PASMS_Storage_Device
{
    public cai.arcserve.backend.device.ASMS_Storage_Device value;
}
