/*
 * Mutable holder whose public value field carries one ASMS_Manager_Job.
 */
package cai.arcserve.backend.device;

public class PASMS_Manager_Job
{
    public cai.arcserve.backend.device.ASMS_Manager_Job value;
}
