/*
 * Mutable holder whose public value field carries one ASMS_SCSI_Adapter.
 */
package cai.arcserve.backend.device;

public class PASMS_SCSI_Adapter
{
    public cai.arcserve.backend.device.ASMS_SCSI_Adapter value;
}
