package me.syvovik.app.im.tp;

/**
 * Result of TpClientForJNI.nativePing, filled in by native code: result 0 means serverAddress and
 * port name the server to connect to.
 */
public class PingResult {
    public int result;
    public String serverAddress;
    public int port;
}
