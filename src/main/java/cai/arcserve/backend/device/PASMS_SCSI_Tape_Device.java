/*
 * Mutable holder whose public value field carries one ASMS_SCSI_Tape_Device.
 */
package cai.arcserve.backend.device;

public class PASMS_SCSI_Tape_Device
{
    public cai.arcserve.backend.device.ASMS_SCSI_Tape_Device value;
}
