/*
 * Mutable holder whose public value field carries one cbasms proxy.
 */
package cai.arcserve.backend.device;

public class Pcbasms
{
    public cai.arcserve.backend.device.cbasms value;
}
