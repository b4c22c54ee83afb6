package cai.comm;

/**
 * Base of the backend's lightweight records. objectHandler is the handle sent as the first
 * argument of each remote call; _handle is the handle as carried in the record's streamed form.
 */
public abstract class LWObject implements cai.io.ExdrStreamable {
    public SessionComm _sc;
    public Integer objectHandler;
    public Integer _handle;
public LWObject() {
}
}
