/*
 * Mutable holder whose public value field carries one asms_cb proxy.
 */
package cai.arcserve.backend.device;

public class Pasms_cb
{
    public cai.arcserve.backend.device.asms_cb value;
}
