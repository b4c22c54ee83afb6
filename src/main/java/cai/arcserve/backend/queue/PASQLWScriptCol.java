/*
 * Holder whose Vector value enumLWScripts fills with session-bound script entries.
 */
package cai.arcserve.backend.queue;

public class PASQLWScriptCol
{
public java.util.Vector value;
}
