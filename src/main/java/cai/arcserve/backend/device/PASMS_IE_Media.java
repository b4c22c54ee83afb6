/*
 * Mutable holder whose public value field carries one ASMS_IE_Media.
 */
package cai.arcserve.backend.device;

public class PASMS_IE_Media
{
    public cai.arcserve.backend.device.ASMS_IE_Media value;
}
