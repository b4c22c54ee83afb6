/*
 * Mutable holder; a callee can replace its Vector through the public value field.
 */
package cai.arcserve.backend.device;

public class PASMS_LW_Adapter_List
{
    public java.util.Vector value;
}
