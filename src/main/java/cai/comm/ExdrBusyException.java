package cai.comm;

/**
 * Thrown by requestXDR when the connection already has a request waiting for its reply.
 */
public class ExdrBusyException extends Exception {
public ExdrBusyException() {
    super("ExdrBusyException");
}
}
