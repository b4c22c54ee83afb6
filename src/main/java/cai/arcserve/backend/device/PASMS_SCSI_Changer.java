/*
 * Mutable holder whose public value field carries one ASMS_SCSI_Changer.
 */
package cai.arcserve.backend.device;

public class PASMS_SCSI_Changer
{
    public cai.arcserve.backend.device.ASMS_SCSI_Changer value;
}
