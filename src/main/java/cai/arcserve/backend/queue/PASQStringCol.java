/*
 * Holder whose Vector value enumScripts fills with the returned name entries.
 */
package cai.arcserve.backend.queue;

public class PASQStringCol
{
public java.util.Vector value;
}
