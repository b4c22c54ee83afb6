/*
 * Mutable holder exposing a single ASQJobMonitor reference through its public value field.
 */
package cai.arcserve.backend.queue;

public class PASQJobMonitor
{
public ASQJobMonitor value;
}
