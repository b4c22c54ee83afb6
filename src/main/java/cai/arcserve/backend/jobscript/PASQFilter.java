/*
 * Wraps one ASQFilter in a mutable field, so it can be passed by reference.
 */
package cai.arcserve.backend.jobscript;

public class PASQFilter
{
/**
 * Starts as null until something assigns it.
 */
public ASQFilter value;
}
