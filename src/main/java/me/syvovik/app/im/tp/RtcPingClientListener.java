/*
 * Callback that receives the best server chosen for a ping key, together with details.
 */
package me.syvovik.app.im.tp;

public interface RtcPingClientListener {
    public void onGetBestServer(String key, String server, String detailInfo);
}
