package cai.comm;

/**
 * Run on the connection's worker thread with the header a message came under and its body.
 */
public interface CallBack {
    void run(String header, Object data);
}
