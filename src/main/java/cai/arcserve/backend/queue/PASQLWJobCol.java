/*
 * Mutable holder whose public value field holds a Vector of jobs.
 */
package cai.arcserve.backend.queue;

public class PASQLWJobCol
{
public java.util.Vector value;
}
