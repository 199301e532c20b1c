/*
 * Java side of a native ping client. The constructor asks native code to create the client, and
 * each native call takes mPtr as its handle; in Java, mPtr is only reset to 0 by cleanPtr. Results
 * arrive through onGetBestServer, which logs them and forwards them to the listener.
 */
package me.syvovik.app.im.tp;

import java.util.ArrayList;
import java.util.Arrays;

import me.syvovik.app.im.log.TZLog;

public class RtcPingClient {
    private static final String TAG = "RtcPingClient";
    private long mPtr;

    private RtcPingClientListener mListener;

    public RtcPingClient() {
        nativeCreateRtcPingClient();
    }

    public void Ping(String key, ArrayList<String> serverIP){
        // serverIP must not be null, because this log line calls toArray on it before the native
        // call.
        TZLog.i(TAG, "Ping key = " + key + " serverIps = " + Arrays.toString(serverIP.toArray()));
        nativePing(mPtr, key, serverIP);
    }
    private String GetBestServer(String key){
        String bestServer = nativeGetBestServer(mPtr, key);
        TZLog.i(TAG, "GetBestServer key = " + key + " server = " + bestServer);
        return bestServer;
    }

    public void onGetBestServer(String key, String server, String detailInfo) {
        TZLog.i(TAG, "onGetBestServer key = " + key + " ip = " + server + " detailInfo " + detailInfo);
        // With no listener set, the result is only logged.
        if (mListener != null) {
            mListener.onGetBestServer(key, server, detailInfo);
        }
    }

    public void setListener(RtcPingClientListener listener) {
        mListener = listener;
    }

    public void cleanPtr() {
        // This only zeroes the handle and does not call nativeDestroyRtcPingClient. Later native
        // calls receive 0.
        mPtr = 0;
    }

    public long getmPtr() {
        return mPtr;
    }

    public RtcPingClientListener getListener() {
        return mListener;
    }

    public native void nativeCreateRtcPingClient();
    public native void nativeDestroyRtcPingClient(long ptr);
    public native void nativePing(long ptr, String key, ArrayList<String> serverIP);
    public native String nativeGetBestServer(long ptr, String key);
}
